/*
 * Carries an optional payment context string and an optional MVCurrencyAmount as a Thrift struct,
 * serialized through scheme objects chosen per protocol. read and write look up the protocol's
 * scheme class in the static schemes map and hand off to one of two schemes. The standard scheme
 * writes a header with the field id before each field. The tuple scheme writes a two-bit presence
 * set, then only the set values. Null stands for unset on both fields, and the set, unset and
 * IsSet helpers all work through that null. Java serialization runs through the same read and
 * write with a compact protocol.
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
 * Asks how to deposit an amount into the account of a payment context.
 */
public class MVGetDepositInstructionsRequest implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetDepositInstructionsRequest");
  /**
   * Type codes 11 and 12 are Thrift's TType.STRING and TType.STRUCT; the standard scheme's read
   * tests the same numbers.
   */
  public static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", (byte) 11, (short) 1);
  public static final TField AMOUNT_FIELD_DESC = new TField("amount", (byte) 12, (short) 2);

  /**
   * Filled in the static block with one factory per scheme class; each read or write asks the
   * matching factory for a new scheme object.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVGetDepositInstructionsRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVGetDepositInstructionsRequestTupleSchemeFactory());
  }

  public String paymentContext; // optional
  public com.telmezo.cytadex.protocol.common.MVCurrencyAmount amount; // optional

  public enum _Fields implements TFieldIdEnum {
    PAYMENT_CONTEXT((short) 1, "paymentContext"),
    AMOUNT((short) 2, "amount");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Maps each constant's field name to the constant for findByName; an unknown name gives
      // null.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Switches over the two known ids; any other id, such as 0 or 3, gives null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // PAYMENT_CONTEXT
          return PAYMENT_CONTEXT;
        case 2: // AMOUNT
          return AMOUNT;
        default:
          return null;
      }
    }

    /**
     * Unlike findByThriftId, an unknown id throws IllegalArgumentException with a message built by
     * MessageFormatter.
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
    // Requirement code 2 is Thrift's TFieldRequirementType.OPTIONAL; value types 11 and 12 mean
    // string and struct, and the amount entry names its struct class.
    tmpMap.put(_Fields.PAYMENT_CONTEXT, new FieldMetaData("paymentContext", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.AMOUNT, new FieldMetaData("amount", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVCurrencyAmount.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the unmodifiable map with Thrift under this class, where
    // FieldMetaData.getStructMetaDataMap can look it up.
    FieldMetaData.addStructMetaDataMap(MVGetDepositInstructionsRequest.class, metaDataMap);
  }

  public MVGetDepositInstructionsRequest() {
  }

  public MVGetDepositInstructionsRequest(
    String paymentContext,
    com.telmezo.cytadex.protocol.common.MVCurrencyAmount amount)
  {
    this();
    this.paymentContext = paymentContext;
    this.amount = amount;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVGetDepositInstructionsRequest(MVGetDepositInstructionsRequest other) {
    // paymentContext is an immutable string and is shared; amount is rebuilt through
    // MVCurrencyAmount's constructor that takes another amount. Fields that are unset in the
    // original stay null.
    if (other.isSetPaymentContext()) {
      this.paymentContext = other.paymentContext;
    }
    if (other.isSetAmount()) {
      this.amount = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount(other.amount);
    }
  }

  public MVGetDepositInstructionsRequest deepCopy() {
    return new MVGetDepositInstructionsRequest(this);
  }

  public void clear() {
    this.paymentContext = null;
    this.amount = null;
  }

  public void unsetPaymentContext() {
    this.paymentContext = null;
  }

  /** Returns true if field paymentContext is set (has been assigned a value) and false otherwise */
  public boolean isSetPaymentContext() {
    return this.paymentContext != null;
  }

  /**
   * Passing true does nothing, since a string field counts as set just by being non-null; only
   * false clears it. The schemes call this with true after assigning.
   */
  public void setPaymentContextIsSet(boolean value) {
    if (!value) {
      this.paymentContext = null;
    }
  }

  public void unsetAmount() {
    this.amount = null;
  }

  /** Returns true if field amount is set (has been assigned a value) and false otherwise */
  public boolean isSetAmount() {
    return this.amount != null;
  }

  public void setAmountIsSet(boolean value) {
    if (!value) {
      this.amount = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // Null unsets the field, and a non-null value is cast, so a value of the wrong type throws
    // ClassCastException. A field from another enum also fails on the cast to _Fields.
    switch ((_Fields) field) {
    case PAYMENT_CONTEXT:
      if (value == null) {
        unsetPaymentContext();
      } else {
        this.paymentContext = (String) value;
      }
      break;

    case AMOUNT:
      if (value == null) {
        unsetAmount();
      } else {
        this.amount = (com.telmezo.cytadex.protocol.common.MVCurrencyAmount) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case PAYMENT_CONTEXT:
      return paymentContext;

    case AMOUNT:
      return amount;

    }
    // Not reached for either constant; it only covers a case missing from the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here with IllegalArgumentException rather than reaching the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case PAYMENT_CONTEXT:
      return isSetPaymentContext();
    case AMOUNT:
      return isSetAmount();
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
    if (that instanceof MVGetDepositInstructionsRequest)
      return this.equals((MVGetDepositInstructionsRequest) that);
    return false;
  }

  public boolean equals(MVGetDepositInstructionsRequest that) {
    if (that == null)
      return false;

    // Presence is compared first. For example, if only this side has a context, the inner check
    // returns false before any value or the amount is compared.
    boolean this_present_paymentContext = true && this.isSetPaymentContext();
    boolean that_present_paymentContext = true && that.isSetPaymentContext();
    if (this_present_paymentContext || that_present_paymentContext) {
      if (!(this_present_paymentContext && that_present_paymentContext))
        return false;
      if (!this.paymentContext.equals(that.paymentContext))
        return false;
    }

    boolean this_present_amount = true && this.isSetAmount();
    boolean that_present_amount = true && that.isSetAmount();
    if (this_present_amount || that_present_amount) {
      if (!(this_present_amount && that_present_amount))
        return false;
      if (!this.amount.equals(that.amount))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Seeds the builder with 1 and appends each field's presence flag, then its value only when
    // present, and returns the builder's hash field.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_paymentContext = true && (isSetPaymentContext());
    builder.append(present_paymentContext);
    if (present_paymentContext)
      builder.append(paymentContext);

    boolean present_amount = true && (isSetAmount());
    builder.append(present_amount);
    if (present_amount)
      builder.append(amount);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVGetDepositInstructionsRequest other = (MVGetDepositInstructionsRequest) o;
    // The cast above throws ClassCastException for an unrelated type; objects of different runtime
    // classes are ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field, unset sorts before set (false before true), then set values are compared
    // through TBaseHelper. The first nonzero result decides, so paymentContext outranks amount.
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
    lastComparison = Boolean.valueOf(isSetAmount()).compareTo(other.isSetAmount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAmount()) {
      lastComparison = TBaseHelper.compareTo(this.amount, other.amount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Picks the scheme registered for the protocol's scheme class and lets it fill this object.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVGetDepositInstructionsRequest(");
    boolean first = true;

    // Only set fields are printed. For example, with just amount set the text is
    // "MVGetDepositInstructionsRequest(amount:" followed by the amount's text and ")".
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
    if (isSetAmount()) {
      if (!first) sb.append(", ");
      sb.append("amount:");
      if (this.amount == null) {
        sb.append("null");
      } else {
        sb.append(this.amount);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only amount is checked, through its own validate; paymentContext carries no constraint.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (amount != null) {
      amount.validate();
    }
  }

  /**
   * Java serialization writes the Thrift compact encoding into the object stream, wrapping any
   * TException in IOException.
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
      // Reads back what writeObject produced; the compact protocol reports the standard scheme, so
      // the standard scheme's read does the work.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVGetDepositInstructionsRequestStandardSchemeFactory implements SchemeFactory {
    public MVGetDepositInstructionsRequestStandardScheme getScheme() {
      return new MVGetDepositInstructionsRequestStandardScheme();
    }
  }

  private static class MVGetDepositInstructionsRequestStandardScheme extends StandardScheme<MVGetDepositInstructionsRequest> {

    /**
     * Loops until STOP and dispatches on the field id. A known id with the wrong type is skipped,
     * as is any unknown id. validate runs after the struct ends, so an invalid amount makes the
     * read fail.
     */
    public void read(TProtocol iprot, MVGetDepositInstructionsRequest struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // PAYMENT_CONTEXT
            if (schemeField.type == 11) {
              struct.paymentContext = iprot.readString();
              struct.setPaymentContextIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // AMOUNT
            if (schemeField.type == 12) {
              struct.amount = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount();
              struct.amount.read(iprot);
              struct.setAmountIsSet(true);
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

    public void write(TProtocol oprot, MVGetDepositInstructionsRequest struct) throws TException {
      // validate runs before anything is written, so an invalid amount throws before any bytes go
      // out.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The null test and the isSet test are the same condition for this field, so either one
      // alone decides.
      if (struct.paymentContext != null) {
        if (struct.isSetPaymentContext()) {
          oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
          oprot.writeString(struct.paymentContext);
          oprot.writeFieldEnd();
        }
      }
      if (struct.amount != null) {
        if (struct.isSetAmount()) {
          oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
          struct.amount.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVGetDepositInstructionsRequestTupleSchemeFactory implements SchemeFactory {
    public MVGetDepositInstructionsRequestTupleScheme getScheme() {
      return new MVGetDepositInstructionsRequestTupleScheme();
    }
  }

  private static class MVGetDepositInstructionsRequestTupleScheme extends TupleScheme<MVGetDepositInstructionsRequest> {

    @Override
    public void write(TProtocol prot, MVGetDepositInstructionsRequest struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks paymentContext and bit 1 marks amount, and exactly two bits are written. For
      // example, with only amount set the bits are {1} and only the amount's encoding follows.
      BitSet optionals = new BitSet();
      if (struct.isSetPaymentContext()) {
        optionals.set(0);
      }
      if (struct.isSetAmount()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetPaymentContext()) {
        oprot.writeString(struct.paymentContext);
      }
      if (struct.isSetAmount()) {
        struct.amount.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVGetDepositInstructionsRequest struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same two bits and then the values in write's order, since the tuple encoding
      // carries no field ids or types.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.paymentContext = iprot.readString();
        struct.setPaymentContextIsSet(true);
      }
      if (incoming.get(1)) {
        struct.amount = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount();
        struct.amount.read(iprot);
        struct.setAmountIsSet(true);
      }
    }
  }
}
