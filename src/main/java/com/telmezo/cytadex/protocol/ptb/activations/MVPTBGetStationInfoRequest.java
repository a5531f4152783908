/*
 * Holds the request for the get-station-info action as a Thrift struct with nine numbered fields,
 * and converts it to and from Thrift protocols. Object fields count as present when non-null,
 * while the six optional primitive fields each own a bit in a one-byte isset field that the
 * readers and the setXIsSet methods turn on. read and write pick either the field-tagged standard
 * scheme or the bitset-prefixed tuple scheme from the protocol's getScheme(). Java serialization
 * reuses write and read over a compact protocol. equals, hashCode, compareTo and toString all go
 * through the same presence checks, so values left in unflagged primitive fields never change
 * their results.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import org.apache.thrift.EncodingUtils;

import com.telmezo.cytadex.protocol.common.MVLatLon;
import com.telmezo.cytadex.protocol.common.MVRouteType;
import com.telmezo.cytadex.protocol.common.MVWifiScanResult;

import hashing.HashAccumulator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import app.support.MessageFormatter;

/**
 * The request to execute get station info action
 */

@SuppressWarnings({ "serial", "cast", "unused" })
public class MVPTBGetStationInfoRequest implements TBase, Serializable, Cloneable, Comparable {
  // Wire descriptors holding each field's name, Thrift type code and field id. Type 12 is a
  // struct, 8 a 32-bit integer, 15 a list and 2 a boolean. The ids 1 to 9 are what the standard
  // scheme writes before each value and what its read switch dispatches on.
  public static final TField USER_LOCATION_FIELD_DESC = new TField("userLocation", (byte) 12, (short)1);
  public static final TField TRANSIT_TYPE_FIELD_DESC = new TField("transitType", (byte) 8, (short)2);
  public static final TField DESTINATION_STOP_ID_FIELD_DESC = new TField("destinationStopId", (byte) 8, (short)3);
  public static final TField ORIGIN_STOP_ID_FIELD_DESC = new TField("originStopId", (byte) 8, (short)4);
  public static final TField WIFI_SCAN_RESULTS_FIELD_DESC = new TField("wifiScanResults", (byte) 15, (short)5);
  public static final TField WEB_LIGHT_RAIL_NEW_FLOW_ENABLED_FIELD_DESC = new TField("webLightRailNewFlowEnabled", (byte) 2, (short)6);
  public static final TField USER_LOCATION_ACCURACY_METERS_FIELD_DESC = new TField("userLocationAccuracyMeters", (byte) 8, (short)7);
  public static final TField USER_LOCATION_AGE_SECONDS_FIELD_DESC = new TField("userLocationAgeSeconds", (byte) 8, (short)8);
  public static final TField RETRY_COUNTER_FIELD_DESC = new TField("retryCounter", (byte) 8, (short)9);

