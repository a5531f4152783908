/*
 * Holds two optional strings, url as field 1 and title as field 2, and serializes them as a Thrift
 * struct. read matches each incoming field by id and string type, stores it, and skips any other
 * field until the stop marker. write emits url then title, each only when non-null. Copies share
 * the immutable strings. equals and hashCode combine both fields, toString shows both, and
 * compareTo orders by that text.
 */
package com.telmezo.cytadex.protocol.ticketingbenefits;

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
 * The benefits web page to open: its address and, optionally, its title
 * (com.cytadex.ticketing.rewards.GetWebUrlResponseParser). The field ids are a choice.
 */
public class MVWebURLStep implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVWebURLStep");
  private static final TField URL_FIELD_DESC = new TField("url", TType.STRING, (short) 1);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 2);

  /**
   * The two fields are independent: either, both or neither may be null, and only the non-null
   * ones reach the wire.
   */
  public String url; // optional
  public String title; // optional

  public enum _Fields implements TFieldIdEnum {
    URL((short) 1, "url"),
    TITLE((short) 2, "title");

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

  public MVWebURLStep() {
  }

  public MVWebURLStep(String url, String title) {
    this();
    this.url = url;
    this.title = title;
  }

  public MVWebURLStep(MVWebURLStep other) {
    this.url = other.url;
    this.title = other.title;
  }

  public MVWebURLStep deepCopy() {
    return new MVWebURLStep(this);
  }

  public boolean isSetUrl() {
    return url != null;
  }

  public boolean isSetTitle() {
    return title != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Fields are matched by id, not by position, so a title arriving before url is read the same
      // way. A field 2 with a non-string type is skipped, which leaves title unchanged.
      if (field.id == 1 && field.type == TType.STRING) {
        url = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        title = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // url is written before title. read matches by id, so it does not depend on this order, but
    // the order fixes the layout of the output.
    if (url != null) {
      oprot.writeFieldBegin(URL_FIELD_DESC);
      oprot.writeString(url);
      oprot.writeFieldEnd();
    }
    if (title != null) {
      oprot.writeFieldBegin(TITLE_FIELD_DESC);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // url comes first in the rendered text, so steps sort mainly by url. For example, url "u"
    // sorts before url "uv" because the comma after "u" is lower than "v".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVWebURLStep)) {
      return false;
    }
    MVWebURLStep other = (MVWebURLStep) that;
    // Both fields must match. A step with a url and a null title differs from one with the same
    // url and any non-null title.
    return Objects.equals(url, other.url)
        && Objects.equals(title, other.title);
  }

  @Override
  public int hashCode() {
    return Objects.hash(url, title);
  }

  @Override
  public String toString() {
    // A step with url "u" and no title renders as MVWebURLStep(url:u, title:null).
    return "MVWebURLStep(" + "url:" + url + ", " + "title:" + title + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
