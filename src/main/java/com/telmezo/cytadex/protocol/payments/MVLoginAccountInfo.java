/*
 * Holds one login account record (a migration flag, an account id, and optional missing payment
 * registration steps, authentication info and account type) and converts it to and from Thrift
 * protocols. read and write look up a scheme factory in the static schemes map by the protocol's
 * scheme class. The standard scheme handles field-tagged protocols, and the tuple scheme handles
 * TTupleProtocol with a leading presence bit set. Presence is tracked two ways: isMigratedUser, a
 * primitive, uses a bit in __isset_bitfield, while the object fields count as set when non-null.
 * Java serialization goes through the same Thrift write and read over a compact protocol.
 */
package com.telmezo.cytadex.protocol.payments;

import org.apache.thrift.EncodingUtils;

import com.telmezo.cytadex.protocol.commonauth.MVAuthenticationInfo;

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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import hashing.HashCodeBuilders;

public class MVLoginAccountInfo implements TBase, Serializable, Cloneable, Comparable {

  /**
   * Field descriptors written ahead of each value by the standard scheme; their ids 1 to 5 must
   * agree with the cases in both read switches and with _Fields.findByThriftId.
   */
  public static final TField isMigratedUserField = new TField("isMigratedUser", TType.BOOL, (short)1);
  public static final TField accountIdField = new TField("accountId", TType.STRING, (short)2);
  public static final TField missingStepsField = new TField("missingSteps", TType.STRUCT, (short)3);
  public static final TField authenticationInfoField = new TField("authenticationInfo", TType.STRUCT, (short)4);
  public static final TField accountTypeField = new TField("accountType", TType.I32, (short)5);

