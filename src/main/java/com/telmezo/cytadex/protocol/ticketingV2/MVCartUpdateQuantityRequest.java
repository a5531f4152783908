/*
 * Asks for one cart item's quantity to be set and carries the request across an Apache Thrift
 * protocol. The three-argument constructor fills cartId, cartItemId and quantity and marks
 * quantity set; discountContextId can be assigned afterward. write emits only the fields that
 * count as set, in id order, and read restores them the same way, skipping fields whose id and
 * type do not both match. quantity is the only primitive, so its presence lives in bit 0 of
 * __isset_bitfield, while the other fields count as set when non-null.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
 * Sets the quantity of one item of a cart: the cart id, the item id and the quantity, in the discount
 * context the app holds for the cart (optional). Field ids are a choice, in constructor order.
 */
public class MVCartUpdateQuantityRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVCartUpdateQuantityRequest");
  private static final TField CART_ID_FIELD_DESC = new TField("cartId", TType.STRING, (short) 1);
  private static final TField CART_ITEM_ID_FIELD_DESC = new TField("cartItemId", TType.STRING, (short) 2);
  private static final TField QUANTITY_FIELD_DESC = new TField("quantity", TType.I32, (short) 3);
  private static final TField DISCOUNT_CONTEXT_ID_FIELD_DESC = new TField("discountContextId", TType.STRING, (short) 4);

  public String cartId; // optional
  public String cartItemId; // optional
  /**
   * Since 0 is a valid int, isSetQuantity, not the value, says whether a quantity was given.
   */
  public int quantity; // optional
  public String discountContextId; // optional
  /**
   * Only bit 0 is used, for quantity. A direct assignment to quantity leaves the bit as it was, so
   * callers must also call setQuantityIsSet(true), or write drops the value.
   */
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    CART_ID((short) 1, "cartId"),
    CART_ITEM_ID((short) 2, "cartItemId"),
    QUANTITY((short) 3, "quantity"),
    DISCOUNT_CONTEXT_ID((short) 4, "discountContextId");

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

  public MVCartUpdateQuantityRequest() {
  }

  /**
   * Leaves discountContextId null. A request built with cart c, item i and quantity 2 and written
   * at once carries fields 1 to 3 only.
   */
  public MVCartUpdateQuantityRequest(String cartId, String cartItemId, int quantity) {
    this();
    this.cartId = cartId;
    this.cartItemId = cartItemId;
    this.quantity = quantity;
    setQuantityIsSet(true);
  }

  public MVCartUpdateQuantityRequest(MVCartUpdateQuantityRequest other) {
    // All four values are immutable strings or an int, so copying them field by field, bitfield
    // included, gives a request independent of this one.
    this.__isset_bitfield = other.__isset_bitfield;
    this.cartId = other.cartId;
    this.cartItemId = other.cartItemId;
    this.quantity = other.quantity;
    this.discountContextId = other.discountContextId;
  }

  public MVCartUpdateQuantityRequest deepCopy() {
    return new MVCartUpdateQuantityRequest(this);
  }

  public boolean isSetCartId() {
    return cartId != null;
  }

  public boolean isSetCartItemId() {
    return cartItemId != null;
  }

  public boolean isSetQuantity() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  public void setQuantityIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public boolean isSetDiscountContextId() {
    return discountContextId != null;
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
        cartItemId = iprot.readString();
      } else if (field.id == 3 && field.type == TType.I32) {
        quantity = iprot.readI32();
        // Marks quantity present even when the value sent is 0, so write sends 0 back out rather
        // than dropping it.
        setQuantityIsSet(true);
      } else if (field.id == 4 && field.type == TType.STRING) {
        discountContextId = iprot.readString();
      } else {
        // An unrecognized id, or field 3 sent with another type, is skipped whole; in the second
        // case quantity stays unset.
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
    if (isSetCartItemId()) {
      oprot.writeFieldBegin(CART_ITEM_ID_FIELD_DESC);
      oprot.writeString(cartItemId);
      oprot.writeFieldEnd();
    }
    // Depends on the bit, not on a nonzero value, so an explicit 0 is written and an unset
    // quantity is not.
    if (isSetQuantity()) {
      oprot.writeFieldBegin(QUANTITY_FIELD_DESC);
      oprot.writeI32(quantity);
      oprot.writeFieldEnd();
    }
    if (isSetDiscountContextId()) {
      oprot.writeFieldBegin(DISCOUNT_CONTEXT_ID_FIELD_DESC);
      oprot.writeString(discountContextId);
      oprot.writeFieldEnd();
    }
    // The stop marker ends the reader's field loop in read.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by toString text, so requests sort first by the printed cartId.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVCartUpdateQuantityRequest)) {
      return false;
    }
    MVCartUpdateQuantityRequest other = (MVCartUpdateQuantityRequest) that;
    // quantity matches only if both requests have it set to the same value or both have it unset;
    // strings are compared null-safely.
    return Objects.equals(cartId, other.cartId)
        && Objects.equals(cartItemId, other.cartItemId)
        && isSetQuantity() == other.isSetQuantity() && (!isSetQuantity() || quantity == other.quantity)
        && Objects.equals(discountContextId, other.discountContextId);
  }

  @Override
  public int hashCode() {
    // Combines the four values through Objects.hash, taking quantity as held whether or not its
    // bit is set.
    return Objects.hash(cartId, cartItemId, quantity, discountContextId);
  }

  @Override
  public String toString() {
    // An unset quantity prints its held int, 0 for a new request.
    return "MVCartUpdateQuantityRequest(" + "cartId:" + cartId + ", " + "cartItemId:" + cartItemId + ", " + "quantity:" + quantity + ", " + "discountContextId:" + discountContextId + ")";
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
