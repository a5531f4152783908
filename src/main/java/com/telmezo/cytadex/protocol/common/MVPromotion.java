/*
 * Holds a promotion's five values and moves them to and from a Thrift protocol. write emits each
 * non-null field under its fixed id, in id order, then a stop marker. read walks the incoming
 * fields until that marker, fills the field whose id and wire type match, and skips anything else.
 * The _Fields enum ties each id to a field name and backs fieldForId, while isSet, getFieldValue,
 * setFieldValue and clear hand generic TBase access to StructFields. Equality, hashing and the
 * copy constructor cover all five fields, and ordering compares toString text.
 */
package com.telmezo.cytadex.protocol.common;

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
 * A promotion: its icon, title, subtitle, action text and the app link its action opens
 * (app.graphics.StringFormatter). The field ids are a choice.
 */
public class MVPromotion implements TBase, java.io.Serializable, Cloneable {
  /**
   * Descriptors passed to the protocol in write; the id and type in each must match the branch in
   * read that accepts it, or a written field is skipped on the way back in.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPromotion");
  private static final TField ICON_URL_FIELD_DESC = new TField("iconUrl", TType.STRING, (short) 1);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 2);
  private static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", TType.STRING, (short) 3);
  private static final TField ACTION_TEXT_FIELD_DESC = new TField("actionText", TType.STRING, (short) 4);
  private static final TField ACTION_DEEP_LINK_FIELD_DESC = new TField("actionDeepLink", TType.STRUCT, (short) 5);

  /**
   * Each field counts as unset while null; the required and optional notes are not enforced here,
   * since write leaves out any null field and read accepts a struct without them.
   */
  public String iconUrl; // required
  public String title; // required
  public String subtitle; // optional
  public String actionText; // optional
  public MVExternalAppData actionDeepLink; // optional

  public enum _Fields implements TFieldIdEnum {
    ICON_URL((short) 1, "iconUrl"),
    TITLE((short) 2, "title"),
    SUBTITLE((short) 3, "subtitle"),
    ACTION_TEXT((short) 4, "actionText"),
    ACTION_DEEP_LINK((short) 5, "actionDeepLink");

    /**
     * Filled once from values() in the static block below, so findByName answers from a map; a
     * name with no entry returns null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the five constants; an id with no constant, such as 6, returns null, which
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

  public MVPromotion() {
  }

  /**
   * Strings are shared, being immutable; actionDeepLink is rebuilt through its own copy
   * constructor so the copy holds a separate instance, and a null link stays null.
   */
  public MVPromotion(MVPromotion other) {
    this.iconUrl = other.iconUrl;
    this.title = other.title;
    this.subtitle = other.subtitle;
    this.actionText = other.actionText;
    this.actionDeepLink = other.actionDeepLink != null ? new MVExternalAppData(other.actionDeepLink) : null;
  }

  public MVPromotion deepCopy() {
    return new MVPromotion(this);
  }

  public boolean isSetIconUrl() {
    return iconUrl != null;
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

  public boolean isSetActionDeepLink() {
    return actionDeepLink != null;
  }

  /**
   * Only fields carried in the stream are assigned; the rest keep whatever the instance already
   * held, so reading into a used instance mixes old and new values.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        iconUrl = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        title = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        subtitle = iprot.readString();
      } else if (field.id == 4 && field.type == TType.STRING) {
        actionText = iprot.readString();
      } else if (field.id == 5 && field.type == TType.STRUCT) {
        // A fresh instance is made each time field 5 arrives, so a repeated field replaces the
        // earlier link rather than merging into it.
        actionDeepLink = new MVExternalAppData();
        actionDeepLink.read(iprot);
      } else {
        // An unknown id, or a known id with another wire type (say id 2 sent as I32), is stepped
        // over whole so the stream stays aligned on the next field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (iconUrl != null) {
      oprot.writeFieldBegin(ICON_URL_FIELD_DESC);
      oprot.writeString(iconUrl);
      oprot.writeFieldEnd();
    }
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
    if (actionDeepLink != null) {
      oprot.writeFieldBegin(ACTION_DEEP_LINK_FIELD_DESC);
      actionDeepLink.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop marker is what ends the loop in read; without it a reader would run on into the
    // following bytes.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by toString text, so the first field whose text differs, starting with iconUrl,
    // decides; a null argument is compared as the text null.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPromotion)) {
      return false;
    }
    MVPromotion other = (MVPromotion) that;
    return Objects.equals(iconUrl, other.iconUrl)
        && Objects.equals(title, other.title)
        && Objects.equals(subtitle, other.subtitle)
        && Objects.equals(actionText, other.actionText)
        && Objects.equals(actionDeepLink, other.actionDeepLink);
  }

  @Override
  public int hashCode() {
    return Objects.hash(iconUrl, title, subtitle, actionText, actionDeepLink);
  }

  @Override
  public String toString() {
    return "MVPromotion(" + "iconUrl:" + iconUrl + ", " + "title:" + title + ", " + "subtitle:" + subtitle + ", " + "actionText:" + actionText + ", " + "actionDeepLink:" + actionDeepLink + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
