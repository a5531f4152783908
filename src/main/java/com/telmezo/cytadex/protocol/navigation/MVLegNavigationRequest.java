/*
 * Describes one leg of a route for a navigation request as a Thrift struct with six optional
 * fields: an enum leg kind, a list of encoded polyline strings, three int ids and a long trip id.
 * The four primitive fields have no null, so bits 0 to 3 of __isset_bitfield record which of
 * lineId, firstStopId, lastStopId and tripId hold values. read sets those bits as it fills the
 * fields, and write, equals and the copy constructor all consult them. Code that assigns a
 * primitive field directly must follow with the matching mark call, or write leaves the value out.
 */
package com.telmezo.cytadex.protocol.navigation;

import com.telmezo.cytadex.protocol.common.MVLegType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.EncodingUtils;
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
 * One leg of an itinerary to navigate: its kind, the encoded polylines of its path, and for a transit
 * leg its line, first and last stops and trip. Field ids are a choice, in order of first use.
 */
public class MVLegNavigationRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVLegNavigationRequest");
  private static final TField LEG_TYPE_FIELD_DESC = new TField("legType", TType.I32, (short) 1);
  private static final TField WALK_ENCODED_POLYLINES_FIELD_DESC = new TField("walkEncodedPolylines", TType.LIST, (short) 2);
  private static final TField LINE_ID_FIELD_DESC = new TField("lineId", TType.I32, (short) 3);
  private static final TField FIRST_STOP_ID_FIELD_DESC = new TField("firstStopId", TType.I32, (short) 4);
  private static final TField LAST_STOP_ID_FIELD_DESC = new TField("lastStopId", TType.I32, (short) 5);
  private static final TField TRIP_ID_FIELD_DESC = new TField("tripId", TType.I64, (short) 6);

  public MVLegType legType; // optional
  /**
   * Each string is one encoded polyline, kept in list order; null means the field is absent.
   */
  public List<String> walkEncodedPolylines; // optional
  public int lineId; // optional
  public int firstStopId; // optional
  public int lastStopId; // optional
  public long tripId; // optional
  /**
   * Bit 0 is lineId, bit 1 firstStopId, bit 2 lastStopId and bit 3 tripId; after reading only
   * fields 3 and 6 it holds bits 0 and 3, value 9.
   */
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    LEG_TYPE((short) 1, "legType"),
    WALK_ENCODED_POLYLINES((short) 2, "walkEncodedPolylines"),
    LINE_ID((short) 3, "lineId"),
    FIRST_STOP_ID((short) 4, "firstStopId"),
    LAST_STOP_ID((short) 5, "lastStopId"),
    TRIP_ID((short) 6, "tripId");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan of the six constants; any id outside 1 to 6 gives null.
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

  public MVLegNavigationRequest() {
  }

  /**
   * Only legType is set; the four primitive ids start with their bits clear and the polyline list
   * null.
   */
  public MVLegNavigationRequest(MVLegType legType) {
    this();
    this.legType = legType;
  }

  public MVLegNavigationRequest(MVLegNavigationRequest other) {
    // The bitfield is copied so the four primitive set flags match the source; legType is an enum
    // constant and is shared as is.
    this.__isset_bitfield = other.__isset_bitfield;
    this.legType = other.legType;
    // A new ArrayList of the same strings, so adding or removing polylines in the copy leaves the
    // source's list unchanged.
    this.walkEncodedPolylines = other.walkEncodedPolylines != null ? new ArrayList<String>(other.walkEncodedPolylines) : null;
    this.lineId = other.lineId;
    this.firstStopId = other.firstStopId;
    this.lastStopId = other.lastStopId;
    this.tripId = other.tripId;
  }

  public MVLegNavigationRequest deepCopy() {
    return new MVLegNavigationRequest(this);
  }

  public boolean isSetLegType() {
    return legType != null;
  }

  public boolean isSetWalkEncodedPolylines() {
    return walkEncodedPolylines != null;
  }

  /**
   * Each isSet and set pair reads or flips only its own bit of __isset_bitfield and leaves the
   * other three untouched.
   */
  public boolean isSetLineId() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  public void setLineIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public boolean isSetFirstStopId() {
    return EncodingUtils.testBit(__isset_bitfield, 1);
  }

  public void setFirstStopIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
  }

  public boolean isSetLastStopId() {
    return EncodingUtils.testBit(__isset_bitfield, 2);
  }

  public void setLastStopIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
  }

  public boolean isSetTripId() {
    return EncodingUtils.testBit(__isset_bitfield, 3);
  }

  public void setTripIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 3, value);
  }

  /**
   * Loops until STOP and takes a field only when both id and wire type match, so id 6 sent as I32
   * is skipped rather than read as tripId. Each primitive read also sets its bit, and values not
   * in the input keep what this object held.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        legType = MVLegType.findByValue(iprot.readI32());
      } else if (field.id == 2 && field.type == TType.LIST) {
        // The header size pre-sizes the list and counts the strings read; the new list replaces
        // any earlier one.
        TList list1 = iprot.readListBegin();
        walkEncodedPolylines = new ArrayList<String>(list1.size);
        for (int i1 = 0; i1 < list1.size; ++i1) {
          String elem1;
          elem1 = iprot.readString();
          walkEncodedPolylines.add(elem1);
        }
        iprot.readListEnd();
      } else if (field.id == 3 && field.type == TType.I32) {
        lineId = iprot.readI32();
        setLineIdIsSet(true);
      } else if (field.id == 4 && field.type == TType.I32) {
        firstStopId = iprot.readI32();
        setFirstStopIdIsSet(true);
      } else if (field.id == 5 && field.type == TType.I32) {
        lastStopId = iprot.readI32();
        setLastStopIdIsSet(true);
      } else if (field.id == 6 && field.type == TType.I64) {
        tripId = iprot.readI64();
        setTripIdIsSet(true);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Fields are emitted in id order, each only when set, followed by the stop marker.
    if (legType != null) {
      oprot.writeFieldBegin(LEG_TYPE_FIELD_DESC);
      // legType goes on the wire as the int from getValue, which read maps back through
      // findByValue.
      oprot.writeI32(legType.getValue());
      oprot.writeFieldEnd();
    }
    if (walkEncodedPolylines != null) {
      oprot.writeFieldBegin(WALK_ENCODED_POLYLINES_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRING, walkEncodedPolylines.size()));
      for (String elem : walkEncodedPolylines) {
        oprot.writeString(elem);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    // The primitive ids are written only when their bit is on, so a lineId of 0 with bit 0 clear
    // is omitted, while a 0 that has been marked is sent.
    if (isSetLineId()) {
      oprot.writeFieldBegin(LINE_ID_FIELD_DESC);
      oprot.writeI32(lineId);
      oprot.writeFieldEnd();
    }
    if (isSetFirstStopId()) {
      oprot.writeFieldBegin(FIRST_STOP_ID_FIELD_DESC);
      oprot.writeI32(firstStopId);
      oprot.writeFieldEnd();
    }
    if (isSetLastStopId()) {
      oprot.writeFieldBegin(LAST_STOP_ID_FIELD_DESC);
      oprot.writeI32(lastStopId);
      oprot.writeFieldEnd();
    }
    if (isSetTripId()) {
      oprot.writeFieldBegin(TRIP_ID_FIELD_DESC);
      oprot.writeI64(tripId);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the toString text, which starts with legType.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVLegNavigationRequest)) {
      return false;
    }
    MVLegNavigationRequest other = (MVLegNavigationRequest) that;
    // Object fields use null-safe equals; each primitive needs the same set flag on both sides,
    // and its value is compared only when set.
    return Objects.equals(legType, other.legType)
        && Objects.equals(walkEncodedPolylines, other.walkEncodedPolylines)
        && isSetLineId() == other.isSetLineId() && (!isSetLineId() || lineId == other.lineId)
        && isSetFirstStopId() == other.isSetFirstStopId() && (!isSetFirstStopId() || firstStopId == other.firstStopId)
        && isSetLastStopId() == other.isSetLastStopId() && (!isSetLastStopId() || lastStopId == other.lastStopId)
        && isSetTripId() == other.isSetTripId() && (!isSetTripId() || tripId == other.tripId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(legType, walkEncodedPolylines, lineId, firstStopId, lastStopId, tripId);
  }

  @Override
  public String toString() {
    // Prints the four primitives whether set or not, so an unset id shows its current value, 0 for
    // a fresh object.
    return "MVLegNavigationRequest(" + "legType:" + legType + ", " + "walkEncodedPolylines:" + walkEncodedPolylines + ", " + "lineId:" + lineId + ", " + "firstStopId:" + firstStopId + ", " + "lastStopId:" + lastStopId + ", " + "tripId:" + tripId + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }

  /**
   * Marks lineId present after direct assignment; setting lineId = 42 alone is not sent, but after
   * this call write emits field 3 as 42.
   */
  public void markLineIdSet() {
    setLineIdIsSet(true);
  }

  /**
   * As markLineIdSet, for firstStopId on bit 1 and field 4.
   */
  public void markFirstStopIdSet() {
    setFirstStopIdIsSet(true);
  }

  /**
   * As markLineIdSet, for lastStopId on bit 2 and field 5.
   */
  public void markLastStopIdSet() {
    setLastStopIdIsSet(true);
  }

  /**
   * As markLineIdSet, for tripId on bit 3 and field 6.
   */
  public void markTripIdSet() {
    setTripIdIsSet(true);
  }
}
