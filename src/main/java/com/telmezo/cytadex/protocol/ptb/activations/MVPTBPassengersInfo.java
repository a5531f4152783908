package com.telmezo.cytadex.protocol.ptb.activations;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import com.telmezo.cytadex.protocol.StructFields;

/**
 * The passengers of a finished train ride's estimated price (MVPTBFinishTrainEstimatedPrice's
 * passengersInfo): each contact with its activation price. No file names this struct; the name and
 * the field id are a choice, from what FinishTrainEstimatedPriceHandler reads.
 */
public class MVPTBPassengersInfo implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBPassengersInfo");
  private static final TField CONTACTS_FIELD_DESC = new TField("contacts", TType.LIST, (short) 1);

  public List<MVPTBContactActivationPrice> contacts; // optional

  public enum _Fields implements TFieldIdEnum {
    CONTACTS((short) 1, "contacts");

    private final short thriftId;
    private final String fieldName;

    _Fields(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  public MVPTBPassengersInfo() {
  }

  public MVPTBPassengersInfo(List<MVPTBContactActivationPrice> contacts) {
    this.contacts = contacts;
  }

  public MVPTBPassengersInfo deepCopy() {
    if (contacts == null) {
      return new MVPTBPassengersInfo(null);
    }
    List<MVPTBContactActivationPrice> copy = new ArrayList<>(contacts.size());
    for (MVPTBContactActivationPrice contact : contacts) {
      copy.add(contact.deepCopy());
    }
    return new MVPTBPassengersInfo(copy);
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        contacts = new ArrayList<>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVPTBContactActivationPrice contact = new MVPTBContactActivationPrice();
          contact.read(iprot);
          contacts.add(contact);
        }
        iprot.readListEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (contacts != null) {
      oprot.writeFieldBegin(CONTACTS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, contacts.size()));
      for (MVPTBContactActivationPrice contact : contacts) {
        contact.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof MVPTBPassengersInfo && Objects.equals(contacts, ((MVPTBPassengersInfo) that).contacts);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(contacts);
  }

  @Override
  public String toString() {
    return "MVPTBPassengersInfo(contacts:" + contacts + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(TFieldIdEnum field) { return StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { StructFields.set(this, field, value); }
  public void clear() { StructFields.clear(this); }
}
