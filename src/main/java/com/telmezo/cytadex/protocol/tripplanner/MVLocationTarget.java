/*
 * Holds one end of a trip as three optional fields (a location descriptor struct, a coordinate
 * struct and a source-type enum) and moves them to and from Thrift protocols. A field counts as
 * set exactly when its reference is non-null, so the isSet, unset and setXIsSet methods, equality,
 * hashing, ordering and both wire schemes all rest on null checks rather than a separate flag.
 * read and write pick a scheme from the static schemes map by the protocol's scheme class. The
 * standard scheme writes tagged fields and skips unknown ones, while the tuple scheme writes a
 * three-bit presence mask followed by the set values in field order. Java serialization goes
 * through the same write and read with a compact protocol.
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
 * An end of a planned trip: the place, its coordinates, and where its description came from.
 */
public class MVLocationTarget implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Descriptors used by the standard scheme. The type bytes are Thrift type codes, 12 for a struct
   * and 8 for a 32-bit integer, and the short is the field id that the reader's switch matches on.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVLocationTarget");
  public static final TField LOCATION_FIELD_DESC = new TField("location", (byte) 12, (short) 1);
  public static final TField LATLON_FIELD_DESC = new TField("latlon", (byte) 12, (short) 2);
  public static final TField SOURCE_TYPE_FIELD_DESC = new TField("sourceType", (byte) 8, (short) 3);

  /**
   * Maps a scheme class to the factory that builds its reader and writer; read and write look up
   * entries here, so only the standard and tuple schemes are served.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVLocationTargetStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVLocationTargetTupleSchemeFactory());
  }

  /**
   * Each field is set exactly when it is non-null; unlike primitive fields, these need no separate
   * isset bit.
   */
  public com.telmezo.cytadex.protocol.common.MVLocationDescriptor location; // optional
  public com.telmezo.cytadex.protocol.common.MVLatLon latlon; // optional
  public MVLocationSourceType sourceType; // optional

  /**
   * Ties each field's Thrift id to its name, for the generic field accessors and the metadata map.
   */
  public enum _Fields implements TFieldIdEnum {
    LOCATION((short) 1, "location"),
    LATLON((short) 2, "latlon"),
    SOURCE_TYPE((short) 3, "sourceType");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Filled once at class load so findByName is a single map lookup, which returns null for an
      // unknown name.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for ids other than 1 to 3, so callers can treat an unknown id as something to
     * skip.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // LOCATION
          return LOCATION;
        case 2: // LATLON
          return LATLON;
        case 3: // SOURCE_TYPE
          return SOURCE_TYPE;
        default:
          return null;
      }
    }

    /**
     * For callers that need the field to exist: an unknown id becomes an IllegalArgumentException
     * instead of null.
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
   * Per-field metadata, registered under this class. The (byte) 2 marks each field optional, and
   * the enum field is described with Thrift's enum code 16 although it travels on the wire as an
   * i32.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LOCATION, new FieldMetaData("location", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVLocationDescriptor.class)));
    tmpMap.put(_Fields.LATLON, new FieldMetaData("latlon", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVLatLon.class)));
    tmpMap.put(_Fields.SOURCE_TYPE, new FieldMetaData("sourceType", (byte) 2, new EnumMetaData((byte) 16, MVLocationSourceType.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVLocationTarget.class, metaDataMap);
  }

  public MVLocationTarget() {
  }

  /**
   * Sets the two struct fields; sourceType stays null, that is, unset.
   */
  public MVLocationTarget(
    com.telmezo.cytadex.protocol.common.MVLocationDescriptor location,
    com.telmezo.cytadex.protocol.common.MVLatLon latlon)
  {
    this();
    this.location = location;
    this.latlon = latlon;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVLocationTarget(MVLocationTarget other) {
    // Struct fields are copied through their own copy constructors so the copy holds its own
    // nested objects; the enum constant is immutable and is shared.
    if (other.isSetLocation()) {
      this.location = new com.telmezo.cytadex.protocol.common.MVLocationDescriptor(other.location);
    }
    if (other.isSetLatlon()) {
      this.latlon = new com.telmezo.cytadex.protocol.common.MVLatLon(other.latlon);
    }
    if (other.isSetSourceType()) {
      this.sourceType = other.sourceType;
    }
  }

  public MVLocationTarget deepCopy() {
    return new MVLocationTarget(this);
  }

  /**
   * Returns all three fields to the unset (null) state.
   */
  public void clear() {
    this.location = null;
    this.latlon = null;
    this.sourceType = null;
  }

  public void unsetLocation() {
    this.location = null;
  }

  /** Returns true if field location is set (has been assigned a value) and false otherwise */
  public boolean isSetLocation() {
    return this.location != null;
  }

  /**
   * Passing true does nothing, since being set means being non-null, so a value must be assigned
   * first, as the readers do; passing false clears the field.
   */
  public void setLocationIsSet(boolean value) {
    if (!value) {
      this.location = null;
    }
  }

  public void unsetLatlon() {
    this.latlon = null;
  }

  /** Returns true if field latlon is set (has been assigned a value) and false otherwise */
  public boolean isSetLatlon() {
    return this.latlon != null;
  }

  /**
   * Same rule as setLocationIsSet: only false has an effect.
   */
  public void setLatlonIsSet(boolean value) {
    if (!value) {
      this.latlon = null;
    }
  }

  public void unsetSourceType() {
    this.sourceType = null;
  }

  /** Returns true if field sourceType is set (has been assigned a value) and false otherwise */
  public boolean isSetSourceType() {
    return this.sourceType != null;
  }

  /**
   * Same rule as setLocationIsSet: only false has an effect.
   */
  public void setSourceTypeIsSet(boolean value) {
    if (!value) {
      this.sourceType = null;
    }
  }

  /**
   * A null value unsets the field; a value of the wrong class fails with a ClassCastException from
   * the cast.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case LOCATION:
      if (value == null) {
        unsetLocation();
      } else {
        this.location = (com.telmezo.cytadex.protocol.common.MVLocationDescriptor) value;
      }
      break;

    case LATLON:
      if (value == null) {
        unsetLatlon();
      } else {
        this.latlon = (com.telmezo.cytadex.protocol.common.MVLatLon) value;
      }
      break;

    case SOURCE_TYPE:
      if (value == null) {
        unsetSourceType();
      } else {
        this.sourceType = (MVLocationSourceType) value;
      }
      break;

    }
  }

  /**
   * Returns null for an unset field, since unset fields hold null.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case LOCATION:
      return location;

    case LATLON:
      return latlon;

    case SOURCE_TYPE:
      return sourceType;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Null is rejected up front with IllegalArgumentException, before the switch is reached.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case LOCATION:
      return isSetLocation();
    case LATLON:
      return isSetLatlon();
    case SOURCE_TYPE:
      return isSetSourceType();
    }
    throw new IllegalStateException();
  }

  /**
   * Returns null for unknown ids, as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Passes any MVLocationTarget, subclasses included, to the typed overload; any other object is
    // unequal.
    if (that == null)
      return false;
    if (that instanceof MVLocationTarget)
      return this.equals((MVLocationTarget) that);
    return false;
  }

  /**
   * Two targets are equal when each field is either unset in both or set in both with equal
   * values. For example, both lacking latlon is a match, but one having it and the other not is a
   * mismatch.
   */
  public boolean equals(MVLocationTarget that) {
    if (that == null)
      return false;

    boolean this_present_location = true && this.isSetLocation();
    boolean that_present_location = true && that.isSetLocation();
    if (this_present_location || that_present_location) {
      if (!(this_present_location && that_present_location))
        return false;
      if (!this.location.equals(that.location))
        return false;
    }

    boolean this_present_latlon = true && this.isSetLatlon();
    boolean that_present_latlon = true && that.isSetLatlon();
    if (this_present_latlon || that_present_latlon) {
      if (!(this_present_latlon && that_present_latlon))
        return false;
      if (!this.latlon.equals(that.latlon))
        return false;
    }

    boolean this_present_sourceType = true && this.isSetSourceType();
    boolean that_present_sourceType = true && that.isSetSourceType();
    if (this_present_sourceType || that_present_sourceType) {
      if (!(this_present_sourceType && that_present_sourceType))
        return false;
      if (!this.sourceType.equals(that.sourceType))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A presence flag is appended before each value so that an unset field and a set one hash
    // differently; sourceType contributes its integer wire value rather than the enum object.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_location = true && (isSetLocation());
    builder.append(present_location);
    if (present_location)
      builder.append(location);

    boolean present_latlon = true && (isSetLatlon());
    builder.append(present_latlon);
    if (present_latlon)
      builder.append(latlon);

    boolean present_sourceType = true && (isSetSourceType());
    builder.append(present_sourceType);
    if (present_sourceType)
      builder.append(sourceType.getValue());

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast comes first, so an argument that is not an MVLocationTarget throws
    // ClassCastException; the class-name comparison only orders this class against its subclasses.
    MVLocationTarget other = (MVLocationTarget) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, presence before value. Boolean false sorts before true, so
    // if this has a location and other does not, the result is positive and later fields are never
    // examined.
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
    lastComparison = Boolean.valueOf(isSetLatlon()).compareTo(other.isSetLatlon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLatlon()) {
      lastComparison = TBaseHelper.compareTo(this.latlon, other.latlon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSourceType()).compareTo(other.isSetSourceType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSourceType()) {
      lastComparison = TBaseHelper.compareTo(this.sourceType, other.sourceType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Dispatches on the protocol's scheme class to the standard or tuple scheme. Both read into
    // this object and leave fields that are absent from the input as they were.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, with commas placed by the first flag. With only latlon set the output
    // is MVLocationTarget(latlon:...), and with none set it is MVLocationTarget().
    StringBuilder sb = new StringBuilder("MVLocationTarget(");
    boolean first = true;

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
    if (isSetLatlon()) {
      if (!first) sb.append(", ");
      sb.append("latlon:");
      if (this.latlon == null) {
        sb.append("null");
      } else {
        sb.append(this.latlon);
      }
      first = false;
    }
    if (isSetSourceType()) {
      if (!first) sb.append(", ");
      sb.append("sourceType:");
      if (this.sourceType == null) {
        sb.append("null");
      } else {
        sb.append(this.sourceType);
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
   * Java serialization writes the struct with Thrift's compact protocol over the object stream and
   * wraps any TException in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads the same compact encoding back into this instance, again wrapping TException in
   * IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVLocationTargetStandardSchemeFactory implements SchemeFactory {
    public MVLocationTargetStandardScheme getScheme() {
      return new MVLocationTargetStandardScheme();
    }
  }

  private static class MVLocationTargetStandardScheme extends StandardScheme<MVLocationTarget> {

    /**
     * Reads tagged fields until the STOP marker. A field whose id is unknown, or whose type byte
     * differs from the expected one, is skipped, so extra or mistyped fields do not abort the
     * read.
     */
    public void read(TProtocol iprot, MVLocationTarget struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // LOCATION
            if (schemeField.type == 12) {
              struct.location = new com.telmezo.cytadex.protocol.common.MVLocationDescriptor();
              struct.location.read(iprot);
              struct.setLocationIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LATLON
            if (schemeField.type == 12) {
              struct.latlon = new com.telmezo.cytadex.protocol.common.MVLatLon();
              struct.latlon.read(iprot);
              struct.setLatlonIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SOURCE_TYPE
            if (schemeField.type == 8) {
              // Any integer outside 1 to 5 maps to null, and setSourceTypeIsSet(true) cannot
              // change that. For example, a value of 9 leaves sourceType unset, so it will not be
              // written back out.
              struct.sourceType = MVLocationSourceType.findByValue(iprot.readI32());
              struct.setSourceTypeIsSet(true);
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
     * Writes only non-null fields, each with its id and type tag, then the STOP marker that the
     * reader's loop needs in order to end.
     */
    public void write(TProtocol oprot, MVLocationTarget struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.location != null) {
        if (struct.isSetLocation()) {
          oprot.writeFieldBegin(LOCATION_FIELD_DESC);
          struct.location.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.latlon != null) {
        if (struct.isSetLatlon()) {
          oprot.writeFieldBegin(LATLON_FIELD_DESC);
          struct.latlon.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.sourceType != null) {
        if (struct.isSetSourceType()) {
          oprot.writeFieldBegin(SOURCE_TYPE_FIELD_DESC);
          oprot.writeI32(struct.sourceType.getValue());
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVLocationTargetTupleSchemeFactory implements SchemeFactory {
    public MVLocationTargetTupleScheme getScheme() {
      return new MVLocationTargetTupleScheme();
    }
  }

  private static class MVLocationTargetTupleScheme extends TupleScheme<MVLocationTarget> {

    @Override
    public void write(TProtocol prot, MVLocationTarget struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetLocation()) {
        optionals.set(0);
      }
      if (struct.isSetLatlon()) {
        optionals.set(1);
      }
      if (struct.isSetSourceType()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetLocation()) {
        struct.location.write(oprot);
      }
      if (struct.isSetLatlon()) {
        struct.latlon.write(oprot);
      }
      if (struct.isSetSourceType()) {
        oprot.writeI32(struct.sourceType.getValue());
      }
    }

    @Override
    public void read(TProtocol prot, MVLocationTarget struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.location = new com.telmezo.cytadex.protocol.common.MVLocationDescriptor();
        struct.location.read(iprot);
        struct.setLocationIsSet(true);
      }
      if (incoming.get(1)) {
        struct.latlon = new com.telmezo.cytadex.protocol.common.MVLatLon();
        struct.latlon.read(iprot);
        struct.setLatlonIsSet(true);
      }
      if (incoming.get(2)) {
        struct.sourceType = MVLocationSourceType.findByValue(iprot.readI32());
        struct.setSourceTypeIsSet(true);
      }
    }
  }
}
