/*
 * Holds the properties used when adding a contact: two lists of personal-info types, an optional
 * list of additional-info types, and optional terms-of-use and disclaimer structs, with a field
 * counting as set exactly when it is non-null. Serialization goes through read and write, which
 * pick a scheme from the schemes map by the protocol's scheme class. The standard scheme tags each
 * field with its id, and the tuple scheme sends a presence bitset followed by the values in a
 * fixed order. Equality, hashing and ordering all walk the five fields in id order and check
 * presence before value. Java serialization reuses the same path through the compact protocol.
 */
package com.telmezo.cytadex.protocol.paymentaccountcontacts;

import com.telmezo.cytadex.protocol.common.MVInfoBoxData;

import hashing.HashCodeBuilder;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import app.support.MessageFormatter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVPaymentAccountAddContactProperties implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Each descriptor pairs a field name and wire type with the id used on the wire; the standard
   * reader matches incoming fields by id only, so these ids must stay in step with _Fields and
   * with the read switch.
   */
  public static final org.apache.thrift.protocol.TField PERSONAL_INFO_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("personalInfoType", org.apache.thrift.protocol.TType.LIST, (short)1);
  public static final org.apache.thrift.protocol.TField OPTIONAL_INFO_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("optionalInfoType", org.apache.thrift.protocol.TType.LIST, (short)2);
  public static final org.apache.thrift.protocol.TField ADDITIONAL_INFO_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("additionalInfoType", org.apache.thrift.protocol.TType.LIST, (short)3);
  public static final org.apache.thrift.protocol.TField TERMS_OF_USE_FIELD_DESC = new org.apache.thrift.protocol.TField("termsOfUse", org.apache.thrift.protocol.TType.STRUCT, (short)4);
  public static final org.apache.thrift.protocol.TField DISCLAIMER_FIELD_DESC = new org.apache.thrift.protocol.TField("disclaimer", org.apache.thrift.protocol.TType.STRUCT, (short)5);

  /**
   * Keyed by scheme class, so read and write can look up a factory with iprot.getScheme() or
   * oprot.getScheme(); each lookup then builds a fresh scheme object.
   */
  public static final HashMap schemes = new HashMap<>();
  static {
    schemes.put(StandardScheme.class, new MVPaymentAccountAddContactPropertiesStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPaymentAccountAddContactPropertiesTupleSchemeFactory());
  }

  /**
   * Null means unset for every field here; an empty list still counts as set and is written as a
   * zero-length list.
   */
  public List<AddContactPersonalInfoType> personalInfoType;
  public List<AddContactPersonalInfoType> optionalInfoType;
  /**
   * For ContactAdditionalInfoType, only the wire value 1 maps to a constant, PROFILE; reading any
   * other number stores a null element in this list.
   */
  public List<ContactAdditionalInfoType> additionalInfoType; // optional
  public MVPaymentAccountAddContactTermsOfUse termsOfUse; // optional
  public MVInfoBoxData disclaimer; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * The short ids here must match the descriptor ids and the case labels in findByThriftId and
     * in both scheme readers.
     */
    PERSONAL_INFO_TYPE((short)1, "personalInfoType"),
    OPTIONAL_INFO_TYPE((short)2, "optionalInfoType"),
    ADDITIONAL_INFO_TYPE((short)3, "additionalInfoType"),
    TERMS_OF_USE((short)4, "termsOfUse"),
    DISCLAIMER((short)5, "disclaimer");

    /**
     * Filled once at class initialization from every constant's field name, so findByName is a
     * single map lookup and returns null for an unknown name.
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
      // Maps wire ids 1 to 5 onto constants; any other id, such as 0 or 6, yields null instead of
      // throwing.
      switch(fieldId) {
        case 1: // PERSONAL_INFO_TYPE
          return PERSONAL_INFO_TYPE;
        case 2: // OPTIONAL_INFO_TYPE
          return OPTIONAL_INFO_TYPE;
        case 3: // ADDITIONAL_INFO_TYPE
          return ADDITIONAL_INFO_TYPE;
        case 4: // TERMS_OF_USE
          return TERMS_OF_USE;
        case 5: // DISCLAIMER
          return DISCLAIMER;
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
      // Turns a null lookup into an IllegalArgumentException, so findByThriftIdOrThrow(6) throws
      // where findByThriftId(6) would return null.
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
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

  /**
   * Lists the same three fields that carry the OPTIONAL requirement in metaDataMap.
   */
  private _Fields optionals[] = {_Fields.ADDITIONAL_INFO_TYPE,_Fields.TERMS_OF_USE,_Fields.DISCLAIMER};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // In the metadata, 15 is Thrift's list type code, 16 is its enum code and 12 is its struct
    // code, so each entry records both the container and its element type.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PERSONAL_INFO_TYPE, new FieldMetaData("personalInfoType", TFieldRequirementType.DEFAULT, 
        new ListMetaData((byte) 15, 
            new EnumMetaData((byte) 16, AddContactPersonalInfoType.class))));
    tmpMap.put(_Fields.OPTIONAL_INFO_TYPE, new FieldMetaData("optionalInfoType", TFieldRequirementType.DEFAULT, 
        new ListMetaData((byte) 15, 
            new EnumMetaData((byte) 16, AddContactPersonalInfoType.class))));
    tmpMap.put(_Fields.ADDITIONAL_INFO_TYPE, new FieldMetaData("additionalInfoType", TFieldRequirementType.OPTIONAL, 
        new ListMetaData((byte) 15, 
            new EnumMetaData((byte) 16, ContactAdditionalInfoType.class))));
    tmpMap.put(_Fields.TERMS_OF_USE, new FieldMetaData("termsOfUse", TFieldRequirementType.OPTIONAL, 
        new StructMetaData((byte) 12, MVPaymentAccountAddContactTermsOfUse.class)));
    tmpMap.put(_Fields.DISCLAIMER, new FieldMetaData("disclaimer", TFieldRequirementType.OPTIONAL, 
        new StructMetaData((byte) 12, MVInfoBoxData.class)));
    // Wrapped as unmodifiable before publishing, then registered with FieldMetaData so libthrift
    // can find this struct's field metadata by class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPaymentAccountAddContactProperties.class, metaDataMap);
  }

  /**
   * Leaves all five fields null, so nothing is set until it is assigned or read.
   */
  public MVPaymentAccountAddContactProperties() {
  }

  /**
   * Stores the two given lists by reference, with no copy made; the three optional fields stay
   * null.
   */
  public MVPaymentAccountAddContactProperties(
    List<AddContactPersonalInfoType> personalInfoType,
    List<AddContactPersonalInfoType> optionalInfoType)
  {
    this();
    this.personalInfoType = personalInfoType;
    this.optionalInfoType = optionalInfoType;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVPaymentAccountAddContactProperties(MVPaymentAccountAddContactProperties other) {
    // Each set list is rebuilt as a new ArrayList of the same elements, and the enum constants
    // themselves are shared. Nested structs are copied through their own copy constructors, and
    // unset fields stay null in the copy.
    if (other.isSetPersonalInfoType()) {
      List<AddContactPersonalInfoType> copiedPersonalInfoType = new ArrayList<AddContactPersonalInfoType>(other.personalInfoType.size());
      for (AddContactPersonalInfoType otherElement : other.personalInfoType) {
        copiedPersonalInfoType.add(otherElement);
      }
      this.personalInfoType = copiedPersonalInfoType;
    }
    if (other.isSetOptionalInfoType()) {
      List<AddContactPersonalInfoType> copiedOptionalInfoType = new ArrayList<AddContactPersonalInfoType>(other.optionalInfoType.size());
      for (AddContactPersonalInfoType otherElement : other.optionalInfoType) {
        copiedOptionalInfoType.add(otherElement);
      }
      this.optionalInfoType = copiedOptionalInfoType;
    }
    if (other.isSetAdditionalInfoType()) {
      List<ContactAdditionalInfoType> copiedAdditionalInfoType = new ArrayList<ContactAdditionalInfoType>(other.additionalInfoType.size());
      for (ContactAdditionalInfoType otherElement : other.additionalInfoType) {
        copiedAdditionalInfoType.add(otherElement);
      }
      this.additionalInfoType = copiedAdditionalInfoType;
    }
    if (other.isSetTermsOfUse()) {
      this.termsOfUse = new MVPaymentAccountAddContactTermsOfUse(other.termsOfUse);
    }
    if (other.isSetDisclaimer()) {
      this.disclaimer = new MVInfoBoxData(other.disclaimer);
    }
  }

  @Override
  public final TBase deepCopy() {
    // Returns an independent copy built by the copy constructor, so changing the copy's lists or
    // nested structs does not touch this instance.
    return new MVPaymentAccountAddContactProperties(this);
  }

  /** Returns true if field personalInfoType is set (has been assigned a value) and false otherwise */
  public final boolean isSetPersonalInfoType() {
    // Presence is only a null test, so assigning null is how a field is unset.
    return this.personalInfoType != null;
  }

  /** Returns true if field optionalInfoType is set (has been assigned a value) and false otherwise */
  public final boolean isSetOptionalInfoType() {
    return this.optionalInfoType != null;
  }

  /** Returns true if field additionalInfoType is set (has been assigned a value) and false otherwise */
  public final boolean isSetAdditionalInfoType() {
    return this.additionalInfoType != null;
  }

  /** Returns true if field termsOfUse is set (has been assigned a value) and false otherwise */
  public final boolean isSetTermsOfUse() {
    return this.termsOfUse != null;
  }

  /** Returns true if field disclaimer is set (has been assigned a value) and false otherwise */
  public final boolean isSetDisclaimer() {
    return this.disclaimer != null;
  }

  @Override
  public final boolean equals(Object that) {
    // Returns false for null or any other type; otherwise isEqualTo does the field-by-field check.
    if (that == null)
      return false;
    if (that instanceof MVPaymentAccountAddContactProperties)
      return this.isEqualTo((MVPaymentAccountAddContactProperties)that);
    return false;
  }

  /**
   * For each field, both unset passes, exactly one set returns false at once, and both set
   * compares the values. Lists use List.equals, which depends on element order, termsOfUse uses
   * its equalsTo method, and disclaimer uses equals.
   */
  public final boolean isEqualTo(MVPaymentAccountAddContactProperties that) {
    if (that == null)
      return false;

    // The leading true && has no effect; the flag is just the presence test.
    boolean this_present_personalInfoType = true && this.isSetPersonalInfoType();
    boolean that_present_personalInfoType = true && that.isSetPersonalInfoType();
    if (this_present_personalInfoType || that_present_personalInfoType) {
      if (!(this_present_personalInfoType && that_present_personalInfoType))
        return false;
      if (!this.personalInfoType.equals(that.personalInfoType))
        return false;
    }

    boolean this_present_optionalInfoType = true && this.isSetOptionalInfoType();
    boolean that_present_optionalInfoType = true && that.isSetOptionalInfoType();
    if (this_present_optionalInfoType || that_present_optionalInfoType) {
      if (!(this_present_optionalInfoType && that_present_optionalInfoType))
        return false;
      if (!this.optionalInfoType.equals(that.optionalInfoType))
        return false;
    }

    boolean this_present_additionalInfoType = true && this.isSetAdditionalInfoType();
    boolean that_present_additionalInfoType = true && that.isSetAdditionalInfoType();
    if (this_present_additionalInfoType || that_present_additionalInfoType) {
      if (!(this_present_additionalInfoType && that_present_additionalInfoType))
        return false;
      if (!this.additionalInfoType.equals(that.additionalInfoType))
        return false;
    }

    boolean this_present_termsOfUse = true && this.isSetTermsOfUse();
    boolean that_present_termsOfUse = true && that.isSetTermsOfUse();
    if (this_present_termsOfUse || that_present_termsOfUse) {
      if (!(this_present_termsOfUse && that_present_termsOfUse))
        return false;
      if (!this.termsOfUse.equalsTo(that.termsOfUse))
        return false;
    }

    boolean this_present_disclaimer = true && this.isSetDisclaimer();
    boolean that_present_disclaimer = true && that.isSetDisclaimer();
    if (this_present_disclaimer || that_present_disclaimer) {
      if (!(this_present_disclaimer && that_present_disclaimer))
        return false;
      if (!this.disclaimer.equals(that.disclaimer))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Presence flags are folded in as well as values, so an unset field and a set field give
    // different inputs to the builder even when the following fields agree.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_personalInfoType = true && (isSetPersonalInfoType());
    builder.append(present_personalInfoType);
    if (present_personalInfoType)
      builder.append(personalInfoType);

    boolean present_optionalInfoType = true && (isSetOptionalInfoType());
    builder.append(present_optionalInfoType);
    if (present_optionalInfoType)
      builder.append(optionalInfoType);

    boolean present_additionalInfoType = true && (isSetAdditionalInfoType());
    builder.append(present_additionalInfoType);
    if (present_additionalInfoType)
      builder.append(additionalInfoType);

    boolean present_termsOfUse = true && (isSetTermsOfUse());
    builder.append(present_termsOfUse);
    if (present_termsOfUse)
      builder.append(termsOfUse);

    boolean present_disclaimer = true && (isSetDisclaimer());
    builder.append(present_disclaimer);
    if (present_disclaimer)
      builder.append(disclaimer);

    return builder.total;
  }

  @Override
  public final int compareTo(Object o) {
    // Any argument that is not of this type fails the cast with ClassCastException. A subclass
    // instance gets past the cast, and its class name decides the order before any field is
    // compared.
    MVPaymentAccountAddContactProperties other = (MVPaymentAccountAddContactProperties) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset field sorts first: if this has
    // personalInfoType null and other has it set, the result is -1 before any list is looked at.
    lastComparison = Boolean.valueOf(isSetPersonalInfoType()).compareTo(other.isSetPersonalInfoType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPersonalInfoType()) {
      // TBaseHelper compares the lists by size first and then element by element, so [a] sorts
      // before [a, b] whatever the elements are.
      lastComparison = TBaseHelper.compareTo(this.personalInfoType, other.personalInfoType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOptionalInfoType()).compareTo(other.isSetOptionalInfoType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOptionalInfoType()) {
      lastComparison = TBaseHelper.compareTo(this.optionalInfoType, other.optionalInfoType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAdditionalInfoType()).compareTo(other.isSetAdditionalInfoType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAdditionalInfoType()) {
      lastComparison = TBaseHelper.compareTo(this.additionalInfoType, other.additionalInfoType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTermsOfUse()).compareTo(other.isSetTermsOfUse());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTermsOfUse()) {
      // Nested structs are ordered by their own compareTo, and only when both sides have the field
      // set.
      lastComparison = this.termsOfUse.compareTo(other.termsOfUse);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDisclaimer()).compareTo(other.isSetDisclaimer());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDisclaimer()) {
      lastComparison = this.disclaimer.compareTo(other.disclaimer);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * The scheme class reported by the protocol selects the standard or tuple factory from schemes,
   * and the scheme then fills this instance in place.
   */
  @Override
  public final void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * The first two fields are always printed, showing null when unset, while each optional field
   * appears only when set. Setting first to false after the first entry makes every later entry
   * start with a comma.
   */
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVPaymentAccountAddContactProperties(");
    boolean first = true;

    sb.append("personalInfoType:");
    if (this.personalInfoType == null) {
      sb.append("null");
    } else {
      sb.append(this.personalInfoType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("optionalInfoType:");
    if (this.optionalInfoType == null) {
      sb.append("null");
    } else {
      sb.append(this.optionalInfoType);
    }
    first = false;
    if (isSetAdditionalInfoType()) {
      if (!first) sb.append(", ");
      sb.append("additionalInfoType:");
      if (this.additionalInfoType == null) {
        sb.append("null");
      } else {
        sb.append(this.additionalInfoType);
      }
      first = false;
    }
    if (isSetTermsOfUse()) {
      if (!first) sb.append(", ");
      sb.append("termsOfUse:");
      if (this.termsOfUse == null) {
        sb.append("null");
      } else {
        sb.append(this.termsOfUse);
      }
      first = false;
    }
    if (isSetDisclaimer()) {
      if (!first) sb.append(", ");
      sb.append("disclaimer:");
      if (this.disclaimer == null) {
        sb.append("null");
      } else {
        sb.append(this.disclaimer);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization sends the struct as compact-protocol bytes over the object stream, and any
   * TException is rethrown wrapped in an IOException, the only checked exception this hook may
   * throw.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * During Java deserialization this class's constructors and field initializers do not run, so
   * the instance's state comes only from what read decodes here.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * getScheme creates a new scheme instance each time it is called, so no scheme state is shared
   * between reads or writes.
   */
  public static final class MVPaymentAccountAddContactPropertiesStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPaymentAccountAddContactPropertiesStandardScheme();
    }
  }

  public static final class MVPaymentAccountAddContactPropertiesStandardScheme extends StandardScheme {

    /**
     * Reads field headers until a STOP marker and dispatches on the field id. A field whose wire
     * type does not match, or whose id is unknown, is skipped rather than causing a failure.
     * Fields absent from the stream keep whatever value the struct already held, because nothing
     * is cleared first.
     */
    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVPaymentAccountAddContactProperties struct = (MVPaymentAccountAddContactProperties) base;
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // PERSONAL_INFO_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header supplies the element count used to size the ArrayList and bound
                // the loop. Each element arrives as an i32 and is mapped through findByValue.
                TList list = iprot.readListBegin();
                struct.personalInfoType = new ArrayList<AddContactPersonalInfoType>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  AddContactPersonalInfoType type;
                  type = AddContactPersonalInfoType.findByValue(iprot.readI32());
                  struct.personalInfoType.add(type);
                }
                iprot.readListEnd();
              }
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // OPTIONAL_INFO_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.optionalInfoType = new ArrayList<AddContactPersonalInfoType>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  AddContactPersonalInfoType type;
                  type = AddContactPersonalInfoType.findByValue(iprot.readI32());
                  struct.optionalInfoType.add(type);
                }
                iprot.readListEnd();
              }
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ADDITIONAL_INFO_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.additionalInfoType = new ArrayList<ContactAdditionalInfoType>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  ContactAdditionalInfoType type;
                  // Only 1 maps to PROFILE, so a list sent as [1, 7] is read back as [PROFILE,
                  // null].
                  type = ContactAdditionalInfoType.findByValue(iprot.readI32());
                  struct.additionalInfoType.add(type);
                }
                iprot.readListEnd();
              }
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // TERMS_OF_USE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh nested struct is created before reading, so a nested value from an earlier
              // read is replaced rather than merged.
              struct.termsOfUse = new MVPaymentAccountAddContactTermsOfUse();
              struct.termsOfUse.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // DISCLAIMER
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.disclaimer = new MVInfoBoxData();
              struct.disclaimer.read(iprot);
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

      MVPaymentAccountAddContactTermsOfUse termsOfUse = struct.termsOfUse;
      MVInfoBoxData disclaimer = struct.disclaimer;
      // The disclaimer is checked only after the whole struct has been consumed, so a failing
      // check leaves the stream positioned past this struct.
      if (disclaimer != null) {
        disclaimer.validate();
      }
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVPaymentAccountAddContactProperties struct = (MVPaymentAccountAddContactProperties) base;
      MVPaymentAccountAddContactTermsOfUse termsOfUse = struct.termsOfUse;
      MVInfoBoxData disclaimer = struct.disclaimer;
      if (disclaimer != null) {
        disclaimer.validate();
      }
      org.apache.thrift.protocol.TField firstField = PERSONAL_INFO_TYPE_FIELD_DESC;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // Unset fields are left out entirely, and set fields go out in id order 1 to 5. Each list is
      // written with I32 as its element type and every entry as its getValue number.
      if (struct.personalInfoType != null) {
        oprot.writeFieldBegin(PERSONAL_INFO_TYPE_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.I32, struct.personalInfoType.size()));
          for (AddContactPersonalInfoType type : struct.personalInfoType)
          {
            oprot.writeI32(type.getValue());
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.optionalInfoType != null) {
        oprot.writeFieldBegin(OPTIONAL_INFO_TYPE_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.I32, struct.optionalInfoType.size()));
          for (AddContactPersonalInfoType type : struct.optionalInfoType)
          {
            oprot.writeI32(type.getValue());
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The outer null test and the inner isSet call check the same condition, so the field is
      // written exactly when it is non-null.
      if (struct.additionalInfoType != null) {
        if (struct.isSetAdditionalInfoType()) {
          oprot.writeFieldBegin(ADDITIONAL_INFO_TYPE_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.I32, struct.additionalInfoType.size()));
            for (ContactAdditionalInfoType type : struct.additionalInfoType)
            {
              oprot.writeI32(type.getValue());
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.termsOfUse != null) {
        if (struct.isSetTermsOfUse()) {
          oprot.writeFieldBegin(TERMS_OF_USE_FIELD_DESC);
          struct.termsOfUse.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.disclaimer != null) {
        if (struct.isSetDisclaimer()) {
          oprot.writeFieldBegin(DISCLAIMER_FIELD_DESC);
          struct.disclaimer.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the field sequence, and it is what breaks the standard reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVPaymentAccountAddContactPropertiesTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPaymentAccountAddContactPropertiesTupleScheme();
    }
  }

  /**
   * No field ids or headers are sent, so writer and reader must agree on the exact field order and
   * count. Bit i of the presence set stands for field id i + 1.
   */
  public static final class MVPaymentAccountAddContactPropertiesTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVPaymentAccountAddContactProperties struct = (MVPaymentAccountAddContactProperties) base;
      // The cast requires a TTupleProtocol, and any other protocol type fails with
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetPersonalInfoType()) {
        optionals.set(0);
      }
      if (struct.isSetOptionalInfoType()) {
        optionals.set(1);
      }
      if (struct.isSetAdditionalInfoType()) {
        optionals.set(2);
      }
      if (struct.isSetTermsOfUse()) {
        optionals.set(3);
      }
      if (struct.isSetDisclaimer()) {
        optionals.set(4);
      }
      // Always exactly 5 bits, matching readBitSet(5) in read. For example, with only
      // personalInfoType of two entries and disclaimer set, bits 0 and 4 go out, then the size 2,
      // two i32 values, and finally the disclaimer struct.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetPersonalInfoType()) {
        {
          // Lists go out as a bare i32 size followed by the values, without the list header the
          // standard scheme writes.
          oprot.writeI32(struct.personalInfoType.size());
          for (AddContactPersonalInfoType type : struct.personalInfoType)
          {
            oprot.writeI32(type.getValue());
          }
        }
      }
      if (struct.isSetOptionalInfoType()) {
        {
          oprot.writeI32(struct.optionalInfoType.size());
          for (AddContactPersonalInfoType type : struct.optionalInfoType)
          {
            oprot.writeI32(type.getValue());
          }
        }
      }
      if (struct.isSetAdditionalInfoType()) {
        {
          oprot.writeI32(struct.additionalInfoType.size());
          for (ContactAdditionalInfoType type : struct.additionalInfoType)
          {
            oprot.writeI32(type.getValue());
          }
        }
      }
      if (struct.isSetTermsOfUse()) {
        struct.termsOfUse.write(oprot);
      }
      if (struct.isSetDisclaimer()) {
        struct.disclaimer.write(oprot);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVPaymentAccountAddContactProperties struct = (MVPaymentAccountAddContactProperties) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same 5 bits the writer sent; each set bit then consumes that field's values
      // in the same order they were written.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        {
          // The size comes straight from the stream and sets both the ArrayList capacity and the
          // number of i32 values read.
          int size = iprot.readI32();
          struct.personalInfoType = new ArrayList<AddContactPersonalInfoType>(size);
          for (int i = 0; i < size; ++i)
          {
            AddContactPersonalInfoType type;
            type = AddContactPersonalInfoType.findByValue(iprot.readI32());
            struct.personalInfoType.add(type);
          }
        }
        
      }
      if (incoming.get(1)) {
        {
          int size = iprot.readI32();
          struct.optionalInfoType = new ArrayList<AddContactPersonalInfoType>(size);
          for (int i = 0; i < size; ++i)
          {
            AddContactPersonalInfoType type;
            type = AddContactPersonalInfoType.findByValue(iprot.readI32());
            struct.optionalInfoType.add(type);
          }
        }
        
      }
      if (incoming.get(2)) {
        {
          int size = iprot.readI32();
          struct.additionalInfoType = new ArrayList<ContactAdditionalInfoType>(size);
          for (int i = 0; i < size; ++i)
          {
            ContactAdditionalInfoType type;
            type = ContactAdditionalInfoType.findByValue(iprot.readI32());
            struct.additionalInfoType.add(type);
          }
        }
        
      }
      if (incoming.get(3)) {
        // Nested structs are read in full through their own read, which continues on the same
        // tuple protocol.
        struct.termsOfUse = new MVPaymentAccountAddContactTermsOfUse();
        struct.termsOfUse.read(iprot);
        
      }
      if (incoming.get(4)) {
        struct.disclaimer = new MVInfoBoxData();
        struct.disclaimer.read(iprot);
        
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each of these generic accessors passes this instance and the field constant to StructFields,
   * and their behavior is defined there.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
