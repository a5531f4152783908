/*
 * Holds an optional address string and an optional MVLatLon position and moves them through Thrift
 * protocols. Each field counts as present exactly when its reference is non-null, so the isSet,
 * unset and setIsSet helpers all reduce to null checks. read and write choose a codec from the
 * schemes map by the protocol's scheme class. The standard codec writes tagged fields ended by a
 * stop marker, and the tuple codec writes a two-bit presence mask followed by only the present
 * values. Java serialization reuses the same path with the compact protocol, and validate runs
 * after each standard read and before each standard write.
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
 * Where a carpool ride picks up or drops off: its address and position.
 */
public class MVCarpoolLocation implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * The standard writer sends these descriptors. Their field ids must match the reader's case
   * labels and the _Fields ids, or the other side skips the data.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVCarpoolLocation");
  public static final TField ADDRESS_FIELD_DESC = new TField("address", (byte) 11, (short) 1);
  public static final TField LATLON_FIELD_DESC = new TField("latlon", (byte) 12, (short) 2);

  /**
   * Keyed by scheme class so that read and write can dispatch on TProtocol.getScheme(). Only the
   * standard and tuple classes have entries, and each lookup builds a fresh codec through its
   * factory.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVCarpoolLocationStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVCarpoolLocationTupleSchemeFactory());
  }

  public String address; // optional
  public com.telmezo.cytadex.protocol.common.MVLatLon latlon; // optional

  public enum _Fields implements TFieldIdEnum {
    ADDRESS((short) 1, "address"),
    LATLON((short) 2, "latlon");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Fills the name index from every constant once, at class load. findByName therefore matches
      // names exactly as spelled in the constructor arguments and returns null for anything else.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ADDRESS
          return ADDRESS;
        case 2: // LATLON
          return LATLON;
        default:
          return null;
      }
    }

    /**
     * Turns the null from findByThriftId into an IllegalArgumentException: id 1 gives ADDRESS,
     * while id 3 throws.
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
   * Per-field metadata keyed by _Fields. It is wrapped unmodifiable and registered with
   * FieldMetaData under this class, so Thrift's generic utilities can look up the field layout.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ADDRESS, new FieldMetaData("address", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.LATLON, new FieldMetaData("latlon", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVLatLon.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVCarpoolLocation.class, metaDataMap);
  }

  public MVCarpoolLocation() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVCarpoolLocation(MVCarpoolLocation other) {
    // The address reference is shared, which Java string immutability allows. latlon is rebuilt
    // through MVLatLon's copy constructor instead of sharing the other's reference. Unset fields
    // stay null.
    if (other.isSetAddress()) {
      this.address = other.address;
    }
    if (other.isSetLatlon()) {
      this.latlon = new com.telmezo.cytadex.protocol.common.MVLatLon(other.latlon);
    }
  }

  public MVCarpoolLocation deepCopy() {
    return new MVCarpoolLocation(this);
  }

  public void clear() {
    this.address = null;
    this.latlon = null;
  }

  public void unsetAddress() {
    this.address = null;
  }

  /** Returns true if field address is set (has been assigned a value) and false otherwise */
  public boolean isSetAddress() {
    return this.address != null;
  }

  /**
   * Passing true does nothing, because presence is the non-null reference itself. Callers must
   * assign address first, as both readers do just before calling this.
   */
  public void setAddressIsSet(boolean value) {
    if (!value) {
      this.address = null;
    }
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

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // The cast throws ClassCastException for a TFieldIdEnum of another struct, and a null field
    // fails with NullPointerException at the switch. A null value unsets the field rather than
    // storing null.
    switch ((_Fields) field) {
    case ADDRESS:
      if (value == null) {
        unsetAddress();
      } else {
        this.address = (String) value;
      }
      break;

    case LATLON:
      if (value == null) {
        unsetLatlon();
      } else {
        // Stores the caller's MVLatLon reference as is, so later changes made through that
        // reference show up here.
        this.latlon = (com.telmezo.cytadex.protocol.common.MVLatLon) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ADDRESS:
      return address;

    case LATLON:
      return latlon;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Null is rejected here with IllegalArgumentException, whereas getFieldValue and setFieldValue
    // fail on null at the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ADDRESS:
      return isSetAddress();
    case LATLON:
      return isSetLatlon();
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
    if (that instanceof MVCarpoolLocation)
      return this.equals((MVCarpoolLocation) that);
    return false;
  }

  public boolean equals(MVCarpoolLocation that) {
    if (that == null)
      return false;

    // For each field, both unset counts as a match and exactly one set makes the objects unequal.
    // When both are set, the values' equals decides. The leading "true &&" has no effect on the
    // result.
    boolean this_present_address = true && this.isSetAddress();
    boolean that_present_address = true && that.isSetAddress();
    if (this_present_address || that_present_address) {
      if (!(this_present_address && that_present_address))
        return false;
      if (!this.address.equals(that.address))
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

    return true;
  }

  @Override
  public int hashCode() {
    // Each presence flag goes in before its value, so an unset field and a set field feed
    // different input. An unset address appends only false, while a set one appends true and then
    // the string.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_address = true && (isSetAddress());
    builder.append(present_address);
    if (present_address)
      builder.append(address);

    boolean present_latlon = true && (isSetLatlon());
    builder.append(present_latlon);
    if (present_latlon)
      builder.append(latlon);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVCarpoolLocation other = (MVCarpoolLocation) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Order is presence first, then value, field by field in id order. Boolean ordering puts unset
    // before set: if this has no address and other has "Main St", false.compareTo(true) gives -1,
    // and this sorts first without latlon being looked at.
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
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields. An address "Main St" with no position gives
    // MVCarpoolLocation(address:Main St), and an empty instance gives MVCarpoolLocation().
    StringBuilder sb = new StringBuilder("MVCarpoolLocation(");
    boolean first = true;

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
    sb.append(")");
    return sb.toString();
  }

  /**
   * Address has no checks. A present latlon must pass its own validate, and a TException there
   * aborts the surrounding read or write.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (latlon != null) {
      latlon.validate();
    }
  }

  /**
   * Replaces default Java serialization of the fields with Thrift compact encoding on the object
   * stream. A TException is wrapped, so callers only see IOException.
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
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVCarpoolLocationStandardSchemeFactory implements SchemeFactory {
    public MVCarpoolLocationStandardScheme getScheme() {
      return new MVCarpoolLocationStandardScheme();
    }
  }

  private static class MVCarpoolLocationStandardScheme extends StandardScheme<MVCarpoolLocation> {

    /**
     * Reads field headers until the stop marker. A known id with the expected type code fills its
     * field. An unknown id, or a type that differs from the descriptor's, is skipped and leaves
     * that field unset, so data carrying extra fields still decodes.
     */
    public void read(TProtocol iprot, MVCarpoolLocation struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ADDRESS
            if (schemeField.type == 11) {
              struct.address = iprot.readString();
              struct.setAddressIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LATLON
            if (schemeField.type == 12) {
              struct.latlon = new com.telmezo.cytadex.protocol.common.MVLatLon();
              struct.latlon.read(iprot);
              struct.setLatlonIsSet(true);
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
     * Validates first, so an invalid position stops the write before anything is emitted. Unset
     * fields are left out entirely, and the reader sees them as absent.
     */
    public void write(TProtocol oprot, MVCarpoolLocation struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.address != null) {
        if (struct.isSetAddress()) {
          oprot.writeFieldBegin(ADDRESS_FIELD_DESC);
          oprot.writeString(struct.address);
          oprot.writeFieldEnd();
        }
      }
      if (struct.latlon != null) {
        if (struct.isSetLatlon()) {
          oprot.writeFieldBegin(LATLON_FIELD_DESC);
          struct.latlon.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the reader's loop. Without it, the reader would take whatever follows
      // in the stream as more fields.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVCarpoolLocationTupleSchemeFactory implements SchemeFactory {
    public MVCarpoolLocationTupleScheme getScheme() {
      return new MVCarpoolLocationTupleScheme();
    }
  }

  private static class MVCarpoolLocationTupleScheme extends TupleScheme<MVCarpoolLocation> {

    @Override
    public void write(TProtocol prot, MVCarpoolLocation struct) throws TException {
      // Requires a TTupleProtocol. This encoding carries no field ids or types, so writer and
      // reader must agree on this exact field order and bit layout.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks address and bit 1 marks latlon. For example, an address that is set with
      // latlon unset writes the mask {0} and then only the string.
      BitSet optionals = new BitSet();
      if (struct.isSetAddress()) {
        optionals.set(0);
      }
      if (struct.isSetLatlon()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetAddress()) {
        oprot.writeString(struct.address);
      }
      if (struct.isSetLatlon()) {
        struct.latlon.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVCarpoolLocation struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same two-bit mask, then only the flagged values in the writer's order. Unlike
      // the standard reader, this path does not call validate.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.address = iprot.readString();
        struct.setAddressIsSet(true);
      }
      if (incoming.get(1)) {
        struct.latlon = new com.telmezo.cytadex.protocol.common.MVLatLon();
        struct.latlon.read(iprot);
        struct.setLatlonIsSet(true);
      }
    }
  }
}
