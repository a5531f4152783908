/*
 * Carries a provider's stored value balance as a Thrift struct. Its object fields count as set
 * when non-null, while the two primitives, providerId and autoloadEnabled, keep their set state in
 * private flags. read fills fields and raises those flags. write sends both primitives every time,
 * plus the non-null objects, and the copy constructor copies the flags along with the values.
 * equals, hashCode and toString use the values only, never the flags, and generic field access
 * goes through StructFields.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;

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
 * A stored value balance at a ticketing provider: its balance and status, and whether and by how
 * much it autoloads (app.favorites.SwitchingCallback). The field ids are a choice.
 */
public class MVStoredValue implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVStoredValue");
  /**
   * The provider id travels as a 32-bit integer under id 1.
   */
  private static final TField PROVIDER_ID_FIELD_DESC = new TField("providerId", TType.I32, (short) 1);
  private static final TField AGENCY_KEY_FIELD_DESC = new TField("agencyKey", TType.STRING, (short) 2);
  private static final TField BALANCE_FIELD_DESC = new TField("balance", TType.STRUCT, (short) 3);
  /**
   * Status goes on the wire as the enum's integer value, not its name.
   */
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.I32, (short) 4);
  private static final TField AUTOLOAD_ENABLED_FIELD_DESC = new TField("autoloadEnabled", TType.BOOL, (short) 5);
  private static final TField AUTOLOAD_AMOUNT_FIELD_DESC = new TField("autoloadAmount", TType.STRUCT, (short) 6);

  /**
   * A primitive, so it cannot be null; isSetProviderId tracks whether it was set.
   */
  public int providerId; // required
  public String agencyKey; // optional
  public MVCurrencyAmount balance; // required
  /**
   * Holds the constant that MVStoredValueStatus.findByValue gives for the wire number; isSetStatus
   * tests it against null.
   */
  public MVStoredValueStatus status; // required
  /**
   * Defaults to false; isSetAutoloadEnabled tells a false that was sent from one that was never
   * sent.
   */
  public boolean autoloadEnabled; // required
  public MVCurrencyAmount autoloadAmount; // optional
  /**
   * Raised by read when field 1 arrives as I32 and copied by the copy constructor. A
   * default-constructed object starts with it false.
   */
  private boolean isSetProviderId;
  private boolean isSetAutoloadEnabled;

  public enum _Fields implements TFieldIdEnum {
    PROVIDER_ID((short) 1, "providerId"),
    AGENCY_KEY((short) 2, "agencyKey"),
    BALANCE((short) 3, "balance"),
    STATUS((short) 4, "status"),
    AUTOLOAD_ENABLED((short) 5, "autoloadEnabled"),
    AUTOLOAD_AMOUNT((short) 6, "autoloadAmount");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan; ids outside 1 to 6 yield null.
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

  public MVStoredValue() {
  }

  /**
   * Copies values and set flags together so the copy reports the same set state. Both currency
   * amounts get new MVCurrencyAmount objects through its copy constructor, and status, an enum
   * constant, is shared.
   */
  public MVStoredValue(MVStoredValue other) {
    this.providerId = other.providerId;
    this.isSetProviderId = other.isSetProviderId;
    this.agencyKey = other.agencyKey;
    this.balance = other.balance != null ? new MVCurrencyAmount(other.balance) : null;
    this.status = other.status;
    this.autoloadEnabled = other.autoloadEnabled;
    this.isSetAutoloadEnabled = other.isSetAutoloadEnabled;
    this.autoloadAmount = other.autoloadAmount != null ? new MVCurrencyAmount(other.autoloadAmount) : null;
  }

  public MVStoredValue deepCopy() {
    return new MVStoredValue(this);
  }

  /**
   * Reads the private flag rather than the value, since providerId 0 may be a real id or just the
   * default.
   */
  public boolean isSetProviderId() {
    return isSetProviderId;
  }

  public boolean isSetAgencyKey() {
    return agencyKey != null;
  }

  public boolean isSetBalance() {
    return balance != null;
  }

  public boolean isSetStatus() {
    return status != null;
  }

  /**
   * Flag-based like isSetProviderId, because false is both a real value and the default.
   */
  public boolean isSetAutoloadEnabled() {
    return isSetAutoloadEnabled;
  }

  public boolean isSetAutoloadAmount() {
    return autoloadAmount != null;
  }

  /**
   * Returns the raw value even when the flag is unset, so an unread object reports false.
   */
  public boolean isAutoloadEnabled() {
    return this.autoloadEnabled;
  }

  /**
   * Reads fields until STOP, taking each only on a matching id and type. The primitive branches
   * also raise their set flags, so a struct carrying only id 5 = true ends with
   * isSetAutoloadEnabled true and isSetProviderId still false.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        providerId = iprot.readI32();
        isSetProviderId = true;
      } else if (field.id == 2 && field.type == TType.STRING) {
        agencyKey = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        balance = new MVCurrencyAmount();
        balance.read(iprot);
      } else if (field.id == 4 && field.type == TType.I32) {
        // The wire integer is kept only as the constant findByValue maps it to; the raw number
        // itself is not stored.
        status = MVStoredValueStatus.findByValue(iprot.readI32());
      } else if (field.id == 5 && field.type == TType.BOOL) {
        autoloadEnabled = iprot.readBool();
        isSetAutoloadEnabled = true;
      } else if (field.id == 6 && field.type == TType.STRUCT) {
        autoloadAmount = new MVCurrencyAmount();
        autoloadAmount.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Unlike the object fields, providerId and autoloadEnabled are written whatever their flags say.
   * A fresh object writes providerId 0 and autoloadEnabled false, and reading that output back
   * raises both flags.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(PROVIDER_ID_FIELD_DESC);
    oprot.writeI32(providerId);
    oprot.writeFieldEnd();
    if (agencyKey != null) {
      oprot.writeFieldBegin(AGENCY_KEY_FIELD_DESC);
      oprot.writeString(agencyKey);
      oprot.writeFieldEnd();
    }
    if (balance != null) {
      oprot.writeFieldBegin(BALANCE_FIELD_DESC);
      balance.write(oprot);
      oprot.writeFieldEnd();
    }
    // Status is written as its getValue() number, which read feeds back through findByValue.
    if (status != null) {
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeI32(status.getValue());
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(AUTOLOAD_ENABLED_FIELD_DESC);
    oprot.writeBool(autoloadEnabled);
    oprot.writeFieldEnd();
    if (autoloadAmount != null) {
      oprot.writeFieldBegin(AUTOLOAD_AMOUNT_FIELD_DESC);
      autoloadAmount.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by comparing toString text with String.valueOf(other), so the order follows the printed
   * fields, starting with providerId.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * Compares the six values, primitives with == and objects null-safely. The set flags are
   * ignored, so an unread object equals one read with only providerId 0 and autoloadEnabled false.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVStoredValue)) {
      return false;
    }
    MVStoredValue other = (MVStoredValue) that;
    return providerId == other.providerId
        && Objects.equals(agencyKey, other.agencyKey)
        && Objects.equals(balance, other.balance)
        && Objects.equals(status, other.status)
        && autoloadEnabled == other.autoloadEnabled
        && Objects.equals(autoloadAmount, other.autoloadAmount);
  }

  /**
   * Hashes the same six values equals compares, boxing the primitives, and likewise ignores the
   * flags.
   */
  @Override
  public int hashCode() {
    return Objects.hash(providerId, agencyKey, balance, status, autoloadEnabled, autoloadAmount);
  }

  @Override
  public String toString() {
    return "MVStoredValue(" + "providerId:" + providerId + ", " + "agencyKey:" + agencyKey + ", " + "balance:" + balance + ", " + "status:" + status + ", " + "autoloadEnabled:" + autoloadEnabled + ", " + "autoloadAmount:" + autoloadAmount + ")";
  }

  /**
   * Returns null for ids outside 1 to 6.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
