/*
 * Holds one finished billing statement as a Thrift struct and moves it to and from a protocol
 * stream. read fills the public fields from tagged fields until a STOP marker, and write emits
 * them in id order 1 to 5. Price is a nested currency struct handled by its own read and write,
 * while period and status travel as i32 codes turned into enums through findByValue. Copy,
 * equality, hashing and ordering all work over the same five fields, and the generic field
 * accessors hand off to a shared StructFields helper.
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
 * A past billing statement: its price, the address of its document, the period it covers, its payment
 * status and when it was calculated.
 */
public class MVPTBBillingFinalizedStatement implements TBase, java.io.Serializable, Cloneable {
  /**
   * Each descriptor's name, type and id must match the id and type that read checks, or a field
   * written with it would be skipped when read back.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBBillingFinalizedStatement");
  private static final TField PRICE_FIELD_DESC = new TField("price", TType.STRUCT, (short) 1);
  private static final TField DOCUMENT_URL_FIELD_DESC = new TField("documentUrl", TType.STRING, (short) 2);
  private static final TField PERIOD_FIELD_DESC = new TField("period", TType.I32, (short) 3);
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.I32, (short) 4);
  private static final TField CALCULATION_TIME_FIELD_DESC = new TField("calculationTime", TType.I64, (short) 5);

  /**
   * Reference fields are written only when non-null; calculationTime is a primitive with no unset
   * state, so it is always written and a value of zero is sent as zero.
   */
  public MVCurrencyAmount price; // required
  public String documentUrl; // optional
  public MVPTBBillingPeriod period; // required
  public MVPTBBillingPaymentStatus status; // required
  public long calculationTime; // required

  /**
   * Maps each field to its wire id and name; findByThriftId scans values() in order, findByName
   * looks in the map built by the static block, and both return null when nothing matches.
   */
  public enum _Fields implements TFieldIdEnum {
    PRICE((short) 1, "price"),
    DOCUMENT_URL((short) 2, "documentUrl"),
    PERIOD((short) 3, "period"),
    STATUS((short) 4, "status"),
    CALCULATION_TIME((short) 5, "calculationTime");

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

  public MVPTBBillingFinalizedStatement() {
  }

  /**
   * Stores the given objects as they are, so the caller's price instance is shared with this
   * statement rather than copied.
   */
  public MVPTBBillingFinalizedStatement(MVCurrencyAmount price, String documentUrl, MVPTBBillingPeriod period, MVPTBBillingPaymentStatus status, long calculationTime) {
    this();
    this.price = price;
    this.documentUrl = documentUrl;
    this.period = period;
    this.status = status;
    this.calculationTime = calculationTime;
  }

  /**
   * Only price gets a new MVCurrencyAmount, so changing the copy's price leaves the source alone;
   * the enums, the String and the long are immutable or primitive and need no copy. A null price
   * stays null.
   */
  public MVPTBBillingFinalizedStatement(MVPTBBillingFinalizedStatement other) {
    this.price = other.price != null ? new MVCurrencyAmount(other.price) : null;
    this.documentUrl = other.documentUrl;
    this.period = other.period;
    this.status = other.status;
    this.calculationTime = other.calculationTime;
  }

  public MVPTBBillingFinalizedStatement deepCopy() {
    return new MVPTBBillingFinalizedStatement(this);
  }

  /**
   * A field counts as set only when it is non-null.
   */
  public boolean isSetPrice() {
    return price != null;
  }

  public boolean isSetDocumentUrl() {
    return documentUrl != null;
  }

  /**
   * Reads field headers until STOP; a field is taken only when both its id and type match, and
   * anything else is skipped whole with TProtocolUtil.skip. Fields absent from the stream keep
   * whatever value the object already held.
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
      } else if (field.id == 2 && field.type == TType.STRING) {
        documentUrl = iprot.readString();
      } else if (field.id == 3 && field.type == TType.I32) {
        // An i32 with no matching constant, such as 9, makes findByValue return null, so period
        // ends up unset and write then leaves it out.
        period = MVPTBBillingPeriod.findByValue(iprot.readI32());
      } else if (field.id == 4 && field.type == TType.I32) {
        status = MVPTBBillingPaymentStatus.findByValue(iprot.readI32());
      } else if (field.id == 5 && field.type == TType.I64) {
        calculationTime = iprot.readI64();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes the nullable fields only when non-null, then calculationTime unconditionally, and ends
   * with the STOP marker that read's loop waits for.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (price != null) {
      oprot.writeFieldBegin(PRICE_FIELD_DESC);
      price.write(oprot);
      oprot.writeFieldEnd();
    }
    if (documentUrl != null) {
      oprot.writeFieldBegin(DOCUMENT_URL_FIELD_DESC);
      oprot.writeString(documentUrl);
      oprot.writeFieldEnd();
    }
    if (period != null) {
      oprot.writeFieldBegin(PERIOD_FIELD_DESC);
      oprot.writeI32(period.getValue());
      oprot.writeFieldEnd();
    }
    if (status != null) {
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeI32(status.getValue());
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(CALCULATION_TIME_FIELD_DESC);
    oprot.writeI64(calculationTime);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by the toString text, compared character by character: with all else equal,
   * calculationTime 10 sorts before 9 because '1' precedes '9'. A null argument is compared as the
   * string "null".
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * Compares all five fields with nulls matching only nulls and price using MVCurrencyAmount's
   * equals; hashCode below hashes the same five fields, so equal statements hash alike.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBBillingFinalizedStatement)) {
      return false;
    }
    MVPTBBillingFinalizedStatement other = (MVPTBBillingFinalizedStatement) that;
    return Objects.equals(price, other.price)
        && Objects.equals(documentUrl, other.documentUrl)
        && Objects.equals(period, other.period)
        && Objects.equals(status, other.status)
        && calculationTime == other.calculationTime;
  }

  @Override
  public int hashCode() {
    return Objects.hash(price, documentUrl, period, status, calculationTime);
  }

  @Override
  public String toString() {
    return "MVPTBBillingFinalizedStatement(" + "price:" + price + ", documentUrl:" + documentUrl + ", period:" + period + ", status:" + status + ", calculationTime:" + calculationTime + ")";
  }

  /**
   * fieldForId returns null for an id outside 1 to 5, and the other four methods pass this object
   * to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
