/*
 * Carries an activated ticket's id together with two nested structs, its cache instructions and
 * its receipt, over a TProtocol. read() builds a new MVAlneViaCacheInstructions or MVWeTechAlneVia
 * for fields 2 and 3 and lets each one read itself. write() emits the id and then each non-null
 * nested struct, in id order. Presence for every field is being non-null. Equality and ordering
 * compare toString() text, which embeds the nested structs' own text.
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
 * An activated ticket's receipt as the app server answers it: the ticket's id, how long the app may
 * keep the receipt (its cache instructions) and the receipt itself (a WeTech receipt). It holds
 * what ActivateAlneViaResponseHandler reads; the field ids are a choice.
 */
public class MVAlneViaTicketInfo implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVAlneViaTicketInfo");
  private static final TField TICKET_ID_FIELD_DESC = new TField("ticketId", TType.STRING, (short) 1);
  private static final TField CACHE_INSTRUNCTIONS_FIELD_DESC = new TField("cacheInstrunctions", TType.STRUCT, (short) 2);
  private static final TField RECEIPT_FIELD_DESC = new TField("receipt", TType.STRUCT, (short) 3);

  public String ticketId; // optional
  /**
   * Null when field 2 was absent on read; otherwise a fresh object filled by its own read().
   */
  public MVAlneViaCacheInstructions cacheInstrunctions; // optional
  public MVWeTechAlneVia receipt; // optional

  public enum _Fields implements TFieldIdEnum {
    TICKET_ID((short) 1, "ticketId"),
    CACHE_INSTRUNCTIONS((short) 2, "cacheInstrunctions"),
    RECEIPT((short) 3, "receipt");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // Positional lookup: ids 1, 2 and 3 give TICKET_ID, CACHE_INSTRUNCTIONS and RECEIPT, and any
      // other id gives null, so the constants must stay in id order.
      return fieldId >= 1 && fieldId <= values().length ? values()[fieldId - 1] : null;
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

  public MVAlneViaTicketInfo() {
  }

  public MVAlneViaTicketInfo(MVAlneViaTicketInfo other) {
    // The id string is shared. Both nested structs are copied through their copy constructors, so
    // changes to the copy's nested objects do not reach the original.
    this.ticketId = other.ticketId;
    if (other.cacheInstrunctions != null) {
      this.cacheInstrunctions = new MVAlneViaCacheInstructions(other.cacheInstrunctions);
    }
    if (other.receipt != null) {
      this.receipt = new MVWeTechAlneVia(other.receipt);
    }
  }

  public MVAlneViaTicketInfo deepCopy() {
    return new MVAlneViaTicketInfo(this);
  }

  public boolean isSetTicketId() {
    return ticketId != null;
  }

  public boolean isSetCacheInstrunctions() {
    return cacheInstrunctions != null;
  }

  public boolean isSetReceipt() {
    return receipt != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        ticketId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A new instance is made for each field met. Its read() consumes the whole nested struct
        // up to its own stop marker, so the outer loop resumes at the next outer field.
        cacheInstrunctions = new MVAlneViaCacheInstructions();
        cacheInstrunctions.read(iprot);
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        receipt = new MVWeTechAlneVia();
        receipt.read(iprot);
      } else {
        // Skipping keeps the stream aligned past fields this struct does not know.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (ticketId != null) {
      oprot.writeFieldBegin(TICKET_ID_FIELD_DESC);
      oprot.writeString(ticketId);
      oprot.writeFieldEnd();
    }
    if (cacheInstrunctions != null) {
      oprot.writeFieldBegin(CACHE_INSTRUNCTIONS_FIELD_DESC);
      cacheInstrunctions.write(oprot);
      oprot.writeFieldEnd();
    }
    // The receipt is written by its own write(), between this struct's field markers.
    if (receipt != null) {
      oprot.writeFieldBegin(RECEIPT_FIELD_DESC);
      receipt.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares the toString() texts; a null argument is compared with "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    // Equal when the rendered text matches, which depends on the nested types' toString() output.
    return that instanceof MVAlneViaTicketInfo && toString().equals(that.toString());
  }

  @Override
  public int hashCode() {
    // Hashes the id and both nested objects through their own hashCode().
    return Objects.hash(ticketId, cacheInstrunctions, receipt);
  }

  @Override
  public String toString() {
    return "MVAlneViaTicketInfo(" + "ticketId:" + ticketId + ", " + "cacheInstrunctions:" + cacheInstrunctions + ", " + "receipt:" + receipt + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
