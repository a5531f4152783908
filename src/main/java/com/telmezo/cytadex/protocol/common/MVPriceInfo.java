/*
 * Holds three optional price fields and reads and writes them directly as a Thrift struct, without
 * a scheme table. Presence is just non-null, so clear, the isSet methods, setFieldValue with null,
 * compareTo, hashCode and write all hinge on null checks. Equality is defined through compareTo,
 * which walks price, fullPrice and label in field-id order.
 */
package com.telmezo.cytadex.protocol.common;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The price of a payment account product: the price to pay, the full price before any discount and
 * an optional label shown beside them.
 */
public class MVPriceInfo implements TBase<MVPriceInfo, MVPriceInfo._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVPriceInfo");
  /**
   * Ids 1 to 3 and these types must match _Fields and the checks in read, or the fields will be
   * skipped on input.
   */
  private static final TField PRICE_FIELD_DESC = new TField("price", TType.STRUCT, (short) 1);
  private static final TField FULL_PRICE_FIELD_DESC = new TField("fullPrice", TType.STRUCT, (short) 2);
  private static final TField LABEL_FIELD_DESC = new TField("label", TType.STRING, (short) 3);

  public MVCurrencyAmount price;
  public MVCurrencyAmount fullPrice;
  public String label;

  public enum _Fields implements TFieldIdEnum {
    PRICE((short) 1, "price"),
    FULL_PRICE((short) 2, "fullPrice"),
    LABEL((short) 3, "label");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the three constants. An unknown id returns null, which read treats as a
     * field to skip.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) return field;
      }
      return null;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public MVPriceInfo() {
  }

  /**
   * Stores the references as given, with no copying; any of them may be null, meaning unset.
   */
  public MVPriceInfo(MVCurrencyAmount price, MVCurrencyAmount fullPrice, String label) {
    this.price = price;
    this.fullPrice = fullPrice;
    this.label = label;
  }

  public MVPriceInfo(MVPriceInfo other) {
    // Each non-null amount is rebuilt through MVCurrencyAmount's copy constructor, so the copy
    // does not hold the same amount objects. The label String is shared because strings are
    // immutable.
    this.price = other.price != null ? new MVCurrencyAmount(other.price) : null;
    this.fullPrice = other.fullPrice != null ? new MVCurrencyAmount(other.fullPrice) : null;
    this.label = other.label;
  }

  public MVPriceInfo deepCopy() {
    return new MVPriceInfo(this);
  }

  public void clear() {
    price = null;
    fullPrice = null;
    label = null;
  }

  public boolean isSetPrice() {
    return price != null;
  }

  public boolean isSetFullPrice() {
    return fullPrice != null;
  }

  public boolean isSetLabel() {
    return label != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    switch (field) {
      case PRICE: return isSetPrice();
      case FULL_PRICE: return isSetFullPrice();
      case LABEL: return isSetLabel();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case PRICE: return price;
      case FULL_PRICE: return fullPrice;
      case LABEL: return label;
    }
    throw new IllegalStateException();
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      // Since presence is null-ness, passing null unsets the field. A value of the wrong type
      // throws ClassCastException.
      case PRICE: price = (MVCurrencyAmount) value; break;
      case FULL_PRICE: fullPrice = (MVCurrencyAmount) value; break;
      case LABEL: label = (String) value; break;
    }
  }

  @Override
  public int compareTo(MVPriceInfo other) {
    int lastComparison;
    // Unset sorts before set, and each field decides only when all earlier ones tie. Two infos
    // with equal prices are ordered by fullPrice, then by label.
    lastComparison = Boolean.compare(isSetPrice(), other.isSetPrice());
    if (lastComparison != 0) return lastComparison;
    if (isSetPrice()) {
      lastComparison = TBaseHelper.compareTo((Comparable) price, (Comparable) other.price);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetFullPrice(), other.isSetFullPrice());
    if (lastComparison != 0) return lastComparison;
    if (isSetFullPrice()) {
      lastComparison = TBaseHelper.compareTo((Comparable) fullPrice, (Comparable) other.fullPrice);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetLabel(), other.isSetLabel());
    if (lastComparison != 0) return lastComparison;
    if (isSetLabel()) {
      lastComparison = TBaseHelper.compareTo(label, other.label);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    // Equal exactly when compareTo returns 0, so it follows compareTo's field rules.
    return that instanceof MVPriceInfo && compareTo((MVPriceInfo) that) == 0;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the three hashes with multiplier 31 and uses 0 for an unset field. With all fields
    // unset the result is 31*31*31 = 29791.
    result = 31 * result + (isSetPrice() ? price.hashCode() : 0);
    result = 31 * result + (isSetFullPrice() ? fullPrice.hashCode() : 0);
    result = 31 * result + (isSetLabel() ? label.hashCode() : 0);
    return result;
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first means a field missing from the input ends up null instead of keeping an
    // earlier value.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields fieldId = fieldForId(field.id);
      // A known id is accepted only with its expected type. Anything else, including an unknown
      // id, is skipped so decoding continues.
      if (fieldId == _Fields.PRICE && field.type == TType.STRUCT) {
        price = new MVCurrencyAmount();
        price.read(iprot);
      } else if (fieldId == _Fields.FULL_PRICE && field.type == TType.STRUCT) {
        fullPrice = new MVCurrencyAmount();
        fullPrice.read(iprot);
      } else if (fieldId == _Fields.LABEL && field.type == TType.STRING) {
        this.label = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * No field is required, so nothing is checked.
   */
  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    // Only non-null fields are written, in id order, with each nested amount writing itself inside
    // its field, then a STOP marker.
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetPrice()) {
      oprot.writeFieldBegin(PRICE_FIELD_DESC);
      price.write(oprot);
      oprot.writeFieldEnd();
    }
    if (isSetFullPrice()) {
      oprot.writeFieldBegin(FULL_PRICE_FIELD_DESC);
      fullPrice.write(oprot);
      oprot.writeFieldEnd();
    }
    if (isSetLabel()) {
      oprot.writeFieldBegin(LABEL_FIELD_DESC);
      oprot.writeString(label);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
