/*
 * Holds the answer to an activation: a ticket info struct, a missing-instructions struct, or both,
 * each optional and nested. read() creates a fresh nested object for field 1 or 2 and lets it read
 * its own content. write() emits each non-null one through its own write(). Equality and ordering
 * both go through toString(), which embeds the nested types' toString() output.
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
 * What the app server answers a ticket's activation (ticketing.requests.ActivateAlneViaRequest):
 * the activated ticket's receipt, or the instructions the activation still misses (the options to
 * pick from). It holds what ActivateAlneViaResponseHandler reads; the field ids are a choice.
 */
public class MVAlneViaActivateResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVAlneViaActivateResponse");
  private static final TField TICKET_INFO_FIELD_DESC = new TField("ticketInfo", TType.STRUCT, (short) 1);
  private static final TField MISSING_ACTIVATION_INSTRUCTIONS_FIELD_DESC = new TField("missingActivationInstructions", TType.STRUCT, (short) 2);

  public MVAlneViaTicketInfo ticketInfo; // optional
  public MVMissingTicketActivationOptionsInstructions missingActivationInstructions; // optional

  /**
   * The constants are declared in id order 1, 2, and findByThriftId depends on that order.
   */
  public enum _Fields implements TFieldIdEnum {
    TICKET_INFO((short) 1, "ticketInfo"),
    MISSING_ACTIVATION_INSTRUCTIONS((short) 2, "missingActivationInstructions");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // Indexes values() by id minus one: id 1 gives TICKET_INFO, id 2 gives
      // MISSING_ACTIVATION_INSTRUCTIONS, and 0 or 3 give null. A constant added out of id order or
      // with a gap would make this pick the wrong one.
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

  public MVAlneViaActivateResponse() {
  }

  public MVAlneViaActivateResponse(MVAlneViaActivateResponse other) {
    // Each nested struct is copied through its copy constructor, so the copy shares no nested
    // object with the original; a null nested field stays null.
    if (other.ticketInfo != null) {
      this.ticketInfo = new MVAlneViaTicketInfo(other.ticketInfo);
    }
    if (other.missingActivationInstructions != null) {
      this.missingActivationInstructions = new MVMissingTicketActivationOptionsInstructions(other.missingActivationInstructions);
    }
  }

  public MVAlneViaActivateResponse deepCopy() {
    return new MVAlneViaActivateResponse(this);
  }

  public boolean isSetTicketInfo() {
    return ticketInfo != null;
  }

  public boolean isSetMissingActivationInstructions() {
    return missingActivationInstructions != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A field is taken only when both its id and its struct type match; any other combination
      // goes to skip().
      if (field.id == 1 && field.type == TType.STRUCT) {
        ticketInfo = new MVAlneViaTicketInfo();
        ticketInfo.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        missingActivationInstructions = new MVMissingTicketActivationOptionsInstructions();
        missingActivationInstructions.read(iprot);
      } else {
        // Skips an unknown field in full so that the next readFieldBegin starts at a field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (ticketInfo != null) {
      oprot.writeFieldBegin(TICKET_INFO_FIELD_DESC);
      ticketInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    if (missingActivationInstructions != null) {
      oprot.writeFieldBegin(MISSING_ACTIVATION_INSTRUCTIONS_FIELD_DESC);
      missingActivationInstructions.write(oprot);
      oprot.writeFieldEnd();
    }
    // Ends the field list with the stop marker that read() waits for.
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
    // Two responses are equal when their rendered text is the same, so equality follows the nested
    // types' toString() output rather than their equals().
    return that instanceof MVAlneViaActivateResponse && toString().equals(that.toString());
  }

  @Override
  public int hashCode() {
    // Hashes the nested objects through their own hashCode(); Objects.hash accepts the nulls of
    // absent fields.
    return Objects.hash(ticketInfo, missingActivationInstructions);
  }

  @Override
  public String toString() {
    return "MVAlneViaActivateResponse(" + "ticketInfo:" + ticketInfo + ", " + "missingActivationInstructions:" + missingActivationInstructions + ")";
  }

  /**
   * fieldForId uses the positional lookup; the other generic calls go to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
