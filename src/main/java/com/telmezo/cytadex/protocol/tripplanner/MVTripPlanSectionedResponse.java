/*
 * Holds at most one of seven trip-plan result messages as a Thrift union, each wrapped in its own
 * struct class. Each static factory sets one member through TUnion's setFieldValue, which runs
 * checkType, and the matching getter returns the value only while that member is the one set.
 * Reading resolves a wire field id through _Fields.findByThriftId, and readValue then builds and
 * reads the matching struct; writing hands off to the held value's own write. getFieldDesc maps
 * each member to its static TField, which supplies both the name used in getter errors and the
 * type the standard reader checks. Equality, ordering and hashing all look at the set member
 * first, then at its value.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import app.support.MessageFormatter;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * Thrift union holding one part of a trip plan's results as they stream in: the sections, a section's count, a\nbanner, an itinerary, or an update to one sent before.
 */
public class MVTripPlanSectionedResponse extends TUnion<MVTripPlanSectionedResponse, MVTripPlanSectionedResponse._Fields> {
  /**
   * Struct name handed to TUnion, which writes it when it begins the union on the wire.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTripPlanSectionedResponse");
  /**
   * Each member descriptor pairs a wire id from 1 to 7 with Thrift type 12 (struct);
   * standardSchemeReadValue skips an incoming field whose type is not this one.
   */
  public static final TField TRIP_PLAN_SECTIONS_FIELD_DESC = new TField("tripPlanSections", (byte) 12, (short) 1);
  public static final TField SECTION_MATCH_COUNT_FIELD_DESC = new TField("sectionMatchCount", (byte) 12, (short) 2);
  public static final TField TOD_BANNER_FIELD_DESC = new TField("todBanner", (byte) 12, (short) 3);
  public static final TField FLEX_TIME_BANNER_FIELD_DESC = new TField("flexTimeBanner", (byte) 12, (short) 4);
  public static final TField PROMOTION_BANNER_FIELD_DESC = new TField("promotionBanner", (byte) 12, (short) 5);
  public static final TField ITINERARY_FIELD_DESC = new TField("itinerary", (byte) 12, (short) 6);
  public static final TField ITINERARY_UPDATE_FIELD_DESC = new TField("itineraryUpdate", (byte) 12, (short) 7);

  /**
   * Ties each union member to its wire id and field name; the ids here must match the TField
   * descriptors above and the keys of metaDataMap.
   */
  public enum _Fields implements TFieldIdEnum {
    TRIP_PLAN_SECTIONS((short) 1, "tripPlanSections"),
    SECTION_MATCH_COUNT((short) 2, "sectionMatchCount"),
    TOD_BANNER((short) 3, "todBanner"),
    FLEX_TIME_BANNER((short) 4, "flexTimeBanner"),
    PROMOTION_BANNER((short) 5, "promotionBanner"),
    ITINERARY((short) 6, "itinerary"),
    ITINERARY_UPDATE((short) 7, "itineraryUpdate");

