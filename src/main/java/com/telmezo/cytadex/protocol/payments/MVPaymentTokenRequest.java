/*
 * Holds an order id string and a nested MVPaymentProvider struct for the Thrift wire, both
 * optional and treated as unset while null. read builds a fresh provider and lets it read its own
 * fields from the same protocol, and write nests the provider's own write between this struct's
 * field markers, so both structs share one stream. The copy constructor copies the provider
 * through its own copy constructor instead of sharing it. Equality compares toString text, hashing
 * uses Objects.hash of the two fields, and generic field access goes through StructFields.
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
 * Asks for the token that pays a web purchase's order (payment.PaymentTokenRequest): the order and
 * the payment provider the gateway gave. It holds what the request's caller sets; the field ids are
 * a choice.
 */
public class MVPaymentTokenRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentTokenRequest");
  private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", TType.STRING, (short) 1);
  private static final TField PAYMENT_PROVIDER_FIELD_DESC = new TField("paymentProvider", TType.STRUCT, (short) 2);

  public String orderId; // optional
  public MVPaymentProvider paymentProvider; // optional

  public enum _Fields implements TFieldIdEnum {
    ORDER_ID((short) 1, "orderId"),
    PAYMENT_PROVIDER((short) 2, "paymentProvider");

    /**
     * Filled once by the static block below, keyed by field name, so findByName returns null for
     * any name not declared here.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // Indexes values() by id minus one, which holds only while ids run 1, 2 and so on in
      // declaration order: fieldId 2 gives values()[1], PAYMENT_PROVIDER, and 0 or 3 fail the
      // range check and give null.
      return fieldId >= 1 && fieldId <= values().length ? values()[fieldId - 1] : null;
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

  public MVPaymentTokenRequest() {
  }

  /**
   * Stores both references as given, so the caller's provider object is shared, unlike in the copy
   * constructor below.
   */
  public MVPaymentTokenRequest(String orderId, MVPaymentProvider paymentProvider) {
    this.orderId = orderId;
    this.paymentProvider = paymentProvider;
  }

  public MVPaymentTokenRequest(MVPaymentTokenRequest other) {
    this.orderId = other.orderId;
    // A null provider stays null instead of being copied.
    if (other.paymentProvider != null) {
      this.paymentProvider = new MVPaymentProvider(other.paymentProvider);
    }
  }

  public MVPaymentTokenRequest deepCopy() {
    return new MVPaymentTokenRequest(this);
  }

  public boolean isSetOrderId() {
    return orderId != null;
  }

  public boolean isSetPaymentProvider() {
    return paymentProvider != null;
  }

  /**
   * Nothing is reset first, so a field absent from the stream keeps its earlier value.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        orderId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A new provider is created for each field 2 that arrives, so a repeated field 2 replaces
        // the earlier provider instead of merging into it.
        paymentProvider = new MVPaymentProvider();
        paymentProvider.read(iprot);
      } else {
        // Unknown ids and known ids with the wrong wire type are both skipped here.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (orderId != null) {
      oprot.writeFieldBegin(ORDER_ID_FIELD_DESC);
      oprot.writeString(orderId);
      oprot.writeFieldEnd();
    }
    // Each null field is left out, so a request with neither field writes only the stop marker.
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
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    // Two requests are equal when their toString text matches, and that text includes the
    // provider's own toString.
    return that instanceof MVPaymentTokenRequest && toString().equals(that.toString());
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, paymentProvider);
  }

  @Override
  public String toString() {
    return "MVPaymentTokenRequest(" + "orderId:" + orderId + ", " + "paymentProvider:" + paymentProvider + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
