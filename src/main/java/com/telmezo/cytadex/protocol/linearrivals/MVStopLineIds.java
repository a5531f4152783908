/*
 * Holds two optional int values, stopId and lineId, and serializes them through Thrift. Ints
 * cannot be null, so presence is tracked separately in the two low bits of __isset_bitfield. Every
 * accessor, comparison and serializer consults those bits rather than the numbers. read and write
 * pick a serializer from the static schemes table by the protocol's scheme class: a field-tagged
 * standard scheme or a positional tuple scheme with a two-bit presence mask. Java serialization
 * goes through the compact protocol and resets the bits first.
 */
package com.telmezo.cytadex.protocol.linearrivals;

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
 * A line at a stop whose arrivals are asked for, both by their ids within the metro.
 */
public class MVStopLineIds implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Both fields are I32 on the wire (type 8), with ids 1 and 2. The ids must match findByThriftId
   * and the standard reader's cases.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVStopLineIds");
  public static final TField STOP_ID_FIELD_DESC = new TField("stopId", (byte) 8, (short) 1);
  public static final TField LINE_ID_FIELD_DESC = new TField("lineId", (byte) 8, (short) 2);

  /**
   * read and write choose between these two entries by the scheme class the protocol reports.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVStopLineIdsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVStopLineIdsTupleSchemeFactory());
  }

  /**
   * Whether these fields are present is recorded only in __isset_bitfield. An unset field still
   * holds a number: 0 by default, or whatever value it had last.
   */
  public int stopId; // optional
  public int lineId; // optional

  public enum _Fields implements TFieldIdEnum {
    STOP_ID((short) 1, "stopId"),
    LINE_ID((short) 2, "lineId");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 or 2, so unknown fields can be recognised and skipped.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // STOP_ID
          return STOP_ID;
        case 2: // LINE_ID
          return LINE_ID;
        default:
          return null;
      }
    }

    /**
     * For an unknown id, such as 3, throws IllegalArgumentException instead of returning null.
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
  private static final int __STOPID_ISSET_ID = 0;
  /**
   * Bit 0 marks stopId and bit 1 marks lineId. For example, a bitfield of 2 means only lineId is
   * set, and 3 means both are.
   */
  private static final int __LINEID_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  /**
   * Both entries are marked optional (requirement code 2) with I32 value type. The map is
   * registered with FieldMetaData under MVStopLineIds.class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STOP_ID, new FieldMetaData("stopId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.LINE_ID, new FieldMetaData("lineId", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVStopLineIds.class, metaDataMap);
  }

  public MVStopLineIds() {
  }

  /**
   * Marks both fields set, so an id of 0 passed here counts as present. With the no-argument
   * constructor, by contrast, both fields start unset.
   */
  public MVStopLineIds(
    int stopId,
    int lineId)
  {
    this();
    this.stopId = stopId;
    setStopIdIsSet(true);
    this.lineId = lineId;
    setLineIdIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVStopLineIds(MVStopLineIds other) {
    // Copies the presence bits together with both numbers. Since the fields are primitives, this
    // is a complete copy.
    __isset_bitfield = other.__isset_bitfield;
    this.stopId = other.stopId;
    this.lineId = other.lineId;
  }

  public MVStopLineIds deepCopy() {
    return new MVStopLineIds(this);
  }

  /**
   * Clears both presence bits and zeroes both numbers, so no stale value remains behind an unset
   * flag.
   */
  public void clear() {
    setStopIdIsSet(false);
    this.stopId = 0;
    setLineIdIsSet(false);
    this.lineId = 0;
  }

  /**
   * Clears only the presence bit. stopId keeps its old number, and getFieldValue still returns it,
   * while equals, hashCode, compareTo and both writers treat the field as absent.
   */
  public void unsetStopId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STOPID_ISSET_ID);
  }

  /** Returns true if field stopId is set (has been assigned a value) and false otherwise */
  public boolean isSetStopId() {
    return EncodingUtils.testBit(__isset_bitfield, __STOPID_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 according to value. For example, from bitfield 0, passing true gives 1.
   * Assigning stopId without calling this leaves the new number invisible to the writers.
   */
  public void setStopIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STOPID_ISSET_ID, value);
  }

  public void unsetLineId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LINEID_ISSET_ID);
  }

  /** Returns true if field lineId is set (has been assigned a value) and false otherwise */
  public boolean isSetLineId() {
    return EncodingUtils.testBit(__isset_bitfield, __LINEID_ISSET_ID);
  }

  public void setLineIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LINEID_ISSET_ID, value);
  }

  /**
   * The value must be an Integer and is unboxed; any other type throws ClassCastException. A null
   * value clears the presence bit but leaves the stored number in place.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case STOP_ID:
      if (value == null) {
        unsetStopId();
      } else {
        this.stopId = (Integer) value;
        setStopIdIsSet(true);
      }
      break;

    case LINE_ID:
      if (value == null) {
        unsetLineId();
      } else {
        this.lineId = (Integer) value;
        setLineIdIsSet(true);
      }
      break;

    }
  }

  /**
   * Boxes the current number whether or not the field is set. An unset field therefore reads as 0
   * or as a stale value, and only isSet tells the two cases apart.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case STOP_ID:
      return Integer.valueOf(stopId);

    case LINE_ID:
      return Integer.valueOf(lineId);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Rejects null with IllegalArgumentException before the switch can fail on it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case STOP_ID:
      return isSetStopId();
    case LINE_ID:
      return isSetLineId();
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
    if (that instanceof MVStopLineIds)
      return this.equals((MVStopLineIds) that);
    return false;
  }

  /**
   * An unset field is compared by presence only. For example, two objects with stopId unset but
   * holding 4 and 9 internally are still equal on that field.
   */
  public boolean equals(MVStopLineIds that) {
    if (that == null)
      return false;

    boolean this_present_stopId = true && this.isSetStopId();
    boolean that_present_stopId = true && that.isSetStopId();
    if (this_present_stopId || that_present_stopId) {
      if (!(this_present_stopId && that_present_stopId))
        return false;
      if (this.stopId != that.stopId)
        return false;
    }

    boolean this_present_lineId = true && this.isSetLineId();
    boolean that_present_lineId = true && that.isSetLineId();
    if (this_present_lineId || that_present_lineId) {
      if (!(this_present_lineId && that_present_lineId))
        return false;
      if (this.lineId != that.lineId)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The number is appended only for a set field, matching equals, which also ignores numbers
    // behind unset flags.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_stopId = true && (isSetStopId());
    builder.append(present_stopId);
    if (present_stopId)
      builder.append(stopId);

    boolean present_lineId = true && (isSetLineId());
    builder.append(present_lineId);
    if (present_lineId)
      builder.append(lineId);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVStopLineIds other = (MVStopLineIds) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first, with unset before set; numbers are compared only when both sides
    // have the field. For example, stopId 5 against 9 returns a negative result and lineId is
    // never looked at.
    lastComparison = Boolean.valueOf(isSetStopId()).compareTo(other.isSetStopId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStopId()) {
      lastComparison = TBaseHelper.compareTo(this.stopId, other.stopId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLineId()).compareTo(other.isSetLineId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLineId()) {
      lastComparison = TBaseHelper.compareTo(this.lineId, other.lineId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Readers only ever set presence bits. Reading into a reused object therefore leaves fields that
   * were present before, but absent from the input, still marked set.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, for example "MVStopLineIds(stopId:12, lineId:3)", or
    // "MVStopLineIds()" when neither is set.
    StringBuilder sb = new StringBuilder("MVStopLineIds(");
    boolean first = true;

    if (isSetStopId()) {
      if (!first) sb.append(", ");
      sb.append("stopId:");
      sb.append(this.stopId);
      first = false;
    }
    if (isSetLineId()) {
      if (!first) sb.append(", ");
      sb.append("lineId:");
      sb.append(this.lineId);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No checks are made, so the calls from the standard scheme never fail here.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Serializes as compact-protocol bytes over the object stream. Any TException is rethrown
   * wrapped in an IOException.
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
      // read only ever sets bits, so starting from zero makes the result reflect exactly the
      // fields found in the stream.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVStopLineIdsStandardSchemeFactory implements SchemeFactory {
    public MVStopLineIdsStandardScheme getScheme() {
      return new MVStopLineIdsStandardScheme();
    }
  }

  private static class MVStopLineIdsStandardScheme extends StandardScheme<MVStopLineIds> {

    public void read(TProtocol iprot, MVStopLineIds struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        // Reads field headers until STOP. A known id is decoded only when its type is I32, and
        // anything else is skipped to keep the stream aligned.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // STOP_ID
            if (schemeField.type == 8) {
              struct.stopId = iprot.readI32();
              struct.setStopIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LINE_ID
            if (schemeField.type == 8) {
              struct.lineId = iprot.readI32();
              struct.setLineIdIsSet(true);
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
     * Writes only fields whose presence bit is set, then the stop marker that ends the reader's
     * loop.
     */
    public void write(TProtocol oprot, MVStopLineIds struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetStopId()) {
        oprot.writeFieldBegin(STOP_ID_FIELD_DESC);
        oprot.writeI32(struct.stopId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetLineId()) {
        oprot.writeFieldBegin(LINE_ID_FIELD_DESC);
        oprot.writeI32(struct.lineId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVStopLineIdsTupleSchemeFactory implements SchemeFactory {
    public MVStopLineIdsTupleScheme getScheme() {
      return new MVStopLineIdsTupleScheme();
    }
  }

  /**
   * Positional encoding: a two-bit presence mask, then the set values with no headers, in id
   * order.
   */
  private static class MVStopLineIdsTupleScheme extends TupleScheme<MVStopLineIds> {

    @Override
    public void write(TProtocol prot, MVStopLineIds struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 stands for stopId and bit 1 for lineId. For example, with only lineId set, the mask
      // is 2 and a single I32 follows.
      BitSet optionals = new BitSet();
      if (struct.isSetStopId()) {
        optionals.set(0);
      }
      if (struct.isSetLineId()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetStopId()) {
        oprot.writeI32(struct.stopId);
      }
      if (struct.isSetLineId()) {
        oprot.writeI32(struct.lineId);
      }
    }

    @Override
    public void read(TProtocol prot, MVStopLineIds struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width of 2 and the value order must match the writer. A flagged value is read and its
      // presence bit set.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.stopId = iprot.readI32();
        struct.setStopIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.lineId = iprot.readI32();
        struct.setLineIdIsSet(true);
      }
    }
  }
}
