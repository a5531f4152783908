/*
 * Holds an offer claim's two optional strings, the call-to-action text and the payment context,
 * and moves them to and from Thrift protocols. A field counts as present only when it is non-null,
 * and every presence check and change works on that null test: the isSet, unset and setXIsSet
 * methods, equals, hashCode, compareTo, toString and both wire formats. read and write look up a
 * scheme in the static schemes map by the protocol's scheme class. The standard scheme writes
 * tagged fields followed by a stop marker. The tuple scheme writes a two-bit presence mask and
 * then only the set values. Java serialization goes through write and read over a compact
 * protocol.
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
 * An offer claimed in the app: its call to action and the payment context it is claimed in.
 */
public class MVOfferClaim implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name that the standard scheme passes to writeStructBegin before any field.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVOfferClaim");
  /**
   * Type 11 is Thrift's string type, and id 1 is the tag the standard reader matches in its
   * switch; changing the id stops earlier data from reading into this field.
   */
  public static final TField CTA_TEXT_FIELD_DESC = new TField("ctaText", (byte) 11, (short) 1);
  public static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", (byte) 11, (short) 2);

  /**
   * Filled once at class load with exactly two keys, StandardScheme and TupleScheme; read and
   * write index it by the protocol's getScheme() result.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVOfferClaimStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVOfferClaimTupleSchemeFactory());
  }

  /**
   * Null means unset; no separate presence bit exists, so assigning any non-null string marks the
   * field present.
   */
  public String ctaText; // optional
  public String paymentContext; // optional

  /**
   * Pairs each field with its wire id and its name, so generic Thrift code can reach fields by
   * either one.
   */
  public enum _Fields implements TFieldIdEnum {
    CTA_TEXT((short) 1, "ctaText"),
    PAYMENT_CONTEXT((short) 2, "paymentContext");

    /**
     * Filled from every constant when the enum initialises, keyed by the exact field name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null instead of throwing for an id it does not know, for example 3, so callers can
     * treat the field as unknown.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // CTA_TEXT
          return CTA_TEXT;
        case 2: // PAYMENT_CONTEXT
          return PAYMENT_CONTEXT;
        default:
          return null;
      }
    }

    /**
     * Uses the same lookup, but an unknown id such as 7 raises IllegalArgumentException with a
     * message built by MessageFormatter.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * The lookup is an exact, case-sensitive map key, so "ctatext" returns null.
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
   * For each field, stores its name, requirement code 2 (Thrift's optional) and value type 11
   * (string). The map is wrapped unmodifiable and registered with FieldMetaData, so generic Thrift
   * code can inspect this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CTA_TEXT, new FieldMetaData("ctaText", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PAYMENT_CONTEXT, new FieldMetaData("paymentContext", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVOfferClaim.class, metaDataMap);
  }

  public MVOfferClaim() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVOfferClaim(MVOfferClaim other) {
    // Strings are immutable, so sharing the reference is enough for a deep copy; unset fields stay
    // null here.
    if (other.isSetCtaText()) {
      this.ctaText = other.ctaText;
    }
    if (other.isSetPaymentContext()) {
      this.paymentContext = other.paymentContext;
    }
  }

  public MVOfferClaim deepCopy() {
    return new MVOfferClaim(this);
  }

  public void clear() {
    this.ctaText = null;
    this.paymentContext = null;
  }

  public void unsetCtaText() {
    this.ctaText = null;
  }

  /** Returns true if field ctaText is set (has been assigned a value) and false otherwise */
  public boolean isSetCtaText() {
    return this.ctaText != null;
  }

  /**
   * Passing true changes nothing, because presence comes from the value itself; only false has an
   * effect, and it clears the field.
   */
  public void setCtaTextIsSet(boolean value) {
    if (!value) {
      this.ctaText = null;
    }
  }

  public void unsetPaymentContext() {
    this.paymentContext = null;
  }

  /** Returns true if field paymentContext is set (has been assigned a value) and false otherwise */
  public boolean isSetPaymentContext() {
    return this.paymentContext != null;
  }

  public void setPaymentContextIsSet(boolean value) {
    if (!value) {
      this.paymentContext = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case CTA_TEXT:
      if (value == null) {
        unsetCtaText();
      } else {
        this.ctaText = (String) value;
      }
      break;

    case PAYMENT_CONTEXT:
      if (value == null) {
        unsetPaymentContext();
      } else {
        this.paymentContext = (String) value;
      }
      break;

    }
  }

  /**
   * An unset field returns null. The throw after the switch runs only for a constant that has no
   * case.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case CTA_TEXT:
      return ctaText;

    case PAYMENT_CONTEXT:
      return paymentContext;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case CTA_TEXT:
      return isSetCtaText();
    case PAYMENT_CONTEXT:
      return isSetPaymentContext();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to findByThriftId, so an unknown id gives null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVOfferClaim)
      return this.equals((MVOfferClaim) that);
    return false;
  }

  /**
   * A field matches when both sides leave it unset, or when both set it to equal strings; one set
   * and one unset means unequal. For example, ("Buy", null) equals ("Buy", null) but not ("Buy",
   * "card").
   */
  public boolean equals(MVOfferClaim that) {
    if (that == null)
      return false;

    boolean this_present_ctaText = true && this.isSetCtaText();
    boolean that_present_ctaText = true && that.isSetCtaText();
    if (this_present_ctaText || that_present_ctaText) {
      if (!(this_present_ctaText && that_present_ctaText))
        return false;
      if (!this.ctaText.equals(that.ctaText))
        return false;
    }

    boolean this_present_paymentContext = true && this.isSetPaymentContext();
    boolean that_present_paymentContext = true && that.isSetPaymentContext();
    if (this_present_paymentContext || that_present_paymentContext) {
      if (!(this_present_paymentContext && that_present_paymentContext))
        return false;
      if (!this.paymentContext.equals(that.paymentContext))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // For each field, mixes in a presence flag and, only when the field is set, its value, in the
    // same field order as equals. Two objects that equals accepts therefore feed the builder the
    // same inputs.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_ctaText = true && (isSetCtaText());
    builder.append(present_ctaText);
    if (present_ctaText)
      builder.append(ctaText);

    boolean present_paymentContext = true && (isSetPaymentContext());
    builder.append(present_paymentContext);
    if (present_paymentContext)
      builder.append(paymentContext);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Orders first by class name, then field by field in id order. For each field, presence
    // decides first (unset before set, since false sorts below true), then the string value
    // decides. For example, an unset ctaText sorts before "A", and "A" sorts before "B" whatever
    // paymentContext holds.
    MVOfferClaim other = (MVOfferClaim) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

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
    lastComparison = Boolean.valueOf(isSetPaymentContext()).compareTo(other.isSetPaymentContext());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPaymentContext()) {
      lastComparison = TBaseHelper.compareTo(this.paymentContext, other.paymentContext);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol's scheme class selects the layout: tagged fields for standard protocols, and
    // the presence-mask layout for TTupleProtocol.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the set fields, separated by commas. For example, the result is
    // MVOfferClaim(ctaText:Buy) when paymentContext is unset.
    StringBuilder sb = new StringBuilder("MVOfferClaim(");
    boolean first = true;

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
    if (isSetPaymentContext()) {
      if (!first) sb.append(", ");
      sb.append("paymentContext:");
      if (this.paymentContext == null) {
        sb.append("null");
      } else {
        sb.append(this.paymentContext);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Contains no checks, since both fields are optional. The standard scheme still calls it after
   * reading and before writing.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization stores the struct in Thrift compact form instead of serializing the fields
   * directly. A TException is wrapped in IOException, which is the exception the serialization
   * contract allows.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Rebuilds the fields from the compact bytes that writeObject produced; both methods must use
   * the same protocol for the data to round-trip.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each call returns a new scheme object.
   */
  private static class MVOfferClaimStandardSchemeFactory implements SchemeFactory {
    public MVOfferClaimStandardScheme getScheme() {
      return new MVOfferClaimStandardScheme();
    }
  }

  private static class MVOfferClaimStandardScheme extends StandardScheme<MVOfferClaim> {

    /**
     * Reads fields in any order until the STOP marker. A known id with the wrong type, or an id it
     * does not know, is skipped instead of failing. A field missing from the input keeps the value
     * struct already held, because nothing is cleared first.
     */
    public void read(TProtocol iprot, MVOfferClaim struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // CTA_TEXT
            // Fills ctaText only when the wire type is 11 (string); any other type for this id is
            // skipped.
            if (schemeField.type == 11) {
              struct.ctaText = iprot.readString();
              struct.setCtaTextIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PAYMENT_CONTEXT
            if (schemeField.type == 11) {
              struct.paymentContext = iprot.readString();
              struct.setPaymentContextIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, skipped ones included, so the protocol's field framing stays
        // balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Writes each non-null field with its descriptor, then the STOP marker that ends the reader's
     * loop; unset fields leave nothing on the wire.
     */
    public void write(TProtocol oprot, MVOfferClaim struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.ctaText != null) {
        if (struct.isSetCtaText()) {
          oprot.writeFieldBegin(CTA_TEXT_FIELD_DESC);
          oprot.writeString(struct.ctaText);
          oprot.writeFieldEnd();
        }
      }
      if (struct.paymentContext != null) {
        if (struct.isSetPaymentContext()) {
          oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
          oprot.writeString(struct.paymentContext);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVOfferClaimTupleSchemeFactory implements SchemeFactory {
    public MVOfferClaimTupleScheme getScheme() {
      return new MVOfferClaimTupleScheme();
    }
  }

  private static class MVOfferClaimTupleScheme extends TupleScheme<MVOfferClaim> {

    @Override
    public void write(TProtocol prot, MVOfferClaim struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks ctaText and bit 1 marks paymentContext. The reader depends on the same bit
      // order and value order, because tuple data carries no field tags.
      BitSet optionals = new BitSet();
      if (struct.isSetCtaText()) {
        optionals.set(0);
      }
      if (struct.isSetPaymentContext()) {
        optionals.set(1);
      }
      // Always writes a two-bit mask, matching readBitSet(2) on the reading side.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetCtaText()) {
        oprot.writeString(struct.ctaText);
      }
      if (struct.isSetPaymentContext()) {
        oprot.writeString(struct.paymentContext);
      }
    }

    @Override
    public void read(TProtocol prot, MVOfferClaim struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // For example, a mask with only bit 1 set means one string follows and it goes to
      // paymentContext; ctaText keeps its prior value.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.ctaText = iprot.readString();
        struct.setCtaTextIsSet(true);
      }
      if (incoming.get(1)) {
        struct.paymentContext = iprot.readString();
        struct.setPaymentContextIsSet(true);
      }
    }
  }
}
