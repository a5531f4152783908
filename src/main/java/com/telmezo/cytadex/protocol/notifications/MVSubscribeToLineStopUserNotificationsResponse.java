/*
 * Extends Thrift's TUnion so a response holds exactly one of two structs: the subscription that
 * took effect, or the existing registration a new one would replace. TUnion drives serialization
 * and calls back into the read, write and descriptor hooks here, while checkType guards every
 * value stored through setFieldValue, the constructors and the two static factories. Both
 * alternatives are structs, so writing just delegates to their own write. Equality, hashing and
 * ordering are defined by which alternative is set and its value.
 */
package com.telmezo.cytadex.protocol.notifications;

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
 * Thrift union answering a line-stop notifications subscription (notifications.TripActivationResult):
 * the subscription made, or the existing one it would replace. The field ids are a choice.
 */
public class MVSubscribeToLineStopUserNotificationsResponse extends TUnion<MVSubscribeToLineStopUserNotificationsResponse, MVSubscribeToLineStopUserNotificationsResponse._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVSubscribeToLineStopUserNotificationsResponse");
  /**
   * Type code 12 is Thrift's struct type; standardSchemeReadValue compares the incoming type
   * against this, so both alternatives must arrive as structs.
   */
  public static final TField FIRST_FIELD_DESC = new TField("success", (byte) 12, (short) 1);
  public static final TField SECOND_FIELD_DESC = new TField("replaceConsent", (byte) 12, (short) 2);

  public enum _Fields implements TFieldIdEnum {
    SUCCESS((short) 1, "success"),
    REPLACE_CONSENT((short) 2, "replaceConsent");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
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
     * Used by enumForId, where an unknown id must fail instead of yielding null as findByThriftId
     * does.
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

  public MVSubscribeToLineStopUserNotificationsResponse() {
    super();
  }

  /**
   * Goes through TUnion, which checks the value against setField with checkType before storing it.
   */
  public MVSubscribeToLineStopUserNotificationsResponse(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVSubscribeToLineStopUserNotificationsResponse(MVSubscribeToLineStopUserNotificationsResponse other) {
    super(other);
  }

  public MVSubscribeToLineStopUserNotificationsResponse deepCopy() {
    return new MVSubscribeToLineStopUserNotificationsResponse(this);
  }

  /**
   * Building through setFieldValue means checkType runs; success and replaceConsent each leave
   * exactly one alternative set, replacing nothing since the union starts empty.
   */
  public static MVSubscribeToLineStopUserNotificationsResponse success(MVSubscribeToLineStopUserNotifications value) {
    MVSubscribeToLineStopUserNotificationsResponse x = new MVSubscribeToLineStopUserNotificationsResponse();
    x.setFieldValue(_Fields.SUCCESS, value);
    return x;
  }

  public static MVSubscribeToLineStopUserNotificationsResponse replaceConsent(MVSubscribeToLineStopUserNotificationsReplaceConsent value) {
    MVSubscribeToLineStopUserNotificationsResponse x = new MVSubscribeToLineStopUserNotificationsResponse();
    x.setFieldValue(_Fields.REPLACE_CONSENT, value);
    return x;
  }

  public boolean isSetSuccess() {
    return getSetField() == _Fields.SUCCESS;
  }

  public boolean isSetReplaceConsent() {
    return getSetField() == _Fields.REPLACE_CONSENT;
  }

  /**
   * Only the two struct types pass; any other value for a known field raises ClassCastException
   * naming the type received.
   */
  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    switch (setField) {
      case SUCCESS:
        if (value instanceof MVSubscribeToLineStopUserNotifications) {
          return;
        }
        throw new ClassCastException("Was expecting value of type MVSubscribeToLineStopUserNotifications for field 'success', but got " + value.getClass().getSimpleName());
      case REPLACE_CONSENT:
        if (value instanceof MVSubscribeToLineStopUserNotificationsReplaceConsent) {
          return;
        }
        throw new ClassCastException("Was expecting value of type MVSubscribeToLineStopUserNotificationsReplaceConsent for field 'replaceConsent', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  /**
   * An unknown id or a wire type that differs from the descriptor's is skipped and yields null,
   * which leaves the union with no field set rather than failing the read.
   */
  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField == null || field.type != getFieldDesc(setField).type) {
      TProtocolUtil.skip(iprot, field.type);
      return null;
    }
    switch (setField) {
      case SUCCESS: {
        MVSubscribeToLineStopUserNotifications value = new MVSubscribeToLineStopUserNotifications();
        value.read(iprot);
        return value;
      }
      case REPLACE_CONSENT: {
        MVSubscribeToLineStopUserNotificationsReplaceConsent value = new MVSubscribeToLineStopUserNotificationsReplaceConsent();
        value.read(iprot);
        return value;
      }
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  /**
   * The cast holds because checkType admits only the two struct classes, and both implement TBase.
   */
  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    ((TBase) value_).write(oprot);
  }

  /**
   * The tuple encoding hands over only an id with no wire type, so an unknown id cannot be skipped
   * and throws TProtocolException instead.
   */
  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField == null) {
      throw new TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
    }
    switch (setField) {
      case SUCCESS: {
        MVSubscribeToLineStopUserNotifications value = new MVSubscribeToLineStopUserNotifications();
        value.read(iprot);
        return value;
      }
      case REPLACE_CONSENT: {
        MVSubscribeToLineStopUserNotificationsReplaceConsent value = new MVSubscribeToLineStopUserNotificationsReplaceConsent();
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

  /**
   * Supplies the descriptor written ahead of the value and the type that standardSchemeReadValue
   * checks against.
   */
  @Override
  protected TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case SUCCESS:
        return FIRST_FIELD_DESC;
      case REPLACE_CONSENT:
        return SECOND_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   * Throws for an unknown id instead of returning null.
   */
  @Override
  protected _Fields enumForId(short id) {
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Orders first by which alternative is set, SUCCESS before REPLACE_CONSENT as enum order, then
   * by the string forms of the two values.
   */
  public int compareTo(MVSubscribeToLineStopUserNotificationsResponse other) {
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return String.valueOf(getFieldValue()).compareTo(String.valueOf(other.getFieldValue()));
    }
    return lastComparison;
  }

  @Override
  public boolean equals(Object other) {
    // Two empty unions are equal, since both the set fields and the values are null.
    return other instanceof MVSubscribeToLineStopUserNotificationsResponse && getSetField() == ((MVSubscribeToLineStopUserNotificationsResponse) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVSubscribeToLineStopUserNotificationsResponse) other).getFieldValue());
  }

  @Override
  public int hashCode() {
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
