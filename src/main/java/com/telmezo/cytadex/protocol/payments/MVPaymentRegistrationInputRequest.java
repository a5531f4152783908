/*
 * Carries the values entered for one registration input step across a Thrift protocol, tied to a
 * step id, an instructions id and a transaction token. read fills the four public fields from a
 * stream and write emits only the non-null ones, both keyed by the field ids 1 to 4 declared in
 * the descriptors and in _Fields. The copy constructor and deepCopy duplicate the list and each
 * MVInputFieldValue in it, while the immutable strings are shared. Generic field access by _Fields
 * is handed to StructFields.
 */
package com.telmezo.cytadex.protocol.payments;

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
 * Sends the values the user entered for a registration input step
 * (app.callbacks4.InputStepFragment, app.callbacks4.CvvStepFragment). The field ids are a choice.
 */
public class MVPaymentRegistrationInputRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentRegistrationInputRequest");
  /**
   * The ids in these descriptors must match the ids tested in read; changing one side alone makes
   * read skip that field.
   */
  private static final TField STEP_ID_FIELD_DESC = new TField("stepId", TType.STRING, (short) 1);
  private static final TField INSTRUCTIONS_ID_FIELD_DESC = new TField("instructionsId", TType.STRING, (short) 2);
  private static final TField VALUES_FIELD_DESC = new TField("values", TType.LIST, (short) 3);
  private static final TField TRANSACTION_TOKEN_FIELD_DESC = new TField("transactionToken", TType.STRING, (short) 4);

  /**
   * Marked required, yet read accepts a message without it and write leaves a null field out, so
   * isSetStepId and its siblings are the way to detect absence.
   */
  public String stepId; // required
  public String instructionsId; // required
  public List<MVInputFieldValue> values; // required
  public String transactionToken; // required

  public enum _Fields implements TFieldIdEnum {
    STEP_ID((short) 1, "stepId"),
    INSTRUCTIONS_ID((short) 2, "instructionsId"),
    VALUES((short) 3, "values"),
    TRANSACTION_TOKEN((short) 4, "transactionToken");

    /**
     * Filled once in the static block from values(), so findByName is a hash lookup; an unknown
     * name gives null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the four constants; an id that is not declared, e.g. 7, gives null.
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

  public MVPaymentRegistrationInputRequest() {
  }

  /**
   * Stores the given list itself, not a copy, so later changes to the caller's list show in this
   * request.
   */
  public MVPaymentRegistrationInputRequest(String stepId, String instructionsId, List<MVInputFieldValue> values, String transactionToken) {
    this();
    this.stepId = stepId;
    this.instructionsId = instructionsId;
    this.values = values;
    this.transactionToken = transactionToken;
  }

  /**
   * The list and its elements are new objects, so changing other's values afterwards does not
   * affect this one; a null list stays null.
   */
  public MVPaymentRegistrationInputRequest(MVPaymentRegistrationInputRequest other) {
    this.stepId = other.stepId;
    this.instructionsId = other.instructionsId;
    this.values = other.values != null ? copyValues(other.values) : null;
    this.transactionToken = other.transactionToken;
  }

  public MVPaymentRegistrationInputRequest deepCopy() {
    return new MVPaymentRegistrationInputRequest(this);
  }

  /**
   * Keeps size and order, and null entries stay null instead of being copied.
   */
  private static List<MVInputFieldValue> copyValues(List<MVInputFieldValue> source) {
    List<MVInputFieldValue> copy = new ArrayList<MVInputFieldValue>(source.size());
    for (MVInputFieldValue elem : source) {
      copy.add(elem != null ? new MVInputFieldValue(elem) : null);
    }
    return copy;
  }

  public boolean isSetStepId() {
    return stepId != null;
  }

  public boolean isSetInstructionsId() {
    return instructionsId != null;
  }

  public boolean isSetValues() {
    return values != null;
  }

  public boolean isSetTransactionToken() {
    return transactionToken != null;
  }

  /**
   * Reads fields until the STOP marker and takes a field only if both its id and its wire type
   * match, otherwise skips its bytes whole; a field 3 sent as a string or an unknown id such as 9
   * leaves that member unchanged, a field seen twice keeps its last value, and fields absent from
   * the stream keep whatever the object already held.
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
        instructionsId = iprot.readString();
      } else if (field.id == 3 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // Sized from the count in the list header; the loop reads exactly that many
        // MVInputFieldValue structs, each consuming its own bytes up to its STOP.
        values = new ArrayList<MVInputFieldValue>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVInputFieldValue elem;
          elem = new MVInputFieldValue();
          elem.read(iprot);
          values.add(elem);
        }
        iprot.readListEnd();
      } else if (field.id == 4 && field.type == TType.STRING) {
        transactionToken = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Emits fields in id order 1 to 4, omitting any that is null, then the STOP marker.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (stepId != null) {
      oprot.writeFieldBegin(STEP_ID_FIELD_DESC);
      oprot.writeString(stepId);
      oprot.writeFieldEnd();
    }
    if (instructionsId != null) {
      oprot.writeFieldBegin(INSTRUCTIONS_ID_FIELD_DESC);
      oprot.writeString(instructionsId);
      oprot.writeFieldEnd();
    }
    if (values != null) {
      oprot.writeFieldBegin(VALUES_FIELD_DESC);
      // The header declares STRUCT elements and the list's size, which tells the reader how many
      // elements follow.
      oprot.writeListBegin(new TList(TType.STRUCT, values.size()));
      for (MVInputFieldValue elem : values) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (transactionToken != null) {
      oprot.writeFieldBegin(TRANSACTION_TOKEN_FIELD_DESC);
      oprot.writeString(transactionToken);
      oprot.writeFieldEnd();
    }
    // The receiver's read loop ends only on this STOP marker.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the text of toString, so the comparison is lexical and starts with the printed
    // stepId; a null other is compared against the string "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPaymentRegistrationInputRequest)) {
      return false;
    }
    MVPaymentRegistrationInputRequest other = (MVPaymentRegistrationInputRequest) that;
    // Objects.equals on the list compares elements in order through MVInputFieldValue.equals.
    return Objects.equals(stepId, other.stepId)
        && Objects.equals(instructionsId, other.instructionsId)
        && Objects.equals(values, other.values)
        && Objects.equals(transactionToken, other.transactionToken);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the four fields equals compares, keeping the two consistent.
    return Objects.hash(stepId, instructionsId, values, transactionToken);
  }

  @Override
  public String toString() {
    return "MVPaymentRegistrationInputRequest(" + "stepId:" + stepId + ", " + "instructionsId:" + instructionsId + ", " + "values:" + values + ", " + "transactionToken:" + transactionToken + ")";
  }

  /**
   * fieldForId uses the local _Fields lookup; the other generic accessors delegate to StructFields
   * with this struct and the field.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
