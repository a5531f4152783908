/*
 * Holds a snapshot of a card balance, made of two optional currency amounts and a low-balance
 * flag, and converts it to and from a Thrift protocol stream. The two amounts are MVCurrencyAmount
 * structs that are read and written through their own methods and count as present when non-null.
 * Whether the boolean is present is kept in bit 0 of a byte bitfield. read sets that bit through
 * setIsInLowBalanceIsSet, and write and equals test it through isSetIsInLowBalance.
 */
package com.telmezo.cytadex.protocol.transitcardalert;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The balance of a transit card: current and pending amounts and whether it is low. Field ids are a
 * choice, in order of first use.
 */
public class MVBalanceStat implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVBalanceStat");
  private static final TField BALANCE_FIELD_DESC = new TField("balance", TType.STRUCT, (short) 1);
  private static final TField PENDING_BALANCE_FIELD_DESC = new TField("pendingBalance", TType.STRUCT, (short) 2);
  private static final TField IS_IN_LOW_BALANCE_FIELD_DESC = new TField("isInLowBalance", TType.BOOL, (short) 3);

  public MVCurrencyAmount balance; // optional
  public MVCurrencyAmount pendingBalance; // optional
  public boolean isInLowBalance; // optional
  /**
   * Bit 0 records whether isInLowBalance was set; this struct uses none of the other seven bits.
   */
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    BALANCE((short) 1, "balance"),
    PENDING_BALANCE((short) 2, "pendingBalance"),
    IS_IN_LOW_BALANCE((short) 3, "isInLowBalance");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the three constants; an unknown id such as 4 returns null.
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

  public MVBalanceStat() {
  }

  /**
   * The bitfield is copied along with the values, so the copy keeps the source's record of whether
   * the flag was set; each amount is copied through the MVCurrencyAmount copy constructor.
   */
  public MVBalanceStat(MVBalanceStat other) {
    this.__isset_bitfield = other.__isset_bitfield;
    this.balance = other.balance != null ? new MVCurrencyAmount(other.balance) : null;
    this.pendingBalance = other.pendingBalance != null ? new MVCurrencyAmount(other.pendingBalance) : null;
    this.isInLowBalance = other.isInLowBalance;
  }

  public MVBalanceStat deepCopy() {
    return new MVBalanceStat(this);
  }

  public boolean isSetBalance() {
    return balance != null;
  }

  public boolean isSetPendingBalance() {
    return pendingBalance != null;
  }

  /**
   * testBit reads bit 0 of the bitfield; a new object starts at 0, so this is false until read or
   * the setter marks it.
   */
  public boolean isSetIsInLowBalance() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  /**
   * setBit turns bit 0 on for true and off for false and leaves the other bits alone; clearing it
   * does not reset isInLowBalance itself.
   */
  public void setIsInLowBalanceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  /**
   * Fields absent from the stream keep their prior values; for example, a stream holding only
   * field 3 leaves both amounts as they were.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        // A fresh amount is built for each field 1 seen, so a repeated field replaces the earlier
        // amount rather than merging into it.
        balance = new MVCurrencyAmount();
        balance.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        pendingBalance = new MVCurrencyAmount();
        pendingBalance.read(iprot);
      } else if (field.id == 3 && field.type == TType.BOOL) {
        isInLowBalance = iprot.readBool();
        // Marking the bit after storing the value is what makes write emit the flag again.
        setIsInLowBalanceIsSet(true);
      } else {
        // Unknown ids, or a known id with another type such as field 3 sent as an i32, are skipped
        // whole.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (balance != null) {
      oprot.writeFieldBegin(BALANCE_FIELD_DESC);
      balance.write(oprot);
      oprot.writeFieldEnd();
    }
    if (pendingBalance != null) {
      oprot.writeFieldBegin(PENDING_BALANCE_FIELD_DESC);
      pendingBalance.write(oprot);
      oprot.writeFieldEnd();
    }
    // The boolean is emitted only when its bit is set, so an unset flag is absent on the wire
    // rather than sent as false.
    if (isSetIsInLowBalance()) {
      oprot.writeFieldBegin(IS_IN_LOW_BALANCE_FIELD_DESC);
      oprot.writeBool(isInLowBalance);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Ordering follows toString text, which prints isInLowBalance even when it is unset.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVBalanceStat)) {
      return false;
    }
    MVBalanceStat other = (MVBalanceStat) that;
    // When neither side has the flag set its value is ignored, so two otherwise equal stats
    // holding true and false in an unset flag compare equal; if only one side has it set, they
    // differ.
    return Objects.equals(balance, other.balance)
        && Objects.equals(pendingBalance, other.pendingBalance)
        && isSetIsInLowBalance() == other.isSetIsInLowBalance() && (!isSetIsInLowBalance() || isInLowBalance == other.isInLowBalance);
  }

  @Override
  public int hashCode() {
    return Objects.hash(balance, pendingBalance, isInLowBalance);
  }

  @Override
  public String toString() {
    return "MVBalanceStat(" + "balance:" + balance + ", " + "pendingBalance:" + pendingBalance + ", " + "isInLowBalance:" + isInLowBalance + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  /**
   * Generic access by _Fields constant is handed to StructFields.
   */
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
