/*
 * Holds one request for the contacts' prices at a station and moves it to and from a Thrift
 * protocol. read fills the public fields from a field stream, matching each field on both id and
 * wire type, and write emits them back in id order. Because an int cannot be null, two booleans
 * record whether stopId and destinationStopId were supplied; object fields count as present when
 * they are non-null. The copy constructor behind deepCopy makes fresh copies of the nested structs
 * but shares the routeType enum value. The generic TBase accessors at the end hand off to the
 * shared StructFields helper.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.common.MVRouteType;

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
 * Asks the contacts' prices of a station activation: the route type and stop, and when known the
 * price, destination stop and fare (com.cytadex.app.mot.purchase.MotContactsFareSummeryViewModel).
 * The field ids are a choice.
 */
public class MVPTBGetContactsPricesStationIntent implements TBase, java.io.Serializable, Cloneable {
  /**
   * Wire descriptors used by write. Each id here must match the id tested in read and the one in
   * _Fields, or a written field would be skipped when it is read back.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBGetContactsPricesStationIntent");
  private static final TField ROUTE_TYPE_FIELD_DESC = new TField("routeType", TType.I32, (short) 1);
  private static final TField STOP_ID_FIELD_DESC = new TField("stopId", TType.I32, (short) 2);
  private static final TField PRICE_FIELD_DESC = new TField("price", TType.STRUCT, (short) 3);
  private static final TField FULL_PRICE_FIELD_DESC = new TField("fullPrice", TType.STRUCT, (short) 4);
  private static final TField DESTINATION_STOP_ID_FIELD_DESC = new TField("destinationStopId", TType.I32, (short) 5);
  private static final TField FARE_INFO_FIELD_DESC = new TField("fareInfo", TType.STRUCT, (short) 6);

  /**
   * Null means not set, and write then leaves field 1 out.
   */
  public MVRouteType routeType; // required
  public int stopId; // required
  public MVCurrencyAmount price; // optional
  public MVCurrencyAmount fullPrice; // optional
  public int destinationStopId; // optional
  public MVPTBFareInfo fareInfo; // optional
  /**
   * Presence flags for the two int fields. They are set by read, by the two-argument constructor
   * and by markDestinationStopIdSet; the no-argument constructor leaves both false with the ints
   * at 0.
   */
  private boolean isSetStopId;
  private boolean isSetDestinationStopId;

  /**
   * Maps between wire ids, names and enum constants for generic field access. findByThriftId scans
   * the constants in order and returns null for an id it does not know, for example 7.
   */
  public enum _Fields implements TFieldIdEnum {
    ROUTE_TYPE((short) 1, "routeType"),
    STOP_ID((short) 2, "stopId"),
    PRICE((short) 3, "price"),
    FULL_PRICE((short) 4, "fullPrice"),
    DESTINATION_STOP_ID((short) 5, "destinationStopId"),
    FARE_INFO((short) 6, "fareInfo");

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

  public MVPTBGetContactsPricesStationIntent() {
  }

  /**
   * Marks stopId as set but stores routeType as given, so a null routeType is still left out by
   * write.
   */
  public MVPTBGetContactsPricesStationIntent(MVRouteType routeType, int stopId) {
    this();
    this.routeType = routeType;
    this.stopId = stopId;
    this.isSetStopId = true;
  }

  /**
   * Nested price, fullPrice and fareInfo go through their own copy constructors, so changing the
   * copy's nested structs leaves the source alone; a null stays null.
   */
  public MVPTBGetContactsPricesStationIntent(MVPTBGetContactsPricesStationIntent other) {
    this.routeType = other.routeType;
    this.stopId = other.stopId;
    this.isSetStopId = other.isSetStopId;
    this.price = other.price != null ? new MVCurrencyAmount(other.price) : null;
    this.fullPrice = other.fullPrice != null ? new MVCurrencyAmount(other.fullPrice) : null;
    this.destinationStopId = other.destinationStopId;
    this.isSetDestinationStopId = other.isSetDestinationStopId;
    this.fareInfo = other.fareInfo != null ? new MVPTBFareInfo(other.fareInfo) : null;
  }

  public MVPTBGetContactsPricesStationIntent deepCopy() {
    return new MVPTBGetContactsPricesStationIntent(this);
  }

