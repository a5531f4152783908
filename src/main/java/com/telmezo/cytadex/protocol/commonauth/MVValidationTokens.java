/*
 * Holds a pair of token structs, refreshToken and accessToken, both typed MVRefreshToken, and
 * moves the pair to and from libthrift protocols. read and write look up the protocol's scheme
 * class in the static schemes map. That leads either to a standard scheme, which writes tagged
 * fields ended by a stop marker, or to a tuple scheme, which writes a presence bit set and then
 * the set fields in a fixed order. A field counts as set exactly when its reference is non-null,
 * so the isSet and unset helpers, equals, hashCode and compareTo all turn on null checks. Java
 * serialization reuses the same path through the compact protocol.
 */
package com.telmezo.cytadex.protocol.commonauth;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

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

public class MVValidationTokens implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVValidationTokens");
  /**
   * Type code 12 is libthrift's struct type and the short is the field id. Ids 1 and 2 also appear
   * in _Fields, in findByThriftId and in the standard scheme's switch, so changing an id means
   * changing all of them.
   */
  public static final TField REFRESH_TOKEN_FIELD_DESC = new TField("refreshToken", (byte) 12, (short) 1);
  public static final TField ACCESS_TOKEN_FIELD_DESC = new TField("accessToken", (byte) 12, (short) 2);

  /**
   * Keyed by scheme class: TProtocol.getScheme() gives StandardScheme.class for the usual
   * protocols and TupleScheme.class for TTupleProtocol, and read and write pick their scheme
   * through this map.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVValidationTokensStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVValidationTokensTupleSchemeFactory());
  }

  public MVRefreshToken refreshToken; // required
  public MVRefreshToken accessToken; // required

  public enum _Fields implements TFieldIdEnum {
    REFRESH_TOKEN((short) 1, "refreshToken"),
    ACCESS_TOKEN((short) 2, "accessToken");

    /**
     * Filled once in the static block below from each constant's field name; findByName returns
     * null for a name not in it.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * An unknown id gives null rather than throwing; findByThriftIdOrThrow is the variant that
     * throws for it.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // REFRESH_TOKEN
          return REFRESH_TOKEN;
        case 2: // ACCESS_TOKEN
          return ACCESS_TOKEN;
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement 1 is libthrift's required marker, and the value metadata names a struct (12) of
    // class MVRefreshToken. The map is registered under this class so that libthrift's metadata
    // lookups can find it.
    tmpMap.put(_Fields.REFRESH_TOKEN, new FieldMetaData("refreshToken", (byte) 1, new StructMetaData((byte) 12, MVRefreshToken.class)));
    tmpMap.put(_Fields.ACCESS_TOKEN, new FieldMetaData("accessToken", (byte) 1, new StructMetaData((byte) 12, MVRefreshToken.class)));
    // Wrapped unmodifiable because the map is public and shared by all users of the class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVValidationTokens.class, metaDataMap);
  }

  public MVValidationTokens() {
  }

  /**
   * Stores the references as given, with no copy; a null argument leaves that field unset.
   */
  public MVValidationTokens(MVRefreshToken refreshToken, MVRefreshToken accessToken) {
    this();
    this.refreshToken = refreshToken;
    this.accessToken = accessToken;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVValidationTokens(MVValidationTokens other) {
    // An unset field in other stays null here, and each set field gets a new MVRefreshToken built
    // by that class's copy constructor. A null other throws NullPointerException at this first
    // call.
    if (other.isSetRefreshToken()) {
      this.refreshToken = new MVRefreshToken(other.refreshToken);
    }
    if (other.isSetAccessToken()) {
      this.accessToken = new MVRefreshToken(other.accessToken);
    }
  }

  public MVValidationTokens deepCopy() {
    return new MVValidationTokens(this);
  }

  public void clear() {
    this.refreshToken = null;
    this.accessToken = null;
  }

  public void unsetRefreshToken() {
    this.refreshToken = null;
  }

  /** Returns true if field refreshToken is set (has been assigned a value) and false otherwise */
  public boolean isSetRefreshToken() {
    return this.refreshToken != null;
  }

  /**
   * Only false has an effect, by nulling the field; true changes nothing, since presence is the
   * reference itself.
   */
  public void setRefreshTokenIsSet(boolean value) {
    if (!value) {
      this.refreshToken = null;
    }
  }

  public void unsetAccessToken() {
    this.accessToken = null;
  }

  /** Returns true if field accessToken is set (has been assigned a value) and false otherwise */
  public boolean isSetAccessToken() {
    return this.accessToken != null;
  }

  public void setAccessTokenIsSet(boolean value) {
    if (!value) {
      this.accessToken = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast, so an object that isn't an
   * MVRefreshToken throws ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case REFRESH_TOKEN:
      if (value == null) {
        unsetRefreshToken();
      } else {
        this.refreshToken = (MVRefreshToken) value;
      }
      break;

    case ACCESS_TOKEN:
      if (value == null) {
        unsetAccessToken();
      } else {
        this.accessToken = (MVRefreshToken) value;
      }
      break;

    }
  }

  /**
   * Returns the raw reference, which is null when the field is unset; the throw after the switch
   * is reached only for a constant without a case here.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case REFRESH_TOKEN:
      return refreshToken;

    case ACCESS_TOKEN:
      return accessToken;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here with IllegalArgumentException; getFieldValue and setFieldValue
    // lack this check, and their switch on a null enum throws NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case REFRESH_TOKEN:
      return isSetRefreshToken();
    case ACCESS_TOKEN:
      return isSetAccessToken();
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
    if (that instanceof MVValidationTokens)
      return this.equals((MVValidationTokens) that);
    return false;
  }

  /**
   * Two fields match when both are unset, or when both are set and their tokens are equal. For
   * example, refreshToken set here and null in that returns false at the presence check, before
   * any token equals is called.
   */
  public boolean equals(MVValidationTokens that) {
    if (that == null)
      return false;

    boolean this_present_refreshToken = true && this.isSetRefreshToken();
    boolean that_present_refreshToken = true && that.isSetRefreshToken();
    if (this_present_refreshToken || that_present_refreshToken) {
      if (!(this_present_refreshToken && that_present_refreshToken))
        return false;
      if (!this.refreshToken.equals(that.refreshToken))
        return false;
    }

    boolean this_present_accessToken = true && this.isSetAccessToken();
    boolean that_present_accessToken = true && that.isSetAccessToken();
    if (this_present_accessToken || that_present_accessToken) {
      if (!(this_present_accessToken && that_present_accessToken))
        return false;
      if (!this.accessToken.equals(that.accessToken))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field's presence flag is appended before its value, to follow equals: an unset field
    // adds only false, and a set one adds true and then the token.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_refreshToken = true && (isSetRefreshToken());
    builder.append(present_refreshToken);
    if (present_refreshToken)
      builder.append(refreshToken);

    boolean present_accessToken = true && (isSetAccessToken());
    builder.append(present_accessToken);
    if (present_accessToken)
      builder.append(accessToken);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Any object that isn't an MVValidationTokens throws ClassCastException here, and null throws
    // NullPointerException at getClass.
    MVValidationTokens other = (MVValidationTokens) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset refreshToken sorts first: unset against
    // set gives -1. Tokens are compared only when presence ties and both are set, and accessToken
    // decides only if refreshToken ties.
    lastComparison = Boolean.valueOf(isSetRefreshToken()).compareTo(other.isSetRefreshToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRefreshToken()) {
      lastComparison = TBaseHelper.compareTo(this.refreshToken, other.refreshToken);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAccessToken()).compareTo(other.isSetAccessToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAccessToken()) {
      lastComparison = TBaseHelper.compareTo(this.accessToken, other.accessToken);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // If the protocol's scheme class is not a key in schemes, get returns null and this line
    // throws NullPointerException.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints both fields as name:value, writing null for an unset one, e.g.
    // MVValidationTokens(refreshToken:null, accessToken:...).
    StringBuilder sb = new StringBuilder("MVValidationTokens(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("refreshToken:");
    if (this.refreshToken == null) {
      sb.append("null");
    } else {
      sb.append(this.refreshToken);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("accessToken:");
    if (this.accessToken == null) {
      sb.append("null");
    } else {
      sb.append(this.accessToken);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * The body is empty, so the calls made before write and after read check nothing.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Uses the compact protocol, which selects the standard scheme. TException is wrapped
      // because writeObject may only declare IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Serialization builds this object without running this class's constructors, so both fields
      // start null before this read fills them.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVValidationTokensStandardSchemeFactory implements SchemeFactory {
    public MVValidationTokensStandardScheme getScheme() {
      return new MVValidationTokensStandardScheme();
    }
  }

  private static class MVValidationTokensStandardScheme extends StandardScheme<MVValidationTokens> {

    /**
     * Loops over tagged fields until the stop marker. A field with id 1 or 2 and struct type 12 is
     * read into a fresh MVRefreshToken, while a known id with another type, or an unknown id, is
     * skipped. Fields are not cleared first, so one absent from the stream keeps the value this
     * struct already held.
     */
    public void read(TProtocol iprot, MVValidationTokens struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // REFRESH_TOKEN
            if (schemeField.type == 12) {
              struct.refreshToken = new MVRefreshToken();
              struct.refreshToken.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ACCESS_TOKEN
            if (schemeField.type == 12) {
              struct.accessToken = new MVRefreshToken();
              struct.accessToken.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each readFieldBegin has to be closed, including after a skip, or the protocol's field
        // state falls out of step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Only non-null fields are written, each framed by its descriptor; writeFieldStop ends the
     * list, and the reader's loop needs it to stop.
     */
    public void write(TProtocol oprot, MVValidationTokens struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.refreshToken != null) {
        oprot.writeFieldBegin(REFRESH_TOKEN_FIELD_DESC);
        struct.refreshToken.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.accessToken != null) {
        oprot.writeFieldBegin(ACCESS_TOKEN_FIELD_DESC);
        struct.accessToken.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVValidationTokensTupleSchemeFactory implements SchemeFactory {
    public MVValidationTokensTupleScheme getScheme() {
      return new MVValidationTokensTupleScheme();
    }
  }

  private static class MVValidationTokensTupleScheme extends TupleScheme<MVValidationTokens> {

    @Override
    public void write(TProtocol prot, MVValidationTokens struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 stands for refreshToken and bit 1 for accessToken, in 2 bits. E.g. with only
      // accessToken set, bit 1 alone is written, followed by just the access token.
      BitSet optionals = new BitSet();
      if (struct.isSetRefreshToken()) {
        optionals.set(0);
      }
      if (struct.isSetAccessToken()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetRefreshToken()) {
        struct.refreshToken.write(oprot);
      }
      if (struct.isSetAccessToken()) {
        struct.accessToken.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVValidationTokens struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Has to read the same width, 2, and the tokens in the same order as write, because the
      // tuple format carries no field ids or types.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.refreshToken = new MVRefreshToken();
        struct.refreshToken.read(iprot);
      }
      if (incoming.get(1)) {
        struct.accessToken = new MVRefreshToken();
        struct.accessToken.read(iprot);
      }
    }
  }
}
