/*
 * Holds one discount record with a string id, a string name and a removable flag, and moves it to
 * and from a Thrift protocol stream. A string counts as set when it is non-null. The primitive
 * flag has a separate marker instead: setRemovable raises it, and clear or a null setFieldValue
 * lowers it. read resets the object and then fills only the fields whose id and wire type match,
 * and write emits only the set fields. compareTo, equals and hashCode look at a field's value only
 * when that field is set.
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
 * A discount on a payment summary: its id (what removing it sends), the name shown and whether the
 * user may remove it.
 */
public class MVDiscount implements TBase<MVDiscount, MVDiscount._Fields> {
  /**
   * Wire descriptors used by write; the ids 1 to 3 must stay equal to the ids in _Fields, because
   * read maps incoming ids through _Fields.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVDiscount");
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 2);
  private static final TField REMOVABLE_FIELD_DESC = new TField("removable", TType.BOOL, (short) 3);

  public String id;
  public String name;
  public boolean removable;

  /**
   * A boolean cannot be null, so this marker is what tells "false" apart from "never set" for
   * removable.
   */
  private boolean removableSet;

  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    NAME((short) 2, "name"),
    REMOVABLE((short) 3, "removable");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the three constants; any id other than 1, 2 or 3 yields null, which read
     * treats as an unknown field to skip.
     */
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

  public MVDiscount() {
  }

  /**
   * Goes through setRemovable rather than assigning the field, so the flag is marked set even when
   * the value passed is false.
   */
  public MVDiscount(String id, String name, boolean removable) {
    this.id = id;
    this.name = name;
    setRemovable(removable);
  }

  /**
   * Copies the set marker along with the value, so a copy of a discount whose flag was never set
   * still reports it unset; the strings are shared, which is harmless because they are immutable.
   */
  public MVDiscount(MVDiscount other) {
    this.id = other.id;
    this.name = other.name;
    this.removable = other.removable;
    this.removableSet = other.removableSet;
  }

  public MVDiscount deepCopy() {
    return new MVDiscount(this);
  }

  /**
   * Lowers the removable marker as well as nulling the strings, so afterwards isSet is false for
   * all three fields.
   */
  public void clear() {
    id = null;
    name = null;
    removable = false;
    removableSet = false;
  }

  /**
   * The only path, besides the copy constructor, that raises the removable marker.
   */
  public void setRemovable(boolean removable) {
    this.removable = removable;
    this.removableSet = true;
  }

  public boolean isSetId() {
    return id != null;
  }

  public boolean isSetName() {
    return name != null;
  }

  public boolean isSetRemovable() {
    return removableSet;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    switch (field) {
      case ID: return isSetId();
      case NAME: return isSetName();
      case REMOVABLE: return isSetRemovable();
    }
    throw new IllegalStateException();
  }

  /**
   * For REMOVABLE this returns the boxed primitive even when the field is unset, so an unset flag
   * reads as false; use isSet to tell the two apart.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
      case ID: return id;
      case NAME: return name;
      case REMOVABLE: return removable;
    }
    throw new IllegalStateException();
  }

  /**
   * A null value for REMOVABLE resets both the flag and its marker, mirroring clear, while a
   * non-null value is unboxed and marks the field set.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case ID: id = (String) value; break;
      case NAME: name = (String) value; break;
      case REMOVABLE:
        if (value == null) {
          removable = false;
          removableSet = false;
        } else {
          setRemovable((Boolean) value);
        }
        break;
    }
  }

  /**
   * Orders field by field in id order; at each field an unset value sorts before a set one, since
   * Boolean.compare(false, true) is -1. Two set values are compared by content. For example, a
   * discount with no id sorts before any discount with an id, whatever the names are.
   */
  @Override
  public int compareTo(MVDiscount other) {
    int lastComparison;
    lastComparison = Boolean.compare(isSetId(), other.isSetId());
    if (lastComparison != 0) return lastComparison;
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(id, other.id);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetName(), other.isSetName());
    if (lastComparison != 0) return lastComparison;
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(name, other.name);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetRemovable(), other.isSetRemovable());
    if (lastComparison != 0) return lastComparison;
    if (isSetRemovable()) {
      lastComparison = TBaseHelper.compareTo(removable, other.removable);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  /**
   * Equality is defined as compareTo returning 0, so it ignores removable's value when both sides
   * have it unset.
   */
  @Override
  public boolean equals(Object that) {
    return that instanceof MVDiscount && compareTo((MVDiscount) that) == 0;
  }

  /**
   * Unset fields add 0 instead of their value, which keeps the hash consistent with equals: two
   * objects that differ only in an unset removable value hash alike.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (isSetId() ? id.hashCode() : 0);
    result = 31 * result + (isSetName() ? name.hashCode() : 0);
    result = 31 * result + (isSetRemovable() ? Boolean.hashCode(removable) : 0);
    return result;
  }

  /**
   * Reads fields until the STOP marker. A field with a known id but an unexpected wire type is
   * skipped like an unknown one, so it is left unset.
   */
  public void read(TProtocol iprot) throws TException {
    // Resetting first means a field absent from the stream ends up unset instead of keeping a
    // value from an earlier read.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields fieldId = fieldForId(field.id);
      if (fieldId == _Fields.ID && field.type == TType.STRING) {
        id = iprot.readString();
      } else if (fieldId == _Fields.NAME && field.type == TType.STRING) {
        name = iprot.readString();
      } else if (fieldId == _Fields.REMOVABLE && field.type == TType.BOOL) {
        setRemovable(iprot.readBool());
      } else {
        // Skipping consumes the field's bytes, so the stream stays aligned for the next field
        // header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Performs no checks, so an object with any field unset can still be written.
   */
  public void validate() throws TException {
  }

  /**
   * Writes only the set fields, so a reader sees an unset field as absent rather than as a null or
   * default value.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetId()) {
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeString(id);
      oprot.writeFieldEnd();
    }
    if (isSetName()) {
      oprot.writeFieldBegin(NAME_FIELD_DESC);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }
    if (isSetRemovable()) {
      oprot.writeFieldBegin(REMOVABLE_FIELD_DESC);
      oprot.writeBool(removable);
      oprot.writeFieldEnd();
    }
    // The STOP marker is what ends the read loop on the receiving side.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
