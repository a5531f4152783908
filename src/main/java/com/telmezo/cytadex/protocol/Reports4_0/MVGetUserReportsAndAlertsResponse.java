/*
 * Holds one page of results: an optional next-page id, a list of MVUserReport and a list of
 * MVServiceAlertDigest. They are read and written directly against a TProtocol as fields 1, 2 and
 * 3. Null means absent: write omits null fields, and read leaves null any field it does not see.
 * Each list is encoded as a Thrift list of structs, and each element reads and writes itself.
 * equals, hashCode and toString cover all three fields, and the reflective TBase accessors at the
 * end go through StructFields.
 */
package com.telmezo.cytadex.protocol.Reports4_0;

import com.telmezo.cytadex.protocol.dordeNex.MVServiceAlertDigest;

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
 * The answer to the user reports and alerts request (GetUserReportsAndAlertsParser): the id of the next
 * page, the entity's user reports and the service alerts of its lines. The field ids are a choice.
 */
public class MVGetUserReportsAndAlertsResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetUserReportsAndAlertsResponse");
  private static final TField NEXT_PAGE_ID_FIELD_DESC = new TField("nextPageId", TType.STRING, (short) 1);
  private static final TField REPORTS_FIELD_DESC = new TField("reports", TType.LIST, (short) 2);
  private static final TField LINE_ALERTS_FIELD_DESC = new TField("lineAlerts", TType.LIST, (short) 3);

  public String nextPageId; // optional
  public List<MVUserReport> reports; // optional
  public List<MVServiceAlertDigest> lineAlerts; // optional

  public enum _Fields implements TFieldIdEnum {
    NEXT_PAGE_ID((short) 1, "nextPageId"),
    REPORTS((short) 2, "reports"),
    LINE_ALERTS((short) 3, "lineAlerts");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the three constants. Ids 1 to 3 map to NEXT_PAGE_ID, REPORTS and LINE_ALERTS, and any
     * other id returns null.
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

  public MVGetUserReportsAndAlertsResponse() {
  }

  /**
   * The page id is shared because strings are immutable. Each list is rebuilt with element copies
   * made by the element copy constructors, and null elements stay null, so the copy can be changed
   * without touching the source.
   */
  public MVGetUserReportsAndAlertsResponse(MVGetUserReportsAndAlertsResponse other) {
    this.nextPageId = other.nextPageId;
    if (other.reports != null) {
      this.reports = new ArrayList<MVUserReport>(other.reports.size());
      for (MVUserReport element : other.reports) {
        this.reports.add(element != null ? new MVUserReport(element) : null);
      }
    }
    if (other.lineAlerts != null) {
      this.lineAlerts = new ArrayList<MVServiceAlertDigest>(other.lineAlerts.size());
      for (MVServiceAlertDigest element : other.lineAlerts) {
        this.lineAlerts.add(element != null ? new MVServiceAlertDigest(element) : null);
      }
    }
  }

  public MVGetUserReportsAndAlertsResponse deepCopy() {
    return new MVGetUserReportsAndAlertsResponse(this);
  }

  public boolean isSetNextPageId() {
    return nextPageId != null;
  }

  public boolean isSetReports() {
    return reports != null;
  }

  public boolean isSetLineAlerts() {
    return lineAlerts != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Each branch needs both the expected id and the expected wire type. A mismatch, such as
      // field 2 arriving as a string, falls through to skip.
      if (field.id == 1 && field.type == TType.STRING) {
        nextPageId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // The list is sized from the wire count. A count of 0 gives an empty list, not null, so an
        // empty list survives the round trip and still counts as set.
        reports = new ArrayList<MVUserReport>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVUserReport element = new MVUserReport();
          // Each element consumes its own nested struct from the protocol, so the loop runs
          // exactly as many times as the list header states.
          element.read(iprot);
          reports.add(element);
        }
        iprot.readListEnd();
      } else if (field.id == 3 && field.type == TType.LIST) {
        // Works the same way as the reports branch, but for alert digests.
        TList list = iprot.readListBegin();
        lineAlerts = new ArrayList<MVServiceAlertDigest>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVServiceAlertDigest element = new MVServiceAlertDigest();
          element.read(iprot);
          lineAlerts.add(element);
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
    if (nextPageId != null) {
      oprot.writeFieldBegin(NEXT_PAGE_ID_FIELD_DESC);
      oprot.writeString(nextPageId);
      oprot.writeFieldEnd();
    }
    // A null list writes no field. An empty list writes a header with count 0, which read turns
    // back into an empty list.
    if (reports != null) {
      oprot.writeFieldBegin(REPORTS_FIELD_DESC);
      // The header promises reports.size() structs and each element then writes itself, so every
      // element must be non-null.
      oprot.writeListBegin(new TList(TType.STRUCT, reports.size()));
      for (MVUserReport element : reports) {
        element.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (lineAlerts != null) {
      oprot.writeFieldBegin(LINE_ALERTS_FIELD_DESC);
      // Follows the same header-then-elements order as the reports list above, and has the same
      // rule that elements must be non-null.
      oprot.writeListBegin(new TList(TType.STRUCT, lineAlerts.size()));
      for (MVServiceAlertDigest element : lineAlerts) {
        element.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by this object's toString text against String.valueOf(other). Any object is accepted,
    // and the order follows the printed fields, starting with nextPageId.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVGetUserReportsAndAlertsResponse)) {
      return false;
    }
    MVGetUserReportsAndAlertsResponse other = (MVGetUserReportsAndAlertsResponse) that;
    // List equality is element-wise and in order, so the same reports in a different order are
    // unequal. A null list and an empty list also differ.
    return Objects.equals(nextPageId, other.nextPageId) && Objects.equals(reports, other.reports)
        && Objects.equals(lineAlerts, other.lineAlerts);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal responses hash alike.
    return Objects.hash(nextPageId, reports, lineAlerts);
  }

  @Override
  public String toString() {
    // Each list prints through its own toString, so a null list shows as "null" and an empty one
    // as "[]".
    return "MVGetUserReportsAndAlertsResponse(" + "nextPageId:" + nextPageId + ", reports:" + reports
        + ", lineAlerts:" + lineAlerts + ")";
  }

  /**
   * These TBase members pass this instance to StructFields. fieldForId returns null for ids that
   * findByThriftId does not know.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
