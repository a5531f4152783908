/*
 * Holds a Thrift struct that pairs an MVTripPlanRequest with a list of MVTripPlanSectionedResponse
 * itineraries, and reads and writes it directly on a protocol without any scheme lookup. Each
 * field counts as present exactly when it is non-null. equals and hashCode compare both fields by
 * value through Objects, compareTo orders objects by their toString text, and the generic field
 * accessors at the end hand off to StructFields.
 */
package com.telmezo.cytadex.protocol.tripplanner;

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
 * A cached trip plan: the request it answered and its itineraries (selveto.TripPlanCachedResponse).
 * The field ids are a choice.
 */
public class MVTripPlanInformationCachedResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTripPlanInformationCachedResponse");
  /**
   * read checks ids 1 and 2 literally, together with these wire types, so any change here must be
   * made there as well.
   */
  private static final TField ORIGINAL_REQUEST_FIELD_DESC = new TField("originalRequest", TType.STRUCT, (short) 1);
  private static final TField ITINERARIES_FIELD_DESC = new TField("itineraries", TType.LIST, (short) 2);

  /**
   * Null means absent: write leaves out a null field, and read assigns a field only when it
   * appears on the wire.
   */
  public MVTripPlanRequest originalRequest; // required
  public List<MVTripPlanSectionedResponse> itineraries; // required

  public enum _Fields implements TFieldIdEnum {
    ORIGINAL_REQUEST((short) 1, "originalRequest"),
    ITINERARIES((short) 2, "itineraries");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the two constants one after the other and returns null for any other id.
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

  public MVTripPlanInformationCachedResponse() {
  }

  /**
   * Copies the request and each itinerary through their copy constructors, so the two objects
   * share no nested structs; null list elements stay null.
   */
  public MVTripPlanInformationCachedResponse(MVTripPlanInformationCachedResponse other) {
    this.originalRequest = other.originalRequest != null ? new MVTripPlanRequest(other.originalRequest) : null;
    if (other.itineraries != null) {
      this.itineraries = new ArrayList<MVTripPlanSectionedResponse>(other.itineraries.size());
      for (MVTripPlanSectionedResponse elem : other.itineraries) {
        this.itineraries.add(elem != null ? new MVTripPlanSectionedResponse(elem) : null);
      }
    } else {
      this.itineraries = null;
    }
  }

  public MVTripPlanInformationCachedResponse deepCopy() {
    return new MVTripPlanInformationCachedResponse(this);
  }

  public boolean isSetOriginalRequest() {
    return originalRequest != null;
  }

  public boolean isSetItineraries() {
    return itineraries != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A field is read only when both its id and its wire type match; any other field is skipped.
      // Reading a field again replaces the earlier value.
      if (field.id == 1 && field.type == TType.STRUCT) {
        originalRequest = new MVTripPlanRequest();
        originalRequest.read(iprot);
      } else if (field.id == 2 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // The list's capacity comes from the element count in the list header, and that many
        // elements are read as structs.
        itineraries = new ArrayList<MVTripPlanSectionedResponse>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVTripPlanSectionedResponse elem;
          elem = new MVTripPlanSectionedResponse();
          elem.read(iprot);
          itineraries.add(elem);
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
    if (originalRequest != null) {
      oprot.writeFieldBegin(ORIGINAL_REQUEST_FIELD_DESC);
      originalRequest.write(oprot);
      oprot.writeFieldEnd();
    }
    if (itineraries != null) {
      oprot.writeFieldBegin(ITINERARIES_FIELD_DESC);
      // The list header records the STRUCT element type and the element count, and each itinerary
      // then writes itself.
      oprot.writeListBegin(new TList(TType.STRUCT, itineraries.size()));
      for (MVTripPlanSectionedResponse elem : itineraries) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares this object's toString with String.valueOf(other), so the order is by text. For
    // example, two responses with the same request are ordered by the printed form of their
    // itinerary lists.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    // instanceof is false for null, so equals(null) returns false.
    if (!(that instanceof MVTripPlanInformationCachedResponse)) {
      return false;
    }
    MVTripPlanInformationCachedResponse other = (MVTripPlanInformationCachedResponse) that;
    return Objects.equals(originalRequest, other.originalRequest)
        && Objects.equals(itineraries, other.itineraries);
  }

  @Override
  public int hashCode() {
    // Built from the same two fields that equals compares, which keeps the hash consistent with
    // equals.
    return Objects.hash(originalRequest, itineraries);
  }

  @Override
  public String toString() {
    // A null field is printed as null.
    return "MVTripPlanInformationCachedResponse(" + "originalRequest:" + originalRequest + ", " + "itineraries:" + itineraries + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
