/*
 * Holds the step id and option id that an account flow step ended with, and moves them to and from
 * a Thrift protocol. read fills the two string fields from a field-tagged stream, and write emits
 * only the fields that are non-null. The copy constructor, equals and hashCode all work from the
 * same two fields. The generic TBase accessors go through _Fields, which maps wire ids 1 and 2 and
 * the field names to the two members.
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
 * The result of an account flow step where the user picked an option: the step and the option ids.
 * Field ids are a choice, in constructor order.
 */
public class MVAccountFlowOptionSelectionStepResult implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVAccountFlowOptionSelectionStepResult");
  /**
   * The ids 1 and 2 in these descriptors must match the ids read tests for, or a written value
   * would be skipped on read.
   */
  private static final TField STEP_ID_FIELD_DESC = new TField("stepId", TType.STRING, (short) 1);
  private static final TField OPTION_ID_FIELD_DESC = new TField("optionId", TType.STRING, (short) 2);

  public String stepId; // optional
  public String optionId; // optional

  public enum _Fields implements TFieldIdEnum {
    STEP_ID((short) 1, "stepId"),
    OPTION_ID((short) 2, "optionId");

    /**
     * Filled once in the static block from each constant's field name; findByName returns null for
     * any name not in it.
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

  public MVAccountFlowOptionSelectionStepResult() {
  }

  public MVAccountFlowOptionSelectionStepResult(String stepId, String optionId) {
    this();
    this.stepId = stepId;
    this.optionId = optionId;
  }

  /**
   * Both fields are Strings, which are immutable, so sharing the references still gives an
   * independent copy.
   */
  public MVAccountFlowOptionSelectionStepResult(MVAccountFlowOptionSelectionStepResult other) {
    this.stepId = other.stepId;
    this.optionId = other.optionId;
  }

  public MVAccountFlowOptionSelectionStepResult deepCopy() {
    return new MVAccountFlowOptionSelectionStepResult(this);
  }

  public boolean isSetStepId() {
    return stepId != null;
  }

  public boolean isSetOptionId() {
    return optionId != null;
  }

  /**
   * Reads fields until STOP. A field is taken only when both its id and its type match; anything
   * else, such as id 1 sent as an integer, is skipped whole so the stream stays aligned. Fields
   * absent from the stream keep whatever value the object already had, and a repeated id
   * overwrites the earlier value.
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
      } else if (field.id == 2 && field.type == TType.STRING) {
        optionId = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Null fields are left out entirely, so the reader cannot tell a null from a never-set field;
   * the closing stop marker is what ends the reader's loop.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (stepId != null) {
      oprot.writeFieldBegin(STEP_ID_FIELD_DESC);
      oprot.writeString(stepId);
      oprot.writeFieldEnd();
    }
    if (optionId != null) {
      oprot.writeFieldBegin(OPTION_ID_FIELD_DESC);
      oprot.writeString(optionId);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by comparing this object's toString text with String.valueOf of the other, so the
    // order is lexicographic on the rendered text, with stepId first.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVAccountFlowOptionSelectionStepResult)) {
      return false;
    }
    MVAccountFlowOptionSelectionStepResult other = (MVAccountFlowOptionSelectionStepResult) that;
    // Objects.equals treats two nulls as equal, so two empty instances are equal and also share
    // the hashCode from Objects.hash.
    return Objects.equals(stepId, other.stepId)
        && Objects.equals(optionId, other.optionId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(stepId, optionId);
  }

  @Override
  public String toString() {
    return "MVAccountFlowOptionSelectionStepResult(" + "stepId:" + stepId + ", " + "optionId:" + optionId + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
