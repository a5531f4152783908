/*
 * Carries a step id and a list of input field values as a Thrift struct and moves them through a
 * TProtocol. Both fields count as given when they are not null. write sends the list as a Thrift
 * list of structs with its length first. read rebuilds the list by creating one MVInputFieldValue
 * per element and letting each read itself from the same stream. deepCopy copies the list element
 * by element through copyList, while the two-argument constructor keeps the list it is handed. The
 * generic accessors hand off to StructFields.
 */
package com.telmezo.cytadex.protocol.paymentaccount;

import com.telmezo.cytadex.protocol.payments.MVInputFieldValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

/**
 * The result of an account flow input step: the step id and the values the user filled in.
 * Field ids are a choice, in constructor order.
 */
public class MVAccountFlowInputStepResult implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVAccountFlowInputStepResult");
  private static final TField STEP_ID_FIELD_DESC = new TField("stepId", TType.STRING, (short) 1);
  private static final TField INPUT_FIELD_VALUES_FIELD_DESC = new TField("inputFieldValues", TType.LIST, (short) 2);

  public String stepId; // optional
  /**
   * null means not given. An empty list counts as given and is written as a list of size 0.
   */
  public List<MVInputFieldValue> inputFieldValues; // optional

  public enum _Fields implements TFieldIdEnum {
    STEP_ID((short) 1, "stepId"),
    INPUT_FIELD_VALUES((short) 2, "inputFieldValues");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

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

  public MVAccountFlowInputStepResult() {
  }

  /**
   * Stores the list reference as passed, so later changes to that list show up in this object and
   * in what write sends.
   */
  public MVAccountFlowInputStepResult(String stepId, List<MVInputFieldValue> inputFieldValues) {
    this();
    this.stepId = stepId;
    this.inputFieldValues = inputFieldValues;
  }

  /**
   * Copies the list through copyList so that the copy's elements are separate objects; stepId is a
   * string and is shared.
   */
  public MVAccountFlowInputStepResult(MVAccountFlowInputStepResult other) {
    this.stepId = other.stepId;
    this.inputFieldValues = other.inputFieldValues != null ? copyList(other.inputFieldValues) : null;
  }

  public MVAccountFlowInputStepResult deepCopy() {
    return new MVAccountFlowInputStepResult(this);
  }

  public boolean isSetStepId() {
    return stepId != null;
  }

  public boolean isSetInputFieldValues() {
    return inputFieldValues != null;
  }

  /**
   * Builds a new list with the same size and order, holding each element's deepCopy. The cast is
   * needed because deepCopy is declared on TBase rather than on T. A null element would throw
   * NullPointerException here.
   */
  private static <T extends TBase> List<T> copyList(List<T> list) {
    List<T> copy = new ArrayList<T>(list.size());
    for (T elem : list) {
      copy.add((T) elem.deepCopy());
    }
    return copy;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        stepId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.LIST) {
        TList list1 = iprot.readListBegin();
        inputFieldValues = new ArrayList<MVInputFieldValue>(list1.size);
        for (int i1 = 0; i1 < list1.size; ++i1) {
          MVInputFieldValue elem1;
          elem1 = new MVInputFieldValue();
          elem1.read(iprot);
          inputFieldValues.add(elem1);
        }
        iprot.readListEnd();
      } else {
        // Unknown ids are skipped whole, and so are known ids with an unexpected type; absent
        // fields keep their old values.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (stepId != null) {
      oprot.writeFieldBegin(STEP_ID_FIELD_DESC);
      oprot.writeString(stepId);
      oprot.writeFieldEnd();
    }
    if (inputFieldValues != null) {
      oprot.writeFieldBegin(INPUT_FIELD_VALUES_FIELD_DESC);
      // The list header records the element type STRUCT and the count, which read then uses as its
      // loop bound.
      oprot.writeListBegin(new TList(TType.STRUCT, inputFieldValues.size()));
      for (MVInputFieldValue elem : inputFieldValues) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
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
    if (!(that instanceof MVAccountFlowInputStepResult)) {
      return false;
    }
    MVAccountFlowInputStepResult other = (MVAccountFlowInputStepResult) that;
    // The lists are compared element by element in order, using each element's equals; both null
    // also counts as equal.
    return Objects.equals(stepId, other.stepId)
        && Objects.equals(inputFieldValues, other.inputFieldValues);
  }

  @Override
  public int hashCode() {
    return Objects.hash(stepId, inputFieldValues);
  }

  @Override
  public String toString() {
    return "MVAccountFlowInputStepResult(" + "stepId:" + stepId + ", " + "inputFieldValues:" + inputFieldValues + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
