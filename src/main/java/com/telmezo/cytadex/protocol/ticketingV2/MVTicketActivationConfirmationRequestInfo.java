/*
 * Holds one boolean that confirms a ticket activation and moves it to and from Thrift as a struct
 * whose only field is id 1 of type BOOL. A primitive boolean cannot be null, so isSetConfirmed
 * records separately whether a value was given: the boolean constructor, the copy constructor and
 * read can set it, while equals, hashCode and write look only at the value. The generic TBase
 * accessors at the end hand off to StructFields.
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
 * Says that a ticket activation is confirmed (ticketing.requests.ActivateAlneViaRequest sends it
 * true for plain tickets). The field's name and id are a choice: its one user passes it to the constructor.
 */
public class MVTicketActivationConfirmationRequestInfo implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTicketActivationConfirmationRequestInfo");
  private static final TField CONFIRMED_FIELD_DESC = new TField("confirmed", TType.BOOL, (short) 1);

  public boolean confirmed; // required
  /**
   * True once a value came from the boolean constructor, a copied instance or the wire; the
   * no-argument constructor leaves it false and confirmed at false.
   */
  private boolean isSetConfirmed;

  public enum _Fields implements TFieldIdEnum {
    CONFIRMED((short) 1, "confirmed");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the single constant by id, so any id other than 1 yields null.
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

  public MVTicketActivationConfirmationRequestInfo() {
  }

  public MVTicketActivationConfirmationRequestInfo(boolean confirmed) {
    this();
    this.confirmed = confirmed;
    this.isSetConfirmed = true;
  }

  /**
   * Copies the set flag as well, so a copy of an instance that was never given a value stays
   * unset.
   */
  public MVTicketActivationConfirmationRequestInfo(MVTicketActivationConfirmationRequestInfo other) {
    this.confirmed = other.confirmed;
    this.isSetConfirmed = other.isSetConfirmed;
  }

  public MVTicketActivationConfirmationRequestInfo deepCopy() {
    return new MVTicketActivationConfirmationRequestInfo(this);
  }

  public boolean isSetConfirmed() {
    return isSetConfirmed;
  }

  /**
   * Reads fields until STOP. A field 1 of type BOOL sets the value and marks it set; any other id,
   * or id 1 with a different type, is skipped, so confirmed and isSetConfirmed keep what they had.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.BOOL) {
        confirmed = iprot.readBool();
        isSetConfirmed = true;
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * The field is written whatever isSetConfirmed says, so an instance built with no argument goes
   * out as confirmed false.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CONFIRMED_FIELD_DESC);
    oprot.writeBool(confirmed);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by string form: "(confirmed:false)" sorts before "(confirmed:true)" because 'f'
   * precedes 't'; an argument of another type is compared through String.valueOf.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    // isSetConfirmed is not compared, so an instance built with no argument equals one built with
    // false.
    if (!(that instanceof MVTicketActivationConfirmationRequestInfo)) {
      return false;
    }
    MVTicketActivationConfirmationRequestInfo other = (MVTicketActivationConfirmationRequestInfo) that;
    return confirmed == other.confirmed;
  }

  @Override
  public int hashCode() {
    return Objects.hash(confirmed);
  }

  @Override
  public String toString() {
    return "MVTicketActivationConfirmationRequestInfo(" + "confirmed:" + confirmed + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
