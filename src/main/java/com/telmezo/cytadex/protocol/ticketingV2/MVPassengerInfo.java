/*
 * Models a passenger with two optional strings, firstName (id 1) and lastName (id 2), and moves
 * them across Thrift through the scheme mechanism. read and write look up the protocol's scheme
 * class in the static schemes map and delegate to one of two schemes. The standard scheme writes
 * tagged fields and skips unknown ones on read. The tuple scheme writes a two-bit presence mask
 * and then only the set values in id order. A field is present when it is non-null; equals,
 * hashCode, compareTo and toString check presence first and handle firstName before lastName, and
 * Java serialization goes through TCompactProtocol.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
 * The passenger a ticket is issued to.
 */
public class MVPassengerInfo implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPassengerInfo");
  /**
   * Both fields use type code 11, Thrift's STRING, with ids 1 and 2 that the standard scheme
   * writes and matches on read.
   */
  public static final TField FIRST_NAME_FIELD_DESC = new TField("firstName", (byte) 11, (short) 1);
  public static final TField LAST_NAME_FIELD_DESC = new TField("lastName", (byte) 11, (short) 2);

  /**
   * Two entries are registered in the static block below; read and write pick one by the
   * protocol's getScheme().
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPassengerInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPassengerInfoTupleSchemeFactory());
  }

  /**
   * Null means unset for both names; only the copy constructor fills them, so callers otherwise
   * assign them directly or through setFieldValue.
   */
  public String firstName; // optional
  public String lastName; // optional

  public enum _Fields implements TFieldIdEnum {
    FIRST_NAME((short) 1, "firstName"),
    LAST_NAME((short) 2, "lastName");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Filled from every constant at class load; findByName then answers with one lookup, and
      // with null for an unknown name.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Ids 1 and 2 map to the two constants; any other id returns null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // FIRST_NAME
          return FIRST_NAME;
        case 2: // LAST_NAME
          return LAST_NAME;
        default:
          return null;
      }
    }

    /**
     * Like findByThriftId, but an unknown id such as 3 becomes an IllegalArgumentException.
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

  /**
   * Both fields are recorded as optional strings, and the map is registered with FieldMetaData
   * under this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.FIRST_NAME, new FieldMetaData("firstName", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.LAST_NAME, new FieldMetaData("lastName", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPassengerInfo.class, metaDataMap);
  }

  public MVPassengerInfo() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPassengerInfo(MVPassengerInfo other) {
    // Copies only the set fields; the string references are shared, which is enough because
    // strings are immutable.
    if (other.isSetFirstName()) {
      this.firstName = other.firstName;
    }
    if (other.isSetLastName()) {
      this.lastName = other.lastName;
    }
  }

  public MVPassengerInfo deepCopy() {
    return new MVPassengerInfo(this);
  }

  /**
   * Leaves both fields unset, so the struct then writes as an empty struct under either scheme.
   */
  public void clear() {
    this.firstName = null;
    this.lastName = null;
  }

  public void unsetFirstName() {
    this.firstName = null;
  }

  /** Returns true if field firstName is set (has been assigned a value) and false otherwise */
  public boolean isSetFirstName() {
    return this.firstName != null;
  }

  /**
   * Only false has an effect; true leaves the field as it is, because presence is the non-null
   * value itself.
   */
  public void setFirstNameIsSet(boolean value) {
    if (!value) {
      this.firstName = null;
    }
  }

  public void unsetLastName() {
    this.lastName = null;
  }

  /** Returns true if field lastName is set (has been assigned a value) and false otherwise */
  public boolean isSetLastName() {
    return this.lastName != null;
  }

  public void setLastNameIsSet(boolean value) {
    if (!value) {
      this.lastName = null;
    }
  }

  /**
   * A null value unsets the chosen field, a value that is not a String throws ClassCastException,
   * and a null field throws NullPointerException at the switch.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case FIRST_NAME:
      if (value == null) {
        unsetFirstName();
      } else {
        this.firstName = (String) value;
      }
      break;

    case LAST_NAME:
      if (value == null) {
        unsetLastName();
      } else {
        this.lastName = (String) value;
      }
      break;

    }
  }

  /**
   * Returns the raw value, null when the field is unset.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case FIRST_NAME:
      return firstName;

    case LAST_NAME:
      return lastName;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Rejects null up front with IllegalArgumentException rather than letting the switch fail.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case FIRST_NAME:
      return isSetFirstName();
    case LAST_NAME:
      return isSetLastName();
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
    if (that instanceof MVPassengerInfo)
      return this.equals((MVPassengerInfo) that);
    return false;
  }

  /**
   * Each field is checked the same way: both unset is a match, one set and one unset is a
   * mismatch, and two set values compare with String.equals; the first mismatch returns false.
   */
  public boolean equals(MVPassengerInfo that) {
    if (that == null)
      return false;

    boolean this_present_firstName = true && this.isSetFirstName();
    boolean that_present_firstName = true && that.isSetFirstName();
    if (this_present_firstName || that_present_firstName) {
      if (!(this_present_firstName && that_present_firstName))
        return false;
      if (!this.firstName.equals(that.firstName))
        return false;
    }

    boolean this_present_lastName = true && this.isSetLastName();
    boolean that_present_lastName = true && that.isSetLastName();
    if (this_present_lastName || that_present_lastName) {
      if (!(this_present_lastName && that_present_lastName))
        return false;
      if (!this.lastName.equals(that.lastName))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // Each field adds its presence flag and then, only when set, its value, in id order, so the
    // same text held in firstName or in lastName feeds the builder a different sequence.
    boolean present_firstName = true && (isSetFirstName());
    builder.append(present_firstName);
    if (present_firstName)
      builder.append(firstName);

    boolean present_lastName = true && (isSetLastName());
    builder.append(present_lastName);
    if (present_lastName)
      builder.append(lastName);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Casting throws ClassCastException for an argument of another type; a subclass instance is
    // ordered by class name before any field is compared.
    MVPassengerInfo other = (MVPassengerInfo) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared before value, with unset before set, so a passenger without a first
    // name sorts ahead of any that has one, whatever the last names are.
    lastComparison = Boolean.valueOf(isSetFirstName()).compareTo(other.isSetFirstName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFirstName()) {
      // Both are set here; the names compare in String order, e.g. "a" before "b", and a tie moves
      // on to lastName.
      lastComparison = TBaseHelper.compareTo(this.firstName, other.firstName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastName()).compareTo(other.isSetLastName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastName()) {
      lastComparison = TBaseHelper.compareTo(this.lastName, other.lastName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol chooses the scheme, so the same struct reads tagged fields or a bit mask
    // depending on what iprot is.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Set fields are listed in id order with ", " between them, tracked by first; e.g. only
    // lastName "x" gives MVPassengerInfo(lastName:x).
    StringBuilder sb = new StringBuilder("MVPassengerInfo(");
    boolean first = true;

    if (isSetFirstName()) {
      if (!first) sb.append(", ");
      sb.append("firstName:");
      if (this.firstName == null) {
        sb.append("null");
      } else {
        sb.append(this.firstName);
      }
      first = false;
    }
    if (isSetLastName()) {
      if (!first) sb.append(", ");
      sb.append("lastName:");
      if (this.lastName == null) {
        sb.append("null");
      } else {
        sb.append(this.lastName);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct in Thrift compact form and wraps any TException in
   * IOException; readObject below reads it back the same way.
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
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVPassengerInfoStandardSchemeFactory implements SchemeFactory {
    public MVPassengerInfoStandardScheme getScheme() {
      return new MVPassengerInfoStandardScheme();
    }
  }

  private static class MVPassengerInfoStandardScheme extends StandardScheme<MVPassengerInfo> {

    public void read(TProtocol iprot, MVPassengerInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        // Dispatches on field id; a known id with a non-string type and any unknown id are
        // skipped, so the remaining fields still read.
        switch (schemeField.id) {
          case 1: // FIRST_NAME
            if (schemeField.type == 11) {
              struct.firstName = iprot.readString();
              struct.setFirstNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LAST_NAME
            if (schemeField.type == 11) {
              struct.lastName = iprot.readString();
              struct.setLastNameIsSet(true);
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

    public void write(TProtocol oprot, MVPassengerInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset name produces no field, so an empty passenger writes only the stop marker.
      if (struct.firstName != null) {
        if (struct.isSetFirstName()) {
          oprot.writeFieldBegin(FIRST_NAME_FIELD_DESC);
          oprot.writeString(struct.firstName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.lastName != null) {
        if (struct.isSetLastName()) {
          oprot.writeFieldBegin(LAST_NAME_FIELD_DESC);
          oprot.writeString(struct.lastName);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVPassengerInfoTupleSchemeFactory implements SchemeFactory {
    public MVPassengerInfoTupleScheme getScheme() {
      return new MVPassengerInfoTupleScheme();
    }
  }

  private static class MVPassengerInfoTupleScheme extends TupleScheme<MVPassengerInfo> {

    @Override
    public void write(TProtocol prot, MVPassengerInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 stands for firstName and bit 1 for lastName; with only lastName set the mask is {1},
      // and only the last name follows it.
      BitSet optionals = new BitSet();
      if (struct.isSetFirstName()) {
        optionals.set(0);
      }
      if (struct.isSetLastName()) {
        optionals.set(1);
      }
      // Width 2 must match readBitSet(2) on the reading side, because tuple data has no field tags
      // to fall back on.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetFirstName()) {
        oprot.writeString(struct.firstName);
      }
      if (struct.isSetLastName()) {
        oprot.writeString(struct.lastName);
      }
    }

    @Override
    public void read(TProtocol prot, MVPassengerInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values arrive in the order the writer emitted them, first name before last name, each only
      // if its bit is set.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.firstName = iprot.readString();
        struct.setFirstNameIsSet(true);
      }
      if (incoming.get(1)) {
        struct.lastName = iprot.readString();
        struct.setLastNameIsSet(true);
      }
    }
  }
}