  /**
   * Keyed by the scheme class a protocol reports from getScheme(); read and write index this map
   * directly, so a protocol whose scheme class is not a key yields null here and a
   * NullPointerException there.
   */
  public static final HashMap<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVLoginAccountInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVLoginAccountInfoTupleSchemeFactory());
  }

  /**
   * A primitive cannot be null, so whether it was assigned is tracked by bit
   * __ISMIGRATEDUSER_ISSET_ID of __isset_bitfield rather than by the value; false and unset look
   * the same in the field itself.
   */
  public boolean isMigratedUser;
  /**
   * Has no isset bit; it counts as set exactly when non-null, and both writers emit it only then.
   */
  public String accountId;
  /**
   * Each optional field is present exactly when non-null, so assigning null unsets it.
   */
  public MVMissingPaymentRegistrationSteps missingSteps; // optional
  public MVAuthenticationInfo authenticationInfo; // optional
  public MVAccountType accountType; // optional

  /** The set of fields this struct contains, with lookups by id and by name. */
  public enum _Fields implements TFieldIdEnum {
    IS_MIGRATED_USER((short)1, "isMigratedUser"),
    ACCOUNT_ID((short)2, "accountId"),
    MISSING_STEPS((short)3, "missingSteps"),
    AUTHENTICATION_INFO((short)4, "authenticationInfo"),
    /**
     * 
     * @see MVAccountType
     */
    ACCOUNT_TYPE((short)5, "accountType");

    /**
     * Filled once in the static block from each constant's field name, so findByName is an exact,
     * case-sensitive lookup that returns null for an unknown name.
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
      // Ids outside 1 to 5 fall to default and give null, which findByThriftIdOrThrow turns into
      // an IllegalArgumentException.
      switch(fieldId) {
        case 1: // IS_MIGRATED_USER
          return IS_MIGRATED_USER;
        case 2: // ACCOUNT_ID
          return ACCOUNT_ID;
        case 3: // MISSING_STEPS
          return MISSING_STEPS;
        case 4: // AUTHENTICATION_INFO
          return AUTHENTICATION_INFO;
        case 5: // ACCOUNT_TYPE
          return ACCOUNT_TYPE;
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

  // isset id assignments
  private static final int __ISMIGRATEDUSER_ISSET_ID = 0;
  /**
   * Isset bits for primitive fields; only bit 0, for isMigratedUser, is used. It is copied
   * wholesale by the copy constructor and zeroed in readObject.
   */
  private byte __isset_bitfield = 0;
  private _Fields optionals[] = {_Fields.MISSING_STEPS,_Fields.AUTHENTICATION_INFO,_Fields.ACCOUNT_TYPE};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keyed by _Fields keeps its entries in field-id order; it is then wrapped
    // unmodifiable and registered with FieldMetaData under this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.IS_MIGRATED_USER, new FieldMetaData("isMigratedUser", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL, false)));
    tmpMap.put(_Fields.ACCOUNT_ID, new FieldMetaData("accountId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING, false)));
    tmpMap.put(_Fields.MISSING_STEPS, new FieldMetaData("missingSteps", TFieldRequirementType.OPTIONAL, 
        new StructMetaData((byte) 12, MVMissingPaymentRegistrationSteps.class)));
    tmpMap.put(_Fields.AUTHENTICATION_INFO, new FieldMetaData("authenticationInfo", TFieldRequirementType.OPTIONAL, 
        new StructMetaData((byte) 12, MVAuthenticationInfo.class)));
    tmpMap.put(_Fields.ACCOUNT_TYPE, new FieldMetaData("accountType", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData((byte) 16, MVAccountType.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVLoginAccountInfo.class, metaDataMap);
  }

  /**
   * Leaves every field unset: isMigratedUser is false with its isset bit clear, and the object
   * fields are null.
   */
  public MVLoginAccountInfo() {
  }

  /**
   * isMigratedUser is marked set even when false is passed, whereas accountId stays unset if null
   * is passed.
   */
  public MVLoginAccountInfo(
    boolean isMigratedUser,
    String accountId)
  {
    this();
    this.isMigratedUser = isMigratedUser;
    setIsMigratedUserIsSet();
    this.accountId = accountId;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVLoginAccountInfo(MVLoginAccountInfo other) {
    // Copying the bitfield keeps isMigratedUser's set state in step with the copied value.
    __isset_bitfield = other.__isset_bitfield;
    this.isMigratedUser = other.isMigratedUser;
    if (other.isSetAccountId()) {
      // Strings are immutable, so sharing the reference suffices; the nested structs below are
      // rebuilt through their own copy constructors.
      this.accountId = other.accountId;
    }
    if (other.isSetMissingSteps()) {
      this.missingSteps = new MVMissingPaymentRegistrationSteps(other.missingSteps);
    }
    if (other.isSetAuthenticationInfo()) {
      this.authenticationInfo = new MVAuthenticationInfo(other.authenticationInfo);
    }
    if (other.isSetAccountType()) {
      // Enum constants are singletons, so assigning the reference is a complete copy.
      this.accountType = other.accountType;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVLoginAccountInfo(this);
  }

  /** Returns true if field isMigratedUser is set (has been assigned a value) and false otherwise */
  public final boolean isSetIsMigratedUser() {
    // Tests bit 0 of __isset_bitfield; this is the only presence check here that is not a null
    // test.
    return EncodingUtils.testBit(__isset_bitfield, __ISMIGRATEDUSER_ISSET_ID);
  }

  /** Marks field isMigratedUser as assigned. */
  public final void setIsMigratedUserIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISMIGRATEDUSER_ISSET_ID, true);
  }

  /** Returns true if field accountId is set (has been assigned a value) and false otherwise */
  public final boolean isSetAccountId() {
    return this.accountId != null;
  }

  /** Returns true if field missingSteps is set (has been assigned a value) and false otherwise */
  public final boolean isSetMissingSteps() {
    return this.missingSteps != null;
  }

  /** Returns true if field authenticationInfo is set (has been assigned a value) and false otherwise */
  public final boolean isSetAuthenticationInfo() {
    return this.authenticationInfo != null;
  }

  /** Returns true if field accountType is set (has been assigned a value) and false otherwise */
  public final boolean isSetAccountType() {
    return this.accountType != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVLoginAccountInfo)
      return this.fieldsEqual((MVLoginAccountInfo)that);
    return false;
  }

  /**
   * Two values match only if both are absent, or both are present and equal. For example, when one
   * side has accountType null and the other has a value, this returns false at the presence check
   * before any value is compared.
   */
  public final boolean fieldsEqual(MVLoginAccountInfo that) {
    if (that == null)
      return false;

    // Both flags are constant true, so this branch always runs and only the raw booleans are
    // compared; the isset bit plays no part in equality, unlike in compareTo.
    boolean this_present_isMigratedUser = true;
    boolean that_present_isMigratedUser = true;
    if (this_present_isMigratedUser || that_present_isMigratedUser) {
      if (!(this_present_isMigratedUser && that_present_isMigratedUser))
        return false;
      if (this.isMigratedUser != that.isMigratedUser)
        return false;
    }

    boolean this_present_accountId = this.isSetAccountId();
    boolean that_present_accountId = that.isSetAccountId();
    if (this_present_accountId || that_present_accountId) {
      if (!(this_present_accountId && that_present_accountId))
        return false;
      if (!this.accountId.equals(that.accountId))
        return false;
    }

    boolean this_present_missingSteps = this.isSetMissingSteps();
    boolean that_present_missingSteps = that.isSetMissingSteps();
    if (this_present_missingSteps || that_present_missingSteps) {
      if (!(this_present_missingSteps && that_present_missingSteps))
        return false;
      if (!this.missingSteps.equals(that.missingSteps))
        return false;
    }

    boolean this_present_authenticationInfo = this.isSetAuthenticationInfo();
    boolean that_present_authenticationInfo = that.isSetAuthenticationInfo();
    if (this_present_authenticationInfo || that_present_authenticationInfo) {
      if (!(this_present_authenticationInfo && that_present_authenticationInfo))
        return false;
      // authenticationInfo is compared through its own fieldsEqual rather than equals.
      if (!this.authenticationInfo.fieldsEqual(that.authenticationInfo))
        return false;
    }

    boolean this_present_accountType = this.isSetAccountType();
    boolean that_present_accountType = that.isSetAccountType();
    if (this_present_accountType || that_present_accountType) {
      if (!(this_present_accountType && that_present_accountType))
        return false;
      if (!this.accountType.equals(that.accountType))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Walks the same five fields in the same order as fieldsEqual: isMigratedUser always
    // contributes, each other field contributes its presence flag and, only when set, its value,
    // and accountType contributes its integer value rather than the enum object.
    HashCodeBuilder builder = HashCodeBuilders.create(true);

    builder.g(isMigratedUser);

    builder.g(isSetAccountId());
    if (isSetAccountId())
      builder.e(accountId);

    builder.g(isSetMissingSteps());
    if (isSetMissingSteps())
      builder.e(missingSteps);

    builder.g(isSetAuthenticationInfo());
    if (isSetAuthenticationInfo())
      builder.e(authenticationInfo);

    builder.g(isSetAccountType());
    if (isSetAccountType())
      builder.c(accountType.getValue());

    return builder.b;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast is unchecked, so an argument of another type throws ClassCastException and null
    // throws NullPointerException at other.getClass(); the class-name comparison only separates
    // subclasses.
    MVLoginAccountInfo other = (MVLoginAccountInfo) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Each field is ordered first by presence, then by value when both are set; unset sorts before
    // set because Boolean false is less than true. For example, an instance with a null accountId
    // sorts before one with any accountId, whatever the later fields hold.
    lastComparison = Boolean.valueOf(isSetIsMigratedUser()).compareTo(other.isSetIsMigratedUser());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsMigratedUser()) {
      // Reached only when both sides are set, since a presence mismatch has already returned
      // above.
      lastComparison = TBaseHelper.compareTo(this.isMigratedUser, other.isMigratedUser);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAccountId()).compareTo(other.isSetAccountId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAccountId()) {
      lastComparison = this.accountId.compareTo(other.accountId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMissingSteps()).compareTo(other.isSetMissingSteps());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMissingSteps()) {
      lastComparison = this.missingSteps.compareTo(other.missingSteps);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAuthenticationInfo()).compareTo(other.isSetAuthenticationInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAuthenticationInfo()) {
      lastComparison = this.authenticationInfo.compareTo(other.authenticationInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAccountType()).compareTo(other.isSetAccountType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAccountType()) {
      // Enum compareTo orders by declaration position in MVAccountType, not by getValue().
      lastComparison = this.accountType.compareTo(other.accountType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // Each call asks the factory for a new scheme object, and the protocol's reported scheme class
    // picks which one.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    // isMigratedUser and accountId always appear, with a null accountId printed as the text null;
    // the three optional fields appear only when set.
    StringBuilder sb = new StringBuilder("MVLoginAccountInfo(");

    sb.append("isMigratedUser:");
    sb.append(this.isMigratedUser);
    sb.append(", ");
    sb.append("accountId:");
    if (this.accountId == null) {
      sb.append("null");
    } else {
      sb.append(this.accountId);
    }
    if (isSetMissingSteps()) {
      sb.append(", ");
      sb.append("missingSteps:");
      if (this.missingSteps == null) {
        sb.append("null");
      } else {
        sb.append(this.missingSteps);
      }
    }
    if (isSetAuthenticationInfo()) {
      sb.append(", ");
      sb.append("authenticationInfo:");
      if (this.authenticationInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.authenticationInfo);
      }
    }
    if (isSetAccountType()) {
      sb.append(", ");
      sb.append("accountType:");
      if (this.accountType == null) {
        sb.append("null");
      } else {
        sb.append(this.accountType);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * This struct's own fields impose no check; validation only recurses into whichever nested
   * structs are non-null.
   */
  public final void validate() throws TException {
    // check for sub-struct validity
    if (missingSteps != null) {
      missingSteps.validate();
    }
    if (authenticationInfo != null) {
      authenticationInfo.validate();
    }
  }

  /**
   * Replaces default field serialization with the Thrift compact encoding; a compact protocol
   * selects the standard scheme, so validate runs before anything is written. A TException
   * surfaces as an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization does not run the constructor, so the isset flags are cleared here.
      __isset_bitfield = 0;
      // Reads back what writeObject wrote through the standard scheme, which calls validate at the
      // end.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Registered in schemes under StandardScheme.class; the scheme it returns holds no state of its
   * own.
   */
  public static final class MVLoginAccountInfoStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVLoginAccountInfoStandardScheme();
    }
  }

  public static final class MVLoginAccountInfoStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVLoginAccountInfo struct = (MVLoginAccountInfo) base;
      TField schemeField;
      // Reads tagged fields in any order until a STOP marker. Each id is accepted only with its
      // expected wire type; unknown ids and mismatched types are skipped, leaving that field of
      // struct unchanged.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // IS_MIGRATED_USER
            if (schemeField.type == TType.BOOL) {
              struct.isMigratedUser = iprot.readBool();
              // The flag must be set explicitly because the boolean value alone cannot show that
              // it arrived.
              struct.setIsMigratedUserIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ACCOUNT_ID
            if (schemeField.type == TType.STRING) {
              // Being non-null after this assignment is what marks accountId as set.
              struct.accountId = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // MISSING_STEPS
            if (schemeField.type == TType.STRUCT) {
              // A fresh instance is created before reading, so any value struct already held is
              // replaced rather than merged.
              struct.missingSteps = new MVMissingPaymentRegistrationSteps();
              struct.missingSteps.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // AUTHENTICATION_INFO
            if (schemeField.type == TType.STRUCT) {
              struct.authenticationInfo = new MVAuthenticationInfo();
              struct.authenticationInfo.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ACCOUNT_TYPE
            if (schemeField.type == TType.I32) {
              // Stores whatever findByValue returns for the integer; a null result leaves
              // accountType counting as unset.
              struct.accountType = com.telmezo.cytadex.protocol.payments.MVAccountType.findByValue(iprot.readI32());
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
      // Validation runs only after the whole struct has been consumed, so on failure the stream is
      // already positioned past this struct.
      struct.validate();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVLoginAccountInfo struct = (MVLoginAccountInfo) base;
      // Validating before writeStructBegin means a failing nested struct leaves none of this
      // struct's bytes on the protocol.
      struct.validate();

      TField field;
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      field = isMigratedUserField;
      oprot.writeFieldBegin(field);
      // Written unconditionally, even when its isset bit is clear, and the standard reader sets
      // that bit on reading, so after a round trip it always counts as set.
      oprot.writeBool(struct.isMigratedUser);
      oprot.writeFieldEnd();
      if (struct.accountId != null) {
        field = accountIdField;
        oprot.writeFieldBegin(field);
        oprot.writeString(struct.accountId);
        oprot.writeFieldEnd();
      }
      // For the optional fields the null test and the isset test are the same condition, so each
      // is emitted exactly when non-null.
      if (struct.missingSteps != null) {
        if (struct.isSetMissingSteps()) {
          field = missingStepsField;
          oprot.writeFieldBegin(field);
          struct.missingSteps.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.authenticationInfo != null) {
        if (struct.isSetAuthenticationInfo()) {
          field = authenticationInfoField;
          oprot.writeFieldBegin(field);
          struct.authenticationInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.accountType != null) {
        if (struct.isSetAccountType()) {
          field = accountTypeField;
          oprot.writeFieldBegin(field);
          oprot.writeI32(struct.accountType.getValue());
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVLoginAccountInfoTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVLoginAccountInfoTupleScheme();
    }
  }

  public static final class MVLoginAccountInfoTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      // Writes a 5-bit presence mask first, then only the present values in field-id order, with
      // no field headers, so the reader depends on this exact bit numbering and order. For
      // example, with only isMigratedUser and accountType set, bits 0 and 4 are written, followed
      // by a bool and then an i32.
      MVLoginAccountInfo struct = (MVLoginAccountInfo) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      // Unlike the standard scheme, isMigratedUser is sent only when its isset bit is set, so an
      // unset flag round-trips as unset.
      if (struct.isSetIsMigratedUser()) {
        optionals.set(0);
      }
      if (struct.isSetAccountId()) {
        optionals.set(1);
      }
      if (struct.isSetMissingSteps()) {
        optionals.set(2);
      }
      if (struct.isSetAuthenticationInfo()) {
        optionals.set(3);
      }
      if (struct.isSetAccountType()) {
        optionals.set(4);
      }
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetIsMigratedUser()) {
        oprot.writeBool(struct.isMigratedUser);
      }
      if (struct.isSetAccountId()) {
        oprot.writeString(struct.accountId);
      }
      if (struct.isSetMissingSteps()) {
        struct.missingSteps.write(oprot);
      }
      if (struct.isSetAuthenticationInfo()) {
        struct.authenticationInfo.write(oprot);
      }
      if (struct.isSetAccountType()) {
        oprot.writeI32(struct.accountType.getValue());
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVLoginAccountInfo struct = (MVLoginAccountInfo) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 5-bit mask; a field whose bit is clear is left untouched on struct, not
      // reset.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.isMigratedUser = iprot.readBool();
        struct.setIsMigratedUserIsSet();
      }
      if (incoming.get(1)) {
        struct.accountId = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.missingSteps = new MVMissingPaymentRegistrationSteps();
        // The nested struct reads from the same tuple protocol, so its data sits inline between
        // this struct's values.
        struct.missingSteps.read(iprot);
      }
      if (incoming.get(3)) {
        struct.authenticationInfo = new MVAuthenticationInfo();
        struct.authenticationInfo.read(iprot);
      }
      if (incoming.get(4)) {
        struct.accountType = com.telmezo.cytadex.protocol.payments.MVAccountType.findByValue(iprot.readI32());
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Generic access by _Fields constant is delegated to StructFields with this instance and the
   * given field.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  /**
   * Clearing is delegated to StructFields in the same way.
   */
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
