/*
 * Holds a single int leg index as a Thrift struct and converts it to and from the wire. read and
 * write pick the standard or tuple scheme from the static schemes map by the protocol's scheme
 * class. The standard scheme sends tagged field 1, and the tuple scheme sends a 1-bit presence set
 * followed by the value. Presence of legIndex is bit 0 of __isset_bitfield: the one-argument
 * constructor and both readers set it, the copy constructor copies it, and readObject clears it
 * before reading. Java serialization goes through the compact protocol and thus through the
 * standard scheme.
 */
package com.telmezo.cytadex.protocol.navigationtracking;

import text.StringBuilders;
import org.apache.thrift.EncodingUtils;

import app.support.MessageFormatter;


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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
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

public class MVNavigationDeviationEvent implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Wire id 1 with type I32; the standard reader accepts only this pair and skips anything else.
   */
  public static final TField LEG_INDEX_FIELD_DESC = new TField("legIndex", TType.I32, (short)1);

  /**
   * Exactly two scheme classes are registered, so any other class reported by a protocol yields
   * null here, and read or write then throw NullPointerException.
   */
  public static final HashMap schemes = new HashMap<>();
  static {
    schemes.put(StandardScheme.class, new MVNavigationDeviationEventStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVNavigationDeviationEventTupleSchemeFactory());
  }

  /**
   * Presence is tracked by bit 0 of __isset_bitfield; assigning the field directly does not set
   * that bit.
   */
  public int legIndex;

  /** The set of fields this struct contains, along with convenience methods for finding them. */
  public enum _Fields implements TFieldIdEnum {
    LEG_INDEX((short)1, "legIndex");

    /**
     * Built once from every constant in the static block below; lookups are by exact field name.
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
      // Only id 1 maps to a constant; every other id returns null, which findByThriftIdOrThrow
      // turns into IllegalArgumentException.
      switch(fieldId) {
        case 1: // LEG_INDEX
          return LEG_INDEX;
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
  private static final int __LEGINDEX_ISSET_ID = 0;
  /**
   * Uses only bit 0, for legIndex: the byte is 0 when the field is absent and 1 when it is
   * present.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // A one-entry EnumMap, wrapped unmodifiable and registered with FieldMetaData under this class
    // for libthrift metadata lookups.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LEG_INDEX, new FieldMetaData("legIndex", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, false)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVNavigationDeviationEvent.class, metaDataMap);
  }

  public MVNavigationDeviationEvent() {
  }

  /**
   * Marks legIndex present, so the tuple writer sends it and compareTo compares its value.
   */
  public MVNavigationDeviationEvent(
    int legIndex)
  {
    this();
    this.legIndex = legIndex;
    setLegIndexIsSet();
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVNavigationDeviationEvent(MVNavigationDeviationEvent other) {
    // The presence bit is copied along with the value, so the copy keeps the same isset state;
    // there are no reference fields to duplicate.
    __isset_bitfield = other.__isset_bitfield;
    this.legIndex = other.legIndex;
  }

  @Override
  public final TBase deepCopy() {
    return new MVNavigationDeviationEvent(this);
  }

  /** Returns true if field legIndex is set (has been assigned a value) and false otherwise */
  public final boolean isSetLegIndex() {
    return EncodingUtils.testBit(__isset_bitfield, __LEGINDEX_ISSET_ID);
  }

  /** Marks field legIndex as set */
  public final void setLegIndexIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LEGINDEX_ISSET_ID, true);
  }

  @Override
  public final boolean equals(Object that) {
    // Compares legIndex by value only, without the isset bit, so a default instance equals one
    // built with legIndex 0.
    if (that == null)
      return false;
    if (that instanceof MVNavigationDeviationEvent) {
      MVNavigationDeviationEvent other = (MVNavigationDeviationEvent) that;
      return this.legIndex == other.legIndex;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The constant part is (17 * 37 + (1 ^ 1)) * 37 = (629 + 0) * 37 = 23273, so legIndex 2 hashes
    // to 23275. The hash depends only on the value, as equals does, and int overflow wraps for
    // values near Integer.MAX_VALUE.
    return (17 * 37 + (1 ^ 1)) * 37 + legIndex;
  }

  @Override
  public final int compareTo(Object o) {
    // A non-MVNavigationDeviationEvent argument throws ClassCastException. An unset legIndex sorts
    // before a set one, and two unset instances compare as 0 without looking at their values.
    MVNavigationDeviationEvent other = (MVNavigationDeviationEvent) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetLegIndex()).compareTo(other.isSetLegIndex());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLegIndex()) {
      lastComparison = TBaseHelper.compareTo(this.legIndex, other.legIndex);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Dispatches on iprot.getScheme() through the schemes map, creating a fresh scheme object for
   * each call.
   */
  @Override
  public final void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    // legIndex is printed whatever its isset bit.
    StringBuilder sb = new StringBuilder("MVNavigationDeviationEvent(legIndex:");
    return StringBuilders.appendAndBuild(sb, this.legIndex, ")");
  }

  /**
   * TCompactProtocol reports StandardScheme, so Java serialization produces the tagged standard
   * form; TException is rethrown as IOException.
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
  public static final class MVNavigationDeviationEventStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVNavigationDeviationEventStandardScheme();
    }
  }

  public static final class MVNavigationDeviationEventStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      // Loops until STOP. Field 1 with a non-I32 type and any other id are skipped, so when no
      // valid field 1 arrives, legIndex and its bit keep their previous state.
      MVNavigationDeviationEvent struct = (MVNavigationDeviationEvent) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // LEG_INDEX
            if (schemeField.type == TType.I32) {
              struct.legIndex = iprot.readI32();
              struct.setLegIndexIsSet();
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
      // Field 1 is written on every call regardless of the isset bit. No field end, stop or struct
      // end follows in this method, so those are left to the call below.
      MVNavigationDeviationEvent struct = (MVNavigationDeviationEvent) base;

      // starts the struct
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      oprot.writeFieldBegin(LEG_INDEX_FIELD_DESC);
      HashCombiner.writeI32AndEndStruct(oprot, struct.legIndex);
    }

  }

  public static final class MVNavigationDeviationEventTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVNavigationDeviationEventTupleScheme();
    }
  }

  public static final class MVNavigationDeviationEventTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      // Sends a 1-bit presence set, then the value only when bit 0 is set; when the bit is clear,
      // only the bit set is sent, and the reader then leaves legIndex untouched.
      MVNavigationDeviationEvent struct = (MVNavigationDeviationEvent) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetLegIndex()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetLegIndex()) {
        oprot.writeI32(struct.legIndex);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVNavigationDeviationEvent struct = (MVNavigationDeviationEvent) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read exactly the one bit the writer sent before any value, since the tuple stream has
      // no field markers.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.legIndex = iprot.readI32();
        struct.setLegIndexIsSet();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Delegates to StructFields with this instance and a field enum; the read and write paths above
   * do not call these methods.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
