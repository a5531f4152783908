/*
 * Holds one optional string, the step id, and moves it to and from a Thrift protocol stream. read
 * loops over incoming fields until the STOP marker, keeping field 1 when it arrives as a string
 * and skipping anything else. write emits field 1 only when stepId is non-null and then always
 * writes a stop marker. Equality, hashing and toString depend on stepId alone, and the generic
 * field accessors at the end hand off to StructFields.
 */
package com.telmezo.cytadex.protocol.paymentaccount;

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
 * The result of an account flow web step: the id of the step the user went past.
 */
public class MVAccountFlowWebStepResult implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVAccountFlowWebStepResult");
  private static final TField STEP_ID_FIELD_DESC = new TField("stepId", TType.STRING, (short) 1);

  /**
   * Null means unset: isSetStepId and write both test for null, so any non-null value is written.
   */
  public String stepId; // optional

  public enum _Fields implements TFieldIdEnum {
    STEP_ID((short) 1, "stepId");

    /**
     * Maps each field name to its constant and is filled once by the static block below;
     * findByName returns null for a name it does not hold.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the constants one by one; an id such as 2 matches none and yields null, which
     * fieldForId passes on to its caller.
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

  public MVAccountFlowWebStepResult() {
  }

  public MVAccountFlowWebStepResult(String stepId) {
    this();
    this.stepId = stepId;
  }

  /**
   * Copies the reference, which shares nothing mutable because a String cannot change.
   */
  public MVAccountFlowWebStepResult(MVAccountFlowWebStepResult other) {
    this.stepId = other.stepId;
  }

  public MVAccountFlowWebStepResult deepCopy() {
    return new MVAccountFlowWebStepResult(this);
  }

  public boolean isSetStepId() {
    return stepId != null;
  }

  /**
   * Fields are taken in whatever order they arrive. A field 1 sent with a type other than STRING,
   * or a field with any other id, is skipped whole by TProtocolUtil.skip so the next field header
   * lines up. Nothing is cleared first, so if field 1 is missing from the input, stepId keeps its
   * earlier value.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        stepId = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * A null stepId writes an empty struct: the begin, the stop marker and the end. The stop marker
   * is what ends the reader's loop.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (stepId != null) {
      oprot.writeFieldBegin(STEP_ID_FIELD_DESC);
      oprot.writeString(stepId);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVAccountFlowWebStepResult)) {
      return false;
    }
    MVAccountFlowWebStepResult other = (MVAccountFlowWebStepResult) that;
    return Objects.equals(stepId, other.stepId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(stepId);
  }

  @Override
  public String toString() {
    return "MVAccountFlowWebStepResult(" + "stepId:" + stepId + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
