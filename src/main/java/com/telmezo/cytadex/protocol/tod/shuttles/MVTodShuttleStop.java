/*
 * Describes one shuttle stop as a Thrift struct with an i32 stop id, a nested MVLatLon location
 * and a string name. read dispatches each field header by id and type and hands field 2 to a fresh
 * MVLatLon's own read. write always sends the id, then sends the location and the name only when
 * they are non-null. The primitive id carries its own isSetStopId flag, while location and name
 * count as set when they are non-null.
 */
package com.telmezo.cytadex.protocol.tod.shuttles;

import com.telmezo.cytadex.protocol.common.MVLatLon;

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
 * A stop of an on-demand zone's shuttles: its id, location and name (converters.MultiConverter).
 * The field ids are a choice.
 */
public class MVTodShuttleStop implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTodShuttleStop");
  private static final TField STOP_ID_FIELD_DESC = new TField("stopId", TType.I32, (short) 1);
  private static final TField LOCATION_FIELD_DESC = new TField("location", TType.STRUCT, (short) 2);
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 3);

  public int stopId; // required
  public MVLatLon location; // required
  public String name; // required
  /**
   * True only after read finds field 1 as I32, or when copied from an instance where it was true.
   */
  private boolean isSetStopId;

  public enum _Fields implements TFieldIdEnum {
    STOP_ID((short) 1, "stopId"),
    LOCATION((short) 2, "location"),
    NAME((short) 3, "name");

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

  public MVTodShuttleStop() {
  }

  public MVTodShuttleStop(MVTodShuttleStop other) {
    this.stopId = other.stopId;
    this.isSetStopId = other.isSetStopId;
    // Builds a separate MVLatLon from the source's, so the copy does not share the nested location
    // object.
    this.location = other.location != null ? new MVLatLon(other.location) : null;
    this.name = other.name;
  }

  public MVTodShuttleStop deepCopy() {
    return new MVTodShuttleStop(this);
  }

  public boolean isSetStopId() {
    return isSetStopId;
  }

  public boolean isSetLocation() {
    return location != null;
  }

  public boolean isSetName() {
    return name != null;
  }

  /**
   * Nothing is reset before the loop, so fields missing from the input keep their earlier values.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        stopId = iprot.readI32();
        isSetStopId = true;
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A new MVLatLon is made each time field 2 appears, so if the field appears twice the
        // later value wins.
        location = new MVLatLon();
        location.read(iprot);
      } else if (field.id == 3 && field.type == TType.STRING) {
        name = iprot.readString();
      } else {
        // Unknown or mistyped fields are skipped in full, so the next header is read from the
        // right position.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // The id is sent even when isSetStopId is false, so an unset stop id arrives as 0 and sets the
    // flag on the reading side.
    oprot.writeFieldBegin(STOP_ID_FIELD_DESC);
    oprot.writeI32(stopId);
    oprot.writeFieldEnd();
    if (location != null) {
      oprot.writeFieldBegin(LOCATION_FIELD_DESC);
      location.write(oprot);
      oprot.writeFieldEnd();
    }
    if (name != null) {
      oprot.writeFieldBegin(NAME_FIELD_DESC);
      oprot.writeString(name);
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
    if (!(that instanceof MVTodShuttleStop)) {
      return false;
    }
    MVTodShuttleStop other = (MVTodShuttleStop) that;
    // Location equality relies on MVLatLon.equals, and the isSetStopId flag is not compared.
    return stopId == other.stopId
        && Objects.equals(location, other.location)
        && Objects.equals(name, other.name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(stopId, location, name);
  }

  @Override
  public String toString() {
    return "MVTodShuttleStop(" + "stopId:" + stopId + ", " + "location:" + location + ", " + "name:" + name + ")";
  }

  /**
   * fieldForId returns null for any id other than 1, 2 or 3; the other accessors hand this object
   * to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
