/*
 * Carries a deposit-creation request over Thrift in five optional fields. Each field is written
 * only when non-null and read back only when both its field id and wire type match. _Fields maps
 * ids and names to fields, and metaDataMap registers each field's type data with the Thrift
 * library. The generic accessors at the end pass through to StructFields. No field is required and
 * nothing is validated, so any combination of set fields round-trips.
 */
package com.telmezo.cytadex.protocol.payments;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Creates a deposit (api_path_payment_create_deposit): the payment method, the return urls of its
 * web page, the amount, the payment context and the card's cvv when one is given. Field ids are a
 * choice, in order of first use.
 */
public class MVCreateDepositRequest implements TBase, java.io.Serializable, Cloneable {
  /**
   * Descriptors used by write; the id and type in each must match the branch in read for the same
   * field, or a written value would be skipped when read back.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVCreateDepositRequest");
  private static final TField PAYMENT_METHOD_ID_FIELD_DESC = new TField("paymentMethodId", TType.STRUCT, (short) 1);
  private static final TField RETURN_URLS_FIELD_DESC = new TField("returnUrls", TType.STRUCT, (short) 2);
  private static final TField AMOUNT_FIELD_DESC = new TField("amount", TType.STRUCT, (short) 3);
  private static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short) 4);
  private static final TField CVV_FIELD_DESC = new TField("cvv", TType.STRING, (short) 5);

  /**
   * Null means unset for every field: the isSet methods, write, equals and toString all treat it
   * that way.
   */
  public MVPaymentMethodId paymentMethodId; // optional
  public MVTokenizeReturnUrls returnUrls; // optional
  public MVCurrencyAmount amount; // optional
  public String paymentContext; // optional
  public String cvv; // optional

  public enum _Fields implements TFieldIdEnum {
    PAYMENT_METHOD_ID((short) 1, "paymentMethodId"),
    RETURN_URLS((short) 2, "returnUrls"),
    AMOUNT((short) 3, "amount"),
    PAYMENT_CONTEXT((short) 4, "paymentContext"),
    CVV((short) 5, "cvv");

    /**
     * Filled in the static block below rather than in the constructor, because enum constants are
     * created before the enum's other static fields are initialised.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan of the five constants; an id outside 1 to 5, such as 6, gives null.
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

  /**
   * Per-field name, requirement and type, wrapped read-only and registered with FieldMetaData so
   * it can be looked up by class; all five are OPTIONAL, which is why there is no validate step.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PAYMENT_METHOD_ID, new FieldMetaData("paymentMethodId", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, MVPaymentMethodId.class)));
    tmpMap.put(_Fields.RETURN_URLS, new FieldMetaData("returnUrls", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, MVTokenizeReturnUrls.class)));
    tmpMap.put(_Fields.AMOUNT, new FieldMetaData("amount", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, MVCurrencyAmount.class)));
    tmpMap.put(_Fields.PAYMENT_CONTEXT, new FieldMetaData("paymentContext", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CVV, new FieldMetaData("cvv", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVCreateDepositRequest.class, metaDataMap);
  }

  public MVCreateDepositRequest() {
  }

  /**
   * Sets four fields; cvv stays null and so is left out of write unless assigned afterwards.
   */
  public MVCreateDepositRequest(MVPaymentMethodId paymentMethodId, MVTokenizeReturnUrls returnUrls, MVCurrencyAmount amount, String paymentContext) {
    this();
    this.paymentMethodId = paymentMethodId;
    this.returnUrls = returnUrls;
    this.amount = amount;
    this.paymentContext = paymentContext;
  }

