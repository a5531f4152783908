/*
 * Wraps an optional list of MVCountry structs: null means the list is absent, while an empty list
 * still counts as present and is written. read and write handle the Thrift list by hand and pass
 * each element to MVCountry's own read and write, and deepCopy rebuilds the list element by
 * element. The generic field accessors and clear are handed to StructFields; equality and hashing
 * work on the list, and ordering works on the string form.
 */
package com.telmezo.cytadex.protocol.users;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The countries of the metro areas list the CDN serves, each with its metro areas.
 */
public class MVCountriesResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVCountriesResponse");
  private static final TField COUNTRIES_FIELD_DESC = new TField("countries", TType.LIST, (short) 1);

  public List<MVCountry> countries; // optional

  public enum _Fields implements TFieldIdEnum {
    COUNTRIES((short) 1, "countries");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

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

  public MVCountriesResponse() {
  }

  public MVCountriesResponse(MVCountriesResponse other) {
    // A null list stays null; otherwise a new list is built from each element's deepCopy().
    this.countries = other.countries != null ? copyList(other.countries) : null;
  }

  public MVCountriesResponse deepCopy() {
    return new MVCountriesResponse(this);
  }

  public boolean isSetCountries() {
    return countries != null;
  }

  /**
   * The copy is sized to the source and filled in source order. The cast is unchecked because
   * deepCopy on the raw TBase bound returns a raw TBase.
   */
  private static <T extends TBase> List<T> copyList(List<T> list) {
    List<T> copy = new ArrayList<T>(list.size());
    for (T elem : list) {
      copy.add((T) elem.deepCopy());
    }
    return copy;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Only id 1 with list type is read; any other field, or id 1 with another type, is skipped.
      // The list is replaced rather than appended to, with its capacity taken from the header's
      // size. If field 1 is absent, countries keeps its earlier value, because read doesn't reset
      // it.
      if (field.id == 1 && field.type == TType.LIST) {
        TList list2 = iprot.readListBegin();
        countries = new ArrayList<MVCountry>(list2.size);
        for (int i2 = 0; i2 < list2.size; ++i2) {
          MVCountry elem2;
          elem2 = new MVCountry();
          elem2.read(iprot);
          countries.add(elem2);
        }
        iprot.readListEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (countries != null) {
      oprot.writeFieldBegin(COUNTRIES_FIELD_DESC);
      // The header gives the element type and count that the reader uses to run its loop. An empty
      // list writes a header of size 0 and no elements.
      oprot.writeListBegin(new TList(TType.STRUCT, countries.size()));
      for (MVCountry elem : countries) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by string form, comparing this struct's toString with String.valueOf(other). Any
    // object can be compared without a cast, and a null argument is compared against the text
    // "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVCountriesResponse)) {
      return false;
    }
    MVCountriesResponse other = (MVCountriesResponse) that;
    return Objects.equals(countries, other.countries);
  }

  @Override
  public int hashCode() {
    // Hashes the same single value that equals compares, so equal responses hash alike, including
    // two responses whose lists are both null.
    return Objects.hash(countries);
  }

  @Override
  public String toString() {
    // The list prints through its own toString, and a null list shows as null.
    return "MVCountriesResponse(" + "countries:" + countries + ")";
  }

  /**
   * fieldForId is answered here; the other four accessors pass this struct to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
