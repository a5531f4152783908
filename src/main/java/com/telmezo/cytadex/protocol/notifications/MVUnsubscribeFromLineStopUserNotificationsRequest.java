/*
 * Carries a line id and a stop id as a Thrift struct and moves them to and from a TProtocol. Each
 * int field has its own bit in __isset_bitfield. The two-argument constructor and read set those
 * bits, and write sends a field only when its bit is set. A request built with the empty
 * constructor and filled through the public fields therefore writes only the STOP marker, unless
 * the IsSet setters are also called. _Fields maps wire ids and names to fields, and the generic
 * field accessors at the end hand off to StructFields.
 */
package com.telmezo.cytadex.protocol.notifications;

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
 * Stops the user's notifications of a line at a stop: the line's and the stop's ids
 * (notifications.UnsubscribeFromLineStopNotificationsRequest sets both).
 */
public class MVUnsubscribeFromLineStopUserNotificationsRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVUnsubscribeFromLineStopUserNotificationsRequest");
  private static final TField LINE_ID_FIELD_DESC = new TField("lineId", TType.I32, (short) 1);
  private static final TField STOP_ID_FIELD_DESC = new TField("stopId", TType.I32, (short) 2);

  public int lineId;
  public int stopId;

  /**
   * Bit positions in __isset_bitfield: bit 0 records that lineId was given and bit 1 that stopId
   * was given.
   */
  private static final int __LINEID_ISSET_ID = 0;
  private static final int __STOPID_ISSET_ID = 1;
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    LINE_ID((short) 1, "lineId"),
    STOP_ID((short) 2, "stopId");

    /**
     * Filled once by the static block below from each constant's field name, so findByName is a
     * single map lookup and gives null for an unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the constants in order; an id with no matching field, such as 3, gives null rather
     * than an error.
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

  public MVUnsubscribeFromLineStopUserNotificationsRequest() {
  }

  public MVUnsubscribeFromLineStopUserNotificationsRequest(int lineId, int stopId) {
    this();
    this.lineId = lineId;
    setLineIdIsSet(true);
    this.stopId = stopId;
    setStopIdIsSet(true);
  }

  /**
   * Copies the set bits along with the values, so a copy of a request whose stopId was never set
   * also writes no stopId.
   */
  public MVUnsubscribeFromLineStopUserNotificationsRequest(MVUnsubscribeFromLineStopUserNotificationsRequest other) {
    __isset_bitfield = other.__isset_bitfield;
    this.lineId = other.lineId;
    this.stopId = other.stopId;
  }

  public MVUnsubscribeFromLineStopUserNotificationsRequest deepCopy() {
    return new MVUnsubscribeFromLineStopUserNotificationsRequest(this);
  }

  public boolean isSetLineId() {
    return EncodingUtils.testBit(__isset_bitfield, __LINEID_ISSET_ID);
  }

  public void setLineIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LINEID_ISSET_ID, value);
  }

  public boolean isSetStopId() {
    return EncodingUtils.testBit(__isset_bitfield, __STOPID_ISSET_ID);
  }

  public void setStopIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STOPID_ISSET_ID, value);
  }

  /**
   * Reads fields until the STOP marker, in whatever order they arrive. A field whose id is
   * unknown, or whose type is not I32, is skipped; an id 1 sent as a string therefore leaves
   * lineId and its bit untouched. Fields are not cleared first, so a reused object keeps any value
   * the stream does not send.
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
        setLineIdIsSet(true);
      } else if (field.id == 2 && field.type == TType.I32) {
        stopId = iprot.readI32();
        setStopIdIsSet(true);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes the fields in id order, each only if its bit is set, and then the STOP marker that read
   * waits for.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetLineId()) {
      oprot.writeFieldBegin(LINE_ID_FIELD_DESC);
      oprot.writeI32(lineId);
      oprot.writeFieldEnd();
    }
    if (isSetStopId()) {
      oprot.writeFieldBegin(STOP_ID_FIELD_DESC);
      oprot.writeI32(stopId);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by the text of toString rather than by the numbers. For example, lineId:12 sorts before
   * lineId:5 because the character 1 comes before 5.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * Compares the values only, not the set bits, so an unset lineId of 0 equals a set lineId of 0.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVUnsubscribeFromLineStopUserNotificationsRequest)) {
      return false;
    }
    MVUnsubscribeFromLineStopUserNotificationsRequest other = (MVUnsubscribeFromLineStopUserNotificationsRequest) that;
    return Objects.equals(lineId, other.lineId)
        && Objects.equals(stopId, other.stopId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(lineId, stopId);
  }

  @Override
  public String toString() {
    return "MVUnsubscribeFromLineStopUserNotificationsRequest(" + "lineId:" + lineId + ", " + "stopId:" + stopId + ")";
  }

  /**
   * Maps a wire id to its _Fields constant, or to null for an unknown id.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
