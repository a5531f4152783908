/*
 * Carries the outcome of a payment step in an account flow and converts it to and from a Thrift
 * protocol. The four fields are a step id, a price amount, a discount context id and a payment
 * provider. read and write walk the same four field ids, and the price and the provider hand off
 * to their own read and write on the same protocol. The copy constructor, equals and hashCode
 * cover all four fields, and the generic TBase accessors resolve fields through _Fields.
 */
package com.telmezo.cytadex.protocol.paymentaccount;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.payments.MVPaymentProvider;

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
 * The result of an account flow payment step: the step id, the price paid, the discount context and
 * how it was paid.
 * Field ids are a choice, in order of first use.
 */
public class MVAccountFlowPaymentStepResult implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVAccountFlowPaymentStepResult");
  private static final TField STEP_ID_FIELD_DESC = new TField("stepId", TType.STRING, (short) 1);
  /**
   * Ids 2 and 4 carry nested structs, so read checks for TType.STRUCT on them and write delegates
   * the body to the nested object.
   */
  private static final TField PRICE_FIELD_DESC = new TField("price", TType.STRUCT, (short) 2);
  private static final TField DISCOUNT_CONTEXT_ID_FIELD_DESC = new TField("discountContextId", TType.STRING, (short) 3);
  private static final TField PAYMENT_PROVIDER_FIELD_DESC = new TField("paymentProvider", TType.STRUCT, (short) 4);

  public String stepId; // optional
  public MVCurrencyAmount price; // optional
  public String discountContextId; // optional
  public MVPaymentProvider paymentProvider; // optional

  public enum _Fields implements TFieldIdEnum {
    STEP_ID((short) 1, "stepId"),
    PRICE((short) 2, "price"),
    DISCOUNT_CONTEXT_ID((short) 3, "discountContextId"),
    PAYMENT_PROVIDER((short) 4, "paymentProvider");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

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

  public MVAccountFlowPaymentStepResult() {
  }

  /**
   * Only the step id is set here; price, discount context and provider stay null, and write leaves
   * them out until they are assigned.
   */
  public MVAccountFlowPaymentStepResult(String stepId) {
    this();
    this.stepId = stepId;
  }

  public MVAccountFlowPaymentStepResult(MVAccountFlowPaymentStepResult other) {
    this.stepId = other.stepId;
    // The two nested structs get fresh objects, through the MVCurrencyAmount copy constructor and
    // MVPaymentProvider.deepCopy, so changing the copy's price or provider leaves the original
    // alone; the strings are shared because they cannot change.
    this.price = other.price != null ? new MVCurrencyAmount(other.price) : null;
    this.discountContextId = other.discountContextId;
    this.paymentProvider = other.paymentProvider != null ? other.paymentProvider.deepCopy() : null;
  }

  public MVAccountFlowPaymentStepResult deepCopy() {
    return new MVAccountFlowPaymentStepResult(this);
  }

  public boolean isSetStepId() {
    return stepId != null;
  }

  public boolean isSetPrice() {
    return price != null;
  }

  public boolean isSetDiscountContextId() {
    return discountContextId != null;
  }

  public boolean isSetPaymentProvider() {
    return paymentProvider != null;
  }

  /**
   * Takes a field only when both id and type match, skips any other field whole, and stops at
   * STOP; fields missing from the stream keep their current values.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        stepId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A new nested object is created for each occurrence and reads its own fields up to its
        // own stop marker, which leaves the stream at this struct's next field header.
        price = new MVCurrencyAmount();
        price.read(iprot);
      } else if (field.id == 3 && field.type == TType.STRING) {
        discountContextId = iprot.readString();
      } else if (field.id == 4 && field.type == TType.STRUCT) {
        paymentProvider = new MVPaymentProvider();
        paymentProvider.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Fields are written in id order 1 to 4, each only when non-null; writeFieldStop must come last
   * so the reader's loop knows where this struct ends.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (stepId != null) {
      oprot.writeFieldBegin(STEP_ID_FIELD_DESC);
      oprot.writeString(stepId);
      oprot.writeFieldEnd();
    }
    if (price != null) {
      oprot.writeFieldBegin(PRICE_FIELD_DESC);
      price.write(oprot);
      oprot.writeFieldEnd();
    }
    if (discountContextId != null) {
      oprot.writeFieldBegin(DISCOUNT_CONTEXT_ID_FIELD_DESC);
      oprot.writeString(discountContextId);
      oprot.writeFieldEnd();
    }
    if (paymentProvider != null) {
      oprot.writeFieldBegin(PAYMENT_PROVIDER_FIELD_DESC);
      paymentProvider.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // The ordering is text-based: the rendered string, including the nested price and provider
    // text, decides which object sorts first.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVAccountFlowPaymentStepResult)) {
      return false;
    }
    MVAccountFlowPaymentStepResult other = (MVAccountFlowPaymentStepResult) that;
    // The nested price and provider are compared with their own equals through Objects.equals,
    // which also treats two nulls as equal.
    return Objects.equals(stepId, other.stepId)
        && Objects.equals(price, other.price)
        && Objects.equals(discountContextId, other.discountContextId)
        && Objects.equals(paymentProvider, other.paymentProvider);
  }

  @Override
  public int hashCode() {
    // Built from the same four fields as equals, so equal results always hash alike.
    return Objects.hash(stepId, price, discountContextId, paymentProvider);
  }

  @Override
  public String toString() {
    return "MVAccountFlowPaymentStepResult(" + "stepId:" + stepId + ", " + "price:" + price + ", " + "discountContextId:" + discountContextId + ", " + "paymentProvider:" + paymentProvider + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
