/*
 * Holds up to five optional request fields and moves them to and from a Thrift protocol. write
 * emits each non-null field under its id from the static descriptors and ends with a stop marker.
 * read loops over incoming fields until that marker, matching each by id and wire type. The nested
 * _Fields enum maps ids and names to fields for the generic TBase accessors, which delegate to
 * StructFields, and equality and hashing work over the same five values.
 */
package com.telmezo.cytadex.protocol.ridesharing;

import com.telmezo.cytadex.protocol.common.MVUserAddress;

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
 * Sets the user's name, email and address for a payment context (app.payment.SetUserInfoRequest);
 * unset fields are left out. The field ids are a choice.
 */
public class MVSetUserInfoRequest implements TBase, java.io.Serializable, Cloneable {
  /**
   * write reuses these descriptors, and their ids and types must match the ones read tests, or a
   * written field would be skipped when read back.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVSetUserInfoRequest");
  private static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short) 1);
  private static final TField FIRST_NAME_FIELD_DESC = new TField("firstName", TType.STRING, (short) 2);
  private static final TField LAST_NAME_FIELD_DESC = new TField("lastName", TType.STRING, (short) 3);
  private static final TField EMAIL_FIELD_DESC = new TField("email", TType.STRING, (short) 4);
  private static final TField ADDRESS_FIELD_DESC = new TField("address", TType.STRUCT, (short) 5);

  /**
   * Null means absent: each isSet method and write test these fields for null, so there is no
   * separate set flag.
   */
  public String paymentContext; // optional
  public String firstName; // optional
  public String lastName; // optional
  public String email; // optional
  public MVUserAddress address; // optional

  public enum _Fields implements TFieldIdEnum {
    PAYMENT_CONTEXT((short) 1, "paymentContext"),
    FIRST_NAME((short) 2, "firstName"),
    LAST_NAME((short) 3, "lastName"),
    EMAIL((short) 4, "email"),
    ADDRESS((short) 5, "address");

    /**
     * Filled once in the static block when the enum class loads; findByName returns null for a
     * name it lacks.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the five constants; returns null for an id none of them carries, e.g. 6.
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

  public MVSetUserInfoRequest() {
  }

  /**
   * Strings are immutable and shared, while the address is rebuilt through MVUserAddress's copy
   * constructor, so the two requests hold different address objects.
   */
  public MVSetUserInfoRequest(MVSetUserInfoRequest other) {
    this.paymentContext = other.paymentContext;
    this.firstName = other.firstName;
    this.lastName = other.lastName;
    this.email = other.email;
    this.address = other.address != null ? new MVUserAddress(other.address) : null;
  }

  public MVSetUserInfoRequest deepCopy() {
    return new MVSetUserInfoRequest(this);
  }

  public boolean isSetPaymentContext() {
    return paymentContext != null;
  }

  public boolean isSetFirstName() {
    return firstName != null;
  }

  public boolean isSetLastName() {
    return lastName != null;
  }

  public boolean isSetEmail() {
    return email != null;
  }

  public boolean isSetAddress() {
    return address != null;
  }

  /**
   * Only fields found in the stream are assigned, so on a reused instance any field the stream
   * lacks keeps its earlier value; a repeated id overwrites the earlier value.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Both id and wire type must match; a known id arriving with another type goes to skip, like
      // an unknown id.
      if (field.id == 1 && field.type == TType.STRING) {
        paymentContext = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        firstName = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        lastName = iprot.readString();
      } else if (field.id == 4 && field.type == TType.STRING) {
        email = iprot.readString();
      } else if (field.id == 5 && field.type == TType.STRUCT) {
        // A fresh address is built on each read, so nested values from an earlier read never carry
        // over.
        address = new MVUserAddress();
        address.read(iprot);
      } else {
        // Skipping consumes the field's whole value, nested content included, so the next
        // readFieldBegin starts at a field boundary.
        TProtocolUtil.skip(iprot, field.type);
      }
      // Runs for every field, matched or skipped, pairing each readFieldBegin in the protocol's
      // framing.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Example: with only email set, the output is struct begin, field 4 holding the string, the stop
   * marker, then struct end; the other four fields are not written at all.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (paymentContext != null) {
      oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
      oprot.writeString(paymentContext);
      oprot.writeFieldEnd();
    }
    if (firstName != null) {
      oprot.writeFieldBegin(FIRST_NAME_FIELD_DESC);
      oprot.writeString(firstName);
      oprot.writeFieldEnd();
    }
    if (lastName != null) {
      oprot.writeFieldBegin(LAST_NAME_FIELD_DESC);
      oprot.writeString(lastName);
      oprot.writeFieldEnd();
    }
    if (email != null) {
      oprot.writeFieldBegin(EMAIL_FIELD_DESC);
      oprot.writeString(email);
      oprot.writeFieldEnd();
    }
    if (address != null) {
      oprot.writeFieldBegin(ADDRESS_FIELD_DESC);
      address.write(oprot);
      oprot.writeFieldEnd();
    }
    // This stop marker is what ends read's loop on the receiving side.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the toString text, with a null argument becoming "null". Example: two requests
    // whose text first differs at firstName Ann versus Bob sort Ann first.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVSetUserInfoRequest)) {
      return false;
    }
    MVSetUserInfoRequest other = (MVSetUserInfoRequest) that;
    return Objects.equals(paymentContext, other.paymentContext)
        && Objects.equals(firstName, other.firstName)
        && Objects.equals(lastName, other.lastName)
        && Objects.equals(email, other.email)
        && Objects.equals(address, other.address);
  }

  @Override
  public int hashCode() {
    // Hashes the same five values equals compares, so equal requests get equal hashes.
    return Objects.hash(paymentContext, firstName, lastName, email, address);
  }

  @Override
  public String toString() {
    return "MVSetUserInfoRequest(" + "paymentContext:" + paymentContext + ", " + "firstName:" + firstName + ", " + "lastName:" + lastName + ", " + "email:" + email + ", " + "address:" + address + ")";
  }

  /**
   * Returns null for an id not in _Fields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
