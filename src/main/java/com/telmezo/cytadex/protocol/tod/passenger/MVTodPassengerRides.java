/*
 * Holds an optional list of MVTodRide and moves it across a Thrift protocol. read rebuilds the
 * list element by element through MVTodRide.read, write emits a list header and then each
 * element's own write, and the copy constructor duplicates each element with MVTodRide's copy
 * constructor. A null list means the field is absent, while an empty list is present and goes out
 * as a zero-length list.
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
 * The passenger's on-demand rides (app.callbacks.TodRidesRequest). The field id is a choice. The
 * subscriptions (read as subscriptions) are left out: no file names their struct.
 */
public class MVTodPassengerRides implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTodPassengerRides");
  private static final TField RIDES_FIELD_DESC = new TField("rides", TType.LIST, (short) 1);

  public List<MVTodRide> rides; // optional

  public enum _Fields implements TFieldIdEnum {
    RIDES((short) 1, "rides");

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

  public MVTodPassengerRides() {
  }

  /**
   * Builds a new list holding a new MVTodRide per element, so adding, removing or changing rides
   * in the copy leaves the original alone; a null element makes the MVTodRide copy constructor
   * throw NullPointerException.
   */
  public MVTodPassengerRides(MVTodPassengerRides other) {
    if (other.rides != null) {
      this.rides = new ArrayList<MVTodRide>(other.rides.size());
      for (MVTodRide elem : other.rides) {
        this.rides.add(new MVTodRide(elem));
      }
    }
  }

  public MVTodPassengerRides deepCopy() {
    return new MVTodPassengerRides(this);
  }

  public boolean isSetRides() {
    return rides != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.LIST) {
        // The header gives the element count: with a count of 3 the loop reads exactly three
        // MVTodRide structs.
        TList list = iprot.readListBegin();
        // Each read replaces the list rather than appending, so if field 1 appears twice in one
        // stream the second list wins.
        rides = new ArrayList<MVTodRide>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVTodRide elem;
          elem = new MVTodRide();
          elem.read(iprot);
          rides.add(elem);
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
    if (rides != null) {
      oprot.writeFieldBegin(RIDES_FIELD_DESC);
      // The header declares STRUCT elements and the current size, so the list must not change
      // until the last element is written; a null element throws NullPointerException at
      // elem.write.
      oprot.writeListBegin(new TList(TType.STRUCT, rides.size()));
      for (MVTodRide elem : rides) {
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
    // Orders by toString text, for example "MVTodPassengerRides(rides:null)" for an unset list.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTodPassengerRides)) {
      return false;
    }
    MVTodPassengerRides other = (MVTodPassengerRides) that;
    // List equality is element by element and in order through MVTodRide.equals, so the same rides
    // in another order are unequal.
    return Objects.equals(rides, other.rides);
  }

  @Override
  public int hashCode() {
    return Objects.hash(rides);
  }

  @Override
  public String toString() {
    return "MVTodPassengerRides(" + "rides:" + rides + ")";
  }

  /**
   * Any id but 1 gives null.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
