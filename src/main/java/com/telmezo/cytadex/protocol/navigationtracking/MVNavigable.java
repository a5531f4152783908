/*
 * Models a Thrift union that holds at most one of two struct values: an MVItineraryNavigable under
 * field id 1 or an MVTransitLineNavigable under field id 2. The _Fields enum maps wire ids and
 * names to variants, and the static metadata block registers both variants with Thrift's metadata
 * registry. Typed factories, getters, setters and presence tests wrap the storage inherited from
 * TUnion. TUnion drives reading and writing and calls back into the protected scheme hooks here,
 * which route every variant through the shared readValue and writeValue helpers. Setting one
 * variant replaces whichever variant was held before.
 */
package com.telmezo.cytadex.protocol.navigationtracking;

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
 * Thrift union holding what is navigated: a planned itinerary, or a ride on a transit line.
 */
public class MVNavigable extends TUnion<MVNavigable, MVNavigable._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVNavigable");
  /**
   * Type byte 12 is Thrift's struct type. getFieldDesc returns these descriptors, and
   * standardSchemeReadValue compares an incoming field's type against them before decoding it.
   */
  public static final TField ITINERARY_NAVIGABLE_FIELD_DESC = new TField("itineraryNavigable", (byte) 12, (short) 1);
  public static final TField TRANSIT_LINE_NAVIGABLE_FIELD_DESC = new TField("transitLineNavigable", (byte) 12, (short) 2);

  public enum _Fields implements TFieldIdEnum {
    ITINERARY_NAVIGABLE((short) 1, "itineraryNavigable"),
    TRANSIT_LINE_NAVIGABLE((short) 2, "transitLineNavigable");

    /**
     * Filled once in the static block from every constant, so findByName can resolve wire names;
     * an unknown name yields null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 or 2, which lets the standard read path skip unknown
     * fields instead of failing.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ITINERARY_NAVIGABLE
          return ITINERARY_NAVIGABLE;
        case 2: // TRANSIT_LINE_NAVIGABLE
          return TRANSIT_LINE_NAVIGABLE;
        default:
          return null;
      }
    }

    /**
     * Used where an unknown id must be an error, as in enumForId; for example, id 3 throws
     * IllegalArgumentException.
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Requirement byte 3 is Thrift's default requirement, used for both variants. The map is
    // wrapped unmodifiable before registration, so holders of metaDataMap cannot change it.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ITINERARY_NAVIGABLE, new FieldMetaData("itineraryNavigable", (byte) 3, new StructMetaData((byte) 12, MVItineraryNavigable.class)));
    tmpMap.put(_Fields.TRANSIT_LINE_NAVIGABLE, new FieldMetaData("transitLineNavigable", (byte) 3, new StructMetaData((byte) 12, MVTransitLineNavigable.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVNavigable.class, metaDataMap);
  }

  public MVNavigable() {
    super();
  }

  /**
   * Goes through TUnion's setFieldValue, so checkType rejects a value whose class does not match
   * setField.
   */
  public MVNavigable(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVNavigable(MVNavigable other) {
    super(other);
  }

  public MVNavigable deepCopy() {
    return new MVNavigable(this);
  }

  /**
   * Builds an empty union and then sets the itinerary variant, so the value passes through
   * checkType exactly as a setter call would.
   */
  public static MVNavigable itineraryNavigable(MVItineraryNavigable value) {
    MVNavigable x = new MVNavigable();
    x.setFieldValue(_Fields.ITINERARY_NAVIGABLE, value);
    return x;
  }

  /**
   * Only valid while the itinerary variant is held; if the transit line variant is set instead, it
   * throws a RuntimeException naming transitLineNavigable.
   */
  public MVItineraryNavigable getItineraryNavigable() {
    if (getSetField() == _Fields.ITINERARY_NAVIGABLE) {
      return (MVItineraryNavigable) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'itineraryNavigable' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public void setItineraryNavigable(MVItineraryNavigable value) {
    setFieldValue(_Fields.ITINERARY_NAVIGABLE, value);
  }

  /**
   * Reads the inherited setField_ directly, so it is false both for an unset union and when the
   * other variant is held.
   */
  public boolean isSetItineraryNavigable() {
    return setField_ == _Fields.ITINERARY_NAVIGABLE;
  }

  public static MVNavigable transitLineNavigable(MVTransitLineNavigable value) {
    MVNavigable x = new MVNavigable();
    x.setFieldValue(_Fields.TRANSIT_LINE_NAVIGABLE, value);
    return x;
  }

  /**
   * Throws a RuntimeException naming the held variant unless the transit line variant is set; call
   * isSetTransitLineNavigable first when the variant is not known.
   */
  public MVTransitLineNavigable getTransitLineNavigable() {
    if (getSetField() == _Fields.TRANSIT_LINE_NAVIGABLE) {
      return (MVTransitLineNavigable) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'transitLineNavigable' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public void setTransitLineNavigable(MVTransitLineNavigable value) {
    setFieldValue(_Fields.TRANSIT_LINE_NAVIGABLE, value);
  }

  public boolean isSetTransitLineNavigable() {
    return setField_ == _Fields.TRANSIT_LINE_NAVIGABLE;
  }

  /**
   * Called before a value is stored. Each case breaks only when the value has the variant's
   * expected class; otherwise it throws ClassCastException naming the actual simple class name.
   */
  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    switch (setField) {
      case ITINERARY_NAVIGABLE:
        if (value instanceof MVItineraryNavigable) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVItineraryNavigable for field 'itineraryNavigable', but got " + value.getClass().getSimpleName());
      case TRANSIT_LINE_NAVIGABLE:
        if (value instanceof MVTransitLineNavigable) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVTransitLineNavigable for field 'transitLineNavigable', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  /**
   * Standard protocols carry a type byte, so a field is decoded only when its id is known and its
   * type matches the descriptor. For example, id 2 with type 12 reads an MVTransitLineNavigable,
   * while id 2 with type 8, or an unknown id such as 7, is skipped so the stream stays aligned,
   * and null is returned.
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
   * Shared by both schemes: it creates an empty struct of the variant's class and lets that struct
   * decode itself from the protocol.
   */
  private static Object readValue(_Fields setField, TProtocol iprot) throws TException {
    switch (setField) {
      case ITINERARY_NAVIGABLE:
        MVItineraryNavigable itineraryNavigable = new MVItineraryNavigable();
        itineraryNavigable.read(iprot);
        return itineraryNavigable;
      case TRANSIT_LINE_NAVIGABLE:
        MVTransitLineNavigable transitLineNavigable = new MVTransitLineNavigable();
        transitLineNavigable.read(iprot);
        return transitLineNavigable;
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    writeValue(oprot);
  }

  /**
   * A struct value takes the TBase branch and writes itself using its own scheme for the protocol.
   */
  private void writeValue(TProtocol oprot) throws TException {
    if (value_ instanceof org.apache.thrift.TEnum) {
      oprot.writeI32(((org.apache.thrift.TEnum) value_).getValue());
    } else {
      ((org.apache.thrift.TBase) value_).write(oprot);
    }
  }

  /**
   * The tuple format supplies only the field id and no type byte to skip by, so an unknown id
   * cannot be stepped over and raises TProtocolException instead.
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
      case ITINERARY_NAVIGABLE:
        return ITINERARY_NAVIGABLE_FIELD_DESC;
      case TRANSIT_LINE_NAVIGABLE:
        return TRANSIT_LINE_NAVIGABLE_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   * Unlike fieldForId, which returns null, this throws IllegalArgumentException for an unknown id.
   */
  @Override
  protected _Fields enumForId(short id) {
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Orders first by variant in declaration order, so an itinerary union sorts before a transit
   * line union. The held values are compared only when both unions hold the same variant.
   */
  public int compareTo(MVNavigable other) {
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public boolean equals(Object other) {
    // Equal only when both unions hold the same variant and their values are equal by
    // Objects.equals, so two unset unions are equal.
    return other instanceof MVNavigable && getSetField() == ((MVNavigable) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVNavigable) other).getFieldValue());
  }

  public boolean isEqualTo(MVNavigable other) {
    return equals(other);
  }

  @Override
  public int hashCode() {
    // An unset union hashes to 0. Otherwise the field id is mixed in: a transit line value with
    // hash h gives 31 * 2 + h = 62 + h, so equal unions, which share variant and value, share a
    // hash.
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
