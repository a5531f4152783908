/*
 * Holds one language entry with an optional key, display name and default flag, and moves it
 * through Apache Thrift protocols. Whether each string is present is tracked by null, while the
 * boolean flag's presence lives in a bit of __isset_bitfield. equals, hashCode, compareTo,
 * toString and both wire formats consult these presence checks rather than raw values. Reading and
 * writing pick a scheme by the protocol's scheme class: the standard scheme writes tagged fields
 * ending in a stop marker, and the tuple scheme writes a three-bit presence mask followed by the
 * set values in fixed order. Java serialization reuses the Thrift path through a compact protocol
 * over the object stream.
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
 * A language the metro's transit data comes in; the default one has no key of its own.
 */
public class MVMetroLanguage implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVMetroLanguage");
  /**
   * Each descriptor pairs a field name with its wire id 1, 2 or 3 and a type code; the standard
   * reader checks the same codes, 11 before readString and 2 before readBool.
   */
  public static final TField KEY_FIELD_DESC = new TField("key", (byte) 11, (short) 1);
  public static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
  public static final TField IS_DEFAULT_FIELD_DESC = new TField("isDefault", (byte) 2, (short) 3);

  /**
   * Maps a protocol's scheme class to the factory that builds its reader and writer; read and
   * write look up this map with the protocol's getScheme() on every call.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVMetroLanguageStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVMetroLanguageTupleSchemeFactory());
  }

  public String key; // optional
  public String name; // optional
  /**
   * A primitive cannot be null, so whether isDefault was assigned is kept separately in bit
   * __ISDEFAULT_ISSET_ID of __isset_bitfield; a false value alone says nothing about presence.
   */
  public boolean isDefault; // optional

  /**
   * Links each field to its wire id and name, so a field can be resolved from an id through
   * findByThriftId or from a name through findByName.
   */
  public enum _Fields implements TFieldIdEnum {
    KEY((short) 1, "key"),
    NAME((short) 2, "name"),
    IS_DEFAULT((short) 3, "isDefault");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 to 3; fieldForId passes that null straight on.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // KEY
          return KEY;
        case 2: // NAME
          return NAME;
        case 3: // IS_DEFAULT
          return IS_DEFAULT;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id such as 7 becomes an IllegalArgumentException instead of
     * null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * The lookup is exact and case-sensitive against the byName map, which the static block fills
     * once; an unknown name gives null.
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
  private static final int __ISDEFAULT_ISSET_ID = 0;
  /**
   * Bit 0 holds isDefault's presence; the two string fields need no bit because null already marks
   * them unset.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field metadata, made unmodifiable and registered with FieldMetaData under this class so it
   * can be looked up by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.KEY, new FieldMetaData("key", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.IS_DEFAULT, new FieldMetaData("isDefault", (byte) 2, new FieldValueMetaData((byte) 2)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVMetroLanguage.class, metaDataMap);
  }

  public MVMetroLanguage() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVMetroLanguage(MVMetroLanguage other) {
    // The presence bit is copied first, so an unset isDefault stays unset in the copy even though
    // its raw value is copied too; the strings are shared references, which is enough since String
    // is immutable.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetKey()) {
      this.key = other.key;
    }
    if (other.isSetName()) {
      this.name = other.name;
    }
    this.isDefault = other.isDefault;
  }

  public MVMetroLanguage deepCopy() {
    return new MVMetroLanguage(this);
  }

  /**
   * Returns every field to unset: both strings to null, the flag's presence bit cleared and its
   * value back to false, matching a newly constructed instance.
   */
  public void clear() {
    this.key = null;
    this.name = null;
    setIsDefaultIsSet(false);
    this.isDefault = false;
  }

  public void unsetKey() {
    this.key = null;
  }

  /** Returns true if field key is set (has been assigned a value) and false otherwise */
  public boolean isSetKey() {
    return this.key != null;
  }

  /**
   * Only false has an effect, clearing key; true does nothing because key counts as set only while
   * it holds a non-null string.
   */
  public void setKeyIsSet(boolean value) {
    if (!value) {
      this.key = null;
    }
  }

  public void unsetName() {
    this.name = null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    return this.name != null;
  }

  /**
   * As with key, only false changes anything, by nulling name.
   */
  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  /**
   * Clears only the presence bit; isDefault keeps its old value, which equals, hashCode, toString
   * and the writers then ignore.
   */
  public void unsetIsDefault() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISDEFAULT_ISSET_ID);
  }

  /** Returns true if field isDefault is set (has been assigned a value) and false otherwise */
  public boolean isSetIsDefault() {
    return EncodingUtils.testBit(__isset_bitfield, __ISDEFAULT_ISSET_ID);
  }

  /**
   * Readers and setFieldValue call this with true after assigning isDefault, since assigning the
   * field directly does not mark it as present.
   */
  public void setIsDefaultIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISDEFAULT_ISSET_ID, value);
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // A null value unsets the field; otherwise the value is cast to the field's type, so a value
    // of the wrong type fails with ClassCastException. For IS_DEFAULT, Boolean.TRUE both stores
    // true and sets the presence bit.
    switch ((_Fields) field) {
    case KEY:
      if (value == null) {
        unsetKey();
      } else {
        this.key = (String) value;
      }
      break;

    case NAME:
      if (value == null) {
        unsetName();
      } else {
        this.name = (String) value;
      }
      break;

    case IS_DEFAULT:
      if (value == null) {
        unsetIsDefault();
      } else {
        this.isDefault = (Boolean) value;
        setIsDefaultIsSet(true);
      }
      break;

    }
  }

  /**
   * The flag comes back boxed even when unset, so an unset isDefault reads as false here; use
   * isSet to tell the two apart.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case KEY:
      return key;

    case NAME:
      return name;

    case IS_DEFAULT:
      return Boolean.valueOf(isDefault);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here rather than reaching the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case KEY:
      return isSetKey();
    case NAME:
      return isSetName();
    case IS_DEFAULT:
      return isSetIsDefault();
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
    if (that instanceof MVMetroLanguage)
      return this.equals((MVMetroLanguage) that);
    return false;
  }

  /**
   * A field is compared only when it is set on at least one side: set on one side only means
   * unequal, and unset on both means that field is ignored. So two instances with isDefault unset
   * but different raw values are equal.
   */
  public boolean equals(MVMetroLanguage that) {
    if (that == null)
      return false;

    boolean this_present_key = true && this.isSetKey();
    boolean that_present_key = true && that.isSetKey();
    if (this_present_key || that_present_key) {
      if (!(this_present_key && that_present_key))
        return false;
      if (!this.key.equals(that.key))
        return false;
    }

    boolean this_present_name = true && this.isSetName();
    boolean that_present_name = true && that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_isDefault = true && this.isSetIsDefault();
    boolean that_present_isDefault = true && that.isSetIsDefault();
    if (this_present_isDefault || that_present_isDefault) {
      if (!(this_present_isDefault && that_present_isDefault))
        return false;
      if (this.isDefault != that.isDefault)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field contributes its presence flag and, only when present, its value, in the same
    // order that equals checks them, so instances equal under equals feed the builder the same
    // sequence.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_key = true && (isSetKey());
    builder.append(present_key);
    if (present_key)
      builder.append(key);

    boolean present_name = true && (isSetName());
    builder.append(present_name);
    if (present_name)
      builder.append(name);

    boolean present_isDefault = true && (isSetIsDefault());
    builder.append(present_isDefault);
    if (present_isDefault)
      builder.append(isDefault);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Ordering runs key, then name, then isDefault; for each field, unset sorts before set because
    // Boolean false precedes true, and values are compared only when both are set. For example,
    // this with no key against other with a key returns a negative number without looking at name.
    MVMetroLanguage other = (MVMetroLanguage) o;
    // Only a subclass instance can reach this check, since the cast above throws for other types;
    // such pairs are ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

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
    lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, other.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsDefault()).compareTo(other.isSetIsDefault());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsDefault()) {
      lastComparison = TBaseHelper.compareTo(this.isDefault, other.isDefault);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The same struct reads tagged fields through a standard protocol and the packed form through
    // TTupleProtocol, depending on which scheme is registered for the protocol.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the set fields, comma-separated and in field order; with key "en" and isDefault
    // true the result is MVMetroLanguage(key:en, isDefault:true), and with nothing set it is
    // MVMetroLanguage().
    StringBuilder sb = new StringBuilder("MVMetroLanguage(");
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
    if (isSetName()) {
      if (!first) sb.append(", ");
      sb.append("name:");
      if (this.name == null) {
        sb.append("null");
      } else {
        sb.append(this.name);
      }
      first = false;
    }
    if (isSetIsDefault()) {
      if (!first) sb.append(", ");
      sb.append("isDefault:");
      sb.append(this.isDefault);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check; the standard reader and writer still call
   * it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the Thrift compact encoding instead of the default
      // field-by-field form, so the stream carries only set fields.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Reads back what writeObject produced; the compact protocol reports the standard scheme, so
      // the tagged reader below does the decoding.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVMetroLanguageStandardSchemeFactory implements SchemeFactory {
    /**
     * Builds a fresh scheme object on each lookup; read and write call this once for every struct
     * they process.
     */
    public MVMetroLanguageStandardScheme getScheme() {
      return new MVMetroLanguageStandardScheme();
    }
  }

  private static class MVMetroLanguageStandardScheme extends StandardScheme<MVMetroLanguage> {

    public void read(TProtocol iprot, MVMetroLanguage struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        // Reads field headers until the STOP marker. A known id with the expected type code is
        // decoded and marked present; an unknown id or a type mismatch is skipped whole, so extra
        // or changed fields from a peer do not break the read. Fields absent from the input keep
        // whatever values the struct already held.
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
          case 2: // NAME
            if (schemeField.type == 11) {
              struct.name = iprot.readString();
              struct.setNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // IS_DEFAULT
            if (schemeField.type == 2) {
              struct.isDefault = iprot.readBool();
              struct.setIsDefaultIsSet(true);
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

    public void write(TProtocol oprot, MVMetroLanguage struct) throws TException {
      struct.validate();

      // Only set fields are written, each tagged with its descriptor, and the stop marker closes
      // the struct so the reader's loop knows where it ends.
      oprot.writeStructBegin(STRUCT_DESC);
      // The null check and isSetKey test the same condition, so a null key is simply left out.
      if (struct.key != null) {
        if (struct.isSetKey()) {
          oprot.writeFieldBegin(KEY_FIELD_DESC);
          oprot.writeString(struct.key);
          oprot.writeFieldEnd();
        }
      }
      if (struct.name != null) {
        if (struct.isSetName()) {
          oprot.writeFieldBegin(NAME_FIELD_DESC);
          oprot.writeString(struct.name);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetIsDefault()) {
        oprot.writeFieldBegin(IS_DEFAULT_FIELD_DESC);
        oprot.writeBool(struct.isDefault);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVMetroLanguageTupleSchemeFactory implements SchemeFactory {
    /**
     * As with the standard factory, each call returns a new tuple scheme.
     */
    public MVMetroLanguageTupleScheme getScheme() {
      return new MVMetroLanguageTupleScheme();
    }
  }

  private static class MVMetroLanguageTupleScheme extends TupleScheme<MVMetroLanguage> {

    @Override
    public void write(TProtocol prot, MVMetroLanguage struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Writes a three-bit mask, with bit 0 for key, bit 1 for name and bit 2 for isDefault, then
      // only the set values in that order. With key and isDefault set, the mask has bits 0 and 2,
      // followed by the key string and the boolean. No field ids or types go on the wire, so
      // reader and writer must agree on this layout exactly.
      BitSet optionals = new BitSet();
      if (struct.isSetKey()) {
        optionals.set(0);
      }
      if (struct.isSetName()) {
        optionals.set(1);
      }
      if (struct.isSetIsDefault()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetKey()) {
        oprot.writeString(struct.key);
      }
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
      if (struct.isSetIsDefault()) {
        oprot.writeBool(struct.isDefault);
      }
    }

    @Override
    public void read(TProtocol prot, MVMetroLanguage struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same three-bit mask, then the values in the order write used; any change to
      // field order or mask width must be made on both sides.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.key = iprot.readString();
        struct.setKeyIsSet(true);
      }
      if (incoming.get(1)) {
        struct.name = iprot.readString();
        struct.setNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.isDefault = iprot.readBool();
        struct.setIsDefaultIsSet(true);
      }
    }
  }
}
