/*
 * Holds a Thrift struct of four optional fields (a section id, an estimated saving, an MVTimeType
 * and a 64-bit time) and moves it to and from Thrift protocols. The three primitive fields record
 * whether they are present in one shared bit field, while timeType counts as present whenever it
 * is non-null. equals, hashCode, compareTo, toString and both wire encodings all go by these
 * presence checks rather than the raw values. read and write look up a scheme factory by the
 * protocol's scheme class, choosing either a tagged field-by-field encoding or a compact tuple
 * encoding that starts with a four-bit presence mask. Java serialization is routed through the
 * compact protocol.
 */
package com.telmezo.cytadex.protocol.tripplanner;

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
 * A banner suggesting another time that saves time: by how much, and the time.
 */
public class MVTripPlanFlexTimeBanner implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTripPlanFlexTimeBanner");
  /**
   * Type code 8 is Thrift's I32 and 10 is its I64. Ids 1 to 4 must agree with _Fields,
   * findByThriftId and the standard scheme's switch, because the standard scheme writes these
   * descriptors and matches incoming ids against those cases.
   */
  public static final TField SECTION_ID_FIELD_DESC = new TField("sectionId", (byte) 8, (short) 1);
  public static final TField ESTIMATED_SAVE_TIME_FIELD_DESC = new TField("estimatedSaveTime", (byte) 8, (short) 2);
  /**
   * timeType travels as an I32 that holds the enum's getValue, which is why its wire type is 8
   * even though its metadata declares an enum.
   */
  public static final TField TIME_TYPE_FIELD_DESC = new TField("timeType", (byte) 8, (short) 3);
  public static final TField TIME_FIELD_DESC = new TField("time", (byte) 10, (short) 4);

  /**
   * Keyed by the IScheme class that a protocol reports; read and write look the factory up here. A
   * protocol whose scheme class has no entry gets null from get, and the following getScheme call
   * throws a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTripPlanFlexTimeBannerStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTripPlanFlexTimeBannerTupleSchemeFactory());
  }

  /**
   * Assigning these public primitive fields directly does not mark them set, so write, equals,
   * hashCode and toString ignore the value until the matching set...IsSet(true) is called; for
   * timeType, assigning a non-null value is enough.
   */
  public int sectionId; // optional
  public int estimatedSaveTime; // optional
  public MVTimeType timeType; // optional
  public long time; // optional

  /**
   * Links each field's numeric Thrift id to its name, for the generic accessors and for the
   * metadata map.
   */
  public enum _Fields implements TFieldIdEnum {
    SECTION_ID((short) 1, "sectionId"),
    ESTIMATED_SAVE_TIME((short) 2, "estimatedSaveTime"),
    TIME_TYPE((short) 3, "timeType"),
    TIME((short) 4, "time");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Filled once at class initialisation from every constant, so findByName needs the exact
      // field name, such as "estimatedSaveTime".
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 to 4; the standard scheme does not call this and
     * switches on the id itself.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // SECTION_ID
          return SECTION_ID;
        case 2: // ESTIMATED_SAVE_TIME
          return ESTIMATED_SAVE_TIME;
        case 3: // TIME_TYPE
          return TIME_TYPE;
        case 4: // TIME
          return TIME;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id such as 9 throws IllegalArgumentException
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
  private static final int __SECTIONID_ISSET_ID = 0;
  private static final int __ESTIMATEDSAVETIME_ISSET_ID = 1;
  private static final int __TIME_ISSET_ID = 2;
  /**
   * Bit 0 marks sectionId, bit 1 estimatedSaveTime and bit 2 time; timeType has no bit because
   * null stands for unset.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 2 is Thrift's OPTIONAL, which matches the fact that nothing in validate is
    // required.
    tmpMap.put(_Fields.SECTION_ID, new FieldMetaData("sectionId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.ESTIMATED_SAVE_TIME, new FieldMetaData("estimatedSaveTime", (byte) 2, new FieldValueMetaData((byte) 8)));
    // Type 16 is Thrift's ENUM, carried with the enum class so metadata readers can map numbers
    // back to MVTimeType.
    tmpMap.put(_Fields.TIME_TYPE, new FieldMetaData("timeType", (byte) 2, new EnumMetaData((byte) 16, MVTimeType.class)));
    tmpMap.put(_Fields.TIME, new FieldMetaData("time", (byte) 2, new FieldValueMetaData((byte) 10)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class, so Thrift's metadata lookup by struct class can find it.
    FieldMetaData.addStructMetaDataMap(MVTripPlanFlexTimeBanner.class, metaDataMap);
  }

  public MVTripPlanFlexTimeBanner() {
  }

  /**
   * Marks the three primitives set unconditionally; timeType counts as present only if the
   * argument passed is non-null.
   */
  public MVTripPlanFlexTimeBanner(
    int sectionId,
    int estimatedSaveTime,
    MVTimeType timeType,
    long time)
  {
    this();
    this.sectionId = sectionId;
    setSectionIdIsSet(true);
    this.estimatedSaveTime = estimatedSaveTime;
    setEstimatedSaveTimeIsSet(true);
    this.timeType = timeType;
    this.time = time;
    setTimeIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTripPlanFlexTimeBanner(MVTripPlanFlexTimeBanner other) {
    // Copying the whole byte carries over the presence of all three primitives at once, including
    // values that are unset but still hold old numbers.
    __isset_bitfield = other.__isset_bitfield;
    this.sectionId = other.sectionId;
    this.estimatedSaveTime = other.estimatedSaveTime;
    if (other.isSetTimeType()) {
      this.timeType = other.timeType;
    }
    this.time = other.time;
  }

  public MVTripPlanFlexTimeBanner deepCopy() {
    return new MVTripPlanFlexTimeBanner(this);
  }

  /**
   * Returns every field to unset, with primitives set to zero and timeType to null, so the object
   * behaves as if it were freshly built.
   */
  public void clear() {
    setSectionIdIsSet(false);
    this.sectionId = 0;
    setEstimatedSaveTimeIsSet(false);
    this.estimatedSaveTime = 0;
    this.timeType = null;
    setTimeIsSet(false);
    this.time = 0;
  }

  /**
   * Only clears the bit: the old number stays in sectionId but is ignored by every method that
   * checks isSetSectionId.
   */
  public void unsetSectionId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SECTIONID_ISSET_ID);
  }

  /** Returns true if field sectionId is set (has been assigned a value) and false otherwise */
  public boolean isSetSectionId() {
    return EncodingUtils.testBit(__isset_bitfield, __SECTIONID_ISSET_ID);
  }

  public void setSectionIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SECTIONID_ISSET_ID, value);
  }

  public void unsetEstimatedSaveTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ESTIMATEDSAVETIME_ISSET_ID);
  }

  /** Returns true if field estimatedSaveTime is set (has been assigned a value) and false otherwise */
  public boolean isSetEstimatedSaveTime() {
    return EncodingUtils.testBit(__isset_bitfield, __ESTIMATEDSAVETIME_ISSET_ID);
  }

  public void setEstimatedSaveTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ESTIMATEDSAVETIME_ISSET_ID, value);
  }

  public void unsetTimeType() {
    this.timeType = null;
  }

  /** Returns true if field timeType is set (has been assigned a value) and false otherwise */
  public boolean isSetTimeType() {
    return this.timeType != null;
  }

  /**
   * Passing true does nothing; timeType becomes present only when a non-null value is assigned.
   */
  public void setTimeTypeIsSet(boolean value) {
    if (!value) {
      this.timeType = null;
    }
  }

  public void unsetTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TIME_ISSET_ID);
  }

  /** Returns true if field time is set (has been assigned a value) and false otherwise */
  public boolean isSetTime() {
    return EncodingUtils.testBit(__isset_bitfield, __TIME_ISSET_ID);
  }

  public void setTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIME_ISSET_ID, value);
  }

  /**
   * A null value unsets the field. Otherwise the value must be the matching boxed type, Integer
   * for the ids and Long for time, or the cast throws ClassCastException; for example, a Long
   * passed for SECTION_ID fails.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case SECTION_ID:
      if (value == null) {
        unsetSectionId();
      } else {
        this.sectionId = (Integer) value;
        setSectionIdIsSet(true);
      }
      break;

    case ESTIMATED_SAVE_TIME:
      if (value == null) {
        unsetEstimatedSaveTime();
      } else {
        this.estimatedSaveTime = (Integer) value;
        setEstimatedSaveTimeIsSet(true);
      }
      break;

    case TIME_TYPE:
      if (value == null) {
        unsetTimeType();
      } else {
        this.timeType = (MVTimeType) value;
      }
      break;

    case TIME:
      if (value == null) {
        unsetTime();
      } else {
        this.time = (Long) value;
        setTimeIsSet(true);
      }
      break;

    }
  }

  /**
   * Returns the raw value even when the field is unset, for example 0 for an unset sectionId, so
   * callers should check isSet first.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case SECTION_ID:
      return Integer.valueOf(sectionId);

    case ESTIMATED_SAVE_TIME:
      return Integer.valueOf(estimatedSaveTime);

    case TIME_TYPE:
      return timeType;

    case TIME:
      return Long.valueOf(time);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here explicitly, before the cast and switch would be reached.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case SECTION_ID:
      return isSetSectionId();
    case ESTIMATED_SAVE_TIME:
      return isSetEstimatedSaveTime();
    case TIME_TYPE:
      return isSetTimeType();
    case TIME:
      return isSetTime();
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
    if (that instanceof MVTripPlanFlexTimeBanner)
      return this.equals((MVTripPlanFlexTimeBanner) that);
    return false;
  }

  /**
   * A field matters only if it is set on at least one side: set on one side only means unequal,
   * and unset on both sides is ignored. For example, two banners with sectionId unset but raw
   * values 5 and 7 still compare equal.
   */
  public boolean equals(MVTripPlanFlexTimeBanner that) {
    if (that == null)
      return false;

    boolean this_present_sectionId = true && this.isSetSectionId();
    boolean that_present_sectionId = true && that.isSetSectionId();
    if (this_present_sectionId || that_present_sectionId) {
      if (!(this_present_sectionId && that_present_sectionId))
        return false;
      if (this.sectionId != that.sectionId)
        return false;
    }

    boolean this_present_estimatedSaveTime = true && this.isSetEstimatedSaveTime();
    boolean that_present_estimatedSaveTime = true && that.isSetEstimatedSaveTime();
    if (this_present_estimatedSaveTime || that_present_estimatedSaveTime) {
      if (!(this_present_estimatedSaveTime && that_present_estimatedSaveTime))
        return false;
      if (this.estimatedSaveTime != that.estimatedSaveTime)
        return false;
    }

    boolean this_present_timeType = true && this.isSetTimeType();
    boolean that_present_timeType = true && that.isSetTimeType();
    if (this_present_timeType || that_present_timeType) {
      if (!(this_present_timeType && that_present_timeType))
        return false;
      // Both sides are non-null here, because presence for timeType means non-null.
      if (!this.timeType.equals(that.timeType))
        return false;
    }

    boolean this_present_time = true && this.isSetTime();
    boolean that_present_time = true && that.isSetTime();
    if (this_present_time || that_present_time) {
      if (!(this_present_time && that_present_time))
        return false;
      if (this.time != that.time)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each field adds its presence flag, and adds its value only when present, so
    // stale values in unset fields do not change the hash.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_sectionId = true && (isSetSectionId());
    builder.append(present_sectionId);
    if (present_sectionId)
      builder.append(sectionId);

    boolean present_estimatedSaveTime = true && (isSetEstimatedSaveTime());
    builder.append(present_estimatedSaveTime);
    if (present_estimatedSaveTime)
      builder.append(estimatedSaveTime);

    boolean present_timeType = true && (isSetTimeType());
    builder.append(present_timeType);
    // Hashes the enum's wire number rather than the enum object, so the result does not depend on
    // object identity.
    if (present_timeType)
      builder.append(timeType.getValue());

    boolean present_time = true && (isSetTime());
    builder.append(present_time);
    if (present_time)
      builder.append(time);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Any argument that is not this type throws ClassCastException. A subclass is ordered against
    // this class by class name before any field is compared.
    MVTripPlanFlexTimeBanner other = (MVTripPlanFlexTimeBanner) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order and the first difference decides. Boolean ordering puts
    // false before true, so a banner with sectionId unset sorts before one with sectionId 3,
    // whatever its other fields hold.
    lastComparison = Boolean.valueOf(isSetSectionId()).compareTo(other.isSetSectionId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSectionId()) {
      lastComparison = TBaseHelper.compareTo(this.sectionId, other.sectionId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEstimatedSaveTime()).compareTo(other.isSetEstimatedSaveTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEstimatedSaveTime()) {
      lastComparison = TBaseHelper.compareTo(this.estimatedSaveTime, other.estimatedSaveTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTimeType()).compareTo(other.isSetTimeType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimeType()) {
      // Enums compare by declaration order, here Departure, Arrival, Last, which is also their
      // wire order 1, 2, 3.
      lastComparison = TBaseHelper.compareTo(this.timeType, other.timeType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTime()).compareTo(other.isSetTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTime()) {
      lastComparison = TBaseHelper.compareTo(this.time, other.time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Dispatches to the standard or tuple scheme according to the protocol's scheme class, using
    // the schemes map.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the fields that are set, separated by commas; for example, with sectionId 2 and
    // time 900 set the result is MVTripPlanFlexTimeBanner(sectionId:2, time:900).
    StringBuilder sb = new StringBuilder("MVTripPlanFlexTimeBanner(");
    boolean first = true;

    if (isSetSectionId()) {
      if (!first) sb.append(", ");
      sb.append("sectionId:");
      sb.append(this.sectionId);
      first = false;
    }
    if (isSetEstimatedSaveTime()) {
      if (!first) sb.append(", ");
      sb.append("estimatedSaveTime:");
      sb.append(this.estimatedSaveTime);
      first = false;
    }
    if (isSetTimeType()) {
      if (!first) sb.append(", ");
      sb.append("timeType:");
      if (this.timeType == null) {
        sb.append("null");
      } else {
        sb.append(this.timeType);
      }
      first = false;
    }
    if (isSetTime()) {
      if (!first) sb.append(", ");
      sb.append("time:");
      sb.append(this.time);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is optional, so there is nothing to check and the method returns without throwing.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the struct in Thrift's compact protocol; any TException is
      // wrapped in an IOException, as writeObject requires.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // read sets bits only for fields it finds in the stream, so clearing the bits first leaves
      // absent fields unset.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVTripPlanFlexTimeBannerStandardSchemeFactory implements SchemeFactory {
    /**
     * Returns a new scheme instance on every call.
     */
    public MVTripPlanFlexTimeBannerStandardScheme getScheme() {
      return new MVTripPlanFlexTimeBannerStandardScheme();
    }
  }

  private static class MVTripPlanFlexTimeBannerStandardScheme extends StandardScheme<MVTripPlanFlexTimeBanner> {

    /**
     * Reads field headers until STOP. A known id arriving with an unexpected wire type is skipped,
     * and so is an unknown id, so unrecognised or mistyped fields are consumed without an error.
     */
    public void read(TProtocol iprot, MVTripPlanFlexTimeBanner struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // SECTION_ID
            if (schemeField.type == 8) {
              struct.sectionId = iprot.readI32();
              struct.setSectionIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ESTIMATED_SAVE_TIME
            if (schemeField.type == 8) {
              struct.estimatedSaveTime = iprot.readI32();
              struct.setEstimatedSaveTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TIME_TYPE
            if (schemeField.type == 8) {
              // findByValue returns null for any number other than 1 to 3, and
              // setTimeTypeIsSet(true) changes nothing, so a value such as 7 leaves timeType unset
              // and it is left out on the next write.
              struct.timeType = MVTimeType.findByValue(iprot.readI32());
              struct.setTimeTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // TIME
            if (schemeField.type == 10) {
              struct.time = iprot.readI64();
              struct.setTimeIsSet(true);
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
     * Writes only the fields that are set, in id order, and then the stop marker that the reader's
     * loop waits for.
     */
    public void write(TProtocol oprot, MVTripPlanFlexTimeBanner struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetSectionId()) {
        oprot.writeFieldBegin(SECTION_ID_FIELD_DESC);
        oprot.writeI32(struct.sectionId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetEstimatedSaveTime()) {
        oprot.writeFieldBegin(ESTIMATED_SAVE_TIME_FIELD_DESC);
        oprot.writeI32(struct.estimatedSaveTime);
        oprot.writeFieldEnd();
      }
      if (struct.timeType != null) {
        if (struct.isSetTimeType()) {
          oprot.writeFieldBegin(TIME_TYPE_FIELD_DESC);
          // The enum is written as its getValue number, for example 2 for Arrival.
          oprot.writeI32(struct.timeType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetTime()) {
        oprot.writeFieldBegin(TIME_FIELD_DESC);
        oprot.writeI64(struct.time);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTripPlanFlexTimeBannerTupleSchemeFactory implements SchemeFactory {
    public MVTripPlanFlexTimeBannerTupleScheme getScheme() {
      return new MVTripPlanFlexTimeBannerTupleScheme();
    }
  }

  /**
   * Writes no field headers: a four-bit presence mask comes first, then only the present values in
   * id order, so writer and reader must agree on the field order and on the mask width. For
   * example, with sectionId and time set the mask has bits 0 and 3, followed by one I32 and one
   * I64.
   */
  private static class MVTripPlanFlexTimeBannerTupleScheme extends TupleScheme<MVTripPlanFlexTimeBanner> {

    @Override
    public void write(TProtocol prot, MVTripPlanFlexTimeBanner struct) throws TException {
      // The schemes map sends only tuple-scheme protocols to this scheme, and that is what the
      // cast relies on.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetSectionId()) {
        optionals.set(0);
      }
      if (struct.isSetEstimatedSaveTime()) {
        optionals.set(1);
      }
      if (struct.isSetTimeType()) {
        optionals.set(2);
      }
      if (struct.isSetTime()) {
        optionals.set(3);
      }
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetSectionId()) {
        oprot.writeI32(struct.sectionId);
      }
      if (struct.isSetEstimatedSaveTime()) {
        oprot.writeI32(struct.estimatedSaveTime);
      }
      if (struct.isSetTimeType()) {
        oprot.writeI32(struct.timeType.getValue());
      }
      if (struct.isSetTime()) {
        oprot.writeI64(struct.time);
      }
    }

    @Override
    public void read(TProtocol prot, MVTripPlanFlexTimeBanner struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width of 4 must match the width the writer used, one bit per field in id order.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.sectionId = iprot.readI32();
        struct.setSectionIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.estimatedSaveTime = iprot.readI32();
        struct.setEstimatedSaveTimeIsSet(true);
      }
      if (incoming.get(2)) {
        // As in the standard scheme, an unknown number produces null here, and timeType stays
        // unset.
        struct.timeType = MVTimeType.findByValue(iprot.readI32());
        struct.setTimeTypeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.time = iprot.readI64();
        struct.setTimeIsSet(true);
      }
    }
  }
}
