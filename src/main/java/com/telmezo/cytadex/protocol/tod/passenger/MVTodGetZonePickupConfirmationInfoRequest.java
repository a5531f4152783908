/*
 * Carries an order id and an MVLocationDescriptor as a two-field Thrift struct. read fills the
 * public fields from a protocol stream, write emits only the non-null ones followed by a stop
 * marker, and _Fields ties ids 1 and 2 to the same two fields by number and name. The copy
 * constructor, equals, hashCode and toString all work over this one pair of fields.
 */
package com.telmezo.cytadex.protocol.tod.passenger;

import com.telmezo.cytadex.protocol.common.MVLocationDescriptor;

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
 * Asks what to confirm before an on-demand pickup at a location of an order's zone
 * (app.callbacks.MultiTaskCallback). The field ids are a choice. DESCRIPTOR is the struct's
 * descriptor, which its caller reads.
 */
public class MVTodGetZonePickupConfirmationInfoRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTodGetZonePickupConfirmationInfoRequest");
  private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", TType.STRING, (short) 1);
  private static final TField LOCATION_FIELD_DESC = new TField("location", TType.STRUCT, (short) 2);
  /**
   * DESCRIPTOR is the same object as STRUCT_DESC, so the struct name that write puts on the stream
   * and the one callers read cannot drift apart.
   */
  public static final TStruct DESCRIPTOR = STRUCT_DESC;

  public String orderId; // required
  public MVLocationDescriptor location; // required

  public enum _Fields implements TFieldIdEnum {
    ORDER_ID((short) 1, "orderId"),
    LOCATION((short) 2, "location");

    /**
     * Filled once by the static block below from every constant's field name; findByName returns
     * null for any other name, such as "orderID" with a capital D.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the constants in order; an id such as 3 matches none and returns null.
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

  public MVTodGetZonePickupConfirmationInfoRequest() {
  }

  public MVTodGetZonePickupConfirmationInfoRequest(String orderId, MVLocationDescriptor location) {
    this();
    this.orderId = orderId;
    this.location = location;
  }

  /**
   * orderId is an immutable String and is shared, while location is rebuilt as a new
   * MVLocationDescriptor from the other's, so replacing or changing one request's location object
   * leaves the other's alone; a null location stays null.
   */
  public MVTodGetZonePickupConfirmationInfoRequest(MVTodGetZonePickupConfirmationInfoRequest other) {
    this.orderId = other.orderId;
    this.location = other.location != null ? new MVLocationDescriptor(other.location) : null;
  }

  public MVTodGetZonePickupConfirmationInfoRequest deepCopy() {
    return new MVTodGetZonePickupConfirmationInfoRequest(this);
  }

  public boolean isSetOrderId() {
    return orderId != null;
  }

  public boolean isSetLocation() {
    return location != null;
  }

  /**
   * No field is reset first, so a field absent from the stream keeps whatever value the instance
   * already held.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A field is taken only when both its id and its wire type match; id 2 sent as STRING falls
      // through to skip below and leaves location unchanged.
      if (field.id == 1 && field.type == TType.STRING) {
        orderId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        location = new MVLocationDescriptor();
        location.read(iprot);
      } else {
        // skip consumes the whole value of an unrecognised field, nested structs and lists
        // included, so the loop stays aligned on the next field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // A null field is left out of the stream entirely, so a reader sees isSetOrderId false rather
    // than an empty string.
    if (orderId != null) {
      oprot.writeFieldBegin(ORDER_ID_FIELD_DESC);
      oprot.writeString(orderId);
      oprot.writeFieldEnd();
    }
    if (location != null) {
      oprot.writeFieldBegin(LOCATION_FIELD_DESC);
      location.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the lexicographic order of the two toString texts; a null argument compares
    // against the text "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTodGetZonePickupConfirmationInfoRequest)) {
      return false;
    }
    MVTodGetZonePickupConfirmationInfoRequest other = (MVTodGetZonePickupConfirmationInfoRequest) that;
    // Two requests with both fields null are equal; location equality rests on
    // MVLocationDescriptor.equals.
    return Objects.equals(orderId, other.orderId)
        && Objects.equals(location, other.location);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, location);
  }

  @Override
  public String toString() {
    return "MVTodGetZonePickupConfirmationInfoRequest(" + "orderId:" + orderId + ", " + "location:" + location + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
