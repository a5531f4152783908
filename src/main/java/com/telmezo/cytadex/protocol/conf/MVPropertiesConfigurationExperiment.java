/*
 * Holds one experiment entry, made of a string key and an ordered list of
 * MVPropertiesConfigurationExperimentValue structs, and converts it to and from Thrift protocols.
 * read and write look up a scheme by the protocol's scheme class. The standard or tuple scheme
 * then walks the fields in id order and hands each list element to the value struct's own read or
 * write. Equality, hashing and ordering all treat a null field as unset and check key before
 * values. Java serialization reuses the same path through a compact protocol wrapped around the
 * object stream.
 */
package com.telmezo.cytadex.protocol.conf;

import hashing.HashCodeBuilder;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVPropertiesConfigurationExperiment implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Field id 1 has Thrift type 11 (string) and id 2 has type 15 (list). These ids and types must
   * match the _Fields constants and the case labels in the standard read, or written fields are
   * skipped when read back.
   */
  public static final TField KEY_FIELD_DESC = new TField("key", (byte) 11, (short)1);
  public static final TField VALUES_FIELD_DESC = new TField("values", (byte) 15, (short)2);

  /**
   * Keyed by the scheme class that a protocol reports from getScheme. read and write build a fresh
   * scheme from the factory on each call, so a protocol whose scheme class is not one of the two
   * keys here finds no factory.
   */
  public static final HashMap<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPropertiesConfigurationExperimentStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPropertiesConfigurationExperimentTupleSchemeFactory());
  }

  /**
   * Both fields are public and may be null. Null means unset throughout this class, and the
   * standard write leaves a null field off the wire entirely.
   */
  public String key;
  public List<MVPropertiesConfigurationExperimentValue> values;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    KEY((short)1, "key"),
    VALUES((short)2, "values");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Filled once when the enum initializes, so findByName answers from a map holding exactly
      // the two field names and returns null for any other name, such as "Key".
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // KEY
          return KEY;
        case 2: // VALUES
          return VALUES;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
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

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement type 3 is Thrift's default requirement. values is described as a list (15) whose
    // elements are structs (12) of the value class.
    tmpMap.put(_Fields.KEY, new FieldMetaData("key", (byte) 3, 
        new FieldValueMetaData((byte) 11, false)));
    tmpMap.put(_Fields.VALUES, new FieldMetaData("values", (byte) 3, 
        new ListMetaData((byte) 15, 
            new StructMetaData((byte) 12, MVPropertiesConfigurationExperimentValue.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registration runs in the static initializer, so FieldMetaData holds this map as soon as the
    // class is initialized.
    FieldMetaData.addStructMetaDataMap(MVPropertiesConfigurationExperiment.class, metaDataMap);
  }

  public MVPropertiesConfigurationExperiment() {
  }

  public MVPropertiesConfigurationExperiment(
    String key,
    List<MVPropertiesConfigurationExperimentValue> values)
  {
    this();
    this.key = key;
    this.values = values;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVPropertiesConfigurationExperiment(MVPropertiesConfigurationExperiment other) {
    // The key string is shared rather than copied, since strings are immutable. An unset field
    // stays null in the copy.
    if (other.isSetKey()) {
      this.key = other.key;
    }
    if (other.isSetValues()) {
      // Each element gets its own copy through the value struct's copy constructor, and list order
      // is kept. Changing the copy's list or its elements never touches other.
      List<MVPropertiesConfigurationExperimentValue> copiedValues = new ArrayList<MVPropertiesConfigurationExperimentValue>(other.values.size());
      for (MVPropertiesConfigurationExperimentValue other_element : other.values) {
        copiedValues.add(new MVPropertiesConfigurationExperimentValue(other_element));
      }
      this.values = copiedValues;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVPropertiesConfigurationExperiment(this);
  }

  /** Returns true if field key is set (has been assigned a value) and false otherwise */
  public final boolean isSetKey() {
    return this.key != null;
  }

  /** Returns true if field values is set (has been assigned a value) and false otherwise */
  public final boolean isSetValues() {
    return this.values != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVPropertiesConfigurationExperiment) {
      MVPropertiesConfigurationExperiment other = (MVPropertiesConfigurationExperiment) that;

      boolean this_present_key = this.isSetKey();
      boolean that_present_key = other.isSetKey();
      // The structs are equal only when each field is either unset on both sides or set on both
      // and equal. For example, key null against key "" is unequal because presence differs.
      // values uses List.equals, so element order matters.
      if (!this_present_key && !that_present_key || this_present_key && that_present_key && this.key.equals(other.key)) {
        boolean this_present_values = this.isSetValues();
        boolean that_present_values = other.isSetValues();
        if (!this_present_values && !that_present_values || this_present_values && that_present_values && this.values.equals(other.values))
          return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_key = isSetKey();
    // A presence flag goes into the builder before each set value, mirroring equals. A struct with
    // only key set therefore hashes from the two flags and the key alone.
    builder.append(present_key);
    if (present_key)
      builder.append(key);

    boolean present_values = isSetValues();
    builder.append(present_values);
    if (present_values)
      builder.append(values);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    MVPropertiesConfigurationExperiment other = (MVPropertiesConfigurationExperiment) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset field sorts before a set one because false compares below true. For example, key
    // null against key "a" gives Boolean.FALSE.compareTo(true) = -1 and returns at once. Values
    // are compared only when presence and keys tie.
    lastComparison = Boolean.valueOf(isSetKey()).compareTo(other.isSetKey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetKey()) { 
      lastComparison = this.key.compareTo(other.key);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetValues()).compareTo(other.isSetValues());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetValues()) { 
      lastComparison = TBaseHelper.compareTo(this.values, other.values);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // Dispatch on the protocol's scheme class picks either the standard scheme, which puts field
    // ids and types on the wire, or the tuple scheme, which sends a presence bitset and no ids.
    // write uses the same lookup.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVPropertiesConfigurationExperiment(");

    sb.append("key:");
    if (this.key == null) {
      sb.append("null");
    } else {
      sb.append(this.key);
    }
    sb.append(", ");
    sb.append("values:");
    if (this.values == null) {
      sb.append("null");
    } else {
      sb.append(this.values);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the struct's Thrift compact encoding into the object stream, and
      // readObject reads it back the same way. TException is wrapped in IOException to fit the
      // declared signatures.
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

  public static final class MVPropertiesConfigurationExperimentStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPropertiesConfigurationExperimentStandardScheme();
    }
  }

  public static final class MVPropertiesConfigurationExperimentStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVPropertiesConfigurationExperiment struct = (MVPropertiesConfigurationExperiment) base;
      TField schemeField;
      // Fields may arrive in any order. The loop reads field headers until the stop marker and
      // fills in only what it finds, so a field missing from the stream keeps whatever this
      // instance already held.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // type 0 marks the end of the struct's fields
        if (schemeField.type == 0) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // KEY
            // A field whose id matches but whose type does not is skipped rather than rejected,
            // which leaves the struct field unchanged.
            if (schemeField.type == 11) {
              struct.key = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // VALUES
            if (schemeField.type == 15) {
              {
                // The list header gives the element count. Each element is a new value struct that
                // reads itself from the same protocol. A negative count makes the ArrayList
                // constructor throw IllegalArgumentException.
                TList list = iprot.readListBegin();
                struct.values = new ArrayList<MVPropertiesConfigurationExperimentValue>(list.size);
                MVPropertiesConfigurationExperimentValue elem;
                for (int i = 0; i < list.size; ++i)
                {
                  elem = new MVPropertiesConfigurationExperimentValue();
                  elem.read(iprot);
                  struct.values.add(elem);
                }
                iprot.readListEnd();
              }
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown field ids are skipped, so data that carries extra fields can still be read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVPropertiesConfigurationExperiment struct = (MVPropertiesConfigurationExperiment) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // A null field is left off the wire, so a reader sees it as absent and keeps it null.
      if (struct.key != null) {
        oprot.writeFieldBegin(KEY_FIELD_DESC);
        oprot.writeString(struct.key);
        oprot.writeFieldEnd();
      }
      if (struct.values != null) {
        oprot.writeFieldBegin(VALUES_FIELD_DESC);
        {
          // The header declares element type 12 (struct) and the current size. The list must not
          // change size while its elements are written, or the header and the element count
          // disagree.
          oprot.writeListBegin(new TList((byte) 12, struct.values.size()));
          for (MVPropertiesConfigurationExperimentValue elem : struct.values)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The stop field is what ends the field loop in the standard read.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVPropertiesConfigurationExperimentTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPropertiesConfigurationExperimentTupleScheme();
    }
  }

  public static final class MVPropertiesConfigurationExperimentTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVPropertiesConfigurationExperiment struct = (MVPropertiesConfigurationExperiment) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks key and bit 1 marks values. The tuple form carries no field ids or types, so
      // reader and writer must agree on this bit order and on the order of the fields that follow.
      // For example, key "x" with values null writes bits {0} and then only the string.
      BitSet optionals = new BitSet();
      if (struct.isSetKey()) {
        optionals.set(0);
      }
      if (struct.isSetValues()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetKey()) {
        oprot.writeString(struct.key);
      }
      if (struct.isSetValues()) {
        {
          // The element count is written as a plain i32 with no list header, and each element then
          // writes itself through the tuple protocol.
          oprot.writeI32(struct.values.size());
          for (MVPropertiesConfigurationExperimentValue elem : struct.values)
          {
            elem.write(oprot);
          }
        }
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVPropertiesConfigurationExperiment struct = (MVPropertiesConfigurationExperiment) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Fields are read strictly in bit order. A clear bit leaves that field as it was, just as
      // the standard read does.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.key = iprot.readString();
      }
      if (incoming.get(1)) {
        {
          int size = iprot.readI32();
          struct.values = new ArrayList<MVPropertiesConfigurationExperimentValue>(size);
          MVPropertiesConfigurationExperimentValue elem;
          for (int i = 0; i < size; ++i)
          {
            elem = new MVPropertiesConfigurationExperimentValue();
            elem.read(iprot);
            struct.values.add(elem);
          }
        }
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * isSet, getFieldValue, setFieldValue and clear pass this instance and the field to
   * StructFields. None of the read, write, copy, equality or ordering code in this class calls
   * them.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
