/*
 * Holds one carpool ride as three optional parts, a journey and two prices, and moves it to and
 * from Thrift protocols. A part counts as present only when its field is non-null, and copying,
 * equality, hashing, ordering and text are all built on the isSet methods. read and write look up
 * a scheme factory by the protocol's scheme class. The standard scheme tags each present field
 * with its id and type, while the tuple scheme sends a presence bit set followed by the bare
 * values in field order. Java serialization goes through the same write and read with the compact
 * protocol.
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
 * A carpool ride: its journey, the price the passenger pays and the full price.
 */
public class MVCarpoolRide implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVCarpoolRide");
  /**
   * Each descriptor pairs a field name with its Thrift type code (12 is a struct) and the field id
   * that tags it on the wire. Ids 1 to 3 must stay as they are, or data already written would no
   * longer be read into the right fields.
   */
  public static final TField JOURNEY_FIELD_DESC = new TField("journey", (byte) 12, (short) 1);
  public static final TField PRICE_FIELD_DESC = new TField("price", (byte) 12, (short) 2);
  public static final TField FULL_PRICE_FIELD_DESC = new TField("fullPrice", (byte) 12, (short) 3);

  /**
   * Maps a scheme class to the factory for this struct's scheme. It is filled once by the static
   * block below, and read and write pick the entry using the protocol's getScheme() result.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVCarpoolRideStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVCarpoolRideTupleSchemeFactory());
  }

  /**
   * Each of the three fields is unset exactly when it is null; there is no separate presence flag.
   */
  public MVCarpoolJourney journey; // optional
  public MVCarpoolPrice price; // optional
  public MVCarpoolPrice fullPrice; // optional

  /**
   * Links each field to its Thrift id and name, for the generic TBase accessors and the metadata
   * map.
   */
  public enum _Fields implements TFieldIdEnum {
    JOURNEY((short) 1, "journey"),
    PRICE((short) 2, "price"),
    FULL_PRICE((short) 3, "fullPrice");

    /**
     * Filled once from all constants when the enum loads, so findByName is a single map lookup and
     * returns null for an unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an id this struct does not define, e.g. 4. The readers below switch on the
     * id themselves and skip such ids.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // JOURNEY
          return JOURNEY;
        case 2: // PRICE
          return PRICE;
        case 3: // FULL_PRICE
          return FULL_PRICE;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id raises IllegalArgumentException with a message built from the
     * id.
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
   * Per-field metadata, kept in an EnumMap and wrapped unmodifiable. Requirement code 2 marks
   * every field optional, and each value is described as a struct of the nested class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.JOURNEY, new FieldMetaData("journey", (byte) 2, new StructMetaData((byte) 12, MVCarpoolJourney.class)));
    tmpMap.put(_Fields.PRICE, new FieldMetaData("price", (byte) 2, new StructMetaData((byte) 12, MVCarpoolPrice.class)));
    tmpMap.put(_Fields.FULL_PRICE, new FieldMetaData("fullPrice", (byte) 2, new StructMetaData((byte) 12, MVCarpoolPrice.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so Thrift code can look up the field metadata by class.
    FieldMetaData.addStructMetaDataMap(MVCarpoolRide.class, metaDataMap);
  }

  public MVCarpoolRide() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVCarpoolRide(MVCarpoolRide other) {
    // Each present nested struct is copied through its own copy constructor, so the copy shares no
    // nested object with other. Unset fields stay null.
    if (other.isSetJourney()) {
      this.journey = new MVCarpoolJourney(other.journey);
    }
    if (other.isSetPrice()) {
      this.price = new MVCarpoolPrice(other.price);
    }
    if (other.isSetFullPrice()) {
      this.fullPrice = new MVCarpoolPrice(other.fullPrice);
    }
  }

  public MVCarpoolRide deepCopy() {
    return new MVCarpoolRide(this);
  }

  /**
   * Returns every field to unset (null).
   */
  public void clear() {
    this.journey = null;
    this.price = null;
    this.fullPrice = null;
  }

  public void unsetJourney() {
    this.journey = null;
  }

  /** Returns true if field journey is set (has been assigned a value) and false otherwise */
  public boolean isSetJourney() {
    return this.journey != null;
  }

  /**
   * Passing true does nothing, because presence simply follows the field being non-null; only
   * false clears journey. The price and fullPrice variants below behave the same way.
   */
  public void setJourneyIsSet(boolean value) {
    if (!value) {
      this.journey = null;
    }
  }

  public void unsetPrice() {
    this.price = null;
  }

  /** Returns true if field price is set (has been assigned a value) and false otherwise */
  public boolean isSetPrice() {
    return this.price != null;
  }

  public void setPriceIsSet(boolean value) {
    if (!value) {
      this.price = null;
    }
  }

  public void unsetFullPrice() {
    this.fullPrice = null;
  }

  /** Returns true if field fullPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetFullPrice() {
    return this.fullPrice != null;
  }

  public void setFullPriceIsSet(boolean value) {
    if (!value) {
      this.fullPrice = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // The field must be one of this class's _Fields, or the cast throws ClassCastException. A null
    // value unsets the field; any other value must have the field's type or its cast fails, and it
    // is stored as given without a copy.
    switch ((_Fields) field) {
    case JOURNEY:
      if (value == null) {
        unsetJourney();
      } else {
        this.journey = (MVCarpoolJourney) value;
      }
      break;

    case PRICE:
      if (value == null) {
        unsetPrice();
      } else {
        this.price = (MVCarpoolPrice) value;
      }
      break;

    case FULL_PRICE:
      if (value == null) {
        unsetFullPrice();
      } else {
        this.fullPrice = (MVCarpoolPrice) value;
      }
      break;

    }
  }

  /**
   * Returns the stored reference, which is null when the field is unset.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case JOURNEY:
      return journey;

    case PRICE:
      return price;

    case FULL_PRICE:
      return fullPrice;

    }
    // Every constant returns above; this throw only gives the method the final exit that Java
    // requires after the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Null is rejected here with IllegalArgumentException, before the switch would reach it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case JOURNEY:
      return isSetJourney();
    case PRICE:
      return isSetPrice();
    case FULL_PRICE:
      return isSetFullPrice();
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
    if (that instanceof MVCarpoolRide)
      return this.equals((MVCarpoolRide) that);
    return false;
  }

  /**
   * Every field follows the same rule. Both unset counts as a match, set on one side only makes
   * the structs unequal, and set on both compares the nested structs with their own equals.
   */
  public boolean equals(MVCarpoolRide that) {
    if (that == null)
      return false;

    boolean this_present_journey = true && this.isSetJourney();
    boolean that_present_journey = true && that.isSetJourney();
    if (this_present_journey || that_present_journey) {
      if (!(this_present_journey && that_present_journey))
        return false;
      if (!this.journey.equals(that.journey))
        return false;
    }

    boolean this_present_price = true && this.isSetPrice();
    boolean that_present_price = true && that.isSetPrice();
    if (this_present_price || that_present_price) {
      if (!(this_present_price && that_present_price))
        return false;
      if (!this.price.equals(that.price))
        return false;
    }

    boolean this_present_fullPrice = true && this.isSetFullPrice();
    boolean that_present_fullPrice = true && that.isSetFullPrice();
    if (this_present_fullPrice || that_present_fullPrice) {
      if (!(this_present_fullPrice && that_present_fullPrice))
        return false;
      if (!this.fullPrice.equals(that.fullPrice))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: a presence flag is appended for every field and the value only when present,
    // so structs that are equal give equal hashes.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_journey = true && (isSetJourney());
    builder.append(present_journey);
    if (present_journey)
      builder.append(journey);

    boolean present_price = true && (isSetPrice());
    builder.append(present_price);
    if (present_price)
      builder.append(price);

    boolean present_fullPrice = true && (isSetFullPrice());
    builder.append(present_fullPrice);
    if (present_fullPrice)
      builder.append(fullPrice);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast runs first, so an object of an unrelated type throws ClassCastException. The
    // class-name comparison only matters between this class and a subclass.
    MVCarpoolRide other = (MVCarpoolRide) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, and the first difference decides. A struct missing a field
    // sorts before one that has it: if this has a journey and other does not,
    // Boolean.TRUE.compareTo(false) is 1, so this sorts after other. Values are compared only when
    // both sides are set.
    lastComparison = Boolean.valueOf(isSetJourney()).compareTo(other.isSetJourney());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJourney()) {
      lastComparison = TBaseHelper.compareTo(this.journey, other.journey);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrice()).compareTo(other.isSetPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrice()) {
      lastComparison = TBaseHelper.compareTo(this.price, other.price);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFullPrice()).compareTo(other.isSetFullPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFullPrice()) {
      lastComparison = TBaseHelper.compareTo(this.fullPrice, other.fullPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * The scheme is chosen from the protocol, so the same struct reads through either the standard
   * layout or the tuple layout.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the set fields, with ", " between them. For example, a ride with only price set
    // prints as MVCarpoolRide(price:...), where the price's own toString fills the dots.
    StringBuilder sb = new StringBuilder("MVCarpoolRide(");
    boolean first = true;

    if (isSetJourney()) {
      if (!first) sb.append(", ");
      sb.append("journey:");
      if (this.journey == null) {
        sb.append("null");
      } else {
        sb.append(this.journey);
      }
      first = false;
    }
    if (isSetPrice()) {
      if (!first) sb.append(", ");
      sb.append("price:");
      if (this.price == null) {
        sb.append("null");
      } else {
        sb.append(this.price);
      }
      first = false;
    }
    if (isSetFullPrice()) {
      if (!first) sb.append(", ");
      sb.append("fullPrice:");
      if (this.fullPrice == null) {
        sb.append("null");
      } else {
        sb.append(this.fullPrice);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so validation only recurses into whichever nested structs are present.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (journey != null) {
      journey.validate();
    }
    if (price != null) {
      price.validate();
    }
    if (fullPrice != null) {
      fullPrice.validate();
    }
  }

  /**
   * Java serialization writes the struct with Thrift's compact protocol over the object stream,
   * and a TException surfaces as an IOException. readObject below must remain the exact mirror of
   * this method.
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

  /**
   * Creates a new standard scheme on every call.
   */
  private static class MVCarpoolRideStandardSchemeFactory implements SchemeFactory {
    public MVCarpoolRideStandardScheme getScheme() {
      return new MVCarpoolRideStandardScheme();
    }
  }

  private static class MVCarpoolRideStandardScheme extends StandardScheme<MVCarpoolRide> {

    /**
     * Reads field headers until the STOP marker. A known id is taken only when its wire type is 12
     * (a struct); a mismatched type or an unknown id is skipped, so input carrying extra fields
     * still loads. Fields missing from the input keep whatever value struct already held.
     */
    public void read(TProtocol iprot, MVCarpoolRide struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // JOURNEY
            if (schemeField.type == 12) {
              struct.journey = new MVCarpoolJourney();
              struct.journey.read(iprot);
              struct.setJourneyIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PRICE
            if (schemeField.type == 12) {
              struct.price = new MVCarpoolPrice();
              struct.price.read(iprot);
              struct.setPriceIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // FULL_PRICE
            if (schemeField.type == 12) {
              struct.fullPrice = new MVCarpoolPrice();
              struct.fullPrice.read(iprot);
              struct.setFullPriceIsSet(true);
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

    public void write(TProtocol oprot, MVCarpoolRide struct) throws TException {
      // Validation runs before anything is written, so a nested struct that fails leaves no part
      // of this struct in the output.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Only set fields get a header and a value. The stop marker written after them ends the
      // reader's loop.
      if (struct.journey != null) {
        if (struct.isSetJourney()) {
          oprot.writeFieldBegin(JOURNEY_FIELD_DESC);
          struct.journey.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.price != null) {
        if (struct.isSetPrice()) {
          oprot.writeFieldBegin(PRICE_FIELD_DESC);
          struct.price.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.fullPrice != null) {
        if (struct.isSetFullPrice()) {
          oprot.writeFieldBegin(FULL_PRICE_FIELD_DESC);
          struct.fullPrice.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVCarpoolRideTupleSchemeFactory implements SchemeFactory {
    public MVCarpoolRideTupleScheme getScheme() {
      return new MVCarpoolRideTupleScheme();
    }
  }

  /**
   * The tuple layout carries no field ids or types, so the writer and the reader must agree on the
   * same three fields in the same order.
   */
  private static class MVCarpoolRideTupleScheme extends TupleScheme<MVCarpoolRide> {

    @Override
    public void write(TProtocol prot, MVCarpoolRide struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks the i-th field as present. For example, a ride with journey and fullPrice set
      // gives bits 0 and 2, and only those two structs follow, in that order.
      BitSet optionals = new BitSet();
      if (struct.isSetJourney()) {
        optionals.set(0);
      }
      if (struct.isSetPrice()) {
        optionals.set(1);
      }
      if (struct.isSetFullPrice()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetJourney()) {
        struct.journey.write(oprot);
      }
      if (struct.isSetPrice()) {
        struct.price.write(oprot);
      }
      if (struct.isSetFullPrice()) {
        struct.fullPrice.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVCarpoolRide struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same three presence bits, then each present value in writer order. Unlike the
      // standard reader, this method does not call validate.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.journey = new MVCarpoolJourney();
        struct.journey.read(iprot);
        struct.setJourneyIsSet(true);
      }
      if (incoming.get(1)) {
        struct.price = new MVCarpoolPrice();
        struct.price.read(iprot);
        struct.setPriceIsSet(true);
      }
      if (incoming.get(2)) {
        struct.fullPrice = new MVCarpoolPrice();
        struct.fullPrice.read(iprot);
        struct.setFullPriceIsSet(true);
      }
    }
  }
}
