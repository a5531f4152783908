/*
 * Holds one vehicle location as a Thrift struct with five optional fields, and moves it to and
 * from Thrift protocols. The string, nested struct and enum fields count as set when they are
 * non-null, while the primitive sample time uses a bit in __isset_bitfield. The equality, hash,
 * ordering and both encoders all test presence through the isSet methods. read and write look up
 * an encoder in the static schemes map by the protocol's scheme class. The standard scheme writes
 * tagged fields and skips unknown ones; the tuple scheme writes a 5-bit presence mask, then only
 * the present values in id order.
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
 * Where the vehicle of an arrival is: its id, when it was seen, where, whether on its shape, and how it is known.
 */
public class MVVehicleLocation implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * The struct name and field descriptors used by the standard scheme. Each descriptor carries the
   * Thrift type code (11 string, 10 i64, 12 struct, 8 i32) and the field id that goes on the wire,
   * so changing an id or type breaks decoding by peers.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVVehicleLocation");
  public static final TField VEHICLE_ID_FIELD_DESC = new TField("vehicleId", (byte) 11, (short) 1);
  public static final TField VEHICLE_SAMPLE_TIME_UTC_FIELD_DESC = new TField("vehicleSampleTimeUtc", (byte) 10, (short) 2);
  public static final TField LATLON_FIELD_DESC = new TField("latlon", (byte) 12, (short) 3);
  public static final TField VEHICLE_STATUS_FIELD_DESC = new TField("vehicleStatus", (byte) 8, (short) 4);
  public static final TField LOCATION_SOURCE_FIELD_DESC = new TField("locationSource", (byte) 8, (short) 5);

  /**
   * Keyed by scheme class; read and write look up iprot.getScheme() here, so only protocols
   * reporting StandardScheme or TupleScheme can be used with this struct.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVVehicleLocationStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVVehicleLocationTupleSchemeFactory());
  }

  /**
   * Public fields may be assigned directly: for the four reference fields, null means unset.
   * Assigning vehicleSampleTimeUtc directly does not mark it set, so pair it with
   * setVehicleSampleTimeUtcIsSet(true) or use setFieldValue.
   */
  public String vehicleId; // optional
  public long vehicleSampleTimeUtc; // optional
  public com.telmezo.cytadex.protocol.common.MVLatLon latlon; // optional
  public MVVehicleStatus vehicleStatus; // optional
  public MVVehicleLocationSource locationSource; // optional

  public enum _Fields implements TFieldIdEnum {
    VEHICLE_ID((short) 1, "vehicleId"),
    VEHICLE_SAMPLE_TIME_UTC((short) 2, "vehicleSampleTimeUtc"),
    LATLON((short) 3, "latlon"),
    VEHICLE_STATUS((short) 4, "vehicleStatus"),
    LOCATION_SOURCE((short) 5, "locationSource");

    /**
     * Filled once from every constant during class init, keyed by the IDL name such as "latlon".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1 to 5, for example 0 or 6, so callers must handle absence.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // VEHICLE_ID
          return VEHICLE_ID;
        case 2: // VEHICLE_SAMPLE_TIME_UTC
          return VEHICLE_SAMPLE_TIME_UTC;
        case 3: // LATLON
          return LATLON;
        case 4: // VEHICLE_STATUS
          return VEHICLE_STATUS;
        case 5: // LOCATION_SOURCE
          return LOCATION_SOURCE;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id raises IllegalArgumentException with a message built from the
     * id instead of returning null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Exact, case-sensitive match on the IDL name; unknown names give null.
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

  // isset id assignments
  private static final int __VEHICLESAMPLETIMEUTC_ISSET_ID = 0;
  /**
   * Only vehicleSampleTimeUtc needs a presence bit, at index 0, because a long cannot be null; the
   * other four fields use null as unset.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field metadata: the byte 2 marks each field optional in Thrift's requirement codes, and
   * enum fields are described with type code 16 plus their enum class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.VEHICLE_ID, new FieldMetaData("vehicleId", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.VEHICLE_SAMPLE_TIME_UTC, new FieldMetaData("vehicleSampleTimeUtc", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.LATLON, new FieldMetaData("latlon", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVLatLon.class)));
    tmpMap.put(_Fields.VEHICLE_STATUS, new FieldMetaData("vehicleStatus", (byte) 2, new EnumMetaData((byte) 16, MVVehicleStatus.class)));
    tmpMap.put(_Fields.LOCATION_SOURCE, new FieldMetaData("locationSource", (byte) 2, new EnumMetaData((byte) 16, MVVehicleLocationSource.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in Thrift's shared metadata registry so it can be found from the class
    // alone.
    FieldMetaData.addStructMetaDataMap(MVVehicleLocation.class, metaDataMap);
  }

  public MVVehicleLocation() {
  }

  /**
   * All-field constructor that marks the sample time set unconditionally, so even 0 passed here is
   * written as field 2. Null reference arguments leave those fields unset.
   */
  public MVVehicleLocation(
    String vehicleId,
    long vehicleSampleTimeUtc,
    com.telmezo.cytadex.protocol.common.MVLatLon latlon,
    MVVehicleStatus vehicleStatus,
    MVVehicleLocationSource locationSource)
  {
    this();
    this.vehicleId = vehicleId;
    this.vehicleSampleTimeUtc = vehicleSampleTimeUtc;
    setVehicleSampleTimeUtcIsSet(true);
    this.latlon = latlon;
    this.vehicleStatus = vehicleStatus;
    this.locationSource = locationSource;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVVehicleLocation(MVVehicleLocation other) {
    // Copying the bitfield carries over the sample-time presence, which is why the long itself is
    // copied below without a check.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetVehicleId()) {
      this.vehicleId = other.vehicleId;
    }
    this.vehicleSampleTimeUtc = other.vehicleSampleTimeUtc;
    if (other.isSetLatlon()) {
      // The location struct is copied through its own copy constructor, so the two instances do
      // not share it. The string and enum values are immutable and are shared.
      this.latlon = new com.telmezo.cytadex.protocol.common.MVLatLon(other.latlon);
    }
    if (other.isSetVehicleStatus()) {
      this.vehicleStatus = other.vehicleStatus;
    }
    if (other.isSetLocationSource()) {
      this.locationSource = other.locationSource;
    }
  }

  public MVVehicleLocation deepCopy() {
    return new MVVehicleLocation(this);
  }

  /**
   * Returns the instance to the no-arg state: all references null, and the sample time unset and
   * zero.
   */
  public void clear() {
    this.vehicleId = null;
    setVehicleSampleTimeUtcIsSet(false);
    this.vehicleSampleTimeUtc = 0;
    this.latlon = null;
    this.vehicleStatus = null;
    this.locationSource = null;
  }

  public void unsetVehicleId() {
    this.vehicleId = null;
  }

  /** Returns true if field vehicleId is set (has been assigned a value) and false otherwise */
  public boolean isSetVehicleId() {
    return this.vehicleId != null;
  }

  /**
   * Passing true has no effect here; a reference field becomes set only when a non-null value is
   * assigned.
   */
  public void setVehicleIdIsSet(boolean value) {
    if (!value) {
      this.vehicleId = null;
    }
  }

  /**
   * Clears only the presence bit; the long keeps its old value, which getFieldValue still returns.
   */
  public void unsetVehicleSampleTimeUtc() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VEHICLESAMPLETIMEUTC_ISSET_ID);
  }

  /** Returns true if field vehicleSampleTimeUtc is set (has been assigned a value) and false otherwise */
  public boolean isSetVehicleSampleTimeUtc() {
    return EncodingUtils.testBit(__isset_bitfield, __VEHICLESAMPLETIMEUTC_ISSET_ID);
  }

  public void setVehicleSampleTimeUtcIsSet(boolean value) {
    // EncodingUtils returns a new byte with bit 0 set or cleared, so the result must be stored
    // back into the field.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VEHICLESAMPLETIMEUTC_ISSET_ID, value);
  }

  public void unsetLatlon() {
    this.latlon = null;
  }

  /** Returns true if field latlon is set (has been assigned a value) and false otherwise */
  public boolean isSetLatlon() {
    return this.latlon != null;
  }

  public void setLatlonIsSet(boolean value) {
    if (!value) {
      this.latlon = null;
    }
  }

  public void unsetVehicleStatus() {
    this.vehicleStatus = null;
  }

  /** Returns true if field vehicleStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetVehicleStatus() {
    return this.vehicleStatus != null;
  }

  public void setVehicleStatusIsSet(boolean value) {
    if (!value) {
      this.vehicleStatus = null;
    }
  }

  public void unsetLocationSource() {
    this.locationSource = null;
  }

  /** Returns true if field locationSource is set (has been assigned a value) and false otherwise */
  public boolean isSetLocationSource() {
    return this.locationSource != null;
  }

  public void setLocationSourceIsSet(boolean value) {
    if (!value) {
      this.locationSource = null;
    }
  }

  /**
   * Generic setter keyed by field. Null unsets the field; any other value is cast to the field's
   * type, so a wrong type raises ClassCastException. For the sample time a Long is unboxed and the
   * bit is set, so setFieldValue(VEHICLE_SAMPLE_TIME_UTC, 0L) leaves it set with value 0.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case VEHICLE_ID:
      if (value == null) {
        unsetVehicleId();
      } else {
        this.vehicleId = (String) value;
      }
      break;

    case VEHICLE_SAMPLE_TIME_UTC:
      if (value == null) {
        unsetVehicleSampleTimeUtc();
      } else {
        this.vehicleSampleTimeUtc = (Long) value;
        setVehicleSampleTimeUtcIsSet(true);
      }
      break;

    case LATLON:
      if (value == null) {
        unsetLatlon();
      } else {
        this.latlon = (com.telmezo.cytadex.protocol.common.MVLatLon) value;
      }
      break;

    case VEHICLE_STATUS:
      if (value == null) {
        unsetVehicleStatus();
      } else {
        this.vehicleStatus = (MVVehicleStatus) value;
      }
      break;

    case LOCATION_SOURCE:
      if (value == null) {
        unsetLocationSource();
      } else {
        this.locationSource = (MVVehicleLocationSource) value;
      }
      break;

    }
  }

  /**
   * Returns the raw value whether or not the field is set: null for unset reference fields, but
   * the stored long, boxed, for the sample time even when its bit is clear.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case VEHICLE_ID:
      return vehicleId;

    case VEHICLE_SAMPLE_TIME_UTC:
      return Long.valueOf(vehicleSampleTimeUtc);

    case LATLON:
      return latlon;

    case VEHICLE_STATUS:
      return vehicleStatus;

    case LOCATION_SOURCE:
      return locationSource;

    }
    // Reached only if a constant has no case above; a null field already throws
    // NullPointerException at the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Null is rejected explicitly with IllegalArgumentException before the switch is reached.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case VEHICLE_ID:
      return isSetVehicleId();
    case VEHICLE_SAMPLE_TIME_UTC:
      return isSetVehicleSampleTimeUtc();
    case LATLON:
      return isSetLatlon();
    case VEHICLE_STATUS:
      return isSetVehicleStatus();
    case LOCATION_SOURCE:
      return isSetLocationSource();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to the id lookup, so an unknown id gives null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVVehicleLocation)
      return this.equals((MVVehicleLocation) that);
    return false;
  }

  /**
   * Two instances are equal when each field is unset in both, or set in both with equal values;
   * set in one and unset in the other is unequal. The sample time goes by its presence bit, so two
   * unset times are equal even if their stored longs differ.
   */
  public boolean equals(MVVehicleLocation that) {
    if (that == null)
      return false;

    boolean this_present_vehicleId = true && this.isSetVehicleId();
    boolean that_present_vehicleId = true && that.isSetVehicleId();
    if (this_present_vehicleId || that_present_vehicleId) {
      if (!(this_present_vehicleId && that_present_vehicleId))
        return false;
      if (!this.vehicleId.equals(that.vehicleId))
        return false;
    }

    boolean this_present_vehicleSampleTimeUtc = true && this.isSetVehicleSampleTimeUtc();
    boolean that_present_vehicleSampleTimeUtc = true && that.isSetVehicleSampleTimeUtc();
    if (this_present_vehicleSampleTimeUtc || that_present_vehicleSampleTimeUtc) {
      if (!(this_present_vehicleSampleTimeUtc && that_present_vehicleSampleTimeUtc))
        return false;
      if (this.vehicleSampleTimeUtc != that.vehicleSampleTimeUtc)
        return false;
    }

    boolean this_present_latlon = true && this.isSetLatlon();
    boolean that_present_latlon = true && that.isSetLatlon();
    if (this_present_latlon || that_present_latlon) {
      if (!(this_present_latlon && that_present_latlon))
        return false;
      if (!this.latlon.equals(that.latlon))
        return false;
    }

    boolean this_present_vehicleStatus = true && this.isSetVehicleStatus();
    boolean that_present_vehicleStatus = true && that.isSetVehicleStatus();
    if (this_present_vehicleStatus || that_present_vehicleStatus) {
      if (!(this_present_vehicleStatus && that_present_vehicleStatus))
        return false;
      if (!this.vehicleStatus.equals(that.vehicleStatus))
        return false;
    }

    boolean this_present_locationSource = true && this.isSetLocationSource();
    boolean that_present_locationSource = true && that.isSetLocationSource();
    if (this_present_locationSource || that_present_locationSource) {
      if (!(this_present_locationSource && that_present_locationSource))
        return false;
      if (!this.locationSource.equals(that.locationSource))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and then, only if present, its value, so unset values are
    // ignored just as in equals. Enums add their IDL integer rather than the enum object.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_vehicleId = true && (isSetVehicleId());
    builder.append(present_vehicleId);
    if (present_vehicleId)
      builder.append(vehicleId);

    boolean present_vehicleSampleTimeUtc = true && (isSetVehicleSampleTimeUtc());
    builder.append(present_vehicleSampleTimeUtc);
    if (present_vehicleSampleTimeUtc)
      builder.append(vehicleSampleTimeUtc);

    boolean present_latlon = true && (isSetLatlon());
    builder.append(present_latlon);
    if (present_latlon)
      builder.append(latlon);

    boolean present_vehicleStatus = true && (isSetVehicleStatus());
    builder.append(present_vehicleStatus);
    if (present_vehicleStatus)
      builder.append(vehicleStatus.getValue());

    boolean present_locationSource = true && (isSetLocationSource());
    builder.append(present_locationSource);
    if (present_locationSource)
      builder.append(locationSource.getValue());

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast comes before the class check, so a non-MVVehicleLocation argument throws
    // ClassCastException; the name comparison only separates subclasses.
    MVVehicleLocation other = (MVVehicleLocation) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. For each field, presence comes first: false sorts before
    // true, so an instance missing a field sorts ahead of one that has it. Values are compared
    // only when both are set, and the first difference wins. Example: if only other has a
    // vehicleId, the result is negative without looking at later fields.
    lastComparison = Boolean.valueOf(isSetVehicleId()).compareTo(other.isSetVehicleId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVehicleId()) {
      lastComparison = TBaseHelper.compareTo(this.vehicleId, other.vehicleId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVehicleSampleTimeUtc()).compareTo(other.isSetVehicleSampleTimeUtc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVehicleSampleTimeUtc()) {
      lastComparison = TBaseHelper.compareTo(this.vehicleSampleTimeUtc, other.vehicleSampleTimeUtc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLatlon()).compareTo(other.isSetLatlon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLatlon()) {
      lastComparison = TBaseHelper.compareTo(this.latlon, other.latlon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVehicleStatus()).compareTo(other.isSetVehicleStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVehicleStatus()) {
      // Enums compare by declaration order, which here follows their IDL integers, so ON_SHAPE
      // sorts before OUT_OF_SHAPE.
      lastComparison = TBaseHelper.compareTo(this.vehicleStatus, other.vehicleStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLocationSource()).compareTo(other.isSetLocationSource());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocationSource()) {
      lastComparison = TBaseHelper.compareTo(this.locationSource, other.locationSource);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Picks the standard or tuple encoding from the protocol's scheme class; the factory builds a
    // new scheme object on each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, comma-separated and in id order, so an instance with nothing set
    // prints MVVehicleLocation().
    StringBuilder sb = new StringBuilder("MVVehicleLocation(");
    boolean first = true;

    if (isSetVehicleId()) {
      if (!first) sb.append(", ");
      sb.append("vehicleId:");
      if (this.vehicleId == null) {
        sb.append("null");
      } else {
        sb.append(this.vehicleId);
      }
      first = false;
    }
    if (isSetVehicleSampleTimeUtc()) {
      if (!first) sb.append(", ");
      sb.append("vehicleSampleTimeUtc:");
      sb.append(this.vehicleSampleTimeUtc);
      first = false;
    }
    if (isSetLatlon()) {
      if (!first) sb.append(", ");
      sb.append("latlon:");
      if (this.latlon == null) {
        sb.append("null");
      } else {
        sb.append(this.latlon);
      }
      first = false;
    }
    if (isSetVehicleStatus()) {
      if (!first) sb.append(", ");
      sb.append("vehicleStatus:");
      if (this.vehicleStatus == null) {
        sb.append("null");
      } else {
        sb.append(this.vehicleStatus);
      }
      first = false;
    }
    if (isSetLocationSource()) {
      if (!first) sb.append(", ");
      sb.append("locationSource:");
      if (this.locationSource == null) {
        sb.append("null");
      } else {
        sb.append(this.locationSource);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check; the standard scheme calls this at the end
   * of each read and the start of each write.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct through the compact protocol over the object stream,
   * which goes through the standard scheme. TException is wrapped in IOException because that is
   * the only checked exception this hook may throw.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Fills this instance in place through the same standard-scheme path that writeObject uses.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVVehicleLocationStandardSchemeFactory implements SchemeFactory {
    public MVVehicleLocationStandardScheme getScheme() {
      return new MVVehicleLocationStandardScheme();
    }
  }

  private static class MVVehicleLocationStandardScheme extends StandardScheme<MVVehicleLocation> {

    /**
     * Reads tagged fields in any order until a STOP marker. A field with an unknown id, or a wire
     * type other than the expected one, is skipped rather than failing, so data with extra or
     * retyped fields still decodes.
     */
    public void read(TProtocol iprot, MVVehicleLocation struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // VEHICLE_ID
            if (schemeField.type == 11) {
              struct.vehicleId = iprot.readString();
              // This call changes nothing; the non-null string read above is what marks the field
              // set.
              struct.setVehicleIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // VEHICLE_SAMPLE_TIME_UTC
            if (schemeField.type == 10) {
              struct.vehicleSampleTimeUtc = iprot.readI64();
              struct.setVehicleSampleTimeUtcIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // LATLON
            if (schemeField.type == 12) {
              // A fresh MVLatLon is built and filled by its own read, so any previous latlon
              // object is replaced rather than updated.
              struct.latlon = new com.telmezo.cytadex.protocol.common.MVLatLon();
              struct.latlon.read(iprot);
              struct.setLatlonIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // VEHICLE_STATUS
            if (schemeField.type == 8) {
              // An integer with no matching constant, such as 7, gives null from findByValue. The
              // field then stays unset even though it was on the wire, and the set call below
              // cannot change that.
              struct.vehicleStatus = MVVehicleStatus.findByValue(iprot.readI32());
              struct.setVehicleStatusIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // LOCATION_SOURCE
            if (schemeField.type == 8) {
              // As with the status, an unknown integer leaves locationSource null and therefore
              // unset.
              struct.locationSource = MVVehicleLocationSource.findByValue(iprot.readI32());
              struct.setLocationSourceIsSet(true);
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
     * Writes only the set fields, in id order, then a STOP marker. For reference fields the null
     * check and the isSet check test the same condition.
     */
    public void write(TProtocol oprot, MVVehicleLocation struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.vehicleId != null) {
        if (struct.isSetVehicleId()) {
          oprot.writeFieldBegin(VEHICLE_ID_FIELD_DESC);
          oprot.writeString(struct.vehicleId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetVehicleSampleTimeUtc()) {
        oprot.writeFieldBegin(VEHICLE_SAMPLE_TIME_UTC_FIELD_DESC);
        oprot.writeI64(struct.vehicleSampleTimeUtc);
        oprot.writeFieldEnd();
      }
      if (struct.latlon != null) {
        if (struct.isSetLatlon()) {
          oprot.writeFieldBegin(LATLON_FIELD_DESC);
          struct.latlon.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.vehicleStatus != null) {
        if (struct.isSetVehicleStatus()) {
          oprot.writeFieldBegin(VEHICLE_STATUS_FIELD_DESC);
          oprot.writeI32(struct.vehicleStatus.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.locationSource != null) {
        if (struct.isSetLocationSource()) {
          oprot.writeFieldBegin(LOCATION_SOURCE_FIELD_DESC);
          oprot.writeI32(struct.locationSource.getValue());
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVVehicleLocationTupleSchemeFactory implements SchemeFactory {
    public MVVehicleLocationTupleScheme getScheme() {
      return new MVVehicleLocationTupleScheme();
    }
  }

  private static class MVVehicleLocationTupleScheme extends TupleScheme<MVVehicleLocation> {

    @Override
    public void write(TProtocol prot, MVVehicleLocation struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Presence mask with bit i for the i-th field in id order; it is written as exactly 5 bits,
      // followed by only the present values in the same order. Example: with only vehicleId and
      // latlon set, bits 0 and 2 are on, then the string and then the nested struct follow.
      BitSet optionals = new BitSet();
      if (struct.isSetVehicleId()) {
        optionals.set(0);
      }
      if (struct.isSetVehicleSampleTimeUtc()) {
        optionals.set(1);
      }
      if (struct.isSetLatlon()) {
        optionals.set(2);
      }
      if (struct.isSetVehicleStatus()) {
        optionals.set(3);
      }
      if (struct.isSetLocationSource()) {
        optionals.set(4);
      }
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetVehicleId()) {
        oprot.writeString(struct.vehicleId);
      }
      if (struct.isSetVehicleSampleTimeUtc()) {
        oprot.writeI64(struct.vehicleSampleTimeUtc);
      }
      if (struct.isSetLatlon()) {
        // The nested struct is written by its own write on the same tuple protocol, so it is
        // encoded with its own tuple scheme inline here.
        struct.latlon.write(oprot);
      }
      if (struct.isSetVehicleStatus()) {
        oprot.writeI32(struct.vehicleStatus.getValue());
      }
      if (struct.isSetLocationSource()) {
        oprot.writeI32(struct.locationSource.getValue());
      }
    }

    @Override
    public void read(TProtocol prot, MVVehicleLocation struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same 5 bits and the same value order the writer used. Tuple data carries no
      // field ids or types, so both sides need an identical field list, or later values are
      // misread.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.vehicleId = iprot.readString();
        struct.setVehicleIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.vehicleSampleTimeUtc = iprot.readI64();
        struct.setVehicleSampleTimeUtcIsSet(true);
      }
      if (incoming.get(2)) {
        struct.latlon = new com.telmezo.cytadex.protocol.common.MVLatLon();
        struct.latlon.read(iprot);
        struct.setLatlonIsSet(true);
      }
      if (incoming.get(3)) {
        // An unknown enum integer again leaves the field null and thus unset, even though its
        // presence bit was on.
        struct.vehicleStatus = MVVehicleStatus.findByValue(iprot.readI32());
        struct.setVehicleStatusIsSet(true);
      }
      if (incoming.get(4)) {
        struct.locationSource = MVVehicleLocationSource.findByValue(iprot.readI32());
        struct.setLocationSourceIsSet(true);
      }
    }
  }
}
