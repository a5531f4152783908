/*
 * Represents a line's service status as an Apache Thrift struct with two optional fields, an enum
 * category and a text description, and converts it to and from Thrift protocols. read and write
 * look up a scheme factory in the static schemes map by the protocol's scheme class: the standard
 * scheme writes tagged fields, and the tuple scheme writes a presence bitset followed by the
 * values that are set. A field counts as set exactly when it is non-null, and equals, hashCode,
 * compareTo and toString all follow that rule. Java serialization is routed through the Thrift
 * compact protocol.
 */
package com.telmezo.cytadex.protocol.dordeNex;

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
 * The service status of a line: its category and a short description.
 */
public class MVServiceStatus implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVServiceStatus");
  /**
   * Thrift type 8 is I32, so the category enum travels as its integer value; type 11 is STRING.
   */
  public static final TField CATEGORY_FIELD_DESC = new TField("category", (byte) 8, (short) 1);
  public static final TField DESC_FIELD_DESC = new TField("desc", (byte) 11, (short) 2);

  /**
   * Maps a scheme class to the factory that builds the reader/writer; read and write pick the
   * entry from the protocol's getScheme().
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVServiceStatusStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVServiceStatusTupleSchemeFactory());
  }

  /**
   * There is no separate isset bitfield, so a null value is the only sign that a field is unset.
   */
  public MVServiceStatusCategory category; // optional
  public String desc; // optional

  public enum _Fields implements TFieldIdEnum {
    CATEGORY((short) 1, "category"),
    DESC((short) 2, "desc");

    /**
     * Filled once from every constant in the static block below, so findByName returns null for
     * any name other than the two field names.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an unknown id (for example 3); the standard reader does not use this and
     * skips unknown ids itself.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // CATEGORY
          return CATEGORY;
        case 2: // DESC
          return DESC;
        default:
          return null;
      }
    }

    /**
     * Variant for callers that treat an unknown id as an error instead of checking for null.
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
   * Requirement byte 2 is Thrift's OPTIONAL, and 16 marks an enum value; the map is also
   * registered globally so generic Thrift code can look up this struct's fields.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CATEGORY, new FieldMetaData("category", (byte) 2, new EnumMetaData((byte) 16, MVServiceStatusCategory.class)));
    tmpMap.put(_Fields.DESC, new FieldMetaData("desc", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVServiceStatus.class, metaDataMap);
  }

  public MVServiceStatus() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVServiceStatus(MVServiceStatus other) {
    if (other.isSetCategory()) {
      this.category = other.category;
    }
    if (other.isSetDesc()) {
      this.desc = other.desc;
    }
  }

  public MVServiceStatus deepCopy() {
    return new MVServiceStatus(this);
  }

  /**
   * Returns the struct to the freshly constructed state in which neither field is written.
   */
  public void clear() {
    this.category = null;
    this.desc = null;
  }

  public void unsetCategory() {
    this.category = null;
  }

  /** Returns true if field category is set (has been assigned a value) and false otherwise */
  public boolean isSetCategory() {
    return this.category != null;
  }

  /**
   * Passing true does nothing, since presence follows nullness; the readers assign the value first
   * and then call this.
   */
  public void setCategoryIsSet(boolean value) {
    if (!value) {
      this.category = null;
    }
  }

  public void unsetDesc() {
    this.desc = null;
  }

  /** Returns true if field desc is set (has been assigned a value) and false otherwise */
  public boolean isSetDesc() {
    return this.desc != null;
  }

  public void setDescIsSet(boolean value) {
    if (!value) {
      this.desc = null;
    }
  }

  /**
   * A null value unsets the field; a value of the wrong type fails the cast with
   * ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case CATEGORY:
      if (value == null) {
        unsetCategory();
      } else {
        this.category = (MVServiceStatusCategory) value;
      }
      break;

    case DESC:
      if (value == null) {
        unsetDesc();
      } else {
        this.desc = (String) value;
      }
      break;

    }
  }

  /**
   * Returns null for an unset field; a null field argument makes the enum switch throw
   * NullPointerException.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case CATEGORY:
      return category;

    case DESC:
      return desc;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case CATEGORY:
      return isSetCategory();
    case DESC:
      return isSetDesc();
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
    if (that instanceof MVServiceStatus)
      return this.equals((MVServiceStatus) that);
    return false;
  }

  /**
   * Two unset fields compare equal; one set and one unset differ; only when both are set are the
   * values compared.
   */
  public boolean equals(MVServiceStatus that) {
    if (that == null)
      return false;

    boolean this_present_category = true && this.isSetCategory();
    boolean that_present_category = true && that.isSetCategory();
    if (this_present_category || that_present_category) {
      if (!(this_present_category && that_present_category))
        return false;
      if (!this.category.equals(that.category))
        return false;
    }

    boolean this_present_desc = true && this.isSetDesc();
    boolean that_present_desc = true && that.isSetDesc();
    if (this_present_desc || that_present_desc) {
      if (!(this_present_desc && that_present_desc))
        return false;
      if (!this.desc.equals(that.desc))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each presence flag is appended before its value, so a set field and an unset field feed
    // different input to the hash, matching equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_category = true && (isSetCategory());
    builder.append(present_category);
    if (present_category)
      builder.append(category.getValue());

    boolean present_desc = true && (isSetDesc());
    builder.append(present_desc);
    if (present_desc)
      builder.append(desc);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVServiceStatus other = (MVServiceStatus) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetCategory()).compareTo(other.isSetCategory());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCategory()) {
      lastComparison = TBaseHelper.compareTo(this.category, other.category);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDesc()).compareTo(other.isSetDesc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDesc()) {
      lastComparison = TBaseHelper.compareTo(this.desc, other.desc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Reads into this instance in place; fields absent from the input keep their current values.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, so a struct with just a category gives
    // "MVServiceStatus(category:X)"; since set means non-null, the "null" branches are not
    // reached.
    StringBuilder sb = new StringBuilder("MVServiceStatus(");
    boolean first = true;

    if (isSetCategory()) {
      if (!first) sb.append(", ");
      sb.append("category:");
      if (this.category == null) {
        sb.append("null");
      } else {
        sb.append(this.category);
      }
      first = false;
    }
    if (isSetDesc()) {
      if (!first) sb.append(", ");
      sb.append("desc:");
      if (this.desc == null) {
        sb.append("null");
      } else {
        sb.append(this.desc);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both fields are optional, so there is nothing to enforce and this always returns normally.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization stores the compact Thrift encoding; a TException is wrapped so it fits
      // the IOException signature.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Fills this instance from the compact Thrift encoding written by writeObject.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVServiceStatusStandardSchemeFactory implements SchemeFactory {
    public MVServiceStatusStandardScheme getScheme() {
      return new MVServiceStatusStandardScheme();
    }
  }

  /**
   * Tagged encoding: each field carries its id and type, so readers tolerate fields being
   * reordered, added or missing.
   */
  private static class MVServiceStatusStandardScheme extends StandardScheme<MVServiceStatus> {

    public void read(TProtocol iprot, MVServiceStatus struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads field headers until the STOP marker that write emits after the last field.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // CATEGORY
            // A matching id with an unexpected type is skipped rather than misread as an int.
            if (schemeField.type == 8) {
              // The integer is mapped back to a constant; if findByValue yields null, the field
              // remains unset.
              struct.category = MVServiceStatusCategory.findByValue(iprot.readI32());
              struct.setCategoryIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DESC
            if (schemeField.type == 11) {
              struct.desc = iprot.readString();
              struct.setDescIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids other than 1 and 2 are skipped, so input carrying extra fields still parses.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVServiceStatus struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields produce no bytes at all, so the reader leaves them unset.
      if (struct.category != null) {
        if (struct.isSetCategory()) {
          oprot.writeFieldBegin(CATEGORY_FIELD_DESC);
          oprot.writeI32(struct.category.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.desc != null) {
        if (struct.isSetDesc()) {
          oprot.writeFieldBegin(DESC_FIELD_DESC);
          oprot.writeString(struct.desc);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVServiceStatusTupleSchemeFactory implements SchemeFactory {
    public MVServiceStatusTupleScheme getScheme() {
      return new MVServiceStatusTupleScheme();
    }
  }

  /**
   * Compact encoding with no field headers: a two-bit presence set, then the set values in
   * field-id order. Reader and writer must keep the same bit positions and value order, or values
   * will be read into the wrong fields.
   */
  private static class MVServiceStatusTupleScheme extends TupleScheme<MVServiceStatus> {

    @Override
    public void write(TProtocol prot, MVServiceStatus struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetCategory()) {
        optionals.set(0);
      }
      if (struct.isSetDesc()) {
        optionals.set(1);
      }
      // For example, with only desc set the bits are {1}, and the only value that follows is the
      // string.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetCategory()) {
        oprot.writeI32(struct.category.getValue());
      }
      if (struct.isSetDesc()) {
        oprot.writeString(struct.desc);
      }
    }

    @Override
    public void read(TProtocol prot, MVServiceStatus struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Bit 0 means category and bit 1 means desc, matching the writer; values must be read in the
      // same order they were written.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.category = MVServiceStatusCategory.findByValue(iprot.readI32());
        struct.setCategoryIsSet(true);
      }
      if (incoming.get(1)) {
        struct.desc = iprot.readString();
        struct.setDescIsSet(true);
      }
    }
  }
}
