/*
 * Holds one required struct, the deposit instructions, and moves it to and from a Thrift protocol.
 * Reading clears the instance, takes field 1 when it arrives as a struct, skips everything else
 * and then validates. Writing validates first, then emits field 1 and the stop marker. Both
 * directions therefore throw TProtocolException when the instructions are null. The generic field
 * accessors ignore their field argument because there is only one field.
 */
package com.telmezo.cytadex.protocol.payments;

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
 * The server's answer to MVGetDepositInstructionsRequest: the deposit to make.
 * GetDepositInstructionsResponseHandler reads its member by name; its field id is a choice.
 */
public class MVGetDepositInstructionsResponse implements TBase<MVGetDepositInstructionsResponse, MVGetDepositInstructionsResponse._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetDepositInstructionsResponse");
  private static final TField DEPOSIT_INSTRUCTIONS_FIELD_DESC = new TField("depositInstructions", TType.STRUCT, (short) 1);

  public MVDepositInstructions depositInstructions; // required

  public enum _Fields implements TFieldIdEnum {
    DEPOSIT_INSTRUCTIONS((short) 1, "depositInstructions");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public static _Fields findByThriftId(int fieldId) {
      // Any id other than 1 gives null, so callers of fieldForId must handle a missing field.
      return fieldId == 1 ? DEPOSIT_INSTRUCTIONS : null;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public MVGetDepositInstructionsResponse() {
  }

  public MVGetDepositInstructionsResponse(MVDepositInstructions depositInstructions) {
    this.depositInstructions = depositInstructions;
  }

  public MVGetDepositInstructionsResponse deepCopy() {
    return new MVGetDepositInstructionsResponse(depositInstructions != null ? depositInstructions.deepCopy() : null);
  }

  public void clear() {
    depositInstructions = null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The field argument is not consulted; the answer is true exactly when the instructions are
   * non-null.
   */
  public boolean isSet(_Fields field) {
    return depositInstructions != null;
  }

  public Object getFieldValue(_Fields field) {
    return depositInstructions;
  }

  /**
   * Any value that is not an MVDepositInstructions fails the cast with ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    depositInstructions = (MVDepositInstructions) value;
  }

  @Override
  public int compareTo(MVGetDepositInstructionsResponse other) {
    // Orders by the string forms of the two instructions, with null taken as the text "null".
    return TBaseHelper.compareTo(String.valueOf(depositInstructions), String.valueOf(other.depositInstructions));
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof MVGetDepositInstructionsResponse
        && Objects.equals(depositInstructions, ((MVGetDepositInstructionsResponse) that).depositInstructions);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(depositInstructions);
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first means that, if field 1 is absent from the input, the struct is left null, so
    // the validate call at the end rejects it rather than keeping an earlier value.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      // A field with id 1 but a non-struct type is skipped like an unknown field, which leaves the
      // instructions null and makes validation fail.
      if (field.id == 1 && field.type == TType.STRUCT) {
        depositInstructions = new MVDepositInstructions();
        depositInstructions.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    validate();
  }

  public void validate() throws TException {
    if (depositInstructions == null) {
      throw new TProtocolException("Required field 'depositInstructions' was not present! Struct: " + this);
    }
  }

  public void write(TProtocol oprot) throws TException {
    // Validating first guarantees the write call below never dereferences a null member.
    validate();
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(DEPOSIT_INSTRUCTIONS_FIELD_DESC);
    depositInstructions.write(oprot);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    return "MVGetDepositInstructionsResponse(depositInstructions:" + depositInstructions + ")";
  }
}
