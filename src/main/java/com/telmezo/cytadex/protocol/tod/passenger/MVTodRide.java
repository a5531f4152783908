/*
 * Describes one ride by taxi provider id, ride id, status and itinerary guid, and moves it over a
 * Thrift protocol. read fills the fields and records the int provider id's presence in a private
 * flag, while the three object fields count as set when non-null. write always emits the provider
 * id and emits the object fields only when non-null. Status travels as its int value and is mapped
 * back through MVTodRideStatus.findByValue.
 */
package com.telmezo.cytadex.protocol.tod.passenger;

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
 * An on-demand ride of the passenger (app.callbacks.MultiTaskCallback reads its taxi provider;
 * com.cytadex.app.tod.model.TodRideConverters reads its id, status and itinerary). It is also the
 * answer to MVTodRideRealTimeInfoRequest. The field ids are a choice.
 */
public class MVTodRide implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTodRide");
  private static final TField TAXI_PROVIDER_ID_FIELD_DESC = new TField("taxiProviderId", TType.I32, (short) 1);
  private static final TField RIDE_ID_FIELD_DESC = new TField("rideId", TType.STRING, (short) 2);
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.I32, (short) 3);
  private static final TField ITINERARY_GUID_FIELD_DESC = new TField("itineraryGuid", TType.STRING, (short) 4);

  public int taxiProviderId; // required
  /**
   * An int cannot be null, so this flag alone records whether field 1 came in; assigning
   * taxiProviderId directly does not set it.
   */
  private boolean isSetTaxiProviderId;
  public String rideId; // required
  public MVTodRideStatus status; // required
  public String itineraryGuid; // optional

  public enum _Fields implements TFieldIdEnum {
    TAXI_PROVIDER_ID((short) 1, "taxiProviderId"),
    RIDE_ID((short) 2, "rideId"),
    STATUS((short) 3, "status"),
    ITINERARY_GUID((short) 4, "itineraryGuid");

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

  public MVTodRide() {
  }

  /**
   * The values copied are an int, a boolean, Strings and an enum constant, all immutable, so
   * sharing them leaves the copy independent of the original.
   */
  public MVTodRide(MVTodRide other) {
    this.taxiProviderId = other.taxiProviderId;
    this.isSetTaxiProviderId = other.isSetTaxiProviderId;
    this.rideId = other.rideId;
    this.status = other.status;
    this.itineraryGuid = other.itineraryGuid;
  }

  public MVTodRide deepCopy() {
    return new MVTodRide(this);
  }

  public boolean isSetTaxiProviderId() {
    return isSetTaxiProviderId;
  }

  public boolean isSetRideId() {
    return rideId != null;
  }

  public boolean isSetStatus() {
    return status != null;
  }

  public boolean isSetItineraryGuid() {
    return itineraryGuid != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        taxiProviderId = iprot.readI32();
        // A stream without field 1 leaves taxiProviderId at its previous value, 0 on a new
        // instance, and the flag false.
        isSetTaxiProviderId = true;
      } else if (field.id == 2 && field.type == TType.STRING) {
        rideId = iprot.readString();
      } else if (field.id == 3 && field.type == TType.I32) {
        // A value with no matching status, such as 9, yields null, so isSetStatus is false and
        // write then omits field 3.
        status = MVTodRideStatus.findByValue(iprot.readI32());
      } else if (field.id == 4 && field.type == TType.STRING) {
        itineraryGuid = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Field 1 is written whatever the flag says, so an unset provider id goes out as 0 and the
    // reader marks it set.
    oprot.writeFieldBegin(TAXI_PROVIDER_ID_FIELD_DESC);
    oprot.writeI32(taxiProviderId);
    oprot.writeFieldEnd();
    if (rideId != null) {
      oprot.writeFieldBegin(RIDE_ID_FIELD_DESC);
      oprot.writeString(rideId);
      oprot.writeFieldEnd();
    }
    if (status != null) {
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeI32(status.getValue());
      oprot.writeFieldEnd();
    }
    if (itineraryGuid != null) {
      oprot.writeFieldBegin(ITINERARY_GUID_FIELD_DESC);
      oprot.writeString(itineraryGuid);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares toString texts character by character, so provider id 10 sorts before provider id
    // 9.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTodRide)) {
      return false;
    }
    MVTodRide other = (MVTodRide) that;
    // The flag is not compared, so a ride whose provider id was never set equals one with provider
    // id 0; status is an enum, so == matches by constant.
    return taxiProviderId == other.taxiProviderId && Objects.equals(rideId, other.rideId)
        && status == other.status && Objects.equals(itineraryGuid, other.itineraryGuid);
  }

  @Override
  public int hashCode() {
    // Hashes the same four values that equals compares, so equal rides hash equally.
    return Objects.hash(taxiProviderId, rideId, status, itineraryGuid);
  }

  @Override
  public String toString() {
    return "MVTodRide(" + "taxiProviderId:" + taxiProviderId + ", rideId:" + rideId + ", status:" + status
        + ", itineraryGuid:" + itineraryGuid + ")";
  }

  /**
   * Ids outside 1 to 4 give null.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
