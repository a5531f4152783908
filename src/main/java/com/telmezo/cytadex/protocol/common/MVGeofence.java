/*
 * Represents a circle as a centre point and a radius, and reads and writes it directly on a Thrift
 * protocol rather than through scheme factories. The centre counts as set when non-null. The
 * radius is a primitive, so it carries its own flag, which the two-argument constructor, the copy
 * constructor and read set. write always sends the radius, even when its flag is clear, and sends
 * the centre only when present. The generic field accessors are handed to StructFields.
 */
package com.telmezo.cytadex.protocol.common;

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
 * A circular area the server marks on a navigation, its centre and radius in metres (a critical
 * area of app.navigation.protocol.NavigationResponseProcessor, made a
 * com.cytadex.commons.geo.Geofence by com.cytadex.navigation.GeofenceConverter). The field ids are
 * a choice.
 */
public class MVGeofence implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGeofence");
  /**
   * Field 1 is a nested struct and field 2 a double. read accepts a field only when both its id
   * and its type match these.
   */
  private static final TField CENTER_FIELD_DESC = new TField("center", TType.STRUCT, (short) 1);
  private static final TField RADIUS_FIELD_DESC = new TField("radius", TType.DOUBLE, (short) 2);

  public MVLatLon center; // required
  public double radius; // required
  /**
   * Tracks whether a radius was given, since a double has no null state. read sets it when field 2
   * arrives.
   */
  private boolean isSetRadius;

  public enum _Fields implements TFieldIdEnum {
    CENTER((short) 1, "center"),
    RADIUS((short) 2, "radius");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans every constant for a matching id; an unknown id gives null.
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

  public MVGeofence() {
  }

  public MVGeofence(MVLatLon center, double radius) {
    this.center = center;
    this.radius = radius;
    this.isSetRadius = true;
  }

  public MVGeofence(MVGeofence other) {
    // The centre goes through MVLatLon's copy constructor, so the copy holds its own centre object
    // rather than the original's.
    this.center = other.center != null ? new MVLatLon(other.center) : null;
    this.radius = other.radius;
    this.isSetRadius = other.isSetRadius;
  }

  public MVGeofence deepCopy() {
    return new MVGeofence(this);
  }

  public boolean isSetCenter() {
    return center != null;
  }

  public boolean isSetRadius() {
    return isSetRadius;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Any field outside the two expected id and type pairs is skipped, so the rest of the stream
      // stays aligned.
      if (field.id == 1 && field.type == TType.STRUCT) {
        center = new MVLatLon();
        center.read(iprot);
      } else if (field.id == 2 && field.type == TType.DOUBLE) {
        radius = iprot.readDouble();
        isSetRadius = true;
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (center != null) {
      oprot.writeFieldBegin(CENTER_FIELD_DESC);
      center.write(oprot);
      oprot.writeFieldEnd();
    }
    // Written unconditionally, so a radius that was never assigned is sent as 0.0.
    oprot.writeFieldBegin(RADIUS_FIELD_DESC);
    oprot.writeDouble(radius);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    if (other instanceof MVGeofence) {
      MVGeofence o = (MVGeofence) other;
      // Null centres order before non-null ones, since Boolean.compare(false, true) is -1. Two
      // null centres compare equal and the radius decides.
      int c = center == null || o.center == null ? Boolean.compare(center != null, o.center != null) : center.compareTo(o.center);
      return c != 0 ? c : Double.compare(radius, o.radius);
    }
    // Any other kind of object is ordered by comparing string forms.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVGeofence)) {
      return false;
    }
    MVGeofence other = (MVGeofence) that;
    // isSetRadius plays no part here. Two geofences with equal centres and radius 0.0 are equal
    // whether or not the radius was ever set.
    return Objects.equals(center, other.center) && radius == other.radius;
  }

  @Override
  public int hashCode() {
    return Objects.hash(center, radius);
  }

  @Override
  public String toString() {
    return "MVGeofence(" + "center:" + center + ", " + "radius:" + radius + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * Each generic accessor delegates to StructFields, passing this object and the field.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
