/*
 * Holds one ride record and converts it to and from a Thrift protocol stream. Object fields count
 * as present when non-null. The three numeric fields keep their presence in bits 0 to 2 of a
 * private bitfield, which read sets and write checks. A caller that assigns rideId, fenteTixTypeid
 * or creationTime directly must also call the matching set...IsSet(true), or write leaves the
 * value out. equals compares a numeric field only when both sides mark it present, and reflective
 * field access is handed to StructFields.
 */
package com.telmezo.cytadex.protocol.fentetix;

import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * One micro-mobility ride of the user's wallet: the service and item ids, its id, the vehicle type's id,
 * name and illustration, and when it was created. Its status info and ride details are left out: their
 * protocol types are named by no file. Field ids are a choice, in order of first use.
 */
public class MVFenteTixRide implements TBase, java.io.Serializable, Cloneable {
  /**
   * Wire descriptors pair each field name with the type and id that write emits and read expects.
   * Changing an id or a type breaks exchange with any peer that still uses the current one.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVFenteTixRide");
  private static final TField SERVICE_ID_FIELD_DESC = new TField("serviceId", TType.STRING, (short) 1);
  private static final TField ITEM_ID_FIELD_DESC = new TField("itemId", TType.STRING, (short) 2);
  private static final TField RIDE_ID_FIELD_DESC = new TField("rideId", TType.I32, (short) 3);
  private static final TField FENTE_TIX_TYPEID_FIELD_DESC = new TField("fenteTixTypeid", TType.I32, (short) 4);
  private static final TField FENTE_TIX_TYPE_NAME_FIELD_DESC = new TField("fenteTixTypeName", TType.STRING, (short) 5);
  private static final TField VEHICLE_ILLUSTRATION_IMAGE_FIELD_DESC = new TField("vehicleIllustrationImage", TType.STRUCT, (short) 6);
  private static final TField CREATION_TIME_FIELD_DESC = new TField("creationTime", TType.I64, (short) 7);

  public String serviceId; // optional
  public String itemId; // optional
  public int rideId; // optional
  public int fenteTixTypeid; // optional
  public String fenteTixTypeName; // optional
  public MVImageReferenceWithParams vehicleIllustrationImage; // optional
  public long creationTime; // optional
  /**
   * Presence flags for the primitive fields: bit 0 is rideId, bit 1 is fenteTixTypeid and bit 2 is
   * creationTime. For example, after read sees only ids 3 and 7, the byte is 0b101, which is 5.
   */
  private byte __isset_bitfield = 0;

