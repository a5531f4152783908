/*
 * Pairs two string fields, id and value, and serializes them with Thrift. read takes fields 1 and
 * 2 only as strings and skips the rest until STOP; write sends whichever of the two are non-null,
 * in id order. Null stands for absent in isSet, write, equals and hashCode.
 */
package com.telmezo.cytadex.protocol.payments;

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
 * The value entered in one input field, keyed by the field's id: sent in a flow step's input result
 * and as a profile's text value.
 */
public class MVInputFieldValue implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVInputFieldValue");
  /**
   * Ids 1 and 2 must stay in step with the literals that read tests and with _Fields.
   */
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
  private static final TField VALUE_FIELD_DESC = new TField("value", TType.STRING, (short) 2);

  public String id; // required
  public String value; // required

  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    VALUE((short) 2, "value");

    /**
     * Built once when the enum loads, keyed by the wire names "id" and "value".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the two constants; any id other than 1 or 2 gives null.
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

  public MVInputFieldValue() {
  }

  /**
   * Stores both arguments as given; a null argument is kept and later omitted by write.
   */
  public MVInputFieldValue(String id, String value) {
    this();
    this.id = id;
    this.value = value;
  }

  public MVInputFieldValue(MVInputFieldValue other) {
    this.id = other.id;
    this.value = other.value;
  }

  public MVInputFieldValue deepCopy() {
    return new MVInputFieldValue(this);
  }

  public boolean isSetId() {
    return id != null;
  }

  public boolean isSetValue() {
    return value != null;
  }

  /**
   * Existing values are kept for any field the input lacks, since nothing is cleared before the
   * loop.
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
        value = iprot.readString();
      } else {
        // Wrong-typed or unknown fields are consumed whole so the next header is read in place.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (id != null) {
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeString(id);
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

  /**
   * Compares toString text: with equal ids, value "10" sorts before "9" because the strings are
   * compared character by character.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * Compares field by field with Objects.equals, so two nulls match; hashCode hashes the same two
   * fields to stay consistent.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVInputFieldValue)) {
      return false;
    }
    MVInputFieldValue other = (MVInputFieldValue) that;
    return Objects.equals(id, other.id)
        && Objects.equals(value, other.value);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, value);
  }

  @Override
  public String toString() {
    return "MVInputFieldValue(" + "id:" + id + ", value:" + value + ")";
  }

  /**
   * Generic access by field enum is handed to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
