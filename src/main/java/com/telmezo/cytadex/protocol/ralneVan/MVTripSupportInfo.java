/*
 * Wraps one support deep-link string and encodes it over Thrift in standard or tuple form, chosen
 * from the static schemes map by the protocol's scheme class. No per-field isSet accessor exists;
 * isSet, equals and the standard writer treat a null link as absent, while the tuple writer and
 * reader always handle one string with no presence mask. Java serialization goes through the same
 * write and read using TCompactProtocol.
 */
package com.telmezo.cytadex.protocol.ralneVan;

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
 * The support information of a ticketing trip: the support deep link that the trip summary's support button
 * opens (field id 1 a choice of this build); other fields are skipped.
 */
public class MVTripSupportInfo implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTripSupportInfo");
  /**
   * The standard reader's case 1 expects this field id and STRING type, so both sides must change
   * together.
   */
  private static final TField SUPPORT_DEEP_LINK_FIELD_DESC = new TField("supportDeepLink", org.apache.thrift.protocol.TType.STRING, (short)1);

  /**
   * Null means absent here: the standard writer leaves the field out and isSet reports false.
   */
  public String supportDeepLink; // required

  /**
   * Keyed by scheme class so read and write can dispatch on TProtocol.getScheme(). A scheme class
   * with no entry makes get return null.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTripSupportInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTripSupportInfoTupleSchemeFactory());
  }


  public enum _Fields implements TFieldIdEnum {
    SUPPORT_DEEP_LINK((short)1, "supportDeepLink");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1, so callers can treat that id as unknown.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1:
          return SUPPORT_DEEP_LINK;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id throws IllegalArgumentException with the id in the message.
     */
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
    // The map is registered while it holds no entries, so generic lookups by class find no field
    // metadata for this struct.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTripSupportInfo.class, metaDataMap);
  }

  public MVTripSupportInfo() {
  }

  public MVTripSupportInfo(String supportDeepLink) {
    this.supportDeepLink = supportDeepLink;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTripSupportInfo(MVTripSupportInfo other) {
    // Copying the reference is enough because strings are immutable. A null source link stays
    // null.
    this.supportDeepLink = other.supportDeepLink;
  }

  public MVTripSupportInfo deepCopy() {
    return new MVTripSupportInfo(this);
  }

  public void clear() {
    this.supportDeepLink = null;
  }

  /**
   * The value is cast without a null check, so null clears the field just as clear() does. A value
   * of another type throws ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case SUPPORT_DEEP_LINK:
      supportDeepLink = (String) value;
      break;
    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case SUPPORT_DEEP_LINK:
      return supportDeepLink;
    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case SUPPORT_DEEP_LINK:
      // The field counts as set only when the link is non-null.
      return supportDeepLink != null;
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
    if (that instanceof MVTripSupportInfo)
      return this.equals((MVTripSupportInfo) that);
    return false;
  }

  public boolean equals(MVTripSupportInfo that) {
    if (that == null)
      return false;

    // Objects.equals treats two nulls as equal, so two infos without a link compare equal.
    return java.util.Objects.equals(this.supportDeepLink, that.supportDeepLink);
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);
    // The link is appended directly, including null, with no separate presence flag. This keeps
    // the hash consistent with equals.
    builder.append(supportDeepLink);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVTripSupportInfo other = (MVTripSupportInfo) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // String.valueOf turns null into "null", so a missing link sorts exactly like the literal text
    // "null". For example, null against "abc" compares "null" with "abc", and 'n' (110) minus 'a'
    // (97) gives a positive 13.
    return String.valueOf(supportDeepLink).compareTo(String.valueOf(other.supportDeepLink));
  }

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVTripSupportInfo(");
    // A null link prints as "supportDeepLink:null", since the value is appended without a presence
    // check.
    sb.append("supportDeepLink:").append(supportDeepLink);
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
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVTripSupportInfoStandardSchemeFactory implements SchemeFactory {
    public MVTripSupportInfoStandardScheme getScheme() {
      return new MVTripSupportInfoStandardScheme();
    }
  }

  private static class MVTripSupportInfoStandardScheme extends StandardScheme<MVTripSupportInfo> {

    /**
     * Reads until STOP. Id 1 with STRING type sets the link; any other id or type is skipped to
     * keep the stream aligned. If field 1 never appears, the instance keeps its current link, so a
     * reused object retains its old value.
     */
    public void read(TProtocol iprot, MVTripSupportInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // SUPPORT_DEEP_LINK
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.supportDeepLink = iprot.readString();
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

    public void write(TProtocol oprot, MVTripSupportInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null link is omitted, so the output has only the stop marker and reads back as null.
      if (struct.supportDeepLink != null) {
        oprot.writeFieldBegin(SUPPORT_DEEP_LINK_FIELD_DESC);
        oprot.writeString(struct.supportDeepLink);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTripSupportInfoTupleSchemeFactory implements SchemeFactory {
    public MVTripSupportInfoTupleScheme getScheme() {
      return new MVTripSupportInfoTupleScheme();
    }
  }

  private static class MVTripSupportInfoTupleScheme extends TupleScheme<MVTripSupportInfo> {

    @Override
    public void write(TProtocol prot, MVTripSupportInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // No presence mask is written, so exactly one string always follows. The reader below
      // depends on that.
      oprot.writeString(struct.supportDeepLink);
    }

    @Override
    public void read(TProtocol prot, MVTripSupportInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Always reads one string to match the writer above. This replaces any link the instance
      // already held.
      struct.supportDeepLink = iprot.readString();
    }
  }
}
