/*
 * Holds one shape segment record with four optional fields, and converts it to and from Thrift
 * protocols. The fields are an int segment id, two int stop ids and a string shape. The three ints
 * record presence in a one-byte bitfield, while the string counts as present when it is non-null.
 * Every accessor, equals, hashCode, compareTo, toString and both wire schemes go by that presence
 * rather than by the raw values. read and write look up a scheme factory in the static schemes map
 * by the protocol's scheme class, so the tagged standard format and the compact tuple format share
 * one struct, and Java serialization is routed through the compact protocol.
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
 * A line shape segment as the CDN syncs it: its id, the stops it runs from and to, and its Google encoded polyline.
 */
public class MVLineShapeSegment implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Name that the standard scheme passes to writeStructBegin.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVLineShapeSegment");
  /**
   * Each descriptor pairs a field name with its Thrift wire type code and field id: 8 is a 32-bit
   * int and 11 is a string. These ids and types must agree with the cases checked in the standard
   * scheme's read switch, or values would be skipped on input.
   */
  public static final TField SHAPE_SEGMENT_ID_FIELD_DESC = new TField("shapeSegmentId", (byte) 8, (short) 1);
  public static final TField FROM_STOP_ID_FIELD_DESC = new TField("fromStopId", (byte) 8, (short) 2);
  public static final TField TO_STOP_ID_FIELD_DESC = new TField("toStopId", (byte) 8, (short) 3);
  public static final TField ENCODED_SHAPE_FIELD_DESC = new TField("encodedShape", (byte) 11, (short) 4);

  /**
   * Keyed by the scheme class a protocol reports from getScheme(), and read and write fetch a new
   * scheme from here on each call. For a protocol whose scheme class is neither key, the map
   * returns null and the call fails with a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVLineShapeSegmentStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVLineShapeSegmentTupleSchemeFactory());
  }

  /**
   * These fields are public and writable directly. Assigning one of the ints this way leaves its
   * isset bit untouched, so isSet, equals and both serializers still treat it as absent until the
   * matching setXIsSet(true) is called.
   */
  public int shapeSegmentId; // optional
  public int fromStopId; // optional
  public int toStopId; // optional
  public String encodedShape; // optional

  /**
   * Gives each field its wire id and name, for the generic access in setFieldValue, getFieldValue,
   * isSet and fieldForId.
   */
  public enum _Fields implements TFieldIdEnum {
    SHAPE_SEGMENT_ID((short) 1, "shapeSegmentId"),
    FROM_STOP_ID((short) 2, "fromStopId"),
    TO_STOP_ID((short) 3, "toStopId"),
    ENCODED_SHAPE((short) 4, "encodedShape");

    /**
     * Filled once from every constant by the static block below; lookups need the exact field
     * name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1..4, which lets fieldForId report unknown ids as absent
     * instead of failing.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // SHAPE_SEGMENT_ID
          return SHAPE_SEGMENT_ID;
        case 2: // FROM_STOP_ID
          return FROM_STOP_ID;
        case 3: // TO_STOP_ID
          return TO_STOP_ID;
        case 4: // ENCODED_SHAPE
          return ENCODED_SHAPE;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id raises IllegalArgumentException instead of
     * returning null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Returns null when no field has exactly this name, since matching is a plain HashMap key
     * lookup.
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
  private static final int __SHAPESEGMENTID_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield. Only three of the byte's eight bits are used, because
   * encodedShape tracks presence through null instead. Example: with shapeSegmentId and toStopId
   * set, the byte holds binary 101.
   */
  private static final int __FROMSTOPID_ISSET_ID = 1;
  private static final int __TOSTOPID_ISSET_ID = 2;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The byte 2 in each entry is Thrift's code for an optional field, and the inner code is the
    // value type. The map is made unmodifiable, then registered under this class so that Thrift's
    // metadata lookup can find it by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SHAPE_SEGMENT_ID, new FieldMetaData("shapeSegmentId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.FROM_STOP_ID, new FieldMetaData("fromStopId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.TO_STOP_ID, new FieldMetaData("toStopId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.ENCODED_SHAPE, new FieldMetaData("encodedShape", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVLineShapeSegment.class, metaDataMap);
  }

  /**
   * Starts with all four fields absent: the bitfield is 0 and encodedShape is null.
   */
  public MVLineShapeSegment() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVLineShapeSegment(MVLineShapeSegment other) {
    // Copying the bitfield carries over presence for the three ints exactly, including an int
    // whose stored value is non-zero but marked unset. The string reference is shared, which still
    // gives an independent copy because Java strings are immutable.
    __isset_bitfield = other.__isset_bitfield;
    this.shapeSegmentId = other.shapeSegmentId;
    this.fromStopId = other.fromStopId;
    this.toStopId = other.toStopId;
    if (other.isSetEncodedShape()) {
      this.encodedShape = other.encodedShape;
    }
  }

  public MVLineShapeSegment deepCopy() {
    return new MVLineShapeSegment(this);
  }

  /**
   * Zeroes each int, clears its bit and nulls the string, so the object then matches a newly
   * constructed one.
   */
  public void clear() {
    setShapeSegmentIdIsSet(false);
    this.shapeSegmentId = 0;
    setFromStopIdIsSet(false);
    this.fromStopId = 0;
    setToStopIdIsSet(false);
    this.toStopId = 0;
    this.encodedShape = null;
  }

  /**
   * Clears only the bit. The stored int keeps its old value, and getFieldValue still returns it
   * even though isSetShapeSegmentId now reports false.
   */
  public void unsetShapeSegmentId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SHAPESEGMENTID_ISSET_ID);
  }

  /** Returns true if field shapeSegmentId is set (has been assigned a value) and false otherwise */
  public boolean isSetShapeSegmentId() {
    return EncodingUtils.testBit(__isset_bitfield, __SHAPESEGMENTID_ISSET_ID);
  }

  public void setShapeSegmentIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHAPESEGMENTID_ISSET_ID, value);
  }

  public void unsetFromStopId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FROMSTOPID_ISSET_ID);
  }

  /** Returns true if field fromStopId is set (has been assigned a value) and false otherwise */
  public boolean isSetFromStopId() {
    return EncodingUtils.testBit(__isset_bitfield, __FROMSTOPID_ISSET_ID);
  }

  public void setFromStopIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FROMSTOPID_ISSET_ID, value);
  }

  public void unsetToStopId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOSTOPID_ISSET_ID);
  }

  /** Returns true if field toStopId is set (has been assigned a value) and false otherwise */
  public boolean isSetToStopId() {
    return EncodingUtils.testBit(__isset_bitfield, __TOSTOPID_ISSET_ID);
  }

  public void setToStopIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOSTOPID_ISSET_ID, value);
  }

  public void unsetEncodedShape() {
    this.encodedShape = null;
  }

  /** Returns true if field encodedShape is set (has been assigned a value) and false otherwise */
  public boolean isSetEncodedShape() {
    return this.encodedShape != null;
  }

  /**
   * Passing true has no effect, because the string only becomes present by assigning it a non-null
   * value.
   */
  public void setEncodedShapeIsSet(boolean value) {
    if (!value) {
      this.encodedShape = null;
    }
  }

  /**
   * A null value unsets the field. Otherwise the value must be an Integer for the int fields or a
   * String for encodedShape, or the cast throws ClassCastException. An argument that is not one of
   * this class's _Fields fails the first cast the same way.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case SHAPE_SEGMENT_ID:
      if (value == null) {
        unsetShapeSegmentId();
      } else {
        this.shapeSegmentId = (Integer) value;
        setShapeSegmentIdIsSet(true);
      }
      break;

    case FROM_STOP_ID:
      if (value == null) {
        unsetFromStopId();
      } else {
        this.fromStopId = (Integer) value;
        setFromStopIdIsSet(true);
      }
      break;

    case TO_STOP_ID:
      if (value == null) {
        unsetToStopId();
      } else {
        this.toStopId = (Integer) value;
        setToStopIdIsSet(true);
      }
      break;

    case ENCODED_SHAPE:
      if (value == null) {
        unsetEncodedShape();
      } else {
        // No isset call is needed, because a non-null string is itself the presence marker.
        this.encodedShape = (String) value;
      }
      break;

    }
  }

  /**
   * Returns the stored value whether or not the field is set, so an unset int comes back as 0 or
   * as its last value. Callers must check isSet to tell absence from a real zero.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case SHAPE_SEGMENT_ID:
      return Integer.valueOf(shapeSegmentId);

    case FROM_STOP_ID:
      return Integer.valueOf(fromStopId);

    case TO_STOP_ID:
      return Integer.valueOf(toStopId);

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
    case SHAPE_SEGMENT_ID:
      return isSetShapeSegmentId();
    case FROM_STOP_ID:
      return isSetFromStopId();
    case TO_STOP_ID:
      return isSetToStopId();
    case ENCODED_SHAPE:
      return isSetEncodedShape();
    }
    throw new IllegalStateException();
  }

  /**
   * Returns null for any id outside 1..4, as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVLineShapeSegment)
      return this.equals((MVLineShapeSegment) that);
    return false;
  }

  /**
   * Compares fields in id order. Both absent counts as equal, one present and one absent returns
   * false, and values are compared only when both are present. So two objects with shapeSegmentId
   * unset are equal even if their stored ints differ, say 7 and 0.
   */
  public boolean equals(MVLineShapeSegment that) {
    if (that == null)
      return false;

    boolean this_present_shapeSegmentId = true && this.isSetShapeSegmentId();
    boolean that_present_shapeSegmentId = true && that.isSetShapeSegmentId();
    if (this_present_shapeSegmentId || that_present_shapeSegmentId) {
      if (!(this_present_shapeSegmentId && that_present_shapeSegmentId))
        return false;
      if (this.shapeSegmentId != that.shapeSegmentId)
        return false;
    }

    boolean this_present_fromStopId = true && this.isSetFromStopId();
    boolean that_present_fromStopId = true && that.isSetFromStopId();
    if (this_present_fromStopId || that_present_fromStopId) {
      if (!(this_present_fromStopId && that_present_fromStopId))
        return false;
      if (this.fromStopId != that.fromStopId)
        return false;
    }

    boolean this_present_toStopId = true && this.isSetToStopId();
    boolean that_present_toStopId = true && that.isSetToStopId();
    if (this_present_toStopId || that_present_toStopId) {
      if (!(this_present_toStopId && that_present_toStopId))
        return false;
      if (this.toStopId != that.toStopId)
        return false;
    }

    boolean this_present_encodedShape = true && this.isSetEncodedShape();
    boolean that_present_encodedShape = true && that.isSetEncodedShape();
    if (this_present_encodedShape || that_present_encodedShape) {
      if (!(this_present_encodedShape && that_present_encodedShape))
        return false;
      // Both strings are non-null here, because presence of this field means a non-null value.
      if (!this.encodedShape.equals(that.encodedShape))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field feeds its presence flag and, only when present, its value into the builder. This
    // mirrors equals: equal objects may hold different values in unset fields, and those values
    // are left out of the hash.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_shapeSegmentId = true && (isSetShapeSegmentId());
    builder.append(present_shapeSegmentId);
    if (present_shapeSegmentId)
      builder.append(shapeSegmentId);

    boolean present_fromStopId = true && (isSetFromStopId());
    builder.append(present_fromStopId);
    if (present_fromStopId)
      builder.append(fromStopId);

    boolean present_toStopId = true && (isSetToStopId());
    builder.append(present_toStopId);
    if (present_toStopId)
      builder.append(toStopId);

    boolean present_encodedShape = true && (isSetEncodedShape());
    builder.append(present_encodedShape);
    if (present_encodedShape)
      builder.append(encodedShape);

    return builder.hash;
  }

  /**
   * Passing an object that is not an MVLineShapeSegment throws ClassCastException, and for
   * different runtime classes the class names decide the order. Otherwise fields are compared in
   * id order. For each field, an unset one sorts before a set one, because Boolean false orders
   * before true, and values break ties only when both are set. Example: shapeSegmentId 3 against 5
   * gives a negative result from the first field alone.
   */
  @Override
  public int compareTo(Object o) {
    MVLineShapeSegment other = (MVLineShapeSegment) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetShapeSegmentId()).compareTo(other.isSetShapeSegmentId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShapeSegmentId()) {
      lastComparison = TBaseHelper.compareTo(this.shapeSegmentId, other.shapeSegmentId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFromStopId()).compareTo(other.isSetFromStopId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFromStopId()) {
      lastComparison = TBaseHelper.compareTo(this.fromStopId, other.fromStopId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetToStopId()).compareTo(other.isSetToStopId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetToStopId()) {
      lastComparison = TBaseHelper.compareTo(this.toStopId, other.toStopId);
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
   * Fields missing from the input keep whatever values and presence they already had, since
   * nothing is cleared before reading.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Writes through the scheme that matches the protocol; only set fields reach the output.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the set fields, separated by commas. Example: with id 5 and toStopId 9 set, the
    // result is "MVLineShapeSegment(shapeSegmentId:5, toStopId:9)".
    StringBuilder sb = new StringBuilder("MVLineShapeSegment(");
    boolean first = true;

    if (isSetShapeSegmentId()) {
      if (!first) sb.append(", ");
      sb.append("shapeSegmentId:");
      sb.append(this.shapeSegmentId);
      first = false;
    }
    if (isSetFromStopId()) {
      if (!first) sb.append(", ");
      sb.append("fromStopId:");
      sb.append(this.fromStopId);
      first = false;
    }
    if (isSetToStopId()) {
      if (!first) sb.append(", ");
      sb.append("toStopId:");
      sb.append(this.toStopId);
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
   * Every field is optional, so there are no required fields to check, and this returns without
   * throwing for any state.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct in Thrift's compact protocol over the object stream, and
   * wraps any TException in an IOException so it fits the serialization signature.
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
      // Reads back the same compact encoding that writeObject produced.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVLineShapeSegmentStandardSchemeFactory implements SchemeFactory {
    public MVLineShapeSegmentStandardScheme getScheme() {
      return new MVLineShapeSegmentStandardScheme();
    }
  }

  /**
   * Tagged format: each field on the wire carries its id and type, so the reader can take fields
   * in any order and skip those it does not know.
   */
  private static class MVLineShapeSegmentStandardScheme extends StandardScheme<MVLineShapeSegment> {

    public void read(TProtocol iprot, MVLineShapeSegment struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Loops field by field until the STOP marker. A known id whose wire type differs from the
      // expected one is skipped, the same as an unknown id, so the reader stays aligned with the
      // stream.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // SHAPE_SEGMENT_ID
            if (schemeField.type == 8) {
              struct.shapeSegmentId = iprot.readI32();
              struct.setShapeSegmentIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // FROM_STOP_ID
            if (schemeField.type == 8) {
              struct.fromStopId = iprot.readI32();
              struct.setFromStopIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TO_STOP_ID
            if (schemeField.type == 8) {
              struct.toStopId = iprot.readI32();
              struct.setToStopIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ENCODED_SHAPE
            if (schemeField.type == 11) {
              struct.encodedShape = iprot.readString();
              struct.setEncodedShapeIsSet(true);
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
     * Emits only set fields, in id order, followed by the field-stop marker that ends the read
     * loop above. Example: with only fromStopId set, a single i32 field with id 2 is written.
     */
    public void write(TProtocol oprot, MVLineShapeSegment struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetShapeSegmentId()) {
        oprot.writeFieldBegin(SHAPE_SEGMENT_ID_FIELD_DESC);
        oprot.writeI32(struct.shapeSegmentId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetFromStopId()) {
        oprot.writeFieldBegin(FROM_STOP_ID_FIELD_DESC);
        oprot.writeI32(struct.fromStopId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetToStopId()) {
        oprot.writeFieldBegin(TO_STOP_ID_FIELD_DESC);
        oprot.writeI32(struct.toStopId);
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

  private static class MVLineShapeSegmentTupleSchemeFactory implements SchemeFactory {
    public MVLineShapeSegmentTupleScheme getScheme() {
      return new MVLineShapeSegmentTupleScheme();
    }
  }

  /**
   * Compact format with no field ids or types on the wire. It writes a leading presence bitset,
   * then the present values in a fixed order, so the writer and the reader must agree on all four
   * fields and their order.
   */
  private static class MVLineShapeSegmentTupleScheme extends TupleScheme<MVLineShapeSegment> {

    @Override
    public void write(TProtocol prot, MVLineShapeSegment struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks the field with id i+1. Example: with the id and the shape set, bits 0 and 3
      // are on; four bits are written, then the id as an i32, then the shape as a string.
      BitSet optionals = new BitSet();
      if (struct.isSetShapeSegmentId()) {
        optionals.set(0);
      }
      if (struct.isSetFromStopId()) {
        optionals.set(1);
      }
      if (struct.isSetToStopId()) {
        optionals.set(2);
      }
      if (struct.isSetEncodedShape()) {
        optionals.set(3);
      }
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetShapeSegmentId()) {
        oprot.writeI32(struct.shapeSegmentId);
      }
      if (struct.isSetFromStopId()) {
        oprot.writeI32(struct.fromStopId);
      }
      if (struct.isSetToStopId()) {
        oprot.writeI32(struct.toStopId);
      }
      if (struct.isSetEncodedShape()) {
        oprot.writeString(struct.encodedShape);
      }
    }

    @Override
    public void read(TProtocol prot, MVLineShapeSegment struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads exactly the four presence bits that write produced, then each flagged value in the
      // same order. Fields whose bit is clear keep their previous values.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.shapeSegmentId = iprot.readI32();
        struct.setShapeSegmentIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.fromStopId = iprot.readI32();
        struct.setFromStopIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.toStopId = iprot.readI32();
        struct.setToStopIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.encodedShape = iprot.readString();
        struct.setEncodedShapeIsSet(true);
      }
    }
  }
}
