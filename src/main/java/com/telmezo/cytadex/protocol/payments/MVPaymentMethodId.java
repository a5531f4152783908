/*
 * Names one payment method by its clearance provider, sent as the enum's int value in field 1, and
 * by the method's id string in field 2; it reads and writes that pair over a Thrift protocol. Both
 * fields are plain references: the copy constructor shares them, clear nulls them, and a field
 * counts as set exactly when it is non-null. compareTo, equals and hashCode all work field by
 * field in that order, with unset before set. Two ids are equal when both parts match or are both
 * missing.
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
 * A payment method of the account: the clearance provider that holds it and its id there.
 */
public class MVPaymentMethodId implements TBase<MVPaymentMethodId, MVPaymentMethodId._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentMethodId");
  private static final TField PROVIDER_FIELD_DESC = new TField("provider", TType.I32, (short) 1);
  private static final TField PAYMENT_METHOD_ID_FIELD_DESC = new TField("paymentMethodId", TType.STRING, (short) 2);

  public MVClearanceProviderType provider;
  public String paymentMethodId;

  public enum _Fields implements TFieldIdEnum {
    PROVIDER((short) 1, "provider"),
    PAYMENT_METHOD_ID((short) 2, "paymentMethodId");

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

  public MVPaymentMethodId() {
  }

  public MVPaymentMethodId(MVClearanceProviderType provider, String paymentMethodId) {
    this.provider = provider;
    this.paymentMethodId = paymentMethodId;
  }

  public MVPaymentMethodId(MVPaymentMethodId other) {
    this.provider = other.provider;
    this.paymentMethodId = other.paymentMethodId;
  }

  public MVPaymentMethodId deepCopy() {
    return new MVPaymentMethodId(this);
  }

  public void clear() {
    provider = null;
    paymentMethodId = null;
  }

  public boolean isSetProvider() {
    return provider != null;
  }

  public boolean isSetPaymentMethodId() {
    return paymentMethodId != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    switch (field) {
      case PROVIDER: return isSetProvider();
      case PAYMENT_METHOD_ID: return isSetPaymentMethodId();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case PROVIDER: return provider;
      case PAYMENT_METHOD_ID: return paymentMethodId;
    }
    throw new IllegalStateException();
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      // The value must already have the right type, or ClassCastException is thrown; null unsets
      // the field.
      case PROVIDER: provider = (MVClearanceProviderType) value; break;
      case PAYMENT_METHOD_ID: paymentMethodId = (String) value; break;
    }
  }

  @Override
  public int compareTo(MVPaymentMethodId other) {
    int lastComparison;
    // An unset field sorts before a set one, since Boolean.compare(false, true) is -1. The
    // provider decides first, and the method id only breaks ties.
    lastComparison = Boolean.compare(isSetProvider(), other.isSetProvider());
    if (lastComparison != 0) return lastComparison;
    if (isSetProvider()) {
      lastComparison = TBaseHelper.compareTo(provider, other.provider);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetPaymentMethodId(), other.isSetPaymentMethodId());
    if (lastComparison != 0) return lastComparison;
    if (isSetPaymentMethodId()) {
      lastComparison = TBaseHelper.compareTo(paymentMethodId, other.paymentMethodId);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof MVPaymentMethodId && compareTo((MVPaymentMethodId) that) == 0;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // An unset field adds 0, so with both unset the result is 31 * (31 * 1 + 0) + 0 = 961. The
    // provider part is the enum's identity hash, so it can differ from one JVM run to the next.
    result = 31 * result + (isSetProvider() ? provider.hashCode() : 0);
    result = 31 * result + (isSetPaymentMethodId() ? paymentMethodId.hashCode() : 0);
    return result;
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first means a field absent from the input ends up null rather than left over from
    // before.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields fieldId = fieldForId(field.id);
      if (fieldId == _Fields.PROVIDER && field.type == TType.I32) {
        // The provider travels as the int value that write sends with getValue(), and findByValue
        // maps it back to a constant.
        provider = MVClearanceProviderType.findByValue(iprot.readI32());
      } else if (fieldId == _Fields.PAYMENT_METHOD_ID && field.type == TType.STRING) {
        this.paymentMethodId = iprot.readString();
      } else {
        // An unknown id, or a known id with an unexpected wire type, is skipped so the next field
        // header is read at the right place.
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
    if (isSetProvider()) {
      oprot.writeFieldBegin(PROVIDER_FIELD_DESC);
      oprot.writeI32(provider.getValue());
      oprot.writeFieldEnd();
    }
    if (isSetPaymentMethodId()) {
      oprot.writeFieldBegin(PAYMENT_METHOD_ID_FIELD_DESC);
      oprot.writeString(paymentMethodId);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
