/*
 * Holds a web-page instruction response of up to three optional fields, a url string and two
 * nested structs, and moves it to and from a Thrift protocol. read walks the incoming fields until
 * STOP. It fills a field only when both its id and its wire type match, and skips anything else,
 * so unknown or mistyped fields are dropped rather than stopping the read. write emits only the
 * non-null fields, in id order, then STOP. Presence is tracked by null, so the isSet methods,
 * write and equals agree on what an unset field is, while the generic field accessors at the end
 * hand off to StructFields.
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
 * The web page a payment step opens: its url, the return urls that end it and the instructions for which
 * security tokens to add. Field ids are a choice, in order of first use.
 */
public class MVGetWebInstructionsResponse implements TBase, java.io.Serializable, Cloneable {
  /**
   * Wire descriptors used by write; their ids 1 to 3 must match the ids tested in read and those
   * in _Fields, or a written field would be skipped when read back.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVGetWebInstructionsResponse");
  private static final TField URL_FIELD_DESC = new TField("url", TType.STRING, (short) 1);
  private static final TField RETURN_URLS_FIELD_DESC = new TField("returnUrls", TType.STRUCT, (short) 2);
  private static final TField URL_INSTRUCTIONS_FIELD_DESC = new TField("urlInstructions", TType.STRUCT, (short) 3);

  public String url; // optional
  public MVTokenizeReturnUrls returnUrls; // optional
  public MVUrlInstructions urlInstructions; // optional

  /**
   * Maps each field to its wire id and name. byName is filled once when the enum loads, so
   * findByName is a hash lookup, while findByThriftId scans the three constants and returns null
   * for any id not listed, for example 4.
   */
  public enum _Fields implements TFieldIdEnum {
    URL((short) 1, "url"),
    RETURN_URLS((short) 2, "returnUrls"),
    URL_INSTRUCTIONS((short) 3, "urlInstructions");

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

  public MVGetWebInstructionsResponse() {
  }

  /**
   * Copies url by reference, which is enough since String is immutable, but makes new nested
   * objects through their copy constructors so the copy does not share returnUrls or
   * urlInstructions with the source.
   */
  public MVGetWebInstructionsResponse(MVGetWebInstructionsResponse other) {
    this.url = other.url;
    this.returnUrls = other.returnUrls != null ? new MVTokenizeReturnUrls(other.returnUrls) : null;
    this.urlInstructions = other.urlInstructions != null ? new MVUrlInstructions(other.urlInstructions) : null;
  }

  public MVGetWebInstructionsResponse deepCopy() {
    return new MVGetWebInstructionsResponse(this);
  }

  public boolean isSetUrl() {
    return url != null;
  }

  public boolean isSetReturnUrls() {
    return returnUrls != null;
  }

  public boolean isSetUrlInstructions() {
    return urlInstructions != null;
  }

  /**
   * Fields are not reset first, so a field absent from the input keeps whatever value this object
   * already held.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A field is taken only when id and type both match; a field 1 sent as, say, an i32 falls to
      // the skip branch and url stays as it was.
      if (field.id == 1 && field.type == TType.STRING) {
        url = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A new nested object receives the read, so an object left from an earlier read is not
        // reused.
        returnUrls = new MVTokenizeReturnUrls();
        returnUrls.read(iprot);
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        urlInstructions = new MVUrlInstructions();
        urlInstructions.read(iprot);
      } else {
        // Skipping consumes the whole value of the given type, keeping the reader aligned on the
        // next field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (url != null) {
      oprot.writeFieldBegin(URL_FIELD_DESC);
      oprot.writeString(url);
      oprot.writeFieldEnd();
    }
    if (returnUrls != null) {
      oprot.writeFieldBegin(RETURN_URLS_FIELD_DESC);
      returnUrls.write(oprot);
      oprot.writeFieldEnd();
    }
    if (urlInstructions != null) {
      oprot.writeFieldBegin(URL_INSTRUCTIONS_FIELD_DESC);
      urlInstructions.write(oprot);
      oprot.writeFieldEnd();
    }
    // The STOP marker ends the field list that read's loop waits for.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by the text of toString, so two responses compare by their string forms; an other of a
   * different class is compared by its own toString, and null by the text "null".
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * Null fields count as equal to each other, matching how write treats them as absent; hashCode
   * hashes the same three fields to stay consistent.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVGetWebInstructionsResponse)) {
      return false;
    }
    MVGetWebInstructionsResponse other = (MVGetWebInstructionsResponse) that;
    return Objects.equals(url, other.url)
        && Objects.equals(returnUrls, other.returnUrls)
        && Objects.equals(urlInstructions, other.urlInstructions);
  }

  @Override
  public int hashCode() {
    return Objects.hash(url, returnUrls, urlInstructions);
  }

  @Override
  public String toString() {
    return "MVGetWebInstructionsResponse(" + "url:" + url + ", " + "returnUrls:" + returnUrls + ", " + "urlInstructions:" + urlInstructions + ")";
  }

  /**
   * The generic TBase accessors pass this object and the field on to StructFields; only fieldForId
   * is resolved here.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
