/*
 * Carries one acknowledgement record as a Thrift struct with two optional strings and an optional
 * int, and moves it to and from a TProtocol. read and write walk the same field ids 1 to 3. A
 * string counts as present when non-null, and image counts as present when bit 0 of
 * __isset_bitfield is on. The copy constructor, equals and write all consult that same set-ness,
 * so code that assigns image directly must also call setImageIsSet(true) before writing.
 */
package com.telmezo.cytadex.protocol.metroinfo;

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
 * One acknowledgement the about screen lists: its title, description and image id. Field ids are a
 * choice, in order of first use.
 */
public class MVAck implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVAck");
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 1);
  private static final TField DESC_FIELD_DESC = new TField("desc", TType.STRING, (short) 2);
  private static final TField IMAGE_FIELD_DESC = new TField("image", TType.I32, (short) 3);

  public String title; // optional
  public String desc; // optional
  public int image; // optional
  /**
   * Bit 0 records whether image holds a value, since an int field has no null to mark absence;
   * reading id 3 sets it and the copy constructor carries it over.
   */
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    TITLE((short) 1, "title"),
    DESC((short) 2, "desc"),
    IMAGE((short) 3, "image");

    /**
     * Filled once in the static block, so findByName is a map lookup; it returns null for a name
     * not among the three.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the three constants in declaration order and returns null for any id other than 1, 2
     * or 3, so callers must check the result before use.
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

  public MVAck() {
  }

  public MVAck(MVAck other) {
    // Copying the bitfield keeps image's set state; the strings are shared references, as String
    // is immutable.
    this.__isset_bitfield = other.__isset_bitfield;
    this.title = other.title;
    this.desc = other.desc;
    this.image = other.image;
  }

  public MVAck deepCopy() {
    return new MVAck(this);
  }

  public boolean isSetTitle() {
    return title != null;
  }

  public boolean isSetDesc() {
    return desc != null;
  }

  public boolean isSetImage() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  public void setImageIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  /**
   * Reads fields until the STOP marker and takes a field only when both its id and wire type
   * match, so id 1 arriving as I32 is skipped rather than read as a title. Fields absent from the
   * input keep whatever value this object held before.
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
        desc = iprot.readString();
      } else if (field.id == 3 && field.type == TType.I32) {
        image = iprot.readI32();
        setImageIsSet(true);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes only the fields that are set, in id order, then the stop marker; an image of 0 with bit
   * 0 clear is left out entirely.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (title != null) {
      oprot.writeFieldBegin(TITLE_FIELD_DESC);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    if (desc != null) {
      oprot.writeFieldBegin(DESC_FIELD_DESC);
      oprot.writeString(desc);
      oprot.writeFieldEnd();
    }
    if (isSetImage()) {
      oprot.writeFieldBegin(IMAGE_FIELD_DESC);
      oprot.writeI32(image);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the toString text, so two acks compare by title first, as it leads the string; a
    // null argument is compared against the text "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVAck)) {
      return false;
    }
    MVAck other = (MVAck) that;
    // image is compared only when both sides have it set, so an unset image holding 5 still equals
    // an unset image holding 0.
    return Objects.equals(title, other.title)
        && Objects.equals(desc, other.desc)
        && isSetImage() == other.isSetImage() && (!isSetImage() || image == other.image);
  }

  @Override
  public int hashCode() {
    return Objects.hash(title, desc, image);
  }

  @Override
  public String toString() {
    // Prints image even when unset, showing its current int, which is 0 for a fresh object.
    return "MVAck(" + "title:" + title + ", " + "desc:" + desc + ", " + "image:" + image + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * The generic field accessors delegate to StructFields, passing this object and the field.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
