/*
 * Holds a configuration struct made of an int version, a string-to-string properties map and an
 * optional list of MVPropertiesConfigurationExperiment, and serializes it through libthrift. read
 * and write pick a standard scheme with tagged fields, or a tuple scheme with a 3-bit presence
 * set, by the protocol's scheme class. Both schemes decode their collections with readProperties
 * and readExperiments. version is a primitive, so its presence lives in a bit of __isset_bitfield,
 * while the map and list count as present when non-null. equals and hashCode cover all three
 * fields, and compareTo orders by version alone.
 */
package com.telmezo.cytadex.protocol.conf;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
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
 * A metro's configuration as the CDN sends it: its version, the property values by key, and the
 * experiments that give some keys other values for some user buckets.
 */
public class MVPropertiesConfiguration implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPropertiesConfiguration");
  /**
   * libthrift type codes: 8 is i32, 13 is map and 15 is list.
   */
  public static final TField VERSION_FIELD_DESC = new TField("version", (byte) 8, (short) 1);
  public static final TField PROPERTIES_FIELD_DESC = new TField("properties", (byte) 13, (short) 2);
  public static final TField EXPERIMENTS_FIELD_DESC = new TField("experiments", (byte) 15, (short) 3);

  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPropertiesConfigurationStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPropertiesConfigurationTupleSchemeFactory());
  }

  /**
   * An int can't be null, so whether version was set is kept in __isset_bitfield rather than in
   * the value.
   */
  public int version; // required
  public Map<String, String> properties; // required
  public List<MVPropertiesConfigurationExperiment> experiments; // optional

  public enum _Fields implements TFieldIdEnum {
    VERSION((short) 1, "version"),
    PROPERTIES((short) 2, "properties"),
    EXPERIMENTS((short) 3, "experiments");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: return VERSION;
        case 2: return PROPERTIES;
        case 3: return EXPERIMENTS;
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
   * Bit index 0 of __isset_bitfield belongs to version, and EncodingUtils tests and flips that
   * bit.
   */
  private static final int __VERSION_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.VERSION, new FieldMetaData("version", (byte) 1, new FieldValueMetaData((byte) 8)));
    // Key and value types 11 are strings; requirement 1 marks properties required, and 2 marks
    // experiments optional.
    tmpMap.put(_Fields.PROPERTIES, new FieldMetaData("properties", (byte) 1,
        new MapMetaData((byte) 13, new FieldValueMetaData((byte) 11), new FieldValueMetaData((byte) 11))));
    tmpMap.put(_Fields.EXPERIMENTS, new FieldMetaData("experiments", (byte) 2,
        new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVPropertiesConfigurationExperiment.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPropertiesConfiguration.class, metaDataMap);
  }

  public MVPropertiesConfiguration() {
  }

  public MVPropertiesConfiguration(int version, Map<String, String> properties) {
    this();
    // Marks version set explicitly, since a plain assignment doesn't touch the bit. properties is
    // stored without a copy, and experiments stays null.
    this.version = version;
    setVersionIsSet(true);
    this.properties = properties;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPropertiesConfiguration(MVPropertiesConfiguration other) {
    // Copies the isset bits, so a copied version of 0 keeps its set or unset state. The properties
    // map is new but shares its immutable strings, and each experiment is rebuilt through its copy
    // constructor.
    __isset_bitfield = other.__isset_bitfield;
    this.version = other.version;
    if (other.properties != null) {
      this.properties = new HashMap<String, String>(other.properties);
    }
    if (other.experiments != null) {
      this.experiments = new ArrayList<MVPropertiesConfigurationExperiment>(other.experiments.size());
      for (MVPropertiesConfigurationExperiment experiment : other.experiments) {
        this.experiments.add(new MVPropertiesConfigurationExperiment(experiment));
      }
    }
  }

  public MVPropertiesConfiguration deepCopy() {
    return new MVPropertiesConfiguration(this);
  }

  public boolean isSetVersion() {
    return EncodingUtils.testBit(__isset_bitfield, __VERSION_ISSET_ID);
  }

  public void setVersionIsSet(boolean value) {
    // Passing false clears only the bit; version keeps its number.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VERSION_ISSET_ID, value);
  }

  public boolean isSetProperties() {
    return this.properties != null;
  }

  public boolean isSetExperiments() {
    return this.experiments != null;
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPropertiesConfiguration))
      return false;
    MVPropertiesConfiguration other = (MVPropertiesConfiguration) that;
    // version is compared by value with its isset bit left out, and Objects.equals treats two null
    // collections as equal and null against non-null as unequal.
    return version == other.version
        && Objects.equals(properties, other.properties)
        && Objects.equals(experiments, other.experiments);
  }

  @Override
  public int hashCode() {
    // Built from the same three values that equals compares, so equal structs hash alike.
    return Objects.hash(version, properties, experiments);
  }

  @Override
  public int compareTo(Object o) {
    // A non-MVPropertiesConfiguration argument throws ClassCastException. Only version orders,
    // e.g. 3 against 7 is negative, and two structs with the same version compare as 0 whatever
    // their properties or experiments.
    MVPropertiesConfiguration other = (MVPropertiesConfiguration) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    return Integer.compare(version, other.version);
  }

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // version is printed even when its bit is unset, a null map prints as null, and experiments
    // appear only when set.
    StringBuilder sb = new StringBuilder("MVPropertiesConfiguration(version:").append(version);
    sb.append(", properties:").append(properties);
    if (isSetExperiments()) {
      sb.append(", experiments:").append(experiments);
    }
    return sb.append(")").toString();
  }

  private static Map<String, String> readProperties(TProtocol iprot, int size) throws TException {
    // Capacity 2*size keeps the map under the default 0.75 load factor while it fills: size 10
    // gives capacity 20, which holds 15 before resizing. A repeated key keeps its last value, and
    // a negative size makes the HashMap constructor throw IllegalArgumentException.
    Map<String, String> map = new HashMap<String, String>(2 * size);
    for (int i = 0; i < size; ++i) {
      String key = iprot.readString();
      map.put(key, iprot.readString());
    }
    return map;
  }

  private static List<MVPropertiesConfigurationExperiment> readExperiments(TProtocol iprot, int size) throws TException {
    // A negative size throws IllegalArgumentException from ArrayList; each element decodes itself
    // through its own read.
    List<MVPropertiesConfigurationExperiment> list = new ArrayList<MVPropertiesConfigurationExperiment>(size);
    for (int i = 0; i < size; ++i) {
      MVPropertiesConfigurationExperiment elem = new MVPropertiesConfigurationExperiment();
      elem.read(iprot);
      list.add(elem);
    }
    return list;
  }

  private static class MVPropertiesConfigurationStandardSchemeFactory implements SchemeFactory {
    public MVPropertiesConfigurationStandardScheme getScheme() {
      return new MVPropertiesConfigurationStandardScheme();
    }
  }

  private static class MVPropertiesConfigurationStandardScheme extends StandardScheme<MVPropertiesConfiguration> {

    /**
     * Follows the same loop as the other standard schemes: matching id and type are decoded, and
     * anything else is skipped. Nothing is cleared first, and the version bit is set only when an
     * i32 version was actually read.
     */
    public void read(TProtocol iprot, MVPropertiesConfiguration struct) throws TException {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // VERSION
            if (schemeField.type == TType.I32) {
              struct.version = iprot.readI32();
              struct.setVersionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PROPERTIES
            if (schemeField.type == TType.MAP) {
              // The map header gives the entry count used by readProperties, and readMapEnd must
              // follow the entries.
              TMap map = iprot.readMapBegin();
              struct.properties = readProperties(iprot, map.size);
              iprot.readMapEnd();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // EXPERIMENTS
            if (schemeField.type == TType.LIST) {
              TList list = iprot.readListBegin();
              struct.experiments = readExperiments(iprot, list.size);
              iprot.readListEnd();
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

    public void write(TProtocol oprot, MVPropertiesConfiguration struct) throws TException {
      oprot.writeStructBegin(STRUCT_DESC);
      // version is always written, whether or not its bit is set; the map and the list are written
      // only when non-null.
      oprot.writeFieldBegin(VERSION_FIELD_DESC);
      oprot.writeI32(struct.version);
      oprot.writeFieldEnd();
      if (struct.properties != null) {
        oprot.writeFieldBegin(PROPERTIES_FIELD_DESC);
        // The header declares string keys and values and the entry count, which the reader relies
        // on.
        oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, struct.properties.size()));
        for (Map.Entry<String, String> entry : struct.properties.entrySet()) {
          oprot.writeString(entry.getKey());
          oprot.writeString(entry.getValue());
        }
        oprot.writeMapEnd();
        oprot.writeFieldEnd();
      }
      if (struct.experiments != null) {
        oprot.writeFieldBegin(EXPERIMENTS_FIELD_DESC);
        oprot.writeListBegin(new TList(TType.STRUCT, struct.experiments.size()));
        for (MVPropertiesConfigurationExperiment experiment : struct.experiments) {
          experiment.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class MVPropertiesConfigurationTupleSchemeFactory implements SchemeFactory {
    public MVPropertiesConfigurationTupleScheme getScheme() {
      return new MVPropertiesConfigurationTupleScheme();
    }
  }

  private static class MVPropertiesConfigurationTupleScheme extends TupleScheme<MVPropertiesConfiguration> {

    @Override
    public void write(TProtocol prot, MVPropertiesConfiguration struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0, 1 and 2 stand for version, properties and experiments, in a width of 3 that read
      // must match.
      BitSet optionals = new BitSet();
      if (struct.isSetVersion()) {
        optionals.set(0);
      }
      if (struct.isSetProperties()) {
        optionals.set(1);
      }
      if (struct.isSetExperiments()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetVersion()) {
        oprot.writeI32(struct.version);
      }
      if (struct.isSetProperties()) {
        // Collections are sent as a plain i32 count followed by the elements, with no type bytes.
        // E.g. version 4 with properties {a=1} and no experiments writes bits {0,1}, then 4, 1,
        // "a", "1".
        oprot.writeI32(struct.properties.size());
        for (Map.Entry<String, String> entry : struct.properties.entrySet()) {
          oprot.writeString(entry.getKey());
          oprot.writeString(entry.getValue());
        }
      }
      if (struct.isSetExperiments()) {
        oprot.writeI32(struct.experiments.size());
        for (MVPropertiesConfigurationExperiment experiment : struct.experiments) {
          experiment.write(oprot);
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVPropertiesConfiguration struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 3 bits and then the fields in write's order, because the tuple format has
      // no ids to realign on.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.version = iprot.readI32();
        struct.setVersionIsSet(true);
      }
      if (incoming.get(1)) {
        struct.properties = readProperties(iprot, iprot.readI32());
      }
      if (incoming.get(2)) {
        struct.experiments = readExperiments(iprot, iprot.readI32());
      }
    }
  }

  // The rest of libthrift's TBase, done over the fields above.
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * These field-by-field TBase accessors pass this struct and the field on to StructFields.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
