/*
 * Models the answer to a find-metro-by-location call as a Thrift union holding either an
 * MVMetroArea under id 1 or an MVUnsupportedLocation under id 2. TUnion keeps the set member and
 * its value, and this class supplies the hooks it calls. checkType vets a value before it is
 * stored, the read hooks turn a wire field into a value, getFieldDesc gives the header written
 * ahead of the value, and enumForId maps an id back to a member. The two static factories each
 * build a populated instance for one case.
 */
package com.telmezo.cytadex.protocol.metroinfo;

import com.telmezo.cytadex.protocol.users.MVMetroArea;

import app.support.MessageFormatter;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * Thrift union answering which metro area a location is in (app.metro3.FindMetroResponseHandler): the
 * supported location's metro area, or that the location is not supported. The handler names the two
 * members' descriptors FIRST_FIELD_DESC and SECOND_FIELD_DESC. The second member's name and type (an
 * empty struct) are a choice, as are the field ids.
 */
public class MVFindMetroByLocationResponse extends TUnion<MVFindMetroByLocationResponse, MVFindMetroByLocationResponse._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVFindMetroByLocationResponse");
  /**
   * Both members are typed 12, which is TType.STRUCT; standardSchemeReadValue compares an incoming
   * field's type against these descriptors.
   */
  public static final TField FIRST_FIELD_DESC = new TField("supportedLocation", (byte) 12, (short) 1);
  public static final TField SECOND_FIELD_DESC = new TField("unsupportedLocation", (byte) 12, (short) 2);

  public enum _Fields implements TFieldIdEnum {
    SUPPORTED_LOCATION((short) 1, "supportedLocation"),
    UNSUPPORTED_LOCATION((short) 2, "unsupportedLocation");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over both members; returns null for any id other than 1 or 2.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) {
          return field;
        }
      }
      return null;
    }

    /**
     * Used by enumForId, so an unknown id there raises IllegalArgumentException instead of
     * yielding null.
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

  public MVFindMetroByLocationResponse() {
    super();
  }

  /**
   * TUnion passes setField and value through checkType, so a value of the wrong class fails here
   * with ClassCastException.
   */
  public MVFindMetroByLocationResponse(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVFindMetroByLocationResponse(MVFindMetroByLocationResponse other) {
    super(other);
  }

  public MVFindMetroByLocationResponse deepCopy() {
    return new MVFindMetroByLocationResponse(this);
  }

  /**
   * Creates an empty union, then sets member 1 through TUnion's setFieldValue, which runs
   * checkType first.
   */
  public static MVFindMetroByLocationResponse supportedLocation(MVMetroArea value) {
    MVFindMetroByLocationResponse x = new MVFindMetroByLocationResponse();
    x.setFieldValue(_Fields.SUPPORTED_LOCATION, value);
    return x;
  }

  /**
   * Same as supportedLocation, for member 2.
   */
  public static MVFindMetroByLocationResponse unsupportedLocation(MVUnsupportedLocation value) {
    MVFindMetroByLocationResponse x = new MVFindMetroByLocationResponse();
    x.setFieldValue(_Fields.UNSUPPORTED_LOCATION, value);
    return x;
  }

  public boolean isSetSupportedLocation() {
    return getSetField() == _Fields.SUPPORTED_LOCATION;
  }

  public boolean isSetUnsupportedLocation() {
    return getSetField() == _Fields.UNSUPPORTED_LOCATION;
  }

  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    switch (setField) {
      case SUPPORTED_LOCATION:
        if (value instanceof MVMetroArea) {
          return;
        }
        throw new ClassCastException("Was expecting value of type MVMetroArea for field 'supportedLocation', but got " + value.getClass().getSimpleName());
      case UNSUPPORTED_LOCATION:
        if (value instanceof MVUnsupportedLocation) {
          return;
        }
        throw new ClassCastException("Was expecting value of type MVUnsupportedLocation for field 'unsupportedLocation', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    // An unknown id, or a wire type that differs from the member's descriptor, is skipped and null
    // is returned, telling TUnion no member was read. A matching field is read into a fresh struct
    // of the member's class.
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField == null || field.type != getFieldDesc(setField).type) {
      TProtocolUtil.skip(iprot, field.type);
      return null;
    }
    switch (setField) {
      case SUPPORTED_LOCATION: {
        MVMetroArea value = new MVMetroArea();
        value.read(iprot);
        return value;
      }
      case UNSUPPORTED_LOCATION: {
        MVUnsupportedLocation value = new MVUnsupportedLocation();
        value.read(iprot);
        return value;
      }
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  /**
   * Both members are structs, so the stored value writes itself; TUnion writes the field header
   * from getFieldDesc.
   */
  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    ((TBase) value_).write(oprot);
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    // The tuple scheme gives an id but no wire type to skip by, so an unknown id is an error here
    // rather than being skipped.
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField == null) {
      throw new TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
    }
    switch (setField) {
      case SUPPORTED_LOCATION: {
        MVMetroArea value = new MVMetroArea();
        value.read(iprot);
        return value;
      }
      case UNSUPPORTED_LOCATION: {
        MVUnsupportedLocation value = new MVUnsupportedLocation();
        value.read(iprot);
        return value;
      }
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    ((TBase) value_).write(oprot);
  }

  /**
   * Maps each member to its descriptor; TUnion uses it for the field header on write, and
   * standardSchemeReadValue uses its type to vet input.
   */
  @Override
  protected TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case SUPPORTED_LOCATION:
        return FIRST_FIELD_DESC;
      case UNSUPPORTED_LOCATION:
        return SECOND_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  @Override
  protected _Fields enumForId(short id) {
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Orders first by which member is set, in enum order, so SUPPORTED_LOCATION sorts before
   * UNSUPPORTED_LOCATION; ties are broken by the string form of the values.
   */
  public int compareTo(MVFindMetroByLocationResponse other) {
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return String.valueOf(getFieldValue()).compareTo(String.valueOf(other.getFieldValue()));
    }
    return lastComparison;
  }

  @Override
  public boolean equals(Object other) {
    // Equal only when the same member is set and the values are equal, so a supported answer and
    // an unsupported answer never match.
    return other instanceof MVFindMetroByLocationResponse && getSetField() == ((MVFindMetroByLocationResponse) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVFindMetroByLocationResponse) other).getFieldValue());
  }

  @Override
  public int hashCode() {
    // An unset union hashes to 0; otherwise the member id is weighted by 31, so member 1 whose
    // value hashes to 7 gives 31 * 1 + 7 = 38.
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
