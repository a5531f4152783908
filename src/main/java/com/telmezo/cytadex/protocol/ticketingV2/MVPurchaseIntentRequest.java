/*
 * Holds a purchase intent, a ticket id or a fast purchase intent struct, and moves it to and from
 * a Thrift protocol. Both fields are optional: read sets each only when its id arrives with the
 * matching wire type and skips the rest, and write emits only the non-null ones before the stop
 * marker. read and write accept either field, both or neither. Copying, equality and the generic
 * accessors follow the same rule that null means unset.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import com.telmezo.cytadex.protocol.StructFields;

/**
 * What the user asks to buy, sent to start a purchase (api_path_purchase_intent): a ticket of the
 * wallet's offer or a quick purchase item. The server answers the purchase's first step
 * (MVPurchaseStepResponse). It holds what the app sends (no protocol definition names a struct for
 * it); field ids are a choice, in that order.
 */
public class MVPurchaseIntentRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPurchaseIntentRequest");
  /**
   * These ids and types must match the branches in read; id 1 is read only as a string and id 2
   * only as a struct.
   */
  private static final TField TICKET_ID_FIELD_DESC = new TField("ticketId", TType.STRING, (short) 1);
  private static final TField FAST_PURCHASE_INTENT_FIELD_DESC = new TField("fastPurchaseIntent", TType.STRUCT, (short) 2);

  public String ticketId; // optional
  public MVFastPurchaseIntent fastPurchaseIntent; // optional

  public enum _Fields implements TFieldIdEnum {
    TICKET_ID((short) 1, "ticketId"),
    FAST_PURCHASE_INTENT((short) 2, "fastPurchaseIntent");

    private final short thriftId;
    private final String fieldName;

    _Fields(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  public MVPurchaseIntentRequest() {
  }

  /**
   * Builds the copy field by field; the ticket id string is shared, while fastPurchaseIntent goes
   * through its own copy constructor so the copy does not alias it.
   */
  public MVPurchaseIntentRequest deepCopy() {
    MVPurchaseIntentRequest copy = new MVPurchaseIntentRequest();
    copy.ticketId = ticketId;
    copy.fastPurchaseIntent = fastPurchaseIntent == null ? null : new MVFastPurchaseIntent(fastPurchaseIntent);
    return copy;
  }

  public boolean isSetTicketId() {
    return ticketId != null;
  }

  public boolean isSetFastPurchaseIntent() {
    return fastPurchaseIntent != null;
  }

  /**
   * A field missing from the stream keeps its current value, so only a fresh instance is sure to
   * show null for it afterwards.
   */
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
        fastPurchaseIntent = new MVFastPurchaseIntent();
        fastPurchaseIntent.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * With both fields null the output is just the struct begin, the stop marker and the struct end.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (ticketId != null) {
      oprot.writeFieldBegin(TICKET_ID_FIELD_DESC);
      oprot.writeString(ticketId);
      oprot.writeFieldEnd();
    }
    if (fastPurchaseIntent != null) {
      oprot.writeFieldBegin(FAST_PURCHASE_INTENT_FIELD_DESC);
      fastPurchaseIntent.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the toString text, so an intent with ticketId "A" sorts before one with "B"
    // because its printed form is lexically smaller.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPurchaseIntentRequest)) {
      return false;
    }
    MVPurchaseIntentRequest other = (MVPurchaseIntentRequest) that;
    return Objects.equals(ticketId, other.ticketId) && Objects.equals(fastPurchaseIntent, other.fastPurchaseIntent);
  }

  @Override
  public int hashCode() {
    return Objects.hash(ticketId, fastPurchaseIntent);
  }

  @Override
  public String toString() {
    return "MVPurchaseIntentRequest(ticketId:" + ticketId + ", fastPurchaseIntent:" + fastPurchaseIntent + ")";
  }

  /**
   * The id lookup goes through StructFields by this object's class rather than through _Fields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(TFieldIdEnum field) { return StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { StructFields.set(this, field, value); }
  public void clear() { StructFields.clear(this); }
}
