/*
 * Thrift struct for one ride on a dockless vehicle in a trip plan, with nine fields addressed by
 * ids 1 to 9. Object fields count as set when non-null, while the two primitive fields, serviceId
 * and shouldSkipItinerary, track presence in a byte bitfield. read and write look up the factory
 * for the protocol's scheme in the schemes map. The standard scheme writes tagged fields, and the
 * tuple scheme writes a nine-bit presence mask followed by the set values in id order. Java
 * serialization reuses this path through TCompactProtocol. equals, hashCode and compareTo walk the
 * fields in id order, checking presence before value.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import hashing.HashCodeBuilder;

import com.telmezo.cytadex.protocol.common.MVExternalAppData;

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
 * A ride on a dockless vehicle: its times, ends, path and turns, the vehicle, the operator's app link and service, and whether the itinerary may be skipped.
 */
public class MVDocklessLeg implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Wire type codes follow Thrift's TType: 12 is a struct, 15 a list, 8 a 32-bit int and 2 a bool.
   * The short is the field id used in the standard encoding.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVDocklessLeg");
  public static final TField TIME_FIELD_DESC = new TField("time", (byte) 12, (short) 1);
  public static final TField JOURNEY_FIELD_DESC = new TField("journey", (byte) 12, (short) 2);
  public static final TField SHAPE_FIELD_DESC = new TField("shape", (byte) 12, (short) 3);
  public static final TField INSTRUCTIONS_FIELD_DESC = new TField("instructions", (byte) 15, (short) 4);
  public static final TField INFO_FIELD_DESC = new TField("info", (byte) 12, (short) 5);
  public static final TField DEEP_LINK_FIELD_DESC = new TField("deepLink", (byte) 12, (short) 6);
  public static final TField SERVICE_ID_FIELD_DESC = new TField("serviceId", (byte) 8, (short) 7);
  public static final TField SHOULD_SKIP_ITINERARY_FIELD_DESC = new TField("shouldSkipItinerary", (byte) 2, (short) 8);
  public static final TField INTEGRATION_ITEM_FIELD_DESC = new TField("integrationItem", (byte) 12, (short) 9);

  /**
   * Keyed by the scheme class a protocol reports from getScheme(). A protocol whose scheme has no
   * entry here finds null and fails in read or write.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVDocklessLegStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVDocklessLegTupleSchemeFactory());
  }

  /**
   * Public and directly assignable. Assigning an object field also sets it, since its presence is
   * just non-null, but assigning serviceId or shouldSkipItinerary directly leaves their isset bits
   * unchanged.
   */
  public MVTime time; // required
  public MVJourney journey; // required
  public MVTripPlanShape shape; // required
  public List<MVWalkingInstruction> instructions; // required
  public MVDocklessInfo info; // required
  public MVExternalAppData deepLink; // required
  public int serviceId; // required
  public boolean shouldSkipItinerary; // optional
  public MVFenteTixIntegrationItem integrationItem; // optional

  /**
   * Thrift ids 1 to 9 run in declaration order, which is also the order equals, hashCode,
   * compareTo and both schemes process the fields.
   */
  public enum _Fields implements TFieldIdEnum {
    TIME((short) 1, "time"),
    JOURNEY((short) 2, "journey"),
    SHAPE((short) 3, "shape"),
    INSTRUCTIONS((short) 4, "instructions"),
    INFO((short) 5, "info"),
    DEEP_LINK((short) 6, "deepLink"),
    SERVICE_ID((short) 7, "serviceId"),
    SHOULD_SKIP_ITINERARY((short) 8, "shouldSkipItinerary"),
    INTEGRATION_ITEM((short) 9, "integrationItem");

    /**
     * Filled by the static block below, which must stay after this declaration so the map exists
     * when the loop runs.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for ids this version doesn't know; fieldForId exposes the same behaviour.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TIME
          return TIME;
        case 2: // JOURNEY
          return JOURNEY;
        case 3: // SHAPE
          return SHAPE;
        case 4: // INSTRUCTIONS
          return INSTRUCTIONS;
        case 5: // INFO
          return INFO;
        case 6: // DEEP_LINK
          return DEEP_LINK;
        case 7: // SERVICE_ID
          return SERVICE_ID;
        case 8: // SHOULD_SKIP_ITINERARY
          return SHOULD_SKIP_ITINERARY;
        case 9: // INTEGRATION_ITEM
          return INTEGRATION_ITEM;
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
   * Bit positions inside __isset_bitfield. A byte leaves room for eight such flags, of which two
   * are used.
   */
  private static final int __SERVICE_ID_ISSET_ID = 0;
  private static final int __SHOULD_SKIP_ITINERARY_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  /**
   * Requirement byte 1 marks the first seven fields as required and byte 2 marks the last two as
   * optional, matching the field comments above.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TIME, new FieldMetaData("time", (byte) 1, new StructMetaData((byte) 12, MVTime.class)));
    tmpMap.put(_Fields.JOURNEY, new FieldMetaData("journey", (byte) 1, new StructMetaData((byte) 12, MVJourney.class)));
    tmpMap.put(_Fields.SHAPE, new FieldMetaData("shape", (byte) 1, new StructMetaData((byte) 12, MVTripPlanShape.class)));
    tmpMap.put(_Fields.INSTRUCTIONS, new FieldMetaData("instructions", (byte) 1, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVWalkingInstruction.class))));
    tmpMap.put(_Fields.INFO, new FieldMetaData("info", (byte) 1, new StructMetaData((byte) 12, MVDocklessInfo.class)));
    tmpMap.put(_Fields.DEEP_LINK, new FieldMetaData("deepLink", (byte) 1, new StructMetaData((byte) 12, MVExternalAppData.class)));
    tmpMap.put(_Fields.SERVICE_ID, new FieldMetaData("serviceId", (byte) 1, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.SHOULD_SKIP_ITINERARY, new FieldMetaData("shouldSkipItinerary", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.INTEGRATION_ITEM, new FieldMetaData("integrationItem", (byte) 2, new StructMetaData((byte) 12, MVFenteTixIntegrationItem.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVDocklessLeg.class, metaDataMap);
  }

  public MVDocklessLeg() {
  }

  /**
   * Sets the serviceId isset bit because an int can't signal absence by null. shouldSkipItinerary
   * and integrationItem stay unset.
   */
  public MVDocklessLeg(MVTime time, MVJourney journey, MVTripPlanShape shape, List<MVWalkingInstruction> instructions, MVDocklessInfo info, MVExternalAppData deepLink, int serviceId) {
    this();
    this.time = time;
    this.journey = journey;
    this.shape = shape;
    this.instructions = instructions;
    this.info = info;
    this.deepLink = deepLink;
    this.serviceId = serviceId;
    setServiceIdIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVDocklessLeg(MVDocklessLeg other) {
    // Copying the bitfield first carries over the presence of both primitive fields, which are
    // then copied by value below.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetTime()) {
      this.time = new MVTime(other.time);
    }
    if (other.isSetJourney()) {
      this.journey = new MVJourney(other.journey);
    }
    if (other.isSetShape()) {
      this.shape = new MVTripPlanShape(other.shape);
    }
    if (other.isSetInstructions()) {
      // Rebuilds the list element by element with each instruction's copy constructor, so the copy
      // shares no list or elements with the source.
      List<MVWalkingInstruction> __this__instructions = new ArrayList<MVWalkingInstruction>(other.instructions.size());
      for (MVWalkingInstruction other_element : other.instructions) {
        __this__instructions.add(new MVWalkingInstruction(other_element));
      }
      this.instructions = __this__instructions;
    }
    if (other.isSetInfo()) {
      this.info = new MVDocklessInfo(other.info);
    }
    if (other.isSetDeepLink()) {
      this.deepLink = new MVExternalAppData(other.deepLink);
    }
    this.serviceId = other.serviceId;
    this.shouldSkipItinerary = other.shouldSkipItinerary;
    if (other.isSetIntegrationItem()) {
      this.integrationItem = new MVFenteTixIntegrationItem(other.integrationItem);
    }
  }

  public MVDocklessLeg deepCopy() {
    return new MVDocklessLeg(this);
  }

  /**
   * Clears each isset bit and resets its value, so later reads of isSet report absence and
   * toString shows zero and false.
   */
  public void clear() {
    this.time = null;
    this.journey = null;
    this.shape = null;
    this.instructions = null;
    this.info = null;
    this.deepLink = null;
    setServiceIdIsSet(false);
    this.serviceId = 0;
    setShouldSkipItineraryIsSet(false);
    this.shouldSkipItinerary = false;
    this.integrationItem = null;
  }

  /** Returns true if field integrationItem is set (has been assigned a value) and false otherwise */
  public boolean isSetIntegrationItem() {
    return this.integrationItem != null;
  }

  /** Returns true if field time is set (has been assigned a value) and false otherwise */
  public boolean isSetTime() {
    return this.time != null;
  }

  /** Returns true if field journey is set (has been assigned a value) and false otherwise */
  public boolean isSetJourney() {
    return this.journey != null;
  }

  /** Returns true if field shape is set (has been assigned a value) and false otherwise */
  public boolean isSetShape() {
    return this.shape != null;
  }

  /** Returns true if field instructions is set (has been assigned a value) and false otherwise */
  public boolean isSetInstructions() {
    return this.instructions != null;
  }

  /** Returns true if field info is set (has been assigned a value) and false otherwise */
  public boolean isSetInfo() {
    return this.info != null;
  }

  /** Returns true if field deepLink is set (has been assigned a value) and false otherwise */
  public boolean isSetDeepLink() {
    return this.deepLink != null;
  }

  /**
   * Only clears the presence bit. The stored int keeps its value, and equals and hashCode still
   * use it.
   */
  public void unsetServiceId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SERVICE_ID_ISSET_ID);
  }

  /** Returns true if field serviceId is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceId() {
    return EncodingUtils.testBit(__isset_bitfield, __SERVICE_ID_ISSET_ID);
  }

  public void setServiceIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SERVICE_ID_ISSET_ID, value);
  }

  public void unsetShouldSkipItinerary() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SHOULD_SKIP_ITINERARY_ISSET_ID);
  }

  /** Returns true if field shouldSkipItinerary is set (has been assigned a value) and false otherwise */
  public boolean isSetShouldSkipItinerary() {
    return EncodingUtils.testBit(__isset_bitfield, __SHOULD_SKIP_ITINERARY_ISSET_ID);
  }

  /**
   * Sets the presence bit without touching the value, so the flag is written as whatever
   * shouldSkipItinerary currently holds (false unless assigned).
   */
  public final void markShouldSkipItinerarySet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHOULD_SKIP_ITINERARY_ISSET_ID, true);
  }

  public void setShouldSkipItineraryIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHOULD_SKIP_ITINERARY_ISSET_ID, value);
  }

  /**
   * Passing null unsets a field: object fields become null and the primitives lose their isset
   * bit. A value of the wrong class throws ClassCastException at the cast.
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

    case JOURNEY:
      if (value == null) {
        this.journey = null;
      } else {
        this.journey = (MVJourney) value;
      }
      break;

    case SHAPE:
      if (value == null) {
        this.shape = null;
      } else {
        this.shape = (MVTripPlanShape) value;
      }
      break;

    case INSTRUCTIONS:
      if (value == null) {
        this.instructions = null;
      } else {
        // The cast checks only that the value is a List, since element types are erased; callers
        // must supply MVWalkingInstruction elements.
        this.instructions = (List<MVWalkingInstruction>) value;
      }
      break;

    case INFO:
      if (value == null) {
        this.info = null;
      } else {
        this.info = (MVDocklessInfo) value;
      }
      break;

    case DEEP_LINK:
      if (value == null) {
        this.deepLink = null;
      } else {
        this.deepLink = (MVExternalAppData) value;
      }
      break;

    case SERVICE_ID:
      // Only the isset bit is cleared here; the old int value stays in the field.
      if (value == null) {
        unsetServiceId();
      } else {
        this.serviceId = (Integer) value;
        setServiceIdIsSet(true);
      }
      break;

    case SHOULD_SKIP_ITINERARY:
      if (value == null) {
        unsetShouldSkipItinerary();
      } else {
        this.shouldSkipItinerary = (Boolean) value;
        setShouldSkipItineraryIsSet(true);
      }
      break;

    case INTEGRATION_ITEM:
      // A plain assignment covers null too, because presence of this field is just non-null.
      this.integrationItem = (MVFenteTixIntegrationItem) value;
      break;

    }
  }

  /**
   * Primitive fields are boxed on return and returned even when their isset bit is clear.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case TIME:
      return time;

    case JOURNEY:
      return journey;

    case SHAPE:
      return shape;

    case INSTRUCTIONS:
      return instructions;

    case INFO:
      return info;

    case DEEP_LINK:
      return deepLink;

    case SERVICE_ID:
      return serviceId;

    case SHOULD_SKIP_ITINERARY:
      return shouldSkipItinerary;

    case INTEGRATION_ITEM:
      return integrationItem;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is refused before the switch, which would otherwise throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case TIME:
      return isSetTime();
    case JOURNEY:
      return isSetJourney();
    case SHAPE:
      return isSetShape();
    case INSTRUCTIONS:
      return isSetInstructions();
    case INFO:
      return isSetInfo();
    case DEEP_LINK:
      return isSetDeepLink();
    case SERVICE_ID:
      return isSetServiceId();
    case SHOULD_SKIP_ITINERARY:
      return isSetShouldSkipItinerary();
    case INTEGRATION_ITEM:
      return isSetIntegrationItem();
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
    if (that instanceof MVDocklessLeg)
      return this.equals((MVDocklessLeg) that);
    return false;
  }

  /**
   * Each field follows the same rule: both absent passes, only one present fails, and both present
   * compares values.
   */
  public boolean equals(MVDocklessLeg that) {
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

    boolean this_present_journey = true && this.isSetJourney();
    boolean that_present_journey = true && that.isSetJourney();
    if (this_present_journey || that_present_journey) {
      if (!(this_present_journey && that_present_journey))
        return false;
      if (!this.journey.equals(that.journey))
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

    boolean this_present_instructions = true && this.isSetInstructions();
    boolean that_present_instructions = true && that.isSetInstructions();
    if (this_present_instructions || that_present_instructions) {
      if (!(this_present_instructions && that_present_instructions))
        return false;
      if (!this.instructions.equals(that.instructions))
        return false;
    }

    boolean this_present_info = true && this.isSetInfo();
    boolean that_present_info = true && that.isSetInfo();
    if (this_present_info || that_present_info) {
      if (!(this_present_info && that_present_info))
        return false;
      if (!this.info.equals(that.info))
        return false;
    }

    boolean this_present_deepLink = true && this.isSetDeepLink();
    boolean that_present_deepLink = true && that.isSetDeepLink();
    if (this_present_deepLink || that_present_deepLink) {
      if (!(this_present_deepLink && that_present_deepLink))
        return false;
      if (!this.deepLink.equals(that.deepLink))
        return false;
    }

    // serviceId counts as present on both sides whatever its isset bit, so the two ints are always
    // compared.
    boolean this_present_serviceId = true && true;
    boolean that_present_serviceId = true && true;
    if (this_present_serviceId || that_present_serviceId) {
      if (!(this_present_serviceId && that_present_serviceId))
        return false;
      if (this.serviceId != that.serviceId)
        return false;
    }

    // When neither side has the flag set, the stored booleans are not compared at all.
    boolean this_present_shouldSkipItinerary = true && this.isSetShouldSkipItinerary();
    boolean that_present_shouldSkipItinerary = true && that.isSetShouldSkipItinerary();
    if (this_present_shouldSkipItinerary || that_present_shouldSkipItinerary) {
      if (!(this_present_shouldSkipItinerary && that_present_shouldSkipItinerary))
        return false;
      if (this.shouldSkipItinerary != that.shouldSkipItinerary)
        return false;
    }

    boolean this_present_integrationItem = true && this.isSetIntegrationItem();
    boolean that_present_integrationItem = true && that.isSetIntegrationItem();
    if (this_present_integrationItem || that_present_integrationItem) {
      if (!(this_present_integrationItem && that_present_integrationItem))
        return false;
      if (!this.integrationItem.equals(that.integrationItem))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field contributes a presence flag and, when present, its value, mirroring equals so
    // equal legs hash alike. serviceId is always appended, as in equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_time = true && (isSetTime());
    builder.append(present_time);
    if (present_time)
      builder.append(time);

    boolean present_journey = true && (isSetJourney());
    builder.append(present_journey);
    if (present_journey)
      builder.append(journey);

    boolean present_shape = true && (isSetShape());
    builder.append(present_shape);
    if (present_shape)
      builder.append(shape);

    boolean present_instructions = true && (isSetInstructions());
    builder.append(present_instructions);
    if (present_instructions)
      builder.append(instructions);

    boolean present_info = true && (isSetInfo());
    builder.append(present_info);
    if (present_info)
      builder.append(info);

    boolean present_deepLink = true && (isSetDeepLink());
    builder.append(present_deepLink);
    if (present_deepLink)
      builder.append(deepLink);

    boolean present_serviceId = true && true;
    builder.append(present_serviceId);
    if (present_serviceId)
      builder.append(serviceId);

    boolean present_shouldSkipItinerary = true && (isSetShouldSkipItinerary());
    builder.append(present_shouldSkipItinerary);
    if (present_shouldSkipItinerary)
      builder.append(shouldSkipItinerary);

    boolean present_integrationItem = true && (isSetIntegrationItem());
    builder.append(present_integrationItem);
    if (present_integrationItem)
      builder.append(integrationItem);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An argument of another class fails here with ClassCastException. The class-name comparison
    // below therefore only separates subclasses.
    MVDocklessLeg other = (MVDocklessLeg) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a leg missing a field sorts before one that has
    // it. For example, if this has time and other does not, true.compareTo(false) yields 1 and
    // this sorts after.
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
    lastComparison = Boolean.valueOf(isSetJourney()).compareTo(other.isSetJourney());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJourney()) {
      lastComparison = TBaseHelper.compareTo(this.journey, other.journey);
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
    lastComparison = Boolean.valueOf(isSetInstructions()).compareTo(other.isSetInstructions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInstructions()) {
      lastComparison = TBaseHelper.compareTo(this.instructions, other.instructions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInfo()).compareTo(other.isSetInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInfo()) {
      lastComparison = TBaseHelper.compareTo(this.info, other.info);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeepLink()).compareTo(other.isSetDeepLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeepLink()) {
      lastComparison = TBaseHelper.compareTo(this.deepLink, other.deepLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals, compareTo checks the serviceId isset bit, so two legs with the same id but
    // different isset bits compare as unequal here.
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
    lastComparison = Boolean.valueOf(isSetShouldSkipItinerary()).compareTo(other.isSetShouldSkipItinerary());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShouldSkipItinerary()) {
      lastComparison = TBaseHelper.compareTo(this.shouldSkipItinerary, other.shouldSkipItinerary);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIntegrationItem()).compareTo(other.isSetIntegrationItem());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIntegrationItem()) {
      lastComparison = TBaseHelper.compareTo(this.integrationItem, other.integrationItem);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Chooses the standard or tuple scheme from the protocol. A new scheme instance is created on
    // each call, so schemes hold no state across calls.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // first is set false after each always-printed field, so the comma test only matters for the
    // two optional fields that follow.
    StringBuilder sb = new StringBuilder("MVDocklessLeg(");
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
    sb.append("journey:");
    if (this.journey == null) {
      sb.append("null");
    } else {
      sb.append(this.journey);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("shape:");
    if (this.shape == null) {
      sb.append("null");
    } else {
      sb.append(this.shape);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("instructions:");
    if (this.instructions == null) {
      sb.append("null");
    } else {
      sb.append(this.instructions);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("info:");
    if (this.info == null) {
      sb.append("null");
    } else {
      sb.append(this.info);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("deepLink:");
    if (this.deepLink == null) {
      sb.append("null");
    } else {
      sb.append(this.deepLink);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("serviceId:");
    // Printed unconditionally, even when its isset bit is clear.
    sb.append(this.serviceId);
    first = false;
    // Optional fields appear only when set.
    if (isSetShouldSkipItinerary()) {
      if (!first) sb.append(", ");
      sb.append("shouldSkipItinerary:");
      sb.append(this.shouldSkipItinerary);
      first = false;
    }
    if (isSetIntegrationItem()) {
      if (!first) sb.append(", ");
      sb.append("integrationItem:");
      sb.append(this.integrationItem);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Runs nested validation on time, journey, shape and deepLink when they are non-null. Both
   * standard read and standard write call it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (time != null) {
      time.validate();
    }
    if (journey != null) {
      journey.validate();
    }
    if (shape != null) {
      shape.validate();
    }
    if (deepLink != null) {
      deepLink.validate();
    }
  }

  /**
   * Java serialization is delegated to Thrift's compact protocol over the object stream, and
   * TException is wrapped in IOException to fit the serialization contract.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads through the same compact protocol that writeObject uses, so both ends must agree on the
   * encoding.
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

  private static class MVDocklessLegStandardSchemeFactory implements SchemeFactory {
    public MVDocklessLegStandardScheme getScheme() {
      return new MVDocklessLegStandardScheme();
    }
  }

  private static class MVDocklessLegStandardScheme extends StandardScheme<MVDocklessLeg> {

    /**
     * Reads fields until the STOP marker. Each field is kept only when its id is known and its
     * wire type matches; anything else is skipped, so data from newer or older writers still
     * parses. Fields absent from the input keep whatever value the struct already held.
     */
    public void read(TProtocol iprot, MVDocklessLeg struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TIME
            if (schemeField.type == 12) {
              struct.time = new MVTime();
              struct.time.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // JOURNEY
            if (schemeField.type == 12) {
              struct.journey = new MVJourney();
              struct.journey.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SHAPE
            if (schemeField.type == 12) {
              struct.shape = new MVTripPlanShape();
              struct.shape.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // INSTRUCTIONS
            if (schemeField.type == 15) {
              {
                // The list header gives the element count used to size the ArrayList and bound the
                // loop. A count of zero produces an empty, non-null list.
                TList _list = iprot.readListBegin();
                struct.instructions = new ArrayList<MVWalkingInstruction>(_list.size);
                for (int _i = 0; _i < _list.size; ++_i) {
                  MVWalkingInstruction _elem;
                  _elem = new MVWalkingInstruction();
                  _elem.read(iprot);
                  struct.instructions.add(_elem);
                }
                iprot.readListEnd();
              }
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // INFO
            if (schemeField.type == 12) {
              struct.info = new MVDocklessInfo();
              struct.info.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // DEEP_LINK
            if (schemeField.type == 12) {
              struct.deepLink = new MVExternalAppData();
              struct.deepLink.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SERVICE_ID
            // Reading the int also sets its isset bit, since the bit is the only record of
            // presence for a primitive.
            if (schemeField.type == 8) {
              struct.serviceId = iprot.readI32();
              struct.setServiceIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // SHOULD_SKIP_ITINERARY
            if (schemeField.type == 2) {
              struct.shouldSkipItinerary = iprot.readBool();
              struct.setShouldSkipItineraryIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // INTEGRATION_ITEM
            if (schemeField.type == 12) {
              struct.integrationItem = new MVFenteTixIntegrationItem();
              struct.integrationItem.read(iprot);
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

    public void write(TProtocol oprot, MVDocklessLeg struct) throws TException {
      // Validation runs before anything is written, so a failing nested struct leaves no partial
      // output from this struct.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null object fields are left out entirely. A reader then sees them as absent.
      if (struct.time != null) {
        oprot.writeFieldBegin(TIME_FIELD_DESC);
        struct.time.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.journey != null) {
        oprot.writeFieldBegin(JOURNEY_FIELD_DESC);
        struct.journey.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.shape != null) {
        oprot.writeFieldBegin(SHAPE_FIELD_DESC);
        struct.shape.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.instructions != null) {
        oprot.writeFieldBegin(INSTRUCTIONS_FIELD_DESC);
        {
          // The list header records element type 12 and the size. The elements then follow with no
          // per-element tags.
          oprot.writeListBegin(new TList((byte) 12, struct.instructions.size()));
          for (MVWalkingInstruction _iter : struct.instructions) {
            _iter.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.info != null) {
        oprot.writeFieldBegin(INFO_FIELD_DESC);
        struct.info.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.deepLink != null) {
        oprot.writeFieldBegin(DEEP_LINK_FIELD_DESC);
        struct.deepLink.write(oprot);
        oprot.writeFieldEnd();
      }
      // serviceId is written whatever its isset bit, so a cleared id still goes out as its stored
      // value.
      oprot.writeFieldBegin(SERVICE_ID_FIELD_DESC);
      oprot.writeI32(struct.serviceId);
      oprot.writeFieldEnd();
      // The bool is written only when its isset bit is on, so an unset flag is absent on the wire
      // rather than false.
      if (struct.isSetShouldSkipItinerary()) {
        oprot.writeFieldBegin(SHOULD_SKIP_ITINERARY_FIELD_DESC);
        oprot.writeBool(struct.shouldSkipItinerary);
        oprot.writeFieldEnd();
      }
      if (struct.integrationItem != null) {
        oprot.writeFieldBegin(INTEGRATION_ITEM_FIELD_DESC);
        struct.integrationItem.write(oprot);
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field loop in the reader above.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVDocklessLegTupleSchemeFactory implements SchemeFactory {
    public MVDocklessLegTupleScheme getScheme() {
      return new MVDocklessLegTupleScheme();
    }
  }

  /**
   * Compact encoding with no field ids or types: a presence mask, then values in fixed order. Both
   * sides must run identical field lists, because reordering or inserting fields shifts everything
   * after them.
   */
  private static class MVDocklessLegTupleScheme extends TupleScheme<MVDocklessLeg> {

    @Override
    public void write(TProtocol prot, MVDocklessLeg struct) throws TException {
      // The cast requires a TTupleProtocol and throws ClassCastException for other protocols.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i + 1. For example, a leg with only time and serviceId set
      // writes bits 0 and 6.
      BitSet optionals = new BitSet();
      if (struct.isSetTime()) {
        optionals.set(0);
      }
      if (struct.isSetJourney()) {
        optionals.set(1);
      }
      if (struct.isSetShape()) {
        optionals.set(2);
      }
      if (struct.isSetInstructions()) {
        optionals.set(3);
      }
      if (struct.isSetInfo()) {
        optionals.set(4);
      }
      if (struct.isSetDeepLink()) {
        optionals.set(5);
      }
      if (struct.isSetServiceId()) {
        optionals.set(6);
      }
      if (struct.isSetShouldSkipItinerary()) {
        optionals.set(7);
      }
      if (struct.isSetIntegrationItem()) {
        optionals.set(8);
      }
      // Writes exactly nine bits, one per field. The reader must request the same count.
      oprot.writeBitSet(optionals, 9);
      if (struct.isSetTime()) {
        struct.time.write(oprot);
      }
      if (struct.isSetJourney()) {
        struct.journey.write(oprot);
      }
      if (struct.isSetShape()) {
        struct.shape.write(oprot);
      }
      if (struct.isSetInstructions()) {
        {
          // Only the element count is written for the list. The reader rebuilds the header with
          // element type 12.
          oprot.writeI32(struct.instructions.size());
          for (MVWalkingInstruction _iter : struct.instructions) {
            _iter.write(oprot);
          }
        }
      }
      if (struct.isSetInfo()) {
        struct.info.write(oprot);
      }
      if (struct.isSetDeepLink()) {
        struct.deepLink.write(oprot);
      }
      // Unlike the standard scheme, serviceId is written here only when its isset bit is on.
      if (struct.isSetServiceId()) {
        oprot.writeI32(struct.serviceId);
      }
      if (struct.isSetShouldSkipItinerary()) {
        oprot.writeBool(struct.shouldSkipItinerary);
      }
      if (struct.isSetIntegrationItem()) {
        struct.integrationItem.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVDocklessLeg struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values are read back in the same order as written. A mask bit left clear leaves the
      // matching field unchanged.
      BitSet incoming = iprot.readBitSet(9);
      if (incoming.get(0)) {
        struct.time = new MVTime();
        struct.time.read(iprot);
      }
      if (incoming.get(1)) {
        struct.journey = new MVJourney();
        struct.journey.read(iprot);
      }
      if (incoming.get(2)) {
        struct.shape = new MVTripPlanShape();
        struct.shape.read(iprot);
      }
      if (incoming.get(3)) {
        {
          // The header is rebuilt locally because the tuple encoding stores only the count.
          TList _list = new TList((byte) 12, iprot.readI32());
          struct.instructions = new ArrayList<MVWalkingInstruction>(_list.size);
          for (int _i = 0; _i < _list.size; ++_i) {
            MVWalkingInstruction _elem;
            _elem = new MVWalkingInstruction();
            _elem.read(iprot);
            struct.instructions.add(_elem);
          }
        }
      }
      if (incoming.get(4)) {
        struct.info = new MVDocklessInfo();
        struct.info.read(iprot);
      }
      if (incoming.get(5)) {
        struct.deepLink = new MVExternalAppData();
        struct.deepLink.read(iprot);
      }
      if (incoming.get(6)) {
        // Sets the isset bit alongside the value so presence survives a round trip.
        struct.serviceId = iprot.readI32();
        struct.setServiceIdIsSet(true);
      }
      if (incoming.get(7)) {
        struct.shouldSkipItinerary = iprot.readBool();
        struct.setShouldSkipItineraryIsSet(true);
      }
      if (incoming.get(8)) {
        struct.integrationItem = new MVFenteTixIntegrationItem();
        struct.integrationItem.read(iprot);
      }
    }
  }
}
