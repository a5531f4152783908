/*
 * Holds an agency message's kind, text and expiry time as a Thrift struct and moves it over a
 * TProtocol. read() fills the fields from the wire, write() emits only the fields that are
 * present, and the generic accessors hand field work to StructFields. The object fields count as
 * present when non-null. The primitive expirationUtc uses bit 0 of __isset_bitfield instead, which
 * read() sets and which write() and equals() consult. The _Fields enum maps ids and names to
 * fields for the generic TBase calls.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A message of the ticket's agency: its kind, text and the UTC time it expires at. Field ids are a
 * choice, in order of first use.
 */
public class MVAgencyMessage implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVAgencyMessage");
  /**
   * Ids 1 to 3 in these descriptors must match the ids that read() tests for, or a written message
   * would not read back into the same fields.
   */
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short) 1);
  private static final TField MESSAGE_FIELD_DESC = new TField("message", TType.STRING, (short) 2);
  private static final TField EXPIRATION_UTC_FIELD_DESC = new TField("expirationUtc", TType.I64, (short) 3);

  public MVAgencyMessageType type; // optional
  public String message; // optional
  public long expirationUtc; // optional
  /**
   * Bit 0 records whether expirationUtc holds a value, since a long cannot be null; assigning the
   * public field alone leaves the bit clear, and write() then drops the value.
   */
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    TYPE((short) 1, "type"),
    MESSAGE((short) 2, "message"),
    EXPIRATION_UTC((short) 3, "expirationUtc");

    /**
     * Filled once in the static block from each constant's name, so findByName is a single map
     * lookup and gives null for an unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the three constants; an id with no constant, such as 4, gives null.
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

  public MVAgencyMessage() {
  }

  public MVAgencyMessage(MVAgencyMessage other) {
    // The bitfield is copied with the values so the copy keeps the same presence for
    // expirationUtc; the String and the enum constant are immutable, so sharing them by reference
    // is enough.
    this.__isset_bitfield = other.__isset_bitfield;
    this.type = other.type;
    this.message = other.message;
    this.expirationUtc = other.expirationUtc;
  }

  public MVAgencyMessage deepCopy() {
    return new MVAgencyMessage(this);
  }

  public boolean isSetType() {
    return type != null;
  }

  public boolean isSetMessage() {
    return message != null;
  }

  public boolean isSetExpirationUtc() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  public void setExpirationUtcIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Each branch checks the id and the wire type together, so a known id that arrives with
      // another type falls through to skip() instead of being misread.
      if (field.id == 1 && field.type == TType.I32) {
        // An integer with no matching constant, say 9, makes findByValue return null, so type
        // stays unset and a later write() leaves it out.
        type = MVAgencyMessageType.findByValue(iprot.readI32());
      } else if (field.id == 2 && field.type == TType.STRING) {
        message = iprot.readString();
      } else if (field.id == 3 && field.type == TType.I64) {
        expirationUtc = iprot.readI64();
        // Marks the primitive as present; without this, write() and isSetExpirationUtc() would
        // treat a value that was read as absent.
        setExpirationUtcIsSet(true);
      } else {
        // Unknown or mistyped fields are consumed in full so the stream stays aligned on the next
        // field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (type != null) {
      oprot.writeFieldBegin(TYPE_FIELD_DESC);
      oprot.writeI32(type.getValue());
      oprot.writeFieldEnd();
    }
    if (message != null) {
      oprot.writeFieldBegin(MESSAGE_FIELD_DESC);
      oprot.writeString(message);
      oprot.writeFieldEnd();
    }
    if (isSetExpirationUtc()) {
      oprot.writeFieldBegin(EXPIRATION_UTC_FIELD_DESC);
      oprot.writeI64(expirationUtc);
      oprot.writeFieldEnd();
    }
    // The stop marker ends the field list; read() loops until it meets it.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the text of toString(), so messages sort by their type constant's name first, e.g.
    // ALERT before INFO; a null argument is compared with the text "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVAgencyMessage)) {
      return false;
    }
    MVAgencyMessage other = (MVAgencyMessage) that;
    // Type and message compare null-safely. expirationUtc values are compared only when both sides
    // have the bit set, and a set/unset mismatch makes the two differ.
    return Objects.equals(type, other.type)
        && Objects.equals(message, other.message)
        && isSetExpirationUtc() == other.isSetExpirationUtc() && (!isSetExpirationUtc() || expirationUtc == other.expirationUtc);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, message, expirationUtc);
  }

  @Override
  public String toString() {
    return "MVAgencyMessage(" + "type:" + type + ", " + "message:" + message + ", " + "expirationUtc:" + expirationUtc + ")";
  }

  /**
   * fieldForId uses the id scan above; the other generic TBase calls delegate to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
