/*
 * Holds one leg of a trip plan as a Thrift union that carries exactly one of thirteen leg structs,
 * each under its own field id from 1 to 13. Callers build a leg with a static factory method such
 * as walkLeg, or read one from a protocol, then test it with the isSet methods and read it with
 * the typed getters. The base TUnion class keeps the chosen field in setField_ and its value in
 * value_; every store goes through checkType, so each getter's cast matches the stored type. For
 * reading, the standard scheme matches both the field id and the wire type, and it skips anything
 * it does not recognise; the tuple scheme trusts the id and fails on an unknown one. Writing hands
 * the stored struct its own write call, and the static block registers the field metadata once,
 * when the class loads.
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
 * Thrift union holding one leg of an itinerary, of whichever kind it is.
 */
public class MVTripPlanLeg extends TUnion<MVTripPlanLeg, MVTripPlanLeg._Fields> {
  /**
   * Returned by getStructDesc; TUnion writes this name as the struct header when the union is
   * serialized.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTripPlanLeg");
  /**
   * Each descriptor pairs the wire name, type 12 (a Thrift struct) and the field id. getFieldDesc
   * returns these, and standardSchemeReadValue checks an incoming field's type against them, so
   * the ids here must stay in step with _Fields and findByThriftId.
   */
  public static final TField WALK_LEG_FIELD_DESC = new TField("walkLeg", (byte) 12, (short) 1);
  public static final TField LINE_LEG_FIELD_DESC = new TField("lineLeg", (byte) 12, (short) 2);
  public static final TField BICYCLE_LEG_FIELD_DESC = new TField("bicycleLeg", (byte) 12, (short) 3);
  public static final TField BICYCLE_RENTAL_LEG_FIELD_DESC = new TField("bicycleRentalLeg", (byte) 12, (short) 4);
  public static final TField LINE_WITH_ALTERNATIVES_LEG_FIELD_DESC = new TField("lineWithAlternativesLeg", (byte) 12, (short) 5);
  public static final TField CAR_LEG_FIELD_DESC = new TField("carLeg", (byte) 12, (short) 6);
  public static final TField PATHWAY_WALK_LEG_FIELD_DESC = new TField("pathwayWalkLeg", (byte) 12, (short) 7);
  public static final TField TAXI_LEG_FIELD_DESC = new TField("taxiLeg", (byte) 12, (short) 8);
  public static final TField WAIT_TO_TAXI_LEG_FIELD_DESC = new TField("waitToTaxiLeg", (byte) 12, (short) 9);
  public static final TField WAIT_TO_LINE_LEG_FIELD_DESC = new TField("waitToLineLeg", (byte) 12, (short) 10);
  public static final TField WAIT_TO_MULTI_LINE_LEG_FIELD_DESC = new TField("waitToMultiLineLeg", (byte) 12, (short) 11);
  public static final TField DOCKLESS_LEG_FIELD_DESC = new TField("docklessLeg", (byte) 12, (short) 12);
  public static final TField CARPOOL_RIDE_LEG_FIELD_DESC = new TField("carpoolRideLeg", (byte) 12, (short) 13);

  /**
   * Maps each union member to its Thrift id and wire name; the ids follow declaration order, so
   * ordinal order and id order agree.
   */
  public enum _Fields implements TFieldIdEnum {
    WALK_LEG((short) 1, "walkLeg"),
    LINE_LEG((short) 2, "lineLeg"),
    BICYCLE_LEG((short) 3, "bicycleLeg"),
    BICYCLE_RENTAL_LEG((short) 4, "bicycleRentalLeg"),
    LINE_WITH_ALTERNATIVES_LEG((short) 5, "lineWithAlternativesLeg"),
    CAR_LEG((short) 6, "carLeg"),
    PATHWAY_WALK_LEG((short) 7, "pathwayWalkLeg"),
    TAXI_LEG((short) 8, "taxiLeg"),
    WAIT_TO_TAXI_LEG((short) 9, "waitToTaxiLeg"),
    WAIT_TO_LINE_LEG((short) 10, "waitToLineLeg"),
    WAIT_TO_MULTI_LINE_LEG((short) 11, "waitToMultiLineLeg"),
    DOCKLESS_LEG((short) 12, "docklessLeg"),
    CARPOOL_RIDE_LEG((short) 13, "carpoolRideLeg");

