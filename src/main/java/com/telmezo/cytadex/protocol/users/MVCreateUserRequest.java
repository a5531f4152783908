/*
 * Holds one Thrift struct of eighteen optional fields and serializes it through any TProtocol. The
 * fields are nine strings, three nested structs, three int-coded values, a boolean, a long and a
 * short. Each field has an isSet test and a setter, and the generic isSet, getFieldValue and
 * setFieldValue dispatch on a _Fields constant to those same fields. read starts from clear(), so
 * a decoded object holds exactly the fields the stream carried. write emits only set fields, in id
 * order, closed by a stop marker. compareTo gives a field-by-field order in which an absent field
 * sorts before a present one.
 */
package com.telmezo.cytadex.protocol.users;

import com.telmezo.cytadex.protocol.common.MVLatLon;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The body of UserAuth/CreateUser: the device, its locale and screen, the install attribution, and
 * either the metro area the user picked or the location to place the user by.
 */
public class MVCreateUserRequest implements TBase<MVCreateUserRequest, MVCreateUserRequest._Fields> {
  /**
   * Each descriptor pairs a name with the wire type and id that read checks. Changing a type here
   * without changing the matching read branch makes round-tripped values disappear, because read
   * skips the mismatched field.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVCreateUserRequest");
  private static final TField LOCALE_FIELD_DESC = new TField("locale", TType.STRUCT, (short) 1);
  private static final TField DEVICE_NAME_FIELD_DESC = new TField("deviceName", TType.STRING, (short) 2);
  private static final TField OS_VERSION_FIELD_DESC = new TField("osVersion", TType.STRING, (short) 3);
  private static final TField PHONE_OS_TYPE_FIELD_DESC = new TField("phoneOsType", TType.I32, (short) 4);
  private static final TField SCREEN_RESOLUTION_FIELD_DESC = new TField("screenResolution", TType.I32, (short) 5);
  private static final TField DOWNLOAD_PROVIDER_KEY_FIELD_DESC = new TField("downloadProviderKey", TType.STRUCT, (short) 6);
  private static final TField APPSFLYER_ID_FIELD_DESC = new TField("appsflyerId", TType.STRING, (short) 7);
  private static final TField ADVERTISING_ID_FIELD_DESC = new TField("advertisingId", TType.STRING, (short) 8);
  private static final TField LIMIT_AD_TRACKING_ENABLED_FIELD_DESC = new TField("limitAdTrackingEnabled", TType.BOOL, (short) 9);
  private static final TField REQUEST_TIME_FIELD_DESC = new TField("requestTime", TType.I64, (short) 10);
  private static final TField UNIQUE_ID_FIELD_DESC = new TField("uniqueId", TType.STRING, (short) 11);
  private static final TField EXTERNAL_API_KEY_FIELD_DESC = new TField("externalApiKey", TType.STRING, (short) 12);
  private static final TField USER_TYPE_FIELD_DESC = new TField("userType", TType.I32, (short) 13);
  private static final TField CLIENT_INSTALLATION_KEY_FIELD_DESC = new TField("clientInstallationKey", TType.STRING, (short) 14);
  private static final TField STORE_APPLICATION_ID_FIELD_DESC = new TField("storeApplicationId", TType.STRING, (short) 15);
  private static final TField USER_LOCATION_FIELD_DESC = new TField("userLocation", TType.STRUCT, (short) 16);
  private static final TField SELECTED_METRO_AREA_ID_FIELD_DESC = new TField("selectedMetroAreaId", TType.I16, (short) 17);
  private static final TField BRAZE_ALIAS_UNIQUE_ID_FIELD_DESC = new TField("brazeAliasUniqueId", TType.STRING, (short) 18);

  /**
   * Reference fields count as set when non-null, and passing null to their setter unsets them.
   */
  public MVLocale locale;
  public String deviceName;
  public String osVersion;
  public MVPhoneOsTypes phoneOsType;
  public MVClientResolution screenResolution;
  public MVDownloadProviderKey downloadProviderKey;
  public String appsflyerId;
  public String advertisingId;
  public boolean limitAdTrackingEnabled;
  public long requestTime;
  public String uniqueId;
  public String externalApiKey;
  public MVUserType userType;
  public String clientInstallationKey;
  public String storeApplicationId;
  /**
   * Nothing in this class requires userLocation or selectedMetroAreaId to be present. Both, either
   * or neither may be set, and each set one is written.
   */
  public MVLatLon userLocation;
  public short selectedMetroAreaId;
  public String brazeAliasUniqueId;
  /**
   * The three primitive fields cannot be null, so each has one of these flags beside it. The flag
   * is raised by the field's setter, by read and by setFieldValue. A direct assignment to the
   * public field leaves its flag untouched, and write then omits the value.
   */
  private boolean limitAdTrackingEnabledSet;
  private boolean requestTimeSet;
  private boolean selectedMetroAreaIdSet;

