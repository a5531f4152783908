/*
 * Holds a ride-offer banner as twelve optional fields and encodes it with Thrift. The five
 * primitive fields (sectionId, taxiId, the two times and metroId) keep their presence in bits 0 to
 * 4 of __isset_bitfield. price and the six strings count as present when non-null. equals,
 * hashCode, compareTo, toString and both wire schemes all go through the isSet checks, so a value
 * left in an unset primitive is ignored. read and write choose the standard or tuple scheme from
 * the protocol, and Java serialization reuses them over a compact protocol.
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
 * A banner offering an on-demand ride in a section: the taxi service, approximate pickup and arrival, a starting
 * price, the customer id at the provider, an optional message with an action, and the banner's id.
 */
public class MVTripPlanTodBanner implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Wire ids 1 to 12 follow declaration order. Each id and type code must agree with
   * _Fields.findByThriftId, metaDataMap and the switch in the standard scheme, or the field is
   * skipped on read.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTripPlanTodBanner");
  public static final TField SECTION_ID_FIELD_DESC = new TField("sectionId", (byte) 8, (short) 1);
  public static final TField TAXI_ID_FIELD_DESC = new TField("taxiId", (byte) 8, (short) 2);
  public static final TField APPROX_PICKUP_TIME_FIELD_DESC = new TField("approxPickupTime", (byte) 10, (short) 3);
  public static final TField APPROX_ARRIVAL_TIME_FIELD_DESC = new TField("approxArrivalTime", (byte) 10, (short) 4);
  public static final TField PRICE_FIELD_DESC = new TField("price", (byte) 12, (short) 5);
  public static final TField PROVIDER_CUSTOMER_ID_FIELD_DESC = new TField("providerCustomerId", (byte) 11, (short) 6);
  public static final TField MESSAGE_TITLE_FIELD_DESC = new TField("messageTitle", (byte) 11, (short) 7);
  public static final TField MESSAGE_SUBTITLE_FIELD_DESC = new TField("messageSubtitle", (byte) 11, (short) 8);
  public static final TField MESSAGE_ACTION_URL_FIELD_DESC = new TField("messageActionUrl", (byte) 11, (short) 9);
  public static final TField MESSAGE_ACTION_TEXT_FIELD_DESC = new TField("messageActionText", (byte) 11, (short) 10);
  public static final TField BANNER_ID_FIELD_DESC = new TField("bannerId", (byte) 11, (short) 11);
  public static final TField METRO_ID_FIELD_DESC = new TField("metroId", (byte) 8, (short) 12);

  /**
   * Keyed by scheme class so that read and write can choose the encoding from
   * TProtocol.getScheme(). A scheme class with no entry here makes get return null, and the
   * chained call then throws NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTripPlanTodBannerStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTripPlanTodBannerTupleSchemeFactory());
  }

  /**
   * Counts only while bit 0 is set. The constructor, setFieldValue and both readers set that bit
   * together with the value.
   */
  public int sectionId; // optional
  public int taxiId; // optional
  /**
   * Stored as a long with its own presence bit, 2. Its companion approxArrivalTime uses bit 3.
   */
  public long approxPickupTime; // optional
  public long approxArrivalTime; // optional
  /**
   * A nested struct. Null means absent, and the copy constructor builds a new MVCurrencyAmount
   * instead of sharing this one.
   */
  public com.telmezo.cytadex.protocol.common.MVCurrencyAmount price; // optional
  /**
   * Null means absent, as for the other string fields below. An empty string counts as present and
   * is written out.
   */
  public String providerCustomerId; // optional
  public String messageTitle; // optional
  public String messageSubtitle; // optional
  public String messageActionUrl; // optional
  public String messageActionText; // optional
  public String bannerId; // optional
  /**
   * Uses presence bit 4, not a bit matching its wire id 12, because bits are numbered only across
   * the primitive fields.
   */
  public int metroId; // optional

  /**
   * Maps the twelve wire ids and Thrift names to constants, used by fieldForId and the reflective
   * accessors.
   */
  public enum _Fields implements TFieldIdEnum {
    SECTION_ID((short) 1, "sectionId"),
    TAXI_ID((short) 2, "taxiId"),
    APPROX_PICKUP_TIME((short) 3, "approxPickupTime"),
    APPROX_ARRIVAL_TIME((short) 4, "approxArrivalTime"),
    PRICE((short) 5, "price"),
    PROVIDER_CUSTOMER_ID((short) 6, "providerCustomerId"),
    MESSAGE_TITLE((short) 7, "messageTitle"),
    MESSAGE_SUBTITLE((short) 8, "messageSubtitle"),
    MESSAGE_ACTION_URL((short) 9, "messageActionUrl"),
    MESSAGE_ACTION_TEXT((short) 10, "messageActionText"),
    BANNER_ID((short) 11, "bannerId"),
    METRO_ID((short) 12, "metroId");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Filled once when the enum loads, keyed by Thrift field name, e.g. "messageActionUrl" and
      // not the constant name.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * A direct switch over ids 1 to 12. Any other id, such as 0 or 13, returns null, and
     * fieldForId passes that on.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // SECTION_ID
          return SECTION_ID;
        case 2: // TAXI_ID
          return TAXI_ID;
        case 3: // APPROX_PICKUP_TIME
          return APPROX_PICKUP_TIME;
        case 4: // APPROX_ARRIVAL_TIME
          return APPROX_ARRIVAL_TIME;
        case 5: // PRICE
          return PRICE;
        case 6: // PROVIDER_CUSTOMER_ID
          return PROVIDER_CUSTOMER_ID;
        case 7: // MESSAGE_TITLE
          return MESSAGE_TITLE;
        case 8: // MESSAGE_SUBTITLE
          return MESSAGE_SUBTITLE;
        case 9: // MESSAGE_ACTION_URL
          return MESSAGE_ACTION_URL;
        case 10: // MESSAGE_ACTION_TEXT
          return MESSAGE_ACTION_TEXT;
        case 11: // BANNER_ID
          return BANNER_ID;
        case 12: // METRO_ID
          return METRO_ID;
        default:
          return null;
      }
    }

    /**
     * Turns the null from findByThriftId into an IllegalArgumentException, for callers that treat
     * an unknown id as an error.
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

  // isset id assignments
  private static final int __SECTIONID_ISSET_ID = 0;
  /**
   * Bit positions are handed out only to primitive fields, in declaration order. metroId therefore
   * gets 4, after the four earlier primitives, while the reference fields need no bit.
   */
  private static final int __TAXIID_ISSET_ID = 1;
  private static final int __APPROXPICKUPTIME_ISSET_ID = 2;
  private static final int __APPROXARRIVALTIME_ISSET_ID = 3;
  private static final int __METROID_ISSET_ID = 4;
  /**
   * One byte holds up to eight flags, and five are in use. A freshly built banner has every bit
   * clear, so every primitive starts absent.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Every entry carries the same requirement code. price is described as a nested struct of
    // MVCurrencyAmount, and the rest as plain values whose type codes match their descriptors. The
    // map is registered under this class for generic Thrift lookup.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SECTION_ID, new FieldMetaData("sectionId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.TAXI_ID, new FieldMetaData("taxiId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.APPROX_PICKUP_TIME, new FieldMetaData("approxPickupTime", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.APPROX_ARRIVAL_TIME, new FieldMetaData("approxArrivalTime", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.PRICE, new FieldMetaData("price", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVCurrencyAmount.class)));
    tmpMap.put(_Fields.PROVIDER_CUSTOMER_ID, new FieldMetaData("providerCustomerId", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.MESSAGE_TITLE, new FieldMetaData("messageTitle", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.MESSAGE_SUBTITLE, new FieldMetaData("messageSubtitle", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.MESSAGE_ACTION_URL, new FieldMetaData("messageActionUrl", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.MESSAGE_ACTION_TEXT, new FieldMetaData("messageActionText", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.BANNER_ID, new FieldMetaData("bannerId", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.METRO_ID, new FieldMetaData("metroId", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTripPlanTodBanner.class, metaDataMap);
  }

  public MVTripPlanTodBanner() {
  }

  /**
   * Both values are marked present even if they are 0. The other ten fields stay absent.
   */
  public MVTripPlanTodBanner(
    int sectionId,
    int taxiId)
  {
    this();
    this.sectionId = sectionId;
    // Assigning the int alone does not make it present. Without this call, write would leave
    // sectionId out and equals would ignore it.
    setSectionIdIsSet(true);
    this.taxiId = taxiId;
    setTaxiIdIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTripPlanTodBanner(MVTripPlanTodBanner other) {
    // The whole presence byte is copied first. The four primitives below are then copied
    // unconditionally, so their unset leftovers travel too but stay invisible.
    __isset_bitfield = other.__isset_bitfield;
    this.sectionId = other.sectionId;
    this.taxiId = other.taxiId;
    this.approxPickupTime = other.approxPickupTime;
    this.approxArrivalTime = other.approxArrivalTime;
    if (other.isSetPrice()) {
      // price gets a new instance through its copy constructor. The strings that follow are shared
      // because Java strings are immutable.
      this.price = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount(other.price);
    }
    if (other.isSetProviderCustomerId()) {
      this.providerCustomerId = other.providerCustomerId;
    }
    if (other.isSetMessageTitle()) {
      this.messageTitle = other.messageTitle;
    }
    if (other.isSetMessageSubtitle()) {
      this.messageSubtitle = other.messageSubtitle;
    }
    if (other.isSetMessageActionUrl()) {
      this.messageActionUrl = other.messageActionUrl;
    }
    if (other.isSetMessageActionText()) {
      this.messageActionText = other.messageActionText;
    }
    if (other.isSetBannerId()) {
      this.bannerId = other.bannerId;
    }
    // Copied regardless of its bit, like the other primitives. Bit 4 already came across with the
    // byte.
    this.metroId = other.metroId;
  }

  public MVTripPlanTodBanner deepCopy() {
    return new MVTripPlanTodBanner(this);
  }

  /**
   * Returns every field to absent: primitive bits cleared and values zeroed, references nulled.
   * Afterwards the banner equals one built with the no-argument constructor.
   */
  public void clear() {
    setSectionIdIsSet(false);
    this.sectionId = 0;
    setTaxiIdIsSet(false);
    this.taxiId = 0;
    setApproxPickupTimeIsSet(false);
    this.approxPickupTime = 0;
    setApproxArrivalTimeIsSet(false);
    this.approxArrivalTime = 0;
    this.price = null;
    this.providerCustomerId = null;
    this.messageTitle = null;
    this.messageSubtitle = null;
    this.messageActionUrl = null;
    this.messageActionText = null;
    this.bannerId = null;
    setMetroIdIsSet(false);
    this.metroId = 0;
  }

  /**
   * Only bit 0 is cleared. The old sectionId stays in the field, and getFieldValue still returns
   * it boxed.
   */
  public void unsetSectionId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SECTIONID_ISSET_ID);
  }

  /** Returns true if field sectionId is set (has been assigned a value) and false otherwise */
  public boolean isSetSectionId() {
    return EncodingUtils.testBit(__isset_bitfield, __SECTIONID_ISSET_ID);
  }

  /**
   * True marks the current sectionId as present, whatever number it holds. False hides it without
   * zeroing it.
   */
  public void setSectionIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SECTIONID_ISSET_ID, value);
  }

  public void unsetTaxiId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TAXIID_ISSET_ID);
  }

  /** Returns true if field taxiId is set (has been assigned a value) and false otherwise */
  public boolean isSetTaxiId() {
    return EncodingUtils.testBit(__isset_bitfield, __TAXIID_ISSET_ID);
  }

  /**
   * Like the other primitive setters, this flips only bit 1. taxiId keeps its number either way.
   */
  public void setTaxiIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TAXIID_ISSET_ID, value);
  }

  public void unsetApproxPickupTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __APPROXPICKUPTIME_ISSET_ID);
  }

  /** Returns true if field approxPickupTime is set (has been assigned a value) and false otherwise */
  public boolean isSetApproxPickupTime() {
    return EncodingUtils.testBit(__isset_bitfield, __APPROXPICKUPTIME_ISSET_ID);
  }

  /**
   * Flips bit 2 only. To record a pickup time, assign approxPickupTime and then pass true here, or
   * the value will not be written.
   */
  public void setApproxPickupTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __APPROXPICKUPTIME_ISSET_ID, value);
  }

  public void unsetApproxArrivalTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __APPROXARRIVALTIME_ISSET_ID);
  }

  /** Returns true if field approxArrivalTime is set (has been assigned a value) and false otherwise */
  public boolean isSetApproxArrivalTime() {
    return EncodingUtils.testBit(__isset_bitfield, __APPROXARRIVALTIME_ISSET_ID);
  }

  /**
   * Flips bit 3 only, leaving approxArrivalTime's stored long in place.
   */
  public void setApproxArrivalTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __APPROXARRIVALTIME_ISSET_ID, value);
  }

  public void unsetPrice() {
    this.price = null;
  }

  /** Returns true if field price is set (has been assigned a value) and false otherwise */
  public boolean isSetPrice() {
    return this.price != null;
  }

  /**
   * Passing true does nothing, since presence follows the reference. Only false has an effect, and
   * it nulls price.
   */
  public void setPriceIsSet(boolean value) {
    if (!value) {
      this.price = null;
    }
  }

  public void unsetProviderCustomerId() {
    this.providerCustomerId = null;
  }

  /** Returns true if field providerCustomerId is set (has been assigned a value) and false otherwise */
  public boolean isSetProviderCustomerId() {
    return this.providerCustomerId != null;
  }

  /**
   * The same pattern as the other reference fields: false nulls the string, and true is a no-op.
   */
  public void setProviderCustomerIdIsSet(boolean value) {
    if (!value) {
      this.providerCustomerId = null;
    }
  }

  public void unsetMessageTitle() {
    this.messageTitle = null;
  }

  /** Returns true if field messageTitle is set (has been assigned a value) and false otherwise */
  public boolean isSetMessageTitle() {
    return this.messageTitle != null;
  }

  public void setMessageTitleIsSet(boolean value) {
    if (!value) {
      this.messageTitle = null;
    }
  }

  public void unsetMessageSubtitle() {
    this.messageSubtitle = null;
  }

  /** Returns true if field messageSubtitle is set (has been assigned a value) and false otherwise */
  public boolean isSetMessageSubtitle() {
    return this.messageSubtitle != null;
  }

  public void setMessageSubtitleIsSet(boolean value) {
    if (!value) {
      this.messageSubtitle = null;
    }
  }

  public void unsetMessageActionUrl() {
    this.messageActionUrl = null;
  }

  /** Returns true if field messageActionUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetMessageActionUrl() {
    return this.messageActionUrl != null;
  }

  public void setMessageActionUrlIsSet(boolean value) {
    if (!value) {
      this.messageActionUrl = null;
    }
  }

  public void unsetMessageActionText() {
    this.messageActionText = null;
  }

  /** Returns true if field messageActionText is set (has been assigned a value) and false otherwise */
  public boolean isSetMessageActionText() {
    return this.messageActionText != null;
  }

  public void setMessageActionTextIsSet(boolean value) {
    if (!value) {
      this.messageActionText = null;
    }
  }

  public void unsetBannerId() {
    this.bannerId = null;
  }

  /** Returns true if field bannerId is set (has been assigned a value) and false otherwise */
  public boolean isSetBannerId() {
    return this.bannerId != null;
  }

  public void setBannerIdIsSet(boolean value) {
    if (!value) {
      this.bannerId = null;
    }
  }

  /**
   * Clears bit 4 only; metroId keeps its number.
   */
  public void unsetMetroId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __METROID_ISSET_ID);
  }

  /** Returns true if field metroId is set (has been assigned a value) and false otherwise */
  public boolean isSetMetroId() {
    return EncodingUtils.testBit(__isset_bitfield, __METROID_ISSET_ID);
  }

  public void setMetroIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __METROID_ISSET_ID, value);
  }

  /**
   * A null value unsets the field. A non-null value must be the exact boxed type the case casts
   * to, or a ClassCastException is thrown. The primitive cases also set their presence bit; the
   * reference cases become present by being non-null.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case SECTION_ID:
      if (value == null) {
        unsetSectionId();
      } else {
        this.sectionId = (Integer) value;
        setSectionIdIsSet(true);
      }
      break;

    case TAXI_ID:
      if (value == null) {
        unsetTaxiId();
      } else {
        this.taxiId = (Integer) value;
        setTaxiIdIsSet(true);
      }
      break;

    case APPROX_PICKUP_TIME:
      if (value == null) {
        unsetApproxPickupTime();
      } else {
        // The value must be a Long. An Integer such as 5 throws ClassCastException even though it
        // would fit.
        this.approxPickupTime = (Long) value;
        setApproxPickupTimeIsSet(true);
      }
      break;

    case APPROX_ARRIVAL_TIME:
      if (value == null) {
        unsetApproxArrivalTime();
      } else {
        this.approxArrivalTime = (Long) value;
        setApproxArrivalTimeIsSet(true);
      }
      break;

    case PRICE:
      if (value == null) {
        unsetPrice();
      } else {
        // The given price is stored by reference with no copy, so later changes to that object
        // show up in this banner.
        this.price = (com.telmezo.cytadex.protocol.common.MVCurrencyAmount) value;
      }
      break;

    case PROVIDER_CUSTOMER_ID:
      if (value == null) {
        unsetProviderCustomerId();
      } else {
        this.providerCustomerId = (String) value;
      }
      break;

    case MESSAGE_TITLE:
      if (value == null) {
        unsetMessageTitle();
      } else {
        this.messageTitle = (String) value;
      }
      break;

    case MESSAGE_SUBTITLE:
      if (value == null) {
        unsetMessageSubtitle();
      } else {
        this.messageSubtitle = (String) value;
      }
      break;

    case MESSAGE_ACTION_URL:
      if (value == null) {
        unsetMessageActionUrl();
      } else {
        this.messageActionUrl = (String) value;
      }
      break;

    case MESSAGE_ACTION_TEXT:
      if (value == null) {
        unsetMessageActionText();
      } else {
        this.messageActionText = (String) value;
      }
      break;

    case BANNER_ID:
      if (value == null) {
        unsetBannerId();
      } else {
        this.bannerId = (String) value;
      }
      break;

    case METRO_ID:
      if (value == null) {
        unsetMetroId();
      } else {
        this.metroId = (Integer) value;
        setMetroIdIsSet(true);
      }
      break;

    }
  }

  /**
   * Primitives are boxed even when unset, e.g. an unset taxiId returns its stored number, 0 on a
   * new banner. Callers must check isSet to tell absent from zero.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case SECTION_ID:
      return Integer.valueOf(sectionId);

    case TAXI_ID:
      return Integer.valueOf(taxiId);

    case APPROX_PICKUP_TIME:
      return Long.valueOf(approxPickupTime);

    case APPROX_ARRIVAL_TIME:
      return Long.valueOf(approxArrivalTime);

    case PRICE:
      return price;

    case PROVIDER_CUSTOMER_ID:
      return providerCustomerId;

    case MESSAGE_TITLE:
      return messageTitle;

    case MESSAGE_SUBTITLE:
      return messageSubtitle;

    case MESSAGE_ACTION_URL:
      return messageActionUrl;

    case MESSAGE_ACTION_TEXT:
      return messageActionText;

    case BANNER_ID:
      return bannerId;

    case METRO_ID:
      return Integer.valueOf(metroId);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the switch, which would otherwise fail on the cast.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case SECTION_ID:
      return isSetSectionId();
    case TAXI_ID:
      return isSetTaxiId();
    case APPROX_PICKUP_TIME:
      return isSetApproxPickupTime();
    case APPROX_ARRIVAL_TIME:
      return isSetApproxArrivalTime();
    case PRICE:
      return isSetPrice();
    case PROVIDER_CUSTOMER_ID:
      return isSetProviderCustomerId();
    case MESSAGE_TITLE:
      return isSetMessageTitle();
    case MESSAGE_SUBTITLE:
      return isSetMessageSubtitle();
    case MESSAGE_ACTION_URL:
      return isSetMessageActionUrl();
    case MESSAGE_ACTION_TEXT:
      return isSetMessageActionText();
    case BANNER_ID:
      return isSetBannerId();
    case METRO_ID:
      return isSetMetroId();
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
    if (that instanceof MVTripPlanTodBanner)
      return this.equals((MVTripPlanTodBanner) that);
    return false;
  }

  /**
   * Walks the fields in id order. Each one must be absent on both sides, or present on both sides
   * with equal values. Example: banners both built with (3, 7), where only one has bannerId "b1",
   * are unequal at the bannerId step.
   */
  public boolean equals(MVTripPlanTodBanner that) {
    if (that == null)
      return false;

    boolean this_present_sectionId = true && this.isSetSectionId();
    boolean that_present_sectionId = true && that.isSetSectionId();
    if (this_present_sectionId || that_present_sectionId) {
      if (!(this_present_sectionId && that_present_sectionId))
        return false;
      // Primitive values are compared only after both presence flags are true, so leftovers in
      // unset fields never count.
      if (this.sectionId != that.sectionId)
        return false;
    }

    boolean this_present_taxiId = true && this.isSetTaxiId();
    boolean that_present_taxiId = true && that.isSetTaxiId();
    if (this_present_taxiId || that_present_taxiId) {
      if (!(this_present_taxiId && that_present_taxiId))
        return false;
      if (this.taxiId != that.taxiId)
        return false;
    }

    boolean this_present_approxPickupTime = true && this.isSetApproxPickupTime();
    boolean that_present_approxPickupTime = true && that.isSetApproxPickupTime();
    if (this_present_approxPickupTime || that_present_approxPickupTime) {
      if (!(this_present_approxPickupTime && that_present_approxPickupTime))
        return false;
      if (this.approxPickupTime != that.approxPickupTime)
        return false;
    }

    boolean this_present_approxArrivalTime = true && this.isSetApproxArrivalTime();
    boolean that_present_approxArrivalTime = true && that.isSetApproxArrivalTime();
    if (this_present_approxArrivalTime || that_present_approxArrivalTime) {
      if (!(this_present_approxArrivalTime && that_present_approxArrivalTime))
        return false;
      if (this.approxArrivalTime != that.approxArrivalTime)
        return false;
    }

    boolean this_present_price = true && this.isSetPrice();
    boolean that_present_price = true && that.isSetPrice();
    if (this_present_price || that_present_price) {
      if (!(this_present_price && that_present_price))
        return false;
      // Equality of the nested price is decided by MVCurrencyAmount.equals.
      if (!this.price.equals(that.price))
        return false;
    }

    boolean this_present_providerCustomerId = true && this.isSetProviderCustomerId();
    boolean that_present_providerCustomerId = true && that.isSetProviderCustomerId();
    if (this_present_providerCustomerId || that_present_providerCustomerId) {
      if (!(this_present_providerCustomerId && that_present_providerCustomerId))
        return false;
      if (!this.providerCustomerId.equals(that.providerCustomerId))
        return false;
    }

    boolean this_present_messageTitle = true && this.isSetMessageTitle();
    boolean that_present_messageTitle = true && that.isSetMessageTitle();
    if (this_present_messageTitle || that_present_messageTitle) {
      if (!(this_present_messageTitle && that_present_messageTitle))
        return false;
      if (!this.messageTitle.equals(that.messageTitle))
        return false;
    }

    boolean this_present_messageSubtitle = true && this.isSetMessageSubtitle();
    boolean that_present_messageSubtitle = true && that.isSetMessageSubtitle();
    if (this_present_messageSubtitle || that_present_messageSubtitle) {
      if (!(this_present_messageSubtitle && that_present_messageSubtitle))
        return false;
      if (!this.messageSubtitle.equals(that.messageSubtitle))
        return false;
    }

    boolean this_present_messageActionUrl = true && this.isSetMessageActionUrl();
    boolean that_present_messageActionUrl = true && that.isSetMessageActionUrl();
    if (this_present_messageActionUrl || that_present_messageActionUrl) {
      if (!(this_present_messageActionUrl && that_present_messageActionUrl))
        return false;
      if (!this.messageActionUrl.equals(that.messageActionUrl))
        return false;
    }

    boolean this_present_messageActionText = true && this.isSetMessageActionText();
    boolean that_present_messageActionText = true && that.isSetMessageActionText();
    if (this_present_messageActionText || that_present_messageActionText) {
      if (!(this_present_messageActionText && that_present_messageActionText))
        return false;
      if (!this.messageActionText.equals(that.messageActionText))
        return false;
    }

    boolean this_present_bannerId = true && this.isSetBannerId();
    boolean that_present_bannerId = true && that.isSetBannerId();
    if (this_present_bannerId || that_present_bannerId) {
      if (!(this_present_bannerId && that_present_bannerId))
        return false;
      if (!this.bannerId.equals(that.bannerId))
        return false;
    }

    boolean this_present_metroId = true && this.isSetMetroId();
    boolean that_present_metroId = true && that.isSetMetroId();
    if (this_present_metroId || that_present_metroId) {
      if (!(this_present_metroId && that_present_metroId))
        return false;
      if (this.metroId != that.metroId)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each presence flag is fed in before its value, in the same order equals walks the fields. An
    // unset field therefore adds only false, and equal banners hash alike.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_sectionId = true && (isSetSectionId());
    builder.append(present_sectionId);
    if (present_sectionId)
      builder.append(sectionId);

    boolean present_taxiId = true && (isSetTaxiId());
    builder.append(present_taxiId);
    if (present_taxiId)
      builder.append(taxiId);

    boolean present_approxPickupTime = true && (isSetApproxPickupTime());
    builder.append(present_approxPickupTime);
    if (present_approxPickupTime)
      builder.append(approxPickupTime);

    boolean present_approxArrivalTime = true && (isSetApproxArrivalTime());
    builder.append(present_approxArrivalTime);
    if (present_approxArrivalTime)
      builder.append(approxArrivalTime);

    boolean present_price = true && (isSetPrice());
    builder.append(present_price);
    if (present_price)
      builder.append(price);

    boolean present_providerCustomerId = true && (isSetProviderCustomerId());
    builder.append(present_providerCustomerId);
    if (present_providerCustomerId)
      builder.append(providerCustomerId);

    boolean present_messageTitle = true && (isSetMessageTitle());
    builder.append(present_messageTitle);
    if (present_messageTitle)
      builder.append(messageTitle);

    boolean present_messageSubtitle = true && (isSetMessageSubtitle());
    builder.append(present_messageSubtitle);
    if (present_messageSubtitle)
      builder.append(messageSubtitle);

    boolean present_messageActionUrl = true && (isSetMessageActionUrl());
    builder.append(present_messageActionUrl);
    if (present_messageActionUrl)
      builder.append(messageActionUrl);

    boolean present_messageActionText = true && (isSetMessageActionText());
    builder.append(present_messageActionText);
    if (present_messageActionText)
      builder.append(messageActionText);

    boolean present_bannerId = true && (isSetBannerId());
    builder.append(present_bannerId);
    if (present_bannerId)
      builder.append(bannerId);

    boolean present_metroId = true && (isSetMetroId());
    builder.append(present_metroId);
    if (present_metroId)
      builder.append(metroId);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The argument is cast without a check, so a non-banner throws ClassCastException. Fields are
    // compared in id order, and the first difference wins. Example: if this has sectionId 5 and
    // other has none, Boolean true against false gives a positive result, so the banner without a
    // sectionId sorts first whatever its later fields hold.
    MVTripPlanTodBanner other = (MVTripPlanTodBanner) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetSectionId()).compareTo(other.isSetSectionId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSectionId()) {
      lastComparison = TBaseHelper.compareTo(this.sectionId, other.sectionId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
    lastComparison = Boolean.valueOf(isSetApproxPickupTime()).compareTo(other.isSetApproxPickupTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetApproxPickupTime()) {
      lastComparison = TBaseHelper.compareTo(this.approxPickupTime, other.approxPickupTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetApproxArrivalTime()).compareTo(other.isSetApproxArrivalTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetApproxArrivalTime()) {
      lastComparison = TBaseHelper.compareTo(this.approxArrivalTime, other.approxArrivalTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrice()).compareTo(other.isSetPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrice()) {
      // Both prices are present here. TBaseHelper delegates the comparison to the nested struct.
      lastComparison = TBaseHelper.compareTo(this.price, other.price);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProviderCustomerId()).compareTo(other.isSetProviderCustomerId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProviderCustomerId()) {
      lastComparison = TBaseHelper.compareTo(this.providerCustomerId, other.providerCustomerId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessageTitle()).compareTo(other.isSetMessageTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessageTitle()) {
      lastComparison = TBaseHelper.compareTo(this.messageTitle, other.messageTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessageSubtitle()).compareTo(other.isSetMessageSubtitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessageSubtitle()) {
      lastComparison = TBaseHelper.compareTo(this.messageSubtitle, other.messageSubtitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessageActionUrl()).compareTo(other.isSetMessageActionUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessageActionUrl()) {
      lastComparison = TBaseHelper.compareTo(this.messageActionUrl, other.messageActionUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessageActionText()).compareTo(other.isSetMessageActionText());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessageActionText()) {
      lastComparison = TBaseHelper.compareTo(this.messageActionText, other.messageActionText);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBannerId()).compareTo(other.isSetBannerId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBannerId()) {
      lastComparison = TBaseHelper.compareTo(this.bannerId, other.bannerId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMetroId()).compareTo(other.isSetMetroId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetroId()) {
      lastComparison = TBaseHelper.compareTo(this.metroId, other.metroId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The scheme is looked up afresh on each call, and it decodes straight into this instance
    // without clearing it first.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are listed, in id order and comma-separated. Example: a banner built with
    // (3, 7) prints as MVTripPlanTodBanner(sectionId:3, taxiId:7).
    StringBuilder sb = new StringBuilder("MVTripPlanTodBanner(");
    boolean first = true;

    if (isSetSectionId()) {
      if (!first) sb.append(", ");
      sb.append("sectionId:");
      sb.append(this.sectionId);
      first = false;
    }
    if (isSetTaxiId()) {
      if (!first) sb.append(", ");
      sb.append("taxiId:");
      sb.append(this.taxiId);
      first = false;
    }
    if (isSetApproxPickupTime()) {
      if (!first) sb.append(", ");
      sb.append("approxPickupTime:");
      sb.append(this.approxPickupTime);
      first = false;
    }
    if (isSetApproxArrivalTime()) {
      if (!first) sb.append(", ");
      sb.append("approxArrivalTime:");
      sb.append(this.approxArrivalTime);
      first = false;
    }
    if (isSetPrice()) {
      if (!first) sb.append(", ");
      sb.append("price:");
      if (this.price == null) {
        sb.append("null");
      } else {
        sb.append(this.price);
      }
      first = false;
    }
    if (isSetProviderCustomerId()) {
      if (!first) sb.append(", ");
      sb.append("providerCustomerId:");
      if (this.providerCustomerId == null) {
        sb.append("null");
      } else {
        sb.append(this.providerCustomerId);
      }
      first = false;
    }
    if (isSetMessageTitle()) {
      if (!first) sb.append(", ");
      sb.append("messageTitle:");
      if (this.messageTitle == null) {
        sb.append("null");
      } else {
        sb.append(this.messageTitle);
      }
      first = false;
    }
    if (isSetMessageSubtitle()) {
      if (!first) sb.append(", ");
      sb.append("messageSubtitle:");
      if (this.messageSubtitle == null) {
        sb.append("null");
      } else {
        sb.append(this.messageSubtitle);
      }
      first = false;
    }
    if (isSetMessageActionUrl()) {
      if (!first) sb.append(", ");
      sb.append("messageActionUrl:");
      if (this.messageActionUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.messageActionUrl);
      }
      first = false;
    }
    if (isSetMessageActionText()) {
      if (!first) sb.append(", ");
      sb.append("messageActionText:");
      if (this.messageActionText == null) {
        sb.append("null");
      } else {
        sb.append(this.messageActionText);
      }
      first = false;
    }
    if (isSetBannerId()) {
      if (!first) sb.append(", ");
      sb.append("bannerId:");
      if (this.bannerId == null) {
        sb.append("null");
      } else {
        sb.append(this.bannerId);
      }
      first = false;
    }
    if (isSetMetroId()) {
      if (!first) sb.append(", ");
      sb.append("metroId:");
      sb.append(this.metroId);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * None of the twelve fields is required, so this never throws. Both standard read and write
   * still call it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization stores the Thrift compact encoding of the fields, not the default object
   * layout. A TException comes back as the cause of an IOException.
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
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVTripPlanTodBannerStandardSchemeFactory implements SchemeFactory {
    public MVTripPlanTodBannerStandardScheme getScheme() {
      return new MVTripPlanTodBannerStandardScheme();
    }
  }

  private static class MVTripPlanTodBannerStandardScheme extends StandardScheme<MVTripPlanTodBanner> {

    /**
     * Fields are read until STOP and may arrive in any order. An unknown id, or a known id with an
     * unexpected type code, is skipped and the field stays as it was. Example: id 3 arriving with
     * a 32-bit integer type is skipped, so approxPickupTime stays unset. A field repeated in the
     * stream keeps its last value.
     */
    public void read(TProtocol iprot, MVTripPlanTodBanner struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // SECTION_ID
            if (schemeField.type == 8) {
              struct.sectionId = iprot.readI32();
              struct.setSectionIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TAXI_ID
            if (schemeField.type == 8) {
              struct.taxiId = iprot.readI32();
              struct.setTaxiIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // APPROX_PICKUP_TIME
            if (schemeField.type == 10) {
              struct.approxPickupTime = iprot.readI64();
              struct.setApproxPickupTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // APPROX_ARRIVAL_TIME
            if (schemeField.type == 10) {
              struct.approxArrivalTime = iprot.readI64();
              struct.setApproxArrivalTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PRICE
            if (schemeField.type == 12) {
              // A fresh MVCurrencyAmount is created before reading, so a nested price never merges
              // with one read earlier.
              struct.price = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount();
              struct.price.read(iprot);
              struct.setPriceIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PROVIDER_CUSTOMER_ID
            if (schemeField.type == 11) {
              struct.providerCustomerId = iprot.readString();
              struct.setProviderCustomerIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // MESSAGE_TITLE
            if (schemeField.type == 11) {
              struct.messageTitle = iprot.readString();
              struct.setMessageTitleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // MESSAGE_SUBTITLE
            if (schemeField.type == 11) {
              struct.messageSubtitle = iprot.readString();
              struct.setMessageSubtitleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // MESSAGE_ACTION_URL
            if (schemeField.type == 11) {
              struct.messageActionUrl = iprot.readString();
              struct.setMessageActionUrlIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // MESSAGE_ACTION_TEXT
            if (schemeField.type == 11) {
              struct.messageActionText = iprot.readString();
              struct.setMessageActionTextIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // BANNER_ID
            if (schemeField.type == 11) {
              struct.bannerId = iprot.readString();
              struct.setBannerIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // METRO_ID
            if (schemeField.type == 8) {
              struct.metroId = iprot.readI32();
              struct.setMetroIdIsSet(true);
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
     * Fields go out in id order, each only when present, followed by a STOP marker. Absent fields
     * are left out entirely, so a reader sees them as unset rather than as 0 or empty.
     */
    public void write(TProtocol oprot, MVTripPlanTodBanner struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetSectionId()) {
        oprot.writeFieldBegin(SECTION_ID_FIELD_DESC);
        oprot.writeI32(struct.sectionId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTaxiId()) {
        oprot.writeFieldBegin(TAXI_ID_FIELD_DESC);
        oprot.writeI32(struct.taxiId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetApproxPickupTime()) {
        oprot.writeFieldBegin(APPROX_PICKUP_TIME_FIELD_DESC);
        oprot.writeI64(struct.approxPickupTime);
        oprot.writeFieldEnd();
      }
      if (struct.isSetApproxArrivalTime()) {
        oprot.writeFieldBegin(APPROX_ARRIVAL_TIME_FIELD_DESC);
        oprot.writeI64(struct.approxArrivalTime);
        oprot.writeFieldEnd();
      }
      if (struct.price != null) {
        if (struct.isSetPrice()) {
          oprot.writeFieldBegin(PRICE_FIELD_DESC);
          struct.price.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.providerCustomerId != null) {
        if (struct.isSetProviderCustomerId()) {
          oprot.writeFieldBegin(PROVIDER_CUSTOMER_ID_FIELD_DESC);
          oprot.writeString(struct.providerCustomerId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.messageTitle != null) {
        if (struct.isSetMessageTitle()) {
          oprot.writeFieldBegin(MESSAGE_TITLE_FIELD_DESC);
          oprot.writeString(struct.messageTitle);
          oprot.writeFieldEnd();
        }
      }
      if (struct.messageSubtitle != null) {
        if (struct.isSetMessageSubtitle()) {
          oprot.writeFieldBegin(MESSAGE_SUBTITLE_FIELD_DESC);
          oprot.writeString(struct.messageSubtitle);
          oprot.writeFieldEnd();
        }
      }
      if (struct.messageActionUrl != null) {
        if (struct.isSetMessageActionUrl()) {
          oprot.writeFieldBegin(MESSAGE_ACTION_URL_FIELD_DESC);
          oprot.writeString(struct.messageActionUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.messageActionText != null) {
        if (struct.isSetMessageActionText()) {
          oprot.writeFieldBegin(MESSAGE_ACTION_TEXT_FIELD_DESC);
          oprot.writeString(struct.messageActionText);
          oprot.writeFieldEnd();
        }
      }
      if (struct.bannerId != null) {
        if (struct.isSetBannerId()) {
          oprot.writeFieldBegin(BANNER_ID_FIELD_DESC);
          oprot.writeString(struct.bannerId);
          oprot.writeFieldEnd();
        }
      }
      // metroId is written last because the wire order follows ids, even though its presence bit
      // is 4.
      if (struct.isSetMetroId()) {
        oprot.writeFieldBegin(METRO_ID_FIELD_DESC);
        oprot.writeI32(struct.metroId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTripPlanTodBannerTupleSchemeFactory implements SchemeFactory {
    public MVTripPlanTodBannerTupleScheme getScheme() {
      return new MVTripPlanTodBannerTupleScheme();
    }
  }

  /**
   * Each present field is preceded by no header; the tuple form relies on position alone.
   */
  private static class MVTripPlanTodBannerTupleScheme extends TupleScheme<MVTripPlanTodBanner> {

    @Override
    public void write(TProtocol prot, MVTripPlanTodBanner struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Mask bit i stands for field id i+1, which differs from the __isset_bitfield positions:
      // metroId is mask bit 11 but presence bit 4. Example: a banner with only sectionId and
      // bannerId sets mask bits 0 and 10, then writes one int and one string.
      BitSet optionals = new BitSet();
      if (struct.isSetSectionId()) {
        optionals.set(0);
      }
      if (struct.isSetTaxiId()) {
        optionals.set(1);
      }
      if (struct.isSetApproxPickupTime()) {
        optionals.set(2);
      }
      if (struct.isSetApproxArrivalTime()) {
        optionals.set(3);
      }
      if (struct.isSetPrice()) {
        optionals.set(4);
      }
      if (struct.isSetProviderCustomerId()) {
        optionals.set(5);
      }
      if (struct.isSetMessageTitle()) {
        optionals.set(6);
      }
      if (struct.isSetMessageSubtitle()) {
        optionals.set(7);
      }
      if (struct.isSetMessageActionUrl()) {
        optionals.set(8);
      }
      if (struct.isSetMessageActionText()) {
        optionals.set(9);
      }
      if (struct.isSetBannerId()) {
        optionals.set(10);
      }
      if (struct.isSetMetroId()) {
        optionals.set(11);
      }
      // The width of 12 must equal the one the reader passes to readBitSet, or every later value
      // is misread.
      oprot.writeBitSet(optionals, 12);
      if (struct.isSetSectionId()) {
        oprot.writeI32(struct.sectionId);
      }
      if (struct.isSetTaxiId()) {
        oprot.writeI32(struct.taxiId);
      }
      if (struct.isSetApproxPickupTime()) {
        oprot.writeI64(struct.approxPickupTime);
      }
      if (struct.isSetApproxArrivalTime()) {
        oprot.writeI64(struct.approxArrivalTime);
      }
      if (struct.isSetPrice()) {
        // The nested price is encoded by its own write on the same protocol, between the times and
        // the strings.
        struct.price.write(oprot);
      }
      if (struct.isSetProviderCustomerId()) {
        oprot.writeString(struct.providerCustomerId);
      }
      if (struct.isSetMessageTitle()) {
        oprot.writeString(struct.messageTitle);
      }
      if (struct.isSetMessageSubtitle()) {
        oprot.writeString(struct.messageSubtitle);
      }
      if (struct.isSetMessageActionUrl()) {
        oprot.writeString(struct.messageActionUrl);
      }
      if (struct.isSetMessageActionText()) {
        oprot.writeString(struct.messageActionText);
      }
      if (struct.isSetBannerId()) {
        oprot.writeString(struct.bannerId);
      }
      if (struct.isSetMetroId()) {
        oprot.writeI32(struct.metroId);
      }
    }

    @Override
    public void read(TProtocol prot, MVTripPlanTodBanner struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 12-bit mask, then the values in the same order the writer used. Unflagged fields
      // are left as they were rather than cleared, so reading into a reused banner can leave
      // earlier values in place.
      BitSet incoming = iprot.readBitSet(12);
      if (incoming.get(0)) {
        struct.sectionId = iprot.readI32();
        struct.setSectionIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.taxiId = iprot.readI32();
        struct.setTaxiIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.approxPickupTime = iprot.readI64();
        struct.setApproxPickupTimeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.approxArrivalTime = iprot.readI64();
        struct.setApproxArrivalTimeIsSet(true);
      }
      if (incoming.get(4)) {
        // A new MVCurrencyAmount is built for each incoming price and filled by its own read.
        struct.price = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount();
        struct.price.read(iprot);
        struct.setPriceIsSet(true);
      }
      if (incoming.get(5)) {
        struct.providerCustomerId = iprot.readString();
        struct.setProviderCustomerIdIsSet(true);
      }
      if (incoming.get(6)) {
        struct.messageTitle = iprot.readString();
        struct.setMessageTitleIsSet(true);
      }
      if (incoming.get(7)) {
        struct.messageSubtitle = iprot.readString();
        struct.setMessageSubtitleIsSet(true);
      }
      if (incoming.get(8)) {
        struct.messageActionUrl = iprot.readString();
        struct.setMessageActionUrlIsSet(true);
      }
      if (incoming.get(9)) {
        struct.messageActionText = iprot.readString();
        struct.setMessageActionTextIsSet(true);
      }
      if (incoming.get(10)) {
        struct.bannerId = iprot.readString();
        struct.setBannerIdIsSet(true);
      }
      if (incoming.get(11)) {
        struct.metroId = iprot.readI32();
        struct.setMetroIdIsSet(true);
      }
    }
  }
}
