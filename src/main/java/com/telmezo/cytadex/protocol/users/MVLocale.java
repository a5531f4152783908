/*
 * Holds three optional strings, language, country and variant, and moves them to and from a Thrift
 * protocol. Each field counts as present only when it is not null, and the isSet methods, write
 * and compareTo all follow that rule. read calls clear first, so a field missing from the wire
 * ends up null instead of keeping an earlier value. The switches over _Fields in isSet,
 * getFieldValue and setFieldValue give generic access by field constant.
 */
package com.telmezo.cytadex.protocol.users;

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
 * The device's first preferred locale, as java.util.Locale splits it.
 */
public class MVLocale implements TBase<MVLocale, MVLocale._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVLocale");
  /**
   * Ids 1 to 3 must stay in step with the _Fields constants and with the branches in read.
   */
  private static final TField LANGUAGE_FIELD_DESC = new TField("language", TType.STRING, (short) 1);
  private static final TField COUNTRY_FIELD_DESC = new TField("country", TType.STRING, (short) 2);
  private static final TField VARIANT_FIELD_DESC = new TField("variant", TType.STRING, (short) 3);

  public String language;
  public String country;
  public String variant;

  public enum _Fields implements TFieldIdEnum {
    LANGUAGE((short) 1, "language"),
    COUNTRY((short) 2, "country"),
    VARIANT((short) 3, "variant");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for any id other than 1, 2 or 3; read turns that null into a skip.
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

  public MVLocale() {
  }

  /**
   * The strings are immutable, so copying the references gives a copy that changes independently.
   */
  public MVLocale(MVLocale other) {
    this.language = other.language;
    this.country = other.country;
    this.variant = other.variant;
  }

  public MVLocale deepCopy() {
    return new MVLocale(this);
  }

  public void clear() {
    language = null;
    country = null;
    variant = null;
  }

  public boolean isSetLanguage() {
    return language != null;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public boolean isSetCountry() {
    return country != null;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public boolean isSetVariant() {
    return variant != null;
  }

  public void setVariant(String variant) {
    this.variant = variant;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    switch (field) {
      case LANGUAGE: return isSetLanguage();
      case COUNTRY: return isSetCountry();
      case VARIANT: return isSetVariant();
    }
    // Reached only when a constant has no case above; a null argument throws NullPointerException
    // from the switch itself.
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case LANGUAGE: return language;
      case COUNTRY: return country;
      case VARIANT: return variant;
    }
    throw new IllegalStateException();
  }

  /**
   * Casts without a check, so a value of another type throws ClassCastException, and null unsets
   * the field. A constant with no case is silently ignored here, while isSet and getFieldValue
   * throw.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case LANGUAGE: language = (String) value; break;
      case COUNTRY: country = (String) value; break;
      case VARIANT: variant = (String) value; break;
    }
  }

  @Override
  public int compareTo(MVLocale other) {
    int lastComparison;
    lastComparison = Boolean.compare(isSetLanguage(), other.isSetLanguage());
    if (lastComparison != 0) return lastComparison;
    if (isSetLanguage()) {
      lastComparison = TBaseHelper.compareTo(language, other.language);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetCountry(), other.isSetCountry());
    if (lastComparison != 0) return lastComparison;
    if (isSetCountry()) {
      lastComparison = TBaseHelper.compareTo(country, other.country);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetVariant(), other.isSetVariant());
    if (lastComparison != 0) return lastComparison;
    if (isSetVariant()) {
      lastComparison = TBaseHelper.compareTo(variant, other.variant);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first makes the result depend only on this stream, even when the object is reused.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      // Maps the wire id to a constant. An unknown id gives null, which matches no branch and
      // falls through to the skip.
      _Fields id = fieldForId(field.id);
      if (id == _Fields.LANGUAGE && field.type == TType.STRING) {
        language = iprot.readString();
      } else if (id == _Fields.COUNTRY && field.type == TType.STRING) {
        country = iprot.readString();
      } else if (id == _Fields.VARIANT && field.type == TType.STRING) {
        variant = iprot.readString();
      } else {
        // Also catches a known id sent with a non-STRING type, so such a field is dropped instead
        // of being misread.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetLanguage()) {
      oprot.writeFieldBegin(LANGUAGE_FIELD_DESC);
      oprot.writeString(language);
      oprot.writeFieldEnd();
    }
    if (isSetCountry()) {
      oprot.writeFieldBegin(COUNTRY_FIELD_DESC);
      oprot.writeString(country);
      oprot.writeFieldEnd();
    }
    if (isSetVariant()) {
      oprot.writeFieldBegin(VARIANT_FIELD_DESC);
      oprot.writeString(variant);
      oprot.writeFieldEnd();
    }
    // Only set fields are written, so a locale with all three fields null goes out as just the
    // STOP marker.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
