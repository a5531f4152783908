/*
 * Carries one trip's stop record as a serializable structure: a 64-bit trip id, a 32-bit stop id,
 * a 16-bit stop index and a nested MVStopEmbarkation. read and write look up the protocol's scheme
 * class in the static schemes map and hand the work to one of two schemes. The standard scheme
 * writes tagged fields with ids 1 to 4 and a stop marker. The tuple scheme writes a 4-bit presence
 * set and then only the present values. Presence of the three primitives lives in
 * __isset_bitfield, while the nested struct counts as present when non-null; Java serialization
 * reuses the compact protocol.
 */
package com.telmezo.cytadex.protocol.gtfs;

import text.StringBuilders;
import org.apache.thrift.EncodingUtils;

import hashing.HashCodeBuilderFactory;


import hashing.HashCodeBuilder;


import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import app.support.MessageFormatter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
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
import org.apache.thrift.protocol.TTupleProtocol;

public class MVTripGroupStopEmbarkation implements TBase, Serializable, Cloneable, Comparable {
  // field types: 10 = i64, 8 = i32, 6 = i16, 12 = struct
  public static final TField TRIP_ID_FIELD_DESC = new TField("tripId", (byte) 10, (short)1);
  /**
   * Each descriptor pairs a field name with its wire type code and field id; the ids must stay in
   * step with _Fields.findByThriftId and the case labels in the standard scheme's read switch.
   */
  public static final TField STOP_ID_FIELD_DESC = new TField("stopId", (byte) 8, (short)2);
  public static final TField STOP_INDEX_FIELD_DESC = new TField("stopIndex", (byte) 6, (short)3);
  public static final TField STOP_EMBARKATION_FIELD_DESC = new TField("stopEmbarkation", (byte) 12, (short)4);

  /**
   * Keyed by scheme class; read and write cast the looked-up value to SchemeFactory, so a protocol
   * whose getScheme() returns a class not put here yields null and a NullPointerException.
   */
  public static final HashMap schemes = new HashMap<>();
  static {
    schemes.put(StandardScheme.class, new MVTripGroupStopEmbarkationStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTripGroupStopEmbarkationTupleSchemeFactory());
  }

  /**
   * Assigning these public primitives directly does not set their isset bits, so the tuple scheme
   * then omits them, while the standard scheme writes all three regardless.
   */
  public long tripId;
  public int stopId;
  public short stopIndex;
  /**
   * Has no isset bit; a null reference is what marks this field absent everywhere below.
   */
  public MVStopEmbarkation stopEmbarkation;

  /** The set of fields this struct contains, along with convenience methods for finding them. */
  public enum _Fields implements TFieldIdEnum {
    TRIP_ID((short)1, "tripId"),
    STOP_ID((short)2, "stopId"),
    STOP_INDEX((short)3, "stopIndex"),
    STOP_EMBARKATION((short)4, "stopEmbarkation");

    /**
     * Filled once from every constant in the static block; findByName returns null for any name
     * not among the four.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Only ids 1 to 4 map to constants; 0, negatives and larger ids return null.
      switch(fieldId) {
        case 1: // TRIP_ID
          return TRIP_ID;
        case 2: // STOP_ID
          return STOP_ID;
        case 3: // STOP_INDEX
          return STOP_INDEX;
        case 4: // STOP_EMBARKATION
          return STOP_EMBARKATION;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // The message is built by MessageFormatter from the id and the two text fragments.
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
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

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __TRIPID_ISSET_ID = 0;
  private static final int __STOPID_ISSET_ID = 1;
  private static final int __STOPINDEX_ISSET_ID = 2;
  /**
   * One presence bit per primitive at the positions above; for example, after the four-argument
   * constructor the value is binary 111, that is 7.
   */
  private byte __isset_bitfield = 0;
  /**
   * Requirement 3 for all four fields means none is checked as required on read.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // requirement type 3 is the default requirement
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TRIP_ID, new FieldMetaData("tripId", (byte) 3,
        new FieldValueMetaData((byte) 10, false)));
    tmpMap.put(_Fields.STOP_ID, new FieldMetaData("stopId", (byte) 3,
        new FieldValueMetaData((byte) 8, false)));
    tmpMap.put(_Fields.STOP_INDEX, new FieldMetaData("stopIndex", (byte) 3,
        new FieldValueMetaData((byte) 6, false)));
    tmpMap.put(_Fields.STOP_EMBARKATION, new FieldMetaData("stopEmbarkation", (byte) 3, 
        new StructMetaData((byte) 12, MVStopEmbarkation.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registering under this class lets libthrift's FieldMetaData.getStructMetaDataMap find the
    // map by class.
    FieldMetaData.addStructMetaDataMap(MVTripGroupStopEmbarkation.class, metaDataMap);
  }

  /**
   * Leaves every isset bit clear, the primitives at 0 and stopEmbarkation null.
   */
  public MVTripGroupStopEmbarkation() {
  }

