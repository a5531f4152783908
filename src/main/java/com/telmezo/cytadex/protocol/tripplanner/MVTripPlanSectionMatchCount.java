/*
 * Holds two optional 32-bit integers, a section id and a match count, each paired with a presence
 * bit in one shared byte, and converts them to and from Apache Thrift protocols. read and write
 * look up the protocol's scheme class in the static schemes map and hand the work to either the
 * standard scheme, which tags each field with its id and skips unknown fields, or the tuple
 * scheme, which writes a two-bit presence mask followed by bare values. equals, hashCode,
 * compareTo and toString all check the presence bits before the values, so a set field holding 0
 * is not the same as an unset one. Java serialization goes through the compact protocol instead of
 * default field serialization.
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
 * How many itineraries a section holds.
 */
public class MVTripPlanSectionMatchCount implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTripPlanSectionMatchCount");
  /**
   * Type 8 is Thrift's I32 and 1 is the field id; the standard reader matches incoming fields by
   * this id, not by the name.
   */
  public static final TField SECTION_ID_FIELD_DESC = new TField("sectionId", (byte) 8, (short) 1);
  public static final TField MATCH_COUNT_FIELD_DESC = new TField("matchCount", (byte) 8, (short) 2);

  /**
   * Only the standard and tuple scheme classes are registered here; read and write find their
   * scheme by the class the protocol reports from getScheme().
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTripPlanSectionMatchCountStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTripPlanSectionMatchCountTupleSchemeFactory());
  }

  /**
   * Assigning this public field directly does not mark it present; without also calling
   * setSectionIdIsSet(true), both write schemes leave the value out.
   */
  public int sectionId; // optional
  public int matchCount; // optional

  public enum _Fields implements TFieldIdEnum {
    SECTION_ID((short) 1, "sectionId"),
    MATCH_COUNT((short) 2, "matchCount");

    /**
     * Filled once in the static block below from every constant, so findByName returns null for
     * any name not declared in this enum.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids return null rather than throwing; fieldForId passes that null on, while the
     * stream readers skip such fields themselves.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // SECTION_ID
          return SECTION_ID;
        case 2: // MATCH_COUNT
          return MATCH_COUNT;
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
  private static final int __SECTIONID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: bit 0 marks sectionId and bit 1 marks matchCount, so a
   * struct with both fields set holds the value 3.
   */
  private static final int __MATCHCOUNT_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The byte 2 is Thrift's OPTIONAL requirement type and 8 is I32; the finished map is also
    // registered globally with FieldMetaData for this class.
    tmpMap.put(_Fields.SECTION_ID, new FieldMetaData("sectionId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.MATCH_COUNT, new FieldMetaData("matchCount", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTripPlanSectionMatchCount.class, metaDataMap);
  }

  /**
   * Leaves both presence bits clear and both values at 0.
   */
  public MVTripPlanSectionMatchCount() {
  }

  /**
   * Unlike the no-argument constructor, this marks both fields present, so both are written even
   * when a value is 0.
   */
  public MVTripPlanSectionMatchCount(
    int sectionId,
    int matchCount)
  {
    this();
    this.sectionId = sectionId;
    setSectionIdIsSet(true);
    this.matchCount = matchCount;
    setMatchCountIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTripPlanSectionMatchCount(MVTripPlanSectionMatchCount other) {
    // Copying the bit byte carries presence over; both fields are primitives, so these three
    // assignments make the copy complete.
    __isset_bitfield = other.__isset_bitfield;
    this.sectionId = other.sectionId;
    this.matchCount = other.matchCount;
  }

  public MVTripPlanSectionMatchCount deepCopy() {
    return new MVTripPlanSectionMatchCount(this);
  }

  /**
   * Resets bits and values alike, so a cleared struct equals, hashes and compares the same as a
   * newly constructed one.
   */
  public void clear() {
    setSectionIdIsSet(false);
    this.sectionId = 0;
    setMatchCountIsSet(false);
    this.matchCount = 0;
  }

  /**
   * Clears only the presence bit; the old value stays in sectionId and getFieldValue still returns
   * it.
   */
  public void unsetSectionId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SECTIONID_ISSET_ID);
  }

  /** Returns true if field sectionId is set (has been assigned a value) and false otherwise */
  public boolean isSetSectionId() {
    return EncodingUtils.testBit(__isset_bitfield, __SECTIONID_ISSET_ID);
  }

  public void setSectionIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SECTIONID_ISSET_ID, value);
  }

  public void unsetMatchCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MATCHCOUNT_ISSET_ID);
  }

  /** Returns true if field matchCount is set (has been assigned a value) and false otherwise */
  public boolean isSetMatchCount() {
    return EncodingUtils.testBit(__isset_bitfield, __MATCHCOUNT_ISSET_ID);
  }

  public void setMatchCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MATCHCOUNT_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; any other value is cast to Integer and unboxed, so a
   * non-Integer argument throws ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case SECTION_ID:
      if (value == null) {
        unsetSectionId();
      } else {
        this.sectionId = (Integer) value;
        setSectionIdIsSet(true);
      }
      break;

    case MATCH_COUNT:
      if (value == null) {
        unsetMatchCount();
      } else {
        this.matchCount = (Integer) value;
        setMatchCountIsSet(true);
      }
      break;

    }
  }

  /**
   * Returns the stored value whether or not the field is set, so an unset field yields 0 or a
   * stale value; use isSet to tell them apart.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case SECTION_ID:
      return Integer.valueOf(sectionId);

    case MATCH_COUNT:
      return Integer.valueOf(matchCount);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here before the cast and switch below.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case SECTION_ID:
      return isSetSectionId();
    case MATCH_COUNT:
      return isSetMatchCount();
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
    if (that instanceof MVTripPlanSectionMatchCount)
      return this.equals((MVTripPlanSectionMatchCount) that);
    return false;
  }

  public boolean equals(MVTripPlanSectionMatchCount that) {
    if (that == null)
      return false;

    // When neither side has sectionId set, the stored values are ignored: one struct unset with
    // value 5 equals another unset with value 0. If only one side is set, they differ.
    boolean this_present_sectionId = true && this.isSetSectionId();
    boolean that_present_sectionId = true && that.isSetSectionId();
    if (this_present_sectionId || that_present_sectionId) {
      if (!(this_present_sectionId && that_present_sectionId))
        return false;
      if (this.sectionId != that.sectionId)
        return false;
    }

    boolean this_present_matchCount = true && this.isSetMatchCount();
    boolean that_present_matchCount = true && that.isSetMatchCount();
    if (this_present_matchCount || that_present_matchCount) {
      if (!(this_present_matchCount && that_present_matchCount))
        return false;
      if (this.matchCount != that.matchCount)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Appends each presence flag, and each value only when it is present, matching the rules of
    // equals so that equal objects always hash alike.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_sectionId = true && (isSetSectionId());
    builder.append(present_sectionId);
    if (present_sectionId)
      builder.append(sectionId);

    boolean present_matchCount = true && (isSetMatchCount());
    builder.append(present_matchCount);
    if (present_matchCount)
      builder.append(matchCount);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVTripPlanSectionMatchCount other = (MVTripPlanSectionMatchCount) o;
    // Orders first by class name only when the runtime classes differ, such as a subclass compared
    // with this class.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a struct with sectionId unset sorts before one
    // with it set: false compared with true gives -1 and is returned at once.
    lastComparison = Boolean.valueOf(isSetSectionId()).compareTo(other.isSetSectionId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when both sides are set, since the presence check above already
    // returned on a mismatch.
    if (isSetSectionId()) {
      lastComparison = TBaseHelper.compareTo(this.sectionId, other.sectionId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // matchCount decides the order only when sectionId presence and value are equal on both sides.
    lastComparison = Boolean.valueOf(isSetMatchCount()).compareTo(other.isSetMatchCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMatchCount()) {
      lastComparison = TBaseHelper.compareTo(this.matchCount, other.matchCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The scheme is chosen per call from the protocol, so the same object can be read from either
    // a field-tagged or a tuple encoding.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the set fields, e.g. sectionId 4 and matchCount 7 give
    // "MVTripPlanSectionMatchCount(sectionId:4, matchCount:7)", and a struct with both unset gives
    // "MVTripPlanSectionMatchCount()".
    StringBuilder sb = new StringBuilder("MVTripPlanSectionMatchCount(");
    boolean first = true;

    if (isSetSectionId()) {
      if (!first) sb.append(", ");
      sb.append("sectionId:");
      sb.append(this.sectionId);
      first = false;
    }
    if (isSetMatchCount()) {
      if (!first) sb.append(", ");
      sb.append("matchCount:");
      sb.append(this.matchCount);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // writeObject and readObject must both use the compact protocol, since each reads exactly
      // what the other writes.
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

  private static class MVTripPlanSectionMatchCountStandardSchemeFactory implements SchemeFactory {
    public MVTripPlanSectionMatchCountStandardScheme getScheme() {
      return new MVTripPlanSectionMatchCountStandardScheme();
    }
  }

  private static class MVTripPlanSectionMatchCountStandardScheme extends StandardScheme<MVTripPlanSectionMatchCount> {

    /**
     * Fields absent from the input are neither cleared nor unset here, so reading into a reused
     * object keeps its earlier values and bits for those fields.
     */
    public void read(TProtocol iprot, MVTripPlanSectionMatchCount struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        // The STOP marker written by write ends the loop; a stream without it would keep reading
        // field headers.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // SECTION_ID
            // A field with the right id but a type other than I32 is skipped rather than failing,
            // leaving the field unset.
            if (schemeField.type == 8) {
              struct.sectionId = iprot.readI32();
              struct.setSectionIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MATCH_COUNT
            if (schemeField.type == 8) {
              struct.matchCount = iprot.readI32();
              struct.setMatchCountIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown field ids are skipped with their whole value, so data from a struct with
            // extra fields still reads.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Writes only fields whose presence bit is set, in id order, followed by the stop marker the
     * reader loops until.
     */
    public void write(TProtocol oprot, MVTripPlanSectionMatchCount struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetSectionId()) {
        oprot.writeFieldBegin(SECTION_ID_FIELD_DESC);
        oprot.writeI32(struct.sectionId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetMatchCount()) {
        oprot.writeFieldBegin(MATCH_COUNT_FIELD_DESC);
        oprot.writeI32(struct.matchCount);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTripPlanSectionMatchCountTupleSchemeFactory implements SchemeFactory {
    public MVTripPlanSectionMatchCountTupleScheme getScheme() {
      return new MVTripPlanSectionMatchCountTupleScheme();
    }
  }

  private static class MVTripPlanSectionMatchCountTupleScheme extends TupleScheme<MVTripPlanSectionMatchCount> {

    /**
     * The tuple form has no ids or types, so reader and writer must agree on the field list and
     * order: presence mask first, then sectionId, then matchCount.
     */
    @Override
    public void write(TProtocol prot, MVTripPlanSectionMatchCount struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 flags sectionId and bit 1 flags matchCount; with only matchCount set, the mask is
      // binary 10, followed by one I32.
      BitSet optionals = new BitSet();
      if (struct.isSetSectionId()) {
        optionals.set(0);
      }
      if (struct.isSetMatchCount()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetSectionId()) {
        oprot.writeI32(struct.sectionId);
      }
      if (struct.isSetMatchCount()) {
        oprot.writeI32(struct.matchCount);
      }
    }

    @Override
    public void read(TProtocol prot, MVTripPlanSectionMatchCount struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads exactly two presence bits to match the writer, then reads a value only for each set
      // bit, in the same order the writer used.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.sectionId = iprot.readI32();
        struct.setSectionIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.matchCount = iprot.readI32();
        struct.setMatchCountIsSet(true);
      }
    }
  }
}
