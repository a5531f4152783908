/*
 * Holds a Thrift struct that pairs an int line-group id with an optional favorite source, and
 * serializes it through two pluggable schemes. read and write look up a SchemeFactory in
 * SCHEME_FACTORIES, keyed by the protocol's scheme class. The standard scheme writes tagged fields
 * ended by a stop marker. The tuple scheme writes a two-bit presence mask and then only the
 * present values. Presence of lineGroupId is tracked in a bitfield because an int cannot be null,
 * while source counts as set when it is non-null, and Java serialization is routed through the
 * compact protocol.
 */
package com.telmezo.cytadex.protocol.favorites;

import text.StringBuilders;
import org.apache.thrift.EncodingUtils;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import app.support.MessageFormatter;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MVFavoriteLineGroup implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Both descriptors are assigned in the static block at the end of the class, and only the
   * standard scheme's writer uses them.
   */
  public static final TField LINE_GROUP_ID_FIELD_DESC;
  public static final TField SOURCE_FIELD_DESC;
  
  public int lineGroupId;
  public MVFavoriteSource source;
  /**
   * Bit __LINEGROUPID_ISSET_ID records whether lineGroupId was assigned; source needs no bit
   * because null already marks it absent.
   */
  private byte __isset_bitfield = 0;
  
  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements TFieldIdEnum {
    LINE_GROUP_ID((short) 1, "lineGroupId"),
    SOURCE((short) 2, "source");
    
    /**
     * Built once from every constant's field name, so findByName is a single map lookup and
     * returns null for unknown names.
     */
    private static final Map<String, _Fields> byName;
    
    static {
      byName = new HashMap<String, _Fields>();
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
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
    
    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // An id taken from the wire that matches no field, for example 3, yields null here rather
      // than an exception.
      switch (fieldId) {
        case 1: // LINE_GROUP_ID
          return LINE_GROUP_ID;
        case 2: // SOURCE
          return SOURCE;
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
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.wrap(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }
    
    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }
  }
  
  // isset id assignments
  private static final int __LINEGROUPID_ISSET_ID = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  
  static {
    // Metadata is keyed by _Fields in an EnumMap, made read-only, and registered with
    // FieldMetaData so generic Thrift code can find it by this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LINE_GROUP_ID, new FieldMetaData("lineGroupId", (byte) 3,
                                                        new FieldValueMetaData((byte) 8, false)));
    tmpMap.put(_Fields.SOURCE, new FieldMetaData("source", (byte) 3,
                                                 new EnumMetaData((byte) 16, MVFavoriteSource.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVFavoriteLineGroup.class, metaDataMap);
  }
  
  public MVFavoriteLineGroup() {
  }
  
  /**
   * Assigning through this constructor marks lineGroupId as set, so the tuple scheme will write
   * it; a null source leaves that field unset.
   */
  public MVFavoriteLineGroup(int lineGroupId, MVFavoriteSource source) {
    this();
    this.lineGroupId = lineGroupId;
    setLineGroupIdIsSet();
    this.source = source;
  }
  
  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVFavoriteLineGroup(MVFavoriteLineGroup other) {
    // Copying the whole bitfield carries over the lineGroupId presence flag; source is copied by
    // reference.
    __isset_bitfield = other.__isset_bitfield;
    this.lineGroupId = other.lineGroupId;
    if (other.isSetSource()) {
      this.source = other.source;
    }
  }
  
  @Override
  public final TBase deepCopy() {
    return new MVFavoriteLineGroup(this);
  }
  
  /**
   * Returns true if field lineGroupId is set (has been assigned a value) and false otherwise
   */
  public final boolean isSetLineGroupId() {
    return EncodingUtils.testBit(__isset_bitfield, __LINEGROUPID_ISSET_ID);
  }
  
  public final void setLineGroupIdIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LINEGROUPID_ISSET_ID, true);
  }
  
  /**
   * Returns true if field source is set (has been assigned a value) and false otherwise
   */
  public final boolean isSetSource() {
    return this.source != null;
  }
  
  @Override
  public final boolean equals(Object that) {
    if (that == null) return false;
    if (!(that instanceof MVFavoriteLineGroup)) return false;
    MVFavoriteLineGroup other = (MVFavoriteLineGroup) that;
    
    // Equality compares lineGroupId without looking at its set flag, so an unset id (value 0)
    // equals an explicitly set 0.
    if (this.lineGroupId != other.lineGroupId) return false;
    
    boolean thisPresent_source = this.isSetSource();
    boolean thatPresent_source = other.isSetSource();
    if (thisPresent_source || thatPresent_source) {
      if (!(thisPresent_source && thatPresent_source)) return false;
      if (!this.source.equals(other.source)) return false;
    }
    
    return true;
  }
  
  @Override
  public final int hashCode() {
    // Mixes the fields with factor 37, ignoring the id's set flag just as equals does: for id 5
    // and no source, 17*37+0=629, 629*37+5=23278, then 23278*37+1=861287.
    int hashCode = 17;
    
    // lineGroupId is always present
    hashCode = hashCode * 37 + 0;
    hashCode = hashCode * 37 + lineGroupId;
    
    boolean present_source = isSetSource();
    hashCode = hashCode * 37 + ((present_source) ? 0 : 1);
    if (present_source) hashCode = hashCode * 37 + source.getValue();
    
    return hashCode;
  }
  
  @Override
  public final int compareTo(Object o) {
    MVFavoriteLineGroup other = (MVFavoriteLineGroup) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    
    int lastComparison = 0;
    
    // Unlike equals, ordering checks set flags first: an unset field sorts before a set one (false
    // before true), and values are compared only when both sides are set; source follows the same
    // pattern, with null meaning unset.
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
    lastComparison = Boolean.valueOf(isSetSource()).compareTo(other.isSetSource());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSource()) {
      lastComparison = this.source.compareTo(other.source);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }
  
  @Override
  public final void read(TProtocol iprot) throws TException {
    // The protocol's getScheme() returns the StandardScheme or TupleScheme class that keys
    // SCHEME_FACTORIES, and a fresh scheme instance is built on every call.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }
  
  @Override
  public final void write(TProtocol oprot) throws TException {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }
  
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVFavoriteLineGroup(");
    sb.append("lineGroupId:");
    StringBuilders.appendParts(sb, lineGroupId, ", ", "source:");
    if (this.source == null) {
      sb.append("null");
    } else {
      sb.append(this.source);
    }
    sb.append(")");
    return sb.toString();
  }
  
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization embeds the compact Thrift encoding in the object stream instead of the
      // default field-by-field form.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }
  
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Deserialization bypasses the constructors, so the bitfield is cleared first and the read
      // starts with no field marked set.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }
  
  public static final class StandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVFavoriteLineGroup.StandardScheme();
    }
  }
  
  public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVFavoriteLineGroup struct = (MVFavoriteLineGroup) base;
      TField schemeField;
      iprot.readStructBegin();
      // Fields may arrive in any order until STOP. A field with an unknown id or an unexpected
      // wire type is skipped, so the struct keeps whatever value it already held for it.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // LINE_GROUP_ID
            if (schemeField.type == TType.I32) {
              struct.lineGroupId = iprot.readI32();
              struct.setLineGroupIdIsSet();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SOURCE
            // source travels as a raw i32 and is mapped back to the enum through
            // MVFavoriteSource.findByValue.
            if (schemeField.type == TType.I32) {
              struct.source = MVFavoriteSource.findByValue(iprot.readI32());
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
      MVFavoriteLineGroup struct = (MVFavoriteLineGroup) base;
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // lineGroupId is always written, even when its set flag is off, whereas source is omitted
      // when null; a reader of this output therefore sees lineGroupId as set.
      oprot.writeFieldBegin(LINE_GROUP_ID_FIELD_DESC);
      oprot.writeI32(struct.lineGroupId);
      oprot.writeFieldEnd();
      if (struct.source != null) {
        oprot.writeFieldBegin(SOURCE_FIELD_DESC);
        oprot.writeI32(struct.source.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
  
  public static final class TupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVFavoriteLineGroup.TupleScheme();
    }
  }
  
  public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVFavoriteLineGroup struct = (MVFavoriteLineGroup) base;
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // Bit 0 stands for lineGroupId and bit 1 for source. For example, a set id with a null
      // source gives mask {0} followed by one i32, and read must consume the values in the same
      // order.
      BitSet optionals = new BitSet();
      if (struct.isSetLineGroupId()) {
        optionals.set(0);
      }
      if (struct.isSetSource()) {
        optionals.set(1);
      }
      // The mask width of 2 must match readBitSet(2) on the reading side, or the values that
      // follow are misaligned.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetLineGroupId()) {
        oprot.writeI32(struct.lineGroupId);
      }
      if (struct.isSetSource()) {
        oprot.writeI32(struct.source.getValue());
      }
    }
    
    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVFavoriteLineGroup struct = (MVFavoriteLineGroup) base;
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Unlike the standard writer, the tuple form carries lineGroupId only when its flag is set,
      // so an unset id stays unset after a round trip and keeps its prior value.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.lineGroupId = iprot.readI32();
        struct.setLineGroupIdIsSet();
      }
      if (incoming.get(1)) {
        struct.source = MVFavoriteSource.findByValue(iprot.readI32());
      }
    }
  }
  
  /**
   * Filled in the static block below; read and write throw NullPointerException for a protocol
   * whose scheme class is not one of these two keys, because get returns null.
   */
  public static final HashMap<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();

  static {
    // Static blocks run in textual order, so this block runs after the metadata block above and
    // before any instance can call read or write.
    SCHEME_FACTORIES.put(org.apache.thrift.scheme.StandardScheme.class, new MVFavoriteLineGroup.StandardSchemeFactory());
    SCHEME_FACTORIES.put(org.apache.thrift.scheme.TupleScheme.class, new MVFavoriteLineGroup.TupleSchemeFactory());

    LINE_GROUP_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("lineGroupId", org.apache.thrift.protocol.TType.I32, (short)1);
    SOURCE_FIELD_DESC = new org.apache.thrift.protocol.TField("source", org.apache.thrift.protocol.TType.I32, (short)2);
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Generic TBase field access by _Fields delegates to the shared StructFields helper, passing
   * this struct, rather than switching over fields here.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
