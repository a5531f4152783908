/*
 * Holds at most one of three struct payloads (a claim, a web link or a code) and moves it over
 * Thrift through the TUnion base class. The factory methods claim, webLink and code each build a
 * union with one member set. The typed getters check which member is set before casting and throw
 * if it is a different one. The base class drives reading and writing and calls back into the
 * hooks here: checkType guards every assignment, getFieldDesc and enumForId translate between enum
 * constants and wire ids, and the read hooks choose which payload class to build from the field
 * id. Equality, hashing and ordering look at which member is set first and then at its value.
 */
package com.telmezo.cytadex.protocol.economy_engine;

import app.support.MessageFormatter;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * Thrift union holding what an offer gives: a claim, a web link or a code.
 */
public class MVOfferContent extends TUnion<MVOfferContent, MVOfferContent._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVOfferContent");
  public static final TField CLAIM_FIELD_DESC = new TField("claim", (byte) 12, (short) 1);
  public static final TField WEB_LINK_FIELD_DESC = new TField("webLink", (byte) 12, (short) 2);
  public static final TField CODE_FIELD_DESC = new TField("code", (byte) 12, (short) 3);

  /**
   * Gives each union member its wire id (1 to 3) and its name; these ids must agree with
   * CLAIM_FIELD_DESC, WEB_LINK_FIELD_DESC, CODE_FIELD_DESC and the case labels in findByThriftId.
   */
  public enum _Fields implements TFieldIdEnum {
    CLAIM((short) 1, "claim"),
    WEB_LINK((short) 2, "webLink"),
    CODE((short) 3, "code");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an id outside 1 to 3 instead of throwing, which lets the standard-scheme
     * read skip unknown members; findByThriftIdOrThrow is the strict form.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // CLAIM
          return CLAIM;
        case 2: // WEB_LINK
          return WEB_LINK;
        case 3: // CODE
          return CODE;
        default:
          return null;
      }
    }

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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Requirement type 3 is Thrift's default requirement, and type 12 marks each member as a
    // struct of the class named beside it.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CLAIM, new FieldMetaData("claim", (byte) 3, new StructMetaData((byte) 12, MVOfferClaim.class)));
    tmpMap.put(_Fields.WEB_LINK, new FieldMetaData("webLink", (byte) 3, new StructMetaData((byte) 12, MVOfferWebLink.class)));
    tmpMap.put(_Fields.CODE, new FieldMetaData("code", (byte) 3, new StructMetaData((byte) 12, MVOfferCode.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map so generic Thrift code can find this union's field metadata by its class.
    FieldMetaData.addStructMetaDataMap(MVOfferContent.class, metaDataMap);
  }

  /**
   * Starts with no member set; a value is assigned later through setFieldValue or one of the
   * factories.
   */
  public MVOfferContent() {
    super();
  }

  public MVOfferContent(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVOfferContent(MVOfferContent other) {
    super(other);
  }

  public MVOfferContent deepCopy() {
    return new MVOfferContent(this);
  }

  /**
   * Each factory starts from an empty union and assigns through setFieldValue, so checkType still
   * verifies that the value's class fits the member.
   */
  public static MVOfferContent claim(MVOfferClaim value) {
    MVOfferContent x = new MVOfferContent();
    x.setFieldValue(_Fields.CLAIM, value);
    return x;
  }

  /**
   * Throws rather than returning null when another member is set, so callers test isSetClaim
   * first.
   */
  public MVOfferClaim getClaim() {
    if (getSetField() == _Fields.CLAIM) {
      return (MVOfferClaim) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'claim' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  /**
   * Reads the base class's setField_ directly; the result is false both for an empty union and for
   * one holding a web link or a code.
   */
  public boolean isSetClaim() {
    return setField_ == _Fields.CLAIM;
  }

  public static MVOfferContent webLink(MVOfferWebLink value) {
    MVOfferContent x = new MVOfferContent();
    x.setFieldValue(_Fields.WEB_LINK, value);
    return x;
  }

  public MVOfferWebLink getWebLink() {
    if (getSetField() == _Fields.WEB_LINK) {
      return (MVOfferWebLink) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'webLink' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetWebLink() {
    return setField_ == _Fields.WEB_LINK;
  }

  public static MVOfferContent code(MVOfferCode value) {
    MVOfferContent x = new MVOfferContent();
    x.setFieldValue(_Fields.CODE, value);
    return x;
  }

  public MVOfferCode getCode() {
    if (getSetField() == _Fields.CODE) {
      return (MVOfferCode) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'code' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public boolean isSetCode() {
    return setField_ == _Fields.CODE;
  }

  /**
   * Called by the base class before a value is stored. Each case accepts only the payload class
   * declared for that member; for example, an MVOfferCode passed for CLAIM throws a
   * ClassCastException naming MVOfferCode.
   */
  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    switch (setField) {
      case CLAIM:
        if (value instanceof MVOfferClaim) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVOfferClaim for field 'claim', but got " + value.getClass().getSimpleName());
      case WEB_LINK:
        if (value instanceof MVOfferWebLink) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVOfferWebLink for field 'webLink', but got " + value.getClass().getSimpleName());
      case CODE:
        if (value instanceof MVOfferCode) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVOfferCode for field 'code', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  /**
   * Gets the header of the union's one field from the base reader. If the id is outside 1 to 3, or
   * the type byte differs from the descriptor's (12 for all three), the field's bytes are skipped
   * and null is returned in place of a value.
   */
  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null && field.type == getFieldDesc(setField).type) {
      return readValue(setField, iprot);
    }
    TProtocolUtil.skip(iprot, field.type);
    return null;
  }

  /**
   * Used by both read schemes: it creates an empty payload of the member's class and lets that
   * object read its own fields from the protocol.
   */
  private static Object readValue(_Fields setField, TProtocol iprot) throws TException {
    switch (setField) {
      case CLAIM:
        MVOfferClaim claim = new MVOfferClaim();
        claim.read(iprot);
        return claim;
      case WEB_LINK:
        MVOfferWebLink webLink = new MVOfferWebLink();
        webLink.read(iprot);
        return webLink;
      case CODE:
        MVOfferCode code = new MVOfferCode();
        code.read(iprot);
        return code;
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    writeValue(oprot);
  }

  /**
   * Writes only the value; the member's header is written by the base class from getFieldDesc. A
   * TEnum would go out as an i32, and any other value is cast to TBase and writes itself.
   */
  private void writeValue(TProtocol oprot) throws TException {
    if (value_ instanceof org.apache.thrift.TEnum) {
      oprot.writeI32(((org.apache.thrift.TEnum) value_).getValue());
    } else {
      ((org.apache.thrift.TBase) value_).write(oprot);
    }
  }

  /**
   * The tuple scheme sends no type byte with the value, so an unknown id cannot be skipped and a
   * TProtocolException is thrown instead.
   */
  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField == null) {
      throw new TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
    }
    return readValue(setField, iprot);
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    writeValue(oprot);
  }

  /**
   * Supplies the descriptor (name, struct type 12 and id) that the base class writes ahead of the
   * value.
   */
  @Override
  protected TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case CLAIM:
        return CLAIM_FIELD_DESC;
      case WEB_LINK:
        return WEB_LINK_FIELD_DESC;
      case CODE:
        return CODE_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   * Used by the base class to turn a wire id back into an enum; unlike fieldForId, it throws for
   * an unknown id.
   */
  @Override
  protected _Fields enumForId(short id) {
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Orders first by which member is set, in enum declaration order (CLAIM, then WEB_LINK, then
   * CODE), and compares the values only when both unions hold the same member.
   */
  public int compareTo(MVOfferContent other) {
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  /**
   * Equal when the same member is set and the values match under Objects.equals, so two empty
   * unions are equal.
   */
  @Override
  public boolean equals(Object other) {
    return other instanceof MVOfferContent && getSetField() == ((MVOfferContent) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVOfferContent) other).getFieldValue());
  }

  public boolean isEqualTo(MVOfferContent other) {
    return equals(other);
  }

  /**
   * Example: a union holding a code (id 3) hashes to 31 * 3 = 93 plus the code's own hash; an
   * empty union hashes to 0.
   */
  @Override
  public int hashCode() {
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
