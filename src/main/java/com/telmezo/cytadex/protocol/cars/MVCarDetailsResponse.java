/*
 * Moves fourteen car-detail fields through a Thrift protocol: read fills the public fields from an
 * incoming struct, write emits them in id order, and the copy constructor, equals, hashCode and
 * toString cover all fourteen. Presence is tracked two ways: the nine string fields count as set
 * when non-null, while seatCount, fuelLevel, interiorRating and the two rates each own one bit in
 * __isset_bitfield, which read sets and write tests. Code that assigns one of those five
 * primitives directly must also call its setXxxIsSet(true), or write leaves it out.
 */
package com.telmezo.cytadex.protocol.cars;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A shared car's details as the server answers them; app.car.details.CarDetailsResponseHandler reads
 * every field into a CarDetails.
 */
public class MVCarDetailsResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVCarDetailsResponse");
  /**
   * Each descriptor gives the name, type and id that write emits; the id and type must match the
   * branch in read, or a written field is skipped when read back.
   */
  private static final TField EXTERNAL_CAR_ID_FIELD_DESC = new TField("externalCarId", TType.STRING, (short) 1);
  private static final TField OPERATOR_FIELD_DESC = new TField("operator", TType.STRING, (short) 2);
  private static final TField FUEL_TYPE_FIELD_DESC = new TField("fuelType", TType.STRING, (short) 3);
  private static final TField TRANSMISSION_FIELD_DESC = new TField("transmission", TType.STRING, (short) 4);
  private static final TField LICENCE_PLATE_FIELD_DESC = new TField("licencePlate", TType.STRING, (short) 5);
  private static final TField MODEL_FIELD_DESC = new TField("model", TType.STRING, (short) 6);
  private static final TField ADDRESS_FIELD_DESC = new TField("address", TType.STRING, (short) 7);
  private static final TField SEAT_COUNT_FIELD_DESC = new TField("seatCount", TType.I32, (short) 8);
  private static final TField PRICING_PARKING_FIELD_DESC = new TField("pricingParking", TType.STRING, (short) 9);
  private static final TField PRICING_USE_FIELD_DESC = new TField("pricingUse", TType.STRING, (short) 10);
  /**
   * fuelLevel and interiorRating travel as single signed bytes, so only values from -128 to 127
   * fit.
   */
  private static final TField FUEL_LEVEL_FIELD_DESC = new TField("fuelLevel", TType.BYTE, (short) 11);
  private static final TField INTERIOR_RATING_FIELD_DESC = new TField("interiorRating", TType.BYTE, (short) 12);
  private static final TField PRICING_PARKING_RATE_FIELD_DESC = new TField("pricingParkingRate", TType.DOUBLE, (short) 13);
  private static final TField PRICING_USE_RATE_FIELD_DESC = new TField("pricingUseRate", TType.DOUBLE, (short) 14);

  public String externalCarId;
  public String operator;
  public String fuelType;
  public String transmission;
  public String licencePlate;
  public String model;
  public String address;
  public int seatCount;
  public String pricingParking;
  public String pricingUse;
  public byte fuelLevel;
  public byte interiorRating;
  public double pricingParkingRate;
  public double pricingUseRate;

  /**
   * Bit positions in __isset_bitfield; each primitive field needs its own index below 8 because
   * the bitfield is a byte.
   */
  private static final int __SEATCOUNT_ISSET_ID = 0;
  private static final int __FUELLEVEL_ISSET_ID = 1;
  private static final int __INTERIORRATING_ISSET_ID = 2;
  private static final int __PRICINGPARKINGRATE_ISSET_ID = 3;
  private static final int __PRICINGUSERATE_ISSET_ID = 4;
  /**
   * Example: after read sees seatCount and interiorRating, bits 0 and 2 are set and the byte holds
   * 5.
   */
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    EXTERNAL_CAR_ID((short) 1, "externalCarId"),
    OPERATOR((short) 2, "operator"),
    FUEL_TYPE((short) 3, "fuelType"),
    TRANSMISSION((short) 4, "transmission"),
    LICENCE_PLATE((short) 5, "licencePlate"),
    MODEL((short) 6, "model"),
    ADDRESS((short) 7, "address"),
    SEAT_COUNT((short) 8, "seatCount"),
    PRICING_PARKING((short) 9, "pricingParking"),
    PRICING_USE((short) 10, "pricingUse"),
    FUEL_LEVEL((short) 11, "fuelLevel"),
    INTERIOR_RATING((short) 12, "interiorRating"),
    PRICING_PARKING_RATE((short) 13, "pricingParkingRate"),
    PRICING_USE_RATE((short) 14, "pricingUseRate");

    /**
     * Built once at class load from every constant, so findByName needs no scan.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the fourteen constants; ids outside 1 to 14 give null.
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

  public MVCarDetailsResponse() {
  }

  public MVCarDetailsResponse(MVCarDetailsResponse other) {
    // Copying the bitfield carries over the presence of the five primitives; the strings are
    // immutable, so sharing their references does not couple the two objects.
    __isset_bitfield = other.__isset_bitfield;
    this.externalCarId = other.externalCarId;
    this.operator = other.operator;
    this.fuelType = other.fuelType;
    this.transmission = other.transmission;
    this.licencePlate = other.licencePlate;
    this.model = other.model;
    this.address = other.address;
    this.seatCount = other.seatCount;
    this.pricingParking = other.pricingParking;
    this.pricingUse = other.pricingUse;
    this.fuelLevel = other.fuelLevel;
    this.interiorRating = other.interiorRating;
    this.pricingParkingRate = other.pricingParkingRate;
    this.pricingUseRate = other.pricingUseRate;
  }

  public MVCarDetailsResponse deepCopy() {
    return new MVCarDetailsResponse(this);
  }

  public boolean isSetExternalCarId() {
    // For strings, presence is nullness: assigning null unsets the field and write then omits it.
    return externalCarId != null;
  }

  public boolean isSetOperator() {
    return operator != null;
  }

  public boolean isSetFuelType() {
    return fuelType != null;
  }

  public boolean isSetTransmission() {
    return transmission != null;
  }

  public boolean isSetLicencePlate() {
    return licencePlate != null;
  }

  public boolean isSetModel() {
    return model != null;
  }

  public boolean isSetAddress() {
    return address != null;
  }

  public boolean isSetSeatCount() {
    // Tests bit 0 only; the value itself may be 0 whether or not the bit is set.
    return EncodingUtils.testBit(__isset_bitfield, __SEATCOUNT_ISSET_ID);
  }

  public void setSeatCountIsSet(boolean value) {
    // Clearing the bit leaves seatCount's value in place but makes write omit it.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SEATCOUNT_ISSET_ID, value);
  }

  public boolean isSetPricingParking() {
    return pricingParking != null;
  }

  public boolean isSetPricingUse() {
    return pricingUse != null;
  }

  public boolean isSetFuelLevel() {
    return EncodingUtils.testBit(__isset_bitfield, __FUELLEVEL_ISSET_ID);
  }

  public void setFuelLevelIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FUELLEVEL_ISSET_ID, value);
  }

  public boolean isSetInteriorRating() {
    return EncodingUtils.testBit(__isset_bitfield, __INTERIORRATING_ISSET_ID);
  }

  public void setInteriorRatingIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INTERIORRATING_ISSET_ID, value);
  }

  public boolean isSetPricingParkingRate() {
    return EncodingUtils.testBit(__isset_bitfield, __PRICINGPARKINGRATE_ISSET_ID);
  }

  public void setPricingParkingRateIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PRICINGPARKINGRATE_ISSET_ID, value);
  }

  public boolean isSetPricingUseRate() {
    return EncodingUtils.testBit(__isset_bitfield, __PRICINGUSERATE_ISSET_ID);
  }

  public void setPricingUseRateIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PRICINGUSERATE_ISSET_ID, value);
  }

  /**
   * Reads fields until STOP; each branch matches both id and type, so a known id with an
   * unexpected type is skipped.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Nothing is reset first, so reading into a reused instance keeps earlier values for fields
      // absent from this input.
      if (field.id == 1 && field.type == TType.STRING) {
        externalCarId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        operator = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        fuelType = iprot.readString();
      } else if (field.id == 4 && field.type == TType.STRING) {
        transmission = iprot.readString();
      } else if (field.id == 5 && field.type == TType.STRING) {
        licencePlate = iprot.readString();
      } else if (field.id == 6 && field.type == TType.STRING) {
        model = iprot.readString();
      } else if (field.id == 7 && field.type == TType.STRING) {
        address = iprot.readString();
      } else if (field.id == 8 && field.type == TType.I32) {
        seatCount = iprot.readI32();
        // The flag is set after the value so write will emit the field read here, even a 0.
        setSeatCountIsSet(true);
      } else if (field.id == 9 && field.type == TType.STRING) {
        pricingParking = iprot.readString();
      } else if (field.id == 10 && field.type == TType.STRING) {
        pricingUse = iprot.readString();
      } else if (field.id == 11 && field.type == TType.BYTE) {
        fuelLevel = iprot.readByte();
        setFuelLevelIsSet(true);
      } else if (field.id == 12 && field.type == TType.BYTE) {
        interiorRating = iprot.readByte();
        setInteriorRatingIsSet(true);
      } else if (field.id == 13 && field.type == TType.DOUBLE) {
        pricingParkingRate = iprot.readDouble();
        setPricingParkingRateIsSet(true);
      } else if (field.id == 14 && field.type == TType.DOUBLE) {
        pricingUseRate = iprot.readDouble();
        setPricingUseRateIsSet(true);
      } else {
        // Skipping the whole field lets input carrying extra or newer fields still parse.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Fields go out in id order 1 to 14, each only when its presence test passes.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetExternalCarId()) {
      oprot.writeFieldBegin(EXTERNAL_CAR_ID_FIELD_DESC);
      oprot.writeString(externalCarId);
      oprot.writeFieldEnd();
    }
    if (isSetOperator()) {
      oprot.writeFieldBegin(OPERATOR_FIELD_DESC);
      oprot.writeString(operator);
      oprot.writeFieldEnd();
    }
    if (isSetFuelType()) {
      oprot.writeFieldBegin(FUEL_TYPE_FIELD_DESC);
      oprot.writeString(fuelType);
      oprot.writeFieldEnd();
    }
    if (isSetTransmission()) {
      oprot.writeFieldBegin(TRANSMISSION_FIELD_DESC);
      oprot.writeString(transmission);
      oprot.writeFieldEnd();
    }
    if (isSetLicencePlate()) {
      oprot.writeFieldBegin(LICENCE_PLATE_FIELD_DESC);
      oprot.writeString(licencePlate);
      oprot.writeFieldEnd();
    }
    if (isSetModel()) {
      oprot.writeFieldBegin(MODEL_FIELD_DESC);
      oprot.writeString(model);
      oprot.writeFieldEnd();
    }
    if (isSetAddress()) {
      oprot.writeFieldBegin(ADDRESS_FIELD_DESC);
      oprot.writeString(address);
      oprot.writeFieldEnd();
    }
    // Example: setting seatCount = 0 and calling setSeatCountIsSet(true) writes 0; assigning 0
    // without the flag writes nothing.
    if (isSetSeatCount()) {
      oprot.writeFieldBegin(SEAT_COUNT_FIELD_DESC);
      oprot.writeI32(seatCount);
      oprot.writeFieldEnd();
    }
    if (isSetPricingParking()) {
      oprot.writeFieldBegin(PRICING_PARKING_FIELD_DESC);
      oprot.writeString(pricingParking);
      oprot.writeFieldEnd();
    }
    if (isSetPricingUse()) {
      oprot.writeFieldBegin(PRICING_USE_FIELD_DESC);
      oprot.writeString(pricingUse);
      oprot.writeFieldEnd();
    }
    if (isSetFuelLevel()) {
      oprot.writeFieldBegin(FUEL_LEVEL_FIELD_DESC);
      oprot.writeByte(fuelLevel);
      oprot.writeFieldEnd();
    }
    if (isSetInteriorRating()) {
      oprot.writeFieldBegin(INTERIOR_RATING_FIELD_DESC);
      oprot.writeByte(interiorRating);
      oprot.writeFieldEnd();
    }
    if (isSetPricingParkingRate()) {
      oprot.writeFieldBegin(PRICING_PARKING_RATE_FIELD_DESC);
      oprot.writeDouble(pricingParkingRate);
      oprot.writeFieldEnd();
    }
    if (isSetPricingUseRate()) {
      oprot.writeFieldBegin(PRICING_USE_RATE_FIELD_DESC);
      oprot.writeDouble(pricingUseRate);
      oprot.writeFieldEnd();
    }
    // The stop marker ends the struct; read relies on it to leave its loop.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by string form, e.g. two responses that differ only in model "A" and "B" compare at
    // that character; a null argument is compared as the text "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVCarDetailsResponse)) {
      return false;
    }
    MVCarDetailsResponse other = (MVCarDetailsResponse) that;
    // All fourteen values are compared, the presence bits are not, so an unset primitive matches a
    // set one holding the same value; doubles compare as Double.equals does, so NaN equals NaN and
    // 0.0 differs from -0.0.
    return Objects.equals(externalCarId, other.externalCarId)
        && Objects.equals(operator, other.operator)
        && Objects.equals(fuelType, other.fuelType)
        && Objects.equals(transmission, other.transmission)
        && Objects.equals(licencePlate, other.licencePlate)
        && Objects.equals(model, other.model)
        && Objects.equals(address, other.address)
        && Objects.equals(seatCount, other.seatCount)
        && Objects.equals(pricingParking, other.pricingParking)
        && Objects.equals(pricingUse, other.pricingUse)
        && Objects.equals(fuelLevel, other.fuelLevel)
        && Objects.equals(interiorRating, other.interiorRating)
        && Objects.equals(pricingParkingRate, other.pricingParkingRate)
        && Objects.equals(pricingUseRate, other.pricingUseRate);
  }

  @Override
  public int hashCode() {
    // Hashes the same fourteen values equals compares, so equal objects hash alike.
    return Objects.hash(externalCarId, operator, fuelType, transmission, licencePlate, model, address, seatCount, pricingParking, pricingUse, fuelLevel, interiorRating, pricingParkingRate, pricingUseRate);
  }

  @Override
  public String toString() {
    // Prints every field, unset ones as null or 0; compareTo depends on this text, so changing the
    // format changes the ordering.
    return "MVCarDetailsResponse(" + "externalCarId:" + externalCarId + ", " + "operator:" + operator + ", " + "fuelType:" + fuelType + ", " + "transmission:" + transmission + ", " + "licencePlate:" + licencePlate + ", " + "model:" + model + ", " + "address:" + address + ", " + "seatCount:" + seatCount + ", " + "pricingParking:" + pricingParking + ", " + "pricingUse:" + pricingUse + ", " + "fuelLevel:" + fuelLevel + ", " + "interiorRating:" + interiorRating + ", " + "pricingParkingRate:" + pricingParkingRate + ", " + "pricingUseRate:" + pricingUseRate + ")";
  }

  /**
   * Maps an id through _Fields; the remaining generic accessors hand this object and the field to
   * StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
