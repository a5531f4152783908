/*
 * Holds a payment account contact: an id string, a nested personalInfo struct, a status enum and
 * an optional nested additionalInfo struct, and converts it to and from the Thrift wire format.
 * The read and write methods pick a codec from the static schemes map by the protocol's scheme
 * class. The standard codec writes tagged fields and skips unknown ones on input. The tuple codec
 * writes a four-bit presence set followed by the present values in field order. Nested structs are
 * encoded by their own read and write calls inside the same protocol stream, and every field
 * treats null as unset for copying, equality, hashing, ordering and output.
 */
package com.telmezo.cytadex.protocol.paymentaccountcontacts;

import hashing.HashCodeBuilder;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.protocol.TProtocolUtil;

public class MVPaymentAccountContact implements org.apache.thrift.TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Field ids 1 to 4 in these headers must match _Fields and the case labels in the standard read
   * switch. If only one of them changes, that field is skipped as unknown by the other side.
   */
  public static final org.apache.thrift.protocol.TField ID_FIELD_DESC = new org.apache.thrift.protocol.TField("id", org.apache.thrift.protocol.TType.STRING, (short)1);
  public static final org.apache.thrift.protocol.TField PERSONAL_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("personalInfo", org.apache.thrift.protocol.TType.STRUCT, (short)2);
  /**
   * Status travels as a 32-bit int taken from the enum's getValue, not as a name, so the numeric
   * values are what both sides must agree on.
   */
  public static final org.apache.thrift.protocol.TField STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("status", org.apache.thrift.protocol.TType.I32, (short)3);
  public static final org.apache.thrift.protocol.TField ADDITIONAL_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("additionalInfo", org.apache.thrift.protocol.TType.STRUCT, (short)4);


  /**
   * Keyed by scheme class, with entries only for StandardScheme and TupleScheme. Each getScheme
   * call on a factory makes a new codec object.
   */
  public static final HashMap schemes = new HashMap();
  static {
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new MVPaymentAccountContactStandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new MVPaymentAccountContactTupleSchemeFactory());
  }

  /**
   * All four fields are public, and null is the only unset marker. Assigning null directly unsets
   * a field for every method here, and writers then leave it out.
   */
  public String id;
  public MVPaymentAccountContactPersonalInfo personalInfo;
  public MVPaymentAccountContactStatus status;
  /**
   * The only field marked OPTIONAL in metaDataMap. toString shows it only when set, while the
   * other three fields always print, as null if unset.
   */
  public MVPaymentAccountContactAdditionalInfo additionalInfo; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    ID((short)1, "id"),
    PERSONAL_INFO((short)2, "personalInfo"),
    STATUS((short)3, "status"),
    ADDITIONAL_INFO((short)4, "additionalInfo");

    /**
     * Filled once in the static block below from every constant, keyed by wire name, and used only
     * by findByName.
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
      // Ids 1 to 4 map in declaration order; anything else, such as 0 or 5, yields null.
      switch(fieldId) {
        case 1: // ID
          return ID;
        case 2: // PERSONAL_INFO
          return PERSONAL_INFO;
        case 3: // STATUS
          return STATUS;
        case 4: // ADDITIONAL_INFO
          return ADDITIONAL_INFO;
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
      // Example: fieldId 5 throws IllegalArgumentException with the message "Field 5 doesn't
      // exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Matches the wire name only: "personalInfo" finds PERSONAL_INFO, while the constant name
      // "PERSONAL_INFO" returns null.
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

  private _Fields optionals[] = {_Fields.ADDITIONAL_INFO};
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new org.apache.thrift.meta_data.FieldMetaData("id", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, false)));
    tmpMap.put(_Fields.PERSONAL_INFO, new org.apache.thrift.meta_data.FieldMetaData("personalInfo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData((byte) 12, MVPaymentAccountContactPersonalInfo.class)));
    // The two struct entries record their classes, and status records its enum class, so generic
    // metadata consumers know which type each field holds.
    tmpMap.put(_Fields.STATUS, new org.apache.thrift.meta_data.FieldMetaData("status", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData((byte) 16, MVPaymentAccountContactStatus.class)));
    // additionalInfo is the only OPTIONAL entry; id, personalInfo and status use the DEFAULT
    // requirement.
    tmpMap.put(_Fields.ADDITIONAL_INFO, new org.apache.thrift.meta_data.FieldMetaData("additionalInfo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData((byte) 12, MVPaymentAccountContactAdditionalInfo.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the unmodifiable table in libthrift's global metadata registry under this class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVPaymentAccountContact.class, metaDataMap);
  }

  public MVPaymentAccountContact() {
  }

  /**
   * Stores the three arguments as given, nulls included; additionalInfo stays unset.
   */
  public MVPaymentAccountContact(
    String id,
    MVPaymentAccountContactPersonalInfo personalInfo,
    MVPaymentAccountContactStatus status)
  {
    this();
    this.id = id;
    this.personalInfo = personalInfo;
    this.status = status;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVPaymentAccountContact(MVPaymentAccountContact other) {
    // id and status are shared by reference, since one is an immutable String and the other an
    // enum constant. The two nested structs are rebuilt through their own copy constructors, so
    // the copy holds distinct nested objects. Fields unset in the source stay null.
    if (other.isSetId()) {
      this.id = other.id;
    }
    if (other.isSetPersonalInfo()) {
      this.personalInfo = new MVPaymentAccountContactPersonalInfo(other.personalInfo);
    }
    if (other.isSetStatus()) {
      this.status = other.status;
    }
    if (other.isSetAdditionalInfo()) {
      this.additionalInfo = new MVPaymentAccountContactAdditionalInfo(other.additionalInfo);
    }
  }

  @Override
  public final org.apache.thrift.TBase deepCopy() {
    return new MVPaymentAccountContact(this);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public final boolean isSetId() {
    return this.id != null;
  }

  /** Returns true if field personalInfo is set (has been assigned a value) and false otherwise */
  public final boolean isSetPersonalInfo() {
    return this.personalInfo != null;
  }

  /** Returns true if field status is set (has been assigned a value) and false otherwise */
  public final boolean isSetStatus() {
    return this.status != null;
  }

  /** Returns true if field additionalInfo is set (has been assigned a value) and false otherwise */
  public final boolean isSetAdditionalInfo() {
    return this.additionalInfo != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVPaymentAccountContact)
      return this.equalsTo((MVPaymentAccountContact)that);
    return false;
  }

  /**
   * Fields are checked in id order with one rule each time. Both unset passes, exactly one set
   * fails, and both set compares values: nested structs through equalsTo, id and status through
   * equals. Example: equal ids, with personalInfo set only on this side, returns false at the
   * second check.
   */
  public final boolean equalsTo(MVPaymentAccountContact that) {
    if (that == null)
      return false;

    boolean this_present_id = true && this.isSetId();
    boolean that_present_id = true && that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_personalInfo = true && this.isSetPersonalInfo();
    boolean that_present_personalInfo = true && that.isSetPersonalInfo();
    if (this_present_personalInfo || that_present_personalInfo) {
      if (!(this_present_personalInfo && that_present_personalInfo))
        return false;
      if (!this.personalInfo.equalsTo(that.personalInfo))
        return false;
    }

    boolean this_present_status = true && this.isSetStatus();
    boolean that_present_status = true && that.isSetStatus();
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      if (!this.status.equals(that.status))
        return false;
    }

    boolean this_present_additionalInfo = true && this.isSetAdditionalInfo();
    boolean that_present_additionalInfo = true && that.isSetAdditionalInfo();
    if (this_present_additionalInfo || that_present_additionalInfo) {
      if (!(this_present_additionalInfo && that_present_additionalInfo))
        return false;
      if (!this.additionalInfo.equalsTo(that.additionalInfo))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Each field adds a presence flag and then, if set, its value. Status adds its int wire value
    // rather than the enum object, so two contacts whose status values are equal add the same
    // number here.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_id = true && (isSetId());
    builder.appendBoolean(present_id);
    if (present_id)
      builder.appendObject(id);

    boolean present_personalInfo = true && (isSetPersonalInfo());
    builder.appendBoolean(present_personalInfo);
    if (present_personalInfo)
      builder.appendObject(personalInfo);

    boolean present_status = true && (isSetStatus());
    builder.appendBoolean(present_status);
    if (present_status)
      builder.appendInt(status.getValue());

    boolean present_additionalInfo = true && (isSetAdditionalInfo());
    builder.appendBoolean(present_additionalInfo);
    if (present_additionalInfo)
      builder.appendObject(additionalInfo);

    return builder.hash;
  }

  /**
   * Orders by id, then personalInfo, then status, then additionalInfo, and returns at the first
   * difference. Within each field an unset value sorts before a set one. Status uses
   * Enum.compareTo and so orders by declaration position, and the nested structs use their own
   * compareTo. Example: equal ids, with this personalInfo null and the other set, returns a
   * negative value.
   */
  @Override
  public final int compareTo(Object otherObject) {
    MVPaymentAccountContact typedOther = (MVPaymentAccountContact)otherObject;
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetId()).compareTo(typedOther.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      lastComparison = this.id.compareTo(typedOther.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPersonalInfo()).compareTo(typedOther.isSetPersonalInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPersonalInfo()) {
      lastComparison = this.personalInfo.compareTo(typedOther.personalInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(typedOther.isSetStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      lastComparison = this.status.compareTo(typedOther.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAdditionalInfo()).compareTo(typedOther.isSetAdditionalInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAdditionalInfo()) {
      lastComparison = this.additionalInfo.compareTo(typedOther.additionalInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Dispatches to the codec for the protocol's scheme class. TTupleProtocol reports TupleScheme,
   * and the other libthrift protocols report StandardScheme.
   */
  @Override
  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    ((org.apache.thrift.scheme.SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public final void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    ((org.apache.thrift.scheme.SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVPaymentAccountContact(");

    // Fields print in id order, separated by commas. An unset id, personalInfo or status prints as
    // null, while nested structs and the status enum print through their own toString.
    sb.append("id:");
    if (this.id == null) {
      sb.append("null");
    } else {
      sb.append(this.id);
    }
    sb.append(", ");
    sb.append("personalInfo:");
    if (this.personalInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.personalInfo);
    }
    sb.append(", ");
    sb.append("status:");
    if (this.status == null) {
      sb.append("null");
    } else {
      sb.append(this.status);
    }
    // additionalInfo and its leading separator are added only when it is set, so an unset optional
    // field leaves no trace in the text.
    if (isSetAdditionalInfo()) {
      sb.append(", ");
      sb.append("additionalInfo:");
      if (this.additionalInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.additionalInfo);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization writes the compact-protocol encoding into the object stream, nested structs
   * included. Any TException surfaces as an IOException that wraps it.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Must mirror writeObject: reads the compact encoding back into this instance and wraps any
   * TException the same way.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static final class MVPaymentAccountContactStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    @Override
    public final org.apache.thrift.scheme.IScheme getScheme() {
      return new MVPaymentAccountContactStandardScheme();
    }
  }

  public static final class MVPaymentAccountContactStandardScheme extends org.apache.thrift.scheme.StandardScheme {

    // Reads the struct field by field.
    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      // Only fields met in the input are assigned, so reading into a filled object keeps the old
      // values of fields the input leaves out.
      MVPaymentAccountContact struct = (MVPaymentAccountContact) base;
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Headers are read until a STOP header. Fields may arrive in any order, and a repeated id
        // overwrites the earlier value.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.id = iprot.readString();
            } else { 
              // A type mismatch on a known id skips the value rather than failing, and the field
              // keeps its previous value.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PERSONAL_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh nested object is made before reading, so an earlier personalInfo is
              // replaced, not merged. The nested read consumes the whole inner struct, its own
              // STOP included, before the next outer header.
              struct.personalInfo = new MVPaymentAccountContactPersonalInfo();
              struct.personalInfo.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The int read from the wire is passed to MVPaymentAccountContactStatus.findByValue,
              // and its result is stored as status.
              struct.status = MVPaymentAccountContactStatus.findByValue(iprot.readI32());
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ADDITIONAL_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // Same as personalInfo: a new nested object is built and filled in place, replacing
              // any earlier additionalInfo.
              struct.additionalInfo = new MVPaymentAccountContactAdditionalInfo();
              struct.additionalInfo.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids outside 1 to 4 are skipped with their declared type, so input carrying extra
            // fields still decodes.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    // Writes the struct field by field.
    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVPaymentAccountContact struct = (MVPaymentAccountContact) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // Null fields are omitted. Example: a contact with only id set writes the field 1 header,
      // the string and then STOP.
      if (struct.id != null) {
        oprot.writeFieldBegin(ID_FIELD_DESC);
        oprot.writeString(struct.id);
        oprot.writeFieldEnd();
      }
      if (struct.personalInfo != null) {
        oprot.writeFieldBegin(PERSONAL_INFO_FIELD_DESC);
        struct.personalInfo.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.status != null) {
        oprot.writeFieldBegin(STATUS_FIELD_DESC);
        // Only the int from getValue goes on the wire, and the reader maps it back with
        // findByValue.
        oprot.writeI32(struct.status.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.additionalInfo != null) {
        if (struct.isSetAdditionalInfo()) {
          oprot.writeFieldBegin(ADDITIONAL_INFO_FIELD_DESC);
          struct.additionalInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVPaymentAccountContactTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    @Override
    public final org.apache.thrift.scheme.IScheme getScheme() {
      return new MVPaymentAccountContactTupleScheme();
    }
  }

  public static final class MVPaymentAccountContactTupleScheme extends org.apache.thrift.scheme.TupleScheme {

    // Writes a bit set of present fields, then the present fields.
    @Override
    public final void write(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVPaymentAccountContact struct = (MVPaymentAccountContact) base;
      org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Bits 0 to 3 follow field ids 1 to 4. Example: with id and status set and both structs
      // null, bits 0 and 2 are set, then a string and an i32 follow, with no bytes for the
      // structs.
      BitSet optionals = new BitSet();
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetPersonalInfo()) {
        optionals.set(1);
      }
      if (struct.isSetStatus()) {
        optionals.set(2);
      }
      if (struct.isSetAdditionalInfo()) {
        optionals.set(3);
      }
      // Width 4 must match readBitSet(4) on the reading side, and the values below must keep this
      // bit order.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetId()) {
        oprot.writeString(struct.id);
      }
      if (struct.isSetPersonalInfo()) {
        // Nested structs are written through their own write call on the same tuple protocol, with
        // no header, so the reader must call read on the same types in the same order.
        struct.personalInfo.write(oprot);
      }
      if (struct.isSetStatus()) {
        oprot.writeI32(struct.status.getValue());
      }
      if (struct.isSetAdditionalInfo()) {
        struct.additionalInfo.write(oprot);
      }
    }

    // Reads the bit set of present fields, then the present fields.
    @Override
    public final void read(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVPaymentAccountContact struct = (MVPaymentAccountContact) base;
      org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Reads the presence bits, then each flagged value in the order the writer used. Unflagged
      // fields are left untouched rather than cleared.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.id = iprot.readString();
      }
      if (incoming.get(1)) {
        // A fresh nested object replaces any earlier one before its values are read.
        struct.personalInfo = new MVPaymentAccountContactPersonalInfo();
        struct.personalInfo.read(iprot);
      }
      if (incoming.get(2)) {
        // The int is mapped through findByValue exactly as in the standard scheme.
        struct.status = MVPaymentAccountContactStatus.findByValue(iprot.readI32());
      }
      if (incoming.get(3)) {
        struct.additionalInfo = new MVPaymentAccountContactAdditionalInfo();
        struct.additionalInfo.read(iprot);
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These accessors and fieldForId above forward the instance and the field constant to
   * StructFields, so generic access goes through that helper rather than through code in this
   * class.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
