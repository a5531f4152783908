/*
 * Serializes four fields by hand against a Thrift protocol: two nested structs, written only when
 * non-null, and two ints that are always written. The ints have no presence tracking, so read
 * leaves them unchanged when the stream lacks them. equals, hashCode and toString treat every
 * field as always present. Reflective TBase access is delegated to StructFields, and _Fields
 * supplies the id lookup that fieldForId returns.
 */
package com.telmezo.cytadex.protocol.tripplanner;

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
 * Asks for the itinerary next to (delta 1) or before (delta -1) one of the trip plan's results
 * (itineraryinfo.SimilarItineraryRequest): the plan's request when kept, the itinerary and the index
 * of the option shown. The field ids are a choice.
 */
public class MVTripPlanSimilarItineraryRequest implements TBase, java.io.Serializable, Cloneable {
  /**
   * The ids and type constants here must match the branches in read, or a field written by write
   * is skipped when read back.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTripPlanSimilarItineraryRequest");
  private static final TField TRIP_PLAN_REQUEST_FIELD_DESC = new TField("tripPlanRequest", TType.STRUCT, (short) 1);
  private static final TField ITINERARY_FIELD_DESC = new TField("itinerary", TType.STRUCT, (short) 2);
  private static final TField SUB_OPTION_INDEX_FIELD_DESC = new TField("subOptionIndex", TType.I32, (short) 3);
  private static final TField DELTA_FIELD_DESC = new TField("delta", TType.I32, (short) 4);

  public MVTripPlanRequest tripPlanRequest; // optional
  /**
   * write leaves this out when it is null, and read does not check that it arrived.
   */
  public MVTripPlanItinerary itinerary; // required
  public int subOptionIndex; // required
  public int delta; // required

  public enum _Fields implements TFieldIdEnum {
    TRIP_PLAN_REQUEST((short) 1, "tripPlanRequest"),
    ITINERARY((short) 2, "itinerary"),
    SUB_OPTION_INDEX((short) 3, "subOptionIndex"),
    DELTA((short) 4, "delta");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the four constants in a line. An id outside 1 to 4 returns null.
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

  public MVTripPlanSimilarItineraryRequest() {
  }

  /**
   * The nested structs are stored as the same references that were passed in. Changes to them
   * through the caller show up here.
   */
  public MVTripPlanSimilarItineraryRequest(MVTripPlanRequest tripPlanRequest, MVTripPlanItinerary itinerary, int subOptionIndex, int delta) {
    this();
    this.tripPlanRequest = tripPlanRequest;
    this.itinerary = itinerary;
    this.subOptionIndex = subOptionIndex;
    this.delta = delta;
  }

  /**
   * Non-null nested structs go through their own copy constructors instead of being shared; nulls
   * stay null. The two ints are plain values.
   */
  public MVTripPlanSimilarItineraryRequest(MVTripPlanSimilarItineraryRequest other) {
    this.tripPlanRequest = other.tripPlanRequest != null ? new MVTripPlanRequest(other.tripPlanRequest) : null;
    this.itinerary = other.itinerary != null ? new MVTripPlanItinerary(other.itinerary) : null;
    this.subOptionIndex = other.subOptionIndex;
    this.delta = other.delta;
  }

  public MVTripPlanSimilarItineraryRequest deepCopy() {
    return new MVTripPlanSimilarItineraryRequest(this);
  }

  public boolean isSetTripPlanRequest() {
    return tripPlanRequest != null;
  }

  public boolean isSetItinerary() {
    return itinerary != null;
  }

  /**
   * A field is accepted only when both its id and its type match. Anything else, including a known
   * id with the wrong type, is skipped. A nested struct is read into a fresh instance that
   * replaces any earlier one. Nothing is reset first, so ints missing from the stream keep their
   * previous values.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        tripPlanRequest = new MVTripPlanRequest();
        tripPlanRequest.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        itinerary = new MVTripPlanItinerary();
        itinerary.read(iprot);
      } else if (field.id == 3 && field.type == TType.I32) {
        subOptionIndex = iprot.readI32();
      } else if (field.id == 4 && field.type == TType.I32) {
        delta = iprot.readI32();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * The nested structs are written only when non-null, but both ints are always written, even when
   * 0. A reader therefore always receives subOptionIndex and delta. The fields go out in id order
   * and end with a STOP marker.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (tripPlanRequest != null) {
      oprot.writeFieldBegin(TRIP_PLAN_REQUEST_FIELD_DESC);
      tripPlanRequest.write(oprot);
      oprot.writeFieldEnd();
    }
    if (itinerary != null) {
      oprot.writeFieldBegin(ITINERARY_FIELD_DESC);
      itinerary.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(SUB_OPTION_INDEX_FIELD_DESC);
    oprot.writeI32(subOptionIndex);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(DELTA_FIELD_DESC);
    oprot.writeI32(delta);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders requests by their toString text, not field by field. Example: two requests that
    // differ only in delta compare "delta:-1)" with "delta:1)", and since '-' sorts before '1',
    // the -1 request comes first. A null argument is compared with the text "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTripPlanSimilarItineraryRequest)) {
      return false;
    }
    MVTripPlanSimilarItineraryRequest other = (MVTripPlanSimilarItineraryRequest) that;
    // Objects.equals makes the nested comparison null-safe, so two requests with null plans and
    // equal other fields are equal.
    return Objects.equals(tripPlanRequest, other.tripPlanRequest) && Objects.equals(itinerary, other.itinerary)
        && subOptionIndex == other.subOptionIndex && delta == other.delta;
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal requests hash alike.
    return Objects.hash(tripPlanRequest, itinerary, subOptionIndex, delta);
  }

  @Override
  public String toString() {
    return "MVTripPlanSimilarItineraryRequest(" + "tripPlanRequest:" + tripPlanRequest + ", " + "itinerary:" + itinerary
        + ", " + "subOptionIndex:" + subOptionIndex + ", " + "delta:" + delta + ")";
  }

  /**
   * Returns null for ids outside 1 to 4. The remaining accessors take their behaviour from
   * StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
