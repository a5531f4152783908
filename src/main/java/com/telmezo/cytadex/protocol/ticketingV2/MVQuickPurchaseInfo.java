/*
 * Carries a list of quick purchase items and an optional disclaimer as a Thrift struct, each field
 * counted as set when non-null. read builds the list by reading each MVQuickPurchaseItem in wire
 * order and reads the disclaimer through MVQuickPurchaseDisclaimer.read. write mirrors that,
 * putting a list header of struct elements before the items. The copy constructor copies every
 * item and the disclaimer through their copy constructors. equals, hashCode and toString rest on
 * the list's and the disclaimer's own methods.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
 * The wallet answer's quick purchase part (MVGetUserWalletResponse): the items and an optional
 * disclaimer. It holds what the app reads (no protocol definition names a struct for it); field ids
 * are a choice, in that order.
 */
public class MVQuickPurchaseInfo implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVQuickPurchaseInfo");
  /**
   * Items go out as a list field; the element type is given separately in write's TList header.
   */
  private static final TField ITEMS_FIELD_DESC = new TField("items", TType.LIST, (short) 1);
  private static final TField DISCLAIMER_FIELD_DESC = new TField("disclaimer", TType.STRUCT, (short) 2);

  /**
   * Null and empty differ here. Null means not set and is not written; an empty list is set and is
   * written with size 0.
   */
  public List<MVQuickPurchaseItem> items; // required
  public MVQuickPurchaseDisclaimer disclaimer; // optional

  public enum _Fields implements TFieldIdEnum {
    ITEMS((short) 1, "items"),
    DISCLAIMER((short) 2, "disclaimer");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan; ids other than 1 and 2 yield null.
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

  public MVQuickPurchaseInfo() {
  }

  /**
   * Copies each item into a new list of the same size and order. A null list stays null rather
   * than becoming empty, so isSetItems keeps its answer.
   */
  public MVQuickPurchaseInfo(MVQuickPurchaseInfo other) {
    if (other.items != null) {
      this.items = new ArrayList<MVQuickPurchaseItem>(other.items.size());
      for (MVQuickPurchaseItem element : other.items) {
        this.items.add(new MVQuickPurchaseItem(element));
      }
    }
    this.disclaimer = other.disclaimer != null ? new MVQuickPurchaseDisclaimer(other.disclaimer) : null;
  }

  public MVQuickPurchaseInfo deepCopy() {
    return new MVQuickPurchaseInfo(this);
  }

  public boolean isSetItems() {
    return items != null;
  }

  public boolean isSetDisclaimer() {
    return disclaimer != null;
  }

  /**
   * Reads until STOP and accepts a field only when both id and wire type match. Anything else is
   * skipped with TProtocolUtil.skip, and fields missing from the input keep their current values.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.LIST) {
        // The list header gives the element count, and the loop reads exactly that many items: a
        // size of 3 makes three MVQuickPurchaseItem objects in wire order. A repeated items field
        // replaces the earlier list instead of appending to it.
        TList list = iprot.readListBegin();
        items = new ArrayList<MVQuickPurchaseItem>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVQuickPurchaseItem element = new MVQuickPurchaseItem();
          element.read(iprot);
          items.add(element);
        }
        // Closes the list before readFieldEnd, matching the nesting write uses.
        iprot.readListEnd();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A new disclaimer for each disclaimer field, so a repeated one replaces rather than
        // merges.
        disclaimer = new MVQuickPurchaseDisclaimer();
        disclaimer.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes items then disclaimer, skipping nulls, and ends with the stop field that read waits
   * for.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (items != null) {
      oprot.writeFieldBegin(ITEMS_FIELD_DESC);
      // The header declares struct elements and the current size. The loop must then write exactly
      // that many items, so the list must not change between this call and the loop's end.
      oprot.writeListBegin(new TList(TType.STRUCT, items.size()));
      for (MVQuickPurchaseItem element : items) {
        element.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (disclaimer != null) {
      oprot.writeFieldBegin(DISCLAIMER_FIELD_DESC);
      disclaimer.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by comparing toString text with String.valueOf(other), so the order follows the printed
   * items and disclaimer.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * List equality is order-sensitive: the same items in another order are not equal.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVQuickPurchaseInfo)) {
      return false;
    }
    MVQuickPurchaseInfo other = (MVQuickPurchaseInfo) that;
    return Objects.equals(items, other.items)
        && Objects.equals(disclaimer, other.disclaimer);
  }

  /**
   * Hashes the same two fields equals compares; the list's hash also depends on item order.
   */
  @Override
  public int hashCode() {
    return Objects.hash(items, disclaimer);
  }

  @Override
  public String toString() {
    return "MVQuickPurchaseInfo(items:" + items + ", disclaimer:" + disclaimer + ")";
  }

  /**
   * Returns null for ids other than 1 and 2.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
