/*
 * Holds one key/value string pair and encodes it as a Thrift struct with string fields 1 and 2.
 * read matches incoming fields by raw id and type, skips the rest and stops at STOP; write emits
 * each field only when it is non-null. Equality and hashing go by both strings, while ordering
 * goes by the text from toString. The reflective TBase accessors are handed to StructFields with
 * this class or instance.
 */
package com.telmezo.cytadex.protocol.users;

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

/**
 * A custom user property of the ads targeting (MVUserAdsTargeting's customUserProperty): its key
 * and value. It holds what the app reads (app.galmedex.GalmeDexResponseProcessor); field ids are a
 * choice, in that order.
 */
public class MVCustomUserProperty implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVCustomUserProperty");
  private static final TField KEY_FIELD_DESC = new TField("key", TType.STRING, (short) 1);
  private static final TField VALUE_FIELD_DESC = new TField("value", TType.STRING, (short) 2);

  public String key; // optional
  public String value; // optional

  public enum _Fields implements TFieldIdEnum {
    KEY((short) 1, "key"),
    VALUE((short) 2, "value");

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

  public MVCustomUserProperty() {
  }

  public MVCustomUserProperty(String key, String value) {
    this.key = key;
    this.value = value;
  }

  /**
   * Strings are immutable, so sharing the references gives the copy independent state.
   */
  public MVCustomUserProperty deepCopy() {
    return new MVCustomUserProperty(key, value);
  }

  public void read(TProtocol iprot) throws TException {
    // Fields are not cleared first, so a field missing from the input keeps whatever value this
    // object held before the call.
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Ids are matched directly, not through _Fields; a key sent with a non-string type is
      // skipped and leaves key as it was.
      if (field.id == 1 && field.type == TType.STRING) {
        key = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        value = iprot.readString();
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
    if (value != null) {
      oprot.writeFieldBegin(VALUE_FIELD_DESC);
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the toString text, where the key comes before the value, so key "a" sorts before
    // key "b". Any other object is compared through its own text, and a null other is compared
    // against "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVCustomUserProperty)) {
      return false;
    }
    MVCustomUserProperty other = (MVCustomUserProperty) that;
    // Objects.equals treats two null keys, or two null values, as equal, so two empty properties
    // are equal.
    return Objects.equals(key, other.key) && Objects.equals(value, other.value);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals checks, so equal properties hash alike.
    return Objects.hash(key, value);
  }

  @Override
  public String toString() {
    return "MVCustomUserProperty(key:" + key + ", value:" + value + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(TFieldIdEnum field) { return StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { StructFields.set(this, field, value); }
  public void clear() { StructFields.clear(this); }
}
