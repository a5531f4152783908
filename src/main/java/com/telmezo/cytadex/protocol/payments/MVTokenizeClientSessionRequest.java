/*
 * Carries a clearance provider type and an optional payment context string for Thrift transport,
 * implementing the raw TBase interface. read maps field 1 from its I32 value through
 * MVClearanceProviderType.findByValue and takes field 2 as a string, skipping other ids or
 * mismatched types. write emits each field only when non-null, turning the type back into its
 * number with getValue. equals and hashCode use both fields, while compareTo works on text forms.
 * Generic field access is handed to StructFields.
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
 * Opens a tokenization client session with a clearance provider, for a payment context when given
 * (payment.postpurchase.TokenizeClientSessionRequest). The field ids are a choice.
 */
public class MVTokenizeClientSessionRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTokenizeClientSessionRequest");
  private static final TField CLEARANCE_PROVIDER_TYPE_FIELD_DESC = new TField("clearanceProviderType", TType.I32, (short) 1);
  private static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short) 2);

  /**
   * Marked required, yet no validate step exists here: read accepts a message without it and write
   * simply leaves it off.
   */
  public MVClearanceProviderType clearanceProviderType; // required
  public String paymentContext; // optional

  public enum _Fields implements TFieldIdEnum {
    CLEARANCE_PROVIDER_TYPE((short) 1, "clearanceProviderType"),
    PAYMENT_CONTEXT((short) 2, "paymentContext");

    /**
     * Filled from every constant's name in the static block below; findByName returns null for an
     * unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the two constants; any other id gives null.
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

  public MVTokenizeClientSessionRequest() {
  }

  public MVTokenizeClientSessionRequest(MVClearanceProviderType clearanceProviderType) {
    this();
    this.clearanceProviderType = clearanceProviderType;
  }

  public MVTokenizeClientSessionRequest(MVTokenizeClientSessionRequest other) {
    // Both values are copied by reference, an enum constant and an immutable string.
    this.clearanceProviderType = other.clearanceProviderType;
    this.paymentContext = other.paymentContext;
  }

  public MVTokenizeClientSessionRequest deepCopy() {
    return new MVTokenizeClientSessionRequest(this);
  }

  public boolean isSetClearanceProviderType() {
    return clearanceProviderType != null;
  }

  public boolean isSetPaymentContext() {
    return paymentContext != null;
  }

  public void read(TProtocol iprot) throws TException {
    // No clear() before reading, so values set beforehand stay when the message lacks their
    // fields.
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        // Whatever findByValue returns for the number read is stored as is.
        clearanceProviderType = MVClearanceProviderType.findByValue(iprot.readI32());
      } else if (field.id == 2 && field.type == TType.STRING) {
        paymentContext = iprot.readString();
      } else {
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
      // Written as the enum's number, the inverse of the findByValue mapping used in read.
      oprot.writeI32(clearanceProviderType.getValue());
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
    // Orders by the toString text against String.valueOf of the other object, so any object, null
    // included as "null", can be compared.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTokenizeClientSessionRequest)) {
      return false;
    }
    MVTokenizeClientSessionRequest other = (MVTokenizeClientSessionRequest) that;
    // Objects.equals accepts nulls, so two requests with both fields unset are equal.
    return Objects.equals(clearanceProviderType, other.clearanceProviderType)
        && Objects.equals(paymentContext, other.paymentContext);
  }

  @Override
  public int hashCode() {
    return Objects.hash(clearanceProviderType, paymentContext);
  }

  @Override
  public String toString() {
    return "MVTokenizeClientSessionRequest(" + "clearanceProviderType:" + clearanceProviderType + ", " + "paymentContext:" + paymentContext + ")";
  }

  /**
   * The last four methods hand this struct and the given field to
   * com.telmezo.cytadex.protocol.StructFields rather than switching on the field here.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
