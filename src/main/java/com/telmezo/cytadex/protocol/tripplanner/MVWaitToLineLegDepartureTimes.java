/*
 * Carries a day number, a list of MVArrival departures and optional real-time stop information,
 * and converts them to and from Thrift protocols. Callers invoke read or write, which look up the
 * protocol's scheme class in the schemes map and pass the object to either a field-tagged standard
 * scheme or a compact tuple scheme. Whether epochDay was assigned is kept in one bit of
 * __isset_bitfield, while the list and the stop information count as present whenever they are
 * non-null. Java serialization goes through the same write and read over a compact protocol, which
 * uses the standard scheme.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import hashing.HashCodeBuilder;

import com.telmezo.cytadex.protocol.linearrivals.MVArrival;

import app.support.MessageFormatter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * The coming departures of a line from a stop: the day they count from and each departure.
 */
public class MVWaitToLineLegDepartureTimes implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * These are the descriptors the standard scheme writes before each value. The byte is the Thrift
   * type code (8 is i32, 15 list, 12 struct) and the short is the field id the reader switches on,
   * so changing an id stops data written under the old id from being read into that field.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVWaitToLineLegDepartureTimes");
  public static final TField EPOCH_DAY_FIELD_DESC = new TField("epochDay", (byte) 8, (short) 1);
  public static final TField FUTURE_DEPARTURES_FIELD_DESC = new TField("futureDepartures", (byte) 15, (short) 2);
  public static final TField STOP_REAL_TIME_INFO_FIELD_DESC = new TField("stopRealTimeInfo", (byte) 12, (short) 3);

  /**
   * The key is the class a protocol returns from getScheme. Only the standard and tuple schemes
   * are registered, and each lookup builds a fresh scheme through its factory.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVWaitToLineLegDepartureTimesStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVWaitToLineLegDepartureTimesTupleSchemeFactory());
  }

  /**
   * epochDay is a primitive, so it can be marked as set only through its bit in __isset_bitfield;
   * futureDepartures and stopRealTimeInfo are unset exactly when null.
   */
  public int epochDay; // required
  public List<MVArrival> futureDepartures; // required
  public com.telmezo.cytadex.protocol.linearrivals.MVStopRealTimeInformation stopRealTimeInfo; // optional

  public enum _Fields implements TFieldIdEnum {
    EPOCH_DAY((short) 1, "epochDay"),
    FUTURE_DEPARTURES((short) 2, "futureDepartures"),
    STOP_REAL_TIME_INFO((short) 3, "stopRealTimeInfo");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null instead of throwing for ids other than 1, 2 and 3, e.g. id 4 gives null, and
     * fieldForId passes that null straight on.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // EPOCH_DAY
          return EPOCH_DAY;
        case 2: // FUTURE_DEPARTURES
          return FUTURE_DEPARTURES;
        case 3: // STOP_REAL_TIME_INFO
          return STOP_REAL_TIME_INFO;
        default:
          return null;
      }
    }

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

  /**
   * epochDay's presence is bit 0 of the byte below; the other two fields need no bit because null
   * already marks them unset.
   */
  private static final int __EPOCH_DAY_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Records, for reflective tools, each field's name, its requirement (1 required, 2 optional)
    // and its type, with the list's elements described as MVArrival structs. The EnumMap keeps
    // _Fields order, and the frozen map is registered under this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.EPOCH_DAY, new FieldMetaData("epochDay", (byte) 1, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.FUTURE_DEPARTURES, new FieldMetaData("futureDepartures", (byte) 1, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVArrival.class))));
    tmpMap.put(_Fields.STOP_REAL_TIME_INFO, new FieldMetaData("stopRealTimeInfo", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.linearrivals.MVStopRealTimeInformation.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVWaitToLineLegDepartureTimes.class, metaDataMap);
  }

  public MVWaitToLineLegDepartureTimes() {
  }

  /**
   * Sets both required fields and marks epochDay as set. The list is stored by reference, so later
   * changes to the caller's list show through, and stopRealTimeInfo stays null, i.e. unset.
   */
  public MVWaitToLineLegDepartureTimes(int epochDay, List<MVArrival> futureDepartures) {
    this();
    this.epochDay = epochDay;
    setEpochDayIsSet(true);
    this.futureDepartures = futureDepartures;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVWaitToLineLegDepartureTimes(MVWaitToLineLegDepartureTimes other) {
    // Copying the bitfield carries epochDay's set flag over with its value, so a source whose
    // epochDay was never set yields a copy that is also unset.
    __isset_bitfield = other.__isset_bitfield;
    this.epochDay = other.epochDay;
    if (other.isSetFutureDepartures()) {
      // Each MVArrival is rebuilt through its copy constructor, so edits to the copy's list or its
      // elements leave other untouched; a null list stays null.
      List<MVArrival> __this__futureDepartures = new ArrayList<MVArrival>(other.futureDepartures.size());
      for (MVArrival other_element : other.futureDepartures) {
        __this__futureDepartures.add(new MVArrival(other_element));
      }
      this.futureDepartures = __this__futureDepartures;
    }
    if (other.isSetStopRealTimeInfo()) {
      this.stopRealTimeInfo = new com.telmezo.cytadex.protocol.linearrivals.MVStopRealTimeInformation(other.stopRealTimeInfo);
    }
  }

  public MVWaitToLineLegDepartureTimes deepCopy() {
    return new MVWaitToLineLegDepartureTimes(this);
  }

  /**
   * Restores the no-argument state: the bit is cleared, epochDay is 0 and both references are
   * null, so every isSet method then returns false.
   */
  public void clear() {
    setEpochDayIsSet(false);
    this.epochDay = 0;
    this.futureDepartures = null;
    this.stopRealTimeInfo = null;
  }

  /** Returns true if field stopRealTimeInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetStopRealTimeInfo() {
    return this.stopRealTimeInfo != null;
  }

  public void unsetEpochDay() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __EPOCH_DAY_ISSET_ID);
  }

  /** Returns true if field epochDay is set (has been assigned a value) and false otherwise */
  public boolean isSetEpochDay() {
    return EncodingUtils.testBit(__isset_bitfield, __EPOCH_DAY_ISSET_ID);
  }

  public void setEpochDayIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EPOCH_DAY_ISSET_ID, value);
  }

  /** Returns true if field futureDepartures is set (has been assigned a value) and false otherwise */
  public boolean isSetFutureDepartures() {
    return this.futureDepartures != null;
  }

  /**
   * Generic setter keyed by _Fields. For EPOCH_DAY a null clears the bit and leaves the stored int
   * as it was. A value of the wrong boxed type, such as a Long, fails with ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case EPOCH_DAY:
      if (value == null) {
        unsetEpochDay();
      } else {
        this.epochDay = (Integer) value;
        setEpochDayIsSet(true);
      }
      break;

    case FUTURE_DEPARTURES:
      if (value == null) {
        this.futureDepartures = null;
      } else {
        this.futureDepartures = (List<MVArrival>) value;
      }
      break;

    case STOP_REAL_TIME_INFO:
      this.stopRealTimeInfo = (com.telmezo.cytadex.protocol.linearrivals.MVStopRealTimeInformation) value;
      break;

    }
  }

  /**
   * epochDay comes back boxed as an Integer whatever its bit says. A null field makes the switch
   * throw NullPointerException before the final statement is reached.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case EPOCH_DAY:
      return epochDay;

    case FUTURE_DEPARTURES:
      return futureDepartures;

    case STOP_REAL_TIME_INFO:
      return stopRealTimeInfo;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case EPOCH_DAY:
      return isSetEpochDay();
    case FUTURE_DEPARTURES:
      return isSetFutureDepartures();
    case STOP_REAL_TIME_INFO:
      return isSetStopRealTimeInfo();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVWaitToLineLegDepartureTimes)
      return this.equals((MVWaitToLineLegDepartureTimes) that);
    return false;
  }

  public boolean equals(MVWaitToLineLegDepartureTimes that) {
    if (that == null)
      return false;

    // epochDay is compared by value regardless of its bit. Each reference field must be present on
    // both sides or absent on both, and when present must be equal by its own equals; the first
    // difference returns false.
    boolean this_present_epochDay = true && true;
    boolean that_present_epochDay = true && true;
    if (this_present_epochDay || that_present_epochDay) {
      if (!(this_present_epochDay && that_present_epochDay))
        return false;
      if (this.epochDay != that.epochDay)
        return false;
    }

    boolean this_present_futureDepartures = true && this.isSetFutureDepartures();
    boolean that_present_futureDepartures = true && that.isSetFutureDepartures();
    if (this_present_futureDepartures || that_present_futureDepartures) {
      if (!(this_present_futureDepartures && that_present_futureDepartures))
        return false;
      // List.equals compares element by element in order, so departures [a, b] and [b, a] are
      // unequal.
      if (!this.futureDepartures.equals(that.futureDepartures))
        return false;
    }

    boolean this_present_stopRealTimeInfo = true && this.isSetStopRealTimeInfo();
    boolean that_present_stopRealTimeInfo = true && that.isSetStopRealTimeInfo();
    if (this_present_stopRealTimeInfo || that_present_stopRealTimeInfo) {
      if (!(this_present_stopRealTimeInfo && that_present_stopRealTimeInfo))
        return false;
      if (!this.stopRealTimeInfo.equals(that.stopRealTimeInfo))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Appends each field's presence flag and, when present, its value, in the same order and under
    // the same presence rules as equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_epochDay = true && true;
    builder.append(present_epochDay);
    if (present_epochDay)
      builder.append(epochDay);

    boolean present_futureDepartures = true && (isSetFutureDepartures());
    builder.append(present_futureDepartures);
    if (present_futureDepartures)
      builder.append(futureDepartures);

    boolean present_stopRealTimeInfo = true && (isSetStopRealTimeInfo());
    builder.append(present_stopRealTimeInfo);
    if (present_stopRealTimeInfo)
      builder.append(stopRealTimeInfo);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast fails with ClassCastException for other types; instances of different runtime
    // classes are ordered by class name.
    MVWaitToLineLegDepartureTimes other = (MVWaitToLineLegDepartureTimes) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Every field is ordered first by whether it is set, with unset before set because false sorts
    // below true, and then by value. E.g. epochDay unset against epochDay 5 returns a negative
    // result, and later fields are never looked at.
    lastComparison = Boolean.valueOf(isSetEpochDay()).compareTo(other.isSetEpochDay());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEpochDay()) {
      lastComparison = TBaseHelper.compareTo(this.epochDay, other.epochDay);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFutureDepartures()).compareTo(other.isSetFutureDepartures());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFutureDepartures()) {
      lastComparison = TBaseHelper.compareTo(this.futureDepartures, other.futureDepartures);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStopRealTimeInfo()).compareTo(other.isSetStopRealTimeInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStopRealTimeInfo()) {
      lastComparison = TBaseHelper.compareTo(this.stopRealTimeInfo, other.stopRealTimeInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // TTupleProtocol reports TupleScheme while other protocols report StandardScheme, so the same
    // object reads either layout; write dispatches the same way.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Required fields are always printed, a null list as null, and stopRealTimeInfo only when set.
    // E.g. day 3 with an empty list prints MVWaitToLineLegDepartureTimes(epochDay:3,
    // futureDepartures:[]).
    StringBuilder sb = new StringBuilder("MVWaitToLineLegDepartureTimes(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("epochDay:");
    sb.append(this.epochDay);
    first = false;
    if (!first) sb.append(", ");
    sb.append("futureDepartures:");
    if (this.futureDepartures == null) {
      sb.append("null");
    } else {
      sb.append(this.futureDepartures);
    }
    first = false;
    if (isSetStopRealTimeInfo()) {
      if (!first) sb.append(", ");
      sb.append("stopRealTimeInfo:");
      sb.append(this.stopRealTimeInfo);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the Thrift compact encoding onto the object stream in place of the
   * default field dump, wrapping any TException in the IOException the stream contract allows.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // The compact encoding is read through the standard scheme, so unknown or mistyped fields
      // are skipped rather than causing a failure.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVWaitToLineLegDepartureTimesStandardSchemeFactory implements SchemeFactory {
    public MVWaitToLineLegDepartureTimesStandardScheme getScheme() {
      return new MVWaitToLineLegDepartureTimesStandardScheme();
    }
  }

  private static class MVWaitToLineLegDepartureTimesStandardScheme extends StandardScheme<MVWaitToLineLegDepartureTimes> {

    /**
     * Loops over tagged fields until the STOP marker, so fields may arrive in any order, and a
     * field missing from the input keeps whatever value the object already held. A known id with
     * an unexpected wire type, or an unknown id, is skipped with TProtocolUtil.skip, which lets
     * readers and writers with different field sets still work together.
     */
    public void read(TProtocol iprot, MVWaitToLineLegDepartureTimes struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // EPOCH_DAY
            if (schemeField.type == 8) {
              struct.epochDay = iprot.readI32();
              struct.setEpochDayIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // FUTURE_DEPARTURES
            if (schemeField.type == 15) {
              {
                TList _list = iprot.readListBegin();
                // The list is presized from the count on the wire, and each MVArrival parses
                // itself from the same protocol, so element order matches the writer's.
                struct.futureDepartures = new ArrayList<MVArrival>(_list.size);
                for (int _i = 0; _i < _list.size; ++_i) {
                  MVArrival _elem;
                  _elem = new MVArrival();
                  _elem.read(iprot);
                  struct.futureDepartures.add(_elem);
                }
                iprot.readListEnd();
              }
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // STOP_REAL_TIME_INFO
            if (schemeField.type == 12) {
              struct.stopRealTimeInfo = new com.telmezo.cytadex.protocol.linearrivals.MVStopRealTimeInformation();
              struct.stopRealTimeInfo.read(iprot);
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
     * epochDay is written every time, even with its bit clear, while the list and stopRealTimeInfo
     * are written only when non-null. writeFieldStop then ends the struct so the reader's loop can
     * stop.
     */
    public void write(TProtocol oprot, MVWaitToLineLegDepartureTimes struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(EPOCH_DAY_FIELD_DESC);
      oprot.writeI32(struct.epochDay);
      oprot.writeFieldEnd();
      if (struct.futureDepartures != null) {
        oprot.writeFieldBegin(FUTURE_DEPARTURES_FIELD_DESC);
        {
          oprot.writeListBegin(new TList((byte) 12, struct.futureDepartures.size()));
          for (MVArrival _iter : struct.futureDepartures) {
            _iter.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.stopRealTimeInfo != null) {
        oprot.writeFieldBegin(STOP_REAL_TIME_INFO_FIELD_DESC);
        struct.stopRealTimeInfo.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVWaitToLineLegDepartureTimesTupleSchemeFactory implements SchemeFactory {
    public MVWaitToLineLegDepartureTimesTupleScheme getScheme() {
      return new MVWaitToLineLegDepartureTimesTupleScheme();
    }
  }

  /**
   * The tuple layout drops field headers: a three-bit presence mask comes first, then only the
   * present values in id order, so writer and reader must share exactly this field list and order.
   */
  private static class MVWaitToLineLegDepartureTimesTupleScheme extends TupleScheme<MVWaitToLineLegDepartureTimes> {

    @Override
    public void write(TProtocol prot, MVWaitToLineLegDepartureTimes struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 stands for epochDay, bit 1 for the list and bit 2 for the stop information. E.g.
      // epochDay set, a non-null list and no stop information give bits 0 and 1, followed by one
      // i32 and then the list.
      BitSet optionals = new BitSet();
      if (struct.isSetEpochDay()) {
        optionals.set(0);
      }
      if (struct.isSetFutureDepartures()) {
        optionals.set(1);
      }
      if (struct.isSetStopRealTimeInfo()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetEpochDay()) {
        oprot.writeI32(struct.epochDay);
      }
      if (struct.isSetFutureDepartures()) {
        {
          // The list is sent as its i32 size followed by the elements, with no element type, since
          // the reader already knows they are MVArrival structs.
          oprot.writeI32(struct.futureDepartures.size());
          for (MVArrival _iter : struct.futureDepartures) {
            _iter.write(oprot);
          }
        }
      }
      if (struct.isSetStopRealTimeInfo()) {
        struct.stopRealTimeInfo.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVWaitToLineLegDepartureTimes struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same three-bit mask and consumes values in the writer's order; a field whose bit
      // is clear keeps its current value.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.epochDay = iprot.readI32();
        struct.setEpochDayIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The element type 12 is filled in locally because the tuple layout carries only the
          // count.
          TList _list = new TList((byte) 12, iprot.readI32());
          struct.futureDepartures = new ArrayList<MVArrival>(_list.size);
          for (int _i = 0; _i < _list.size; ++_i) {
            MVArrival _elem;
            _elem = new MVArrival();
            _elem.read(iprot);
            struct.futureDepartures.add(_elem);
          }
        }
      }
      if (incoming.get(2)) {
        struct.stopRealTimeInfo = new com.telmezo.cytadex.protocol.linearrivals.MVStopRealTimeInformation();
        struct.stopRealTimeInfo.read(iprot);
      }
    }
  }
}
