/*
 * Holds a carpool car's number, model and colour as three optional Thrift string fields and
 * converts it to and from Thrift protocols. Each field is set exactly when it is non-null, and
 * equality, hashing, ordering, toString and both wire formats rely on that test. read and write
 * pick a scheme by the protocol's scheme class. The standard scheme writes tagged string fields
 * and skips anything unknown, and the tuple scheme writes a 3-bit presence mask followed by the
 * set strings in field order. Java serialization goes through the compact protocol.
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
 * A carpool driver's car: its plate number, model and colour.
 */
public class MVCarpoolCar implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name that the standard writer emits at the start of each struct.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVCarpoolCar");
  /**
   * Type code 11 is Thrift's string type. The ids 1 to 3 must match _Fields and the reader's
   * cases.
   */
  public static final TField NUMBER_FIELD_DESC = new TField("number", (byte) 11, (short) 1);
  public static final TField MODEL_FIELD_DESC = new TField("model", (byte) 11, (short) 2);
  public static final TField COLOR_FIELD_DESC = new TField("color", (byte) 11, (short) 3);

  /**
   * Only the standard and tuple scheme factories are registered; read and write look up the
   * protocol's scheme class here.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVCarpoolCarStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVCarpoolCarTupleSchemeFactory());
  }

  /**
   * A null member means the field is unset. An empty string is non-null, so it counts as set and
   * is written.
   */
  public String number; // optional
  public String model; // optional
  public String color; // optional

  public enum _Fields implements TFieldIdEnum {
    NUMBER((short) 1, "number"),
    MODEL((short) 2, "model"),
    COLOR((short) 3, "color");

    /**
     * Built once from all three constants, so findByName is a single map lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Ids outside 1 to 3 return null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // NUMBER
          return NUMBER;
        case 2: // MODEL
          return MODEL;
        case 3: // COLOR
          return COLOR;
        default:
          return null;
      }
    }

    /**
     * Throws IllegalArgumentException for any id that findByThriftId does not know.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Keys are the wire names "number", "model" and "color"; any other string returns null.
     */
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
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 2 marks each field optional, and value type 11 is string.
    tmpMap.put(_Fields.NUMBER, new FieldMetaData("number", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.MODEL, new FieldMetaData("model", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.COLOR, new FieldMetaData("color", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVCarpoolCar.class, metaDataMap);
  }

  public MVCarpoolCar() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVCarpoolCar(MVCarpoolCar other) {
    // Copies only set fields. The strings are shared rather than duplicated, and since Java
    // strings are immutable, a change to one object cannot show in the other.
    if (other.isSetNumber()) {
      this.number = other.number;
    }
    if (other.isSetModel()) {
      this.model = other.model;
    }
    if (other.isSetColor()) {
      this.color = other.color;
    }
  }

  public MVCarpoolCar deepCopy() {
    return new MVCarpoolCar(this);
  }

  /**
   * Unsets all three fields.
   */
  public void clear() {
    this.number = null;
    this.model = null;
    this.color = null;
  }

  public void unsetNumber() {
    this.number = null;
  }

  /** Returns true if field number is set (has been assigned a value) and false otherwise */
  public boolean isSetNumber() {
    return this.number != null;
  }

  /**
   * Only false has an effect, unsetting number. Passing true changes nothing, because a field
   * becomes set only when it is assigned a non-null string.
   */
  public void setNumberIsSet(boolean value) {
    if (!value) {
      this.number = null;
    }
  }

  public void unsetModel() {
    this.model = null;
  }

  /** Returns true if field model is set (has been assigned a value) and false otherwise */
  public boolean isSetModel() {
    return this.model != null;
  }

  public void setModelIsSet(boolean value) {
    if (!value) {
      this.model = null;
    }
  }

  public void unsetColor() {
    this.color = null;
  }

  /** Returns true if field color is set (has been assigned a value) and false otherwise */
  public boolean isSetColor() {
    return this.color != null;
  }

  public void setColorIsSet(boolean value) {
    if (!value) {
      this.color = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // A non-null value must be a String or the cast throws ClassCastException; a null value unsets
    // the field.
    switch ((_Fields) field) {
    case NUMBER:
      if (value == null) {
        unsetNumber();
      } else {
        this.number = (String) value;
      }
      break;

    case MODEL:
      if (value == null) {
        unsetModel();
      } else {
        this.model = (String) value;
      }
      break;

    case COLOR:
      if (value == null) {
        unsetColor();
      } else {
        this.color = (String) value;
      }
      break;

    }
  }

  /**
   * Returns the stored string, or null when the field is unset.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case NUMBER:
      return number;

    case MODEL:
      return model;

    case COLOR:
      return color;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the switch is reached.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case NUMBER:
      return isSetNumber();
    case MODEL:
      return isSetModel();
    case COLOR:
      return isSetColor();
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
    if (that instanceof MVCarpoolCar)
      return this.equals((MVCarpoolCar) that);
    return false;
  }

  /**
   * A field unset on both sides matches, and one set on only one side does not. When both are set,
   * the strings are compared with String.equals, which is case-sensitive, so "Red" and "red"
   * differ.
   */
  public boolean equals(MVCarpoolCar that) {
    if (that == null)
      return false;

    boolean this_present_number = true && this.isSetNumber();
    boolean that_present_number = true && that.isSetNumber();
    if (this_present_number || that_present_number) {
      if (!(this_present_number && that_present_number))
        return false;
      if (!this.number.equals(that.number))
        return false;
    }

    boolean this_present_model = true && this.isSetModel();
    boolean that_present_model = true && that.isSetModel();
    if (this_present_model || that_present_model) {
      if (!(this_present_model && that_present_model))
        return false;
      if (!this.model.equals(that.model))
        return false;
    }

    boolean this_present_color = true && this.isSetColor();
    boolean that_present_color = true && that.isSetColor();
    if (this_present_color || that_present_color) {
      if (!(this_present_color && that_present_color))
        return false;
      if (!this.color.equals(that.color))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field contributes a presence flag and, if set, its string, so objects that are equal
    // under equals hash alike.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_number = true && (isSetNumber());
    builder.append(present_number);
    if (present_number)
      builder.append(number);

    boolean present_model = true && (isSetModel());
    builder.append(present_model);
    if (present_model)
      builder.append(model);

    boolean present_color = true && (isSetColor());
    builder.append(present_color);
    if (present_color)
      builder.append(color);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Throws ClassCastException for an argument that is not an MVCarpoolCar.
    MVCarpoolCar other = (MVCarpoolCar) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset field sorts before a set one, because false orders before true. When both are set
    // the strings are compared lexicographically, so number "AB-12" sorts before "AC-01", and
    // model is consulted only on a tie.
    lastComparison = Boolean.valueOf(isSetNumber()).compareTo(other.isSetNumber());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNumber()) {
      lastComparison = TBaseHelper.compareTo(this.number, other.number);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetModel()).compareTo(other.isSetModel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetModel()) {
      lastComparison = TBaseHelper.compareTo(this.model, other.model);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetColor()).compareTo(other.isSetColor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetColor()) {
      lastComparison = TBaseHelper.compareTo(this.color, other.color);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Dispatches to the scheme that matches the protocol, using a new scheme instance for each call.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields appear, for example MVCarpoolCar(model:..., color:...) when number is unset.
    StringBuilder sb = new StringBuilder("MVCarpoolCar(");
    boolean first = true;

    if (isSetNumber()) {
      if (!first) sb.append(", ");
      sb.append("number:");
      if (this.number == null) {
        sb.append("null");
      } else {
        sb.append(this.number);
      }
      first = false;
    }
    if (isSetModel()) {
      if (!first) sb.append(", ");
      sb.append("model:");
      if (this.model == null) {
        sb.append("null");
      } else {
        sb.append(this.model);
      }
      first = false;
    }
    if (isSetColor()) {
      if (!first) sb.append(", ");
      sb.append("color:");
      if (this.color == null) {
        sb.append("null");
      } else {
        sb.append(this.color);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * The body is empty, so any mix of set and unset fields passes, even though read and write still
   * call it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Serializes through Thrift's compact protocol instead of default Java field serialization, and
   * turns a TException into an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Expects the compact-protocol bytes that writeObject produced.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVCarpoolCarStandardSchemeFactory implements SchemeFactory {
    public MVCarpoolCarStandardScheme getScheme() {
      return new MVCarpoolCarStandardScheme();
    }
  }

  private static class MVCarpoolCarStandardScheme extends StandardScheme<MVCarpoolCar> {

    /**
     * Loops over tagged fields until STOP. Fields absent from the input keep their previous
     * values, because the struct is not cleared first.
     */
    public void read(TProtocol iprot, MVCarpoolCar struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // NUMBER
            // Only a string-typed field 1 is accepted; a field with any other type is skipped so
            // it cannot be misread.
            if (schemeField.type == 11) {
              struct.number = iprot.readString();
              struct.setNumberIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MODEL
            if (schemeField.type == 11) {
              struct.model = iprot.readString();
              struct.setModelIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // COLOR
            if (schemeField.type == 11) {
              struct.color = iprot.readString();
              struct.setColorIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown field ids are skipped, so input with extra fields still parses.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVCarpoolCar struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are not written, so the reader sees them as absent and leaves them unset.
      if (struct.number != null) {
        if (struct.isSetNumber()) {
          oprot.writeFieldBegin(NUMBER_FIELD_DESC);
          oprot.writeString(struct.number);
          oprot.writeFieldEnd();
        }
      }
      if (struct.model != null) {
        if (struct.isSetModel()) {
          oprot.writeFieldBegin(MODEL_FIELD_DESC);
          oprot.writeString(struct.model);
          oprot.writeFieldEnd();
        }
      }
      if (struct.color != null) {
        if (struct.isSetColor()) {
          oprot.writeFieldBegin(COLOR_FIELD_DESC);
          oprot.writeString(struct.color);
          oprot.writeFieldEnd();
        }
      }
      // Writes the STOP marker that ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVCarpoolCarTupleSchemeFactory implements SchemeFactory {
    public MVCarpoolCarTupleScheme getScheme() {
      return new MVCarpoolCarTupleScheme();
    }
  }

  /**
   * Positional format with no ids or types on the wire, so the field order and the 3-bit mask
   * width must match between writer and reader.
   */
  private static class MVCarpoolCarTupleScheme extends TupleScheme<MVCarpoolCar> {

    @Override
    public void write(TProtocol prot, MVCarpoolCar struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks number, bit 1 model and bit 2 color. With only model and color set, the mask
      // has bits 1 and 2 and two strings follow, model first.
      BitSet optionals = new BitSet();
      if (struct.isSetNumber()) {
        optionals.set(0);
      }
      if (struct.isSetModel()) {
        optionals.set(1);
      }
      if (struct.isSetColor()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetNumber()) {
        oprot.writeString(struct.number);
      }
      if (struct.isSetModel()) {
        oprot.writeString(struct.model);
      }
      if (struct.isSetColor()) {
        oprot.writeString(struct.color);
      }
    }

    @Override
    public void read(TProtocol prot, MVCarpoolCar struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 3-bit mask, then one string for each set bit, in the order they were written.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.number = iprot.readString();
        struct.setNumberIsSet(true);
      }
      if (incoming.get(1)) {
        struct.model = iprot.readString();
        struct.setModelIsSet(true);
      }
      if (incoming.get(2)) {
        struct.color = iprot.readString();
        struct.setColorIsSet(true);
      }
    }
  }
}
