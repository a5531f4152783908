/*
 * Holds one agency's id and a list of capability enum values, and moves them to and from a Thrift
 * protocol. read and write look up the protocol's scheme class in the static schemes map and pass
 * this object to the matching scheme. The standard scheme emits tagged fields closed by a STOP
 * marker. The tuple scheme emits a two-bit presence set followed by only the present values.
 * Whether agencyId was assigned is kept in one bit of __isset_bitfield, while capabilities counts
 * as present whenever it is non-null, and Java serialization reuses the same read/write path over
 * a compact protocol.
 */
package com.telmezo.cytadex.protocol.gtfs;

import org.apache.thrift.EncodingUtils;

import hashing.HashCodeBuilder;

import hashing.HashCodeBuilders;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.protocol.TTupleProtocol;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MVAgencyConfig implements org.apache.thrift.TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Written ahead of each value by the standard scheme; the short id (1 or 2) is what the reading
   * side switches on, so it must stay in step with the case labels in the scheme's read.
   */
  public static final org.apache.thrift.protocol.TField AGENCY_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("agencyId", org.apache.thrift.protocol.TType.I32, (short)1);
  public static final org.apache.thrift.protocol.TField CAPABILITIES_FIELD_DESC = new org.apache.thrift.protocol.TField("capabilities", org.apache.thrift.protocol.TType.LIST, (short)2);

  /**
   * Keyed by the class returned from TProtocol.getScheme(), with one factory per key; read and
   * write cast the looked-up value to SchemeFactory, so a protocol whose scheme class has no entry
   * here gets null back.
   */
  public static final HashMap schemes = new HashMap();
  static {
    schemes.put(StandardScheme.class, new MVAgencyConfigStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVAgencyConfigTupleSchemeFactory());
  }

  /**
   * Primitive, so it is never null and 0 is both its default and a real id; whether it was
   * assigned is tracked separately in __isset_bitfield.
   */
  public int agencyId;
  /**
   * Null means unset; there is no isset bit for this field, only the null check in
   * isSetCapabilities.
   */
  public List<MVAgencyCapabilities> capabilities;

  /** The set of fields this struct contains, along with convenience methods for finding them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant pairs the wire id with the name used by findByName; the ids must agree with
     * findByThriftId and with the schemes' case labels.
     */
    AGENCY_ID((short)1, "agencyId"),
    CAPABILITIES((short)2, "capabilities");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Filled once when the enum class loads, so findByName is a plain map lookup and an unknown
      // name gives null.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // AGENCY_ID
          return AGENCY_ID;
        case 2: // CAPABILITIES
          return CAPABILITIES;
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
      // For example, fieldId 3 has no constant, findByThriftId returns null, and the message reads
      // "Field 3 doesn't exist!".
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

  // isset id assignments
  private static final int __AGENCYID_ISSET_ID = 0;
  /**
   * Bit 0, named by __AGENCYID_ISSET_ID, records whether agencyId was assigned; the copy
   * constructor copies the whole byte and readObject zeroes it before reading.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields order; the result is wrapped unmodifiable and registered
    // with libthrift's metadata table under this class.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.AGENCY_ID, new org.apache.thrift.meta_data.FieldMetaData("agencyId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32, false)));
    tmpMap.put(_Fields.CAPABILITIES, new org.apache.thrift.meta_data.FieldMetaData("capabilities", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData((byte) 15, 
            new org.apache.thrift.meta_data.EnumMetaData((byte) 16, MVAgencyCapabilities.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVAgencyConfig.class, metaDataMap);
  }

  /**
   * Leaves agencyId at 0 with its isset bit clear and capabilities null, the starting state the
   * scheme read methods fill in.
   */
  public MVAgencyConfig() {
  }

  public MVAgencyConfig(
    int agencyId,
    List<MVAgencyCapabilities> capabilities)
  {
    this();
    this.agencyId = agencyId;
    // Marks agencyId as set even when the value passed is 0, so isSetAgencyId is true after this
    // constructor; the list is stored by reference and may be null.
    setAgencyIdIsSet();
    this.capabilities = capabilities;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVAgencyConfig(MVAgencyConfig other) {
    // Copying the whole bitfield carries the isset state over together with the value.
    __isset_bitfield = other.__isset_bitfield;
    this.agencyId = other.agencyId;
    if (other.isSetCapabilities()) {
      // A new list is built so adding to or removing from either object's list does not affect the
      // other; the elements are enum constants and are added as they are.
      List<MVAgencyCapabilities> copiedCapabilities = new ArrayList<MVAgencyCapabilities>(other.capabilities.size());
      for (MVAgencyCapabilities otherElement : other.capabilities) {
        copiedCapabilities.add(otherElement);
      }
      this.capabilities = copiedCapabilities;
    }
  }

  @Override
  public final org.apache.thrift.TBase deepCopy() {
    return new MVAgencyConfig(this);
  }

  /** Returns true if field agencyId is set (has been assigned a value) and false otherwise */
  public final boolean isSetAgencyId() {
    // Reads bit __AGENCYID_ISSET_ID of the bitfield; true only after a constructor,
    // setAgencyIdIsSet or a read that found field 1.
    return EncodingUtils.testBit(__isset_bitfield, __AGENCYID_ISSET_ID);
  }

  /** Marks field agencyId as assigned in the isset bitfield. */
  public final void setAgencyIdIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AGENCYID_ISSET_ID, true);
  }

  /** Returns true if field capabilities is set (has been assigned a value) and false otherwise */
  public final boolean isSetCapabilities() {
    return this.capabilities != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVAgencyConfig) {
      MVAgencyConfig other = (MVAgencyConfig)that;
      // Compares the ids as values only, without the isset bits, so an unset id and an assigned 0
      // both hold 0 and match here.
      if (this.agencyId == other.agencyId) {
        boolean this_present_capabilities = this.isSetCapabilities();
        boolean that_present_capabilities = other.isSetCapabilities();
        // Two null lists match; null against non-null does not; otherwise List.equals compares the
        // elements pairwise in order.
        if (!this_present_capabilities && !that_present_capabilities
            || this_present_capabilities && that_present_capabilities && this.capabilities.equals(other.capabilities))
          return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Feeds agencyId, then a presence flag, then the list only when present, the same inputs
    // equals compares, so equal objects produce equal hashes.
    HashCodeBuilder builder = HashCodeBuilders.create(true);

    builder.appendInt(agencyId);

    boolean present_capabilities = true && (isSetCapabilities());
    builder.appendBoolean(present_capabilities);
    if (present_capabilities)
      builder.appendObject(capabilities);

    return builder.value;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast is unchecked, so an argument of another type throws ClassCastException; the
    // class-name comparison below applies when one side is a subclass.
    MVAgencyConfig other = (MVAgencyConfig) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order; for each, an unset field sorts before a set one (false
    // before true) and values are compared only when both are set, so an object with no id set
    // sorts before one with agencyId 5 whatever the capabilities.
    lastComparison = Boolean.valueOf(isSetAgencyId()).compareTo(other.isSetAgencyId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAgencyId()) {
      lastComparison = TBaseHelper.compareTo(this.agencyId, other.agencyId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCapabilities()).compareTo(other.isSetCapabilities());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCapabilities()) {
      lastComparison = TBaseHelper.compareTo(this.capabilities, other.capabilities);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Asks the factory found for the protocol's scheme class for a fresh scheme object, which then
   * fills this object in place.
   */
  @Override
  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /**
   * Same dispatch as read, so which of the two encodings is produced depends only on the protocol
   * passed in.
   */
  @Override
  public final void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVAgencyConfig(");

    sb.append("agencyId:");
    // Prints the raw field, so an unset id appears as 0 just like an assigned 0.
    sb.append(this.agencyId);
    sb.append(", ");
    sb.append("capabilities:");
    if (this.capabilities == null) {
      sb.append("null");
    } else {
      sb.append(this.capabilities);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization is routed through the Thrift compact encoding instead of default field
   * serialization; TException is wrapped because this hook may only throw IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Starts from a cleared bitfield so isSetAgencyId afterwards reflects only whether the
      // stream carried field 1.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static final class MVAgencyConfigStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      // A new scheme object is made on every call; the scheme holds no state of its own.
      return new MVAgencyConfigStandardScheme();
    }
  }

  public static final class MVAgencyConfigStandardScheme extends StandardScheme {

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVAgencyConfig struct = (MVAgencyConfig) base;
      org.apache.thrift.protocol.TField schemeField;
      // Loops field by field until STOP; a field with an unknown id, or a known id with an
      // unexpected wire type, is skipped with TProtocolUtil.skip rather than rejected, leaving the
      // struct's current value for it unchanged.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // AGENCY_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.agencyId = iprot.readI32();
              struct.setAgencyIdIsSet();
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CAPABILITIES
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                // Replaces any existing list, using the element count from the list header as the
                // initial capacity.
                struct.capabilities = new ArrayList<MVAgencyCapabilities>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  MVAgencyCapabilities element;
                  // Each element is whatever MVAgencyCapabilities.findByValue returns for the i32
                  // read, added without further checks.
                  element = MVAgencyCapabilities.findByValue(iprot.readI32());
                  struct.capabilities.add(element);
                }
                iprot.readListEnd();
              }
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, skipped ones included, to keep the protocol's field framing
        // balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVAgencyConfig struct = (MVAgencyConfig) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // agencyId is written even when its isset bit is clear, and a standard read marks field 1
      // set; an unset id therefore goes out as 0 and comes back as 0 with isSetAgencyId true.
      oprot.writeFieldBegin(AGENCY_ID_FIELD_DESC);
      oprot.writeI32(struct.agencyId);
      oprot.writeFieldEnd();
      // A null list is left out entirely, while an empty list is written as a header with size 0,
      // so the two stay distinct after a round trip.
      if (struct.capabilities != null) {
        oprot.writeFieldBegin(CAPABILITIES_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.I32, struct.capabilities.size()));
          for (MVAgencyCapabilities capability : struct.capabilities)
          {
            oprot.writeI32(capability.getValue());
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the while loop in read.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVAgencyConfigTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVAgencyConfigTupleScheme();
    }
  }

  public static final class MVAgencyConfigTupleScheme extends TupleScheme {

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVAgencyConfig struct = (MVAgencyConfig) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 stands for agencyId and bit 1 for capabilities, written with a fixed width of 2 that
      // read must match; with the id set and the list null the set is {0} and only the i32 id
      // follows it.
      BitSet optionals = new BitSet();
      if (struct.isSetAgencyId()) {
        optionals.set(0);
      }
      if (struct.isSetCapabilities()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetAgencyId()) {
        oprot.writeI32(struct.agencyId);
      }
      if (struct.isSetCapabilities()) {
        {
          // Unlike the standard scheme there is no element-type header, only the count and then
          // each value's getValue() int.
          oprot.writeI32(struct.capabilities.size());
          for (MVAgencyCapabilities capability : struct.capabilities)
          {
            oprot.writeI32(capability.getValue());
          }
        }
      }
    }

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVAgencyConfig struct = (MVAgencyConfig) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Fields whose bit is clear are left untouched, so agencyId then keeps its previous value
      // and isset bit, and capabilities its previous list.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.agencyId = iprot.readI32();
        struct.setAgencyIdIsSet();
      }
      if (incoming.get(1)) {
        {
          int size = iprot.readI32();
          // Replaces any existing list; the count read just before sets both the capacity and the
          // number of i32 values consumed.
          struct.capabilities = new ArrayList<MVAgencyCapabilities>(size);
          for (int i = 0; i < size; ++i)
          {
            MVAgencyCapabilities element;
            element = MVAgencyCapabilities.findByValue(iprot.readI32());
            struct.capabilities.add(element);
          }
        }
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each of these hands this object or its class to StructFields and does no work of its own.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
