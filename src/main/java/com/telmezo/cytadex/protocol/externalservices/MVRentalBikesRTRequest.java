/*
 * Carries the ids of rental bike stops whose real-time counts are asked for, as one optional list
 * of 32-bit integers, and moves it to and from a Thrift protocol. Presence is the list being
 * non-null; read clears the struct before parsing, and write leaves the field out when it is
 * unset. equals is built on compareTo, so both agree on which requests match.
 */
package com.telmezo.cytadex.protocol.externalservices;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Asks for the real-time counts of rental bike stops: the ids of the stops.
 */
public class MVRentalBikesRTRequest implements TBase<MVRentalBikesRTRequest, MVRentalBikesRTRequest._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVRentalBikesRTRequest");
  private static final TField RENTAL_BIKE_STOP_IDS_FIELD_DESC = new TField("rentalBikeStopIds", TType.LIST, (short) 1);

  /**
   * Null means unset; an empty list is set and is written as a list of zero ids.
   */
  public List<Integer> rentalBikeStopIds;

  public enum _Fields implements TFieldIdEnum {
    RENTAL_BIKE_STOP_IDS((short) 1, "rentalBikeStopIds");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans every constant, so an unknown id such as 2 returns null, which read treats as a field
     * to skip.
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

  public MVRentalBikesRTRequest() {
  }

  /**
   * The list is kept by reference, so later changes by the caller show through this request.
   */
  public MVRentalBikesRTRequest(List<Integer> rentalBikeStopIds) {
    this.rentalBikeStopIds = rentalBikeStopIds;
  }

  public MVRentalBikesRTRequest(MVRentalBikesRTRequest other) {
    // Copies the list into a new one; since the ids are Integers, the copy is fully independent of
    // other.
    if (other.isSetRentalBikeStopIds()) {
      this.rentalBikeStopIds = new ArrayList<Integer>(other.rentalBikeStopIds);
    }
  }

  public MVRentalBikesRTRequest deepCopy() {
    return new MVRentalBikesRTRequest(this);
  }

  public void clear() {
    rentalBikeStopIds = null;
  }

  public boolean isSetRentalBikeStopIds() {
    return rentalBikeStopIds != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    switch (field) {
      case RENTAL_BIKE_STOP_IDS: return isSetRentalBikeStopIds();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case RENTAL_BIKE_STOP_IDS: return rentalBikeStopIds;
    }
    throw new IllegalStateException();
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case RENTAL_BIKE_STOP_IDS: rentalBikeStopIds = (List<Integer>) value; break;
    }
  }

  /**
   * An unset list sorts before a set one; the lists themselves are compared only when both are
   * set.
   */
  @Override
  public int compareTo(MVRentalBikesRTRequest other) {
    int lastComparison = Boolean.compare(isSetRentalBikeStopIds(), other.isSetRentalBikeStopIds());
    if (lastComparison != 0) return lastComparison;
    if (isSetRentalBikeStopIds()) {
      lastComparison = TBaseHelper.compareTo(rentalBikeStopIds, other.rentalBikeStopIds);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    // Defined through compareTo, so two requests with the list unset are equal, and so are two
    // whose lists compare as 0.
    return that instanceof MVRentalBikesRTRequest && compareTo((MVRentalBikesRTRequest) that) == 0;
  }

  @Override
  public int hashCode() {
    // An unset list gives 31, and an empty list gives 32 because List.hashCode of an empty list is
    // 1.
    return 31 + (isSetRentalBikeStopIds() ? rentalBikeStopIds.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "MVRentalBikesRTRequest(rentalBikeStopIds:" + rentalBikeStopIds + ")";
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first means a stream without the list field leaves the request unset instead of
    // keeping an earlier list.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields fieldId = fieldForId(field.id);
      // Only id 1 with the list wire type is parsed; any other id or type is skipped, so unknown
      // fields are tolerated.
      if (fieldId == _Fields.RENTAL_BIKE_STOP_IDS && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        rentalBikeStopIds = new ArrayList<Integer>(list.size);
        for (int i = 0; i < list.size; i++) {
          rentalBikeStopIds.add(iprot.readI32());
        }
        iprot.readListEnd();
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
    oprot.writeStructBegin(STRUCT_DESC);
    // The field is left out when unset, and read then restores it as null.
    if (isSetRentalBikeStopIds()) {
      oprot.writeFieldBegin(RENTAL_BIKE_STOP_IDS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.I32, rentalBikeStopIds.size()));
      for (int id : rentalBikeStopIds) {
        oprot.writeI32(id);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
