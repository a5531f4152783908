/*
 * Holds a Thrift struct for an account: a list of MVPaymentMethodInfo structs, a boolean flag and
 * an optional string. Whether a field is set depends on the field: the list and email are set when
 * they are non-null, and the primitive flag is set when bit 0 of __isset_bitfield is on. read and
 * write choose a scheme by looking up the protocol's scheme class in SCHEMES. The standard scheme
 * writes tagged fields, and the tuple scheme writes a presence bitset followed by the bare values.
 * Java serialization goes through the same write and read, using the compact protocol.
 */
package com.telmezo.cytadex.protocol.payments;

import org.apache.thrift.EncodingUtils;

import hashing.HashCodeBuilder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TList;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * This data structure represents an external ticketing account
 */
public class MVExternalTicketingAccountInfo implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Descriptors that the standard scheme writes before each value. The byte is the Thrift wire
   * type (15 list, 2 bool, 11 string) and the short is the field id, which must match the cases of
   * the read switch.
   */
  public static final TField PAYMENT_METHODS_FIELD_DESC = new TField("paymentMethods", (byte) 15, (short)1);
  public static final TField LOGOUT_SUPPORTED_FIELD_DESC = new TField("logoutSupported", (byte) 2, (short)2);
  public static final TField EMAIL_FIELD_DESC = new TField("email", (byte) 11, (short)3);

  /**
   * read and write look up a factory here by the protocol's getScheme() class. A protocol whose
   * scheme class has no entry gets null, and the chained getScheme() call then throws a
   * NullPointerException.
   */
  public static final HashMap<Class<?>, SchemeFactory> SCHEMES = new HashMap<>();
  public static final Map<_Fields, FieldMetaData> __FIELDS_MAP;
  static {
    SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
    SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    // EnumMap keeps entries in _Fields declaration order. Requirement byte 3 marks the list and
    // the flag as default fields and 2 marks email optional; the list's element type 12 is struct.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PAYMENT_METHODS, new FieldMetaData("paymentMethods",
        (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVPaymentMethodInfo.class))));
    tmpMap.put(_Fields.LOGOUT_SUPPORTED, new FieldMetaData("logoutSupported",
        (byte) 3, new FieldValueMetaData((byte) 2, false)));
    tmpMap.put(_Fields.EMAIL, new FieldMetaData("email",
        (byte) 2, new FieldValueMetaData((byte) 11, false)));

    // The unmodifiable wrapper stops callers from changing the shared metadata. Registering it
    // lets FieldMetaData look up this class's fields by class.
    __FIELDS_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVExternalTicketingAccountInfo.class, __FIELDS_MAP);
  }

  /**
   * Pairs each wire id with a field name. Ids 1 to 3 must stay in step with the descriptors above
   * and the scheme switches.
   */
  public enum _Fields implements TFieldIdEnum
  {
    PAYMENT_METHODS((short) 1, "paymentMethods"),
    LOGOUT_SUPPORTED((short) 2, "logoutSupported"),
    EMAIL((short) 3, "email");

    /**
     * Filled once from every constant in the static block below, so findByName returns null for an
     * unknown name instead of throwing.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
    private final short _thriftId;
    private final String _fieldName;

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    /**
     * An unknown id returns null, so callers can tell an unrecognised id from a known one without
     * catching an exception.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // PAYMENT_METHODS
          return PAYMENT_METHODS;
        case 2: // LOGOUT_SUPPORTED
          return LOGOUT_SUPPORTED;
        case 3: // EMAIL
          return EMAIL;
        default:
          return null;
      }
    }

    /**
     * Example: id 4 is not in the switch, so this throws IllegalArgumentException with the message
     * "Field 4 doesn't exist!".
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }


  /**
   * A null list means unset; no bit tracks it.
   */
  public List<MVPaymentMethodInfo> paymentMethods;
  /**
   * A primitive can't be null, so whether it was assigned is kept in bit 0 of __isset_bitfield.
   */
  public boolean logoutSupported;
  public String email; // optional

  /**
   * Only bit 0 is read or written by the shown code.
   */
  private byte __isset_bitfield = 0;
  // optional fields
  private _Fields[] optionals = {_Fields.EMAIL};

  public MVExternalTicketingAccountInfo() {
  }

  /**
   * Email stays null and so unset. The flag's bit is turned on so that a false value counts as
   * assigned and not as missing.
   */
  public MVExternalTicketingAccountInfo(
      List<MVPaymentMethodInfo> paymentMethods,
      boolean logoutSupported)
  {
    this();
    this.paymentMethods = paymentMethods;
    this.logoutSupported = logoutSupported;
    setLogoutSupportedIsSet();
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVExternalTicketingAccountInfo(MVExternalTicketingAccountInfo other) {
    // Copying the bitfield carries over whether the flag was set. The list is rebuilt in a new
    // ArrayList with one element made by the MVPaymentMethodInfo constructor from each source
    // element, so adding to or removing from one list leaves the other unchanged. The email string
    // reference is reused.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetPaymentMethods()) {
      List<MVPaymentMethodInfo> __this__paymentMethods = new ArrayList<MVPaymentMethodInfo>(other.paymentMethods.size());
      for (MVPaymentMethodInfo other_element : other.paymentMethods) {
        __this__paymentMethods.add(new MVPaymentMethodInfo(other_element));
      }
      this.paymentMethods = __this__paymentMethods;
    }
    this.logoutSupported = other.logoutSupported;
    if (other.isSetEmail()) {
      this.email = other.email;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVExternalTicketingAccountInfo(this);
  }

  /** Returns true if field paymentMethods is set (has been assigned a value) and false otherwise */
  public final boolean isSetPaymentMethods() {
    return this.paymentMethods != null;
  }

  /** Returns true if field logoutSupported is set (has been assigned a value) and false otherwise */
  public final boolean isSetLogoutSupported() {
    // Reads bit 0, which only setLogoutSupportedIsSet, the copy constructor and deserialization's
    // reset change.
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  public final void setLogoutSupportedIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, true);
  }

  /** Returns true if field email is set (has been assigned a value) and false otherwise */
  public final boolean isSetEmail() {
    return this.email != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVExternalTicketingAccountInfo)
      return isEqualTo((MVExternalTicketingAccountInfo)that);
    return false;
  }

  /**
   * For each field the two sides must first agree on presence and then on value, and two instances
   * that both lack a field match on it. The flag counts as always present, so only its value is
   * compared and its set bit is ignored. Example: email "a" against a null email returns false,
   * and two null emails pass.
   */
  public final boolean isEqualTo(MVExternalTicketingAccountInfo that) {
    if (that == null)
      return false;

    boolean this_present_paymentMethods = isSetPaymentMethods();
    boolean that_present_paymentMethods = that.isSetPaymentMethods();
    if (this_present_paymentMethods || that_present_paymentMethods) {
      if (!(this_present_paymentMethods && that_present_paymentMethods))
        return false;
      // Compares element by element in order, using MVPaymentMethodInfo's equals.
      if (!this.paymentMethods.equals(that.paymentMethods))
        return false;
    }

    boolean this_present_logoutSupported = true;
    boolean that_present_logoutSupported = true;
    if (this_present_logoutSupported || that_present_logoutSupported) {
      if (!(this_present_logoutSupported && that_present_logoutSupported))
        return false;
      if (this.logoutSupported != that.logoutSupported)
        return false;
    }

    boolean this_present_email = isSetEmail();
    boolean that_present_email = that.isSetEmail();
    if (this_present_email || that_present_email) {
      if (!(this_present_email && that_present_email))
        return false;
      if (!this.email.equals(that.email))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Feeds a presence boolean before each value, in the same field order and with the same
    // always-present flag as isEqualTo. This way instances that isEqualTo finds equal pass the
    // same sequence to the builder.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_paymentMethods = isSetPaymentMethods();
    builder.appendBoolean(present_paymentMethods);
    if (present_paymentMethods)
      builder.appendObject(paymentMethods);

    boolean present_logoutSupported = true;
    builder.appendBoolean(present_logoutSupported);
    if (present_logoutSupported)
      builder.appendBoolean(logoutSupported);

    boolean present_email = isSetEmail();
    builder.appendBoolean(present_email);
    if (present_email)
      builder.appendObject(email);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // A non-instance argument throws ClassCastException. Fields are compared in id order, and at
    // each field an unset value sorts before a set one because false is less than true. Example:
    // if this has a null list and the other has one, the method returns -1 at the first step.
    MVExternalTicketingAccountInfo other = (MVExternalTicketingAccountInfo) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetPaymentMethods()).compareTo(other.isSetPaymentMethods());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPaymentMethods()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.paymentMethods, other.paymentMethods);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here the flag's set bit is compared first. Two instances whose flags are both false still
    // differ if only one of them has bit 0 on.
    lastComparison = Boolean.valueOf(isSetLogoutSupported()).compareTo(other.isSetLogoutSupported());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLogoutSupported()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.logoutSupported, other.logoutSupported);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEmail()).compareTo(other.isSetEmail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmail()) {
      lastComparison = this.email.compareTo(other.email);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    // The list and the flag are always printed, and email only when it is set. Example with
    // nothing assigned: "MVExternalTicketingAccountInfo(paymentMethods:null,
    // logoutSupported:false)".
    StringBuilder sb = new StringBuilder("MVExternalTicketingAccountInfo(");
    boolean first = true;

    sb.append("paymentMethods:");
    if (this.paymentMethods == null) {
      sb.append("null");
    } else {
      sb.append(this.paymentMethods);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("logoutSupported:");
    sb.append(this.logoutSupported);
    first = false;
    if (isSetEmail()) {
      if (!first) sb.append(", ");
      sb.append("email:");
      if (this.email == null) {
        sb.append("null");
      } else {
        sb.append(this.email);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Encodes the struct with Thrift's compact protocol straight onto the object stream. A
   * TException is wrapped in an IOException to fit the serialization signature.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // deserialization skips the constructors, so clear the set-flags first
      __isset_bitfield = 0;
      // Decodes the compact encoding that writeObject produced.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Hands out a new scheme instance on each call.
   */
  public static final class StandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new StandardScheme();
    }
  }

  public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVExternalTicketingAccountInfo struct = (MVExternalTicketingAccountInfo) base;
      TField schemeField;
      iprot.readStructBegin();
      // Reads field headers until a stop marker (type 0). A known id is read only if its wire type
      // matches; otherwise the value is skipped, so an unknown or mistyped field leaves the
      // struct's current value in place and does not fail.
      while (true)
      {
        schemeField = iprot.readFieldBegin();

        if (schemeField.type == 0) { // stop
          break;
        }

        switch (schemeField.id) {
          case 1: // PAYMENT_METHODS
            if (schemeField.type == 15) {
              {
                TList list = iprot.readListBegin();
                // The capacity comes from the list size on the wire. Each element is a new struct
                // that reads itself from the same protocol, in order.
                struct.paymentMethods = new ArrayList<MVPaymentMethodInfo>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  MVPaymentMethodInfo element;
                  element = new MVPaymentMethodInfo();
                  element.read(iprot);
                  struct.paymentMethods.add(element);
                }
                iprot.readListEnd();
              }
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LOGOUT_SUPPORTED
            if (schemeField.type == 2) {
              struct.logoutSupported = iprot.readBool();
              // Setting the bit here makes isSetLogoutSupported true after a read. Email needs no
              // bit because being non-null already marks it set.
              struct.setLogoutSupportedIsSet();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // EMAIL
            if (schemeField.type == 11) {
              struct.email = iprot.readString();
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
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVExternalTicketingAccountInfo struct = (MVExternalTicketingAccountInfo) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // A null list is left out entirely. The flag is always written, even with its bit off, and
      // email is written only when non-null.
      if (struct.paymentMethods != null) {
        oprot.writeFieldBegin(PAYMENT_METHODS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList((byte) 12, struct.paymentMethods.size()));
          for (MVPaymentMethodInfo element : struct.paymentMethods)
          {
            element.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(LOGOUT_SUPPORTED_FIELD_DESC);
      oprot.writeBool(struct.logoutSupported);
      oprot.writeFieldEnd();
      if (struct.email != null) {
        if (struct.isSetEmail()) {
          oprot.writeFieldBegin(EMAIL_FIELD_DESC);
          oprot.writeString(struct.email);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the struct and makes the reader's loop break.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class TupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new TupleScheme();
    }
  }

  /**
   * Writes no field headers: first a 3-bit presence set, then only the present values in id order.
   * Reader and writer must agree on the bit count and on that order.
   */
  public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVExternalTicketingAccountInfo struct = (MVExternalTicketingAccountInfo) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Example: a set list, an unset flag bit and a set email give bits 0 and 2. The reader then
      // takes the list and the string and reads no bool.
      BitSet optionals = new BitSet();
      if (struct.isSetPaymentMethods()) {
        optionals.set(0);
      }
      if (struct.isSetLogoutSupported()) {
        optionals.set(1);
      }
      if (struct.isSetEmail()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetPaymentMethods()) {
        {
          // Unlike the standard scheme, the list here is only an i32 count with no element-type
          // header. Elements are read back as MVPaymentMethodInfo by position.
          oprot.writeI32(struct.paymentMethods.size());
          for (MVPaymentMethodInfo element : struct.paymentMethods)
          {
            element.write(oprot);
          }
        }
      }
      if (struct.isSetLogoutSupported()) {
        oprot.writeBool(struct.logoutSupported);
      }
      if (struct.isSetEmail()) {
        oprot.writeString(struct.email);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVExternalTicketingAccountInfo struct = (MVExternalTicketingAccountInfo) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The 3 must equal the bit count the writer used, or the values that follow are read out of
      // step.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        {
          int size = iprot.readI32();
          struct.paymentMethods = new ArrayList<MVPaymentMethodInfo>(size);
          for (int i = 0; i < size; ++i)
          {
            MVPaymentMethodInfo element;
            element = new MVPaymentMethodInfo();
            element.read(iprot);
            struct.paymentMethods.add(element);
          }
        }
      }
      if (incoming.get(1)) {
        struct.logoutSupported = iprot.readBool();
        // Turns bit 0 on, matching the standard scheme, so a flag read as false still counts as
        // set.
        struct.setLogoutSupportedIsSet();
      }
      if (incoming.get(2)) {
        struct.email = iprot.readString();
      }
    }

  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each accessor passes the field enum, together with this instance or its class, to
   * StructFields. What each one does with it is decided there, and the schemes above do not call
   * these methods.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
