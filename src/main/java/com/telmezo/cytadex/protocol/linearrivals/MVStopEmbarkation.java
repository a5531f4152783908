/*
 * Holds four optional values: two MVStopEmbarkationType values, sent on the wire as their integer
 * codes, and two strings. Each field counts as set exactly when its reference is non-null, and
 * every accessor, comparison and serializer relies on that test. read and write look up a
 * serializer in the static schemes table, keyed by the scheme class the protocol reports. The
 * standard scheme tags each field with its id and type. The tuple scheme writes a four-bit
 * presence mask and then bare values. Java serialization is routed through the same write and read
 * using the compact protocol.
 */
package com.telmezo.cytadex.protocol.linearrivals;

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
import org.apache.thrift.meta_data.EnumMetaData;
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
 * How riders get on and off at a stop, and whom to contact when it must be arranged.
 */
public class MVStopEmbarkation implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Descriptors used by the standard scheme writer. Each TField pairs a wire type code (8 for the
   * I32 enum codes, 11 for strings) with a field id. The ids 1 to 4 must match the cases in
   * _Fields.findByThriftId and in the standard scheme reader, or a written field would be read
   * back as unknown and skipped.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVStopEmbarkation");
  public static final TField PICKUP_FIELD_DESC = new TField("pickup", (byte) 8, (short) 1);
  public static final TField DROPOFF_FIELD_DESC = new TField("dropoff", (byte) 8, (short) 2);
  public static final TField PHONE_NUMBER_FIELD_DESC = new TField("phoneNumber", (byte) 11, (short) 3);
  public static final TField ADDITIONAL_CONTACT_FIELD_DESC = new TField("additionalContact", (byte) 11, (short) 4);

  /**
   * read and write look up their serializer here by the scheme class the protocol reports, so only
   * the two scheme classes put in the static block below are handled.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVStopEmbarkationStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVStopEmbarkationTupleSchemeFactory());
  }

  /**
   * There is no separate presence flag: null means unset, so assigning null to any of these four
   * fields is the same as unsetting it.
   */
  public com.telmezo.cytadex.protocol.gtfs.MVStopEmbarkationType pickup; // optional
  public com.telmezo.cytadex.protocol.gtfs.MVStopEmbarkationType dropoff; // optional
  public String phoneNumber; // optional
  public String additionalContact; // optional

  /**
   * Pairs each field's Thrift id with its name, for the reflective accessors setFieldValue,
   * getFieldValue and isSet and for lookups by id or name.
   */
  public enum _Fields implements TFieldIdEnum {
    PICKUP((short) 1, "pickup"),
    DROPOFF((short) 2, "dropoff"),
    PHONE_NUMBER((short) 3, "phoneNumber"),
    ADDITIONAL_CONTACT((short) 4, "additionalContact");

    /**
     * Filled once, in the static block below, from every constant, so findByName returns null for
     * any name that is not one of the four field names.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null rather than throwing for an id outside 1 to 4, so callers can treat an unknown
     * field as ignorable.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // PICKUP
          return PICKUP;
        case 2: // DROPOFF
          return DROPOFF;
        case 3: // PHONE_NUMBER
          return PHONE_NUMBER;
        case 4: // ADDITIONAL_CONTACT
          return ADDITIONAL_CONTACT;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id such as 5 raises IllegalArgumentException instead of
     * returning null.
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
   * Each entry marks its field optional (requirement code 2) and records its value type. The map
   * is wrapped unmodifiable and registered with FieldMetaData, so metadata lookups by
   * MVStopEmbarkation.class find it.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PICKUP, new FieldMetaData("pickup", (byte) 2, new EnumMetaData((byte) 16, com.telmezo.cytadex.protocol.gtfs.MVStopEmbarkationType.class)));
    tmpMap.put(_Fields.DROPOFF, new FieldMetaData("dropoff", (byte) 2, new EnumMetaData((byte) 16, com.telmezo.cytadex.protocol.gtfs.MVStopEmbarkationType.class)));
    tmpMap.put(_Fields.PHONE_NUMBER, new FieldMetaData("phoneNumber", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.ADDITIONAL_CONTACT, new FieldMetaData("additionalContact", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVStopEmbarkation.class, metaDataMap);
  }

  public MVStopEmbarkation() {
  }

  /**
   * Sets only the two embarkation fields. Passing null for either leaves that field unset, and
   * both string fields stay unset.
   */
  public MVStopEmbarkation(
    com.telmezo.cytadex.protocol.gtfs.MVStopEmbarkationType pickup,
    com.telmezo.cytadex.protocol.gtfs.MVStopEmbarkationType dropoff)
  {
    this();
    this.pickup = pickup;
    this.dropoff = dropoff;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVStopEmbarkation(MVStopEmbarkation other) {
    // Only set fields are taken, each copied by reference. For the two String fields that is
    // enough, since Java strings are immutable.
    if (other.isSetPickup()) {
      this.pickup = other.pickup;
    }
    if (other.isSetDropoff()) {
      this.dropoff = other.dropoff;
    }
    if (other.isSetPhoneNumber()) {
      this.phoneNumber = other.phoneNumber;
    }
    if (other.isSetAdditionalContact()) {
      this.additionalContact = other.additionalContact;
    }
  }

  public MVStopEmbarkation deepCopy() {
    return new MVStopEmbarkation(this);
  }

  /**
   * Presence is the non-null test, so nulling all four references leaves every field unset.
   */
  public void clear() {
    this.pickup = null;
    this.dropoff = null;
    this.phoneNumber = null;
    this.additionalContact = null;
  }

  public void unsetPickup() {
    this.pickup = null;
  }

  /** Returns true if field pickup is set (has been assigned a value) and false otherwise */
  public boolean isSetPickup() {
    return this.pickup != null;
  }

  /**
   * Passing true does nothing, because presence comes from the reference itself; only false has an
   * effect, and it clears the field. The scheme readers call this with true after assigning, so on
   * their path it changes nothing.
   */
  public void setPickupIsSet(boolean value) {
    if (!value) {
      this.pickup = null;
    }
  }

  public void unsetDropoff() {
    this.dropoff = null;
  }

  /** Returns true if field dropoff is set (has been assigned a value) and false otherwise */
  public boolean isSetDropoff() {
    return this.dropoff != null;
  }

  public void setDropoffIsSet(boolean value) {
    if (!value) {
      this.dropoff = null;
    }
  }

  public void unsetPhoneNumber() {
    this.phoneNumber = null;
  }

  /** Returns true if field phoneNumber is set (has been assigned a value) and false otherwise */
  public boolean isSetPhoneNumber() {
    return this.phoneNumber != null;
  }

  public void setPhoneNumberIsSet(boolean value) {
    if (!value) {
      this.phoneNumber = null;
    }
  }

  public void unsetAdditionalContact() {
    this.additionalContact = null;
  }

  /** Returns true if field additionalContact is set (has been assigned a value) and false otherwise */
  public boolean isSetAdditionalContact() {
    return this.additionalContact != null;
  }

  public void setAdditionalContactIsSet(boolean value) {
    if (!value) {
      this.additionalContact = null;
    }
  }

  /**
   * The field is cast to _Fields and the value to that field's type, so a value of the wrong type
   * throws ClassCastException. A null value unsets the field.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case PICKUP:
      if (value == null) {
        unsetPickup();
      } else {
        this.pickup = (com.telmezo.cytadex.protocol.gtfs.MVStopEmbarkationType) value;
      }
      break;

    case DROPOFF:
      if (value == null) {
        unsetDropoff();
      } else {
        this.dropoff = (com.telmezo.cytadex.protocol.gtfs.MVStopEmbarkationType) value;
      }
      break;

    case PHONE_NUMBER:
      if (value == null) {
        unsetPhoneNumber();
      } else {
        this.phoneNumber = (String) value;
      }
      break;

    case ADDITIONAL_CONTACT:
      if (value == null) {
        unsetAdditionalContact();
      } else {
        this.additionalContact = (String) value;
      }
      break;

    }
  }

  /**
   * An unset field comes back as null. A null field argument fails in the switch with
   * NullPointerException, unlike isSet, which checks for null explicitly.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case PICKUP:
      return pickup;

    case DROPOFF:
      return dropoff;

    case PHONE_NUMBER:
      return phoneNumber;

    case ADDITIONAL_CONTACT:
      return additionalContact;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Rejects null with IllegalArgumentException before the switch can fail on it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case PICKUP:
      return isSetPickup();
    case DROPOFF:
      return isSetDropoff();
    case PHONE_NUMBER:
      return isSetPhoneNumber();
    case ADDITIONAL_CONTACT:
      return isSetAdditionalContact();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to findByThriftId, so an unknown id yields null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVStopEmbarkation)
      return this.equals((MVStopEmbarkation) that);
    return false;
  }

  /**
   * For each field, two objects match when both leave it unset or both set it to equal values. A
   * field set on only one side makes them unequal; for example, pickup set here but unset there
   * returns false at the first block.
   */
  public boolean equals(MVStopEmbarkation that) {
    if (that == null)
      return false;

    boolean this_present_pickup = true && this.isSetPickup();
    boolean that_present_pickup = true && that.isSetPickup();
    if (this_present_pickup || that_present_pickup) {
      if (!(this_present_pickup && that_present_pickup))
        return false;
      if (!this.pickup.equals(that.pickup))
        return false;
    }

    boolean this_present_dropoff = true && this.isSetDropoff();
    boolean that_present_dropoff = true && that.isSetDropoff();
    if (this_present_dropoff || that_present_dropoff) {
      if (!(this_present_dropoff && that_present_dropoff))
        return false;
      if (!this.dropoff.equals(that.dropoff))
        return false;
    }

    boolean this_present_phoneNumber = true && this.isSetPhoneNumber();
    boolean that_present_phoneNumber = true && that.isSetPhoneNumber();
    if (this_present_phoneNumber || that_present_phoneNumber) {
      if (!(this_present_phoneNumber && that_present_phoneNumber))
        return false;
      if (!this.phoneNumber.equals(that.phoneNumber))
        return false;
    }

    boolean this_present_additionalContact = true && this.isSetAdditionalContact();
    boolean that_present_additionalContact = true && that.isSetAdditionalContact();
    if (this_present_additionalContact || that_present_additionalContact) {
      if (!(this_present_additionalContact && that_present_additionalContact))
        return false;
      if (!this.additionalContact.equals(that.additionalContact))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A presence flag is appended before each value, so an unset field and a set one feed
    // different input to the builder. Enum fields contribute their integer code from getValue, the
    // same number the schemes write. Because presence is consulted the same way as in equals,
    // objects that are equal feed identical sequences.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_pickup = true && (isSetPickup());
    builder.append(present_pickup);
    if (present_pickup)
      builder.append(pickup.getValue());

    boolean present_dropoff = true && (isSetDropoff());
    builder.append(present_dropoff);
    if (present_dropoff)
      builder.append(dropoff.getValue());

    boolean present_phoneNumber = true && (isSetPhoneNumber());
    builder.append(present_phoneNumber);
    if (present_phoneNumber)
      builder.append(phoneNumber);

    boolean present_additionalContact = true && (isSetAdditionalContact());
    builder.append(present_additionalContact);
    if (present_additionalContact)
      builder.append(additionalContact);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Any other argument type throws ClassCastException from this cast. When classes differ, for
    // example with a subclass, the order falls back to class names.
    MVStopEmbarkation other = (MVStopEmbarkation) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order and the first difference decides. Within a field, presence
    // comes first, and unset sorts before set because false precedes true. For example, pickup set
    // here but unset on the other side gives 1 before any value is looked at. Values are compared
    // only when both sides have the field.
    lastComparison = Boolean.valueOf(isSetPickup()).compareTo(other.isSetPickup());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPickup()) {
      lastComparison = TBaseHelper.compareTo(this.pickup, other.pickup);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDropoff()).compareTo(other.isSetDropoff());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDropoff()) {
      lastComparison = TBaseHelper.compareTo(this.dropoff, other.dropoff);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPhoneNumber()).compareTo(other.isSetPhoneNumber());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhoneNumber()) {
      lastComparison = TBaseHelper.compareTo(this.phoneNumber, other.phoneNumber);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAdditionalContact()).compareTo(other.isSetAdditionalContact());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAdditionalContact()) {
      lastComparison = TBaseHelper.compareTo(this.additionalContact, other.additionalContact);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Neither scheme clears the struct before reading, so a field absent from the input keeps
   * whatever value this object already held.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Only set fields are listed, in id order and separated by ", ". For example, with pickup and
   * phoneNumber set the result has the form "MVStopEmbarkation(pickup:<enum>,
   * phoneNumber:<text>)".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVStopEmbarkation(");
    boolean first = true;

    if (isSetPickup()) {
      if (!first) sb.append(", ");
      sb.append("pickup:");
      if (this.pickup == null) {
        sb.append("null");
      } else {
        sb.append(this.pickup);
      }
      first = false;
    }
    if (isSetDropoff()) {
      if (!first) sb.append(", ");
      sb.append("dropoff:");
      if (this.dropoff == null) {
        sb.append("null");
      } else {
        sb.append(this.dropoff);
      }
      first = false;
    }
    if (isSetPhoneNumber()) {
      if (!first) sb.append(", ");
      sb.append("phoneNumber:");
      if (this.phoneNumber == null) {
        sb.append("null");
      } else {
        sb.append(this.phoneNumber);
      }
      first = false;
    }
    if (isSetAdditionalContact()) {
      if (!first) sb.append(", ");
      sb.append("additionalContact:");
      if (this.additionalContact == null) {
        sb.append("null");
      } else {
        sb.append(this.additionalContact);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * The body performs no checks, so the calls from both standard scheme methods never fail here.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization stores the struct as compact-protocol bytes over the object stream rather
   * than the default field layout. readObject reads it back the same way, and any TException is
   * wrapped as an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Must mirror writeObject exactly: the compact protocol, reading straight from the object
   * stream.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVStopEmbarkationStandardSchemeFactory implements SchemeFactory {
    public MVStopEmbarkationStandardScheme getScheme() {
      return new MVStopEmbarkationStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: each value carries its id and type, so fields can appear in any order
   * and unknown ones can be passed over.
   */
  private static class MVStopEmbarkationStandardScheme extends StandardScheme<MVStopEmbarkation> {

    public void read(TProtocol iprot, MVStopEmbarkation struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        // Reads field headers until the STOP marker. A known id is decoded only when its wire type
        // matches. A mismatched type or an unknown id is consumed by TProtocolUtil.skip, which
        // keeps the stream aligned instead of failing.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // PICKUP
            if (schemeField.type == 8) {
              // The decoded value is assigned as findByValue returns it. If that is null for an
              // unrecognised code, pickup stays unset, since presence is just the non-null test;
              // dropoff at the next case behaves the same way.
              struct.pickup = com.telmezo.cytadex.protocol.gtfs.MVStopEmbarkationType.findByValue(iprot.readI32());
              struct.setPickupIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DROPOFF
            if (schemeField.type == 8) {
              struct.dropoff = com.telmezo.cytadex.protocol.gtfs.MVStopEmbarkationType.findByValue(iprot.readI32());
              struct.setDropoffIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PHONE_NUMBER
            if (schemeField.type == 11) {
              struct.phoneNumber = iprot.readString();
              struct.setPhoneNumberIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ADDITIONAL_CONTACT
            if (schemeField.type == 11) {
              struct.additionalContact = iprot.readString();
              struct.setAdditionalContactIsSet(true);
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
     * Writes only the set fields, each behind its descriptor header, then the field-stop marker
     * that the reader's loop needs in order to end.
     */
    public void write(TProtocol oprot, MVStopEmbarkation struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.pickup != null) {
        if (struct.isSetPickup()) {
          oprot.writeFieldBegin(PICKUP_FIELD_DESC);
          oprot.writeI32(struct.pickup.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.dropoff != null) {
        if (struct.isSetDropoff()) {
          oprot.writeFieldBegin(DROPOFF_FIELD_DESC);
          oprot.writeI32(struct.dropoff.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.phoneNumber != null) {
        if (struct.isSetPhoneNumber()) {
          oprot.writeFieldBegin(PHONE_NUMBER_FIELD_DESC);
          oprot.writeString(struct.phoneNumber);
          oprot.writeFieldEnd();
        }
      }
      if (struct.additionalContact != null) {
        if (struct.isSetAdditionalContact()) {
          oprot.writeFieldBegin(ADDITIONAL_CONTACT_FIELD_DESC);
          oprot.writeString(struct.additionalContact);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVStopEmbarkationTupleSchemeFactory implements SchemeFactory {
    public MVStopEmbarkationTupleScheme getScheme() {
      return new MVStopEmbarkationTupleScheme();
    }
  }

  /**
   * Compact positional encoding: a presence mask, then values with no ids or types. Writer and
   * reader must therefore agree on bit positions and on value order.
   */
  private static class MVStopEmbarkationTupleScheme extends TupleScheme<MVStopEmbarkation> {

    @Override
    public void write(TProtocol prot, MVStopEmbarkation struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1. For example, with pickup and phoneNumber set, bits 0 and 2
      // are written, followed by one I32 and then one string.
      BitSet optionals = new BitSet();
      if (struct.isSetPickup()) {
        optionals.set(0);
      }
      if (struct.isSetDropoff()) {
        optionals.set(1);
      }
      if (struct.isSetPhoneNumber()) {
        optionals.set(2);
      }
      if (struct.isSetAdditionalContact()) {
        optionals.set(3);
      }
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetPickup()) {
        oprot.writeI32(struct.pickup.getValue());
      }
      if (struct.isSetDropoff()) {
        oprot.writeI32(struct.dropoff.getValue());
      }
      if (struct.isSetPhoneNumber()) {
        oprot.writeString(struct.phoneNumber);
      }
      if (struct.isSetAdditionalContact()) {
        oprot.writeString(struct.additionalContact);
      }
    }

    @Override
    public void read(TProtocol prot, MVStopEmbarkation struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width of 4 must equal the writer's. Values are read in the writer's order, and only
      // for flagged bits. Adding a field means changing both methods together.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        // As in the standard reader, a null result from findByValue leaves pickup unset, and the
        // same holds for dropoff below.
        struct.pickup = com.telmezo.cytadex.protocol.gtfs.MVStopEmbarkationType.findByValue(iprot.readI32());
        struct.setPickupIsSet(true);
      }
      if (incoming.get(1)) {
        struct.dropoff = com.telmezo.cytadex.protocol.gtfs.MVStopEmbarkationType.findByValue(iprot.readI32());
        struct.setDropoffIsSet(true);
      }
      if (incoming.get(2)) {
        struct.phoneNumber = iprot.readString();
        struct.setPhoneNumberIsSet(true);
      }
      if (incoming.get(3)) {
        struct.additionalContact = iprot.readString();
        struct.setAdditionalContactIsSet(true);
      }
    }
  }
}
