/*
 * Carries a parent price reference string and a list of contact id strings, and serializes both as
 * Thrift fields that are left off when null. The two-argument constructor stores the given
 * references as they are. The copy constructor builds a new ArrayList of the ids, so list edits on
 * one side do not reach the other. read and write mirror each other: each field is written only
 * when non-null and read back only when both its id and its wire type match.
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
 * Retries the activations that failed for some contacts of a price reference
 * (app.mot.activation.RetryActivationProcessRequest). The field ids are a choice.
 */
public class MVPTBRetryActivationProcessRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBRetryActivationProcessRequest");
  private static final TField PARENT_PRICE_REFERENCE_FIELD_DESC = new TField("parentPriceReference", TType.STRING, (short) 1);
  private static final TField FAILED_CONTACTS_IDS_FIELD_DESC = new TField("failedContactsIds", TType.LIST, (short) 2);

  public String parentPriceReference; // required
  /**
   * Null and empty differ on the wire: null omits field 2, while an empty list writes a list
   * header of size 0.
   */
  public List<String> failedContactsIds; // required

  public enum _Fields implements TFieldIdEnum {
    PARENT_PRICE_REFERENCE((short) 1, "parentPriceReference"),
    FAILED_CONTACTS_IDS((short) 2, "failedContactsIds");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 and 2.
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

  public MVPTBRetryActivationProcessRequest() {
  }

  public MVPTBRetryActivationProcessRequest(String parentPriceReference, List<String> failedContactsIds) {
    this();
    this.parentPriceReference = parentPriceReference;
    // Stores the caller's list itself, so later changes to that list show up in this request.
    this.failedContactsIds = failedContactsIds;
  }

  public MVPTBRetryActivationProcessRequest(MVPTBRetryActivationProcessRequest other) {
    this.parentPriceReference = other.parentPriceReference;
    // A new ArrayList holding the same strings; since String is immutable, sharing the elements is
    // enough for a deep copy.
    this.failedContactsIds = other.failedContactsIds != null ? new ArrayList<String>(other.failedContactsIds) : null;
  }

  public MVPTBRetryActivationProcessRequest deepCopy() {
    return new MVPTBRetryActivationProcessRequest(this);
  }

  public boolean isSetParentPriceReference() {
    return parentPriceReference != null;
  }

  public boolean isSetFailedContactsIds() {
    return failedContactsIds != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A STRING under id 1 sets the reference; a repeated field 1 overwrites it.
      if (field.id == 1 && field.type == TType.STRING) {
        parentPriceReference = iprot.readString();
      } else if (field.id == 2 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // Replaces any earlier list, with capacity taken from the size in the list header.
        failedContactsIds = new ArrayList<String>(list.size);
        // Reads exactly list.size strings; a size of 0 leaves an empty but non-null list.
        for (int i = 0; i < list.size; ++i) {
          String elem;
          elem = iprot.readString();
          failedContactsIds.add(elem);
        }
        iprot.readListEnd();
      } else {
        // Unknown ids and known ids with the wrong wire type are skipped, keeping the stream
        // aligned on field headers.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Omitted when null, so a reader sees the field as absent and its own parentPriceReference
    // stays null.
    if (parentPriceReference != null) {
      oprot.writeFieldBegin(PARENT_PRICE_REFERENCE_FIELD_DESC);
      oprot.writeString(parentPriceReference);
      oprot.writeFieldEnd();
    }
    if (failedContactsIds != null) {
      oprot.writeFieldBegin(FAILED_CONTACTS_IDS_FIELD_DESC);
      // The element type and count in the header tell read how many strings follow.
      oprot.writeListBegin(new TList(TType.STRING, failedContactsIds.size()));
      for (String elem : failedContactsIds) {
        oprot.writeString(elem);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by toString text, so the comparison follows parentPriceReference first, because it is
    // printed first.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBRetryActivationProcessRequest)) {
      return false;
    }
    MVPTBRetryActivationProcessRequest other = (MVPTBRetryActivationProcessRequest) that;
    // Null-tolerant comparison of both fields; the id lists must match element by element in the
    // same order.
    return Objects.equals(parentPriceReference, other.parentPriceReference)
        && Objects.equals(failedContactsIds, other.failedContactsIds);
  }

  @Override
  public int hashCode() {
    // Matches equals by hashing the same two fields; a null field adds a fixed 0 to the hash.
    return Objects.hash(parentPriceReference, failedContactsIds);
  }

  @Override
  public String toString() {
    return "MVPTBRetryActivationProcessRequest(" + "parentPriceReference:" + parentPriceReference + ", " + "failedContactsIds:" + failedContactsIds + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