  /**
   * Maps each field id and name to a constant; byName is filled once, when the enum loads.
   */
  public enum _Fields implements TFieldIdEnum {
    SERVICE_ID((short) 1, "serviceId"),
    ITEM_ID((short) 2, "itemId"),
    RIDE_ID((short) 3, "rideId"),
    FENTE_TIX_TYPEID((short) 4, "fenteTixTypeid"),
    FENTE_TIX_TYPE_NAME((short) 5, "fenteTixTypeName"),
    VEHICLE_ILLUSTRATION_IMAGE((short) 6, "vehicleIllustrationImage"),
    CREATION_TIME((short) 7, "creationTime");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the seven constants in turn and returns null for any id outside 1 to 7.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) {
          return field;
        }
      }
      return null;
    }

    /**
     * The lookup is exact and case-sensitive, and an unknown name gives null.
     */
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

  public MVFenteTixRide() {
  }

  /**
   * Copies the presence bits along with the values, so an unset number stays unset in the copy.
   * Strings are shared, and the image gets its own instance through its copy constructor.
   */
  public MVFenteTixRide(MVFenteTixRide other) {
    this.__isset_bitfield = other.__isset_bitfield;
    this.serviceId = other.serviceId;
    this.itemId = other.itemId;
    this.rideId = other.rideId;
    this.fenteTixTypeid = other.fenteTixTypeid;
    this.fenteTixTypeName = other.fenteTixTypeName;
    this.vehicleIllustrationImage = other.vehicleIllustrationImage != null ? new MVImageReferenceWithParams(other.vehicleIllustrationImage) : null;
    this.creationTime = other.creationTime;
  }

  public MVFenteTixRide deepCopy() {
    return new MVFenteTixRide(this);
  }

  public boolean isSetServiceId() {
    return serviceId != null;
  }

  public boolean isSetItemId() {
    return itemId != null;
  }

  public boolean isSetRideId() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  public void setRideIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public boolean isSetFenteTixTypeid() {
    return EncodingUtils.testBit(__isset_bitfield, 1);
  }

  public void setFenteTixTypeidIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
  }

  public boolean isSetFenteTixTypeName() {
    return fenteTixTypeName != null;
  }

  public boolean isSetVehicleIllustrationImage() {
    return vehicleIllustrationImage != null;
  }

  public boolean isSetCreationTime() {
    return EncodingUtils.testBit(__isset_bitfield, 2);
  }

  public void setCreationTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
  }

  /**
   * Reads fields until STOP and matches each one by both id and wire type. A field with an unknown
   * id or an unexpected type is skipped instead of failing the read. Fields absent from the stream
   * keep the value the object already held, and a repeated id overwrites the earlier value.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        serviceId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        itemId = iprot.readString();
      } else if (field.id == 3 && field.type == TType.I32) {
        rideId = iprot.readI32();
        setRideIdIsSet(true);
      } else if (field.id == 4 && field.type == TType.I32) {
        fenteTixTypeid = iprot.readI32();
        setFenteTixTypeidIsSet(true);
      } else if (field.id == 5 && field.type == TType.STRING) {
        fenteTixTypeName = iprot.readString();
      } else if (field.id == 6 && field.type == TType.STRUCT) {
        // A fresh image is built before reading, so nothing from an earlier image is merged into
        // the new one.
        vehicleIllustrationImage = new MVImageReferenceWithParams();
        vehicleIllustrationImage.read(iprot);
      } else if (field.id == 7 && field.type == TType.I64) {
        creationTime = iprot.readI64();
        setCreationTimeIsSet(true);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Emits only present fields, in id order, then the STOP marker that read's loop waits for.
   * Object fields are tested for null and numbers by their presence bits, so a number left at 0
   * with its bit clear is not written.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (serviceId != null) {
      oprot.writeFieldBegin(SERVICE_ID_FIELD_DESC);
      oprot.writeString(serviceId);
      oprot.writeFieldEnd();
    }
    if (itemId != null) {
      oprot.writeFieldBegin(ITEM_ID_FIELD_DESC);
      oprot.writeString(itemId);
      oprot.writeFieldEnd();
    }
    if (isSetRideId()) {
      oprot.writeFieldBegin(RIDE_ID_FIELD_DESC);
      oprot.writeI32(rideId);
      oprot.writeFieldEnd();
    }
    if (isSetFenteTixTypeid()) {
      oprot.writeFieldBegin(FENTE_TIX_TYPEID_FIELD_DESC);
      oprot.writeI32(fenteTixTypeid);
      oprot.writeFieldEnd();
    }
    if (fenteTixTypeName != null) {
      oprot.writeFieldBegin(FENTE_TIX_TYPE_NAME_FIELD_DESC);
      oprot.writeString(fenteTixTypeName);
      oprot.writeFieldEnd();
    }
    if (vehicleIllustrationImage != null) {
      oprot.writeFieldBegin(VEHICLE_ILLUSTRATION_IMAGE_FIELD_DESC);
      vehicleIllustrationImage.write(oprot);
      oprot.writeFieldEnd();
    }
    if (isSetCreationTime()) {
      oprot.writeFieldBegin(CREATION_TIME_FIELD_DESC);
      oprot.writeI64(creationTime);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by the toString text, so the result follows string order rather than numeric order. For
   * example, when the earlier fields match, rideId 10 sorts before rideId 9, because '1' precedes
   * '9'.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * A number counts as equal when both sides lack its bit, or when both have it and the values
   * match. The stored value of a number whose bit is clear is ignored.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVFenteTixRide)) {
      return false;
    }
    MVFenteTixRide other = (MVFenteTixRide) that;
    return Objects.equals(serviceId, other.serviceId)
        && Objects.equals(itemId, other.itemId)
        && isSetRideId() == other.isSetRideId() && (!isSetRideId() || rideId == other.rideId)
        && isSetFenteTixTypeid() == other.isSetFenteTixTypeid() && (!isSetFenteTixTypeid() || fenteTixTypeid == other.fenteTixTypeid)
        && Objects.equals(fenteTixTypeName, other.fenteTixTypeName)
        && Objects.equals(vehicleIllustrationImage, other.vehicleIllustrationImage)
        && isSetCreationTime() == other.isSetCreationTime() && (!isSetCreationTime() || creationTime == other.creationTime);
  }

  /**
   * Hashes all seven stored values, including numbers whose presence bit is clear.
   */
  @Override
  public int hashCode() {
    return Objects.hash(serviceId, itemId, rideId, fenteTixTypeid, fenteTixTypeName, vehicleIllustrationImage, creationTime);
  }

  /**
   * Prints every field, so an unset number appears as 0 and an unset object as null.
   */
  @Override
  public String toString() {
    return "MVFenteTixRide(" + "serviceId:" + serviceId + ", " + "itemId:" + itemId + ", " + "rideId:" + rideId + ", " + "fenteTixTypeid:" + fenteTixTypeid + ", " + "fenteTixTypeName:" + fenteTixTypeName + ", " + "vehicleIllustrationImage:" + vehicleIllustrationImage + ", " + "creationTime:" + creationTime + ")";
  }

  /**
   * fieldForId resolves ids through _Fields, and the other four calls hand the work to
   * StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
