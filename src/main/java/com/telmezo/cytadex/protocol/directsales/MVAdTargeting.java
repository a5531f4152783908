/*
 * Sends two optional locations across a Thrift protocol: a GPS location under id 1 and a
 * latitude/longitude pair under id 2. Each counts as present when non-null. read builds a fresh
 * nested object for each matching field and skips the rest, write leaves out whichever is null,
 * and the copy constructor, equals and hashCode treat both the same way. The generic TBase
 * accessors at the end hand off to StructFields.
 */
package com.telmezo.cytadex.protocol.directsales;

import com.telmezo.cytadex.protocol.common.MVGpsLocation;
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
 * Where an ad is for: the user's last known location and the location the user looks at. Field ids
 * are a choice, in order of first use.
 */
public class MVAdTargeting implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVAdTargeting");
  private static final TField USER_LOCATION_FIELD_DESC = new TField("userLocation", TType.STRUCT, (short) 1);
  private static final TField TARGET_LOCATION_FIELD_DESC = new TField("targetLocation", TType.STRUCT, (short) 2);

  /**
   * Both fields may be null independently; no check requires either one before writing.
   */
  public MVGpsLocation userLocation; // optional
  public MVLatLon targetLocation; // optional

  public enum _Fields implements TFieldIdEnum {
    USER_LOCATION((short) 1, "userLocation"),
    TARGET_LOCATION((short) 2, "targetLocation");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the two constants: id 1 gives USER_LOCATION, id 2 gives TARGET_LOCATION,
     * and any other id gives null.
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

  public MVAdTargeting() {
  }

  public MVAdTargeting(MVAdTargeting other) {
    // Each present location is rebuilt through its own class's copy constructor so the copy does
    // not hold the source's nested objects, and an absent one stays null.
    this.userLocation = other.userLocation != null ? new MVGpsLocation(other.userLocation) : null;
    this.targetLocation = other.targetLocation != null ? new MVLatLon(other.targetLocation) : null;
  }

  public MVAdTargeting deepCopy() {
    return new MVAdTargeting(this);
  }

  public boolean isSetUserLocation() {
    return userLocation != null;
  }

  public boolean isSetTargetLocation() {
    return targetLocation != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Each location is read into a newly created object that replaces any earlier value, so if a
      // field id repeats in the stream the last occurrence wins.
      if (field.id == 1 && field.type == TType.STRUCT) {
        userLocation = new MVGpsLocation();
        userLocation.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        targetLocation = new MVLatLon();
        targetLocation.read(iprot);
      } else {
        // Unknown ids, and known ids with a type other than struct, are consumed and dropped so
        // the loop reaches the next field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // A null location is left out of the output, and reading that output leaves the field null
    // again.
    if (userLocation != null) {
      oprot.writeFieldBegin(USER_LOCATION_FIELD_DESC);
      userLocation.write(oprot);
      oprot.writeFieldEnd();
    }
    if (targetLocation != null) {
      oprot.writeFieldBegin(TARGET_LOCATION_FIELD_DESC);
      targetLocation.write(oprot);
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
    if (!(that instanceof MVAdTargeting)) {
      return false;
    }
    MVAdTargeting other = (MVAdTargeting) that;
    // Objects.equals counts two absent locations as equal and one absent against one present as
    // unequal.
    return Objects.equals(userLocation, other.userLocation)
        && Objects.equals(targetLocation, other.targetLocation);
  }

  @Override
  public int hashCode() {
    // Combines the same two fields that equals compares, so equal targetings hash alike.
    return Objects.hash(userLocation, targetLocation);
  }

  @Override
  public String toString() {
    return "MVAdTargeting(" + "userLocation:" + userLocation + ", " + "targetLocation:" + targetLocation + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
