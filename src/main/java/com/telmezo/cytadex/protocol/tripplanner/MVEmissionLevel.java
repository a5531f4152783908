/*
 * Holds an optional CO2 figure and an optional colour-scheme value, and moves them to and from
 * Thrift protocols. Whether co2 is present is tracked by a bit in __isset_bitfield, while color
 * counts as present whenever it is non-null. equals, hashCode, compareTo, toString and both wire
 * formats check these presence tests rather than the raw fields. read and write pick a scheme from
 * the static schemes map by the protocol's scheme class: the standard scheme writes tagged fields,
 * and the tuple scheme writes a presence bitset followed by bare values. Java serialization goes
 * through the same path using the compact protocol.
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
 * The CO2 an itinerary emits, and the colour it is shown in.
 */
public class MVEmissionLevel implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVEmissionLevel");
  /**
   * Type byte 8 is Thrift's i32 type id; the short is the field id written on the wire, and it
   * must match the ids handled in _Fields and the standard scheme.
   */
  public static final TField CO2_FIELD_DESC = new TField("co2", (byte) 8, (short) 1);
  public static final TField COLOR_FIELD_DESC = new TField("color", (byte) 8, (short) 2);

  /**
   * Keyed by the IScheme class that a protocol reports from getScheme(); read and write look up
   * this map, so a protocol whose scheme class is missing here gets a null factory.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVEmissionLevelStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVEmissionLevelTupleSchemeFactory());
  }

  /**
   * The int has no null, so whether it is present lives in __isset_bitfield, not in this value.
   */
  public int co2; // optional
  /**
   * Presence is simply non-null; no bit is kept for this field.
   */
  public com.telmezo.cytadex.protocol.common.MVClientColorScheme color; // optional

  public enum _Fields implements TFieldIdEnum {
    CO2((short) 1, "co2"),
    COLOR((short) 2, "color");

    /**
     * Filled from every constant in the static block below, so findByName resolves exactly "co2"
     * and "color" and returns null for any other name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Maps wire ids 1 and 2 to their constants and returns null for any other id, which lets
     * callers skip unknown fields instead of failing.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // CO2
          return CO2;
        case 2: // COLOR
          return COLOR;
        default:
          return null;
      }
    }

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
  private static final int __CO2_ISSET_ID = 0;
  /**
   * Bit 0 (__CO2_ISSET_ID) records whether co2 was assigned; the other bits are unused.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 2 is Thrift's optional level, matching the "optional" notes on the fields.
    tmpMap.put(_Fields.CO2, new FieldMetaData("co2", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.COLOR, new FieldMetaData("color", (byte) 2, new EnumMetaData((byte) 16, com.telmezo.cytadex.protocol.common.MVClientColorScheme.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally so Thrift's metadata lookups can find this struct's field
    // descriptions by class.
    FieldMetaData.addStructMetaDataMap(MVEmissionLevel.class, metaDataMap);
  }

  public MVEmissionLevel() {
  }

  /**
   * Marks co2 as set even when it is 0, so a zero passed here is still written and compared; color
   * is set only if the argument is non-null.
   */
  public MVEmissionLevel(
    int co2,
    com.telmezo.cytadex.protocol.common.MVClientColorScheme color)
  {
    this();
    this.co2 = co2;
    setCo2IsSet(true);
    this.color = color;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVEmissionLevel(MVEmissionLevel other) {
    // Copying the whole bitfield keeps co2's set or unset state, not just its value.
    __isset_bitfield = other.__isset_bitfield;
    this.co2 = other.co2;
    if (other.isSetColor()) {
      // The enum constant is shared by reference.
      this.color = other.color;
    }
  }

  public MVEmissionLevel deepCopy() {
    return new MVEmissionLevel(this);
  }

  /**
   * Clears the bit before zeroing the value, so afterwards co2 reads as unset, not as a set 0.
   */
  public void clear() {
    setCo2IsSet(false);
    this.co2 = 0;
    this.color = null;
  }

  /**
   * Only the bit is cleared; co2 keeps its old number, which getFieldValue would still return.
   */
  public void unsetCo2() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CO2_ISSET_ID);
  }

  /** Returns true if field co2 is set (has been assigned a value) and false otherwise */
  public boolean isSetCo2() {
    return EncodingUtils.testBit(__isset_bitfield, __CO2_ISSET_ID);
  }

  public void setCo2IsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CO2_ISSET_ID, value);
  }

  public void unsetColor() {
    this.color = null;
  }

  /** Returns true if field color is set (has been assigned a value) and false otherwise */
  public boolean isSetColor() {
    return this.color != null;
  }

  /**
   * Passing true does nothing, because color's presence depends only on it being non-null.
   */
  public void setColorIsSet(boolean value) {
    if (!value) {
      this.color = null;
    }
  }

  /**
   * A null value unsets the field. Otherwise co2 unboxes an Integer and color casts to the enum,
   * so a value of the wrong type throws ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case CO2:
      if (value == null) {
        unsetCo2();
      } else {
        this.co2 = (Integer) value;
        setCo2IsSet(true);
      }
      break;

    case COLOR:
      if (value == null) {
        unsetColor();
      } else {
        this.color = (com.telmezo.cytadex.protocol.common.MVClientColorScheme) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case CO2:
      // Returns the stored int boxed whether or not co2 is set, so an unset co2 reads as 0 or as
      // its last value.
      return Integer.valueOf(co2);

    case COLOR:
      return color;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected up front, because the switch below would throw NullPointerException
    // on it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case CO2:
      return isSetCo2();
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
    if (that instanceof MVEmissionLevel)
      return this.equals((MVEmissionLevel) that);
    return false;
  }

  /**
   * Both objects must agree on presence, and values are compared only when both are present. Two
   * instances with co2 unset but holding 5 and 7 are equal.
   */
  public boolean equals(MVEmissionLevel that) {
    if (that == null)
      return false;

    boolean this_present_co2 = true && this.isSetCo2();
    boolean that_present_co2 = true && that.isSetCo2();
    if (this_present_co2 || that_present_co2) {
      if (!(this_present_co2 && that_present_co2))
        return false;
      if (this.co2 != that.co2)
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
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // Presence flags are mixed in before the values, so an unset co2 hashes differently from a set
    // co2 of 0, and stale values in unset fields are ignored, consistent with equals.
    boolean present_co2 = true && (isSetCo2());
    builder.append(present_co2);
    if (present_co2)
      builder.append(co2);

    boolean present_color = true && (isSetColor());
    builder.append(present_color);
    if (present_color)
      builder.append(color.getValue());

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // A non-MVEmissionLevel argument throws ClassCastException here. For subclasses, ordering
    // falls back to class names.
    MVEmissionLevel other = (MVEmissionLevel) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false first, so an instance without co2 sorts before one with any co2.
    // Among two with co2 set, 3 sorts before 10.
    lastComparison = Boolean.valueOf(isSetCo2()).compareTo(other.isSetCo2());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCo2()) {
      lastComparison = TBaseHelper.compareTo(this.co2, other.co2);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetColor()).compareTo(other.isSetColor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetColor()) {
      // Compares the enum constants themselves.
      lastComparison = TBaseHelper.compareTo(this.color, other.color);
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
    StringBuilder sb = new StringBuilder("MVEmissionLevel(");
    boolean first = true;

    if (isSetCo2()) {
      if (!first) sb.append(", ");
      sb.append("co2:");
      sb.append(this.co2);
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

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Writes the fields with the compact protocol over the object stream; a TException is rethrown
   * wrapped in an IOException, as serialization requires.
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

  private static class MVEmissionLevelStandardSchemeFactory implements SchemeFactory {
    /**
     * Returns a fresh, stateless scheme for each read or write call.
     */
    public MVEmissionLevelStandardScheme getScheme() {
      return new MVEmissionLevelStandardScheme();
    }
  }

  private static class MVEmissionLevelStandardScheme extends StandardScheme<MVEmissionLevel> {

    public void read(TProtocol iprot, MVEmissionLevel struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads fields in any order until the STOP marker; a field that is absent leaves the
      // struct's current value and presence untouched.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // CO2
            // A known id with an unexpected wire type is skipped rather than misread, so a type
            // change on the other side loses the field instead of failing.
            if (schemeField.type == 8) {
              struct.co2 = iprot.readI32();
              struct.setCo2IsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // COLOR
            if (schemeField.type == 8) {
              // Whatever findByValue returns is stored as is; since setColorIsSet(true) does
              // nothing, color counts as present only if that result is non-null.
              struct.color = com.telmezo.cytadex.protocol.common.MVClientColorScheme.findByValue(iprot.readI32());
              struct.setColorIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped, so data from a peer with more fields still parses.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVEmissionLevel struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Only present fields are written, each tagged with its id, and the STOP marker ends the
      // struct.
      if (struct.isSetCo2()) {
        oprot.writeFieldBegin(CO2_FIELD_DESC);
        oprot.writeI32(struct.co2);
        oprot.writeFieldEnd();
      }
      if (struct.color != null) {
        if (struct.isSetColor()) {
          oprot.writeFieldBegin(COLOR_FIELD_DESC);
          oprot.writeI32(struct.color.getValue());
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVEmissionLevelTupleSchemeFactory implements SchemeFactory {
    public MVEmissionLevelTupleScheme getScheme() {
      return new MVEmissionLevelTupleScheme();
    }
  }

  private static class MVEmissionLevelTupleScheme extends TupleScheme<MVEmissionLevel> {

    @Override
    public void write(TProtocol prot, MVEmissionLevel struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 flags co2 and bit 1 flags color. With only color set, the stream holds a bitset with
      // bit 1 set followed by one i32.
      BitSet optionals = new BitSet();
      if (struct.isSetCo2()) {
        optionals.set(0);
      }
      if (struct.isSetColor()) {
        optionals.set(1);
      }
      // The width 2 must match readBitSet(2) in read, because the tuple format carries no field
      // ids to resync on.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetCo2()) {
        oprot.writeI32(struct.co2);
      }
      if (struct.isSetColor()) {
        oprot.writeI32(struct.color.getValue());
      }
    }

    @Override
    public void read(TProtocol prot, MVEmissionLevel struct) throws TException {
      // Values are read in the same order they were written, co2 then color, and only for the bits
      // that are set; fields whose bit is clear keep whatever the struct already held.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.co2 = iprot.readI32();
        struct.setCo2IsSet(true);
      }
      if (incoming.get(1)) {
        struct.color = com.telmezo.cytadex.protocol.common.MVClientColorScheme.findByValue(iprot.readI32());
        struct.setColorIsSet(true);
      }
    }
  }
}
