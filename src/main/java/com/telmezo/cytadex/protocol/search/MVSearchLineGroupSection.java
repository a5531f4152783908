/*
 * Holds a route type, an optional agency id and a list of line group items, and moves them over a
 * Thrift protocol. Because an int can't be null, agencyIdIsSet records whether agencyId was given.
 * setAgencyId and read set that flag; write and toString include the agency only when it is true;
 * equals and hashCode compare it along with the value. The list is written as a header with its
 * size followed by each item's own encoding, and read rebuilds it item by item from that size.
 */
package com.telmezo.cytadex.protocol.search;

import java.util.ArrayList;
import java.util.List;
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

import com.telmezo.cytadex.protocol.StructFields;
import com.telmezo.cytadex.protocol.common.MVRouteType;
import com.telmezo.cytadex.protocol.common.MVSearchLineGroupItem;

/**
 * One section of a metro's line search data (one message of the CDN's line_search_data list): the
 * line groups of one route type, and of one agency when the agency id is set.
 */
public class MVSearchLineGroupSection implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVSearchLineGroupSection");
  public static final TField ROUTE_TYPE_ID_FIELD_DESC = new TField("routeTypeId", TType.I32, (short) 1);
  public static final TField AGENCY_ID_FIELD_DESC = new TField("agencyId", TType.I32, (short) 2);
  /**
   * write's TList header for this field gives STRUCT as the element type.
   */
  public static final TField ITEMS_FIELD_DESC = new TField("items", TType.LIST, (short) 3);

  public MVRouteType routeTypeId; // required
  /**
   * Defaults to 0, so only agencyIdIsSet tells an explicit 0 from an absent agency.
   */
  public int agencyId; // optional
  public List<MVSearchLineGroupItem> items; // required
  /**
   * Set to true by setAgencyId, which read also goes through, and copied by the copy constructor.
   */
  private boolean agencyIdIsSet;

  /**
   * This enum has no lookup methods of its own; fieldForId goes through StructFields instead.
   */
  public enum _Fields implements TFieldIdEnum {
    ROUTE_TYPE_ID((short) 1, "routeTypeId"),
    AGENCY_ID((short) 2, "agencyId"),
    ITEMS((short) 3, "items");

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

  public MVSearchLineGroupSection() {
  }

  /**
   * The agency is left unset, and the given list is stored itself rather than copied, so later
   * changes to it show in this section.
   */
  public MVSearchLineGroupSection(MVRouteType routeTypeId, List<MVSearchLineGroupItem> items) {
    this.routeTypeId = routeTypeId;
    this.items = items;
  }

  public MVSearchLineGroupSection(MVSearchLineGroupSection other) {
    routeTypeId = other.routeTypeId;
    agencyId = other.agencyId;
    agencyIdIsSet = other.agencyIdIsSet;
    // A null list stays null; otherwise each item is rebuilt through its copy constructor into a
    // list presized to the source's size.
    if (other.items != null) {
      items = new ArrayList<MVSearchLineGroupItem>(other.items.size());
      for (MVSearchLineGroupItem item : other.items) items.add(new MVSearchLineGroupItem(item));
    }
  }

  public MVSearchLineGroupSection deepCopy() {
    return new MVSearchLineGroupSection(this);
  }

  public MVRouteType getRouteTypeId() { return routeTypeId; }
  public int getAgencyId() { return agencyId; }
  public List<MVSearchLineGroupItem> getItems() { return items; }

  /**
   * Returns this so calls can be chained, e.g. new MVSearchLineGroupSection(type,
   * items).setAgencyId(7).
   */
  public MVSearchLineGroupSection setAgencyId(int agencyId) {
    this.agencyId = agencyId;
    this.agencyIdIsSet = true;
    return this;
  }

  public boolean hasAgencyId() { return agencyIdIsSet; }
  public boolean isSetAgencyId() { return agencyIdIsSet; }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVSearchLineGroupSection)) return false;
    MVSearchLineGroupSection other = (MVSearchLineGroupSection) that;
    // Example: a section with the agency unset and agencyId 0 differs from one after
    // setAgencyId(0), because the flags differ though the values match.
    return routeTypeId == other.routeTypeId && agencyIdIsSet == other.agencyIdIsSet && agencyId == other.agencyId
        && Objects.equals(items, other.items);
  }

  @Override
  public int hashCode() {
    return Objects.hash(routeTypeId, agencyIdIsSet, agencyId, items);
  }

  @Override
  public int compareTo(Object o) {
    // Orders by toString text; since an unset agency is left out of that text, the flag affects
    // the order too.
    return toString().compareTo(o.toString());
  }

  /**
   * Fields absent from the stream keep whatever values this instance already had.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      if (field.id == 1 && field.type == TType.I32) {
        // The wire carries the route type as an int, mapped back through MVRouteType.findByValue.
        routeTypeId = MVRouteType.findByValue(iprot.readI32());
      } else if (field.id == 2 && field.type == TType.I32) {
        // Going through setAgencyId sets the flag, so an agency that arrives on the wire is
        // written out again.
        setAgencyId(iprot.readI32());
      } else if (field.id == 3 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // The header's size both presizes the list and bounds the loop: a header of 3 reads
        // exactly three items.
        items = new ArrayList<MVSearchLineGroupItem>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVSearchLineGroupItem item = new MVSearchLineGroupItem();
          item.read(iprot);
          items.add(item);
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
    if (routeTypeId != null) {
      oprot.writeFieldBegin(ROUTE_TYPE_ID_FIELD_DESC);
      // Written as getValue(), the int that read maps back through findByValue.
      oprot.writeI32(routeTypeId.getValue());
      oprot.writeFieldEnd();
    }
    // Example: a fresh section with agencyId 0 and no set call writes no field 2; after
    // setAgencyId(0) it writes field 2 with 0.
    if (agencyIdIsSet) {
      oprot.writeFieldBegin(AGENCY_ID_FIELD_DESC);
      oprot.writeI32(agencyId);
      oprot.writeFieldEnd();
    }
    if (items != null) {
      oprot.writeFieldBegin(ITEMS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, items.size()));
      for (MVSearchLineGroupItem item : items) item.write(oprot);
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    return "MVSearchLineGroupSection(routeTypeId:" + routeTypeId + (agencyIdIsSet ? ", agencyId:" + agencyId : "")
        + ", items:" + items + ")";
  }

  // The rest of libthrift's TBase, done over the fields above.
  public TFieldIdEnum fieldForId(int fieldId) { return StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each remaining TBase method hands this instance to StructFields.
   */
  public boolean isSet(TFieldIdEnum field) { return StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { StructFields.set(this, field, value); }
  public void clear() { StructFields.clear(this); }
}
