/*
 * Holds a latitude and a longitude as two required 32-bit integers and moves them through Thrift.
 * Ints cannot be null, so presence is kept in a one-byte isset bitfield. The constructors,
 * setters, clear and both readers update it, and isSet, compareTo and the tuple writer read it.
 * read and write choose a standard or tuple scheme from the static schemes map. The standard
 * scheme always writes both tagged values, while the tuple scheme sends a two-bit presence mask
 * followed by only the set values. Java serialization goes through the compact protocol.
 */
package com.telmezo.cytadex.protocol.common;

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

public class MVLatLon implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVLatLon");
  /**
   * Both fields use Thrift type code 8 (i32), with ids 1 and 2; the standard writer emits them
   * under these headers.
   */
  public static final TField LATITUDE_FIELD_DESC = new TField("latitude", (byte) 8, (short) 1);
  public static final TField LONGITUDE_FIELD_DESC = new TField("longitude", (byte) 8, (short) 2);

  /**
   * read and write look up the protocol's reported scheme class here and call getScheme() on the
   * factory they find.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVLatLonStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVLatLonTupleSchemeFactory());
  }

  /**
   * Each field keeps its value even when unset; whether it counts as present is tracked separately
   * in __isset_bitfield.
   */
  public int latitude; // required
  public int longitude; // required

  /**
   * Links ids 1 and 2 and the names latitude and longitude to the fields; findByThriftId returns
   * null for any other id.
   */
  public enum _Fields implements TFieldIdEnum {
    LATITUDE((short) 1, "latitude"),
    LONGITUDE((short) 2, "longitude");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // LATITUDE
          return LATITUDE;
        case 2: // LONGITUDE
          return LONGITUDE;
        default:
          return null;
      }
    }

    /**
     * Throws IllegalArgumentException for any id other than 1 or 2.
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
   * Bit positions in __isset_bitfield: bit 0 is latitude and bit 1 is longitude, so a byte of 3
   * means both are set and 0 means neither.
   */
  private static final int __LATITUDE_ISSET_ID = 0;
  private static final int __LONGITUDE_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Requirement code 1 marks both fields required in the metadata, and the map is registered
    // with FieldMetaData for generic lookup by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LATITUDE, new FieldMetaData("latitude", (byte) 1, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.LONGITUDE, new FieldMetaData("longitude", (byte) 1, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVLatLon.class, metaDataMap);
  }

  public MVLatLon() {
  }

  /**
   * Marks both fields set, so new MVLatLon(0, 0) is fully present even though both values are
   * zero.
   */
  public MVLatLon(int latitude, int longitude) {
    this();
    this.latitude = latitude;
    setLatitudeIsSet(true);
    this.longitude = longitude;
    setLongitudeIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVLatLon(MVLatLon other) {
    // Copying the bitfield keeps the source's presence flags, so a field unset in the source stays
    // unset in the copy.
    __isset_bitfield = other.__isset_bitfield;
    this.latitude = other.latitude;
    this.longitude = other.longitude;
  }

  public MVLatLon deepCopy() {
    return new MVLatLon(this);
  }

  /**
   * Zeroes both values and clears both presence bits, leaving the bitfield at 0.
   */
  public void clear() {
    setLatitudeIsSet(false);
    this.latitude = 0;
    setLongitudeIsSet(false);
    this.longitude = 0;
  }

  /**
   * Clears only the presence bit; the stored int keeps its old value and getFieldValue still
   * returns it.
   */
  public void unsetLatitude() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LATITUDE_ISSET_ID);
  }

  /** Returns true if field latitude is set (has been assigned a value) and false otherwise */
  public boolean isSetLatitude() {
    return EncodingUtils.testBit(__isset_bitfield, __LATITUDE_ISSET_ID);
  }

  public void setLatitudeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LATITUDE_ISSET_ID, value);
  }

  public void unsetLongitude() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LONGITUDE_ISSET_ID);
  }

  /** Returns true if field longitude is set (has been assigned a value) and false otherwise */
  public boolean isSetLongitude() {
    return EncodingUtils.testBit(__isset_bitfield, __LONGITUDE_ISSET_ID);
  }

  public void setLongitudeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LONGITUDE_ISSET_ID, value);
  }

  /**
   * A null value clears the presence bit. Any other value must be an Integer and is unboxed, so a
   * Long or a String throws ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case LATITUDE:
      if (value == null) {
        unsetLatitude();
      } else {
        this.latitude = (Integer) value;
        setLatitudeIsSet(true);
      }
      break;

    case LONGITUDE:
      if (value == null) {
        unsetLongitude();
      } else {
        this.longitude = (Integer) value;
        setLongitudeIsSet(true);
      }
      break;

    }
  }

  /**
   * Returns the boxed int whether or not the field is set, so an unset field reads as its stored
   * value, never null.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case LATITUDE:
      return latitude;

    case LONGITUDE:
      return longitude;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Unlike getFieldValue, this reads the presence bits.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case LATITUDE:
      return isSetLatitude();
    case LONGITUDE:
      return isSetLongitude();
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
    if (that instanceof MVLatLon)
      return this.equals((MVLatLon) that);
    return false;
  }

  /**
   * The presence flags here are constant true, so the result depends only on the two int values;
   * the isset bits are not compared.
   */
  public boolean equals(MVLatLon that) {
    if (that == null)
      return false;

    boolean this_present_latitude = true && true;
    boolean that_present_latitude = true && true;
    if (this_present_latitude || that_present_latitude) {
      if (!(this_present_latitude && that_present_latitude))
        return false;
      if (this.latitude != that.latitude)
        return false;
    }

    boolean this_present_longitude = true && true;
    boolean that_present_longitude = true && true;
    if (this_present_longitude || that_present_longitude) {
      if (!(this_present_longitude && that_present_longitude))
        return false;
      if (this.longitude != that.longitude)
        return false;
    }

    return true;
  }

  public boolean isEqualTo(MVLatLon that) {
    return equals(that);
  }

  @Override
  public int hashCode() {
    // For each field in order, appends a presence flag and then the value, and returns the
    // builder's hash field.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_latitude = true && true;
    builder.append(present_latitude);
    if (present_latitude)
      builder.append(latitude);

    boolean present_longitude = true && true;
    builder.append(present_longitude);
    if (present_longitude)
      builder.append(longitude);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Latitude is checked first and then longitude. For each, an unset field sorts before a set
    // one (false before true), and set values compare numerically. For example, (1, 9) sorts
    // before (2, 0) because the latitudes already differ.
    MVLatLon other = (MVLatLon) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetLatitude()).compareTo(other.isSetLatitude());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLatitude()) {
      lastComparison = TBaseHelper.compareTo(this.latitude, other.latitude);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLongitude()).compareTo(other.isSetLongitude());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLongitude()) {
      lastComparison = TBaseHelper.compareTo(this.longitude, other.longitude);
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
    // Prints both values whether or not they are set, for example MVLatLon(latitude:5,
    // longitude:7); an unset field shows its stored value.
    StringBuilder sb = new StringBuilder("MVLatLon(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("latitude:");
    sb.append(this.latitude);
    first = false;
    if (!first) sb.append(", ");
    sb.append("longitude:");
    sb.append(this.longitude);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, so neither reader rejects a message that lacks latitude or longitude; the
   * missing field's presence bit simply stays clear.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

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

  private static class MVLatLonStandardSchemeFactory implements SchemeFactory {
    public MVLatLonStandardScheme getScheme() {
      return new MVLatLonStandardScheme();
    }
  }

  private static class MVLatLonStandardScheme extends StandardScheme<MVLatLon> {

    /**
     * A field with an unknown id or an unexpected type code is skipped, so its presence bit stays
     * as it was.
     */
    public void read(TProtocol iprot, MVLatLon struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // LATITUDE
            if (schemeField.type == 8) {
              struct.latitude = iprot.readI32();
              struct.setLatitudeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LONGITUDE
            if (schemeField.type == 8) {
              struct.longitude = iprot.readI32();
              struct.setLongitudeIsSet(true);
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

    /**
     * Writes both values under their headers whether or not their presence bits are set, so an
     * unset field goes out as its stored value.
     */
    public void write(TProtocol oprot, MVLatLon struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(LATITUDE_FIELD_DESC);
      oprot.writeI32(struct.latitude);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(LONGITUDE_FIELD_DESC);
      oprot.writeI32(struct.longitude);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVLatLonTupleSchemeFactory implements SchemeFactory {
    public MVLatLonTupleScheme getScheme() {
      return new MVLatLonTupleScheme();
    }
  }

  private static class MVLatLonTupleScheme extends TupleScheme<MVLatLon> {

    @Override
    public void write(TProtocol prot, MVLatLon struct) throws TException {
      // Unlike the standard writer, this sends only set fields: a two-bit mask (bit 0 latitude,
      // bit 1 longitude), then the set values in that order. With only latitude set, the mask is
      // {0} followed by one i32.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetLatitude()) {
        optionals.set(0);
      }
      if (struct.isSetLongitude()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetLatitude()) {
        oprot.writeI32(struct.latitude);
      }
      if (struct.isSetLongitude()) {
        oprot.writeI32(struct.longitude);
      }
    }

    @Override
    public void read(TProtocol prot, MVLatLon struct) throws TException {
      // The mask is read first. Flagged values are read and their bits set, while unflagged fields
      // keep whatever value and bit the struct already had.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.latitude = iprot.readI32();
        struct.setLatitudeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.longitude = iprot.readI32();
        struct.setLongitudeIsSet(true);
      }
    }
  }
}
