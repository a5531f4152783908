/*
 * Carries a payment context string and a nested personal-info struct as a Thrift request, in
 * fields 1 and 2. read and write walk the protocol stream and delegate the nested struct to
 * MVPaymentAccountContactPersonalInfo's own read and write, so that struct's encoding sits inside
 * field 2. The copy constructor, and so deepCopy, gives the copy its own personal-info object.
 * equals and hashCode compare both fields by value through that type's equals. The generic
 * accessor methods at the end route through StructFields.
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
 * Adds a contact with the given personal info to the payment account of a payment context
 * (payment.contacts.api.AddContactRequest). The field ids are a choice.
 */
public class MVPaymentAccountAddContactRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentAccountAddContactRequest");
  private static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short) 1);
  private static final TField PERSONAL_INFO_FIELD_DESC = new TField("personalInfo", TType.STRUCT, (short) 2);

  /**
   * Marked required, but neither read nor write checks it. A null value is simply not written, and
   * a message without field 1 leaves the old value in place.
   */
  public String paymentContext; // required
  public MVPaymentAccountContactPersonalInfo personalInfo; // required

  public enum _Fields implements TFieldIdEnum {
    PAYMENT_CONTEXT((short) 1, "paymentContext"),
    PERSONAL_INFO((short) 2, "personalInfo");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 or 2.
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

  public MVPaymentAccountAddContactRequest() {
  }

  public MVPaymentAccountAddContactRequest(String paymentContext, MVPaymentAccountContactPersonalInfo personalInfo) {
    this();
    this.paymentContext = paymentContext;
    this.personalInfo = personalInfo;
  }

  /**
   * The context string is shared, which does no harm because strings are immutable. The personal
   * info is rebuilt through its copy constructor, so later edits to one request's nested fields
   * don't show in the other. A null personal info stays null.
   */
  public MVPaymentAccountAddContactRequest(MVPaymentAccountAddContactRequest other) {
    this.paymentContext = other.paymentContext;
    this.personalInfo = other.personalInfo != null ? new MVPaymentAccountContactPersonalInfo(other.personalInfo) : null;
  }

  public MVPaymentAccountAddContactRequest deepCopy() {
    return new MVPaymentAccountAddContactRequest(this);
  }

  public boolean isSetPaymentContext() {
    return paymentContext != null;
  }

  public boolean isSetPersonalInfo() {
    return personalInfo != null;
  }

  /**
   * A field 2 that arrives as STRUCT gets a fresh personal-info object, replacing any earlier one,
   * before its nested fields are read. A field with a matching id but the wrong type, for example
   * id 1 sent as I32, is skipped, so the stream stays aligned.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        paymentContext = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        personalInfo = new MVPaymentAccountContactPersonalInfo();
        personalInfo.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Each field is written only when non-null, in id order, and then the stop marker closes the
   * struct.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (paymentContext != null) {
      oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
      oprot.writeString(paymentContext);
      oprot.writeFieldEnd();
    }
    if (personalInfo != null) {
      oprot.writeFieldBegin(PERSONAL_INFO_FIELD_DESC);
      personalInfo.write(oprot);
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
    if (!(that instanceof MVPaymentAccountAddContactRequest)) {
      return false;
    }
    MVPaymentAccountAddContactRequest other = (MVPaymentAccountAddContactRequest) that;
    // Objects.equals treats two nulls as equal, so two empty requests compare equal; Objects.hash
    // gives them the same hash as well.
    return Objects.equals(paymentContext, other.paymentContext)
        && Objects.equals(personalInfo, other.personalInfo);
  }

  @Override
  public int hashCode() {
    return Objects.hash(paymentContext, personalInfo);
  }

  @Override
  public String toString() {
    return "MVPaymentAccountAddContactRequest(" + "paymentContext:" + paymentContext + ", " + "personalInfo:" + personalInfo + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
