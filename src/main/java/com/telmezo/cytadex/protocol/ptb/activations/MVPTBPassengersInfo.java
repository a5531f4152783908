/*
 * Carries a list of per-contact activation prices and serializes it as one Thrift list field. read
 * rebuilds the list element by element, with each MVPTBContactActivationPrice reading itself from
 * the same protocol. write mirrors that only when the list is non-null. The copy constructor
 * deep-copies each element, so edits to the copy leave the source untouched. equals and hashCode
 * go through List equality, which compares elements in order.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

/**
 * The passengers of a finished train ride's estimated price (MVPTBFinishTrainEstimatedPrice's
 * passengersInfo): each contact's activation price, as FinishTrainEstimatedPriceHandler reads
 * them. No file names the struct; its name and the field id are a choice.
 */
public class MVPTBPassengersInfo implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBPassengersInfo");
  private static final TField CONTACTS_FIELD_DESC = new TField("contacts", TType.LIST, (short) 1);

  /**
   * Null means the field was absent; an empty list is still written as a list of size 0, so the
   * two stay distinct across a round trip.
   */
  public List<MVPTBContactActivationPrice> contacts; // required

  public enum _Fields implements TFieldIdEnum {
    CONTACTS((short) 1, "contacts");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Only id 1 matches; every other id returns null.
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

  public MVPTBPassengersInfo() {
  }

  /**
   * Sized to the source list and filled in the same order; null elements stay null instead of
   * being copied.
   */
  public MVPTBPassengersInfo(MVPTBPassengersInfo other) {
    if (other.contacts != null) {
      this.contacts = new ArrayList<MVPTBContactActivationPrice>(other.contacts.size());
      for (MVPTBContactActivationPrice elem : other.contacts) {
        this.contacts.add(elem != null ? elem.deepCopy() : null);
      }
    }
  }

  public MVPTBPassengersInfo deepCopy() {
    return new MVPTBPassengersInfo(this);
  }

  public boolean isSetContacts() {
    return contacts != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Each match builds a new list, so a repeated field 1 keeps only the last list read.
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // The size from the list header sets both the initial capacity and the loop bound, so
        // exactly that many structs are consumed from the stream.
        contacts = new ArrayList<MVPTBContactActivationPrice>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVPTBContactActivationPrice elem;
          elem = new MVPTBContactActivationPrice();
          elem.read(iprot);
          contacts.add(elem);
        }
        iprot.readListEnd();
      } else {
        // A field 1 of any type other than a list, and every other id, is skipped whole.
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
      // The header declares STRUCT elements and the current size, which read relies on to know how
      // many structs follow.
      oprot.writeListBegin(new TList(TType.STRUCT, contacts.size()));
      for (MVPTBContactActivationPrice elem : contacts) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Ordering follows the toString text of both sides, so it reflects how the elements print
    // rather than any numeric field.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBPassengersInfo)) {
      return false;
    }
    MVPTBPassengersInfo other = (MVPTBPassengersInfo) that;
    // List equality means the same size and pairwise equal elements in the same order, so [a, b]
    // and [b, a] differ.
    return Objects.equals(contacts, other.contacts);
  }

  @Override
  public int hashCode() {
    return Objects.hash(contacts);
  }

  @Override
  public String toString() {
    return "MVPTBPassengersInfo(" + "contacts:" + contacts + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
