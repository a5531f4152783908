/*
 * Wraps exactly one of two sub-structs as a Thrift union: the activation option chosen (field 1)
 * or an activation confirmation (field 2). TUnion holds which field is set and its value; this
 * class supplies the per-field type checks, descriptors and readers it calls. Values come in
 * through the two static factories or the constructors and pass checkType, and writing delegates
 * to the chosen struct's own write; reading maps the incoming id to a field and builds an empty
 * struct of the matching class to read into. Equality, ordering and hashing look at the set field
 * first and then at its value.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * Thrift union naming what a ticket activation sends: the option chosen (a code) or a confirmation
 * (ticketing.requests.ActivateAlneViaRequest). The field ids are a choice.
 */
public class MVTicketActivationRequestInfo extends TUnion<MVTicketActivationRequestInfo, MVTicketActivationRequestInfo._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVTicketActivationRequestInfo");
  /**
   * Both fields carry Thrift type 12, the struct type, which standardSchemeReadValue compares
   * against each incoming field's type.
   */
  public static final TField ACTIVATION_OPTION_FIELD_DESC = new TField("activationOption", (byte) 12, (short) 1);
  public static final TField ACTIVATION_CONFIRMATION_FIELD_DESC = new TField("activationConfirmation", (byte) 12, (short) 2);

  public enum _Fields implements TFieldIdEnum {
    ACTIVATION_OPTION((short) 1, "activationOption"),
    ACTIVATION_CONFIRMATION((short) 2, "activationConfirmation");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ACTIVATION_OPTION
          return ACTIVATION_OPTION;
        case 2: // ACTIVATION_CONFIRMATION
          return ACTIVATION_CONFIRMATION;
        default:
          return null;
      }
    }

    /**
     * Used by enumForId so that an id with no field becomes an IllegalArgumentException instead of
     * a null.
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
   * Registered with FieldMetaData under this class when it loads, so Thrift metadata lookups find
   * both fields and the struct class each one holds.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ACTIVATION_OPTION, new FieldMetaData("activationOption", (byte) 3, new StructMetaData((byte) 12, MVTicketActivationOptionRequestInfo.class)));
    tmpMap.put(_Fields.ACTIVATION_CONFIRMATION, new FieldMetaData("activationConfirmation", (byte) 3, new StructMetaData((byte) 12, MVTicketActivationConfirmationRequestInfo.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTicketActivationRequestInfo.class, metaDataMap);
  }

  public MVTicketActivationRequestInfo() {
    super();
  }

  public MVTicketActivationRequestInfo(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVTicketActivationRequestInfo(MVTicketActivationRequestInfo other) {
    super(other);
  }

  public MVTicketActivationRequestInfo deepCopy() {
    return new MVTicketActivationRequestInfo(this);
  }

  /**
   * Builds an empty union and sets the option through setFieldValue, which runs checkType on the
   * value.
   */
  public static MVTicketActivationRequestInfo activationOption(MVTicketActivationOptionRequestInfo value) {
    MVTicketActivationRequestInfo x = new MVTicketActivationRequestInfo();
    x.setFieldValue(_Fields.ACTIVATION_OPTION, value);
    return x;
  }

  public static MVTicketActivationRequestInfo activationConfirmation(MVTicketActivationConfirmationRequestInfo value) {
    MVTicketActivationRequestInfo x = new MVTicketActivationRequestInfo();
    x.setFieldValue(_Fields.ACTIVATION_CONFIRMATION, value);
    return x;
  }

  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    switch (setField) {
      case ACTIVATION_OPTION:
        if (value instanceof MVTicketActivationOptionRequestInfo) {
          return;
        }
        throw new ClassCastException("Was expecting value of type MVTicketActivationOptionRequestInfo for field 'activationOption', but got " + value.getClass().getSimpleName());
      case ACTIVATION_CONFIRMATION:
        if (value instanceof MVTicketActivationConfirmationRequestInfo) {
          return;
        }
        throw new ClassCastException("Was expecting value of type MVTicketActivationConfirmationRequestInfo for field 'activationConfirmation', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    // The value is read only when the id is known and the wire type matches that field's
    // descriptor; otherwise the field's bytes are skipped and null is returned in place of a
    // value.
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null && field.type == getFieldDesc(setField).type) {
      return readValue(iprot, setField);
    }
    TProtocolUtil.skip(iprot, field.type);
    return null;
  }

  /**
   * Builds an empty struct of the field's class and lets it read itself from the stream.
   */
  private static TBase readValue(TProtocol iprot, _Fields setField) throws TException {
    TBase value;
    switch (setField) {
      case ACTIVATION_OPTION:
        value = new MVTicketActivationOptionRequestInfo();
        break;
      case ACTIVATION_CONFIRMATION:
        value = new MVTicketActivationConfirmationRequestInfo();
        break;
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
    value.read(iprot);
    return value;
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    ((TBase) value_).write(oprot);
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    // An unknown id is an error here, where the standard read skips it instead.
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField == null) {
      throw new TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
    }
    return readValue(iprot, setField);
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    ((TBase) value_).write(oprot);
  }

  @Override
  protected TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case ACTIVATION_OPTION:
        return ACTIVATION_OPTION_FIELD_DESC;
      case ACTIVATION_CONFIRMATION:
        return ACTIVATION_CONFIRMATION_FIELD_DESC;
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
    // Unknown ids throw rather than return null, unlike fieldForId below.
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public int compareTo(MVTicketActivationRequestInfo other) {
    // The set field is compared before the values, so two unions holding different fields are
    // ordered by field alone.
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public boolean equals(Object other) {
    // Equal only when the same field is set and the values match by Objects.equals, which also
    // lets two empty unions be equal.
    return other instanceof MVTicketActivationRequestInfo && getSetField() == ((MVTicketActivationRequestInfo) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVTicketActivationRequestInfo) other).getFieldValue());
  }

  public boolean isEqualTo(MVTicketActivationRequestInfo other) {
    return equals(other);
  }

  @Override
  public int hashCode() {
    // An empty union hashes to 0; otherwise the field id is scaled by 31, so a confirmation gives
    // 31 * 2 = 62 plus its value's hash.
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
