/*
 * Carries the answer to a deposit creation over Thrift in three optional fields. Each field is
 * written only when non-null and read back by matching field id and wire type; unknown or mistyped
 * fields are skipped. _Fields maps ids and names to fields, and the generic accessors at the end
 * pass through to StructFields. No field is required, so there is no validation step, and an empty
 * response round-trips as just the stop marker.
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
 * The answer to a deposit creation: the payment token, and when a 3DS check is needed its
 * verification url and return urls. Field ids are a choice, in order of first use.
 */
public class MVCreateDepositResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVCreateDepositResponse");
  /**
   * Ids 1 to 3 here must agree with the id checks in read.
   */
  private static final TField TOKEN_FIELD_DESC = new TField("token", TType.STRING, (short) 1);
  private static final TField VERIFICATION_URL_FIELD_DESC = new TField("verificationUrl", TType.STRING, (short) 2);
  private static final TField RETURN_URLS_FIELD_DESC = new TField("returnUrls", TType.STRUCT, (short) 3);

  /**
   * Null means unset for each field: the isSet methods, write, equals and toString read it that
   * way.
   */
  public String token; // optional
  public String verificationUrl; // optional
  public MVTokenizeReturnUrls returnUrls; // optional

  public enum _Fields implements TFieldIdEnum {
    TOKEN((short) 1, "token"),
    VERIFICATION_URL((short) 2, "verificationUrl"),
    RETURN_URLS((short) 3, "returnUrls");

    /**
     * Built in a static block because enum constants exist before the enum's other static fields
     * are set; a name not among the three gives null from findByName.
     */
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

  public MVCreateDepositResponse() {
  }

  /**
   * returnUrls is rebuilt through its copy constructor; the two strings are immutable and are
   * shared.
   */
  public MVCreateDepositResponse(MVCreateDepositResponse other) {
    this.token = other.token;
    this.verificationUrl = other.verificationUrl;
    this.returnUrls = other.returnUrls != null ? new MVTokenizeReturnUrls(other.returnUrls) : null;
  }

  public MVCreateDepositResponse deepCopy() {
    return new MVCreateDepositResponse(this);
  }

  public boolean isSetToken() {
    return token != null;
  }

  public boolean isSetVerificationUrl() {
    return verificationUrl != null;
  }

  public boolean isSetReturnUrls() {
    return returnUrls != null;
  }

  /**
   * Leaves fields that are absent from the input at their previous values, since nothing is
   * cleared first.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Id and type must both match; id 3 sent as a string, for example, is skipped and returnUrls
      // stays as it was.
      if (field.id == 1 && field.type == TType.STRING) {
        token = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        verificationUrl = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        returnUrls = new MVTokenizeReturnUrls();
        returnUrls.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Emits set fields in id order, followed by the stop marker that read waits for.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (token != null) {
      oprot.writeFieldBegin(TOKEN_FIELD_DESC);
      oprot.writeString(token);
      oprot.writeFieldEnd();
    }
    if (verificationUrl != null) {
      oprot.writeFieldBegin(VERIFICATION_URL_FIELD_DESC);
      oprot.writeString(verificationUrl);
      oprot.writeFieldEnd();
    }
    if (returnUrls != null) {
      oprot.writeFieldBegin(RETURN_URLS_FIELD_DESC);
      returnUrls.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by printed text, fields in declaration order, so two responses with different tokens
    // are ordered by token text first.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVCreateDepositResponse)) {
      return false;
    }
    MVCreateDepositResponse other = (MVCreateDepositResponse) that;
    // Null-tolerant comparison of all three fields, the same fields that hashCode hashes.
    return Objects.equals(token, other.token)
        && Objects.equals(verificationUrl, other.verificationUrl)
        && Objects.equals(returnUrls, other.returnUrls);
  }

  @Override
  public int hashCode() {
    return Objects.hash(token, verificationUrl, returnUrls);
  }

  @Override
  public String toString() {
    return "MVCreateDepositResponse(" + "token:" + token + ", " + "verificationUrl:" + verificationUrl + ", " + "returnUrls:" + returnUrls + ")";
  }

  /**
   * fieldForId returns null for ids other than 1 to 3.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
