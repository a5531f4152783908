/*
 * Holds one trip-plan search request as a Thrift struct of fifteen optional fields and converts it
 * to and from Thrift protocols. Presence is tracked two ways: object fields count as set when
 * non-null, while the four primitive fields (timeUtc, currentTimeSelected, skipTaxiSearch,
 * addFlexTimeSearch) each use a bit in a shared byte. Every accessor, equals, hashCode, compareTo,
 * toString and both wire schemes consult that presence, so a value only takes part once it is
 * marked set. read and write pick a scheme by the protocol's scheme class: the standard scheme
 * tags each field with its id and type, and the tuple scheme writes a presence bitmap followed by
 * the present values in a fixed order.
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

import com.telmezo.cytadex.protocol.tripplannerroute.MVItineraryRoute;
import com.telmezo.cytadex.protocol.tripplannerroute.MVRouteSequence;

/**
 * A trip plan search: what to optimise, the time and what it means, the transit kinds allowed, the two ends, and
 * the personal and shared transport options, preferences and search flags that go with it.
 */
public class MVTripPlanRequest implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTripPlanRequest");
  /**
   * Each descriptor pairs a field name with its Thrift wire type and field id; the type bytes are
   * Thrift TType codes (8 is i32, used for enums; 10 is i64; 2 is bool; 15 is list; 12 is struct;
   * 11 is string), and the ids must match _Fields and the case labels in the standard reader.
   */
  public static final TField TRIP_PLAN_PREF_FIELD_DESC = new TField("tripPlanPref", (byte) 8, (short) 1);
  public static final TField TIME_UTC_FIELD_DESC = new TField("timeUtc", (byte) 10, (short) 2);
  public static final TField TIME_TYPE_FIELD_DESC = new TField("timeType", (byte) 8, (short) 3);
  public static final TField CURRENT_TIME_SELECTED_FIELD_DESC = new TField("currentTimeSelected", (byte) 2, (short) 4);
  public static final TField ROUTE_TYPES_FIELD_DESC = new TField("routeTypes", (byte) 15, (short) 5);
  public static final TField FROM_LOCATION_FIELD_DESC = new TField("fromLocation", (byte) 12, (short) 6);
  public static final TField TO_LOCATION_FIELD_DESC = new TField("toLocation", (byte) 12, (short) 7);
  public static final TField TRANSPORT_TYPES_FIELD_DESC = new TField("transportTypes", (byte) 15, (short) 8);
  public static final TField PERSONAL_PREFERENCES_FIELD_DESC = new TField("personalPreferences", (byte) 12, (short) 9);
  public static final TField SKIP_TAXI_SEARCH_FIELD_DESC = new TField("skipTaxiSearch", (byte) 2, (short) 10);
  public static final TField ADD_FLEX_TIME_SEARCH_FIELD_DESC = new TField("addFlexTimeSearch", (byte) 2, (short) 11);
  public static final TField ALGORITHM_TYPE_FIELD_DESC = new TField("algorithmType", (byte) 8, (short) 12);
  public static final TField TRIP_PLAN_INITIATOR_FIELD_DESC = new TField("tripPlanInitiator", (byte) 11, (short) 13);
  public static final TField MANDATORY_ROUTE_SEQUENCE_FIELD_DESC = new TField("mandatoryRouteSequence", (byte) 12, (short) 14);
  public static final TField PREFERRED_ROUTES_FIELD_DESC = new TField("preferredRoutes", (byte) 15, (short) 15);

  /**
   * Maps a protocol's scheme class to the factory that builds the matching reader/writer; read and
   * write look up iprot.getScheme() here, so a protocol whose scheme class is missing from this
   * map gets a null from get and then a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Two entries: field-tagged encoding for ordinary protocols, and the compact positional
    // encoding used when the protocol reports TupleScheme.
    schemes.put(StandardScheme.class, new MVTripPlanRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTripPlanRequestTupleSchemeFactory());
  }

  /**
   * Object-typed fields count as set exactly when non-null, so assigning null to a public field
   * unsets it and no separate flag is involved.
   */
  public MVTripPlanPref tripPlanPref; // optional
  /**
   * For this and the other three primitive fields, assigning the public field directly does not
   * mark it set; without setTimeUtcIsSet(true) the value is ignored by equals, hashCode,
   * compareTo, toString and both writers.
   */
  public long timeUtc; // optional
  public MVTimeType timeType; // optional
  public boolean currentTimeSelected; // optional
  public List<com.telmezo.cytadex.protocol.common.MVRouteType> routeTypes; // optional
  public MVLocationTarget fromLocation; // optional
  public MVLocationTarget toLocation; // optional
  public List<MVTripPlanTransportOptionPref> transportTypes; // optional
  public MVPersonalPreferences personalPreferences; // optional
  public boolean skipTaxiSearch; // optional
  public boolean addFlexTimeSearch; // optional
  public MVAlgorithmType algorithmType; // optional
  public String tripPlanInitiator; // optional
  public MVRouteSequence mandatoryRouteSequence; // optional
  public List<MVItineraryRoute> preferredRoutes; // optional

  /**
   * Links each Thrift field id to its field name; used by generic Thrift code through fieldForId,
   * setFieldValue, getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    TRIP_PLAN_PREF((short) 1, "tripPlanPref"),
    TIME_UTC((short) 2, "timeUtc"),
    TIME_TYPE((short) 3, "timeType"),
    CURRENT_TIME_SELECTED((short) 4, "currentTimeSelected"),
    ROUTE_TYPES((short) 5, "routeTypes"),
    FROM_LOCATION((short) 6, "fromLocation"),
    TO_LOCATION((short) 7, "toLocation"),
    TRANSPORT_TYPES((short) 8, "transportTypes"),
    PERSONAL_PREFERENCES((short) 9, "personalPreferences"),
    SKIP_TAXI_SEARCH((short) 10, "skipTaxiSearch"),
    ADD_FLEX_TIME_SEARCH((short) 11, "addFlexTimeSearch"),
    ALGORITHM_TYPE((short) 12, "algorithmType"),
    TRIP_PLAN_INITIATOR((short) 13, "tripPlanInitiator"),
    MANDATORY_ROUTE_SEQUENCE((short) 14, "mandatoryRouteSequence"),
    PREFERRED_ROUTES((short) 15, "preferredRoutes");

    /**
     * Name-to-constant index filled once from every constant, so findByName is a single hash
     * lookup; names are matched exactly, case included.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1 to 15, which the standard reader handles by skipping the
     * field rather than failing.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TRIP_PLAN_PREF
          return TRIP_PLAN_PREF;
        case 2: // TIME_UTC
          return TIME_UTC;
        case 3: // TIME_TYPE
          return TIME_TYPE;
        case 4: // CURRENT_TIME_SELECTED
          return CURRENT_TIME_SELECTED;
        case 5: // ROUTE_TYPES
          return ROUTE_TYPES;
        case 6: // FROM_LOCATION
          return FROM_LOCATION;
        case 7: // TO_LOCATION
          return TO_LOCATION;
        case 8: // TRANSPORT_TYPES
          return TRANSPORT_TYPES;
        case 9: // PERSONAL_PREFERENCES
          return PERSONAL_PREFERENCES;
        case 10: // SKIP_TAXI_SEARCH
          return SKIP_TAXI_SEARCH;
        case 11: // ADD_FLEX_TIME_SEARCH
          return ADD_FLEX_TIME_SEARCH;
        case 12: // ALGORITHM_TYPE
          return ALGORITHM_TYPE;
        case 13: // TRIP_PLAN_INITIATOR
          return TRIP_PLAN_INITIATOR;
        case 14: // MANDATORY_ROUTE_SEQUENCE
          return MANDATORY_ROUTE_SEQUENCE;
        case 15: // PREFERRED_ROUTES
          return PREFERRED_ROUTES;
        default:
          return null;
      }
    }

    /**
     * Variant for callers that treat an unknown id as an error: it throws IllegalArgumentException
     * with a message built by MessageFormatter from the id instead of returning null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Returns null when no field carries that name.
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
  private static final int __TIMEUTC_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, one per primitive field; timeUtc uses bit 0, so the
   * four flags occupy bits 0 to 3 and a fifth primitive would need an unused position below 8.
   */
  private static final int __CURRENTTIMESELECTED_ISSET_ID = 1;
  private static final int __SKIPTAXISEARCH_ISSET_ID = 2;
  private static final int __ADDFLEXTIMESEARCH_ISSET_ID = 3;
  /**
   * Holds the set/unset flags of the primitive fields; starts at 0, so a new instance has all four
   * unset, and the copy constructor copies it whole.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field metadata keyed by _Fields, made read-only and registered with FieldMetaData so
   * generic Thrift tools can inspect this struct by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The (byte) 2 requirement value marks each field optional in Thrift's requirement codes, and
    // enum fields use value type 16 with the enum class so tooling can map wire integers back to
    // constants.
    tmpMap.put(_Fields.TRIP_PLAN_PREF, new FieldMetaData("tripPlanPref", (byte) 2, new EnumMetaData((byte) 16, MVTripPlanPref.class)));
    tmpMap.put(_Fields.TIME_UTC, new FieldMetaData("timeUtc", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.TIME_TYPE, new FieldMetaData("timeType", (byte) 2, new EnumMetaData((byte) 16, MVTimeType.class)));
    tmpMap.put(_Fields.CURRENT_TIME_SELECTED, new FieldMetaData("currentTimeSelected", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.ROUTE_TYPES, new FieldMetaData("routeTypes", (byte) 2, new ListMetaData((byte) 15, new EnumMetaData((byte) 16, com.telmezo.cytadex.protocol.common.MVRouteType.class))));
    tmpMap.put(_Fields.FROM_LOCATION, new FieldMetaData("fromLocation", (byte) 2, new StructMetaData((byte) 12, MVLocationTarget.class)));
    tmpMap.put(_Fields.TO_LOCATION, new FieldMetaData("toLocation", (byte) 2, new StructMetaData((byte) 12, MVLocationTarget.class)));
    tmpMap.put(_Fields.TRANSPORT_TYPES, new FieldMetaData("transportTypes", (byte) 2, new ListMetaData((byte) 15, new EnumMetaData((byte) 16, MVTripPlanTransportOptionPref.class))));
    tmpMap.put(_Fields.PERSONAL_PREFERENCES, new FieldMetaData("personalPreferences", (byte) 2, new StructMetaData((byte) 12, MVPersonalPreferences.class)));
    tmpMap.put(_Fields.SKIP_TAXI_SEARCH, new FieldMetaData("skipTaxiSearch", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.ADD_FLEX_TIME_SEARCH, new FieldMetaData("addFlexTimeSearch", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.ALGORITHM_TYPE, new FieldMetaData("algorithmType", (byte) 2, new EnumMetaData((byte) 16, MVAlgorithmType.class)));
    tmpMap.put(_Fields.TRIP_PLAN_INITIATOR, new FieldMetaData("tripPlanInitiator", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.MANDATORY_ROUTE_SEQUENCE, new FieldMetaData("mandatoryRouteSequence", (byte) 2, new StructMetaData((byte) 12, MVRouteSequence.class)));
    tmpMap.put(_Fields.PREFERRED_ROUTES, new FieldMetaData("preferredRoutes", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVItineraryRoute.class))));
    // Wrapping the EnumMap keeps iteration in field-id order while rejecting any later changes.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registration happens once, when the class is initialised.
    FieldMetaData.addStructMetaDataMap(MVTripPlanRequest.class, metaDataMap);
  }

  /**
   * Leaves every field unset: object fields null, primitives zero or false with their bits clear.
   */
  public MVTripPlanRequest() {
  }

  /**
   * Sets the first seven fields only; the remaining eight stay unset, object arguments are stored
   * by reference without copying, and passing null for any of them leaves that field unset.
   */
  public MVTripPlanRequest(
    MVTripPlanPref tripPlanPref,
    long timeUtc,
    MVTimeType timeType,
    boolean currentTimeSelected,
    List<com.telmezo.cytadex.protocol.common.MVRouteType> routeTypes,
    MVLocationTarget fromLocation,
    MVLocationTarget toLocation)
  {
    this();
    this.tripPlanPref = tripPlanPref;
    this.timeUtc = timeUtc;
    // The primitive arguments are always marked set here, so even timeUtc 0 or currentTimeSelected
    // false will be written and compared as present values.
    setTimeUtcIsSet(true);
    this.timeType = timeType;
    this.currentTimeSelected = currentTimeSelected;
    setCurrentTimeSelectedIsSet(true);
    this.routeTypes = routeTypes;
    this.fromLocation = fromLocation;
    this.toLocation = toLocation;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTripPlanRequest(MVTripPlanRequest other) {
    // Copying the whole bit byte first carries over the set state of all four primitives in one
    // step, so the unconditional primitive copies below keep their presence exactly as in other.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetTripPlanPref()) {
      this.tripPlanPref = other.tripPlanPref;
    }
    // Primitives are copied even when unset; their presence follows the bit byte copied above, so
    // a stale value stays hidden.
    this.timeUtc = other.timeUtc;
    if (other.isSetTimeType()) {
      this.timeType = other.timeType;
    }
    this.currentTimeSelected = other.currentTimeSelected;
    if (other.isSetRouteTypes()) {
      // Builds a new list so later adds or removals on either request do not affect the other; the
      // enum constants themselves are shared.
      List<com.telmezo.cytadex.protocol.common.MVRouteType> __this__routeTypes = new ArrayList<com.telmezo.cytadex.protocol.common.MVRouteType>(other.routeTypes.size());
      for (com.telmezo.cytadex.protocol.common.MVRouteType other_element : other.routeTypes) {
        __this__routeTypes.add(other_element);
      }
      this.routeTypes = __this__routeTypes;
    }
    if (other.isSetFromLocation()) {
      // Nested structs are duplicated through their own copy constructors, so how deep the copy
      // goes below this level depends on those classes.
      this.fromLocation = new MVLocationTarget(other.fromLocation);
    }
    if (other.isSetToLocation()) {
      this.toLocation = new MVLocationTarget(other.toLocation);
    }
    if (other.isSetTransportTypes()) {
      List<MVTripPlanTransportOptionPref> __this__transportTypes = new ArrayList<MVTripPlanTransportOptionPref>(other.transportTypes.size());
      for (MVTripPlanTransportOptionPref other_element : other.transportTypes) {
        __this__transportTypes.add(other_element);
      }
      this.transportTypes = __this__transportTypes;
    }
    if (other.isSetPersonalPreferences()) {
      this.personalPreferences = new MVPersonalPreferences(other.personalPreferences);
    }
    this.skipTaxiSearch = other.skipTaxiSearch;
    this.addFlexTimeSearch = other.addFlexTimeSearch;
    if (other.isSetAlgorithmType()) {
      this.algorithmType = other.algorithmType;
    }
    if (other.isSetTripPlanInitiator()) {
      this.tripPlanInitiator = other.tripPlanInitiator;
    }
    if (other.isSetMandatoryRouteSequence()) {
      this.mandatoryRouteSequence = new MVRouteSequence(other.mandatoryRouteSequence);
    }
    if (other.isSetPreferredRoutes()) {
      List<MVItineraryRoute> __this__preferredRoutes = new ArrayList<MVItineraryRoute>(other.preferredRoutes.size());
      for (MVItineraryRoute other_element : other.preferredRoutes) {
        // Each preferred route is copied individually rather than sharing references, unlike the
        // enum lists whose elements are constants.
        __this__preferredRoutes.add(new MVItineraryRoute(other_element));
      }
      this.preferredRoutes = __this__preferredRoutes;
    }
  }

  /**
   * Same result as calling the copy constructor directly; provided to satisfy TBase.
   */
  public MVTripPlanRequest deepCopy() {
    return new MVTripPlanRequest(this);
  }

  /**
   * Returns the instance to the no-arg constructor's state so it can be reused, for example before
   * reading another message into it.
   */
  public void clear() {
    this.tripPlanPref = null;
    // Clearing the bit and also zeroing the value means a later mark-as-set without a new
    // assignment would expose 0 rather than the old time.
    setTimeUtcIsSet(false);
    this.timeUtc = 0;
    this.timeType = null;
    setCurrentTimeSelectedIsSet(false);
    this.currentTimeSelected = false;
    this.routeTypes = null;
    this.fromLocation = null;
    this.toLocation = null;
    this.transportTypes = null;
    this.personalPreferences = null;
    setSkipTaxiSearchIsSet(false);
    this.skipTaxiSearch = false;
    setAddFlexTimeSearchIsSet(false);
    this.addFlexTimeSearch = false;
    this.algorithmType = null;
    this.tripPlanInitiator = null;
    this.mandatoryRouteSequence = null;
    this.preferredRoutes = null;
  }

  /**
   * For object fields unset and setXIsSet(false) behave the same: both assign null.
   */
  public void unsetTripPlanPref() {
    this.tripPlanPref = null;
  }

  /** Returns true if field tripPlanPref is set (has been assigned a value) and false otherwise */
  public boolean isSetTripPlanPref() {
    return this.tripPlanPref != null;
  }

  /**
   * Passing true does nothing here, because an object field can only become set by receiving a
   * non-null value; the readers call this with true after they have already assigned.
   */
  public void setTripPlanPrefIsSet(boolean value) {
    if (!value) {
      this.tripPlanPref = null;
    }
  }

  /**
   * Only the bit is cleared; the old time stays in the field but is treated as absent everywhere.
   */
  public void unsetTimeUtc() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TIMEUTC_ISSET_ID);
  }

  /** Returns true if field timeUtc is set (has been assigned a value) and false otherwise */
  public boolean isSetTimeUtc() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMEUTC_ISSET_ID);
  }

  /**
   * Needed after writing timeUtc directly through the public field; true marks it present, false
   * marks it absent without touching the value.
   */
  public void setTimeUtcIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMEUTC_ISSET_ID, value);
  }

  public void unsetTimeType() {
    this.timeType = null;
  }

  /** Returns true if field timeType is set (has been assigned a value) and false otherwise */
  public boolean isSetTimeType() {
    return this.timeType != null;
  }

  public void setTimeTypeIsSet(boolean value) {
    if (!value) {
      this.timeType = null;
    }
  }

  public void unsetCurrentTimeSelected() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CURRENTTIMESELECTED_ISSET_ID);
  }

  /** Returns true if field currentTimeSelected is set (has been assigned a value) and false otherwise */
  public boolean isSetCurrentTimeSelected() {
    return EncodingUtils.testBit(__isset_bitfield, __CURRENTTIMESELECTED_ISSET_ID);
  }

  public void setCurrentTimeSelectedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CURRENTTIMESELECTED_ISSET_ID, value);
  }

  public void unsetRouteTypes() {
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

  public void unsetFromLocation() {
    this.fromLocation = null;
  }

  /** Returns true if field fromLocation is set (has been assigned a value) and false otherwise */
  public boolean isSetFromLocation() {
    return this.fromLocation != null;
  }

  public void setFromLocationIsSet(boolean value) {
    if (!value) {
      this.fromLocation = null;
    }
  }

  public void unsetToLocation() {
    this.toLocation = null;
  }

  /** Returns true if field toLocation is set (has been assigned a value) and false otherwise */
  public boolean isSetToLocation() {
    return this.toLocation != null;
  }

  public void setToLocationIsSet(boolean value) {
    if (!value) {
      this.toLocation = null;
    }
  }

  public void unsetTransportTypes() {
    this.transportTypes = null;
  }

  /** Returns true if field transportTypes is set (has been assigned a value) and false otherwise */
  public boolean isSetTransportTypes() {
    return this.transportTypes != null;
  }

  public void setTransportTypesIsSet(boolean value) {
    if (!value) {
      this.transportTypes = null;
    }
  }

  public void unsetPersonalPreferences() {
    this.personalPreferences = null;
  }

  /** Returns true if field personalPreferences is set (has been assigned a value) and false otherwise */
  public boolean isSetPersonalPreferences() {
    return this.personalPreferences != null;
  }

  public void setPersonalPreferencesIsSet(boolean value) {
    if (!value) {
      this.personalPreferences = null;
    }
  }

  public void unsetSkipTaxiSearch() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SKIPTAXISEARCH_ISSET_ID);
  }

  /** Returns true if field skipTaxiSearch is set (has been assigned a value) and false otherwise */
  public boolean isSetSkipTaxiSearch() {
    return EncodingUtils.testBit(__isset_bitfield, __SKIPTAXISEARCH_ISSET_ID);
  }

  /**
   * Shorthand for setSkipTaxiSearchIsSet(true).
   */
  public final void setSkipTaxiSearchIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SKIPTAXISEARCH_ISSET_ID, true);
  }

  public void setSkipTaxiSearchIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SKIPTAXISEARCH_ISSET_ID, value);
  }

  public void unsetAddFlexTimeSearch() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ADDFLEXTIMESEARCH_ISSET_ID);
  }

  /** Returns true if field addFlexTimeSearch is set (has been assigned a value) and false otherwise */
  public boolean isSetAddFlexTimeSearch() {
    return EncodingUtils.testBit(__isset_bitfield, __ADDFLEXTIMESEARCH_ISSET_ID);
  }

  /**
   * Shorthand for setAddFlexTimeSearchIsSet(true).
   */
  public final void setAddFlexTimeSearchIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ADDFLEXTIMESEARCH_ISSET_ID, true);
  }

  public void setAddFlexTimeSearchIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ADDFLEXTIMESEARCH_ISSET_ID, value);
  }

  public void unsetAlgorithmType() {
    this.algorithmType = null;
  }

  /** Returns true if field algorithmType is set (has been assigned a value) and false otherwise */
  public boolean isSetAlgorithmType() {
    return this.algorithmType != null;
  }

  public void setAlgorithmTypeIsSet(boolean value) {
    if (!value) {
      this.algorithmType = null;
    }
  }

  public void unsetTripPlanInitiator() {
    this.tripPlanInitiator = null;
  }

  /** Returns true if field tripPlanInitiator is set (has been assigned a value) and false otherwise */
  public boolean isSetTripPlanInitiator() {
    return this.tripPlanInitiator != null;
  }

  public void setTripPlanInitiatorIsSet(boolean value) {
    if (!value) {
      this.tripPlanInitiator = null;
    }
  }

  public void unsetMandatoryRouteSequence() {
    this.mandatoryRouteSequence = null;
  }

  /** Returns true if field mandatoryRouteSequence is set (has been assigned a value) and false otherwise */
  public boolean isSetMandatoryRouteSequence() {
    return this.mandatoryRouteSequence != null;
  }

  public void setMandatoryRouteSequenceIsSet(boolean value) {
    if (!value) {
      this.mandatoryRouteSequence = null;
    }
  }

  public void unsetPreferredRoutes() {
    this.preferredRoutes = null;
  }

  /** Returns true if field preferredRoutes is set (has been assigned a value) and false otherwise */
  public boolean isSetPreferredRoutes() {
    return this.preferredRoutes != null;
  }

  public void setPreferredRoutesIsSet(boolean value) {
    if (!value) {
      this.preferredRoutes = null;
    }
  }

  /**
   * Generic setter keyed by field: null unsets the field, and any other value is cast to the
   * field's type, so a value of the wrong type throws ClassCastException and a TFieldIdEnum that
   * is not a _Fields fails its cast too.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case TRIP_PLAN_PREF:
      if (value == null) {
        unsetTripPlanPref();
      } else {
        this.tripPlanPref = (MVTripPlanPref) value;
      }
      break;

    case TIME_UTC:
      if (value == null) {
        unsetTimeUtc();
      } else {
        // Unboxing a Long; the set bit is raised only after the assignment succeeds, so a failed
        // cast leaves presence unchanged.
        this.timeUtc = (Long) value;
        setTimeUtcIsSet(true);
      }
      break;

    case TIME_TYPE:
      if (value == null) {
        unsetTimeType();
      } else {
        this.timeType = (MVTimeType) value;
      }
      break;

    case CURRENT_TIME_SELECTED:
      if (value == null) {
        unsetCurrentTimeSelected();
      } else {
        this.currentTimeSelected = (Boolean) value;
        setCurrentTimeSelectedIsSet(true);
      }
      break;

    case ROUTE_TYPES:
      if (value == null) {
        unsetRouteTypes();
      } else {
        // The list reference is stored as given, so later changes to the caller's list show up in
        // this request; the generic cast is unchecked, so mismatched element types only fail when
        // elements are used.
        this.routeTypes = (List<com.telmezo.cytadex.protocol.common.MVRouteType>) value;
      }
      break;

    case FROM_LOCATION:
      if (value == null) {
        unsetFromLocation();
      } else {
        this.fromLocation = (MVLocationTarget) value;
      }
      break;

    case TO_LOCATION:
      if (value == null) {
        unsetToLocation();
      } else {
        this.toLocation = (MVLocationTarget) value;
      }
      break;

    case TRANSPORT_TYPES:
      if (value == null) {
        unsetTransportTypes();
      } else {
        this.transportTypes = (List<MVTripPlanTransportOptionPref>) value;
      }
      break;

    case PERSONAL_PREFERENCES:
      if (value == null) {
        unsetPersonalPreferences();
      } else {
        this.personalPreferences = (MVPersonalPreferences) value;
      }
      break;

    case SKIP_TAXI_SEARCH:
      if (value == null) {
        unsetSkipTaxiSearch();
      } else {
        this.skipTaxiSearch = (Boolean) value;
        setSkipTaxiSearchIsSet(true);
      }
      break;

    case ADD_FLEX_TIME_SEARCH:
      if (value == null) {
        unsetAddFlexTimeSearch();
      } else {
        this.addFlexTimeSearch = (Boolean) value;
        setAddFlexTimeSearchIsSet(true);
      }
      break;

    case ALGORITHM_TYPE:
      if (value == null) {
        unsetAlgorithmType();
      } else {
        this.algorithmType = (MVAlgorithmType) value;
      }
      break;

    case TRIP_PLAN_INITIATOR:
      if (value == null) {
        unsetTripPlanInitiator();
      } else {
        this.tripPlanInitiator = (String) value;
      }
      break;

    case MANDATORY_ROUTE_SEQUENCE:
      if (value == null) {
        unsetMandatoryRouteSequence();
      } else {
        this.mandatoryRouteSequence = (MVRouteSequence) value;
      }
      break;

    case PREFERRED_ROUTES:
      if (value == null) {
        unsetPreferredRoutes();
      } else {
        this.preferredRoutes = (List<MVItineraryRoute>) value;
      }
      break;

    }
  }

  /**
   * Returns the raw field value without checking presence; primitives come back boxed, so an unset
   * timeUtc reads as 0 and unset flags as false, and callers must ask isSet to tell those apart
   * from real values.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case TRIP_PLAN_PREF:
      return tripPlanPref;

    case TIME_UTC:
      return Long.valueOf(timeUtc);

    case TIME_TYPE:
      return timeType;

    case CURRENT_TIME_SELECTED:
      return Boolean.valueOf(currentTimeSelected);

    case ROUTE_TYPES:
      return routeTypes;

    case FROM_LOCATION:
      return fromLocation;

    case TO_LOCATION:
      return toLocation;

    case TRANSPORT_TYPES:
      return transportTypes;

    case PERSONAL_PREFERENCES:
      return personalPreferences;

    case SKIP_TAXI_SEARCH:
      return Boolean.valueOf(skipTaxiSearch);

    case ADD_FLEX_TIME_SEARCH:
      return Boolean.valueOf(addFlexTimeSearch);

    case ALGORITHM_TYPE:
      return algorithmType;

    case TRIP_PLAN_INITIATOR:
      return tripPlanInitiator;

    case MANDATORY_ROUTE_SEQUENCE:
      return mandatoryRouteSequence;

    case PREFERRED_ROUTES:
      return preferredRoutes;

    }
    // Reached only if the switch matches no case, which cannot happen for the fifteen current
    // constants; a new field must be added to the switch or it lands here.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Explicit null check so a null field gives IllegalArgumentException instead of failing inside
    // the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case TRIP_PLAN_PREF:
      return isSetTripPlanPref();
    case TIME_UTC:
      return isSetTimeUtc();
    case TIME_TYPE:
      return isSetTimeType();
    case CURRENT_TIME_SELECTED:
      return isSetCurrentTimeSelected();
    case ROUTE_TYPES:
      return isSetRouteTypes();
    case FROM_LOCATION:
      return isSetFromLocation();
    case TO_LOCATION:
      return isSetToLocation();
    case TRANSPORT_TYPES:
      return isSetTransportTypes();
    case PERSONAL_PREFERENCES:
      return isSetPersonalPreferences();
    case SKIP_TAXI_SEARCH:
      return isSetSkipTaxiSearch();
    case ADD_FLEX_TIME_SEARCH:
      return isSetAddFlexTimeSearch();
    case ALGORITHM_TYPE:
      return isSetAlgorithmType();
    case TRIP_PLAN_INITIATOR:
      return isSetTripPlanInitiator();
    case MANDATORY_ROUTE_SEQUENCE:
      return isSetMandatoryRouteSequence();
    case PREFERRED_ROUTES:
      return isSetPreferredRoutes();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to findByThriftId, so unknown ids yield null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Any non-request object, including null, compares unequal; requests go to the typed overload.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVTripPlanRequest)
      return this.equals((MVTripPlanRequest) that);
    return false;
  }

  /**
   * For every field, both absent counts as equal, exactly one present returns false, and both
   * present compares the values; so two requests whose unset primitives hold different stale
   * values are still equal.
   */
  public boolean equals(MVTripPlanRequest that) {
    if (that == null)
      return false;

    // The true && prefix does not change the result; the presence test alone decides.
    boolean this_present_tripPlanPref = true && this.isSetTripPlanPref();
    boolean that_present_tripPlanPref = true && that.isSetTripPlanPref();
    if (this_present_tripPlanPref || that_present_tripPlanPref) {
      if (!(this_present_tripPlanPref && that_present_tripPlanPref))
        return false;
      if (!this.tripPlanPref.equals(that.tripPlanPref))
        return false;
    }

    boolean this_present_timeUtc = true && this.isSetTimeUtc();
    boolean that_present_timeUtc = true && that.isSetTimeUtc();
    if (this_present_timeUtc || that_present_timeUtc) {
      if (!(this_present_timeUtc && that_present_timeUtc))
        return false;
      // Primitives are compared with != only after both bits are known to be set.
      if (this.timeUtc != that.timeUtc)
        return false;
    }

    boolean this_present_timeType = true && this.isSetTimeType();
    boolean that_present_timeType = true && that.isSetTimeType();
    if (this_present_timeType || that_present_timeType) {
      if (!(this_present_timeType && that_present_timeType))
        return false;
      if (!this.timeType.equals(that.timeType))
        return false;
    }

    boolean this_present_currentTimeSelected = true && this.isSetCurrentTimeSelected();
    boolean that_present_currentTimeSelected = true && that.isSetCurrentTimeSelected();
    if (this_present_currentTimeSelected || that_present_currentTimeSelected) {
      if (!(this_present_currentTimeSelected && that_present_currentTimeSelected))
        return false;
      if (this.currentTimeSelected != that.currentTimeSelected)
        return false;
    }

    boolean this_present_routeTypes = true && this.isSetRouteTypes();
    boolean that_present_routeTypes = true && that.isSetRouteTypes();
    if (this_present_routeTypes || that_present_routeTypes) {
      if (!(this_present_routeTypes && that_present_routeTypes))
        return false;
      // List equality follows List.equals, so order and duplicates matter: a list with two values
      // in one order differs from the same values reversed.
      if (!this.routeTypes.equals(that.routeTypes))
        return false;
    }

    boolean this_present_fromLocation = true && this.isSetFromLocation();
    boolean that_present_fromLocation = true && that.isSetFromLocation();
    if (this_present_fromLocation || that_present_fromLocation) {
      if (!(this_present_fromLocation && that_present_fromLocation))
        return false;
      if (!this.fromLocation.equals(that.fromLocation))
        return false;
    }

    boolean this_present_toLocation = true && this.isSetToLocation();
    boolean that_present_toLocation = true && that.isSetToLocation();
    if (this_present_toLocation || that_present_toLocation) {
      if (!(this_present_toLocation && that_present_toLocation))
        return false;
      if (!this.toLocation.equals(that.toLocation))
        return false;
    }

    boolean this_present_transportTypes = true && this.isSetTransportTypes();
    boolean that_present_transportTypes = true && that.isSetTransportTypes();
    if (this_present_transportTypes || that_present_transportTypes) {
      if (!(this_present_transportTypes && that_present_transportTypes))
        return false;
      if (!this.transportTypes.equals(that.transportTypes))
        return false;
    }

    boolean this_present_personalPreferences = true && this.isSetPersonalPreferences();
    boolean that_present_personalPreferences = true && that.isSetPersonalPreferences();
    if (this_present_personalPreferences || that_present_personalPreferences) {
      if (!(this_present_personalPreferences && that_present_personalPreferences))
        return false;
      if (!this.personalPreferences.equals(that.personalPreferences))
        return false;
    }

    boolean this_present_skipTaxiSearch = true && this.isSetSkipTaxiSearch();
    boolean that_present_skipTaxiSearch = true && that.isSetSkipTaxiSearch();
    if (this_present_skipTaxiSearch || that_present_skipTaxiSearch) {
      if (!(this_present_skipTaxiSearch && that_present_skipTaxiSearch))
        return false;
      if (this.skipTaxiSearch != that.skipTaxiSearch)
        return false;
    }

    boolean this_present_addFlexTimeSearch = true && this.isSetAddFlexTimeSearch();
    boolean that_present_addFlexTimeSearch = true && that.isSetAddFlexTimeSearch();
    if (this_present_addFlexTimeSearch || that_present_addFlexTimeSearch) {
      if (!(this_present_addFlexTimeSearch && that_present_addFlexTimeSearch))
        return false;
      if (this.addFlexTimeSearch != that.addFlexTimeSearch)
        return false;
    }

    boolean this_present_algorithmType = true && this.isSetAlgorithmType();
    boolean that_present_algorithmType = true && that.isSetAlgorithmType();
    if (this_present_algorithmType || that_present_algorithmType) {
      if (!(this_present_algorithmType && that_present_algorithmType))
        return false;
      if (!this.algorithmType.equals(that.algorithmType))
        return false;
    }

    boolean this_present_tripPlanInitiator = true && this.isSetTripPlanInitiator();
    boolean that_present_tripPlanInitiator = true && that.isSetTripPlanInitiator();
    if (this_present_tripPlanInitiator || that_present_tripPlanInitiator) {
      if (!(this_present_tripPlanInitiator && that_present_tripPlanInitiator))
        return false;
      if (!this.tripPlanInitiator.equals(that.tripPlanInitiator))
        return false;
    }

    boolean this_present_mandatoryRouteSequence = true && this.isSetMandatoryRouteSequence();
    boolean that_present_mandatoryRouteSequence = true && that.isSetMandatoryRouteSequence();
    if (this_present_mandatoryRouteSequence || that_present_mandatoryRouteSequence) {
      if (!(this_present_mandatoryRouteSequence && that_present_mandatoryRouteSequence))
        return false;
      if (!this.mandatoryRouteSequence.equals(that.mandatoryRouteSequence))
        return false;
    }

    boolean this_present_preferredRoutes = true && this.isSetPreferredRoutes();
    boolean that_present_preferredRoutes = true && that.isSetPreferredRoutes();
    if (this_present_preferredRoutes || that_present_preferredRoutes) {
      if (!(this_present_preferredRoutes && that_present_preferredRoutes))
        return false;
      if (!this.preferredRoutes.equals(that.preferredRoutes))
        return false;
    }

    return true;
  }

  /**
   * Mirrors equals by mixing a presence flag for every field and the value only when present, so
   * requests that are equal under equals feed the builder the same sequence; field order here must
   * stay matched with equals.
   */
  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_tripPlanPref = true && (isSetTripPlanPref());
    builder.append(present_tripPlanPref);
    // Enums contribute their Thrift integer rather than the object's identity hash, so the result
    // does not depend on enum object identity.
    if (present_tripPlanPref)
      builder.append(tripPlanPref.getValue());

    boolean present_timeUtc = true && (isSetTimeUtc());
    builder.append(present_timeUtc);
    if (present_timeUtc)
      builder.append(timeUtc);

    boolean present_timeType = true && (isSetTimeType());
    builder.append(present_timeType);
    if (present_timeType)
      builder.append(timeType.getValue());

    boolean present_currentTimeSelected = true && (isSetCurrentTimeSelected());
    builder.append(present_currentTimeSelected);
    if (present_currentTimeSelected)
      builder.append(currentTimeSelected);

    boolean present_routeTypes = true && (isSetRouteTypes());
    builder.append(present_routeTypes);
    if (present_routeTypes)
      builder.append(routeTypes);

    boolean present_fromLocation = true && (isSetFromLocation());
    builder.append(present_fromLocation);
    if (present_fromLocation)
      builder.append(fromLocation);

    boolean present_toLocation = true && (isSetToLocation());
    builder.append(present_toLocation);
    if (present_toLocation)
      builder.append(toLocation);

    boolean present_transportTypes = true && (isSetTransportTypes());
    builder.append(present_transportTypes);
    if (present_transportTypes)
      builder.append(transportTypes);

    boolean present_personalPreferences = true && (isSetPersonalPreferences());
    builder.append(present_personalPreferences);
    if (present_personalPreferences)
      builder.append(personalPreferences);

    boolean present_skipTaxiSearch = true && (isSetSkipTaxiSearch());
    builder.append(present_skipTaxiSearch);
    if (present_skipTaxiSearch)
      builder.append(skipTaxiSearch);

    boolean present_addFlexTimeSearch = true && (isSetAddFlexTimeSearch());
    builder.append(present_addFlexTimeSearch);
    if (present_addFlexTimeSearch)
      builder.append(addFlexTimeSearch);

    boolean present_algorithmType = true && (isSetAlgorithmType());
    builder.append(present_algorithmType);
    if (present_algorithmType)
      builder.append(algorithmType.getValue());

    boolean present_tripPlanInitiator = true && (isSetTripPlanInitiator());
    builder.append(present_tripPlanInitiator);
    if (present_tripPlanInitiator)
      builder.append(tripPlanInitiator);

    boolean present_mandatoryRouteSequence = true && (isSetMandatoryRouteSequence());
    builder.append(present_mandatoryRouteSequence);
    if (present_mandatoryRouteSequence)
      builder.append(mandatoryRouteSequence);

    boolean present_preferredRoutes = true && (isSetPreferredRoutes());
    builder.append(present_preferredRoutes);
    if (present_preferredRoutes)
      builder.append(preferredRoutes);

    // The accumulated value is read directly from the builder's hash field.
    return builder.hash;
  }

  /**
   * Orders requests field by field in id order and stops at the first difference; an argument that
   * is not an MVTripPlanRequest throws ClassCastException at the cast below.
   */
  @Override
  public int compareTo(Object o) {
    MVTripPlanRequest other = (MVTripPlanRequest) o;
    // Instances of different classes (for example a subclass) are ordered by class name before any
    // field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a request lacking a field sorts before one that
    // has it; for example, if only the other request has tripPlanPref, the result is negative.
    lastComparison = Boolean.valueOf(isSetTripPlanPref()).compareTo(other.isSetTripPlanPref());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when both are present, since the presence comparison above already
    // returned if they differed.
    if (isSetTripPlanPref()) {
      lastComparison = TBaseHelper.compareTo(this.tripPlanPref, other.tripPlanPref);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTimeUtc()).compareTo(other.isSetTimeUtc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimeUtc()) {
      lastComparison = TBaseHelper.compareTo(this.timeUtc, other.timeUtc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTimeType()).compareTo(other.isSetTimeType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimeType()) {
      lastComparison = TBaseHelper.compareTo(this.timeType, other.timeType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCurrentTimeSelected()).compareTo(other.isSetCurrentTimeSelected());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCurrentTimeSelected()) {
      lastComparison = TBaseHelper.compareTo(this.currentTimeSelected, other.currentTimeSelected);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRouteTypes()).compareTo(other.isSetRouteTypes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRouteTypes()) {
      // For lists TBaseHelper compares sizes first and then elements in order, so a shorter
      // route-type list sorts first regardless of its contents.
      lastComparison = TBaseHelper.compareTo(this.routeTypes, other.routeTypes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFromLocation()).compareTo(other.isSetFromLocation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFromLocation()) {
      lastComparison = TBaseHelper.compareTo(this.fromLocation, other.fromLocation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetToLocation()).compareTo(other.isSetToLocation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetToLocation()) {
      lastComparison = TBaseHelper.compareTo(this.toLocation, other.toLocation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTransportTypes()).compareTo(other.isSetTransportTypes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTransportTypes()) {
      lastComparison = TBaseHelper.compareTo(this.transportTypes, other.transportTypes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPersonalPreferences()).compareTo(other.isSetPersonalPreferences());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPersonalPreferences()) {
      lastComparison = TBaseHelper.compareTo(this.personalPreferences, other.personalPreferences);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSkipTaxiSearch()).compareTo(other.isSetSkipTaxiSearch());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSkipTaxiSearch()) {
      lastComparison = TBaseHelper.compareTo(this.skipTaxiSearch, other.skipTaxiSearch);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAddFlexTimeSearch()).compareTo(other.isSetAddFlexTimeSearch());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAddFlexTimeSearch()) {
      lastComparison = TBaseHelper.compareTo(this.addFlexTimeSearch, other.addFlexTimeSearch);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAlgorithmType()).compareTo(other.isSetAlgorithmType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAlgorithmType()) {
      lastComparison = TBaseHelper.compareTo(this.algorithmType, other.algorithmType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTripPlanInitiator()).compareTo(other.isSetTripPlanInitiator());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTripPlanInitiator()) {
      lastComparison = TBaseHelper.compareTo(this.tripPlanInitiator, other.tripPlanInitiator);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMandatoryRouteSequence()).compareTo(other.isSetMandatoryRouteSequence());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMandatoryRouteSequence()) {
      lastComparison = TBaseHelper.compareTo(this.mandatoryRouteSequence, other.mandatoryRouteSequence);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPreferredRoutes()).compareTo(other.isSetPreferredRoutes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPreferredRoutes()) {
      lastComparison = TBaseHelper.compareTo(this.preferredRoutes, other.preferredRoutes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Decodes into this instance by delegating to the scheme matching the protocol; fields absent
   * from the input keep whatever values and presence they already had, so call clear first when
   * reusing an instance.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Encodes through the scheme matching the protocol; only set fields are written by either
   * scheme.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only set fields, comma-separated in field-id order; for example, with only tripPlanPref
   * Fastest and timeUtc 1000 set it yields MVTripPlanRequest(tripPlanPref:Fastest, timeUtc:1000).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVTripPlanRequest(");
    boolean first = true;

    if (isSetTripPlanPref()) {
      if (!first) sb.append(", ");
      sb.append("tripPlanPref:");
      if (this.tripPlanPref == null) {
        sb.append("null");
      } else {
        sb.append(this.tripPlanPref);
      }
      first = false;
    }
    if (isSetTimeUtc()) {
      if (!first) sb.append(", ");
      sb.append("timeUtc:");
      sb.append(this.timeUtc);
      first = false;
    }
    if (isSetTimeType()) {
      if (!first) sb.append(", ");
      sb.append("timeType:");
      if (this.timeType == null) {
        sb.append("null");
      } else {
        sb.append(this.timeType);
      }
      first = false;
    }
    if (isSetCurrentTimeSelected()) {
      if (!first) sb.append(", ");
      sb.append("currentTimeSelected:");
      sb.append(this.currentTimeSelected);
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
    if (isSetFromLocation()) {
      if (!first) sb.append(", ");
      sb.append("fromLocation:");
      if (this.fromLocation == null) {
        sb.append("null");
      } else {
        sb.append(this.fromLocation);
      }
      first = false;
    }
    if (isSetToLocation()) {
      if (!first) sb.append(", ");
      sb.append("toLocation:");
      if (this.toLocation == null) {
        sb.append("null");
      } else {
        sb.append(this.toLocation);
      }
      first = false;
    }
    if (isSetTransportTypes()) {
      if (!first) sb.append(", ");
      sb.append("transportTypes:");
      if (this.transportTypes == null) {
        sb.append("null");
      } else {
        sb.append(this.transportTypes);
      }
      first = false;
    }
    if (isSetPersonalPreferences()) {
      if (!first) sb.append(", ");
      sb.append("personalPreferences:");
      if (this.personalPreferences == null) {
        sb.append("null");
      } else {
        sb.append(this.personalPreferences);
      }
      first = false;
    }
    if (isSetSkipTaxiSearch()) {
      if (!first) sb.append(", ");
      sb.append("skipTaxiSearch:");
      sb.append(this.skipTaxiSearch);
      first = false;
    }
    if (isSetAddFlexTimeSearch()) {
      if (!first) sb.append(", ");
      sb.append("addFlexTimeSearch:");
      sb.append(this.addFlexTimeSearch);
      first = false;
    }
    if (isSetAlgorithmType()) {
      if (!first) sb.append(", ");
      sb.append("algorithmType:");
      if (this.algorithmType == null) {
        sb.append("null");
      } else {
        sb.append(this.algorithmType);
      }
      first = false;
    }
    if (isSetTripPlanInitiator()) {
      if (!first) sb.append(", ");
      sb.append("tripPlanInitiator:");
      if (this.tripPlanInitiator == null) {
        sb.append("null");
      } else {
        sb.append(this.tripPlanInitiator);
      }
      first = false;
    }
    if (isSetMandatoryRouteSequence()) {
      if (!first) sb.append(", ");
      sb.append("mandatoryRouteSequence:");
      if (this.mandatoryRouteSequence == null) {
        sb.append("null");
      } else {
        sb.append(this.mandatoryRouteSequence);
      }
      first = false;
    }
    if (isSetPreferredRoutes()) {
      if (!first) sb.append(", ");
      sb.append("preferredRoutes:");
      if (this.preferredRoutes == null) {
        sb.append("null");
      } else {
        sb.append(this.preferredRoutes);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is optional, so nothing is checked; both schemes still call this, so any rules
   * added here apply to reading and writing alike.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization is routed through Thrift: the request is written in Thrift's compact
   * protocol, and a TException is wrapped in an IOException as the serialization contract expects.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back what writeObject produced, using the same compact protocol; decode failures surface
   * as IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // The bit byte was cleared just before this, so only primitives present in the stream end up
      // marked set.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Creates a new standard scheme instance on every lookup; the scheme keeps no state between
   * calls.
   */
  private static class MVTripPlanRequestStandardSchemeFactory implements SchemeFactory {
    public MVTripPlanRequestStandardScheme getScheme() {
      return new MVTripPlanRequestStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: each present field is written with its id and type, so readers can skip
   * ids they do not know and fields may arrive in any order.
   */
  private static class MVTripPlanRequestStandardScheme extends StandardScheme<MVTripPlanRequest> {

    /**
     * Reads field headers until the STOP marker, dispatching on the field id; a known id whose
     * wire type differs from the expected one is skipped, so the field stays as it was instead of
     * failing the whole message.
     */
    public void read(TProtocol iprot, MVTripPlanRequest struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        // STOP is the only way out of the loop; input that lacks it ends in a protocol exception
        // from the transport instead.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TRIP_PLAN_PREF
            // Type 8 is i32; for example, field 1 arriving as a string (type 11) would be skipped
            // and tripPlanPref left unchanged.
            if (schemeField.type == 8) {
              // findByValue returns null for integers other than 1 to 3, and
              // setTripPlanPrefIsSet(true) does nothing, so an unknown value such as 7 leaves
              // tripPlanPref null and unset.
              struct.tripPlanPref = MVTripPlanPref.findByValue(iprot.readI32());
              struct.setTripPlanPrefIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TIME_UTC
            if (schemeField.type == 10) {
              struct.timeUtc = iprot.readI64();
              struct.setTimeUtcIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TIME_TYPE
            if (schemeField.type == 8) {
              struct.timeType = MVTimeType.findByValue(iprot.readI32());
              struct.setTimeTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // CURRENT_TIME_SELECTED
            if (schemeField.type == 2) {
              struct.currentTimeSelected = iprot.readBool();
              struct.setCurrentTimeSelectedIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ROUTE_TYPES
            if (schemeField.type == 15) {
              {
                // The list header supplies the element count, which sizes the ArrayList and bounds
                // the loop; one i32 is read per element and mapped to an enum constant.
                TList _list0 = iprot.readListBegin();
                struct.routeTypes = new ArrayList<com.telmezo.cytadex.protocol.common.MVRouteType>(_list0.size);
                com.telmezo.cytadex.protocol.common.MVRouteType _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = com.telmezo.cytadex.protocol.common.MVRouteType.findByValue(iprot.readI32());
                  struct.routeTypes.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setRouteTypesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // FROM_LOCATION
            if (schemeField.type == 12) {
              // A fresh nested struct is created and filled from the stream, replacing any
              // previous value rather than merging into it.
              struct.fromLocation = new MVLocationTarget();
              struct.fromLocation.read(iprot);
              struct.setFromLocationIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // TO_LOCATION
            if (schemeField.type == 12) {
              struct.toLocation = new MVLocationTarget();
              struct.toLocation.read(iprot);
              struct.setToLocationIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // TRANSPORT_TYPES
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                struct.transportTypes = new ArrayList<MVTripPlanTransportOptionPref>(_list0.size);
                MVTripPlanTransportOptionPref _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = MVTripPlanTransportOptionPref.findByValue(iprot.readI32());
                  struct.transportTypes.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setTransportTypesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // PERSONAL_PREFERENCES
            if (schemeField.type == 12) {
              struct.personalPreferences = new MVPersonalPreferences();
              struct.personalPreferences.read(iprot);
              struct.setPersonalPreferencesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // SKIP_TAXI_SEARCH
            if (schemeField.type == 2) {
              struct.skipTaxiSearch = iprot.readBool();
              struct.setSkipTaxiSearchIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // ADD_FLEX_TIME_SEARCH
            if (schemeField.type == 2) {
              struct.addFlexTimeSearch = iprot.readBool();
              struct.setAddFlexTimeSearchIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // ALGORITHM_TYPE
            if (schemeField.type == 8) {
              struct.algorithmType = MVAlgorithmType.findByValue(iprot.readI32());
              struct.setAlgorithmTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // TRIP_PLAN_INITIATOR
            if (schemeField.type == 11) {
              struct.tripPlanInitiator = iprot.readString();
              struct.setTripPlanInitiatorIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // MANDATORY_ROUTE_SEQUENCE
            if (schemeField.type == 12) {
              struct.mandatoryRouteSequence = new MVRouteSequence();
              struct.mandatoryRouteSequence.read(iprot);
              struct.setMandatoryRouteSequenceIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // PREFERRED_ROUTES
            if (schemeField.type == 15) {
              {
                // Each element is a full nested struct read in turn from the stream.
                TList _list = iprot.readListBegin();
                struct.preferredRoutes = new ArrayList<MVItineraryRoute>(_list.size);
                for (int _i = 0; _i < _list.size; ++_i) {
                  MVItineraryRoute _elem = new MVItineraryRoute();
                  _elem.read(iprot);
                  struct.preferredRoutes.add(_elem);
                }
                iprot.readListEnd();
              }
              struct.setPreferredRoutesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids this version does not define are skipped by type, so messages from newer senders
          // still decode.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field, whether it was read or skipped, before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Writes the struct header, each set field, then the STOP marker that the reader's loop relies
     * on.
     */
    public void write(TProtocol oprot, MVTripPlanRequest struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Object fields need both checks to pass; since presence for them is non-null, the inner
      // test never filters anything the outer one let through.
      if (struct.tripPlanPref != null) {
        if (struct.isSetTripPlanPref()) {
          oprot.writeFieldBegin(TRIP_PLAN_PREF_FIELD_DESC);
          oprot.writeI32(struct.tripPlanPref.getValue());
          oprot.writeFieldEnd();
        }
      }
      // Primitives are written only when their bit is set, so a value assigned directly to the
      // public field without marking it set is dropped from the output.
      if (struct.isSetTimeUtc()) {
        oprot.writeFieldBegin(TIME_UTC_FIELD_DESC);
        oprot.writeI64(struct.timeUtc);
        oprot.writeFieldEnd();
      }
      if (struct.timeType != null) {
        if (struct.isSetTimeType()) {
          oprot.writeFieldBegin(TIME_TYPE_FIELD_DESC);
          oprot.writeI32(struct.timeType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetCurrentTimeSelected()) {
        oprot.writeFieldBegin(CURRENT_TIME_SELECTED_FIELD_DESC);
        oprot.writeBool(struct.currentTimeSelected);
        oprot.writeFieldEnd();
      }
      if (struct.routeTypes != null) {
        if (struct.isSetRouteTypes()) {
          oprot.writeFieldBegin(ROUTE_TYPES_FIELD_DESC);
          {
            // The list header declares element type 8 (i32) because each enum element is written
            // as its integer value.
            oprot.writeListBegin(new TList((byte) 8, struct.routeTypes.size()));
            for (com.telmezo.cytadex.protocol.common.MVRouteType _iter0 : struct.routeTypes) {
              oprot.writeI32(_iter0.getValue());
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.fromLocation != null) {
        if (struct.isSetFromLocation()) {
          oprot.writeFieldBegin(FROM_LOCATION_FIELD_DESC);
          struct.fromLocation.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.toLocation != null) {
        if (struct.isSetToLocation()) {
          oprot.writeFieldBegin(TO_LOCATION_FIELD_DESC);
          struct.toLocation.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.transportTypes != null) {
        if (struct.isSetTransportTypes()) {
          oprot.writeFieldBegin(TRANSPORT_TYPES_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 8, struct.transportTypes.size()));
            for (MVTripPlanTransportOptionPref _iter0 : struct.transportTypes) {
              oprot.writeI32(_iter0.getValue());
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.personalPreferences != null) {
        if (struct.isSetPersonalPreferences()) {
          oprot.writeFieldBegin(PERSONAL_PREFERENCES_FIELD_DESC);
          struct.personalPreferences.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetSkipTaxiSearch()) {
        oprot.writeFieldBegin(SKIP_TAXI_SEARCH_FIELD_DESC);
        oprot.writeBool(struct.skipTaxiSearch);
        oprot.writeFieldEnd();
      }
      if (struct.isSetAddFlexTimeSearch()) {
        oprot.writeFieldBegin(ADD_FLEX_TIME_SEARCH_FIELD_DESC);
        oprot.writeBool(struct.addFlexTimeSearch);
        oprot.writeFieldEnd();
      }
      if (struct.algorithmType != null) {
        if (struct.isSetAlgorithmType()) {
          oprot.writeFieldBegin(ALGORITHM_TYPE_FIELD_DESC);
          oprot.writeI32(struct.algorithmType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.tripPlanInitiator != null) {
        if (struct.isSetTripPlanInitiator()) {
          oprot.writeFieldBegin(TRIP_PLAN_INITIATOR_FIELD_DESC);
          oprot.writeString(struct.tripPlanInitiator);
          oprot.writeFieldEnd();
        }
      }
      if (struct.mandatoryRouteSequence != null) {
        if (struct.isSetMandatoryRouteSequence()) {
          oprot.writeFieldBegin(MANDATORY_ROUTE_SEQUENCE_FIELD_DESC);
          struct.mandatoryRouteSequence.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.preferredRoutes != null) {
        if (struct.isSetPreferredRoutes()) {
          oprot.writeFieldBegin(PREFERRED_ROUTES_FIELD_DESC);
          {
            // Element type 12 marks each element as a struct, which each route then writes itself.
            oprot.writeListBegin(new TList((byte) 12, struct.preferredRoutes.size()));
            for (MVItineraryRoute _iter : struct.preferredRoutes) {
              _iter.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // Terminates the field sequence; the standard reader stops at this marker.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Creates a new tuple scheme instance on every lookup.
   */
  private static class MVTripPlanRequestTupleSchemeFactory implements SchemeFactory {
    public MVTripPlanRequestTupleScheme getScheme() {
      return new MVTripPlanRequestTupleScheme();
    }
  }

  /**
   * Positional encoding: a 15-bit presence bitmap, then only the present values in field-id order,
   * with no ids or type tags; reader and writer must list fields in the same order, and adding a
   * field means extending both and the bitmap width.
   */
  private static class MVTripPlanRequestTupleScheme extends TupleScheme<MVTripPlanRequest> {

    @Override
    public void write(TProtocol prot, MVTripPlanRequest struct) throws TException {
      // This scheme is only chosen for protocols reporting TupleScheme, so the cast matches
      // TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n stands for field id n+1; for example, with only tripPlanPref and addFlexTimeSearch
      // set, bits 0 and 10 are on.
      BitSet optionals = new BitSet();
      if (struct.isSetTripPlanPref()) {
        optionals.set(0);
      }
      if (struct.isSetTimeUtc()) {
        optionals.set(1);
      }
      if (struct.isSetTimeType()) {
        optionals.set(2);
      }
      if (struct.isSetCurrentTimeSelected()) {
        optionals.set(3);
      }
      if (struct.isSetRouteTypes()) {
        optionals.set(4);
      }
      if (struct.isSetFromLocation()) {
        optionals.set(5);
      }
      if (struct.isSetToLocation()) {
        optionals.set(6);
      }
      if (struct.isSetTransportTypes()) {
        optionals.set(7);
      }
      if (struct.isSetPersonalPreferences()) {
        optionals.set(8);
      }
      if (struct.isSetSkipTaxiSearch()) {
        optionals.set(9);
      }
      if (struct.isSetAddFlexTimeSearch()) {
        optionals.set(10);
      }
      if (struct.isSetAlgorithmType()) {
        optionals.set(11);
      }
      if (struct.isSetTripPlanInitiator()) {
        optionals.set(12);
      }
      if (struct.isSetMandatoryRouteSequence()) {
        optionals.set(13);
      }
      if (struct.isSetPreferredRoutes()) {
        optionals.set(14);
      }
      // Fifteen bits take two bytes on the wire; the reader must ask for the same width to stay
      // aligned.
      oprot.writeBitSet(optionals, 15);
      // Values follow in the same order as the bits; in the example with bits 0 and 10 set, the
      // output after the bitmap is an i32 1 for Fastest and then a bool true.
      if (struct.isSetTripPlanPref()) {
        oprot.writeI32(struct.tripPlanPref.getValue());
      }
      if (struct.isSetTimeUtc()) {
        oprot.writeI64(struct.timeUtc);
      }
      if (struct.isSetTimeType()) {
        oprot.writeI32(struct.timeType.getValue());
      }
      if (struct.isSetCurrentTimeSelected()) {
        oprot.writeBool(struct.currentTimeSelected);
      }
      if (struct.isSetRouteTypes()) {
        {
          // Lists carry only an i32 count and the elements, without the element-type byte the
          // standard scheme sends.
          oprot.writeI32(struct.routeTypes.size());
          for (com.telmezo.cytadex.protocol.common.MVRouteType _iter0 : struct.routeTypes) {
            oprot.writeI32(_iter0.getValue());
          }
        }
      }
      if (struct.isSetFromLocation()) {
        struct.fromLocation.write(oprot);
      }
      if (struct.isSetToLocation()) {
        struct.toLocation.write(oprot);
      }
      if (struct.isSetTransportTypes()) {
        {
          oprot.writeI32(struct.transportTypes.size());
          for (MVTripPlanTransportOptionPref _iter0 : struct.transportTypes) {
            oprot.writeI32(_iter0.getValue());
          }
        }
      }
      if (struct.isSetPersonalPreferences()) {
        struct.personalPreferences.write(oprot);
      }
      if (struct.isSetSkipTaxiSearch()) {
        oprot.writeBool(struct.skipTaxiSearch);
      }
      if (struct.isSetAddFlexTimeSearch()) {
        oprot.writeBool(struct.addFlexTimeSearch);
      }
      if (struct.isSetAlgorithmType()) {
        oprot.writeI32(struct.algorithmType.getValue());
      }
      if (struct.isSetTripPlanInitiator()) {
        oprot.writeString(struct.tripPlanInitiator);
      }
      if (struct.isSetMandatoryRouteSequence()) {
        struct.mandatoryRouteSequence.write(oprot);
      }
      // Each preferred route follows the count as a nested struct in its own encoding.
      if (struct.isSetPreferredRoutes()) {
        {
          oprot.writeI32(struct.preferredRoutes.size());
          for (MVItineraryRoute _iter : struct.preferredRoutes) {
            _iter.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVTripPlanRequest struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the presence bitmap with the writer's width, then consumes only the values whose
      // bits are set, in the same order they were written.
      BitSet incoming = iprot.readBitSet(15);
      if (incoming.get(0)) {
        struct.tripPlanPref = MVTripPlanPref.findByValue(iprot.readI32());
        struct.setTripPlanPrefIsSet(true);
      }
      if (incoming.get(1)) {
        struct.timeUtc = iprot.readI64();
        struct.setTimeUtcIsSet(true);
      }
      if (incoming.get(2)) {
        struct.timeType = MVTimeType.findByValue(iprot.readI32());
        struct.setTimeTypeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.currentTimeSelected = iprot.readBool();
        struct.setCurrentTimeSelectedIsSet(true);
      }
      if (incoming.get(4)) {
        {
          // The element type is supplied locally because the tuple encoding does not carry it;
          // only the count comes from the stream.
          TList _list0 = new TList((byte) 8, iprot.readI32());
          struct.routeTypes = new ArrayList<com.telmezo.cytadex.protocol.common.MVRouteType>(_list0.size);
          com.telmezo.cytadex.protocol.common.MVRouteType _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = com.telmezo.cytadex.protocol.common.MVRouteType.findByValue(iprot.readI32());
            struct.routeTypes.add(_elem0);
          }
        }
        struct.setRouteTypesIsSet(true);
      }
      if (incoming.get(5)) {
        struct.fromLocation = new MVLocationTarget();
        struct.fromLocation.read(iprot);
        struct.setFromLocationIsSet(true);
      }
      if (incoming.get(6)) {
        struct.toLocation = new MVLocationTarget();
        struct.toLocation.read(iprot);
        struct.setToLocationIsSet(true);
      }
      if (incoming.get(7)) {
        {
          TList _list0 = new TList((byte) 8, iprot.readI32());
          struct.transportTypes = new ArrayList<MVTripPlanTransportOptionPref>(_list0.size);
          MVTripPlanTransportOptionPref _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            // Each transport option is read as an i32 and mapped back to an enum constant through
            // findByValue.
            _elem0 = MVTripPlanTransportOptionPref.findByValue(iprot.readI32());
            struct.transportTypes.add(_elem0);
          }
        }
        struct.setTransportTypesIsSet(true);
      }
      if (incoming.get(8)) {
        struct.personalPreferences = new MVPersonalPreferences();
        struct.personalPreferences.read(iprot);
        struct.setPersonalPreferencesIsSet(true);
      }
      if (incoming.get(9)) {
        struct.skipTaxiSearch = iprot.readBool();
        struct.setSkipTaxiSearchIsSet(true);
      }
      if (incoming.get(10)) {
        struct.addFlexTimeSearch = iprot.readBool();
        struct.setAddFlexTimeSearchIsSet(true);
      }
      if (incoming.get(11)) {
        struct.algorithmType = MVAlgorithmType.findByValue(iprot.readI32());
        struct.setAlgorithmTypeIsSet(true);
      }
      if (incoming.get(12)) {
        struct.tripPlanInitiator = iprot.readString();
        struct.setTripPlanInitiatorIsSet(true);
      }
      if (incoming.get(13)) {
        struct.mandatoryRouteSequence = new MVRouteSequence();
        struct.mandatoryRouteSequence.read(iprot);
        struct.setMandatoryRouteSequenceIsSet(true);
      }
      if (incoming.get(14)) {
        {
          // Same count-then-elements layout as the writer, with each element decoded as a full
          // route struct.
          TList _list = new TList((byte) 12, iprot.readI32());
          struct.preferredRoutes = new ArrayList<MVItineraryRoute>(_list.size);
          for (int _i = 0; _i < _list.size; ++_i) {
            MVItineraryRoute _elem = new MVItineraryRoute();
            _elem.read(iprot);
            struct.preferredRoutes.add(_elem);
          }
        }
        struct.setPreferredRoutesIsSet(true);
      }
    }
  }
}
