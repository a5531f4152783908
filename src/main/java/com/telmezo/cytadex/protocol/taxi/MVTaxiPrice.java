/*
 * Models a taxi price quote as five optional Thrift fields: two strings, an MVTaxiPriceType enum
 * and two booleans. Values are serialized through the standard or tuple scheme, chosen from the
 * static schemes map. Object fields count as present when they are non-null. The two booleans
 * cannot be null, so their presence is tracked in the __isset_bitfield byte, with bit 0 for
 * isPromotion and bit 1 for isSurge. The equals, hashCode, compareTo and toString methods and both
 * schemes check presence this way, so a boolean assigned directly without setting its bit is
 * treated as absent. Java serialization is routed through the Thrift compact protocol.
 */
package com.telmezo.cytadex.protocol.taxi;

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
 * The price a taxi provider quotes: its text, whether it is a promotion, its kind, and any surge.
 */
public class MVTaxiPrice implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTaxiPrice");
  /**
   * These raw type bytes match the checks in the standard reader, which pairs 11 with readString,
   * 2 with readBool and 8 with readI32.
   */
  public static final TField PRICE_FIELD_DESC = new TField("price", (byte) 11, (short) 1);
  public static final TField IS_PROMOTION_FIELD_DESC = new TField("isPromotion", (byte) 2, (short) 2);
  public static final TField PRICE_TYPE_FIELD_DESC = new TField("priceType", (byte) 8, (short) 3);
  public static final TField IS_SURGE_FIELD_DESC = new TField("isSurge", (byte) 2, (short) 4);
  public static final TField SURGE_URL_FIELD_DESC = new TField("surgeUrl", (byte) 11, (short) 5);

  /**
   * Read and write fetch their serializer from this map using the protocol's scheme class, which
   * selects the tuple scheme for TTupleProtocol and the standard scheme otherwise.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTaxiPriceStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTaxiPriceTupleSchemeFactory());
  }

  public String price; // optional
  /**
   * A primitive, where false is a legal value, so whether it is set is recorded in
   * __isset_bitfield rather than in the field itself.
   */
  public boolean isPromotion; // optional
  public MVTaxiPriceType priceType; // optional
  public boolean isSurge; // optional
  public String surgeUrl; // optional

  public enum _Fields implements TFieldIdEnum {
    PRICE((short) 1, "price"),
    IS_PROMOTION((short) 2, "isPromotion"),
    PRICE_TYPE((short) 3, "priceType"),
    IS_SURGE((short) 4, "isSurge"),
    SURGE_URL((short) 5, "surgeUrl");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1 to 5. The standard reader never calls this and skips
     * unknown ids by itself.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // PRICE
          return PRICE;
        case 2: // IS_PROMOTION
          return IS_PROMOTION;
        case 3: // PRICE_TYPE
          return PRICE_TYPE;
        case 4: // IS_SURGE
          return IS_SURGE;
        case 5: // SURGE_URL
          return SURGE_URL;
        default:
          return null;
      }
    }

    /**
     * Does the same lookup as findByThriftId, but an unknown id such as 6 throws
     * IllegalArgumentException instead of returning null.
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
  private static final int __ISPROMOTION_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield. With both booleans set the byte is 3 (binary 11), and
   * with only isSurge set it is 2.
   */
  private static final int __ISSURGE_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement code 2 marks every field optional. The priceType entry ties MVTaxiPriceType to
    // type code 16 through EnumMetaData. The frozen map is registered with libthrift under this
    // class.
    tmpMap.put(_Fields.PRICE, new FieldMetaData("price", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.IS_PROMOTION, new FieldMetaData("isPromotion", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.PRICE_TYPE, new FieldMetaData("priceType", (byte) 2, new EnumMetaData((byte) 16, MVTaxiPriceType.class)));
    tmpMap.put(_Fields.IS_SURGE, new FieldMetaData("isSurge", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.SURGE_URL, new FieldMetaData("surgeUrl", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTaxiPrice.class, metaDataMap);
  }

  public MVTaxiPrice() {
  }

  /**
   * Takes no surgeUrl, so it stays null. Both boolean bits are set, so a value of false passed
   * here still counts as present.
   */
  public MVTaxiPrice(
    String price,
    boolean isPromotion,
    MVTaxiPriceType priceType,
    boolean isSurge)
  {
    this();
    this.price = price;
    this.isPromotion = isPromotion;
    setIsPromotionIsSet(true);
    this.priceType = priceType;
    this.isSurge = isSurge;
    setIsSurgeIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTaxiPrice(MVTaxiPrice other) {
    // Copying the whole byte carries both presence bits at once. The booleans themselves are
    // copied without any check, and they stay unset whenever their bit is clear.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetPrice()) {
      this.price = other.price;
    }
    this.isPromotion = other.isPromotion;
    if (other.isSetPriceType()) {
      this.priceType = other.priceType;
    }
    this.isSurge = other.isSurge;
    if (other.isSetSurgeUrl()) {
      this.surgeUrl = other.surgeUrl;
    }
  }

  public MVTaxiPrice deepCopy() {
    return new MVTaxiPrice(this);
  }

  /**
   * Restores the state of the no-arg constructor: both presence bits cleared, both booleans false
   * and every object field null.
   */
  public void clear() {
    this.price = null;
    setIsPromotionIsSet(false);
    this.isPromotion = false;
    this.priceType = null;
    setIsSurgeIsSet(false);
    this.isSurge = false;
    this.surgeUrl = null;
  }

  public void unsetPrice() {
    this.price = null;
  }

  /** Returns true if field price is set (has been assigned a value) and false otherwise */
  public boolean isSetPrice() {
    return this.price != null;
  }

  /**
   * Presence of price is just a non-null value, so passing true changes nothing and only false
   * unsets it. The readers call this with true right after assigning the value.
   */
  public void setPriceIsSet(boolean value) {
    if (!value) {
      this.price = null;
    }
  }

  public void unsetIsPromotion() {
    // Clears only the bit. The isPromotion value keeps its last content but is ignored as unset
    // from then on.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISPROMOTION_ISSET_ID);
  }

  /** Returns true if field isPromotion is set (has been assigned a value) and false otherwise */
  public boolean isSetIsPromotion() {
    return EncodingUtils.testBit(__isset_bitfield, __ISPROMOTION_ISSET_ID);
  }

  public void setIsPromotionIsSet(boolean value) {
    // Sets or clears bit 0 according to the flag and leaves the isSurge bit untouched.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISPROMOTION_ISSET_ID, value);
  }

  public void unsetPriceType() {
    this.priceType = null;
  }

  /** Returns true if field priceType is set (has been assigned a value) and false otherwise */
  public boolean isSetPriceType() {
    return this.priceType != null;
  }

  /**
   * Like the other object fields, true has no effect here, because a non-null priceType already
   * counts as set.
   */
  public void setPriceTypeIsSet(boolean value) {
    if (!value) {
      this.priceType = null;
    }
  }

  public void unsetIsSurge() {
    // Clears only bit 1, leaving the isPromotion bit and the isSurge value as they are.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISSURGE_ISSET_ID);
  }

  /** Returns true if field isSurge is set (has been assigned a value) and false otherwise */
  public boolean isSetIsSurge() {
    return EncodingUtils.testBit(__isset_bitfield, __ISSURGE_ISSET_ID);
  }

  public void setIsSurgeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISSURGE_ISSET_ID, value);
  }

  public void unsetSurgeUrl() {
    this.surgeUrl = null;
  }

  /** Returns true if field surgeUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetSurgeUrl() {
    return this.surgeUrl != null;
  }

  public void setSurgeUrlIsSet(boolean value) {
    if (!value) {
      this.surgeUrl = null;
    }
  }

  /**
   * A null value unsets the field. Any other value is cast to the field's type, so a value of the
   * wrong type throws ClassCastException. For the booleans the presence bit is set along with the
   * value. A TFieldIdEnum that is not one of these _Fields also fails the cast.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case PRICE:
      if (value == null) {
        unsetPrice();
      } else {
        this.price = (String) value;
      }
      break;

    case IS_PROMOTION:
      if (value == null) {
        unsetIsPromotion();
      } else {
        this.isPromotion = (Boolean) value;
        setIsPromotionIsSet(true);
      }
      break;

    case PRICE_TYPE:
      if (value == null) {
        unsetPriceType();
      } else {
        this.priceType = (MVTaxiPriceType) value;
      }
      break;

    case IS_SURGE:
      if (value == null) {
        unsetIsSurge();
      } else {
        this.isSurge = (Boolean) value;
        setIsSurgeIsSet(true);
      }
      break;

    case SURGE_URL:
      if (value == null) {
        unsetSurgeUrl();
      } else {
        this.surgeUrl = (String) value;
      }
      break;

    }
  }

  /**
   * Booleans come back boxed even when their bit is clear, so an unset isSurge yields
   * Boolean.FALSE. Use isSet to tell absence apart from false.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case PRICE:
      return price;

    case IS_PROMOTION:
      return Boolean.valueOf(isPromotion);

    case PRICE_TYPE:
      return priceType;

    case IS_SURGE:
      return Boolean.valueOf(isSurge);

    case SURGE_URL:
      return surgeUrl;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here with IllegalArgumentException. In getFieldValue and
    // setFieldValue, a null would instead fail at the switch with a NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case PRICE:
      return isSetPrice();
    case IS_PROMOTION:
      return isSetIsPromotion();
    case PRICE_TYPE:
      return isSetPriceType();
    case IS_SURGE:
      return isSetIsSurge();
    case SURGE_URL:
      return isSetSurgeUrl();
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
    // Passes the argument to the typed overload, so only another MVTaxiPrice can compare equal.
    if (that instanceof MVTaxiPrice)
      return this.equals((MVTaxiPrice) that);
    return false;
  }

  public boolean equals(MVTaxiPrice that) {
    if (that == null)
      return false;

    // For each field: both absent means a match, only one side present means unequal, and
    // otherwise the values are compared. For example, isSurge false with its bit set differs from
    // a price whose isSurge bit is clear.
    boolean this_present_price = true && this.isSetPrice();
    boolean that_present_price = true && that.isSetPrice();
    if (this_present_price || that_present_price) {
      if (!(this_present_price && that_present_price))
        return false;
      if (!this.price.equals(that.price))
        return false;
    }

    boolean this_present_isPromotion = true && this.isSetIsPromotion();
    boolean that_present_isPromotion = true && that.isSetIsPromotion();
    if (this_present_isPromotion || that_present_isPromotion) {
      if (!(this_present_isPromotion && that_present_isPromotion))
        return false;
      if (this.isPromotion != that.isPromotion)
        return false;
    }

    boolean this_present_priceType = true && this.isSetPriceType();
    boolean that_present_priceType = true && that.isSetPriceType();
    if (this_present_priceType || that_present_priceType) {
      if (!(this_present_priceType && that_present_priceType))
        return false;
      if (!this.priceType.equals(that.priceType))
        return false;
    }

    boolean this_present_isSurge = true && this.isSetIsSurge();
    boolean that_present_isSurge = true && that.isSetIsSurge();
    if (this_present_isSurge || that_present_isSurge) {
      if (!(this_present_isSurge && that_present_isSurge))
        return false;
      if (this.isSurge != that.isSurge)
        return false;
    }

    boolean this_present_surgeUrl = true && this.isSetSurgeUrl();
    boolean that_present_surgeUrl = true && that.isSetSurgeUrl();
    if (this_present_surgeUrl || that_present_surgeUrl) {
      if (!(this_present_surgeUrl && that_present_surgeUrl))
        return false;
      if (!this.surgeUrl.equals(that.surgeUrl))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Appends a presence flag before each present value, in field order, so the hash follows the
    // same presence rules as equals. The exact arithmetic belongs to HashCodeBuilder.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_price = true && (isSetPrice());
    builder.append(present_price);
    if (present_price)
      builder.append(price);

    boolean present_isPromotion = true && (isSetIsPromotion());
    builder.append(present_isPromotion);
    if (present_isPromotion)
      builder.append(isPromotion);

    boolean present_priceType = true && (isSetPriceType());
    builder.append(present_priceType);
    // Hashes the enum's wire value rather than the constant, whose own hashCode is identity-based
    // and can differ from one JVM run to the next.
    if (present_priceType)
      builder.append(priceType.getValue());

    boolean present_isSurge = true && (isSetIsSurge());
    builder.append(present_isSurge);
    if (present_isSurge)
      builder.append(isSurge);

    boolean present_surgeUrl = true && (isSetSurgeUrl());
    builder.append(present_surgeUrl);
    if (present_surgeUrl)
      builder.append(surgeUrl);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVTaxiPrice other = (MVTaxiPrice) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Each field is compared first on presence and then on value, in id order, and the first
    // difference decides. An unset field sorts before a set one because false orders before true.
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
    lastComparison = Boolean.valueOf(isSetIsPromotion()).compareTo(other.isSetIsPromotion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsPromotion()) {
      // TBaseHelper's boolean comparison puts false before true, so a set isPromotion of false
      // sorts first.
      lastComparison = TBaseHelper.compareTo(this.isPromotion, other.isPromotion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPriceType()).compareTo(other.isSetPriceType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPriceType()) {
      // Enum constants compare by declaration order in MVTaxiPriceType, not by their wire value.
      lastComparison = TBaseHelper.compareTo(this.priceType, other.priceType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsSurge()).compareTo(other.isSetIsSurge());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsSurge()) {
      lastComparison = TBaseHelper.compareTo(this.isSurge, other.isSurge);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSurgeUrl()).compareTo(other.isSetSurgeUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSurgeUrl()) {
      lastComparison = TBaseHelper.compareTo(this.surgeUrl, other.surgeUrl);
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
    StringBuilder sb = new StringBuilder("MVTaxiPrice(");
    // Tracks whether a separator is still needed. Only set fields appear, so a price "12" with
    // isSurge true and nothing else prints MVTaxiPrice(price:12, isSurge:true), and an empty one
    // prints MVTaxiPrice().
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
    if (isSetIsPromotion()) {
      if (!first) sb.append(", ");
      sb.append("isPromotion:");
      sb.append(this.isPromotion);
      first = false;
    }
    if (isSetPriceType()) {
      if (!first) sb.append(", ");
      sb.append("priceType:");
      if (this.priceType == null) {
        sb.append("null");
      } else {
        sb.append(this.priceType);
      }
      first = false;
    }
    if (isSetIsSurge()) {
      if (!first) sb.append(", ");
      sb.append("isSurge:");
      sb.append(this.isSurge);
      first = false;
    }
    if (isSetSurgeUrl()) {
      if (!first) sb.append(", ");
      sb.append("surgeUrl:");
      if (this.surgeUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.surgeUrl);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Contains no checks, which fits metadata that marks all five fields optional. Both the standard
   * reader and writer call it, so any check added here applies on both paths.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the struct in the Thrift compact encoding over the object
      // stream, and a TException is wrapped in IOException so it fits the writeObject signature.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Reads back the compact encoding that writeObject produced, into an instance whose presence
      // bits were just reset.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVTaxiPriceStandardSchemeFactory implements SchemeFactory {
    public MVTaxiPriceStandardScheme getScheme() {
      return new MVTaxiPriceStandardScheme();
    }
  }

  private static class MVTaxiPriceStandardScheme extends StandardScheme<MVTaxiPrice> {

    public void read(TProtocol iprot, MVTaxiPrice struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        // Reads tagged fields until STOP, in any order. A field that is absent from the stream
        // keeps the value the struct already held.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // PRICE
            if (schemeField.type == 11) {
              struct.price = iprot.readString();
              struct.setPriceIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // IS_PROMOTION
            // Type 2 carries a bool. The bit has to be set here, or the value just read would
            // still count as absent.
            if (schemeField.type == 2) {
              struct.isPromotion = iprot.readBool();
              struct.setIsPromotionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PRICE_TYPE
            if (schemeField.type == 8) {
              // If findByValue returns null for a number it does not know, priceType stays null,
              // and the following setPriceTypeIsSet(true) does not make it present.
              struct.priceType = MVTaxiPriceType.findByValue(iprot.readI32());
              struct.setPriceTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // IS_SURGE
            if (schemeField.type == 2) {
              struct.isSurge = iprot.readBool();
              struct.setIsSurgeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SURGE_URL
            if (schemeField.type == 11) {
              struct.surgeUrl = iprot.readString();
              struct.setSurgeUrlIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped using their declared type, so a writer with more fields does
            // not break this reader.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVTaxiPrice struct) throws TException {
      // Validation runs before any byte is written, so a check added there stops a bad struct
      // before partial output.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Object fields are written only when non-null, and booleans only when their bit is set. An
      // unset isPromotion is therefore left out even though its value is false.
      if (struct.price != null) {
        if (struct.isSetPrice()) {
          oprot.writeFieldBegin(PRICE_FIELD_DESC);
          oprot.writeString(struct.price);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetIsPromotion()) {
        oprot.writeFieldBegin(IS_PROMOTION_FIELD_DESC);
        oprot.writeBool(struct.isPromotion);
        oprot.writeFieldEnd();
      }
      if (struct.priceType != null) {
        if (struct.isSetPriceType()) {
          oprot.writeFieldBegin(PRICE_TYPE_FIELD_DESC);
          oprot.writeI32(struct.priceType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetIsSurge()) {
        oprot.writeFieldBegin(IS_SURGE_FIELD_DESC);
        oprot.writeBool(struct.isSurge);
        oprot.writeFieldEnd();
      }
      if (struct.surgeUrl != null) {
        if (struct.isSetSurgeUrl()) {
          oprot.writeFieldBegin(SURGE_URL_FIELD_DESC);
          oprot.writeString(struct.surgeUrl);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTaxiPriceTupleSchemeFactory implements SchemeFactory {
    public MVTaxiPriceTupleScheme getScheme() {
      return new MVTaxiPriceTupleScheme();
    }
  }

  private static class MVTaxiPriceTupleScheme extends TupleScheme<MVTaxiPrice> {

    @Override
    public void write(TProtocol prot, MVTaxiPrice struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      // Bit i stands for field id i+1. If price and isSurge are set, bits 0 and 3 are set,
      // followed by the price string and then the isSurge bool.
      if (struct.isSetPrice()) {
        optionals.set(0);
      }
      if (struct.isSetIsPromotion()) {
        optionals.set(1);
      }
      if (struct.isSetPriceType()) {
        optionals.set(2);
      }
      if (struct.isSetIsSurge()) {
        optionals.set(3);
      }
      if (struct.isSetSurgeUrl()) {
        optionals.set(4);
      }
      // The width of 5 must equal the width the reader requests, or every value after the mask is
      // shifted.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetPrice()) {
        oprot.writeString(struct.price);
      }
      if (struct.isSetIsPromotion()) {
        oprot.writeBool(struct.isPromotion);
      }
      if (struct.isSetPriceType()) {
        oprot.writeI32(struct.priceType.getValue());
      }
      if (struct.isSetIsSurge()) {
        oprot.writeBool(struct.isSurge);
      }
      if (struct.isSetSurgeUrl()) {
        oprot.writeString(struct.surgeUrl);
      }
    }

    @Override
    public void read(TProtocol prot, MVTaxiPrice struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads five bits and then only the flagged values, in the writer's order. The values carry
      // no ids or types, so both ends must share this exact layout.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.price = iprot.readString();
        struct.setPriceIsSet(true);
      }
      if (incoming.get(1)) {
        struct.isPromotion = iprot.readBool();
        struct.setIsPromotionIsSet(true);
      }
      if (incoming.get(2)) {
        // Same enum lookup as in the standard reader: an unrecognized number can leave priceType
        // null, and therefore unset.
        struct.priceType = MVTaxiPriceType.findByValue(iprot.readI32());
        struct.setPriceTypeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.isSurge = iprot.readBool();
        struct.setIsSurgeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.surgeUrl = iprot.readString();
        struct.setSurgeUrlIsSet(true);
      }
    }
  }
}
