/*
 * Holds a Thrift request made of a profile required-info value and an optional payment account
 * contact id, and moves it to and from Thrift protocols. A field counts as set exactly when it is
 * non-null, and equals, hashCode, compareTo, toString and both writers all use that one test. read
 * and write look up a scheme in the static schemes map by the protocol's scheme class. The
 * standard scheme writes tagged fields ended by a STOP marker, while the tuple scheme writes a
 * two-bit presence mask followed by the set fields in a fixed order. Java serialization goes
 * through the compact protocol, and generic field access is passed on to StructFields.
 */
package com.telmezo.cytadex.protocol.payments;

import hashing.HashCodeBuilder;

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

public class MVPaymentRegistrationSetProfileRequiredInfoRequest implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Field ids 1 and 2 in these descriptors must match _Fields.findByThriftId and the case labels
   * in the standard reader, or tagged data written here will be skipped when read back.
   */
  public static final org.apache.thrift.protocol.TField VALUE_FIELD_DESC = new org.apache.thrift.protocol.TField("value", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  public static final org.apache.thrift.protocol.TField PAYMENT_ACCOUNT_CONTACT_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("paymentAccountContactId", org.apache.thrift.protocol.TType.STRING, (short)2);

  /**
   * read and write index this map with the protocol's getScheme() result, so only the standard and
   * tuple scheme classes registered below have an entry.
   */
  public static final HashMap<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPaymentRegistrationSetProfileRequiredInfoRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPaymentRegistrationSetProfileRequiredInfoRequestTupleSchemeFactory());
  }

  /**
   * Null means unset; its requirement type is DEFAULT, so neither reader rejects input that lacks
   * it.
   */
  public MVProfileRequiredInfoValue value;
  /**
   * Null means absent, and neither writer emits the field in that case.
   */
  public String paymentAccountContactId; // optional

  /** The set of fields this struct contains, along with convenience methods for finding them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    VALUE((short)1, "value"),
    PAYMENT_ACCOUNT_CONTACT_ID((short)2, "paymentAccountContactId");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Fills the name index once at class load, so findByName returns null for any name other
      // than "value" and "paymentAccountContactId".
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps wire ids to constants; unknown ids such as 0 or 3 yield null rather than an
      // exception.
      switch(fieldId) {
        case 1: // VALUE
          return VALUE;
        case 2: // PAYMENT_ACCOUNT_CONTACT_ID
          return PAYMENT_ACCOUNT_CONTACT_ID;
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

  private _Fields optionals[] = {_Fields.PAYMENT_ACCOUNT_CONTACT_ID};
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // Built in an EnumMap and then wrapped unmodifiable, so the published map keeps id order and
    // cannot be changed by callers.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.VALUE, new org.apache.thrift.meta_data.FieldMetaData("value", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData((byte) 12, MVProfileRequiredInfoValue.class)));
    tmpMap.put(_Fields.PAYMENT_ACCOUNT_CONTACT_ID, new org.apache.thrift.meta_data.FieldMetaData("paymentAccountContactId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, false)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this class's field metadata in libthrift's global per-class registry.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVPaymentRegistrationSetProfileRequiredInfoRequest.class, metaDataMap);
  }

  public MVPaymentRegistrationSetProfileRequiredInfoRequest() {
  }

  /**
   * Sets only value; paymentAccountContactId stays null and is therefore unset.
   */
  public MVPaymentRegistrationSetProfileRequiredInfoRequest(
    MVProfileRequiredInfoValue value)
  {
    this();
    this.value = value;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVPaymentRegistrationSetProfileRequiredInfoRequest(MVPaymentRegistrationSetProfileRequiredInfoRequest other) {
    // other must be non-null. value is copied through its own copy constructor, so changes to the
    // copy do not reach the source's nested struct.
    if (other.hasValue()) {
      this.value = new MVProfileRequiredInfoValue(other.value);
    }
    if (other.hasPaymentAccountContactId()) {
      // The String is shared rather than copied, which is enough because Strings are immutable.
      this.paymentAccountContactId = other.paymentAccountContactId;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVPaymentRegistrationSetProfileRequiredInfoRequest(this);
  }

  /** Returns true if field value is set (has been assigned a value) and false otherwise */
  public final boolean hasValue() {
    return this.value != null;
  }

  /** Returns true if field paymentAccountContactId is set (has been assigned a value) and false otherwise */
  public final boolean hasPaymentAccountContactId() {
    return this.paymentAccountContactId != null;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == null)
      return false;
    if (object instanceof MVPaymentRegistrationSetProfileRequiredInfoRequest) {
      MVPaymentRegistrationSetProfileRequiredInfoRequest that = (MVPaymentRegistrationSetProfileRequiredInfoRequest)object;

      boolean this_present_value = true && this.hasValue();
      boolean that_present_value = true && that.hasValue();
      // If neither side has the field it is treated as equal; if only one side has it, the objects
      // differ.
      if (this_present_value || that_present_value) {
        if (!(this_present_value && that_present_value))
          return false;
        // The nested value is compared with isEqualTo, not equals.
        if (!this.value.isEqualTo(that.value))
          return false;
      }

      boolean this_present_paymentAccountContactId = true && this.hasPaymentAccountContactId();
      boolean that_present_paymentAccountContactId = true && that.hasPaymentAccountContactId();
      if (this_present_paymentAccountContactId || that_present_paymentAccountContactId) {
        if (!(this_present_paymentAccountContactId && that_present_paymentAccountContactId))
          return false;
        if (!this.paymentAccountContactId.equals(that.paymentAccountContactId))
          return false;
      }

      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_value = true && (hasValue());
    // A presence flag goes in before each value, using the same presence test as equals, so two
    // objects that are equal also build the same sequence of appends.
    builder.appendBoolean(present_value);
    if (present_value)
      builder.appendObject(value);

    boolean present_paymentAccountContactId = true && (hasPaymentAccountContactId());
    builder.appendBoolean(present_paymentAccountContactId);
    if (present_paymentAccountContactId)
      builder.appendObject(paymentAccountContactId);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // A non-null argument of another type fails this cast with ClassCastException before the
    // class-name check runs.
    MVPaymentRegistrationSetProfileRequiredInfoRequest other = (MVPaymentRegistrationSetProfileRequiredInfoRequest) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts unset before set; for example, this without value against other with
    // value gives false.compareTo(true), which is negative.
    lastComparison = Boolean.valueOf(hasValue()).compareTo(other.hasValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasValue()) {
      // Reached only when both sides have value, because unequal presence already returned above.
      lastComparison = this.value.compareTo(other.value);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasPaymentAccountContactId()).compareTo(other.hasPaymentAccountContactId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasPaymentAccountContactId()) {
      // Lexicographic String order by UTF-16 code unit, for example "A1" before "B0".
      lastComparison = this.paymentAccountContactId.compareTo(other.paymentAccountContactId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Each call asks the factory for a fresh scheme instance and hands it this object to fill.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    // value is always printed, as "null" when unset, while paymentAccountContactId appears only
    // when set; an empty request prints as
    // "MVPaymentRegistrationSetProfileRequiredInfoRequest(value:null)".
    StringBuilder sb = new StringBuilder("MVPaymentRegistrationSetProfileRequiredInfoRequest(");
    boolean first = true;

    sb.append("value:");
    if (this.value == null) {
      sb.append("null");
    } else {
      sb.append(this.value);
    }
    first = false;
    if (hasPaymentAccountContactId()) {
      if (!first) sb.append(", ");
      sb.append("paymentAccountContactId:");
      if (this.paymentAccountContactId == null) {
        sb.append("null");
      } else {
        sb.append(this.paymentAccountContactId);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization of this object becomes compact-protocol bytes on the object stream, and
      // a TException is rethrown as IOException to fit the serialization contract.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Must mirror writeObject's protocol choice, or the bytes written there will not parse here.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new stateless scheme object on each call.
   */
  public static final class MVPaymentRegistrationSetProfileRequiredInfoRequestStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPaymentRegistrationSetProfileRequiredInfoRequestStandardScheme();
    }
  }

  public static final class MVPaymentRegistrationSetProfileRequiredInfoRequestStandardScheme extends StandardScheme {

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot, TBase base) throws org.apache.thrift.TException {
      MVPaymentRegistrationSetProfileRequiredInfoRequest struct = (MVPaymentRegistrationSetProfileRequiredInfoRequest) base;
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      // Loops field by field until the STOP marker; fields absent from the input keep whatever
      // this struct held before the read.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // VALUE
            // A known id that arrives with an unexpected wire type is skipped instead of failing
            // the read.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.value = new MVProfileRequiredInfoValue();
              struct.value.read(iprot);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PAYMENT_ACCOUNT_CONTACT_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.paymentAccountContactId = iprot.readString();
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown field ids are skipped, so input from peers that send extra fields still
            // parses.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot, TBase base) throws org.apache.thrift.TException {
      MVPaymentRegistrationSetProfileRequiredInfoRequest struct = (MVPaymentRegistrationSetProfileRequiredInfoRequest) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // Null fields are left out entirely, so a request with nothing set is written as just the
      // STOP marker.
      if (struct.value != null) {
        oprot.writeFieldBegin(VALUE_FIELD_DESC);
        struct.value.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.paymentAccountContactId != null) {
        // Repeats the same null test through hasPaymentAccountContactId, so the field is written
        // exactly when it is non-null.
        if (struct.hasPaymentAccountContactId()) {
          oprot.writeFieldBegin(PAYMENT_ACCOUNT_CONTACT_ID_FIELD_DESC);
          oprot.writeString(struct.paymentAccountContactId);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what ends the reader's loop; without it the reader would keep consuming
      // bytes.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVPaymentRegistrationSetProfileRequiredInfoRequestTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPaymentRegistrationSetProfileRequiredInfoRequestTupleScheme();
    }
  }

  public static final class MVPaymentRegistrationSetProfileRequiredInfoRequestTupleScheme extends TupleScheme {

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
      MVPaymentRegistrationSetProfileRequiredInfoRequest struct = (MVPaymentRegistrationSetProfileRequiredInfoRequest) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks value and bit 1 marks paymentAccountContactId; with only the contact id set,
      // the mask is {1} and just the string follows it.
      BitSet optionals = new BitSet();
      if (struct.hasValue()) {
        optionals.set(0);
      }
      if (struct.hasPaymentAccountContactId()) {
        optionals.set(1);
      }
      // Exactly two bits are written, and the reader must ask for the same width.
      oprot.writeBitSet(optionals, 2);
      // Set fields follow the mask in bit order, without tags or types, so reader and writer must
      // agree on both order and types.
      if (struct.hasValue()) {
        struct.value.write(oprot);
      }
      if (struct.hasPaymentAccountContactId()) {
        oprot.writeString(struct.paymentAccountContactId);
      }
    }

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
      MVPaymentRegistrationSetProfileRequiredInfoRequest struct = (MVPaymentRegistrationSetProfileRequiredInfoRequest) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Fields whose bit is clear are left untouched, keeping any earlier value on a reused
      // struct.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.value = new MVProfileRequiredInfoValue();
        struct.value.read(iprot);
      }
      if (incoming.get(1)) {
        struct.paymentAccountContactId = iprot.readString();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Generic field access is passed on to StructFields along with this object and the field
   * constant; the result comes entirely from there.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
