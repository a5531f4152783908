/*
 * Carries one optional boolean through a Thrift protocol and keeps a presence flag beside it, so
 * "sent as false" and "not sent" stay distinct. setNeedsRecovery and read set both the value and
 * the flag, clear resets both, and write, compareTo, hashCode and toString all consult the flag
 * before the value.
 */
package com.telmezo.cytadex.protocol.braze;

import java.util.HashMap;
import java.util.Map;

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
 * The app server's answer to {@link MVDeleteUserRequest}: whether the user needs the Braze
 * recovery; unset when the server does not say.
 */
public class MVDeleteUserResponse implements TBase<MVDeleteUserResponse, MVDeleteUserResponse._Fields>, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVDeleteUserResponse");
  private static final TField NEEDS_RECOVERY_FIELD_DESC = new TField("needsRecovery", TType.BOOL, (short) 1);

  public boolean needsRecovery; // optional
  /**
   * The primitive defaults to false, so this flag is the only thing that tells an absent answer
   * from an explicit false.
   */
  private boolean needsRecoveryIsSet;

  public enum _Fields implements TFieldIdEnum {
    NEEDS_RECOVERY((short) 1, "needsRecovery");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // Only id 1 is known, so any other id gives null.
      return fieldId == 1 ? NEEDS_RECOVERY : null;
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

  public MVDeleteUserResponse() {
  }

  public MVDeleteUserResponse(MVDeleteUserResponse other) {
    this.needsRecovery = other.needsRecovery;
    this.needsRecoveryIsSet = other.needsRecoveryIsSet;
  }

  public MVDeleteUserResponse deepCopy() {
    return new MVDeleteUserResponse(this);
  }

  public void clear() {
    this.needsRecovery = false;
    this.needsRecoveryIsSet = false;
  }

  public MVDeleteUserResponse setNeedsRecovery(boolean needsRecovery) {
    this.needsRecovery = needsRecovery;
    this.needsRecoveryIsSet = true;
    return this;
  }

  public boolean isSetNeedsRecovery() {
    return needsRecoveryIsSet;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    // With one field, the argument is not consulted and the result is always the presence flag.
    return isSetNeedsRecovery();
  }

  public Object getFieldValue(_Fields field) {
    // Returns the stored value even when unset, which is false after construction or clear.
    return needsRecovery;
  }

  public void setFieldValue(_Fields field, Object value) {
    // A null value unsets the field through clear, resetting both the value and the flag.
    if (value == null) {
      clear();
    } else {
      // The cast unboxes, so a value that is not a Boolean throws ClassCastException.
      setNeedsRecovery((Boolean) value);
    }
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // The value is taken only when both id 1 and type BOOL match; the same id with another type
      // is skipped like an unknown field.
      if (field.id == 1 && field.type == TType.BOOL) {
        setNeedsRecovery(iprot.readBool());
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // When unset, no field is emitted, so a reader's flag stays false.
    if (isSetNeedsRecovery()) {
      oprot.writeFieldBegin(NEEDS_RECOVERY_FIELD_DESC);
      oprot.writeBool(this.needsRecovery);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(MVDeleteUserResponse other) {
    // Unset orders before set, e.g. unset against set-false gives -1; only when both flags agree
    // are the values compared.
    int lastComparison = Boolean.compare(isSetNeedsRecovery(), other.isSetNeedsRecovery());
    return lastComparison != 0 ? lastComparison : TBaseHelper.compareTo(needsRecovery, other.needsRecovery);
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof MVDeleteUserResponse && compareTo((MVDeleteUserResponse) that) == 0;
  }

  @Override
  public int hashCode() {
    // 1231 and 1237 are Boolean.hashCode values for true and false, and unset gives 0, so objects
    // equal under compareTo hash alike.
    return isSetNeedsRecovery() ? (needsRecovery ? 1231 : 1237) : 0;
  }

  @Override
  public String toString() {
    return "MVDeleteUserResponse(" + (isSetNeedsRecovery() ? "needsRecovery:" + needsRecovery : "") + ")";
  }
}
