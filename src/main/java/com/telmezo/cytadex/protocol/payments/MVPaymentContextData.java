/*
 * Holds two optional strings, the payment context in field 1 and the discount context id in field
 * 2, and reads and writes them over a Thrift protocol. A field counts as set exactly when it is
 * non-null. write sends only the set fields, and read clears both before filling whichever ones
 * arrive. compareTo orders the two fields in turn, and equals and hashCode use the same two
 * values, so equal objects hash alike.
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
 * The payment context that a payment request is made in, with the discount context that an
 * earlier answer gave (not set before any).
 */
public class MVPaymentContextData implements TBase<MVPaymentContextData, MVPaymentContextData._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentContextData");
  private static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short) 1);
  private static final TField DISCOUNT_CONTEXT_ID_FIELD_DESC = new TField("discountContextId", TType.STRING, (short) 2);

  public String paymentContext;
  public String discountContextId;

  public enum _Fields implements TFieldIdEnum {
    PAYMENT_CONTEXT((short) 1, "paymentContext"),
    DISCOUNT_CONTEXT_ID((short) 2, "discountContextId");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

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

  public MVPaymentContextData() {
  }

  public MVPaymentContextData(String paymentContext, String discountContextId) {
    this.paymentContext = paymentContext;
    this.discountContextId = discountContextId;
  }

  /**
   * Strings are immutable, so sharing them makes this copy as independent as a deep one.
   */
  public MVPaymentContextData(MVPaymentContextData other) {
    this.paymentContext = other.paymentContext;
    this.discountContextId = other.discountContextId;
  }

  public MVPaymentContextData deepCopy() {
    return new MVPaymentContextData(this);
  }

  public void clear() {
    paymentContext = null;
    discountContextId = null;
  }

  public boolean isSetPaymentContext() {
    return paymentContext != null;
  }

  public boolean isSetDiscountContextId() {
    return discountContextId != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * A null field throws NullPointerException from the switch, and no current constant reaches the
   * trailing IllegalStateException.
   */
  public boolean isSet(_Fields field) {
    switch (field) {
      case PAYMENT_CONTEXT: return isSetPaymentContext();
      case DISCOUNT_CONTEXT_ID: return isSetDiscountContextId();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case PAYMENT_CONTEXT: return paymentContext;
      case DISCOUNT_CONTEXT_ID: return discountContextId;
    }
    throw new IllegalStateException();
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      // A non-String value throws ClassCastException, and null unsets the field.
      case PAYMENT_CONTEXT: paymentContext = (String) value; break;
      case DISCOUNT_CONTEXT_ID: discountContextId = (String) value; break;
    }
  }

  @Override
  public int compareTo(MVPaymentContextData other) {
    int lastComparison;
    // An unset field sorts before a set one, because Boolean.compare(false, true) is -1.
    // paymentContext decides first and discountContextId only breaks ties; for example, contexts
    // "a" and "b" give a negative result whatever the discount ids are.
    lastComparison = Boolean.compare(isSetPaymentContext(), other.isSetPaymentContext());
    if (lastComparison != 0) return lastComparison;
    if (isSetPaymentContext()) {
      lastComparison = TBaseHelper.compareTo(paymentContext, other.paymentContext);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetDiscountContextId(), other.isSetDiscountContextId());
    if (lastComparison != 0) return lastComparison;
    if (isSetDiscountContextId()) {
      lastComparison = TBaseHelper.compareTo(discountContextId, other.discountContextId);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    // Equality means compareTo returns 0, so two objects are equal when each field is either unset
    // in both or holds equal text.
    return that instanceof MVPaymentContextData && compareTo((MVPaymentContextData) that) == 0;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // An unset field adds 0, so with both unset the result is 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (isSetPaymentContext() ? paymentContext.hashCode() : 0);
    result = 31 * result + (isSetDiscountContextId() ? discountContextId.hashCode() : 0);
    return result;
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first means a field the input lacks ends up null rather than keeping an older
    // value.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields fieldId = fieldForId(field.id);
      if (fieldId == _Fields.PAYMENT_CONTEXT && field.type == TType.STRING) {
        paymentContext = iprot.readString();
      } else if (fieldId == _Fields.DISCOUNT_CONTEXT_ID && field.type == TType.STRING) {
        discountContextId = iprot.readString();
      } else {
        // Unknown ids, and known ids with an unexpected wire type, are skipped so the read stays
        // aligned with the next field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Checks nothing, so any mix of set and unset fields passes.
   */
  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetPaymentContext()) {
      oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
      oprot.writeString(paymentContext);
      oprot.writeFieldEnd();
    }
    if (isSetDiscountContextId()) {
      oprot.writeFieldBegin(DISCOUNT_CONTEXT_ID_FIELD_DESC);
      oprot.writeString(discountContextId);
      oprot.writeFieldEnd();
    }
    // The stop marker ends the struct, so a reader knows no more fields follow.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
