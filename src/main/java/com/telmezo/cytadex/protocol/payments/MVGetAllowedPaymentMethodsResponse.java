/*
 * Wraps one optional payment summary struct under field id 1 and carries out the typed TBase
 * contract by hand. read clears the object and then loops over incoming fields. It decodes id 1 of
 * struct type into a fresh MVPaymentSummary and skips every other field. write emits the summary
 * only when it is non-null, then the stop marker. compareTo orders unset before set and otherwise
 * defers to the summaries, and equals and hashCode follow that same rule.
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
 * The payment server's answer to the allowed payment methods request: the payment summary
 * in the asked context.
 */
public class MVGetAllowedPaymentMethodsResponse implements TBase<MVGetAllowedPaymentMethodsResponse, MVGetAllowedPaymentMethodsResponse._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetAllowedPaymentMethodsResponse");
  private static final TField PAYMENT_SUMMARY_FIELD_DESC = new TField("paymentSummary", TType.STRUCT, (short) 1);

  /**
   * Null means unset; the isSet test, write, compareTo and hashCode all check for null.
   */
  public MVPaymentSummary paymentSummary;

  public enum _Fields implements TFieldIdEnum {
    PAYMENT_SUMMARY((short) 1, "paymentSummary");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Any id other than 1 gives null, and read then skips that field.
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

  public MVGetAllowedPaymentMethodsResponse() {
  }

  public MVGetAllowedPaymentMethodsResponse(MVPaymentSummary paymentSummary) {
    this.paymentSummary = paymentSummary;
  }

  public MVGetAllowedPaymentMethodsResponse(MVGetAllowedPaymentMethodsResponse other) {
    // The copy builds its own MVPaymentSummary from the original's, so the two responses don't
    // share the nested struct's object; a null summary stays null.
    this.paymentSummary = other.paymentSummary != null ? new MVPaymentSummary(other.paymentSummary) : null;
  }

  public MVGetAllowedPaymentMethodsResponse deepCopy() {
    return new MVGetAllowedPaymentMethodsResponse(this);
  }

  public void clear() {
    paymentSummary = null;
  }

  public boolean isSetPaymentSummary() {
    return paymentSummary != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    switch (field) {
      case PAYMENT_SUMMARY: return isSetPaymentSummary();
    }
    // Not reached for the one handled constant; a null field fails earlier with
    // NullPointerException from the switch.
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case PAYMENT_SUMMARY: return paymentSummary;
    }
    throw new IllegalStateException();
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      // A value of another type throws ClassCastException on the cast; null makes the field unset.
      case PAYMENT_SUMMARY: paymentSummary = (MVPaymentSummary) value; break;
    }
  }

  @Override
  public int compareTo(MVGetAllowedPaymentMethodsResponse other) {
    int lastComparison;
    // Unset sorts before set because false compares below true; when both are unset the result is
    // 0.
    lastComparison = Boolean.compare(isSetPaymentSummary(), other.isSetPaymentSummary());
    if (lastComparison != 0) return lastComparison;
    if (isSetPaymentSummary()) {
      lastComparison = TBaseHelper.compareTo(paymentSummary, other.paymentSummary);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    // Defined through compareTo, so two responses are equal exactly when ordering finds no
    // difference.
    return that instanceof MVGetAllowedPaymentMethodsResponse && compareTo((MVGetAllowedPaymentMethodsResponse) that) == 0;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // 31 * 1 + 0 gives 31 for an unset summary, the same for all unset responses, as equals
    // requires.
    result = 31 * result + (isSetPaymentSummary() ? paymentSummary.hashCode() : 0);
    return result;
  }

  public void read(TProtocol iprot) throws TException {
    // Reset before reading so that a summary left out of the input doesn't survive from a previous
    // use of this object.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields fieldId = fieldForId(field.id);
      if (fieldId == _Fields.PAYMENT_SUMMARY && field.type == TType.STRUCT) {
        paymentSummary = new MVPaymentSummary();
        paymentSummary.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Empty because the response has no required field.
   */
  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetPaymentSummary()) {
      oprot.writeFieldBegin(PAYMENT_SUMMARY_FIELD_DESC);
      paymentSummary.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
