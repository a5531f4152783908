/*
 * Carries a list of MVTransaction structs as Thrift field 1 of list type. read rebuilds the list
 * from the element count in the list header, reading each element as a fresh MVTransaction, and
 * skips every other field. write emits the header with the current size followed by each element,
 * but only when the list is non-null. The copy constructor and deepCopy produce a new list with
 * new element objects. Equality, hashing and toString look only at the list, and compareTo orders
 * by the toString text.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
 * The transactions of the user's payment history (app.payment.TransactionsResponse). The field id is
 * a choice.
 */
public class MVTransactionsResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTransactionsResponse");
  private static final TField TRANSACTIONS_FIELD_DESC = new TField("transactions", TType.LIST, (short) 1);

  /**
   * A null list means unset and is not written. An empty list is different: it is written as a
   * zero-length list and reads back as an empty, non-null list.
   */
  public List<MVTransaction> transactions; // optional

  public enum _Fields implements TFieldIdEnum {
    TRANSACTIONS((short) 1, "transactions");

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

  public MVTransactionsResponse() {
  }

  public MVTransactionsResponse(MVTransactionsResponse other) {
    if (other.transactions != null) {
      // The new list is presized to the source size. Each element is rebuilt with MVTransaction's
      // copy constructor, and a null element stays null at the same position, so the order and
      // length match the source.
      this.transactions = new ArrayList<MVTransaction>(other.transactions.size());
      for (MVTransaction elem : other.transactions) {
        this.transactions.add(elem != null ? new MVTransaction(elem) : null);
      }
    }
  }

  public MVTransactionsResponse deepCopy() {
    return new MVTransactionsResponse(this);
  }

  public boolean isSetTransactions() {
    return transactions != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // The count comes from the list header, so exactly that many elements are read; a header
        // of 3 makes the loop read three structs in order. A size of 0 still leaves a non-null
        // empty list, which makes isSetTransactions true.
        transactions = new ArrayList<MVTransaction>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVTransaction elem;
          elem = new MVTransaction();
          elem.read(iprot);
          transactions.add(elem);
        }
        iprot.readListEnd();
      } else {
        // Any other id, or a field 1 with a non-list type, is consumed by its wire type and
        // dropped.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (transactions != null) {
      oprot.writeFieldBegin(TRANSACTIONS_FIELD_DESC);
      // The header declares the element type as struct and gives the size up front. read uses that
      // size to know how many elements follow.
      oprot.writeListBegin(new TList(TType.STRUCT, transactions.size()));
      for (MVTransaction elem : transactions) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // The toString texts include every element through List.toString, so the order follows the
    // first differing character of the rendered lists.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTransactionsResponse)) {
      return false;
    }
    MVTransactionsResponse other = (MVTransactionsResponse) that;
    // List equality compares element by element in order, so the same transactions in a different
    // order are not equal.
    return Objects.equals(transactions, other.transactions);
  }

  @Override
  public int hashCode() {
    return Objects.hash(transactions);
  }

  @Override
  public String toString() {
    return "MVTransactionsResponse(" + "transactions:" + transactions + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
