/*
 * Groups an optional MVAffectedLine, an optional MVServiceStatus and an optional list of alert id
 * strings, and carries them over Thrift protocols. Each field counts as set exactly when its
 * reference is non-null, so unsetting, clear and setXIsSet(false) all work by nulling. equals,
 * hashCode and compareTo visit the fields in id order 1, 2, 3, checking presence before value. The
 * standard scheme writes tagged fields and encodes the list as a string-typed TList. The tuple
 * scheme writes a three-bit mask, then only the present fields in that same order, with the list
 * as a bare size followed by the strings.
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
 * The service alerts of one affected line: the line, its service status and the ids of its alerts.
 */
public class MVLineAlertDigest implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVLineAlertDigest");
  /**
   * Ids 1 to 3, with type code 12 (struct) for the two nested records and 15 (list) for alertIds;
   * the standard reader checks both id and type before parsing a field.
   */
  public static final TField AFFECTED_LINE_FIELD_DESC = new TField("affectedLine", (byte) 12, (short) 1);
  public static final TField SERVICE_STATUS_FIELD_DESC = new TField("serviceStatus", (byte) 12, (short) 2);
  public static final TField ALERT_IDS_FIELD_DESC = new TField("alertIds", (byte) 15, (short) 3);

  /**
   * Scheme class to factory; read and write choose by the protocol's getScheme() and get a fresh
   * scheme object on each call.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVLineAlertDigestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVLineAlertDigestTupleSchemeFactory());
  }

  /**
   * No isset bitfield exists here: each of these three fields is set exactly when non-null.
   */
  public MVAffectedLine affectedLine; // optional
  public MVServiceStatus serviceStatus; // optional
  /**
   * Order and duplicates matter: equals uses List.equals and both writers emit the ids in
   * iteration order.
   */
  public List<String> alertIds; // optional

  /**
   * Constants in id order; findByThriftId maps 1, 2 and 3 to them and any other id to null, and
   * findByName uses the byName map built from their field names.
   */
  public enum _Fields implements TFieldIdEnum {
    AFFECTED_LINE((short) 1, "affectedLine"),
    SERVICE_STATUS((short) 2, "serviceStatus"),
    ALERT_IDS((short) 3, "alertIds");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // AFFECTED_LINE
          return AFFECTED_LINE;
        case 2: // SERVICE_STATUS
          return SERVICE_STATUS;
        case 3: // ALERT_IDS
          return ALERT_IDS;
        default:
          return null;
      }
    }

    /**
     * Throws IllegalArgumentException where findByThriftId would return null, e.g. for id 4.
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Every entry has requirement code 2 (optional); alertIds is described as a list (15) whose
    // elements have type 11 (string).
    tmpMap.put(_Fields.AFFECTED_LINE, new FieldMetaData("affectedLine", (byte) 2, new StructMetaData((byte) 12, MVAffectedLine.class)));
    tmpMap.put(_Fields.SERVICE_STATUS, new FieldMetaData("serviceStatus", (byte) 2, new StructMetaData((byte) 12, MVServiceStatus.class)));
    tmpMap.put(_Fields.ALERT_IDS, new FieldMetaData("alertIds", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVLineAlertDigest.class, metaDataMap);
  }

  public MVLineAlertDigest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVLineAlertDigest(MVLineAlertDigest other) {
    // The nested records are rebuilt through their constructors that take an instance, and the ids
    // go into a new ArrayList over the same strings, so adding or removing ids on the copy leaves
    // the original list unchanged.
    if (other.isSetAffectedLine()) {
      this.affectedLine = new MVAffectedLine(other.affectedLine);
    }
    if (other.isSetServiceStatus()) {
      this.serviceStatus = new MVServiceStatus(other.serviceStatus);
    }
    if (other.isSetAlertIds()) {
      this.alertIds = new ArrayList<String>(other.alertIds);
    }
  }

  public MVLineAlertDigest deepCopy() {
    return new MVLineAlertDigest(this);
  }

  /**
   * Nulling all three references unsets every field at once.
   */
  public void clear() {
    this.affectedLine = null;
    this.serviceStatus = null;
    this.alertIds = null;
  }

  public void unsetAffectedLine() {
    this.affectedLine = null;
  }

  /** Returns true if field affectedLine is set (has been assigned a value) and false otherwise */
  public boolean isSetAffectedLine() {
    return this.affectedLine != null;
  }

  /**
   * Only false acts, by nulling; true is a no-op because a non-null reference already means set,
   * so readers can call it after assigning.
   */
  public void setAffectedLineIsSet(boolean value) {
    if (!value) {
      this.affectedLine = null;
    }
  }

  public void unsetServiceStatus() {
    this.serviceStatus = null;
  }

  /** Returns true if field serviceStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceStatus() {
    return this.serviceStatus != null;
  }

  public void setServiceStatusIsSet(boolean value) {
    if (!value) {
      this.serviceStatus = null;
    }
  }

  public void unsetAlertIds() {
    this.alertIds = null;
  }

  /** Returns true if field alertIds is set (has been assigned a value) and false otherwise */
  public boolean isSetAlertIds() {
    return this.alertIds != null;
  }

  public void setAlertIdsIsSet(boolean value) {
    if (!value) {
      this.alertIds = null;
    }
  }

  /**
   * Stores the given objects themselves without copying, so a caller that keeps the list can still
   * change alertIds afterwards; a null value unsets the chosen field.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case AFFECTED_LINE:
      if (value == null) {
        unsetAffectedLine();
      } else {
        this.affectedLine = (MVAffectedLine) value;
      }
      break;

    case SERVICE_STATUS:
      if (value == null) {
        unsetServiceStatus();
      } else {
        this.serviceStatus = (MVServiceStatus) value;
      }
      break;

    case ALERT_IDS:
      if (value == null) {
        unsetAlertIds();
      } else {
        this.alertIds = (List<String>) value;
      }
      break;

    }
  }

  /**
   * Returns live references, or null for unset fields.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case AFFECTED_LINE:
      return affectedLine;

    case SERVICE_STATUS:
      return serviceStatus;

    case ALERT_IDS:
      return alertIds;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case AFFECTED_LINE:
      return isSetAffectedLine();
    case SERVICE_STATUS:
      return isSetServiceStatus();
    case ALERT_IDS:
      return isSetAlertIds();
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
    if (that instanceof MVLineAlertDigest)
      return this.equals((MVLineAlertDigest) that);
    return false;
  }

  /**
   * Fields are checked in id order and the first mismatch returns false; each field matches when
   * absent on both sides or present on both with equal values, so ids [a, b] and [b, a] differ.
   */
  public boolean equals(MVLineAlertDigest that) {
    if (that == null)
      return false;

    boolean this_present_affectedLine = true && this.isSetAffectedLine();
    boolean that_present_affectedLine = true && that.isSetAffectedLine();
    if (this_present_affectedLine || that_present_affectedLine) {
      if (!(this_present_affectedLine && that_present_affectedLine))
        return false;
      if (!this.affectedLine.equals(that.affectedLine))
        return false;
    }

    boolean this_present_serviceStatus = true && this.isSetServiceStatus();
    boolean that_present_serviceStatus = true && that.isSetServiceStatus();
    if (this_present_serviceStatus || that_present_serviceStatus) {
      if (!(this_present_serviceStatus && that_present_serviceStatus))
        return false;
      if (!this.serviceStatus.equals(that.serviceStatus))
        return false;
    }

    boolean this_present_alertIds = true && this.isSetAlertIds();
    boolean that_present_alertIds = true && that.isSetAlertIds();
    if (this_present_alertIds || that_present_alertIds) {
      if (!(this_present_alertIds && that_present_alertIds))
        return false;
      if (!this.alertIds.equals(that.alertIds))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, only when present, its value, in the same order as
    // equals, so equal digests hash alike.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_affectedLine = true && (isSetAffectedLine());
    builder.append(present_affectedLine);
    if (present_affectedLine)
      builder.append(affectedLine);

    boolean present_serviceStatus = true && (isSetServiceStatus());
    builder.append(present_serviceStatus);
    if (present_serviceStatus)
      builder.append(serviceStatus);

    boolean present_alertIds = true && (isSetAlertIds());
    builder.append(present_alertIds);
    if (present_alertIds)
      builder.append(alertIds);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An unrelated object fails the cast with ClassCastException, so the class-name comparison
    // only separates subclasses.
    MVLineAlertDigest other = (MVLineAlertDigest) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Ordering is lexicographic over fields 1, 2, 3: for each, unset sorts before set, and values
    // are compared only when both are set. For example, with equal lines and only this digest
    // holding a serviceStatus, the result is positive at field 2 and alertIds is never examined.
    lastComparison = Boolean.valueOf(isSetAffectedLine()).compareTo(other.isSetAffectedLine());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAffectedLine()) {
      lastComparison = TBaseHelper.compareTo(this.affectedLine, other.affectedLine);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceStatus()).compareTo(other.isSetServiceStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceStatus()) {
      lastComparison = TBaseHelper.compareTo(this.serviceStatus, other.serviceStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAlertIds()).compareTo(other.isSetAlertIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAlertIds()) {
      lastComparison = TBaseHelper.compareTo(this.alertIds, other.alertIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * StandardScheme yields tagged fields and TupleScheme the mask form; the chosen scheme fills
   * this instance in place.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Present fields are joined with ", " in id order, so a digest with only alertIds [x] prints
    // MVLineAlertDigest(alertIds:[x]).
    StringBuilder sb = new StringBuilder("MVLineAlertDigest(");
    boolean first = true;

    if (isSetAffectedLine()) {
      if (!first) sb.append(", ");
      sb.append("affectedLine:");
      if (this.affectedLine == null) {
        sb.append("null");
      } else {
        sb.append(this.affectedLine);
      }
      first = false;
    }
    if (isSetServiceStatus()) {
      if (!first) sb.append(", ");
      sb.append("serviceStatus:");
      if (this.serviceStatus == null) {
        sb.append("null");
      } else {
        sb.append(this.serviceStatus);
      }
      first = false;
    }
    if (isSetAlertIds()) {
      if (!first) sb.append(", ");
      sb.append("alertIds:");
      if (this.alertIds == null) {
        sb.append("null");
      } else {
        sb.append(this.alertIds);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only the two nested records are checked, through their own validate; alertIds gets no content
   * check and absent fields pass. Both standard scheme methods call this.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (affectedLine != null) {
      affectedLine.validate();
    }
    if (serviceStatus != null) {
      serviceStatus.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization goes through the Thrift compact encoding written into the object
      // stream; a TException is wrapped in an IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Reads back the compact encoding that writeObject produced, filling this instance.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVLineAlertDigestStandardSchemeFactory implements SchemeFactory {
    public MVLineAlertDigestStandardScheme getScheme() {
      return new MVLineAlertDigestStandardScheme();
    }
  }

  private static class MVLineAlertDigestStandardScheme extends StandardScheme<MVLineAlertDigest> {

    public void read(TProtocol iprot, MVLineAlertDigest struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Loops until STOP; each known id is parsed only when its type matches (12, 12, 15), so a
      // mismatched or unknown field is skipped and the member it would fill stays as it was.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // AFFECTED_LINE
            if (schemeField.type == 12) {
              struct.affectedLine = new MVAffectedLine();
              struct.affectedLine.read(iprot);
              struct.setAffectedLineIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SERVICE_STATUS
            if (schemeField.type == 12) {
              struct.serviceStatus = new MVServiceStatus();
              struct.serviceStatus.read(iprot);
              struct.setServiceStatusIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ALERT_IDS
            if (schemeField.type == 15) {
              {
                // The list header's element count presizes a new ArrayList, and exactly that many
                // strings are then read in order, replacing any earlier alertIds.
                TList _list0 = iprot.readListBegin();
                struct.alertIds = new ArrayList<String>(_list0.size);
                String _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = iprot.readString();
                  struct.alertIds.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setAlertIdsIsSet(true);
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

    public void write(TProtocol oprot, MVLineAlertDigest struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Fields go out in id order and only when present; a digest with nothing set writes only the
      // field stop.
      if (struct.affectedLine != null) {
        if (struct.isSetAffectedLine()) {
          oprot.writeFieldBegin(AFFECTED_LINE_FIELD_DESC);
          struct.affectedLine.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.serviceStatus != null) {
        if (struct.isSetServiceStatus()) {
          oprot.writeFieldBegin(SERVICE_STATUS_FIELD_DESC);
          struct.serviceStatus.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.alertIds != null) {
        if (struct.isSetAlertIds()) {
          oprot.writeFieldBegin(ALERT_IDS_FIELD_DESC);
          {
            // The header records element type 11 (string) and the current size, and the strings
            // follow in iteration order.
            oprot.writeListBegin(new TList((byte) 11, struct.alertIds.size()));
            for (String _iter0 : struct.alertIds) {
              oprot.writeString(_iter0);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVLineAlertDigestTupleSchemeFactory implements SchemeFactory {
    public MVLineAlertDigestTupleScheme getScheme() {
      return new MVLineAlertDigestTupleScheme();
    }
  }

  private static class MVLineAlertDigestTupleScheme extends TupleScheme<MVLineAlertDigest> {

    @Override
    public void write(TProtocol prot, MVLineAlertDigest struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 stands for affectedLine, bit 1 for serviceStatus and bit 2 for alertIds; with only
      // status and ids present, bits 1 and 2 are set. Values then follow for set bits only, in
      // that same order and with no field ids, so reader and writer must agree on the layout.
      BitSet optionals = new BitSet();
      if (struct.isSetAffectedLine()) {
        optionals.set(0);
      }
      if (struct.isSetServiceStatus()) {
        optionals.set(1);
      }
      if (struct.isSetAlertIds()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetAffectedLine()) {
        struct.affectedLine.write(oprot);
      }
      if (struct.isSetServiceStatus()) {
        struct.serviceStatus.write(oprot);
      }
      if (struct.isSetAlertIds()) {
        {
          // Unlike the standard scheme, the list goes out as a bare i32 size followed by the
          // strings, with no element type.
          oprot.writeI32(struct.alertIds.size());
          for (String _iter0 : struct.alertIds) {
            oprot.writeString(_iter0);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVLineAlertDigest struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same three-bit mask, then only the flagged fields in bit order; an unflagged
      // field keeps whatever value this instance already held.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.affectedLine = new MVAffectedLine();
        struct.affectedLine.read(iprot);
        struct.setAffectedLineIsSet(true);
      }
      if (incoming.get(1)) {
        struct.serviceStatus = new MVServiceStatus();
        struct.serviceStatus.read(iprot);
        struct.setServiceStatusIsSet(true);
      }
      if (incoming.get(2)) {
        {
          // The TList is built from the bare size read here; element type 11 is assumed rather
          // than read from the stream.
          TList _list0 = new TList((byte) 11, iprot.readI32());
          struct.alertIds = new ArrayList<String>(_list0.size);
          String _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = iprot.readString();
            struct.alertIds.add(_elem0);
          }
        }
        struct.setAlertIdsIsSet(true);
      }
    }
  }
}
