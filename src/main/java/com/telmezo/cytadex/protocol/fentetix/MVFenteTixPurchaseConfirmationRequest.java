/*
 * Carries a purchase confirmation through Thrift: a purchase id, a discount context id, the user's
 * location and a PIN. Every field is optional. write emits the non-null ones in id order and then
 * a stop marker. read keeps ids 1 to 4 when their types match, building a new MVLatLon for the
 * location and letting it read its own fields. The copy constructor builds a new MVLatLon from the
 * source's location and shares the strings. equals and hashCode cover all four fields, but
 * toString leaves pinCode out, and compareTo is built on toString.
 */
package com.telmezo.cytadex.protocol.fentetix;

import com.telmezo.cytadex.protocol.common.MVLatLon;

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
 * Confirms a micro-mobility purchase (api_path_micro_mobility_purchase_confirmation): the purchase id,
 * the discount context and the user's location when known. Field ids are a choice, in order of first use.
 */
public class MVFenteTixPurchaseConfirmationRequest implements TBase, java.io.Serializable, Cloneable {
  /**
   * Ids 1 to 3 follow order of first use and the PIN takes id 4. A reader matches both the id and
   * the type against these descriptors.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVFenteTixPurchaseConfirmationRequest");
  private static final TField PURCHASE_ID_FIELD_DESC = new TField("purchaseId", TType.STRING, (short) 1);
  private static final TField DISCOUNT_CONTEXT_ID_FIELD_DESC = new TField("discountContextId", TType.STRING, (short) 2);
  private static final TField CURRENT_USER_LOCATION_FIELD_DESC = new TField("currentUserLocation", TType.STRUCT, (short) 3);
  private static final TField PIN_CODE_FIELD_DESC = new TField("pinCode", TType.STRING, (short) 4);

  /**
   * null means unset for every field. There are isSet methods for the first three fields but no
   * isSetPinCode, so the PIN is tested with pinCode != null.
   */
  public String purchaseId; // optional
  public String discountContextId; // optional
  public MVLatLon currentUserLocation; // optional
  /** The PIN that the purchase's PIN code step (MVFenteTixPinCodeStep) asked for. */
  public String pinCode; // optional

  public enum _Fields implements TFieldIdEnum {
    PURCHASE_ID((short) 1, "purchaseId"),
    DISCOUNT_CONTEXT_ID((short) 2, "discountContextId"),
    CURRENT_USER_LOCATION((short) 3, "currentUserLocation"),
    PIN_CODE((short) 4, "pinCode");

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

  public MVFenteTixPurchaseConfirmationRequest() {
  }

  /**
   * Sets only the purchase id. The discount context, location and PIN stay null and are left out
   * of the output until assigned.
   */
  public MVFenteTixPurchaseConfirmationRequest(String purchaseId) {
    this();
    this.purchaseId = purchaseId;
  }

  public MVFenteTixPurchaseConfirmationRequest(MVFenteTixPurchaseConfirmationRequest other) {
    this.purchaseId = other.purchaseId;
    this.discountContextId = other.discountContextId;
    this.pinCode = other.pinCode;
    // The location is rebuilt through MVLatLon's copy constructor, so the two requests hold
    // separate MVLatLon objects; a null location stays null.
    this.currentUserLocation = other.currentUserLocation != null ? new MVLatLon(other.currentUserLocation) : null;
  }

  public MVFenteTixPurchaseConfirmationRequest deepCopy() {
    return new MVFenteTixPurchaseConfirmationRequest(this);
  }

  public boolean isSetPurchaseId() {
    return purchaseId != null;
  }

  public boolean isSetDiscountContextId() {
    return discountContextId != null;
  }

  public boolean isSetCurrentUserLocation() {
    return currentUserLocation != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        purchaseId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        discountContextId = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        // A new MVLatLon is made for each field 3 found, so a repeated location replaces the
        // earlier one, and the nested struct is read by MVLatLon itself.
        currentUserLocation = new MVLatLon();
        currentUserLocation.read(iprot);
      } else if (field.id == 4 && field.type == TType.STRING) {
        pinCode = iprot.readString();
      } else {
        // A field 3 sent with a non-struct type, or any unknown id, is skipped and leaves the
        // current values as they were.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (purchaseId != null) {
      oprot.writeFieldBegin(PURCHASE_ID_FIELD_DESC);
      oprot.writeString(purchaseId);
      oprot.writeFieldEnd();
    }
    if (discountContextId != null) {
      oprot.writeFieldBegin(DISCOUNT_CONTEXT_ID_FIELD_DESC);
      oprot.writeString(discountContextId);
      oprot.writeFieldEnd();
    }
    if (currentUserLocation != null) {
      oprot.writeFieldBegin(CURRENT_USER_LOCATION_FIELD_DESC);
      currentUserLocation.write(oprot);
      oprot.writeFieldEnd();
    }
    // Like the other fields, the PIN is sent only when non-null. A confirmation made without a PIN
    // code step leaves it null, so field 4 is absent from the output.
    if (pinCode != null) {
      oprot.writeFieldBegin(PIN_CODE_FIELD_DESC);
      oprot.writeString(pinCode);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Built on toString, which omits pinCode. Two requests that differ only in their PIN therefore
   * compare as 0, while equals returns false for them.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVFenteTixPurchaseConfirmationRequest)) {
      return false;
    }
    MVFenteTixPurchaseConfirmationRequest other = (MVFenteTixPurchaseConfirmationRequest) that;
    return Objects.equals(purchaseId, other.purchaseId)
        && Objects.equals(discountContextId, other.discountContextId)
        && Objects.equals(pinCode, other.pinCode)
        && Objects.equals(currentUserLocation, other.currentUserLocation);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields as equals, in a different order. The order changes the hash
    // value but not the rule that equal requests hash alike.
    return Objects.hash(purchaseId, discountContextId, currentUserLocation, pinCode);
  }

  @Override
  public String toString() {
    // Prints three fields: pinCode is not printed, and a null location shows as "null".
    return "MVFenteTixPurchaseConfirmationRequest(" + "purchaseId:" + purchaseId + ", " + "discountContextId:" + discountContextId + ", " + "currentUserLocation:" + currentUserLocation + ")";
  }

  /**
   * The generic TBase accessors defer to the shared StructFields helper in
   * com.telmezo.cytadex.protocol, passing this struct and the requested field.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
