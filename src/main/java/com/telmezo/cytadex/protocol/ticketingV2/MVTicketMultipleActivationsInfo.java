/*
 * Holds one optional 32-bit integer, maxActivationsAllowed, as a Thrift struct, with its presence
 * kept in a separate bit because a primitive int cannot be null. The setters, clear and both read
 * schemes set or clear that bit, while equals, hashCode, compareTo, toString and both write
 * schemes consult it, so an unset field is left out of comparisons, text and the wire even though
 * its int still holds a value. The standard scheme writes a field header only when the bit is set
 * and skips unknown or mistyped fields on read; the tuple scheme writes a one-bit presence set
 * followed by the value.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
 * How many times a ticket may be activated.
 */
public class MVTicketMultipleActivationsInfo implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTicketMultipleActivationsInfo");
  /**
   * Header for field id 1 with type 8, Thrift's I32, written by the standard scheme when the field
   * is set.
   */
  public static final TField MAX_ACTIVATIONS_ALLOWED_FIELD_DESC = new TField("maxActivationsAllowed", (byte) 8, (short) 1);

  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTicketMultipleActivationsInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTicketMultipleActivationsInfoTupleSchemeFactory());
  }

  /**
   * Assigning this directly does not mark it present; without setMaxActivationsAllowedIsSet(true)
   * both writers omit it and equals ignores it.
   */
  public int maxActivationsAllowed; // optional

  public enum _Fields implements TFieldIdEnum {
    MAX_ACTIVATIONS_ALLOWED((short) 1, "maxActivationsAllowed");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // MAX_ACTIVATIONS_ALLOWED
          return MAX_ACTIVATIONS_ALLOWED;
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
  private static final int __MAXACTIVATIONSALLOWED_ISSET_ID = 0;
  /**
   * Bit 0 records whether maxActivationsAllowed holds a value; no other bit is used.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement type 2 is Thrift's OPTIONAL and value type 8 its I32, matching the field
    // descriptor.
    tmpMap.put(_Fields.MAX_ACTIVATIONS_ALLOWED, new FieldMetaData("maxActivationsAllowed", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTicketMultipleActivationsInfo.class, metaDataMap);
  }

  public MVTicketMultipleActivationsInfo() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTicketMultipleActivationsInfo(MVTicketMultipleActivationsInfo other) {
    // Copying the presence bit along with the value keeps an unset field unset in the copy; both
    // are primitives, so nothing is shared with other.
    __isset_bitfield = other.__isset_bitfield;
    this.maxActivationsAllowed = other.maxActivationsAllowed;
  }

  public MVTicketMultipleActivationsInfo deepCopy() {
    return new MVTicketMultipleActivationsInfo(this);
  }

  public void clear() {
    // Clears presence and also resets the stored int to 0, whereas unsetMaxActivationsAllowed
    // leaves the old int in place.
    setMaxActivationsAllowedIsSet(false);
    this.maxActivationsAllowed = 0;
  }

  public void unsetMaxActivationsAllowed() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MAXACTIVATIONSALLOWED_ISSET_ID);
  }

  /** Returns true if field maxActivationsAllowed is set (has been assigned a value) and false otherwise */
  public boolean isSetMaxActivationsAllowed() {
    return EncodingUtils.testBit(__isset_bitfield, __MAXACTIVATIONSALLOWED_ISSET_ID);
  }

  public void setMaxActivationsAllowedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MAXACTIVATIONSALLOWED_ISSET_ID, value);
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case MAX_ACTIVATIONS_ALLOWED:
      // A null value unsets the field; any other value must be an Integer, or the cast throws
      // ClassCastException, and is then marked present.
      if (value == null) {
        unsetMaxActivationsAllowed();
      } else {
        this.maxActivationsAllowed = (Integer) value;
        setMaxActivationsAllowedIsSet(true);
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case MAX_ACTIVATIONS_ALLOWED:
      // Returns the stored int boxed even when the field is unset, so callers check isSet to tell
      // a real 0 from an absent field.
      return Integer.valueOf(maxActivationsAllowed);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case MAX_ACTIVATIONS_ALLOWED:
      return isSetMaxActivationsAllowed();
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
    if (that instanceof MVTicketMultipleActivationsInfo)
      return this.equals((MVTicketMultipleActivationsInfo) that);
    return false;
  }

  public boolean equals(MVTicketMultipleActivationsInfo that) {
    if (that == null)
      return false;

    // Values are compared only when present on either side: both unset counts as equal whatever
    // ints they hold, and set against unset is unequal, so 3 set against 3 unset gives false.
    boolean this_present_maxActivationsAllowed = true && this.isSetMaxActivationsAllowed();
    boolean that_present_maxActivationsAllowed = true && that.isSetMaxActivationsAllowed();
    if (this_present_maxActivationsAllowed || that_present_maxActivationsAllowed) {
      if (!(this_present_maxActivationsAllowed && that_present_maxActivationsAllowed))
        return false;
      if (this.maxActivationsAllowed != that.maxActivationsAllowed)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // Mixes in the presence flag and only then the value, so two unset instances with different
    // stored ints hash alike, as equals requires.
    boolean present_maxActivationsAllowed = true && (isSetMaxActivationsAllowed());
    builder.append(present_maxActivationsAllowed);
    if (present_maxActivationsAllowed)
      builder.append(maxActivationsAllowed);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVTicketMultipleActivationsInfo other = (MVTicketMultipleActivationsInfo) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts an unset field before a set one; when both are set the ints decide, so
    // 2 against 5 gives a negative result.
    lastComparison = Boolean.valueOf(isSetMaxActivationsAllowed()).compareTo(other.isSetMaxActivationsAllowed());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMaxActivationsAllowed()) {
      lastComparison = TBaseHelper.compareTo(this.maxActivationsAllowed, other.maxActivationsAllowed);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVTicketMultipleActivationsInfo(");
    boolean first = true;

    // An unset field is omitted, giving "MVTicketMultipleActivationsInfo()"; with 4 set the result
    // is "MVTicketMultipleActivationsInfo(maxActivationsAllowed:4)".
    if (isSetMaxActivationsAllowed()) {
      if (!first) sb.append(", ");
      sb.append("maxActivationsAllowed:");
      sb.append(this.maxActivationsAllowed);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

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
      // The read then sets the bit only if the stream carries the field, so an absent field stays
      // unset.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVTicketMultipleActivationsInfoStandardSchemeFactory implements SchemeFactory {
    public MVTicketMultipleActivationsInfoStandardScheme getScheme() {
      return new MVTicketMultipleActivationsInfoStandardScheme();
    }
  }

  private static class MVTicketMultipleActivationsInfoStandardScheme extends StandardScheme<MVTicketMultipleActivationsInfo> {

    public void read(TProtocol iprot, MVTicketMultipleActivationsInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // MAX_ACTIVATIONS_ALLOWED
            // A field with id 1 but a type other than I32 is skipped and leaves the struct
            // unchanged, as are unknown ids below.
            if (schemeField.type == 8) {
              struct.maxActivationsAllowed = iprot.readI32();
              struct.setMaxActivationsAllowedIsSet(true);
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

    public void write(TProtocol oprot, MVTicketMultipleActivationsInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset field produces no header at all, so a reader sees it as absent rather than as 0.
      if (struct.isSetMaxActivationsAllowed()) {
        oprot.writeFieldBegin(MAX_ACTIVATIONS_ALLOWED_FIELD_DESC);
        oprot.writeI32(struct.maxActivationsAllowed);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTicketMultipleActivationsInfoTupleSchemeFactory implements SchemeFactory {
    public MVTicketMultipleActivationsInfoTupleScheme getScheme() {
      return new MVTicketMultipleActivationsInfoTupleScheme();
    }
  }

  private static class MVTicketMultipleActivationsInfoTupleScheme extends TupleScheme<MVTicketMultipleActivationsInfo> {

    @Override
    public void write(TProtocol prot, MVTicketMultipleActivationsInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 of the presence set stands for maxActivationsAllowed; with width 1 the set fits in
      // one byte.
      BitSet optionals = new BitSet();
      if (struct.isSetMaxActivationsAllowed()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      // The int follows only when its bit is set, so the reader must test the same bit before
      // reading it.
      if (struct.isSetMaxActivationsAllowed()) {
        oprot.writeI32(struct.maxActivationsAllowed);
      }
    }

    @Override
    public void read(TProtocol prot, MVTicketMultipleActivationsInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Width 1 must match the writer. When bit 0 is clear nothing more is read and the field
      // keeps its prior state.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.maxActivationsAllowed = iprot.readI32();
        struct.setMaxActivationsAllowedIsSet(true);
      }
    }
  }
}
