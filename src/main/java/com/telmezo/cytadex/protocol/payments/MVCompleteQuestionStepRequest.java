/*
 * Carries a user's answer to a question step as three required string fields: the payment context,
 * the question id and the chosen button id. All field access goes through the generic
 * getFieldValue and setFieldValue switches, and the loops in read, validate, compareTo, equals and
 * toString walk the _Fields constants in declaration order. validate runs after every read and
 * before every write, so a struct with any null field is rejected in both directions with a
 * TProtocolException. Equality, hashing and ordering cover all three fields.
 */
package com.telmezo.cytadex.protocol.payments;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The answer to a question step of the payment registration: the payment context, the question and the button the user picked.
 */
public class MVCompleteQuestionStepRequest implements TBase<MVCompleteQuestionStepRequest, MVCompleteQuestionStepRequest._Fields>, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVCompleteQuestionStepRequest");
  private static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short) 1);
  private static final TField QUESTION_ID_FIELD_DESC = new TField("questionId", TType.STRING, (short) 2);
  private static final TField SELECTED_BUTTON_ID_FIELD_DESC = new TField("selectedButtonId", TType.STRING, (short) 3);

  public String paymentContext; // required
  public String questionId; // required
  public String selectedButtonId; // required

  /**
   * Declaration order matters: it sets the order of validate's checks, the precedence in compareTo
   * and the order of fields in toString.
   */
  public enum _Fields implements TFieldIdEnum {
    PAYMENT_CONTEXT((short) 1, "paymentContext"),
    QUESTION_ID((short) 2, "questionId"),
    SELECTED_BUTTON_ID((short) 3, "selectedButtonId");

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

  public MVCompleteQuestionStepRequest() {
  }

  public MVCompleteQuestionStepRequest(String paymentContext, String questionId, String selectedButtonId) {
    this();
    this.paymentContext = paymentContext;
    this.questionId = questionId;
    this.selectedButtonId = selectedButtonId;
  }

  /**
   * Reuses the three-argument constructor; the Strings are immutable, so sharing them keeps
   * deepCopy independent.
   */
  public MVCompleteQuestionStepRequest(MVCompleteQuestionStepRequest other) {
    this(other.paymentContext, other.questionId, other.selectedButtonId);
  }

  public MVCompleteQuestionStepRequest deepCopy() {
    return new MVCompleteQuestionStepRequest(this);
  }

  /**
   * Nulls each field through setFieldValue, leaving a struct that validate, and hence write, will
   * reject until all three are set again.
   */
  public void clear() {
    for (_Fields field : _Fields.values()) {
      setFieldValue(field, null);
    }
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * A field counts as set exactly when its value is non-null.
   */
  public boolean isSet(_Fields field) {
    return getFieldValue(field) != null;
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case PAYMENT_CONTEXT:
        return paymentContext;
      case QUESTION_ID:
        return questionId;
      case SELECTED_BUTTON_ID:
        return selectedButtonId;
      default:
        // Not reached by the three constants; a null field throws NullPointerException from the
        // switch before getting here.
        throw new IllegalStateException();
    }
  }

  /**
   * Casts without checking, so a non-String value throws ClassCastException, and null clears the
   * field.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case PAYMENT_CONTEXT:
        paymentContext = (String) value;
        break;
      case QUESTION_ID:
        questionId = (String) value;
        break;
      case SELECTED_BUTTON_ID:
        selectedButtonId = (String) value;
        break;
    }
  }

  /**
   * Any known id that arrives with STRING type is stored through setFieldValue; unknown ids and
   * mistyped fields are skipped.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      _Fields id = _Fields.findByThriftId(field.id);
      if (id != null && field.type == TType.STRING) {
        setFieldValue(id, iprot.readString());
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Runs after the whole struct is consumed, so a missing field throws while the stream already
    // stands past this struct's end.
    validate();
  }

  public void write(TProtocol oprot) throws TException {
    // Validating first means a null field aborts before any bytes are written, so no partial
    // struct reaches the protocol.
    validate();
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
    oprot.writeString(paymentContext);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(QUESTION_ID_FIELD_DESC);
    oprot.writeString(questionId);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(SELECTED_BUTTON_ID_FIELD_DESC);
    oprot.writeString(selectedButtonId);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Reports only the first null field in declaration order, e.g. Required field 'questionId' was
   * not present! Struct: MVCompleteQuestionStepRequest(paymentContext:c, questionId:null,
   * selectedButtonId:b).
   */
  public void validate() throws TException {
    for (_Fields field : _Fields.values()) {
      if (getFieldValue(field) == null) {
        throw new TProtocolException("Required field '" + field.getFieldName() + "' was not present! Struct: " + toString());
      }
    }
  }

  @Override
  public int compareTo(MVCompleteQuestionStepRequest other) {
    // Returns the first non-zero field comparison: with paymentContext a versus b, the result is
    // negative without questionId being looked at. String.valueOf turns null into the text null,
    // so this never throws on unset fields.
    for (_Fields field : _Fields.values()) {
      int lastComparison = TBaseHelper.compareTo(String.valueOf(getFieldValue(field)), String.valueOf(other.getFieldValue(field)));
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVCompleteQuestionStepRequest)) {
      return false;
    }
    MVCompleteQuestionStepRequest other = (MVCompleteQuestionStepRequest) that;
    for (_Fields field : _Fields.values()) {
      if (!Objects.equals(getFieldValue(field), other.getFieldValue(field))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields equals compares, so equal requests hash alike.
    return Objects.hash(paymentContext, questionId, selectedButtonId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVCompleteQuestionStepRequest(");
    for (_Fields field : _Fields.values()) {
      // Every field but the last gets a trailing separator: ordinals 0 and 1 add a comma and a
      // space, while ordinal 2, the last of three, adds nothing before the closing parenthesis.
      sb.append(field.getFieldName()).append(':').append(getFieldValue(field)).append(field.ordinal() < _Fields.values().length - 1 ? ", " : "");
    }
    return sb.append(')').toString();
  }
}
