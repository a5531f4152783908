/*
 * Carries one stored payment method over a Thrift protocol: a nested MVPaymentMethodId in field 1,
 * default and expired flags in fields 2 and 3, and four display strings in fields 4 to 7. Several
 * generic operations go through the _Fields enum and getFieldValue instead of naming each field.
 * compareTo and hashCode walk the constants in declaration order, and read hands every string
 * field to setFieldValue. The two flags are primitive, so they always hold a value: clear and a
 * fresh object leave them false, and write always sends both. The other fields are sent only when
 * non-null.
 */
package com.telmezo.cytadex.protocol.payments;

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
 * A payment method stored on the user's account, as the payment server lists it (a payment
 * summary's gateways): its id, whether it is the account's default and whether it expired, and what
 * the app shows of a card (brand, last digits, expiration, the user's name for it). Only the
 * struct's name is given; these members and their field ids are a choice.
 */
public class MVPaymentMethodInfo implements TBase<MVPaymentMethodInfo, MVPaymentMethodInfo._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentMethodInfo");
  private static final TField PAYMENT_METHOD_ID_FIELD_DESC = new TField("paymentMethodId", TType.STRUCT, (short) 1);
  private static final TField IS_DEFAULT_FIELD_DESC = new TField("isDefault", TType.BOOL, (short) 2);
  private static final TField IS_EXPIRED_FIELD_DESC = new TField("isExpired", TType.BOOL, (short) 3);
  private static final TField CARD_TYPE_FIELD_DESC = new TField("cardType", TType.STRING, (short) 4);
  private static final TField LAST_DIGITS_FIELD_DESC = new TField("lastDigits", TType.STRING, (short) 5);
  private static final TField EXPIRATION_FIELD_DESC = new TField("expiration", TType.STRING, (short) 6);
  private static final TField NICKNAME_FIELD_DESC = new TField("nickname", TType.STRING, (short) 7);

  public MVPaymentMethodId paymentMethodId;
  public boolean isDefault;
  public boolean isExpired;
  public String cardType;
  public String lastDigits;
  public String expiration;
  public String nickname;

  public enum _Fields implements TFieldIdEnum {
    PAYMENT_METHOD_ID((short) 1, "paymentMethodId"),
    IS_DEFAULT((short) 2, "isDefault"),
    IS_EXPIRED((short) 3, "isExpired"),
    CARD_TYPE((short) 4, "cardType"),
    LAST_DIGITS((short) 5, "lastDigits"),
    EXPIRATION((short) 6, "expiration"),
    NICKNAME((short) 7, "nickname");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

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

  public MVPaymentMethodInfo() {
  }

  /**
   * This constructor leaves isExpired false and nickname null, so set them afterwards when they
   * are needed.
   */
  public MVPaymentMethodInfo(MVPaymentMethodId paymentMethodId, boolean isDefault, String cardType, String lastDigits, String expiration) {
    this.paymentMethodId = paymentMethodId;
    this.isDefault = isDefault;
    this.cardType = cardType;
    this.lastDigits = lastDigits;
    this.expiration = expiration;
  }

  public MVPaymentMethodInfo(MVPaymentMethodInfo other) {
    // The nested id is copied through MVPaymentMethodId's copy constructor, and a null one stays
    // null; the strings are shared.
    this.paymentMethodId = other.paymentMethodId != null ? new MVPaymentMethodId(other.paymentMethodId) : null;
    this.isDefault = other.isDefault;
    this.isExpired = other.isExpired;
    this.cardType = other.cardType;
    this.lastDigits = other.lastDigits;
    this.expiration = other.expiration;
    this.nickname = other.nickname;
  }

  public MVPaymentMethodInfo deepCopy() {
    return new MVPaymentMethodInfo(this);
  }

  public void clear() {
    paymentMethodId = null;
    isDefault = false;
    isExpired = false;
    cardType = null;
    lastDigits = null;
    expiration = null;
    nickname = null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    return getFieldValue(field) != null;
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case PAYMENT_METHOD_ID: return paymentMethodId;
      // The flags come back boxed as Boolean and are never null.
      case IS_DEFAULT: return isDefault;
      case IS_EXPIRED: return isExpired;
      case CARD_TYPE: return cardType;
      case LAST_DIGITS: return lastDigits;
      case EXPIRATION: return expiration;
      case NICKNAME: return nickname;
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case PAYMENT_METHOD_ID: paymentMethodId = (MVPaymentMethodId) value; break;
      // A null value sets the flag to false, and a non-Boolean value throws ClassCastException.
      case IS_DEFAULT: isDefault = value != null && (Boolean) value; break;
      case IS_EXPIRED: isExpired = value != null && (Boolean) value; break;
      case CARD_TYPE: cardType = (String) value; break;
      case LAST_DIGITS: lastDigits = (String) value; break;
      case EXPIRATION: expiration = (String) value; break;
      case NICKNAME: nickname = (String) value; break;
    }
  }

  @Override
  public int compareTo(MVPaymentMethodInfo other) {
    // Walks the fields in declaration order, paymentMethodId first and nickname last. For each
    // field, an unset value sorts before a set one, and two set values are compared through
    // TBaseHelper. For example, if two methods have equal ids and only one is the default, false
    // sorts before true, so the non-default one comes first.
    for (_Fields field : _Fields.values()) {
      Object mine = getFieldValue(field);
      Object theirs = other.getFieldValue(field);
      int lastComparison = Boolean.compare(mine != null, theirs != null);
      if (lastComparison == 0 && mine != null) {
        lastComparison = TBaseHelper.compareTo((Comparable) mine, (Comparable) theirs);
      }
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof MVPaymentMethodInfo && compareTo((MVPaymentMethodInfo) that) == 0;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Mixes every field's value in declaration order with the usual 31 multiplier, so the hash
    // covers the same fields that equals compares.
    for (_Fields field : _Fields.values()) {
      Object value = getFieldValue(field);
      result = 31 * result + (value != null ? value.hashCode() : 0);
    }
    return result;
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first resets the flags to false and the other fields to null, so nothing the input
    // lacks carries over.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields fieldId = fieldForId(field.id);
      if (fieldId == _Fields.PAYMENT_METHOD_ID && field.type == TType.STRUCT) {
        paymentMethodId = new MVPaymentMethodId();
        paymentMethodId.read(iprot);
      } else if (fieldId == _Fields.IS_DEFAULT && field.type == TType.BOOL) {
        isDefault = iprot.readBool();
      } else if (fieldId == _Fields.IS_EXPIRED && field.type == TType.BOOL) {
        isExpired = iprot.readBool();
      } else if (fieldId != null && fieldId.getThriftFieldId() >= 4 && field.type == TType.STRING) {
        setFieldValue(fieldId, iprot.readString());
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Checks nothing, so any mix of set and unset fields passes.
   */
  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (paymentMethodId != null) {
      oprot.writeFieldBegin(PAYMENT_METHOD_ID_FIELD_DESC);
      paymentMethodId.write(oprot);
      oprot.writeFieldEnd();
    }
    // The flags are written unconditionally, so a reader always gets explicit values, even when
    // they are false.
    oprot.writeFieldBegin(IS_DEFAULT_FIELD_DESC);
    oprot.writeBool(isDefault);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(IS_EXPIRED_FIELD_DESC);
    oprot.writeBool(isExpired);
    oprot.writeFieldEnd();
    writeString(oprot, CARD_TYPE_FIELD_DESC, cardType);
    writeString(oprot, LAST_DIGITS_FIELD_DESC, lastDigits);
    writeString(oprot, EXPIRATION_FIELD_DESC, expiration);
    writeString(oprot, NICKNAME_FIELD_DESC, nickname);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Writes one string field with its header, or nothing at all when the value is null, so a null
   * string is absent on the wire rather than empty.
   */
  private static void writeString(TProtocol oprot, TField desc, String value) throws TException {
    if (value != null) {
      oprot.writeFieldBegin(desc);
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }
  }
}