  public boolean isSetRouteType() {
    return routeType != null;
  }

  public boolean isSetStopId() {
    return isSetStopId;
  }

  public boolean isSetPrice() {
    return price != null;
  }

  public boolean isSetFullPrice() {
    return fullPrice != null;
  }

  public boolean isSetDestinationStopId() {
    return isSetDestinationStopId;
  }

  public boolean isSetFareInfo() {
    return fareInfo != null;
  }

  /**
   * A caller that assigns destinationStopId directly must also call this, otherwise write leaves
   * field 5 out and equals sees a difference from an instance whose flag is set.
   */
  public void markDestinationStopIdSet() {
    this.isSetDestinationStopId = true;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        routeType = MVRouteType.findByValue(iprot.readI32());
      } else if (field.id == 2 && field.type == TType.I32) {
        stopId = iprot.readI32();
        isSetStopId = true;
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        // A fresh struct is created before each read, so a field that repeats in the stream
        // replaces the earlier value instead of merging into it.
        price = new MVCurrencyAmount();
        price.read(iprot);
      } else if (field.id == 4 && field.type == TType.STRUCT) {
        fullPrice = new MVCurrencyAmount();
        fullPrice.read(iprot);
      } else if (field.id == 5 && field.type == TType.I32) {
        destinationStopId = iprot.readI32();
        isSetDestinationStopId = true;
      } else if (field.id == 6 && field.type == TType.STRUCT) {
        fareInfo = new MVPTBFareInfo();
        fareInfo.read(iprot);
      } else {
        // Unknown ids, and known ids with an unexpected wire type, are consumed and dropped so the
        // loop can go on to the next field. For example, a field 2 sent as a string leaves stopId
        // and its flag untouched.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (routeType != null) {
      oprot.writeFieldBegin(ROUTE_TYPE_FIELD_DESC);
      oprot.writeI32(routeType.getValue());
      oprot.writeFieldEnd();
    }
    // stopId is written whether or not isSetStopId is true, so a stop that was never set goes out
    // as 0.
    oprot.writeFieldBegin(STOP_ID_FIELD_DESC);
    oprot.writeI32(stopId);
    oprot.writeFieldEnd();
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
    // The flag decides, not the value, so a destinationStopId of 0 that was marked as set is still
    // written.
    if (isSetDestinationStopId) {
      oprot.writeFieldBegin(DESTINATION_STOP_ID_FIELD_DESC);
      oprot.writeI32(destinationStopId);
      oprot.writeFieldEnd();
    }
    if (fareInfo != null) {
      oprot.writeFieldBegin(FARE_INFO_FIELD_DESC);
      fareInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop marker ends the struct, and read's loop exits when it meets it.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by the toString text against String.valueOf(other), so the order is lexical. With equal
   * routeType, stopId 10 sorts before stopId 9 because '1' comes before '9'.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBGetContactsPricesStationIntent)) {
      return false;
    }
    MVPTBGetContactsPricesStationIntent other = (MVPTBGetContactsPricesStationIntent) that;
    // Only the stopId value is compared, not isSetStopId; for the destination, both its flag and
    // its value must match.
    return Objects.equals(routeType, other.routeType)
        && stopId == other.stopId
        && Objects.equals(price, other.price)
        && Objects.equals(fullPrice, other.fullPrice)
        && isSetDestinationStopId == other.isSetDestinationStopId
        && destinationStopId == other.destinationStopId
        && Objects.equals(fareInfo, other.fareInfo);
  }

  @Override
  public int hashCode() {
    // Leaves out the presence flags. Every hashed field is also compared in equals, so equal
    // objects still get equal hashes.
    return Objects.hash(routeType, stopId, price, fullPrice, destinationStopId, fareInfo);
  }

  @Override
  public String toString() {
    // The int fields print even when unset, showing 0.
    return "MVPTBGetContactsPricesStationIntent(" + "routeType:" + routeType + ", " + "stopId:" + stopId + ", " + "price:" + price + ", " + "fullPrice:" + fullPrice + ", " + "destinationStopId:" + destinationStopId + ", " + "fareInfo:" + fareInfo + ")";
  }

  /**
   * fieldForId gives null for any id outside 1 to 6; the four methods below delegate to
   * StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
