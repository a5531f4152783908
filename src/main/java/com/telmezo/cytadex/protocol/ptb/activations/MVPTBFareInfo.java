/*
 * Carries a fare's radius and fare code as two optional Thrift i32 fields, and tracks whether each
 * is present in a bit field kept apart from the values. read and write look up a scheme factory by
 * the protocol's scheme class. A standard protocol goes through the field-tagged standard scheme,
 * and a tuple protocol goes through the bitset-prefixed tuple scheme. Java serialization goes
 * through the same write and read over a TCompactProtocol. Equality, hashing, ordering and
 * toString check the presence bits first, so in them an unset field is never treated like one
 * holding zero.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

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
 * The fare an activation without stations was charged by: its radius and fare code.
 */
public class MVPTBFareInfo implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBFareInfo");
  /**
   * Wire descriptors for the two fields. Type code 8 is Thrift's I32, and the ids 1 and 2 are the
   * ones that the standard scheme's switch and findByThriftId expect.
   */
  public static final TField RADIUS_FIELD_DESC = new TField("radius", (byte) 8, (short) 1);
  public static final TField FARE_CODE_FIELD_DESC = new TField("fareCode", (byte) 8, (short) 2);

  /**
   * Keyed by the scheme class a protocol reports, and only StandardScheme and TupleScheme are
   * registered. read and write get a fresh scheme object from the factory on every call.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPTBFareInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPTBFareInfoTupleSchemeFactory());
  }

  public int radius; // optional
  public int fareCode; // optional

  public enum _Fields implements TFieldIdEnum {
    RADIUS((short) 1, "radius"),
    FARE_CODE((short) 2, "fareCode");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // RADIUS
          return RADIUS;
        case 2: // FARE_CODE
          return FARE_CODE;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id such as 3 raises IllegalArgumentException
     * with a message built from the id instead of returning null.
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
  private static final int __RADIUS_ISSET_ID = 0;
  private static final int __FARECODE_ISSET_ID = 1;
  /**
   * Bit 0 records whether radius is present and bit 1 whether fareCode is. For example, the value
   * 2 (binary 10) means only fareCode is set. The field starts at 0, so a new instance has neither
   * field set.
   */
  private byte __isset_bitfield = 0;
  /**
   * Describes both fields as optional (requirement type 2) i32 values. The map is wrapped
   * unmodifiable and registered with FieldMetaData under this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.RADIUS, new FieldMetaData("radius", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.FARE_CODE, new FieldMetaData("fareCode", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPTBFareInfo.class, metaDataMap);
  }

  public MVPTBFareInfo() {
  }

  /**
   * Assigns both values and marks both as present, unlike the no-arg constructor, which leaves the
   * bit field at 0.
   */
  public MVPTBFareInfo(int radius, int fareCode) {
    this();
    this.radius = radius;
    setRadiusIsSet(true);
    this.fareCode = fareCode;
    setFareCodeIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPTBFareInfo(MVPTBFareInfo other) {
    // Copying the whole bit field keeps each field's presence, so a field that is unset here stays
    // unset in the copy.
    __isset_bitfield = other.__isset_bitfield;
    this.radius = other.radius;
    this.fareCode = other.fareCode;
  }

  public MVPTBFareInfo deepCopy() {
    return new MVPTBFareInfo(this);
  }

  /**
   * Clears both presence bits and zeroes both values, which matches the state of a freshly built
   * instance.
   */
  public void clear() {
    setRadiusIsSet(false);
    this.radius = 0;
    setFareCodeIsSet(false);
    this.fareCode = 0;
  }

  /**
   * Only the bit is cleared and radius keeps its number. equals, hashCode, compareTo, toString and
   * both writers then ignore that number, but getFieldValue still returns it.
   */
  public void unsetRadius() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RADIUS_ISSET_ID);
  }

  /** Returns true if field radius is set (has been assigned a value) and false otherwise */
  public boolean isSetRadius() {
    return EncodingUtils.testBit(__isset_bitfield, __RADIUS_ISSET_ID);
  }

  public void setRadiusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RADIUS_ISSET_ID, value);
  }

  public void unsetFareCode() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FARECODE_ISSET_ID);
  }

  /** Returns true if field fareCode is set (has been assigned a value) and false otherwise */
  public boolean isSetFareCode() {
    return EncodingUtils.testBit(__isset_bitfield, __FARECODE_ISSET_ID);
  }

  public void setFareCodeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FARECODE_ISSET_ID, value);
  }

  /**
   * A null value unsets the field and leaves its stored int as it is. A non-null value must be an
   * Integer, or the cast throws ClassCastException. A field constant from another struct's enum
   * fails the _Fields cast in the same way.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case RADIUS:
      if (value == null) {
        unsetRadius();
      } else {
        this.radius = (Integer) value;
        setRadiusIsSet(true);
      }
      break;

    case FARE_CODE:
      if (value == null) {
        unsetFareCode();
      } else {
        this.fareCode = (Integer) value;
        setFareCodeIsSet(true);
      }
      break;

    }
  }

  /**
   * Boxes the raw int whether or not its bit is set, so an unset radius reads as 0 or as its last
   * value.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case RADIUS:
      return Integer.valueOf(radius);

    case FARE_CODE:
      return Integer.valueOf(fareCode);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case RADIUS:
      return isSetRadius();
    case FARE_CODE:
      return isSetFareCode();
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
    if (that instanceof MVPTBFareInfo)
      return this.equals((MVPTBFareInfo) that);
    return false;
  }

  /**
   * For each field, a presence mismatch makes the two unequal. When both are present the ints must
   * match, and when both are absent the stored ints are not compared. For example, radius unset
   * holding 5 equals radius unset holding 0.
   */
  public boolean equals(MVPTBFareInfo that) {
    if (that == null)
      return false;

    boolean this_present_radius = true && this.isSetRadius();
    boolean that_present_radius = true && that.isSetRadius();
    if (this_present_radius || that_present_radius) {
      if (!(this_present_radius && that_present_radius))
        return false;
      if (this.radius != that.radius)
        return false;
    }

    boolean this_present_fareCode = true && this.isSetFareCode();
    boolean that_present_fareCode = true && that.isSetFareCode();
    if (this_present_fareCode || that_present_fareCode) {
      if (!(this_present_fareCode && that_present_fareCode))
        return false;
      if (this.fareCode != that.fareCode)
        return false;
    }

    return true;
  }

  /**
   * Appends each presence flag, and the value only when it is present. This matches equals, so
   * unset fields that hold different ints still hash alike.
   */
  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_radius = true && (isSetRadius());
    builder.append(present_radius);
    if (present_radius)
      builder.append(radius);

    boolean present_fareCode = true && (isSetFareCode());
    builder.append(present_fareCode);
    if (present_fareCode)
      builder.append(fareCode);

    return builder.hash;
  }

  /**
   * The cast comes first, so an argument of an unrelated type throws ClassCastException. Fields
   * are compared in id order: an unset field sorts before a set one (false < true), and values are
   * compared only when both are set. For example, {radius 3} sorts before {radius 3, fareCode 1}.
   */
  @Override
  public int compareTo(Object o) {
    MVPTBFareInfo other = (MVPTBFareInfo) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetRadius()).compareTo(other.isSetRadius());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRadius()) {
      lastComparison = TBaseHelper.compareTo(this.radius, other.radius);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFareCode()).compareTo(other.isSetFareCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFareCode()) {
      lastComparison = TBaseHelper.compareTo(this.fareCode, other.fareCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to whichever scheme is registered for the protocol's scheme class.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only the set fields, comma-separated. For example, this gives
   * "MVPTBFareInfo(fareCode:4)" when radius is unset and "MVPTBFareInfo()" when neither field is
   * set.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVPTBFareInfo(");
    boolean first = true;

    if (isSetRadius()) {
      if (!first) sb.append(", ");
      sb.append("radius:");
      sb.append(this.radius);
      first = false;
    }
    if (isSetFareCode()) {
      if (!first) sb.append(", ");
      sb.append("fareCode:");
      sb.append(this.fareCode);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both fields are optional, so there is nothing to check. The standard scheme still calls this
   * after each read and before each write.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Stores the struct as Thrift compact bytes on the object stream, which goes through the
   * standard scheme. Any TException is wrapped in IOException to fit ObjectOutputStream's
   * contract.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back what writeObject wrote, through the same compact protocol and standard scheme.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVPTBFareInfoStandardSchemeFactory implements SchemeFactory {
    public MVPTBFareInfoStandardScheme getScheme() {
      return new MVPTBFareInfoStandardScheme();
    }
  }

  private static class MVPTBFareInfoStandardScheme extends StandardScheme<MVPTBFareInfo> {

    /**
     * Dispatches on field id. A known id with the wrong wire type and any unknown id are skipped
     * instead of failing the read. Fields missing from the stream keep their current value and
     * bit.
     */
    public void read(TProtocol iprot, MVPTBFareInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // RADIUS
            if (schemeField.type == 8) {
              struct.radius = iprot.readI32();
              struct.setRadiusIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // FARE_CODE
            if (schemeField.type == 8) {
              struct.fareCode = iprot.readI32();
              struct.setFareCodeIsSet(true);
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
     * Writes only the fields whose presence bit is set, so an instance with neither field set
     * produces just the stop marker.
     */
    public void write(TProtocol oprot, MVPTBFareInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetRadius()) {
        oprot.writeFieldBegin(RADIUS_FIELD_DESC);
        oprot.writeI32(struct.radius);
        oprot.writeFieldEnd();
      }
      if (struct.isSetFareCode()) {
        oprot.writeFieldBegin(FARE_CODE_FIELD_DESC);
        oprot.writeI32(struct.fareCode);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVPTBFareInfoTupleSchemeFactory implements SchemeFactory {
    public MVPTBFareInfoTupleScheme getScheme() {
      return new MVPTBFareInfoTupleScheme();
    }
  }

  /**
   * Writes a 2-bit presence bitset followed only by the present ints, in id order and without
   * field headers. read consumes the same layout, so the bit positions and the order must stay in
   * step between the two. For example, with only fareCode set, this writes the bitset {1} and then
   * a single i32.
   */
  private static class MVPTBFareInfoTupleScheme extends TupleScheme<MVPTBFareInfo> {

    @Override
    public void write(TProtocol prot, MVPTBFareInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetRadius()) {
        optionals.set(0);
      }
      if (struct.isSetFareCode()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetRadius()) {
        oprot.writeI32(struct.radius);
      }
      if (struct.isSetFareCode()) {
        oprot.writeI32(struct.fareCode);
      }
    }

    @Override
    public void read(TProtocol prot, MVPTBFareInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // A bit missing from the incoming set leaves that field's value and its presence bit as they
      // were.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.radius = iprot.readI32();
        struct.setRadiusIsSet(true);
      }
      if (incoming.get(1)) {
        struct.fareCode = iprot.readI32();
        struct.setFareCodeIsSet(true);
      }
    }
  }
}
