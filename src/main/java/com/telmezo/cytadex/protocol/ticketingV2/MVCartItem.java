/*
 * Represents one cart item and moves it across an Apache Thrift protocol, using the same read and
 * write pattern as the cart. Fields are stored when id and type both match, others are skipped,
 * and only set fields are written before the stop marker. itemId, name and price count as set when
 * non-null, while quantity and enabled are primitives tracked by bits 0 and 1 of __isset_bitfield.
 * MVCartInfo reads, writes, copies and compares its item list through these methods.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * One item of a cart as the server sends it: its id, name, quantity, price and whether it may be
 * changed. It holds what CartInfoConverter reads; no protocol definition names a struct for it, so
 * the field ids are a choice, in order of use.
 */
public class MVCartItem implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVCartItem");
  private static final TField ITEM_ID_FIELD_DESC = new TField("itemId", TType.STRING, (short) 1);
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 2);
  private static final TField QUANTITY_FIELD_DESC = new TField("quantity", TType.I32, (short) 3);
  private static final TField PRICE_FIELD_DESC = new TField("price", TType.STRUCT, (short) 4);
  private static final TField ENABLED_FIELD_DESC = new TField("enabled", TType.BOOL, (short) 5);

  public String itemId; // optional
  public String name; // optional
  public int quantity; // optional
  public MVCurrencyAmount price; // optional
  /**
   * A primitive false may mean disabled or not sent; isSetEnabled tells the two apart.
   */
  public boolean enabled; // optional
  /**
   * Bit 0 is quantity's set flag and bit 1 is enabled's, and each setter changes only its own bit.
   * Assigning quantity or enabled directly leaves both bits as they were.
   */
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    ITEM_ID((short) 1, "itemId"),
    NAME((short) 2, "name"),
    QUANTITY((short) 3, "quantity"),
    PRICE((short) 4, "price"),
    ENABLED((short) 5, "enabled");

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

  public MVCartItem() {
  }

  /**
   * Marks both primitives set, so write emits quantity and enabled even when they are 0 and false.
   * itemId, name and price are written only when non-null.
   */
  public MVCartItem(String itemId, String name, int quantity, MVCurrencyAmount price, boolean enabled) {
    this();
    this.itemId = itemId;
    this.name = name;
    this.quantity = quantity;
    setQuantityIsSet(true);
    this.price = price;
    this.enabled = enabled;
    setEnabledIsSet(true);
  }

  public MVCartItem(MVCartItem other) {
    // Copying the bitfield keeps both set flags; price goes through MVCurrencyAmount's copy
    // constructor, and the immutable strings are shared.
    this.__isset_bitfield = other.__isset_bitfield;
    this.itemId = other.itemId;
    this.name = other.name;
    this.quantity = other.quantity;
    this.price = other.price != null ? new MVCurrencyAmount(other.price) : null;
    this.enabled = other.enabled;
  }

  public MVCartItem deepCopy() {
    return new MVCartItem(this);
  }

  public boolean isSetItemId() {
    return itemId != null;
  }

  public boolean isSetName() {
    return name != null;
  }

  public boolean isSetQuantity() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  public void setQuantityIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public boolean isSetPrice() {
    return price != null;
  }

  public boolean isSetEnabled() {
    return EncodingUtils.testBit(__isset_bitfield, 1);
  }

  public void setEnabledIsSet(boolean value) {
    // setBit at index 1 changes only that bit. Starting from 0b01, with quantity set,
    // setEnabledIsSet(true) gives 0b11, and setEnabledIsSet(false) then gives 0b01 again.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        itemId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        name = iprot.readString();
      } else if (field.id == 3 && field.type == TType.I32) {
        // Any 32-bit value is stored as sent, negatives included; the bit marks it present for
        // write and equals.
        quantity = iprot.readI32();
        setQuantityIsSet(true);
      } else if (field.id == 4 && field.type == TType.STRUCT) {
        price = new MVCurrencyAmount();
        price.read(iprot);
      } else if (field.id == 5 && field.type == TType.BOOL) {
        // A BOOL field 5 sets enabled and its bit together, so a value read as false still counts
        // as set.
        enabled = iprot.readBool();
        setEnabledIsSet(true);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetItemId()) {
      oprot.writeFieldBegin(ITEM_ID_FIELD_DESC);
      oprot.writeString(itemId);
      oprot.writeFieldEnd();
    }
    if (isSetName()) {
      oprot.writeFieldBegin(NAME_FIELD_DESC);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }
    if (isSetQuantity()) {
      oprot.writeFieldBegin(QUANTITY_FIELD_DESC);
      oprot.writeI32(quantity);
      oprot.writeFieldEnd();
    }
    if (isSetPrice()) {
      oprot.writeFieldBegin(PRICE_FIELD_DESC);
      price.write(oprot);
      oprot.writeFieldEnd();
    }
    if (isSetEnabled()) {
      oprot.writeFieldBegin(ENABLED_FIELD_DESC);
      // Written as BOOL to match the check in read. An unset enabled is left out entirely, so a
      // reader sees it as unset rather than false.
      oprot.writeBool(enabled);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by toString text, so items sort by the printed itemId first.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVCartItem)) {
      return false;
    }
    MVCartItem other = (MVCartItem) that;
    // quantity and enabled are compared only when both sides have them set, and a set value never
    // matches an unset one. Two items that both lack quantity match whatever ints they hold.
    return Objects.equals(itemId, other.itemId)
        && Objects.equals(name, other.name)
        && isSetQuantity() == other.isSetQuantity() && (!isSetQuantity() || quantity == other.quantity)
        && Objects.equals(price, other.price)
        && isSetEnabled() == other.isSetEnabled() && (!isSetEnabled() || enabled == other.enabled);
  }

  @Override
  public int hashCode() {
    // Combines the five values through Objects.hash, taking quantity and enabled as they are held,
    // whether or not their bits are set.
    return Objects.hash(itemId, name, quantity, price, enabled);
  }

  @Override
  public String toString() {
    // Unset primitives print their held values, 0 and false for a new item.
    return "MVCartItem(" + "itemId:" + itemId + ", " + "name:" + name + ", " + "quantity:" + quantity + ", " + "price:" + price + ", " + "enabled:" + enabled + ")";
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
