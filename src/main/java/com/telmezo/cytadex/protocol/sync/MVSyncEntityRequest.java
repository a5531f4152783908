/*
 * Holds one entity request: an optional MVSyncEntityType and an optional set of integer ids.
 * Thrift read and write use either a field-tagged StandardScheme or a headerless TupleScheme,
 * chosen by the protocol's scheme class. Both fields count as set when non-null, so there is no
 * presence bitfield, and equals, hashCode, compareTo and toString skip unset fields. The enum
 * travels as its i32 value and is rebuilt on read with MVSyncEntityType.findByValue; the ids
 * travel as i32 values.
 */
package com.telmezo.cytadex.protocol.sync;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.HashSet;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Set;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TSet;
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
 * The ids of one kind of entity the client asks to sync.
 */
public class MVSyncEntityRequest implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVSyncEntityRequest");
  /**
   * entityType is sent with type code 8 (i32), carrying the enum's value, and ids with code 14
   * (set). Field ids 1 and 2 must match _Fields and both read paths.
   */
  public static final TField ENTITY_TYPE_FIELD_DESC = new TField("entityType", (byte) 8, (short) 1);
  public static final TField IDS_FIELD_DESC = new TField("ids", (byte) 14, (short) 2);

  /**
   * Keys are the scheme classes a protocol reports through getScheme(); read and write pick the
   * serializer here.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVSyncEntityRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVSyncEntityRequestTupleSchemeFactory());
  }

  /**
   * Null means unset for both fields. An empty ids set still counts as set and is written as a
   * zero-length set.
   */
  public MVSyncEntityType entityType; // optional
  public Set<Integer> ids; // optional

  public enum _Fields implements TFieldIdEnum {
    ENTITY_TYPE((short) 1, "entityType"),
    IDS((short) 2, "ids");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for ids other than 1 and 2; findByThriftIdOrThrow turns that into an
     * IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ENTITY_TYPE
          return ENTITY_TYPE;
        case 2: // IDS
          return IDS;
        default:
          return null;
      }
    }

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
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The enum is recorded with metadata type 16, while on the wire it is an i32 (8). ids are
    // described as a set (14) of i32 (8), and requirement code 2 marks both fields optional.
    tmpMap.put(_Fields.ENTITY_TYPE, new FieldMetaData("entityType", (byte) 2, new EnumMetaData((byte) 16, MVSyncEntityType.class)));
    tmpMap.put(_Fields.IDS, new FieldMetaData("ids", (byte) 2, new SetMetaData((byte) 14, new FieldValueMetaData((byte) 8))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVSyncEntityRequest.class, metaDataMap);
  }

  public MVSyncEntityRequest() {
  }

  /**
   * Leaves ids unset; with a null argument the request has no field set at all.
   */
  public MVSyncEntityRequest(
    MVSyncEntityType entityType)
  {
    this();
    this.entityType = entityType;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVSyncEntityRequest(MVSyncEntityRequest other) {
    // ids is copied into a new HashSet, so later additions or removals on either set don't affect
    // the other. The Integer elements and the enum constant are immutable and are shared.
    if (other.isSetEntityType()) {
      this.entityType = other.entityType;
    }
    if (other.isSetIds()) {
      this.ids = new HashSet<Integer>(other.ids);
    }
  }

  public MVSyncEntityRequest deepCopy() {
    return new MVSyncEntityRequest(this);
  }

  public void clear() {
    this.entityType = null;
    this.ids = null;
  }

  public void unsetEntityType() {
    this.entityType = null;
  }

  /** Returns true if field entityType is set (has been assigned a value) and false otherwise */
  public boolean isSetEntityType() {
    return this.entityType != null;
  }

  /**
   * Passing true does nothing; a field becomes set only when a non-null value is assigned.
   */
  public void setEntityTypeIsSet(boolean value) {
    if (!value) {
      this.entityType = null;
    }
  }

  public void unsetIds() {
    this.ids = null;
  }

  /** Returns true if field ids is set (has been assigned a value) and false otherwise */
  public boolean isSetIds() {
    return this.ids != null;
  }

  public void setIdsIsSet(boolean value) {
    if (!value) {
      this.ids = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // A null value unsets the field. Otherwise the value is cast, throwing ClassCastException on a
    // wrong type, and the set is kept by reference, not copied.
    switch ((_Fields) field) {
    case ENTITY_TYPE:
      if (value == null) {
        unsetEntityType();
      } else {
        this.entityType = (MVSyncEntityType) value;
      }
      break;

    case IDS:
      if (value == null) {
        unsetIds();
      } else {
        this.ids = (Set<Integer>) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ENTITY_TYPE:
      return entityType;

    case IDS:
      return ids;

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
    case IDS:
      return isSetIds();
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
    if (that instanceof MVSyncEntityRequest)
      return this.equals((MVSyncEntityRequest) that);
    return false;
  }

  /**
   * A field set on only one side makes the objects unequal. ids are compared with Set.equals, so
   * insertion order doesn't matter: {1, 2} equals {2, 1}.
   */
  public boolean equals(MVSyncEntityRequest that) {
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

    boolean this_present_ids = true && this.isSetIds();
    boolean that_present_ids = true && that.isSetIds();
    if (this_present_ids || that_present_ids) {
      if (!(this_present_ids && that_present_ids))
        return false;
      if (!this.ids.equals(that.ids))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // After each presence flag, the enum contributes its numeric value, not its object hash, and
    // the set follows in the same field order as equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_entityType = true && (isSetEntityType());
    builder.append(present_entityType);
    if (present_entityType)
      builder.append(entityType.getValue());

    boolean present_ids = true && (isSetIds());
    builder.append(present_ids);
    if (present_ids)
      builder.append(ids);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVSyncEntityRequest other = (MVSyncEntityRequest) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset field sorts before a set one. Values go through TBaseHelper only when both sides
    // have the field: first entityType, then ids.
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
    lastComparison = Boolean.valueOf(isSetIds()).compareTo(other.isSetIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIds()) {
      lastComparison = TBaseHelper.compareTo(this.ids, other.ids);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * The protocol's getScheme() selects StandardScheme or TupleScheme from the map.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints only set fields; with ids {3} alone the result is MVSyncEntityRequest(ids:[3]), using
    // the set's own toString.
    StringBuilder sb = new StringBuilder("MVSyncEntityRequest(");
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
    if (isSetIds()) {
      if (!first) sb.append(", ");
      sb.append("ids:");
      if (this.ids == null) {
        sb.append("null");
      } else {
        sb.append(this.ids);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization is carried by Thrift's compact protocol, with a TException wrapped as
   * IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * No presence bits need resetting before the read, because set-ness here is only whether the
   * fields are non-null.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVSyncEntityRequestStandardSchemeFactory implements SchemeFactory {
    public MVSyncEntityRequestStandardScheme getScheme() {
      return new MVSyncEntityRequestStandardScheme();
    }
  }

  private static class MVSyncEntityRequestStandardScheme extends StandardScheme<MVSyncEntityRequest> {

    /**
     * Reads until STOP, skipping unknown ids and wrong-typed fields. entityType is rebuilt from
     * its i32 through findByValue. Set-ness is a null test, so entityType counts as set only if
     * that lookup returns a constant.
     */
    public void read(TProtocol iprot, MVSyncEntityRequest struct) throws TException {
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
              struct.entityType = MVSyncEntityType.findByValue(iprot.readI32());
              struct.setEntityTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // IDS
            if (schemeField.type == 14) {
              {
                TSet _list0 = iprot.readSetBegin();
                // A new HashSet replaces any earlier one. Duplicate ids in the input collapse, so
                // the set can end up smaller than the header's size: ids 4, 4, 5 give {4, 5}.
                struct.ids = new HashSet<Integer>(_list0.size);
                int _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = iprot.readI32();
                  struct.ids.add(_elem0);
                }
                iprot.readSetEnd();
              }
              struct.setIdsIsSet(true);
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
     * Null fields are omitted. The enum goes out as its getValue() i32, and the set goes out as a
     * header with element type 8 and its size, then each id.
     */
    public void write(TProtocol oprot, MVSyncEntityRequest struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.entityType != null) {
        if (struct.isSetEntityType()) {
          oprot.writeFieldBegin(ENTITY_TYPE_FIELD_DESC);
          oprot.writeI32(struct.entityType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.ids != null) {
        if (struct.isSetIds()) {
          oprot.writeFieldBegin(IDS_FIELD_DESC);
          {
            oprot.writeSetBegin(new TSet((byte) 8, struct.ids.size()));
            // Each Integer is unboxed to int here, so a null element in the set throws
            // NullPointerException during the write.
            for (int _iter0 : struct.ids) {
              oprot.writeI32(_iter0);
            }
            oprot.writeSetEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVSyncEntityRequestTupleSchemeFactory implements SchemeFactory {
    public MVSyncEntityRequestTupleScheme getScheme() {
      return new MVSyncEntityRequestTupleScheme();
    }
  }

  /**
   * Writes a 2-bit mask, bit 0 for entityType and bit 1 for ids, then only the present values in
   * that order. For example, with only entityType set the mask is {0} and a single i32 follows.
   */
  private static class MVSyncEntityRequestTupleScheme extends TupleScheme<MVSyncEntityRequest> {

    @Override
    public void write(TProtocol prot, MVSyncEntityRequest struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetEntityType()) {
        optionals.set(0);
      }
      if (struct.isSetIds()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetEntityType()) {
        oprot.writeI32(struct.entityType.getValue());
      }
      if (struct.isSetIds()) {
        {
          // The set goes out as a bare i32 count and then the ids, with no set header.
          oprot.writeI32(struct.ids.size());
          for (int _iter0 : struct.ids) {
            oprot.writeI32(_iter0);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVSyncEntityRequest struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same two bits the writer wrote; a field whose bit is clear keeps its
      // previous value.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.entityType = MVSyncEntityType.findByValue(iprot.readI32());
        struct.setEntityTypeIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The element type is fixed as i32 (8), because only the count is on the wire; the TSet
          // just carries that count into the loop.
          TSet _list0 = new TSet((byte) 8, iprot.readI32());
          struct.ids = new HashSet<Integer>(_list0.size);
          int _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = iprot.readI32();
            struct.ids.add(_elem0);
          }
        }
        struct.setIdsIsSet(true);
      }
    }
  }
}
