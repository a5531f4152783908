/*
 * Holds one key string and a list of string values as Thrift fields 1 and 2, and converts them to
 * and from a protocol stream. Both are optional and null means absent: write omits null fields,
 * and read assigns only the fields it finds with the expected id and type. Generic field access
 * goes through StructFields.
 */
package com.telmezo.cytadex.protocol.users;

import java.util.ArrayList;
import java.util.List;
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

import com.telmezo.cytadex.protocol.StructFields;

/**
 * A user tag of the ads targeting (MVUserAdsTargeting's userTags): its key and values. Written
 * from what the app reads (app.galmedex.GalmeDexResponseProcessor); field ids are a choice, in that order.
 */
public class MVUserTag implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVUserTag");
  private static final TField KEY_FIELD_DESC = new TField("key", TType.STRING, (short) 1);
  private static final TField VALUES_FIELD_DESC = new TField("values", TType.LIST, (short) 2);

  public String key; // optional
  public List<String> values; // optional

  public enum _Fields implements TFieldIdEnum {
    KEY((short) 1, "key"),
    VALUES((short) 2, "values");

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

  public MVUserTag() {
  }

  /**
   * Stores the given list reference without copying it.
   */
  public MVUserTag(String key, List<String> values) {
    this.key = key;
    this.values = values;
  }

  /**
   * The values list is copied into a new ArrayList; its strings and the key are shared, which is
   * enough because String is immutable.
   */
  public MVUserTag deepCopy() {
    return new MVUserTag(key, values == null ? null : new ArrayList<>(values));
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        key = iprot.readString();
      } else if (field.id == 2 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        values = new ArrayList<>(list.size);
        for (int i = 0; i < list.size; i++) {
          values.add(iprot.readString());
        }
        iprot.readListEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (key != null) {
      oprot.writeFieldBegin(KEY_FIELD_DESC);
      oprot.writeString(key);
      oprot.writeFieldEnd();
    }
    if (values != null) {
      oprot.writeFieldBegin(VALUES_FIELD_DESC);
      // The header records STRING elements and values.size(), and each element follows as a plain
      // string, the layout read expects.
      oprot.writeListBegin(new TList(TType.STRING, values.size()));
      for (String element : values) {
        oprot.writeString(element);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by toString text, key first, so key "a" sorts before key "b" whatever the values.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVUserTag)) {
      return false;
    }
    MVUserTag other = (MVUserTag) that;
    // List equality follows order, so ["x", "y"] differs from ["y", "x"].
    return Objects.equals(key, other.key) && Objects.equals(values, other.values);
  }

  @Override
  public int hashCode() {
    return Objects.hash(key, values);
  }

  @Override
  public String toString() {
    return "MVUserTag(key:" + key + ", values:" + values + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(TFieldIdEnum field) { return StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { StructFields.set(this, field, value); }
  public void clear() { StructFields.clear(this); }
}
