/*
 * Thrift union in which each step holds one of two struct values: an MVIntermediateRoute under
 * field id 1 or an MVIntermediateLocation under id 2. The TUnion base keeps the chosen field and
 * its value. This class supplies the hooks the base calls: checkType to vet a value before it is
 * stored, the field descriptors, and reading and writing of the value for the standard and tuple
 * schemes. Static factories build a step already set to one side, and the typed getters throw when
 * the other side is set. Equality, hashing and ordering look at the chosen field first and then at
 * its value.
 */
package com.telmezo.cytadex.protocol.tripplannerroute;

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
 * Thrift union holding one step of a route sequence: a kind of transit or a place.
 */
public class MVRouteSequenceStep extends TUnion<MVRouteSequenceStep, MVRouteSequenceStep._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVRouteSequenceStep");
  /**
   * Both fields have type 12 (struct). standardSchemeReadValue compares the incoming type against
   * these descriptors before it reads.
   */
  public static final TField INTERMEDIATE_ROUTE_FIELD_DESC = new TField("intermediateRoute", (byte) 12, (short) 1);
  public static final TField INTERMEDIATE_LOCATION_FIELD_DESC = new TField("intermediateLocation", (byte) 12, (short) 2);

  public enum _Fields implements TFieldIdEnum {
    INTERMEDIATE_ROUTE((short) 1, "intermediateRoute"),
    INTERMEDIATE_LOCATION((short) 2, "intermediateLocation");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // INTERMEDIATE_ROUTE
          return INTERMEDIATE_ROUTE;
        case 2: // INTERMEDIATE_LOCATION
          return INTERMEDIATE_LOCATION;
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 3 is Thrift's default requirement; each side is described as a struct of
    // its own class.
    tmpMap.put(_Fields.INTERMEDIATE_ROUTE, new FieldMetaData("intermediateRoute", (byte) 3, new StructMetaData((byte) 12, MVIntermediateRoute.class)));
    tmpMap.put(_Fields.INTERMEDIATE_LOCATION, new FieldMetaData("intermediateLocation", (byte) 3, new StructMetaData((byte) 12, MVIntermediateLocation.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVRouteSequenceStep.class, metaDataMap);
  }

  public MVRouteSequenceStep() {
    super();
  }

  /**
   * Goes through the TUnion constructor, which stores the field and value after checkType accepts
   * them.
   */
  public MVRouteSequenceStep(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVRouteSequenceStep(MVRouteSequenceStep other) {
    super(other);
  }

  public MVRouteSequenceStep deepCopy() {
    return new MVRouteSequenceStep(this);
  }

  /**
   * Builds an empty union and then sets the route side, so checkType runs on the value before it
   * is stored.
   */
  public static MVRouteSequenceStep intermediateRoute(MVIntermediateRoute value) {
    MVRouteSequenceStep x = new MVRouteSequenceStep();
    x.setFieldValue(_Fields.INTERMEDIATE_ROUTE, value);
    return x;
  }

  /**
   * Returns the route only while the route side is chosen; if the location side is set, the
   * RuntimeException names "intermediateLocation".
   */
  public MVIntermediateRoute getIntermediateRoute() {
    if (getSetField() == _Fields.INTERMEDIATE_ROUTE) {
      return (MVIntermediateRoute) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'intermediateRoute' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetIntermediateRoute() {
    // Reads the base class's chosen field directly; false when the other side is set or when
    // nothing is set.
    return setField_ == _Fields.INTERMEDIATE_ROUTE;
  }

  public static MVRouteSequenceStep intermediateLocation(MVIntermediateLocation value) {
    MVRouteSequenceStep x = new MVRouteSequenceStep();
    x.setFieldValue(_Fields.INTERMEDIATE_LOCATION, value);
    return x;
  }

  public MVIntermediateLocation getIntermediateLocation() {
    if (getSetField() == _Fields.INTERMEDIATE_LOCATION) {
      return (MVIntermediateLocation) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'intermediateLocation' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetIntermediateLocation() {
    return setField_ == _Fields.INTERMEDIATE_LOCATION;
  }

  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    switch (setField) {
      case INTERMEDIATE_ROUTE:
        if (value instanceof MVIntermediateRoute) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVIntermediateRoute for field 'intermediateRoute', but got " + value.getClass().getSimpleName());
      case INTERMEDIATE_LOCATION:
        if (value instanceof MVIntermediateLocation) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVIntermediateLocation for field 'intermediateLocation', but got " + value.getClass().getSimpleName());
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
   * Builds a fresh struct of the field's class and fills it from the protocol; both schemes share
   * this method.
   */
  private static Object readValue(_Fields setField, TProtocol iprot) throws TException {
    switch (setField) {
      case INTERMEDIATE_ROUTE:
        MVIntermediateRoute intermediateRoute = new MVIntermediateRoute();
        intermediateRoute.read(iprot);
        return intermediateRoute;
      case INTERMEDIATE_LOCATION:
        MVIntermediateLocation intermediateLocation = new MVIntermediateLocation();
        intermediateLocation.read(iprot);
        return intermediateLocation;
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    writeValue(oprot);
  }

  private void writeValue(TProtocol oprot) throws TException {
    // Enum values are written as their i32 value; any other value, such as the two struct sides
    // here, writes itself through TBase.write.
    if (value_ instanceof org.apache.thrift.TEnum) {
      oprot.writeI32(((org.apache.thrift.TEnum) value_).getValue());
    } else {
      ((org.apache.thrift.TBase) value_).write(oprot);
    }
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    // Unlike the standard path, an unknown field id here is an error and is not skipped, so a
    // TProtocolException is thrown.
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
      case INTERMEDIATE_ROUTE:
        return INTERMEDIATE_ROUTE_FIELD_DESC;
      case INTERMEDIATE_LOCATION:
        return INTERMEDIATE_LOCATION_FIELD_DESC;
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
    // Unknown ids throw IllegalArgumentException, through findByThriftIdOrThrow.
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public int compareTo(MVRouteSequenceStep other) {
    // Chosen fields are compared first in enum order, so a route step sorts before a location
    // step; values are compared only when both steps chose the same field.
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public boolean equals(Object other) {
    // Requires the same chosen field and values equal under Objects.equals; two steps with nothing
    // set are equal.
    return other instanceof MVRouteSequenceStep && getSetField() == ((MVRouteSequenceStep) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVRouteSequenceStep) other).getFieldValue());
  }

  public boolean isEqualTo(MVRouteSequenceStep other) {
    return equals(other);
  }

  @Override
  public int hashCode() {
    // Unset gives 0; otherwise 31 times the field id plus the value's hash, so a location step
    // whose value hashes to 5 gives 31*2+5 = 67.
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
