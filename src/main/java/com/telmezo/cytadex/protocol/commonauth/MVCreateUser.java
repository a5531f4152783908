/*
 * Carries a created user's key, token, bucket number, metro area id and nested
 * MVAuthenticationInfo as a Thrift struct with its own tagged read and write. The object fields
 * count as set when non-null. The two primitives keep separate flags, updated by their setters, by
 * read and by setFieldValue, so that a stored 0 can still be told apart from an absent value.
 * write emits only set fields in id order, and read clears everything first, so a field absent
 * from the input ends up unset. The copy constructor and compareTo follow the same per-field
 * rules.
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
 * The user the backend created: its key and token, its percentage bucket, the metro area it was
 * placed in, and the authentication tokens the app signs its secured requests with.
 */
public class MVCreateUser implements TBase<MVCreateUser, MVCreateUser._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVCreateUser");
  /**
   * These ids and types are what read matches against; an incoming field is accepted only when
   * both agree.
   */
  private static final TField USER_KEY_FIELD_DESC = new TField("userKey", TType.STRING, (short) 1);
  private static final TField USER_TOKEN_FIELD_DESC = new TField("userToken", TType.STRING, (short) 2);
  private static final TField USER_BUCKET_FIELD_DESC = new TField("userBucket", TType.I32, (short) 3);
  private static final TField CURRENT_METRO_AREA_ID_FIELD_DESC = new TField("currentMetroAreaId", TType.I16, (short) 4);
  private static final TField AUTHENTICATION_INFO_FIELD_DESC = new TField("authenticationInfo", TType.STRUCT, (short) 5);

  public String userKey;
  public String userToken;
  public int userBucket;
  public short currentMetroAreaId;
  public MVAuthenticationInfo authenticationInfo;
  /**
   * Presence flags for the two primitives, which cannot be null. Assigning the public userBucket
   * or currentMetroAreaId field directly leaves its flag unchanged, so write would skip the value;
   * the setters keep the value and flag in step.
   */
  private boolean userBucketSet;
  private boolean currentMetroAreaIdSet;

  public enum _Fields implements TFieldIdEnum {
    USER_KEY((short) 1, "userKey"),
    USER_TOKEN((short) 2, "userToken"),
    USER_BUCKET((short) 3, "userBucket"),
    CURRENT_METRO_AREA_ID((short) 4, "currentMetroAreaId"),
    AUTHENTICATION_INFO((short) 5, "authenticationInfo");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over values(); an id outside 1 to 5 gives null, which read treats as a field to
     * skip.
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

  public MVCreateUser() {
  }

  /**
   * Strings are shared because they are immutable, primitives are copied together with their
   * flags, and the authentication info is deep-copied so changes to it do not carry over between
   * copies.
   */
  public MVCreateUser(MVCreateUser other) {
    this.userKey = other.userKey;
    this.userToken = other.userToken;
    this.userBucket = other.userBucket;
    this.userBucketSet = other.userBucketSet;
    this.currentMetroAreaId = other.currentMetroAreaId;
    this.currentMetroAreaIdSet = other.currentMetroAreaIdSet;
    this.authenticationInfo = other.authenticationInfo == null ? null : new MVAuthenticationInfo(other.authenticationInfo);
  }

  public MVCreateUser deepCopy() {
    return new MVCreateUser(this);
  }

  /**
   * Resets the primitives to 0 and drops their flags, so after clear every isSet method returns
   * false.
   */
  public void clear() {
    userKey = null;
    userToken = null;
    userBucket = 0;
    userBucketSet = false;
    currentMetroAreaId = 0;
    currentMetroAreaIdSet = false;
    authenticationInfo = null;
  }

  public boolean isSetUserKey() {
    return userKey != null;
  }

  public void setUserKey(String userKey) {
    this.userKey = userKey;
  }

  public boolean isSetUserToken() {
    return userToken != null;
  }

  public void setUserToken(String userToken) {
    this.userToken = userToken;
  }

  public boolean isSetUserBucket() {
    return userBucketSet;
  }

  public void setUserBucket(int userBucket) {
    this.userBucket = userBucket;
    this.userBucketSet = true;
  }

  public boolean isSetCurrentMetroAreaId() {
    return currentMetroAreaIdSet;
  }

  public void setCurrentMetroAreaId(short currentMetroAreaId) {
    this.currentMetroAreaId = currentMetroAreaId;
    this.currentMetroAreaIdSet = true;
  }

  public boolean isSetAuthenticationInfo() {
    return authenticationInfo != null;
  }

  public void setAuthenticationInfo(MVAuthenticationInfo authenticationInfo) {
    this.authenticationInfo = authenticationInfo;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    switch (field) {
      case USER_KEY: return isSetUserKey();
      case USER_TOKEN: return isSetUserToken();
      case USER_BUCKET: return isSetUserBucket();
      case CURRENT_METRO_AREA_ID: return isSetCurrentMetroAreaId();
      case AUTHENTICATION_INFO: return isSetAuthenticationInfo();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case USER_KEY: return userKey;
      case USER_TOKEN: return userToken;
      case USER_BUCKET: return userBucket;
      case CURRENT_METRO_AREA_ID: return currentMetroAreaId;
      case AUTHENTICATION_INFO: return authenticationInfo;
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case USER_KEY: userKey = (String) value; break;
      case USER_TOKEN: userToken = (String) value; break;
      // A null value stores 0 and clears the flag. Otherwise the value is cast to Integer, so a
      // different boxed type such as Long fails with ClassCastException.
      case USER_BUCKET: userBucket = value == null ? 0 : (Integer) value; userBucketSet = value != null; break;
      // Same rule as the bucket case: null stores 0 and clears the flag, and any value must be a
      // Short.
      case CURRENT_METRO_AREA_ID: currentMetroAreaId = value == null ? (short) 0 : (Short) value; currentMetroAreaIdSet = value != null; break;
      case AUTHENTICATION_INFO: authenticationInfo = (MVAuthenticationInfo) value; break;
    }
  }

  @Override
  public int compareTo(MVCreateUser other) {
    int lastComparison;
    // Fields are compared in id order. For each, an unset field sorts before a set one, and values
    // are compared only when both are set; for example, two users with equal keys and tokens are
    // ordered by bucket.
    lastComparison = Boolean.compare(isSetUserKey(), other.isSetUserKey());
    if (lastComparison != 0) return lastComparison;
    if (isSetUserKey()) {
      lastComparison = TBaseHelper.compareTo(userKey, other.userKey);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetUserToken(), other.isSetUserToken());
    if (lastComparison != 0) return lastComparison;
    if (isSetUserToken()) {
      lastComparison = TBaseHelper.compareTo(userToken, other.userToken);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetUserBucket(), other.isSetUserBucket());
    if (lastComparison != 0) return lastComparison;
    if (isSetUserBucket()) {
      lastComparison = TBaseHelper.compareTo(userBucket, other.userBucket);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetCurrentMetroAreaId(), other.isSetCurrentMetroAreaId());
    if (lastComparison != 0) return lastComparison;
    if (isSetCurrentMetroAreaId()) {
      lastComparison = TBaseHelper.compareTo(currentMetroAreaId, other.currentMetroAreaId);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetAuthenticationInfo(), other.isSetAuthenticationInfo());
    if (lastComparison != 0) return lastComparison;
    if (isSetAuthenticationInfo()) {
      lastComparison = TBaseHelper.compareTo(authenticationInfo, other.authenticationInfo);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first means fields missing from the input end up unset rather than keeping earlier
    // values, and it keeps the primitive flags in step with what was read.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      // fieldForId gives null for unknown ids; those ids, and known ids sent with the wrong type,
      // fall through to skip.
      _Fields id = fieldForId(field.id);
      if (id == _Fields.USER_KEY && field.type == TType.STRING) {
        userKey = iprot.readString();
      } else if (id == _Fields.USER_TOKEN && field.type == TType.STRING) {
        userToken = iprot.readString();
      } else if (id == _Fields.USER_BUCKET && field.type == TType.I32) {
        userBucket = iprot.readI32();
        userBucketSet = true;
      } else if (id == _Fields.CURRENT_METRO_AREA_ID && field.type == TType.I16) {
        currentMetroAreaId = iprot.readI16();
        currentMetroAreaIdSet = true;
      } else if (id == _Fields.AUTHENTICATION_INFO && field.type == TType.STRUCT) {
        // A fresh nested struct is made on each read, so an authentication info object held from
        // before is never modified.
        authenticationInfo = new MVAuthenticationInfo();
        authenticationInfo.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Only set fields are written, in id order 1 to 5, followed by the STOP marker that ends
    // read's loop; a bucket of 0 is still written whenever its flag is set.
    if (isSetUserKey()) {
      oprot.writeFieldBegin(USER_KEY_FIELD_DESC);
      oprot.writeString(userKey);
      oprot.writeFieldEnd();
    }
    if (isSetUserToken()) {
      oprot.writeFieldBegin(USER_TOKEN_FIELD_DESC);
      oprot.writeString(userToken);
      oprot.writeFieldEnd();
    }
    if (isSetUserBucket()) {
      oprot.writeFieldBegin(USER_BUCKET_FIELD_DESC);
      oprot.writeI32(userBucket);
      oprot.writeFieldEnd();
    }
    if (isSetCurrentMetroAreaId()) {
      oprot.writeFieldBegin(CURRENT_METRO_AREA_ID_FIELD_DESC);
      oprot.writeI16(currentMetroAreaId);
      oprot.writeFieldEnd();
    }
    if (isSetAuthenticationInfo()) {
      oprot.writeFieldBegin(AUTHENTICATION_INFO_FIELD_DESC);
      authenticationInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
