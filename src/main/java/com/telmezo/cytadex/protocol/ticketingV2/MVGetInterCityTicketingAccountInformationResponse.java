/*
 * Wraps one required nested struct and enforces its presence: validate throws a TProtocolException
 * when the field is null, and both read and write call it. The TBase accessors check for the
 * single _Fields constant. deepCopy goes through the copy constructor, which copies the nested
 * struct through its own copy constructor.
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
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The ticketing server's answer to MVGetInterCityTicketingAccountInformationRequest
 * (api_path_user_account_information): the account information, either the account's data or the
 * registration steps still missing.
 */
public class MVGetInterCityTicketingAccountInformationResponse implements TBase<MVGetInterCityTicketingAccountInformationResponse, MVGetInterCityTicketingAccountInformationResponse._Fields>, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetInterCityTicketingAccountInformationResponse");
  private static final TField ACCOUNT_INFORMATION_FIELD_DESC = new TField("accountInformation", TType.STRUCT, (short) 1);

  public MVInterCityTicketingAccountInformation accountInformation; // required

  public enum _Fields implements TFieldIdEnum {
    ACCOUNT_INFORMATION((short) 1, "accountInformation");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // With a single field, only id 1 maps to a constant, and every other id gives null.
      return fieldId == 1 ? ACCOUNT_INFORMATION : null;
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

  public MVGetInterCityTicketingAccountInformationResponse() {
  }

  public MVGetInterCityTicketingAccountInformationResponse(MVInterCityTicketingAccountInformation accountInformation) {
    this();
    this.accountInformation = accountInformation;
  }

  public MVGetInterCityTicketingAccountInformationResponse(MVGetInterCityTicketingAccountInformationResponse other) {
    // When the source field is null, the copy's field stays null as well, and validate rejects it
    // on write.
    if (other.accountInformation != null) {
      this.accountInformation = new MVInterCityTicketingAccountInformation(other.accountInformation);
    }
  }

  public MVGetInterCityTicketingAccountInformationResponse deepCopy() {
    return new MVGetInterCityTicketingAccountInformationResponse(this);
  }

  /**
   * Empties the only field, after which write fails validation until a new value is set.
   */
  public void clear() {
    this.accountInformation = null;
  }

  public boolean isSetAccountInformation() {
    return this.accountInformation != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Any other argument, including null, throws IllegalStateException rather than returning false.
   */
  public boolean isSet(_Fields field) {
    if (field == _Fields.ACCOUNT_INFORMATION) {
      return isSetAccountInformation();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    if (field == _Fields.ACCOUNT_INFORMATION) {
      return accountInformation;
    }
    throw new IllegalStateException();
  }

  /**
   * Other fields are ignored without error; the cast throws ClassCastException if the value is of
   * another class, and a null value unsets the field.
   */
  public void setFieldValue(_Fields field, Object value) {
    if (field == _Fields.ACCOUNT_INFORMATION) {
      accountInformation = (MVInterCityTicketingAccountInformation) value;
    }
  }

  /**
   * Nothing is reset before reading, so an object that already holds account information keeps it
   * when the input lacks field 1, and validate then passes.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A field 1 with a non-struct type is skipped like an unknown field, which leaves
      // accountInformation as it was.
      if (field.id == 1 && field.type == TType.STRUCT) {
        this.accountInformation = new MVInterCityTicketingAccountInformation();
        this.accountInformation.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Runs after the whole struct has been consumed, so a missing field is reported only once the
    // input is positioned past it.
    validate();
  }

  public void write(TProtocol oprot) throws TException {
    // Checking before writeStructBegin means a missing field throws before any bytes reach the
    // output, leaving no partial struct behind.
    validate();
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(ACCOUNT_INFORMATION_FIELD_DESC);
    // Written with no null check, since validate has just guaranteed the field is non-null.
    accountInformation.write(oprot);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void validate() throws TException {
    if (accountInformation == null) {
      throw new TProtocolException("Required field 'accountInformation' was not present! Struct: " + toString());
    }
  }

  @Override
  public int compareTo(MVGetInterCityTicketingAccountInformationResponse other) {
    // Compares the nested structs by their string forms; String.valueOf turns a null field into
    // the text "null", which is what an empty response sorts by.
    return TBaseHelper.compareTo(String.valueOf(accountInformation), String.valueOf(other.accountInformation));
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof MVGetInterCityTicketingAccountInformationResponse && Objects.equals(accountInformation, ((MVGetInterCityTicketingAccountInformationResponse) that).accountInformation);
  }

  @Override
  public int hashCode() {
    // Objects.hashCode gives 0 for a null field, consistent with equals, which treats two empty
    // responses as equal.
    return Objects.hashCode(accountInformation);
  }

  @Override
  public String toString() {
    return "MVGetInterCityTicketingAccountInformationResponse(accountInformation:" + accountInformation + ")";
  }
}