    /**
     * Filled once by the static block below and only read afterwards, by findByName.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Keys on the wire name, so findByName expects the camel-case name, such as "walkLeg", and
      // not the constant name WALK_LEG.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Resolves a wire id with a plain switch. Any id outside 1 to 13, for example 0 or 14, returns
     * null, and standardSchemeReadValue relies on that null to skip fields it does not know.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // WALK_LEG
          return WALK_LEG;
        case 2: // LINE_LEG
          return LINE_LEG;
        case 3: // BICYCLE_LEG
          return BICYCLE_LEG;
        case 4: // BICYCLE_RENTAL_LEG
          return BICYCLE_RENTAL_LEG;
        case 5: // LINE_WITH_ALTERNATIVES_LEG
          return LINE_WITH_ALTERNATIVES_LEG;
        case 6: // CAR_LEG
          return CAR_LEG;
        case 7: // PATHWAY_WALK_LEG
          return PATHWAY_WALK_LEG;
        case 8: // TAXI_LEG
          return TAXI_LEG;
        case 9: // WAIT_TO_TAXI_LEG
          return WAIT_TO_TAXI_LEG;
        case 10: // WAIT_TO_LINE_LEG
          return WAIT_TO_LINE_LEG;
        case 11: // WAIT_TO_MULTI_LINE_LEG
          return WAIT_TO_MULTI_LINE_LEG;
        case 12: // DOCKLESS_LEG
          return DOCKLESS_LEG;
        case 13: // CARPOOL_RIDE_LEG
          return CARPOOL_RIDE_LEG;
        default:
          return null;
      }
    }

    /**
     * Throwing variant of findByThriftId, used by enumForId. An id such as 14 yields an
     * IllegalArgumentException whose message MessageFormatter builds from the id and the two text
     * pieces.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * An exact, case-sensitive HashMap lookup that returns null for an unknown name.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    /**
     * Set once by the constructor and never changed; getThriftFieldId and getFieldName just return
     * them.
     */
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
   * Read-only metadata for each of the thirteen members, keyed by _Fields.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in declaration order. The requirement byte 3 is Thrift's default
    // requirement, and each StructMetaData names the struct class that the member holds.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.WALK_LEG, new FieldMetaData("walkLeg", (byte) 3, new StructMetaData((byte) 12, MVWalkLeg.class)));
    tmpMap.put(_Fields.LINE_LEG, new FieldMetaData("lineLeg", (byte) 3, new StructMetaData((byte) 12, MVLineLeg.class)));
    tmpMap.put(_Fields.BICYCLE_LEG, new FieldMetaData("bicycleLeg", (byte) 3, new StructMetaData((byte) 12, MVBicycleLeg.class)));
    tmpMap.put(_Fields.BICYCLE_RENTAL_LEG, new FieldMetaData("bicycleRentalLeg", (byte) 3, new StructMetaData((byte) 12, MVBicycleRentalLeg.class)));
    tmpMap.put(_Fields.LINE_WITH_ALTERNATIVES_LEG, new FieldMetaData("lineWithAlternativesLeg", (byte) 3, new StructMetaData((byte) 12, MVLineWithAlternativesLeg.class)));
    tmpMap.put(_Fields.CAR_LEG, new FieldMetaData("carLeg", (byte) 3, new StructMetaData((byte) 12, MVCarLeg.class)));
    tmpMap.put(_Fields.PATHWAY_WALK_LEG, new FieldMetaData("pathwayWalkLeg", (byte) 3, new StructMetaData((byte) 12, MVPathwayWalkLeg.class)));
    tmpMap.put(_Fields.TAXI_LEG, new FieldMetaData("taxiLeg", (byte) 3, new StructMetaData((byte) 12, MVTaxiLeg.class)));
    tmpMap.put(_Fields.WAIT_TO_TAXI_LEG, new FieldMetaData("waitToTaxiLeg", (byte) 3, new StructMetaData((byte) 12, MVWaitToTaxiLeg.class)));
    tmpMap.put(_Fields.WAIT_TO_LINE_LEG, new FieldMetaData("waitToLineLeg", (byte) 3, new StructMetaData((byte) 12, MVWaitToLineLeg.class)));
    tmpMap.put(_Fields.WAIT_TO_MULTI_LINE_LEG, new FieldMetaData("waitToMultiLineLeg", (byte) 3, new StructMetaData((byte) 12, MVWaitToMultiLineLeg.class)));
    tmpMap.put(_Fields.DOCKLESS_LEG, new FieldMetaData("docklessLeg", (byte) 3, new StructMetaData((byte) 12, MVDocklessLeg.class)));
    tmpMap.put(_Fields.CARPOOL_RIDE_LEG, new FieldMetaData("carpoolRideLeg", (byte) 3, new StructMetaData((byte) 12, MVCarpoolRideLeg.class)));
    // Wrapped as unmodifiable before publishing. The registration that follows lets Thrift's
    // metadata lookup by class find these entries.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTripPlanLeg.class, metaDataMap);
  }

