/*
 * Holds a piece of text with an optional format and an optional base URL, and moves it through
 * Thrift in either the field-tagged standard encoding or the compact tuple encoding. Each of the
 * three fields counts as set exactly when it is non-null, so there is no separate presence state
 * to keep in step. read and write pick an encoder from the schemes map by the scheme class the
 * protocol reports. The standard encoder tags each field by id and type. The tuple encoder sends a
 * three-bit presence mask followed by the present values in id order. Equality, hashing and
 * ordering weigh presence first and the value second.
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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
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
 * A text body with its format; an HTML body may name the base URL its links resolve against.
 */
public class MVFormattedText implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name written at the start of each standard-encoded message.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVFormattedText");
  /**
   * Each descriptor pairs a name with its Thrift type code and field id: 8 is I32, so the format
   * travels as its integer value, and 11 is STRING. The standard reader matches incoming fields by
   * these same ids and type codes.
   */
  public static final TField FORMAT_FIELD_DESC = new TField("format", (byte) 8, (short) 1);
  public static final TField DATA_FIELD_DESC = new TField("data", (byte) 11, (short) 2);
  public static final TField BASE_URL_FIELD_DESC = new TField("baseUrl", (byte) 11, (short) 3);

  /**
   * Maps the scheme class a protocol reports to the factory for this struct. read and write
   * consult it on every call, and only the standard and tuple scheme classes registered below are
   * handled.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVFormattedTextStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVFormattedTextTupleSchemeFactory());
  }

  /**
   * A null value means the field is unset. The isSet methods, equals, hashCode, compareTo,
   * toString and both writers all test for null, so assigning null directly has the same effect as
   * the unset methods.
   */
  public MVTextFormat format; // optional
  public String data; // optional
  public String baseUrl; // optional

  /**
   * Ties each field to its Thrift id and wire name, so generic code can address fields through
   * this enum instead of by name or reflection.
   */
  public enum _Fields implements TFieldIdEnum {
    FORMAT((short) 1, "format"),
    DATA((short) 2, "data"),
    BASE_URL((short) 3, "baseUrl");

    /**
     * Filled once in the static block from every constant, keyed by wire name such as "baseUrl".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Maps a wire id to its constant. An id this struct does not know, such as 4, yields null
     * rather than an error.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // FORMAT
          return FORMAT;
        case 2: // DATA
          return DATA;
        case 3: // BASE_URL
          return BASE_URL;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id raises IllegalArgumentException with the id in its message.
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
   * Per-field metadata, registered globally with FieldMetaData for this class. Requirement type 2
   * marks each field optional, and the format entry records enum type 16 along with its enum
   * class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.FORMAT, new FieldMetaData("format", (byte) 2, new EnumMetaData((byte) 16, MVTextFormat.class)));
    tmpMap.put(_Fields.DATA, new FieldMetaData("data", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.BASE_URL, new FieldMetaData("baseUrl", (byte) 2, new FieldValueMetaData((byte) 11)));
    // Wrapped read-only before it is published, so callers cannot alter the registered metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVFormattedText.class, metaDataMap);
  }

  public MVFormattedText() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVFormattedText(MVFormattedText other) {
    // Copies each set field by reference, and unset fields stay null in the copy. Sharing the
    // String values is enough because Java strings cannot change.
    if (other.isSetFormat()) {
      this.format = other.format;
    }
    if (other.isSetData()) {
      this.data = other.data;
    }
    if (other.isSetBaseUrl()) {
      this.baseUrl = other.baseUrl;
    }
  }

  public MVFormattedText deepCopy() {
    return new MVFormattedText(this);
  }

  /**
   * Returns the object to the state of a new instance, with all three fields unset.
   */
  public void clear() {
    this.format = null;
    this.data = null;
    this.baseUrl = null;
  }

  public void unsetFormat() {
    this.format = null;
  }

  /** Returns true if field format is set (has been assigned a value) and false otherwise */
  public boolean isSetFormat() {
    return this.format != null;
  }

  /**
   * Only false has an effect, and it unsets the field. true leaves the field untouched, because a
   * field counts as set only when it holds a non-null value, so the caller must assign that value
   * itself.
   */
  public void setFormatIsSet(boolean value) {
    if (!value) {
      this.format = null;
    }
  }

  public void unsetData() {
    this.data = null;
  }

  /** Returns true if field data is set (has been assigned a value) and false otherwise */
  public boolean isSetData() {
    return this.data != null;
  }

  public void setDataIsSet(boolean value) {
    if (!value) {
      this.data = null;
    }
  }

  public void unsetBaseUrl() {
    this.baseUrl = null;
  }

  /** Returns true if field baseUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetBaseUrl() {
    return this.baseUrl != null;
  }

  public void setBaseUrlIsSet(boolean value) {
    if (!value) {
      this.baseUrl = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // A null value unsets the field. Otherwise the value is cast to the field's type, so a value
    // of the wrong type fails with ClassCastException; an id enum from another struct fails the
    // same way on the cast of field.
    switch ((_Fields) field) {
    case FORMAT:
      if (value == null) {
        unsetFormat();
      } else {
        this.format = (MVTextFormat) value;
      }
      break;

    case DATA:
      if (value == null) {
        unsetData();
      } else {
        this.data = (String) value;
      }
      break;

    case BASE_URL:
      if (value == null) {
        unsetBaseUrl();
      } else {
        this.baseUrl = (String) value;
      }
      break;

    }
  }

  /**
   * Returns the raw field, so an unset field comes back as null.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case FORMAT:
      return format;

    case DATA:
      return data;

    case BASE_URL:
      return baseUrl;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected explicitly here. getFieldValue and setFieldValue would instead fail
    // on their switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case FORMAT:
      return isSetFormat();
    case DATA:
      return isSetData();
    case BASE_URL:
      return isSetBaseUrl();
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
    if (that instanceof MVFormattedText)
      return this.equals((MVFormattedText) that);
    return false;
  }

  public boolean equals(MVFormattedText that) {
    if (that == null)
      return false;

    // For each field: equal when unset on both sides, unequal when set on only one, and otherwise
    // decided by the values' equals. For example, two texts with the same data, one with a baseUrl
    // and one without, are not equal.
    boolean this_present_format = true && this.isSetFormat();
    boolean that_present_format = true && that.isSetFormat();
    if (this_present_format || that_present_format) {
      if (!(this_present_format && that_present_format))
        return false;
      if (!this.format.equals(that.format))
        return false;
    }

    boolean this_present_data = true && this.isSetData();
    boolean that_present_data = true && that.isSetData();
    if (this_present_data || that_present_data) {
      if (!(this_present_data && that_present_data))
        return false;
      if (!this.data.equals(that.data))
        return false;
    }

    boolean this_present_baseUrl = true && this.isSetBaseUrl();
    boolean that_present_baseUrl = true && that.isSetBaseUrl();
    if (this_present_baseUrl || that_present_baseUrl) {
      if (!(this_present_baseUrl && that_present_baseUrl))
        return false;
      if (!this.baseUrl.equals(that.baseUrl))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Appends each field's presence flag and, when present, its value, in the same order and under
    // the same presence rule as equals. Equal objects therefore produce the same hash.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_format = true && (isSetFormat());
    builder.append(present_format);
    // Hashes the format's integer value rather than the object, so the hash follows the value sent
    // on the wire.
    if (present_format)
      builder.append(format.getValue());

    boolean present_data = true && (isSetData());
    builder.append(present_data);
    if (present_data)
      builder.append(data);

    boolean present_baseUrl = true && (isSetBaseUrl());
    builder.append(present_baseUrl);
    if (present_baseUrl)
      builder.append(baseUrl);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVFormattedText other = (MVFormattedText) o;
    // The cast above has already thrown for any argument that is not an MVFormattedText, so this
    // branch only separates subclasses by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field, presence decides first. Boolean false sorts before true, so an object
    // without a format orders before one with a format, whatever the other fields hold. Values are
    // compared only when both objects have the field, and the first difference decides.
    lastComparison = Boolean.valueOf(isSetFormat()).compareTo(other.isSetFormat());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFormat()) {
      lastComparison = TBaseHelper.compareTo(this.format, other.format);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetData()).compareTo(other.isSetData());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetData()) {
      lastComparison = TBaseHelper.compareTo(this.data, other.data);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBaseUrl()).compareTo(other.isSetBaseUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBaseUrl()) {
      lastComparison = TBaseHelper.compareTo(this.baseUrl, other.baseUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Creates a fresh scheme object for each call and fills this struct in place. Fields absent
    // from the input keep whatever this object already held.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVFormattedText(");
    boolean first = true;

    // Only set fields appear, separated by commas, so an object with nothing set prints as
    // MVFormattedText().
    if (isSetFormat()) {
      if (!first) sb.append(", ");
      sb.append("format:");
      if (this.format == null) {
        sb.append("null");
      } else {
        sb.append(this.format);
      }
      first = false;
    }
    if (isSetData()) {
      if (!first) sb.append(", ");
      sb.append("data:");
      if (this.data == null) {
        sb.append("null");
      } else {
        sb.append(this.data);
      }
      first = false;
    }
    if (isSetBaseUrl()) {
      if (!first) sb.append(", ");
      sb.append("baseUrl:");
      if (this.baseUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.baseUrl);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check. The standard scheme still calls it after
   * reading and before writing.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization stores the struct as compact-protocol bytes inside the object stream
      // instead of serializing the fields directly. readObject must decode exactly this form.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Decodes the compact-protocol bytes written by writeObject into this instance.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVFormattedTextStandardSchemeFactory implements SchemeFactory {
    public MVFormattedTextStandardScheme getScheme() {
      return new MVFormattedTextStandardScheme();
    }
  }

  private static class MVFormattedTextStandardScheme extends StandardScheme<MVFormattedText> {

    /**
     * Reads field headers until STOP. A known id with the expected type fills its field. A known
     * id with another type, or an unknown id, is skipped with TProtocolUtil.skip so the stream
     * stays aligned for the next field.
     */
    public void read(TProtocol iprot, MVFormattedText struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // FORMAT
            if (schemeField.type == 8) {
              // The wire carries the format's integer value, which MVTextFormat.findByValue turns
              // back into a format.
              struct.format = MVTextFormat.findByValue(iprot.readI32());
              struct.setFormatIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DATA
            if (schemeField.type == 11) {
              struct.data = iprot.readString();
              struct.setDataIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // BASE_URL
            if (schemeField.type == 11) {
              struct.baseUrl = iprot.readString();
              struct.setBaseUrlIsSet(true);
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

    public void write(TProtocol oprot, MVFormattedText struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Each field is written only when non-null, so an unset field is left out of the message
      // entirely.
      if (struct.format != null) {
        if (struct.isSetFormat()) {
          oprot.writeFieldBegin(FORMAT_FIELD_DESC);
          oprot.writeI32(struct.format.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.data != null) {
        if (struct.isSetData()) {
          oprot.writeFieldBegin(DATA_FIELD_DESC);
          oprot.writeString(struct.data);
          oprot.writeFieldEnd();
        }
      }
      if (struct.baseUrl != null) {
        if (struct.isSetBaseUrl()) {
          oprot.writeFieldBegin(BASE_URL_FIELD_DESC);
          oprot.writeString(struct.baseUrl);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker ends the field list, and the reader's loop relies on it to terminate.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVFormattedTextTupleSchemeFactory implements SchemeFactory {
    public MVFormattedTextTupleScheme getScheme() {
      return new MVFormattedTextTupleScheme();
    }
  }

  private static class MVFormattedTextTupleScheme extends TupleScheme<MVFormattedText> {

    @Override
    public void write(TProtocol prot, MVFormattedText struct) throws TException {
      // The tuple encoding carries no field ids or types, so writer and reader must agree on field
      // order. A three-bit mask records which fields follow. For example, with format and baseUrl
      // set and data unset, bits 0 and 2 are on; then the format's integer and the baseUrl string
      // are written, and nothing is written for data.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetFormat()) {
        optionals.set(0);
      }
      if (struct.isSetData()) {
        optionals.set(1);
      }
      if (struct.isSetBaseUrl()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetFormat()) {
        oprot.writeI32(struct.format.getValue());
      }
      if (struct.isSetData()) {
        oprot.writeString(struct.data);
      }
      if (struct.isSetBaseUrl()) {
        oprot.writeString(struct.baseUrl);
      }
    }

    @Override
    public void read(TProtocol prot, MVFormattedText struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same three-bit mask, then exactly the values it announces, in id order. Any
      // difference from the writer's order would shift every value that follows.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.format = MVTextFormat.findByValue(iprot.readI32());
        struct.setFormatIsSet(true);
      }
      if (incoming.get(1)) {
        struct.data = iprot.readString();
        struct.setDataIsSet(true);
      }
      if (incoming.get(2)) {
        struct.baseUrl = iprot.readString();
        struct.setBaseUrlIsSet(true);
      }
    }
  }
}
