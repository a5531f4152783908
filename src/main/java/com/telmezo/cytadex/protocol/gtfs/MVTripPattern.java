/*
 * Holds one trip pattern as a Thrift struct with three optional fields: an int id, a list of int
 * stop ids and a list of string stop names. Whether the int is set is kept as a bit in
 * __isset_bitfield, while each list counts as set exactly when it is non-null. read and write pick
 * a codec from the schemes map by the protocol's scheme class. The standard codec writes tagged
 * fields ended by a stop marker; the tuple codec writes a presence bitset followed by the set
 * values in a fixed order. equals, hashCode, compareTo and toString look only at fields that are
 * set, and Java serialization is routed through the Thrift compact protocol.
 */
package com.telmezo.cytadex.protocol.gtfs;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * The stops a trip pattern goes through, in order, with their names.
 */
public class MVTripPattern implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct header that the standard codec passes to writeStructBegin.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTripPattern");
  /**
   * Field descriptors for the standard codec: the byte is the Thrift TType code (8 for I32, 15 for
   * LIST) and the short is the wire id; both must agree with the checks in the standard read
   * switch, or incoming fields with that id get skipped.
   */
  public static final TField TRIP_PATTERN_ID_FIELD_DESC = new TField("tripPatternId", (byte) 8, (short) 1);
  public static final TField STOP_IDS_FIELD_DESC = new TField("stopIds", (byte) 15, (short) 2);
  public static final TField STOP_NAMES_FIELD_DESC = new TField("stopNames", (byte) 15, (short) 3);

  /**
   * Maps a protocol's scheme class to a codec factory; read and write look up getScheme() here, so
   * a protocol whose scheme class is neither StandardScheme nor TupleScheme gets null and fails
   * with a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTripPatternStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTripPatternTupleSchemeFactory());
  }

  /**
   * Meaningful only while its bit in __isset_bitfield is set; a primitive cannot be null, so a
   * value of 0 alone does not mean absent.
   */
  public int tripPatternId; // optional
  /**
   * Absent when null; an empty list counts as set and is written as a zero-length list.
   */
  public List<Integer> stopIds; // optional
  public List<String> stopNames; // optional

  /**
   * Links each field to its Thrift wire id and its name, for lookup by id in the read path and by
   * name through findByName.
   */
  public enum _Fields implements TFieldIdEnum {
    TRIP_PATTERN_ID((short) 1, "tripPatternId"),
    STOP_IDS((short) 2, "stopIds"),
    STOP_NAMES((short) 3, "stopNames");

    /**
     * Filled once from every constant in the static block below, so findByName is a single map
     * lookup and an unknown name yields null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null rather than throwing for ids this struct does not know, e.g. 4;
     * findByThriftIdOrThrow turns that null into an IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TRIP_PATTERN_ID
          return TRIP_PATTERN_ID;
        case 2: // STOP_IDS
          return STOP_IDS;
        case 3: // STOP_NAMES
          return STOP_NAMES;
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
  private static final int __TRIPPATTERNID_ISSET_ID = 0;
  /**
   * Holds one bit per primitive optional field; only bit 0 (__TRIPPATTERNID_ISSET_ID) is used,
   * because null already marks the lists as unset.
   */
  private byte __isset_bitfield = 0;
  /**
   * Describes each field as optional (requirement byte 2) with its value type, and the static
   * block registers the map with FieldMetaData under this class so library code can look up field
   * metadata by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TRIP_PATTERN_ID, new FieldMetaData("tripPatternId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.STOP_IDS, new FieldMetaData("stopIds", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 8))));
    tmpMap.put(_Fields.STOP_NAMES, new FieldMetaData("stopNames", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTripPattern.class, metaDataMap);
  }

  public MVTripPattern() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTripPattern(MVTripPattern other) {
    // Copies the presence bit and the raw id even when the id is unset, and gives each set list
    // its own ArrayList. Changing the copy's lists therefore leaves the source untouched, while
    // the immutable Integer and String elements are shared.
    __isset_bitfield = other.__isset_bitfield;
    this.tripPatternId = other.tripPatternId;
    if (other.isSetStopIds()) {
      this.stopIds = new ArrayList<Integer>(other.stopIds);
    }
    if (other.isSetStopNames()) {
      this.stopNames = new ArrayList<String>(other.stopNames);
    }
  }

  public MVTripPattern deepCopy() {
    return new MVTripPattern(this);
  }

  /**
   * Returns the struct to the state of a freshly built one: id bit cleared, id zeroed, both lists
   * null.
   */
  public void clear() {
    setTripPatternIdIsSet(false);
    this.tripPatternId = 0;
    this.stopIds = null;
    this.stopNames = null;
  }

  /**
   * Clears only the presence bit; the old value stays in tripPatternId, and getFieldValue still
   * returns it.
   */
  public void unsetTripPatternId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TRIPPATTERNID_ISSET_ID);
  }

  /** Returns true if field tripPatternId is set (has been assigned a value) and false otherwise */
  public boolean isSetTripPatternId() {
    return EncodingUtils.testBit(__isset_bitfield, __TRIPPATTERNID_ISSET_ID);
  }

  public void setTripPatternIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TRIPPATTERNID_ISSET_ID, value);
  }

  public void unsetStopIds() {
    this.stopIds = null;
  }

  /** Returns true if field stopIds is set (has been assigned a value) and false otherwise */
  public boolean isSetStopIds() {
    return this.stopIds != null;
  }

  /**
   * Passing true does nothing, since a list becomes set only when a non-null list is assigned;
   * passing false drops the list.
   */
  public void setStopIdsIsSet(boolean value) {
    if (!value) {
      this.stopIds = null;
    }
  }

  public void unsetStopNames() {
    this.stopNames = null;
  }

  /** Returns true if field stopNames is set (has been assigned a value) and false otherwise */
  public boolean isSetStopNames() {
    return this.stopNames != null;
  }

  public void setStopNamesIsSet(boolean value) {
    if (!value) {
      this.stopNames = null;
    }
  }

  /**
   * A null value unsets the field; otherwise the value is cast. A non-Integer for the id throws
   * ClassCastException, and a list is stored by reference without copying or checking its element
   * type. A null field throws NullPointerException from the switch.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case TRIP_PATTERN_ID:
      if (value == null) {
        unsetTripPatternId();
      } else {
        this.tripPatternId = (Integer) value;
        setTripPatternIdIsSet(true);
      }
      break;

    case STOP_IDS:
      if (value == null) {
        unsetStopIds();
      } else {
        this.stopIds = (List<Integer>) value;
      }
      break;

    case STOP_NAMES:
      if (value == null) {
        unsetStopNames();
      } else {
        this.stopNames = (List<String>) value;
      }
      break;

    }
  }

  /**
   * Returns the id boxed whether or not it is set, e.g. 0 after clear(), so callers check isSet
   * first; the lists come back as the live references.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case TRIP_PATTERN_ID:
      return Integer.valueOf(tripPatternId);

    case STOP_IDS:
      return stopIds;

    case STOP_NAMES:
      return stopNames;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Rejects null here, before the switch, which would otherwise throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case TRIP_PATTERN_ID:
      return isSetTripPatternId();
    case STOP_IDS:
      return isSetStopIds();
    case STOP_NAMES:
      return isSetStopNames();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Delegates to the typed overload for any MVTripPattern instance, subclasses included.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVTripPattern)
      return this.equals((MVTripPattern) that);
    return false;
  }

  /**
   * For each field, both sides must agree on presence, and values are compared only when both are
   * set. So two structs with the id unset but different leftover raw ids are equal, and a null
   * list equals only another null list, never an empty one.
   */
  public boolean equals(MVTripPattern that) {
    if (that == null)
      return false;

    boolean this_present_tripPatternId = true && this.isSetTripPatternId();
    boolean that_present_tripPatternId = true && that.isSetTripPatternId();
    if (this_present_tripPatternId || that_present_tripPatternId) {
      if (!(this_present_tripPatternId && that_present_tripPatternId))
        return false;
      if (this.tripPatternId != that.tripPatternId)
        return false;
    }

    boolean this_present_stopIds = true && this.isSetStopIds();
    boolean that_present_stopIds = true && that.isSetStopIds();
    if (this_present_stopIds || that_present_stopIds) {
      if (!(this_present_stopIds && that_present_stopIds))
        return false;
      if (!this.stopIds.equals(that.stopIds))
        return false;
    }

    boolean this_present_stopNames = true && this.isSetStopNames();
    boolean that_present_stopNames = true && that.isSetStopNames();
    if (this_present_stopNames || that_present_stopNames) {
      if (!(this_present_stopNames && that_present_stopNames))
        return false;
      if (!this.stopNames.equals(that.stopNames))
        return false;
    }

    return true;
  }

  /**
   * Appends a presence flag for each field and the value only when it is set, matching equals so
   * that a leftover unset id does not change the hash.
   */
  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_tripPatternId = true && (isSetTripPatternId());
    builder.append(present_tripPatternId);
    if (present_tripPatternId)
      builder.append(tripPatternId);

    boolean present_stopIds = true && (isSetStopIds());
    builder.append(present_stopIds);
    if (present_stopIds)
      builder.append(stopIds);

    boolean present_stopNames = true && (isSetStopNames());
    builder.append(present_stopNames);
    if (present_stopNames)
      builder.append(stopNames);

    return builder.hash;
  }

  /**
   * Compares field by field in id order: an unset field sorts before a set one (Boolean false
   * precedes true), and set values are compared through TBaseHelper. The cast runs before the
   * class check, so a non-MVTripPattern argument throws ClassCastException, while a subclass
   * instance is ordered by class name.
   */
  @Override
  public int compareTo(Object o) {
    MVTripPattern other = (MVTripPattern) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetTripPatternId()).compareTo(other.isSetTripPatternId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTripPatternId()) {
      lastComparison = TBaseHelper.compareTo(this.tripPatternId, other.tripPatternId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStopIds()).compareTo(other.isSetStopIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStopIds()) {
      lastComparison = TBaseHelper.compareTo(this.stopIds, other.stopIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStopNames()).compareTo(other.isSetStopNames());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStopNames()) {
      lastComparison = TBaseHelper.compareTo(this.stopNames, other.stopNames);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Dispatches on the protocol's scheme class; reading does not clear the struct first, so fields
   * absent from the input keep whatever values this object already had.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only set fields, separated by ", "; e.g. id 7 and stopIds [1, 2] give
   * "MVTripPattern(tripPatternId:7, stopIds:[1, 2])", and an empty struct gives "MVTripPattern()".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVTripPattern(");
    boolean first = true;

    if (isSetTripPatternId()) {
      if (!first) sb.append(", ");
      sb.append("tripPatternId:");
      sb.append(this.tripPatternId);
      first = false;
    }
    if (isSetStopIds()) {
      if (!first) sb.append(", ");
      sb.append("stopIds:");
      if (this.stopIds == null) {
        sb.append("null");
      } else {
        sb.append(this.stopIds);
      }
      first = false;
    }
    if (isSetStopNames()) {
      if (!first) sb.append(", ");
      sb.append("stopNames:");
      if (this.stopNames == null) {
        sb.append("null");
      } else {
        sb.append(this.stopNames);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks because no field is required, so it never throws; the standard codec calls it
   * before writing and after reading.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct in Thrift compact form over the object stream and wraps
   * any TException in an IOException; readObject below reads the same form back.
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

  private static class MVTripPatternStandardSchemeFactory implements SchemeFactory {
    public MVTripPatternStandardScheme getScheme() {
      return new MVTripPatternStandardScheme();
    }
  }

  /**
   * Standard codec: each field is written with its id and type tag, so a reader can skip ids or
   * types it does not expect.
   */
  private static class MVTripPatternStandardScheme extends StandardScheme<MVTripPattern> {

    public void read(TProtocol iprot, MVTripPattern struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Loops until the STOP marker; fields may arrive in any order, and a repeated id simply
      // overwrites the earlier value.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TRIP_PATTERN_ID
            // A field whose id matches but whose type tag differs, e.g. id 1 sent as a string, is
            // skipped rather than read, and the id stays unset.
            if (schemeField.type == 8) {
              struct.tripPatternId = iprot.readI32();
              struct.setTripPatternIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // STOP_IDS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                // Presizes from the declared count; a new list replaces any existing one instead
                // of appending to it.
                struct.stopIds = new ArrayList<Integer>(_list0.size);
                int _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = iprot.readI32();
                  struct.stopIds.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setStopIdsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // STOP_NAMES
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                struct.stopNames = new ArrayList<String>(_list0.size);
                String _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = iprot.readString();
                  struct.stopNames.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setStopNamesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped whole, so input from a writer with extra fields still reads.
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
     * Writes the set fields in id order, followed by a stop marker; unset fields are left out
     * entirely rather than written as defaults.
     */
    public void write(TProtocol oprot, MVTripPattern struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetTripPatternId()) {
        oprot.writeFieldBegin(TRIP_PATTERN_ID_FIELD_DESC);
        oprot.writeI32(struct.tripPatternId);
        oprot.writeFieldEnd();
      }
      if (struct.stopIds != null) {
        if (struct.isSetStopIds()) {
          oprot.writeFieldBegin(STOP_IDS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 8, struct.stopIds.size()));
            // Each Integer is unboxed here, so a null element in stopIds throws
            // NullPointerException partway through the write.
            for (int _iter0 : struct.stopIds) {
              oprot.writeI32(_iter0);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.stopNames != null) {
        if (struct.isSetStopNames()) {
          oprot.writeFieldBegin(STOP_NAMES_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 11, struct.stopNames.size()));
            for (String _iter0 : struct.stopNames) {
              oprot.writeString(_iter0);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTripPatternTupleSchemeFactory implements SchemeFactory {
    public MVTripPatternTupleScheme getScheme() {
      return new MVTripPatternTupleScheme();
    }
  }

  /**
   * Tuple codec: no field ids or type tags are written, only a 3-bit presence set followed by the
   * set values in a fixed order, so the writer and the reader must share the same field list and
   * order.
   */
  private static class MVTripPatternTupleScheme extends TupleScheme<MVTripPattern> {

    @Override
    public void write(TProtocol prot, MVTripPattern struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetTripPatternId()) {
        optionals.set(0);
      }
      if (struct.isSetStopIds()) {
        optionals.set(1);
      }
      if (struct.isSetStopNames()) {
        optionals.set(2);
      }
      // Example: id 7, stopIds [10, 11] and stopNames unset set bits 0 and 1, then write 7, then
      // the count 2 followed by 10 and 11.
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetTripPatternId()) {
        oprot.writeI32(struct.tripPatternId);
      }
      if (struct.isSetStopIds()) {
        {
          // Each list is prefixed by its size as an I32 instead of a list header; the element type
          // is implied.
          oprot.writeI32(struct.stopIds.size());
          for (int _iter0 : struct.stopIds) {
            oprot.writeI32(_iter0);
          }
        }
      }
      if (struct.isSetStopNames()) {
        {
          oprot.writeI32(struct.stopNames.size());
          for (String _iter0 : struct.stopNames) {
            oprot.writeString(_iter0);
          }
        }
      }
    }

    /**
     * Mirrors write: reads the 3-bit presence set, then reads the value for each set bit in the
     * same order; fields whose bit is clear keep their current values.
     */
    @Override
    public void read(TProtocol prot, MVTripPattern struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.tripPatternId = iprot.readI32();
        struct.setTripPatternIdIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // This TList only carries the count read from the stream; its type byte is not checked
          // against anything.
          TList _list0 = new TList((byte) 8, iprot.readI32());
          struct.stopIds = new ArrayList<Integer>(_list0.size);
          int _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = iprot.readI32();
            struct.stopIds.add(_elem0);
          }
        }
        struct.setStopIdsIsSet(true);
      }
      if (incoming.get(2)) {
        {
          TList _list0 = new TList((byte) 11, iprot.readI32());
          struct.stopNames = new ArrayList<String>(_list0.size);
          String _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = iprot.readString();
            struct.stopNames.add(_elem0);
          }
        }
        struct.setStopNamesIsSet(true);
      }
    }
  }
}
