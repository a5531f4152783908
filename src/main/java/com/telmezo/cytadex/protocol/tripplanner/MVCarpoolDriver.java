/*
 * Holds a carpool driver record with six optional fields and moves it to and from Thrift
 * protocols. String and struct fields count as present when non-null. The double rating and long
 * ride count track presence in a bit field, since a primitive cannot be null. Both read and write
 * pick a scheme from a shared static map, using the protocol's scheme class as the key. The
 * standard scheme writes tagged fields and skips ones it does not know; the tuple scheme writes a
 * six-bit presence mask and then only the present values, in field order. Equality, hashing,
 * ordering and toString check presence before values, so an unset field differs from one set to
 * its default.
 */
package com.telmezo.cytadex.protocol.tripplanner;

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
 * The driver of a carpool ride: first name, photo, rating, finished rides, car and work data.
 */
public class MVCarpoolDriver implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme's write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVCarpoolDriver");
  /**
   * Each descriptor pairs a field name with its Thrift wire type and field id: type 11 is string,
   * 4 double, 10 i64 and 12 struct. Ids 1 to 6 must agree with _Fields and with the cases in the
   * standard scheme's read loop.
   */
  public static final TField FIRST_NAME_FIELD_DESC = new TField("firstName", (byte) 11, (short) 1);
  public static final TField PROFILE_PHOTO_URL_FIELD_DESC = new TField("profilePhotoUrl", (byte) 11, (short) 2);
  public static final TField RATING_FIELD_DESC = new TField("rating", (byte) 4, (short) 3);
  public static final TField NUM_FINISHED_RIDES_FIELD_DESC = new TField("numFinishedRides", (byte) 10, (short) 4);
  public static final TField CAR_FIELD_DESC = new TField("car", (byte) 12, (short) 5);
  public static final TField DRIVERS_WORK_DATA_FIELD_DESC = new TField("driversWorkData", (byte) 12, (short) 6);

  /**
   * Keyed by scheme class, because read and write look up schemes.get(protocol.getScheme()) to
   * choose between tagged and tuple encoding.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Each factory builds a new scheme object on every getScheme call; the scheme classes hold no
    // fields of their own.
    schemes.put(StandardScheme.class, new MVCarpoolDriverStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVCarpoolDriverTupleSchemeFactory());
  }

  /**
   * Null means unset; the four reference fields have no separate presence flag.
   */
  public String firstName; // optional
  public String profilePhotoUrl; // optional
  /**
   * Presence of this value lives in bit 0 of __isset_bitfield, so 0.0 alone cannot tell unset from
   * set to zero.
   */
  public double rating; // optional
  public long numFinishedRides; // optional
  public MVCarpoolCar car; // optional
  public MVCarpoolDriverWorkData driversWorkData; // optional

  /**
   * Links each field to its Thrift id and wire name; the generic setFieldValue, getFieldValue and
   * isSet accessors switch on these constants.
   */
  public enum _Fields implements TFieldIdEnum {
    FIRST_NAME((short) 1, "firstName"),
    PROFILE_PHOTO_URL((short) 2, "profilePhotoUrl"),
    RATING((short) 3, "rating"),
    NUM_FINISHED_RIDES((short) 4, "numFinishedRides"),
    CAR((short) 5, "car"),
    DRIVERS_WORK_DATA((short) 6, "driversWorkData");

    /**
     * Filled once from every constant in the static block below, so findByName matches only the
     * exact wire names, such as "firstName".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an unknown id instead of throwing, so fieldForId can pass unknown ids
     * through; for example, 7 gives null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // FIRST_NAME
          return FIRST_NAME;
        case 2: // PROFILE_PHOTO_URL
          return PROFILE_PHOTO_URL;
        case 3: // RATING
          return RATING;
        case 4: // NUM_FINISHED_RIDES
          return NUM_FINISHED_RIDES;
        case 5: // CAR
          return CAR;
        case 6: // DRIVERS_WORK_DATA
          return DRIVERS_WORK_DATA;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id such as 0 raises IllegalArgumentException
     * instead of returning null.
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
  private static final int __RATING_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield: bit 0 flags rating and bit 1 flags numFinishedRides.
   */
  private static final int __NUMFINISHEDRIDES_ISSET_ID = 1;
  /**
   * Both bits clear means neither primitive is set; a value of 2 means only numFinishedRides is
   * set, and 3 means both are.
   */
  private byte __isset_bitfield = 0;
  /**
   * Built once, wrapped as unmodifiable and registered with FieldMetaData, so Thrift's metadata
   * lookups can find this class's field types.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 2 is Thrift's OPTIONAL, matching the optional markers on the fields.
    tmpMap.put(_Fields.FIRST_NAME, new FieldMetaData("firstName", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PROFILE_PHOTO_URL, new FieldMetaData("profilePhotoUrl", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.RATING, new FieldMetaData("rating", (byte) 2, new FieldValueMetaData((byte) 4)));
    tmpMap.put(_Fields.NUM_FINISHED_RIDES, new FieldMetaData("numFinishedRides", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.CAR, new FieldMetaData("car", (byte) 2, new StructMetaData((byte) 12, MVCarpoolCar.class)));
    tmpMap.put(_Fields.DRIVERS_WORK_DATA, new FieldMetaData("driversWorkData", (byte) 2, new StructMetaData((byte) 12, MVCarpoolDriverWorkData.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVCarpoolDriver.class, metaDataMap);
  }

  /**
   * Leaves every field unset: references are null and both presence bits start clear.
   */
  public MVCarpoolDriver() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVCarpoolDriver(MVCarpoolDriver other) {
    // Copying the bit field carries over presence for rating and numFinishedRides, which is why
    // those two values are copied below without a check.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetFirstName()) {
      // Strings are immutable, so sharing the reference is enough for a deep copy.
      this.firstName = other.firstName;
    }
    if (other.isSetProfilePhotoUrl()) {
      this.profilePhotoUrl = other.profilePhotoUrl;
    }
    this.rating = other.rating;
    this.numFinishedRides = other.numFinishedRides;
    if (other.isSetCar()) {
      // Nested structs are copied through their own copy constructors rather than shared with
      // other.
      this.car = new MVCarpoolCar(other.car);
    }
    if (other.isSetDriversWorkData()) {
      this.driversWorkData = new MVCarpoolDriverWorkData(other.driversWorkData);
    }
  }

  public MVCarpoolDriver deepCopy() {
    return new MVCarpoolDriver(this);
  }

  /**
   * Returns to the state the no-argument constructor produces; the primitives are zeroed as well
   * as having their bits cleared.
   */
  public void clear() {
    this.firstName = null;
    this.profilePhotoUrl = null;
    setRatingIsSet(false);
    this.rating = 0.0;
    setNumFinishedRidesIsSet(false);
    this.numFinishedRides = 0;
    this.car = null;
    this.driversWorkData = null;
  }

  public void unsetFirstName() {
    this.firstName = null;
  }

  /** Returns true if field firstName is set (has been assigned a value) and false otherwise */
  public boolean isSetFirstName() {
    return this.firstName != null;
  }

  /**
   * Passing true does nothing, because a string field counts as set only by being non-null; the
   * schemes assign the value before calling this.
   */
  public void setFirstNameIsSet(boolean value) {
    if (!value) {
      this.firstName = null;
    }
  }

  public void unsetProfilePhotoUrl() {
    this.profilePhotoUrl = null;
  }

  /** Returns true if field profilePhotoUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetProfilePhotoUrl() {
    return this.profilePhotoUrl != null;
  }

  public void setProfilePhotoUrlIsSet(boolean value) {
    if (!value) {
      this.profilePhotoUrl = null;
    }
  }

  /**
   * Clears only the flag; the old number stays in rating, but equals, hashCode, compareTo,
   * toString and both writers skip it once the bit is clear.
   */
  public void unsetRating() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RATING_ISSET_ID);
  }

  /** Returns true if field rating is set (has been assigned a value) and false otherwise */
  public boolean isSetRating() {
    return EncodingUtils.testBit(__isset_bitfield, __RATING_ISSET_ID);
  }

  /**
   * setBit changes only bit 0; for example, a bit field of 2 with value true becomes 3.
   */
  public void setRatingIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RATING_ISSET_ID, value);
  }

  public void unsetNumFinishedRides() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NUMFINISHEDRIDES_ISSET_ID);
  }

  /** Returns true if field numFinishedRides is set (has been assigned a value) and false otherwise */
  public boolean isSetNumFinishedRides() {
    return EncodingUtils.testBit(__isset_bitfield, __NUMFINISHEDRIDES_ISSET_ID);
  }

  public void setNumFinishedRidesIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NUMFINISHEDRIDES_ISSET_ID, value);
  }

  public void unsetCar() {
    this.car = null;
  }

  /** Returns true if field car is set (has been assigned a value) and false otherwise */
  public boolean isSetCar() {
    return this.car != null;
  }

  /**
   * As with the string fields, true is a no-op; only a non-null car makes the field present.
   */
  public void setCarIsSet(boolean value) {
    if (!value) {
      this.car = null;
    }
  }

  public void unsetDriversWorkData() {
    this.driversWorkData = null;
  }

  /** Returns true if field driversWorkData is set (has been assigned a value) and false otherwise */
  public boolean isSetDriversWorkData() {
    return this.driversWorkData != null;
  }

  public void setDriversWorkDataIsSet(boolean value) {
    if (!value) {
      this.driversWorkData = null;
    }
  }

  /**
   * Each non-null value is cast to its field's type, so a value of the wrong class raises
   * ClassCastException; null unsets the field.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case FIRST_NAME:
      if (value == null) {
        unsetFirstName();
      } else {
        this.firstName = (String) value;
      }
      break;

    case PROFILE_PHOTO_URL:
      if (value == null) {
        unsetProfilePhotoUrl();
      } else {
        this.profilePhotoUrl = (String) value;
      }
      break;

    case RATING:
      if (value == null) {
        unsetRating();
      } else {
        // The Double is unboxed and the bit set immediately after, so any non-null value,
        // including 0.0, marks the field present.
        this.rating = (Double) value;
        setRatingIsSet(true);
      }
      break;

    case NUM_FINISHED_RIDES:
      if (value == null) {
        unsetNumFinishedRides();
      } else {
        this.numFinishedRides = (Long) value;
        setNumFinishedRidesIsSet(true);
      }
      break;

    case CAR:
      if (value == null) {
        unsetCar();
      } else {
        this.car = (MVCarpoolCar) value;
      }
      break;

    case DRIVERS_WORK_DATA:
      if (value == null) {
        unsetDriversWorkData();
      } else {
        this.driversWorkData = (MVCarpoolDriverWorkData) value;
      }
      break;

    }
  }

  /**
   * Primitives are boxed and returned even when unset, so callers that need presence must ask
   * isSet; unset references come back as null.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case FIRST_NAME:
      return firstName;

    case PROFILE_PHOTO_URL:
      return profilePhotoUrl;

    case RATING:
      return Double.valueOf(rating);

    case NUM_FINISHED_RIDES:
      return Long.valueOf(numFinishedRides);

    case CAR:
      return car;

    case DRIVERS_WORK_DATA:
      return driversWorkData;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Rejected explicitly so a null field gives IllegalArgumentException; otherwise the switch
    // would throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case FIRST_NAME:
      return isSetFirstName();
    case PROFILE_PHOTO_URL:
      return isSetProfilePhotoUrl();
    case RATING:
      return isSetRating();
    case NUM_FINISHED_RIDES:
      return isSetNumFinishedRides();
    case CAR:
      return isSetCar();
    case DRIVERS_WORK_DATA:
      return isSetDriversWorkData();
    }
    throw new IllegalStateException();
  }

  /**
   * Unknown ids yield null rather than an exception.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVCarpoolDriver)
      return this.equals((MVCarpoolDriver) that);
    return false;
  }

  /**
   * Fields are compared in id order and the first mismatch returns false. A field present on only
   * one side is a mismatch; a field absent on both sides is skipped.
   */
  public boolean equals(MVCarpoolDriver that) {
    if (that == null)
      return false;

    // The true && prefix does not change the result.
    boolean this_present_firstName = true && this.isSetFirstName();
    boolean that_present_firstName = true && that.isSetFirstName();
    if (this_present_firstName || that_present_firstName) {
      if (!(this_present_firstName && that_present_firstName))
        return false;
      if (!this.firstName.equals(that.firstName))
        return false;
    }

    boolean this_present_profilePhotoUrl = true && this.isSetProfilePhotoUrl();
    boolean that_present_profilePhotoUrl = true && that.isSetProfilePhotoUrl();
    if (this_present_profilePhotoUrl || that_present_profilePhotoUrl) {
      if (!(this_present_profilePhotoUrl && that_present_profilePhotoUrl))
        return false;
      if (!this.profilePhotoUrl.equals(that.profilePhotoUrl))
        return false;
    }

    boolean this_present_rating = true && this.isSetRating();
    boolean that_present_rating = true && that.isSetRating();
    if (this_present_rating || that_present_rating) {
      if (!(this_present_rating && that_present_rating))
        return false;
      // Doubles are compared with != on primitives, so NaN ratings never match each other and 0.0
      // matches -0.0.
      if (this.rating != that.rating)
        return false;
    }

    boolean this_present_numFinishedRides = true && this.isSetNumFinishedRides();
    boolean that_present_numFinishedRides = true && that.isSetNumFinishedRides();
    if (this_present_numFinishedRides || that_present_numFinishedRides) {
      if (!(this_present_numFinishedRides && that_present_numFinishedRides))
        return false;
      if (this.numFinishedRides != that.numFinishedRides)
        return false;
    }

    boolean this_present_car = true && this.isSetCar();
    boolean that_present_car = true && that.isSetCar();
    if (this_present_car || that_present_car) {
      if (!(this_present_car && that_present_car))
        return false;
      // Nested structs compare through their own equals.
      if (!this.car.equals(that.car))
        return false;
    }

    boolean this_present_driversWorkData = true && this.isSetDriversWorkData();
    boolean that_present_driversWorkData = true && that.isSetDriversWorkData();
    if (this_present_driversWorkData || that_present_driversWorkData) {
      if (!(this_present_driversWorkData && that_present_driversWorkData))
        return false;
      if (!this.driversWorkData.equals(that.driversWorkData))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, only when present, its value, following the same
    // presence rules as equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_firstName = true && (isSetFirstName());
    builder.append(present_firstName);
    if (present_firstName)
      builder.append(firstName);

    boolean present_profilePhotoUrl = true && (isSetProfilePhotoUrl());
    builder.append(present_profilePhotoUrl);
    if (present_profilePhotoUrl)
      builder.append(profilePhotoUrl);

    boolean present_rating = true && (isSetRating());
    builder.append(present_rating);
    if (present_rating)
      builder.append(rating);

    boolean present_numFinishedRides = true && (isSetNumFinishedRides());
    builder.append(present_numFinishedRides);
    if (present_numFinishedRides)
      builder.append(numFinishedRides);

    boolean present_car = true && (isSetCar());
    builder.append(present_car);
    if (present_car)
      builder.append(car);

    boolean present_driversWorkData = true && (isSetDriversWorkData());
    builder.append(present_driversWorkData);
    if (present_driversWorkData)
      builder.append(driversWorkData);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An argument of another type fails this cast with ClassCastException, so the class-name check
    // below only separates subclasses.
    MVCarpoolDriver other = (MVCarpoolDriver) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field, unset sorts before set because Boolean false precedes true. Values are
    // compared only when both sides are set, and the first nonzero result decides; a driver
    // without firstName sorts before one with it, whatever the later fields hold.
    lastComparison = Boolean.valueOf(isSetFirstName()).compareTo(other.isSetFirstName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFirstName()) {
      lastComparison = TBaseHelper.compareTo(this.firstName, other.firstName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProfilePhotoUrl()).compareTo(other.isSetProfilePhotoUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProfilePhotoUrl()) {
      lastComparison = TBaseHelper.compareTo(this.profilePhotoUrl, other.profilePhotoUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRating()).compareTo(other.isSetRating());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRating()) {
      lastComparison = TBaseHelper.compareTo(this.rating, other.rating);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNumFinishedRides()).compareTo(other.isSetNumFinishedRides());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNumFinishedRides()) {
      lastComparison = TBaseHelper.compareTo(this.numFinishedRides, other.numFinishedRides);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCar()).compareTo(other.isSetCar());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCar()) {
      // Nested structs are ordered by their own compareTo.
      lastComparison = TBaseHelper.compareTo(this.car, other.car);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDriversWorkData()).compareTo(other.isSetDriversWorkData());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDriversWorkData()) {
      lastComparison = TBaseHelper.compareTo(this.driversWorkData, other.driversWorkData);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * The protocol decides the encoding: its scheme class selects standard or tuple handling from
   * schemes.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, separated by commas, so an empty driver prints
    // "MVCarpoolDriver()" and one with only rating 4.5 prints "MVCarpoolDriver(rating:4.5)".
    StringBuilder sb = new StringBuilder("MVCarpoolDriver(");
    boolean first = true;

    if (isSetFirstName()) {
      if (!first) sb.append(", ");
      sb.append("firstName:");
      if (this.firstName == null) {
        sb.append("null");
      } else {
        sb.append(this.firstName);
      }
      first = false;
    }
    if (isSetProfilePhotoUrl()) {
      if (!first) sb.append(", ");
      sb.append("profilePhotoUrl:");
      if (this.profilePhotoUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.profilePhotoUrl);
      }
      first = false;
    }
    if (isSetRating()) {
      if (!first) sb.append(", ");
      sb.append("rating:");
      sb.append(this.rating);
      first = false;
    }
    if (isSetNumFinishedRides()) {
      if (!first) sb.append(", ");
      sb.append("numFinishedRides:");
      sb.append(this.numFinishedRides);
      first = false;
    }
    if (isSetCar()) {
      if (!first) sb.append(", ");
      sb.append("car:");
      if (this.car == null) {
        sb.append("null");
      } else {
        sb.append(this.car);
      }
      first = false;
    }
    if (isSetDriversWorkData()) {
      if (!first) sb.append(", ");
      sb.append("driversWorkData:");
      if (this.driversWorkData == null) {
        sb.append("null");
      } else {
        sb.append(this.driversWorkData);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so validation only recurses into the nested structs that are non-null.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (car != null) {
      car.validate();
    }
    if (driversWorkData != null) {
      driversWorkData.validate();
    }
  }

  /**
   * Java serialization is replaced by Thrift's compact encoding over the object stream; TException
   * is wrapped because writeObject may only throw IOException.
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
      // The compact protocol reports the standard scheme, so this goes through the tagged-field
      // read loop.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVCarpoolDriverStandardSchemeFactory implements SchemeFactory {
    public MVCarpoolDriverStandardScheme getScheme() {
      return new MVCarpoolDriverStandardScheme();
    }
  }

  private static class MVCarpoolDriverStandardScheme extends StandardScheme<MVCarpoolDriver> {

    /**
     * Reads fields in whatever order they arrive until the STOP marker. An unknown id, or a known
     * id with the wrong type, is skipped, so streams from other schema versions still parse.
     * Fields missing from the stream keep the values struct already held, since nothing is cleared
     * first.
     */
    public void read(TProtocol iprot, MVCarpoolDriver struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // FIRST_NAME
            // The field is read only if its wire type is 11 (string); a matching id with another
            // type is skipped rather than misread.
            if (schemeField.type == 11) {
              struct.firstName = iprot.readString();
              struct.setFirstNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PROFILE_PHOTO_URL
            if (schemeField.type == 11) {
              struct.profilePhotoUrl = iprot.readString();
              struct.setProfilePhotoUrlIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // RATING
            if (schemeField.type == 4) {
              struct.rating = iprot.readDouble();
              struct.setRatingIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // NUM_FINISHED_RIDES
            if (schemeField.type == 10) {
              struct.numFinishedRides = iprot.readI64();
              struct.setNumFinishedRidesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CAR
            if (schemeField.type == 12) {
              // A fresh nested struct reads itself from the same protocol, consuming its own
              // fields through to its own stop marker.
              struct.car = new MVCarpoolCar();
              struct.car.read(iprot);
              struct.setCarIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // DRIVERS_WORK_DATA
            if (schemeField.type == 12) {
              struct.driversWorkData = new MVCarpoolDriverWorkData();
              struct.driversWorkData.read(iprot);
              struct.setDriversWorkDataIsSet(true);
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

    public void write(TProtocol oprot, MVCarpoolDriver struct) throws TException {
      // Validation runs before any bytes are written, so a failing nested struct aborts the write
      // before this struct emits anything.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Fields go out in id order and only when set; unset optionals are left out entirely, and
      // readers then leave them unset.
      if (struct.firstName != null) {
        if (struct.isSetFirstName()) {
          oprot.writeFieldBegin(FIRST_NAME_FIELD_DESC);
          oprot.writeString(struct.firstName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.profilePhotoUrl != null) {
        if (struct.isSetProfilePhotoUrl()) {
          oprot.writeFieldBegin(PROFILE_PHOTO_URL_FIELD_DESC);
          oprot.writeString(struct.profilePhotoUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetRating()) {
        oprot.writeFieldBegin(RATING_FIELD_DESC);
        oprot.writeDouble(struct.rating);
        oprot.writeFieldEnd();
      }
      if (struct.isSetNumFinishedRides()) {
        oprot.writeFieldBegin(NUM_FINISHED_RIDES_FIELD_DESC);
        oprot.writeI64(struct.numFinishedRides);
        oprot.writeFieldEnd();
      }
      if (struct.car != null) {
        if (struct.isSetCar()) {
          oprot.writeFieldBegin(CAR_FIELD_DESC);
          struct.car.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.driversWorkData != null) {
        if (struct.isSetDriversWorkData()) {
          oprot.writeFieldBegin(DRIVERS_WORK_DATA_FIELD_DESC);
          struct.driversWorkData.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the field list and is what the read loop waits for.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVCarpoolDriverTupleSchemeFactory implements SchemeFactory {
    public MVCarpoolDriverTupleScheme getScheme() {
      return new MVCarpoolDriverTupleScheme();
    }
  }

  /**
   * Tuple encoding carries no field ids or types, so writer and reader must share this exact field
   * order and count. It is more compact than tagged encoding but cannot skip unknown fields.
   */
  private static class MVCarpoolDriverTupleScheme extends TupleScheme<MVCarpoolDriver> {

    @Override
    public void write(TProtocol prot, MVCarpoolDriver struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i is set for the field with id i+1; for example, firstName and rating set give bits 0
      // and 2.
      BitSet optionals = new BitSet();
      if (struct.isSetFirstName()) {
        optionals.set(0);
      }
      if (struct.isSetProfilePhotoUrl()) {
        optionals.set(1);
      }
      if (struct.isSetRating()) {
        optionals.set(2);
      }
      if (struct.isSetNumFinishedRides()) {
        optionals.set(3);
      }
      if (struct.isSetCar()) {
        optionals.set(4);
      }
      if (struct.isSetDriversWorkData()) {
        optionals.set(5);
      }
      // Exactly six bits are written, and the reader reads six.
      oprot.writeBitSet(optionals, 6);
      // Values follow in the same order as the bits, with nothing written for absent fields.
      if (struct.isSetFirstName()) {
        oprot.writeString(struct.firstName);
      }
      if (struct.isSetProfilePhotoUrl()) {
        oprot.writeString(struct.profilePhotoUrl);
      }
      if (struct.isSetRating()) {
        oprot.writeDouble(struct.rating);
      }
      if (struct.isSetNumFinishedRides()) {
        oprot.writeI64(struct.numFinishedRides);
      }
      if (struct.isSetCar()) {
        struct.car.write(oprot);
      }
      if (struct.isSetDriversWorkData()) {
        struct.driversWorkData.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVCarpoolDriver struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The reader takes the same six bits and then the values in the same fixed order; any
      // difference from the writer would misalign every value after it.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.firstName = iprot.readString();
        struct.setFirstNameIsSet(true);
      }
      if (incoming.get(1)) {
        struct.profilePhotoUrl = iprot.readString();
        struct.setProfilePhotoUrlIsSet(true);
      }
      if (incoming.get(2)) {
        struct.rating = iprot.readDouble();
        struct.setRatingIsSet(true);
      }
      if (incoming.get(3)) {
        struct.numFinishedRides = iprot.readI64();
        struct.setNumFinishedRidesIsSet(true);
      }
      if (incoming.get(4)) {
        // The nested struct reads itself through its own read, which picks its scheme from the
        // same tuple protocol.
        struct.car = new MVCarpoolCar();
        struct.car.read(iprot);
        struct.setCarIsSet(true);
      }
      if (incoming.get(5)) {
        struct.driversWorkData = new MVCarpoolDriverWorkData();
        struct.driversWorkData.read(iprot);
        struct.setDriversWorkDataIsSet(true);
      }
    }
  }
}
