/*
 * Holds one agency's alert data, an optional int agency id and two optional lists of digest
 * structs, and moves it to and from Thrift protocols. read and write look up a scheme in the
 * static schemes map by the protocol's scheme class. The standard scheme writes tagged fields with
 * ids 1 to 3 and skips unknown ones, while the tuple scheme writes a three-bit presence mask
 * followed by only the present values in a fixed order. Presence of agencyId is one bit in
 * __isset_bitfield and presence of each list is non-null, and equals, hashCode, compareTo,
 * toString and both schemes all decide through these isSet checks.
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

import org.apache.thrift.EncodingUtils;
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
 * The service alerts of one agency: the digests of its affected lines and its own alerts.
 */
public class MVDordeNexForAgency implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to writeStructBegin. Each field descriptor below carries the wire name, the
   * Thrift type code (8 is I32, 15 is LIST) and the field id.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVDordeNexForAgency");
  /**
   * The ids 1, 2 and 3 must stay in step with findByThriftId and with the case labels of the
   * standard scheme's read switch, or a field is read into the wrong member or skipped.
   */
  public static final TField AGENCY_ID_FIELD_DESC = new TField("agencyId", (byte) 8, (short) 1);
  public static final TField LINE_ALERTS_FIELD_DESC = new TField("lineAlerts", (byte) 15, (short) 2);
  public static final TField AGENCY_ALERTS_FIELD_DESC = new TField("agencyAlerts", (byte) 15, (short) 3);

  /**
   * Keyed by the class that TProtocol.getScheme() returns. read and write do a plain get here, so
   * only protocols reporting StandardScheme or TupleScheme are served.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVDordeNexForAgencyStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVDordeNexForAgencyTupleSchemeFactory());
  }

  /**
   * A primitive cannot be null, so presence comes from the bit in __isset_bitfield and not from
   * the value: agencyId 0 with the bit set is present, and agencyId 0 without it is absent.
   */
  public int agencyId; // optional
  /**
   * For both lists null means unset. An empty list counts as set and is written as a zero-length
   * list.
   */
  public List<MVLineAlertDigest> lineAlerts; // optional
  public List<MVServiceAlertDigest> agencyAlerts; // optional

  /**
   * Maps each field between its enum constant, its Thrift id and its name, for the generic TBase
   * accessors such as setFieldValue, getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    AGENCY_ID((short) 1, "agencyId"),
    LINE_ALERTS((short) 2, "lineAlerts"),
    AGENCY_ALERTS((short) 3, "agencyAlerts");

    /**
     * Filled once, by the static block below, from every constant. findByName returns null for a
     * name that is not listed.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * An unknown id gives null rather than an exception. fieldForId passes this null on to its
     * caller.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // AGENCY_ID
          return AGENCY_ID;
        case 2: // LINE_ALERTS
          return LINE_ALERTS;
        case 3: // AGENCY_ALERTS
          return AGENCY_ALERTS;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id such as 9 raises IllegalArgumentException
     * instead of returning null.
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

  // isset id assignments
  private static final int __AGENCYID_ISSET_ID = 0;
  /**
   * Bit 0 (__AGENCYID_ISSET_ID) records whether agencyId was assigned. The lists need no bit
   * because their presence is non-null.
   */
  private byte __isset_bitfield = 0;
  /**
   * Each entry marks its field as requirement 2 (optional) and describes the value type: I32, or a
   * list (15) of structs (12) of the named digest class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps the entries in _Fields declaration order, which is also field id order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.AGENCY_ID, new FieldMetaData("agencyId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.LINE_ALERTS, new FieldMetaData("lineAlerts", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVLineAlertDigest.class))));
    tmpMap.put(_Fields.AGENCY_ALERTS, new FieldMetaData("agencyAlerts", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVServiceAlertDigest.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class, so code that looks up struct metadata by class can find
    // these field descriptions.
    FieldMetaData.addStructMetaDataMap(MVDordeNexForAgency.class, metaDataMap);
  }

  /**
   * Leaves all three fields unset: the bit is clear and both lists are null.
   */
  public MVDordeNexForAgency() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVDordeNexForAgency(MVDordeNexForAgency other) {
    // The bitfield is copied along with the value, so agencyId keeps the same set or unset state
    // in the copy.
    __isset_bitfield = other.__isset_bitfield;
    this.agencyId = other.agencyId;
    // Each list is rebuilt element by element through the digest copy constructors, so the copy
    // shares no list or element with other. An unset list stays null.
    if (other.isSetLineAlerts()) {
      List<MVLineAlertDigest> __this__lineAlerts = new ArrayList<MVLineAlertDigest>(other.lineAlerts.size());
      for (MVLineAlertDigest other_element : other.lineAlerts) {
        __this__lineAlerts.add(new MVLineAlertDigest(other_element));
      }
      this.lineAlerts = __this__lineAlerts;
    }
    if (other.isSetAgencyAlerts()) {
      List<MVServiceAlertDigest> __this__agencyAlerts = new ArrayList<MVServiceAlertDigest>(other.agencyAlerts.size());
      for (MVServiceAlertDigest other_element : other.agencyAlerts) {
        __this__agencyAlerts.add(new MVServiceAlertDigest(other_element));
      }
      this.agencyAlerts = __this__agencyAlerts;
    }
  }

  public MVDordeNexForAgency deepCopy() {
    return new MVDordeNexForAgency(this);
  }

  /**
   * Returns the struct to the state the default constructor gives: agencyId unset and zeroed, both
   * lists null.
   */
  public void clear() {
    setAgencyIdIsSet(false);
    this.agencyId = 0;
    this.lineAlerts = null;
    this.agencyAlerts = null;
  }

  public void unsetAgencyId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AGENCYID_ISSET_ID);
  }

  /** Returns true if field agencyId is set (has been assigned a value) and false otherwise */
  public boolean isSetAgencyId() {
    return EncodingUtils.testBit(__isset_bitfield, __AGENCYID_ISSET_ID);
  }

  /**
   * Assigning the public agencyId field directly does not touch this bit. Such a caller must also
   * call setAgencyIdIsSet(true), or write, equals, hashCode and toString treat the value as
   * absent.
   */
  public void setAgencyIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AGENCYID_ISSET_ID, value);
  }

  public void unsetLineAlerts() {
    this.lineAlerts = null;
  }

  /** Returns true if field lineAlerts is set (has been assigned a value) and false otherwise */
  public boolean isSetLineAlerts() {
    return this.lineAlerts != null;
  }

  /**
   * Calling this with true does nothing, because a list counts as set only when it is non-null.
   * The read schemes assign the list before calling it.
   */
  public void setLineAlertsIsSet(boolean value) {
    if (!value) {
      this.lineAlerts = null;
    }
  }

  public void unsetAgencyAlerts() {
    this.agencyAlerts = null;
  }

  /** Returns true if field agencyAlerts is set (has been assigned a value) and false otherwise */
  public boolean isSetAgencyAlerts() {
    return this.agencyAlerts != null;
  }

  public void setAgencyAlertsIsSet(boolean value) {
    if (!value) {
      this.agencyAlerts = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case AGENCY_ID:
      if (value == null) {
        unsetAgencyId();
      } else {
        this.agencyId = (Integer) value;
        setAgencyIdIsSet(true);
      }
      break;

    case LINE_ALERTS:
      if (value == null) {
        unsetLineAlerts();
      } else {
        this.lineAlerts = (List<MVLineAlertDigest>) value;
      }
      break;

    case AGENCY_ALERTS:
      if (value == null) {
        unsetAgencyAlerts();
      } else {
        this.agencyAlerts = (List<MVServiceAlertDigest>) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case AGENCY_ID:
      // Boxes agencyId even when it is unset, so an unset field reads as 0 or as its last value.
      // Call isSet to tell whether it is absent.
      return Integer.valueOf(agencyId);

    case LINE_ALERTS:
      return lineAlerts;

    case AGENCY_ALERTS:
      return agencyAlerts;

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
    case AGENCY_ID:
      return isSetAgencyId();
    case LINE_ALERTS:
      return isSetLineAlerts();
    case AGENCY_ALERTS:
      return isSetAgencyAlerts();
    }
    // Every current _Fields constant returns above. This throw is reached only by a constant that
    // has no case here.
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVDordeNexForAgency)
      return this.equals((MVDordeNexForAgency) that);
    return false;
  }

  /**
   * A field's value is compared only when both sides have it set. If one side has it and the other
   * does not, the result is false. For example, agencyId 5 unset on one side and agencyId 0 unset
   * on the other still count as equal.
   */
  public boolean equals(MVDordeNexForAgency that) {
    if (that == null)
      return false;

    boolean this_present_agencyId = true && this.isSetAgencyId();
    boolean that_present_agencyId = true && that.isSetAgencyId();
    if (this_present_agencyId || that_present_agencyId) {
      if (!(this_present_agencyId && that_present_agencyId))
        return false;
      if (this.agencyId != that.agencyId)
        return false;
    }

    boolean this_present_lineAlerts = true && this.isSetLineAlerts();
    boolean that_present_lineAlerts = true && that.isSetLineAlerts();
    if (this_present_lineAlerts || that_present_lineAlerts) {
      if (!(this_present_lineAlerts && that_present_lineAlerts))
        return false;
      // List.equals compares lists element by element, so order matters and each digest's own
      // equals decides the match.
      if (!this.lineAlerts.equals(that.lineAlerts))
        return false;
    }

    boolean this_present_agencyAlerts = true && this.isSetAgencyAlerts();
    boolean that_present_agencyAlerts = true && that.isSetAgencyAlerts();
    if (this_present_agencyAlerts || that_present_agencyAlerts) {
      if (!(this_present_agencyAlerts && that_present_agencyAlerts))
        return false;
      if (!this.agencyAlerts.equals(that.agencyAlerts))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A presence flag is appended before each value. A field that is present with its default
    // value then hashes differently from an absent one, and values of absent fields are ignored,
    // matching equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_agencyId = true && (isSetAgencyId());
    builder.append(present_agencyId);
    if (present_agencyId)
      builder.append(agencyId);

    boolean present_lineAlerts = true && (isSetLineAlerts());
    builder.append(present_lineAlerts);
    if (present_lineAlerts)
      builder.append(lineAlerts);

    boolean present_agencyAlerts = true && (isSetAgencyAlerts());
    builder.append(present_agencyAlerts);
    if (present_agencyAlerts)
      builder.append(agencyAlerts);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The unchecked cast means an argument of any other type throws ClassCastException. When both
    // are this type but differ in class, their class names decide the order.
    MVDordeNexForAgency other = (MVDordeNexForAgency) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, and the first nonzero result wins. Within a field, unset
    // sorts before set (false before true), and only then are the values compared. For example,
    // agencyId 3 against agencyId 7 gives a negative result whatever the lists hold.
    lastComparison = Boolean.valueOf(isSetAgencyId()).compareTo(other.isSetAgencyId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAgencyId()) {
      lastComparison = TBaseHelper.compareTo(this.agencyId, other.agencyId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLineAlerts()).compareTo(other.isSetLineAlerts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLineAlerts()) {
      lastComparison = TBaseHelper.compareTo(this.lineAlerts, other.lineAlerts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAgencyAlerts()).compareTo(other.isSetAgencyAlerts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAgencyAlerts()) {
      lastComparison = TBaseHelper.compareTo(this.agencyAlerts, other.agencyAlerts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The scheme is chosen by the protocol's kind. A new scheme instance is obtained on each call,
    // since the factories return a fresh one every time.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, joined with ", ". For example, a struct with just agencyId 4
    // set prints MVDordeNexForAgency(agencyId:4).
    StringBuilder sb = new StringBuilder("MVDordeNexForAgency(");
    boolean first = true;

    if (isSetAgencyId()) {
      if (!first) sb.append(", ");
      sb.append("agencyId:");
      sb.append(this.agencyId);
      first = false;
    }
    if (isSetLineAlerts()) {
      if (!first) sb.append(", ");
      sb.append("lineAlerts:");
      if (this.lineAlerts == null) {
        sb.append("null");
      } else {
        sb.append(this.lineAlerts);
      }
      first = false;
    }
    if (isSetAgencyAlerts()) {
      if (!first) sb.append(", ");
      sb.append("agencyAlerts:");
      if (this.agencyAlerts == null) {
        sb.append("null");
      } else {
        sb.append(this.agencyAlerts);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * All three fields are optional, so there is nothing to check and this never throws. Both
   * schemes still call it on every read and write.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization stores the struct as Thrift compact-protocol bytes through this class's
      // own write. Any TException is wrapped in an IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // read sets bits only for fields found in the stream. Clearing first means an agencyId that
      // is missing from the stream reads back as unset.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new standard scheme on every call.
   */
  private static class MVDordeNexForAgencyStandardSchemeFactory implements SchemeFactory {
    public MVDordeNexForAgencyStandardScheme getScheme() {
      return new MVDordeNexForAgencyStandardScheme();
    }
  }

  private static class MVDordeNexForAgencyStandardScheme extends StandardScheme<MVDordeNexForAgency> {

    /**
     * Reads field headers until a STOP marker. A known id with an unexpected wire type, or an
     * unknown id, is skipped with TProtocolUtil.skip, so the rest of the struct still decodes. A
     * field that does not appear in the stream keeps whatever the struct already held.
     */
    public void read(TProtocol iprot, MVDordeNexForAgency struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // AGENCY_ID
            if (schemeField.type == 8) {
              struct.agencyId = iprot.readI32();
              struct.setAgencyIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LINE_ALERTS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                // The wire-declared count sets the initial capacity. Each element is decoded in
                // place by its own read before it is appended.
                struct.lineAlerts = new ArrayList<MVLineAlertDigest>(_list0.size);
                MVLineAlertDigest _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVLineAlertDigest();
                  _elem0.read(iprot);
                  struct.lineAlerts.add(_elem0);
                }
                iprot.readListEnd();
              }
              // This has no effect for a list, because the non-null assignment above already marks
              // the field as set.
              struct.setLineAlertsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // AGENCY_ALERTS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                struct.agencyAlerts = new ArrayList<MVServiceAlertDigest>(_list0.size);
                MVServiceAlertDigest _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVServiceAlertDigest();
                  _elem0.read(iprot);
                  struct.agencyAlerts.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setAgencyAlertsIsSet(true);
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

    public void write(TProtocol oprot, MVDordeNexForAgency struct) throws TException {
      // Only set fields are written, in id order. Each list is written as element type 12 (struct)
      // with its size and then each element's own write.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetAgencyId()) {
        oprot.writeFieldBegin(AGENCY_ID_FIELD_DESC);
        oprot.writeI32(struct.agencyId);
        oprot.writeFieldEnd();
      }
      if (struct.lineAlerts != null) {
        if (struct.isSetLineAlerts()) {
          oprot.writeFieldBegin(LINE_ALERTS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 12, struct.lineAlerts.size()));
            for (MVLineAlertDigest _iter0 : struct.lineAlerts) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.agencyAlerts != null) {
        if (struct.isSetAgencyAlerts()) {
          oprot.writeFieldBegin(AGENCY_ALERTS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 12, struct.agencyAlerts.size()));
            for (MVServiceAlertDigest _iter0 : struct.agencyAlerts) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker ends the struct, so the reader's loop can end; without it the reader would
      // try to decode the next bytes as another field.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVDordeNexForAgencyTupleSchemeFactory implements SchemeFactory {
    public MVDordeNexForAgencyTupleScheme getScheme() {
      return new MVDordeNexForAgencyTupleScheme();
    }
  }

  private static class MVDordeNexForAgencyTupleScheme extends TupleScheme<MVDordeNexForAgency> {

    @Override
    public void write(TProtocol prot, MVDordeNexForAgency struct) throws TException {
      // The cast only succeeds for a TTupleProtocol. No field ids or type codes are written, so
      // the reader must use the same bit order and field set.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0, 1 and 2 stand for agencyId, lineAlerts and agencyAlerts. For example, with only
      // agencyAlerts set the mask has just bit 2, followed by that list's size and elements.
      BitSet optionals = new BitSet();
      if (struct.isSetAgencyId()) {
        optionals.set(0);
      }
      if (struct.isSetLineAlerts()) {
        optionals.set(1);
      }
      if (struct.isSetAgencyAlerts()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetAgencyId()) {
        oprot.writeI32(struct.agencyId);
      }
      if (struct.isSetLineAlerts()) {
        {
          oprot.writeI32(struct.lineAlerts.size());
          for (MVLineAlertDigest _iter0 : struct.lineAlerts) {
            _iter0.write(oprot);
          }
        }
      }
      if (struct.isSetAgencyAlerts()) {
        {
          oprot.writeI32(struct.agencyAlerts.size());
          for (MVServiceAlertDigest _iter0 : struct.agencyAlerts) {
            _iter0.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVDordeNexForAgency struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the three-bit mask and then the present values in the same order write used. Fields
      // whose bit is clear are left untouched.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.agencyId = iprot.readI32();
        struct.setAgencyIdIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // Only a raw I32 count comes from the stream. The element type 12 is assumed, not read.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.lineAlerts = new ArrayList<MVLineAlertDigest>(_list0.size);
          MVLineAlertDigest _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVLineAlertDigest();
            _elem0.read(iprot);
            struct.lineAlerts.add(_elem0);
          }
        }
        struct.setLineAlertsIsSet(true);
      }
      if (incoming.get(2)) {
        {
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.agencyAlerts = new ArrayList<MVServiceAlertDigest>(_list0.size);
          MVServiceAlertDigest _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVServiceAlertDigest();
            _elem0.read(iprot);
            struct.agencyAlerts.add(_elem0);
          }
        }
        struct.setAgencyAlertsIsSet(true);
      }
    }
  }
}
