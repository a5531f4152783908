/*
 * Carries a single optional string, refreshToken, as a libthrift struct with field id 1 of string
 * type. read and write work on the protocol directly, writing tagged fields ended by a stop
 * marker. Presence means non-null, and read clears the struct first, so a stream without the field
 * leaves it null.
 */
package com.telmezo.cytadex.protocol.commonauth;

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
 * The body of UserAuth/RefreshTokens: the stored refresh token to exchange for a new token pair.
 */
public class MVValidationTokensRefreshRequest implements TBase<MVValidationTokensRefreshRequest, MVValidationTokensRefreshRequest._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVValidationTokensRefreshRequest");
  private static final TField REFRESH_TOKEN_FIELD_DESC = new TField("refreshToken", TType.STRING, (short) 1);

  public String refreshToken;

  public enum _Fields implements TFieldIdEnum {
    REFRESH_TOKEN((short) 1, "refreshToken");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans values() linearly and returns null for an id no constant has.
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

  public MVValidationTokensRefreshRequest() {
  }

  public MVValidationTokensRefreshRequest(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public MVValidationTokensRefreshRequest(MVValidationTokensRefreshRequest other) {
    // Shares the reference, which is enough for deepCopy, because String is immutable.
    this.refreshToken = other.refreshToken;
  }

  public MVValidationTokensRefreshRequest deepCopy() {
    return new MVValidationTokensRefreshRequest(this);
  }

  public void clear() {
    refreshToken = null;
  }

  public boolean isSetRefreshToken() {
    return refreshToken != null;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    // A null field throws NullPointerException from the switch.
    switch (field) {
      case REFRESH_TOKEN: return isSetRefreshToken();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case REFRESH_TOKEN: return refreshToken;
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      // A null value unsets the token; a non-String value throws ClassCastException.
      case REFRESH_TOKEN: refreshToken = (String) value; break;
    }
  }

  @Override
  public int compareTo(MVValidationTokensRefreshRequest other) {
    int lastComparison;
    // Unset sorts before set, since Boolean.compare(false, true) is -1. When both are set,
    // TBaseHelper compares the strings lexicographically.
    lastComparison = Boolean.compare(isSetRefreshToken(), other.isSetRefreshToken());
    if (lastComparison != 0) return lastComparison;
    if (isSetRefreshToken()) {
      lastComparison = TBaseHelper.compareTo(refreshToken, other.refreshToken);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Clears first, so a stream lacking field 1 yields null instead of keeping the previous token.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields id = fieldForId(field.id);
      // fieldForId gives null for unknown ids, which fails this test, so such fields are skipped
      // just like a field 1 whose type is not string.
      if (id == _Fields.REFRESH_TOKEN && field.type == TType.STRING) {
        refreshToken = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // An unset token writes no field at all, only the stop marker, which read turns back into
    // null.
    if (isSetRefreshToken()) {
      oprot.writeFieldBegin(REFRESH_TOKEN_FIELD_DESC);
      oprot.writeString(refreshToken);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
