/*
 * Carries the request to run one vehicle action: an integer server id, a string action id and a
 * location, all three optional on the wire. serverId is a primitive int and cannot be null, so bit
 * 0 of __isset_bitfield records whether it was set; the two object fields use null for that. read
 * and write move fields by id and wire type, and write emits only set fields before the stop
 * marker. equals and hashCode both check the set flag, so an unset serverId never affects either.
 */
package com.telmezo.cytadex.protocol.fentetix;

import com.telmezo.cytadex.protocol.common.MVLatLon;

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
 * Runs a micro-mobility action (api_path_micro_mobility_purchase_action): the server id, the action
 * id and the user's location when known. The additional info its caller may set is left out: its
 * type (what AdditionalInfoProvider gives) is not part of the app. Field ids are a choice, in order
 * of first use.
 */
public class MVFenteTixActionRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVFenteTixActionRequest");
  private static final TField SERVER_ID_FIELD_DESC = new TField("serverId", TType.I32, (short) 1);
  private static final TField ACTION_ID_FIELD_DESC = new TField("actionId", TType.STRING, (short) 2);
  private static final TField CURRENT_USER_LOCATION_FIELD_DESC = new TField("currentUserLocation", TType.STRUCT, (short) 3);

  /**
   * Defaults to 0, which looks the same as a real 0; isSetServerId, not the value, decides whether
   * it is sent.
   */
  public int serverId; // optional
  public String actionId; // optional
  public MVLatLon currentUserLocation; // optional
  /**
   * Bit 0 is the set flag for serverId; no other bit is used here.
   */
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    SERVER_ID((short) 1, "serverId"),
    ACTION_ID((short) 2, "actionId"),
    CURRENT_USER_LOCATION((short) 3, "currentUserLocation");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the three constants; an unknown id returns null.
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

  public MVFenteTixActionRequest() {
  }

  /**
   * Marks serverId as set even when it is 0, so write sends it; currentUserLocation stays null and
   * is left out.
   */
  public MVFenteTixActionRequest(int serverId, String actionId) {
    this();
    this.serverId = serverId;
    setServerIdIsSet(true);
    this.actionId = actionId;
  }

  public MVFenteTixActionRequest(MVFenteTixActionRequest other) {
    // Copying the flag byte gives the copy the same set state as other, including a set serverId
    // of 0.
    this.__isset_bitfield = other.__isset_bitfield;
    this.serverId = other.serverId;
    this.actionId = other.actionId;
    this.currentUserLocation = other.currentUserLocation != null ? new MVLatLon(other.currentUserLocation) : null;
  }

  public MVFenteTixActionRequest deepCopy() {
    return new MVFenteTixActionRequest(this);
  }

  public boolean isSetServerId() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  /**
   * EncodingUtils.setBit returns the byte with bit 0 set or cleared, and assigning it back is what
   * records the change.
   */
  public void setServerIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public boolean isSetActionId() {
    return actionId != null;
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
      // Reading serverId also sets its flag; otherwise write and equals would treat it as absent.
      if (field.id == 1 && field.type == TType.I32) {
        serverId = iprot.readI32();
        setServerIdIsSet(true);
      } else if (field.id == 2 && field.type == TType.STRING) {
        actionId = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        currentUserLocation = new MVLatLon();
        currentUserLocation.read(iprot);
      } else {
        // Unknown ids and fields whose wire type does not match are skipped and lost.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Tests the flag rather than the value, so a serverId of 0 is written only if it was marked
    // set.
    if (isSetServerId()) {
      oprot.writeFieldBegin(SERVER_ID_FIELD_DESC);
      oprot.writeI32(serverId);
      oprot.writeFieldEnd();
    }
    if (actionId != null) {
      oprot.writeFieldBegin(ACTION_ID_FIELD_DESC);
      oprot.writeString(actionId);
      oprot.writeFieldEnd();
    }
    if (currentUserLocation != null) {
      oprot.writeFieldBegin(CURRENT_USER_LOCATION_FIELD_DESC);
      currentUserLocation.write(oprot);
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
    if (!(that instanceof MVFenteTixActionRequest)) {
      return false;
    }
    MVFenteTixActionRequest other = (MVFenteTixActionRequest) that;
    // An unset serverId is ignored: two unset requests, one holding 5 and one holding 0, are
    // equal; when both are set, the values must match.
    return isSetServerId() == other.isSetServerId() && (!isSetServerId() || serverId == other.serverId)
        && Objects.equals(actionId, other.actionId)
        && Objects.equals(currentUserLocation, other.currentUserLocation);
  }

  @Override
  public int hashCode() {
    // Hashes 0 in place of an unset serverId, so the requests with 5 and 0 above hash alike, as
    // equals requires.
    return Objects.hash(isSetServerId(), isSetServerId() ? serverId : 0, actionId, currentUserLocation);
  }

  @Override
  public String toString() {
    // Prints serverId even when unset, where it shows its default 0.
    return "MVFenteTixActionRequest(" + "serverId:" + serverId + ", " + "actionId:" + actionId + ", " + "currentUserLocation:" + currentUserLocation + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
