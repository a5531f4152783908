/*
 * Holds the price charged for an activation, the full price before discounts and a list of
 * discount reason strings as a Thrift struct. All three fields are optional, and a field counts as
 * set exactly when it is non-null. read and write look up a scheme in the schemes map by the
 * protocol's scheme class. The standard scheme writes tagged fields ended by a stop marker, while
 * the tuple scheme writes a 3-bit presence mask followed by only the present values in fixed
 * order. Java serialization goes through the same write and read over TCompactProtocol. equals,
 * hashCode and compareTo all visit the fields in id order and weigh presence before value.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * The price an activation was charged, the full price before discounts and the discounts' reasons.
 */
public class MVPTBActivationPrice implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBActivationPrice");
  /**
   * In Thrift's TType, 12 is a struct and 15 is a list. Ids 1 to 3 must agree with _Fields and
   * with the case labels in the standard scheme's read, or fields would be skipped on read.
   */
  public static final TField PRICE_FIELD_DESC = new TField("price", (byte) 12, (short) 1);
  public static final TField FULL_PRICE_FIELD_DESC = new TField("fullPrice", (byte) 12, (short) 2);
  public static final TField DISCOUNT_REASONS_FIELD_DESC = new TField("discountReasons", (byte) 15, (short) 3);

  /**
   * Only the standard and tuple scheme classes are registered, and read and write find their
   * scheme here by the protocol's getScheme() value.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPTBActivationPriceStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPTBActivationPriceTupleSchemeFactory());
  }

  /**
   * A null value means unset. No separate isset bit is kept, so assigning or nulling the field
   * changes presence directly.
   */
  public com.telmezo.cytadex.protocol.common.MVCurrencyAmount price; // optional
  public com.telmezo.cytadex.protocol.common.MVCurrencyAmount fullPrice; // optional
  /**
   * Elements are written and read in list order, as strings.
   */
  public List<String> discountReasons; // optional

  /**
   * Maps each field's wire id and name to an enum constant, for generic field access through
   * setFieldValue, getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    PRICE((short) 1, "price"),
    FULL_PRICE((short) 2, "fullPrice"),
    DISCOUNT_REASONS((short) 3, "discountReasons");

    /**
     * Filled once in the static block below from every constant's field name, so
     * findByName("fullPrice") yields FULL_PRICE.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 to 3. For example, id 4 gives null, and fieldForId
     * passes that null on unchanged.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // PRICE
          return PRICE;
        case 2: // FULL_PRICE
          return FULL_PRICE;
        case 3: // DISCOUNT_REASONS
          return DISCOUNT_REASONS;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id raises IllegalArgumentException instead of returning null.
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
   * The (byte) 2 requirement code is OPTIONAL in TFieldRequirementType. The map is made
   * unmodifiable and registered with FieldMetaData under this class, so code holding only the
   * class can look up its field layout.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PRICE, new FieldMetaData("price", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVCurrencyAmount.class)));
    tmpMap.put(_Fields.FULL_PRICE, new FieldMetaData("fullPrice", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVCurrencyAmount.class)));
    tmpMap.put(_Fields.DISCOUNT_REASONS, new FieldMetaData("discountReasons", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPTBActivationPrice.class, metaDataMap);
  }

  public MVPTBActivationPrice() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPTBActivationPrice(MVPTBActivationPrice other) {
    if (other.isSetPrice()) {
      this.price = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount(other.price);
    }
    if (other.isSetFullPrice()) {
      this.fullPrice = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount(other.fullPrice);
    }
    if (other.isSetDiscountReasons()) {
      this.discountReasons = new ArrayList<String>(other.discountReasons);
    }
  }

  public MVPTBActivationPrice deepCopy() {
    return new MVPTBActivationPrice(this);
  }

  /**
   * Leaves every field unset, so a later write emits an empty struct.
   */
  public void clear() {
    this.price = null;
    this.fullPrice = null;
    this.discountReasons = null;
  }

  public void unsetPrice() {
    this.price = null;
  }

  /** Returns true if field price is set (has been assigned a value) and false otherwise */
  public boolean isSetPrice() {
    return this.price != null;
  }

  /**
   * Only false has an effect, nulling the field. Passing true changes nothing, because presence
   * follows from the field being non-null, which the readers ensure by assigning before they call
   * this.
   */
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

  public void unsetDiscountReasons() {
    this.discountReasons = null;
  }

  /** Returns true if field discountReasons is set (has been assigned a value) and false otherwise */
  public boolean isSetDiscountReasons() {
    return this.discountReasons != null;
  }

  public void setDiscountReasonsIsSet(boolean value) {
    if (!value) {
      this.discountReasons = null;
    }
  }

  /**
   * A null value unsets the field. Otherwise the value is cast to the field's type, so a wrong
   * type throws ClassCastException. The list is stored by reference, not copied.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case PRICE:
      if (value == null) {
        unsetPrice();
      } else {
        this.price = (com.telmezo.cytadex.protocol.common.MVCurrencyAmount) value;
      }
      break;

    case FULL_PRICE:
      if (value == null) {
        unsetFullPrice();
      } else {
        this.fullPrice = (com.telmezo.cytadex.protocol.common.MVCurrencyAmount) value;
      }
      break;

    case DISCOUNT_REASONS:
      if (value == null) {
        unsetDiscountReasons();
      } else {
        this.discountReasons = (List<String>) value;
      }
      break;

    }
  }

  /**
   * Returns the live field objects, so changing a returned list changes this struct.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case PRICE:
      return price;

    case FULL_PRICE:
      return fullPrice;

    case DISCOUNT_REASONS:
      return discountReasons;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case PRICE:
      return isSetPrice();
    case FULL_PRICE:
      return isSetFullPrice();
    case DISCOUNT_REASONS:
      return isSetDiscountReasons();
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
    if (that instanceof MVPTBActivationPrice)
      return this.equals((MVPTBActivationPrice) that);
    return false;
  }

  /**
   * For each field, both unset counts as equal and exactly one set counts as unequal. When both
   * are set, the values' own equals decides. For example, two instances with equal prices and no
   * other fields set are equal.
   */
  public boolean equals(MVPTBActivationPrice that) {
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

    boolean this_present_fullPrice = true && this.isSetFullPrice();
    boolean that_present_fullPrice = true && that.isSetFullPrice();
    if (this_present_fullPrice || that_present_fullPrice) {
      if (!(this_present_fullPrice && that_present_fullPrice))
        return false;
      if (!this.fullPrice.equals(that.fullPrice))
        return false;
    }

    boolean this_present_discountReasons = true && this.isSetDiscountReasons();
    boolean that_present_discountReasons = true && that.isSetDiscountReasons();
    if (this_present_discountReasons || that_present_discountReasons) {
      if (!(this_present_discountReasons && that_present_discountReasons))
        return false;
      if (!this.discountReasons.equals(that.discountReasons))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // For each field, the presence flag is appended and then the value only when set. Equal
    // instances therefore get the same hash, matching equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_price = true && (isSetPrice());
    builder.append(present_price);
    if (present_price)
      builder.append(price);

    boolean present_fullPrice = true && (isSetFullPrice());
    builder.append(present_fullPrice);
    if (present_fullPrice)
      builder.append(fullPrice);

    boolean present_discountReasons = true && (isSetDiscountReasons());
    builder.append(present_discountReasons);
    if (present_discountReasons)
      builder.append(discountReasons);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVPTBActivationPrice other = (MVPTBActivationPrice) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts unset before set: if this has no price and other does,
    // false.compareTo(true) gives -1 and the comparison stops there.
    lastComparison = Boolean.valueOf(isSetPrice()).compareTo(other.isSetPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrice()) {
      // Values are compared only when both are set, because the presence comparison above already
      // returned otherwise.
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
    lastComparison = Boolean.valueOf(isSetDiscountReasons()).compareTo(other.isSetDiscountReasons());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDiscountReasons()) {
      lastComparison = TBaseHelper.compareTo(this.discountReasons, other.discountReasons);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The scheme is picked per call from the protocol, so one instance can be read from either a
    // standard or a tuple protocol.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, and first controls the comma. With only price set the text is
    // "MVPTBActivationPrice(price:" plus the amount's text and ")".
    StringBuilder sb = new StringBuilder("MVPTBActivationPrice(");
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
    if (isSetDiscountReasons()) {
      if (!first) sb.append(", ");
      sb.append("discountReasons:");
      if (this.discountReasons == null) {
        sb.append("null");
      } else {
        sb.append(this.discountReasons);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * None of the fields is required, so only the nested currency amounts are checked, through their
   * own validate. The list of reasons is not inspected.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (price != null) {
      price.validate();
    }
    if (fullPrice != null) {
      fullPrice.validate();
    }
  }

  /**
   * Java serialization stores the compact Thrift encoding, and a TException is rethrown wrapped in
   * IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Restores fields through the same scheme-dispatched read, over a compact protocol on the object
   * stream.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVPTBActivationPriceStandardSchemeFactory implements SchemeFactory {
    public MVPTBActivationPriceStandardScheme getScheme() {
      return new MVPTBActivationPriceStandardScheme();
    }
  }

  private static class MVPTBActivationPriceStandardScheme extends StandardScheme<MVPTBActivationPrice> {

    /**
     * Reads fields until the STOP marker, matching each by id. A known id with the wrong wire
     * type, or an unknown id, is skipped rather than failing. A field that appears twice keeps its
     * last value.
     */
    public void read(TProtocol iprot, MVPTBActivationPrice struct) throws TException {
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
              // A fresh amount is created before reading, so nothing from an earlier value of this
              // field carries over.
              struct.price = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount();
              struct.price.read(iprot);
              struct.setPriceIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // FULL_PRICE
            if (schemeField.type == 12) {
              struct.fullPrice = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount();
              struct.fullPrice.read(iprot);
              struct.setFullPriceIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DISCOUNT_REASONS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                // The list is pre-sized from the count announced on the wire, then filled with
                // exactly that many strings.
                struct.discountReasons = new ArrayList<String>(_list0.size);
                String _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = iprot.readString();
                  struct.discountReasons.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setDiscountReasonsIsSet(true);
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

    public void write(TProtocol oprot, MVPTBActivationPrice struct) throws TException {
      // Validation runs before anything is written, so an invalid nested amount leaves no partial
      // struct in the output.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Unset fields are left out entirely, and readers then leave them null.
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
      if (struct.discountReasons != null) {
        if (struct.isSetDiscountReasons()) {
          oprot.writeFieldBegin(DISCOUNT_REASONS_FIELD_DESC);
          {
            // Element type 11 is a string in TType, and the header carries the element count that
            // read uses to size its loop.
            oprot.writeListBegin(new TList((byte) 11, struct.discountReasons.size()));
            for (String _iter0 : struct.discountReasons) {
              oprot.writeString(_iter0);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The stop marker is what ends the reader's loop, and it must come before writeStructEnd.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVPTBActivationPriceTupleSchemeFactory implements SchemeFactory {
    public MVPTBActivationPriceTupleScheme getScheme() {
      return new MVPTBActivationPriceTupleScheme();
    }
  }

  private static class MVPTBActivationPriceTupleScheme extends TupleScheme<MVPTBActivationPrice> {

    @Override
    public void write(TProtocol prot, MVPTBActivationPrice struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 is price, bit 1 fullPrice and bit 2 discountReasons. With price and reasons set,
      // bits 0 and 2 are on and only those two values follow the mask.
      BitSet optionals = new BitSet();
      if (struct.isSetPrice()) {
        optionals.set(0);
      }
      if (struct.isSetFullPrice()) {
        optionals.set(1);
      }
      if (struct.isSetDiscountReasons()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetPrice()) {
        struct.price.write(oprot);
      }
      if (struct.isSetFullPrice()) {
        struct.fullPrice.write(oprot);
      }
      if (struct.isSetDiscountReasons()) {
        {
          // Only the element count is written, as an i32 with no element type. The reader assumes
          // strings.
          oprot.writeI32(struct.discountReasons.size());
          for (String _iter0 : struct.discountReasons) {
            oprot.writeString(_iter0);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVPTBActivationPrice struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.price = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount();
        struct.price.read(iprot);
        struct.setPriceIsSet(true);
      }
      if (incoming.get(1)) {
        struct.fullPrice = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount();
        struct.fullPrice.read(iprot);
        struct.setFullPriceIsSet(true);
      }
      if (incoming.get(2)) {
        {
          // Rebuilds the list header locally with string type 11 and the count read from the wire,
          // since the tuple encoding carries no list header.
          TList _list0 = new TList((byte) 11, iprot.readI32());
          struct.discountReasons = new ArrayList<String>(_list0.size);
          String _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = iprot.readString();
            struct.discountReasons.add(_elem0);
          }
        }
        struct.setDiscountReasonsIsSet(true);
      }
    }
  }
}
