/*
 * Holds a payment context struct (id 1) and a coupon string (id 2), and reads and writes them with
 * Thrift field tags directly instead of through a scheme table. A null field counts as unset.
 * equals and hashCode compare both fields through Objects, while compareTo orders by the toString
 * text, so changing toString changes the sort order.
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
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Adds a coupon (voucher code) to a payment (app.payment.AddPaymentDiscountRequest). The field ids are a
 * choice.
 */
public class MVPaymentAddDiscountRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentAddDiscountRequest");
  private static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRUCT, (short) 1);
  private static final TField COUPON_FIELD_DESC = new TField("coupon", TType.STRING, (short) 2);

  /**
   * Null means unset for both fields: write skips a null field, and isSetPaymentContext or
   * isSetCoupon reports false.
   */
  public MVPaymentContextData paymentContext; // required
  public String coupon; // required

  public enum _Fields implements TFieldIdEnum {
    PAYMENT_CONTEXT((short) 1, "paymentContext"),
    COUPON((short) 2, "coupon");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the two constants; any id other than 1 or 2 returns null, and fieldForId passes that
     * null on.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) {
          return field;
        }
      }
      return null;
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

  public MVPaymentAddDiscountRequest() {
  }

  public MVPaymentAddDiscountRequest(MVPaymentContextData paymentContext, String coupon) {
    this();
    this.paymentContext = paymentContext;
    this.coupon = coupon;
  }

  /**
   * The context is copied through its own copy constructor so the two instances share no mutable
   * state; the coupon String is immutable, so sharing it is enough.
   */
  public MVPaymentAddDiscountRequest(MVPaymentAddDiscountRequest other) {
    this.paymentContext = other.paymentContext != null ? new MVPaymentContextData(other.paymentContext) : null;
    this.coupon = other.coupon;
  }

  public MVPaymentAddDiscountRequest deepCopy() {
    return new MVPaymentAddDiscountRequest(this);
  }

  public boolean isSetPaymentContext() {
    return paymentContext != null;
  }

  public boolean isSetCoupon() {
    return coupon != null;
  }

  /**
   * Fields are only assigned when present, so reading into an already filled instance keeps any
   * field the stream lacks. A known id with the wrong wire type is skipped like an unknown one;
   * for example, id 2 sent as I32 leaves coupon unchanged.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        // A fresh struct is built before reading, so earlier data is never merged in.
        paymentContext = new MVPaymentContextData();
        paymentContext.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRING) {
        coupon = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (paymentContext != null) {
      oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
      paymentContext.write(oprot);
      oprot.writeFieldEnd();
    }
    if (coupon != null) {
      oprot.writeFieldBegin(COUPON_FIELD_DESC);
      oprot.writeString(coupon);
      oprot.writeFieldEnd();
    }
    // The stop marker is written even when both fields are null, since read leaves its loop only
    // on STOP.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Ordering is by text: given the same context, coupon "A" sorts before coupon "B", because the
    // two strings first differ there. A non-instance is compared by its own toString, and null as
    // "null", so no cast can fail.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPaymentAddDiscountRequest)) {
      return false;
    }
    MVPaymentAddDiscountRequest other = (MVPaymentAddDiscountRequest) that;
    // Two null fields are equal; a null field and a set one are unequal.
    return Objects.equals(paymentContext, other.paymentContext)
        && Objects.equals(coupon, other.coupon);
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so equal requests hash alike.
    return Objects.hash(paymentContext, coupon);
  }

  @Override
  public String toString() {
    return "MVPaymentAddDiscountRequest(" + "paymentContext:" + paymentContext + ", " + "coupon:" + coupon + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
