/*
 * Holds one optional string, userToken, and moves it over Apache Thrift protocols. read and write
 * look up the protocol's scheme class in the static schemes map and pass the struct to one of two
 * schemes. The standard scheme writes tagged fields ending in a stop marker. The tuple scheme
 * writes a one-bit presence set followed by the value. Java serialization goes through the same
 * write and read using the compact protocol. The field counts as set exactly when it is non-null,
 * and equals, hashCode, compareTo and toString all follow that rule.
 */
package com.telmezo.cytadex.protocol.commonauth;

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

public class MVGetUserTokenResponse implements TBase, Serializable, Cloneable, Comparable {
  /**
   * The standard scheme writes this descriptor and readers match on it: type 11 is Thrift's STRING
   * type and 1 is the field id, so changing either breaks compatibility with existing peers.
   */
  public static final TField USER_TOKEN_FIELD_DESC = new TField("userToken", (byte) 11, (short)1);

  /**
   * Keyed by the class a protocol returns from getScheme(). read and write index this map
   * directly, so a protocol reporting any other scheme class finds no factory here.
   */
  public static final HashMap<Class<?>, SchemeFactory> schemes = new HashMap<Class<?>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVGetUserTokenResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVGetUserTokenResponseTupleSchemeFactory());
  }

  /**
   * Public and unwrapped, so null is the only marker of "unset", and assigning null is how a
   * caller clears it.
   */
  public String userToken;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * The single field, tying wire id 1 to the name userToken; byName is filled from these
     * constants once, when the enum class initializes.
     */
    USER_TOKEN((short)1, "userToken");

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
      // Any id other than 1 gives null, for example findByThriftId(2), so callers can tell unknown
      // fields apart without an exception.
      switch(fieldId) {
        case 1: // USER_TOKEN
          return USER_TOKEN;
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement 3 is Thrift's default requirement and value type 11 is a string. The finished
    // map is wrapped as unmodifiable and registered under this class so library code that looks up
    // metadata by struct class finds it.
    tmpMap.put(_Fields.USER_TOKEN, new FieldMetaData("userToken", (byte) 3, 
        new FieldValueMetaData((byte) 11, false)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVGetUserTokenResponse.class, metaDataMap);
  }

  public MVGetUserTokenResponse() {
  }

  public MVGetUserTokenResponse(String userToken) {
    this();
    this.userToken = userToken;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVGetUserTokenResponse(MVGetUserTokenResponse other) {
    // Strings are immutable, so sharing the reference is enough for a deep copy; an unset source
    // leaves this copy's token null.
    if (other.isSetUserToken()) {
      this.userToken = other.userToken;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVGetUserTokenResponse(this);
  }

  /** Returns true if field userToken is set (has been assigned a value) and false otherwise */
  public final boolean isSetUserToken() {
    return this.userToken != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVGetUserTokenResponse) {
      MVGetUserTokenResponse other = (MVGetUserTokenResponse) that;
      boolean this_present_userToken = this.isSetUserToken();
      boolean that_present_userToken = other.isSetUserToken();
      // Equal when both tokens are null, or both are non-null and equal as strings; a null token
      // never matches a non-null one.
      if (!this_present_userToken && !that_present_userToken
          || this_present_userToken && that_present_userToken && this.userToken.equals(other.userToken))
        return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // The presence flag goes in before the value, keeping the hash in step with equals: two unset
    // responses hash alike, and a set token adds its string's hash.
    boolean present_userToken = true && (isSetUserToken());
    builder.appendBoolean(present_userToken);
    if (present_userToken)
      builder.appendObject(userToken);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast runs first, so an argument of another type throws ClassCastException before the
    // class-name comparison is reached.
    MVGetUserTokenResponse other = (MVGetUserTokenResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a response without a token sorts before one with
    // a token; the strings are compared only when both are set.
    lastComparison = Boolean.valueOf(isSetUserToken()).compareTo(other.isSetUserToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserToken()) {
      lastComparison = this.userToken.compareTo(other.userToken);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // TTupleProtocol reports TupleScheme and other protocols report StandardScheme, so this picks
    // the matching scheme's reader.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    // An unset token prints as the word null, giving MVGetUserTokenResponse(userToken:null).
    StringBuilder sb = new StringBuilder("MVGetUserTokenResponse(");

    sb.append("userToken:");
    if (this.userToken == null) {
      sb.append("null");
    } else {
      sb.append(this.userToken);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization writes the struct with the compact protocol over the object stream, which
   * uses the standard scheme; a TException is rethrown as an IOException to fit the serialization
   * signature.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static final class MVGetUserTokenResponseStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVGetUserTokenResponseStandardScheme();
    }
  }

  public static final class MVGetUserTokenResponseStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVGetUserTokenResponse struct = (MVGetUserTokenResponse) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // Type 0 is Thrift's STOP marker, which ends the struct.
        if (schemeField.type == 0) { 
          break;
        }
        // An id of 1 with a non-string type, or any other id, is skipped rather than rejected, so
        // input with extra or changed fields still parses. A field absent from the input leaves
        // the struct's current value in place.
        switch (schemeField.id) {
          case 1: // USER_TOKEN
            if (schemeField.type == 11) {
              struct.userToken = iprot.readString();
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
      MVGetUserTokenResponse struct = (MVGetUserTokenResponse) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // A null token writes no field at all, so the reader sees only the stop marker and keeps its
      // own token unchanged.
      if (struct.userToken != null) {
        oprot.writeFieldBegin(USER_TOKEN_FIELD_DESC);
        oprot.writeString(struct.userToken);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVGetUserTokenResponseTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVGetUserTokenResponseTupleScheme();
    }
  }

  public static final class MVGetUserTokenResponseTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVGetUserTokenResponse struct = (MVGetUserTokenResponse) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 records whether the token follows. The reader reads the same one-bit set, so with a
      // null token only the cleared bit is sent.
      BitSet optionals = new BitSet();
      if (struct.isSetUserToken()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetUserToken()) {
        oprot.writeString(struct.userToken);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVGetUserTokenResponse struct = (MVGetUserTokenResponse) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.userToken = iprot.readString();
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
