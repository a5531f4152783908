/*
 * Holds an optional string id and an optional currency amount and moves them through Thrift
 * protocols. read and write look up a scheme in the static schemes map by the class the protocol
 * reports: the standard scheme writes tagged fields and skips ones it does not know, while the
 * tuple scheme writes a two-bit presence mask and then only the present values, in a fixed order
 * both ends must share. A field counts as present exactly when it is non-null, so the set/unset
 * helpers, equals, hashCode, compareTo and toString all rest on null checks. Java serialization is
 * routed through the same write and read with a compact protocol.
 */
package com.telmezo.cytadex.protocol.tripplanner;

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
 * A later change to an itinerary already sent, by its id: so far its total ticket price.
 */
public class MVTripPlanItineraryUpdate implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Wire descriptors: type byte 11 is a Thrift string and 12 a struct, and ids 1 and 2 are what
   * peers match on, so changing either breaks compatibility with existing data.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTripPlanItineraryUpdate");
  public static final TField GUID_FIELD_DESC = new TField("guid", (byte) 11, (short) 1);
  public static final TField TOTAL_TICKET_PRICE_FIELD_DESC = new TField("totalTicketPrice", (byte) 12, (short) 2);

  /**
   * Keyed by scheme class; read and write fetch from it with the protocol's getScheme(), so a
   * protocol reporting any other scheme class finds no entry here.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTripPlanItineraryUpdateStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTripPlanItineraryUpdateTupleSchemeFactory());
  }

  /**
   * Null means absent; there is no separate isset bit for either field.
   */
  public String guid; // optional
  public com.telmezo.cytadex.protocol.common.MVCurrencyAmount totalTicketPrice; // optional

  /**
   * Maps each field between its wire id, its name and an enum constant, as used by the generic
   * TBase accessors below.
   */
  public enum _Fields implements TFieldIdEnum {
    GUID((short) 1, "guid"),
    TOTAL_TICKET_PRICE((short) 2, "totalTicketPrice");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Filled once when the enum class loads, from every constant, so findByName covers exactly
      // the two names.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids such as 3 yield null rather than an exception, which lets callers decide to skip
     * them.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // GUID
          return GUID;
        case 2: // TOTAL_TICKET_PRICE
          return TOTAL_TICKET_PRICE;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but for callers that treat an unknown id as an error.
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
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 2 is Thrift's optional marker, matching the optional notes on the fields.
    tmpMap.put(_Fields.GUID, new FieldMetaData("guid", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.TOTAL_TICKET_PRICE, new FieldMetaData("totalTicketPrice", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVCurrencyAmount.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this map globally so Thrift metadata lookups by class can find it.
    FieldMetaData.addStructMetaDataMap(MVTripPlanItineraryUpdate.class, metaDataMap);
  }

  public MVTripPlanItineraryUpdate() {
  }

  /**
   * Leaves totalTicketPrice null, i.e. absent.
   */
  public MVTripPlanItineraryUpdate(
    String guid)
  {
    this();
    this.guid = guid;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTripPlanItineraryUpdate(MVTripPlanItineraryUpdate other) {
    // The id string is shared, as strings are immutable; the price goes through MVCurrencyAmount's
    // own copy constructor.
    if (other.isSetGuid()) {
      this.guid = other.guid;
    }
    if (other.isSetTotalTicketPrice()) {
      this.totalTicketPrice = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount(other.totalTicketPrice);
    }
  }

  public MVTripPlanItineraryUpdate deepCopy() {
    return new MVTripPlanItineraryUpdate(this);
  }

  public void clear() {
    this.guid = null;
    this.totalTicketPrice = null;
  }

  public void unsetGuid() {
    this.guid = null;
  }

  /** Returns true if field guid is set (has been assigned a value) and false otherwise */
  public boolean isSetGuid() {
    return this.guid != null;
  }

  /**
   * Passing true does nothing, since presence is just non-null; only false clears the field.
   */
  public void setGuidIsSet(boolean value) {
    if (!value) {
      this.guid = null;
    }
  }

  public void unsetTotalTicketPrice() {
    this.totalTicketPrice = null;
  }

  /** Returns true if field totalTicketPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetTotalTicketPrice() {
    return this.totalTicketPrice != null;
  }

  public void setTotalTicketPriceIsSet(boolean value) {
    if (!value) {
      this.totalTicketPrice = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast, so a value of the wrong type throws
   * ClassCastException. A null field makes the enum switch throw NullPointerException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case GUID:
      if (value == null) {
        unsetGuid();
      } else {
        this.guid = (String) value;
      }
      break;

    case TOTAL_TICKET_PRICE:
      if (value == null) {
        unsetTotalTicketPrice();
      } else {
        this.totalTicketPrice = (com.telmezo.cytadex.protocol.common.MVCurrencyAmount) value;
      }
      break;

    }
  }

  /**
   * Returns null for an unset field instead of failing.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case GUID:
      return guid;

    case TOTAL_TICKET_PRICE:
      return totalTicketPrice;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case GUID:
      return isSetGuid();
    case TOTAL_TICKET_PRICE:
      return isSetTotalTicketPrice();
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
    if (that instanceof MVTripPlanItineraryUpdate)
      return this.equals((MVTripPlanItineraryUpdate) that);
    return false;
  }

  public boolean equals(MVTripPlanItineraryUpdate that) {
    if (that == null)
      return false;

    // Two absent ids count as equal; one present and one absent count as unequal; only when both
    // are present are the strings compared.
    boolean this_present_guid = true && this.isSetGuid();
    boolean that_present_guid = true && that.isSetGuid();
    if (this_present_guid || that_present_guid) {
      if (!(this_present_guid && that_present_guid))
        return false;
      if (!this.guid.equals(that.guid))
        return false;
    }

    // Same rule for the price, deferring to MVCurrencyAmount.equals when both are present.
    boolean this_present_totalTicketPrice = true && this.isSetTotalTicketPrice();
    boolean that_present_totalTicketPrice = true && that.isSetTotalTicketPrice();
    if (this_present_totalTicketPrice || that_present_totalTicketPrice) {
      if (!(this_present_totalTicketPrice && that_present_totalTicketPrice))
        return false;
      if (!this.totalTicketPrice.equals(that.totalTicketPrice))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and then its value only when present, so objects equal
    // under equals feed the builder the same sequence.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_guid = true && (isSetGuid());
    builder.append(present_guid);
    if (present_guid)
      builder.append(guid);

    boolean present_totalTicketPrice = true && (isSetTotalTicketPrice());
    builder.append(present_totalTicketPrice);
    if (present_totalTicketPrice)
      builder.append(totalTicketPrice);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // A non-MVTripPlanItineraryUpdate argument throws ClassCastException here; differing
    // subclasses are ordered by class name.
    MVTripPlanItineraryUpdate other = (MVTripPlanItineraryUpdate) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean order puts unset before set: an object without a guid compared to one with it gives
    // -1 and the ids are never looked at.
    lastComparison = Boolean.valueOf(isSetGuid()).compareTo(other.isSetGuid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGuid()) {
      lastComparison = TBaseHelper.compareTo(this.guid, other.guid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotalTicketPrice()).compareTo(other.isSetTotalTicketPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalTicketPrice()) {
      lastComparison = TBaseHelper.compareTo(this.totalTicketPrice, other.totalTicketPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Dispatches to the standard or tuple scheme according to the protocol in use.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Unset fields are left out entirely, so an empty object prints as
    // MVTripPlanItineraryUpdate().
    StringBuilder sb = new StringBuilder("MVTripPlanItineraryUpdate(");
    boolean first = true;

    if (isSetGuid()) {
      if (!first) sb.append(", ");
      sb.append("guid:");
      // Presence already means non-null, so the null branches here are not reached through isSet
      // checks.
      if (this.guid == null) {
        sb.append("null");
      } else {
        sb.append(this.guid);
      }
      first = false;
    }
    if (isSetTotalTicketPrice()) {
      if (!first) sb.append(", ");
      sb.append("totalTicketPrice:");
      if (this.totalTicketPrice == null) {
        sb.append("null");
      } else {
        sb.append(this.totalTicketPrice);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both fields are optional, so there is nothing to check and validation always passes.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * TCompactProtocol reports the standard scheme, so Java serialization writes the tagged-field
   * form over the object stream.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirror of writeObject; a Thrift failure surfaces as IOException wrapping the TException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVTripPlanItineraryUpdateStandardSchemeFactory implements SchemeFactory {
    public MVTripPlanItineraryUpdateStandardScheme getScheme() {
      return new MVTripPlanItineraryUpdateStandardScheme();
    }
  }

  private static class MVTripPlanItineraryUpdateStandardScheme extends StandardScheme<MVTripPlanItineraryUpdate> {

    /**
     * Reads fields until the STOP marker. Fields are not cleared first, so reading into a reused
     * object keeps old values for fields absent from the input.
     */
    public void read(TProtocol iprot, MVTripPlanItineraryUpdate struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // GUID
            // A field with id 1 but a type other than string is skipped rather than misread,
            // keeping the stream aligned.
            if (schemeField.type == 11) {
              struct.guid = iprot.readString();
              struct.setGuidIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TOTAL_TICKET_PRICE
            if (schemeField.type == 12) {
              // A fresh amount is made and filled from the stream before being counted as present.
              struct.totalTicketPrice = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount();
              struct.totalTicketPrice.read(iprot);
              struct.setTotalTicketPriceIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids this struct does not know, such as those from a newer peer, are skipped.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVTripPlanItineraryUpdate struct) throws TException {
      // Validation runs before anything is written, so a failure leaves the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Absent fields are simply not written; the isSet check inside is the same null test.
      if (struct.guid != null) {
        if (struct.isSetGuid()) {
          oprot.writeFieldBegin(GUID_FIELD_DESC);
          oprot.writeString(struct.guid);
          oprot.writeFieldEnd();
        }
      }
      if (struct.totalTicketPrice != null) {
        if (struct.isSetTotalTicketPrice()) {
          oprot.writeFieldBegin(TOTAL_TICKET_PRICE_FIELD_DESC);
          struct.totalTicketPrice.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker is what the reader's loop waits for to end the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTripPlanItineraryUpdateTupleSchemeFactory implements SchemeFactory {
    public MVTripPlanItineraryUpdateTupleScheme getScheme() {
      return new MVTripPlanItineraryUpdateTupleScheme();
    }
  }

  private static class MVTripPlanItineraryUpdateTupleScheme extends TupleScheme<MVTripPlanItineraryUpdate> {

    @Override
    public void write(TProtocol prot, MVTripPlanItineraryUpdate struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 flags guid and bit 1 the price; for example, only a price set gives mask 10 in
      // binary and then just the amount.
      BitSet optionals = new BitSet();
      if (struct.isSetGuid()) {
        optionals.set(0);
      }
      if (struct.isSetTotalTicketPrice()) {
        optionals.set(1);
      }
      // The width of 2 must match readBitSet(2) on the reading side.
      oprot.writeBitSet(optionals, 2);
      // Values follow the mask in field order, with no ids or types, so the order here must match
      // read exactly.
      if (struct.isSetGuid()) {
        oprot.writeString(struct.guid);
      }
      if (struct.isSetTotalTicketPrice()) {
        struct.totalTicketPrice.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVTripPlanItineraryUpdate struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // No field tags exist in this form, so the mask alone decides which values follow.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.guid = iprot.readString();
        struct.setGuidIsSet(true);
      }
      if (incoming.get(1)) {
        // The nested amount is read in place with the same protocol, so it is decoded in the tuple
        // form as well.
        struct.totalTicketPrice = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount();
        struct.totalTicketPrice.read(iprot);
        struct.setTotalTicketPriceIsSet(true);
      }
    }
  }
}
