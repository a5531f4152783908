/*
 * Holds one experiment value, made of a string and a set of short bucket numbers, and converts it
 * to and from Thrift protocols. read and write choose the standard or tuple scheme by the
 * protocol's scheme class. The standard scheme writes fields with ids and types, while the tuple
 * scheme writes a presence bitset followed by the set fields in order. Null marks a field as unset
 * in copying, equality, hashing, ordering and both wire forms, and userBuckets is handled before
 * value throughout. Java serialization runs through the same code by wrapping the object stream in
 * a compact protocol.
 */
package com.telmezo.cytadex.protocol.conf;

import hashing.HashCodeBuilder;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVPropertiesConfigurationExperimentValue implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Field id 1 is a set (type 14) and id 2 a string (type 11). They must match _Fields and the
   * case labels in the standard read, or the reader skips them.
   */
  public static final TField USER_BUCKETS_FIELD_DESC = new TField("userBuckets", (byte) 14, (short)1);
  public static final TField VALUE_FIELD_DESC = new TField("value", (byte) 11, (short)2);

  /**
   * Holds one factory per scheme class. read and write look up the protocol's scheme class here
   * and build a new scheme object on each call.
   */
  public static final HashMap<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPropertiesConfigurationExperimentValueStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPropertiesConfigurationExperimentValueTupleSchemeFactory());
  }

  /**
   * userBuckets holds boxed Short values, and each element must be non-null because both writers
   * unbox it to short. A null set or a null string means the field is unset.
   */
  public Set<Short> userBuckets;
  public String value;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    USER_BUCKETS((short)1, "userBuckets"),
    VALUE((short)2, "value");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Filled from every constant when the enum initializes, so findByName returns null for any
      // name other than "userBuckets" and "value".
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // USER_BUCKETS
          return USER_BUCKETS;
        case 2: // VALUE
          return VALUE;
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
    // A set of type 14 whose elements are type 6 (i16), under the default requirement 3. It is
    // registered with FieldMetaData when this class initializes.
    tmpMap.put(_Fields.USER_BUCKETS, new FieldMetaData("userBuckets", (byte) 3, 
        new SetMetaData((byte) 14, 
            new FieldValueMetaData((byte) 6, false))));
    tmpMap.put(_Fields.VALUE, new FieldMetaData("value", (byte) 3, 
        new FieldValueMetaData((byte) 11, false)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPropertiesConfigurationExperimentValue.class, metaDataMap);
  }

  public MVPropertiesConfigurationExperimentValue() {
  }

  public MVPropertiesConfigurationExperimentValue(
    Set<Short> userBuckets,
    String value)
  {
    this();
    this.userBuckets = userBuckets;
    this.value = value;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVPropertiesConfigurationExperimentValue(MVPropertiesConfigurationExperimentValue other) {
    if (other.isSetUserBuckets()) {
      // A new HashSet holds the same Short objects, which are immutable, so adding or removing
      // buckets in the copy leaves other untouched. value is shared as an immutable string.
      Set<Short> copiedUserBuckets = new HashSet<Short>(other.userBuckets);
      this.userBuckets = copiedUserBuckets;
    }
    if (other.isSetValue()) {
      this.value = other.value;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVPropertiesConfigurationExperimentValue(this);
  }

  /** Returns true if field userBuckets is set (has been assigned a value) and false otherwise */
  public final boolean isSetUserBuckets() {
    return this.userBuckets != null;
  }

  /** Returns true if field value is set (has been assigned a value) and false otherwise */
  public final boolean isSetValue() {
    return this.value != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVPropertiesConfigurationExperimentValue) {
      MVPropertiesConfigurationExperimentValue other = (MVPropertiesConfigurationExperimentValue) that;

      boolean this_present_userBuckets = this.isSetUserBuckets();
      boolean that_present_userBuckets = other.isSetUserBuckets();
      // Both fields must match in presence and, when present, by Set.equals, so bucket order never
      // matters. For example, {1,2} equals {2,1}, while a null set does not equal an empty one.
      if (!this_present_userBuckets && !that_present_userBuckets || this_present_userBuckets && that_present_userBuckets && this.userBuckets.equals(other.userBuckets)) {
        boolean this_present_value = this.isSetValue();
        boolean that_present_value = other.isSetValue();
        if (!this_present_value && !that_present_value || this_present_value && that_present_value && this.value.equals(other.value))
          return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_userBuckets = isSetUserBuckets();
    // A presence flag precedes each set field, mirroring equals. The bucket set is appended as one
    // object.
    builder.append(present_userBuckets);
    if (present_userBuckets)
      builder.append(userBuckets);

    boolean present_value = isSetValue();
    builder.append(present_value);
    if (present_value)
      builder.append(value);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    MVPropertiesConfigurationExperimentValue other = (MVPropertiesConfigurationExperimentValue) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set, as false sorts below true. Sets are compared by TBaseHelper, and
    // value decides only when presence and buckets tie. For example, equal buckets with values "a"
    // and "b" give "a".compareTo("b") = -1.
    lastComparison = Boolean.valueOf(isSetUserBuckets()).compareTo(other.isSetUserBuckets());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserBuckets()) { 
      lastComparison = TBaseHelper.compareTo(this.userBuckets, other.userBuckets);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetValue()).compareTo(other.isSetValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetValue()) { 
      lastComparison = this.value.compareTo(other.value);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // The protocol's scheme class selects the standard or tuple scheme, and write dispatches the
    // same way.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVPropertiesConfigurationExperimentValue(");

    sb.append("userBuckets:");
    if (this.userBuckets == null) {
      sb.append("null");
    } else {
      sb.append(this.userBuckets);
    }
    sb.append(", ");
    sb.append("value:");
    if (this.value == null) {
      sb.append("null");
    } else {
      sb.append(this.value);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization stores the compact Thrift encoding in the object stream. TException is
      // wrapped in IOException to fit the declared signatures of writeObject and readObject.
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

  public static final class MVPropertiesConfigurationExperimentValueStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPropertiesConfigurationExperimentValueStandardScheme();
    }
  }

  public static final class MVPropertiesConfigurationExperimentValueStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVPropertiesConfigurationExperimentValue struct = (MVPropertiesConfigurationExperimentValue) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads field headers until the stop marker. Fields absent from the stream keep their old
        // values, and fields with the wrong type are skipped.
        schemeField = iprot.readFieldBegin();
        // type 0 marks the end of the struct's fields
        if (schemeField.type == 0) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // USER_BUCKETS
            if (schemeField.type == 14) {
              {
                TSet bucketSet = iprot.readSetBegin();
                // Capacity is twice the declared count, so the set does not grow while filling.
                // For 3 elements, HashSet(6) holds up to 6 entries before resizing. Duplicate
                // shorts in the stream collapse into one element.
                struct.userBuckets = new HashSet<Short>(2*bucketSet.size);
                short elem;
                for (int i = 0; i < bucketSet.size; ++i)
                {
                  elem = iprot.readI16();
                  struct.userBuckets.add(elem);
                }
                iprot.readSetEnd();
              }
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // VALUE
            if (schemeField.type == 11) {
              struct.value = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown field ids are skipped, so extra fields in the stream do not stop the read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVPropertiesConfigurationExperimentValue struct = (MVPropertiesConfigurationExperimentValue) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.userBuckets != null) {
        oprot.writeFieldBegin(USER_BUCKETS_FIELD_DESC);
        {
          // The header declares element type 6 (i16) and the count. A HashSet has no defined
          // iteration order, so equal sets may put their buckets on the wire in different orders.
          // Readers collect them into a set, so this does not matter.
          oprot.writeSetBegin(new TSet((byte) 6, struct.userBuckets.size()));
          for (short bucket : struct.userBuckets)
          {
            oprot.writeI16(bucket);
          }
          oprot.writeSetEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.value != null) {
        oprot.writeFieldBegin(VALUE_FIELD_DESC);
        oprot.writeString(struct.value);
        oprot.writeFieldEnd();
      }
      // The stop field ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVPropertiesConfigurationExperimentValueTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPropertiesConfigurationExperimentValueTupleScheme();
    }
  }

  public static final class MVPropertiesConfigurationExperimentValueTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVPropertiesConfigurationExperimentValue struct = (MVPropertiesConfigurationExperimentValue) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks userBuckets and bit 1 marks value, with no ids or types on the wire. For
      // example, buckets {5} with value "v" writes bits {0,1}, then i32 1, then i16 5, then "v".
      BitSet optionals = new BitSet();
      if (struct.isSetUserBuckets()) {
        optionals.set(0);
      }
      if (struct.isSetValue()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetUserBuckets()) {
        {
          // The count goes out as a plain i32 with no set header, followed by each bucket as an
          // i16.
          oprot.writeI32(struct.userBuckets.size());
          for (short bucket : struct.userBuckets)
          {
            oprot.writeI16(bucket);
          }
        }
      }
      if (struct.isSetValue()) {
        oprot.writeString(struct.value);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVPropertiesConfigurationExperimentValue struct = (MVPropertiesConfigurationExperimentValue) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Fields are read strictly in bit order, and a clear bit leaves that field unchanged. A
      // negative size makes the HashSet constructor throw IllegalArgumentException.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        {
          int size = iprot.readI32();
          struct.userBuckets = new HashSet<Short>(2*size);
          short elem;
          for (int i = 0; i < size; ++i)
          {
            elem = iprot.readI16();
            struct.userBuckets.add(elem);
          }
        }
      }
      if (incoming.get(1)) {
        struct.value = iprot.readString();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * isSet, getFieldValue, setFieldValue and clear pass this instance and the field to
   * StructFields. The read, write, copy, equality and ordering code above does not call them.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