    /**
     * Filled once in the static block below from every constant, keyed by exact field name;
     * findByName returns null for any other string.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null rather than throwing for an unknown id, so the standard reader can skip a field
     * it does not recognise.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TRIP_PLAN_SECTIONS
          return TRIP_PLAN_SECTIONS;
        case 2: // SECTION_MATCH_COUNT
          return SECTION_MATCH_COUNT;
        case 3: // TOD_BANNER
          return TOD_BANNER;
        case 4: // FLEX_TIME_BANNER
          return FLEX_TIME_BANNER;
        case 5: // PROMOTION_BANNER
          return PROMOTION_BANNER;
        case 6: // ITINERARY
          return ITINERARY;
        case 7: // ITINERARY_UPDATE
          return ITINERARY_UPDATE;
        default:
          return null;
      }
    }

    /**
     * Strict variant used by enumForId, which turns a missing id into an IllegalArgumentException
     * whose message is built from that id.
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
   * Built as an EnumMap, so it iterates in declaration order, which is also id order 1 to 7. It is
   * wrapped as unmodifiable and then registered with FieldMetaData, so generic Thrift code can
   * look up this class's members by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TRIP_PLAN_SECTIONS, new FieldMetaData("tripPlanSections", (byte) 3, new StructMetaData((byte) 12, MVTripPlanSections.class)));
    tmpMap.put(_Fields.SECTION_MATCH_COUNT, new FieldMetaData("sectionMatchCount", (byte) 3, new StructMetaData((byte) 12, MVTripPlanSectionMatchCount.class)));
    tmpMap.put(_Fields.TOD_BANNER, new FieldMetaData("todBanner", (byte) 3, new StructMetaData((byte) 12, MVTripPlanTodBanner.class)));
    tmpMap.put(_Fields.FLEX_TIME_BANNER, new FieldMetaData("flexTimeBanner", (byte) 3, new StructMetaData((byte) 12, MVTripPlanFlexTimeBanner.class)));
    tmpMap.put(_Fields.PROMOTION_BANNER, new FieldMetaData("promotionBanner", (byte) 3, new StructMetaData((byte) 12, MVTripPlanPromotionBanner.class)));
    tmpMap.put(_Fields.ITINERARY, new FieldMetaData("itinerary", (byte) 3, new StructMetaData((byte) 12, MVTripPlanItinerary.class)));
    tmpMap.put(_Fields.ITINERARY_UPDATE, new FieldMetaData("itineraryUpdate", (byte) 3, new StructMetaData((byte) 12, MVTripPlanItineraryUpdate.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTripPlanSectionedResponse.class, metaDataMap);
  }

  /**
   * Leaves no member set until setFieldValue or a read assigns one.
   */
  public MVTripPlanSectionedResponse() {
    super();
  }

