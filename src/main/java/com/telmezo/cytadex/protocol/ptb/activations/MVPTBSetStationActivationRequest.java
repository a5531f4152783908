/*
 * Carries a station activation request as a Thrift struct of six numbered fields: the rider's
 * location, the route type, optional station and destination stop ids, the passenger count and the
 * contact ids. Reference fields use null for unset, while passengersCount is a primitive int with
 * no unset state. read fills fields as they arrive and skips unknown ids or mismatched types;
 * write emits every non-null field and always emits passengersCount, which defaults to 0. Equality
 * goes through the toString text, hashing and copying through the fields, and the generic TBase
 * accessors hand their work to StructFields.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import com.telmezo.cytadex.protocol.common.MVLatLon;
import com.telmezo.cytadex.protocol.common.MVRouteType;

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
 * Activates a ride from a station entrance (app.mot.activation.StationPricesRequest): the rider's
 * location, the transit type, the chosen station, the number of passengers and the payment contacts
 * riding along. Answered by an MVPTBSetActivationResponse. It holds what the request's caller sets;
 * the field ids are a choice.
 */
public class MVPTBSetStationActivationRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBSetStationActivationRequest");
  private static final TField USER_LOCATION_FIELD_DESC = new TField("userLocation", TType.STRUCT, (short) 1);
  private static final TField TRANSIT_TYPE_FIELD_DESC = new TField("transitType", TType.I32, (short) 2);
  private static final TField STATION_ID_FIELD_DESC = new TField("stationId", TType.I32, (short) 3);
  private static final TField DESTINATION_STOP_ID_FIELD_DESC = new TField("destinationStopId", TType.I32, (short) 4);
  private static final TField PASSENGERS_COUNT_FIELD_DESC = new TField("passengersCount", TType.I32, (short) 5);
  private static final TField CONTACT_IDS_FIELD_DESC = new TField("contactIds", TType.LIST, (short) 6);

  public MVLatLon userLocation; // required
  public MVRouteType transitType; // required
  public Integer stationId; // optional
  public Integer destinationStopId; // optional
  public int passengersCount; // required
  public List<String> contactIds; // required

  public enum _Fields implements TFieldIdEnum {
    USER_LOCATION((short) 1, "userLocation"),
    TRANSIT_TYPE((short) 2, "transitType"),
    STATION_ID((short) 3, "stationId"),
    DESTINATION_STOP_ID((short) 4, "destinationStopId"),
    PASSENGERS_COUNT((short) 5, "passengersCount"),
    CONTACT_IDS((short) 6, "contactIds");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Indexes values() directly, which holds only because the ids run 1 to 6 in declaration order:
     * id 3 gives values()[2], STATION_ID, while 0 or 7 fall outside the range and give null. A new
     * field must keep that contiguous order.
     */
    public static _Fields findByThriftId(int fieldId) {
      return fieldId >= 1 && fieldId <= values().length ? values()[fieldId - 1] : null;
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

  public MVPTBSetStationActivationRequest() {
  }

  /**
   * Sets the four fields marked required; stationId and destinationStopId stay null, and the given
   * contactIds list is stored as the same object, so later changes to it show up in this request.
   */
  public MVPTBSetStationActivationRequest(MVLatLon userLocation, MVRouteType transitType, int passengersCount, List<String> contactIds) {
    this.userLocation = userLocation;
    this.transitType = transitType;
    this.passengersCount = passengersCount;
    this.contactIds = contactIds;
  }

  /**
   * userLocation goes through the MVLatLon copy constructor and contactIds into a new ArrayList;
   * the Integer and enum fields are shared references.
   */
  public MVPTBSetStationActivationRequest(MVPTBSetStationActivationRequest other) {
    this.userLocation = other.userLocation != null ? new MVLatLon(other.userLocation) : null;
    this.transitType = other.transitType;
    this.stationId = other.stationId;
    this.destinationStopId = other.destinationStopId;
    this.passengersCount = other.passengersCount;
    this.contactIds = other.contactIds != null ? new ArrayList<String>(other.contactIds) : null;
  }

  public MVPTBSetStationActivationRequest deepCopy() {
    return new MVPTBSetStationActivationRequest(this);
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        userLocation = new MVLatLon();
        userLocation.read(iprot);
      } else if (field.id == 2 && field.type == TType.I32) {
        // The wire carries the enum's int value, since write sends transitType.getValue(); mapping
        // it through MVRouteType.findByValue is the reverse step.
        transitType = MVRouteType.findByValue(iprot.readI32());
      } else if (field.id == 3 && field.type == TType.I32) {
        // Autoboxed into the Integer field, which is how the id becomes set; a stream without
        // field 3 leaves stationId as it was.
        stationId = iprot.readI32();
      } else if (field.id == 4 && field.type == TType.I32) {
        destinationStopId = iprot.readI32();
      } else if (field.id == 5 && field.type == TType.I32) {
        passengersCount = iprot.readI32();
      } else if (field.id == 6 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // A fresh list sized from the header count replaces any earlier one; the count bounds the
        // loop, so an empty list on the wire gives an empty, non-null list.
        contactIds = new ArrayList<String>(list.size);
        for (int i = 0; i < list.size; i++) {
          contactIds.add(iprot.readString());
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
    if (userLocation != null) {
      oprot.writeFieldBegin(USER_LOCATION_FIELD_DESC);
      userLocation.write(oprot);
      oprot.writeFieldEnd();
    }
    if (transitType != null) {
      oprot.writeFieldBegin(TRANSIT_TYPE_FIELD_DESC);
      oprot.writeI32(transitType.getValue());
      oprot.writeFieldEnd();
    }
    if (stationId != null) {
      oprot.writeFieldBegin(STATION_ID_FIELD_DESC);
      oprot.writeI32(stationId);
      oprot.writeFieldEnd();
    }
    if (destinationStopId != null) {
      oprot.writeFieldBegin(DESTINATION_STOP_ID_FIELD_DESC);
      oprot.writeI32(destinationStopId);
      oprot.writeFieldEnd();
    }
    // Written with no null check because the field is a primitive: a request built with the no-arg
    // constructor sends 0 here.
    oprot.writeFieldBegin(PASSENGERS_COUNT_FIELD_DESC);
    oprot.writeI32(passengersCount);
    oprot.writeFieldEnd();
    if (contactIds != null) {
      oprot.writeFieldBegin(CONTACT_IDS_FIELD_DESC);
      // Each id is written as a STRING element, matching the readString calls in read.
      oprot.writeListBegin(new TList(TType.STRING, contactIds.size()));
      for (String contactId : contactIds) {
        oprot.writeString(contactId);
      }
      oprot.writeListEnd();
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
    // Two requests are equal when the other is of this type and their toString texts match
    // exactly; that text covers all six fields in a fixed order.
    return that instanceof MVPTBSetStationActivationRequest && toString().equals(that.toString());
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields through Objects.hash, which accepts null entries.
    return Objects.hash(userLocation, transitType, stationId, destinationStopId, passengersCount, contactIds);
  }

  @Override
  public String toString() {
    return "MVPTBSetStationActivationRequest(userLocation:" + userLocation + ", transitType:" + transitType + ", stationId:" + stationId
        + ", destinationStopId:" + destinationStopId + ", passengersCount:" + passengersCount + ", contactIds:" + contactIds + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
