/*
 * Holds one regional fare as a Thrift struct and moves it to and from a TProtocol with
 * hand-written read and write. read walks the incoming fields until STOP and takes a field only
 * when both its id and wire type match, skipping anything else. write always emits the three ints,
 * emits the region price list only when it is non-null, and emits originRegionId only when its
 * flag is set. The int fields keep private boolean set flags beside their values, while
 * regionPrices counts as set whenever it is non-null.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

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
 * A regional fare of an activation: its code, radius, colour, the price of each region and the
 * region it starts from (app.clicks.DispatchingCallback). The field ids and radius's i32 are a choice.
 */
public class MVPTBFare implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBFare");
  private static final TField FARE_CODE_FIELD_DESC = new TField("fareCode", TType.I32, (short) 1);
  private static final TField RADIUS_FIELD_DESC = new TField("radius", TType.I32, (short) 2);
  private static final TField COLOR_FIELD_DESC = new TField("color", TType.I32, (short) 3);
  private static final TField REGION_PRICES_FIELD_DESC = new TField("regionPrices", TType.LIST, (short) 4);
  private static final TField ORIGIN_REGION_ID_FIELD_DESC = new TField("originRegionId", TType.I32, (short) 5);

  public int fareCode; // required
  public int radius; // required
  public int color; // required
  public List<MVPTBRegionPrice> regionPrices; // required
  public int originRegionId; // optional
  /**
   * Set flags for the int fields. Within this class, only read and the copy constructor assign
   * them, so assigning a public int field directly leaves its flag as it was.
   */
  private boolean isSetFareCode;
  private boolean isSetRadius;
  private boolean isSetColor;
  private boolean isSetOriginRegionId;

  /**
   * Maps the five Thrift field ids and names to constants. findByThriftId scans values() in order
   * and returns null for an unknown id such as 6.
   */
  public enum _Fields implements TFieldIdEnum {
    FARE_CODE((short) 1, "fareCode"),
    RADIUS((short) 2, "radius"),
    COLOR((short) 3, "color"),
    REGION_PRICES((short) 4, "regionPrices"),
    ORIGIN_REGION_ID((short) 5, "originRegionId");

    /**
     * Filled once from getFieldName in the static block, so findByName matches names exactly and
     * returns null for any other name.
     */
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

  public MVPTBFare() {
  }

  /**
   * Copies each int together with its flag. regionPrices is rebuilt as a new list of deepCopy'd
   * elements, with null elements kept as null, so later edits to one instance's list do not reach
   * the other; a null list stays null.
   */
  public MVPTBFare(MVPTBFare other) {
    this.fareCode = other.fareCode;
    this.isSetFareCode = other.isSetFareCode;
    this.radius = other.radius;
    this.isSetRadius = other.isSetRadius;
    this.color = other.color;
    this.isSetColor = other.isSetColor;
    if (other.regionPrices != null) {
      this.regionPrices = new ArrayList<MVPTBRegionPrice>(other.regionPrices.size());
      for (MVPTBRegionPrice elem : other.regionPrices) {
        this.regionPrices.add(elem != null ? elem.deepCopy() : null);
      }
    }
    this.originRegionId = other.originRegionId;
    this.isSetOriginRegionId = other.isSetOriginRegionId;
  }

  public MVPTBFare deepCopy() {
    return new MVPTBFare(this);
  }

  public boolean isSetFareCode() {
    return isSetFareCode;
  }

  public boolean isSetRadius() {
    return isSetRadius;
  }

  public boolean isSetColor() {
    return isSetColor;
  }

  public boolean isSetRegionPrices() {
    return regionPrices != null;
  }

  public boolean isSetOriginRegionId() {
    return isSetOriginRegionId;
  }

  /**
   * Fields missing from the stream are not reset, so reading into a reused instance keeps its
   * earlier values. A known id with the wrong type, for example id 2 sent as a string, is skipped,
   * and radius keeps its old value and flag.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        fareCode = iprot.readI32();
        isSetFareCode = true;
      } else if (field.id == 2 && field.type == TType.I32) {
        radius = iprot.readI32();
        isSetRadius = true;
      } else if (field.id == 3 && field.type == TType.I32) {
        color = iprot.readI32();
        isSetColor = true;
      } else if (field.id == 4 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // Each occurrence of field 4 replaces the list, sized from the declared count, instead of
        // appending to the old one.
        regionPrices = new ArrayList<MVPTBRegionPrice>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVPTBRegionPrice elem;
          elem = new MVPTBRegionPrice();
          elem.read(iprot);
          regionPrices.add(elem);
        }
        iprot.readListEnd();
      } else if (field.id == 5 && field.type == TType.I32) {
        originRegionId = iprot.readI32();
        isSetOriginRegionId = true;
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      // Runs for matched and skipped fields alike, so the protocol's field framing stays balanced.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * fareCode, radius and color go out whatever their flags say, so a never-set instance still
   * sends zeros. writeFieldStop is what ends a reader's loop.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(FARE_CODE_FIELD_DESC);
    oprot.writeI32(fareCode);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(RADIUS_FIELD_DESC);
    oprot.writeI32(radius);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(COLOR_FIELD_DESC);
    oprot.writeI32(color);
    oprot.writeFieldEnd();
    if (regionPrices != null) {
      oprot.writeFieldBegin(REGION_PRICES_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, regionPrices.size()));
      for (MVPTBRegionPrice elem : regionPrices) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (isSetOriginRegionId) {
      oprot.writeFieldBegin(ORIGIN_REGION_ID_FIELD_DESC);
      oprot.writeI32(originRegionId);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by rendered text. For example, fareCode 10 sorts before fareCode 9 because '1' < '9',
   * and a null other is compared against the text "null".
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * The set flags of fareCode, radius and color are ignored, so an unset field equals one set to
   * 0. originRegionId's flag does take part.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBFare)) {
      return false;
    }
    MVPTBFare other = (MVPTBFare) that;
    return fareCode == other.fareCode
        && radius == other.radius
        && color == other.color
        && Objects.equals(regionPrices, other.regionPrices)
        && isSetOriginRegionId == other.isSetOriginRegionId
        && originRegionId == other.originRegionId;
  }

  /**
   * Hashes the values that equals compares but leaves out the flag, so equal instances still hash
   * alike.
   */
  @Override
  public int hashCode() {
    return Objects.hash(fareCode, radius, color, regionPrices, originRegionId);
  }

  @Override
  public String toString() {
    return "MVPTBFare(" + "fareCode:" + fareCode + ", " + "radius:" + radius + ", " + "color:" + color + ", " + "regionPrices:" + regionPrices + ", " + "originRegionId:" + originRegionId + ")";
  }

  /**
   * Generic field access hands this instance and the field constant to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
