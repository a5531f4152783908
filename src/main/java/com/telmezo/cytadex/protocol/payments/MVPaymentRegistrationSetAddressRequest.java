/*
 * Wraps one MVUserAddress so a payment registration can set the user's address, and moves it
 * across a Thrift protocol as a nested struct under field id 1. read builds a new MVUserAddress
 * and lets it read its own fields, while write nests the address between field begin and end. The
 * copy constructor clones the address through MVUserAddress's copy constructor. Generic access by
 * _Fields goes through StructFields.
 */
package com.telmezo.cytadex.protocol.payments;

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
 * Sets the user's address in a payment registration (app.clicks2.ClickHandler). The field id is a
 * choice.
 */
public class MVPaymentRegistrationSetAddressRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentRegistrationSetAddressRequest");
  private static final TField USER_ADDRESS_FIELD_DESC = new TField("userAddress", TType.STRUCT, (short) 1);

  /**
   * Marked required, but write leaves a null address out and read does not check for it.
   */
  public MVUserAddress userAddress; // required

  public enum _Fields implements TFieldIdEnum {
    USER_ADDRESS((short) 1, "userAddress");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Only id 1 is declared, so any other id returns null.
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

  public MVPaymentRegistrationSetAddressRequest() {
  }

  /**
   * Keeps the caller's address object itself, so changes made to it later show in this request.
   */
  public MVPaymentRegistrationSetAddressRequest(MVUserAddress userAddress) {
    this();
    this.userAddress = userAddress;
  }

  public MVPaymentRegistrationSetAddressRequest(MVPaymentRegistrationSetAddressRequest other) {
    // A null address in other stays null instead of being copied.
    this.userAddress = other.userAddress != null ? new MVUserAddress(other.userAddress) : null;
  }

  public MVPaymentRegistrationSetAddressRequest deepCopy() {
    return new MVPaymentRegistrationSetAddressRequest(this);
  }

  public boolean isSetUserAddress() {
    return userAddress != null;
  }

  /**
   * A field 1 of type STRUCT replaces any address already held with a fresh one. Other ids or
   * types are skipped whole, so a field 1 sent as a STRING leaves the address untouched.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        userAddress = new MVUserAddress();
        userAddress.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (userAddress != null) {
      oprot.writeFieldBegin(USER_ADDRESS_FIELD_DESC);
      // The nested struct writes its own fields and its own STOP marker; the outer STOP written
      // after it ends this struct.
      userAddress.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares the toString texts lexically; a null other is compared as "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPaymentRegistrationSetAddressRequest)) {
      return false;
    }
    MVPaymentRegistrationSetAddressRequest other = (MVPaymentRegistrationSetAddressRequest) that;
    // Delegates to MVUserAddress.equals when both addresses are non-null; two null addresses count
    // as equal.
    return Objects.equals(userAddress, other.userAddress);
  }

  @Override
  public int hashCode() {
    // Hashes the same single field equals compares.
    return Objects.hash(userAddress);
  }

  @Override
  public String toString() {
    return "MVPaymentRegistrationSetAddressRequest(" + "userAddress:" + userAddress + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
