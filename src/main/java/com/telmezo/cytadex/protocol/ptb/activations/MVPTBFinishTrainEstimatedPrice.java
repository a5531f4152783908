package com.telmezo.cytadex.protocol.ptb.activations;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The estimated price of a finished train ride (MVPTBFinishTrainEstimatedPriceResponse.estimatedPrice):
 * the price and the full price, the agency's image and the stop the ride ends at, as
 * FinishTrainEstimatedPriceHandler reads them, and the passengers' info (MVPTBPassengersInfo, a
 * name of choice: no file names that struct; field 5 a choice).
 */
public class MVPTBFinishTrainEstimatedPrice implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBFinishTrainEstimatedPrice");
  private static final TField PRICE_FIELD_DESC = new TField("price", TType.STRUCT, (short) 1);
  private static final TField FULL_PRICE_FIELD_DESC = new TField("fullPrice", TType.STRUCT, (short) 2);
  private static final TField AGENCY_IMAGE_FIELD_DESC = new TField("agencyImage", TType.STRUCT, (short) 3);
  private static final TField STOP_ID_FIELD_DESC = new TField("stopId", TType.I32, (short) 4);
  private static final TField PASSENGERS_INFO_FIELD_DESC = new TField("passengersInfo", TType.STRUCT, (short) 5);

  public MVCurrencyAmount price; // required
  public MVCurrencyAmount fullPrice; // optional
  public MVImageReferenceWithParams agencyImage; // required
  public int stopId; // required
  public MVPTBPassengersInfo passengersInfo; // optional

  public enum _Fields implements TFieldIdEnum {
    PRICE((short) 1, "price"),
    FULL_PRICE((short) 2, "fullPrice"),
    AGENCY_IMAGE((short) 3, "agencyImage"),
    STOP_ID((short) 4, "stopId"),
    PASSENGERS_INFO((short) 5, "passengersInfo");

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

  public MVPTBFinishTrainEstimatedPrice() {
  }

  public MVPTBFinishTrainEstimatedPrice(MVCurrencyAmount price, MVImageReferenceWithParams agencyImage, int stopId) {
    this();
    this.price = price;
    this.agencyImage = agencyImage;
    this.stopId = stopId;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPTBFinishTrainEstimatedPrice(MVPTBFinishTrainEstimatedPrice other) {
    this.price = other.price != null ? new MVCurrencyAmount(other.price) : null;
    this.fullPrice = other.fullPrice != null ? new MVCurrencyAmount(other.fullPrice) : null;
    this.agencyImage = other.agencyImage != null ? new MVImageReferenceWithParams(other.agencyImage) : null;
    this.stopId = other.stopId;
    this.passengersInfo = other.passengersInfo != null ? other.passengersInfo.deepCopy() : null;
  }

  public MVPTBFinishTrainEstimatedPrice deepCopy() {
    return new MVPTBFinishTrainEstimatedPrice(this);
  }

  public boolean isSetPrice() {
    return price != null;
  }

  public boolean isSetFullPrice() {
    return fullPrice != null;
  }

  public boolean isSetAgencyImage() {
    return agencyImage != null;
  }

  public boolean isSetPassengersInfo() {
    return passengersInfo != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        price = new MVCurrencyAmount();
        price.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        fullPrice = new MVCurrencyAmount();
        fullPrice.read(iprot);
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        agencyImage = new MVImageReferenceWithParams();
        agencyImage.read(iprot);
      } else if (field.id == 4 && field.type == TType.I32) {
        stopId = iprot.readI32();
      } else if (field.id == 5 && field.type == TType.STRUCT) {
        passengersInfo = new MVPTBPassengersInfo();
        passengersInfo.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (price != null) {
      oprot.writeFieldBegin(PRICE_FIELD_DESC);
      price.write(oprot);
      oprot.writeFieldEnd();
    }
    if (fullPrice != null) {
      oprot.writeFieldBegin(FULL_PRICE_FIELD_DESC);
      fullPrice.write(oprot);
      oprot.writeFieldEnd();
    }
    if (agencyImage != null) {
      oprot.writeFieldBegin(AGENCY_IMAGE_FIELD_DESC);
      agencyImage.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(STOP_ID_FIELD_DESC);
    oprot.writeI32(stopId);
    oprot.writeFieldEnd();
    if (passengersInfo != null) {
      oprot.writeFieldBegin(PASSENGERS_INFO_FIELD_DESC);
      passengersInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBFinishTrainEstimatedPrice)) {
      return false;
    }
    MVPTBFinishTrainEstimatedPrice other = (MVPTBFinishTrainEstimatedPrice) that;
    return Objects.equals(price, other.price)
        && Objects.equals(fullPrice, other.fullPrice)
        && Objects.equals(agencyImage, other.agencyImage)
        && stopId == other.stopId
        && Objects.equals(passengersInfo, other.passengersInfo);
  }

  @Override
  public int hashCode() {
    return Objects.hash(price, fullPrice, agencyImage, stopId, passengersInfo);
  }

  @Override
  public String toString() {
    return "MVPTBFinishTrainEstimatedPrice(" + "price:" + price + ", fullPrice:" + fullPrice + ", agencyImage:" + agencyImage + ", stopId:" + stopId + ", passengersInfo:" + passengersInfo + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
