/*
 * Holds a saved route: a string id, an origin and a destination location descriptor, and an
 * MVRouteSequence of the steps between them, as a Thrift struct. read and write hand off to a
 * standard or tuple scheme chosen from the schemes map by the protocol's scheme class. Both
 * schemes encode the four fields in the fixed order id, origin, destination, intermediateRoute,
 * and call the nested structs' own read and write. Copying, equality, hashing and ordering walk
 * the same fields in the same order, treating null as unset. validate goes into whichever nested
 * structs are set, and runs before every write and after every standard read.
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
 * A saved route: its id, its ends and the steps between them.
 */
public class MVItineraryRoute implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVItineraryRoute");
  /**
   * Type 11 is Thrift's string and 12 its struct. The ids 1 to 4 must match the standard reader's
   * case labels, and their order decides the write order.
   */
  public static final TField ID_FIELD_DESC = new TField("id", (byte) 11, (short) 1);
  public static final TField ORIGIN_FIELD_DESC = new TField("origin", (byte) 12, (short) 2);
  public static final TField DESTINATION_FIELD_DESC = new TField("destination", (byte) 12, (short) 3);
  public static final TField INTERMEDIATE_ROUTE_FIELD_DESC = new TField("intermediateRoute", (byte) 12, (short) 4);

  /**
   * Looked up on each read and write by the protocol's getScheme() class. Standard and tuple
   * encodings are both registered here at class load.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVItineraryRouteStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVItineraryRouteTupleSchemeFactory());
  }

  /**
   * Every field below is a reference, and null marks it unset for isSet, equals, hashCode,
   * compareTo and both writers.
   */
  public String id; // required
  public MVLocationDescriptor origin; // required
  public MVLocationDescriptor destination; // required
  public MVRouteSequence intermediateRoute; // required

  /**
   * Lets generic code reach each field by Thrift id or by name, through setFieldValue,
   * getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    ORIGIN((short) 2, "origin"),
    DESTINATION((short) 3, "destination"),
    INTERMEDIATE_ROUTE((short) 4, "intermediateRoute");

    /**
     * Built from all four constants, so findByName matches only the exact names "id", "origin",
     * "destination" and "intermediateRoute".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ID
          return ID;
        case 2: // ORIGIN
          return ORIGIN;
        case 3: // DESTINATION
          return DESTINATION;
        case 4: // INTERMEDIATE_ROUTE
          return INTERMEDIATE_ROUTE;
        default:
          return null;
      }
    }

    /**
     * Any id outside 1 to 4, such as 5, raises IllegalArgumentException here rather than returning
     * null.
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
    // The (byte) 1 on every entry is Thrift's required flag. The nested structs are described by
    // class so metadata tools can walk into them.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 1, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.ORIGIN, new FieldMetaData("origin", (byte) 1, new StructMetaData((byte) 12, MVLocationDescriptor.class)));
    tmpMap.put(_Fields.DESTINATION, new FieldMetaData("destination", (byte) 1, new StructMetaData((byte) 12, MVLocationDescriptor.class)));
    tmpMap.put(_Fields.INTERMEDIATE_ROUTE, new FieldMetaData("intermediateRoute", (byte) 1, new StructMetaData((byte) 12, MVRouteSequence.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally by class for Thrift's metadata lookups.
    FieldMetaData.addStructMetaDataMap(MVItineraryRoute.class, metaDataMap);
  }

  public MVItineraryRoute() {
  }

  /**
   * Stores the given references as they are, without copying. Later changes to the passed
   * descriptors or sequence show through this object.
   */
  public MVItineraryRoute(String id, MVLocationDescriptor origin, MVLocationDescriptor destination, MVRouteSequence intermediateRoute) {
    this();
    this.id = id;
    this.origin = origin;
    this.destination = destination;
    this.intermediateRoute = intermediateRoute;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVItineraryRoute(MVItineraryRoute other) {
    // id is a String and shared as is, while each set nested struct is rebuilt through its own
    // copy constructor, so the copy does not alias them.
    if (other.isSetId()) {
      this.id = other.id;
    }
    if (other.isSetOrigin()) {
      this.origin = new MVLocationDescriptor(other.origin);
    }
    if (other.isSetDestination()) {
      this.destination = new MVLocationDescriptor(other.destination);
    }
    if (other.isSetIntermediateRoute()) {
      this.intermediateRoute = new MVRouteSequence(other.intermediateRoute);
    }
  }

  public MVItineraryRoute deepCopy() {
    return new MVItineraryRoute(this);
  }

  /**
   * Returns every field to unset. A write after this emits an empty struct, since validate skips
   * null sub-structs.
   */
  public void clear() {
    this.id = null;
    this.origin = null;
    this.destination = null;
    this.intermediateRoute = null;
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return this.id != null;
  }

  /** Returns true if field origin is set (has been assigned a value) and false otherwise */
  public boolean isSetOrigin() {
    return this.origin != null;
  }

  /** Returns true if field destination is set (has been assigned a value) and false otherwise */
  public boolean isSetDestination() {
    return this.destination != null;
  }

  /** Returns true if field intermediateRoute is set (has been assigned a value) and false otherwise */
  public boolean isSetIntermediateRoute() {
    return this.intermediateRoute != null;
  }

  /**
   * The casts are unchecked: a value of the wrong class for its field throws ClassCastException,
   * and null clears that field.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case ID:
      if (value == null) {
        this.id = null;
      } else {
        this.id = (String) value;
      }
      break;

    case ORIGIN:
      if (value == null) {
        this.origin = null;
      } else {
        this.origin = (MVLocationDescriptor) value;
      }
      break;

    case DESTINATION:
      if (value == null) {
        this.destination = null;
      } else {
        this.destination = (MVLocationDescriptor) value;
      }
      break;

    case INTERMEDIATE_ROUTE:
      if (value == null) {
        this.intermediateRoute = null;
      } else {
        this.intermediateRoute = (MVRouteSequence) value;
      }
      break;

    }
  }

  /**
   * Returns the live reference, not a copy, so changes to a returned nested struct affect this
   * object.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ID:
      return id;

    case ORIGIN:
      return origin;

    case DESTINATION:
      return destination;

    case INTERMEDIATE_ROUTE:
      return intermediateRoute;

    }
    // Runs only if a _Fields constant lacked a case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the switch, which would otherwise throw a
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ID:
      return isSetId();
    case ORIGIN:
      return isSetOrigin();
    case DESTINATION:
      return isSetDestination();
    case INTERMEDIATE_ROUTE:
      return isSetIntermediateRoute();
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
    if (that instanceof MVItineraryRoute)
      return this.equals((MVItineraryRoute) that);
    return false;
  }

  public boolean equals(MVItineraryRoute that) {
    if (that == null)
      return false;

    // Each field is checked the same way: both unset passes, one unset fails, and both set defers
    // to that field's equals. The checks stop at the first field that differs.
    boolean this_present_id = true && this.isSetId();
    boolean that_present_id = true && that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_origin = true && this.isSetOrigin();
    boolean that_present_origin = true && that.isSetOrigin();
    if (this_present_origin || that_present_origin) {
      if (!(this_present_origin && that_present_origin))
        return false;
      if (!this.origin.equals(that.origin))
        return false;
    }

    boolean this_present_destination = true && this.isSetDestination();
    boolean that_present_destination = true && that.isSetDestination();
    if (this_present_destination || that_present_destination) {
      if (!(this_present_destination && that_present_destination))
        return false;
      if (!this.destination.equals(that.destination))
        return false;
    }

    boolean this_present_intermediateRoute = true && this.isSetIntermediateRoute();
    boolean that_present_intermediateRoute = true && that.isSetIntermediateRoute();
    if (this_present_intermediateRoute || that_present_intermediateRoute) {
      if (!(this_present_intermediateRoute && that_present_intermediateRoute))
        return false;
      if (!this.intermediateRoute.equals(that.intermediateRoute))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // Each field adds its presence flag and then, if set, its value, in the same order as equals.
    // Two instances equal under equals therefore build the same sequence.
    boolean present_id = true && (isSetId());
    builder.append(present_id);
    if (present_id)
      builder.append(id);

    boolean present_origin = true && (isSetOrigin());
    builder.append(present_origin);
    if (present_origin)
      builder.append(origin);

    boolean present_destination = true && (isSetDestination());
    builder.append(present_destination);
    if (present_destination)
      builder.append(destination);

    boolean present_intermediateRoute = true && (isSetIntermediateRoute());
    builder.append(present_intermediateRoute);
    if (present_intermediateRoute)
      builder.append(intermediateRoute);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // o must be an MVItineraryRoute or a subclass, or the cast throws. Different runtime classes
    // are ordered by class name alone.
    MVItineraryRoute other = (MVItineraryRoute) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in the order id, origin, destination, intermediateRoute, and the first
    // difference decides. Within a field, unset sorts first: an instance without an id sorts
    // before one with id "a" whatever the other fields hold.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      // Set ids are compared with String ordering, while the nested structs below use their own
      // compareTo.
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
    lastComparison = Boolean.valueOf(isSetDestination()).compareTo(other.isSetDestination());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDestination()) {
      lastComparison = TBaseHelper.compareTo(this.destination, other.destination);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIntermediateRoute()).compareTo(other.isSetIntermediateRoute());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIntermediateRoute()) {
      lastComparison = TBaseHelper.compareTo(this.intermediateRoute, other.intermediateRoute);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Dispatches on the protocol's scheme class: a plain protocol uses the standard scheme, a
    // tuple protocol the tuple scheme.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVItineraryRoute(");
    // first is true only at the first check, so a comma goes before every later field. An empty
    // instance prints "MVItineraryRoute(id:null, origin:null, destination:null,
    // intermediateRoute:null)".
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("id:");
    if (this.id == null) {
      sb.append("null");
    } else {
      sb.append(this.id);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("origin:");
    if (this.origin == null) {
      sb.append("null");
    } else {
      sb.append(this.origin);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("destination:");
    if (this.destination == null) {
      sb.append("null");
    } else {
      sb.append(this.destination);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("intermediateRoute:");
    if (this.intermediateRoute == null) {
      sb.append("null");
    } else {
      sb.append(this.intermediateRoute);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only nested structs that are set are checked, each through its own validate. Any exception
   * they throw stops the surrounding read or write.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (origin != null) {
      origin.validate();
    }
    if (destination != null) {
      destination.validate();
    }
    if (intermediateRoute != null) {
      intermediateRoute.validate();
    }
  }

  /**
   * Java serialization hook that writes the struct with the compact protocol into the object
   * stream. A TException becomes an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Restores the fields from the stream with the same compact encoding that writeObject uses.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVItineraryRouteStandardSchemeFactory implements SchemeFactory {
    public MVItineraryRouteStandardScheme getScheme() {
      return new MVItineraryRouteStandardScheme();
    }
  }

  private static class MVItineraryRouteStandardScheme extends StandardScheme<MVItineraryRoute> {

    public void read(TProtocol iprot, MVItineraryRoute struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads field headers until the stop marker. Each known id is accepted only with its
      // expected wire type, and any other id or type is skipped. Fields absent from the input keep
      // their previous values.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ID
            if (schemeField.type == 11) {
              struct.id = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ORIGIN
            if (schemeField.type == 12) {
              // A fresh descriptor is made before reading, so a previously held origin is
              // replaced, not merged into.
              struct.origin = new MVLocationDescriptor();
              struct.origin.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DESTINATION
            if (schemeField.type == 12) {
              struct.destination = new MVLocationDescriptor();
              struct.destination.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // INTERMEDIATE_ROUTE
            if (schemeField.type == 12) {
              // The sequence reads its own nested fields from the same protocol, so its bytes must
              // sit between this field's header and end.
              struct.intermediateRoute = new MVRouteSequence();
              struct.intermediateRoute.read(iprot);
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

    public void write(TProtocol oprot, MVItineraryRoute struct) throws TException {
      // validate runs before any output, so an invalid nested struct throws before this struct
      // writes anything.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are left out of the output entirely. The reader then leaves those fields as it
      // found them.
      if (struct.id != null) {
        oprot.writeFieldBegin(ID_FIELD_DESC);
        oprot.writeString(struct.id);
        oprot.writeFieldEnd();
      }
      if (struct.origin != null) {
        oprot.writeFieldBegin(ORIGIN_FIELD_DESC);
        struct.origin.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.destination != null) {
        oprot.writeFieldBegin(DESTINATION_FIELD_DESC);
        struct.destination.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.intermediateRoute != null) {
        oprot.writeFieldBegin(INTERMEDIATE_ROUTE_FIELD_DESC);
        struct.intermediateRoute.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVItineraryRouteTupleSchemeFactory implements SchemeFactory {
    public MVItineraryRouteTupleScheme getScheme() {
      return new MVItineraryRouteTupleScheme();
    }
  }

  private static class MVItineraryRouteTupleScheme extends TupleScheme<MVItineraryRoute> {

    @Override
    public void write(TProtocol prot, MVItineraryRoute struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0 to 3 flag id, origin, destination and intermediateRoute. With only id and
      // destination set, bits 0 and 2 go out, followed by the string and then the destination
      // struct.
      BitSet optionals = new BitSet();
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetOrigin()) {
        optionals.set(1);
      }
      if (struct.isSetDestination()) {
        optionals.set(2);
      }
      if (struct.isSetIntermediateRoute()) {
        optionals.set(3);
      }
      // The width of 4 must match readBitSet(4) in the reader, because the tuple encoding carries
      // no field ids or types.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetId()) {
        oprot.writeString(struct.id);
      }
      if (struct.isSetOrigin()) {
        struct.origin.write(oprot);
      }
      if (struct.isSetDestination()) {
        struct.destination.write(oprot);
      }
      if (struct.isSetIntermediateRoute()) {
        struct.intermediateRoute.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVItineraryRoute struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values follow the mask in bit order. A clear bit leaves that field unchanged, and the
      // reads must keep exactly the writer's order.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.id = iprot.readString();
      }
      if (incoming.get(1)) {
        // Each flagged nested struct is created fresh and then reads its own tuple encoding from
        // the same protocol.
        struct.origin = new MVLocationDescriptor();
        struct.origin.read(iprot);
      }
      if (incoming.get(2)) {
        struct.destination = new MVLocationDescriptor();
        struct.destination.read(iprot);
      }
      if (incoming.get(3)) {
        struct.intermediateRoute = new MVRouteSequence();
        struct.intermediateRoute.read(iprot);
      }
    }
  }
}
