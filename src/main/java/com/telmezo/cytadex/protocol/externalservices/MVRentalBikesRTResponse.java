/*
 * Carries the real-time counts of one rental bike stop as four 32-bit integers: a metro id, the
 * stop id, the bikes that can be taken and the free docks. Because the fields are primitives, they
 * are never absent: write always sends all four, and read first resets them to 0, so any field
 * missing from the input reads as 0. compareTo orders by the fields in declaration order, and
 * equals and hashCode follow the same four values.
 */
package com.telmezo.cytadex.protocol.externalservices;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The real-time counts of one rental bike stop: the bikes that can be taken and the free docks.
 */
public class MVRentalBikesRTResponse implements TBase<MVRentalBikesRTResponse, MVRentalBikesRTResponse._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVRentalBikesRTResponse");
  private static final TField METRO_ID_FIELD_DESC = new TField("metroId", TType.I32, (short) 1);
  private static final TField RENTAL_BIKE_STOP_ID_FIELD_DESC = new TField("rentalBikeStopId", TType.I32, (short) 2);
  private static final TField AVAILABLE_BIKES_FIELD_DESC = new TField("availableBikes", TType.I32, (short) 3);
  private static final TField FREE_DOCKS_FIELD_DESC = new TField("freeDocks", TType.I32, (short) 4);

  /**
   * Plain ints with no unset state; 0 is both the default and the value of a field that was not
   * sent.
   */
  public int metroId;
  public int rentalBikeStopId;
  public int availableBikes;
  public int freeDocks;

  public enum _Fields implements TFieldIdEnum {
    METRO_ID((short) 1, "metroId"),
    RENTAL_BIKE_STOP_ID((short) 2, "rentalBikeStopId"),
    AVAILABLE_BIKES((short) 3, "availableBikes"),
    FREE_DOCKS((short) 4, "freeDocks");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the four constants; an id outside 1 to 4, such as 5, returns null and read
     * skips that field.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) return field;
      }
      return null;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public MVRentalBikesRTResponse() {
  }

  public MVRentalBikesRTResponse(int metroId, int rentalBikeStopId, int availableBikes, int freeDocks) {
    this.metroId = metroId;
    this.rentalBikeStopId = rentalBikeStopId;
    this.availableBikes = availableBikes;
    this.freeDocks = freeDocks;
  }

  public MVRentalBikesRTResponse(MVRentalBikesRTResponse other) {
    // Copying four primitives is enough for a deep copy, since nothing is shared.
    this(other.metroId, other.rentalBikeStopId, other.availableBikes, other.freeDocks);
  }

  public MVRentalBikesRTResponse deepCopy() {
    return new MVRentalBikesRTResponse(this);
  }

  public void clear() {
    metroId = 0;
    rentalBikeStopId = 0;
    availableBikes = 0;
    freeDocks = 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** All four counts are required, so each is always set. */
  public boolean isSet(_Fields field) {
    return true;
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case METRO_ID: return metroId;
      case RENTAL_BIKE_STOP_ID: return rentalBikeStopId;
      case AVAILABLE_BIKES: return availableBikes;
      case FREE_DOCKS: return freeDocks;
    }
    throw new IllegalStateException();
  }

  /**
   * The value must be a non-null Integer: a null is unboxed and throws NullPointerException, and
   * another type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case METRO_ID: metroId = (Integer) value; break;
      case RENTAL_BIKE_STOP_ID: rentalBikeStopId = (Integer) value; break;
      case AVAILABLE_BIKES: availableBikes = (Integer) value; break;
      case FREE_DOCKS: freeDocks = (Integer) value; break;
    }
  }

  @Override
  public int compareTo(MVRentalBikesRTResponse other) {
    // Orders by metroId first, then stop id, bikes and docks; a later field decides only when all
    // earlier ones are equal.
    int lastComparison = Integer.compare(metroId, other.metroId);
    if (lastComparison != 0) return lastComparison;
    lastComparison = Integer.compare(rentalBikeStopId, other.rentalBikeStopId);
    if (lastComparison != 0) return lastComparison;
    lastComparison = Integer.compare(availableBikes, other.availableBikes);
    if (lastComparison != 0) return lastComparison;
    return Integer.compare(freeDocks, other.freeDocks);
  }

  @Override
  public boolean equals(Object that) {
    // Equal exactly when all four fields match, which keeps equals consistent with compareTo.
    return that instanceof MVRentalBikesRTResponse && compareTo((MVRentalBikesRTResponse) that) == 0;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in with a factor of 31 in the same order as compareTo; all zeros gives
    // 923521, that is 31 to the fourth power, and larger values wrap around in int arithmetic.
    int result = 1;
    result = 31 * result + metroId;
    result = 31 * result + rentalBikeStopId;
    result = 31 * result + availableBikes;
    result = 31 * result + freeDocks;
    return result;
  }

  @Override
  public String toString() {
    return "MVRentalBikesRTResponse(metroId:" + metroId + ", rentalBikeStopId:" + rentalBikeStopId
        + ", availableBikes:" + availableBikes + ", freeDocks:" + freeDocks + ")";
  }

  public void read(TProtocol iprot) throws TException {
    // Resetting to 0 first means a value left from an earlier read never survives a stream that
    // lacks that field.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields fieldId = fieldForId(field.id);
      // Every known id is an i32, so one branch covers all four through setFieldValue; a known id
      // sent with another wire type is skipped and stays 0.
      if (fieldId != null && field.type == TType.I32) {
        setFieldValue(fieldId, iprot.readI32());
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    // All four fields are written every time, in id order, since none of them can be unset.
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(METRO_ID_FIELD_DESC);
    oprot.writeI32(metroId);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(RENTAL_BIKE_STOP_ID_FIELD_DESC);
    oprot.writeI32(rentalBikeStopId);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(AVAILABLE_BIKES_FIELD_DESC);
    oprot.writeI32(availableBikes);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(FREE_DOCKS_FIELD_DESC);
    oprot.writeI32(freeDocks);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
