/*
 * Holds the content of a taxi popup: title, subtitle, an optional promo code, an
 * MVImageReferenceWithParams icon and the cta text. It serializes that content with Thrift. The
 * read and write methods pick the standard or tuple scheme from the static schemes map by the
 * protocol's scheme class, and the icon is handled by calling its own read and write. Every field,
 * whether marked required or optional, counts as present exactly when it is non-null. The equals,
 * compareTo and toString methods and both schemes rely on that test. The standard scheme tags each
 * value with its id, while the tuple scheme depends on a five-bit presence mask and a fixed field
 * order.
 */
package com.telmezo.cytadex.protocol.taxi;

import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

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
 * A taxi provider's popup: its texts, optional promo code, icon and button text.
 */
public class MVTaxiPopup implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTaxiPopup");
  /**
   * Ids 1 to 5 and these wire types must match what peers use. The standard reader dispatches on
   * the id and skips any field whose type differs from the one listed here.
   */
  public static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 1);
  public static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", TType.STRING, (short) 2);
  public static final TField PROMO_CODE_FIELD_DESC = new TField("promoCode", TType.STRING, (short) 3);
  public static final TField ICON_FIELD_DESC = new TField("icon", TType.STRUCT, (short) 4);
  public static final TField CTA_FIELD_DESC = new TField("cta", TType.STRING, (short) 5);

  /**
   * Keyed by the scheme class a protocol reports. The read and write methods both fetch their
   * serializer from this map, so a protocol that reports some other class gets null and fails.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTaxiPopupStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTaxiPopupTupleSchemeFactory());
  }

  /**
   * Marked required in the metadata, yet both schemes handle it like any optional field: a null
   * title is simply not written and nothing is raised.
   */
  public String title; // required
  public String subtitle; // required
  public String promoCode; // optional
  public MVImageReferenceWithParams icon; // required
  public String cta; // required

  public enum _Fields implements TFieldIdEnum {
    TITLE((short) 1, "title"),
    SUBTITLE((short) 2, "subtitle"),
    PROMO_CODE((short) 3, "promoCode"),
    ICON((short) 4, "icon"),
    CTA((short) 5, "cta");

    /**
     * Filled from every constant so that findByName can map a field name such as "promoCode" to
     * its constant. An unknown name gives null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Any id outside 1 to 5, for example 6, returns null. The standard reader handles such ids
     * separately by skipping them.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: return TITLE;
        case 2: return SUBTITLE;
        case 3: return PROMO_CODE;
        case 4: return ICON;
        case 5: return CTA;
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
    // Requirement code 1 marks title, subtitle, icon and cta as required, and code 2 marks
    // promoCode as optional, matching the field comments. The icon entry records its struct class
    // through StructMetaData. The map is then frozen and registered with libthrift under
    // MVTaxiPopup.
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 1, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SUBTITLE, new FieldMetaData("subtitle", (byte) 1, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PROMO_CODE, new FieldMetaData("promoCode", (byte) 2, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ICON, new FieldMetaData("icon", (byte) 1, new StructMetaData(TType.STRUCT, MVImageReferenceWithParams.class)));
    tmpMap.put(_Fields.CTA, new FieldMetaData("cta", (byte) 1, new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTaxiPopup.class, metaDataMap);
  }

  public MVTaxiPopup() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTaxiPopup(MVTaxiPopup other) {
    // Strings are immutable, so title, subtitle, promoCode and cta share their references with the
    // source.
    this.title = other.title;
    this.subtitle = other.subtitle;
    this.promoCode = other.promoCode;
    // The icon is a struct, so it gets a new instance from its copy constructor instead of sharing
    // the source's object. A null icon stays null.
    if (other.icon != null) {
      this.icon = new MVImageReferenceWithParams(other.icon);
    }
    this.cta = other.cta;
  }

  public MVTaxiPopup deepCopy() {
    return new MVTaxiPopup(this);
  }

  public boolean isSetTitle() {
    return this.title != null;
  }

  public boolean isSetSubtitle() {
    return this.subtitle != null;
  }

  public boolean isSetPromoCode() {
    return this.promoCode != null;
  }

  public boolean isSetIcon() {
    return this.icon != null;
  }

  public boolean isSetCta() {
    return this.cta != null;
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTaxiPopup))
      return false;
    MVTaxiPopup other = (MVTaxiPopup) that;
    // Compares all five fields null-safely in declaration order. Whether two icons match is
    // decided by MVImageReferenceWithParams.equals.
    return Objects.equals(title, other.title)
        && Objects.equals(subtitle, other.subtitle)
        && Objects.equals(promoCode, other.promoCode)
        && Objects.equals(icon, other.icon)
        && Objects.equals(cta, other.cta);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so popups that are equal always get equal
    // hashes.
    return Objects.hash(title, subtitle, promoCode, icon, cta);
  }

  @Override
  public int compareTo(Object o) {
    // The cast runs before the class check, so a non-MVTaxiPopup argument throws
    // ClassCastException. The name comparison only orders different subclasses.
    MVTaxiPopup other = (MVTaxiPopup) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison;
    // Each field is compared first on presence and then on value, in id order, and the first
    // difference decides. For example, with equal titles, a popup lacking a subtitle sorts before
    // one that has it, whatever the later fields hold.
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
    lastComparison = Boolean.valueOf(isSetPromoCode()).compareTo(other.isSetPromoCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPromoCode()) {
      lastComparison = TBaseHelper.compareTo(this.promoCode, other.promoCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIcon()).compareTo(other.isSetIcon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIcon()) {
      // The icons are compared through TBaseHelper's Comparable overload, so this ordering relies
      // on MVImageReferenceWithParams being Comparable.
      lastComparison = TBaseHelper.compareTo(this.icon, other.icon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCta()).compareTo(other.isSetCta());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCta()) {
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
    StringBuilder sb = new StringBuilder("MVTaxiPopup(");
    // The four required fields are always printed, as "null" when they are unset. A popup with
    // title A, cta B and nothing else prints MVTaxiPopup(title:A, subtitle:null, icon:null,
    // cta:B).
    sb.append("title:").append(title);
    sb.append(", subtitle:").append(subtitle);
    // The promo code appears only when it is set, so it never shows as null.
    if (isSetPromoCode()) {
      sb.append(", promoCode:").append(promoCode);
    }
    sb.append(", icon:").append(icon);
    sb.append(", cta:").append(cta);
    return sb.append(")").toString();
  }

  private static class MVTaxiPopupStandardSchemeFactory implements SchemeFactory {
    public MVTaxiPopupStandardScheme getScheme() {
      return new MVTaxiPopupStandardScheme();
    }
  }

  private static class MVTaxiPopupStandardScheme extends StandardScheme<MVTaxiPopup> {

    public void read(TProtocol iprot, MVTaxiPopup struct) throws TException {
      iprot.readStructBegin();
      // Reads tagged fields until STOP, in whatever order they arrive. Fields missing from the
      // stream keep whatever value the struct already held.
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TITLE
            if (schemeField.type == TType.STRING) {
              struct.title = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SUBTITLE
            if (schemeField.type == TType.STRING) {
              struct.subtitle = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PROMO_CODE
            if (schemeField.type == TType.STRING) {
              struct.promoCode = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ICON
            // A struct-typed field 4 gets a fresh icon, which reads itself from the same protocol
            // before the loop moves to the next header. Any other type under id 4 is skipped.
            if (schemeField.type == TType.STRUCT) {
              struct.icon = new MVImageReferenceWithParams();
              struct.icon.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CTA
            if (schemeField.type == TType.STRING) {
              struct.cta = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped using their declared type, so data from a writer with more
            // fields still reads.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(TProtocol oprot, MVTaxiPopup struct) throws TException {
      oprot.writeStructBegin(STRUCT_DESC);
      // Each field is written only when it is non-null, whether it is marked required or optional.
      // An empty popup therefore encodes as just the STOP marker inside the struct.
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
      if (struct.promoCode != null) {
        oprot.writeFieldBegin(PROMO_CODE_FIELD_DESC);
        oprot.writeString(struct.promoCode);
        oprot.writeFieldEnd();
      }
      // The icon writes its own nested struct between the outer field begin and end.
      if (struct.icon != null) {
        oprot.writeFieldBegin(ICON_FIELD_DESC);
        struct.icon.write(oprot);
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

  private static class MVTaxiPopupTupleSchemeFactory implements SchemeFactory {
    public MVTaxiPopupTupleScheme getScheme() {
      return new MVTaxiPopupTupleScheme();
    }
  }

  private static class MVTaxiPopupTupleScheme extends TupleScheme<MVTaxiPopup> {

    @Override
    public void write(TProtocol prot, MVTaxiPopup struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0 to 4 stand for field ids 1 to 5. If only the title and icon are set, bits 0 and 3
      // are set, and the title string then the icon struct follow with nothing for the other
      // fields.
      BitSet optionals = new BitSet();
      if (struct.isSetTitle()) {
        optionals.set(0);
      }
      if (struct.isSetSubtitle()) {
        optionals.set(1);
      }
      if (struct.isSetPromoCode()) {
        optionals.set(2);
      }
      if (struct.isSetIcon()) {
        optionals.set(3);
      }
      if (struct.isSetCta()) {
        optionals.set(4);
      }
      // The width of 5 must equal the width the reader requests, or every value after the mask is
      // misread.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetSubtitle()) {
        oprot.writeString(struct.subtitle);
      }
      if (struct.isSetPromoCode()) {
        oprot.writeString(struct.promoCode);
      }
      if (struct.isSetIcon()) {
        struct.icon.write(oprot);
      }
      if (struct.isSetCta()) {
        oprot.writeString(struct.cta);
      }
    }

    @Override
    public void read(TProtocol prot, MVTaxiPopup struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads exactly five bits and then only the flagged values, in the writer's order. The
      // values carry no ids or types, so this order is the only thing that ties each value to its
      // field.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.title = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.subtitle = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.promoCode = iprot.readString();
      }
      if (incoming.get(3)) {
        // As in the standard reader, a fresh icon is created and fills itself from the same
        // protocol.
        struct.icon = new MVImageReferenceWithParams();
        struct.icon.read(iprot);
      }
      if (incoming.get(4)) {
        struct.cta = iprot.readString();
      }
    }
  }

  // The rest of libthrift's TBase, done over the fields above.
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * These four calls pass this instance and the field on to StructFields. Presence in this class
   * is only ever a non-null field.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
