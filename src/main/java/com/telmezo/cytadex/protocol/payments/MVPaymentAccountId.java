/*
 * Holds a document type and a number as two strings and moves them through a Thrift protocol by
 * hand. write emits each non-null string under ids 1 and 2, then a stop marker. read walks field
 * headers until that marker, keeps the two it knows and skips the rest. Equality and hashing use
 * both strings null-safely, while ordering compares toString text, and the generic field accessors
 * are handed to StructFields.
 */
package com.telmezo.cytadex.protocol.payments;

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
 * The identity of a payment account holder or contact: the type of its document (the name of a
 * PaymentAccountId.IdType, as EnumConverters.toIdentificationType gives it) and its number
 * (AddContactRequest sends it, ContactsMapper reads it back). The field ids are a choice.
 */
public class MVPaymentAccountId implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Descriptors used only by write; their ids and TType.STRING must match the checks in read, or a
   * value written here would be skipped when read back.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentAccountId");
  private static final TField ID_TYPE_FIELD_DESC = new TField("idType", TType.STRING, (short) 1);
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 2);

  public String idType; // required
  public String id; // required

  public enum _Fields implements TFieldIdEnum {
    ID_TYPE((short) 1, "idType"),
    ID((short) 2, "id");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // byName is filled once when the enum loads, so findByName is a plain map lookup and gives
      // null for an unknown name.
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the two constants; any id other than 1 or 2 gives null.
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

  public MVPaymentAccountId() {
  }

  public MVPaymentAccountId(String idType, String id) {
    this();
    this.idType = idType;
    this.id = id;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPaymentAccountId(MVPaymentAccountId other) {
    // Strings are immutable, so copying the references is already a full copy.
    this.idType = other.idType;
    this.id = other.id;
  }

  public MVPaymentAccountId deepCopy() {
    return new MVPaymentAccountId(this);
  }

  public boolean isSetIdType() {
    return idType != null;
  }

  public boolean isSetId() {
    return id != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      // A field is kept only when both its id and its type match; an id 1 sent with another type
      // is skipped, not misread.
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        idType = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        id = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // A null string is left out rather than written empty, so reading the result back leaves that
    // field null.
    if (idType != null) {
      oprot.writeFieldBegin(ID_TYPE_FIELD_DESC);
      oprot.writeString(idType);
      oprot.writeFieldEnd();
    }
    if (id != null) {
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeString(id);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by text, for example "MVPaymentAccountId(idType:A, id:9)" sorts before
    // "MVPaymentAccountId(idType:B, id:1)" whatever the ids; a null other is compared as the text
    // "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPaymentAccountId)) {
      return false;
    }
    MVPaymentAccountId other = (MVPaymentAccountId) that;
    // Objects.equals counts two nulls as equal, which keeps this consistent with Objects.hash
    // below.
    return Objects.equals(idType, other.idType)
        && Objects.equals(id, other.id);
  }

  @Override
  public int hashCode() {
    return Objects.hash(idType, id);
  }

  @Override
  public String toString() {
    return "MVPaymentAccountId(" + "idType:" + idType + ", " + "id:" + id + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
