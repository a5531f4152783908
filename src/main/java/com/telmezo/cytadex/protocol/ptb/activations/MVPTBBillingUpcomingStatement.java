/*
 * Represents the statement still being built as a Thrift struct with two currency amounts, a
 * period code and a millisecond duration. read loops over tagged fields until STOP, handing each
 * currency amount to a fresh MVCurrencyAmount's own read, and write emits the fields in id order 1
 * to 4. The period travels as an i32 converted through MVPTBBillingPeriod.findByValue. Copy,
 * equality, hashing and toString all cover the same four fields.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The billing statement in progress: its price and full price for the period it covers, and the
 * duration of that period.
 */
public class MVPTBBillingUpcomingStatement implements TBase, java.io.Serializable, Cloneable {
  /**
   * These ids must agree with those checked in read; price and fullPrice share the STRUCT type and
   * differ only by id, 1 versus 2.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBBillingUpcomingStatement");
  private static final TField PRICE_FIELD_DESC = new TField("price", TType.STRUCT, (short) 1);
  private static final TField FULL_PRICE_FIELD_DESC = new TField("fullPrice", TType.STRUCT, (short) 2);
  private static final TField PERIOD_FIELD_DESC = new TField("period", TType.I32, (short) 3);
  private static final TField DURATION_MS_FIELD_DESC = new TField("durationMs", TType.I64, (short) 4);

  public MVCurrencyAmount price; // required
  /**
   * Held apart from price; nothing in this class relates or checks the two amounts against each
   * other.
   */
  public MVCurrencyAmount fullPrice; // required
  public MVPTBBillingPeriod period; // required
  /**
   * A primitive defaulting to 0, so it cannot be marked unset and write always sends it.
   */
  public long durationMs; // required

  public enum _Fields implements TFieldIdEnum {
    PRICE((short) 1, "price"),
    FULL_PRICE((short) 2, "fullPrice"),
    PERIOD((short) 3, "period"),
    DURATION_MS((short) 4, "durationMs");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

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

  public MVPTBBillingUpcomingStatement() {
  }

  /**
   * Stores both amounts by reference; passing one MVCurrencyAmount for both price and fullPrice
   * makes the two fields the same object.
   */
  public MVPTBBillingUpcomingStatement(MVCurrencyAmount price, MVCurrencyAmount fullPrice, MVPTBBillingPeriod period, long durationMs) {
    this();
    this.price = price;
    this.fullPrice = fullPrice;
    this.period = period;
    this.durationMs = durationMs;
  }

  /**
   * Copies each amount into its own MVCurrencyAmount, so even a source whose price and fullPrice
   * are one object yields two separate copies; null amounts stay null.
   */
  public MVPTBBillingUpcomingStatement(MVPTBBillingUpcomingStatement other) {
    this.price = other.price != null ? new MVCurrencyAmount(other.price) : null;
    this.fullPrice = other.fullPrice != null ? new MVCurrencyAmount(other.fullPrice) : null;
    this.period = other.period;
    this.durationMs = other.durationMs;
  }

  public MVPTBBillingUpcomingStatement deepCopy() {
    return new MVPTBBillingUpcomingStatement(this);
  }

  public boolean isSetPrice() {
    return price != null;
  }

  public boolean isSetFullPrice() {
    return fullPrice != null;
  }

  /**
   * Reads until STOP; a field whose id and type don't both match, such as id 4 sent as i32, is
   * skipped. Fields absent from the stream keep their earlier values, and an unknown period code
   * becomes null.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        price = new MVCurrencyAmount();
        price.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        fullPrice = new MVCurrencyAmount();
        fullPrice.read(iprot);
      } else if (field.id == 3 && field.type == TType.I32) {
        period = MVPTBBillingPeriod.findByValue(iprot.readI32());
      } else if (field.id == 4 && field.type == TType.I64) {
        durationMs = iprot.readI64();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Skips a null price, fullPrice or period, then always writes durationMs and the STOP marker
   * that ends read's loop.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (price != null) {
      oprot.writeFieldBegin(PRICE_FIELD_DESC);
      price.write(oprot);
      oprot.writeFieldEnd();
    }
    if (fullPrice != null) {
      oprot.writeFieldBegin(FULL_PRICE_FIELD_DESC);
      fullPrice.write(oprot);
      oprot.writeFieldEnd();
    }
    if (period != null) {
      oprot.writeFieldBegin(PERIOD_FIELD_DESC);
      oprot.writeI32(period.getValue());
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(DURATION_MS_FIELD_DESC);
    oprot.writeI64(durationMs);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by toString text: with all else equal, durationMs 100 sorts before 20 because '1'
   * precedes '2'.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * Amounts are compared with MVCurrencyAmount's equals and nulls match only nulls; hashCode
   * hashes the same four fields, so equal statements hash alike.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBBillingUpcomingStatement)) {
      return false;
    }
    MVPTBBillingUpcomingStatement other = (MVPTBBillingUpcomingStatement) that;
    return Objects.equals(price, other.price)
        && Objects.equals(fullPrice, other.fullPrice)
        && Objects.equals(period, other.period)
        && durationMs == other.durationMs;
  }

  @Override
  public int hashCode() {
    return Objects.hash(price, fullPrice, period, durationMs);
  }

  @Override
  public String toString() {
    return "MVPTBBillingUpcomingStatement(" + "price:" + price + ", fullPrice:" + fullPrice + ", period:" + period + ", durationMs:" + durationMs + ")";
  }

  /**
   * fieldForId returns null for an id outside 1 to 4, and the other four methods pass this object
   * to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
