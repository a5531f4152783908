/*
 * Describes one text entry for Thrift transport: an input field, a title, a subtitle and an image,
 * all optional with null meaning unset. read clears the struct, then fills each member whose id
 * and wire type both match and skips the rest; write emits only non-null members. isSet derives
 * from getFieldValue, and compareTo and hashCode loop over the field constants in declaration
 * order through those two methods, so all member-wide behaviour follows that one switch.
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
 * A text that a payment profile requires, given as the input field to fill in, with the title,
 * subtitle and image of its row (ids 2 to 4 are a choice).
 */
public class MVTextInfoSpec implements TBase<MVTextInfoSpec, MVTextInfoSpec._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVTextInfoSpec");
  private static final TField INPUT_FIELD_FIELD_DESC = new TField("inputField", TType.STRUCT, (short) 1);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 2);
  private static final TField SUB_TITLE_FIELD_DESC = new TField("subTitle", TType.STRING, (short) 3);
  private static final TField IMAGE_FIELD_DESC = new TField("image", TType.STRUCT, (short) 4);

  public MVInputField inputField; // optional
  public String title; // optional
  public String subTitle; // optional
  public com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams image; // optional

  public enum _Fields implements TFieldIdEnum {
    INPUT_FIELD((short) 1, "inputField"),
    TITLE((short) 2, "title"),
    SUB_TITLE((short) 3, "subTitle"),
    IMAGE((short) 4, "image");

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

  public MVTextInfoSpec() {
  }

  public MVTextInfoSpec(MVTextInfoSpec other) {
    // The two struct members are copied through their own copy constructors; the strings are
    // shared, which is harmless because strings are immutable.
    this.inputField = other.inputField != null ? new MVInputField(other.inputField) : null;
    this.title = other.title;
    this.subTitle = other.subTitle;
    this.image = other.image != null ? new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams(other.image) : null;
  }

  public MVTextInfoSpec deepCopy() {
    return new MVTextInfoSpec(this);
  }

  public void clear() {
    inputField = null;
    title = null;
    subTitle = null;
    image = null;
  }

  public boolean isSetInputField() {
    return inputField != null;
  }

  public boolean isSetTitle() {
    return title != null;
  }

  public boolean isSetSubTitle() {
    return subTitle != null;
  }

  public boolean isSetImage() {
    return image != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    // Set simply means non-null, judged through the same switch that getFieldValue uses.
    return getFieldValue(field) != null;
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case INPUT_FIELD: return inputField;
      case TITLE: return title;
      case SUB_TITLE: return subTitle;
      case IMAGE: return image;
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case INPUT_FIELD: inputField = (MVInputField) value; break;
      case TITLE: title = (String) value; break;
      case SUB_TITLE: subTitle = (String) value; break;
      // Each branch casts, so a value of the wrong type throws ClassCastException.
      case IMAGE: image = (com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams) value; break;
    }
  }

  @Override
  public int compareTo(MVTextInfoSpec other) {
    // Fields are checked in declaration order and unset sorts before set; a spec with only a title
    // sorts before one with an input field, since at INPUT_FIELD Boolean.compare(false, true) is
    // -1.
    for (_Fields field : _Fields.values()) {
      int lastComparison = Boolean.compare(isSet(field), other.isSet(field));
      if (lastComparison != 0) return lastComparison;
      if (isSet(field)) {
        // Both sides are set here, so the values are of the same member type and are compared
        // directly.
        lastComparison = TBaseHelper.compareTo(getFieldValue(field), other.getFieldValue(field));
        if (lastComparison != 0) return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof MVTextInfoSpec && compareTo((MVTextInfoSpec) that) == 0;
  }

  @Override
  public int hashCode() {
    int result = 1;
    for (_Fields field : _Fields.values()) {
      // Unset fields add 0 at their step, so a spec with nothing set hashes to 31 to the fourth
      // power, 923521.
      result = 31 * result + (isSet(field) ? getFieldValue(field).hashCode() : 0);
    }
    return result;
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first leaves a member absent from the message unset rather than holding a previous
    // value.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields fieldId = fieldForId(field.id);
      // A matching id with the wrong wire type drops to the final branch and is skipped.
      if (fieldId == _Fields.INPUT_FIELD && field.type == TType.STRUCT) {
        inputField = new MVInputField();
        inputField.read(iprot);
      } else if (fieldId == _Fields.TITLE && field.type == TType.STRING) {
        title = iprot.readString();
      } else if (fieldId == _Fields.SUB_TITLE && field.type == TType.STRING) {
        subTitle = iprot.readString();
      } else if (fieldId == _Fields.IMAGE && field.type == TType.STRUCT) {
        image = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
        image.read(iprot);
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
    // Members are written in id order and null ones are left off the wire entirely.
    if (inputField != null) {
      oprot.writeFieldBegin(INPUT_FIELD_FIELD_DESC);
      inputField.write(oprot);
      oprot.writeFieldEnd();
    }
    if (title != null) {
      oprot.writeFieldBegin(TITLE_FIELD_DESC);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    if (subTitle != null) {
      oprot.writeFieldBegin(SUB_TITLE_FIELD_DESC);
      oprot.writeString(subTitle);
      oprot.writeFieldEnd();
    }
    if (image != null) {
      oprot.writeFieldBegin(IMAGE_FIELD_DESC);
      image.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
