/*
 * A Thrift union holding the result of exactly one account flow step: option selection, input,
 * html, payment or web, each a nested struct under ids 1 to 5. TUnion keeps the chosen member in
 * setField_ and value_. The static factory methods and the constructors set them, checkType guards
 * the value's class on every set, and the typed getters throw if a different member is set. For
 * wire I/O, TUnion calls back into the standard and tuple read and write hooks here, which
 * dispatch on the member to the nested struct's own read or write, while getFieldDesc supplies
 * each member's descriptor.
 */
package com.telmezo.cytadex.protocol.paymentaccount;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Thrift union holding the result of one account flow step, one member a step kind. Field ids are a
 * choice, in order of first use.
 */
public class MVAccountFlowStepResult extends TUnion<MVAccountFlowStepResult, MVAccountFlowStepResult._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVAccountFlowStepResult");
  /**
   * All five descriptors declare TType.STRUCT, and standardSchemeReadValue compares the incoming
   * field type against that.
   */
  public static final TField OPTION_SELECTION_STEP_RESULT_FIELD_DESC = new TField("optionSelectionStepResult", TType.STRUCT, (short) 1);
  public static final TField INPUT_STEP_RESULT_FIELD_DESC = new TField("inputStepResult", TType.STRUCT, (short) 2);
  public static final TField HTML_STEP_RESULT_FIELD_DESC = new TField("htmlStepResult", TType.STRUCT, (short) 3);
  public static final TField PAYMENT_STEP_RESULT_FIELD_DESC = new TField("paymentStepResult", TType.STRUCT, (short) 4);
  public static final TField WEB_STEP_RESULT_FIELD_DESC = new TField("webStepResult", TType.STRUCT, (short) 5);

  /**
   * Member ids here must match the descriptors above, since findByThriftId, getFieldDesc and
   * readValue each scan or switch on these constants.
   */
  public enum _Fields implements TFieldIdEnum {
    OPTION_SELECTION_STEP_RESULT((short) 1, "optionSelectionStepResult"),
    INPUT_STEP_RESULT((short) 2, "inputStepResult"),
    HTML_STEP_RESULT((short) 3, "htmlStepResult"),
    PAYMENT_STEP_RESULT((short) 4, "paymentStepResult"),
    WEB_STEP_RESULT((short) 5, "webStepResult");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an unknown id, such as 9; the read hooks test for that null before they
     * read.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) {
          return field;
        }
      }
      return null;
    }

    /**
     * Used by enumForId, so TUnion lookups by id fail loudly with IllegalArgumentException where
     * findByThriftId would return null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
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

  public MVAccountFlowStepResult() {
    super();
  }

  /**
   * Goes through TUnion's setter path, so checkType checks the value before it is stored.
   */
  public MVAccountFlowStepResult(_Fields setField, Object value) {
    super(setField, value);
  }

  /**
   * TUnion's copying constructor takes over the other union's set member along with a deep copy of
   * its value.
   */
  public MVAccountFlowStepResult(MVAccountFlowStepResult other) {
    super(other);
  }

  public MVAccountFlowStepResult deepCopy() {
    return new MVAccountFlowStepResult(this);
  }

  /**
   * Each factory makes an empty union and sets one member; setting another member later replaces
   * it, because a union holds one value at a time.
   */
  public static MVAccountFlowStepResult optionSelectionStepResult(MVAccountFlowOptionSelectionStepResult value) {
    MVAccountFlowStepResult x = new MVAccountFlowStepResult();
    x.setFieldValue(_Fields.OPTION_SELECTION_STEP_RESULT, value);
    return x;
  }

  public static MVAccountFlowStepResult inputStepResult(MVAccountFlowInputStepResult value) {
    MVAccountFlowStepResult x = new MVAccountFlowStepResult();
    x.setFieldValue(_Fields.INPUT_STEP_RESULT, value);
    return x;
  }

  public static MVAccountFlowStepResult htmlStepResult(MVAccountFlowHtmlStepResult value) {
    MVAccountFlowStepResult x = new MVAccountFlowStepResult();
    x.setFieldValue(_Fields.HTML_STEP_RESULT, value);
    return x;
  }

  public static MVAccountFlowStepResult paymentStepResult(MVAccountFlowPaymentStepResult value) {
    MVAccountFlowStepResult x = new MVAccountFlowStepResult();
    x.setFieldValue(_Fields.PAYMENT_STEP_RESULT, value);
    return x;
  }

  public static MVAccountFlowStepResult webStepResult(MVAccountFlowWebStepResult value) {
    MVAccountFlowStepResult x = new MVAccountFlowStepResult();
    x.setFieldValue(_Fields.WEB_STEP_RESULT, value);
    return x;
  }

  public boolean isSetOptionSelectionStepResult() {
    return getSetField() == _Fields.OPTION_SELECTION_STEP_RESULT;
  }

  /**
   * Returns the value only when this member is the one set; otherwise it throws a RuntimeException
   * naming the member that is set, for example paymentStepResult when a payment result is asked
   * for its option selection.
   */
  public MVAccountFlowOptionSelectionStepResult getOptionSelectionStepResult() {
    if (getSetField() == _Fields.OPTION_SELECTION_STEP_RESULT) {
      return (MVAccountFlowOptionSelectionStepResult) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'optionSelectionStepResult' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetInputStepResult() {
    return getSetField() == _Fields.INPUT_STEP_RESULT;
  }

  public MVAccountFlowInputStepResult getInputStepResult() {
    if (getSetField() == _Fields.INPUT_STEP_RESULT) {
      return (MVAccountFlowInputStepResult) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'inputStepResult' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetHtmlStepResult() {
    return getSetField() == _Fields.HTML_STEP_RESULT;
  }

  public MVAccountFlowHtmlStepResult getHtmlStepResult() {
    if (getSetField() == _Fields.HTML_STEP_RESULT) {
      return (MVAccountFlowHtmlStepResult) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'htmlStepResult' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetPaymentStepResult() {
    return getSetField() == _Fields.PAYMENT_STEP_RESULT;
  }

  public MVAccountFlowPaymentStepResult getPaymentStepResult() {
    if (getSetField() == _Fields.PAYMENT_STEP_RESULT) {
      return (MVAccountFlowPaymentStepResult) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'paymentStepResult' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetWebStepResult() {
    return getSetField() == _Fields.WEB_STEP_RESULT;
  }

  public MVAccountFlowWebStepResult getWebStepResult() {
    if (getSetField() == _Fields.WEB_STEP_RESULT) {
      return (MVAccountFlowWebStepResult) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'webStepResult' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    switch (setField) {
      case OPTION_SELECTION_STEP_RESULT:
        if (value instanceof MVAccountFlowOptionSelectionStepResult) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVAccountFlowOptionSelectionStepResult for field 'optionSelectionStepResult', but got " + value.getClass().getSimpleName());
      case INPUT_STEP_RESULT:
        if (value instanceof MVAccountFlowInputStepResult) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVAccountFlowInputStepResult for field 'inputStepResult', but got " + value.getClass().getSimpleName());
      case HTML_STEP_RESULT:
        if (value instanceof MVAccountFlowHtmlStepResult) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVAccountFlowHtmlStepResult for field 'htmlStepResult', but got " + value.getClass().getSimpleName());
      case PAYMENT_STEP_RESULT:
        if (value instanceof MVAccountFlowPaymentStepResult) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVAccountFlowPaymentStepResult for field 'paymentStepResult', but got " + value.getClass().getSimpleName());
      case WEB_STEP_RESULT:
        if (value instanceof MVAccountFlowWebStepResult) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVAccountFlowWebStepResult for field 'webStepResult', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null && field.type == getFieldDesc(setField).type) {
      return readValue(iprot, setField);
    }
    TProtocolUtil.skip(iprot, field.type);
    return null;
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField == null) {
      throw new TProtocolException("Couldn't find a field with field id " + fieldID);
    }
    return readValue(iprot, setField);
  }

  /**
   * Shared by both read schemes: it creates an empty struct of the member's class and lets that
   * struct read its own fields from the stream. Both callers pass only a non-null member, so the
   * five cases cover every input.
   */
  private Object readValue(TProtocol iprot, _Fields setField) throws TException {
    switch (setField) {
      case OPTION_SELECTION_STEP_RESULT: {
        MVAccountFlowOptionSelectionStepResult value = new MVAccountFlowOptionSelectionStepResult();
        value.read(iprot);
        return value;
      }
      case INPUT_STEP_RESULT: {
        MVAccountFlowInputStepResult value = new MVAccountFlowInputStepResult();
        value.read(iprot);
        return value;
      }
      case HTML_STEP_RESULT: {
        MVAccountFlowHtmlStepResult value = new MVAccountFlowHtmlStepResult();
        value.read(iprot);
        return value;
      }
      case PAYMENT_STEP_RESULT: {
        MVAccountFlowPaymentStepResult value = new MVAccountFlowPaymentStepResult();
        value.read(iprot);
        return value;
      }
      case WEB_STEP_RESULT: {
        MVAccountFlowWebStepResult value = new MVAccountFlowWebStepResult();
        value.read(iprot);
        return value;
      }
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    switch (setField_) {
      case OPTION_SELECTION_STEP_RESULT:
        ((MVAccountFlowOptionSelectionStepResult) value_).write(oprot);
        return;
      case INPUT_STEP_RESULT:
        ((MVAccountFlowInputStepResult) value_).write(oprot);
        return;
      case HTML_STEP_RESULT:
        ((MVAccountFlowHtmlStepResult) value_).write(oprot);
        return;
      case PAYMENT_STEP_RESULT:
        ((MVAccountFlowPaymentStepResult) value_).write(oprot);
        return;
      case WEB_STEP_RESULT:
        ((MVAccountFlowWebStepResult) value_).write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    switch (setField_) {
      case OPTION_SELECTION_STEP_RESULT:
        ((MVAccountFlowOptionSelectionStepResult) value_).write(oprot);
        return;
      case INPUT_STEP_RESULT:
        ((MVAccountFlowInputStepResult) value_).write(oprot);
        return;
      case HTML_STEP_RESULT:
        ((MVAccountFlowHtmlStepResult) value_).write(oprot);
        return;
      case PAYMENT_STEP_RESULT:
        ((MVAccountFlowPaymentStepResult) value_).write(oprot);
        return;
      case WEB_STEP_RESULT:
        ((MVAccountFlowWebStepResult) value_).write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case OPTION_SELECTION_STEP_RESULT:
        return OPTION_SELECTION_STEP_RESULT_FIELD_DESC;
      case INPUT_STEP_RESULT:
        return INPUT_STEP_RESULT_FIELD_DESC;
      case HTML_STEP_RESULT:
        return HTML_STEP_RESULT_FIELD_DESC;
      case PAYMENT_STEP_RESULT:
        return PAYMENT_STEP_RESULT_FIELD_DESC;
      case WEB_STEP_RESULT:
        return WEB_STEP_RESULT_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  @Override
  protected _Fields enumForId(short id) {
    // Goes through the throwing lookup, so an unknown id raises an exception instead of returning
    // null.
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Orders first by which member is set, following the declaration order of _Fields because enums
   * compare by ordinal, and then by the member values through TBaseHelper.compareTo.
   */
  public int compareTo(MVAccountFlowStepResult other) {
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public boolean equals(Object other) {
    // Equal only when both unions have the same member set and equal values; two empty unions are
    // equal, because both set fields are null and Objects.equals accepts two nulls.
    return other instanceof MVAccountFlowStepResult && getSetField() == ((MVAccountFlowStepResult) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVAccountFlowStepResult) other).getFieldValue());
  }

  @Override
  public int hashCode() {
    // An empty union hashes to 0; otherwise the result is the member id times 31 plus the value's
    // hash, so a payment step result gives 31 × 4 = 124 plus its struct's hashCode.
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
