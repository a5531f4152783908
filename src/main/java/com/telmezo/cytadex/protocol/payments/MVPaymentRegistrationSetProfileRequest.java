/*
 * Carries a list of int profile ids, a list of MVProfileRequiredInfoValue entries and an optional
 * contact id across a Thrift protocol under field ids 1 to 3. read fills each field from its
 * matching id and type, and write emits only the non-null fields. The copy constructor duplicates
 * both lists and each info value, so a copy can be changed on its own. Generic access by _Fields
 * is handed to StructFields.
 */
package com.telmezo.cytadex.protocol.payments;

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
 * The profiles a registration chose (their ids) with the information given for their certificates
 * (app.payment.SetProfileRequest), for the account or one of its contacts. The field ids are a
 * choice.
 */
public class MVPaymentRegistrationSetProfileRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentRegistrationSetProfileRequest");
  private static final TField PROFILE_IDS_FIELD_DESC = new TField("profileIds", TType.LIST, (short) 1);
  private static final TField VALUES_FIELD_DESC = new TField("values", TType.LIST, (short) 2);
  private static final TField PAYMENT_ACCOUNT_CONTACT_ID_FIELD_DESC = new TField("paymentAccountContactId", TType.STRING, (short) 3);

  /**
   * Null means field 1 was absent; an empty list is still written with count zero.
   */
  public List<Integer> profileIds;
  public List<MVProfileRequiredInfoValue> values;
  /**
   * The two-list constructor leaves this null, so write omits field 3 unless it is assigned
   * directly.
   */
  public String paymentAccountContactId; // optional

  public enum _Fields implements TFieldIdEnum {
    PROFILE_IDS((short) 1, "profileIds"),
    VALUES((short) 2, "values"),
    PAYMENT_ACCOUNT_CONTACT_ID((short) 3, "paymentAccountContactId");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Ids 1 to 3 are declared; any other id gives null.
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

  public MVPaymentRegistrationSetProfileRequest() {
  }

  /**
   * Keeps the caller's lists themselves rather than copies, so later changes to them show here.
   */
  public MVPaymentRegistrationSetProfileRequest(List<Integer> profileIds, List<MVProfileRequiredInfoValue> values) {
    this.profileIds = profileIds;
    this.values = values;
  }

  public MVPaymentRegistrationSetProfileRequest(MVPaymentRegistrationSetProfileRequest other) {
    // A new list of the same Integer objects, which is enough since Integer is immutable.
    this.profileIds = other.profileIds != null ? new ArrayList<Integer>(other.profileIds) : null;
    // When other.values is null, this.values keeps its default null; null entries are kept as
    // null.
    if (other.values != null) {
      this.values = new ArrayList<MVProfileRequiredInfoValue>(other.values.size());
      for (MVProfileRequiredInfoValue value : other.values) {
        this.values.add(value != null ? new MVProfileRequiredInfoValue(value) : null);
      }
    }
    this.paymentAccountContactId = other.paymentAccountContactId;
  }

  public MVPaymentRegistrationSetProfileRequest deepCopy() {
    return new MVPaymentRegistrationSetProfileRequest(this);
  }

  /**
   * Each id is accepted only with its declared type: ids 1 and 2 as LIST, id 3 as STRING. Anything
   * else, such as field 2 sent as a STRING or an unknown id 5, is skipped whole and leaves the
   * current value. A repeated id replaces the earlier value.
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
        // The header count drives the loop: a list header of size 3 leads to three readI32 calls,
        // and each int is boxed into the list.
        profileIds = new ArrayList<Integer>(list.size);
        for (int i = 0; i < list.size; ++i) {
          profileIds.add(iprot.readI32());
        }
        iprot.readListEnd();
      } else if (field.id == 2 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        values = new ArrayList<MVProfileRequiredInfoValue>(list.size);
        for (int i = 0; i < list.size; ++i) {
          // Each element reads its own fields and STOP marker before the next one begins.
          MVProfileRequiredInfoValue elem = new MVProfileRequiredInfoValue();
          elem.read(iprot);
          values.add(elem);
        }
        iprot.readListEnd();
      } else if (field.id == 3 && field.type == TType.STRING) {
        paymentAccountContactId = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (profileIds != null) {
      oprot.writeFieldBegin(PROFILE_IDS_FIELD_DESC);
      // Declares I32 elements and the list's count; each Integer is unboxed as it is written.
      oprot.writeListBegin(new TList(TType.I32, profileIds.size()));
      for (int elem : profileIds) {
        oprot.writeI32(elem);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (values != null) {
      oprot.writeFieldBegin(VALUES_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, values.size()));
      for (MVProfileRequiredInfoValue elem : values) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    // Field 3 is written only when set, so the receiver can tell an absent contact id from any
    // string value.
    if (paymentAccountContactId != null) {
      oprot.writeFieldBegin(PAYMENT_ACCOUNT_CONTACT_ID_FIELD_DESC);
      oprot.writeString(paymentAccountContactId);
      oprot.writeFieldEnd();
    }
    // The STOP marker ends the reader's field loop.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the toString text lexically, so the printed profileIds are compared first, then
    // values, then the contact id.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPaymentRegistrationSetProfileRequest)) {
      return false;
    }
    MVPaymentRegistrationSetProfileRequest other = (MVPaymentRegistrationSetProfileRequest) that;
    // Both lists are compared element by element in order, and a null contact id equals only
    // another null.
    return Objects.equals(profileIds, other.profileIds) && Objects.equals(values, other.values)
        && Objects.equals(paymentAccountContactId, other.paymentAccountContactId);
  }

  @Override
  public int hashCode() {
    // Hashes the three fields equals compares.
    return Objects.hash(profileIds, values, paymentAccountContactId);
  }

  @Override
  public String toString() {
    return "MVPaymentRegistrationSetProfileRequest(profileIds:" + profileIds + ", values:" + values
        + ", paymentAccountContactId:" + paymentAccountContactId + ")";
  }

  /**
   * fieldForId uses the local _Fields lookup; the other generic accessors delegate to StructFields
   * with this struct and the field.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
