/*
 * Models a Thrift struct for one leg with two optional fields, an int index (id 1) and a list of
 * MVNavigablePath (id 2), and converts it to and from Thrift protocols. Whether index is present
 * is tracked by one bit in a byte bitfield, while paths counts as present whenever it is not null.
 * equals, hashCode, compareTo, toString and both schemes all consult these presence tests rather
 * than the raw field values. read and write pick a scheme from the static schemes map by the
 * protocol's scheme class. The standard scheme writes tagged fields and skips unknown ones; the
 * tuple scheme writes a two-bit presence mask followed by the present values in a fixed order.
 */
package com.telmezo.cytadex.protocol.navigationtracking;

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
import org.apache.thrift.meta_data.StructMetaData;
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
 * One leg of a navigation that is shared: its index in the trip and its paths.
 */
public class MVNavigableLeg implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVNavigableLeg");
  public static final TField INDEX_FIELD_DESC = new TField("index", (byte) 8, (short) 1);
  /**
   * Type byte 8 is Thrift's i32 type and 15 its list type; the standard reader checks incoming
   * fields against these codes.
   */
  public static final TField PATHS_FIELD_DESC = new TField("paths", (byte) 15, (short) 2);

  /**
   * Keyed by scheme class. read and write look up the factory that matches the protocol's
   * getScheme(), so only the standard and tuple schemes are registered.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVNavigableLegStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVNavigableLegTupleSchemeFactory());
  }

  /**
   * Meaningful only while isSetIndex is true. Unsetting clears the presence bit but leaves the old
   * number in this field.
   */
  public int index; // optional
  /**
   * Null means absent; this field has no separate presence bit.
   */
  public List<MVNavigablePath> paths; // optional

  public enum _Fields implements TFieldIdEnum {
    INDEX((short) 1, "index"),
    PATHS((short) 2, "paths");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 or 2.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // INDEX
          return INDEX;
        case 2: // PATHS
          return PATHS;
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
  private static final int __INDEX_ISSET_ID = 0;
  /**
   * Only bit 0 (__INDEX_ISSET_ID) is used, for index. A primitive int cannot be null, so this bit
   * is its only presence marker.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 2 marks both fields optional in the Thrift metadata, and the elements of
    // the path list are described as structs (type 12).
    tmpMap.put(_Fields.INDEX, new FieldMetaData("index", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.PATHS, new FieldMetaData("paths", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVNavigablePath.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVNavigableLeg.class, metaDataMap);
  }

  public MVNavigableLeg() {
  }

  /**
   * Always marks index as set, even when it is given 0, while paths stays absent if null is
   * passed.
   */
  public MVNavigableLeg(
    int index,
    List<MVNavigablePath> paths)
  {
    this();
    this.index = index;
    setIndexIsSet(true);
    this.paths = paths;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVNavigableLeg(MVNavigableLeg other) {
    // Copying the bitfield carries the index presence flag along with the value. Each path is
    // copied through MVNavigablePath's copy constructor, so the new leg shares no path objects
    // with other; an absent paths list stays null.
    __isset_bitfield = other.__isset_bitfield;
    this.index = other.index;
    if (other.isSetPaths()) {
      List<MVNavigablePath> __this__paths = new ArrayList<MVNavigablePath>(other.paths.size());
      for (MVNavigablePath other_element : other.paths) {
        __this__paths.add(new MVNavigablePath(other_element));
      }
      this.paths = __this__paths;
    }
  }

  public MVNavigableLeg deepCopy() {
    return new MVNavigableLeg(this);
  }

  /**
   * Returns the leg to its freshly constructed state: index unset and 0, paths absent.
   */
  public void clear() {
    setIndexIsSet(false);
    this.index = 0;
    this.paths = null;
  }

  public void unsetIndex() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INDEX_ISSET_ID);
  }

  /** Returns true if field index is set (has been assigned a value) and false otherwise */
  public boolean isSetIndex() {
    return EncodingUtils.testBit(__isset_bitfield, __INDEX_ISSET_ID);
  }

  public void setIndexIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INDEX_ISSET_ID, value);
  }

  public void unsetPaths() {
    this.paths = null;
  }

  /** Returns true if field paths is set (has been assigned a value) and false otherwise */
  public boolean isSetPaths() {
    return this.paths != null;
  }

  /**
   * Passing true has no effect, because the presence of paths is defined by a non-null list; only
   * false changes state, by dropping the list.
   */
  public void setPathsIsSet(boolean value) {
    if (!value) {
      this.paths = null;
    }
  }

  /**
   * Null unsets either field. A non-null index must be an Integer and is unboxed, and a non-null
   * paths value is stored as the given list reference, not copied.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case INDEX:
      if (value == null) {
        unsetIndex();
      } else {
        this.index = (Integer) value;
        setIndexIsSet(true);
      }
      break;

    case PATHS:
      if (value == null) {
        unsetPaths();
      } else {
        this.paths = (List<MVNavigablePath>) value;
      }
      break;

    }
  }

  /**
   * Returns index boxed whether or not it is set, so callers should test isSet first; paths comes
   * back null when it is absent.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case INDEX:
      return Integer.valueOf(index);

    case PATHS:
      return paths;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Rejects a null field up front; otherwise the switch on the enum would throw a
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case INDEX:
      return isSetIndex();
    case PATHS:
      return isSetPaths();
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
    if (that instanceof MVNavigableLeg)
      return this.equals((MVNavigableLeg) that);
    return false;
  }

  /**
   * A field is compared only when it is present on either side: presence must match first, then
   * the values. So two legs that both lack an index count as equal, whatever stale numbers their
   * index fields hold.
   */
  public boolean equals(MVNavigableLeg that) {
    if (that == null)
      return false;

    boolean this_present_index = true && this.isSetIndex();
    boolean that_present_index = true && that.isSetIndex();
    if (this_present_index || that_present_index) {
      if (!(this_present_index && that_present_index))
        return false;
      if (this.index != that.index)
        return false;
    }

    boolean this_present_paths = true && this.isSetPaths();
    boolean that_present_paths = true && that.isSetPaths();
    if (this_present_paths || that_present_paths) {
      if (!(this_present_paths && that_present_paths))
        return false;
      if (!this.paths.equals(that.paths))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: presence flags are always appended, and values only when present, so equal
    // legs produce the same hash.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_index = true && (isSetIndex());
    builder.append(present_index);
    if (present_index)
      builder.append(index);

    boolean present_paths = true && (isSetPaths());
    builder.append(present_paths);
    if (present_paths)
      builder.append(paths);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The argument must be an MVNavigableLeg, or the cast throws ClassCastException; the
    // class-name ordering applies only when the runtime classes differ.
    MVNavigableLeg other = (MVNavigableLeg) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Absent sorts before present because false orders before true, so a leg without an index
    // precedes one with index 0. Values are compared only when both sides have the field.
    lastComparison = Boolean.valueOf(isSetIndex()).compareTo(other.isSetIndex());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIndex()) {
      lastComparison = TBaseHelper.compareTo(this.index, other.index);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPaths()).compareTo(other.isSetPaths());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPaths()) {
      // TBaseHelper compares lists by size first and then element by element, so a leg with one
      // path sorts before a leg with two.
      lastComparison = TBaseHelper.compareTo(this.paths, other.paths);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // TTupleProtocol reports TupleScheme and other protocols report StandardScheme, which selects
    // the matching factory in schemes; each call gets a fresh scheme object.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the fields that are present, for example MVNavigableLeg(index:2) when paths is
    // absent, or MVNavigableLeg() when nothing is set.
    StringBuilder sb = new StringBuilder("MVNavigableLeg(");
    boolean first = true;

    if (isSetIndex()) {
      if (!first) sb.append(", ");
      sb.append("index:");
      sb.append(this.index);
      first = false;
    }
    if (isSetPaths()) {
      if (!first) sb.append(", ");
      sb.append("paths:");
      if (this.paths == null) {
        sb.append("null");
      } else {
        sb.append(this.paths);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Neither field is required, so there is nothing to check here, yet both schemes still call this
   * before writing and after reading.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct through the compact protocol over the object stream, and
   * wraps any TException in an IOException.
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
      // Rebuilds the fields from the compact encoding that writeObject produced.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVNavigableLegStandardSchemeFactory implements SchemeFactory {
    public MVNavigableLegStandardScheme getScheme() {
      return new MVNavigableLegStandardScheme();
    }
  }

  private static class MVNavigableLegStandardScheme extends StandardScheme<MVNavigableLeg> {

    /**
     * Loops until the STOP marker. A field is decoded only when both its id and its type byte
     * match; unknown ids or mismatched types are skipped, so data written with other field sets
     * can still be read.
     */
    public void read(TProtocol iprot, MVNavigableLeg struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // INDEX
            if (schemeField.type == 8) {
              struct.index = iprot.readI32();
              struct.setIndexIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PATHS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                // The list is sized from the count in the list header, and each element is a fresh
                // MVNavigablePath that decodes itself from the same protocol.
                struct.paths = new ArrayList<MVNavigablePath>(_list0.size);
                MVNavigablePath _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVNavigablePath();
                  _elem0.read(iprot);
                  struct.paths.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setPathsIsSet(true);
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

    public void write(TProtocol oprot, MVNavigableLeg struct) throws TException {
      // Absent fields are left out entirely, so a reader sees only what is set. The list header
      // records struct elements (type 12) and the element count.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetIndex()) {
        oprot.writeFieldBegin(INDEX_FIELD_DESC);
        oprot.writeI32(struct.index);
        oprot.writeFieldEnd();
      }
      if (struct.paths != null) {
        if (struct.isSetPaths()) {
          oprot.writeFieldBegin(PATHS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 12, struct.paths.size()));
            for (MVNavigablePath _iter0 : struct.paths) {
              _iter0.write(oprot);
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

  private static class MVNavigableLegTupleSchemeFactory implements SchemeFactory {
    public MVNavigableLegTupleScheme getScheme() {
      return new MVNavigableLegTupleScheme();
    }
  }

  private static class MVNavigableLegTupleScheme extends TupleScheme<MVNavigableLeg> {

    @Override
    public void write(TProtocol prot, MVNavigableLeg struct) throws TException {
      // Requires a TTupleProtocol; the cast fails for any other protocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks index and bit 1 marks paths, and the reader depends on this bit order and on
      // the values following in the same order. For example, an index of 4 with no paths writes
      // the mask {0} and then only the i32 value 4.
      BitSet optionals = new BitSet();
      if (struct.isSetIndex()) {
        optionals.set(0);
      }
      if (struct.isSetPaths()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetIndex()) {
        oprot.writeI32(struct.index);
      }
      if (struct.isSetPaths()) {
        {
          // The tuple form writes the list as a bare i32 count with no element type, since both
          // sides know the elements are MVNavigablePath structs.
          oprot.writeI32(struct.paths.size());
          for (MVNavigablePath _iter0 : struct.paths) {
            _iter0.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVNavigableLeg struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same two-bit mask and then only the flagged values, in write order; a field
      // whose bit is clear keeps whatever state struct already had.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.index = iprot.readI32();
        struct.setIndexIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // A list header is rebuilt locally with struct element type 12 because the tuple
          // encoding carries only the count.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.paths = new ArrayList<MVNavigablePath>(_list0.size);
          MVNavigablePath _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVNavigablePath();
            _elem0.read(iprot);
            struct.paths.add(_elem0);
          }
        }
        struct.setPathsIsSet(true);
      }
    }
  }
}
