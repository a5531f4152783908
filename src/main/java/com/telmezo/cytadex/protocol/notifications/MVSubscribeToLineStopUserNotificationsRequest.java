/*
 * Carries a Thrift struct asking for a line and stop pairing, with a force flag and an optional
 * start time, and reads and writes it by hand over a TProtocol. The three-argument constructor
 * sets the required fields and their flags; fromTime is made present by assigning the public field
 * and calling markFromTimeSet, since write sends it only when that flag is on. read sets each flag
 * for every field it decodes.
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
 * Subscribes the user to the notifications of a line at a stop, from a time when given
 * (notifications.TripNotificationRequest). The field ids are a choice.
 */
public class MVSubscribeToLineStopUserNotificationsRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVSubscribeToLineStopUserNotificationsRequest");
  /**
   * Each descriptor's id and wire type must match the checks in read, or the value is skipped on
   * the way back in.
   */
  private static final TField LINE_ID_FIELD_DESC = new TField("lineId", TType.I32, (short) 1);
  private static final TField STOP_ID_FIELD_DESC = new TField("stopId", TType.I32, (short) 2);
  private static final TField FORCE_FIELD_DESC = new TField("force", TType.BOOL, (short) 3);
  private static final TField FROM_TIME_FIELD_DESC = new TField("fromTime", TType.I64, (short) 4);

  public int lineId; // required
  public int stopId; // required
  public boolean force; // required
  /**
   * Whether fromTime goes out depends only on isSetFromTime, not on the value, so assigning this
   * field alone changes nothing on the wire.
   */
  public long fromTime; // optional
  private boolean isSetLineId;
  private boolean isSetStopId;
  private boolean isSetForce;
  private boolean isSetFromTime;

  public enum _Fields implements TFieldIdEnum {
    LINE_ID((short) 1, "lineId"),
    STOP_ID((short) 2, "stopId"),
    FORCE((short) 3, "force"),
    FROM_TIME((short) 4, "fromTime");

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

  public MVSubscribeToLineStopUserNotificationsRequest() {
  }

  /**
   * Calls the empty constructor, then sets each required value together with its flag;
   * isSetFromTime stays false, so such a request is written without fromTime.
   */
  public MVSubscribeToLineStopUserNotificationsRequest(int lineId, int stopId, boolean force) {
    this();
    this.lineId = lineId;
    this.isSetLineId = true;
    this.stopId = stopId;
    this.isSetStopId = true;
    this.force = force;
    this.isSetForce = true;
  }

  /**
   * Copies every value and flag, so whether fromTime is sent survives deepCopy.
   */
  public MVSubscribeToLineStopUserNotificationsRequest(MVSubscribeToLineStopUserNotificationsRequest other) {
    this.lineId = other.lineId;
    this.isSetLineId = other.isSetLineId;
    this.stopId = other.stopId;
    this.isSetStopId = other.isSetStopId;
    this.force = other.force;
    this.isSetForce = other.isSetForce;
    this.fromTime = other.fromTime;
    this.isSetFromTime = other.isSetFromTime;
  }

  public MVSubscribeToLineStopUserNotificationsRequest deepCopy() {
    return new MVSubscribeToLineStopUserNotificationsRequest(this);
  }

  public boolean isSetLineId() {
    return isSetLineId;
  }

  public boolean isSetStopId() {
    return isSetStopId;
  }

  public boolean isSetForce() {
    return isSetForce;
  }

  public boolean isSetFromTime() {
    return isSetFromTime;
  }

  /**
   * Pairs with a direct assignment to fromTime; write then sends whatever fromTime holds, 0 if it
   * was never assigned. There is no way here to clear the flag again.
   */
  public void markFromTimeSet() {
    this.isSetFromTime = true;
  }

  /**
   * A field whose id and type don't both match, for instance force sent as I32, is skipped instead
   * of failing; absent fields keep their previous values and flags, since nothing is reset first.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        lineId = iprot.readI32();
        isSetLineId = true;
      } else if (field.id == 2 && field.type == TType.I32) {
        stopId = iprot.readI32();
        isSetStopId = true;
      } else if (field.id == 3 && field.type == TType.BOOL) {
        force = iprot.readBool();
        isSetForce = true;
      } else if (field.id == 4 && field.type == TType.I64) {
        fromTime = iprot.readI64();
        isSetFromTime = true;
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * lineId, stopId and force are written unconditionally, as 0 or false when never set.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(LINE_ID_FIELD_DESC);
    oprot.writeI32(lineId);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(STOP_ID_FIELD_DESC);
    oprot.writeI32(stopId);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(FORCE_FIELD_DESC);
    oprot.writeBool(force);
    oprot.writeFieldEnd();
    // Only fromTime is gated, and on its flag rather than a sentinel value, so an explicit 0 can
    // still be sent.
    if (isSetFromTime) {
      oprot.writeFieldBegin(FROM_TIME_FIELD_DESC);
      oprot.writeI64(fromTime);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVSubscribeToLineStopUserNotificationsRequest)) {
      return false;
    }
    MVSubscribeToLineStopUserNotificationsRequest other = (MVSubscribeToLineStopUserNotificationsRequest) that;
    // Unlike the other fields, fromTime counts its flag: with fromTime 0 in both, one flagged and
    // one not, equals is false while hashCode, which omits the flag, gives both the same value.
    return lineId == other.lineId
        && stopId == other.stopId
        && force == other.force
        && isSetFromTime == other.isSetFromTime
        && fromTime == other.fromTime;
  }

  @Override
  public int hashCode() {
    return Objects.hash(lineId, stopId, force, fromTime);
  }

  @Override
  public String toString() {
    // fromTime is printed even when unset, so compareTo, which goes by this text, treats the two
    // objects above alike.
    return "MVSubscribeToLineStopUserNotificationsRequest(" + "lineId:" + lineId + ", " + "stopId:" + stopId + ", " + "force:" + force + ", " + "fromTime:" + fromTime + ")";
  }

  /**
   * fieldForId returns null for ids outside 1..4; the other accessors hand this object and the
   * field to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
