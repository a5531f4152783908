/*
 * Holds one leg's fare as a Thrift struct with two optional fields, a currency amount and a flag
 * saying whether this leg is paid for, and moves it to and from any Thrift protocol. The price
 * counts as set when it is non-null. The boolean payForThisLeg tracks assignment in a bit of
 * __isset_bitfield, and equality, hashing, ordering, toString and both wire schemes go by those
 * set flags. read and write select the standard or tuple scheme from the schemes map by the
 * protocol's scheme class. Java serialization reuses them over a compact protocol.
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
 * The fare of one leg, and whether it is paid for on this leg.
 */
public class MVLegFare implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Descriptors used by the standard scheme. Field ids 1 and 2 and type codes 12 (struct) and 2
   * (bool) define the wire format and must stay fixed for peers to keep understanding each other.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVLegFare");
  public static final TField PRICE_FIELD_DESC = new TField("price", (byte) 12, (short) 1);
  public static final TField PAY_FOR_THIS_LEG_FIELD_DESC = new TField("payForThisLeg", (byte) 2, (short) 2);

  /**
   * read and write fetch the factory registered for the protocol's getScheme class; only the
   * standard and tuple schemes are entered here.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVLegFareStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVLegFareTupleSchemeFactory());
  }

  /**
   * Counts as set exactly when non-null; no isset bit exists for it.
   */
  public com.telmezo.cytadex.protocol.common.MVCurrencyAmount price; // optional
  /**
   * A primitive cannot be null, so assignment is recorded in bit __PAYFORTHISLEG_ISSET_ID. While
   * that bit is clear this boolean may still hold an older value.
   */
  public boolean payForThisLeg; // optional

  /**
   * Links each field to its Thrift id and name. Lookup by id uses a switch, and lookup by name
   * uses byName, populated once at enum load.
   */
  public enum _Fields implements TFieldIdEnum {
    PRICE((short) 1, "price"),
    PAY_FOR_THIS_LEG((short) 2, "payForThisLeg");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Gives null for an id outside 1 and 2, leaving the caller to decide whether to skip it.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // PRICE
          return PRICE;
        case 2: // PAY_FOR_THIS_LEG
          return PAY_FOR_THIS_LEG;
        default:
          return null;
      }
    }

    /**
     * Turns the null result for an unknown id into an IllegalArgumentException.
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
  private static final int __PAYFORTHISLEG_ISSET_ID = 0;
  /**
   * Bit 0 belongs to payForThisLeg; no other bit is used. clear and readObject reset it, and the
   * copy constructor copies the whole byte.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Both fields carry requirement 2, Thrift's OPTIONAL, with price described as an
    // MVCurrencyAmount struct and payForThisLeg as a bool.
    tmpMap.put(_Fields.PRICE, new FieldMetaData("price", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVCurrencyAmount.class)));
    tmpMap.put(_Fields.PAY_FOR_THIS_LEG, new FieldMetaData("payForThisLeg", (byte) 2, new FieldValueMetaData((byte) 2)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Makes this metadata available from FieldMetaData by class.
    FieldMetaData.addStructMetaDataMap(MVLegFare.class, metaDataMap);
  }

  public MVLegFare() {
  }

  /**
   * The flag is always marked set, but price counts as set only if it is non-null. For example,
   * new MVLegFare(null, false) has isSetPrice false and isSetPayForThisLeg true, so the standard
   * write emits only field 2, holding false.
   */
  public MVLegFare(
    com.telmezo.cytadex.protocol.common.MVCurrencyAmount price,
    boolean payForThisLeg)
  {
    this();
    this.price = price;
    this.payForThisLeg = payForThisLeg;
    setPayForThisLegIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVLegFare(MVLegFare other) {
    // The bit travels with the value, so a copy keeps an unset flag distinct from a flag set to
    // false. price becomes a new MVCurrencyAmount built from other's, so the copies do not share
    // it.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetPrice()) {
      this.price = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount(other.price);
    }
    this.payForThisLeg = other.payForThisLeg;
  }

  public MVLegFare deepCopy() {
    return new MVLegFare(this);
  }

  public void clear() {
    this.price = null;
    // Clearing the bit and zeroing the value restores the state of a freshly built instance.
    setPayForThisLegIsSet(false);
    this.payForThisLeg = false;
  }

  /**
   * Nulling is all it takes, since nullness is price's set flag.
   */
  public void unsetPrice() {
    this.price = null;
  }

  /** Returns true if field price is set (has been assigned a value) and false otherwise */
  public boolean isSetPrice() {
    return this.price != null;
  }

  /**
   * Only false has an effect, because a non-null price is already set; the readers call this with
   * true right after assigning price.
   */
  public void setPriceIsSet(boolean value) {
    if (!value) {
      this.price = null;
    }
  }

  public void unsetPayForThisLeg() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PAYFORTHISLEG_ISSET_ID);
  }

  /** Returns true if field payForThisLeg is set (has been assigned a value) and false otherwise */
  public boolean isSetPayForThisLeg() {
    return EncodingUtils.testBit(__isset_bitfield, __PAYFORTHISLEG_ISSET_ID);
  }

  /**
   * Changes only the bit, never the stored boolean.
   */
  public void setPayForThisLegIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAYFORTHISLEG_ISSET_ID, value);
  }

  /**
   * A null value unsets the field, and for PAY_FOR_THIS_LEG that clears only the bit, keeping the
   * old boolean. A value of the wrong type fails its cast with ClassCastException.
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

    case PAY_FOR_THIS_LEG:
      if (value == null) {
        unsetPayForThisLeg();
      } else {
        this.payForThisLeg = (Boolean) value;
        setPayForThisLegIsSet(true);
      }
      break;

    }
  }

  /**
   * PAY_FOR_THIS_LEG is returned boxed even while unset, so callers need isSet to tell unset from
   * false.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case PRICE:
      return price;

    case PAY_FOR_THIS_LEG:
      return Boolean.valueOf(payForThisLeg);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // null is refused before the cast and switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case PRICE:
      return isSetPrice();
    case PAY_FOR_THIS_LEG:
      return isSetPayForThisLeg();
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
    if (that instanceof MVLegFare)
      return this.equals((MVLegFare) that);
    return false;
  }

  /**
   * A field matches when both sides leave it unset, or when both set it to equal values. For
   * example, a struct with the flag set to false differs from one where the flag is unset, even
   * though both booleans are false.
   */
  public boolean equals(MVLegFare that) {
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

    boolean this_present_payForThisLeg = true && this.isSetPayForThisLeg();
    boolean that_present_payForThisLeg = true && that.isSetPayForThisLeg();
    if (this_present_payForThisLeg || that_present_payForThisLeg) {
      if (!(this_present_payForThisLeg && that_present_payForThisLeg))
        return false;
      if (this.payForThisLeg != that.payForThisLeg)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Presence is appended before each value, so set-to-false and unset hash from different
    // inputs, and unset values never reach the builder, consistent with equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_price = true && (isSetPrice());
    builder.append(present_price);
    if (present_price)
      builder.append(price);

    boolean present_payForThisLeg = true && (isSetPayForThisLeg());
    builder.append(present_payForThisLeg);
    if (present_payForThisLeg)
      builder.append(payForThisLeg);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Any argument of another type fails this cast with ClassCastException.
    MVLegFare other = (MVLegFare) o;
    // Structs of different classes order by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order; an unset side sorts first because Boolean false precedes
    // true, and values are compared only when both sides are set. For example, equal prices with
    // this flag unset and the other set to true give -1.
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
    lastComparison = Boolean.valueOf(isSetPayForThisLeg()).compareTo(other.isSetPayForThisLeg());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayForThisLeg()) {
      lastComparison = TBaseHelper.compareTo(this.payForThisLeg, other.payForThisLeg);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // A new scheme object is made on each call; the protocol's scheme class chooses the tagged or
    // tuple encoding.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields appear, so an empty instance prints as MVLegFare().
    StringBuilder sb = new StringBuilder("MVLegFare(");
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
    if (isSetPayForThisLeg()) {
      if (!first) sb.append(", ");
      sb.append("payForThisLeg:");
      sb.append(this.payForThisLeg);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Nothing is required, so this check always passes when the standard scheme calls it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // The Java serialized form is the compact Thrift encoding, and readObject must decode it
      // with the same protocol.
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

  private static class MVLegFareStandardSchemeFactory implements SchemeFactory {
    public MVLegFareStandardScheme getScheme() {
      return new MVLegFareStandardScheme();
    }
  }

  private static class MVLegFareStandardScheme extends StandardScheme<MVLegFare> {

    /**
     * Fields are accepted in any order until STOP. Unknown ids and fields of unexpected type are
     * skipped, not rejected. Fields absent from the input keep the values this instance already
     * had, so a reused instance should be cleared before reading.
     */
    public void read(TProtocol iprot, MVLegFare struct) throws TException {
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
          case 2: // PAY_FOR_THIS_LEG
            if (schemeField.type == 2) {
              struct.payForThisLeg = iprot.readBool();
              struct.setPayForThisLegIsSet(true);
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
     * price goes out only if non-null, and payForThisLeg only if its bit is set, whatever the
     * boolean is. The final STOP is what ends the reader's loop.
     */
    public void write(TProtocol oprot, MVLegFare struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.price != null) {
        if (struct.isSetPrice()) {
          oprot.writeFieldBegin(PRICE_FIELD_DESC);
          struct.price.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetPayForThisLeg()) {
        oprot.writeFieldBegin(PAY_FOR_THIS_LEG_FIELD_DESC);
        oprot.writeBool(struct.payForThisLeg);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVLegFareTupleSchemeFactory implements SchemeFactory {
    public MVLegFareTupleScheme getScheme() {
      return new MVLegFareTupleScheme();
    }
  }

  /**
   * The tuple encoding omits ids and types: a two-bit header names the present fields, then their
   * values follow in id order, so writer and reader must share the same field list.
   */
  private static class MVLegFareTupleScheme extends TupleScheme<MVLegFare> {

    @Override
    public void write(TProtocol prot, MVLegFare struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // For example, a flag set with no price yields only bit 1; the header is written, then the
      // bool alone.
      BitSet optionals = new BitSet();
      if (struct.isSetPrice()) {
        optionals.set(0);
      }
      if (struct.isSetPayForThisLeg()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetPrice()) {
        struct.price.write(oprot);
      }
      if (struct.isSetPayForThisLeg()) {
        oprot.writeBool(struct.payForThisLeg);
      }
    }

    @Override
    public void read(TProtocol prot, MVLegFare struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The reader must take exactly 2 bits, as written. A field whose bit is clear is left as it
      // was on the target.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.price = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount();
        struct.price.read(iprot);
        struct.setPriceIsSet(true);
      }
      if (incoming.get(1)) {
        struct.payForThisLeg = iprot.readBool();
        struct.setPayForThisLegIsSet(true);
      }
    }
  }
}
