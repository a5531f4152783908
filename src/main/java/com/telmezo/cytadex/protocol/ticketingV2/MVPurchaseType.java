/*
 * Describes one purchase type that a type selection step offers, and carries it over an Apache
 * Thrift protocol. read takes each field only on a matching id and type and skips anything else,
 * while write emits each non-null field in id order and then STOP. deepCopy, equals, hashCode and
 * toString cover all four fields, and the generic accessors hand off to StructFields.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

/**
 * A kind of purchase a type selection step offers: its id (sent back as the selected type id),
 * name, subtitle and icon. It holds what the app reads (no protocol definition names a struct for
 * it); field ids are a choice, in that order.
 */
public class MVPurchaseType implements TBase, java.io.Serializable, Cloneable {
  /**
   * Each descriptor's id and type must match the branch in read that tests the same id.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPurchaseType");
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 2);
  private static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", TType.STRING, (short) 3);
  private static final TField ICON_FIELD_DESC = new TField("icon", TType.STRUCT, (short) 4);

  /**
   * Marked required, but a null value is left out by write and stays null after read.
   */
  public String id; // required
  public String name; // required
  public String subtitle; // optional
  public MVImageReferenceWithParams icon; // optional

  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    NAME((short) 2, "name"),
    SUBTITLE((short) 3, "subtitle"),
    ICON((short) 4, "icon");

    private final short thriftId;
    private final String fieldName;

    _Fields(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  public MVPurchaseType() {
  }

  /**
   * The subtitle and icon stay null, so writing the result emits only ids 1 and 2.
   */
  public MVPurchaseType(String id, String name) {
    this.id = id;
    this.name = name;
  }

  /**
   * The strings are shared, being immutable; the icon goes through the MVImageReferenceWithParams
   * copy constructor, and a null icon stays null.
   */
  public MVPurchaseType deepCopy() {
    MVPurchaseType copy = new MVPurchaseType(id, name);
    copy.subtitle = subtitle;
    copy.icon = icon == null ? null : new MVImageReferenceWithParams(icon);
    return copy;
  }

  /**
   * Absent fields keep their earlier values because nothing resets them first; a field with an
   * unknown id or an unexpected type is skipped whole.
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
        name = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        subtitle = iprot.readString();
      } else if (field.id == 4 && field.type == TType.STRUCT) {
        icon = new MVImageReferenceWithParams();
        icon.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Ends with writeFieldStop, which is what stops read's loop on the other side.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (id != null) {
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeString(id);
      oprot.writeFieldEnd();
    }
    if (name != null) {
      oprot.writeFieldBegin(NAME_FIELD_DESC);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }
    if (subtitle != null) {
      oprot.writeFieldBegin(SUBTITLE_FIELD_DESC);
      oprot.writeString(subtitle);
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
   * Compares toString texts, so two types with ids "a" and "b" order by those ids first.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * Null fields equal null fields; the icon is compared by its own equals.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPurchaseType)) {
      return false;
    }
    MVPurchaseType other = (MVPurchaseType) that;
    return Objects.equals(id, other.id) && Objects.equals(name, other.name)
        && Objects.equals(subtitle, other.subtitle) && Objects.equals(icon, other.icon);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, name, subtitle, icon);
  }

  @Override
  public String toString() {
    return "MVPurchaseType(id:" + id + ", name:" + name + ", subtitle:" + subtitle + ", icon:" + icon + ")";
  }

  /**
   * Generic access by field constant, all done by StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(TFieldIdEnum field) { return StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { StructFields.set(this, field, value); }
  public void clear() { StructFields.clear(this); }
}
