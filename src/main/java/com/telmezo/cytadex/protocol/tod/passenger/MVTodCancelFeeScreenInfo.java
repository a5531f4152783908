/*
 * Holds the content of a cancel-fee dialog, namely an image reference, three optional texts and an
 * ordered list of cancellation options, and moves it over a Thrift protocol. read fills fields
 * until the stop marker, creating each nested image and option afresh, and write emits only the
 * non-null fields in id order with the list prefixed by its length. The copy constructor builds
 * new image and option objects for deepCopy, and the generic accessors hand off to the shared
 * StructFields helper.
 */
package com.telmezo.cytadex.protocol.tod.passenger;

import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

import java.util.ArrayList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * What the cancel fee dialog of an on-demand ride shows (app.tod.cancelfee.GetCancelFeeResponse).
 * The field ids are a choice. The options are the reasons to pick, shown in this order.
 */
public class MVTodCancelFeeScreenInfo implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTodCancelFeeScreenInfo");
  /**
   * These ids and types must match the branches in read, or written fields would be skipped when
   * read back.
   */
  private static final TField IMAGE_FIELD_DESC = new TField("image", TType.STRUCT, (short) 1);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 2);
  private static final TField MESSAGE_FIELD_DESC = new TField("message", TType.STRING, (short) 3);
  private static final TField CLOSE_BUTTON_TEXT_FIELD_DESC = new TField("closeButtonText", TType.STRING, (short) 4);
  private static final TField OPTIONS_FIELD_DESC = new TField("options", TType.LIST, (short) 5);

  public MVImageReferenceWithParams image; // optional
  public String title; // optional
  public String message; // optional
  public String closeButtonText; // optional
  /**
   * Order is kept through read, write, copy and equals, since each walks the list from first to
   * last.
   */
  public List<MVCancellationOption> options; // optional

  public enum _Fields implements TFieldIdEnum {
    IMAGE((short) 1, "image"),
    TITLE((short) 2, "title"),
    MESSAGE((short) 3, "message"),
    CLOSE_BUTTON_TEXT((short) 4, "closeButtonText"),
    OPTIONS((short) 5, "options");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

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

  public MVTodCancelFeeScreenInfo() {
  }

  public MVTodCancelFeeScreenInfo(MVTodCancelFeeScreenInfo other) {
    // A new image object is built from the other's, so the two dialogs do not share the same image
    // instance.
    this.image = other.image != null ? new MVImageReferenceWithParams(other.image) : null;
    this.title = other.title;
    this.message = other.message;
    this.closeButtonText = other.closeButtonText;
    // A null list stays null; an empty one becomes a new empty list, and write then sends a
    // zero-length list rather than omitting the field.
    if (other.options != null) {
      this.options = new ArrayList<MVCancellationOption>(other.options.size());
      for (MVCancellationOption elem : other.options) {
        // Null entries stay null, so the copy has the same size and positions as the source.
        this.options.add(elem != null ? new MVCancellationOption(elem) : null);
      }
    }
  }

  public MVTodCancelFeeScreenInfo deepCopy() {
    return new MVTodCancelFeeScreenInfo(this);
  }

  public boolean isSetImage() {
    return image != null;
  }

  /**
   * Each isSet test here is a null check, so an empty title or message counts as present and is
   * written.
   */
  public boolean isSetTitle() {
    return title != null;
  }

  public boolean isSetMessage() {
    return message != null;
  }

  public boolean isSetCloseButtonText() {
    return closeButtonText != null;
  }

  /**
   * Fields are not cleared first, so one missing from the stream keeps its earlier value; reading
   * twice into one object can mix two messages.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        // A fresh image replaces any earlier one before its own read consumes the nested struct.
        image = new MVImageReferenceWithParams();
        image.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRING) {
        title = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        message = iprot.readString();
      } else if (field.id == 4 && field.type == TType.STRING) {
        closeButtonText = iprot.readString();
      } else if (field.id == 5 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // Each occurrence of field 5 builds a new list, so a repeated field 5 replaces rather than
        // appends.
        options = new ArrayList<MVCancellationOption>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVCancellationOption elem = new MVCancellationOption();
          elem.read(iprot);
          options.add(elem);
        }
        iprot.readListEnd();
      } else {
        // Unknown ids, or known ids with another type, are consumed whole so the stream stays
        // aligned.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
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
    if (message != null) {
      oprot.writeFieldBegin(MESSAGE_FIELD_DESC);
      oprot.writeString(message);
      oprot.writeFieldEnd();
    }
    if (closeButtonText != null) {
      oprot.writeFieldBegin(CLOSE_BUTTON_TEXT_FIELD_DESC);
      oprot.writeString(closeButtonText);
      oprot.writeFieldEnd();
    }
    if (options != null) {
      oprot.writeFieldBegin(OPTIONS_FIELD_DESC);
      // The header carries type STRUCT and the list size; for three options the reader loops three
      // times.
      oprot.writeListBegin(new TList(TType.STRUCT, options.size()));
      for (MVCancellationOption elem : options) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by toString, whose first part is the image's string form, so dialogs whose images
    // print the same are then ordered by title.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTodCancelFeeScreenInfo)) {
      return false;
    }
    MVTodCancelFeeScreenInfo other = (MVTodCancelFeeScreenInfo) that;
    // List equality is ordered: the same options in a different order make two dialogs unequal.
    return Objects.equals(image, other.image)
        && Objects.equals(title, other.title)
        && Objects.equals(message, other.message)
        && Objects.equals(closeButtonText, other.closeButtonText)
        && Objects.equals(options, other.options);
  }

  @Override
  public int hashCode() {
    return Objects.hash(image, title, message, closeButtonText, options);
  }

  @Override
  public String toString() {
    // Every field prints, absent ones as null, and the options print in the bracketed form of
    // List.toString.
    return "MVTodCancelFeeScreenInfo(" + "image:" + image + ", " + "title:" + title + ", " + "message:" + message + ", " + "closeButtonText:" + closeButtonText + ", " + "options:" + options + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
