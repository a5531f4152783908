/*
 * Holds one optional string field for Thrift transport. read clears the struct, then loops over
 * incoming fields until the stop marker, keeping the value only when it arrives under id 1 as a
 * STRING and skipping everything else. write emits the field only when it is non-null, then the
 * stop marker. compareTo, equals and hashCode all go through whether key is set and its value, so
 * two instances with null keys are equal and hash alike.
 */
package com.telmezo.cytadex.protocol.payments;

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
 * A key given for a profile.
 */
public class MVProfileKeyInfo implements TBase<MVProfileKeyInfo, MVProfileKeyInfo._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVProfileKeyInfo");
  private static final TField KEY_FIELD_DESC = new TField("key", TType.STRING, (short) 1);

  /**
   * A null key means unset; isSetKey, write, compareTo and hashCode all read null as absent rather
   * than as a value.
   */
  public String key;

  public enum _Fields implements TFieldIdEnum {
    KEY((short) 1, "key");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the single constant; an unknown id gives null, which read treats as a field
     * to skip.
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

  public MVProfileKeyInfo() {
  }

  public MVProfileKeyInfo(String key) {
    this.key = key;
  }

  public MVProfileKeyInfo(MVProfileKeyInfo other) {
    this.key = other.key;
  }

  public MVProfileKeyInfo deepCopy() {
    return new MVProfileKeyInfo(this);
  }

  public void clear() {
    key = null;
  }

  public boolean isSetKey() {
    return key != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    switch (field) {
      case KEY: return isSetKey();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case KEY: return key;
    }
    throw new IllegalStateException();
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case KEY: key = (String) value; break;
    }
  }

  @Override
  public int compareTo(MVProfileKeyInfo other) {
    int lastComparison;
    // An unset key sorts before a set one, since Boolean.compare(false, true) is -1; only when
    // both are set does the string order decide.
    lastComparison = Boolean.compare(isSetKey(), other.isSetKey());
    if (lastComparison != 0) return lastComparison;
    if (isSetKey()) {
      lastComparison = TBaseHelper.compareTo(key, other.key);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    // Equality is defined as compareTo returning 0, which keeps equals and the ordering in step.
    return that instanceof MVProfileKeyInfo && compareTo((MVProfileKeyInfo) that) == 0;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (isSetKey() ? key.hashCode() : 0);
    return result;
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first stops a key from an earlier read surviving when the new message carries no
    // field 1.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields fieldId = fieldForId(field.id);
      // The wire type is checked as well as the id, so a field 1 sent as another type is skipped
      // and key stays null.
      if (fieldId == _Fields.KEY && field.type == TType.STRING) {
        this.key = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetKey()) {
      oprot.writeFieldBegin(KEY_FIELD_DESC);
      oprot.writeString(key);
      oprot.writeFieldEnd();
    }
    // The stop marker ends the struct on the wire; read relies on it to leave its loop.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
