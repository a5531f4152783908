/*
 * Holds an optional line group id, line id and confidence level and serialises them through
 * Thrift's scheme machinery. The fields are primitives, so presence is tracked separately as bits
 * in one byte, and the setters, unsetters, equals, hashCode, compareTo, toString and both wire
 * formats test those bits rather than the values. read and write pick a scheme from the protocol's
 * scheme class. The standard scheme writes tagged fields and skips unknown ones; the tuple scheme
 * writes a presence bitset followed by only the set values, in a fixed order. Java serialisation
 * is routed through the compact protocol.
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
 * The line that a scanned QR code most likely belongs to: its line group, the line, and how confident the server is.
 */
public class MVPTBEstimatedLine implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBEstimatedLine");
  /**
   * Wire type 8 is Thrift's I32 code and 4 its DOUBLE code; the standard reader checks these same
   * codes before calling readI32 or readDouble.
   */
  public static final TField LINE_GROUP_ID_FIELD_DESC = new TField("lineGroupId", (byte) 8, (short) 1);
  public static final TField LINE_ID_FIELD_DESC = new TField("lineId", (byte) 8, (short) 2);
  public static final TField CONFIDENCE_LEVEL_FIELD_DESC = new TField("confidenceLevel", (byte) 4, (short) 3);

  /**
   * Keyed by scheme class; read and write look up the protocol's getScheme() here, and only the
   * standard and tuple schemes are registered.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPTBEstimatedLineStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPTBEstimatedLineTupleSchemeFactory());
  }

  /**
   * A value of 0 alone does not tell unset from set-to-zero; isSetLineGroupId answers that from
   * the bitfield.
   */
  public int lineGroupId; // optional
  public int lineId; // optional
  public double confidenceLevel; // optional

  public enum _Fields implements TFieldIdEnum {
    LINE_GROUP_ID((short) 1, "lineGroupId"),
    LINE_ID((short) 2, "lineId"),
    CONFIDENCE_LEVEL((short) 3, "confidenceLevel");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1, 2 or 3.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // LINE_GROUP_ID
          return LINE_GROUP_ID;
        case 2: // LINE_ID
          return LINE_ID;
        case 3: // CONFIDENCE_LEVEL
          return CONFIDENCE_LEVEL;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id raises IllegalArgumentException with a message built by
     * MessageFormatter.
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
  private static final int __LINEGROUPID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: 0 for lineGroupId, 1 for lineId, 2 for confidenceLevel.
   */
  private static final int __LINEID_ISSET_ID = 1;
  private static final int __CONFIDENCELEVEL_ISSET_ID = 2;
  /**
   * With only lineId and confidenceLevel set, bits 1 and 2 are on, so the byte holds 6.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement code 2 is Thrift's OPTIONAL, matching the field comments above. The table is
    // registered under this class so Thrift's metadata lookups by class can find it.
    tmpMap.put(_Fields.LINE_GROUP_ID, new FieldMetaData("lineGroupId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.LINE_ID, new FieldMetaData("lineId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.CONFIDENCE_LEVEL, new FieldMetaData("confidenceLevel", (byte) 2, new FieldValueMetaData((byte) 4)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPTBEstimatedLine.class, metaDataMap);
  }

  public MVPTBEstimatedLine() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPTBEstimatedLine(MVPTBEstimatedLine other) {
    // Copying the bitfield carries presence over. All fields are primitives, so the copy shares
    // nothing with other.
    __isset_bitfield = other.__isset_bitfield;
    this.lineGroupId = other.lineGroupId;
    this.lineId = other.lineId;
    this.confidenceLevel = other.confidenceLevel;
  }

  public MVPTBEstimatedLine deepCopy() {
    return new MVPTBEstimatedLine(this);
  }

  /**
   * Clears every bit and zeroes every value, so a cleared object equals a freshly constructed one.
   */
  public void clear() {
    setLineGroupIdIsSet(false);
    this.lineGroupId = 0;
    setLineIdIsSet(false);
    this.lineId = 0;
    setConfidenceLevelIsSet(false);
    this.confidenceLevel = 0;
  }

  public void unsetLineGroupId() {
    // Only the bit is cleared and the stored value stays. equals, hashCode, toString and both
    // writers then ignore it, but getFieldValue still returns it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LINEGROUPID_ISSET_ID);
  }

  /** Returns true if field lineGroupId is set (has been assigned a value) and false otherwise */
  public boolean isSetLineGroupId() {
    return EncodingUtils.testBit(__isset_bitfield, __LINEGROUPID_ISSET_ID);
  }

  public void setLineGroupIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LINEGROUPID_ISSET_ID, value);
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

  public void unsetConfidenceLevel() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CONFIDENCELEVEL_ISSET_ID);
  }

  /** Returns true if field confidenceLevel is set (has been assigned a value) and false otherwise */
  public boolean isSetConfidenceLevel() {
    return EncodingUtils.testBit(__isset_bitfield, __CONFIDENCELEVEL_ISSET_ID);
  }

  public void setConfidenceLevelIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CONFIDENCELEVEL_ISSET_ID, value);
  }

  /**
   * A null value unsets the field. Otherwise the value is unboxed with a cast, so an Integer is
   * needed for the ids and a Double for confidenceLevel, and another box type throws
   * ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case LINE_GROUP_ID:
      if (value == null) {
        unsetLineGroupId();
      } else {
        this.lineGroupId = (Integer) value;
        setLineGroupIdIsSet(true);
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

    case CONFIDENCE_LEVEL:
      if (value == null) {
        unsetConfidenceLevel();
      } else {
        this.confidenceLevel = (Double) value;
        setConfidenceLevelIsSet(true);
      }
      break;

    }
  }

  /**
   * Returns the stored primitive whatever the presence bit says; after unsetLineId it still
   * returns the old lineId.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case LINE_GROUP_ID:
      return Integer.valueOf(lineGroupId);

    case LINE_ID:
      return Integer.valueOf(lineId);

    case CONFIDENCE_LEVEL:
      return Double.valueOf(confidenceLevel);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // The null check comes first because switching on a null enum would throw NullPointerException
    // instead.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case LINE_GROUP_ID:
      return isSetLineGroupId();
    case LINE_ID:
      return isSetLineId();
    case CONFIDENCE_LEVEL:
      return isSetConfidenceLevel();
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
    if (that instanceof MVPTBEstimatedLine)
      return this.equals((MVPTBEstimatedLine) that);
    return false;
  }

  /**
   * Each field is compared only when at least one side has it set. If both are unset the values
   * are ignored, so unset lineIds of 5 and 7 still match. If just one side has it set, the objects
   * differ.
   */
  public boolean equals(MVPTBEstimatedLine that) {
    if (that == null)
      return false;

    boolean this_present_lineGroupId = true && this.isSetLineGroupId();
    boolean that_present_lineGroupId = true && that.isSetLineGroupId();
    if (this_present_lineGroupId || that_present_lineGroupId) {
      if (!(this_present_lineGroupId && that_present_lineGroupId))
        return false;
      if (this.lineGroupId != that.lineGroupId)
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

    boolean this_present_confidenceLevel = true && this.isSetConfidenceLevel();
    boolean that_present_confidenceLevel = true && that.isSetConfidenceLevel();
    if (this_present_confidenceLevel || that_present_confidenceLevel) {
      if (!(this_present_confidenceLevel && that_present_confidenceLevel))
        return false;
      if (this.confidenceLevel != that.confidenceLevel)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each presence flag is appended before its value, so set-to-zero hashes differently from
    // unset, and an unset value never affects the hash, in line with equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_lineGroupId = true && (isSetLineGroupId());
    builder.append(present_lineGroupId);
    if (present_lineGroupId)
      builder.append(lineGroupId);

    boolean present_lineId = true && (isSetLineId());
    builder.append(present_lineId);
    if (present_lineId)
      builder.append(lineId);

    boolean present_confidenceLevel = true && (isSetConfidenceLevel());
    builder.append(present_confidenceLevel);
    if (present_confidenceLevel)
      builder.append(confidenceLevel);

    return builder.hash;
  }

  /**
   * Orders first by class name, then field by field: unset sorts before set because Boolean false
   * precedes true, and two set fields are compared by value. With lineGroupId unset here and 3 in
   * other, the result is negative.
   */
  @Override
  public int compareTo(Object o) {
    MVPTBEstimatedLine other = (MVPTBEstimatedLine) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetLineGroupId()).compareTo(other.isSetLineGroupId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLineGroupId()) {
      lastComparison = TBaseHelper.compareTo(this.lineGroupId, other.lineGroupId);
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
    lastComparison = Boolean.valueOf(isSetConfidenceLevel()).compareTo(other.isSetConfidenceLevel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConfidenceLevel()) {
      lastComparison = TBaseHelper.compareTo(this.confidenceLevel, other.confidenceLevel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Each call fetches a new scheme object from the factory registered for the protocol's scheme
    // class.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVPTBEstimatedLine(");
    boolean first = true;

    if (isSetLineGroupId()) {
      if (!first) sb.append(", ");
      sb.append("lineGroupId:");
      sb.append(this.lineGroupId);
      first = false;
    }
    if (isSetLineId()) {
      if (!first) sb.append(", ");
      sb.append("lineId:");
      sb.append(this.lineId);
      first = false;
    }
    if (isSetConfidenceLevel()) {
      if (!first) sb.append(", ");
      sb.append("confidenceLevel:");
      sb.append(this.confidenceLevel);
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
   * Java serialisation stores the compact-protocol bytes inside the object stream; a TException
   * surfaces as IOException.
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

  private static class MVPTBEstimatedLineStandardSchemeFactory implements SchemeFactory {
    public MVPTBEstimatedLineStandardScheme getScheme() {
      return new MVPTBEstimatedLineStandardScheme();
    }
  }

  private static class MVPTBEstimatedLineStandardScheme extends StandardScheme<MVPTBEstimatedLine> {

    /**
     * Loops until STOP. A field with an unknown id or an unexpected wire type is skipped and keeps
     * its earlier value and presence bit.
     */
    public void read(TProtocol iprot, MVPTBEstimatedLine struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // LINE_GROUP_ID
            if (schemeField.type == 8) {
              struct.lineGroupId = iprot.readI32();
              struct.setLineGroupIdIsSet(true);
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
          case 3: // CONFIDENCE_LEVEL
            if (schemeField.type == 4) {
              struct.confidenceLevel = iprot.readDouble();
              struct.setConfidenceLevelIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd runs after every field, skipped ones included, so the next readFieldBegin
        // starts at the right place.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVPTBEstimatedLine struct) throws TException {
      // validate runs before any bytes are written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Only set fields are written, so an unset field never reaches the wire and the reader
      // leaves it unset.
      if (struct.isSetLineGroupId()) {
        oprot.writeFieldBegin(LINE_GROUP_ID_FIELD_DESC);
        oprot.writeI32(struct.lineGroupId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetLineId()) {
        oprot.writeFieldBegin(LINE_ID_FIELD_DESC);
        oprot.writeI32(struct.lineId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetConfidenceLevel()) {
        oprot.writeFieldBegin(CONFIDENCE_LEVEL_FIELD_DESC);
        oprot.writeDouble(struct.confidenceLevel);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVPTBEstimatedLineTupleSchemeFactory implements SchemeFactory {
    public MVPTBEstimatedLineTupleScheme getScheme() {
      return new MVPTBEstimatedLineTupleScheme();
    }
  }

  private static class MVPTBEstimatedLineTupleScheme extends TupleScheme<MVPTBEstimatedLine> {

    @Override
    public void write(TProtocol prot, MVPTBEstimatedLine struct) throws TException {
      // The cast needs a TTupleProtocol; the schemes map routes only TupleScheme protocols here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field i as present, using the same numbering as the isset ids.
      BitSet optionals = new BitSet();
      if (struct.isSetLineGroupId()) {
        optionals.set(0);
      }
      if (struct.isSetLineId()) {
        optionals.set(1);
      }
      if (struct.isSetConfidenceLevel()) {
        optionals.set(2);
      }
      // Writes exactly three presence bits, followed by the values of the set fields only, in
      // field order. With lineId and confidenceLevel set, that is bits 1 and 2, then one i32, then
      // one double.
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetLineGroupId()) {
        oprot.writeI32(struct.lineGroupId);
      }
      if (struct.isSetLineId()) {
        oprot.writeI32(struct.lineId);
      }
      if (struct.isSetConfidenceLevel()) {
        oprot.writeDouble(struct.confidenceLevel);
      }
    }

    @Override
    public void read(TProtocol prot, MVPTBEstimatedLine struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Both sides must agree on the three fields and their order, because the tuple format
      // carries no ids or types. Fields whose bit is off are left as they were, not cleared.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.lineGroupId = iprot.readI32();
        struct.setLineGroupIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.lineId = iprot.readI32();
        struct.setLineIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.confidenceLevel = iprot.readDouble();
        struct.setConfidenceLevelIsSet(true);
      }
    }
  }
}
