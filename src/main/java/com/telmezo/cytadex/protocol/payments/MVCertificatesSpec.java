/*
 * Describes a certificate photo as four optional fields, where a field counts as set exactly when
 * it is non-null. Reading and writing pick a scheme from the protocol's scheme class. The standard
 * scheme writes tagged fields ended by a stop marker and skips unknown or mistyped ones. The tuple
 * scheme writes a four-bit presence mask and then the set values in field order. equals, hashCode
 * and compareTo all walk the fields in the same order, and each one treats an unset field as
 * different from any set value. Java serialization is routed through the compact protocol.
 */
package com.telmezo.cytadex.protocol.payments;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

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
 * A certificate photo that a payment profile requires: its key, the title and subtitle shown with it and its image.
 */
public class MVCertificatesSpec implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVCertificatesSpec");
  /**
   * Byte 11 is Thrift's string type and 12 its struct type. The ids 1 to 4 must match the _Fields
   * constants and the cases in the standard reader.
   */
  public static final TField CERTIFICATE_KEY_FIELD_DESC = new TField("certificateKey", (byte) 11, (short) 1);
  public static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short) 2);
  public static final TField SUB_TITLE_FIELD_DESC = new TField("subTitle", (byte) 11, (short) 3);
  public static final TField IMAGE_FIELD_DESC = new TField("image", (byte) 12, (short) 4);

  /**
   * read and write look up the scheme by the class the protocol reports. A protocol whose class
   * has no entry here gets null, and the chained call throws a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVCertificatesSpecStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVCertificatesSpecTupleSchemeFactory());
  }

  /**
   * There is no separate presence flag: null means unset for all four fields.
   */
  public String certificateKey; // optional
  public String title; // optional
  public String subTitle; // optional
  public com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams image; // optional

  public enum _Fields implements TFieldIdEnum {
    CERTIFICATE_KEY((short) 1, "certificateKey"),
    TITLE((short) 2, "title"),
    SUB_TITLE((short) 3, "subTitle"),
    IMAGE((short) 4, "image");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Built once, when the enum class loads, so findByName is a single map lookup.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an unknown id, so a caller can skip that field instead of failing.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // CERTIFICATE_KEY
          return CERTIFICATE_KEY;
        case 2: // TITLE
          return TITLE;
        case 3: // SUB_TITLE
          return SUB_TITLE;
        case 4: // IMAGE
          return IMAGE;
        default:
          return null;
      }
    }

    /**
     * Use this variant where an unknown id is an error. The message is built from the id through
     * MessageFormatter.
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Requirement byte 2 is Thrift's optional marker. The map is wrapped read-only and registered
    // under this class, so Thrift's metadata lookups by class find it.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CERTIFICATE_KEY, new FieldMetaData("certificateKey", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.SUB_TITLE, new FieldMetaData("subTitle", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.IMAGE, new FieldMetaData("image", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVCertificatesSpec.class, metaDataMap);
  }

  public MVCertificatesSpec() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVCertificatesSpec(MVCertificatesSpec other) {
    // Strings are shared because they are immutable. The image is rebuilt through its copy
    // constructor, so the copy never shares the nested struct with other.
    if (other.isSetCertificateKey()) {
      this.certificateKey = other.certificateKey;
    }
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    if (other.isSetSubTitle()) {
      this.subTitle = other.subTitle;
    }
    if (other.isSetImage()) {
      this.image = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams(other.image);
    }
  }

  public MVCertificatesSpec deepCopy() {
    return new MVCertificatesSpec(this);
  }

  /**
   * Setting all four fields to null makes every field unset.
   */
  public void clear() {
    this.certificateKey = null;
    this.title = null;
    this.subTitle = null;
    this.image = null;
  }

  public void unsetCertificateKey() {
    this.certificateKey = null;
  }

  /** Returns true if field certificateKey is set (has been assigned a value) and false otherwise */
  public boolean isSetCertificateKey() {
    return this.certificateKey != null;
  }

  /**
   * Because presence means non-null, passing true changes nothing; only false clears the field.
   * The readers call it with true right after assigning, so it has no effect there.
   */
  public void setCertificateKeyIsSet(boolean value) {
    if (!value) {
      this.certificateKey = null;
    }
  }

  public void unsetTitle() {
    this.title = null;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean isSetTitle() {
    return this.title != null;
  }

  public void setTitleIsSet(boolean value) {
    if (!value) {
      this.title = null;
    }
  }

  public void unsetSubTitle() {
    this.subTitle = null;
  }

  /** Returns true if field subTitle is set (has been assigned a value) and false otherwise */
  public boolean isSetSubTitle() {
    return this.subTitle != null;
  }

  public void setSubTitleIsSet(boolean value) {
    if (!value) {
      this.subTitle = null;
    }
  }

  public void unsetImage() {
    this.image = null;
  }

  /** Returns true if field image is set (has been assigned a value) and false otherwise */
  public boolean isSetImage() {
    return this.image != null;
  }

  public void setImageIsSet(boolean value) {
    if (!value) {
      this.image = null;
    }
  }

  /**
   * A null value unsets the field, and any other value is cast to the field's type, so a value of
   * the wrong type throws ClassCastException. A field that is not one of these _Fields also fails
   * at the cast.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case CERTIFICATE_KEY:
      if (value == null) {
        unsetCertificateKey();
      } else {
        this.certificateKey = (String) value;
      }
      break;

    case TITLE:
      if (value == null) {
        unsetTitle();
      } else {
        this.title = (String) value;
      }
      break;

    case SUB_TITLE:
      if (value == null) {
        unsetSubTitle();
      } else {
        this.subTitle = (String) value;
      }
      break;

    case IMAGE:
      if (value == null) {
        unsetImage();
      } else {
        this.image = (com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams) value;
      }
      break;

    }
  }

  /**
   * Returns the raw field, which is null when unset. Each of the four constants returns inside the
   * switch.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case CERTIFICATE_KEY:
      return certificateKey;

    case TITLE:
      return title;

    case SUB_TITLE:
      return subTitle;

    case IMAGE:
      return image;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here with an IllegalArgumentException before the cast and switch
    // run.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case CERTIFICATE_KEY:
      return isSetCertificateKey();
    case TITLE:
      return isSetTitle();
    case SUB_TITLE:
      return isSetSubTitle();
    case IMAGE:
      return isSetImage();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Dispatches to the typed overload, so both overloads follow the same field rules.
    if (that == null)
      return false;
    if (that instanceof MVCertificatesSpec)
      return this.equals((MVCertificatesSpec) that);
    return false;
  }

  public boolean equals(MVCertificatesSpec that) {
    if (that == null)
      return false;

    // The true && leaves each flag unchanged. Two unset fields count as equal and one set with one
    // unset differ; only when both are set is equals called. For example, null and "" differ,
    // because "" is set.
    boolean this_present_certificateKey = true && this.isSetCertificateKey();
    boolean that_present_certificateKey = true && that.isSetCertificateKey();
    if (this_present_certificateKey || that_present_certificateKey) {
      if (!(this_present_certificateKey && that_present_certificateKey))
        return false;
      if (!this.certificateKey.equals(that.certificateKey))
        return false;
    }

    boolean this_present_title = true && this.isSetTitle();
    boolean that_present_title = true && that.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_subTitle = true && this.isSetSubTitle();
    boolean that_present_subTitle = true && that.isSetSubTitle();
    if (this_present_subTitle || that_present_subTitle) {
      if (!(this_present_subTitle && that_present_subTitle))
        return false;
      if (!this.subTitle.equals(that.subTitle))
        return false;
    }

    boolean this_present_image = true && this.isSetImage();
    boolean that_present_image = true && that.isSetImage();
    if (this_present_image || that_present_image) {
      if (!(this_present_image && that_present_image))
        return false;
      // The images are compared by their own equals.
      if (!this.image.equals(that.image))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each presence flag is appended before its value, so unset and set hash apart in the same way
    // that equals separates them.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_certificateKey = true && (isSetCertificateKey());
    builder.append(present_certificateKey);
    if (present_certificateKey)
      builder.append(certificateKey);

    boolean present_title = true && (isSetTitle());
    builder.append(present_title);
    if (present_title)
      builder.append(title);

    boolean present_subTitle = true && (isSetSubTitle());
    builder.append(present_subTitle);
    if (present_subTitle)
      builder.append(subTitle);

    boolean present_image = true && (isSetImage());
    builder.append(present_image);
    if (present_image)
      builder.append(image);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An argument of another type throws ClassCastException at this cast, and a null argument
    // throws NullPointerException at other.getClass().
    MVCertificatesSpec other = (MVCertificatesSpec) o;
    // After the cast, this branch can only fire when a subclass is involved; such objects are then
    // ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset field sorts first, because false compares below true. For example, no key here but
    // a key on other gives a negative result.
    lastComparison = Boolean.valueOf(isSetCertificateKey()).compareTo(other.isSetCertificateKey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCertificateKey()) {
      // Strings compare lexicographically, and the first field that differs decides the order.
      lastComparison = TBaseHelper.compareTo(this.certificateKey, other.certificateKey);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      lastComparison = TBaseHelper.compareTo(this.title, other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSubTitle()).compareTo(other.isSetSubTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubTitle()) {
      lastComparison = TBaseHelper.compareTo(this.subTitle, other.subTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImage()).compareTo(other.isSetImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImage()) {
      // The image is ordered by its own comparison, and only when both sides have one.
      lastComparison = TBaseHelper.compareTo(this.image, other.image);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The actual decoding is done by the scheme that matches the protocol.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, and first adds the commas. For example, with only title "A"
    // set, the result is MVCertificatesSpec(title:A).
    StringBuilder sb = new StringBuilder("MVCertificatesSpec(");
    boolean first = true;

    if (isSetCertificateKey()) {
      if (!first) sb.append(", ");
      sb.append("certificateKey:");
      if (this.certificateKey == null) {
        sb.append("null");
      } else {
        sb.append(this.certificateKey);
      }
      first = false;
    }
    if (isSetTitle()) {
      if (!first) sb.append(", ");
      sb.append("title:");
      if (this.title == null) {
        sb.append("null");
      } else {
        sb.append(this.title);
      }
      first = false;
    }
    if (isSetSubTitle()) {
      if (!first) sb.append(", ");
      sb.append("subTitle:");
      if (this.subTitle == null) {
        sb.append("null");
      } else {
        sb.append(this.subTitle);
      }
      first = false;
    }
    if (isSetImage()) {
      if (!first) sb.append(", ");
      sb.append("image:");
      if (this.image == null) {
        sb.append("null");
      } else {
        sb.append(this.image);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * All four fields are optional, so nothing here rejects a struct. The standard scheme still
   * calls it after reading and before writing.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * The object stream holds the compact Thrift encoding instead of default field serialization. A
   * TException is wrapped so that callers see an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * This must use the same protocol as writeObject, or the bytes will not parse back.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each call returns a new scheme object.
   */
  private static class MVCertificatesSpecStandardSchemeFactory implements SchemeFactory {
    public MVCertificatesSpecStandardScheme getScheme() {
      return new MVCertificatesSpecStandardScheme();
    }
  }

  private static class MVCertificatesSpecStandardScheme extends StandardScheme<MVCertificatesSpec> {

    /**
     * Fills the given struct field by field. Fields that are absent from the input keep their
     * prior values.
     */
    public void read(TProtocol iprot, MVCertificatesSpec struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        // The stop marker ends the struct, so no field id is read for it.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // CERTIFICATE_KEY
            // A matching id with a type other than string is skipped instead of read, which leaves
            // the field unchanged.
            if (schemeField.type == 11) {
              struct.certificateKey = iprot.readString();
              struct.setCertificateKeyIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TITLE
            if (schemeField.type == 11) {
              struct.title = iprot.readString();
              struct.setTitleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SUB_TITLE
            if (schemeField.type == 11) {
              struct.subTitle = iprot.readString();
              struct.setSubTitleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // IMAGE
            if (schemeField.type == 12) {
              // A new image is created before the nested read, so an image object held earlier is
              // never altered.
              struct.image = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
              struct.image.read(iprot);
              struct.setImageIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped, so input carrying extra fields still reads; only ids 1 to 4
          // are kept.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field, whether read or skipped, is closed before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVCertificatesSpec struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The null check and isSet are the same test. An unset field is left out of the output, so a
      // reader leaves it null.
      if (struct.certificateKey != null) {
        if (struct.isSetCertificateKey()) {
          oprot.writeFieldBegin(CERTIFICATE_KEY_FIELD_DESC);
          oprot.writeString(struct.certificateKey);
          oprot.writeFieldEnd();
        }
      }
      if (struct.title != null) {
        if (struct.isSetTitle()) {
          oprot.writeFieldBegin(TITLE_FIELD_DESC);
          oprot.writeString(struct.title);
          oprot.writeFieldEnd();
        }
      }
      if (struct.subTitle != null) {
        if (struct.isSetSubTitle()) {
          oprot.writeFieldBegin(SUB_TITLE_FIELD_DESC);
          oprot.writeString(struct.subTitle);
          oprot.writeFieldEnd();
        }
      }
      if (struct.image != null) {
        if (struct.isSetImage()) {
          oprot.writeFieldBegin(IMAGE_FIELD_DESC);
          struct.image.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker goes after the last field, because the reader loops until it sees one.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVCertificatesSpecTupleSchemeFactory implements SchemeFactory {
    public MVCertificatesSpecTupleScheme getScheme() {
      return new MVCertificatesSpecTupleScheme();
    }
  }

  private static class MVCertificatesSpecTupleScheme extends TupleScheme<MVCertificatesSpec> {

    @Override
    public void write(TProtocol prot, MVCertificatesSpec struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0 to 3 stand for the key, title, subtitle and image in that order, and the reader
      // tests the same bits in the same order.
      BitSet optionals = new BitSet();
      if (struct.isSetCertificateKey()) {
        optionals.set(0);
      }
      if (struct.isSetTitle()) {
        optionals.set(1);
      }
      if (struct.isSetSubTitle()) {
        optionals.set(2);
      }
      if (struct.isSetImage()) {
        optionals.set(3);
      }
      // The width 4 must match readBitSet(4) in the reader; adding a field means changing both.
      oprot.writeBitSet(optionals, 4);
      // Values follow the mask without headers, so they must come in bit order. For example, with
      // only the title and image set, the bits are {1,3}, followed by one string and then the
      // image struct.
      if (struct.isSetCertificateKey()) {
        oprot.writeString(struct.certificateKey);
      }
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetSubTitle()) {
        oprot.writeString(struct.subTitle);
      }
      if (struct.isSetImage()) {
        struct.image.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVCertificatesSpec struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // This scheme carries no field ids or types, so it cannot skip unknown fields; writer and
      // reader must agree on the four fields.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.certificateKey = iprot.readString();
        struct.setCertificateKeyIsSet(true);
      }
      if (incoming.get(1)) {
        struct.title = iprot.readString();
        struct.setTitleIsSet(true);
      }
      if (incoming.get(2)) {
        struct.subTitle = iprot.readString();
        struct.setSubTitleIsSet(true);
      }
      if (incoming.get(3)) {
        // A new image receives the nested struct, just as in the standard reader.
        struct.image = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
        struct.image.read(iprot);
        struct.setImageIsSet(true);
      }
    }
  }
}
