/*
 * Carries the result of a create-user call as one optional struct field with id 1, and moves it to
 * and from a Thrift protocol. read clears the object, then loops over incoming fields until STOP.
 * It decodes a struct-typed id 1 into a fresh MVCreateUser and skips everything else. write emits
 * the user only when it is non-null, so an absent user round-trips as unset.
 */
package com.telmezo.cytadex.protocol.users;

import com.telmezo.cytadex.protocol.commonauth.MVCreateUser;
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
 * The answer of UserAuth/CreateUser; the user is unset when none was created.
 */
public class MVCreateUserResponse implements TBase<MVCreateUserResponse, MVCreateUserResponse._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVCreateUserResponse");
  private static final TField USER_FIELD_DESC = new TField("user", TType.STRUCT, (short) 1);

  public MVCreateUser user;

  /**
   * Maps wire id 1 to the user field; read looks up each incoming id here and skips any id that
   * maps to nothing.
   */
  public enum _Fields implements TFieldIdEnum {
    USER((short) 1, "user");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the constants; an unknown id returns null rather than throwing, and read
     * then skips that field.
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

  public MVCreateUserResponse() {
  }

  public MVCreateUserResponse(MVCreateUser user) {
    this.user = user;
  }

  public MVCreateUserResponse(MVCreateUserResponse other) {
    // Builds a new MVCreateUser from other's, so the copy does not hold the same user object as
    // the source; a null user stays null.
    this.user = other.user == null ? null : new MVCreateUser(other.user);
  }

  public MVCreateUserResponse deepCopy() {
    return new MVCreateUserResponse(this);
  }

  public void clear() {
    user = null;
  }

  public boolean isSetUser() {
    return user != null;
  }

  public void setUser(MVCreateUser user) {
    this.user = user;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * A null field throws NullPointerException from the switch; no current constant reaches the
   * trailing throw.
   */
  public boolean isSet(_Fields field) {
    switch (field) {
      case USER: return isSetUser();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case USER: return user;
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case USER: user = (MVCreateUser) value; break;
    }
  }

  @Override
  public int compareTo(MVCreateUserResponse other) {
    int lastComparison;
    // Unset sorts before set: Boolean.compare(false, true) is -1, so a response without a user
    // orders first.
    lastComparison = Boolean.compare(isSetUser(), other.isSetUser());
    if (lastComparison != 0) return lastComparison;
    if (isSetUser()) {
      lastComparison = TBaseHelper.compareTo(user, other.user);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Resets the user first, so a reused instance cannot keep the previous message's user when the
    // new message omits it.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields id = fieldForId(field.id);
      // A field with id 1 but a non-struct type is skipped rather than decoded, and user stays
      // null.
      if (id == _Fields.USER && field.type == TType.STRUCT) {
        user = new MVCreateUser();
        user.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetUser()) {
      oprot.writeFieldBegin(USER_FIELD_DESC);
      user.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
