/*
 * Carries a metro's service-alert digests as two optional lists, metro-wide digests under id 1 and
 * per-agency MVDordeNexForAgency entries under id 2, and serializes them with Thrift. Reading,
 * writing, copying, comparing and hashing recurse into each element's own methods, so every agency
 * entry follows that class's presence rules. Presence of each list is just non-null, so there is
 * no isset bitfield and every isSet check reduces to a null test. The standard scheme writes
 * tagged list fields and skips unknown ids, while the tuple scheme writes a two-bit presence mask
 * and then each present list's size and elements.
 */
package com.telmezo.cytadex.protocol.dordeNex;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * The service-alert digests of a metro: the metro-wide alerts and each agency's alerts.
 */
public class MVGetAllServiceAlertDigestsResponse implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetAllServiceAlertDigestsResponse");
  /**
   * Type 15 is Thrift's LIST. These ids must stay in step with findByThriftId and with the case
   * labels in the standard scheme's read switch.
   */
  public static final TField METRO_ALERTS_FIELD_DESC = new TField("metroAlerts", (byte) 15, (short) 1);
  public static final TField ALERTS_FOR_AGENCY_FIELD_DESC = new TField("alertsForAgency", (byte) 15, (short) 2);

  /**
   * Holds one factory for the standard scheme and one for the tuple scheme. read and write fetch
   * the factory by the protocol's scheme class.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVGetAllServiceAlertDigestsResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVGetAllServiceAlertDigestsResponseTupleSchemeFactory());
  }

  /**
   * Null means unset. An empty list counts as set and is written as a zero-length list.
   */
  public List<MVServiceAlertDigest> metroAlerts; // optional
  public List<MVDordeNexForAgency> alertsForAgency; // optional

  /**
   * Links each field's constant, Thrift id and name for the generic TBase accessors.
   */
  public enum _Fields implements TFieldIdEnum {
    METRO_ALERTS((short) 1, "metroAlerts"),
    ALERTS_FOR_AGENCY((short) 2, "alertsForAgency");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * An unknown id returns null. fieldForId passes that null to its caller.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // METRO_ALERTS
          return METRO_ALERTS;
        case 2: // ALERTS_FOR_AGENCY
          return ALERTS_FOR_AGENCY;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id raises IllegalArgumentException.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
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

  /**
   * Both entries mark their field as requirement 2 (optional), each a list (15) of structs (12) of
   * the named class. The map is registered under this class for lookup by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.METRO_ALERTS, new FieldMetaData("metroAlerts", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVServiceAlertDigest.class))));
    tmpMap.put(_Fields.ALERTS_FOR_AGENCY, new FieldMetaData("alertsForAgency", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVDordeNexForAgency.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVGetAllServiceAlertDigestsResponse.class, metaDataMap);
  }

  public MVGetAllServiceAlertDigestsResponse() {
  }

  public MVGetAllServiceAlertDigestsResponse(
    List<MVServiceAlertDigest> metroAlerts,
    List<MVDordeNexForAgency> alertsForAgency)
  {
    // Both lists are stored by reference, with no copy, and a null argument leaves that field
    // unset.
    this();
    this.metroAlerts = metroAlerts;
    this.alertsForAgency = alertsForAgency;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVGetAllServiceAlertDigestsResponse(MVGetAllServiceAlertDigestsResponse other) {
    // Each element is copied through its class's copy constructor, and an agency entry's copy
    // constructor copies its own lists too. The result shares no list or element with other, and
    // unset lists stay null.
    if (other.isSetMetroAlerts()) {
      List<MVServiceAlertDigest> __this__metroAlerts = new ArrayList<MVServiceAlertDigest>(other.metroAlerts.size());
      for (MVServiceAlertDigest other_element : other.metroAlerts) {
        __this__metroAlerts.add(new MVServiceAlertDigest(other_element));
      }
      this.metroAlerts = __this__metroAlerts;
    }
    if (other.isSetAlertsForAgency()) {
      List<MVDordeNexForAgency> __this__alertsForAgency = new ArrayList<MVDordeNexForAgency>(other.alertsForAgency.size());
      for (MVDordeNexForAgency other_element : other.alertsForAgency) {
        __this__alertsForAgency.add(new MVDordeNexForAgency(other_element));
      }
      this.alertsForAgency = __this__alertsForAgency;
    }
  }

  public MVGetAllServiceAlertDigestsResponse deepCopy() {
    return new MVGetAllServiceAlertDigestsResponse(this);
  }

  /**
   * Nulling both lists returns the struct to the unset state the default constructor gives.
   */
  public void clear() {
    this.metroAlerts = null;
    this.alertsForAgency = null;
  }

  public void unsetMetroAlerts() {
    this.metroAlerts = null;
  }

  /** Returns true if field metroAlerts is set (has been assigned a value) and false otherwise */
  public boolean isSetMetroAlerts() {
    return this.metroAlerts != null;
  }

  /**
   * Passing true does nothing, because only a non-null list counts as set. The read schemes assign
   * the list before calling it.
   */
  public void setMetroAlertsIsSet(boolean value) {
    if (!value) {
      this.metroAlerts = null;
    }
  }

  public void unsetAlertsForAgency() {
    this.alertsForAgency = null;
  }

  /** Returns true if field alertsForAgency is set (has been assigned a value) and false otherwise */
  public boolean isSetAlertsForAgency() {
    return this.alertsForAgency != null;
  }

  public void setAlertsForAgencyIsSet(boolean value) {
    if (!value) {
      this.alertsForAgency = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case METRO_ALERTS:
      if (value == null) {
        unsetMetroAlerts();
      } else {
        this.metroAlerts = (List<MVServiceAlertDigest>) value;
      }
      break;

    case ALERTS_FOR_AGENCY:
      if (value == null) {
        unsetAlertsForAgency();
      } else {
        this.alertsForAgency = (List<MVDordeNexForAgency>) value;
      }
      break;

    }
  }

  /**
   * Returns the live list, or null when it is unset, with no copy.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case METRO_ALERTS:
      return metroAlerts;

    case ALERTS_FOR_AGENCY:
      return alertsForAgency;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the cast to _Fields.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case METRO_ALERTS:
      return isSetMetroAlerts();
    case ALERTS_FOR_AGENCY:
      return isSetAlertsForAgency();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVGetAllServiceAlertDigestsResponse)
      return this.equals((MVGetAllServiceAlertDigestsResponse) that);
    return false;
  }

  /**
   * A list is compared only when both sides have it. If exactly one side has a list, the result is
   * false, and if neither does, that field counts as equal.
   */
  public boolean equals(MVGetAllServiceAlertDigestsResponse that) {
    if (that == null)
      return false;

    boolean this_present_metroAlerts = true && this.isSetMetroAlerts();
    boolean that_present_metroAlerts = true && that.isSetMetroAlerts();
    if (this_present_metroAlerts || that_present_metroAlerts) {
      if (!(this_present_metroAlerts && that_present_metroAlerts))
        return false;
      if (!this.metroAlerts.equals(that.metroAlerts))
        return false;
    }

    boolean this_present_alertsForAgency = true && this.isSetAlertsForAgency();
    boolean that_present_alertsForAgency = true && that.isSetAlertsForAgency();
    if (this_present_alertsForAgency || that_present_alertsForAgency) {
      if (!(this_present_alertsForAgency && that_present_alertsForAgency))
        return false;
      // List.equals compares in order, so agency entries listed in a different order are not
      // equal.
      if (!this.alertsForAgency.equals(that.alertsForAgency))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A presence flag is appended before each list, so an absent list and an empty one hash
    // differently, just as equals tells them apart.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_metroAlerts = true && (isSetMetroAlerts());
    builder.append(present_metroAlerts);
    if (present_metroAlerts)
      builder.append(metroAlerts);

    boolean present_alertsForAgency = true && (isSetAlertsForAgency());
    builder.append(present_alertsForAgency);
    if (present_alertsForAgency)
      builder.append(alertsForAgency);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An argument of another type throws ClassCastException from the cast. When classes differ,
    // their names decide the order.
    MVGetAllServiceAlertDigestsResponse other = (MVGetAllServiceAlertDigestsResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // The lists are compared in id order, unset before set, and the first nonzero result wins. For
    // example, if only this side has metroAlerts, the result is positive before alertsForAgency is
    // looked at.
    lastComparison = Boolean.valueOf(isSetMetroAlerts()).compareTo(other.isSetMetroAlerts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetroAlerts()) {
      lastComparison = TBaseHelper.compareTo(this.metroAlerts, other.metroAlerts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAlertsForAgency()).compareTo(other.isSetAlertsForAgency());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAlertsForAgency()) {
      lastComparison = TBaseHelper.compareTo(this.alertsForAgency, other.alertsForAgency);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The scheme is chosen by the protocol's kind, with a fresh scheme instance from its factory
    // on each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set lists are printed, joined with ", ". With nothing set the output is
    // MVGetAllServiceAlertDigestsResponse().
    StringBuilder sb = new StringBuilder("MVGetAllServiceAlertDigestsResponse(");
    boolean first = true;

    if (isSetMetroAlerts()) {
      if (!first) sb.append(", ");
      sb.append("metroAlerts:");
      if (this.metroAlerts == null) {
        sb.append("null");
      } else {
        sb.append(this.metroAlerts);
      }
      first = false;
    }
    if (isSetAlertsForAgency()) {
      if (!first) sb.append(", ");
      sb.append("alertsForAgency:");
      if (this.alertsForAgency == null) {
        sb.append("null");
      } else {
        sb.append(this.alertsForAgency);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both fields are optional, so this never throws. The schemes still call it on every read and
   * write.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization stores the struct as compact-protocol bytes through write. A TException
      // is wrapped in an IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // There is no bitfield to reset. Lists missing from the stream keep their default null,
      // since deserialization leaves the fields at their default values.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new standard scheme on every call.
   */
  private static class MVGetAllServiceAlertDigestsResponseStandardSchemeFactory implements SchemeFactory {
    public MVGetAllServiceAlertDigestsResponseStandardScheme getScheme() {
      return new MVGetAllServiceAlertDigestsResponseStandardScheme();
    }
  }

  private static class MVGetAllServiceAlertDigestsResponseStandardScheme extends StandardScheme<MVGetAllServiceAlertDigestsResponse> {

    /**
     * Loops over field headers until STOP. Unknown ids, and known ids with a wire type other than
     * 15, are skipped with TProtocolUtil.skip, so the remaining fields still decode.
     */
    public void read(TProtocol iprot, MVGetAllServiceAlertDigestsResponse struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // METRO_ALERTS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                struct.metroAlerts = new ArrayList<MVServiceAlertDigest>(_list0.size);
                MVServiceAlertDigest _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVServiceAlertDigest();
                  _elem0.read(iprot);
                  struct.metroAlerts.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setMetroAlertsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ALERTS_FOR_AGENCY
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                // The wire count sets the initial capacity. Each agency entry runs its own read,
                // which in turn decodes its id and its two lists.
                struct.alertsForAgency = new ArrayList<MVDordeNexForAgency>(_list0.size);
                MVDordeNexForAgency _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVDordeNexForAgency();
                  _elem0.read(iprot);
                  struct.alertsForAgency.add(_elem0);
                }
                iprot.readListEnd();
              }
              // This has no effect, because the non-null list assigned above already marks the
              // field as set.
              struct.setAlertsForAgencyIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVGetAllServiceAlertDigestsResponse struct) throws TException {
      // Each set list is written as a field holding element type 12 (struct), its size and each
      // element's own write.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.metroAlerts != null) {
        if (struct.isSetMetroAlerts()) {
          oprot.writeFieldBegin(METRO_ALERTS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 12, struct.metroAlerts.size()));
            for (MVServiceAlertDigest _iter0 : struct.metroAlerts) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.alertsForAgency != null) {
        if (struct.isSetAlertsForAgency()) {
          oprot.writeFieldBegin(ALERTS_FOR_AGENCY_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 12, struct.alertsForAgency.size()));
            for (MVDordeNexForAgency _iter0 : struct.alertsForAgency) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker ends the struct for the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVGetAllServiceAlertDigestsResponseTupleSchemeFactory implements SchemeFactory {
    public MVGetAllServiceAlertDigestsResponseTupleScheme getScheme() {
      return new MVGetAllServiceAlertDigestsResponseTupleScheme();
    }
  }

  private static class MVGetAllServiceAlertDigestsResponseTupleScheme extends TupleScheme<MVGetAllServiceAlertDigestsResponse> {

    @Override
    public void write(TProtocol prot, MVGetAllServiceAlertDigestsResponse struct) throws TException {
      // The cast requires a TTupleProtocol. Since no ids or types are written, reader and writer
      // must agree on the field set and order.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 is metroAlerts and bit 1 is alertsForAgency. For example, with only alertsForAgency
      // set the mask has bit 1 alone, followed by that list's size and its entries.
      BitSet optionals = new BitSet();
      if (struct.isSetMetroAlerts()) {
        optionals.set(0);
      }
      if (struct.isSetAlertsForAgency()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetMetroAlerts()) {
        {
          oprot.writeI32(struct.metroAlerts.size());
          for (MVServiceAlertDigest _iter0 : struct.metroAlerts) {
            _iter0.write(oprot);
          }
        }
      }
      if (struct.isSetAlertsForAgency()) {
        {
          oprot.writeI32(struct.alertsForAgency.size());
          for (MVDordeNexForAgency _iter0 : struct.alertsForAgency) {
            _iter0.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVGetAllServiceAlertDigestsResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the two-bit mask, then the size and elements of each present list in the same order
      // write used. Lists whose bit is clear are left untouched.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        {
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.metroAlerts = new ArrayList<MVServiceAlertDigest>(_list0.size);
          MVServiceAlertDigest _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVServiceAlertDigest();
            _elem0.read(iprot);
            struct.metroAlerts.add(_elem0);
          }
        }
        struct.setMetroAlertsIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // Only the raw I32 count is read. Element type 12 is assumed, and each entry is decoded
          // with the tuple scheme through its own read.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.alertsForAgency = new ArrayList<MVDordeNexForAgency>(_list0.size);
          MVDordeNexForAgency _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVDordeNexForAgency();
            _elem0.read(iprot);
            struct.alertsForAgency.add(_elem0);
          }
        }
        struct.setAlertsForAgencyIsSet(true);
      }
    }
  }
}
