/*
 * Carries one optional 16-bit metro area id and reads or writes it directly on a Thrift protocol
 * as field 1. The short's presence is a separate boolean, because 0 is a valid id, and the
 * constructors, setters, clear and read keep the two in step. read starts with clear(), so a
 * message without the field leaves it unset rather than keeping an old value.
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
 * The body of V4/UserDetails/ChangeUserMetro: the metro area the user moves to.
 */
public class MVChangeUserMetroAreaRequest implements TBase<MVChangeUserMetroAreaRequest, MVChangeUserMetroAreaRequest._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVChangeUserMetroAreaRequest");
  private static final TField METRO_AREA_ID_FIELD_DESC = new TField("metroAreaId", TType.I16, (short) 1);

  public short metroAreaId;
  /**
   * True only after a constructor, setMetroAreaId, a non-null setFieldValue or read has assigned
   * metroAreaId; clear and a null setFieldValue reset it.
   */
  private boolean metroAreaIdSet;

  public enum _Fields implements TFieldIdEnum {
    METRO_AREA_ID((short) 1, "metroAreaId");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Searches the constants one by one; an unknown id gives null, which read treats as a field to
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

  public MVChangeUserMetroAreaRequest() {
  }

  public MVChangeUserMetroAreaRequest(short metroAreaId) {
    this.metroAreaId = metroAreaId;
    this.metroAreaIdSet = true;
  }

  public MVChangeUserMetroAreaRequest(MVChangeUserMetroAreaRequest other) {
    this.metroAreaId = other.metroAreaId;
    this.metroAreaIdSet = other.metroAreaIdSet;
  }

  public MVChangeUserMetroAreaRequest deepCopy() {
    return new MVChangeUserMetroAreaRequest(this);
  }

  public void clear() {
    metroAreaId = 0;
    metroAreaIdSet = false;
  }

  public boolean isSetMetroAreaId() {
    return metroAreaIdSet;
  }

  public void setMetroAreaId(short metroAreaId) {
    this.metroAreaId = metroAreaId;
    this.metroAreaIdSet = true;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    switch (field) {
      case METRO_AREA_ID: return isSetMetroAreaId();
    }
    throw new IllegalStateException();
  }

  /**
   * Returns the boxed short whether or not it is set; after clear that is 0.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
      case METRO_AREA_ID: return metroAreaId;
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      // null resets the id to 0 and marks it unset. Any other value must be a Short, so passing an
      // Integer throws ClassCastException.
      case METRO_AREA_ID: metroAreaId = value == null ? (short) 0 : (Short) value; metroAreaIdSet = value != null; break;
    }
  }

  @Override
  public int compareTo(MVChangeUserMetroAreaRequest other) {
    int lastComparison;
    // An unset id sorts before a set one, and two unset requests compare equal whatever shorts
    // they store.
    lastComparison = Boolean.compare(isSetMetroAreaId(), other.isSetMetroAreaId());
    if (lastComparison != 0) return lastComparison;
    if (isSetMetroAreaId()) {
      lastComparison = TBaseHelper.compareTo(metroAreaId, other.metroAreaId);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields id = fieldForId(field.id);
      // The wire type must be I16 as well as the id matching. A metro id sent as any other type is
      // skipped, and the field stays unset from the clear above.
      if (id == _Fields.METRO_AREA_ID && field.type == TType.I16) {
        metroAreaId = iprot.readI16();
        metroAreaIdSet = true;
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetMetroAreaId()) {
      oprot.writeFieldBegin(METRO_AREA_ID_FIELD_DESC);
      oprot.writeI16(metroAreaId);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
