/*
 * Carries one nested wallet struct across a Thrift protocol. read walks the incoming fields until
 * the STOP marker, builds a fresh MVCouponWalletInfo only for id 1 with struct type, and skips
 * every other field. write emits that field only when it is non-null, so a response written with
 * no wallet reads back with couponWallet still null. equals and hashCode rest on that single
 * field, and the generic TBase accessors at the end hand off to StructFields.
 */
package com.telmezo.cytadex.protocol.coupon_wallet;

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
 * The user's coupon wallet as the app server answers it (api_path_get_coupon_wallet): the reserved
 * coupons (MVCouponWalletInfo). It holds what coupon.wallet.CouponWalletResponseHandler reads; the
 * field id is a choice.
 */
public class MVCouponWalletResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVCouponWalletResponse");
  private static final TField COUPON_WALLET_FIELD_DESC = new TField("couponWallet", TType.STRUCT, (short) 1);

  public MVCouponWalletInfo couponWallet; // required

  /**
   * Maps the single wire id and its field name to an enum constant, for lookups by id or by name.
   */
  public enum _Fields implements TFieldIdEnum {
    COUPON_WALLET((short) 1, "couponWallet");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // Only id 1 resolves; any other id, such as 2 or 0, gives null.
      return fieldId == 1 ? COUPON_WALLET : null;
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

  public MVCouponWalletResponse() {
  }

  public MVCouponWalletResponse(MVCouponWalletInfo couponWallet) {
    this();
    this.couponWallet = couponWallet;
  }

  /**
   * Builds the nested wallet through MVCouponWalletInfo's own copy constructor so the two
   * responses do not share that object; a null wallet stays null.
   */
  public MVCouponWalletResponse(MVCouponWalletResponse other) {
    if (other.couponWallet != null) {
      this.couponWallet = new MVCouponWalletInfo(other.couponWallet);
    }
  }

  public MVCouponWalletResponse deepCopy() {
    return new MVCouponWalletResponse(this);
  }

  public boolean isSetCouponWallet() {
    return couponWallet != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Both id and type must match: a field 1 that arrives as anything other than a struct is
      // skipped rather than read, leaving couponWallet as it was.
      if (field.id == 1 && field.type == TType.STRUCT) {
        couponWallet = new MVCouponWalletInfo();
        couponWallet.read(iprot);
      } else {
        // Skipping consumes the unread field's bytes so the next readFieldBegin lands on the
        // following field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // An unset wallet is left out of the output entirely rather than written as an empty struct.
    if (couponWallet != null) {
      oprot.writeFieldBegin(COUPON_WALLET_FIELD_DESC);
      couponWallet.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop marker is what ends the reading loop on the other side.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by string form, this object's toString against String.valueOf of the argument, so a
    // null argument is compared with the text "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof MVCouponWalletResponse && Objects.equals(couponWallet, ((MVCouponWalletResponse) that).couponWallet);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(couponWallet);
  }

  @Override
  public String toString() {
    return "MVCouponWalletResponse(couponWallet:" + couponWallet + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
