/*
 * Holds five optional boolean request flags as a Thrift struct and records for each one whether it
 * was assigned, using one bit of the shared byte __isset_bitfield. Equality, hashing, ordering,
 * toString and both wire encodings look at those bits and not only at the values, so a flag that
 * is set to false differs from one that is unset. Read and write look up the schemes map by the
 * protocol's scheme class and use either the field-tagged standard encoding or the positional
 * tuple encoding. Java serialization goes through the same path with a compact protocol.
 */
package com.telmezo.cytadex.protocol.linearrivals;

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
 * What an arrivals request asks for: four flags its callers set in order, and whether every arrival is to be sent
 * rather than the next ones only.
 */
public class MVArrivalTimesConf implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name that the standard scheme passes to writeStructBegin; the tuple scheme writes no
   * name.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVArrivalTimesConf");
  /**
   * Each descriptor pairs a wire name with Thrift type code 2 (BOOL) and a field id from 1 to 5.
   * The standard writer emits these, and its reader matches the same id and type pairs.
   */
  public static final TField INCLUDE_STATIC_FIELD_DESC = new TField("includeStatic", (byte) 2, (short) 1);
  public static final TField INCLUDE_FREQUENCIES_FIELD_DESC = new TField("includeFrequencies", (byte) 2, (short) 2);
  public static final TField INCLUDE_REAL_TIME_FIELD_DESC = new TField("includeRealTime", (byte) 2, (short) 3);
  public static final TField INCLUDE_ALERTS_FIELD_DESC = new TField("includeAlerts", (byte) 2, (short) 4);
  public static final TField FORCE_ALL_ARRIVALS_RETRIEVAL_FIELD_DESC = new TField("forceAllArrivalsRetrieval", (byte) 2, (short) 5);

  /**
   * Maps a protocol's scheme class to the factory for its encoder. Both read and write look this
   * up on every call, so only the standard and tuple encodings registered below can be reached.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVArrivalTimesConfStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVArrivalTimesConfTupleSchemeFactory());
  }

  /**
   * A public value counts only while its isset bit is on. Assigning a field directly leaves the
   * bit alone, so the value stays out of writes, equality and hashing until setFieldValue or the
   * matching IsSet setter marks it.
   */
  public boolean includeStatic; // optional
  public boolean includeFrequencies; // optional
  public boolean includeRealTime; // optional
  public boolean includeAlerts; // optional
  public boolean forceAllArrivalsRetrieval; // optional

  /**
   * Binds each field to its Thrift id and wire name; setFieldValue, getFieldValue and isSet switch
   * over these constants.
   */
  public enum _Fields implements TFieldIdEnum {
    INCLUDE_STATIC((short) 1, "includeStatic"),
    INCLUDE_FREQUENCIES((short) 2, "includeFrequencies"),
    INCLUDE_REAL_TIME((short) 3, "includeRealTime"),
    INCLUDE_ALERTS((short) 4, "includeAlerts"),
    FORCE_ALL_ARRIVALS_RETRIEVAL((short) 5, "forceAllArrivalsRetrieval");

    /**
     * Filled once in the static block from every constant. findByName therefore answers for
     * exactly the five wire names and returns null for any other string, including null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Any id outside 1 to 5 gives null, which lets fieldForId report an unknown id without
     * throwing.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // INCLUDE_STATIC
          return INCLUDE_STATIC;
        case 2: // INCLUDE_FREQUENCIES
          return INCLUDE_FREQUENCIES;
        case 3: // INCLUDE_REAL_TIME
          return INCLUDE_REAL_TIME;
        case 4: // INCLUDE_ALERTS
          return INCLUDE_ALERTS;
        case 5: // FORCE_ALL_ARRIVALS_RETRIEVAL
          return FORCE_ALL_ARRIVALS_RETRIEVAL;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id such as 6 raises IllegalArgumentException with a message
     * built from the id.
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
  private static final int __INCLUDESTATIC_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield run 0 to 4 in field-id order. For example, a byte of 16
   * means only forceAllArrivalsRetrieval (bit 4) is set, and 31 means all five are set.
   */
  private static final int __INCLUDEFREQUENCIES_ISSET_ID = 1;
  private static final int __INCLUDEREALTIME_ISSET_ID = 2;
  private static final int __INCLUDEALERTS_ISSET_ID = 3;
  private static final int __FORCEALLARRIVALSRETRIEVAL_ISSET_ID = 4;
  /**
   * Starts at zero, so a new instance reports every field unset.
   */
  private byte __isset_bitfield = 0;
  /**
   * Read-only per-field metadata, registered with FieldMetaData under this class in the static
   * block. Each entry gives requirement code 2 (optional) and value type 2 (bool).
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.INCLUDE_STATIC, new FieldMetaData("includeStatic", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.INCLUDE_FREQUENCIES, new FieldMetaData("includeFrequencies", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.INCLUDE_REAL_TIME, new FieldMetaData("includeRealTime", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.INCLUDE_ALERTS, new FieldMetaData("includeAlerts", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.FORCE_ALL_ARRIVALS_RETRIEVAL, new FieldMetaData("forceAllArrivalsRetrieval", (byte) 2, new FieldValueMetaData((byte) 2)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVArrivalTimesConf.class, metaDataMap);
  }

  /**
   * Leaves all five flags false and unset.
   */
  public MVArrivalTimesConf() {
  }

  /**
   * Assigns and marks only the first four flags. forceAllArrivalsRetrieval stays unset and is left
   * out of writes until setFieldValue, setForceAllArrivalsRetrievalIsSet or
   * markForceAllArrivalsRetrievalSet marks it.
   */
  public MVArrivalTimesConf(
    boolean includeStatic,
    boolean includeFrequencies,
    boolean includeRealTime,
    boolean includeAlerts)
  {
    this();
    this.includeStatic = includeStatic;
    setIncludeStaticIsSet(true);
    this.includeFrequencies = includeFrequencies;
    setIncludeFrequenciesIsSet(true);
    this.includeRealTime = includeRealTime;
    setIncludeRealTimeIsSet(true);
    this.includeAlerts = includeAlerts;
    setIncludeAlertsIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVArrivalTimesConf(MVArrivalTimesConf other) {
    // Copying the whole bitfield carries over which fields are set; every value is a primitive, so
    // the new instance shares no state with other.
    __isset_bitfield = other.__isset_bitfield;
    this.includeStatic = other.includeStatic;
    this.includeFrequencies = other.includeFrequencies;
    this.includeRealTime = other.includeRealTime;
    this.includeAlerts = other.includeAlerts;
    this.forceAllArrivalsRetrieval = other.forceAllArrivalsRetrieval;
  }

  public MVArrivalTimesConf deepCopy() {
    return new MVArrivalTimesConf(this);
  }

  /**
   * Clears every isset bit and resets every value to false, so the instance then equals a freshly
   * constructed one.
   */
  public void clear() {
    setIncludeStaticIsSet(false);
    this.includeStatic = false;
    setIncludeFrequenciesIsSet(false);
    this.includeFrequencies = false;
    setIncludeRealTimeIsSet(false);
    this.includeRealTime = false;
    setIncludeAlertsIsSet(false);
    this.includeAlerts = false;
    setForceAllArrivalsRetrievalIsSet(false);
    this.forceAllArrivalsRetrieval = false;
  }

  /**
   * Clears only the bit. The stored value stays but is ignored by equals, hashCode, compareTo,
   * toString and both writers.
   */
  public void unsetIncludeStatic() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INCLUDESTATIC_ISSET_ID);
  }

  /** Returns true if field includeStatic is set (has been assigned a value) and false otherwise */
  public boolean isSetIncludeStatic() {
    return EncodingUtils.testBit(__isset_bitfield, __INCLUDESTATIC_ISSET_ID);
  }

  /**
   * Call with true after assigning includeStatic directly; otherwise the assigned value is treated
   * as absent.
   */
  public void setIncludeStaticIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INCLUDESTATIC_ISSET_ID, value);
  }

  public void unsetIncludeFrequencies() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INCLUDEFREQUENCIES_ISSET_ID);
  }

  /** Returns true if field includeFrequencies is set (has been assigned a value) and false otherwise */
  public boolean isSetIncludeFrequencies() {
    return EncodingUtils.testBit(__isset_bitfield, __INCLUDEFREQUENCIES_ISSET_ID);
  }

  public void setIncludeFrequenciesIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INCLUDEFREQUENCIES_ISSET_ID, value);
  }

  public void unsetIncludeRealTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INCLUDEREALTIME_ISSET_ID);
  }

  /** Returns true if field includeRealTime is set (has been assigned a value) and false otherwise */
  public boolean isSetIncludeRealTime() {
    return EncodingUtils.testBit(__isset_bitfield, __INCLUDEREALTIME_ISSET_ID);
  }

  public void setIncludeRealTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INCLUDEREALTIME_ISSET_ID, value);
  }

  public void unsetIncludeAlerts() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INCLUDEALERTS_ISSET_ID);
  }

  /** Returns true if field includeAlerts is set (has been assigned a value) and false otherwise */
  public boolean isSetIncludeAlerts() {
    return EncodingUtils.testBit(__isset_bitfield, __INCLUDEALERTS_ISSET_ID);
  }

  public void setIncludeAlertsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INCLUDEALERTS_ISSET_ID, value);
  }

  public void unsetForceAllArrivalsRetrieval() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FORCEALLARRIVALSRETRIEVAL_ISSET_ID);
  }

  /** Returns true if field forceAllArrivalsRetrieval is set (has been assigned a value) and false otherwise */
  public boolean isSetForceAllArrivalsRetrieval() {
    return EncodingUtils.testBit(__isset_bitfield, __FORCEALLARRIVALSRETRIEVAL_ISSET_ID);
  }

  /**
   * Marks forceAllArrivalsRetrieval set without touching its value, so it is sent with whatever
   * the field holds, which is false unless assigned earlier. Being final, subclasses cannot change
   * this behaviour.
   */
  public final void markForceAllArrivalsRetrievalSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FORCEALLARRIVALSRETRIEVAL_ISSET_ID, true);
  }

  public void setForceAllArrivalsRetrievalIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FORCEALLARRIVALSRETRIEVAL_ISSET_ID, value);
  }

  /**
   * A null value unsets the field and keeps the old primitive. A non-null value must be a Boolean,
   * or the cast fails, and it marks the field set. The field argument must be one of this class's
   * _Fields constants, or the cast to _Fields fails.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case INCLUDE_STATIC:
      if (value == null) {
        unsetIncludeStatic();
      } else {
        this.includeStatic = (Boolean) value;
        setIncludeStaticIsSet(true);
      }
      break;

    case INCLUDE_FREQUENCIES:
      if (value == null) {
        unsetIncludeFrequencies();
      } else {
        this.includeFrequencies = (Boolean) value;
        setIncludeFrequenciesIsSet(true);
      }
      break;

    case INCLUDE_REAL_TIME:
      if (value == null) {
        unsetIncludeRealTime();
      } else {
        this.includeRealTime = (Boolean) value;
        setIncludeRealTimeIsSet(true);
      }
      break;

    case INCLUDE_ALERTS:
      if (value == null) {
        unsetIncludeAlerts();
      } else {
        this.includeAlerts = (Boolean) value;
        setIncludeAlertsIsSet(true);
      }
      break;

    case FORCE_ALL_ARRIVALS_RETRIEVAL:
      if (value == null) {
        unsetForceAllArrivalsRetrieval();
      } else {
        this.forceAllArrivalsRetrieval = (Boolean) value;
        setForceAllArrivalsRetrievalIsSet(true);
      }
      break;

    }
  }

  /**
   * Returns the boxed value whether or not the field is set. An unset flag reads as false, or as
   * whatever was stored before unsetting, so use isSet to tell absence from false.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case INCLUDE_STATIC:
      return Boolean.valueOf(includeStatic);

    case INCLUDE_FREQUENCIES:
      return Boolean.valueOf(includeFrequencies);

    case INCLUDE_REAL_TIME:
      return Boolean.valueOf(includeRealTime);

    case INCLUDE_ALERTS:
      return Boolean.valueOf(includeAlerts);

    case FORCE_ALL_ARRIVALS_RETRIEVAL:
      return Boolean.valueOf(forceAllArrivalsRetrieval);

    }
    // Each of the five cases returns, so this is reached only if the switch matches none of them.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here, before the cast and switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case INCLUDE_STATIC:
      return isSetIncludeStatic();
    case INCLUDE_FREQUENCIES:
      return isSetIncludeFrequencies();
    case INCLUDE_REAL_TIME:
      return isSetIncludeRealTime();
    case INCLUDE_ALERTS:
      return isSetIncludeAlerts();
    case FORCE_ALL_ARRIVALS_RETRIEVAL:
      return isSetForceAllArrivalsRetrieval();
    }
    throw new IllegalStateException();
  }

  /**
   * Unknown ids give null rather than an exception.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVArrivalTimesConf)
      return this.isEqualTo((MVArrivalTimesConf) that);
    return false;
  }

  /**
   * Compares the fields in id order. A field set on one side only makes the structs unequal; a
   * field set on both sides must hold the same value; a field unset on both sides is skipped
   * whatever it stores. Example: two instances with only includeAlerts set to true are equal even
   * if their unset includeStatic values differ.
   */
  public final boolean isEqualTo(MVArrivalTimesConf that) {
    if (that == null)
      return false;

    boolean this_present_includeStatic = true && this.isSetIncludeStatic();
    boolean that_present_includeStatic = true && that.isSetIncludeStatic();
    if (this_present_includeStatic || that_present_includeStatic) {
      if (!(this_present_includeStatic && that_present_includeStatic))
        return false;
      if (this.includeStatic != that.includeStatic)
        return false;
    }

    boolean this_present_includeFrequencies = true && this.isSetIncludeFrequencies();
    boolean that_present_includeFrequencies = true && that.isSetIncludeFrequencies();
    if (this_present_includeFrequencies || that_present_includeFrequencies) {
      if (!(this_present_includeFrequencies && that_present_includeFrequencies))
        return false;
      if (this.includeFrequencies != that.includeFrequencies)
        return false;
    }

    boolean this_present_includeRealTime = true && this.isSetIncludeRealTime();
    boolean that_present_includeRealTime = true && that.isSetIncludeRealTime();
    if (this_present_includeRealTime || that_present_includeRealTime) {
      if (!(this_present_includeRealTime && that_present_includeRealTime))
        return false;
      if (this.includeRealTime != that.includeRealTime)
        return false;
    }

    boolean this_present_includeAlerts = true && this.isSetIncludeAlerts();
    boolean that_present_includeAlerts = true && that.isSetIncludeAlerts();
    if (this_present_includeAlerts || that_present_includeAlerts) {
      if (!(this_present_includeAlerts && that_present_includeAlerts))
        return false;
      if (this.includeAlerts != that.includeAlerts)
        return false;
    }

    boolean this_present_forceAllArrivalsRetrieval = true && this.isSetForceAllArrivalsRetrieval();
    boolean that_present_forceAllArrivalsRetrieval = true && that.isSetForceAllArrivalsRetrieval();
    if (this_present_forceAllArrivalsRetrieval || that_present_forceAllArrivalsRetrieval) {
      if (!(this_present_forceAllArrivalsRetrieval && that_present_forceAllArrivalsRetrieval))
        return false;
      if (this.forceAllArrivalsRetrieval != that.forceAllArrivalsRetrieval)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Seeded with 1, the builder receives each field's presence bit and, only when the field is
    // present, its value. This follows isEqualTo's rule that unset values do not count. The result
    // is the builder's hash field.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_includeStatic = true && (isSetIncludeStatic());
    builder.append(present_includeStatic);
    if (present_includeStatic)
      builder.append(includeStatic);

    boolean present_includeFrequencies = true && (isSetIncludeFrequencies());
    builder.append(present_includeFrequencies);
    if (present_includeFrequencies)
      builder.append(includeFrequencies);

    boolean present_includeRealTime = true && (isSetIncludeRealTime());
    builder.append(present_includeRealTime);
    if (present_includeRealTime)
      builder.append(includeRealTime);

    boolean present_includeAlerts = true && (isSetIncludeAlerts());
    builder.append(present_includeAlerts);
    if (present_includeAlerts)
      builder.append(includeAlerts);

    boolean present_forceAllArrivalsRetrieval = true && (isSetForceAllArrivalsRetrieval());
    builder.append(present_forceAllArrivalsRetrieval);
    if (present_forceAllArrivalsRetrieval)
      builder.append(forceAllArrivalsRetrieval);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVArrivalTimesConf other = (MVArrivalTimesConf) o;
    // Different concrete classes are ordered by class name instead of by fields.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetIncludeStatic()).compareTo(other.isSetIncludeStatic());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIncludeStatic()) {
      lastComparison = TBaseHelper.compareTo(this.includeStatic, other.includeStatic);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIncludeFrequencies()).compareTo(other.isSetIncludeFrequencies());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIncludeFrequencies()) {
      lastComparison = TBaseHelper.compareTo(this.includeFrequencies, other.includeFrequencies);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIncludeRealTime()).compareTo(other.isSetIncludeRealTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIncludeRealTime()) {
      lastComparison = TBaseHelper.compareTo(this.includeRealTime, other.includeRealTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIncludeAlerts()).compareTo(other.isSetIncludeAlerts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIncludeAlerts()) {
      lastComparison = TBaseHelper.compareTo(this.includeAlerts, other.includeAlerts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetForceAllArrivalsRetrieval()).compareTo(other.isSetForceAllArrivalsRetrieval());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetForceAllArrivalsRetrieval()) {
      lastComparison = TBaseHelper.compareTo(this.forceAllArrivalsRetrieval, other.forceAllArrivalsRetrieval);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Decodes into this instance with the encoder for the protocol's scheme. Fields absent from the
   * input keep their current values and bits, so call clear first to reuse an instance.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Encodes through the scheme that matches the protocol; only set fields are written.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVArrivalTimesConf(");
    boolean first = true;

    if (isSetIncludeStatic()) {
      if (!first) sb.append(", ");
      sb.append("includeStatic:");
      sb.append(this.includeStatic);
      first = false;
    }
    if (isSetIncludeFrequencies()) {
      if (!first) sb.append(", ");
      sb.append("includeFrequencies:");
      sb.append(this.includeFrequencies);
      first = false;
    }
    if (isSetIncludeRealTime()) {
      if (!first) sb.append(", ");
      sb.append("includeRealTime:");
      sb.append(this.includeRealTime);
      first = false;
    }
    if (isSetIncludeAlerts()) {
      if (!first) sb.append(", ");
      sb.append("includeAlerts:");
      sb.append(this.includeAlerts);
      first = false;
    }
    if (isSetForceAllArrivalsRetrieval()) {
      if (!first) sb.append(", ");
      sb.append("forceAllArrivalsRetrieval:");
      sb.append(this.forceAllArrivalsRetrieval);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because every field is optional, so the calls to it from both standard-scheme methods
   * throw nothing.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct in Thrift's compact encoding over the object stream, and
   * a TException is wrapped in IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirrors writeObject by reading the compact encoding back, so only fields that were set when
   * written come back set.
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
   * Creates a new standard encoder on each call; read and write ask for one on every call.
   */
  private static class MVArrivalTimesConfStandardSchemeFactory implements SchemeFactory {
    public MVArrivalTimesConfStandardScheme getScheme() {
      return new MVArrivalTimesConfStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: each field carries its id and type, and the reader loops until STOP, so
   * the order of fields in the input does not matter.
   */
  private static class MVArrivalTimesConfStandardScheme extends StandardScheme<MVArrivalTimesConf> {

    public void read(TProtocol iprot, MVArrivalTimesConf struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        // A known id with the expected BOOL type is read and marked set. A known id with another
        // type, or an unlisted id, is skipped whole, so input with extra or retyped fields still
        // parses.
        switch (schemeField.id) {
          case 1: // INCLUDE_STATIC
            if (schemeField.type == 2) {
              struct.includeStatic = iprot.readBool();
              struct.setIncludeStaticIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // INCLUDE_FREQUENCIES
            if (schemeField.type == 2) {
              struct.includeFrequencies = iprot.readBool();
              struct.setIncludeFrequenciesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // INCLUDE_REAL_TIME
            if (schemeField.type == 2) {
              struct.includeRealTime = iprot.readBool();
              struct.setIncludeRealTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // INCLUDE_ALERTS
            if (schemeField.type == 2) {
              struct.includeAlerts = iprot.readBool();
              struct.setIncludeAlertsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // FORCE_ALL_ARRIVALS_RETRIEVAL
            if (schemeField.type == 2) {
              struct.forceAllArrivalsRetrieval = iprot.readBool();
              struct.setForceAllArrivalsRetrievalIsSet(true);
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
     * Writes only the fields whose bit is set, then the STOP marker that ends the reader's loop.
     * An instance with nothing set encodes as just the struct markers and STOP.
     */
    public void write(TProtocol oprot, MVArrivalTimesConf struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetIncludeStatic()) {
        oprot.writeFieldBegin(INCLUDE_STATIC_FIELD_DESC);
        oprot.writeBool(struct.includeStatic);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIncludeFrequencies()) {
        oprot.writeFieldBegin(INCLUDE_FREQUENCIES_FIELD_DESC);
        oprot.writeBool(struct.includeFrequencies);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIncludeRealTime()) {
        oprot.writeFieldBegin(INCLUDE_REAL_TIME_FIELD_DESC);
        oprot.writeBool(struct.includeRealTime);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIncludeAlerts()) {
        oprot.writeFieldBegin(INCLUDE_ALERTS_FIELD_DESC);
        oprot.writeBool(struct.includeAlerts);
        oprot.writeFieldEnd();
      }
      if (struct.isSetForceAllArrivalsRetrieval()) {
        oprot.writeFieldBegin(FORCE_ALL_ARRIVALS_RETRIEVAL_FIELD_DESC);
        oprot.writeBool(struct.forceAllArrivalsRetrieval);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVArrivalTimesConfTupleSchemeFactory implements SchemeFactory {
    public MVArrivalTimesConfTupleScheme getScheme() {
      return new MVArrivalTimesConfTupleScheme();
    }
  }

  /**
   * Positional encoding with no field ids: both sides must list the same five fields in the same
   * order, because the reader relies on the leading bit set alone to know which values follow.
   */
  private static class MVArrivalTimesConfTupleScheme extends TupleScheme<MVArrivalTimesConf> {

    @Override
    public void write(TProtocol prot, MVArrivalTimesConf struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i means the field with Thrift id i+1 is set, and writeBitSet writes exactly five bits.
      // Example: with only includeRealTime and includeAlerts set, bits 2 and 3 are on, followed by
      // two booleans.
      BitSet optionals = new BitSet();
      if (struct.isSetIncludeStatic()) {
        optionals.set(0);
      }
      if (struct.isSetIncludeFrequencies()) {
        optionals.set(1);
      }
      if (struct.isSetIncludeRealTime()) {
        optionals.set(2);
      }
      if (struct.isSetIncludeAlerts()) {
        optionals.set(3);
      }
      if (struct.isSetForceAllArrivalsRetrieval()) {
        optionals.set(4);
      }
      oprot.writeBitSet(optionals, 5);
      // Values follow in the same order as the bits, which lets the reader consume them without
      // tags.
      if (struct.isSetIncludeStatic()) {
        oprot.writeBool(struct.includeStatic);
      }
      if (struct.isSetIncludeFrequencies()) {
        oprot.writeBool(struct.includeFrequencies);
      }
      if (struct.isSetIncludeRealTime()) {
        oprot.writeBool(struct.includeRealTime);
      }
      if (struct.isSetIncludeAlerts()) {
        oprot.writeBool(struct.includeAlerts);
      }
      if (struct.isSetForceAllArrivalsRetrieval()) {
        oprot.writeBool(struct.forceAllArrivalsRetrieval);
      }
    }

    @Override
    public void read(TProtocol prot, MVArrivalTimesConf struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the five-bit mask first. Each set bit then consumes one boolean in field order, and
      // a cleared bit leaves that field as it was.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.includeStatic = iprot.readBool();
        struct.setIncludeStaticIsSet(true);
      }
      if (incoming.get(1)) {
        struct.includeFrequencies = iprot.readBool();
        struct.setIncludeFrequenciesIsSet(true);
      }
      if (incoming.get(2)) {
        struct.includeRealTime = iprot.readBool();
        struct.setIncludeRealTimeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.includeAlerts = iprot.readBool();
        struct.setIncludeAlertsIsSet(true);
      }
      if (incoming.get(4)) {
        struct.forceAllArrivalsRetrieval = iprot.readBool();
        struct.setForceAllArrivalsRetrievalIsSet(true);
      }
    }
  }
}
