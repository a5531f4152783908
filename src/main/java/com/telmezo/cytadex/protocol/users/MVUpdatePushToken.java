/*
 * Carries a token string and an app id enum as Thrift fields 1 and 2, with typed field access
 * through its _Fields enum and an ordering that puts unset fields first. The app id travels as an
 * integer: write sends getValue, and read maps the integer back through MVAppId.findByValue.
 */
package com.telmezo.cytadex.protocol.users;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The server message that registers the device's push token for the app it belongs to.
 */
public class MVUpdatePushToken implements TBase<MVUpdatePushToken, MVUpdatePushToken._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVUpdatePushToken");
  private static final TField TOKEN_FIELD_DESC = new TField("token", TType.STRING, (short) 1);
  private static final TField APP_ID_FIELD_DESC = new TField("appId", TType.I32, (short) 2);

  public String token;
  public MVAppId appId;

  public enum _Fields implements TFieldIdEnum {
    TOKEN((short) 1, "token"),
    APP_ID((short) 2, "appId");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan; an id other than 1 or 2 yields null, which sends that field to read's skip
     * branch.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) return field;
      }
      return null;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public MVUpdatePushToken() {
  }

  public MVUpdatePushToken(String token, MVAppId appId) {
    this.token = token;
    this.appId = appId;
  }

  public MVUpdatePushToken(MVUpdatePushToken other) {
    this.token = other.token;
    this.appId = other.appId;
  }

  public MVUpdatePushToken deepCopy() {
    return new MVUpdatePushToken(this);
  }

  public void clear() {
    token = null;
    appId = null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * A field counts as set when its value is non-null.
   */
  public boolean isSet(_Fields field) {
    return getFieldValue(field) != null;
  }

  /**
   * A null field throws NullPointerException at the switch, before the exception below is reached.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
      case TOKEN: return token;
      case APP_ID: return appId;
    }
    throw new IllegalStateException();
  }

  /**
   * Casts the value to the field's type, so a value of the wrong type throws ClassCastException;
   * null is accepted and leaves the field unset.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case TOKEN: token = (String) value; break;
      case APP_ID: appId = (MVAppId) value; break;
    }
  }

  /**
   * Compares in id order, presence first: an unset field sorts before a set one because
   * Boolean.compare(false, true) is -1, and values are compared only when both are set. Example: a
   * null token against "a" returns -1 without looking at appId.
   */
  @Override
  public int compareTo(MVUpdatePushToken other) {
    int lastComparison = Boolean.compare(token != null, other.token != null);
    if (lastComparison != 0) return lastComparison;
    if (token != null) {
      lastComparison = TBaseHelper.compareTo(token, other.token);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(appId != null, other.appId != null);
    if (lastComparison != 0) return lastComparison;
    return appId != null ? TBaseHelper.compareTo(appId, other.appId) : 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Resetting first makes fields absent from this message end as null instead of keeping values
    // from an earlier read.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields id = fieldForId(field.id);
      if (id == _Fields.TOKEN && field.type == TType.STRING) {
        token = iprot.readString();
      } else if (id == _Fields.APP_ID && field.type == TType.I32) {
        appId = MVAppId.findByValue(iprot.readI32());
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Null fields are left out entirely, so an instance with neither field set writes only the stop
   * marker.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (token != null) {
      oprot.writeFieldBegin(TOKEN_FIELD_DESC);
      oprot.writeString(token);
      oprot.writeFieldEnd();
    }
    if (appId != null) {
      oprot.writeFieldBegin(APP_ID_FIELD_DESC);
      oprot.writeI32(appId.getValue());
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
