/*
 * Wraps a single string, an account JSON payload, as a Thrift struct with field id 1. read walks
 * the incoming fields, keeps a string at id 1 and skips everything else. write emits field 1 only
 * when the payload is non-null. No validation runs in either direction, so a struct without the
 * payload reads and writes without error. Comparison, equality and hashing all work on the payload
 * string alone.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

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
 * The account data of an inter-city ticketing account (MVInterCityTicketingAccountInformation.accountData):
 * the account as a JSON payload, which the web purchase page receives as it is.
 */
public class MVInterCityTicketingAccountData implements TBase<MVInterCityTicketingAccountData, MVInterCityTicketingAccountData._Fields>, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVInterCityTicketingAccountData");
  private static final TField ACCOUNT_JSON_PAYLOAD_FIELD_DESC = new TField("accountJsonPayload", TType.STRING, (short) 1);

  /**
   * Null means absent; the payload is held and written as an opaque string and never parsed here.
   */
  public String accountJsonPayload; // required

  public enum _Fields implements TFieldIdEnum {
    ACCOUNT_JSON_PAYLOAD((short) 1, "accountJsonPayload");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // Only id 1 is known; any other id gives null.
      return fieldId == 1 ? ACCOUNT_JSON_PAYLOAD : null;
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

  public MVInterCityTicketingAccountData() {
  }

  public MVInterCityTicketingAccountData(String accountJsonPayload) {
    this();
    this.accountJsonPayload = accountJsonPayload;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVInterCityTicketingAccountData(MVInterCityTicketingAccountData other) {
    // Shares the string reference, which is enough for a deep copy because strings are immutable.
    this.accountJsonPayload = other.accountJsonPayload;
  }

  public MVInterCityTicketingAccountData deepCopy() {
    return new MVInterCityTicketingAccountData(this);
  }

  public void clear() {
    this.accountJsonPayload = null;
  }

  public boolean isSetAccountJsonPayload() {
    return this.accountJsonPayload != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Throws IllegalStateException for any argument other than ACCOUNT_JSON_PAYLOAD, null included.
   */
  public boolean isSet(_Fields field) {
    if (field == _Fields.ACCOUNT_JSON_PAYLOAD) {
      return isSetAccountJsonPayload();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    if (field == _Fields.ACCOUNT_JSON_PAYLOAD) {
      return accountJsonPayload;
    }
    throw new IllegalStateException();
  }

  /**
   * A value that is not a String throws ClassCastException; any other field is ignored.
   */
  public void setFieldValue(_Fields field, Object value) {
    if (field == _Fields.ACCOUNT_JSON_PAYLOAD) {
      accountJsonPayload = (String) value;
    }
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A field 1 with a non-string type is skipped, and the payload keeps its previous value.
      if (field.id == 1 && field.type == TType.STRING) {
        this.accountJsonPayload = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // With a null payload the struct is written with only a stop marker.
    if (accountJsonPayload != null) {
      oprot.writeFieldBegin(ACCOUNT_JSON_PAYLOAD_FIELD_DESC);
      oprot.writeString(accountJsonPayload);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(MVInterCityTicketingAccountData other) {
    // String.valueOf turns a null payload into the text "null", so null sorts as that word: null
    // against "abc" compares "null" with "abc" and gives a positive result.
    return TBaseHelper.compareTo(String.valueOf(accountJsonPayload), String.valueOf(other.accountJsonPayload));
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof MVInterCityTicketingAccountData && Objects.equals(accountJsonPayload, ((MVInterCityTicketingAccountData) that).accountJsonPayload);
  }

  @Override
  public int hashCode() {
    // Objects.hashCode gives 0 for a null payload.
    return Objects.hashCode(accountJsonPayload);
  }

  @Override
  public String toString() {
    return "MVInterCityTicketingAccountData(accountJsonPayload:" + accountJsonPayload + ")";
  }
}
