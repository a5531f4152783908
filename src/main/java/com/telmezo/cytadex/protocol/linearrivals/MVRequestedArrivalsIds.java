/*
 * Holds the Thrift union that names which arrivals are requested and converts it to and from
 * Thrift's standard and tuple encodings; its only branch is a list of MVStopLineIds. TUnion keeps
 * the shared state, which is the set field and its value. This class supplies the field table, the
 * type check and the per-scheme read and write hooks that the base class calls. Both read paths
 * build the list through readStopLineIds, which decodes each element with MVStopLineIds.read.
 * Build instances with the stopLineIds factory or the (field, value) constructor. getStopLineIds
 * throws unless STOP_LINE_IDS is the set field.
 */
package com.telmezo.cytadex.protocol.linearrivals;

import app.support.MessageFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * Thrift union naming the arrivals an arrivals request asks for; the app asks by (stop, line) pairs.
 */
public class MVRequestedArrivalsIds extends TUnion<MVRequestedArrivalsIds, MVRequestedArrivalsIds._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVRequestedArrivalsIds");
  /**
   * Type code 15 is Thrift's list type. standardSchemeReadValue compares an incoming field's wire
   * type against this descriptor before it decodes anything.
   */
  public static final TField STOP_LINE_IDS_FIELD_DESC = new TField("stopLineIds", (byte) 15, (short) 1);

  public enum _Fields implements TFieldIdEnum {
    STOP_LINE_IDS((short) 1, "stopLineIds");

    /**
     * Maps wire names to constants and is filled once by the static block below. findByName
     * returns null for a name not in it.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for every id except 1, so a caller can skip an unknown field;
     * findByThriftIdOrThrow turns that null into an exception.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // STOP_LINE_IDS
          return STOP_LINE_IDS;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement code 3 is Thrift's default requirement, neither required nor optional. The value
    // is a list (15) of structs (12) of type MVStopLineIds.
    tmpMap.put(_Fields.STOP_LINE_IDS, new FieldMetaData("stopLineIds", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVStopLineIds.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally so generic Thrift metadata lookups can find this class's fields.
    FieldMetaData.addStructMetaDataMap(MVRequestedArrivalsIds.class, metaDataMap);
  }

  public MVRequestedArrivalsIds() {
    super();
  }

  public MVRequestedArrivalsIds(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVRequestedArrivalsIds(MVRequestedArrivalsIds other) {
    super(other);
  }

  public MVRequestedArrivalsIds deepCopy() {
    return new MVRequestedArrivalsIds(this);
  }

  /**
   * TUnion's setFieldValue passes the value through checkType, so anything that is not a List
   * raises ClassCastException here.
   */
  public static MVRequestedArrivalsIds stopLineIds(List<MVStopLineIds> value) {
    MVRequestedArrivalsIds x = new MVRequestedArrivalsIds();
    x.setFieldValue(_Fields.STOP_LINE_IDS, value);
    return x;
  }

  @SuppressWarnings("unchecked")
  public List<MVStopLineIds> getStopLineIds() {
    if (getSetField() == _Fields.STOP_LINE_IDS) {
      return (List<MVStopLineIds>) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'stopLineIds' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    // Any List is accepted here; getStopLineIds and both writers then treat its elements as
    // MVStopLineIds.
    if (!(value instanceof List)) {
      throw new ClassCastException("Was expecting value of type List<MVStopLineIds> for field '" + setField.getFieldName() + "', but got " + value.getClass().getSimpleName());
    }
  }

  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    _Fields setField = _Fields.findByThriftId(field.id);
    // Decodes only when the id maps to a known field and the wire type matches the list
    // descriptor. Otherwise the field's bytes are skipped and null is returned, which keeps the
    // stream aligned.
    if (setField != null && field.type == getFieldDesc(setField).type) {
      TList list = iprot.readListBegin();
      List<MVStopLineIds> value = readStopLineIds(iprot, list.size);
      iprot.readListEnd();
      return value;
    }
    TProtocolUtil.skip(iprot, field.type);
    return null;
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    List<MVStopLineIds> value = getStopLineIds();
    // Element type 12 is struct, and the count goes in the list header so the reader can presize
    // its list.
    oprot.writeListBegin(new TList((byte) 12, value.size()));
    for (MVStopLineIds item : value) {
      item.write(oprot);
    }
    oprot.writeListEnd();
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField == null) {
      // Tuple encoding carries no wire type, so an unknown id cannot be skipped and must fail
      // instead.
      throw new TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
    }
    // In tuple encoding the element count is a bare i32 with no list header, matching
    // tupleSchemeWriteValue.
    return readStopLineIds(iprot, iprot.readI32());
  }

  private static List<MVStopLineIds> readStopLineIds(TProtocol iprot, int size) throws TException {
    // The size comes straight from the wire. A count of zero gives an empty list, and a negative
    // count makes the ArrayList constructor throw IllegalArgumentException.
    List<MVStopLineIds> value = new ArrayList<MVStopLineIds>(size);
    for (int i = 0; i < size; ++i) {
      MVStopLineIds item = new MVStopLineIds();
      item.read(iprot);
      value.add(item);
    }
    return value;
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    List<MVStopLineIds> value = getStopLineIds();
    // Writes the count and then the elements, with no list begin or end markers; the order must
    // match tupleSchemeReadValue.
    oprot.writeI32(value.size());
    for (MVStopLineIds item : value) {
      item.write(oprot);
    }
  }

  @Override
  protected TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case STOP_LINE_IDS:
        return STOP_LINE_IDS_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  @Override
  protected _Fields enumForId(short id) {
    // Unlike fieldForId, this throws for an unknown id instead of returning null.
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public int compareTo(MVRequestedArrivalsIds other) {
    // Orders first by which field is set, then by the held values through TBaseHelper.
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof MVRequestedArrivalsIds && getSetField() == ((MVRequestedArrivalsIds) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVRequestedArrivalsIds) other).getFieldValue());
  }

  public boolean isEqualTo(MVRequestedArrivalsIds other) {
    return equals(other);
  }

  @Override
  public int hashCode() {
    // Example: with STOP_LINE_IDS (id 1) set and a list whose hash is h, the result is 31 + h. A
    // union with no field set hashes to 0.
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
