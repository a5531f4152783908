/*
 * A purchase step that offers purchase types to choose from: a title and a list of MVPurchaseType
 * entries, carried over an Apache Thrift protocol. read and write hand each list element to
 * MVPurchaseType's own read and write, with a list header giving the count. deepCopy copies each
 * element, and equals, hashCode and toString cover both fields.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import java.util.ArrayList;
import java.util.List;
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

import com.telmezo.cytadex.protocol.StructFields;

/**
 * A purchase step asking which kind of purchase to make: its title and the purchase types offered.
 * It holds what the app reads (no protocol definition names a struct for it); field ids are a
 * choice, in that order.
 */
public class MVPurchaseTypeSelectionStep implements TBase, java.io.Serializable, Cloneable {
  /**
   * Each descriptor's id and type must match the branch in read that tests the same id.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPurchaseTypeSelectionStep");
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 1);
  private static final TField TYPES_FIELD_DESC = new TField("types", TType.LIST, (short) 2);

  public String title; // optional
  /**
   * Marked required, but write leaves out a null list and read leaves it null when field 2 is
   * absent.
   */
  public List<MVPurchaseType> types; // required

  public enum _Fields implements TFieldIdEnum {
    TITLE((short) 1, "title"),
    TYPES((short) 2, "types");

    private final short thriftId;
    private final String fieldName;

    _Fields(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  public MVPurchaseTypeSelectionStep() {
  }

  /**
   * Keeps the caller's list itself, not a copy, so later changes to that list show through here.
   */
  public MVPurchaseTypeSelectionStep(String title, List<MVPurchaseType> types) {
    this.title = title;
    this.types = types;
  }

  /**
   * A null list stays null; otherwise each element is copied through MVPurchaseType.deepCopy into
   * a new list, so the copy shares no list or element with this one.
   */
  public MVPurchaseTypeSelectionStep deepCopy() {
    List<MVPurchaseType> copies = null;
    if (types != null) {
      copies = new ArrayList<>();
      for (MVPurchaseType type : types) copies.add(type.deepCopy());
    }
    return new MVPurchaseTypeSelectionStep(title, copies);
  }

  /**
   * Field 2 is read only when it arrives as a LIST; any other field, or a list arriving with
   * another type, is skipped whole.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        title = iprot.readString();
      } else if (field.id == 2 && field.type == TType.LIST) {
        // Sizes the list from the header count and reads that many nested structs: a count of 2
        // gives two MVPurchaseType.read calls before readListEnd.
        TList list = iprot.readListBegin();
        types = new ArrayList<>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVPurchaseType type = new MVPurchaseType();
          type.read(iprot);
          types.add(type);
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
   * An empty types list is still written with count 0 and reads back as an empty list, not null.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (title != null) {
      oprot.writeFieldBegin(TITLE_FIELD_DESC);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    if (types != null) {
      oprot.writeFieldBegin(TYPES_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, types.size()));
      for (MVPurchaseType type : types) type.write(oprot);
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by toString text, so the title decides first and then the printed types.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * List equality is element by element and in order, so the same types in another order are not
   * equal.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPurchaseTypeSelectionStep)) {
      return false;
    }
    MVPurchaseTypeSelectionStep other = (MVPurchaseTypeSelectionStep) that;
    return Objects.equals(title, other.title) && Objects.equals(types, other.types);
  }

  @Override
  public int hashCode() {
    return Objects.hash(title, types);
  }

  @Override
  public String toString() {
    return "MVPurchaseTypeSelectionStep(title:" + title + ", types:" + types + ")";
  }

  /**
   * Generic access by field constant, all done by StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(TFieldIdEnum field) { return StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { StructFields.set(this, field, value); }
  public void clear() { StructFields.clear(this); }
}
