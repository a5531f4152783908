/*
 * Holds up to seven optional fields of a contact's personal details and moves them to and from a
 * Thrift stream. Object and string fields count as set when non-null. The long date of birth
 * cannot be null, so it has a separate flag, dateOfBirthIsSet; read raises that flag, and
 * markDateOfBirthSet lets callers raise it. write, equalsTo, hashCode and toString all consult the
 * flag, so a date assigned without it is ignored by all four. The nested identity info is read and
 * written through MVPaymentAccountId's own methods.
 */
package com.telmezo.cytadex.protocol.paymentaccountcontacts;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.telmezo.cytadex.protocol.payments.MVPaymentAccountId;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The personal info of a payment account contact, as the app sends it when adding a contact
 * (AddContactRequest) and reads it back (ContactsMapper): the identity, nickname, first and last
 * name, the phone's calling code and number, and the date of birth. Each field is optional; the
 * date of birth is set only after markDateOfBirthSet.
 */
public class MVPaymentAccountContactPersonalInfo implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentAccountContactPersonalInfo");
  private static final TField IDENTITY_INFO_FIELD_DESC = new TField("identityInfo", TType.STRUCT, (short) 1);
  private static final TField NICKNAME_FIELD_DESC = new TField("nickname", TType.STRING, (short) 2);
  private static final TField FIRST_NAME_FIELD_DESC = new TField("firstName", TType.STRING, (short) 3);
  private static final TField LAST_NAME_FIELD_DESC = new TField("lastName", TType.STRING, (short) 4);
  private static final TField CALLING_CODE_FIELD_DESC = new TField("callingCode", TType.STRING, (short) 5);
  private static final TField PHONE_NUMBER_FIELD_DESC = new TField("phoneNumber", TType.STRING, (short) 6);
  /**
   * TType.I64 matches the long field, and read checks for this type before it takes field 7.
   */
  private static final TField DATE_OF_BIRTH_FIELD_DESC = new TField("dateOfBirth", TType.I64, (short) 7);

  public MVPaymentAccountId identityInfo; // optional
  public String nickname; // optional
  public String firstName; // optional
  public String lastName; // optional
  public String callingCode; // optional
  public String phoneNumber; // optional
  /**
   * Holds a value only when dateOfBirthIsSet is true; assigning it alone changes nothing on the
   * wire.
   */
  public long dateOfBirth; // optional
  /**
   * Stands in for null on the primitive date. For example, dateOfBirth 0 with the flag false means
   * no date, while with the flag true it means a date of 0.
   */
  private boolean dateOfBirthIsSet;

  public enum _Fields implements TFieldIdEnum {
    IDENTITY_INFO((short) 1, "identityInfo"),
    NICKNAME((short) 2, "nickname"),
    FIRST_NAME((short) 3, "firstName"),
    LAST_NAME((short) 4, "lastName"),
    CALLING_CODE((short) 5, "callingCode"),
    PHONE_NUMBER((short) 6, "phoneNumber"),
    DATE_OF_BIRTH((short) 7, "dateOfBirth");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the seven constants; an id outside 1 to 7 yields null.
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

  public MVPaymentAccountContactPersonalInfo() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPaymentAccountContactPersonalInfo(MVPaymentAccountContactPersonalInfo other) {
    // The identity info is rebuilt through MVPaymentAccountId's copy constructor. The strings are
    // shared, which does no harm because they are immutable. Both the date and its flag are
    // copied, so the copy's date is set exactly when the source's is.
    this.identityInfo = other.identityInfo != null ? new MVPaymentAccountId(other.identityInfo) : null;
    this.nickname = other.nickname;
    this.firstName = other.firstName;
    this.lastName = other.lastName;
    this.callingCode = other.callingCode;
    this.phoneNumber = other.phoneNumber;
    this.dateOfBirth = other.dateOfBirth;
    this.dateOfBirthIsSet = other.dateOfBirthIsSet;
  }

  public MVPaymentAccountContactPersonalInfo deepCopy() {
    return new MVPaymentAccountContactPersonalInfo(this);
  }

  public boolean isSetIdentityInfo() {
    return identityInfo != null;
  }

  public boolean isSetDateOfBirth() {
    return dateOfBirthIsSet;
  }

  /**
   * Needed after assigning dateOfBirth directly, because assignment alone leaves the field unset.
   * This class offers no matching method to unset it.
   */
  public void markDateOfBirthSet() {
    dateOfBirthIsSet = true;
  }

  /**
   * Each id must come with its declared type. A mismatch such as id 7 sent as STRING is skipped
   * and leaves dateOfBirth and its flag untouched. Nothing is cleared first, so fields not in the
   * input keep their earlier values.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        identityInfo = new MVPaymentAccountId();
        identityInfo.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRING) {
        nickname = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        firstName = iprot.readString();
      } else if (field.id == 4 && field.type == TType.STRING) {
        lastName = iprot.readString();
      } else if (field.id == 5 && field.type == TType.STRING) {
        callingCode = iprot.readString();
      } else if (field.id == 6 && field.type == TType.STRING) {
        phoneNumber = iprot.readString();
      } else if (field.id == 7 && field.type == TType.I64) {
        dateOfBirth = iprot.readI64();
        // Without raising the flag here, a date that was read would be dropped by the next write.
        dateOfBirthIsSet = true;
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (identityInfo != null) {
      oprot.writeFieldBegin(IDENTITY_INFO_FIELD_DESC);
      identityInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    // The five strings go through writeString, which skips nulls, so ids 2 to 6 follow the
    // identity info in order.
    writeString(oprot, NICKNAME_FIELD_DESC, nickname);
    writeString(oprot, FIRST_NAME_FIELD_DESC, firstName);
    writeString(oprot, LAST_NAME_FIELD_DESC, lastName);
    writeString(oprot, CALLING_CODE_FIELD_DESC, callingCode);
    writeString(oprot, PHONE_NUMBER_FIELD_DESC, phoneNumber);
    // The flag decides, not the value; a date of 0 is still written when the flag is set.
    if (dateOfBirthIsSet) {
      oprot.writeFieldBegin(DATE_OF_BIRTH_FIELD_DESC);
      oprot.writeI64(dateOfBirth);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  private static void writeString(TProtocol oprot, TField desc, String value) throws TException {
    if (value != null) {
      oprot.writeFieldBegin(desc);
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }
  }

  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * If both flags are false, the dates are ignored: dates 5 and 9, both unset, compare equal. When
   * both flags are set, the dates must match. A null argument yields false.
   */
  public boolean equalsTo(MVPaymentAccountContactPersonalInfo other) {
    return other != null
        && Objects.equals(identityInfo, other.identityInfo)
        && Objects.equals(nickname, other.nickname)
        && Objects.equals(firstName, other.firstName)
        && Objects.equals(lastName, other.lastName)
        && Objects.equals(callingCode, other.callingCode)
        && Objects.equals(phoneNumber, other.phoneNumber)
        && dateOfBirthIsSet == other.dateOfBirthIsSet
        && (!dateOfBirthIsSet || dateOfBirth == other.dateOfBirth);
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof MVPaymentAccountContactPersonalInfo && equalsTo((MVPaymentAccountContactPersonalInfo) that);
  }

  @Override
  public int hashCode() {
    // Passing null for an unset date keeps the hash in line with equalsTo, which ignores the value
    // in that case.
    return Objects.hash(identityInfo, nickname, firstName, lastName, callingCode, phoneNumber, dateOfBirthIsSet ? dateOfBirth : null);
  }

  @Override
  public String toString() {
    // The date part is left out entirely when it is unset.
    return "MVPaymentAccountContactPersonalInfo(" + "identityInfo:" + identityInfo + ", nickname:" + nickname + ", firstName:" + firstName
        + ", lastName:" + lastName + ", callingCode:" + callingCode + ", phoneNumber:" + phoneNumber
        + (dateOfBirthIsSet ? ", dateOfBirth:" + dateOfBirth : "") + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
