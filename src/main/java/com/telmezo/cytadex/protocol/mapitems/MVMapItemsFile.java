/*
 * Holds the list of categories of a map items file as a Thrift struct. read builds each MVCategory
 * from the protocol in turn, and write sends them as a list of structs. The copy constructor
 * copies every category through MVCategory's copy constructor. The list is absent on the wire when
 * it is null, and equality, hashing and ordering all work from the list and its string form.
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
 * The map items file (app.map.cluster.MapItemsRequest): the categories of items shown on the map. The
 * field id is a choice.
 */
public class MVMapItemsFile implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVMapItemsFile");
  private static final TField CATEGORIES_FIELD_DESC = new TField("categories", TType.LIST, (short) 1);

  public List<MVCategory> categories; // optional

  public enum _Fields implements TFieldIdEnum {
    CATEGORIES((short) 1, "categories");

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

  public MVMapItemsFile() {
  }

  /**
   * A null list stays null. Otherwise a list of the same size is filled with new copies, so
   * editing a copied category leaves the source untouched.
   */
  public MVMapItemsFile(MVMapItemsFile other) {
    if (other.categories != null) {
      this.categories = new ArrayList<MVCategory>(other.categories.size());
      for (MVCategory element : other.categories) {
        this.categories.add(new MVCategory(element));
      }
    }
  }

  public MVMapItemsFile deepCopy() {
    return new MVMapItemsFile(this);
  }

  public boolean isSetCategories() {
    return categories != null;
  }

  /**
   * Field 1 is taken only as a list, and its header count sizes the new list and says how many
   * categories to read in order. Other fields are skipped, and a second field 1 replaces the first
   * list.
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
        categories = new ArrayList<MVCategory>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVCategory element = new MVCategory();
          element.read(iprot);
          categories.add(element);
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
   * The list header declares STRUCT elements and the current size, which read uses as the count of
   * categories that follow. A null list writes no field at all.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (categories != null) {
      oprot.writeFieldBegin(CATEGORIES_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, categories.size()));
      for (MVCategory element : categories) {
        element.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by string form, so two files compare by the text of their categories, and a null other
   * is compared as the text null.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVMapItemsFile)) {
      return false;
    }
    MVMapItemsFile other = (MVMapItemsFile) that;
    // The lists compare element by element with MVCategory.equals, and two null lists are equal.
    return Objects.equals(categories, other.categories);
  }

  @Override
  public int hashCode() {
    // Hashes the same list that equals compares, so equal files hash alike.
    return Objects.hash(categories);
  }

  @Override
  public String toString() {
    return "MVMapItemsFile(" + "categories:" + categories + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
