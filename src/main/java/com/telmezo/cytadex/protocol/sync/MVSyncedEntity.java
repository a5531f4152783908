/*
 * Represents a synced payload as a Thrift union in which at most one of six struct-valued arms is
 * set at a time; the TUnion base keeps the chosen arm and its value. Static factories build a
 * union with one arm, typed getters return the value only when that arm is the set one, and
 * checkType rejects values of the wrong class whenever a value is assigned. Reading and writing go
 * through hooks that the base calls. The standard scheme looks up each field by id and checks its
 * wire type. The tuple scheme decodes the id it is given and fails on unknown ones. Equality and
 * hashing use the set arm plus its value.
 */
package com.telmezo.cytadex.protocol.sync;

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
 * Thrift union holding one synced metro entity: a line group summary (for line groups and lines), a
 * trip pattern, a bicycle stop, a trip shape, a line shape segment or a transit stop. The ids of
 * the last three (4, 5, 6) are a choice: the next free ones.
 */
public class MVSyncedEntity extends TUnion<MVSyncedEntity, MVSyncedEntity._Fields> {
  /**
   * All six arms are structs (wire type 12); standardSchemeReadValue compares incoming field types
   * against these, so changing a type here changes what gets skipped.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVSyncedEntity");
  public static final TField LINE_GROUP_SUMMARY_FIELD_DESC = new TField("lineGroupSummary", (byte) 12, (short) 1);
  public static final TField TRIP_PATTERN_FIELD_DESC = new TField("tripPattern", (byte) 12, (short) 2);
  public static final TField BICYCLE_STOP_FIELD_DESC = new TField("bicycleStop", (byte) 12, (short) 3);
  public static final TField MV_TRIP_SHAPE_FIELD_DESC = new TField("mvTripShape", (byte) 12, (short) 4);
  public static final TField LINE_SHAPE_SEGMENT_FIELD_DESC = new TField("lineShapeSegment", (byte) 12, (short) 5);
  public static final TField TRANSIT_STOP_FIELD_DESC = new TField("transitStop", (byte) 12, (short) 6);

  /**
   * Declaration order is also the order compareTo uses between arms, since enums compare by
   * ordinal.
   */
  public enum _Fields implements TFieldIdEnum {
    LINE_GROUP_SUMMARY((short) 1, "lineGroupSummary"),
    TRIP_PATTERN((short) 2, "tripPattern"),
    BICYCLE_STOP((short) 3, "bicycleStop"),
    MV_TRIP_SHAPE((short) 4, "mvTripShape"),
    LINE_SHAPE_SEGMENT((short) 5, "lineShapeSegment"),
    TRANSIT_STOP((short) 6, "transitStop");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids return null; the standard read relies on that to skip a field, while enumForId
     * goes through the throwing variant.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // LINE_GROUP_SUMMARY
          return LINE_GROUP_SUMMARY;
        case 2: // TRIP_PATTERN
          return TRIP_PATTERN;
        case 3: // BICYCLE_STOP
          return BICYCLE_STOP;
        case 4: // MV_TRIP_SHAPE
          return MV_TRIP_SHAPE;
        case 5: // LINE_SHAPE_SEGMENT
          return LINE_SHAPE_SEGMENT;
        case 6: // TRANSIT_STOP
          return TRANSIT_STOP;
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
   * Requirement code 3 is Thrift's default requirement, used for every arm here; registering the
   * map lets generic code find the metadata by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LINE_GROUP_SUMMARY, new FieldMetaData("lineGroupSummary", (byte) 3, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummary.class)));
    tmpMap.put(_Fields.TRIP_PATTERN, new FieldMetaData("tripPattern", (byte) 3, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.gtfs.MVTripPattern.class)));
    tmpMap.put(_Fields.BICYCLE_STOP, new FieldMetaData("bicycleStop", (byte) 3, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.gtfs.MVBicycleStop.class)));
    tmpMap.put(_Fields.MV_TRIP_SHAPE, new FieldMetaData("mvTripShape", (byte) 3, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.gtfs.MVTripShape.class)));
    tmpMap.put(_Fields.LINE_SHAPE_SEGMENT, new FieldMetaData("lineShapeSegment", (byte) 3, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.gtfs.MVLineShapeSegment.class)));
    tmpMap.put(_Fields.TRANSIT_STOP, new FieldMetaData("transitStop", (byte) 3, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.gtfs.MVTransitStop.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVSyncedEntity.class, metaDataMap);
  }

  /**
   * Starts with no arm set, so every typed getter fails until a value is assigned.
   */
  public MVSyncedEntity() {
    super();
  }

  /**
   * The base checks the pair with checkType before storing it, so a value that does not match the
   * arm throws ClassCastException.
   */
  public MVSyncedEntity(_Fields setField, Object value) {
    super(setField, value);
  }

  /**
   * Copies through the base, which deep-copies the held struct so the copy does not share the
   * payload.
   */
  public MVSyncedEntity(MVSyncedEntity other) {
    super(other);
  }

  public MVSyncedEntity deepCopy() {
    return new MVSyncedEntity(this);
  }

  /**
   * Each factory sets one arm on an empty union; a null value fails checkType's instanceof test
   * and then throws NullPointerException while building the error message from value.getClass().
   */
  public static MVSyncedEntity lineGroupSummary(com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummary value) {
    MVSyncedEntity x = new MVSyncedEntity();
    x.setFieldValue(_Fields.LINE_GROUP_SUMMARY, value);
    return x;
  }

  /**
   * Returns the value only when this arm is set; a different arm throws RuntimeException naming
   * that arm, and on an empty union getSetField() is null, so getFieldDesc's switch throws
   * NullPointerException instead.
   */
  public com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummary getLineGroupSummary() {
    if (getSetField() == _Fields.LINE_GROUP_SUMMARY) {
      return (com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummary) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'lineGroupSummary' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  /**
   * Compares the base's current arm directly; this is false both for another arm and for an empty
   * union.
   */
  public boolean isSetLineGroupSummary() {
    return setField_ == _Fields.LINE_GROUP_SUMMARY;
  }

  public static MVSyncedEntity tripPattern(com.telmezo.cytadex.protocol.gtfs.MVTripPattern value) {
    MVSyncedEntity x = new MVSyncedEntity();
    x.setFieldValue(_Fields.TRIP_PATTERN, value);
    return x;
  }

  public com.telmezo.cytadex.protocol.gtfs.MVTripPattern getTripPattern() {
    if (getSetField() == _Fields.TRIP_PATTERN) {
      return (com.telmezo.cytadex.protocol.gtfs.MVTripPattern) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'tripPattern' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetTripPattern() {
    return setField_ == _Fields.TRIP_PATTERN;
  }

  public static MVSyncedEntity bicycleStop(com.telmezo.cytadex.protocol.gtfs.MVBicycleStop value) {
    MVSyncedEntity x = new MVSyncedEntity();
    x.setFieldValue(_Fields.BICYCLE_STOP, value);
    return x;
  }

  public com.telmezo.cytadex.protocol.gtfs.MVBicycleStop getBicycleStop() {
    if (getSetField() == _Fields.BICYCLE_STOP) {
      return (com.telmezo.cytadex.protocol.gtfs.MVBicycleStop) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'bicycleStop' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetBicycleStop() {
    return setField_ == _Fields.BICYCLE_STOP;
  }

  public static MVSyncedEntity mvTripShape(com.telmezo.cytadex.protocol.gtfs.MVTripShape value) {
    MVSyncedEntity x = new MVSyncedEntity();
    x.setFieldValue(_Fields.MV_TRIP_SHAPE, value);
    return x;
  }

  public com.telmezo.cytadex.protocol.gtfs.MVTripShape getMvTripShape() {
    if (getSetField() == _Fields.MV_TRIP_SHAPE) {
      return (com.telmezo.cytadex.protocol.gtfs.MVTripShape) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'mvTripShape' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetMvTripShape() {
    return setField_ == _Fields.MV_TRIP_SHAPE;
  }

  public static MVSyncedEntity lineShapeSegment(com.telmezo.cytadex.protocol.gtfs.MVLineShapeSegment value) {
    MVSyncedEntity x = new MVSyncedEntity();
    x.setFieldValue(_Fields.LINE_SHAPE_SEGMENT, value);
    return x;
  }

  public com.telmezo.cytadex.protocol.gtfs.MVLineShapeSegment getLineShapeSegment() {
    if (getSetField() == _Fields.LINE_SHAPE_SEGMENT) {
      return (com.telmezo.cytadex.protocol.gtfs.MVLineShapeSegment) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'lineShapeSegment' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetLineShapeSegment() {
    return setField_ == _Fields.LINE_SHAPE_SEGMENT;
  }

  public static MVSyncedEntity transitStop(com.telmezo.cytadex.protocol.gtfs.MVTransitStop value) {
    MVSyncedEntity x = new MVSyncedEntity();
    x.setFieldValue(_Fields.TRANSIT_STOP, value);
    return x;
  }

  public com.telmezo.cytadex.protocol.gtfs.MVTransitStop getTransitStop() {
    if (getSetField() == _Fields.TRANSIT_STOP) {
      return (com.telmezo.cytadex.protocol.gtfs.MVTransitStop) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'transitStop' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    switch (setField) {
      case LINE_GROUP_SUMMARY:
        if (value instanceof com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummary) {
          break;
        }
        throw new ClassCastException("Was expecting value of type com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummary for field 'lineGroupSummary', but got " + value.getClass().getSimpleName());
      case TRIP_PATTERN:
        if (value instanceof com.telmezo.cytadex.protocol.gtfs.MVTripPattern) {
          break;
        }
        throw new ClassCastException("Was expecting value of type com.telmezo.cytadex.protocol.gtfs.MVTripPattern for field 'tripPattern', but got " + value.getClass().getSimpleName());
      case BICYCLE_STOP:
        if (value instanceof com.telmezo.cytadex.protocol.gtfs.MVBicycleStop) {
          break;
        }
        throw new ClassCastException("Was expecting value of type com.telmezo.cytadex.protocol.gtfs.MVBicycleStop for field 'bicycleStop', but got " + value.getClass().getSimpleName());
      case MV_TRIP_SHAPE:
        if (value instanceof com.telmezo.cytadex.protocol.gtfs.MVTripShape) {
          break;
        }
        throw new ClassCastException("Was expecting value of type com.telmezo.cytadex.protocol.gtfs.MVTripShape for field 'mvTripShape', but got " + value.getClass().getSimpleName());
      case LINE_SHAPE_SEGMENT:
        if (value instanceof com.telmezo.cytadex.protocol.gtfs.MVLineShapeSegment) {
          break;
        }
        throw new ClassCastException("Was expecting value of type com.telmezo.cytadex.protocol.gtfs.MVLineShapeSegment for field 'lineShapeSegment', but got " + value.getClass().getSimpleName());
      case TRANSIT_STOP:
        if (value instanceof com.telmezo.cytadex.protocol.gtfs.MVTransitStop) {
          break;
        }
        throw new ClassCastException("Was expecting value of type com.telmezo.cytadex.protocol.gtfs.MVTransitStop for field 'transitStop', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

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
   * Creates an empty struct of the arm's class and lets it read its own encoding from the
   * protocol; both schemes share this, so they decode arms identically.
   */
  private static Object readValue(_Fields setField, TProtocol iprot) throws TException {
    switch (setField) {
      case LINE_GROUP_SUMMARY:
        com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummary lineGroupSummary = new com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummary();
        lineGroupSummary.read(iprot);
        return lineGroupSummary;
      case TRIP_PATTERN:
        com.telmezo.cytadex.protocol.gtfs.MVTripPattern tripPattern = new com.telmezo.cytadex.protocol.gtfs.MVTripPattern();
        tripPattern.read(iprot);
        return tripPattern;
      case BICYCLE_STOP:
        com.telmezo.cytadex.protocol.gtfs.MVBicycleStop bicycleStop = new com.telmezo.cytadex.protocol.gtfs.MVBicycleStop();
        bicycleStop.read(iprot);
        return bicycleStop;
      case MV_TRIP_SHAPE:
        com.telmezo.cytadex.protocol.gtfs.MVTripShape mvTripShape = new com.telmezo.cytadex.protocol.gtfs.MVTripShape();
        mvTripShape.read(iprot);
        return mvTripShape;
      case LINE_SHAPE_SEGMENT:
        com.telmezo.cytadex.protocol.gtfs.MVLineShapeSegment lineShapeSegment = new com.telmezo.cytadex.protocol.gtfs.MVLineShapeSegment();
        lineShapeSegment.read(iprot);
        return lineShapeSegment;
      case TRANSIT_STOP:
        com.telmezo.cytadex.protocol.gtfs.MVTransitStop transitStop = new com.telmezo.cytadex.protocol.gtfs.MVTransitStop();
        transitStop.read(iprot);
        return transitStop;
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    writeValue(oprot);
  }

  private void writeValue(TProtocol oprot) throws TException {
    // Enum values would go out as their I32 value; any other value is written as a TBase struct
    // through its own write.
    if (value_ instanceof org.apache.thrift.TEnum) {
      oprot.writeI32(((org.apache.thrift.TEnum) value_).getValue());
    } else {
      ((org.apache.thrift.TBase) value_).write(oprot);
    }
  }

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
      case LINE_GROUP_SUMMARY:
        return LINE_GROUP_SUMMARY_FIELD_DESC;
      case TRIP_PATTERN:
        return TRIP_PATTERN_FIELD_DESC;
      case BICYCLE_STOP:
        return BICYCLE_STOP_FIELD_DESC;
      case MV_TRIP_SHAPE:
        return MV_TRIP_SHAPE_FIELD_DESC;
      case LINE_SHAPE_SEGMENT:
        return LINE_SHAPE_SEGMENT_FIELD_DESC;
      case TRANSIT_STOP:
        return TRANSIT_STOP_FIELD_DESC;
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

  /**
   * Orders by arm first, in _Fields declaration order, then by value within the same arm; for
   * example, any tripPattern union sorts after any lineGroupSummary union.
   */
  public int compareTo(MVSyncedEntity other) {
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public boolean equals(Object other) {
    // Two unions are equal when they hold the same arm and equal values; two empty unions are also
    // equal, since both arms are null and Objects.equals(null, null) is true.
    return other instanceof MVSyncedEntity && getSetField() == ((MVSyncedEntity) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVSyncedEntity) other).getFieldValue());
  }

  /**
   * Delegates to equals, so a null argument gives false.
   */
  public boolean isEqualTo(MVSyncedEntity other) {
    return equals(other);
  }

  @Override
  public int hashCode() {
    // An empty union hashes to 0; otherwise the result is the arm's Thrift id times 31 plus the
    // value's hash. For example, a tripPattern arm (id 2) whose value hashes to 10 gives 31*2+10 =
    // 72. Equal unions share arm and value, so their hashes match.
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
