/*
 * Holds an info box payload and an i64 expiry, and moves them to and from a Thrift protocol
 * stream. read walks the incoming fields until STOP. It fills data through MVInfoBoxData's own
 * read, and it stores validUntil along with a flag marking that the value was received. write
 * emits data only when it is non-null but always emits validUntil. The copy constructor, equals,
 * hashCode and toString all work from these two values, and the generic TBase accessors pass a
 * _Fields key to StructFields.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import com.telmezo.cytadex.protocol.common.MVInfoBoxData;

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
 * The info box shown over the user's activations, and until when it holds
 * (app.mot.activation.GetUserActivationsHandler). The field ids and validUntil's i64 are a choice.
 */
public class MVPTBInfoBox implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBInfoBox");
  private static final TField DATA_FIELD_DESC = new TField("data", TType.STRUCT, (short) 1);
  private static final TField VALID_UNTIL_FIELD_DESC = new TField("validUntil", TType.I64, (short) 2);

  public MVInfoBoxData data; // required
  public long validUntil; // required
  /**
   * Tracks whether validUntil arrived, since a long cannot be null; read and the copy constructor
   * are the only code here that sets it, and equals and hashCode ignore it.
   */
  private boolean isSetValidUntil;

  public enum _Fields implements TFieldIdEnum {
    DATA((short) 1, "data"),
    VALID_UNTIL((short) 2, "validUntil");

    /**
     * Filled once by the static block below from each constant's field name, so findByName is a
     * single map lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the two constants; an id with no match, such as 3, gives null rather than
     * an exception.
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

  public MVPTBInfoBox() {
  }

  public MVPTBInfoBox(MVPTBInfoBox other) {
    // Copies the nested struct through its own copy constructor, so the copy does not share data
    // with other.
    this.data = other.data != null ? new MVInfoBoxData(other.data) : null;
    this.validUntil = other.validUntil;
    this.isSetValidUntil = other.isSetValidUntil;
  }

  public MVPTBInfoBox deepCopy() {
    return new MVPTBInfoBox(this);
  }

  public boolean isSetData() {
    return data != null;
  }

  public boolean isSetValidUntil() {
    return isSetValidUntil;
  }

  /**
   * Fields may arrive in any order, and a repeated id overwrites the earlier value; a known id
   * with the wrong wire type is skipped like an unknown one, so data keeps its earlier value and
   * validUntil its prior value.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        data = new MVInfoBoxData();
        data.read(iprot);
      } else if (field.id == 2 && field.type == TType.I64) {
        validUntil = iprot.readI64();
        isSetValidUntil = true;
      } else {
        // Consumes the whole value of an unknown or mistyped field so that the next readFieldBegin
        // starts at a field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (data != null) {
      oprot.writeFieldBegin(DATA_FIELD_DESC);
      data.write(oprot);
      oprot.writeFieldEnd();
    }
    // Written unconditionally, so an instance whose validUntil was never set sends 0.
    oprot.writeFieldBegin(VALID_UNTIL_FIELD_DESC);
    oprot.writeI64(validUntil);
    oprot.writeFieldEnd();
    // The stop marker is what read loops on, so it must come after every field.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the text of toString against String.valueOf of the argument, so a null argument is
    // compared with the string "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBInfoBox)) {
      return false;
    }
    MVPTBInfoBox other = (MVPTBInfoBox) that;
    // Compares values only, so an instance whose validUntil was never set equals one that received
    // 0.
    return Objects.equals(data, other.data)
        && validUntil == other.validUntil;
  }

  @Override
  public int hashCode() {
    return Objects.hash(data, validUntil);
  }

  @Override
  public String toString() {
    return "MVPTBInfoBox(" + "data:" + data + ", " + "validUntil:" + validUntil + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
