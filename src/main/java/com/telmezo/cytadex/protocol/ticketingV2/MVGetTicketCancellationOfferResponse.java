/*
 * Holds one optional cancellation offer and moves it to and from a Thrift protocol with
 * hand-written read and write loops. Field id 1 carries the offer as a nested struct, and on read
 * any other id or type is skipped. Write emits field 1 only when the offer is non-null, so an
 * unset offer and an absent field round-trip to the same state. Field-name lookups go through the
 * nested _Fields enum, while the generic TBase accessors pass this struct and the field to
 * StructFields.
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
 * The answer to MVGetTicketCancellationOfferRequest: the cancellation offer for the ticket. The field id
 * is a choice.
 */
public class MVGetTicketCancellationOfferResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetTicketCancellationOfferResponse");
  private static final TField OFFER_FIELD_DESC = new TField("offer", TType.STRUCT, (short) 1);

  /**
   * Null means unset; isSetOffer, write and equals all treat it that way.
   */
  public MVTicketCancellationOffer offer; // optional

  public enum _Fields implements TFieldIdEnum {
    OFFER((short) 1, "offer");

    /**
     * Filled once in the static block from every constant, so findByName costs one map lookup and
     * gives null for an unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the constants linearly; with a single constant, only id 1 returns OFFER and any other
     * id returns null.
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

  public MVGetTicketCancellationOfferResponse() {
  }

  public MVGetTicketCancellationOfferResponse(MVTicketCancellationOffer offer) {
    this();
    this.offer = offer;
  }

  public MVGetTicketCancellationOfferResponse(MVGetTicketCancellationOfferResponse other) {
    // The offer is rebuilt through its own copy constructor instead of being shared, so changing
    // the copy leaves the source untouched; a null offer stays null.
    this.offer = other.offer != null ? new MVTicketCancellationOffer(other.offer) : null;
  }

  public MVGetTicketCancellationOfferResponse deepCopy() {
    return new MVGetTicketCancellationOfferResponse(this);
  }

  public boolean isSetOffer() {
    return offer != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Both id and wire type must match; a field 1 that arrives with another type is skipped,
      // leaving offer as it was.
      if (field.id == 1 && field.type == TType.STRUCT) {
        // A fresh offer is created for each matching field, so if field 1 appears twice the last
        // one wins.
        offer = new MVTicketCancellationOffer();
        offer.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetOffer()) {
      oprot.writeFieldBegin(OFFER_FIELD_DESC);
      offer.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop marker ends the struct even when no field was written, giving an empty struct for
    // an unset offer.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by text, comparing this struct's toString with String.valueOf of the argument, so a
    // null argument is compared against the word "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVGetTicketCancellationOfferResponse)) {
      return false;
    }
    // Two responses with no offer are equal; otherwise the offers' own equals decides.
    return Objects.equals(offer, ((MVGetTicketCancellationOfferResponse) that).offer);
  }

  @Override
  public int hashCode() {
    return Objects.hash(offer);
  }

  @Override
  public String toString() {
    return "MVGetTicketCancellationOfferResponse(" + "offer:" + offer + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
