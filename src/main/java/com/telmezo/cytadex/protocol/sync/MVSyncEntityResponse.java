/*
 * Holds one sync result as two optional parts, a kind tag from MVSyncEntityType and the
 * MVSyncedEntity union carrying the payload, and moves it across Thrift in either of two
 * encodings. A field counts as set exactly when it is non-null, so the constructors, clear, the
 * unset/isSet helpers and the generic setFieldValue all work by assigning or testing null. read
 * and write look up a scheme factory by the protocol's scheme class. The standard scheme writes
 * fields tagged with id and type and skips unknown ones. The tuple scheme writes a two-bit
 * presence mask, then the present values in field order. Java serialization reuses this path
 * through the compact protocol.
 */
package com.telmezo.cytadex.protocol.sync;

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
 * One synced entity and the kind it is.
 */
public class MVSyncEntityResponse implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Wire descriptors: type 8 is a Thrift I32, which carries the enum's int value, and type 12 is a
   * struct; ids 1 and 2 must match those in _Fields and the cases in the standard read switch.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVSyncEntityResponse");
  public static final TField ENTITY_TYPE_FIELD_DESC = new TField("entityType", (byte) 8, (short) 1);
  public static final TField ENTITY_FIELD_DESC = new TField("entity", (byte) 12, (short) 2);

  /**
   * Keyed by scheme class so read and write can dispatch on TProtocol.getScheme(); only these two
   * scheme classes have entries.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVSyncEntityResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVSyncEntityResponseTupleSchemeFactory());
  }

  /**
   * Both fields are optional and use null to mean not set; there is no separate isset bitfield for
   * them.
   */
  public MVSyncEntityType entityType; // optional
  public MVSyncedEntity entity; // optional

  /**
   * Maps between Thrift field ids, field names and the enum constants, for generic Thrift code
   * that addresses fields without knowing this class.
   */
  public enum _Fields implements TFieldIdEnum {
    ENTITY_TYPE((short) 1, "entityType"),
    ENTITY((short) 2, "entity");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 or 2 instead of throwing, so callers can treat unknown
     * ids as skippable.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ENTITY_TYPE
          return ENTITY_TYPE;
        case 2: // ENTITY
          return ENTITY;
        default:
          return null;
      }
    }

    /**
     * Strict lookup for callers that cannot go on with an unknown id; it throws
     * IllegalArgumentException instead of returning null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Exact, case-sensitive match on the wire names; an unknown name gives null.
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

  /**
   * Requirement code 2 marks both fields optional; registering the map with FieldMetaData lets
   * generic Thrift code find it by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ENTITY_TYPE, new FieldMetaData("entityType", (byte) 2, new EnumMetaData((byte) 16, MVSyncEntityType.class)));
    tmpMap.put(_Fields.ENTITY, new FieldMetaData("entity", (byte) 2, new StructMetaData((byte) 12, MVSyncedEntity.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVSyncEntityResponse.class, metaDataMap);
  }

  public MVSyncEntityResponse() {
  }

  public MVSyncEntityResponse(
    MVSyncEntityType entityType,
    MVSyncedEntity entity)
  {
    this();
    this.entityType = entityType;
    this.entity = entity;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVSyncEntityResponse(MVSyncEntityResponse other) {
    // Enum constants are shared singletons, so copying the reference is enough; the union is
    // rebuilt through its own copy constructor so the two structs do not share the payload.
    if (other.isSetEntityType()) {
      this.entityType = other.entityType;
    }
    if (other.isSetEntity()) {
      this.entity = new MVSyncedEntity(other.entity);
    }
  }

  public MVSyncEntityResponse deepCopy() {
    return new MVSyncEntityResponse(this);
  }

  public void clear() {
    this.entityType = null;
    this.entity = null;
  }

  public void unsetEntityType() {
    this.entityType = null;
  }

  /** Returns true if field entityType is set (has been assigned a value) and false otherwise */
  public boolean isSetEntityType() {
    return this.entityType != null;
  }

  /**
   * Passing true does nothing because presence is the non-null value itself; the read schemes call
   * this after assigning, so an unknown enum value decoded to null still reads as unset.
   */
  public void setEntityTypeIsSet(boolean value) {
    if (!value) {
      this.entityType = null;
    }
  }

  public void unsetEntity() {
    this.entity = null;
  }

  /** Returns true if field entity is set (has been assigned a value) and false otherwise */
  public boolean isSetEntity() {
    return this.entity != null;
  }

  public void setEntityIsSet(boolean value) {
    if (!value) {
      this.entity = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // The cast throws ClassCastException for a field enum of another struct, and a value of the
    // wrong type fails the cast to the field's class; null unsets the field.
    switch ((_Fields) field) {
    case ENTITY_TYPE:
      if (value == null) {
        unsetEntityType();
      } else {
        this.entityType = (MVSyncEntityType) value;
      }
      break;

    case ENTITY:
      if (value == null) {
        unsetEntity();
      } else {
        this.entity = (MVSyncedEntity) value;
      }
      break;

    }
  }

  /**
   * Unset fields come back as null rather than as an error.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ENTITY_TYPE:
      return entityType;

    case ENTITY:
      return entity;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected up front with IllegalArgumentException instead of failing inside
    // the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ENTITY_TYPE:
      return isSetEntityType();
    case ENTITY:
      return isSetEntity();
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
    if (that instanceof MVSyncEntityResponse)
      return this.equals((MVSyncEntityResponse) that);
    return false;
  }

  /**
   * Two unset fields count as equal; a field set on only one side makes the structs unequal, and
   * set values are compared with their own equals.
   */
  public boolean equals(MVSyncEntityResponse that) {
    if (that == null)
      return false;

    boolean this_present_entityType = true && this.isSetEntityType();
    boolean that_present_entityType = true && that.isSetEntityType();
    if (this_present_entityType || that_present_entityType) {
      if (!(this_present_entityType && that_present_entityType))
        return false;
      if (!this.entityType.equals(that.entityType))
        return false;
    }

    boolean this_present_entity = true && this.isSetEntity();
    boolean that_present_entity = true && that.isSetEntity();
    if (this_present_entity || that_present_entity) {
      if (!(this_present_entity && that_present_entity))
        return false;
      if (!this.entity.equals(that.entity))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds a presence flag before its value, so an unset field and a set one feed
    // different inputs; the enum contributes its int wire value rather than the enum object.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_entityType = true && (isSetEntityType());
    builder.append(present_entityType);
    if (present_entityType)
      builder.append(entityType.getValue());

    boolean present_entity = true && (isSetEntity());
    builder.append(present_entity);
    if (present_entity)
      builder.append(entity);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVSyncEntityResponse other = (MVSyncEntityResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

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
    lastComparison = Boolean.valueOf(isSetEntity()).compareTo(other.isSetEntity());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEntity()) {
      lastComparison = TBaseHelper.compareTo(this.entity, other.entity);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * A TTupleProtocol reports the tuple scheme and the usual protocols the standard one; a fresh
   * scheme object is created on each call.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVSyncEntityResponse(");
    boolean first = true;

    if (isSetEntityType()) {
      if (!first) sb.append(", ");
      sb.append("entityType:");
      if (this.entityType == null) {
        sb.append("null");
      } else {
        sb.append(this.entityType);
      }
      first = false;
    }
    if (isSetEntity()) {
      if (!first) sb.append(", ");
      sb.append("entity:");
      if (this.entity == null) {
        sb.append("null");
      } else {
        sb.append(this.entity);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both fields are optional, so every combination of set and unset passes; the standard read and
   * write both still call this.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization encodes the object with the Thrift compact protocol over the object stream,
   * wrapping any TException in IOException to fit the serialization signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Runs on an instance created by deserialization with both fields null, that is unset, and fills
   * them from the compact encoding that writeObject produced.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVSyncEntityResponseStandardSchemeFactory implements SchemeFactory {
    public MVSyncEntityResponseStandardScheme getScheme() {
      return new MVSyncEntityResponseStandardScheme();
    }
  }

  private static class MVSyncEntityResponseStandardScheme extends StandardScheme<MVSyncEntityResponse> {

    /**
     * Reads fields until STOP. A known id arriving with a different wire type is skipped, as is
     * any unknown id, so data from a peer that has extra fields still loads.
     */
    public void read(TProtocol iprot, MVSyncEntityResponse struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ENTITY_TYPE
            if (schemeField.type == 8) {
              // findByValue gives null for an int outside 1..8; for example 9 leaves entityType
              // null, so the field reads as unset instead of failing.
              struct.entityType = MVSyncEntityType.findByValue(iprot.readI32());
              struct.setEntityTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ENTITY
            if (schemeField.type == 12) {
              // A new union is created for every read and consumes its own nested struct framing
              // from the same protocol.
              struct.entity = new MVSyncedEntity();
              struct.entity.read(iprot);
              struct.setEntityIsSet(true);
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

    public void write(TProtocol oprot, MVSyncEntityResponse struct) throws TException {
      // Validation runs before any bytes are written, so a failing check leaves the output
      // untouched.
      struct.validate();

      // Only set fields are emitted, each framed by its descriptor, and the STOP marker tells
      // readers where the struct ends.
      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.entityType != null) {
        if (struct.isSetEntityType()) {
          oprot.writeFieldBegin(ENTITY_TYPE_FIELD_DESC);
          oprot.writeI32(struct.entityType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.entity != null) {
        if (struct.isSetEntity()) {
          oprot.writeFieldBegin(ENTITY_FIELD_DESC);
          struct.entity.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVSyncEntityResponseTupleSchemeFactory implements SchemeFactory {
    public MVSyncEntityResponseTupleScheme getScheme() {
      return new MVSyncEntityResponseTupleScheme();
    }
  }

  private static class MVSyncEntityResponseTupleScheme extends TupleScheme<MVSyncEntityResponse> {

    /**
     * Bit 0 marks entityType and bit 1 marks entity; the mask is written in two bits and the
     * values follow in the same order with no ids or types, so read must test the bits in exactly
     * this order. For example, a response with only entity set writes the mask {1} and then the
     * union.
     */
    @Override
    public void write(TProtocol prot, MVSyncEntityResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetEntityType()) {
        optionals.set(0);
      }
      if (struct.isSetEntity()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetEntityType()) {
        oprot.writeI32(struct.entityType.getValue());
      }
      if (struct.isSetEntity()) {
        struct.entity.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVSyncEntityResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The bit count and order mirror write, because the tuple encoding carries no ids that could
      // realign a reader whose field set differs.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        // As in the standard read, an unknown int value leaves entityType null, that is unset.
        struct.entityType = MVSyncEntityType.findByValue(iprot.readI32());
        struct.setEntityTypeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.entity = new MVSyncedEntity();
        struct.entity.read(iprot);
        struct.setEntityIsSet(true);
      }
    }
  }
}
