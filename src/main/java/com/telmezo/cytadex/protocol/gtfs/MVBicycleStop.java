/*
 * Holds one bike-sharing station record (stop id, nested coordinate struct, provider id, name,
 * address), all optional, and converts it to and from Apache Thrift protocols. Presence of the two
 * int fields is kept as bits in __isset_bitfield, since an int cannot be null; the three object
 * fields count as present when non-null. read and write look up the protocol's scheme class in the
 * static schemes map and hand off to either the field-tagged standard scheme or the positional
 * tuple scheme. Java serialization is routed through the same write and read using a compact
 * protocol. equals, hashCode and compareTo look at presence first and then at values, field by
 * field in id order.
 */
package com.telmezo.cytadex.protocol.gtfs;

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
 * A bicycle-sharing station: where it is, its provider, name and address.
 */
public class MVBicycleStop implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Its name is what writeStructBegin emits at the start of every standard-scheme write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVBicycleStop");
  /**
   * Each descriptor pairs a field id with a wire type code; ids 1 to 5 must match the _Fields
   * constants and the case labels in the standard scheme read, and codes 8, 12 and 11 match its
   * readI32, nested struct read and readString branches.
   */
  public static final TField STOP_ID_FIELD_DESC = new TField("stopId", (byte) 8, (short) 1);
  public static final TField LOCATION_FIELD_DESC = new TField("location", (byte) 12, (short) 2);
  public static final TField PROVIDER_ID_FIELD_DESC = new TField("providerId", (byte) 8, (short) 3);
  public static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 4);
  public static final TField ADDRESS_FIELD_DESC = new TField("address", (byte) 11, (short) 5);

  /**
   * read and write call schemes.get on the protocol's scheme class with no null check, so a
   * protocol reporting a scheme class other than these two fails with a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVBicycleStopStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVBicycleStopTupleSchemeFactory());
  }

  /**
   * Assigning this public field directly does not mark it present; call setStopIdIsSet(true) as
   * well, or equals, hashCode, toString and both writers treat it as absent.
   */
  public int stopId; // optional
  /**
   * Present exactly when non-null; there is no separate flag, so assigning null unsets it.
   */
  public com.telmezo.cytadex.protocol.common.MVLatLon location; // optional
  /**
   * Same rule as stopId: its presence lives in bit 1 of __isset_bitfield, not in the value, so 0
   * can be a real provider id.
   */
  public int providerId; // optional
  public String name; // optional
  public String address; // optional

  /**
   * Lets the generic TBase accessors (setFieldValue, getFieldValue, isSet, fieldForId) address a
   * field by its wire id or by its name.
   */
  public enum _Fields implements TFieldIdEnum {
    STOP_ID((short) 1, "stopId"),
    LOCATION((short) 2, "location"),
    PROVIDER_ID((short) 3, "providerId"),
    NAME((short) 4, "name"),
    ADDRESS((short) 5, "address");

    /**
     * Filled once by the static block below from every constant, keyed by the exact field name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids such as 0 or 6 yield null instead of throwing, which lets fieldForId report a
     * field as unknown.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // STOP_ID
          return STOP_ID;
        case 2: // LOCATION
          return LOCATION;
        case 3: // PROVIDER_ID
          return PROVIDER_ID;
        case 4: // NAME
          return NAME;
        case 5: // ADDRESS
          return ADDRESS;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, for callers that treat an unknown id as an error rather than
     * a null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * The key is the exact wire name, so "stopId" finds STOP_ID while "STOP_ID" returns null.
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
  private static final int __STOPID_ISSET_ID = 0;
  private static final int __PROVIDERID_ISSET_ID = 1;
  /**
   * Bit 0 holds stopId's presence and bit 1 providerId's; for example a value of 3 means both are
   * set and 2 means only providerId is.
   */
  private byte __isset_bitfield = 0;
  /**
   * Each entry records the field's name, requirement code 2 (the optional marker, matching the
   * field comments above) and its wire type.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STOP_ID, new FieldMetaData("stopId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.LOCATION, new FieldMetaData("location", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVLatLon.class)));
    tmpMap.put(_Fields.PROVIDER_ID, new FieldMetaData("providerId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.ADDRESS, new FieldMetaData("address", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so Thrift code that holds only the class can find its
    // field metadata.
    FieldMetaData.addStructMetaDataMap(MVBicycleStop.class, metaDataMap);
  }

  /**
   * Leaves every field unset: the bit field starts at 0 and the references at null.
   */
  public MVBicycleStop() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVBicycleStop(MVBicycleStop other) {
    // Copying the whole bit field carries both int presence flags at once, so the raw int copies
    // that follow keep their set or unset state.
    __isset_bitfield = other.__isset_bitfield;
    this.stopId = other.stopId;
    if (other.isSetLocation()) {
      // The nested struct is rebuilt through its copy constructor so the two instances never share
      // it; the Strings below are assigned as is because Java Strings are immutable.
      this.location = new com.telmezo.cytadex.protocol.common.MVLatLon(other.location);
    }
    this.providerId = other.providerId;
    if (other.isSetName()) {
      this.name = other.name;
    }
    if (other.isSetAddress()) {
      this.address = other.address;
    }
  }

  public MVBicycleStop deepCopy() {
    return new MVBicycleStop(this);
  }

  /**
   * After clear the instance equals a freshly constructed one: both flags off, ints 0, references
   * null.
   */
  public void clear() {
    setStopIdIsSet(false);
    this.stopId = 0;
    this.location = null;
    setProviderIdIsSet(false);
    this.providerId = 0;
    this.name = null;
    this.address = null;
  }

  public void unsetStopId() {
    // Only the flag changes; stopId keeps its old number, which equals, hashCode and the writers
    // ignore, though getFieldValue still returns it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STOPID_ISSET_ID);
  }

  /** Returns true if field stopId is set (has been assigned a value) and false otherwise */
  public boolean isSetStopId() {
    return EncodingUtils.testBit(__isset_bitfield, __STOPID_ISSET_ID);
  }

  public void setStopIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STOPID_ISSET_ID, value);
  }

  public void unsetLocation() {
    this.location = null;
  }

  /** Returns true if field location is set (has been assigned a value) and false otherwise */
  public boolean isSetLocation() {
    return this.location != null;
  }

  /**
   * Passing true does nothing, because presence follows a non-null value; the readers therefore
   * assign location before calling this.
   */
  public void setLocationIsSet(boolean value) {
    if (!value) {
      this.location = null;
    }
  }

  public void unsetProviderId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PROVIDERID_ISSET_ID);
  }

  /** Returns true if field providerId is set (has been assigned a value) and false otherwise */
  public boolean isSetProviderId() {
    return EncodingUtils.testBit(__isset_bitfield, __PROVIDERID_ISSET_ID);
  }

  public void setProviderIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PROVIDERID_ISSET_ID, value);
  }

  public void unsetName() {
    this.name = null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    return this.name != null;
  }

  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  public void unsetAddress() {
    this.address = null;
  }

  /** Returns true if field address is set (has been assigned a value) and false otherwise */
  public boolean isSetAddress() {
    return this.address != null;
  }

  public void setAddressIsSet(boolean value) {
    if (!value) {
      this.address = null;
    }
  }

  /**
   * A null value unsets the field; otherwise the value must be an Integer for the two id fields
   * and an MVLatLon or String for the others, or the cast throws ClassCastException. Unlike direct
   * field assignment, this path also sets the int presence bits.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case STOP_ID:
      if (value == null) {
        unsetStopId();
      } else {
        this.stopId = (Integer) value;
        setStopIdIsSet(true);
      }
      break;

    case LOCATION:
      if (value == null) {
        unsetLocation();
      } else {
        this.location = (com.telmezo.cytadex.protocol.common.MVLatLon) value;
      }
      break;

    case PROVIDER_ID:
      if (value == null) {
        unsetProviderId();
      } else {
        this.providerId = (Integer) value;
        setProviderIdIsSet(true);
      }
      break;

    case NAME:
      if (value == null) {
        unsetName();
      } else {
        this.name = (String) value;
      }
      break;

    case ADDRESS:
      if (value == null) {
        unsetAddress();
      } else {
        this.address = (String) value;
      }
      break;

    }
  }

  /**
   * The int fields are boxed whatever their flag says, so an unset stopId comes back as 0 or as a
   * stale value; check isSet first when presence matters.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case STOP_ID:
      return Integer.valueOf(stopId);

    case LOCATION:
      return location;

    case PROVIDER_ID:
      return Integer.valueOf(providerId);

    case NAME:
      return name;

    case ADDRESS:
      return address;

    }
    // Reached only if the switch matched no case.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here with IllegalArgumentException rather than failing inside the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case STOP_ID:
      return isSetStopId();
    case LOCATION:
      return isSetLocation();
    case PROVIDER_ID:
      return isSetProviderId();
    case NAME:
      return isSetName();
    case ADDRESS:
      return isSetAddress();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    // Returns null for an id this struct does not define.
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVBicycleStop)
      return this.equals((MVBicycleStop) that);
    return false;
  }

  /**
   * For each field, both absent counts as equal, one absent is unequal, and both present compares
   * values. Example: stopId 7 flagged on one side and 7 unflagged on the other gives false, while
   * raw values 7 and 9 with both flags off still give true.
   */
  public boolean equals(MVBicycleStop that) {
    if (that == null)
      return false;

    boolean this_present_stopId = true && this.isSetStopId();
    boolean that_present_stopId = true && that.isSetStopId();
    if (this_present_stopId || that_present_stopId) {
      if (!(this_present_stopId && that_present_stopId))
        return false;
      if (this.stopId != that.stopId)
        return false;
    }

    boolean this_present_location = true && this.isSetLocation();
    boolean that_present_location = true && that.isSetLocation();
    if (this_present_location || that_present_location) {
      if (!(this_present_location && that_present_location))
        return false;
      if (!this.location.equals(that.location))
        return false;
    }

    boolean this_present_providerId = true && this.isSetProviderId();
    boolean that_present_providerId = true && that.isSetProviderId();
    if (this_present_providerId || that_present_providerId) {
      if (!(this_present_providerId && that_present_providerId))
        return false;
      if (this.providerId != that.providerId)
        return false;
    }

    boolean this_present_name = true && this.isSetName();
    boolean that_present_name = true && that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_address = true && this.isSetAddress();
    boolean that_present_address = true && that.isSetAddress();
    if (this_present_address || that_present_address) {
      if (!(this_present_address && that_present_address))
        return false;
      if (!this.address.equals(that.address))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, only when present, its value, so stale values behind
    // cleared flags cannot make equal objects hash differently.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_stopId = true && (isSetStopId());
    builder.append(present_stopId);
    if (present_stopId)
      builder.append(stopId);

    boolean present_location = true && (isSetLocation());
    builder.append(present_location);
    if (present_location)
      builder.append(location);

    boolean present_providerId = true && (isSetProviderId());
    builder.append(present_providerId);
    if (present_providerId)
      builder.append(providerId);

    boolean present_name = true && (isSetName());
    builder.append(present_name);
    if (present_name)
      builder.append(name);

    boolean present_address = true && (isSetAddress());
    builder.append(present_address);
    if (present_address)
      builder.append(address);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // A non-MVBicycleStop argument throws ClassCastException here; instances of different
    // subclasses are then ordered by class name.
    MVBicycleStop other = (MVBicycleStop) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset field sorts before a set one because false orders below true, so an instance
    // without a stopId comes before one with stopId 3 whatever the later fields hold.
    lastComparison = Boolean.valueOf(isSetStopId()).compareTo(other.isSetStopId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStopId()) {
      lastComparison = TBaseHelper.compareTo(this.stopId, other.stopId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLocation()).compareTo(other.isSetLocation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocation()) {
      // Delegates to the nested coordinate struct's own ordering.
      lastComparison = TBaseHelper.compareTo(this.location, other.location);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProviderId()).compareTo(other.isSetProviderId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProviderId()) {
      lastComparison = TBaseHelper.compareTo(this.providerId, other.providerId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, other.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAddress()).compareTo(other.isSetAddress());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAddress()) {
      lastComparison = TBaseHelper.compareTo(this.address, other.address);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The scheme class the protocol reports picks the serializer, so callers never choose between
    // standard and tuple form themselves.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are listed, and the first flag puts ", " before every field except the
    // first; stopId 5 with name X prints as MVBicycleStop(stopId:5, name:X).
    StringBuilder sb = new StringBuilder("MVBicycleStop(");
    boolean first = true;

    if (isSetStopId()) {
      if (!first) sb.append(", ");
      sb.append("stopId:");
      sb.append(this.stopId);
      first = false;
    }
    if (isSetLocation()) {
      if (!first) sb.append(", ");
      sb.append("location:");
      if (this.location == null) {
        sb.append("null");
      } else {
        sb.append(this.location);
      }
      first = false;
    }
    if (isSetProviderId()) {
      if (!first) sb.append(", ");
      sb.append("providerId:");
      sb.append(this.providerId);
      first = false;
    }
    if (isSetName()) {
      if (!first) sb.append(", ");
      sb.append("name:");
      if (this.name == null) {
        sb.append("null");
      } else {
        sb.append(this.name);
      }
      first = false;
    }
    if (isSetAddress()) {
      if (!first) sb.append(", ");
      sb.append("address:");
      if (this.address == null) {
        sb.append("null");
      } else {
        sb.append(this.address);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field here is required, so validation reduces to validating the nested location when it
   * exists.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (location != null) {
      location.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization is carried as compact-protocol bytes on the object stream, and a
      // TException surfaces as the IOException that writeObject is allowed to throw.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Clearing the flags first means presence comes only from the bytes read, not from leftover
      // state.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVBicycleStopStandardSchemeFactory implements SchemeFactory {
    public MVBicycleStopStandardScheme getScheme() {
      return new MVBicycleStopStandardScheme();
    }
  }

  /**
   * Each value arrives with its id and type code, so fields this struct doesn't define, and known
   * ids carrying an unexpected type, are skipped and left unset rather than failing the read.
   */
  private static class MVBicycleStopStandardScheme extends StandardScheme<MVBicycleStop> {

    public void read(TProtocol iprot, MVBicycleStop struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        // The STOP marker written by writeFieldStop is the only way this loop ends.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // STOP_ID
            if (schemeField.type == 8) {
              struct.stopId = iprot.readI32();
              struct.setStopIdIsSet(true);
            } else {
              // Skipping consumes the mismatched value, so the next readFieldBegin starts on a
              // field header.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LOCATION
            if (schemeField.type == 12) {
              // A fresh nested instance is created for each location field read, replacing any
              // earlier one.
              struct.location = new com.telmezo.cytadex.protocol.common.MVLatLon();
              struct.location.read(iprot);
              struct.setLocationIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PROVIDER_ID
            if (schemeField.type == 8) {
              struct.providerId = iprot.readI32();
              struct.setProviderIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // NAME
            if (schemeField.type == 11) {
              struct.name = iprot.readString();
              struct.setNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ADDRESS
            if (schemeField.type == 11) {
              struct.address = iprot.readString();
              struct.setAddressIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Fields not present in the stream are left untouched, so reading into a reused instance
        // keeps their earlier values.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVBicycleStop struct) throws TException {
      // Validation runs before any byte is written, so an invalid location throws without leaving
      // a half-written struct.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Unset fields are omitted entirely and the rest go out in id order 1 to 5, each with its
      // descriptor so the reader can match or skip it.
      if (struct.isSetStopId()) {
        oprot.writeFieldBegin(STOP_ID_FIELD_DESC);
        oprot.writeI32(struct.stopId);
        oprot.writeFieldEnd();
      }
      if (struct.location != null) {
        if (struct.isSetLocation()) {
          oprot.writeFieldBegin(LOCATION_FIELD_DESC);
          struct.location.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetProviderId()) {
        oprot.writeFieldBegin(PROVIDER_ID_FIELD_DESC);
        oprot.writeI32(struct.providerId);
        oprot.writeFieldEnd();
      }
      if (struct.name != null) {
        if (struct.isSetName()) {
          oprot.writeFieldBegin(NAME_FIELD_DESC);
          oprot.writeString(struct.name);
          oprot.writeFieldEnd();
        }
      }
      if (struct.address != null) {
        if (struct.isSetAddress()) {
          oprot.writeFieldBegin(ADDRESS_FIELD_DESC);
          oprot.writeString(struct.address);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker tells the reader's loop this struct has no more fields.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVBicycleStopTupleSchemeFactory implements SchemeFactory {
    public MVBicycleStopTupleScheme getScheme() {
      return new MVBicycleStopTupleScheme();
    }
  }

  /**
   * Writes no ids or type codes: a 5-bit presence mask comes first, then only the present values
   * in fixed field order. Reader and writer must agree on that order and count, since nothing here
   * lets the reader skip an unknown value.
   */
  private static class MVBicycleStopTupleScheme extends TupleScheme<MVBicycleStop> {

    @Override
    public void write(TProtocol prot, MVBicycleStop struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1; for example stopId and name set give bits 0 and 3, followed
      // by an I32 and then a string.
      BitSet optionals = new BitSet();
      if (struct.isSetStopId()) {
        optionals.set(0);
      }
      if (struct.isSetLocation()) {
        optionals.set(1);
      }
      if (struct.isSetProviderId()) {
        optionals.set(2);
      }
      if (struct.isSetName()) {
        optionals.set(3);
      }
      if (struct.isSetAddress()) {
        optionals.set(4);
      }
      // The width 5 must match readBitSet(5) in read, or every value that follows is misaligned.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetStopId()) {
        oprot.writeI32(struct.stopId);
      }
      if (struct.isSetLocation()) {
        struct.location.write(oprot);
      }
      if (struct.isSetProviderId()) {
        oprot.writeI32(struct.providerId);
      }
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
      if (struct.isSetAddress()) {
        oprot.writeString(struct.address);
      }
    }

    @Override
    public void read(TProtocol prot, MVBicycleStop struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Fields whose bit is clear are not touched, so their earlier values and flags remain on a
      // reused instance.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.stopId = iprot.readI32();
        struct.setStopIdIsSet(true);
      }
      if (incoming.get(1)) {
        // Location is read before providerId, matching the order write uses, because the stream
        // has no field ids to realign on.
        struct.location = new com.telmezo.cytadex.protocol.common.MVLatLon();
        struct.location.read(iprot);
        struct.setLocationIsSet(true);
      }
      if (incoming.get(2)) {
        struct.providerId = iprot.readI32();
        struct.setProviderIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.name = iprot.readString();
        struct.setNameIsSet(true);
      }
      if (incoming.get(4)) {
        struct.address = iprot.readString();
        struct.setAddressIsSet(true);
      }
    }
  }
}
