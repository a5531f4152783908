/*
 * Models a cart with seven optional fields and moves it across an Apache Thrift protocol. read
 * walks the incoming fields up to the stop marker, storing each one whose id and type match and
 * skipping the rest. write emits only the fields that count as set, in id order, then the stop
 * marker. Six fields count as set when non-null; maxQuantity is a primitive whose presence lives
 * in bit 0 of __isset_bitfield, and write, equals, hashCode and the copy constructor consult that
 * bit. Items and totalPrice are nested structs, handled through their own read, write, copy and
 * equals methods.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.EncodingUtils;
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
 * A cart as the server sends it: its id, title, the verification a purchase of it needs, its items,
 * their total price, the most items it may hold in all and a description of its price. It holds
 * what CartInfoConverter reads; no protocol definition names a struct for it, so the field ids are
 * a choice, in order of use.
 */
public class MVCartInfo implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVCartInfo");
  private static final TField CART_ID_FIELD_DESC = new TField("cartId", TType.STRING, (short) 1);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 2);
  private static final TField VERIFICATION_TYPE_FIELD_DESC = new TField("verificationType", TType.I32, (short) 3);
  private static final TField ITEMS_FIELD_DESC = new TField("items", TType.LIST, (short) 4);
  private static final TField TOTAL_PRICE_FIELD_DESC = new TField("totalPrice", TType.STRUCT, (short) 5);
  private static final TField MAX_QUANTITY_FIELD_DESC = new TField("maxQuantity", TType.I32, (short) 6);
  private static final TField DESCRIPTION_FIELD_DESC = new TField("description", TType.STRING, (short) 7);

  public String cartId; // optional
  public String title; // optional
  public MVPurchaseVerifacationType verificationType; // optional
  public List<MVCartItem> items; // optional
  public MVCurrencyAmount totalPrice; // optional
  /**
   * A primitive cannot be null, so 0 here may be a real zero or no value at all; isSetMaxQuantity
   * tells the two apart.
   */
  public int maxQuantity; // optional
  public String description; // optional
  /**
   * Only bit 0 is used, for maxQuantity. Assigning maxQuantity directly does not change this bit,
   * so callers must also call setMaxQuantityIsSet(true), or write leaves the value out.
   */
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    CART_ID((short) 1, "cartId"),
    TITLE((short) 2, "title"),
    VERIFICATION_TYPE((short) 3, "verificationType"),
    ITEMS((short) 4, "items"),
    TOTAL_PRICE((short) 5, "totalPrice"),
    MAX_QUANTITY((short) 6, "maxQuantity"),
    DESCRIPTION((short) 7, "description");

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

  public MVCartInfo() {
  }

  /**
   * Sets four fields and leaves verificationType and description null and maxQuantity unset, so
   * write emits only fields 1, 2, 4 and 5. The items list is stored as given, not copied.
   */
  public MVCartInfo(String cartId, String title, List<MVCartItem> items, MVCurrencyAmount totalPrice) {
    this();
    this.cartId = cartId;
    this.title = title;
    this.items = items;
    this.totalPrice = totalPrice;
  }

  public MVCartInfo(MVCartInfo other) {
    // Copying the bitfield carries maxQuantity's set state over. A copy of a cart whose
    // maxQuantity is unset stays unset, even though the int 0 is copied as well.
    this.__isset_bitfield = other.__isset_bitfield;
    this.cartId = other.cartId;
    this.title = other.title;
    this.verificationType = other.verificationType;
    if (other.items != null) {
      // Each item is copied through MVCartItem's copy constructor, so changing an item in the copy
      // leaves this cart's items as they were; a null list stays null.
      this.items = new ArrayList<MVCartItem>(other.items.size());
      for (MVCartItem element : other.items) {
        this.items.add(new MVCartItem(element));
      }
    }
    this.totalPrice = other.totalPrice != null ? new MVCurrencyAmount(other.totalPrice) : null;
    this.maxQuantity = other.maxQuantity;
    this.description = other.description;
  }

  public MVCartInfo deepCopy() {
    return new MVCartInfo(this);
  }

  public boolean isSetCartId() {
    return cartId != null;
  }

  public boolean isSetTitle() {
    return title != null;
  }

  public boolean isSetVerificationType() {
    return verificationType != null;
  }

  public boolean isSetItems() {
    return items != null;
  }

  public boolean isSetTotalPrice() {
    return totalPrice != null;
  }

  public boolean isSetMaxQuantity() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  public void setMaxQuantityIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public boolean isSetDescription() {
    return description != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        cartId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        title = iprot.readString();
      } else if (field.id == 3 && field.type == TType.I32) {
        // The wire carries the enum's integer; findByValue turns it back into a
        // MVPurchaseVerifacationType, the reverse of getValue in write.
        verificationType = MVPurchaseVerifacationType.findByValue(iprot.readI32());
      } else if (field.id == 4 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // list.size comes from the list header in the stream and serves as both the starting
        // capacity and the loop count. Elements are read in stream order, so item order is kept; a
        // header of size 3 reads three MVCartItem structs back to back.
        items = new ArrayList<MVCartItem>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVCartItem element = new MVCartItem();
          element.read(iprot);
          items.add(element);
        }
        iprot.readListEnd();
      } else if (field.id == 5 && field.type == TType.STRUCT) {
        totalPrice = new MVCurrencyAmount();
        totalPrice.read(iprot);
      } else if (field.id == 6 && field.type == TType.I32) {
        maxQuantity = iprot.readI32();
        // Setting the bit lets write send the value back out and lets equals compare it; a field 6
        // read as 0 still counts as set.
        setMaxQuantityIsSet(true);
      } else if (field.id == 7 && field.type == TType.STRING) {
        description = iprot.readString();
      } else {
        // Unknown ids, and known ids sent with another type, are passed over whole, nested content
        // included.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetCartId()) {
      oprot.writeFieldBegin(CART_ID_FIELD_DESC);
      oprot.writeString(cartId);
      oprot.writeFieldEnd();
    }
    if (isSetTitle()) {
      oprot.writeFieldBegin(TITLE_FIELD_DESC);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    if (isSetVerificationType()) {
      oprot.writeFieldBegin(VERIFICATION_TYPE_FIELD_DESC);
      // Written as the enum's integer under field 3 with type I32, matching the check in read.
      oprot.writeI32(verificationType.getValue());
      oprot.writeFieldEnd();
    }
    if (isSetItems()) {
      oprot.writeFieldBegin(ITEMS_FIELD_DESC);
      // The list header gives the element type STRUCT and the current size; the reader relies on
      // that size to know how many items follow.
      oprot.writeListBegin(new TList(TType.STRUCT, items.size()));
      for (MVCartItem element : items) {
        element.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (isSetTotalPrice()) {
      oprot.writeFieldBegin(TOTAL_PRICE_FIELD_DESC);
      totalPrice.write(oprot);
      oprot.writeFieldEnd();
    }
    // Tested through the bit, not the value, so a maxQuantity of 0 that was marked set is still
    // written.
    if (isSetMaxQuantity()) {
      oprot.writeFieldBegin(MAX_QUANTITY_FIELD_DESC);
      oprot.writeI32(maxQuantity);
      oprot.writeFieldEnd();
    }
    if (isSetDescription()) {
      oprot.writeFieldBegin(DESCRIPTION_FIELD_DESC);
      oprot.writeString(description);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares toString texts, so carts sort by the printed cartId first and then by the rest of
    // the text, not field by field.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVCartInfo)) {
      return false;
    }
    MVCartInfo other = (MVCartInfo) that;
    // maxQuantity matches only if both carts have it set to the same value, or both have it unset;
    // with both unset, held values 5 and 0 still match. List equality compares items in order
    // through MVCartItem.equals.
    return Objects.equals(cartId, other.cartId)
        && Objects.equals(title, other.title)
        && Objects.equals(verificationType, other.verificationType)
        && Objects.equals(items, other.items)
        && Objects.equals(totalPrice, other.totalPrice)
        && isSetMaxQuantity() == other.isSetMaxQuantity() && (!isSetMaxQuantity() || maxQuantity == other.maxQuantity)
        && Objects.equals(description, other.description);
  }

  @Override
  public int hashCode() {
    // Uses null for an unset maxQuantity so that, as in equals, the held int is ignored while the
    // bit is clear.
    return Objects.hash(cartId, title, verificationType, items, totalPrice, isSetMaxQuantity() ? Integer.valueOf(maxQuantity) : null, description);
  }

  @Override
  public String toString() {
    // Prints maxQuantity even when it is unset, so an unset field shows its held int, 0 for a new
    // cart.
    return "MVCartInfo(" + "cartId:" + cartId + ", " + "title:" + title + ", " + "verificationType:" + verificationType + ", " + "items:" + items + ", " + "totalPrice:" + totalPrice + ", " + "maxQuantity:" + maxQuantity + ", " + "description:" + description + ")";
  }

  /**
   * Maps an id through _Fields.findByThriftId; the four methods after it pass this struct and the
   * field constant to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
