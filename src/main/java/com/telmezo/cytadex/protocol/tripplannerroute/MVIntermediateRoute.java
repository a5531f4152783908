/*
 * Carries one transit kind, routeType, as a Thrift struct that can be copied, compared, hashed,
 * printed and encoded. Encoding goes through read and write, which pick a scheme from the static
 * schemes map by the protocol's scheme class. The standard scheme tags the field with its id and
 * type, while the tuple scheme sends a one-bit presence mask and then the bare value. A null
 * routeType means unset everywhere, so equality, hashing and ordering all treat "unset" as a state
 * of its own. Java serialization reuses the same write and read over a compact protocol.
 */
package com.telmezo.cytadex.protocol.tripplannerroute;

import hashing.HashCodeBuilder;

import com.telmezo.cytadex.protocol.common.MVRouteType;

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
 * A step of a route sequence that rides a kind of transit.
 */
public class MVIntermediateRoute implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVIntermediateRoute");
  /**
   * Type code 8 is Thrift's i32 and id 1 is the field id. The standard reader's case label and
   * type check must match both values, or the field is skipped on read.
   */
  public static final TField ROUTE_TYPE_FIELD_DESC = new TField("routeType", (byte) 8, (short) 1);

  /**
   * Keyed by the scheme class a protocol reports from getScheme(). read and write look the scheme
   * up here on every call, so both encodings must be registered before any struct is encoded.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVIntermediateRouteStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVIntermediateRouteTupleSchemeFactory());
  }

  /**
   * Null means unset: isSetRouteType, equals, hashCode, compareTo and both writers all test this
   * field against null.
   */
  public MVRouteType routeType; // required

  /**
   * Maps the field's name and Thrift id to a constant, which is what the generic setFieldValue,
   * getFieldValue and isSet switch on.
   */
  public enum _Fields implements TFieldIdEnum {
    ROUTE_TYPE((short) 1, "routeType");

    /**
     * Filled once from every constant in the static block below, so findByName is an exact,
     * case-sensitive lookup that returns null for any other name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ROUTE_TYPE
          return ROUTE_TYPE;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id such as 2 raises IllegalArgumentException
     * instead of yielding null.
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
    // The (byte) 1 is Thrift's required flag and 16 is its enum type code.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ROUTE_TYPE, new FieldMetaData("routeType", (byte) 1, new EnumMetaData((byte) 16, MVRouteType.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the read-only map globally so Thrift utilities can find this struct's field
    // metadata by its class.
    FieldMetaData.addStructMetaDataMap(MVIntermediateRoute.class, metaDataMap);
  }

  public MVIntermediateRoute() {
  }

  public MVIntermediateRoute(MVRouteType routeType) {
    this();
    this.routeType = routeType;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVIntermediateRoute(MVIntermediateRoute other) {
    // routeType holds an enum constant, so sharing the reference is already a full copy.
    if (other.isSetRouteType()) {
      this.routeType = other.routeType;
    }
  }

  public MVIntermediateRoute deepCopy() {
    return new MVIntermediateRoute(this);
  }

  public void clear() {
    this.routeType = null;
  }

  /** Returns true if field routeType is set (has been assigned a value) and false otherwise */
  public boolean isSetRouteType() {
    return this.routeType != null;
  }

  /**
   * The casts are unchecked: field must be a _Fields constant and value an MVRouteType, or a
   * ClassCastException is thrown. A null value clears the field.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case ROUTE_TYPE:
      if (value == null) {
        this.routeType = null;
      } else {
        this.routeType = (MVRouteType) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ROUTE_TYPE:
      return routeType;

    }
    // Runs only if some _Fields constant had no case in the switch above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ROUTE_TYPE:
      return isSetRouteType();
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
    if (that instanceof MVIntermediateRoute)
      return this.equals((MVIntermediateRoute) that);
    return false;
  }

  public boolean equals(MVIntermediateRoute that) {
    if (that == null)
      return false;

    // Two instances are equal when both are unset, or both are set and equal; one set and one
    // unset are unequal. The "true &&" has no effect.
    boolean this_present_routeType = true && this.isSetRouteType();
    boolean that_present_routeType = true && that.isSetRouteType();
    if (this_present_routeType || that_present_routeType) {
      if (!(this_present_routeType && that_present_routeType))
        return false;
      if (!this.routeType.equals(that.routeType))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // The presence flag is appended before the value, so an unset field still adds something. Two
    // instances that are equal under equals append the same sequence.
    boolean present_routeType = true && (isSetRouteType());
    builder.append(present_routeType);
    if (present_routeType)
      builder.append(routeType);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // o must be an MVIntermediateRoute or a subclass, or the cast throws. Instances of different
    // runtime classes are ordered by class name.
    MVIntermediateRoute other = (MVIntermediateRoute) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false first, so an unset routeType sorts before a set one (unset
    // against set gives -1). When both are set, the enum constants are compared, which follows
    // their declaration order.
    lastComparison = Boolean.valueOf(isSetRouteType()).compareTo(other.isSetRouteType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRouteType()) {
      lastComparison = TBaseHelper.compareTo(this.routeType, other.routeType);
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
    StringBuilder sb = new StringBuilder("MVIntermediateRoute(");
    // first is still true when checked, so no comma is added. An unset instance prints as
    // "MVIntermediateRoute(routeType:null)".
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("routeType:");
    if (this.routeType == null) {
      sb.append("null");
    } else {
      sb.append(this.routeType);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * With no checks here, write accepts an unset routeType and just leaves the field out.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization hook that encodes with the compact protocol straight into the object
   * stream. Any TException is wrapped in IOException to fit the serialization signature.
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

  private static class MVIntermediateRouteStandardSchemeFactory implements SchemeFactory {
    public MVIntermediateRouteStandardScheme getScheme() {
      return new MVIntermediateRouteStandardScheme();
    }
  }

  private static class MVIntermediateRouteStandardScheme extends StandardScheme<MVIntermediateRoute> {

    public void read(TProtocol iprot, MVIntermediateRoute struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads until the stop marker. A wrong wire type for id 1, or any unknown id, is skipped, so
      // input carrying extra fields still reads. A field missing from the input keeps whatever
      // value the struct already held.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ROUTE_TYPE
            if (schemeField.type == 8) {
              struct.routeType = MVRouteType.findByValue(iprot.readI32());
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

    public void write(TProtocol oprot, MVIntermediateRoute struct) throws TException {
      // validate runs before any bytes are written. An unset routeType produces a struct with only
      // the stop marker.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.routeType != null) {
        oprot.writeFieldBegin(ROUTE_TYPE_FIELD_DESC);
        oprot.writeI32(struct.routeType.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVIntermediateRouteTupleSchemeFactory implements SchemeFactory {
    public MVIntermediateRouteTupleScheme getScheme() {
      return new MVIntermediateRouteTupleScheme();
    }
  }

  private static class MVIntermediateRouteTupleScheme extends TupleScheme<MVIntermediateRoute> {

    @Override
    public void write(TProtocol prot, MVIntermediateRoute struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // No field ids are sent. The reader must use the same one-bit width and read the i32 only
      // when bit 0 is set.
      BitSet optionals = new BitSet();
      if (struct.isSetRouteType()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetRouteType()) {
        oprot.writeI32(struct.routeType.getValue());
      }
    }

    @Override
    public void read(TProtocol prot, MVIntermediateRoute struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // When bit 0 is clear, routeType is left unchanged, not cleared.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.routeType = MVRouteType.findByValue(iprot.readI32());
      }
    }
  }
}
