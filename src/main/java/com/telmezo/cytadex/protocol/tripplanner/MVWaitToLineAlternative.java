/*
 * Holds one alternative in a wait for several lines as a Thrift struct: a time struct, an int line
 * id, a departure-times struct, a boolean for waiting on the vehicle and an optional alert digest.
 * Presence of the three struct fields is simply non-null, while the int and boolean keep their
 * presence in a small bitfield that constructors, setters, clear and both readers update. Reading
 * and writing look up a scheme by the protocol's scheme class: the standard scheme writes tagged
 * fields ended by a stop marker, and the tuple scheme writes a five-bit presence mask followed by
 * the present values in id order. Java serialization is routed through the compact protocol, so it
 * uses the same encoding.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import hashing.HashCodeBuilder;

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
 * One line of a wait for several lines: its times, the line, its coming departures and whether the wait is on the vehicle.
 */
public class MVWaitToLineAlternative implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Name passed to writeStructBegin by the standard writer.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVWaitToLineAlternative");
  /**
   * Each descriptor pairs a wire name with a Thrift type code (12 struct, 8 i32, 2 bool) and a
   * field id from 1 to 5; the standard reader matches incoming fields by id and type, never by
   * name.
   */
  public static final TField TIME_FIELD_DESC = new TField("time", (byte) 12, (short) 1);
  public static final TField WAIT_TO_LINE_ID_FIELD_DESC = new TField("waitToLineId", (byte) 8, (short) 2);
  public static final TField FUTURE_DEPARTURE_TIMES_FIELD_DESC = new TField("futureDepartureTimes", (byte) 12, (short) 3);
  public static final TField WAIT_ON_VEHICLE_FIELD_DESC = new TField("waitOnVehicle", (byte) 2, (short) 4);
  public static final TField SERVICE_ALERT_FIELD_DESC = new TField("serviceAlert", (byte) 12, (short) 5);

  /**
   * Keyed by the class that a protocol's getScheme() returns; read and write call get on this map,
   * so a protocol whose scheme is neither of the two registered classes gets null here and fails
   * with a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVWaitToLineAlternativeStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVWaitToLineAlternativeTupleSchemeFactory());
  }

  /**
   * Fields are public and may be assigned directly; assigning waitToLineId or waitOnVehicle that
   * way leaves their presence bits as they were, so isSet can still report false.
   */
  public MVTime time; // required
  public int waitToLineId; // required
  public MVWaitToLineLegDepartureTimes futureDepartureTimes; // required
  public boolean waitOnVehicle; // required
  /**
   * The only field whose metadata marks it optional (requirement byte 2); the standard writer and
   * toString leave it out when null.
   */
  public com.telmezo.cytadex.protocol.dordeNex.MVLineAlertDigest serviceAlert; // optional

  /**
   * Lets generic code address fields by id or name and pass them to setFieldValue, getFieldValue
   * and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    TIME((short) 1, "time"),
    WAIT_TO_LINE_ID((short) 2, "waitToLineId"),
    FUTURE_DEPARTURE_TIMES((short) 3, "futureDepartureTimes"),
    WAIT_ON_VEHICLE((short) 4, "waitOnVehicle"),
    SERVICE_ALERT((short) 5, "serviceAlert");

    /**
     * Filled once from every constant's field name, so findByName("waitOnVehicle") returns
     * WAIT_ON_VEHICLE, while an unknown or differently cased name returns null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1 to 5; the standard reader does not use this and instead
     * switches on the id itself.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TIME
          return TIME;
        case 2: // WAIT_TO_LINE_ID
          return WAIT_TO_LINE_ID;
        case 3: // FUTURE_DEPARTURE_TIMES
          return FUTURE_DEPARTURE_TIMES;
        case 4: // WAIT_ON_VEHICLE
          return WAIT_ON_VEHICLE;
        case 5: // SERVICE_ALERT
          return SERVICE_ALERT;
        default:
          return null;
      }
    }

    /**
     * For callers that treat an unknown id as an error: it throws IllegalArgumentException with a
     * message built from the id instead of returning null.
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

  /**
   * Bit positions inside __isset_bitfield: bit 0 flags waitToLineId and bit 1 flags waitOnVehicle,
   * so with both set the byte holds 3.
   */
  private static final int __WAIT_TO_LINE_ID_ISSET_ID = 0;
  private static final int __WAIT_ON_VEHICLE_ISSET_ID = 1;
  /**
   * Starts at 0, so a new instance reports both primitives unset even though their values already
   * read as 0 and false.
   */
  private byte __isset_bitfield = 0;
  /**
   * Requirement byte 1 marks the four required fields and 2 the optional alert; the value metadata
   * records each Thrift type and, for structs, the class, and the map is registered with
   * FieldMetaData so generic code can look it up by this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order; it is wrapped unmodifiable before being
    // published.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TIME, new FieldMetaData("time", (byte) 1, new StructMetaData((byte) 12, MVTime.class)));
    tmpMap.put(_Fields.WAIT_TO_LINE_ID, new FieldMetaData("waitToLineId", (byte) 1, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.FUTURE_DEPARTURE_TIMES, new FieldMetaData("futureDepartureTimes", (byte) 1, new StructMetaData((byte) 12, MVWaitToLineLegDepartureTimes.class)));
    tmpMap.put(_Fields.WAIT_ON_VEHICLE, new FieldMetaData("waitOnVehicle", (byte) 1, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.SERVICE_ALERT, new FieldMetaData("serviceAlert", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.dordeNex.MVLineAlertDigest.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVWaitToLineAlternative.class, metaDataMap);
  }

  /**
   * Leaves every field absent; both readers start from an instance like this and fill it.
   */
  public MVWaitToLineAlternative() {
  }

  /**
   * Marks both primitive bits even for 0 or false, so isSetWaitToLineId and isSetWaitOnVehicle
   * return true afterwards; struct arguments are stored as given, so a null leaves that field
   * unset, and serviceAlert stays null.
   */
  public MVWaitToLineAlternative(MVTime time, int waitToLineId, MVWaitToLineLegDepartureTimes futureDepartureTimes, boolean waitOnVehicle) {
    this();
    this.time = time;
    this.waitToLineId = waitToLineId;
    setWaitToLineIdIsSet(true);
    this.futureDepartureTimes = futureDepartureTimes;
    this.waitOnVehicle = waitOnVehicle;
    setWaitOnVehicleIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVWaitToLineAlternative(MVWaitToLineAlternative other) {
    // The bitfield is copied first so primitive presence carries over; each struct field is copied
    // through its own copy constructor only when non-null, so the copy shares no nested objects
    // with other.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetTime()) {
      this.time = new MVTime(other.time);
    }
    this.waitToLineId = other.waitToLineId;
    if (other.isSetFutureDepartureTimes()) {
      this.futureDepartureTimes = new MVWaitToLineLegDepartureTimes(other.futureDepartureTimes);
    }
    this.waitOnVehicle = other.waitOnVehicle;
    if (other.isSetServiceAlert()) {
      this.serviceAlert = new com.telmezo.cytadex.protocol.dordeNex.MVLineAlertDigest(other.serviceAlert);
    }
  }

  public MVWaitToLineAlternative deepCopy() {
    return new MVWaitToLineAlternative(this);
  }

  /**
   * Returns the instance to its just-constructed state: struct fields nulled, both presence bits
   * cleared and the primitives zeroed.
   */
  public void clear() {
    this.time = null;
    setWaitToLineIdIsSet(false);
    this.waitToLineId = 0;
    this.futureDepartureTimes = null;
    setWaitOnVehicleIsSet(false);
    this.waitOnVehicle = false;
    this.serviceAlert = null;
  }

  /** Returns true if field serviceAlert is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceAlert() {
    return this.serviceAlert != null;
  }

  /** Returns true if field time is set (has been assigned a value) and false otherwise */
  public boolean isSetTime() {
    return this.time != null;
  }

  /**
   * Only the bit is cleared; waitToLineId keeps its value, and getFieldValue still returns it.
   */
  public void unsetWaitToLineId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WAIT_TO_LINE_ID_ISSET_ID);
  }

  /** Returns true if field waitToLineId is set (has been assigned a value) and false otherwise */
  public boolean isSetWaitToLineId() {
    return EncodingUtils.testBit(__isset_bitfield, __WAIT_TO_LINE_ID_ISSET_ID);
  }

  public void setWaitToLineIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WAIT_TO_LINE_ID_ISSET_ID, value);
  }

  /** Returns true if field futureDepartureTimes is set (has been assigned a value) and false otherwise */
  public boolean isSetFutureDepartureTimes() {
    return this.futureDepartureTimes != null;
  }

  public void unsetWaitOnVehicle() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WAIT_ON_VEHICLE_ISSET_ID);
  }

  /** Returns true if field waitOnVehicle is set (has been assigned a value) and false otherwise */
  public boolean isSetWaitOnVehicle() {
    return EncodingUtils.testBit(__isset_bitfield, __WAIT_ON_VEHICLE_ISSET_ID);
  }

  public void setWaitOnVehicleIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WAIT_ON_VEHICLE_ISSET_ID, value);
  }

  /**
   * A null value means unset: struct fields become null and primitive fields only lose their
   * presence bit. Other values are cast to the field's type, so a wrong type throws
   * ClassCastException, and a boxed Integer or Boolean is unboxed before its bit is set. The field
   * must be a _Fields constant, or the cast fails.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case TIME:
      if (value == null) {
        this.time = null;
      } else {
        this.time = (MVTime) value;
      }
      break;

    case WAIT_TO_LINE_ID:
      if (value == null) {
        unsetWaitToLineId();
      } else {
        this.waitToLineId = (Integer) value;
        setWaitToLineIdIsSet(true);
      }
      break;

    case FUTURE_DEPARTURE_TIMES:
      if (value == null) {
        this.futureDepartureTimes = null;
      } else {
        this.futureDepartureTimes = (MVWaitToLineLegDepartureTimes) value;
      }
      break;

    case WAIT_ON_VEHICLE:
      if (value == null) {
        unsetWaitOnVehicle();
      } else {
        this.waitOnVehicle = (Boolean) value;
        setWaitOnVehicleIsSet(true);
      }
      break;

    // Assigned directly with no null branch, since for this field null and unset are the same
    // thing.
    case SERVICE_ALERT:
      this.serviceAlert = (com.telmezo.cytadex.protocol.dordeNex.MVLineAlertDigest) value;
      break;

    }
  }

  /**
   * Primitives come back boxed whatever their presence bit says, so an unset waitToLineId reads as
   * 0; the closing throw is reached only if no case returns.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case TIME:
      return time;

    case WAIT_TO_LINE_ID:
      return waitToLineId;

    case FUTURE_DEPARTURE_TIMES:
      return futureDepartureTimes;

    case WAIT_ON_VEHICLE:
      return waitOnVehicle;

    case SERVICE_ALERT:
      return serviceAlert;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here before the cast to _Fields.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case TIME:
      return isSetTime();
    case WAIT_TO_LINE_ID:
      return isSetWaitToLineId();
    case FUTURE_DEPARTURE_TIMES:
      return isSetFutureDepartureTimes();
    case WAIT_ON_VEHICLE:
      return isSetWaitOnVehicle();
    case SERVICE_ALERT:
      return isSetServiceAlert();
    }
    throw new IllegalStateException();
  }

  /**
   * Returns null for an unknown id, like findByThriftId.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVWaitToLineAlternative)
      return this.equals((MVWaitToLineAlternative) that);
    return false;
  }

  /**
   * Struct fields must be both absent, or both present and equal. The int and boolean have
   * constant true presence flags here, so they are compared by value alone: two instances with
   * waitToLineId 0, one with its bit set and one without, still count as equal.
   */
  public boolean equals(MVWaitToLineAlternative that) {
    if (that == null)
      return false;

    boolean this_present_time = true && this.isSetTime();
    boolean that_present_time = true && that.isSetTime();
    if (this_present_time || that_present_time) {
      if (!(this_present_time && that_present_time))
        return false;
      if (!this.time.equals(that.time))
        return false;
    }

    boolean this_present_waitToLineId = true && true;
    boolean that_present_waitToLineId = true && true;
    if (this_present_waitToLineId || that_present_waitToLineId) {
      if (!(this_present_waitToLineId && that_present_waitToLineId))
        return false;
      if (this.waitToLineId != that.waitToLineId)
        return false;
    }

    boolean this_present_futureDepartureTimes = true && this.isSetFutureDepartureTimes();
    boolean that_present_futureDepartureTimes = true && that.isSetFutureDepartureTimes();
    if (this_present_futureDepartureTimes || that_present_futureDepartureTimes) {
      if (!(this_present_futureDepartureTimes && that_present_futureDepartureTimes))
        return false;
      if (!this.futureDepartureTimes.equals(that.futureDepartureTimes))
        return false;
    }

    boolean this_present_waitOnVehicle = true && true;
    boolean that_present_waitOnVehicle = true && true;
    if (this_present_waitOnVehicle || that_present_waitOnVehicle) {
      if (!(this_present_waitOnVehicle && that_present_waitOnVehicle))
        return false;
      if (this.waitOnVehicle != that.waitOnVehicle)
        return false;
    }

    boolean this_present_serviceAlert = true && this.isSetServiceAlert();
    boolean that_present_serviceAlert = true && that.isSetServiceAlert();
    if (this_present_serviceAlert || that_present_serviceAlert) {
      if (!(this_present_serviceAlert && that_present_serviceAlert))
        return false;
      if (!this.serviceAlert.equals(that.serviceAlert))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Follows the same order as equals: for each field a presence flag, then the value if present;
    // the two primitives always count as present, so their bits do not change the hash.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_time = true && (isSetTime());
    builder.append(present_time);
    if (present_time)
      builder.append(time);

    boolean present_waitToLineId = true && true;
    builder.append(present_waitToLineId);
    if (present_waitToLineId)
      builder.append(waitToLineId);

    boolean present_futureDepartureTimes = true && (isSetFutureDepartureTimes());
    builder.append(present_futureDepartureTimes);
    if (present_futureDepartureTimes)
      builder.append(futureDepartureTimes);

    boolean present_waitOnVehicle = true && true;
    builder.append(present_waitOnVehicle);
    if (present_waitOnVehicle)
      builder.append(waitOnVehicle);

    boolean present_serviceAlert = true && (isSetServiceAlert());
    builder.append(present_serviceAlert);
    if (present_serviceAlert)
      builder.append(serviceAlert);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Fields are compared in id order; for each one, presence is compared first (unset sorts
    // before set, since false is less than true), then the values through TBaseHelper, and the
    // first nonzero result decides. Unlike equals, the primitives' presence bits matter here: an
    // instance with time unset sorts before one with time set whatever the other fields hold.
    MVWaitToLineAlternative other = (MVWaitToLineAlternative) o;
    // When the runtime classes differ, the class names alone decide the order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetTime()).compareTo(other.isSetTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTime()) {
      lastComparison = TBaseHelper.compareTo(this.time, other.time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWaitToLineId()).compareTo(other.isSetWaitToLineId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWaitToLineId()) {
      lastComparison = TBaseHelper.compareTo(this.waitToLineId, other.waitToLineId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFutureDepartureTimes()).compareTo(other.isSetFutureDepartureTimes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFutureDepartureTimes()) {
      lastComparison = TBaseHelper.compareTo(this.futureDepartureTimes, other.futureDepartureTimes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWaitOnVehicle()).compareTo(other.isSetWaitOnVehicle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWaitOnVehicle()) {
      lastComparison = TBaseHelper.compareTo(this.waitOnVehicle, other.waitOnVehicle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceAlert()).compareTo(other.isSetServiceAlert());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceAlert()) {
      lastComparison = TBaseHelper.compareTo(this.serviceAlert, other.serviceAlert);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The factory builds a new scheme object on every call, so schemes carry no state between
    // reads or writes.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // The four required fields are printed every time, with "null" for an absent struct, and
    // serviceAlert only when set, e.g. MVWaitToLineAlternative(time:null, waitToLineId:7,
    // futureDepartureTimes:null, waitOnVehicle:false).
    StringBuilder sb = new StringBuilder("MVWaitToLineAlternative(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("time:");
    if (this.time == null) {
      sb.append("null");
    } else {
      sb.append(this.time);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("waitToLineId:");
    sb.append(this.waitToLineId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("futureDepartureTimes:");
    if (this.futureDepartureTimes == null) {
      sb.append("null");
    } else {
      sb.append(this.futureDepartureTimes);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("waitOnVehicle:");
    sb.append(this.waitOnVehicle);
    first = false;
    if (isSetServiceAlert()) {
      if (!first) sb.append(", ");
      sb.append("serviceAlert:");
      sb.append(this.serviceAlert);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only recurses into time and futureDepartureTimes when they are present; the presence of fields
   * and the alert digest are not examined here.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (time != null) {
      time.validate();
    }
    if (futureDepartureTimes != null) {
      futureDepartureTimes.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Serialized form is the Thrift compact encoding written to the object stream rather than
      // default field serialization; a TException is rethrown wrapped in IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Fills the fields from the compact encoding through the standard scheme, which is the
      // scheme TCompactProtocol reports.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVWaitToLineAlternativeStandardSchemeFactory implements SchemeFactory {
    public MVWaitToLineAlternativeStandardScheme getScheme() {
      return new MVWaitToLineAlternativeStandardScheme();
    }
  }

  /**
   * Tagged encoding: each field carries its id and type, so fields can arrive in any order and
   * unknown ones can be skipped.
   */
  private static class MVWaitToLineAlternativeStandardScheme extends StandardScheme<MVWaitToLineAlternative> {

    public void read(TProtocol iprot, MVWaitToLineAlternative struct) throws TException {
      TField schemeField;
      // Reads field headers until the stop marker. A known id with the expected type is decoded,
      // and anything else is skipped, so an unknown id or a type mismatch is ignored rather than
      // failing. The struct is not cleared first, so fields missing from the input keep whatever
      // values they already had.
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TIME
            if (schemeField.type == 12) {
              // A new nested struct is allocated before reading, so the value read replaces any
              // earlier object instead of merging into it.
              struct.time = new MVTime();
              struct.time.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // WAIT_TO_LINE_ID
            // Type 8 is i32; the presence bit is set only after the value has been read.
            if (schemeField.type == 8) {
              struct.waitToLineId = iprot.readI32();
              struct.setWaitToLineIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // FUTURE_DEPARTURE_TIMES
            if (schemeField.type == 12) {
              struct.futureDepartureTimes = new MVWaitToLineLegDepartureTimes();
              struct.futureDepartureTimes.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // WAIT_ON_VEHICLE
            // Type 2 is bool; as with the id, a value of the wrong type is skipped and its bit
            // stays as it was.
            if (schemeField.type == 2) {
              struct.waitOnVehicle = iprot.readBool();
              struct.setWaitOnVehicleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SERVICE_ALERT
            if (schemeField.type == 12) {
              struct.serviceAlert = new com.telmezo.cytadex.protocol.dordeNex.MVLineAlertDigest();
              struct.serviceAlert.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Must follow every field, whether it was decoded or skipped, to keep the protocol's state
        // in step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVWaitToLineAlternative struct) throws TException {
      // Validation runs before any byte is written, so a failing nested struct aborts the write
      // with nothing emitted.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Absent struct fields are left out entirely, while both primitives below are written every
      // time regardless of their bits, so an unset waitToLineId goes out as 0.
      if (struct.time != null) {
        oprot.writeFieldBegin(TIME_FIELD_DESC);
        struct.time.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(WAIT_TO_LINE_ID_FIELD_DESC);
      oprot.writeI32(struct.waitToLineId);
      oprot.writeFieldEnd();
      if (struct.futureDepartureTimes != null) {
        oprot.writeFieldBegin(FUTURE_DEPARTURE_TIMES_FIELD_DESC);
        struct.futureDepartureTimes.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(WAIT_ON_VEHICLE_FIELD_DESC);
      oprot.writeBool(struct.waitOnVehicle);
      oprot.writeFieldEnd();
      if (struct.serviceAlert != null) {
        oprot.writeFieldBegin(SERVICE_ALERT_FIELD_DESC);
        struct.serviceAlert.write(oprot);
        oprot.writeFieldEnd();
      }
      // The stop marker ends the reader's field loop; without it the reader would go on consuming
      // following data as fields.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVWaitToLineAlternativeTupleSchemeFactory implements SchemeFactory {
    public MVWaitToLineAlternativeTupleScheme getScheme() {
      return new MVWaitToLineAlternativeTupleScheme();
    }
  }

  /**
   * Compact positional encoding with no field headers: a presence mask of five bits, then only the
   * present values in id order, which the reader must mirror exactly.
   */
  private static class MVWaitToLineAlternativeTupleScheme extends TupleScheme<MVWaitToLineAlternative> {

    @Override
    public void write(TProtocol prot, MVWaitToLineAlternative struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Every field, required or not, gets a bit: for example time and waitOnVehicle set gives
      // bits 0 and 3, and only those two values follow the mask.
      BitSet optionals = new BitSet();
      if (struct.isSetTime()) {
        optionals.set(0);
      }
      if (struct.isSetWaitToLineId()) {
        optionals.set(1);
      }
      if (struct.isSetFutureDepartureTimes()) {
        optionals.set(2);
      }
      if (struct.isSetWaitOnVehicle()) {
        optionals.set(3);
      }
      if (struct.isSetServiceAlert()) {
        optionals.set(4);
      }
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetTime()) {
        struct.time.write(oprot);
      }
      // Unlike the standard writer, the primitives are written only when their presence bits are
      // set.
      if (struct.isSetWaitToLineId()) {
        oprot.writeI32(struct.waitToLineId);
      }
      if (struct.isSetFutureDepartureTimes()) {
        struct.futureDepartureTimes.write(oprot);
      }
      if (struct.isSetWaitOnVehicle()) {
        oprot.writeBool(struct.waitOnVehicle);
      }
      if (struct.isSetServiceAlert()) {
        struct.serviceAlert.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVWaitToLineAlternative struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same five-bit mask and decodes each flagged value in the writer's order; a field
      // whose bit is clear leaves the struct as it was, and no validation runs on this path.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.time = new MVTime();
        struct.time.read(iprot);
      }
      if (incoming.get(1)) {
        struct.waitToLineId = iprot.readI32();
        struct.setWaitToLineIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.futureDepartureTimes = new MVWaitToLineLegDepartureTimes();
        struct.futureDepartureTimes.read(iprot);
      }
      if (incoming.get(3)) {
        struct.waitOnVehicle = iprot.readBool();
        struct.setWaitOnVehicleIsSet(true);
      }
      if (incoming.get(4)) {
        struct.serviceAlert = new com.telmezo.cytadex.protocol.dordeNex.MVLineAlertDigest();
        struct.serviceAlert.read(iprot);
      }
    }
  }
}
