/*
 * Holds one intermediate location of a route as a pair of a nested MVLocationDescriptor and an
 * MVIntermediateLocationType enum, and converts it to and from Thrift protocols. read and write
 * look up a scheme in the static schemes map by the protocol's scheme class. The standard scheme
 * tags each field with an id and a wire type, while the tuple scheme writes a two-bit presence
 * mask followed by the present values. A field counts as set only while it is non-null, and
 * equals, hashCode, compareTo, the tuple mask and the copy constructor all rely on that null test.
 * Java serialization is routed through the same write and read over the compact protocol.
 */
package com.telmezo.cytadex.protocol.tripplannerroute;

import hashing.HashCodeBuilder;

import com.telmezo.cytadex.protocol.common.MVLocationDescriptor;

import app.support.MessageFormatter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.EnumMetaData;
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
 * A step of a route sequence that passes a place, named by the user or implied.
 */
public class MVIntermediateLocation implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * The struct name is written by writeStructBegin in the standard scheme. In the field
   * descriptors below, type code 12 marks a nested struct and 8 marks a 32-bit integer, which
   * carries the enum's value.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVIntermediateLocation");
  public static final TField LOCATION_FIELD_DESC = new TField("location", (byte) 12, (short) 1);
  public static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 2);

  /**
   * Maps a scheme class to the factory that builds its reader and writer. read and write look up
   * the entry by the protocol's getScheme result, so the protocol must report one of the two keys
   * registered here.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVIntermediateLocationStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVIntermediateLocationTupleSchemeFactory());
  }

  /**
   * Null means unset for both fields, and isSetLocation and isSetType test exactly that.
   */
  public MVLocationDescriptor location; // required
  public MVIntermediateLocationType type; // required

  /**
   * Links each field's numeric Thrift id (1 for location, 2 for type) to its name, for generic
   * access through setFieldValue, getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    LOCATION((short) 1, "location"),
    TYPE((short) 2, "type");

    /**
     * Filled once at class initialisation from every constant and keyed by the wire name, so
     * findByName is a single map lookup that returns null for an unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null rather than throwing for an id this struct does not define, such as 3.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // LOCATION
          return LOCATION;
        case 2: // TYPE
          return TYPE;
        default:
          return null;
      }
    }

    /**
     * Variant for callers that treat an unknown id as an error: for example, id 7 yields an
     * IllegalArgumentException with a message built from the id.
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps its entries in declaration order, LOCATION then TYPE. Requirement byte 1 marks
    // both fields as required, and code 16 marks type as an enum.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LOCATION, new FieldMetaData("location", (byte) 1, new StructMetaData((byte) 12, MVLocationDescriptor.class)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 1, new EnumMetaData((byte) 16, MVIntermediateLocationType.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the read-only map in FieldMetaData's global registry, so code holding only the
    // class can find its field descriptions.
    FieldMetaData.addStructMetaDataMap(MVIntermediateLocation.class, metaDataMap);
  }

  public MVIntermediateLocation() {
  }

  /**
   * Stores the given references directly, so passing null leaves that field unset.
   */
  public MVIntermediateLocation(MVLocationDescriptor location, MVIntermediateLocationType type) {
    this();
    this.location = location;
    this.type = type;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVIntermediateLocation(MVIntermediateLocation other) {
    // Each field is copied only if it is set, so an unset source field stays null. location is
    // rebuilt through MVLocationDescriptor's copy constructor, while type is shared because each
    // enum constant is a single instance.
    if (other.isSetLocation()) {
      this.location = new MVLocationDescriptor(other.location);
    }
    if (other.isSetType()) {
      this.type = other.type;
    }
  }

  public MVIntermediateLocation deepCopy() {
    return new MVIntermediateLocation(this);
  }

  /**
   * Nulling both fields returns the object to the unset state of an instance built with the empty
   * constructor.
   */
  public void clear() {
    this.location = null;
    this.type = null;
  }

  /** Returns true if field location is set (has been assigned a value) and false otherwise */
  public boolean isSetLocation() {
    return this.location != null;
  }

  /** Returns true if field type is set (has been assigned a value) and false otherwise */
  public boolean isSetType() {
    return this.type != null;
  }

  /**
   * The value must be of the field's own type, or the cast throws ClassCastException. A null value
   * unsets the field.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case LOCATION:
      if (value == null) {
        this.location = null;
      } else {
        this.location = (MVLocationDescriptor) value;
      }
      break;

    case TYPE:
      if (value == null) {
        this.type = null;
      } else {
        this.type = (MVIntermediateLocationType) value;
      }
      break;

    }
  }

  /**
   * Returns the raw reference, which is null when the field is unset.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case LOCATION:
      return location;

    case TYPE:
      return type;

    }
    // Reached only when the switch matches no case. A null field fails earlier, with
    // NullPointerException at the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Null is rejected up front with IllegalArgumentException, before the enum switch would
    // dereference it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case LOCATION:
      return isSetLocation();
    case TYPE:
      return isSetType();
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
    if (that instanceof MVIntermediateLocation)
      return this.equals((MVIntermediateLocation) that);
    return false;
  }

  /**
   * Two objects are equal when each field is either unset in both or set in both with equal
   * values. For example, a location set on one side only gives false, even if both types match.
   */
  public boolean equals(MVIntermediateLocation that) {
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

    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (!this.type.equals(that.type))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Presence flags are appended before the values, which keeps the hash in step with equals,
    // since equals also checks presence first.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_location = true && (isSetLocation());
    builder.append(present_location);
    if (present_location)
      builder.append(location);

    boolean present_type = true && (isSetType());
    builder.append(present_type);
    if (present_type)
      builder.append(type);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVIntermediateLocation other = (MVIntermediateLocation) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are ordered by id. For each field, an unset value sorts before a set one because
    // Boolean false compares below true, and values are compared only when both are set. For
    // example, an instance without a location sorts before any instance that has one, whatever its
    // type.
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
    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      lastComparison = TBaseHelper.compareTo(this.type, other.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Dispatches to the standard or tuple scheme by the protocol's getScheme. The scheme fills this
   * instance in place, overwriting the fields that appear in the input and leaving the others as
   * they were.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints both fields in id order, writing null for an unset one, for example
    // MVIntermediateLocation(location:..., type:null).
    StringBuilder sb = new StringBuilder("MVIntermediateLocation(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("location:");
    if (this.location == null) {
      sb.append("null");
    } else {
      sb.append(this.location);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("type:");
    if (this.type == null) {
      sb.append("null");
    } else {
      sb.append(this.type);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * The standard scheme calls this after reading and before writing, so a failure in the nested
   * location aborts either step. The tuple scheme does not call it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (location != null) {
      location.validate();
    }
  }

  /**
   * Java serialization writes the struct with the Thrift compact protocol over the object stream.
   * Any TException is wrapped in an IOException, because this method may only throw IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Counterpart of writeObject. The compact protocol reports the standard scheme, so the tagged
   * field format is used in both directions.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each call returns a new scheme object. The schemes keep no state between calls.
   */
  private static class MVIntermediateLocationStandardSchemeFactory implements SchemeFactory {
    public MVIntermediateLocationStandardScheme getScheme() {
      return new MVIntermediateLocationStandardScheme();
    }
  }

  private static class MVIntermediateLocationStandardScheme extends StandardScheme<MVIntermediateLocation> {

    public void read(TProtocol iprot, MVIntermediateLocation struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads field headers until the STOP marker, so fields may arrive in any order.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // LOCATION
            // A known id with an unexpected wire type is skipped rather than failing, which leaves
            // location as it was.
            if (schemeField.type == 12) {
              struct.location = new MVLocationDescriptor();
              struct.location.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TYPE
            // The i32 is mapped back to a constant through MVIntermediateLocationType.findByValue.
            if (schemeField.type == 8) {
              struct.type = MVIntermediateLocationType.findByValue(iprot.readI32());
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids other than 1 and 2 are skipped, so data from a peer that sends extra fields can
          // still be read.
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
     * Validation runs before any bytes are written, so a nested failure leaves the output
     * untouched.
     */
    public void write(TProtocol oprot, MVIntermediateLocation struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Unset fields are left out entirely, and a reader then keeps its own value for them.
      if (struct.location != null) {
        oprot.writeFieldBegin(LOCATION_FIELD_DESC);
        struct.location.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.type != null) {
        oprot.writeFieldBegin(TYPE_FIELD_DESC);
        oprot.writeI32(struct.type.getValue());
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field list that the reading loop waits for.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVIntermediateLocationTupleSchemeFactory implements SchemeFactory {
    public MVIntermediateLocationTupleScheme getScheme() {
      return new MVIntermediateLocationTupleScheme();
    }
  }

  /**
   * The tuple form has no field headers, so both sides must agree on the bit order and the value
   * order: location, then type.
   */
  private static class MVIntermediateLocationTupleScheme extends TupleScheme<MVIntermediateLocation> {

    @Override
    public void write(TProtocol prot, MVIntermediateLocation struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 flags location and bit 1 flags type. With only type set, the mask is {1} and just
      // the integer follows it.
      BitSet optionals = new BitSet();
      if (struct.isSetLocation()) {
        optionals.set(0);
      }
      if (struct.isSetType()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetLocation()) {
        struct.location.write(oprot);
      }
      if (struct.isSetType()) {
        oprot.writeI32(struct.type.getValue());
      }
    }

    @Override
    public void read(TProtocol prot, MVIntermediateLocation struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same two-bit mask, then only the values it flags, in the order write emitted
      // them.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.location = new MVLocationDescriptor();
        struct.location.read(iprot);
      }
      if (incoming.get(1)) {
        struct.type = MVIntermediateLocationType.findByValue(iprot.readI32());
      }
    }
  }
}
