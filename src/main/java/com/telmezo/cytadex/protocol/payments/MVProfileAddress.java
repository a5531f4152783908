/*
 * Moves four optional strings, key, cityId, streetId and additionalInfo, as Thrift fields 1 to 4,
 * each treated as unset while null. Most methods work through the _Fields enum: isSet and hashCode
 * call getFieldValue, compareTo walks the constants in declaration order, and read maps each
 * incoming id with fieldForId and stores the value with setFieldValue. read calls clear first, so
 * fields absent from the stream end up null. write emits only the non-null fields, in id order.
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
 * An address given for a profile's address certificate: the certificate's key, the city's and the
 * street's ids and what the user added (the house number).
 */
public class MVProfileAddress implements TBase<MVProfileAddress, MVProfileAddress._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVProfileAddress");
  private static final TField KEY_FIELD_DESC = new TField("key", TType.STRING, (short) 1);
  private static final TField CITY_ID_FIELD_DESC = new TField("cityId", TType.STRING, (short) 2);
  private static final TField STREET_ID_FIELD_DESC = new TField("streetId", TType.STRING, (short) 3);
  private static final TField ADDITIONAL_INFO_FIELD_DESC = new TField("additionalInfo", TType.STRING, (short) 4);

  public String key;
  public String cityId;
  public String streetId;
  public String additionalInfo;

  public enum _Fields implements TFieldIdEnum {
    KEY((short) 1, "key"),
    CITY_ID((short) 2, "cityId"),
    STREET_ID((short) 3, "streetId"),
    ADDITIONAL_INFO((short) 4, "additionalInfo");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear search over the four constants; an id outside 1 to 4 yields null, which read treats
     * as an unknown field.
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

  public MVProfileAddress() {
  }

  public MVProfileAddress(String key, String cityId, String streetId, String additionalInfo) {
    this.key = key;
    this.cityId = cityId;
    this.streetId = streetId;
    this.additionalInfo = additionalInfo;
  }

  /**
   * Copying the four String references copies their values, since Strings are immutable.
   */
  public MVProfileAddress(MVProfileAddress other) {
    this(other.key, other.cityId, other.streetId, other.additionalInfo);
  }

  public MVProfileAddress deepCopy() {
    return new MVProfileAddress(this);
  }

  public void clear() {
    key = null;
    cityId = null;
    streetId = null;
    additionalInfo = null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    // A field counts as set exactly when its value is non-null.
    return getFieldValue(field) != null;
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case KEY: return key;
      case CITY_ID: return cityId;
      case STREET_ID: return streetId;
      case ADDITIONAL_INFO: return additionalInfo;
    }
    // Reached only if a constant is added to _Fields without a matching case above.
    throw new IllegalStateException();
  }

  /**
   * Each case casts to String, so a non-String value throws ClassCastException; a null field
   * throws NullPointerException from the enum switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case KEY: key = (String) value; break;
      case CITY_ID: cityId = (String) value; break;
      case STREET_ID: streetId = (String) value; break;
      case ADDITIONAL_INFO: additionalInfo = (String) value; break;
    }
  }

  @Override
  public int compareTo(MVProfileAddress other) {
    // Compares fields in declaration order, key first; an unset field sorts before a set one
    // because Boolean.compare(false, true) is -1, so an address with a null key comes before any
    // address with a key, whatever its other fields hold.
    for (_Fields field : _Fields.values()) {
      int lastComparison = Boolean.compare(isSet(field), other.isSet(field));
      if (lastComparison != 0) return lastComparison;
      if (isSet(field)) {
        lastComparison = TBaseHelper.compareTo((String) getFieldValue(field), (String) other.getFieldValue(field));
        if (lastComparison != 0) return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    // Equality is compareTo returning 0, which needs every field to be null on both sides or equal
    // on both.
    return that instanceof MVProfileAddress && compareTo((MVProfileAddress) that) == 0;
  }

  @Override
  public int hashCode() {
    int result = 1;
    for (_Fields field : _Fields.values()) {
      // Starts at 1 and multiplies by 31 before adding each field, with 0 for a null one; an
      // address with only key "a" (hash 97) gives 128 after key, then 3968, 123008 and finally
      // 3813248.
      result = 31 * result + (isSet(field) ? getFieldValue(field).hashCode() : 0);
    }
    return result;
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first keeps a field missing from the stream from holding a value left by an earlier
    // read.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields fieldId = fieldForId(field.id);
      // Every field is a string, so one branch serves all four; a known id sent with another wire
      // type goes to the skip branch.
      if (fieldId != null && field.type == TType.STRING) {
        setFieldValue(fieldId, iprot.readString());
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Performs no checks, so any mix of null fields passes.
   */
  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (key != null) {
      oprot.writeFieldBegin(KEY_FIELD_DESC);
      oprot.writeString(key);
      oprot.writeFieldEnd();
    }
    if (cityId != null) {
      oprot.writeFieldBegin(CITY_ID_FIELD_DESC);
      oprot.writeString(cityId);
      oprot.writeFieldEnd();
    }
    if (streetId != null) {
      oprot.writeFieldBegin(STREET_ID_FIELD_DESC);
      oprot.writeString(streetId);
      oprot.writeFieldEnd();
    }
    if (additionalInfo != null) {
      oprot.writeFieldBegin(ADDITIONAL_INFO_FIELD_DESC);
      oprot.writeString(additionalInfo);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
