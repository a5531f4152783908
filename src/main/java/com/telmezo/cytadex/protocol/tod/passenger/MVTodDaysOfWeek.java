/*
 * Holds a set of weekdays and moves it over a Thrift protocol as a set of 32-bit enum values. read
 * turns each wire value back into an MVDayOfWeek and drops values it does not know, write emits
 * each day's value, and the copy constructor copies the set. Equality and hashing use the set's
 * content, so order plays no part there, while toString and compareTo follow the set's iteration
 * order.
 */
package com.telmezo.cytadex.protocol.tod.passenger;

import com.telmezo.cytadex.protocol.common.MVDayOfWeek;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The days of the week a weekly on-demand subscription rides on (app.tod3.TodRecurrenceFormatter). The
 * field id is a choice.
 */
public class MVTodDaysOfWeek implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTodDaysOfWeek");
  /**
   * Type SET of I32: days travel by their numeric value, not their name.
   */
  private static final TField INCLUDED_DAYS_FIELD_DESC = new TField("includedDays", TType.SET, (short) 1);

  /**
   * Null means absent; an empty set is present and written as a zero-length set.
   */
  public Set<MVDayOfWeek> includedDays; // required

  public enum _Fields implements TFieldIdEnum {
    INCLUDED_DAYS((short) 1, "includedDays");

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

  public MVTodDaysOfWeek() {
  }

  /**
   * Keeps the caller's set itself, so later changes to that set show up here.
   */
  public MVTodDaysOfWeek(Set<MVDayOfWeek> includedDays) {
    this();
    this.includedDays = includedDays;
  }

  public MVTodDaysOfWeek(MVTodDaysOfWeek other) {
    // A new HashSet is built; the enum constants inside need no copying since each is a single
    // shared instance.
    this.includedDays = other.includedDays != null ? new HashSet<MVDayOfWeek>(other.includedDays) : null;
  }

  public MVTodDaysOfWeek deepCopy() {
    return new MVTodDaysOfWeek(this);
  }

  public boolean isSetIncludedDays() {
    return includedDays != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.SET) {
        TSet set = iprot.readSetBegin();
        // Capacity is twice the header count, so for seven days the set is asked for 14 slots,
        // enough to hold all seven without resizing.
        includedDays = new HashSet<MVDayOfWeek>(2 * set.size);
        for (int i = 0; i < set.size; i++) {
          // findByValue gives null for a number with no matching day and such entries are dropped,
          // so the set can end up smaller than the header count; repeated values also collapse
          // into one.
          MVDayOfWeek element = MVDayOfWeek.findByValue(iprot.readI32());
          if (element != null) {
            includedDays.add(element);
          }
        }
        iprot.readSetEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (includedDays != null) {
      oprot.writeFieldBegin(INCLUDED_DAYS_FIELD_DESC);
      // The header count is the set size, which matches the number of values written below.
      oprot.writeSetBegin(new TSet(TType.I32, includedDays.size()));
      // Iteration follows HashSet order, not the order days were added, so the wire order can
      // differ from the caller's.
      for (MVDayOfWeek element : includedDays) {
        oprot.writeI32(element.getValue());
      }
      oprot.writeSetEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares the string forms, which list the days in the set's iteration order.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTodDaysOfWeek)) {
      return false;
    }
    MVTodDaysOfWeek other = (MVTodDaysOfWeek) that;
    // Set equality ignores order: two sets holding the same days are equal however they were
    // filled.
    return Objects.equals(includedDays, other.includedDays);
  }

  @Override
  public int hashCode() {
    return Objects.hash(includedDays);
  }

  @Override
  public String toString() {
    return "MVTodDaysOfWeek(" + "includedDays:" + includedDays + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
