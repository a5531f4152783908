/*
 * Carries a refresh token string together with issue and expiration times stored as 64-bit
 * integers. It moves over Apache Thrift protocols through a schemes map keyed by the protocol's
 * scheme class. The two longs cannot be null, so a bit field tracks whether each was set; the
 * value constructor, the copy constructor and both readers update it. The token counts as set when
 * non-null. The standard scheme always writes both times and writes the token only when non-null,
 * while the tuple scheme writes a three-bit presence set and then only the present values.
 */
package com.telmezo.cytadex.protocol.commonauth;

import text.StringBuilders;
import org.apache.thrift.EncodingUtils;


import hashing.HashCodeBuilders;

import app.support.MessageFormatter;

import hashing.HashCodeBuilder;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MVRefreshToken implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Type 10 is Thrift's I64 and 11 its STRING; readers switch on the ids 1, 2 and 3, so these must
   * stay stable across peers.
   */
  public static final TField ISSUE_TIME_FIELD_DESC = new TField("issueTime", (byte) 10, (short)1);
  public static final TField EXPIRATION_TIME_FIELD_DESC = new TField("expirationTime", (byte) 10, (short)2);
  public static final TField TOKEN_FIELD_DESC = new TField("token", (byte) 11, (short)3);

  public static final HashMap<Class<?>, SchemeFactory> schemes = new HashMap<Class<?>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVRefreshTokenStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVRefreshTokenTupleSchemeFactory());
  }

  /**
   * Meaningful only together with its isset bit: a default-constructed struct reads 0 here with
   * the bit clear.
   */
  public long issueTime;
  public long expirationTime;
  /**
   * null means unset; no bit is kept for this field.
   */
  public String token;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Declaration order matches the ids 1 to 3, and byName is filled from these constants once,
     * when the enum class initializes.
     */
    ISSUE_TIME((short)1, "issueTime"),
    EXPIRATION_TIME((short)2, "expirationTime"),
    TOKEN((short)3, "token");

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
      // Any id outside 1 to 3 returns null.
      switch(fieldId) {
        case 1: // ISSUE_TIME
          return ISSUE_TIME;
        case 2: // EXPIRATION_TIME
          return EXPIRATION_TIME;
        case 3: // TOKEN
          return TOKEN;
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
  private static final int __ISSUETIME_ISSET_ID = 0;
  private static final int __EXPIRATIONTIME_ISSET_ID = 1;
  /**
   * One bit per primitive field: bit 0 is issueTime and bit 1 is expirationTime, so a value of 3
   * means both are set and 1 means only issueTime is set.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Both times are i64 values tagged with the typedef name DateTime, and all three fields carry
    // requirement 3, Thrift's default requirement. The map is frozen and registered under this
    // class for lookups by struct class.
    tmpMap.put(_Fields.ISSUE_TIME, new FieldMetaData("issueTime", (byte) 3, 
        new FieldValueMetaData((byte) 10, "DateTime")));
    tmpMap.put(_Fields.EXPIRATION_TIME, new FieldMetaData("expirationTime", (byte) 3, 
        new FieldValueMetaData((byte) 10, "DateTime")));
    tmpMap.put(_Fields.TOKEN, new FieldMetaData("token", (byte) 3, 
        new FieldValueMetaData((byte) 11, false)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVRefreshToken.class, metaDataMap);
  }

  public MVRefreshToken() {
  }

  public MVRefreshToken(
    long issueTime,
    long expirationTime,
    String token)
  {
    this();
    this.issueTime = issueTime;
    // Assigning a primitive does not record presence, so each time is followed by its mark call;
    // the token needs none because non-null already means set.
    markIssueTimeSet();
    this.expirationTime = expirationTime;
    markExpirationTimeSet();
    this.token = token;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVRefreshToken(MVRefreshToken other) {
    // Copying the whole bit field carries over which times were set. The longs copy by value and
    // the string by reference, which is enough because strings are immutable.
    __isset_bitfield = other.__isset_bitfield;
    this.issueTime = other.issueTime;
    this.expirationTime = other.expirationTime;
    if (other.isSetToken()) {
      this.token = other.token;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVRefreshToken(this);
  }

  /** Returns true if field issueTime is set (has been assigned a value) and false otherwise */
  public final boolean isSetIssueTime() {
    return EncodingUtils.testBit(__isset_bitfield, __ISSUETIME_ISSET_ID);
  }

  public final void markIssueTimeSet() {
    // Turns on only the issueTime bit; the value itself must be assigned separately, as the
    // constructor and readers do first.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISSUETIME_ISSET_ID, true);
  }

  /** Returns true if field expirationTime is set (has been assigned a value) and false otherwise */
  public final boolean isSetExpirationTime() {
    return EncodingUtils.testBit(__isset_bitfield, __EXPIRATIONTIME_ISSET_ID);
  }

  public final void markExpirationTimeSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EXPIRATIONTIME_ISSET_ID, true);
  }

  /** Returns true if field token is set (has been assigned a value) and false otherwise */
  public final boolean isSetToken() {
    return this.token != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVRefreshToken)
      return this.equals((MVRefreshToken)that);
    return false;
  }

  public final boolean equals(MVRefreshToken that) {
    if (that == null)
      return false;

    // Both presence flags for the times are fixed to true, so issueTime and expirationTime are
    // compared by value whatever their isset bits. The token must be null on both sides or equal
    // as strings.
    boolean this_present_issueTime = true;
    boolean that_present_issueTime = true;
    if (this_present_issueTime || that_present_issueTime) {
      if (!(this_present_issueTime && that_present_issueTime))
        return false;
      if (this.issueTime != that.issueTime)
        return false;
    }

    boolean this_present_expirationTime = true;
    boolean that_present_expirationTime = true;
    if (this_present_expirationTime || that_present_expirationTime) {
      if (!(this_present_expirationTime && that_present_expirationTime))
        return false;
      if (this.expirationTime != that.expirationTime)
        return false;
    }

    boolean this_present_token = true && this.isSetToken();
    boolean that_present_token = true && that.isSetToken();
    if (this_present_token || that_present_token) {
      if (!(this_present_token && that_present_token))
        return false;
      if (!this.token.equals(that.token))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // The hash draws on the same inputs equals compares: both raw times, then a presence flag for
    // the token and the token's value when it is set.
    HashCodeBuilder builder = HashCodeBuilders.create(true);

    builder.appendLong(issueTime);

    builder.appendBoolean(true);
    builder.appendLong(expirationTime);

    boolean present_token = true && (isSetToken());
    builder.appendBoolean(present_token);
    if (present_token)
      builder.appendObject(token);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast runs first, so an argument of another type throws ClassCastException before the
    // class-name comparison is reached.
    MVRefreshToken other = (MVRefreshToken) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, and for each one presence decides first, since false sorts
    // before true. For example, two structs with equal times where only one has a token: the
    // tokenless one returns a negative result.
    lastComparison = Boolean.valueOf(isSetIssueTime()).compareTo(other.isSetIssueTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIssueTime()) {
      // TBaseHelper.compareTo orders the longs numerically.
      lastComparison = TBaseHelper.compareTo(this.issueTime, other.issueTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExpirationTime()).compareTo(other.isSetExpirationTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExpirationTime()) {
      lastComparison = TBaseHelper.compareTo(this.expirationTime, other.expirationTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetToken()).compareTo(other.isSetToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetToken()) {
      lastComparison = this.token.compareTo(other.token);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // TTupleProtocol reports TupleScheme and other protocols report StandardScheme, so this picks
    // the matching scheme's reader or writer.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVRefreshToken(");

    sb.append("issueTime:");
    // Both times are printed as numbers even when their isset bits are clear.
    StringBuilders.appendParts(sb, this.issueTime, ", ", "expirationTime:");
    StringBuilders.appendParts(sb, this.expirationTime, ", ", "token:");
    if (this.token == null) {
      sb.append("null");
    } else {
      sb.append(this.token);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization writes the struct with the compact protocol over the object stream,
      // which selects the standard scheme; a TException is rethrown as an IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java deserialization bypasses the constructor, so clear the isset flags first.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static final class MVRefreshTokenStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVRefreshTokenStandardScheme();
    }
  }

  public static final class MVRefreshTokenStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVRefreshToken struct = (MVRefreshToken) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // Type 0 is Thrift's STOP marker, which ends the struct.
        if (schemeField.type == 0) { 
          break;
        }
        // Unknown ids and fields whose wire type does not match are skipped. A time is marked set
        // only after an i64 was actually read, so a missing or mistyped time keeps its previous
        // value and bit.
        switch (schemeField.id) {
          case 1: // ISSUE_TIME
            if (schemeField.type == 10) {
              struct.issueTime = iprot.readI64();
              struct.markIssueTimeSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // EXPIRATION_TIME
            if (schemeField.type == 10) {
              struct.expirationTime = iprot.readI64();
              struct.markExpirationTimeSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TOKEN
            if (schemeField.type == 11) {
              struct.token = iprot.readString();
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
      MVRefreshToken struct = (MVRefreshToken) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // Both times are written whether or not their bits are set. A default-constructed struct
      // therefore goes out as issueTime 0 and expirationTime 0, and a standard-scheme reader then
      // marks both as set.
      oprot.writeFieldBegin(ISSUE_TIME_FIELD_DESC);
      oprot.writeI64(struct.issueTime);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(EXPIRATION_TIME_FIELD_DESC);
      oprot.writeI64(struct.expirationTime);
      oprot.writeFieldEnd();
      // The token is left out when null, so the reader keeps whatever token it already had.
      if (struct.token != null) {
        oprot.writeFieldBegin(TOKEN_FIELD_DESC);
        oprot.writeString(struct.token);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVRefreshTokenTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVRefreshTokenTupleScheme();
    }
  }

  public static final class MVRefreshTokenTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVRefreshToken struct = (MVRefreshToken) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 is issueTime, bit 1 expirationTime and bit 2 token. After the three-bit set, only
      // the present values follow, in that order; with only the token set the set is {2} and a
      // single string follows.
      BitSet optionals = new BitSet();
      if (struct.isSetIssueTime()) {
        optionals.set(0);
      }
      if (struct.isSetExpirationTime()) {
        optionals.set(1);
      }
      if (struct.isSetToken()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetIssueTime()) {
        oprot.writeI64(struct.issueTime);
      }
      if (struct.isSetExpirationTime()) {
        oprot.writeI64(struct.expirationTime);
      }
      if (struct.isSetToken()) {
        oprot.writeString(struct.token);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVRefreshToken struct = (MVRefreshToken) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The reader must take the same three bits the writer sent. Each value it reads re-marks its
      // isset bit, while absent values leave the struct as it was.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.issueTime = iprot.readI64();
        struct.markIssueTimeSet();
      }
      if (incoming.get(1)) {
        struct.expirationTime = iprot.readI64();
        struct.markExpirationTimeSet();
      }
      if (incoming.get(2)) {
        struct.token = iprot.readString();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each of these delegates to StructFields, passing this instance or its class, so generic code
   * can get, set, test or clear fields by enum.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