  /**
   * Nested structs are rebuilt through their own copy constructors, so the copy does not hold the
   * same instances as other; strings are immutable and are shared as they are. A null field stays
   * null.
   */
  public MVCreateDepositRequest(MVCreateDepositRequest other) {
    this.paymentMethodId = other.paymentMethodId != null ? new MVPaymentMethodId(other.paymentMethodId) : null;
    this.returnUrls = other.returnUrls != null ? new MVTokenizeReturnUrls(other.returnUrls) : null;
    this.amount = other.amount != null ? new MVCurrencyAmount(other.amount) : null;
    this.paymentContext = other.paymentContext;
    this.cvv = other.cvv;
  }

  public MVCreateDepositRequest deepCopy() {
    return new MVCreateDepositRequest(this);
  }

  public boolean isSetPaymentMethodId() {
    return paymentMethodId != null;
  }

  public boolean isSetReturnUrls() {
    return returnUrls != null;
  }

  public boolean isSetAmount() {
    return amount != null;
  }

  public boolean isSetPaymentContext() {
    return paymentContext != null;
  }

  public boolean isSetCvv() {
    return cvv != null;
  }

  /**
   * Does not clear first: a field absent from the input keeps whatever value this instance already
   * held. Fields may arrive in any order.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A field is taken only when both id and type match; for example, id 4 sent as a struct
      // falls through to the skip branch and paymentContext is left as it was.
      if (field.id == 1 && field.type == TType.STRUCT) {
        paymentMethodId = new MVPaymentMethodId();
        paymentMethodId.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        returnUrls = new MVTokenizeReturnUrls();
        returnUrls.read(iprot);
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        amount = new MVCurrencyAmount();
        amount.read(iprot);
      } else if (field.id == 4 && field.type == TType.STRING) {
        paymentContext = iprot.readString();
      } else if (field.id == 5 && field.type == TType.STRING) {
        cvv = iprot.readString();
      } else {
        // Skips the whole value of an unknown or mistyped field, nested structs included, so the
        // next readFieldBegin starts at a field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes set fields in id order, then the stop marker that ends the loop in read.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (paymentMethodId != null) {
      oprot.writeFieldBegin(PAYMENT_METHOD_ID_FIELD_DESC);
      paymentMethodId.write(oprot);
      oprot.writeFieldEnd();
    }
    if (returnUrls != null) {
      oprot.writeFieldBegin(RETURN_URLS_FIELD_DESC);
      returnUrls.write(oprot);
      oprot.writeFieldEnd();
    }
    if (amount != null) {
      oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
      amount.write(oprot);
      oprot.writeFieldEnd();
    }
    if (paymentContext != null) {
      oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
      oprot.writeString(paymentContext);
      oprot.writeFieldEnd();
    }
    if (cvv != null) {
      oprot.writeFieldBegin(CVV_FIELD_DESC);
      oprot.writeString(cvv);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the toString text of both sides, so the comparison is lexicographic over the
    // printed fields in declaration order. Two requests differing only in amount are ordered by
    // amount's printed form, and a null other is compared against the text null.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVCreateDepositRequest)) {
      return false;
    }
    MVCreateDepositRequest other = (MVCreateDepositRequest) that;
    // Null-tolerant comparison of all five fields; hashCode uses the same five, so equal requests
    // hash alike.
    return Objects.equals(paymentMethodId, other.paymentMethodId)
        && Objects.equals(returnUrls, other.returnUrls)
        && Objects.equals(amount, other.amount)
        && Objects.equals(paymentContext, other.paymentContext)
        && Objects.equals(cvv, other.cvv);
  }

  @Override
  public int hashCode() {
    return Objects.hash(paymentMethodId, returnUrls, amount, paymentContext, cvv);
  }

  @Override
  public String toString() {
    // Prints every field, cvv included, with null for unset ones.
    return "MVCreateDepositRequest(" + "paymentMethodId:" + paymentMethodId + ", " + "returnUrls:" + returnUrls + ", " + "amount:" + amount + ", " + "paymentContext:" + paymentContext + ", " + "cvv:" + cvv + ")";
  }

  /**
   * fieldForId returns null for any id without a _Fields constant.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
