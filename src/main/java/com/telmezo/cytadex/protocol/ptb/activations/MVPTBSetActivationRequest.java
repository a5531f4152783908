/*
 * Bundles context and scan strings, fare and region ids, chosen contact ids, an invalid-contact
 * count, and an optional line, destination stop and route estimation, and serializes them as
 * Thrift fields 1 to 9. The two optional ints have separate presence flags, raised by setLineId
 * and setDestinationStopId, which read also calls. The strings, the list and the estimation use
 * null for absent. write always sends fareId, regionId and invalidContactsCount, and sends every
 * other field only when it is non-null or flagged. equals, hashCode and toString treat an unset
 * optional int differently from one set to 0.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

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
 * Activates a scanned MOT QR code for the chosen contacts at a regional fare, in one region
 * (app.mot.activation.SetActivationRequest). The field ids are a choice; the line, the destination
 * stop and the route estimation are optional.
 */
public class MVPTBSetActivationRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBSetActivationRequest");
  private static final TField ACTIVATION_CONTEXT_FIELD_DESC = new TField("activationContext", TType.STRING, (short) 1);
  private static final TField SCAN_ID_FIELD_DESC = new TField("scanId", TType.STRING, (short) 2);
  private static final TField FARE_ID_FIELD_DESC = new TField("fareId", TType.I32, (short) 3);
  private static final TField REGION_ID_FIELD_DESC = new TField("regionId", TType.I32, (short) 4);
  private static final TField CONTACT_IDS_FIELD_DESC = new TField("contactIds", TType.LIST, (short) 5);
  private static final TField INVALID_CONTACTS_COUNT_FIELD_DESC = new TField("invalidContactsCount", TType.I32, (short) 6);
  private static final TField LINE_ID_FIELD_DESC = new TField("lineId", TType.I32, (short) 7);
  private static final TField DESTINATION_STOP_ID_FIELD_DESC = new TField("destinationStopId", TType.I32, (short) 8);
  private static final TField ROUTE_ESTIMATION_FIELD_DESC = new TField("routeEstimation", TType.STRUCT, (short) 9);

  public String activationContext; // required
  public String scanId; // required
  /**
   * fareId, regionId and invalidContactsCount have no presence flag, so a value that was never
   * assigned is sent as 0.
   */
  public int fareId; // required
  public int regionId; // required
  public List<String> contactIds; // required
  public int invalidContactsCount; // required
  /**
   * Only sent when lineIdIsSet is true; assign it through setLineId, because a direct assignment
   * leaves the flag false and write then omits field 7.
   */
  public int lineId; // optional
  public int destinationStopId; // optional
  public MVPTBQrCodeEstimation routeEstimation; // optional

  /**
   * Presence flags for lineId and destinationStopId; the setters, read and the copy constructor
   * are what turn them on here.
   */
  private boolean lineIdIsSet;
  private boolean destinationStopIdIsSet;

  public enum _Fields implements TFieldIdEnum {
    ACTIVATION_CONTEXT((short) 1, "activationContext"),
    SCAN_ID((short) 2, "scanId"),
    FARE_ID((short) 3, "fareId"),
    REGION_ID((short) 4, "regionId"),
    CONTACT_IDS((short) 5, "contactIds"),
    INVALID_CONTACTS_COUNT((short) 6, "invalidContactsCount"),
    LINE_ID((short) 7, "lineId"),
    DESTINATION_STOP_ID((short) 8, "destinationStopId"),
    ROUTE_ESTIMATION((short) 9, "routeEstimation");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the nine constants; ids 1 to 9 resolve and any other id gives null.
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

  public MVPTBSetActivationRequest() {
  }

  /**
   * Covers only the six required fields; the optionals start unset, so write omits fields 7 to 9
   * until a setter call or a routeEstimation assignment adds them.
   */
  public MVPTBSetActivationRequest(String activationContext, String scanId, int fareId, int regionId, List<String> contactIds, int invalidContactsCount) {
    this();
    this.activationContext = activationContext;
    this.scanId = scanId;
    this.fareId = fareId;
    this.regionId = regionId;
    this.contactIds = contactIds;
    this.invalidContactsCount = invalidContactsCount;
  }

  public MVPTBSetActivationRequest(MVPTBSetActivationRequest other) {
    this.activationContext = other.activationContext;
    this.scanId = other.scanId;
    this.fareId = other.fareId;
    this.regionId = other.regionId;
    // A new list of the same immutable id strings, so list edits on either side stay separate.
    this.contactIds = other.contactIds != null ? new ArrayList<String>(other.contactIds) : null;
    this.invalidContactsCount = other.invalidContactsCount;
    this.lineId = other.lineId;
    // Flags are copied with their values, so an unset optional stays unset in the copy.
    this.lineIdIsSet = other.lineIdIsSet;
    this.destinationStopId = other.destinationStopId;
    this.destinationStopIdIsSet = other.destinationStopIdIsSet;
    // The estimation is copied through its own copy constructor rather than shared.
    this.routeEstimation = other.routeEstimation != null ? new MVPTBQrCodeEstimation(other.routeEstimation) : null;
  }

  public MVPTBSetActivationRequest deepCopy() {
    return new MVPTBSetActivationRequest(this);
  }

  /**
   * Storing the value and raising the flag together keeps write, equals, hashCode and toString
   * consistent with it.
   */
  public void setLineId(int lineId) {
    this.lineId = lineId;
    this.lineIdIsSet = true;
  }

  public boolean isSetLineId() {
    return lineIdIsSet;
  }

  public void setDestinationStopId(int destinationStopId) {
    this.destinationStopId = destinationStopId;
    this.destinationStopIdIsSet = true;
  }

  public boolean isSetDestinationStopId() {
    return destinationStopIdIsSet;
  }

  public boolean isSetRouteEstimation() {
    return routeEstimation != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A field is taken only when both its id and its wire type match; a repeated id overwrites
      // the earlier value.
      if (field.id == 1 && field.type == TType.STRING) {
        activationContext = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        scanId = iprot.readString();
      } else if (field.id == 3 && field.type == TType.I32) {
        fareId = iprot.readI32();
      } else if (field.id == 4 && field.type == TType.I32) {
        regionId = iprot.readI32();
      } else if (field.id == 5 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // A fresh list replaces any earlier one, sized from the header, which also bounds the
        // loop; for a size of 3, exactly three strings are read.
        contactIds = new ArrayList<String>(list.size);
        for (int i = 0; i < list.size; ++i) {
          contactIds.add(iprot.readString());
        }
        iprot.readListEnd();
      } else if (field.id == 6 && field.type == TType.I32) {
        invalidContactsCount = iprot.readI32();
      } else if (field.id == 7 && field.type == TType.I32) {
        // Goes through the setter so that the presence flag is raised along with the value.
        setLineId(iprot.readI32());
      } else if (field.id == 8 && field.type == TType.I32) {
        setDestinationStopId(iprot.readI32());
      } else if (field.id == 9 && field.type == TType.STRUCT) {
        // A fresh estimation is created before reading so that no values from an earlier instance
        // carry over.
        routeEstimation = new MVPTBQrCodeEstimation();
        routeEstimation.read(iprot);
      } else {
        // Unknown ids and mistyped known ids are consumed whole to keep the stream aligned.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (activationContext != null) {
      oprot.writeFieldBegin(ACTIVATION_CONTEXT_FIELD_DESC);
      oprot.writeString(activationContext);
      oprot.writeFieldEnd();
    }
    if (scanId != null) {
      oprot.writeFieldBegin(SCAN_ID_FIELD_DESC);
      oprot.writeString(scanId);
      oprot.writeFieldEnd();
    }
    // Sent even when never assigned, in which case the value is 0.
    oprot.writeFieldBegin(FARE_ID_FIELD_DESC);
    oprot.writeI32(fareId);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(REGION_ID_FIELD_DESC);
    oprot.writeI32(regionId);
    oprot.writeFieldEnd();
    if (contactIds != null) {
      oprot.writeFieldBegin(CONTACT_IDS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRING, contactIds.size()));
      for (String elem : contactIds) {
        oprot.writeString(elem);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(INVALID_CONTACTS_COUNT_FIELD_DESC);
    oprot.writeI32(invalidContactsCount);
    oprot.writeFieldEnd();
    // The flag, not the value, decides inclusion: setLineId(0) writes a lineId of 0, while a
    // lineId that was never set leaves field 7 out.
    if (lineIdIsSet) {
      oprot.writeFieldBegin(LINE_ID_FIELD_DESC);
      oprot.writeI32(lineId);
      oprot.writeFieldEnd();
    }
    if (destinationStopIdIsSet) {
      oprot.writeFieldBegin(DESTINATION_STOP_ID_FIELD_DESC);
      oprot.writeI32(destinationStopId);
      oprot.writeFieldEnd();
    }
    if (routeEstimation != null) {
      oprot.writeFieldBegin(ROUTE_ESTIMATION_FIELD_DESC);
      routeEstimation.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop marker ends the field list that read loops over, so it must follow field 9.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares toString texts, whose optional parts appear only when present, so set optionals
    // change the ordering.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBSetActivationRequest)) {
      return false;
    }
    MVPTBSetActivationRequest other = (MVPTBSetActivationRequest) that;
    // Optional ints compare both flag and value, so a lineId set to 0 differs from an unset one.
    return Objects.equals(activationContext, other.activationContext)
        && Objects.equals(scanId, other.scanId)
        && fareId == other.fareId
        && regionId == other.regionId
        && Objects.equals(contactIds, other.contactIds)
        && invalidContactsCount == other.invalidContactsCount
        && lineIdIsSet == other.lineIdIsSet && lineId == other.lineId
        && destinationStopIdIsSet == other.destinationStopIdIsSet && destinationStopId == other.destinationStopId
        && Objects.equals(routeEstimation, other.routeEstimation);
  }

  @Override
  public int hashCode() {
    // An unset optional int hashes as null instead of its value, so a value set to 0 and an unset
    // value feed different inputs to Objects.hash.
    return Objects.hash(activationContext, scanId, fareId, regionId, contactIds, invalidContactsCount,
        lineIdIsSet ? lineId : null, destinationStopIdIsSet ? destinationStopId : null, routeEstimation);
  }

  @Override
  public String toString() {
    // Optional parts are printed only when present; for example, a request with only setLineId(5)
    // added prints ", lineId:5" after invalidContactsCount and nothing for the stop or the
    // estimation.
    return "MVPTBSetActivationRequest(activationContext:" + activationContext + ", scanId:" + scanId
        + ", fareId:" + fareId + ", regionId:" + regionId + ", contactIds:" + contactIds
        + ", invalidContactsCount:" + invalidContactsCount
        + (lineIdIsSet ? ", lineId:" + lineId : "")
        + (destinationStopIdIsSet ? ", destinationStopId:" + destinationStopId : "")
        + (routeEstimation != null ? ", routeEstimation:" + routeEstimation : "") + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
