/*
 * Holds one shuttle trip and converts it to and from a Thrift protocol stream. read walks the
 * incoming fields until the STOP marker and stores each one whose id and type it knows. write
 * emits the fields it has in id order. Object fields count as present when non-null, while each of
 * the three primitive fields has its own presence flag: read sets these flags, and write checks
 * them only for the two optional fields. MVTodZoneDaySchedule builds, copies and serializes lists
 * of these trips through these same methods.
 */
package com.telmezo.cytadex.protocol.tod.shuttles;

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
 * A shuttle trip: its pattern, departure time, the seconds between neighbouring stops, an optional
 * lock time and whether its times are inaccurate (app.clicks.DispatchingCallback). The field ids are a choice.
 */
public class MVTodShuttleTrip implements TBase, java.io.Serializable, Cloneable {
  /**
   * Struct name passed to writeStructBegin; each field descriptor below pairs a name with its wire
   * type and id, and read checks for the same id and type pairs.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTodShuttleTrip");
  private static final TField TRIP_ID_FIELD_DESC = new TField("tripId", TType.STRING, (short) 1);
  private static final TField PATTERN_ID_FIELD_DESC = new TField("patternId", TType.STRING, (short) 2);
  private static final TField DEPARTURE_FIELD_DESC = new TField("departure", TType.I64, (short) 3);
  private static final TField ARRIVALS_INTERVALS_FIELD_DESC = new TField("arrivalsIntervals", TType.LIST, (short) 4);
  private static final TField LOCK_TIME_FIELD_DESC = new TField("lockTime", TType.I64, (short) 5);
  private static final TField INACCURATE_TIMES_FIELD_DESC = new TField("inaccurateTimes", TType.BOOL, (short) 6);

  public String tripId; // required
  public String patternId; // required
  public long departure; // required
  /**
   * Each entry is written as a Thrift i32, so no entry may be null when write runs.
   */
  public List<Integer> arrivalsIntervals; // required
  /**
   * Meaningful only when isSetLockTime is true; otherwise write leaves it out.
   */
  public long lockTime; // optional
  public boolean inaccurateTimes; // optional
  /**
   * Presence flags for the primitive fields, since a long or boolean has no null to mark absence;
   * read sets them and the copy constructor carries them over.
   */
  private boolean isSetDeparture;
  private boolean isSetLockTime;
  private boolean isSetInaccurateTimes;

  /**
   * Maps each wire id to its field name for generic lookups; these ids must match the descriptors
   * above.
   */
  public enum _Fields implements TFieldIdEnum {
    TRIP_ID((short) 1, "tripId"),
    PATTERN_ID((short) 2, "patternId"),
    DEPARTURE((short) 3, "departure"),
    ARRIVALS_INTERVALS((short) 4, "arrivalsIntervals"),
    LOCK_TIME((short) 5, "lockTime"),
    INACCURATE_TIMES((short) 6, "inaccurateTimes");

    /**
     * Filled once by the static block when the enum class loads, so findByName is a single map
     * lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the six constants; an id with no constant, such as 7, yields null.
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

  public MVTodShuttleTrip() {
  }

  /**
   * Copies every value and flag; the interval list gets its own ArrayList, so adding to or
   * removing from the copy's list leaves the source unchanged, while strings and boxed integers
   * are shared because they cannot change.
   */
  public MVTodShuttleTrip(MVTodShuttleTrip other) {
    this.tripId = other.tripId;
    this.patternId = other.patternId;
    this.departure = other.departure;
    this.isSetDeparture = other.isSetDeparture;
    this.arrivalsIntervals = other.arrivalsIntervals != null ? new ArrayList<Integer>(other.arrivalsIntervals) : null;
    this.lockTime = other.lockTime;
    this.isSetLockTime = other.isSetLockTime;
    this.inaccurateTimes = other.inaccurateTimes;
    this.isSetInaccurateTimes = other.isSetInaccurateTimes;
  }

  public MVTodShuttleTrip deepCopy() {
    return new MVTodShuttleTrip(this);
  }

  /**
   * Presence of the reference fields is read straight from null, with no separate flag.
   */
  public boolean isSetTripId() {
    return tripId != null;
  }

  public boolean isSetPatternId() {
    return patternId != null;
  }

  public boolean isSetDeparture() {
    return isSetDeparture;
  }

  public boolean isSetArrivalsIntervals() {
    return arrivalsIntervals != null;
  }

  public boolean isSetLockTime() {
    return isSetLockTime;
  }

