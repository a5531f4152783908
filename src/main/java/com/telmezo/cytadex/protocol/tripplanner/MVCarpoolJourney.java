/*
 * Holds an optional pickup and an optional drop-off, each a nested MVCarpoolLocation, and moves
 * them between Java objects and Thrift protocols. A field counts as set exactly when it is
 * non-null, and presence is tested that way by equality, hashing, ordering, printing and both wire
 * formats. Copying, validating, comparing, reading and writing each hand the nested locations to
 * the matching MVCarpoolLocation method. read and write pick the standard or tuple scheme from the
 * static schemes map by the protocol's scheme class; the standard scheme writes tagged fields
 * ended by a stop marker, and the tuple scheme writes a two-bit presence mask followed by the
 * present locations in field order.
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
 * The way of a carpool ride, from its pickup to its drop-off.
 */
public class MVCarpoolJourney implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme's write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVCarpoolJourney");
  /**
   * Ids 1 and 2 here must agree with _Fields, findByThriftId and the case labels in the standard
   * scheme's read; if only one of them changes, the reader skips that location as unknown.
   */
  public static final TField PICKUP_FIELD_DESC = new TField("pickup", (byte) 12, (short) 1);
  public static final TField DROPOFF_FIELD_DESC = new TField("dropoff", (byte) 12, (short) 2);

  /**
   * Keyed by scheme class; read and write look up protocol.getScheme() here, so a protocol
   * reporting any other scheme class finds no factory.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVCarpoolJourneyStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVCarpoolJourneyTupleSchemeFactory());
  }

  /**
   * No presence bits are kept: null means unset, and every isSet check compares against null.
   */
  public MVCarpoolLocation pickup; // optional
  public MVCarpoolLocation dropoff; // optional

  public enum _Fields implements TFieldIdEnum {
    PICKUP((short) 1, "pickup"),
    DROPOFF((short) 2, "dropoff");

    /**
     * Filled once during class initialisation from every constant, keyed by getFieldName, so
     * findByName knows exactly "pickup" and "dropoff".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids, for example 3, give null; fieldForId passes that null on, and
     * findByThriftIdOrThrow turns it into an exception.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // PICKUP
          return PICKUP;
        case 2: // DROPOFF
          return DROPOFF;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // The message is built by MessageFormatter from the id and the two text fragments.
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
    // Records each field's nested class as MVCarpoolLocation, then wraps the map read-only before
    // registering it under this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PICKUP, new FieldMetaData("pickup", (byte) 2, new StructMetaData((byte) 12, MVCarpoolLocation.class)));
    tmpMap.put(_Fields.DROPOFF, new FieldMetaData("dropoff", (byte) 2, new StructMetaData((byte) 12, MVCarpoolLocation.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVCarpoolJourney.class, metaDataMap);
  }

  public MVCarpoolJourney() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVCarpoolJourney(MVCarpoolJourney other) {
    // Each set location is copied through the MVCarpoolLocation copy constructor rather than
    // shared, so a change made through the copy's location objects does not reach this instance.
    if (other.isSetPickup()) {
      this.pickup = new MVCarpoolLocation(other.pickup);
    }
    if (other.isSetDropoff()) {
      this.dropoff = new MVCarpoolLocation(other.dropoff);
    }
  }

  public MVCarpoolJourney deepCopy() {
    return new MVCarpoolJourney(this);
  }

  public void clear() {
    this.pickup = null;
    this.dropoff = null;
  }

  public void unsetPickup() {
    this.pickup = null;
  }

  /** Returns true if field pickup is set (has been assigned a value) and false otherwise */
  public boolean isSetPickup() {
    return this.pickup != null;
  }

  /**
   * Only false has an effect; true leaves the field as it is, because presence comes from the
   * reference, which the readers assign before calling this.
   */
  public void setPickupIsSet(boolean value) {
    if (!value) {
      this.pickup = null;
    }
  }

  public void unsetDropoff() {
    this.dropoff = null;
  }

  /** Returns true if field dropoff is set (has been assigned a value) and false otherwise */
  public boolean isSetDropoff() {
    return this.dropoff != null;
  }

  public void setDropoffIsSet(boolean value) {
    if (!value) {
      this.dropoff = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to MVCarpoolLocation and stored by
   * reference, not copied, so a value of another type throws ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case PICKUP:
      if (value == null) {
        unsetPickup();
      } else {
        this.pickup = (MVCarpoolLocation) value;
      }
      break;

    case DROPOFF:
      if (value == null) {
        unsetDropoff();
      } else {
        this.dropoff = (MVCarpoolLocation) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case PICKUP:
      return pickup;

    case DROPOFF:
      return dropoff;

    }
    // Reached only by a constant with no case above; an unset field instead returns null.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Checked first so that a null field gives IllegalArgumentException rather than the
    // NullPointerException a switch on null would raise.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case PICKUP:
      return isSetPickup();
    case DROPOFF:
      return isSetDropoff();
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
    if (that instanceof MVCarpoolJourney)
      return this.equals((MVCarpoolJourney) that);
    return false;
  }

  /**
   * A location matches when both sides leave it unset, or both set it and MVCarpoolLocation.equals
   * agrees; set on one side only means unequal, so (pickup P, no drop-off) differs from (pickup P,
   * drop-off D).
   */
  public boolean equals(MVCarpoolJourney that) {
    if (that == null)
      return false;

    boolean this_present_pickup = true && this.isSetPickup();
    boolean that_present_pickup = true && that.isSetPickup();
    if (this_present_pickup || that_present_pickup) {
      if (!(this_present_pickup && that_present_pickup))
        return false;
      if (!this.pickup.equals(that.pickup))
        return false;
    }

    boolean this_present_dropoff = true && this.isSetDropoff();
    boolean that_present_dropoff = true && that.isSetDropoff();
    if (this_present_dropoff || that_present_dropoff) {
      if (!(this_present_dropoff && that_present_dropoff))
        return false;
      if (!this.dropoff.equals(that.dropoff))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field contributes its presence flag and, only when set, the location itself, in the
    // same order as equals checks them.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_pickup = true && (isSetPickup());
    builder.append(present_pickup);
    if (present_pickup)
      builder.append(pickup);

    boolean present_dropoff = true && (isSetDropoff());
    builder.append(present_dropoff);
    if (present_dropoff)
      builder.append(dropoff);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // A non-null argument that is not an MVCarpoolJourney throws ClassCastException here; when the
    // classes differ by subclassing, their names decide the order.
    MVCarpoolJourney other = (MVCarpoolJourney) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a journey without a pickup sorts before any
    // journey with one, whatever the drop-offs.
    lastComparison = Boolean.valueOf(isSetPickup()).compareTo(other.isSetPickup());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPickup()) {
      // Reached only when both pickups are set; the nested comparison result is returned as soon
      // as it is non-zero, so the drop-off is compared only for equal pickups.
      lastComparison = TBaseHelper.compareTo(this.pickup, other.pickup);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDropoff()).compareTo(other.isSetDropoff());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDropoff()) {
      lastComparison = TBaseHelper.compareTo(this.dropoff, other.dropoff);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVCarpoolJourney(");
    boolean first = true;

    // Only set fields are printed, each location through its own toString; an empty journey prints
    // as "MVCarpoolJourney()".
    if (isSetPickup()) {
      if (!first) sb.append(", ");
      sb.append("pickup:");
      if (this.pickup == null) {
        sb.append("null");
      } else {
        sb.append(this.pickup);
      }
      first = false;
    }
    if (isSetDropoff()) {
      if (!first) sb.append(", ");
      sb.append("dropoff:");
      if (this.dropoff == null) {
        sb.append("null");
      } else {
        sb.append(this.dropoff);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Neither location is required here, but each present one is validated in turn, so a failure
   * inside a nested location fails this journey's read or write.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (pickup != null) {
      pickup.validate();
    }
    if (dropoff != null) {
      dropoff.validate();
    }
  }

  /**
   * Java serialization stores the Thrift compact form through write, nested locations included; a
   * TException is rethrown wrapped in IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Fills this instance through read; locations absent from the stream remain null.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVCarpoolJourneyStandardSchemeFactory implements SchemeFactory {
    public MVCarpoolJourneyStandardScheme getScheme() {
      return new MVCarpoolJourneyStandardScheme();
    }
  }

  private static class MVCarpoolJourneyStandardScheme extends StandardScheme<MVCarpoolJourney> {

    /**
     * Reads fields until the stop marker. An expected id carrying the nested-struct type code is
     * read into a new MVCarpoolLocation; a mismatched type or an unknown id is skipped whole, so
     * data carrying extra fields still reads.
     */
    public void read(TProtocol iprot, MVCarpoolJourney struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // PICKUP
            if (schemeField.type == 12) {
              // A fresh location is created before the nested read, so a repeated id replaces the
              // earlier location instead of merging into it.
              struct.pickup = new MVCarpoolLocation();
              struct.pickup.read(iprot);
              struct.setPickupIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DROPOFF
            if (schemeField.type == 12) {
              struct.dropoff = new MVCarpoolLocation();
              struct.dropoff.read(iprot);
              struct.setDropoffIsSet(true);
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

    public void write(TProtocol oprot, MVCarpoolJourney struct) throws TException {
      // Validation, nested locations included, runs before any bytes are written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null location writes nothing, which the reader handles by leaving that field null.
      if (struct.pickup != null) {
        if (struct.isSetPickup()) {
          oprot.writeFieldBegin(PICKUP_FIELD_DESC);
          struct.pickup.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.dropoff != null) {
        if (struct.isSetDropoff()) {
          oprot.writeFieldBegin(DROPOFF_FIELD_DESC);
          struct.dropoff.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker is what ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVCarpoolJourneyTupleSchemeFactory implements SchemeFactory {
    public MVCarpoolJourneyTupleScheme getScheme() {
      return new MVCarpoolJourneyTupleScheme();
    }
  }

  /**
   * Writes no field ids or types, so the writer and the reader must agree on the field order and
   * the mask width.
   */
  private static class MVCarpoolJourneyTupleScheme extends TupleScheme<MVCarpoolJourney> {

    @Override
    public void write(TProtocol prot, MVCarpoolJourney struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 stands for pickup and bit 1 for drop-off; with only a drop-off set, only bit 1 is
      // written, followed by that one location.
      BitSet optionals = new BitSet();
      if (struct.isSetPickup()) {
        optionals.set(0);
      }
      if (struct.isSetDropoff()) {
        optionals.set(1);
      }
      // The width of 2 must match readBitSet(2) on the reading side.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetPickup()) {
        // The nested location is written on the same tuple protocol, so its own write picks the
        // location's tuple scheme.
        struct.pickup.write(oprot);
      }
      if (struct.isSetDropoff()) {
        struct.dropoff.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVCarpoolJourney struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Locations follow in bit order without ids, so each is read in exactly the order the writer
      // emitted it.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.pickup = new MVCarpoolLocation();
        struct.pickup.read(iprot);
        struct.setPickupIsSet(true);
      }
      if (incoming.get(1)) {
        struct.dropoff = new MVCarpoolLocation();
        struct.dropoff.read(iprot);
        struct.setDropoffIsSet(true);
      }
    }
  }
}
