/*
 * Carries the display, linking and ordering settings of a single taxi provider, twenty-three
 * fields in all, and serializes them with Thrift. read and write pick the standard or tuple scheme
 * by the protocol's scheme class; the standard scheme writes tagged fields ended by a stop marker,
 * the tuple scheme a 23-bit presence set and then the present values in field-id order. Object
 * fields count as present when non-null, while the four int fields keep presence in bits of
 * __isset_bitfield, which both readers set and compareTo and the tuple writer consult.
 * readPolygons builds the polygon list for both readers.
 */
package com.telmezo.cytadex.protocol.taxi;

import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * A taxi provider's app, assets, colors, service polygons, trip plan texts and its optional
 * dashboard, floating button, popup, animation and order settings.
 */
public class MVTaxiProviderMetadata implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Descriptors handed to the standard writer; ids 1 to 23 must match _Fields and the reader's
   * case labels. The two enum fields, 15 and 22, carry type I32 because an enum travels as its int
   * value.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTaxiProviderMetadata");
  public static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 1);
  public static final TField PROVIDER_ANALYTIC_NAME_FIELD_DESC = new TField("providerAnalyticName", TType.STRING, (short) 2);
  public static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short) 3);
  public static final TField ANDROID_SCHEMA_FIELD_DESC = new TField("androidSchema", TType.STRING, (short) 4);
  public static final TField DEEP_LINK_URI_FIELD_DESC = new TField("deepLinkUri", TType.STRING, (short) 5);
  public static final TField MY_LOCATION_DEEP_LINK_URI_FIELD_DESC = new TField("myLocationDeepLinkUri", TType.STRING, (short) 6);
  public static final TField DOWNLOAD_LINK_FIELD_DESC = new TField("downloadLink", TType.STRING, (short) 7);
  public static final TField MAIN_COLOR_FIELD_DESC = new TField("mainColor", TType.I32, (short) 8);
  public static final TField SHORT_IMAGE_FIELD_DESC = new TField("shortImage", TType.STRUCT, (short) 9);
  public static final TField LONG_IMAGE_FIELD_DESC = new TField("longImage", TType.STRUCT, (short) 10);
  public static final TField VEHICLE_IMAGE_FIELD_DESC = new TField("vehicleImage", TType.STRUCT, (short) 11);
  public static final TField CTA_TEXT_COLOR_FIELD_DESC = new TField("ctaTextColor", TType.I32, (short) 12);
  public static final TField CTA_BACKGROUND_COLOR_FIELD_DESC = new TField("ctaBackgroundColor", TType.I32, (short) 13);
  public static final TField POLYGONS_FIELD_DESC = new TField("polygons", TType.LIST, (short) 14);
  public static final TField POLYGONS_VISIBILITY_AFFECT_FIELD_DESC = new TField("polygonsVisibilityAffect", TType.I32, (short) 15);
  public static final TField SUGGEST_ROUTES_FIELD_DESC = new TField("suggestRoutes", TType.STRUCT, (short) 16);
  public static final TField DASHBOARD_FIELD_DESC = new TField("dashboard", TType.STRUCT, (short) 17);
  public static final TField FAB_FIELD_DESC = new TField("fab", TType.STRUCT, (short) 18);
  public static final TField POPUP_FIELD_DESC = new TField("popup", TType.STRUCT, (short) 19);
  public static final TField ANIMATIONS_FIELD_DESC = new TField("animations", TType.STRUCT, (short) 20);
  public static final TField ORDER_CONFIG_FIELD_DESC = new TField("orderConfig", TType.STRUCT, (short) 21);
  public static final TField AFFILIATION_TYPE_FIELD_DESC = new TField("affiliationType", TType.I32, (short) 22);
  public static final TField ORDER_RIDE_FROM_MINIMUM_MINUTES_AHEAD_FIELD_DESC = new TField("orderRideFromMinimumMinutesAhead", TType.I32, (short) 23);

  /**
   * Keyed by the class that TProtocol.getScheme() reports; a protocol reporting any other class
   * gets null from the plain get in read or write and fails with NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTaxiProviderMetadataStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTaxiProviderMetadataTupleSchemeFactory());
  }

  /**
   * The trailing required and optional notes are not enforced anywhere here: a reader that never
   * sees a required field leaves it null or 0, and the standard writer omits null objects whatever
   * their note says.
   */
  public String name; // required
  public String providerAnalyticName; // required
  public String paymentContext; // optional
  public String androidSchema; // required
  public String deepLinkUri; // required
  public String myLocationDeepLinkUri; // required
  public String downloadLink; // required
  /**
   * The three color ints default to 0; whether they were assigned is kept in bits 0 to 2 of
   * __isset_bitfield rather than inferred from the value.
   */
  public int mainColor; // required
  public MVImageReferenceWithParams shortImage; // required
  public MVImageReferenceWithParams longImage; // required
  public MVImageReferenceWithParams vehicleImage; // optional
  public int ctaTextColor; // required
  public int ctaBackgroundColor; // required
  /**
   * Null means absent, while an empty list is present with no polygons; both schemes keep the two
   * states apart through a round trip.
   */
  public List<MVTaxiPolygon> polygons; // optional
  /**
   * Enum fields are present whenever non-null and travel as the enum's int value.
   */
  public MVTaxiPolygonsVisibiltyAffect polygonsVisibilityAffect; // optional
  public MVTaxiSuggestRoutes suggestRoutes; // required
  public MVTaxiDashboard dashboard; // optional
  public MVTaxiFab fab; // optional
  public MVTaxiPopup popup; // optional
  public MVTaxiAnimations animations; // optional
  public MVTaxiOrderConfig orderConfig; // optional
  public MVTaxiAffiliationType affiliationType; // optional
  /**
   * Defaults to 0 when unset; of the four int fields, only this one has equals, hashCode, toString
   * and the standard writer check its isset bit.
   */
  public int orderRideFromMinimumMinutesAhead; // optional

  /**
   * Maps each field id and name to a constant; the ids here, the descriptor ids and the reader's
   * case labels have to agree.
   */
  public enum _Fields implements TFieldIdEnum {
    NAME((short) 1, "name"),
    PROVIDER_ANALYTIC_NAME((short) 2, "providerAnalyticName"),
    PAYMENT_CONTEXT((short) 3, "paymentContext"),
    ANDROID_SCHEMA((short) 4, "androidSchema"),
    DEEP_LINK_URI((short) 5, "deepLinkUri"),
    MY_LOCATION_DEEP_LINK_URI((short) 6, "myLocationDeepLinkUri"),
    DOWNLOAD_LINK((short) 7, "downloadLink"),
    MAIN_COLOR((short) 8, "mainColor"),
    SHORT_IMAGE((short) 9, "shortImage"),
    LONG_IMAGE((short) 10, "longImage"),
    VEHICLE_IMAGE((short) 11, "vehicleImage"),
    CTA_TEXT_COLOR((short) 12, "ctaTextColor"),
    CTA_BACKGROUND_COLOR((short) 13, "ctaBackgroundColor"),
    POLYGONS((short) 14, "polygons"),
    POLYGONS_VISIBILITY_AFFECT((short) 15, "polygonsVisibilityAffect"),
    SUGGEST_ROUTES((short) 16, "suggestRoutes"),
    DASHBOARD((short) 17, "dashboard"),
    FAB((short) 18, "fab"),
    POPUP((short) 19, "popup"),
    ANIMATIONS((short) 20, "animations"),
    ORDER_CONFIG((short) 21, "orderConfig"),
    AFFILIATION_TYPE((short) 22, "affiliationType"),
    ORDER_RIDE_FROM_MINIMUM_MINUTES_AHEAD((short) 23, "orderRideFromMinimumMinutesAhead");

    /**
     * Filled once from every constant when the enum is initialized, so findByName is a single map
     * lookup returning null for unknown names.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1 to 23, which is how fieldForId reports an unknown field.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: return NAME;
        case 2: return PROVIDER_ANALYTIC_NAME;
        case 3: return PAYMENT_CONTEXT;
        case 4: return ANDROID_SCHEMA;
        case 5: return DEEP_LINK_URI;
        case 6: return MY_LOCATION_DEEP_LINK_URI;
        case 7: return DOWNLOAD_LINK;
        case 8: return MAIN_COLOR;
        case 9: return SHORT_IMAGE;
        case 10: return LONG_IMAGE;
        case 11: return VEHICLE_IMAGE;
        case 12: return CTA_TEXT_COLOR;
        case 13: return CTA_BACKGROUND_COLOR;
        case 14: return POLYGONS;
        case 15: return POLYGONS_VISIBILITY_AFFECT;
        case 16: return SUGGEST_ROUTES;
        case 17: return DASHBOARD;
        case 18: return FAB;
        case 19: return POPUP;
        case 20: return ANIMATIONS;
        case 21: return ORDER_CONFIG;
        case 22: return AFFILIATION_TYPE;
        case 23: return ORDER_RIDE_FROM_MINIMUM_MINUTES_AHEAD;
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
   * Bit indices into __isset_bitfield: 0 to 2 for the colors, 3 for
   * orderRideFromMinimumMinutesAhead; a byte has room for eight such flags.
   */
  private static final int __MAIN_COLOR_ISSET_ID = 0;
  private static final int __CTA_TEXT_COLOR_ISSET_ID = 1;
  private static final int __CTA_BACKGROUND_COLOR_ISSET_ID = 2;
  private static final int __ORDER_RIDE_FROM_MINIMUM_MINUTES_AHEAD_ISSET_ID = 3;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The byte argument is the libthrift TFieldRequirementType code, 1 for required and 2 for
    // optional. The enum fields use EnumMetaData with TType.ENUM even though the schemes put them
    // on the wire as I32.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 1, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PROVIDER_ANALYTIC_NAME, new FieldMetaData("providerAnalyticName", (byte) 1, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PAYMENT_CONTEXT, new FieldMetaData("paymentContext", (byte) 2, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ANDROID_SCHEMA, new FieldMetaData("androidSchema", (byte) 1, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEEP_LINK_URI, new FieldMetaData("deepLinkUri", (byte) 1, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MY_LOCATION_DEEP_LINK_URI, new FieldMetaData("myLocationDeepLinkUri", (byte) 1, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DOWNLOAD_LINK, new FieldMetaData("downloadLink", (byte) 1, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MAIN_COLOR, new FieldMetaData("mainColor", (byte) 1, new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.SHORT_IMAGE, new FieldMetaData("shortImage", (byte) 1, new StructMetaData(TType.STRUCT, MVImageReferenceWithParams.class)));
    tmpMap.put(_Fields.LONG_IMAGE, new FieldMetaData("longImage", (byte) 1, new StructMetaData(TType.STRUCT, MVImageReferenceWithParams.class)));
    tmpMap.put(_Fields.VEHICLE_IMAGE, new FieldMetaData("vehicleImage", (byte) 2, new StructMetaData(TType.STRUCT, MVImageReferenceWithParams.class)));
    tmpMap.put(_Fields.CTA_TEXT_COLOR, new FieldMetaData("ctaTextColor", (byte) 1, new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.CTA_BACKGROUND_COLOR, new FieldMetaData("ctaBackgroundColor", (byte) 1, new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.POLYGONS, new FieldMetaData("polygons", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, MVTaxiPolygon.class))));
    tmpMap.put(_Fields.POLYGONS_VISIBILITY_AFFECT, new FieldMetaData("polygonsVisibilityAffect", (byte) 2, new EnumMetaData(TType.ENUM, MVTaxiPolygonsVisibiltyAffect.class)));
    tmpMap.put(_Fields.SUGGEST_ROUTES, new FieldMetaData("suggestRoutes", (byte) 1, new StructMetaData(TType.STRUCT, MVTaxiSuggestRoutes.class)));
    tmpMap.put(_Fields.DASHBOARD, new FieldMetaData("dashboard", (byte) 2, new StructMetaData(TType.STRUCT, MVTaxiDashboard.class)));
    tmpMap.put(_Fields.FAB, new FieldMetaData("fab", (byte) 2, new StructMetaData(TType.STRUCT, MVTaxiFab.class)));
    tmpMap.put(_Fields.POPUP, new FieldMetaData("popup", (byte) 2, new StructMetaData(TType.STRUCT, MVTaxiPopup.class)));
    tmpMap.put(_Fields.ANIMATIONS, new FieldMetaData("animations", (byte) 2, new StructMetaData(TType.STRUCT, MVTaxiAnimations.class)));
    tmpMap.put(_Fields.ORDER_CONFIG, new FieldMetaData("orderConfig", (byte) 2, new StructMetaData(TType.STRUCT, MVTaxiOrderConfig.class)));
    tmpMap.put(_Fields.AFFILIATION_TYPE, new FieldMetaData("affiliationType", (byte) 2, new EnumMetaData(TType.ENUM, MVTaxiAffiliationType.class)));
    tmpMap.put(_Fields.ORDER_RIDE_FROM_MINIMUM_MINUTES_AHEAD, new FieldMetaData("orderRideFromMinimumMinutesAhead", (byte) 2, new FieldValueMetaData(TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so libthrift code can look up field metadata by struct
    // class.
    FieldMetaData.addStructMetaDataMap(MVTaxiProviderMetadata.class, metaDataMap);
  }

  public MVTaxiProviderMetadata() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTaxiProviderMetadata(MVTaxiProviderMetadata other) {
    // Copying the bit field first carries over presence for all four int fields; the int values
    // themselves are copied below whether or not their bits are set.
    __isset_bitfield = other.__isset_bitfield;
    // Strings are shared between source and copy, which is enough for a deep copy since Java
    // strings are immutable.
    this.name = other.name;
    this.providerAnalyticName = other.providerAnalyticName;
    this.paymentContext = other.paymentContext;
    this.androidSchema = other.androidSchema;
    this.deepLinkUri = other.deepLinkUri;
    this.myLocationDeepLinkUri = other.myLocationDeepLinkUri;
    this.downloadLink = other.downloadLink;
    this.mainColor = other.mainColor;
    if (other.shortImage != null) {
      // Each non-null nested struct is copied through its own copy constructor; null fields stay
      // null on the copy.
      this.shortImage = new MVImageReferenceWithParams(other.shortImage);
    }
    if (other.longImage != null) {
      this.longImage = new MVImageReferenceWithParams(other.longImage);
    }
    if (other.vehicleImage != null) {
      this.vehicleImage = new MVImageReferenceWithParams(other.vehicleImage);
    }
    this.ctaTextColor = other.ctaTextColor;
    this.ctaBackgroundColor = other.ctaBackgroundColor;
    if (other.polygons != null) {
      // Builds a new list of the same size and copies every polygon through MVTaxiPolygon's copy
      // constructor, so changing the copy's list or its elements leaves the source untouched; an
      // empty list gives an empty copy.
      this.polygons = new ArrayList<MVTaxiPolygon>(other.polygons.size());
      for (MVTaxiPolygon element : other.polygons) {
        this.polygons.add(new MVTaxiPolygon(element));
      }
    }
    // Enum constants are shared, since each constant exists once.
    this.polygonsVisibilityAffect = other.polygonsVisibilityAffect;
    if (other.suggestRoutes != null) {
      this.suggestRoutes = new MVTaxiSuggestRoutes(other.suggestRoutes);
    }
    if (other.dashboard != null) {
      this.dashboard = new MVTaxiDashboard(other.dashboard);
    }
    if (other.fab != null) {
      this.fab = new MVTaxiFab(other.fab);
    }
    if (other.popup != null) {
      this.popup = new MVTaxiPopup(other.popup);
    }
    if (other.animations != null) {
      this.animations = new MVTaxiAnimations(other.animations);
    }
    if (other.orderConfig != null) {
      this.orderConfig = new MVTaxiOrderConfig(other.orderConfig);
    }
    this.affiliationType = other.affiliationType;
    this.orderRideFromMinimumMinutesAhead = other.orderRideFromMinimumMinutesAhead;
  }

  /**
   * Returns an independent copy built by the copy constructor above.
   */
  public MVTaxiProviderMetadata deepCopy() {
    return new MVTaxiProviderMetadata(this);
  }

  public boolean isSetName() {
    return this.name != null;
  }

  public boolean isSetProviderAnalyticName() {
    return this.providerAnalyticName != null;
  }

  public boolean isSetPaymentContext() {
    return this.paymentContext != null;
  }

  public boolean isSetAndroidSchema() {
    return this.androidSchema != null;
  }

  public boolean isSetDeepLinkUri() {
    return this.deepLinkUri != null;
  }

  public boolean isSetMyLocationDeepLinkUri() {
    return this.myLocationDeepLinkUri != null;
  }

  public boolean isSetDownloadLink() {
    return this.downloadLink != null;
  }

  /**
   * Assigning mainColor directly does not touch this bit; a caller that sets the field by hand
   * must also call setMainColorIsSet(true) for the tuple writer and compareTo to treat it as
   * present.
   */
  public boolean isSetMainColor() {
    return EncodingUtils.testBit(__isset_bitfield, __MAIN_COLOR_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 only; the other three flags in the byte are left as they were.
   */
  public void setMainColorIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MAIN_COLOR_ISSET_ID, value);
  }

  public boolean isSetShortImage() {
    return this.shortImage != null;
  }

  public boolean isSetLongImage() {
    return this.longImage != null;
  }

  public boolean isSetVehicleImage() {
    return this.vehicleImage != null;
  }

  public boolean isSetCtaTextColor() {
    return EncodingUtils.testBit(__isset_bitfield, __CTA_TEXT_COLOR_ISSET_ID);
  }

  public void setCtaTextColorIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CTA_TEXT_COLOR_ISSET_ID, value);
  }

  public boolean isSetCtaBackgroundColor() {
    return EncodingUtils.testBit(__isset_bitfield, __CTA_BACKGROUND_COLOR_ISSET_ID);
  }

  public void setCtaBackgroundColorIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CTA_BACKGROUND_COLOR_ISSET_ID, value);
  }

  public boolean isSetPolygons() {
    return this.polygons != null;
  }

  public boolean isSetPolygonsVisibilityAffect() {
    return this.polygonsVisibilityAffect != null;
  }

  public boolean isSetSuggestRoutes() {
    return this.suggestRoutes != null;
  }

  public boolean isSetDashboard() {
    return this.dashboard != null;
  }

  public boolean isSetFab() {
    return this.fab != null;
  }

  public boolean isSetPopup() {
    return this.popup != null;
  }

  public boolean isSetAnimations() {
    return this.animations != null;
  }

  public boolean isSetOrderConfig() {
    return this.orderConfig != null;
  }

  public boolean isSetAffiliationType() {
    return this.affiliationType != null;
  }

  /**
   * Reads bit 3, the only flag that also decides whether the standard writer emits the field.
   */
  public boolean isSetOrderRideFromMinimumMinutesAhead() {
    return EncodingUtils.testBit(__isset_bitfield, __ORDER_RIDE_FROM_MINIMUM_MINUTES_AHEAD_ISSET_ID);
  }

  public void setOrderRideFromMinimumMinutesAheadIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDER_RIDE_FROM_MINIMUM_MINUTES_AHEAD_ISSET_ID, value);
  }

  /**
   * Strings, structs, the list and the enums compare through Objects.equals, so two nulls match
   * and the polygon lists must hold equal elements in the same order. The three colors compare by
   * value regardless of their bits, whereas orderRideFromMinimumMinutesAhead must agree on
   * presence and, only when present, on value: with both unset, stored values 5 and 9 still count
   * as equal.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTaxiProviderMetadata))
      return false;
    MVTaxiProviderMetadata other = (MVTaxiProviderMetadata) that;
    return Objects.equals(name, other.name)
        && Objects.equals(providerAnalyticName, other.providerAnalyticName)
        && Objects.equals(paymentContext, other.paymentContext)
        && Objects.equals(androidSchema, other.androidSchema)
        && Objects.equals(deepLinkUri, other.deepLinkUri)
        && Objects.equals(myLocationDeepLinkUri, other.myLocationDeepLinkUri)
        && Objects.equals(downloadLink, other.downloadLink)
        && mainColor == other.mainColor
        && Objects.equals(shortImage, other.shortImage)
        && Objects.equals(longImage, other.longImage)
        && Objects.equals(vehicleImage, other.vehicleImage)
        && ctaTextColor == other.ctaTextColor
        && ctaBackgroundColor == other.ctaBackgroundColor
        && Objects.equals(polygons, other.polygons)
        && Objects.equals(polygonsVisibilityAffect, other.polygonsVisibilityAffect)
        && Objects.equals(suggestRoutes, other.suggestRoutes)
        && Objects.equals(dashboard, other.dashboard)
        && Objects.equals(fab, other.fab)
        && Objects.equals(popup, other.popup)
        && Objects.equals(animations, other.animations)
        && Objects.equals(orderConfig, other.orderConfig)
        && Objects.equals(affiliationType, other.affiliationType)
        && isSetOrderRideFromMinimumMinutesAhead() == other.isSetOrderRideFromMinimumMinutesAhead() && (!isSetOrderRideFromMinimumMinutesAhead() || orderRideFromMinimumMinutesAhead == other.orderRideFromMinimumMinutesAhead);
  }

  /**
   * Mirrors equals: an unset orderRideFromMinimumMinutesAhead hashes as null, so structs that
   * equals treats as equal despite different hidden values also get the same hash, while the
   * colors hash by value just as equals compares them.
   */
  @Override
  public int hashCode() {
    return Objects.hash(name, providerAnalyticName, paymentContext, androidSchema, deepLinkUri, myLocationDeepLinkUri, downloadLink, mainColor, shortImage, longImage, vehicleImage, ctaTextColor, ctaBackgroundColor, polygons, polygonsVisibilityAffect, suggestRoutes, dashboard, fab, popup, animations, orderConfig, affiliationType, isSetOrderRideFromMinimumMinutesAhead() ? orderRideFromMinimumMinutesAhead : null);
  }

  /**
   * The argument must be this class or a subclass, else the cast throws ClassCastException. Fields
   * are compared in id order and the first difference decides: for each, an unset value sorts
   * before a set one, then set values compare through TBaseHelper. Two structs differing only in
   * name, A against B, return a negative result at the first step; one lacking paymentContext
   * sorts before one having it, whatever later fields hold.
   */
  @Override
  public int compareTo(Object o) {
    MVTaxiProviderMetadata other = (MVTaxiProviderMetadata) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison;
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
    lastComparison = Boolean.valueOf(isSetProviderAnalyticName()).compareTo(other.isSetProviderAnalyticName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProviderAnalyticName()) {
      lastComparison = TBaseHelper.compareTo(this.providerAnalyticName, other.providerAnalyticName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPaymentContext()).compareTo(other.isSetPaymentContext());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPaymentContext()) {
      lastComparison = TBaseHelper.compareTo(this.paymentContext, other.paymentContext);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAndroidSchema()).compareTo(other.isSetAndroidSchema());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAndroidSchema()) {
      lastComparison = TBaseHelper.compareTo(this.androidSchema, other.androidSchema);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeepLinkUri()).compareTo(other.isSetDeepLinkUri());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeepLinkUri()) {
      lastComparison = TBaseHelper.compareTo(this.deepLinkUri, other.deepLinkUri);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMyLocationDeepLinkUri()).compareTo(other.isSetMyLocationDeepLinkUri());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMyLocationDeepLinkUri()) {
      lastComparison = TBaseHelper.compareTo(this.myLocationDeepLinkUri, other.myLocationDeepLinkUri);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDownloadLink()).compareTo(other.isSetDownloadLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDownloadLink()) {
      lastComparison = TBaseHelper.compareTo(this.downloadLink, other.downloadLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // For the colors, presence here comes from the isset bits, unlike equals, which compares their
    // values alone; two structs can therefore be unequal yet compare as 0 when both bits are
    // clear.
    lastComparison = Boolean.valueOf(isSetMainColor()).compareTo(other.isSetMainColor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMainColor()) {
      lastComparison = TBaseHelper.compareTo(this.mainColor, other.mainColor);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShortImage()).compareTo(other.isSetShortImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShortImage()) {
      lastComparison = TBaseHelper.compareTo(this.shortImage, other.shortImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLongImage()).compareTo(other.isSetLongImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLongImage()) {
      lastComparison = TBaseHelper.compareTo(this.longImage, other.longImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVehicleImage()).compareTo(other.isSetVehicleImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVehicleImage()) {
      lastComparison = TBaseHelper.compareTo(this.vehicleImage, other.vehicleImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCtaTextColor()).compareTo(other.isSetCtaTextColor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCtaTextColor()) {
      lastComparison = TBaseHelper.compareTo(this.ctaTextColor, other.ctaTextColor);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCtaBackgroundColor()).compareTo(other.isSetCtaBackgroundColor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCtaBackgroundColor()) {
      lastComparison = TBaseHelper.compareTo(this.ctaBackgroundColor, other.ctaBackgroundColor);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPolygons()).compareTo(other.isSetPolygons());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPolygons()) {
      // TBaseHelper compares list sizes before elements, so a list of two polygons sorts before
      // any list of three, and equal sizes are then compared element by element in order.
      lastComparison = TBaseHelper.compareTo(this.polygons, other.polygons);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPolygonsVisibilityAffect()).compareTo(other.isSetPolygonsVisibilityAffect());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPolygonsVisibilityAffect()) {
      // Enum constants compare by declaration order, since that is how a Java enum orders itself,
      // not by the int value sent on the wire.
      lastComparison = TBaseHelper.compareTo(this.polygonsVisibilityAffect, other.polygonsVisibilityAffect);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSuggestRoutes()).compareTo(other.isSetSuggestRoutes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuggestRoutes()) {
      lastComparison = TBaseHelper.compareTo(this.suggestRoutes, other.suggestRoutes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDashboard()).compareTo(other.isSetDashboard());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDashboard()) {
      lastComparison = TBaseHelper.compareTo(this.dashboard, other.dashboard);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFab()).compareTo(other.isSetFab());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFab()) {
      lastComparison = TBaseHelper.compareTo(this.fab, other.fab);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPopup()).compareTo(other.isSetPopup());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPopup()) {
      lastComparison = TBaseHelper.compareTo(this.popup, other.popup);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAnimations()).compareTo(other.isSetAnimations());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAnimations()) {
      lastComparison = TBaseHelper.compareTo(this.animations, other.animations);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderConfig()).compareTo(other.isSetOrderConfig());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderConfig()) {
      lastComparison = TBaseHelper.compareTo(this.orderConfig, other.orderConfig);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAffiliationType()).compareTo(other.isSetAffiliationType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAffiliationType()) {
      lastComparison = TBaseHelper.compareTo(this.affiliationType, other.affiliationType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderRideFromMinimumMinutesAhead()).compareTo(other.isSetOrderRideFromMinimumMinutesAhead());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderRideFromMinimumMinutesAhead()) {
      // Reaching the final return 0 means every field matched on presence and on every set value.
      lastComparison = TBaseHelper.compareTo(this.orderRideFromMinimumMinutesAhead, other.orderRideFromMinimumMinutesAhead);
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

  /**
   * Fields noted as required are always printed, nulls showing as null and colors as signed
   * decimal ints; optional fields appear only when present, so an absent paymentContext leaves no
   * entry at all.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVTaxiProviderMetadata(");
    sb.append("name:").append(name);
    sb.append(", providerAnalyticName:").append(providerAnalyticName);
    if (isSetPaymentContext()) {
      sb.append(", paymentContext:").append(paymentContext);
    }
    sb.append(", androidSchema:").append(androidSchema);
    sb.append(", deepLinkUri:").append(deepLinkUri);
    sb.append(", myLocationDeepLinkUri:").append(myLocationDeepLinkUri);
    sb.append(", downloadLink:").append(downloadLink);
    sb.append(", mainColor:").append(mainColor);
    sb.append(", shortImage:").append(shortImage);
    sb.append(", longImage:").append(longImage);
    if (isSetVehicleImage()) {
      sb.append(", vehicleImage:").append(vehicleImage);
    }
    sb.append(", ctaTextColor:").append(ctaTextColor);
    sb.append(", ctaBackgroundColor:").append(ctaBackgroundColor);
    if (isSetPolygons()) {
      sb.append(", polygons:").append(polygons);
    }
    if (isSetPolygonsVisibilityAffect()) {
      sb.append(", polygonsVisibilityAffect:").append(polygonsVisibilityAffect);
    }
    sb.append(", suggestRoutes:").append(suggestRoutes);
    if (isSetDashboard()) {
      sb.append(", dashboard:").append(dashboard);
    }
    if (isSetFab()) {
      sb.append(", fab:").append(fab);
    }
    if (isSetPopup()) {
      sb.append(", popup:").append(popup);
    }
    if (isSetAnimations()) {
      sb.append(", animations:").append(animations);
    }
    if (isSetOrderConfig()) {
      sb.append(", orderConfig:").append(orderConfig);
    }
    if (isSetAffiliationType()) {
      sb.append(", affiliationType:").append(affiliationType);
    }
    if (isSetOrderRideFromMinimumMinutesAhead()) {
      sb.append(", orderRideFromMinimumMinutesAhead:").append(orderRideFromMinimumMinutesAhead);
    }
    return sb.append(")").toString();
  }

  /**
   * Reads exactly size elements, each a fresh MVTaxiPolygon filled by its own read; the caller
   * must first consume the list header in the standard scheme or the bare count in the tuple
   * scheme. A size of 0 gives an empty, non-null list, and a negative size makes the ArrayList
   * constructor throw IllegalArgumentException.
   */
  private static List<MVTaxiPolygon> readPolygons(TProtocol iprot, int size) throws TException {
    List<MVTaxiPolygon> list = new ArrayList<MVTaxiPolygon>(size);
    for (int i = 0; i < size; ++i) {
      MVTaxiPolygon elem = new MVTaxiPolygon();
      elem.read(iprot);
      list.add(elem);
    }
    return list;
  }

  private static class MVTaxiProviderMetadataStandardSchemeFactory implements SchemeFactory {
    public MVTaxiProviderMetadataStandardScheme getScheme() {
      return new MVTaxiProviderMetadataStandardScheme();
    }
  }

  private static class MVTaxiProviderMetadataStandardScheme extends StandardScheme<MVTaxiProviderMetadata> {

    /**
     * Reads fields in whatever order they arrive until the STOP marker; an unknown id, or a known
     * id with an unexpected wire type, is skipped so the rest of the stream stays aligned. Fields
     * absent from the stream keep what the struct already held, and no step checks that required
     * fields arrived.
     */
    public void read(TProtocol iprot, MVTaxiProviderMetadata struct) throws TException {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // NAME
            if (schemeField.type == TType.STRING) {
              // A null-typed string field cannot arrive here, so a read string always makes
              // isSetName true.
              struct.name = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PROVIDER_ANALYTIC_NAME
            if (schemeField.type == TType.STRING) {
              struct.providerAnalyticName = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PAYMENT_CONTEXT
            if (schemeField.type == TType.STRING) {
              struct.paymentContext = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ANDROID_SCHEMA
            if (schemeField.type == TType.STRING) {
              struct.androidSchema = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // DEEP_LINK_URI
            if (schemeField.type == TType.STRING) {
              struct.deepLinkUri = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // MY_LOCATION_DEEP_LINK_URI
            if (schemeField.type == TType.STRING) {
              struct.myLocationDeepLinkUri = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // DOWNLOAD_LINK
            if (schemeField.type == TType.STRING) {
              struct.downloadLink = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // MAIN_COLOR
            if (schemeField.type == TType.I32) {
              struct.mainColor = iprot.readI32();
              // Setting the bit right after the value is what lets isSetMainColor, compareTo and
              // the tuple writer see the color as present; the two later colors and field 23
              // follow the same pairing.
              struct.setMainColorIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // SHORT_IMAGE
            if (schemeField.type == TType.STRUCT) {
              // A fresh struct is created before each nested read, so an earlier object in the
              // field is replaced, never merged into.
              struct.shortImage = new MVImageReferenceWithParams();
              struct.shortImage.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // LONG_IMAGE
            if (schemeField.type == TType.STRUCT) {
              struct.longImage = new MVImageReferenceWithParams();
              struct.longImage.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // VEHICLE_IMAGE
            if (schemeField.type == TType.STRUCT) {
              struct.vehicleImage = new MVImageReferenceWithParams();
              struct.vehicleImage.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // CTA_TEXT_COLOR
            if (schemeField.type == TType.I32) {
              struct.ctaTextColor = iprot.readI32();
              struct.setCtaTextColorIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // CTA_BACKGROUND_COLOR
            if (schemeField.type == TType.I32) {
              struct.ctaBackgroundColor = iprot.readI32();
              struct.setCtaBackgroundColorIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // POLYGONS
            if (schemeField.type == TType.LIST) {
              // The header's element type is not checked; readPolygons consumes exactly list.size
              // elements and readListEnd then closes the list.
              TList list = iprot.readListBegin();
              struct.polygons = readPolygons(iprot, list.size);
              iprot.readListEnd();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // POLYGONS_VISIBILITY_AFFECT
            if (schemeField.type == TType.I32) {
              // Stores whatever findByValue returns for the int read; should that be null, the
              // field reads as absent afterwards.
              struct.polygonsVisibilityAffect = MVTaxiPolygonsVisibiltyAffect.findByValue(iprot.readI32());
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // SUGGEST_ROUTES
            if (schemeField.type == TType.STRUCT) {
              struct.suggestRoutes = new MVTaxiSuggestRoutes();
              struct.suggestRoutes.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // DASHBOARD
            if (schemeField.type == TType.STRUCT) {
              struct.dashboard = new MVTaxiDashboard();
              struct.dashboard.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // FAB
            if (schemeField.type == TType.STRUCT) {
              struct.fab = new MVTaxiFab();
              struct.fab.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // POPUP
            if (schemeField.type == TType.STRUCT) {
              struct.popup = new MVTaxiPopup();
              struct.popup.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // ANIMATIONS
            if (schemeField.type == TType.STRUCT) {
              struct.animations = new MVTaxiAnimations();
              struct.animations.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // ORDER_CONFIG
            if (schemeField.type == TType.STRUCT) {
              struct.orderConfig = new MVTaxiOrderConfig();
              struct.orderConfig.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // AFFILIATION_TYPE
            if (schemeField.type == TType.I32) {
              struct.affiliationType = MVTaxiAffiliationType.findByValue(iprot.readI32());
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 23: // ORDER_RIDE_FROM_MINIMUM_MINUTES_AHEAD
            if (schemeField.type == TType.I32) {
              struct.orderRideFromMinimumMinutesAhead = iprot.readI32();
              struct.setOrderRideFromMinimumMinutesAheadIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped by their wire type, so the struct can still be read when the
            // stream has fields this class does not define.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field, read or skipped, is closed before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    /**
     * Writes fields in id order. Strings, structs, the list and enums are emitted only when
     * non-null, whatever their required note, while the int fields follow their own rules below.
     */
    public void write(TProtocol oprot, MVTaxiProviderMetadata struct) throws TException {
      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.name != null) {
        oprot.writeFieldBegin(NAME_FIELD_DESC);
        oprot.writeString(struct.name);
        oprot.writeFieldEnd();
      }
      if (struct.providerAnalyticName != null) {
        oprot.writeFieldBegin(PROVIDER_ANALYTIC_NAME_FIELD_DESC);
        oprot.writeString(struct.providerAnalyticName);
        oprot.writeFieldEnd();
      }
      if (struct.paymentContext != null) {
        oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
        oprot.writeString(struct.paymentContext);
        oprot.writeFieldEnd();
      }
      if (struct.androidSchema != null) {
        oprot.writeFieldBegin(ANDROID_SCHEMA_FIELD_DESC);
        oprot.writeString(struct.androidSchema);
        oprot.writeFieldEnd();
      }
      if (struct.deepLinkUri != null) {
        oprot.writeFieldBegin(DEEP_LINK_URI_FIELD_DESC);
        oprot.writeString(struct.deepLinkUri);
        oprot.writeFieldEnd();
      }
      if (struct.myLocationDeepLinkUri != null) {
        oprot.writeFieldBegin(MY_LOCATION_DEEP_LINK_URI_FIELD_DESC);
        oprot.writeString(struct.myLocationDeepLinkUri);
        oprot.writeFieldEnd();
      }
      if (struct.downloadLink != null) {
        oprot.writeFieldBegin(DOWNLOAD_LINK_FIELD_DESC);
        oprot.writeString(struct.downloadLink);
        oprot.writeFieldEnd();
      }
      // mainColor is written unconditionally, even with its bit clear, so an unset color goes out
      // as 0 and a standard reader will then mark it present.
      oprot.writeFieldBegin(MAIN_COLOR_FIELD_DESC);
      oprot.writeI32(struct.mainColor);
      oprot.writeFieldEnd();
      if (struct.shortImage != null) {
        oprot.writeFieldBegin(SHORT_IMAGE_FIELD_DESC);
        struct.shortImage.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.longImage != null) {
        oprot.writeFieldBegin(LONG_IMAGE_FIELD_DESC);
        struct.longImage.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.vehicleImage != null) {
        oprot.writeFieldBegin(VEHICLE_IMAGE_FIELD_DESC);
        struct.vehicleImage.write(oprot);
        oprot.writeFieldEnd();
      }
      // Both call-to-action colors are likewise written without checking their bits.
      oprot.writeFieldBegin(CTA_TEXT_COLOR_FIELD_DESC);
      oprot.writeI32(struct.ctaTextColor);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CTA_BACKGROUND_COLOR_FIELD_DESC);
      oprot.writeI32(struct.ctaBackgroundColor);
      oprot.writeFieldEnd();
      if (struct.polygons != null) {
        oprot.writeFieldBegin(POLYGONS_FIELD_DESC);
        // The header records element type STRUCT and the list's current size; an empty list still
        // writes the field with a count of 0, which the reader turns back into an empty list
        // rather than null.
        oprot.writeListBegin(new TList(TType.STRUCT, struct.polygons.size()));
        for (MVTaxiPolygon element : struct.polygons) {
          element.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (struct.polygonsVisibilityAffect != null) {
        oprot.writeFieldBegin(POLYGONS_VISIBILITY_AFFECT_FIELD_DESC);
        // An enum is written as its int value from getValue.
        oprot.writeI32(struct.polygonsVisibilityAffect.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.suggestRoutes != null) {
        oprot.writeFieldBegin(SUGGEST_ROUTES_FIELD_DESC);
        struct.suggestRoutes.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.dashboard != null) {
        oprot.writeFieldBegin(DASHBOARD_FIELD_DESC);
        struct.dashboard.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.fab != null) {
        oprot.writeFieldBegin(FAB_FIELD_DESC);
        struct.fab.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.popup != null) {
        oprot.writeFieldBegin(POPUP_FIELD_DESC);
        struct.popup.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.animations != null) {
        oprot.writeFieldBegin(ANIMATIONS_FIELD_DESC);
        struct.animations.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.orderConfig != null) {
        oprot.writeFieldBegin(ORDER_CONFIG_FIELD_DESC);
        struct.orderConfig.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.affiliationType != null) {
        oprot.writeFieldBegin(AFFILIATION_TYPE_FIELD_DESC);
        oprot.writeI32(struct.affiliationType.getValue());
        oprot.writeFieldEnd();
      }
      // The only int field gated on its isset bit, so an unset value is left out entirely rather
      // than sent as 0.
      if (struct.isSetOrderRideFromMinimumMinutesAhead()) {
        oprot.writeFieldBegin(ORDER_RIDE_FROM_MINIMUM_MINUTES_AHEAD_FIELD_DESC);
        oprot.writeI32(struct.orderRideFromMinimumMinutesAhead);
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's loop; without it a reader would take the next
      // bytes as another field header.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class MVTaxiProviderMetadataTupleSchemeFactory implements SchemeFactory {
    public MVTaxiProviderMetadataTupleScheme getScheme() {
      return new MVTaxiProviderMetadataTupleScheme();
    }
  }

  private static class MVTaxiProviderMetadataTupleScheme extends TupleScheme<MVTaxiProviderMetadata> {

    @Override
    public void write(TProtocol prot, MVTaxiProviderMetadata struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetName()) {
        optionals.set(0);
      }
      if (struct.isSetProviderAnalyticName()) {
        optionals.set(1);
      }
      if (struct.isSetPaymentContext()) {
        optionals.set(2);
      }
      if (struct.isSetAndroidSchema()) {
        optionals.set(3);
      }
      if (struct.isSetDeepLinkUri()) {
        optionals.set(4);
      }
      if (struct.isSetMyLocationDeepLinkUri()) {
        optionals.set(5);
      }
      if (struct.isSetDownloadLink()) {
        optionals.set(6);
      }
      if (struct.isSetMainColor()) {
        optionals.set(7);
      }
      if (struct.isSetShortImage()) {
        optionals.set(8);
      }
      if (struct.isSetLongImage()) {
        optionals.set(9);
      }
      if (struct.isSetVehicleImage()) {
        optionals.set(10);
      }
      if (struct.isSetCtaTextColor()) {
        optionals.set(11);
      }
      if (struct.isSetCtaBackgroundColor()) {
        optionals.set(12);
      }
      if (struct.isSetPolygons()) {
        optionals.set(13);
      }
      if (struct.isSetPolygonsVisibilityAffect()) {
        optionals.set(14);
      }
      if (struct.isSetSuggestRoutes()) {
        optionals.set(15);
      }
      if (struct.isSetDashboard()) {
        optionals.set(16);
      }
      if (struct.isSetFab()) {
        optionals.set(17);
      }
      if (struct.isSetPopup()) {
        optionals.set(18);
      }
      if (struct.isSetAnimations()) {
        optionals.set(19);
      }
      if (struct.isSetOrderConfig()) {
        optionals.set(20);
      }
      if (struct.isSetAffiliationType()) {
        optionals.set(21);
      }
      if (struct.isSetOrderRideFromMinimumMinutesAhead()) {
        optionals.set(22);
      }
      // The bit count, 23, has to equal the count passed to readBitSet in the tuple reader, or
      // every value after it would be misread.
      oprot.writeBitSet(optionals, 23);
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
      if (struct.isSetProviderAnalyticName()) {
        oprot.writeString(struct.providerAnalyticName);
      }
      if (struct.isSetPaymentContext()) {
        oprot.writeString(struct.paymentContext);
      }
      if (struct.isSetAndroidSchema()) {
        oprot.writeString(struct.androidSchema);
      }
      if (struct.isSetDeepLinkUri()) {
        oprot.writeString(struct.deepLinkUri);
      }
      if (struct.isSetMyLocationDeepLinkUri()) {
        oprot.writeString(struct.myLocationDeepLinkUri);
      }
      if (struct.isSetDownloadLink()) {
        oprot.writeString(struct.downloadLink);
      }
      if (struct.isSetMainColor()) {
        oprot.writeI32(struct.mainColor);
      }
      if (struct.isSetShortImage()) {
        struct.shortImage.write(oprot);
      }
      if (struct.isSetLongImage()) {
        struct.longImage.write(oprot);
      }
      if (struct.isSetVehicleImage()) {
        struct.vehicleImage.write(oprot);
      }
      if (struct.isSetCtaTextColor()) {
        oprot.writeI32(struct.ctaTextColor);
      }
      if (struct.isSetCtaBackgroundColor()) {
        oprot.writeI32(struct.ctaBackgroundColor);
      }
      if (struct.isSetPolygons()) {
        // The list goes out as a bare I32 count followed by the elements, with no list header or
        // element type.
        oprot.writeI32(struct.polygons.size());
        for (MVTaxiPolygon element : struct.polygons) {
          element.write(oprot);
        }
      }
      if (struct.isSetPolygonsVisibilityAffect()) {
        // Enums travel as their int value, as in the standard scheme.
        oprot.writeI32(struct.polygonsVisibilityAffect.getValue());
      }
      if (struct.isSetSuggestRoutes()) {
        struct.suggestRoutes.write(oprot);
      }
      if (struct.isSetDashboard()) {
        struct.dashboard.write(oprot);
      }
      if (struct.isSetFab()) {
        struct.fab.write(oprot);
      }
      if (struct.isSetPopup()) {
        struct.popup.write(oprot);
      }
      if (struct.isSetAnimations()) {
        struct.animations.write(oprot);
      }
      if (struct.isSetOrderConfig()) {
        struct.orderConfig.write(oprot);
      }
      if (struct.isSetAffiliationType()) {
        oprot.writeI32(struct.affiliationType.getValue());
      }
      if (struct.isSetOrderRideFromMinimumMinutesAhead()) {
        oprot.writeI32(struct.orderRideFromMinimumMinutesAhead);
      }
    }

    @Override
    public void read(TProtocol prot, MVTaxiProviderMetadata struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(23);
      if (incoming.get(0)) {
        struct.name = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.providerAnalyticName = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.paymentContext = iprot.readString();
      }
      if (incoming.get(3)) {
        struct.androidSchema = iprot.readString();
      }
      if (incoming.get(4)) {
        struct.deepLinkUri = iprot.readString();
      }
      if (incoming.get(5)) {
        struct.myLocationDeepLinkUri = iprot.readString();
      }
      if (incoming.get(6)) {
        struct.downloadLink = iprot.readString();
      }
      if (incoming.get(7)) {
        struct.mainColor = iprot.readI32();
        struct.setMainColorIsSet(true);
      }
      if (incoming.get(8)) {
        struct.shortImage = new MVImageReferenceWithParams();
        struct.shortImage.read(iprot);
      }
      if (incoming.get(9)) {
        struct.longImage = new MVImageReferenceWithParams();
        struct.longImage.read(iprot);
      }
      if (incoming.get(10)) {
        struct.vehicleImage = new MVImageReferenceWithParams();
        struct.vehicleImage.read(iprot);
      }
      if (incoming.get(11)) {
        struct.ctaTextColor = iprot.readI32();
        struct.setCtaTextColorIsSet(true);
      }
      if (incoming.get(12)) {
        struct.ctaBackgroundColor = iprot.readI32();
        struct.setCtaBackgroundColorIsSet(true);
      }
      if (incoming.get(13)) {
        // The count is read first as the call's argument, then readPolygons reads that many
        // elements.
        struct.polygons = readPolygons(iprot, iprot.readI32());
      }
      if (incoming.get(14)) {
        // Stores the result of findByValue for the int read; the field is present afterwards only
        // if that result is non-null.
        struct.polygonsVisibilityAffect = MVTaxiPolygonsVisibiltyAffect.findByValue(iprot.readI32());
      }
      if (incoming.get(15)) {
        struct.suggestRoutes = new MVTaxiSuggestRoutes();
        struct.suggestRoutes.read(iprot);
      }
      if (incoming.get(16)) {
        struct.dashboard = new MVTaxiDashboard();
        struct.dashboard.read(iprot);
      }
      if (incoming.get(17)) {
        struct.fab = new MVTaxiFab();
        struct.fab.read(iprot);
      }
      if (incoming.get(18)) {
        struct.popup = new MVTaxiPopup();
        struct.popup.read(iprot);
      }
      if (incoming.get(19)) {
        struct.animations = new MVTaxiAnimations();
        struct.animations.read(iprot);
      }
      if (incoming.get(20)) {
        struct.orderConfig = new MVTaxiOrderConfig();
        struct.orderConfig.read(iprot);
      }
      if (incoming.get(21)) {
        struct.affiliationType = MVTaxiAffiliationType.findByValue(iprot.readI32());
      }
      if (incoming.get(22)) {
        // Setting the bit with the value keeps presence in step, so a later standard write emits
        // this field.
        struct.orderRideFromMinimumMinutesAhead = iprot.readI32();
        struct.setOrderRideFromMinimumMinutesAheadIsSet(true);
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
