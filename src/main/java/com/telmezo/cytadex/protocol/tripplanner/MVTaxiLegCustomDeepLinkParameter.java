/*
 * Holds one optional key/value string pair for a taxi deep link and converts it to and from Apache
 * Thrift protocols. A field counts as present exactly when its string is non-null, and the public
 * fields, the set/unset methods, setFieldValue and both readers all rely on that one rule. read
 * and write look up a scheme by the protocol's scheme class. The standard scheme writes each field
 * tagged with its id, while the tuple scheme writes a two-bit presence mask followed by the
 * present strings. equals, hashCode and compareTo treat an unset field as distinct from any set
 * value, and Java serialization reuses the compact protocol.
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
 * A parameter the taxi provider's deep link takes, by name.
 */
public class MVTaxiLegCustomDeepLinkParameter implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Each descriptor carries the wire name, Thrift type code 11 (string) and the field id. The
   * standard scheme writes these ids, so changing one breaks exchange with any peer that still
   * expects the current id.
   */
  public static final TStruct STRUCT_DESC = new TStruct("MVTaxiLegCustomDeepLinkParameter");
  public static final TField KEY_FIELD_DESC = new TField("key", (byte) 11, (short) 1);
  public static final TField VALUE_FIELD_DESC = new TField("value", (byte) 11, (short) 2);

  /**
   * Keyed by scheme class. read and write index it with the protocol's getScheme(), so a tuple
   * protocol gets the tuple scheme and other protocols get the standard one.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTaxiLegCustomDeepLinkParameterStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTaxiLegCustomDeepLinkParameterTupleSchemeFactory());
  }

  /**
   * Presence is non-nullness, so assigning the public field directly also marks it present for
   * writing, equality and ordering.
   */
  public String key; // optional
  public String value; // optional

  /**
   * Links each field's Thrift id to its name. Ids 1 and 2 must agree with the field descriptors
   * and with the cases in the scheme switch statements.
   */
  public enum _Fields implements TFieldIdEnum {
    KEY((short) 1, "key"),
    VALUE((short) 2, "value");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Filled once at class load from every constant, so findByName needs no scan. An unknown
      // name yields null.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 or 2, which leaves the caller to decide how to handle
     * an unknown id.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // KEY
          return KEY;
        case 2: // VALUE
          return VALUE;
        default:
          return null;
      }
    }

    /**
     * Performs the same lookup but turns a missing id into an IllegalArgumentException, for
     * callers that cannot continue with an unknown field.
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
   * Requirement code 2 is Thrift's optional level and 11 is its string type. The map is made
   * unmodifiable and registered under this class, so generic Thrift code can look it up by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.KEY, new FieldMetaData("key", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.VALUE, new FieldMetaData("value", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTaxiLegCustomDeepLinkParameter.class, metaDataMap);
  }

  public MVTaxiLegCustomDeepLinkParameter() {
  }

  public MVTaxiLegCustomDeepLinkParameter(
    String key,
    String value)
  {
    this();
    this.key = key;
    this.value = value;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTaxiLegCustomDeepLinkParameter(MVTaxiLegCustomDeepLinkParameter other) {
    // Strings are immutable, so sharing the references yields an independent copy. An unset field
    // in other stays null here.
    if (other.isSetKey()) {
      this.key = other.key;
    }
    if (other.isSetValue()) {
      this.value = other.value;
    }
  }

  public MVTaxiLegCustomDeepLinkParameter deepCopy() {
    return new MVTaxiLegCustomDeepLinkParameter(this);
  }

  /**
   * Returns both fields to unset. After this, the standard scheme writes no fields, only the stop
   * marker.
   */
  public void clear() {
    this.key = null;
    this.value = null;
  }

  public void unsetKey() {
    this.key = null;
  }

  /** Returns true if field key is set (has been assigned a value) and false otherwise */
  public boolean isSetKey() {
    return this.key != null;
  }

  /**
   * Presence is non-nullness, so passing true changes nothing; the readers assign the string
   * before calling this. Passing false clears the field.
   */
  public void setKeyIsSet(boolean value) {
    if (!value) {
      this.key = null;
    }
  }

  public void unsetValue() {
    this.value = null;
  }

  /** Returns true if field value is set (has been assigned a value) and false otherwise */
  public boolean isSetValue() {
    return this.value != null;
  }

  public void setValueIsSet(boolean value) {
    if (!value) {
      this.value = null;
    }
  }

  /**
   * A null value unsets the field. Any non-null value must be a String, or the cast throws
   * ClassCastException. A null field argument throws NullPointerException from the switch.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case KEY:
      if (value == null) {
        unsetKey();
      } else {
        this.key = (String) value;
      }
      break;

    case VALUE:
      if (value == null) {
        unsetValue();
      } else {
        this.value = (String) value;
      }
      break;

    }
  }

  /**
   * Returns the raw reference, which is null whenever the field is unset.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case KEY:
      return key;

    case VALUE:
      return value;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Null is rejected up front with IllegalArgumentException instead of failing inside the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case KEY:
      return isSetKey();
    case VALUE:
      return isSetValue();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Null and objects of other types are unequal; instances go to the typed overload below.
    if (that == null)
      return false;
    if (that instanceof MVTaxiLegCustomDeepLinkParameter)
      return this.equals((MVTaxiLegCustomDeepLinkParameter) that);
    return false;
  }

  public boolean equals(MVTaxiLegCustomDeepLinkParameter that) {
    if (that == null)
      return false;

    // A field is compared only when it is present on either side. Both unset counts as equal, one
    // set and one unset is unequal, and two set strings compare with String.equals. For example,
    // key "a" on both sides with value unset on both is equal.
    boolean this_present_key = true && this.isSetKey();
    boolean that_present_key = true && that.isSetKey();
    if (this_present_key || that_present_key) {
      if (!(this_present_key && that_present_key))
        return false;
      if (!this.key.equals(that.key))
        return false;
    }

    boolean this_present_value = true && this.isSetValue();
    boolean that_present_value = true && that.isSetValue();
    if (this_present_value || that_present_value) {
      if (!(this_present_value && that_present_value))
        return false;
      if (!this.value.equals(that.value))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Appends each field's presence flag and, only when present, its value. This mirrors equals,
    // so equal objects give equal hashes.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_key = true && (isSetKey());
    builder.append(present_key);
    if (present_key)
      builder.append(key);

    boolean present_value = true && (isSetValue());
    builder.append(present_value);
    if (present_value)
      builder.append(value);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast throws ClassCastException for an object of another type. For a subclass instance,
    // the ordering falls back to comparing class names.
    MVTaxiLegCustomDeepLinkParameter other = (MVTaxiLegCustomDeepLinkParameter) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Orders by key, then by value. For each field, unset sorts before set because Boolean false
    // compares below true, and two set fields compare as strings. For example, an object with no
    // key sorts before one with key "a", whatever their values.
    lastComparison = Boolean.valueOf(isSetKey()).compareTo(other.isSetKey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetKey()) {
      lastComparison = TBaseHelper.compareTo(this.key, other.key);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetValue()).compareTo(other.isSetValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetValue()) {
      lastComparison = TBaseHelper.compareTo(this.value, other.value);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to the scheme that matches the protocol. The object is not cleared first, so a field
   * absent from the input keeps its current value.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only set fields, separated by commas. For example, key k with value unset renders as
   * MVTaxiLegCustomDeepLinkParameter(key:k).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVTaxiLegCustomDeepLinkParameter(");
    boolean first = true;

    if (isSetKey()) {
      if (!first) sb.append(", ");
      sb.append("key:");
      if (this.key == null) {
        sb.append("null");
      } else {
        sb.append(this.key);
      }
      first = false;
    }
    if (isSetValue()) {
      if (!first) sb.append(", ");
      sb.append("value:");
      if (this.value == null) {
        sb.append("null");
      } else {
        sb.append(this.value);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Holds no checks, so both schemes accept any mix of present and absent fields.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct with Thrift's compact protocol instead of default field
   * serialization, and wraps any TException in an IOException.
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
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new scheme object each time read or write looks one up.
   */
  private static class MVTaxiLegCustomDeepLinkParameterStandardSchemeFactory implements SchemeFactory {
    public MVTaxiLegCustomDeepLinkParameterStandardScheme getScheme() {
      return new MVTaxiLegCustomDeepLinkParameterStandardScheme();
    }
  }

  private static class MVTaxiLegCustomDeepLinkParameterStandardScheme extends StandardScheme<MVTaxiLegCustomDeepLinkParameter> {

    /**
     * Reads field headers until the STOP type. A known id with the wrong type, or an unknown id,
     * is skipped with TProtocolUtil.skip so the rest of the stream still parses. If an id repeats,
     * the later string wins.
     */
    public void read(TProtocol iprot, MVTaxiLegCustomDeepLinkParameter struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // KEY
            if (schemeField.type == 11) {
              struct.key = iprot.readString();
              struct.setKeyIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // VALUE
            if (schemeField.type == 11) {
              struct.value = iprot.readString();
              struct.setValueIsSet(true);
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
     * Writes only non-null fields, key before value, each under its descriptor's id. It then
     * writes the stop marker that the reader's loop waits for.
     */
    public void write(TProtocol oprot, MVTaxiLegCustomDeepLinkParameter struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.key != null) {
        if (struct.isSetKey()) {
          oprot.writeFieldBegin(KEY_FIELD_DESC);
          oprot.writeString(struct.key);
          oprot.writeFieldEnd();
        }
      }
      if (struct.value != null) {
        if (struct.isSetValue()) {
          oprot.writeFieldBegin(VALUE_FIELD_DESC);
          oprot.writeString(struct.value);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTaxiLegCustomDeepLinkParameterTupleSchemeFactory implements SchemeFactory {
    public MVTaxiLegCustomDeepLinkParameterTupleScheme getScheme() {
      return new MVTaxiLegCustomDeepLinkParameterTupleScheme();
    }
  }

  private static class MVTaxiLegCustomDeepLinkParameterTupleScheme extends TupleScheme<MVTaxiLegCustomDeepLinkParameter> {

    /**
     * Writes a two-bit mask (bit 0 for key, bit 1 for value), then the present strings in that
     * order with no ids. For example, key set and value unset gives only bit 0, followed by a
     * single string.
     */
    @Override
    public void write(TProtocol prot, MVTaxiLegCustomDeepLinkParameter struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetKey()) {
        optionals.set(0);
      }
      if (struct.isSetValue()) {
        optionals.set(1);
      }
      // The width 2 must match the readBitSet count in read; otherwise the mask and the strings
      // misalign.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetKey()) {
        oprot.writeString(struct.key);
      }
      if (struct.isSetValue()) {
        oprot.writeString(struct.value);
      }
    }

    /**
     * Reads the two-bit mask, then only the strings it marks, key before value. The order must
     * mirror write, because nothing else in the stream identifies which string is which.
     */
    @Override
    public void read(TProtocol prot, MVTaxiLegCustomDeepLinkParameter struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.key = iprot.readString();
        struct.setKeyIsSet(true);
      }
      if (incoming.get(1)) {
        struct.value = iprot.readString();
        struct.setValueIsSet(true);
      }
    }
  }
}
