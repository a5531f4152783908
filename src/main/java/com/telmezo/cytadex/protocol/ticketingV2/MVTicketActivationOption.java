/*
 * Describes one ticket activation option as three optional strings, id, title and subtitle, and
 * reads and writes them as a Thrift struct with field ids 1 to 3. A null field means absent: the
 * isSet methods test for null, write leaves null fields out, and read fills only the fields it
 * meets. Equality compares string forms while the hash combines the three fields; the generic
 * TBase accessors hand off to StructFields.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
 * A way to activate a ticket, listed in an activation option category: its id (the code the
 * activation sends back), title and subtitle. The field ids are a choice.
 */
public class MVTicketActivationOption implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTicketActivationOption");
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 2);
  private static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", TType.STRING, (short) 3);

  public String id; // optional
  public String title; // optional
  public String subtitle; // optional

  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    TITLE((short) 2, "title"),
    SUBTITLE((short) 3, "subtitle");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // Relies on the constants being declared in id order: id 2 picks values()[1], which is
      // TITLE, while 0 or 4 falls outside 1 to 3 and yields null. Reordering the constants would
      // change which field an id maps to.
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

  public MVTicketActivationOption() {
  }

  /**
   * Strings are immutable, so sharing the three references gives an independent copy.
   */
  public MVTicketActivationOption(MVTicketActivationOption other) {
    this.id = other.id;
    this.title = other.title;
    this.subtitle = other.subtitle;
  }

  public MVTicketActivationOption deepCopy() {
    return new MVTicketActivationOption(this);
  }

  public boolean isSetId() {
    return id != null;
  }

  public boolean isSetTitle() {
    return title != null;
  }

  public boolean isSetSubtitle() {
    return subtitle != null;
  }

  /**
   * Fields 1 to 3 are taken only when their type is STRING; anything else, including a known id
   * with another type, is skipped. Fields missing from the input keep their current values.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        id = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        title = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        subtitle = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Each null field is left out entirely, so a reader sees it as absent rather than as an empty
   * string.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (id != null) {
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeString(id);
      oprot.writeFieldEnd();
    }
    if (title != null) {
      oprot.writeFieldBegin(TITLE_FIELD_DESC);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    if (subtitle != null) {
      oprot.writeFieldBegin(SUBTITLE_FIELD_DESC);
      oprot.writeString(subtitle);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by string form, so id is compared first as text: an option with id "a1" sorts before
    // one with id "b".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    // Two options are equal when their toString outputs match, which compares id, title and
    // subtitle in turn as text.
    return that instanceof MVTicketActivationOption && toString().equals(that.toString());
  }

  @Override
  public int hashCode() {
    // Combines the three fields in id order; nulls are accepted by Objects.hash.
    return Objects.hash(id, title, subtitle);
  }

  @Override
  public String toString() {
    return "MVTicketActivationOption(" + "id:" + id + ", " + "title:" + title + ", " + "subtitle:" + subtitle + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
