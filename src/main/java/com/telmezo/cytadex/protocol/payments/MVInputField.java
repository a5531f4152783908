/*
 * Holds four optional string fields and implements the typed TBase directly: getFieldValue and
 * setFieldValue switch on _Fields, and isSet, compareTo and hashCode are all built on
 * getFieldValue by looping over _Fields in declaration order. read first clears every field, then
 * fills those whose id and string type match, so a reused object keeps nothing from its previous
 * contents. write emits each non-null field in id order and ends with STOP.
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
 * One input field of a payment registration form: its id, its kind (an InputFieldType's name), the
 * hint and the error it shows (ProtocolConverters.toInputField). The field ids are a choice.
 */
public class MVInputField implements TBase<MVInputField, MVInputField._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVInputField");
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.STRING, (short) 2);
  private static final TField HINT_FIELD_DESC = new TField("hint", TType.STRING, (short) 3);
  private static final TField ERROR_FIELD_DESC = new TField("error", TType.STRING, (short) 4);

  public String id; // optional
  public String type; // optional
  public String hint; // optional
  public String error; // optional

  /**
   * Unlike the sibling enums there is no name index; lookup by id scans the four constants and
   * returns null for an unknown id.
   */
  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    TYPE((short) 2, "type"),
    HINT((short) 3, "hint"),
    ERROR((short) 4, "error");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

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

  public MVInputField() {
  }

  /**
   * Copying the four references suffices because each field is an immutable String.
   */
  public MVInputField(MVInputField other) {
    this.id = other.id;
    this.type = other.type;
    this.hint = other.hint;
    this.error = other.error;
  }

  public MVInputField deepCopy() {
    return new MVInputField(this);
  }

  public void clear() {
    id = null;
    type = null;
    hint = null;
    error = null;
  }

  public boolean isSetId() {
    return id != null;
  }

  public boolean isSetType() {
    return type != null;
  }

  public boolean isSetHint() {
    return hint != null;
  }

  public boolean isSetError() {
    return error != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * A field is set when its value is non-null; an empty string still counts as set.
   */
  public boolean isSet(_Fields field) {
    return getFieldValue(field) != null;
  }

  /**
   * The switch covers every constant, so the trailing throw is reached only for a constant without
   * a case here.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
      case ID: return id;
      case TYPE: return type;
      case HINT: return hint;
      case ERROR: return error;
    }
    throw new IllegalStateException();
  }

  /**
   * Casts to String, so a value of another type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case ID: id = (String) value; break;
      case TYPE: type = (String) value; break;
      case HINT: hint = (String) value; break;
      case ERROR: error = (String) value; break;
    }
  }

  /**
   * Goes field by field in id order: an unset field sorts before a set one, and two set fields
   * compare by string value. For an id "a" against an unset id the result is 1 at once, before
   * type is looked at.
   */
  @Override
  public int compareTo(MVInputField other) {
    for (_Fields field : _Fields.values()) {
      int lastComparison = Boolean.compare(isSet(field), other.isSet(field));
      if (lastComparison != 0) return lastComparison;
      if (isSet(field)) {
        lastComparison = TBaseHelper.compareTo(getFieldValue(field), other.getFieldValue(field));
        if (lastComparison != 0) return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    // Defined through compareTo, so two objects are equal when each field is unset on both or
    // holds equal strings.
    return that instanceof MVInputField && compareTo((MVInputField) that) == 0;
  }

  @Override
  public int hashCode() {
    // Each unset field adds 0 and each set one its string hash, so objects equal by compareTo get
    // the same hash.
    int result = 1;
    for (_Fields field : _Fields.values()) {
      result = 31 * result + (isSet(field) ? getFieldValue(field).hashCode() : 0);
    }
    return result;
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first means a field missing from the input ends up null rather than keeping an
    // earlier value.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      // An unknown id maps to null, which matches no branch and so is skipped.
      _Fields fieldId = fieldForId(field.id);
      if (fieldId == _Fields.ID && field.type == TType.STRING) {
        id = iprot.readString();
      } else if (fieldId == _Fields.TYPE && field.type == TType.STRING) {
        type = iprot.readString();
      } else if (fieldId == _Fields.HINT && field.type == TType.STRING) {
        hint = iprot.readString();
      } else if (fieldId == _Fields.ERROR && field.type == TType.STRING) {
        error = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Has no checks; all four fields are optional.
   */
  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (id != null) {
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeString(id);
      oprot.writeFieldEnd();
    }
    if (type != null) {
      oprot.writeFieldBegin(TYPE_FIELD_DESC);
      oprot.writeString(type);
      oprot.writeFieldEnd();
    }
    if (hint != null) {
      oprot.writeFieldBegin(HINT_FIELD_DESC);
      oprot.writeString(hint);
      oprot.writeFieldEnd();
    }
    if (error != null) {
      oprot.writeFieldBegin(ERROR_FIELD_DESC);
      oprot.writeString(error);
      oprot.writeFieldEnd();
    }
    // STOP closes the field list so read's loop can end.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
