/*
 * Carries one nested date filter as a Thrift struct with a single field, id 1. read walks the
 * incoming fields until the stop marker, builds a fresh MVDateFilterTransactions for field 1 and
 * skips anything else. write emits field 1 only when it is non-null and then the stop marker.
 * equals, hashCode and toString all look at the one field, compareTo orders by the toString text,
 * and the reflective TBase accessors at the end hand off to StructFields.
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
 * Asks for the transaction history of one month (com.cytadex.payment.protocol.TransactionsRequest, on the
 * ticketing or the payment account's history path).
 */
public class MVTransactionsRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTransactionsRequest");
  private static final TField DATE_FILTER_FIELD_DESC = new TField("dateFilter", TType.STRUCT, (short) 1);

  /**
   * Public and mutable. When it is null, write leaves field 1 out entirely, so a reader on the
   * other side sees no field 1.
   */
  public MVDateFilterTransactions dateFilter; // required

  public enum _Fields implements TFieldIdEnum {
    DATE_FILTER((short) 1, "dateFilter");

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

  public MVTransactionsRequest() {
  }

  public MVTransactionsRequest(MVDateFilterTransactions dateFilter) {
    this();
    this.dateFilter = dateFilter;
  }

  public MVTransactionsRequest(MVTransactionsRequest other) {
    // The nested filter is rebuilt through its own copy constructor, so the copy and the original
    // hold different MVDateFilterTransactions instances; null stays null.
    this.dateFilter = other.dateFilter != null ? new MVDateFilterTransactions(other.dateFilter) : null;
  }

  public MVTransactionsRequest deepCopy() {
    return new MVTransactionsRequest(this);
  }

  public boolean isSetDateFilter() {
    return dateFilter != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Both the id and the wire type must match, so a field 1 sent with another type falls to the
      // skip branch. A repeated field 1 replaces the earlier value. read never clears dateFilter
      // first, so reading into a used object keeps the old filter when the input lacks field 1.
      if (field.id == 1 && field.type == TType.STRUCT) {
        dateFilter = new MVDateFilterTransactions();
        dateFilter.read(iprot);
      } else {
        // Skipping consumes the unrecognised value by its wire type, which leaves the protocol at
        // the next field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (dateFilter != null) {
      oprot.writeFieldBegin(DATE_FILTER_FIELD_DESC);
      dateFilter.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop marker ends the field list, and read's loop exits only when it sees one.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Both sides are turned into strings and compared lexicographically. A null or differently
    // typed argument is compared by its String.valueOf text, so null becomes "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTransactionsRequest)) {
      return false;
    }
    MVTransactionsRequest other = (MVTransactionsRequest) that;
    return Objects.equals(dateFilter, other.dateFilter);
  }

  @Override
  public int hashCode() {
    return Objects.hash(dateFilter);
  }

  @Override
  public String toString() {
    return "MVTransactionsRequest(" + "dateFilter:" + dateFilter + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
