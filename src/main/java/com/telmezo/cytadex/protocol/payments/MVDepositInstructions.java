/*
 * Holds a deposit the server asks for and moves it over Thrift: three required fields and an
 * optional list of payment method ids. Most member methods go through getFieldValue and
 * setFieldValue, which map each _Fields constant to its field. Adding a field therefore means
 * adding a constant to _Fields and a case to both switches. read clears the instance, fills fields
 * by id and wire type, then validates, and write validates before writing anything. An instance
 * missing depositId, paymentContext or amount can thus be neither decoded nor encoded.
 */
package com.telmezo.cytadex.protocol.payments;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A deposit the server asks for: its id, the payment context it is for, its amount and the payment
 * methods that may pay it. No protocol definition names a struct for it (the deposit screen reads
 * these members from DepositInstructions); the field ids are a choice.
 */
public class MVDepositInstructions implements TBase<MVDepositInstructions, MVDepositInstructions._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVDepositInstructions");
  private static final TField DEPOSIT_ID_FIELD_DESC = new TField("depositId", TType.STRING, (short) 1);
  private static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short) 2);
  private static final TField AMOUNT_FIELD_DESC = new TField("amount", TType.STRUCT, (short) 3);
  private static final TField PAYMENT_METHOD_IDS_FIELD_DESC = new TField("paymentMethodIds", TType.LIST, (short) 4);

  /**
   * The first three must be non-null when read and written. paymentMethodIds may be null, in which
   * case it is left out of the output; an empty list is written with size 0.
   */
  public String depositId; // required
  public String paymentContext; // required
  public MVCurrencyAmount amount; // required
  public List<MVPaymentMethodId> paymentMethodIds; // optional

  public enum _Fields implements TFieldIdEnum {
    DEPOSIT_ID((short) 1, "depositId"),
    PAYMENT_CONTEXT((short) 2, "paymentContext"),
    AMOUNT((short) 3, "amount"),
    PAYMENT_METHOD_IDS((short) 4, "paymentMethodIds");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan; any id other than 1 to 4 gives null.
     */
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

  public MVDepositInstructions() {
  }

  public MVDepositInstructions(String depositId, String paymentContext, MVCurrencyAmount amount) {
    this.depositId = depositId;
    this.paymentContext = paymentContext;
    this.amount = amount;
  }

  /**
   * The loop copies every reference first; then amount and the list are replaced with copies, so
   * the new instance shares neither with other. The strings stay shared as they are immutable, and
   * null entries in the list stay null.
   */
  public MVDepositInstructions(MVDepositInstructions other) {
    for (_Fields field : _Fields.values()) {
      setFieldValue(field, other.getFieldValue(field));
    }
    if (other.amount != null) {
      this.amount = other.amount.deepCopy();
    }
    if (other.paymentMethodIds != null) {
      List<MVPaymentMethodId> ids = new ArrayList<>(other.paymentMethodIds.size());
      for (MVPaymentMethodId id : other.paymentMethodIds) {
        ids.add(id == null ? null : id.deepCopy());
      }
      this.paymentMethodIds = ids;
    }
  }

  public MVDepositInstructions deepCopy() {
    return new MVDepositInstructions(this);
  }

  public void clear() {
    depositId = null;
    paymentContext = null;
    amount = null;
    paymentMethodIds = null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Follows getFieldValue, so a field counts as set when non-null; an empty list counts as set.
   */
  public boolean isSet(_Fields field) {
    return getFieldValue(field) != null;
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case DEPOSIT_ID: return depositId;
      case PAYMENT_CONTEXT: return paymentContext;
      case AMOUNT: return amount;
      case PAYMENT_METHOD_IDS: return paymentMethodIds;
    }
    // Reached only by a constant that has no case above.
    throw new IllegalStateException();
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case DEPOSIT_ID: depositId = (String) value; break;
      case PAYMENT_CONTEXT: paymentContext = (String) value; break;
      case AMOUNT: amount = (MVCurrencyAmount) value; break;
      case PAYMENT_METHOD_IDS: paymentMethodIds = (List<MVPaymentMethodId>) value; break;
    }
  }

  @Override
  public int compareTo(MVDepositInstructions other) {
    // Compares the printed form of each field in id order and returns the first non-zero result,
    // so depositId text decides before paymentContext is looked at; unset fields print as null.
    for (_Fields field : _Fields.values()) {
      int lastComparison = TBaseHelper.compareTo(String.valueOf(getFieldValue(field)), String.valueOf(other.getFieldValue(field)));
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    // Walks all four fields through getFieldValue; hashCode hashes the same four, so equal
    // instances hash alike.
    if (!(that instanceof MVDepositInstructions)) return false;
    for (_Fields field : _Fields.values()) {
      if (!Objects.equals(getFieldValue(field), ((MVDepositInstructions) that).getFieldValue(field))) return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return Objects.hash(depositId, paymentContext, amount, paymentMethodIds);
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first makes fields missing from the input end up null rather than keep earlier
    // values, so validate catches them.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      // Ids 1 and 2 share one branch: fieldForId turns the id into DEPOSIT_ID or PAYMENT_CONTEXT,
      // and setFieldValue stores the string there.
      if ((field.id == 1 || field.id == 2) && field.type == TType.STRING) {
        setFieldValue(fieldForId(field.id), iprot.readString());
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        amount = new MVCurrencyAmount();
        amount.read(iprot);
      } else if (field.id == 4 && field.type == TType.LIST) {
        // The list header gives the count, and that many MVPaymentMethodId structs are read in
        // turn.
        TList list = iprot.readListBegin();
        paymentMethodIds = new ArrayList<>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVPaymentMethodId id = new MVPaymentMethodId();
          id.read(iprot);
          paymentMethodIds.add(id);
        }
        iprot.readListEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Throws TProtocolException if any of the three required fields did not arrive.
    validate();
  }

  public void validate() throws TException {
    if (depositId == null || paymentContext == null || amount == null) {
      throw new TProtocolException("Required field 'depositId', 'paymentContext' or 'amount' was not present! Struct: " + this);
    }
  }

  public void write(TProtocol oprot) throws TException {
    // Validated first, so a missing required field stops the call before anything is written.
    validate();
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(DEPOSIT_ID_FIELD_DESC);
    oprot.writeString(depositId);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
    oprot.writeString(paymentContext);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
    amount.write(oprot);
    oprot.writeFieldEnd();
    // The list field is written only when non-null, headed by its struct element type and size.
    if (paymentMethodIds != null) {
      oprot.writeFieldBegin(PAYMENT_METHOD_IDS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, paymentMethodIds.size()));
      for (MVPaymentMethodId id : paymentMethodIds) {
        id.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    // Prints the three required fields only; paymentMethodIds is not shown.
    return "MVDepositInstructions(depositId:" + depositId + ", paymentContext:" + paymentContext + ", amount:" + amount + ")";
  }
}
