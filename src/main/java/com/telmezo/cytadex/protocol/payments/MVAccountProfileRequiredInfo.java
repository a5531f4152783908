/*
 * Holds one nested value struct under field id 1 and implements the typed TBase interface, so
 * field access, ordering and equality are written out here. read first clears the field, then
 * consumes fields until the stop marker, resolves each id through _Fields, and reads the nested
 * value only for id 1 with STRUCT type. write emits the value when it is set and always ends with
 * a stop marker. An unset value orders before a set one; otherwise ordering defers to the nested
 * value. equals holds exactly when compareTo returns 0.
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
 * A piece of information that a payment account has given for a profile; its value is the union
 * of the forms it can take.
 */
public class MVAccountProfileRequiredInfo implements TBase<MVAccountProfileRequiredInfo, MVAccountProfileRequiredInfo._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVAccountProfileRequiredInfo");
  private static final TField VALUE_FIELD_DESC = new TField("value", TType.STRUCT, (short) 1);

  public MVProfileRequiredInfoValue value;

  public enum _Fields implements TFieldIdEnum {
    VALUE((short) 1, "value");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns VALUE for 1 and null for every other id.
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

  public MVAccountProfileRequiredInfo() {
  }

  public MVAccountProfileRequiredInfo(MVProfileRequiredInfoValue value) {
    this.value = value;
  }

  public MVAccountProfileRequiredInfo(MVAccountProfileRequiredInfo other) {
    // A set value is rebuilt through its copy constructor; null stays null.
    this.value = other.value != null ? new MVProfileRequiredInfoValue(other.value) : null;
  }

  public MVAccountProfileRequiredInfo deepCopy() {
    return new MVAccountProfileRequiredInfo(this);
  }

  /**
   * read calls this first, so a field absent from the input ends up null instead of keeping an
   * earlier value.
   */
  public void clear() {
    value = null;
  }

  public boolean isSetValue() {
    return value != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    // A null argument makes the switch throw NullPointerException.
    switch (field) {
      case VALUE: return isSetValue();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case VALUE: return value;
    }
    throw new IllegalStateException();
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    // The cast throws ClassCastException for any object that is not an MVProfileRequiredInfoValue;
    // null is accepted and unsets the field.
    switch (field) {
      case VALUE: this.value = (MVProfileRequiredInfoValue) value; break;
    }
  }

  @Override
  public int compareTo(MVAccountProfileRequiredInfo other) {
    int lastComparison;
    // Boolean.compare puts false before true, so an unset value sorts first: this unset against
    // other set gives -1.
    lastComparison = Boolean.compare(isSetValue(), other.isSetValue());
    if (lastComparison != 0) return lastComparison;
    if (isSetValue()) {
      // Reached only when both values are set; the casts need the nested value to be Comparable at
      // run time.
      lastComparison = TBaseHelper.compareTo((Comparable) value, (Comparable) other.value);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    // Equality follows the ordering, so two instances with both values unset are equal.
    return that instanceof MVAccountProfileRequiredInfo && compareTo((MVAccountProfileRequiredInfo) that) == 0;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With the value unset this gives 31 * 1 + 0 = 31.
    result = 31 * result + (isSetValue() ? value.hashCode() : 0);
    return result;
  }

  public void read(TProtocol iprot) throws TException {
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      // An unknown id resolves to null, fails the test below and is skipped.
      _Fields fieldId = fieldForId(field.id);
      if (fieldId == _Fields.VALUE && field.type == TType.STRUCT) {
        value = new MVProfileRequiredInfoValue();
        value.read(iprot);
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
    // An unset value is omitted, leaving only the stop marker.
    if (isSetValue()) {
      oprot.writeFieldBegin(VALUE_FIELD_DESC);
      value.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
