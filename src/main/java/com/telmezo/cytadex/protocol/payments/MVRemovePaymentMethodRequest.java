/*
 * Carries one required payment-method id for Thrift transport. read takes field 1 as a nested
 * struct, skips anything else and then calls validate, so a message without the id fails once
 * fully consumed. write calls validate before emitting anything and then always writes the id.
 * Field access, equality, ordering and hashing all concern only that one member.
 */
package com.telmezo.cytadex.protocol.payments;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Removes a payment method from the account (api_path_remove_payment_method).
 */
public class MVRemovePaymentMethodRequest implements TBase<MVRemovePaymentMethodRequest, MVRemovePaymentMethodRequest._Fields>, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVRemovePaymentMethodRequest");
  private static final TField PAYMENT_METHOD_ID_FIELD_DESC = new TField("paymentMethodId", TType.STRUCT, (short) 1);

  /**
   * Required: validate throws TProtocolException whenever it is null.
   */
  public MVPaymentMethodId paymentMethodId; // required

  public enum _Fields implements TFieldIdEnum {
    PAYMENT_METHOD_ID((short) 1, "paymentMethodId");

    /**
     * Filled once from every constant's name in the static block below; findByName returns null
     * for a name not in it.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // Only id 1 maps to a member; any other id gives null.
      return fieldId == 1 ? PAYMENT_METHOD_ID : null;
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

  public MVRemovePaymentMethodRequest() {
  }

  public MVRemovePaymentMethodRequest(MVPaymentMethodId paymentMethodId) {
    this();
    this.paymentMethodId = paymentMethodId;
  }

  public MVRemovePaymentMethodRequest(MVRemovePaymentMethodRequest other) {
    // The id is copied through its own copy constructor, while a null id stays null.
    this(other.paymentMethodId != null ? new MVPaymentMethodId(other.paymentMethodId) : null);
  }

  public MVRemovePaymentMethodRequest deepCopy() {
    return new MVRemovePaymentMethodRequest(this);
  }

  public void clear() {
    paymentMethodId = null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    // The field argument is not consulted, since there is only one member.
    return paymentMethodId != null;
  }

  public Object getFieldValue(_Fields field) {
    return paymentMethodId;
  }

  public void setFieldValue(_Fields field, Object value) {
    paymentMethodId = (MVPaymentMethodId) value;
  }

  public void read(TProtocol iprot) throws TException {
    // No clear() before reading, so an id set beforehand stays in place when the message lacks
    // field 1.
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A field 1 with a non-STRUCT type is skipped like an unknown field.
      if (field.id == 1 && field.type == TType.STRUCT) {
        paymentMethodId = new MVPaymentMethodId();
        paymentMethodId.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    validate();
  }

  public void write(TProtocol oprot) throws TException {
    // Validating first means nothing reaches the stream when the id is missing, rather than a
    // half-written struct.
    validate();
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(PAYMENT_METHOD_ID_FIELD_DESC);
    paymentMethodId.write(oprot);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void validate() throws TException {
    if (paymentMethodId == null) {
      throw new TProtocolException("Required field 'paymentMethodId' was not present! Struct: " + toString());
    }
  }

  @Override
  public int compareTo(MVRemovePaymentMethodRequest other) {
    // Ordering is by the string form of each id, and a null id orders as the text "null".
    return String.valueOf(paymentMethodId).compareTo(String.valueOf(other.paymentMethodId));
  }

  @Override
  public boolean equals(Object that) {
    // Objects.equals and Objects.hashCode accept a null id, so two requests without ids are equal
    // and hash to 0.
    return that instanceof MVRemovePaymentMethodRequest && Objects.equals(paymentMethodId, ((MVRemovePaymentMethodRequest) that).paymentMethodId);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(paymentMethodId);
  }

  @Override
  public String toString() {
    // Also supplies the struct text that validate puts in its error message.
    return "MVRemovePaymentMethodRequest(paymentMethodId:" + paymentMethodId + ")";
  }
}
