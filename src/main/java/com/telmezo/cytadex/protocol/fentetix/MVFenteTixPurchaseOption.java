/*
 * Describes one purchase option, with an id, icon, title, subtitle and confirmation, and moves it
 * through Thrift. All five fields are optional: write emits the non-null ones in id order followed
 * by a stop marker. read matches ids 1 to 5 with their types and builds fresh
 * MVImageReferenceWithParams and MVFenteTixConfirmation objects for the two nested structs. The
 * only constructors are the empty one and the copy constructor, so callers fill the public fields
 * directly. The copy constructor rebuilds both nested structs. equals and hashCode cover all five
 * fields, and compareTo orders by toString.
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
 * One purchase option of a micro-mobility service: its id, icon, title, subtitle and the confirmation
 * shown before it is bought. Field ids are a choice, in order of first use.
 */
public class MVFenteTixPurchaseOption implements TBase, java.io.Serializable, Cloneable {
  /**
   * Ids 1 to 5 follow order of first use. The icon and confirmation are STRUCT fields and the rest
   * are STRING fields.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVFenteTixPurchaseOption");
  private static final TField OPTION_ID_FIELD_DESC = new TField("optionId", TType.STRING, (short) 1);
  private static final TField ICON_FIELD_DESC = new TField("icon", TType.STRUCT, (short) 2);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 3);
  private static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", TType.STRING, (short) 4);
  private static final TField CONFIRMATION_FIELD_DESC = new TField("confirmation", TType.STRUCT, (short) 5);

  public String optionId; // optional
  public MVImageReferenceWithParams icon; // optional
  public String title; // optional
  public String subtitle; // optional
  /**
   * When null, the option carries no confirmation; hasConfirmation and isSetConfirmation both test
   * for this.
   */
  public MVFenteTixConfirmation confirmation; // optional

  public enum _Fields implements TFieldIdEnum {
    OPTION_ID((short) 1, "optionId"),
    ICON((short) 2, "icon"),
    TITLE((short) 3, "title"),
    SUBTITLE((short) 4, "subtitle"),
    CONFIRMATION((short) 5, "confirmation");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the five constants. An id such as 6 returns null, which fieldForId passes
     * on to its caller.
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

  /**
   * There is no field constructor, so an option is built empty and its public fields are assigned
   * one by one.
   */
  public MVFenteTixPurchaseOption() {
  }

  public MVFenteTixPurchaseOption(MVFenteTixPurchaseOption other) {
    this.optionId = other.optionId;
    // icon and confirmation are rebuilt through their own copy constructors, so the copy holds
    // separate nested objects. The strings are shared, as they are immutable.
    this.icon = other.icon != null ? new MVImageReferenceWithParams(other.icon) : null;
    this.title = other.title;
    this.subtitle = other.subtitle;
    this.confirmation = other.confirmation != null ? new MVFenteTixConfirmation(other.confirmation) : null;
  }

  public MVFenteTixPurchaseOption deepCopy() {
    return new MVFenteTixPurchaseOption(this);
  }

  public boolean isSetOptionId() {
    return optionId != null;
  }

  public boolean isSetIcon() {
    return icon != null;
  }

  public boolean isSetTitle() {
    return title != null;
  }

  public boolean isSetSubtitle() {
    return subtitle != null;
  }

  public boolean isSetConfirmation() {
    return confirmation != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        optionId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A struct at id 2 starts a fresh icon that reads its own fields, and a second id 2
        // replaces the first.
        icon = new MVImageReferenceWithParams();
        icon.read(iprot);
      } else if (field.id == 3 && field.type == TType.STRING) {
        title = iprot.readString();
      } else if (field.id == 4 && field.type == TType.STRING) {
        subtitle = iprot.readString();
      } else if (field.id == 5 && field.type == TType.STRUCT) {
        confirmation = new MVFenteTixConfirmation();
        confirmation.read(iprot);
      } else {
        // Anything else, for example id 5 sent as a string, is skipped in full, so the next field
        // header is read at the right place.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (optionId != null) {
      oprot.writeFieldBegin(OPTION_ID_FIELD_DESC);
      oprot.writeString(optionId);
      oprot.writeFieldEnd();
    }
    if (icon != null) {
      oprot.writeFieldBegin(ICON_FIELD_DESC);
      icon.write(oprot);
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
    // The nested confirmation writes its own struct into this field, between the field begin and
    // end markers.
    if (confirmation != null) {
      oprot.writeFieldBegin(CONFIRMATION_FIELD_DESC);
      confirmation.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by the string form, where the icon prints before the title. Two options with the same
   * id therefore sort by how their icons print before their titles are compared.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVFenteTixPurchaseOption)) {
      return false;
    }
    MVFenteTixPurchaseOption other = (MVFenteTixPurchaseOption) that;
    return Objects.equals(optionId, other.optionId)
        && Objects.equals(icon, other.icon)
        && Objects.equals(title, other.title)
        && Objects.equals(subtitle, other.subtitle)
        && Objects.equals(confirmation, other.confirmation);
  }

  @Override
  public int hashCode() {
    return Objects.hash(optionId, icon, title, subtitle, confirmation);
  }

  @Override
  public String toString() {
    // Every field is printed, unset ones as "null", and the nested structs through their own
    // toString.
    return "MVFenteTixPurchaseOption(" + "optionId:" + optionId + ", " + "icon:" + icon + ", " + "title:" + title + ", " + "subtitle:" + subtitle + ", " + "confirmation:" + confirmation + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }

  /**
   * Same test as isSetConfirmation: true exactly when a confirmation object is present.
   */
  public boolean hasConfirmation() {
    return confirmation != null;
  }
}
