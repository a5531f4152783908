/*
 * Holds one taxi id paired with an MVTaxiProviderMetadata struct and moves the pair over Thrift.
 * read and write look up the protocol's scheme class in schemes and hand the whole struct to the
 * matching nested scheme. The standard scheme writes tagged fields ended by a stop marker, and the
 * tuple scheme writes a two-bit presence set followed by only the present values. Because taxiId
 * is a primitive int, its presence lives in a bit of __isset_bitfield, which the readers set and
 * which compareTo and the tuple writer consult; metadata counts as present whenever it is
 * non-null.
 */
package com.telmezo.cytadex.protocol.taxi;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * One taxi provider of a metro: its taxi id and everything the app shows and opens for it.
 */
public class MVTaxiProviderConfiguration implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Descriptors handed to the standard writer; the ids 1 and 2 and the type codes here are what
   * goes on the wire, and they must match the case labels and type checks in the standard reader.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTaxiProviderConfiguration");
  public static final TField TAXI_ID_FIELD_DESC = new TField("taxiId", TType.I32, (short) 1);
  public static final TField METADATA_FIELD_DESC = new TField("metadata", TType.STRUCT, (short) 2);

  /**
   * Keyed by the class that TProtocol.getScheme() reports; read and write do a plain get, so a
   * protocol reporting any class other than these two gets null and the call fails with
   * NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTaxiProviderConfigurationStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTaxiProviderConfigurationTupleSchemeFactory());
  }

  /**
   * Defaults to 0, so the value alone cannot tell an unset id from id 0; isSetTaxiId answers that
   * from a separate bit.
   */
  public int taxiId; // required
  public MVTaxiProviderMetadata metadata; // required

  /**
   * Maps field ids and names to constants; findByThriftId returns null for any id other than 1 or
   * 2, and findByName returns null for a name not in byName.
   */
  public enum _Fields implements TFieldIdEnum {
    TAXI_ID((short) 1, "taxiId"),
    METADATA((short) 2, "metadata");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: return TAXI_ID;
        case 2: return METADATA;
        default: return null;
      }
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
   * Bit index 0 of __isset_bitfield records whether taxiId has been assigned through a reader or
   * setTaxiIdIsSet.
   */
  private static final int __TAXI_ID_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The byte argument is the libthrift TFieldRequirementType code; 1 marks both fields as
    // required.
    tmpMap.put(_Fields.TAXI_ID, new FieldMetaData("taxiId", (byte) 1, new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.METADATA, new FieldMetaData("metadata", (byte) 1, new StructMetaData(TType.STRUCT, MVTaxiProviderMetadata.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so libthrift code can look up field metadata by struct
    // class.
    FieldMetaData.addStructMetaDataMap(MVTaxiProviderConfiguration.class, metaDataMap);
  }

  public MVTaxiProviderConfiguration() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTaxiProviderConfiguration(MVTaxiProviderConfiguration other) {
    // Copying the bit field along with the value keeps isSetTaxiId the same on the copy as on the
    // source.
    __isset_bitfield = other.__isset_bitfield;
    this.taxiId = other.taxiId;
    if (other.metadata != null) {
      // The nested struct is copied through its own copy constructor rather than shared; a null
      // metadata stays null.
      this.metadata = new MVTaxiProviderMetadata(other.metadata);
    }
  }

  public MVTaxiProviderConfiguration deepCopy() {
    return new MVTaxiProviderConfiguration(this);
  }

  public boolean isSetTaxiId() {
    return EncodingUtils.testBit(__isset_bitfield, __TAXI_ID_ISSET_ID);
  }

  public void setTaxiIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TAXI_ID_ISSET_ID, value);
  }

  public boolean isSetMetadata() {
    return this.metadata != null;
  }

  /**
   * Compares taxiId by value even when its isset bit is clear, so a fresh struct equals one whose
   * id was read as 0 if metadata matches; hashCode hashes the same two values, keeping the pair
   * consistent.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTaxiProviderConfiguration))
      return false;
    MVTaxiProviderConfiguration other = (MVTaxiProviderConfiguration) that;
    return taxiId == other.taxiId
        && Objects.equals(metadata, other.metadata);
  }

  @Override
  public int hashCode() {
    return Objects.hash(taxiId, metadata);
  }

  /**
   * The argument must be this class or a subclass, otherwise the cast throws ClassCastException
   * before the class-name check runs. Each field compares presence first, with unset before set
   * because Boolean false sorts before true, then value: ids 3 and 7 give a negative result, and
   * an unset taxiId sorts before any set one.
   */
  @Override
  public int compareTo(Object o) {
    MVTaxiProviderConfiguration other = (MVTaxiProviderConfiguration) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison;
    lastComparison = Boolean.valueOf(isSetTaxiId()).compareTo(other.isSetTaxiId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTaxiId()) {
      lastComparison = TBaseHelper.compareTo(this.taxiId, other.taxiId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMetadata()).compareTo(other.isSetMetadata());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetadata()) {
      lastComparison = TBaseHelper.compareTo(this.metadata, other.metadata);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to the scheme registered for the protocol's scheme class; write below does the same.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVTaxiProviderConfiguration(");
    sb.append("taxiId:").append(taxiId);
    sb.append(", metadata:").append(metadata);
    return sb.append(")").toString();
  }

  private static class MVTaxiProviderConfigurationStandardSchemeFactory implements SchemeFactory {
    public MVTaxiProviderConfigurationStandardScheme getScheme() {
      return new MVTaxiProviderConfigurationStandardScheme();
    }
  }

  private static class MVTaxiProviderConfigurationStandardScheme extends StandardScheme<MVTaxiProviderConfiguration> {

    /**
     * Reads fields in whatever order they arrive until the STOP marker; an unknown id, or a known
     * id with an unexpected wire type, is skipped. Fields absent from the stream keep what the
     * struct already held, and nothing checks that the required ones arrived.
     */
    public void read(TProtocol iprot, MVTaxiProviderConfiguration struct) throws TException {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TAXI_ID
            if (schemeField.type == TType.I32) {
              struct.taxiId = iprot.readI32();
              // The bit must be set alongside the value, or isSetTaxiId would still report false
              // after a successful read.
              struct.setTaxiIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // METADATA
            if (schemeField.type == TType.STRUCT) {
              // A fresh nested struct is created on each read, so an earlier metadata object is
              // replaced rather than merged into.
              struct.metadata = new MVTaxiProviderMetadata();
              struct.metadata.read(iprot);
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
    }

    public void write(TProtocol oprot, MVTaxiProviderConfiguration struct) throws TException {
      oprot.writeStructBegin(STRUCT_DESC);
      // taxiId is written unconditionally, even with its isset bit clear, so an unset id goes out
      // as 0; metadata is left out while null.
      oprot.writeFieldBegin(TAXI_ID_FIELD_DESC);
      oprot.writeI32(struct.taxiId);
      oprot.writeFieldEnd();
      if (struct.metadata != null) {
        oprot.writeFieldBegin(METADATA_FIELD_DESC);
        struct.metadata.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class MVTaxiProviderConfigurationTupleSchemeFactory implements SchemeFactory {
    public MVTaxiProviderConfigurationTupleScheme getScheme() {
      return new MVTaxiProviderConfigurationTupleScheme();
    }
  }

  private static class MVTaxiProviderConfigurationTupleScheme extends TupleScheme<MVTaxiProviderConfiguration> {

    @Override
    public void write(TProtocol prot, MVTaxiProviderConfiguration struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetTaxiId()) {
        optionals.set(0);
      }
      if (struct.isSetMetadata()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetTaxiId()) {
        oprot.writeI32(struct.taxiId);
      }
      if (struct.isSetMetadata()) {
        struct.metadata.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVTaxiProviderConfiguration struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same two bits the writer produced; with only metadata sent, bit 1 alone is on,
      // the id is not read and keeps its earlier value and bit.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.taxiId = iprot.readI32();
        struct.setTaxiIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.metadata = new MVTaxiProviderMetadata();
        struct.metadata.read(iprot);
      }
    }
  }

  // The rest of libthrift's TBase, done over the fields above.
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * isSet, getFieldValue, setFieldValue and clear pass this struct and the field constant to
   * StructFields, which defines their behaviour.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
