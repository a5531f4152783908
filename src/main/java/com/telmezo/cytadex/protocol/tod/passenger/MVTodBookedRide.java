/*
 * Models a booked ride as a Thrift struct with one optional string, rideId, and is used as the
 * ride branch of the booking response union. read and write pick a scheme by the protocol's scheme
 * class. The nested standard scheme emits tagged fields ended by a stop field, and the tuple
 * scheme emits a presence bitset followed by the values that are set. Presence means rideId is
 * non-null, and the copy constructor, equals, hashCode, compareTo and both schemes all test it
 * that way. Java serialization goes through the compact protocol.
 */
package com.telmezo.cytadex.protocol.tod.passenger;

import app.support.MessageFormatter;
import hashing.HashCodeBuilder;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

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
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVTodBookedRide implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Field id 1 with wire type 11 (Thrift string); the standard scheme writes this header just
   * before the value.
   */
  public static final TField RIDE_ID_FIELD_DESC = new TField("rideId", (byte) 11, (short)1);

  /**
   * Keyed by the scheme class a protocol reports from getScheme, and only the standard and tuple
   * schemes are registered. Each factory hands out a new scheme object per call.
   */
  public static final HashMap<Class<?>, SchemeFactory> schemes = new HashMap<Class<?>, SchemeFactory>();
  static {
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
  }

  /**
   * Public and mutable; null counts as unset, so assigning null removes the field from equality,
   * hashing and both encodings.
   */
  public String rideId;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    RIDE_ID((short)1, "rideId");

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
      // Any id other than 1 yields null.
      switch(fieldId) {
        case 1: // RIDE_ID
          return RIDE_ID;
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

  /**
   * Declares rideId with requirement code 3 (Thrift default) as a plain string value, and
   * registers the map with FieldMetaData under this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.RIDE_ID, new FieldMetaData("rideId", (byte) 3,
        new FieldValueMetaData((byte) 11, false)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTodBookedRide.class, metaDataMap);
  }

  /**
   * rideId starts as null, meaning unset.
   */
  public MVTodBookedRide() {
  }

  public MVTodBookedRide(
    String rideId)
  {
    this();
    this.rideId = rideId;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVTodBookedRide(MVTodBookedRide other) {
    if (other.isSetRideId()) {
      this.rideId = other.rideId;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVTodBookedRide(this);
  }

  /** Returns true if field rideId is set (has been assigned a value) and false otherwise */
  public final boolean isSetRideId() {
    return this.rideId != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVTodBookedRide)
      return equalsRide((MVTodBookedRide)that);
    return false;
  }

  /**
   * Two rides match when both lack rideId or both hold equal strings; if one is set and the other
   * is not, the result is false. The leading "true &&" does not change either flag.
   */
  public final boolean equalsRide(MVTodBookedRide that) {
    if (that == null)
      return false;

    boolean this_present_rideId = true && this.isSetRideId();
    boolean that_present_rideId = true && that.isSetRideId();
    if (this_present_rideId || that_present_rideId) {
      if (!(this_present_rideId && that_present_rideId))
        return false;
      if (!this.rideId.equals(that.rideId))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    HashCodeBuilder hcb = new HashCodeBuilder(1);

    boolean present_rideId = true && (isSetRideId());
    hcb.appendBoolean(present_rideId);
    if (present_rideId)
      hcb.appendObject(rideId);

    return hcb.total;
  }

  @Override
  public final int compareTo(Object o) {
    MVTodBookedRide other = (MVTodBookedRide) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetRideId()).compareTo(other.isSetRideId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRideId()) {
      lastComparison = this.rideId.compareTo(other.rideId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // The protocol's scheme class picks the standard or tuple implementation from schemes; write
    // does the same.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVTodBookedRide(");

    sb.append("rideId:");
    if (this.rideId == null) {
      sb.append("null");
    } else {
      sb.append(this.rideId);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Serializes as Thrift compact data, wrapping TException in IOException as writeObject requires.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Must mirror writeObject's protocol to decode its bytes.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static final class StandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new StandardScheme();
    }
  }

  public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVTodBookedRide struct = (MVTodBookedRide) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
          case 1: // RIDE_ID
            if (schemeField.type == 11) {
              struct.rideId = iprot.readString();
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
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVTodBookedRide struct = (MVTodBookedRide) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.rideId != null) {
        oprot.writeFieldBegin(RIDE_ID_FIELD_DESC);
        oprot.writeString(struct.rideId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class TupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new TupleScheme();
    }
  }

  public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVTodBookedRide struct = (MVTodBookedRide) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetRideId()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetRideId()) {
        oprot.writeString(struct.rideId);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVTodBookedRide struct = (MVTodBookedRide) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.rideId = iprot.readString();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Generic access by _Fields is handed to StructFields along with this instance; the public
   * rideId field remains the direct way to read or change the value.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
