/*
 * Carries one dashboard entry of six fields, two enums (host and visibility) and four strings,
 * over Thrift. It uses either the standard tagged encoding or the tuple encoding, picked from the
 * static schemes map by the protocol's scheme class. Enum fields go out as the i32 from getValue
 * and come back through each enum's findByValue. A null field counts as unset: it is left out when
 * written, sorts ahead of a set one in compareTo, and prints as null, except the optional deep
 * link, which is hidden. equals, hashCode and compareTo all cover the six fields.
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
import org.apache.thrift.meta_data.EnumMetaData;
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
 * A taxi provider's dashboard entry: where it is hosted, its texts, deep link, visibility and button
 * text.
 */
public class MVTaxiDashboard implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTaxiDashboard");
  /**
   * Ids 1 to 6 here must match the case labels in the standard read and, in the same order, the
   * bit positions 0 to 5 of the tuple scheme.
   */
  public static final TField HOST_FIELD_DESC = new TField("host", TType.I32, (short) 1);
  public static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 2);
  public static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", TType.STRING, (short) 3);
  public static final TField DASHBOARD_DEEPLINK_FIELD_DESC = new TField("dashboardDeeplink", TType.STRING, (short) 4);
  public static final TField VISIBILITY_FIELD_DESC = new TField("visibility", TType.I32, (short) 5);
  public static final TField CTA_FIELD_DESC = new TField("cta", TType.STRING, (short) 6);

  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTaxiDashboardStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTaxiDashboardTupleSchemeFactory());
  }

  /**
   * host and visibility hold enum constants; on the wire they are the integers those constants
   * report.
   */
  public MVTaxiDashboardHost host; // required
  public String title; // required
  public String subtitle; // required
  /**
   * The only field marked optional (requirement byte 2 in the metadata below); toString leaves it
   * out when it is null.
   */
  public String dashboardDeeplink; // optional
  public MVTaxiVisibility visibility; // required
  public String cta; // required

  public enum _Fields implements TFieldIdEnum {
    HOST((short) 1, "host"),
    TITLE((short) 2, "title"),
    SUBTITLE((short) 3, "subtitle"),
    DASHBOARD_DEEPLINK((short) 4, "dashboardDeeplink"),
    VISIBILITY((short) 5, "visibility"),
    CTA((short) 6, "cta");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Built once, when the class loads, from every constant, keyed by the Thrift field name such
      // as "dashboardDeeplink".
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an id outside 1 to 6, and fieldForId passes that null on.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: return HOST;
        case 2: return TITLE;
        case 3: return SUBTITLE;
        case 4: return DASHBOARD_DEEPLINK;
        case 5: return VISIBILITY;
        case 6: return CTA;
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
   * Wrapped as unmodifiable so callers cannot change the shared field table after it is
   * registered.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // EnumMetaData ties an I32 wire field to its enum class for libthrift's metadata users; byte 1
    // marks a required field and byte 2 an optional one.
    tmpMap.put(_Fields.HOST, new FieldMetaData("host", (byte) 1, new EnumMetaData(TType.ENUM, MVTaxiDashboardHost.class)));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 1, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SUBTITLE, new FieldMetaData("subtitle", (byte) 1, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DASHBOARD_DEEPLINK, new FieldMetaData("dashboardDeeplink", (byte) 2, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.VISIBILITY, new FieldMetaData("visibility", (byte) 1, new EnumMetaData(TType.ENUM, MVTaxiVisibility.class)));
    tmpMap.put(_Fields.CTA, new FieldMetaData("cta", (byte) 1, new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTaxiDashboard.class, metaDataMap);
  }

  public MVTaxiDashboard() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTaxiDashboard(MVTaxiDashboard other) {
    // Enum constants and strings are immutable, so copying the references gives a copy that does
    // not depend on other.
    this.host = other.host;
    this.title = other.title;
    this.subtitle = other.subtitle;
    this.dashboardDeeplink = other.dashboardDeeplink;
    this.visibility = other.visibility;
    this.cta = other.cta;
  }

  public MVTaxiDashboard deepCopy() {
    return new MVTaxiDashboard(this);
  }

  /**
   * Being set is only a null check, with no separate flag, so assigning null to a field unsets it.
   */
  public boolean isSetHost() {
    return this.host != null;
  }

  public boolean isSetTitle() {
    return this.title != null;
  }

  public boolean isSetSubtitle() {
    return this.subtitle != null;
  }

  public boolean isSetDashboardDeeplink() {
    return this.dashboardDeeplink != null;
  }

  public boolean isSetVisibility() {
    return this.visibility != null;
  }

  public boolean isSetCta() {
    return this.cta != null;
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTaxiDashboard))
      return false;
    MVTaxiDashboard other = (MVTaxiDashboard) that;
    // Uses instanceof, so a subclass instance with equal fields also counts as equal; hashCode
    // uses the same six fields, which keeps the two consistent.
    return Objects.equals(host, other.host)
        && Objects.equals(title, other.title)
        && Objects.equals(subtitle, other.subtitle)
        && Objects.equals(dashboardDeeplink, other.dashboardDeeplink)
        && Objects.equals(visibility, other.visibility)
        && Objects.equals(cta, other.cta);
  }

  @Override
  public int hashCode() {
    return Objects.hash(host, title, subtitle, dashboardDeeplink, visibility, cta);
  }

  @Override
  public int compareTo(Object o) {
    MVTaxiDashboard other = (MVTaxiDashboard) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison;
    // Fields are compared in declaration order, host first. At each step an unset field sorts
    // before a set one, because false orders before true, and only a tie moves on to the next
    // field.
    lastComparison = Boolean.valueOf(isSetHost()).compareTo(other.isSetHost());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHost()) {
      // Enum values compare by the enums' natural order, which is their declaration order, not by
      // the integer written on the wire.
      lastComparison = TBaseHelper.compareTo(this.host, other.host);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      lastComparison = TBaseHelper.compareTo(this.title, other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSubtitle()).compareTo(other.isSetSubtitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubtitle()) {
      lastComparison = TBaseHelper.compareTo(this.subtitle, other.subtitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDashboardDeeplink()).compareTo(other.isSetDashboardDeeplink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDashboardDeeplink()) {
      lastComparison = TBaseHelper.compareTo(this.dashboardDeeplink, other.dashboardDeeplink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVisibility()).compareTo(other.isSetVisibility());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVisibility()) {
      lastComparison = TBaseHelper.compareTo(this.visibility, other.visibility);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCta()).compareTo(other.isSetCta());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCta()) {
      // Strings compare with String.compareTo, so "B" sorts before "a", because capital letters
      // have lower char values.
      lastComparison = TBaseHelper.compareTo(this.cta, other.cta);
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
    StringBuilder sb = new StringBuilder("MVTaxiDashboard(");
    sb.append("host:").append(host);
    sb.append(", title:").append(title);
    sb.append(", subtitle:").append(subtitle);
    // Only the optional deep link is hidden when null; the required fields print null when unset,
    // as in "host:null".
    if (isSetDashboardDeeplink()) {
      sb.append(", dashboardDeeplink:").append(dashboardDeeplink);
    }
    sb.append(", visibility:").append(visibility);
    sb.append(", cta:").append(cta);
    return sb.append(")").toString();
  }

  private static class MVTaxiDashboardStandardSchemeFactory implements SchemeFactory {
    public MVTaxiDashboardStandardScheme getScheme() {
      return new MVTaxiDashboardStandardScheme();
    }
  }

  private static class MVTaxiDashboardStandardScheme extends StandardScheme<MVTaxiDashboard> {

    /**
     * Assigns fields into the existing struct as they arrive, without clearing it, so a field
     * absent from the input keeps its earlier value; ids outside 1 to 6 are skipped.
     */
    public void read(TProtocol iprot, MVTaxiDashboard struct) throws TException {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // HOST
            // The enum number is read only when the wire type is I32 and is then mapped through
            // findByValue; a field of any other type is skipped, and host stays as it was.
            if (schemeField.type == TType.I32) {
              struct.host = MVTaxiDashboardHost.findByValue(iprot.readI32());
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TITLE
            if (schemeField.type == TType.STRING) {
              struct.title = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SUBTITLE
            if (schemeField.type == TType.STRING) {
              struct.subtitle = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // DASHBOARD_DEEPLINK
            if (schemeField.type == TType.STRING) {
              struct.dashboardDeeplink = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // VISIBILITY
            if (schemeField.type == TType.I32) {
              // Same mapping as host, through MVTaxiVisibility.findByValue.
              struct.visibility = MVTaxiVisibility.findByValue(iprot.readI32());
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // CTA
            if (schemeField.type == TType.STRING) {
              struct.cta = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Skipping unknown ids lets this reader accept data from a peer that has more fields.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(TProtocol oprot, MVTaxiDashboard struct) throws TException {
      oprot.writeStructBegin(STRUCT_DESC);
      // Each field, required or optional, is written only when non-null, so a reader has to cope
      // with any of them being absent.
      if (struct.host != null) {
        oprot.writeFieldBegin(HOST_FIELD_DESC);
        // The enum goes out as the integer from getValue; both readers map it back through
        // findByValue.
        oprot.writeI32(struct.host.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.title != null) {
        oprot.writeFieldBegin(TITLE_FIELD_DESC);
        oprot.writeString(struct.title);
        oprot.writeFieldEnd();
      }
      if (struct.subtitle != null) {
        oprot.writeFieldBegin(SUBTITLE_FIELD_DESC);
        oprot.writeString(struct.subtitle);
        oprot.writeFieldEnd();
      }
      if (struct.dashboardDeeplink != null) {
        oprot.writeFieldBegin(DASHBOARD_DEEPLINK_FIELD_DESC);
        oprot.writeString(struct.dashboardDeeplink);
        oprot.writeFieldEnd();
      }
      if (struct.visibility != null) {
        oprot.writeFieldBegin(VISIBILITY_FIELD_DESC);
        oprot.writeI32(struct.visibility.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.cta != null) {
        oprot.writeFieldBegin(CTA_FIELD_DESC);
        oprot.writeString(struct.cta);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class MVTaxiDashboardTupleSchemeFactory implements SchemeFactory {
    public MVTaxiDashboardTupleScheme getScheme() {
      return new MVTaxiDashboardTupleScheme();
    }
  }

  private static class MVTaxiDashboardTupleScheme extends TupleScheme<MVTaxiDashboard> {

    @Override
    public void write(TProtocol prot, MVTaxiDashboard struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetHost()) {
        optionals.set(0);
      }
      if (struct.isSetTitle()) {
        optionals.set(1);
      }
      if (struct.isSetSubtitle()) {
        optionals.set(2);
      }
      if (struct.isSetDashboardDeeplink()) {
        optionals.set(3);
      }
      if (struct.isSetVisibility()) {
        optionals.set(4);
      }
      if (struct.isSetCta()) {
        optionals.set(5);
      }
      // Six presence bits in fixed positions, host at 0 through cta at 5. For example, an entry
      // with everything but the deep link sets bits 0, 1, 2, 4 and 5. It then writes five values
      // in order: int, string, string, int, string.
      oprot.writeBitSet(optionals, 6);
      if (struct.isSetHost()) {
        oprot.writeI32(struct.host.getValue());
      }
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetSubtitle()) {
        oprot.writeString(struct.subtitle);
      }
      if (struct.isSetDashboardDeeplink()) {
        oprot.writeString(struct.dashboardDeeplink);
      }
      if (struct.isSetVisibility()) {
        oprot.writeI32(struct.visibility.getValue());
      }
      if (struct.isSetCta()) {
        oprot.writeString(struct.cta);
      }
    }

    @Override
    public void read(TProtocol prot, MVTaxiDashboard struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width 6 must equal the writer's; the values follow with no ids, so they are read
      // strictly in the bit order below.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        // host, like visibility below, comes back through its enum's findByValue on the i32 just
        // read.
        struct.host = MVTaxiDashboardHost.findByValue(iprot.readI32());
      }
      if (incoming.get(1)) {
        struct.title = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.subtitle = iprot.readString();
      }
      if (incoming.get(3)) {
        // When bit 3 is clear nothing is read here, and the next value read belongs to visibility.
        struct.dashboardDeeplink = iprot.readString();
      }
      if (incoming.get(4)) {
        // A cleared bit leaves the struct's existing value untouched, as in the standard scheme.
        struct.visibility = MVTaxiVisibility.findByValue(iprot.readI32());
      }
      if (incoming.get(5)) {
        struct.cta = iprot.readString();
      }
    }
  }

  // The rest of libthrift's TBase, done over the fields above.
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * These four hand this instance and the field key to StructFields.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
