/*
 * Pairs a polygon string with its settings struct and moves the pair through libthrift's two
 * codecs, chosen by looking up the protocol's scheme class in schemes. Both fields use null for
 * absent. The standard codec writes only non-null fields under ids 1 and 2. The tuple codec writes
 * a two-bit presence mask, then the present values in id order. equals, hashCode and compareTo
 * each look at polygon first and settings second.
 */
package com.telmezo.cytadex.protocol.taxi;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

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
 * A service area of a taxi provider: the encoded polygon and its settings.
 */
public class MVTaxiPolygon implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTaxiPolygon");
  /**
   * The ids and wire types here must match the case labels and type checks in the standard reader.
   */
  public static final TField POLYGON_FIELD_DESC = new TField("polygon", TType.STRING, (short) 1);
  public static final TField SETTINGS_FIELD_DESC = new TField("settings", TType.STRUCT, (short) 2);

  /**
   * Looked up by the class a TProtocol returns from getScheme(). A protocol whose class is not a
   * key makes read and write throw a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTaxiPolygonStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTaxiPolygonTupleSchemeFactory());
  }

  /**
   * Kept and compared as an opaque string. Nothing in this class parses it.
   */
  public String polygon; // required
  /**
   * Null means absent. The copy constructor duplicates it, because the struct can be changed in
   * place.
   */
  public MVTaxiPolygonSettings settings; // required

  public enum _Fields implements TFieldIdEnum {
    POLYGON((short) 1, "polygon"),
    SETTINGS((short) 2, "settings");

    /**
     * Filled once from every constant by getFieldName().
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 or 2.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: return POLYGON;
        case 2: return SETTINGS;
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 1 marks both fields as required. The settings entry also records its struct
    // class for generic tools.
    tmpMap.put(_Fields.POLYGON, new FieldMetaData("polygon", (byte) 1, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SETTINGS, new FieldMetaData("settings", (byte) 1, new StructMetaData(TType.STRUCT, MVTaxiPolygonSettings.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map so FieldMetaData.getStructMetaDataMap can find it by class.
    FieldMetaData.addStructMetaDataMap(MVTaxiPolygon.class, metaDataMap);
  }

  public MVTaxiPolygon() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTaxiPolygon(MVTaxiPolygon other) {
    // Strings are immutable, so sharing the reference is enough for a deep copy.
    this.polygon = other.polygon;
    if (other.settings != null) {
      // Copied through its own copy constructor, so later edits to one polygon's settings do not
      // reach the other.
      this.settings = new MVTaxiPolygonSettings(other.settings);
    }
  }

  public MVTaxiPolygon deepCopy() {
    return new MVTaxiPolygon(this);
  }

  public boolean isSetPolygon() {
    return this.polygon != null;
  }

  public boolean isSetSettings() {
    return this.settings != null;
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTaxiPolygon))
      return false;
    MVTaxiPolygon other = (MVTaxiPolygon) that;
    // Objects.equals accepts null on either side. For example, two polygons with both fields null
    // are equal.
    return Objects.equals(polygon, other.polygon)
        && Objects.equals(settings, other.settings);
  }

  @Override
  public int hashCode() {
    // Built from the same two fields as equals, and null hashes as 0, so equal polygons always
    // hash alike.
    return Objects.hash(polygon, settings);
  }

  @Override
  public int compareTo(Object o) {
    // Throws ClassCastException for any argument that is not an MVTaxiPolygon.
    MVTaxiPolygon other = (MVTaxiPolygon) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison;
    // An absent field sorts before a present one. Polygon decides first, so "a" against "b"
    // returns a negative result without settings being looked at.
    lastComparison = Boolean.valueOf(isSetPolygon()).compareTo(other.isSetPolygon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPolygon()) {
      lastComparison = TBaseHelper.compareTo(this.polygon, other.polygon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSettings()).compareTo(other.isSetSettings());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSettings()) {
      // Reached only when both polygons are present and equal. The settings then decide through
      // their own compareTo.
      lastComparison = TBaseHelper.compareTo(this.settings, other.settings);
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
    StringBuilder sb = new StringBuilder("MVTaxiPolygon(");
    // Absent fields print as "null" rather than being left out.
    sb.append("polygon:").append(polygon);
    sb.append(", settings:").append(settings);
    return sb.append(")").toString();
  }

  private static class MVTaxiPolygonStandardSchemeFactory implements SchemeFactory {
    public MVTaxiPolygonStandardScheme getScheme() {
      return new MVTaxiPolygonStandardScheme();
    }
  }

  private static class MVTaxiPolygonStandardScheme extends StandardScheme<MVTaxiPolygon> {

    public void read(TProtocol iprot, MVTaxiPolygon struct) throws TException {
      iprot.readStructBegin();
      // Reads until the STOP marker. A known id with the wrong wire type, or an unknown id, is
      // skipped so the remaining fields still parse.
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // POLYGON
            if (schemeField.type == TType.STRING) {
              struct.polygon = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SETTINGS
            if (schemeField.type == TType.STRUCT) {
              // A new settings object is created before reading, so a repeated field 2 replaces
              // the earlier one rather than merging into it.
              struct.settings = new MVTaxiPolygonSettings();
              struct.settings.read(iprot);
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

    public void write(TProtocol oprot, MVTaxiPolygon struct) throws TException {
      oprot.writeStructBegin(STRUCT_DESC);
      // Fields that are null are left off. For example, a polygon with both fields null writes
      // only the struct begin, STOP and struct end.
      if (struct.polygon != null) {
        oprot.writeFieldBegin(POLYGON_FIELD_DESC);
        oprot.writeString(struct.polygon);
        oprot.writeFieldEnd();
      }
      if (struct.settings != null) {
        oprot.writeFieldBegin(SETTINGS_FIELD_DESC);
        struct.settings.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class MVTaxiPolygonTupleSchemeFactory implements SchemeFactory {
    public MVTaxiPolygonTupleScheme getScheme() {
      return new MVTaxiPolygonTupleScheme();
    }
  }

  private static class MVTaxiPolygonTupleScheme extends TupleScheme<MVTaxiPolygon> {

    @Override
    public void write(TProtocol prot, MVTaxiPolygon struct) throws TException {
      // The cast relies on this scheme being selected only for a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 stands for polygon and bit 1 for settings. For example, a polygon with no settings
      // sets only bit 0 and writes just the string.
      BitSet optionals = new BitSet();
      if (struct.isSetPolygon()) {
        optionals.set(0);
      }
      if (struct.isSetSettings()) {
        optionals.set(1);
      }
      // The width 2 must match readBitSet(2) in read below.
      oprot.writeBitSet(optionals, 2);
      // Values carry no tags, so they must follow the bit order that read consumes.
      if (struct.isSetPolygon()) {
        oprot.writeString(struct.polygon);
      }
      if (struct.isSetSettings()) {
        struct.settings.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVTaxiPolygon struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Mirrors write in the same bit and value order. A clear bit leaves that field of the target
      // as it was.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.polygon = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.settings = new MVTaxiPolygonSettings();
        struct.settings.read(iprot);
      }
    }
  }

  // The rest of libthrift's TBase, done over the fields above.
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
