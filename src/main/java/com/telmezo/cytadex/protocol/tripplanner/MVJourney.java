/*
 * Holds a leg's two endpoints and the kind of each as a Thrift struct with four optional fields:
 * two nested location structs and two enums. read and write choose the standard tagged codec or
 * the compact tuple codec from the static schemes map, according to the protocol's scheme class. A
 * field is set when its reference is non-null. unsetX and setXIsSet(false) clear a field by
 * nulling it, while setXIsSet(true) changes nothing, so a field only becomes set when a value is
 * assigned. equals, hashCode and compareTo walk the fields in id order, checking presence first
 * and value second.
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
import org.apache.thrift.meta_data.EnumMetaData;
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
 * Where a leg starts and ends, and for each end whether the rider chose it or the planner put it in.
 */
public class MVJourney implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Each descriptor gives the wire type (12 struct, 8 i32) and id that the standard scheme writes
   * before the value; the enums travel as i32.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVJourney");
  public static final TField ORIGIN_FIELD_DESC = new TField("origin", (byte) 12, (short) 1);
  public static final TField DEST_FIELD_DESC = new TField("dest", (byte) 12, (short) 2);
  public static final TField ORIGIN_TYPE_FIELD_DESC = new TField("originType", (byte) 8, (short) 3);
  public static final TField DESTINATION_TYPE_FIELD_DESC = new TField("destinationType", (byte) 8, (short) 4);

  /**
   * Maps a scheme class to its codec factory; read and write use it to choose between the tagged
   * and the tuple encoding.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVJourneyStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVJourneyTupleSchemeFactory());
  }

  /**
   * All four fields are optional and each is unset while null, with no isset flags kept beside
   * them.
   */
  public com.telmezo.cytadex.protocol.common.MVLocationDescriptor origin; // optional
  public com.telmezo.cytadex.protocol.common.MVLocationDescriptor dest; // optional
  public com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType originType; // optional
  public com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType destinationType; // optional

  /**
   * Maps wire ids 1 to 4, and the field names, to fields. Unknown ids and unknown names give null.
   */
  public enum _Fields implements TFieldIdEnum {
    ORIGIN((short) 1, "origin"),
    DEST((short) 2, "dest"),
    ORIGIN_TYPE((short) 3, "originType"),
    DESTINATION_TYPE((short) 4, "destinationType");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ORIGIN
          return ORIGIN;
        case 2: // DEST
          return DEST;
        case 3: // ORIGIN_TYPE
          return ORIGIN_TYPE;
        case 4: // DESTINATION_TYPE
          return DESTINATION_TYPE;
        default:
          return null;
      }
    }

    /**
     * Works like findByThriftId, but an unknown id raises IllegalArgumentException instead of
     * returning null.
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
   * Requirement byte 2 marks every field optional. The read-only map is registered so that
   * reflective Thrift code can find each field's type.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ORIGIN, new FieldMetaData("origin", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVLocationDescriptor.class)));
    tmpMap.put(_Fields.DEST, new FieldMetaData("dest", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVLocationDescriptor.class)));
    tmpMap.put(_Fields.ORIGIN_TYPE, new FieldMetaData("originType", (byte) 2, new EnumMetaData((byte) 16, com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType.class)));
    tmpMap.put(_Fields.DESTINATION_TYPE, new FieldMetaData("destinationType", (byte) 2, new EnumMetaData((byte) 16, com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVJourney.class, metaDataMap);
  }

  public MVJourney() {
  }

  /**
   * Sets only the endpoints and keeps both locations by reference; originType and destinationType
   * stay unset.
   */
  public MVJourney(
    com.telmezo.cytadex.protocol.common.MVLocationDescriptor origin,
    com.telmezo.cytadex.protocol.common.MVLocationDescriptor dest)
  {
    this();
    this.origin = origin;
    this.dest = dest;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVJourney(MVJourney other) {
    // Each set location is rebuilt through its copy constructor, so changing the copy does not
    // reach the original. Enum constants are shared as they are.
    if (other.isSetOrigin()) {
      this.origin = new com.telmezo.cytadex.protocol.common.MVLocationDescriptor(other.origin);
    }
    if (other.isSetDest()) {
      this.dest = new com.telmezo.cytadex.protocol.common.MVLocationDescriptor(other.dest);
    }
    if (other.isSetOriginType()) {
      this.originType = other.originType;
    }
    if (other.isSetDestinationType()) {
      this.destinationType = other.destinationType;
    }
  }

  public MVJourney deepCopy() {
    return new MVJourney(this);
  }

  /**
   * Nulls all four fields, which makes every isSet check false.
   */
  public void clear() {
    this.origin = null;
    this.dest = null;
    this.originType = null;
    this.destinationType = null;
  }

  public void unsetOrigin() {
    this.origin = null;
  }

  /** Returns true if field origin is set (has been assigned a value) and false otherwise */
  public boolean isSetOrigin() {
    return this.origin != null;
  }

  /**
   * Only false has an effect, clearing origin. Passing true leaves origin as it is, so presence
   * still depends on a value having been assigned.
   */
  public void setOriginIsSet(boolean value) {
    if (!value) {
      this.origin = null;
    }
  }

  public void unsetDest() {
    this.dest = null;
  }

  /** Returns true if field dest is set (has been assigned a value) and false otherwise */
  public boolean isSetDest() {
    return this.dest != null;
  }

  public void setDestIsSet(boolean value) {
    if (!value) {
      this.dest = null;
    }
  }

  public void unsetOriginType() {
    this.originType = null;
  }

  /** Returns true if field originType is set (has been assigned a value) and false otherwise */
  public boolean isSetOriginType() {
    return this.originType != null;
  }

  public void setOriginTypeIsSet(boolean value) {
    if (!value) {
      this.originType = null;
    }
  }

  public void unsetDestinationType() {
    this.destinationType = null;
  }

  /** Returns true if field destinationType is set (has been assigned a value) and false otherwise */
  public boolean isSetDestinationType() {
    return this.destinationType != null;
  }

  public void setDestinationTypeIsSet(boolean value) {
    if (!value) {
      this.destinationType = null;
    }
  }

  /**
   * A null value unsets the field through the matching unset method. Any other value is cast to
   * the field's type, which throws ClassCastException on a mismatch.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case ORIGIN:
      if (value == null) {
        unsetOrigin();
      } else {
        this.origin = (com.telmezo.cytadex.protocol.common.MVLocationDescriptor) value;
      }
      break;

    case DEST:
      if (value == null) {
        unsetDest();
      } else {
        this.dest = (com.telmezo.cytadex.protocol.common.MVLocationDescriptor) value;
      }
      break;

    case ORIGIN_TYPE:
      if (value == null) {
        unsetOriginType();
      } else {
        this.originType = (com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType) value;
      }
      break;

    case DESTINATION_TYPE:
      if (value == null) {
        unsetDestinationType();
      } else {
        this.destinationType = (com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType) value;
      }
      break;

    }
  }

  /**
   * Returns the stored reference. The throw after the switch is reached only by a constant that
   * has no case here.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ORIGIN:
      return origin;

    case DEST:
      return dest;

    case ORIGIN_TYPE:
      return originType;

    case DESTINATION_TYPE:
      return destinationType;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected with IllegalArgumentException before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ORIGIN:
      return isSetOrigin();
    case DEST:
      return isSetDest();
    case ORIGIN_TYPE:
      return isSetOriginType();
    case DESTINATION_TYPE:
      return isSetDestinationType();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Null and other types are unequal; arguments of this type use the typed overload.
    if (that == null)
      return false;
    if (that instanceof MVJourney)
      return this.equals((MVJourney) that);
    return false;
  }

  public boolean equals(MVJourney that) {
    if (that == null)
      return false;

    // For each field, the journeys differ if only one side has it, and must hold equal values if
    // both have it; if neither has it, the field is skipped. Two journeys with no fields set are
    // therefore equal.
    boolean this_present_origin = true && this.isSetOrigin();
    boolean that_present_origin = true && that.isSetOrigin();
    if (this_present_origin || that_present_origin) {
      if (!(this_present_origin && that_present_origin))
        return false;
      if (!this.origin.equals(that.origin))
        return false;
    }

    boolean this_present_dest = true && this.isSetDest();
    boolean that_present_dest = true && that.isSetDest();
    if (this_present_dest || that_present_dest) {
      if (!(this_present_dest && that_present_dest))
        return false;
      if (!this.dest.equals(that.dest))
        return false;
    }

    boolean this_present_originType = true && this.isSetOriginType();
    boolean that_present_originType = true && that.isSetOriginType();
    if (this_present_originType || that_present_originType) {
      if (!(this_present_originType && that_present_originType))
        return false;
      if (!this.originType.equals(that.originType))
        return false;
    }

    boolean this_present_destinationType = true && this.isSetDestinationType();
    boolean that_present_destinationType = true && that.isSetDestinationType();
    if (this_present_destinationType || that_present_destinationType) {
      if (!(this_present_destinationType && that_present_destinationType))
        return false;
      if (!this.destinationType.equals(that.destinationType))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // Presence is mixed in before each value, so an unset field and a set one hash apart. The
    // enums contribute getValue(), their wire number, rather than the constant itself, whose
    // identity-based hash can differ between runs.
    boolean present_origin = true && (isSetOrigin());
    builder.append(present_origin);
    if (present_origin)
      builder.append(origin);

    boolean present_dest = true && (isSetDest());
    builder.append(present_dest);
    if (present_dest)
      builder.append(dest);

    boolean present_originType = true && (isSetOriginType());
    builder.append(present_originType);
    if (present_originType)
      builder.append(originType.getValue());

    boolean present_destinationType = true && (isSetDestinationType());
    builder.append(present_destinationType);
    if (present_destinationType)
      builder.append(destinationType.getValue());

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An argument that is not a journey fails the cast with ClassCastException. If the runtime
    // classes differ, they are ordered by class name.
    MVJourney other = (MVJourney) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence decides first, and unset sorts before set, so a journey without origin comes before
    // one with any origin. Values are compared only when both sides have the field, and the first
    // differing field decides the result.
    lastComparison = Boolean.valueOf(isSetOrigin()).compareTo(other.isSetOrigin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrigin()) {
      lastComparison = TBaseHelper.compareTo(this.origin, other.origin);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDest()).compareTo(other.isSetDest());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDest()) {
      lastComparison = TBaseHelper.compareTo(this.dest, other.dest);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOriginType()).compareTo(other.isSetOriginType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOriginType()) {
      // Enums compare through Comparable, which orders them by the declaration order of their
      // constants, not by wire number.
      lastComparison = TBaseHelper.compareTo(this.originType, other.originType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDestinationType()).compareTo(other.isSetDestinationType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDestinationType()) {
      lastComparison = TBaseHelper.compareTo(this.destinationType, other.destinationType);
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
    // Only set fields are printed, and first decides whether ", " goes before a field. With only
    // dest set the text is "MVJourney(dest:" plus the location and ")", and with nothing set it is
    // "MVJourney()".
    StringBuilder sb = new StringBuilder("MVJourney(");
    boolean first = true;

    if (isSetOrigin()) {
      if (!first) sb.append(", ");
      sb.append("origin:");
      if (this.origin == null) {
        sb.append("null");
      } else {
        sb.append(this.origin);
      }
      first = false;
    }
    if (isSetDest()) {
      if (!first) sb.append(", ");
      sb.append("dest:");
      if (this.dest == null) {
        sb.append("null");
      } else {
        sb.append(this.dest);
      }
      first = false;
    }
    if (isSetOriginType()) {
      if (!first) sb.append(", ");
      sb.append("originType:");
      if (this.originType == null) {
        sb.append("null");
      } else {
        sb.append(this.originType);
      }
      first = false;
    }
    if (isSetDestinationType()) {
      if (!first) sb.append(", ");
      sb.append("destinationType:");
      if (this.destinationType == null) {
        sb.append("null");
      } else {
        sb.append(this.destinationType);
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
   * Java serialization goes through the Thrift compact protocol, and any TException becomes an
   * IOException. readObject must read the same form back.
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

  private static class MVJourneyStandardSchemeFactory implements SchemeFactory {
    public MVJourneyStandardScheme getScheme() {
      return new MVJourneyStandardScheme();
    }
  }

  private static class MVJourneyStandardScheme extends StandardScheme<MVJourney> {

    /**
     * Reads tagged fields in any order until STOP. Unknown ids, and known ids with another wire
     * type, are skipped, so fields this class doesn't know are passed over.
     */
    public void read(TProtocol iprot, MVJourney struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ORIGIN
            if (schemeField.type == 12) {
              // The nested location reads itself from the same stream. The setOriginIsSet(true)
              // call afterwards changes nothing, because the assignment above has already made
              // origin set.
              struct.origin = new com.telmezo.cytadex.protocol.common.MVLocationDescriptor();
              struct.origin.read(iprot);
              struct.setOriginIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DEST
            if (schemeField.type == 12) {
              struct.dest = new com.telmezo.cytadex.protocol.common.MVLocationDescriptor();
              struct.dest.read(iprot);
              struct.setDestIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ORIGIN_TYPE
            if (schemeField.type == 8) {
              // Maps the i32 through findByValue. If that returns null for an unknown number,
              // originType ends up unset.
              struct.originType = com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType.findByValue(iprot.readI32());
              struct.setOriginTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // DESTINATION_TYPE
            if (schemeField.type == 8) {
              struct.destinationType = com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType.findByValue(iprot.readI32());
              struct.setDestinationTypeIsSet(true);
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
     * Writes only present fields, each with its header, and then STOP, so a null field is simply
     * absent on the wire.
     */
    public void write(TProtocol oprot, MVJourney struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.origin != null) {
        if (struct.isSetOrigin()) {
          oprot.writeFieldBegin(ORIGIN_FIELD_DESC);
          struct.origin.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.dest != null) {
        if (struct.isSetDest()) {
          oprot.writeFieldBegin(DEST_FIELD_DESC);
          struct.dest.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.originType != null) {
        if (struct.isSetOriginType()) {
          oprot.writeFieldBegin(ORIGIN_TYPE_FIELD_DESC);
          // Enums are written as their integer value, which matches the i32 that the reader
          // expects.
          oprot.writeI32(struct.originType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.destinationType != null) {
        if (struct.isSetDestinationType()) {
          oprot.writeFieldBegin(DESTINATION_TYPE_FIELD_DESC);
          oprot.writeI32(struct.destinationType.getValue());
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVJourneyTupleSchemeFactory implements SchemeFactory {
    public MVJourneyTupleScheme getScheme() {
      return new MVJourneyTupleScheme();
    }
  }

  /**
   * Tuple form writes a 4-bit presence mask and then only the present values, with no ids or
   * types, so both ends must agree on field order.
   */
  private static class MVJourneyTupleScheme extends TupleScheme<MVJourney> {

    @Override
    public void write(TProtocol prot, MVJourney struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1. A journey with origin and destinationType set writes mask
      // bits 0 and 3, followed by the origin struct and one i32.
      BitSet optionals = new BitSet();
      if (struct.isSetOrigin()) {
        optionals.set(0);
      }
      if (struct.isSetDest()) {
        optionals.set(1);
      }
      if (struct.isSetOriginType()) {
        optionals.set(2);
      }
      if (struct.isSetDestinationType()) {
        optionals.set(3);
      }
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetOrigin()) {
        struct.origin.write(oprot);
      }
      if (struct.isSetDest()) {
        struct.dest.write(oprot);
      }
      if (struct.isSetOriginType()) {
        oprot.writeI32(struct.originType.getValue());
      }
      if (struct.isSetDestinationType()) {
        oprot.writeI32(struct.destinationType.getValue());
      }
    }

    @Override
    public void read(TProtocol prot, MVJourney struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the mask first and then each flagged value in the writer's order; fields whose bits
      // are clear are left as they were.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.origin = new com.telmezo.cytadex.protocol.common.MVLocationDescriptor();
        struct.origin.read(iprot);
        struct.setOriginIsSet(true);
      }
      if (incoming.get(1)) {
        struct.dest = new com.telmezo.cytadex.protocol.common.MVLocationDescriptor();
        struct.dest.read(iprot);
        struct.setDestIsSet(true);
      }
      if (incoming.get(2)) {
        // As in the standard reader, an unknown number gives whatever findByValue returns, which
        // leaves the field unset when that is null.
        struct.originType = com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType.findByValue(iprot.readI32());
        struct.setOriginTypeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.destinationType = com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType.findByValue(iprot.readI32());
        struct.setDestinationTypeIsSet(true);
      }
    }
  }
}
