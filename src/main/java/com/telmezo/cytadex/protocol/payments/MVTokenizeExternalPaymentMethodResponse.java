/*
 * Carries the answer to tokenizing an external payment method: a boolean saying whether to add the
 * method, plus an optional token, redirect url, nested return urls and payment token. Because a
 * boolean cannot be null, a private flag records whether shouldAddPaymentMethod arrived in the
 * input, while the other fields use null for unset. read sets that flag together with the value
 * and the copy constructor carries it over, but write always sends the boolean, and equals,
 * hashCode and compareTo ignore the flag. Serialization uses the same id-and-type matching as the
 * request struct, and the generic accessors defer to StructFields.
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
 * The answer to tokenizing an external payment method: whether to add it and its token, the url
 * to redirect to, the return urls and the payment token
 * (payment.postpurchase.TokenizeExternalPaymentMethodProcessor). The field ids are a choice.
 */
public class MVTokenizeExternalPaymentMethodResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTokenizeExternalPaymentMethodResponse");
  private static final TField SHOULD_ADD_PAYMENT_METHOD_FIELD_DESC = new TField("shouldAddPaymentMethod", TType.BOOL, (short) 1);
  private static final TField TOKEN_FIELD_DESC = new TField("token", TType.STRING, (short) 2);
  private static final TField REDIRECT_URL_FIELD_DESC = new TField("redirectUrl", TType.STRING, (short) 3);
  private static final TField RETURN_URLS_FIELD_DESC = new TField("returnUrls", TType.STRUCT, (short) 4);
  private static final TField PAYMENT_TOKEN_FIELD_DESC = new TField("paymentToken", TType.STRING, (short) 5);

  /**
   * A primitive, so it reads false until assigned, and false is also what write sends for a
   * response nobody filled.
   */
  public boolean shouldAddPaymentMethod; // required
  public String token; // optional
  public String redirectUrl; // optional
  public MVTokenizeReturnUrls returnUrls; // optional
  public String paymentToken; // optional
  /**
   * Within this class only read and the copy constructor make this true; assigning
   * shouldAddPaymentMethod directly leaves it false.
   */
  private boolean isSetShouldAddPaymentMethod;

  public enum _Fields implements TFieldIdEnum {
    SHOULD_ADD_PAYMENT_METHOD((short) 1, "shouldAddPaymentMethod"),
    TOKEN((short) 2, "token"),
    REDIRECT_URL((short) 3, "redirectUrl"),
    RETURN_URLS((short) 4, "returnUrls"),
    PAYMENT_TOKEN((short) 5, "paymentToken");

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

  public MVTokenizeExternalPaymentMethodResponse() {
  }

  public MVTokenizeExternalPaymentMethodResponse(MVTokenizeExternalPaymentMethodResponse other) {
    this.shouldAddPaymentMethod = other.shouldAddPaymentMethod;
    this.isSetShouldAddPaymentMethod = other.isSetShouldAddPaymentMethod;
    this.token = other.token;
    this.redirectUrl = other.redirectUrl;
    this.returnUrls = other.returnUrls != null ? new MVTokenizeReturnUrls(other.returnUrls) : null;
    this.paymentToken = other.paymentToken;
  }

  public MVTokenizeExternalPaymentMethodResponse deepCopy() {
    return new MVTokenizeExternalPaymentMethodResponse(this);
  }

  /**
   * Reports the flag, not the value: a response read from input holding false returns true here,
   * while a new instance with the same false value returns false.
   */
  public boolean isSetShouldAddPaymentMethod() {
    return isSetShouldAddPaymentMethod;
  }

  public boolean isSetToken() {
    return token != null;
  }

  public boolean isSetRedirectUrl() {
    return redirectUrl != null;
  }

  public boolean isSetReturnUrls() {
    return returnUrls != null;
  }

  public boolean isSetPaymentToken() {
    return paymentToken != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // The value and its flag are set together, so isSetShouldAddPaymentMethod reflects what came
      // in.
      if (field.id == 1 && field.type == TType.BOOL) {
        shouldAddPaymentMethod = iprot.readBool();
        isSetShouldAddPaymentMethod = true;
      } else if (field.id == 2 && field.type == TType.STRING) {
        token = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        redirectUrl = iprot.readString();
      } else if (field.id == 4 && field.type == TType.STRUCT) {
        // A fresh nested struct reads itself up to its own stop marker before readFieldEnd runs.
        returnUrls = new MVTokenizeReturnUrls();
        returnUrls.read(iprot);
      } else if (field.id == 5 && field.type == TType.STRING) {
        paymentToken = iprot.readString();
      } else {
        // Unknown ids and mistyped known ids are skipped, leaving the field's earlier value in
        // place.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Written unconditionally, unlike the nullable fields, so the receiver always sees field 1 and
    // its read sets the flag.
    oprot.writeFieldBegin(SHOULD_ADD_PAYMENT_METHOD_FIELD_DESC);
    oprot.writeBool(shouldAddPaymentMethod);
    oprot.writeFieldEnd();
    if (token != null) {
      oprot.writeFieldBegin(TOKEN_FIELD_DESC);
      oprot.writeString(token);
      oprot.writeFieldEnd();
    }
    if (redirectUrl != null) {
      oprot.writeFieldBegin(REDIRECT_URL_FIELD_DESC);
      oprot.writeString(redirectUrl);
      oprot.writeFieldEnd();
    }
    if (returnUrls != null) {
      oprot.writeFieldBegin(RETURN_URLS_FIELD_DESC);
      returnUrls.write(oprot);
      oprot.writeFieldEnd();
    }
    if (paymentToken != null) {
      oprot.writeFieldBegin(PAYMENT_TOKEN_FIELD_DESC);
      oprot.writeString(paymentToken);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by toString text against String.valueOf(other), so responses compare first by the
    // printed boolean, "false" before "true".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTokenizeExternalPaymentMethodResponse)) {
      return false;
    }
    MVTokenizeExternalPaymentMethodResponse other = (MVTokenizeExternalPaymentMethodResponse) that;
    // The boolean is compared by value only; a new instance and one read from input with false are
    // equal although their isSet flags differ.
    return shouldAddPaymentMethod == other.shouldAddPaymentMethod
        && Objects.equals(token, other.token)
        && Objects.equals(redirectUrl, other.redirectUrl)
        && Objects.equals(returnUrls, other.returnUrls)
        && Objects.equals(paymentToken, other.paymentToken);
  }

  @Override
  public int hashCode() {
    // Covers the same five values as equals, flag excluded, so the two stay consistent.
    return Objects.hash(shouldAddPaymentMethod, token, redirectUrl, returnUrls, paymentToken);
  }

  @Override
  public String toString() {
    return "MVTokenizeExternalPaymentMethodResponse(" + "shouldAddPaymentMethod:" + shouldAddPaymentMethod + ", " + "token:" + token + ", " + "redirectUrl:" + redirectUrl + ", " + "returnUrls:" + returnUrls + ", " + "paymentToken:" + paymentToken + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
