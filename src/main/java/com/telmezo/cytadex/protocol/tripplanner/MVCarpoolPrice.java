/*
 * Holds an optional currency code string and an optional 64-bit price and moves them through
 * Thrift protocols. The currency code's presence is its non-null reference. A long cannot be null,
 * so price presence lives in one bit of __isset_bitfield. isSetPrice, equals, hashCode, compareTo,
 * toString and both codecs consult that bit rather than the value. read and write dispatch through
 * the schemes map to a standard codec of tagged fields or a tuple codec of a two-bit mask plus the
 * present values, and Java serialization reuses them with the compact protocol.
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

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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
 * A carpool price: its currency and its amount in hundredths.
 */
public class MVCarpoolPrice implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVCarpoolPrice");
  /**
   * These field ids must match the reader's case labels and _Fields. The standard writer sends
   * these descriptors so the reader can check each field's type code before decoding.
   */
  public static final TField CURRENCY_CODE_FIELD_DESC = new TField("currencyCode", (byte) 11, (short) 1);
  public static final TField PRICE_FIELD_DESC = new TField("price", (byte) 10, (short) 2);

  /**
   * Dispatch table that read and write look up by the protocol's scheme class. Each call gets a
   * new codec from the matching factory.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVCarpoolPriceStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVCarpoolPriceTupleSchemeFactory());
  }

  public String currencyCode; // optional
  public long price; // optional

  public enum _Fields implements TFieldIdEnum {
    CURRENCY_CODE((short) 1, "currencyCode"),
    PRICE((short) 2, "price");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // CURRENCY_CODE
          return CURRENCY_CODE;
        case 2: // PRICE
          return PRICE;
        default:
          return null;
      }
    }

    /**
     * Turns the null from findByThriftId into an IllegalArgumentException: id 2 gives PRICE, while
     * id 0 throws.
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
  private static final int __PRICE_ISSET_ID = 0;
  /**
   * Presence bits for primitive fields, of which only __PRICE_ISSET_ID is used. The bit must be
   * kept in step with assignments to price, because the long field itself cannot show absence.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CURRENCY_CODE, new FieldMetaData("currencyCode", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PRICE, new FieldMetaData("price", (byte) 2, new FieldValueMetaData((byte) 10)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVCarpoolPrice.class, metaDataMap);
  }

  public MVCarpoolPrice() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVCarpoolPrice(MVCarpoolPrice other) {
    // Copies the bitfield whole, so price presence carries over. The price value is copied even
    // when unset, which changes nothing in equals because the bit stays clear.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetCurrencyCode()) {
      this.currencyCode = other.currencyCode;
    }
    this.price = other.price;
  }

  public MVCarpoolPrice deepCopy() {
    return new MVCarpoolPrice(this);
  }

  /**
   * Clears the bit and zeroes the value, so a cleared instance matches a new one field for field.
   */
  public void clear() {
    this.currencyCode = null;
    setPriceIsSet(false);
    this.price = 0;
  }

  public void unsetCurrencyCode() {
    this.currencyCode = null;
  }

  /** Returns true if field currencyCode is set (has been assigned a value) and false otherwise */
  public boolean isSetCurrencyCode() {
    return this.currencyCode != null;
  }

  /**
   * Only false has an effect. Currency presence is the non-null reference, so the readers assign
   * it before calling this with true.
   */
  public void setCurrencyCodeIsSet(boolean value) {
    if (!value) {
      this.currencyCode = null;
    }
  }

  /**
   * Clears only the presence bit, and price keeps its old value. getFieldValue still returns that
   * value, but equals, hashCode, compareTo and both writers ignore it.
   */
  public void unsetPrice() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PRICE_ISSET_ID);
  }

  /** Returns true if field price is set (has been assigned a value) and false otherwise */
  public boolean isSetPrice() {
    return EncodingUtils.testBit(__isset_bitfield, __PRICE_ISSET_ID);
  }

  /**
   * setBit sets or clears bit 0 according to value. From 0 with true the bitfield becomes 1, and
   * false on 1 gives 0 again.
   */
  public void setPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PRICE_ISSET_ID, value);
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case CURRENCY_CODE:
      if (value == null) {
        unsetCurrencyCode();
      } else {
        this.currencyCode = (String) value;
      }
      break;

    case PRICE:
      if (value == null) {
        unsetPrice();
      } else {
        // The value must be a Long, because the cast throws ClassCastException for an Integer.
        // Setting the bit after the assignment is what makes the price count as present.
        this.price = (Long) value;
        setPriceIsSet(true);
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case CURRENCY_CODE:
      return currencyCode;

    case PRICE:
      // Boxes the stored long whether or not the bit is set. An unset price reads back as 0, or as
      // whatever value unsetPrice left, so check isSetPrice first.
      return Long.valueOf(price);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case CURRENCY_CODE:
      return isSetCurrencyCode();
    case PRICE:
      return isSetPrice();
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
    if (that instanceof MVCarpoolPrice)
      return this.equals((MVCarpoolPrice) that);
    return false;
  }

  public boolean equals(MVCarpoolPrice that) {
    if (that == null)
      return false;

    boolean this_present_currencyCode = true && this.isSetCurrencyCode();
    boolean that_present_currencyCode = true && that.isSetCurrencyCode();
    if (this_present_currencyCode || that_present_currencyCode) {
      if (!(this_present_currencyCode && that_present_currencyCode))
        return false;
      if (!this.currencyCode.equals(that.currencyCode))
        return false;
    }

    boolean this_present_price = true && this.isSetPrice();
    boolean that_present_price = true && that.isSetPrice();
    if (this_present_price || that_present_price) {
      if (!(this_present_price && that_present_price))
        return false;
      // Prices are compared only when both bits are set. Two instances with the bit clear and
      // prices 5 and 0 are still equal.
      if (this.price != that.price)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The presence flag goes in before each value, and an unset price's value is never appended.
    // The hash therefore ignores leftover values, just as equals does.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_currencyCode = true && (isSetCurrencyCode());
    builder.append(present_currencyCode);
    if (present_currencyCode)
      builder.append(currencyCode);

    boolean present_price = true && (isSetPrice());
    builder.append(present_price);
    if (present_price)
      builder.append(price);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVCarpoolPrice other = (MVCarpoolPrice) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order, unset sorts before set. With no currency code, this sorts before
    // an instance that has one, whatever the prices.
    lastComparison = Boolean.valueOf(isSetCurrencyCode()).compareTo(other.isSetCurrencyCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCurrencyCode()) {
      lastComparison = TBaseHelper.compareTo(this.currencyCode, other.currencyCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrice()).compareTo(other.isSetPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrice()) {
      // Numeric comparison of the two longs: 900 against 1250 gives a negative result, so this
      // sorts first.
      lastComparison = TBaseHelper.compareTo(this.price, other.price);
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
    // Only set fields appear. Currency "EUR" with price 1250 gives
    // MVCarpoolPrice(currencyCode:EUR, price:1250), and an unset price is left out even if its
    // value is nonzero.
    StringBuilder sb = new StringBuilder("MVCarpoolPrice(");
    boolean first = true;

    if (isSetCurrencyCode()) {
      if (!first) sb.append(", ");
      sb.append("currencyCode:");
      if (this.currencyCode == null) {
        sb.append("null");
      } else {
        sb.append(this.currencyCode);
      }
      first = false;
    }
    if (isSetPrice()) {
      if (!first) sb.append(", ");
      sb.append("price:");
      sb.append(this.price);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks, so the standard read and write never stop here.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Replaces default Java serialization with Thrift compact encoding on the object stream. A
   * TException becomes an IOException.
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
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // The reader only sets bits for fields found in the stream, so starting from 0 leaves an
      // absent price unset.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVCarpoolPriceStandardSchemeFactory implements SchemeFactory {
    public MVCarpoolPriceStandardScheme getScheme() {
      return new MVCarpoolPriceStandardScheme();
    }
  }

  private static class MVCarpoolPriceStandardScheme extends StandardScheme<MVCarpoolPrice> {

    /**
     * Loops until the stop marker, skipping unknown ids and any field whose type code differs from
     * its descriptor's. A price sent with another type therefore stays unset.
     */
    public void read(TProtocol iprot, MVCarpoolPrice struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // CURRENCY_CODE
            if (schemeField.type == 11) {
              struct.currencyCode = iprot.readString();
              struct.setCurrencyCodeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PRICE
            if (schemeField.type == 10) {
              // Both steps are needed: a value read without setting the bit stays invisible to
              // equals and to the writers.
              struct.price = iprot.readI64();
              struct.setPriceIsSet(true);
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
     * Price is written when its bit is set, not when its value is nonzero. An explicitly set 0 is
     * sent, and an unset price is not.
     */
    public void write(TProtocol oprot, MVCarpoolPrice struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.currencyCode != null) {
        if (struct.isSetCurrencyCode()) {
          oprot.writeFieldBegin(CURRENCY_CODE_FIELD_DESC);
          oprot.writeString(struct.currencyCode);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetPrice()) {
        oprot.writeFieldBegin(PRICE_FIELD_DESC);
        oprot.writeI64(struct.price);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVCarpoolPriceTupleSchemeFactory implements SchemeFactory {
    public MVCarpoolPriceTupleScheme getScheme() {
      return new MVCarpoolPriceTupleScheme();
    }
  }

  private static class MVCarpoolPriceTupleScheme extends TupleScheme<MVCarpoolPrice> {

    @Override
    public void write(TProtocol prot, MVCarpoolPrice struct) throws TException {
      // The tuple encoding carries no ids or types. Writer and reader must share this field order
      // and bit layout: bit 0 for the currency code, bit 1 for the price.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetCurrencyCode()) {
        optionals.set(0);
      }
      if (struct.isSetPrice()) {
        // For example, a price of 1250 with no currency code gives the mask {1} followed only by
        // the 64-bit value.
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetCurrencyCode()) {
        oprot.writeString(struct.currencyCode);
      }
      if (struct.isSetPrice()) {
        oprot.writeI64(struct.price);
      }
    }

    @Override
    public void read(TProtocol prot, MVCarpoolPrice struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Mirrors the writer: reads the two-bit mask, then only the flagged values in the same
      // order. Fields not flagged keep whatever this instance already held, and validate is not
      // called.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.currencyCode = iprot.readString();
        struct.setCurrencyCodeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.price = iprot.readI64();
        struct.setPriceIsSet(true);
      }
    }
  }
}
