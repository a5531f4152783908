/*
 * Carries a cart id and an optional discount context id, both strings, as a Thrift struct over a
 * TProtocol. Each field counts as present when non-null. read() assigns the strings it finds, and
 * write() sends only the non-null ones, so an absent field stays absent after a round trip.
 * Generic field access goes through _Fields and StructFields.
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
 * Asks for the content of a cart by its id, in the discount context the app holds for it (optional).
 * Field ids are a choice, in order of use.
 */
public class MVCartContentRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVCartContentRequest");
  private static final TField CART_ID_FIELD_DESC = new TField("cartId", TType.STRING, (short) 1);
  private static final TField DISCOUNT_CONTEXT_ID_FIELD_DESC = new TField("discountContextId", TType.STRING, (short) 2);

  public String cartId; // optional
  public String discountContextId; // optional

  public enum _Fields implements TFieldIdEnum {
    CART_ID((short) 1, "cartId"),
    DISCOUNT_CONTEXT_ID((short) 2, "discountContextId");

    /**
     * Built once from the constants' names; an unknown name gives null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the two constants; any id other than 1 or 2 gives null.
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

  public MVCartContentRequest() {
  }

  /**
   * Sets only the cart id; discountContextId stays null and is not written.
   */
  public MVCartContentRequest(String cartId) {
    this();
    this.cartId = cartId;
  }

  public MVCartContentRequest(MVCartContentRequest other) {
    // Both fields are immutable strings, so copying the references gives an independent copy.
    this.cartId = other.cartId;
    this.discountContextId = other.discountContextId;
  }

  public MVCartContentRequest deepCopy() {
    return new MVCartContentRequest(this);
  }

  public boolean isSetCartId() {
    return cartId != null;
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
      // A string is taken only when its id and type both match; anything else goes to skip().
      if (field.id == 1 && field.type == TType.STRING) {
        cartId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        discountContextId = iprot.readString();
      } else {
        // Skips unknown or mistyped fields so the next field header is read in the right place.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // isSetCartId() is the null check, so a null cart id is left out of the message.
    if (isSetCartId()) {
      oprot.writeFieldBegin(CART_ID_FIELD_DESC);
      oprot.writeString(cartId);
      oprot.writeFieldEnd();
    }
    if (isSetDiscountContextId()) {
      oprot.writeFieldBegin(DISCOUNT_CONTEXT_ID_FIELD_DESC);
      oprot.writeString(discountContextId);
      oprot.writeFieldEnd();
    }
    // The stop marker closes the field list that read() loops over.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by toString() text, cart id first; a null argument is compared with "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVCartContentRequest)) {
      return false;
    }
    MVCartContentRequest other = (MVCartContentRequest) that;
    // Both ids compare null-safely, so two requests with both ids null are equal.
    return Objects.equals(cartId, other.cartId)
        && Objects.equals(discountContextId, other.discountContextId);
  }

  @Override
  public int hashCode() {
    // Objects.hash accepts null ids, so an empty request still hashes.
    return Objects.hash(cartId, discountContextId);
  }

  @Override
  public String toString() {
    return "MVCartContentRequest(" + "cartId:" + cartId + ", " + "discountContextId:" + discountContextId + ")";
  }

  /**
   * fieldForId uses the id scan; the other generic calls delegate to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
