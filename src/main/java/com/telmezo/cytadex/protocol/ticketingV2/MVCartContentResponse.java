/*
 * Carries a cart's content, and the discount context id it is priced in, across an Apache Thrift
 * protocol. read fills the two fields from the incoming field stream and skips any field whose id
 * and type do not both match. write emits only the fields that are non-null, then a stop marker.
 * The cart part is an MVCartInfo, so reading, writing, copying and comparing this struct each hand
 * that part on to MVCartInfo's own methods. Each field counts as present when it is non-null; no
 * separate flag is kept.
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
 * The content of a cart (the cart's info, its items and total) and the discount context it is priced in.
 * Field ids are a choice, in order of use.
 */
public class MVCartContentResponse implements TBase, java.io.Serializable, Cloneable {
  /**
   * Descriptors passed to writeStructBegin and writeFieldBegin. Their ids 1 and 2 must match the
   * ids that read checks for, or a written value comes back skipped.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVCartContentResponse");
  private static final TField DISCOUNT_CONTEXT_ID_FIELD_DESC = new TField("discountContextId", TType.STRING, (short) 1);
  private static final TField CART_INFO_FIELD_DESC = new TField("cartInfo", TType.STRUCT, (short) 2);

  public String discountContextId; // optional
  public MVCartInfo cartInfo; // optional

  public enum _Fields implements TFieldIdEnum {
    DISCOUNT_CONTEXT_ID((short) 1, "discountContextId"),
    CART_INFO((short) 2, "cartInfo");

    /**
     * Filled once in the static block from values(), so findByName is a map lookup; a name that no
     * constant has gives null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the two constants in turn; an unknown id such as 9 returns null rather than throwing.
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

  public MVCartContentResponse() {
  }

  /**
   * Leaves discountContextId null, so write emits only field 2 until that id is assigned.
   */
  public MVCartContentResponse(MVCartInfo cartInfo) {
    this();
    this.cartInfo = cartInfo;
  }

  public MVCartContentResponse(MVCartContentResponse other) {
    this.discountContextId = other.discountContextId;
    // Copies cartInfo through MVCartInfo's copy constructor, so the new response does not share
    // this one's item list; the id string is immutable and may be shared.
    this.cartInfo = other.cartInfo != null ? new MVCartInfo(other.cartInfo) : null;
  }

  public MVCartContentResponse deepCopy() {
    return new MVCartContentResponse(this);
  }

  public boolean isSetDiscountContextId() {
    return discountContextId != null;
  }

  public boolean isSetCartInfo() {
    return cartInfo != null;
  }

  /**
   * Expects the protocol to be at the start of a struct. Fields may arrive in any order, and a
   * repeated id overwrites the earlier value. A field missing from the stream keeps whatever this
   * object held before.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        discountContextId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A fresh MVCartInfo is built for each field 2, so a cart held before is replaced, not
        // merged.
        cartInfo = new MVCartInfo();
        cartInfo.read(iprot);
      } else {
        // Skipping passes over an unknown id, or a known id with another type such as field 1 sent
        // as I32, without losing its place in the stream.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetDiscountContextId()) {
      oprot.writeFieldBegin(DISCOUNT_CONTEXT_ID_FIELD_DESC);
      oprot.writeString(discountContextId);
      oprot.writeFieldEnd();
    }
    if (isSetCartInfo()) {
      oprot.writeFieldBegin(CART_INFO_FIELD_DESC);
      cartInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop marker is what ends the reader's loop in read.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by toString text, so responses sort first by the printed discountContextId; a null
    // argument is compared as the string null.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVCartContentResponse)) {
      return false;
    }
    MVCartContentResponse other = (MVCartContentResponse) that;
    // Null-safe for each field; whether two carts match is left to MVCartInfo.equals.
    return Objects.equals(discountContextId, other.discountContextId)
        && Objects.equals(cartInfo, other.cartInfo);
  }

  @Override
  public int hashCode() {
    return Objects.hash(discountContextId, cartInfo);
  }

  @Override
  public String toString() {
    return "MVCartContentResponse(" + "discountContextId:" + discountContextId + ", " + "cartInfo:" + cartInfo + ")";
  }

  /**
   * Maps an id through _Fields.findByThriftId, so an unknown id gives null; the four methods after
   * it pass this struct and the field constant to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
