/*
 * Carries the progress of a payment-account subscription as two optional strings, label and
 * accessiblityLabel, and an optional int percentValue, with Thrift standard and tuple encodings
 * chosen through the static schemes map. Presence works two ways: a string field is set when
 * non-null, while percentValue, being a primitive, has bit 0 of __isset_bitfield, which the
 * setters, readers, copy constructor and clear keep in step with the value. Equality, hashing,
 * ordering, toString and both writers consult these presence checks, so an unset percentValue is
 * ignored even when the int holds a leftover number. Java serialization is routed through the
 * compact protocol.
 */
package com.telmezo.cytadex.protocol.payments;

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
 * How far a subscription has run: a label, its accessibility label and the percent value.
 */
public class MVPaymentAccountSubscriptionProgress implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentAccountSubscriptionProgress");
  /**
   * Descriptors for the standard writer: ids 1 to 3, Thrift type 11 (string) for both labels and 8
   * (32-bit int) for percentValue; the standard read checks the same id and type pairs.
   */
  public static final TField LABEL_FIELD_DESC = new TField("label", (byte) 11, (short) 1);
  public static final TField ACCESSIBLITY_LABEL_FIELD_DESC = new TField("accessiblityLabel", (byte) 11, (short) 2);
  public static final TField PERCENT_VALUE_FIELD_DESC = new TField("percentValue", (byte) 8, (short) 3);

  /**
   * Filled in the static block; read and write pick the factory matching the protocol's scheme
   * class and get a fresh scheme on each call.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPaymentAccountSubscriptionProgressStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPaymentAccountSubscriptionProgressTupleSchemeFactory());
  }

  /**
   * Null means unset for both string fields.
   */
  public String label; // optional
  public String accessiblityLabel; // optional
  /**
   * Defaults to 0; whether it counts as set lives in __isset_bitfield, not in the value.
   */
  public int percentValue; // optional

  /**
   * Maps ids 1, 2 and 3 to the three fields; byName is built from every constant when the enum
   * loads, for findByName.
   */
  public enum _Fields implements TFieldIdEnum {
    LABEL((short) 1, "label"),
    ACCESSIBLITY_LABEL((short) 2, "accessiblityLabel"),
    PERCENT_VALUE((short) 3, "percentValue");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Any id outside 1 to 3 yields null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // LABEL
          return LABEL;
        case 2: // ACCESSIBLITY_LABEL
          return ACCESSIBLITY_LABEL;
        case 3: // PERCENT_VALUE
          return PERCENT_VALUE;
        default:
          return null;
      }
    }

    /**
     * Turns an unknown id into IllegalArgumentException instead of null.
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

  // isset id assignments
  private static final int __PERCENTVALUE_ISSET_ID = 0;
  /**
   * One byte of presence bits; only bit 0, for percentValue, is used, and it is read and changed
   * only through EncodingUtils.
   */
  private byte __isset_bitfield = 0;
  /**
   * All three fields carry requirement byte 2 (optional), which is why validate has nothing to
   * check; value types 11 and 8 match the descriptors above.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LABEL, new FieldMetaData("label", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.ACCESSIBLITY_LABEL, new FieldMetaData("accessiblityLabel", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PERCENT_VALUE, new FieldMetaData("percentValue", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPaymentAccountSubscriptionProgress.class, metaDataMap);
  }

  public MVPaymentAccountSubscriptionProgress() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPaymentAccountSubscriptionProgress(MVPaymentAccountSubscriptionProgress other) {
    // The bitfield is copied first so the copy reports percentValue as set exactly when the source
    // does; the int itself is copied regardless, and the strings are shared since String is
    // immutable.
    __isset_bitfield = other.__isset_bitfield;
    if (other.hasLabel()) {
      this.label = other.label;
    }
    if (other.hasAccessiblityLabel()) {
      this.accessiblityLabel = other.accessiblityLabel;
    }
    this.percentValue = other.percentValue;
  }

  public MVPaymentAccountSubscriptionProgress deepCopy() {
    return new MVPaymentAccountSubscriptionProgress(this);
  }

  /**
   * Resets to the no-arg state: both strings null, presence bit cleared and percentValue back to
   * 0.
   */
  public void clear() {
    this.label = null;
    this.accessiblityLabel = null;
    setPercentValueIsSet(false);
    this.percentValue = 0;
  }

  public void unsetLabel() {
    this.label = null;
  }

  /** Returns true if field label is set (has been assigned a value) and false otherwise */
  public boolean hasLabel() {
    return this.label != null;
  }

  /**
   * Only false has an effect, clearing label; true does nothing because presence follows the
   * reference.
   */
  public void setLabelIsSet(boolean value) {
    if (!value) {
      this.label = null;
    }
  }

  public void unsetAccessiblityLabel() {
    this.accessiblityLabel = null;
  }

  /** Returns true if field accessiblityLabel is set (has been assigned a value) and false otherwise */
  public boolean hasAccessiblityLabel() {
    return this.accessiblityLabel != null;
  }

  public void setAccessiblityLabelIsSet(boolean value) {
    if (!value) {
      this.accessiblityLabel = null;
    }
  }

  /**
   * Clears only the presence bit; percentValue keeps its old number, which getFieldValue still
   * returns but equals, hashCode, compareTo, toString and the writers skip.
   */
  public void unsetPercentValue() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PERCENTVALUE_ISSET_ID);
  }

  /** Returns true if field percentValue is set (has been assigned a value) and false otherwise */
  public boolean hasPercentValue() {
    return EncodingUtils.testBit(__isset_bitfield, __PERCENTVALUE_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 without touching the int, so code assigning percentValue directly must
   * also call this with true or the value will not be written.
   */
  public void setPercentValueIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PERCENTVALUE_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; otherwise the strings are cast to String and percentValue is
   * unboxed from Integer and marked set, so a value of the wrong type throws ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case LABEL:
      if (value == null) {
        unsetLabel();
      } else {
        this.label = (String) value;
      }
      break;

    case ACCESSIBLITY_LABEL:
      if (value == null) {
        unsetAccessiblityLabel();
      } else {
        this.accessiblityLabel = (String) value;
      }
      break;

    case PERCENT_VALUE:
      if (value == null) {
        unsetPercentValue();
      } else {
        this.percentValue = (Integer) value;
        setPercentValueIsSet(true);
      }
      break;

    }
  }

  /**
   * percentValue comes back boxed even when unset, for example 0 after clear, so only isSet tells
   * absence apart from a real 0.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case LABEL:
      return label;

    case ACCESSIBLITY_LABEL:
      return accessiblityLabel;

    case PERCENT_VALUE:
      return Integer.valueOf(percentValue);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Null fields are rejected before the enum cast.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case LABEL:
      return hasLabel();
    case ACCESSIBLITY_LABEL:
      return hasAccessiblityLabel();
    case PERCENT_VALUE:
      return hasPercentValue();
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
    if (that instanceof MVPaymentAccountSubscriptionProgress)
      return this.equals((MVPaymentAccountSubscriptionProgress) that);
    return false;
  }

  /**
   * Each field is compared only when present on both sides; present on just one side returns
   * false. Example: two instances with percentValue unset but holding 40 and 70 are still equal if
   * their labels match.
   */
  public boolean equals(MVPaymentAccountSubscriptionProgress that) {
    if (that == null)
      return false;

    boolean this_present_label = true && this.hasLabel();
    boolean that_present_label = true && that.hasLabel();
    if (this_present_label || that_present_label) {
      if (!(this_present_label && that_present_label))
        return false;
      if (!this.label.equals(that.label))
        return false;
    }

    boolean this_present_accessiblityLabel = true && this.hasAccessiblityLabel();
    boolean that_present_accessiblityLabel = true && that.hasAccessiblityLabel();
    if (this_present_accessiblityLabel || that_present_accessiblityLabel) {
      if (!(this_present_accessiblityLabel && that_present_accessiblityLabel))
        return false;
      if (!this.accessiblityLabel.equals(that.accessiblityLabel))
        return false;
    }

    boolean this_present_percentValue = true && this.hasPercentValue();
    boolean that_present_percentValue = true && that.hasPercentValue();
    if (this_present_percentValue || that_present_percentValue) {
      if (!(this_present_percentValue && that_present_percentValue))
        return false;
      if (this.percentValue != that.percentValue)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each presence flag goes in before its value and unset values are left out, matching equals
    // so equal objects hash alike.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_label = true && (hasLabel());
    builder.append(present_label);
    if (present_label)
      builder.append(label);

    boolean present_accessiblityLabel = true && (hasAccessiblityLabel());
    builder.append(present_accessiblityLabel);
    if (present_accessiblityLabel)
      builder.append(accessiblityLabel);

    boolean present_percentValue = true && (hasPercentValue());
    builder.append(present_percentValue);
    if (present_percentValue)
      builder.append(percentValue);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast throws ClassCastException for a foreign type; the class-name fallback applies only
    // when the runtime classes differ.
    MVPaymentAccountSubscriptionProgress other = (MVPaymentAccountSubscriptionProgress) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order; for each, unset sorts before set because Boolean false
    // precedes true, and values are compared only when both are set.
    lastComparison = Boolean.valueOf(hasLabel()).compareTo(other.hasLabel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasLabel()) {
      lastComparison = TBaseHelper.compareTo(this.label, other.label);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasAccessiblityLabel()).compareTo(other.hasAccessiblityLabel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasAccessiblityLabel()) {
      lastComparison = TBaseHelper.compareTo(this.accessiblityLabel, other.accessiblityLabel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasPercentValue()).compareTo(other.hasPercentValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasPercentValue()) {
      // TBaseHelper compares the ints numerically, so 30 sorts before 75.
      lastComparison = TBaseHelper.compareTo(this.percentValue, other.percentValue);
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
    StringBuilder sb = new StringBuilder("MVPaymentAccountSubscriptionProgress(");
    // first controls the separator, so unset fields leave no gap: with only percentValue 50 set
    // the result is MVPaymentAccountSubscriptionProgress(percentValue:50).
    boolean first = true;

    if (hasLabel()) {
      if (!first) sb.append(", ");
      sb.append("label:");
      if (this.label == null) {
        sb.append("null");
      } else {
        sb.append(this.label);
      }
      first = false;
    }
    if (hasAccessiblityLabel()) {
      if (!first) sb.append(", ");
      sb.append("accessiblityLabel:");
      if (this.accessiblityLabel == null) {
        sb.append("null");
      } else {
        sb.append(this.accessiblityLabel);
      }
      first = false;
    }
    if (hasPercentValue()) {
      if (!first) sb.append(", ");
      sb.append("percentValue:");
      sb.append(this.percentValue);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because every field is optional; the standard scheme calls it before writing and after
   * reading, the tuple scheme does not.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Serializes through the compact protocol and rethrows protocol failures as IOException.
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
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVPaymentAccountSubscriptionProgressStandardSchemeFactory implements SchemeFactory {
    public MVPaymentAccountSubscriptionProgressStandardScheme getScheme() {
      return new MVPaymentAccountSubscriptionProgressStandardScheme();
    }
  }

  private static class MVPaymentAccountSubscriptionProgressStandardScheme extends StandardScheme<MVPaymentAccountSubscriptionProgress> {

    /**
     * Loops until STOP; each known id is accepted only with its expected type, 11 for the labels
     * and 8 for percentValue, and anything else is skipped so unknown or mistyped fields do not
     * abort the read.
     */
    public void read(TProtocol iprot, MVPaymentAccountSubscriptionProgress struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // LABEL
            if (schemeField.type == 11) {
              struct.label = iprot.readString();
              struct.setLabelIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ACCESSIBLITY_LABEL
            if (schemeField.type == 11) {
              struct.accessiblityLabel = iprot.readString();
              struct.setAccessiblityLabelIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PERCENT_VALUE
            if (schemeField.type == 8) {
              struct.percentValue = iprot.readI32();
              // Setting the bit here is what makes the value read in count as present; without it
              // every other method would treat percentValue as absent.
              struct.setPercentValueIsSet(true);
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
     * Strings are written when non-null, percentValue only when its bit is set; the stop marker
     * closes the struct so the reader's loop ends.
     */
    public void write(TProtocol oprot, MVPaymentAccountSubscriptionProgress struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.label != null) {
        if (struct.hasLabel()) {
          oprot.writeFieldBegin(LABEL_FIELD_DESC);
          oprot.writeString(struct.label);
          oprot.writeFieldEnd();
        }
      }
      if (struct.accessiblityLabel != null) {
        if (struct.hasAccessiblityLabel()) {
          oprot.writeFieldBegin(ACCESSIBLITY_LABEL_FIELD_DESC);
          oprot.writeString(struct.accessiblityLabel);
          oprot.writeFieldEnd();
        }
      }
      if (struct.hasPercentValue()) {
        oprot.writeFieldBegin(PERCENT_VALUE_FIELD_DESC);
        oprot.writeI32(struct.percentValue);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVPaymentAccountSubscriptionProgressTupleSchemeFactory implements SchemeFactory {
    public MVPaymentAccountSubscriptionProgressTupleScheme getScheme() {
      return new MVPaymentAccountSubscriptionProgressTupleScheme();
    }
  }

  private static class MVPaymentAccountSubscriptionProgressTupleScheme extends TupleScheme<MVPaymentAccountSubscriptionProgress> {

    @Override
    public void write(TProtocol prot, MVPaymentAccountSubscriptionProgress struct) throws TException {
      // Presence goes first as three bits, 0 label, 1 accessiblityLabel, 2 percentValue, then only
      // the present values in that order. Example: label and percentValue set gives bits 0 and 2,
      // then a string and an i32, with nothing for accessiblityLabel.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.hasLabel()) {
        optionals.set(0);
      }
      if (struct.hasAccessiblityLabel()) {
        optionals.set(1);
      }
      if (struct.hasPercentValue()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.hasLabel()) {
        oprot.writeString(struct.label);
      }
      if (struct.hasAccessiblityLabel()) {
        oprot.writeString(struct.accessiblityLabel);
      }
      if (struct.hasPercentValue()) {
        oprot.writeI32(struct.percentValue);
      }
    }

    @Override
    public void read(TProtocol prot, MVPaymentAccountSubscriptionProgress struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same three-bit width and then the values in the writer's order; a clear bit
      // leaves that field in struct untouched.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.label = iprot.readString();
        struct.setLabelIsSet(true);
      }
      if (incoming.get(1)) {
        struct.accessiblityLabel = iprot.readString();
        struct.setAccessiblityLabelIsSet(true);
      }
      if (incoming.get(2)) {
        struct.percentValue = iprot.readI32();
        struct.setPercentValueIsSet(true);
      }
    }
  }
}
