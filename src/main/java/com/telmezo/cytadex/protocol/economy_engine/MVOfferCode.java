/*
 * Holds an offer code string and an optional nested MVOfferDeepLink, and moves both to and from
 * Thrift protocols. A field counts as present only when it is non-null. The nested link takes part
 * in every operation through its own methods: its copy constructor, validate, equals, read and
 * write. read and write choose a scheme from the static schemes map by the protocol's scheme
 * class, so the nested link is encoded with the same scheme as its parent. Java serialization
 * wraps the same write and read in a compact protocol.
 */
package com.telmezo.cytadex.protocol.economy_engine;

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
 * An offer given as a code, with an optional deep link to use it.
 */
public class MVOfferCode implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVOfferCode");
  /**
   * Type 11 is Thrift's string type, and id 1 is the tag the standard reader switches on.
   */
  public static final TField CODE_FIELD_DESC = new TField("code", (byte) 11, (short) 1);
  /**
   * Type 12 is Thrift's struct type, so this field's value is a whole nested struct instead of a
   * scalar.
   */
  public static final TField DEEPLINK_FIELD_DESC = new TField("deeplink", (byte) 12, (short) 2);

  /**
   * Holds two factories, keyed by StandardScheme and TupleScheme; both read and write look up the
   * protocol's getScheme() result here.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVOfferCodeStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVOfferCodeTupleSchemeFactory());
  }

  /**
   * Null means unset; no separate presence bit is kept.
   */
  public String code; // optional
  /**
   * Null means unset. When set, the link is written and read as a nested struct by both schemes.
   */
  public MVOfferDeepLink deeplink; // optional

  public enum _Fields implements TFieldIdEnum {
    CODE((short) 1, "code"),
    DEEPLINK((short) 2, "deeplink");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an id outside 1 and 2, so an unknown tag can be told apart from a known
     * one.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // CODE
          return CODE;
        case 2: // DEEPLINK
          return DEEPLINK;
        default:
          return null;
      }
    }

    /**
     * Uses the same lookup, but throws IllegalArgumentException for an unknown id, with a message
     * built by MessageFormatter.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Exact, case-sensitive name lookup; "deepLink" with a capital L returns null.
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

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  /**
   * Records both fields as requirement code 2 (Thrift's optional). The link entry also names
   * MVOfferDeepLink as its struct type. The map is registered with FieldMetaData so generic Thrift
   * code can inspect this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CODE, new FieldMetaData("code", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.DEEPLINK, new FieldMetaData("deeplink", (byte) 2, new StructMetaData((byte) 12, MVOfferDeepLink.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVOfferCode.class, metaDataMap);
  }

  public MVOfferCode() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVOfferCode(MVOfferCode other) {
    // The code string can be shared because strings are immutable.
    if (other.isSetCode()) {
      this.code = other.code;
    }
    if (other.isSetDeeplink()) {
      // The nested link is copied through its own copy constructor, so the copy and other do not
      // share one link object.
      this.deeplink = new MVOfferDeepLink(other.deeplink);
    }
  }

  public MVOfferCode deepCopy() {
    return new MVOfferCode(this);
  }

  public void clear() {
    this.code = null;
    this.deeplink = null;
  }

  public void unsetCode() {
    this.code = null;
  }

  /** Returns true if field code is set (has been assigned a value) and false otherwise */
  public boolean isSetCode() {
    return this.code != null;
  }

  /**
   * true does nothing, because presence is the value being non-null; only false clears code.
   */
  public void setCodeIsSet(boolean value) {
    if (!value) {
      this.code = null;
    }
  }

  public void unsetDeeplink() {
    this.deeplink = null;
  }

  /** Returns true if field deeplink is set (has been assigned a value) and false otherwise */
  public boolean isSetDeeplink() {
    return this.deeplink != null;
  }

  /**
   * As with code, only false has an effect, and it drops the nested link.
   */
  public void setDeeplinkIsSet(boolean value) {
    if (!value) {
      this.deeplink = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case CODE:
      if (value == null) {
        unsetCode();
      } else {
        this.code = (String) value;
      }
      break;

    case DEEPLINK:
      if (value == null) {
        unsetDeeplink();
      } else {
        // Stores the given object itself, not a copy, so later changes to it show through this
        // struct.
        this.deeplink = (MVOfferDeepLink) value;
      }
      break;

    }
  }

  /**
   * Returns the live nested object for DEEPLINK, not a copy, and returns null when it is unset.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case CODE:
      return code;

    case DEEPLINK:
      return deeplink;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case CODE:
      return isSetCode();
    case DEEPLINK:
      return isSetDeeplink();
    }
    throw new IllegalStateException();
  }

  /**
   * Same null-for-unknown result as findByThriftId.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVOfferCode)
      return this.equals((MVOfferCode) that);
    return false;
  }

  /**
   * code compares by string equality. The link compares through MVOfferDeepLink.equals once both
   * sides are known to be set. Unset on both sides counts as equal; set on only one side does not.
   */
  public boolean equals(MVOfferCode that) {
    if (that == null)
      return false;

    boolean this_present_code = true && this.isSetCode();
    boolean that_present_code = true && that.isSetCode();
    if (this_present_code || that_present_code) {
      if (!(this_present_code && that_present_code))
        return false;
      if (!this.code.equals(that.code))
        return false;
    }

    boolean this_present_deeplink = true && this.isSetDeeplink();
    boolean that_present_deeplink = true && that.isSetDeeplink();
    if (this_present_deeplink || that_present_deeplink) {
      if (!(this_present_deeplink && that_present_deeplink))
        return false;
      if (!this.deeplink.equals(that.deeplink))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Feeds each presence flag, and each value only when it is set, in equals' field order; the
    // nested link is passed to the builder as an object.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_code = true && (isSetCode());
    builder.append(present_code);
    if (present_code)
      builder.append(code);

    boolean present_deeplink = true && (isSetDeeplink());
    builder.append(present_deeplink);
    if (present_deeplink)
      builder.append(deeplink);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVOfferCode other = (MVOfferCode) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Ordering is by presence, then value: code first, then deeplink, whose values are compared by
    // TBaseHelper. For example, an object with no code sorts before any object that has one,
    // whatever their links hold.
    lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCode()) {
      lastComparison = TBaseHelper.compareTo(this.code, other.code);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeeplink()).compareTo(other.isSetDeeplink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeeplink()) {
      lastComparison = TBaseHelper.compareTo(this.deeplink, other.deeplink);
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
    // Prints only the set fields; the link appears through its own toString, for example
    // MVOfferCode(code:X, deeplink:...).
    StringBuilder sb = new StringBuilder("MVOfferCode(");
    boolean first = true;

    if (isSetCode()) {
      if (!first) sb.append(", ");
      sb.append("code:");
      if (this.code == null) {
        sb.append("null");
      } else {
        sb.append(this.code);
      }
      first = false;
    }
    if (isSetDeeplink()) {
      if (!first) sb.append(", ");
      sb.append("deeplink:");
      if (this.deeplink == null) {
        sb.append("null");
      } else {
        sb.append(this.deeplink);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * The only check recurses into the nested link. A TException from the link's validate therefore
   * stops reading or writing this struct.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (deeplink != null) {
      deeplink.validate();
    }
  }

  /**
   * Encodes the struct, nested link included, in Thrift compact form for Java serialization; a
   * TException is rethrown as IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Decodes what writeObject wrote, using the same compact protocol over the object stream.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVOfferCodeStandardSchemeFactory implements SchemeFactory {
    public MVOfferCodeStandardScheme getScheme() {
      return new MVOfferCodeStandardScheme();
    }
  }

  private static class MVOfferCodeStandardScheme extends StandardScheme<MVOfferCode> {

    public void read(TProtocol iprot, MVOfferCode struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // CODE
            if (schemeField.type == 11) {
              struct.code = iprot.readString();
              struct.setCodeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DEEPLINK
            if (schemeField.type == 12) {
              // A new link object is created on each read, so a link already in struct is
              // replaced, not merged. The nested read consumes the whole inner struct, including
              // its own stop marker.
              struct.deeplink = new MVOfferDeepLink();
              struct.deeplink.read(iprot);
              struct.setDeeplinkIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Runs after each field, whether it was read or skipped, keeping the protocol's framing in
        // step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Validates before anything is written, so a link that fails its own validation causes nothing
     * to be emitted.
     */
    public void write(TProtocol oprot, MVOfferCode struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.code != null) {
        if (struct.isSetCode()) {
          oprot.writeFieldBegin(CODE_FIELD_DESC);
          oprot.writeString(struct.code);
          oprot.writeFieldEnd();
        }
      }
      if (struct.deeplink != null) {
        if (struct.isSetDeeplink()) {
          oprot.writeFieldBegin(DEEPLINK_FIELD_DESC);
          // The nested link writes its own struct framing inside this field's begin and end calls.
          struct.deeplink.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVOfferCodeTupleSchemeFactory implements SchemeFactory {
    public MVOfferCodeTupleScheme getScheme() {
      return new MVOfferCodeTupleScheme();
    }
  }

  private static class MVOfferCodeTupleScheme extends TupleScheme<MVOfferCode> {

    @Override
    public void write(TProtocol prot, MVOfferCode struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 stands for code and bit 1 for deeplink; the reader expects this same order for both
      // bits and values.
      BitSet optionals = new BitSet();
      if (struct.isSetCode()) {
        optionals.set(0);
      }
      if (struct.isSetDeeplink()) {
        optionals.set(1);
      }
      // Always sends exactly two bits, which readBitSet(2) in read consumes.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetCode()) {
        oprot.writeString(struct.code);
      }
      if (struct.isSetDeeplink()) {
        // The link is written with the same tuple protocol, so it uses its own tuple layout here.
        struct.deeplink.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVOfferCode struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // For example, a mask with only bit 0 set means just the code string follows, and deeplink
      // keeps its prior value.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.code = iprot.readString();
        struct.setCodeIsSet(true);
      }
      if (incoming.get(1)) {
        // A new link is built and filled from the stream, replacing any link struct held before.
        struct.deeplink = new MVOfferDeepLink();
        struct.deeplink.read(iprot);
        struct.setDeeplinkIsSet(true);
      }
    }
  }
}
