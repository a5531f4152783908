/*
 * Holds a summary of one line as five optional fields: an integer line id, origin and destination
 * strings, a long route name and an integer sub group id. It converts that summary to and from
 * Thrift protocols. The two ints track presence in a private bitfield, while the three strings
 * count as present when non-null. equals, hashCode, compareTo, toString and both wire formats look
 * only at present fields. read and write pick a scheme factory by the protocol's scheme class and
 * hand off to a field-tagged standard scheme or a compact tuple scheme. Java serialization goes
 * through the same write and read over a compact protocol.
 */
package com.telmezo.cytadex.protocol.gtfs;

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
 * A line of a line group: its ends, long name and the sub group (direction) it runs in.
 */
public class MVLineSummary implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Field descriptors pair each name with its Thrift type code (8 is I32, 11 is STRING) and its
   * wire id 1 to 5; the standard scheme writes these headers, and readers match incoming ids
   * against the same numbers.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVLineSummary");
  public static final TField LINE_ID_FIELD_DESC = new TField("lineId", (byte) 8, (short) 1);
  public static final TField ORIGIN_FIELD_DESC = new TField("origin", (byte) 11, (short) 2);
  public static final TField DESTINATION_FIELD_DESC = new TField("destination", (byte) 11, (short) 3);
  public static final TField ROUTE_LONG_NAME_FIELD_DESC = new TField("routeLongName", (byte) 11, (short) 4);
  public static final TField SUB_GROUP_ID_FIELD_DESC = new TField("subGroupId", (byte) 8, (short) 5);

  /**
   * Keyed by scheme class so read and write can look up the factory matching whatever protocol
   * they are handed; each lookup creates a fresh scheme object.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVLineSummaryStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVLineSummaryTupleSchemeFactory());
  }

  /**
   * Assigning lineId or subGroupId directly does not mark them present, and unset ints are left
   * out of writes, equals and compareTo; call setLineIdIsSet(true), setSubGroupIdIsSet(true) or
   * setFieldValue after assigning.
   */
  public int lineId; // optional
  public String origin; // optional
  public String destination; // optional
  public String routeLongName; // optional
  public int subGroupId; // optional

  /**
   * Maps each field between its wire id, its name and this enum, for code that addresses fields
   * generically through setFieldValue, getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    LINE_ID((short) 1, "lineId"),
    ORIGIN((short) 2, "origin"),
    DESTINATION((short) 3, "destination"),
    ROUTE_LONG_NAME((short) 4, "routeLongName"),
    SUB_GROUP_ID((short) 5, "subGroupId");

    /**
     * Filled once in the static block below from every constant, so findByName needs no switch and
     * returns null for an unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an id outside 1 to 5, which lets callers such as fieldForId treat unknown
     * ids as absent instead of failing.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // LINE_ID
          return LINE_ID;
        case 2: // ORIGIN
          return ORIGIN;
        case 3: // DESTINATION
          return DESTINATION;
        case 4: // ROUTE_LONG_NAME
          return ROUTE_LONG_NAME;
        case 5: // SUB_GROUP_ID
          return SUB_GROUP_ID;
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
  private static final int __LINEID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: bit 0 records lineId and bit 1 records subGroupId,
   * because a primitive int has no null to signal absence.
   */
  private static final int __SUBGROUPID_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  /**
   * Built in an EnumMap, wrapped unmodifiable and registered with FieldMetaData under this class,
   * so Thrift's metadata lookups by class find it; requirement code 2 marks every field optional.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LINE_ID, new FieldMetaData("lineId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.ORIGIN, new FieldMetaData("origin", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.DESTINATION, new FieldMetaData("destination", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.ROUTE_LONG_NAME, new FieldMetaData("routeLongName", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.SUB_GROUP_ID, new FieldMetaData("subGroupId", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVLineSummary.class, metaDataMap);
  }

  public MVLineSummary() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVLineSummary(MVLineSummary other) {
    // The bitfield is copied first so the int presence bits match the source; the strings are
    // immutable, so sharing their references keeps the two objects independent.
    __isset_bitfield = other.__isset_bitfield;
    this.lineId = other.lineId;
    if (other.isSetOrigin()) {
      this.origin = other.origin;
    }
    if (other.isSetDestination()) {
      this.destination = other.destination;
    }
    if (other.isSetRouteLongName()) {
      this.routeLongName = other.routeLongName;
    }
    this.subGroupId = other.subGroupId;
  }

  /**
   * Returns a new instance through the copy constructor, so presence bits and values both carry
   * over.
   */
  public MVLineSummary deepCopy() {
    return new MVLineSummary(this);
  }

  /**
   * Resets to the same state as a fresh instance: both int bits cleared, ints zeroed and strings
   * nulled, so nothing is present.
   */
  public void clear() {
    setLineIdIsSet(false);
    this.lineId = 0;
    this.origin = null;
    this.destination = null;
    this.routeLongName = null;
    setSubGroupIdIsSet(false);
    this.subGroupId = 0;
  }

  /**
   * Clears only the presence bit; the stored int stays as it was but is ignored by equals,
   * hashCode, compareTo and both writers.
   */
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

  public void unsetOrigin() {
    this.origin = null;
  }

  /** Returns true if field origin is set (has been assigned a value) and false otherwise */
  public boolean isSetOrigin() {
    return this.origin != null;
  }

  /**
   * Passing true changes nothing, because presence of origin simply means non-null; only false has
   * an effect, which is to null the field.
   */
  public void setOriginIsSet(boolean value) {
    if (!value) {
      this.origin = null;
    }
  }

  public void unsetDestination() {
    this.destination = null;
  }

  /** Returns true if field destination is set (has been assigned a value) and false otherwise */
  public boolean isSetDestination() {
    return this.destination != null;
  }

  public void setDestinationIsSet(boolean value) {
    if (!value) {
      this.destination = null;
    }
  }

  public void unsetRouteLongName() {
    this.routeLongName = null;
  }

  /** Returns true if field routeLongName is set (has been assigned a value) and false otherwise */
  public boolean isSetRouteLongName() {
    return this.routeLongName != null;
  }

  public void setRouteLongNameIsSet(boolean value) {
    if (!value) {
      this.routeLongName = null;
    }
  }

  public void unsetSubGroupId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SUBGROUPID_ISSET_ID);
  }

  /** Returns true if field subGroupId is set (has been assigned a value) and false otherwise */
  public boolean isSetSubGroupId() {
    return EncodingUtils.testBit(__isset_bitfield, __SUBGROUPID_ISSET_ID);
  }

  public void setSubGroupIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SUBGROUPID_ISSET_ID, value);
  }

  /**
   * A null value unsets the field. Otherwise the value is cast to the field's type, so an int
   * field given a non-Integer throws ClassCastException. The int cases also set their presence
   * bit.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case LINE_ID:
      if (value == null) {
        unsetLineId();
      } else {
        this.lineId = (Integer) value;
        setLineIdIsSet(true);
      }
      break;

    case ORIGIN:
      if (value == null) {
        unsetOrigin();
      } else {
        this.origin = (String) value;
      }
      break;

    case DESTINATION:
      if (value == null) {
        unsetDestination();
      } else {
        this.destination = (String) value;
      }
      break;

    case ROUTE_LONG_NAME:
      if (value == null) {
        unsetRouteLongName();
      } else {
        this.routeLongName = (String) value;
      }
      break;

    case SUB_GROUP_ID:
      if (value == null) {
        unsetSubGroupId();
      } else {
        this.subGroupId = (Integer) value;
        setSubGroupIdIsSet(true);
      }
      break;

    }
  }

  /**
   * The int cases return a boxed value even when the field is unset, such as 0 after clear, so use
   * isSet to tell absent from zero; a null field makes the switch throw NullPointerException.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case LINE_ID:
      return Integer.valueOf(lineId);

    case ORIGIN:
      return origin;

    case DESTINATION:
      return destination;

    case ROUTE_LONG_NAME:
      return routeLongName;

    case SUB_GROUP_ID:
      return Integer.valueOf(subGroupId);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected up front with IllegalArgumentException rather than letting the enum
    // switch fail.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case LINE_ID:
      return isSetLineId();
    case ORIGIN:
      return isSetOrigin();
    case DESTINATION:
      return isSetDestination();
    case ROUTE_LONG_NAME:
      return isSetRouteLongName();
    case SUB_GROUP_ID:
      return isSetSubGroupId();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to the enum, so ids outside 1 to 5 yield null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVLineSummary)
      return this.equals((MVLineSummary) that);
    return false;
  }

  /**
   * Walks the fields in id order. A field absent on both sides counts as equal, and present on
   * only one side returns false. Example: two summaries with lineId unset but stored values 7 and
   * 0 are still equal.
   */
  public boolean equals(MVLineSummary that) {
    if (that == null)
      return false;

    boolean this_present_lineId = true && this.isSetLineId();
    boolean that_present_lineId = true && that.isSetLineId();
    if (this_present_lineId || that_present_lineId) {
      if (!(this_present_lineId && that_present_lineId))
        return false;
      if (this.lineId != that.lineId)
        return false;
    }

    boolean this_present_origin = true && this.isSetOrigin();
    boolean that_present_origin = true && that.isSetOrigin();
    if (this_present_origin || that_present_origin) {
      if (!(this_present_origin && that_present_origin))
        return false;
      // Reached only when both strings are present, hence both non-null, so calling equals on
      // this.origin cannot hit null.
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

    boolean this_present_routeLongName = true && this.isSetRouteLongName();
    boolean that_present_routeLongName = true && that.isSetRouteLongName();
    if (this_present_routeLongName || that_present_routeLongName) {
      if (!(this_present_routeLongName && that_present_routeLongName))
        return false;
      if (!this.routeLongName.equals(that.routeLongName))
        return false;
    }

    boolean this_present_subGroupId = true && this.isSetSubGroupId();
    boolean that_present_subGroupId = true && that.isSetSubGroupId();
    if (this_present_subGroupId || that_present_subGroupId) {
      if (!(this_present_subGroupId && that_present_subGroupId))
        return false;
      if (this.subGroupId != that.subGroupId)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each field adds its presence flag and, only if present, its value, so equal
    // objects hash alike whatever an unset int still stores.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_lineId = true && (isSetLineId());
    builder.append(present_lineId);
    if (present_lineId)
      builder.append(lineId);

    boolean present_origin = true && (isSetOrigin());
    builder.append(present_origin);
    if (present_origin)
      builder.append(origin);

    boolean present_destination = true && (isSetDestination());
    builder.append(present_destination);
    if (present_destination)
      builder.append(destination);

    boolean present_routeLongName = true && (isSetRouteLongName());
    builder.append(present_routeLongName);
    if (present_routeLongName)
      builder.append(routeLongName);

    boolean present_subGroupId = true && (isSetSubGroupId());
    builder.append(present_subGroupId);
    if (present_subGroupId)
      builder.append(subGroupId);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast throws ClassCastException for any argument that is not an MVLineSummary; the
    // class-name comparison only orders distinct subclasses.
    MVLineSummary other = (MVLineSummary) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field, presence is compared first. Boolean false sorts before true, so an unset
    // field orders before a set one. Example: a summary without lineId sorts ahead of one with
    // lineId 1, and values are compared only when both are set.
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
    lastComparison = Boolean.valueOf(isSetRouteLongName()).compareTo(other.isSetRouteLongName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRouteLongName()) {
      lastComparison = TBaseHelper.compareTo(this.routeLongName, other.routeLongName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSubGroupId()).compareTo(other.isSetSubGroupId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubGroupId()) {
      lastComparison = TBaseHelper.compareTo(this.subGroupId, other.subGroupId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Chooses the standard or tuple scheme by the protocol's reported scheme class; neither scheme
    // clears the struct first, so absent fields keep the values already held.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only present fields, comma separated in id order; with lineId 12 and subGroupId 3 set
    // it gives MVLineSummary(lineId:12, subGroupId:3).
    StringBuilder sb = new StringBuilder("MVLineSummary(");
    boolean first = true;

    if (isSetLineId()) {
      if (!first) sb.append(", ");
      sb.append("lineId:");
      sb.append(this.lineId);
      first = false;
    }
    if (isSetOrigin()) {
      if (!first) sb.append(", ");
      sb.append("origin:");
      if (this.origin == null) {
        sb.append("null");
      } else {
        sb.append(this.origin);
      }
      first = false;
    }
    if (isSetDestination()) {
      if (!first) sb.append(", ");
      sb.append("destination:");
      if (this.destination == null) {
        sb.append("null");
      } else {
        sb.append(this.destination);
      }
      first = false;
    }
    if (isSetRouteLongName()) {
      if (!first) sb.append(", ");
      sb.append("routeLongName:");
      if (this.routeLongName == null) {
        sb.append("null");
      } else {
        sb.append(this.routeLongName);
      }
      first = false;
    }
    if (isSetSubGroupId()) {
      if (!first) sb.append(", ");
      sb.append("subGroupId:");
      sb.append(this.subGroupId);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * All five fields are optional, so there is nothing to enforce; both standard-scheme paths still
   * call it, at the end of read and the start of write.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the struct in Thrift compact encoding onto the object stream,
      // and any TException is wrapped as IOException to fit the serialization contract.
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

  private static class MVLineSummaryStandardSchemeFactory implements SchemeFactory {
    public MVLineSummaryStandardScheme getScheme() {
      return new MVLineSummaryStandardScheme();
    }
  }

  private static class MVLineSummaryStandardScheme extends StandardScheme<MVLineSummary> {

    /**
     * Reads field headers until STOP. A known id with the expected type is read and marked
     * present. A known id with the wrong type, or an unknown id, is skipped, so data carrying
     * extra fields still decodes.
     */
    public void read(TProtocol iprot, MVLineSummary struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // LINE_ID
            if (schemeField.type == 8) {
              struct.lineId = iprot.readI32();
              struct.setLineIdIsSet(true);
            } else {
              // A type mismatch skips the value instead of failing, which leaves this field as it
              // was before the read.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ORIGIN
            if (schemeField.type == 11) {
              struct.origin = iprot.readString();
              struct.setOriginIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DESTINATION
            if (schemeField.type == 11) {
              struct.destination = iprot.readString();
              struct.setDestinationIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ROUTE_LONG_NAME
            if (schemeField.type == 11) {
              struct.routeLongName = iprot.readString();
              struct.setRouteLongNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SUB_GROUP_ID
            if (schemeField.type == 8) {
              struct.subGroupId = iprot.readI32();
              struct.setSubGroupIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Every field, read or skipped, must be closed before the next header is read, so the
        // protocol stays aligned.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Writes only present fields, each with its id and type header, in id order, then a STOP
     * marker; absent fields take no bytes.
     */
    public void write(TProtocol oprot, MVLineSummary struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetLineId()) {
        oprot.writeFieldBegin(LINE_ID_FIELD_DESC);
        oprot.writeI32(struct.lineId);
        oprot.writeFieldEnd();
      }
      // For the strings the non-null test and isSetOrigin check the same condition, so either
      // alone would decide whether the field is written.
      if (struct.origin != null) {
        if (struct.isSetOrigin()) {
          oprot.writeFieldBegin(ORIGIN_FIELD_DESC);
          oprot.writeString(struct.origin);
          oprot.writeFieldEnd();
        }
      }
      if (struct.destination != null) {
        if (struct.isSetDestination()) {
          oprot.writeFieldBegin(DESTINATION_FIELD_DESC);
          oprot.writeString(struct.destination);
          oprot.writeFieldEnd();
        }
      }
      if (struct.routeLongName != null) {
        if (struct.isSetRouteLongName()) {
          oprot.writeFieldBegin(ROUTE_LONG_NAME_FIELD_DESC);
          oprot.writeString(struct.routeLongName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetSubGroupId()) {
        oprot.writeFieldBegin(SUB_GROUP_ID_FIELD_DESC);
        oprot.writeI32(struct.subGroupId);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the reader's loop; without it the standard read would keep
      // consuming bytes from whatever follows.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVLineSummaryTupleSchemeFactory implements SchemeFactory {
    public MVLineSummaryTupleScheme getScheme() {
      return new MVLineSummaryTupleScheme();
    }
  }

  /**
   * Writes no field headers, only a presence bitset and then the present values in fixed order, so
   * writer and reader must agree on the field order and count.
   */
  private static class MVLineSummaryTupleScheme extends TupleScheme<MVLineSummary> {

    @Override
    public void write(TProtocol prot, MVLineSummary struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field at position i in id order. Example: with lineId and
      // routeLongName set, bits 0 and 3 are set and the values follow as one I32 then one string.
      BitSet optionals = new BitSet();
      if (struct.isSetLineId()) {
        optionals.set(0);
      }
      if (struct.isSetOrigin()) {
        optionals.set(1);
      }
      if (struct.isSetDestination()) {
        optionals.set(2);
      }
      if (struct.isSetRouteLongName()) {
        optionals.set(3);
      }
      if (struct.isSetSubGroupId()) {
        optionals.set(4);
      }
      // Five is the number of optional fields, and the reader must ask for the same width to
      // decode the bitset.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetLineId()) {
        oprot.writeI32(struct.lineId);
      }
      if (struct.isSetOrigin()) {
        oprot.writeString(struct.origin);
      }
      if (struct.isSetDestination()) {
        oprot.writeString(struct.destination);
      }
      if (struct.isSetRouteLongName()) {
        oprot.writeString(struct.routeLongName);
      }
      if (struct.isSetSubGroupId()) {
        oprot.writeI32(struct.subGroupId);
      }
    }

    @Override
    public void read(TProtocol prot, MVLineSummary struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Each set bit means the next value in the stream belongs to that field, read in the same
      // order the writer used; clear bits leave the field untouched.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.lineId = iprot.readI32();
        struct.setLineIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.origin = iprot.readString();
        struct.setOriginIsSet(true);
      }
      if (incoming.get(2)) {
        struct.destination = iprot.readString();
        struct.setDestinationIsSet(true);
      }
      if (incoming.get(3)) {
        struct.routeLongName = iprot.readString();
        struct.setRouteLongNameIsSet(true);
      }
      if (incoming.get(4)) {
        struct.subGroupId = iprot.readI32();
        struct.setSubGroupIdIsSet(true);
      }
    }
  }
}
