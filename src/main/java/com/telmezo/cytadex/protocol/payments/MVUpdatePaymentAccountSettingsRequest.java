/*
 * Carries one optional boolean, the marketing consent, with a separate flag that records whether
 * it was given, because a primitive boolean can't be null. The flag, not the value, decides
 * whether write sends field 1, and equals, hashCode, compareTo and toString all go through it, so
 * an unset consent is treated alike whatever marketingConsent holds. Code that assigns the public
 * field must also call markMarketingConsentSet, or the value is dropped on write; setFieldValue
 * and read set both together.
 */
package com.telmezo.cytadex.protocol.payments;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The payment account settings to change (api_path_payment_update_settings): the marketing
 * consent, sent only when it is set, so an unset consent leaves the account's as it is.
 */
public class MVUpdatePaymentAccountSettingsRequest implements TBase<MVUpdatePaymentAccountSettingsRequest, MVUpdatePaymentAccountSettingsRequest._Fields>, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVUpdatePaymentAccountSettingsRequest");
  private static final TField MARKETING_CONSENT_FIELD_DESC = new TField("marketingConsent", TType.BOOL, (short) 1);

  /**
   * Assigning this alone leaves marketingConsentSet false, so the value is neither sent nor seen
   * by equals.
   */
  public boolean marketingConsent; // optional

  private boolean marketingConsentSet;

  public enum _Fields implements TFieldIdEnum {
    MARKETING_CONSENT((short) 1, "marketingConsent");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // Only id 1 exists; every other id gives null.
      return fieldId == 1 ? MARKETING_CONSENT : null;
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

  public MVUpdatePaymentAccountSettingsRequest() {
  }

  public MVUpdatePaymentAccountSettingsRequest(MVUpdatePaymentAccountSettingsRequest other) {
    this.marketingConsent = other.marketingConsent;
    this.marketingConsentSet = other.marketingConsentSet;
  }

  public MVUpdatePaymentAccountSettingsRequest deepCopy() {
    return new MVUpdatePaymentAccountSettingsRequest(this);
  }

  /**
   * Resets the flag along with the value, so a cleared request sends no consent at all rather than
   * false.
   */
  public void clear() {
    marketingConsent = false;
    marketingConsentSet = false;
  }

  /** Marks the marketing consent as set, so that it is sent. */
  public void markMarketingConsentSet() {
    marketingConsentSet = true;
  }

  public boolean isSetMarketingConsent() {
    return marketingConsentSet;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The argument is not consulted: with one field, its set flag is the answer.
   */
  public boolean isSet(_Fields field) {
    return marketingConsentSet;
  }

  public Object getFieldValue(_Fields field) {
    // Boxes the value when set and returns null when unset, so false and unset stay apart.
    return marketingConsentSet ? marketingConsent : null;
  }

  public void setFieldValue(_Fields field, Object value) {
    // A null value clears both fields; Boolean.TRUE gives true and set; any non-Boolean value
    // throws ClassCastException.
    marketingConsent = value != null && (Boolean) value;
    marketingConsentSet = value != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Field 1 with another wire type is skipped, leaving value and flag as they were.
      if (field.id == 1 && field.type == TType.BOOL) {
        marketingConsent = iprot.readBool();
        marketingConsentSet = true;
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (marketingConsentSet) {
      oprot.writeFieldBegin(MARKETING_CONSENT_FIELD_DESC);
      oprot.writeBool(marketingConsent);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(MVUpdatePaymentAccountSettingsRequest other) {
    // Compares the string forms of getFieldValue, so the order is false, then unset ("null"), then
    // true, since f sorts before n before t.
    return TBaseHelper.compareTo(String.valueOf(getFieldValue(_Fields.MARKETING_CONSENT)),
        String.valueOf(other.getFieldValue(_Fields.MARKETING_CONSENT)));
  }

  @Override
  public boolean equals(Object that) {
    // Through getFieldValue, two unset requests are equal even if their leftover marketingConsent
    // values differ, while set-false and unset are not.
    return that instanceof MVUpdatePaymentAccountSettingsRequest
        && Objects.equals(getFieldValue(_Fields.MARKETING_CONSENT), ((MVUpdatePaymentAccountSettingsRequest) that).getFieldValue(_Fields.MARKETING_CONSENT));
  }

  @Override
  public int hashCode() {
    // An unset request hashes to 0, the hash of null.
    return Objects.hashCode(getFieldValue(_Fields.MARKETING_CONSENT));
  }

  @Override
  public String toString() {
    // An unset request prints as empty parentheses.
    return "MVUpdatePaymentAccountSettingsRequest(" + (marketingConsentSet ? "marketingConsent:" + marketingConsent : "") + ")";
  }
}
