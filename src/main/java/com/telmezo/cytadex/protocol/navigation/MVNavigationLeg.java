/*
 * Holds one leg of a planned navigation as a Thrift struct with an enum leg kind, two int ids and
 * a list of MVShape structs. Two private booleans record whether lineId and destinationStopId hold
 * values. Within this class, only read and the copy constructor turn those flags on, and write,
 * equals and the isSet and has accessors read them. type and shapes count as present when
 * non-null.
 */
package com.telmezo.cytadex.protocol.navigation;

import com.telmezo.cytadex.protocol.checkin.MVShape;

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
 * One leg of a navigation the server planned: its kind, line, destination stop and shapes
 * (app.navigation.protocol.NavigationResponseProcessor). The field ids are a choice.
 */
public class MVNavigationLeg implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVNavigationLeg");
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short) 1);
  private static final TField LINE_ID_FIELD_DESC = new TField("lineId", TType.I32, (short) 2);
  private static final TField DESTINATION_STOP_ID_FIELD_DESC = new TField("destinationStopId", TType.I32, (short) 3);
  private static final TField SHAPES_FIELD_DESC = new TField("shapes", TType.LIST, (short) 4);

  /**
   * write sends type only when non-null, and read leaves it as it was when the input lacks field
   * 1.
   */
  public MVNavigationLegType type; // required
  public int lineId; // optional
  public int destinationStopId; // optional
  public List<MVShape> shapes; // optional
  /**
   * Presence flags for the two int fields, which otherwise could not tell an absent id from 0.
   */
  private boolean isSetLineId;
  private boolean isSetDestinationStopId;

  public enum _Fields implements TFieldIdEnum {
    TYPE((short) 1, "type"),
    LINE_ID((short) 2, "lineId"),
    DESTINATION_STOP_ID((short) 3, "destinationStopId"),
    SHAPES((short) 4, "shapes");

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

  public MVNavigationLeg() {
  }

  public MVNavigationLeg(MVNavigationLeg other) {
    this.type = other.type;
    this.lineId = other.lineId;
    this.isSetLineId = other.isSetLineId;
    this.destinationStopId = other.destinationStopId;
    this.isSetDestinationStopId = other.isSetDestinationStopId;
    // Each shape is copied through MVShape's copy constructor into a new list in the same order,
    // with null entries kept as null, so the copy shares no list or shape object with the source.
    this.shapes = other.shapes != null ? new ArrayList<MVShape>(other.shapes.size()) : null;
    if (other.shapes != null) {
      for (MVShape shape : other.shapes) {
        this.shapes.add(shape != null ? new MVShape(shape) : null);
      }
    }
  }

  public MVNavigationLeg deepCopy() {
    return new MVNavigationLeg(this);
  }

  public boolean isSetType() {
    return type != null;
  }

  public boolean isSetLineId() {
    return isSetLineId;
  }

  public boolean isSetDestinationStopId() {
    return isSetDestinationStopId;
  }

  public boolean isSetShapes() {
    return shapes != null;
  }

  /**
   * hasLineId and hasDestinationStopId are aliases of the isSet accessors and give the same
   * answer.
   */
  public boolean hasLineId() {
    return isSetLineId();
  }

  public boolean hasDestinationStopId() {
    return isSetDestinationStopId();
  }

  /**
   * Takes a field only when id and wire type both match, and reading field 2 or 3 also turns on
   * its flag. A shapes list replaces any earlier one, holding the shapes in wire order, and fields
   * absent from the input keep their prior values.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        type = MVNavigationLegType.findByValue(iprot.readI32());
      } else if (field.id == 2 && field.type == TType.I32) {
        lineId = iprot.readI32();
        isSetLineId = true;
      } else if (field.id == 3 && field.type == TType.I32) {
        destinationStopId = iprot.readI32();
        isSetDestinationStopId = true;
      } else if (field.id == 4 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        shapes = new ArrayList<MVShape>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVShape elem;
          elem = new MVShape();
          elem.read(iprot);
          shapes.add(elem);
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
    if (type != null) {
      oprot.writeFieldBegin(TYPE_FIELD_DESC);
      oprot.writeI32(type.getValue());
      oprot.writeFieldEnd();
    }
    // The ids go out only when flagged, so a default 0 with its flag off is omitted.
    if (isSetLineId) {
      oprot.writeFieldBegin(LINE_ID_FIELD_DESC);
      oprot.writeI32(lineId);
      oprot.writeFieldEnd();
    }
    if (isSetDestinationStopId) {
      oprot.writeFieldBegin(DESTINATION_STOP_ID_FIELD_DESC);
      oprot.writeI32(destinationStopId);
      oprot.writeFieldEnd();
    }
    if (shapes != null) {
      oprot.writeFieldBegin(SHAPES_FIELD_DESC);
      // The list header gives STRUCT and the size before the elements, so read knows how many
      // MVShape to build.
      oprot.writeListBegin(new TList(TType.STRUCT, shapes.size()));
      for (MVShape elem : shapes) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the toString text, which begins with type.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVNavigationLeg)) {
      return false;
    }
    MVNavigationLeg other = (MVNavigationLeg) that;
    // The int ids are compared by value as well as by flag, even when unset, so two legs with both
    // flags off but different lineId values are not equal.
    return Objects.equals(type, other.type)
        && isSetLineId == other.isSetLineId
        && lineId == other.lineId
        && isSetDestinationStopId == other.isSetDestinationStopId
        && destinationStopId == other.destinationStopId
        && Objects.equals(shapes, other.shapes);
  }

  @Override
  public int hashCode() {
    // Hashes type, both ids and shapes, and leaves out the two flags.
    return Objects.hash(type, lineId, destinationStopId, shapes);
  }

  @Override
  public String toString() {
    // Prints both ids whether flagged or not.
    return "MVNavigationLeg(" + "type:" + type + ", " + "lineId:" + lineId + ", " + "destinationStopId:" + destinationStopId + ", " + "shapes:" + shapes + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * Generic field access is delegated to StructFields.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
