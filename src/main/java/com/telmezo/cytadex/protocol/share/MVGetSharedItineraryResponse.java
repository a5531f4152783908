/*
 * Holds a shared itinerary and the trip plan request behind it as two optional nested Thrift
 * structs, ids 1 and 2. read creates a fresh MVTripPlanItinerary or MVTripPlanRequest for each
 * matching struct field and lets it read its own body from the same protocol, skipping any id or
 * type it does not expect. write likewise hands each non-null child the protocol between its field
 * header and field end. The copy constructor rebuilds both children through their own copy
 * constructors, so a deepCopy shares no nested object with its source.
 */
package com.telmezo.cytadex.protocol.share;

import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanRequest;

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
 * A shared itinerary and the trip plan request that planned it. Field ids are a choice, in order of
 * first use.
 */
public class MVGetSharedItineraryResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetSharedItineraryResponse");
  private static final TField ITINERARY_FIELD_DESC = new TField("itinerary", TType.STRUCT, (short) 1);
  private static final TField ORIGINAL_REQUEST_FIELD_DESC = new TField("originalRequest", TType.STRUCT, (short) 2);

  public MVTripPlanItinerary itinerary; // optional
  public MVTripPlanRequest originalRequest; // optional

  /**
   * Field ids 1 and 2 are what the wire carries, and findByThriftId returns null for any other id.
   * findByName uses the byName map, which is filled once when the enum loads.
   */
  public enum _Fields implements TFieldIdEnum {
    ITINERARY((short) 1, "itinerary"),
    ORIGINAL_REQUEST((short) 2, "originalRequest");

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

  public MVGetSharedItineraryResponse() {
  }

  public MVGetSharedItineraryResponse(MVGetSharedItineraryResponse other) {
    // Each child is copied through its own copy constructor, so changing the copy's itinerary
    // leaves the source untouched. A null child stays null instead of being dereferenced.
    this.itinerary = other.itinerary != null ? new MVTripPlanItinerary(other.itinerary) : null;
    this.originalRequest = other.originalRequest != null ? new MVTripPlanRequest(other.originalRequest) : null;
  }

  public MVGetSharedItineraryResponse deepCopy() {
    return new MVGetSharedItineraryResponse(this);
  }

  public boolean isSetItinerary() {
    return itinerary != null;
  }

  public boolean isSetOriginalRequest() {
    return originalRequest != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A new child is made for each occurrence, so if field 1 appears twice, the second value
      // replaces the first rather than merging into it.
      if (field.id == 1 && field.type == TType.STRUCT) {
        itinerary = new MVTripPlanItinerary();
        itinerary.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        originalRequest = new MVTripPlanRequest();
        originalRequest.read(iprot);
      } else {
        // An unknown id or a wrong type is skipped whole, nested content included, so extra fields
        // in the input don't stop the read.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Each child is written only when non-null; with both null the output is an empty struct that
    // holds only the STOP marker.
    if (itinerary != null) {
      oprot.writeFieldBegin(ITINERARY_FIELD_DESC);
      itinerary.write(oprot);
      oprot.writeFieldEnd();
    }
    if (originalRequest != null) {
      oprot.writeFieldBegin(ORIGINAL_REQUEST_FIELD_DESC);
      originalRequest.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Ordering goes by the toString text, which embeds each child's own toString, so children are
    // compared only as text.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVGetSharedItineraryResponse)) {
      return false;
    }
    MVGetSharedItineraryResponse other = (MVGetSharedItineraryResponse) that;
    // Relies on each child's equals. Two responses with both fields null are equal, and so are two
    // whose children are equal by value.
    return Objects.equals(itinerary, other.itinerary)
        && Objects.equals(originalRequest, other.originalRequest);
  }

  @Override
  public int hashCode() {
    return Objects.hash(itinerary, originalRequest);
  }

  @Override
  public String toString() {
    return "MVGetSharedItineraryResponse(" + "itinerary:" + itinerary + ", " + "originalRequest:" + originalRequest + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * These TBase accessors delegate to StructFields rather than switching on _Fields here.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
