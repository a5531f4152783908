/*
 * Carries a tokenization client session as three strings (session id, body format and url) and
 * moves them over a Thrift protocol with hand-written read and write. read walks the incoming
 * fields until the stop marker and stores a string only when both the field id and the wire type
 * match, skipping everything else. write emits each non-null string under ids 1 to 3 and then the
 * stop marker, so null means unset on both sides. The isSet methods, equals, hashCode and toString
 * all work from those same three values, and the generic field accessors at the end pass this
 * object to StructFields.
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
 * The tokenization client session: its id, the format of its body and the url to open
 * (payment.postpurchase.PaymentTemplate). The field ids are a choice.
 */
public class MVTokenizeClientSessionResponse implements TBase, java.io.Serializable, Cloneable {
  /**
   * The names, wire types and ids here must stay in step with the id checks in read and the
   * constants in _Fields; a peer still using an old id would see that field skipped.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTokenizeClientSessionResponse");
  private static final TField SESSION_ID_FIELD_DESC = new TField("sessionId", TType.STRING, (short) 1);
  private static final TField SESSION_BODY_FORMAT_FIELD_DESC = new TField("sessionBodyFormat", TType.STRING, (short) 2);
  private static final TField URL_FIELD_DESC = new TField("url", TType.STRING, (short) 3);

  public String sessionId; // required
  public String sessionBodyFormat; // required
  public String url; // required

  /**
   * Maps field ids and names to constants; findByThriftId scans the three values in order and
   * returns null for an id it does not know, such as 4.
   */
  public enum _Fields implements TFieldIdEnum {
    SESSION_ID((short) 1, "sessionId"),
    SESSION_BODY_FORMAT((short) 2, "sessionBodyFormat"),
    URL((short) 3, "url");

    /**
     * Filled once from values() when the enum initializes, so findByName returns null for any name
     * not listed, including a different spelling.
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

  public MVTokenizeClientSessionResponse() {
  }

  /**
   * Copies the three references; since Strings are immutable, the copy and the original stay
   * independent, which is all deepCopy needs.
   */
  public MVTokenizeClientSessionResponse(MVTokenizeClientSessionResponse other) {
    this.sessionId = other.sessionId;
    this.sessionBodyFormat = other.sessionBodyFormat;
    this.url = other.url;
  }

  public MVTokenizeClientSessionResponse deepCopy() {
    return new MVTokenizeClientSessionResponse(this);
  }

  public boolean isSetSessionId() {
    return sessionId != null;
  }

  public boolean isSetSessionBodyFormat() {
    return sessionBodyFormat != null;
  }

  public boolean isSetUrl() {
    return url != null;
  }

  /**
   * Fields absent from the input keep whatever value this object already held, so reading into a
   * reused instance can leave an old id or url behind.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Both id and type must match: an id 1 that arrives as, say, an I32 falls through to the
      // skip branch and sessionId keeps its earlier value.
      if (field.id == 1 && field.type == TType.STRING) {
        sessionId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        sessionBodyFormat = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        url = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      // Runs after every field, skipped ones included, so the protocol is positioned for the next
      // readFieldBegin.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (sessionId != null) {
      oprot.writeFieldBegin(SESSION_ID_FIELD_DESC);
      oprot.writeString(sessionId);
      oprot.writeFieldEnd();
    }
    if (sessionBodyFormat != null) {
      oprot.writeFieldBegin(SESSION_BODY_FORMAT_FIELD_DESC);
      oprot.writeString(sessionBodyFormat);
      oprot.writeFieldEnd();
    }
    if (url != null) {
      oprot.writeFieldBegin(URL_FIELD_DESC);
      oprot.writeString(url);
      oprot.writeFieldEnd();
    }
    // The stop marker is what ends the read loop on the receiving side.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the text of toString, comparing against String.valueOf(other), so a null argument
    // is compared with the text "null" instead of throwing.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTokenizeClientSessionResponse)) {
      return false;
    }
    MVTokenizeClientSessionResponse other = (MVTokenizeClientSessionResponse) that;
    // Objects.equals treats two null fields as equal, so two default-constructed instances are
    // equal and share a hashCode.
    return Objects.equals(sessionId, other.sessionId)
        && Objects.equals(sessionBodyFormat, other.sessionBodyFormat)
        && Objects.equals(url, other.url);
  }

  @Override
  public int hashCode() {
    return Objects.hash(sessionId, sessionBodyFormat, url);
  }

  @Override
  public String toString() {
    return "MVTokenizeClientSessionResponse(" + "sessionId:" + sessionId + ", " + "sessionBodyFormat:" + sessionBodyFormat + ", " + "url:" + url + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
