/*
 * Defines a Thrift struct of four strings and two image references, with field ids 1 to 6, that
 * reads and writes itself through one of two libthrift schemes. The scheme is picked by the class
 * the protocol reports from getScheme(). The standard scheme sends each non-null field with its id
 * and type header, while the tuple scheme sends a six-bit presence mask followed by the bare
 * values. A field counts as set only when it is non-null, and every set check, writer and
 * comparison relies on that same null test. Equality, hashing and ordering all cover the same six
 * fields.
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
 * How a taxi provider is suggested in trip plans: its price label, pickup time texts, button text
 * and images.
 */
public class MVTaxiSuggestRoutes implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * The struct name and these field descriptors (name, wire type, id) are what the standard writer
   * emits; their ids must stay equal to the _Fields ids and the case labels in the standard
   * reader.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTaxiSuggestRoutes");
  public static final TField TAXI_PRICE_LABEL_FIELD_DESC = new TField("taxiPriceLabel", TType.STRING, (short) 1);
  public static final TField PICKUP_TIME_TEXT_FIELD_DESC = new TField("pickupTimeText", TType.STRING, (short) 2);
  public static final TField FUTURE_PICKUP_TIME_TEXT_FIELD_DESC = new TField("futurePickupTimeText", TType.STRING, (short) 3);
  public static final TField CTA_FIELD_DESC = new TField("cta", TType.STRING, (short) 4);
  public static final TField BACKDROP_IMAGE_FIELD_DESC = new TField("backdropImage", TType.STRUCT, (short) 5);
  public static final TField MAP_MARKER_FIELD_DESC = new TField("mapMarker", TType.STRUCT, (short) 6);

  /**
   * read and write look up their scheme here using the protocol's getScheme() class, so only
   * protocols reporting StandardScheme or TupleScheme find an entry.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTaxiSuggestRoutesStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTaxiSuggestRoutesTupleSchemeFactory());
  }

  /**
   * Null means unset for every field; no separate presence flags exist, so assigning null is how a
   * field is cleared. The required and optional labels live only in the metadata, and both writers
   * emit whatever is non-null.
   */
  public String taxiPriceLabel; // required
  public String pickupTimeText; // required
  public String futurePickupTimeText; // optional
  public String cta; // required
  public MVImageReferenceWithParams backdropImage; // optional
  public MVImageReferenceWithParams mapMarker; // optional

  /**
   * Maps each field's wire id and wire name to a constant; both lookups return null for anything
   * unknown.
   */
  public enum _Fields implements TFieldIdEnum {
    TAXI_PRICE_LABEL((short) 1, "taxiPriceLabel"),
    PICKUP_TIME_TEXT((short) 2, "pickupTimeText"),
    FUTURE_PICKUP_TIME_TEXT((short) 3, "futurePickupTimeText"),
    CTA((short) 4, "cta"),
    BACKDROP_IMAGE((short) 5, "backdropImage"),
    MAP_MARKER((short) 6, "mapMarker");

    /**
     * Filled once from all constants, keyed by wire name, so findByName("cta") gives CTA and a
     * misspelt name gives null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * This switch must list the same ids as the constants; for example, 7 gives null. fieldForId
     * passes straight through to it.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: return TAXI_PRICE_LABEL;
        case 2: return PICKUP_TIME_TEXT;
        case 3: return FUTURE_PICKUP_TIME_TEXT;
        case 4: return CTA;
        case 5: return BACKDROP_IMAGE;
        case 6: return MAP_MARKER;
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
   * In libthrift's requirement codes 1 means required and 2 optional, matching the field comments;
   * the map is made unmodifiable and registered under this class so libthrift utilities can look
   * it up.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TAXI_PRICE_LABEL, new FieldMetaData("taxiPriceLabel", (byte) 1, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PICKUP_TIME_TEXT, new FieldMetaData("pickupTimeText", (byte) 1, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.FUTURE_PICKUP_TIME_TEXT, new FieldMetaData("futurePickupTimeText", (byte) 2, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CTA, new FieldMetaData("cta", (byte) 1, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.BACKDROP_IMAGE, new FieldMetaData("backdropImage", (byte) 2, new StructMetaData(TType.STRUCT, MVImageReferenceWithParams.class)));
    tmpMap.put(_Fields.MAP_MARKER, new FieldMetaData("mapMarker", (byte) 2, new StructMetaData(TType.STRUCT, MVImageReferenceWithParams.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTaxiSuggestRoutes.class, metaDataMap);
  }

  public MVTaxiSuggestRoutes() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTaxiSuggestRoutes(MVTaxiSuggestRoutes other) {
    // Strings are shared, which cannot leak changes because Java strings are immutable. Each
    // non-null image is replaced by a new MVImageReferenceWithParams built from the source's, and
    // null images stay null.
    this.taxiPriceLabel = other.taxiPriceLabel;
    this.pickupTimeText = other.pickupTimeText;
    this.futurePickupTimeText = other.futurePickupTimeText;
    this.cta = other.cta;
    if (other.backdropImage != null) {
      this.backdropImage = new MVImageReferenceWithParams(other.backdropImage);
    }
    if (other.mapMarker != null) {
      this.mapMarker = new MVImageReferenceWithParams(other.mapMarker);
    }
  }

  public MVTaxiSuggestRoutes deepCopy() {
    return new MVTaxiSuggestRoutes(this);
  }

  /**
   * Presence is purely a null test, so an empty string counts as set and is written out.
   */
  public boolean isSetTaxiPriceLabel() {
    return this.taxiPriceLabel != null;
  }

  public boolean isSetPickupTimeText() {
    return this.pickupTimeText != null;
  }

  public boolean isSetFuturePickupTimeText() {
    return this.futurePickupTimeText != null;
  }

  public boolean isSetCta() {
    return this.cta != null;
  }

  public boolean isSetBackdropImage() {
    return this.backdropImage != null;
  }

  public boolean isSetMapMarker() {
    return this.mapMarker != null;
  }

  /**
   * instanceof rejects null and other types; Objects.equals treats two unset fields as equal, and
   * image comparison falls to MVImageReferenceWithParams.equals.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTaxiSuggestRoutes))
      return false;
    MVTaxiSuggestRoutes other = (MVTaxiSuggestRoutes) that;
    return Objects.equals(taxiPriceLabel, other.taxiPriceLabel)
        && Objects.equals(pickupTimeText, other.pickupTimeText)
        && Objects.equals(futurePickupTimeText, other.futurePickupTimeText)
        && Objects.equals(cta, other.cta)
        && Objects.equals(backdropImage, other.backdropImage)
        && Objects.equals(mapMarker, other.mapMarker);
  }

  /**
   * Hashes the same six fields that equals compares, so equal objects always hash alike.
   */
  @Override
  public int hashCode() {
    return Objects.hash(taxiPriceLabel, pickupTimeText, futurePickupTimeText, cta, backdropImage, mapMarker);
  }

  /**
   * Differing classes order by class name; otherwise fields are compared in id order, presence
   * before value, and the first nonzero result wins. Values are compared only when both sides have
   * the field.
   */
  @Override
  public int compareTo(Object o) {
    MVTaxiSuggestRoutes other = (MVTaxiSuggestRoutes) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison;
    // Boolean false sorts before true, so an unset field orders first: if this lacks
    // taxiPriceLabel and other has it, false.compareTo(true) is negative and this comes first
    // whatever the later fields hold.
    lastComparison = Boolean.valueOf(isSetTaxiPriceLabel()).compareTo(other.isSetTaxiPriceLabel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTaxiPriceLabel()) {
      lastComparison = TBaseHelper.compareTo(this.taxiPriceLabel, other.taxiPriceLabel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPickupTimeText()).compareTo(other.isSetPickupTimeText());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPickupTimeText()) {
      lastComparison = TBaseHelper.compareTo(this.pickupTimeText, other.pickupTimeText);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFuturePickupTimeText()).compareTo(other.isSetFuturePickupTimeText());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFuturePickupTimeText()) {
      lastComparison = TBaseHelper.compareTo(this.futurePickupTimeText, other.futurePickupTimeText);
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
    lastComparison = Boolean.valueOf(isSetBackdropImage()).compareTo(other.isSetBackdropImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBackdropImage()) {
      // TBaseHelper.compareTo hands the two images to their own compareTo, so image ordering is
      // defined there.
      lastComparison = TBaseHelper.compareTo(this.backdropImage, other.backdropImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMapMarker()).compareTo(other.isSetMapMarker());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMapMarker()) {
      lastComparison = TBaseHelper.compareTo(this.mapMarker, other.mapMarker);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Reached only when all six fields match in presence and compare as equal.
    return 0;
  }

  /**
   * A new scheme object comes from the factory on each call, so no reader state is kept between
   * calls.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Required fields are always printed, showing "null" when unset, while optional ones appear
    // only when set; with only taxiPriceLabel "x" and cta "Go" this gives
    // "MVTaxiSuggestRoutes(taxiPriceLabel:x, pickupTimeText:null, cta:Go)".
    StringBuilder sb = new StringBuilder("MVTaxiSuggestRoutes(");
    sb.append("taxiPriceLabel:").append(taxiPriceLabel);
    sb.append(", pickupTimeText:").append(pickupTimeText);
    if (isSetFuturePickupTimeText()) {
      sb.append(", futurePickupTimeText:").append(futurePickupTimeText);
    }
    sb.append(", cta:").append(cta);
    if (isSetBackdropImage()) {
      sb.append(", backdropImage:").append(backdropImage);
    }
    if (isSetMapMarker()) {
      sb.append(", mapMarker:").append(mapMarker);
    }
    return sb.append(")").toString();
  }

  private static class MVTaxiSuggestRoutesStandardSchemeFactory implements SchemeFactory {
    public MVTaxiSuggestRoutesStandardScheme getScheme() {
      return new MVTaxiSuggestRoutesStandardScheme();
    }
  }

  private static class MVTaxiSuggestRoutesStandardScheme extends StandardScheme<MVTaxiSuggestRoutes> {

    /**
     * Reads field headers until STOP. Nothing is cleared first, so any field missing from the
     * input keeps the value the struct already held.
     */
    public void read(TProtocol iprot, MVTaxiSuggestRoutes struct) throws TException {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        // A known id with an unexpected wire type is skipped, leaving that field untouched;
        // unknown ids also fall to skip, so extra fields from a sender do not break reading.
        switch (schemeField.id) {
          case 1: // TAXI_PRICE_LABEL
            if (schemeField.type == TType.STRING) {
              struct.taxiPriceLabel = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PICKUP_TIME_TEXT
            if (schemeField.type == TType.STRING) {
              struct.pickupTimeText = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // FUTURE_PICKUP_TIME_TEXT
            if (schemeField.type == TType.STRING) {
              struct.futurePickupTimeText = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // CTA
            if (schemeField.type == TType.STRING) {
              struct.cta = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // BACKDROP_IMAGE
            if (schemeField.type == TType.STRUCT) {
              // A fresh image object is read into, so an image the struct held before is replaced
              // rather than merged.
              struct.backdropImage = new MVImageReferenceWithParams();
              struct.backdropImage.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // MAP_MARKER
            if (schemeField.type == TType.STRUCT) {
              struct.mapMarker = new MVImageReferenceWithParams();
              struct.mapMarker.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, skipped ones included, to keep the protocol's field framing
        // balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    /**
     * Fields go out in ascending id order and null ones are omitted entirely, including those
     * marked required. The closing STOP is what ends the reader's loop.
     */
    public void write(TProtocol oprot, MVTaxiSuggestRoutes struct) throws TException {
      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.taxiPriceLabel != null) {
        oprot.writeFieldBegin(TAXI_PRICE_LABEL_FIELD_DESC);
        oprot.writeString(struct.taxiPriceLabel);
        oprot.writeFieldEnd();
      }
      if (struct.pickupTimeText != null) {
        oprot.writeFieldBegin(PICKUP_TIME_TEXT_FIELD_DESC);
        oprot.writeString(struct.pickupTimeText);
        oprot.writeFieldEnd();
      }
      if (struct.futurePickupTimeText != null) {
        oprot.writeFieldBegin(FUTURE_PICKUP_TIME_TEXT_FIELD_DESC);
        oprot.writeString(struct.futurePickupTimeText);
        oprot.writeFieldEnd();
      }
      if (struct.cta != null) {
        oprot.writeFieldBegin(CTA_FIELD_DESC);
        oprot.writeString(struct.cta);
        oprot.writeFieldEnd();
      }
      if (struct.backdropImage != null) {
        oprot.writeFieldBegin(BACKDROP_IMAGE_FIELD_DESC);
        struct.backdropImage.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.mapMarker != null) {
        oprot.writeFieldBegin(MAP_MARKER_FIELD_DESC);
        struct.mapMarker.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class MVTaxiSuggestRoutesTupleSchemeFactory implements SchemeFactory {
    public MVTaxiSuggestRoutesTupleScheme getScheme() {
      return new MVTaxiSuggestRoutesTupleScheme();
    }
  }

  /**
   * The tuple form carries no field headers, so writer and reader must agree on bit positions and
   * value order exactly.
   */
  private static class MVTaxiSuggestRoutesTupleScheme extends TupleScheme<MVTaxiSuggestRoutes> {

    @Override
    public void write(TProtocol prot, MVTaxiSuggestRoutes struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1; with only taxiPriceLabel and cta set, bits 0 and 3 are on,
      // and just those two strings follow.
      BitSet optionals = new BitSet();
      if (struct.isSetTaxiPriceLabel()) {
        optionals.set(0);
      }
      if (struct.isSetPickupTimeText()) {
        optionals.set(1);
      }
      if (struct.isSetFuturePickupTimeText()) {
        optionals.set(2);
      }
      if (struct.isSetCta()) {
        optionals.set(3);
      }
      if (struct.isSetBackdropImage()) {
        optionals.set(4);
      }
      if (struct.isSetMapMarker()) {
        optionals.set(5);
      }
      // Exactly six bits are written, which must equal the readBitSet(6) count on the reading
      // side.
      oprot.writeBitSet(optionals, 6);
      // Values follow in the same order as the bits, and only the set ones are sent.
      if (struct.isSetTaxiPriceLabel()) {
        oprot.writeString(struct.taxiPriceLabel);
      }
      if (struct.isSetPickupTimeText()) {
        oprot.writeString(struct.pickupTimeText);
      }
      if (struct.isSetFuturePickupTimeText()) {
        oprot.writeString(struct.futurePickupTimeText);
      }
      if (struct.isSetCta()) {
        oprot.writeString(struct.cta);
      }
      if (struct.isSetBackdropImage()) {
        struct.backdropImage.write(oprot);
      }
      if (struct.isSetMapMarker()) {
        struct.mapMarker.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVTaxiSuggestRoutes struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // A field whose bit is off is left as it was, because the struct is not cleared before
      // reading.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.taxiPriceLabel = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.pickupTimeText = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.futurePickupTimeText = iprot.readString();
      }
      if (incoming.get(3)) {
        struct.cta = iprot.readString();
      }
      if (incoming.get(4)) {
        // Each image reads its own encoding from the same tuple protocol, straight after the
        // preceding values.
        struct.backdropImage = new MVImageReferenceWithParams();
        struct.backdropImage.read(iprot);
      }
      if (incoming.get(5)) {
        struct.mapMarker = new MVImageReferenceWithParams();
        struct.mapMarker.read(iprot);
      }
    }
  }

  // The rest of libthrift's TBase, done over the fields above.
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * These TBase members pass this struct and the field to StructFields; fieldForId above uses the
   * _Fields switch instead.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
