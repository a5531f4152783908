/*
 * Holds the list of MVProfileSpec entries a payment registration offers and moves it across a
 * Thrift protocol under field id 1. read replaces the list with freshly read specs, and write
 * emits the list only when it is non-null. The copy constructor makes new MVProfileSpec objects,
 * so a copy can be edited on its own. Generic field access by _Fields goes through StructFields.
 */
package com.telmezo.cytadex.protocol.payments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The profiles a payment registration offers (app.payment.PaymentRegistrationProfilesListResponse).
 * The field id is a choice.
 */
public class MVPaymentRegistrationProfilesListResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentRegistrationProfilesListResponse");
  private static final TField PROFILES_FIELD_DESC = new TField("profiles", TType.LIST, (short) 1);

  /**
   * Null means the field was absent from the message; an empty list is written as a field with
   * count zero, so the two stay distinct after a round trip.
   */
  public List<MVProfileSpec> profiles; // optional

  public enum _Fields implements TFieldIdEnum {
    PROFILES((short) 1, "profiles");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Only id 1 is declared, so any other id gives null.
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

  public MVPaymentRegistrationProfilesListResponse() {
  }

  /**
   * Order is preserved and null entries stay null; a null list in other leaves this list null.
   */
  public MVPaymentRegistrationProfilesListResponse(MVPaymentRegistrationProfilesListResponse other) {
    if (other.profiles != null) {
      List<MVProfileSpec> copies = new ArrayList<MVProfileSpec>(other.profiles.size());
      for (MVProfileSpec elem : other.profiles) {
        copies.add(elem != null ? new MVProfileSpec(elem) : null);
      }
      this.profiles = copies;
    } else {
      this.profiles = null;
    }
  }

  public MVPaymentRegistrationProfilesListResponse deepCopy() {
    return new MVPaymentRegistrationProfilesListResponse(this);
  }

  public boolean isSetProfiles() {
    return profiles != null;
  }

  /**
   * Field 1 is accepted only with the LIST type; any other id or type is skipped, so the list
   * stays as it was before the call. A second field 1 in the same message replaces the first list.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // Capacity comes from the list header; exactly list.size specs are read, each consuming
        // its own fields through MVProfileSpec.read.
        profiles = new ArrayList<MVProfileSpec>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVProfileSpec elem;
          elem = new MVProfileSpec();
          elem.read(iprot);
          profiles.add(elem);
        }
        iprot.readListEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * With no list, only the STOP marker is written, and a read on the other side then leaves that
   * struct's profiles unchanged.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (profiles != null) {
      oprot.writeFieldBegin(PROFILES_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, profiles.size()));
      for (MVProfileSpec elem : profiles) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Lexical comparison of the toString texts, which share the class-name prefix, so the printed
    // profiles decide the order.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPaymentRegistrationProfilesListResponse)) {
      return false;
    }
    MVPaymentRegistrationProfilesListResponse other = (MVPaymentRegistrationProfilesListResponse) that;
    // List equality compares element by element in order.
    return Objects.equals(profiles, other.profiles);
  }

  @Override
  public int hashCode() {
    // Hashes the single field equals compares.
    return Objects.hash(profiles);
  }

  @Override
  public String toString() {
    return "MVPaymentRegistrationProfilesListResponse(" + "profiles:" + profiles + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
