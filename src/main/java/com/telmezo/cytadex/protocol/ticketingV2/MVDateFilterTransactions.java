/*
 * Holds a month and a year as Thrift i32 fields and tracks their presence with separate booleans,
 * since an int field cannot be null. The two-argument constructor and read each set a value
 * together with its flag, and write emits only flagged fields, so a default-constructed filter
 * writes an empty struct.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
 * The month of the transaction history to load: its month (1 for January) and year
 * (app.payment.history.TransactionsByMonthViewModel).
 */
public class MVDateFilterTransactions implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVDateFilterTransactions");
  private static final TField MONTH_FIELD_DESC = new TField("month", TType.I32, (short) 1);
  private static final TField YEAR_FIELD_DESC = new TField("year", TType.I32, (short) 2);

  /**
   * No range is enforced here; read and write pass any int through unchanged, such as 13 or -1.
   */
  public int month; // required
  public int year; // required
  /**
   * Without these flags, a month of 0 could not be told apart from a month that was never set.
   */
  private boolean isSetMonth;
  private boolean isSetYear;

  public enum _Fields implements TFieldIdEnum {
    MONTH((short) 1, "month"),
    YEAR((short) 2, "year");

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

  /**
   * Both flags stay false, so month and year read as 0 and are not written.
   */
  public MVDateFilterTransactions() {
  }

  public MVDateFilterTransactions(int month, int year) {
    this();
    this.month = month;
    this.isSetMonth = true;
    this.year = year;
    this.isSetYear = true;
  }

  public MVDateFilterTransactions(MVDateFilterTransactions other) {
    this.month = other.month;
    // The flags are copied along with the values, so the copy writes exactly the fields the source
    // would.
    this.isSetMonth = other.isSetMonth;
    this.year = other.year;
    this.isSetYear = other.isSetYear;
  }

  public MVDateFilterTransactions deepCopy() {
    return new MVDateFilterTransactions(this);
  }

  public boolean isSetMonth() {
    return isSetMonth;
  }

  public boolean isSetYear() {
    return isSetYear;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Id and type must both match; an i64 sent under id 1 is skipped and leaves both month and
      // its flag unchanged.
      if (field.id == 1 && field.type == TType.I32) {
        month = iprot.readI32();
        isSetMonth = true;
      } else if (field.id == 2 && field.type == TType.I32) {
        year = iprot.readI32();
        isSetYear = true;
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Tests the flag rather than the value, so a month of 0 set through the constructor is still
    // written.
    if (isSetMonth) {
      oprot.writeFieldBegin(MONTH_FIELD_DESC);
      oprot.writeI32(month);
      oprot.writeFieldEnd();
    }
    if (isSetYear) {
      oprot.writeFieldBegin(YEAR_FIELD_DESC);
      oprot.writeI32(year);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by toString text, as strings: month 10 sorts before month 9, because "1" precedes
    // "9".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVDateFilterTransactions)) {
      return false;
    }
    MVDateFilterTransactions other = (MVDateFilterTransactions) that;
    // Compares the two values through boxed Integers, so equal numbers give equal filters.
    return Objects.equals(month, other.month)
        && Objects.equals(year, other.year);
  }

  @Override
  public int hashCode() {
    // Objects.hash gives 31 * (31 + month) + year; month 1 and year 2 yield 31 * 32 + 2 = 994.
    return Objects.hash(month, year);
  }

  @Override
  public String toString() {
    return "MVDateFilterTransactions(" + "month:" + month + ", " + "year:" + year + ")";
  }

  /**
   * The generic TBase accessors hand this struct and the field to the shared StructFields helper.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
