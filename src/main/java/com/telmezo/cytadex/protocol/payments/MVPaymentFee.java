/*
 * Carries one fee added to a payment as three Thrift fields: id 1 and label 2 as strings, and
 * feeAmount 3 as an MVCurrencyAmount. It reads and writes these over a Thrift protocol. write
 * emits only the non-null fields, and read fills whichever ones arrive. The copy constructor
 * shares the two strings and copies the amount through MVCurrencyAmount's copy constructor.
 * Equality and hashing use all three values, and generic field access goes through the shared
 * StructFields helper.
 */
package com.telmezo.cytadex.protocol.payments;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;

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
 * A fee added to a payment: its id, label and amount (app.dispatch5.DispatchAdapter). The field ids
 * are a choice.
 */
public class MVPaymentFee implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentFee");
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
  private static final TField LABEL_FIELD_DESC = new TField("label", TType.STRING, (short) 2);
  private static final TField FEE_AMOUNT_FIELD_DESC = new TField("feeAmount", TType.STRUCT, (short) 3);

  public String id; // required
  public String label; // required
  public MVCurrencyAmount feeAmount; // required

  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    LABEL((short) 2, "label"),
    FEE_AMOUNT((short) 3, "feeAmount");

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

  public MVPaymentFee() {
  }

  public MVPaymentFee(MVPaymentFee other) {
    this.id = other.id;
    this.label = other.label;
    // A null amount stays null; otherwise the copy gets its own MVCurrencyAmount object rather
    // than the other fee's.
    this.feeAmount = other.feeAmount != null ? new MVCurrencyAmount(other.feeAmount) : null;
  }

  public MVPaymentFee deepCopy() {
    return new MVPaymentFee(this);
  }

  public boolean isSetId() {
    return id != null;
  }

  public boolean isSetLabel() {
    return label != null;
  }

  public boolean isSetFeeAmount() {
    return feeAmount != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Each branch needs both the id and the wire type to match, so id 3 is taken only as a
      // struct; a mismatch or an unknown id is skipped. Nothing is cleared first, so a field
      // missing from the input keeps its earlier value.
      if (field.id == 1 && field.type == TType.STRING) {
        id = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        label = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        // A fresh amount is made before reading, so an amount object shared with another fee is
        // not written into.
        feeAmount = new MVCurrencyAmount();
        feeAmount.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (id != null) {
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeString(id);
      oprot.writeFieldEnd();
    }
    if (label != null) {
      oprot.writeFieldBegin(LABEL_FIELD_DESC);
      oprot.writeString(label);
      oprot.writeFieldEnd();
    }
    if (feeAmount != null) {
      oprot.writeFieldBegin(FEE_AMOUNT_FIELD_DESC);
      feeAmount.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares printed text, toString() against String.valueOf(other). The order therefore goes by
    // id first, then label, then amount as they print; for example, a fee with id "a" sorts before
    // one with id "b" whatever their labels.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPaymentFee)) {
      return false;
    }
    MVPaymentFee other = (MVPaymentFee) that;
    return Objects.equals(id, other.id)
        && Objects.equals(label, other.label)
        && Objects.equals(feeAmount, other.feeAmount);
  }

  @Override
  public int hashCode() {
    // Hashes the same three values that equals compares, so equal fees hash alike as long as
    // MVCurrencyAmount's own equals and hashCode agree.
    return Objects.hash(id, label, feeAmount);
  }

  @Override
  public String toString() {
    return "MVPaymentFee(" + "id:" + id + ", " + "label:" + label + ", " + "feeAmount:" + feeAmount + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
