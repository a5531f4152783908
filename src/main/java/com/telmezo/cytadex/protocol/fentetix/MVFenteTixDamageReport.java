/*
 * Holds an optional description string and an optional report time stored as a primitive long, and
 * encodes them through one of two schemes chosen per protocol. The string is present whenever it
 * is non-null. The long's presence lives in bit 0 of a one-byte bitfield, so setters, clear, the
 * copy constructor and Java deserialization must keep that bit in step with the value. read and
 * write look up the protocol's scheme class in a static map. The standard scheme writes tagged
 * fields and skips unknown ones, while the tuple scheme writes a two-bit presence mask followed by
 * the present values.
 */
package com.telmezo.cytadex.protocol.fentetix;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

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
 * A damage report of a shared vehicle: what the damage is and, when the server gives it, the date it was reported.
 */
public class MVFenteTixDamageReport implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVFenteTixDamageReport");
  /**
   * Type codes 11 and 10 are Thrift's string and i64 wire types, matching readString and readI64
   * in the schemes. Ids 1 and 2 must agree with _Fields and with both schemes.
   */
  public static final TField DAMAGE_DESCRIPTION_FIELD_DESC = new TField("damageDescription", (byte) 11, (short) 1);
  public static final TField REPORT_DATE_FIELD_DESC = new TField("reportDate", (byte) 10, (short) 2);

  /**
   * Keyed by the scheme class a protocol reports; read and write fetch their factory from here,
   * and only these two scheme classes have entries.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVFenteTixDamageReportStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVFenteTixDamageReportTupleSchemeFactory());
  }

  public String damageDescription; // optional
  /**
   * Meaningful only while its isset bit is on. unsetReportDate clears just the bit and leaves the
   * old number here, and toString, equals, hashCode and both schemes ignore it.
   */
  public long reportDate; // optional

  public enum _Fields implements TFieldIdEnum {
    DAMAGE_DESCRIPTION((short) 1, "damageDescription"),
    REPORT_DATE((short) 2, "reportDate");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // Switches directly on the id; any id other than 1 or 2 yields null.
      switch (fieldId) {
        case 1: // DAMAGE_DESCRIPTION
          return DAMAGE_DESCRIPTION;
        case 2: // REPORT_DATE
          return REPORT_DATE;
        default:
          return null;
      }
    }

    /**
     * For callers that would rather fail than get null: an unknown id such as 3 throws
     * IllegalArgumentException.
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
  private static final int __REPORTDATE_ISSET_ID = 0;
  /**
   * Bit 0, the index in the constant above, records whether reportDate was assigned; the shown
   * code uses no other bit.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The EnumMap keeps its entries in _Fields order. The map is wrapped read-only and registered
    // with FieldMetaData under this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.DAMAGE_DESCRIPTION, new FieldMetaData("damageDescription", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.REPORT_DATE, new FieldMetaData("reportDate", (byte) 2, new FieldValueMetaData((byte) 10)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVFenteTixDamageReport.class, metaDataMap);
  }

  public MVFenteTixDamageReport() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVFenteTixDamageReport(MVFenteTixDamageReport other) {
    // The bitfield is copied whole, so the date's presence carries over along with its value. The
    // description is shared only when it is set.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetDamageDescription()) {
      this.damageDescription = other.damageDescription;
    }
    this.reportDate = other.reportDate;
  }

  public MVFenteTixDamageReport deepCopy() {
    return new MVFenteTixDamageReport(this);
  }

  /**
   * Makes both fields absent: the string becomes null, the bit is turned off and the long is
   * zeroed.
   */
  public void clear() {
    this.damageDescription = null;
    setReportDateIsSet(false);
    this.reportDate = 0;
  }

  public void unsetDamageDescription() {
    this.damageDescription = null;
  }

  /** Returns true if field damageDescription is set (has been assigned a value) and false otherwise */
  public boolean isSetDamageDescription() {
    return this.damageDescription != null;
  }

  /**
   * Only false has an effect, nulling the string. True does nothing because presence follows from
   * a non-null value, so callers must assign the string itself.
   */
  public void setDamageDescriptionIsSet(boolean value) {
    if (!value) {
      this.damageDescription = null;
    }
  }

  /**
   * Clears only the presence bit; reportDate keeps its number.
   */
  public void unsetReportDate() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REPORTDATE_ISSET_ID);
  }

  /** Returns true if field reportDate is set (has been assigned a value) and false otherwise */
  public boolean isSetReportDate() {
    return EncodingUtils.testBit(__isset_bitfield, __REPORTDATE_ISSET_ID);
  }

  public void setReportDateIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REPORTDATE_ISSET_ID, value);
  }

  /**
   * A null value unsets the field. For REPORT_DATE the value is unboxed from Long, so a value of
   * any other type fails at the cast; the bit is turned on after the assignment.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case DAMAGE_DESCRIPTION:
      if (value == null) {
        unsetDamageDescription();
      } else {
        this.damageDescription = (String) value;
      }
      break;

    case REPORT_DATE:
      if (value == null) {
        unsetReportDate();
      } else {
        this.reportDate = (Long) value;
        setReportDateIsSet(true);
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case DAMAGE_DESCRIPTION:
      return damageDescription;

    case REPORT_DATE:
      // Returns the boxed long even when the bit is off, so an unset date reads as whatever number
      // remains, which is 0 after clear.
      return Long.valueOf(reportDate);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here, before the switch would fail on it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case DAMAGE_DESCRIPTION:
      return isSetDamageDescription();
    case REPORT_DATE:
      return isSetReportDate();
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
    if (that instanceof MVFenteTixDamageReport)
      return this.equals((MVFenteTixDamageReport) that);
    return false;
  }

  public boolean equals(MVFenteTixDamageReport that) {
    if (that == null)
      return false;

    // A field is compared only when at least one side has it. If just one side has it the objects
    // differ, and if neither does the field is ignored.
    boolean this_present_damageDescription = true && this.isSetDamageDescription();
    boolean that_present_damageDescription = true && that.isSetDamageDescription();
    if (this_present_damageDescription || that_present_damageDescription) {
      if (!(this_present_damageDescription && that_present_damageDescription))
        return false;
      if (!this.damageDescription.equals(that.damageDescription))
        return false;
    }

    // Example: dates 5 and 7 with both bits off are equal here, since neither date is present;
    // with both bits on, they differ.
    boolean this_present_reportDate = true && this.isSetReportDate();
    boolean that_present_reportDate = true && that.isSetReportDate();
    if (this_present_reportDate || that_present_reportDate) {
      if (!(this_present_reportDate && that_present_reportDate))
        return false;
      if (this.reportDate != that.reportDate)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and then, only when present, its value. This follows the
    // presence rules in equals, so equal objects hash alike.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_damageDescription = true && (isSetDamageDescription());
    builder.append(present_damageDescription);
    if (present_damageDescription)
      builder.append(damageDescription);

    boolean present_reportDate = true && (isSetReportDate());
    builder.append(present_reportDate);
    if (present_reportDate)
      builder.append(reportDate);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An argument of another type fails at the cast with ClassCastException. The class-name
    // comparison applies only when the argument is a subclass.
    MVFenteTixDamageReport other = (MVFenteTixDamageReport) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Absent sorts before present, since Boolean false compares below true: a report without a
    // description comes first whatever its date.
    lastComparison = Boolean.valueOf(isSetDamageDescription()).compareTo(other.isSetDamageDescription());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDamageDescription()) {
      lastComparison = TBaseHelper.compareTo(this.damageDescription, other.damageDescription);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReportDate()).compareTo(other.isSetReportDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReportDate()) {
      // Reached only when both sides have a date, since equal presence was checked just above;
      // dates 100 and 200 give a negative result.
      lastComparison = TBaseHelper.compareTo(this.reportDate, other.reportDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol reports its scheme class, and the matching factory builds a new scheme object
    // on each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVFenteTixDamageReport(");
    boolean first = true;

    // Absent fields are left out entirely, and a comma is added only after a field has already
    // been printed. Example: with only a date of 42 set, the text is
    // MVFenteTixDamageReport(reportDate:42).
    if (isSetDamageDescription()) {
      if (!first) sb.append(", ");
      sb.append("damageDescription:");
      if (this.damageDescription == null) {
        sb.append("null");
      } else {
        sb.append(this.damageDescription);
      }
      first = false;
    }
    if (isSetReportDate()) {
      if (!first) sb.append(", ");
      sb.append("reportDate:");
      sb.append(this.reportDate);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check; the standard scheme still calls this after
   * each read and before each write.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization carries the compact Thrift encoding of the struct, and any TException
      // is wrapped in an IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVFenteTixDamageReportStandardSchemeFactory implements SchemeFactory {
    public MVFenteTixDamageReportStandardScheme getScheme() {
      return new MVFenteTixDamageReportStandardScheme();
    }
  }

  private static class MVFenteTixDamageReportStandardScheme extends StandardScheme<MVFenteTixDamageReport> {

    public void read(TProtocol iprot, MVFenteTixDamageReport struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        // Each known id is taken only with its expected wire type, and its presence is set
        // together with the value. Wrong types and unknown ids are skipped, and fields absent from
        // the stream keep their previous values.
        switch (schemeField.id) {
          case 1: // DAMAGE_DESCRIPTION
            if (schemeField.type == 11) {
              struct.damageDescription = iprot.readString();
              struct.setDamageDescriptionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // REPORT_DATE
            if (schemeField.type == 10) {
              struct.reportDate = iprot.readI64();
              struct.setReportDateIsSet(true);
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

    public void write(TProtocol oprot, MVFenteTixDamageReport struct) throws TException {
      // Called before any bytes are written, so a failed check leaves the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.damageDescription != null) {
        if (struct.isSetDamageDescription()) {
          oprot.writeFieldBegin(DAMAGE_DESCRIPTION_FIELD_DESC);
          oprot.writeString(struct.damageDescription);
          oprot.writeFieldEnd();
        }
      }
      // The date goes out only when its bit is on, so a set date of 0 is written while an unset
      // one is not.
      if (struct.isSetReportDate()) {
        oprot.writeFieldBegin(REPORT_DATE_FIELD_DESC);
        oprot.writeI64(struct.reportDate);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVFenteTixDamageReportTupleSchemeFactory implements SchemeFactory {
    public MVFenteTixDamageReportTupleScheme getScheme() {
      return new MVFenteTixDamageReportTupleScheme();
    }
  }

  private static class MVFenteTixDamageReportTupleScheme extends TupleScheme<MVFenteTixDamageReport> {

    @Override
    public void write(TProtocol prot, MVFenteTixDamageReport struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks the description and bit 1 the date. The values follow in that same order with
      // no field headers, so reader and writer must agree on both the bit positions and the order.
      BitSet optionals = new BitSet();
      if (struct.isSetDamageDescription()) {
        optionals.set(0);
      }
      if (struct.isSetReportDate()) {
        optionals.set(1);
      }
      // Example: with only a date set, the mask holds just bit 1 and is followed by the i64 and
      // nothing else.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetDamageDescription()) {
        oprot.writeString(struct.damageDescription);
      }
      if (struct.isSetReportDate()) {
        oprot.writeI64(struct.reportDate);
      }
    }

    @Override
    public void read(TProtocol prot, MVFenteTixDamageReport struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same two-bit mask. A field whose bit is off is not touched, so it keeps whatever
      // the object already held.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.damageDescription = iprot.readString();
        struct.setDamageDescriptionIsSet(true);
      }
      if (incoming.get(1)) {
        struct.reportDate = iprot.readI64();
        struct.setReportDateIsSet(true);
      }
    }
  }
}
