/*
 * Wraps exactly one of five struct members as a Thrift union, with TUnion holding the chosen
 * member and its value. The constructors pass through to TUnion, which checks each value against
 * typeOf through checkType, so a mismatched pairing fails at construction. On reading, the member
 * id picks an empty struct from newValue, which then reads its own body from the stream. Writing
 * sends only the chosen member's body, for both schemes. equals, compareTo and hashCode look first
 * at which member is set and then at its value.
 */
package com.telmezo.cytadex.protocol.payments;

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
 * Union holding exactly one form of a profile's given information: an uploaded certificate, an id
 * number, a key, a text field's value or an address.
 */
public class MVProfileRequiredInfoValue extends TUnion {
  private static final TStruct STRUCT_DESC = new TStruct("MVProfileRequiredInfoValue");
  private static final TField CERTIFICATE_INFO_FIELD_DESC = new TField("certificateInfo", TType.STRUCT, (short) 1);
  private static final TField ID_INFO_FIELD_DESC = new TField("idInfo", TType.STRUCT, (short) 2);
  private static final TField KEY_INFO_FIELD_DESC = new TField("keyInfo", TType.STRUCT, (short) 3);
  private static final TField TEXT_VALUE_FIELD_DESC = new TField("textValue", TType.STRUCT, (short) 4);
  private static final TField ADDRESS_FIELD_DESC = new TField("address", TType.STRUCT, (short) 5);

  public enum _Fields implements TFieldIdEnum {
    CERTIFICATE_INFO((short) 1, "certificateInfo"),
    ID_INFO((short) 2, "idInfo"),
    KEY_INFO((short) 3, "keyInfo"),
    TEXT_VALUE((short) 4, "textValue"),
    ADDRESS((short) 5, "address");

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

  public MVProfileRequiredInfoValue() {
    super();
  }

  public MVProfileRequiredInfoValue(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVProfileRequiredInfoValue(MVProfileRequiredInfoValue other) {
    super(other);
  }

  /**
   * Static factories exist for three members; the id and key members are built through the
   * two-argument constructor.
   */
  public static MVProfileRequiredInfoValue certificateInfo(MVProfileCertificateInfo value) {
    return new MVProfileRequiredInfoValue(_Fields.CERTIFICATE_INFO, value);
  }

  public static MVProfileRequiredInfoValue textValue(MVInputFieldValue value) {
    return new MVProfileRequiredInfoValue(_Fields.TEXT_VALUE, value);
  }

  public static MVProfileRequiredInfoValue address(MVProfileAddress value) {
    return new MVProfileRequiredInfoValue(_Fields.ADDRESS, value);
  }

  @Override
  public TBase deepCopy() {
    return new MVProfileRequiredInfoValue(this);
  }

  /** The struct class each member holds. */
  private static Class<? extends TBase> typeOf(_Fields field) {
    switch (field) {
      case CERTIFICATE_INFO: return MVProfileCertificateInfo.class;
      case ID_INFO: return MVProfileIdInfo.class;
      case KEY_INFO: return MVProfileKeyInfo.class;
      case TEXT_VALUE: return MVInputFieldValue.class;
      case ADDRESS: return MVProfileAddress.class;
    }
    throw new IllegalArgumentException("Unknown field id " + field);
  }

  @Override
  protected void checkType(TFieldIdEnum setField, Object value) throws ClassCastException {
    Class<? extends TBase> type = typeOf((_Fields) setField);
    // isInstance is false for null, so a null value is rejected too, and the message then reads
    // "null" in place of a class name.
    if (!type.isInstance(value)) {
      throw new ClassCastException("Was expecting value of type " + type.getSimpleName() + " for field '"
          + setField.getFieldName() + "', but got " + (value == null ? "null" : value.getClass().getSimpleName()));
    }
  }

  /**
   * Any member without its own case, which among the current constants is only KEY_INFO, falls to
   * the default and gets an MVProfileKeyInfo.
   */
  private static TBase newValue(_Fields field) {
    switch (field) {
      case CERTIFICATE_INFO: return new MVProfileCertificateInfo();
      case ID_INFO: return new MVProfileIdInfo();
      case TEXT_VALUE: return new MVInputFieldValue();
      case ADDRESS: return new MVProfileAddress();
      default: return new MVProfileKeyInfo();
    }
  }

  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    _Fields setField = _Fields.findByThriftId(field.id);
    // An unknown member or one sent with another wire type is skipped and leaves the union unset.
    if (setField == null || field.type != TType.STRUCT) {
      TProtocolUtil.skip(iprot, field.type);
      return null;
    }
    // The nested struct reads its own fields up to its stop marker; the returned object becomes
    // the union's value.
    TBase value = newValue(setField);
    value.read(iprot);
    return value;
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    // Only the member's struct body is written here; the TUnion base writes the surrounding struct
    // and field markers.
    if (setField_ == null) {
      throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
    ((TBase) value_).write(oprot);
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    // Unlike the standard scheme, an unknown id here throws instead of being skipped, and there is
    // no wire type to check.
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField == null) {
      throw new TProtocolException("Couldn't find a field with field id " + fieldID);
    }
    TBase value = newValue(setField);
    value.read(iprot);
    return value;
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    // Both schemes write the member body the same way.
    standardSchemeWriteValue(oprot);
  }

