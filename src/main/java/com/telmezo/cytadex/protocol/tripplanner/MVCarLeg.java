/*
 * Holds one car leg of a trip plan as a Thrift struct with five optional nested structs (time,
 * journey, shape, integration item, fuel cost) and converts it to and from Thrift protocols. A
 * field counts as set exactly when it is non-null, and equals, hashCode, compareTo, toString and
 * both wire formats all rely on that test. read and write look up a scheme factory by the
 * protocol's scheme class. The standard scheme writes tagged fields and skips unknown ones, while
 * the tuple scheme writes a 5-bit presence mask followed by the set values in field order. Java
 * serialization is routed through the compact protocol.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * A drive: its times, ends and path.
 */
public class MVCarLeg implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVCarLeg");
  /**
   * Each descriptor pairs a name with Thrift type code 12 (struct) and its id. The ids 1 to 5 must
   * agree with _Fields and with the cases in the standard reader, or a written field is read back
   * into the wrong member or skipped.
   */
  public static final TField TIME_FIELD_DESC = new TField("time", (byte) 12, (short) 1);
  public static final TField JOURNEY_FIELD_DESC = new TField("journey", (byte) 12, (short) 2);
  public static final TField SHAPE_FIELD_DESC = new TField("shape", (byte) 12, (short) 3);
  public static final TField INTEGRATION_ITEM_FIELD_DESC = new TField("integrationItem", (byte) 12, (short) 4);
  public static final TField FUEL_COST_FIELD_DESC = new TField("fuelCost", (byte) 12, (short) 5);

  /**
   * Maps a protocol's scheme class to the factory that serializes this struct. Only StandardScheme
   * and TupleScheme are registered, so read and write find no factory for a protocol that reports
   * any other scheme class.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVCarLegStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVCarLegTupleSchemeFactory());
  }

  /**
   * Each member is null when unset. There are no separate presence flags, so assigning null is the
   * only way to unset a field.
   */
  public MVTime time; // optional
  public MVJourney journey; // optional
  public MVTripPlanShape shape; // optional
  public MVFenteTixIntegrationItem integrationItem; // optional
  public com.telmezo.cytadex.protocol.common.MVCurrencyAmount fuelCost; // optional

  /**
   * Links each member to its wire id and name, for generic access through setFieldValue,
   * getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    TIME((short) 1, "time"),
    JOURNEY((short) 2, "journey"),
    SHAPE((short) 3, "shape"),
    INTEGRATION_ITEM((short) 4, "integrationItem"),
    FUEL_COST((short) 5, "fuelCost");

    /**
     * Filled once from every constant when the enum loads, so findByName needs no scan.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for ids this struct does not declare, for example 6, so a caller can treat such
     * a field as unknown.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TIME
          return TIME;
        case 2: // JOURNEY
          return JOURNEY;
        case 3: // SHAPE
          return SHAPE;
        case 4: // INTEGRATION_ITEM
          return INTEGRATION_ITEM;
        case 5: // FUEL_COST
          return FUEL_COST;
        default:
          return null;
      }
    }

    /**
     * Like findByThriftId, but an unknown id raises IllegalArgumentException instead of returning
     * null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Lookup is by exact wire name such as "integrationItem". Any other string, including the
     * constant name INTEGRATION_ITEM, yields null.
     */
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
   * Per-field metadata: requirement byte 2 marks every field optional in Thrift's terms, and each
   * value is described as a struct of the named class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TIME, new FieldMetaData("time", (byte) 2, new StructMetaData((byte) 12, MVTime.class)));
    tmpMap.put(_Fields.JOURNEY, new FieldMetaData("journey", (byte) 2, new StructMetaData((byte) 12, MVJourney.class)));
    tmpMap.put(_Fields.SHAPE, new FieldMetaData("shape", (byte) 2, new StructMetaData((byte) 12, MVTripPlanShape.class)));
    tmpMap.put(_Fields.INTEGRATION_ITEM, new FieldMetaData("integrationItem", (byte) 2, new StructMetaData((byte) 12, MVFenteTixIntegrationItem.class)));
    tmpMap.put(_Fields.FUEL_COST, new FieldMetaData("fuelCost", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVCurrencyAmount.class)));
    // Wrapped read-only before it is published, then registered with FieldMetaData so Thrift
    // tooling can look up this class's fields.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVCarLeg.class, metaDataMap);
  }

  public MVCarLeg() {
  }

  /**
   * Sets only time, journey and shape; integrationItem and fuelCost stay null, that is, unset.
   * Passing null for any argument also leaves that field unset.
   */
  public MVCarLeg(
    MVTime time,
    MVJourney journey,
    MVTripPlanShape shape)
  {
    this();
    this.time = time;
    this.journey = journey;
    this.shape = shape;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVCarLeg(MVCarLeg other) {
    // Only set fields are copied. Each is rebuilt with its own type's copy constructor, so the new
    // leg holds new nested instances rather than the original's objects.
    if (other.isSetTime()) {
      this.time = new MVTime(other.time);
    }
    if (other.isSetJourney()) {
      this.journey = new MVJourney(other.journey);
    }
    if (other.isSetShape()) {
      this.shape = new MVTripPlanShape(other.shape);
    }
    if (other.isSetIntegrationItem()) {
      this.integrationItem = new MVFenteTixIntegrationItem(other.integrationItem);
    }
    if (other.isSetFuelCost()) {
      this.fuelCost = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount(other.fuelCost);
    }
  }

  public MVCarLeg deepCopy() {
    return new MVCarLeg(this);
  }

  /**
   * Unsets every field at once, after which the object equals a freshly constructed MVCarLeg.
   */
  public void clear() {
    this.time = null;
    this.journey = null;
    this.shape = null;
    this.integrationItem = null;
    this.fuelCost = null;
  }

  public void unsetTime() {
    this.time = null;
  }

  /** Returns true if field time is set (has been assigned a value) and false otherwise */
  public boolean isSetTime() {
    return this.time != null;
  }

  /**
   * Passing false unsets time; passing true does nothing. Set-ness comes from a non-null value, so
   * a caller marks time set by assigning it. The other setXIsSet methods follow the same rule.
   */
  public void setTimeIsSet(boolean value) {
    if (!value) {
      this.time = null;
    }
  }

  public void unsetJourney() {
    this.journey = null;
  }

  /** Returns true if field journey is set (has been assigned a value) and false otherwise */
  public boolean isSetJourney() {
    return this.journey != null;
  }

  public void setJourneyIsSet(boolean value) {
    if (!value) {
      this.journey = null;
    }
  }

  public void unsetShape() {
    this.shape = null;
  }

  /** Returns true if field shape is set (has been assigned a value) and false otherwise */
  public boolean isSetShape() {
    return this.shape != null;
  }

  public void setShapeIsSet(boolean value) {
    if (!value) {
      this.shape = null;
    }
  }

  public void unsetIntegrationItem() {
    this.integrationItem = null;
  }

  /** Returns true if field integrationItem is set (has been assigned a value) and false otherwise */
  public boolean isSetIntegrationItem() {
    return this.integrationItem != null;
  }

  public void setIntegrationItemIsSet(boolean value) {
    if (!value) {
      this.integrationItem = null;
    }
  }

  public void unsetFuelCost() {
    this.fuelCost = null;
  }

  /** Returns true if field fuelCost is set (has been assigned a value) and false otherwise */
  public boolean isSetFuelCost() {
    return this.fuelCost != null;
  }

  public void setFuelCostIsSet(boolean value) {
    if (!value) {
      this.fuelCost = null;
    }
  }

  /**
   * Generic setter. field must be one of this class's _Fields, since any other TFieldIdEnum fails
   * the cast, and value must match the member's type. A null value unsets the field.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case TIME:
      if (value == null) {
        unsetTime();
      } else {
        this.time = (MVTime) value;
      }
      break;

    case JOURNEY:
      if (value == null) {
        unsetJourney();
      } else {
        this.journey = (MVJourney) value;
      }
      break;

    case SHAPE:
      if (value == null) {
        unsetShape();
      } else {
        this.shape = (MVTripPlanShape) value;
      }
      break;

    case INTEGRATION_ITEM:
      if (value == null) {
        unsetIntegrationItem();
      } else {
        this.integrationItem = (MVFenteTixIntegrationItem) value;
      }
      break;

    case FUEL_COST:
      if (value == null) {
        unsetFuelCost();
      } else {
        this.fuelCost = (com.telmezo.cytadex.protocol.common.MVCurrencyAmount) value;
      }
      break;

    }
  }

  /**
   * Returns the raw member, which is null when unset. The trailing throw runs only if the switch
   * matches no case.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case TIME:
      return time;

    case JOURNEY:
      return journey;

    case SHAPE:
      return shape;

    case INTEGRATION_ITEM:
      return integrationItem;

    case FUEL_COST:
      return fuelCost;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected up front with IllegalArgumentException rather than failing inside
    // the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case TIME:
      return isSetTime();
    case JOURNEY:
      return isSetJourney();
    case SHAPE:
      return isSetShape();
    case INTEGRATION_ITEM:
      return isSetIntegrationItem();
    case FUEL_COST:
      return isSetFuelCost();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVCarLeg)
      return this.equals((MVCarLeg) that);
    return false;
  }

  /**
   * Compares field by field. A field unset on both sides counts as equal, one set on only one side
   * makes the objects unequal, and one set on both defers to the nested struct's equals. For
   * example, two legs with equal time and nothing else set are equal.
   */
  public boolean equals(MVCarLeg that) {
    if (that == null)
      return false;

    boolean this_present_time = true && this.isSetTime();
    boolean that_present_time = true && that.isSetTime();
    if (this_present_time || that_present_time) {
      if (!(this_present_time && that_present_time))
        return false;
      if (!this.time.equals(that.time))
        return false;
    }

    boolean this_present_journey = true && this.isSetJourney();
    boolean that_present_journey = true && that.isSetJourney();
    if (this_present_journey || that_present_journey) {
      if (!(this_present_journey && that_present_journey))
        return false;
      if (!this.journey.equals(that.journey))
        return false;
    }

    boolean this_present_shape = true && this.isSetShape();
    boolean that_present_shape = true && that.isSetShape();
    if (this_present_shape || that_present_shape) {
      if (!(this_present_shape && that_present_shape))
        return false;
      if (!this.shape.equals(that.shape))
        return false;
    }

    boolean this_present_integrationItem = true && this.isSetIntegrationItem();
    boolean that_present_integrationItem = true && that.isSetIntegrationItem();
    if (this_present_integrationItem || that_present_integrationItem) {
      if (!(this_present_integrationItem && that_present_integrationItem))
        return false;
      if (!this.integrationItem.equals(that.integrationItem))
        return false;
    }

    boolean this_present_fuelCost = true && this.isSetFuelCost();
    boolean that_present_fuelCost = true && that.isSetFuelCost();
    if (this_present_fuelCost || that_present_fuelCost) {
      if (!(this_present_fuelCost && that_present_fuelCost))
        return false;
      if (!this.fuelCost.equals(that.fuelCost))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Feeds a presence flag before each set value, so the hash follows the same set/unset rules as
    // equals. An unset field contributes only its false flag.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_time = true && (isSetTime());
    builder.append(present_time);
    if (present_time)
      builder.append(time);

    boolean present_journey = true && (isSetJourney());
    builder.append(present_journey);
    if (present_journey)
      builder.append(journey);

    boolean present_shape = true && (isSetShape());
    builder.append(present_shape);
    if (present_shape)
      builder.append(shape);

    boolean present_integrationItem = true && (isSetIntegrationItem());
    builder.append(present_integrationItem);
    if (present_integrationItem)
      builder.append(integrationItem);

    boolean present_fuelCost = true && (isSetFuelCost());
    builder.append(present_fuelCost);
    if (present_fuelCost)
      builder.append(fuelCost);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An argument that is not an MVCarLeg fails this cast with ClassCastException. A subclass
    // instance passes the cast and is then ordered by class name below.
    MVCarLeg other = (MVCarLeg) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. Boolean ordering puts false before true, so a leg without
    // time sorts before one with it. Values are compared only when both sides have the field, and
    // the first difference decides.
    lastComparison = Boolean.valueOf(isSetTime()).compareTo(other.isSetTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTime()) {
      lastComparison = TBaseHelper.compareTo(this.time, other.time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJourney()).compareTo(other.isSetJourney());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJourney()) {
      lastComparison = TBaseHelper.compareTo(this.journey, other.journey);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShape()).compareTo(other.isSetShape());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShape()) {
      lastComparison = TBaseHelper.compareTo(this.shape, other.shape);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIntegrationItem()).compareTo(other.isSetIntegrationItem());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIntegrationItem()) {
      lastComparison = TBaseHelper.compareTo(this.integrationItem, other.integrationItem);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFuelCost()).compareTo(other.isSetFuelCost());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFuelCost()) {
      lastComparison = TBaseHelper.compareTo(this.fuelCost, other.fuelCost);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Chooses the format from the protocol: a tuple protocol gets the bitmask format and other
   * protocols the tagged-field format. Each call gets a fresh scheme object from the factory.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, comma separated, for example MVCarLeg(time:..., shape:...) when
    // journey is unset.
    StringBuilder sb = new StringBuilder("MVCarLeg(");
    boolean first = true;

    if (isSetTime()) {
      if (!first) sb.append(", ");
      sb.append("time:");
      if (this.time == null) {
        sb.append("null");
      } else {
        sb.append(this.time);
      }
      first = false;
    }
    if (isSetJourney()) {
      if (!first) sb.append(", ");
      sb.append("journey:");
      if (this.journey == null) {
        sb.append("null");
      } else {
        sb.append(this.journey);
      }
      first = false;
    }
    if (isSetShape()) {
      if (!first) sb.append(", ");
      sb.append("shape:");
      if (this.shape == null) {
        sb.append("null");
      } else {
        sb.append(this.shape);
      }
      first = false;
    }
    if (isSetIntegrationItem()) {
      if (!first) sb.append(", ");
      sb.append("integrationItem:");
      if (this.integrationItem == null) {
        sb.append("null");
      } else {
        sb.append(this.integrationItem);
      }
      first = false;
    }
    if (isSetFuelCost()) {
      if (!first) sb.append(", ");
      sb.append("fuelCost:");
      if (this.fuelCost == null) {
        sb.append("null");
      } else {
        sb.append(this.fuelCost);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No checks are made here. All five fields are optional, so read and write accept any
   * combination of set and unset fields.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization is redirected to Thrift's compact protocol over the object stream. A
   * TException is rethrown wrapped in IOException, the only checked failure this method may throw.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirrors writeObject: the stream must hold the compact-protocol bytes that writeObject
   * produced.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVCarLegStandardSchemeFactory implements SchemeFactory {
    public MVCarLegStandardScheme getScheme() {
      return new MVCarLegStandardScheme();
    }
  }

  private static class MVCarLegStandardScheme extends StandardScheme<MVCarLeg> {

    /**
     * Reads tagged fields in whatever order they arrive until the STOP marker. Fields absent from
     * the input keep whatever value struct already had, because nothing is cleared first.
     */
    public void read(TProtocol iprot, MVCarLeg struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TIME
            // The type must be 12 (struct). A field with this id but a different type is skipped
            // rather than misread.
            if (schemeField.type == 12) {
              struct.time = new MVTime();
              struct.time.read(iprot);
              struct.setTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // JOURNEY
            if (schemeField.type == 12) {
              struct.journey = new MVJourney();
              struct.journey.read(iprot);
              struct.setJourneyIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SHAPE
            if (schemeField.type == 12) {
              struct.shape = new MVTripPlanShape();
              struct.shape.read(iprot);
              struct.setShapeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // INTEGRATION_ITEM
            if (schemeField.type == 12) {
              struct.integrationItem = new MVFenteTixIntegrationItem();
              struct.integrationItem.read(iprot);
              struct.setIntegrationItemIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // FUEL_COST
            if (schemeField.type == 12) {
              struct.fuelCost = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount();
              struct.fuelCost.read(iprot);
              struct.setFuelCostIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped, so input that carries extra fields still parses.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVCarLeg struct) throws TException {
      // Validation runs before anything is written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null members are left out entirely, so the reader leaves them unset.
      if (struct.time != null) {
        if (struct.isSetTime()) {
          oprot.writeFieldBegin(TIME_FIELD_DESC);
          struct.time.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.journey != null) {
        if (struct.isSetJourney()) {
          oprot.writeFieldBegin(JOURNEY_FIELD_DESC);
          struct.journey.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.shape != null) {
        if (struct.isSetShape()) {
          oprot.writeFieldBegin(SHAPE_FIELD_DESC);
          struct.shape.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.integrationItem != null) {
        if (struct.isSetIntegrationItem()) {
          oprot.writeFieldBegin(INTEGRATION_ITEM_FIELD_DESC);
          struct.integrationItem.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.fuelCost != null) {
        if (struct.isSetFuelCost()) {
          oprot.writeFieldBegin(FUEL_COST_FIELD_DESC);
          struct.fuelCost.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the struct; the standard reader's loop depends on it to finish.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVCarLegTupleSchemeFactory implements SchemeFactory {
    public MVCarLegTupleScheme getScheme() {
      return new MVCarLegTupleScheme();
    }
  }

  /**
   * Compact positional format for TTupleProtocol. No field ids or types are written, so writer and
   * reader must agree on the field order and the 5-bit mask width.
   */
  private static class MVCarLegTupleScheme extends TupleScheme<MVCarLeg> {

    @Override
    public void write(TProtocol prot, MVCarLeg struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i is set when the field with id i+1 is present. For example, with time and shape set
      // the mask has bits 0 and 2, and only those two values follow it, time first.
      BitSet optionals = new BitSet();
      if (struct.isSetTime()) {
        optionals.set(0);
      }
      if (struct.isSetJourney()) {
        optionals.set(1);
      }
      if (struct.isSetShape()) {
        optionals.set(2);
      }
      if (struct.isSetIntegrationItem()) {
        optionals.set(3);
      }
      if (struct.isSetFuelCost()) {
        optionals.set(4);
      }
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetTime()) {
        struct.time.write(oprot);
      }
      if (struct.isSetJourney()) {
        struct.journey.write(oprot);
      }
      if (struct.isSetShape()) {
        struct.shape.write(oprot);
      }
      if (struct.isSetIntegrationItem()) {
        struct.integrationItem.write(oprot);
      }
      if (struct.isSetFuelCost()) {
        struct.fuelCost.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVCarLeg struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 5-bit mask and then exactly the values it marks, in the order they were
      // written. A difference in order or width would misalign every later value.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.time = new MVTime();
        struct.time.read(iprot);
        struct.setTimeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.journey = new MVJourney();
        struct.journey.read(iprot);
        struct.setJourneyIsSet(true);
      }
      if (incoming.get(2)) {
        struct.shape = new MVTripPlanShape();
        struct.shape.read(iprot);
        struct.setShapeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.integrationItem = new MVFenteTixIntegrationItem();
        struct.integrationItem.read(iprot);
        struct.setIntegrationItemIsSet(true);
      }
      if (incoming.get(4)) {
        struct.fuelCost = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount();
        struct.fuelCost.read(iprot);
        struct.setFuelCostIsSet(true);
      }
    }
  }
}
