/*
 * Carries the reply to a set activation as a Thrift struct with two fields, an activations group
 * (id 1) and a list of failed contacts (id 2), both held as public references where null means
 * unset. read walks the incoming fields until STOP, fills each known field and skips any other id
 * or mismatched type. write emits only the non-null fields and then the STOP marker, so a round
 * trip keeps exactly what was set. The generic TBase accessors hand their work to StructFields,
 * while equality, hashing and copying work on the two fields directly.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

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
 * The activations group a set activation made, and the contacts it failed for
 * (app.mot.activation.SetActivationHandler). The field ids are a choice.
 */
public class MVPTBSetActivationResponse implements TBase, java.io.Serializable, Cloneable {
  /**
   * Descriptors given to the protocol on write; their ids and types must match the checks in read,
   * or written fields would be skipped on the way back in.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBSetActivationResponse");
  private static final TField ACTIVATIONS_GROUP_FIELD_DESC = new TField("activationsGroup", TType.STRUCT, (short) 1);
  private static final TField FAILED_CONTACTS_FIELD_DESC = new TField("failedContacts", TType.LIST, (short) 2);

  public MVPTBActivationsGroup activationsGroup; // required
  public List<MVPTBActivationFailedContact> failedContacts; // optional

  public enum _Fields implements TFieldIdEnum {
    ACTIVATIONS_GROUP((short) 1, "activationsGroup"),
    FAILED_CONTACTS((short) 2, "failedContacts");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans every constant for a matching id, so 1 gives ACTIVATIONS_GROUP, 2 gives
     * FAILED_CONTACTS, and any other id, such as 0 or 3, gives null.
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

  public MVPTBSetActivationResponse() {
  }

  /**
   * The group goes through its own copy constructor, and the list is rebuilt element by element
   * with null elements kept as null, so the copy never holds the same list object as other.
   */
  public MVPTBSetActivationResponse(MVPTBSetActivationResponse other) {
    this.activationsGroup = other.activationsGroup != null ? new MVPTBActivationsGroup(other.activationsGroup) : null;
    if (other.failedContacts != null) {
      this.failedContacts = new ArrayList<MVPTBActivationFailedContact>(other.failedContacts.size());
      for (MVPTBActivationFailedContact elem : other.failedContacts) {
        this.failedContacts.add(elem != null ? new MVPTBActivationFailedContact(elem) : null);
      }
    }
  }

  public MVPTBSetActivationResponse deepCopy() {
    return new MVPTBSetActivationResponse(this);
  }

  public boolean isSetActivationsGroup() {
    return activationsGroup != null;
  }

  public boolean isSetFailedContacts() {
    return failedContacts != null;
  }

  /**
   * Nothing is reset before the loop, so a field absent from the input keeps whatever value this
   * object already held.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Both id and wire type must match; a known id arriving with another type falls to the skip
      // branch and leaves the member untouched.
      if (field.id == 1 && field.type == TType.STRUCT) {
        activationsGroup = new MVPTBActivationsGroup();
        activationsGroup.read(iprot);
      } else if (field.id == 2 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // The list is replaced rather than appended to and is sized from the header count, which
        // also bounds the loop; each element reads itself from the same protocol in turn.
        failedContacts = new ArrayList<MVPTBActivationFailedContact>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVPTBActivationFailedContact elem;
          elem = new MVPTBActivationFailedContact();
          elem.read(iprot);
          failedContacts.add(elem);
        }
        iprot.readListEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (activationsGroup != null) {
      oprot.writeFieldBegin(ACTIVATIONS_GROUP_FIELD_DESC);
      activationsGroup.write(oprot);
      oprot.writeFieldEnd();
    }
    if (failedContacts != null) {
      oprot.writeFieldBegin(FAILED_CONTACTS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, failedContacts.size()));
      for (MVPTBActivationFailedContact elem : failedContacts) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    // The STOP marker is what ends the field loop in read.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBSetActivationResponse)) {
      return false;
    }
    MVPTBSetActivationResponse other = (MVPTBSetActivationResponse) that;
    // Objects.equals treats two nulls as equal, so two empty responses are equal; list equality is
    // order-sensitive and uses each element's equals.
    return Objects.equals(activationsGroup, other.activationsGroup)
        && Objects.equals(failedContacts, other.failedContacts);
  }

  @Override
  public int hashCode() {
    return Objects.hash(activationsGroup, failedContacts);
  }

  @Override
  public String toString() {
    return "MVPTBSetActivationResponse(" + "activationsGroup:" + activationsGroup + ", " + "failedContacts:" + failedContacts + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
