/*
 * Holds one leg's time struct and five optional int ids, and moves them to and from Thrift
 * protocols. Each int field records its presence in one bit of __isset_bitfield, while time
 * records presence by being non-null. equals, hashCode, compareTo, toString and both wire schemes
 * all go through these presence checks, so a value written straight into a public int field
 * without its bit is ignored by every one of them. read and write choose a scheme by the
 * protocol's scheme class: the standard scheme writes tagged fields and a stop marker, and the
 * tuple scheme writes a six-bit presence mask followed by the present values in id order. Java
 * serialization goes through the compact protocol.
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
 * A walk inside a station: its times, the stop, and optionally the pathways it starts and ends at.
 */
public class MVPathwayWalkLeg implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPathwayWalkLeg");
  /**
   * Type byte 12 is Thrift's struct type and 8 is its i32 type; the schemes check incoming fields
   * against these same bytes.
   */
  public static final TField TIME_FIELD_DESC = new TField("time", (byte) 12, (short) 1);
  public static final TField STOP_ID_FIELD_DESC = new TField("stopId", (byte) 8, (short) 2);
  public static final TField ORIGIN_PATHWAY_ID_FIELD_DESC = new TField("originPathwayId", (byte) 8, (short) 3);
  public static final TField DESTINATION_PATHWAY_ID_FIELD_DESC = new TField("destinationPathwayId", (byte) 8, (short) 4);
  public static final TField METRO_ID_FIELD_DESC = new TField("metroId", (byte) 8, (short) 5);
  public static final TField DEST_PARENT_STOP_ID_FIELD_DESC = new TField("destParentStopId", (byte) 8, (short) 6);

  /**
   * Maps a scheme class to a factory. Only the standard scheme and the tuple scheme are
   * registered, and read and write look up their entry with the protocol's getScheme().
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPathwayWalkLegStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPathwayWalkLegTupleSchemeFactory());
  }

  /**
   * time has no bit in __isset_bitfield, so it is unset exactly when it is null.
   */
  public MVTime time; // optional
  /**
   * An int defaults to 0 whether or not it is set, so only the matching __isset_bitfield bit tells
   * a real 0 apart from an absent value.
   */
  public int stopId; // optional
  public int originPathwayId; // optional
  public int destinationPathwayId; // optional
  public int metroId; // optional
  public int destParentStopId; // optional

  public enum _Fields implements TFieldIdEnum {
    TIME((short) 1, "time"),
    STOP_ID((short) 2, "stopId"),
    ORIGIN_PATHWAY_ID((short) 3, "originPathwayId"),
    DESTINATION_PATHWAY_ID((short) 4, "destinationPathwayId"),
    METRO_ID((short) 5, "metroId"),
    DEST_PARENT_STOP_ID((short) 6, "destParentStopId");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Maps wire ids 1 to 6 to their constants and returns null for any other id.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TIME
          return TIME;
        case 2: // STOP_ID
          return STOP_ID;
        case 3: // ORIGIN_PATHWAY_ID
          return ORIGIN_PATHWAY_ID;
        case 4: // DESTINATION_PATHWAY_ID
          return DESTINATION_PATHWAY_ID;
        case 5: // METRO_ID
          return METRO_ID;
        case 6: // DEST_PARENT_STOP_ID
          return DEST_PARENT_STOP_ID;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id throws IllegalArgumentException instead of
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
  private static final int __STOPID_ISSET_ID = 0;
  /**
   * Bit positions 0 to 4 in __isset_bitfield, one for each int field in id order. A byte has room
   * for eight bits, so three positions remain free.
   */
  private static final int __ORIGINPATHWAYID_ISSET_ID = 1;
  private static final int __DESTINATIONPATHWAYID_ISSET_ID = 2;
  private static final int __METROID_ISSET_ID = 3;
  private static final int __DESTPARENTSTOPID_ISSET_ID = 4;
  /**
   * Presence flags for the five int fields. It is copied by the copy constructor and reset in
   * readObject, and every isSet, set and unset method for an int field works on it.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 2 is Thrift's optional requirement; the value metadata repeats the wire
    // types from the field descriptors above.
    tmpMap.put(_Fields.TIME, new FieldMetaData("time", (byte) 2, new StructMetaData((byte) 12, MVTime.class)));
    tmpMap.put(_Fields.STOP_ID, new FieldMetaData("stopId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.ORIGIN_PATHWAY_ID, new FieldMetaData("originPathwayId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.DESTINATION_PATHWAY_ID, new FieldMetaData("destinationPathwayId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.METRO_ID, new FieldMetaData("metroId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.DEST_PARENT_STOP_ID, new FieldMetaData("destParentStopId", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so that Thrift's metadata lookups can find this struct's
    // fields.
    FieldMetaData.addStructMetaDataMap(MVPathwayWalkLeg.class, metaDataMap);
  }

  public MVPathwayWalkLeg() {
  }

  public MVPathwayWalkLeg(
    MVTime time,
    int stopId)
  {
    // Only stopId has its bit set here. time counts as set only if the argument is non-null, and
    // the other four ids stay unset.
    this();
    this.time = time;
    this.stopId = stopId;
    setStopIdIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPathwayWalkLeg(MVPathwayWalkLeg other) {
    // The presence bits are copied first, so the copy reports the same set fields. The int values
    // are copied whether or not they are set, and time is copied through the MVTime copy
    // constructor.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetTime()) {
      this.time = new MVTime(other.time);
    }
    this.stopId = other.stopId;
    this.originPathwayId = other.originPathwayId;
    this.destinationPathwayId = other.destinationPathwayId;
    this.metroId = other.metroId;
    this.destParentStopId = other.destParentStopId;
  }

  public MVPathwayWalkLeg deepCopy() {
    return new MVPathwayWalkLeg(this);
  }

  /**
   * Clears each presence bit and zeroes each int, so after clear every isSet method returns false
   * and getFieldValue returns 0 for every int field.
   */
  public void clear() {
    this.time = null;
    setStopIdIsSet(false);
    this.stopId = 0;
    setOriginPathwayIdIsSet(false);
    this.originPathwayId = 0;
    setDestinationPathwayIdIsSet(false);
    this.destinationPathwayId = 0;
    setMetroIdIsSet(false);
    this.metroId = 0;
    setDestParentStopIdIsSet(false);
    this.destParentStopId = 0;
  }

  public void unsetTime() {
    this.time = null;
  }

  /** Returns true if field time is set (has been assigned a value) and false otherwise */
  public boolean isSetTime() {
    return this.time != null;
  }

  /**
   * Passing true does nothing here, because presence comes from time being non-null. Callers such
   * as the schemes assign time first and then call this with true.
   */
  public void setTimeIsSet(boolean value) {
    if (!value) {
      this.time = null;
    }
  }

  /**
   * Only the bit is cleared; the stored stopId keeps its value, but every presence-checking method
   * then hides it.
   */
  public void unsetStopId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STOPID_ISSET_ID);
  }

  /** Returns true if field stopId is set (has been assigned a value) and false otherwise */
  public boolean isSetStopId() {
    return EncodingUtils.testBit(__isset_bitfield, __STOPID_ISSET_ID);
  }

  public void setStopIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STOPID_ISSET_ID, value);
  }

  public void unsetOriginPathwayId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORIGINPATHWAYID_ISSET_ID);
  }

  /** Returns true if field originPathwayId is set (has been assigned a value) and false otherwise */
  public boolean isSetOriginPathwayId() {
    return EncodingUtils.testBit(__isset_bitfield, __ORIGINPATHWAYID_ISSET_ID);
  }

  /**
   * Same effect as setOriginPathwayIdIsSet(true).
   */
  public final void markOriginPathwayIdSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORIGINPATHWAYID_ISSET_ID, true);
  }

  public void setOriginPathwayIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORIGINPATHWAYID_ISSET_ID, value);
  }

  public void unsetDestinationPathwayId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DESTINATIONPATHWAYID_ISSET_ID);
  }

  /** Returns true if field destinationPathwayId is set (has been assigned a value) and false otherwise */
  public boolean isSetDestinationPathwayId() {
    return EncodingUtils.testBit(__isset_bitfield, __DESTINATIONPATHWAYID_ISSET_ID);
  }

  public final void markDestinationPathwayIdSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DESTINATIONPATHWAYID_ISSET_ID, true);
  }

  public void setDestinationPathwayIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DESTINATIONPATHWAYID_ISSET_ID, value);
  }

  public void unsetMetroId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __METROID_ISSET_ID);
  }

  /** Returns true if field metroId is set (has been assigned a value) and false otherwise */
  public boolean isSetMetroId() {
    return EncodingUtils.testBit(__isset_bitfield, __METROID_ISSET_ID);
  }

  public void setMetroIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __METROID_ISSET_ID, value);
  }

  public void unsetDestParentStopId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DESTPARENTSTOPID_ISSET_ID);
  }

  /** Returns true if field destParentStopId is set (has been assigned a value) and false otherwise */
  public boolean isSetDestParentStopId() {
    return EncodingUtils.testBit(__isset_bitfield, __DESTPARENTSTOPID_ISSET_ID);
  }

  public void setDestParentStopIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DESTPARENTSTOPID_ISSET_ID, value);
  }

  /**
   * A null value unsets the field and keeps the old stored number. Any other value for an int
   * field is cast to Integer and unboxed, so a value of another type throws ClassCastException.
   * Each int field stores its value and sets its bit together, in that order.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case TIME:
      if (value == null) {
        unsetTime();
      } else {
        this.time = (MVTime) value;
      }
      break;

    case STOP_ID:
      if (value == null) {
        unsetStopId();
      } else {
        this.stopId = (Integer) value;
        setStopIdIsSet(true);
      }
      break;

    case ORIGIN_PATHWAY_ID:
      if (value == null) {
        unsetOriginPathwayId();
      } else {
        this.originPathwayId = (Integer) value;
        setOriginPathwayIdIsSet(true);
      }
      break;

    case DESTINATION_PATHWAY_ID:
      if (value == null) {
        unsetDestinationPathwayId();
      } else {
        this.destinationPathwayId = (Integer) value;
        setDestinationPathwayIdIsSet(true);
      }
      break;

    case METRO_ID:
      if (value == null) {
        unsetMetroId();
      } else {
        this.metroId = (Integer) value;
        setMetroIdIsSet(true);
      }
      break;

    case DEST_PARENT_STOP_ID:
      if (value == null) {
        unsetDestParentStopId();
      } else {
        this.destParentStopId = (Integer) value;
        setDestParentStopIdIsSet(true);
      }
      break;

    }
  }

  /**
   * Int fields are boxed whether or not they are set, so an unset stopId is returned as its stored
   * number, which is 0 after clear, and not as null.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case TIME:
      return time;

    case STOP_ID:
      return Integer.valueOf(stopId);

    case ORIGIN_PATHWAY_ID:
      return Integer.valueOf(originPathwayId);

    case DESTINATION_PATHWAY_ID:
      return Integer.valueOf(destinationPathwayId);

    case METRO_ID:
      return Integer.valueOf(metroId);

    case DEST_PARENT_STOP_ID:
      return Integer.valueOf(destParentStopId);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the cast and the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case TIME:
      return isSetTime();
    case STOP_ID:
      return isSetStopId();
    case ORIGIN_PATHWAY_ID:
      return isSetOriginPathwayId();
    case DESTINATION_PATHWAY_ID:
      return isSetDestinationPathwayId();
    case METRO_ID:
      return isSetMetroId();
    case DEST_PARENT_STOP_ID:
      return isSetDestParentStopId();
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
    if (that instanceof MVPathwayWalkLeg)
      return this.equals((MVPathwayWalkLeg) that);
    return false;
  }

  /**
   * Each field follows the same rule: if it is set on neither side it is ignored, if it is set on
   * only one side the objects are unequal, and if it is set on both the values are compared. For
   * example, stopId 0 set on one side and unset on the other is unequal, while two unset stopIds
   * with different stored values are equal.
   */
  public boolean equals(MVPathwayWalkLeg that) {
    if (that == null)
      return false;

    boolean this_present_time = true && this.isSetTime();
    boolean that_present_time = true && that.isSetTime();
    if (this_present_time || that_present_time) {
      if (!(this_present_time && that_present_time))
        return false;
      // Both sides are set and therefore non-null here, so calling equals on this.time is sound.
      if (!this.time.equals(that.time))
        return false;
    }

    boolean this_present_stopId = true && this.isSetStopId();
    boolean that_present_stopId = true && that.isSetStopId();
    if (this_present_stopId || that_present_stopId) {
      if (!(this_present_stopId && that_present_stopId))
        return false;
      if (this.stopId != that.stopId)
        return false;
    }

    boolean this_present_originPathwayId = true && this.isSetOriginPathwayId();
    boolean that_present_originPathwayId = true && that.isSetOriginPathwayId();
    if (this_present_originPathwayId || that_present_originPathwayId) {
      if (!(this_present_originPathwayId && that_present_originPathwayId))
        return false;
      if (this.originPathwayId != that.originPathwayId)
        return false;
    }

    boolean this_present_destinationPathwayId = true && this.isSetDestinationPathwayId();
    boolean that_present_destinationPathwayId = true && that.isSetDestinationPathwayId();
    if (this_present_destinationPathwayId || that_present_destinationPathwayId) {
      if (!(this_present_destinationPathwayId && that_present_destinationPathwayId))
        return false;
      if (this.destinationPathwayId != that.destinationPathwayId)
        return false;
    }

    boolean this_present_metroId = true && this.isSetMetroId();
    boolean that_present_metroId = true && that.isSetMetroId();
    if (this_present_metroId || that_present_metroId) {
      if (!(this_present_metroId && that_present_metroId))
        return false;
      if (this.metroId != that.metroId)
        return false;
    }

    boolean this_present_destParentStopId = true && this.isSetDestParentStopId();
    boolean that_present_destParentStopId = true && that.isSetDestParentStopId();
    if (this_present_destParentStopId || that_present_destParentStopId) {
      if (!(this_present_destParentStopId && that_present_destParentStopId))
        return false;
      if (this.destParentStopId != that.destParentStopId)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Appends each field's presence flag and then, only when set, its value, following the same
    // presence rule as equals so that equal objects feed the builder the same sequence.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_time = true && (isSetTime());
    builder.append(present_time);
    if (present_time)
      builder.append(time);

    boolean present_stopId = true && (isSetStopId());
    builder.append(present_stopId);
    if (present_stopId)
      builder.append(stopId);

    boolean present_originPathwayId = true && (isSetOriginPathwayId());
    builder.append(present_originPathwayId);
    if (present_originPathwayId)
      builder.append(originPathwayId);

    boolean present_destinationPathwayId = true && (isSetDestinationPathwayId());
    builder.append(present_destinationPathwayId);
    if (present_destinationPathwayId)
      builder.append(destinationPathwayId);

    boolean present_metroId = true && (isSetMetroId());
    builder.append(present_metroId);
    if (present_metroId)
      builder.append(metroId);

    boolean present_destParentStopId = true && (isSetDestParentStopId());
    builder.append(present_destParentStopId);
    if (present_destParentStopId)
      builder.append(destParentStopId);

    // Returns the builder's hash field directly.
    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast throws ClassCastException for an argument of another type; an object of a subclass
    // is ordered by comparing class names.
    MVPathwayWalkLeg other = (MVPathwayWalkLeg) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. An unset field sorts before a set one because false
    // compares below true, and the first difference decides. For example, a leg with no time sorts
    // before any leg that has one, whatever its ids.
    lastComparison = Boolean.valueOf(isSetTime()).compareTo(other.isSetTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTime()) {
      lastComparison = TBaseHelper.compareTo(this.time, other.time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
    lastComparison = Boolean.valueOf(isSetOriginPathwayId()).compareTo(other.isSetOriginPathwayId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOriginPathwayId()) {
      lastComparison = TBaseHelper.compareTo(this.originPathwayId, other.originPathwayId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDestinationPathwayId()).compareTo(other.isSetDestinationPathwayId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDestinationPathwayId()) {
      lastComparison = TBaseHelper.compareTo(this.destinationPathwayId, other.destinationPathwayId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMetroId()).compareTo(other.isSetMetroId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetroId()) {
      lastComparison = TBaseHelper.compareTo(this.metroId, other.metroId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDestParentStopId()).compareTo(other.isSetDestParentStopId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDestParentStopId()) {
      lastComparison = TBaseHelper.compareTo(this.destParentStopId, other.destParentStopId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol's scheme class selects the standard or the tuple scheme from schemes.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, separated by commas. With stopId 7 and metroId 3 set, the
    // result is "MVPathwayWalkLeg(stopId:7, metroId:3)", because first suppresses the comma before
    // stopId.
    StringBuilder sb = new StringBuilder("MVPathwayWalkLeg(");
    boolean first = true;

    if (isSetTime()) {
      if (!first) sb.append(", ");
      sb.append("time:");
      if (this.time == null) {
        sb.append("null");
      } else {
        sb.append(this.time);
      }
      first = false;
    }
    if (isSetStopId()) {
      if (!first) sb.append(", ");
      sb.append("stopId:");
      sb.append(this.stopId);
      first = false;
    }
    if (isSetOriginPathwayId()) {
      if (!first) sb.append(", ");
      sb.append("originPathwayId:");
      sb.append(this.originPathwayId);
      first = false;
    }
    if (isSetDestinationPathwayId()) {
      if (!first) sb.append(", ");
      sb.append("destinationPathwayId:");
      sb.append(this.destinationPathwayId);
      first = false;
    }
    if (isSetMetroId()) {
      if (!first) sb.append(", ");
      sb.append("metroId:");
      sb.append(this.metroId);
      first = false;
    }
    if (isSetDestParentStopId()) {
      if (!first) sb.append(", ");
      sb.append("destParentStopId:");
      sb.append(this.destParentStopId);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No checks are made, since every field is optional; both standard-scheme methods still call
   * this, so any checks added here would run on both read and write.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Encodes the object with the compact protocol over the object stream and wraps a TException
      // in an IOException, as writeObject requires.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // read sets bits only for fields present in the stream, which is why the bit field is
      // cleared just before.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVPathwayWalkLegStandardSchemeFactory implements SchemeFactory {
    public MVPathwayWalkLegStandardScheme getScheme() {
      return new MVPathwayWalkLegStandardScheme();
    }
  }

  private static class MVPathwayWalkLegStandardScheme extends StandardScheme<MVPathwayWalkLeg> {

    /**
     * Loops until the stop marker. A known id whose wire type does not match, or an unknown id, is
     * skipped so that later fields still line up; a skipped or absent field keeps whatever value
     * and bit the struct already had.
     */
    public void read(TProtocol iprot, MVPathwayWalkLeg struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TIME
            if (schemeField.type == 12) {
              struct.time = new MVTime();
              struct.time.read(iprot);
              struct.setTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // STOP_ID
            if (schemeField.type == 8) {
              struct.stopId = iprot.readI32();
              struct.setStopIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ORIGIN_PATHWAY_ID
            if (schemeField.type == 8) {
              struct.originPathwayId = iprot.readI32();
              struct.setOriginPathwayIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // DESTINATION_PATHWAY_ID
            if (schemeField.type == 8) {
              struct.destinationPathwayId = iprot.readI32();
              struct.setDestinationPathwayIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // METRO_ID
            if (schemeField.type == 8) {
              struct.metroId = iprot.readI32();
              struct.setMetroIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // DEST_PARENT_STOP_ID
            if (schemeField.type == 8) {
              struct.destParentStopId = iprot.readI32();
              struct.setDestParentStopIdIsSet(true);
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

    public void write(TProtocol oprot, MVPathwayWalkLeg struct) throws TException {
      // Validates before writing any bytes, so a struct that failed validation would not leave a
      // partial struct on the wire.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // isSetTime already checks for null; together the two checks write time only when it is
      // non-null.
      if (struct.time != null) {
        if (struct.isSetTime()) {
          oprot.writeFieldBegin(TIME_FIELD_DESC);
          struct.time.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // Each int field is written only when its bit is set, in id order, and the stop marker
      // closes the struct for the reader's loop.
      if (struct.isSetStopId()) {
        oprot.writeFieldBegin(STOP_ID_FIELD_DESC);
        oprot.writeI32(struct.stopId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetOriginPathwayId()) {
        oprot.writeFieldBegin(ORIGIN_PATHWAY_ID_FIELD_DESC);
        oprot.writeI32(struct.originPathwayId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetDestinationPathwayId()) {
        oprot.writeFieldBegin(DESTINATION_PATHWAY_ID_FIELD_DESC);
        oprot.writeI32(struct.destinationPathwayId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetMetroId()) {
        oprot.writeFieldBegin(METRO_ID_FIELD_DESC);
        oprot.writeI32(struct.metroId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetDestParentStopId()) {
        oprot.writeFieldBegin(DEST_PARENT_STOP_ID_FIELD_DESC);
        oprot.writeI32(struct.destParentStopId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVPathwayWalkLegTupleSchemeFactory implements SchemeFactory {
    public MVPathwayWalkLegTupleScheme getScheme() {
      return new MVPathwayWalkLegTupleScheme();
    }
  }

  private static class MVPathwayWalkLegTupleScheme extends TupleScheme<MVPathwayWalkLeg> {

    @Override
    public void write(TProtocol prot, MVPathwayWalkLeg struct) throws TException {
      // The cast means this scheme works only with a TTupleProtocol, which is the protocol whose
      // scheme class maps here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Mask bit i stands for field id i plus 1. For example, with time and metroId set, bits 0
      // and 4 are written, followed by the time struct and then metroId's int.
      BitSet optionals = new BitSet();
      if (struct.isSetTime()) {
        optionals.set(0);
      }
      if (struct.isSetStopId()) {
        optionals.set(1);
      }
      if (struct.isSetOriginPathwayId()) {
        optionals.set(2);
      }
      if (struct.isSetDestinationPathwayId()) {
        optionals.set(3);
      }
      if (struct.isSetMetroId()) {
        optionals.set(4);
      }
      if (struct.isSetDestParentStopId()) {
        optionals.set(5);
      }
      // The width 6 must equal the width in read, because the tuple format carries no field ids
      // and the reader relies on this mask and on the order of the values.
      oprot.writeBitSet(optionals, 6);
      // Values are written in the same order as the mask bits, and read expects exactly that
      // order.
      if (struct.isSetTime()) {
        struct.time.write(oprot);
      }
      if (struct.isSetStopId()) {
        oprot.writeI32(struct.stopId);
      }
      if (struct.isSetOriginPathwayId()) {
        oprot.writeI32(struct.originPathwayId);
      }
      if (struct.isSetDestinationPathwayId()) {
        oprot.writeI32(struct.destinationPathwayId);
      }
      if (struct.isSetMetroId()) {
        oprot.writeI32(struct.metroId);
      }
      if (struct.isSetDestParentStopId()) {
        oprot.writeI32(struct.destParentStopId);
      }
    }

    @Override
    public void read(TProtocol prot, MVPathwayWalkLeg struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the six-bit mask, then one value per set bit in id order. Fields whose bits are
      // clear are left as they were, and no validate call follows, unlike in the standard scheme.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.time = new MVTime();
        struct.time.read(iprot);
        struct.setTimeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.stopId = iprot.readI32();
        struct.setStopIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.originPathwayId = iprot.readI32();
        struct.setOriginPathwayIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.destinationPathwayId = iprot.readI32();
        struct.setDestinationPathwayIdIsSet(true);
      }
      if (incoming.get(4)) {
        struct.metroId = iprot.readI32();
        struct.setMetroIdIsSet(true);
      }
      if (incoming.get(5)) {
        struct.destParentStopId = iprot.readI32();
        struct.setDestParentStopIdIsSet(true);
      }
    }
  }
}
