/*
 * Carries the data for buying one cart and moves it to and from a Thrift protocol. read walks the
 * incoming fields until the stop marker, fills each of the six public fields whose id and wire
 * type both match, and skips everything else; write emits only the non-null fields, in id order,
 * then the stop marker. A field counts as set exactly when it is non-null, and the isSet methods,
 * write and equals all rely on that. The copy constructor duplicates the nested structs and shares
 * the strings, and the generic field accessors at the end hand off to StructFields.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.payments.MVPaymentProvider;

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
 * The purchase of a cart (app.ticketing.cart.PurchaseCartRequest): the cart's id, the amount, the
 * post-purchase web info, how it is paid, the CVV verification and the discount context. The cart id's
 * name and type, and the field ids, are a choice (in order of first use).
 */
public class MVPurchaseCartRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPurchaseCartRequest");
  /**
   * These ids and wire types must stay in step with the branches in read: a field written as id 1
   * STRING is read back only by the branch testing id 1 and TType.STRING, so changing one side
   * alone makes the other side skip the field.
   */
  private static final TField CART_ID_FIELD_DESC = new TField("cartId", TType.STRING, (short) 1);
  private static final TField AMOUNT_FIELD_DESC = new TField("amount", TType.STRUCT, (short) 2);
  private static final TField POST_PURCHASE_WEB_INFO_FIELD_DESC = new TField("postPurchaseWebInfo", TType.STRUCT, (short) 3);
  private static final TField PAYMENT_PROVIDER_FIELD_DESC = new TField("paymentProvider", TType.STRUCT, (short) 4);
  private static final TField VERIFICATION_INFO_FIELD_DESC = new TField("verificationInfo", TType.STRUCT, (short) 5);
  private static final TField DISCOUNT_CONTEXT_ID_FIELD_DESC = new TField("discountContextId", TType.STRING, (short) 6);

  /**
   * Each of these counts as set when non-null; read, write, equals and the copy constructor handle
   * all six the same way, whatever the trailing remark says.
   */
  public String cartId; // required
  public MVCurrencyAmount amount; // required
  public MVPostPurchaseWebInfo postPurchaseWebInfo; // required
  public MVPaymentProvider paymentProvider; // optional
  public MVPurchaseVerifacationInfo verificationInfo; // optional
  public String discountContextId; // optional

  public enum _Fields implements TFieldIdEnum {
    CART_ID((short) 1, "cartId"),
    AMOUNT((short) 2, "amount"),
    POST_PURCHASE_WEB_INFO((short) 3, "postPurchaseWebInfo"),
    PAYMENT_PROVIDER((short) 4, "paymentProvider"),
    VERIFICATION_INFO((short) 5, "verificationInfo"),
    DISCOUNT_CONTEXT_ID((short) 6, "discountContextId");

    /**
     * Declared before the static block because static initializers run in source order, so the map
     * exists before the loop fills it; the enum constants themselves are built earlier still.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the six constants; an id with no constant, such as 0 or 7, returns null
     * rather than throwing.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) {
          return field;
        }
      }
      return null;
    }

    /**
     * Exact, case-sensitive lookup on the wire name, e.g. "cartId"; any other string returns null.
     */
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

  public MVPurchaseCartRequest() {
  }

  /**
   * Sets the three leading fields only; paymentProvider, verificationInfo and discountContextId
   * stay null and so are left out by write.
   */
  public MVPurchaseCartRequest(String cartId, MVCurrencyAmount amount, MVPostPurchaseWebInfo postPurchaseWebInfo) {
    this();
    this.cartId = cartId;
    this.amount = amount;
    this.postPurchaseWebInfo = postPurchaseWebInfo;
  }

  /**
   * Nested structs are duplicated, postPurchaseWebInfo through its copy constructor and the others
   * through deepCopy, so changing them on the copy does not touch other; the two strings are
   * shared, which String's immutability makes harmless. A null other fails with
   * NullPointerException on the first access.
   */
  public MVPurchaseCartRequest(MVPurchaseCartRequest other) {
    this.cartId = other.cartId;
    this.amount = other.amount != null ? other.amount.deepCopy() : null;
    this.postPurchaseWebInfo = other.postPurchaseWebInfo != null ? new MVPostPurchaseWebInfo(other.postPurchaseWebInfo) : null;
    this.paymentProvider = other.paymentProvider != null ? other.paymentProvider.deepCopy() : null;
    this.verificationInfo = other.verificationInfo != null ? other.verificationInfo.deepCopy() : null;
    this.discountContextId = other.discountContextId;
  }

  public MVPurchaseCartRequest deepCopy() {
    return new MVPurchaseCartRequest(this);
  }

  public boolean isSetCartId() {
    return cartId != null;
  }

  public boolean isSetAmount() {
    return amount != null;
  }

  public boolean isSetPostPurchaseWebInfo() {
    return postPurchaseWebInfo != null;
  }

  public boolean isSetPaymentProvider() {
    return paymentProvider != null;
  }

  public boolean isSetVerificationInfo() {
    return verificationInfo != null;
  }

  public boolean isSetDiscountContextId() {
    return discountContextId != null;
  }

  /**
   * Fields absent from the stream keep whatever value this object already had, so reading into a
   * reused instance that holds a discountContextId keeps it when field 6 is not sent; a repeated
   * field overwrites the earlier value.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        cartId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A fresh instance is made before reading, so nothing from an earlier value of the field
        // leaks into the new one.
        amount = new MVCurrencyAmount();
        amount.read(iprot);
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        postPurchaseWebInfo = new MVPostPurchaseWebInfo();
        postPurchaseWebInfo.read(iprot);
      } else if (field.id == 4 && field.type == TType.STRUCT) {
        paymentProvider = new MVPaymentProvider();
        paymentProvider.read(iprot);
      } else if (field.id == 5 && field.type == TType.STRUCT) {
        verificationInfo = new MVPurchaseVerifacationInfo();
        verificationInfo.read(iprot);
      } else if (field.id == 6 && field.type == TType.STRING) {
        discountContextId = iprot.readString();
      } else {
        // Unknown ids, and known ids arriving with another wire type, are consumed and dropped so
        // the stream stays aligned on the next field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Null fields are omitted entirely, so a request with only cartId set produces one field header
   * followed by the stop marker.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (cartId != null) {
      oprot.writeFieldBegin(CART_ID_FIELD_DESC);
      oprot.writeString(cartId);
      oprot.writeFieldEnd();
    }
    if (amount != null) {
      oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
      amount.write(oprot);
      oprot.writeFieldEnd();
    }
    if (postPurchaseWebInfo != null) {
      oprot.writeFieldBegin(POST_PURCHASE_WEB_INFO_FIELD_DESC);
      postPurchaseWebInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    if (paymentProvider != null) {
      oprot.writeFieldBegin(PAYMENT_PROVIDER_FIELD_DESC);
      paymentProvider.write(oprot);
      oprot.writeFieldEnd();
    }
    if (verificationInfo != null) {
      oprot.writeFieldBegin(VERIFICATION_INFO_FIELD_DESC);
      verificationInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    if (discountContextId != null) {
      oprot.writeFieldBegin(DISCOUNT_CONTEXT_ID_FIELD_DESC);
      oprot.writeString(discountContextId);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Ordering is by the text of toString, not by field values: requests whose cartIds are "10"
    // and "9" compare character by character, so "10" sorts first; a null other is compared
    // against the string "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPurchaseCartRequest)) {
      return false;
    }
    MVPurchaseCartRequest other = (MVPurchaseCartRequest) that;
    return Objects.equals(cartId, other.cartId)
        && Objects.equals(amount, other.amount)
        && Objects.equals(postPurchaseWebInfo, other.postPurchaseWebInfo)
        && Objects.equals(paymentProvider, other.paymentProvider)
        && Objects.equals(verificationInfo, other.verificationInfo)
        && Objects.equals(discountContextId, other.discountContextId);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares, so equal requests get equal hash codes.
    return Objects.hash(cartId, amount, postPurchaseWebInfo, paymentProvider, verificationInfo, discountContextId);
  }

  @Override
  public String toString() {
    return "MVPurchaseCartRequest(" + "cartId:" + cartId + ", " + "amount:" + amount + ", " + "postPurchaseWebInfo:" + postPurchaseWebInfo + ", " + "paymentProvider:" + paymentProvider + ", " + "verificationInfo:" + verificationInfo + ", " + "discountContextId:" + discountContextId + ")";
  }

  /**
   * Maps an id to its _Fields constant; ids outside 1 to 6 give null.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
