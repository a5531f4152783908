/*
 * Carries one of two outcomes as Thrift fields: field 1 holds an MVWebURLStep to open, and field 2
 * holds the MVMissingPaymentRegistrationSteps still needed. Both are plain optional struct fields,
 * so read fills whichever ids arrive and skips the others, and write emits each non-null field in
 * id order before the stop marker. Nothing here enforces that only one is set; callers tell the
 * cases apart with isSetWebUrlStep and isSetMissingSteps. Copies rebuild both nested values, and
 * equality, hashing and toString cover both fields.
 */
package com.telmezo.cytadex.protocol.ticketingbenefits;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Either the benefits web page (the account is registered) or the payment registration steps that
 * the account still misses. The field ids are a choice.
 */
public class MVWebURLStepResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVWebURLStepResponse");
  private static final TField WEB_URL_STEP_FIELD_DESC = new TField("webUrlStep", TType.STRUCT, (short) 1);
  private static final TField MISSING_STEPS_FIELD_DESC = new TField("missingSteps", TType.STRUCT, (short) 2);

  /**
   * A null field is absent on the wire. A response may carry both fields, one or neither, and each
   * is handled independently.
   */
  public MVWebURLStep webUrlStep; // optional
  public MVMissingPaymentRegistrationSteps missingSteps; // optional

  public enum _Fields implements TFieldIdEnum {
    WEB_URL_STEP((short) 1, "webUrlStep"),
    MISSING_STEPS((short) 2, "missingSteps");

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

  public MVWebURLStepResponse() {
  }

  public MVWebURLStepResponse(MVWebURLStep webUrlStep, MVMissingPaymentRegistrationSteps missingSteps) {
    this();
    this.webUrlStep = webUrlStep;
    this.missingSteps = missingSteps;
  }

  public MVWebURLStepResponse(MVWebURLStepResponse other) {
    // Each nested value goes through its own copy constructor, with null kept as null, so the copy
    // and the original hold different nested instances.
    this.webUrlStep = other.webUrlStep != null ? new MVWebURLStep(other.webUrlStep) : null;
    this.missingSteps = other.missingSteps != null ? new MVMissingPaymentRegistrationSteps(other.missingSteps) : null;
  }

  public MVWebURLStepResponse deepCopy() {
    return new MVWebURLStepResponse(this);
  }

  public boolean isSetWebUrlStep() {
    return webUrlStep != null;
  }

  public boolean isSetMissingSteps() {
    return missingSteps != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Each matched field gets a fresh nested struct, which reads itself up to its own stop
      // marker. This loop then goes on with the next field of the outer struct.
      if (field.id == 1 && field.type == TType.STRUCT) {
        webUrlStep = new MVWebURLStep();
        webUrlStep.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        missingSteps = new MVMissingPaymentRegistrationSteps();
        missingSteps.read(iprot);
      } else {
        // Ids other than 1 and 2, or those ids with a non-struct type, are skipped by wire type so
        // the outer loop stays aligned.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Fields are written in id order, step first. A field that is null adds nothing to the output.
    if (webUrlStep != null) {
      oprot.writeFieldBegin(WEB_URL_STEP_FIELD_DESC);
      webUrlStep.write(oprot);
      oprot.writeFieldEnd();
    }
    if (missingSteps != null) {
      oprot.writeFieldBegin(MISSING_STEPS_FIELD_DESC);
      missingSteps.write(oprot);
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
    if (!(that instanceof MVWebURLStepResponse)) {
      return false;
    }
    MVWebURLStepResponse other = (MVWebURLStepResponse) that;
    // Both fields must be equal pairwise. A response with only the step set never equals one with
    // the same step plus missing steps.
    return Objects.equals(webUrlStep, other.webUrlStep)
        && Objects.equals(missingSteps, other.missingSteps);
  }

  @Override
  public int hashCode() {
    // The hash covers both fields in a fixed order, consistent with equals, and allows null
    // fields.
    return Objects.hash(webUrlStep, missingSteps);
  }

  @Override
  public String toString() {
    return "MVWebURLStepResponse(" + "webUrlStep:" + webUrlStep + ", " + "missingSteps:" + missingSteps + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
