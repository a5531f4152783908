/*
 * Holds one payment-account contact together with its activation price and moves the pair over
 * Thrift with hand-written code. read walks the incoming fields until STOP, builds a fresh nested
 * struct for id 1 or 2 when the wire type is STRUCT, and skips anything else. write mirrors it,
 * emitting only the non-null fields and then STOP. The copy constructor, equals, hashCode and
 * toString all work over the same two fields, while the generic field accessors hand off to the
 * shared StructFields helper.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountContact;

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
 * What activating costs for one contact of the payment account (app.adapters2.ServiceLocator2,
 * app.mot.activation.ContactsPricesResponse). The field ids are a choice.
 */
public class MVPTBContactActivationPrice implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBContactActivationPrice");
  /**
   * Ids 1 and 2 here must match the ids that read tests and the ids in _Fields; changing one side
   * alone makes read skip the field.
   */
  private static final TField CONTACT_FIELD_DESC = new TField("contact", TType.STRUCT, (short) 1);
  private static final TField ACTIVATION_PRICE_FIELD_DESC = new TField("activationPrice", TType.STRUCT, (short) 2);

  /**
   * Null means absent: write leaves it out and isSetContact reports false, and nothing in this
   * class rejects a null contact.
   */
  public MVPaymentAccountContact contact; // required
  public MVPTBActivationPrice activationPrice; // optional

  /**
   * Maps the two Thrift field ids and names to constants; fieldForId resolves ids through
   * findByThriftId.
   */
  public enum _Fields implements TFieldIdEnum {
    CONTACT((short) 1, "contact"),
    ACTIVATION_PRICE((short) 2, "activationPrice");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // The static block runs after every enum constant has been constructed, so values() already
      // holds both fields here.
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * A linear scan over the two constants; an id with no field, such as 3, returns null.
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

  public MVPTBContactActivationPrice() {
  }

  /**
   * Nested structs are rebuilt through their own copy constructors, so this object does not share
   * the top-level contact or price with other; a null field stays null.
   */
  public MVPTBContactActivationPrice(MVPTBContactActivationPrice other) {
    this.contact = other.contact != null ? new MVPaymentAccountContact(other.contact) : null;
    this.activationPrice = other.activationPrice != null ? new MVPTBActivationPrice(other.activationPrice) : null;
  }

  public MVPTBContactActivationPrice deepCopy() {
    return new MVPTBContactActivationPrice(this);
  }

  public boolean isSetContact() {
    return contact != null;
  }

  public boolean isSetActivationPrice() {
    return activationPrice != null;
  }

  /**
   * Fields are not reset first, so reading into a reused object keeps earlier values for fields
   * that are absent from the input. A known id that arrives with a non-STRUCT type is skipped, and
   * the field keeps its value.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        contact = new MVPaymentAccountContact();
        contact.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        activationPrice = new MVPTBActivationPrice();
        activationPrice.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      // readFieldEnd follows every field, skipped ones included, so the protocol stays in step for
      // the next readFieldBegin.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // A null field is omitted rather than written empty, and a reader then leaves it null.
    if (contact != null) {
      oprot.writeFieldBegin(CONTACT_FIELD_DESC);
      contact.write(oprot);
      oprot.writeFieldEnd();
    }
    if (activationPrice != null) {
      oprot.writeFieldBegin(ACTIVATION_PRICE_FIELD_DESC);
      activationPrice.write(oprot);
      oprot.writeFieldEnd();
    }
    // The STOP marker ends the field list; read's loop breaks only when it sees it.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by text. Both sides go through their string forms, so a null other is compared
    // against the string "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBContactActivationPrice)) {
      return false;
    }
    MVPTBContactActivationPrice other = (MVPTBContactActivationPrice) that;
    // Objects.equals treats two nulls as equal, so two objects with both fields unset are equal.
    return Objects.equals(contact, other.contact)
        && Objects.equals(activationPrice, other.activationPrice);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal objects hash alike.
    return Objects.hash(contact, activationPrice);
  }

  @Override
  public String toString() {
    return "MVPTBContactActivationPrice(" + "contact:" + contact + ", " + "activationPrice:" + activationPrice + ")";
  }

  /**
   * Unknown ids give null, as findByThriftId does.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
