/*
 * Carries one step of a walking route: a direction union, street name, distance, duration and
 * location, all five fields optional. Reference fields count as set when non-null, while the two
 * primitive fields use bits in __isset_bitfield, so every setter, unset call, copy and reader has
 * to keep those bits in step with the values. Reading and writing go through the schemes map,
 * which picks a field-tagged standard codec or a compact tuple codec by the protocol in use.
 * Equality, hashing, ordering and toString look only at set fields, so a primitive's stored value
 * does not matter while its bit is clear.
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

import org.apache.thrift.EncodingUtils;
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
 * One turn of a walk (or ride) leg: which way to turn, onto which street, and optionally how far and how long the
 * stretch after it is and where the turn is.
 */
public class MVWalkingInstruction implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVWalkingInstruction");
  public static final TField DIRECTION_FIELD_DESC = new TField("direction", (byte) 12, (short) 1);
  public static final TField STREET_NAME_FIELD_DESC = new TField("streetName", (byte) 11, (short) 2);
  public static final TField DISTANCE_IN_METERS_FIELD_DESC = new TField("distanceInMeters", (byte) 4, (short) 3);
  public static final TField DURATION_IN_SECONDS_FIELD_DESC = new TField("durationInSeconds", (byte) 8, (short) 4);
  public static final TField LOCATION_FIELD_DESC = new TField("location", (byte) 12, (short) 5);

  /**
   * Keyed by scheme class; read and write look up the protocol's scheme here, so each codec the
   * protocols may ask for needs an entry.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVWalkingInstructionStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVWalkingInstructionTupleSchemeFactory());
  }

  /**
   * Public fields may be assigned directly; for the two primitives that skips the set bit, so the
   * matching setXxxIsSet(true) call is needed for the value to count.
   */
  public MVWalkingDirection direction; // optional
  public String streetName; // optional
  public double distanceInMeters; // optional
  public int durationInSeconds; // optional
  public com.telmezo.cytadex.protocol.common.MVLatLon location; // optional

  /**
   * Binds each field to its Thrift id and name; the ids must agree with the descriptors, the
   * standard read switch and the tuple bit order.
   */
  public enum _Fields implements TFieldIdEnum {
    DIRECTION((short) 1, "direction"),
    STREET_NAME((short) 2, "streetName"),
    DISTANCE_IN_METERS((short) 3, "distanceInMeters"),
    DURATION_IN_SECONDS((short) 4, "durationInSeconds"),
    LOCATION((short) 5, "location");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids give null so callers can skip them, e.g. id 6 returns null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // DIRECTION
          return DIRECTION;
        case 2: // STREET_NAME
          return STREET_NAME;
        case 3: // DISTANCE_IN_METERS
          return DISTANCE_IN_METERS;
        case 4: // DURATION_IN_SECONDS
          return DURATION_IN_SECONDS;
        case 5: // LOCATION
          return LOCATION;
        default:
          return null;
      }
    }

    /**
     * Like findByThriftId, but an unknown id throws IllegalArgumentException.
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

  // isset id assignments
  private static final int __DISTANCEINMETERS_ISSET_ID = 0;
  private static final int __DURATIONINSECONDS_ISSET_ID = 1;
  /**
   * Holds the set flags for distanceInMeters in bit 0 and durationInSeconds in bit 1; reference
   * fields need no bit because null already means unset.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field metadata, made read-only and registered with the library's global table once, when
   * the class loads.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.DIRECTION, new FieldMetaData("direction", (byte) 2, new StructMetaData((byte) 12, MVWalkingDirection.class)));
    tmpMap.put(_Fields.STREET_NAME, new FieldMetaData("streetName", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.DISTANCE_IN_METERS, new FieldMetaData("distanceInMeters", (byte) 2, new FieldValueMetaData((byte) 4)));
    tmpMap.put(_Fields.DURATION_IN_SECONDS, new FieldMetaData("durationInSeconds", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.LOCATION, new FieldMetaData("location", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVLatLon.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVWalkingInstruction.class, metaDataMap);
  }

  /**
   * Leaves every field unset: references null and both bits clear.
   */
  public MVWalkingInstruction() {
  }

  /**
   * Both primitives are marked set even when given as 0, so an instance built here always writes
   * distance and duration; null references stay unset.
   */
  public MVWalkingInstruction(
    MVWalkingDirection direction,
    String streetName,
    double distanceInMeters,
    int durationInSeconds,
    com.telmezo.cytadex.protocol.common.MVLatLon location)
  {
    this();
    this.direction = direction;
    this.streetName = streetName;
    this.distanceInMeters = distanceInMeters;
    setDistanceInMetersIsSet(true);
    this.durationInSeconds = durationInSeconds;
    setDurationInSecondsIsSet(true);
    this.location = location;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVWalkingInstruction(MVWalkingInstruction other) {
    // The bits are copied first so the primitives keep their set state; direction and location get
    // new copies, while the street name string is shared as is.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetDirection()) {
      this.direction = new MVWalkingDirection(other.direction);
    }
    if (other.isSetStreetName()) {
      this.streetName = other.streetName;
    }
    this.distanceInMeters = other.distanceInMeters;
    this.durationInSeconds = other.durationInSeconds;
    if (other.isSetLocation()) {
      this.location = new com.telmezo.cytadex.protocol.common.MVLatLon(other.location);
    }
  }

  /**
   * Returns a full copy through the copy constructor, so changing a nested direction or location
   * in the copy leaves this one unchanged.
   */
  public MVWalkingInstruction deepCopy() {
    return new MVWalkingInstruction(this);
  }

  /**
   * Returns the object to the no-arg state: references nulled, bits cleared and both primitives
   * zeroed.
   */
  public void clear() {
    this.direction = null;
    this.streetName = null;
    setDistanceInMetersIsSet(false);
    this.distanceInMeters = 0;
    setDurationInSecondsIsSet(false);
    this.durationInSeconds = 0;
    this.location = null;
  }

  public void unsetDirection() {
    this.direction = null;
  }

  /** Returns true if field direction is set (has been assigned a value) and false otherwise */
  public boolean isSetDirection() {
    return this.direction != null;
  }

  /**
   * Passing true does nothing here, since a reference field becomes set only by assigning a
   * non-null value; false nulls the field.
   */
  public void setDirectionIsSet(boolean value) {
    if (!value) {
      this.direction = null;
    }
  }

  public void unsetStreetName() {
    this.streetName = null;
  }

  /** Returns true if field streetName is set (has been assigned a value) and false otherwise */
  public boolean isSetStreetName() {
    return this.streetName != null;
  }

  public void setStreetNameIsSet(boolean value) {
    if (!value) {
      this.streetName = null;
    }
  }

  /**
   * Only the bit is cleared; the stored number stays but is ignored by equals, hashCode,
   * compareTo, toString and both writers.
   */
  public void unsetDistanceInMeters() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DISTANCEINMETERS_ISSET_ID);
  }

  /** Returns true if field distanceInMeters is set (has been assigned a value) and false otherwise */
  public boolean isSetDistanceInMeters() {
    return EncodingUtils.testBit(__isset_bitfield, __DISTANCEINMETERS_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 without touching the stored distance.
   */
  public void setDistanceInMetersIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DISTANCEINMETERS_ISSET_ID, value);
  }

  public void unsetDurationInSeconds() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DURATIONINSECONDS_ISSET_ID);
  }

  /** Returns true if field durationInSeconds is set (has been assigned a value) and false otherwise */
  public boolean isSetDurationInSeconds() {
    return EncodingUtils.testBit(__isset_bitfield, __DURATIONINSECONDS_ISSET_ID);
  }

  /**
   * Sets or clears bit 1 without touching the stored duration.
   */
  public void setDurationInSecondsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DURATIONINSECONDS_ISSET_ID, value);
  }

  public void unsetLocation() {
    this.location = null;
  }

  /** Returns true if field location is set (has been assigned a value) and false otherwise */
  public boolean isSetLocation() {
    return this.location != null;
  }

  public void setLocationIsSet(boolean value) {
    if (!value) {
      this.location = null;
    }
  }

  /**
   * Generic setter keyed by field: null unsets it, any other value is cast to the field's type, so
   * a wrong type throws ClassCastException; the two primitive cases unbox the value and then set
   * their bit.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case DIRECTION:
      if (value == null) {
        unsetDirection();
      } else {
        this.direction = (MVWalkingDirection) value;
      }
      break;

    case STREET_NAME:
      if (value == null) {
        unsetStreetName();
      } else {
        this.streetName = (String) value;
      }
      break;

    case DISTANCE_IN_METERS:
      if (value == null) {
        unsetDistanceInMeters();
      } else {
        this.distanceInMeters = (Double) value;
        setDistanceInMetersIsSet(true);
      }
      break;

    case DURATION_IN_SECONDS:
      if (value == null) {
        unsetDurationInSeconds();
      } else {
        this.durationInSeconds = (Integer) value;
        setDurationInSecondsIsSet(true);
      }
      break;

    case LOCATION:
      if (value == null) {
        unsetLocation();
      } else {
        this.location = (com.telmezo.cytadex.protocol.common.MVLatLon) value;
      }
      break;

    }
  }

  /**
   * Primitives come back boxed whether or not they are set, so an unset distance reads as its
   * stored number, 0.0 after clear; use isSet to tell them apart.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case DIRECTION:
      return direction;

    case STREET_NAME:
      return streetName;

    case DISTANCE_IN_METERS:
      return Double.valueOf(distanceInMeters);

    case DURATION_IN_SECONDS:
      return Integer.valueOf(durationInSeconds);

    case LOCATION:
      return location;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field throws IllegalArgumentException rather than answering false.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case DIRECTION:
      return isSetDirection();
    case STREET_NAME:
      return isSetStreetName();
    case DISTANCE_IN_METERS:
      return isSetDistanceInMeters();
    case DURATION_IN_SECONDS:
      return isSetDurationInSeconds();
    case LOCATION:
      return isSetLocation();
    }
    throw new IllegalStateException();
  }

  /**
   * Returns null for unknown ids, unlike findByThriftIdOrThrow.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVWalkingInstruction)
      return this.equals((MVWalkingInstruction) that);
    return false;
  }

  /**
   * Each field is compared only if set on either side: set on one side only makes them unequal,
   * and unset on both counts as equal whatever the stored primitive, e.g. distance unset on both
   * with stored 5.0 and 7.0 still matches.
   */
  public boolean equals(MVWalkingInstruction that) {
    if (that == null)
      return false;

    boolean this_present_direction = true && this.isSetDirection();
    boolean that_present_direction = true && that.isSetDirection();
    if (this_present_direction || that_present_direction) {
      if (!(this_present_direction && that_present_direction))
        return false;
      if (!this.direction.equals(that.direction))
        return false;
    }

    boolean this_present_streetName = true && this.isSetStreetName();
    boolean that_present_streetName = true && that.isSetStreetName();
    if (this_present_streetName || that_present_streetName) {
      if (!(this_present_streetName && that_present_streetName))
        return false;
      if (!this.streetName.equals(that.streetName))
        return false;
    }

    boolean this_present_distanceInMeters = true && this.isSetDistanceInMeters();
    boolean that_present_distanceInMeters = true && that.isSetDistanceInMeters();
    if (this_present_distanceInMeters || that_present_distanceInMeters) {
      if (!(this_present_distanceInMeters && that_present_distanceInMeters))
        return false;
      if (this.distanceInMeters != that.distanceInMeters)
        return false;
    }

    boolean this_present_durationInSeconds = true && this.isSetDurationInSeconds();
    boolean that_present_durationInSeconds = true && that.isSetDurationInSeconds();
    if (this_present_durationInSeconds || that_present_durationInSeconds) {
      if (!(this_present_durationInSeconds && that_present_durationInSeconds))
        return false;
      if (this.durationInSeconds != that.durationInSeconds)
        return false;
    }

    boolean this_present_location = true && this.isSetLocation();
    boolean that_present_location = true && that.isSetLocation();
    if (this_present_location || that_present_location) {
      if (!(this_present_location && that_present_location))
        return false;
      if (!this.location.equals(that.location))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A presence flag goes in before each value, so a set and an unset field hash differently and
    // an unset primitive adds only its flag, in line with equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_direction = true && (isSetDirection());
    builder.append(present_direction);
    if (present_direction)
      builder.append(direction);

    boolean present_streetName = true && (isSetStreetName());
    builder.append(present_streetName);
    if (present_streetName)
      builder.append(streetName);

    boolean present_distanceInMeters = true && (isSetDistanceInMeters());
    builder.append(present_distanceInMeters);
    if (present_distanceInMeters)
      builder.append(distanceInMeters);

    boolean present_durationInSeconds = true && (isSetDurationInSeconds());
    builder.append(present_durationInSeconds);
    if (present_durationInSeconds)
      builder.append(durationInSeconds);

    boolean present_location = true && (isSetLocation());
    builder.append(present_location);
    if (present_location)
      builder.append(location);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An argument of an unrelated type fails this cast with ClassCastException; the class-name
    // comparison below only separates subclasses.
    MVWalkingInstruction other = (MVWalkingInstruction) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, presence first: an unset field sorts before a set one
    // because false orders below true, e.g. no direction here but one on the other side gives a
    // negative result before any later field is looked at.
    lastComparison = Boolean.valueOf(isSetDirection()).compareTo(other.isSetDirection());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDirection()) {
      lastComparison = TBaseHelper.compareTo(this.direction, other.direction);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStreetName()).compareTo(other.isSetStreetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStreetName()) {
      lastComparison = TBaseHelper.compareTo(this.streetName, other.streetName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDistanceInMeters()).compareTo(other.isSetDistanceInMeters());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDistanceInMeters()) {
      lastComparison = TBaseHelper.compareTo(this.distanceInMeters, other.distanceInMeters);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDurationInSeconds()).compareTo(other.isSetDurationInSeconds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDurationInSeconds()) {
      lastComparison = TBaseHelper.compareTo(this.durationInSeconds, other.durationInSeconds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLocation()).compareTo(other.isSetLocation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocation()) {
      lastComparison = TBaseHelper.compareTo(this.location, other.location);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Hands off to the standard or tuple codec from schemes, chosen by the protocol's scheme class.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, in id order, joined by ", ", e.g. street "Elm" and distance 12.5 set
    // gives MVWalkingInstruction(streetName:Elm, distanceInMeters:12.5).
    StringBuilder sb = new StringBuilder("MVWalkingInstruction(");
    boolean first = true;

    if (isSetDirection()) {
      if (!first) sb.append(", ");
      sb.append("direction:");
      if (this.direction == null) {
        sb.append("null");
      } else {
        sb.append(this.direction);
      }
      first = false;
    }
    if (isSetStreetName()) {
      if (!first) sb.append(", ");
      sb.append("streetName:");
      if (this.streetName == null) {
        sb.append("null");
      } else {
        sb.append(this.streetName);
      }
      first = false;
    }
    if (isSetDistanceInMeters()) {
      if (!first) sb.append(", ");
      sb.append("distanceInMeters:");
      sb.append(this.distanceInMeters);
      first = false;
    }
    if (isSetDurationInSeconds()) {
      if (!first) sb.append(", ");
      sb.append("durationInSeconds:");
      sb.append(this.durationInSeconds);
      first = false;
    }
    if (isSetLocation()) {
      if (!first) sb.append(", ");
      sb.append("location:");
      if (this.location == null) {
        sb.append("null");
      } else {
        sb.append(this.location);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is optional, so there is nothing to check; the standard codec still calls it after
   * reading and before writing.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization goes through the Thrift compact protocol, so the stream holds the Thrift
   * encoding of the set fields.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // Thrift failures are wrapped in IOException, the exception type Java serialization expects
      // from these hooks.
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new standard scheme on each call.
   */
  private static class MVWalkingInstructionStandardSchemeFactory implements SchemeFactory {
    public MVWalkingInstructionStandardScheme getScheme() {
      return new MVWalkingInstructionStandardScheme();
    }
  }

  /**
   * Field-tagged codec: each value is written with its id and type, so a reader can skip fields it
   * does not know.
   */
  private static class MVWalkingInstructionStandardScheme extends StandardScheme<MVWalkingInstruction> {

    public void read(TProtocol iprot, MVWalkingInstruction struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads field headers until STOP; an unknown id or a known id with an unexpected wire type
      // is skipped. Fields absent from the stream keep whatever the struct already held, since it
      // is not cleared first.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // DIRECTION
            if (schemeField.type == 12) {
              // Nested structs are built fresh and read in place; the isSet call after is a no-op,
              // because the field is already non-null.
              struct.direction = new MVWalkingDirection();
              struct.direction.read(iprot);
              struct.setDirectionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // STREET_NAME
            if (schemeField.type == 11) {
              struct.streetName = iprot.readString();
              struct.setStreetNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DISTANCE_IN_METERS
            if (schemeField.type == 4) {
              // The value and its bit are set together; without the bit the distance would be
              // ignored by equals and dropped on the next write.
              struct.distanceInMeters = iprot.readDouble();
              struct.setDistanceInMetersIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // DURATION_IN_SECONDS
            if (schemeField.type == 8) {
              struct.durationInSeconds = iprot.readI32();
              struct.setDurationInSecondsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // LOCATION
            if (schemeField.type == 12) {
              struct.location = new com.telmezo.cytadex.protocol.common.MVLatLon();
              struct.location.read(iprot);
              struct.setLocationIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Only set fields are written, in id order, and writeFieldStop marks the end that the read
     * loop waits for.
     */
    public void write(TProtocol oprot, MVWalkingInstruction struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.direction != null) {
        if (struct.isSetDirection()) {
          oprot.writeFieldBegin(DIRECTION_FIELD_DESC);
          struct.direction.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.streetName != null) {
        if (struct.isSetStreetName()) {
          oprot.writeFieldBegin(STREET_NAME_FIELD_DESC);
          oprot.writeString(struct.streetName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetDistanceInMeters()) {
        oprot.writeFieldBegin(DISTANCE_IN_METERS_FIELD_DESC);
        oprot.writeDouble(struct.distanceInMeters);
        oprot.writeFieldEnd();
      }
      if (struct.isSetDurationInSeconds()) {
        oprot.writeFieldBegin(DURATION_IN_SECONDS_FIELD_DESC);
        oprot.writeI32(struct.durationInSeconds);
        oprot.writeFieldEnd();
      }
      if (struct.location != null) {
        if (struct.isSetLocation()) {
          oprot.writeFieldBegin(LOCATION_FIELD_DESC);
          struct.location.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Hands out a new tuple scheme on each call.
   */
  private static class MVWalkingInstructionTupleSchemeFactory implements SchemeFactory {
    public MVWalkingInstructionTupleScheme getScheme() {
      return new MVWalkingInstructionTupleScheme();
    }
  }

  /**
   * Compact codec with no field headers: a leading bitset says which of the five fields follow, so
   * writer and reader must agree on bit positions and field order, and unknown fields cannot be
   * skipped.
   */
  private static class MVWalkingInstructionTupleScheme extends TupleScheme<MVWalkingInstruction> {

    @Override
    public void write(TProtocol prot, MVWalkingInstruction struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Example: with only streetName and durationInSeconds set, bits 1 and 3 are on, and the
      // bitset is followed by the string and then the 32-bit integer.
      BitSet optionals = new BitSet();
      if (struct.isSetDirection()) {
        optionals.set(0);
      }
      if (struct.isSetStreetName()) {
        optionals.set(1);
      }
      if (struct.isSetDistanceInMeters()) {
        optionals.set(2);
      }
      if (struct.isSetDurationInSeconds()) {
        optionals.set(3);
      }
      if (struct.isSetLocation()) {
        optionals.set(4);
      }
      // Five bits, one per field in id order, written before any value.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetDirection()) {
        struct.direction.write(oprot);
      }
      if (struct.isSetStreetName()) {
        oprot.writeString(struct.streetName);
      }
      if (struct.isSetDistanceInMeters()) {
        oprot.writeDouble(struct.distanceInMeters);
      }
      if (struct.isSetDurationInSeconds()) {
        oprot.writeI32(struct.durationInSeconds);
      }
      if (struct.isSetLocation()) {
        struct.location.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVWalkingInstruction struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same five-bit width the writer used, then the values in the same order; a
      // field whose bit is clear is left as it was on the struct.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.direction = new MVWalkingDirection();
        struct.direction.read(iprot);
        struct.setDirectionIsSet(true);
      }
      if (incoming.get(1)) {
        struct.streetName = iprot.readString();
        struct.setStreetNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.distanceInMeters = iprot.readDouble();
        struct.setDistanceInMetersIsSet(true);
      }
      if (incoming.get(3)) {
        struct.durationInSeconds = iprot.readI32();
        struct.setDurationInSecondsIsSet(true);
      }
      if (incoming.get(4)) {
        struct.location = new com.telmezo.cytadex.protocol.common.MVLatLon();
        struct.location.read(iprot);
        struct.setLocationIsSet(true);
      }
    }
  }
}
