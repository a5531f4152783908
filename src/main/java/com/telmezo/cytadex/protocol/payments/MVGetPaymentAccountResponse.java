/*
 * Carries one required list of contexts and nine optional members, and moves them to and from a
 * Thrift protocol. Object members count as present when non-null. The birth date and marketing
 * consent are primitives, so separate flags record whether they were set. getFieldValue and
 * setFieldValue turn every member into an object or null and keep those flags in step. The copy
 * constructor, clear, compareTo, equals and toString all go through them in field-id order.
 * Reading and writing both end in validate, which rejects a missing contexts list.
 */
package com.telmezo.cytadex.protocol.payments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
 * The user's payment account as the payment server answers it (api_path_payment_account): the
 * payment contexts it takes part in with its status in each, the account holder's personal details,
 * the payment areas, the marketing consent, the account's certificates and its stored payment
 * methods (field 10, a choice). A birth date that is not set reads -1.
 */
public class MVGetPaymentAccountResponse implements TBase<MVGetPaymentAccountResponse, MVGetPaymentAccountResponse._Fields>, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetPaymentAccountResponse");
  private static final TField CONTEXTS_FIELD_DESC = new TField("contexts", TType.LIST, (short) 1);
  private static final TField FIRST_NAME_FIELD_DESC = new TField("firstName", TType.STRING, (short) 2);
  private static final TField LAST_NAME_FIELD_DESC = new TField("lastName", TType.STRING, (short) 3);
  private static final TField EMAIL_FIELD_DESC = new TField("email", TType.STRING, (short) 4);
  private static final TField PHONE_NUMBER_FIELD_DESC = new TField("phoneNumber", TType.STRING, (short) 5);
  private static final TField BIRTH_DATE_FIELD_DESC = new TField("birthDate", TType.I64, (short) 6);
  private static final TField PAYMENT_AREAS_FIELD_DESC = new TField("paymentAreas", TType.LIST, (short) 7);
  private static final TField MARKETING_CONSENT_FIELD_DESC = new TField("marketingConsent", TType.BOOL, (short) 8);
  private static final TField CERTIFICATES_FIELD_DESC = new TField("certificates", TType.LIST, (short) 9);
  private static final TField PAYMENT_METHODS_FIELD_DESC = new TField("paymentMethods", TType.LIST, (short) 10);

  public List<MVPaymentAccountContext> contexts; // required
  public String firstName; // optional
  public String lastName; // optional
  public String email; // optional
  public String phoneNumber; // optional
  public long birthDate = -1; // optional
  public List<String> paymentAreas; // optional
  public boolean marketingConsent; // optional
  public List<MVPaymentAccountCertificate> certificates; // optional
  public List<MVPaymentMethodInfo> paymentMethods; // optional

  /**
   * Both flags tell an explicit value apart from the defaults. For example, a consent read as
   * false sets the flag, while a never-set consent is also false but unflagged.
   */
  private boolean birthDateSet;
  private boolean marketingConsentSet;

  public enum _Fields implements TFieldIdEnum {
    CONTEXTS((short) 1, "contexts"),
    FIRST_NAME((short) 2, "firstName"),
    LAST_NAME((short) 3, "lastName"),
    EMAIL((short) 4, "email"),
    PHONE_NUMBER((short) 5, "phoneNumber"),
    BIRTH_DATE((short) 6, "birthDate"),
    PAYMENT_AREAS((short) 7, "paymentAreas"),
    MARKETING_CONSENT((short) 8, "marketingConsent"),
    CERTIFICATES((short) 9, "certificates"),
    PAYMENT_METHODS((short) 10, "paymentMethods");

    /**
     * Filled once when the enum class loads, keyed by the names given to the constants.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the ten constants; an unknown id gives null.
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

  public MVGetPaymentAccountResponse() {
  }

  public MVGetPaymentAccountResponse(List<MVPaymentAccountContext> contexts) {
    this();
    this.contexts = contexts;
  }

  /**
   * Only members that are set are copied. Lists become new lists whose struct elements are
   * deep-copied. Strings and boxed primitives are shared as they are. The boxed birth date and
   * consent pass through setFieldValue, so their set flags are carried over.
   */
  public MVGetPaymentAccountResponse(MVGetPaymentAccountResponse other) {
    for (_Fields field : _Fields.values()) {
      if (other.isSet(field)) {
        Object value = other.getFieldValue(field);
        setFieldValue(field, value instanceof List ? copyList((List<?>) value) : value);
      }
    }
  }

  /**
   * Elements that are Thrift structs get their own deepCopy; any other element, such as a payment
   * area string, is added by reference.
   */
  private static List<Object> copyList(List<?> list) {
    List<Object> copy = new ArrayList<Object>(list.size());
    for (Object element : list) {
      copy.add(element instanceof TBase ? ((TBase<?, ?>) element).deepCopy() : element);
    }
    return copy;
  }

  public MVGetPaymentAccountResponse deepCopy() {
    return new MVGetPaymentAccountResponse(this);
  }

  /**
   * Passing null resets each member. For the primitives this means birth date -1, consent false,
   * and both flags cleared.
   */
  public void clear() {
    for (_Fields field : _Fields.values()) {
      setFieldValue(field, null);
    }
  }

  public void setBirthDate(long birthDate) {
    this.birthDate = birthDate;
    this.birthDateSet = true;
  }

  public void setMarketingConsent(boolean marketingConsent) {
    this.marketingConsent = marketingConsent;
    this.marketingConsentSet = true;
  }

  public boolean isSetBirthDate() {
    return birthDateSet;
  }

  public boolean isSetMarketingConsent() {
    return marketingConsentSet;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The primitives answer from their flags because their raw values cannot be null.
   */
  public boolean isSet(_Fields field) {
    switch (field) {
      case BIRTH_DATE:
        return birthDateSet;
      case MARKETING_CONSENT:
        return marketingConsentSet;
      default:
        return getFieldValue(field) != null;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case CONTEXTS:
        return contexts;
      case FIRST_NAME:
        return firstName;
      case LAST_NAME:
        return lastName;
      case EMAIL:
        return email;
      case PHONE_NUMBER:
        return phoneNumber;
      case BIRTH_DATE:
        // Boxing here makes an unset primitive look like an absent object member, which equals,
        // compareTo and toString rely on.
        return birthDateSet ? birthDate : null;
      case PAYMENT_AREAS:
        return paymentAreas;
      case MARKETING_CONSENT:
        return marketingConsentSet ? marketingConsent : null;
      case CERTIFICATES:
        return certificates;
      case PAYMENT_METHODS:
        return paymentMethods;
      default:
        throw new IllegalStateException();
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case CONTEXTS:
        contexts = (List<MVPaymentAccountContext>) value;
        break;
      case FIRST_NAME:
        firstName = (String) value;
        break;
      case LAST_NAME:
        lastName = (String) value;
        break;
      case EMAIL:
        email = (String) value;
        break;
      case PHONE_NUMBER:
        phoneNumber = (String) value;
        break;
      case BIRTH_DATE:
        // Null restores the -1 default and marks the birth date unset; any other value must be a
        // Long.
        birthDate = value != null ? (Long) value : -1;
        birthDateSet = value != null;
        break;
      case PAYMENT_AREAS:
        paymentAreas = (List<String>) value;
        break;
      case MARKETING_CONSENT:
        // Null gives false and unset; otherwise the Boolean is unboxed and the flag set.
        marketingConsent = value != null && (Boolean) value;
        marketingConsentSet = value != null;
        break;
      case CERTIFICATES:
        certificates = (List<MVPaymentAccountCertificate>) value;
        break;
      case PAYMENT_METHODS:
        paymentMethods = (List<MVPaymentMethodInfo>) value;
        break;
    }
  }

  /**
   * Unlike the single-field response, this does not clear first, so a member absent from the input
   * keeps whatever value the instance already held.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        this.contexts = new ArrayList<MVPaymentAccountContext>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVPaymentAccountContext context = new MVPaymentAccountContext();
          context.read(iprot);
          this.contexts.add(context);
        }
        iprot.readListEnd();
      } else if (field.id >= 2 && field.id <= 5 && field.type == TType.STRING) {
        setFieldValue(_Fields.findByThriftId(field.id), iprot.readString());
      } else if (field.id == 6 && field.type == TType.I64) {
        setBirthDate(iprot.readI64());
      } else if (field.id == 7 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        this.paymentAreas = new ArrayList<String>(list.size);
        for (int i = 0; i < list.size; i++) {
          this.paymentAreas.add(iprot.readString());
        }
        iprot.readListEnd();
      } else if (field.id == 8 && field.type == TType.BOOL) {
        setMarketingConsent(iprot.readBool());
      } else if (field.id == 9 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        this.certificates = new ArrayList<MVPaymentAccountCertificate>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVPaymentAccountCertificate certificate = new MVPaymentAccountCertificate();
          certificate.read(iprot);
          this.certificates.add(certificate);
        }
        iprot.readListEnd();
      } else if (field.id == 10 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        this.paymentMethods = new ArrayList<MVPaymentMethodInfo>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVPaymentMethodInfo method = new MVPaymentMethodInfo();
          method.read(iprot);
          this.paymentMethods.add(method);
        }
        iprot.readListEnd();
      } else {
        // Reached for unknown ids and for known ids carrying an unexpected type; both are skipped
        // without error.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // A payload without field 1 ends here with TProtocolException.
    validate();
  }

  public void write(TProtocol oprot) throws TException {
    // Validating first ensures contexts is non-null before its size is taken below.
    validate();
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CONTEXTS_FIELD_DESC);
    oprot.writeListBegin(new TList(TType.STRUCT, contexts.size()));
    for (MVPaymentAccountContext context : contexts) {
      context.write(oprot);
    }
    oprot.writeListEnd();
    oprot.writeFieldEnd();
    // The four string fields are written in id order. Each value is fetched through its
    // descriptor's id, and a null string is left out of the output.
    TField[] strings = {FIRST_NAME_FIELD_DESC, LAST_NAME_FIELD_DESC, EMAIL_FIELD_DESC, PHONE_NUMBER_FIELD_DESC};
    for (TField stringField : strings) {
      String value = (String) getFieldValue(_Fields.findByThriftId(stringField.id));
      if (value != null) {
        oprot.writeFieldBegin(stringField);
        oprot.writeString(value);
        oprot.writeFieldEnd();
      }
    }
    // The flag, not the value, decides. A birth date explicitly set to -1 is still written, while
    // an unset one is omitted.
    if (birthDateSet) {
      oprot.writeFieldBegin(BIRTH_DATE_FIELD_DESC);
      oprot.writeI64(birthDate);
      oprot.writeFieldEnd();
    }
    if (paymentAreas != null) {
      oprot.writeFieldBegin(PAYMENT_AREAS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRING, paymentAreas.size()));
      for (String area : paymentAreas) {
        oprot.writeString(area);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    // An unset consent is omitted even though the member holds false.
    if (marketingConsentSet) {
      oprot.writeFieldBegin(MARKETING_CONSENT_FIELD_DESC);
      oprot.writeBool(marketingConsent);
      oprot.writeFieldEnd();
    }
    if (certificates != null) {
      oprot.writeFieldBegin(CERTIFICATES_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, certificates.size()));
      for (MVPaymentAccountCertificate certificate : certificates) {
        certificate.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (paymentMethods != null) {
      oprot.writeFieldBegin(PAYMENT_METHODS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, paymentMethods.size()));
      for (MVPaymentMethodInfo method : paymentMethods) {
        method.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void validate() throws TException {
    if (contexts == null) {
      throw new TProtocolException("Required field 'contexts' was not present! Struct: " + toString());
    }
  }

  /**
   * Compares members in id order by their string forms, and the first difference decides. Unset
   * members read as "null". Numbers compare as text, so with all earlier members equal, birth
   * dates 9 and 10 compare "9" with "10" and the 10 sorts first.
   */
  @Override
  public int compareTo(MVGetPaymentAccountResponse other) {
    for (_Fields field : _Fields.values()) {
      int lastComparison = TBaseHelper.compareTo(String.valueOf(getFieldValue(field)), String.valueOf(other.getFieldValue(field)));
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Going through getFieldValue means a birth date set to -1 differs from an unset one, since Long
   * -1 is compared with null.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVGetPaymentAccountResponse)) {
      return false;
    }
    MVGetPaymentAccountResponse other = (MVGetPaymentAccountResponse) that;
    for (_Fields field : _Fields.values()) {
      if (!Objects.equals(getFieldValue(field), other.getFieldValue(field))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Certificates and payment methods are left out of the hash. Objects differing only there
    // share a hash, and equals still tells them apart.
    return Objects.hash(contexts, firstName, lastName, email, phoneNumber, getFieldValue(_Fields.BIRTH_DATE), paymentAreas,
        getFieldValue(_Fields.MARKETING_CONSENT));
  }

  @Override
  public String toString() {
    // Only set members are listed, each followed by a comma and space, including the last. A
    // response holding just an empty contexts list prints MVGetPaymentAccountResponse(contexts:[],
    // ).
    StringBuilder sb = new StringBuilder("MVGetPaymentAccountResponse(");
    for (_Fields field : _Fields.values()) {
      if (isSet(field)) {
        sb.append(field.getFieldName()).append(':').append(getFieldValue(field)).append(", ");
      }
    }
    return sb.append(')').toString();
  }
}
