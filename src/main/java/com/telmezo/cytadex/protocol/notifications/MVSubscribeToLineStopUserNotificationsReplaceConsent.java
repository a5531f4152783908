/*
 * Holds a Thrift struct of two required i32 ids, the stop and line of an existing registration,
 * and reads and writes it by hand over a TProtocol. read records which ids actually arrived in
 * private flags, while write emits both values whether or not they were set. Equality, hashing and
 * ordering use the two values alone.
 */
package com.telmezo.cytadex.protocol.notifications;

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
 * The subscription the user already has, which a new one would replace: its stop and line
 * (notifications.TripActivationResult). The field ids are a choice.
 */
public class MVSubscribeToLineStopUserNotificationsReplaceConsent implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVSubscribeToLineStopUserNotificationsReplaceConsent");
  /**
   * Id and wire type must agree with the checks in read; a mismatch on either side makes read skip
   * the value.
   */
  private static final TField REGISTERED_STOP_ID_FIELD_DESC = new TField("registeredStopId", TType.I32, (short) 1);
  private static final TField REGISTERED_LINE_ID_FIELD_DESC = new TField("registeredLineId", TType.I32, (short) 2);

  /**
   * Primitives default to 0, so a stop or line id of 0 is indistinguishable from an absent one
   * except through the matching isSet flag.
   */
  public int registeredStopId; // required
  public int registeredLineId; // required
  private boolean isSetRegisteredStopId;
  private boolean isSetRegisteredLineId;

  public enum _Fields implements TFieldIdEnum {
    REGISTERED_STOP_ID((short) 1, "registeredStopId"),
    REGISTERED_LINE_ID((short) 2, "registeredLineId");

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

  public MVSubscribeToLineStopUserNotificationsReplaceConsent() {
  }

  /**
   * Copies both values and both flags, so a copy of a freshly read object reports presence exactly
   * as the source does.
   */
  public MVSubscribeToLineStopUserNotificationsReplaceConsent(MVSubscribeToLineStopUserNotificationsReplaceConsent other) {
    this.registeredStopId = other.registeredStopId;
    this.isSetRegisteredStopId = other.isSetRegisteredStopId;
    this.registeredLineId = other.registeredLineId;
    this.isSetRegisteredLineId = other.isSetRegisteredLineId;
  }

  public MVSubscribeToLineStopUserNotificationsReplaceConsent deepCopy() {
    return new MVSubscribeToLineStopUserNotificationsReplaceConsent(this);
  }

  public boolean isSetRegisteredStopId() {
    return isSetRegisteredStopId;
  }

  public boolean isSetRegisteredLineId() {
    return isSetRegisteredLineId;
  }

  /**
   * Reads until STOP; an unknown id, or id 1 or 2 with a type other than I32, is consumed with
   * TProtocolUtil.skip so later fields still parse, and a repeated id keeps the last value. Fields
   * not present keep their previous values, since nothing is cleared first.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        registeredStopId = iprot.readI32();
        isSetRegisteredStopId = true;
      } else if (field.id == 2 && field.type == TType.I32) {
        registeredLineId = iprot.readI32();
        isSetRegisteredLineId = true;
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Always writes both fields, sending 0 for any id never assigned, because the flags are not
   * consulted.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(REGISTERED_STOP_ID_FIELD_DESC);
    oprot.writeI32(registeredStopId);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(REGISTERED_LINE_ID_FIELD_DESC);
    oprot.writeI32(registeredLineId);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by toString text, not numerically: stop 12 against stop 3 compares "12" with "3", and
   * since '1' precedes '3', stop 12 sorts first.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * The set flags are ignored, so an object with stop 0 never set equals one read with an explicit
   * 0.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVSubscribeToLineStopUserNotificationsReplaceConsent)) {
      return false;
    }
    MVSubscribeToLineStopUserNotificationsReplaceConsent other = (MVSubscribeToLineStopUserNotificationsReplaceConsent) that;
    return registeredStopId == other.registeredStopId
        && registeredLineId == other.registeredLineId;
  }

  @Override
  public int hashCode() {
    // Hashes the same two values equals compares, keeping equal objects on equal hashes.
    return Objects.hash(registeredStopId, registeredLineId);
  }

  @Override
  public String toString() {
    return "MVSubscribeToLineStopUserNotificationsReplaceConsent(" + "registeredStopId:" + registeredStopId + ", " + "registeredLineId:" + registeredLineId + ")";
  }

  /**
   * fieldForId yields null for ids other than 1 and 2; the remaining accessors delegate to
   * StructFields with this object.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
