/*
 * A request that reports a finished account flow step: a context id string plus a step result
 * union, with Thrift read and write for both. write emits the context id and then hands the nested
 * union its own write. read mirrors this, building a new step result and letting it read whichever
 * member was sent. Copying, equals and hashCode also go through the nested union, so for those the
 * request follows MVAccountFlowStepResult's own behaviour.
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
 * Tells the server that a step of an account flow is done (api_path_account_action_step_completed):
 * the flow context id and the step result. Field ids are a choice, in constructor order.
 */
public class MVAccountFlowStepCompletedRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVAccountFlowStepCompletedRequest");
  private static final TField CONTEXT_ID_FIELD_DESC = new TField("contextId", TType.STRING, (short) 1);
  private static final TField STEP_RESULT_FIELD_DESC = new TField("stepResult", TType.STRUCT, (short) 2);

  public String contextId; // optional
  /**
   * When this is null, write leaves it out; otherwise the union sends whichever single member it
   * has set.
   */
  public MVAccountFlowStepResult stepResult; // optional

  public enum _Fields implements TFieldIdEnum {
    CONTEXT_ID((short) 1, "contextId"),
    STEP_RESULT((short) 2, "stepResult");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the two constants; unknown ids give null.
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

  public MVAccountFlowStepCompletedRequest() {
  }

  /**
   * Keeps the given step result reference without copying it, so later changes to that union show
   * up in this request; use deepCopy for an independent value.
   */
  public MVAccountFlowStepCompletedRequest(String contextId, MVAccountFlowStepResult stepResult) {
    this();
    this.contextId = contextId;
    this.stepResult = stepResult;
  }

  public MVAccountFlowStepCompletedRequest(MVAccountFlowStepCompletedRequest other) {
    this.contextId = other.contextId;
    // The union is copied through its copy constructor, which passes the other union to TUnion's
    // copying constructor.
    this.stepResult = other.stepResult != null ? new MVAccountFlowStepResult(other.stepResult) : null;
  }

  public MVAccountFlowStepCompletedRequest deepCopy() {
    return new MVAccountFlowStepCompletedRequest(this);
  }

  public boolean isSetContextId() {
    return contextId != null;
  }

  public boolean isSetStepResult() {
    return stepResult != null;
  }

  /**
   * Unknown ids, or id 2 sent as anything other than a struct, are skipped. A context id that is
   * already set stays in place unless the stream carries field 1.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        contextId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A fresh union is made for each occurrence, and the nested read consumes the union's own
        // fields up to its own end.
        stepResult = new MVAccountFlowStepResult();
        stepResult.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (contextId != null) {
      oprot.writeFieldBegin(CONTEXT_ID_FIELD_DESC);
      oprot.writeString(contextId);
      oprot.writeFieldEnd();
    }
    if (stepResult != null) {
      oprot.writeFieldBegin(STEP_RESULT_FIELD_DESC);
      stepResult.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop marker closes this struct; the nested union has already closed its own struct
    // inside field 2.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVAccountFlowStepCompletedRequest)) {
      return false;
    }
    MVAccountFlowStepCompletedRequest other = (MVAccountFlowStepCompletedRequest) that;
    // The union's equals requires the same member set and equal member values; two null step
    // results also count as equal.
    return Objects.equals(contextId, other.contextId)
        && Objects.equals(stepResult, other.stepResult);
  }

  @Override
  public int hashCode() {
    // Combines the context id with the union's hashCode, which is 0 when the union has no member
    // set.
    return Objects.hash(contextId, stepResult);
  }

  @Override
  public String toString() {
    return "MVAccountFlowStepCompletedRequest(" + "contextId:" + contextId + ", " + "stepResult:" + stepResult + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