  /**
   * Starts with no member set; the factory methods begin from this state and then call
   * setFieldValue.
   */
  public MVTripPlanLeg() {
    super();
  }

  /**
   * TUnion passes the pair through checkType, so a value of the wrong class fails here with a
   * ClassCastException.
   */
  public MVTripPlanLeg(_Fields setField, Object value) {
    super(setField, value);
  }

  /**
   * deepCopy below relies on this constructor, which hands the copying of the other union's member
   * and value to TUnion.
   */
  public MVTripPlanLeg(MVTripPlanLeg other) {
    super(other);
  }

  public MVTripPlanLeg deepCopy() {
    return new MVTripPlanLeg(this);
  }

  /**
   * Every factory follows this pattern: create an empty union, then call setFieldValue. That call
   * runs checkType and records the member, so isSetWalkLeg turns true.
   */
  public static MVTripPlanLeg walkLeg(MVWalkLeg value) {
    MVTripPlanLeg x = new MVTripPlanLeg();
    x.setFieldValue(_Fields.WALK_LEG, value);
    return x;
  }

  /**
   * Returns the stored value only when WALK_LEG is the set member; the cast cannot fail because
   * checkType admitted only MVWalkLeg instances. If another member is set, for example CAR_LEG, it
   * throws a RuntimeException that names "carLeg".
   */
  public MVWalkLeg getWalkLeg() {
    if (getSetField() == _Fields.WALK_LEG) {
      return (MVWalkLeg) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'walkLeg' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  /**
   * Reads setField_ directly and never throws, so callers can use it to test a member safely
   * before calling the getter.
   */
  public boolean isSetWalkLeg() {
    return setField_ == _Fields.WALK_LEG;
  }

  /**
   * Id 2. The factory, getter and isSet trio repeats the walk-leg pattern for each remaining
   * member, with only the type and the _Fields constant changed.
   */
  public static MVTripPlanLeg lineLeg(MVLineLeg value) {
    MVTripPlanLeg x = new MVTripPlanLeg();
    x.setFieldValue(_Fields.LINE_LEG, value);
    return x;
  }

  public MVLineLeg getLineLeg() {
    if (getSetField() == _Fields.LINE_LEG) {
      return (MVLineLeg) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'lineLeg' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetLineLeg() {
    return setField_ == _Fields.LINE_LEG;
  }

  public static MVTripPlanLeg bicycleLeg(MVBicycleLeg value) {
    MVTripPlanLeg x = new MVTripPlanLeg();
    x.setFieldValue(_Fields.BICYCLE_LEG, value);
    return x;
  }

  public MVBicycleLeg getBicycleLeg() {
    if (getSetField() == _Fields.BICYCLE_LEG) {
      return (MVBicycleLeg) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'bicycleLeg' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetBicycleLeg() {
    return setField_ == _Fields.BICYCLE_LEG;
  }

  public static MVTripPlanLeg bicycleRentalLeg(MVBicycleRentalLeg value) {
    MVTripPlanLeg x = new MVTripPlanLeg();
    x.setFieldValue(_Fields.BICYCLE_RENTAL_LEG, value);
    return x;
  }

  public MVBicycleRentalLeg getBicycleRentalLeg() {
    if (getSetField() == _Fields.BICYCLE_RENTAL_LEG) {
      return (MVBicycleRentalLeg) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'bicycleRentalLeg' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetBicycleRentalLeg() {
    return setField_ == _Fields.BICYCLE_RENTAL_LEG;
  }

  /**
   * Id 5; the getter's cast relies on the MVLineWithAlternativesLeg instanceof check in checkType.
   */
  public static MVTripPlanLeg lineWithAlternativesLeg(MVLineWithAlternativesLeg value) {
    MVTripPlanLeg x = new MVTripPlanLeg();
    x.setFieldValue(_Fields.LINE_WITH_ALTERNATIVES_LEG, value);
    return x;
  }

  public MVLineWithAlternativesLeg getLineWithAlternativesLeg() {
    if (getSetField() == _Fields.LINE_WITH_ALTERNATIVES_LEG) {
      return (MVLineWithAlternativesLeg) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'lineWithAlternativesLeg' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetLineWithAlternativesLeg() {
    return setField_ == _Fields.LINE_WITH_ALTERNATIVES_LEG;
  }

  public static MVTripPlanLeg carLeg(MVCarLeg value) {
    MVTripPlanLeg x = new MVTripPlanLeg();
    x.setFieldValue(_Fields.CAR_LEG, value);
    return x;
  }

  public MVCarLeg getCarLeg() {
    if (getSetField() == _Fields.CAR_LEG) {
      return (MVCarLeg) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'carLeg' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetCarLeg() {
    return setField_ == _Fields.CAR_LEG;
  }

  public static MVTripPlanLeg pathwayWalkLeg(MVPathwayWalkLeg value) {
    MVTripPlanLeg x = new MVTripPlanLeg();
    x.setFieldValue(_Fields.PATHWAY_WALK_LEG, value);
    return x;
  }

  public MVPathwayWalkLeg getPathwayWalkLeg() {
    if (getSetField() == _Fields.PATHWAY_WALK_LEG) {
      return (MVPathwayWalkLeg) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'pathwayWalkLeg' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetPathwayWalkLeg() {
    return setField_ == _Fields.PATHWAY_WALK_LEG;
  }

  public static MVTripPlanLeg taxiLeg(MVTaxiLeg value) {
    MVTripPlanLeg x = new MVTripPlanLeg();
    x.setFieldValue(_Fields.TAXI_LEG, value);
    return x;
  }

  public MVTaxiLeg getTaxiLeg() {
    if (getSetField() == _Fields.TAXI_LEG) {
      return (MVTaxiLeg) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'taxiLeg' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetTaxiLeg() {
    return setField_ == _Fields.TAXI_LEG;
  }

  public static MVTripPlanLeg waitToTaxiLeg(MVWaitToTaxiLeg value) {
    MVTripPlanLeg x = new MVTripPlanLeg();
    x.setFieldValue(_Fields.WAIT_TO_TAXI_LEG, value);
    return x;
  }

  public MVWaitToTaxiLeg getWaitToTaxiLeg() {
    if (getSetField() == _Fields.WAIT_TO_TAXI_LEG) {
      return (MVWaitToTaxiLeg) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'waitToTaxiLeg' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetWaitToTaxiLeg() {
    return setField_ == _Fields.WAIT_TO_TAXI_LEG;
  }

  public static MVTripPlanLeg waitToLineLeg(MVWaitToLineLeg value) {
    MVTripPlanLeg x = new MVTripPlanLeg();
    x.setFieldValue(_Fields.WAIT_TO_LINE_LEG, value);
    return x;
  }

  public MVWaitToLineLeg getWaitToLineLeg() {
    if (getSetField() == _Fields.WAIT_TO_LINE_LEG) {
      return (MVWaitToLineLeg) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'waitToLineLeg' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetWaitToLineLeg() {
    return setField_ == _Fields.WAIT_TO_LINE_LEG;
  }

  /**
   * Id 11; it is kept apart from WAIT_TO_LINE_LEG (id 10), and each holds its own struct class.
   */
  public static MVTripPlanLeg waitToMultiLineLeg(MVWaitToMultiLineLeg value) {
    MVTripPlanLeg x = new MVTripPlanLeg();
    x.setFieldValue(_Fields.WAIT_TO_MULTI_LINE_LEG, value);
    return x;
  }

  public MVWaitToMultiLineLeg getWaitToMultiLineLeg() {
    if (getSetField() == _Fields.WAIT_TO_MULTI_LINE_LEG) {
      return (MVWaitToMultiLineLeg) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'waitToMultiLineLeg' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetWaitToMultiLineLeg() {
    return setField_ == _Fields.WAIT_TO_MULTI_LINE_LEG;
  }

  public static MVTripPlanLeg docklessLeg(MVDocklessLeg value) {
    MVTripPlanLeg x = new MVTripPlanLeg();
    x.setFieldValue(_Fields.DOCKLESS_LEG, value);
    return x;
  }

  public MVDocklessLeg getDocklessLeg() {
    if (getSetField() == _Fields.DOCKLESS_LEG) {
      return (MVDocklessLeg) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'docklessLeg' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetDocklessLeg() {
    return setField_ == _Fields.DOCKLESS_LEG;
  }

  /**
   * Id 13, the highest id; adding a member means extending findByThriftId, checkType, readValue
   * and getFieldDesc together.
   */
  public static MVTripPlanLeg carpoolRideLeg(MVCarpoolRideLeg value) {
    MVTripPlanLeg x = new MVTripPlanLeg();
    x.setFieldValue(_Fields.CARPOOL_RIDE_LEG, value);
    return x;
  }

  public MVCarpoolRideLeg getCarpoolRideLeg() {
    if (getSetField() == _Fields.CARPOOL_RIDE_LEG) {
      return (MVCarpoolRideLeg) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'carpoolRideLeg' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetCarpoolRideLeg() {
    return setField_ == _Fields.CARPOOL_RIDE_LEG;
  }

  /**
   * Called by TUnion before any value is stored. instanceof accepts the named class or a subclass;
   * for example, an MVCarLeg given for WALK_LEG throws with the message ending "but got MVCarLeg".
   */
  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    switch (setField) {
      case WALK_LEG:
        if (value instanceof MVWalkLeg) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVWalkLeg for field 'walkLeg', but got " + value.getClass().getSimpleName());
      case LINE_LEG:
        if (value instanceof MVLineLeg) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVLineLeg for field 'lineLeg', but got " + value.getClass().getSimpleName());
      case BICYCLE_LEG:
        if (value instanceof MVBicycleLeg) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVBicycleLeg for field 'bicycleLeg', but got " + value.getClass().getSimpleName());
      case BICYCLE_RENTAL_LEG:
        if (value instanceof MVBicycleRentalLeg) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVBicycleRentalLeg for field 'bicycleRentalLeg', but got " + value.getClass().getSimpleName());
      case LINE_WITH_ALTERNATIVES_LEG:
        if (value instanceof MVLineWithAlternativesLeg) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVLineWithAlternativesLeg for field 'lineWithAlternativesLeg', but got " + value.getClass().getSimpleName());
      case CAR_LEG:
        if (value instanceof MVCarLeg) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVCarLeg for field 'carLeg', but got " + value.getClass().getSimpleName());
      case PATHWAY_WALK_LEG:
        if (value instanceof MVPathwayWalkLeg) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVPathwayWalkLeg for field 'pathwayWalkLeg', but got " + value.getClass().getSimpleName());
      case TAXI_LEG:
        if (value instanceof MVTaxiLeg) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVTaxiLeg for field 'taxiLeg', but got " + value.getClass().getSimpleName());
      case WAIT_TO_TAXI_LEG:
        if (value instanceof MVWaitToTaxiLeg) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVWaitToTaxiLeg for field 'waitToTaxiLeg', but got " + value.getClass().getSimpleName());
      case WAIT_TO_LINE_LEG:
        if (value instanceof MVWaitToLineLeg) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVWaitToLineLeg for field 'waitToLineLeg', but got " + value.getClass().getSimpleName());
      case WAIT_TO_MULTI_LINE_LEG:
        if (value instanceof MVWaitToMultiLineLeg) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVWaitToMultiLineLeg for field 'waitToMultiLineLeg', but got " + value.getClass().getSimpleName());
      case DOCKLESS_LEG:
        if (value instanceof MVDocklessLeg) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVDocklessLeg for field 'docklessLeg', but got " + value.getClass().getSimpleName());
      case CARPOOL_RIDE_LEG:
        if (value instanceof MVCarpoolRideLeg) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVCarpoolRideLeg for field 'carpoolRideLeg', but got " + value.getClass().getSimpleName());
      // With all thirteen constants covered, this is reached only if _Fields gains a constant that
      // has no case here.
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  /**
   * For example, id 2 with type 12 reads an MVLineLeg. Id 2 with any other type, or an unknown id
   * such as 20, falls through to skip and returns null, which leaves the union with nothing set.
   */
  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null && field.type == getFieldDesc(setField).type) {
      return readValue(setField, iprot);
    }
    // Consumes the unread field's bytes by its declared type, so the protocol stays positioned at
    // the next field.
    TProtocolUtil.skip(iprot, field.type);
    return null;
  }

  /**
   * Shared by both schemes. It builds a fresh struct of the member's class and lets that struct's
   * own read consume the payload.
   */
  private static Object readValue(_Fields setField, TProtocol iprot) throws TException {
    switch (setField) {
      case WALK_LEG:
        MVWalkLeg walkLeg = new MVWalkLeg();
        walkLeg.read(iprot);
        return walkLeg;
      case LINE_LEG:
        MVLineLeg lineLeg = new MVLineLeg();
        lineLeg.read(iprot);
        return lineLeg;
      case BICYCLE_LEG:
        MVBicycleLeg bicycleLeg = new MVBicycleLeg();
        bicycleLeg.read(iprot);
        return bicycleLeg;
      case BICYCLE_RENTAL_LEG:
        MVBicycleRentalLeg bicycleRentalLeg = new MVBicycleRentalLeg();
        bicycleRentalLeg.read(iprot);
        return bicycleRentalLeg;
      case LINE_WITH_ALTERNATIVES_LEG:
        MVLineWithAlternativesLeg lineWithAlternativesLeg = new MVLineWithAlternativesLeg();
        lineWithAlternativesLeg.read(iprot);
        return lineWithAlternativesLeg;
      case CAR_LEG:
        MVCarLeg carLeg = new MVCarLeg();
        carLeg.read(iprot);
        return carLeg;
      case PATHWAY_WALK_LEG:
        MVPathwayWalkLeg pathwayWalkLeg = new MVPathwayWalkLeg();
        pathwayWalkLeg.read(iprot);
        return pathwayWalkLeg;
      case TAXI_LEG:
        MVTaxiLeg taxiLeg = new MVTaxiLeg();
        taxiLeg.read(iprot);
        return taxiLeg;
      case WAIT_TO_TAXI_LEG:
        MVWaitToTaxiLeg waitToTaxiLeg = new MVWaitToTaxiLeg();
        waitToTaxiLeg.read(iprot);
        return waitToTaxiLeg;
      case WAIT_TO_LINE_LEG:
        MVWaitToLineLeg waitToLineLeg = new MVWaitToLineLeg();
        waitToLineLeg.read(iprot);
        return waitToLineLeg;
      case WAIT_TO_MULTI_LINE_LEG:
        MVWaitToMultiLineLeg waitToMultiLineLeg = new MVWaitToMultiLineLeg();
        waitToMultiLineLeg.read(iprot);
        return waitToMultiLineLeg;
      case DOCKLESS_LEG:
        MVDocklessLeg docklessLeg = new MVDocklessLeg();
        docklessLeg.read(iprot);
        return docklessLeg;
      case CARPOOL_RIDE_LEG:
        MVCarpoolRideLeg carpoolRideLeg = new MVCarpoolRideLeg();
        carpoolRideLeg.read(iprot);
        return carpoolRideLeg;
      default:
        // Unreachable while every _Fields constant has a case; both callers pass a non-null
        // member.
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  /**
   * Both schemes write the payload the same way; the field header around it is TUnion's job.
   */
  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    writeValue(oprot);
  }

  /**
   * value_ holds the member's struct, which serializes itself. The TEnum branch writes an enum's
   * integer value instead.
   */
  private void writeValue(TProtocol oprot) throws TException {
    if (value_ instanceof org.apache.thrift.TEnum) {
      oprot.writeI32(((org.apache.thrift.TEnum) value_).getValue());
    } else {
      ((org.apache.thrift.TBase) value_).write(oprot);
    }
  }

  /**
   * The tuple scheme carries no wire type to check or to skip by, so an unknown id such as 14
   * cannot be skipped. It raises a TProtocolException, and MessageFormatter appends the id to the
   * message.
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
   * Maps each member to the descriptor declared at the top. The getters use it for their error
   * message, and standardSchemeReadValue uses it for the type check.
   */
  @Override
  protected TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case WALK_LEG:
        return WALK_LEG_FIELD_DESC;
      case LINE_LEG:
        return LINE_LEG_FIELD_DESC;
      case BICYCLE_LEG:
        return BICYCLE_LEG_FIELD_DESC;
      case BICYCLE_RENTAL_LEG:
        return BICYCLE_RENTAL_LEG_FIELD_DESC;
      case LINE_WITH_ALTERNATIVES_LEG:
        return LINE_WITH_ALTERNATIVES_LEG_FIELD_DESC;
      case CAR_LEG:
        return CAR_LEG_FIELD_DESC;
      case PATHWAY_WALK_LEG:
        return PATHWAY_WALK_LEG_FIELD_DESC;
      case TAXI_LEG:
        return TAXI_LEG_FIELD_DESC;
      case WAIT_TO_TAXI_LEG:
        return WAIT_TO_TAXI_LEG_FIELD_DESC;
      case WAIT_TO_LINE_LEG:
        return WAIT_TO_LINE_LEG_FIELD_DESC;
      case WAIT_TO_MULTI_LINE_LEG:
        return WAIT_TO_MULTI_LINE_LEG_FIELD_DESC;
      case DOCKLESS_LEG:
        return DOCKLESS_LEG_FIELD_DESC;
      case CARPOOL_RIDE_LEG:
        return CARPOOL_RIDE_LEG_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   * Unlike fieldForId, this never returns null; an unknown id throws by way of
   * findByThriftIdOrThrow.
   */
  @Override
  protected _Fields enumForId(short id) {
    return _Fields.findByThriftIdOrThrow(id);
  }

  /**
   * Public lookup that returns null for an unknown id rather than throwing.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Orders first by the set member, which for enums is declaration order, so a walk leg (id 1)
   * sorts before a line leg (id 2) whatever their contents. Only two legs of the same kind go on
   * to compare their values.
   */
  public int compareTo(MVTripPlanLeg other) {
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  /**
   * Equal only when both unions hold the same member and Objects.equals holds for the two values;
   * two unions with nothing set compare equal, since both members and both values are null.
   */
  @Override
  public boolean equals(Object other) {
    return other instanceof MVTripPlanLeg && getSetField() == ((MVTripPlanLeg) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVTripPlanLeg) other).getFieldValue());
  }

  /**
   * Same result as equals, with the argument typed as MVTripPlanLeg.
   */
  public boolean isEqualTo(MVTripPlanLeg other) {
    return equals(other);
  }

  /**
   * Mixes the member's id with the value's hash. For example, a car leg (id 6) gives 31 * 6 = 186
   * plus the value's hash. An empty union gives 0, and equal unions share both parts, so this
   * agrees with equals.
   */
  @Override
  public int hashCode() {
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
