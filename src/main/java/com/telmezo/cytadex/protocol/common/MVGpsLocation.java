/*
 * Represents a position reading: a nested coordinate struct plus five optional numeric readings
 * (timestamp, accuracy, bearing, speed, altitude). It moves the reading through Thrift in either
 * the standard or the tuple encoding. Because the five readings are primitives, their presence
 * lives in a shared bit field, one bit each, which the mark, unset and isSet methods maintain; the
 * coordinates count as present when non-null. setFieldValue and both readers set a reading's bit
 * along with its value, but assigning a public field directly does not, so direct writers must
 * call the matching mark method. Writers, equality, hashing and ordering all go by the presence
 * state, not the raw values.
 */
package com.telmezo.cytadex.protocol.common;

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
 * A location fix as the protocol sends it: E6 coordinates, the fix time, and the readings the fix reports (accuracy, bearing, speed, altitude), each marked set only when present.
 */
public class MVGpsLocation implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGpsLocation");
  /**
   * Type codes: 12 is STRUCT, 10 is I64 and 4 is DOUBLE. The standard reader checks each incoming
   * field against these.
   */
  public static final TField LAT_LON_FIELD_DESC = new TField("latLon", (byte) 12, (short) 1);
  public static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", (byte) 10, (short) 2);
  public static final TField ACCURACY_FIELD_DESC = new TField("accuracy", (byte) 4, (short) 3);
  public static final TField BEARING_FIELD_DESC = new TField("bearing", (byte) 4, (short) 4);
  public static final TField SPEED_FIELD_DESC = new TField("speed", (byte) 4, (short) 5);
  public static final TField ALTITUDE_FIELD_DESC = new TField("altitude", (byte) 4, (short) 6);

  /**
   * Scheme lookup used by read and write; only the standard and tuple scheme classes are
   * registered.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVGpsLocationStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVGpsLocationTupleSchemeFactory());
  }

  public MVLatLon latLon; // required
  /**
   * A value stays in its field after it is unset. Only its presence bit says whether it counts.
   */
  public long timestamp; // optional
  public double accuracy; // optional
  public double bearing; // optional
  public double speed; // optional
  public double altitude; // optional

  public enum _Fields implements TFieldIdEnum {
    LAT_LON((short) 1, "latLon"),
    TIMESTAMP((short) 2, "timestamp"),
    ACCURACY((short) 3, "accuracy"),
    BEARING((short) 4, "bearing"),
    SPEED((short) 5, "speed"),
    ALTITUDE((short) 6, "altitude");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // LAT_LON
          return LAT_LON;
        case 2: // TIMESTAMP
          return TIMESTAMP;
        case 3: // ACCURACY
          return ACCURACY;
        case 4: // BEARING
          return BEARING;
        case 5: // SPEED
          return SPEED;
        case 6: // ALTITUDE
          return ALTITUDE;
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
   * Bit positions inside __isset_bitfield; five of the byte's eight bits are used. For example,
   * with timestamp and speed set, bits 0 and 3 are on and the byte holds 9.
   */
  private static final int __TIMESTAMP_ISSET_ID = 0;
  private static final int __ACCURACY_ISSET_ID = 1;
  private static final int __BEARING_ISSET_ID = 2;
  private static final int __SPEED_ISSET_ID = 3;
  private static final int __ALTITUDE_ISSET_ID = 4;
  /**
   * Zero means no reading is present. Deserialization resets it before reading.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // latLon is registered with requirement type 1 (required) and the readings with 2 (optional).
    tmpMap.put(_Fields.LAT_LON, new FieldMetaData("latLon", (byte) 1, new StructMetaData((byte) 12, MVLatLon.class)));
    tmpMap.put(_Fields.TIMESTAMP, new FieldMetaData("timestamp", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.ACCURACY, new FieldMetaData("accuracy", (byte) 2, new FieldValueMetaData((byte) 4)));
    tmpMap.put(_Fields.BEARING, new FieldMetaData("bearing", (byte) 2, new FieldValueMetaData((byte) 4)));
    tmpMap.put(_Fields.SPEED, new FieldMetaData("speed", (byte) 2, new FieldValueMetaData((byte) 4)));
    tmpMap.put(_Fields.ALTITUDE, new FieldMetaData("altitude", (byte) 2, new FieldValueMetaData((byte) 4)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVGpsLocation.class, metaDataMap);
  }

  public MVGpsLocation() {
  }

  /**
   * Sets only the coordinates; every reading starts with its bit clear.
   */
  public MVGpsLocation(MVLatLon latLon) {
    this();
    this.latLon = latLon;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVGpsLocation(MVGpsLocation other) {
    // Copying the whole byte carries over all five presence bits at once. The primitives are then
    // copied regardless of their bits, so the copy's stored values match exactly.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetLatLon()) {
      // The copy gets a new MVLatLon rather than sharing the original's object.
      this.latLon = new MVLatLon(other.latLon);
    }
    this.timestamp = other.timestamp;
    this.accuracy = other.accuracy;
    this.bearing = other.bearing;
    this.speed = other.speed;
    this.altitude = other.altitude;
  }

  public MVGpsLocation deepCopy() {
    return new MVGpsLocation(this);
  }

  /**
   * Clears each bit and zeroes each value, so after clear getFieldValue returns 0 for every
   * reading and null for latLon.
   */
  public void clear() {
    this.latLon = null;
    unsetTimestamp();
    this.timestamp = 0;
    unsetAccuracy();
    this.accuracy = 0;
    unsetBearing();
    this.bearing = 0;
    unsetSpeed();
    this.speed = 0;
    unsetAltitude();
    this.altitude = 0;
  }

  public void unsetLatLon() {
    this.latLon = null;
  }

  /** Returns true if field latLon is set (has been assigned a value) and false otherwise */
  public boolean isSetLatLon() {
    return this.latLon != null;
  }

  public void unsetTimestamp() {
    // Clears only the bit; the timestamp value itself stays in the field.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TIMESTAMP_ISSET_ID);
  }

  /** Returns true if field timestamp is set (has been assigned a value) and false otherwise */
  public boolean isSetTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMESTAMP_ISSET_ID);
  }

  /**
   * Setting the bit without assigning a value makes whatever the field already holds count as
   * present.
   */
  public final void markTimestampSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMESTAMP_ISSET_ID, true);
  }

  public void unsetAccuracy() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACCURACY_ISSET_ID);
  }

  /** Returns true if field accuracy is set (has been assigned a value) and false otherwise */
  public boolean isSetAccuracy() {
    return EncodingUtils.testBit(__isset_bitfield, __ACCURACY_ISSET_ID);
  }

  public final void markAccuracySet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACCURACY_ISSET_ID, true);
  }

  public void unsetBearing() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BEARING_ISSET_ID);
  }

  /** Returns true if field bearing is set (has been assigned a value) and false otherwise */
  public boolean isSetBearing() {
    return EncodingUtils.testBit(__isset_bitfield, __BEARING_ISSET_ID);
  }

  public final void markBearingSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BEARING_ISSET_ID, true);
  }

  public void unsetSpeed() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SPEED_ISSET_ID);
  }

  /** Returns true if field speed is set (has been assigned a value) and false otherwise */
  public boolean isSetSpeed() {
    return EncodingUtils.testBit(__isset_bitfield, __SPEED_ISSET_ID);
  }

  public final void markSpeedSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SPEED_ISSET_ID, true);
  }

  public void unsetAltitude() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ALTITUDE_ISSET_ID);
  }

  /** Returns true if field altitude is set (has been assigned a value) and false otherwise */
  public boolean isSetAltitude() {
    return EncodingUtils.testBit(__isset_bitfield, __ALTITUDE_ISSET_ID);
  }

  public final void markAltitudeSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ALTITUDE_ISSET_ID, true);
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    // A null value clears the reading's bit but keeps its old value. A non-null value is unboxed
    // through a cast, so TIMESTAMP needs a Long, and an Integer fails with ClassCastException.
    switch ((_Fields) field) {
    case LAT_LON:
      if (value == null) {
        unsetLatLon();
      } else {
        this.latLon = (MVLatLon) value;
      }
      break;

    case TIMESTAMP:
      if (value == null) {
        unsetTimestamp();
      } else {
        this.timestamp = (Long) value;
        markTimestampSet();
      }
      break;

    case ACCURACY:
      if (value == null) {
        unsetAccuracy();
      } else {
        this.accuracy = (Double) value;
        markAccuracySet();
      }
      break;

    case BEARING:
      if (value == null) {
        unsetBearing();
      } else {
        this.bearing = (Double) value;
        markBearingSet();
      }
      break;

    case SPEED:
      if (value == null) {
        unsetSpeed();
      } else {
        this.speed = (Double) value;
        markSpeedSet();
      }
      break;

    case ALTITUDE:
      if (value == null) {
        unsetAltitude();
      } else {
        this.altitude = (Double) value;
        markAltitudeSet();
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    // Primitives come back boxed whatever their bit says. An unset timestamp returns its stored
    // long, which is 0 on a fresh object, so check isSet first to tell an absent reading from a
    // zero one.
    switch ((_Fields) field) {
    case LAT_LON:
      return latLon;

    case TIMESTAMP:
      return timestamp;

    case ACCURACY:
      return accuracy;

    case BEARING:
      return bearing;

    case SPEED:
      return speed;

    case ALTITUDE:
      return altitude;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected up front; the other accessors would fail at the switch instead.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case LAT_LON:
      return isSetLatLon();
    case TIMESTAMP:
      return isSetTimestamp();
    case ACCURACY:
      return isSetAccuracy();
    case BEARING:
      return isSetBearing();
    case SPEED:
      return isSetSpeed();
    case ALTITUDE:
      return isSetAltitude();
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
    if (that instanceof MVGpsLocation)
      return this.equals((MVGpsLocation) that);
    return false;
  }

  /**
   * Gives the same result as equals(MVGpsLocation).
   */
  public boolean isEqual(MVGpsLocation that) {
    return equals(that);
  }

  public boolean equals(MVGpsLocation that) {
    if (that == null)
      return false;

    // Each field counts only when set on both sides. A field set on exactly one side makes the
    // objects unequal; a field set on neither is skipped even if the stored values differ.
    boolean this_present_latLon = this.isSetLatLon();
    boolean that_present_latLon = that.isSetLatLon();
    if (this_present_latLon || that_present_latLon) {
      if (!(this_present_latLon && that_present_latLon))
        return false;
      if (!this.latLon.equals(that.latLon))
        return false;
    }

    boolean this_present_timestamp = this.isSetTimestamp();
    boolean that_present_timestamp = that.isSetTimestamp();
    if (this_present_timestamp || that_present_timestamp) {
      if (!(this_present_timestamp && that_present_timestamp))
        return false;
      if (this.timestamp != that.timestamp)
        return false;
    }

    boolean this_present_accuracy = this.isSetAccuracy();
    boolean that_present_accuracy = that.isSetAccuracy();
    if (this_present_accuracy || that_present_accuracy) {
      if (!(this_present_accuracy && that_present_accuracy))
        return false;
      // Doubles are compared as primitives with !=, so NaN never matches itself and 0.0 matches
      // -0.0.
      if (this.accuracy != that.accuracy)
        return false;
    }

    boolean this_present_bearing = this.isSetBearing();
    boolean that_present_bearing = that.isSetBearing();
    if (this_present_bearing || that_present_bearing) {
      if (!(this_present_bearing && that_present_bearing))
        return false;
      if (this.bearing != that.bearing)
        return false;
    }

    boolean this_present_speed = this.isSetSpeed();
    boolean that_present_speed = that.isSetSpeed();
    if (this_present_speed || that_present_speed) {
      if (!(this_present_speed && that_present_speed))
        return false;
      if (this.speed != that.speed)
        return false;
    }

    boolean this_present_altitude = this.isSetAltitude();
    boolean that_present_altitude = that.isSetAltitude();
    if (this_present_altitude || that_present_altitude) {
      if (!(this_present_altitude && that_present_altitude))
        return false;
      if (this.altitude != that.altitude)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the presence flags and the present values in the same field order as equals, so the
    // stale value of an unset reading never changes the hash.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_latLon = isSetLatLon();
    builder.append(present_latLon);
    if (present_latLon)
      builder.append(latLon);

    boolean present_timestamp = isSetTimestamp();
    builder.append(present_timestamp);
    if (present_timestamp)
      builder.append(timestamp);

    boolean present_accuracy = isSetAccuracy();
    builder.append(present_accuracy);
    if (present_accuracy)
      builder.append(accuracy);

    boolean present_bearing = isSetBearing();
    builder.append(present_bearing);
    if (present_bearing)
      builder.append(bearing);

    boolean present_speed = isSetSpeed();
    builder.append(present_speed);
    if (present_speed)
      builder.append(speed);

    boolean present_altitude = isSetAltitude();
    builder.append(present_altitude);
    if (present_altitude)
      builder.append(altitude);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An argument of another type fails here with ClassCastException. A null argument fails on the
    // class check with NullPointerException, before any field is compared.
    MVGpsLocation other = (MVGpsLocation) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. For each one, a missing value sorts first, so a location
    // without a timestamp orders before one with a timestamp even if its later readings are
    // larger. Values are compared only when both sides have them.
    lastComparison = Boolean.valueOf(isSetLatLon()).compareTo(other.isSetLatLon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLatLon()) {
      lastComparison = TBaseHelper.compareTo(this.latLon, other.latLon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTimestamp()).compareTo(other.isSetTimestamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimestamp()) {
      lastComparison = TBaseHelper.compareTo(this.timestamp, other.timestamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAccuracy()).compareTo(other.isSetAccuracy());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAccuracy()) {
      lastComparison = TBaseHelper.compareTo(this.accuracy, other.accuracy);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBearing()).compareTo(other.isSetBearing());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBearing()) {
      lastComparison = TBaseHelper.compareTo(this.bearing, other.bearing);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSpeed()).compareTo(other.isSetSpeed());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSpeed()) {
      lastComparison = TBaseHelper.compareTo(this.speed, other.speed);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAltitude()).compareTo(other.isSetAltitude());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAltitude()) {
      lastComparison = TBaseHelper.compareTo(this.altitude, other.altitude);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The struct is filled in place, and the readers only ever set bits. When reusing an instance,
    // call clear first, or readings absent from the new input stay marked present with their old
    // values.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // The scheme is chosen by the protocol's reported scheme class, and a new scheme object serves
    // each call.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVGpsLocation(");
    boolean first = true;

    if (!first) sb.append(", ");
    // latLon is always printed, shown as null when missing, while each reading appears only when
    // its bit is set.
    sb.append("latLon:");
    if (this.latLon == null) {
      sb.append("null");
    } else {
      sb.append(this.latLon);
    }
    first = false;
    if (isSetTimestamp()) {
      if (!first) sb.append(", ");
      sb.append("timestamp:");
      sb.append(this.timestamp);
      first = false;
    }
    if (isSetAccuracy()) {
      if (!first) sb.append(", ");
      sb.append("accuracy:");
      sb.append(this.accuracy);
      first = false;
    }
    if (isSetBearing()) {
      if (!first) sb.append(", ");
      sb.append("bearing:");
      sb.append(this.bearing);
      first = false;
    }
    if (isSetSpeed()) {
      if (!first) sb.append(", ");
      sb.append("speed:");
      sb.append(this.speed);
      first = false;
    }
    if (isSetAltitude()) {
      if (!first) sb.append(", ");
      sb.append("altitude:");
      sb.append(this.altitude);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (latLon != null) {
      // Only the nested coordinates are checked, through MVLatLon.validate, and only when present.
      latLon.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization goes through the compact protocol instead of default field
      // serialization. readObject decodes the same bytes.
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

  private static class MVGpsLocationStandardSchemeFactory implements SchemeFactory {
    public MVGpsLocationStandardScheme getScheme() {
      return new MVGpsLocationStandardScheme();
    }
  }

  private static class MVGpsLocationStandardScheme extends StandardScheme<MVGpsLocation> {

    public void read(TProtocol iprot, MVGpsLocation struct) throws TException {
      TField schemeField;
      // Loops over field headers until STOP. Each known id is accepted only with its expected type
      // code and skipped otherwise, as are unknown ids, which keeps the stream aligned.
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // LAT_LON
            if (schemeField.type == 12) {
              // A fresh MVLatLon is built and filled from the nested struct, replacing any
              // coordinates held before.
              struct.latLon = new MVLatLon();
              struct.latLon.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TIMESTAMP
            if (schemeField.type == 10) {
              struct.timestamp = iprot.readI64();
              // Each accepted reading stores its value and then sets its bit, so the two never
              // disagree after a read.
              struct.markTimestampSet();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ACCURACY
            if (schemeField.type == 4) {
              struct.accuracy = iprot.readDouble();
              struct.markAccuracySet();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // BEARING
            if (schemeField.type == 4) {
              struct.bearing = iprot.readDouble();
              struct.markBearingSet();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SPEED
            if (schemeField.type == 4) {
              struct.speed = iprot.readDouble();
              struct.markSpeedSet();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // ALTITUDE
            if (schemeField.type == 4) {
              struct.altitude = iprot.readDouble();
              struct.markAltitudeSet();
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

    public void write(TProtocol oprot, MVGpsLocation struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // latLon is written when non-null. Each reading is written only when its bit is set, so an
      // unset reading is left out even if its stored value is nonzero.
      if (struct.latLon != null) {
        oprot.writeFieldBegin(LAT_LON_FIELD_DESC);
        struct.latLon.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTimestamp()) {
        oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
        oprot.writeI64(struct.timestamp);
        oprot.writeFieldEnd();
      }
      if (struct.isSetAccuracy()) {
        oprot.writeFieldBegin(ACCURACY_FIELD_DESC);
        oprot.writeDouble(struct.accuracy);
        oprot.writeFieldEnd();
      }
      if (struct.isSetBearing()) {
        oprot.writeFieldBegin(BEARING_FIELD_DESC);
        oprot.writeDouble(struct.bearing);
        oprot.writeFieldEnd();
      }
      if (struct.isSetSpeed()) {
        oprot.writeFieldBegin(SPEED_FIELD_DESC);
        oprot.writeDouble(struct.speed);
        oprot.writeFieldEnd();
      }
      if (struct.isSetAltitude()) {
        oprot.writeFieldBegin(ALTITUDE_FIELD_DESC);
        oprot.writeDouble(struct.altitude);
        oprot.writeFieldEnd();
      }
      // STOP ends the field list so that the reader's loop terminates.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVGpsLocationTupleSchemeFactory implements SchemeFactory {
    public MVGpsLocationTupleScheme getScheme() {
      return new MVGpsLocationTupleScheme();
    }
  }

  private static class MVGpsLocationTupleScheme extends TupleScheme<MVGpsLocation> {

    @Override
    public void write(TProtocol prot, MVGpsLocation struct) throws TException {
      // The tuple form carries no ids or types: a six-bit mask in field order, then only the
      // announced values in that same order. For example, with latLon and speed present, bits 0
      // and 4 are on, and the output is the mask, the nested coordinates, then one double.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetLatLon()) {
        optionals.set(0);
      }
      if (struct.isSetTimestamp()) {
        optionals.set(1);
      }
      if (struct.isSetAccuracy()) {
        optionals.set(2);
      }
      if (struct.isSetBearing()) {
        optionals.set(3);
      }
      if (struct.isSetSpeed()) {
        optionals.set(4);
      }
      if (struct.isSetAltitude()) {
        optionals.set(5);
      }
      oprot.writeBitSet(optionals, 6);
      if (struct.isSetLatLon()) {
        // The nested coordinates are written on the same protocol object, and the tuple reader
        // reads them back from that position.
        struct.latLon.write(oprot);
      }
      if (struct.isSetTimestamp()) {
        oprot.writeI64(struct.timestamp);
      }
      if (struct.isSetAccuracy()) {
        oprot.writeDouble(struct.accuracy);
      }
      if (struct.isSetBearing()) {
        oprot.writeDouble(struct.bearing);
      }
      if (struct.isSetSpeed()) {
        oprot.writeDouble(struct.speed);
      }
      if (struct.isSetAltitude()) {
        oprot.writeDouble(struct.altitude);
      }
    }

    @Override
    public void read(TProtocol prot, MVGpsLocation struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the six-bit mask, then exactly the announced values in the writer's order. Every
      // reading read here gets its bit set.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.latLon = new MVLatLon();
        struct.latLon.read(iprot);
      }
      if (incoming.get(1)) {
        struct.timestamp = iprot.readI64();
        struct.markTimestampSet();
      }
      if (incoming.get(2)) {
        struct.accuracy = iprot.readDouble();
        struct.markAccuracySet();
      }
      if (incoming.get(3)) {
        struct.bearing = iprot.readDouble();
        struct.markBearingSet();
      }
      if (incoming.get(4)) {
        struct.speed = iprot.readDouble();
        struct.markSpeedSet();
      }
      if (incoming.get(5)) {
        struct.altitude = iprot.readDouble();
        struct.markAltitudeSet();
      }
    }
  }
}
