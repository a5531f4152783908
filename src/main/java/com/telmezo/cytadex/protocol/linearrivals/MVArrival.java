/*
 * Holds one arrival record as a Thrift struct whose seventeen fields are all optional, and
 * converts it to and from Thrift protocols. The ten primitive fields record whether they are set
 * in bits of __isset_bitfield, while the seven enum, struct and string fields count as set when
 * non-null. Every equals, hashCode, compareTo, toString and write path checks those set flags
 * rather than the raw values. read and write look up a scheme in the static schemes map by the
 * protocol's scheme class: the standard scheme writes tagged fields and skips unknown ones, and
 * the tuple scheme writes a 17-bit presence mask followed by bare values. Java serialization runs
 * through the compact protocol.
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
import org.apache.thrift.meta_data.EnumMetaData;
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
 * One arrival of a line at a stop: its scheduled time, trip, pattern and place in it, and optionally its status,
 * statistical and real-time times, certainty, the vehicle, traffic, embarkation and platform.
 */
public class MVArrival implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name that the standard scheme passes to writeStructBegin; the tuple scheme never writes
   * it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVArrival");
  /**
   * Each descriptor pairs a field name with its Thrift type code and field id. The codes follow
   * TType: 10 is I64, 8 is I32 (enums also travel as I32), 2 is BOOL, 12 is STRUCT and 11 is
   * STRING. The standard scheme writes these ids, and its reader matches on the same numbers, so
   * changing an id or a type breaks exchange with any peer that still uses the old values.
   */
  public static final TField STATIC_ETD_UTC_FIELD_DESC = new TField("staticEtdUTC", (byte) 10, (short) 1);
  public static final TField TRIP_ID_FIELD_DESC = new TField("tripId", (byte) 10, (short) 2);
  public static final TField PATTERN_ID_FIELD_DESC = new TField("patternId", (byte) 8, (short) 3);
  public static final TField STOP_INDEX_FIELD_DESC = new TField("stopIndex", (byte) 8, (short) 4);
  public static final TField PATTERN_STOPS_SIZE_FIELD_DESC = new TField("patternStopsSize", (byte) 8, (short) 5);
  public static final TField STATUS_FIELD_DESC = new TField("status", (byte) 8, (short) 6);
  public static final TField STATISTICAL_ETD_UTC_FIELD_DESC = new TField("statisticalEtdUTC", (byte) 10, (short) 7);
  public static final TField RT_ETD_UTC_FIELD_DESC = new TField("rtEtdUTC", (byte) 10, (short) 8);
  public static final TField ARRIVAL_CERTAINTY_FIELD_DESC = new TField("arrivalCertainty", (byte) 8, (short) 9);
  public static final TField RT_DROP_IN_METRO_FIELD_DESC = new TField("rtDropInMetro", (byte) 2, (short) 10);
  public static final TField TRIP_SHAPE_ID_FIELD_DESC = new TField("tripShapeId", (byte) 8, (short) 11);
  public static final TField FREQUENCY_ID_FIELD_DESC = new TField("frequencyId", (byte) 8, (short) 12);
  /**
   * Nested struct fields use type 12; their contents are written and read by the nested class's
   * own write and read methods.
   */
  public static final TField VEHICLE_LOCATION_FIELD_DESC = new TField("vehicleLocation", (byte) 12, (short) 13);
  public static final TField VEHICLE_ATTRIBUTES_FIELD_DESC = new TField("vehicleAttributes", (byte) 12, (short) 14);
  public static final TField TRAFFIC_STATUS_FIELD_DESC = new TField("trafficStatus", (byte) 8, (short) 15);
  public static final TField STOP_EMBARKATION_FIELD_DESC = new TField("stopEmbarkation", (byte) 12, (short) 16);
  public static final TField PLATFORM_NAME_FIELD_DESC = new TField("platformName", (byte) 11, (short) 17);

  /**
   * Keyed by the scheme class that a protocol reports from getScheme(); read and write look their
   * scheme up here. Only the two entries added in the static block below exist, so a protocol that
   * reports any other scheme class finds no factory.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Each factory builds a new scheme object on every getScheme call, so no scheme carries state
    // from one read or write to the next.
    schemes.put(StandardScheme.class, new MVArrivalStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVArrivalTupleSchemeFactory());
  }

  /**
   * Primitive fields cannot hold null, so their presence lives in __isset_bitfield. Assigning one
   * of these public fields directly does not set its bit, and write then leaves the field out;
   * call the matching setXxxIsSet(true) after assigning, as the five-argument constructor does.
   */
  public long staticEtdUTC; // optional
  public long tripId; // optional
  public int patternId; // optional
  public int stopIndex; // optional
  public int patternStopsSize; // optional
  /**
   * Enum, struct and string fields count as set exactly when non-null: assigning null unsets them
   * and assigning any object sets them, with no bit involved.
   */
  public MVArrivalStatus2 status; // optional
  public long statisticalEtdUTC; // optional
  public long rtEtdUTC; // optional
  public MVArrivalCertainty arrivalCertainty; // optional
  /**
   * Because false is a valid value, only the bit can tell an explicit false from an absent field.
   */
  public boolean rtDropInMetro; // optional
  public int tripShapeId; // optional
  public int frequencyId; // optional
  public MVVehicleLocation vehicleLocation; // optional
  public MVArrivalVehicleAttributes vehicleAttributes; // optional
  public MVTrafficStatus trafficStatus; // optional
  public MVStopEmbarkation stopEmbarkation; // optional
  public String platformName; // optional

  /**
   * Maps each Thrift field id and name to a constant. The constants are declared in id order 1 to
   * 17, and the EnumMap in metaDataMap iterates in that same order.
   */
  public enum _Fields implements TFieldIdEnum {
    STATIC_ETD_UTC((short) 1, "staticEtdUTC"),
    TRIP_ID((short) 2, "tripId"),
    PATTERN_ID((short) 3, "patternId"),
    STOP_INDEX((short) 4, "stopIndex"),
    PATTERN_STOPS_SIZE((short) 5, "patternStopsSize"),
    STATUS((short) 6, "status"),
    STATISTICAL_ETD_UTC((short) 7, "statisticalEtdUTC"),
    RT_ETD_UTC((short) 8, "rtEtdUTC"),
    ARRIVAL_CERTAINTY((short) 9, "arrivalCertainty"),
    RT_DROP_IN_METRO((short) 10, "rtDropInMetro"),
    TRIP_SHAPE_ID((short) 11, "tripShapeId"),
    FREQUENCY_ID((short) 12, "frequencyId"),
    VEHICLE_LOCATION((short) 13, "vehicleLocation"),
    VEHICLE_ATTRIBUTES((short) 14, "vehicleAttributes"),
    TRAFFIC_STATUS((short) 15, "trafficStatus"),
    STOP_EMBARKATION((short) 16, "stopEmbarkation"),
    PLATFORM_NAME((short) 17, "platformName");

    /**
     * Filled in the static block below from every constant, keyed by the same names used in the
     * descriptors, so findByName returns null for any other string, including a name that differs
     * only in case.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Used by fieldForId. Returns null instead of throwing for ids outside 1..17, for instance 0
     * or 18.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // STATIC_ETD_UTC
          return STATIC_ETD_UTC;
        case 2: // TRIP_ID
          return TRIP_ID;
        case 3: // PATTERN_ID
          return PATTERN_ID;
        case 4: // STOP_INDEX
          return STOP_INDEX;
        case 5: // PATTERN_STOPS_SIZE
          return PATTERN_STOPS_SIZE;
        case 6: // STATUS
          return STATUS;
        case 7: // STATISTICAL_ETD_UTC
          return STATISTICAL_ETD_UTC;
        case 8: // RT_ETD_UTC
          return RT_ETD_UTC;
        case 9: // ARRIVAL_CERTAINTY
          return ARRIVAL_CERTAINTY;
        case 10: // RT_DROP_IN_METRO
          return RT_DROP_IN_METRO;
        case 11: // TRIP_SHAPE_ID
          return TRIP_SHAPE_ID;
        case 12: // FREQUENCY_ID
          return FREQUENCY_ID;
        case 13: // VEHICLE_LOCATION
          return VEHICLE_LOCATION;
        case 14: // VEHICLE_ATTRIBUTES
          return VEHICLE_ATTRIBUTES;
        case 15: // TRAFFIC_STATUS
          return TRAFFIC_STATUS;
        case 16: // STOP_EMBARKATION
          return STOP_EMBARKATION;
        case 17: // PLATFORM_NAME
          return PLATFORM_NAME;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, except that an unknown id such as 18 raises
     * IllegalArgumentException with a message built by MessageFormatter from the id.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    /**
     * _thriftId is the short id written on the wire, and _fieldName matches the descriptor name.
     */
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
  private static final int __STATICETDUTC_ISSET_ID = 0;
  /**
   * These are bit positions 0 to 9 in __isset_bitfield, one for each primitive field in field-id
   * order, with the object fields left out. They are not the Thrift ids: tripId (id 2) uses bit 1,
   * and rtDropInMetro (id 10) uses bit 7.
   */
  private static final int __TRIPID_ISSET_ID = 1;
  private static final int __PATTERNID_ISSET_ID = 2;
  private static final int __STOPINDEX_ISSET_ID = 3;
  private static final int __PATTERNSTOPSSIZE_ISSET_ID = 4;
  private static final int __STATISTICALETDUTC_ISSET_ID = 5;
  private static final int __RTETDUTC_ISSET_ID = 6;
  private static final int __RTDROPINMETRO_ISSET_ID = 7;
  private static final int __TRIPSHAPEID_ISSET_ID = 8;
  private static final int __FREQUENCYID_ISSET_ID = 9;
  /**
   * Holds the set flags of the ten primitive fields. A short has 16 bits, so six more primitive
   * fields would fit before a wider type is needed. The starting value 0 means every primitive
   * field is unset.
   */
  private short __isset_bitfield = 0;
  /**
   * Unmodifiable per-field metadata for reflective Thrift tooling. The requirement byte 2 is
   * TFieldRequirementType.OPTIONAL for all seventeen entries. Enum fields are described with type
   * 16 (ENUM) even though they travel as I32.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATIC_ETD_UTC, new FieldMetaData("staticEtdUTC", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.TRIP_ID, new FieldMetaData("tripId", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.PATTERN_ID, new FieldMetaData("patternId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.STOP_INDEX, new FieldMetaData("stopIndex", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.PATTERN_STOPS_SIZE, new FieldMetaData("patternStopsSize", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 2, new EnumMetaData((byte) 16, MVArrivalStatus2.class)));
    tmpMap.put(_Fields.STATISTICAL_ETD_UTC, new FieldMetaData("statisticalEtdUTC", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.RT_ETD_UTC, new FieldMetaData("rtEtdUTC", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.ARRIVAL_CERTAINTY, new FieldMetaData("arrivalCertainty", (byte) 2, new EnumMetaData((byte) 16, MVArrivalCertainty.class)));
    tmpMap.put(_Fields.RT_DROP_IN_METRO, new FieldMetaData("rtDropInMetro", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.TRIP_SHAPE_ID, new FieldMetaData("tripShapeId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.FREQUENCY_ID, new FieldMetaData("frequencyId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.VEHICLE_LOCATION, new FieldMetaData("vehicleLocation", (byte) 2, new StructMetaData((byte) 12, MVVehicleLocation.class)));
    tmpMap.put(_Fields.VEHICLE_ATTRIBUTES, new FieldMetaData("vehicleAttributes", (byte) 2, new StructMetaData((byte) 12, MVArrivalVehicleAttributes.class)));
    tmpMap.put(_Fields.TRAFFIC_STATUS, new FieldMetaData("trafficStatus", (byte) 2, new EnumMetaData((byte) 16, MVTrafficStatus.class)));
    tmpMap.put(_Fields.STOP_EMBARKATION, new FieldMetaData("stopEmbarkation", (byte) 2, new StructMetaData((byte) 12, MVStopEmbarkation.class)));
    tmpMap.put(_Fields.PLATFORM_NAME, new FieldMetaData("platformName", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in Thrift's global metadata registry under MVArrival.class, where
    // FieldMetaData.getStructMetaDataMap can find it; this happens when the class initializes.
    FieldMetaData.addStructMetaDataMap(MVArrival.class, metaDataMap);
  }

  /**
   * Leaves every field unset: the bitfield is 0 and every object field is null.
   */
  public MVArrival() {
  }

  /**
   * Sets the five leading fields and raises their bits; the other twelve fields stay unset. Both
   * the value and the flag are needed for write to include a field.
   */
  public MVArrival(
    long staticEtdUTC,
    long tripId,
    int patternId,
    int stopIndex,
    int patternStopsSize)
  {
    this();
    this.staticEtdUTC = staticEtdUTC;
    setStaticEtdUTCIsSet(true);
    this.tripId = tripId;
    setTripIdIsSet(true);
    this.patternId = patternId;
    setPatternIdIsSet(true);
    this.stopIndex = stopIndex;
    setStopIndexIsSet(true);
    this.patternStopsSize = patternStopsSize;
    setPatternStopsSizeIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVArrival(MVArrival other) {
    // Copying the bitfield gives the copy the same set flags. Primitive values are copied even
    // when unset, so the raw state matches as well. Enums and the String are shared because they
    // are immutable, while each of the three nested structs gets a new instance built by its own
    // copy constructor.
    __isset_bitfield = other.__isset_bitfield;
    this.staticEtdUTC = other.staticEtdUTC;
    this.tripId = other.tripId;
    this.patternId = other.patternId;
    this.stopIndex = other.stopIndex;
    this.patternStopsSize = other.patternStopsSize;
    if (other.isSetStatus()) {
      this.status = other.status;
    }
    this.statisticalEtdUTC = other.statisticalEtdUTC;
    this.rtEtdUTC = other.rtEtdUTC;
    if (other.isSetArrivalCertainty()) {
      this.arrivalCertainty = other.arrivalCertainty;
    }
    this.rtDropInMetro = other.rtDropInMetro;
    this.tripShapeId = other.tripShapeId;
    this.frequencyId = other.frequencyId;
    if (other.isSetVehicleLocation()) {
      this.vehicleLocation = new MVVehicleLocation(other.vehicleLocation);
    }
    if (other.isSetVehicleAttributes()) {
      this.vehicleAttributes = new MVArrivalVehicleAttributes(other.vehicleAttributes);
    }
    if (other.isSetTrafficStatus()) {
      this.trafficStatus = other.trafficStatus;
    }
    if (other.isSetStopEmbarkation()) {
      this.stopEmbarkation = new MVStopEmbarkation(other.stopEmbarkation);
    }
    if (other.isSetPlatformName()) {
      this.platformName = other.platformName;
    }
  }

  /**
   * Same result as the copy constructor; the copy holds no top-level nested struct instance in
   * common with this object.
   */
  public MVArrival deepCopy() {
    return new MVArrival(this);
  }

  /**
   * Puts the struct back into the state the no-argument constructor leaves: every bit cleared,
   * primitives set to 0 or false, and object fields null. Both flag and value are reset, so no old
   * raw values remain behind the cleared bits.
   */
  public void clear() {
    setStaticEtdUTCIsSet(false);
    this.staticEtdUTC = 0;
    setTripIdIsSet(false);
    this.tripId = 0;
    setPatternIdIsSet(false);
    this.patternId = 0;
    setStopIndexIsSet(false);
    this.stopIndex = 0;
    setPatternStopsSizeIsSet(false);
    this.patternStopsSize = 0;
    this.status = null;
    setStatisticalEtdUTCIsSet(false);
    this.statisticalEtdUTC = 0;
    setRtEtdUTCIsSet(false);
    this.rtEtdUTC = 0;
    this.arrivalCertainty = null;
    setRtDropInMetroIsSet(false);
    this.rtDropInMetro = false;
    setTripShapeIdIsSet(false);
    this.tripShapeId = 0;
    setFrequencyIdIsSet(false);
    this.frequencyId = 0;
    this.vehicleLocation = null;
    this.vehicleAttributes = null;
    this.trafficStatus = null;
    this.stopEmbarkation = null;
    this.platformName = null;
  }

  /**
   * Clears only the flag. staticEtdUTC keeps its old value, which getFieldValue still returns but
   * which equals, hashCode, compareTo, toString and write all ignore. The other primitive unset
   * methods below behave the same way.
   */
  public void unsetStaticEtdUTC() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATICETDUTC_ISSET_ID);
  }

  /** Returns true if field staticEtdUTC is set (has been assigned a value) and false otherwise */
  public boolean isSetStaticEtdUTC() {
    // testBit checks bit 0. For example, a bitfield of 3 has bits 0 and 1 set, which means
    // staticEtdUTC and tripId are present and every other primitive field is absent.
    return EncodingUtils.testBit(__isset_bitfield, __STATICETDUTC_ISSET_ID);
  }

  public void setStaticEtdUTCIsSet(boolean value) {
    // setBit sets the bit for true and clears it for false, then returns the new short. The result
    // must be assigned back because the short is passed by value.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATICETDUTC_ISSET_ID, value);
  }

  public void unsetTripId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TRIPID_ISSET_ID);
  }

  /** Returns true if field tripId is set (has been assigned a value) and false otherwise */
  public boolean isSetTripId() {
    // Checks bit 1, not bit 2: the bit positions are counted apart from the Thrift ids.
    return EncodingUtils.testBit(__isset_bitfield, __TRIPID_ISSET_ID);
  }

  public void setTripIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TRIPID_ISSET_ID, value);
  }

  public void unsetPatternId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PATTERNID_ISSET_ID);
  }

  /** Returns true if field patternId is set (has been assigned a value) and false otherwise */
  public boolean isSetPatternId() {
    return EncodingUtils.testBit(__isset_bitfield, __PATTERNID_ISSET_ID);
  }

  public void setPatternIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PATTERNID_ISSET_ID, value);
  }

  public void unsetStopIndex() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STOPINDEX_ISSET_ID);
  }

  /** Returns true if field stopIndex is set (has been assigned a value) and false otherwise */
  public boolean isSetStopIndex() {
    return EncodingUtils.testBit(__isset_bitfield, __STOPINDEX_ISSET_ID);
  }

  public void setStopIndexIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STOPINDEX_ISSET_ID, value);
  }

  public void unsetPatternStopsSize() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PATTERNSTOPSSIZE_ISSET_ID);
  }

  /** Returns true if field patternStopsSize is set (has been assigned a value) and false otherwise */
  public boolean isSetPatternStopsSize() {
    return EncodingUtils.testBit(__isset_bitfield, __PATTERNSTOPSSIZE_ISSET_ID);
  }

  public void setPatternStopsSizeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PATTERNSTOPSSIZE_ISSET_ID, value);
  }

  /**
   * For object fields the non-null reference is the flag, so unsetting throws the value away,
   * unlike the primitive unset methods, which keep it.
   */
  public void unsetStatus() {
    this.status = null;
  }

  /** Returns true if field status is set (has been assigned a value) and false otherwise */
  public boolean isSetStatus() {
    return this.status != null;
  }

  /**
   * Only false has an effect. Passing true cannot mark a null status as set, so a status can only
   * become set by assigning a non-null value. The scheme readers call this with true after
   * assigning, and that call changes nothing.
   */
  public void setStatusIsSet(boolean value) {
    if (!value) {
      this.status = null;
    }
  }

  public void unsetStatisticalEtdUTC() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATISTICALETDUTC_ISSET_ID);
  }

  /** Returns true if field statisticalEtdUTC is set (has been assigned a value) and false otherwise */
  public boolean isSetStatisticalEtdUTC() {
    return EncodingUtils.testBit(__isset_bitfield, __STATISTICALETDUTC_ISSET_ID);
  }

  public void setStatisticalEtdUTCIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATISTICALETDUTC_ISSET_ID, value);
  }

  public void unsetRtEtdUTC() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RTETDUTC_ISSET_ID);
  }

  /** Returns true if field rtEtdUTC is set (has been assigned a value) and false otherwise */
  public boolean isSetRtEtdUTC() {
    return EncodingUtils.testBit(__isset_bitfield, __RTETDUTC_ISSET_ID);
  }

  public void setRtEtdUTCIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RTETDUTC_ISSET_ID, value);
  }

  public void unsetArrivalCertainty() {
    this.arrivalCertainty = null;
  }

  /** Returns true if field arrivalCertainty is set (has been assigned a value) and false otherwise */
  public boolean isSetArrivalCertainty() {
    return this.arrivalCertainty != null;
  }

  public void setArrivalCertaintyIsSet(boolean value) {
    if (!value) {
      this.arrivalCertainty = null;
    }
  }

  /**
   * Clearing the bit leaves rtDropInMetro holding its last boolean; isSetRtDropInMetro is the only
   * way to tell absence from false.
   */
  public void unsetRtDropInMetro() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RTDROPINMETRO_ISSET_ID);
  }

  /** Returns true if field rtDropInMetro is set (has been assigned a value) and false otherwise */
  public boolean isSetRtDropInMetro() {
    return EncodingUtils.testBit(__isset_bitfield, __RTDROPINMETRO_ISSET_ID);
  }

  public void setRtDropInMetroIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RTDROPINMETRO_ISSET_ID, value);
  }

  public void unsetTripShapeId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TRIPSHAPEID_ISSET_ID);
  }

  /** Returns true if field tripShapeId is set (has been assigned a value) and false otherwise */
  public boolean isSetTripShapeId() {
    return EncodingUtils.testBit(__isset_bitfield, __TRIPSHAPEID_ISSET_ID);
  }

  public void setTripShapeIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TRIPSHAPEID_ISSET_ID, value);
  }

  public void unsetFrequencyId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FREQUENCYID_ISSET_ID);
  }

  /** Returns true if field frequencyId is set (has been assigned a value) and false otherwise */
  public boolean isSetFrequencyId() {
    return EncodingUtils.testBit(__isset_bitfield, __FREQUENCYID_ISSET_ID);
  }

  public void setFrequencyIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FREQUENCYID_ISSET_ID, value);
  }

  public void unsetVehicleLocation() {
    this.vehicleLocation = null;
  }

  /** Returns true if field vehicleLocation is set (has been assigned a value) and false otherwise */
  public boolean isSetVehicleLocation() {
    return this.vehicleLocation != null;
  }

  public void setVehicleLocationIsSet(boolean value) {
    if (!value) {
      this.vehicleLocation = null;
    }
  }

  public void unsetVehicleAttributes() {
    this.vehicleAttributes = null;
  }

  /** Returns true if field vehicleAttributes is set (has been assigned a value) and false otherwise */
  public boolean isSetVehicleAttributes() {
    return this.vehicleAttributes != null;
  }

  public void setVehicleAttributesIsSet(boolean value) {
    if (!value) {
      this.vehicleAttributes = null;
    }
  }

  public void unsetTrafficStatus() {
    this.trafficStatus = null;
  }

  /** Returns true if field trafficStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetTrafficStatus() {
    return this.trafficStatus != null;
  }

  public void setTrafficStatusIsSet(boolean value) {
    if (!value) {
      this.trafficStatus = null;
    }
  }

  public void unsetStopEmbarkation() {
    this.stopEmbarkation = null;
  }

  /** Returns true if field stopEmbarkation is set (has been assigned a value) and false otherwise */
  public boolean isSetStopEmbarkation() {
    return this.stopEmbarkation != null;
  }

  public void setStopEmbarkationIsSet(boolean value) {
    if (!value) {
      this.stopEmbarkation = null;
    }
  }

  public void unsetPlatformName() {
    this.platformName = null;
  }

  /** Returns true if field platformName is set (has been assigned a value) and false otherwise */
  public boolean isSetPlatformName() {
    return this.platformName != null;
  }

  public void setPlatformNameIsSet(boolean value) {
    if (!value) {
      this.platformName = null;
    }
  }

  /**
   * Generic setter keyed by _Fields. Null unsets the field; any other value is cast to the field's
   * wrapper or class type. For example, passing an Integer for STATIC_ETD_UTC throws
   * ClassCastException before anything changes. A TFieldIdEnum that is not a _Fields fails the
   * first cast, and a null field throws NullPointerException at the switch.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case STATIC_ETD_UTC:
      if (value == null) {
        unsetStaticEtdUTC();
      } else {
        // Unbox first, then raise the flag; each primitive case below repeats these two steps.
        this.staticEtdUTC = (Long) value;
        setStaticEtdUTCIsSet(true);
      }
      break;

    case TRIP_ID:
      if (value == null) {
        unsetTripId();
      } else {
        this.tripId = (Long) value;
        setTripIdIsSet(true);
      }
      break;

    case PATTERN_ID:
      if (value == null) {
        unsetPatternId();
      } else {
        this.patternId = (Integer) value;
        setPatternIdIsSet(true);
      }
      break;

    case STOP_INDEX:
      if (value == null) {
        unsetStopIndex();
      } else {
        this.stopIndex = (Integer) value;
        setStopIndexIsSet(true);
      }
      break;

    case PATTERN_STOPS_SIZE:
      if (value == null) {
        unsetPatternStopsSize();
      } else {
        this.patternStopsSize = (Integer) value;
        setPatternStopsSizeIsSet(true);
      }
      break;

    case STATUS:
      if (value == null) {
        unsetStatus();
      } else {
        // No flag call is needed here, because a non-null value already makes status set.
        this.status = (MVArrivalStatus2) value;
      }
      break;

    case STATISTICAL_ETD_UTC:
      if (value == null) {
        unsetStatisticalEtdUTC();
      } else {
        this.statisticalEtdUTC = (Long) value;
        setStatisticalEtdUTCIsSet(true);
      }
      break;

    case RT_ETD_UTC:
      if (value == null) {
        unsetRtEtdUTC();
      } else {
        this.rtEtdUTC = (Long) value;
        setRtEtdUTCIsSet(true);
      }
      break;

    case ARRIVAL_CERTAINTY:
      if (value == null) {
        unsetArrivalCertainty();
      } else {
        this.arrivalCertainty = (MVArrivalCertainty) value;
      }
      break;

    case RT_DROP_IN_METRO:
      if (value == null) {
        unsetRtDropInMetro();
      } else {
        this.rtDropInMetro = (Boolean) value;
        setRtDropInMetroIsSet(true);
      }
      break;

    case TRIP_SHAPE_ID:
      if (value == null) {
        unsetTripShapeId();
      } else {
        this.tripShapeId = (Integer) value;
        setTripShapeIdIsSet(true);
      }
      break;

    case FREQUENCY_ID:
      if (value == null) {
        unsetFrequencyId();
      } else {
        this.frequencyId = (Integer) value;
        setFrequencyIdIsSet(true);
      }
      break;

    case VEHICLE_LOCATION:
      if (value == null) {
        unsetVehicleLocation();
      } else {
        this.vehicleLocation = (MVVehicleLocation) value;
      }
      break;

    case VEHICLE_ATTRIBUTES:
      if (value == null) {
        unsetVehicleAttributes();
      } else {
        this.vehicleAttributes = (MVArrivalVehicleAttributes) value;
      }
      break;

    case TRAFFIC_STATUS:
      if (value == null) {
        unsetTrafficStatus();
      } else {
        this.trafficStatus = (MVTrafficStatus) value;
      }
      break;

    case STOP_EMBARKATION:
      if (value == null) {
        unsetStopEmbarkation();
      } else {
        this.stopEmbarkation = (MVStopEmbarkation) value;
      }
      break;

    case PLATFORM_NAME:
      if (value == null) {
        unsetPlatformName();
      } else {
        this.platformName = (String) value;
      }
      break;

    }
  }

  /**
   * Returns primitives boxed whatever their flags say, so an unset tripId reads as its last raw
   * value, which is 0 after construction or clear. Callers must check isSet first to tell absence
   * from zero. Object fields return null when unset.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case STATIC_ETD_UTC:
      return Long.valueOf(staticEtdUTC);

    case TRIP_ID:
      return Long.valueOf(tripId);

    case PATTERN_ID:
      return Integer.valueOf(patternId);

    case STOP_INDEX:
      return Integer.valueOf(stopIndex);

    case PATTERN_STOPS_SIZE:
      return Integer.valueOf(patternStopsSize);

    case STATUS:
      return status;

    case STATISTICAL_ETD_UTC:
      return Long.valueOf(statisticalEtdUTC);

    case RT_ETD_UTC:
      return Long.valueOf(rtEtdUTC);

    case ARRIVAL_CERTAINTY:
      return arrivalCertainty;

    case RT_DROP_IN_METRO:
      return Boolean.valueOf(rtDropInMetro);

    case TRIP_SHAPE_ID:
      return Integer.valueOf(tripShapeId);

    case FREQUENCY_ID:
      return Integer.valueOf(frequencyId);

    case VEHICLE_LOCATION:
      return vehicleLocation;

    case VEHICLE_ATTRIBUTES:
      return vehicleAttributes;

    case TRAFFIC_STATUS:
      return trafficStatus;

    case STOP_EMBARKATION:
      return stopEmbarkation;

    case PLATFORM_NAME:
      return platformName;

    }
    // Reached only if the switch matches no case. Since all seventeen constants are listed, a
    // _Fields argument never gets here.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Unlike getFieldValue and setFieldValue, this method rejects null up front with
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case STATIC_ETD_UTC:
      return isSetStaticEtdUTC();
    case TRIP_ID:
      return isSetTripId();
    case PATTERN_ID:
      return isSetPatternId();
    case STOP_INDEX:
      return isSetStopIndex();
    case PATTERN_STOPS_SIZE:
      return isSetPatternStopsSize();
    case STATUS:
      return isSetStatus();
    case STATISTICAL_ETD_UTC:
      return isSetStatisticalEtdUTC();
    case RT_ETD_UTC:
      return isSetRtEtdUTC();
    case ARRIVAL_CERTAINTY:
      return isSetArrivalCertainty();
    case RT_DROP_IN_METRO:
      return isSetRtDropInMetro();
    case TRIP_SHAPE_ID:
      return isSetTripShapeId();
    case FREQUENCY_ID:
      return isSetFrequencyId();
    case VEHICLE_LOCATION:
      return isSetVehicleLocation();
    case VEHICLE_ATTRIBUTES:
      return isSetVehicleAttributes();
    case TRAFFIC_STATUS:
      return isSetTrafficStatus();
    case STOP_EMBARKATION:
      return isSetStopEmbarkation();
    case PLATFORM_NAME:
      return isSetPlatformName();
    }
    throw new IllegalStateException();
  }

  /**
   * Returns null for unknown ids, in the same way as findByThriftId.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Delegates to the typed overload only for MVArrival instances, subclasses included; null or
    // any other type is unequal.
    if (that == null)
      return false;
    if (that instanceof MVArrival)
      return this.equals((MVArrival) that);
    return false;
  }

  /**
   * Compares field by field in id order. A field set on one side only makes the objects unequal, a
   * field unset on both sides is skipped whatever its raw value, and a field set on both sides
   * must match. For example, two arrivals with only tripId 7 set are equal even if one still holds
   * an old rtEtdUTC left behind by unsetRtEtdUTC.
   */
  public boolean equals(MVArrival that) {
    if (that == null)
      return false;

    boolean this_present_staticEtdUTC = true && this.isSetStaticEtdUTC();
    boolean that_present_staticEtdUTC = true && that.isSetStaticEtdUTC();
    if (this_present_staticEtdUTC || that_present_staticEtdUTC) {
      if (!(this_present_staticEtdUTC && that_present_staticEtdUTC))
        return false;
      if (this.staticEtdUTC != that.staticEtdUTC)
        return false;
    }

    boolean this_present_tripId = true && this.isSetTripId();
    boolean that_present_tripId = true && that.isSetTripId();
    if (this_present_tripId || that_present_tripId) {
      if (!(this_present_tripId && that_present_tripId))
        return false;
      if (this.tripId != that.tripId)
        return false;
    }

    boolean this_present_patternId = true && this.isSetPatternId();
    boolean that_present_patternId = true && that.isSetPatternId();
    if (this_present_patternId || that_present_patternId) {
      if (!(this_present_patternId && that_present_patternId))
        return false;
      if (this.patternId != that.patternId)
        return false;
    }

    boolean this_present_stopIndex = true && this.isSetStopIndex();
    boolean that_present_stopIndex = true && that.isSetStopIndex();
    if (this_present_stopIndex || that_present_stopIndex) {
      if (!(this_present_stopIndex && that_present_stopIndex))
        return false;
      if (this.stopIndex != that.stopIndex)
        return false;
    }

    boolean this_present_patternStopsSize = true && this.isSetPatternStopsSize();
    boolean that_present_patternStopsSize = true && that.isSetPatternStopsSize();
    if (this_present_patternStopsSize || that_present_patternStopsSize) {
      if (!(this_present_patternStopsSize && that_present_patternStopsSize))
        return false;
      if (this.patternStopsSize != that.patternStopsSize)
        return false;
    }

    boolean this_present_status = true && this.isSetStatus();
    boolean that_present_status = true && that.isSetStatus();
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      // Both sides reported status as set, so this.status is non-null and equals is called on an
      // enum constant.
      if (!this.status.equals(that.status))
        return false;
    }

    boolean this_present_statisticalEtdUTC = true && this.isSetStatisticalEtdUTC();
    boolean that_present_statisticalEtdUTC = true && that.isSetStatisticalEtdUTC();
    if (this_present_statisticalEtdUTC || that_present_statisticalEtdUTC) {
      if (!(this_present_statisticalEtdUTC && that_present_statisticalEtdUTC))
        return false;
      if (this.statisticalEtdUTC != that.statisticalEtdUTC)
        return false;
    }

    boolean this_present_rtEtdUTC = true && this.isSetRtEtdUTC();
    boolean that_present_rtEtdUTC = true && that.isSetRtEtdUTC();
    if (this_present_rtEtdUTC || that_present_rtEtdUTC) {
      if (!(this_present_rtEtdUTC && that_present_rtEtdUTC))
        return false;
      if (this.rtEtdUTC != that.rtEtdUTC)
        return false;
    }

    boolean this_present_arrivalCertainty = true && this.isSetArrivalCertainty();
    boolean that_present_arrivalCertainty = true && that.isSetArrivalCertainty();
    if (this_present_arrivalCertainty || that_present_arrivalCertainty) {
      if (!(this_present_arrivalCertainty && that_present_arrivalCertainty))
        return false;
      if (!this.arrivalCertainty.equals(that.arrivalCertainty))
        return false;
    }

    boolean this_present_rtDropInMetro = true && this.isSetRtDropInMetro();
    boolean that_present_rtDropInMetro = true && that.isSetRtDropInMetro();
    if (this_present_rtDropInMetro || that_present_rtDropInMetro) {
      if (!(this_present_rtDropInMetro && that_present_rtDropInMetro))
        return false;
      if (this.rtDropInMetro != that.rtDropInMetro)
        return false;
    }

    boolean this_present_tripShapeId = true && this.isSetTripShapeId();
    boolean that_present_tripShapeId = true && that.isSetTripShapeId();
    if (this_present_tripShapeId || that_present_tripShapeId) {
      if (!(this_present_tripShapeId && that_present_tripShapeId))
        return false;
      if (this.tripShapeId != that.tripShapeId)
        return false;
    }

    boolean this_present_frequencyId = true && this.isSetFrequencyId();
    boolean that_present_frequencyId = true && that.isSetFrequencyId();
    if (this_present_frequencyId || that_present_frequencyId) {
      if (!(this_present_frequencyId && that_present_frequencyId))
        return false;
      if (this.frequencyId != that.frequencyId)
        return false;
    }

    boolean this_present_vehicleLocation = true && this.isSetVehicleLocation();
    boolean that_present_vehicleLocation = true && that.isSetVehicleLocation();
    if (this_present_vehicleLocation || that_present_vehicleLocation) {
      if (!(this_present_vehicleLocation && that_present_vehicleLocation))
        return false;
      // Nested structs compare with their own equals method.
      if (!this.vehicleLocation.equals(that.vehicleLocation))
        return false;
    }

    boolean this_present_vehicleAttributes = true && this.isSetVehicleAttributes();
    boolean that_present_vehicleAttributes = true && that.isSetVehicleAttributes();
    if (this_present_vehicleAttributes || that_present_vehicleAttributes) {
      if (!(this_present_vehicleAttributes && that_present_vehicleAttributes))
        return false;
      if (!this.vehicleAttributes.equals(that.vehicleAttributes))
        return false;
    }

    boolean this_present_trafficStatus = true && this.isSetTrafficStatus();
    boolean that_present_trafficStatus = true && that.isSetTrafficStatus();
    if (this_present_trafficStatus || that_present_trafficStatus) {
      if (!(this_present_trafficStatus && that_present_trafficStatus))
        return false;
      if (!this.trafficStatus.equals(that.trafficStatus))
        return false;
    }

    boolean this_present_stopEmbarkation = true && this.isSetStopEmbarkation();
    boolean that_present_stopEmbarkation = true && that.isSetStopEmbarkation();
    if (this_present_stopEmbarkation || that_present_stopEmbarkation) {
      if (!(this_present_stopEmbarkation && that_present_stopEmbarkation))
        return false;
      if (!this.stopEmbarkation.equals(that.stopEmbarkation))
        return false;
    }

    boolean this_present_platformName = true && this.isSetPlatformName();
    boolean that_present_platformName = true && that.isSetPlatformName();
    if (this_present_platformName || that_present_platformName) {
      if (!(this_present_platformName && that_present_platformName))
        return false;
      // Set on both sides means both are non-null; Strings compare by content, case-sensitively.
      if (!this.platformName.equals(that.platformName))
        return false;
    }

    return true;
  }

  /**
   * For each field in id order, appends a presence flag and then the value only if the field is
   * set. An unset field therefore adds the same false whatever its raw value, which matches how
   * equals ignores unset fields. Enums contribute their getValue wire number rather than the enum
   * object.
   */
  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_staticEtdUTC = true && (isSetStaticEtdUTC());
    builder.append(present_staticEtdUTC);
    if (present_staticEtdUTC)
      builder.append(staticEtdUTC);

    // The flag goes in even when false, so a struct with only tripId set and one with only
    // patternId set feed the builder different flag sequences.
    boolean present_tripId = true && (isSetTripId());
    builder.append(present_tripId);
    if (present_tripId)
      builder.append(tripId);

    boolean present_patternId = true && (isSetPatternId());
    builder.append(present_patternId);
    if (present_patternId)
      builder.append(patternId);

    boolean present_stopIndex = true && (isSetStopIndex());
    builder.append(present_stopIndex);
    if (present_stopIndex)
      builder.append(stopIndex);

    boolean present_patternStopsSize = true && (isSetPatternStopsSize());
    builder.append(present_patternStopsSize);
    if (present_patternStopsSize)
      builder.append(patternStopsSize);

    boolean present_status = true && (isSetStatus());
    builder.append(present_status);
    if (present_status)
      builder.append(status.getValue());

    boolean present_statisticalEtdUTC = true && (isSetStatisticalEtdUTC());
    builder.append(present_statisticalEtdUTC);
    if (present_statisticalEtdUTC)
      builder.append(statisticalEtdUTC);

    boolean present_rtEtdUTC = true && (isSetRtEtdUTC());
    builder.append(present_rtEtdUTC);
    if (present_rtEtdUTC)
      builder.append(rtEtdUTC);

    boolean present_arrivalCertainty = true && (isSetArrivalCertainty());
    builder.append(present_arrivalCertainty);
    if (present_arrivalCertainty)
      builder.append(arrivalCertainty.getValue());

    boolean present_rtDropInMetro = true && (isSetRtDropInMetro());
    builder.append(present_rtDropInMetro);
    if (present_rtDropInMetro)
      builder.append(rtDropInMetro);

    boolean present_tripShapeId = true && (isSetTripShapeId());
    builder.append(present_tripShapeId);
    if (present_tripShapeId)
      builder.append(tripShapeId);

    boolean present_frequencyId = true && (isSetFrequencyId());
    builder.append(present_frequencyId);
    if (present_frequencyId)
      builder.append(frequencyId);

    boolean present_vehicleLocation = true && (isSetVehicleLocation());
    builder.append(present_vehicleLocation);
    if (present_vehicleLocation)
      builder.append(vehicleLocation);

    boolean present_vehicleAttributes = true && (isSetVehicleAttributes());
    builder.append(present_vehicleAttributes);
    if (present_vehicleAttributes)
      builder.append(vehicleAttributes);

    boolean present_trafficStatus = true && (isSetTrafficStatus());
    builder.append(present_trafficStatus);
    if (present_trafficStatus)
      builder.append(trafficStatus.getValue());

    boolean present_stopEmbarkation = true && (isSetStopEmbarkation());
    builder.append(present_stopEmbarkation);
    if (present_stopEmbarkation)
      builder.append(stopEmbarkation);

    boolean present_platformName = true && (isSetPlatformName());
    builder.append(present_platformName);
    if (present_platformName)
      builder.append(platformName);

    return builder.hash;
  }

  /**
   * Orders by fields in id order and returns at the first difference. For each field, an unset
   * side sorts before a set side (Boolean false before true), and two set values compare through
   * TBaseHelper. If this has staticEtdUTC 100 and other has 200, the result is negative and no
   * later field is looked at; if both lack staticEtdUTC, comparison moves on to tripId.
   */
  @Override
  public int compareTo(Object o) {
    // The cast comes first, so an argument that is not an MVArrival throws ClassCastException. The
    // class check after it orders instances of different subclasses by class name.
    MVArrival other = (MVArrival) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean.valueOf(false).compareTo(true) is negative, so when only other has staticEtdUTC,
    // this sorts first.
    lastComparison = Boolean.valueOf(isSetStaticEtdUTC()).compareTo(other.isSetStaticEtdUTC());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStaticEtdUTC()) {
      lastComparison = TBaseHelper.compareTo(this.staticEtdUTC, other.staticEtdUTC);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTripId()).compareTo(other.isSetTripId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTripId()) {
      lastComparison = TBaseHelper.compareTo(this.tripId, other.tripId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPatternId()).compareTo(other.isSetPatternId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPatternId()) {
      lastComparison = TBaseHelper.compareTo(this.patternId, other.patternId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStopIndex()).compareTo(other.isSetStopIndex());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStopIndex()) {
      lastComparison = TBaseHelper.compareTo(this.stopIndex, other.stopIndex);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPatternStopsSize()).compareTo(other.isSetPatternStopsSize());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPatternStopsSize()) {
      lastComparison = TBaseHelper.compareTo(this.patternStopsSize, other.patternStopsSize);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      lastComparison = TBaseHelper.compareTo(this.status, other.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStatisticalEtdUTC()).compareTo(other.isSetStatisticalEtdUTC());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatisticalEtdUTC()) {
      lastComparison = TBaseHelper.compareTo(this.statisticalEtdUTC, other.statisticalEtdUTC);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRtEtdUTC()).compareTo(other.isSetRtEtdUTC());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRtEtdUTC()) {
      lastComparison = TBaseHelper.compareTo(this.rtEtdUTC, other.rtEtdUTC);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetArrivalCertainty()).compareTo(other.isSetArrivalCertainty());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArrivalCertainty()) {
      lastComparison = TBaseHelper.compareTo(this.arrivalCertainty, other.arrivalCertainty);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRtDropInMetro()).compareTo(other.isSetRtDropInMetro());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRtDropInMetro()) {
      lastComparison = TBaseHelper.compareTo(this.rtDropInMetro, other.rtDropInMetro);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTripShapeId()).compareTo(other.isSetTripShapeId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTripShapeId()) {
      lastComparison = TBaseHelper.compareTo(this.tripShapeId, other.tripShapeId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFrequencyId()).compareTo(other.isSetFrequencyId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFrequencyId()) {
      lastComparison = TBaseHelper.compareTo(this.frequencyId, other.frequencyId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVehicleLocation()).compareTo(other.isSetVehicleLocation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVehicleLocation()) {
      lastComparison = TBaseHelper.compareTo(this.vehicleLocation, other.vehicleLocation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVehicleAttributes()).compareTo(other.isSetVehicleAttributes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVehicleAttributes()) {
      lastComparison = TBaseHelper.compareTo(this.vehicleAttributes, other.vehicleAttributes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTrafficStatus()).compareTo(other.isSetTrafficStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTrafficStatus()) {
      lastComparison = TBaseHelper.compareTo(this.trafficStatus, other.trafficStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStopEmbarkation()).compareTo(other.isSetStopEmbarkation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStopEmbarkation()) {
      lastComparison = TBaseHelper.compareTo(this.stopEmbarkation, other.stopEmbarkation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // The last field; reaching 0 after it means every flag and every set value matched.
    lastComparison = Boolean.valueOf(isSetPlatformName()).compareTo(other.isSetPlatformName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlatformName()) {
      lastComparison = TBaseHelper.compareTo(this.platformName, other.platformName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Picks the scheme by the class that iprot.getScheme() returns: StandardScheme for tagged
   * protocols such as binary or compact, and TupleScheme for TTupleProtocol. The data is read into
   * this object in place, without clearing it first.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Dispatches the same way as read; the chosen scheme decides whether field headers are written.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only set fields, in id order, separated by a comma and a space. For example, with tripId
   * 5 and platformName "A" set it gives MVArrival(tripId:5, platformName:A), and with nothing set
   * it gives MVArrival().
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVArrival(");
    // first suppresses the separator before the first printed field, whichever field that turns
    // out to be.
    boolean first = true;

    if (isSetStaticEtdUTC()) {
      if (!first) sb.append(", ");
      sb.append("staticEtdUTC:");
      sb.append(this.staticEtdUTC);
      first = false;
    }
    if (isSetTripId()) {
      if (!first) sb.append(", ");
      sb.append("tripId:");
      sb.append(this.tripId);
      first = false;
    }
    if (isSetPatternId()) {
      if (!first) sb.append(", ");
      sb.append("patternId:");
      sb.append(this.patternId);
      first = false;
    }
    if (isSetStopIndex()) {
      if (!first) sb.append(", ");
      sb.append("stopIndex:");
      sb.append(this.stopIndex);
      first = false;
    }
    if (isSetPatternStopsSize()) {
      if (!first) sb.append(", ");
      sb.append("patternStopsSize:");
      sb.append(this.patternStopsSize);
      first = false;
    }
    if (isSetStatus()) {
      if (!first) sb.append(", ");
      sb.append("status:");
      if (this.status == null) {
        sb.append("null");
      } else {
        sb.append(this.status);
      }
      first = false;
    }
    if (isSetStatisticalEtdUTC()) {
      if (!first) sb.append(", ");
      sb.append("statisticalEtdUTC:");
      sb.append(this.statisticalEtdUTC);
      first = false;
    }
    if (isSetRtEtdUTC()) {
      if (!first) sb.append(", ");
      sb.append("rtEtdUTC:");
      sb.append(this.rtEtdUTC);
      first = false;
    }
    if (isSetArrivalCertainty()) {
      if (!first) sb.append(", ");
      sb.append("arrivalCertainty:");
      if (this.arrivalCertainty == null) {
        sb.append("null");
      } else {
        sb.append(this.arrivalCertainty);
      }
      first = false;
    }
    if (isSetRtDropInMetro()) {
      if (!first) sb.append(", ");
      sb.append("rtDropInMetro:");
      sb.append(this.rtDropInMetro);
      first = false;
    }
    if (isSetTripShapeId()) {
      if (!first) sb.append(", ");
      sb.append("tripShapeId:");
      sb.append(this.tripShapeId);
      first = false;
    }
    if (isSetFrequencyId()) {
      if (!first) sb.append(", ");
      sb.append("frequencyId:");
      sb.append(this.frequencyId);
      first = false;
    }
    if (isSetVehicleLocation()) {
      if (!first) sb.append(", ");
      sb.append("vehicleLocation:");
      if (this.vehicleLocation == null) {
        sb.append("null");
      } else {
        sb.append(this.vehicleLocation);
      }
      first = false;
    }
    if (isSetVehicleAttributes()) {
      if (!first) sb.append(", ");
      sb.append("vehicleAttributes:");
      if (this.vehicleAttributes == null) {
        sb.append("null");
      } else {
        sb.append(this.vehicleAttributes);
      }
      first = false;
    }
    if (isSetTrafficStatus()) {
      if (!first) sb.append(", ");
      sb.append("trafficStatus:");
      if (this.trafficStatus == null) {
        sb.append("null");
      } else {
        sb.append(this.trafficStatus);
      }
      first = false;
    }
    if (isSetStopEmbarkation()) {
      if (!first) sb.append(", ");
      sb.append("stopEmbarkation:");
      if (this.stopEmbarkation == null) {
        sb.append("null");
      } else {
        sb.append(this.stopEmbarkation);
      }
      first = false;
    }
    if (isSetPlatformName()) {
      if (!first) sb.append(", ");
      sb.append("platformName:");
      if (this.platformName == null) {
        sb.append("null");
      } else {
        sb.append(this.platformName);
      }
      first = false;
    }
    // The closing parenthesis is added even when no field was printed.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Nothing to check, since no field is required. The standard scheme calls this after reading and
   * before writing; the tuple scheme never calls it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct with the compact protocol over the object stream. Any
   * TException is wrapped in IOException so the serialization API can report it.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back with the same compact protocol as writeObject, so both sides must share this field
   * layout; only the fields present in the stream become set.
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
   * Registered under StandardScheme.class, so read and write use it for any protocol that reports
   * that scheme.
   */
  private static class MVArrivalStandardSchemeFactory implements SchemeFactory {
    public MVArrivalStandardScheme getScheme() {
      return new MVArrivalStandardScheme();
    }
  }

  /**
   * Tagged format: each field travels with its type and id, so fields may arrive in any order and
   * unknown ones can be skipped.
   */
  private static class MVArrivalStandardScheme extends StandardScheme<MVArrival> {

    /**
     * Loops over field headers until a STOP header and dispatches on the id. A known id with an
     * unexpected type and any unknown id are both skipped with TProtocolUtil.skip, which keeps the
     * rest of the stream aligned. Fields missing from the stream keep whatever values struct
     * already held, since nothing is cleared first.
     */
    public void read(TProtocol iprot, MVArrival struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        // For example, a header with id 2 and type 10 fills tripId, while id 2 with type 8 is
        // skipped and tripId stays as it was.
        switch (schemeField.id) {
          case 1: // STATIC_ETD_UTC
            if (schemeField.type == 10) {
              struct.staticEtdUTC = iprot.readI64();
              struct.setStaticEtdUTCIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TRIP_ID
            if (schemeField.type == 10) {
              struct.tripId = iprot.readI64();
              struct.setTripIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PATTERN_ID
            if (schemeField.type == 8) {
              struct.patternId = iprot.readI32();
              struct.setPatternIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // STOP_INDEX
            if (schemeField.type == 8) {
              struct.stopIndex = iprot.readI32();
              struct.setStopIndexIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PATTERN_STOPS_SIZE
            if (schemeField.type == 8) {
              struct.patternStopsSize = iprot.readI32();
              struct.setPatternStopsSizeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // STATUS
            if (schemeField.type == 8) {
              // The enum is decoded through findByValue. setStatusIsSet(true) does nothing, so
              // status counts as set only if findByValue returned an instance.
              struct.status = MVArrivalStatus2.findByValue(iprot.readI32());
              struct.setStatusIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // STATISTICAL_ETD_UTC
            if (schemeField.type == 10) {
              struct.statisticalEtdUTC = iprot.readI64();
              struct.setStatisticalEtdUTCIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // RT_ETD_UTC
            if (schemeField.type == 10) {
              struct.rtEtdUTC = iprot.readI64();
              struct.setRtEtdUTCIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // ARRIVAL_CERTAINTY
            if (schemeField.type == 8) {
              // Same decoding rule as status: arrivalCertainty is set only when findByValue gives
              // a non-null constant.
              struct.arrivalCertainty = MVArrivalCertainty.findByValue(iprot.readI32());
              struct.setArrivalCertaintyIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // RT_DROP_IN_METRO
            if (schemeField.type == 2) {
              struct.rtDropInMetro = iprot.readBool();
              struct.setRtDropInMetroIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // TRIP_SHAPE_ID
            if (schemeField.type == 8) {
              struct.tripShapeId = iprot.readI32();
              struct.setTripShapeIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // FREQUENCY_ID
            if (schemeField.type == 8) {
              struct.frequencyId = iprot.readI32();
              struct.setFrequencyIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // VEHICLE_LOCATION
            if (schemeField.type == 12) {
              // A fresh nested struct is created and filled by its own read from the same
              // protocol, replacing any instance struct held before.
              struct.vehicleLocation = new MVVehicleLocation();
              struct.vehicleLocation.read(iprot);
              struct.setVehicleLocationIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // VEHICLE_ATTRIBUTES
            if (schemeField.type == 12) {
              struct.vehicleAttributes = new MVArrivalVehicleAttributes();
              struct.vehicleAttributes.read(iprot);
              struct.setVehicleAttributesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // TRAFFIC_STATUS
            if (schemeField.type == 8) {
              struct.trafficStatus = MVTrafficStatus.findByValue(iprot.readI32());
              struct.setTrafficStatusIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // STOP_EMBARKATION
            if (schemeField.type == 12) {
              struct.stopEmbarkation = new MVStopEmbarkation();
              struct.stopEmbarkation.read(iprot);
              struct.setStopEmbarkationIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // PLATFORM_NAME
            if (schemeField.type == 11) {
              struct.platformName = iprot.readString();
              struct.setPlatformNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Any id outside 1..17 is skipped whole, including a nested struct value, so the loop
            // resumes at the next header.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd closes every header, whether the value was read or skipped.
        iprot.readFieldEnd();
      }
      // Reached only after the STOP header has ended the loop.
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Writes only set fields, in id order, each as a header, a value and a field end, then a STOP
     * marker. A struct with nothing set produces just struct begin, STOP and struct end.
     */
    public void write(TProtocol oprot, MVArrival struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetStaticEtdUTC()) {
        oprot.writeFieldBegin(STATIC_ETD_UTC_FIELD_DESC);
        oprot.writeI64(struct.staticEtdUTC);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTripId()) {
        oprot.writeFieldBegin(TRIP_ID_FIELD_DESC);
        oprot.writeI64(struct.tripId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPatternId()) {
        oprot.writeFieldBegin(PATTERN_ID_FIELD_DESC);
        oprot.writeI32(struct.patternId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetStopIndex()) {
        oprot.writeFieldBegin(STOP_INDEX_FIELD_DESC);
        oprot.writeI32(struct.stopIndex);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPatternStopsSize()) {
        oprot.writeFieldBegin(PATTERN_STOPS_SIZE_FIELD_DESC);
        oprot.writeI32(struct.patternStopsSize);
        oprot.writeFieldEnd();
      }
      // Enums go out as their getValue number in an I32, matching the type 8 that the reader
      // expects for id 6.
      if (struct.status != null) {
        if (struct.isSetStatus()) {
          oprot.writeFieldBegin(STATUS_FIELD_DESC);
          oprot.writeI32(struct.status.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetStatisticalEtdUTC()) {
        oprot.writeFieldBegin(STATISTICAL_ETD_UTC_FIELD_DESC);
        oprot.writeI64(struct.statisticalEtdUTC);
        oprot.writeFieldEnd();
      }
      if (struct.isSetRtEtdUTC()) {
        oprot.writeFieldBegin(RT_ETD_UTC_FIELD_DESC);
        oprot.writeI64(struct.rtEtdUTC);
        oprot.writeFieldEnd();
      }
      if (struct.arrivalCertainty != null) {
        if (struct.isSetArrivalCertainty()) {
          oprot.writeFieldBegin(ARRIVAL_CERTAINTY_FIELD_DESC);
          oprot.writeI32(struct.arrivalCertainty.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetRtDropInMetro()) {
        oprot.writeFieldBegin(RT_DROP_IN_METRO_FIELD_DESC);
        oprot.writeBool(struct.rtDropInMetro);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTripShapeId()) {
        oprot.writeFieldBegin(TRIP_SHAPE_ID_FIELD_DESC);
        oprot.writeI32(struct.tripShapeId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetFrequencyId()) {
        oprot.writeFieldBegin(FREQUENCY_ID_FIELD_DESC);
        oprot.writeI32(struct.frequencyId);
        oprot.writeFieldEnd();
      }
      if (struct.vehicleLocation != null) {
        if (struct.isSetVehicleLocation()) {
          oprot.writeFieldBegin(VEHICLE_LOCATION_FIELD_DESC);
          // The nested struct writes its own fields and STOP inside this field's begin and end.
          struct.vehicleLocation.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.vehicleAttributes != null) {
        if (struct.isSetVehicleAttributes()) {
          oprot.writeFieldBegin(VEHICLE_ATTRIBUTES_FIELD_DESC);
          struct.vehicleAttributes.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.trafficStatus != null) {
        if (struct.isSetTrafficStatus()) {
          oprot.writeFieldBegin(TRAFFIC_STATUS_FIELD_DESC);
          oprot.writeI32(struct.trafficStatus.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.stopEmbarkation != null) {
        if (struct.isSetStopEmbarkation()) {
          oprot.writeFieldBegin(STOP_EMBARKATION_FIELD_DESC);
          struct.stopEmbarkation.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The String is written as Thrift type 11, which the reader's case 17 expects.
      if (struct.platformName != null) {
        if (struct.isSetPlatformName()) {
          oprot.writeFieldBegin(PLATFORM_NAME_FIELD_DESC);
          oprot.writeString(struct.platformName);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker ends the read loop; without it a reader would take the following bytes as
      // more fields.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Registered under TupleScheme.class, which is the scheme TTupleProtocol reports.
   */
  private static class MVArrivalTupleSchemeFactory implements SchemeFactory {
    public MVArrivalTupleScheme getScheme() {
      return new MVArrivalTupleScheme();
    }
  }

  /**
   * Untagged format: a 17-bit presence mask, then the values of set fields in id order with no ids
   * or types. Reader and writer must share the exact field list and order, because nothing in the
   * data names a field, and an unknown field cannot be skipped.
   */
  private static class MVArrivalTupleScheme extends TupleScheme<MVArrival> {

    @Override
    public void write(TProtocol prot, MVArrival struct) throws TException {
      // Only TTupleProtocol provides the writeBitSet and readBitSet calls used below.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i+1. For example, if tripId and platformName are set,
      // bits 1 and 16 are set and every other bit is clear.
      BitSet optionals = new BitSet();
      if (struct.isSetStaticEtdUTC()) {
        optionals.set(0);
      }
      if (struct.isSetTripId()) {
        optionals.set(1);
      }
      if (struct.isSetPatternId()) {
        optionals.set(2);
      }
      if (struct.isSetStopIndex()) {
        optionals.set(3);
      }
      if (struct.isSetPatternStopsSize()) {
        optionals.set(4);
      }
      if (struct.isSetStatus()) {
        optionals.set(5);
      }
      if (struct.isSetStatisticalEtdUTC()) {
        optionals.set(6);
      }
      if (struct.isSetRtEtdUTC()) {
        optionals.set(7);
      }
      if (struct.isSetArrivalCertainty()) {
        optionals.set(8);
      }
      if (struct.isSetRtDropInMetro()) {
        optionals.set(9);
      }
      if (struct.isSetTripShapeId()) {
        optionals.set(10);
      }
      if (struct.isSetFrequencyId()) {
        optionals.set(11);
      }
      if (struct.isSetVehicleLocation()) {
        optionals.set(12);
      }
      if (struct.isSetVehicleAttributes()) {
        optionals.set(13);
      }
      if (struct.isSetTrafficStatus()) {
        optionals.set(14);
      }
      if (struct.isSetStopEmbarkation()) {
        optionals.set(15);
      }
      if (struct.isSetPlatformName()) {
        optionals.set(16);
      }
      // Writes exactly 17 bits, matching readBitSet(17) on the reading side. The values follow, so
      // with bits 1 and 16 set the stream carries an I64 for tripId and then a string.
      oprot.writeBitSet(optionals, 17);
      if (struct.isSetStaticEtdUTC()) {
        oprot.writeI64(struct.staticEtdUTC);
      }
      if (struct.isSetTripId()) {
        oprot.writeI64(struct.tripId);
      }
      if (struct.isSetPatternId()) {
        oprot.writeI32(struct.patternId);
      }
      if (struct.isSetStopIndex()) {
        oprot.writeI32(struct.stopIndex);
      }
      if (struct.isSetPatternStopsSize()) {
        oprot.writeI32(struct.patternStopsSize);
      }
      if (struct.isSetStatus()) {
        oprot.writeI32(struct.status.getValue());
      }
      if (struct.isSetStatisticalEtdUTC()) {
        oprot.writeI64(struct.statisticalEtdUTC);
      }
      if (struct.isSetRtEtdUTC()) {
        oprot.writeI64(struct.rtEtdUTC);
      }
      if (struct.isSetArrivalCertainty()) {
        oprot.writeI32(struct.arrivalCertainty.getValue());
      }
      if (struct.isSetRtDropInMetro()) {
        oprot.writeBool(struct.rtDropInMetro);
      }
      if (struct.isSetTripShapeId()) {
        oprot.writeI32(struct.tripShapeId);
      }
      if (struct.isSetFrequencyId()) {
        oprot.writeI32(struct.frequencyId);
      }
      if (struct.isSetVehicleLocation()) {
        struct.vehicleLocation.write(oprot);
      }
      if (struct.isSetVehicleAttributes()) {
        struct.vehicleAttributes.write(oprot);
      }
      if (struct.isSetTrafficStatus()) {
        oprot.writeI32(struct.trafficStatus.getValue());
      }
      if (struct.isSetStopEmbarkation()) {
        struct.stopEmbarkation.write(oprot);
      }
      // platformName is the last value, so the stream ends right after it with no terminator.
      if (struct.isSetPlatformName()) {
        oprot.writeString(struct.platformName);
      }
    }

    @Override
    public void read(TProtocol prot, MVArrival struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the mask, then each flagged value in the order the writer used. Fields whose flag is
      // clear keep the struct's existing values and set state.
      BitSet incoming = iprot.readBitSet(17);
      if (incoming.get(0)) {
        struct.staticEtdUTC = iprot.readI64();
        struct.setStaticEtdUTCIsSet(true);
      }
      if (incoming.get(1)) {
        struct.tripId = iprot.readI64();
        struct.setTripIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.patternId = iprot.readI32();
        struct.setPatternIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.stopIndex = iprot.readI32();
        struct.setStopIndexIsSet(true);
      }
      if (incoming.get(4)) {
        struct.patternStopsSize = iprot.readI32();
        struct.setPatternStopsSizeIsSet(true);
      }
      if (incoming.get(5)) {
        // Same rule as in the standard reader: status is set only if findByValue returns non-null.
        struct.status = MVArrivalStatus2.findByValue(iprot.readI32());
        struct.setStatusIsSet(true);
      }
      if (incoming.get(6)) {
        struct.statisticalEtdUTC = iprot.readI64();
        struct.setStatisticalEtdUTCIsSet(true);
      }
      if (incoming.get(7)) {
        struct.rtEtdUTC = iprot.readI64();
        struct.setRtEtdUTCIsSet(true);
      }
      if (incoming.get(8)) {
        struct.arrivalCertainty = MVArrivalCertainty.findByValue(iprot.readI32());
        struct.setArrivalCertaintyIsSet(true);
      }
      if (incoming.get(9)) {
        struct.rtDropInMetro = iprot.readBool();
        struct.setRtDropInMetroIsSet(true);
      }
      if (incoming.get(10)) {
        struct.tripShapeId = iprot.readI32();
        struct.setTripShapeIdIsSet(true);
      }
      if (incoming.get(11)) {
        struct.frequencyId = iprot.readI32();
        struct.setFrequencyIdIsSet(true);
      }
      if (incoming.get(12)) {
        // The nested struct is read by its own read, passing the same TTupleProtocol.
        struct.vehicleLocation = new MVVehicleLocation();
        struct.vehicleLocation.read(iprot);
        struct.setVehicleLocationIsSet(true);
      }
      if (incoming.get(13)) {
        struct.vehicleAttributes = new MVArrivalVehicleAttributes();
        struct.vehicleAttributes.read(iprot);
        struct.setVehicleAttributesIsSet(true);
      }
      if (incoming.get(14)) {
        struct.trafficStatus = MVTrafficStatus.findByValue(iprot.readI32());
        struct.setTrafficStatusIsSet(true);
      }
      if (incoming.get(15)) {
        struct.stopEmbarkation = new MVStopEmbarkation();
        struct.stopEmbarkation.read(iprot);
        struct.setStopEmbarkationIsSet(true);
      }
      // Last flagged value; nothing follows it in the stream.
      if (incoming.get(16)) {
        struct.platformName = iprot.readString();
        struct.setPlatformNameIsSet(true);
      }
    }
  }
}
