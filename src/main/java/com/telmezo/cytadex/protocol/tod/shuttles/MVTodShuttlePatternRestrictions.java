/*
 * Wraps a shuttle pattern's list of per-stop restrictions as a Thrift struct with a single field.
 * read turns the field 1 list into new MVTodShuttlePatternStopRestriction objects, and each one
 * reads its own body from the same protocol. write walks the list and calls each element's write
 * between the list header and the list end. The copy constructor copies each element, so every
 * instance owns its own restriction objects. A null list marks the field as unset.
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
 * The stop restrictions of a shuttle pattern (converters.MultiConverter). The field id is a choice.
 */
public class MVTodShuttlePatternRestrictions implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTodShuttlePatternRestrictions");
  private static final TField STOP_RESTRICTIONS_FIELD_DESC = new TField("stopRestrictions", TType.LIST, (short) 1);

  /**
   * The order on the wire is kept through read, write and copies, and equals compares the lists in
   * that order.
   */
  public List<MVTodShuttlePatternStopRestriction> stopRestrictions; // optional

  public enum _Fields implements TFieldIdEnum {
    STOP_RESTRICTIONS((short) 1, "stopRestrictions");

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

  public MVTodShuttlePatternRestrictions() {
  }

  public MVTodShuttlePatternRestrictions(MVTodShuttlePatternRestrictions other) {
    if (other.stopRestrictions != null) {
      // The new list is presized to the source size; a null source list leaves this one null
      // rather than empty.
      this.stopRestrictions = new ArrayList<MVTodShuttlePatternStopRestriction>(other.stopRestrictions.size());
      for (MVTodShuttlePatternStopRestriction elem : other.stopRestrictions) {
        // Null entries stay null in the copy instead of making the copy constructor fail.
        this.stopRestrictions.add(elem != null ? new MVTodShuttlePatternStopRestriction(elem) : null);
      }
    }
  }

  public MVTodShuttlePatternRestrictions deepCopy() {
    return new MVTodShuttlePatternRestrictions(this);
  }

  public boolean isSetStopRestrictions() {
    return stopRestrictions != null;
  }

  /**
   * A second field 1 in the input builds a fresh list that replaces the first instead of adding to
   * it.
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
        // The header size bounds the loop. With size 0 the result is an empty, non-null list, so
        // isSetStopRestrictions still becomes true.
        stopRestrictions = new ArrayList<MVTodShuttlePatternStopRestriction>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVTodShuttlePatternStopRestriction elem;
          elem = new MVTodShuttlePatternStopRestriction();
          // Each element reads its whole struct up to its own STOP marker before the loop moves on
          // to the next element.
          elem.read(iprot);
          stopRestrictions.add(elem);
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
    if (stopRestrictions != null) {
      oprot.writeFieldBegin(STOP_RESTRICTIONS_FIELD_DESC);
      // Declares STRUCT elements and the current size, and each element's write then supplies one
      // struct body.
      oprot.writeListBegin(new TList(TType.STRUCT, stopRestrictions.size()));
      for (MVTodShuttlePatternStopRestriction elem : stopRestrictions) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    // This marker ends the struct's field sequence, so the reader's loop stops here.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTodShuttlePatternRestrictions)) {
      return false;
    }
    MVTodShuttlePatternRestrictions other = (MVTodShuttlePatternRestrictions) that;
    return Objects.equals(stopRestrictions, other.stopRestrictions);
  }

  @Override
  public int hashCode() {
    return Objects.hash(stopRestrictions);
  }

  @Override
  public String toString() {
    return "MVTodShuttlePatternRestrictions(" + "stopRestrictions:" + stopRestrictions + ")";
  }

  /**
   * fieldForId maps through findByThriftId, giving null for any id other than 1; the rest delegate
   * to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
