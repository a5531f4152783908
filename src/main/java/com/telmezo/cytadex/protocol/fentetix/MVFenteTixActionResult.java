/*
 * Represents the outcome of a vehicle action as a Thrift union: the TUnion base keeps at most one
 * field, recording which one in setField_ and its value in value_. Only one choice is defined, a
 * deep link with id 1, which the deepLink factory builds and getDeepLink reads back. The base
 * class drives reading and writing and calls the overrides here to check value types, look up
 * field descriptors and read or write the single value in either the standard or the tuple scheme.
 * equals, hashCode and compareTo all look first at which field is set, then at its value.
 */
package com.telmezo.cytadex.protocol.fentetix;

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
import org.apache.thrift.protocol.TType;

/**
 * Thrift union holding what a micro-mobility action resulted in: a deep link to open.
 */
public class MVFenteTixActionResult extends TUnion<MVFenteTixActionResult, MVFenteTixActionResult._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVFenteTixActionResult");
  /**
   * getFieldDesc returns this descriptor for the deep link, and its STRUCT type is what standard
   * reads check incoming fields against.
   */
  public static final TField DEEP_LINK_FIELD_DESC = new TField("deepLink", TType.STRUCT, (short) 1);

  public enum _Fields implements TFieldIdEnum {
    DEEP_LINK((short) 1, "deepLink");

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

    /**
     * The throwing variant that enumForId uses, where an unknown id must stop decoding instead of
     * yielding null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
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

  public MVFenteTixActionResult() {
    super();
  }

  public MVFenteTixActionResult(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVFenteTixActionResult(MVFenteTixActionResult other) {
    super(other);
  }

  public MVFenteTixActionResult deepCopy() {
    return new MVFenteTixActionResult(this);
  }

  /**
   * setFieldValue runs checkType, so the factory yields a union with DEEP_LINK set to the given
   * value or fails.
   */
  public static MVFenteTixActionResult deepLink(MVFenteTixActionResultDeepLink value) {
    MVFenteTixActionResult x = new MVFenteTixActionResult();
    x.setFieldValue(_Fields.DEEP_LINK, value);
    return x;
  }

  public boolean isSetDeepLink() {
    return getSetField() == _Fields.DEEP_LINK;
  }

  /**
   * Returns the value only when the deep link is the set field; in any other state it throws
   * instead of returning null.
   */
  public MVFenteTixActionResultDeepLink getDeepLink() {
    if (getSetField() == _Fields.DEEP_LINK) {
      return (MVFenteTixActionResultDeepLink) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'deepLink' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    // Only an instance of MVFenteTixActionResultDeepLink passes; any other value or field ends in
    // an exception, so the union never holds a value of the wrong class.
    switch (setField) {
      case DEEP_LINK:
        if (value instanceof MVFenteTixActionResultDeepLink) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVFenteTixActionResultDeepLink for field 'deepLink', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    _Fields setField = _Fields.findByThriftId(field.id);
    // Needs both a known id and the STRUCT wire type from the descriptor; otherwise the bytes are
    // skipped and null is returned, so nothing is taken from that field.
    if (setField != null && field.type == getFieldDesc(setField).type) {
      return readValue(iprot, setField);
    }
    TProtocolUtil.skip(iprot, field.type);
    return null;
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    _Fields setField = _Fields.findByThriftId(fieldID);
    // The tuple scheme carries no wire type to skip by, so an unknown id cannot be passed over and
    // fails the read.
    if (setField == null) {
      throw new TProtocolException("Couldn't find a field with field id " + fieldID);
    }
    return readValue(iprot, setField);
  }

  private Object readValue(TProtocol iprot, _Fields setField) throws TException {
    switch (setField) {
      case DEEP_LINK: {
        MVFenteTixActionResultDeepLink value = new MVFenteTixActionResultDeepLink();
        value.read(iprot);
        return value;
      }
      default:
        // Not reached while DEEP_LINK is the only constant, because both callers resolve the id
        // before calling.
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    // The deep link writes itself as a nested struct; the base class writes the field header
    // around it.
    switch (setField_) {
      case DEEP_LINK:
        ((MVFenteTixActionResultDeepLink) value_).write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    // Writes the same value bytes as the standard path; only the framing the base class adds
    // differs.
    switch (setField_) {
      case DEEP_LINK:
        ((MVFenteTixActionResultDeepLink) value_).write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case DEEP_LINK:
        return DEEP_LINK_FIELD_DESC;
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
    // Unlike fieldForId below, an unknown id throws here rather than returning null.
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public int compareTo(MVFenteTixActionResult other) {
    // Compares which field is set first, and compares values only when both unions hold the same
    // field.
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public boolean equals(Object other) {
    // Equal only when both unions hold the same field, or both hold none, and the values match by
    // Objects.equals.
    return other instanceof MVFenteTixActionResult && getSetField() == ((MVFenteTixActionResult) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVFenteTixActionResult) other).getFieldValue());
  }

  @Override
  public int hashCode() {
    // An empty union hashes to 0; a deep link whose value hashes to 10 gives 31 * 1 + 10 = 41.
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
