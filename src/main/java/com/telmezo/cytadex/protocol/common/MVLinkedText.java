/*
 * Holds a text and an optional ordered list of MVLinkedTextLink entries, and moves them over a
 * Thrift protocol. read walks the incoming fields until the STOP marker, keeps field 1 only as a
 * string and field 2 only as a list of structs, and skips anything else. write emits only the
 * non-null fields and then STOP, so a struct written here reads back with the same fields set. The
 * copy constructor copies each link through MVLinkedTextLink's own copy constructor, and the field
 * accessors at the end hand off to StructFields.
 */
package com.telmezo.cytadex.protocol.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A text with links: the text and, in order, the links it holds (each a text and its action).
 */
public class MVLinkedText implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVLinkedText");
  private static final TField TEXT_FIELD_DESC = new TField("text", TType.STRING, (short) 1);
  private static final TField LINKS_FIELD_DESC = new TField("links", TType.LIST, (short) 2);

  public String text; // required
  public List<MVLinkedTextLink> links; // optional

  public enum _Fields implements TFieldIdEnum {
    TEXT((short) 1, "text"),
    LINKS((short) 2, "links");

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

  public MVLinkedText() {
  }

  public MVLinkedText(String text, List<MVLinkedTextLink> links) {
    this();
    this.text = text;
    this.links = links;
  }

  public MVLinkedText(MVLinkedText other) {
    this.text = other.text;
    // The list is rebuilt rather than shared, so changing this copy's list or its links leaves the
    // source untouched; a null entry stays null in the copy.
    this.links = other.links != null ? new ArrayList<MVLinkedTextLink>(other.links.size()) : null;
    if (other.links != null) {
      for (MVLinkedTextLink link : other.links) {
        this.links.add(link != null ? new MVLinkedTextLink(link) : null);
      }
    }
  }

  public MVLinkedText deepCopy() {
    return new MVLinkedText(this);
  }

  public boolean isSetText() {
    return text != null;
  }

  public boolean isSetLinks() {
    return links != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A field counts only when both its id and its wire type match; a known id arriving with
      // another type falls through to skip, so the reader stays aligned with the stream and the
      // field keeps its previous value.
      if (field.id == 1 && field.type == TType.STRING) {
        text = iprot.readString();
      } else if (field.id == 2 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // The declared size is used both as the capacity and as the loop bound; each element is
        // decoded by MVLinkedTextLink.read, which picks its scheme from the protocol.
        links = new ArrayList<MVLinkedTextLink>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVLinkedTextLink element = new MVLinkedTextLink();
          element.read(iprot);
          links.add(element);
        }
        iprot.readListEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Null fields are left off the wire entirely, so on reading they stay null rather than
    // arriving empty.
    if (isSetText()) {
      oprot.writeFieldBegin(TEXT_FIELD_DESC);
      oprot.writeString(text);
      oprot.writeFieldEnd();
    }
    if (isSetLinks()) {
      oprot.writeFieldBegin(LINKS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, links.size()));
      for (MVLinkedTextLink element : links) {
        element.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    // The STOP marker is what ends the while loop in read; without it the reader would go on
    // reading past this struct.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Ordering is by rendered text, not field by field: two instances compare as their toString
    // outputs, and a null argument is compared against the string "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVLinkedText)) {
      return false;
    }
    MVLinkedText other = (MVLinkedText) that;
    // List equality is element by element in order, so the same links in another order make the
    // two unequal.
    return Objects.equals(text, other.text)
        && Objects.equals(links, other.links);
  }

  @Override
  public int hashCode() {
    return Objects.hash(text, links);
  }

  @Override
  public String toString() {
    return "MVLinkedText(" + "text:" + text + ", " + "links:" + links + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
