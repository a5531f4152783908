/*
 * Holds two collections of integer metro ids, a map from an old id to a new id and a set of
 * deleted ids, and converts them to and from a wire format. The read and write methods pick a
 * scheme from the static schemes table using the protocol's scheme class. The standard scheme
 * writes tagged field headers and skips anything it does not recognise. The tuple scheme writes a
 * two-bit presence mask followed by bare values. Throughout, a null field means unset: it is
 * omitted on write, treated as absent by equals, hashCode and compareTo, and left untouched on
 * read when the input lacks it.
 */
package com.telmezo.cytadex.protocol.users;

import hashing.HashCodeBuilder;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Describes a mapping between old metro ids to new metro ids and a set of deleted metro ids.
 */
public class MVInactiveMetrosIds implements org.apache.thrift.TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Header for the map field, with id 1. The standard writer emits it before the map body, and the
   * id must match case 1 in findByThriftId and in the standard reader's switch.
   */
  public static final org.apache.thrift.protocol.TField OLD_TO_NEW_METROS_IDS_FIELD_DESC = new org.apache.thrift.protocol.TField("oldToNewMetrosIds", org.apache.thrift.protocol.TType.MAP, (short)1);
  /**
   * Header for the set field, with id 2, which must likewise match case 2 in findByThriftId and in
   * the standard reader.
   */
  public static final org.apache.thrift.protocol.TField DELETED_METRO_IDS_FIELD_DESC = new org.apache.thrift.protocol.TField("deletedMetroIds", org.apache.thrift.protocol.TType.SET, (short)2);

  /**
   * Keyed by the scheme class a protocol reports, so read and write find their factory here. Each
   * lookup gets a new scheme object from getScheme.
   */
  public static final HashMap<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVInactiveMetrosIdsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVInactiveMetrosIdsTupleSchemeFactory());
  }

  /**
   * Null means unset, so writers leave the field out and comparisons treat it as absent; an empty
   * map is present and is written with a count of zero.
   */
  public Map<Integer,Integer> oldToNewMetrosIds;
  /**
   * Follows the same rule as the map: null means unset, while an empty set counts as present.
   */
  public Set<Integer> deletedMetroIds;

  /** The set of fields this struct contains, along with convenience methods for finding them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /** The mapping from old metro ids to the new metro ids. */
    OLD_TO_NEW_METROS_IDS((short)1, "oldToNewMetrosIds"),
    /** Ids of deleted metros. */
    DELETED_METRO_IDS((short)2, "deletedMetroIds");

    /**
     * Filled once, from every constant, by the static block below, so findByName answers only for
     * the two field names and returns null for anything else.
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
      // Any id other than 1 or 2 gives null, which findByThriftIdOrThrow turns into an
      // IllegalArgumentException.
      switch(fieldId) {
        case 1: // OLD_TO_NEW_METROS_IDS
          return OLD_TO_NEW_METROS_IDS;
        case 2: // DELETED_METRO_IDS
          return DELETED_METRO_IDS;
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
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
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

  /**
   * Read-only once built. For each field it records the default requirement type and I32 element
   * types, and the last step registers it against this class with FieldMetaData.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.OLD_TO_NEW_METROS_IDS, new org.apache.thrift.meta_data.FieldMetaData("oldToNewMetrosIds", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.MapMetaData((byte) 13, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32, false), 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32, false))));
    tmpMap.put(_Fields.DELETED_METRO_IDS, new org.apache.thrift.meta_data.FieldMetaData("deletedMetroIds", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.SetMetaData((byte) 14, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32, false))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVInactiveMetrosIds.class, metaDataMap);
  }

  /**
   * Both fields start null, so the object is fully unset until it is assigned or read.
   */
  public MVInactiveMetrosIds() {
  }

  public MVInactiveMetrosIds(
    Map<Integer,Integer> oldToNewMetrosIds,
    Set<Integer> deletedMetroIds)
  {
    this();
    // The given collections are stored as they are, not copied, so later changes made by the
    // caller show through this object; passing null leaves that field unset.
    this.oldToNewMetrosIds = oldToNewMetrosIds;
    this.deletedMetroIds = deletedMetroIds;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVInactiveMetrosIds(MVInactiveMetrosIds other) {
    // Integer is immutable, so copying each key and value reference into a new HashMap is a full
    // copy and only the containers are new. A field unset in other stays null here.
    if (other.isSetOldToNewMetrosIds()) {
      Map<Integer,Integer> __this__oldToNewMetrosIds = new HashMap<Integer,Integer>();
      for (Map.Entry<Integer, Integer> other_element : other.oldToNewMetrosIds.entrySet()) {

        Integer other_element_key = other_element.getKey();
        Integer other_element_value = other_element.getValue();

        Integer __this__oldToNewMetrosIds_copy_key = other_element_key;

        Integer __this__oldToNewMetrosIds_copy_value = other_element_value;

        __this__oldToNewMetrosIds.put(__this__oldToNewMetrosIds_copy_key, __this__oldToNewMetrosIds_copy_value);
      }
      this.oldToNewMetrosIds = __this__oldToNewMetrosIds;
    }
    if (other.isSetDeletedMetroIds()) {
      Set<Integer> __this__deletedMetroIds = new HashSet<Integer>();
      for (Integer other_element : other.deletedMetroIds) {
        __this__deletedMetroIds.add(other_element);
      }
      this.deletedMetroIds = __this__deletedMetroIds;
    }
  }

  @Override
  public final org.apache.thrift.TBase deepCopy() {
    // Delegates to the copy constructor, so the result shares no collection with this object.
    return new MVInactiveMetrosIds(this);
  }

  /** Returns true if field oldToNewMetrosIds is set (has been assigned a value) and false otherwise */
  public final boolean isSetOldToNewMetrosIds() {
    return this.oldToNewMetrosIds != null;
  }

  /** Returns true if field deletedMetroIds is set (has been assigned a value) and false otherwise */
  public final boolean isSetDeletedMetroIds() {
    return this.deletedMetroIds != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    // Objects of any other type are never equal to this one.
    if (that instanceof MVInactiveMetrosIds)
      return this.isEqualTo((MVInactiveMetrosIds)that);
    return false;
  }

  public final boolean isEqualTo(MVInactiveMetrosIds that) {
    if (that == null)
      return false;

    boolean this_present_oldToNewMetrosIds = true && this.isSetOldToNewMetrosIds();
    boolean that_present_oldToNewMetrosIds = true && that.isSetOldToNewMetrosIds();
    // A field present on only one side makes the objects unequal, while a field absent on both
    // sides counts as equal. An empty collection is present, so it does not equal null.
    if (this_present_oldToNewMetrosIds || that_present_oldToNewMetrosIds) {
      if (!(this_present_oldToNewMetrosIds && that_present_oldToNewMetrosIds))
        return false;
      if (!this.oldToNewMetrosIds.equals(that.oldToNewMetrosIds))
        return false;
    }

    boolean this_present_deletedMetroIds = true && this.isSetDeletedMetroIds();
    boolean that_present_deletedMetroIds = true && that.isSetDeletedMetroIds();
    if (this_present_deletedMetroIds || that_present_deletedMetroIds) {
      if (!(this_present_deletedMetroIds && that_present_deletedMetroIds))
        return false;
      if (!this.deletedMetroIds.equals(that.deletedMetroIds))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Appending the presence flag before each value keeps unset and empty apart: a null map
    // contributes only false, while an empty map contributes true and then the map.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_oldToNewMetrosIds = true && (isSetOldToNewMetrosIds());
    builder.append(present_oldToNewMetrosIds);
    if (present_oldToNewMetrosIds)
      builder.append(oldToNewMetrosIds);

    boolean present_deletedMetroIds = true && (isSetDeletedMetroIds());
    builder.append(present_deletedMetroIds);
    if (present_deletedMetroIds)
      builder.append(deletedMetroIds);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast comes first, so an argument of an unrelated type throws ClassCastException before
    // the class check runs.
    MVInactiveMetrosIds other = (MVInactiveMetrosIds) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence decides first. Boolean ordering puts false before true, so an object whose map is
    // unset sorts before one whose map is set, whatever the contents.
    lastComparison = Boolean.valueOf(isSetOldToNewMetrosIds()).compareTo(other.isSetOldToNewMetrosIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOldToNewMetrosIds()) {
      // Contents are compared only when both maps are set, since the presence comparison has
      // already returned when only one is set.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.oldToNewMetrosIds, other.oldToNewMetrosIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // The set is reached only when the maps compare equal, so the map acts as the major key and
    // the set as the minor one.
    lastComparison = Boolean.valueOf(isSetDeletedMetroIds()).compareTo(other.isSetDeletedMetroIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeletedMetroIds()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.deletedMetroIds, other.deletedMetroIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The protocol's scheme class selects the factory, so this object is filled in place either
    // field by field or from the packed tuple form.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVInactiveMetrosIds(");

    sb.append("oldToNewMetrosIds:");
    if (this.oldToNewMetrosIds == null) {
      sb.append("null");
    } else {
      sb.append(this.oldToNewMetrosIds);
    }
    sb.append(", ");
    sb.append("deletedMetroIds:");
    if (this.deletedMetroIds == null) {
      sb.append("null");
    } else {
      sb.append(this.deletedMetroIds);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization reuses write through the compact protocol over the object stream. Any
      // TException is wrapped in an IOException to fit the serialization method signature.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization does not run the constructor here, so any field the stream lacks
      // keeps its default of null.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static final class MVInactiveMetrosIdsStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVInactiveMetrosIdsStandardScheme();
    }
  }

  public static final class MVInactiveMetrosIdsStandardScheme extends StandardScheme {

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      // Reads field headers until the STOP marker and matches each field by id. A field with an
      // unknown id, or with an unexpected type, is skipped and the struct field keeps its previous
      // value.
      MVInactiveMetrosIds struct = (MVInactiveMetrosIds) base;
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // OLD_TO_NEW_METROS_IDS
            if (schemeField.type == org.apache.thrift.protocol.TType.MAP) {
              {
                org.apache.thrift.protocol.TMap map = iprot.readMapBegin();
                // A capacity of twice the declared size keeps the map below its resize threshold
                // while filling. For example, 10 entries request a capacity of 20, which rounds up
                // to 32 with a threshold of 24.
                struct.oldToNewMetrosIds = new HashMap<Integer,Integer>(2*map.size);
                int key;
                int value;
                for (int i = 0; i < map.size; ++i)
                {
                  key = iprot.readI32();
                  value = iprot.readI32();
                  // A duplicate key in the input overwrites the earlier entry, so the map can end
                  // up smaller than map.size.
                  struct.oldToNewMetrosIds.put(key, value);
                }
                iprot.readMapEnd();
              }
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DELETED_METRO_IDS
            if (schemeField.type == org.apache.thrift.protocol.TType.SET) {
              {
                org.apache.thrift.protocol.TSet set = iprot.readSetBegin();
                // Sized the same way as the map; duplicate ids collapse into one element, so the
                // set can end up smaller than set.size.
                struct.deletedMetroIds = new HashSet<Integer>(2*set.size);
                int elem;
                for (int i = 0; i < set.size; ++i)
                {
                  elem = iprot.readI32();
                  struct.deletedMetroIds.add(elem);
                }
                iprot.readSetEnd();
              }
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVInactiveMetrosIds struct = (MVInactiveMetrosIds) base;

      // begins the struct
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // Unset fields are not written at all, so a reader sees them as absent and keeps whatever
      // value it already held for them.
      if (struct.oldToNewMetrosIds != null) {
        oprot.writeFieldBegin(OLD_TO_NEW_METROS_IDS_FIELD_DESC);
        {
          // The header carries the key type, the value type and the count, which lets a reader
          // that does not know this field skip it whole.
          oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(org.apache.thrift.protocol.TType.I32, org.apache.thrift.protocol.TType.I32, struct.oldToNewMetrosIds.size()));
          for (Map.Entry<Integer, Integer> entry : struct.oldToNewMetrosIds.entrySet())
          {
            oprot.writeI32(entry.getKey());
            oprot.writeI32(entry.getValue());
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.deletedMetroIds != null) {
        oprot.writeFieldBegin(DELETED_METRO_IDS_FIELD_DESC);
        {
          oprot.writeSetBegin(new org.apache.thrift.protocol.TSet(org.apache.thrift.protocol.TType.I32, struct.deletedMetroIds.size()));
          for (int id : struct.deletedMetroIds)
          {
            oprot.writeI32(id);
          }
          oprot.writeSetEnd();
        }
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVInactiveMetrosIdsTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVInactiveMetrosIdsTupleScheme();
    }
  }

  public static final class MVInactiveMetrosIdsTupleScheme extends TupleScheme {

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVInactiveMetrosIds struct = (MVInactiveMetrosIds) base;
      org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Bit 0 marks the map as present and bit 1 marks the set, and this two-bit mask is the only
      // metadata written. Reader and writer must therefore agree on field order and element types.
      // For example, with only the set present, the output is a mask with bit 1 set, then the set
      // size, then each id.
      BitSet optionals = new BitSet();
      if (struct.isSetOldToNewMetrosIds()) {
        optionals.set(0);
      }
      if (struct.isSetDeletedMetroIds()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetOldToNewMetrosIds()) {
        {
          // A bare count comes first, then the key-value pairs in the map's iteration order, with
          // no type tags.
          oprot.writeI32(struct.oldToNewMetrosIds.size());
          for (Map.Entry<Integer, Integer> entry : struct.oldToNewMetrosIds.entrySet())
          {
            oprot.writeI32(entry.getKey());
            oprot.writeI32(entry.getValue());
          }
        }
      }
      if (struct.isSetDeletedMetroIds()) {
        {
          oprot.writeI32(struct.deletedMetroIds.size());
          for (int id : struct.deletedMetroIds)
          {
            oprot.writeI32(id);
          }
        }
      }
    }

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVInactiveMetrosIds struct = (MVInactiveMetrosIds) base;
      org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Reads the same two-bit mask. A clear bit leaves that field as it was, so reading into a
      // reused object keeps the old value for an absent field.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        {
          int mapSize = iprot.readI32();
          // Uses the same doubled capacity as the standard reader, and duplicate keys again
          // overwrite earlier entries.
          struct.oldToNewMetrosIds = new HashMap<Integer,Integer>(2*mapSize);
          int key;
          int value;
          for (int i = 0; i < mapSize; ++i)
          {
            key = iprot.readI32();
            value = iprot.readI32();
            struct.oldToNewMetrosIds.put(key, value);
          }
        }
      }
      if (incoming.get(1)) {
        {
          int setSize = iprot.readI32();
          // Duplicate ids collapse here too, so the set can hold fewer elements than setSize.
          struct.deletedMetroIds = new HashSet<Integer>(2*setSize);
          int elem;
          for (int i = 0; i < setSize; ++i)
          {
            elem = iprot.readI32();
            struct.deletedMetroIds.add(elem);
          }
        }
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Like fieldForId, this method and the three after it only forward to StructFields with this
   * object and the given field, returning its answer unchanged.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
