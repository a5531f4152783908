/*
 * Holds the three struct fields of a create-report request and moves them to and from Thrift
 * protocols. read and write look up a scheme in the static schemes map by the protocol's scheme
 * class. The standard scheme tags each field with its id and type and ends with a stop marker. The
 * tuple scheme writes a bit set of which fields are present, followed by the present values in
 * field order. A field counts as set exactly when it is non-null; equals, hashCode, compareTo,
 * toString and both schemes all rely on that test.
 */
package com.telmezo.cytadex.protocol.Reports4_0;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import com.telmezo.cytadex.protocol.common.MVEntityIdentifier;
import com.telmezo.cytadex.protocol.common.MVLatLon;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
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
 * Creates a user report on a line or stop: the entity reported, the report and where the user stood.
 */
public class MVCreateReportRequest implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVCreateReportRequest");
  /**
   * Each descriptor pairs a field's name with Thrift type 12 (struct) and the field id written on
   * the wire by the standard scheme.
   */
  public static final TField ENTITY_ID_FIELD_DESC = new TField("entityId", (byte) 12, (short) 1);
  public static final TField DATA_FIELD_DESC = new TField("data", (byte) 12, (short) 2);
  public static final TField REPORT_LOCATION_LAT_LON_FIELD_DESC = new TField("reportLocationLatLon", (byte) 12, (short) 3);

  /**
   * Keyed by the scheme class that a protocol reports from getScheme(). read and write end in a
   * NullPointerException for a protocol whose scheme is neither of the two registered here.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVCreateReportRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVCreateReportRequestTupleSchemeFactory());
  }

  /**
   * A null field is unset, and both write schemes leave it out.
   */
  public MVEntityIdentifier entityId; // required
  public MVReportCreationData data; // required
  public MVLatLon reportLocationLatLon; // optional

  /**
   * Ids 1 to 3 must stay in step with the field descriptors, the standard reader's switch and the
   * bit order of the tuple scheme.
   */
  public enum _Fields implements TFieldIdEnum {
    ENTITY_ID((short) 1, "entityId"),
    DATA((short) 2, "data"),
    REPORT_LOCATION_LAT_LON((short) 3, "reportLocationLatLon");

    /**
     * Filled once from every constant in the static block below, so findByName answers from each
     * constant's own name and returns null for an unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 to 3, so fieldForId also gives null rather than
     * throwing.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ENTITY_ID
          return ENTITY_ID;
        case 2: // DATA
          return DATA;
        case 3: // REPORT_LOCATION_LAT_LON
          return REPORT_LOCATION_LAT_LON;
        default:
          return null;
      }
    }

    /**
     * For callers that treat an unknown id as an error. The message is built by MessageFormatter
     * from the id and the two text pieces.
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
   * Records each field's name, its requirement (1 for required, 2 for optional in Thrift's
   * requirement codes) and its struct class. The map is registered under this class so that Thrift
   * metadata lookups can find it.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ENTITY_ID, new FieldMetaData("entityId", (byte) 1, new StructMetaData((byte) 12, MVEntityIdentifier.class)));
    tmpMap.put(_Fields.DATA, new FieldMetaData("data", (byte) 1, new StructMetaData((byte) 12, MVReportCreationData.class)));
    tmpMap.put(_Fields.REPORT_LOCATION_LAT_LON, new FieldMetaData("reportLocationLatLon", (byte) 2, new StructMetaData((byte) 12, MVLatLon.class)));
    // Wrapped as unmodifiable before it is published, so callers cannot alter the shared metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVCreateReportRequest.class, metaDataMap);
  }

  public MVCreateReportRequest() {
  }

  /**
   * Stores the given objects without copying them; passing null leaves that field unset.
   */
  public MVCreateReportRequest(MVEntityIdentifier entityId, MVReportCreationData data, MVLatLon reportLocationLatLon) {
    this();
    this.entityId = entityId;
    this.data = data;
    this.reportLocationLatLon = reportLocationLatLon;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVCreateReportRequest(MVCreateReportRequest other) {
    // Each set sub-struct is rebuilt through its own copy constructor, so the copy holds new
    // sub-struct objects instead of sharing other's. Unset fields stay null.
    if (other.isSetEntityId()) {
      this.entityId = new MVEntityIdentifier(other.entityId);
    }
    if (other.isSetData()) {
      this.data = new MVReportCreationData(other.data);
    }
    if (other.isSetReportLocationLatLon()) {
      this.reportLocationLatLon = new MVLatLon(other.reportLocationLatLon);
    }
  }

  public MVCreateReportRequest deepCopy() {
    return new MVCreateReportRequest(this);
  }

  /**
   * Unsets all three fields. read only assigns the fields it finds, so clearing first keeps values
   * from an earlier read from surviving.
   */
  public void clear() {
    this.entityId = null;
    this.data = null;
    this.reportLocationLatLon = null;
  }

  public void unsetEntityId() {
    this.entityId = null;
  }

  /** Returns true if field entityId is set (has been assigned a value) and false otherwise */
  public boolean isSetEntityId() {
    return this.entityId != null;
  }

  /**
   * Passing true does nothing, because being set simply means being non-null. The readers call
   * this with true only after they have assigned the field.
   */
  public void setEntityIdIsSet(boolean value) {
    if (!value) {
      this.entityId = null;
    }
  }

  public void unsetData() {
    this.data = null;
  }

  /** Returns true if field data is set (has been assigned a value) and false otherwise */
  public boolean isSetData() {
    return this.data != null;
  }

  public void setDataIsSet(boolean value) {
    if (!value) {
      this.data = null;
    }
  }

  public void unsetReportLocationLatLon() {
    this.reportLocationLatLon = null;
  }

  /** Returns true if field reportLocationLatLon is set (has been assigned a value) and false otherwise */
  public boolean isSetReportLocationLatLon() {
    return this.reportLocationLatLon != null;
  }

  public void setReportLocationLatLonIsSet(boolean value) {
    if (!value) {
      this.reportLocationLatLon = null;
    }
  }

  /**
   * Casts field to _Fields. A null value unsets the chosen field; any other value is cast to that
   * field's type and throws ClassCastException if it does not match.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case ENTITY_ID:
      if (value == null) {
        unsetEntityId();
      } else {
        this.entityId = (MVEntityIdentifier) value;
      }
      break;

    case DATA:
      if (value == null) {
        unsetData();
      } else {
        this.data = (MVReportCreationData) value;
      }
      break;

    case REPORT_LOCATION_LAT_LON:
      if (value == null) {
        unsetReportLocationLatLon();
      } else {
        this.reportLocationLatLon = (MVLatLon) value;
      }
      break;

    }
  }

  /**
   * Returns the field as stored, or null when it is unset. The throw after the switch is reached
   * only for a constant the switch does not handle.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ENTITY_ID:
      return entityId;

    case DATA:
      return data;

    case REPORT_LOCATION_LAT_LON:
      return reportLocationLatLon;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here before the cast, unlike in setFieldValue and getFieldValue.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ENTITY_ID:
      return isSetEntityId();
    case DATA:
      return isSetData();
    case REPORT_LOCATION_LAT_LON:
      return isSetReportLocationLatLon();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Null and any object that is not an MVCreateReportRequest are unequal. Otherwise the typed
    // overload below compares the fields.
    if (that == null)
      return false;
    if (that instanceof MVCreateReportRequest)
      return this.equals((MVCreateReportRequest) that);
    return false;
  }

  /**
   * Walks the fields in id order. A field set on only one side makes the two unequal, a field
   * unset on both sides counts as equal, and a pair of set fields is compared with the
   * sub-struct's own equals.
   */
  public boolean equals(MVCreateReportRequest that) {
    if (that == null)
      return false;

    boolean this_present_entityId = true && this.isSetEntityId();
    boolean that_present_entityId = true && that.isSetEntityId();
    if (this_present_entityId || that_present_entityId) {
      if (!(this_present_entityId && that_present_entityId))
        return false;
      if (!this.entityId.equals(that.entityId))
        return false;
    }

    boolean this_present_data = true && this.isSetData();
    boolean that_present_data = true && that.isSetData();
    if (this_present_data || that_present_data) {
      if (!(this_present_data && that_present_data))
        return false;
      if (!this.data.equals(that.data))
        return false;
    }

    boolean this_present_reportLocationLatLon = true && this.isSetReportLocationLatLon();
    boolean that_present_reportLocationLatLon = true && that.isSetReportLocationLatLon();
    if (this_present_reportLocationLatLon || that_present_reportLocationLatLon) {
      if (!(this_present_reportLocationLatLon && that_present_reportLocationLatLon))
        return false;
      if (!this.reportLocationLatLon.equals(that.reportLocationLatLon))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Appends each field's presence flag, then the field itself when present, to a builder seeded
    // with 1. Objects that are equal field by field therefore feed the builder the same sequence.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_entityId = true && (isSetEntityId());
    builder.append(present_entityId);
    if (present_entityId)
      builder.append(entityId);

    boolean present_data = true && (isSetData());
    builder.append(present_data);
    if (present_data)
      builder.append(data);

    boolean present_reportLocationLatLon = true && (isSetReportLocationLatLon());
    builder.append(present_reportLocationLatLon);
    if (present_reportLocationLatLon)
      builder.append(reportLocationLatLon);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast already requires an MVCreateReportRequest, so the class-name step only decides
    // between this class and a subclass.
    MVCreateReportRequest other = (MVCreateReportRequest) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance missing a field sorts first. For
    // example, with entityId unset here and set in other, the result is negative and the later
    // fields are never examined.
    lastComparison = Boolean.valueOf(isSetEntityId()).compareTo(other.isSetEntityId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEntityId()) {
      // Both sides are set at this point, because the presence comparison just returned 0.
      lastComparison = TBaseHelper.compareTo(this.entityId, other.entityId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetData()).compareTo(other.isSetData());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetData()) {
      lastComparison = TBaseHelper.compareTo(this.data, other.data);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReportLocationLatLon()).compareTo(other.isSetReportLocationLatLon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReportLocationLatLon()) {
      lastComparison = TBaseHelper.compareTo(this.reportLocationLatLon, other.reportLocationLatLon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // A TTupleProtocol reports TupleScheme and other protocols report StandardScheme. Each call
    // gets a new scheme object from the matching factory.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // entityId and data are always printed, as null when unset, but reportLocationLatLon appears
    // only when it is set. For example, a request with nothing set prints
    // MVCreateReportRequest(entityId:null, data:null).
    StringBuilder sb = new StringBuilder("MVCreateReportRequest(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("entityId:");
    if (this.entityId == null) {
      sb.append("null");
    } else {
      sb.append(this.entityId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("data:");
    if (this.data == null) {
      sb.append("null");
    } else {
      sb.append(this.data);
    }
    first = false;
    if (isSetReportLocationLatLon()) {
      if (!first) sb.append(", ");
      sb.append("reportLocationLatLon:");
      if (this.reportLocationLatLon == null) {
        sb.append("null");
      } else {
        sb.append(this.reportLocationLatLon);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only the nested structs, each through its own validate. A null field does not make this
   * throw.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (entityId != null) {
      entityId.validate();
    }
    if (data != null) {
      data.validate();
    }
    if (reportLocationLatLon != null) {
      reportLocationLatLon.validate();
    }
  }

  /**
   * Java serialization writes the standard field-tagged form through a compact protocol over the
   * object stream. Any change to the Thrift layout therefore also changes the serialized form, and
   * a TException surfaces as an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirrors writeObject by reading the compact-protocol bytes back into this instance through
   * read.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVCreateReportRequestStandardSchemeFactory implements SchemeFactory {
    public MVCreateReportRequestStandardScheme getScheme() {
      return new MVCreateReportRequestStandardScheme();
    }
  }

  private static class MVCreateReportRequestStandardScheme extends StandardScheme<MVCreateReportRequest> {

    /**
     * Reads fields until the stop marker, in whatever order they arrive. A known id with the wrong
     * wire type is skipped rather than read, and the field keeps its previous value.
     */
    public void read(TProtocol iprot, MVCreateReportRequest struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ENTITY_ID
            if (schemeField.type == 12) {
              // A new sub-struct is created and filled from the stream, replacing any earlier
              // value. If id 1 arrives twice, the last one wins.
              struct.entityId = new MVEntityIdentifier();
              struct.entityId.read(iprot);
              struct.setEntityIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DATA
            if (schemeField.type == 12) {
              struct.data = new MVReportCreationData();
              struct.data.read(iprot);
              struct.setDataIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // REPORT_LOCATION_LAT_LON
            if (schemeField.type == 12) {
              struct.reportLocationLatLon = new MVLatLon();
              struct.reportLocationLatLon.read(iprot);
              struct.setReportLocationLatLonIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped whole, so fields this class does not define are dropped
          // without error.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVCreateReportRequest struct) throws TException {
      // validate runs before anything is written, so a failing nested struct throws before the
      // struct begins on the wire.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset field is left out entirely, and the reader then keeps it null.
      if (struct.entityId != null) {
        oprot.writeFieldBegin(ENTITY_ID_FIELD_DESC);
        struct.entityId.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.data != null) {
        oprot.writeFieldBegin(DATA_FIELD_DESC);
        struct.data.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.reportLocationLatLon != null) {
        if (struct.isSetReportLocationLatLon()) {
          oprot.writeFieldBegin(REPORT_LOCATION_LAT_LON_FIELD_DESC);
          struct.reportLocationLatLon.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker tells the reader where this struct's fields end.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVCreateReportRequestTupleSchemeFactory implements SchemeFactory {
    public MVCreateReportRequestTupleScheme getScheme() {
      return new MVCreateReportRequestTupleScheme();
    }
  }

  /**
   * The tuple form sends no field ids or types, so the writer and the reader must agree on the
   * field order and on the bit count of 3.
   */
  private static class MVCreateReportRequestTupleScheme extends TupleScheme<MVCreateReportRequest> {

    @Override
    public void write(TProtocol prot, MVCreateReportRequest struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field i+1 as present. For example, with entityId and reportLocationLatLon set
      // but data null, bits 0 and 2 are set, and then the entityId and location values follow with
      // nothing written for data.
      BitSet optionals = new BitSet();
      if (struct.isSetEntityId()) {
        optionals.set(0);
      }
      if (struct.isSetData()) {
        optionals.set(1);
      }
      if (struct.isSetReportLocationLatLon()) {
        optionals.set(2);
      }
      // Exactly 3 bits are written, one per field, however many fields are set.
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetEntityId()) {
        struct.entityId.write(oprot);
      }
      if (struct.isSetData()) {
        struct.data.write(oprot);
      }
      if (struct.isSetReportLocationLatLon()) {
        struct.reportLocationLatLon.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVCreateReportRequest struct) throws TException {
      // Reads the same 3-bit mask, then each present field in the order the writer used. Absent
      // fields are left untouched, and unlike the standard reader this path runs no validate.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.entityId = new MVEntityIdentifier();
        struct.entityId.read(iprot);
        struct.setEntityIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.data = new MVReportCreationData();
        struct.data.read(iprot);
        struct.setDataIsSet(true);
      }
      if (incoming.get(2)) {
        struct.reportLocationLatLon = new MVLatLon();
        struct.reportLocationLatLon.read(iprot);
        struct.setReportLocationLatLonIsSet(true);
      }
    }
  }
}
