/*
 * Carries the station data that an entrance activation confirms and converts it to and from a
 * Thrift protocol. read walks the field stream into the public fields by id and wire type, and
 * write emits them in id order. Because an int cannot be null, two flags record whether stopId and
 * destinationStopId arrived, while struct fields count as present when they are non-null.
 * MVPTBGetStationResult also uses this type as its confirmation case: its read creates an empty
 * instance and calls read on it.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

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
 * The station an entrance activation confirms: its stop, optional destination stop, agency image,
 * activation price and fare (app.mot.activation.ActivationMapper.toConfirmationStep). The field ids
 * are a choice.
 */
public class MVPTBGetStationInfo implements TBase, java.io.Serializable, Cloneable {
  /**
   * Wire descriptors for write. Their ids must match the branches in read and the _Fields
   * constants, or the data would not round-trip.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBGetStationInfo");
  private static final TField STOP_ID_FIELD_DESC = new TField("stopId", TType.I32, (short) 1);
  private static final TField DESTINATION_STOP_ID_FIELD_DESC = new TField("destinationStopId", TType.I32, (short) 2);
  private static final TField AGENCY_IMAGE_FIELD_DESC = new TField("agencyImage", TType.STRUCT, (short) 3);
  private static final TField ACTIVATION_PRICE_FIELD_DESC = new TField("activationPrice", TType.STRUCT, (short) 4);
  private static final TField FARE_INFO_FIELD_DESC = new TField("fareInfo", TType.STRUCT, (short) 5);

  public int stopId; // required
  public int destinationStopId; // optional
  public MVImageReferenceWithParams agencyImage; // optional
  public MVPTBActivationPrice activationPrice; // optional
  public MVPTBFareInfo fareInfo; // optional
  /**
   * Only read and the copy constructor set these flags. A default-constructed instance has both
   * false, with stopId and destinationStopId at 0.
   */
  private boolean isSetStopId;
  private boolean isSetDestinationStopId;

  /**
   * Maps wire ids and names to constants for the generic accessors. An id outside 1 to 5, or an
   * unknown name, gives null.
   */
  public enum _Fields implements TFieldIdEnum {
    STOP_ID((short) 1, "stopId"),
    DESTINATION_STOP_ID((short) 2, "destinationStopId"),
    AGENCY_IMAGE((short) 3, "agencyImage"),
    ACTIVATION_PRICE((short) 4, "activationPrice"),
    FARE_INFO((short) 5, "fareInfo");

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

  public MVPTBGetStationInfo() {
  }

  /**
   * The three nested structs are copied through their own copy constructors, so the copy can be
   * changed without touching the source; a null stays null.
   */
  public MVPTBGetStationInfo(MVPTBGetStationInfo other) {
    this.stopId = other.stopId;
    this.isSetStopId = other.isSetStopId;
    this.destinationStopId = other.destinationStopId;
    this.isSetDestinationStopId = other.isSetDestinationStopId;
    this.agencyImage = other.agencyImage != null ? new MVImageReferenceWithParams(other.agencyImage) : null;
    this.activationPrice = other.activationPrice != null ? new MVPTBActivationPrice(other.activationPrice) : null;
    this.fareInfo = other.fareInfo != null ? new MVPTBFareInfo(other.fareInfo) : null;
  }

  public MVPTBGetStationInfo deepCopy() {
    return new MVPTBGetStationInfo(this);
  }

  public boolean isSetStopId() {
    return isSetStopId;
  }

  public boolean isSetDestinationStopId() {
    return isSetDestinationStopId;
  }

  public boolean isSetAgencyImage() {
    return agencyImage != null;
  }

  public boolean isSetActivationPrice() {
    return activationPrice != null;
  }

  public boolean isSetFareInfo() {
    return fareInfo != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Each branch needs both the id and the wire type to match. A mismatch falls through to the
      // skip, leaving the field and its flag as they were.
      if (field.id == 1 && field.type == TType.I32) {
        stopId = iprot.readI32();
        isSetStopId = true;
      } else if (field.id == 2 && field.type == TType.I32) {
        destinationStopId = iprot.readI32();
        isSetDestinationStopId = true;
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        // A new struct is made for each occurrence, so a repeated field replaces the earlier
        // value.
        agencyImage = new MVImageReferenceWithParams();
        agencyImage.read(iprot);
      } else if (field.id == 4 && field.type == TType.STRUCT) {
        activationPrice = new MVPTBActivationPrice();
        activationPrice.read(iprot);
      } else if (field.id == 5 && field.type == TType.STRUCT) {
        fareInfo = new MVPTBFareInfo();
        fareInfo.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // stopId is written even when isSetStopId is false, which puts 0 on the wire for an instance
    // that was never filled.
    oprot.writeFieldBegin(STOP_ID_FIELD_DESC);
    oprot.writeI32(stopId);
    oprot.writeFieldEnd();
    // The flag, not the value, controls this field, so a destinationStopId of 0 that was read in
    // is written back out.
    if (isSetDestinationStopId) {
      oprot.writeFieldBegin(DESTINATION_STOP_ID_FIELD_DESC);
      oprot.writeI32(destinationStopId);
      oprot.writeFieldEnd();
    }
    if (agencyImage != null) {
      oprot.writeFieldBegin(AGENCY_IMAGE_FIELD_DESC);
      agencyImage.write(oprot);
      oprot.writeFieldEnd();
    }
    if (activationPrice != null) {
      oprot.writeFieldBegin(ACTIVATION_PRICE_FIELD_DESC);
      activationPrice.write(oprot);
      oprot.writeFieldEnd();
    }
    if (fareInfo != null) {
      oprot.writeFieldBegin(FARE_INFO_FIELD_DESC);
      fareInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Compares toString text, so ordering is lexical: stopId 100 sorts before stopId 20.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBGetStationInfo)) {
      return false;
    }
    MVPTBGetStationInfo other = (MVPTBGetStationInfo) that;
    // isSetStopId takes no part here, only the stopId value, whereas the destination flag must
    // match along with its value.
    return stopId == other.stopId
        && isSetDestinationStopId == other.isSetDestinationStopId
        && destinationStopId == other.destinationStopId
        && Objects.equals(agencyImage, other.agencyImage)
        && Objects.equals(activationPrice, other.activationPrice)
        && Objects.equals(fareInfo, other.fareInfo);
  }

  @Override
  public int hashCode() {
    // The flags are left out of the hash, which is consistent with equals because every hashed
    // field is also compared there.
    return Objects.hash(stopId, destinationStopId, agencyImage, activationPrice, fareInfo);
  }

  @Override
  public String toString() {
    return "MVPTBGetStationInfo(" + "stopId:" + stopId + ", " + "destinationStopId:" + destinationStopId + ", " + "agencyImage:" + agencyImage + ", " + "activationPrice:" + activationPrice + ", " + "fareInfo:" + fareInfo + ")";
  }

  /**
   * fieldForId returns null for unknown ids; the four methods below delegate to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
