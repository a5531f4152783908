/*
 * Moves a single optional string id as Thrift field 1, where null means unset. compareTo, hashCode
 * and write all branch on that null test through isSetId. read resets id with clear before taking
 * field 1 from the stream. Generic access by _Fields resolves the one constant through switches.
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
 * An id number given for a profile.
 */
public class MVProfileIdInfo implements TBase<MVProfileIdInfo, MVProfileIdInfo._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVProfileIdInfo");
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);

  public String id;

  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Only id 1 yields ID; any other id gives null.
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

  public MVProfileIdInfo() {
  }

  public MVProfileIdInfo(String id) {
    this.id = id;
  }

  /**
   * Shares the String reference, which copies its value since Strings are immutable.
   */
  public MVProfileIdInfo(MVProfileIdInfo other) {
    this.id = other.id;
  }

  public MVProfileIdInfo deepCopy() {
    return new MVProfileIdInfo(this);
  }

  public void clear() {
    id = null;
  }

  public boolean isSetId() {
    return id != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    switch (field) {
      case ID: return isSetId();
    }
    // Reached only if a constant is added to _Fields without a case here.
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case ID: return id;
    }
    throw new IllegalStateException();
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case ID: id = (String) value; break;
    }
  }

  @Override
  public int compareTo(MVProfileIdInfo other) {
    int lastComparison;
    // An unset id sorts before a set one; only when both are set are the strings compared, so "1"
    // sorts before "2".
    lastComparison = Boolean.compare(isSetId(), other.isSetId());
    if (lastComparison != 0) return lastComparison;
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(id, other.id);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof MVProfileIdInfo && compareTo((MVProfileIdInfo) that) == 0;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null id gives 31, otherwise 31 plus the id's String hash.
    result = 31 * result + (isSetId() ? id.hashCode() : 0);
    return result;
  }

  public void read(TProtocol iprot) throws TException {
    // Resetting here keeps an earlier id from surviving a read whose stream lacks field 1.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields fieldId = fieldForId(field.id);
      // Field 1 with a wire type other than string is skipped, leaving id null.
      if (fieldId == _Fields.ID && field.type == TType.STRING) {
        this.id = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Performs no checks, so a null id passes.
   */
  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // A null id is left out and only the stop marker follows the struct start.
    if (isSetId()) {
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeString(id);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
