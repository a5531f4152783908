/*
 * Holds the server's reply to a vehicle action as a Thrift struct with two optional fields, a
 * nested result union and a text toast, each unset while null. read picks fields by id and wire
 * type and skips the rest. write emits only non-null fields, in id order, then a stop marker.
 * equals and hashCode cover both fields, so they agree.
 */
package com.telmezo.cytadex.protocol.fentetix;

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
 * The answer to a micro-mobility action: its result and the toast to show. Field ids are a choice, in
 * order of first use.
 */
public class MVFenteTixActionResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVFenteTixActionResponse");
  private static final TField RESULT_FIELD_DESC = new TField("result", TType.STRUCT, (short) 1);
  private static final TField TOAST_FIELD_DESC = new TField("toast", TType.STRING, (short) 2);

  /**
   * A union, so when present it carries at most one kind of result; only a deep link is defined
   * here.
   */
  public MVFenteTixActionResult result; // optional
  public String toast; // optional

  /**
   * Ids 1 and 2 must agree with RESULT_FIELD_DESC, TOAST_FIELD_DESC and the checks in read.
   */
  public enum _Fields implements TFieldIdEnum {
    RESULT((short) 1, "result"),
    TOAST((short) 2, "toast");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 or 2.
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

  public MVFenteTixActionResponse() {
  }

  /**
   * The result union is rebuilt through its copy constructor, while the immutable toast string is
   * shared.
   */
  public MVFenteTixActionResponse(MVFenteTixActionResponse other) {
    this.result = other.result != null ? new MVFenteTixActionResult(other.result) : null;
    this.toast = other.toast;
  }

  public MVFenteTixActionResponse deepCopy() {
    return new MVFenteTixActionResponse(this);
  }

  public boolean isSetResult() {
    return result != null;
  }

  public boolean isSetToast() {
    return toast != null;
  }

  /**
   * Fields are not reset first, so one absent from the input keeps its earlier value.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        // A fresh union is made before reading, so an earlier result is replaced rather than
        // merged into.
        result = new MVFenteTixActionResult();
        result.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRING) {
        toast = iprot.readString();
      } else {
        // A field whose id is unknown or whose wire type does not match, such as id 2 sent as a
        // struct, is skipped.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * A response with both fields null writes only the struct start, the stop marker and the struct
   * end.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (result != null) {
      oprot.writeFieldBegin(RESULT_FIELD_DESC);
      result.write(oprot);
      oprot.writeFieldEnd();
    }
    if (toast != null) {
      oprot.writeFieldBegin(TOAST_FIELD_DESC);
      oprot.writeString(toast);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by rendered text, comparing this toString with the other object's string form.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVFenteTixActionResponse)) {
      return false;
    }
    MVFenteTixActionResponse other = (MVFenteTixActionResponse) that;
    // Through Objects.equals, a null field matches only a null field.
    return Objects.equals(result, other.result)
        && Objects.equals(toast, other.toast);
  }

  @Override
  public int hashCode() {
    return Objects.hash(result, toast);
  }

  @Override
  public String toString() {
    return "MVFenteTixActionResponse(" + "result:" + result + ", " + "toast:" + toast + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
