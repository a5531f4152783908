/*
 * Wraps a list of line-map records as a single Thrift field with id 1 and moves it to and from a
 * protocol stream, handing each element to the record's own read or write. A null list means the
 * field is absent: write then emits only the stop marker, and reading input without the field
 * leaves the list as it was. The generic field accessors hand off to StructFields.
 */
package com.telmezo.cytadex.protocol.users;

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
 * The static line maps of a metro (app.metro.MetroLineMapLoader). The field id is a choice.
 */
public class MVStaticLineMapResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVStaticLineMapResponse");
  private static final TField STATIC_LINE_MAP_FIELD_DESC = new TField("staticLineMap", TType.LIST, (short) 1);

  /**
   * Null marks the field as unset; an empty list counts as set and is written as a zero-length
   * list.
   */
  public List<MVStaticLineMap> staticLineMap; // optional

  public enum _Fields implements TFieldIdEnum {
    STATIC_LINE_MAP((short) 1, "staticLineMap");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Only id 1 maps to a constant; any other id returns null.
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

  public MVStaticLineMapResponse() {
  }

  /**
   * Builds a new list and copies each record with its copy constructor, so changing the copy's
   * records does not touch the source; null elements stay null.
   */
  public MVStaticLineMapResponse(MVStaticLineMapResponse other) {
    if (other.staticLineMap != null) {
      this.staticLineMap = new ArrayList<MVStaticLineMap>(other.staticLineMap.size());
      for (MVStaticLineMap elem : other.staticLineMap) {
        this.staticLineMap.add(elem != null ? new MVStaticLineMap(elem) : null);
      }
    } else {
      this.staticLineMap = null;
    }
  }

  public MVStaticLineMapResponse deepCopy() {
    return new MVStaticLineMapResponse(this);
  }

  public boolean isSetStaticLineMap() {
    return staticLineMap != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // The list header's element count sizes the ArrayList and bounds the loop; each element is
      // read as a full nested struct, so a count of 3 consumes three struct bodies before
      // readListEnd.
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        staticLineMap = new ArrayList<MVStaticLineMap>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVStaticLineMap elem;
          elem = new MVStaticLineMap();
          elem.read(iprot);
          staticLineMap.add(elem);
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
    if (staticLineMap != null) {
      oprot.writeFieldBegin(STATIC_LINE_MAP_FIELD_DESC);
      // The header declares STRUCT elements and the current size, so the list must not change
      // between this size call and the loop below.
      oprot.writeListBegin(new TList(TType.STRUCT, staticLineMap.size()));
      for (MVStaticLineMap elem : staticLineMap) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Same text-based ordering as the record class: two responses compare by their toString output,
   * which embeds each record's toString.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVStaticLineMapResponse)) {
      return false;
    }
    MVStaticLineMapResponse other = (MVStaticLineMapResponse) that;
    // List equality is element by element in order, using the record's equals.
    return Objects.equals(staticLineMap, other.staticLineMap);
  }

  @Override
  public int hashCode() {
    return Objects.hash(staticLineMap);
  }

  @Override
  public String toString() {
    return "MVStaticLineMapResponse(" + "staticLineMap:" + staticLineMap + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
