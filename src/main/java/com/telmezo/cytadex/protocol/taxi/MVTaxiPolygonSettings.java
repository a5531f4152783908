/*
 * Carries a single optional string, the dashboard deep link, and moves it to and from Thrift
 * protocols. The read and write methods look up the protocol's scheme class in the static schemes
 * map. They then hand off either to the standard scheme, which tags each field with its id, or to
 * the compact tuple scheme, which relies on a presence bit and must match the peer's layout
 * exactly. The link counts as present only when it is non-null, and equals, compareTo, toString
 * and both schemes all apply that same test.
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
 * Settings of one taxi service polygon: the dashboard deep link used inside it.
 */
public class MVTaxiPolygonSettings implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTaxiPolygonSettings");
  /**
   * The standard scheme writes field id 1 and the string type on the wire and checks both on read.
   * Changing either one stops this class from exchanging the field with a peer that still uses the
   * old id or type.
   */
  public static final TField DASHBOARD_DEEP_LINK_FIELD_DESC = new TField("dashboardDeepLink", TType.STRING, (short) 1);

  /**
   * Keyed by the scheme class that a protocol reports from getScheme(). Both read and write find
   * their serializer here, so a protocol that reports any other class gets null from the map and
   * fails with a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTaxiPolygonSettingsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTaxiPolygonSettingsTupleSchemeFactory());
  }

  public String dashboardDeepLink; // optional

  public enum _Fields implements TFieldIdEnum {
    DASHBOARD_DEEP_LINK((short) 1, "dashboardDeepLink");

    /**
     * Built once from every constant so that findByName can resolve a field name. An unknown name
     * yields null from the map.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Maps a wire id to its constant. Every id other than 1 returns null, and fieldForId passes
     * that null on instead of throwing.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: return DASHBOARD_DEEP_LINK;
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
    // Requirement code 2 matches the optional marker on the field. The unmodifiable map is also
    // registered with libthrift under this class, so FieldMetaData.getStructMetaDataMap can look
    // it up.
    tmpMap.put(_Fields.DASHBOARD_DEEP_LINK, new FieldMetaData("dashboardDeepLink", (byte) 2, new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTaxiPolygonSettings.class, metaDataMap);
  }

  public MVTaxiPolygonSettings() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTaxiPolygonSettings(MVTaxiPolygonSettings other) {
    // Strings are immutable, so copying the reference is enough to make the copy independent.
    this.dashboardDeepLink = other.dashboardDeepLink;
  }

  public MVTaxiPolygonSettings deepCopy() {
    return new MVTaxiPolygonSettings(this);
  }

  public boolean isSetDashboardDeepLink() {
    return this.dashboardDeepLink != null;
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTaxiPolygonSettings))
      return false;
    MVTaxiPolygonSettings other = (MVTaxiPolygonSettings) that;
    // Two null links count as equal, which agrees with compareTo and with both schemes, since each
    // of them treats null as unset.
    return Objects.equals(dashboardDeepLink, other.dashboardDeepLink);
  }

  @Override
  public int hashCode() {
    // Hashing the same single field that equals compares keeps hashCode consistent with equals.
    return Objects.hash(dashboardDeepLink);
  }

  @Override
  public int compareTo(Object o) {
    // The cast comes before the class check, so an argument of an unrelated type throws
    // ClassCastException. The name comparison below only orders instances of different subclasses.
    MVTaxiPolygonSettings other = (MVTaxiPolygonSettings) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison;
    // Boolean ordering puts false before true. An instance without a link therefore sorts before
    // one that has a link, whatever that link's text is.
    lastComparison = Boolean.valueOf(isSetDashboardDeepLink()).compareTo(other.isSetDashboardDeepLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDashboardDeepLink()) {
      lastComparison = TBaseHelper.compareTo(this.dashboardDeepLink, other.dashboardDeepLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // A TTupleProtocol reports TupleScheme and so selects the tuple scheme below. A protocol that
    // reports StandardScheme selects the field-tagged one.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVTaxiPolygonSettings(");
    // An unset link prints as MVTaxiPolygonSettings(), and a link "a" prints as
    // MVTaxiPolygonSettings(dashboardDeepLink:a).
    if (isSetDashboardDeepLink()) {
      sb.append("dashboardDeepLink:").append(dashboardDeepLink);
    }
    return sb.append(")").toString();
  }

  private static class MVTaxiPolygonSettingsStandardSchemeFactory implements SchemeFactory {
    public MVTaxiPolygonSettingsStandardScheme getScheme() {
      return new MVTaxiPolygonSettingsStandardScheme();
    }
  }

  private static class MVTaxiPolygonSettingsStandardScheme extends StandardScheme<MVTaxiPolygonSettings> {

    public void read(TProtocol iprot, MVTaxiPolygonSettings struct) throws TException {
      iprot.readStructBegin();
      // Reads field headers until the STOP marker, so fields may arrive in any order. The struct
      // is not cleared first: when reading into a reused instance, the old link survives if the
      // stream has no field 1.
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // DASHBOARD_DEEP_LINK
            // A field 1 with a non-string type is skipped instead of failing, and so is any
            // unknown id. Input from a writer with extra or retyped fields therefore still reads.
            if (schemeField.type == TType.STRING) {
              struct.dashboardDeepLink = iprot.readString();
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

    public void write(TProtocol oprot, MVTaxiPolygonSettings struct) throws TException {
      oprot.writeStructBegin(STRUCT_DESC);
      // Null means unset, so the field is left out entirely. An empty instance then encodes as
      // struct begin, STOP and struct end.
      if (struct.dashboardDeepLink != null) {
        oprot.writeFieldBegin(DASHBOARD_DEEP_LINK_FIELD_DESC);
        oprot.writeString(struct.dashboardDeepLink);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class MVTaxiPolygonSettingsTupleSchemeFactory implements SchemeFactory {
    public MVTaxiPolygonSettingsTupleScheme getScheme() {
      return new MVTaxiPolygonSettingsTupleScheme();
    }
  }

  private static class MVTaxiPolygonSettingsTupleScheme extends TupleScheme<MVTaxiPolygonSettings> {

    @Override
    public void write(TProtocol prot, MVTaxiPolygonSettings struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetDashboardDeepLink()) {
        optionals.set(0);
      }
      // One presence bit is written before the value. The reader must ask for the same width, 1,
      // and read the string only when bit 0 is set; there are no field ids to realign a mismatch.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetDashboardDeepLink()) {
        oprot.writeString(struct.dashboardDeepLink);
      }
    }

    @Override
    public void read(TProtocol prot, MVTaxiPolygonSettings struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.dashboardDeepLink = iprot.readString();
      }
    }
  }

  // The rest of libthrift's TBase, done over the fields above.
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * Field-level access by TFieldIdEnum is passed to StructFields together with this instance. The
   * class holds no state beyond its one public field, so there are no isset bits for that code to
   * consult.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
