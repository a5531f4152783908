/*
 * Holds an error's numeric code, title and text, and moves them to and from a Thrift protocol by
 * field id. Because code is a primitive int, a separate flag records whether it was assigned,
 * while title and text count as set when non-null. isSet, compareTo, read and write all use these
 * set tests, so only assigned fields are written and an unset field sorts before a set one.
 */
package com.telmezo.cytadex.protocol.common;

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
 * The body of a backend answer that the user is to see (status 424): the error's code, its title
 * and its text.
 */
public class MVErrorMessage implements TBase<MVErrorMessage, MVErrorMessage._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVErrorMessage");
  /**
   * Field ids 1 to 3 here must match those in _Fields, because the wire carries only ids and types
   * and read matches on them, not on names.
   */
  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short) 1);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 2);
  private static final TField TEXT_FIELD_DESC = new TField("text", TType.STRING, (short) 3);

  public int code;
  public String title;
  public String text;
  /**
   * Becomes true once setCode runs, so an assigned code of 0 can be told apart from one never set;
   * clear and the copy constructor keep it in step with code.
   */
  private boolean codeIsSet;

  public enum _Fields implements TFieldIdEnum {
    CODE((short) 1, "code"),
    TITLE((short) 2, "title"),
    TEXT((short) 3, "text");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans all constants in turn; an unknown id yields null, which read treats as a field to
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

  public MVErrorMessage() {
  }

  public MVErrorMessage(int code, String title, String text) {
    setCode(code);
    this.title = title;
    this.text = text;
  }

  public MVErrorMessage(MVErrorMessage other) {
    this.code = other.code;
    this.codeIsSet = other.codeIsSet;
    this.title = other.title;
    this.text = other.text;
  }

  public MVErrorMessage deepCopy() {
    return new MVErrorMessage(this);
  }

  public void clear() {
    code = 0;
    codeIsSet = false;
    title = null;
    text = null;
  }

  public boolean isSetCode() {
    return codeIsSet;
  }

  public void setCode(int code) {
    this.code = code;
    this.codeIsSet = true;
  }

  public boolean isSetTitle() {
    return title != null;
  }

  public boolean isSetText() {
    return text != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    switch (field) {
      case CODE: return isSetCode();
      case TITLE: return isSetTitle();
      case TEXT: return isSetText();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case CODE: return code;
      case TITLE: return title;
      case TEXT: return text;
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case CODE: setCode((Integer) value); break;
      case TITLE: title = (String) value; break;
      case TEXT: text = (String) value; break;
    }
  }

  @Override
  public int compareTo(MVErrorMessage other) {
    // Fields are compared in id order, and for each one set-ness is compared first:
    // Boolean.compare puts false before true, so an object with no code sorts before one with code
    // 0, whatever their title or text.
    int lastComparison = Boolean.compare(isSetCode(), other.isSetCode());
    if (lastComparison != 0) return lastComparison;
    if (isSetCode()) {
      lastComparison = TBaseHelper.compareTo(code, other.code);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetTitle(), other.isSetTitle());
    if (lastComparison != 0) return lastComparison;
    if (isSetTitle()) {
      lastComparison = TBaseHelper.compareTo(title, other.title);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetText(), other.isSetText());
    if (lastComparison != 0) return lastComparison;
    if (isSetText()) {
      lastComparison = TBaseHelper.compareTo(text, other.text);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first means any field absent from the input ends up unset instead of keeping an
    // earlier value.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields id = fieldForId(field.id);
      // A field is taken only when both its id and its wire type match; an unknown id or a
      // different type is skipped, so input with extra or retyped fields still reads.
      if (id == _Fields.CODE && field.type == TType.I32) {
        setCode(iprot.readI32());
      } else if (id == _Fields.TITLE && field.type == TType.STRING) {
        title = iprot.readString();
      } else if (id == _Fields.TEXT && field.type == TType.STRING) {
        text = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Unset fields are left out entirely, and the STOP marker written at the end is what ends
    // read's loop on the receiving side.
    if (isSetCode()) {
      oprot.writeFieldBegin(CODE_FIELD_DESC);
      oprot.writeI32(code);
      oprot.writeFieldEnd();
    }
    if (isSetTitle()) {
      oprot.writeFieldBegin(TITLE_FIELD_DESC);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    if (isSetText()) {
      oprot.writeFieldBegin(TEXT_FIELD_DESC);
      oprot.writeString(text);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
