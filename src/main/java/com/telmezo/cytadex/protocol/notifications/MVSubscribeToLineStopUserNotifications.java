/*
 * Holds a Thrift struct of two required i64 times and an optional string, and moves it to and from
 * a TProtocol by hand. read fills fields from whatever ids and types arrive and records which
 * times were seen in two private flags, while write emits both times regardless and the string
 * only when non-null. Equality, hashing and ordering look at values only, never at the flags.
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
 * A subscription to line stop notifications that took effect: when it starts and ends, and a toast
 * to show (notifications.TripActivationResult). The field ids are a choice.
 */
public class MVSubscribeToLineStopUserNotifications implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVSubscribeToLineStopUserNotifications");
  /**
   * The id and wire type here must match the checks in read, or a round trip through write and
   * read loses the field.
   */
  private static final TField ACTIVATION_TIME_FIELD_DESC = new TField("activationTime", TType.I64, (short) 1);
  private static final TField EXPIRATION_TIME_FIELD_DESC = new TField("expirationTime", TType.I64, (short) 2);
  private static final TField TOAST_MESSAGE_FIELD_DESC = new TField("toastMessage", TType.STRING, (short) 3);

  /**
   * Both times are primitives, so a field absent from the input stays 0 on a new instance; only
   * isSetActivationTime and isSetExpirationTime tell 0 from missing.
   */
  public long activationTime; // required
  public long expirationTime; // required
  /**
   * The toast has no flag: null alone marks it absent, which is what both isSetToastMessage and
   * write test.
   */
  public String toastMessage; // optional
  private boolean isSetActivationTime;
  private boolean isSetExpirationTime;

  public enum _Fields implements TFieldIdEnum {
    ACTIVATION_TIME((short) 1, "activationTime"),
    EXPIRATION_TIME((short) 2, "expirationTime"),
    TOAST_MESSAGE((short) 3, "toastMessage");

    /**
     * Filled once by the static block, so findByName is a hash lookup while findByThriftId scans
     * the three constants and returns null for any other id.
     */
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

  public MVSubscribeToLineStopUserNotifications() {
  }

  /**
   * Copies values and set flags one by one; the string reference is shared, which String
   * immutability makes harmless, and deepCopy relies on this constructor.
   */
  public MVSubscribeToLineStopUserNotifications(MVSubscribeToLineStopUserNotifications other) {
    this.activationTime = other.activationTime;
    this.isSetActivationTime = other.isSetActivationTime;
    this.expirationTime = other.expirationTime;
    this.isSetExpirationTime = other.isSetExpirationTime;
    this.toastMessage = other.toastMessage;
  }

  public MVSubscribeToLineStopUserNotifications deepCopy() {
    return new MVSubscribeToLineStopUserNotifications(this);
  }

  public boolean isSetActivationTime() {
    return isSetActivationTime;
  }

  public boolean isSetExpirationTime() {
    return isSetExpirationTime;
  }

  public boolean isSetToastMessage() {
    return toastMessage != null;
  }

  /**
   * A field whose id and type don't both match, such as id 1 arriving as a string, is skipped
   * rather than failing, and a repeated id overwrites the earlier value. Nothing is reset first,
   * so fields missing from the input keep what this object already held.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I64) {
        activationTime = iprot.readI64();
        isSetActivationTime = true;
      } else if (field.id == 2 && field.type == TType.I64) {
        expirationTime = iprot.readI64();
        isSetExpirationTime = true;
      } else if (field.id == 3 && field.type == TType.STRING) {
        toastMessage = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * The flags play no part here: an object never read or set goes out with 0 for both times.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(ACTIVATION_TIME_FIELD_DESC);
    oprot.writeI64(activationTime);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(EXPIRATION_TIME_FIELD_DESC);
    oprot.writeI64(expirationTime);
    oprot.writeFieldEnd();
    if (toastMessage != null) {
      oprot.writeFieldBegin(TOAST_MESSAGE_FIELD_DESC);
      oprot.writeString(toastMessage);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Compares toString output, so ordering is textual: with activationTime 10 against 5, the
   * strings differ at '1' versus '5', and 10 sorts first.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVSubscribeToLineStopUserNotifications)) {
      return false;
    }
    MVSubscribeToLineStopUserNotifications other = (MVSubscribeToLineStopUserNotifications) that;
    return activationTime == other.activationTime
        && expirationTime == other.expirationTime
        && Objects.equals(toastMessage, other.toastMessage);
  }

  @Override
  public int hashCode() {
    return Objects.hash(activationTime, expirationTime, toastMessage);
  }

  @Override
  public String toString() {
    return "MVSubscribeToLineStopUserNotifications(" + "activationTime:" + activationTime + ", " + "expirationTime:" + expirationTime + ", " + "toastMessage:" + toastMessage + ")";
  }

  /**
   * fieldForId returns null for an unknown id; the other four accessors pass this object and the
   * field to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
