/*
 * Holds an optional pair of doubles and converts it to and from Thrift wire formats. Whether each
 * coordinate is present is tracked in a bit field apart from its value, so a coordinate set to 0
 * differs from an unset one. The setters, copy constructor, clear, equals, hashCode, compareTo,
 * toString and both schemes all consult those bits. read and write pick a scheme from the static
 * map by the protocol's scheme class: the standard scheme writes tagged fields, while the tuple
 * scheme writes a presence bit set followed only by the present values. Java serialization goes
 * through the compact protocol.
 */
package com.telmezo.cytadex.protocol.common;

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
 * A point in the plane, such as the anchor of a map image (fractions of its width and height).
 */
public class MVPointDouble implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPointDouble");
  /**
   * Type code 4 is Thrift's double type. Ids 1 and 2 are the field ids the standard scheme reads
   * and writes, so they must stay in step with _Fields and the read switch.
   */
  public static final TField X_FIELD_DESC = new TField("x", (byte) 4, (short) 1);
  public static final TField Y_FIELD_DESC = new TField("y", (byte) 4, (short) 2);

  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPointDoubleStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPointDoubleTupleSchemeFactory());
  }

  /**
   * The value alone does not say whether a coordinate is present; the matching bit in
   * __isset_bitfield does.
   */
  public double x; // optional
  public double y; // optional

  public enum _Fields implements TFieldIdEnum {
    X((short) 1, "x"),
    Y((short) 2, "y");

    /**
     * Filled once from every constant in the static block below, so findByName returns null for
     * any name other than "x" or "y".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // X
          return X;
        case 2: // Y
          return Y;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id such as 3 raises IllegalArgumentException
     * instead of returning null.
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
  private static final int __X_ISSET_ID = 0;
  private static final int __Y_ISSET_ID = 1;
  /**
   * Bit 0 marks x present and bit 1 marks y. With both set the byte is 3, and unsetX then leaves
   * 2.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement code 2 is Thrift's optional level and value type 4 its double, matching the
    // field descriptors above.
    tmpMap.put(_Fields.X, new FieldMetaData("x", (byte) 2, new FieldValueMetaData((byte) 4)));
    tmpMap.put(_Fields.Y, new FieldMetaData("y", (byte) 2, new FieldValueMetaData((byte) 4)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally under this class so Thrift metadata lookups can find it.
    FieldMetaData.addStructMetaDataMap(MVPointDouble.class, metaDataMap);
  }

  public MVPointDouble() {
  }

  public MVPointDouble(
    double x,
    double y)
  {
    // Sets both presence bits, so a point built this way writes both coordinates even when they
    // are 0.
    this();
    this.x = x;
    setXIsSet(true);
    this.y = y;
    setYIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPointDouble(MVPointDouble other) {
    // Copies the presence bits along with the values, so unset coordinates stay unset in the copy.
    __isset_bitfield = other.__isset_bitfield;
    this.x = other.x;
    this.y = other.y;
  }

  public MVPointDouble deepCopy() {
    return new MVPointDouble(this);
  }

  public void clear() {
    // Values go back to 0 as well as their bits clearing, so a later setXIsSet(true) on its own
    // would expose 0 rather than the old value.
    setXIsSet(false);
    this.x = 0;
    setYIsSet(false);
    this.y = 0;
  }

  /**
   * Only the presence bit is cleared; x keeps its old value, which getFieldValue would still
   * return.
   */
  public void unsetX() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __X_ISSET_ID);
  }

  /** Returns true if field x is set (has been assigned a value) and false otherwise */
  public boolean isSetX() {
    return EncodingUtils.testBit(__isset_bitfield, __X_ISSET_ID);
  }

  public void setXIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __X_ISSET_ID, value);
  }

  public void unsetY() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __Y_ISSET_ID);
  }

  /** Returns true if field y is set (has been assigned a value) and false otherwise */
  public boolean isSetY() {
    return EncodingUtils.testBit(__isset_bitfield, __Y_ISSET_ID);
  }

  public void setYIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __Y_ISSET_ID, value);
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case X:
      // A null value unsets the coordinate but leaves the stored double. Any other value must be a
      // Double or the cast throws ClassCastException.
      if (value == null) {
        unsetX();
      } else {
        this.x = (Double) value;
        setXIsSet(true);
      }
      break;

    case Y:
      if (value == null) {
        unsetY();
      } else {
        this.y = (Double) value;
        setYIsSet(true);
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case X:
      // Returns the stored value boxed whether or not the field is set, so callers that need
      // presence must ask isSet first.
      return Double.valueOf(x);

    case Y:
      return Double.valueOf(y);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected outright rather than treated as unset.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case X:
      return isSetX();
    case Y:
      return isSetY();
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
    if (that instanceof MVPointDouble)
      return this.equals((MVPointDouble) that);
    return false;
  }

  public boolean equals(MVPointDouble that) {
    if (that == null)
      return false;

    // Two points are equal only when each coordinate is either unset on both or set on both with
    // equal values. An unset x on one side and x set to 0 on the other are not equal.
    boolean this_present_x = true && this.isSetX();
    boolean that_present_x = true && that.isSetX();
    if (this_present_x || that_present_x) {
      if (!(this_present_x && that_present_x))
        return false;
      if (this.x != that.x)
        return false;
    }

    boolean this_present_y = true && this.isSetY();
    boolean that_present_y = true && that.isSetY();
    if (this_present_y || that_present_y) {
      if (!(this_present_y && that_present_y))
        return false;
      if (this.y != that.y)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_x = true && (isSetX());
    // The presence flag goes in before each value, so an unset coordinate and one set to 0 feed
    // different input, in line with equals.
    builder.append(present_x);
    if (present_x)
      builder.append(x);

    boolean present_y = true && (isSetY());
    builder.append(present_y);
    if (present_y)
      builder.append(y);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVPointDouble other = (MVPointDouble) o;
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a point with x unset sorts before one with x
    // set. Values are compared only when both have x, and y is looked at only when x ties.
    lastComparison = Boolean.valueOf(isSetX()).compareTo(other.isSetX());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetX()) {
      lastComparison = TBaseHelper.compareTo(this.x, other.x);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetY()).compareTo(other.isSetY());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetY()) {
      lastComparison = TBaseHelper.compareTo(this.y, other.y);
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
    StringBuilder sb = new StringBuilder("MVPointDouble(");
    boolean first = true;

    // Lists only set coordinates, comma separated. x=0.5 and y=1.0 give "MVPointDouble(x:0.5,
    // y:1.0)", and neither set gives "MVPointDouble()".
    if (isSetX()) {
      if (!first) sb.append(", ");
      sb.append("x:");
      sb.append(this.x);
      first = false;
    }
    if (isSetY()) {
      if (!first) sb.append(", ");
      sb.append("y:");
      sb.append(this.y);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both coordinates are optional, so there is nothing to reject here.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the struct in Thrift compact form over the object stream, and
      // any TException is wrapped as an IOException.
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

  private static class MVPointDoubleStandardSchemeFactory implements SchemeFactory {
    public MVPointDoubleStandardScheme getScheme() {
      return new MVPointDoubleStandardScheme();
    }
  }

  private static class MVPointDoubleStandardScheme extends StandardScheme<MVPointDouble> {

    public void read(TProtocol iprot, MVPointDouble struct) throws TException {
      TField schemeField;
      // Fields absent from the input keep whatever value and presence bit the struct had before
      // this call.
      iprot.readStructBegin();
      // Reads fields until the STOP marker. A field with an unknown id, or a known id with a type
      // other than double, is skipped, so extra or changed fields from the peer do not stop
      // decoding.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // X
            if (schemeField.type == 4) {
              struct.x = iprot.readDouble();
              struct.setXIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // Y
            if (schemeField.type == 4) {
              struct.y = iprot.readDouble();
              struct.setYIsSet(true);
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
     * Only set coordinates are written, each with its id and type tag, and a STOP marker then ends
     * the struct.
     */
    public void write(TProtocol oprot, MVPointDouble struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetX()) {
        oprot.writeFieldBegin(X_FIELD_DESC);
        oprot.writeDouble(struct.x);
        oprot.writeFieldEnd();
      }
      if (struct.isSetY()) {
        oprot.writeFieldBegin(Y_FIELD_DESC);
        oprot.writeDouble(struct.y);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVPointDoubleTupleSchemeFactory implements SchemeFactory {
    public MVPointDoubleTupleScheme getScheme() {
      return new MVPointDoubleTupleScheme();
    }
  }

  private static class MVPointDoubleTupleScheme extends TupleScheme<MVPointDouble> {

    @Override
    public void write(TProtocol prot, MVPointDouble struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The tuple form carries no field ids; a two-bit set says which coordinates follow. With
      // only y set the bits are {1} and a single double follows.
      BitSet optionals = new BitSet();
      if (struct.isSetX()) {
        optionals.set(0);
      }
      if (struct.isSetY()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetX()) {
        oprot.writeDouble(struct.x);
      }
      if (struct.isSetY()) {
        oprot.writeDouble(struct.y);
      }
    }

    @Override
    public void read(TProtocol prot, MVPointDouble struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same two-bit width the writer used, then the doubles in x-then-y order,
      // because the stream has no tags to realign on.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.x = iprot.readDouble();
        struct.setXIsSet(true);
      }
      if (incoming.get(1)) {
        struct.y = iprot.readDouble();
        struct.setYIsSet(true);
      }
    }
  }
}
