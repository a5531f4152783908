/*
 * Holds one image record for Thrift transport: an int id, an MVImageType, raw bytes and an
 * MVPointDouble anchor, all optional. Presence of imageId is kept in a bit of __isset_bitfield
 * because an int cannot be null, while the other three count as set when non-null. read and write
 * pick a serializer from the schemes map by the protocol's scheme class. The standard scheme
 * writes tagged fields ended by a stop marker, and the tuple scheme writes a 4-bit presence set
 * followed by the present values in field order. Java serialization goes through the same write
 * and read using the compact protocol, and equals, hashCode, compareTo and toString look only at
 * set fields.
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
import org.apache.thrift.meta_data.EnumMetaData;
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
 * An image the server sends whole: its id, its format, its bytes, and optionally its anchor.
 */
public class MVImage implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * The struct name is written by writeStructBegin in the standard scheme. Each TField below pairs
   * a field name with its Thrift wire type (8 is I32, 11 is binary, 12 is struct) and its id 1 to
   * 4, which must match the ids the read switches test.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVImage");
  public static final TField IMAGE_ID_FIELD_DESC = new TField("imageId", (byte) 8, (short) 1);
  public static final TField IMAGE_TYPE_FIELD_DESC = new TField("imageType", (byte) 8, (short) 2);
  public static final TField IMAGE_DATA_FIELD_DESC = new TField("imageData", (byte) 11, (short) 3);
  public static final TField ANCHOR_FIELD_DESC = new TField("anchor", (byte) 12, (short) 4);

  /**
   * Maps each scheme class to a factory. read and write look up the protocol's getScheme() here,
   * so a protocol reporting a scheme class not registered would get null back and fail with a
   * NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVImageStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVImageTupleSchemeFactory());
  }

  public int imageId; // optional
  public MVImageType imageType; // optional
  public java.nio.ByteBuffer imageData; // optional
  public MVPointDouble anchor; // optional

  /**
   * Ties each Thrift field id to its name. findByThriftId returns null for an unknown id so
   * callers such as fieldForId can pass over fields they do not know, while findByThriftIdOrThrow
   * turns that null into an IllegalArgumentException.
   */
  public enum _Fields implements TFieldIdEnum {
    IMAGE_ID((short) 1, "imageId"),
    IMAGE_TYPE((short) 2, "imageType"),
    IMAGE_DATA((short) 3, "imageData"),
    ANCHOR((short) 4, "anchor");

    /**
     * Filled once in the static block from every constant, so findByName returns null for any name
     * other than the four, and the lookup is case-sensitive.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // IMAGE_ID
          return IMAGE_ID;
        case 2: // IMAGE_TYPE
          return IMAGE_TYPE;
        case 3: // IMAGE_DATA
          return IMAGE_DATA;
        case 4: // ANCHOR
          return ANCHOR;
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
  private static final int __IMAGEID_ISSET_ID = 0;
  /**
   * Only imageId needs a presence bit, since an int cannot be null; bit 0 of this byte records it,
   * and the reference fields use null instead.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Each entry marks its field optional (requirement type 2) and records its wire type; the
    // finished map is registered with FieldMetaData so Thrift tooling can look up MVImage's fields
    // by class.
    tmpMap.put(_Fields.IMAGE_ID, new FieldMetaData("imageId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.IMAGE_TYPE, new FieldMetaData("imageType", (byte) 2, new EnumMetaData((byte) 16, MVImageType.class)));
    tmpMap.put(_Fields.IMAGE_DATA, new FieldMetaData("imageData", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.ANCHOR, new FieldMetaData("anchor", (byte) 2, new StructMetaData((byte) 12, MVPointDouble.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVImage.class, metaDataMap);
  }

  public MVImage() {
  }

  /**
   * Raises imageId's presence bit, but imageType and imageData count as set only if the passed
   * values are non-null; anchor is left unset.
   */
  public MVImage(
    int imageId,
    MVImageType imageType,
    java.nio.ByteBuffer imageData)
  {
    this();
    this.imageId = imageId;
    setImageIdIsSet(true);
    this.imageType = imageType;
    this.imageData = imageData;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVImage(MVImage other) {
    // Copying the bitfield carries over imageId's presence, and imageId is copied even when unset
    // so the copy matches field for field. The enum constant is shared, while the byte buffer and
    // the anchor get new objects rather than the same references.
    __isset_bitfield = other.__isset_bitfield;
    this.imageId = other.imageId;
    if (other.isSetImageType()) {
      this.imageType = other.imageType;
    }
    if (other.isSetImageData()) {
      this.imageData = TBaseHelper.copyBinary(other.imageData);
    }
    if (other.isSetAnchor()) {
      this.anchor = new MVPointDouble(other.anchor);
    }
  }

  public MVImage deepCopy() {
    return new MVImage(this);
  }

  /**
   * Returns the struct to the state of the no-argument constructor: all four fields unset and
   * imageId back to 0.
   */
  public void clear() {
    setImageIdIsSet(false);
    this.imageId = 0;
    this.imageType = null;
    this.imageData = null;
    this.anchor = null;
  }

  /**
   * Clears only the presence bit; imageId keeps its old number, which getFieldValue still returns.
   */
  public void unsetImageId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IMAGEID_ISSET_ID);
  }

  /** Returns true if field imageId is set (has been assigned a value) and false otherwise */
  public boolean isSetImageId() {
    return EncodingUtils.testBit(__isset_bitfield, __IMAGEID_ISSET_ID);
  }

  public void setImageIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IMAGEID_ISSET_ID, value);
  }

  public void unsetImageType() {
    this.imageType = null;
  }

  /** Returns true if field imageType is set (has been assigned a value) and false otherwise */
  public boolean isSetImageType() {
    return this.imageType != null;
  }

  /**
   * Passing true does nothing, because presence of a reference field is just non-nullness; only
   * false has an effect, clearing the field. setImageDataIsSet and setAnchorIsSet follow the same
   * rule.
   */
  public void setImageTypeIsSet(boolean value) {
    if (!value) {
      this.imageType = null;
    }
  }

  public void unsetImageData() {
    this.imageData = null;
  }

  /** The bytes of the image; the field is first trimmed to a buffer that wraps exactly them. */
  public byte[] getImageData() {
    // When the trimmed buffer is the same one held before, the returned array is its backing
    // array, so writing into it can change the bytes this struct holds and later serializes.
    imageData = TBaseHelper.rightSize(imageData);
    return imageData == null ? null : imageData.array();
  }

  /** Returns true if field imageData is set (has been assigned a value) and false otherwise */
  public boolean isSetImageData() {
    return this.imageData != null;
  }

  public void setImageDataIsSet(boolean value) {
    if (!value) {
      this.imageData = null;
    }
  }

  public void unsetAnchor() {
    this.anchor = null;
  }

  /** Returns true if field anchor is set (has been assigned a value) and false otherwise */
  public boolean isSetAnchor() {
    return this.anchor != null;
  }

  public void setAnchorIsSet(boolean value) {
    if (!value) {
      this.anchor = null;
    }
  }

  /**
   * A null value unsets the field; anything else is cast to the field's type, so passing, say, a
   * Long for IMAGE_ID throws ClassCastException. Setting IMAGE_ID also raises its presence bit,
   * which a plain field assignment would not.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case IMAGE_ID:
      if (value == null) {
        unsetImageId();
      } else {
        this.imageId = (Integer) value;
        setImageIdIsSet(true);
      }
      break;

    case IMAGE_TYPE:
      if (value == null) {
        unsetImageType();
      } else {
        this.imageType = (MVImageType) value;
      }
      break;

    case IMAGE_DATA:
      if (value == null) {
        unsetImageData();
      } else {
        this.imageData = (java.nio.ByteBuffer) value;
      }
      break;

    case ANCHOR:
      if (value == null) {
        unsetAnchor();
      } else {
        this.anchor = (MVPointDouble) value;
      }
      break;

    }
  }

  /**
   * The primitive imageId is boxed even when unset, so a caller that must tell 0 from absent has
   * to ask isSet. The final throw is reached only for a _Fields constant with no case here.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case IMAGE_ID:
      return Integer.valueOf(imageId);

    case IMAGE_TYPE:
      return imageType;

    case IMAGE_DATA:
      return imageData;

    case ANCHOR:
      return anchor;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case IMAGE_ID:
      return isSetImageId();
    case IMAGE_TYPE:
      return isSetImageType();
    case IMAGE_DATA:
      return isSetImageData();
    case ANCHOR:
      return isSetAnchor();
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
    if (that instanceof MVImage)
      return this.equals((MVImage) that);
    return false;
  }

  /**
   * A field must be set in both or in neither, and values are compared only when both are set, so
   * two instances with imageId unset are equal even if their leftover numbers differ. imageData
   * uses ByteBuffer.equals, which compares only the remaining bytes, so the buffers' positions
   * matter.
   */
  public boolean equals(MVImage that) {
    if (that == null)
      return false;

    boolean this_present_imageId = true && this.isSetImageId();
    boolean that_present_imageId = true && that.isSetImageId();
    if (this_present_imageId || that_present_imageId) {
      if (!(this_present_imageId && that_present_imageId))
        return false;
      if (this.imageId != that.imageId)
        return false;
    }

    boolean this_present_imageType = true && this.isSetImageType();
    boolean that_present_imageType = true && that.isSetImageType();
    if (this_present_imageType || that_present_imageType) {
      if (!(this_present_imageType && that_present_imageType))
        return false;
      if (!this.imageType.equals(that.imageType))
        return false;
    }

    boolean this_present_imageData = true && this.isSetImageData();
    boolean that_present_imageData = true && that.isSetImageData();
    if (this_present_imageData || that_present_imageData) {
      if (!(this_present_imageData && that_present_imageData))
        return false;
      if (!this.imageData.equals(that.imageData))
        return false;
    }

    boolean this_present_anchor = true && this.isSetAnchor();
    boolean that_present_anchor = true && that.isSetAnchor();
    if (this_present_anchor || that_present_anchor) {
      if (!(this_present_anchor && that_present_anchor))
        return false;
      if (!this.anchor.equals(that.anchor))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals by adding a presence flag for each field and, when set, its value. The enum
    // contributes its numeric value rather than its identity-based hash, so that part does not
    // vary between JVM runs.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_imageId = true && (isSetImageId());
    builder.append(present_imageId);
    if (present_imageId)
      builder.append(imageId);

    boolean present_imageType = true && (isSetImageType());
    builder.append(present_imageType);
    if (present_imageType)
      builder.append(imageType.getValue());

    boolean present_imageData = true && (isSetImageData());
    builder.append(present_imageData);
    if (present_imageData)
      builder.append(imageData);

    boolean present_anchor = true && (isSetAnchor());
    builder.append(present_anchor);
    if (present_anchor)
      builder.append(anchor);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An argument that is not an MVImage throws ClassCastException at this cast; a subclass
    // instance is ordered by class name before any field is looked at.
    MVImage other = (MVImage) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order and the first difference decides. For each, Boolean ordering
    // puts unset before set: an instance without imageId sorts before one with imageId 5, and two
    // with ids 3 and 5 give a negative result.
    lastComparison = Boolean.valueOf(isSetImageId()).compareTo(other.isSetImageId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImageId()) {
      lastComparison = TBaseHelper.compareTo(this.imageId, other.imageId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImageType()).compareTo(other.isSetImageType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImageType()) {
      lastComparison = TBaseHelper.compareTo(this.imageType, other.imageType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImageData()).compareTo(other.isSetImageData());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImageData()) {
      lastComparison = TBaseHelper.compareTo(this.imageData, other.imageData);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAnchor()).compareTo(other.isSetAnchor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAnchor()) {
      lastComparison = TBaseHelper.compareTo(this.anchor, other.anchor);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * The protocol names its scheme class, TupleScheme for a TTupleProtocol and StandardScheme
   * otherwise; the matching factory builds a new scheme object on each call, which then fills this
   * instance.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVImage(");
    boolean first = true;

    if (isSetImageId()) {
      if (!first) sb.append(", ");
      sb.append("imageId:");
      sb.append(this.imageId);
      first = false;
    }
    if (isSetImageType()) {
      if (!first) sb.append(", ");
      sb.append("imageType:");
      if (this.imageType == null) {
        sb.append("null");
      } else {
        sb.append(this.imageType);
      }
      first = false;
    }
    if (isSetImageData()) {
      if (!first) sb.append(", ");
      sb.append("imageData:");
      if (this.imageData == null) {
        sb.append("null");
      } else {
        sb.append(this.imageData);
      }
      first = false;
    }
    if (isSetAnchor()) {
      if (!first) sb.append(", ");
      sb.append("anchor:");
      if (this.anchor == null) {
        sb.append("null");
      } else {
        sb.append(this.anchor);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks, as every field is optional. The standard scheme calls it after reading and
   * before writing, while the tuple scheme never calls it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization is carried by the struct's Thrift compact encoding over the object stream;
   * TException is wrapped because these hooks may throw only IOException.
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

  private static class MVImageStandardSchemeFactory implements SchemeFactory {
    public MVImageStandardScheme getScheme() {
      return new MVImageStandardScheme();
    }
  }

  private static class MVImageStandardScheme extends StandardScheme<MVImage> {

    /**
     * Reads tagged fields until the STOP marker. A field with an unknown id, or with a wire type
     * other than the expected one, is skipped rather than rejected, so input carrying more or
     * retyped fields still loads. Fields absent from the input are not reset, so reading into a
     * used instance keeps their old values.
     */
    public void read(TProtocol iprot, MVImage struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // IMAGE_ID
            if (schemeField.type == 8) {
              struct.imageId = iprot.readI32();
              struct.setImageIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // IMAGE_TYPE
            if (schemeField.type == 8) {
              // If findByValue gives null for a number it does not know, imageType stays null and
              // therefore reads as unset.
              struct.imageType = MVImageType.findByValue(iprot.readI32());
              struct.setImageTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // IMAGE_DATA
            if (schemeField.type == 11) {
              struct.imageData = iprot.readBinary();
              struct.setImageDataIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ANCHOR
            if (schemeField.type == 12) {
              // The nested struct reads itself from the same protocol, consuming its own fields
              // and stop marker before readFieldEnd runs here.
              struct.anchor = new MVPointDouble();
              struct.anchor.read(iprot);
              struct.setAnchorIsSet(true);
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
     * Only set fields are written, each as a header with its id and type followed by the value;
     * the closing STOP marker is what ends the reader's loop.
     */
    public void write(TProtocol oprot, MVImage struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetImageId()) {
        oprot.writeFieldBegin(IMAGE_ID_FIELD_DESC);
        oprot.writeI32(struct.imageId);
        oprot.writeFieldEnd();
      }
      if (struct.imageType != null) {
        if (struct.isSetImageType()) {
          oprot.writeFieldBegin(IMAGE_TYPE_FIELD_DESC);
          oprot.writeI32(struct.imageType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.imageData != null) {
        if (struct.isSetImageData()) {
          oprot.writeFieldBegin(IMAGE_DATA_FIELD_DESC);
          oprot.writeBinary(struct.imageData);
          oprot.writeFieldEnd();
        }
      }
      if (struct.anchor != null) {
        if (struct.isSetAnchor()) {
          oprot.writeFieldBegin(ANCHOR_FIELD_DESC);
          struct.anchor.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVImageTupleSchemeFactory implements SchemeFactory {
    public MVImageTupleScheme getScheme() {
      return new MVImageTupleScheme();
    }
  }

  /**
   * Sends no field ids or types, so writer and reader must agree on the same four fields in the
   * same order; anything unexpected cannot be skipped.
   */
  private static class MVImageTupleScheme extends TupleScheme<MVImage> {

    @Override
    public void write(TProtocol prot, MVImage struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field i+1 as present. With only imageId and imageData set, bits 0 and 2 go out
      // as a 4-bit set, followed by the I32 id and then the binary data, with nothing for
      // imageType or anchor.
      BitSet optionals = new BitSet();
      if (struct.isSetImageId()) {
        optionals.set(0);
      }
      if (struct.isSetImageType()) {
        optionals.set(1);
      }
      if (struct.isSetImageData()) {
        optionals.set(2);
      }
      if (struct.isSetAnchor()) {
        optionals.set(3);
      }
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetImageId()) {
        oprot.writeI32(struct.imageId);
      }
      if (struct.isSetImageType()) {
        oprot.writeI32(struct.imageType.getValue());
      }
      if (struct.isSetImageData()) {
        oprot.writeBinary(struct.imageData);
      }
      if (struct.isSetAnchor()) {
        struct.anchor.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVImage struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read exactly the 4 bits the writer wrote and then the values in the same order, since
      // nothing else marks where a value begins; fields whose bit is clear keep whatever this
      // instance already held.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.imageId = iprot.readI32();
        struct.setImageIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.imageType = MVImageType.findByValue(iprot.readI32());
        struct.setImageTypeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.imageData = iprot.readBinary();
        struct.setImageDataIsSet(true);
      }
      if (incoming.get(3)) {
        struct.anchor = new MVPointDouble();
        struct.anchor.read(iprot);
        struct.setAnchorIsSet(true);
      }
    }
  }
}
