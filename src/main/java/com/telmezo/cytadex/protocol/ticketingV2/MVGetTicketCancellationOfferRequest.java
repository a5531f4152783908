/*
 * Sends the three parts of a ticket id as optional Thrift fields. The two strings count as set
 * when non-null, while the int providerId is tracked by bit 0 of __isset_bitfield. The
 * three-argument constructor sets all three fields and marks providerId as set, and read marks it
 * whenever field 1 arrives. write consults the bit rather than the value, so an id of 0 is still
 * sent once it has been marked.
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
 * Asks what cancelling a ticket would refund: the three parts of its TicketId (provider id, id and
 * agency key). Field ids are a choice, in constructor order.
 */
public class MVGetTicketCancellationOfferRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetTicketCancellationOfferRequest");
  private static final TField PROVIDER_ID_FIELD_DESC = new TField("providerId", TType.I32, (short) 1);
  private static final TField TICKET_ID_FIELD_DESC = new TField("ticketId", TType.STRING, (short) 2);
  private static final TField AGENCY_KEY_FIELD_DESC = new TField("agencyKey", TType.STRING, (short) 3);

  public int providerId; // optional
  public String ticketId; // optional
  public String agencyKey; // optional
  /**
   * Only bit 0 is used: with providerId set the byte is 1, and setProviderIdIsSet(false) clears it
   * back to 0 without touching the int.
   */
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    PROVIDER_ID((short) 1, "providerId"),
    TICKET_ID((short) 2, "ticketId"),
    AGENCY_KEY((short) 3, "agencyKey");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the three constants in order; an id outside 1 to 3 returns null.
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

  public MVGetTicketCancellationOfferRequest() {
  }

  public MVGetTicketCancellationOfferRequest(int providerId, String ticketId, String agencyKey) {
    this();
    this.providerId = providerId;
    // Marks the id as set even when it is 0, so a provider id of 0 is written rather than dropped.
    setProviderIdIsSet(true);
    this.ticketId = ticketId;
    this.agencyKey = agencyKey;
  }

  public MVGetTicketCancellationOfferRequest(MVGetTicketCancellationOfferRequest other) {
    // Copies the bitfield along with the values, so the copy reports and writes providerId exactly
    // as the source does; the strings are immutable and shared.
    this.__isset_bitfield = other.__isset_bitfield;
    this.providerId = other.providerId;
    this.ticketId = other.ticketId;
    this.agencyKey = other.agencyKey;
  }

  public MVGetTicketCancellationOfferRequest deepCopy() {
    return new MVGetTicketCancellationOfferRequest(this);
  }

  public boolean isSetProviderId() {
    // testBit checks bit 0, so a bitfield of 1 gives true and a bitfield of 0 gives false.
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  public void setProviderIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public boolean isSetTicketId() {
    return ticketId != null;
  }

  /**
   * Reports whether agencyKey is non-null.
   */
  public boolean isSetFareType() {
    return agencyKey != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Id and type must both match; a providerId sent with any other type is skipped, leaving
      // both the value and the bit unchanged.
      if (field.id == 1 && field.type == TType.I32) {
        providerId = iprot.readI32();
        // Setting the bit here makes an id that was read back count as present for write and
        // equals.
        setProviderIdIsSet(true);
      } else if (field.id == 2 && field.type == TType.STRING) {
        ticketId = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        agencyKey = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Tests the bit rather than the value, since 0 is a possible id and an int cannot be null.
    if (isSetProviderId()) {
      oprot.writeFieldBegin(PROVIDER_ID_FIELD_DESC);
      oprot.writeI32(providerId);
      oprot.writeFieldEnd();
    }
    // A null string produces no bytes, which a reader later sees as an absent field.
    if (ticketId != null) {
      oprot.writeFieldBegin(TICKET_ID_FIELD_DESC);
      oprot.writeString(ticketId);
      oprot.writeFieldEnd();
    }
    if (agencyKey != null) {
      oprot.writeFieldBegin(AGENCY_KEY_FIELD_DESC);
      oprot.writeString(agencyKey);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by toString text, where providerId comes first and compares as text, so provider 10
    // sorts before provider 9.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVGetTicketCancellationOfferRequest)) {
      return false;
    }
    MVGetTicketCancellationOfferRequest other = (MVGetTicketCancellationOfferRequest) that;
    // providerId counts only when both sides have it set: two unset ids match whatever ints they
    // hold, while a set id never matches an unset one.
    return isSetProviderId() == other.isSetProviderId() && (!isSetProviderId() || providerId == other.providerId)
        && Objects.equals(ticketId, other.ticketId)
        && Objects.equals(agencyKey, other.agencyKey);
  }

  @Override
  public int hashCode() {
    return Objects.hash(providerId, ticketId, agencyKey);
  }

  @Override
  public String toString() {
    return "MVGetTicketCancellationOfferRequest(" + "providerId:" + providerId + ", " + "ticketId:" + ticketId + ", " + "agencyKey:" + agencyKey + ")";
  }

  /**
   * The generic TBase accessors hand this struct and the field to the shared StructFields helper.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
