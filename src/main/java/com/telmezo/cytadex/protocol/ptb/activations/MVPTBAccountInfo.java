/*
 * Describes an external account's payment method through three fields: its type, an upcoming
 * statement and an optional four-digit string. These move to and from a Thrift protocol. read
 * walks field headers until STOP and keeps a field only when both its id and its wire type match.
 * write emits only the non-null fields, in id order, and ends with a stop marker. Null is the only
 * presence marker, and equality, hashing, text form and ordering all derive from the same three
 * fields. The field-accessor methods at the end delegate to StructFields.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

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
 * An external account's payment method: its type, the statement in progress and the last four digits of its card (optional).
 */
public class MVPTBAccountInfo implements TBase, java.io.Serializable, Cloneable {
  /**
   * Field ids 1 to 3 in these descriptors are the same numbers read matches against, so changing
   * one here without changing read breaks round trips.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBAccountInfo");
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short) 1);
  private static final TField UPCOMING_STATEMENT_FIELD_DESC = new TField("upcomingStatement", TType.STRUCT, (short) 2);
  private static final TField FOUR_DIGITS_FIELD_DESC = new TField("fourDigits", TType.STRING, (short) 3);

  public MVPTBPaymentMethodType type; // required
  public MVPTBBillingUpcomingStatement upcomingStatement; // required
  public String fourDigits; // optional

  /**
   * Maps each field between its numeric wire id and its name. byName is filled once in the static
   * block so lookups by name avoid a scan.
   */
  public enum _Fields implements TFieldIdEnum {
    TYPE((short) 1, "type"),
    UPCOMING_STATEMENT((short) 2, "upcomingStatement"),
    FOUR_DIGITS((short) 3, "fourDigits");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the three constants in declaration order; any id outside 1 to 3 returns null.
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

  /**
   * Leaves every field null, so a struct built this way writes nothing but the stop marker.
   */
  public MVPTBAccountInfo() {
  }

  public MVPTBAccountInfo(MVPTBPaymentMethodType type, MVPTBBillingUpcomingStatement upcomingStatement, String fourDigits) {
    this();
    this.type = type;
    this.upcomingStatement = upcomingStatement;
    this.fourDigits = fourDigits;
  }

  public MVPTBAccountInfo(MVPTBAccountInfo other) {
    this.type = other.type;
    this.upcomingStatement = other.upcomingStatement;
    this.fourDigits = other.fourDigits;
  }

  /**
   * Delegates to the copy constructor, which assigns each of the three references from the source
   * instance.
   */
  public MVPTBAccountInfo deepCopy() {
    return new MVPTBAccountInfo(this);
  }

  public boolean isSetType() {
    return type != null;
  }

  public boolean isSetUpcomingStatement() {
    return upcomingStatement != null;
  }

  public boolean isSetFourDigits() {
    return fourDigits != null;
  }

  /**
   * Loops field by field until the STOP header. A later occurrence of the same id overwrites the
   * earlier value.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        // The raw i32 is turned into an enum through findByValue before being stored.
        type = MVPTBPaymentMethodType.findByValue(iprot.readI32());
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // Creates a new statement and lets it consume its own nested struct from the same protocol
        // before control returns here.
        upcomingStatement = new MVPTBBillingUpcomingStatement();
        upcomingStatement.read(iprot);
      } else if (field.id == 3 && field.type == TType.STRING) {
        fourDigits = iprot.readString();
      } else {
        // Any id or type mismatch, such as field 3 sent as I32, is skipped so that the next
        // readFieldBegin lands on a header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Each block writes only a non-null field. A partly filled instance therefore round-trips with
    // the missing fields still null.
    if (isSetType()) {
      oprot.writeFieldBegin(TYPE_FIELD_DESC);
      oprot.writeI32(type.getValue());
      oprot.writeFieldEnd();
    }
    if (isSetUpcomingStatement()) {
      oprot.writeFieldBegin(UPCOMING_STATEMENT_FIELD_DESC);
      upcomingStatement.write(oprot);
      oprot.writeFieldEnd();
    }
    if (isSetFourDigits()) {
      oprot.writeFieldBegin(FOUR_DIGITS_FIELD_DESC);
      oprot.writeString(fourDigits);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Ordering is text-based: both sides are rendered with toString or String.valueOf and compared
    // as strings.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBAccountInfo)) {
      return false;
    }
    MVPTBAccountInfo other = (MVPTBAccountInfo) that;
    // Objects.equals makes matching nulls equal, so two empty instances compare equal and, through
    // Objects.hash, hash the same.
    return Objects.equals(type, other.type)
        && Objects.equals(upcomingStatement, other.upcomingStatement)
        && Objects.equals(fourDigits, other.fourDigits);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, upcomingStatement, fourDigits);
  }

  @Override
  public String toString() {
    return "MVPTBAccountInfo(" + "type:" + type + ", " + "upcomingStatement:" + upcomingStatement + ", " + "fourDigits:" + fourDigits + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
