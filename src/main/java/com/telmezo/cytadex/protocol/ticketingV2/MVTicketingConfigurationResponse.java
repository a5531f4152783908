/*
 * Holds the list of agency capabilities and the list of agencies, and moves both over a TProtocol.
 * read fills each list from a Thrift list, turning each I32 into an MVTicketingAgencyCapabilities
 * through findByValue and reading each agency element with MVTicketingAgency.read. write does the
 * reverse and hands each agency to MVTicketingAgency.write. A null list means absent, both to the
 * isSet methods and to write. The copy constructor builds new lists and new agency objects, so a
 * copy can be changed without touching its source.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import java.util.ArrayList;
import java.util.Collections;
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
 * The metro's ticketing configuration as the app server answers it
 * (api_path_ticketing_configuration): what its agencies offer in the wallet and the agencies of
 * each ticketing provider. It holds what the app reads (no protocol definition names a struct for
 * it); field ids are a choice, in that order.
 */
public class MVTicketingConfigurationResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTicketingConfigurationResponse");
  private static final TField CAPABILITIES_FIELD_DESC = new TField("capabilities", TType.LIST, (short) 1);
  private static final TField AGENCIES_FIELD_DESC = new TField("agencies", TType.LIST, (short) 2);

  public List<MVTicketingAgencyCapabilities> capabilities; // optional
  public List<MVTicketingAgency> agencies; // optional

  public enum _Fields implements TFieldIdEnum {
    CAPABILITIES((short) 1, "capabilities"),
    AGENCIES((short) 2, "agencies");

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

  public MVTicketingConfigurationResponse() {
  }

  /**
   * Capabilities are enum constants, so copying the list alone is enough; each agency is copied
   * with MVTicketingAgency's copy constructor, which copies its set flags as well. A null list in
   * the source stays null here.
   */
  public MVTicketingConfigurationResponse(MVTicketingConfigurationResponse other) {
    if (other.capabilities != null) {
      this.capabilities = new ArrayList<MVTicketingAgencyCapabilities>(other.capabilities);
    }
    if (other.agencies != null) {
      this.agencies = new ArrayList<MVTicketingAgency>(other.agencies.size());
      for (MVTicketingAgency agency : other.agencies) {
        this.agencies.add(new MVTicketingAgency(agency));
      }
    }
  }

  public MVTicketingConfigurationResponse deepCopy() {
    return new MVTicketingConfigurationResponse(this);
  }

  public boolean isSetCapabilities() {
    return capabilities != null;
  }

  public boolean isSetAgencies() {
    return agencies != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // The element count from the wire is only used as the initial capacity; the loop then
        // reads exactly that many I32 values.
        capabilities = new ArrayList<MVTicketingAgencyCapabilities>(list.size);
        for (int i = 0; i < list.size; i++) {
          // A value this build does not know reads null.
          capabilities.add(MVTicketingAgencyCapabilities.findByValue(iprot.readI32()));
        }
        iprot.readListEnd();
      } else if (field.id == 2 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // Each element's read consumes that agency's own STOP marker, so the next iteration starts
        // at the next element.
        agencies = new ArrayList<MVTicketingAgency>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVTicketingAgency agency = new MVTicketingAgency();
          agency.read(iprot);
          agencies.add(agency);
        }
        iprot.readListEnd();
      } else {
        // Skipping also covers field 1 or 2 arriving with a non-list type, which leaves that list
        // as it was.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (capabilities != null) {
      oprot.writeFieldBegin(CAPABILITIES_FIELD_DESC);
      // The declared size must equal the number of I32 values written next, so the nulls that read
      // leaves for unknown values are counted out and then skipped. A list [TICKETS, null,
      // INTERCITY] goes out as a list of 2 holding 1 and 4.
      oprot.writeListBegin(new TList(TType.I32, capabilities.size() - Collections.frequency(capabilities, null)));
      for (MVTicketingAgencyCapabilities capability : capabilities) {
        if (capability != null) {
          oprot.writeI32(capability.getValue());
        }
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (agencies != null) {
      oprot.writeFieldBegin(AGENCIES_FIELD_DESC);
      // Each agency writes its own field headers and STOP inside the list, which is what the
      // element loop in read expects.
      oprot.writeListBegin(new TList(TType.STRUCT, agencies.size()));
      for (MVTicketingAgency agency : agencies) {
        agency.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by toString text, as MVTicketingAgency does, so the order follows the list contents
    // printed by each element's toString.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTicketingConfigurationResponse)) {
      return false;
    }
    MVTicketingConfigurationResponse other = (MVTicketingConfigurationResponse) that;
    // List equality is positional, so the same agencies in a different order are unequal; elements
    // are compared with MVTicketingAgency.equals.
    return Objects.equals(capabilities, other.capabilities) && Objects.equals(agencies, other.agencies);
  }

  @Override
  public int hashCode() {
    return Objects.hash(capabilities, agencies);
  }

  @Override
  public String toString() {
    // The lists print through their own toString, which calls each element's toString; compareTo
    // depends on this text.
    return "MVTicketingConfigurationResponse(capabilities:" + capabilities + ", agencies:" + agencies + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * Generic access by _Fields is passed on to StructFields.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
