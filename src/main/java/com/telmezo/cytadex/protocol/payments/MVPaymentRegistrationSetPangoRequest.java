/*
 * Carries a payment context and a card CVV as two string fields with ids 1 and 2, and checks both
 * fields on every read and write. Field access is written out in getFieldValue and setFieldValue.
 * read, clear, validate, compareTo, equals and toString all go through these two methods and
 * iterate _Fields in declaration order. A message or object missing either field makes validate
 * throw TProtocolException.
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
 * The use of the user's Pango card in a payment context of the payment registration, with the card's CVV.
 */
public class MVPaymentRegistrationSetPangoRequest implements TBase<MVPaymentRegistrationSetPangoRequest, MVPaymentRegistrationSetPangoRequest._Fields>, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentRegistrationSetPangoRequest");
  private static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short) 1);
  private static final TField CVV_FIELD_DESC = new TField("cvv", TType.STRING, (short) 2);

  public String paymentContext; // required
  public String cvv; // required

  public enum _Fields implements TFieldIdEnum {
    PAYMENT_CONTEXT((short) 1, "paymentContext"),
    CVV((short) 2, "cvv");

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

  public MVPaymentRegistrationSetPangoRequest() {
  }

  public MVPaymentRegistrationSetPangoRequest(String paymentContext, String cvv) {
    this();
    this.paymentContext = paymentContext;
    this.cvv = cvv;
  }

  /**
   * Copies the two strings by reference, which is enough for a deep copy since strings are
   * immutable.
   */
  public MVPaymentRegistrationSetPangoRequest(MVPaymentRegistrationSetPangoRequest other) {
    this(other.paymentContext, other.cvv);
  }

  public MVPaymentRegistrationSetPangoRequest deepCopy() {
    return new MVPaymentRegistrationSetPangoRequest(this);
  }

  /**
   * Leaves both fields null, so a later write fails validate until both are set again.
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
   * A field counts as set only when its value is not null.
   */
  public boolean isSet(_Fields field) {
    return getFieldValue(field) != null;
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case PAYMENT_CONTEXT:
        return paymentContext;
      case CVV:
        return cvv;
      default:
        // Unreachable with the two current constants; it fires only if a constant is added to
        // _Fields without a case here.
        throw new IllegalStateException();
    }
  }

  /**
   * Has no default branch, so a constant without a case here is ignored; a value that is not a
   * String makes the cast throw ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case PAYMENT_CONTEXT:
        paymentContext = (String) value;
        break;
      case CVV:
        cvv = (String) value;
        break;
    }
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Maps the wire id to a constant, so ids 1 and 2 are both accepted whenever their type is
      // STRING. An unknown id or another type is skipped, and a repeated id keeps its last value.
      _Fields id = _Fields.findByThriftId(field.id);
      if (id != null && field.type == TType.STRING) {
        setFieldValue(id, iprot.readString());
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Runs only after the whole struct has been consumed, so the stream is positioned past it even
    // when a missing field makes this throw.
    validate();
  }

  public void write(TProtocol oprot) throws TException {
    // Runs before anything is written, so a missing field throws without leaving a partial struct
    // in the output.
    validate();
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
    oprot.writeString(paymentContext);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(CVV_FIELD_DESC);
    oprot.writeString(cvv);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void validate() throws TException {
    for (_Fields field : _Fields.values()) {
      if (getFieldValue(field) == null) {
        // Reports only the first missing field in _Fields order, so with both fields null the
        // message names paymentContext.
        throw new TProtocolException("Required field '" + field.getFieldName() + "' was not present! Struct: MVPaymentRegistrationSetPangoRequest");
      }
    }
  }

  @Override
  public int compareTo(MVPaymentRegistrationSetPangoRequest other) {
    for (_Fields field : _Fields.values()) {
      // Compares String.valueOf of each field in id order, so paymentContext decides and cvv
      // counts only on a tie; a null field compares as the text "null".
      int lastComparison = TBaseHelper.compareTo(String.valueOf(getFieldValue(field)), String.valueOf(other.getFieldValue(field)));
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPaymentRegistrationSetPangoRequest)) {
      return false;
    }
    MVPaymentRegistrationSetPangoRequest other = (MVPaymentRegistrationSetPangoRequest) that;
    for (_Fields field : _Fields.values()) {
      // Walks the same field order as compareTo, stopping at the first difference.
      if (!Objects.equals(getFieldValue(field), other.getFieldValue(field))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the two fields equals compares.
    return Objects.hash(paymentContext, cvv);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVPaymentRegistrationSetPangoRequest(");
    for (_Fields field : _Fields.values()) {
      // Adds a separator after every field but the last, giving e.g.
      // "MVPaymentRegistrationSetPangoRequest(paymentContext:a, cvv:b)".
      sb.append(field.getFieldName()).append(':').append(getFieldValue(field)).append(field.ordinal() < _Fields.values().length - 1 ? ", " : "");
    }
    return sb.append(')').toString();
  }
}
