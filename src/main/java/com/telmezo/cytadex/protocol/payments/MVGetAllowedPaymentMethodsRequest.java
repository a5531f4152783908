/*
 * Wraps one optional payment context struct under field id 1 and carries out the typed TBase
 * contract by hand. read clears the object and then loops over incoming fields. It decodes id 1 of
 * struct type into a fresh MVPaymentContextData and skips every other field. write emits the
 * context only when it is non-null, followed by the stop marker. Ordering, equality and hashing
 * depend first on whether the context is set and then on the context itself.
 */
package com.telmezo.cytadex.protocol.payments;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Asks the payment server for the payment methods allowed in a payment context
 * (api_path_allowed_payment_gateways).
 */
public class MVGetAllowedPaymentMethodsRequest implements TBase<MVGetAllowedPaymentMethodsRequest, MVGetAllowedPaymentMethodsRequest._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetAllowedPaymentMethodsRequest");
  private static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRUCT, (short) 1);

  /**
   * Null means unset; isSetPaymentContext, write, compareTo and hashCode all decide by testing for
   * null.
   */
  public MVPaymentContextData paymentContext;

  public enum _Fields implements TFieldIdEnum {
    PAYMENT_CONTEXT((short) 1, "paymentContext");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for any id other than 1, which makes read route such fields to skip.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) return field;
      }
      return null;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public MVGetAllowedPaymentMethodsRequest() {
  }

  public MVGetAllowedPaymentMethodsRequest(MVPaymentContextData paymentContext) {
    this.paymentContext = paymentContext;
  }

  public MVGetAllowedPaymentMethodsRequest(MVGetAllowedPaymentMethodsRequest other) {
    // The copy gets its own MVPaymentContextData built from the original's, or null when the
    // original has none.
    this.paymentContext = other.paymentContext != null ? new MVPaymentContextData(other.paymentContext) : null;
  }

  public MVGetAllowedPaymentMethodsRequest deepCopy() {
    return new MVGetAllowedPaymentMethodsRequest(this);
  }

  public void clear() {
    paymentContext = null;
  }

  public boolean isSetPaymentContext() {
    return paymentContext != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    switch (field) {
      case PAYMENT_CONTEXT: return isSetPaymentContext();
    }
    // With the single constant handled above, this is not reached for a non-null field. A null
    // field throws NullPointerException from the switch instead.
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case PAYMENT_CONTEXT: return paymentContext;
    }
    throw new IllegalStateException();
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      // The value is cast, so one of another type throws ClassCastException; null leaves the field
      // unset.
      case PAYMENT_CONTEXT: paymentContext = (MVPaymentContextData) value; break;
    }
  }

  @Override
  public int compareTo(MVGetAllowedPaymentMethodsRequest other) {
    int lastComparison;
    // Boolean.compare puts false before true, so an unset context sorts first; two unset requests
    // compare as 0.
    lastComparison = Boolean.compare(isSetPaymentContext(), other.isSetPaymentContext());
    if (lastComparison != 0) return lastComparison;
    if (isSetPaymentContext()) {
      lastComparison = TBaseHelper.compareTo(paymentContext, other.paymentContext);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    // Equality reuses compareTo, so it agrees with ordering: both contexts unset, or both set and
    // comparing as 0.
    return that instanceof MVGetAllowedPaymentMethodsRequest && compareTo((MVGetAllowedPaymentMethodsRequest) that) == 0;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // An unset context contributes 0, giving 31 for every unset request, which matches equals
    // treating them alike.
    result = 31 * result + (isSetPaymentContext() ? paymentContext.hashCode() : 0);
    return result;
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first means a field missing from the input ends up null rather than keeping an
    // earlier value.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields fieldId = fieldForId(field.id);
      if (fieldId == _Fields.PAYMENT_CONTEXT && field.type == TType.STRUCT) {
        paymentContext = new MVPaymentContextData();
        paymentContext.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Nothing is checked, since no field is required.
   */
  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetPaymentContext()) {
      oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
      paymentContext.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
