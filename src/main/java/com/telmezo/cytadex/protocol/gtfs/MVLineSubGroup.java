/*
 * Holds a sub-group record with two optional fields, an int id and a string name, and converts it
 * to and from Thrift protocols. The id records presence in one bit of a byte bitfield, while the
 * name counts as present when it is non-null. equals, hashCode, compareTo, toString and both wire
 * schemes go by that presence. read and write select the tagged standard scheme or the compact
 * tuple scheme from the static schemes map by the protocol's scheme class, and Java serialization
 * passes through the compact protocol.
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
 * A direction of a line group, by id and name.
 */
public class MVLineSubGroup implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVLineSubGroup");
  /**
   * subGroupId goes on the wire as id 1 with type code 8, a 32-bit int, and name as id 2 with type
   * 11, a string. These must agree with the checks in the standard scheme's read switch, or values
   * would be skipped.
   */
  public static final TField SUB_GROUP_ID_FIELD_DESC = new TField("subGroupId", (byte) 8, (short) 1);
  public static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);

  /**
   * Keyed by the scheme class a protocol reports from getScheme(). For a protocol whose scheme
   * class is neither key, the map returns null and read or write fails with a
   * NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVLineSubGroupStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVLineSubGroupTupleSchemeFactory());
  }

  /**
   * Assigning subGroupId directly leaves its bit clear, so equals and both serializers ignore the
   * value until setSubGroupIdIsSet(true) is called.
   */
  public int subGroupId; // optional
  public String name; // optional

  public enum _Fields implements TFieldIdEnum {
    SUB_GROUP_ID((short) 1, "subGroupId"),
    NAME((short) 2, "name");

    /**
     * Filled once from every constant by the static block below, for exact-name lookups in
     * findByName.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 or 2, which fieldForId passes on to its caller.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // SUB_GROUP_ID
          return SUB_GROUP_ID;
        case 2: // NAME
          return NAME;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id raises IllegalArgumentException.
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
  private static final int __SUBGROUPID_ISSET_ID = 0;
  /**
   * Only bit 0 is used, for subGroupId; the presence of name is its being non-null.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The byte 2 marks each field as optional, and the inner code is its value type. The frozen
    // map is registered under this class for Thrift's metadata lookup by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SUB_GROUP_ID, new FieldMetaData("subGroupId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVLineSubGroup.class, metaDataMap);
  }

  public MVLineSubGroup() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVLineSubGroup(MVLineSubGroup other) {
    // Copying the bitfield keeps the id's presence exactly, even when the stored int is non-zero
    // but unset. The name reference is shared, which still gives an independent copy because
    // strings are immutable.
    __isset_bitfield = other.__isset_bitfield;
    this.subGroupId = other.subGroupId;
    if (other.isSetName()) {
      this.name = other.name;
    }
  }

  public MVLineSubGroup deepCopy() {
    return new MVLineSubGroup(this);
  }

  /**
   * Resets the object to the state of a newly constructed one: the id bit is clear, the id is 0
   * and the name is null.
   */
  public void clear() {
    setSubGroupIdIsSet(false);
    this.subGroupId = 0;
    this.name = null;
  }

  /**
   * Clears only the bit; subGroupId keeps its value, which getFieldValue still returns.
   */
  public void unsetSubGroupId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SUBGROUPID_ISSET_ID);
  }

  /** Returns true if field subGroupId is set (has been assigned a value) and false otherwise */
  public boolean isSetSubGroupId() {
    return EncodingUtils.testBit(__isset_bitfield, __SUBGROUPID_ISSET_ID);
  }

  public void setSubGroupIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SUBGROUPID_ISSET_ID, value);
  }

  public void unsetName() {
    this.name = null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    return this.name != null;
  }

  /**
   * Passing true does nothing; the name becomes present only by assigning it a non-null string.
   */
  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  /**
   * A null value unsets the field. Otherwise the value must be an Integer for SUB_GROUP_ID or a
   * String for NAME, or the cast throws ClassCastException; an int is unboxed before its bit is
   * set.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case SUB_GROUP_ID:
      if (value == null) {
        unsetSubGroupId();
      } else {
        this.subGroupId = (Integer) value;
        setSubGroupIdIsSet(true);
      }
      break;

    case NAME:
      if (value == null) {
        unsetName();
      } else {
        this.name = (String) value;
      }
      break;

    }
  }

  /**
   * Returns the stored value even when the field is unset, so an unset id reads as 0 or its last
   * value. Use isSet to tell absence from a real 0.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case SUB_GROUP_ID:
      return Integer.valueOf(subGroupId);

    case NAME:
      return name;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case SUB_GROUP_ID:
      return isSetSubGroupId();
    case NAME:
      return isSetName();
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
    if (that instanceof MVLineSubGroup)
      return this.equals((MVLineSubGroup) that);
    return false;
  }

  /**
   * Compares subGroupId and then name. Both absent counts as equal, one present and one absent
   * gives false, and values are compared only when both are present. Example: two objects with id
   * 4 set and name null on both are equal; giving only one of them the name "A" makes them
   * unequal.
   */
  public boolean equals(MVLineSubGroup that) {
    if (that == null)
      return false;

    boolean this_present_subGroupId = true && this.isSetSubGroupId();
    boolean that_present_subGroupId = true && that.isSetSubGroupId();
    if (this_present_subGroupId || that_present_subGroupId) {
      if (!(this_present_subGroupId && that_present_subGroupId))
        return false;
      if (this.subGroupId != that.subGroupId)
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

    return true;
  }

  @Override
  public int hashCode() {
    // Adds the presence flag of each field and, only when present, its value. This keeps the hash
    // in step with equals, which ignores values in unset fields.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_subGroupId = true && (isSetSubGroupId());
    builder.append(present_subGroupId);
    if (present_subGroupId)
      builder.append(subGroupId);

    boolean present_name = true && (isSetName());
    builder.append(present_name);
    if (present_name)
      builder.append(name);

    return builder.hash;
  }

  /**
   * Throws ClassCastException for an object that is not an MVLineSubGroup; for differing runtime
   * classes the class names decide the order. An unset field sorts before a set one. Example: if
   * this object has id 2 set and the other has no id, the result is positive from the presence
   * check alone, before any value is compared.
   */
  @Override
  public int compareTo(Object o) {
    MVLineSubGroup other = (MVLineSubGroup) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetSubGroupId()).compareTo(other.isSetSubGroupId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubGroupId()) {
      lastComparison = TBaseHelper.compareTo(this.subGroupId, other.subGroupId);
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
    return 0;
  }

  /**
   * Nothing is cleared first, so fields absent from the input keep their earlier values and
   * presence.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the set fields. Example: id 3 and name North give "MVLineSubGroup(subGroupId:3,
    // name:North)".
    StringBuilder sb = new StringBuilder("MVLineSubGroup(");
    boolean first = true;

    if (isSetSubGroupId()) {
      if (!first) sb.append(", ");
      sb.append("subGroupId:");
      sb.append(this.subGroupId);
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
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both fields are optional, so nothing is checked and no state makes this throw.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Serializes through Thrift's compact protocol over the object stream, and turns any TException
   * into an IOException.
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

  private static class MVLineSubGroupStandardSchemeFactory implements SchemeFactory {
    public MVLineSubGroupStandardScheme getScheme() {
      return new MVLineSubGroupStandardScheme();
    }
  }

  private static class MVLineSubGroupStandardScheme extends StandardScheme<MVLineSubGroup> {

    public void read(TProtocol iprot, MVLineSubGroup struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads until the STOP marker. A field with an unknown id, or with a known id but the wrong
      // wire type, is skipped whole, so the next readFieldBegin starts at a field boundary.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // SUB_GROUP_ID
            if (schemeField.type == 8) {
              struct.subGroupId = iprot.readI32();
              struct.setSubGroupIdIsSet(true);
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
     * Writes only the fields that are present, in id order, then the stop marker the reader waits
     * for.
     */
    public void write(TProtocol oprot, MVLineSubGroup struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetSubGroupId()) {
        oprot.writeFieldBegin(SUB_GROUP_ID_FIELD_DESC);
        oprot.writeI32(struct.subGroupId);
        oprot.writeFieldEnd();
      }
      if (struct.name != null) {
        if (struct.isSetName()) {
          oprot.writeFieldBegin(NAME_FIELD_DESC);
          oprot.writeString(struct.name);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVLineSubGroupTupleSchemeFactory implements SchemeFactory {
    public MVLineSubGroupTupleScheme getScheme() {
      return new MVLineSubGroupTupleScheme();
    }
  }

  /**
   * Compact format: a two-bit presence set, then the present values with no ids or types, so both
   * sides must use the same two fields in the same order.
   */
  private static class MVLineSubGroupTupleScheme extends TupleScheme<MVLineSubGroup> {

    @Override
    public void write(TProtocol prot, MVLineSubGroup struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 stands for subGroupId and bit 1 for name. Example: with only name set, the bits are
      // 10 and just the string follows them.
      BitSet optionals = new BitSet();
      if (struct.isSetSubGroupId()) {
        optionals.set(0);
      }
      if (struct.isSetName()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetSubGroupId()) {
        oprot.writeI32(struct.subGroupId);
      }
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
    }

    @Override
    public void read(TProtocol prot, MVLineSubGroup struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same two bits that write emitted before any value. Fields whose bit is clear
      // are left as they were.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.subGroupId = iprot.readI32();
        struct.setSubGroupIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.name = iprot.readString();
        struct.setNameIsSet(true);
      }
    }
  }
}
