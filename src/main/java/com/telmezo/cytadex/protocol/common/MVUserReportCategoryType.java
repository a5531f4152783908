/*
 * Holds exactly one user report category: a line category under field id 1 or a stop category
 * under field id 2. It is built on Thrift's TUnion, which keeps the chosen field and its value.
 * During serialization TUnion hands each incoming field to standardSchemeReadValue, or to
 * tupleSchemeReadValue for the tuple scheme, and both decode an i32 through readMember into the
 * matching enum. On write, only the value's getValue() number is sent. Equality, hashing and
 * ordering all look at the set field first and the enum value second.
 */
package com.telmezo.cytadex.protocol.common;

import app.support.MessageFormatter;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * Thrift union holding a user report's category: a line category (primary) or a stop category (secondary).
 */
public class MVUserReportCategoryType extends TUnion<MVUserReportCategoryType, MVUserReportCategoryType._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVUserReportCategoryType");
  /**
   * Both descriptors carry the same type code, and standardSchemeReadValue accepts an incoming
   * field only when its type equals the descriptor's, so changing a code here changes what is
   * accepted on read.
   */
  public static final TField PRIMARY_CATEGORY_FIELD_DESC = new TField("primaryCategory", (byte) 8, (short) 1);
  public static final TField SECONDARY_CATEGORY_FIELD_DESC = new TField("secondaryCategory", (byte) 8, (short) 2);

  public enum _Fields implements TFieldIdEnum {
    PRIMARY_CATEGORY((short) 1, "primaryCategory"),
    SECONDARY_CATEGORY((short) 2, "secondaryCategory");

    /**
     * Filled once, from every constant, by the static block below; findByName returns null for any
     * name not in it.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * An unknown id such as 3 yields null, which standardSchemeReadValue treats as a field to skip
     * and tupleSchemeReadValue turns into a TProtocolException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // PRIMARY_CATEGORY
          return PRIMARY_CATEGORY;
        case 2: // SECONDARY_CATEGORY
          return SECONDARY_CATEGORY;
        default:
          return null;
      }
    }

    /**
     * Unlike findByThriftId, an unknown id raises IllegalArgumentException here instead of
     * returning null; enumForId relies on this so it never hands TUnion a null field.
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

  /**
   * Records which enum class each member holds so Thrift's reflection utilities can resolve it;
   * the map is made unmodifiable and registered globally for this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PRIMARY_CATEGORY, new FieldMetaData("primaryCategory", (byte) 3, new EnumMetaData((byte) 16, MVUserReportLineCategoryType.class)));
    tmpMap.put(_Fields.SECONDARY_CATEGORY, new FieldMetaData("secondaryCategory", (byte) 3, new EnumMetaData((byte) 16, MVUserReportStopCategoryType.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVUserReportCategoryType.class, metaDataMap);
  }

  public MVUserReportCategoryType() {
    super();
  }

  public MVUserReportCategoryType(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVUserReportCategoryType(MVUserReportCategoryType other) {
    super(other);
  }

  public MVUserReportCategoryType deepCopy() {
    return new MVUserReportCategoryType(this);
  }

  /**
   * Builds a fresh union and selects the primary member through setFieldValue, which runs
   * checkType on the value; secondaryCategory below mirrors this for the stop member.
   */
  public static MVUserReportCategoryType primaryCategory(MVUserReportLineCategoryType value) {
    MVUserReportCategoryType x = new MVUserReportCategoryType();
    x.setFieldValue(_Fields.PRIMARY_CATEGORY, value);
    return x;
  }

  public static MVUserReportCategoryType secondaryCategory(MVUserReportStopCategoryType value) {
    MVUserReportCategoryType x = new MVUserReportCategoryType();
    x.setFieldValue(_Fields.SECONDARY_CATEGORY, value);
    return x;
  }

  /**
   * When the other member is set, this throws instead of returning null, and the message names the
   * member that is set, so callers should test isSetPrimaryCategory first.
   */
  public MVUserReportLineCategoryType getPrimaryCategory() {
    if (getSetField() == _Fields.PRIMARY_CATEGORY) {
      return (MVUserReportLineCategoryType) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'primaryCategory' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetPrimaryCategory() {
    return getSetField() == _Fields.PRIMARY_CATEGORY;
  }

  public MVUserReportStopCategoryType getSecondaryCategory() {
    if (getSetField() == _Fields.SECONDARY_CATEGORY) {
      return (MVUserReportStopCategoryType) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'secondaryCategory' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetSecondaryCategory() {
    return getSetField() == _Fields.SECONDARY_CATEGORY;
  }

  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    // Any field other than PRIMARY_CATEGORY is taken as the stop member, so this two-way choice
    // holds only while the union has exactly these two fields.
    Class<?> expected = setField == _Fields.PRIMARY_CATEGORY ? MVUserReportLineCategoryType.class : MVUserReportStopCategoryType.class;
    if (!expected.isInstance(value)) {
      throw new ClassCastException("Was expecting value of type " + expected.getSimpleName() + " for field '" + setField.getFieldName() + "', but got " + value.getClass().getSimpleName());
    }
  }

  /** Both members are enums sent as their i32 value. */
  private static Object readMember(TProtocol iprot, _Fields setField) throws TException {
    // The wire holds only the enum's integer; findByValue returns null for a number outside the
    // enum, e.g. 12 for a line category, so such a value reads back as null rather than failing
    // the read.
    int value = iprot.readI32();
    return setField == _Fields.PRIMARY_CATEGORY ? MVUserReportLineCategoryType.findByValue(value) : MVUserReportStopCategoryType.findByValue(value);
  }

  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    _Fields setField = _Fields.findByThriftId(field.id);
    // An unknown id, or a known id whose type differs from its descriptor, is skipped over and
    // null is returned, so that field contributes no value to the union.
    if (setField != null && field.type == getFieldDesc(setField).type) {
      return readMember(iprot, setField);
    }
    TProtocolUtil.skip(iprot, field.type);
    return null;
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    // Both members share this path because each value is a TEnum; the field header saying which
    // member it is has already been written by TUnion.
    oprot.writeI32(((TEnum) value_).getValue());
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField == null) {
      // The tuple scheme carries no type tag to skip by, so an unknown id cannot be stepped over
      // and instead fails the whole read.
      throw new TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
    }
    return readMember(iprot, setField);
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    oprot.writeI32(((TEnum) value_).getValue());
  }

  @Override
  protected TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case PRIMARY_CATEGORY:
        return PRIMARY_CATEGORY_FIELD_DESC;
      case SECONDARY_CATEGORY:
        return SECONDARY_CATEGORY_FIELD_DESC;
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
   * Orders by set field first, which puts primary before secondary in enum order, and only then by
   * the enum values themselves.
   */
  public int compareTo(MVUserReportCategoryType other) {
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof MVUserReportCategoryType && getSetField() == ((MVUserReportCategoryType) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVUserReportCategoryType) other).getFieldValue());
  }

  public boolean isEqualTo(MVUserReportCategoryType other) {
    return equals(other);
  }

  @Override
  public int hashCode() {
    // An unset union hashes to 0; otherwise, for example, secondary INCIDENT gives 31 * 2 + 5 =
    // 67, built from the same field and value that equals compares.
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + ((TEnum) getFieldValue()).getValue();
  }
}
