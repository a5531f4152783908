/*
 * Holds the image number and the texts of a confirmation as a Thrift struct, and reads and writes
 * it through a TProtocol. Whether the int image field was given is tracked in bit 0 of
 * __isset_bitfield, which read and setImageIsSet set. The four strings count as given when they
 * are not null. write sends only the given fields, each under its fixed id, and read fills only
 * the fields it meets, so a round trip carries exactly the given fields. _Fields maps ids and
 * names to fields for the generic accessors, which hand off to StructFields.
 */
package com.telmezo.cytadex.protocol.paymentaccount;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A confirmation the app shows before an account flow option is taken: its image, title, text and the
 * button texts (the negative one is spelled negetiveText as its reader reads it). Field ids are a choice,
 * in order of first use.
 */
public class MVAccountFlowConfirmation implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVAccountFlowConfirmation");
  private static final TField IMAGE_FIELD_DESC = new TField("image", TType.I32, (short) 1);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 2);
  private static final TField TEXT_FIELD_DESC = new TField("text", TType.STRING, (short) 3);
  private static final TField NEGETIVE_TEXT_FIELD_DESC = new TField("negetiveText", TType.STRING, (short) 4);
  private static final TField POSITIVE_TEXT_FIELD_DESC = new TField("positiveText", TType.STRING, (short) 5);

  /**
   * Counted as given only when bit 0 is set; assigning this field directly without calling
   * setImageIsSet(true) leaves it out of write and out of the equals comparison.
   */
  public int image; // optional
  public String title; // optional
  public String text; // optional
  public String negetiveText; // optional
  public String positiveText; // optional
  /**
   * Only bit 0 is used, for image; the string fields use null to mean not given.
   */
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    IMAGE((short) 1, "image"),
    TITLE((short) 2, "title"),
    TEXT((short) 3, "text"),
    NEGETIVE_TEXT((short) 4, "negetiveText"),
    POSITIVE_TEXT((short) 5, "positiveText");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the five constants; an id outside 1 to 5 gives null.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) {
          return field;
        }
      }
      return null;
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

  public MVAccountFlowConfirmation() {
  }

  /**
   * Sharing the strings is a full copy because strings are immutable. The bitfield is copied so
   * that an unset image stays unset in the copy.
   */
  public MVAccountFlowConfirmation(MVAccountFlowConfirmation other) {
    this.__isset_bitfield = other.__isset_bitfield;
    this.image = other.image;
    this.title = other.title;
    this.text = other.text;
    this.negetiveText = other.negetiveText;
    this.positiveText = other.positiveText;
  }

  public MVAccountFlowConfirmation deepCopy() {
    return new MVAccountFlowConfirmation(this);
  }

  public boolean isSetImage() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  public void setImageIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public boolean isSetTitle() {
    return title != null;
  }

  public boolean isSetText() {
    return text != null;
  }

  public boolean isSetNegetiveText() {
    return negetiveText != null;
  }

  public boolean isSetPositiveText() {
    return positiveText != null;
  }

  /**
   * Loops until STOP. A known id with the wrong type, such as title sent as I32, is skipped like
   * an unknown id, and the field keeps its value. Fields absent from the stream also keep their
   * current values.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        image = iprot.readI32();
        setImageIsSet(true);
      } else if (field.id == 2 && field.type == TType.STRING) {
        title = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        text = iprot.readString();
      } else if (field.id == 4 && field.type == TType.STRING) {
        negetiveText = iprot.readString();
      } else if (field.id == 5 && field.type == TType.STRING) {
        positiveText = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Wire order follows the ids 1 to 5. A confirmation with only a title and a positiveText writes
   * field 2, then field 5, then STOP.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetImage()) {
      oprot.writeFieldBegin(IMAGE_FIELD_DESC);
      oprot.writeI32(image);
      oprot.writeFieldEnd();
    }
    if (title != null) {
      oprot.writeFieldBegin(TITLE_FIELD_DESC);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    if (text != null) {
      oprot.writeFieldBegin(TEXT_FIELD_DESC);
      oprot.writeString(text);
      oprot.writeFieldEnd();
    }
    if (negetiveText != null) {
      oprot.writeFieldBegin(NEGETIVE_TEXT_FIELD_DESC);
      oprot.writeString(negetiveText);
      oprot.writeFieldEnd();
    }
    if (positiveText != null) {
      oprot.writeFieldBegin(POSITIVE_TEXT_FIELD_DESC);
      oprot.writeString(positiveText);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Compares the toString texts, so two confirmations order by the first character that differs,
   * starting with the image number.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVAccountFlowConfirmation)) {
      return false;
    }
    MVAccountFlowConfirmation other = (MVAccountFlowConfirmation) that;
    // image counts only when both sides have set it. Two confirmations whose unset images hold 3
    // and 7 are equal, while a set image never equals an unset one, whatever the numbers.
    return isSetImage() == other.isSetImage() && (!isSetImage() || image == other.image)
        && Objects.equals(title, other.title)
        && Objects.equals(text, other.text)
        && Objects.equals(negetiveText, other.negetiveText)
        && Objects.equals(positiveText, other.positiveText);
  }

  @Override
  public int hashCode() {
    return Objects.hash(image, title, text, negetiveText, positiveText);
  }

  @Override
  public String toString() {
    // Prints image even when it is not set, showing its current value, and prints a null string as
    // the text null.
    return "MVAccountFlowConfirmation(" + "image:" + image + ", " + "title:" + title + ", " + "text:" + text + ", " + "negetiveText:" + negetiveText + ", " + "positiveText:" + positiveText + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
