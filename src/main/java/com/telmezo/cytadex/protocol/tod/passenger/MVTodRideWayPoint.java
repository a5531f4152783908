/*
 * Describes one way point of a ride in seven fields and moves it across a Thrift protocol. The
 * object fields type, location and locationName count as set when non-null, while the four
 * primitive fields id, bearing and the two passenger counts each carry a private flag that read
 * sets when the field arrives. write emits the object fields only when non-null, bearing and the
 * counts only when their flags are set, and id every time. The copy constructor, equals and
 * toString walk the same seven fields, and equals also compares three of the flags.
 */
package com.telmezo.cytadex.protocol.tod.passenger;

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
 * A way point of an on-demand ride: its kind, id, location, name, bearing and how many passengers
 * are picked up and dropped off there (app.clicks.MessageFormatter). The field ids and bearing's
 * double are a choice.
 */
public class MVTodRideWayPoint implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTodRideWayPoint");
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short) 1);
  private static final TField ID_FIELD_DESC = new TField("id", TType.I32, (short) 2);
  private static final TField LOCATION_FIELD_DESC = new TField("location", TType.STRUCT, (short) 3);
  private static final TField LOCATION_NAME_FIELD_DESC = new TField("locationName", TType.STRING, (short) 4);
  private static final TField BEARING_FIELD_DESC = new TField("bearing", TType.DOUBLE, (short) 5);
  private static final TField PICKUP_PASSENGERS_COUNT_FIELD_DESC = new TField("pickupPassengersCount", TType.I32, (short) 6);
  private static final TField DROP_OFF_PASSENGERS_COUNT_FIELD_DESC = new TField("dropOffPassengersCount", TType.I32, (short) 7);

  public MVTodRideWayPointType type; // required
  public int id; // required
  public MVLatLon location; // required
  public String locationName; // optional
  /**
   * The public primitive fields have no null state, so presence lives in the private flags below;
   * assigning bearing = 90.0 directly leaves isSetBearing false, and write then leaves field 5
   * out.
   */
  public double bearing; // optional
  public int pickupPassengersCount; // optional
  public int dropOffPassengersCount; // optional
  /**
   * read and the copy constructor set these flags; nothing else in this class does.
   */
  private boolean isSetId;
  private boolean isSetBearing;
  private boolean isSetPickupPassengersCount;
  private boolean isSetDropOffPassengersCount;

  public enum _Fields implements TFieldIdEnum {
    TYPE((short) 1, "type"),
    ID((short) 2, "id"),
    LOCATION((short) 3, "location"),
    LOCATION_NAME((short) 4, "locationName"),
    BEARING((short) 5, "bearing"),
    PICKUP_PASSENGERS_COUNT((short) 6, "pickupPassengersCount"),
    DROP_OFF_PASSENGERS_COUNT((short) 7, "dropOffPassengersCount");

    /**
     * Built once in the static block from each constant's field name; an unknown name returns
     * null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the seven constants in order; an id such as 0 or 8 returns null.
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

  public MVTodRideWayPoint() {
  }

  /**
   * Values and their flags are copied in pairs so presence carries over; location is rebuilt as a
   * new MVLatLon from the other's, so the two way points do not share a location object.
   */
  public MVTodRideWayPoint(MVTodRideWayPoint other) {
    this.type = other.type;
    this.id = other.id;
    this.isSetId = other.isSetId;
    this.location = other.location != null ? new MVLatLon(other.location) : null;
    this.locationName = other.locationName;
    this.bearing = other.bearing;
    this.isSetBearing = other.isSetBearing;
    this.pickupPassengersCount = other.pickupPassengersCount;
    this.isSetPickupPassengersCount = other.isSetPickupPassengersCount;
    this.dropOffPassengersCount = other.dropOffPassengersCount;
    this.isSetDropOffPassengersCount = other.isSetDropOffPassengersCount;
  }

  public MVTodRideWayPoint deepCopy() {
    return new MVTodRideWayPoint(this);
  }

  public boolean isSetType() {
    return type != null;
  }

  public boolean isSetId() {
    return isSetId;
  }

  public boolean isSetLocation() {
    return location != null;
  }

  public boolean isSetLocationName() {
    return locationName != null;
  }

  public boolean isSetBearing() {
    return isSetBearing;
  }

  public boolean isSetPickupPassengersCount() {
    return isSetPickupPassengersCount;
  }

  public boolean isSetDropOffPassengersCount() {
    return isSetDropOffPassengersCount;
  }

  /**
   * Fields absent from the stream keep their previous values and flags, so reading into a reused
   * instance can mix old and new data.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        // If MVTodRideWayPointType.findByValue yields null for the value, isSetType is false and
        // write leaves field 1 out.
        type = MVTodRideWayPointType.findByValue(iprot.readI32());
      } else if (field.id == 2 && field.type == TType.I32) {
        id = iprot.readI32();
        isSetId = true;
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        location = new MVLatLon();
        location.read(iprot);
      } else if (field.id == 4 && field.type == TType.STRING) {
        locationName = iprot.readString();
      } else if (field.id == 5 && field.type == TType.DOUBLE) {
        // As with the counts below, setting the flag here is what lets write send the bearing on;
        // without it a received bearing would be dropped on the next write.
        bearing = iprot.readDouble();
        isSetBearing = true;
      } else if (field.id == 6 && field.type == TType.I32) {
        pickupPassengersCount = iprot.readI32();
        isSetPickupPassengersCount = true;
      } else if (field.id == 7 && field.type == TType.I32) {
        dropOffPassengersCount = iprot.readI32();
        isSetDropOffPassengersCount = true;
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
    // Field 2 goes out on every write, even when isSetId is false, so an unset id is sent as 0 and
    // the reader then marks it set.
    oprot.writeFieldBegin(ID_FIELD_DESC);
    oprot.writeI32(id);
    oprot.writeFieldEnd();
    if (location != null) {
      oprot.writeFieldBegin(LOCATION_FIELD_DESC);
      location.write(oprot);
      oprot.writeFieldEnd();
    }
    if (locationName != null) {
      oprot.writeFieldBegin(LOCATION_NAME_FIELD_DESC);
      oprot.writeString(locationName);
      oprot.writeFieldEnd();
    }
    // The flag decides, not the value, so a bearing set to 0.0 is written while an unset one is
    // not.
    if (isSetBearing) {
      oprot.writeFieldBegin(BEARING_FIELD_DESC);
      oprot.writeDouble(bearing);
      oprot.writeFieldEnd();
    }
    if (isSetPickupPassengersCount) {
      oprot.writeFieldBegin(PICKUP_PASSENGERS_COUNT_FIELD_DESC);
      oprot.writeI32(pickupPassengersCount);
      oprot.writeFieldEnd();
    }
    if (isSetDropOffPassengersCount) {
      oprot.writeFieldBegin(DROP_OFF_PASSENGERS_COUNT_FIELD_DESC);
      oprot.writeI32(dropOffPassengersCount);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares toString texts character by character, so id 10 sorts before id 9.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTodRideWayPoint)) {
      return false;
    }
    MVTodRideWayPoint other = (MVTodRideWayPoint) that;
    // id is compared by value only, but bearing and both counts are compared by flag and value, so
    // a count set to 0 differs from an unset count holding 0.
    return Objects.equals(type, other.type)
        && id == other.id
        && Objects.equals(location, other.location)
        && Objects.equals(locationName, other.locationName)
        && isSetBearing == other.isSetBearing
        && bearing == other.bearing
        && isSetPickupPassengersCount == other.isSetPickupPassengersCount
        && pickupPassengersCount == other.pickupPassengersCount
        && isSetDropOffPassengersCount == other.isSetDropOffPassengersCount
        && dropOffPassengersCount == other.dropOffPassengersCount;
  }

  @Override
  public int hashCode() {
    // The flags are left out of the hash; equal way points still have equal values, so they hash
    // equally.
    return Objects.hash(type, id, location, locationName, bearing, pickupPassengersCount, dropOffPassengersCount);
  }

  @Override
  public String toString() {
    // Primitive fields print their value whether set or not, so an unset bearing shows as
    // bearing:0.0 on a new instance.
    return "MVTodRideWayPoint(" + "type:" + type + ", " + "id:" + id + ", " + "location:" + location + ", " + "locationName:" + locationName + ", " + "bearing:" + bearing + ", " + "pickupPassengersCount:" + pickupPassengersCount + ", " + "dropOffPassengersCount:" + dropOffPassengersCount + ")";
  }

  /**
   * Ids outside 1 to 7 give null.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
