/*
 * Tagged union for the vehicle details of a dockless leg, built on Thrift's TUnion, which holds
 * exactly one field id and its value at a time. Values enter through the static factories, the
 * typed setters or the inherited constructors, and checkType guards the generic path through
 * setFieldValue. Reading maps the wire field id to a _Fields constant, builds the matching struct
 * and lets it read itself. Writing hands the stored struct to its own write method. equals,
 * hashCode and compareTo all look at which field is set first, then at the stored value.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import app.support.MessageFormatter;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * Thrift union holding the vehicle of a dockless leg: a shared car or another dockless vehicle.
 */
public class MVDocklessInfo extends TUnion<MVDocklessInfo, MVDocklessInfo._Fields> {
  /**
   * Both fields use wire type 12 (Thrift struct) with ids 1 and 2. getFieldDesc returns these
   * descriptors, and standardSchemeReadValue compares an incoming field's type against them before
   * reading.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVDocklessInfo");
  public static final TField CAR_DETAILS_FIELD_DESC = new TField("carDetails", (byte) 12, (short) 1);
  public static final TField DOCKLESS_DETAILS_FIELD_DESC = new TField("docklessDetails", (byte) 12, (short) 2);

  public enum _Fields implements TFieldIdEnum {
    CAR_DETAILS((short) 1, "carDetails"),
    DOCKLESS_DETAILS((short) 2, "docklessDetails");

    /**
     * Filled by the static block below, which must stay after this declaration so the map exists
     * when the loop runs.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null rather than throwing, so readers can skip ids they don't know; enumForId uses
     * the throwing variant instead.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // CAR_DETAILS
          return CAR_DETAILS;
        case 2: // DOCKLESS_DETAILS
          return DOCKLESS_DETAILS;
        default:
          return null;
      }
    }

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
   * Requirement byte 3 is Thrift's default requirement level. The map is registered under this
   * class so generic Thrift code can look up field types by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CAR_DETAILS, new FieldMetaData("carDetails", (byte) 3, new StructMetaData((byte) 12, MVDocklessCarDetails.class)));
    tmpMap.put(_Fields.DOCKLESS_DETAILS, new FieldMetaData("docklessDetails", (byte) 3, new StructMetaData((byte) 12, MVDocklessDetails.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVDocklessInfo.class, metaDataMap);
  }

  public MVDocklessInfo() {
    super();
  }

  public MVDocklessInfo(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVDocklessInfo(MVDocklessInfo other) {
    super(other);
  }

  public MVDocklessInfo deepCopy() {
    return new MVDocklessInfo(this);
  }

  /**
   * Goes through TUnion.setFieldValue, which calls checkType before storing, so the factory shares
   * the type checks of the generic path.
   */
  public static MVDocklessInfo carDetails(MVDocklessCarDetails value) {
    MVDocklessInfo x = new MVDocklessInfo();
    x.setFieldValue(_Fields.CAR_DETAILS, value);
    return x;
  }

  /**
   * Fails with a RuntimeException whenever the other alternative is set. The message asks
   * getFieldDesc for the current field, and on an empty union that switch on null throws
   * NullPointerException before the message is built.
   */
  public MVDocklessCarDetails getCarDetails() {
    if (getSetField() == _Fields.CAR_DETAILS) {
      return (MVDocklessCarDetails) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'carDetails' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  /**
   * Writes setField_ and value_ directly, skipping checkType; the parameter type already
   * guarantees the right class, and null is refused up front.
   */
  public void setCarDetails(MVDocklessCarDetails value) {
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.CAR_DETAILS;
    value_ = value;
  }

  public boolean isSetCarDetails() {
    return setField_ == _Fields.CAR_DETAILS;
  }

  public static MVDocklessInfo docklessDetails(MVDocklessDetails value) {
    MVDocklessInfo x = new MVDocklessInfo();
    x.setFieldValue(_Fields.DOCKLESS_DETAILS, value);
    return x;
  }

  public MVDocklessDetails getDocklessDetails() {
    if (getSetField() == _Fields.DOCKLESS_DETAILS) {
      return (MVDocklessDetails) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'docklessDetails' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  /**
   * Selects the docklessDetails alternative, id 2, and replaces any car details held before.
   */
  public void setDetails(MVDocklessDetails value) {
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.DOCKLESS_DETAILS;
    value_ = value;
  }

  public boolean isSetDocklessDetails() {
    return setField_ == _Fields.DOCKLESS_DETAILS;
  }

  /**
   * A value of the wrong class for its field raises ClassCastException naming both types. Only
   * CAR_DETAILS and DOCKLESS_DETAILS are valid here.
   */
  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    switch (setField) {
      case CAR_DETAILS:
        if (value instanceof MVDocklessCarDetails) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVDocklessCarDetails for field 'carDetails', but got " + value.getClass().getSimpleName());
      case DOCKLESS_DETAILS:
        if (value instanceof MVDocklessDetails) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVDocklessDetails for field 'docklessDetails', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  /**
   * An unknown id or a wire type other than the field's struct type is skipped, and null is
   * returned so no value is stored. This lets older readers get past alternatives added later.
   */
  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null && field.type == getFieldDesc(setField).type) {
      return readValue(setField, iprot);
    }
    TProtocolUtil.skip(iprot, field.type);
    return null;
  }

  /**
   * The default branch is reached only if a _Fields constant has no case here; both current
   * constants are handled.
   */
  private static Object readValue(_Fields setField, TProtocol iprot) throws TException {
    switch (setField) {
      case CAR_DETAILS:
        MVDocklessCarDetails carDetails = new MVDocklessCarDetails();
        carDetails.read(iprot);
        return carDetails;
      case DOCKLESS_DETAILS:
        MVDocklessDetails docklessDetails = new MVDocklessDetails();
        docklessDetails.read(iprot);
        return docklessDetails;
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    writeValue(oprot);
  }

  /**
   * Both alternatives are structs, so values accepted by checkType always take the TBase branch
   * and serialize themselves.
   */
  private void writeValue(TProtocol oprot) throws TException {
    if (value_ instanceof org.apache.thrift.TEnum) {
      oprot.writeI32(((org.apache.thrift.TEnum) value_).getValue());
    } else {
      ((org.apache.thrift.TBase) value_).write(oprot);
    }
  }

  /**
   * The tuple encoding carries no wire type to skip with, so an unknown id can't be passed over
   * and stops the read with TProtocolException.
   */
  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField == null) {
      throw new TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
    }
    return readValue(setField, iprot);
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    writeValue(oprot);
  }

  @Override
  protected TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case CAR_DETAILS:
        return CAR_DETAILS_FIELD_DESC;
      case DOCKLESS_DETAILS:
        return DOCKLESS_DETAILS_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   * Throws for an unknown id, unlike the public fieldForId below, which returns null.
   */
  @Override
  protected _Fields enumForId(short id) {
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Orders by set field first (CAR_DETAILS before DOCKLESS_DETAILS by enum order), and compares
   * values only when both unions hold the same field.
   */
  public int compareTo(MVDocklessInfo other) {
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public boolean equals(Object other) {
    // Objects.equals treats two null values as equal, so two empty unions compare equal.
    return other instanceof MVDocklessInfo && getSetField() == ((MVDocklessInfo) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVDocklessInfo) other).getFieldValue());
  }

  public boolean isEqualTo(MVDocklessInfo other) {
    return equals(other);
  }

  @Override
  public int hashCode() {
    // An empty union hashes to 0. With CAR_DETAILS set (id 1) and a value whose hash is 5, the
    // result is 31 * 1 + 5 = 36.
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
