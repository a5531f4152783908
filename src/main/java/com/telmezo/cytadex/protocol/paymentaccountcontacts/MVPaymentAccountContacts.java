/*
 * Carries a list of contacts and optional add-contact properties as a Thrift struct, in fields 1
 * and 2. read rebuilds the list element by element from a list header. write emits a list header
 * with the STRUCT element type and the count, then each contact's own write. A null list and an
 * empty list differ on the wire: null omits field 1, while an empty list writes a header of size 0
 * and reads back as an empty list. Copies rebuild the list and each element, and equality and
 * hashing compare both fields by value, list order included.
 */
package com.telmezo.cytadex.protocol.paymentaccountcontacts;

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
 * The contacts of a payment account (payment.contacts.api.ContactsMapper.toContactsResult) and the
 * properties of adding one (absent when none may be added). The field ids are a choice.
 */
public class MVPaymentAccountContacts implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentAccountContacts");
  private static final TField CONTACTS_FIELD_DESC = new TField("contacts", TType.LIST, (short) 1);
  private static final TField ADD_CONTACT_PROPERTIES_FIELD_DESC = new TField("addContactProperties", TType.STRUCT, (short) 2);

  /**
   * Null means absent and isSetContacts reports false; an empty list counts as set.
   */
  public List<MVPaymentAccountContact> contacts; // required
  /**
   * Null means absent and write omits it; this class has no isSet method of its own for this
   * field.
   */
  public MVPaymentAccountAddContactProperties addContactProperties; // optional

  public enum _Fields implements TFieldIdEnum {
    CONTACTS((short) 1, "contacts"),
    ADD_CONTACT_PROPERTIES((short) 2, "addContactProperties");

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

  public MVPaymentAccountContacts() {
  }

  /**
   * A null list stays null. Otherwise the new list is sized to match, and each element goes
   * through MVPaymentAccountContact's copy constructor, so the two lists hold different element
   * objects. The properties are rebuilt the same way.
   */
  public MVPaymentAccountContacts(MVPaymentAccountContacts other) {
    if (other.contacts != null) {
      this.contacts = new ArrayList<MVPaymentAccountContact>(other.contacts.size());
      for (MVPaymentAccountContact elem : other.contacts) {
        this.contacts.add(new MVPaymentAccountContact(elem));
      }
    }
    this.addContactProperties = other.addContactProperties != null ? new MVPaymentAccountAddContactProperties(other.addContactProperties) : null;
  }

  public MVPaymentAccountContacts deepCopy() {
    return new MVPaymentAccountContacts(this);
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
      // Each occurrence of field 1 starts a new list, replacing any earlier one. The header's size
      // drives the loop: a header of 3 reads three nested contact structs in turn, each into a
      // fresh MVPaymentAccountContact, before readListEnd.
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        contacts = new ArrayList<MVPaymentAccountContact>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVPaymentAccountContact elem;
          elem = new MVPaymentAccountContact();
          elem.read(iprot);
          contacts.add(elem);
        }
        iprot.readListEnd();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        addContactProperties = new MVPaymentAccountAddContactProperties();
        addContactProperties.read(iprot);
      } else {
        // Anything else is skipped whole, including field 2 sent with a type other than STRUCT.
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
      // The header records STRUCT elements and the list's current size. For example, two contacts
      // write a header of (STRUCT, 2) followed by two nested structs, which is what read expects.
      oprot.writeListBegin(new TList(TType.STRUCT, contacts.size()));
      for (MVPaymentAccountContact elem : contacts) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (addContactProperties != null) {
      oprot.writeFieldBegin(ADD_CONTACT_PROPERTIES_FIELD_DESC);
      addContactProperties.write(oprot);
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
    if (!(that instanceof MVPaymentAccountContacts)) {
      return false;
    }
    MVPaymentAccountContacts other = (MVPaymentAccountContacts) that;
    // List.equals compares element by element in order, so the same contacts in a different order
    // are unequal.
    return Objects.equals(contacts, other.contacts) && Objects.equals(addContactProperties, other.addContactProperties);
  }

  @Override
  public int hashCode() {
    return Objects.hash(contacts, addContactProperties);
  }

  @Override
  public String toString() {
    return "MVPaymentAccountContacts(" + "contacts:" + contacts + ", addContactProperties:" + addContactProperties + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
