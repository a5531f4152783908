/*
 * Holds a Thrift request struct carrying a single i32 stop id, plus one isset bit that records
 * whether the id was assigned. The instance `read` and `write` methods look up a factory in the
 * static `schemes` map by the protocol's scheme class. That factory's standard or tuple scheme
 * then moves the field to or from the wire. Java serialization goes through the same machinery
 * using the compact protocol. The static initializer must finish before `read` or `write` can find
 * a scheme. The generic field accessors at the end delegate to `StructFields`.
 */
package com.telmezo.cytadex.protocol.stopDetails;

import text.StringBuilders;
import org.apache.thrift.EncodingUtils;


import converters.HashCombiner;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

@SuppressWarnings("all")
public class MVStopImageRequest
    implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Field header with name stopId, Thrift type 8 (I32) and id 1, written by the standard scheme
   * before the value.
   */
  public static final TField stopIdField;
  /**
   * Only the standard and tuple schemes are registered, in the static block below.
   */
  public static final HashMap<Class<?>, SchemeFactory> schemes;
  
  /**
   * Defaults to 0 and counts as assigned only once bit 0 of `__isset_bitfield` is on.
   */
  public int stopId;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  /**
   * Bit 0 tracks stopId; the constructor, both scheme readers and the copy constructor are what
   * turn it on.
   */
  private byte __isset_bitfield = (byte) 0;
  
  /**
   * Java deserialization does not run field initializers here, so the isset byte is cleared
   * explicitly before the compact-protocol read refills it; TException is rewrapped because this
   * hook may only throw IOException.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      this.__isset_bitfield = (byte) 0;
      this.read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }
  
  /**
   * Uses the same compact encoding that `readObject` expects, so the two must stay paired.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      this.write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  @Override
  public final void write(final TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }
  
  /**
   * Maps Thrift field ids and names to the single field; id 1 is the only one defined.
   */
  public static enum _Fields implements TFieldIdEnum {
    STOP_ID((short)1, "stopId");
    
    private static final Map<String, _Fields> byName;
    private final short _thriftId;
    private final String _fieldName;
    
    /**
     * Unknown ids yield null rather than throwing, letting callers decide whether to skip.
     */
    public static _Fields findByThriftId(final int fieldId) {
      switch(fieldId) {
      case 1:
        return STOP_ID;
      default:
        return null;
      }
    }
    
    /**
     * The throwing variant for callers that treat an unknown id as an error.
     */
    public static _Fields findByThriftIdOrThrow(final int fieldId) {
      final _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }
    
    /**
     * Returns null for any name other than "stopId".
     */
    public static _Fields findByName(final String name) {
      return byName.get(name);
    }
    
    private _Fields(final short thriftId, final String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }
    
    @Override
    public short getThriftFieldId() {
      return this._thriftId;
    }
    
    public String getFieldName() {
      return this._fieldName;
    }
    
    static {
      // Filled from every enum constant at class initialization, keyed by the field name string.
      byName = new HashMap<String, _Fields>();
      for(final _Fields fields : EnumSet.allOf(_Fields.class)) {
        byName.put(fields.getFieldName(), fields);
      }
    }
  }
  
  public MVStopImageRequest() {
  }
  
  /**
   * Marks the isset bit so the tuple scheme emits the value and `compareTo` compares it.
   */
  public MVStopImageRequest(final int stopId) {
    this();
    this.stopId = stopId;
    this.setStopIdSet();
  }
  
  /**
   * Copies the isset byte as well as the value, so `deepCopy` preserves whether stopId was
   * assigned.
   */
  public MVStopImageRequest(final MVStopImageRequest other) {
    this.__isset_bitfield = other.__isset_bitfield;
    this.stopId = other.stopId;
  }
  
  @Override
  public final TBase deepCopy() {
    return new MVStopImageRequest(this);
  }
  
  public final boolean isSetStopId() {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }
  
  public final void setStopIdSet() {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
  }
  
  @Override
  public final boolean equals(final Object that) {
    if(that == null) {
      return false;
    }
    // Only the stopId values are compared; the isset bit is not consulted.
    if(that instanceof MVStopImageRequest) {
      final MVStopImageRequest other = (MVStopImageRequest)that;
      return this.stopId == other.stopId;
    }
    return false;
  }
  
  @Override
  public final int hashCode() {
    // With stopId 5: 17*37 + (1^1 = 0) = 629, then 629*37 + 5 = 23278.
    int hashCode = 17;
    
    hashCode = hashCode * 37 + (1 ^ 1);
    hashCode = hashCode * 37 + this.stopId;
    
    return hashCode;
  }
  
  @Override
  public final int compareTo(final Object o) {
    // A non-MVStopImageRequest argument fails this cast with ClassCastException; when the runtime
    // classes differ, the class names decide the order.
    final MVStopImageRequest other = (MVStopImageRequest)o;
    if(!(this.getClass().equals(other.getClass()))) {
      return this.getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;
    
    // An unset stopId sorts before a set one, because false compares below true.
    lastComparison = Boolean.valueOf(this.isSetStopId()).compareTo(other.isSetStopId());
    if(lastComparison != 0) {
      return lastComparison;
    }
    if(this.isSetStopId()) {
      // The values are compared only when both sides are set, since the isset comparison above
      // already returned on any mismatch.
      lastComparison = TBaseHelper.compareTo(this.stopId, other.stopId);
      if(lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }
  
  @Override
  public final void read(final TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }
  
  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder("MVStopImageRequest(stopId:");
    return StringBuilders.appendAndBuild(sb, this.stopId, ")");
  }
  
  static {
    // Builds the shared statics before any instance can read or write, since both operations index
    // `schemes`.
    stopIdField = new TField("stopId", (byte)8, (short)1);
    schemes = new HashMap<Class<?>, SchemeFactory>();
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    final EnumMap<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 3 is libthrift's default (neither required nor optional), and value type 8
    // is I32.
    tmpMap.put(_Fields.STOP_ID, new FieldMetaData("stopId", (byte)3, new FieldValueMetaData((byte)8, false)));
    metaDataMap = Collections.unmodifiableMap((Map<_Fields, FieldMetaData>)tmpMap);
    // Registers the metadata in libthrift's global per-class table.
    FieldMetaData.addStructMetaDataMap(MVStopImageRequest.class, MVStopImageRequest.metaDataMap);
  }
  
  public static final class StandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      // Hands out a fresh scheme on each call, so no state is kept between uses.
      return new StandardScheme();
    }
  }
  
  public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
    @Override
    public final void read(final TProtocol iprot, final TBase base) throws TException {
      final MVStopImageRequest struct = (MVStopImageRequest)base;
      iprot.readStructBegin();
      // Reads fields until the STOP marker (type 0) appears.
      while(true) {
        final TField schemeField = iprot.readFieldBegin();
        if(schemeField.type == 0) {
          break;
        }
        switch(schemeField.id) {
        case 1:
          // Id 1 is accepted only with the I32 type; any other type under that id is skipped,
          // leaving stopId and its bit untouched.
          if(schemeField.type == 8) {
            struct.stopId = iprot.readI32();
            struct.setStopIdSet();
            break;
          }
          TProtocolUtil.skip(iprot, schemeField.type);
          break;
        default:
          // Unknown field ids are skipped instead of failing the read.
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }
    
    @Override
    public final void write(final TProtocol oprot, final TBase base) throws TException {
      final MVStopImageRequest struct = (MVStopImageRequest)base;
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      oprot.writeFieldBegin(MVStopImageRequest.stopIdField);
      // The value is written regardless of the isset bit.
      HashCombiner.writeI32(oprot, struct.stopId);
    }
  }
  
  public static final class TupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new TupleScheme();
    }
  }
  
  public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
    @Override
    public final void write(final TProtocol prot, final TBase base) throws TException {
      final MVStopImageRequest struct = (MVStopImageRequest)base;
      final TTupleProtocol oprot = (TTupleProtocol)prot;
      // The tuple encoding puts a one-bit presence mask before the values and writes stopId only
      // when it is set.
      final BitSet optionals = new BitSet();
      if(struct.isSetStopId()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if(struct.isSetStopId()) {
        oprot.writeI32(struct.stopId);
      }
    }
    
    @Override
    public final void read(final TProtocol prot, final TBase base) throws TException {
      final MVStopImageRequest struct = (MVStopImageRequest)base;
      final TTupleProtocol iprot = (TTupleProtocol)prot;
      // The mask width of 1 must match the writer's, because the tuple format carries no field
      // headers.
      final BitSet incoming = iprot.readBitSet(1);
      if(incoming.get(0)) {
        struct.stopId = iprot.readI32();
        struct.setStopIdSet();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each of these accessors delegates to `StructFields`, passing this instance or its class.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
