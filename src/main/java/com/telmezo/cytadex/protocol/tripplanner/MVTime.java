/*
 * Holds a leg's start and end timestamps, a real-time flag and two further timestamps, all
 * optional, and converts them to and from Apache Thrift protocols. Primitives cannot be null, so
 * presence is tracked separately in one bit per field of __isset_bitfield. Every setter, reader,
 * equality check and writer consults those bits rather than the stored values. read and write pick
 * the standard or tuple scheme by the protocol's scheme class: the standard scheme emits fields
 * tagged with ids, the tuple scheme a five-bit presence mask followed by the present values in id
 * order. Java serialization reuses the compact protocol.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * When a leg starts and ends (UTC millis), whether those are real-time estimates, and the scheduled times they
 * stand for when they are.
 */
public class MVTime implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Each descriptor gives the field's wire name, Thrift type code (10 for 64-bit integers, 2 for
   * booleans) and id. The standard scheme writes these ids, so they must stay stable for every
   * peer reading the data.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTime");
  public static final TField START_TIME_UTC_FIELD_DESC = new TField("startTimeUtc", (byte) 10, (short) 1);
  public static final TField END_TIME_UTC_FIELD_DESC = new TField("endTimeUtc", (byte) 10, (short) 2);
  public static final TField IS_REAL_TIME_FIELD_DESC = new TField("isRealTime", (byte) 2, (short) 3);
  public static final TField STATIC_START_TIME_UTC_FIELD_DESC = new TField("staticStartTimeUtc", (byte) 10, (short) 4);
  public static final TField STATIC_END_TIME_UTC_FIELD_DESC = new TField("staticEndTimeUtc", (byte) 10, (short) 5);

  /**
   * Keyed by scheme class. read and write index it with the protocol's getScheme(), so a tuple
   * protocol gets the tuple scheme and other protocols get the standard one.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTimeStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTimeTupleSchemeFactory());
  }

  /**
   * Assigning these public fields directly does not touch __isset_bitfield. A value stored that
   * way is ignored by write, equals, hashCode, compareTo and toString until the matching IsSet
   * setter is called with true.
   */
  public long startTimeUtc; // optional
  public long endTimeUtc; // optional
  public boolean isRealTime; // optional
  public long staticStartTimeUtc; // optional
  public long staticEndTimeUtc; // optional

  /**
   * Links each field's Thrift id to its name. Ids 1 to 5 must agree with the descriptors and with
   * the cases in the scheme switch statements.
   */
  public enum _Fields implements TFieldIdEnum {
    START_TIME_UTC((short) 1, "startTimeUtc"),
    END_TIME_UTC((short) 2, "endTimeUtc"),
    IS_REAL_TIME((short) 3, "isRealTime"),
    STATIC_START_TIME_UTC((short) 4, "staticStartTimeUtc"),
    STATIC_END_TIME_UTC((short) 5, "staticEndTimeUtc");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Filled once at class load from every constant, so findByName needs no scan. An unknown
      // name yields null.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Ids 1 to 5 map to their constants; any other id gives null, leaving the caller to decide how
     * to handle it.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // START_TIME_UTC
          return START_TIME_UTC;
        case 2: // END_TIME_UTC
          return END_TIME_UTC;
        case 3: // IS_REAL_TIME
          return IS_REAL_TIME;
        case 4: // STATIC_START_TIME_UTC
          return STATIC_START_TIME_UTC;
        case 5: // STATIC_END_TIME_UTC
          return STATIC_END_TIME_UTC;
        default:
          return null;
      }
    }

    /**
     * Performs the same lookup but throws IllegalArgumentException for an id outside 1 to 5.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __STARTTIMEUTC_ISSET_ID = 0;
  /**
   * Each field owns one distinct bit position. All positions must stay below 8 to fit the byte
   * bitfield. The tuple scheme's mask uses the same order, 0 to 4.
   */
  private static final int __ENDTIMEUTC_ISSET_ID = 1;
  private static final int __ISREALTIME_ISSET_ID = 2;
  private static final int __STATICSTARTTIMEUTC_ISSET_ID = 3;
  private static final int __STATICENDTIMEUTC_ISSET_ID = 4;
  /**
   * Bit n is set when the field with isset id n holds a value. For example, start time and
   * real-time flag set gives bits 0 and 2, which is 1 + 4 = 5.
   */
  private byte __isset_bitfield = 0;
  /**
   * Requirement code 2 is Thrift's optional level for every field here. The map is made
   * unmodifiable and registered under this class, so generic Thrift code can find field types by
   * class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.START_TIME_UTC, new FieldMetaData("startTimeUtc", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.END_TIME_UTC, new FieldMetaData("endTimeUtc", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.IS_REAL_TIME, new FieldMetaData("isRealTime", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.STATIC_START_TIME_UTC, new FieldMetaData("staticStartTimeUtc", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.STATIC_END_TIME_UTC, new FieldMetaData("staticEndTimeUtc", (byte) 2, new FieldValueMetaData((byte) 10)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTime.class, metaDataMap);
  }

  /**
   * Leaves every field unset, with the bitfield at 0 and every value at its Java default.
   */
  public MVTime() {
  }

  /**
   * Marks the three given fields set. The two static times stay unset, so write omits them until
   * they are assigned through setFieldValue or given values and marked with their IsSet setters.
   */
  public MVTime(
    long startTimeUtc,
    long endTimeUtc,
    boolean isRealTime)
  {
    this();
    this.startTimeUtc = startTimeUtc;
    setStartTimeUtcIsSet(true);
    this.endTimeUtc = endTimeUtc;
    setEndTimeUtcIsSet(true);
    this.isRealTime = isRealTime;
    setIsRealTimeIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTime(MVTime other) {
    // Copying the bitfield along with every value keeps unset fields unset in the copy, even when
    // their stored numbers are non-zero.
    __isset_bitfield = other.__isset_bitfield;
    this.startTimeUtc = other.startTimeUtc;
    this.endTimeUtc = other.endTimeUtc;
    this.isRealTime = other.isRealTime;
    this.staticStartTimeUtc = other.staticStartTimeUtc;
    this.staticEndTimeUtc = other.staticEndTimeUtc;
  }

  public MVTime deepCopy() {
    return new MVTime(this);
  }

  /**
   * Clears each flag and also zeroes its value, so a cleared object carries no stale numbers,
   * unlike the unset methods.
   */
  public void clear() {
    setStartTimeUtcIsSet(false);
    this.startTimeUtc = 0;
    setEndTimeUtcIsSet(false);
    this.endTimeUtc = 0;
    setIsRealTimeIsSet(false);
    this.isRealTime = false;
    setStaticStartTimeUtcIsSet(false);
    this.staticStartTimeUtc = 0;
    setStaticEndTimeUtcIsSet(false);
    this.staticEndTimeUtc = 0;
  }

  /**
   * Clears only bit 0. startTimeUtc keeps its number, which getFieldValue and direct reads of the
   * field still return.
   */
  public void unsetStartTimeUtc() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STARTTIMEUTC_ISSET_ID);
  }

  /** Returns true if field startTimeUtc is set (has been assigned a value) and false otherwise */
  public boolean isSetStartTimeUtc() {
    return EncodingUtils.testBit(__isset_bitfield, __STARTTIMEUTC_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 without changing the stored value. Passing true on a never-assigned field
   * makes its 0 count as a real value in write and equals.
   */
  public void setStartTimeUtcIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STARTTIMEUTC_ISSET_ID, value);
  }

  /**
   * Clears only bit 1; the stored end time is left as it was.
   */
  public void unsetEndTimeUtc() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ENDTIMEUTC_ISSET_ID);
  }

  /** Returns true if field endTimeUtc is set (has been assigned a value) and false otherwise */
  public boolean isSetEndTimeUtc() {
    return EncodingUtils.testBit(__isset_bitfield, __ENDTIMEUTC_ISSET_ID);
  }

  public void setEndTimeUtcIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENDTIMEUTC_ISSET_ID, value);
  }

  /**
   * An unset real-time flag differs from false: equals, hashing, ordering and write all treat it
   * as absent, not as false.
   */
  public void unsetIsRealTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISREALTIME_ISSET_ID);
  }

  /** Returns true if field isRealTime is set (has been assigned a value) and false otherwise */
  public boolean isSetIsRealTime() {
    return EncodingUtils.testBit(__isset_bitfield, __ISREALTIME_ISSET_ID);
  }

  public void setIsRealTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISREALTIME_ISSET_ID, value);
  }

  /**
   * Clears only bit 3; the stored number remains in the public field.
   */
  public void unsetStaticStartTimeUtc() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATICSTARTTIMEUTC_ISSET_ID);
  }

  /** Returns true if field staticStartTimeUtc is set (has been assigned a value) and false otherwise */
  public boolean isSetStaticStartTimeUtc() {
    return EncodingUtils.testBit(__isset_bitfield, __STATICSTARTTIMEUTC_ISSET_ID);
  }

  public void setStaticStartTimeUtcIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATICSTARTTIMEUTC_ISSET_ID, value);
  }

  /**
   * Clears only bit 4; the stored number remains in the public field.
   */
  public void unsetStaticEndTimeUtc() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATICENDTIMEUTC_ISSET_ID);
  }

  /** Returns true if field staticEndTimeUtc is set (has been assigned a value) and false otherwise */
  public boolean isSetStaticEndTimeUtc() {
    return EncodingUtils.testBit(__isset_bitfield, __STATICENDTIMEUTC_ISSET_ID);
  }

  public void setStaticEndTimeUtcIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATICENDTIMEUTC_ISSET_ID, value);
  }

  /**
   * A null value clears the field's flag only. Otherwise the value is unboxed from Long or Boolean
   * and the flag is set. A value of another boxed type, such as an Integer for a time, throws
   * ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case START_TIME_UTC:
      if (value == null) {
        unsetStartTimeUtc();
      } else {
        this.startTimeUtc = (Long) value;
        setStartTimeUtcIsSet(true);
      }
      break;

    case END_TIME_UTC:
      if (value == null) {
        unsetEndTimeUtc();
      } else {
        this.endTimeUtc = (Long) value;
        setEndTimeUtcIsSet(true);
      }
      break;

    case IS_REAL_TIME:
      if (value == null) {
        unsetIsRealTime();
      } else {
        this.isRealTime = (Boolean) value;
        setIsRealTimeIsSet(true);
      }
      break;

    case STATIC_START_TIME_UTC:
      if (value == null) {
        unsetStaticStartTimeUtc();
      } else {
        this.staticStartTimeUtc = (Long) value;
        setStaticStartTimeUtcIsSet(true);
      }
      break;

    case STATIC_END_TIME_UTC:
      if (value == null) {
        unsetStaticEndTimeUtc();
      } else {
        this.staticEndTimeUtc = (Long) value;
        setStaticEndTimeUtcIsSet(true);
      }
      break;

    }
  }

  /**
   * Boxes the stored value whether or not the field is set, so an unset time comes back as 0 or as
   * its last value. Callers should check isSet first.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case START_TIME_UTC:
      return Long.valueOf(startTimeUtc);

    case END_TIME_UTC:
      return Long.valueOf(endTimeUtc);

    case IS_REAL_TIME:
      return Boolean.valueOf(isRealTime);

    case STATIC_START_TIME_UTC:
      return Long.valueOf(staticStartTimeUtc);

    case STATIC_END_TIME_UTC:
      return Long.valueOf(staticEndTimeUtc);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Null is rejected up front with IllegalArgumentException instead of failing inside the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case START_TIME_UTC:
      return isSetStartTimeUtc();
    case END_TIME_UTC:
      return isSetEndTimeUtc();
    case IS_REAL_TIME:
      return isSetIsRealTime();
    case STATIC_START_TIME_UTC:
      return isSetStaticStartTimeUtc();
    case STATIC_END_TIME_UTC:
      return isSetStaticEndTimeUtc();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Null and objects of other types are unequal; instances go to the typed overload below.
    if (that == null)
      return false;
    if (that instanceof MVTime)
      return this.equals((MVTime) that);
    return false;
  }

  public boolean equals(MVTime that) {
    if (that == null)
      return false;

    // Each field is compared only when it is set on either side. Both unset counts as equal
    // whatever numbers are stored, a set/unset mismatch is unequal, and two set values compare
    // with ==. For example, startTimeUtc 100 set on one object, and unset but still holding 100 on
    // the other, makes them unequal.
    boolean this_present_startTimeUtc = true && this.isSetStartTimeUtc();
    boolean that_present_startTimeUtc = true && that.isSetStartTimeUtc();
    if (this_present_startTimeUtc || that_present_startTimeUtc) {
      if (!(this_present_startTimeUtc && that_present_startTimeUtc))
        return false;
      if (this.startTimeUtc != that.startTimeUtc)
        return false;
    }

    boolean this_present_endTimeUtc = true && this.isSetEndTimeUtc();
    boolean that_present_endTimeUtc = true && that.isSetEndTimeUtc();
    if (this_present_endTimeUtc || that_present_endTimeUtc) {
      if (!(this_present_endTimeUtc && that_present_endTimeUtc))
        return false;
      if (this.endTimeUtc != that.endTimeUtc)
        return false;
    }

    boolean this_present_isRealTime = true && this.isSetIsRealTime();
    boolean that_present_isRealTime = true && that.isSetIsRealTime();
    if (this_present_isRealTime || that_present_isRealTime) {
      if (!(this_present_isRealTime && that_present_isRealTime))
        return false;
      if (this.isRealTime != that.isRealTime)
        return false;
    }

    boolean this_present_staticStartTimeUtc = true && this.isSetStaticStartTimeUtc();
    boolean that_present_staticStartTimeUtc = true && that.isSetStaticStartTimeUtc();
    if (this_present_staticStartTimeUtc || that_present_staticStartTimeUtc) {
      if (!(this_present_staticStartTimeUtc && that_present_staticStartTimeUtc))
        return false;
      if (this.staticStartTimeUtc != that.staticStartTimeUtc)
        return false;
    }

    boolean this_present_staticEndTimeUtc = true && this.isSetStaticEndTimeUtc();
    boolean that_present_staticEndTimeUtc = true && that.isSetStaticEndTimeUtc();
    if (this_present_staticEndTimeUtc || that_present_staticEndTimeUtc) {
      if (!(this_present_staticEndTimeUtc && that_present_staticEndTimeUtc))
        return false;
      if (this.staticEndTimeUtc != that.staticEndTimeUtc)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Feeds each field's presence flag and, only when present, its value. Stale numbers behind
    // cleared bits therefore do not change the hash, which keeps it consistent with equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_startTimeUtc = true && (isSetStartTimeUtc());
    builder.append(present_startTimeUtc);
    if (present_startTimeUtc)
      builder.append(startTimeUtc);

    boolean present_endTimeUtc = true && (isSetEndTimeUtc());
    builder.append(present_endTimeUtc);
    if (present_endTimeUtc)
      builder.append(endTimeUtc);

    boolean present_isRealTime = true && (isSetIsRealTime());
    builder.append(present_isRealTime);
    if (present_isRealTime)
      builder.append(isRealTime);

    boolean present_staticStartTimeUtc = true && (isSetStaticStartTimeUtc());
    builder.append(present_staticStartTimeUtc);
    if (present_staticStartTimeUtc)
      builder.append(staticStartTimeUtc);

    boolean present_staticEndTimeUtc = true && (isSetStaticEndTimeUtc());
    builder.append(present_staticEndTimeUtc);
    if (present_staticEndTimeUtc)
      builder.append(staticEndTimeUtc);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast throws ClassCastException for an object of another type. For a subclass instance,
    // the ordering falls back to comparing class names.
    MVTime other = (MVTime) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Orders by field id: start, end, real-time flag, static start, static end. At each field,
    // unset sorts before set, then two set values compare numerically (false before true for the
    // flag), and the first difference decides. For example, start 100 sorts before start 200
    // regardless of later fields.
    lastComparison = Boolean.valueOf(isSetStartTimeUtc()).compareTo(other.isSetStartTimeUtc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStartTimeUtc()) {
      lastComparison = TBaseHelper.compareTo(this.startTimeUtc, other.startTimeUtc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEndTimeUtc()).compareTo(other.isSetEndTimeUtc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEndTimeUtc()) {
      lastComparison = TBaseHelper.compareTo(this.endTimeUtc, other.endTimeUtc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsRealTime()).compareTo(other.isSetIsRealTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsRealTime()) {
      lastComparison = TBaseHelper.compareTo(this.isRealTime, other.isRealTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStaticStartTimeUtc()).compareTo(other.isSetStaticStartTimeUtc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStaticStartTimeUtc()) {
      lastComparison = TBaseHelper.compareTo(this.staticStartTimeUtc, other.staticStartTimeUtc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStaticEndTimeUtc()).compareTo(other.isSetStaticEndTimeUtc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStaticEndTimeUtc()) {
      lastComparison = TBaseHelper.compareTo(this.staticEndTimeUtc, other.staticEndTimeUtc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to the scheme that matches the protocol. The object is not cleared first, so fields
   * absent from the input keep their previous values and bits.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields. For example, start 100, end 200 and real-time false render as
    // MVTime(startTimeUtc:100, endTimeUtc:200, isRealTime:false).
    StringBuilder sb = new StringBuilder("MVTime(");
    boolean first = true;

    if (isSetStartTimeUtc()) {
      if (!first) sb.append(", ");
      sb.append("startTimeUtc:");
      sb.append(this.startTimeUtc);
      first = false;
    }
    if (isSetEndTimeUtc()) {
      if (!first) sb.append(", ");
      sb.append("endTimeUtc:");
      sb.append(this.endTimeUtc);
      first = false;
    }
    if (isSetIsRealTime()) {
      if (!first) sb.append(", ");
      sb.append("isRealTime:");
      sb.append(this.isRealTime);
      first = false;
    }
    if (isSetStaticStartTimeUtc()) {
      if (!first) sb.append(", ");
      sb.append("staticStartTimeUtc:");
      sb.append(this.staticStartTimeUtc);
      first = false;
    }
    if (isSetStaticEndTimeUtc()) {
      if (!first) sb.append(", ");
      sb.append("staticEndTimeUtc:");
      sb.append(this.staticEndTimeUtc);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Holds no checks, so any combination of set and unset fields passes both schemes.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct with Thrift's compact protocol instead of default field
   * serialization, and wraps any TException in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads the compact form that writeObject produces. A TException surfaces as an IOException, so
   * callers of ObjectInputStream see a normal I/O failure.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new scheme object each time read or write looks one up.
   */
  private static class MVTimeStandardSchemeFactory implements SchemeFactory {
    public MVTimeStandardScheme getScheme() {
      return new MVTimeStandardScheme();
    }
  }

  private static class MVTimeStandardScheme extends StandardScheme<MVTime> {

    /**
     * Loops over field headers until STOP. Each known id is accepted only with its expected type
     * code (10 for the times, 2 for the flag), and accepting it sets that field's bit. A
     * mismatched type or an unknown id is skipped so the rest of the stream still parses. If an id
     * repeats, the later value wins.
     */
    public void read(TProtocol iprot, MVTime struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // START_TIME_UTC
            if (schemeField.type == 10) {
              struct.startTimeUtc = iprot.readI64();
              struct.setStartTimeUtcIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // END_TIME_UTC
            if (schemeField.type == 10) {
              struct.endTimeUtc = iprot.readI64();
              struct.setEndTimeUtcIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // IS_REAL_TIME
            if (schemeField.type == 2) {
              struct.isRealTime = iprot.readBool();
              struct.setIsRealTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // STATIC_START_TIME_UTC
            if (schemeField.type == 10) {
              struct.staticStartTimeUtc = iprot.readI64();
              struct.setStaticStartTimeUtcIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // STATIC_END_TIME_UTC
            if (schemeField.type == 10) {
              struct.staticEndTimeUtc = iprot.readI64();
              struct.setStaticEndTimeUtcIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Emits only fields whose bit is set, in id order, so a default-constructed object writes just
     * the stop marker. A set field holding 0 is still written, because presence comes from the
     * bit, not from the value.
     */
    public void write(TProtocol oprot, MVTime struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetStartTimeUtc()) {
        oprot.writeFieldBegin(START_TIME_UTC_FIELD_DESC);
        oprot.writeI64(struct.startTimeUtc);
        oprot.writeFieldEnd();
      }
      if (struct.isSetEndTimeUtc()) {
        oprot.writeFieldBegin(END_TIME_UTC_FIELD_DESC);
        oprot.writeI64(struct.endTimeUtc);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsRealTime()) {
        oprot.writeFieldBegin(IS_REAL_TIME_FIELD_DESC);
        oprot.writeBool(struct.isRealTime);
        oprot.writeFieldEnd();
      }
      if (struct.isSetStaticStartTimeUtc()) {
        oprot.writeFieldBegin(STATIC_START_TIME_UTC_FIELD_DESC);
        oprot.writeI64(struct.staticStartTimeUtc);
        oprot.writeFieldEnd();
      }
      if (struct.isSetStaticEndTimeUtc()) {
        oprot.writeFieldBegin(STATIC_END_TIME_UTC_FIELD_DESC);
        oprot.writeI64(struct.staticEndTimeUtc);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTimeTupleSchemeFactory implements SchemeFactory {
    public MVTimeTupleScheme getScheme() {
      return new MVTimeTupleScheme();
    }
  }

  private static class MVTimeTupleScheme extends TupleScheme<MVTime> {

    /**
     * Writes a five-bit presence mask, bit i for the field with isset id i, then only the present
     * values in the same order, with no ids. For example, start, end and flag set gives bits 0, 1
     * and 2, followed by two longs and one boolean.
     */
    @Override
    public void write(TProtocol prot, MVTime struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetStartTimeUtc()) {
        optionals.set(0);
      }
      if (struct.isSetEndTimeUtc()) {
        optionals.set(1);
      }
      if (struct.isSetIsRealTime()) {
        optionals.set(2);
      }
      if (struct.isSetStaticStartTimeUtc()) {
        optionals.set(3);
      }
      if (struct.isSetStaticEndTimeUtc()) {
        optionals.set(4);
      }
      // The width 5 must match the readBitSet count in read; otherwise the mask and the values
      // misalign.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetStartTimeUtc()) {
        oprot.writeI64(struct.startTimeUtc);
      }
      if (struct.isSetEndTimeUtc()) {
        oprot.writeI64(struct.endTimeUtc);
      }
      if (struct.isSetIsRealTime()) {
        oprot.writeBool(struct.isRealTime);
      }
      if (struct.isSetStaticStartTimeUtc()) {
        oprot.writeI64(struct.staticStartTimeUtc);
      }
      if (struct.isSetStaticEndTimeUtc()) {
        oprot.writeI64(struct.staticEndTimeUtc);
      }
    }

    /**
     * Mirrors write exactly: it reads five mask bits, then each marked value in order, setting its
     * bit. Any disagreement in bit count or order shifts every later read.
     */
    @Override
    public void read(TProtocol prot, MVTime struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.startTimeUtc = iprot.readI64();
        struct.setStartTimeUtcIsSet(true);
      }
      if (incoming.get(1)) {
        struct.endTimeUtc = iprot.readI64();
        struct.setEndTimeUtcIsSet(true);
      }
      if (incoming.get(2)) {
        struct.isRealTime = iprot.readBool();
        struct.setIsRealTimeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.staticStartTimeUtc = iprot.readI64();
        struct.setStaticStartTimeUtcIsSet(true);
      }
      if (incoming.get(4)) {
        struct.staticEndTimeUtc = iprot.readI64();
        struct.setStaticEndTimeUtcIsSet(true);
      }
    }
  }
}
