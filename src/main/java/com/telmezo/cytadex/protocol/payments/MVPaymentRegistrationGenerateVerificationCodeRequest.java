/*
 * Carries an optional phone number, calling code and payment context as strings, and serializes
 * them with Thrift through one of two schemes chosen by the protocol. read and write look the
 * protocol's scheme class up in the schemes map. The standard scheme tags each field with id and
 * type, while the tuple scheme writes a three-bit presence mask followed by the present values. A
 * field counts as set exactly when it is non-null, so the unset, isSet and set-is-set methods all
 * work through nulls, and equals, hashCode, compareTo and toString check presence before values.
 * Java serialization is routed through Thrift's compact protocol.
 */
package com.telmezo.cytadex.protocol.payments;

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
 * Asks the server to send a verification code to a phone number (with its calling code), in a payment context.
 */
public class MVPaymentRegistrationGenerateVerificationCodeRequest implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentRegistrationGenerateVerificationCodeRequest");
  /**
   * Type code 11 is Thrift's string type. These descriptors label fields only in the standard
   * scheme; the tuple scheme writes no descriptors.
   */
  public static final TField PHONE_NUMBER_FIELD_DESC = new TField("phoneNumber", (byte) 11, (short) 1);
  public static final TField CALLING_CODE_FIELD_DESC = new TField("callingCode", (byte) 11, (short) 2);
  public static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", (byte) 11, (short) 3);

  /**
   * Maps each scheme class to the factory that makes its reader and writer. read and write look
   * the protocol's scheme up here, so a protocol reporting any other scheme class finds no entry.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPaymentRegistrationGenerateVerificationCodeRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPaymentRegistrationGenerateVerificationCodeRequestTupleSchemeFactory());
  }

  public String phoneNumber; // optional
  public String callingCode; // optional
  public String paymentContext; // optional

  public enum _Fields implements TFieldIdEnum {
    PHONE_NUMBER((short) 1, "phoneNumber"),
    CALLING_CODE((short) 2, "callingCode"),
    PAYMENT_CONTEXT((short) 3, "paymentContext");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // Switch over the three ids; any other id, such as 4, gives null.
      switch (fieldId) {
        case 1: // PHONE_NUMBER
          return PHONE_NUMBER;
        case 2: // CALLING_CODE
          return CALLING_CODE;
        case 3: // PAYMENT_CONTEXT
          return PAYMENT_CONTEXT;
        default:
          return null;
      }
    }

    /**
     * Throws IllegalArgumentException where findByThriftId would return null, for callers that
     * must not proceed with an unknown id.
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement code 2 marks each field optional in Thrift's metadata, and each value is typed
    // as a string (11). The finished map is registered for this class through
    // addStructMetaDataMap.
    tmpMap.put(_Fields.PHONE_NUMBER, new FieldMetaData("phoneNumber", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.CALLING_CODE, new FieldMetaData("callingCode", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PAYMENT_CONTEXT, new FieldMetaData("paymentContext", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPaymentRegistrationGenerateVerificationCodeRequest.class, metaDataMap);
  }

  public MVPaymentRegistrationGenerateVerificationCodeRequest() {
  }

  /**
   * paymentContext is left null, so this constructor builds a request without it.
   */
  public MVPaymentRegistrationGenerateVerificationCodeRequest(
    String phoneNumber,
    String callingCode)
  {
    this();
    this.phoneNumber = phoneNumber;
    this.callingCode = callingCode;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPaymentRegistrationGenerateVerificationCodeRequest(MVPaymentRegistrationGenerateVerificationCodeRequest other) {
    // Strings are shared rather than duplicated, which still makes a full copy since Java strings
    // are immutable. Fields unset in other stay null here.
    if (other.isSetPhoneNumber()) {
      this.phoneNumber = other.phoneNumber;
    }
    if (other.isSetCallingCode()) {
      this.callingCode = other.callingCode;
    }
    if (other.isSetPaymentContext()) {
      this.paymentContext = other.paymentContext;
    }
  }

  public MVPaymentRegistrationGenerateVerificationCodeRequest deepCopy() {
    return new MVPaymentRegistrationGenerateVerificationCodeRequest(this);
  }

  /**
   * Returns all three fields to null, the unset state.
   */
  public void clear() {
    this.phoneNumber = null;
    this.callingCode = null;
    this.paymentContext = null;
  }

  public void unsetPhoneNumber() {
    this.phoneNumber = null;
  }

  /** Returns true if field phoneNumber is set (has been assigned a value) and false otherwise */
  public boolean isSetPhoneNumber() {
    return this.phoneNumber != null;
  }

  /**
   * Passing true changes nothing, because presence is just the value being non-null; only false
   * has an effect, clearing the field. The scheme readers call it with true right after assigning
   * the string.
   */
  public void setPhoneNumberIsSet(boolean value) {
    if (!value) {
      this.phoneNumber = null;
    }
  }

  public void unsetCallingCode() {
    this.callingCode = null;
  }

  /** Returns true if field callingCode is set (has been assigned a value) and false otherwise */
  public boolean isSetCallingCode() {
    return this.callingCode != null;
  }

  /**
   * Same rule as setPhoneNumberIsSet: only false clears the field.
   */
  public void setCallingCodeIsSet(boolean value) {
    if (!value) {
      this.callingCode = null;
    }
  }

  public void unsetPaymentContext() {
    this.paymentContext = null;
  }

  /** Returns true if field paymentContext is set (has been assigned a value) and false otherwise */
  public boolean isSetPaymentContext() {
    return this.paymentContext != null;
  }

  /**
   * Same rule as setPhoneNumberIsSet: only false clears the field.
   */
  public void setPaymentContextIsSet(boolean value) {
    if (!value) {
      this.paymentContext = null;
    }
  }

  /**
   * A null value unsets the field. Any other value is cast to String, so a value of another type
   * throws ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case PHONE_NUMBER:
      if (value == null) {
        unsetPhoneNumber();
      } else {
        this.phoneNumber = (String) value;
      }
      break;

    case CALLING_CODE:
      if (value == null) {
        unsetCallingCode();
      } else {
        this.callingCode = (String) value;
      }
      break;

    case PAYMENT_CONTEXT:
      if (value == null) {
        unsetPaymentContext();
      } else {
        this.paymentContext = (String) value;
      }
      break;

    }
  }

  /**
   * Returns the field's current value, or null when it is unset.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case PHONE_NUMBER:
      return phoneNumber;

    case CALLING_CODE:
      return callingCode;

    case PAYMENT_CONTEXT:
      return paymentContext;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected with IllegalArgumentException before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case PHONE_NUMBER:
      return isSetPhoneNumber();
    case CALLING_CODE:
      return isSetCallingCode();
    case PAYMENT_CONTEXT:
      return isSetPaymentContext();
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
    // null or an object of another class is never equal.
    if (that instanceof MVPaymentRegistrationGenerateVerificationCodeRequest)
      return this.equals((MVPaymentRegistrationGenerateVerificationCodeRequest) that);
    return false;
  }

  public boolean equals(MVPaymentRegistrationGenerateVerificationCodeRequest that) {
    if (that == null)
      return false;

    // For each field: absent on both sides matches, present on one side only is a mismatch, and
    // present on both compares the strings.
    boolean this_present_phoneNumber = true && this.isSetPhoneNumber();
    boolean that_present_phoneNumber = true && that.isSetPhoneNumber();
    if (this_present_phoneNumber || that_present_phoneNumber) {
      if (!(this_present_phoneNumber && that_present_phoneNumber))
        return false;
      if (!this.phoneNumber.equals(that.phoneNumber))
        return false;
    }

    boolean this_present_callingCode = true && this.isSetCallingCode();
    boolean that_present_callingCode = true && that.isSetCallingCode();
    if (this_present_callingCode || that_present_callingCode) {
      if (!(this_present_callingCode && that_present_callingCode))
        return false;
      if (!this.callingCode.equals(that.callingCode))
        return false;
    }

    boolean this_present_paymentContext = true && this.isSetPaymentContext();
    boolean that_present_paymentContext = true && that.isSetPaymentContext();
    if (this_present_paymentContext || that_present_paymentContext) {
      if (!(this_present_paymentContext && that_present_paymentContext))
        return false;
      if (!this.paymentContext.equals(that.paymentContext))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Feeds each field's presence flag and, when present, its value to HashCodeBuilder in the same
    // field order equals checks, so the hash tracks the state equals compares.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_phoneNumber = true && (isSetPhoneNumber());
    builder.append(present_phoneNumber);
    if (present_phoneNumber)
      builder.append(phoneNumber);

    boolean present_callingCode = true && (isSetCallingCode());
    builder.append(present_callingCode);
    if (present_callingCode)
      builder.append(callingCode);

    boolean present_paymentContext = true && (isSetPaymentContext());
    builder.append(present_paymentContext);
    if (present_paymentContext)
      builder.append(paymentContext);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast makes an argument of any other type throw ClassCastException. The class-name
    // comparison only matters between this class and a subclass.
    MVPaymentRegistrationGenerateVerificationCodeRequest other = (MVPaymentRegistrationGenerateVerificationCodeRequest) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared before value, and Boolean orders false before true, so a request
    // without a phone number sorts before one with it. Values are compared only when both have the
    // field.
    lastComparison = Boolean.valueOf(isSetPhoneNumber()).compareTo(other.isSetPhoneNumber());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhoneNumber()) {
      lastComparison = TBaseHelper.compareTo(this.phoneNumber, other.phoneNumber);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCallingCode()).compareTo(other.isSetCallingCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCallingCode()) {
      lastComparison = TBaseHelper.compareTo(this.callingCode, other.callingCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPaymentContext()).compareTo(other.isSetPaymentContext());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPaymentContext()) {
      lastComparison = TBaseHelper.compareTo(this.paymentContext, other.paymentContext);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Dispatches to the standard or tuple scheme by the protocol's scheme class; the factory makes
    // a new scheme object on each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the set fields, separated by commas; first keeps a comma from leading the list.
    StringBuilder sb = new StringBuilder("MVPaymentRegistrationGenerateVerificationCodeRequest(");
    boolean first = true;

    if (isSetPhoneNumber()) {
      if (!first) sb.append(", ");
      sb.append("phoneNumber:");
      if (this.phoneNumber == null) {
        sb.append("null");
      } else {
        sb.append(this.phoneNumber);
      }
      first = false;
    }
    if (isSetCallingCode()) {
      if (!first) sb.append(", ");
      sb.append("callingCode:");
      if (this.callingCode == null) {
        sb.append("null");
      } else {
        sb.append(this.callingCode);
      }
      first = false;
    }
    if (isSetPaymentContext()) {
      if (!first) sb.append(", ");
      sb.append("paymentContext:");
      if (this.paymentContext == null) {
        sb.append("null");
      } else {
        sb.append(this.paymentContext);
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
   * Java serialization writes the struct through Thrift's compact protocol over the object stream,
   * and any TException is rethrown wrapped in IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirrors writeObject: the fields are read back with the same compact protocol that writeObject
   * used.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVPaymentRegistrationGenerateVerificationCodeRequestStandardSchemeFactory implements SchemeFactory {
    public MVPaymentRegistrationGenerateVerificationCodeRequestStandardScheme getScheme() {
      return new MVPaymentRegistrationGenerateVerificationCodeRequestStandardScheme();
    }
  }

  private static class MVPaymentRegistrationGenerateVerificationCodeRequestStandardScheme extends StandardScheme<MVPaymentRegistrationGenerateVerificationCodeRequest> {

    public void read(TProtocol iprot, MVPaymentRegistrationGenerateVerificationCodeRequest struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // PHONE_NUMBER
            if (schemeField.type == 11) {
              struct.phoneNumber = iprot.readString();
              struct.setPhoneNumberIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CALLING_CODE
            if (schemeField.type == 11) {
              struct.callingCode = iprot.readString();
              struct.setCallingCodeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PAYMENT_CONTEXT
            if (schemeField.type == 11) {
              struct.paymentContext = iprot.readString();
              struct.setPaymentContextIsSet(true);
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

    public void write(TProtocol oprot, MVPaymentRegistrationGenerateVerificationCodeRequest struct) throws TException {
      struct.validate();

      // Fields go out in id order and only when set; the stop marker then ends the struct.
      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.phoneNumber != null) {
        if (struct.isSetPhoneNumber()) {
          oprot.writeFieldBegin(PHONE_NUMBER_FIELD_DESC);
          oprot.writeString(struct.phoneNumber);
          oprot.writeFieldEnd();
        }
      }
      if (struct.callingCode != null) {
        if (struct.isSetCallingCode()) {
          oprot.writeFieldBegin(CALLING_CODE_FIELD_DESC);
          oprot.writeString(struct.callingCode);
          oprot.writeFieldEnd();
        }
      }
      if (struct.paymentContext != null) {
        if (struct.isSetPaymentContext()) {
          oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
          oprot.writeString(struct.paymentContext);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVPaymentRegistrationGenerateVerificationCodeRequestTupleSchemeFactory implements SchemeFactory {
    public MVPaymentRegistrationGenerateVerificationCodeRequestTupleScheme getScheme() {
      return new MVPaymentRegistrationGenerateVerificationCodeRequestTupleScheme();
    }
  }

  private static class MVPaymentRegistrationGenerateVerificationCodeRequestTupleScheme extends TupleScheme<MVPaymentRegistrationGenerateVerificationCodeRequest> {

    @Override
    public void write(TProtocol prot, MVPaymentRegistrationGenerateVerificationCodeRequest struct) throws TException {
      // The cast requires a TTupleProtocol. The tuple form carries no ids or types, only a
      // presence mask followed by values in fixed order.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 is phoneNumber, bit 1 callingCode and bit 2 paymentContext. With phone number and
      // payment context set, the mask has bits 0 and 2, and two strings follow.
      BitSet optionals = new BitSet();
      if (struct.isSetPhoneNumber()) {
        optionals.set(0);
      }
      if (struct.isSetCallingCode()) {
        optionals.set(1);
      }
      if (struct.isSetPaymentContext()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetPhoneNumber()) {
        oprot.writeString(struct.phoneNumber);
      }
      if (struct.isSetCallingCode()) {
        oprot.writeString(struct.callingCode);
      }
      if (struct.isSetPaymentContext()) {
        oprot.writeString(struct.paymentContext);
      }
    }

    @Override
    public void read(TProtocol prot, MVPaymentRegistrationGenerateVerificationCodeRequest struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same three-bit mask, then the strings in the order write used. Reader and writer
      // must agree on field order and count, or the values shift. Fields whose bit is clear keep
      // their current value.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.phoneNumber = iprot.readString();
        struct.setPhoneNumberIsSet(true);
      }
      if (incoming.get(1)) {
        struct.callingCode = iprot.readString();
        struct.setCallingCodeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.paymentContext = iprot.readString();
        struct.setPaymentContextIsSet(true);
      }
    }
  }
}
