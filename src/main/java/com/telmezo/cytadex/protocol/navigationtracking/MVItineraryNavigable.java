/*
 * Wraps one optional trip-plan itinerary as a Thrift struct under field id 1. read and write pick
 * a serialization scheme from the protocol: the standard scheme walks tagged fields up to STOP,
 * while the tuple scheme writes a one-bit presence mask followed by the itinerary. When the class
 * loads, the static metaDataMap registers the field's metadata with FieldMetaData. Java
 * serialization is routed through write and read with the compact protocol, and the field
 * accessors switch on _Fields directly.
 */
package com.telmezo.cytadex.protocol.navigationtracking;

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
 * A navigation along a planned itinerary.
 */
public class MVItineraryNavigable implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVItineraryNavigable");
  public static final TField ITINERARY_FIELD_DESC = new TField("itinerary", (byte) 12, (short) 1);

  /**
   * Keyed by the scheme class that a protocol reports through getScheme. read and write look up
   * the factory here on every call, so both schemes must stay registered for either protocol
   * family to work.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVItineraryNavigableStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVItineraryNavigableTupleSchemeFactory());
  }

  public com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary itinerary; // optional

  public enum _Fields implements TFieldIdEnum {
    ITINERARY((short) 1, "itinerary");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ITINERARY
          return ITINERARY;
        default:
          return null;
      }
    }

    /**
     * Does the same lookup as findByThriftId, but an unknown id throws IllegalArgumentException,
     * with a message built around the id, instead of returning null.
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
   * Built once in the static block below and wrapped as unmodifiable. The single entry describes
   * the itinerary as a struct of type MVTripPlanItinerary, using the same type code as
   * ITINERARY_FIELD_DESC.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ITINERARY, new FieldMetaData("itinerary", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVItineraryNavigable.class, metaDataMap);
  }

  public MVItineraryNavigable() {
  }

  public MVItineraryNavigable(
    com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary itinerary)
  {
    this();
    this.itinerary = itinerary;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVItineraryNavigable(MVItineraryNavigable other) {
    // Copies the itinerary through its own copy constructor, and only when it is set, so a copy of
    // an empty struct also has a null itinerary.
    if (other.isSetItinerary()) {
      this.itinerary = new com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary(other.itinerary);
    }
  }

  public MVItineraryNavigable deepCopy() {
    return new MVItineraryNavigable(this);
  }

  public void clear() {
    this.itinerary = null;
  }

  public void unsetItinerary() {
    this.itinerary = null;
  }

  /** Returns true if field itinerary is set (has been assigned a value) and false otherwise */
  public boolean isSetItinerary() {
    return this.itinerary != null;
  }

  /**
   * Only false has an effect, which is to clear the itinerary. Passing true changes nothing, since
   * presence is read from the reference itself.
   */
  public void setItineraryIsSet(boolean value) {
    if (!value) {
      this.itinerary = null;
    }
  }

  /**
   * A null value unsets the field. Any other value is cast, so passing something other than an
   * MVTripPlanItinerary throws ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case ITINERARY:
      if (value == null) {
        unsetItinerary();
      } else {
        this.itinerary = (com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary) value;
      }
      break;

    }
  }

  /**
   * The cast to _Fields means a TFieldIdEnum belonging to another struct throws ClassCastException
   * before the switch runs.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ITINERARY:
      return itinerary;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ITINERARY:
      return isSetItinerary();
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
    if (that instanceof MVItineraryNavigable)
      return this.equals((MVItineraryNavigable) that);
    return false;
  }

  /**
   * Two structs are equal when neither has an itinerary, or when both have one and the itineraries
   * are equal. If only one has an itinerary, they are unequal.
   */
  public boolean equals(MVItineraryNavigable that) {
    if (that == null)
      return false;

    boolean this_present_itinerary = true && this.isSetItinerary();
    boolean that_present_itinerary = true && that.isSetItinerary();
    if (this_present_itinerary || that_present_itinerary) {
      if (!(this_present_itinerary && that_present_itinerary))
        return false;
      if (!this.itinerary.equals(that.itinerary))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Folds in the presence flag before the itinerary, so an absent itinerary still contributes to
    // the hash in a fixed way, consistent with equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_itinerary = true && (isSetItinerary());
    builder.append(present_itinerary);
    if (present_itinerary)
      builder.append(itinerary);

    return builder.hash;
  }

  /**
   * Objects of another class sort by class name. Within this class, an absent itinerary sorts
   * before a present one because Boolean false orders below true, and two present itineraries are
   * ordered by TBaseHelper.compareTo. A null argument throws NullPointerException at getClass.
   */
  @Override
  public int compareTo(Object o) {
    MVItineraryNavigable other = (MVItineraryNavigable) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetItinerary()).compareTo(other.isSetItinerary());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetItinerary()) {
      lastComparison = TBaseHelper.compareTo(this.itinerary, other.itinerary);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to whichever scheme the protocol names, so the wire layout depends on the protocol
   * passed in. write uses the same lookup.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVItineraryNavigable(");
    boolean first = true;

    if (isSetItinerary()) {
      if (!first) sb.append(", ");
      sb.append("itinerary:");
      if (this.itinerary == null) {
        sb.append("null");
      } else {
        sb.append(this.itinerary);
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
   * Java serialization writes the struct with the compact protocol over the object stream and
   * wraps any TException as IOException. readObject must read it back the same way.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVItineraryNavigableStandardSchemeFactory implements SchemeFactory {
    public MVItineraryNavigableStandardScheme getScheme() {
      return new MVItineraryNavigableStandardScheme();
    }
  }

  private static class MVItineraryNavigableStandardScheme extends StandardScheme<MVItineraryNavigable> {

    /**
     * Accepts id 1 only when it carries the same type code as ITINERARY_FIELD_DESC. Other ids, and
     * id 1 with another type, are skipped, so unknown fields don't stop the read.
     */
    public void read(TProtocol iprot, MVItineraryNavigable struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ITINERARY
            if (schemeField.type == 12) {
              struct.itinerary = new com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary();
              struct.itinerary.read(iprot);
              struct.setItineraryIsSet(true);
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
     * Writes the itinerary only when it is present, and always closes with the STOP marker that
     * the reader loops until.
     */
    public void write(TProtocol oprot, MVItineraryNavigable struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.itinerary != null) {
        if (struct.isSetItinerary()) {
          oprot.writeFieldBegin(ITINERARY_FIELD_DESC);
          struct.itinerary.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVItineraryNavigableTupleSchemeFactory implements SchemeFactory {
    public MVItineraryNavigableTupleScheme getScheme() {
      return new MVItineraryNavigableTupleScheme();
    }
  }

  private static class MVItineraryNavigableTupleScheme extends TupleScheme<MVItineraryNavigable> {

    @Override
    public void write(TProtocol prot, MVItineraryNavigable struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Holds one bit per optional field, with bit 0 for the itinerary. The reader must use the
      // same width of 1 and the same bit order, or it would misread the bytes that follow.
      BitSet optionals = new BitSet();
      if (struct.isSetItinerary()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetItinerary()) {
        struct.itinerary.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVItineraryNavigable struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the presence mask first. With bit 0 clear nothing else follows on the wire, and the
      // itinerary keeps whatever value it already had.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.itinerary = new com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary();
        struct.itinerary.read(iprot);
        struct.setItineraryIsSet(true);
      }
    }
  }
}
