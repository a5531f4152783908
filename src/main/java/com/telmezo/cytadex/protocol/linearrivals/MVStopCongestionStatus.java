/*
 * Represents a crowding report for a stop as a Thrift struct with four optional fields: report
 * time, congestion level, source and platform name. It serializes the struct in Thrift's standard
 * and tuple schemes. Presence of the long time field is kept in bit 0 of __isset_bitfield, while
 * each object field counts as present exactly when it is non-null. equals, hashCode, compareTo,
 * toString and both writers all go by these presence checks. read and write pick a scheme from the
 * static schemes map by the protocol's scheme class. Java serialization is routed through the same
 * code with TCompactProtocol.
 */
package com.telmezo.cytadex.protocol.linearrivals;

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
 * How crowded a stop (or one platform of it, platformName) is: the congestion level, where the report comes from
 * and when it was made (UTC milliseconds).
 */
public class MVStopCongestionStatus implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVStopCongestionStatus");
  /**
   * Type code 10 is i64. The descriptors below use 8 (i32) for the two enum fields and 11 for the
   * string, and the numbers 1 to 4 are the field ids on the wire.
   */
  public static final TField REPORT_TIME_UTC_FIELD_DESC = new TField("reportTimeUtc", (byte) 10, (short) 1);
  public static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 2);
  public static final TField SOURCE_FIELD_DESC = new TField("source", (byte) 8, (short) 3);
  public static final TField PLATFORM_NAME_FIELD_DESC = new TField("platformName", (byte) 11, (short) 4);

  /**
   * Only the standard and tuple schemes are registered. read and write look the scheme up by the
   * protocol's getScheme() result.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVStopCongestionStatusStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVStopCongestionStatusTupleSchemeFactory());
  }

  /**
   * Being primitive, this field cannot be null, so its presence lives in __isset_bitfield. A
   * stored 0 is either unset or a real zero time, and only isSetReportTimeUtc tells which.
   */
  public long reportTimeUtc; // optional
  public MVCongestionLevel type; // optional
  public MVCongestionStatusSource source; // optional
  public String platformName; // optional

  public enum _Fields implements TFieldIdEnum {
    REPORT_TIME_UTC((short) 1, "reportTimeUtc"),
    TYPE((short) 2, "type"),
    SOURCE((short) 3, "source"),
    PLATFORM_NAME((short) 4, "platformName");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // REPORT_TIME_UTC
          return REPORT_TIME_UTC;
        case 2: // TYPE
          return TYPE;
        case 3: // SOURCE
          return SOURCE;
        case 4: // PLATFORM_NAME
          return PLATFORM_NAME;
        default:
          return null;
      }
    }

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
  private static final int __REPORTTIMEUTC_ISSET_ID = 0;
  /**
   * Holds one presence bit per primitive optional field; only bit 0 (reportTimeUtc) is used.
   * readObject resets it to 0.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement code 2 marks each field optional; the enum fields are declared with metadata
    // type 16.
    tmpMap.put(_Fields.REPORT_TIME_UTC, new FieldMetaData("reportTimeUtc", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 2, new EnumMetaData((byte) 16, MVCongestionLevel.class)));
    tmpMap.put(_Fields.SOURCE, new FieldMetaData("source", (byte) 2, new EnumMetaData((byte) 16, MVCongestionStatusSource.class)));
    tmpMap.put(_Fields.PLATFORM_NAME, new FieldMetaData("platformName", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVStopCongestionStatus.class, metaDataMap);
  }

  public MVStopCongestionStatus() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVStopCongestionStatus(MVStopCongestionStatus other) {
    // Copying the presence bits together with the primitive keeps an unset time unset, even though
    // its stored value is copied too. The object fields are copied as references.
    __isset_bitfield = other.__isset_bitfield;
    this.reportTimeUtc = other.reportTimeUtc;
    if (other.isSetType()) {
      this.type = other.type;
    }
    if (other.isSetSource()) {
      this.source = other.source;
    }
    if (other.isSetPlatformName()) {
      this.platformName = other.platformName;
    }
  }

  public MVStopCongestionStatus deepCopy() {
    return new MVStopCongestionStatus(this);
  }

  public void clear() {
    // Clearing the bit, and not only zeroing the value, is what makes later writes and equals
    // treat the time as absent.
    setReportTimeUtcIsSet(false);
    this.reportTimeUtc = 0;
    this.type = null;
    this.source = null;
    this.platformName = null;
  }

  public void unsetReportTimeUtc() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REPORTTIMEUTC_ISSET_ID);
  }

  /** Returns true if field reportTimeUtc is set (has been assigned a value) and false otherwise */
  public boolean isSetReportTimeUtc() {
    return EncodingUtils.testBit(__isset_bitfield, __REPORTTIMEUTC_ISSET_ID);
  }

  public void setReportTimeUtcIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REPORTTIMEUTC_ISSET_ID, value);
  }

  public void unsetType() {
    this.type = null;
  }

  /** Returns true if field type is set (has been assigned a value) and false otherwise */
  public boolean isSetType() {
    return this.type != null;
  }

  /**
   * Passing true does nothing, because a non-null value is what marks presence. The readers
   * therefore assign the field before calling this.
   */
  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  public void unsetSource() {
    this.source = null;
  }

  /** Returns true if field source is set (has been assigned a value) and false otherwise */
  public boolean isSetSource() {
    return this.source != null;
  }

  public void setSourceIsSet(boolean value) {
    if (!value) {
      this.source = null;
    }
  }

  public void unsetPlatformName() {
    this.platformName = null;
  }

  /** Returns true if field platformName is set (has been assigned a value) and false otherwise */
  public boolean isSetPlatformName() {
    return this.platformName != null;
  }

  public void setPlatformNameIsSet(boolean value) {
    if (!value) {
      this.platformName = null;
    }
  }

  /**
   * A null value unsets the field. For REPORT_TIME_UTC the value must be a Long, which is unboxed
   * and also sets the presence bit. A value of the wrong type throws ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case REPORT_TIME_UTC:
      if (value == null) {
        unsetReportTimeUtc();
      } else {
        this.reportTimeUtc = (Long) value;
        setReportTimeUtcIsSet(true);
      }
      break;

    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        this.type = (MVCongestionLevel) value;
      }
      break;

    case SOURCE:
      if (value == null) {
        unsetSource();
      } else {
        this.source = (MVCongestionStatusSource) value;
      }
      break;

    case PLATFORM_NAME:
      if (value == null) {
        unsetPlatformName();
      } else {
        this.platformName = (String) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case REPORT_TIME_UTC:
      // Returns the stored number even when the field is unset, for example 0 after clear(); check
      // isSet to tell the two apart.
      return Long.valueOf(reportTimeUtc);

    case TYPE:
      return type;

    case SOURCE:
      return source;

    case PLATFORM_NAME:
      return platformName;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here with IllegalArgumentException before the switch would
    // dereference it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case REPORT_TIME_UTC:
      return isSetReportTimeUtc();
    case TYPE:
      return isSetType();
    case SOURCE:
      return isSetSource();
    case PLATFORM_NAME:
      return isSetPlatformName();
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
    if (that instanceof MVStopCongestionStatus)
      return this.equals((MVStopCongestionStatus) that);
    return false;
  }

  public boolean equals(MVStopCongestionStatus that) {
    if (that == null)
      return false;

    // The "true &&" has no effect. A field present on only one side makes the structs unequal.
    // When it is absent on both sides the field is ignored, so two instances with unset times are
    // equal even if their stored reportTimeUtc numbers differ.
    boolean this_present_reportTimeUtc = true && this.isSetReportTimeUtc();
    boolean that_present_reportTimeUtc = true && that.isSetReportTimeUtc();
    if (this_present_reportTimeUtc || that_present_reportTimeUtc) {
      if (!(this_present_reportTimeUtc && that_present_reportTimeUtc))
        return false;
      if (this.reportTimeUtc != that.reportTimeUtc)
        return false;
    }

    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (!this.type.equals(that.type))
        return false;
    }

    boolean this_present_source = true && this.isSetSource();
    boolean that_present_source = true && that.isSetSource();
    if (this_present_source || that_present_source) {
      if (!(this_present_source && that_present_source))
        return false;
      if (!this.source.equals(that.source))
        return false;
    }

    boolean this_present_platformName = true && this.isSetPlatformName();
    boolean that_present_platformName = true && that.isSetPlatformName();
    if (this_present_platformName || that_present_platformName) {
      if (!(this_present_platformName && that_present_platformName))
        return false;
      if (!this.platformName.equals(that.platformName))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A presence flag goes in before each value, so an unset field and a set default hash
    // differently. The enums are hashed by getValue().
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_reportTimeUtc = true && (isSetReportTimeUtc());
    builder.append(present_reportTimeUtc);
    if (present_reportTimeUtc)
      builder.append(reportTimeUtc);

    boolean present_type = true && (isSetType());
    builder.append(present_type);
    if (present_type)
      builder.append(type.getValue());

    boolean present_source = true && (isSetSource());
    builder.append(present_source);
    if (present_source)
      builder.append(source.getValue());

    boolean present_platformName = true && (isSetPlatformName());
    builder.append(present_platformName);
    if (present_platformName)
      builder.append(platformName);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVStopCongestionStatus other = (MVStopCongestionStatus) o;
    // The cast above already throws ClassCastException for any other type, so this name comparison
    // only separates subclasses.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts an unset field before a set one. Example: if only the other struct has
    // a report time, the result is negative before any value is compared.
    lastComparison = Boolean.valueOf(isSetReportTimeUtc()).compareTo(other.isSetReportTimeUtc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReportTimeUtc()) {
      lastComparison = TBaseHelper.compareTo(this.reportTimeUtc, other.reportTimeUtc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      lastComparison = TBaseHelper.compareTo(this.type, other.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSource()).compareTo(other.isSetSource());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSource()) {
      lastComparison = TBaseHelper.compareTo(this.source, other.source);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlatformName()).compareTo(other.isSetPlatformName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlatformName()) {
      lastComparison = TBaseHelper.compareTo(this.platformName, other.platformName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Each call takes a fresh scheme object from the factory registered for the protocol's scheme
    // class.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVStopCongestionStatus(");
    boolean first = true;

    // Only set fields are printed, joined by ", ". Example: with only type and platformName set,
    // the result is "MVStopCongestionStatus(type:…, platformName:…)".
    if (isSetReportTimeUtc()) {
      if (!first) sb.append(", ");
      sb.append("reportTimeUtc:");
      sb.append(this.reportTimeUtc);
      first = false;
    }
    if (isSetType()) {
      if (!first) sb.append(", ");
      sb.append("type:");
      if (this.type == null) {
        sb.append("null");
      } else {
        sb.append(this.type);
      }
      first = false;
    }
    if (isSetSource()) {
      if (!first) sb.append(", ");
      sb.append("source:");
      if (this.source == null) {
        sb.append("null");
      } else {
        sb.append(this.source);
      }
      first = false;
    }
    if (isSetPlatformName()) {
      if (!first) sb.append(", ");
      sb.append("platformName:");
      if (this.platformName == null) {
        sb.append("null");
      } else {
        sb.append(this.platformName);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * There are no required fields, so this checks nothing. It runs at the start of the standard
   * write and at the end of the standard read.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the struct in Thrift compact encoding instead of Java's default
      // field layout.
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

  private static class MVStopCongestionStatusStandardSchemeFactory implements SchemeFactory {
    public MVStopCongestionStatusStandardScheme getScheme() {
      return new MVStopCongestionStatusStandardScheme();
    }
  }

  private static class MVStopCongestionStatusStandardScheme extends StandardScheme<MVStopCongestionStatus> {

    public void read(TProtocol iprot, MVStopCongestionStatus struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads fields until the STOP marker. Each field is decoded only if both its id and its wire
      // type match; otherwise it is skipped, so unexpected fields do not break parsing.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // REPORT_TIME_UTC
            if (schemeField.type == 10) {
              struct.reportTimeUtc = iprot.readI64();
              struct.setReportTimeUtcIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TYPE
            if (schemeField.type == 8) {
              // If findByValue yields null, setTypeIsSet(true) changes nothing and type stays
              // unset.
              struct.type = MVCongestionLevel.findByValue(iprot.readI32());
              struct.setTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SOURCE
            if (schemeField.type == 8) {
              struct.source = MVCongestionStatusSource.findByValue(iprot.readI32());
              struct.setSourceIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // PLATFORM_NAME
            if (schemeField.type == 11) {
              struct.platformName = iprot.readString();
              struct.setPlatformNameIsSet(true);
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

    public void write(TProtocol oprot, MVStopCongestionStatus struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Only present fields are written, each framed by field begin and end markers.
      if (struct.isSetReportTimeUtc()) {
        oprot.writeFieldBegin(REPORT_TIME_UTC_FIELD_DESC);
        oprot.writeI64(struct.reportTimeUtc);
        oprot.writeFieldEnd();
      }
      if (struct.type != null) {
        if (struct.isSetType()) {
          oprot.writeFieldBegin(TYPE_FIELD_DESC);
          oprot.writeI32(struct.type.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.source != null) {
        if (struct.isSetSource()) {
          oprot.writeFieldBegin(SOURCE_FIELD_DESC);
          oprot.writeI32(struct.source.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.platformName != null) {
        if (struct.isSetPlatformName()) {
          oprot.writeFieldBegin(PLATFORM_NAME_FIELD_DESC);
          oprot.writeString(struct.platformName);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the struct, which lets the reader's loop exit.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVStopCongestionStatusTupleSchemeFactory implements SchemeFactory {
    public MVStopCongestionStatusTupleScheme getScheme() {
      return new MVStopCongestionStatusTupleScheme();
    }
  }

  private static class MVStopCongestionStatusTupleScheme extends TupleScheme<MVStopCongestionStatus> {

    @Override
    public void write(TProtocol prot, MVStopCongestionStatus struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field i+1 as present. Example: with the time and platformName set, bits 0 and
      // 3 are set.
      BitSet optionals = new BitSet();
      if (struct.isSetReportTimeUtc()) {
        optionals.set(0);
      }
      if (struct.isSetType()) {
        optionals.set(1);
      }
      if (struct.isSetSource()) {
        optionals.set(2);
      }
      if (struct.isSetPlatformName()) {
        optionals.set(3);
      }
      // Writes exactly 4 bits, then the values of the set fields only, in field order. There are
      // no ids or types, so the reader must follow the same order.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetReportTimeUtc()) {
        oprot.writeI64(struct.reportTimeUtc);
      }
      if (struct.isSetType()) {
        oprot.writeI32(struct.type.getValue());
      }
      if (struct.isSetSource()) {
        oprot.writeI32(struct.source.getValue());
      }
      if (struct.isSetPlatformName()) {
        oprot.writeString(struct.platformName);
      }
    }

    @Override
    public void read(TProtocol prot, MVStopCongestionStatus struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 4-bit mask, then the values in the same fixed order as write. Both sides must
      // agree on the field list, because nothing on the wire identifies a field.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.reportTimeUtc = iprot.readI64();
        struct.setReportTimeUtcIsSet(true);
      }
      if (incoming.get(1)) {
        struct.type = MVCongestionLevel.findByValue(iprot.readI32());
        struct.setTypeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.source = MVCongestionStatusSource.findByValue(iprot.readI32());
        struct.setSourceIsSet(true);
      }
      if (incoming.get(3)) {
        struct.platformName = iprot.readString();
        struct.setPlatformNameIsSet(true);
      }
    }
  }
}
