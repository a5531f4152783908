/*
 * Carries the bus-activation input of a contacts-prices request, made of two nested structs and an
 * optional region id, and serializes it with Thrift. read creates fresh nested structs and lets
 * each read its own fields, while write hands the protocol to each nested struct in turn, so the
 * nested types own their wire layout. Whether the region id is present is kept in a separate
 * boolean. read sets the int and the boolean together, whereas Java callers assign the public int
 * and then call markOriginRegionIdSet. Copying is deep for both nested structs.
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
 * Asks the contacts' prices of a bus activation: its fare, region price and, when known, the region
 * it starts from (com.cytadex.app.mot.purchase.MotContactsFareSummeryViewModel). The field ids are a choice.
 */
public class MVPTBGetContactsPricesBusIntent implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBGetContactsPricesBusIntent");
  private static final TField FARE_INFO_FIELD_DESC = new TField("fareInfo", TType.STRUCT, (short) 1);
  private static final TField REGION_PRICE_FIELD_DESC = new TField("regionPrice", TType.STRUCT, (short) 2);
  private static final TField ORIGIN_REGION_ID_FIELD_DESC = new TField("originRegionId", TType.I32, (short) 3);

  public MVPTBFareInfo fareInfo; // required
  public MVPTBRegionPrice regionPrice; // required
  /**
   * 0 is the default here, so the value alone cannot tell an unset region from region 0;
   * isSetOriginRegionId does.
   */
  public int originRegionId; // optional
  private boolean isSetOriginRegionId;

  public enum _Fields implements TFieldIdEnum {
    FARE_INFO((short) 1, "fareInfo"),
    REGION_PRICE((short) 2, "regionPrice"),
    ORIGIN_REGION_ID((short) 3, "originRegionId");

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

  public MVPTBGetContactsPricesBusIntent() {
  }

  public MVPTBGetContactsPricesBusIntent(MVPTBFareInfo fareInfo, MVPTBRegionPrice regionPrice) {
    this();
    this.fareInfo = fareInfo;
    this.regionPrice = regionPrice;
  }

  public MVPTBGetContactsPricesBusIntent(MVPTBGetContactsPricesBusIntent other) {
    // Each nested struct is copied through its own copy constructor, so the copy does not share
    // them with this object; null stays null.
    this.fareInfo = other.fareInfo != null ? new MVPTBFareInfo(other.fareInfo) : null;
    this.regionPrice = other.regionPrice != null ? new MVPTBRegionPrice(other.regionPrice) : null;
    this.originRegionId = other.originRegionId;
    this.isSetOriginRegionId = other.isSetOriginRegionId;
  }

  public MVPTBGetContactsPricesBusIntent deepCopy() {
    return new MVPTBGetContactsPricesBusIntent(this);
  }

  public boolean isSetFareInfo() {
    return fareInfo != null;
  }

  public boolean isSetRegionPrice() {
    return regionPrice != null;
  }

  public boolean isSetOriginRegionId() {
    return isSetOriginRegionId;
  }

  /**
   * Only raises the flag and leaves the int as it is. write reads originRegionId when it runs, so
   * the id must be assigned before write, and without this call the assigned id is never sent; no
   * method here lowers the flag again.
   */
  public void markOriginRegionIdSet() {
    this.isSetOriginRegionId = true;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A new nested object is created for each occurrence, so a repeated field replaces the
      // earlier one instead of merging into it.
      if (field.id == 1 && field.type == TType.STRUCT) {
        fareInfo = new MVPTBFareInfo();
        fareInfo.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        regionPrice = new MVPTBRegionPrice();
        regionPrice.read(iprot);
      } else if (field.id == 3 && field.type == TType.I32) {
        // The value and its flag are set together, as setPredictedLineId does in the price
        // response.
        originRegionId = iprot.readI32();
        isSetOriginRegionId = true;
      } else {
        // Unknown ids, and known ids arriving with another wire type, are skipped so the next
        // field header is read in the right place.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (fareInfo != null) {
      oprot.writeFieldBegin(FARE_INFO_FIELD_DESC);
      fareInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    if (regionPrice != null) {
      oprot.writeFieldBegin(REGION_PRICE_FIELD_DESC);
      regionPrice.write(oprot);
      oprot.writeFieldEnd();
    }
    // The flag alone gates the field, so an id assigned without markOriginRegionIdSet is left off
    // the wire.
    if (isSetOriginRegionId) {
      oprot.writeFieldBegin(ORIGIN_REGION_ID_FIELD_DESC);
      oprot.writeI32(originRegionId);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares toString text, so ordering follows fareInfo's printed form first; a null argument
    // is compared against "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBGetContactsPricesBusIntent)) {
      return false;
    }
    MVPTBGetContactsPricesBusIntent other = (MVPTBGetContactsPricesBusIntent) that;
    // Both the flag and the int must match, so an unset id and a set id of the same number are not
    // equal.
    return Objects.equals(fareInfo, other.fareInfo)
        && Objects.equals(regionPrice, other.regionPrice)
        && isSetOriginRegionId == other.isSetOriginRegionId
        && originRegionId == other.originRegionId;
  }

  @Override
  public int hashCode() {
    // The int is hashed whatever the flag says, which still agrees with equals because equal
    // objects hold the same int.
    return Objects.hash(fareInfo, regionPrice, originRegionId);
  }

  @Override
  public String toString() {
    // Unlike the price response, the region id is always printed, so an unset id shows as its
    // current int, 0 by default.
    return "MVPTBGetContactsPricesBusIntent(" + "fareInfo:" + fareInfo + ", " + "regionPrice:" + regionPrice + ", " + "originRegionId:" + originRegionId + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
