/*
 * Describes a request to tokenize a payment method at an external clearance provider: a provider
 * type enum, a nested return-url struct and a method type string, plus an optional nested
 * payment-properties struct and a payment context string. read and write are written out by hand:
 * the enum crosses the wire as its I32 value, the two nested structs read and write themselves
 * inside their field, and strings go as Thrift strings. Each field is written only when non-null,
 * and read stores a field only when both id and wire type match. The copy constructor clones both
 * nested structs, and the generic accessors defer to StructFields.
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
 * Tokenizes a payment method at an external clearance provider, with the urls to return to, a
 * payment method type (such as CREDIT_CARD) and optionally what to pay and the payment context
 * (payment.postpurchase.TokenizeExternalPaymentMethodRequest). The field ids are a choice.
 */
public class MVTokenizeExternalPaymentMethodRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTokenizeExternalPaymentMethodRequest");
  /**
   * The enum is sent as TType.I32, so read and write convert through
   * MVClearanceProviderType.findByValue and getValue.
   */
  private static final TField CLEARANCE_PROVIDER_TYPE_FIELD_DESC = new TField("clearanceProviderType", TType.I32, (short) 1);
  private static final TField RETURN_URLS_FIELD_DESC = new TField("returnUrls", TType.STRUCT, (short) 2);
  private static final TField PAYMENT_METHOD_TYPE_FIELD_DESC = new TField("paymentMethodType", TType.STRING, (short) 3);
  private static final TField PAYMENT_PROPERTIES_FIELD_DESC = new TField("paymentProperties", TType.STRUCT, (short) 4);
  private static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short) 5);

  /**
   * The required and optional notes are not checked anywhere in this class; write simply leaves
   * out whichever fields are null.
   */
  public MVClearanceProviderType clearanceProviderType; // required
  public MVTokenizeReturnUrls returnUrls; // required
  public String paymentMethodType; // required
  public MVPaymentProperties paymentProperties; // optional
  public String paymentContext; // optional

  /**
   * findByThriftId returns null for ids outside 1 to 5, and findByName returns null for names not
   * listed.
   */
  public enum _Fields implements TFieldIdEnum {
    CLEARANCE_PROVIDER_TYPE((short) 1, "clearanceProviderType"),
    RETURN_URLS((short) 2, "returnUrls"),
    PAYMENT_METHOD_TYPE((short) 3, "paymentMethodType"),
    PAYMENT_PROPERTIES((short) 4, "paymentProperties"),
    PAYMENT_CONTEXT((short) 5, "paymentContext");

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

  public MVTokenizeExternalPaymentMethodRequest() {
  }

  /**
   * Sets the three fields marked required; paymentProperties and paymentContext stay null and are
   * left out by write until assigned.
   */
  public MVTokenizeExternalPaymentMethodRequest(MVClearanceProviderType clearanceProviderType, MVTokenizeReturnUrls returnUrls, String paymentMethodType) {
    this();
    this.clearanceProviderType = clearanceProviderType;
    this.returnUrls = returnUrls;
    this.paymentMethodType = paymentMethodType;
  }

  /**
   * The nested structs go through their own copy constructors so the copy owns them, while the
   * enum constant and the strings are shared by reference.
   */
  public MVTokenizeExternalPaymentMethodRequest(MVTokenizeExternalPaymentMethodRequest other) {
    this.clearanceProviderType = other.clearanceProviderType;
    this.returnUrls = other.returnUrls != null ? new MVTokenizeReturnUrls(other.returnUrls) : null;
    this.paymentMethodType = other.paymentMethodType;
    this.paymentProperties = other.paymentProperties != null ? new MVPaymentProperties(other.paymentProperties) : null;
    this.paymentContext = other.paymentContext;
  }

  public MVTokenizeExternalPaymentMethodRequest deepCopy() {
    return new MVTokenizeExternalPaymentMethodRequest(this);
  }

  public boolean isSetClearanceProviderType() {
    return clearanceProviderType != null;
  }

  public boolean isSetReturnUrls() {
    return returnUrls != null;
  }

  public boolean isSetPaymentMethodType() {
    return paymentMethodType != null;
  }

  public boolean isSetPaymentProperties() {
    return paymentProperties != null;
  }

  public boolean isSetPaymentContext() {
    return paymentContext != null;
  }

  /**
   * Fields missing from the input keep their previous values when an instance is reused.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        // The raw int read from the wire is turned into the enum by
        // MVClearanceProviderType.findByValue, and whatever that returns is stored as is.
        clearanceProviderType = MVClearanceProviderType.findByValue(iprot.readI32());
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A fresh struct is created for each occurrence and reads itself from the same protocol up
        // to its own stop marker, so readFieldEnd below runs only after the nested struct is fully
        // consumed.
        returnUrls = new MVTokenizeReturnUrls();
        returnUrls.read(iprot);
      } else if (field.id == 3 && field.type == TType.STRING) {
        paymentMethodType = iprot.readString();
      } else if (field.id == 4 && field.type == TType.STRUCT) {
        paymentProperties = new MVPaymentProperties();
        paymentProperties.read(iprot);
      } else if (field.id == 5 && field.type == TType.STRING) {
        paymentContext = iprot.readString();
      } else {
        // Unknown ids and known ids with the wrong wire type are skipped alike, so an extra field
        // from a peer with a wider struct is passed over instead of failing the read.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (clearanceProviderType != null) {
      oprot.writeFieldBegin(CLEARANCE_PROVIDER_TYPE_FIELD_DESC);
      // Writes the enum's getValue(), the number that findByValue maps back on read.
      oprot.writeI32(clearanceProviderType.getValue());
      oprot.writeFieldEnd();
    }
    if (returnUrls != null) {
      oprot.writeFieldBegin(RETURN_URLS_FIELD_DESC);
      // The nested struct writes its own begin, fields, stop and end between this field's begin
      // and end.
      returnUrls.write(oprot);
      oprot.writeFieldEnd();
    }
    if (paymentMethodType != null) {
      oprot.writeFieldBegin(PAYMENT_METHOD_TYPE_FIELD_DESC);
      oprot.writeString(paymentMethodType);
      oprot.writeFieldEnd();
    }
    if (paymentProperties != null) {
      oprot.writeFieldBegin(PAYMENT_PROPERTIES_FIELD_DESC);
      paymentProperties.write(oprot);
      oprot.writeFieldEnd();
    }
    if (paymentContext != null) {
      oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
      oprot.writeString(paymentContext);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by toString text, so two requests compare by the printed values of their fields in
    // declaration order, provider type first.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTokenizeExternalPaymentMethodRequest)) {
      return false;
    }
    MVTokenizeExternalPaymentMethodRequest other = (MVTokenizeExternalPaymentMethodRequest) that;
    // returnUrls and paymentProperties compare through their own equals, so two requests holding
    // separately built but identical return urls are equal.
    return Objects.equals(clearanceProviderType, other.clearanceProviderType)
        && Objects.equals(returnUrls, other.returnUrls)
        && Objects.equals(paymentMethodType, other.paymentMethodType)
        && Objects.equals(paymentProperties, other.paymentProperties)
        && Objects.equals(paymentContext, other.paymentContext);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so equal requests get equal hash codes as
    // long as the nested structs' hashCode agrees with their equals.
    return Objects.hash(clearanceProviderType, returnUrls, paymentMethodType, paymentProperties, paymentContext);
  }

  @Override
  public String toString() {
    return "MVTokenizeExternalPaymentMethodRequest(" + "clearanceProviderType:" + clearanceProviderType + ", " + "returnUrls:" + returnUrls + ", " + "paymentMethodType:" + paymentMethodType + ", " + "paymentProperties:" + paymentProperties + ", " + "paymentContext:" + paymentContext + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
