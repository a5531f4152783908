/*
 * Carries a shuttle pattern as a Thrift struct: the pattern id and name as strings, the stop ids
 * in order as a list of i32, and an optional nested restrictions struct. read walks the field
 * headers until STOP and hands field 4 to the nested struct's own read. write sends only the
 * non-null fields and likewise calls the nested struct's write. Every field is a reference, so
 * null alone marks a field as unset, and the class keeps no extra flags. The copy constructor,
 * equals and hashCode all cover the same four fields.
 */
package com.telmezo.cytadex.protocol.tod.shuttles;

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
 * A shuttle pattern: its id, name, stops in order and optional stop restrictions
 * (converters.MultiConverter). The field ids are a choice.
 */
public class MVTodShuttlePattern implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTodShuttlePattern");
  private static final TField PATTERN_ID_FIELD_DESC = new TField("patternId", TType.STRING, (short) 1);
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 2);
  private static final TField STOP_IDS_FIELD_DESC = new TField("stopIds", TType.LIST, (short) 3);
  private static final TField RESTRICTIONS_FIELD_DESC = new TField("restrictions", TType.STRUCT, (short) 4);

  public String patternId; // required
  public String name; // required
  /**
   * equals compares these lists element by element, so the same ids in another order make two
   * patterns unequal.
   */
  public List<Integer> stopIds; // required
  public MVTodShuttlePatternRestrictions restrictions; // optional

  public enum _Fields implements TFieldIdEnum {
    PATTERN_ID((short) 1, "patternId"),
    NAME((short) 2, "name"),
    STOP_IDS((short) 3, "stopIds"),
    RESTRICTIONS((short) 4, "restrictions");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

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

  public MVTodShuttlePattern() {
  }

  public MVTodShuttlePattern(MVTodShuttlePattern other) {
    this.patternId = other.patternId;
    this.name = other.name;
    // A fresh ArrayList keeps the copy's stop list independent of the source; Integer elements are
    // immutable, so they can be shared.
    this.stopIds = other.stopIds != null ? new ArrayList<Integer>(other.stopIds) : null;
    // The nested struct goes through its own copy constructor rather than being shared, so
    // changing the copy's restrictions leaves the source untouched.
    this.restrictions = other.restrictions != null ? new MVTodShuttlePatternRestrictions(other.restrictions) : null;
  }

  public MVTodShuttlePattern deepCopy() {
    return new MVTodShuttlePattern(this);
  }

  public boolean isSetPatternId() {
    return patternId != null;
  }

  public boolean isSetName() {
    return name != null;
  }

  public boolean isSetStopIds() {
    return stopIds != null;
  }

  public boolean isSetRestrictions() {
    return restrictions != null;
  }

  /**
   * Gives the same answer as isSetRestrictions: true exactly when restrictions is non-null.
   */
  public boolean hasRestrictions() {
    return isSetRestrictions();
  }

  /**
   * Fields absent from the input keep their previous values, because the object is not cleared
   * before reading.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        patternId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        name = iprot.readString();
      } else if (field.id == 3 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // The size in the list header both presizes the ArrayList and bounds the loop, so exactly
        // that many i32 values are read. An empty list gives an empty, non-null stopIds, so
        // isSetStopIds becomes true.
        stopIds = new ArrayList<Integer>(list.size);
        for (int i = 0; i < list.size; ++i) {
          Integer elem;
          elem = iprot.readI32();
          stopIds.add(elem);
        }
        iprot.readListEnd();
      } else if (field.id == 4 && field.type == TType.STRUCT) {
        // A new struct is built each time field 4 appears, so read never merges into a
        // restrictions object shared with another pattern.
        restrictions = new MVTodShuttlePatternRestrictions();
        restrictions.read(iprot);
      } else {
        // Unknown ids and mismatched id and type pairs are skipped in full, which keeps the reader
        // positioned on the next field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (patternId != null) {
      oprot.writeFieldBegin(PATTERN_ID_FIELD_DESC);
      oprot.writeString(patternId);
      oprot.writeFieldEnd();
    }
    if (name != null) {
      oprot.writeFieldBegin(NAME_FIELD_DESC);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }
    if (stopIds != null) {
      oprot.writeFieldBegin(STOP_IDS_FIELD_DESC);
      // The list header gives the element type and count before the values, so the count must
      // equal the number of writeI32 calls that follow.
      oprot.writeListBegin(new TList(TType.I32, stopIds.size()));
      for (Integer elem : stopIds) {
        oprot.writeI32(elem);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (restrictions != null) {
      oprot.writeFieldBegin(RESTRICTIONS_FIELD_DESC);
      restrictions.write(oprot);
      oprot.writeFieldEnd();
    }
    // The STOP marker is what ends the reader's loop on the other side; without it, read would go
    // on consuming headers.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTodShuttlePattern)) {
      return false;
    }
    MVTodShuttlePattern other = (MVTodShuttlePattern) that;
    return Objects.equals(patternId, other.patternId)
        && Objects.equals(name, other.name)
        && Objects.equals(stopIds, other.stopIds)
        && Objects.equals(restrictions, other.restrictions);
  }

  @Override
  public int hashCode() {
    return Objects.hash(patternId, name, stopIds, restrictions);
  }

  @Override
  public String toString() {
    return "MVTodShuttlePattern(" + "patternId:" + patternId + ", " + "name:" + name + ", " + "stopIds:" + stopIds + ", " + "restrictions:" + restrictions + ")";
  }

  /**
   * An unknown id gives null here; the remaining accessors pass this object and the field constant
   * to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
