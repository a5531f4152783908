/*
 * Carries an Android application id and a deep-link string and serializes them through Thrift in
 * one of two encodings chosen by the protocol. The standard scheme writes tagged fields with ids
 * and types, and the tuple scheme writes a two-bit presence mask followed only by the present
 * strings. read and write look up the encoding in the static schemes map by the protocol's scheme
 * class, and Java serialization goes through the same path using a compact protocol. A field
 * counts as set exactly when it is non-null, and equals, hashCode, compareTo and both schemes all
 * rely on that single test.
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

public class MVExternalAppData implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVExternalAppData");
  /**
   * Type 11 is the wire type the standard reader pairs with readString; ids 1 and 2 must agree
   * with _Fields and with the cases in the standard scheme's read.
   */
  public static final TField ANDROID_APPLICATION_ID_FIELD_DESC = new TField("androidApplicationId", (byte) 11, (short) 1);
  public static final TField ANDROID_DEEP_LINK_FIELD_DESC = new TField("androidDeepLink", (byte) 11, (short) 2);

  /**
   * Keyed by scheme class, so a protocol must report one of these two classes; otherwise the
   * lookup returns null and read or write throws.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVExternalAppDataStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVExternalAppDataTupleSchemeFactory());
  }

  public String androidApplicationId; // required
  public String androidDeepLink; // required

  public enum _Fields implements TFieldIdEnum {
    ANDROID_APPLICATION_ID((short) 1, "androidApplicationId"),
    ANDROID_DEEP_LINK((short) 2, "androidDeepLink");

    /**
     * Filled once by the static block below from each constant's field name; findByName returns
     * null for a name not in it.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ANDROID_APPLICATION_ID
          return ANDROID_APPLICATION_ID;
        case 2: // ANDROID_DEEP_LINK
          return ANDROID_DEEP_LINK;
        default:
          return null;
      }
    }

    /**
     * Does the same lookup as findByThriftId, but an unknown id raises IllegalArgumentException
     * instead of returning null.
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
    // The map is wrapped as unmodifiable and registered with FieldMetaData, so code holding only
    // the class can look up each field's name, requirement flag and value type.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ANDROID_APPLICATION_ID, new FieldMetaData("androidApplicationId", (byte) 1, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.ANDROID_DEEP_LINK, new FieldMetaData("androidDeepLink", (byte) 1, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVExternalAppData.class, metaDataMap);
  }

  public MVExternalAppData() {
  }

  public MVExternalAppData(String androidApplicationId, String androidDeepLink) {
    this();
    this.androidApplicationId = androidApplicationId;
    this.androidDeepLink = androidDeepLink;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVExternalAppData(MVExternalAppData other) {
    // Strings are immutable, so sharing the references gives an independent copy; a null field in
    // other stays null here.
    if (other.isSetAndroidApplicationId()) {
      this.androidApplicationId = other.androidApplicationId;
    }
    if (other.isSetAndroidDeepLink()) {
      this.androidDeepLink = other.androidDeepLink;
    }
  }

  public MVExternalAppData deepCopy() {
    return new MVExternalAppData(this);
  }

  public void clear() {
    this.androidApplicationId = null;
    this.androidDeepLink = null;
  }

  public void unsetAndroidApplicationId() {
    this.androidApplicationId = null;
  }

  /** Returns true if field androidApplicationId is set (has been assigned a value) and false otherwise */
  public boolean isSetAndroidApplicationId() {
    return this.androidApplicationId != null;
  }

  /**
   * Passing false clears the field and passing true does nothing, because set-ness follows only
   * from the value being non-null.
   */
  public void setAndroidApplicationIdIsSet(boolean value) {
    if (!value) {
      this.androidApplicationId = null;
    }
  }

  public void unsetAndroidDeepLink() {
    this.androidDeepLink = null;
  }

  /** Returns true if field androidDeepLink is set (has been assigned a value) and false otherwise */
  public boolean isSetAndroidDeepLink() {
    return this.androidDeepLink != null;
  }

  public void setAndroidDeepLinkIsSet(boolean value) {
    if (!value) {
      this.androidDeepLink = null;
    }
  }

  /**
   * A null value unsets the field; any other value must be a String, or the cast throws
   * ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case ANDROID_APPLICATION_ID:
      if (value == null) {
        unsetAndroidApplicationId();
      } else {
        this.androidApplicationId = (String) value;
      }
      break;

    case ANDROID_DEEP_LINK:
      if (value == null) {
        unsetAndroidDeepLink();
      } else {
        this.androidDeepLink = (String) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ANDROID_APPLICATION_ID:
      return androidApplicationId;

    case ANDROID_DEEP_LINK:
      return androidDeepLink;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected up front with IllegalArgumentException before the cast and switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ANDROID_APPLICATION_ID:
      return isSetAndroidApplicationId();
    case ANDROID_DEEP_LINK:
      return isSetAndroidDeepLink();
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
    if (that instanceof MVExternalAppData)
      return this.equals((MVExternalAppData) that);
    return false;
  }

  public boolean equals(MVExternalAppData that) {
    if (that == null)
      return false;

    boolean this_present_androidApplicationId = true && this.isSetAndroidApplicationId();
    boolean that_present_androidApplicationId = true && that.isSetAndroidApplicationId();
    // Two absent values count as equal and one present with one absent makes the objects unequal;
    // the strings are compared only when both are present.
    if (this_present_androidApplicationId || that_present_androidApplicationId) {
      if (!(this_present_androidApplicationId && that_present_androidApplicationId))
        return false;
      if (!this.androidApplicationId.equals(that.androidApplicationId))
        return false;
    }

    boolean this_present_androidDeepLink = true && this.isSetAndroidDeepLink();
    boolean that_present_androidDeepLink = true && that.isSetAndroidDeepLink();
    if (this_present_androidDeepLink || that_present_androidDeepLink) {
      if (!(this_present_androidDeepLink && that_present_androidDeepLink))
        return false;
      if (!this.androidDeepLink.equals(that.androidDeepLink))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, only when present, its value, following the same
    // checks as equals; for example, with only androidDeepLink set, false is appended, then true,
    // then that string.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_androidApplicationId = true && (isSetAndroidApplicationId());
    builder.append(present_androidApplicationId);
    if (present_androidApplicationId)
      builder.append(androidApplicationId);

    boolean present_androidDeepLink = true && (isSetAndroidDeepLink());
    builder.append(present_androidDeepLink);
    if (present_androidDeepLink)
      builder.append(androidDeepLink);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVExternalAppData other = (MVExternalAppData) o;
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order, an unset value sorts before a set one; for example, an object
    // with no application id sorts before one with any application id, whatever their deep links.
    lastComparison = Boolean.valueOf(isSetAndroidApplicationId()).compareTo(other.isSetAndroidApplicationId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAndroidApplicationId()) {
      lastComparison = TBaseHelper.compareTo(this.androidApplicationId, other.androidApplicationId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAndroidDeepLink()).compareTo(other.isSetAndroidDeepLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAndroidDeepLink()) {
      lastComparison = TBaseHelper.compareTo(this.androidDeepLink, other.androidDeepLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Hands off to the scheme registered for the protocol's scheme class, so the same object can
    // be read from both tagged and tuple encodings.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVExternalAppData(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("androidApplicationId:");
    if (this.androidApplicationId == null) {
      sb.append("null");
    } else {
      sb.append(this.androidApplicationId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("androidDeepLink:");
    if (this.androidDeepLink == null) {
      sb.append("null");
    } else {
      sb.append(this.androidDeepLink);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    // Java serialization writes this struct as compact-protocol bytes straight onto the object
    // stream, and readObject reads them back the same way; a TException is wrapped in IOException
    // because these hooks cannot throw TException.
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

  private static class MVExternalAppDataStandardSchemeFactory implements SchemeFactory {
    public MVExternalAppDataStandardScheme getScheme() {
      return new MVExternalAppDataStandardScheme();
    }
  }

  private static class MVExternalAppDataStandardScheme extends StandardScheme<MVExternalAppData> {

    /**
     * The struct is not cleared first, so a field absent from the input keeps whatever value the
     * object already held.
     */
    public void read(TProtocol iprot, MVExternalAppData struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        // A field is matched first on its id and then on its wire type; an unknown id, or a known
        // id with another type, is skipped so input from differing writers still reads.
        switch (schemeField.id) {
          case 1: // ANDROID_APPLICATION_ID
            if (schemeField.type == 11) {
              struct.androidApplicationId = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ANDROID_DEEP_LINK
            if (schemeField.type == 11) {
              struct.androidDeepLink = iprot.readString();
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

    public void write(TProtocol oprot, MVExternalAppData struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are left out, and the STOP marker after them is what ends the reader's loop.
      if (struct.androidApplicationId != null) {
        oprot.writeFieldBegin(ANDROID_APPLICATION_ID_FIELD_DESC);
        oprot.writeString(struct.androidApplicationId);
        oprot.writeFieldEnd();
      }
      if (struct.androidDeepLink != null) {
        oprot.writeFieldBegin(ANDROID_DEEP_LINK_FIELD_DESC);
        oprot.writeString(struct.androidDeepLink);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVExternalAppDataTupleSchemeFactory implements SchemeFactory {
    public MVExternalAppDataTupleScheme getScheme() {
      return new MVExternalAppDataTupleScheme();
    }
  }

  private static class MVExternalAppDataTupleScheme extends TupleScheme<MVExternalAppData> {

    @Override
    public void write(TProtocol prot, MVExternalAppData struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks androidApplicationId and bit 1 marks androidDeepLink; for example, with only
      // the deep link set the mask holds just bit 1 and a single string follows it.
      BitSet optionals = new BitSet();
      if (struct.isSetAndroidApplicationId()) {
        optionals.set(0);
      }
      if (struct.isSetAndroidDeepLink()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetAndroidApplicationId()) {
        oprot.writeString(struct.androidApplicationId);
      }
      if (struct.isSetAndroidDeepLink()) {
        oprot.writeString(struct.androidDeepLink);
      }
    }

    @Override
    public void read(TProtocol prot, MVExternalAppData struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width of 2 and the bit order must match write exactly, because the tuple encoding
      // carries no field ids; strings are read in mask order, and fields whose bit is clear keep
      // their prior value.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.androidApplicationId = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.androidDeepLink = iprot.readString();
      }
    }
  }
}
