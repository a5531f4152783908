/*
 * Holds one navigable path as a Thrift struct and converts it to and from the wire. The path has
 * an optional encoded polyline, a list of shape stop ids, and two int totals: distance in meters
 * and time in seconds. read and write look up the protocol's scheme class in the static schemes
 * map. They then hand the object either to the standard scheme, which walks tagged fields until
 * STOP, or to the tuple scheme, which sends a 4-bit presence set followed by the present values in
 * a fixed order. The string and list count as present when non-null, while the two ints track
 * presence in __isset_bitfield, which the constructors, both readers and readObject update. Java
 * serialization goes through the compact protocol and therefore through the standard scheme path.
 */
package com.telmezo.cytadex.protocol.navigationtracking;

import text.StringBuilders;
import org.apache.thrift.EncodingUtils;

import app.support.MessageFormatter;


import converters.HashCombiner;

import hashing.HashCodeBuilder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import util.StringFormatter;

public class MVNavigablePath implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Each descriptor pairs a wire id (1 to 4) with its Thrift type; the standard writer emits them,
   * and the standard reader's switch must use the same ids and types, or the values are skipped as
   * unknown.
   */
  public static final TField ENCODED_POLYLINE_FIELD_DESC = new TField("encodedPolyline", TType.STRING, (short)1);
  public static final TField SHAPE_STOP_IDS_FIELD_DESC = new TField("shapeStopIds", TType.LIST, (short)2);
  public static final TField TOTAL_DISTANCE_TO_DESTINATION_METERS_FIELD_DESC = new TField("totalDistanceToDestinationMeters", TType.I32, (short)3);
  public static final TField TOTAL_TIME_TO_DESTINATION_SECS_FIELD_DESC = new TField("totalTimeToDestinationSecs", TType.I32, (short)4);

  /**
   * Keyed by the scheme class returned by TProtocol.getScheme(); the static block registers
   * exactly two factories, so a protocol reporting any other class finds null here and read or
   * write then throw NullPointerException.
   */
  public static final HashMap schemes = new HashMap<>();
  static {
    schemes.put(StandardScheme.class, new MVNavigablePathStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVNavigablePathTupleSchemeFactory());
  }

  /**
   * Set means non-null; there is no isset bit for it, so assigning null makes it absent again.
   */
  public String encodedPolyline; // optional
  /**
   * Set means non-null; both writers unbox the elements one by one, so every element must be
   * non-null by the time the struct is written.
   */
  public List<Integer> shapeStopIds;
  /**
   * Presence of this field and the next is tracked in __isset_bitfield; assigning these public
   * fields directly leaves the bits unchanged.
   */
  public int totalDistanceToDestinationMeters;
  public int totalTimeToDestinationSecs;

  /** The set of fields this struct contains, along with convenience methods for finding them. */
  public enum _Fields implements TFieldIdEnum {
    ENCODED_POLYLINE((short)1, "encodedPolyline"),
    SHAPE_STOP_IDS((short)2, "shapeStopIds"),
    TOTAL_DISTANCE_TO_DESTINATION_METERS((short)3, "totalDistanceToDestinationMeters"),
    TOTAL_TIME_TO_DESTINATION_SECS((short)4, "totalTimeToDestinationSecs");

    /**
     * Filled once in the static block from every constant, keyed by getFieldName(); findByName
     * returns null for any name not found by exact match.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps the wire id to a constant by literal case, so adding a field needs a new case here as
      // well as a new constant.
      switch(fieldId) {
        case 1: // ENCODED_POLYLINE
          return ENCODED_POLYLINE;
        case 2: // SHAPE_STOP_IDS
          return SHAPE_STOP_IDS;
        case 3: // TOTAL_DISTANCE_TO_DESTINATION_METERS
          return TOTAL_DISTANCE_TO_DESTINATION_METERS;
        case 4: // TOTAL_TIME_TO_DESTINATION_SECS
          return TOTAL_TIME_TO_DESTINATION_SECS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // Unknown ids such as 0 or 5 become an IllegalArgumentException instead of null.
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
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

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __TOTALDISTANCETODESTINATIONMETERS_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield: distance uses bit 0 and time uses bit 1, so with both set
   * the byte holds 3, and with only distance set it holds 1.
   */
  private static final int __TOTALTIMETODESTINATIONSECS_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  private _Fields optionals[] = {_Fields.ENCODED_POLYLINE};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The EnumMap keeps entries in declaration order; the result is wrapped unmodifiable and
    // registered with FieldMetaData under this class for libthrift metadata lookups. The byte 15
    // passed to ListMetaData is the same code as TType.LIST, with I32 elements.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ENCODED_POLYLINE, new FieldMetaData("encodedPolyline", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING, false)));
    tmpMap.put(_Fields.SHAPE_STOP_IDS, new FieldMetaData("shapeStopIds", TFieldRequirementType.DEFAULT, 
        new ListMetaData((byte) 15, 
            new FieldValueMetaData(TType.I32, false))));
    tmpMap.put(_Fields.TOTAL_DISTANCE_TO_DESTINATION_METERS, new FieldMetaData("totalDistanceToDestinationMeters", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, false)));
    tmpMap.put(_Fields.TOTAL_TIME_TO_DESTINATION_SECS, new FieldMetaData("totalTimeToDestinationSecs", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, false)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVNavigablePath.class, metaDataMap);
  }

  public MVNavigablePath() {
  }

  /**
   * Sets both int fields and marks them present; encodedPolyline stays null (absent), and the
   * passed list is stored by reference, not copied.
   */
  public MVNavigablePath(
    List<Integer> shapeStopIds,
    int totalDistanceToDestinationMeters,
    int totalTimeToDestinationSecs)
  {
    this();
    this.shapeStopIds = shapeStopIds;
    this.totalDistanceToDestinationMeters = totalDistanceToDestinationMeters;
    setTotalDistanceToDestinationMetersIsSet();
    this.totalTimeToDestinationSecs = totalTimeToDestinationSecs;
    setTotalTimeToDestinationSecsIsSet();
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVNavigablePath(MVNavigablePath other) {
    // The presence bits are copied first so the copy reports the same isset state for the two
    // ints. The immutable string is shared, but the list is copied into a new ArrayList, so later
    // changes to either list do not reach the other.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetEncodedPolyline()) {
      this.encodedPolyline = other.encodedPolyline;
    }
    if (other.isSetShapeStopIds()) {
      this.shapeStopIds = new ArrayList<Integer>(other.shapeStopIds);
    }
    this.totalDistanceToDestinationMeters = other.totalDistanceToDestinationMeters;
    this.totalTimeToDestinationSecs = other.totalTimeToDestinationSecs;
  }

  @Override
  public final TBase deepCopy() {
    return new MVNavigablePath(this);
  }

  /** Returns true if field encodedPolyline is set (has been assigned a value) and false otherwise */
  public final boolean isSetEncodedPolyline() {
    return this.encodedPolyline != null;
  }

  /** Returns true if field shapeStopIds is set (has been assigned a value) and false otherwise */
  public final boolean isSetShapeStopIds() {
    return this.shapeStopIds != null;
  }

  /** Returns true if field totalDistanceToDestinationMeters is set (has been assigned a value) and false otherwise */
  public final boolean isSetTotalDistanceToDestinationMeters() {
    return EncodingUtils.testBit(__isset_bitfield, __TOTALDISTANCETODESTINATIONMETERS_ISSET_ID);
  }

  /** Marks field totalDistanceToDestinationMeters as set */
  public final void setTotalDistanceToDestinationMetersIsSet() {
    // EncodingUtils.setBit returns a new byte rather than changing one in place, so the result
    // must be assigned back to the field.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTALDISTANCETODESTINATIONMETERS_ISSET_ID, true);
  }

  /** Returns true if field totalTimeToDestinationSecs is set (has been assigned a value) and false otherwise */
  public final boolean isSetTotalTimeToDestinationSecs() {
    return EncodingUtils.testBit(__isset_bitfield, __TOTALTIMETODESTINATIONSECS_ISSET_ID);
  }

  /** Marks field totalTimeToDestinationSecs as set */
  public final void setTotalTimeToDestinationSecsIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTALTIMETODESTINATIONSECS_ISSET_ID, true);
  }

  @Override
  public final boolean equals(Object that) {
    // The string and list must match in presence and, when present, be equal in content; the two
    // ints are compared by value alone, without their isset bits. For example, a default instance
    // with distance 0 equals one built with distance 0 through the three-argument constructor.
    if (that == null)
      return false;
    if (that instanceof MVNavigablePath) {
      MVNavigablePath other = (MVNavigablePath) that;
      boolean this_present_encodedPolyline = this.isSetEncodedPolyline();
      boolean that_present_encodedPolyline = other.isSetEncodedPolyline();
      if (!this_present_encodedPolyline && !that_present_encodedPolyline
          || this_present_encodedPolyline && that_present_encodedPolyline && this.encodedPolyline.equals(other.encodedPolyline)) {
        boolean this_present_shapeStopIds = this.isSetShapeStopIds();
        boolean that_present_shapeStopIds = other.isSetShapeStopIds();
        if ((!this_present_shapeStopIds && !that_present_shapeStopIds
            || this_present_shapeStopIds && that_present_shapeStopIds && this.shapeStopIds.equals(other.shapeStopIds))
            && this.totalDistanceToDestinationMeters == other.totalDistanceToDestinationMeters
            && this.totalTimeToDestinationSecs == other.totalTimeToDestinationSecs) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Feeds the builder the values equals compares, in the same order. For the string and list it
    // appends a presence flag, then the value when present; for each int it appends a constant
    // true flag, then the value, so isset bits never change the hash.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_encodedPolyline = isSetEncodedPolyline();
    builder.appendBoolean(present_encodedPolyline);
    if (present_encodedPolyline)
      builder.appendObject(encodedPolyline);

    boolean present_shapeStopIds = isSetShapeStopIds();
    builder.appendBoolean(present_shapeStopIds);
    if (present_shapeStopIds)
      builder.appendObject(shapeStopIds);

    builder.appendBoolean(true);
    builder.appendInt(totalDistanceToDestinationMeters);

    builder.appendBoolean(true);
    builder.appendInt(totalTimeToDestinationSecs);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // A non-MVNavigablePath argument fails the cast with ClassCastException, and null fails at
    // getClass with NullPointerException; a subclass instance is ordered by class name instead of
    // by fields.
    MVNavigablePath other = (MVNavigablePath) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Each field is compared first by presence, with absent before present (Boolean false before
    // true), then by value, and the first nonzero result wins. For example, a path without a
    // polyline compared with one that has a polyline returns -1 before the ids are examined.
    lastComparison = Boolean.valueOf(isSetEncodedPolyline()).compareTo(other.isSetEncodedPolyline());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEncodedPolyline()) {
      lastComparison = this.encodedPolyline.compareTo(other.encodedPolyline);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShapeStopIds()).compareTo(other.isSetShapeStopIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShapeStopIds()) {
      lastComparison = TBaseHelper.compareTo(this.shapeStopIds, other.shapeStopIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // The ints are compared by their isset bits before their values; when neither side has the bit
    // set, the values are not compared at all.
    lastComparison = Boolean.valueOf(isSetTotalDistanceToDestinationMeters()).compareTo(other.isSetTotalDistanceToDestinationMeters());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalDistanceToDestinationMeters()) {
      lastComparison = TBaseHelper.compareTo(this.totalDistanceToDestinationMeters, other.totalDistanceToDestinationMeters);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotalTimeToDestinationSecs()).compareTo(other.isSetTotalTimeToDestinationSecs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalTimeToDestinationSecs()) {
      lastComparison = TBaseHelper.compareTo(this.totalTimeToDestinationSecs, other.totalTimeToDestinationSecs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Dispatches on iprot.getScheme(): the compact and binary protocols report StandardScheme and
   * TTupleProtocol reports TupleScheme. A fresh scheme object is created for each call.
   */
  @Override
  public final void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /**
   * A struct written with one scheme must be read with the same one, since the tuple form carries
   * no field ids or types.
   */
  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    // The polyline is printed only when set, shapeStopIds is always printed (as null when absent),
    // and both ints are printed whatever their isset bits.
    StringBuilder sb = new StringBuilder("MVNavigablePath(");

    if (isSetEncodedPolyline()) {
      sb.append("encodedPolyline:");
      if (this.encodedPolyline == null) {
        sb.append("null");
      } else {
        sb.append(this.encodedPolyline);
      }
      sb.append(", ");
    }
    sb.append("shapeStopIds:");
    if (this.shapeStopIds == null) {
      sb.append("null");
    } else {
      sb.append(this.shapeStopIds);
    }
    sb.append(", ");
    sb.append("totalDistanceToDestinationMeters:");
    // appends the distance, the separator and the next label
    StringBuilders.appendParts(sb, this.totalDistanceToDestinationMeters, ", ", "totalTimeToDestinationSecs:");
    return StringBuilders.appendAndBuild(sb, this.totalTimeToDestinationSecs, ")");
  }

  /**
   * Java serialization writes the struct as Thrift compact bytes through the standard scheme,
   * rethrowing TException as IOException so callers see an ordinary serialization failure.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // deserialization does not run the constructor, so the isset flags are reset here
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Returns a new scheme on each call; the schemes map holds one instance of this factory.
   */
  public static final class MVNavigablePathStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVNavigablePathStandardScheme();
    }
  }

  public static final class MVNavigablePathStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      // Reads fields in any order until STOP. A field with an unknown id or an unexpected wire
      // type is skipped, fields missing from the input keep their current values, and a repeated
      // id overwrites the earlier value.
      MVNavigablePath struct = (MVNavigablePath) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ENCODED_POLYLINE
            if (schemeField.type == TType.STRING) {
              struct.encodedPolyline = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SHAPE_STOP_IDS
            if (schemeField.type == TType.LIST) {
              // The wire size serves as both the initial capacity and the loop bound. A negative
              // size makes the ArrayList constructor throw IllegalArgumentException, and a size of
              // 0 yields an empty list, which still counts as set.
              TList list = iprot.readListBegin();
              struct.shapeStopIds = new ArrayList<Integer>(list.size);
              // each step reads one id, appends it and advances the index
              for (int index = 0; index < list.size; index = StringFormatter.addAndAdvance(iprot.readI32(), index, 1, struct.shapeStopIds))
              {
              }
              iprot.readListEnd();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TOTAL_DISTANCE_TO_DESTINATION_METERS
            if (schemeField.type == TType.I32) {
              struct.totalDistanceToDestinationMeters = iprot.readI32();
              struct.setTotalDistanceToDestinationMetersIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // TOTAL_TIME_TO_DESTINATION_SECS
            if (schemeField.type == TType.I32) {
              struct.totalTimeToDestinationSecs = iprot.readI32();
              struct.setTotalTimeToDestinationSecsIsSet();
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
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      // The polyline and the list are written only when non-null, but both ints are written on
      // every call regardless of their isset bits, so a reader always receives fields 3 and 4.
      MVNavigablePath struct = (MVNavigablePath) base;

      // starts the struct
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.encodedPolyline != null) {
        if (struct.isSetEncodedPolyline()) {
          oprot.writeFieldBegin(ENCODED_POLYLINE_FIELD_DESC);
          oprot.writeString(struct.encodedPolyline);
          oprot.writeFieldEnd();
        }
      }
      if (struct.shapeStopIds != null) {
        oprot.writeFieldBegin(SHAPE_STOP_IDS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.I32, struct.shapeStopIds.size()));
          // Unboxing each element means a null entry throws NullPointerException partway through,
          // after the list header has already been written.
          for (int stopId : struct.shapeStopIds)
          {
            oprot.writeI32(stopId);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(TOTAL_DISTANCE_TO_DESTINATION_METERS_FIELD_DESC);
      oprot.writeI32(struct.totalDistanceToDestinationMeters);
      oprot.writeFieldEnd();
      // No writeFieldEnd, writeFieldStop or writeStructEnd follows in this method, so closing this
      // field and the struct is left to the call below.
      oprot.writeFieldBegin(TOTAL_TIME_TO_DESTINATION_SECS_FIELD_DESC);
      HashCombiner.writeI32AndEndStruct(oprot, struct.totalTimeToDestinationSecs);
    }

  }

  public static final class MVNavigablePathTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVNavigablePathTupleScheme();
    }
  }

  public static final class MVNavigablePathTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      // Writes a 4-bit presence set whose bit order (polyline, ids, distance, time) must match
      // read below, then only the present values in that same order. For example, a path with no
      // polyline, two ids and both ints set writes bits 1, 2 and 3, then the count 2, the two ids,
      // the distance and the time.
      MVNavigablePath struct = (MVNavigablePath) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetEncodedPolyline()) {
        optionals.set(0);
      }
      if (struct.isSetShapeStopIds()) {
        optionals.set(1);
      }
      // Here the ints are sent only when their isset bits are set, so a value assigned directly to
      // the public field without its bit is left out.
      if (struct.isSetTotalDistanceToDestinationMeters()) {
        optionals.set(2);
      }
      if (struct.isSetTotalTimeToDestinationSecs()) {
        optionals.set(3);
      }
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetEncodedPolyline()) {
        oprot.writeString(struct.encodedPolyline);
      }
      if (struct.isSetShapeStopIds()) {
        {
          // The list is prefixed by its element count as a plain I32 rather than by a typed list
          // header.
          oprot.writeI32(struct.shapeStopIds.size());
          for (int stopId : struct.shapeStopIds)
          {
            oprot.writeI32(stopId);
          }
        }
      }
      if (struct.isSetTotalDistanceToDestinationMeters()) {
        oprot.writeI32(struct.totalDistanceToDestinationMeters);
      }
      if (struct.isSetTotalTimeToDestinationSecs()) {
        oprot.writeI32(struct.totalTimeToDestinationSecs);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVNavigablePath struct = (MVNavigablePath) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same four bits and consumes a value only for each set bit, in writer order;
      // reading one value too many or too few shifts every later value, since the stream has no
      // field markers.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.encodedPolyline = iprot.readString();
      }
      if (incoming.get(1)) {
        {
          // A negative count makes the ArrayList constructor throw IllegalArgumentException; a
          // count of 0 leaves an empty list, which counts as set.
          int size = iprot.readI32();
          struct.shapeStopIds = new ArrayList<Integer>(size);
          // each step reads one id, appends it and advances the index
          for (int index = 0; index < size; index = StringFormatter.addAndAdvance(iprot.readI32(), index, 1, struct.shapeStopIds))
          {
          }
        }
      }
      if (incoming.get(2)) {
        struct.totalDistanceToDestinationMeters = iprot.readI32();
        struct.setTotalDistanceToDestinationMetersIsSet();
      }
      if (incoming.get(3)) {
        struct.totalTimeToDestinationSecs = iprot.readI32();
        struct.setTotalTimeToDestinationSecsIsSet();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These delegate to StructFields with this instance and a field enum; the read and write paths
   * above do not call them.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
