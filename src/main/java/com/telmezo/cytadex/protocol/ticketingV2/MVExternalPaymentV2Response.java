/*
 * Models a Thrift union that holds at most one of two values, built on TUnion, which stores the
 * chosen field and its value and drives the protocol calls. The static factories and TUnion's
 * constructors route values through setFieldValue, which calls checkType to reject a value of the
 * wrong class. The read hooks turn a field on the wire back into a value, and the write hooks emit
 * the stored value. getFieldDesc and enumForId translate between _Fields constants and wire
 * descriptors, and the typed getters succeed only for the field currently chosen.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps;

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
 * Thrift union answering an external payment: the registration steps still missing, or the payment
 * data. Field ids are a choice, in order of first use.
 */
public class MVExternalPaymentV2Response extends TUnion<MVExternalPaymentV2Response, MVExternalPaymentV2Response._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVExternalPaymentV2Response");
  public static final TField MISSING_STEPS_FIELD_DESC = new TField("missingSteps", TType.STRUCT, (short) 1);
  public static final TField PAYMENT_DATA_FIELD_DESC = new TField("paymentData", TType.STRING, (short) 2);

  /**
   * The ids must match the two field descriptors above; readValue, getFieldDesc and both write
   * hooks switch on these constants.
   */
  public enum _Fields implements TFieldIdEnum {
    MISSING_STEPS((short) 1, "missingSteps"),
    PAYMENT_DATA((short) 2, "paymentData");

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

    /**
     * Used where an id must name a real field: an id such as 5 throws IllegalArgumentException
     * instead of returning null.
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

  public MVExternalPaymentV2Response() {
    super();
  }

  /**
   * The pair is checked by checkType before it is stored, so PAYMENT_DATA paired with a non-string
   * value throws ClassCastException.
   */
  public MVExternalPaymentV2Response(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVExternalPaymentV2Response(MVExternalPaymentV2Response other) {
    super(other);
  }

  public MVExternalPaymentV2Response deepCopy() {
    return new MVExternalPaymentV2Response(this);
  }

  /**
   * A null value fails checkType's instanceof test and then throws NullPointerException when
   * getClass is called on it.
   */
  public static MVExternalPaymentV2Response missingSteps(MVMissingPaymentRegistrationSteps value) {
    MVExternalPaymentV2Response x = new MVExternalPaymentV2Response();
    x.setFieldValue(_Fields.MISSING_STEPS, value);
    return x;
  }

  public static MVExternalPaymentV2Response paymentData(String value) {
    MVExternalPaymentV2Response x = new MVExternalPaymentV2Response();
    x.setFieldValue(_Fields.PAYMENT_DATA, value);
    return x;
  }

  public boolean isSetMissingSteps() {
    return getSetField() == _Fields.MISSING_STEPS;
  }

  /**
   * Throws when another field is chosen; on a union with nothing chosen, getFieldDesc receives
   * null, and the switch throws NullPointerException before the message is built.
   */
  public MVMissingPaymentRegistrationSteps getMissingSteps() {
    if (getSetField() == _Fields.MISSING_STEPS) {
      return (MVMissingPaymentRegistrationSteps) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'missingSteps' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetPaymentData() {
    return getSetField() == _Fields.PAYMENT_DATA;
  }

  public String getPaymentData() {
    if (getSetField() == _Fields.PAYMENT_DATA) {
      return (String) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'paymentData' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    // Each case breaks only on the matching class, so any other value ends in a ClassCastException
    // that names the class it received.
    switch (setField) {
      case MISSING_STEPS:
        if (value instanceof MVMissingPaymentRegistrationSteps) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVMissingPaymentRegistrationSteps for field 'missingSteps', but got " + value.getClass().getSimpleName());
      case PAYMENT_DATA:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'paymentData', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    _Fields setField = _Fields.findByThriftId(field.id);
    // Accepts a field only when its id is known and its wire type matches the descriptor;
    // otherwise the bytes are skipped and null is returned, which TUnion's reader takes to mean no
    // field is chosen.
    if (setField != null && field.type == getFieldDesc(setField).type) {
      return readValue(iprot, setField);
    }
    TProtocolUtil.skip(iprot, field.type);
    return null;
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    // The tuple encoding passes only a field id and no type, so an unknown field cannot be skipped
    // and stops the read with an exception instead.
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField == null) {
      throw new TProtocolException("Couldn't find a field with field id " + fieldID);
    }
    return readValue(iprot, setField);
  }

  /**
   * Shared by both schemes, so they decode a value in the same way.
   */
  private Object readValue(TProtocol iprot, _Fields setField) throws TException {
    switch (setField) {
      case MISSING_STEPS: {
        MVMissingPaymentRegistrationSteps value = new MVMissingPaymentRegistrationSteps();
        // The nested struct reads its own fields from the same protocol, up to its stop marker.
        value.read(iprot);
        return value;
      }
      case PAYMENT_DATA: {
        return iprot.readString();
      }
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    // Writes only the value; TUnion writes the field header around it, using getFieldDesc.
    switch (setField_) {
      case MISSING_STEPS:
        ((MVMissingPaymentRegistrationSteps) value_).write(oprot);
        return;
      case PAYMENT_DATA:
        oprot.writeString((String) value_);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    // Emits the same value bytes as the standard scheme; only the framing that TUnion adds
    // differs.
    switch (setField_) {
      case MISSING_STEPS:
        ((MVMissingPaymentRegistrationSteps) value_).write(oprot);
        return;
      case PAYMENT_DATA:
        oprot.writeString((String) value_);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case MISSING_STEPS:
        return MISSING_STEPS_FIELD_DESC;
      case PAYMENT_DATA:
        return PAYMENT_DATA_FIELD_DESC;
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
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public int compareTo(MVExternalPaymentV2Response other) {
    // Orders first by the chosen field, with MISSING_STEPS before PAYMENT_DATA in declaration
    // order, and compares values only when both unions chose the same field.
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public boolean equals(Object other) {
    // Equal when both unions chose the same field and hold equal values; two empty unions are
    // equal, since both their fields and their values are null.
    return other instanceof MVExternalPaymentV2Response && getSetField() == ((MVExternalPaymentV2Response) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVExternalPaymentV2Response) other).getFieldValue());
  }

  @Override
  public int hashCode() {
    // For paymentData "x", 31 * 2 + "x".hashCode() gives 62 + 120 = 182; an empty union hashes to
    // 0.
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
