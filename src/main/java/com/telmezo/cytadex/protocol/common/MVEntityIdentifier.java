/*
 * Identifies a server-side entity by an entity type enum and an integer id, and converts it to and
 * from Thrift protocols. entityType counts as set when it is non-null, while the primitive id has
 * a bit in __isset_bitfield. Equality, hashing, ordering and both schemes each treat these set
 * flags in their own way. On the wire, entityType travels as the i32 from getValue and is turned
 * back with MVEntityType.findByValue. read and write pick a standard or tuple scheme from the
 * schemes map by the protocol's scheme class, and Java serialization reuses that path with the
 * compact protocol.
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
 * Names one entity on the server: its type and its id.
 */
public class MVEntityIdentifier implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVEntityIdentifier");
  /**
   * Both descriptors use the same wire type, because the enum is sent as its integer value. Ids 1
   * and 2 must match the read switches and _Fields.
   */
  public static final TField ENTITY_TYPE_FIELD_DESC = new TField("entityType", (byte) 8, (short) 1);
  public static final TField ID_FIELD_DESC = new TField("id", (byte) 8, (short) 2);

  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVEntityIdentifierStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVEntityIdentifierTupleSchemeFactory());
  }

  /**
   * The fields are public and may be assigned directly. Setting id this way does not mark it as
   * set, so the tuple writer leaves it out.
   */
  public MVEntityType entityType; // required
  public int id; // required

  public enum _Fields implements TFieldIdEnum {
    ENTITY_TYPE((short) 1, "entityType"),
    ID((short) 2, "id");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Filled from every constant at class init, so findByName returns null for any name other
      // than entityType and id.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ENTITY_TYPE
          return ENTITY_TYPE;
        case 2: // ID
          return ID;
        default:
          return null;
      }
    }

    /**
     * Throws IllegalArgumentException for any id other than 1 or 2.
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
   * Bit 0 of __isset_bitfield tracks only id. entityType needs no bit because null marks it as
   * unset.
   */
  private static final int __ID_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The metadata for entityType names MVEntityType through EnumMetaData, while id gets plain
    // value metadata.
    tmpMap.put(_Fields.ENTITY_TYPE, new FieldMetaData("entityType", (byte) 1, new EnumMetaData((byte) 16, MVEntityType.class)));
    tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 1, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVEntityIdentifier.class, metaDataMap);
  }

  public MVEntityIdentifier() {
  }

  /**
   * Marks id as set. entityType counts as set only if the argument is non-null.
   */
  public MVEntityIdentifier(MVEntityType entityType, int id) {
    this();
    this.entityType = entityType;
    this.id = id;
    setIdIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVEntityIdentifier(MVEntityIdentifier other) {
    // Copying the bitfield carries over id's set state. The entityType reference is shared as it
    // is.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetEntityType()) {
      this.entityType = other.entityType;
    }
    this.id = other.id;
  }

  public MVEntityIdentifier deepCopy() {
    return new MVEntityIdentifier(this);
  }

  /**
   * Resets to the no-arg state: entityType null, and id 0 and unset.
   */
  public void clear() {
    this.entityType = null;
    setIdIsSet(false);
    this.id = 0;
  }

  public void unsetEntityType() {
    this.entityType = null;
  }

  /** Returns true if field entityType is set (has been assigned a value) and false otherwise */
  public boolean isSetEntityType() {
    return this.entityType != null;
  }

  /**
   * Only false has an effect, clearing entityType. true changes nothing, so set-ness still depends
   * on the field holding a non-null value.
   */
  public void setEntityTypeIsSet(boolean value) {
    if (!value) {
      this.entityType = null;
    }
  }

  public void unsetId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
  }

  public void setIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    // The value must be an MVEntityType for entityType and an Integer for id, or the cast throws
    // ClassCastException. null unsets either field, though an unset id keeps its old number.
    switch ((_Fields) field) {
    case ENTITY_TYPE:
      if (value == null) {
        unsetEntityType();
      } else {
        this.entityType = (MVEntityType) value;
      }
      break;

    case ID:
      if (value == null) {
        unsetId();
      } else {
        this.id = (Integer) value;
        setIdIsSet(true);
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ENTITY_TYPE:
      return entityType;

    case ID:
      // id is returned boxed even when its isset bit is clear.
      return id;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ENTITY_TYPE:
      return isSetEntityType();
    case ID:
      return isSetId();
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
    if (that instanceof MVEntityIdentifier)
      return this.equals((MVEntityIdentifier) that);
    return false;
  }

  public boolean equals(MVEntityIdentifier that) {
    if (that == null)
      return false;

    // entityType counts only when at least one side has it: both null is equal, one null is
    // unequal. id is always compared by value and its isset bit is ignored. So a default instance
    // equals one built with a null type and id 0.
    boolean this_present_entityType = true && this.isSetEntityType();
    boolean that_present_entityType = true && that.isSetEntityType();
    if (this_present_entityType || that_present_entityType) {
      if (!(this_present_entityType && that_present_entityType))
        return false;
      if (!this.entityType.equals(that.entityType))
        return false;
    }

    boolean this_present_id = true && true;
    boolean that_present_id = true && true;
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (this.id != that.id)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_entityType = true && (isSetEntityType());
    builder.append(present_entityType);
    // entityType contributes its getValue integer, not the enum object, and id is always appended,
    // matching what equals compares.
    if (present_entityType)
      builder.append(entityType.getValue());

    boolean present_id = true && true;
    builder.append(present_id);
    if (present_id)
      builder.append(id);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVEntityIdentifier other = (MVEntityIdentifier) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unlike equals, ordering checks the set flags first. Boolean.compareTo puts unset before set,
    // and values are compared only when both are set.
    lastComparison = Boolean.valueOf(isSetEntityType()).compareTo(other.isSetEntityType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEntityType()) {
      lastComparison = TBaseHelper.compareTo(this.entityType, other.entityType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // For id the set flag is the isset bit. An id of 0 that was never marked as set therefore
    // sorts before an id of 0 that was, even though equals calls them equal.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Each call looks up the factory by the protocol's scheme class and builds a new scheme
    // object.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVEntityIdentifier(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("entityType:");
    if (this.entityType == null) {
      sb.append("null");
    } else {
      sb.append(this.entityType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("id:");
    sb.append(this.id);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization stores the compact-protocol encoding, and any TException is rethrown as
      // IOException.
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

  private static class MVEntityIdentifierStandardSchemeFactory implements SchemeFactory {
    public MVEntityIdentifierStandardScheme getScheme() {
      return new MVEntityIdentifierStandardScheme();
    }
  }

  private static class MVEntityIdentifierStandardScheme extends StandardScheme<MVEntityIdentifier> {

    public void read(TProtocol iprot, MVEntityIdentifier struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Loops until STOP. Unknown ids are skipped, as is any field whose wire type differs from
      // its descriptor. Fields that do not appear keep their previous values.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ENTITY_TYPE
            if (schemeField.type == 8) {
              // The i32 is mapped through MVEntityType.findByValue. If that yields null,
              // entityType stays unset, because setEntityTypeIsSet(true) does nothing.
              struct.entityType = MVEntityType.findByValue(iprot.readI32());
              struct.setEntityTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ID
            if (schemeField.type == 8) {
              struct.id = iprot.readI32();
              struct.setIdIsSet(true);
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

    public void write(TProtocol oprot, MVEntityIdentifier struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // entityType is left out when it is null. id is written every time, even when its isset bit
      // is clear.
      if (struct.entityType != null) {
        oprot.writeFieldBegin(ENTITY_TYPE_FIELD_DESC);
        oprot.writeI32(struct.entityType.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeI32(struct.id);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVEntityIdentifierTupleSchemeFactory implements SchemeFactory {
    public MVEntityIdentifierTupleScheme getScheme() {
      return new MVEntityIdentifierTupleScheme();
    }
  }

  private static class MVEntityIdentifierTupleScheme extends TupleScheme<MVEntityIdentifier> {

    @Override
    public void write(TProtocol prot, MVEntityIdentifier struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 flags entityType and bit 1 flags id. Only the flagged values follow, in that order.
      // Example: a type that is present with an id never marked as set gives the bit set {0} and a
      // single i32, the type's value.
      BitSet optionals = new BitSet();
      if (struct.isSetEntityType()) {
        optionals.set(0);
      }
      if (struct.isSetId()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetEntityType()) {
        oprot.writeI32(struct.entityType.getValue());
      }
      if (struct.isSetId()) {
        oprot.writeI32(struct.id);
      }
    }

    @Override
    public void read(TProtocol prot, MVEntityIdentifier struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Mirrors the writer's two bits and their order. A field whose bit is clear keeps its prior
      // value. If findByValue returns null, entityType stays unset.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.entityType = MVEntityType.findByValue(iprot.readI32());
        struct.setEntityTypeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.id = iprot.readI32();
        struct.setIdIsSet(true);
      }
    }
  }
}
