/*
 * Wraps a single MVValidationTokens struct (field id 1) as a Thrift struct that can be read,
 * written, compared, hashed and Java-serialized. read and write look up a scheme factory in the
 * static schemes map by the protocol's scheme class. A standard protocol gets the tagged field
 * format, and a tuple protocol gets a presence bitset followed by the bare value. The field counts
 * as set only while validationTokens is non-null, and the copy constructor, accessors, equals,
 * compareTo and both schemes test that same null check.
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

public class MVAuthenticationInfo implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVAuthenticationInfo");
  public static final TField VALIDATION_TOKENS_FIELD_DESC = new TField("validationTokens", (byte) 12, (short) 1);

  /**
   * Keyed by the IScheme class each TProtocol reports from getScheme(); read and write can serve
   * only protocols whose scheme class has an entry here.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVAuthenticationInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVAuthenticationInfoTupleSchemeFactory());
  }

  /**
   * Null means unset; both write schemes then leave the field out.
   */
  public MVValidationTokens validationTokens; // required

  public enum _Fields implements TFieldIdEnum {
    VALIDATION_TOKENS((short) 1, "validationTokens");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Only id 1 exists; any other id gives null, and the standard reader skips such fields without
     * consulting this method.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // VALIDATION_TOKENS
          return VALIDATION_TOKENS;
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
    // Registered globally so Thrift's reflection utilities can see that field 1 holds an
    // MVValidationTokens struct.
    tmpMap.put(_Fields.VALIDATION_TOKENS, new FieldMetaData("validationTokens", (byte) 1, new StructMetaData((byte) 12, MVValidationTokens.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVAuthenticationInfo.class, metaDataMap);
  }

  public MVAuthenticationInfo() {
  }

  public MVAuthenticationInfo(MVValidationTokens validationTokens) {
    this();
    this.validationTokens = validationTokens;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVAuthenticationInfo(MVAuthenticationInfo other) {
    // Copies the nested struct through its own copy constructor so the two instances do not share
    // one MVValidationTokens object; an unset field simply stays null.
    if (other.isSetValidationTokens()) {
      this.validationTokens = new MVValidationTokens(other.validationTokens);
    }
  }

  public MVAuthenticationInfo deepCopy() {
    return new MVAuthenticationInfo(this);
  }

  public void clear() {
    this.validationTokens = null;
  }

  public void unsetValidationTokens() {
    this.validationTokens = null;
  }

  /** Returns true if field validationTokens is set (has been assigned a value) and false otherwise */
  public boolean isSetValidationTokens() {
    return this.validationTokens != null;
  }

  /**
   * Passing true does nothing, since being set just means non-null; only false has an effect, and
   * it clears the field.
   */
  public void setValidationTokensIsSet(boolean value) {
    if (!value) {
      this.validationTokens = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast, so an object that is not an
   * MVValidationTokens fails with ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case VALIDATION_TOKENS:
      if (value == null) {
        unsetValidationTokens();
      } else {
        this.validationTokens = (MVValidationTokens) value;
      }
      break;

    }
  }

  /**
   * The cast to _Fields means a field enum belonging to another struct fails with
   * ClassCastException before the switch is reached.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case VALIDATION_TOKENS:
      return validationTokens;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Null is rejected up front with IllegalArgumentException so it never reaches the cast and
    // switch below.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case VALIDATION_TOKENS:
      return isSetValidationTokens();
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
    if (that instanceof MVAuthenticationInfo)
      return this.equals((MVAuthenticationInfo) that);
    return false;
  }

  /**
   * Two instances are equal when both lack tokens, or both have them and the tokens are equal; one
   * set and one unset is unequal.
   */
  public boolean equals(MVAuthenticationInfo that) {
    if (that == null)
      return false;

    boolean this_present_validationTokens = true && this.isSetValidationTokens();
    boolean that_present_validationTokens = true && that.isSetValidationTokens();
    if (this_present_validationTokens || that_present_validationTokens) {
      if (!(this_present_validationTokens && that_present_validationTokens))
        return false;
      if (!this.validationTokens.equals(that.validationTokens))
        return false;
    }

    return true;
  }

  public boolean isEqualTo(MVAuthenticationInfo that) {
    return equals(that);
  }

  public boolean fieldsEqual(MVAuthenticationInfo that) {
    return equals(that);
  }

  @Override
  public int hashCode() {
    // Presence is appended first, and the tokens only when set, following the same cases equals
    // distinguishes.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_validationTokens = true && (isSetValidationTokens());
    builder.append(present_validationTokens);
    if (present_validationTokens)
      builder.append(validationTokens);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Instances of different classes are ordered by class name. For the same class, an unset field
    // sorts before a set one (false before true), and the tokens are compared only when both are
    // set.
    MVAuthenticationInfo other = (MVAuthenticationInfo) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetValidationTokens()).compareTo(other.isSetValidationTokens());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetValidationTokens()) {
      lastComparison = TBaseHelper.compareTo(this.validationTokens, other.validationTokens);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Each call asks the matching factory for a new scheme object and delegates the whole read to
    // it; write below does the same.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVAuthenticationInfo(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("validationTokens:");
    if (this.validationTokens == null) {
      sb.append("null");
    } else {
      sb.append(this.validationTokens);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization stores the Thrift compact encoding of this struct instead of the default
   * field form, and readObject below reverses it; a TException is wrapped in IOException to fit
   * the serialization signatures.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVAuthenticationInfoStandardSchemeFactory implements SchemeFactory {
    public MVAuthenticationInfoStandardScheme getScheme() {
      return new MVAuthenticationInfoStandardScheme();
    }
  }

  private static class MVAuthenticationInfoStandardScheme extends StandardScheme<MVAuthenticationInfo> {

    public void read(TProtocol iprot, MVAuthenticationInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        // Loops over tagged fields until the STOP marker. Unknown ids, and a field 1 whose type
        // differs from the code in VALIDATION_TOKENS_FIELD_DESC, are skipped so they do not break
        // the read.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // VALIDATION_TOKENS
            if (schemeField.type == 12) {
              // A new nested struct is made for each occurrence, so if field 1 appears twice the
              // last one wins.
              struct.validationTokens = new MVValidationTokens();
              struct.validationTokens.read(iprot);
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

    public void write(TProtocol oprot, MVAuthenticationInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset field is left out entirely, so the reader meets only the STOP marker and does not
      // touch validationTokens.
      if (struct.validationTokens != null) {
        oprot.writeFieldBegin(VALIDATION_TOKENS_FIELD_DESC);
        struct.validationTokens.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVAuthenticationInfoTupleSchemeFactory implements SchemeFactory {
    public MVAuthenticationInfoTupleScheme getScheme() {
      return new MVAuthenticationInfoTupleScheme();
    }
  }

  private static class MVAuthenticationInfoTupleScheme extends TupleScheme<MVAuthenticationInfo> {

    @Override
    public void write(TProtocol prot, MVAuthenticationInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The tuple format writes a one-bit presence mask, then the tokens only when bit 0 is set;
      // read must consume the same mask width of 1 in the same order.
      BitSet optionals = new BitSet();
      if (struct.isSetValidationTokens()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetValidationTokens()) {
        struct.validationTokens.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVAuthenticationInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Bit 0 mirrors isSetValidationTokens on the writer; when it is clear, the field keeps
      // whatever value it already had.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.validationTokens = new MVValidationTokens();
        struct.validationTokens.read(iprot);
      }
    }
  }
}
