/*
 * Carries a list of integer line group ids and converts it to and from a Thrift protocol stream.
 * read walks the incoming fields until the stop marker, boxes each 32-bit value from field 1 into
 * the list and skips every other field. write sends the list as field 1 only when it is non-null.
 * The _Fields enum resolves the single field by id or name for fieldForId, and the generic
 * accessor methods pass this struct to StructFields. Copying, equality, hashing and ordering work
 * on the list as a whole.
 */
package com.telmezo.cytadex.protocol.dordeNex;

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
 * The line groups whose service alert digests are asked for (api_path_service_alerts_by_line_groups).
 */
public class MVGetDordeNexByLinesRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetDordeNexByLinesRequest");
  private static final TField LINE_GROUP_IDS_FIELD_DESC = new TField("lineGroupIds", TType.LIST, (short) 1);

  /**
   * Null means absent; an empty list is still written as a present field of length zero.
   */
  public List<Integer> lineGroupIds; // required

  public enum _Fields implements TFieldIdEnum {
    LINE_GROUP_IDS((short) 1, "lineGroupIds");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans every constant for a matching id; with one constant, only id 1 resolves and any other
     * id gives null.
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

  public MVGetDordeNexByLinesRequest() {
  }

  public MVGetDordeNexByLinesRequest(List<Integer> lineGroupIds) {
    this();
    this.lineGroupIds = lineGroupIds;
  }

  public MVGetDordeNexByLinesRequest(MVGetDordeNexByLinesRequest other) {
    // Integer values cannot change, so copying the list itself is enough for an independent
    // request.
    this.lineGroupIds = other.lineGroupIds != null ? new ArrayList<Integer>(other.lineGroupIds) : null;
  }

  public MVGetDordeNexByLinesRequest deepCopy() {
    return new MVGetDordeNexByLinesRequest(this);
  }

  public boolean isSetLineGroupIds() {
    return lineGroupIds != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A field 1 sent with another type falls through to skip and leaves lineGroupIds unchanged.
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // For a list header of size 3, the capacity is 3 and the loop reads three I32 values in
        // the order sent.
        lineGroupIds = new ArrayList<Integer>(list.size);
        for (int i = 0; i < list.size; i++) {
          Integer element;
          element = iprot.readI32();
          lineGroupIds.add(element);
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
    if (isSetLineGroupIds()) {
      oprot.writeFieldBegin(LINE_GROUP_IDS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.I32, lineGroupIds.size()));
      for (Integer element : lineGroupIds) {
        // Auto-unboxing throws NullPointerException on a null element, with part of the list
        // already written.
        oprot.writeI32(element);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares rendered text, so ids [10] sort before [9] because the character 1 precedes 9.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVGetDordeNexByLinesRequest)) {
      return false;
    }
    MVGetDordeNexByLinesRequest other = (MVGetDordeNexByLinesRequest) that;
    return Objects.equals(lineGroupIds, other.lineGroupIds);
  }

  @Override
  public int hashCode() {
    // Objects.hash wraps the single list, so equal lists, or two null lists, hash the same in step
    // with equals.
    return Objects.hash(lineGroupIds);
  }

  @Override
  public String toString() {
    return "MVGetDordeNexByLinesRequest(" + "lineGroupIds:" + lineGroupIds + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
