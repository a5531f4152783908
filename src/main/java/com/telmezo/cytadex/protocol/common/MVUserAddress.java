/*
 * Holds a postal address of six strings and moves it to and from a Thrift protocol. write emits
 * each non-null field under ids 1 to 6 in order and closes with a stop marker. read walks incoming
 * fields until that marker, takes each one whose id and wire type match, and skips the rest. The
 * _Fields enum maps ids and names to fields and backs fieldForId, while isSet, getFieldValue,
 * setFieldValue and clear delegate to StructFields. Equality and hashing cover all six fields, and
 * ordering compares toString text.
 */
package com.telmezo.cytadex.protocol.common;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A user's postal address (app.payment.SetUserInfoRequest, app.clicks2.ClickHandler): street line
 * one, city, zip and country always, street line two and state when known. The field ids are a choice.
 */
public class MVUserAddress implements TBase, java.io.Serializable, Cloneable {
  /**
   * Descriptors written ahead of each field in write; every field is a string, so read accepts
   * each id only with the STRING wire type.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVUserAddress");
  private static final TField STREET_ADDRESS1_FIELD_DESC = new TField("streetAddress1", TType.STRING, (short) 1);
  private static final TField CITY_FIELD_DESC = new TField("city", TType.STRING, (short) 2);
  private static final TField ZIP_CODE_FIELD_DESC = new TField("zipCode", TType.STRING, (short) 3);
  private static final TField COUNTRY_CODE_FIELD_DESC = new TField("countryCode", TType.STRING, (short) 4);
  private static final TField STREET_ADDRESS2_FIELD_DESC = new TField("streetAddress2", TType.STRING, (short) 5);
  private static final TField STATE_CODE_FIELD_DESC = new TField("stateCode", TType.STRING, (short) 6);

  /**
   * Null means unset for every field; the required notes are not checked, and write simply leaves
   * out a null required field.
   */
  public String streetAddress1; // required
  public String city; // required
  public String zipCode; // required
  public String countryCode; // required
  public String streetAddress2; // optional
  public String stateCode; // optional

  public enum _Fields implements TFieldIdEnum {
    STREET_ADDRESS1((short) 1, "streetAddress1"),
    CITY((short) 2, "city"),
    ZIP_CODE((short) 3, "zipCode"),
    COUNTRY_CODE((short) 4, "countryCode"),
    STREET_ADDRESS2((short) 5, "streetAddress2"),
    STATE_CODE((short) 6, "stateCode");

    /**
     * Built once from values() in the static block, so findByName is a map lookup; an unknown name
     * gives null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the six constants in order; an id outside 1 to 6 returns null, which fieldForId hands
     * back to its caller.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) {
          return field;
        }
      }
      return null;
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

  public MVUserAddress() {
  }

  /**
   * Fills the four fields the type marks required; streetAddress2 and stateCode stay null until
   * assigned.
   */
  public MVUserAddress(String streetAddress1, String city, String zipCode, String countryCode) {
    this();
    this.streetAddress1 = streetAddress1;
    this.city = city;
    this.zipCode = zipCode;
    this.countryCode = countryCode;
  }

  /**
   * All six fields are immutable strings, so sharing them still gives a copy that changes
   * independently of the original.
   */
  public MVUserAddress(MVUserAddress other) {
    this.streetAddress1 = other.streetAddress1;
    this.city = other.city;
    this.zipCode = other.zipCode;
    this.countryCode = other.countryCode;
    this.streetAddress2 = other.streetAddress2;
    this.stateCode = other.stateCode;
  }

  public MVUserAddress deepCopy() {
    return new MVUserAddress(this);
  }

  public boolean isSetStreetAddress1() {
    return streetAddress1 != null;
  }

  public boolean isSetCity() {
    return city != null;
  }

  public boolean isSetZipCode() {
    return zipCode != null;
  }

  public boolean isSetCountryCode() {
    return countryCode != null;
  }

  public boolean isSetStreetAddress2() {
    return streetAddress2 != null;
  }

  public boolean isSetStateCode() {
    return stateCode != null;
  }

  /**
   * Only fields carried in the stream are assigned; the rest keep any value the instance already
   * had, and a struct missing a required field is accepted as is.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        streetAddress1 = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        city = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        zipCode = iprot.readString();
      } else if (field.id == 4 && field.type == TType.STRING) {
        countryCode = iprot.readString();
      } else if (field.id == 5 && field.type == TType.STRING) {
        streetAddress2 = iprot.readString();
      } else if (field.id == 6 && field.type == TType.STRING) {
        stateCode = iprot.readString();
      } else {
        // An unknown id, or a known id with a non-string type such as id 4 sent as I32, is skipped
        // whole so the next field header is read in place.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (streetAddress1 != null) {
      oprot.writeFieldBegin(STREET_ADDRESS1_FIELD_DESC);
      oprot.writeString(streetAddress1);
      oprot.writeFieldEnd();
    }
    if (city != null) {
      oprot.writeFieldBegin(CITY_FIELD_DESC);
      oprot.writeString(city);
      oprot.writeFieldEnd();
    }
    if (zipCode != null) {
      oprot.writeFieldBegin(ZIP_CODE_FIELD_DESC);
      oprot.writeString(zipCode);
      oprot.writeFieldEnd();
    }
    if (countryCode != null) {
      oprot.writeFieldBegin(COUNTRY_CODE_FIELD_DESC);
      oprot.writeString(countryCode);
      oprot.writeFieldEnd();
    }
    if (streetAddress2 != null) {
      oprot.writeFieldBegin(STREET_ADDRESS2_FIELD_DESC);
      oprot.writeString(streetAddress2);
      oprot.writeFieldEnd();
    }
    if (stateCode != null) {
      oprot.writeFieldBegin(STATE_CODE_FIELD_DESC);
      oprot.writeString(stateCode);
      oprot.writeFieldEnd();
    }
    // The stop marker ends read's loop; without it a reader would take the following bytes as
    // another field.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by toString text, which starts with streetAddress1, so addresses differing there sort
    // by street line first; a null argument is compared as the text null.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVUserAddress)) {
      return false;
    }
    MVUserAddress other = (MVUserAddress) that;
    // Compares field by field with Objects.equals, so two nulls in the same field count as equal;
    // hashCode uses the same six fields, so equal addresses get equal hashes.
    return Objects.equals(streetAddress1, other.streetAddress1)
        && Objects.equals(city, other.city)
        && Objects.equals(zipCode, other.zipCode)
        && Objects.equals(countryCode, other.countryCode)
        && Objects.equals(streetAddress2, other.streetAddress2)
        && Objects.equals(stateCode, other.stateCode);
  }

  @Override
  public int hashCode() {
    return Objects.hash(streetAddress1, city, zipCode, countryCode, streetAddress2, stateCode);
  }

  @Override
  public String toString() {
    return "MVUserAddress(" + "streetAddress1:" + streetAddress1 + ", " + "city:" + city + ", " + "zipCode:" + zipCode + ", " + "countryCode:" + countryCode + ", " + "streetAddress2:" + streetAddress2 + ", " + "stateCode:" + stateCode + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
