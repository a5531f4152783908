/*
 * Carries a destination change offer id and the new MVLocationDescriptor as a two-field Thrift
 * struct. read takes fields 1 and 2 when id and wire type both match and skips anything else,
 * write emits the non-null fields followed by a stop marker, and _Fields ties ids 1 and 2 to their
 * names. Equality, hashing and toString cover the same two fields.
 */
package com.telmezo.cytadex.protocol.tod.passenger;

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

import com.telmezo.cytadex.protocol.common.MVLocationDescriptor;

/**
 * Takes a ride's destination change offer (its id) to the new destination; the server answers the
 * ride as MVTodBookedRide. The field ids are a choice: the protocol had no message for it.
 */
public class MVTodRideChangeDestinationRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTodRideChangeDestinationRequest");
  private static final TField OFFER_ID_FIELD_DESC = new TField("offerId", TType.STRING, (short) 1);
  private static final TField DESTINATION_FIELD_DESC = new TField("destination", TType.STRUCT, (short) 2);

  /**
   * Absence is marked by null: write leaves a null field out, and read leaves a field missing from
   * the stream at its old value.
   */
  public String offerId; // required
  public MVLocationDescriptor destination; // required

  public enum _Fields implements TFieldIdEnum {
    OFFER_ID((short) 1, "offerId"),
    DESTINATION((short) 2, "destination");

    /**
     * Built once in the static block from each constant's field name; an unknown name returns
     * null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the two constants; any id besides 1 and 2 returns null.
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

  public MVTodRideChangeDestinationRequest() {
  }

  public MVTodRideChangeDestinationRequest(String offerId, MVLocationDescriptor destination) {
    this();
    this.offerId = offerId;
    this.destination = destination;
  }

  /**
   * offerId is an immutable String and is shared; destination is rebuilt as a new
   * MVLocationDescriptor from the other's and stays null if the other's is null.
   */
  public MVTodRideChangeDestinationRequest(MVTodRideChangeDestinationRequest other) {
    this.offerId = other.offerId;
    this.destination = other.destination != null ? new MVLocationDescriptor(other.destination) : null;
  }

  public MVTodRideChangeDestinationRequest deepCopy() {
    return new MVTodRideChangeDestinationRequest(this);
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // An offerId sent with another wire type, such as I32, is skipped, and offerId keeps its old
      // value.
      if (field.id == 1 && field.type == TType.STRING) {
        offerId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A new descriptor is created before reading, so a destination object obtained earlier
        // from this request is replaced, not refilled.
        destination = new MVLocationDescriptor();
        destination.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (offerId != null) {
      oprot.writeFieldBegin(OFFER_ID_FIELD_DESC);
      oprot.writeString(offerId);
      oprot.writeFieldEnd();
    }
    if (destination != null) {
      oprot.writeFieldBegin(DESTINATION_FIELD_DESC);
      destination.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop marker is what ends the reader's field loop.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by toString text; a null argument compares against "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTodRideChangeDestinationRequest)) {
      return false;
    }
    MVTodRideChangeDestinationRequest other = (MVTodRideChangeDestinationRequest) that;
    // Two requests with both fields null are equal; destination equality rests on
    // MVLocationDescriptor.equals.
    return Objects.equals(offerId, other.offerId) && Objects.equals(destination, other.destination);
  }

  @Override
  public int hashCode() {
    return Objects.hash(offerId, destination);
  }

  @Override
  public String toString() {
    return "MVTodRideChangeDestinationRequest(offerId:" + offerId + ", destination:" + destination + ")";
  }

  /**
   * Ids other than 1 and 2 give null.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
