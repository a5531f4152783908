/*
 * Holds the description of one shared car and converts it to and from Apache Thrift encodings.
 * Strings and image structs count as present when non-null, while the five int fields keep their
 * presence in a one-byte bit field that the isSet methods read. read and write pick a scheme from
 * the schemes map by the protocol's scheme class: the standard scheme writes tagged fields and
 * skips unknown ones, while the tuple scheme writes a 12-bit presence mask followed by the present
 * values in id order. equals, hashCode, compareTo and toString walk the fields in id order, and
 * Java serialization goes through the compact protocol.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import hashing.HashCodeBuilder;

import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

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
 * A shared car: its id, operator, name and images, with its battery, fuel, seats, rate and service when known.
 */
public class MVDocklessCarDetails implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme's write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVDocklessCarDetails");
  /**
   * Each descriptor pairs a field name with a Thrift type code (11 string, 12 struct, 8 i32) and a
   * field id from 1 to 12. The ids must match the cases in _Fields.findByThriftId and in the
   * standard scheme's read switch, and changing one breaks decoding of data written with the old
   * id.
   */
  public static final TField ID_FIELD_DESC = new TField("id", (byte) 11, (short) 1);
  public static final TField OPERATOR_NAME_FIELD_DESC = new TField("operatorName", (byte) 11, (short) 2);
  public static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 3);
  public static final TField SMALL_IMAGE_FIELD_DESC = new TField("smallImage", (byte) 12, (short) 4);
  public static final TField LARGE_IMAGE_FIELD_DESC = new TField("largeImage", (byte) 12, (short) 5);
  public static final TField MAP_IMAGE_FIELD_DESC = new TField("mapImage", (byte) 12, (short) 6);
  public static final TField OPERATOR_ID_FIELD_DESC = new TField("operatorId", (byte) 8, (short) 7);
  public static final TField BATTERY_LEVEL_FIELD_DESC = new TField("batteryLevel", (byte) 8, (short) 8);
  public static final TField FUEL_LEVEL_FIELD_DESC = new TField("fuelLevel", (byte) 8, (short) 9);
  public static final TField NUM_OF_SEATS_FIELD_DESC = new TField("numOfSeats", (byte) 8, (short) 10);
  public static final TField DRIVING_RATE_FIELD_DESC = new TField("drivingRate", (byte) 11, (short) 11);
  public static final TField SERVICE_ID_FIELD_DESC = new TField("serviceId", (byte) 8, (short) 12);

  /**
   * Keyed by scheme class; read and write look up the entry matching the protocol's getScheme()
   * result. Only the standard and tuple schemes are registered here.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVDocklessCarDetailsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVDocklessCarDetailsTupleSchemeFactory());
  }

  /**
   * For these String and struct fields, presence means non-null, so assigning null is how they are
   * unset.
   */
  public String id; // required
  public String operatorName; // required
  public String name; // required
  public MVImageReferenceWithParams smallImage; // required
  public MVImageReferenceWithParams largeImage; // required
  public MVImageReferenceWithParams mapImage; // required
  /**
   * int fields cannot be null, so their presence lives in __isset_bitfield; the required and
   * optional markers agree with the requirement bytes in metaDataMap.
   */
  public int operatorId; // required
  public int batteryLevel; // optional
  public int fuelLevel; // optional
  public int numOfSeats; // optional
  public String drivingRate; // optional
  public int serviceId; // optional

  /**
   * Maps each field to its Thrift id and wire name, for the generic accessors setFieldValue,
   * getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    OPERATOR_NAME((short) 2, "operatorName"),
    NAME((short) 3, "name"),
    SMALL_IMAGE((short) 4, "smallImage"),
    LARGE_IMAGE((short) 5, "largeImage"),
    MAP_IMAGE((short) 6, "mapImage"),
    OPERATOR_ID((short) 7, "operatorId"),
    BATTERY_LEVEL((short) 8, "batteryLevel"),
    FUEL_LEVEL((short) 9, "fuelLevel"),
    NUM_OF_SEATS((short) 10, "numOfSeats"),
    DRIVING_RATE((short) 11, "drivingRate"),
    SERVICE_ID((short) 12, "serviceId");

    /**
     * Filled once in the static block below from every constant, so findByName answers without a
     * scan.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an id with no field, which is how fieldForId reports unknown ids; for
     * example 13 gives null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ID
          return ID;
        case 2: // OPERATOR_NAME
          return OPERATOR_NAME;
        case 3: // NAME
          return NAME;
        case 4: // SMALL_IMAGE
          return SMALL_IMAGE;
        case 5: // LARGE_IMAGE
          return LARGE_IMAGE;
        case 6: // MAP_IMAGE
          return MAP_IMAGE;
        case 7: // OPERATOR_ID
          return OPERATOR_ID;
        case 8: // BATTERY_LEVEL
          return BATTERY_LEVEL;
        case 9: // FUEL_LEVEL
          return FUEL_LEVEL;
        case 10: // NUM_OF_SEATS
          return NUM_OF_SEATS;
        case 11: // DRIVING_RATE
          return DRIVING_RATE;
        case 12: // SERVICE_ID
          return SERVICE_ID;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id becomes an IllegalArgumentException instead
     * of null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Matches the exact wire name such as "numOfSeats" and returns null when nothing matches.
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
   * Bit positions inside __isset_bitfield, one per int field. With batteryLevel and serviceId set,
   * bits 1 and 4 are on and the byte holds 2 + 16 = 18.
   */
  private static final int __OPERATOR_ID_ISSET_ID = 0;
  private static final int __BATTERY_LEVEL_ISSET_ID = 1;
  private static final int __FUEL_LEVEL_ISSET_ID = 2;
  private static final int __NUM_OF_SEATS_ISSET_ID = 3;
  private static final int __SERVICE_ID_ISSET_ID = 4;
  /**
   * Only bits 0 to 4 are used, so a byte is enough; it is shared by every isSet, unset and
   * setIsSet method of the int fields.
   */
  private byte __isset_bitfield = 0;
  /**
   * Requirement byte 1 marks a field required and 2 optional; the map is made unmodifiable and
   * registered with FieldMetaData so library code can look up this struct's field metadata by
   * class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 1, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.OPERATOR_NAME, new FieldMetaData("operatorName", (byte) 1, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 1, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.SMALL_IMAGE, new FieldMetaData("smallImage", (byte) 1, new StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
    tmpMap.put(_Fields.LARGE_IMAGE, new FieldMetaData("largeImage", (byte) 1, new StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
    tmpMap.put(_Fields.MAP_IMAGE, new FieldMetaData("mapImage", (byte) 1, new StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
    tmpMap.put(_Fields.OPERATOR_ID, new FieldMetaData("operatorId", (byte) 1, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.BATTERY_LEVEL, new FieldMetaData("batteryLevel", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.FUEL_LEVEL, new FieldMetaData("fuelLevel", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.NUM_OF_SEATS, new FieldMetaData("numOfSeats", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.DRIVING_RATE, new FieldMetaData("drivingRate", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.SERVICE_ID, new FieldMetaData("serviceId", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVDocklessCarDetails.class, metaDataMap);
  }

  /**
   * Leaves every reference null and every isset bit clear, so no field counts as present.
   */
  public MVDocklessCarDetails() {
  }

  /**
   * Takes the seven required fields; operatorId's bit is set so it counts as present, while the
   * optional fields stay unset.
   */
  public MVDocklessCarDetails(String id, String operatorName, String name, MVImageReferenceWithParams smallImage, MVImageReferenceWithParams largeImage, MVImageReferenceWithParams mapImage, int operatorId) {
    this();
    this.id = id;
    this.operatorName = operatorName;
    this.name = name;
    this.smallImage = smallImage;
    this.largeImage = largeImage;
    this.mapImage = mapImage;
    this.operatorId = operatorId;
    setOperatorIdIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVDocklessCarDetails(MVDocklessCarDetails other) {
    // The bit field is copied first so the primitive fields copied below keep their present or
    // absent status exactly as in other.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetId()) {
      this.id = other.id;
    }
    if (other.isSetOperatorName()) {
      this.operatorName = other.operatorName;
    }
    if (other.isSetName()) {
      this.name = other.name;
    }
    if (other.isSetSmallImage()) {
      // Each image is copied through its own copy constructor, so the copy holds separate image
      // objects rather than sharing other's.
      this.smallImage = new MVImageReferenceWithParams(other.smallImage);
    }
    if (other.isSetLargeImage()) {
      this.largeImage = new MVImageReferenceWithParams(other.largeImage);
    }
    if (other.isSetMapImage()) {
      this.mapImage = new MVImageReferenceWithParams(other.mapImage);
    }
    // Primitive values are copied whether set or not; whether they count as present came with the
    // bit field above.
    this.operatorId = other.operatorId;
    this.batteryLevel = other.batteryLevel;
    this.fuelLevel = other.fuelLevel;
    this.numOfSeats = other.numOfSeats;
    if (other.isSetDrivingRate()) {
      this.drivingRate = other.drivingRate;
    }
    this.serviceId = other.serviceId;
  }

  /**
   * Same result as the copy constructor, offered through the TBase interface.
   */
  public MVDocklessCarDetails deepCopy() {
    return new MVDocklessCarDetails(this);
  }

  /**
   * Resets both the presence bit and the value of each int field to zero, so after clear every
   * isSet method returns false and getFieldValue yields 0 for those fields.
   */
  public void clear() {
    this.id = null;
    this.operatorName = null;
    this.name = null;
    this.smallImage = null;
    this.largeImage = null;
    this.mapImage = null;
    setOperatorIdIsSet(false);
    this.operatorId = 0;
    setBatteryLevelIsSet(false);
    this.batteryLevel = 0;
    setFuelLevelIsSet(false);
    this.fuelLevel = 0;
    setNumOfSeatsIsSet(false);
    this.numOfSeats = 0;
    this.drivingRate = null;
    setServiceIdIsSet(false);
    this.serviceId = 0;
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return this.id != null;
  }

  /** Returns true if field operatorName is set (has been assigned a value) and false otherwise */
  public boolean isSetOperatorName() {
    return this.operatorName != null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    return this.name != null;
  }

  /** Returns true if field smallImage is set (has been assigned a value) and false otherwise */
  public boolean isSetSmallImage() {
    return this.smallImage != null;
  }

  /** Returns true if field largeImage is set (has been assigned a value) and false otherwise */
  public boolean isSetLargeImage() {
    return this.largeImage != null;
  }

  /** Returns true if field mapImage is set (has been assigned a value) and false otherwise */
  public boolean isSetMapImage() {
    return this.mapImage != null;
  }

  /**
   * Only the bit is cleared; operatorId keeps its old number, which getFieldValue, equals and
   * hashCode still read.
   */
  public void unsetOperatorId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __OPERATOR_ID_ISSET_ID);
  }

  /** Returns true if field operatorId is set (has been assigned a value) and false otherwise */
  public boolean isSetOperatorId() {
    return EncodingUtils.testBit(__isset_bitfield, __OPERATOR_ID_ISSET_ID);
  }

  /**
   * Lets callers that assign the public operatorId field directly mark it present, as the
   * constructor and both read methods do.
   */
  public void setOperatorIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OPERATOR_ID_ISSET_ID, value);
  }

  public void unsetBatteryLevel() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BATTERY_LEVEL_ISSET_ID);
  }

  /** Returns true if field batteryLevel is set (has been assigned a value) and false otherwise */
  public boolean isSetBatteryLevel() {
    return EncodingUtils.testBit(__isset_bitfield, __BATTERY_LEVEL_ISSET_ID);
  }

  /**
   * Same effect as setBatteryLevelIsSet(true), but final so subclasses cannot override it.
   */
  public final void markBatteryLevelSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BATTERY_LEVEL_ISSET_ID, true);
  }

  public void setBatteryLevelIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BATTERY_LEVEL_ISSET_ID, value);
  }

  public void unsetFuelLevel() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FUEL_LEVEL_ISSET_ID);
  }

  /** Returns true if field fuelLevel is set (has been assigned a value) and false otherwise */
  public boolean isSetFuelLevel() {
    return EncodingUtils.testBit(__isset_bitfield, __FUEL_LEVEL_ISSET_ID);
  }

  public final void markFuelLevelSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FUEL_LEVEL_ISSET_ID, true);
  }

  public void setFuelLevelIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FUEL_LEVEL_ISSET_ID, value);
  }

  public void unsetNumOfSeats() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NUM_OF_SEATS_ISSET_ID);
  }

  /** Returns true if field numOfSeats is set (has been assigned a value) and false otherwise */
  public boolean isSetNumOfSeats() {
    return EncodingUtils.testBit(__isset_bitfield, __NUM_OF_SEATS_ISSET_ID);
  }

  public final void markNumOfSeatsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NUM_OF_SEATS_ISSET_ID, true);
  }

  public void setNumOfSeatsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NUM_OF_SEATS_ISSET_ID, value);
  }

  /** Returns true if field drivingRate is set (has been assigned a value) and false otherwise */
  public boolean isSetDrivingRate() {
    return this.drivingRate != null;
  }

  public void unsetServiceId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SERVICE_ID_ISSET_ID);
  }

  /** Returns true if field serviceId is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceId() {
    return EncodingUtils.testBit(__isset_bitfield, __SERVICE_ID_ISSET_ID);
  }

  public final void markServiceIdSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SERVICE_ID_ISSET_ID, true);
  }

  public void setServiceIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SERVICE_ID_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by _Fields; the value must be of the field's Java type, or the cast
   * throws ClassCastException. A null clears a reference field, and for an int field it clears
   * only the bit, leaving the old number in place.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case ID:
      if (value == null) {
        this.id = null;
      } else {
        this.id = (String) value;
      }
      break;

    case OPERATOR_NAME:
      if (value == null) {
        this.operatorName = null;
      } else {
        this.operatorName = (String) value;
      }
      break;

    case NAME:
      if (value == null) {
        this.name = null;
      } else {
        this.name = (String) value;
      }
      break;

    case SMALL_IMAGE:
      if (value == null) {
        this.smallImage = null;
      } else {
        this.smallImage = (MVImageReferenceWithParams) value;
      }
      break;

    case LARGE_IMAGE:
      if (value == null) {
        this.largeImage = null;
      } else {
        this.largeImage = (MVImageReferenceWithParams) value;
      }
      break;

    case MAP_IMAGE:
      if (value == null) {
        this.mapImage = null;
      } else {
        this.mapImage = (MVImageReferenceWithParams) value;
      }
      break;

    case OPERATOR_ID:
      if (value == null) {
        unsetOperatorId();
      } else {
        // Unboxing the Integer and then setting the bit keeps value and presence in step; passing
        // Integer.valueOf(4) leaves operatorId at 4 and isSetOperatorId true.
        this.operatorId = (Integer) value;
        setOperatorIdIsSet(true);
      }
      break;

    case BATTERY_LEVEL:
      if (value == null) {
        unsetBatteryLevel();
      } else {
        this.batteryLevel = (Integer) value;
        setBatteryLevelIsSet(true);
      }
      break;

    case FUEL_LEVEL:
      if (value == null) {
        unsetFuelLevel();
      } else {
        this.fuelLevel = (Integer) value;
        setFuelLevelIsSet(true);
      }
      break;

    case NUM_OF_SEATS:
      if (value == null) {
        unsetNumOfSeats();
      } else {
        this.numOfSeats = (Integer) value;
        setNumOfSeatsIsSet(true);
      }
      break;

    case DRIVING_RATE:
      if (value == null) {
        this.drivingRate = null;
      } else {
        this.drivingRate = (String) value;
      }
      break;

    case SERVICE_ID:
      if (value == null) {
        unsetServiceId();
      } else {
        this.serviceId = (Integer) value;
        setServiceIdIsSet(true);
      }
      break;

    }
  }

  /**
   * Returns the stored value boxed; for an int field this happens even when its bit is clear, so
   * an unset batteryLevel comes back as 0 or its last value.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ID:
      return id;

    case OPERATOR_NAME:
      return operatorName;

    case NAME:
      return name;

    case SMALL_IMAGE:
      return smallImage;

    case LARGE_IMAGE:
      return largeImage;

    case MAP_IMAGE:
      return mapImage;

    case OPERATOR_ID:
      return operatorId;

    case BATTERY_LEVEL:
      return batteryLevel;

    case FUEL_LEVEL:
      return fuelLevel;

    case NUM_OF_SEATS:
      return numOfSeats;

    case DRIVING_RATE:
      return drivingRate;

    case SERVICE_ID:
      return serviceId;

    }
    // Reached only if a _Fields constant has no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected up front rather than failing inside the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ID:
      return isSetId();
    case OPERATOR_NAME:
      return isSetOperatorName();
    case NAME:
      return isSetName();
    case SMALL_IMAGE:
      return isSetSmallImage();
    case LARGE_IMAGE:
      return isSetLargeImage();
    case MAP_IMAGE:
      return isSetMapImage();
    case OPERATOR_ID:
      return isSetOperatorId();
    case BATTERY_LEVEL:
      return isSetBatteryLevel();
    case FUEL_LEVEL:
      return isSetFuelLevel();
    case NUM_OF_SEATS:
      return isSetNumOfSeats();
    case DRIVING_RATE:
      return isSetDrivingRate();
    case SERVICE_ID:
      return isSetServiceId();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to _Fields.findByThriftId, so an unknown id yields null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Anything that is not an MVDocklessCarDetails, including null, compares unequal.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVDocklessCarDetails)
      return this.equals((MVDocklessCarDetails) that);
    return false;
  }

  /**
   * For each field in id order: if only one side has it present the objects differ, if both do the
   * values must match, and if neither does the field is skipped. Strings and images use their
   * equals, ints use !=.
   */
  public boolean equals(MVDocklessCarDetails that) {
    if (that == null)
      return false;

    boolean this_present_id = true && this.isSetId();
    boolean that_present_id = true && that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_operatorName = true && this.isSetOperatorName();
    boolean that_present_operatorName = true && that.isSetOperatorName();
    if (this_present_operatorName || that_present_operatorName) {
      if (!(this_present_operatorName && that_present_operatorName))
        return false;
      if (!this.operatorName.equals(that.operatorName))
        return false;
    }

    boolean this_present_name = true && this.isSetName();
    boolean that_present_name = true && that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_smallImage = true && this.isSetSmallImage();
    boolean that_present_smallImage = true && that.isSetSmallImage();
    if (this_present_smallImage || that_present_smallImage) {
      if (!(this_present_smallImage && that_present_smallImage))
        return false;
      if (!this.smallImage.equals(that.smallImage))
        return false;
    }

    boolean this_present_largeImage = true && this.isSetLargeImage();
    boolean that_present_largeImage = true && that.isSetLargeImage();
    if (this_present_largeImage || that_present_largeImage) {
      if (!(this_present_largeImage && that_present_largeImage))
        return false;
      if (!this.largeImage.equals(that.largeImage))
        return false;
    }

    boolean this_present_mapImage = true && this.isSetMapImage();
    boolean that_present_mapImage = true && that.isSetMapImage();
    if (this_present_mapImage || that_present_mapImage) {
      if (!(this_present_mapImage && that_present_mapImage))
        return false;
      if (!this.mapImage.equals(that.mapImage))
        return false;
    }

    // operatorId counts as present on both sides here, so its numbers are compared whatever the
    // isset bits say.
    boolean this_present_operatorId = true && true;
    boolean that_present_operatorId = true && true;
    if (this_present_operatorId || that_present_operatorId) {
      if (!(this_present_operatorId && that_present_operatorId))
        return false;
      if (this.operatorId != that.operatorId)
        return false;
    }

    boolean this_present_batteryLevel = true && this.isSetBatteryLevel();
    boolean that_present_batteryLevel = true && that.isSetBatteryLevel();
    if (this_present_batteryLevel || that_present_batteryLevel) {
      if (!(this_present_batteryLevel && that_present_batteryLevel))
        return false;
      if (this.batteryLevel != that.batteryLevel)
        return false;
    }

    boolean this_present_fuelLevel = true && this.isSetFuelLevel();
    boolean that_present_fuelLevel = true && that.isSetFuelLevel();
    if (this_present_fuelLevel || that_present_fuelLevel) {
      if (!(this_present_fuelLevel && that_present_fuelLevel))
        return false;
      if (this.fuelLevel != that.fuelLevel)
        return false;
    }

    boolean this_present_numOfSeats = true && this.isSetNumOfSeats();
    boolean that_present_numOfSeats = true && that.isSetNumOfSeats();
    if (this_present_numOfSeats || that_present_numOfSeats) {
      if (!(this_present_numOfSeats && that_present_numOfSeats))
        return false;
      if (this.numOfSeats != that.numOfSeats)
        return false;
    }

    boolean this_present_drivingRate = true && this.isSetDrivingRate();
    boolean that_present_drivingRate = true && that.isSetDrivingRate();
    if (this_present_drivingRate || that_present_drivingRate) {
      if (!(this_present_drivingRate && that_present_drivingRate))
        return false;
      if (!this.drivingRate.equals(that.drivingRate))
        return false;
    }

    boolean this_present_serviceId = true && this.isSetServiceId();
    boolean that_present_serviceId = true && that.isSetServiceId();
    if (this_present_serviceId || that_present_serviceId) {
      if (!(this_present_serviceId && that_present_serviceId))
        return false;
      if (this.serviceId != that.serviceId)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: for each field a presence flag is appended, then the value only when
    // present, so objects that equals accepts feed the builder identical input. operatorId is
    // appended unconditionally, as in equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_id = true && (isSetId());
    builder.append(present_id);
    if (present_id)
      builder.append(id);

    boolean present_operatorName = true && (isSetOperatorName());
    builder.append(present_operatorName);
    if (present_operatorName)
      builder.append(operatorName);

    boolean present_name = true && (isSetName());
    builder.append(present_name);
    if (present_name)
      builder.append(name);

    boolean present_smallImage = true && (isSetSmallImage());
    builder.append(present_smallImage);
    if (present_smallImage)
      builder.append(smallImage);

    boolean present_largeImage = true && (isSetLargeImage());
    builder.append(present_largeImage);
    if (present_largeImage)
      builder.append(largeImage);

    boolean present_mapImage = true && (isSetMapImage());
    builder.append(present_mapImage);
    if (present_mapImage)
      builder.append(mapImage);

    boolean present_operatorId = true && true;
    builder.append(present_operatorId);
    if (present_operatorId)
      builder.append(operatorId);

    boolean present_batteryLevel = true && (isSetBatteryLevel());
    builder.append(present_batteryLevel);
    if (present_batteryLevel)
      builder.append(batteryLevel);

    boolean present_fuelLevel = true && (isSetFuelLevel());
    builder.append(present_fuelLevel);
    if (present_fuelLevel)
      builder.append(fuelLevel);

    boolean present_numOfSeats = true && (isSetNumOfSeats());
    builder.append(present_numOfSeats);
    if (present_numOfSeats)
      builder.append(numOfSeats);

    boolean present_drivingRate = true && (isSetDrivingRate());
    builder.append(present_drivingRate);
    if (present_drivingRate)
      builder.append(drivingRate);

    boolean present_serviceId = true && (isSetServiceId());
    builder.append(present_serviceId);
    if (present_serviceId)
      builder.append(serviceId);

    return builder.hash;
  }

  /**
   * Orders field by field in id order; for each, an absent field sorts before a present one
   * because Boolean false orders before true, and only when both are present are the values
   * compared. For example, an object with no batteryLevel sorts before one with batteryLevel 10 if
   * all earlier fields tie.
   */
  @Override
  public int compareTo(Object o) {
    // The cast comes before anything else, so a non-MVDocklessCarDetails argument throws
    // ClassCastException and null throws NullPointerException at other.getClass().
    MVDocklessCarDetails other = (MVDocklessCarDetails) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOperatorName()).compareTo(other.isSetOperatorName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOperatorName()) {
      lastComparison = TBaseHelper.compareTo(this.operatorName, other.operatorName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, other.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSmallImage()).compareTo(other.isSetSmallImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSmallImage()) {
      lastComparison = TBaseHelper.compareTo(this.smallImage, other.smallImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLargeImage()).compareTo(other.isSetLargeImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLargeImage()) {
      lastComparison = TBaseHelper.compareTo(this.largeImage, other.largeImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMapImage()).compareTo(other.isSetMapImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMapImage()) {
      lastComparison = TBaseHelper.compareTo(this.mapImage, other.mapImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // In this ordering operatorId's isset bit is consulted like the other int fields.
    lastComparison = Boolean.valueOf(isSetOperatorId()).compareTo(other.isSetOperatorId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOperatorId()) {
      lastComparison = TBaseHelper.compareTo(this.operatorId, other.operatorId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBatteryLevel()).compareTo(other.isSetBatteryLevel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBatteryLevel()) {
      lastComparison = TBaseHelper.compareTo(this.batteryLevel, other.batteryLevel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFuelLevel()).compareTo(other.isSetFuelLevel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFuelLevel()) {
      lastComparison = TBaseHelper.compareTo(this.fuelLevel, other.fuelLevel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNumOfSeats()).compareTo(other.isSetNumOfSeats());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNumOfSeats()) {
      lastComparison = TBaseHelper.compareTo(this.numOfSeats, other.numOfSeats);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDrivingRate()).compareTo(other.isSetDrivingRate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDrivingRate()) {
      lastComparison = TBaseHelper.compareTo(this.drivingRate, other.drivingRate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceId()).compareTo(other.isSetServiceId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceId()) {
      lastComparison = TBaseHelper.compareTo(this.serviceId, other.serviceId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Looks up the scheme registered for the protocol's scheme class and lets it fill this object;
   * fields absent from the input keep whatever values they already held.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Same lookup as read, handing this object to the matching scheme's write.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Produces "MVDocklessCarDetails(id:..., operatorName:..., ...)" with the fields in id order;
    // the six reference fields always appear, printing null when missing.
    StringBuilder sb = new StringBuilder("MVDocklessCarDetails(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("id:");
    if (this.id == null) {
      sb.append("null");
    } else {
      sb.append(this.id);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("operatorName:");
    if (this.operatorName == null) {
      sb.append("null");
    } else {
      sb.append(this.operatorName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("name:");
    if (this.name == null) {
      sb.append("null");
    } else {
      sb.append(this.name);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("smallImage:");
    if (this.smallImage == null) {
      sb.append("null");
    } else {
      sb.append(this.smallImage);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("largeImage:");
    if (this.largeImage == null) {
      sb.append("null");
    } else {
      sb.append(this.largeImage);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("mapImage:");
    if (this.mapImage == null) {
      sb.append("null");
    } else {
      sb.append(this.mapImage);
    }
    first = false;
    // operatorId is printed whether or not its bit is set.
    if (!first) sb.append(", ");
    sb.append("operatorId:");
    sb.append(this.operatorId);
    first = false;
    // Optional fields appear only when present, so an object with only serviceId set ends with
    // "operatorId:7, serviceId:3)".
    if (isSetBatteryLevel()) {
      if (!first) sb.append(", ");
      sb.append("batteryLevel:");
      sb.append(this.batteryLevel);
      first = false;
    }
    if (isSetFuelLevel()) {
      if (!first) sb.append(", ");
      sb.append("fuelLevel:");
      sb.append(this.fuelLevel);
      first = false;
    }
    if (isSetNumOfSeats()) {
      if (!first) sb.append(", ");
      sb.append("numOfSeats:");
      sb.append(this.numOfSeats);
      first = false;
    }
    if (isSetDrivingRate()) {
      if (!first) sb.append(", ");
      sb.append("drivingRate:");
      if (this.drivingRate == null) {
        sb.append("null");
      } else {
        sb.append(this.drivingRate);
      }
      first = false;
    }
    if (isSetServiceId()) {
      if (!first) sb.append(", ");
      sb.append("serviceId:");
      sb.append(this.serviceId);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only the image structs that are present are checked, each through its own validate; a
   * TException from one stops the check and reaches the caller.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (smallImage != null) {
      smallImage.validate();
    }
    if (largeImage != null) {
      largeImage.validate();
    }
    if (mapImage != null) {
      mapImage.validate();
    }
  }

  /**
   * Java serialization writes the struct as Thrift compact-protocol bytes over the object stream
   * instead of serializing the fields one by one.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back what writeObject wrote, wrapping any TException in an IOException as Java
   * serialization requires.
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
   * Hands out a new standard scheme on each getScheme call.
   */
  private static class MVDocklessCarDetailsStandardSchemeFactory implements SchemeFactory {
    public MVDocklessCarDetailsStandardScheme getScheme() {
      return new MVDocklessCarDetailsStandardScheme();
    }
  }

  private static class MVDocklessCarDetailsStandardScheme extends StandardScheme<MVDocklessCarDetails> {

    /**
     * Reads tagged fields until the STOP marker; the order of fields in the input does not matter,
     * because each is routed by its id.
     */
    public void read(TProtocol iprot, MVDocklessCarDetails struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        // A known id arriving with an unexpected type code is skipped rather than read, and
        // unknown ids fall through to default and are skipped too, so newer writers with extra
        // fields can still be read.
        switch (schemeField.id) {
          case 1: // ID
            if (schemeField.type == 11) {
              struct.id = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // OPERATOR_NAME
            if (schemeField.type == 11) {
              struct.operatorName = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // NAME
            if (schemeField.type == 11) {
              struct.name = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SMALL_IMAGE
            if (schemeField.type == 12) {
              // A fresh image object is created before reading, so the struct never reuses an
              // image from a previous read.
              struct.smallImage = new MVImageReferenceWithParams();
              struct.smallImage.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // LARGE_IMAGE
            if (schemeField.type == 12) {
              struct.largeImage = new MVImageReferenceWithParams();
              struct.largeImage.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // MAP_IMAGE
            if (schemeField.type == 12) {
              struct.mapImage = new MVImageReferenceWithParams();
              struct.mapImage.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // OPERATOR_ID
            if (schemeField.type == 8) {
              struct.operatorId = iprot.readI32();
              // Reading an int sets its bit right away, so presence matches what was on the wire.
              struct.setOperatorIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // BATTERY_LEVEL
            if (schemeField.type == 8) {
              struct.batteryLevel = iprot.readI32();
              struct.setBatteryLevelIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // FUEL_LEVEL
            if (schemeField.type == 8) {
              struct.fuelLevel = iprot.readI32();
              struct.setFuelLevelIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // NUM_OF_SEATS
            if (schemeField.type == 8) {
              struct.numOfSeats = iprot.readI32();
              struct.setNumOfSeatsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // DRIVING_RATE
            if (schemeField.type == 11) {
              struct.drivingRate = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // SERVICE_ID
            if (schemeField.type == 8) {
              struct.serviceId = iprot.readI32();
              struct.setServiceIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      // Validation runs only after the whole struct is consumed, so a bad image fails the read
      // after the stream is already positioned past this struct.
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Validating first means a bad image aborts the write before any bytes of this struct are
     * emitted.
     */
    public void write(TProtocol oprot, MVDocklessCarDetails struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.id != null) {
        oprot.writeFieldBegin(ID_FIELD_DESC);
        oprot.writeString(struct.id);
        oprot.writeFieldEnd();
      }
      if (struct.operatorName != null) {
        oprot.writeFieldBegin(OPERATOR_NAME_FIELD_DESC);
        oprot.writeString(struct.operatorName);
        oprot.writeFieldEnd();
      }
      if (struct.name != null) {
        oprot.writeFieldBegin(NAME_FIELD_DESC);
        oprot.writeString(struct.name);
        oprot.writeFieldEnd();
      }
      if (struct.smallImage != null) {
        oprot.writeFieldBegin(SMALL_IMAGE_FIELD_DESC);
        struct.smallImage.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.largeImage != null) {
        oprot.writeFieldBegin(LARGE_IMAGE_FIELD_DESC);
        struct.largeImage.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.mapImage != null) {
        oprot.writeFieldBegin(MAP_IMAGE_FIELD_DESC);
        struct.mapImage.write(oprot);
        oprot.writeFieldEnd();
      }
      // operatorId is written on every call, even when its bit is clear, in which case the stored
      // number, 0 after construction or clear, is sent.
      oprot.writeFieldBegin(OPERATOR_ID_FIELD_DESC);
      oprot.writeI32(struct.operatorId);
      oprot.writeFieldEnd();
      // Optional ints are written only when their bit is set, so an unset batteryLevel is absent
      // on the wire, not sent as 0.
      if (struct.isSetBatteryLevel()) {
        oprot.writeFieldBegin(BATTERY_LEVEL_FIELD_DESC);
        oprot.writeI32(struct.batteryLevel);
        oprot.writeFieldEnd();
      }
      if (struct.isSetFuelLevel()) {
        oprot.writeFieldBegin(FUEL_LEVEL_FIELD_DESC);
        oprot.writeI32(struct.fuelLevel);
        oprot.writeFieldEnd();
      }
      if (struct.isSetNumOfSeats()) {
        oprot.writeFieldBegin(NUM_OF_SEATS_FIELD_DESC);
        oprot.writeI32(struct.numOfSeats);
        oprot.writeFieldEnd();
      }
      // drivingRate is written only when non-null, since isSetDrivingRate tests the same
      // condition.
      if (struct.drivingRate != null) {
        if (struct.isSetDrivingRate()) {
          oprot.writeFieldBegin(DRIVING_RATE_FIELD_DESC);
          oprot.writeString(struct.drivingRate);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetServiceId()) {
        oprot.writeFieldBegin(SERVICE_ID_FIELD_DESC);
        oprot.writeI32(struct.serviceId);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Hands out a new tuple scheme on each getScheme call.
   */
  private static class MVDocklessCarDetailsTupleSchemeFactory implements SchemeFactory {
    public MVDocklessCarDetailsTupleScheme getScheme() {
      return new MVDocklessCarDetailsTupleScheme();
    }
  }

  /**
   * Writes no field headers, only a presence mask and the raw values, so writer and reader must
   * agree exactly on the 12-bit layout and on the field order.
   */
  private static class MVDocklessCarDetailsTupleScheme extends TupleScheme<MVDocklessCarDetails> {

    @Override
    public void write(TProtocol prot, MVDocklessCarDetails struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit index is the field id minus one; with id, name and operatorId present, bits 0, 2 and 6
      // are set.
      BitSet optionals = new BitSet();
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetOperatorName()) {
        optionals.set(1);
      }
      if (struct.isSetName()) {
        optionals.set(2);
      }
      if (struct.isSetSmallImage()) {
        optionals.set(3);
      }
      if (struct.isSetLargeImage()) {
        optionals.set(4);
      }
      if (struct.isSetMapImage()) {
        optionals.set(5);
      }
      if (struct.isSetOperatorId()) {
        optionals.set(6);
      }
      if (struct.isSetBatteryLevel()) {
        optionals.set(7);
      }
      if (struct.isSetFuelLevel()) {
        optionals.set(8);
      }
      if (struct.isSetNumOfSeats()) {
        optionals.set(9);
      }
      if (struct.isSetDrivingRate()) {
        optionals.set(10);
      }
      if (struct.isSetServiceId()) {
        optionals.set(11);
      }
      // Always 12 bits, matching readBitSet(12) on the reading side.
      oprot.writeBitSet(optionals, 12);
      // Values follow in the same bit order, and only for set bits, so a missing field takes no
      // space.
      if (struct.isSetId()) {
        oprot.writeString(struct.id);
      }
      if (struct.isSetOperatorName()) {
        oprot.writeString(struct.operatorName);
      }
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
      if (struct.isSetSmallImage()) {
        struct.smallImage.write(oprot);
      }
      if (struct.isSetLargeImage()) {
        struct.largeImage.write(oprot);
      }
      if (struct.isSetMapImage()) {
        struct.mapImage.write(oprot);
      }
      if (struct.isSetOperatorId()) {
        oprot.writeI32(struct.operatorId);
      }
      if (struct.isSetBatteryLevel()) {
        oprot.writeI32(struct.batteryLevel);
      }
      if (struct.isSetFuelLevel()) {
        oprot.writeI32(struct.fuelLevel);
      }
      if (struct.isSetNumOfSeats()) {
        oprot.writeI32(struct.numOfSeats);
      }
      if (struct.isSetDrivingRate()) {
        oprot.writeString(struct.drivingRate);
      }
      if (struct.isSetServiceId()) {
        oprot.writeI32(struct.serviceId);
      }
    }

    @Override
    public void read(TProtocol prot, MVDocklessCarDetails struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Each value is read only if its bit is set, in the writer's order; fields whose bits are
      // clear keep whatever values the object already had.
      BitSet incoming = iprot.readBitSet(12);
      if (incoming.get(0)) {
        struct.id = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.operatorName = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.name = iprot.readString();
      }
      if (incoming.get(3)) {
        // Each image gets a new object before it is filled from the stream.
        struct.smallImage = new MVImageReferenceWithParams();
        struct.smallImage.read(iprot);
      }
      if (incoming.get(4)) {
        struct.largeImage = new MVImageReferenceWithParams();
        struct.largeImage.read(iprot);
      }
      if (incoming.get(5)) {
        struct.mapImage = new MVImageReferenceWithParams();
        struct.mapImage.read(iprot);
      }
      if (incoming.get(6)) {
        // Setting the bit after reading keeps operatorId's presence in step with the mask, as with
        // the other ints below.
        struct.operatorId = iprot.readI32();
        struct.setOperatorIdIsSet(true);
      }
      if (incoming.get(7)) {
        struct.batteryLevel = iprot.readI32();
        struct.setBatteryLevelIsSet(true);
      }
      if (incoming.get(8)) {
        struct.fuelLevel = iprot.readI32();
        struct.setFuelLevelIsSet(true);
      }
      if (incoming.get(9)) {
        struct.numOfSeats = iprot.readI32();
        struct.setNumOfSeatsIsSet(true);
      }
      if (incoming.get(10)) {
        struct.drivingRate = iprot.readString();
      }
      if (incoming.get(11)) {
        struct.serviceId = iprot.readI32();
        struct.setServiceIdIsSet(true);
      }
    }
  }
}
