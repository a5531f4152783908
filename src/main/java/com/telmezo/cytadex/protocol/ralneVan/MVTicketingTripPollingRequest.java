/*
 * Holds one optional trip identifier string and moves it to and from Thrift protocols. read and
 * write look up a factory in the static schemes map by the protocol's scheme class, so the
 * field-tagged standard encoding and the tuple encoding each get their own reader and writer.
 * Whether tripId is present depends only on whether it is null, and equals, hashCode, compareTo,
 * toString and both encoders all use that same test. Java serialization also goes through write
 * and read, using TCompactProtocol over the object streams.
 */
package com.telmezo.cytadex.protocol.ralneVan;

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
 * Polls the state of a ticketed trip.
 */
public class MVTicketingTripPollingRequest implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTicketingTripPollingRequest");
  /**
   * The standard reader's case 1 checks for this field id and type byte, so changing either one
   * here also requires changing that check, or data written by the other side will be skipped.
   */
  public static final TField TRIP_ID_FIELD_DESC = new TField("tripId", (byte) 11, (short) 1);

  /**
   * Keyed by scheme class so read and write can dispatch on TProtocol.getScheme(). It is filled
   * once in the static block below, and a scheme class with no entry makes get return null.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTicketingTripPollingRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTicketingTripPollingRequestTupleSchemeFactory());
  }

  /**
   * Null means unset, because no separate isset bit is kept for this object field.
   */
  public String tripId; // optional

  public enum _Fields implements TFieldIdEnum {
    TRIP_ID((short) 1, "tripId");

    /**
     * Filled in the static block from every constant, so findByName covers each field without a
     * second list to keep in step.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Maps a wire field id to its constant and returns null for any id that has no case, so
     * callers can treat that id as unknown.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TRIP_ID
          return TRIP_ID;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id throws. For example, id 7 gives an IllegalArgumentException
     * whose message is built from the 7.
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

  /**
   * Becomes read-only at the end of the static block. Registering it with FieldMetaData lets
   * generic Thrift code find this struct's field metadata by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TRIP_ID, new FieldMetaData("tripId", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTicketingTripPollingRequest.class, metaDataMap);
  }

  public MVTicketingTripPollingRequest() {
  }

  public MVTicketingTripPollingRequest(
    String tripId)
  {
    this();
    this.tripId = tripId;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTicketingTripPollingRequest(MVTicketingTripPollingRequest other) {
    // Strings are immutable, so copying the reference is enough to make an independent copy. An
    // unset source leaves tripId null here as well.
    if (other.isSetTripId()) {
      this.tripId = other.tripId;
    }
  }

  public MVTicketingTripPollingRequest deepCopy() {
    return new MVTicketingTripPollingRequest(this);
  }

  public void clear() {
    this.tripId = null;
  }

  public void unsetTripId() {
    this.tripId = null;
  }

  /** Returns true if field tripId is set (has been assigned a value) and false otherwise */
  public boolean isSetTripId() {
    return this.tripId != null;
  }

  /**
   * Only false has an effect, and it nulls tripId. True does nothing, because a field counts as
   * set only once it holds a non-null value.
   */
  public void setTripIdIsSet(boolean value) {
    if (!value) {
      this.tripId = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // A null value unsets the field. Any other value is cast to String, so a value of another type
    // throws ClassCastException.
    switch ((_Fields) field) {
    case TRIP_ID:
      if (value == null) {
        unsetTripId();
      } else {
        this.tripId = (String) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case TRIP_ID:
      return tripId;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the switch, because switching on null would throw a less
    // clear exception.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case TRIP_ID:
      return isSetTripId();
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
    if (that instanceof MVTicketingTripPollingRequest)
      return this.equals((MVTicketingTripPollingRequest) that);
    return false;
  }

  public boolean equals(MVTicketingTripPollingRequest that) {
    if (that == null)
      return false;

    // Two requests are equal when both leave tripId unset or both hold equal strings. If one is
    // set and the other is unset, they are unequal.
    boolean this_present_tripId = true && this.isSetTripId();
    boolean that_present_tripId = true && that.isSetTripId();
    if (this_present_tripId || that_present_tripId) {
      if (!(this_present_tripId && that_present_tripId))
        return false;
      if (!this.tripId.equals(that.tripId))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // Hashes the presence flag first and the value only when it is present. This mirrors equals,
    // so equal requests always hash alike.
    boolean present_tripId = true && (isSetTripId());
    builder.append(present_tripId);
    if (present_tripId)
      builder.append(tripId);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An argument that is not this type throws ClassCastException here. If the classes differ, the
    // class names decide the order.
    MVTicketingTripPollingRequest other = (MVTicketingTripPollingRequest) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts unset (false) before set (true), so an unset request sorts before one
    // with tripId "abc". When both are set, TBaseHelper compares the strings.
    lastComparison = Boolean.valueOf(isSetTripId()).compareTo(other.isSetTripId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTripId()) {
      lastComparison = TBaseHelper.compareTo(this.tripId, other.tripId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The scheme instance is created fresh on each call, so nothing is carried over between reads.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVTicketingTripPollingRequest(");
    boolean first = true;

    // An unset field is left out, giving "MVTicketingTripPollingRequest()". A set one gives, for
    // example, "MVTicketingTripPollingRequest(tripId:42)".
    if (isSetTripId()) {
      if (!first) sb.append(", ");
      sb.append("tripId:");
      if (this.tripId == null) {
        sb.append("null");
      } else {
        sb.append(this.tripId);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both schemes call this method, but it has no checks, so any state is written and any state
   * that is read is kept.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization stores the Thrift compact encoding in place of default field serialization,
   * and wraps a TException in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back the compact bytes that writeObject produced. Java deserialization does not run the
   * constructors, so fields start out at their defaults.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVTicketingTripPollingRequestStandardSchemeFactory implements SchemeFactory {
    public MVTicketingTripPollingRequestStandardScheme getScheme() {
      return new MVTicketingTripPollingRequestStandardScheme();
    }
  }

  private static class MVTicketingTripPollingRequestStandardScheme extends StandardScheme<MVTicketingTripPollingRequest> {

    /**
     * Reads fields until STOP. Id 1 with the matching type fills tripId. A wrong type or an
     * unknown id is skipped with TProtocolUtil.skip, which keeps the stream aligned for the next
     * field header.
     */
    public void read(TProtocol iprot, MVTicketingTripPollingRequest struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TRIP_ID
            if (schemeField.type == 11) {
              struct.tripId = iprot.readString();
              struct.setTripIdIsSet(true);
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

    public void write(TProtocol oprot, MVTicketingTripPollingRequest struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The field is written only when tripId is non-null, so an unset request sends just the stop
      // marker.
      if (struct.tripId != null) {
        if (struct.isSetTripId()) {
          oprot.writeFieldBegin(TRIP_ID_FIELD_DESC);
          oprot.writeString(struct.tripId);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTicketingTripPollingRequestTupleSchemeFactory implements SchemeFactory {
    public MVTicketingTripPollingRequestTupleScheme getScheme() {
      return new MVTicketingTripPollingRequestTupleScheme();
    }
  }

  private static class MVTicketingTripPollingRequestTupleScheme extends TupleScheme<MVTicketingTripPollingRequest> {

    @Override
    public void write(TProtocol prot, MVTicketingTripPollingRequest struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The tuple form carries no field ids. It sends a one-bit presence mask, followed by the
      // string only when bit 0 is set, so the reader must use the same bit count and field order.
      BitSet optionals = new BitSet();
      if (struct.isSetTripId()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetTripId()) {
        oprot.writeString(struct.tripId);
      }
    }

    @Override
    public void read(TProtocol prot, MVTicketingTripPollingRequest struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads exactly one bit, matching writeBitSet(optionals, 1). If the bit is clear, tripId
      // keeps whatever value it already had.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.tripId = iprot.readString();
        struct.setTripIdIsSet(true);
      }
    }
  }
}
