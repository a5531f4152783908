/*
 * Carries one optional list of 32-bit stop ids through a Thrift protocol: read builds a fresh
 * ArrayList from a LIST field with id 1, write emits that list when non-null, and the copy
 * constructor, equals, hashCode and toString all work on it. Presence is nullness alone, so an
 * empty list counts as set and is written as a zero-length list, while null writes no field.
 */
package com.telmezo.cytadex.protocol.checkin;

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
 * A shape of a navigation leg; the app reads the ids of the stops along it
 * (app.navigation.protocol.NavigationResponseProcessor). The field id is a choice.
 */
public class MVShape implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVShape");
  /**
   * Declared as LIST; the element type I32 is given only in the list header write emits.
   */
  private static final TField SHAPE_STOP_IDS_FIELD_DESC = new TField("shapeStopIds", TType.LIST, (short) 1);

  public List<Integer> shapeStopIds; // optional

  public enum _Fields implements TFieldIdEnum {
    SHAPE_STOP_IDS((short) 1, "shapeStopIds");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the single constant, so only id 1 gives a result and every other id gives null.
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

  public MVShape() {
  }

  public MVShape(MVShape other) {
    // A new list keeps the copy's list separate from the original's; the Integer elements are
    // immutable, so sharing them does not couple the two.
    this.shapeStopIds = other.shapeStopIds != null ? new ArrayList<Integer>(other.shapeStopIds) : null;
  }

  public MVShape deepCopy() {
    return new MVShape(this);
  }

  public boolean isSetShapeStopIds() {
    return shapeStopIds != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A matching field replaces any previous list instead of appending to it.
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // Pre-sized from the header, e.g. a header of 3 allocates room for three ids, then each
        // readI32 result is boxed and added.
        shapeStopIds = new ArrayList<Integer>(list.size);
        for (int i = 0; i < list.size; ++i) {
          Integer elem;
          elem = iprot.readI32();
          shapeStopIds.add(elem);
        }
        iprot.readListEnd();
      } else {
        // Any other id, or id 1 with a non-list type, is skipped whole.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (shapeStopIds != null) {
      oprot.writeFieldBegin(SHAPE_STOP_IDS_FIELD_DESC);
      // The header states the element type and count up front; the count comes from size() and
      // matches the loop that follows.
      oprot.writeListBegin(new TList(TType.I32, shapeStopIds.size()));
      for (Integer elem : shapeStopIds) {
        oprot.writeI32(elem);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by string form, e.g. "MVShape(shapeStopIds:[1, 2])" sorts before
    // "MVShape(shapeStopIds:[1, 3])".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVShape)) {
      return false;
    }
    MVShape other = (MVShape) that;
    // List equality: same ids in the same order; two null lists are equal.
    return Objects.equals(shapeStopIds, other.shapeStopIds);
  }

  @Override
  public int hashCode() {
    return Objects.hash(shapeStopIds);
  }

  @Override
  public String toString() {
    return "MVShape(" + "shapeStopIds:" + shapeStopIds + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
