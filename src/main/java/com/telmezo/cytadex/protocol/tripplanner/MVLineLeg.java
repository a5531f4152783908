/*
 * Holds one transit line leg as a Thrift struct with ten optional fields, and moves it to and from
 * Thrift protocols. Object-valued fields count as present when they are non-null. The three
 * primitive fields lineId, tripId and metroId keep their presence in bits of a shared byte, so
 * assigning one of them directly leaves it unset unless its bit is also set. read and write pick a
 * scheme by the protocol's scheme class: the standard scheme writes tagged fields ended by a stop
 * marker and skips unknown or mistyped ones, while the tuple scheme writes a ten-bit presence mask
 * and then the present values in fixed order. equals, hashCode, compareTo and toString all test
 * presence first, so unset fields are ignored whatever value they hold.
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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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
 * A ride on a transit line: its times, the line and the stops it passes (ids within the metro), its shape, and
 * optionally the trip, the fare of the leg, how each end was chosen, the platform to get off at and the metro.
 */
public class MVLineLeg implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme. The field descriptors below
   * pair each wire name with a Thrift type code and field id, and those ids must match the ids
   * used by the read switch and by _Fields.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVLineLeg");
  /**
   * Type code 12 is a nested struct. The descriptors below use 8 for a 32-bit int, 15 for a list,
   * 10 for a 64-bit int and 11 for a string; enum fields also use 8 because they are written as
   * their int value.
   */
  public static final TField TIME_FIELD_DESC = new TField("time", (byte) 12, (short) 1);
  public static final TField LINE_ID_FIELD_DESC = new TField("lineId", (byte) 8, (short) 2);
  public static final TField STOP_SEQUENCE_IDS_FIELD_DESC = new TField("stopSequenceIds", (byte) 15, (short) 3);
  public static final TField SHAPE_FIELD_DESC = new TField("shape", (byte) 12, (short) 4);
  public static final TField TRIP_ID_FIELD_DESC = new TField("tripId", (byte) 10, (short) 5);
  public static final TField LEG_FARE_FIELD_DESC = new TField("legFare", (byte) 12, (short) 6);
  public static final TField ORIGIN_TYPE_FIELD_DESC = new TField("originType", (byte) 8, (short) 7);
  public static final TField DESTINATION_TYPE_FIELD_DESC = new TField("destinationType", (byte) 8, (short) 8);
  public static final TField DROP_OFF_PLATFORM_NAME_FIELD_DESC = new TField("dropOffPlatformName", (byte) 11, (short) 9);
  public static final TField METRO_ID_FIELD_DESC = new TField("metroId", (byte) 8, (short) 10);

  /**
   * Maps a protocol's scheme class to the factory that read and write use. Only the standard and
   * tuple entries are put here, so for a protocol reporting any other scheme class the lookup
   * yields null and the chained getScheme call throws a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVLineLegStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVLineLegTupleSchemeFactory());
  }

  /**
   * Present exactly when non-null; the nested struct is read and written through its own read and
   * write methods.
   */
  public MVTime time; // optional
  /**
   * Assigning this public field directly does not mark it present, because presence is bit
   * __LINEID_ISSET_ID. Use setFieldValue, or call setLineIdIsSet(true) after assigning, or write,
   * equals and toString will ignore the value.
   */
  public int lineId; // optional
  /**
   * Stop ids in order. Presence means non-null, so an empty list still counts as present and is
   * written as a zero-length list.
   */
  public List<Integer> stopSequenceIds; // optional
  public MVTripPlanShape shape; // optional
  /**
   * A 64-bit value written with writeI64; bit __TRIPID_ISSET_ID must be set alongside it for the
   * value to count.
   */
  public long tripId; // optional
  public com.telmezo.cytadex.protocol.fare.MVLegFare legFare; // optional
  /**
   * Present when non-null. On the wire it travels as the enum's int value, and on decode that int
   * is mapped back through findByValue.
   */
  public com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType originType; // optional
  public com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType destinationType; // optional
  public String dropOffPlatformName; // optional
  /**
   * Like lineId, it needs bit __METROID_ISSET_ID set before it is written, compared or printed.
   */
  public int metroId; // optional

  /**
   * Binds each field's Thrift id to its wire name so that generic code can reach fields through
   * setFieldValue, getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    TIME((short) 1, "time"),
    LINE_ID((short) 2, "lineId"),
    STOP_SEQUENCE_IDS((short) 3, "stopSequenceIds"),
    SHAPE((short) 4, "shape"),
    TRIP_ID((short) 5, "tripId"),
    LEG_FARE((short) 6, "legFare"),
    ORIGIN_TYPE((short) 7, "originType"),
    DESTINATION_TYPE((short) 8, "destinationType"),
    DROP_OFF_PLATFORM_NAME((short) 9, "dropOffPlatformName"),
    METRO_ID((short) 10, "metroId");

    /**
     * Name lookup table filled from every constant in the static block below, so findByName covers
     * all ten fields and returns null for any other name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Resolves a wire id to its constant. Ids outside 1 to 10 yield null, which callers of
     * fieldForId must handle; the scheme readers do not use this and switch on the raw id instead.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TIME
          return TIME;
        case 2: // LINE_ID
          return LINE_ID;
        case 3: // STOP_SEQUENCE_IDS
          return STOP_SEQUENCE_IDS;
        case 4: // SHAPE
          return SHAPE;
        case 5: // TRIP_ID
          return TRIP_ID;
        case 6: // LEG_FARE
          return LEG_FARE;
        case 7: // ORIGIN_TYPE
          return ORIGIN_TYPE;
        case 8: // DESTINATION_TYPE
          return DESTINATION_TYPE;
        case 9: // DROP_OFF_PLATFORM_NAME
          return DROP_OFF_PLATFORM_NAME;
        case 10: // METRO_ID
          return METRO_ID;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id, for example 11, raises
     * IllegalArgumentException instead of returning null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Exact, case-sensitive match on the wire name: "lineId" finds LINE_ID, while "LINE_ID"
     * returns null.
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

  // isset id assignments
  private static final int __LINEID_ISSET_ID = 0;
  private static final int __TRIPID_ISSET_ID = 1;
  private static final int __METROID_ISSET_ID = 2;
  /**
   * Presence bits for the three primitive fields: bit 0 is lineId, bit 1 is tripId and bit 2 is
   * metroId. A value of 5 (binary 101) means lineId and metroId are set and tripId is not. The
   * copy constructor copies the whole byte, and readObject zeroes it.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field requirement and type descriptions. Requirement code 2 marks every field optional.
   * The unmodifiable map is registered with Thrift's struct metadata registry under this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TIME, new FieldMetaData("time", (byte) 2, new StructMetaData((byte) 12, MVTime.class)));
    tmpMap.put(_Fields.LINE_ID, new FieldMetaData("lineId", (byte) 2, new FieldValueMetaData((byte) 8)));
    // List metadata nests the element type, which here is a 32-bit int.
    tmpMap.put(_Fields.STOP_SEQUENCE_IDS, new FieldMetaData("stopSequenceIds", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 8))));
    tmpMap.put(_Fields.SHAPE, new FieldMetaData("shape", (byte) 2, new StructMetaData((byte) 12, MVTripPlanShape.class)));
    tmpMap.put(_Fields.TRIP_ID, new FieldMetaData("tripId", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.LEG_FARE, new FieldMetaData("legFare", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.fare.MVLegFare.class)));
    // Enum fields are described with type code 16 in the metadata, even though the schemes encode
    // them as 32-bit ints.
    tmpMap.put(_Fields.ORIGIN_TYPE, new FieldMetaData("originType", (byte) 2, new EnumMetaData((byte) 16, com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType.class)));
    tmpMap.put(_Fields.DESTINATION_TYPE, new FieldMetaData("destinationType", (byte) 2, new EnumMetaData((byte) 16, com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType.class)));
    tmpMap.put(_Fields.DROP_OFF_PLATFORM_NAME, new FieldMetaData("dropOffPlatformName", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.METRO_ID, new FieldMetaData("metroId", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVLineLeg.class, metaDataMap);
  }

  /**
   * Leaves every field unset: object fields stay null and the presence byte stays zero.
   */
  public MVLineLeg() {
  }

  /**
   * Sets the four leading fields, but only lineId gets its presence bit here. The object arguments
   * count as present only if they are non-null, so passing null for shape leaves shape unset.
   */
  public MVLineLeg(
    MVTime time,
    int lineId,
    List<Integer> stopSequenceIds,
    MVTripPlanShape shape)
  {
    this();
    this.time = time;
    this.lineId = lineId;
    // Without this bit, the given lineId would be skipped by write, equals, hashCode and toString.
    setLineIdIsSet(true);
    this.stopSequenceIds = stopSequenceIds;
    this.shape = shape;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVLineLeg(MVLineLeg other) {
    // Copying the byte carries over presence for all three primitive fields at once, so the plain
    // primitive copies below keep both value and set state.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetTime()) {
      // Nested structs are copied through their own copy constructors, so the two legs do not
      // share these struct objects.
      this.time = new MVTime(other.time);
    }
    this.lineId = other.lineId;
    if (other.isSetStopSequenceIds()) {
      // The list is rebuilt element by element, so later edits to either leg's list do not reach
      // the other. Each Integer is unboxed and reboxed on the way, so a null element would throw a
      // NullPointerException here.
      List<Integer> __this__stopSequenceIds = new ArrayList<Integer>(other.stopSequenceIds.size());
      for (int other_element : other.stopSequenceIds) {
        __this__stopSequenceIds.add(other_element);
      }
      this.stopSequenceIds = __this__stopSequenceIds;
    }
    if (other.isSetShape()) {
      this.shape = new MVTripPlanShape(other.shape);
    }
    this.tripId = other.tripId;
    if (other.isSetLegFare()) {
      this.legFare = new com.telmezo.cytadex.protocol.fare.MVLegFare(other.legFare);
    }
    if (other.isSetOriginType()) {
      // Enum constants and Strings are immutable, so sharing the reference is enough for these
      // fields.
      this.originType = other.originType;
    }
    if (other.isSetDestinationType()) {
      this.destinationType = other.destinationType;
    }
    if (other.isSetDropOffPlatformName()) {
      this.dropOffPlatformName = other.dropOffPlatformName;
    }
    this.metroId = other.metroId;
  }

  /**
   * Returns an independent copy built by the copy constructor above.
   */
  public MVLineLeg deepCopy() {
    return new MVLineLeg(this);
  }

  /**
   * Returns the leg to its freshly constructed state. The primitives are both unmarked and zeroed,
   * so a later getFieldValue returns 0 rather than a stale number.
   */
  public void clear() {
    this.time = null;
    setLineIdIsSet(false);
    this.lineId = 0;
    this.stopSequenceIds = null;
    this.shape = null;
    setTripIdIsSet(false);
    this.tripId = 0;
    this.legFare = null;
    this.originType = null;
    this.destinationType = null;
    this.dropOffPlatformName = null;
    setMetroIdIsSet(false);
    this.metroId = 0;
  }

  /**
   * Unsetting an object field only nulls it; there is no separate flag for these fields.
   */
  public void unsetTime() {
    this.time = null;
  }

  /** Returns true if field time is set (has been assigned a value) and false otherwise */
  public boolean isSetTime() {
    return this.time != null;
  }

  /**
   * Passing true does nothing, because this field's presence follows from a non-null value. The
   * read paths call it with true after assigning, where it has no effect.
   */
  public void setTimeIsSet(boolean value) {
    if (!value) {
      this.time = null;
    }
  }

  /**
   * Clears only the bit. The old value stays in lineId and still comes back from getFieldValue,
   * but equals, hashCode, write and toString ignore it.
   */
  public void unsetLineId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LINEID_ISSET_ID);
  }

  /** Returns true if field lineId is set (has been assigned a value) and false otherwise */
  public boolean isSetLineId() {
    return EncodingUtils.testBit(__isset_bitfield, __LINEID_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 without touching the lineId value itself.
   */
  public void setLineIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LINEID_ISSET_ID, value);
  }

  public void unsetStopSequenceIds() {
    this.stopSequenceIds = null;
  }

  /** Returns true if field stopSequenceIds is set (has been assigned a value) and false otherwise */
  public boolean isSetStopSequenceIds() {
    return this.stopSequenceIds != null;
  }

  public void setStopSequenceIdsIsSet(boolean value) {
    if (!value) {
      this.stopSequenceIds = null;
    }
  }

  public void unsetShape() {
    this.shape = null;
  }

  /** Returns true if field shape is set (has been assigned a value) and false otherwise */
  public boolean isSetShape() {
    return this.shape != null;
  }

  public void setShapeIsSet(boolean value) {
    if (!value) {
      this.shape = null;
    }
  }

  public void unsetTripId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TRIPID_ISSET_ID);
  }

  /** Returns true if field tripId is set (has been assigned a value) and false otherwise */
  public boolean isSetTripId() {
    return EncodingUtils.testBit(__isset_bitfield, __TRIPID_ISSET_ID);
  }

  /**
   * Same effect as setTripIdIsSet(true); it is declared final, so subclasses cannot override it.
   */
  public final void markTripIdSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TRIPID_ISSET_ID, true);
  }

  public void setTripIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TRIPID_ISSET_ID, value);
  }

  public void unsetLegFare() {
    this.legFare = null;
  }

  /** Returns true if field legFare is set (has been assigned a value) and false otherwise */
  public boolean isSetLegFare() {
    return this.legFare != null;
  }

  public void setLegFareIsSet(boolean value) {
    if (!value) {
      this.legFare = null;
    }
  }

  public void unsetOriginType() {
    this.originType = null;
  }

  /** Returns true if field originType is set (has been assigned a value) and false otherwise */
  public boolean isSetOriginType() {
    return this.originType != null;
  }

  public void setOriginTypeIsSet(boolean value) {
    if (!value) {
      this.originType = null;
    }
  }

  public void unsetDestinationType() {
    this.destinationType = null;
  }

  /** Returns true if field destinationType is set (has been assigned a value) and false otherwise */
  public boolean isSetDestinationType() {
    return this.destinationType != null;
  }

  public void setDestinationTypeIsSet(boolean value) {
    if (!value) {
      this.destinationType = null;
    }
  }

  public void unsetDropOffPlatformName() {
    this.dropOffPlatformName = null;
  }

  /** Returns true if field dropOffPlatformName is set (has been assigned a value) and false otherwise */
  public boolean isSetDropOffPlatformName() {
    return this.dropOffPlatformName != null;
  }

  public void setDropOffPlatformNameIsSet(boolean value) {
    if (!value) {
      this.dropOffPlatformName = null;
    }
  }

  public void unsetMetroId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __METROID_ISSET_ID);
  }

  /** Returns true if field metroId is set (has been assigned a value) and false otherwise */
  public boolean isSetMetroId() {
    return EncodingUtils.testBit(__isset_bitfield, __METROID_ISSET_ID);
  }

  public void setMetroIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __METROID_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field; any other value is cast to the
   * field's type, so a wrong type, such as a Long for LINE_ID, throws ClassCastException. A field
   * constant from another struct's enum fails the cast to _Fields.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case TIME:
      if (value == null) {
        unsetTime();
      } else {
        this.time = (MVTime) value;
      }
      break;

    case LINE_ID:
      if (value == null) {
        unsetLineId();
      } else {
        // Unboxes the Integer and then marks the field present, which keeps the value and its flag
        // in step.
        this.lineId = (Integer) value;
        setLineIdIsSet(true);
      }
      break;

    case STOP_SEQUENCE_IDS:
      if (value == null) {
        unsetStopSequenceIds();
      } else {
        // Stores the caller's list itself, not a copy, so changes the caller makes afterwards show
        // up in this leg.
        this.stopSequenceIds = (List<Integer>) value;
      }
      break;

    case SHAPE:
      if (value == null) {
        unsetShape();
      } else {
        this.shape = (MVTripPlanShape) value;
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

    case LEG_FARE:
      if (value == null) {
        unsetLegFare();
      } else {
        this.legFare = (com.telmezo.cytadex.protocol.fare.MVLegFare) value;
      }
      break;

    case ORIGIN_TYPE:
      if (value == null) {
        unsetOriginType();
      } else {
        this.originType = (com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType) value;
      }
      break;

    case DESTINATION_TYPE:
      if (value == null) {
        unsetDestinationType();
      } else {
        this.destinationType = (com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType) value;
      }
      break;

    case DROP_OFF_PLATFORM_NAME:
      if (value == null) {
        unsetDropOffPlatformName();
      } else {
        this.dropOffPlatformName = (String) value;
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

    }
  }

  /**
   * Returns the stored value whether or not the field is present. An unset primitive field still
   * yields its current number, for example 0 after clear, so check isSet to tell an absent field
   * from a zero.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case TIME:
      return time;

    case LINE_ID:
      return Integer.valueOf(lineId);

    case STOP_SEQUENCE_IDS:
      return stopSequenceIds;

    case SHAPE:
      return shape;

    case TRIP_ID:
      return Long.valueOf(tripId);

    case LEG_FARE:
      return legFare;

    case ORIGIN_TYPE:
      return originType;

    case DESTINATION_TYPE:
      return destinationType;

    case DROP_OFF_PLATFORM_NAME:
      return dropOffPlatformName;

    case METRO_ID:
      return Integer.valueOf(metroId);

    }
    // Reached only if the switch matches no case; a null field fails earlier, with a
    // NullPointerException, when the switch reads the enum.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Unlike getFieldValue and setFieldValue, a null field here is rejected with an explicit
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case TIME:
      return isSetTime();
    case LINE_ID:
      return isSetLineId();
    case STOP_SEQUENCE_IDS:
      return isSetStopSequenceIds();
    case SHAPE:
      return isSetShape();
    case TRIP_ID:
      return isSetTripId();
    case LEG_FARE:
      return isSetLegFare();
    case ORIGIN_TYPE:
      return isSetOriginType();
    case DESTINATION_TYPE:
      return isSetDestinationType();
    case DROP_OFF_PLATFORM_NAME:
      return isSetDropOffPlatformName();
    case METRO_ID:
      return isSetMetroId();
    }
    throw new IllegalStateException();
  }

  /**
   * Instance form of findByThriftId; unknown ids give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Anything that is not an MVLineLeg, including null, is unequal; everything else goes to the
    // typed overload for the field-by-field check.
    if (that == null)
      return false;
    if (that instanceof MVLineLeg)
      return this.equals((MVLineLeg) that);
    return false;
  }

  /**
   * Walks the fields in id order. A field unset on both sides is skipped, a field set on only one
   * side makes the legs unequal, and a field set on both sides compares values. So two legs whose
   * lineId bits are clear are equal even if one holds 5 and the other 0.
   */
  public boolean equals(MVLineLeg that) {
    if (that == null)
      return false;

    boolean this_present_time = true && this.isSetTime();
    boolean that_present_time = true && that.isSetTime();
    // Entered when at least one side has the field. The inner test rejects the one-sided case
    // before the values are compared, which also ensures neither time is null at the equals call.
    if (this_present_time || that_present_time) {
      if (!(this_present_time && that_present_time))
        return false;
      if (!this.time.equals(that.time))
        return false;
    }

    boolean this_present_lineId = true && this.isSetLineId();
    boolean that_present_lineId = true && that.isSetLineId();
    if (this_present_lineId || that_present_lineId) {
      if (!(this_present_lineId && that_present_lineId))
        return false;
      if (this.lineId != that.lineId)
        return false;
    }

    boolean this_present_stopSequenceIds = true && this.isSetStopSequenceIds();
    boolean that_present_stopSequenceIds = true && that.isSetStopSequenceIds();
    if (this_present_stopSequenceIds || that_present_stopSequenceIds) {
      if (!(this_present_stopSequenceIds && that_present_stopSequenceIds))
        return false;
      // List equality is element by element and in order, so [3, 4] and [4, 3] differ.
      if (!this.stopSequenceIds.equals(that.stopSequenceIds))
        return false;
    }

    boolean this_present_shape = true && this.isSetShape();
    boolean that_present_shape = true && that.isSetShape();
    if (this_present_shape || that_present_shape) {
      if (!(this_present_shape && that_present_shape))
        return false;
      if (!this.shape.equals(that.shape))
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

    boolean this_present_legFare = true && this.isSetLegFare();
    boolean that_present_legFare = true && that.isSetLegFare();
    if (this_present_legFare || that_present_legFare) {
      if (!(this_present_legFare && that_present_legFare))
        return false;
      if (!this.legFare.equals(that.legFare))
        return false;
    }

    boolean this_present_originType = true && this.isSetOriginType();
    boolean that_present_originType = true && that.isSetOriginType();
    if (this_present_originType || that_present_originType) {
      if (!(this_present_originType && that_present_originType))
        return false;
      if (!this.originType.equals(that.originType))
        return false;
    }

    boolean this_present_destinationType = true && this.isSetDestinationType();
    boolean that_present_destinationType = true && that.isSetDestinationType();
    if (this_present_destinationType || that_present_destinationType) {
      if (!(this_present_destinationType && that_present_destinationType))
        return false;
      if (!this.destinationType.equals(that.destinationType))
        return false;
    }

    boolean this_present_dropOffPlatformName = true && this.isSetDropOffPlatformName();
    boolean that_present_dropOffPlatformName = true && that.isSetDropOffPlatformName();
    if (this_present_dropOffPlatformName || that_present_dropOffPlatformName) {
      if (!(this_present_dropOffPlatformName && that_present_dropOffPlatformName))
        return false;
      if (!this.dropOffPlatformName.equals(that.dropOffPlatformName))
        return false;
    }

    boolean this_present_metroId = true && this.isSetMetroId();
    boolean that_present_metroId = true && that.isSetMetroId();
    if (this_present_metroId || that_present_metroId) {
      if (!(this_present_metroId && that_present_metroId))
        return false;
      if (this.metroId != that.metroId)
        return false;
    }

    return true;
  }
  /**
   * Alias for the typed equals.
   */
  public boolean isEqualTo(MVLineLeg that) {
    return equals(that);
  }


  @Override
  public int hashCode() {
    // Adds a presence flag before each present value, to match equals: an unset field adds only
    // its false flag, so stale primitive values do not change the hash.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_time = true && (isSetTime());
    builder.append(present_time);
    if (present_time)
      builder.append(time);

    boolean present_lineId = true && (isSetLineId());
    builder.append(present_lineId);
    if (present_lineId)
      builder.append(lineId);

    boolean present_stopSequenceIds = true && (isSetStopSequenceIds());
    builder.append(present_stopSequenceIds);
    if (present_stopSequenceIds)
      builder.append(stopSequenceIds);

    boolean present_shape = true && (isSetShape());
    builder.append(present_shape);
    if (present_shape)
      builder.append(shape);

    boolean present_tripId = true && (isSetTripId());
    builder.append(present_tripId);
    if (present_tripId)
      builder.append(tripId);

    boolean present_legFare = true && (isSetLegFare());
    builder.append(present_legFare);
    if (present_legFare)
      builder.append(legFare);

    boolean present_originType = true && (isSetOriginType());
    builder.append(present_originType);
    // The enum's int value is hashed rather than the constant object, so the hash depends on the
    // wire value.
    if (present_originType)
      builder.append(originType.getValue());

    boolean present_destinationType = true && (isSetDestinationType());
    builder.append(present_destinationType);
    if (present_destinationType)
      builder.append(destinationType.getValue());

    boolean present_dropOffPlatformName = true && (isSetDropOffPlatformName());
    builder.append(present_dropOffPlatformName);
    if (present_dropOffPlatformName)
      builder.append(dropOffPlatformName);

    boolean present_metroId = true && (isSetMetroId());
    builder.append(present_metroId);
    if (present_metroId)
      builder.append(metroId);

    // Reads the builder's accumulated hash field directly.
    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast means a non-MVLineLeg argument throws ClassCastException, and a null argument
    // throws NullPointerException at getClass.
    MVLineLeg other = (MVLineLeg) o;
    // When the two objects are of different classes, they are ordered by class name before any
    // field is examined.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order, presence is compared first. Because false sorts before true, a
    // leg lacking the field orders before one that has it. Only when both have it are the values
    // compared, and the first difference decides.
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
    lastComparison = Boolean.valueOf(isSetLineId()).compareTo(other.isSetLineId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLineId()) {
      // Numeric comparison, so lineId 3 sorts before lineId 12.
      lastComparison = TBaseHelper.compareTo(this.lineId, other.lineId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStopSequenceIds()).compareTo(other.isSetStopSequenceIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStopSequenceIds()) {
      lastComparison = TBaseHelper.compareTo(this.stopSequenceIds, other.stopSequenceIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShape()).compareTo(other.isSetShape());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShape()) {
      lastComparison = TBaseHelper.compareTo(this.shape, other.shape);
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
    lastComparison = Boolean.valueOf(isSetLegFare()).compareTo(other.isSetLegFare());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLegFare()) {
      lastComparison = TBaseHelper.compareTo(this.legFare, other.legFare);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOriginType()).compareTo(other.isSetOriginType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOriginType()) {
      // Enum constants compare through their natural ordering, which is their declaration order.
      lastComparison = TBaseHelper.compareTo(this.originType, other.originType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDestinationType()).compareTo(other.isSetDestinationType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDestinationType()) {
      lastComparison = TBaseHelper.compareTo(this.destinationType, other.destinationType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDropOffPlatformName()).compareTo(other.isSetDropOffPlatformName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDropOffPlatformName()) {
      lastComparison = TBaseHelper.compareTo(this.dropOffPlatformName, other.dropOffPlatformName);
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
    // Zero only when every field has the same presence and, where present, an equal value, which
    // agrees with equals.
    return 0;
  }

  /**
   * Dispatches on the protocol's scheme class to either the tagged standard scheme or the tuple
   * scheme, creating a new scheme object on each call.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Mirror of read. Both ends must use the same scheme, since the two encodings cannot be read by
   * each other.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only present fields, separated by ", ". A leg with only lineId 7 and tripId 99 set
    // prints as MVLineLeg(lineId:7, tripId:99), and a cleared leg prints as MVLineLeg().
    StringBuilder sb = new StringBuilder("MVLineLeg(");
    boolean first = true;

    if (isSetTime()) {
      if (!first) sb.append(", ");
      sb.append("time:");
      if (this.time == null) {
        sb.append("null");
      } else {
        sb.append(this.time);
      }
      first = false;
    }
    if (isSetLineId()) {
      if (!first) sb.append(", ");
      sb.append("lineId:");
      sb.append(this.lineId);
      first = false;
    }
    if (isSetStopSequenceIds()) {
      if (!first) sb.append(", ");
      sb.append("stopSequenceIds:");
      if (this.stopSequenceIds == null) {
        sb.append("null");
      } else {
        sb.append(this.stopSequenceIds);
      }
      first = false;
    }
    if (isSetShape()) {
      if (!first) sb.append(", ");
      sb.append("shape:");
      if (this.shape == null) {
        sb.append("null");
      } else {
        sb.append(this.shape);
      }
      first = false;
    }
    if (isSetTripId()) {
      if (!first) sb.append(", ");
      sb.append("tripId:");
      sb.append(this.tripId);
      first = false;
    }
    if (isSetLegFare()) {
      if (!first) sb.append(", ");
      sb.append("legFare:");
      if (this.legFare == null) {
        sb.append("null");
      } else {
        sb.append(this.legFare);
      }
      first = false;
    }
    if (isSetOriginType()) {
      if (!first) sb.append(", ");
      sb.append("originType:");
      if (this.originType == null) {
        sb.append("null");
      } else {
        sb.append(this.originType);
      }
      first = false;
    }
    if (isSetDestinationType()) {
      if (!first) sb.append(", ");
      sb.append("destinationType:");
      if (this.destinationType == null) {
        sb.append("null");
      } else {
        sb.append(this.destinationType);
      }
      first = false;
    }
    if (isSetDropOffPlatformName()) {
      if (!first) sb.append(", ");
      sb.append("dropOffPlatformName:");
      if (this.dropOffPlatformName == null) {
        sb.append("null");
      } else {
        sb.append(this.dropOffPlatformName);
      }
      first = false;
    }
    if (isSetMetroId()) {
      if (!first) sb.append(", ");
      sb.append("metroId:");
      sb.append(this.metroId);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both schemes call this: read calls it after decoding and write calls it before encoding. With
   * every field optional, it accepts any state.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct as compact-protocol bytes into the object stream instead
   * of serializing the fields one by one; any TException is rethrown as an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reading mirrors writeObject and must use the same compact protocol to decode those bytes.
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
   * Each getScheme call hands out a new scheme instance.
   */
  private static class MVLineLegStandardSchemeFactory implements SchemeFactory {
    public MVLineLegStandardScheme getScheme() {
      return new MVLineLegStandardScheme();
    }
  }

  private static class MVLineLegStandardScheme extends StandardScheme<MVLineLeg> {

    /**
     * Reads field headers until the stop marker, assigning each known id whose wire type matches.
     * A known id that arrives with another type is skipped, and so is any unknown id, so data from
     * a sender with extra or retyped fields still decodes. Fields absent from the input keep
     * whatever value the struct already held.
     */
    public void read(TProtocol iprot, MVLineLeg struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        // The stop marker ends the field list, and readStructEnd follows.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TIME
            if (schemeField.type == 12) {
              struct.time = new MVTime();
              struct.time.read(iprot);
              struct.setTimeIsSet(true);
            } else {
              // Skipping consumes the value according to its declared type, which keeps the stream
              // aligned for the next header.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LINE_ID
            if (schemeField.type == 8) {
              struct.lineId = iprot.readI32();
              struct.setLineIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // STOP_SEQUENCE_IDS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                // The list's declared size sets both the initial capacity and the loop count, and
                // each element is read as a 32-bit int.
                struct.stopSequenceIds = new ArrayList<Integer>(_list0.size);
                int _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = iprot.readI32();
                  struct.stopSequenceIds.add(_elem0);
                }
                iprot.readListEnd();
              }
              // A no-op for this field, since the non-null list already marks it present.
              struct.setStopSequenceIdsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SHAPE
            if (schemeField.type == 12) {
              struct.shape = new MVTripPlanShape();
              struct.shape.read(iprot);
              struct.setShapeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // TRIP_ID
            if (schemeField.type == 10) {
              struct.tripId = iprot.readI64();
              struct.setTripIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // LEG_FARE
            if (schemeField.type == 12) {
              struct.legFare = new com.telmezo.cytadex.protocol.fare.MVLegFare();
              struct.legFare.read(iprot);
              struct.setLegFareIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // ORIGIN_TYPE
            if (schemeField.type == 8) {
              // findByValue maps the int back to a constant, and whatever it returns is stored.
              // Only a non-null result makes the field present.
              struct.originType = com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType.findByValue(iprot.readI32());
              struct.setOriginTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // DESTINATION_TYPE
            if (schemeField.type == 8) {
              struct.destinationType = com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType.findByValue(iprot.readI32());
              struct.setDestinationTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // DROP_OFF_PLATFORM_NAME
            if (schemeField.type == 11) {
              struct.dropOffPlatformName = iprot.readString();
              struct.setDropOffPlatformNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // METRO_ID
            if (schemeField.type == 8) {
              struct.metroId = iprot.readI32();
              struct.setMetroIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, including skipped ones, to close the header that
        // readFieldBegin opened.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Writes a field header, the value and a field end for each present field in id order, then
     * the stop marker. Unset fields are left out entirely, so a receiver sees them as absent
     * rather than as zero.
     */
    public void write(TProtocol oprot, MVLineLeg struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Object fields are checked for null before the presence test; for these fields the two
      // tests come to the same thing.
      if (struct.time != null) {
        if (struct.isSetTime()) {
          oprot.writeFieldBegin(TIME_FIELD_DESC);
          struct.time.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // Primitive fields rely only on their presence bit, so an unset lineId is not written even
      // if it holds a nonzero value.
      if (struct.isSetLineId()) {
        oprot.writeFieldBegin(LINE_ID_FIELD_DESC);
        oprot.writeI32(struct.lineId);
        oprot.writeFieldEnd();
      }
      if (struct.stopSequenceIds != null) {
        if (struct.isSetStopSequenceIds()) {
          oprot.writeFieldBegin(STOP_SEQUENCE_IDS_FIELD_DESC);
          {
            // The list header carries element type 8 and the count. For example, [3, 4, 9] becomes
            // a header for three 32-bit ints followed by the three values.
            oprot.writeListBegin(new TList((byte) 8, struct.stopSequenceIds.size()));
            for (int _iter0 : struct.stopSequenceIds) {
              oprot.writeI32(_iter0);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.shape != null) {
        if (struct.isSetShape()) {
          oprot.writeFieldBegin(SHAPE_FIELD_DESC);
          struct.shape.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetTripId()) {
        oprot.writeFieldBegin(TRIP_ID_FIELD_DESC);
        oprot.writeI64(struct.tripId);
        oprot.writeFieldEnd();
      }
      if (struct.legFare != null) {
        if (struct.isSetLegFare()) {
          oprot.writeFieldBegin(LEG_FARE_FIELD_DESC);
          struct.legFare.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.originType != null) {
        if (struct.isSetOriginType()) {
          oprot.writeFieldBegin(ORIGIN_TYPE_FIELD_DESC);
          // Only the enum's int value goes on the wire.
          oprot.writeI32(struct.originType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.destinationType != null) {
        if (struct.isSetDestinationType()) {
          oprot.writeFieldBegin(DESTINATION_TYPE_FIELD_DESC);
          oprot.writeI32(struct.destinationType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.dropOffPlatformName != null) {
        if (struct.isSetDropOffPlatformName()) {
          oprot.writeFieldBegin(DROP_OFF_PLATFORM_NAME_FIELD_DESC);
          oprot.writeString(struct.dropOffPlatformName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetMetroId()) {
        oprot.writeFieldBegin(METRO_ID_FIELD_DESC);
        oprot.writeI32(struct.metroId);
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's loop in the standard scheme's read.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVLineLegTupleSchemeFactory implements SchemeFactory {
    public MVLineLegTupleScheme getScheme() {
      return new MVLineLegTupleScheme();
    }
  }

  /**
   * Encoding with no field ids or type tags: a ten-bit presence mask followed by the present
   * values in id order. Reader and writer must agree on the exact field list and order, because
   * nothing in the stream identifies a field.
   */
  private static class MVLineLegTupleScheme extends TupleScheme<MVLineLeg> {

    @Override
    public void write(TProtocol prot, MVLineLeg struct) throws TException {
      // The cast requires a TTupleProtocol; any other protocol type throws ClassCastException
      // here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n marks field id n+1 as present. For a leg with only lineId and tripId set, bits 1 and
      // 4 are set.
      BitSet optionals = new BitSet();
      if (struct.isSetTime()) {
        optionals.set(0);
      }
      if (struct.isSetLineId()) {
        optionals.set(1);
      }
      if (struct.isSetStopSequenceIds()) {
        optionals.set(2);
      }
      if (struct.isSetShape()) {
        optionals.set(3);
      }
      if (struct.isSetTripId()) {
        optionals.set(4);
      }
      if (struct.isSetLegFare()) {
        optionals.set(5);
      }
      if (struct.isSetOriginType()) {
        optionals.set(6);
      }
      if (struct.isSetDestinationType()) {
        optionals.set(7);
      }
      if (struct.isSetDropOffPlatformName()) {
        optionals.set(8);
      }
      if (struct.isSetMetroId()) {
        optionals.set(9);
      }
      // The width 10 must match the readBitSet(10) call on the reading side.
      oprot.writeBitSet(optionals, 10);
      if (struct.isSetTime()) {
        struct.time.write(oprot);
      }
      if (struct.isSetLineId()) {
        oprot.writeI32(struct.lineId);
      }
      if (struct.isSetStopSequenceIds()) {
        {
          // Unlike the standard scheme, the list is written as a bare count followed by the
          // values, with no element type.
          oprot.writeI32(struct.stopSequenceIds.size());
          for (int _iter0 : struct.stopSequenceIds) {
            oprot.writeI32(_iter0);
          }
        }
      }
      if (struct.isSetShape()) {
        struct.shape.write(oprot);
      }
      if (struct.isSetTripId()) {
        oprot.writeI64(struct.tripId);
      }
      if (struct.isSetLegFare()) {
        struct.legFare.write(oprot);
      }
      if (struct.isSetOriginType()) {
        oprot.writeI32(struct.originType.getValue());
      }
      if (struct.isSetDestinationType()) {
        oprot.writeI32(struct.destinationType.getValue());
      }
      if (struct.isSetDropOffPlatformName()) {
        oprot.writeString(struct.dropOffPlatformName);
      }
      if (struct.isSetMetroId()) {
        oprot.writeI32(struct.metroId);
      }
    }

    @Override
    public void read(TProtocol prot, MVLineLeg struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values are read in the same order the writer emitted them, each only if its bit is set.
      // Fields whose bits are clear are left as they were in the struct.
      BitSet incoming = iprot.readBitSet(10);
      if (incoming.get(0)) {
        struct.time = new MVTime();
        struct.time.read(iprot);
        struct.setTimeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.lineId = iprot.readI32();
        struct.setLineIdIsSet(true);
      }
      if (incoming.get(2)) {
        {
          // The count read here is the list size the tuple writer emitted with writeI32; the TList
          // only carries that count into the loop.
          TList _list0 = new TList((byte) 8, iprot.readI32());
          struct.stopSequenceIds = new ArrayList<Integer>(_list0.size);
          int _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = iprot.readI32();
            struct.stopSequenceIds.add(_elem0);
          }
        }
        struct.setStopSequenceIdsIsSet(true);
      }
      if (incoming.get(3)) {
        struct.shape = new MVTripPlanShape();
        struct.shape.read(iprot);
        struct.setShapeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.tripId = iprot.readI64();
        struct.setTripIdIsSet(true);
      }
      if (incoming.get(5)) {
        struct.legFare = new com.telmezo.cytadex.protocol.fare.MVLegFare();
        struct.legFare.read(iprot);
        struct.setLegFareIsSet(true);
      }
      if (incoming.get(6)) {
        // As in the standard scheme, the decoded int goes through findByValue, and only a non-null
        // result counts as present.
        struct.originType = com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType.findByValue(iprot.readI32());
        struct.setOriginTypeIsSet(true);
      }
      if (incoming.get(7)) {
        struct.destinationType = com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType.findByValue(iprot.readI32());
        struct.setDestinationTypeIsSet(true);
      }
      if (incoming.get(8)) {
        struct.dropOffPlatformName = iprot.readString();
        struct.setDropOffPlatformNameIsSet(true);
      }
      if (incoming.get(9)) {
        struct.metroId = iprot.readI32();
        struct.setMetroIdIsSet(true);
      }
    }
  }
}