  /**
   * Wire ids run 1 to 18 in declaration order. read maps each incoming id through findByThriftId
   * before it checks the type.
   */
  public enum _Fields implements TFieldIdEnum {
    LOCALE((short) 1, "locale"),
    DEVICE_NAME((short) 2, "deviceName"),
    OS_VERSION((short) 3, "osVersion"),
    PHONE_OS_TYPE((short) 4, "phoneOsType"),
    SCREEN_RESOLUTION((short) 5, "screenResolution"),
    DOWNLOAD_PROVIDER_KEY((short) 6, "downloadProviderKey"),
    APPSFLYER_ID((short) 7, "appsflyerId"),
    ADVERTISING_ID((short) 8, "advertisingId"),
    LIMIT_AD_TRACKING_ENABLED((short) 9, "limitAdTrackingEnabled"),
    REQUEST_TIME((short) 10, "requestTime"),
    UNIQUE_ID((short) 11, "uniqueId"),
    EXTERNAL_API_KEY((short) 12, "externalApiKey"),
    USER_TYPE((short) 13, "userType"),
    CLIENT_INSTALLATION_KEY((short) 14, "clientInstallationKey"),
    STORE_APPLICATION_ID((short) 15, "storeApplicationId"),
    USER_LOCATION((short) 16, "userLocation"),
    SELECTED_METRO_AREA_ID((short) 17, "selectedMetroAreaId"),
    BRAZE_ALIAS_UNIQUE_ID((short) 18, "brazeAliasUniqueId");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the constants in order, so an id outside 1 to 18 yields null.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) return field;
      }
      return null;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  /**
   * A fresh request has every field unset, so write would emit only the struct begin, the stop and
   * the struct end.
   */
  public MVCreateUserRequest() {
  }

  /**
   * The three nested structs go through their own copy constructors, and a null one stays null.
   * Strings and the int-coded values are shared references. Each primitive's set flag is copied
   * with its value, so isSet answers on the copy match the source.
   */
  public MVCreateUserRequest(MVCreateUserRequest other) {
    this.locale = other.locale == null ? null : new MVLocale(other.locale);
    this.deviceName = other.deviceName;
    this.osVersion = other.osVersion;
    this.phoneOsType = other.phoneOsType;
    this.screenResolution = other.screenResolution;
    this.downloadProviderKey = other.downloadProviderKey == null ? null : new MVDownloadProviderKey(other.downloadProviderKey);
    this.appsflyerId = other.appsflyerId;
    this.advertisingId = other.advertisingId;
    this.limitAdTrackingEnabled = other.limitAdTrackingEnabled;
    this.limitAdTrackingEnabledSet = other.limitAdTrackingEnabledSet;
    this.requestTime = other.requestTime;
    this.requestTimeSet = other.requestTimeSet;
    this.uniqueId = other.uniqueId;
    this.externalApiKey = other.externalApiKey;
    this.userType = other.userType;
    this.clientInstallationKey = other.clientInstallationKey;
    this.storeApplicationId = other.storeApplicationId;
    this.userLocation = other.userLocation == null ? null : new MVLatLon(other.userLocation);
    this.selectedMetroAreaId = other.selectedMetroAreaId;
    this.selectedMetroAreaIdSet = other.selectedMetroAreaIdSet;
    this.brazeAliasUniqueId = other.brazeAliasUniqueId;
  }

  /**
   * Follows the copy constructor's rules: nested structs are copied, while strings and int-coded
   * values are shared.
   */
  public MVCreateUserRequest deepCopy() {
    return new MVCreateUserRequest(this);
  }

  /**
   * Returns every field to its unset state: references become null, primitives become 0 or false,
   * and their flags are lowered. read relies on this to start from nothing.
   */
  public void clear() {
    locale = null;
    deviceName = null;
    osVersion = null;
    phoneOsType = null;
    screenResolution = null;
    downloadProviderKey = null;
    appsflyerId = null;
    advertisingId = null;
    limitAdTrackingEnabled = false;
    limitAdTrackingEnabledSet = false;
    requestTime = 0;
    requestTimeSet = false;
    uniqueId = null;
    externalApiKey = null;
    userType = null;
    clientInstallationKey = null;
    storeApplicationId = null;
    userLocation = null;
    selectedMetroAreaId = 0;
    selectedMetroAreaIdSet = false;
    brazeAliasUniqueId = null;
  }

  public boolean isSetLocale() {
    return locale != null;
  }

  /**
   * Stores the reference it is given, so later changes to the passed MVLocale show up in this
   * request.
   */
  public void setLocale(MVLocale locale) {
    this.locale = locale;
  }

  public boolean isSetDeviceName() {
    return deviceName != null;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  public boolean isSetOsVersion() {
    return osVersion != null;
  }

  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }

  public boolean isSetPhoneOsType() {
    return phoneOsType != null;
  }

  public void setPhoneOsType(MVPhoneOsTypes phoneOsType) {
    this.phoneOsType = phoneOsType;
  }

  public boolean isSetScreenResolution() {
    return screenResolution != null;
  }

  public void setScreenResolution(MVClientResolution screenResolution) {
    this.screenResolution = screenResolution;
  }

  public boolean isSetDownloadProviderKey() {
    return downloadProviderKey != null;
  }

  public void setDownloadProviderKey(MVDownloadProviderKey downloadProviderKey) {
    this.downloadProviderKey = downloadProviderKey;
  }

  public boolean isSetAppsflyerId() {
    return appsflyerId != null;
  }

  public void setAppsflyerId(String appsflyerId) {
    this.appsflyerId = appsflyerId;
  }

  public boolean isSetAdvertisingId() {
    return advertisingId != null;
  }

  public void setAdvertisingId(String advertisingId) {
    this.advertisingId = advertisingId;
  }

  /**
   * Reports the flag rather than the value, so a request whose limitAdTrackingEnabled is false can
   * still count as set.
   */
  public boolean isSetLimitAdTrackingEnabled() {
    return limitAdTrackingEnabledSet;
  }

  /**
   * Setting a primitive always marks it present: setLimitAdTrackingEnabled(false) still makes
   * write emit field 9 with the value false.
   */
  public void setLimitAdTrackingEnabled(boolean limitAdTrackingEnabled) {
    this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    this.limitAdTrackingEnabledSet = true;
  }

  public boolean isSetRequestTime() {
    return requestTimeSet;
  }

  public void setRequestTime(long requestTime) {
    this.requestTime = requestTime;
    this.requestTimeSet = true;
  }

  public boolean isSetUniqueId() {
    return uniqueId != null;
  }

  public void setUniqueId(String uniqueId) {
    this.uniqueId = uniqueId;
  }

  public boolean isSetExternalApiKey() {
    return externalApiKey != null;
  }

  public void setExternalApiKey(String externalApiKey) {
    this.externalApiKey = externalApiKey;
  }

  public boolean isSetUserType() {
    return userType != null;
  }

  public void setUserType(MVUserType userType) {
    this.userType = userType;
  }

  public boolean isSetClientInstallationKey() {
    return clientInstallationKey != null;
  }

  public void setClientInstallationKey(String clientInstallationKey) {
    this.clientInstallationKey = clientInstallationKey;
  }

  public boolean isSetStoreApplicationId() {
    return storeApplicationId != null;
  }

  public void setStoreApplicationId(String storeApplicationId) {
    this.storeApplicationId = storeApplicationId;
  }

  public boolean isSetUserLocation() {
    return userLocation != null;
  }

  public void setUserLocation(MVLatLon userLocation) {
    this.userLocation = userLocation;
  }

  public boolean isSetSelectedMetroAreaId() {
    return selectedMetroAreaIdSet;
  }

  public void setSelectedMetroAreaId(short selectedMetroAreaId) {
    this.selectedMetroAreaId = selectedMetroAreaId;
    this.selectedMetroAreaIdSet = true;
  }

  public boolean isSetBrazeAliasUniqueId() {
    return brazeAliasUniqueId != null;
  }

  public void setBrazeAliasUniqueId(String brazeAliasUniqueId) {
    this.brazeAliasUniqueId = brazeAliasUniqueId;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Switching on a null field throws NullPointerException before any case is tried. The
   * IllegalStateException is reached only by a constant without a case, and each current constant
   * has one. getFieldValue follows the same pattern.
   */
  public boolean isSet(_Fields field) {
    switch (field) {
      case LOCALE: return isSetLocale();
      case DEVICE_NAME: return isSetDeviceName();
      case OS_VERSION: return isSetOsVersion();
      case PHONE_OS_TYPE: return isSetPhoneOsType();
      case SCREEN_RESOLUTION: return isSetScreenResolution();
      case DOWNLOAD_PROVIDER_KEY: return isSetDownloadProviderKey();
      case APPSFLYER_ID: return isSetAppsflyerId();
      case ADVERTISING_ID: return isSetAdvertisingId();
      case LIMIT_AD_TRACKING_ENABLED: return isSetLimitAdTrackingEnabled();
      case REQUEST_TIME: return isSetRequestTime();
      case UNIQUE_ID: return isSetUniqueId();
      case EXTERNAL_API_KEY: return isSetExternalApiKey();
      case USER_TYPE: return isSetUserType();
      case CLIENT_INSTALLATION_KEY: return isSetClientInstallationKey();
      case STORE_APPLICATION_ID: return isSetStoreApplicationId();
      case USER_LOCATION: return isSetUserLocation();
      case SELECTED_METRO_AREA_ID: return isSetSelectedMetroAreaId();
      case BRAZE_ALIAS_UNIQUE_ID: return isSetBrazeAliasUniqueId();
    }
    throw new IllegalStateException();
  }

  /**
   * Primitives come back boxed as Boolean, Long or Short whatever their set flag says, so an unset
   * requestTime reads as 0L. Use isSet to tell unset apart from zero.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
      case LOCALE: return locale;
      case DEVICE_NAME: return deviceName;
      case OS_VERSION: return osVersion;
      case PHONE_OS_TYPE: return phoneOsType;
      case SCREEN_RESOLUTION: return screenResolution;
      case DOWNLOAD_PROVIDER_KEY: return downloadProviderKey;
      case APPSFLYER_ID: return appsflyerId;
      case ADVERTISING_ID: return advertisingId;
      case LIMIT_AD_TRACKING_ENABLED: return limitAdTrackingEnabled;
      case REQUEST_TIME: return requestTime;
      case UNIQUE_ID: return uniqueId;
      case EXTERNAL_API_KEY: return externalApiKey;
      case USER_TYPE: return userType;
      case CLIENT_INSTALLATION_KEY: return clientInstallationKey;
      case STORE_APPLICATION_ID: return storeApplicationId;
      case USER_LOCATION: return userLocation;
      case SELECTED_METRO_AREA_ID: return selectedMetroAreaId;
      case BRAZE_ALIAS_UNIQUE_ID: return brazeAliasUniqueId;
    }
    throw new IllegalStateException();
  }

  /**
   * value must have the field's own boxed type or the cast throws ClassCastException. For example,
   * setFieldValue(REQUEST_TIME, 5) fails because 5 boxes to Integer, while 5L works. For the three
   * primitives, null means unset: it stores 0 or false and lowers the flag. A non-null value sets
   * both the value and the flag.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case LOCALE: locale = (MVLocale) value; break;
      case DEVICE_NAME: deviceName = (String) value; break;
      case OS_VERSION: osVersion = (String) value; break;
      case PHONE_OS_TYPE: phoneOsType = (MVPhoneOsTypes) value; break;
      case SCREEN_RESOLUTION: screenResolution = (MVClientResolution) value; break;
      case DOWNLOAD_PROVIDER_KEY: downloadProviderKey = (MVDownloadProviderKey) value; break;
      case APPSFLYER_ID: appsflyerId = (String) value; break;
      case ADVERTISING_ID: advertisingId = (String) value; break;
      case LIMIT_AD_TRACKING_ENABLED: limitAdTrackingEnabled = value == null ? false : (Boolean) value; limitAdTrackingEnabledSet = value != null; break;
      case REQUEST_TIME: requestTime = value == null ? 0 : (Long) value; requestTimeSet = value != null; break;
      case UNIQUE_ID: uniqueId = (String) value; break;
      case EXTERNAL_API_KEY: externalApiKey = (String) value; break;
      case USER_TYPE: userType = (MVUserType) value; break;
      case CLIENT_INSTALLATION_KEY: clientInstallationKey = (String) value; break;
      case STORE_APPLICATION_ID: storeApplicationId = (String) value; break;
      case USER_LOCATION: userLocation = (MVLatLon) value; break;
      case SELECTED_METRO_AREA_ID: selectedMetroAreaId = value == null ? (short) 0 : (Short) value; selectedMetroAreaIdSet = value != null; break;
      case BRAZE_ALIAS_UNIQUE_ID: brazeAliasUniqueId = (String) value; break;
    }
  }

  /**
   * Compares field by field in id order and returns at the first difference. For each field the
   * presence tests are compared first, and Boolean.compare puts unset before set. So if this
   * object has a locale and other does not, the result is 1 at once. Values are compared only when
   * both sides have the field.
   */
  @Override
  public int compareTo(MVCreateUserRequest other) {
    int lastComparison;
    lastComparison = Boolean.compare(isSetLocale(), other.isSetLocale());
    if (lastComparison != 0) return lastComparison;
    if (isSetLocale()) {
      lastComparison = TBaseHelper.compareTo(locale, other.locale);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetDeviceName(), other.isSetDeviceName());
    if (lastComparison != 0) return lastComparison;
    if (isSetDeviceName()) {
      lastComparison = TBaseHelper.compareTo(deviceName, other.deviceName);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetOsVersion(), other.isSetOsVersion());
    if (lastComparison != 0) return lastComparison;
    if (isSetOsVersion()) {
      lastComparison = TBaseHelper.compareTo(osVersion, other.osVersion);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetPhoneOsType(), other.isSetPhoneOsType());
    if (lastComparison != 0) return lastComparison;
    if (isSetPhoneOsType()) {
      // The int-coded fields are ordered by their getValue numbers, not by the declaration order
      // of their constants.
      lastComparison = TBaseHelper.compareTo(phoneOsType.getValue(), other.phoneOsType.getValue());
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetScreenResolution(), other.isSetScreenResolution());
    if (lastComparison != 0) return lastComparison;
    if (isSetScreenResolution()) {
      lastComparison = TBaseHelper.compareTo(screenResolution.getValue(), other.screenResolution.getValue());
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetDownloadProviderKey(), other.isSetDownloadProviderKey());
    if (lastComparison != 0) return lastComparison;
    if (isSetDownloadProviderKey()) {
      lastComparison = TBaseHelper.compareTo(downloadProviderKey, other.downloadProviderKey);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetAppsflyerId(), other.isSetAppsflyerId());
    if (lastComparison != 0) return lastComparison;
    if (isSetAppsflyerId()) {
      lastComparison = TBaseHelper.compareTo(appsflyerId, other.appsflyerId);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetAdvertisingId(), other.isSetAdvertisingId());
    if (lastComparison != 0) return lastComparison;
    if (isSetAdvertisingId()) {
      lastComparison = TBaseHelper.compareTo(advertisingId, other.advertisingId);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetLimitAdTrackingEnabled(), other.isSetLimitAdTrackingEnabled());
    if (lastComparison != 0) return lastComparison;
    if (isSetLimitAdTrackingEnabled()) {
      lastComparison = TBaseHelper.compareTo(limitAdTrackingEnabled, other.limitAdTrackingEnabled);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetRequestTime(), other.isSetRequestTime());
    if (lastComparison != 0) return lastComparison;
    if (isSetRequestTime()) {
      // requestTime compares as a signed long, so a negative value sorts before 0.
      lastComparison = TBaseHelper.compareTo(requestTime, other.requestTime);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetUniqueId(), other.isSetUniqueId());
    if (lastComparison != 0) return lastComparison;
    if (isSetUniqueId()) {
      lastComparison = TBaseHelper.compareTo(uniqueId, other.uniqueId);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetExternalApiKey(), other.isSetExternalApiKey());
    if (lastComparison != 0) return lastComparison;
    if (isSetExternalApiKey()) {
      lastComparison = TBaseHelper.compareTo(externalApiKey, other.externalApiKey);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetUserType(), other.isSetUserType());
    if (lastComparison != 0) return lastComparison;
    if (isSetUserType()) {
      lastComparison = TBaseHelper.compareTo(userType.getValue(), other.userType.getValue());
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetClientInstallationKey(), other.isSetClientInstallationKey());
    if (lastComparison != 0) return lastComparison;
    if (isSetClientInstallationKey()) {
      lastComparison = TBaseHelper.compareTo(clientInstallationKey, other.clientInstallationKey);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetStoreApplicationId(), other.isSetStoreApplicationId());
    if (lastComparison != 0) return lastComparison;
    if (isSetStoreApplicationId()) {
      lastComparison = TBaseHelper.compareTo(storeApplicationId, other.storeApplicationId);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetUserLocation(), other.isSetUserLocation());
    if (lastComparison != 0) return lastComparison;
    if (isSetUserLocation()) {
      lastComparison = TBaseHelper.compareTo(userLocation, other.userLocation);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetSelectedMetroAreaId(), other.isSetSelectedMetroAreaId());
    if (lastComparison != 0) return lastComparison;
    if (isSetSelectedMetroAreaId()) {
      lastComparison = TBaseHelper.compareTo(selectedMetroAreaId, other.selectedMetroAreaId);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetBrazeAliasUniqueId(), other.isSetBrazeAliasUniqueId());
    if (lastComparison != 0) return lastComparison;
    if (isSetBrazeAliasUniqueId()) {
      lastComparison = TBaseHelper.compareTo(brazeAliasUniqueId, other.brazeAliasUniqueId);
      if (lastComparison != 0) return lastComparison;
    }
    // Reached only when all eighteen fields agree in both presence and value.
    return 0;
  }

  /**
   * Starting from clear() means a reused object keeps nothing from an earlier decode or from
   * earlier setter calls.
   */
  public void read(TProtocol iprot) throws TException {
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      // Branches match on the _Fields constant and the wire type together. An unknown id gives
      // null and falls through. A known id sent with another type, such as field 17 sent as I32,
      // also reaches the skip branch, so the field stays unset.
      _Fields id = fieldForId(field.id);
      if (id == _Fields.LOCALE && field.type == TType.STRUCT) {
        // A fresh nested object is created for each occurrence, so if field 1 arrives twice, the
        // later value wins.
        locale = new MVLocale();
        locale.read(iprot);
      } else if (id == _Fields.DEVICE_NAME && field.type == TType.STRING) {
        deviceName = iprot.readString();
      } else if (id == _Fields.OS_VERSION && field.type == TType.STRING) {
        osVersion = iprot.readString();
      } else if (id == _Fields.PHONE_OS_TYPE && field.type == TType.I32) {
        // Stores whatever MVPhoneOsTypes.findByValue returns for the number read; the same holds
        // for the other two int-coded fields. A null result leaves the field unset, so write would
        // omit it.
        phoneOsType = MVPhoneOsTypes.findByValue(iprot.readI32());
      } else if (id == _Fields.SCREEN_RESOLUTION && field.type == TType.I32) {
        screenResolution = MVClientResolution.findByValue(iprot.readI32());
      } else if (id == _Fields.DOWNLOAD_PROVIDER_KEY && field.type == TType.STRUCT) {
        downloadProviderKey = new MVDownloadProviderKey();
        downloadProviderKey.read(iprot);
      } else if (id == _Fields.APPSFLYER_ID && field.type == TType.STRING) {
        appsflyerId = iprot.readString();
      } else if (id == _Fields.ADVERTISING_ID && field.type == TType.STRING) {
        advertisingId = iprot.readString();
      } else if (id == _Fields.LIMIT_AD_TRACKING_ENABLED && field.type == TType.BOOL) {
        limitAdTrackingEnabled = iprot.readBool();
        // The flag is raised only after the value is read, so a stream lacking field 9 leaves the
        // field false and unset.
        limitAdTrackingEnabledSet = true;
      } else if (id == _Fields.REQUEST_TIME && field.type == TType.I64) {
        requestTime = iprot.readI64();
        requestTimeSet = true;
      } else if (id == _Fields.UNIQUE_ID && field.type == TType.STRING) {
        uniqueId = iprot.readString();
      } else if (id == _Fields.EXTERNAL_API_KEY && field.type == TType.STRING) {
        externalApiKey = iprot.readString();
      } else if (id == _Fields.USER_TYPE && field.type == TType.I32) {
        userType = MVUserType.findByValue(iprot.readI32());
      } else if (id == _Fields.CLIENT_INSTALLATION_KEY && field.type == TType.STRING) {
        clientInstallationKey = iprot.readString();
      } else if (id == _Fields.STORE_APPLICATION_ID && field.type == TType.STRING) {
        storeApplicationId = iprot.readString();
      } else if (id == _Fields.USER_LOCATION && field.type == TType.STRUCT) {
        userLocation = new MVLatLon();
        userLocation.read(iprot);
      } else if (id == _Fields.SELECTED_METRO_AREA_ID && field.type == TType.I16) {
        // Reads with readI16 to match the I16 wire type, the same width write uses.
        selectedMetroAreaId = iprot.readI16();
        selectedMetroAreaIdSet = true;
      } else if (id == _Fields.BRAZE_ALIAS_UNIQUE_ID && field.type == TType.STRING) {
        brazeAliasUniqueId = iprot.readString();
      } else {
        // skip consumes the whole value of the given type, nested structs and lists included, so
        // the next readFieldBegin lands on the next field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes only set fields, in ascending id order. The order has no effect on read, which accepts
   * fields in any order.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetLocale()) {
      oprot.writeFieldBegin(LOCALE_FIELD_DESC);
      locale.write(oprot);
      oprot.writeFieldEnd();
    }
    if (isSetDeviceName()) {
      oprot.writeFieldBegin(DEVICE_NAME_FIELD_DESC);
      oprot.writeString(deviceName);
      oprot.writeFieldEnd();
    }
    if (isSetOsVersion()) {
      oprot.writeFieldBegin(OS_VERSION_FIELD_DESC);
      oprot.writeString(osVersion);
      oprot.writeFieldEnd();
    }
    if (isSetPhoneOsType()) {
      oprot.writeFieldBegin(PHONE_OS_TYPE_FIELD_DESC);
      // Int-coded fields go out as their getValue number, and read turns that number back through
      // findByValue.
      oprot.writeI32(phoneOsType.getValue());
      oprot.writeFieldEnd();
    }
    if (isSetScreenResolution()) {
      oprot.writeFieldBegin(SCREEN_RESOLUTION_FIELD_DESC);
      oprot.writeI32(screenResolution.getValue());
      oprot.writeFieldEnd();
    }
    if (isSetDownloadProviderKey()) {
      oprot.writeFieldBegin(DOWNLOAD_PROVIDER_KEY_FIELD_DESC);
      downloadProviderKey.write(oprot);
      oprot.writeFieldEnd();
    }
    if (isSetAppsflyerId()) {
      oprot.writeFieldBegin(APPSFLYER_ID_FIELD_DESC);
      oprot.writeString(appsflyerId);
      oprot.writeFieldEnd();
    }
    if (isSetAdvertisingId()) {
      oprot.writeFieldBegin(ADVERTISING_ID_FIELD_DESC);
      oprot.writeString(advertisingId);
      oprot.writeFieldEnd();
    }
    // Guarded by the flag rather than the value, so false, 0 and a zero short are written whenever
    // they are set.
    if (isSetLimitAdTrackingEnabled()) {
      oprot.writeFieldBegin(LIMIT_AD_TRACKING_ENABLED_FIELD_DESC);
      oprot.writeBool(limitAdTrackingEnabled);
      oprot.writeFieldEnd();
    }
    if (isSetRequestTime()) {
      oprot.writeFieldBegin(REQUEST_TIME_FIELD_DESC);
      oprot.writeI64(requestTime);
      oprot.writeFieldEnd();
    }
    if (isSetUniqueId()) {
      oprot.writeFieldBegin(UNIQUE_ID_FIELD_DESC);
      oprot.writeString(uniqueId);
      oprot.writeFieldEnd();
    }
    if (isSetExternalApiKey()) {
      oprot.writeFieldBegin(EXTERNAL_API_KEY_FIELD_DESC);
      oprot.writeString(externalApiKey);
      oprot.writeFieldEnd();
    }
    if (isSetUserType()) {
      oprot.writeFieldBegin(USER_TYPE_FIELD_DESC);
      oprot.writeI32(userType.getValue());
      oprot.writeFieldEnd();
    }
    if (isSetClientInstallationKey()) {
      oprot.writeFieldBegin(CLIENT_INSTALLATION_KEY_FIELD_DESC);
      oprot.writeString(clientInstallationKey);
      oprot.writeFieldEnd();
    }
    if (isSetStoreApplicationId()) {
      oprot.writeFieldBegin(STORE_APPLICATION_ID_FIELD_DESC);
      oprot.writeString(storeApplicationId);
      oprot.writeFieldEnd();
    }
    if (isSetUserLocation()) {
      oprot.writeFieldBegin(USER_LOCATION_FIELD_DESC);
      userLocation.write(oprot);
      oprot.writeFieldEnd();
    }
    if (isSetSelectedMetroAreaId()) {
      oprot.writeFieldBegin(SELECTED_METRO_AREA_ID_FIELD_DESC);
      oprot.writeI16(selectedMetroAreaId);
      oprot.writeFieldEnd();
    }
    if (isSetBrazeAliasUniqueId()) {
      oprot.writeFieldBegin(BRAZE_ALIAS_UNIQUE_ID_FIELD_DESC);
      oprot.writeString(brazeAliasUniqueId);
      oprot.writeFieldEnd();
    }
    // The stop marker ends the reader's loop; without it, read would parse whatever follows as
    // another field header.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
