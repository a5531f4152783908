/*
 * Holds a leg's path as an optional distance and an optional encoded polyline, and moves it
 * through Thrift protocols. Whether the double is present is kept in one bit of __isset_bitfield.
 * The polyline counts as present whenever it is non-null. equals, hashCode, compareTo, toString
 * and both wire schemes go through those presence checks rather than the raw values. read and
 * write pick a scheme factory from schemes by the protocol's scheme class, so the field-by-field
 * standard encoding and the compact tuple encoding share one entry point. Java serialization
 * reuses the same write and read over a compact protocol.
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

import org.apache.thrift.EncodingUtils;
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
 * The path a leg takes: its length in meters and its points as an encoded polyline.
 */
public class MVTripPlanShape implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * The standard scheme writes this name when a struct begins. Each field descriptor pairs a wire
   * id with a type code. Ids 1 and 2 must stay in step with _Fields, metaDataMap and the switch in
   * the standard scheme, or a field is skipped on read.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTripPlanShape");
  public static final TField DISTANCE_IN_METERS_FIELD_DESC = new TField("distanceInMeters", (byte) 4, (short) 1);
  public static final TField POLYLINE_FIELD_DESC = new TField("polyline", (byte) 11, (short) 2);

  /**
   * Keyed by scheme class so that read and write can choose the encoding from
   * TProtocol.getScheme(). If a protocol reports a scheme class that has no entry here, get
   * returns null and the chained getScheme() call throws a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTripPlanShapeStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTripPlanShapeTupleSchemeFactory());
  }

  /**
   * This value counts only while bit __DISTANCEINMETERS_ISSET_ID is set. A value left here with
   * the bit clear is ignored by equals, hashCode, compareTo and write.
   */
  public double distanceInMeters; // optional
  /**
   * Null means absent. No separate flag exists for this field, so assigning any non-null string
   * makes it present.
   */
  public String polyline; // optional

  /**
   * Maps wire ids and Thrift field names to constants, for use by the reflective setFieldValue,
   * getFieldValue and isSet and by fieldForId.
   */
  public enum _Fields implements TFieldIdEnum {
    DISTANCE_IN_METERS((short) 1, "distanceInMeters"),
    POLYLINE((short) 2, "polyline");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Filled once when the enum loads, so findByName is a single map lookup keyed by the Thrift
      // field name, e.g. "polyline" and not "POLYLINE".
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * An unknown id such as 3 returns null. fieldForId passes that null back to callers as "no
     * such field".
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // DISTANCE_IN_METERS
          return DISTANCE_IN_METERS;
        case 2: // POLYLINE
          return POLYLINE;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id raises IllegalArgumentException instead of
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

  // isset id assignments
  private static final int __DISTANCEINMETERS_ISSET_ID = 0;
  /**
   * Bit 0 records whether distanceInMeters was assigned. A primitive double cannot be null, so
   * this byte is the only way to tell an absent distance from a real 0.0.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Each field has the same requirement code and a value type that matches its descriptor. The
    // map is registered with FieldMetaData under this class, so generic Thrift code can look the
    // fields up.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.DISTANCE_IN_METERS, new FieldMetaData("distanceInMeters", (byte) 2, new FieldValueMetaData((byte) 4)));
    tmpMap.put(_Fields.POLYLINE, new FieldMetaData("polyline", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTripPlanShape.class, metaDataMap);
  }

  public MVTripPlanShape() {
  }

  /**
   * The distance is marked present even when 0.0 is passed. The polyline counts as present only if
   * the argument is non-null.
   */
  public MVTripPlanShape(
    double distanceInMeters,
    String polyline)
  {
    this();
    this.distanceInMeters = distanceInMeters;
    // Assigning the double alone would not mark it present. Without this call, write would leave
    // it out and equals would ignore it.
    setDistanceInMetersIsSet(true);
    this.polyline = polyline;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTripPlanShape(MVTripPlanShape other) {
    // The whole byte is copied, so the presence bit travels with the value. A copy of an unset
    // distance stays unset even though its stored double is copied too.
    __isset_bitfield = other.__isset_bitfield;
    this.distanceInMeters = other.distanceInMeters;
    // Strings are immutable, so sharing the reference is enough for a deep copy.
    if (other.isSetPolyline()) {
      this.polyline = other.polyline;
    }
  }

  public MVTripPlanShape deepCopy() {
    return new MVTripPlanShape(this);
  }

  /**
   * Returns both fields to absent. The bit is cleared and the value set to 0.0, which matches a
   * freshly constructed instance.
   */
  public void clear() {
    setDistanceInMetersIsSet(false);
    this.distanceInMeters = 0;
    this.polyline = null;
  }

  /**
   * Only the bit is cleared. The stored double stays, and getFieldValue still returns it.
   */
  public void unsetDistanceInMeters() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DISTANCEINMETERS_ISSET_ID);
  }

  /** Returns true if field distanceInMeters is set (has been assigned a value) and false otherwise */
  public boolean isSetDistanceInMeters() {
    return EncodingUtils.testBit(__isset_bitfield, __DISTANCEINMETERS_ISSET_ID);
  }

  public void setDistanceInMetersIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DISTANCEINMETERS_ISSET_ID, value);
  }

  public void unsetPolyline() {
    this.polyline = null;
  }

  /** Returns true if field polyline is set (has been assigned a value) and false otherwise */
  public boolean isSetPolyline() {
    return this.polyline != null;
  }

  /**
   * Passing true does nothing, because presence follows the reference. Passing false nulls the
   * string.
   */
  public void setPolylineIsSet(boolean value) {
    if (!value) {
      this.polyline = null;
    }
  }

  /**
   * A null value unsets the field. A non-null distance must be a Double, or the cast throws
   * ClassCastException; the case then also sets the presence bit so the value counts.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case DISTANCE_IN_METERS:
      if (value == null) {
        unsetDistanceInMeters();
      } else {
        this.distanceInMeters = (Double) value;
        setDistanceInMetersIsSet(true);
      }
      break;

    case POLYLINE:
      if (value == null) {
        unsetPolyline();
      } else {
        this.polyline = (String) value;
      }
      break;

    }
  }

  /**
   * The distance is boxed even when it is unset. Callers must check isSet to tell an unset
   * leftover from a real value.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case DISTANCE_IN_METERS:
      return Double.valueOf(distanceInMeters);

    case POLYLINE:
      return polyline;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected up front rather than failing inside the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case DISTANCE_IN_METERS:
      return isSetDistanceInMeters();
    case POLYLINE:
      return isSetPolyline();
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
    if (that instanceof MVTripPlanShape)
      return this.equals((MVTripPlanShape) that);
    return false;
  }

  /**
   * For each field in turn, the two shapes agree when the field is absent on both sides, or
   * present on both sides with equal values. Example: one shape with distance 5.0 and no polyline,
   * and another with distance 5.0 and polyline "a", differ at the polyline step.
   */
  public boolean equals(MVTripPlanShape that) {
    if (that == null)
      return false;

    boolean this_present_distanceInMeters = true && this.isSetDistanceInMeters();
    boolean that_present_distanceInMeters = true && that.isSetDistanceInMeters();
    if (this_present_distanceInMeters || that_present_distanceInMeters) {
      if (!(this_present_distanceInMeters && that_present_distanceInMeters))
        return false;
      // Primitive != is used, so NaN never equals itself, and 0.0 and -0.0 compare as equal.
      if (this.distanceInMeters != that.distanceInMeters)
        return false;
    }

    boolean this_present_polyline = true && this.isSetPolyline();
    boolean that_present_polyline = true && that.isSetPolyline();
    if (this_present_polyline || that_present_polyline) {
      if (!(this_present_polyline && that_present_polyline))
        return false;
      if (!this.polyline.equals(that.polyline))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each presence flag is fed in before its value, so an unset field adds only false whatever it
    // still stores. This keeps the hash in line with equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_distanceInMeters = true && (isSetDistanceInMeters());
    builder.append(present_distanceInMeters);
    if (present_distanceInMeters)
      builder.append(distanceInMeters);

    boolean present_polyline = true && (isSetPolyline());
    builder.append(present_polyline);
    if (present_polyline)
      builder.append(polyline);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The argument is cast without a check, so a non-shape throws ClassCastException. Fields are
    // compared in id order. For each field, absent sorts before present (false before true), and
    // the values decide only when both are present.
    MVTripPlanShape other = (MVTripPlanShape) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetDistanceInMeters()).compareTo(other.isSetDistanceInMeters());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDistanceInMeters()) {
      lastComparison = TBaseHelper.compareTo(this.distanceInMeters, other.distanceInMeters);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPolyline()).compareTo(other.isSetPolyline());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPolyline()) {
      lastComparison = TBaseHelper.compareTo(this.polyline, other.polyline);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The scheme is looked up afresh on each call, and the matching scheme decodes straight into
    // this instance.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are listed, comma-separated. Example: distance 120.5 and polyline "abc" give
    // MVTripPlanShape(distanceInMeters:120.5, polyline:abc); nothing set gives MVTripPlanShape().
    StringBuilder sb = new StringBuilder("MVTripPlanShape(");
    boolean first = true;

    if (isSetDistanceInMeters()) {
      if (!first) sb.append(", ");
      sb.append("distanceInMeters:");
      sb.append(this.distanceInMeters);
      first = false;
    }
    if (isSetPolyline()) {
      if (!first) sb.append(", ");
      sb.append("polyline:");
      if (this.polyline == null) {
        sb.append("null");
      } else {
        sb.append(this.polyline);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Neither field is required, so this never throws. It is still called before every standard
   * write and after every standard read.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization stores the Thrift compact encoding of the fields, not the default object
   * layout. A TException comes back as the cause of an IOException.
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
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVTripPlanShapeStandardSchemeFactory implements SchemeFactory {
    public MVTripPlanShapeStandardScheme getScheme() {
      return new MVTripPlanShapeStandardScheme();
    }
  }

  private static class MVTripPlanShapeStandardScheme extends StandardScheme<MVTripPlanShape> {

    /**
     * Fields are read until STOP and may arrive in any order. An unknown id, or a known id with an
     * unexpected type code, is skipped, so extra or differently typed fields still decode. A field
     * that appears twice keeps its last value.
     */
    public void read(TProtocol iprot, MVTripPlanShape struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // DISTANCE_IN_METERS
            if (schemeField.type == 4) {
              struct.distanceInMeters = iprot.readDouble();
              struct.setDistanceInMetersIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // POLYLINE
            if (schemeField.type == 11) {
              struct.polyline = iprot.readString();
              struct.setPolylineIsSet(true);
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
     * Only present fields are written, each under its descriptor's id and type, followed by a STOP
     * marker. An absent field is left out rather than written as a default.
     */
    public void write(TProtocol oprot, MVTripPlanShape struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetDistanceInMeters()) {
        oprot.writeFieldBegin(DISTANCE_IN_METERS_FIELD_DESC);
        oprot.writeDouble(struct.distanceInMeters);
        oprot.writeFieldEnd();
      }
      if (struct.polyline != null) {
        if (struct.isSetPolyline()) {
          oprot.writeFieldBegin(POLYLINE_FIELD_DESC);
          oprot.writeString(struct.polyline);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTripPlanShapeTupleSchemeFactory implements SchemeFactory {
    public MVTripPlanShapeTupleScheme getScheme() {
      return new MVTripPlanShapeTupleScheme();
    }
  }

  /**
   * The tuple form writes a 2-bit presence mask and then only the present values, in id order,
   * with no field headers. Reader and writer must agree on the field list and its order. Example:
   * a shape with only a polyline writes mask {1} and then the string alone.
   */
  private static class MVTripPlanShapeTupleScheme extends TupleScheme<MVTripPlanShape> {

    @Override
    public void write(TProtocol prot, MVTripPlanShape struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetDistanceInMeters()) {
        optionals.set(0);
      }
      if (struct.isSetPolyline()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetDistanceInMeters()) {
        oprot.writeDouble(struct.distanceInMeters);
      }
      if (struct.isSetPolyline()) {
        oprot.writeString(struct.polyline);
      }
    }

    @Override
    public void read(TProtocol prot, MVTripPlanShape struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 2-bit mask and fills only the flagged fields. Unflagged fields keep
      // whatever this instance already held.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.distanceInMeters = iprot.readDouble();
        struct.setDistanceInMetersIsSet(true);
      }
      if (incoming.get(1)) {
        struct.polyline = iprot.readString();
        struct.setPolylineIsSet(true);
      }
    }
  }
}
