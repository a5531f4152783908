/*
 * Holds one ride metric, made of an icon number, a title and a subtitle, and converts it to and
 * from a Thrift protocol stream. title and subtitle count as present when non-null. icon uses bit
 * 0 of a private bitfield, which read sets and write checks, so assigning icon directly needs
 * setIconIsSet(true) before write will emit it. Ordering goes by the printed text, and reflective
 * access is handed to StructFields.
 */
package com.telmezo.cytadex.protocol.fentetix;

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
 * One metric of a micro-mobility ride: its icon, title and subtitle. The accessory its reader also reads
 * is left out: MVAccessory is described by no file. Field ids are a choice, in order of first use.
 */
public class MVFenteTixRideMetric implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVFenteTixRideMetric");
  private static final TField ICON_FIELD_DESC = new TField("icon", TType.I32, (short) 1);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 2);
  private static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", TType.STRING, (short) 3);

  public int icon; // optional
  public String title; // optional
  public String subtitle; // optional
  /**
   * Bit 0 marks icon as present; no other bit is used.
   */
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    ICON((short) 1, "icon"),
    TITLE((short) 2, "title"),
    SUBTITLE((short) 3, "subtitle");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1, 2 and 3.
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

  public MVFenteTixRideMetric() {
  }

  /**
   * Copies the presence bit together with the value; the two strings are immutable and can be
   * shared.
   */
  public MVFenteTixRideMetric(MVFenteTixRideMetric other) {
    this.__isset_bitfield = other.__isset_bitfield;
    this.icon = other.icon;
    this.title = other.title;
    this.subtitle = other.subtitle;
  }

  public MVFenteTixRideMetric deepCopy() {
    return new MVFenteTixRideMetric(this);
  }

  public boolean isSetIcon() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  public void setIconIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public boolean isSetTitle() {
    return title != null;
  }

  public boolean isSetSubtitle() {
    return subtitle != null;
  }

  /**
   * Reads until STOP. A known id with an unexpected type, or an unknown id, is skipped rather than
   * failing the read, and fields missing from the stream keep their prior values.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        icon = iprot.readI32();
        setIconIsSet(true);
      } else if (field.id == 2 && field.type == TType.STRING) {
        title = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        subtitle = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes present fields in id order and ends with STOP. An icon of 0 with its bit clear is left
   * out, but an empty title is written, because only null counts as absent.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetIcon()) {
      oprot.writeFieldBegin(ICON_FIELD_DESC);
      oprot.writeI32(icon);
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
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by the printed text, so icon 12 sorts before icon 3 since '1' precedes '3'.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * Presence of icon must match on both sides, and its value is compared only when both mark it
   * present.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVFenteTixRideMetric)) {
      return false;
    }
    MVFenteTixRideMetric other = (MVFenteTixRideMetric) that;
    return isSetIcon() == other.isSetIcon() && (!isSetIcon() || icon == other.icon)
        && Objects.equals(title, other.title)
        && Objects.equals(subtitle, other.subtitle);
  }

  /**
   * Hashes the raw icon even when its bit is clear.
   */
  @Override
  public int hashCode() {
    return Objects.hash(icon, title, subtitle);
  }

  /**
   * An unset icon prints as 0.
   */
  @Override
  public String toString() {
    return "MVFenteTixRideMetric(" + "icon:" + icon + ", " + "title:" + title + ", " + "subtitle:" + subtitle + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
