/*
 * Carries a payment context string and a code string, and moves them to and from a Thrift protocol
 * stream. A field counts as set when it is non-null. write omits null fields, and read fills only
 * ids 1 and 2 with string type while skipping everything else. equals and hashCode compare both
 * fields null-safely. The generic field accessors at the bottom hand all work to StructFields.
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
 * The email code the user typed for a payment context (api_path_payment_email_verification).
 */
public class MVEmailCodeVerificationRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVEmailCodeVerificationRequest");
  private static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short) 1);
  private static final TField CODE_FIELD_DESC = new TField("code", TType.STRING, (short) 2);

  /**
   * Neither field is checked for presence: write simply leaves out a null field and read accepts a
   * stream with either field missing.
   */
  public String paymentContext; // required
  public String code; // required

  public enum _Fields implements TFieldIdEnum {
    PAYMENT_CONTEXT((short) 1, "paymentContext"),
    CODE((short) 2, "code");

    /**
     * Filled by the static block below; that block runs after the enum constants exist, so
     * values() is complete when the map is built.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the constants in declaration order and returns null for an unknown id.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) {
          return field;
        }
      }
      return null;
    }

    /**
     * Looks names up in the map built by the static block; an unknown name returns null.
     */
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

  public MVEmailCodeVerificationRequest() {
  }

  public MVEmailCodeVerificationRequest(String paymentContext, String code) {
    this();
    this.paymentContext = paymentContext;
    this.code = code;
  }

  /**
   * Copies both references; because both are Strings, the copy and the source cannot change each
   * other.
   */
  public MVEmailCodeVerificationRequest(MVEmailCodeVerificationRequest other) {
    this.paymentContext = other.paymentContext;
    this.code = other.code;
  }

  public MVEmailCodeVerificationRequest deepCopy() {
    return new MVEmailCodeVerificationRequest(this);
  }

  public boolean isSetPaymentContext() {
    return paymentContext != null;
  }

  public boolean isSetCode() {
    return code != null;
  }

  /**
   * Nothing is cleared before reading, so a field absent from the stream keeps whatever value the
   * object already held. If an id appears twice, the later value wins.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Matches the raw ids 1 and 2 directly rather than going through _Fields, so these numbers
      // must stay equal to the enum's ids and to the write descriptors.
      if (field.id == 1 && field.type == TType.STRING) {
        paymentContext = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        code = iprot.readString();
      } else {
        // Wrong-typed or unknown fields are consumed and dropped, which keeps the stream aligned.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * A null field is simply left out, so sending a null and leaving a field unset look the same to
   * a reader.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (paymentContext != null) {
      oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
      oprot.writeString(paymentContext);
      oprot.writeFieldEnd();
    }
    if (code != null) {
      oprot.writeFieldBegin(CODE_FIELD_DESC);
      oprot.writeString(code);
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
    if (!(that instanceof MVEmailCodeVerificationRequest)) {
      return false;
    }
    MVEmailCodeVerificationRequest other = (MVEmailCodeVerificationRequest) that;
    // Objects.equals treats two nulls as equal, so two empty requests are equal; hashCode uses
    // Objects.hash over the same two fields in the same order to stay consistent.
    return Objects.equals(paymentContext, other.paymentContext)
        && Objects.equals(code, other.code);
  }

  @Override
  public int hashCode() {
    return Objects.hash(paymentContext, code);
  }

  @Override
  public String toString() {
    return "MVEmailCodeVerificationRequest(" + "paymentContext:" + paymentContext + ", code:" + code + ")";
  }

  /**
   * Id lookup is local; the other four methods delegate to StructFields, passing this object and
   * the field.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
