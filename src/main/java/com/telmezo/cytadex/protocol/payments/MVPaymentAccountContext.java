/*
 * Pairs a payment-context key, which validate requires, with a status enum, and moves them over a
 * Thrift protocol. Each input field is matched by id and wire type, and the rest are skipped.
 * Status travels as its integer value and comes back through
 * MVPaymentAccountContextStatus.findByValue. A number that maps to no constant therefore leaves
 * status null, and write then omits field 2. read runs validate after consuming the struct, and
 * write runs it before emitting anything. Ordering compares the text of the two members, while
 * equality and hashing use the values.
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
 * A payment context that the payment account takes part in (its key), and the account's status
 * in it.
 */
public class MVPaymentAccountContext implements TBase<MVPaymentAccountContext, MVPaymentAccountContext._Fields>, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentAccountContext");
  private static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short) 1);
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.I32, (short) 2);

  /**
   * Required: validate throws while it is null, and write always sends it.
   */
  public String paymentContext; // required
  /**
   * validate does not check it; when null, write leaves field 2 out.
   */
  public MVPaymentAccountContextStatus status; // required

  public enum _Fields implements TFieldIdEnum {
    PAYMENT_CONTEXT((short) 1, "paymentContext"),
    STATUS((short) 2, "status");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Ids 1 and 2 map to their constants; any other id gives null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1:
          return PAYMENT_CONTEXT;
        case 2:
          return STATUS;
        default:
          return null;
      }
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

  public MVPaymentAccountContext() {
  }

  public MVPaymentAccountContext(String paymentContext, MVPaymentAccountContextStatus status) {
    this();
    this.paymentContext = paymentContext;
    this.status = status;
  }

  /**
   * Plain assignment is enough for a copy here, because a String is immutable and status is an
   * enum constant.
   */
  public MVPaymentAccountContext(MVPaymentAccountContext other) {
    this.paymentContext = other.paymentContext;
    this.status = other.status;
  }

  public MVPaymentAccountContext deepCopy() {
    return new MVPaymentAccountContext(this);
  }

  public void clear() {
    this.paymentContext = null;
    this.status = null;
  }

  public boolean isSetPaymentContext() {
    return this.paymentContext != null;
  }

  public boolean isSetStatus() {
    return this.status != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Set means non-null for both members; a null argument fails in the switch itself, before the
   * default is reached.
   */
  public boolean isSet(_Fields field) {
    switch (field) {
      case PAYMENT_CONTEXT:
        return isSetPaymentContext();
      case STATUS:
        return isSetStatus();
      default:
        throw new IllegalStateException();
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case PAYMENT_CONTEXT:
        return paymentContext;
      case STATUS:
        return status;
      default:
        throw new IllegalStateException();
    }
  }

  /**
   * No default branch: the cast throws ClassCastException when value has the wrong type, and a
   * null value unsets the member.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case PAYMENT_CONTEXT:
        paymentContext = (String) value;
        break;
      case STATUS:
        status = (MVPaymentAccountContextStatus) value;
        break;
    }
  }

  /**
   * Members absent from the input keep their earlier values, since nothing is cleared first; read
   * into a fresh instance for a clean result.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        this.paymentContext = iprot.readString();
      } else if (field.id == 2 && field.type == TType.I32) {
        // E.g. a wire value of 2 gives CONNECTED, while 7 maps to no constant and leaves status
        // null.
        this.status = MVPaymentAccountContextStatus.findByValue(iprot.readI32());
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // On a fresh instance this throws when no field 1 arrived, after the struct's bytes are fully
    // consumed.
    validate();
  }

  public void write(TProtocol oprot) throws TException {
    validate();
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
    // Written without a null check because validate above has already thrown for a null
    // paymentContext.
    oprot.writeString(this.paymentContext);
    oprot.writeFieldEnd();
    if (isSetStatus()) {
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeI32(this.status.getValue());
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void validate() throws TException {
    if (paymentContext == null) {
      throw new TProtocolException("Required field 'paymentContext' was not present! Struct: " + toString());
    }
  }

  @Override
  public int compareTo(MVPaymentAccountContext other) {
    // Compares text, not numbers: statuses order by name, so BLACKLIST < CONNECTED < DISCONNECTED
    // < INCOMPLETE although their values are 4, 2, 3 and 1. A null member becomes "null", which
    // sorts after every upper-case name.
    int lastComparison = TBaseHelper.compareTo(String.valueOf(paymentContext), String.valueOf(other.paymentContext));
    if (lastComparison != 0) {
      return lastComparison;
    }
    return TBaseHelper.compareTo(String.valueOf(status), String.valueOf(other.status));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPaymentAccountContext)) {
      return false;
    }
    MVPaymentAccountContext other = (MVPaymentAccountContext) that;
    // Enum constants are single instances, so == compares status exactly, including two nulls as
    // equal.
    return Objects.equals(paymentContext, other.paymentContext) && status == other.status;
  }

  @Override
  public int hashCode() {
    return Objects.hash(paymentContext, status);
  }

  @Override
  public String toString() {
    return "MVPaymentAccountContext(paymentContext:" + paymentContext + ", status:" + status + ")";
  }
}
