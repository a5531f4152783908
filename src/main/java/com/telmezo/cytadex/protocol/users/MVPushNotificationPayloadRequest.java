/*
 * Builds the request for a push payload: a payload id whose presence is kept in its own
 * isSetPushPayloadId flag, plus an optional MVLocale. write always emits the id and adds the
 * locale only when it is not null. read sets the flag when field 1 arrives and builds a fresh
 * MVLocale for field 2 through MVLocale.read. The copy constructor behind deepCopy copies the flag
 * along with the value and clones the locale with MVLocale's copy constructor.
 */
package com.telmezo.cytadex.protocol.users;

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
 * Asks for the payload of a push message by its id, in the user's locale
 * (app.push.PushNotificationPayloadRequest). The field ids are a choice.
 */
public class MVPushNotificationPayloadRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPushNotificationPayloadRequest");
  private static final TField PUSH_PAYLOAD_ID_FIELD_DESC = new TField("pushPayloadId", TType.I32, (short) 1);
  private static final TField LOCALE_FIELD_DESC = new TField("locale", TType.STRUCT, (short) 2);

  /**
   * A primitive cannot be null, so whether this id was given is kept in isSetPushPayloadId
   * instead.
   */
  public int pushPayloadId; // required
  public MVLocale locale; // optional
  private boolean isSetPushPayloadId;

  public enum _Fields implements TFieldIdEnum {
    PUSH_PAYLOAD_ID((short) 1, "pushPayloadId"),
    LOCALE((short) 2, "locale");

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

  public MVPushNotificationPayloadRequest() {
  }

  /**
   * Marks the id as set so isSetPushPayloadId reports true. locale starts null and can be assigned
   * afterwards.
   */
  public MVPushNotificationPayloadRequest(int pushPayloadId) {
    this();
    this.pushPayloadId = pushPayloadId;
    this.isSetPushPayloadId = true;
  }

  public MVPushNotificationPayloadRequest(MVPushNotificationPayloadRequest other) {
    this.pushPayloadId = other.pushPayloadId;
    this.isSetPushPayloadId = other.isSetPushPayloadId;
    // Clones the locale with MVLocale(MVLocale) so that changing one request's locale does not
    // reach the other; a null locale stays null.
    this.locale = other.locale != null ? new MVLocale(other.locale) : null;
  }

  public MVPushNotificationPayloadRequest deepCopy() {
    return new MVPushNotificationPayloadRequest(this);
  }

  public boolean isSetPushPayloadId() {
    return isSetPushPayloadId;
  }

  public boolean isSetLocale() {
    return locale != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Field 1 is taken only as an I32, and reading it is the only step in read that sets the
      // flag.
      if (field.id == 1 && field.type == TType.I32) {
        pushPayloadId = iprot.readI32();
        isSetPushPayloadId = true;
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A new MVLocale is made on each read. MVLocale.read clears it before filling it, so only
        // this stream's values end up in it.
        locale = new MVLocale();
        locale.read(iprot);
      } else {
        // Unknown ids and mistyped fields are skipped whole, keeping the stream aligned on the
        // next header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // The id is written without checking the flag, so an object from the no-argument constructor
    // sends 0.
    oprot.writeFieldBegin(PUSH_PAYLOAD_ID_FIELD_DESC);
    oprot.writeI32(pushPayloadId);
    oprot.writeFieldEnd();
    if (locale != null) {
      oprot.writeFieldBegin(LOCALE_FIELD_DESC);
      locale.write(oprot);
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
    if (!(that instanceof MVPushNotificationPayloadRequest)) {
      return false;
    }
    MVPushNotificationPayloadRequest other = (MVPushNotificationPayloadRequest) that;
    // Requests match when their id values are equal and Objects.equals holds for the locales; the
    // set flag plays no part.
    return pushPayloadId == other.pushPayloadId
        && Objects.equals(locale, other.locale);
  }

  @Override
  public int hashCode() {
    // Hashes the same two values that equals compares, so equal requests give equal hashes.
    return Objects.hash(pushPayloadId, locale);
  }

  @Override
  public String toString() {
    return "MVPushNotificationPayloadRequest(" + "pushPayloadId:" + pushPayloadId + ", " + "locale:" + locale + ")";
  }

  /**
   * Resolves ids 1 and 2; any other id gives null.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
