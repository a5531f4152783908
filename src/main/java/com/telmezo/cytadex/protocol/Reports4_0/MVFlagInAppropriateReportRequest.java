/*
 * Carries one optional string, reportId, as a Thrift struct and moves it to and from the wire.
 * read and write look up a scheme in the static schemes map by the protocol's scheme class. A
 * standard protocol goes through the field-tagged standard scheme, and a tuple protocol goes
 * through the bitset-prefixed tuple scheme. Java serialization is routed through the same read and
 * write by wrapping the object streams in a compact protocol. Presence means only that reportId is
 * non-null, and equals, hashCode, compareTo and toString all rely on that test.
 */
package com.telmezo.cytadex.protocol.Reports4_0;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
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
 * Flags the report with the given id as inappropriate.
 */
public class MVFlagInAppropriateReportRequest implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVFlagInAppropriateReportRequest");
  /**
   * In Thrift, 11 is the string type and 1 is the field id. The standard scheme's read matches on
   * both, so if either is changed here without changing that switch, written fields are skipped
   * when read back.
   */
  public static final TField REPORT_ID_FIELD_DESC = new TField("reportId", (byte) 11, (short) 1);

  /**
   * Keyed by scheme class so that read and write can pick a scheme from TProtocol.getScheme(). A
   * protocol whose scheme class is not one of the two keys makes get return null, and the call
   * then fails with a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVFlagInAppropriateReportRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVFlagInAppropriateReportRequestTupleSchemeFactory());
  }

  /**
   * Null means unset, and there is no separate isset flag, so assigning null has the same effect
   * as unsetReportId.
   */
  public String reportId; // optional

  public enum _Fields implements TFieldIdEnum {
    REPORT_ID((short) 1, "reportId");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Maps a wire field id to its constant. Any id other than 1 returns null, and fieldForId
     * passes that null on unchanged.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // REPORT_ID
          return REPORT_ID;
        default:
          return null;
      }
    }

    /**
     * Does the same lookup, but an unknown id such as 7 throws IllegalArgumentException instead of
     * returning null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Only names put into byName by the static block are found. An unknown or null name yields
     * null.
     */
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
    // Registers reportId with requirement type 2 (Thrift's optional) and value type 11 in Thrift's
    // global per-class metadata, where reflective code can look the field up.
    tmpMap.put(_Fields.REPORT_ID, new FieldMetaData("reportId", (byte) 2, new FieldValueMetaData((byte) 11)));
    // Wrapped as unmodifiable before being published, so readers of metaDataMap cannot change what
    // was registered for the class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVFlagInAppropriateReportRequest.class, metaDataMap);
  }

  public MVFlagInAppropriateReportRequest() {
  }

  public MVFlagInAppropriateReportRequest(
    String reportId)
  {
    this();
    this.reportId = reportId;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVFlagInAppropriateReportRequest(MVFlagInAppropriateReportRequest other) {
    // Strings are immutable, so sharing the reference is enough for a deep copy. An unset source
    // leaves the copy's field null.
    if (other.isSetReportId()) {
      this.reportId = other.reportId;
    }
  }

  public MVFlagInAppropriateReportRequest deepCopy() {
    return new MVFlagInAppropriateReportRequest(this);
  }

  public void clear() {
    this.reportId = null;
  }

  public void unsetReportId() {
    this.reportId = null;
  }

  /** Returns true if field reportId is set (has been assigned a value) and false otherwise */
  public boolean isSetReportId() {
    return this.reportId != null;
  }

  /**
   * Passing true does nothing because presence is just reportId != null. Only false has an effect,
   * and it clears the value.
   */
  public void setReportIdIsSet(boolean value) {
    if (!value) {
      this.reportId = null;
    }
  }

  /**
   * A null value unsets the field, and any other value is cast to String, so a non-String throws
   * ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case REPORT_ID:
      if (value == null) {
        unsetReportId();
      } else {
        this.reportId = (String) value;
      }
      break;

    }
  }

  /**
   * Returns reportId, which may be null. A null field throws NullPointerException at the enum
   * switch.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case REPORT_ID:
      return reportId;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Checked first so that a null field gives IllegalArgumentException rather than a
    // NullPointerException from the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case REPORT_ID:
      return isSetReportId();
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
    if (that instanceof MVFlagInAppropriateReportRequest)
      return this.equals((MVFlagInAppropriateReportRequest) that);
    return false;
  }

  /**
   * Two unset values are equal, and if only one side is set the objects differ. When both are set,
   * the strings are compared with String.equals.
   */
  public boolean equals(MVFlagInAppropriateReportRequest that) {
    if (that == null)
      return false;

    boolean this_present_reportId = true && this.isSetReportId();
    boolean that_present_reportId = true && that.isSetReportId();
    if (this_present_reportId || that_present_reportId) {
      if (!(this_present_reportId && that_present_reportId))
        return false;
      if (!this.reportId.equals(that.reportId))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Appends the presence flag first and the value only when it is present, which mirrors the
    // cases that equals tells apart.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_reportId = true && (isSetReportId());
    builder.append(present_reportId);
    if (present_reportId)
      builder.append(reportId);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast throws ClassCastException for an object of another type, and a null argument throws
    // NullPointerException at other.getClass().
    MVFlagInAppropriateReportRequest other = (MVFlagInAppropriateReportRequest) o;
    // Only an object of a different runtime class, such as a subclass, gets here; such objects are
    // ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a request without reportId sorts before any
    // request that has one.
    lastComparison = Boolean.valueOf(isSetReportId()).compareTo(other.isSetReportId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReportId()) {
      // Both strings are set here and are compared lexicographically, so "a9" sorts before "b0".
      lastComparison = TBaseHelper.compareTo(this.reportId, other.reportId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Each call asks the factory for a new scheme object, so schemes hold no state between calls.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVFlagInAppropriateReportRequest(");
    boolean first = true;

    // An unset field prints as just MVFlagInAppropriateReportRequest(), with no reportId entry.
    if (isSetReportId()) {
      if (!first) sb.append(", ");
      sb.append("reportId:");
      if (this.reportId == null) {
        sb.append("null");
      } else {
        sb.append(this.reportId);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because reportId is optional. The standard scheme calls it after every read and before
   * every write.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the Thrift compact encoding onto the object stream. TException is
   * wrapped in IOException to fit the writeObject signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Must use the same compact protocol as writeObject, or the bytes on the stream would be
   * misparsed.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVFlagInAppropriateReportRequestStandardSchemeFactory implements SchemeFactory {
    public MVFlagInAppropriateReportRequestStandardScheme getScheme() {
      return new MVFlagInAppropriateReportRequestStandardScheme();
    }
  }

  private static class MVFlagInAppropriateReportRequestStandardScheme extends StandardScheme<MVFlagInAppropriateReportRequest> {

    /**
     * Reads field by field until the STOP marker. Field 1 with string type sets reportId, while
     * field 1 with any other type, or any other id, is skipped rather than rejected.
     */
    public void read(TProtocol iprot, MVFlagInAppropriateReportRequest struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // REPORT_ID
            if (schemeField.type == 11) {
              struct.reportId = iprot.readString();
              struct.setReportIdIsSet(true);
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

    public void write(TProtocol oprot, MVFlagInAppropriateReportRequest struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset reportId writes no field at all, only the STOP marker, and read turns that back
      // into a null reportId.
      if (struct.reportId != null) {
        if (struct.isSetReportId()) {
          oprot.writeFieldBegin(REPORT_ID_FIELD_DESC);
          oprot.writeString(struct.reportId);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVFlagInAppropriateReportRequestTupleSchemeFactory implements SchemeFactory {
    public MVFlagInAppropriateReportRequestTupleScheme getScheme() {
      return new MVFlagInAppropriateReportRequestTupleScheme();
    }
  }

  private static class MVFlagInAppropriateReportRequestTupleScheme extends TupleScheme<MVFlagInAppropriateReportRequest> {

    @Override
    public void write(TProtocol prot, MVFlagInAppropriateReportRequest struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The tuple encoding has no field headers. One presence bit per optional field comes before
      // the values, so writer and reader must agree on the bit count, which is 1 here.
      BitSet optionals = new BitSet();
      if (struct.isSetReportId()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetReportId()) {
        oprot.writeString(struct.reportId);
      }
    }

    @Override
    public void read(TProtocol prot, MVFlagInAppropriateReportRequest struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads exactly the one bit that write emitted. If bit 0 is set a string follows, and if it
      // is clear nothing more is consumed.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.reportId = iprot.readString();
        struct.setReportIdIsSet(true);
      }
    }
  }
}
