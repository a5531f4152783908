/*
 * Holds one optional pair of 32-bit integers, index and image, and moves it through Apache Thrift
 * protocols and Java serialization. Because both values are primitives, their presence is tracked
 * in a one-byte bitfield rather than by null. equals, hashCode, compareTo, toString and both wire
 * schemes consult those bits, not the stored numbers. read and write pick a scheme object from the
 * static schemes map by the protocol's scheme class. The standard scheme writes tagged fields
 * ended by a stop marker, while the tuple scheme writes a two-bit presence mask followed by the
 * present values. Neither field is required, so validate accepts any state.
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
 * An image drawn inside a line group's icon, at its index.
 */
public class MVLineGroupInnerImage implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct and field descriptors used by the standard scheme. Type byte 8 is the Thrift I32 type,
   * and the shorts 1 and 2 are the field ids the wire carries. Changing either id breaks decoding
   * of data written with the old one.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVLineGroupInnerImage");
  public static final TField INDEX_FIELD_DESC = new TField("index", (byte) 8, (short) 1);
  public static final TField IMAGE_FIELD_DESC = new TField("image", (byte) 8, (short) 2);

  /**
   * Registry from scheme class to factory. read and write look the protocol's scheme up here, so a
   * protocol whose scheme class is not one of these two keys gets null from the map and fails with
   * a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVLineGroupInnerImageStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVLineGroupInnerImageTupleSchemeFactory());
  }

  /**
   * Meaningful only while its isset bit is on. After unsetIndex the number stays in the field, but
   * equals, hashCode, compareTo, toString and serialization ignore it.
   */
  public int index; // optional
  public int image; // optional

  /**
   * Maps each field to its wire id and name so generic code can address fields by constant. The
   * byName table is filled once, in the static block, from every constant.
   */
  public enum _Fields implements TFieldIdEnum {
    INDEX((short) 1, "index"),
    IMAGE((short) 2, "image");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null rather than throwing for an id this struct does not define, so callers can
     * treat unknown ids as skippable.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // INDEX
          return INDEX;
        case 2: // IMAGE
          return IMAGE;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id such as 3 raises IllegalArgumentException, with a message
     * built by MessageFormatter from the id.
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
  private static final int __INDEX_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield: bit 0 marks index as set and bit 1 marks image. With only
   * image set the byte holds 2; with both set it holds 3.
   */
  private static final int __IMAGE_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Describes both fields as optional (requirement byte 2) 32-bit values. The EnumMap keeps
    // field order, the map is wrapped read-only, and it is registered with FieldMetaData so
    // library code can find the struct's fields by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.INDEX, new FieldMetaData("index", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.IMAGE, new FieldMetaData("image", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVLineGroupInnerImage.class, metaDataMap);
  }

  public MVLineGroupInnerImage() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVLineGroupInnerImage(MVLineGroupInnerImage other) {
    // Copying the bitfield carries over which fields are set, including any stale numbers that sit
    // behind cleared bits.
    __isset_bitfield = other.__isset_bitfield;
    this.index = other.index;
    this.image = other.image;
  }

  public MVLineGroupInnerImage deepCopy() {
    return new MVLineGroupInnerImage(this);
  }

  /**
   * Drops both isset bits and zeroes the values, which gives the same state as a freshly
   * constructed instance.
   */
  public void clear() {
    setIndexIsSet(false);
    this.index = 0;
    setImageIsSet(false);
    this.image = 0;
  }

  public void unsetIndex() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INDEX_ISSET_ID);
  }

  /** Returns true if field index is set (has been assigned a value) and false otherwise */
  public boolean isSetIndex() {
    return EncodingUtils.testBit(__isset_bitfield, __INDEX_ISSET_ID);
  }

  public void setIndexIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INDEX_ISSET_ID, value);
  }

  public void unsetImage() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IMAGE_ISSET_ID);
  }

  /** Returns true if field image is set (has been assigned a value) and false otherwise */
  public boolean isSetImage() {
    return EncodingUtils.testBit(__isset_bitfield, __IMAGE_ISSET_ID);
  }

  public void setImageIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IMAGE_ISSET_ID, value);
  }

  /**
   * A null value unsets the field without touching the stored number. A non-null value must be an
   * Integer or the cast throws ClassCastException; it is then unboxed and its bit is set.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case INDEX:
      if (value == null) {
        unsetIndex();
      } else {
        this.index = (Integer) value;
        setIndexIsSet(true);
      }
      break;

    case IMAGE:
      if (value == null) {
        unsetImage();
      } else {
        this.image = (Integer) value;
        setImageIsSet(true);
      }
      break;

    }
  }

  /**
   * Returns the boxed value whether or not the field is set, so an unset index reads as 0 or as
   * its last number. Callers that care must check isSet first.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case INDEX:
      return Integer.valueOf(index);

    case IMAGE:
      return Integer.valueOf(image);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected up front; otherwise the switch on null would throw a
    // NullPointerException instead.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case INDEX:
      return isSetIndex();
    case IMAGE:
      return isSetImage();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Delegates to the typed overload only for instances of this class; anything else, including
   * null, is unequal.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVLineGroupInnerImage)
      return this.equals((MVLineGroupInnerImage) that);
    return false;
  }

  public boolean equals(MVLineGroupInnerImage that) {
    if (that == null)
      return false;

    // A field counts only when set. If exactly one side has it, the structs differ; if neither has
    // it, the stored numbers are not compared. So an instance holding a stale 5 behind a cleared
    // index equals a fresh instance.
    boolean this_present_index = true && this.isSetIndex();
    boolean that_present_index = true && that.isSetIndex();
    if (this_present_index || that_present_index) {
      if (!(this_present_index && that_present_index))
        return false;
      if (this.index != that.index)
        return false;
    }

    boolean this_present_image = true && this.isSetImage();
    boolean that_present_image = true && that.isSetImage();
    if (this_present_image || that_present_image) {
      if (!(this_present_image && that_present_image))
        return false;
      if (this.image != that.image)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Feeds the builder exactly the data equals compares: each field's presence flag and, only
    // when set, its value, in field-id order.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_index = true && (isSetIndex());
    builder.append(present_index);
    if (present_index)
      builder.append(index);

    boolean present_image = true && (isSetImage());
    builder.append(present_image);
    if (present_image)
      builder.append(image);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast comes first, so a non-struct argument throws ClassCastException. An instance of a
    // different subclass is ordered by class name instead.
    MVLineGroupInnerImage other = (MVLineGroupInnerImage) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, presence before value. Boolean false sorts below true, so
    // an unset index against index 3 returns -1. The image comparison runs only when index ties.
    lastComparison = Boolean.valueOf(isSetIndex()).compareTo(other.isSetIndex());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIndex()) {
      lastComparison = TBaseHelper.compareTo(this.index, other.index);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImage()).compareTo(other.isSetImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImage()) {
      lastComparison = TBaseHelper.compareTo(this.image, other.image);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Dispatches to the standard or tuple scheme registered for the protocol's scheme class; each
   * call gets a new scheme object from the factory.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, separated by commas, so an instance with just image 7 prints
    // MVLineGroupInnerImage(image:7).
    StringBuilder sb = new StringBuilder("MVLineGroupInnerImage(");
    boolean first = true;

    if (isSetIndex()) {
      if (!first) sb.append(", ");
      sb.append("index:");
      sb.append(this.index);
      first = false;
    }
    if (isSetImage()) {
      if (!first) sb.append(", ");
      sb.append("image:");
      sb.append(this.image);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization is routed through Thrift's compact protocol on the object stream, and any
   * TException surfaces as an IOException wrapping it.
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

  private static class MVLineGroupInnerImageStandardSchemeFactory implements SchemeFactory {
    public MVLineGroupInnerImageStandardScheme getScheme() {
      return new MVLineGroupInnerImageStandardScheme();
    }
  }

  private static class MVLineGroupInnerImageStandardScheme extends StandardScheme<MVLineGroupInnerImage> {

    /**
     * Reads field headers until the STOP marker. A known id carrying the I32 type (8) fills its
     * field and sets its bit. A wrong type or an unknown id is consumed with TProtocolUtil.skip,
     * so extra or mistyped fields do not abort decoding. Fields absent from the input keep their
     * current values.
     */
    public void read(TProtocol iprot, MVLineGroupInnerImage struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // INDEX
            if (schemeField.type == 8) {
              struct.index = iprot.readI32();
              struct.setIndexIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // IMAGE
            if (schemeField.type == 8) {
              struct.image = iprot.readI32();
              struct.setImageIsSet(true);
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
     * Only set fields are written, each behind its descriptor's header. The struct is closed with
     * a stop field, which the reader's loop waits for.
     */
    public void write(TProtocol oprot, MVLineGroupInnerImage struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetIndex()) {
        oprot.writeFieldBegin(INDEX_FIELD_DESC);
        oprot.writeI32(struct.index);
        oprot.writeFieldEnd();
      }
      if (struct.isSetImage()) {
        oprot.writeFieldBegin(IMAGE_FIELD_DESC);
        oprot.writeI32(struct.image);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVLineGroupInnerImageTupleSchemeFactory implements SchemeFactory {
    public MVLineGroupInnerImageTupleScheme getScheme() {
      return new MVLineGroupInnerImageTupleScheme();
    }
  }

  /**
   * Carries no field headers, so writer and reader must agree on bit order and value order.
   * Inserting or reordering fields here breaks data written before the change.
   */
  private static class MVLineGroupInnerImageTupleScheme extends TupleScheme<MVLineGroupInnerImage> {

    @Override
    public void write(TProtocol prot, MVLineGroupInnerImage struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 is for index and bit 1 is for image. With only image 7 set, the mask is {1} and the
      // only value written after it is 7.
      BitSet optionals = new BitSet();
      if (struct.isSetIndex()) {
        optionals.set(0);
      }
      if (struct.isSetImage()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetIndex()) {
        oprot.writeI32(struct.index);
      }
      if (struct.isSetImage()) {
        oprot.writeI32(struct.image);
      }
    }

    @Override
    public void read(TProtocol prot, MVLineGroupInnerImage struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the two-bit mask, then the values in the order the writer emitted them. A field
      // whose bit is off keeps its current value and isset state.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.index = iprot.readI32();
        struct.setIndexIsSet(true);
      }
      if (incoming.get(1)) {
        struct.image = iprot.readI32();
        struct.setImageIsSet(true);
      }
    }
  }
}
