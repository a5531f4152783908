/*
 * Pairs an i32 region id with a nested activation price and converts them to and from Thrift. The
 * all-fields constructor marks the region id as set, read sets that flag when field 1 arrives, and
 * the copy constructor carries it over along with a copy of the price. write always sends the
 * region id, which defaults to 0, and sends the price only when it is non-null. equals and
 * hashCode compare the two values.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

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
 * The activation price of one region (app.mot.activation.ActivationMapper.toRegionPrice).
 * The field ids are a choice.
 */
public class MVPTBRegionPrice implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBRegionPrice");
  private static final TField REGION_ID_FIELD_DESC = new TField("regionId", TType.I32, (short) 1);
  private static final TField PRICE_FIELD_DESC = new TField("price", TType.STRUCT, (short) 2);

  public int regionId; // required
  public MVPTBActivationPrice price; // required
  /**
   * Records that regionId was given, because 0 is an ordinary int value; isSetRegionId reports it.
   */
  private boolean isSetRegionId;

  public enum _Fields implements TFieldIdEnum {
    REGION_ID((short) 1, "regionId"),
    PRICE((short) 2, "price");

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

  public MVPTBRegionPrice() {
  }

  /**
   * this() runs the empty constructor first; the region id counts as set even when it is 0, while
   * a null price stays unset.
   */
  public MVPTBRegionPrice(int regionId, MVPTBActivationPrice price) {
    this();
    this.regionId = regionId;
    this.isSetRegionId = true;
    this.price = price;
  }

  public MVPTBRegionPrice(MVPTBRegionPrice other) {
    this.regionId = other.regionId;
    this.isSetRegionId = other.isSetRegionId;
    // Copies the price through its copy constructor instead of sharing the instance.
    this.price = other.price != null ? new MVPTBActivationPrice(other.price) : null;
  }

  public MVPTBRegionPrice deepCopy() {
    return new MVPTBRegionPrice(this);
  }

  public boolean isSetRegionId() {
    return isSetRegionId;
  }

  public boolean isSetPrice() {
    return price != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A region id sent with another wire type, such as I64, falls through to skip and leaves
      // both regionId and its flag unchanged.
      if (field.id == 1 && field.type == TType.I32) {
        regionId = iprot.readI32();
        isSetRegionId = true;
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A fresh price is created before reading so that no values from an earlier instance carry
        // over.
        price = new MVPTBActivationPrice();
        price.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Written even when isSetRegionId is false, so a default instance serializes regionId as 0.
    oprot.writeFieldBegin(REGION_ID_FIELD_DESC);
    oprot.writeI32(regionId);
    oprot.writeFieldEnd();
    if (price != null) {
      oprot.writeFieldBegin(PRICE_FIELD_DESC);
      price.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares the toString texts, so two instances with the same regionId and price compare as 0.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBRegionPrice)) {
      return false;
    }
    MVPTBRegionPrice other = (MVPTBRegionPrice) that;
    // The set flag is not compared, so a regionId of 0 that was never set equals one explicitly
    // set to 0.
    return regionId == other.regionId
        && Objects.equals(price, other.price);
  }

  @Override
  public int hashCode() {
    // Uses the same two values as equals, so equal instances hash alike.
    return Objects.hash(regionId, price);
  }

  @Override
  public String toString() {
    return "MVPTBRegionPrice(" + "regionId:" + regionId + ", " + "price:" + price + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
