/*
 * Carries a payment context string and an integer terms version over a Thrift protocol, with field
 * 1 as a string and field 2 as an i32. The constructors fill the fields, read fills them from a
 * protocol stream and write emits them back. A separate flag records whether tosVersion was given,
 * since an int cannot be null. Generic field access by _Fields is handed to the StructFields
 * helper in the protocol package. Equality and hashing use the two values, and ordering compares
 * toString text.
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
 * Confirms that the user accepted a version of the payment terms of use for a payment context
 * (app.callbacks4.ClickListener, app.payment.PaymentTosConfirmationRequest). The field ids are a choice.
 */
public class MVPaymentTOSConfirmationRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentTOSConfirmationRequest");
  private static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short) 1);
  private static final TField TOS_VERSION_FIELD_DESC = new TField("tosVersion", TType.I32, (short) 2);

  public String paymentContext; // required
  public int tosVersion; // required
  /**
   * Set by the two-argument constructor and by read when field 2 arrives, and carried over by the
   * copy constructor; a tosVersion of 0 with this false means no version was given.
   */
  private boolean isSetTosVersion;

  public enum _Fields implements TFieldIdEnum {
    PAYMENT_CONTEXT((short) 1, "paymentContext"),
    TOS_VERSION((short) 2, "tosVersion");

    /**
     * Filled once by the static block below from each constant's field name, so findByName is a
     * map lookup and an unknown name gives null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the constants for a matching id instead of indexing, so ids need not follow
     * declaration order; an id such as 3 returns null.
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

  public MVPaymentTOSConfirmationRequest() {
  }

  public MVPaymentTOSConfirmationRequest(String paymentContext, int tosVersion) {
    this();
    this.paymentContext = paymentContext;
    this.tosVersion = tosVersion;
    this.isSetTosVersion = true;
  }

  /**
   * Copies both values and the flag; String values are immutable, so sharing the reference copies
   * the value.
   */
  public MVPaymentTOSConfirmationRequest(MVPaymentTOSConfirmationRequest other) {
    this.paymentContext = other.paymentContext;
    this.tosVersion = other.tosVersion;
    this.isSetTosVersion = other.isSetTosVersion;
  }

  public MVPaymentTOSConfirmationRequest deepCopy() {
    return new MVPaymentTOSConfirmationRequest(this);
  }

  public boolean isSetPaymentContext() {
    return paymentContext != null;
  }

  public boolean isSetTosVersion() {
    return isSetTosVersion;
  }

  /**
   * Nothing is reset first, so a field missing from the stream keeps whatever value this object
   * held before.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A field is taken only when both id and wire type match; field 2 sent as a string, for
      // example, falls to the skip branch and leaves tosVersion and its flag unchanged.
      if (field.id == 1 && field.type == TType.STRING) {
        paymentContext = iprot.readString();
      } else if (field.id == 2 && field.type == TType.I32) {
        tosVersion = iprot.readI32();
        isSetTosVersion = true;
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // A null paymentContext is left out of the stream, while tosVersion is written every time,
    // even when isSetTosVersion is false, so a reader then gets 0.
    if (paymentContext != null) {
      oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
      oprot.writeString(paymentContext);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(TOS_VERSION_FIELD_DESC);
    oprot.writeI32(tosVersion);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares this object's toString text with String.valueOf(other), so a null other becomes the
    // text "null"; two requests with contexts "a" and "b" order by those contexts, because their
    // text is the same up to that point.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPaymentTOSConfirmationRequest)) {
      return false;
    }
    MVPaymentTOSConfirmationRequest other = (MVPaymentTOSConfirmationRequest) that;
    // isSetTosVersion plays no part, so an object read without field 2 equals one built with
    // tosVersion 0 and the same context.
    return Objects.equals(paymentContext, other.paymentContext)
        && tosVersion == other.tosVersion;
  }

  @Override
  public int hashCode() {
    return Objects.hash(paymentContext, tosVersion);
  }

  @Override
  public String toString() {
    return "MVPaymentTOSConfirmationRequest(" + "paymentContext:" + paymentContext + ", " + "tosVersion:" + tosVersion + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
