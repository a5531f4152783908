/*
 * Thrift struct holding a single nested MVAuthenticationInfo under field id 1, with copying,
 * equality, ordering and conversion to and from Thrift protocols. A null field means unset
 * everywhere: in equals, hashCode, compareTo, the copy constructor and both wire formats. read and
 * write look up a scheme in SCHEME_FACTORIES by the protocol's scheme class. The standard scheme
 * writes id-tagged fields ended by a STOP marker, and the tuple scheme writes a one-bit presence
 * set followed by the bare field. Java serialization goes through the compact protocol.
 */
package com.telmezo.cytadex.protocol.userauth;

import com.telmezo.cytadex.protocol.commonauth.MVAuthenticationInfo;

import hashing.HashCodeBuilder;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TTupleProtocol;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MVDeviceTokenMigrationResponse implements org.apache.thrift.TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Wire descriptor for the only field: struct type, id 1. The standard scheme writes it before
   * the nested struct, and readers match incoming fields by this id.
   */
  public static final org.apache.thrift.protocol.TField AUTHENTICATION_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("authenticationInfo", org.apache.thrift.protocol.TType.STRUCT, (short)1);

  /**
   * Only the standard and tuple scheme classes are registered, so a protocol reporting any other
   * scheme class gets null from get, and read or write then fail with a NullPointerException.
   */
  public static final HashMap<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new MVDeviceTokenMigrationResponseStandardSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new MVDeviceTokenMigrationResponseTupleSchemeFactory());
  }

  public MVAuthenticationInfo authenticationInfo;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    AUTHENTICATION_INFO((short)1, "authenticationInfo");

    /**
     * Filled once at enum initialisation from every constant, so findByName only answers for names
     * declared in the enum.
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
      // Ids are matched by a literal switch rather than a map, so adding a field means adding a
      // case here as well as a constant.
      switch(fieldId) {
        case 1: // AUTHENTICATION_INFO
          return AUTHENTICATION_INFO;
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

  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // The byte 12 is TType.STRUCT's value, so the metadata records a nested struct of type
    // MVAuthenticationInfo with default requirement, meaning it may be absent.
    tmpMap.put(_Fields.AUTHENTICATION_INFO, new org.apache.thrift.meta_data.FieldMetaData("authenticationInfo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData((byte) 12, MVAuthenticationInfo.class)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    // Registering the map under this class lets Thrift's metadata lookup find these field
    // descriptions by class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVDeviceTokenMigrationResponse.class, METADATA_MAP);
  }

  public MVDeviceTokenMigrationResponse() {
  }

  public MVDeviceTokenMigrationResponse(
    MVAuthenticationInfo authenticationInfo)
  {
    this();
    // The reference is stored as given, not copied, and passing null leaves the field unset.
    this.authenticationInfo = authenticationInfo;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVDeviceTokenMigrationResponse(MVDeviceTokenMigrationResponse other) {
    // An unset field on the source stays null here. A set one goes through MVAuthenticationInfo's
    // copy constructor rather than sharing the reference.
    if (other.isAuthenticationInfoSet()) {
      this.authenticationInfo = new MVAuthenticationInfo(other.authenticationInfo);
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVDeviceTokenMigrationResponse(this);
  }

  /** Returns true if field authenticationInfo is set (has been assigned a value) and false otherwise */
  public final boolean isAuthenticationInfoSet() {
    // There is no separate isset bit, so assigning null to the public field is how it gets unset.
    return this.authenticationInfo != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVDeviceTokenMigrationResponse) {
      MVDeviceTokenMigrationResponse other = (MVDeviceTokenMigrationResponse) that;
      boolean this_present_authenticationInfo = true && this.isAuthenticationInfoSet();
      boolean that_present_authenticationInfo = true && other.isAuthenticationInfoSet();
      // If both sides are unset they count as equal. If exactly one is set the result is false,
      // and only when both are set is the nested isEqualTo consulted.
      if (this_present_authenticationInfo || that_present_authenticationInfo) {
        if (!(this_present_authenticationInfo && that_present_authenticationInfo))
          return false;
        if (!this.authenticationInfo.isEqualTo(other.authenticationInfo))
          return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_authenticationInfo = true && (isAuthenticationInfoSet());
    // The presence flag goes in first, so an unset field and a set one feed different inputs to
    // the builder even before the nested value is added.
    builder.appendBoolean(present_authenticationInfo);
    if (present_authenticationInfo)
      builder.appendObject(authenticationInfo);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast comes first, so an argument of an unrelated type throws ClassCastException.
    // Differing subclasses are ordered by class name.
    MVDeviceTokenMigrationResponse other = (MVDeviceTokenMigrationResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison;

    // Boolean ordering puts false before true, so an instance with the field unset sorts before
    // one with it set. Only when both are set does the nested compareTo decide.
    lastComparison = Boolean.valueOf(isAuthenticationInfoSet()).compareTo(other.isAuthenticationInfoSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isAuthenticationInfoSet()) {
      lastComparison = this.authenticationInfo.compareTo(other.authenticationInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVDeviceTokenMigrationResponse(");

    sb.append("authenticationInfo:");
    // The nested struct is rendered through its own toString, and an unset field prints as null.
    if (this.authenticationInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.authenticationInfo);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // The compact protocol wraps the object stream directly. Any TException becomes an
      // IOException so it fits the serialization signatures.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization creates the instance without running a constructor, so the field
      // starts null and stays null unless the stream marks it present.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static final class MVDeviceTokenMigrationResponseStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVDeviceTokenMigrationResponseStandardScheme();
    }
  }

  public static final class MVDeviceTokenMigrationResponseStandardScheme extends StandardScheme {

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot, TBase base) throws org.apache.thrift.TException {
      MVDeviceTokenMigrationResponse struct = (MVDeviceTokenMigrationResponse) base;
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      // Fields are read until the STOP marker, in whatever order they arrive. A field absent from
      // the stream leaves any value already on this instance untouched.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // AUTHENTICATION_INFO
            // A field with id 1 but a different wire type is skipped instead of failing. Unknown
            // ids are skipped the same way, so a peer sending extra fields can still be read.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh nested instance is created for every read, so earlier contents never leak
              // into the new value.
              struct.authenticationInfo = new MVAuthenticationInfo();
              struct.authenticationInfo.read(iprot);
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

      // validate the nested struct once it has been read
      if (struct.authenticationInfo != null) {
        struct.authenticationInfo.validate();
      }
    }

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot, TBase base) throws org.apache.thrift.TException {
      MVDeviceTokenMigrationResponse struct = (MVDeviceTokenMigrationResponse) base;
      // validate the nested struct before writing it
      if (struct.authenticationInfo != null) {
        struct.authenticationInfo.validate();
      }

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // An unset field is left out entirely rather than written as an empty struct. Readers then
      // see only the STOP marker and keep the field null.
      if (struct.authenticationInfo != null) {
        oprot.writeFieldBegin(AUTHENTICATION_INFO_FIELD_DESC);
        struct.authenticationInfo.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVDeviceTokenMigrationResponseTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVDeviceTokenMigrationResponseTupleScheme();
    }
  }

  public static final class MVDeviceTokenMigrationResponseTupleScheme extends TupleScheme {

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
      MVDeviceTokenMigrationResponse struct = (MVDeviceTokenMigrationResponse) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The tuple format carries no field ids, so both sides must agree on the layout. Bit 0 flags
      // whether the single field follows.
      BitSet optionals = new BitSet();
      if (struct.isAuthenticationInfoSet()) {
        optionals.set(0);
      }
      // Exactly one bit is written, and this width must match the readBitSet(1) call on the
      // reading side.
      oprot.writeBitSet(optionals, 1);
      if (struct.isAuthenticationInfoSet()) {
        struct.authenticationInfo.write(oprot);
      }
    }

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
      MVDeviceTokenMigrationResponse struct = (MVDeviceTokenMigrationResponse) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // When bit 0 is clear nothing else is read for this struct, and the field keeps whatever
      // value it had before.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.authenticationInfo = new MVAuthenticationInfo();
        struct.authenticationInfo.read(iprot);
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * This and the three methods below forward to StructFields with this instance, the field
   * identifier and, for set, the value. clear also goes there, with this instance.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
