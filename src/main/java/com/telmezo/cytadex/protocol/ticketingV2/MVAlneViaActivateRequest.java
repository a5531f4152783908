/*
 * Carries an activation request for one ticket as a Thrift struct: a provider id, a ticket id, an
 * optional action id and a nested MVTicketActivationRequestInfo, all read from and written to a
 * TProtocol. read() fills the fields and hands field 4 to the nested struct's own read(). write()
 * emits only the present fields and likewise hands field 4 to the nested write(). providerId is a
 * primitive, so its presence lives in bit 0 of __isset_bitfield; the other fields count as present
 * when non-null. Generic field access goes through _Fields and StructFields.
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
 * Activates an AlneVia ticket: the provider id, the ticket id, the activation action id when one is
 * given and what the activation sends (an option's code or a confirmation). Field ids are a choice, in
 * order of first use.
 */
public class MVAlneViaActivateRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVAlneViaActivateRequest");
  private static final TField PROVIDER_ID_FIELD_DESC = new TField("providerId", TType.I32, (short) 1);
  private static final TField TICKET_ID_FIELD_DESC = new TField("ticketId", TType.STRING, (short) 2);
  private static final TField ACTION_ID_FIELD_DESC = new TField("actionId", TType.STRING, (short) 3);
  /**
   * Field 4 is a nested struct, so read() and write() delegate its content to
   * MVTicketActivationRequestInfo between the field begin and end markers.
   */
  private static final TField REQUEST_INFO_FIELD_DESC = new TField("requestInfo", TType.STRUCT, (short) 4);

  public int providerId; // optional
  public String ticketId; // optional
  public String actionId; // optional
  public MVTicketActivationRequestInfo requestInfo; // optional
  /**
   * Bit 0 tracks whether providerId was given, because an int of 0 alone cannot tell an absent id
   * from a zero one.
   */
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    PROVIDER_ID((short) 1, "providerId"),
    TICKET_ID((short) 2, "ticketId"),
    ACTION_ID((short) 3, "actionId"),
    REQUEST_INFO((short) 4, "requestInfo");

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
     * Scans the four constants; any id outside 1 to 4 gives null.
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

  public MVAlneViaActivateRequest() {
  }

  /**
   * Sets the two identifying fields. It also sets the providerId bit, so write() sends providerId
   * even when it is 0. actionId and requestInfo stay null and are not written.
   */
  public MVAlneViaActivateRequest(int providerId, String ticketId) {
    this();
    this.providerId = providerId;
    setProviderIdIsSet(true);
    this.ticketId = ticketId;
  }

  public MVAlneViaActivateRequest(MVAlneViaActivateRequest other) {
    // Presence bits come over with the values. requestInfo is copied through its own copy
    // constructor, so the two requests do not share that nested object, while the immutable
    // strings are shared.
    this.__isset_bitfield = other.__isset_bitfield;
    this.providerId = other.providerId;
    this.ticketId = other.ticketId;
    this.actionId = other.actionId;
    if (other.requestInfo != null) {
      this.requestInfo = new MVTicketActivationRequestInfo(other.requestInfo);
    }
  }

  public MVAlneViaActivateRequest deepCopy() {
    return new MVAlneViaActivateRequest(this);
  }

  public boolean isSetProviderId() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  public void setProviderIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public boolean isSetTicketId() {
    return ticketId != null;
  }

  public boolean isSetActionId() {
    return actionId != null;
  }

  public boolean isSetRequestInfo() {
    return requestInfo != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        providerId = iprot.readI32();
        // Marks providerId present after reading, so that write() and equals() see it.
        setProviderIdIsSet(true);
      } else if (field.id == 2 && field.type == TType.STRING) {
        ticketId = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        actionId = iprot.readString();
      } else if (field.id == 4 && field.type == TType.STRUCT) {
        // A fresh instance is made for each field 4 met, so if field 4 repeats, the last one read
        // is kept.
        requestInfo = new MVTicketActivationRequestInfo();
        requestInfo.read(iprot);
      } else {
        // Skipping keeps the reader aligned when the sender adds fields or uses another type for a
        // known id.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // providerId goes out only when its bit is set. A request built with the no-arg constructor
    // and given a providerId without setProviderIdIsSet(true) sends no provider id.
    if (isSetProviderId()) {
      oprot.writeFieldBegin(PROVIDER_ID_FIELD_DESC);
      oprot.writeI32(providerId);
      oprot.writeFieldEnd();
    }
    if (ticketId != null) {
      oprot.writeFieldBegin(TICKET_ID_FIELD_DESC);
      oprot.writeString(ticketId);
      oprot.writeFieldEnd();
    }
    if (actionId != null) {
      oprot.writeFieldBegin(ACTION_ID_FIELD_DESC);
      oprot.writeString(actionId);
      oprot.writeFieldEnd();
    }
    if (requestInfo != null) {
      oprot.writeFieldBegin(REQUEST_INFO_FIELD_DESC);
      requestInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the text of toString(), which prints providerId even when it is unset, as 0 by
    // default.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVAlneViaActivateRequest)) {
      return false;
    }
    MVAlneViaActivateRequest other = (MVAlneViaActivateRequest) that;
    // providerId counts only when both sides have it set. The other three fields compare
    // null-safely, and the nested struct compares through its own equals().
    return isSetProviderId() == other.isSetProviderId() && (!isSetProviderId() || providerId == other.providerId)
        && Objects.equals(ticketId, other.ticketId)
        && Objects.equals(actionId, other.actionId)
        && Objects.equals(requestInfo, other.requestInfo);
  }

  @Override
  public int hashCode() {
    return Objects.hash(providerId, ticketId, actionId, requestInfo);
  }

  @Override
  public String toString() {
    return "MVAlneViaActivateRequest(" + "providerId:" + providerId + ", " + "ticketId:" + ticketId + ", " + "actionId:" + actionId + ", " + "requestInfo:" + requestInfo + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
