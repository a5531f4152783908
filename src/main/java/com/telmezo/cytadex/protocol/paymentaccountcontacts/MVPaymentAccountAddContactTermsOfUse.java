/*
 * Holds one optional string, message, and converts it to and from the Thrift wire format. The read
 * and write methods look up a factory in the static schemes map by the protocol's scheme class.
 * That factory builds either a standard codec (tagged fields) or a tuple codec (presence bit set),
 * and the codec reads or writes the public message field directly. _Fields and metaDataMap
 * describe the single field by id and by name for generic lookups. Equality, hashing, ordering and
 * toString all treat a null message as unset, and Java serialization is routed through the compact
 * protocol.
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

public class MVPaymentAccountAddContactTermsOfUse implements org.apache.thrift.TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Field id 1 with type STRING. The standard scheme writes this header, and _Fields.MESSAGE and
   * the read switch must use the same id, or the other side skips the message as an unknown field.
   */
  public static final org.apache.thrift.protocol.TField MESSAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("message", org.apache.thrift.protocol.TType.STRING, (short)1);


  /**
   * Keyed by scheme class, with entries only for StandardScheme and TupleScheme, so read and write
   * work only with protocols that report one of those two. Each getScheme call on a factory makes
   * a new codec object.
   */
  public static final HashMap schemes = new HashMap();
  static {
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new MVPaymentAccountAddContactTermsOfUseStandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new MVPaymentAccountAddContactTermsOfUseTupleSchemeFactory());
  }

  /**
   * Null means unset: isSetMessage, both schemes, equality and hashing all test for null, so there
   * is no separate presence flag to keep in step.
   */
  public String message;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    MESSAGE((short)1, "message");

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
      // Only id 1 maps to a constant; any other id, including 0 or a negative number, yields null.
      switch(fieldId) {
        case 1: // MESSAGE
          return MESSAGE;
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
      // Example: fieldId 2 throws IllegalArgumentException with the message "Field 2 doesn't
      // exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Case-sensitive match on the wire name: "message" finds MESSAGE, while "Message" or
      // "MESSAGE" returns null.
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

  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.MESSAGE, new org.apache.thrift.meta_data.FieldMetaData("message", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, false)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the unmodifiable table in libthrift's global metadata registry under this class,
    // so lookups by class find it without building a new instance.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVPaymentAccountAddContactTermsOfUse.class, metaDataMap);
  }

  public MVPaymentAccountAddContactTermsOfUse() {
  }

  public MVPaymentAccountAddContactTermsOfUse(
    String message)
  {
    this();
    this.message = message;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVPaymentAccountAddContactTermsOfUse(MVPaymentAccountAddContactTermsOfUse other) {
    // A null message stays null in the copy, and a String is immutable, so sharing the reference
    // is enough.
    if (other.isSetMessage()) {
      this.message = other.message;
    }
  }

  @Override
  public final org.apache.thrift.TBase deepCopy() {
    return new MVPaymentAccountAddContactTermsOfUse(this);
  }

  /** Returns true if field message is set (has been assigned a value) and false otherwise */
  public final boolean isSetMessage() {
    return this.message != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVPaymentAccountAddContactTermsOfUse)
      return this.equalsTo((MVPaymentAccountAddContactTermsOfUse)that);
    return false;
  }

  public final boolean equalsTo(MVPaymentAccountAddContactTermsOfUse that) {
    if (that == null)
      return false;

    // Both unset counts as equal and exactly one set counts as unequal. The strings are compared
    // with equals only when both are set, so "a" and "a" match, while null and "" do not.
    boolean this_present_message = true && this.isSetMessage();
    boolean that_present_message = true && that.isSetMessage();
    if (this_present_message || that_present_message) {
      if (!(this_present_message && that_present_message))
        return false;
      if (!this.message.equals(that.message))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // The presence flag goes in before the value, so an unset message hashes differently from a
    // set one. Equal objects have the same presence and equal strings, so they get the same hash.
    boolean present_message = true && (isSetMessage());
    builder.appendBoolean(present_message);
    if (present_message)
      builder.appendObject(message);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object otherObject) {
    // An object of a different exact class is ordered by class name before any field is looked at.
    MVPaymentAccountAddContactTermsOfUse typedOther = (MVPaymentAccountAddContactTermsOfUse)otherObject;
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset message sorts first: null against "a"
    // gives a negative result. With both set, String.compareTo decides, for example "ab" before
    // "b".
    lastComparison = Boolean.valueOf(isSetMessage()).compareTo(typedOther.isSetMessage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessage()) {
      lastComparison = this.message.compareTo(typedOther.message);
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
    StringBuilder sb = new StringBuilder("MVPaymentAccountAddContactTermsOfUse(");

    sb.append("message:");
    // An unset message prints as the literal null; a set one gives, for example,
    // MVPaymentAccountAddContactTermsOfUse(message:hi).
    if (this.message == null) {
      sb.append("null");
    } else {
      sb.append(this.message);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization writes the compact-protocol encoding into the object stream instead of
   * using default field serialization. Any TException surfaces as an IOException that wraps it.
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

  public static final class MVPaymentAccountAddContactTermsOfUseStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    @Override
    public final org.apache.thrift.scheme.IScheme getScheme() {
      return new MVPaymentAccountAddContactTermsOfUseStandardScheme();
    }
  }

  public static final class MVPaymentAccountAddContactTermsOfUseStandardScheme extends org.apache.thrift.scheme.StandardScheme {

    // Reads the struct field by field.
    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      // Only fields met in the input are assigned, so reading into an object that already holds a
      // message keeps it when the input carries none.
      MVPaymentAccountAddContactTermsOfUse struct = (MVPaymentAccountAddContactTermsOfUse) base;
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      // Headers are read until a STOP header. Fields may arrive in any order, and a repeated id
      // overwrites the earlier value.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // MESSAGE
            // When id 1 arrives with a type other than STRING, its value is skipped rather than
            // rejected, and message is left as it was.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.message = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped with their declared type, so input carrying extra fields
            // still decodes.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    // Writes the struct field by field.
    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVPaymentAccountAddContactTermsOfUse struct = (MVPaymentAccountAddContactTermsOfUse) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // An unset message is left out entirely, and the struct is then written as just the STOP
      // marker.
      if (struct.message != null) {
        oprot.writeFieldBegin(MESSAGE_FIELD_DESC);
        oprot.writeString(struct.message);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVPaymentAccountAddContactTermsOfUseTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    @Override
    public final org.apache.thrift.scheme.IScheme getScheme() {
      return new MVPaymentAccountAddContactTermsOfUseTupleScheme();
    }
  }

  public static final class MVPaymentAccountAddContactTermsOfUseTupleScheme extends org.apache.thrift.scheme.TupleScheme {

    // Writes a bit set of present fields, then the present fields.
    @Override
    public final void write(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVPaymentAccountAddContactTermsOfUse struct = (MVPaymentAccountAddContactTermsOfUse) base;
      org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Bit 0 marks message as present. The set is written with width 1, and the reader must use
      // the same width and read values in the same order.
      BitSet optionals = new BitSet();
      if (struct.isSetMessage()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetMessage()) {
        oprot.writeString(struct.message);
      }
    }

    // Reads the bit set of present fields, then the present fields.
    @Override
    public final void read(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
      MVPaymentAccountAddContactTermsOfUse struct = (MVPaymentAccountAddContactTermsOfUse) base;
      org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // If bit 0 is clear, no string follows and message keeps its current value. If it is set,
      // exactly one string is read into message.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.message = iprot.readString();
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