  // Maps a scheme class to the factory for this struct's reader and writer. read and write index
  // it with the protocol's getScheme(), so only protocols reporting StandardScheme or TupleScheme
  // find an entry here.
  public static final HashMap<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<?>, SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new MVPTBGetStationInfoRequestStandardSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new MVPTBGetStationInfoRequestTupleSchemeFactory());
  }

  // The two non-optional fields have no isset bit: each counts as present exactly when it is
  // non-null, so assigning null is the way to make one absent.
  public MVLatLon userLocation;
  public MVRouteType transitType;
  // The optional int and boolean fields from here on cannot be null, so their presence lives in
  // __isset_bitfield. Assigning one of these public fields directly leaves its bit unchanged. The
  // value is then ignored by equals, hashCode, compareTo, toString and both writers until the
  // matching setXIsSet method is called.
  public int destinationStopId; // optional
  public int originStopId; // optional
  // Optional but an object, so, like userLocation, it is present whenever non-null; an empty list
  // still counts as present and is written with a count of 0.
  public List<MVWifiScanResult> wifiScanResults; // optional
  public boolean webLightRailNewFlowEnabled; // optional
  public int userLocationAccuracyMeters; // optional
  public int userLocationAgeSeconds; // optional
  public int retryCounter; // optional

  /** The set of fields this struct contains, along with convenience methods for finding them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant pairs a wire field id with its name; the ids must agree with the FIELD_DESC
     * constants and with the case numbers in the standard scheme's read switch.
     */
    USER_LOCATION((short)1, "userLocation"),
    TRANSIT_TYPE((short)2, "transitType"),
    DESTINATION_STOP_ID((short)3, "destinationStopId"),
    ORIGIN_STOP_ID((short)4, "originStopId"),
    WIFI_SCAN_RESULTS((short)5, "wifiScanResults"),
    WEB_LIGHT_RAIL_NEW_FLOW_ENABLED((short)6, "webLightRailNewFlowEnabled"),
    USER_LOCATION_ACCURACY_METERS((short)7, "userLocationAccuracyMeters"),
    USER_LOCATION_AGE_SECONDS((short)8, "userLocationAgeSeconds"),
    RETRY_COUNTER((short)9, "retryCounter");

    /**
     * Name-to-constant index, filled once when the enum class initializes from every constant's
     * getFieldName().
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Direct switch on the numeric id; any id outside 1 to 9, including 0 and negatives, falls
      // to default and yields null.
      switch(fieldId) {
        case 1: // USER_LOCATION
          return USER_LOCATION;
        case 2: // TRANSIT_TYPE
          return TRANSIT_TYPE;
        case 3: // DESTINATION_STOP_ID
          return DESTINATION_STOP_ID;
        case 4: // ORIGIN_STOP_ID
          return ORIGIN_STOP_ID;
        case 5: // WIFI_SCAN_RESULTS
          return WIFI_SCAN_RESULTS;
        case 6: // WEB_LIGHT_RAIL_NEW_FLOW_ENABLED
          return WEB_LIGHT_RAIL_NEW_FLOW_ENABLED;
        case 7: // USER_LOCATION_ACCURACY_METERS
          return USER_LOCATION_ACCURACY_METERS;
        case 8: // USER_LOCATION_AGE_SECONDS
          return USER_LOCATION_AGE_SECONDS;
        case 9: // RETRY_COUNTER
          return RETRY_COUNTER;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId so that an unknown id, for example 10, becomes an
      // IllegalArgumentException whose text MessageFormatter builds from the id and the two text
      // fragments.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive lookup in byName; a null or unknown name returns null rather than
      // throwing.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __DESTINATIONSTOPID_ISSET_ID = 0;
  // Bit positions inside __isset_bitfield, one for each optional primitive field. Positions 0 to 5
  // are used; the single byte has room for eight such positions in all.
  private static final int __ORIGINSTOPID_ISSET_ID = 1;
  private static final int __WEBLIGHTRAILNEWFLOWENABLED_ISSET_ID = 2;
  private static final int __USERLOCATIONACCURACYMETERS_ISSET_ID = 3;
  private static final int __USERLOCATIONAGESECONDS_ISSET_ID = 4;
  private static final int __RETRYCOUNTER_ISSET_ID = 5;
  // Presence bits for the six optional primitives. They are turned on only by the setXIsSet
  // methods, copied by the copy constructor and cleared all at once by readObject. Example: after
  // setOriginStopIdIsSet and setRetryCounterIsSet, bits 1 and 5 are on, so the byte holds 2 + 32 =
  // 34.
  private byte __isset_bitfield = 0;
  private _Fields optionals[] = {_Fields.DESTINATION_STOP_ID,_Fields.ORIGIN_STOP_ID,_Fields.WIFI_SCAN_RESULTS,_Fields.WEB_LIGHT_RAIL_NEW_FLOW_ENABLED,_Fields.USER_LOCATION_ACCURACY_METERS,_Fields.USER_LOCATION_AGE_SECONDS,_Fields.RETRY_COUNTER};
  public static final Map<_Fields, FieldMetaData> META_DATA_MAP;
  static {
    // Per-field metadata in id order. Requirement byte 3 marks userLocation and transitType as
    // default-requirement fields, and 2 marks the other seven as optional. The inner value
    // metadata repeats each wire type, with 16 denoting an enum.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.USER_LOCATION, new FieldMetaData("userLocation", (byte) 3, 
        new StructMetaData((byte) 12, MVLatLon.class)));
    tmpMap.put(_Fields.TRANSIT_TYPE, new FieldMetaData("transitType", (byte) 3, 
        new EnumMetaData((byte) 16, MVRouteType.class)));
    tmpMap.put(_Fields.DESTINATION_STOP_ID, new FieldMetaData("destinationStopId", (byte) 2, 
        new FieldValueMetaData((byte) 8, false)));
    tmpMap.put(_Fields.ORIGIN_STOP_ID, new FieldMetaData("originStopId", (byte) 2, 
        new FieldValueMetaData((byte) 8, false)));
    tmpMap.put(_Fields.WIFI_SCAN_RESULTS, new FieldMetaData("wifiScanResults", (byte) 2, 
        new ListMetaData((byte) 15, 
            new StructMetaData((byte) 12, MVWifiScanResult.class))));
    tmpMap.put(_Fields.WEB_LIGHT_RAIL_NEW_FLOW_ENABLED, new FieldMetaData("webLightRailNewFlowEnabled", (byte) 2, 
        new FieldValueMetaData((byte) 2, false)));
    tmpMap.put(_Fields.USER_LOCATION_ACCURACY_METERS, new FieldMetaData("userLocationAccuracyMeters", (byte) 2, 
        new FieldValueMetaData((byte) 8, false)));
    tmpMap.put(_Fields.USER_LOCATION_AGE_SECONDS, new FieldMetaData("userLocationAgeSeconds", (byte) 2, 
        new FieldValueMetaData((byte) 8, false)));
    tmpMap.put(_Fields.RETRY_COUNTER, new FieldMetaData("retryCounter", (byte) 2, 
        new FieldValueMetaData((byte) 8, false)));
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class in libthrift's global metadata registry, so that field
    // metadata can be looked up by struct class.
    FieldMetaData.addStructMetaDataMap(MVPTBGetStationInfoRequest.class, META_DATA_MAP);
  }

  // Leaves every object field null and every isset bit clear, so a new instance has no field
  // present until assigned or filled by a reader.
  public MVPTBGetStationInfoRequest() {
  }

  // Sets only the two non-optional fields; each optional field stays absent until it is assigned
  // and, for primitives, flagged.
  public MVPTBGetStationInfoRequest(
    MVLatLon userLocation,
    MVRouteType transitType)
  {
    this();
    this.userLocation = userLocation;
    this.transitType = transitType;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVPTBGetStationInfoRequest(MVPTBGetStationInfoRequest other) {
    // The bitfield is copied first and the primitive values are copied unconditionally. The copy
    // therefore reports the same presence and also carries the same leftover values in unflagged
    // fields.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetUserLocation()) {
      // MVLatLon's copy constructor is used so that the copy and the original do not share one
      // location object.
      this.userLocation = new MVLatLon(other.userLocation);
    }
    if (other.isSetTransitType()) {
      // Enum constants are singletons, so sharing the reference is enough.
      this.transitType = other.transitType;
    }
    this.destinationStopId = other.destinationStopId;
    this.originStopId = other.originStopId;
    if (other.isSetWifiScanResults()) {
      // Builds a new list, pre-sized to the source size, and copies each element with
      // MVWifiScanResult's copy constructor; the copy shares neither the list nor its elements
      // with the original.
      List<MVWifiScanResult> copiedWifiScanResults = new ArrayList<MVWifiScanResult>(other.wifiScanResults.size());
      for (MVWifiScanResult otherElement : other.wifiScanResults) {
        copiedWifiScanResults.add(new MVWifiScanResult(otherElement));
      }
      this.wifiScanResults = copiedWifiScanResults;
    }
    this.webLightRailNewFlowEnabled = other.webLightRailNewFlowEnabled;
    this.userLocationAccuracyMeters = other.userLocationAccuracyMeters;
    this.userLocationAgeSeconds = other.userLocationAgeSeconds;
    this.retryCounter = other.retryCounter;
  }

  @Override
  public final TBase deepCopy() {
    // Returns a new instance through the copy constructor, so it has the same deep-copy behaviour.
    return new MVPTBGetStationInfoRequest(this);
  }

  /** Returns true if field userLocation is set (has been assigned a value) and false otherwise */
  public final boolean isSetUserLocation() {
    return this.userLocation != null;
  }

  /** Returns true if field transitType is set (has been assigned a value) and false otherwise */
  public final boolean isSetTransitType() {
    return this.transitType != null;
  }

  /** Returns true if field destinationStopId is set (has been assigned a value) and false otherwise */
  public final boolean isSetDestinationStopId() {
    // Tests bit 0 of __isset_bitfield only; the destinationStopId value itself is not consulted,
    // so a non-zero value can still read as absent.
    return EncodingUtils.testBit(__isset_bitfield, __DESTINATIONSTOPID_ISSET_ID);
  }

  public final void setDestinationStopIdIsSet() {
    // Only turns the bit on. No method here clears a single bit, so once flagged the field stays
    // present; only readObject resets all the bits.
    __isset_bitfield = (byte) EncodingUtils.setBit(__isset_bitfield, __DESTINATIONSTOPID_ISSET_ID, true);
  }

  /** Returns true if field originStopId is set (has been assigned a value) and false otherwise */
  public final boolean isSetOriginStopId() {
    // Same pattern as destinationStopId, using bit 1.
    return EncodingUtils.testBit(__isset_bitfield, __ORIGINSTOPID_ISSET_ID);
  }

  public final void setOriginStopIdIsSet() {
    __isset_bitfield = (byte) EncodingUtils.setBit(__isset_bitfield, __ORIGINSTOPID_ISSET_ID, true);
  }

  /** Returns true if field wifiScanResults is set (has been assigned a value) and false otherwise */
  public final boolean isSetWifiScanResults() {
    return this.wifiScanResults != null;
  }

  /** Returns true if field webLightRailNewFlowEnabled is set (has been assigned a value) and false otherwise */
  public final boolean isSetWebLightRailNewFlowEnabled() {
    // Same pattern, using bit 2. Without the bit, a false value and an absent field could not be
    // told apart.
    return EncodingUtils.testBit(__isset_bitfield, __WEBLIGHTRAILNEWFLOWENABLED_ISSET_ID);
  }

  public final void setWebLightRailNewFlowEnabledIsSet() {
    __isset_bitfield = (byte) EncodingUtils.setBit(__isset_bitfield, __WEBLIGHTRAILNEWFLOWENABLED_ISSET_ID, true);
  }

  /** Returns true if field userLocationAccuracyMeters is set (has been assigned a value) and false otherwise */
  public final boolean isSetUserLocationAccuracyMeters() {
    return EncodingUtils.testBit(__isset_bitfield, __USERLOCATIONACCURACYMETERS_ISSET_ID);
  }

  public final void setUserLocationAccuracyMetersIsSet() {
    __isset_bitfield = (byte) EncodingUtils.setBit(__isset_bitfield, __USERLOCATIONACCURACYMETERS_ISSET_ID, true);
  }

  /** Returns true if field userLocationAgeSeconds is set (has been assigned a value) and false otherwise */
  public final boolean isSetUserLocationAgeSeconds() {
    return EncodingUtils.testBit(__isset_bitfield, __USERLOCATIONAGESECONDS_ISSET_ID);
  }

  public final void setUserLocationAgeSecondsIsSet() {
    __isset_bitfield = (byte) EncodingUtils.setBit(__isset_bitfield, __USERLOCATIONAGESECONDS_ISSET_ID, true);
  }

  /** Returns true if field retryCounter is set (has been assigned a value) and false otherwise */
  public final boolean isSetRetryCounter() {
    // Same pattern, using bit 5, the highest position in use.
    return EncodingUtils.testBit(__isset_bitfield, __RETRYCOUNTER_ISSET_ID);
  }

  public final void setRetryCounterIsSet() {
    __isset_bitfield = (byte) EncodingUtils.setBit(__isset_bitfield, __RETRYCOUNTER_ISSET_ID, true);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == null)
      return false;
    // Any subclass instance passes this test, so equality here depends only on the nine fields.
    if (!(obj instanceof MVPTBGetStationInfoRequest))
      return false;
    MVPTBGetStationInfoRequest that = (MVPTBGetStationInfoRequest) obj;

    // This pattern repeats for all nine fields. If both are absent the field is skipped; if
    // exactly one is present the result is false; if both are present the values are compared. The
    // leading 'true &&' does not change the result.
    boolean this_present_userLocation = true && this.isSetUserLocation();
    boolean that_present_userLocation = true && that.isSetUserLocation();
    if (this_present_userLocation || that_present_userLocation) {
      if (!(this_present_userLocation && that_present_userLocation))
        return false;
      // Location equality is delegated to MVLatLon.isEqualTo, not to equals.
      if (!this.userLocation.isEqualTo(that.userLocation))
        return false;
    }

    boolean this_present_transitType = true && this.isSetTransitType();
    boolean that_present_transitType = true && that.isSetTransitType();
    if (this_present_transitType || that_present_transitType) {
      if (!(this_present_transitType && that_present_transitType))
        return false;
      // Enum equals is identity, so this is true only for the same MVRouteType constant.
      if (!this.transitType.equals(that.transitType))
        return false;
    }

    boolean this_present_destinationStopId = true && this.isSetDestinationStopId();
    boolean that_present_destinationStopId = true && that.isSetDestinationStopId();
    if (this_present_destinationStopId || that_present_destinationStopId) {
      if (!(this_present_destinationStopId && that_present_destinationStopId))
        return false;
      // Values are compared only when both bits are on. Two requests with destinationStopId
      // unflagged are therefore equal whatever numbers the fields hold, for example 7 against 0.
      if (this.destinationStopId != that.destinationStopId)
        return false;
    }

    boolean this_present_originStopId = true && this.isSetOriginStopId();
    boolean that_present_originStopId = true && that.isSetOriginStopId();
    if (this_present_originStopId || that_present_originStopId) {
      if (!(this_present_originStopId && that_present_originStopId))
        return false;
      if (this.originStopId != that.originStopId)
        return false;
    }

    boolean this_present_wifiScanResults = true && this.isSetWifiScanResults();
    boolean that_present_wifiScanResults = true && that.isSetWifiScanResults();
    if (this_present_wifiScanResults || that_present_wifiScanResults) {
      if (!(this_present_wifiScanResults && that_present_wifiScanResults))
        return false;
      // List.equals compares sizes and then elements pairwise in order, so the same scan results
      // in a different order make two requests unequal.
      if (!this.wifiScanResults.equals(that.wifiScanResults))
        return false;
    }

    boolean this_present_webLightRailNewFlowEnabled = true && this.isSetWebLightRailNewFlowEnabled();
    boolean that_present_webLightRailNewFlowEnabled = true && that.isSetWebLightRailNewFlowEnabled();
    if (this_present_webLightRailNewFlowEnabled || that_present_webLightRailNewFlowEnabled) {
      if (!(this_present_webLightRailNewFlowEnabled && that_present_webLightRailNewFlowEnabled))
        return false;
      // Reached only when both flags are on, so an unflagged false and an unflagged true do not
      // make two requests unequal.
      if (this.webLightRailNewFlowEnabled != that.webLightRailNewFlowEnabled)
        return false;
    }

    boolean this_present_userLocationAccuracyMeters = true && this.isSetUserLocationAccuracyMeters();
    boolean that_present_userLocationAccuracyMeters = true && that.isSetUserLocationAccuracyMeters();
    if (this_present_userLocationAccuracyMeters || that_present_userLocationAccuracyMeters) {
      if (!(this_present_userLocationAccuracyMeters && that_present_userLocationAccuracyMeters))
        return false;
      if (this.userLocationAccuracyMeters != that.userLocationAccuracyMeters)
        return false;
    }

    boolean this_present_userLocationAgeSeconds = true && this.isSetUserLocationAgeSeconds();
    boolean that_present_userLocationAgeSeconds = true && that.isSetUserLocationAgeSeconds();
    if (this_present_userLocationAgeSeconds || that_present_userLocationAgeSeconds) {
      if (!(this_present_userLocationAgeSeconds && that_present_userLocationAgeSeconds))
        return false;
      if (this.userLocationAgeSeconds != that.userLocationAgeSeconds)
        return false;
    }

    boolean this_present_retryCounter = true && this.isSetRetryCounter();
    boolean that_present_retryCounter = true && that.isSetRetryCounter();
    if (this_present_retryCounter || that_present_retryCounter) {
      if (!(this_present_retryCounter && that_present_retryCounter))
        return false;
      if (this.retryCounter != that.retryCounter)
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Seeds a HashAccumulator with 1 and feeds it, for each field in id order, a presence flag
    // and, only when present, the value. This mirrors equals, so equal requests produce equal
    // hashes.
    HashAccumulator hcb = new HashAccumulator(1);

    boolean present_userLocation = true && (isSetUserLocation());
    hcb.addBoolean(present_userLocation);
    if (present_userLocation)
      hcb.addObject(userLocation);

    boolean present_transitType = true && (isSetTransitType());
    hcb.addBoolean(present_transitType);
    if (present_transitType)
      hcb.addInt(transitType.getValue());

    boolean present_destinationStopId = true && (isSetDestinationStopId());
    hcb.addBoolean(present_destinationStopId);
    if (present_destinationStopId)
      hcb.addInt(destinationStopId);

    boolean present_originStopId = true && (isSetOriginStopId());
    hcb.addBoolean(present_originStopId);
    if (present_originStopId)
      hcb.addInt(originStopId);

    boolean present_wifiScanResults = true && (isSetWifiScanResults());
    hcb.addBoolean(present_wifiScanResults);
    // The whole list is passed as a single object, consistent with equals comparing whole lists.
    if (present_wifiScanResults)
      hcb.addObject(wifiScanResults);

    boolean present_webLightRailNewFlowEnabled = true && (isSetWebLightRailNewFlowEnabled());
    hcb.addBoolean(present_webLightRailNewFlowEnabled);
    if (present_webLightRailNewFlowEnabled)
      hcb.addBoolean(webLightRailNewFlowEnabled);

    boolean present_userLocationAccuracyMeters = true && (isSetUserLocationAccuracyMeters());
    hcb.addBoolean(present_userLocationAccuracyMeters);
    if (present_userLocationAccuracyMeters)
      hcb.addInt(userLocationAccuracyMeters);

    boolean present_userLocationAgeSeconds = true && (isSetUserLocationAgeSeconds());
    hcb.addBoolean(present_userLocationAgeSeconds);
    if (present_userLocationAgeSeconds)
      hcb.addInt(userLocationAgeSeconds);

    boolean present_retryCounter = true && (isSetRetryCounter());
    hcb.addBoolean(present_retryCounter);
    if (present_retryCounter)
      hcb.addInt(retryCounter);

    return hcb.hash;
  }

  @Override
  public final int compareTo(Object obj) {
    // The cast throws ClassCastException for an argument of another type; a null argument throws
    // NullPointerException at other.getClass().
    MVPTBGetStationInfoRequest other = (MVPTBGetStationInfoRequest) obj;
    // Distinct runtime classes, such as a subclass against this class, are ordered by class name
    // instead of by field values.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. For each field, presence decides first, because Boolean
    // orders false before true: a request lacking userLocation gets -1 against one that has it.
    // Values are compared only when both are present, and the first difference found is returned.
    lastComparison = Boolean.valueOf(isSetUserLocation()).compareTo(other.isSetUserLocation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserLocation()) {
      // Location ordering is delegated to MVLatLon's compareTo.
      lastComparison = this.userLocation.compareTo(other.userLocation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTransitType()).compareTo(other.isSetTransitType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTransitType()) {
      // Enum compareTo orders by declaration position in MVRouteType, not by getValue().
      lastComparison = this.transitType.compareTo(other.transitType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDestinationStopId()).compareTo(other.isSetDestinationStopId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDestinationStopId()) {
      // Plain numeric order of the two ints.
      lastComparison = TBaseHelper.compareTo(this.destinationStopId, other.destinationStopId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOriginStopId()).compareTo(other.isSetOriginStopId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOriginStopId()) {
      lastComparison = TBaseHelper.compareTo(this.originStopId, other.originStopId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWifiScanResults()).compareTo(other.isSetWifiScanResults());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWifiScanResults()) {
      // TBaseHelper.compareTo on lists compares sizes first and then elements one by one. A
      // shorter list therefore sorts first, whatever its contents.
      lastComparison = TBaseHelper.compareTo(this.wifiScanResults, other.wifiScanResults);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWebLightRailNewFlowEnabled()).compareTo(other.isSetWebLightRailNewFlowEnabled());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWebLightRailNewFlowEnabled()) {
      // TBaseHelper.compareTo on booleans ranks false before true.
      lastComparison = TBaseHelper.compareTo(this.webLightRailNewFlowEnabled, other.webLightRailNewFlowEnabled);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserLocationAccuracyMeters()).compareTo(other.isSetUserLocationAccuracyMeters());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserLocationAccuracyMeters()) {
      lastComparison = TBaseHelper.compareTo(this.userLocationAccuracyMeters, other.userLocationAccuracyMeters);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserLocationAgeSeconds()).compareTo(other.isSetUserLocationAgeSeconds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserLocationAgeSeconds()) {
      lastComparison = TBaseHelper.compareTo(this.userLocationAgeSeconds, other.userLocationAgeSeconds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRetryCounter()).compareTo(other.isSetRetryCounter());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRetryCounter()) {
      lastComparison = TBaseHelper.compareTo(this.retryCounter, other.retryCounter);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero is returned only when presence and every present value agree, matching the cases where
    // equals returns true.
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // Dispatches on the protocol's scheme class. Field-tagged protocols such as binary or compact
    // report StandardScheme, and TTupleProtocol reports TupleScheme. The factory builds a new
    // scheme object on each call.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    // Uses the same dispatch as read, so a value written through one kind of protocol must be read
    // back through the same kind.
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    // userLocation and transitType are always printed, as 'null' when absent, while optional
    // fields appear only when present. Example: with only retryCounter flagged at 2, the result is
    // MVPTBGetStationInfoRequest(userLocation:null, transitType:null, retryCounter:2).
    StringBuilder sb = new StringBuilder("MVPTBGetStationInfoRequest(");
    boolean first = true;

    sb.append("userLocation:");
    if (this.userLocation == null) {
      sb.append("null");
    } else {
      sb.append(this.userLocation);
    }
    // Set false unconditionally because userLocation is always printed, so every later entry is
    // preceded by ', '.
    first = false;
    if (!first) sb.append(", ");
    sb.append("transitType:");
    if (this.transitType == null) {
      sb.append("null");
    } else {
      sb.append(this.transitType);
    }
    first = false;
    if (isSetDestinationStopId()) {
      if (!first) sb.append(", ");
      sb.append("destinationStopId:");
      sb.append(this.destinationStopId);
      first = false;
    }
    if (isSetOriginStopId()) {
      if (!first) sb.append(", ");
      sb.append("originStopId:");
      sb.append(this.originStopId);
      first = false;
    }
    if (isSetWifiScanResults()) {
      if (!first) sb.append(", ");
      sb.append("wifiScanResults:");
      // Always takes the else branch here, because isSetWifiScanResults already required a
      // non-null list.
      if (this.wifiScanResults == null) {
        sb.append("null");
      } else {
        sb.append(this.wifiScanResults);
      }
      first = false;
    }
    if (isSetWebLightRailNewFlowEnabled()) {
      if (!first) sb.append(", ");
      sb.append("webLightRailNewFlowEnabled:");
      sb.append(this.webLightRailNewFlowEnabled);
      first = false;
    }
    if (isSetUserLocationAccuracyMeters()) {
      if (!first) sb.append(", ");
      sb.append("userLocationAccuracyMeters:");
      sb.append(this.userLocationAccuracyMeters);
      first = false;
    }
    if (isSetUserLocationAgeSeconds()) {
      if (!first) sb.append(", ");
      sb.append("userLocationAgeSeconds:");
      sb.append(this.userLocationAgeSeconds);
      first = false;
    }
    if (isSetRetryCounter()) {
      if (!first) sb.append(", ");
      sb.append("retryCounter:");
      sb.append(this.retryCounter);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the struct as TCompactProtocol bytes onto the object stream
      // instead of serializing fields by default. Because the compact protocol reports
      // StandardScheme, the field-tagged writer runs.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // The TException is wrapped so that callers of Java serialization see the IOException type
      // its contract declares.
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Clears every presence bit before reading, so only fields found in the stream count as
      // present afterwards.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static final class MVPTBGetStationInfoRequestStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      // Returns a new scheme instance per call; the scheme classes hold no fields of their own.
      return new MVPTBGetStationInfoRequestStandardScheme();
    }
  }

  public static final class MVPTBGetStationInfoRequestStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      // Reads field headers until the STOP marker with type 0. A field is kept only when its id is
      // known and its wire type matches; otherwise TProtocolUtil.skip consumes its bytes so the
      // following fields stay aligned. Fields absent from the input keep whatever values the
      // object already held, since nothing is cleared first.
      MVPTBGetStationInfoRequest struct = (MVPTBGetStationInfoRequest) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // USER_LOCATION
            if (schemeField.type == 12) {
              // A new MVLatLon is created for each occurrence, so a repeated field id 1 replaces
              // the earlier location instead of merging into it.
              struct.userLocation = new MVLatLon();
              struct.userLocation.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TRANSIT_TYPE
            if (schemeField.type == 8) {
              // The wire carries the enum's integer value, and MVRouteType.findByValue maps it
              // back to a constant.
              struct.transitType = MVRouteType.findByValue(iprot.readI32());
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DESTINATION_STOP_ID
            if (schemeField.type == 8) {
              struct.destinationStopId = iprot.readI32();
              // The bit must be set after the value is stored; without it the field would read as
              // absent, be left out by write and be ignored by equals.
              struct.setDestinationStopIdIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ORIGIN_STOP_ID
            if (schemeField.type == 8) {
              struct.originStopId = iprot.readI32();
              struct.setOriginStopIdIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // WIFI_SCAN_RESULTS
            if (schemeField.type == 15) {
              {
                // The list header's size is used both as the initial capacity and as the loop
                // bound. Each element is a struct read by MVWifiScanResult.read, and a size of 0
                // yields an empty but present list.
                TList list = iprot.readListBegin();
                struct.wifiScanResults = new ArrayList<MVWifiScanResult>(list.size);
                MVWifiScanResult element;
                for (int i = 0; i < list.size; ++i)
                {
                  element = new MVWifiScanResult();
                  element.read(iprot);
                  struct.wifiScanResults.add(element);
                }
                iprot.readListEnd();
              }
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // WEB_LIGHT_RAIL_NEW_FLOW_ENABLED
            if (schemeField.type == 2) {
              struct.webLightRailNewFlowEnabled = iprot.readBool();
              struct.setWebLightRailNewFlowEnabledIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // USER_LOCATION_ACCURACY_METERS
            if (schemeField.type == 8) {
              struct.userLocationAccuracyMeters = iprot.readI32();
              struct.setUserLocationAccuracyMetersIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // USER_LOCATION_AGE_SECONDS
            if (schemeField.type == 8) {
              struct.userLocationAgeSeconds = iprot.readI32();
              struct.setUserLocationAgeSecondsIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // RETRY_COUNTER
            if (schemeField.type == 8) {
              struct.retryCounter = iprot.readI32();
              struct.setRetryCounterIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids other than 1 to 9 are skipped, so input carrying extra fields still parses.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd pairs with the readFieldBegin above for every field, including the ones
        // skipped.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      MVLatLon userLocation = struct.userLocation;
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVPTBGetStationInfoRequest struct = (MVPTBGetStationInfoRequest) base;
      MVLatLon userLocation = struct.userLocation;
      TField userLocationDesc = USER_LOCATION_FIELD_DESC;

      // Writes the present fields in id order, each framed by its FIELD_DESC header, and absent
      // fields produce no bytes at all.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.userLocation != null) {
        oprot.writeFieldBegin(USER_LOCATION_FIELD_DESC);
        struct.userLocation.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.transitType != null) {
        oprot.writeFieldBegin(TRANSIT_TYPE_FIELD_DESC);
        // The enum goes out as its getValue() integer, matching the i32 type in
        // TRANSIT_TYPE_FIELD_DESC.
        oprot.writeI32(struct.transitType.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.isSetDestinationStopId()) {
        oprot.writeFieldBegin(DESTINATION_STOP_ID_FIELD_DESC);
        oprot.writeI32(struct.destinationStopId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetOriginStopId()) {
        oprot.writeFieldBegin(ORIGIN_STOP_ID_FIELD_DESC);
        oprot.writeI32(struct.originStopId);
        oprot.writeFieldEnd();
      }
      if (struct.wifiScanResults != null) {
        if (struct.isSetWifiScanResults()) {
          oprot.writeFieldBegin(WIFI_SCAN_RESULTS_FIELD_DESC);
          {
            // The list header records element type 12 (struct) and the element count, which the
            // standard reader uses as its loop bound.
            oprot.writeListBegin(new TList((byte) 12, struct.wifiScanResults.size()));
            for (MVWifiScanResult result : struct.wifiScanResults)
            {
              result.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetWebLightRailNewFlowEnabled()) {
        oprot.writeFieldBegin(WEB_LIGHT_RAIL_NEW_FLOW_ENABLED_FIELD_DESC);
        oprot.writeBool(struct.webLightRailNewFlowEnabled);
        oprot.writeFieldEnd();
      }
      if (struct.isSetUserLocationAccuracyMeters()) {
        oprot.writeFieldBegin(USER_LOCATION_ACCURACY_METERS_FIELD_DESC);
        oprot.writeI32(struct.userLocationAccuracyMeters);
        oprot.writeFieldEnd();
      }
      if (struct.isSetUserLocationAgeSeconds()) {
        oprot.writeFieldBegin(USER_LOCATION_AGE_SECONDS_FIELD_DESC);
        oprot.writeI32(struct.userLocationAgeSeconds);
        oprot.writeFieldEnd();
      }
      if (struct.isSetRetryCounter()) {
        oprot.writeFieldBegin(RETRY_COUNTER_FIELD_DESC);
        oprot.writeI32(struct.retryCounter);
        oprot.writeFieldEnd();
      }
      // The STOP marker must come before writeStructEnd: without it the reader's loop would never
      // see type 0 and would go on reading the following bytes as fields.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVPTBGetStationInfoRequestTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPTBGetStationInfoRequestTupleScheme();
    }
  }

  public static final class MVPTBGetStationInfoRequestTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVPTBGetStationInfoRequest struct = (MVPTBGetStationInfoRequest) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The tuple form sends no field ids or types. A nine-bit presence set comes first, where bit
      // n stands for field id n+1, followed by only the present values in that same order.
      // Example: with userLocation and retryCounter present, bits 0 and 8 are set, and the reader
      // expects a location struct followed by one i32.
      BitSet optionals = new BitSet();
      if (struct.isSetUserLocation()) {
        optionals.set(0);
      }
      if (struct.isSetTransitType()) {
        optionals.set(1);
      }
      if (struct.isSetDestinationStopId()) {
        optionals.set(2);
      }
      if (struct.isSetOriginStopId()) {
        optionals.set(3);
      }
      if (struct.isSetWifiScanResults()) {
        optionals.set(4);
      }
      if (struct.isSetWebLightRailNewFlowEnabled()) {
        optionals.set(5);
      }
      if (struct.isSetUserLocationAccuracyMeters()) {
        optionals.set(6);
      }
      if (struct.isSetUserLocationAgeSeconds()) {
        optionals.set(7);
      }
      if (struct.isSetRetryCounter()) {
        optionals.set(8);
      }
      // The width 9 must match readBitSet(9) in read, or the two sides would disagree on which
      // values follow.
      oprot.writeBitSet(optionals, 9);
      if (struct.isSetUserLocation()) {
        struct.userLocation.write(oprot);
      }
      if (struct.isSetTransitType()) {
        oprot.writeI32(struct.transitType.getValue());
      }
      if (struct.isSetDestinationStopId()) {
        oprot.writeI32(struct.destinationStopId);
      }
      if (struct.isSetOriginStopId()) {
        oprot.writeI32(struct.originStopId);
      }
      if (struct.isSetWifiScanResults()) {
        {
          // Unlike the standard scheme, the list goes out as a bare i32 count followed by the
          // elements, with no element type byte.
          oprot.writeI32(struct.wifiScanResults.size());
          for (MVWifiScanResult result : struct.wifiScanResults)
          {
            result.write(oprot);
          }
        }
      }
      if (struct.isSetWebLightRailNewFlowEnabled()) {
        oprot.writeBool(struct.webLightRailNewFlowEnabled);
      }
      if (struct.isSetUserLocationAccuracyMeters()) {
        oprot.writeI32(struct.userLocationAccuracyMeters);
      }
      if (struct.isSetUserLocationAgeSeconds()) {
        oprot.writeI32(struct.userLocationAgeSeconds);
      }
      if (struct.isSetRetryCounter()) {
        oprot.writeI32(struct.retryCounter);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVPTBGetStationInfoRequest struct = (MVPTBGetStationInfoRequest) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same nine flags and then each flagged value in exactly the order write produced
      // them; reordering either side would misread every later value. Fields whose flag is off are
      // left untouched on the target object.
      BitSet incoming = iprot.readBitSet(9);
      if (incoming.get(0)) {
        // Bit 0 stands for userLocation, so a fresh location struct is read only when the writer
        // found one present.
        struct.userLocation = new MVLatLon();
        struct.userLocation.read(iprot);
      }
      if (incoming.get(1)) {
        struct.transitType = MVRouteType.findByValue(iprot.readI32());
      }
      if (incoming.get(2)) {
        struct.destinationStopId = iprot.readI32();
        struct.setDestinationStopIdIsSet();
      }
      if (incoming.get(3)) {
        struct.originStopId = iprot.readI32();
        struct.setOriginStopIdIsSet();
      }
      if (incoming.get(4)) {
        {
          // The count read here sizes the list and bounds the loop; a count of 0 yields an empty
          // list that still counts as present.
          int size = iprot.readI32();
          struct.wifiScanResults = new ArrayList<MVWifiScanResult>(size);
          MVWifiScanResult element;
          for (int i = 0; i < size; ++i)
          {
            element = new MVWifiScanResult();
            element.read(iprot);
            struct.wifiScanResults.add(element);
          }
        }
      }
      if (incoming.get(5)) {
        struct.webLightRailNewFlowEnabled = iprot.readBool();
        // As in the standard scheme, the isset bit is turned on after each primitive value so the
        // field reports as present.
        struct.setWebLightRailNewFlowEnabledIsSet();
      }
      if (incoming.get(6)) {
        struct.userLocationAccuracyMeters = iprot.readI32();
        struct.setUserLocationAccuracyMetersIsSet();
      }
      if (incoming.get(7)) {
        struct.userLocationAgeSeconds = iprot.readI32();
        struct.setUserLocationAgeSecondsIsSet();
      }
      if (incoming.get(8)) {
        struct.retryCounter = iprot.readI32();
        // Bit 8 is the last flag; nothing follows the retry counter in the tuple stream for this
        // struct.
        struct.setRetryCounterIsSet();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  // Presence by field constant is answered by StructFields with this instance, not by the isSetX
  // methods above.
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  // Generic field access by constant, handed to StructFields together with this instance.
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  // Generic assignment by constant, handed to StructFields with this instance and the value.
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  // Clearing is handed to StructFields with this instance.
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
