/*
 * Serialises a pair of strings, a payment context under id 1 and a contact id under id 2, as a
 * Thrift struct. write puts each non-null string between field markers in id order and closes with
 * a stop marker. read loops until that marker, assigns a field only when both its id and its
 * STRING type match, and skips any other field. Copying, equality, hashing and ordering all use
 * both strings. The _Fields enum pairs each id with its name for the generic accessors at the end.
 */
package com.telmezo.cytadex.protocol.paymentaccountcontacts;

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
 * Removes a contact from the payment account of a payment context
 * (payment.contacts.api.RemoveContactRequest). The field ids are a choice.
 */
public class MVPaymentAccountRemoveContactRequest implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentAccountRemoveContactRequest");
  /**
   * Ids 1 and 2 here must agree with the checks in read; swapping them on one side only would swap
   * the two values after a round trip.
   */
  private static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short) 1);
  private static final TField CONTACT_ID_FIELD_DESC = new TField("contactId", TType.STRING, (short) 2);

  public String paymentContext; // required
  public String contactId; // required

  public enum _Fields implements TFieldIdEnum {
    PAYMENT_CONTEXT((short) 1, "paymentContext"),
    CONTACT_ID((short) 2, "contactId");

    /**
     * Built in the static block below once all constants exist; an unknown name gives null from
     * findByName.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns PAYMENT_CONTEXT for 1, CONTACT_ID for 2 and null for anything else.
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

  public MVPaymentAccountRemoveContactRequest() {
  }

  /**
   * Either argument may be null; write then leaves that field out.
   */
  public MVPaymentAccountRemoveContactRequest(String paymentContext, String contactId) {
    this();
    this.paymentContext = paymentContext;
    this.contactId = contactId;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPaymentAccountRemoveContactRequest(MVPaymentAccountRemoveContactRequest other) {
    // Shares the String references; strings are immutable, so the copy cannot change through the
    // original.
    this.paymentContext = other.paymentContext;
    this.contactId = other.contactId;
  }

  public MVPaymentAccountRemoveContactRequest deepCopy() {
    return new MVPaymentAccountRemoveContactRequest(this);
  }

  public boolean isSetPaymentContext() {
    return paymentContext != null;
  }

  public boolean isSetContactId() {
    return contactId != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    // Fields may arrive in any order; each is matched by id and type, not by position, and neither
    // field is reset beforehand.
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        paymentContext = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        contactId = iprot.readString();
      } else {
        // A string sent under id 3, or a non-string under id 1 or 2, lands here and is skipped.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Null strings are omitted, so a reader cannot tell null from never sent; an empty string, by
    // contrast, is written.
    if (paymentContext != null) {
      oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
      oprot.writeString(paymentContext);
      oprot.writeFieldEnd();
    }
    if (contactId != null) {
      oprot.writeFieldBegin(CONTACT_ID_FIELD_DESC);
      oprot.writeString(contactId);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares the printed forms, so a context "a" sorts before a context "b" before the contact
    // ids are reached.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPaymentAccountRemoveContactRequest)) {
      return false;
    }
    MVPaymentAccountRemoveContactRequest other = (MVPaymentAccountRemoveContactRequest) that;
    // Both strings must match, with null equal only to null.
    return Objects.equals(paymentContext, other.paymentContext)
        && Objects.equals(contactId, other.contactId);
  }

  @Override
  public int hashCode() {
    // Hashes the same two strings that equals compares.
    return Objects.hash(paymentContext, contactId);
  }

  @Override
  public String toString() {
    return "MVPaymentAccountRemoveContactRequest(" + "paymentContext:" + paymentContext + ", " + "contactId:" + contactId + ")";
  }

  /**
   * Ids other than 1 and 2 resolve to null.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
