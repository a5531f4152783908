/*
 * Holds one of four payment choices as a Thrift union built on TUnion, which keeps the chosen
 * field and its value. The static factories build an empty union and set one member through
 * setFieldValue, which has TUnion call checkType to reject a value of the wrong class. The
 * standard scheme resolves the field id and wire type to a member and skips unknown input, while
 * the tuple scheme throws on an unknown id. Writes in both schemes hand the value to its own
 * write. Equality, hashing and ordering look first at which member is set and then at its value.
 */
package com.telmezo.cytadex.protocol.payments;

import app.support.MessageFormatter;

import java.util.EnumSet;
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

/**
 * Thrift union naming how a purchase or account flow step is paid (app.ticketing.cart.PurchaseCartRequest,
 * MVAccountFlowPaymentStepResult): cash, a saved payment method, Google Pay, or a clearance provider's
 * token. Field ids are a choice, in order of first use.
 */
public class MVPaymentProvider extends TUnion<MVPaymentProvider, MVPaymentProvider._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentProvider");
  /**
   * Every member is a struct, type code 12 in Thrift. standardSchemeReadValue compares the
   * incoming type with these, through getFieldDesc, before reading.
   */
  public static final TField CASH_FIELD_DESC = new TField("cash", (byte) 12, (short) 1);
  public static final TField PAYMENT_METHOD_FIELD_DESC = new TField("paymentMethod", (byte) 12, (short) 2);
  public static final TField GOOGLE_PAY_FIELD_DESC = new TField("googlePay", (byte) 12, (short) 3);
  public static final TField CLEARANCE_PROVIDER_FIELD_DESC = new TField("clearanceProvider", (byte) 12, (short) 4);

  public enum _Fields implements TFieldIdEnum {
    CASH((short) 1, "cash"),
    PAYMENT_METHOD((short) 2, "paymentMethod"),
    GOOGLE_PAY((short) 3, "googlePay"),
    CLEARANCE_PROVIDER((short) 4, "clearanceProvider");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Indexes every constant by its field name for findByName, which returns null for an unknown
      // name.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan of the four constants; any other id, such as 5, gives null.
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
     * Used by enumForId, where an unknown id must fail instead of yielding a null member. The
     * exception message is built from the id.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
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

  public MVPaymentProvider() {
    super();
  }

  /**
   * The pair goes to TUnion, which checks the value's class against the field through checkType.
   */
  public MVPaymentProvider(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVPaymentProvider(MVPaymentProvider other) {
    super(other);
  }

  public MVPaymentProvider deepCopy() {
    return new MVPaymentProvider(this);
  }

  /**
   * Each factory starts from an empty union and sets a single member, so the result holds exactly
   * that choice.
   */
  public static MVPaymentProvider cash(MVCashPaymentData value) {
    MVPaymentProvider x = new MVPaymentProvider();
    x.setFieldValue(_Fields.CASH, value);
    return x;
  }

  public static MVPaymentProvider paymentMethod(MVPaymentMethodId value) {
    MVPaymentProvider x = new MVPaymentProvider();
    x.setFieldValue(_Fields.PAYMENT_METHOD, value);
    return x;
  }

  public static MVPaymentProvider googlePay(MVGooglePayPaymentData value) {
    MVPaymentProvider x = new MVPaymentProvider();
    x.setFieldValue(_Fields.GOOGLE_PAY, value);
    return x;
  }

  public static MVPaymentProvider clearanceProvider(MVClearanceProviderPaymentData value) {
    MVPaymentProvider x = new MVPaymentProvider();
    x.setFieldValue(_Fields.CLEARANCE_PROVIDER, value);
    return x;
  }

  /**
   * True only while cash is the member set; setting another member makes this false.
   */
  public boolean isSetCash() {
    return getSetField() == _Fields.CASH;
  }

  public boolean isSetPaymentMethod() {
    return getSetField() == _Fields.PAYMENT_METHOD;
  }

  public boolean isSetGooglePay() {
    return getSetField() == _Fields.GOOGLE_PAY;
  }

  public boolean isSetClearanceProvider() {
    return getSetField() == _Fields.CLEARANCE_PROVIDER;
  }

  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    // Called with the member being set. Returning means the value's class fits; any other class
    // raises ClassCastException naming the field and the class received.
    switch (setField) {
      case CASH:
        if (value instanceof MVCashPaymentData) {
          return;
        }
        throw new ClassCastException("Was expecting value of type MVCashPaymentData for field 'cash', but got " + value.getClass().getSimpleName());
      case PAYMENT_METHOD:
        if (value instanceof MVPaymentMethodId) {
          return;
        }
        throw new ClassCastException("Was expecting value of type MVPaymentMethodId for field 'paymentMethod', but got " + value.getClass().getSimpleName());
      case GOOGLE_PAY:
        if (value instanceof MVGooglePayPaymentData) {
          return;
        }
        throw new ClassCastException("Was expecting value of type MVGooglePayPaymentData for field 'googlePay', but got " + value.getClass().getSimpleName());
      case CLEARANCE_PROVIDER:
        if (value instanceof MVClearanceProviderPaymentData) {
          return;
        }
        throw new ClassCastException("Was expecting value of type MVClearanceProviderPaymentData for field 'clearanceProvider', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    // An id outside 1 to 4, or a known id sent with a type other than struct, is skipped and null
    // is returned, so that field supplies no value.
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField == null || field.type != getFieldDesc(setField).type) {
      TProtocolUtil.skip(iprot, field.type);
      return null;
    }
    // Each member is a struct read by a fresh instance of its class. The default cannot be
    // reached, since all four constants have a case.
    switch (setField) {
      case CASH: {
        MVCashPaymentData value = new MVCashPaymentData();
        value.read(iprot);
        return value;
      }
      case PAYMENT_METHOD: {
        MVPaymentMethodId value = new MVPaymentMethodId();
        value.read(iprot);
        return value;
      }
      case GOOGLE_PAY: {
        MVGooglePayPaymentData value = new MVGooglePayPaymentData();
        value.read(iprot);
        return value;
      }
      case CLEARANCE_PROVIDER: {
        MVClearanceProviderPaymentData value = new MVClearanceProviderPaymentData();
        value.read(iprot);
        return value;
      }
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  /**
   * value_ is the member TUnion holds. Every member class is written as a TBase, so one cast
   * covers all four.
   */
  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    ((TBase) value_).write(oprot);
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    // The tuple encoding passes only the id, with no wire type to skip by. So an unknown id throws
    // TProtocolException instead of being skipped as in the standard scheme.
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField == null) {
      throw new TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
    }
    switch (setField) {
      case CASH: {
        MVCashPaymentData value = new MVCashPaymentData();
        value.read(iprot);
        return value;
      }
      case PAYMENT_METHOD: {
        MVPaymentMethodId value = new MVPaymentMethodId();
        value.read(iprot);
        return value;
      }
      case GOOGLE_PAY: {
        MVGooglePayPaymentData value = new MVGooglePayPaymentData();
        value.read(iprot);
        return value;
      }
      case CLEARANCE_PROVIDER: {
        MVClearanceProviderPaymentData value = new MVClearanceProviderPaymentData();
        value.read(iprot);
        return value;
      }
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    ((TBase) value_).write(oprot);
  }

  @Override
  protected TField getFieldDesc(_Fields setField) {
    // Maps each member to its descriptor; standardSchemeReadValue uses it to learn the expected
    // wire type.
    switch (setField) {
      case CASH:
        return CASH_FIELD_DESC;
      case PAYMENT_METHOD:
        return PAYMENT_METHOD_FIELD_DESC;
      case GOOGLE_PAY:
        return GOOGLE_PAY_FIELD_DESC;
      case CLEARANCE_PROVIDER:
        return CLEARANCE_PROVIDER_FIELD_DESC;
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
    // Unlike fieldForId, an unknown id throws IllegalArgumentException here.
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    // Returns null for an id outside 1 to 4.
    return _Fields.findByThriftId(fieldId);
  }

  public int compareTo(MVPaymentProvider other) {
    // Orders first by which member is set, in declaration order cash, paymentMethod, googlePay,
    // clearanceProvider. Only when both hold the same member are the values compared.
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public boolean equals(Object other) {
    // Two unions are equal when the same member is set and the values are equal; two unions with
    // nothing set are also equal.
    return other instanceof MVPaymentProvider && getSetField() == ((MVPaymentProvider) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVPaymentProvider) other).getFieldValue());
  }

  @Override
  public int hashCode() {
    // An empty union hashes to 0. Otherwise the result is 31 times the member's id plus the
    // value's hash: googlePay (id 3) with a value hashing to 10 gives 103.
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
