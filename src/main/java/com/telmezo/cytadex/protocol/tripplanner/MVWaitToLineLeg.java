/*
 * Defines a Thrift-serializable record of a wait at a stop for a line: the time, the line, the
 * stop waited at, the stop departed from, the coming departure times, a vehicle flag, a metro id
 * and an optional service alert. Object-valued fields count as set when non-null, while the five
 * primitive fields track set-state in a shared bit field that each setter, copier, reader and
 * clear call must keep in step with the values. Reading and writing go through a per-protocol
 * scheme lookup: the standard scheme writes tagged fields ended by a stop marker, and the tuple
 * scheme writes a presence bit set followed by the bare values. Equality, hashing, ordering and
 * deep copy walk the eight fields in the same id order.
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
 * A wait at a stop for a line: its times, the line, the stop waited at and the stop boarded at, the coming departures and whether the wait is on the vehicle.
 */
public class MVWaitToLineLeg implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name handed to writeStructBegin by the standard scheme; some protocols do not put it on
   * the wire.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVWaitToLineLeg");
  /**
   * Each descriptor pairs a field name with its Thrift type code (12 struct, 8 i32, 2 bool) and
   * its numeric id; the standard scheme writes these before each value, and the ids must match the
   * cases in findByThriftId and in the read switch.
   */
  public static final TField TIME_FIELD_DESC = new TField("time", (byte) 12, (short) 1);
  public static final TField WAIT_TO_LINE_ID_FIELD_DESC = new TField("waitToLineId", (byte) 8, (short) 2);
  public static final TField WAIT_AT_STOP_ID_FIELD_DESC = new TField("waitAtStopId", (byte) 8, (short) 3);
  public static final TField DEPART_ON_STOP_ID_FIELD_DESC = new TField("departOnStopId", (byte) 8, (short) 4);
  public static final TField FUTURE_DEPARTURE_TIMES_FIELD_DESC = new TField("futureDepartureTimes", (byte) 12, (short) 5);
  public static final TField WAIT_ON_VEHICLE_FIELD_DESC = new TField("waitOnVehicle", (byte) 2, (short) 6);
  public static final TField METRO_ID_FIELD_DESC = new TField("metroId", (byte) 8, (short) 7);
  public static final TField SERVICE_ALERT_FIELD_DESC = new TField("serviceAlert", (byte) 12, (short) 8);

  /**
   * Lookup keyed by the scheme class a protocol reports from getScheme(); read and write index
   * into it, so a protocol reporting a scheme other than these two finds no entry and the call
   * fails with a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Standard scheme: tagged fields, order-independent on read, unknown ids skipped.
    schemes.put(StandardScheme.class, new MVWaitToLineLegStandardSchemeFactory());
    // Tuple scheme: a presence bit set then untagged values, for use with TTupleProtocol.
    schemes.put(TupleScheme.class, new MVWaitToLineLegTupleSchemeFactory());
  }

  /**
   * Fields are public, so code may assign them directly; a direct assignment to a primitive field
   * does not set its isset bit, whereas the setFieldValue path and the readers do.
   */
  public MVTime time; // required
  public int waitToLineId; // required
  public int waitAtStopId; // required
  public int departOnStopId; // required
  /**
   * Marked required in metaDataMap, but null is still accepted here and simply means not set.
   */
  public MVWaitToLineLegDepartureTimes futureDepartureTimes; // required
  public boolean waitOnVehicle; // required
  public int metroId; // required
  /**
   * The only field declared optional; its presence is tracked by null alone, and it is left out of
   * the standard encoding and toString when null.
   */
  public com.telmezo.cytadex.protocol.dordeNex.MVLineAlertDigest serviceAlert; // optional

  /**
   * Maps each field to its wire id and name, letting generic code (setFieldValue, getFieldValue,
   * isSet, metaDataMap) address fields without reflection.
   */
  public enum _Fields implements TFieldIdEnum {
    TIME((short) 1, "time"),
    WAIT_TO_LINE_ID((short) 2, "waitToLineId"),
    WAIT_AT_STOP_ID((short) 3, "waitAtStopId"),
    DEPART_ON_STOP_ID((short) 4, "departOnStopId"),
    FUTURE_DEPARTURE_TIMES((short) 5, "futureDepartureTimes"),
    WAIT_ON_VEHICLE((short) 6, "waitOnVehicle"),
    METRO_ID((short) 7, "metroId"),
    SERVICE_ALERT((short) 8, "serviceAlert");

    /**
     * Filled once in the static block below from every enum constant, keyed by the exact field
     * name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1..8 rather than throwing, so callers decide how to treat
     * unknown ids.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TIME
          return TIME;
        case 2: // WAIT_TO_LINE_ID
          return WAIT_TO_LINE_ID;
        case 3: // WAIT_AT_STOP_ID
          return WAIT_AT_STOP_ID;
        case 4: // DEPART_ON_STOP_ID
          return DEPART_ON_STOP_ID;
        case 5: // FUTURE_DEPARTURE_TIMES
          return FUTURE_DEPARTURE_TIMES;
        case 6: // WAIT_ON_VEHICLE
          return WAIT_ON_VEHICLE;
        case 7: // METRO_ID
          return METRO_ID;
        case 8: // SERVICE_ALERT
          return SERVICE_ALERT;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id such as 9 ends in an
     * IllegalArgumentException instead of a null result.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Exact, case-sensitive HashMap lookup; a name such as "metroid" or an unknown name returns
     * null.
     */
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
   * Bit positions inside __isset_bitfield, one per primitive field; five of the byte's eight bits
   * are used. Example: with only waitToLineId (bit 0) and metroId (bit 4) set, the byte holds 1 +
   * 16 = 17.
   */
  private static final int __WAIT_TO_LINE_ID_ISSET_ID = 0;
  private static final int __WAIT_AT_STOP_ID_ISSET_ID = 1;
  private static final int __DEPART_ON_STOP_ID_ISSET_ID = 2;
  private static final int __WAIT_ON_VEHICLE_ISSET_ID = 3;
  private static final int __METRO_ID_ISSET_ID = 4;
  /**
   * Starts at 0, meaning no primitive field is set; the copy constructor copies it whole and
   * readObject resets it before reading.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Requirement bytes follow Thrift's TFieldRequirementType, 1 being required and 2 optional;
    // EnumMap keeps entries in field-id order and the result is wrapped read-only.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TIME, new FieldMetaData("time", (byte) 1, new StructMetaData((byte) 12, MVTime.class)));
    tmpMap.put(_Fields.WAIT_TO_LINE_ID, new FieldMetaData("waitToLineId", (byte) 1, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.WAIT_AT_STOP_ID, new FieldMetaData("waitAtStopId", (byte) 1, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.DEPART_ON_STOP_ID, new FieldMetaData("departOnStopId", (byte) 1, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.FUTURE_DEPARTURE_TIMES, new FieldMetaData("futureDepartureTimes", (byte) 1, new StructMetaData((byte) 12, MVWaitToLineLegDepartureTimes.class)));
    tmpMap.put(_Fields.WAIT_ON_VEHICLE, new FieldMetaData("waitOnVehicle", (byte) 1, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.METRO_ID, new FieldMetaData("metroId", (byte) 1, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.SERVICE_ALERT, new FieldMetaData("serviceAlert", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.dordeNex.MVLineAlertDigest.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally under this class so generic Thrift helpers can look up the field
    // metadata by class.
    FieldMetaData.addStructMetaDataMap(MVWaitToLineLeg.class, metaDataMap);
  }

  /**
   * Leaves every object field null and every isset bit clear; both schemes' read paths fill an
   * instance created this way.
   */
  public MVWaitToLineLeg() {
  }

  /**
   * Stores the two struct arguments by reference without copying, sets the isset bit for each
   * primitive, and leaves serviceAlert null because it is not a parameter.
   */
  public MVWaitToLineLeg(MVTime time, int waitToLineId, int waitAtStopId, int departOnStopId, MVWaitToLineLegDepartureTimes futureDepartureTimes, boolean waitOnVehicle, int metroId) {
    this();
    this.time = time;
    this.waitToLineId = waitToLineId;
    setWaitToLineIdIsSet(true);
    this.waitAtStopId = waitAtStopId;
    setWaitAtStopIdIsSet(true);
    this.departOnStopId = departOnStopId;
    setDepartOnStopIdIsSet(true);
    this.futureDepartureTimes = futureDepartureTimes;
    this.waitOnVehicle = waitOnVehicle;
    setWaitOnVehicleIsSet(true);
    this.metroId = metroId;
    setMetroIdIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVWaitToLineLeg(MVWaitToLineLeg other) {
    // The bit field is copied before anything else so the primitives keep their set/unset state
    // exactly; the nested structs are rebuilt through their own copy constructors so the copy does
    // not share them with other. A null other fails at this first access.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetTime()) {
      this.time = new MVTime(other.time);
    }
    this.waitToLineId = other.waitToLineId;
    this.waitAtStopId = other.waitAtStopId;
    this.departOnStopId = other.departOnStopId;
    if (other.isSetFutureDepartureTimes()) {
      this.futureDepartureTimes = new MVWaitToLineLegDepartureTimes(other.futureDepartureTimes);
    }
    this.waitOnVehicle = other.waitOnVehicle;
    this.metroId = other.metroId;
    if (other.isSetServiceAlert()) {
      this.serviceAlert = new com.telmezo.cytadex.protocol.dordeNex.MVLineAlertDigest(other.serviceAlert);
    }
  }

  /**
   * Returns a fresh instance built with the copy constructor above, so nested structs are
   * duplicated rather than shared.
   */
  public MVWaitToLineLeg deepCopy() {
    return new MVWaitToLineLeg(this);
  }

  /**
   * Puts the instance back into the no-arg state: object fields to null, each isset bit cleared,
   * and each primitive zeroed or set to false.
   */
  public void clear() {
    this.time = null;
    setWaitToLineIdIsSet(false);
    this.waitToLineId = 0;
    setWaitAtStopIdIsSet(false);
    this.waitAtStopId = 0;
    setDepartOnStopIdIsSet(false);
    this.departOnStopId = 0;
    this.futureDepartureTimes = null;
    setWaitOnVehicleIsSet(false);
    this.waitOnVehicle = false;
    setMetroIdIsSet(false);
    this.metroId = 0;
    this.serviceAlert = null;
  }

  /** Returns true if field serviceAlert is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceAlert() {
    // Presence of an object field is its non-nullness; no bit is kept for it.
    return this.serviceAlert != null;
  }

  /** Returns true if field time is set (has been assigned a value) and false otherwise */
  public boolean isSetTime() {
    // Like the other object fields, time is set exactly when it is non-null.
    return this.time != null;
  }

  /**
   * Clears only the bit; the stored number stays, so getFieldValue still returns it and the
   * standard scheme still writes it.
   */
  public void unsetWaitToLineId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WAIT_TO_LINE_ID_ISSET_ID);
  }

  /** Returns true if field waitToLineId is set (has been assigned a value) and false otherwise */
  public boolean isSetWaitToLineId() {
    return EncodingUtils.testBit(__isset_bitfield, __WAIT_TO_LINE_ID_ISSET_ID);
  }

  /**
   * Changes only the flag and never the value; passing true for a field left at its default 0
   * marks that 0 as set.
   */
  public void setWaitToLineIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WAIT_TO_LINE_ID_ISSET_ID, value);
  }

  public void unsetWaitAtStopId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WAIT_AT_STOP_ID_ISSET_ID);
  }

  /** Returns true if field waitAtStopId is set (has been assigned a value) and false otherwise */
  public boolean isSetWaitAtStopId() {
    return EncodingUtils.testBit(__isset_bitfield, __WAIT_AT_STOP_ID_ISSET_ID);
  }

  public void setWaitAtStopIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WAIT_AT_STOP_ID_ISSET_ID, value);
  }

  public void unsetDepartOnStopId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DEPART_ON_STOP_ID_ISSET_ID);
  }

  /** Returns true if field departOnStopId is set (has been assigned a value) and false otherwise */
  public boolean isSetDepartOnStopId() {
    return EncodingUtils.testBit(__isset_bitfield, __DEPART_ON_STOP_ID_ISSET_ID);
  }

  public void setDepartOnStopIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DEPART_ON_STOP_ID_ISSET_ID, value);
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

  public void unsetMetroId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __METRO_ID_ISSET_ID);
  }

  /** Returns true if field metroId is set (has been assigned a value) and false otherwise */
  public boolean isSetMetroId() {
    return EncodingUtils.testBit(__isset_bitfield, __METRO_ID_ISSET_ID);
  }

  public void setMetroIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __METRO_ID_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by field; a null value unsets the field, and a primitive case unboxes the
   * argument, so passing a value of the wrong boxed type fails with a ClassCastException.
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

    // For primitives, null clears the bit and keeps the old number; a non-null value is stored and
    // its bit set, in that order.
    case WAIT_TO_LINE_ID:
      if (value == null) {
        unsetWaitToLineId();
      } else {
        this.waitToLineId = (Integer) value;
        setWaitToLineIdIsSet(true);
      }
      break;

    case WAIT_AT_STOP_ID:
      if (value == null) {
        unsetWaitAtStopId();
      } else {
        this.waitAtStopId = (Integer) value;
        setWaitAtStopIdIsSet(true);
      }
      break;

    case DEPART_ON_STOP_ID:
      if (value == null) {
        unsetDepartOnStopId();
      } else {
        this.departOnStopId = (Integer) value;
        setDepartOnStopIdIsSet(true);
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

    case METRO_ID:
      if (value == null) {
        unsetMetroId();
      } else {
        this.metroId = (Integer) value;
        setMetroIdIsSet(true);
      }
      break;

    // No null branch is needed because serviceAlert's set-state is its nullness, so assigning null
    // unsets it.
    case SERVICE_ALERT:
      this.serviceAlert = (com.telmezo.cytadex.protocol.dordeNex.MVLineAlertDigest) value;
      break;

    }
  }

  /**
   * Primitives come back autoboxed and are returned whether or not their bit is set, e.g. 0 for
   * metroId after clear(); a null field argument fails in the switch with a NullPointerException.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case TIME:
      return time;

    case WAIT_TO_LINE_ID:
      return waitToLineId;

    case WAIT_AT_STOP_ID:
      return waitAtStopId;

    case DEPART_ON_STOP_ID:
      return departOnStopId;

    case FUTURE_DEPARTURE_TIMES:
      return futureDepartureTimes;

    case WAIT_ON_VEHICLE:
      return waitOnVehicle;

    case METRO_ID:
      return metroId;

    case SERVICE_ALERT:
      return serviceAlert;

    }
    // Reached only if the switch does not return, which none of the eight constants allows.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Rejects a null field explicitly instead of letting the switch throw.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case TIME:
      return isSetTime();
    case WAIT_TO_LINE_ID:
      return isSetWaitToLineId();
    case WAIT_AT_STOP_ID:
      return isSetWaitAtStopId();
    case DEPART_ON_STOP_ID:
      return isSetDepartOnStopId();
    case FUTURE_DEPARTURE_TIMES:
      return isSetFutureDepartureTimes();
    case WAIT_ON_VEHICLE:
      return isSetWaitOnVehicle();
    case METRO_ID:
      return isSetMetroId();
    case SERVICE_ALERT:
      return isSetServiceAlert();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to findByThriftId, so unknown ids give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Accepts only MVWaitToLineLeg instances and hands them to the typed overload; anything else
    // is unequal.
    if (that == null)
      return false;
    if (that instanceof MVWaitToLineLeg)
      return this.equals((MVWaitToLineLeg) that);
    return false;
  }

  /**
   * Compares field by field in id order and stops at the first difference; object fields must be
   * both absent or both present and equal.
   */
  public boolean equals(MVWaitToLineLeg that) {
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

    // The presence flags for primitives are constant true, so the isset bits play no part: an
    // unset waitToLineId holding 0 equals a set one holding 0.
    boolean this_present_waitToLineId = true && true;
    boolean that_present_waitToLineId = true && true;
    if (this_present_waitToLineId || that_present_waitToLineId) {
      if (!(this_present_waitToLineId && that_present_waitToLineId))
        return false;
      if (this.waitToLineId != that.waitToLineId)
        return false;
    }

    boolean this_present_waitAtStopId = true && true;
    boolean that_present_waitAtStopId = true && true;
    if (this_present_waitAtStopId || that_present_waitAtStopId) {
      if (!(this_present_waitAtStopId && that_present_waitAtStopId))
        return false;
      if (this.waitAtStopId != that.waitAtStopId)
        return false;
    }

    boolean this_present_departOnStopId = true && true;
    boolean that_present_departOnStopId = true && true;
    if (this_present_departOnStopId || that_present_departOnStopId) {
      if (!(this_present_departOnStopId && that_present_departOnStopId))
        return false;
      if (this.departOnStopId != that.departOnStopId)
        return false;
    }

    // As with time, one side null and the other not makes the objects unequal before equals is
    // called, which keeps the call away from a null receiver.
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

    boolean this_present_metroId = true && true;
    boolean that_present_metroId = true && true;
    if (this_present_metroId || that_present_metroId) {
      if (!(this_present_metroId && that_present_metroId))
        return false;
      if (this.metroId != that.metroId)
        return false;
    }

    // The optional alert takes part in equality only through the same both-present-or-both-absent
    // rule.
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
    // Appends a presence flag and then the value for each field in the same order as equals;
    // primitives always contribute their value, so objects equal under equals produce the same
    // hash.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_time = true && (isSetTime());
    builder.append(present_time);
    if (present_time)
      builder.append(time);

    boolean present_waitToLineId = true && true;
    builder.append(present_waitToLineId);
    if (present_waitToLineId)
      builder.append(waitToLineId);

    boolean present_waitAtStopId = true && true;
    builder.append(present_waitAtStopId);
    if (present_waitAtStopId)
      builder.append(waitAtStopId);

    boolean present_departOnStopId = true && true;
    builder.append(present_departOnStopId);
    if (present_departOnStopId)
      builder.append(departOnStopId);

    boolean present_futureDepartureTimes = true && (isSetFutureDepartureTimes());
    builder.append(present_futureDepartureTimes);
    if (present_futureDepartureTimes)
      builder.append(futureDepartureTimes);

    boolean present_waitOnVehicle = true && true;
    builder.append(present_waitOnVehicle);
    if (present_waitOnVehicle)
      builder.append(waitOnVehicle);

    boolean present_metroId = true && true;
    builder.append(present_metroId);
    if (present_metroId)
      builder.append(metroId);

    boolean present_serviceAlert = true && (isSetServiceAlert());
    builder.append(present_serviceAlert);
    if (present_serviceAlert)
      builder.append(serviceAlert);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The argument is cast without a check, so a non-MVWaitToLineLeg argument throws
    // ClassCastException and a null one NullPointerException at the getClass call.
    MVWaitToLineLeg other = (MVWaitToLineLeg) o;
    // When a subclass is compared with this class, the fully qualified class names decide the
    // order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order, set-ness is compared first and an unset field orders before a
    // set one because false precedes true; only when both are set are the values compared.
    // Example: if this has no time and other has one, the result is negative whatever the
    // remaining fields hold.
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
    lastComparison = Boolean.valueOf(isSetWaitAtStopId()).compareTo(other.isSetWaitAtStopId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWaitAtStopId()) {
      lastComparison = TBaseHelper.compareTo(this.waitAtStopId, other.waitAtStopId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDepartOnStopId()).compareTo(other.isSetDepartOnStopId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDepartOnStopId()) {
      lastComparison = TBaseHelper.compareTo(this.departOnStopId, other.departOnStopId);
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
      // TBaseHelper compares booleans with false ordered before true.
      lastComparison = TBaseHelper.compareTo(this.waitOnVehicle, other.waitOnVehicle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMetroId()).compareTo(other.isSetMetroId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetroId()) {
      lastComparison = TBaseHelper.compareTo(this.metroId, other.metroId);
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
    // Reached only when every field matched in both presence and value.
    return 0;
  }

  /**
   * Picks the scheme that matches the protocol and fills this instance from it; the schemes map
   * explains what happens for an unregistered scheme.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Serializes through the scheme matching the protocol, which decides the layout.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Builds "MVWaitToLineLeg(name:value, ...)"; the first flag drives the comma separators, null
    // struct fields print as null, and primitives print their current values even when unset.
    StringBuilder sb = new StringBuilder("MVWaitToLineLeg(");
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
    sb.append("waitAtStopId:");
    sb.append(this.waitAtStopId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("departOnStopId:");
    sb.append(this.departOnStopId);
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
    if (!first) sb.append(", ");
    sb.append("metroId:");
    sb.append(this.metroId);
    first = false;
    // The alert appears only when set, so an instance without one ends right after metroId.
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
   * Only recurses into time and futureDepartureTimes when they are non-null; as written, no field
   * of this struct is rejected for being absent.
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

  /**
   * Java serialization stores this object as compact-protocol bytes, and any TException is
   * rethrown as an IOException so it fits the serialization contract.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirrors writeObject: reads compact-protocol bytes and wraps a TException in an IOException.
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
   * Hands out a new scheme object on each call, so no state is shared between reads or writes.
   */
  private static class MVWaitToLineLegStandardSchemeFactory implements SchemeFactory {
    public MVWaitToLineLegStandardScheme getScheme() {
      return new MVWaitToLineLegStandardScheme();
    }
  }

  private static class MVWaitToLineLegStandardScheme extends StandardScheme<MVWaitToLineLeg> {

    /**
     * Reads field headers until the STOP marker, so fields may arrive in any order and absent
     * fields keep whatever this instance already held.
     */
    public void read(TProtocol iprot, MVWaitToLineLeg struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        // Each case checks the wire type against the expected one; on a mismatch the value is
        // skipped and the field keeps its previous value and isset bit.
        switch (schemeField.id) {
          case 1: // TIME
            if (schemeField.type == 12) {
              // A new MVTime is created and filled here, so a previously held time is replaced
              // rather than reused.
              struct.time = new MVTime();
              struct.time.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // WAIT_TO_LINE_ID
            if (schemeField.type == 8) {
              struct.waitToLineId = iprot.readI32();
              struct.setWaitToLineIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // WAIT_AT_STOP_ID
            if (schemeField.type == 8) {
              struct.waitAtStopId = iprot.readI32();
              struct.setWaitAtStopIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // DEPART_ON_STOP_ID
            if (schemeField.type == 8) {
              struct.departOnStopId = iprot.readI32();
              struct.setDepartOnStopIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // FUTURE_DEPARTURE_TIMES
            if (schemeField.type == 12) {
              struct.futureDepartureTimes = new MVWaitToLineLegDepartureTimes();
              struct.futureDepartureTimes.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // WAIT_ON_VEHICLE
            if (schemeField.type == 2) {
              struct.waitOnVehicle = iprot.readBool();
              struct.setWaitOnVehicleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // METRO_ID
            if (schemeField.type == 8) {
              struct.metroId = iprot.readI32();
              struct.setMetroIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // SERVICE_ALERT
            if (schemeField.type == 12) {
              struct.serviceAlert = new com.telmezo.cytadex.protocol.dordeNex.MVLineAlertDigest();
              struct.serviceAlert.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids this class does not know are skipped, so data carrying extra fields still reads.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, including skipped ones, to keep the protocol positioned at the
        // next header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Validates first so a nested struct that fails validation stops the write before any bytes go
     * out.
     */
    public void write(TProtocol oprot, MVWaitToLineLeg struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null object fields are left out entirely, so the reader leaves them null.
      if (struct.time != null) {
        oprot.writeFieldBegin(TIME_FIELD_DESC);
        struct.time.write(oprot);
        oprot.writeFieldEnd();
      }
      // Primitives are written unconditionally with their current value, even when their isset bit
      // is clear; a reader will then mark them set.
      oprot.writeFieldBegin(WAIT_TO_LINE_ID_FIELD_DESC);
      oprot.writeI32(struct.waitToLineId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(WAIT_AT_STOP_ID_FIELD_DESC);
      oprot.writeI32(struct.waitAtStopId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(DEPART_ON_STOP_ID_FIELD_DESC);
      oprot.writeI32(struct.departOnStopId);
      oprot.writeFieldEnd();
      if (struct.futureDepartureTimes != null) {
        oprot.writeFieldBegin(FUTURE_DEPARTURE_TIMES_FIELD_DESC);
        struct.futureDepartureTimes.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(WAIT_ON_VEHICLE_FIELD_DESC);
      oprot.writeBool(struct.waitOnVehicle);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(METRO_ID_FIELD_DESC);
      oprot.writeI32(struct.metroId);
      oprot.writeFieldEnd();
      // The optional alert follows the same rule as the other structs: written only when non-null.
      if (struct.serviceAlert != null) {
        oprot.writeFieldBegin(SERVICE_ALERT_FIELD_DESC);
        struct.serviceAlert.write(oprot);
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's loop; without it the reader would keep consuming
      // bytes as field headers.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * As with the standard factory, each call yields a new scheme.
   */
  private static class MVWaitToLineLegTupleSchemeFactory implements SchemeFactory {
    public MVWaitToLineLegTupleScheme getScheme() {
      return new MVWaitToLineLegTupleScheme();
    }
  }

  /**
   * Writes no field ids or types per value, only an 8-bit presence mask in field-id order followed
   * by the present values in that same order, so writer and reader must agree on the exact field
   * list and order.
   */
  private static class MVWaitToLineLegTupleScheme extends TupleScheme<MVWaitToLineLeg> {

    @Override
    public void write(TProtocol prot, MVWaitToLineLeg struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i + 1; for primitives the isset bit decides, for
      // structs non-nullness. Example: with only time and metroId present, bits 0 and 6 are set
      // and the body holds the time struct followed by one i32.
      BitSet optionals = new BitSet();
      if (struct.isSetTime()) {
        optionals.set(0);
      }
      if (struct.isSetWaitToLineId()) {
        optionals.set(1);
      }
      if (struct.isSetWaitAtStopId()) {
        optionals.set(2);
      }
      if (struct.isSetDepartOnStopId()) {
        optionals.set(3);
      }
      if (struct.isSetFutureDepartureTimes()) {
        optionals.set(4);
      }
      if (struct.isSetWaitOnVehicle()) {
        optionals.set(5);
      }
      if (struct.isSetMetroId()) {
        optionals.set(6);
      }
      if (struct.isSetServiceAlert()) {
        optionals.set(7);
      }
      // The width of 8 has to equal the number of fields and the width passed to readBitSet.
      oprot.writeBitSet(optionals, 8);
      // Values follow in the same order as the mask bits; writing them in any other order would
      // misalign the reader.
      if (struct.isSetTime()) {
        struct.time.write(oprot);
      }
      if (struct.isSetWaitToLineId()) {
        oprot.writeI32(struct.waitToLineId);
      }
      if (struct.isSetWaitAtStopId()) {
        oprot.writeI32(struct.waitAtStopId);
      }
      if (struct.isSetDepartOnStopId()) {
        oprot.writeI32(struct.departOnStopId);
      }
      if (struct.isSetFutureDepartureTimes()) {
        struct.futureDepartureTimes.write(oprot);
      }
      if (struct.isSetWaitOnVehicle()) {
        oprot.writeBool(struct.waitOnVehicle);
      }
      if (struct.isSetMetroId()) {
        oprot.writeI32(struct.metroId);
      }
      if (struct.isSetServiceAlert()) {
        struct.serviceAlert.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVWaitToLineLeg struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 8-bit mask, then only the flagged values in bit order; unflagged fields
      // keep their prior values, and unlike the standard reader no validate call follows.
      BitSet incoming = iprot.readBitSet(8);
      if (incoming.get(0)) {
        struct.time = new MVTime();
        struct.time.read(iprot);
      }
      if (incoming.get(1)) {
        struct.waitToLineId = iprot.readI32();
        struct.setWaitToLineIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.waitAtStopId = iprot.readI32();
        struct.setWaitAtStopIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.departOnStopId = iprot.readI32();
        struct.setDepartOnStopIdIsSet(true);
      }
      if (incoming.get(4)) {
        struct.futureDepartureTimes = new MVWaitToLineLegDepartureTimes();
        struct.futureDepartureTimes.read(iprot);
      }
      if (incoming.get(5)) {
        struct.waitOnVehicle = iprot.readBool();
        struct.setWaitOnVehicleIsSet(true);
      }
      if (incoming.get(6)) {
        struct.metroId = iprot.readI32();
        struct.setMetroIdIsSet(true);
      }
      // The alert is last in both mask and body, matching its id of 8.
      if (incoming.get(7)) {
        struct.serviceAlert = new com.telmezo.cytadex.protocol.dordeNex.MVLineAlertDigest();
        struct.serviceAlert.read(iprot);
      }
    }
  }
}
