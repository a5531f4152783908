/*
 * Encodes the confirmation of a cancellation offer as a Thrift struct whose two fields are
 * optional and count as set when non-null. The two-argument constructor fills both fields. read
 * and write move them to and from a protocol by field id, and the TBase accessors at the end reach
 * them through the _Fields enum and the StructFields helper.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;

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
 * Confirms a ticket cancellation offer (api_path_ticket_cancellation_confirm): the offer id and the
 * refund it gives. Field ids are a choice, in constructor order.
 */
public class MVConfirmTicketCancellationOfferRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVConfirmTicketCancellationOfferRequest");
  private static final TField OFFER_ID_FIELD_DESC = new TField("offerId", TType.STRING, (short) 1);
  private static final TField TOTAL_REFUND_FIELD_DESC = new TField("totalRefund", TType.STRUCT, (short) 2);

  public String offerId; // optional
  public MVCurrencyAmount totalRefund; // optional

  /**
   * These ids must stay equal to those in OFFER_ID_FIELD_DESC and TOTAL_REFUND_FIELD_DESC, because
   * read compares raw ids and write uses the descriptors.
   */
  public enum _Fields implements TFieldIdEnum {
    OFFER_ID((short) 1, "offerId"),
    TOTAL_REFUND((short) 2, "totalRefund");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear search over the two constants; any other id, for example 0, returns null.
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

  public MVConfirmTicketCancellationOfferRequest() {
  }

  /**
   * Either argument may be null, and a null one is simply left out when the struct is written.
   */
  public MVConfirmTicketCancellationOfferRequest(String offerId, MVCurrencyAmount totalRefund) {
    this();
    this.offerId = offerId;
    this.totalRefund = totalRefund;
  }

  public MVConfirmTicketCancellationOfferRequest(MVConfirmTicketCancellationOfferRequest other) {
    this.offerId = other.offerId;
    // totalRefund is rebuilt through MVCurrencyAmount's copy constructor, so the copy does not
    // share the amount object; offerId is an immutable string and is shared.
    this.totalRefund = other.totalRefund != null ? new MVCurrencyAmount(other.totalRefund) : null;
  }

  public MVConfirmTicketCancellationOfferRequest deepCopy() {
    return new MVConfirmTicketCancellationOfferRequest(this);
  }

  public boolean isSetOfferId() {
    return offerId != null;
  }

  public boolean isSetTotalRefund() {
    return totalRefund != null;
  }

  /**
   * Loops until the STOP marker and accepts fields in any order; fields missing from the input
   * keep their earlier values, because nothing is reset first.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Both id and wire type must match; an unknown or mistyped field goes to TProtocolUtil.skip,
      // which consumes its bytes so the next field header is read from the right place.
      if (field.id == 1 && field.type == TType.STRING) {
        offerId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A new amount object receives the nested struct and replaces any previous one.
        totalRefund = new MVCurrencyAmount();
        totalRefund.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // A null field produces no bytes at all, which the reader later sees as an absent field.
    if (offerId != null) {
      oprot.writeFieldBegin(OFFER_ID_FIELD_DESC);
      oprot.writeString(offerId);
      oprot.writeFieldEnd();
    }
    if (totalRefund != null) {
      oprot.writeFieldBegin(TOTAL_REFUND_FIELD_DESC);
      totalRefund.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares the toString texts, which begin with offerId, so requests sort first by offer id;
    // an object of another class is compared by its own toString.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVConfirmTicketCancellationOfferRequest)) {
      return false;
    }
    MVConfirmTicketCancellationOfferRequest other = (MVConfirmTicketCancellationOfferRequest) that;
    // Objects.equals treats two nulls as equal, so two empty requests are equal and hash alike.
    return Objects.equals(offerId, other.offerId)
        && Objects.equals(totalRefund, other.totalRefund);
  }

  @Override
  public int hashCode() {
    return Objects.hash(offerId, totalRefund);
  }

  @Override
  public String toString() {
    return "MVConfirmTicketCancellationOfferRequest(" + "offerId:" + offerId + ", " + "totalRefund:" + totalRefund + ")";
  }

  /**
   * These TBase members pass this struct and the field to the shared StructFields helper.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