  /**
   * TUnion passes the pair through checkType, so a value of the wrong class for setField raises
   * ClassCastException here.
   */
  public MVTripPlanSectionedResponse(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVTripPlanSectionedResponse(MVTripPlanSectionedResponse other) {
    super(other);
  }

  /**
   * Result is whatever the copy constructor produces from this union.
   */
  public MVTripPlanSectionedResponse deepCopy() {
    return new MVTripPlanSectionedResponse(this);
  }

  /**
   * Each static factory below pairs with a getter and an isSet method. The seven trios differ only
   * in the member they name and the struct class they accept.
   */
  public static MVTripPlanSectionedResponse tripPlanSections(MVTripPlanSections value) {
    MVTripPlanSectionedResponse x = new MVTripPlanSectionedResponse();
    x.setFieldValue(_Fields.TRIP_PLAN_SECTIONS, value);
    return x;
  }

  /**
   * Checks the set member before casting, so a mismatch raises a RuntimeException that names the
   * member actually held. For example, calling this on a union built by itinerary(...) reports
   * 'itinerary'.
   */
  public MVTripPlanSections getTripPlanSections() {
    if (getSetField() == _Fields.TRIP_PLAN_SECTIONS) {
      return (MVTripPlanSections) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'tripPlanSections' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  /**
   * Reads setField_ directly, so it returns false on an empty union instead of going through
   * getFieldDesc.
   */
  public boolean isSetTripPlanSections() {
    return setField_ == _Fields.TRIP_PLAN_SECTIONS;
  }

  public static MVTripPlanSectionedResponse sectionMatchCount(MVTripPlanSectionMatchCount value) {
    MVTripPlanSectionedResponse x = new MVTripPlanSectionedResponse();
    x.setFieldValue(_Fields.SECTION_MATCH_COUNT, value);
    return x;
  }

  public MVTripPlanSectionMatchCount getSectionMatchCount() {
    if (getSetField() == _Fields.SECTION_MATCH_COUNT) {
      return (MVTripPlanSectionMatchCount) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'sectionMatchCount' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetSectionMatchCount() {
    return setField_ == _Fields.SECTION_MATCH_COUNT;
  }

  public static MVTripPlanSectionedResponse todBanner(MVTripPlanTodBanner value) {
    MVTripPlanSectionedResponse x = new MVTripPlanSectionedResponse();
    x.setFieldValue(_Fields.TOD_BANNER, value);
    return x;
  }

  public MVTripPlanTodBanner getTodBanner() {
    if (getSetField() == _Fields.TOD_BANNER) {
      return (MVTripPlanTodBanner) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'todBanner' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetTodBanner() {
    return setField_ == _Fields.TOD_BANNER;
  }

  public static MVTripPlanSectionedResponse flexTimeBanner(MVTripPlanFlexTimeBanner value) {
    MVTripPlanSectionedResponse x = new MVTripPlanSectionedResponse();
    x.setFieldValue(_Fields.FLEX_TIME_BANNER, value);
    return x;
  }

  public MVTripPlanFlexTimeBanner getFlexTimeBanner() {
    if (getSetField() == _Fields.FLEX_TIME_BANNER) {
      return (MVTripPlanFlexTimeBanner) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'flexTimeBanner' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetFlexTimeBanner() {
    return setField_ == _Fields.FLEX_TIME_BANNER;
  }

  public static MVTripPlanSectionedResponse promotionBanner(MVTripPlanPromotionBanner value) {
    MVTripPlanSectionedResponse x = new MVTripPlanSectionedResponse();
    x.setFieldValue(_Fields.PROMOTION_BANNER, value);
    return x;
  }

  public MVTripPlanPromotionBanner getPromotionBanner() {
    if (getSetField() == _Fields.PROMOTION_BANNER) {
      return (MVTripPlanPromotionBanner) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'promotionBanner' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetPromotionBanner() {
    return setField_ == _Fields.PROMOTION_BANNER;
  }

  public static MVTripPlanSectionedResponse itinerary(MVTripPlanItinerary value) {
    MVTripPlanSectionedResponse x = new MVTripPlanSectionedResponse();
    x.setFieldValue(_Fields.ITINERARY, value);
    return x;
  }

  public MVTripPlanItinerary getItinerary() {
    if (getSetField() == _Fields.ITINERARY) {
      return (MVTripPlanItinerary) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'itinerary' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetItinerary() {
    return setField_ == _Fields.ITINERARY;
  }

  public static MVTripPlanSectionedResponse itineraryUpdate(MVTripPlanItineraryUpdate value) {
    MVTripPlanSectionedResponse x = new MVTripPlanSectionedResponse();
    x.setFieldValue(_Fields.ITINERARY_UPDATE, value);
    return x;
  }

  public MVTripPlanItineraryUpdate getItineraryUpdate() {
    if (getSetField() == _Fields.ITINERARY_UPDATE) {
      return (MVTripPlanItineraryUpdate) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'itineraryUpdate' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetItineraryUpdate() {
    return setField_ == _Fields.ITINERARY_UPDATE;
  }

  /**
   * Called by TUnion before a value is stored. instanceof means a subclass of the expected struct
   * class is also accepted.
   */
  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    switch (setField) {
      case TRIP_PLAN_SECTIONS:
        if (value instanceof MVTripPlanSections) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVTripPlanSections for field 'tripPlanSections', but got " + value.getClass().getSimpleName());
      case SECTION_MATCH_COUNT:
        if (value instanceof MVTripPlanSectionMatchCount) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVTripPlanSectionMatchCount for field 'sectionMatchCount', but got " + value.getClass().getSimpleName());
      case TOD_BANNER:
        if (value instanceof MVTripPlanTodBanner) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVTripPlanTodBanner for field 'todBanner', but got " + value.getClass().getSimpleName());
      case FLEX_TIME_BANNER:
        if (value instanceof MVTripPlanFlexTimeBanner) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVTripPlanFlexTimeBanner for field 'flexTimeBanner', but got " + value.getClass().getSimpleName());
      case PROMOTION_BANNER:
        if (value instanceof MVTripPlanPromotionBanner) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVTripPlanPromotionBanner for field 'promotionBanner', but got " + value.getClass().getSimpleName());
      case ITINERARY:
        if (value instanceof MVTripPlanItinerary) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVTripPlanItinerary for field 'itinerary', but got " + value.getClass().getSimpleName());
      case ITINERARY_UPDATE:
        if (value instanceof MVTripPlanItineraryUpdate) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVTripPlanItineraryUpdate for field 'itineraryUpdate', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null && field.type == getFieldDesc(setField).type) {
      return readValue(setField, iprot);
    }
    TProtocolUtil.skip(iprot, field.type);
    return null;
  }

  /**
   * Shared by both schemes: it creates an empty struct of the member's class and lets that struct
   * read its own fields from the protocol.
   */
  private static Object readValue(_Fields setField, TProtocol iprot) throws TException {
    switch (setField) {
      case TRIP_PLAN_SECTIONS:
        MVTripPlanSections tripPlanSections = new MVTripPlanSections();
        tripPlanSections.read(iprot);
        return tripPlanSections;
      case SECTION_MATCH_COUNT:
        MVTripPlanSectionMatchCount sectionMatchCount = new MVTripPlanSectionMatchCount();
        sectionMatchCount.read(iprot);
        return sectionMatchCount;
      case TOD_BANNER:
        MVTripPlanTodBanner todBanner = new MVTripPlanTodBanner();
        todBanner.read(iprot);
        return todBanner;
      case FLEX_TIME_BANNER:
        MVTripPlanFlexTimeBanner flexTimeBanner = new MVTripPlanFlexTimeBanner();
        flexTimeBanner.read(iprot);
        return flexTimeBanner;
      case PROMOTION_BANNER:
        MVTripPlanPromotionBanner promotionBanner = new MVTripPlanPromotionBanner();
        promotionBanner.read(iprot);
        return promotionBanner;
      case ITINERARY:
        MVTripPlanItinerary itinerary = new MVTripPlanItinerary();
        itinerary.read(iprot);
        return itinerary;
      case ITINERARY_UPDATE:
        MVTripPlanItineraryUpdate itineraryUpdate = new MVTripPlanItineraryUpdate();
        itineraryUpdate.read(iprot);
        return itineraryUpdate;
      default:
        // Reached only if a _Fields constant has no case above.
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    writeValue(oprot);
  }

  /**
   * The members declared here all carry struct type 12 and take the TBase branch, which has the
   * struct write its own fields.
   */
  private void writeValue(TProtocol oprot) throws TException {
    if (value_ instanceof org.apache.thrift.TEnum) {
      oprot.writeI32(((org.apache.thrift.TEnum) value_).getValue());
    } else {
      ((org.apache.thrift.TBase) value_).write(oprot);
    }
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField == null) {
      throw new TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
    }
    return readValue(setField, iprot);
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    writeValue(oprot);
  }

  /**
   * Instance hook used by TUnion and by the getters' error messages; it forwards to the static
   * lookup below.
   */
  @Override
  protected TField getFieldDesc(_Fields setField) {
    return getFieldDescriptor(setField);
  }

  /**
   * Static so callers can name the set member of a response they hold; an unknown member throws.
   */
  public static TField getFieldDescriptor(_Fields setField) {
    switch (setField) {
      case TRIP_PLAN_SECTIONS:
        return TRIP_PLAN_SECTIONS_FIELD_DESC;
      case SECTION_MATCH_COUNT:
        return SECTION_MATCH_COUNT_FIELD_DESC;
      case TOD_BANNER:
        return TOD_BANNER_FIELD_DESC;
      case FLEX_TIME_BANNER:
        return FLEX_TIME_BANNER_FIELD_DESC;
      case PROMOTION_BANNER:
        return PROMOTION_BANNER_FIELD_DESC;
      case ITINERARY:
        return ITINERARY_FIELD_DESC;
      case ITINERARY_UPDATE:
        return ITINERARY_UPDATE_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   * Unlike fieldForId, which returns null, this throws for an unknown id.
   */
  @Override
  protected _Fields enumForId(short id) {
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Orders first by which member is set, compared as enum constants, whose order matches ids 1 to
   * 7, and then by value. So a union holding todBanner (id 3) sorts before one holding itinerary
   * (id 6), whatever their contents.
   */
  public int compareTo(MVTripPlanSectionedResponse other) {
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public boolean equals(Object other) {
    // Two unions are equal when the same member is set and the values match under Objects.equals.
    // Two empty unions therefore compare equal, because both set fields and both values are null.
    return other instanceof MVTripPlanSectionedResponse && getSetField() == ((MVTripPlanSectionedResponse) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVTripPlanSectionedResponse) other).getFieldValue());
  }

  public boolean isEqualTo(MVTripPlanSectionedResponse other) {
    return equals(other);
  }

  @Override
  public int hashCode() {
    // An empty union hashes to 0. Otherwise the result is 31 times the member's wire id plus the
    // value's hash; for example, an itinerary member (id 6) contributes 186 before the value's
    // hash is added.
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
