/*
 * Carries the list of map items of a response as a Thrift struct typed over itself and its
 * _Fields, so compareTo and the field accessors take these types directly. read builds each
 * MVMapItem from the protocol in turn, and write sends the list back as structs. The copy
 * constructor copies each item through MVMapItem's copy constructor.
 */
package com.telmezo.cytadex.protocol.mapitems;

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
 * The response of the map items request (com.cytadex.map.items.MapItemsRequest): the items of one
 * type in one tile. A stop item's id is the stop's id and its params are its latitude and
 * longitude in millionths of a degree. The field id and the params' form are choices.
 */
public class MVMapItemsResponse implements TBase<MVMapItemsResponse, MVMapItemsResponse._Fields>, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVMapItemsResponse");
  private static final TField ITEMS_FIELD_DESC = new TField("items", TType.LIST, (short) 1);

  public List<MVMapItem> items; // optional

  /**
   * findByThriftId scans the values, so only id 1 maps to ITEMS and any other id gives null.
   */
  public enum _Fields implements TFieldIdEnum {
    ITEMS((short) 1, "items");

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

  public MVMapItemsResponse() {
  }

  /**
   * Null stays null. Each item is copied through MVMapItem's copy constructor, so the new list
   * shares no item with the source.
   */
  public MVMapItemsResponse(MVMapItemsResponse other) {
    if (other.items != null) {
      this.items = new ArrayList<MVMapItem>(other.items.size());
      for (MVMapItem element : other.items) {
        this.items.add(new MVMapItem(element));
      }
    }
  }

  public MVMapItemsResponse deepCopy() {
    return new MVMapItemsResponse(this);
  }

  public boolean isSetItems() {
    return items != null;
  }

  /**
   * Field 1 must be a list, and its count sets how many items are read. Other ids or types are
   * skipped. A message without field 1 leaves items null, while an empty list leaves it set and
   * empty.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        items = new ArrayList<MVMapItem>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVMapItem element = new MVMapItem();
          element.read(iprot);
          items.add(element);
        }
        iprot.readListEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes the field only when items is non-null. It declares STRUCT elements and the list size,
   * so read knows how many items to take.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (items != null) {
      oprot.writeFieldBegin(ITEMS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, items.size()));
      for (MVMapItem element : items) {
        element.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Compares string forms, so a null other is compared as the text null and the order is that of
   * the printed items.
   */
  @Override
  public int compareTo(MVMapItemsResponse other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVMapItemsResponse)) {
      return false;
    }
    MVMapItemsResponse other = (MVMapItemsResponse) that;
    return Objects.equals(items, other.items);
  }

  @Override
  public int hashCode() {
    return Objects.hash(items);
  }

  @Override
  public String toString() {
    return "MVMapItemsResponse(" + "items:" + items + ")";
  }

  /**
   * These take the typed _Fields and pass it to StructFields together with this struct.
   */
  public _Fields fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(_Fields field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(_Fields field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(_Fields field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