  public boolean isSetInaccurateTimes() {
    return isSetInaccurateTimes;
  }

  /**
   * Reads fields until the STOP marker; fields absent from the stream keep whatever value this
   * object already had, since nothing is reset first.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A field is taken only when both id and type match; for example, id 3 arriving as an i32
      // falls through to skip and leaves departure and its flag untouched.
      if (field.id == 1 && field.type == TType.STRING) {
        tripId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        patternId = iprot.readString();
      } else if (field.id == 3 && field.type == TType.I64) {
        departure = iprot.readI64();
        isSetDeparture = true;
      } else if (field.id == 4 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // Presized from the declared list length and then filled element by element; a repeated
        // field 4 replaces the earlier list.
        arrivalsIntervals = new ArrayList<Integer>(list.size);
        for (int i = 0; i < list.size; ++i) {
          Integer elem;
          elem = iprot.readI32();
          arrivalsIntervals.add(elem);
        }
        iprot.readListEnd();
      } else if (field.id == 5 && field.type == TType.I64) {
        lockTime = iprot.readI64();
        isSetLockTime = true;
      } else if (field.id == 6 && field.type == TType.BOOL) {
        inaccurateTimes = iprot.readBool();
        isSetInaccurateTimes = true;
      } else {
        // Skipping consumes the whole payload of the unknown field, so the next readFieldBegin
        // starts on a field boundary.
        TProtocolUtil.skip(iprot, field.type);
      }
      // readFieldEnd after each field and readStructEnd after the loop keep the begin and end
      // calls paired for the protocol.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes the present fields in id order and closes with the STOP marker that read relies on to
   * end its loop.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (tripId != null) {
      oprot.writeFieldBegin(TRIP_ID_FIELD_DESC);
      oprot.writeString(tripId);
      oprot.writeFieldEnd();
    }
    if (patternId != null) {
      oprot.writeFieldBegin(PATTERN_ID_FIELD_DESC);
      oprot.writeString(patternId);
      oprot.writeFieldEnd();
    }
    // Departure is written without checking isSetDeparture, so a trip built with the no-argument
    // constructor sends 0 here.
    oprot.writeFieldBegin(DEPARTURE_FIELD_DESC);
    oprot.writeI64(departure);
    oprot.writeFieldEnd();
    if (arrivalsIntervals != null) {
      oprot.writeFieldBegin(ARRIVALS_INTERVALS_FIELD_DESC);
      // The list header carries the element type and count, which read uses to presize the list
      // and bound its loop.
      oprot.writeListBegin(new TList(TType.I32, arrivalsIntervals.size()));
      for (Integer elem : arrivalsIntervals) {
        oprot.writeI32(elem);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    // The optional fields are emitted only when their flags are set, so an unset lock time is
    // absent on the wire rather than sent as 0.
    if (isSetLockTime) {
      oprot.writeFieldBegin(LOCK_TIME_FIELD_DESC);
      oprot.writeI64(lockTime);
      oprot.writeFieldEnd();
    }
    if (isSetInaccurateTimes) {
      oprot.writeFieldBegin(INACCURATE_TIMES_FIELD_DESC);
      oprot.writeBool(inaccurateTimes);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the text of toString; a null argument becomes the string "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTodShuttleTrip)) {
      return false;
    }
    MVTodShuttleTrip other = (MVTodShuttleTrip) that;
    // Departure is compared by value alone, while lockTime and inaccurateTimes are compared
    // together with their presence flags.
    return Objects.equals(tripId, other.tripId)
        && Objects.equals(patternId, other.patternId)
        && departure == other.departure
        && Objects.equals(arrivalsIntervals, other.arrivalsIntervals)
        && isSetLockTime == other.isSetLockTime
        && lockTime == other.lockTime
        && isSetInaccurateTimes == other.isSetInaccurateTimes
        && inaccurateTimes == other.inaccurateTimes;
  }

  @Override
  public int hashCode() {
    return Objects.hash(tripId, patternId, departure, arrivalsIntervals, lockTime, inaccurateTimes);
  }

  @Override
  public String toString() {
    // Prints every value, including primitives whose flags are unset, which then show their
    // defaults of 0 or false.
    return "MVTodShuttleTrip(" + "tripId:" + tripId + ", " + "patternId:" + patternId + ", " + "departure:" + departure + ", " + "arrivalsIntervals:" + arrivalsIntervals + ", " + "lockTime:" + lockTime + ", " + "inaccurateTimes:" + inaccurateTimes + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * Generic field access by _Fields constant is passed on to StructFields.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
