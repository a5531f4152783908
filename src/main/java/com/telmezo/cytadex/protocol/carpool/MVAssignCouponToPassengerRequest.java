/*
 * Thrift message with a single string field, couponCode (field id 1), used to ask for a coupon
 * code to be assigned to a passenger. A field counts as present exactly when couponCode is
 * non-null, and equals, compareTo, the copy constructor and both wire schemes all test it that
 * way. read and write look up a scheme by the protocol's scheme class. The standard scheme writes
 * tagged fields, while the tuple scheme writes a bit set of present fields followed by their
 * values. Java serialization is routed through Thrift's compact protocol, and the generic field
 * accessors at the end hand this instance to StructFields.
 */
package com.telmezo.cytadex.protocol.carpool;

import java.io.Serializable;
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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * <p>
 * Request to assign a coupon code to a passenger.
 * </p>
 */
public class MVAssignCouponToPassengerRequest implements TBase<MVAssignCouponToPassengerRequest, MVAssignCouponToPassengerRequest._Fields>, Serializable, Cloneable, Comparable<MVAssignCouponToPassengerRequest> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  public static final TStruct STRUCT_DESC = new TStruct("MVAssignCouponToPassengerRequest");

  /**
   * Descriptor giving the field name, STRING wire type and id 1. Readers match incoming fields by
   * id, not by name.
   */
  public static final TField COUPON_CODE_FIELD_DESC = new TField("couponCode", TType.STRING, (short)1);

  /**
   * Filled by the static block with the standard and tuple factories; read and write pick one
   * using the protocol's getScheme() class.
   */
  public static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory>();
  static {
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new MVAssignCouponToPassengerRequestStandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new MVAssignCouponToPassengerRequestTupleSchemeFactory());
  }

  /**
   * Null means unset; no separate presence flag exists for this field.
   */
  public String couponCode;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Id 1 must agree with COUPON_CODE_FIELD_DESC and with the case labels in findByThriftId and
     * the standard scheme.
     */
    COUPON_CODE((short)1, "couponCode");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Built once when the enum loads, mapping each constant's wire name to the constant.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Only id 1 is known; other ids give null, which lets a caller skip the field instead of
      // failing.
      switch(fieldId) {
        case 1: // COUPON_CODE
          return COUPON_CODE;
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
      // Example: findByThriftIdOrThrow(2) throws with the message "Field 2 doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Unknown names give null, because HashMap.get returns null for a missing key.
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
    // DEFAULT requirement marks the field as neither required nor optional, so validate has
    // nothing to enforce.
    tmpMap.put(_Fields.COUPON_CODE, new FieldMetaData("couponCode", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // Made read-only, then registered with FieldMetaData so it can be looked up by struct class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVAssignCouponToPassengerRequest.class, metaDataMap);
  }

  public MVAssignCouponToPassengerRequest() {
  }

  public MVAssignCouponToPassengerRequest(
    String couponCode)
  {
    this();
    this.couponCode = couponCode;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVAssignCouponToPassengerRequest(MVAssignCouponToPassengerRequest other) {
    // Strings are immutable, so sharing the reference gives an independent copy.
    if (other.isSetCouponCode()) {
      this.couponCode = other.couponCode;
    }
  }

  @Override
  public MVAssignCouponToPassengerRequest deepCopy() {
    return new MVAssignCouponToPassengerRequest(this);
  }

  public MVAssignCouponToPassengerRequest setCouponCode(String couponCode) {
    this.couponCode = couponCode;
    return this;
  }

  /** Returns true if field couponCode is set (has been assigned a value) and false otherwise */
  public boolean isSetCouponCode() {
    return this.couponCode != null;
  }

  /**
   * Passing true changes nothing; presence comes only from assigning a non-null string.
   */
  public void setCouponCodeIsSet(boolean value) {
    if (!value) {
      this.couponCode = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVAssignCouponToPassengerRequest)
      return this.equals((MVAssignCouponToPassengerRequest)that);
    return false;
  }

  public boolean equals(MVAssignCouponToPassengerRequest that) {
    if (that == null)
      return false;

    boolean this_present_couponCode = true && this.isSetCouponCode();
    boolean that_present_couponCode = true && that.isSetCouponCode();
    // Example: two unset requests are equal, an unset and a set one differ, and two holding "ABC"
    // are equal.
    if (this_present_couponCode || that_present_couponCode) {
      if (!(this_present_couponCode && that_present_couponCode))
        return false;
      if (!this.couponCode.equals(that.couponCode))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public int compareTo(MVAssignCouponToPassengerRequest other) {
    // Objects of different runtime classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset field sorts before a set one, because false compares below true.
    lastComparison = Boolean.valueOf(isSetCouponCode()).compareTo(other.isSetCouponCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCouponCode()) {
      // Two set codes are compared as strings, so "A1" sorts before "B1".
      lastComparison = TBaseHelper.compareTo(this.couponCode, other.couponCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Dispatches on iprot.getScheme(); the struct itself holds no wire logic.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Example output: MVAssignCouponToPassengerRequest(couponCode:ABC), or couponCode:null when
    // unset.
    StringBuilder sb = new StringBuilder("MVAssignCouponToPassengerRequest(");

    sb.append("couponCode:");
    if (this.couponCode == null) {
      sb.append("null");
    } else {
      sb.append(this.couponCode);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check; both schemes still call this before
   * writing and after reading.
   */
  public void validate() throws TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization encodes the struct with TCompactProtocol instead of default field
      // serialization and wraps any TException in an IOException.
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

  public static class MVAssignCouponToPassengerRequestStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    // Returns the field-by-field scheme
    @Override
    public MVAssignCouponToPassengerRequestStandardScheme getScheme() {
      return new MVAssignCouponToPassengerRequestStandardScheme();
    }
  }

  public static class MVAssignCouponToPassengerRequestStandardScheme extends org.apache.thrift.scheme.StandardScheme<MVAssignCouponToPassengerRequest> {

    // Reads the struct field by field
    @Override
    public void read(TProtocol iprot, MVAssignCouponToPassengerRequest struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP marks the end of the struct's fields on the wire.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // COUPON_CODE
            // A field with id 1 but the wrong wire type is skipped, which leaves couponCode unset.
            if (schemeField.type == TType.STRING) {
              struct.couponCode = iprot.readString();
              struct.setCouponCodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped, so messages carrying extra fields can still be read.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    // Writes the struct field by field
    @Override
    public void write(TProtocol oprot, MVAssignCouponToPassengerRequest struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset code is left out of the output entirely, and readers then see the field as
      // absent.
      if (struct.couponCode != null) {
        oprot.writeFieldBegin(COUPON_CODE_FIELD_DESC);
        oprot.writeString(struct.couponCode);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static class MVAssignCouponToPassengerRequestTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    // Returns the compact tuple scheme
    @Override
    public MVAssignCouponToPassengerRequestTupleScheme getScheme() {
      return new MVAssignCouponToPassengerRequestTupleScheme();
    }
  }

  public static class MVAssignCouponToPassengerRequestTupleScheme extends org.apache.thrift.scheme.TupleScheme<MVAssignCouponToPassengerRequest> {

    // Writes a bit set of present fields followed by their values
    @Override
    public void write(TProtocol prot, MVAssignCouponToPassengerRequest struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetCouponCode()) {
        optionals.set(0);
      }
      // The bit set holds one bit per field; bit 0 marks couponCode as present.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetCouponCode()) {
        oprot.writeString(struct.couponCode);
      }
    }

    // Reads a bit set of present fields followed by their values
    @Override
    public void read(TProtocol prot, MVAssignCouponToPassengerRequest struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The reader must use the same bit count as the writer (1), or the value that follows would
      // be read from the wrong position.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.couponCode = iprot.readString();
        struct.setCouponCodeIsSet(true);
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public _Fields fieldForId(int fieldId) { return (_Fields) com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * isSet, getFieldValue, setFieldValue and clear pass this instance and the _Fields constant to
   * StructFields, and are the only members here that do not go through couponCode directly.
   */
  public boolean isSet(_Fields field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(_Fields field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(_Fields field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
