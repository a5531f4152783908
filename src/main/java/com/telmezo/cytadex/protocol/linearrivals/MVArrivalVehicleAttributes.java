/*
 * Carries five optional attributes of a vehicle report as a Thrift struct: a 64-bit reportTimeUtc,
 * two enum fields (level and source) and two booleans. Presence is tracked two ways. The three
 * primitive fields use bits 0 to 2 of __isset_bitfield, and the two enum fields count as set
 * exactly when they are non-null. Equality, hashing, ordering, toString and both encodings follow
 * that presence. Read and write choose the field-tagged standard encoding or the positional tuple
 * encoding through the schemes map, which Java serialization also uses with a compact protocol.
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
 * What is reported about the vehicle of an arrival: when, how full, by whom, and its features.
 */
public class MVArrivalVehicleAttributes implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name that the standard scheme passes to writeStructBegin.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVArrivalVehicleAttributes");
  /**
   * Each descriptor gives a wire name, a Thrift type code (10 for I64, 8 for the I32 that carries
   * an enum's value, 2 for BOOL) and a field id from 1 to 5. The standard reader expects the same
   * id and type pairs.
   */
  public static final TField REPORT_TIME_UTC_FIELD_DESC = new TField("reportTimeUtc", (byte) 10, (short) 1);
  public static final TField LEVEL_FIELD_DESC = new TField("level", (byte) 8, (short) 2);
  public static final TField SOURCE_FIELD_DESC = new TField("source", (byte) 8, (short) 3);
  public static final TField IS_ACCESSIBLE_FIELD_DESC = new TField("isAccessible", (byte) 2, (short) 4);
  public static final TField NFC_PAYMENT_SUPPORT_FIELD_DESC = new TField("nfcPaymentSupport", (byte) 2, (short) 5);

  /**
   * Maps a protocol's scheme class to its encoder factory; read and write look here on every call.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVArrivalVehicleAttributesStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVArrivalVehicleAttributesTupleSchemeFactory());
  }

  /**
   * reportTimeUtc, isAccessible and nfcPaymentSupport need their isset bit set along with the
   * value. level and source have no bit: a non-null value makes them set and null makes them
   * unset.
   */
  public long reportTimeUtc; // optional
  public MVCongestionLevel level; // optional
  public MVCongestionStatusSource source; // optional
  public boolean isAccessible; // optional
  public boolean nfcPaymentSupport; // optional

  /**
   * Binds each field to its Thrift id and wire name for the generic accessors below.
   */
  public enum _Fields implements TFieldIdEnum {
    REPORT_TIME_UTC((short) 1, "reportTimeUtc"),
    LEVEL((short) 2, "level"),
    SOURCE((short) 3, "source"),
    IS_ACCESSIBLE((short) 4, "isAccessible"),
    NFC_PAYMENT_SUPPORT((short) 5, "nfcPaymentSupport");

    /**
     * Built once from every constant, so findByName knows exactly the five wire names and returns
     * null for anything else.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Any id outside 1 to 5 gives null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // REPORT_TIME_UTC
          return REPORT_TIME_UTC;
        case 2: // LEVEL
          return LEVEL;
        case 3: // SOURCE
          return SOURCE;
        case 4: // IS_ACCESSIBLE
          return IS_ACCESSIBLE;
        case 5: // NFC_PAYMENT_SUPPORT
          return NFC_PAYMENT_SUPPORT;
        default:
          return null;
      }
    }

    /**
     * Throws IllegalArgumentException for an id that findByThriftId does not know, with a message
     * built from the id.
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
  private static final int __REPORTTIMEUTC_ISSET_ID = 0;
  /**
   * Only the three primitive fields have bits: reportTimeUtc 0, isAccessible 1 and
   * nfcPaymentSupport 2. With all three set, the byte holds 7.
   */
  private static final int __ISACCESSIBLE_ISSET_ID = 1;
  private static final int __NFCPAYMENTSUPPORT_ISSET_ID = 2;
  private byte __isset_bitfield = 0;
  /**
   * Every entry gives requirement code 2 (optional). The primitive fields get plain I64 or BOOL
   * value types, and level and source get an enum value type (code 16) that names their enum
   * class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.REPORT_TIME_UTC, new FieldMetaData("reportTimeUtc", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.LEVEL, new FieldMetaData("level", (byte) 2, new EnumMetaData((byte) 16, MVCongestionLevel.class)));
    tmpMap.put(_Fields.SOURCE, new FieldMetaData("source", (byte) 2, new EnumMetaData((byte) 16, MVCongestionStatusSource.class)));
    tmpMap.put(_Fields.IS_ACCESSIBLE, new FieldMetaData("isAccessible", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.NFC_PAYMENT_SUPPORT, new FieldMetaData("nfcPaymentSupport", (byte) 2, new FieldValueMetaData((byte) 2)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVArrivalVehicleAttributes.class, metaDataMap);
  }

  public MVArrivalVehicleAttributes() {
  }

  /**
   * Sets and marks reportTimeUtc only; the other four fields stay unset.
   */
  public MVArrivalVehicleAttributes(
    long reportTimeUtc)
  {
    this();
    this.reportTimeUtc = reportTimeUtc;
    setReportTimeUtcIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVArrivalVehicleAttributes(MVArrivalVehicleAttributes other) {
    // The bitfield copy carries the presence of the primitive fields. Enum constants are
    // singletons, so sharing the reference copies them fully, and an unset enum field stays null.
    __isset_bitfield = other.__isset_bitfield;
    this.reportTimeUtc = other.reportTimeUtc;
    if (other.isSetLevel()) {
      this.level = other.level;
    }
    if (other.isSetSource()) {
      this.source = other.source;
    }
    this.isAccessible = other.isAccessible;
    this.nfcPaymentSupport = other.nfcPaymentSupport;
  }

  public MVArrivalVehicleAttributes deepCopy() {
    return new MVArrivalVehicleAttributes(this);
  }

  /**
   * Nulls both enum fields, clears all three bits, and resets reportTimeUtc to 0 and the booleans
   * to false.
   */
  public void clear() {
    setReportTimeUtcIsSet(false);
    this.reportTimeUtc = 0;
    this.level = null;
    this.source = null;
    setIsAccessibleIsSet(false);
    this.isAccessible = false;
    setNfcPaymentSupportIsSet(false);
    this.nfcPaymentSupport = false;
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

  /**
   * Unsetting an enum field throws its value away. A primitive field keeps its value when unset.
   */
  public void unsetLevel() {
    this.level = null;
  }

  /** Returns true if field level is set (has been assigned a value) and false otherwise */
  public boolean isSetLevel() {
    return this.level != null;
  }

  /**
   * Only false has an effect, and it nulls the field. True leaves the field as it is, since an
   * enum field becomes set only when a non-null value is assigned; the schemes' calls with true
   * after assigning therefore change nothing.
   */
  public void setLevelIsSet(boolean value) {
    if (!value) {
      this.level = null;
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

  public void unsetIsAccessible() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISACCESSIBLE_ISSET_ID);
  }

  /** Returns true if field isAccessible is set (has been assigned a value) and false otherwise */
  public boolean isSetIsAccessible() {
    return EncodingUtils.testBit(__isset_bitfield, __ISACCESSIBLE_ISSET_ID);
  }

  public void setIsAccessibleIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISACCESSIBLE_ISSET_ID, value);
  }

  public void unsetNfcPaymentSupport() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NFCPAYMENTSUPPORT_ISSET_ID);
  }

  /** Returns true if field nfcPaymentSupport is set (has been assigned a value) and false otherwise */
  public boolean isSetNfcPaymentSupport() {
    return EncodingUtils.testBit(__isset_bitfield, __NFCPAYMENTSUPPORT_ISSET_ID);
  }

  public void setNfcPaymentSupportIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NFCPAYMENTSUPPORT_ISSET_ID, value);
  }

  /**
   * Null unsets any field. A non-null value must be a Long for reportTimeUtc, the matching enum
   * type for level and source, and a Boolean for the two flags, or the cast fails. Primitive
   * fields are then marked set; enum fields become set through the assignment itself.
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

    case LEVEL:
      if (value == null) {
        unsetLevel();
      } else {
        this.level = (MVCongestionLevel) value;
      }
      break;

    case SOURCE:
      if (value == null) {
        unsetSource();
      } else {
        this.source = (MVCongestionStatusSource) value;
      }
      break;

    case IS_ACCESSIBLE:
      if (value == null) {
        unsetIsAccessible();
      } else {
        this.isAccessible = (Boolean) value;
        setIsAccessibleIsSet(true);
      }
      break;

    case NFC_PAYMENT_SUPPORT:
      if (value == null) {
        unsetNfcPaymentSupport();
      } else {
        this.nfcPaymentSupport = (Boolean) value;
        setNfcPaymentSupportIsSet(true);
      }
      break;

    }
  }

  /**
   * Primitive fields come back boxed even when unset, so an unset reportTimeUtc reads as 0 or a
   * stale value. Enum fields return null when unset.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case REPORT_TIME_UTC:
      return Long.valueOf(reportTimeUtc);

    case LEVEL:
      return level;

    case SOURCE:
      return source;

    case IS_ACCESSIBLE:
      return Boolean.valueOf(isAccessible);

    case NFC_PAYMENT_SUPPORT:
      return Boolean.valueOf(nfcPaymentSupport);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the cast and switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case REPORT_TIME_UTC:
      return isSetReportTimeUtc();
    case LEVEL:
      return isSetLevel();
    case SOURCE:
      return isSetSource();
    case IS_ACCESSIBLE:
      return isSetIsAccessible();
    case NFC_PAYMENT_SUPPORT:
      return isSetNfcPaymentSupport();
    }
    throw new IllegalStateException();
  }

  /**
   * Unknown ids give null rather than an exception.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVArrivalVehicleAttributes)
      return this.equals((MVArrivalVehicleAttributes) that);
    return false;
  }

  /**
   * Overload for this type. A field present on one side only breaks equality. When a field is
   * present on both sides, primitive fields compare with != and enum fields with equals. Example:
   * two instances that set only reportTimeUtc to 5 are equal whatever their unset fields store.
   */
  public boolean equals(MVArrivalVehicleAttributes that) {
    if (that == null)
      return false;

    boolean this_present_reportTimeUtc = true && this.isSetReportTimeUtc();
    boolean that_present_reportTimeUtc = true && that.isSetReportTimeUtc();
    if (this_present_reportTimeUtc || that_present_reportTimeUtc) {
      if (!(this_present_reportTimeUtc && that_present_reportTimeUtc))
        return false;
      if (this.reportTimeUtc != that.reportTimeUtc)
        return false;
    }

    boolean this_present_level = true && this.isSetLevel();
    boolean that_present_level = true && that.isSetLevel();
    if (this_present_level || that_present_level) {
      if (!(this_present_level && that_present_level))
        return false;
      // level is non-null on both sides here, because an enum field is present exactly when it is
      // non-null.
      if (!this.level.equals(that.level))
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

    boolean this_present_isAccessible = true && this.isSetIsAccessible();
    boolean that_present_isAccessible = true && that.isSetIsAccessible();
    if (this_present_isAccessible || that_present_isAccessible) {
      if (!(this_present_isAccessible && that_present_isAccessible))
        return false;
      if (this.isAccessible != that.isAccessible)
        return false;
    }

    boolean this_present_nfcPaymentSupport = true && this.isSetNfcPaymentSupport();
    boolean that_present_nfcPaymentSupport = true && that.isSetNfcPaymentSupport();
    if (this_present_nfcPaymentSupport || that_present_nfcPaymentSupport) {
      if (!(this_present_nfcPaymentSupport && that_present_nfcPaymentSupport))
        return false;
      if (this.nfcPaymentSupport != that.nfcPaymentSupport)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Seeded with 1, the builder receives each field's presence and, when the field is present,
    // its value. An enum field adds its integer getValue(). The result is the builder's hash
    // field.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_reportTimeUtc = true && (isSetReportTimeUtc());
    builder.append(present_reportTimeUtc);
    if (present_reportTimeUtc)
      builder.append(reportTimeUtc);

    boolean present_level = true && (isSetLevel());
    builder.append(present_level);
    if (present_level)
      builder.append(level.getValue());

    boolean present_source = true && (isSetSource());
    builder.append(present_source);
    if (present_source)
      builder.append(source.getValue());

    boolean present_isAccessible = true && (isSetIsAccessible());
    builder.append(present_isAccessible);
    if (present_isAccessible)
      builder.append(isAccessible);

    boolean present_nfcPaymentSupport = true && (isSetNfcPaymentSupport());
    builder.append(present_nfcPaymentSupport);
    if (present_nfcPaymentSupport)
      builder.append(nfcPaymentSupport);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Orders the fields in id order: an unset field sorts before a set one, and set values are
    // compared next. Example: an instance without reportTimeUtc precedes any instance that has it.
    // An argument of another type fails the cast with ClassCastException.
    MVArrivalVehicleAttributes other = (MVArrivalVehicleAttributes) o;
    // Different concrete classes are ordered by class name instead of by fields.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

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
    lastComparison = Boolean.valueOf(isSetLevel()).compareTo(other.isSetLevel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLevel()) {
      lastComparison = TBaseHelper.compareTo(this.level, other.level);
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
    lastComparison = Boolean.valueOf(isSetIsAccessible()).compareTo(other.isSetIsAccessible());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsAccessible()) {
      lastComparison = TBaseHelper.compareTo(this.isAccessible, other.isAccessible);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNfcPaymentSupport()).compareTo(other.isSetNfcPaymentSupport());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNfcPaymentSupport()) {
      lastComparison = TBaseHelper.compareTo(this.nfcPaymentSupport, other.nfcPaymentSupport);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Decodes with the encoder for the protocol's scheme. Fields absent from the input keep their
   * current state.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Encodes through the matching scheme; only present fields are written.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVArrivalVehicleAttributes(");
    boolean first = true;

    if (isSetReportTimeUtc()) {
      if (!first) sb.append(", ");
      sb.append("reportTimeUtc:");
      sb.append(this.reportTimeUtc);
      first = false;
    }
    if (isSetLevel()) {
      if (!first) sb.append(", ");
      sb.append("level:");
      if (this.level == null) {
        sb.append("null");
      } else {
        sb.append(this.level);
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
    if (isSetIsAccessible()) {
      if (!first) sb.append(", ");
      sb.append("isAccessible:");
      sb.append(this.isAccessible);
      first = false;
    }
    if (isSetNfcPaymentSupport()) {
      if (!first) sb.append(", ");
      sb.append("nfcPaymentSupport:");
      sb.append(this.nfcPaymentSupport);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because every field is optional, so both standard-scheme methods pass this check.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct in Thrift's compact encoding, and a TException is wrapped
   * in IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads the compact encoding that writeObject produced; fields that were absent when written
   * stay unset.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Creates a new standard encoder on each call.
   */
  private static class MVArrivalVehicleAttributesStandardSchemeFactory implements SchemeFactory {
    public MVArrivalVehicleAttributesStandardScheme getScheme() {
      return new MVArrivalVehicleAttributesStandardScheme();
    }
  }

  /**
   * Field-tagged encoding read until STOP, so fields may arrive in any order and unknown ids are
   * skipped.
   */
  private static class MVArrivalVehicleAttributesStandardScheme extends StandardScheme<MVArrivalVehicleAttributes> {

    public void read(TProtocol iprot, MVArrivalVehicleAttributes struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        // A known id carrying an unexpected type is skipped whole rather than misread.
        switch (schemeField.id) {
          case 1: // REPORT_TIME_UTC
            if (schemeField.type == 10) {
              struct.reportTimeUtc = iprot.readI64();
              struct.setReportTimeUtcIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LEVEL
            if (schemeField.type == 8) {
              // The wire carries the enum's integer, which findByValue maps back to a constant. If
              // the result is null, the field stays unset, because an enum field counts as set
              // only when non-null.
              struct.level = MVCongestionLevel.findByValue(iprot.readI32());
              struct.setLevelIsSet(true);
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
          case 4: // IS_ACCESSIBLE
            if (schemeField.type == 2) {
              struct.isAccessible = iprot.readBool();
              struct.setIsAccessibleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // NFC_PAYMENT_SUPPORT
            if (schemeField.type == 2) {
              struct.nfcPaymentSupport = iprot.readBool();
              struct.setNfcPaymentSupportIsSet(true);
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

    /**
     * Primitive fields are written when their bit is set and enum fields when non-null; then comes
     * the STOP marker that ends the reader's loop.
     */
    public void write(TProtocol oprot, MVArrivalVehicleAttributes struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetReportTimeUtc()) {
        oprot.writeFieldBegin(REPORT_TIME_UTC_FIELD_DESC);
        oprot.writeI64(struct.reportTimeUtc);
        oprot.writeFieldEnd();
      }
      // Both tests reduce to level != null, so an unset level is left out instead of being
      // written; a present level goes out as the I32 from getValue().
      if (struct.level != null) {
        if (struct.isSetLevel()) {
          oprot.writeFieldBegin(LEVEL_FIELD_DESC);
          oprot.writeI32(struct.level.getValue());
          oprot.writeFieldEnd();
        }
      }
      // As for level: an unset source is left out, and a present one is written as its integer
      // value.
      if (struct.source != null) {
        if (struct.isSetSource()) {
          oprot.writeFieldBegin(SOURCE_FIELD_DESC);
          oprot.writeI32(struct.source.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetIsAccessible()) {
        oprot.writeFieldBegin(IS_ACCESSIBLE_FIELD_DESC);
        oprot.writeBool(struct.isAccessible);
        oprot.writeFieldEnd();
      }
      if (struct.isSetNfcPaymentSupport()) {
        oprot.writeFieldBegin(NFC_PAYMENT_SUPPORT_FIELD_DESC);
        oprot.writeBool(struct.nfcPaymentSupport);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Creates a new tuple encoder on each call.
   */
  private static class MVArrivalVehicleAttributesTupleSchemeFactory implements SchemeFactory {
    public MVArrivalVehicleAttributesTupleScheme getScheme() {
      return new MVArrivalVehicleAttributesTupleScheme();
    }
  }

  /**
   * Positional encoding with no field ids or types: writer and reader must list the same five
   * fields in the same order.
   */
  private static class MVArrivalVehicleAttributesTupleScheme extends TupleScheme<MVArrivalVehicleAttributes> {

    @Override
    public void write(TProtocol prot, MVArrivalVehicleAttributes struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i means the field with Thrift id i+1 is present. Example: with only reportTimeUtc and
      // level present, bits 0 and 1 are on, followed by an i64 and then an i32.
      BitSet optionals = new BitSet();
      if (struct.isSetReportTimeUtc()) {
        optionals.set(0);
      }
      if (struct.isSetLevel()) {
        optionals.set(1);
      }
      if (struct.isSetSource()) {
        optionals.set(2);
      }
      if (struct.isSetIsAccessible()) {
        optionals.set(3);
      }
      if (struct.isSetNfcPaymentSupport()) {
        optionals.set(4);
      }
      oprot.writeBitSet(optionals, 5);
      // Values follow in bit order, which is the only order the reader understands.
      if (struct.isSetReportTimeUtc()) {
        oprot.writeI64(struct.reportTimeUtc);
      }
      if (struct.isSetLevel()) {
        oprot.writeI32(struct.level.getValue());
      }
      if (struct.isSetSource()) {
        oprot.writeI32(struct.source.getValue());
      }
      if (struct.isSetIsAccessible()) {
        oprot.writeBool(struct.isAccessible);
      }
      if (struct.isSetNfcPaymentSupport()) {
        oprot.writeBool(struct.nfcPaymentSupport);
      }
    }

    @Override
    public void read(TProtocol prot, MVArrivalVehicleAttributes struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the five-bit mask, then one value per set bit in field order; a cleared bit leaves
      // that field untouched.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.reportTimeUtc = iprot.readI64();
        struct.setReportTimeUtcIsSet(true);
      }
      if (incoming.get(1)) {
        // As in the standard reader, an integer that findByValue cannot map leaves level null and
        // so unset.
        struct.level = MVCongestionLevel.findByValue(iprot.readI32());
        struct.setLevelIsSet(true);
      }
      if (incoming.get(2)) {
        struct.source = MVCongestionStatusSource.findByValue(iprot.readI32());
        struct.setSourceIsSet(true);
      }
      if (incoming.get(3)) {
        struct.isAccessible = iprot.readBool();
        struct.setIsAccessibleIsSet(true);
      }
      if (incoming.get(4)) {
        struct.nfcPaymentSupport = iprot.readBool();
        struct.setNfcPaymentSupportIsSet(true);
      }
    }
  }
}
