/*
 * Holds one carpool leg of a trip as nine optional fields and moves it to and from Thrift
 * protocols. Object and enum fields count as present when non-null, while the primitive
 * isEstimatedTimes keeps its presence in bit 0 of __isset_bitfield, so its value and its presence
 * are tracked separately. Copying, equality, hashing, ordering and text all go through the isSet
 * methods. read and write hand off either to the standard scheme, which tags each field with an id
 * and type, or to the tuple scheme, which sends a nine-bit presence set followed by bare values.
 * The nested time, ride and driver structs validate and serialize themselves.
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
 * A carpool leg of a trip plan: the carpool service, its times, the ride, who drives, what the ride offers and the links into the service's app.
 */
public class MVCarpoolRideLeg implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVCarpoolRideLeg");
  /**
   * Type codes follow Thrift's TType: 8 is the i32 that carries an enum's value, 12 a struct, 2 a
   * bool, 15 a list and 11 a string. Ids 1 to 9 tag the fields on the wire and must not change if
   * stored data is to stay readable.
   */
  public static final TField CARPOOL_SOURCE_FIELD_DESC = new TField("carpoolSource", (byte) 8, (short) 1);
  public static final TField TIME_FIELD_DESC = new TField("time", (byte) 12, (short) 2);
  public static final TField IS_ESTIMATED_TIMES_FIELD_DESC = new TField("isEstimatedTimes", (byte) 2, (short) 3);
  public static final TField RIDE_FIELD_DESC = new TField("ride", (byte) 12, (short) 4);
  public static final TField CARPOOL_TYPE_FIELD_DESC = new TField("carpoolType", (byte) 8, (short) 5);
  public static final TField DRIVER_FIELD_DESC = new TField("driver", (byte) 12, (short) 6);
  public static final TField ATTRIBUTES_FIELD_DESC = new TField("attributes", (byte) 15, (short) 7);
  public static final TField DEEP_LINK_FIELD_DESC = new TField("deepLink", (byte) 11, (short) 8);
  public static final TField APP_INSTALL_DEEP_LINK_FIELD_DESC = new TField("appInstallDeepLink", (byte) 11, (short) 9);

  /**
   * Maps a scheme class to the factory for this struct's scheme. read and write choose the entry
   * using the protocol's getScheme() result.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVCarpoolRideLegStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVCarpoolRideLegTupleSchemeFactory());
  }

  /**
   * Enum, struct, list and string fields are unset exactly when they are null.
   */
  public MVCarPoolSource carpoolSource; // optional
  public MVTime time; // optional
  /**
   * A primitive cannot be null, so this field's presence lives in __isset_bitfield. A false here
   * may mean either unset or explicitly set to false.
   */
  public boolean isEstimatedTimes; // optional
  public MVCarpoolRide ride; // optional
  public MVCarpoolType carpoolType; // optional
  public MVCarpoolDriver driver; // optional
  /**
   * Holds enum constants. Their order is kept on the wire and matters in equals and compareTo.
   */
  public List<MVCarpoolRideAttributes> attributes; // optional
  public String deepLink; // optional
  public String appInstallDeepLink; // optional

  /**
   * Links each field to its Thrift id and name, for the generic TBase accessors and the metadata
   * map.
   */
  public enum _Fields implements TFieldIdEnum {
    CARPOOL_SOURCE((short) 1, "carpoolSource"),
    TIME((short) 2, "time"),
    IS_ESTIMATED_TIMES((short) 3, "isEstimatedTimes"),
    RIDE((short) 4, "ride"),
    CARPOOL_TYPE((short) 5, "carpoolType"),
    DRIVER((short) 6, "driver"),
    ATTRIBUTES((short) 7, "attributes"),
    DEEP_LINK((short) 8, "deepLink"),
    APP_INSTALL_DEEP_LINK((short) 9, "appInstallDeepLink");

    /**
     * Filled once from all constants when the enum loads. findByName returns null for a name that
     * is not in the map.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an id this struct does not define, e.g. 10. The readers below switch on the
     * id directly and skip such ids.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // CARPOOL_SOURCE
          return CARPOOL_SOURCE;
        case 2: // TIME
          return TIME;
        case 3: // IS_ESTIMATED_TIMES
          return IS_ESTIMATED_TIMES;
        case 4: // RIDE
          return RIDE;
        case 5: // CARPOOL_TYPE
          return CARPOOL_TYPE;
        case 6: // DRIVER
          return DRIVER;
        case 7: // ATTRIBUTES
          return ATTRIBUTES;
        case 8: // DEEP_LINK
          return DEEP_LINK;
        case 9: // APP_INSTALL_DEEP_LINK
          return APP_INSTALL_DEEP_LINK;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id raises IllegalArgumentException with a message built from the
     * id.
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

  // isset id assignments
  private static final int __ISESTIMATEDTIMES_ISSET_ID = 0;
  /**
   * Bit __ISESTIMATEDTIMES_ISSET_ID records whether isEstimatedTimes is set. The byte starts at 0,
   * so a new leg begins with the flag unset.
   */
  private byte __isset_bitfield = 0;
  /**
   * Requirement code 2 marks every field optional. The enums are described with type 16,
   * attributes as a list of enum values, and the two links as strings.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CARPOOL_SOURCE, new FieldMetaData("carpoolSource", (byte) 2, new EnumMetaData((byte) 16, MVCarPoolSource.class)));
    tmpMap.put(_Fields.TIME, new FieldMetaData("time", (byte) 2, new StructMetaData((byte) 12, MVTime.class)));
    tmpMap.put(_Fields.IS_ESTIMATED_TIMES, new FieldMetaData("isEstimatedTimes", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.RIDE, new FieldMetaData("ride", (byte) 2, new StructMetaData((byte) 12, MVCarpoolRide.class)));
    tmpMap.put(_Fields.CARPOOL_TYPE, new FieldMetaData("carpoolType", (byte) 2, new EnumMetaData((byte) 16, MVCarpoolType.class)));
    tmpMap.put(_Fields.DRIVER, new FieldMetaData("driver", (byte) 2, new StructMetaData((byte) 12, MVCarpoolDriver.class)));
    tmpMap.put(_Fields.ATTRIBUTES, new FieldMetaData("attributes", (byte) 2, new ListMetaData((byte) 15, new EnumMetaData((byte) 16, MVCarpoolRideAttributes.class))));
    tmpMap.put(_Fields.DEEP_LINK, new FieldMetaData("deepLink", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.APP_INSTALL_DEEP_LINK, new FieldMetaData("appInstallDeepLink", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so Thrift code can look up the field metadata by class.
    FieldMetaData.addStructMetaDataMap(MVCarpoolRideLeg.class, metaDataMap);
  }

  public MVCarpoolRideLeg() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVCarpoolRideLeg(MVCarpoolRideLeg other) {
    // The whole bitfield is copied, so isEstimatedTimes keeps its presence as well as its value.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetCarpoolSource()) {
      // Enum constants and strings are shared rather than copied, since they cannot change. The
      // nested structs are copied through their own copy constructors.
      this.carpoolSource = other.carpoolSource;
    }
    if (other.isSetTime()) {
      this.time = new MVTime(other.time);
    }
    // Copied unconditionally; when the bit is unset, this only carries over the stored default.
    this.isEstimatedTimes = other.isEstimatedTimes;
    if (other.isSetRide()) {
      this.ride = new MVCarpoolRide(other.ride);
    }
    if (other.isSetCarpoolType()) {
      this.carpoolType = other.carpoolType;
    }
    if (other.isSetDriver()) {
      this.driver = new MVCarpoolDriver(other.driver);
    }
    if (other.isSetAttributes()) {
      // A new list holding the same enum elements, so adding to or removing from one list leaves
      // the other unchanged.
      this.attributes = new ArrayList<MVCarpoolRideAttributes>(other.attributes);
    }
    if (other.isSetDeepLink()) {
      this.deepLink = other.deepLink;
    }
    if (other.isSetAppInstallDeepLink()) {
      this.appInstallDeepLink = other.appInstallDeepLink;
    }
  }

  public MVCarpoolRideLeg deepCopy() {
    return new MVCarpoolRideLeg(this);
  }

  /**
   * Clears the presence bit and resets the primitive to false, so a cleared leg equals a newly
   * constructed one.
   */
  public void clear() {
    this.carpoolSource = null;
    this.time = null;
    setIsEstimatedTimesIsSet(false);
    this.isEstimatedTimes = false;
    this.ride = null;
    this.carpoolType = null;
    this.driver = null;
    this.attributes = null;
    this.deepLink = null;
    this.appInstallDeepLink = null;
  }

  public void unsetCarpoolSource() {
    this.carpoolSource = null;
  }

  /** Returns true if field carpoolSource is set (has been assigned a value) and false otherwise */
  public boolean isSetCarpoolSource() {
    return this.carpoolSource != null;
  }

  /**
   * Passing true does nothing here, because presence follows the field being non-null; only false
   * clears it. The same holds for every object-field variant below, but not for isEstimatedTimes.
   */
  public void setCarpoolSourceIsSet(boolean value) {
    if (!value) {
      this.carpoolSource = null;
    }
  }

  public void unsetTime() {
    this.time = null;
  }

  /** Returns true if field time is set (has been assigned a value) and false otherwise */
  public boolean isSetTime() {
    return this.time != null;
  }

  public void setTimeIsSet(boolean value) {
    if (!value) {
      this.time = null;
    }
  }

  /**
   * Clears only the presence bit and keeps the stored boolean. equals, hashCode, compareTo,
   * toString and both writers then ignore that boolean, although getFieldValue still returns it.
   */
  public void unsetIsEstimatedTimes() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISESTIMATEDTIMES_ISSET_ID);
  }

  /** Returns true if field isEstimatedTimes is set (has been assigned a value) and false otherwise */
  public boolean isSetIsEstimatedTimes() {
    return EncodingUtils.testBit(__isset_bitfield, __ISESTIMATEDTIMES_ISSET_ID);
  }

  /**
   * Unlike the object-field variants, true really marks the field set. EncodingUtils.setBit sets
   * or clears bit 0 of the byte according to value.
   */
  public void setIsEstimatedTimesIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISESTIMATEDTIMES_ISSET_ID, value);
  }

  public void unsetRide() {
    this.ride = null;
  }

  /** Returns true if field ride is set (has been assigned a value) and false otherwise */
  public boolean isSetRide() {
    return this.ride != null;
  }

  public void setRideIsSet(boolean value) {
    if (!value) {
      this.ride = null;
    }
  }

  public void unsetCarpoolType() {
    this.carpoolType = null;
  }

  /** Returns true if field carpoolType is set (has been assigned a value) and false otherwise */
  public boolean isSetCarpoolType() {
    return this.carpoolType != null;
  }

  public void setCarpoolTypeIsSet(boolean value) {
    if (!value) {
      this.carpoolType = null;
    }
  }

  public void unsetDriver() {
    this.driver = null;
  }

  /** Returns true if field driver is set (has been assigned a value) and false otherwise */
  public boolean isSetDriver() {
    return this.driver != null;
  }

  public void setDriverIsSet(boolean value) {
    if (!value) {
      this.driver = null;
    }
  }

  public void unsetAttributes() {
    this.attributes = null;
  }

  /** Returns true if field attributes is set (has been assigned a value) and false otherwise */
  public boolean isSetAttributes() {
    return this.attributes != null;
  }

  public void setAttributesIsSet(boolean value) {
    if (!value) {
      this.attributes = null;
    }
  }

  public void unsetDeepLink() {
    this.deepLink = null;
  }

  /** Returns true if field deepLink is set (has been assigned a value) and false otherwise */
  public boolean isSetDeepLink() {
    return this.deepLink != null;
  }

  public void setDeepLinkIsSet(boolean value) {
    if (!value) {
      this.deepLink = null;
    }
  }

  public void unsetAppInstallDeepLink() {
    this.appInstallDeepLink = null;
  }

  /** Returns true if field appInstallDeepLink is set (has been assigned a value) and false otherwise */
  public boolean isSetAppInstallDeepLink() {
    return this.appInstallDeepLink != null;
  }

  public void setAppInstallDeepLinkIsSet(boolean value) {
    if (!value) {
      this.appInstallDeepLink = null;
    }
  }

  /**
   * The field must be one of this class's _Fields, or the cast throws ClassCastException. A null
   * value unsets the field, and any other value is cast to the field's type and stored as given,
   * without a copy.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case CARPOOL_SOURCE:
      if (value == null) {
        unsetCarpoolSource();
      } else {
        this.carpoolSource = (MVCarPoolSource) value;
      }
      break;

    case TIME:
      if (value == null) {
        unsetTime();
      } else {
        this.time = (MVTime) value;
      }
      break;

    case IS_ESTIMATED_TIMES:
      if (value == null) {
        unsetIsEstimatedTimes();
      } else {
        // The Boolean is unboxed and the presence bit is set with it. A null value instead clears
        // only the bit.
        this.isEstimatedTimes = (Boolean) value;
        setIsEstimatedTimesIsSet(true);
      }
      break;

    case RIDE:
      if (value == null) {
        unsetRide();
      } else {
        this.ride = (MVCarpoolRide) value;
      }
      break;

    case CARPOOL_TYPE:
      if (value == null) {
        unsetCarpoolType();
      } else {
        this.carpoolType = (MVCarpoolType) value;
      }
      break;

    case DRIVER:
      if (value == null) {
        unsetDriver();
      } else {
        this.driver = (MVCarpoolDriver) value;
      }
      break;

    case ATTRIBUTES:
      if (value == null) {
        unsetAttributes();
      } else {
        // The list is stored as given through an unchecked cast, so its elements are not checked
        // to be MVCarpoolRideAttributes at this point.
        this.attributes = (List<MVCarpoolRideAttributes>) value;
      }
      break;

    case DEEP_LINK:
      if (value == null) {
        unsetDeepLink();
      } else {
        this.deepLink = (String) value;
      }
      break;

    case APP_INSTALL_DEEP_LINK:
      if (value == null) {
        unsetAppInstallDeepLink();
      } else {
        this.appInstallDeepLink = (String) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case CARPOOL_SOURCE:
      return carpoolSource;

    case TIME:
      return time;

    case IS_ESTIMATED_TIMES:
      // Boxes the stored boolean even when it is unset, so a caller that needs presence must ask
      // isSet.
      return Boolean.valueOf(isEstimatedTimes);

    case RIDE:
      return ride;

    case CARPOOL_TYPE:
      return carpoolType;

    case DRIVER:
      return driver;

    case ATTRIBUTES:
      return attributes;

    case DEEP_LINK:
      return deepLink;

    case APP_INSTALL_DEEP_LINK:
      return appInstallDeepLink;

    }
    // Every constant returns above; this throw only gives the method the final exit that Java
    // requires after the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Null is rejected here with IllegalArgumentException, before the switch would reach it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case CARPOOL_SOURCE:
      return isSetCarpoolSource();
    case TIME:
      return isSetTime();
    case IS_ESTIMATED_TIMES:
      return isSetIsEstimatedTimes();
    case RIDE:
      return isSetRide();
    case CARPOOL_TYPE:
      return isSetCarpoolType();
    case DRIVER:
      return isSetDriver();
    case ATTRIBUTES:
      return isSetAttributes();
    case DEEP_LINK:
      return isSetDeepLink();
    case APP_INSTALL_DEEP_LINK:
      return isSetAppInstallDeepLink();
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
    if (that instanceof MVCarpoolRideLeg)
      return this.equals((MVCarpoolRideLeg) that);
    return false;
  }

  /**
   * Every field follows one rule: both unset matches, set on one side only is unequal, and set on
   * both compares the values. For isEstimatedTimes this means two legs with the bit unset match
   * whatever booleans they store.
   */
  public boolean equals(MVCarpoolRideLeg that) {
    if (that == null)
      return false;

    boolean this_present_carpoolSource = true && this.isSetCarpoolSource();
    boolean that_present_carpoolSource = true && that.isSetCarpoolSource();
    if (this_present_carpoolSource || that_present_carpoolSource) {
      if (!(this_present_carpoolSource && that_present_carpoolSource))
        return false;
      if (!this.carpoolSource.equals(that.carpoolSource))
        return false;
    }

    boolean this_present_time = true && this.isSetTime();
    boolean that_present_time = true && that.isSetTime();
    if (this_present_time || that_present_time) {
      if (!(this_present_time && that_present_time))
        return false;
      if (!this.time.equals(that.time))
        return false;
    }

    boolean this_present_isEstimatedTimes = true && this.isSetIsEstimatedTimes();
    boolean that_present_isEstimatedTimes = true && that.isSetIsEstimatedTimes();
    if (this_present_isEstimatedTimes || that_present_isEstimatedTimes) {
      if (!(this_present_isEstimatedTimes && that_present_isEstimatedTimes))
        return false;
      if (this.isEstimatedTimes != that.isEstimatedTimes)
        return false;
    }

    boolean this_present_ride = true && this.isSetRide();
    boolean that_present_ride = true && that.isSetRide();
    if (this_present_ride || that_present_ride) {
      if (!(this_present_ride && that_present_ride))
        return false;
      if (!this.ride.equals(that.ride))
        return false;
    }

    boolean this_present_carpoolType = true && this.isSetCarpoolType();
    boolean that_present_carpoolType = true && that.isSetCarpoolType();
    if (this_present_carpoolType || that_present_carpoolType) {
      if (!(this_present_carpoolType && that_present_carpoolType))
        return false;
      if (!this.carpoolType.equals(that.carpoolType))
        return false;
    }

    boolean this_present_driver = true && this.isSetDriver();
    boolean that_present_driver = true && that.isSetDriver();
    if (this_present_driver || that_present_driver) {
      if (!(this_present_driver && that_present_driver))
        return false;
      if (!this.driver.equals(that.driver))
        return false;
    }

    boolean this_present_attributes = true && this.isSetAttributes();
    boolean that_present_attributes = true && that.isSetAttributes();
    if (this_present_attributes || that_present_attributes) {
      if (!(this_present_attributes && that_present_attributes))
        return false;
      // List equality goes element by element in order, so the same attributes in a different
      // order do not match.
      if (!this.attributes.equals(that.attributes))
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

    boolean this_present_appInstallDeepLink = true && this.isSetAppInstallDeepLink();
    boolean that_present_appInstallDeepLink = true && that.isSetAppInstallDeepLink();
    if (this_present_appInstallDeepLink || that_present_appInstallDeepLink) {
      if (!(this_present_appInstallDeepLink && that_present_appInstallDeepLink))
        return false;
      if (!this.appInstallDeepLink.equals(that.appInstallDeepLink))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: a presence flag for every field, then the value only when present. Enums
    // contribute their getValue() number, and isEstimatedTimes is hashed only when its bit is set.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_carpoolSource = true && (isSetCarpoolSource());
    builder.append(present_carpoolSource);
    if (present_carpoolSource)
      builder.append(carpoolSource.getValue());

    boolean present_time = true && (isSetTime());
    builder.append(present_time);
    if (present_time)
      builder.append(time);

    boolean present_isEstimatedTimes = true && (isSetIsEstimatedTimes());
    builder.append(present_isEstimatedTimes);
    if (present_isEstimatedTimes)
      builder.append(isEstimatedTimes);

    boolean present_ride = true && (isSetRide());
    builder.append(present_ride);
    if (present_ride)
      builder.append(ride);

    boolean present_carpoolType = true && (isSetCarpoolType());
    builder.append(present_carpoolType);
    if (present_carpoolType)
      builder.append(carpoolType.getValue());

    boolean present_driver = true && (isSetDriver());
    builder.append(present_driver);
    if (present_driver)
      builder.append(driver);

    boolean present_attributes = true && (isSetAttributes());
    builder.append(present_attributes);
    if (present_attributes)
      builder.append(attributes);

    boolean present_deepLink = true && (isSetDeepLink());
    builder.append(present_deepLink);
    if (present_deepLink)
      builder.append(deepLink);

    boolean present_appInstallDeepLink = true && (isSetAppInstallDeepLink());
    builder.append(present_appInstallDeepLink);
    if (present_appInstallDeepLink)
      builder.append(appInstallDeepLink);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast runs first, so an object of an unrelated type throws ClassCastException. The
    // class-name comparison only matters between this class and a subclass.
    MVCarpoolRideLeg other = (MVCarpoolRideLeg) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, and later fields decide only on ties. If both legs have the
    // same carpoolSource but only other has time set, Boolean.FALSE.compareTo(true) is -1, so this
    // sorts first.
    lastComparison = Boolean.valueOf(isSetCarpoolSource()).compareTo(other.isSetCarpoolSource());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCarpoolSource()) {
      // Set values are compared through the TBaseHelper overload that matches their type: enum,
      // struct, boolean, list or string.
      lastComparison = TBaseHelper.compareTo(this.carpoolSource, other.carpoolSource);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
    lastComparison = Boolean.valueOf(isSetIsEstimatedTimes()).compareTo(other.isSetIsEstimatedTimes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsEstimatedTimes()) {
      // The booleans are compared only when both bits are set, in line with equals.
      lastComparison = TBaseHelper.compareTo(this.isEstimatedTimes, other.isEstimatedTimes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRide()).compareTo(other.isSetRide());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRide()) {
      lastComparison = TBaseHelper.compareTo(this.ride, other.ride);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCarpoolType()).compareTo(other.isSetCarpoolType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCarpoolType()) {
      lastComparison = TBaseHelper.compareTo(this.carpoolType, other.carpoolType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDriver()).compareTo(other.isSetDriver());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDriver()) {
      lastComparison = TBaseHelper.compareTo(this.driver, other.driver);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAttributes()).compareTo(other.isSetAttributes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttributes()) {
      // The lists are compared element by element through TBaseHelper, the first difference
      // decides.
      lastComparison = TBaseHelper.compareTo(this.attributes, other.attributes);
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
    lastComparison = Boolean.valueOf(isSetAppInstallDeepLink()).compareTo(other.isSetAppInstallDeepLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppInstallDeepLink()) {
      lastComparison = TBaseHelper.compareTo(this.appInstallDeepLink, other.appInstallDeepLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the set fields, with ", " between them. For example, a leg with only
    // isEstimatedTimes set to true prints as MVCarpoolRideLeg(isEstimatedTimes:true).
    StringBuilder sb = new StringBuilder("MVCarpoolRideLeg(");
    boolean first = true;

    if (isSetCarpoolSource()) {
      if (!first) sb.append(", ");
      sb.append("carpoolSource:");
      if (this.carpoolSource == null) {
        sb.append("null");
      } else {
        sb.append(this.carpoolSource);
      }
      first = false;
    }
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
    if (isSetIsEstimatedTimes()) {
      if (!first) sb.append(", ");
      sb.append("isEstimatedTimes:");
      // The primitive is appended directly, since it cannot be null.
      sb.append(this.isEstimatedTimes);
      first = false;
    }
    if (isSetRide()) {
      if (!first) sb.append(", ");
      sb.append("ride:");
      if (this.ride == null) {
        sb.append("null");
      } else {
        sb.append(this.ride);
      }
      first = false;
    }
    if (isSetCarpoolType()) {
      if (!first) sb.append(", ");
      sb.append("carpoolType:");
      if (this.carpoolType == null) {
        sb.append("null");
      } else {
        sb.append(this.carpoolType);
      }
      first = false;
    }
    if (isSetDriver()) {
      if (!first) sb.append(", ");
      sb.append("driver:");
      if (this.driver == null) {
        sb.append("null");
      } else {
        sb.append(this.driver);
      }
      first = false;
    }
    if (isSetAttributes()) {
      if (!first) sb.append(", ");
      sb.append("attributes:");
      if (this.attributes == null) {
        sb.append("null");
      } else {
        sb.append(this.attributes);
      }
      first = false;
    }
    if (isSetDeepLink()) {
      if (!first) sb.append(", ");
      sb.append("deepLink:");
      if (this.deepLink == null) {
        sb.append("null");
      } else {
        sb.append(this.deepLink);
      }
      first = false;
    }
    if (isSetAppInstallDeepLink()) {
      if (!first) sb.append(", ");
      sb.append("appInstallDeepLink:");
      if (this.appInstallDeepLink == null) {
        sb.append("null");
      } else {
        sb.append(this.appInstallDeepLink);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required. Only the three nested structs are checked, while enums, the list and the
   * strings are not checked.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (time != null) {
      time.validate();
    }
    if (ride != null) {
      ride.validate();
    }
    if (driver != null) {
      driver.validate();
    }
  }

  /**
   * Java serialization writes the leg with Thrift's compact protocol over the object stream, and a
   * TException surfaces as an IOException. readObject below must stay its mirror.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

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
   * Creates a new standard scheme on every call.
   */
  private static class MVCarpoolRideLegStandardSchemeFactory implements SchemeFactory {
    public MVCarpoolRideLegStandardScheme getScheme() {
      return new MVCarpoolRideLegStandardScheme();
    }
  }

  private static class MVCarpoolRideLegStandardScheme extends StandardScheme<MVCarpoolRideLeg> {

    /**
     * Reads field headers until the STOP marker. A known id is taken only when its wire type
     * matches the expected one; a mismatch or an unknown id is skipped, so input carrying extra
     * fields still loads. Fields missing from the input keep the values struct already held,
     * including the presence bit.
     */
    public void read(TProtocol iprot, MVCarpoolRideLeg struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // CARPOOL_SOURCE
            if (schemeField.type == 8) {
              // The i32 is mapped back to a constant. If findByValue returns null for a number it
              // does not know, the field stays null and so unset, because
              // setCarpoolSourceIsSet(true) does nothing.
              struct.carpoolSource = MVCarPoolSource.findByValue(iprot.readI32());
              struct.setCarpoolSourceIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TIME
            if (schemeField.type == 12) {
              struct.time = new MVTime();
              struct.time.read(iprot);
              struct.setTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // IS_ESTIMATED_TIMES
            if (schemeField.type == 2) {
              struct.isEstimatedTimes = iprot.readBool();
              // The boolean is the only field whose presence depends on this call. Without it the
              // value would be read but still counted as unset, and it would not be written back.
              struct.setIsEstimatedTimesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // RIDE
            if (schemeField.type == 12) {
              struct.ride = new MVCarpoolRide();
              struct.ride.read(iprot);
              struct.setRideIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CARPOOL_TYPE
            if (schemeField.type == 8) {
              struct.carpoolType = MVCarpoolType.findByValue(iprot.readI32());
              struct.setCarpoolTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // DRIVER
            if (schemeField.type == 12) {
              struct.driver = new MVCarpoolDriver();
              struct.driver.read(iprot);
              struct.setDriverIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // ATTRIBUTES
            if (schemeField.type == 15) {
              {
                // The list header gives the count used to presize the list. Each element arrives
                // as an i32 enum value.
                TList _list0 = iprot.readListBegin();
                struct.attributes = new ArrayList<MVCarpoolRideAttributes>(_list0.size);
                MVCarpoolRideAttributes _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  // findByValue maps only 1 to INSTANT and returns null otherwise, and that null
                  // is added as an element; for example, wire values [1, 5] give [INSTANT, null].
                  _elem0 = MVCarpoolRideAttributes.findByValue(iprot.readI32());
                  struct.attributes.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setAttributesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // DEEP_LINK
            if (schemeField.type == 11) {
              struct.deepLink = iprot.readString();
              struct.setDeepLinkIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // APP_INSTALL_DEEP_LINK
            if (schemeField.type == 11) {
              struct.appInstallDeepLink = iprot.readString();
              struct.setAppInstallDeepLinkIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown field ids are skipped by their wire type, so the reader stays aligned on the
            // next field header.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVCarpoolRideLeg struct) throws TException {
      // Validation runs before anything is written, so a nested struct that fails leaves no part
      // of this leg in the output.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.carpoolSource != null) {
        if (struct.isSetCarpoolSource()) {
          oprot.writeFieldBegin(CARPOOL_SOURCE_FIELD_DESC);
          oprot.writeI32(struct.carpoolSource.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.time != null) {
        if (struct.isSetTime()) {
          oprot.writeFieldBegin(TIME_FIELD_DESC);
          struct.time.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // Presence comes only from the bit here, so a leg with the flag unset writes no field 3 even
      // if the stored boolean is true.
      if (struct.isSetIsEstimatedTimes()) {
        oprot.writeFieldBegin(IS_ESTIMATED_TIMES_FIELD_DESC);
        oprot.writeBool(struct.isEstimatedTimes);
        oprot.writeFieldEnd();
      }
      if (struct.ride != null) {
        if (struct.isSetRide()) {
          oprot.writeFieldBegin(RIDE_FIELD_DESC);
          struct.ride.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.carpoolType != null) {
        if (struct.isSetCarpoolType()) {
          oprot.writeFieldBegin(CARPOOL_TYPE_FIELD_DESC);
          oprot.writeI32(struct.carpoolType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.driver != null) {
        if (struct.isSetDriver()) {
          oprot.writeFieldBegin(DRIVER_FIELD_DESC);
          struct.driver.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.attributes != null) {
        if (struct.isSetAttributes()) {
          oprot.writeFieldBegin(ATTRIBUTES_FIELD_DESC);
          {
            // Elements are written under list element type 8 (i32), each constant as its
            // getValue() number.
            oprot.writeListBegin(new TList((byte) 8, struct.attributes.size()));
            for (MVCarpoolRideAttributes _iter0 : struct.attributes) {
              oprot.writeI32(_iter0.getValue());
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.deepLink != null) {
        if (struct.isSetDeepLink()) {
          oprot.writeFieldBegin(DEEP_LINK_FIELD_DESC);
          oprot.writeString(struct.deepLink);
          oprot.writeFieldEnd();
        }
      }
      if (struct.appInstallDeepLink != null) {
        if (struct.isSetAppInstallDeepLink()) {
          oprot.writeFieldBegin(APP_INSTALL_DEEP_LINK_FIELD_DESC);
          oprot.writeString(struct.appInstallDeepLink);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Creates a new tuple scheme on every call.
   */
  private static class MVCarpoolRideLegTupleSchemeFactory implements SchemeFactory {
    public MVCarpoolRideLegTupleScheme getScheme() {
      return new MVCarpoolRideLegTupleScheme();
    }
  }

  /**
   * The tuple layout carries no field ids or types, so the writer and the reader must agree on the
   * same nine fields in the same order.
   */
  private static class MVCarpoolRideLegTupleScheme extends TupleScheme<MVCarpoolRideLeg> {

    @Override
    public void write(TProtocol prot, MVCarpoolRideLeg struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i + 1. For example, a leg with only ride and deepLink
      // set writes bits 3 and 7, then the ride struct and the string.
      BitSet optionals = new BitSet();
      if (struct.isSetCarpoolSource()) {
        optionals.set(0);
      }
      if (struct.isSetTime()) {
        optionals.set(1);
      }
      if (struct.isSetIsEstimatedTimes()) {
        optionals.set(2);
      }
      if (struct.isSetRide()) {
        optionals.set(3);
      }
      if (struct.isSetCarpoolType()) {
        optionals.set(4);
      }
      if (struct.isSetDriver()) {
        optionals.set(5);
      }
      if (struct.isSetAttributes()) {
        optionals.set(6);
      }
      if (struct.isSetDeepLink()) {
        optionals.set(7);
      }
      if (struct.isSetAppInstallDeepLink()) {
        optionals.set(8);
      }
      // Nine bits, one per field, matching the readBitSet(9) in read.
      oprot.writeBitSet(optionals, 9);
      if (struct.isSetCarpoolSource()) {
        oprot.writeI32(struct.carpoolSource.getValue());
      }
      if (struct.isSetTime()) {
        struct.time.write(oprot);
      }
      if (struct.isSetIsEstimatedTimes()) {
        oprot.writeBool(struct.isEstimatedTimes);
      }
      if (struct.isSetRide()) {
        struct.ride.write(oprot);
      }
      if (struct.isSetCarpoolType()) {
        oprot.writeI32(struct.carpoolType.getValue());
      }
      if (struct.isSetDriver()) {
        struct.driver.write(oprot);
      }
      if (struct.isSetAttributes()) {
        {
          // There is no list header in this layout: the count goes out as a plain i32, followed by
          // one i32 per element.
          oprot.writeI32(struct.attributes.size());
          for (MVCarpoolRideAttributes _iter0 : struct.attributes) {
            oprot.writeI32(_iter0.getValue());
          }
        }
      }
      if (struct.isSetDeepLink()) {
        oprot.writeString(struct.deepLink);
      }
      if (struct.isSetAppInstallDeepLink()) {
        oprot.writeString(struct.appInstallDeepLink);
      }
    }

    @Override
    public void read(TProtocol prot, MVCarpoolRideLeg struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the nine presence bits, then each present value in writer order. Unlike the standard
      // reader, this method does not call validate.
      BitSet incoming = iprot.readBitSet(9);
      if (incoming.get(0)) {
        struct.carpoolSource = MVCarPoolSource.findByValue(iprot.readI32());
        struct.setCarpoolSourceIsSet(true);
      }
      if (incoming.get(1)) {
        struct.time = new MVTime();
        struct.time.read(iprot);
        struct.setTimeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.isEstimatedTimes = iprot.readBool();
        // As in the standard reader, the bit must be set explicitly, or the boolean just read
        // would count as unset.
        struct.setIsEstimatedTimesIsSet(true);
      }
      if (incoming.get(3)) {
        struct.ride = new MVCarpoolRide();
        struct.ride.read(iprot);
        struct.setRideIsSet(true);
      }
      if (incoming.get(4)) {
        struct.carpoolType = MVCarpoolType.findByValue(iprot.readI32());
        struct.setCarpoolTypeIsSet(true);
      }
      if (incoming.get(5)) {
        struct.driver = new MVCarpoolDriver();
        struct.driver.read(iprot);
        struct.setDriverIsSet(true);
      }
      if (incoming.get(6)) {
        {
          // The TList only holds the count read from the plain i32. Its element type 8 is never
          // checked against the input.
          TList _list0 = new TList((byte) 8, iprot.readI32());
          struct.attributes = new ArrayList<MVCarpoolRideAttributes>(_list0.size);
          MVCarpoolRideAttributes _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            // As in the standard reader, any number other than 1 becomes a null element.
            _elem0 = MVCarpoolRideAttributes.findByValue(iprot.readI32());
            struct.attributes.add(_elem0);
          }
        }
        struct.setAttributesIsSet(true);
      }
      if (incoming.get(7)) {
        struct.deepLink = iprot.readString();
        struct.setDeepLinkIsSet(true);
      }
      if (incoming.get(8)) {
        struct.appInstallDeepLink = iprot.readString();
        struct.setAppInstallDeepLinkIsSet(true);
      }
    }
  }
}