  public MVTripGroupStopEmbarkation(
    long tripId, 
    int stopId, 
    short stopIndex, 
    MVStopEmbarkation stopEmbarkation)
  {
    this();
    this.tripId = tripId;
    // Each primitive assignment is followed by its setter so the bit matches; the nested struct
    // needs none, and passing null leaves it absent.
    setTripIdIsSet();
    this.stopId = stopId;
    setStopIdIsSet();
    this.stopIndex = stopIndex;
    setStopIndexIsSet();
    this.stopEmbarkation = stopEmbarkation;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVTripGroupStopEmbarkation(MVTripGroupStopEmbarkation other) {
    // All three presence bits are copied in one assignment; the nested struct is copied through
    // its own copy constructor only when non-null, so an absent one stays null.
    __isset_bitfield = other.__isset_bitfield;
    this.tripId = other.tripId;
    this.stopId = other.stopId;
    this.stopIndex = other.stopIndex;
    if (other.isSetStopEmbarkation()) {
      this.stopEmbarkation = new MVStopEmbarkation(other.stopEmbarkation);
    }
  }

  /** Returns a deep copy of this struct. */
  @Override
  public final TBase deepCopy() {
    return new MVTripGroupStopEmbarkation(this);
  }

  /** Returns true if field tripId is set (has been assigned a value) and false otherwise */
  public final boolean isSetTripId() {
    // Tests the bit at this field's position; a fresh instance answers false.
    return EncodingUtils.testBit(__isset_bitfield, __TRIPID_ISSET_ID);
  }

  public final void setTripIdIsSet() {
    // setBit returns the updated byte rather than changing it in place, so the result must be
    // stored back.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TRIPID_ISSET_ID, true);
  }

  /** Returns true if field stopId is set (has been assigned a value) and false otherwise */
  public final boolean isSetStopId() {
    return EncodingUtils.testBit(__isset_bitfield, __STOPID_ISSET_ID);
  }

  public final void setStopIdIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STOPID_ISSET_ID, true);
  }

  /** Returns true if field stopIndex is set (has been assigned a value) and false otherwise */
  public final boolean isSetStopIndex() {
    return EncodingUtils.testBit(__isset_bitfield, __STOPINDEX_ISSET_ID);
  }

