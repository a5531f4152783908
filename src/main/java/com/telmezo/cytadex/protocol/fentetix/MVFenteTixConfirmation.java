/*
 * Carries the five optional parts of a confirmation: a nested image struct, plus title, body text
 * and the two button labels as strings. Each field counts as present only when it is non-null.
 * read fills a field only when both its id and its wire type match, and skips anything else. write
 * emits only the present fields, in id order, followed by the stop marker. The copy constructor
 * rebuilds the image and shares the immutable strings, equality and hashing cover all five fields,
 * and ordering compares text forms.
 */
package com.telmezo.cytadex.protocol.fentetix;

import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A confirmation the app shows before a micro-mobility action or purchase: its image, title, text and
 * button texts (the negative one is spelled negetiveText as its readers read it). The image is the
 * reference with params that the purchase option reader converts. Field ids are a choice, in order of
 * first use.
 */
public class MVFenteTixConfirmation implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVFenteTixConfirmation");
  private static final TField IMAGE_FIELD_DESC = new TField("image", TType.STRUCT, (short) 1);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 2);
  private static final TField TEXT_FIELD_DESC = new TField("text", TType.STRING, (short) 3);
  private static final TField POSITIVE_TEXT_FIELD_DESC = new TField("positiveText", TType.STRING, (short) 4);
  private static final TField NEGETIVE_TEXT_FIELD_DESC = new TField("negetiveText", TType.STRING, (short) 5);

  public MVImageReferenceWithParams image; // optional
  public String title; // optional
  public String text; // optional
  public String positiveText; // optional
  /**
   * The same spelling appears in the descriptor name, the enum name string and isSetNegetiveText,
   * and findByName knows only this spelling.
   */
  public String negetiveText; // optional

  public enum _Fields implements TFieldIdEnum {
    IMAGE((short) 1, "image"),
    TITLE((short) 2, "title"),
    TEXT((short) 3, "text"),
    POSITIVE_TEXT((short) 4, "positiveText"),
    NEGETIVE_TEXT((short) 5, "negetiveText");

    /**
     * Built from values() when the enum loads, so a lookup of a name spelled any other way, such
     * as negativeText, returns null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the five constants in order; any id outside 1 to 5 returns null.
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

  public MVFenteTixConfirmation() {
  }

  public MVFenteTixConfirmation(MVFenteTixConfirmation other) {
    // A null image stays null; otherwise a new MVImageReferenceWithParams is built from the
    // original's. The four strings are shared, which their immutability allows.
    this.image = other.image != null ? new MVImageReferenceWithParams(other.image) : null;
    this.title = other.title;
    this.text = other.text;
    this.positiveText = other.positiveText;
    this.negetiveText = other.negetiveText;
  }

  public MVFenteTixConfirmation deepCopy() {
    return new MVFenteTixConfirmation(this);
  }

  public boolean isSetImage() {
    return image != null;
  }

  public boolean isSetTitle() {
    return title != null;
  }

  public boolean isSetText() {
    return text != null;
  }

  public boolean isSetPositiveText() {
    return positiveText != null;
  }

  public boolean isSetNegetiveText() {
    return negetiveText != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Each branch needs both the expected id and the expected wire type, so a title sent under
      // id 2 with a non-string type falls through to skip. Fields missing from the stream keep
      // whatever value the object already held.
      if (field.id == 1 && field.type == TType.STRUCT) {
        image = new MVImageReferenceWithParams();
        image.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRING) {
        title = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        text = iprot.readString();
      } else if (field.id == 4 && field.type == TType.STRING) {
        positiveText = iprot.readString();
      } else if (field.id == 5 && field.type == TType.STRING) {
        negetiveText = iprot.readString();
      } else {
        // Skipping consumes the whole unknown value, nested structs included, so the next
        // readFieldBegin starts at a field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Every field is guarded by a null check, so an object with nothing set writes only the struct
    // frame and the stop marker.
    if (image != null) {
      oprot.writeFieldBegin(IMAGE_FIELD_DESC);
      image.write(oprot);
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
    if (positiveText != null) {
      oprot.writeFieldBegin(POSITIVE_TEXT_FIELD_DESC);
      oprot.writeString(positiveText);
      oprot.writeFieldEnd();
    }
    if (negetiveText != null) {
      oprot.writeFieldBegin(NEGETIVE_TEXT_FIELD_DESC);
      oprot.writeString(negetiveText);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares the toString texts, which list the fields in id order. Example: with both images
    // null and titles A and B, the texts first differ at the title, so the one with A orders
    // first.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVFenteTixConfirmation)) {
      return false;
    }
    MVFenteTixConfirmation other = (MVFenteTixConfirmation) that;
    // Objects.equals counts two nulls as equal, and a null never equals a set value.
    return Objects.equals(image, other.image)
        && Objects.equals(title, other.title)
        && Objects.equals(text, other.text)
        && Objects.equals(positiveText, other.positiveText)
        && Objects.equals(negetiveText, other.negetiveText);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so equal objects get equal hashes.
    return Objects.hash(image, title, text, positiveText, negetiveText);
  }

  @Override
  public String toString() {
    return "MVFenteTixConfirmation(" + "image:" + image + ", " + "title:" + title + ", " + "text:" + text + ", " + "positiveText:" + positiveText + ", " + "negetiveText:" + negetiveText + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
