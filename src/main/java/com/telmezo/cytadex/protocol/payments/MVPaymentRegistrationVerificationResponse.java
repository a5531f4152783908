/*
 * Carries the result of a phone code check as a Thrift struct of five fields: two booleans (ids 1
 * and 3), the account id string (id 2), and two nested structs, the missing registration steps (id
 * 4) and the authentication info (id 5). read decodes the stream into the public fields and passes
 * the same protocol to each nested struct's own read. write emits the fields in id order and calls
 * each nested struct's write between its field markers. Both booleans are always written, while
 * the string and the two structs are written only when non-null, so null there means the field is
 * absent.
 */
package com.telmezo.cytadex.protocol.payments;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.telmezo.cytadex.protocol.commonauth.MVAuthenticationInfo;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The account that a verified phone code connected: whether it existed before, its id, whether it was
 * migrated, the registration steps it still misses and its sign-in tokens (the last two unset when none).
 */
public class MVPaymentRegistrationVerificationResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentRegistrationVerificationResponse");
  /**
   * Each descriptor's type and id must match the test in read; a value sent under a different type
   * is skipped there.
   */
  private static final TField IS_ACCOUNT_EXIST_FIELD_DESC = new TField("isAccountExist", TType.BOOL, (short) 1);
  private static final TField ACCOUNT_ID_FIELD_DESC = new TField("accountId", TType.STRING, (short) 2);
  private static final TField IS_MIGRATED_USER_FIELD_DESC = new TField("isMigratedUser", TType.BOOL, (short) 3);
  private static final TField MISSING_STEPS_FIELD_DESC = new TField("missingSteps", TType.STRUCT, (short) 4);
  private static final TField AUTHENTICATION_INFO_FIELD_DESC = new TField("authenticationInfo", TType.STRUCT, (short) 5);

  /**
   * The two booleans start as false, so an instance whose flags are never assigned writes false
   * for both.
   */
  public boolean isAccountExist; // required
  public String accountId; // required
  public boolean isMigratedUser; // required
  /**
   * These two nested structs start as null, which isSetMissingSteps and isSetAuthenticationInfo
   * report as unset and which write leaves out.
   */
  public MVMissingPaymentRegistrationSteps missingSteps; // optional
  public MVAuthenticationInfo authenticationInfo; // optional

  /**
   * Maps each of the five fields to its Thrift id and name, for fieldForId and for lookup by name.
   */
  public enum _Fields implements TFieldIdEnum {
    IS_ACCOUNT_EXIST((short) 1, "isAccountExist"),
    ACCOUNT_ID((short) 2, "accountId"),
    IS_MIGRATED_USER((short) 3, "isMigratedUser"),
    MISSING_STEPS((short) 4, "missingSteps"),
    AUTHENTICATION_INFO((short) 5, "authenticationInfo");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // The byName map is filled after all constants exist, because an enum's static fields are
      // not yet set while its constructor runs.
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan; an id outside 1 to 5 returns null, and fieldForId passes that null on.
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

  public MVPaymentRegistrationVerificationResponse() {
  }

  /**
   * Stores all five values without copying, so the nested structs stay shared with the caller; a
   * null nested struct is simply not written.
   */
  public MVPaymentRegistrationVerificationResponse(boolean isAccountExist, String accountId, boolean isMigratedUser, MVMissingPaymentRegistrationSteps missingSteps, MVAuthenticationInfo authenticationInfo) {
    this();
    this.isAccountExist = isAccountExist;
    this.accountId = accountId;
    this.isMigratedUser = isMigratedUser;
    this.missingSteps = missingSteps;
    this.authenticationInfo = authenticationInfo;
  }

  /**
   * The account id string is shared. Each nested struct is copied through its own copy
   * constructor, so changes to the copy's nested structs do not reach the source. A null nested
   * struct stays null.
   */
  public MVPaymentRegistrationVerificationResponse(MVPaymentRegistrationVerificationResponse other) {
    this.isAccountExist = other.isAccountExist;
    this.accountId = other.accountId;
    this.isMigratedUser = other.isMigratedUser;
    this.missingSteps = other.missingSteps != null ? new MVMissingPaymentRegistrationSteps(other.missingSteps) : null;
    this.authenticationInfo = other.authenticationInfo != null ? new MVAuthenticationInfo(other.authenticationInfo) : null;
  }

  public MVPaymentRegistrationVerificationResponse deepCopy() {
    return new MVPaymentRegistrationVerificationResponse(this);
  }

  public boolean isSetAccountId() {
    return accountId != null;
  }

  public boolean isSetMissingSteps() {
    return missingSteps != null;
  }

  public boolean isSetAuthenticationInfo() {
    return authenticationInfo != null;
  }

  /**
   * Fields missing from the stream are not reset, so an instance read twice keeps values from the
   * first read for any field the second stream omits.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.BOOL) {
        isAccountExist = iprot.readBool();
      } else if (field.id == 2 && field.type == TType.STRING) {
        accountId = iprot.readString();
      } else if (field.id == 3 && field.type == TType.BOOL) {
        isMigratedUser = iprot.readBool();
      } else if (field.id == 4 && field.type == TType.STRUCT) {
        // A fresh nested struct is created each time id 4 arrives and reads its own fields up to
        // its own STOP marker; the loop then resumes with this struct's next field.
        missingSteps = new MVMissingPaymentRegistrationSteps();
        missingSteps.read(iprot);
      } else if (field.id == 5 && field.type == TType.STRUCT) {
        authenticationInfo = new MVAuthenticationInfo();
        authenticationInfo.read(iprot);
      } else {
        // Unknown ids and type mismatches are skipped in full, nested contents included, so the
        // reader stays aligned with the stream.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Both booleans are written with no check, so they always appear on the wire.
    oprot.writeFieldBegin(IS_ACCOUNT_EXIST_FIELD_DESC);
    oprot.writeBool(isAccountExist);
    oprot.writeFieldEnd();
    if (accountId != null) {
      oprot.writeFieldBegin(ACCOUNT_ID_FIELD_DESC);
      oprot.writeString(accountId);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(IS_MIGRATED_USER_FIELD_DESC);
    oprot.writeBool(isMigratedUser);
    oprot.writeFieldEnd();
    // Each nested struct is written only when non-null, so a response with no missing steps or
    // sign-in tokens carries neither field.
    if (missingSteps != null) {
      oprot.writeFieldBegin(MISSING_STEPS_FIELD_DESC);
      missingSteps.write(oprot);
      oprot.writeFieldEnd();
    }
    if (authenticationInfo != null) {
      oprot.writeFieldBegin(AUTHENTICATION_INFO_FIELD_DESC);
      authenticationInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares string forms lexically, using "null" when other is null. The shared class-name
    // prefix puts isAccountExist first, and "false" sorts before "true".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPaymentRegistrationVerificationResponse)) {
      return false;
    }
    MVPaymentRegistrationVerificationResponse other = (MVPaymentRegistrationVerificationResponse) that;
    // Objects.equals treats two null nested structs as equal and otherwise uses the nested
    // structs' own equals.
    return isAccountExist == other.isAccountExist
        && Objects.equals(accountId, other.accountId)
        && isMigratedUser == other.isMigratedUser
        && Objects.equals(missingSteps, other.missingSteps)
        && Objects.equals(authenticationInfo, other.authenticationInfo);
  }

  @Override
  public int hashCode() {
    // Hashes the same five values that equals compares.
    return Objects.hash(isAccountExist, accountId, isMigratedUser, missingSteps, authenticationInfo);
  }

  @Override
  public String toString() {
    return "MVPaymentRegistrationVerificationResponse(" + "isAccountExist:" + isAccountExist + ", accountId:" + accountId + ", isMigratedUser:" + isMigratedUser + ", missingSteps:" + missingSteps + ", authenticationInfo:" + authenticationInfo + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * The generic accessors hand this struct and the given field to StructFields.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
