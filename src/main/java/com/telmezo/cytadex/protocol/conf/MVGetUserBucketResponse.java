/*
 * Holds a single 16-bit bucket number with a one-bit isset flag and converts it to and from Thrift
 * protocols. read and write choose a serializer from the static schemes map by the protocol's
 * scheme class. The standard scheme always emits field 1 with its i16 value, while the tuple
 * scheme writes a one-bit presence mask and the value only when the flag is set. Reading through
 * either scheme stores the value and raises the flag together. Java serialization runs the same
 * path over a compact protocol.
 */
package com.telmezo.cytadex.protocol.conf;

import text.StringBuilders;
import org.apache.thrift.EncodingUtils;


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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MVGetUserBucketResponse implements TBase, Serializable, Cloneable, Comparable {
  // field type 6 is a 16-bit integer
  public static final TField USER_BUCKET_FIELD_DESC = new TField("userBucket", (byte) 6, (short)1);

  /**
   * Lookups cast the entry to SchemeFactory, so only protocols whose scheme class is
   * StandardScheme or TupleScheme find a serializer here.
   */
  public static final HashMap schemes = new HashMap<>();
  static {
    schemes.put(StandardScheme.class, new MVGetUserBucketResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVGetUserBucketResponseTupleSchemeFactory());
  }

  /**
   * A primitive cannot be null, so whether it was ever assigned lives in bit 0 of
   * __isset_bitfield; without that bit, the default 0 looks the same as an assigned 0.
   */
  public short userBucket;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    USER_BUCKET((short)1, "userBucket");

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
      // Only id 1 maps to a constant; every other id returns null.
      switch(fieldId) {
        case 1: // USER_BUCKET
          return USER_BUCKET;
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
      // Turns the null from findByThriftId into an IllegalArgumentException, so callers get either
      // a constant or an exception.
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
  private static final int __USERBUCKET_ISSET_ID = 0;
  /**
   * One byte of flags, of which only bit 0 (__USERBUCKET_ISSET_ID) is used, for userBucket.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.USER_BUCKET, new FieldMetaData("userBucket", (byte) 3, 
        new FieldValueMetaData((byte) 6, false)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVGetUserBucketResponse.class, metaDataMap);
  }

  public MVGetUserBucketResponse() {
  }

  public MVGetUserBucketResponse(
    short userBucket)
  {
    this();
    this.userBucket = userBucket;
    // Raising the flag here makes a constructed response count as set even when the bucket is 0.
    setUserBucketIsSet();
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVGetUserBucketResponse(MVGetUserBucketResponse other) {
    // Copying the whole flag byte along with the value keeps the copy's isset state identical to
    // the source.
    __isset_bitfield = other.__isset_bitfield;
    this.userBucket = other.userBucket;
  }

  @Override
  public final TBase deepCopy() {
    return new MVGetUserBucketResponse(this);
  }

  /** Returns true if field userBucket is set (has been assigned a value) and false otherwise */
  public final boolean isSetUserBucket() {
    return EncodingUtils.testBit(__isset_bitfield, __USERBUCKET_ISSET_ID);
  }

  public final void setUserBucketIsSet() {
    // EncodingUtils.setBit returns a new byte rather than changing one in place, so the result
    // must be assigned back.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERBUCKET_ISSET_ID, true);
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    // Equality rests on the bucket value alone and the isset flag plays no part, matching
    // hashCode, which also reads only the value.
    if (that instanceof MVGetUserBucketResponse)
      return this.userBucket == ((MVGetUserBucketResponse) that).userBucket;
    return false;
  }

  /**
   * 17 * 37 is 629 and 1 ^ 1 is 0, so the result is 23273 plus the bucket: bucket 5 hashes to
   * 23278 and bucket -2 to 23271.
   */
  @Override
  public final int hashCode() {
    // seed, then the always-present flag, then the bucket value
    return (17 * 37 + (1 ^ 1)) * 37 + userBucket;
  }

  @Override
  public final int compareTo(Object o) {
    MVGetUserBucketResponse other = (MVGetUserBucketResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset bucket sorts before a set one. Values are compared only when both are set, so two
    // unset responses compare as 0 whatever their fields hold.
    lastComparison = Boolean.valueOf(isSetUserBucket()).compareTo(other.isSetUserBucket());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserBucket()) {
      lastComparison = TBaseHelper.compareTo(this.userBucket, other.userBucket);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVGetUserBucketResponse(");
    sb.append("userBucket:");
    return StringBuilders.appendAndBuild(sb, this.userBucket, ")");
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // Any TException from the compact protocol is wrapped so it surfaces as the IOException that
      // Java serialization expects.
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // deserialization skips field initializers, so clear the isset flags first
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static final class MVGetUserBucketResponseStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVGetUserBucketResponseStandardScheme();
    }
  }

  public static final class MVGetUserBucketResponseStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVGetUserBucketResponse struct = (MVGetUserBucketResponse) base;
      TField schemeField;
      iprot.readStructBegin();
      // Loops over field headers until the stop marker (type 0). Field 1 is taken only with type
      // 6; any other type or unknown id is skipped, leaving the flag clear.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { // field stop
          break;
        }
        switch (schemeField.id) {
          case 1: // USER_BUCKET
            if (schemeField.type == 6) {
              // Value and flag are stored together, and a repeated field 1 overwrites the earlier
              // value.
              struct.userBucket = iprot.readI16();
              struct.setUserBucketIsSet();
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
      MVGetUserBucketResponse struct = (MVGetUserBucketResponse) base;
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // Field 1 is written whatever the flag says, so an unset response goes out as 0, and reading
      // it back through this scheme marks the field set.
      oprot.writeFieldBegin(USER_BUCKET_FIELD_DESC);
      oprot.writeI16(struct.userBucket);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVGetUserBucketResponseTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVGetUserBucketResponseTupleScheme();
    }
  }

  public static final class MVGetUserBucketResponseTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVGetUserBucketResponse struct = (MVGetUserBucketResponse) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 of the mask mirrors isSetUserBucket. The reader takes the same one-bit mask before
      // any value, so write and read must keep this order.
      BitSet optionals = new BitSet();
      if (struct.isSetUserBucket()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetUserBucket()) {
        oprot.writeI16(struct.userBucket);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVGetUserBucketResponse struct = (MVGetUserBucketResponse) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      // When the bit is clear, neither value nor flag is touched, so a reused object keeps what it
      // held before.
      if (incoming.get(0)) {
        struct.userBucket = iprot.readI16();
        struct.setUserBucketIsSet();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * This and the methods below hand field access by descriptor to StructFields, passing this
   * struct.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
