/*
 * Holds one optional nested MVExternalAppData and moves it to and from a Thrift protocol by hand.
 * read walks the incoming fields until the stop marker, keeps field 1 when it is a struct, and
 * skips every other field. write emits the link only when it is non-null and always ends with the
 * stop marker. Equality, hashing and the text form all come from that one field, and ordering
 * compares the text forms. The generic field accessors at the end hand off to the shared
 * StructFields helper.
 */
package com.telmezo.cytadex.protocol.fentetix;

import com.telmezo.cytadex.protocol.common.MVExternalAppData;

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
 * The deep link a micro-mobility action answers with: the external app data it opens.
 */
public class MVFenteTixActionResultDeepLink implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVFenteTixActionResultDeepLink");
  private static final TField LINK_FIELD_DESC = new TField("link", TType.STRUCT, (short) 1);

  /**
   * Null means absent: write leaves the field out and isSetLink reports false.
   */
  public MVExternalAppData link; // optional

  public enum _Fields implements TFieldIdEnum {
    LINK((short) 1, "link");

    /**
     * Filled once when the enum class loads, mapping each field name to its constant; findByName
     * returns null for any name not in the map.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the constants one by one, so an id with no match, such as 2, returns null.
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

  public MVFenteTixActionResultDeepLink() {
  }

  public MVFenteTixActionResultDeepLink(MVFenteTixActionResultDeepLink other) {
    // A null link stays null; otherwise a new MVExternalAppData is built from other's link, so the
    // copy and the original never hold the same link object.
    this.link = other.link != null ? new MVExternalAppData(other.link) : null;
  }

  public MVFenteTixActionResultDeepLink deepCopy() {
    return new MVFenteTixActionResultDeepLink(this);
  }

  public boolean isSetLink() {
    return link != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Field 1 is taken only when its wire type is STRUCT. A field 1 of another type, or any
      // other id, is skipped so the stream stays aligned. A link read here replaces any earlier
      // one, and a stream without field 1 leaves the current value in place.
      if (field.id == 1 && field.type == TType.STRUCT) {
        link = new MVExternalAppData();
        link.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (link != null) {
      oprot.writeFieldBegin(LINK_FIELD_DESC);
      link.write(oprot);
      oprot.writeFieldEnd();
    }
    // The reader's loop ends only at this stop marker, so it is written even when the link is
    // absent.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the toString text. A null argument becomes the string null, and any other object
    // is compared through its own toString.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVFenteTixActionResultDeepLink)) {
      return false;
    }
    MVFenteTixActionResultDeepLink other = (MVFenteTixActionResultDeepLink) that;
    return Objects.equals(link, other.link);
  }

  @Override
  public int hashCode() {
    return Objects.hash(link);
  }

  @Override
  public String toString() {
    return "MVFenteTixActionResultDeepLink(" + "link:" + link + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
