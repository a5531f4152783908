/*
 * Pairs the index of a stop within a shuttle pattern with a restriction kind, and carries both as
 * i32 Thrift fields. The enum travels as its number: write sends getValue(), and read maps the
 * number back with findByValue. Because stopIndex is a primitive, isSetStopIndex tracks whether it
 * was supplied, while restrictionType counts as set when it is non-null.
 */
package com.telmezo.cytadex.protocol.tod.shuttles;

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
 * The restriction at one stop of a shuttle pattern, by the stop's index in the pattern
 * (converters.MultiConverter). The field ids are a choice.
 */
public class MVTodShuttlePatternStopRestriction implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTodShuttlePatternStopRestriction");
  private static final TField STOP_INDEX_FIELD_DESC = new TField("stopIndex", TType.I32, (short) 1);
  private static final TField RESTRICTION_TYPE_FIELD_DESC = new TField("restrictionType", TType.I32, (short) 2);

  public int stopIndex; // required
  public MVTodShuttlePatternRestrictionType restrictionType; // required
  /**
   * Set only when read finds field 1 as I32, or copied from another instance; no constructor here
   * sets it, so a default instance reports false.
   */
  private boolean isSetStopIndex;

  public enum _Fields implements TFieldIdEnum {
    STOP_INDEX((short) 1, "stopIndex"),
    RESTRICTION_TYPE((short) 2, "restrictionType");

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

  public MVTodShuttlePatternStopRestriction() {
  }

  /**
   * The enum constant is copied by reference, since each enum constant exists as a single
   * instance.
   */
  public MVTodShuttlePatternStopRestriction(MVTodShuttlePatternStopRestriction other) {
    this.stopIndex = other.stopIndex;
    this.isSetStopIndex = other.isSetStopIndex;
    this.restrictionType = other.restrictionType;
  }

  public MVTodShuttlePatternStopRestriction deepCopy() {
    return new MVTodShuttlePatternStopRestriction(this);
  }

  public boolean isSetStopIndex() {
    return isSetStopIndex;
  }

  public boolean isSetRestrictionType() {
    return restrictionType != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        stopIndex = iprot.readI32();
        isSetStopIndex = true;
      } else if (field.id == 2 && field.type == TType.I32) {
        // findByValue turns an unknown number into null: 1 gives PICKUP_ONLY and 2 gives
        // DROP_OFF_ONLY, but 3 gives null. A null leaves isSetRestrictionType false and makes
        // write leave out field 2.
        restrictionType = MVTodShuttlePatternRestrictionType.findByValue(iprot.readI32());
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // stopIndex is always written, even when isSetStopIndex is false, so an unset index goes out
    // as 0.
    oprot.writeFieldBegin(STOP_INDEX_FIELD_DESC);
    oprot.writeI32(stopIndex);
    oprot.writeFieldEnd();
    // A null type writes nothing for field 2, so the reading side treats the field as absent and
    // keeps its own value.
    if (restrictionType != null) {
      oprot.writeFieldBegin(RESTRICTION_TYPE_FIELD_DESC);
      oprot.writeI32(restrictionType.getValue());
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTodShuttlePatternStopRestriction)) {
      return false;
    }
    MVTodShuttlePatternStopRestriction other = (MVTodShuttlePatternStopRestriction) that;
    // isSetStopIndex plays no part in equality or hashing, so only the two values decide.
    return stopIndex == other.stopIndex
        && Objects.equals(restrictionType, other.restrictionType);
  }

  @Override
  public int hashCode() {
    return Objects.hash(stopIndex, restrictionType);
  }

  @Override
  public String toString() {
    return "MVTodShuttlePatternStopRestriction(" + "stopIndex:" + stopIndex + ", " + "restrictionType:" + restrictionType + ")";
  }

  /**
   * Ids other than 1 and 2 resolve to null; the other four methods delegate to StructFields with
   * this object.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
