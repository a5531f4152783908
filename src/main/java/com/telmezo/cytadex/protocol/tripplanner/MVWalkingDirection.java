/*
 * Holds a walking direction as exactly one of two enum choices, a relative one or an absolute one,
 * with the base union class keeping which member is set and its value. Values come in through the
 * two static factories or the constructors, and checkType limits each member to its own enum type.
 * Reads look up the incoming field id, then turn a 32-bit integer into the matching enum constant;
 * writes send the enum's integer code back out. Ordering, equality and hashing all look first at
 * which member is set and only then at the value.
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
 * Thrift union giving a walking turn either relative to the way the rider is heading or as a compass direction.
 */
public class MVWalkingDirection extends TUnion<MVWalkingDirection, MVWalkingDirection._Fields> {
  /**
   * Both field descriptors carry the same type code, so on reading the type check cannot tell the
   * two members apart and only the field id picks which enum to decode.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVWalkingDirection");
  public static final TField RELATIVE_DIRECTION_FIELD_DESC = new TField("relativeDirection", (byte) 8, (short) 1);
  public static final TField ABSOLUTE_DIRECTION_FIELD_DESC = new TField("absoluteDirection", (byte) 8, (short) 2);

  /**
   * Binds each union member to its Thrift field id and name; these ids must match the descriptors
   * above and the cases in readValue and getFieldDesc.
   */
  public enum _Fields implements TFieldIdEnum {
    RELATIVE_DIRECTION((short) 1, "relativeDirection"),
    ABSOLUTE_DIRECTION((short) 2, "absoluteDirection");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Built once when the enum loads, from every constant, so findByName covers both members
      // without a hand-kept list.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids give null rather than an error, e.g. id 3 returns null, which lets
     * standardSchemeReadValue skip fields it does not know.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // RELATIVE_DIRECTION
          return RELATIVE_DIRECTION;
        case 2: // ABSOLUTE_DIRECTION
          return ABSOLUTE_DIRECTION;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id becomes IllegalArgumentException, for
     * callers that cannot go on without a member.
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
   * Field metadata is made read-only and registered with the library's global table once, when the
   * class loads.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.RELATIVE_DIRECTION, new FieldMetaData("relativeDirection", (byte) 3, new EnumMetaData((byte) 16, MVRelativeDirection.class)));
    tmpMap.put(_Fields.ABSOLUTE_DIRECTION, new FieldMetaData("absoluteDirection", (byte) 3, new EnumMetaData((byte) 16, MVAbsoluteDirection.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVWalkingDirection.class, metaDataMap);
  }

  /**
   * Leaves the union with no member set until a factory, setter or read fills it.
   */
  public MVWalkingDirection() {
    super();
  }

  public MVWalkingDirection(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVWalkingDirection(MVWalkingDirection other) {
    super(other);
  }

  /**
   * Goes through the copy constructor, so the result has the same set member and value as this
   * one.
   */
  public MVWalkingDirection deepCopy() {
    return new MVWalkingDirection(this);
  }

  /**
   * Builds a relative-direction union: starts empty, then sets the one member through
   * setFieldValue.
   */
  public static MVWalkingDirection relativeDirection(MVRelativeDirection value) {
    MVWalkingDirection x = new MVWalkingDirection();
    x.setFieldValue(_Fields.RELATIVE_DIRECTION, value);
    return x;
  }

  /**
   * Valid only while the relative member is the one set; if the absolute member is set, this
   * throws and names that member in the message.
   */
  public MVRelativeDirection getRelativeDirection() {
    if (getSetField() == _Fields.RELATIVE_DIRECTION) {
      return (MVRelativeDirection) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'relativeDirection' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  /**
   * Reads the base class's set-member marker directly, so it is false both when the other member
   * is set and when nothing is set.
   */
  public boolean isSetRelativeDirection() {
    return setField_ == _Fields.RELATIVE_DIRECTION;
  }

  public static MVWalkingDirection absoluteDirection(MVAbsoluteDirection value) {
    MVWalkingDirection x = new MVWalkingDirection();
    x.setFieldValue(_Fields.ABSOLUTE_DIRECTION, value);
    return x;
  }

  /**
   * Mirror of getRelativeDirection for the absolute member.
   */
  public MVAbsoluteDirection getAbsoluteDirection() {
    if (getSetField() == _Fields.ABSOLUTE_DIRECTION) {
      return (MVAbsoluteDirection) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'absoluteDirection' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetAbsoluteDirection() {
    return setField_ == _Fields.ABSOLUTE_DIRECTION;
  }

  /**
   * Guards every value given to the union: each member accepts only its own enum type, so passing
   * an MVAbsoluteDirection with RELATIVE_DIRECTION throws ClassCastException naming the class that
   * was given.
   */
  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    switch (setField) {
      case RELATIVE_DIRECTION:
        if (value instanceof MVRelativeDirection) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVRelativeDirection for field 'relativeDirection', but got " + value.getClass().getSimpleName());
      case ABSOLUTE_DIRECTION:
        if (value instanceof MVAbsoluteDirection) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVAbsoluteDirection for field 'absoluteDirection', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  /**
   * A field is decoded only when its id is known and its wire type equals the descriptor's type;
   * anything else is skipped in the stream so the next field still lines up, and null is returned
   * as the value.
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
   * Both members read one 32-bit integer and map it to a constant with that enum's findByValue;
   * with a non-null member of this enum the default case is not reached.
   */
  private static Object readValue(_Fields setField, TProtocol iprot) throws TException {
    switch (setField) {
      case RELATIVE_DIRECTION:
        return MVRelativeDirection.findByValue(iprot.readI32());
      case ABSOLUTE_DIRECTION:
        return MVAbsoluteDirection.findByValue(iprot.readI32());
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    writeValue(oprot);
  }

  /**
   * Enum values go out as their integer codes, the same form readValue reads back; the struct
   * branch covers non-enum values, which checkType does not admit for these two members.
   */
  private void writeValue(TProtocol oprot) throws TException {
    if (value_ instanceof org.apache.thrift.TEnum) {
      oprot.writeI32(((org.apache.thrift.TEnum) value_).getValue());
    } else {
      ((org.apache.thrift.TBase) value_).write(oprot);
    }
  }

  /**
   * The tuple form carries no wire type for the value, so an unknown id cannot be skipped and
   * fails with TProtocolException instead.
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

  /**
   * Supplies the descriptor whose type standardSchemeReadValue checks and whose name the getters
   * put in their error text.
   */
  @Override
  protected TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case RELATIVE_DIRECTION:
        return RELATIVE_DIRECTION_FIELD_DESC;
      case ABSOLUTE_DIRECTION:
        return ABSOLUTE_DIRECTION_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   * Used when the base class must resolve an id, so an unknown id throws here, while fieldForId
   * below returns null for the same id.
   */
  @Override
  protected _Fields enumForId(short id) {
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Orders first by which member is set, in enum declaration order, so a relative direction sorts
   * before an absolute one; only when both hold the same member are the enum values compared.
   */
  public int compareTo(MVWalkingDirection other) {
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  /**
   * Equal only when both have the same member set and equal values; two unions with nothing set
   * are equal.
   */
  @Override
  public boolean equals(Object other) {
    return other instanceof MVWalkingDirection && getSetField() == ((MVWalkingDirection) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVWalkingDirection) other).getFieldValue());
  }

  public boolean isEqualTo(MVWalkingDirection other) {
    return equals(other);
  }

  /**
   * An empty union hashes to 0; otherwise the member's id is mixed with the value, e.g. a relative
   * direction gives 31 * 1 plus the value's hash.
   */
  @Override
  public int hashCode() {
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
