/*
 * Carries a profile's numeric id, its title and a list of required-information entries for Thrift
 * transport. Because the id is a primitive, a separate flag records whether it was set, and
 * setProfileId is the one place that raises it. read clears everything, then fills fields from ids
 * 1 to 3 when their wire types match, building the list element by element, and skips the rest.
 * write emits only set fields and the list only when non-null. compareTo, equals and hashCode use
 * the id and title only.
 */
package com.telmezo.cytadex.protocol.payments;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A profile that a payment account can register for (a discount group, for example): its id and title,
 * and the information it asks for (requiredInfo, field id 3, a choice).
 */
public class MVProfileSpec implements TBase<MVProfileSpec, MVProfileSpec._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVProfileSpec");
  private static final TField PROFILE_ID_FIELD_DESC = new TField("profileId", TType.I32, (short) 1);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 2);
  private static final TField REQUIRED_INFO_FIELD_DESC = new TField("requiredInfo", TType.LIST, (short) 3);

  /**
   * Zero is also the cleared value, so profileIdIsSet, not the number, tells whether an id is
   * present.
   */
  public int profileId;
  public String title;
  public java.util.List<MVProfileRequiredInfo> requiredInfo; // optional
  /**
   * Raised only by setProfileId and copied by the copy constructor; clear lowers it.
   */
  private boolean profileIdIsSet;

  public enum _Fields implements TFieldIdEnum {
    PROFILE_ID((short) 1, "profileId"),
    TITLE((short) 2, "title"),
    REQUIRED_INFO((short) 3, "requiredInfo");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) return field;
      }
      return null;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public MVProfileSpec() {
  }

  public MVProfileSpec(int profileId, String title) {
    setProfileId(profileId);
    this.title = title;
  }

  public MVProfileSpec(MVProfileSpec other) {
    this.profileId = other.profileId;
    this.profileIdIsSet = other.profileIdIsSet;
    this.title = other.title;
    // Each list element is copied through its own copy constructor, so the new spec shares no
    // elements with the old one.
    if (other.requiredInfo != null) {
      this.requiredInfo = new java.util.ArrayList<MVProfileRequiredInfo>(other.requiredInfo.size());
      for (MVProfileRequiredInfo elem : other.requiredInfo) {
        this.requiredInfo.add(new MVProfileRequiredInfo(elem));
      }
    }
  }

  public MVProfileSpec deepCopy() {
    return new MVProfileSpec(this);
  }

  public void clear() {
    profileId = 0;
    // Resetting the flag together with the number keeps a cleared spec from writing a stale id 0.
    profileIdIsSet = false;
    title = null;
    requiredInfo = null;
  }

  public boolean isSetProfileId() {
    return profileIdIsSet;
  }

  public void setProfileId(int profileId) {
    this.profileId = profileId;
    this.profileIdIsSet = true;
  }

  public boolean isSetTitle() {
    return title != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    switch (field) {
      case PROFILE_ID: return isSetProfileId();
      case TITLE: return isSetTitle();
      // A null list is unset; an empty list counts as set and is written as a zero-length list.
      case REQUIRED_INFO: return requiredInfo != null;
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case PROFILE_ID: return profileId;
      case TITLE: return title;
      case REQUIRED_INFO: return requiredInfo;
    }
    throw new IllegalStateException();
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      // The value is unboxed from Integer, so passing null throws NullPointerException.
      case PROFILE_ID: setProfileId((Integer) value); break;
      case TITLE: title = (String) value; break;
      case REQUIRED_INFO: requiredInfo = (java.util.List<MVProfileRequiredInfo>) value; break;
    }
  }

  @Override
  public int compareTo(MVProfileSpec other) {
    int lastComparison;
    // Same pattern for each field: unset sorts before set, then values compare; requiredInfo takes
    // no part, so two specs differing only in it compare as 0.
    lastComparison = Boolean.compare(isSetProfileId(), other.isSetProfileId());
    if (lastComparison != 0) return lastComparison;
    if (isSetProfileId()) {
      lastComparison = TBaseHelper.compareTo(profileId, other.profileId);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetTitle(), other.isSetTitle());
    if (lastComparison != 0) return lastComparison;
    if (isSetTitle()) {
      lastComparison = TBaseHelper.compareTo(title, other.title);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof MVProfileSpec && compareTo((MVProfileSpec) that) == 0;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hashes the same two fields that compareTo and equals use, so equal specs hash alike.
    result = 31 * result + (isSetProfileId() ? Integer.hashCode(profileId) : 0);
    result = 31 * result + (isSetTitle() ? title.hashCode() : 0);
    return result;
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first means a field missing from the message ends up unset rather than keeping a
    // previous value.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields fieldId = fieldForId(field.id);
      if (fieldId == _Fields.PROFILE_ID && field.type == TType.I32) {
        setProfileId(iprot.readI32());
      } else if (fieldId == _Fields.TITLE && field.type == TType.STRING) {
        this.title = iprot.readString();
      } else if (fieldId == _Fields.REQUIRED_INFO && field.type == TType.LIST) {
        org.apache.thrift.protocol.TList list = iprot.readListBegin();
        // The list is sized from the count announced on the wire, and exactly that many elements
        // are read in order.
        requiredInfo = new java.util.ArrayList<MVProfileRequiredInfo>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVProfileRequiredInfo elem = new MVProfileRequiredInfo();
          elem.read(iprot);
          requiredInfo.add(elem);
        }
        iprot.readListEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetProfileId()) {
      oprot.writeFieldBegin(PROFILE_ID_FIELD_DESC);
      oprot.writeI32(profileId);
      oprot.writeFieldEnd();
    }
    if (isSetTitle()) {
      oprot.writeFieldBegin(TITLE_FIELD_DESC);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    if (requiredInfo != null) {
      oprot.writeFieldBegin(REQUIRED_INFO_FIELD_DESC);
      // The list header declares element type STRUCT and the current size, which read uses to know
      // how many elements follow.
      oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, requiredInfo.size()));
      for (MVProfileRequiredInfo elem : requiredInfo) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
