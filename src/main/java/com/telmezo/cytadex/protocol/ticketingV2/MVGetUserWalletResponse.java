/*
 * Carries the user's ticket list (field 1, required) and an optional quick-purchase struct (field
 * 2) across a Thrift protocol. read loops over incoming fields, filling a new MVTicket list for id
 * 1 and a new MVQuickPurchaseInfo for id 2, skips anything else, and then calls validate. write
 * calls validate before emitting anything. Both paths therefore need tickets to be non-null: a
 * missing list makes read throw after the whole struct is consumed, and makes write throw before
 * anything is written. The typed accessors branch on _Fields, and copy, equals and hashCode cover
 * both fields.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The user's wallet as the ticketing server answers it (api_path_user_wallet): the user's tickets
 * and what can be bought again in one step (field 2, written with what the quick purchase section
 * reads; its id is a choice).
 */
public class MVGetUserWalletResponse implements TBase<MVGetUserWalletResponse, MVGetUserWalletResponse._Fields>, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetUserWalletResponse");
  private static final TField TICKETS_FIELD_DESC = new TField("tickets", TType.LIST, (short) 1);
  private static final TField QUICK_PURCHASE_INFO_FIELD_DESC = new TField("quickPurchaseInfo", TType.STRUCT, (short) 2);

  /**
   * Must be non-null before write and after read, because validate rejects null; an empty list
   * passes.
   */
  public List<MVTicket> tickets; // required
  public MVQuickPurchaseInfo quickPurchaseInfo; // optional

  public enum _Fields implements TFieldIdEnum {
    TICKETS((short) 1, "tickets"),
    QUICK_PURCHASE_INFO((short) 2, "quickPurchaseInfo");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // Ids 1 and 2 map to the two constants; every other id gives null, which fieldForId passes
      // on.
      return fieldId == 1 ? TICKETS : fieldId == 2 ? QUICK_PURCHASE_INFO : null;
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

  public MVGetUserWalletResponse() {
  }

  /**
   * Keeps the caller's list as it is, without copying it, and leaves quickPurchaseInfo null.
   */
  public MVGetUserWalletResponse(List<MVTicket> tickets) {
    this();
    this.tickets = tickets;
  }

  public MVGetUserWalletResponse(MVGetUserWalletResponse other) {
    // Each ticket goes through MVTicket's copy constructor into a list sized to the source, so the
    // copy shares no ticket objects; null fields stay null.
    if (other.tickets != null) {
      this.tickets = new ArrayList<MVTicket>(other.tickets.size());
      for (MVTicket ticket : other.tickets) {
        this.tickets.add(new MVTicket(ticket));
      }
    }
    if (other.quickPurchaseInfo != null) {
      this.quickPurchaseInfo = new MVQuickPurchaseInfo(other.quickPurchaseInfo);
    }
  }

  public MVGetUserWalletResponse deepCopy() {
    return new MVGetUserWalletResponse(this);
  }

  /**
   * Leaves tickets null, so write fails validation until a list is set again.
   */
  public void clear() {
    this.tickets = null;
    this.quickPurchaseInfo = null;
  }

  public boolean isSetTickets() {
    return this.tickets != null;
  }

  public boolean isSetQuickPurchaseInfo() {
    return this.quickPurchaseInfo != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    if (field == _Fields.TICKETS) {
      return isSetTickets();
    }
    if (field == _Fields.QUICK_PURCHASE_INFO) {
      return isSetQuickPurchaseInfo();
    }
    // Reached only when field is null, since both constants return earlier.
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    if (field == _Fields.TICKETS) {
      return tickets;
    }
    if (field == _Fields.QUICK_PURCHASE_INFO) {
      return quickPurchaseInfo;
    }
    throw new IllegalStateException();
  }

  /**
   * A value of the wrong type makes the cast throw ClassCastException; a null field matches
   * neither branch and changes nothing.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    if (field == _Fields.TICKETS) {
      tickets = (List<MVTicket>) value;
    }
    if (field == _Fields.QUICK_PURCHASE_INFO) {
      quickPurchaseInfo = (MVQuickPurchaseInfo) value;
    }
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
        // Sizes the list from the count in the list header, then reads exactly that many MVTicket
        // structs in order.
        this.tickets = new ArrayList<MVTicket>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVTicket ticket = new MVTicket();
          ticket.read(iprot);
          this.tickets.add(ticket);
        }
        iprot.readListEnd();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        this.quickPurchaseInfo = new MVQuickPurchaseInfo();
        this.quickPurchaseInfo.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Runs after the stop marker and readStructEnd, so a struct without field 1 is fully consumed
    // before TProtocolException is thrown.
    validate();
  }

  public void write(TProtocol oprot) throws TException {
    // Checking first means nothing is written when tickets is null, instead of failing partway at
    // tickets.size().
    validate();
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(TICKETS_FIELD_DESC);
    // The list header declares STRUCT elements and the current size, and the loop then writes each
    // ticket in list order.
    oprot.writeListBegin(new TList(TType.STRUCT, tickets.size()));
    for (MVTicket ticket : tickets) {
      ticket.write(oprot);
    }
    oprot.writeListEnd();
    oprot.writeFieldEnd();
    // The optional field is left out entirely when it is null.
    if (quickPurchaseInfo != null) {
      oprot.writeFieldBegin(QUICK_PURCHASE_INFO_FIELD_DESC);
      quickPurchaseInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void validate() throws TException {
    if (tickets == null) {
      throw new TProtocolException("Required field 'tickets' was not present! Struct: " + toString());
    }
  }

  @Override
  public int compareTo(MVGetUserWalletResponse other) {
    // Compares the two toString renderings, so the ordering follows the text, with the ticket list
    // compared first.
    return TBaseHelper.compareTo(toString(), other.toString());
  }

  @Override
  public boolean equals(Object that) {
    // Null on both sides counts as equal; lists compare element by element through
    // MVTicket.equals.
    return that instanceof MVGetUserWalletResponse && Objects.equals(tickets, ((MVGetUserWalletResponse) that).tickets)
        && Objects.equals(quickPurchaseInfo, ((MVGetUserWalletResponse) that).quickPurchaseInfo);
  }

  @Override
  public int hashCode() {
    return Objects.hash(tickets, quickPurchaseInfo);
  }

  @Override
  public String toString() {
    return "MVGetUserWalletResponse(tickets:" + tickets + ", quickPurchaseInfo:" + quickPurchaseInfo + ")";
  }
}
