/*
 * Serializes a found itinerary and its result index by hand against a Thrift protocol. The nested
 * itinerary is written only when non-null, while resultIndex is always written. No presence bits
 * exist, so read leaves resultIndex unchanged when the stream lacks it, and equals, hashCode and
 * toString treat both fields as always present. Reflective TBase access is delegated to
 * StructFields.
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
 * Answers a similar itinerary request: the itinerary found and the index of its option among the
 * plan's results. The field ids are a choice.
 */
public class MVTripPlanSimilarItineraryResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTripPlanSimilarItineraryResponse");
  /**
   * Ids 1 and 2 and their types must match the branches in read, or a written field is skipped
   * when read back.
   */
  private static final TField ITINERARY_FIELD_DESC = new TField("itinerary", TType.STRUCT, (short) 1);
  private static final TField RESULT_INDEX_FIELD_DESC = new TField("resultIndex", TType.I32, (short) 2);

  public MVTripPlanItinerary itinerary; // required
  public int resultIndex; // required

  public enum _Fields implements TFieldIdEnum {
    ITINERARY((short) 1, "itinerary"),
    RESULT_INDEX((short) 2, "resultIndex");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans both constants in a line. Any id other than 1 or 2 returns null.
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

  public MVTripPlanSimilarItineraryResponse() {
  }

  /**
   * The itinerary reference is stored as given, without a copy.
   */
  public MVTripPlanSimilarItineraryResponse(MVTripPlanItinerary itinerary, int resultIndex) {
    this();
    this.itinerary = itinerary;
    this.resultIndex = resultIndex;
  }

  /**
   * A non-null itinerary is rebuilt through its copy constructor instead of being shared. The
   * index is a plain int copy.
   */
  public MVTripPlanSimilarItineraryResponse(MVTripPlanSimilarItineraryResponse other) {
    this.itinerary = other.itinerary != null ? new MVTripPlanItinerary(other.itinerary) : null;
    this.resultIndex = other.resultIndex;
  }

  public MVTripPlanSimilarItineraryResponse deepCopy() {
    return new MVTripPlanSimilarItineraryResponse(this);
  }

  public boolean isSetItinerary() {
    return itinerary != null;
  }

  /**
   * A field is accepted only when both its id and its type match; anything else is skipped. The
   * itinerary is read into a fresh instance. resultIndex is not reset first, so it keeps its old
   * value when the stream omits it.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        itinerary = new MVTripPlanItinerary();
        itinerary.read(iprot);
      } else if (field.id == 2 && field.type == TType.I32) {
        resultIndex = iprot.readI32();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * resultIndex is always written, even when 0, and the itinerary only when it is non-null. Fields
   * go out in id order and end with a STOP marker.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (itinerary != null) {
      oprot.writeFieldBegin(ITINERARY_FIELD_DESC);
      itinerary.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(RESULT_INDEX_FIELD_DESC);
    oprot.writeI32(resultIndex);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares toString text, so indices order as strings. Example: for equal itineraries,
    // "resultIndex:10)" sorts before "resultIndex:9)" because '1' is lower than '9'.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTripPlanSimilarItineraryResponse)) {
      return false;
    }
    MVTripPlanSimilarItineraryResponse other = (MVTripPlanSimilarItineraryResponse) that;
    // The itinerary comparison is null-safe, and the index is compared as a plain int.
    return Objects.equals(itinerary, other.itinerary) && resultIndex == other.resultIndex;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, keeping the two consistent.
    return Objects.hash(itinerary, resultIndex);
  }

  @Override
  public String toString() {
    return "MVTripPlanSimilarItineraryResponse(" + "itinerary:" + itinerary + ", " + "resultIndex:" + resultIndex + ")";
  }

  /**
   * Returns null for ids other than 1 and 2. The remaining accessors take their behaviour from
   * StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
