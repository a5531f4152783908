/*
 * Holds the account connected by an external payment action in one optional struct field, id 1,
 * and moves it over a Thrift protocol. read builds a fresh MVLoginAccountInfo and lets it read its
 * own fields. write emits the field only when it is present. The copy constructor copies the
 * account through MVLoginAccountInfo's own copy constructor. Generic field access goes through the
 * shared StructFields helper, using the _Fields enum.
 */
package com.telmezo.cytadex.protocol.payments;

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
 * The answer to an external payment action: the account it connected, unset when none.
 */
public class MVPaymentExternalActionResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentExternalActionResponse");
  private static final TField ACCOUNT_INFO_FIELD_DESC = new TField("accountInfo", TType.STRUCT, (short) 1);

  public MVLoginAccountInfo accountInfo; // optional

  public enum _Fields implements TFieldIdEnum {
    ACCOUNT_INFO((short) 1, "accountInfo");

    /**
     * Name-to-field index, filled once by the static block below from each constant's field name
     * and used by findByName; an unknown name gives null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the constants; an id with no field, such as 2, gives null, and fieldForId
     * passes that null on.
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

  public MVPaymentExternalActionResponse() {
  }

  public MVPaymentExternalActionResponse(MVLoginAccountInfo accountInfo) {
    this();
    this.accountInfo = accountInfo;
  }

  public MVPaymentExternalActionResponse(MVPaymentExternalActionResponse other) {
    // A null account stays null instead of being copied, so copying an empty response does not
    // throw.
    this.accountInfo = other.accountInfo != null ? new MVLoginAccountInfo(other.accountInfo) : null;
  }

  public MVPaymentExternalActionResponse deepCopy() {
    return new MVPaymentExternalActionResponse(this);
  }

  public boolean isSetAccountInfo() {
    return accountInfo != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Only id 1 carrying a struct is taken; the same id with another type, or any other id, is
      // skipped so the stream stays aligned. Nothing is cleared first, so a field absent from the
      // input keeps the value it held before the call.
      if (field.id == 1 && field.type == TType.STRUCT) {
        accountInfo = new MVLoginAccountInfo();
        accountInfo.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetAccountInfo()) {
      oprot.writeFieldBegin(ACCOUNT_INFO_FIELD_DESC);
      accountInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by printed text, comparing toString() with String.valueOf(other), so a null other
    // compares with "null" and the result follows MVLoginAccountInfo's printed text.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPaymentExternalActionResponse)) {
      return false;
    }
    MVPaymentExternalActionResponse other = (MVPaymentExternalActionResponse) that;
    return Objects.equals(accountInfo, other.accountInfo);
  }

  @Override
  public int hashCode() {
    return Objects.hash(accountInfo);
  }

  @Override
  public String toString() {
    return "MVPaymentExternalActionResponse(" + "accountInfo:" + accountInfo + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
