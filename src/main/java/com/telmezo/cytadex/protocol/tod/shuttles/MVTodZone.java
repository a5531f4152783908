/*
 * Holds one on-demand zone with its id, name, optional metadata and list of day schedules, and
 * converts it to and from a Thrift protocol stream. read fills the flat fields directly and hands
 * the nested metadata and each day schedule to that object's own read method. write calls their
 * write methods in the same nesting. The copy constructor copies the metadata and each schedule
 * with their own copy constructors rather than sharing them. Only zoneId has a separate presence
 * flag.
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
 * An on-demand zone: its id, name, shuttle metadata and day schedules (converters.MultiConverter).
 * The field ids are a choice.
 */
public class MVTodZone implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTodZone");
  private static final TField ZONE_ID_FIELD_DESC = new TField("zoneId", TType.I32, (short) 1);
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 2);
  private static final TField METADATA_FIELD_DESC = new TField("metadata", TType.STRUCT, (short) 3);
  private static final TField DAY_SCHEDULES_FIELD_DESC = new TField("daySchedules", TType.LIST, (short) 4);

  public int zoneId; // required
  public String name; // required
  public MVTodZoneMetaData metadata; // optional
  public List<MVTodZoneDaySchedule> daySchedules; // optional
  /**
   * Set by read when field 1 arrives, since an int cannot be null; write does not check it.
   */
  private boolean isSetZoneId;

  public enum _Fields implements TFieldIdEnum {
    ZONE_ID((short) 1, "zoneId"),
    NAME((short) 2, "name"),
    METADATA((short) 3, "metadata"),
    DAY_SCHEDULES((short) 4, "daySchedules");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the four constants; an unknown id such as 5 returns null.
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

  public MVTodZone() {
  }

  /**
   * Metadata and each schedule are copied through their own copy constructors rather than shared;
   * a null schedule list stays null instead of becoming empty.
   */
  public MVTodZone(MVTodZone other) {
    this.zoneId = other.zoneId;
    this.isSetZoneId = other.isSetZoneId;
    this.name = other.name;
    this.metadata = other.metadata != null ? new MVTodZoneMetaData(other.metadata) : null;
    if (other.daySchedules != null) {
      this.daySchedules = new ArrayList<MVTodZoneDaySchedule>(other.daySchedules.size());
      for (MVTodZoneDaySchedule elem : other.daySchedules) {
        this.daySchedules.add(new MVTodZoneDaySchedule(elem));
      }
    }
  }

  public MVTodZone deepCopy() {
    return new MVTodZone(this);
  }

  public boolean isSetZoneId() {
    return isSetZoneId;
  }

  public boolean isSetName() {
    return name != null;
  }

  public boolean isSetMetadata() {
    return metadata != null;
  }

  public boolean isSetDaySchedules() {
    return daySchedules != null;
  }

  /**
   * Fields absent from the stream keep their current values, because read does not reset anything
   * before the loop.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        zoneId = iprot.readI32();
        isSetZoneId = true;
      } else if (field.id == 2 && field.type == TType.STRING) {
        name = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        // A fresh metadata object is built before reading, so a second field 3 replaces the first
        // rather than merging into it.
        metadata = new MVTodZoneMetaData();
        metadata.read(iprot);
      } else if (field.id == 4 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // Presized from the count in the list header; each element reads its own nested struct up
        // to its STOP marker, leaving the stream at the next element.
        daySchedules = new ArrayList<MVTodZoneDaySchedule>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVTodZoneDaySchedule elem;
          elem = new MVTodZoneDaySchedule();
          elem.read(iprot);
          daySchedules.add(elem);
        }
        iprot.readListEnd();
      } else {
        // Unknown ids or unexpected types, for example id 1 sent as a string, are skipped whole so
        // the next field begins cleanly.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // zoneId is always written, even when isSetZoneId is false, so a zone built with the
    // no-argument constructor sends 0.
    oprot.writeFieldBegin(ZONE_ID_FIELD_DESC);
    oprot.writeI32(zoneId);
    oprot.writeFieldEnd();
    if (name != null) {
      oprot.writeFieldBegin(NAME_FIELD_DESC);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }
    if (metadata != null) {
      oprot.writeFieldBegin(METADATA_FIELD_DESC);
      metadata.write(oprot);
      oprot.writeFieldEnd();
    }
    if (daySchedules != null) {
      oprot.writeFieldBegin(DAY_SCHEDULES_FIELD_DESC);
      // Each schedule writes itself inside the list, so every element must be non-null.
      oprot.writeListBegin(new TList(TType.STRUCT, daySchedules.size()));
      for (MVTodZoneDaySchedule elem : daySchedules) {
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
    // Orders by toString text, so the printouts of the nested metadata and schedules take part in
    // the comparison.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTodZone)) {
      return false;
    }
    MVTodZone other = (MVTodZone) that;
    // Compares the four values and ignores isSetZoneId, so an unset zone id and an explicit 0
    // compare equal.
    return zoneId == other.zoneId
        && Objects.equals(name, other.name)
        && Objects.equals(metadata, other.metadata)
        && Objects.equals(daySchedules, other.daySchedules);
  }

  @Override
  public int hashCode() {
    return Objects.hash(zoneId, name, metadata, daySchedules);
  }

  @Override
  public String toString() {
    return "MVTodZone(" + "zoneId:" + zoneId + ", " + "name:" + name + ", " + "metadata:" + metadata + ", " + "daySchedules:" + daySchedules + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * Generic access by _Fields constant goes through StructFields.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
