/*
 * Holds one subtitle part and moves it to and from a Thrift protocol. The part is a string, an
 * image reference, or both if a caller sets both. The text and image factories each set exactly
 * one field. write emits whichever fields are non-null, then a stop marker, and read fills them
 * back by id and wire type, skipping anything else. Equality and hashing cover both fields,
 * ordering compares toString text, and the generic TBase accessors delegate to StructFields.
 */
package com.telmezo.cytadex.protocol.common;

import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import com.telmezo.cytadex.protocol.StructFields;

/**
 * One part of a line's subtitle in the line search data: a text or an image (whichever is set).
 */
public class MVTextOrImage implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTextOrImage");
  public static final TField TEXT_FIELD_DESC = new TField("text", TType.STRING, (short) 1);
  public static final TField IMAGE_FIELD_DESC = new TField("image", TType.STRUCT, (short) 2);

  /**
   * Nothing in this class keeps text and image exclusive; with both null, write emits an empty
   * struct.
   */
  public String text; // optional
  public MVImageReferenceWithParams image; // optional

  public enum _Fields implements TFieldIdEnum {
    TEXT((short) 1, "text"),
    IMAGE((short) 2, "image");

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

  public MVTextOrImage() {
  }

  public MVTextOrImage(MVTextOrImage other) {
    this.text = other.text;
    // The image is rebuilt through its copy constructor so the copy holds its own instance; text
    // is shared, being immutable.
    this.image = other.image == null ? null : new MVImageReferenceWithParams(other.image);
  }

  /**
   * Leaves image null, so hasImage is false on the result; a null argument yields a part with
   * neither field set.
   */
  public static MVTextOrImage text(String text) {
    MVTextOrImage value = new MVTextOrImage();
    value.text = text;
    return value;
  }

  public static MVTextOrImage image(MVImageReferenceWithParams image) {
    MVTextOrImage value = new MVTextOrImage();
    value.image = image;
    return value;
  }

  public MVTextOrImage deepCopy() {
    return new MVTextOrImage(this);
  }

  public String getText() {
    return text;
  }

  public MVImageReferenceWithParams getImage() {
    return image;
  }

  public boolean hasText() {
    return text != null;
  }

  public boolean hasImage() {
    return image != null;
  }

  public boolean isSetText() {
    return hasText();
  }

  public boolean isSetImage() {
    return hasImage();
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTextOrImage)) return false;
    MVTextOrImage other = (MVTextOrImage) that;
    return Objects.equals(text, other.text) && Objects.equals(image, other.image);
  }

  @Override
  public int hashCode() {
    return Objects.hash(text, image);
  }

  @Override
  public int compareTo(Object o) {
    // Compares the toString texts, which begin with the text value, so a part with text a sorts
    // before one with text b; a null argument throws NullPointerException.
    return toString().compareTo(o.toString());
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      if (field.id == 1 && field.type == TType.STRING) {
        text = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        image = new MVImageReferenceWithParams();
        image.read(iprot);
      } else {
        // Unknown ids or mismatched wire types are stepped over so the reader stays on the next
        // field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (text != null) {
      oprot.writeFieldBegin(TEXT_FIELD_DESC);
      oprot.writeString(text);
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

  @Override
  public String toString() {
    return "MVTextOrImage(text:" + text + ", image:" + image + ")";
  }

  // The rest of libthrift's TBase, done over the fields above.
  public TFieldIdEnum fieldForId(int fieldId) { return StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(TFieldIdEnum field) { return StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { StructFields.set(this, field, value); }
  public void clear() { StructFields.clear(this); }
}
