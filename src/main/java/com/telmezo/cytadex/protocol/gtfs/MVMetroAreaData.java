/*
 * Holds a metro area record as a Thrift struct of seventeen optional fields: ids, names, codes, a
 * time zone, a default location, lists of route types, agencies, line templates, bicycle providers
 * and report categories, and a language struct. Presence is tracked two ways. The four primitive
 * fields use bits in a shared byte, and each reference field counts as present when non-null;
 * equals, hashCode, compareTo, toString and both codecs all consult those checks. read and write
 * pick the standard or tuple codec from the static schemes map by the protocol's scheme class. The
 * standard codec tags each value with its field id and type, while the tuple codec writes a
 * presence bit set and then bare values in field-id order.
 */
package com.telmezo.cytadex.protocol.gtfs;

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
 * A metro area's data for one revision: where it is, its route types, agencies, line templates, bicycle providers and report categories.
 */
public class MVMetroAreaData implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to writeStructBegin by the standard codec.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVMetroAreaData");
  /**
   * Each descriptor holds the field name, the Thrift type code and the field id that the standard
   * codec writes ahead of the value. The id must match the _Fields constant and the case label in
   * the standard read. For example, metroAreaId goes out with type 8 (Thrift's 32-bit integer) and
   * id 1, and the reader accepts id 1 only when its type is also 8.
   */
  public static final TField METRO_AREA_ID_FIELD_DESC = new TField("metroAreaId", (byte) 8, (short) 1);
  public static final TField REVISION_NUMBER_FIELD_DESC = new TField("revisionNumber", (byte) 10, (short) 2);
  public static final TField TIME_ZONE_FIELD_DESC = new TField("timeZone", (byte) 11, (short) 3);
  public static final TField POLYGON_FIELD_DESC = new TField("polygon", (byte) 11, (short) 4);
  public static final TField METRO_AREA_NAME_FIELD_DESC = new TField("metroAreaName", (byte) 11, (short) 5);
  public static final TField COUNTRY_ID_FIELD_DESC = new TField("countryId", (byte) 8, (short) 6);
  public static final TField COUNTRY_NAME_FIELD_DESC = new TField("countryName", (byte) 11, (short) 7);
  public static final TField COUNTRY_CODE_FIELD_DESC = new TField("countryCode", (byte) 11, (short) 8);
  /**
   * Type 12 marks a nested struct, used here for the location and, further down, for the language.
   */
  public static final TField DEFAULT_LOCATION_FIELD_DESC = new TField("defaultLocation", (byte) 12, (short) 9);
  public static final TField LOCAL_DAY_CHANGE_TIME_FIELD_DESC = new TField("localDayChangeTime", (byte) 8, (short) 10);
  /**
   * Type 15 marks a list; the element type travels separately in each list header, not in this
   * descriptor.
   */
  public static final TField ROUTE_TYPES_FIELD_DESC = new TField("routeTypes", (byte) 15, (short) 11);
  public static final TField AGENCIES_FIELD_DESC = new TField("agencies", (byte) 15, (short) 12);
  public static final TField TEMPLATES_FIELD_DESC = new TField("templates", (byte) 15, (short) 13);
  public static final TField BICYCLE_PROVIDERS_FIELD_DESC = new TField("bicycleProviders", (byte) 15, (short) 14);
  public static final TField LINES_USER_REPORT_CATEGORY_IDS_FIELD_DESC = new TField("linesUserReportCategoryIds", (byte) 15, (short) 15);
  public static final TField STOPS_USER_REPORT_CATEGORY_IDS_FIELD_DESC = new TField("stopsUserReportCategoryIds", (byte) 15, (short) 16);
  public static final TField METRO_LANGUAGE_FIELD_DESC = new TField("metroLanguage", (byte) 12, (short) 17);

  /**
   * Maps each scheme class to a factory for this struct's codec. read and write index it with the
   * protocol's getScheme result, so a protocol reporting any other scheme class gets null and the
   * call fails with a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVMetroAreaDataStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVMetroAreaDataTupleSchemeFactory());
  }

  /**
   * The four primitive fields (metroAreaId, revisionNumber, countryId, localDayChangeTime) can't
   * be null, so whether they are set lives in __isset_bitfield, not in the value. A field holding
   * 0 may be set or unset, and unsetting one leaves its last value in place.
   */
  public int metroAreaId; // optional
  public long revisionNumber; // optional
  /**
   * Reference fields count as set exactly when non-null. Their setXIsSet(true) methods do nothing,
   * so only assigning a non-null value makes them present.
   */
  public String timeZone; // optional
  public String polygon; // optional
  public String metroAreaName; // optional
  public int countryId; // optional
  public String countryName; // optional
  public String countryCode; // optional
  public com.telmezo.cytadex.protocol.common.MVLatLon defaultLocation; // optional
  public int localDayChangeTime; // optional
  /**
   * Lists of structs are copied element by element by the copy constructor, but setFieldValue
   * stores the caller's list object itself.
   */
  public List<MVMetroRouteType> routeTypes; // optional
  public List<MVAgency> agencies; // optional
  public List<com.telmezo.cytadex.protocol.presentation.MVLineTemplate> templates; // optional
  public List<MVBicycleProvider> bicycleProviders; // optional
  /**
   * The two enum lists travel as 32-bit integers. Writing uses each constant's getValue, and
   * reading maps each integer back with findByValue.
   */
  public List<com.telmezo.cytadex.protocol.common.MVUserReportLineCategoryType> linesUserReportCategoryIds; // optional
  public List<com.telmezo.cytadex.protocol.common.MVUserReportStopCategoryType> stopsUserReportCategoryIds; // optional
  public MVMetroLanguage metroLanguage; // optional

  public enum _Fields implements TFieldIdEnum {
    /**
     * Constants are declared in id order, 1 through 17; the EnumMap metadata and the tuple bit
     * positions follow the same order.
     */
    METRO_AREA_ID((short) 1, "metroAreaId"),
    REVISION_NUMBER((short) 2, "revisionNumber"),
    TIME_ZONE((short) 3, "timeZone"),
    POLYGON((short) 4, "polygon"),
    METRO_AREA_NAME((short) 5, "metroAreaName"),
    COUNTRY_ID((short) 6, "countryId"),
    COUNTRY_NAME((short) 7, "countryName"),
    COUNTRY_CODE((short) 8, "countryCode"),
    DEFAULT_LOCATION((short) 9, "defaultLocation"),
    LOCAL_DAY_CHANGE_TIME((short) 10, "localDayChangeTime"),
    ROUTE_TYPES((short) 11, "routeTypes"),
    AGENCIES((short) 12, "agencies"),
    TEMPLATES((short) 13, "templates"),
    BICYCLE_PROVIDERS((short) 14, "bicycleProviders"),
    LINES_USER_REPORT_CATEGORY_IDS((short) 15, "linesUserReportCategoryIds"),
    STOPS_USER_REPORT_CATEGORY_IDS((short) 16, "stopsUserReportCategoryIds"),
    METRO_LANGUAGE((short) 17, "metroLanguage");

    /**
     * Filled once from all constants by name, so findByName matches only exact names such as
     * metroAreaId and returns null for any other string.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // Maps ids 1 through 17 to their constants, and any other id, including 0 or a negative, to
      // null. fieldForId passes that null on for unknown ids.
      switch (fieldId) {
        case 1: // METRO_AREA_ID
          return METRO_AREA_ID;
        case 2: // REVISION_NUMBER
          return REVISION_NUMBER;
        case 3: // TIME_ZONE
          return TIME_ZONE;
        case 4: // POLYGON
          return POLYGON;
        case 5: // METRO_AREA_NAME
          return METRO_AREA_NAME;
        case 6: // COUNTRY_ID
          return COUNTRY_ID;
        case 7: // COUNTRY_NAME
          return COUNTRY_NAME;
        case 8: // COUNTRY_CODE
          return COUNTRY_CODE;
        case 9: // DEFAULT_LOCATION
          return DEFAULT_LOCATION;
        case 10: // LOCAL_DAY_CHANGE_TIME
          return LOCAL_DAY_CHANGE_TIME;
        case 11: // ROUTE_TYPES
          return ROUTE_TYPES;
        case 12: // AGENCIES
          return AGENCIES;
        case 13: // TEMPLATES
          return TEMPLATES;
        case 14: // BICYCLE_PROVIDERS
          return BICYCLE_PROVIDERS;
        case 15: // LINES_USER_REPORT_CATEGORY_IDS
          return LINES_USER_REPORT_CATEGORY_IDS;
        case 16: // STOPS_USER_REPORT_CATEGORY_IDS
          return STOPS_USER_REPORT_CATEGORY_IDS;
        case 17: // METRO_LANGUAGE
          return METRO_LANGUAGE;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup, but an unknown id raises IllegalArgumentException with a message built from
      // the id.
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
  private static final int __METROAREAID_ISSET_ID = 0;
  /**
   * Bit positions within __isset_bitfield, one per primitive field, 0 through 3.
   */
  private static final int __REVISIONNUMBER_ISSET_ID = 1;
  private static final int __COUNTRYID_ISSET_ID = 2;
  private static final int __LOCALDAYCHANGETIME_ISSET_ID = 3;
  /**
   * Presence byte for the primitive fields; EncodingUtils sets, clears and tests the bit numbers
   * above. For example, with metroAreaId and countryId set, bits 0 and 2 are on and the byte is 5.
   * A byte holds eight bits, so no more than eight primitive fields fit this layout.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Every field is registered with requirement code 2, matching the optional markers on the
    // fields. List entries also record their element type: 12 for a struct, 16 for an enum. The
    // finished map is wrapped as unmodifiable and registered with FieldMetaData under this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.METRO_AREA_ID, new FieldMetaData("metroAreaId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.REVISION_NUMBER, new FieldMetaData("revisionNumber", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.TIME_ZONE, new FieldMetaData("timeZone", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.POLYGON, new FieldMetaData("polygon", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.METRO_AREA_NAME, new FieldMetaData("metroAreaName", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.COUNTRY_ID, new FieldMetaData("countryId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.COUNTRY_NAME, new FieldMetaData("countryName", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.COUNTRY_CODE, new FieldMetaData("countryCode", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.DEFAULT_LOCATION, new FieldMetaData("defaultLocation", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVLatLon.class)));
    tmpMap.put(_Fields.LOCAL_DAY_CHANGE_TIME, new FieldMetaData("localDayChangeTime", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.ROUTE_TYPES, new FieldMetaData("routeTypes", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVMetroRouteType.class))));
    tmpMap.put(_Fields.AGENCIES, new FieldMetaData("agencies", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVAgency.class))));
    tmpMap.put(_Fields.TEMPLATES, new FieldMetaData("templates", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.presentation.MVLineTemplate.class))));
    tmpMap.put(_Fields.BICYCLE_PROVIDERS, new FieldMetaData("bicycleProviders", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVBicycleProvider.class))));
    tmpMap.put(_Fields.LINES_USER_REPORT_CATEGORY_IDS, new FieldMetaData("linesUserReportCategoryIds", (byte) 2, new ListMetaData((byte) 15, new EnumMetaData((byte) 16, com.telmezo.cytadex.protocol.common.MVUserReportLineCategoryType.class))));
    tmpMap.put(_Fields.STOPS_USER_REPORT_CATEGORY_IDS, new FieldMetaData("stopsUserReportCategoryIds", (byte) 2, new ListMetaData((byte) 15, new EnumMetaData((byte) 16, com.telmezo.cytadex.protocol.common.MVUserReportStopCategoryType.class))));
    tmpMap.put(_Fields.METRO_LANGUAGE, new FieldMetaData("metroLanguage", (byte) 2, new StructMetaData((byte) 12, MVMetroLanguage.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVMetroAreaData.class, metaDataMap);
  }

  /**
   * Starts with every field unset: the bitfield is 0 and every reference field is null.
   */
  public MVMetroAreaData() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVMetroAreaData(MVMetroAreaData other) {
    // Copying the bitfield first carries over which primitives are set. The primitive values are
    // then copied whether set or not, so an unset field also takes over the other object's
    // leftover value.
    __isset_bitfield = other.__isset_bitfield;
    this.metroAreaId = other.metroAreaId;
    this.revisionNumber = other.revisionNumber;
    // Strings are shared rather than copied, since they are immutable. Only set reference fields
    // are taken, and the rest stay null.
    if (other.isSetTimeZone()) {
      this.timeZone = other.timeZone;
    }
    if (other.isSetPolygon()) {
      this.polygon = other.polygon;
    }
    if (other.isSetMetroAreaName()) {
      this.metroAreaName = other.metroAreaName;
    }
    this.countryId = other.countryId;
    if (other.isSetCountryName()) {
      this.countryName = other.countryName;
    }
    if (other.isSetCountryCode()) {
      this.countryCode = other.countryCode;
    }
    if (other.isSetDefaultLocation()) {
      // Nested structs are rebuilt through their own copy constructors rather than shared.
      this.defaultLocation = new com.telmezo.cytadex.protocol.common.MVLatLon(other.defaultLocation);
    }
    this.localDayChangeTime = other.localDayChangeTime;
    if (other.isSetRouteTypes()) {
      // The new list is sized to the source and filled with a copy of each element, in the same
      // order. An empty source list yields an empty list that still counts as set, not null.
      List<MVMetroRouteType> __this__routeTypes = new ArrayList<MVMetroRouteType>(other.routeTypes.size());
      for (MVMetroRouteType other_element : other.routeTypes) {
        __this__routeTypes.add(new MVMetroRouteType(other_element));
      }
      this.routeTypes = __this__routeTypes;
    }
    if (other.isSetAgencies()) {
      List<MVAgency> __this__agencies = new ArrayList<MVAgency>(other.agencies.size());
      for (MVAgency other_element : other.agencies) {
        __this__agencies.add(new MVAgency(other_element));
      }
      this.agencies = __this__agencies;
    }
    if (other.isSetTemplates()) {
      List<com.telmezo.cytadex.protocol.presentation.MVLineTemplate> __this__templates = new ArrayList<com.telmezo.cytadex.protocol.presentation.MVLineTemplate>(other.templates.size());
      for (com.telmezo.cytadex.protocol.presentation.MVLineTemplate other_element : other.templates) {
        __this__templates.add(new com.telmezo.cytadex.protocol.presentation.MVLineTemplate(other_element));
      }
      this.templates = __this__templates;
    }
    if (other.isSetBicycleProviders()) {
      List<MVBicycleProvider> __this__bicycleProviders = new ArrayList<MVBicycleProvider>(other.bicycleProviders.size());
      for (MVBicycleProvider other_element : other.bicycleProviders) {
        __this__bicycleProviders.add(new MVBicycleProvider(other_element));
      }
      this.bicycleProviders = __this__bicycleProviders;
    }
    if (other.isSetLinesUserReportCategoryIds()) {
      // Enum lists copy only the list; the constants inside are shared, which is all an enum value
      // needs.
      this.linesUserReportCategoryIds = new ArrayList<com.telmezo.cytadex.protocol.common.MVUserReportLineCategoryType>(other.linesUserReportCategoryIds);
    }
    if (other.isSetStopsUserReportCategoryIds()) {
      this.stopsUserReportCategoryIds = new ArrayList<com.telmezo.cytadex.protocol.common.MVUserReportStopCategoryType>(other.stopsUserReportCategoryIds);
    }
    if (other.isSetMetroLanguage()) {
      this.metroLanguage = new MVMetroLanguage(other.metroLanguage);
    }
  }

  public MVMetroAreaData deepCopy() {
    // Delegates to the copy constructor, so the result shares no list object or nested struct
    // instance with this object.
    return new MVMetroAreaData(this);
  }

  public void clear() {
    // Resets every field: each primitive has its bit cleared and its value zeroed, and each
    // reference is set to null. This leaves the object as the no-argument constructor does.
    setMetroAreaIdIsSet(false);
    this.metroAreaId = 0;
    setRevisionNumberIsSet(false);
    this.revisionNumber = 0;
    this.timeZone = null;
    this.polygon = null;
    this.metroAreaName = null;
    setCountryIdIsSet(false);
    this.countryId = 0;
    this.countryName = null;
    this.countryCode = null;
    this.defaultLocation = null;
    setLocalDayChangeTimeIsSet(false);
    this.localDayChangeTime = 0;
    this.routeTypes = null;
    this.agencies = null;
    this.templates = null;
    this.bicycleProviders = null;
    this.linesUserReportCategoryIds = null;
    this.stopsUserReportCategoryIds = null;
    this.metroLanguage = null;
  }

  public void unsetMetroAreaId() {
    // Clears only the presence bit; metroAreaId keeps its value. getFieldValue still returns that
    // value afterwards, while isSet reports false.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __METROAREAID_ISSET_ID);
  }

  /** Returns true if field metroAreaId is set (has been assigned a value) and false otherwise */
  public boolean isSetMetroAreaId() {
    return EncodingUtils.testBit(__isset_bitfield, __METROAREAID_ISSET_ID);
  }

  public final void markMetroAreaIdSet() {
    // Same effect as setMetroAreaIdIsSet(true), but final, so a subclass can't override it.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __METROAREAID_ISSET_ID, true);
  }

  public void setMetroAreaIdIsSet(boolean value) {
    // Sets or clears bit 0 without touching metroAreaId. Both codecs' reads call this right after
    // storing the value.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __METROAREAID_ISSET_ID, value);
  }

  public void unsetRevisionNumber() {
    // revisionNumber's presence is bit 1; clearing it keeps the stored number.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REVISIONNUMBER_ISSET_ID);
  }

  /** Returns true if field revisionNumber is set (has been assigned a value) and false otherwise */
  public boolean isSetRevisionNumber() {
    return EncodingUtils.testBit(__isset_bitfield, __REVISIONNUMBER_ISSET_ID);
  }

  public final void markRevisionNumberSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REVISIONNUMBER_ISSET_ID, true);
  }

  public void setRevisionNumberIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REVISIONNUMBER_ISSET_ID, value);
  }

  public void unsetTimeZone() {
    // For a reference field, unsetting means dropping the value to null.
    this.timeZone = null;
  }

  /** Returns true if field timeZone is set (has been assigned a value) and false otherwise */
  public boolean isSetTimeZone() {
    return this.timeZone != null;
  }

  public void setTimeZoneIsSet(boolean value) {
    // Only false has an effect. Presence follows the value, so a null timeZone stays unset even
    // after setTimeZoneIsSet(true).
    if (!value) {
      this.timeZone = null;
    }
  }

  public void unsetPolygon() {
    this.polygon = null;
  }

  /** Returns true if field polygon is set (has been assigned a value) and false otherwise */
  public boolean isSetPolygon() {
    return this.polygon != null;
  }

  public void setPolygonIsSet(boolean value) {
    if (!value) {
      this.polygon = null;
    }
  }

  public void unsetMetroAreaName() {
    this.metroAreaName = null;
  }

  /** Returns true if field metroAreaName is set (has been assigned a value) and false otherwise */
  public boolean isSetMetroAreaName() {
    return this.metroAreaName != null;
  }

  public void setMetroAreaNameIsSet(boolean value) {
    if (!value) {
      this.metroAreaName = null;
    }
  }

  public void unsetCountryId() {
    // countryId's presence is bit 2; clearing it keeps the stored id.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COUNTRYID_ISSET_ID);
  }

  /** Returns true if field countryId is set (has been assigned a value) and false otherwise */
  public boolean isSetCountryId() {
    return EncodingUtils.testBit(__isset_bitfield, __COUNTRYID_ISSET_ID);
  }

  public final void markCountryIdSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COUNTRYID_ISSET_ID, true);
  }

  public void setCountryIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COUNTRYID_ISSET_ID, value);
  }

  public void unsetCountryName() {
    this.countryName = null;
  }

  /** Returns true if field countryName is set (has been assigned a value) and false otherwise */
  public boolean isSetCountryName() {
    return this.countryName != null;
  }

  public void setCountryNameIsSet(boolean value) {
    if (!value) {
      this.countryName = null;
    }
  }

  public void unsetCountryCode() {
    this.countryCode = null;
  }

  /** Returns true if field countryCode is set (has been assigned a value) and false otherwise */
  public boolean isSetCountryCode() {
    return this.countryCode != null;
  }

  public void setCountryCodeIsSet(boolean value) {
    if (!value) {
      this.countryCode = null;
    }
  }

  public void unsetDefaultLocation() {
    this.defaultLocation = null;
  }

  /** Returns true if field defaultLocation is set (has been assigned a value) and false otherwise */
  public boolean isSetDefaultLocation() {
    return this.defaultLocation != null;
  }

  public void setDefaultLocationIsSet(boolean value) {
    if (!value) {
      this.defaultLocation = null;
    }
  }

  public void unsetLocalDayChangeTime() {
    // localDayChangeTime's presence is bit 3; as with the other primitives, the value survives
    // unsetting.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LOCALDAYCHANGETIME_ISSET_ID);
  }

  /** Returns true if field localDayChangeTime is set (has been assigned a value) and false otherwise */
  public boolean isSetLocalDayChangeTime() {
    return EncodingUtils.testBit(__isset_bitfield, __LOCALDAYCHANGETIME_ISSET_ID);
  }

  public final void markLocalDayChangeTimeSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOCALDAYCHANGETIME_ISSET_ID, true);
  }

  public void setLocalDayChangeTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOCALDAYCHANGETIME_ISSET_ID, value);
  }

  public void unsetRouteTypes() {
    // Unsetting drops the whole list. An empty but non-null list still counts as set and is still
    // written by both codecs.
    this.routeTypes = null;
  }

  /** Returns true if field routeTypes is set (has been assigned a value) and false otherwise */
  public boolean isSetRouteTypes() {
    return this.routeTypes != null;
  }

  public void setRouteTypesIsSet(boolean value) {
    if (!value) {
      this.routeTypes = null;
    }
  }

  public void unsetAgencies() {
    this.agencies = null;
  }

  /** Returns true if field agencies is set (has been assigned a value) and false otherwise */
  public boolean isSetAgencies() {
    return this.agencies != null;
  }

  public void setAgenciesIsSet(boolean value) {
    if (!value) {
      this.agencies = null;
    }
  }

  public void unsetTemplates() {
    this.templates = null;
  }

  /** Returns true if field templates is set (has been assigned a value) and false otherwise */
  public boolean isSetTemplates() {
    return this.templates != null;
  }

  public void setTemplatesIsSet(boolean value) {
    if (!value) {
      this.templates = null;
    }
  }

  public void unsetBicycleProviders() {
    this.bicycleProviders = null;
  }

  /** Returns true if field bicycleProviders is set (has been assigned a value) and false otherwise */
  public boolean isSetBicycleProviders() {
    return this.bicycleProviders != null;
  }

  public void setBicycleProvidersIsSet(boolean value) {
    if (!value) {
      this.bicycleProviders = null;
    }
  }

  public void unsetLinesUserReportCategoryIds() {
    this.linesUserReportCategoryIds = null;
  }

  /** Returns true if field linesUserReportCategoryIds is set (has been assigned a value) and false otherwise */
  public boolean isSetLinesUserReportCategoryIds() {
    return this.linesUserReportCategoryIds != null;
  }

  public void setLinesUserReportCategoryIdsIsSet(boolean value) {
    if (!value) {
      this.linesUserReportCategoryIds = null;
    }
  }

  public void unsetStopsUserReportCategoryIds() {
    this.stopsUserReportCategoryIds = null;
  }

  /** Returns true if field stopsUserReportCategoryIds is set (has been assigned a value) and false otherwise */
  public boolean isSetStopsUserReportCategoryIds() {
    return this.stopsUserReportCategoryIds != null;
  }

  public void setStopsUserReportCategoryIdsIsSet(boolean value) {
    if (!value) {
      this.stopsUserReportCategoryIds = null;
    }
  }

  public void unsetMetroLanguage() {
    this.metroLanguage = null;
  }

  /** Returns true if field metroLanguage is set (has been assigned a value) and false otherwise */
  public boolean isSetMetroLanguage() {
    return this.metroLanguage != null;
  }

  public void setMetroLanguageIsSet(boolean value) {
    if (!value) {
      this.metroLanguage = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // field is cast to _Fields, so a null field fails in the switch and a field of another enum
    // type fails the cast. A null value unsets the field; otherwise the value is cast to the
    // field's Java type, throwing ClassCastException on a mismatch.
    switch ((_Fields) field) {
    case METRO_AREA_ID:
      if (value == null) {
        unsetMetroAreaId();
      } else {
        // Unboxing happens in this assignment. A wrong box type, such as a Long here, throws
        // before the bit is set, so presence is left unchanged.
        this.metroAreaId = (Integer) value;
        setMetroAreaIdIsSet(true);
      }
      break;

    case REVISION_NUMBER:
      if (value == null) {
        unsetRevisionNumber();
      } else {
        this.revisionNumber = (Long) value;
        setRevisionNumberIsSet(true);
      }
      break;

    case TIME_ZONE:
      if (value == null) {
        unsetTimeZone();
      } else {
        // No presence call is needed: a non-null string makes isSetTimeZone true by itself.
        this.timeZone = (String) value;
      }
      break;

    case POLYGON:
      if (value == null) {
        unsetPolygon();
      } else {
        this.polygon = (String) value;
      }
      break;

    case METRO_AREA_NAME:
      if (value == null) {
        unsetMetroAreaName();
      } else {
        this.metroAreaName = (String) value;
      }
      break;

    case COUNTRY_ID:
      if (value == null) {
        unsetCountryId();
      } else {
        this.countryId = (Integer) value;
        setCountryIdIsSet(true);
      }
      break;

    case COUNTRY_NAME:
      if (value == null) {
        unsetCountryName();
      } else {
        this.countryName = (String) value;
      }
      break;

    case COUNTRY_CODE:
      if (value == null) {
        unsetCountryCode();
      } else {
        this.countryCode = (String) value;
      }
      break;

    case DEFAULT_LOCATION:
      if (value == null) {
        unsetDefaultLocation();
      } else {
        this.defaultLocation = (com.telmezo.cytadex.protocol.common.MVLatLon) value;
      }
      break;

    case LOCAL_DAY_CHANGE_TIME:
      if (value == null) {
        unsetLocalDayChangeTime();
      } else {
        this.localDayChangeTime = (Integer) value;
        setLocalDayChangeTimeIsSet(true);
      }
      break;

    case ROUTE_TYPES:
      if (value == null) {
        unsetRouteTypes();
      } else {
        // The caller's list is kept as it is, not copied, so later changes to that list show up in
        // this struct.
        this.routeTypes = (List<MVMetroRouteType>) value;
      }
      break;

    case AGENCIES:
      if (value == null) {
        unsetAgencies();
      } else {
        this.agencies = (List<MVAgency>) value;
      }
      break;

    case TEMPLATES:
      if (value == null) {
        unsetTemplates();
      } else {
        this.templates = (List<com.telmezo.cytadex.protocol.presentation.MVLineTemplate>) value;
      }
      break;

    case BICYCLE_PROVIDERS:
      if (value == null) {
        unsetBicycleProviders();
      } else {
        this.bicycleProviders = (List<MVBicycleProvider>) value;
      }
      break;

    case LINES_USER_REPORT_CATEGORY_IDS:
      if (value == null) {
        unsetLinesUserReportCategoryIds();
      } else {
        this.linesUserReportCategoryIds = (List<com.telmezo.cytadex.protocol.common.MVUserReportLineCategoryType>) value;
      }
      break;

    case STOPS_USER_REPORT_CATEGORY_IDS:
      if (value == null) {
        unsetStopsUserReportCategoryIds();
      } else {
        this.stopsUserReportCategoryIds = (List<com.telmezo.cytadex.protocol.common.MVUserReportStopCategoryType>) value;
      }
      break;

    case METRO_LANGUAGE:
      if (value == null) {
        unsetMetroLanguage();
      } else {
        this.metroLanguage = (MVMetroLanguage) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    // Primitives are boxed whether set or not, so an unset one returns 0 or a value left from
    // before unsetting; only isSet tells them apart. Reference fields return null when unset.
    switch ((_Fields) field) {
    case METRO_AREA_ID:
      return Integer.valueOf(metroAreaId);

    case REVISION_NUMBER:
      return Long.valueOf(revisionNumber);

    case TIME_ZONE:
      return timeZone;

    case POLYGON:
      return polygon;

    case METRO_AREA_NAME:
      return metroAreaName;

    case COUNTRY_ID:
      return Integer.valueOf(countryId);

    case COUNTRY_NAME:
      return countryName;

    case COUNTRY_CODE:
      return countryCode;

    case DEFAULT_LOCATION:
      return defaultLocation;

    case LOCAL_DAY_CHANGE_TIME:
      return Integer.valueOf(localDayChangeTime);

    case ROUTE_TYPES:
      return routeTypes;

    case AGENCIES:
      return agencies;

    case TEMPLATES:
      return templates;

    case BICYCLE_PROVIDERS:
      return bicycleProviders;

    case LINES_USER_REPORT_CATEGORY_IDS:
      return linesUserReportCategoryIds;

    case STOPS_USER_REPORT_CATEGORY_IDS:
      return stopsUserReportCategoryIds;

    case METRO_LANGUAGE:
      return metroLanguage;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected up front; each case delegates to the matching isSetX method.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case METRO_AREA_ID:
      return isSetMetroAreaId();
    case REVISION_NUMBER:
      return isSetRevisionNumber();
    case TIME_ZONE:
      return isSetTimeZone();
    case POLYGON:
      return isSetPolygon();
    case METRO_AREA_NAME:
      return isSetMetroAreaName();
    case COUNTRY_ID:
      return isSetCountryId();
    case COUNTRY_NAME:
      return isSetCountryName();
    case COUNTRY_CODE:
      return isSetCountryCode();
    case DEFAULT_LOCATION:
      return isSetDefaultLocation();
    case LOCAL_DAY_CHANGE_TIME:
      return isSetLocalDayChangeTime();
    case ROUTE_TYPES:
      return isSetRouteTypes();
    case AGENCIES:
      return isSetAgencies();
    case TEMPLATES:
      return isSetTemplates();
    case BICYCLE_PROVIDERS:
      return isSetBicycleProviders();
    case LINES_USER_REPORT_CATEGORY_IDS:
      return isSetLinesUserReportCategoryIds();
    case STOPS_USER_REPORT_CATEGORY_IDS:
      return isSetStopsUserReportCategoryIds();
    case METRO_LANGUAGE:
      return isSetMetroLanguage();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    // Returns null for ids outside 1 to 17 rather than throwing.
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Anything that is not an MVMetroAreaData, including null, is unequal; otherwise the typed
    // overload compares field by field.
    if (that == null)
      return false;
    if (that instanceof MVMetroAreaData)
      return this.equals((MVMetroAreaData) that);
    return false;
  }

  public boolean equals(MVMetroAreaData that) {
    if (that == null)
      return false;

    // For each field in id order: if neither side has it set, the field is skipped; if only one
    // side has it, the objects differ; if both have it, the values are compared. For example, two
    // objects whose metroAreaId bits are both clear still match on that field even when the stored
    // ints differ, because unset values are never read.
    boolean this_present_metroAreaId = true && this.isSetMetroAreaId();
    boolean that_present_metroAreaId = true && that.isSetMetroAreaId();
    if (this_present_metroAreaId || that_present_metroAreaId) {
      if (!(this_present_metroAreaId && that_present_metroAreaId))
        return false;
      // Primitives compare by value with !=; the presence check above guarantees both sides hold a
      // set value.
      if (this.metroAreaId != that.metroAreaId)
        return false;
    }

    boolean this_present_revisionNumber = true && this.isSetRevisionNumber();
    boolean that_present_revisionNumber = true && that.isSetRevisionNumber();
    if (this_present_revisionNumber || that_present_revisionNumber) {
      if (!(this_present_revisionNumber && that_present_revisionNumber))
        return false;
      if (this.revisionNumber != that.revisionNumber)
        return false;
    }

    boolean this_present_timeZone = true && this.isSetTimeZone();
    boolean that_present_timeZone = true && that.isSetTimeZone();
    if (this_present_timeZone || that_present_timeZone) {
      if (!(this_present_timeZone && that_present_timeZone))
        return false;
      // isSetTimeZone on both sides proves neither string is null, so equals can be called
      // directly.
      if (!this.timeZone.equals(that.timeZone))
        return false;
    }

    boolean this_present_polygon = true && this.isSetPolygon();
    boolean that_present_polygon = true && that.isSetPolygon();
    if (this_present_polygon || that_present_polygon) {
      if (!(this_present_polygon && that_present_polygon))
        return false;
      if (!this.polygon.equals(that.polygon))
        return false;
    }

    boolean this_present_metroAreaName = true && this.isSetMetroAreaName();
    boolean that_present_metroAreaName = true && that.isSetMetroAreaName();
    if (this_present_metroAreaName || that_present_metroAreaName) {
      if (!(this_present_metroAreaName && that_present_metroAreaName))
        return false;
      if (!this.metroAreaName.equals(that.metroAreaName))
        return false;
    }

    boolean this_present_countryId = true && this.isSetCountryId();
    boolean that_present_countryId = true && that.isSetCountryId();
    if (this_present_countryId || that_present_countryId) {
      if (!(this_present_countryId && that_present_countryId))
        return false;
      if (this.countryId != that.countryId)
        return false;
    }

    boolean this_present_countryName = true && this.isSetCountryName();
    boolean that_present_countryName = true && that.isSetCountryName();
    if (this_present_countryName || that_present_countryName) {
      if (!(this_present_countryName && that_present_countryName))
        return false;
      if (!this.countryName.equals(that.countryName))
        return false;
    }

    boolean this_present_countryCode = true && this.isSetCountryCode();
    boolean that_present_countryCode = true && that.isSetCountryCode();
    if (this_present_countryCode || that_present_countryCode) {
      if (!(this_present_countryCode && that_present_countryCode))
        return false;
      if (!this.countryCode.equals(that.countryCode))
        return false;
    }

    boolean this_present_defaultLocation = true && this.isSetDefaultLocation();
    boolean that_present_defaultLocation = true && that.isSetDefaultLocation();
    if (this_present_defaultLocation || that_present_defaultLocation) {
      if (!(this_present_defaultLocation && that_present_defaultLocation))
        return false;
      // The nested location is compared through its own equals.
      if (!this.defaultLocation.equals(that.defaultLocation))
        return false;
    }

    boolean this_present_localDayChangeTime = true && this.isSetLocalDayChangeTime();
    boolean that_present_localDayChangeTime = true && that.isSetLocalDayChangeTime();
    if (this_present_localDayChangeTime || that_present_localDayChangeTime) {
      if (!(this_present_localDayChangeTime && that_present_localDayChangeTime))
        return false;
      if (this.localDayChangeTime != that.localDayChangeTime)
        return false;
    }

    boolean this_present_routeTypes = true && this.isSetRouteTypes();
    boolean that_present_routeTypes = true && that.isSetRouteTypes();
    if (this_present_routeTypes || that_present_routeTypes) {
      if (!(this_present_routeTypes && that_present_routeTypes))
        return false;
      // List equality compares size and then elements in order, so the same route types in a
      // different order make the objects unequal.
      if (!this.routeTypes.equals(that.routeTypes))
        return false;
    }

    boolean this_present_agencies = true && this.isSetAgencies();
    boolean that_present_agencies = true && that.isSetAgencies();
    if (this_present_agencies || that_present_agencies) {
      if (!(this_present_agencies && that_present_agencies))
        return false;
      if (!this.agencies.equals(that.agencies))
        return false;
    }

    boolean this_present_templates = true && this.isSetTemplates();
    boolean that_present_templates = true && that.isSetTemplates();
    if (this_present_templates || that_present_templates) {
      if (!(this_present_templates && that_present_templates))
        return false;
      if (!this.templates.equals(that.templates))
        return false;
    }

    boolean this_present_bicycleProviders = true && this.isSetBicycleProviders();
    boolean that_present_bicycleProviders = true && that.isSetBicycleProviders();
    if (this_present_bicycleProviders || that_present_bicycleProviders) {
      if (!(this_present_bicycleProviders && that_present_bicycleProviders))
        return false;
      if (!this.bicycleProviders.equals(that.bicycleProviders))
        return false;
    }

    boolean this_present_linesUserReportCategoryIds = true && this.isSetLinesUserReportCategoryIds();
    boolean that_present_linesUserReportCategoryIds = true && that.isSetLinesUserReportCategoryIds();
    if (this_present_linesUserReportCategoryIds || that_present_linesUserReportCategoryIds) {
      if (!(this_present_linesUserReportCategoryIds && that_present_linesUserReportCategoryIds))
        return false;
      // Enum lists compare constant by constant, in order.
      if (!this.linesUserReportCategoryIds.equals(that.linesUserReportCategoryIds))
        return false;
    }

    boolean this_present_stopsUserReportCategoryIds = true && this.isSetStopsUserReportCategoryIds();
    boolean that_present_stopsUserReportCategoryIds = true && that.isSetStopsUserReportCategoryIds();
    if (this_present_stopsUserReportCategoryIds || that_present_stopsUserReportCategoryIds) {
      if (!(this_present_stopsUserReportCategoryIds && that_present_stopsUserReportCategoryIds))
        return false;
      if (!this.stopsUserReportCategoryIds.equals(that.stopsUserReportCategoryIds))
        return false;
    }

    boolean this_present_metroLanguage = true && this.isSetMetroLanguage();
    boolean that_present_metroLanguage = true && that.isSetMetroLanguage();
    if (this_present_metroLanguage || that_present_metroLanguage) {
      if (!(this_present_metroLanguage && that_present_metroLanguage))
        return false;
      if (!this.metroLanguage.equals(that.metroLanguage))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Feeds the builder a presence flag for each field in id order, followed by the value only
    // when set, so an unset field contributes only its false flag. Objects that are equal have the
    // same presence pattern and the same set values, so they feed the same sequence.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_metroAreaId = true && (isSetMetroAreaId());
    builder.append(present_metroAreaId);
    if (present_metroAreaId)
      builder.append(metroAreaId);

    boolean present_revisionNumber = true && (isSetRevisionNumber());
    builder.append(present_revisionNumber);
    if (present_revisionNumber)
      builder.append(revisionNumber);

    boolean present_timeZone = true && (isSetTimeZone());
    builder.append(present_timeZone);
    if (present_timeZone)
      builder.append(timeZone);

    boolean present_polygon = true && (isSetPolygon());
    builder.append(present_polygon);
    if (present_polygon)
      builder.append(polygon);

    boolean present_metroAreaName = true && (isSetMetroAreaName());
    builder.append(present_metroAreaName);
    if (present_metroAreaName)
      builder.append(metroAreaName);

    boolean present_countryId = true && (isSetCountryId());
    builder.append(present_countryId);
    if (present_countryId)
      builder.append(countryId);

    boolean present_countryName = true && (isSetCountryName());
    builder.append(present_countryName);
    if (present_countryName)
      builder.append(countryName);

    boolean present_countryCode = true && (isSetCountryCode());
    builder.append(present_countryCode);
    if (present_countryCode)
      builder.append(countryCode);

    boolean present_defaultLocation = true && (isSetDefaultLocation());
    builder.append(present_defaultLocation);
    if (present_defaultLocation)
      builder.append(defaultLocation);

    boolean present_localDayChangeTime = true && (isSetLocalDayChangeTime());
    builder.append(present_localDayChangeTime);
    if (present_localDayChangeTime)
      builder.append(localDayChangeTime);

    boolean present_routeTypes = true && (isSetRouteTypes());
    builder.append(present_routeTypes);
    if (present_routeTypes)
      builder.append(routeTypes);

    boolean present_agencies = true && (isSetAgencies());
    builder.append(present_agencies);
    if (present_agencies)
      builder.append(agencies);

    boolean present_templates = true && (isSetTemplates());
    builder.append(present_templates);
    if (present_templates)
      builder.append(templates);

    boolean present_bicycleProviders = true && (isSetBicycleProviders());
    builder.append(present_bicycleProviders);
    if (present_bicycleProviders)
      builder.append(bicycleProviders);

    boolean present_linesUserReportCategoryIds = true && (isSetLinesUserReportCategoryIds());
    builder.append(present_linesUserReportCategoryIds);
    if (present_linesUserReportCategoryIds)
      builder.append(linesUserReportCategoryIds);

    boolean present_stopsUserReportCategoryIds = true && (isSetStopsUserReportCategoryIds());
    builder.append(present_stopsUserReportCategoryIds);
    if (present_stopsUserReportCategoryIds)
      builder.append(stopsUserReportCategoryIds);

    boolean present_metroLanguage = true && (isSetMetroLanguage());
    builder.append(present_metroLanguage);
    if (present_metroLanguage)
      builder.append(metroLanguage);

    // The accumulated value is read from the builder's hash field.
    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // A non-MVMetroAreaData argument fails this cast with ClassCastException. When the runtime
    // classes differ, as with a subclass, ordering falls back to the class names.
    MVMetroAreaData other = (MVMetroAreaData) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Each field is compared in id order, first by presence and then by value. Boolean ordering
    // puts false before true, so an object with a field unset sorts before one with it set. For
    // example, if only the other object has metroAreaId, the result is negative without looking
    // further; if both have it, as 5 and 9, the value comparison makes it negative. Only the first
    // difference counts.
    lastComparison = Boolean.valueOf(isSetMetroAreaId()).compareTo(other.isSetMetroAreaId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetroAreaId()) {
      // Reached only when both are set, because the presence comparison has already returned when
      // they differ.
      lastComparison = TBaseHelper.compareTo(this.metroAreaId, other.metroAreaId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRevisionNumber()).compareTo(other.isSetRevisionNumber());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRevisionNumber()) {
      lastComparison = TBaseHelper.compareTo(this.revisionNumber, other.revisionNumber);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTimeZone()).compareTo(other.isSetTimeZone());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimeZone()) {
      // Strings and the other reference fields go through TBaseHelper.compareTo, matched to their
      // static type.
      lastComparison = TBaseHelper.compareTo(this.timeZone, other.timeZone);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPolygon()).compareTo(other.isSetPolygon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPolygon()) {
      lastComparison = TBaseHelper.compareTo(this.polygon, other.polygon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMetroAreaName()).compareTo(other.isSetMetroAreaName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetroAreaName()) {
      lastComparison = TBaseHelper.compareTo(this.metroAreaName, other.metroAreaName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCountryId()).compareTo(other.isSetCountryId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCountryId()) {
      lastComparison = TBaseHelper.compareTo(this.countryId, other.countryId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCountryName()).compareTo(other.isSetCountryName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCountryName()) {
      lastComparison = TBaseHelper.compareTo(this.countryName, other.countryName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCountryCode()).compareTo(other.isSetCountryCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCountryCode()) {
      lastComparison = TBaseHelper.compareTo(this.countryCode, other.countryCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDefaultLocation()).compareTo(other.isSetDefaultLocation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDefaultLocation()) {
      // The nested location is ranked through TBaseHelper with its own comparison.
      lastComparison = TBaseHelper.compareTo(this.defaultLocation, other.defaultLocation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLocalDayChangeTime()).compareTo(other.isSetLocalDayChangeTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocalDayChangeTime()) {
      lastComparison = TBaseHelper.compareTo(this.localDayChangeTime, other.localDayChangeTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRouteTypes()).compareTo(other.isSetRouteTypes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRouteTypes()) {
      lastComparison = TBaseHelper.compareTo(this.routeTypes, other.routeTypes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAgencies()).compareTo(other.isSetAgencies());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAgencies()) {
      lastComparison = TBaseHelper.compareTo(this.agencies, other.agencies);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTemplates()).compareTo(other.isSetTemplates());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTemplates()) {
      lastComparison = TBaseHelper.compareTo(this.templates, other.templates);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBicycleProviders()).compareTo(other.isSetBicycleProviders());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBicycleProviders()) {
      lastComparison = TBaseHelper.compareTo(this.bicycleProviders, other.bicycleProviders);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLinesUserReportCategoryIds()).compareTo(other.isSetLinesUserReportCategoryIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLinesUserReportCategoryIds()) {
      lastComparison = TBaseHelper.compareTo(this.linesUserReportCategoryIds, other.linesUserReportCategoryIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStopsUserReportCategoryIds()).compareTo(other.isSetStopsUserReportCategoryIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStopsUserReportCategoryIds()) {
      lastComparison = TBaseHelper.compareTo(this.stopsUserReportCategoryIds, other.stopsUserReportCategoryIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMetroLanguage()).compareTo(other.isSetMetroLanguage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetroLanguage()) {
      lastComparison = TBaseHelper.compareTo(this.metroLanguage, other.metroLanguage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Every field matched in presence and value, so the objects rank equal.
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The codec comes from the schemes map by the protocol's scheme class, and the factory builds
    // a fresh codec for each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, as name:value, joined by a comma and space, with first deciding
    // whether a separator is needed. For example, with metroAreaId 7 and countryId 3 set and
    // nothing else, the result is MVMetroAreaData(metroAreaId:7, countryId:3). Lists and nested
    // structs print through their own toString.
    StringBuilder sb = new StringBuilder("MVMetroAreaData(");
    boolean first = true;

    if (isSetMetroAreaId()) {
      if (!first) sb.append(", ");
      sb.append("metroAreaId:");
      sb.append(this.metroAreaId);
      first = false;
    }
    if (isSetRevisionNumber()) {
      if (!first) sb.append(", ");
      sb.append("revisionNumber:");
      sb.append(this.revisionNumber);
      first = false;
    }
    if (isSetTimeZone()) {
      if (!first) sb.append(", ");
      sb.append("timeZone:");
      if (this.timeZone == null) {
        sb.append("null");
      } else {
        sb.append(this.timeZone);
      }
      first = false;
    }
    if (isSetPolygon()) {
      if (!first) sb.append(", ");
      sb.append("polygon:");
      if (this.polygon == null) {
        sb.append("null");
      } else {
        sb.append(this.polygon);
      }
      first = false;
    }
    if (isSetMetroAreaName()) {
      if (!first) sb.append(", ");
      sb.append("metroAreaName:");
      if (this.metroAreaName == null) {
        sb.append("null");
      } else {
        sb.append(this.metroAreaName);
      }
      first = false;
    }
    if (isSetCountryId()) {
      if (!first) sb.append(", ");
      sb.append("countryId:");
      sb.append(this.countryId);
      first = false;
    }
    if (isSetCountryName()) {
      if (!first) sb.append(", ");
      sb.append("countryName:");
      if (this.countryName == null) {
        sb.append("null");
      } else {
        sb.append(this.countryName);
      }
      first = false;
    }
    if (isSetCountryCode()) {
      if (!first) sb.append(", ");
      sb.append("countryCode:");
      if (this.countryCode == null) {
        sb.append("null");
      } else {
        sb.append(this.countryCode);
      }
      first = false;
    }
    if (isSetDefaultLocation()) {
      if (!first) sb.append(", ");
      sb.append("defaultLocation:");
      if (this.defaultLocation == null) {
        sb.append("null");
      } else {
        sb.append(this.defaultLocation);
      }
      first = false;
    }
    if (isSetLocalDayChangeTime()) {
      if (!first) sb.append(", ");
      sb.append("localDayChangeTime:");
      sb.append(this.localDayChangeTime);
      first = false;
    }
    if (isSetRouteTypes()) {
      if (!first) sb.append(", ");
      sb.append("routeTypes:");
      if (this.routeTypes == null) {
        sb.append("null");
      } else {
        sb.append(this.routeTypes);
      }
      first = false;
    }
    if (isSetAgencies()) {
      if (!first) sb.append(", ");
      sb.append("agencies:");
      if (this.agencies == null) {
        sb.append("null");
      } else {
        sb.append(this.agencies);
      }
      first = false;
    }
    if (isSetTemplates()) {
      if (!first) sb.append(", ");
      sb.append("templates:");
      if (this.templates == null) {
        sb.append("null");
      } else {
        sb.append(this.templates);
      }
      first = false;
    }
    if (isSetBicycleProviders()) {
      if (!first) sb.append(", ");
      sb.append("bicycleProviders:");
      if (this.bicycleProviders == null) {
        sb.append("null");
      } else {
        sb.append(this.bicycleProviders);
      }
      first = false;
    }
    if (isSetLinesUserReportCategoryIds()) {
      if (!first) sb.append(", ");
      sb.append("linesUserReportCategoryIds:");
      if (this.linesUserReportCategoryIds == null) {
        sb.append("null");
      } else {
        sb.append(this.linesUserReportCategoryIds);
      }
      first = false;
    }
    if (isSetStopsUserReportCategoryIds()) {
      if (!first) sb.append(", ");
      sb.append("stopsUserReportCategoryIds:");
      if (this.stopsUserReportCategoryIds == null) {
        sb.append("null");
      } else {
        sb.append(this.stopsUserReportCategoryIds);
      }
      first = false;
    }
    if (isSetMetroLanguage()) {
      if (!first) sb.append(", ");
      sb.append("metroLanguage:");
      if (this.metroLanguage == null) {
        sb.append("null");
      } else {
        sb.append(this.metroLanguage);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * There are no required fields to check, so only the two nested structs are validated, and only
   * when present. The standard codec calls this at the start of write and at the end of read; the
   * tuple codec does not call it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (defaultLocation != null) {
      defaultLocation.validate();
    }
    if (metroLanguage != null) {
      metroLanguage.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization encodes the struct with the compact protocol directly over the object
      // stream; a TException becomes the cause of an IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // The reset must come before read, which only sets the bits of fields it finds in the
      // stream.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVMetroAreaDataStandardSchemeFactory implements SchemeFactory {
    public MVMetroAreaDataStandardScheme getScheme() {
      return new MVMetroAreaDataStandardScheme();
    }
  }

  private static class MVMetroAreaDataStandardScheme extends StandardScheme<MVMetroAreaData> {

    /**
     * Fields are read in whatever order the stream has them, until the stop marker. A known id is
     * accepted only when its wire type matches; any other type, or an unknown id, is skipped by
     * type so the stream stays aligned. The struct is not cleared first, so fields missing from
     * the stream keep their earlier values, and a repeated id overwrites the earlier value.
     */
    public void read(TProtocol iprot, MVMetroAreaData struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // METRO_AREA_ID
            // Type 8 is Thrift's 32-bit integer. A metroAreaId arriving with another type is
            // skipped rather than treated as an error, leaving the field as it was.
            if (schemeField.type == 8) {
              struct.metroAreaId = iprot.readI32();
              struct.setMetroAreaIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // REVISION_NUMBER
            // Type 10 is the 64-bit integer that revisionNumber holds.
            if (schemeField.type == 10) {
              struct.revisionNumber = iprot.readI64();
              struct.setRevisionNumberIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TIME_ZONE
            // Type 11 carries strings. Assigning the string already marks the field set, so the
            // call that follows has no further effect.
            if (schemeField.type == 11) {
              struct.timeZone = iprot.readString();
              struct.setTimeZoneIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // POLYGON
            if (schemeField.type == 11) {
              struct.polygon = iprot.readString();
              struct.setPolygonIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // METRO_AREA_NAME
            if (schemeField.type == 11) {
              struct.metroAreaName = iprot.readString();
              struct.setMetroAreaNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // COUNTRY_ID
            if (schemeField.type == 8) {
              struct.countryId = iprot.readI32();
              struct.setCountryIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // COUNTRY_NAME
            if (schemeField.type == 11) {
              struct.countryName = iprot.readString();
              struct.setCountryNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // COUNTRY_CODE
            if (schemeField.type == 11) {
              struct.countryCode = iprot.readString();
              struct.setCountryCodeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // DEFAULT_LOCATION
            if (schemeField.type == 12) {
              // A new nested struct is created and reads itself from the same protocol, consuming
              // its fields up to its own stop marker.
              struct.defaultLocation = new com.telmezo.cytadex.protocol.common.MVLatLon();
              struct.defaultLocation.read(iprot);
              struct.setDefaultLocationIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // LOCAL_DAY_CHANGE_TIME
            if (schemeField.type == 8) {
              struct.localDayChangeTime = iprot.readI32();
              struct.setLocalDayChangeTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // ROUTE_TYPES
            if (schemeField.type == 15) {
              {
                // The list header gives the element count, which sizes the new ArrayList and
                // bounds the loop; each element is a fresh struct that reads itself. The new list
                // replaces any earlier one rather than being appended to.
                TList _list0 = iprot.readListBegin();
                struct.routeTypes = new ArrayList<MVMetroRouteType>(_list0.size);
                MVMetroRouteType _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVMetroRouteType();
                  _elem0.read(iprot);
                  struct.routeTypes.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setRouteTypesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // AGENCIES
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                struct.agencies = new ArrayList<MVAgency>(_list0.size);
                MVAgency _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVAgency();
                  _elem0.read(iprot);
                  struct.agencies.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setAgenciesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // TEMPLATES
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                struct.templates = new ArrayList<com.telmezo.cytadex.protocol.presentation.MVLineTemplate>(_list0.size);
                com.telmezo.cytadex.protocol.presentation.MVLineTemplate _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new com.telmezo.cytadex.protocol.presentation.MVLineTemplate();
                  _elem0.read(iprot);
                  struct.templates.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setTemplatesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // BICYCLE_PROVIDERS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                struct.bicycleProviders = new ArrayList<MVBicycleProvider>(_list0.size);
                MVBicycleProvider _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVBicycleProvider();
                  _elem0.read(iprot);
                  struct.bicycleProviders.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setBicycleProvidersIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // LINES_USER_REPORT_CATEGORY_IDS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                struct.linesUserReportCategoryIds = new ArrayList<com.telmezo.cytadex.protocol.common.MVUserReportLineCategoryType>(_list0.size);
                com.telmezo.cytadex.protocol.common.MVUserReportLineCategoryType _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  // Each element arrives as a 32-bit integer and becomes a constant through
                  // findByValue, keeping the stream's order.
                  _elem0 = com.telmezo.cytadex.protocol.common.MVUserReportLineCategoryType.findByValue(iprot.readI32());
                  struct.linesUserReportCategoryIds.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setLinesUserReportCategoryIdsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // STOPS_USER_REPORT_CATEGORY_IDS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                struct.stopsUserReportCategoryIds = new ArrayList<com.telmezo.cytadex.protocol.common.MVUserReportStopCategoryType>(_list0.size);
                com.telmezo.cytadex.protocol.common.MVUserReportStopCategoryType _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = com.telmezo.cytadex.protocol.common.MVUserReportStopCategoryType.findByValue(iprot.readI32());
                  struct.stopsUserReportCategoryIds.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setStopsUserReportCategoryIdsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // METRO_LANGUAGE
            if (schemeField.type == 12) {
              struct.metroLanguage = new MVMetroLanguage();
              struct.metroLanguage.read(iprot);
              struct.setMetroLanguageIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped by their wire type, so such fields are consumed and ignored.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      // The struct is closed before validation, so the whole struct has been consumed even if
      // validation then throws.
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVMetroAreaData struct) throws TException {
      // Validation runs before anything is written, so a nested struct whose validate throws
      // aborts the write before any byte of this struct goes out.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Fields are written in id order and only when set, each framed by its descriptor. An unset
      // primitive writes nothing, even if its value is nonzero.
      if (struct.isSetMetroAreaId()) {
        oprot.writeFieldBegin(METRO_AREA_ID_FIELD_DESC);
        oprot.writeI32(struct.metroAreaId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetRevisionNumber()) {
        oprot.writeFieldBegin(REVISION_NUMBER_FIELD_DESC);
        oprot.writeI64(struct.revisionNumber);
        oprot.writeFieldEnd();
      }
      // String fields are written only when non-null; an empty string is non-null and so is still
      // written.
      if (struct.timeZone != null) {
        if (struct.isSetTimeZone()) {
          oprot.writeFieldBegin(TIME_ZONE_FIELD_DESC);
          oprot.writeString(struct.timeZone);
          oprot.writeFieldEnd();
        }
      }
      if (struct.polygon != null) {
        if (struct.isSetPolygon()) {
          oprot.writeFieldBegin(POLYGON_FIELD_DESC);
          oprot.writeString(struct.polygon);
          oprot.writeFieldEnd();
        }
      }
      if (struct.metroAreaName != null) {
        if (struct.isSetMetroAreaName()) {
          oprot.writeFieldBegin(METRO_AREA_NAME_FIELD_DESC);
          oprot.writeString(struct.metroAreaName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetCountryId()) {
        oprot.writeFieldBegin(COUNTRY_ID_FIELD_DESC);
        oprot.writeI32(struct.countryId);
        oprot.writeFieldEnd();
      }
      if (struct.countryName != null) {
        if (struct.isSetCountryName()) {
          oprot.writeFieldBegin(COUNTRY_NAME_FIELD_DESC);
          oprot.writeString(struct.countryName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.countryCode != null) {
        if (struct.isSetCountryCode()) {
          oprot.writeFieldBegin(COUNTRY_CODE_FIELD_DESC);
          oprot.writeString(struct.countryCode);
          oprot.writeFieldEnd();
        }
      }
      if (struct.defaultLocation != null) {
        if (struct.isSetDefaultLocation()) {
          oprot.writeFieldBegin(DEFAULT_LOCATION_FIELD_DESC);
          // The nested location writes its own fields and stop marker inside this field's frame.
          struct.defaultLocation.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetLocalDayChangeTime()) {
        oprot.writeFieldBegin(LOCAL_DAY_CHANGE_TIME_FIELD_DESC);
        oprot.writeI32(struct.localDayChangeTime);
        oprot.writeFieldEnd();
      }
      if (struct.routeTypes != null) {
        if (struct.isSetRouteTypes()) {
          oprot.writeFieldBegin(ROUTE_TYPES_FIELD_DESC);
          {
            // The list header records element type 12 and the element count, then each element
            // writes itself. The reader relies on the count to know how many structs follow.
            oprot.writeListBegin(new TList((byte) 12, struct.routeTypes.size()));
            for (MVMetroRouteType _iter0 : struct.routeTypes) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.agencies != null) {
        if (struct.isSetAgencies()) {
          oprot.writeFieldBegin(AGENCIES_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 12, struct.agencies.size()));
            for (MVAgency _iter0 : struct.agencies) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.templates != null) {
        if (struct.isSetTemplates()) {
          oprot.writeFieldBegin(TEMPLATES_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 12, struct.templates.size()));
            for (com.telmezo.cytadex.protocol.presentation.MVLineTemplate _iter0 : struct.templates) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.bicycleProviders != null) {
        if (struct.isSetBicycleProviders()) {
          oprot.writeFieldBegin(BICYCLE_PROVIDERS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 12, struct.bicycleProviders.size()));
            for (MVBicycleProvider _iter0 : struct.bicycleProviders) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.linesUserReportCategoryIds != null) {
        if (struct.isSetLinesUserReportCategoryIds()) {
          oprot.writeFieldBegin(LINES_USER_REPORT_CATEGORY_IDS_FIELD_DESC);
          {
            // Enum lists go out with element type 8, each constant as its getValue integer.
            oprot.writeListBegin(new TList((byte) 8, struct.linesUserReportCategoryIds.size()));
            for (com.telmezo.cytadex.protocol.common.MVUserReportLineCategoryType _iter0 : struct.linesUserReportCategoryIds) {
              oprot.writeI32(_iter0.getValue());
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.stopsUserReportCategoryIds != null) {
        if (struct.isSetStopsUserReportCategoryIds()) {
          oprot.writeFieldBegin(STOPS_USER_REPORT_CATEGORY_IDS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 8, struct.stopsUserReportCategoryIds.size()));
            for (com.telmezo.cytadex.protocol.common.MVUserReportStopCategoryType _iter0 : struct.stopsUserReportCategoryIds) {
              oprot.writeI32(_iter0.getValue());
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.metroLanguage != null) {
        if (struct.isSetMetroLanguage()) {
          oprot.writeFieldBegin(METRO_LANGUAGE_FIELD_DESC);
          struct.metroLanguage.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the field sequence; the standard read loop depends on it to know the
      // struct is over.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVMetroAreaDataTupleSchemeFactory implements SchemeFactory {
    public MVMetroAreaDataTupleScheme getScheme() {
      return new MVMetroAreaDataTupleScheme();
    }
  }

  /**
   * The tuple form first writes a 17-bit presence set, with bit n standing for the field whose id
   * is n+1. It then writes only the values of set fields in the same order, with no ids, types or
   * stop marker, so reader and writer must share this exact field list and order. For example,
   * with only metroAreaId and timeZone set, bits 0 and 2 go out, followed by an i32 and then a
   * string.
   */
  private static class MVMetroAreaDataTupleScheme extends TupleScheme<MVMetroAreaData> {

    @Override
    public void write(TProtocol prot, MVMetroAreaData struct) throws TException {
      // The cast holds when this codec is reached through the schemes map, where it is picked for
      // protocols that report TupleScheme.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetMetroAreaId()) {
        optionals.set(0);
      }
      if (struct.isSetRevisionNumber()) {
        optionals.set(1);
      }
      if (struct.isSetTimeZone()) {
        optionals.set(2);
      }
      if (struct.isSetPolygon()) {
        optionals.set(3);
      }
      if (struct.isSetMetroAreaName()) {
        optionals.set(4);
      }
      if (struct.isSetCountryId()) {
        optionals.set(5);
      }
      if (struct.isSetCountryName()) {
        optionals.set(6);
      }
      if (struct.isSetCountryCode()) {
        optionals.set(7);
      }
      if (struct.isSetDefaultLocation()) {
        // defaultLocation takes bit 8, one below its field id of 9, as every field here does.
        optionals.set(8);
      }
      if (struct.isSetLocalDayChangeTime()) {
        optionals.set(9);
      }
      if (struct.isSetRouteTypes()) {
        optionals.set(10);
      }
      if (struct.isSetAgencies()) {
        optionals.set(11);
      }
      if (struct.isSetTemplates()) {
        optionals.set(12);
      }
      if (struct.isSetBicycleProviders()) {
        optionals.set(13);
      }
      if (struct.isSetLinesUserReportCategoryIds()) {
        optionals.set(14);
      }
      if (struct.isSetStopsUserReportCategoryIds()) {
        optionals.set(15);
      }
      if (struct.isSetMetroLanguage()) {
        optionals.set(16);
      }
      // Width 17 covers bits 0 to 16; read must use the same width to decode the set.
      oprot.writeBitSet(optionals, 17);
      if (struct.isSetMetroAreaId()) {
        oprot.writeI32(struct.metroAreaId);
      }
      if (struct.isSetRevisionNumber()) {
        oprot.writeI64(struct.revisionNumber);
      }
      if (struct.isSetTimeZone()) {
        oprot.writeString(struct.timeZone);
      }
      if (struct.isSetPolygon()) {
        oprot.writeString(struct.polygon);
      }
      if (struct.isSetMetroAreaName()) {
        oprot.writeString(struct.metroAreaName);
      }
      if (struct.isSetCountryId()) {
        oprot.writeI32(struct.countryId);
      }
      if (struct.isSetCountryName()) {
        oprot.writeString(struct.countryName);
      }
      if (struct.isSetCountryCode()) {
        oprot.writeString(struct.countryCode);
      }
      if (struct.isSetDefaultLocation()) {
        // The nested location writes itself through the same tuple protocol, with no framing of
        // its own here.
        struct.defaultLocation.write(oprot);
      }
      if (struct.isSetLocalDayChangeTime()) {
        oprot.writeI32(struct.localDayChangeTime);
      }
      if (struct.isSetRouteTypes()) {
        {
          // Lists are written as a bare 32-bit count followed by the elements, with no element
          // type.
          oprot.writeI32(struct.routeTypes.size());
          for (MVMetroRouteType _iter0 : struct.routeTypes) {
            _iter0.write(oprot);
          }
        }
      }
      if (struct.isSetAgencies()) {
        {
          oprot.writeI32(struct.agencies.size());
          for (MVAgency _iter0 : struct.agencies) {
            _iter0.write(oprot);
          }
        }
      }
      if (struct.isSetTemplates()) {
        {
          oprot.writeI32(struct.templates.size());
          for (com.telmezo.cytadex.protocol.presentation.MVLineTemplate _iter0 : struct.templates) {
            _iter0.write(oprot);
          }
        }
      }
      if (struct.isSetBicycleProviders()) {
        {
          oprot.writeI32(struct.bicycleProviders.size());
          for (MVBicycleProvider _iter0 : struct.bicycleProviders) {
            _iter0.write(oprot);
          }
        }
      }
      if (struct.isSetLinesUserReportCategoryIds()) {
        {
          oprot.writeI32(struct.linesUserReportCategoryIds.size());
          for (com.telmezo.cytadex.protocol.common.MVUserReportLineCategoryType _iter0 : struct.linesUserReportCategoryIds) {
            // Enum elements go out as their integer values, in list order.
            oprot.writeI32(_iter0.getValue());
          }
        }
      }
      if (struct.isSetStopsUserReportCategoryIds()) {
        {
          oprot.writeI32(struct.stopsUserReportCategoryIds.size());
          for (com.telmezo.cytadex.protocol.common.MVUserReportStopCategoryType _iter0 : struct.stopsUserReportCategoryIds) {
            oprot.writeI32(_iter0.getValue());
          }
        }
      }
      if (struct.isSetMetroLanguage()) {
        struct.metroLanguage.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVMetroAreaData struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 17-bit presence set, then each value in the writer's order. A field whose bit is
      // clear is left as it was, because nothing resets the struct first.
      BitSet incoming = iprot.readBitSet(17);
      if (incoming.get(0)) {
        // Values carry no tags, so each read must match the type the writer used at this position,
        // here a 32-bit integer.
        struct.metroAreaId = iprot.readI32();
        struct.setMetroAreaIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.revisionNumber = iprot.readI64();
        struct.setRevisionNumberIsSet(true);
      }
      if (incoming.get(2)) {
        struct.timeZone = iprot.readString();
        struct.setTimeZoneIsSet(true);
      }
      if (incoming.get(3)) {
        struct.polygon = iprot.readString();
        struct.setPolygonIsSet(true);
      }
      if (incoming.get(4)) {
        struct.metroAreaName = iprot.readString();
        struct.setMetroAreaNameIsSet(true);
      }
      if (incoming.get(5)) {
        struct.countryId = iprot.readI32();
        struct.setCountryIdIsSet(true);
      }
      if (incoming.get(6)) {
        struct.countryName = iprot.readString();
        struct.setCountryNameIsSet(true);
      }
      if (incoming.get(7)) {
        struct.countryCode = iprot.readString();
        struct.setCountryCodeIsSet(true);
      }
      if (incoming.get(8)) {
        // A fresh location reads itself from the same tuple protocol.
        struct.defaultLocation = new com.telmezo.cytadex.protocol.common.MVLatLon();
        struct.defaultLocation.read(iprot);
        struct.setDefaultLocationIsSet(true);
      }
      if (incoming.get(9)) {
        struct.localDayChangeTime = iprot.readI32();
        struct.setLocalDayChangeTimeIsSet(true);
      }
      if (incoming.get(10)) {
        {
          // The TList is built here only to hold the count read from the stream. The element type
          // 12 is fixed in code, because the tuple form never sends one.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.routeTypes = new ArrayList<MVMetroRouteType>(_list0.size);
          MVMetroRouteType _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVMetroRouteType();
            _elem0.read(iprot);
            struct.routeTypes.add(_elem0);
          }
        }
        struct.setRouteTypesIsSet(true);
      }
      if (incoming.get(11)) {
        {
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.agencies = new ArrayList<MVAgency>(_list0.size);
          MVAgency _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVAgency();
            _elem0.read(iprot);
            struct.agencies.add(_elem0);
          }
        }
        struct.setAgenciesIsSet(true);
      }
      if (incoming.get(12)) {
        {
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.templates = new ArrayList<com.telmezo.cytadex.protocol.presentation.MVLineTemplate>(_list0.size);
          com.telmezo.cytadex.protocol.presentation.MVLineTemplate _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new com.telmezo.cytadex.protocol.presentation.MVLineTemplate();
            _elem0.read(iprot);
            struct.templates.add(_elem0);
          }
        }
        struct.setTemplatesIsSet(true);
      }
      if (incoming.get(13)) {
        {
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.bicycleProviders = new ArrayList<MVBicycleProvider>(_list0.size);
          MVBicycleProvider _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVBicycleProvider();
            _elem0.read(iprot);
            struct.bicycleProviders.add(_elem0);
          }
        }
        struct.setBicycleProvidersIsSet(true);
      }
      if (incoming.get(14)) {
        {
          // Each integer is mapped back to a constant with findByValue, in the order written.
          TList _list0 = new TList((byte) 8, iprot.readI32());
          struct.linesUserReportCategoryIds = new ArrayList<com.telmezo.cytadex.protocol.common.MVUserReportLineCategoryType>(_list0.size);
          com.telmezo.cytadex.protocol.common.MVUserReportLineCategoryType _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = com.telmezo.cytadex.protocol.common.MVUserReportLineCategoryType.findByValue(iprot.readI32());
            struct.linesUserReportCategoryIds.add(_elem0);
          }
        }
        struct.setLinesUserReportCategoryIdsIsSet(true);
      }
      if (incoming.get(15)) {
        {
          TList _list0 = new TList((byte) 8, iprot.readI32());
          struct.stopsUserReportCategoryIds = new ArrayList<com.telmezo.cytadex.protocol.common.MVUserReportStopCategoryType>(_list0.size);
          com.telmezo.cytadex.protocol.common.MVUserReportStopCategoryType _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = com.telmezo.cytadex.protocol.common.MVUserReportStopCategoryType.findByValue(iprot.readI32());
            struct.stopsUserReportCategoryIds.add(_elem0);
          }
        }
        struct.setStopsUserReportCategoryIdsIsSet(true);
      }
      if (incoming.get(16)) {
        // metroLanguage comes last because its bit, 16, is the highest; the nested struct reads
        // itself with the same tuple protocol.
        struct.metroLanguage = new MVMetroLanguage();
        struct.metroLanguage.read(iprot);
        struct.setMetroLanguageIsSet(true);
      }
    }
  }
}
