/*
 * Holds exactly one of two string ids, subscriptionId (field 1) or rideId (field 2), on top of
 * Thrift's TUnion, which keeps the chosen field and its value. The subclass supplies the per-field
 * parts. checkType accepts only strings, the read and write hooks move that string in both the
 * standard and the tuple encodings, and getFieldDesc and enumForId map between field constants and
 * descriptors. The static factories are the usual way to build a value. Ordering, equality and
 * hashing all look at the set field first and the string second.
 */
package com.telmezo.cytadex.protocol.tod.passenger;

import app.support.MessageFormatter;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * Thrift union naming what a cancellation is for: a subscription or a single ride, each by its id.
 */
public class MVCancellationId extends TUnion<MVCancellationId, MVCancellationId._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVCancellationId");
  /**
   * Both descriptors carry the same type byte. standardSchemeReadValue compares the incoming
   * field's type against it before reading a string.
   */
  public static final TField SUBSCRIPTION_ID_FIELD_DESC = new TField("subscriptionId", (byte) 11, (short) 1);
  public static final TField RIDE_ID_FIELD_DESC = new TField("rideId", (byte) 11, (short) 2);

  public enum _Fields implements TFieldIdEnum {
    SUBSCRIPTION_ID((short) 1, "subscriptionId"),
    RIDE_ID((short) 2, "rideId");

    /**
     * The map is declared ahead of the static block because static initializers run in textual
     * order. By that point the constants already exist, so EnumSet.allOf sees both.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // SUBSCRIPTION_ID
          return SUBSCRIPTION_ID;
        case 2: // RIDE_ID
          return RIDE_ID;
        default:
          return null;
      }
    }

    /**
     * The strict lookup used by enumForId: an unknown id raises IllegalArgumentException instead
     * of returning null.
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

  /**
   * Read-only per-field metadata. It is also registered with FieldMetaData under this class, so it
   * can be looked up by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SUBSCRIPTION_ID, new FieldMetaData("subscriptionId", (byte) 3, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.RIDE_ID, new FieldMetaData("rideId", (byte) 3, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVCancellationId.class, metaDataMap);
  }

  public MVCancellationId() {
    super();
  }

  public MVCancellationId(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVCancellationId(MVCancellationId other) {
    super(other);
  }

  public MVCancellationId deepCopy() {
    return new MVCancellationId(this);
  }

  /**
   * The value goes through setFieldValue, which runs checkType, so a value of another type fails
   * there. Setting the other field later replaces this one, because the union keeps only one
   * value.
   */
  public static MVCancellationId subscriptionId(String value) {
    MVCancellationId x = new MVCancellationId();
    x.setFieldValue(_Fields.SUBSCRIPTION_ID, value);
    return x;
  }

  public static MVCancellationId rideId(String value) {
    MVCancellationId x = new MVCancellationId();
    x.setFieldValue(_Fields.RIDE_ID, value);
    return x;
  }

  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    // Any non-String value is rejected with a ClassCastException that names the field and the
    // class it received.
    if (!(value instanceof String)) {
      throw new ClassCastException("Was expecting value of type String for field '" + setField.getFieldName() + "', but got " + value.getClass().getSimpleName());
    }
  }

  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    _Fields setField = _Fields.findByThriftId(field.id);
    // The value is read only when its id is known and its type matches the descriptor. Otherwise
    // it is skipped by its wire type and null is returned, so no value is taken for it.
    if (setField != null && field.type == getFieldDesc(setField).type) {
      return iprot.readString();
    }
    TProtocolUtil.skip(iprot, field.type);
    return null;
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    // value_ is the union's current value, and checkType admits only strings, so the cast matches
    // what was stored.
    oprot.writeString((String) value_);
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    // Only the id is available here, with no wire type, so an unknown id cannot be skipped and
    // raises TProtocolException instead.
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField == null) {
      throw new TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
    }
    return iprot.readString();
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    oprot.writeString((String) value_);
  }

  @Override
  protected TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case SUBSCRIPTION_ID:
        return SUBSCRIPTION_ID_FIELD_DESC;
      case RIDE_ID:
        return RIDE_ID_FIELD_DESC;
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

  public int compareTo(MVCancellationId other) {
    // The set field is compared first, by enum order, so any subscriptionId union sorts before any
    // rideId union: subscriptionId("b") comes before rideId("a"). The strings are compared only
    // when both sides set the same field.
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public boolean equals(Object other) {
    // Equal only when the same field is set and the values match. Two unset unions are equal,
    // because both set fields are null.
    return other instanceof MVCancellationId && getSetField() == ((MVCancellationId) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVCancellationId) other).getFieldValue());
  }

  public boolean isEqualTo(MVCancellationId other) {
    return equals(other);
  }

  @Override
  public int hashCode() {
    // An unset union hashes to 0. Otherwise the field id is multiplied by 31 and the string hash
    // is added: rideId("x") gives 31 * 2 + 120 = 182, since "x" hashes to 120.
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
