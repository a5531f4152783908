/*
 * Carries a quick-purchase disclaimer as a Thrift struct of three strings and an icon, each
 * counted as set exactly when it is non-null. read fills fields from a protocol by matching both
 * id and wire type. write emits the non-null ones in id order and ends with a stop field. The copy
 * constructor, equals, hashCode and toString all cover the same four fields, and generic field
 * access (isSet, getFieldValue, setFieldValue, clear) is handed to StructFields.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
 * The disclaimer shown before a quick purchase: title, message, the action button's text and an
 * icon. It holds what the app reads (no protocol definition names a struct for it); field ids are a
 * choice, in that order.
 */
public class MVQuickPurchaseDisclaimer implements TBase, java.io.Serializable, Cloneable {
  /**
   * Struct name passed to writeStructBegin in write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVQuickPurchaseDisclaimer");
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 1);
  private static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", TType.STRING, (short) 2);
  private static final TField ACTION_TEXT_FIELD_DESC = new TField("actionText", TType.STRING, (short) 3);
  /**
   * The icon travels as a nested struct, unlike the three string fields before it.
   */
  private static final TField ICON_FIELD_DESC = new TField("icon", TType.STRUCT, (short) 4);

  public String title; // optional
  public String subtitle; // optional
  /**
   * Marked required, yet like the others it counts as set only when non-null, and write leaves it
   * out when null.
   */
  public String actionText; // required
  public com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams icon; // optional

  public enum _Fields implements TFieldIdEnum {
    TITLE((short) 1, "title"),
    SUBTITLE((short) 2, "subtitle"),
    ACTION_TEXT((short) 3, "actionText"),
    ICON((short) 4, "icon");

    /**
     * Filled from values() in the static block, so findByName covers all four names, matched
     * exactly.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the four constants. An id with no constant, such as 5, yields null, which
     * fieldForId passes on.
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

  public MVQuickPurchaseDisclaimer() {
  }

  /**
   * Shares the strings, which cannot change. The icon gets its own MVImageReferenceWithParams
   * through that class's copy constructor, and a null icon stays null.
   */
  public MVQuickPurchaseDisclaimer(MVQuickPurchaseDisclaimer other) {
    this.title = other.title;
    this.subtitle = other.subtitle;
    this.actionText = other.actionText;
    this.icon = other.icon != null ? new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams(other.icon) : null;
  }

  public MVQuickPurchaseDisclaimer deepCopy() {
    return new MVQuickPurchaseDisclaimer(this);
  }

  public boolean isSetTitle() {
    return title != null;
  }

  public boolean isSetSubtitle() {
    return subtitle != null;
  }

  public boolean isSetActionText() {
    return actionText != null;
  }

  public boolean isSetIcon() {
    return icon != null;
  }

  /**
   * Reads fields until a STOP field, taking one only when id and wire type both match, so id 3
   * sent as an integer is skipped, not misread. A repeated id overwrites the earlier value, and
   * fields absent from the input keep what the object already held.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        title = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        subtitle = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        actionText = iprot.readString();
      } else if (field.id == 4 && field.type == TType.STRUCT) {
        // A fresh icon for each icon field, so a second occurrence replaces the first instead of
        // reading into it.
        icon = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
        icon.read(iprot);
      } else {
        // Unknown ids and mismatched types are consumed whole, so the next readFieldBegin starts
        // on a field boundary.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Emits fields in id order 1 to 4, skipping nulls, then the stop marker that read's loop waits
   * for. A default-constructed disclaimer writes only that marker.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (title != null) {
      oprot.writeFieldBegin(TITLE_FIELD_DESC);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    if (subtitle != null) {
      oprot.writeFieldBegin(SUBTITLE_FIELD_DESC);
      oprot.writeString(subtitle);
      oprot.writeFieldEnd();
    }
    if (actionText != null) {
      oprot.writeFieldBegin(ACTION_TEXT_FIELD_DESC);
      oprot.writeString(actionText);
      oprot.writeFieldEnd();
    }
    if (icon != null) {
      oprot.writeFieldBegin(ICON_FIELD_DESC);
      icon.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by comparing this object's toString text with String.valueOf(other). Any object can be
   * compared, and a null other is compared with the text "null".
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * Null-safe equality over all four fields; the icon compares through its own equals.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVQuickPurchaseDisclaimer)) {
      return false;
    }
    MVQuickPurchaseDisclaimer other = (MVQuickPurchaseDisclaimer) that;
    return Objects.equals(title, other.title)
        && Objects.equals(subtitle, other.subtitle)
        && Objects.equals(actionText, other.actionText)
        && Objects.equals(icon, other.icon);
  }

  /**
   * Hashes the same four fields that equals compares, so equal disclaimers hash alike.
   */
  @Override
  public int hashCode() {
    return Objects.hash(title, subtitle, actionText, icon);
  }

  @Override
  public String toString() {
    return "MVQuickPurchaseDisclaimer(title:" + title + ", subtitle:" + subtitle + ", actionText:" + actionText + ", icon:" + icon + ")";
  }

  /**
   * Returns null for ids outside 1 to 4, through _Fields.findByThriftId.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
