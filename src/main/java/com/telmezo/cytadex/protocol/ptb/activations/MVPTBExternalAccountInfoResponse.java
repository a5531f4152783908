/*
 * Carries an external account's info, its context status and optional credit-card change
 * instructions, each a nested Thrift struct, with hand-written read and write. read fills ids 1 to
 * 3 when the wire type is STRUCT and skips the rest until STOP; write emits only the non-null
 * fields. The copy constructor reuses this pair: it writes the source into an in-memory binary
 * buffer and reads it back, so the copy gets freshly built nested structs. equals, hashCode and
 * toString cover all three fields, and the generic accessors hand off to StructFields.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.telmezo.cytadex.protocol.payments.MVCreditCardInstructions;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryBuffer;

/**
 * An external account's details: its payment method, its status in the payment context and, optionally, how to change its credit card.
 */
public class MVPTBExternalAccountInfoResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBExternalAccountInfoResponse");
  private static final TField INFO_FIELD_DESC = new TField("info", TType.STRUCT, (short) 1);
  private static final TField ACCOUNT_STATUS_FIELD_DESC = new TField("accountStatus", TType.STRUCT, (short) 2);
  private static final TField CHANGE_CREDIT_CARD_INSTRUCTIONS_FIELD_DESC = new TField("changeCreditCardInstructions", TType.STRUCT, (short) 3);

  public MVPTBAccountInfo info; // required
  public MVPTBAccountContextStatus accountStatus; // required
  public MVCreditCardInstructions changeCreditCardInstructions; // optional

  public enum _Fields implements TFieldIdEnum {
    INFO((short) 1, "info"),
    ACCOUNT_STATUS((short) 2, "accountStatus"),
    CHANGE_CREDIT_CARD_INSTRUCTIONS((short) 3, "changeCreditCardInstructions");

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

  public MVPTBExternalAccountInfoResponse() {
  }

  /**
   * Stores the given references as they are, without copying; a null argument leaves that field
   * absent.
   */
  public MVPTBExternalAccountInfoResponse(MVPTBAccountInfo info, MVPTBAccountContextStatus accountStatus, MVCreditCardInstructions changeCreditCardInstructions) {
    this();
    this.info = info;
    this.accountStatus = accountStatus;
    this.changeCreditCardInstructions = changeCreditCardInstructions;
  }

  /**
   * Copies by round trip: the source is written in binary form to a memory buffer that starts at
   * 64 bytes and is then read back into this object. The new object's fields start null, so any
   * field that is null in other is omitted by write and stays null here.
   */
  public MVPTBExternalAccountInfoResponse(MVPTBExternalAccountInfoResponse other) {
    try {
      TMemoryBuffer buffer = new TMemoryBuffer(64);
      TProtocol protocol = new TBinaryProtocol(buffer);
      other.write(protocol);
      read(protocol);
    } catch (TException e) {
      // TException is wrapped in an unchecked exception, so deepCopy declares no checked
      // exceptions.
      throw new IllegalStateException(e);
    }
  }

  public MVPTBExternalAccountInfoResponse deepCopy() {
    return new MVPTBExternalAccountInfoResponse(this);
  }

  public boolean isSetInfo() {
    return info != null;
  }

  public boolean isSetAccountStatus() {
    return accountStatus != null;
  }

  public boolean isSetChangeCreditCardInstructions() {
    return changeCreditCardInstructions != null;
  }

  /**
   * Fields are not reset first, so absent fields keep earlier values on a reused object. A known
   * id that arrives with a non-STRUCT type is skipped, leaving that field unchanged.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        info = new MVPTBAccountInfo();
        info.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        accountStatus = new MVPTBAccountContextStatus();
        accountStatus.read(iprot);
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        changeCreditCardInstructions = new MVCreditCardInstructions();
        changeCreditCardInstructions.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Null fields are omitted, including the two marked required, and a reader then leaves them
    // null.
    if (isSetInfo()) {
      oprot.writeFieldBegin(INFO_FIELD_DESC);
      info.write(oprot);
      oprot.writeFieldEnd();
    }
    if (isSetAccountStatus()) {
      oprot.writeFieldBegin(ACCOUNT_STATUS_FIELD_DESC);
      accountStatus.write(oprot);
      oprot.writeFieldEnd();
    }
    if (isSetChangeCreditCardInstructions()) {
      oprot.writeFieldBegin(CHANGE_CREDIT_CARD_INSTRUCTIONS_FIELD_DESC);
      changeCreditCardInstructions.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the string forms of both objects, so a null other is compared against "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBExternalAccountInfoResponse)) {
      return false;
    }
    MVPTBExternalAccountInfoResponse other = (MVPTBExternalAccountInfoResponse) that;
    // Objects.equals treats two nulls as equal, so an unset field matches an unset field.
    return Objects.equals(info, other.info)
        && Objects.equals(accountStatus, other.accountStatus)
        && Objects.equals(changeCreditCardInstructions, other.changeCreditCardInstructions);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the three fields that equals compares.
    return Objects.hash(info, accountStatus, changeCreditCardInstructions);
  }

  @Override
  public String toString() {
    return "MVPTBExternalAccountInfoResponse(" + "info:" + info + ", " + "accountStatus:" + accountStatus + ", " + "changeCreditCardInstructions:" + changeCreditCardInstructions + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
