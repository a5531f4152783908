/*
 * Wraps one optional string, jsonToken, as Thrift field 1 and moves it to and from a protocol
 * stream. read takes field 1 only when it arrives as a string and skips anything else, and write
 * emits the field only when it is non-null, then the stop marker. The copy constructor and
 * deepCopy share the String, which is immutable. Equality compares toString text and hashing uses
 * Objects.hash of the token; generic access by _Fields goes through StructFields.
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
 * The token that pays a web purchase's order, as JSON for the purchase's page. It holds what
 * payment.PaymentTokenRequest reads; the field id is a choice.
 */
public class MVPaymentTokenResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentTokenResponse");
  private static final TField JSON_TOKEN_FIELD_DESC = new TField("jsonToken", TType.STRING, (short) 1);

  public String jsonToken; // optional

  public enum _Fields implements TFieldIdEnum {
    JSON_TOKEN((short) 1, "jsonToken");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // With a single constant only id 1 passes the range check and maps to values()[0],
      // JSON_TOKEN; any other id gives null.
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

  public MVPaymentTokenResponse() {
  }

  public MVPaymentTokenResponse(String jsonToken) {
    this.jsonToken = jsonToken;
  }

  public MVPaymentTokenResponse(MVPaymentTokenResponse other) {
    this.jsonToken = other.jsonToken;
  }

  public MVPaymentTokenResponse deepCopy() {
    return new MVPaymentTokenResponse(this);
  }

  public boolean isSetJsonToken() {
    return jsonToken != null;
  }

  /**
   * There is no reset before reading, so a stream lacking field 1 leaves any earlier jsonToken in
   * place.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        jsonToken = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // A null token writes no field, so the struct then holds just the stop marker.
    if (jsonToken != null) {
      oprot.writeFieldBegin(JSON_TOKEN_FIELD_DESC);
      oprot.writeString(jsonToken);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the toString text of both sides; String.valueOf turns a null other into "null"
    // instead of throwing.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    // Matches any MVPaymentTokenResponse whose toString text is the same; a null token prints as
    // "null", so two responses without a token are equal.
    return that instanceof MVPaymentTokenResponse && toString().equals(that.toString());
  }

  @Override
  public int hashCode() {
    // Objects.hash tolerates a null token, giving the same hash for every response without one.
    return Objects.hash(jsonToken);
  }

  @Override
  public String toString() {
    return "MVPaymentTokenResponse(" + "jsonToken:" + jsonToken + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
