/*
 * Carries two optional strings, a URL with wire id 1 and a call-to-action text with id 2, and
 * moves them over Thrift in either the field-tagged standard scheme or the headerless tuple
 * scheme. A field counts as set exactly when its reference is non-null, so the isSet, unset and
 * setXIsSet methods come down to null checks and assignments. read and write look up a scheme
 * factory by the protocol's scheme class and hand the whole struct to a fresh scheme, and Java
 * serialization goes through the same path over a compact protocol. equals, hashCode and compareTo
 * each check whether a field is present before looking at its value. MVOfferWebLink holds the same
 * two fields with their ids swapped.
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
 * Where an offer code can be used: a URL and its call to action.
 */
public class MVOfferDeepLink implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVOfferDeepLink");
  public static final TField URL_FIELD_DESC = new TField("url", (byte) 11, (short) 1);
  /**
   * Both schemes identify fields by these ids (url 1, ctaText 2), so renumbering them would make
   * data written with the old numbers land in the wrong field or be skipped.
   */
  public static final TField CTA_TEXT_FIELD_DESC = new TField("ctaText", (byte) 11, (short) 2);

  /**
   * Keyed by scheme class; read and write fetch the factory for the protocol in use and get a new
   * scheme object on each call.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVOfferDeepLinkStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVOfferDeepLinkTupleSchemeFactory());
  }

  /**
   * Null means unset; an empty string still counts as set and is written.
   */
  public String url; // optional
  public String ctaText; // optional

  /**
   * The ids here must match URL_FIELD_DESC, CTA_TEXT_FIELD_DESC and the case labels in
   * findByThriftId and in the standard-scheme read.
   */
  public enum _Fields implements TFieldIdEnum {
    URL((short) 1, "url"),
    CTA_TEXT((short) 2, "ctaText");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 or 2; fieldForId passes that null on to its caller.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // URL
          return URL;
        case 2: // CTA_TEXT
          return CTA_TEXT;
        default:
          return null;
      }
    }

    /**
     * The strict lookup: an unknown id throws IllegalArgumentException instead of returning null.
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
    // Both fields are recorded as optional (requirement type 2) strings (type 11), which is why
    // validate has nothing to enforce.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.URL, new FieldMetaData("url", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.CTA_TEXT, new FieldMetaData("ctaText", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVOfferDeepLink.class, metaDataMap);
  }

  public MVOfferDeepLink() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVOfferDeepLink(MVOfferDeepLink other) {
    // Sharing the String references is enough for a deep copy, because strings cannot be changed;
    // unset fields stay null.
    if (other.isSetUrl()) {
      this.url = other.url;
    }
    if (other.isSetCtaText()) {
      this.ctaText = other.ctaText;
    }
  }

  public MVOfferDeepLink deepCopy() {
    return new MVOfferDeepLink(this);
  }

  /**
   * Resets both fields to unset, the same state a new instance starts in.
   */
  public void clear() {
    this.url = null;
    this.ctaText = null;
  }

  public void unsetUrl() {
    this.url = null;
  }

  /** Returns true if field url is set (has been assigned a value) and false otherwise */
  public boolean isSetUrl() {
    return this.url != null;
  }

  /**
   * Passing true changes nothing, because a field is set only by holding a value; passing false
   * clears it.
   */
  public void setUrlIsSet(boolean value) {
    if (!value) {
      this.url = null;
    }
  }

  public void unsetCtaText() {
    this.ctaText = null;
  }

  /** Returns true if field ctaText is set (has been assigned a value) and false otherwise */
  public boolean isSetCtaText() {
    return this.ctaText != null;
  }

  public void setCtaTextIsSet(boolean value) {
    if (!value) {
      this.ctaText = null;
    }
  }

  /**
   * Field is cast to this struct's _Fields, so an enum from another struct throws
   * ClassCastException. A null value unsets the field, and any other value is cast to String.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case URL:
      if (value == null) {
        unsetUrl();
      } else {
        this.url = (String) value;
      }
      break;

    case CTA_TEXT:
      if (value == null) {
        unsetCtaText();
      } else {
        this.ctaText = (String) value;
      }
      break;

    }
  }

  /**
   * Returns null for an unset field rather than throwing.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case URL:
      return url;

    case CTA_TEXT:
      return ctaText;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected with IllegalArgumentException instead of being reported as unset.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case URL:
      return isSetUrl();
    case CTA_TEXT:
      return isSetCtaText();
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
    if (that instanceof MVOfferDeepLink)
      return this.equals((MVOfferDeepLink) that);
    return false;
  }

  /**
   * For each field, being absent on both sides counts as a match, absent on one side only makes
   * the objects unequal, and otherwise the strings are compared with equals.
   */
  public boolean equals(MVOfferDeepLink that) {
    if (that == null)
      return false;

    boolean this_present_url = true && this.isSetUrl();
    boolean that_present_url = true && that.isSetUrl();
    if (this_present_url || that_present_url) {
      if (!(this_present_url && that_present_url))
        return false;
      if (!this.url.equals(that.url))
        return false;
    }

    boolean this_present_ctaText = true && this.isSetCtaText();
    boolean that_present_ctaText = true && that.isSetCtaText();
    if (this_present_ctaText || that_present_ctaText) {
      if (!(this_present_ctaText && that_present_ctaText))
        return false;
      if (!this.ctaText.equals(that.ctaText))
        return false;
    }

    return true;
  }

  /**
   * Each field feeds its presence flag to the builder before its value, in the same order equals
   * checks them, so objects equal under equals give the builder the same input.
   */
  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_url = true && (isSetUrl());
    builder.append(present_url);
    if (present_url)
      builder.append(url);

    boolean present_ctaText = true && (isSetCtaText());
    builder.append(present_ctaText);
    if (present_ctaText)
      builder.append(ctaText);

    return builder.hash;
  }

  /**
   * An argument of another type fails the cast with ClassCastException; the class-name comparison
   * only separates subclasses.
   */
  @Override
  public int compareTo(Object o) {
    MVOfferDeepLink other = (MVOfferDeepLink) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts an unset field before a set one, so a link with no url sorts ahead of
    // every link that has one, whatever its ctaText.
    lastComparison = Boolean.valueOf(isSetUrl()).compareTo(other.isSetUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUrl()) {
      lastComparison = TBaseHelper.compareTo(this.url, other.url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCtaText()).compareTo(other.isSetCtaText());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCtaText()) {
      lastComparison = TBaseHelper.compareTo(this.ctaText, other.ctaText);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // iprot.getScheme() returns StandardScheme or TupleScheme; the factory registered for it
    // builds the scheme object that fills this struct.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Unset fields are left out; with only ctaText set to "Go", the result is
   * MVOfferDeepLink(ctaText:Go).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVOfferDeepLink(");
    boolean first = true;

    if (isSetUrl()) {
      if (!first) sb.append(", ");
      sb.append("url:");
      if (this.url == null) {
        sb.append("null");
      } else {
        sb.append(this.url);
      }
      first = false;
    }
    if (isSetCtaText()) {
      if (!first) sb.append(", ");
      sb.append("ctaText:");
      if (this.ctaText == null) {
        sb.append("null");
      } else {
        sb.append(this.ctaText);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both fields are optional, so there is no required field to check; both schemes still call
   * this, on reading and before writing.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization stores the struct as compact-protocol bytes, and a TException is wrapped in
   * an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads with the same compact protocol that writeObject used, so the bytes parse back into the
   * same fields.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVOfferDeepLinkStandardSchemeFactory implements SchemeFactory {
    public MVOfferDeepLinkStandardScheme getScheme() {
      return new MVOfferDeepLinkStandardScheme();
    }
  }

  private static class MVOfferDeepLinkStandardScheme extends StandardScheme<MVOfferDeepLink> {

    /**
     * Reads field headers until the STOP marker. A field with an unknown id, or with a known id
     * but a type other than string (11), is skipped so that the rest can still be read. If a field
     * arrives twice, the later value overwrites the earlier one.
     */
    public void read(TProtocol iprot, MVOfferDeepLink struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // URL
            if (schemeField.type == 11) {
              struct.url = iprot.readString();
              struct.setUrlIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CTA_TEXT
            if (schemeField.type == 11) {
              struct.ctaText = iprot.readString();
              struct.setCtaTextIsSet(true);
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

    /**
     * Writes only the set fields, in id order, then the STOP marker that ends the reader's loop; a
     * struct with neither field set is written as just a struct begin and a stop.
     */
    public void write(TProtocol oprot, MVOfferDeepLink struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.url != null) {
        if (struct.isSetUrl()) {
          oprot.writeFieldBegin(URL_FIELD_DESC);
          oprot.writeString(struct.url);
          oprot.writeFieldEnd();
        }
      }
      if (struct.ctaText != null) {
        if (struct.isSetCtaText()) {
          oprot.writeFieldBegin(CTA_TEXT_FIELD_DESC);
          oprot.writeString(struct.ctaText);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVOfferDeepLinkTupleSchemeFactory implements SchemeFactory {
    public MVOfferDeepLinkTupleScheme getScheme() {
      return new MVOfferDeepLinkTupleScheme();
    }
  }

  private static class MVOfferDeepLinkTupleScheme extends TupleScheme<MVOfferDeepLink> {

    /**
     * The tuple form has no field headers. A two-bit set records which strings follow (bit 0 for
     * url, bit 1 for ctaText), and then the set strings are written in that order. For example,
     * only ctaText set gives bits {1} followed by one string.
     */
    @Override
    public void write(TProtocol prot, MVOfferDeepLink struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetUrl()) {
        optionals.set(0);
      }
      if (struct.isSetCtaText()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetUrl()) {
        oprot.writeString(struct.url);
      }
      if (struct.isSetCtaText()) {
        oprot.writeString(struct.ctaText);
      }
    }

    /**
     * Must take the bit set and then the strings in the writer's order; a reader with a different
     * bit layout would put the strings in the wrong fields.
     */
    @Override
    public void read(TProtocol prot, MVOfferDeepLink struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.url = iprot.readString();
        struct.setUrlIsSet(true);
      }
      if (incoming.get(1)) {
        struct.ctaText = iprot.readString();
        struct.setCtaTextIsSet(true);
      }
    }
  }
}
