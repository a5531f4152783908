/*
 * Holds one metro's favorites snapshot and moves it to and from a Thrift protocol: an int metro
 * id, a long timestamp, four lists of nested Thrift structs and an optional user key. read and
 * write look up the scheme registered for the protocol's scheme class. The single standard scheme
 * writes the fields in id order and hands each list element to that element's own read or write.
 * The two primitives record presence in a bit field, while the lists and the key count as present
 * when non-null. The field descriptors, the _Fields enum and the metadata map share ids 1 through
 * 7 and must be kept in step.
 */
package com.telmezo.cytadex.protocol.favorites;

import app.support.MessageFormatter;
import com.telmezo.cytadex.protocol.StructFields;
import hashing.HashCodeBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Thrift struct for a full snapshot of the user's favorites in one metro: line groups (favorite and
 * frequent), stops, locations and routes, with the time it was taken and the user's key.
 */
public class MVSetFavoriteLineGroupsAndStops implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Each descriptor pairs a wire name and field id with a Thrift type code: 8 is I32, 10 is I64,
   * 15 is LIST and 11 is STRING. The reader compares incoming types against these through
   * fieldDesc, so changing a type here changes what read accepts.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVSetFavoriteLineGroupsAndStops");
  public static final TField METRO_ID_FIELD_DESC = new TField("metroId", (byte) 8, (short) 1);
  public static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", (byte) 10, (short) 2);
  public static final TField FAVORITE_LINE_GROUPS_FIELD_DESC = new TField("favoriteLineGroups", (byte) 15, (short) 3);
  public static final TField FAVORITE_STOPS_FIELD_DESC = new TField("favoriteStops", (byte) 15, (short) 4);
  public static final TField FAVORITE_LOCATIONS_FIELD_DESC = new TField("favoriteLocations", (byte) 15, (short) 5);
  public static final TField FAVORITE_ROUTES_FIELD_DESC = new TField("favoriteRoutes", (byte) 15, (short) 6);
  public static final TField USER_KEY_FIELD_DESC = new TField("userKey", (byte) 11, (short) 7);

  /**
   * Keyed by the scheme class a protocol reports from getScheme(). Only StandardScheme is
   * registered, so read and write expect protocols that report that class.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVSetFavoriteLineGroupsAndStopsStandardSchemeFactory());
  }

  /**
   * Assigning metroId or timestamp directly does not mark them set; call setMetroIdIsSet or
   * setTimestampIsSet afterwards, as the reader does.
   */
  public int metroId;
  public long timestamp;
  /**
   * The four lists and userKey count as set exactly when non-null, and write leaves a null one out
   * entirely.
   */
  public List<MVFavoriteLineGroup> favoriteLineGroups;
  public List<MVFavoriteStop> favoriteStops;
  public List<MVFavoriteLocation> favoriteLocations;
  public List<MVFavoriteRoute> favoriteRoutes;
  public String userKey;

  // isset id assignments
  private static final int __METROID_ISSET_ID = 0;
  private static final int __TIMESTAMP_ISSET_ID = 1;
  /**
   * Bit 0 records metroId and bit 1 timestamp, since an int or long has no null to mark absence.
   * For example, a read that sees only field 1 leaves the byte at 1, and one that sees fields 1
   * and 2 leaves it at 3.
   */
  private byte __isset_bitfield = 0;

  /**
   * Maps each field to its Thrift id and wire name. byName is filled once at class initialisation
   * from every constant, so findByName resolves exactly the seven names listed here and returns
   * null for any other.
   */
  public enum _Fields implements TFieldIdEnum {
    METRO_ID((short) 1, "metroId"),
    TIMESTAMP((short) 2, "timestamp"),
    FAVORITE_LINE_GROUPS((short) 3, "favoriteLineGroups"),
    FAVORITE_STOPS((short) 4, "favoriteStops"),
    FAVORITE_LOCATIONS((short) 5, "favoriteLocations"),
    FAVORITE_ROUTES((short) 6, "favoriteRoutes"),
    USER_KEY((short) 7, "userKey");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the seven constants. It returns null for an id with no field, which the
     * reader treats as an unknown field to skip.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) {
          return field;
        }
      }
      return null;
    }

    /**
     * Same lookup, but an unknown id throws IllegalArgumentException instead of returning null.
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

  /**
   * Requirement byte 1 is REQUIRED and 2 is OPTIONAL, so only userKey is optional. The list
   * entries record element type 12, STRUCT, together with the element class. Registering the map
   * with FieldMetaData lets libthrift look up this struct's field metadata by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.METRO_ID, new FieldMetaData("metroId", (byte) 1, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.TIMESTAMP, new FieldMetaData("timestamp", (byte) 1, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.FAVORITE_LINE_GROUPS, new FieldMetaData("favoriteLineGroups", (byte) 1, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVFavoriteLineGroup.class))));
    tmpMap.put(_Fields.FAVORITE_STOPS, new FieldMetaData("favoriteStops", (byte) 1, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVFavoriteStop.class))));
    tmpMap.put(_Fields.FAVORITE_LOCATIONS, new FieldMetaData("favoriteLocations", (byte) 1, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVFavoriteLocation.class))));
    tmpMap.put(_Fields.FAVORITE_ROUTES, new FieldMetaData("favoriteRoutes", (byte) 1, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVFavoriteRoute.class))));
    tmpMap.put(_Fields.USER_KEY, new FieldMetaData("userKey", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVSetFavoriteLineGroupsAndStops.class, metaDataMap);
  }

  public MVSetFavoriteLineGroupsAndStops() {
  }

  /**
   * Marks metroId and timestamp as set and stores the given list references as they are, without
   * copying. userKey stays null, so write leaves it out.
   */
  public MVSetFavoriteLineGroupsAndStops(int metroId, long timestamp, List<MVFavoriteLineGroup> favoriteLineGroups,
      List<MVFavoriteStop> favoriteStops, List<MVFavoriteLocation> favoriteLocations, List<MVFavoriteRoute> favoriteRoutes) {
    this();
    this.metroId = metroId;
    setMetroIdIsSet();
    this.timestamp = timestamp;
    setTimestampIsSet();
    this.favoriteLineGroups = favoriteLineGroups;
    this.favoriteStops = favoriteStops;
    this.favoriteLocations = favoriteLocations;
    this.favoriteRoutes = favoriteRoutes;
  }

  /** Copies every field; the lists and their elements are copied. */
  public MVSetFavoriteLineGroupsAndStops(MVSetFavoriteLineGroupsAndStops other) {
    // Copying the bit field keeps the isset state of the two primitives. userKey is shared because
    // String is immutable.
    __isset_bitfield = other.__isset_bitfield;
    this.metroId = other.metroId;
    this.timestamp = other.timestamp;
    this.favoriteLineGroups = copyElements(other.favoriteLineGroups);
    this.favoriteStops = copyElements(other.favoriteStops);
    this.favoriteLocations = copyElements(other.favoriteLocations);
    this.favoriteRoutes = copyElements(other.favoriteRoutes);
    this.userKey = other.userKey;
  }

  @SuppressWarnings("unchecked")
  private static <T extends TBase> List<T> copyElements(List<T> list) {
    if (list == null) {
      return null;
    }
    List<T> copy = new ArrayList<T>(list.size());
    for (T elem : list) {
      copy.add((T) elem.deepCopy());
    }
    return copy;
  }

  public MVSetFavoriteLineGroupsAndStops deepCopy() {
    return new MVSetFavoriteLineGroupsAndStops(this);
  }

  public boolean isSetMetroId() {
    return EncodingUtils.testBit(__isset_bitfield, __METROID_ISSET_ID);
  }

  public void setMetroIdIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __METROID_ISSET_ID, true);
  }

  public boolean isSetTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMESTAMP_ISSET_ID);
  }

  public void setTimestampIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMESTAMP_ISSET_ID, true);
  }

  public boolean isSetFavoriteLineGroups() {
    return this.favoriteLineGroups != null;
  }

  public boolean isSetFavoriteStops() {
    return this.favoriteStops != null;
  }

  public boolean isSetFavoriteLocations() {
    return this.favoriteLocations != null;
  }

  public boolean isSetFavoriteRoutes() {
    return this.favoriteRoutes != null;
  }

  public boolean isSetUserKey() {
    return this.userKey != null;
  }

  /**
   * Compares field values directly without consulting the isset bits, so an unset metroId equals
   * one explicitly set to 0. Objects.equals makes a null list or key equal only to null, and
   * non-null lists compare element by element.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVSetFavoriteLineGroupsAndStops)) {
      return false;
    }
    MVSetFavoriteLineGroupsAndStops other = (MVSetFavoriteLineGroupsAndStops) that;
    return metroId == other.metroId && timestamp == other.timestamp
        && Objects.equals(favoriteLineGroups, other.favoriteLineGroups) && Objects.equals(favoriteStops, other.favoriteStops)
        && Objects.equals(favoriteLocations, other.favoriteLocations) && Objects.equals(favoriteRoutes, other.favoriteRoutes)
        && Objects.equals(userKey, other.userKey);
  }

  /**
   * Feeds the same seven fields that equals compares, in declaration order, so equal objects hash
   * alike.
   */
  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);
    builder.append(metroId);
    builder.append(timestamp);
    builder.append(favoriteLineGroups);
    builder.append(favoriteStops);
    builder.append(favoriteLocations);
    builder.append(favoriteRoutes);
    builder.append(userKey);
    return builder.hash;
  }

  /**
   * Orders by metroId, then timestamp, then the four lists in field order, then whether userKey is
   * present, then its value; the first nonzero result wins. The cast throws ClassCastException for
   * any other type. For example, two snapshots for metro 5 with timestamps 100 and 200 compare as
   * negative without the lists being examined.
   */
  @Override
  public int compareTo(Object o) {
    MVSetFavoriteLineGroupsAndStops other = (MVSetFavoriteLineGroupsAndStops) o;
    int lastComparison = TBaseHelper.compareTo(metroId, other.metroId);
    if (lastComparison == 0) lastComparison = TBaseHelper.compareTo(timestamp, other.timestamp);
    if (lastComparison == 0) lastComparison = compareLists(favoriteLineGroups, other.favoriteLineGroups);
    if (lastComparison == 0) lastComparison = compareLists(favoriteStops, other.favoriteStops);
    if (lastComparison == 0) lastComparison = compareLists(favoriteLocations, other.favoriteLocations);
    if (lastComparison == 0) lastComparison = compareLists(favoriteRoutes, other.favoriteRoutes);
    if (lastComparison == 0) lastComparison = Boolean.valueOf(isSetUserKey()).compareTo(other.isSetUserKey());
    if (lastComparison == 0 && isSetUserKey()) lastComparison = TBaseHelper.compareTo(userKey, other.userKey);
    return lastComparison;
  }

  /**
   * A null list sorts before a non-null one because false orders before true, so a null against b
   * empty gives -1. Two nulls give 0, and two non-null lists go to TBaseHelper.compareTo.
   */
  private static int compareLists(List a, List b) {
    int lastComparison = Boolean.valueOf(a != null).compareTo(b != null);
    return lastComparison != 0 || a == null ? lastComparison : TBaseHelper.compareTo(a, b);
  }

  /**
   * Reading fills the fields present in the input and leaves the others as they were, so a reused
   * instance can carry earlier values into the result.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints every field, including unset ones. Null lists and keys appear as null, and lists print
   * through their own toString.
   */
  @Override
  public String toString() {
    return "MVSetFavoriteLineGroupsAndStops(metroId:" + metroId + ", timestamp:" + timestamp
        + ", favoriteLineGroups:" + favoriteLineGroups + ", favoriteStops:" + favoriteStops
        + ", favoriteLocations:" + favoriteLocations + ", favoriteRoutes:" + favoriteRoutes
        + ", userKey:" + userKey + ")";
  }

  private static class MVSetFavoriteLineGroupsAndStopsStandardSchemeFactory implements SchemeFactory {
    public MVSetFavoriteLineGroupsAndStopsStandardScheme getScheme() {
      return new MVSetFavoriteLineGroupsAndStopsStandardScheme();
    }
  }

  private static class MVSetFavoriteLineGroupsAndStopsStandardScheme extends StandardScheme<MVSetFavoriteLineGroupsAndStops> {

    /**
     * Reads field headers until STOP, in whatever order the fields arrive. A field is taken only
     * when its id is known and its wire type matches the descriptor; anything else is skipped
     * whole, so extra or retyped fields do not break the read. For example, id 3 arriving as type
     * 11 instead of 15 is skipped, and favoriteLineGroups keeps its previous value.
     */
    public void read(TProtocol iprot, MVSetFavoriteLineGroupsAndStops struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        _Fields field = _Fields.findByThriftId(schemeField.id);
        if (field == null || schemeField.type != fieldDesc(field).type) {
          TProtocolUtil.skip(iprot, schemeField.type);
        } else {
          switch (field) {
            case METRO_ID:
              struct.metroId = iprot.readI32();
              struct.setMetroIdIsSet();
              break;
            case TIMESTAMP:
              struct.timestamp = iprot.readI64();
              struct.setTimestampIsSet();
              break;
            case FAVORITE_LINE_GROUPS:
              struct.favoriteLineGroups = readList(iprot, MVFavoriteLineGroup::new);
              break;
            case FAVORITE_STOPS:
              struct.favoriteStops = readList(iprot, MVFavoriteStop::new);
              break;
            case FAVORITE_LOCATIONS:
              struct.favoriteLocations = readList(iprot, MVFavoriteLocation::new);
              break;
            case FAVORITE_ROUTES:
              struct.favoriteRoutes = readList(iprot, MVFavoriteRoute::new);
              break;
            case USER_KEY:
              struct.userKey = iprot.readString();
              break;
          }
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    /**
     * Writes the fields in id order. metroId and timestamp are always written, whatever their
     * isset bits, while a null list or userKey is left out. The STOP marker tells the reader's
     * loop where the struct ends.
     */
    public void write(TProtocol oprot, MVSetFavoriteLineGroupsAndStops struct) throws TException {
      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(METRO_ID_FIELD_DESC);
      oprot.writeI32(struct.metroId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
      oprot.writeI64(struct.timestamp);
      oprot.writeFieldEnd();
      writeList(oprot, FAVORITE_LINE_GROUPS_FIELD_DESC, struct.favoriteLineGroups);
      writeList(oprot, FAVORITE_STOPS_FIELD_DESC, struct.favoriteStops);
      writeList(oprot, FAVORITE_LOCATIONS_FIELD_DESC, struct.favoriteLocations);
      writeList(oprot, FAVORITE_ROUTES_FIELD_DESC, struct.favoriteRoutes);
      if (struct.userKey != null) {
        oprot.writeFieldBegin(USER_KEY_FIELD_DESC);
        oprot.writeString(struct.userKey);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    /**
     * Uses the element count from the list header both to presize the list and to bound the loop.
     * Each element starts empty from the factory and then reads itself from the same protocol, so
     * the nested structs consume the bytes in order. A count of 0 yields an empty, non-null list,
     * which isSet reports as set.
     */
    private static <T extends TBase> List<T> readList(TProtocol iprot, Supplier<T> factory) throws TException {
      TList _list = iprot.readListBegin();
      List<T> list = new ArrayList<T>(_list.size);
      for (int _i = 0; _i < _list.size; ++_i) {
        T _elem = factory.get();
        _elem.read(iprot);
        list.add(_elem);
      }
      iprot.readListEnd();
      return list;
    }

    /**
     * A null list writes nothing, not even the field header, so the reader leaves that field
     * unset. Otherwise the list header carries element type 12, STRUCT, and the list size.
     */
    private static void writeList(TProtocol oprot, TField desc, List<? extends TBase> list) throws TException {
      if (list == null) {
        return;
      }
      oprot.writeFieldBegin(desc);
      oprot.writeListBegin(new TList((byte) 12, list.size()));
      for (TBase _iter : list) {
        _iter.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }

    /**
     * Returns the descriptor whose type read checks against. The default branch is reached only by
     * USER_KEY, since each of the other six has its own case.
     */
    private static TField fieldDesc(_Fields field) {
      switch (field) {
        case METRO_ID:
          return METRO_ID_FIELD_DESC;
        case TIMESTAMP:
          return TIMESTAMP_FIELD_DESC;
        case FAVORITE_LINE_GROUPS:
          return FAVORITE_LINE_GROUPS_FIELD_DESC;
        case FAVORITE_STOPS:
          return FAVORITE_STOPS_FIELD_DESC;
        case FAVORITE_LOCATIONS:
          return FAVORITE_LOCATIONS_FIELD_DESC;
        case FAVORITE_ROUTES:
          return FAVORITE_ROUTES_FIELD_DESC;
        default:
          return USER_KEY_FIELD_DESC;
      }
    }
  }

  // The rest of libthrift's TBase; reads and writes go through the schemes.
  public TFieldIdEnum fieldForId(int fieldId) { return StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These generic accessors hand the work to StructFields, passing this instance and the field.
   */
  public boolean isSet(TFieldIdEnum field) { return StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { StructFields.set(this, field, value); }
  public void clear() { StructFields.clear(this); }
}
