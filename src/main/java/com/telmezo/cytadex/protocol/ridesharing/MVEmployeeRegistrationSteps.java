/*
 * Holds two optional boolean flags and encodes them over Thrift in standard or tuple form, chosen
 * from the static schemes map by the protocol's scheme class. A primitive boolean cannot be null,
 * so presence is kept in __isset_bitfield with one bit per field. equals, hashCode, compareTo,
 * toString and both writers all read those bits, never the values, to decide presence. Assigning
 * the public fields directly does not set a bit: a flag stays unwritten until setXxxIsSet(true),
 * setFieldValue or a read marks it. Java serialization goes through write and read with
 * TCompactProtocol.
 */
package com.telmezo.cytadex.protocol.ridesharing;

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
 * The steps an employee still has to take to register for ride sharing: verifying a phone number and giving
 * free-form information.
 */
public class MVEmployeeRegistrationSteps implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVEmployeeRegistrationSteps");
  /**
   * The standard reader's cases 1 and 2 check for these ids and this type byte, so both sides must
   * change together.
   */
  public static final TField PHONE_VERIFICATION_FIELD_DESC = new TField("phoneVerification", (byte) 2, (short) 1);
  public static final TField FREEFORM_INFORMATION_FIELD_DESC = new TField("freeformInformation", (byte) 2, (short) 2);

  /**
   * Keyed by scheme class so read and write can dispatch on TProtocol.getScheme(). A scheme class
   * with no entry makes get return null.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVEmployeeRegistrationStepsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVEmployeeRegistrationStepsTupleSchemeFactory());
  }

  /**
   * Defaults to false, which is indistinguishable from an explicit false. Presence is tracked in
   * bit 0 of __isset_bitfield.
   */
  public boolean phoneVerification; // optional
  /**
   * Presence is tracked in bit 1 of __isset_bitfield.
   */
  public boolean freeformInformation; // optional

  public enum _Fields implements TFieldIdEnum {
    PHONE_VERIFICATION((short) 1, "phoneVerification"),
    FREEFORM_INFORMATION((short) 2, "freeformInformation");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 or 2, so callers can treat that id as unknown.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // PHONE_VERIFICATION
          return PHONE_VERIFICATION;
        case 2: // FREEFORM_INFORMATION
          return FREEFORM_INFORMATION;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id such as 3 throws IllegalArgumentException with the id in its
     * message.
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
  private static final int __PHONEVERIFICATION_ISSET_ID = 0;
  /**
   * These ids are bit positions in __isset_bitfield, which is a byte and so has room for up to
   * eight such flags.
   */
  private static final int __FREEFORMINFORMATION_ISSET_ID = 1;
  /**
   * Starts at 0, meaning every field is unset. With both fields set, it holds 3: bit 0 plus bit 1.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PHONE_VERIFICATION, new FieldMetaData("phoneVerification", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.FREEFORM_INFORMATION, new FieldMetaData("freeformInformation", (byte) 2, new FieldValueMetaData((byte) 2)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVEmployeeRegistrationSteps.class, metaDataMap);
  }

  public MVEmployeeRegistrationSteps() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVEmployeeRegistrationSteps(MVEmployeeRegistrationSteps other) {
    // The presence bits are copied along with the values, so the copy reports the same fields as
    // set.
    __isset_bitfield = other.__isset_bitfield;
    this.phoneVerification = other.phoneVerification;
    this.freeformInformation = other.freeformInformation;
  }

  public MVEmployeeRegistrationSteps deepCopy() {
    return new MVEmployeeRegistrationSteps(this);
  }

  public void clear() {
    // Clears both bits and resets both values to false. Afterwards isSet reports false for both
    // fields and the writers emit neither.
    setPhoneVerificationIsSet(false);
    this.phoneVerification = false;
    setFreeformInformationIsSet(false);
    this.freeformInformation = false;
  }

  public void unsetPhoneVerification() {
    // Only the bit is cleared; the value stays. For example, after setting phoneVerification to
    // true and then unsetting it, the field still holds true but is not written or compared.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PHONEVERIFICATION_ISSET_ID);
  }

  /** Returns true if field phoneVerification is set (has been assigned a value) and false otherwise */
  public boolean isSetPhoneVerification() {
    return EncodingUtils.testBit(__isset_bitfield, __PHONEVERIFICATION_ISSET_ID);
  }

  public void setPhoneVerificationIsSet(boolean value) {
    // EncodingUtils.setBit sets the bit for true and clears it for false, returning the new byte.
    // That byte must be stored back here, because bytes are values.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PHONEVERIFICATION_ISSET_ID, value);
  }

  public void unsetFreeformInformation() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FREEFORMINFORMATION_ISSET_ID);
  }

  /** Returns true if field freeformInformation is set (has been assigned a value) and false otherwise */
  public boolean isSetFreeformInformation() {
    return EncodingUtils.testBit(__isset_bitfield, __FREEFORMINFORMATION_ISSET_ID);
  }

  public void setFreeformInformationIsSet(boolean value) {
    // Same as for phoneVerification, but at bit 1.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FREEFORMINFORMATION_ISSET_ID, value);
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case PHONE_VERIFICATION:
      if (value == null) {
        unsetPhoneVerification();
      } else {
        // Unboxing means a value that is not a Boolean throws ClassCastException. A null value
        // takes the unset branch instead and never reaches this line.
        this.phoneVerification = (Boolean) value;
        setPhoneVerificationIsSet(true);
      }
      break;

    case FREEFORM_INFORMATION:
      if (value == null) {
        unsetFreeformInformation();
      } else {
        this.freeformInformation = (Boolean) value;
        setFreeformInformationIsSet(true);
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case PHONE_VERIFICATION:
      // Returns the value even when the field is unset, so a fresh instance gives false. Use isSet
      // to tell "unset" apart from "false".
      return Boolean.valueOf(phoneVerification);

    case FREEFORM_INFORMATION:
      return Boolean.valueOf(freeformInformation);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      // A null field is rejected before the switch, because switching on null would throw a less
      // clear exception.
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case PHONE_VERIFICATION:
      return isSetPhoneVerification();
    case FREEFORM_INFORMATION:
      return isSetFreeformInformation();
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
    if (that instanceof MVEmployeeRegistrationSteps)
      return this.equals((MVEmployeeRegistrationSteps) that);
    return false;
  }

  public boolean equals(MVEmployeeRegistrationSteps that) {
    if (that == null)
      return false;

    // Each field matches when both sides leave it unset, whatever values lie behind, or when both
    // set it to the same boolean. An instance with the field unset (holding false) and one with it
    // set to false are unequal.
    boolean this_present_phoneVerification = true && this.isSetPhoneVerification();
    boolean that_present_phoneVerification = true && that.isSetPhoneVerification();
    if (this_present_phoneVerification || that_present_phoneVerification) {
      if (!(this_present_phoneVerification && that_present_phoneVerification))
        return false;
      if (this.phoneVerification != that.phoneVerification)
        return false;
    }

    boolean this_present_freeformInformation = true && this.isSetFreeformInformation();
    boolean that_present_freeformInformation = true && that.isSetFreeformInformation();
    if (this_present_freeformInformation || that_present_freeformInformation) {
      if (!(this_present_freeformInformation && that_present_freeformInformation))
        return false;
      if (this.freeformInformation != that.freeformInformation)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // Hashes the presence flag first and the value only when it is present. This mirrors equals,
    // so a value hidden behind a cleared bit has no effect.
    boolean present_phoneVerification = true && (isSetPhoneVerification());
    builder.append(present_phoneVerification);
    if (present_phoneVerification)
      builder.append(phoneVerification);

    boolean present_freeformInformation = true && (isSetFreeformInformation());
    builder.append(present_freeformInformation);
    if (present_freeformInformation)
      builder.append(freeformInformation);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An argument that is not this type throws ClassCastException here. If the classes differ, the
    // class names decide the order.
    MVEmployeeRegistrationSteps other = (MVEmployeeRegistrationSteps) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field, unset sorts before set. When both are set, TBaseHelper compares the booleans
    // with false before true. phoneVerification is compared fully before freeformInformation is
    // looked at.
    lastComparison = Boolean.valueOf(isSetPhoneVerification()).compareTo(other.isSetPhoneVerification());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhoneVerification()) {
      lastComparison = TBaseHelper.compareTo(this.phoneVerification, other.phoneVerification);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFreeformInformation()).compareTo(other.isSetFreeformInformation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFreeformInformation()) {
      lastComparison = TBaseHelper.compareTo(this.freeformInformation, other.freeformInformation);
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
    StringBuilder sb = new StringBuilder("MVEmployeeRegistrationSteps(");
    boolean first = true;

    // Unset fields are left out. With only phoneVerification set to true, the result is
    // "MVEmployeeRegistrationSteps(phoneVerification:true)".
    if (isSetPhoneVerification()) {
      if (!first) sb.append(", ");
      sb.append("phoneVerification:");
      sb.append(this.phoneVerification);
      first = false;
    }
    if (isSetFreeformInformation()) {
      if (!first) sb.append(", ");
      sb.append("freeformInformation:");
      sb.append(this.freeformInformation);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both schemes call this method, but it has no checks, so any combination of set and unset flags
   * is accepted.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization stores the Thrift compact encoding in place of default field
      // serialization, and wraps a TException in an IOException.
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

  private static class MVEmployeeRegistrationStepsStandardSchemeFactory implements SchemeFactory {
    public MVEmployeeRegistrationStepsStandardScheme getScheme() {
      return new MVEmployeeRegistrationStepsStandardScheme();
    }
  }

  private static class MVEmployeeRegistrationStepsStandardScheme extends StandardScheme<MVEmployeeRegistrationSteps> {

    /**
     * Reads until STOP. Each recognized id with the matching type stores the boolean and sets its
     * bit, and anything else is skipped to keep the stream aligned. Fields missing from the input
     * keep their previous values and bits.
     */
    public void read(TProtocol iprot, MVEmployeeRegistrationSteps struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // PHONE_VERIFICATION
            if (schemeField.type == 2) {
              struct.phoneVerification = iprot.readBool();
              struct.setPhoneVerificationIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // FREEFORM_INFORMATION
            if (schemeField.type == 2) {
              struct.freeformInformation = iprot.readBool();
              struct.setFreeformInformationIsSet(true);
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

    public void write(TProtocol oprot, MVEmployeeRegistrationSteps struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Only fields whose bit is set are written, so a value assigned to the public field without
      // marking it never reaches the output.
      if (struct.isSetPhoneVerification()) {
        oprot.writeFieldBegin(PHONE_VERIFICATION_FIELD_DESC);
        oprot.writeBool(struct.phoneVerification);
        oprot.writeFieldEnd();
      }
      if (struct.isSetFreeformInformation()) {
        oprot.writeFieldBegin(FREEFORM_INFORMATION_FIELD_DESC);
        oprot.writeBool(struct.freeformInformation);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVEmployeeRegistrationStepsTupleSchemeFactory implements SchemeFactory {
    public MVEmployeeRegistrationStepsTupleScheme getScheme() {
      return new MVEmployeeRegistrationStepsTupleScheme();
    }
  }

  private static class MVEmployeeRegistrationStepsTupleScheme extends TupleScheme<MVEmployeeRegistrationSteps> {

    @Override
    public void write(TProtocol prot, MVEmployeeRegistrationSteps struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Builds a two-bit presence mask: bit 0 for phoneVerification, bit 1 for
      // freeformInformation. The set values follow in that same order. With only
      // freeformInformation set to true, the output is a mask with bit 1 alone, followed by one
      // true.
      BitSet optionals = new BitSet();
      if (struct.isSetPhoneVerification()) {
        optionals.set(0);
      }
      if (struct.isSetFreeformInformation()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetPhoneVerification()) {
        oprot.writeBool(struct.phoneVerification);
      }
      if (struct.isSetFreeformInformation()) {
        oprot.writeBool(struct.freeformInformation);
      }
    }

    @Override
    public void read(TProtocol prot, MVEmployeeRegistrationSteps struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same two-bit mask and then one boolean for each set bit, in field order. A clear
      // bit leaves that field's value and presence bit as they were.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.phoneVerification = iprot.readBool();
        struct.setPhoneVerificationIsSet(true);
      }
      if (incoming.get(1)) {
        struct.freeformInformation = iprot.readBool();
        struct.setFreeformInformationIsSet(true);
      }
    }
  }
}
