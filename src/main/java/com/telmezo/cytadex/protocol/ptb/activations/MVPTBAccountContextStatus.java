/*
 * Holds an account's payment-context status and an optional message, and moves them to and from a
 * Thrift protocol. read loops over incoming fields until the STOP marker. It keeps field 1 only
 * when it arrives as I32 and field 2 only when it arrives as a struct, and skips everything else.
 * write emits each field only when it is non-null, then the stop marker. Presence is tracked only
 * by null, and equals, hashCode, toString and compareTo all work from the same two fields. The
 * field-accessor methods at the end hand off to StructFields.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.telmezo.cytadex.protocol.common.MVLinkedText;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The status of the account in its payment context, with a message to show (optional).
 */
public class MVPTBAccountContextStatus implements TBase, java.io.Serializable, Cloneable {
  /**
   * Wire descriptors: the ids 1 and 2 here must match the ids tested in read, or written fields
   * would be skipped when read back.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBAccountContextStatus");
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.I32, (short) 1);
  private static final TField MESSAGE_FIELD_DESC = new TField("message", TType.STRUCT, (short) 2);

  public MVPaymentAccountContextStatus status; // required
  public MVLinkedText message; // optional

  public enum _Fields implements TFieldIdEnum {
    STATUS((short) 1, "status"),
    MESSAGE((short) 2, "message");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the two constants; an unknown id such as 3 falls through and yields null.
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

  public MVPTBAccountContextStatus() {
  }

  public MVPTBAccountContextStatus(MVPaymentAccountContextStatus status, MVLinkedText message) {
    this();
    this.status = status;
    this.message = message;
  }

  public MVPTBAccountContextStatus(MVPTBAccountContextStatus other) {
    this.status = other.status;
    this.message = other.message;
  }

  /**
   * Delegates to the copy constructor above, which assigns the other instance's two field
   * references to the new instance.
   */
  public MVPTBAccountContextStatus deepCopy() {
    return new MVPTBAccountContextStatus(this);
  }

  public boolean isSetStatus() {
    return status != null;
  }

  public boolean isSetMessage() {
    return message != null;
  }

  /**
   * Reads until the STOP field, so fields may arrive in any order, and a repeated id simply
   * overwrites the earlier value.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Both the id and the wire type must match; a field 1 that arrives as a string goes to the
      // skip branch.
      if (field.id == 1 && field.type == TType.I32) {
        status = MVPaymentAccountContextStatus.findByValue(iprot.readI32());
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A fresh message instance is read in place, so an earlier message from this object is
        // replaced, not merged.
        message = new MVLinkedText();
        message.read(iprot);
      } else {
        // Skipping consumes the unknown value, so the stream stays aligned for the next field
        // header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Null fields produce no bytes at all, so a reader sees an unset status rather than a default
    // one.
    if (isSetStatus()) {
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeI32(status.getValue());
      oprot.writeFieldEnd();
    }
    if (isSetMessage()) {
      oprot.writeFieldBegin(MESSAGE_FIELD_DESC);
      message.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the text form: this object's toString is compared with String.valueOf(other), so a
    // null argument is compared against the string "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBAccountContextStatus)) {
      return false;
    }
    MVPTBAccountContextStatus other = (MVPTBAccountContextStatus) that;
    // Objects.equals treats two null fields as equal, which keeps equals consistent with the
    // null-tolerant Objects.hash below.
    return Objects.equals(status, other.status)
        && Objects.equals(message, other.message);
  }

  @Override
  public int hashCode() {
    return Objects.hash(status, message);
  }

  @Override
  public String toString() {
    return "MVPTBAccountContextStatus(" + "status:" + status + ", " + "message:" + message + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
