/*
 * Holds the stops and patterns of a zone and converts them to and from a Thrift protocol stream,
 * reading and writing each list element by element through that element's own read and write
 * methods. MVTodZone reads and writes one of these as its nested metadata field. The copy
 * constructor copies each stop and pattern through their copy constructors. Both lists use null to
 * mean absent.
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
 * The stops and shuttle patterns of an on-demand zone (converters.MultiConverter). The field ids are
 * a choice.
 */
public class MVTodZoneMetaData implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTodZoneMetaData");
  private static final TField STOPS_FIELD_DESC = new TField("stops", TType.LIST, (short) 1);
  private static final TField PATTERNS_FIELD_DESC = new TField("patterns", TType.LIST, (short) 2);

  /**
   * Null marks absence for both lists; this struct has no separate flags.
   */
  public List<MVTodShuttleStop> stops; // required
  public List<MVTodShuttlePattern> patterns; // required

  public enum _Fields implements TFieldIdEnum {
    STOPS((short) 1, "stops"),
    PATTERNS((short) 2, "patterns");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the two constants; ids other than 1 and 2 return null.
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

  public MVTodZoneMetaData() {
  }

  /**
   * Each list is handled on its own: a null list stays null, and a non-null list gets a fresh
   * ArrayList of copied elements, so an empty source list yields an empty copy.
   */
  public MVTodZoneMetaData(MVTodZoneMetaData other) {
    if (other.stops != null) {
      this.stops = new ArrayList<MVTodShuttleStop>(other.stops.size());
      for (MVTodShuttleStop elem : other.stops) {
        this.stops.add(new MVTodShuttleStop(elem));
      }
    }
    if (other.patterns != null) {
      this.patterns = new ArrayList<MVTodShuttlePattern>(other.patterns.size());
      for (MVTodShuttlePattern elem : other.patterns) {
        this.patterns.add(new MVTodShuttlePattern(elem));
      }
    }
  }

  public MVTodZoneMetaData deepCopy() {
    return new MVTodZoneMetaData(this);
  }

  public boolean isSetStops() {
    return stops != null;
  }

  public boolean isSetPatterns() {
    return patterns != null;
  }

  /**
   * Fields missing from the stream keep their existing values, since read does not clear anything
   * first.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.LIST) {
        // The declared count both presizes the list and bounds the loop; for a header count of 3
        // the loop reads exactly three stop structs.
        TList list = iprot.readListBegin();
        stops = new ArrayList<MVTodShuttleStop>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVTodShuttleStop elem;
          elem = new MVTodShuttleStop();
          elem.read(iprot);
          stops.add(elem);
        }
        iprot.readListEnd();
      } else if (field.id == 2 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // A new list is built for each field 2 seen, so a repeated field replaces the earlier
        // patterns.
        patterns = new ArrayList<MVTodShuttlePattern>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVTodShuttlePattern elem;
          elem = new MVTodShuttlePattern();
          elem.read(iprot);
          patterns.add(elem);
        }
        iprot.readListEnd();
      } else {
        // Ids other than 1 and 2, or either id with a non-list type, are skipped whole.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Stops go before patterns so ids appear in ascending order; each absent list is left out
    // entirely.
    if (stops != null) {
      oprot.writeFieldBegin(STOPS_FIELD_DESC);
      // Elements write themselves, so neither list may hold a null when write runs.
      oprot.writeListBegin(new TList(TType.STRUCT, stops.size()));
      for (MVTodShuttleStop elem : stops) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (patterns != null) {
      oprot.writeFieldBegin(PATTERNS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, patterns.size()));
      for (MVTodShuttlePattern elem : patterns) {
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
    // Ordering follows the toString text, which embeds the printouts of all stops and patterns.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTodZoneMetaData)) {
      return false;
    }
    MVTodZoneMetaData other = (MVTodZoneMetaData) that;
    // Both lists are compared in order with element equals; two null lists count as equal, but a
    // null list and an empty one do not.
    return Objects.equals(stops, other.stops)
        && Objects.equals(patterns, other.patterns);
  }

  @Override
  public int hashCode() {
    return Objects.hash(stops, patterns);
  }

  @Override
  public String toString() {
    return "MVTodZoneMetaData(" + "stops:" + stops + ", " + "patterns:" + patterns + ")";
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
