/*
 * Holds the list of shuttle trips for one day schedule and converts it to and from a Thrift
 * protocol stream. read rebuilds the list by having a new MVTodShuttleTrip read each element.
 * write has each trip write itself inside a single list field. MVTodZone handles its lists of
 * these schedules the same way. The copy constructor copies every trip through the trip copy
 * constructor.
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
 * The shuttle trips of one day of an on-demand zone (callbacks.CallbackDispatcher). The field id is a
 * choice. The day (read as day and passed on as is) is left out: no file tells its type.
 */
public class MVTodZoneDaySchedule implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTodZoneDaySchedule");
  private static final TField TRIPS_FIELD_DESC = new TField("trips", TType.LIST, (short) 1);

  /**
   * Null means absent: isSetTrips tests for null and write leaves the field out.
   */
  public List<MVTodShuttleTrip> trips; // required

  public enum _Fields implements TFieldIdEnum {
    TRIPS((short) 1, "trips");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the single constant; any id other than 1 returns null.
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

  public MVTodZoneDaySchedule() {
  }

  /**
   * A null trip list stays null; otherwise each trip is copied, so edits to the copy's trips do
   * not reach the source.
   */
  public MVTodZoneDaySchedule(MVTodZoneDaySchedule other) {
    if (other.trips != null) {
      this.trips = new ArrayList<MVTodShuttleTrip>(other.trips.size());
      for (MVTodShuttleTrip elem : other.trips) {
        this.trips.add(new MVTodShuttleTrip(elem));
      }
    }
  }

  public MVTodZoneDaySchedule deepCopy() {
    return new MVTodZoneDaySchedule(this);
  }

  public boolean isSetTrips() {
    return trips != null;
  }

  /**
   * Only field 1 as a list is kept; the same id with another type is skipped, and a repeated field
   * 1 replaces the earlier list.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        trips = new ArrayList<MVTodShuttleTrip>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVTodShuttleTrip elem;
          elem = new MVTodShuttleTrip();
          // Each trip reads fields up to its own STOP marker, leaving the stream at the next
          // element.
          elem.read(iprot);
          trips.add(elem);
        }
        iprot.readListEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Skipped when null, so the struct is then written as a bare STOP marker and reads back with
    // trips still null.
    if (trips != null) {
      oprot.writeFieldBegin(TRIPS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, trips.size()));
      for (MVTodShuttleTrip elem : trips) {
        // Every element must be non-null, since each one is asked to write itself.
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Ordering follows toString text, which includes each trip's printout.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTodZoneDaySchedule)) {
      return false;
    }
    MVTodZoneDaySchedule other = (MVTodZoneDaySchedule) that;
    // Equality rests on the list alone, comparing trips in order with their equals.
    return Objects.equals(trips, other.trips);
  }

  @Override
  public int hashCode() {
    return Objects.hash(trips);
  }

  @Override
  public String toString() {
    return "MVTodZoneDaySchedule(" + "trips:" + trips + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  /**
   * Generic access by _Fields constant is handed to StructFields.
   */
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