  public final void setStopIndexIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STOPINDEX_ISSET_ID, true);
  }

  /** Returns true if field stopEmbarkation is set (has been assigned a value) and false otherwise */
  public final boolean isSetStopEmbarkation() {
    return this.stopEmbarkation != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVTripGroupStopEmbarkation) {
      MVTripGroupStopEmbarkation other = (MVTripGroupStopEmbarkation) that;
      // The primitives are compared by value alone, without their isset bits, so an unset field
      // holding 0 equals a set field holding 0; the nested structs match when both are null or
      // both are non-null and equal.
      if (this.tripId == other.tripId && this.stopId == other.stopId && this.stopIndex == other.stopIndex) {
        boolean this_present_stopEmbarkation = this.isSetStopEmbarkation();
        boolean that_present_stopEmbarkation = other.isSetStopEmbarkation();
        if (!this_present_stopEmbarkation && !that_present_stopEmbarkation
            || this_present_stopEmbarkation && that_present_stopEmbarkation
                && this.stopEmbarkation.equals(other.stopEmbarkation))
          return true;
      }
    }
    // Reached for null-free non-matching types and for any differing field.
    return false;
  }

  @Override
  public final int hashCode() {
    HashCodeBuilder builder = HashCodeBuilderFactory.create(true);

    // Only values feed the hash, as in equals, so equal objects hash alike; stopId and stopIndex
    // each get a constant true marker first, and the nested struct gets its presence flag before
    // its value, so null and non-null differ.
    builder.appendLong(tripId);

    builder.appendBoolean(true);
    builder.appendInt(stopId);

    builder.appendBoolean(true);
    builder.appendShort(stopIndex);

    boolean present_stopEmbarkation = true && (isSetStopEmbarkation());
    builder.appendBoolean(present_stopEmbarkation);
    if (present_stopEmbarkation)
      builder.appendObject(stopEmbarkation);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast comes before the class check, so an argument of an unrelated type throws
    // ClassCastException; the name comparison only separates subclasses.
    MVTripGroupStopEmbarkation other = (MVTripGroupStopEmbarkation) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Each field compares presence first, then value only when both are set; unset sorts first
    // because false precedes true, e.g. this unset and other set gives -1 at once.
    lastComparison = Boolean.valueOf(isSetTripId()).compareTo(Boolean.valueOf(other.isSetTripId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTripId()) {
      lastComparison = TBaseHelper.compareTo(this.tripId, other.tripId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStopId()).compareTo(Boolean.valueOf(other.isSetStopId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStopId()) {
      lastComparison = TBaseHelper.compareTo(this.stopId, other.stopId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStopIndex()).compareTo(Boolean.valueOf(other.isSetStopIndex()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStopIndex()) {
      lastComparison = TBaseHelper.compareTo(this.stopIndex, other.stopIndex);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStopEmbarkation()).compareTo(Boolean.valueOf(other.isSetStopEmbarkation()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStopEmbarkation()) {
      // Both sides are non-null here, because the presence comparison above already returned for
      // any mismatch.
      lastComparison = this.stopEmbarkation.compareTo(other.stopEmbarkation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /** Reads this struct with the scheme that matches the protocol. */
  @Override
  public final void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /** Writes this struct with the scheme that matches the protocol. */
  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVTripGroupStopEmbarkation(tripId:");
    StringBuilders.appendParts(sb, this.tripId, ", ", "stopId:");
    StringBuilders.appendParts(sb, this.stopId, ", ", "stopIndex:");
    StringBuilders.appendParts(sb, this.stopIndex, ", ", "stopEmbarkation:");
    // The nested struct prints through its own toString when present.
    if (this.stopEmbarkation == null) {
      sb.append("null");
    } else {
      sb.append(this.stopEmbarkation);
    }
    return sb.append(")").toString();
  }

  /**
   * Java serialization writes the struct through TCompactProtocol over the object stream, which
   * selects the standard scheme, and wraps any TException in an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
        write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (TException te) {
        throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
        // Cleared so only fields found in the stream end up marked set.
        __isset_bitfield = 0;
        read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (TException te) {
        throw new IOException(te);
    }
  }

  /**
   * Hands out a new scheme object on each call; the scheme keeps no state between calls.
   */
  public static final class MVTripGroupStopEmbarkationStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVTripGroupStopEmbarkationStandardScheme();
    }
  }

  public static final class MVTripGroupStopEmbarkationStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      // A TBase of another type fails here with ClassCastException.
      MVTripGroupStopEmbarkation struct = (MVTripGroupStopEmbarkation) base;
      TField schemeField;
      iprot.readStructBegin();
      // Fields may arrive in any order until the type-0 stop marker; unknown ids, and known ids
      // carrying an unexpected type, are skipped so extra fields from other writers do not break
      // the read.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { // STOP
          break;
        }
        switch (schemeField.id) {
          case 1: // TRIP_ID
            // Type 10 is i64, matching the descriptor for field 1.
            if (schemeField.type == 10) {
              struct.tripId = iprot.readI64();
              struct.setTripIdIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // STOP_ID
            if (schemeField.type == 8) {
              struct.stopId = iprot.readI32();
              struct.setStopIdIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // STOP_INDEX
            if (schemeField.type == 6) {
              struct.stopIndex = iprot.readI16();
              struct.setStopIndexIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // STOP_EMBARKATION
            if (schemeField.type == 12) {
              // A fresh nested instance replaces any earlier one before its contents are read into
              // it.
              struct.stopEmbarkation = new MVStopEmbarkation();
              struct.stopEmbarkation.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, including skipped ones, to keep the protocol's field framing
        // balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVTripGroupStopEmbarkation struct = (MVTripGroupStopEmbarkation) base;
      // The struct name is empty; a default instance still writes tripId, stopId and stopIndex as
      // 0 and omits only field 4.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      oprot.writeFieldBegin(TRIP_ID_FIELD_DESC);
      oprot.writeI64(struct.tripId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(STOP_ID_FIELD_DESC);
      oprot.writeI32(struct.stopId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(STOP_INDEX_FIELD_DESC);
      oprot.writeI16(struct.stopIndex);
      oprot.writeFieldEnd();
      if (struct.stopEmbarkation != null) {
        oprot.writeFieldBegin(STOP_EMBARKATION_FIELD_DESC);
        struct.stopEmbarkation.write(oprot);
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's loop; without it the reader would run on into
      // following data.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVTripGroupStopEmbarkationTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVTripGroupStopEmbarkationTupleScheme();
    }
  }

  public static final class MVTripGroupStopEmbarkationTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVTripGroupStopEmbarkation struct = (MVTripGroupStopEmbarkation) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field i+1; for example, all three primitives set and no nested struct gives
      // bits 0, 1 and 2, value 7, followed by the three values in field order.
      BitSet optionals = new BitSet();
      if (struct.isSetTripId()) {
        optionals.set(0);
      }
      if (struct.isSetStopId()) {
        optionals.set(1);
      }
      if (struct.isSetStopIndex()) {
        optionals.set(2);
      }
      if (struct.isSetStopEmbarkation()) {
        optionals.set(3);
      }
      // The width 4 must equal the width passed to readBitSet on the reading side.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetTripId()) {
        oprot.writeI64(struct.tripId);
      }
      if (struct.isSetStopId()) {
        oprot.writeI32(struct.stopId);
      }
      if (struct.isSetStopIndex()) {
        oprot.writeI16(struct.stopIndex);
      }
      if (struct.isSetStopEmbarkation()) {
        // The nested struct writes through the same tuple protocol, so its own tuple scheme is
        // chosen.
        struct.stopEmbarkation.write(oprot);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVTripGroupStopEmbarkation struct = (MVTripGroupStopEmbarkation) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // No field ids travel in tuple form, so both sides must agree on the same bit order and
      // value order.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.tripId = iprot.readI64();
        struct.setTripIdIsSet();
      }
      if (incoming.get(1)) {
        struct.stopId = iprot.readI32();
        struct.setStopIdIsSet();
      }
      if (incoming.get(2)) {
        struct.stopIndex = iprot.readI16();
        struct.setStopIndexIsSet();
      }
      if (incoming.get(3)) {
        // As in the standard scheme, a new nested instance is created before reading into it.
        struct.stopEmbarkation = new MVStopEmbarkation();
        struct.stopEmbarkation.read(iprot);
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These generic accessors and fieldForId above hand this instance, or its class, together with
   * the field constant to StructFields.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
