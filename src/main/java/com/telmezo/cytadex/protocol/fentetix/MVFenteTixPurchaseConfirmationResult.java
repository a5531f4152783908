/*
 * Holds a Thrift struct with one i32 field, rideId (field id 1), plus a bit that records whether
 * that field has been assigned. read and write look up a scheme factory in SCHEME_FACTORIES using
 * the protocol's scheme class. The standard scheme handles tagged fields, and the tuple scheme
 * writes a one-bit presence mask before the value. Java serialization reuses the same path over
 * TCompactProtocol. equals and hashCode look only at the rideId value, while compareTo first
 * orders instances by whether rideId is set.
 */
package com.telmezo.cytadex.protocol.fentetix;

import converters.HashCombiner;
import text.StringBuilders;
import org.apache.thrift.EncodingUtils;



import app.support.MessageFormatter;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TTupleProtocol;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MVFenteTixPurchaseConfirmationResult implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Describes field id 1 with Thrift type 8 (i32); the standard scheme writes this descriptor
   * before the value.
   */
  public static final org.apache.thrift.protocol.TField RIDE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("rideId", (byte) 8, (short)1);

  /**
   * Keyed by scheme class; read and write cast the looked-up value to SchemeFactory, so a protocol
   * reporting any other scheme class gets null and fails with a NullPointerException.
   */
  public static final HashMap SCHEME_FACTORIES = new HashMap();
  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new MVFenteTixPurchaseConfirmationResultStandardSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new MVFenteTixPurchaseConfirmationResultTupleSchemeFactory());
  }

  /**
   * Assigning this public field directly leaves the isset bit untouched, so the tuple scheme will
   * still omit the value unless setRideIdIsSet is also called.
   */
  public int rideId;

  /** The set of fields this struct contains, along with convenience methods for finding them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    RIDE_ID((short)1, "rideId");

    /**
     * Filled once in the static block below from every constant, so findByName sees all fields.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Only id 1 is known; any other id, including 0 or a negative, yields null.
      switch(fieldId) {
        case 1: // RIDE_ID
          return RIDE_ID;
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
      // The message text comes from MessageFormatter with the id and two fragments; the exception
      // type is what callers can rely on.
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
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
  private static final int __RIDEID_ISSET_ID = 0;
  /**
   * Bit 0 (__RIDEID_ISSET_ID) tracks rideId; it starts clear, so a default-constructed instance
   * reports rideId as unset even though its value is 0.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Requirement byte 3 is Thrift's default requirement, neither required nor optional, and the
    // value is an i32 that is not a typedef.
    tmpMap.put(_Fields.RIDE_ID, new org.apache.thrift.meta_data.FieldMetaData("rideId", (byte) 3, 
        new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8, false)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registering the map globally lets libthrift metadata lookups by class find this struct's
    // fields.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVFenteTixPurchaseConfirmationResult.class, metaDataMap);
  }

  public MVFenteTixPurchaseConfirmationResult() {
  }

  public MVFenteTixPurchaseConfirmationResult(
    int rideId)
  {
    this();
    this.rideId = rideId;
    // Unlike the no-argument constructor, this one marks rideId as set, so both schemes will carry
    // the value.
    setRideIdIsSet();
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVFenteTixPurchaseConfirmationResult(MVFenteTixPurchaseConfirmationResult other) {
    // Copying the bitfield as well as the value keeps set-ness, so a copy of an unset instance
    // still writes nothing for rideId in the tuple scheme.
    __isset_bitfield = other.__isset_bitfield;
    this.rideId = other.rideId;
  }

  // Deep copy of this struct
  @Override
  public final TBase deepCopy() {
    return new MVFenteTixPurchaseConfirmationResult(this);
  }

  /** Returns true if field rideId is set (has been assigned a value) and false otherwise */
  public final boolean isSetRideId() {
    return EncodingUtils.testBit(__isset_bitfield, __RIDEID_ISSET_ID);
  }

  public final void setRideIdIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RIDEID_ISSET_ID, true);
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    // Compares only the values, ignoring the isset bit, so an unset instance (value 0) equals one
    // explicitly set to 0.
    if (that instanceof MVFenteTixPurchaseConfirmationResult)
      return this.rideId == ((MVFenteTixPurchaseConfirmationResult)that).rideId;
    return false;
  }

  @Override
  public final int hashCode() {
    // The seed is 17*37 + 0 = 629. For rideId 5 the result is 629*37 + 5 = 23278; int overflow
    // simply wraps.
    int hashCode = 17 * 37 + (1 ^ 1);

    hashCode = hashCode * 37 + rideId;

    return hashCode;
  }

  @Override
  public final int compareTo(Object o) {
    // A null argument passes the cast but fails at other.getClass() with a NullPointerException,
    // and an unrelated type throws ClassCastException.
    MVFenteTixPurchaseConfirmationResult other = (MVFenteTixPurchaseConfirmationResult) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset instance sorts before a set one
    // whatever the values.
    lastComparison = Boolean.valueOf(isSetRideId()).compareTo(other.isSetRideId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when both are set, so two unset instances compare equal even if
    // their rideId fields differ.
    if (isSetRideId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.rideId, other.rideId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Reads this struct from the protocol
  @Override
  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    ((SchemeFactory) SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  // Writes this struct to the protocol
  @Override
  public final void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    ((SchemeFactory) SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVFenteTixPurchaseConfirmationResult(rideId:");
    return StringBuilders.appendAndBuild(sb, rideId, ")");
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Serialization streams the struct through the compact protocol instead of the default field
      // dump, so read and write must stay symmetric.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static final class MVFenteTixPurchaseConfirmationResultStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVFenteTixPurchaseConfirmationResultStandardScheme();
    }
  }

  public static final class MVFenteTixPurchaseConfirmationResultStandardScheme extends StandardScheme {

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot, TBase base) throws org.apache.thrift.TException {
      MVFenteTixPurchaseConfirmationResult struct = (MVFenteTixPurchaseConfirmationResult) base;
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // Type 0 is the stop marker that ends the field list.
        if (schemeField.type == 0) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // RIDE_ID
            // A field 1 with a type other than i32 is skipped rather than rejected, leaving rideId
            // and its bit unchanged.
            if (schemeField.type == 8) {
              struct.rideId = iprot.readI32();
              struct.setRideIdIsSet();
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown field ids are skipped, so input carrying extra fields still parses.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot, TBase base) throws org.apache.thrift.TException {
      MVFenteTixPurchaseConfirmationResult struct = (MVFenteTixPurchaseConfirmationResult) base;
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // The field header is written unconditionally, even when the isset bit is clear, unlike the
      // tuple scheme.
      oprot.writeFieldBegin(RIDE_ID_FIELD_DESC);
      HashCombiner.writeI32AndEnd(oprot, struct.rideId);
    }

  }

  public static final class MVFenteTixPurchaseConfirmationResultTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVFenteTixPurchaseConfirmationResultTupleScheme();
    }
  }

  public static final class MVFenteTixPurchaseConfirmationResultTupleScheme extends TupleScheme {

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
      MVFenteTixPurchaseConfirmationResult struct = (MVFenteTixPurchaseConfirmationResult) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetRideId()) {
        optionals.set(0);
      }
      // Writes a one-bit mask, with bit 0 set when rideId is set; the value follows only when that
      // bit is on.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetRideId()) {
        oprot.writeI32(struct.rideId);
      }
    }

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
      MVFenteTixPurchaseConfirmationResult struct = (MVFenteTixPurchaseConfirmationResult) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must mirror write exactly: read the one-bit mask, then the i32 only if bit 0 is on;
      // otherwise rideId keeps its current value and stays unset.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.rideId = iprot.readI32();
        struct.setRideIdIsSet();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
