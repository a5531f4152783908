/*
 * Holds up to two optional image references, one for left-to-right and one for right-to-left
 * layout, as an Apache Thrift struct that can be copied, compared, hashed and sent over a Thrift
 * protocol. A field counts as set exactly when it is non-null, and the copy constructor, equals,
 * hashCode, compareTo, toString and both wire forms all branch on that test. read and write pick a
 * field-tagged standard scheme or a compact positional tuple scheme from the static schemes map by
 * the protocol's scheme class. Java serialization goes through the same write and read with a
 * compact protocol.
 */
package com.telmezo.cytadex.protocol.common;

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

/**
 * An image in two forms, for left-to-right and right-to-left layouts.
 */
public class MVImagePackReferenceWithParams implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Type code 12 is Thrift's struct type. Ids 1 and 2 are the tags the standard scheme writes
   * before each field and switches on when reading, so they must stay in step with the reader's
   * switch and with _Fields.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVImagePackReferenceWithParams");
  public static final TField LTR_FIELD_DESC = new TField("ltr", (byte) 12, (short) 1);
  public static final TField RTL_FIELD_DESC = new TField("rtl", (byte) 12, (short) 2);

  /**
   * Keyed by the scheme class a protocol reports from getScheme. read and write look up the
   * factory here and get a new scheme instance on every call, so no scheme state carries over
   * between messages.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVImagePackReferenceWithParamsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVImagePackReferenceWithParamsTupleSchemeFactory());
  }

  public MVImageReferenceWithParams ltr; // optional
  public MVImageReferenceWithParams rtl; // optional

  public enum _Fields implements TFieldIdEnum {
    LTR((short) 1, "ltr"),
    RTL((short) 2, "rtl");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Fills the name index once when the enum class loads, so findByName is a plain map lookup
      // that gives null for an unknown name.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * An unknown id gives null here, while findByThriftIdOrThrow turns the same miss into an
     * IllegalArgumentException that names the id.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // LTR
          return LTR;
        case 2: // RTL
          return RTL;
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
    // The 2 passed to FieldMetaData is Thrift's requirement code for an optional field. The map is
    // made read-only and registered so that Thrift's metadata lookups for this class return it.
    tmpMap.put(_Fields.LTR, new FieldMetaData("ltr", (byte) 2, new StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
    tmpMap.put(_Fields.RTL, new FieldMetaData("rtl", (byte) 2, new StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVImagePackReferenceWithParams.class, metaDataMap);
  }

  public MVImagePackReferenceWithParams() {
  }

  public MVImagePackReferenceWithParams(
    MVImageReferenceWithParams ltr,
    MVImageReferenceWithParams rtl)
  {
    this();
    // Stores the given references as they are, without copying them; either may be null to leave
    // that side unset.
    this.ltr = ltr;
    this.rtl = rtl;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVImagePackReferenceWithParams(MVImagePackReferenceWithParams other) {
    // Copies each set side with MVImageReferenceWithParams' copy constructor, so the new object
    // shares no nested struct with other. A side unset in other stays null here.
    if (other.isSetLtr()) {
      this.ltr = new MVImageReferenceWithParams(other.ltr);
    }
    if (other.isSetRtl()) {
      this.rtl = new MVImageReferenceWithParams(other.rtl);
    }
  }

  public MVImagePackReferenceWithParams deepCopy() {
    return new MVImagePackReferenceWithParams(this);
  }

  public void clear() {
    this.ltr = null;
    this.rtl = null;
  }

  public void unsetLtr() {
    this.ltr = null;
  }

  /** Returns true if field ltr is set (has been assigned a value) and false otherwise */
  public boolean isSetLtr() {
    return this.ltr != null;
  }

  /**
   * Passing true does nothing, because being set just means non-null; only false has an effect,
   * and it drops the reference.
   */
  public void setLtrIsSet(boolean value) {
    if (!value) {
      this.ltr = null;
    }
  }

  public void unsetRtl() {
    this.rtl = null;
  }

  /** Returns true if field rtl is set (has been assigned a value) and false otherwise */
  public boolean isSetRtl() {
    return this.rtl != null;
  }

  public void setRtlIsSet(boolean value) {
    if (!value) {
      this.rtl = null;
    }
  }

  /**
   * A null value unsets the field. Any other value is cast, so a value of another type throws
   * ClassCastException, and field must be one of this struct's _Fields or the first cast fails.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case LTR:
      if (value == null) {
        unsetLtr();
      } else {
        this.ltr = (MVImageReferenceWithParams) value;
      }
      break;

    case RTL:
      if (value == null) {
        unsetRtl();
      } else {
        this.rtl = (MVImageReferenceWithParams) value;
      }
      break;

    }
  }

  /**
   * Returns null for an unset side; a null field throws NullPointerException at the switch.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case LTR:
      return ltr;

    case RTL:
      return rtl;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case LTR:
      return isSetLtr();
    case RTL:
      return isSetRtl();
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
    if (that instanceof MVImagePackReferenceWithParams)
      return this.equals((MVImagePackReferenceWithParams) that);
    return false;
  }

  /**
   * Each side must be unset in both objects or set in both with equal nested structs. For example,
   * ltr set here and null in that returns false before rtl is looked at.
   */
  public boolean equals(MVImagePackReferenceWithParams that) {
    if (that == null)
      return false;

    boolean this_present_ltr = true && this.isSetLtr();
    boolean that_present_ltr = true && that.isSetLtr();
    if (this_present_ltr || that_present_ltr) {
      if (!(this_present_ltr && that_present_ltr))
        return false;
      if (!this.ltr.equals(that.ltr))
        return false;
    }

    boolean this_present_rtl = true && this.isSetRtl();
    boolean that_present_rtl = true && that.isSetRtl();
    if (this_present_rtl || that_present_rtl) {
      if (!(this_present_rtl && that_present_rtl))
        return false;
      if (!this.rtl.equals(that.rtl))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each side adds its presence flag and, only when present, its value, so an unset side and a
    // set side hash differently, in line with equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_ltr = true && (isSetLtr());
    builder.append(present_ltr);
    if (present_ltr)
      builder.append(ltr);

    boolean present_rtl = true && (isSetRtl());
    builder.append(present_rtl);
    if (present_rtl)
      builder.append(rtl);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // o must be this type or the cast throws ClassCastException. The class-name comparison only
    // matters when the two classes differ.
    MVImagePackReferenceWithParams other = (MVImagePackReferenceWithParams) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean order puts unset before set: with no ltr here and an ltr in other,
    // false.compareTo(true) is negative and this sorts first. Values are compared only when both
    // have the side, and rtl decides only when ltr ties.
    lastComparison = Boolean.valueOf(isSetLtr()).compareTo(other.isSetLtr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLtr()) {
      lastComparison = TBaseHelper.compareTo(this.ltr, other.ltr);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRtl()).compareTo(other.isSetRtl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRtl()) {
      lastComparison = TBaseHelper.compareTo(this.rtl, other.rtl);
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
    StringBuilder sb = new StringBuilder("MVImagePackReferenceWithParams(");
    boolean first = true;

    // Prints only set sides, comma-separated; with both unset the text is just the struct name and
    // empty parentheses.
    if (isSetLtr()) {
      if (!first) sb.append(", ");
      sb.append("ltr:");
      if (this.ltr == null) {
        sb.append("null");
      } else {
        sb.append(this.ltr);
      }
      first = false;
    }
    if (isSetRtl()) {
      if (!first) sb.append(", ");
      sb.append("rtl:");
      if (this.rtl == null) {
        sb.append("null");
      } else {
        sb.append(this.rtl);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes this object as compact-protocol Thrift bytes over the object stream.
   * TException is wrapped because these hooks may only throw IOException.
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

  private static class MVImagePackReferenceWithParamsStandardSchemeFactory implements SchemeFactory {
    public MVImagePackReferenceWithParamsStandardScheme getScheme() {
      return new MVImagePackReferenceWithParamsStandardScheme();
    }
  }

  private static class MVImagePackReferenceWithParamsStandardScheme extends StandardScheme<MVImagePackReferenceWithParams> {

    /**
     * Reads fields in any order until the STOP marker. A known id with a non-struct type, or any
     * unknown id, is skipped instead of failing. A side absent from the input keeps whatever value
     * struct already had.
     */
    public void read(TProtocol iprot, MVImagePackReferenceWithParams struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // LTR
            if (schemeField.type == 12) {
              struct.ltr = new MVImageReferenceWithParams();
              struct.ltr.read(iprot);
              struct.setLtrIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // RTL
            if (schemeField.type == 12) {
              struct.rtl = new MVImageReferenceWithParams();
              struct.rtl.read(iprot);
              struct.setRtlIsSet(true);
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

    public void write(TProtocol oprot, MVImagePackReferenceWithParams struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Unset sides are left out entirely, and the field-stop marker closes the struct so the
      // reader's loop ends.
      if (struct.ltr != null) {
        if (struct.isSetLtr()) {
          oprot.writeFieldBegin(LTR_FIELD_DESC);
          struct.ltr.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.rtl != null) {
        if (struct.isSetRtl()) {
          oprot.writeFieldBegin(RTL_FIELD_DESC);
          struct.rtl.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVImagePackReferenceWithParamsTupleSchemeFactory implements SchemeFactory {
    public MVImagePackReferenceWithParamsTupleScheme getScheme() {
      return new MVImagePackReferenceWithParamsTupleScheme();
    }
  }

  private static class MVImagePackReferenceWithParamsTupleScheme extends TupleScheme<MVImagePackReferenceWithParams> {

    /**
     * The tuple form has no field ids. It writes a two-bit presence set first (bit 0 for ltr, bit
     * 1 for rtl) and then only the present structs, in that order. With only rtl set, the bits are
     * {1} and one struct follows.
     */
    @Override
    public void write(TProtocol prot, MVImagePackReferenceWithParams struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetLtr()) {
        optionals.set(0);
      }
      if (struct.isSetRtl()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetLtr()) {
        struct.ltr.write(oprot);
      }
      if (struct.isSetRtl()) {
        struct.rtl.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVImagePackReferenceWithParams struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.ltr = new MVImageReferenceWithParams();
        struct.ltr.read(iprot);
        struct.setLtrIsSet(true);
      }
      if (incoming.get(1)) {
        struct.rtl = new MVImageReferenceWithParams();
        struct.rtl.read(iprot);
        struct.setRtlIsSet(true);
      }
    }
  }
}
