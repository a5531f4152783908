/*
 * Holds one bicycle leg, made of a time, a journey, a shape and an ordered list of turn
 * instructions, all optional and each present exactly when non-null. read and write look up the
 * protocol's scheme class in the schemes map and hand the work to one of two nested codecs. The
 * standard codec writes tagged fields and skips any it does not recognise. The tuple codec writes
 * a four-bit presence mask followed by only the present values, so both sides must use the same
 * field order. Java serialization goes through the same path using the compact protocol.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * A ride on the rider's own bicycle: its times, ends and path, and the turns along it.
 */
public class MVBicycleLeg implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Wire type 12 is Thrift's struct type and 15 is its list type. The standard scheme checks these
   * exact numbers on read, and the ids 1 to 4 drive its switch.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVBicycleLeg");
  public static final TField TIME_FIELD_DESC = new TField("time", (byte) 12, (short) 1);
  public static final TField JOURNEY_FIELD_DESC = new TField("journey", (byte) 12, (short) 2);
  public static final TField SHAPE_FIELD_DESC = new TField("shape", (byte) 12, (short) 3);
  public static final TField CYCLING_INSTRUCTIONS_FIELD_DESC = new TField("cyclingInstructions", (byte) 15, (short) 4);

  /**
   * Holds two entries, keyed by the scheme class a protocol reports: one for tagged fields and one
   * for the tuple layout.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVBicycleLegStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVBicycleLegTupleSchemeFactory());
  }

  public MVTime time; // optional
  public MVJourney journey; // optional
  public MVTripPlanShape shape; // optional
  public List<MVWalkingInstruction> cyclingInstructions; // optional

  /**
   * Links the wire ids 1 to 4 and the field names to enum constants. setFieldValue, getFieldValue
   * and isSet switch on these constants.
   */
  public enum _Fields implements TFieldIdEnum {
    TIME((short) 1, "time"),
    JOURNEY((short) 2, "journey"),
    SHAPE((short) 3, "shape"),
    CYCLING_INSTRUCTIONS((short) 4, "cyclingInstructions");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids, such as 0 or 5, return null; findByThriftIdOrThrow below turns that null into
     * an IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TIME
          return TIME;
        case 2: // JOURNEY
          return JOURNEY;
        case 3: // SHAPE
          return SHAPE;
        case 4: // CYCLING_INSTRUCTIONS
          return CYCLING_INSTRUCTIONS;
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
   * The requirement byte 2 marks each field as optional in Thrift's field metadata. The map is
   * made unmodifiable and then registered for this class in FieldMetaData's shared table.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TIME, new FieldMetaData("time", (byte) 2, new StructMetaData((byte) 12, MVTime.class)));
    tmpMap.put(_Fields.JOURNEY, new FieldMetaData("journey", (byte) 2, new StructMetaData((byte) 12, MVJourney.class)));
    tmpMap.put(_Fields.SHAPE, new FieldMetaData("shape", (byte) 2, new StructMetaData((byte) 12, MVTripPlanShape.class)));
    tmpMap.put(_Fields.CYCLING_INSTRUCTIONS, new FieldMetaData("cyclingInstructions", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVWalkingInstruction.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVBicycleLeg.class, metaDataMap);
  }

  public MVBicycleLeg() {
  }

  /**
   * Stores the given references as they are; the list and structs are not copied, so changes made
   * through the caller's references show through here.
   */
  public MVBicycleLeg(
    MVTime time,
    MVJourney journey,
    MVTripPlanShape shape,
    List<MVWalkingInstruction> cyclingInstructions)
  {
    this();
    this.time = time;
    this.journey = journey;
    this.shape = shape;
    this.cyclingInstructions = cyclingInstructions;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVBicycleLeg(MVBicycleLeg other) {
    // Each present nested struct is rebuilt through its own copy constructor, and absent fields
    // stay null.
    if (other.isSetTime()) {
      this.time = new MVTime(other.time);
    }
    if (other.isSetJourney()) {
      this.journey = new MVJourney(other.journey);
    }
    if (other.isSetShape()) {
      this.shape = new MVTripPlanShape(other.shape);
    }
    if (other.isSetCyclingInstructions()) {
      // The new list is sized to the source and gets a copy of every element, so the two legs
      // share no instruction objects.
      List<MVWalkingInstruction> __this__cyclingInstructions = new ArrayList<MVWalkingInstruction>(other.cyclingInstructions.size());
      for (MVWalkingInstruction other_element : other.cyclingInstructions) {
        __this__cyclingInstructions.add(new MVWalkingInstruction(other_element));
      }
      this.cyclingInstructions = __this__cyclingInstructions;
    }
  }

  public MVBicycleLeg deepCopy() {
    return new MVBicycleLeg(this);
  }

  /**
   * Makes all four fields absent, since presence here is simply non-null.
   */
  public void clear() {
    this.time = null;
    this.journey = null;
    this.shape = null;
    this.cyclingInstructions = null;
  }

  public void unsetTime() {
    this.time = null;
  }

  /** Returns true if field time is set (has been assigned a value) and false otherwise */
  public boolean isSetTime() {
    return this.time != null;
  }

  /**
   * Passing true does nothing, because presence comes from the field being non-null. Only false
   * changes state, by clearing the field. The same holds for the other three set…IsSet methods.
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

  public void unsetCyclingInstructions() {
    this.cyclingInstructions = null;
  }

  /** Returns true if field cyclingInstructions is set (has been assigned a value) and false otherwise */
  public boolean isSetCyclingInstructions() {
    return this.cyclingInstructions != null;
  }

  public void setCyclingInstructionsIsSet(boolean value) {
    if (!value) {
      this.cyclingInstructions = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to the field's type, so a wrong type
   * fails with ClassCastException. The list cast is unchecked, so its elements are not verified
   * here.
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

    case CYCLING_INSTRUCTIONS:
      if (value == null) {
        unsetCyclingInstructions();
      } else {
        this.cyclingInstructions = (List<MVWalkingInstruction>) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case TIME:
      return time;

    case JOURNEY:
      return journey;

    case SHAPE:
      return shape;

    case CYCLING_INSTRUCTIONS:
      return cyclingInstructions;

    }
    // Reached only for a constant not handled above; all four constants of _Fields return before
    // it.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here, before the switch.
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
    case CYCLING_INSTRUCTIONS:
      return isSetCyclingInstructions();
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
    if (that instanceof MVBicycleLeg)
      return this.equals((MVBicycleLeg) that);
    return false;
  }

  /**
   * For each field, absence on both sides counts as a match, absence on one side returns false,
   * and two present values are compared with their own equals. The list comparison is element by
   * element, in order.
   */
  public boolean equals(MVBicycleLeg that) {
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

    boolean this_present_cyclingInstructions = true && this.isSetCyclingInstructions();
    boolean that_present_cyclingInstructions = true && that.isSetCyclingInstructions();
    if (this_present_cyclingInstructions || that_present_cyclingInstructions) {
      if (!(this_present_cyclingInstructions && that_present_cyclingInstructions))
        return false;
      if (!this.cyclingInstructions.equals(that.cyclingInstructions))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A presence flag is appended before each value, so an absent field and a present one feed
    // different inputs into the builder.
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

    boolean present_cyclingInstructions = true && (isSetCyclingInstructions());
    builder.append(present_cyclingInstructions);
    if (present_cyclingInstructions)
      builder.append(cyclingInstructions);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An argument that is not an MVBicycleLeg fails at this cast with ClassCastException, so the
    // class-name comparison below runs only for subclasses.
    MVBicycleLeg other = (MVBicycleLeg) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean false sorts before true, so a leg without a time sorts before one with a time. For
    // example, if this has no time and other has one, the comparison gives a negative result
    // immediately.
    lastComparison = Boolean.valueOf(isSetTime()).compareTo(other.isSetTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTime()) {
      // Used only when both legs have a time, since the presence comparison above already returned
      // whenever only one of them had one.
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
    lastComparison = Boolean.valueOf(isSetCyclingInstructions()).compareTo(other.isSetCyclingInstructions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCyclingInstructions()) {
      lastComparison = TBaseHelper.compareTo(this.cyclingInstructions, other.cyclingInstructions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Picks the codec from the protocol's scheme class; a tuple protocol selects the tuple layout
    // and other protocols select the tagged one.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVBicycleLeg(");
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
    if (isSetCyclingInstructions()) {
      if (!first) sb.append(", ");
      sb.append("cyclingInstructions:");
      if (this.cyclingInstructions == null) {
        sb.append("null");
      } else {
        sb.append(this.cyclingInstructions);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the leg as Thrift compact-protocol bytes over the object stream,
   * wrapping any TException in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Must mirror writeObject, reading compact-protocol bytes from the stream.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVBicycleLegStandardSchemeFactory implements SchemeFactory {
    public MVBicycleLegStandardScheme getScheme() {
      return new MVBicycleLegStandardScheme();
    }
  }

  private static class MVBicycleLegStandardScheme extends StandardScheme<MVBicycleLeg> {

    /**
     * Reads fields until STOP. A known id with the wrong wire type is skipped rather than
     * rejected, and that field stays as it was.
     */
    public void read(TProtocol iprot, MVBicycleLeg struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TIME
            if (schemeField.type == 12) {
              struct.time = new MVTime();
              struct.time.read(iprot);
              // Has no effect, since the field is already non-null; presence comes from the
              // assignment above.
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
          case 4: // CYCLING_INSTRUCTIONS
            if (schemeField.type == 15) {
              {
                // The list header gives the element count, which sizes the ArrayList. Exactly that
                // many nested structs are then read, each through its own read.
                TList _list0 = iprot.readListBegin();
                struct.cyclingInstructions = new ArrayList<MVWalkingInstruction>(_list0.size);
                MVWalkingInstruction _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVWalkingInstruction();
                  _elem0.read(iprot);
                  struct.cyclingInstructions.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setCyclingInstructionsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 4 are consumed and dropped, so a leg with extra fields still reads.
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
     * Checks the struct before writing; validate has no required fields to check, so an empty leg
     * is written as a bare STOP.
     */
    public void write(TProtocol oprot, MVBicycleLeg struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A field is written only when non-null. An empty list still counts as present and produces
      // a list header with size 0.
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
      if (struct.cyclingInstructions != null) {
        if (struct.isSetCyclingInstructions()) {
          oprot.writeFieldBegin(CYCLING_INSTRUCTIONS_FIELD_DESC);
          {
            // The header carries element type 12 and the count, which the standard reader depends
            // on to know how many structs follow.
            oprot.writeListBegin(new TList((byte) 12, struct.cyclingInstructions.size()));
            for (MVWalkingInstruction _iter0 : struct.cyclingInstructions) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVBicycleLegTupleSchemeFactory implements SchemeFactory {
    public MVBicycleLegTupleScheme getScheme() {
      return new MVBicycleLegTupleScheme();
    }
  }

  private static class MVBicycleLegTupleScheme extends TupleScheme<MVBicycleLeg> {

    @Override
    public void write(TProtocol prot, MVBicycleLeg struct) throws TException {
      // The tuple layout works only over a TTupleProtocol; any other protocol fails this cast with
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n marks whether field n+1 is present. For example, a leg with only a time and a shape
      // sets bits 0 and 2.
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
      if (struct.isSetCyclingInstructions()) {
        optionals.set(3);
      }
      // The mask is written with a fixed width of 4, which must equal the width the reader asks
      // for.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetTime()) {
        struct.time.write(oprot);
      }
      if (struct.isSetJourney()) {
        struct.journey.write(oprot);
      }
      if (struct.isSetShape()) {
        struct.shape.write(oprot);
      }
      if (struct.isSetCyclingInstructions()) {
        {
          // Only the count is written, with no element type, because the reader assumes struct
          // elements.
          oprot.writeI32(struct.cyclingInstructions.size());
          for (MVWalkingInstruction _iter0 : struct.cyclingInstructions) {
            _iter0.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVBicycleLeg struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same four-bit mask, then the present values in the same order they were written.
      // A mismatch in width or order would misread everything that follows.
      BitSet incoming = iprot.readBitSet(4);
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
        {
          // Builds a list header locally with type 12 and the count read from the stream, so that
          // the loop matches the standard scheme's loop.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.cyclingInstructions = new ArrayList<MVWalkingInstruction>(_list0.size);
          MVWalkingInstruction _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVWalkingInstruction();
            _elem0.read(iprot);
            struct.cyclingInstructions.add(_elem0);
          }
        }
        struct.setCyclingInstructionsIsSet(true);
      }
    }
  }
}