  /** The field descriptor of a member; callers name the member that is set in their messages. */
  public static TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case CERTIFICATE_INFO: return CERTIFICATE_INFO_FIELD_DESC;
      case ID_INFO: return ID_INFO_FIELD_DESC;
      case KEY_INFO: return KEY_INFO_FIELD_DESC;
      case TEXT_VALUE: return TEXT_VALUE_FIELD_DESC;
      case ADDRESS: return ADDRESS_FIELD_DESC;
    }
    throw new IllegalArgumentException("Unknown field id " + setField);
  }

  @Override
  protected TField getFieldDesc(TFieldIdEnum setField) {
    return getFieldDesc((_Fields) setField);
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  @Override
  protected TFieldIdEnum enumForId(short id) {
    // Returns null for ids outside 1 to 5.
    return _Fields.findByThriftId(id);
  }

  public TFieldIdEnum fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSetCertificateInfo() {
    // Each check compares the stored member by identity; an unset union gives false for all of
    // them.
    return setField_ == _Fields.CERTIFICATE_INFO;
  }

  public boolean isSetIdInfo() {
    return setField_ == _Fields.ID_INFO;
  }

  public boolean isSetKeyInfo() {
    return setField_ == _Fields.KEY_INFO;
  }

  public boolean isSetTextValue() {
    return setField_ == _Fields.TEXT_VALUE;
  }

  /** The id member; asking for it while another member is set throws, naming the member that is. */
  public MVProfileIdInfo getIdInfo() {
    return (MVProfileIdInfo) memberValue(_Fields.ID_INFO);
  }

  public MVProfileKeyInfo getKeyInfo() {
    return (MVProfileKeyInfo) memberValue(_Fields.KEY_INFO);
  }

  public MVInputFieldValue getTextValue() {
    return (MVInputFieldValue) memberValue(_Fields.TEXT_VALUE);
  }

  private Object memberValue(_Fields field) {
    // Asking for a member other than the one set throws, and the message names the set member from
    // its field descriptor.
    if (getSetField() != field) {
      throw new RuntimeException("Cannot get field '" + field.getFieldName()
          + "' because union is currently set to " + getFieldDesc((_Fields) getSetField()).name);
    }
    return getFieldValue();
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof MVProfileRequiredInfoValue)) return false;
    TFieldIdEnum otherField = ((MVProfileRequiredInfoValue) other).getSetField();
    // Two unset unions are equal; one set and one unset are not; only when both are set does
    // compareTo decide.
    if (getSetField() == null || otherField == null) return getSetField() == otherField;
    return compareTo(other) == 0;
  }

  public boolean isEqualTo(MVProfileRequiredInfoValue other) {
    return equals(other);
  }

  @Override
  public int compareTo(Object o) {
    MVProfileRequiredInfoValue other = (MVProfileRequiredInfoValue) o;
    // Members are ordered by their enum order, so a CERTIFICATE_INFO union sorts before an ID_INFO
    // one whatever the values hold.
    int lastComparison = TBaseHelper.compareTo((Comparable) getSetField(), (Comparable) other.getSetField());
    if (lastComparison == 0) {
      // Same member on both sides, so the two values are of one struct type and are compared as
      // such.
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public int hashCode() {
    // For example a KEY_INFO union whose value hashes to 7 gives 31 * 3 + 7 = 100; an unset union
    // gives 0.
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
