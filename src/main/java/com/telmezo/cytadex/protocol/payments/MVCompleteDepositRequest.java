/*
 * Encodes a deposit completion as a Thrift struct of three fields: a deposit id, a nested
 * MVPaymentMethodId struct and a token. Wire ids 1 to 3 link the descriptors, the _Fields table
 * and the read branches, and must stay in step. read decodes fields in any order and skips the
 * rest, write emits only non-null fields, and the nested struct reads and writes itself inside its
 * field framing. The copy constructor rebuilds the nested struct, while equality, hashing and
 * ordering cover all three fields.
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
 * Completes a deposit with the payment method that pays it and that method's token
 * (api_path_payment_complete_deposit).
 */
public class MVCompleteDepositRequest implements TBase, java.io.Serializable, Cloneable {
  /**
   * Field 2 is typed STRUCT, so its value is framed by the nested struct's own begin, fields and
   * STOP rather than a single primitive.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVCompleteDepositRequest");
  private static final TField DEPOSIT_ID_FIELD_DESC = new TField("depositId", TType.STRING, (short) 1);
  private static final TField PAYMENT_METHOD_ID_FIELD_DESC = new TField("paymentMethodId", TType.STRUCT, (short) 2);
  private static final TField TOKEN_FIELD_DESC = new TField("token", TType.STRING, (short) 3);

  /**
   * Public and nullable; a null field counts as unset and is left out of the output.
   */
  public String depositId; // required
  public MVPaymentMethodId paymentMethodId; // required
  public String token; // required

  public enum _Fields implements TFieldIdEnum {
    DEPOSIT_ID((short) 1, "depositId"),
    PAYMENT_METHOD_ID((short) 2, "paymentMethodId"),
    TOKEN((short) 3, "token");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over three constants; returns null for any other id, so fieldForId yields null
     * for it.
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

  public MVCompleteDepositRequest() {
  }

  public MVCompleteDepositRequest(String depositId, MVPaymentMethodId paymentMethodId, String token) {
    this();
    this.depositId = depositId;
    this.paymentMethodId = paymentMethodId;
    this.token = token;
  }

  /**
   * The nested id is rebuilt through MVPaymentMethodId's copy constructor, so the copy holds its
   * own instance; the two Strings are immutable and shared.
   */
  public MVCompleteDepositRequest(MVCompleteDepositRequest other) {
    this.depositId = other.depositId;
    this.paymentMethodId = other.paymentMethodId != null ? new MVPaymentMethodId(other.paymentMethodId) : null;
    this.token = other.token;
  }

  public MVCompleteDepositRequest deepCopy() {
    return new MVCompleteDepositRequest(this);
  }

  public boolean isSetDepositId() {
    return depositId != null;
  }

  public boolean isSetPaymentMethodId() {
    return paymentMethodId != null;
  }

  public boolean isSetToken() {
    return token != null;
  }

  /**
   * Reads until STOP; a field is stored only when both its id and its type match, and everything
   * else is skipped with TProtocolUtil.skip. Absent fields keep their prior values.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        depositId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A fresh instance is created before reading, so a second occurrence of id 2 replaces the
        // earlier object instead of reading into it.
        paymentMethodId = new MVPaymentMethodId();
        paymentMethodId.read(iprot);
      } else if (field.id == 3 && field.type == TType.STRING) {
        token = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Nothing here checks that the fields are present; each null field is simply omitted, and the
   * nested struct writes its own contents between the field begin and end.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (depositId != null) {
      oprot.writeFieldBegin(DEPOSIT_ID_FIELD_DESC);
      oprot.writeString(depositId);
      oprot.writeFieldEnd();
    }
    if (paymentMethodId != null) {
      oprot.writeFieldBegin(PAYMENT_METHOD_ID_FIELD_DESC);
      paymentMethodId.write(oprot);
      oprot.writeFieldEnd();
    }
    if (token != null) {
      oprot.writeFieldBegin(TOKEN_FIELD_DESC);
      oprot.writeString(token);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares the toString text of both sides, which includes the nested struct's text, with
    // String.valueOf mapping null to the text null.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVCompleteDepositRequest)) {
      return false;
    }
    MVCompleteDepositRequest other = (MVCompleteDepositRequest) that;
    // paymentMethodId is compared through its own equals via Objects.equals, and hashCode uses the
    // same three fields in the same order.
    return Objects.equals(depositId, other.depositId)
        && Objects.equals(paymentMethodId, other.paymentMethodId)
        && Objects.equals(token, other.token);
  }

  @Override
  public int hashCode() {
    return Objects.hash(depositId, paymentMethodId, token);
  }

  @Override
  public String toString() {
    return "MVCompleteDepositRequest(" + "depositId:" + depositId + ", " + "paymentMethodId:" + paymentMethodId + ", " + "token:" + token + ")";
  }

  /**
   * Only fieldForId is resolved here; the other four accessors pass the work to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
