/*
 * Carries one quick purchase entry as a Thrift struct of five strings and an icon, each counted as
 * set when non-null. read matches incoming fields on both id and wire type, and write emits the
 * non-null ones in id order before a stop field. The copy constructor, equals, hashCode and
 * toString cover the same six fields. Generic field access goes through StructFields.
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
 * One ticket the user can buy again in one step, as the wallet answer (MVGetUserWalletResponse)
 * lists it: the item's id (the purchase's), its title and subtitle, the trip's origin and
 * destination and an icon. It holds what the app reads (no protocol definition names a struct for
 * it); field ids are a choice, in that order.
 */
public class MVQuickPurchaseItem implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVQuickPurchaseItem");
  /**
   * Ids 1 to 5 are strings and 6 is the nested icon struct; read checks these same types before
   * taking a field.
   */
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 2);
  private static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", TType.STRING, (short) 3);
  private static final TField ORIGIN_FIELD_DESC = new TField("origin", TType.STRING, (short) 4);
  private static final TField DESTINATION_FIELD_DESC = new TField("destination", TType.STRING, (short) 5);
  private static final TField ICON_FIELD_DESC = new TField("icon", TType.STRUCT, (short) 6);

  /**
   * Marked required, but being set is judged by non-null alone, and write omits it when null.
   */
  public String id; // required
  public String title; // optional
  public String subtitle; // optional
  public String origin; // optional
  public String destination; // optional
  public com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams icon; // optional

  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    TITLE((short) 2, "title"),
    SUBTITLE((short) 3, "subtitle"),
    ORIGIN((short) 4, "origin"),
    DESTINATION((short) 5, "destination"),
    ICON((short) 6, "icon");

    /**
     * Filled from values(), so findByName finds all six names. Names must match exactly, so
     * "Title" finds nothing.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the six constants. Ids outside 1 to 6 yield null, which fieldForId passes
     * on.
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

  public MVQuickPurchaseItem() {
  }

  /**
   * Shares the five strings, which cannot change, and copies the icon through
   * MVImageReferenceWithParams's copy constructor. A null icon stays null.
   */
  public MVQuickPurchaseItem(MVQuickPurchaseItem other) {
    this.id = other.id;
    this.title = other.title;
    this.subtitle = other.subtitle;
    this.origin = other.origin;
    this.destination = other.destination;
    this.icon = other.icon != null ? new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams(other.icon) : null;
  }

  public MVQuickPurchaseItem deepCopy() {
    return new MVQuickPurchaseItem(this);
  }

  public boolean isSetId() {
    return id != null;
  }

  public boolean isSetTitle() {
    return title != null;
  }

  public boolean isSetSubtitle() {
    return subtitle != null;
  }

  public boolean isSetOrigin() {
    return origin != null;
  }

  public boolean isSetDestination() {
    return destination != null;
  }

  public boolean isSetIcon() {
    return icon != null;
  }

  /**
   * Field loop that ends at STOP. Each branch needs both the expected id and the expected type, so
   * origin sent under id 4 as a struct is skipped. A repeated id keeps the last value read, and
   * fields not in the input keep their current values.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        id = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        title = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        subtitle = iprot.readString();
      } else if (field.id == 4 && field.type == TType.STRING) {
        origin = iprot.readString();
      } else if (field.id == 5 && field.type == TType.STRING) {
        destination = iprot.readString();
      } else if (field.id == 6 && field.type == TType.STRUCT) {
        // A new icon for each icon field, so a second occurrence replaces the first instead of
        // reading into it.
        icon = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
        icon.read(iprot);
      } else {
        // Skipping consumes the whole unknown value, so later fields stay aligned.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes each non-null field with its descriptor in id order, then the stop field that ends
   * read's loop. A default-constructed item writes only the stop field.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (id != null) {
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeString(id);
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
    if (origin != null) {
      oprot.writeFieldBegin(ORIGIN_FIELD_DESC);
      oprot.writeString(origin);
      oprot.writeFieldEnd();
    }
    if (destination != null) {
      oprot.writeFieldBegin(DESTINATION_FIELD_DESC);
      oprot.writeString(destination);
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
   * Orders by comparing toString text with String.valueOf(other). Any object can be compared, and
   * a null other is compared with the text "null".
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * Null-safe comparison of all six fields; the icon uses its own equals.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVQuickPurchaseItem)) {
      return false;
    }
    MVQuickPurchaseItem other = (MVQuickPurchaseItem) that;
    return Objects.equals(id, other.id)
        && Objects.equals(title, other.title)
        && Objects.equals(subtitle, other.subtitle)
        && Objects.equals(origin, other.origin)
        && Objects.equals(destination, other.destination)
        && Objects.equals(icon, other.icon);
  }

  /**
   * Hashes the six fields equals uses, so equal items hash alike.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, title, subtitle, origin, destination, icon);
  }

  @Override
  public String toString() {
    return "MVQuickPurchaseItem(id:" + id + ", title:" + title + ", subtitle:" + subtitle + ", origin:" + origin + ", destination:" + destination + ", icon:" + icon + ")";
  }

  /**
   * Returns null for ids outside 1 to 6.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
