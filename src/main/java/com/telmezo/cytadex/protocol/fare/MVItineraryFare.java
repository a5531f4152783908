/*
 * Holds an itinerary's fare as a Thrift struct with two optional fields, a currency amount and a
 * partial flag, and moves it to and from any Thrift protocol. The struct-valued price counts as
 * set when it is non-null. The boolean partial cannot be null, so it needs a separate bit in
 * __isset_bitfield. equals, hashCode, compareTo, toString and both wire schemes go by these set
 * flags rather than by raw values. read and write pick the standard or tuple scheme from the
 * schemes map, and Java serialization goes through the same write and read over a compact
 * protocol.
 */
package com.telmezo.cytadex.protocol.fare;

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
 * The price of a whole itinerary, and whether it covers only a part of it.
 */
public class MVItineraryFare implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Descriptors used by the standard scheme. The field ids 1 and 2 and the type codes (12 is
   * Thrift's struct type, 2 its bool type) are the wire contract, so changing either breaks
   * exchange with existing peers.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVItineraryFare");
  public static final TField PRICE_FIELD_DESC = new TField("price", (byte) 12, (short) 1);
  public static final TField PARTIAL_FIELD_DESC = new TField("partial", (byte) 2, (short) 2);

  /**
   * Maps a scheme class to its factory. read and write look up the entry for whatever class the
   * protocol reports from getScheme, so a protocol whose scheme has no entry here finds no
   * factory.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVItineraryFareStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVItineraryFareTupleSchemeFactory());
  }

  /**
   * Counts as set exactly when non-null; it has no bit in __isset_bitfield.
   */
  public com.telmezo.cytadex.protocol.common.MVCurrencyAmount price; // optional
  /**
   * Whether partial was assigned lives in bit __PARTIAL_ISSET_ID of __isset_bitfield, and the
   * boolean here can hold a stale value while that bit is clear.
   */
  public boolean partial; // optional

  /**
   * Ties each field to its Thrift id and name. Ids resolve through a switch, and names resolve
   * through byName, which is filled once when the enum loads.
   */
  public enum _Fields implements TFieldIdEnum {
    PRICE((short) 1, "price"),
    PARTIAL((short) 2, "partial");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an id this struct does not define, such as 3, so callers must be ready to
     * skip or reject it.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // PRICE
          return PRICE;
        case 2: // PARTIAL
          return PARTIAL;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id raises IllegalArgumentException instead of
     * yielding null.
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
  private static final int __PARTIAL_ISSET_ID = 0;
  /**
   * Only bit 0, for partial, is used. clear and readObject reset it, and the copy constructor
   * copies the whole byte.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Both fields are registered with requirement 2, Thrift's OPTIONAL. price is described as an
    // MVCurrencyAmount struct and partial as a bool.
    tmpMap.put(_Fields.PRICE, new FieldMetaData("price", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVCurrencyAmount.class)));
    tmpMap.put(_Fields.PARTIAL, new FieldMetaData("partial", (byte) 2, new FieldValueMetaData((byte) 2)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map with FieldMetaData under this class so the field metadata can be looked up
    // by class.
    FieldMetaData.addStructMetaDataMap(MVItineraryFare.class, metaDataMap);
  }

  public MVItineraryFare() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVItineraryFare(MVItineraryFare other) {
    // Copying the bit together with the value keeps the difference between an unset partial and
    // one set to false. price gets a new MVCurrencyAmount built from other's, so the two structs
    // do not share that object.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetPrice()) {
      this.price = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount(other.price);
    }
    this.partial = other.partial;
  }

  public MVItineraryFare deepCopy() {
    return new MVItineraryFare(this);
  }

  public void clear() {
    this.price = null;
    // Both the bit and the value go back to their initial state, so a cleared instance is
    // indistinguishable from a new one.
    setPartialIsSet(false);
    this.partial = false;
  }

  /**
   * Nulling price is enough, because nullness alone is its set flag.
   */
  public void unsetPrice() {
    this.price = null;
  }

  /** Returns true if field price is set (has been assigned a value) and false otherwise */
  public boolean isSetPrice() {
    return this.price != null;
  }

  /**
   * Passing true does nothing, since only a non-null price marks the field set; the readers call
   * this after they have already assigned price.
   */
  public void setPriceIsSet(boolean value) {
    if (!value) {
      this.price = null;
    }
  }

  public void unsetPartial() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PARTIAL_ISSET_ID);
  }

  /** Returns true if field partial is set (has been assigned a value) and false otherwise */
  public boolean isSetPartial() {
    return EncodingUtils.testBit(__isset_bitfield, __PARTIAL_ISSET_ID);
  }

  /**
   * Sets the partial bit without touching the value. Whatever partial holds (false on a fresh
   * instance) then becomes the value that is compared, hashed and written.
   */
  public final void markPartialSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PARTIAL_ISSET_ID, true);
  }

  public void setPartialIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PARTIAL_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; for PARTIAL only the bit is cleared and the old boolean stays
   * in place. A value of the wrong type fails the cast with ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case PRICE:
      if (value == null) {
        unsetPrice();
      } else {
        this.price = (com.telmezo.cytadex.protocol.common.MVCurrencyAmount) value;
      }
      break;

    case PARTIAL:
      if (value == null) {
        unsetPartial();
      } else {
        this.partial = (Boolean) value;
        setPartialIsSet(true);
      }
      break;

    }
  }

  /**
   * PARTIAL comes back boxed even when it is unset, so only isSet can tell unset from false.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case PRICE:
      return price;

    case PARTIAL:
      return Boolean.valueOf(partial);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the cast and the switch are reached.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case PRICE:
      return isSetPrice();
    case PARTIAL:
      return isSetPartial();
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
    if (that instanceof MVItineraryFare)
      return this.equals((MVItineraryFare) that);
    return false;
  }

  /**
   * Each field matches when both sides have it unset, or when both have it set with equal values;
   * one set and one unset is a mismatch. For example, two instances whose partial bits are clear
   * compare equal even if one holds true and the other false.
   */
  public boolean equals(MVItineraryFare that) {
    if (that == null)
      return false;

    boolean this_present_price = true && this.isSetPrice();
    boolean that_present_price = true && that.isSetPrice();
    if (this_present_price || that_present_price) {
      if (!(this_present_price && that_present_price))
        return false;
      if (!this.price.equals(that.price))
        return false;
    }

    boolean this_present_partial = true && this.isSetPartial();
    boolean that_present_partial = true && that.isSetPartial();
    if (this_present_partial || that_present_partial) {
      if (!(this_present_partial && that_present_partial))
        return false;
      if (this.partial != that.partial)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each presence flag is appended before its value, so an unset partial and a partial set to
    // false feed the builder different inputs. Values of unset fields are left out, matching
    // equals, which ignores them too.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_price = true && (isSetPrice());
    builder.append(present_price);
    if (present_price)
      builder.append(price);

    boolean present_partial = true && (isSetPartial());
    builder.append(present_partial);
    if (present_partial)
      builder.append(partial);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // A non-MVItineraryFare argument fails this cast with ClassCastException.
    MVItineraryFare other = (MVItineraryFare) o;
    // Instances of different classes are ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields compare in id order, and at each one an unset side sorts before a set side because
    // Boolean false precedes true. For example, no price against a set price returns -1 before
    // partial is looked at. Values are compared only when both sides are set.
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
    lastComparison = Boolean.valueOf(isSetPartial()).compareTo(other.isSetPartial());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPartial()) {
      lastComparison = TBaseHelper.compareTo(this.partial, other.partial);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Each call gets a fresh scheme object from the factory; the protocol's getScheme decides
    // between the field-tagged standard encoding and the tuple encoding.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the set fields, comma-separated, so an instance with nothing set prints as
    // MVItineraryFare().
    StringBuilder sb = new StringBuilder("MVItineraryFare(");
    boolean first = true;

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
    if (isSetPartial()) {
      if (!first) sb.append(", ");
      sb.append("partial:");
      sb.append(this.partial);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check, and the calls from both standard-scheme
   * methods always pass.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization carries the compact Thrift encoding of this struct, and readObject
      // decodes with the same protocol, so the two methods must change together.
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

  private static class MVItineraryFareStandardSchemeFactory implements SchemeFactory {
    public MVItineraryFareStandardScheme getScheme() {
      return new MVItineraryFareStandardScheme();
    }
  }

  private static class MVItineraryFareStandardScheme extends StandardScheme<MVItineraryFare> {

    /**
     * Reads tagged fields in any order until STOP. An unknown id, or a known id with an unexpected
     * type, is skipped rather than rejected. Fields missing from the input keep whatever this
     * instance already held, so reading into a used instance mixes old and new values unless it
     * was cleared first.
     */
    public void read(TProtocol iprot, MVItineraryFare struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // PRICE
            if (schemeField.type == 12) {
              struct.price = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount();
              struct.price.read(iprot);
              struct.setPriceIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PARTIAL
            if (schemeField.type == 2) {
              struct.partial = iprot.readBool();
              struct.setPartialIsSet(true);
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
     * price is written only when it is non-null, and partial only when its bit is set, whatever
     * the boolean holds. The STOP marker ends the struct so the reader's loop can finish.
     */
    public void write(TProtocol oprot, MVItineraryFare struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.price != null) {
        if (struct.isSetPrice()) {
          oprot.writeFieldBegin(PRICE_FIELD_DESC);
          struct.price.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetPartial()) {
        oprot.writeFieldBegin(PARTIAL_FIELD_DESC);
        oprot.writeBool(struct.partial);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVItineraryFareTupleSchemeFactory implements SchemeFactory {
    public MVItineraryFareTupleScheme getScheme() {
      return new MVItineraryFareTupleScheme();
    }
  }

  /**
   * The tuple form carries no field ids or types: a two-bit header says which fields follow, then
   * their values come in id order. Both ends must therefore agree on the exact field list.
   */
  private static class MVItineraryFareTupleScheme extends TupleScheme<MVItineraryFare> {

    @Override
    public void write(TProtocol prot, MVItineraryFare struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // For example, with price set and partial unset only bit 0 is set; the two-bit header goes
      // out, then the price struct, and no bool.
      BitSet optionals = new BitSet();
      if (struct.isSetPrice()) {
        optionals.set(0);
      }
      if (struct.isSetPartial()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetPrice()) {
        struct.price.write(oprot);
      }
      if (struct.isSetPartial()) {
        oprot.writeBool(struct.partial);
      }
    }

    @Override
    public void read(TProtocol prot, MVItineraryFare struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read exactly the 2 bits the writer sent. Fields whose bits are clear are left
      // untouched on the target instance.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.price = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount();
        struct.price.read(iprot);
        struct.setPriceIsSet(true);
      }
      if (incoming.get(1)) {
        struct.partial = iprot.readBool();
        struct.setPartialIsSet(true);
      }
    }
  }
}
