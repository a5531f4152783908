/*
 * Carries a booking request with three fields marked required and three optional ones, and moves
 * it over a Thrift protocol. read fills fields from the stream until the stop marker, building
 * fresh snapshot and extra objects, and write emits each present field in id order. The copy
 * constructor builds new nested objects, so a deepCopy shares no snapshot or extra with its
 * source. Presence of time lives in the separate timeIsSet flag, which setTime raises and which
 * read, write, equals, hashCode, toString and the copy constructor all consult; generic field
 * access goes through the shared StructFields helper.
 */
package com.telmezo.cytadex.protocol.tod.passenger;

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
 * Books an on-demand ride (com.cytadex.app.tod.order.TodBookOrderRequest), answered by
 * MVTodBookOrderResponse: the taxi provider, the pick-up and drop-off as snapshots (MVTodSnapshot),
 * and, optionally, the ride's provider, its time (epoch millis; none is now) and the extras picked
 * (MVTodSelectedExtra). The field ids are a choice.
 */
public class MVTodBookOrderRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTodBookOrderRequest");
  /**
   * Each id and type here must agree with the matching branch in read, or a written field would be
   * skipped on the way back in.
   */
  private static final TField TAXI_PROVIDER_ID_FIELD_DESC = new TField("taxiProviderId", TType.STRING, (short) 1);
  private static final TField PICKUP_FIELD_DESC = new TField("pickup", TType.STRUCT, (short) 2);
  private static final TField DROPOFF_FIELD_DESC = new TField("dropoff", TType.STRUCT, (short) 3);
  private static final TField PROVIDER_ID_FIELD_DESC = new TField("providerId", TType.STRING, (short) 4);
  private static final TField TIME_FIELD_DESC = new TField("time", TType.I64, (short) 5);
  private static final TField EXTRAS_FIELD_DESC = new TField("extras", TType.LIST, (short) 6);

  /**
   * Required only by comment: read leaves it null when the stream lacks it, and write then leaves
   * it out.
   */
  public String taxiProviderId; // required
  public MVTodSnapshot pickup; // required
  public MVTodSnapshot dropoff; // required
  public String providerId; // optional
  /**
   * A primitive has no null, so presence is tracked by timeIsSet; assigning this field directly
   * leaves the flag false and write omits the value, so setTime is the way to set it.
   */
  public long time; // optional
  public List<MVTodSelectedExtra> extras; // optional

  /**
   * Raised by setTime, which read also calls, and carried over by the copy constructor.
   */
  private boolean timeIsSet;

  public enum _Fields implements TFieldIdEnum {
    TAXI_PROVIDER_ID((short) 1, "taxiProviderId"),
    PICKUP((short) 2, "pickup"),
    DROPOFF((short) 3, "dropoff"),
    PROVIDER_ID((short) 4, "providerId"),
    TIME((short) 5, "time"),
    EXTRAS((short) 6, "extras");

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

  public MVTodBookOrderRequest() {
  }

  /**
   * Sets only the three required fields; time stays unset and the other optionals stay null.
   */
  public MVTodBookOrderRequest(String taxiProviderId, MVTodSnapshot pickup, MVTodSnapshot dropoff) {
    this();
    this.taxiProviderId = taxiProviderId;
    this.pickup = pickup;
    this.dropoff = dropoff;
  }

  public MVTodBookOrderRequest(MVTodBookOrderRequest other) {
    this.taxiProviderId = other.taxiProviderId;
    // Snapshots and extras are built anew, while strings are shared, which is harmless since Java
    // strings are immutable.
    this.pickup = other.pickup != null ? new MVTodSnapshot(other.pickup) : null;
    this.dropoff = other.dropoff != null ? new MVTodSnapshot(other.dropoff) : null;
    this.providerId = other.providerId;
    this.time = other.time;
    this.timeIsSet = other.timeIsSet;
    // A null extras list stays null rather than becoming empty, so write still omits the field for
    // the copy.
    if (other.extras != null) {
      this.extras = new ArrayList<MVTodSelectedExtra>(other.extras.size());
      for (MVTodSelectedExtra extra : other.extras) {
        this.extras.add(new MVTodSelectedExtra(extra));
      }
    }
  }

  public MVTodBookOrderRequest deepCopy() {
    return new MVTodBookOrderRequest(this);
  }

  public void setTime(long time) {
    this.time = time;
    this.timeIsSet = true;
  }

  public boolean isSetTime() {
    return timeIsSet;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        taxiProviderId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        pickup = new MVTodSnapshot();
        pickup.read(iprot);
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        dropoff = new MVTodSnapshot();
        dropoff.read(iprot);
      } else if (field.id == 4 && field.type == TType.STRING) {
        providerId = iprot.readString();
      } else if (field.id == 5 && field.type == TType.I64) {
        // Going through setTime marks the value present, so a read followed by write keeps time
        // even when it is 0.
        setTime(iprot.readI64());
      } else if (field.id == 6 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // Capacity comes from the count in the list header; elements are then read one struct at a
        // time in stream order.
        extras = new ArrayList<MVTodSelectedExtra>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVTodSelectedExtra extra = new MVTodSelectedExtra();
          extra.read(iprot);
          extras.add(extra);
        }
        iprot.readListEnd();
      } else {
        // Unknown ids, or known ids with an unexpected type, are consumed whole so the next field
        // header lines up.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (taxiProviderId != null) {
      oprot.writeFieldBegin(TAXI_PROVIDER_ID_FIELD_DESC);
      oprot.writeString(taxiProviderId);
      oprot.writeFieldEnd();
    }
    if (pickup != null) {
      oprot.writeFieldBegin(PICKUP_FIELD_DESC);
      pickup.write(oprot);
      oprot.writeFieldEnd();
    }
    if (dropoff != null) {
      oprot.writeFieldBegin(DROPOFF_FIELD_DESC);
      dropoff.write(oprot);
      oprot.writeFieldEnd();
    }
    if (providerId != null) {
      oprot.writeFieldBegin(PROVIDER_ID_FIELD_DESC);
      oprot.writeString(providerId);
      oprot.writeFieldEnd();
    }
    // Tested on the flag, not the value: a time of 0 set through setTime is still written.
    if (timeIsSet) {
      oprot.writeFieldBegin(TIME_FIELD_DESC);
      oprot.writeI64(time);
      oprot.writeFieldEnd();
    }
    if (extras != null) {
      oprot.writeFieldBegin(EXTRAS_FIELD_DESC);
      // The header records STRUCT elements and the count, which read uses as its loop bound.
      oprot.writeListBegin(new TList(TType.STRUCT, extras.size()));
      for (MVTodSelectedExtra extra : extras) {
        extra.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by toString, so the leading taxiProviderId decides first: ids a and b sort a before b
    // whatever the other fields hold.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTodBookOrderRequest)) {
      return false;
    }
    MVTodBookOrderRequest other = (MVTodBookOrderRequest) that;
    // Requires the same flag and the same raw time value; extras compare element by element in
    // order through List.equals.
    return Objects.equals(taxiProviderId, other.taxiProviderId)
        && Objects.equals(pickup, other.pickup)
        && Objects.equals(dropoff, other.dropoff)
        && Objects.equals(providerId, other.providerId)
        && timeIsSet == other.timeIsSet && time == other.time
        && Objects.equals(extras, other.extras);
  }

  @Override
  public int hashCode() {
    // Unset time enters the hash as null and adds 0 at its place, while a set time hashes as a
    // boxed Long; for time 5 that slot contributes 5.
    return Objects.hash(taxiProviderId, pickup, dropoff, providerId, timeIsSet ? time : null, extras);
  }

  @Override
  public String toString() {
    // Required fields always print, as null when absent; each optional part appears only when
    // present, so no time part shows unless timeIsSet.
    return "MVTodBookOrderRequest(taxiProviderId:" + taxiProviderId + ", pickup:" + pickup + ", dropoff:" + dropoff
        + (providerId != null ? ", providerId:" + providerId : "")
        + (timeIsSet ? ", time:" + time : "")
        + (extras != null ? ", extras:" + extras : "") + ")";
  }

  /**
   * Returns null for ids outside 1 to 6.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
