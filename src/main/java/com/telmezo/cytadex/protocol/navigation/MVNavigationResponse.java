/*
 * Holds a planned navigation as a Thrift struct: a guid, a list of legs, an expiry in seconds, a
 * report mode and a list of geofences for critical areas, under field ids 1 to 5. read fills
 * fields from the wire by id and wire type and skips anything else; write emits the same ids in
 * order. Object fields count as set when non-null, while the int expiry keeps its own flag.
 * deepCopy duplicates both lists element by element, and the generic field accessors at the end go
 * through the shared StructFields helper.
 */
package com.telmezo.cytadex.protocol.navigation;

import com.telmezo.cytadex.protocol.common.MVGeofence;
import com.telmezo.cytadex.protocol.reports.MVReportMode;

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
 * A navigation the server planned for an itinerary: its id, legs, how many seconds it holds and how
 * often to report, and the critical areas along it (app.navigation.protocol.NavigationResponseProcessor).
 * The field ids are a choice.
 */
public class MVNavigationResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVNavigationResponse");
  private static final TField NAVIGATION_GUID_FIELD_DESC = new TField("navigationGuid", TType.STRING, (short) 1);
  private static final TField LEGS_FIELD_DESC = new TField("legs", TType.LIST, (short) 2);
  private static final TField RELATIVE_EXPIRATION_SECONDS_FIELD_DESC = new TField("relativeExpirationSeconds", TType.I32, (short) 3);
  private static final TField REPORT_MODE_FIELD_DESC = new TField("reportMode", TType.I32, (short) 4);
  private static final TField CRITICAL_AREAS_FIELD_DESC = new TField("criticalAreas", TType.LIST, (short) 5);

  public String navigationGuid; // required
  public List<MVNavigationLeg> legs; // required
  /**
   * A plain int, so it can never be null. isSetRelativeExpirationSeconds records whether a value
   * was actually received.
   */
  public int relativeExpirationSeconds; // required
  /**
   * Null when field 4 was absent, or when the wire carried a number that MVReportMode.findByValue
   * doesn't know. In both cases write leaves field 4 out.
   */
  public MVReportMode reportMode; // optional
  public List<MVGeofence> criticalAreas; // optional
  /**
   * Only read and the copy constructor set this flag, so assigning relativeExpirationSeconds
   * directly leaves the flag as it was.
   */
  private boolean isSetRelativeExpirationSeconds;

  public enum _Fields implements TFieldIdEnum {
    NAVIGATION_GUID((short) 1, "navigationGuid"),
    LEGS((short) 2, "legs"),
    RELATIVE_EXPIRATION_SECONDS((short) 3, "relativeExpirationSeconds"),
    REPORT_MODE((short) 4, "reportMode"),
    CRITICAL_AREAS((short) 5, "criticalAreas");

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

  public MVNavigationResponse() {
  }

  /**
   * Copies each list into a new ArrayList, cloning every non-null leg and geofence through its own
   * copy constructor and keeping null entries as null. The guid string and the enum reportMode are
   * shared, and the expiry's set flag is carried over together with its value.
   */
  public MVNavigationResponse(MVNavigationResponse other) {
    this.navigationGuid = other.navigationGuid;
    if (other.legs != null) {
      this.legs = new ArrayList<MVNavigationLeg>(other.legs.size());
      for (MVNavigationLeg elem : other.legs) {
        this.legs.add(elem != null ? new MVNavigationLeg(elem) : null);
      }
    }
    this.relativeExpirationSeconds = other.relativeExpirationSeconds;
    this.isSetRelativeExpirationSeconds = other.isSetRelativeExpirationSeconds;
    this.reportMode = other.reportMode;
    if (other.criticalAreas != null) {
      this.criticalAreas = new ArrayList<MVGeofence>(other.criticalAreas.size());
      for (MVGeofence elem : other.criticalAreas) {
        this.criticalAreas.add(elem != null ? new MVGeofence(elem) : null);
      }
    }
  }

  public MVNavigationResponse deepCopy() {
    return new MVNavigationResponse(this);
  }

  public boolean isSetNavigationGuid() {
    return navigationGuid != null;
  }

  public boolean isSetLegs() {
    return legs != null;
  }

  public boolean isSetRelativeExpirationSeconds() {
    return isSetRelativeExpirationSeconds;
  }

  public boolean isSetReportMode() {
    return reportMode != null;
  }

  public boolean isSetCriticalAreas() {
    return criticalAreas != null;
  }

  /**
   * Loops over fields until the STOP marker. A field is read only when both its id and its wire
   * type match; anything else is skipped with TProtocolUtil.skip. A repeated list field replaces
   * the earlier list instead of extending it.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        navigationGuid = iprot.readString();
      } else if (field.id == 2 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        legs = new ArrayList<MVNavigationLeg>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVNavigationLeg elem;
          elem = new MVNavigationLeg();
          elem.read(iprot);
          legs.add(elem);
        }
        iprot.readListEnd();
      } else if (field.id == 3 && field.type == TType.I32) {
        relativeExpirationSeconds = iprot.readI32();
        isSetRelativeExpirationSeconds = true;
      } else if (field.id == 4 && field.type == TType.I32) {
        // An unknown number maps to null here. For example, 99 gives a null reportMode, which
        // write then omits, so that value does not survive a read and write round trip.
        reportMode = MVReportMode.findByValue(iprot.readI32());
      } else if (field.id == 5 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        criticalAreas = new ArrayList<MVGeofence>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVGeofence elem = new MVGeofence();
          elem.read(iprot);
          criticalAreas.add(elem);
        }
        iprot.readListEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes the non-null fields in id order and ends with the STOP marker that read's loop stops
   * on.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (navigationGuid != null) {
      oprot.writeFieldBegin(NAVIGATION_GUID_FIELD_DESC);
      oprot.writeString(navigationGuid);
      oprot.writeFieldEnd();
    }
    if (legs != null) {
      oprot.writeFieldBegin(LEGS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, legs.size()));
      for (MVNavigationLeg elem : legs) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    // Field 3 is written on every call without checking its set flag. A response that never
    // received an expiry therefore goes out with the int default 0, and it reads back as set.
    oprot.writeFieldBegin(RELATIVE_EXPIRATION_SECONDS_FIELD_DESC);
    oprot.writeI32(relativeExpirationSeconds);
    oprot.writeFieldEnd();
    if (reportMode != null) {
      oprot.writeFieldBegin(REPORT_MODE_FIELD_DESC);
      oprot.writeI32(reportMode.getValue());
      oprot.writeFieldEnd();
    }
    if (criticalAreas != null) {
      oprot.writeFieldBegin(CRITICAL_AREAS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, criticalAreas.size()));
      for (MVGeofence elem : criticalAreas) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by the text of toString, which renders all five fields in declaration order. The first
   * difference in that text decides the result.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * Compares all five values but not the expiry's set flag. A response read with expiry 0
   * therefore equals a freshly built one whose flag is false.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVNavigationResponse)) {
      return false;
    }
    MVNavigationResponse other = (MVNavigationResponse) that;
    return Objects.equals(navigationGuid, other.navigationGuid)
        && Objects.equals(legs, other.legs)
        && relativeExpirationSeconds == other.relativeExpirationSeconds
        && Objects.equals(reportMode, other.reportMode)
        && Objects.equals(criticalAreas, other.criticalAreas);
  }

  @Override
  public int hashCode() {
    return Objects.hash(navigationGuid, legs, relativeExpirationSeconds, reportMode, criticalAreas);
  }

  @Override
  public String toString() {
    return "MVNavigationResponse(" + "navigationGuid:" + navigationGuid + ", " + "legs:" + legs + ", " + "relativeExpirationSeconds:" + relativeExpirationSeconds + ", " + "reportMode:" + reportMode + ", " + "criticalAreas:" + criticalAreas + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
