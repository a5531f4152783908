/*
 * Holds one shape as a Thrift struct with two optional fields, an int shapeId and a string
 * encodedShape. Whether shapeId is set is kept as a bit in __isset_bitfield, while encodedShape
 * counts as set when it is non-null. read and write pick a codec from the schemes map by protocol
 * scheme class: the standard one writes tagged fields ended by a stop marker, and the tuple one
 * writes a two-bit presence set and then the set values. equals, hashCode, compareTo and toString
 * consider only set fields, and Java serialization goes through the Thrift compact protocol.
 */
package com.telmezo.cytadex.protocol.gtfs;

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
 * A trip shape as the CDN syncs it: its id and its Google encoded polyline.
 */
public class MVTripShape implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTripShape");
  /**
   * The type bytes are Thrift TType codes (8 for I32, 11 for STRING) and the shorts are wire ids;
   * the standard read switch checks both, so a mismatch causes incoming fields to be skipped.
   */
  public static final TField SHAPE_ID_FIELD_DESC = new TField("shapeId", (byte) 8, (short) 1);
  public static final TField ENCODED_SHAPE_FIELD_DESC = new TField("encodedShape", (byte) 11, (short) 2);

  /**
   * Looked up by the protocol's getScheme() in read and write; a scheme class other than the two
   * registered here yields null and a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTripShapeStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTripShapeTupleSchemeFactory());
  }

  /**
   * Valid only while bit 0 of __isset_bitfield is set; a value of 0 by itself does not mean
   * absent.
   */
  public int shapeId; // optional
  /**
   * Absent when null; any non-null string counts as set and is written.
   */
  public String encodedShape; // optional

  public enum _Fields implements TFieldIdEnum {
    SHAPE_ID((short) 1, "shapeId"),
    ENCODED_SHAPE((short) 2, "encodedShape");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for unknown ids, e.g. 3; findByThriftIdOrThrow turns that null into an
     * IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // SHAPE_ID
          return SHAPE_ID;
        case 2: // ENCODED_SHAPE
          return ENCODED_SHAPE;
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

  // isset id assignments
  private static final int __SHAPEID_ISSET_ID = 0;
  /**
   * Only bit 0 (__SHAPEID_ISSET_ID) is used, for the primitive shapeId; encodedShape needs no bit
   * because null marks it as unset.
   */
  private byte __isset_bitfield = 0;
  /**
   * Marks both fields as optional (requirement byte 2) with their value types, and registers the
   * map with FieldMetaData under this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SHAPE_ID, new FieldMetaData("shapeId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.ENCODED_SHAPE, new FieldMetaData("encodedShape", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTripShape.class, metaDataMap);
  }

  public MVTripShape() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTripShape(MVTripShape other) {
    // Copies the bit and the raw id even when the id is unset; the string reference is shared, and
    // the copy stays independent because Java strings are immutable.
    __isset_bitfield = other.__isset_bitfield;
    this.shapeId = other.shapeId;
    if (other.isSetEncodedShape()) {
      this.encodedShape = other.encodedShape;
    }
  }

  public MVTripShape deepCopy() {
    return new MVTripShape(this);
  }

  /**
   * Restores the freshly built state: bit cleared, id zeroed, string null.
   */
  public void clear() {
    setShapeIdIsSet(false);
    this.shapeId = 0;
    this.encodedShape = null;
  }

  /**
   * Clears only the bit; shapeId keeps its old value, and getFieldValue still returns it.
   */
  public void unsetShapeId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SHAPEID_ISSET_ID);
  }

  /** Returns true if field shapeId is set (has been assigned a value) and false otherwise */
  public boolean isSetShapeId() {
    return EncodingUtils.testBit(__isset_bitfield, __SHAPEID_ISSET_ID);
  }

  public void setShapeIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHAPEID_ISSET_ID, value);
  }

  public void unsetEncodedShape() {
    this.encodedShape = null;
  }

  /** Returns true if field encodedShape is set (has been assigned a value) and false otherwise */
  public boolean isSetEncodedShape() {
    return this.encodedShape != null;
  }

  /**
   * Passing true does nothing, since the string becomes set only when a non-null value is
   * assigned.
   */
  public void setEncodedShapeIsSet(boolean value) {
    if (!value) {
      this.encodedShape = null;
    }
  }

  /**
   * A null value unsets the field; otherwise the value is cast, so a value of the wrong type
   * throws ClassCastException, and a null field throws NullPointerException from the switch.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case SHAPE_ID:
      if (value == null) {
        unsetShapeId();
      } else {
        this.shapeId = (Integer) value;
        setShapeIdIsSet(true);
      }
      break;

    case ENCODED_SHAPE:
      if (value == null) {
        unsetEncodedShape();
      } else {
        this.encodedShape = (String) value;
      }
      break;

    }
  }

  /**
   * Returns the id boxed whether or not it is set, e.g. 0 after clear(), so callers check isSet
   * first.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case SHAPE_ID:
      return Integer.valueOf(shapeId);

    case ENCODED_SHAPE:
      return encodedShape;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case SHAPE_ID:
      return isSetShapeId();
    case ENCODED_SHAPE:
      return isSetEncodedShape();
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
    if (that instanceof MVTripShape)
      return this.equals((MVTripShape) that);
    return false;
  }

  /**
   * Presence must match for each field, and values are compared only when both sides are set, so
   * two structs with unset ids but different raw ids are equal.
   */
  public boolean equals(MVTripShape that) {
    if (that == null)
      return false;

    boolean this_present_shapeId = true && this.isSetShapeId();
    boolean that_present_shapeId = true && that.isSetShapeId();
    if (this_present_shapeId || that_present_shapeId) {
      if (!(this_present_shapeId && that_present_shapeId))
        return false;
      if (this.shapeId != that.shapeId)
        return false;
    }

    boolean this_present_encodedShape = true && this.isSetEncodedShape();
    boolean that_present_encodedShape = true && that.isSetEncodedShape();
    if (this_present_encodedShape || that_present_encodedShape) {
      if (!(this_present_encodedShape && that_present_encodedShape))
        return false;
      if (!this.encodedShape.equals(that.encodedShape))
        return false;
    }

    return true;
  }

  /**
   * Adds a presence flag for each field and the value only when it is set, keeping the hash
   * consistent with equals.
   */
  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_shapeId = true && (isSetShapeId());
    builder.append(present_shapeId);
    if (present_shapeId)
      builder.append(shapeId);

    boolean present_encodedShape = true && (isSetEncodedShape());
    builder.append(present_encodedShape);
    if (present_encodedShape)
      builder.append(encodedShape);

    return builder.hash;
  }

  /**
   * Unset fields sort before set ones, and set values are compared through TBaseHelper, shapeId
   * first and then encodedShape. A non-MVTripShape argument throws ClassCastException at the cast,
   * and a subclass instance is ordered by class name.
   */
  @Override
  public int compareTo(Object o) {
    MVTripShape other = (MVTripShape) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetShapeId()).compareTo(other.isSetShapeId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShapeId()) {
      lastComparison = TBaseHelper.compareTo(this.shapeId, other.shapeId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEncodedShape()).compareTo(other.isSetEncodedShape());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEncodedShape()) {
      lastComparison = TBaseHelper.compareTo(this.encodedShape, other.encodedShape);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Reading does not clear the struct first, so fields missing from the input keep this object's
   * current values.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only set fields; e.g. shapeId 3 alone gives "MVTripShape(shapeId:3)".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVTripShape(");
    boolean first = true;

    if (isSetShapeId()) {
      if (!first) sb.append(", ");
      sb.append("shapeId:");
      sb.append(this.shapeId);
      first = false;
    }
    if (isSetEncodedShape()) {
      if (!first) sb.append(", ");
      sb.append("encodedShape:");
      if (this.encodedShape == null) {
        sb.append("null");
      } else {
        sb.append(this.encodedShape);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because no field is required, so it never throws; the standard codec calls it before
   * writing and after reading.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Serializes through the Thrift compact protocol on the object stream and wraps any TException
   * in an IOException; readObject reads the same form back.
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

  private static class MVTripShapeStandardSchemeFactory implements SchemeFactory {
    public MVTripShapeStandardScheme getScheme() {
      return new MVTripShapeStandardScheme();
    }
  }

  private static class MVTripShapeStandardScheme extends StandardScheme<MVTripShape> {

    public void read(TProtocol iprot, MVTripShape struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Fields may come in any order, and a repeated id overwrites the earlier value; a matching
      // id with the wrong type tag is skipped, leaving that field unset.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // SHAPE_ID
            if (schemeField.type == 8) {
              struct.shapeId = iprot.readI32();
              struct.setShapeIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ENCODED_SHAPE
            if (schemeField.type == 11) {
              struct.encodedShape = iprot.readString();
              struct.setEncodedShapeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped whole, so input with extra fields still reads.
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
     * Writes the set fields in id order, then the stop marker; unset fields are omitted rather
     * than written as defaults.
     */
    public void write(TProtocol oprot, MVTripShape struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetShapeId()) {
        oprot.writeFieldBegin(SHAPE_ID_FIELD_DESC);
        oprot.writeI32(struct.shapeId);
        oprot.writeFieldEnd();
      }
      if (struct.encodedShape != null) {
        if (struct.isSetEncodedShape()) {
          oprot.writeFieldBegin(ENCODED_SHAPE_FIELD_DESC);
          oprot.writeString(struct.encodedShape);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTripShapeTupleSchemeFactory implements SchemeFactory {
    public MVTripShapeTupleScheme getScheme() {
      return new MVTripShapeTupleScheme();
    }
  }

  /**
   * Tuple codec: no ids or type tags are written, only a 2-bit presence set followed by the set
   * values in a fixed order, so both sides must agree on the field list.
   */
  private static class MVTripShapeTupleScheme extends TupleScheme<MVTripShape> {

    @Override
    public void write(TProtocol prot, MVTripShape struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetShapeId()) {
        optionals.set(0);
      }
      if (struct.isSetEncodedShape()) {
        optionals.set(1);
      }
      // Example: shapeId 3 with encodedShape unset sets bit 0 only, then writes the I32 value 3
      // and nothing more.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetShapeId()) {
        oprot.writeI32(struct.shapeId);
      }
      if (struct.isSetEncodedShape()) {
        oprot.writeString(struct.encodedShape);
      }
    }

    /**
     * Mirrors write: reads the two presence bits, then each flagged value in the same order;
     * unflagged fields keep their current values.
     */
    @Override
    public void read(TProtocol prot, MVTripShape struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.shapeId = iprot.readI32();
        struct.setShapeIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.encodedShape = iprot.readString();
        struct.setEncodedShapeIsSet(true);
      }
    }
  }
}
