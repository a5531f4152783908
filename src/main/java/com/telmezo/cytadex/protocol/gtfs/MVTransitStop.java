/*
 * Carries one transit stop's id, name, code, location, line ids, platforms and transit type id,
 * and reads and writes it over any Thrift protocol by hand. isSet, compareTo and equals all go
 * through getFieldValue, looping over _Fields in declaration order. Adding a field therefore means
 * extending the enum, both switches, read, write, clear, hashCode, the descriptors and the
 * constructors together. Location and each platform are nested structs handled by their own read
 * and write.
 */
package com.telmezo.cytadex.protocol.gtfs;

import com.telmezo.cytadex.protocol.common.MVLatLon;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import java.util.ArrayList;
import java.util.List;

/**
 * A transit stop as the CDN's entities service sends it (sync type StopGeographicObjects): its id,
 * name, code, location, lines, platforms and main transit type (the metro's local route type id).
 * No protocol definition names a struct for it; this one holds what the stop repositories store,
 * its field ids a choice.
 */
public class MVTransitStop implements TBase<MVTransitStop, MVTransitStop._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVTransitStop");
  /**
   * Ids 1 to 7 here must match the _Fields constants, because write uses these descriptors while
   * read dispatches through _Fields.
   */
  private static final TField STOP_ID_FIELD_DESC = new TField("stopId", TType.I32, (short) 1);
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 2);
  private static final TField CODE_FIELD_DESC = new TField("code", TType.STRING, (short) 3);
  private static final TField LOCATION_FIELD_DESC = new TField("location", TType.STRUCT, (short) 4);
  private static final TField LINE_IDS_FIELD_DESC = new TField("lineIds", TType.LIST, (short) 5);
  private static final TField PLATFORMS_FIELD_DESC = new TField("platforms", TType.LIST, (short) 6);
  private static final TField TRANSIT_TYPE_ID_FIELD_DESC = new TField("transitTypeId", TType.I32, (short) 7);

  /**
   * stopId and transitTypeId are primitives, so they have no unset state and default to 0.
   */
  public int stopId;
  public String name;
  public String code;
  public MVLatLon location;
  public List<Integer> lineIds;
  public List<MVPlatformLines> platforms;
  public int transitTypeId;

  public enum _Fields implements TFieldIdEnum {
    STOP_ID((short) 1, "stopId"),
    NAME((short) 2, "name"),
    CODE((short) 3, "code"),
    LOCATION((short) 4, "location"),
    LINE_IDS((short) 5, "lineIds"),
    PLATFORMS((short) 6, "platforms"),
    TRANSIT_TYPE_ID((short) 7, "transitTypeId");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the seven constants in order; an id outside 1 to 7 returns null, and read then skips
     * that field.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) return field;
      }
      return null;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public MVTransitStop() {
  }

  public MVTransitStop(int stopId, String name, String code, MVLatLon location, List<Integer> lineIds,
                       List<MVPlatformLines> platforms, int transitTypeId) {
    this.stopId = stopId;
    this.name = name;
    this.code = code;
    this.location = location;
    this.lineIds = lineIds;
    this.platforms = platforms;
    this.transitTypeId = transitTypeId;
  }

  public MVTransitStop(MVTransitStop other) {
    // Builds an independent copy: location goes through the MVLatLon copy constructor, both lists
    // are rebuilt, and copyPlatforms copies each platform, so editing a copy's platform line ids
    // leaves the source intact.
    this(other.stopId, other.name, other.code, other.location != null ? new MVLatLon(other.location) : null,
        other.lineIds != null ? new ArrayList<Integer>(other.lineIds) : null,
        copyPlatforms(other.platforms), other.transitTypeId);
  }

  private static List<MVPlatformLines> copyPlatforms(List<MVPlatformLines> platforms) {
    if (platforms == null) return null;
    List<MVPlatformLines> copies = new ArrayList<MVPlatformLines>(platforms.size());
    for (MVPlatformLines platform : platforms) {
      // A null entry stays null in the copy instead of being dropped, so sizes and positions match
      // the source list.
      copies.add(platform != null ? new MVPlatformLines(platform) : null);
    }
    return copies;
  }

  public MVTransitStop deepCopy() {
    return new MVTransitStop(this);
  }

  public void clear() {
    stopId = 0;
    name = null;
    code = null;
    location = null;
    lineIds = null;
    platforms = null;
    transitTypeId = 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    // getFieldValue returns stopId and transitTypeId boxed, never null, so isSet always reports
    // them as set, even at 0.
    return getFieldValue(field) != null;
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case STOP_ID: return stopId;
      case NAME: return name;
      case CODE: return code;
      case LOCATION: return location;
      case LINE_IDS: return lineIds;
      case PLATFORMS: return platforms;
      case TRANSIT_TYPE_ID: return transitTypeId;
    }
    throw new IllegalStateException();
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      // The value is cast to Integer and unboxed, so a null value for STOP_ID or TRANSIT_TYPE_ID
      // throws NullPointerException.
      case STOP_ID: stopId = (Integer) value; break;
      case NAME: name = (String) value; break;
      case CODE: code = (String) value; break;
      case LOCATION: location = (MVLatLon) value; break;
      case LINE_IDS: lineIds = (List<Integer>) value; break;
      case PLATFORMS: platforms = (List<MVPlatformLines>) value; break;
      case TRANSIT_TYPE_ID: transitTypeId = (Integer) value; break;
    }
  }

  @Override
  public int compareTo(MVTransitStop other) {
    // Fields are compared in enum order, so stopId decides first and later fields only break ties.
    // A null sorts before a non-null value; for example, with equal stopId and name, a null code
    // sorts before code "A". TBaseHelper compares lists by size before elements.
    for (_Fields field : _Fields.values()) {
      Object value = getFieldValue(field);
      Object otherValue = other.getFieldValue(field);
      int lastComparison = Boolean.compare(value != null, otherValue != null);
      if (lastComparison == 0 && value != null) {
        lastComparison = TBaseHelper.compareTo(value, otherValue);
      }
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTransitStop)) return false;
    for (_Fields field : _Fields.values()) {
      // Objects.equals lets two nulls match; lists match by size and element equals, which for
      // MVPlatformLines compares name and line ids.
      if (!java.util.Objects.equals(getFieldValue(field), ((MVTransitStop) that).getFieldValue(field))) return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals checks, in declaration order.
    return java.util.Objects.hash(stopId, name, code, location, lineIds, platforms, transitTypeId);
  }

  public void read(TProtocol iprot) throws TException {
    // clear sets both ints to 0 and the rest to null, so a field missing from the input does not
    // keep an earlier value.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields fieldId = fieldForId(field.id);
      if (fieldId == _Fields.STOP_ID && field.type == TType.I32) {
        stopId = iprot.readI32();
      } else if (fieldId == _Fields.NAME && field.type == TType.STRING) {
        name = iprot.readString();
      } else if (fieldId == _Fields.CODE && field.type == TType.STRING) {
        code = iprot.readString();
      } else if (fieldId == _Fields.LOCATION && field.type == TType.STRUCT) {
        // A fresh MVLatLon is created and fills itself through its own read on the same protocol.
        location = new MVLatLon();
        location.read(iprot);
      } else if (fieldId == _Fields.LINE_IDS && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        lineIds = new ArrayList<Integer>(list.size);
        for (int i = 0; i < list.size; i++) {
          lineIds.add(iprot.readI32());
        }
        iprot.readListEnd();
      } else if (fieldId == _Fields.PLATFORMS && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // Each platform is a nested struct read by MVPlatformLines.read, which clears it and reads
        // up to its own STOP before the next element starts.
        platforms = new ArrayList<MVPlatformLines>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVPlatformLines platform = new MVPlatformLines();
          platform.read(iprot);
          platforms.add(platform);
        }
        iprot.readListEnd();
      } else if (fieldId == _Fields.TRANSIT_TYPE_ID && field.type == TType.I32) {
        transitTypeId = iprot.readI32();
      } else {
        // Unknown ids, and known ids with an unexpected wire type, are skipped by type, so extra
        // fields from a sender do not break parsing.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // stopId is written every time, even when 0, because a primitive cannot be marked unset.
    oprot.writeFieldBegin(STOP_ID_FIELD_DESC);
    oprot.writeI32(stopId);
    oprot.writeFieldEnd();
    if (name != null) {
      oprot.writeFieldBegin(NAME_FIELD_DESC);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }
    if (code != null) {
      oprot.writeFieldBegin(CODE_FIELD_DESC);
      oprot.writeString(code);
      oprot.writeFieldEnd();
    }
    if (location != null) {
      oprot.writeFieldBegin(LOCATION_FIELD_DESC);
      location.write(oprot);
      oprot.writeFieldEnd();
    }
    if (lineIds != null) {
      oprot.writeFieldBegin(LINE_IDS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.I32, lineIds.size()));
      for (int element : lineIds) {
        oprot.writeI32(element);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (platforms != null) {
      oprot.writeFieldBegin(PLATFORMS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, platforms.size()));
      // Each element's write is called directly, so the platforms list must hold no null entries.
      for (MVPlatformLines element : platforms) {
        element.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    // transitTypeId is also always written, just before the STOP marker that ends the struct.
    oprot.writeFieldBegin(TRANSIT_TYPE_ID_FIELD_DESC);
    oprot.writeI32(transitTypeId);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
