/*
 * Holds one platform's name and list of line ids, and moves it to and from any Thrift protocol by
 * hand, without scheme classes. read clears the object, then walks fields until STOP, taking id 1
 * as a string and id 2 as a list of i32 and skipping everything else. write emits only the
 * non-null fields, then a STOP marker. compareTo, equals and hashCode all use the same two fields,
 * so sorting, equality and hashing agree with the wire content.
 */
package com.telmezo.cytadex.protocol.gtfs;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import java.util.ArrayList;
import java.util.List;

/**
 * A platform of a stop: its name and the ids of the lines that call at it.
 */
public class MVPlatformLines implements TBase<MVPlatformLines, MVPlatformLines._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVPlatformLines");
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 1);
  private static final TField LINE_IDS_FIELD_DESC = new TField("lineIds", TType.LIST, (short) 2);

  public String name;
  public List<Integer> lineIds;

  public enum _Fields implements TFieldIdEnum {
    NAME((short) 1, "name"),
    LINE_IDS((short) 2, "lineIds");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the two constants in turn; an unknown id such as 9 returns null, which read treats as
     * a field to skip.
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

  public MVPlatformLines() {
  }

  public MVPlatformLines(String name, List<Integer> lineIds) {
    this.name = name;
    this.lineIds = lineIds;
  }

  public MVPlatformLines(MVPlatformLines other) {
    this.name = other.name;
    // The list is rebuilt so later changes to either object's lineIds do not reach the other; the
    // Integer elements and the name string are immutable, so sharing them is harmless.
    this.lineIds = other.lineIds != null ? new ArrayList<Integer>(other.lineIds) : null;
  }

  public MVPlatformLines deepCopy() {
    return new MVPlatformLines(this);
  }

  public void clear() {
    name = null;
    lineIds = null;
  }

  public boolean isSetName() {
    return name != null;
  }

  public boolean isSetLineIds() {
    return lineIds != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * True only when the field's reference is non-null; an empty list still counts as set.
   */
  public boolean isSet(_Fields field) {
    switch (field) {
      case NAME: return isSetName();
      case LINE_IDS: return isSetLineIds();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case NAME: return name;
      case LINE_IDS: return lineIds;
    }
    throw new IllegalStateException();
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case NAME: name = (String) value; break;
      case LINE_IDS: lineIds = (List<Integer>) value; break;
    }
  }

  @Override
  public int compareTo(MVPlatformLines other) {
    int lastComparison;
    lastComparison = Boolean.compare(isSetName(), other.isSetName());
    if (lastComparison != 0) return lastComparison;
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(name, other.name);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetLineIds(), other.isSetLineIds());
    if (lastComparison != 0) return lastComparison;
    if (isSetLineIds()) {
      lastComparison = TBaseHelper.compareTo(lineIds, other.lineIds);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof MVPlatformLines && compareTo((MVPlatformLines) that) == 0;
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals with a 31 multiplier; for example name "A" and null
    // lineIds give 31 * 1 + 65 = 96, then 31 * 96 + 0 = 2976.
    int result = 1;
    result = 31 * result + (isSetName() ? name.hashCode() : 0);
    result = 31 * result + (isSetLineIds() ? lineIds.hashCode() : 0);
    return result;
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first makes a field that is absent from the input stay null instead of keeping a
    // value from an earlier read.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields fieldId = fieldForId(field.id);
      // A known id with an unexpected wire type falls through to skip, so a mistyped field is
      // ignored rather than misread.
      if (fieldId == _Fields.NAME && field.type == TType.STRING) {
        this.name = iprot.readString();
      } else if (fieldId == _Fields.LINE_IDS && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // The declared list size presizes the ArrayList and bounds the loop; each element is read
        // as an i32.
        lineIds = new ArrayList<Integer>(list.size);
        for (int i = 0; i < list.size; i++) {
          lineIds.add(iprot.readI32());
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
    if (isSetName()) {
      oprot.writeFieldBegin(NAME_FIELD_DESC);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }
    if (isSetLineIds()) {
      oprot.writeFieldBegin(LINE_IDS_FIELD_DESC);
      // The list header records element type I32 and the count, and each element is unboxed, so
      // the list must hold no null entries.
      oprot.writeListBegin(new TList(TType.I32, lineIds.size()));
      for (int element : lineIds) {
        oprot.writeI32(element);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
