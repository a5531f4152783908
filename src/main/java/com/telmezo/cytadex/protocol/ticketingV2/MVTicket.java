/*
 * Holds one ticket as a Thrift struct with 29 optional fields and converts it to and from Thrift
 * protocols. Reference-typed fields count as present when non-null, while the ten primitive fields
 * keep their presence in bits of __isset_bitfield. The isSet methods, equals, hashCode, compareTo,
 * toString and both writers all go by that presence rather than by the raw values. read and write
 * pick a scheme from the static schemes map by the protocol's scheme class: the standard scheme
 * writes tagged fields and skips unknown or mistyped ones, and the tuple scheme writes a 29-bit
 * presence mask followed by bare values. Java serialization is routed through the compact
 * protocol.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
import org.apache.thrift.meta_data.EnumMetaData;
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
 * A ticket the user holds: its id at its provider and agency, status, name and description, price, the dates that
 * bound its use, the purchaser's contacts, an alert, the trip it covers, passenger, icon and what may be done with it.
 */
public class MVTicket implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme's writer; the tuple scheme
   * writes no struct header at all, so this name appears only in tagged output.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTicket");
  /**
   * Each descriptor pairs a wire name with a Thrift type code and a field id. The id has to match
   * the _Fields constant and the case label in the standard reader's switch, or a value written
   * under one id would be read as another field or skipped. The type codes follow Thrift's TType
   * values, for example 11 for strings.
   */
  public static final TField ID_FIELD_DESC = new TField("id", (byte) 11, (short) 1);
  /**
   * Type 8 is a 32-bit integer; because providerId is a Java int, its presence is tracked by bit 0
   * of __isset_bitfield rather than by a null check.
   */
  public static final TField PROVIDER_ID_FIELD_DESC = new TField("providerId", (byte) 8, (short) 2);
  public static final TField AGENCY_KEY_FIELD_DESC = new TField("agencyKey", (byte) 11, (short) 3);
  /**
   * Status and alert are enums but travel as 32-bit integers (type 8) holding the enum's getValue
   * number, and the readers rebuild the constant from that number.
   */
  public static final TField STATUS_FIELD_DESC = new TField("status", (byte) 8, (short) 4);
  public static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 5);
  public static final TField TICKET_DESCRIPTION_FIELD_DESC = new TField("ticketDescription", (byte) 11, (short) 6);
  /**
   * Type 12 marks a nested struct; the bytes between this field's begin and end come from the
   * nested object's own write method.
   */
  public static final TField PRICE_FIELD_DESC = new TField("price", (byte) 12, (short) 7);
  /**
   * The six date-like fields are 64-bit integers (type 10) held in Java longs, so each one needs
   * its own presence bit; the class itself fixes no unit or epoch for them.
   */
  public static final TField PURCHASE_DATE_FIELD_DESC = new TField("purchaseDate", (byte) 10, (short) 8);
  public static final TField VALID_FROM_DATE_FIELD_DESC = new TField("validFromDate", (byte) 10, (short) 9);
  public static final TField EXPIRATION_DATE_FIELD_DESC = new TField("expirationDate", (byte) 10, (short) 10);
  public static final TField ACTIVATION_DATE_FIELD_DESC = new TField("activationDate", (byte) 10, (short) 11);
  public static final TField ACTIVE_UNTIL_FIELD_DESC = new TField("activeUntil", (byte) 10, (short) 12);
  public static final TField REACTIVATION_ALLOWED_UNTIL_FIELD_DESC = new TField("reactivationAllowedUntil", (byte) 10, (short) 13);
  public static final TField EMAIL_FIELD_DESC = new TField("email", (byte) 11, (short) 14);
  public static final TField PHONE_FIELD_DESC = new TField("phone", (byte) 11, (short) 15);
  public static final TField TICKET_EXTRAS_FIELD_DESC = new TField("ticketExtras", (byte) 12, (short) 16);
  public static final TField ALERT_FIELD_DESC = new TField("alert", (byte) 8, (short) 17);
  public static final TField ORIGIN_NAME_FIELD_DESC = new TField("originName", (byte) 11, (short) 18);
  public static final TField DESTINATION_NAME_FIELD_DESC = new TField("destinationName", (byte) 11, (short) 19);
  public static final TField PRODUCT_TYPE_FIELD_DESC = new TField("productType", (byte) 11, (short) 20);
  public static final TField PRODUCT_SUB_TITLE_FIELD_DESC = new TField("productSubTitle", (byte) 11, (short) 21);
  public static final TField PASSENGER_INFO_FIELD_DESC = new TField("passengerInfo", (byte) 12, (short) 22);
  public static final TField ITINERARY_KEY_FIELD_DESC = new TField("itineraryKey", (byte) 11, (short) 23);
  public static final TField CUSTOMER_CARE_DEEP_LINK_FIELD_DESC = new TField("customerCareDeepLink", (byte) 11, (short) 24);
  /**
   * Type 2 is a boolean; since a primitive false can't signal absence, each of the three boolean
   * fields also gets a presence bit.
   */
  public static final TField SHOW_RECEIPT_AFTER_EXPIRATION_FIELD_DESC = new TField("showReceiptAfterExpiration", (byte) 2, (short) 25);
  public static final TField ICON_FIELD_DESC = new TField("icon", (byte) 12, (short) 26);
  public static final TField IS_WEB_TICKET_FIELD_DESC = new TField("isWebTicket", (byte) 2, (short) 27);
  public static final TField IS_CANCELLABLE_FIELD_DESC = new TField("isCancellable", (byte) 2, (short) 28);
  public static final TField MULTIPLE_ACTIVATIONS_INFO_FIELD_DESC = new TField("multipleActivationsInfo", (byte) 12, (short) 29);

  /**
   * Maps a scheme class to the factory that builds it. read and write look up the protocol's
   * getScheme() result here, so only protocols reporting StandardScheme or TupleScheme are handled
   * by this class.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Each getScheme call on these factories builds a new scheme object, and the schemes keep no
    // fields of their own, so one read or write can't leak state into the next.
    schemes.put(StandardScheme.class, new MVTicketStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTicketTupleSchemeFactory());
  }

  /**
   * Reference fields like this one are present exactly when non-null; there is no separate flag,
   * so assigning null directly has the same effect as unsetId.
   */
  public String id; // optional
  /**
   * Primitive field whose presence is bit __PROVIDERID_ISSET_ID; when that bit is clear the stored
   * number may still be nonzero, and isSet, equals, hashCode and both writers ignore it.
   */
  public int providerId; // optional
  public String agencyKey; // optional
  /**
   * Stored as whatever MVTicketStatus.findByValue returns for the number read from the wire, and
   * counts as present only when that result is non-null.
   */
  public MVTicketStatus status; // optional
  public String name; // optional
  public String ticketDescription; // optional
  /**
   * Nested struct; the copy constructor builds a new one from it, while setFieldValue and direct
   * assignment keep the caller's reference as is.
   */
  public com.telmezo.cytadex.protocol.common.MVCurrencyAmount price; // optional
  /**
   * Raw 64-bit value with presence in bit 1; the other five long fields follow with bits 2 to 6 in
   * declaration order.
   */
  public long purchaseDate; // optional
  public long validFromDate; // optional
  public long expirationDate; // optional
  public long activationDate; // optional
  public long activeUntil; // optional
  public long reactivationAllowedUntil; // optional
  public String email; // optional
  public String phone; // optional
  public MVTicketExtras ticketExtras; // optional
  public MVTicketAlert alert; // optional
  public String originName; // optional
  public String destinationName; // optional
  public String productType; // optional
  public String productSubTitle; // optional
  public MVPassengerInfo passengerInfo; // optional
  public String itineraryKey; // optional
  public String customerCareDeepLink; // optional
  /**
   * Boolean with presence in bit 7; getFieldValue returns false for it when unset, which can't be
   * told apart from a set false without isSet.
   */
  public boolean showReceiptAfterExpiration; // optional
  public com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams icon; // optional
  public boolean isWebTicket; // optional
  public boolean isCancellable; // optional
  public MVTicketMultipleActivationsInfo multipleActivationsInfo; // optional

  /**
   * Links numeric field ids, wire names and the struct's members; it is the key type of
   * metaDataMap and the argument of setFieldValue, getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    PROVIDER_ID((short) 2, "providerId"),
    AGENCY_KEY((short) 3, "agencyKey"),
    STATUS((short) 4, "status"),
    NAME((short) 5, "name"),
    TICKET_DESCRIPTION((short) 6, "ticketDescription"),
    PRICE((short) 7, "price"),
    PURCHASE_DATE((short) 8, "purchaseDate"),
    VALID_FROM_DATE((short) 9, "validFromDate"),
    EXPIRATION_DATE((short) 10, "expirationDate"),
    ACTIVATION_DATE((short) 11, "activationDate"),
    ACTIVE_UNTIL((short) 12, "activeUntil"),
    REACTIVATION_ALLOWED_UNTIL((short) 13, "reactivationAllowedUntil"),
    EMAIL((short) 14, "email"),
    PHONE((short) 15, "phone"),
    TICKET_EXTRAS((short) 16, "ticketExtras"),
    ALERT((short) 17, "alert"),
    ORIGIN_NAME((short) 18, "originName"),
    DESTINATION_NAME((short) 19, "destinationName"),
    PRODUCT_TYPE((short) 20, "productType"),
    PRODUCT_SUB_TITLE((short) 21, "productSubTitle"),
    PASSENGER_INFO((short) 22, "passengerInfo"),
    ITINERARY_KEY((short) 23, "itineraryKey"),
    CUSTOMER_CARE_DEEP_LINK((short) 24, "customerCareDeepLink"),
    SHOW_RECEIPT_AFTER_EXPIRATION((short) 25, "showReceiptAfterExpiration"),
    ICON((short) 26, "icon"),
    IS_WEB_TICKET((short) 27, "isWebTicket"),
    IS_CANCELLABLE((short) 28, "isCancellable"),
    MULTIPLE_ACTIVATIONS_INFO((short) 29, "multipleActivationsInfo");

    /**
     * Filled once from each constant's getFieldName and read by findByName, so lookups are exact,
     * case-sensitive matches on the wire names.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf visits all 29 constants; their names are distinct, so no entry replaces
      // another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Resolves a wire id through the switch; any id other than 1 to 29 returns null, which
     * fieldForId hands on unchanged.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ID
          return ID;
        case 2: // PROVIDER_ID
          return PROVIDER_ID;
        case 3: // AGENCY_KEY
          return AGENCY_KEY;
        case 4: // STATUS
          return STATUS;
        case 5: // NAME
          return NAME;
        case 6: // TICKET_DESCRIPTION
          return TICKET_DESCRIPTION;
        case 7: // PRICE
          return PRICE;
        case 8: // PURCHASE_DATE
          return PURCHASE_DATE;
        case 9: // VALID_FROM_DATE
          return VALID_FROM_DATE;
        case 10: // EXPIRATION_DATE
          return EXPIRATION_DATE;
        case 11: // ACTIVATION_DATE
          return ACTIVATION_DATE;
        case 12: // ACTIVE_UNTIL
          return ACTIVE_UNTIL;
        case 13: // REACTIVATION_ALLOWED_UNTIL
          return REACTIVATION_ALLOWED_UNTIL;
        case 14: // EMAIL
          return EMAIL;
        case 15: // PHONE
          return PHONE;
        case 16: // TICKET_EXTRAS
          return TICKET_EXTRAS;
        case 17: // ALERT
          return ALERT;
        case 18: // ORIGIN_NAME
          return ORIGIN_NAME;
        case 19: // DESTINATION_NAME
          return DESTINATION_NAME;
        case 20: // PRODUCT_TYPE
          return PRODUCT_TYPE;
        case 21: // PRODUCT_SUB_TITLE
          return PRODUCT_SUB_TITLE;
        case 22: // PASSENGER_INFO
          return PASSENGER_INFO;
        case 23: // ITINERARY_KEY
          return ITINERARY_KEY;
        case 24: // CUSTOMER_CARE_DEEP_LINK
          return CUSTOMER_CARE_DEEP_LINK;
        case 25: // SHOW_RECEIPT_AFTER_EXPIRATION
          return SHOW_RECEIPT_AFTER_EXPIRATION;
        case 26: // ICON
          return ICON;
        case 27: // IS_WEB_TICKET
          return IS_WEB_TICKET;
        case 28: // IS_CANCELLABLE
          return IS_CANCELLABLE;
        case 29: // MULTIPLE_ACTIVATIONS_INFO
          return MULTIPLE_ACTIVATIONS_INFO;
        // Unknown ids fall through to null rather than throwing; callers that need an exception
        // use findByThriftIdOrThrow.
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id raises IllegalArgumentException, with a
     * message built by MessageFormatter from the id and the two text pieces, instead of returning
     * null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Returns null for any name that isn't one of the 29 wire names listed in the constants.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    /**
     * The id and name stored per constant must agree with the matching TField descriptor above,
     * since the writers use the descriptor and the lookups use these values for the same field.
     */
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
  private static final int __PROVIDERID_ISSET_ID = 0;
  /**
   * Bit positions 0 to 9 in __isset_bitfield, one for each primitive field in field-id order;
   * reference fields have no bit because null already marks them absent.
   */
  private static final int __PURCHASEDATE_ISSET_ID = 1;
  private static final int __VALIDFROMDATE_ISSET_ID = 2;
  private static final int __EXPIRATIONDATE_ISSET_ID = 3;
  private static final int __ACTIVATIONDATE_ISSET_ID = 4;
  private static final int __ACTIVEUNTIL_ISSET_ID = 5;
  private static final int __REACTIVATIONALLOWEDUNTIL_ISSET_ID = 6;
  private static final int __SHOWRECEIPTAFTEREXPIRATION_ISSET_ID = 7;
  private static final int __ISWEBTICKET_ISSET_ID = 8;
  private static final int __ISCANCELLABLE_ISSET_ID = 9;
  /**
   * Packs the ten presence bits into a short, which has room for 16. Example: providerId and
   * expirationDate set means bits 0 and 3, so the short holds 1 + 8 = 9; a new object starts at 0
   * with nothing set.
   */
  private short __isset_bitfield = 0;
  /**
   * Read-only per-field metadata keyed by _Fields, built and registered with the Thrift runtime in
   * the static block below.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps its entries in _Fields declaration order, which is also field-id order, so
    // iteration over metaDataMap runs from id 1 to 29.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The byte 2 after each name is Thrift's requirement code for optional fields, and every entry
    // in this block uses it, so none of the 29 fields is required.
    tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PROVIDER_ID, new FieldMetaData("providerId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.AGENCY_KEY, new FieldMetaData("agencyKey", (byte) 2, new FieldValueMetaData((byte) 11)));
    // Enum fields are described with EnumMetaData and type code 16 here, even though their wire
    // form is the 32-bit integer declared in the descriptors.
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 2, new EnumMetaData((byte) 16, MVTicketStatus.class)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.TICKET_DESCRIPTION, new FieldMetaData("ticketDescription", (byte) 2, new FieldValueMetaData((byte) 11)));
    // Nested struct fields carry their class in StructMetaData so metadata users can reach the
    // nested type's own field map.
    tmpMap.put(_Fields.PRICE, new FieldMetaData("price", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVCurrencyAmount.class)));
    tmpMap.put(_Fields.PURCHASE_DATE, new FieldMetaData("purchaseDate", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.VALID_FROM_DATE, new FieldMetaData("validFromDate", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.EXPIRATION_DATE, new FieldMetaData("expirationDate", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.ACTIVATION_DATE, new FieldMetaData("activationDate", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.ACTIVE_UNTIL, new FieldMetaData("activeUntil", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.REACTIVATION_ALLOWED_UNTIL, new FieldMetaData("reactivationAllowedUntil", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.EMAIL, new FieldMetaData("email", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PHONE, new FieldMetaData("phone", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.TICKET_EXTRAS, new FieldMetaData("ticketExtras", (byte) 2, new StructMetaData((byte) 12, MVTicketExtras.class)));
    tmpMap.put(_Fields.ALERT, new FieldMetaData("alert", (byte) 2, new EnumMetaData((byte) 16, MVTicketAlert.class)));
    tmpMap.put(_Fields.ORIGIN_NAME, new FieldMetaData("originName", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.DESTINATION_NAME, new FieldMetaData("destinationName", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PRODUCT_TYPE, new FieldMetaData("productType", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PRODUCT_SUB_TITLE, new FieldMetaData("productSubTitle", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PASSENGER_INFO, new FieldMetaData("passengerInfo", (byte) 2, new StructMetaData((byte) 12, MVPassengerInfo.class)));
    tmpMap.put(_Fields.ITINERARY_KEY, new FieldMetaData("itineraryKey", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.CUSTOMER_CARE_DEEP_LINK, new FieldMetaData("customerCareDeepLink", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.SHOW_RECEIPT_AFTER_EXPIRATION, new FieldMetaData("showReceiptAfterExpiration", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.ICON, new FieldMetaData("icon", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams.class)));
    tmpMap.put(_Fields.IS_WEB_TICKET, new FieldMetaData("isWebTicket", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.IS_CANCELLABLE, new FieldMetaData("isCancellable", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.MULTIPLE_ACTIVATIONS_INFO, new FieldMetaData("multipleActivationsInfo", (byte) 2, new StructMetaData((byte) 12, MVTicketMultipleActivationsInfo.class)));
    // Wrapping in an unmodifiable view keeps holders of the public map from changing what was
    // registered.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this struct's metadata under MVTicket.class in FieldMetaData's global registry,
    // where Thrift tooling looks it up by class.
    FieldMetaData.addStructMetaDataMap(MVTicket.class, metaDataMap);
  }

  /**
   * Leaves every field unset: references null, numbers 0, booleans false and all ten presence bits
   * clear.
   */
  public MVTicket() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTicket(MVTicket other) {
    // Copying the whole bitfield first carries over presence for all ten primitives, which is why
    // their values below are copied without any isSet check.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetId()) {
      // Strings and enum constants are shared with the source rather than duplicated; both kinds
      // of object are immutable.
      this.id = other.id;
    }
    this.providerId = other.providerId;
    if (other.isSetAgencyKey()) {
      this.agencyKey = other.agencyKey;
    }
    if (other.isSetStatus()) {
      this.status = other.status;
    }
    if (other.isSetName()) {
      this.name = other.name;
    }
    if (other.isSetTicketDescription()) {
      this.ticketDescription = other.ticketDescription;
    }
    if (other.isSetPrice()) {
      // Nested structs get a new object built by their own copy constructor instead of sharing the
      // source's reference, so replacing fields of this copy's price doesn't touch the other
      // ticket's object.
      this.price = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount(other.price);
    }
    this.purchaseDate = other.purchaseDate;
    this.validFromDate = other.validFromDate;
    this.expirationDate = other.expirationDate;
    this.activationDate = other.activationDate;
    this.activeUntil = other.activeUntil;
    this.reactivationAllowedUntil = other.reactivationAllowedUntil;
    if (other.isSetEmail()) {
      this.email = other.email;
    }
    if (other.isSetPhone()) {
      this.phone = other.phone;
    }
    if (other.isSetTicketExtras()) {
      this.ticketExtras = new MVTicketExtras(other.ticketExtras);
    }
    if (other.isSetAlert()) {
      this.alert = other.alert;
    }
    if (other.isSetOriginName()) {
      this.originName = other.originName;
    }
    if (other.isSetDestinationName()) {
      this.destinationName = other.destinationName;
    }
    if (other.isSetProductType()) {
      this.productType = other.productType;
    }
    if (other.isSetProductSubTitle()) {
      this.productSubTitle = other.productSubTitle;
    }
    if (other.isSetPassengerInfo()) {
      this.passengerInfo = new MVPassengerInfo(other.passengerInfo);
    }
    if (other.isSetItineraryKey()) {
      this.itineraryKey = other.itineraryKey;
    }
    if (other.isSetCustomerCareDeepLink()) {
      this.customerCareDeepLink = other.customerCareDeepLink;
    }
    this.showReceiptAfterExpiration = other.showReceiptAfterExpiration;
    if (other.isSetIcon()) {
      this.icon = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams(other.icon);
    }
    this.isWebTicket = other.isWebTicket;
    this.isCancellable = other.isCancellable;
    if (other.isSetMultipleActivationsInfo()) {
      this.multipleActivationsInfo = new MVTicketMultipleActivationsInfo(other.multipleActivationsInfo);
    }
  }

  /**
   * Delegates to the copy constructor, so the result is always a plain MVTicket even when called
   * on a subclass.
   */
  public MVTicket deepCopy() {
    return new MVTicket(this);
  }

  /**
   * Returns the object to the state the no-argument constructor leaves: references nulled,
   * primitives zeroed and their presence bits cleared. Afterwards toString prints MVTicket() and
   * equals matches a fresh instance.
   */
  public void clear() {
    this.id = null;
    setProviderIdIsSet(false);
    this.providerId = 0;
    this.agencyKey = null;
    this.status = null;
    this.name = null;
    this.ticketDescription = null;
    this.price = null;
    setPurchaseDateIsSet(false);
    this.purchaseDate = 0;
    setValidFromDateIsSet(false);
    this.validFromDate = 0;
    setExpirationDateIsSet(false);
    this.expirationDate = 0;
    setActivationDateIsSet(false);
    this.activationDate = 0;
    setActiveUntilIsSet(false);
    this.activeUntil = 0;
    setReactivationAllowedUntilIsSet(false);
    this.reactivationAllowedUntil = 0;
    this.email = null;
    this.phone = null;
    this.ticketExtras = null;
    this.alert = null;
    this.originName = null;
    this.destinationName = null;
    this.productType = null;
    this.productSubTitle = null;
    this.passengerInfo = null;
    this.itineraryKey = null;
    this.customerCareDeepLink = null;
    setShowReceiptAfterExpirationIsSet(false);
    this.showReceiptAfterExpiration = false;
    this.icon = null;
    setIsWebTicketIsSet(false);
    this.isWebTicket = false;
    setIsCancellableIsSet(false);
    this.isCancellable = false;
    this.multipleActivationsInfo = null;
  }

  /**
   * For a reference field, unsetting is just assigning null; the same holds for every reference
   * field's unset method below.
   */
  public void unsetId() {
    this.id = null;
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return this.id != null;
  }

  /**
   * Passing true does nothing for a reference field, because presence comes only from a non-null
   * value; the readers call it with true right after assigning, where it has no further effect.
   */
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  /**
   * Clears only the presence bit; providerId keeps its old number, which every presence-aware
   * method then ignores.
   */
  public void unsetProviderId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PROVIDERID_ISSET_ID);
  }

  /** Returns true if field providerId is set (has been assigned a value) and false otherwise */
  public boolean isSetProviderId() {
    // Tests a single bit of the short. Example: with a bitfield of 9, bit 0 tests true, so
    // providerId is set, and bit 1 tests false, so purchaseDate is not.
    return EncodingUtils.testBit(__isset_bitfield, __PROVIDERID_ISSET_ID);
  }

  /**
   * Changes only the bit, never the value; callers assign the number separately, as setFieldValue
   * and the readers do right before calling this.
   */
  public void setProviderIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PROVIDERID_ISSET_ID, value);
  }

  public void unsetAgencyKey() {
    this.agencyKey = null;
  }

  /** Returns true if field agencyKey is set (has been assigned a value) and false otherwise */
  public boolean isSetAgencyKey() {
    return this.agencyKey != null;
  }

  public void setAgencyKeyIsSet(boolean value) {
    if (!value) {
      this.agencyKey = null;
    }
  }

  public void unsetStatus() {
    this.status = null;
  }

  /** Returns true if field status is set (has been assigned a value) and false otherwise */
  public boolean isSetStatus() {
    return this.status != null;
  }

  public void setStatusIsSet(boolean value) {
    if (!value) {
      this.status = null;
    }
  }

  public void unsetName() {
    this.name = null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    return this.name != null;
  }

  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  public void unsetTicketDescription() {
    this.ticketDescription = null;
  }

  /** Returns true if field ticketDescription is set (has been assigned a value) and false otherwise */
  public boolean isSetTicketDescription() {
    return this.ticketDescription != null;
  }

  public void setTicketDescriptionIsSet(boolean value) {
    if (!value) {
      this.ticketDescription = null;
    }
  }

  public void unsetPrice() {
    this.price = null;
  }

  /** Returns true if field price is set (has been assigned a value) and false otherwise */
  public boolean isSetPrice() {
    return this.price != null;
  }

  public void setPriceIsSet(boolean value) {
    if (!value) {
      this.price = null;
    }
  }

  /**
   * Same pattern as providerId using bit 1; purchaseDate keeps its last value while unset.
   */
  public void unsetPurchaseDate() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PURCHASEDATE_ISSET_ID);
  }

  /** Returns true if field purchaseDate is set (has been assigned a value) and false otherwise */
  public boolean isSetPurchaseDate() {
    return EncodingUtils.testBit(__isset_bitfield, __PURCHASEDATE_ISSET_ID);
  }

  public void setPurchaseDateIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PURCHASEDATE_ISSET_ID, value);
  }

  /**
   * Bit 2; the validFromDate value survives an unset and is simply ignored until the bit is set
   * again.
   */
  public void unsetValidFromDate() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VALIDFROMDATE_ISSET_ID);
  }

  /** Returns true if field validFromDate is set (has been assigned a value) and false otherwise */
  public boolean isSetValidFromDate() {
    return EncodingUtils.testBit(__isset_bitfield, __VALIDFROMDATE_ISSET_ID);
  }

  public void setValidFromDateIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VALIDFROMDATE_ISSET_ID, value);
  }

  /**
   * Bit 3, the same bit as in the bitfield example of 9 above.
   */
  public void unsetExpirationDate() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __EXPIRATIONDATE_ISSET_ID);
  }

  /** Returns true if field expirationDate is set (has been assigned a value) and false otherwise */
  public boolean isSetExpirationDate() {
    return EncodingUtils.testBit(__isset_bitfield, __EXPIRATIONDATE_ISSET_ID);
  }

  public void setExpirationDateIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EXPIRATIONDATE_ISSET_ID, value);
  }

  /**
   * Bit 4; the activation, activeUntil and reactivation bits are independent, so any mix of them
   * may be set.
   */
  public void unsetActivationDate() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACTIVATIONDATE_ISSET_ID);
  }

  /** Returns true if field activationDate is set (has been assigned a value) and false otherwise */
  public boolean isSetActivationDate() {
    return EncodingUtils.testBit(__isset_bitfield, __ACTIVATIONDATE_ISSET_ID);
  }

  public void setActivationDateIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACTIVATIONDATE_ISSET_ID, value);
  }

  /**
   * Bit 5 for activeUntil.
   */
  public void unsetActiveUntil() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACTIVEUNTIL_ISSET_ID);
  }

  /** Returns true if field activeUntil is set (has been assigned a value) and false otherwise */
  public boolean isSetActiveUntil() {
    return EncodingUtils.testBit(__isset_bitfield, __ACTIVEUNTIL_ISSET_ID);
  }

  public void setActiveUntilIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACTIVEUNTIL_ISSET_ID, value);
  }

  /**
   * Bit 6, the last of the long fields.
   */
  public void unsetReactivationAllowedUntil() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REACTIVATIONALLOWEDUNTIL_ISSET_ID);
  }

  /** Returns true if field reactivationAllowedUntil is set (has been assigned a value) and false otherwise */
  public boolean isSetReactivationAllowedUntil() {
    return EncodingUtils.testBit(__isset_bitfield, __REACTIVATIONALLOWEDUNTIL_ISSET_ID);
  }

  public void setReactivationAllowedUntilIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REACTIVATIONALLOWEDUNTIL_ISSET_ID, value);
  }

  public void unsetEmail() {
    this.email = null;
  }

  /** Returns true if field email is set (has been assigned a value) and false otherwise */
  public boolean isSetEmail() {
    return this.email != null;
  }

  public void setEmailIsSet(boolean value) {
    if (!value) {
      this.email = null;
    }
  }

  public void unsetPhone() {
    this.phone = null;
  }

  /** Returns true if field phone is set (has been assigned a value) and false otherwise */
  public boolean isSetPhone() {
    return this.phone != null;
  }

  public void setPhoneIsSet(boolean value) {
    if (!value) {
      this.phone = null;
    }
  }

  public void unsetTicketExtras() {
    this.ticketExtras = null;
  }

  /** Returns true if field ticketExtras is set (has been assigned a value) and false otherwise */
  public boolean isSetTicketExtras() {
    return this.ticketExtras != null;
  }

  public void setTicketExtrasIsSet(boolean value) {
    if (!value) {
      this.ticketExtras = null;
    }
  }

  public void unsetAlert() {
    this.alert = null;
  }

  /** Returns true if field alert is set (has been assigned a value) and false otherwise */
  public boolean isSetAlert() {
    return this.alert != null;
  }

  public void setAlertIsSet(boolean value) {
    if (!value) {
      this.alert = null;
    }
  }

  public void unsetOriginName() {
    this.originName = null;
  }

  /** Returns true if field originName is set (has been assigned a value) and false otherwise */
  public boolean isSetOriginName() {
    return this.originName != null;
  }

  public void setOriginNameIsSet(boolean value) {
    if (!value) {
      this.originName = null;
    }
  }

  public void unsetDestinationName() {
    this.destinationName = null;
  }

  /** Returns true if field destinationName is set (has been assigned a value) and false otherwise */
  public boolean isSetDestinationName() {
    return this.destinationName != null;
  }

  public void setDestinationNameIsSet(boolean value) {
    if (!value) {
      this.destinationName = null;
    }
  }

  public void unsetProductType() {
    this.productType = null;
  }

  /** Returns true if field productType is set (has been assigned a value) and false otherwise */
  public boolean isSetProductType() {
    return this.productType != null;
  }

  public void setProductTypeIsSet(boolean value) {
    if (!value) {
      this.productType = null;
    }
  }

  public void unsetProductSubTitle() {
    this.productSubTitle = null;
  }

  /** Returns true if field productSubTitle is set (has been assigned a value) and false otherwise */
  public boolean isSetProductSubTitle() {
    return this.productSubTitle != null;
  }

  public void setProductSubTitleIsSet(boolean value) {
    if (!value) {
      this.productSubTitle = null;
    }
  }

  public void unsetPassengerInfo() {
    this.passengerInfo = null;
  }

  /** Returns true if field passengerInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetPassengerInfo() {
    return this.passengerInfo != null;
  }

  public void setPassengerInfoIsSet(boolean value) {
    if (!value) {
      this.passengerInfo = null;
    }
  }

  public void unsetItineraryKey() {
    this.itineraryKey = null;
  }

  /** Returns true if field itineraryKey is set (has been assigned a value) and false otherwise */
  public boolean isSetItineraryKey() {
    return this.itineraryKey != null;
  }

  public void setItineraryKeyIsSet(boolean value) {
    if (!value) {
      this.itineraryKey = null;
    }
  }

  public void unsetCustomerCareDeepLink() {
    this.customerCareDeepLink = null;
  }

  /** Returns true if field customerCareDeepLink is set (has been assigned a value) and false otherwise */
  public boolean isSetCustomerCareDeepLink() {
    return this.customerCareDeepLink != null;
  }

  public void setCustomerCareDeepLinkIsSet(boolean value) {
    if (!value) {
      this.customerCareDeepLink = null;
    }
  }

  /**
   * Bit 7; unsetting leaves showReceiptAfterExpiration at its last value, and the writers then
   * omit it.
   */
  public void unsetShowReceiptAfterExpiration() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SHOWRECEIPTAFTEREXPIRATION_ISSET_ID);
  }

  /** Returns true if field showReceiptAfterExpiration is set (has been assigned a value) and false otherwise */
  public boolean isSetShowReceiptAfterExpiration() {
    return EncodingUtils.testBit(__isset_bitfield, __SHOWRECEIPTAFTEREXPIRATION_ISSET_ID);
  }

  public void setShowReceiptAfterExpirationIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHOWRECEIPTAFTEREXPIRATION_ISSET_ID, value);
  }

  public void unsetIcon() {
    this.icon = null;
  }

  /** Returns true if field icon is set (has been assigned a value) and false otherwise */
  public boolean isSetIcon() {
    return this.icon != null;
  }

  public void setIconIsSet(boolean value) {
    if (!value) {
      this.icon = null;
    }
  }

  /**
   * Bit 8 for isWebTicket; without the bit, a stored true is not written, compared or printed.
   */
  public void unsetIsWebTicket() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISWEBTICKET_ISSET_ID);
  }

  /** Returns true if field isWebTicket is set (has been assigned a value) and false otherwise */
  public boolean isSetIsWebTicket() {
    return EncodingUtils.testBit(__isset_bitfield, __ISWEBTICKET_ISSET_ID);
  }

  public void setIsWebTicketIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISWEBTICKET_ISSET_ID, value);
  }

  /**
   * Bit 9, the highest bit in use; bits 10 to 15 of the short stay zero.
   */
  public void unsetIsCancellable() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISCANCELLABLE_ISSET_ID);
  }

  /** Returns true if field isCancellable is set (has been assigned a value) and false otherwise */
  public boolean isSetIsCancellable() {
    return EncodingUtils.testBit(__isset_bitfield, __ISCANCELLABLE_ISSET_ID);
  }

  public void setIsCancellableIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISCANCELLABLE_ISSET_ID, value);
  }

  public void unsetMultipleActivationsInfo() {
    this.multipleActivationsInfo = null;
  }

  /** Returns true if field multipleActivationsInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetMultipleActivationsInfo() {
    return this.multipleActivationsInfo != null;
  }

  public void setMultipleActivationsInfoIsSet(boolean value) {
    if (!value) {
      this.multipleActivationsInfo = null;
    }
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field; otherwise the value is cast to
   * the field's Java type, so a value of the wrong type throws ClassCastException. Primitive
   * fields are unboxed and get their presence bit set, and reference fields store the given object
   * without copying it.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // A TFieldIdEnum that isn't one of this class's _Fields constants fails this cast with
    // ClassCastException.
    switch ((_Fields) field) {
    case ID:
      if (value == null) {
        unsetId();
      } else {
        this.id = (String) value;
      }
      break;

    case PROVIDER_ID:
      if (value == null) {
        unsetProviderId();
      } else {
        // Needs an Integer: a Long or Short here throws ClassCastException rather than converting.
        this.providerId = (Integer) value;
        // Without this bit the number just stored would be ignored by isSet, equals, hashCode and
        // both writers.
        setProviderIdIsSet(true);
      }
      break;

    case AGENCY_KEY:
      if (value == null) {
        unsetAgencyKey();
      } else {
        this.agencyKey = (String) value;
      }
      break;

    case STATUS:
      if (value == null) {
        unsetStatus();
      } else {
        this.status = (MVTicketStatus) value;
      }
      break;

    case NAME:
      if (value == null) {
        unsetName();
      } else {
        this.name = (String) value;
      }
      break;

    case TICKET_DESCRIPTION:
      if (value == null) {
        unsetTicketDescription();
      } else {
        this.ticketDescription = (String) value;
      }
      break;

    case PRICE:
      if (value == null) {
        unsetPrice();
      } else {
        this.price = (com.telmezo.cytadex.protocol.common.MVCurrencyAmount) value;
      }
      break;

    case PURCHASE_DATE:
      if (value == null) {
        unsetPurchaseDate();
      } else {
        // The six long fields need a Long; an Integer is not widened and throws
        // ClassCastException.
        this.purchaseDate = (Long) value;
        setPurchaseDateIsSet(true);
      }
      break;

    case VALID_FROM_DATE:
      if (value == null) {
        unsetValidFromDate();
      } else {
        this.validFromDate = (Long) value;
        setValidFromDateIsSet(true);
      }
      break;

    case EXPIRATION_DATE:
      if (value == null) {
        unsetExpirationDate();
      } else {
        this.expirationDate = (Long) value;
        setExpirationDateIsSet(true);
      }
      break;

    case ACTIVATION_DATE:
      if (value == null) {
        unsetActivationDate();
      } else {
        this.activationDate = (Long) value;
        setActivationDateIsSet(true);
      }
      break;

    case ACTIVE_UNTIL:
      if (value == null) {
        unsetActiveUntil();
      } else {
        this.activeUntil = (Long) value;
        setActiveUntilIsSet(true);
      }
      break;

    case REACTIVATION_ALLOWED_UNTIL:
      if (value == null) {
        unsetReactivationAllowedUntil();
      } else {
        this.reactivationAllowedUntil = (Long) value;
        setReactivationAllowedUntilIsSet(true);
      }
      break;

    case EMAIL:
      if (value == null) {
        unsetEmail();
      } else {
        this.email = (String) value;
      }
      break;

    case PHONE:
      if (value == null) {
        unsetPhone();
      } else {
        this.phone = (String) value;
      }
      break;

    case TICKET_EXTRAS:
      if (value == null) {
        unsetTicketExtras();
      } else {
        this.ticketExtras = (MVTicketExtras) value;
      }
      break;

    case ALERT:
      if (value == null) {
        unsetAlert();
      } else {
        this.alert = (MVTicketAlert) value;
      }
      break;

    case ORIGIN_NAME:
      if (value == null) {
        unsetOriginName();
      } else {
        this.originName = (String) value;
      }
      break;

    case DESTINATION_NAME:
      if (value == null) {
        unsetDestinationName();
      } else {
        this.destinationName = (String) value;
      }
      break;

    case PRODUCT_TYPE:
      if (value == null) {
        unsetProductType();
      } else {
        this.productType = (String) value;
      }
      break;

    case PRODUCT_SUB_TITLE:
      if (value == null) {
        unsetProductSubTitle();
      } else {
        this.productSubTitle = (String) value;
      }
      break;

    case PASSENGER_INFO:
      if (value == null) {
        unsetPassengerInfo();
      } else {
        this.passengerInfo = (MVPassengerInfo) value;
      }
      break;

    case ITINERARY_KEY:
      if (value == null) {
        unsetItineraryKey();
      } else {
        this.itineraryKey = (String) value;
      }
      break;

    case CUSTOMER_CARE_DEEP_LINK:
      if (value == null) {
        unsetCustomerCareDeepLink();
      } else {
        this.customerCareDeepLink = (String) value;
      }
      break;

    case SHOW_RECEIPT_AFTER_EXPIRATION:
      if (value == null) {
        unsetShowReceiptAfterExpiration();
      } else {
        // Booleans need a Boolean object; the bit set right after is what makes a false value
        // count as present.
        this.showReceiptAfterExpiration = (Boolean) value;
        setShowReceiptAfterExpirationIsSet(true);
      }
      break;

    case ICON:
      if (value == null) {
        unsetIcon();
      } else {
        this.icon = (com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams) value;
      }
      break;

    case IS_WEB_TICKET:
      if (value == null) {
        unsetIsWebTicket();
      } else {
        this.isWebTicket = (Boolean) value;
        setIsWebTicketIsSet(true);
      }
      break;

    case IS_CANCELLABLE:
      if (value == null) {
        unsetIsCancellable();
      } else {
        this.isCancellable = (Boolean) value;
        setIsCancellableIsSet(true);
      }
      break;

    case MULTIPLE_ACTIVATIONS_INFO:
      if (value == null) {
        unsetMultipleActivationsInfo();
      } else {
        this.multipleActivationsInfo = (MVTicketMultipleActivationsInfo) value;
      }
      break;

    }
  }

  /**
   * Generic getter. Reference fields return null when unset, but primitive fields are boxed and
   * returned even when their bit is clear, so a 0 or false here says nothing about presence; check
   * isSet first.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ID:
      return id;

    case PROVIDER_ID:
      return Integer.valueOf(providerId);

    case AGENCY_KEY:
      return agencyKey;

    case STATUS:
      return status;

    case NAME:
      return name;

    case TICKET_DESCRIPTION:
      return ticketDescription;

    case PRICE:
      return price;

    case PURCHASE_DATE:
      return Long.valueOf(purchaseDate);

    case VALID_FROM_DATE:
      return Long.valueOf(validFromDate);

    case EXPIRATION_DATE:
      return Long.valueOf(expirationDate);

    case ACTIVATION_DATE:
      return Long.valueOf(activationDate);

    case ACTIVE_UNTIL:
      return Long.valueOf(activeUntil);

    case REACTIVATION_ALLOWED_UNTIL:
      return Long.valueOf(reactivationAllowedUntil);

    case EMAIL:
      return email;

    case PHONE:
      return phone;

    case TICKET_EXTRAS:
      return ticketExtras;

    case ALERT:
      return alert;

    case ORIGIN_NAME:
      return originName;

    case DESTINATION_NAME:
      return destinationName;

    case PRODUCT_TYPE:
      return productType;

    case PRODUCT_SUB_TITLE:
      return productSubTitle;

    case PASSENGER_INFO:
      return passengerInfo;

    case ITINERARY_KEY:
      return itineraryKey;

    case CUSTOMER_CARE_DEEP_LINK:
      return customerCareDeepLink;

    case SHOW_RECEIPT_AFTER_EXPIRATION:
      return Boolean.valueOf(showReceiptAfterExpiration);

    case ICON:
      return icon;

    case IS_WEB_TICKET:
      return Boolean.valueOf(isWebTicket);

    case IS_CANCELLABLE:
      return Boolean.valueOf(isCancellable);

    case MULTIPLE_ACTIVATIONS_INFO:
      return multipleActivationsInfo;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected with IllegalArgumentException before the switch; otherwise the call
    // goes to the matching per-field isSet method.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ID:
      return isSetId();
    case PROVIDER_ID:
      return isSetProviderId();
    case AGENCY_KEY:
      return isSetAgencyKey();
    case STATUS:
      return isSetStatus();
    case NAME:
      return isSetName();
    case TICKET_DESCRIPTION:
      return isSetTicketDescription();
    case PRICE:
      return isSetPrice();
    case PURCHASE_DATE:
      return isSetPurchaseDate();
    case VALID_FROM_DATE:
      return isSetValidFromDate();
    case EXPIRATION_DATE:
      return isSetExpirationDate();
    case ACTIVATION_DATE:
      return isSetActivationDate();
    case ACTIVE_UNTIL:
      return isSetActiveUntil();
    case REACTIVATION_ALLOWED_UNTIL:
      return isSetReactivationAllowedUntil();
    case EMAIL:
      return isSetEmail();
    case PHONE:
      return isSetPhone();
    case TICKET_EXTRAS:
      return isSetTicketExtras();
    case ALERT:
      return isSetAlert();
    case ORIGIN_NAME:
      return isSetOriginName();
    case DESTINATION_NAME:
      return isSetDestinationName();
    case PRODUCT_TYPE:
      return isSetProductType();
    case PRODUCT_SUB_TITLE:
      return isSetProductSubTitle();
    case PASSENGER_INFO:
      return isSetPassengerInfo();
    case ITINERARY_KEY:
      return isSetItineraryKey();
    case CUSTOMER_CARE_DEEP_LINK:
      return isSetCustomerCareDeepLink();
    case SHOW_RECEIPT_AFTER_EXPIRATION:
      return isSetShowReceiptAfterExpiration();
    case ICON:
      return isSetIcon();
    case IS_WEB_TICKET:
      return isSetIsWebTicket();
    case IS_CANCELLABLE:
      return isSetIsCancellable();
    case MULTIPLE_ACTIVATIONS_INFO:
      return isSetMultipleActivationsInfo();
    }
    throw new IllegalStateException();
  }

  /**
   * Returns null for an unknown id, exactly as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Returns false for null and for any object that isn't an MVTicket, then hands MVTicket
    // arguments to the typed overload below.
    if (that == null)
      return false;
    if (that instanceof MVTicket)
      return this.equals((MVTicket) that);
    return false;
  }

  /**
   * Two tickets are equal when every field is either unset in both or set in both with equal
   * values; a primitive's stored value counts only when its bit is set. Example: providerId unset
   * on both sides with stored values 5 and 0 still compares equal, while set to 0 on one side and
   * unset on the other does not.
   */
  public boolean equals(MVTicket that) {
    if (that == null)
      return false;

    // The true && prefix leaves the value unchanged; each pair of flags just records presence on
    // each side.
    boolean this_present_id = true && this.isSetId();
    boolean that_present_id = true && that.isSetId();
    if (this_present_id || that_present_id) {
      // Present on one side only means the tickets differ, whatever the values.
      if (!(this_present_id && that_present_id))
        return false;
      // Both sides are set here, and set means non-null for this field, so this.id can be
      // dereferenced.
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_providerId = true && this.isSetProviderId();
    boolean that_present_providerId = true && that.isSetProviderId();
    if (this_present_providerId || that_present_providerId) {
      if (!(this_present_providerId && that_present_providerId))
        return false;
      // Primitives are compared with != only after both presence bits were found set.
      if (this.providerId != that.providerId)
        return false;
    }

    boolean this_present_agencyKey = true && this.isSetAgencyKey();
    boolean that_present_agencyKey = true && that.isSetAgencyKey();
    if (this_present_agencyKey || that_present_agencyKey) {
      if (!(this_present_agencyKey && that_present_agencyKey))
        return false;
      if (!this.agencyKey.equals(that.agencyKey))
        return false;
    }

    boolean this_present_status = true && this.isSetStatus();
    boolean that_present_status = true && that.isSetStatus();
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      // Enum constants are single instances, so equals here amounts to identity.
      if (!this.status.equals(that.status))
        return false;
    }

    boolean this_present_name = true && this.isSetName();
    boolean that_present_name = true && that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_ticketDescription = true && this.isSetTicketDescription();
    boolean that_present_ticketDescription = true && that.isSetTicketDescription();
    if (this_present_ticketDescription || that_present_ticketDescription) {
      if (!(this_present_ticketDescription && that_present_ticketDescription))
        return false;
      if (!this.ticketDescription.equals(that.ticketDescription))
        return false;
    }

    boolean this_present_price = true && this.isSetPrice();
    boolean that_present_price = true && that.isSetPrice();
    if (this_present_price || that_present_price) {
      if (!(this_present_price && that_present_price))
        return false;
      // Nested structs are compared with their own equals method, which decides how deep the
      // comparison goes.
      if (!this.price.equals(that.price))
        return false;
    }

    boolean this_present_purchaseDate = true && this.isSetPurchaseDate();
    boolean that_present_purchaseDate = true && that.isSetPurchaseDate();
    if (this_present_purchaseDate || that_present_purchaseDate) {
      if (!(this_present_purchaseDate && that_present_purchaseDate))
        return false;
      if (this.purchaseDate != that.purchaseDate)
        return false;
    }

    boolean this_present_validFromDate = true && this.isSetValidFromDate();
    boolean that_present_validFromDate = true && that.isSetValidFromDate();
    if (this_present_validFromDate || that_present_validFromDate) {
      if (!(this_present_validFromDate && that_present_validFromDate))
        return false;
      if (this.validFromDate != that.validFromDate)
        return false;
    }

    boolean this_present_expirationDate = true && this.isSetExpirationDate();
    boolean that_present_expirationDate = true && that.isSetExpirationDate();
    if (this_present_expirationDate || that_present_expirationDate) {
      if (!(this_present_expirationDate && that_present_expirationDate))
        return false;
      if (this.expirationDate != that.expirationDate)
        return false;
    }

    boolean this_present_activationDate = true && this.isSetActivationDate();
    boolean that_present_activationDate = true && that.isSetActivationDate();
    if (this_present_activationDate || that_present_activationDate) {
      if (!(this_present_activationDate && that_present_activationDate))
        return false;
      if (this.activationDate != that.activationDate)
        return false;
    }

    boolean this_present_activeUntil = true && this.isSetActiveUntil();
    boolean that_present_activeUntil = true && that.isSetActiveUntil();
    if (this_present_activeUntil || that_present_activeUntil) {
      if (!(this_present_activeUntil && that_present_activeUntil))
        return false;
      if (this.activeUntil != that.activeUntil)
        return false;
    }

    boolean this_present_reactivationAllowedUntil = true && this.isSetReactivationAllowedUntil();
    boolean that_present_reactivationAllowedUntil = true && that.isSetReactivationAllowedUntil();
    if (this_present_reactivationAllowedUntil || that_present_reactivationAllowedUntil) {
      if (!(this_present_reactivationAllowedUntil && that_present_reactivationAllowedUntil))
        return false;
      if (this.reactivationAllowedUntil != that.reactivationAllowedUntil)
        return false;
    }

    boolean this_present_email = true && this.isSetEmail();
    boolean that_present_email = true && that.isSetEmail();
    if (this_present_email || that_present_email) {
      if (!(this_present_email && that_present_email))
        return false;
      if (!this.email.equals(that.email))
        return false;
    }

    boolean this_present_phone = true && this.isSetPhone();
    boolean that_present_phone = true && that.isSetPhone();
    if (this_present_phone || that_present_phone) {
      if (!(this_present_phone && that_present_phone))
        return false;
      if (!this.phone.equals(that.phone))
        return false;
    }

    boolean this_present_ticketExtras = true && this.isSetTicketExtras();
    boolean that_present_ticketExtras = true && that.isSetTicketExtras();
    if (this_present_ticketExtras || that_present_ticketExtras) {
      if (!(this_present_ticketExtras && that_present_ticketExtras))
        return false;
      if (!this.ticketExtras.equals(that.ticketExtras))
        return false;
    }

    boolean this_present_alert = true && this.isSetAlert();
    boolean that_present_alert = true && that.isSetAlert();
    if (this_present_alert || that_present_alert) {
      if (!(this_present_alert && that_present_alert))
        return false;
      if (!this.alert.equals(that.alert))
        return false;
    }

    boolean this_present_originName = true && this.isSetOriginName();
    boolean that_present_originName = true && that.isSetOriginName();
    if (this_present_originName || that_present_originName) {
      if (!(this_present_originName && that_present_originName))
        return false;
      if (!this.originName.equals(that.originName))
        return false;
    }

    boolean this_present_destinationName = true && this.isSetDestinationName();
    boolean that_present_destinationName = true && that.isSetDestinationName();
    if (this_present_destinationName || that_present_destinationName) {
      if (!(this_present_destinationName && that_present_destinationName))
        return false;
      if (!this.destinationName.equals(that.destinationName))
        return false;
    }

    boolean this_present_productType = true && this.isSetProductType();
    boolean that_present_productType = true && that.isSetProductType();
    if (this_present_productType || that_present_productType) {
      if (!(this_present_productType && that_present_productType))
        return false;
      if (!this.productType.equals(that.productType))
        return false;
    }

    boolean this_present_productSubTitle = true && this.isSetProductSubTitle();
    boolean that_present_productSubTitle = true && that.isSetProductSubTitle();
    if (this_present_productSubTitle || that_present_productSubTitle) {
      if (!(this_present_productSubTitle && that_present_productSubTitle))
        return false;
      if (!this.productSubTitle.equals(that.productSubTitle))
        return false;
    }

    boolean this_present_passengerInfo = true && this.isSetPassengerInfo();
    boolean that_present_passengerInfo = true && that.isSetPassengerInfo();
    if (this_present_passengerInfo || that_present_passengerInfo) {
      if (!(this_present_passengerInfo && that_present_passengerInfo))
        return false;
      if (!this.passengerInfo.equals(that.passengerInfo))
        return false;
    }

    boolean this_present_itineraryKey = true && this.isSetItineraryKey();
    boolean that_present_itineraryKey = true && that.isSetItineraryKey();
    if (this_present_itineraryKey || that_present_itineraryKey) {
      if (!(this_present_itineraryKey && that_present_itineraryKey))
        return false;
      if (!this.itineraryKey.equals(that.itineraryKey))
        return false;
    }

    boolean this_present_customerCareDeepLink = true && this.isSetCustomerCareDeepLink();
    boolean that_present_customerCareDeepLink = true && that.isSetCustomerCareDeepLink();
    if (this_present_customerCareDeepLink || that_present_customerCareDeepLink) {
      if (!(this_present_customerCareDeepLink && that_present_customerCareDeepLink))
        return false;
      if (!this.customerCareDeepLink.equals(that.customerCareDeepLink))
        return false;
    }

    boolean this_present_showReceiptAfterExpiration = true && this.isSetShowReceiptAfterExpiration();
    boolean that_present_showReceiptAfterExpiration = true && that.isSetShowReceiptAfterExpiration();
    if (this_present_showReceiptAfterExpiration || that_present_showReceiptAfterExpiration) {
      if (!(this_present_showReceiptAfterExpiration && that_present_showReceiptAfterExpiration))
        return false;
      if (this.showReceiptAfterExpiration != that.showReceiptAfterExpiration)
        return false;
    }

    boolean this_present_icon = true && this.isSetIcon();
    boolean that_present_icon = true && that.isSetIcon();
    if (this_present_icon || that_present_icon) {
      if (!(this_present_icon && that_present_icon))
        return false;
      if (!this.icon.equals(that.icon))
        return false;
    }

    boolean this_present_isWebTicket = true && this.isSetIsWebTicket();
    boolean that_present_isWebTicket = true && that.isSetIsWebTicket();
    if (this_present_isWebTicket || that_present_isWebTicket) {
      if (!(this_present_isWebTicket && that_present_isWebTicket))
        return false;
      if (this.isWebTicket != that.isWebTicket)
        return false;
    }

    boolean this_present_isCancellable = true && this.isSetIsCancellable();
    boolean that_present_isCancellable = true && that.isSetIsCancellable();
    if (this_present_isCancellable || that_present_isCancellable) {
      if (!(this_present_isCancellable && that_present_isCancellable))
        return false;
      if (this.isCancellable != that.isCancellable)
        return false;
    }

    boolean this_present_multipleActivationsInfo = true && this.isSetMultipleActivationsInfo();
    boolean that_present_multipleActivationsInfo = true && that.isSetMultipleActivationsInfo();
    if (this_present_multipleActivationsInfo || that_present_multipleActivationsInfo) {
      if (!(this_present_multipleActivationsInfo && that_present_multipleActivationsInfo))
        return false;
      if (!this.multipleActivationsInfo.equals(that.multipleActivationsInfo))
        return false;
    }

    // Reached only when no field differed in presence or in value.
    return true;
  }

  @Override
  public int hashCode() {
    // The hash is built only from present fields, mirroring equals: each field adds its presence
    // flag and, when set, its value, in field-id order. The 1 passed in seeds the builder, and its
    // hash field is read at the end.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_id = true && (isSetId());
    // Appending the flag even when the field is absent keeps an unset field apart from a set one.
    builder.append(present_id);
    if (present_id)
      builder.append(id);

    boolean present_providerId = true && (isSetProviderId());
    builder.append(present_providerId);
    if (present_providerId)
      builder.append(providerId);

    boolean present_agencyKey = true && (isSetAgencyKey());
    builder.append(present_agencyKey);
    if (present_agencyKey)
      builder.append(agencyKey);

    boolean present_status = true && (isSetStatus());
    builder.append(present_status);
    // Enums are hashed by their getValue number rather than by the enum object, so the result
    // depends only on the numeric value.
    if (present_status)
      builder.append(status.getValue());

    boolean present_name = true && (isSetName());
    builder.append(present_name);
    if (present_name)
      builder.append(name);

    boolean present_ticketDescription = true && (isSetTicketDescription());
    builder.append(present_ticketDescription);
    if (present_ticketDescription)
      builder.append(ticketDescription);

    boolean present_price = true && (isSetPrice());
    builder.append(present_price);
    if (present_price)
      builder.append(price);

    boolean present_purchaseDate = true && (isSetPurchaseDate());
    builder.append(present_purchaseDate);
    // Unset primitives add only their false flag, so a stale value behind a cleared bit never
    // affects the hash, just as equals ignores it.
    if (present_purchaseDate)
      builder.append(purchaseDate);

    boolean present_validFromDate = true && (isSetValidFromDate());
    builder.append(present_validFromDate);
    if (present_validFromDate)
      builder.append(validFromDate);

    boolean present_expirationDate = true && (isSetExpirationDate());
    builder.append(present_expirationDate);
    if (present_expirationDate)
      builder.append(expirationDate);

    boolean present_activationDate = true && (isSetActivationDate());
    builder.append(present_activationDate);
    if (present_activationDate)
      builder.append(activationDate);

    boolean present_activeUntil = true && (isSetActiveUntil());
    builder.append(present_activeUntil);
    if (present_activeUntil)
      builder.append(activeUntil);

    boolean present_reactivationAllowedUntil = true && (isSetReactivationAllowedUntil());
    builder.append(present_reactivationAllowedUntil);
    if (present_reactivationAllowedUntil)
      builder.append(reactivationAllowedUntil);

    boolean present_email = true && (isSetEmail());
    builder.append(present_email);
    if (present_email)
      builder.append(email);

    boolean present_phone = true && (isSetPhone());
    builder.append(present_phone);
    if (present_phone)
      builder.append(phone);

    boolean present_ticketExtras = true && (isSetTicketExtras());
    builder.append(present_ticketExtras);
    if (present_ticketExtras)
      builder.append(ticketExtras);

    boolean present_alert = true && (isSetAlert());
    builder.append(present_alert);
    // Alert, like status, contributes its numeric getValue.
    if (present_alert)
      builder.append(alert.getValue());

    boolean present_originName = true && (isSetOriginName());
    builder.append(present_originName);
    if (present_originName)
      builder.append(originName);

    boolean present_destinationName = true && (isSetDestinationName());
    builder.append(present_destinationName);
    if (present_destinationName)
      builder.append(destinationName);

    boolean present_productType = true && (isSetProductType());
    builder.append(present_productType);
    if (present_productType)
      builder.append(productType);

    boolean present_productSubTitle = true && (isSetProductSubTitle());
    builder.append(present_productSubTitle);
    if (present_productSubTitle)
      builder.append(productSubTitle);

    boolean present_passengerInfo = true && (isSetPassengerInfo());
    builder.append(present_passengerInfo);
    if (present_passengerInfo)
      builder.append(passengerInfo);

    boolean present_itineraryKey = true && (isSetItineraryKey());
    builder.append(present_itineraryKey);
    if (present_itineraryKey)
      builder.append(itineraryKey);

    boolean present_customerCareDeepLink = true && (isSetCustomerCareDeepLink());
    builder.append(present_customerCareDeepLink);
    if (present_customerCareDeepLink)
      builder.append(customerCareDeepLink);

    boolean present_showReceiptAfterExpiration = true && (isSetShowReceiptAfterExpiration());
    builder.append(present_showReceiptAfterExpiration);
    if (present_showReceiptAfterExpiration)
      builder.append(showReceiptAfterExpiration);

    boolean present_icon = true && (isSetIcon());
    builder.append(present_icon);
    if (present_icon)
      builder.append(icon);

    boolean present_isWebTicket = true && (isSetIsWebTicket());
    builder.append(present_isWebTicket);
    if (present_isWebTicket)
      builder.append(isWebTicket);

    boolean present_isCancellable = true && (isSetIsCancellable());
    builder.append(present_isCancellable);
    if (present_isCancellable)
      builder.append(isCancellable);

    boolean present_multipleActivationsInfo = true && (isSetMultipleActivationsInfo());
    builder.append(present_multipleActivationsInfo);
    if (present_multipleActivationsInfo)
      builder.append(multipleActivationsInfo);

    // The accumulated value is read from the builder's hash field.
    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // A non-MVTicket argument fails this cast with ClassCastException, and null fails on the
    // getClass call below.
    MVTicket other = (MVTicket) o;
    // Objects of different classes, such as a subclass, are ordered by class name before any field
    // is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Fields are compared in field-id order and the first difference decides; within a field,
    // unset sorts before set, and two set values are compared by TBaseHelper.
    int lastComparison = 0;

    // Boolean false sorts below true. Example: if this has no id and other has id "A",
    // false.compareTo(true) gives -1, so this sorts first whatever the later fields hold.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Only this side is checked because the presence comparison above already showed both sides
    // match.
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProviderId()).compareTo(other.isSetProviderId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProviderId()) {
      lastComparison = TBaseHelper.compareTo(this.providerId, other.providerId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAgencyKey()).compareTo(other.isSetAgencyKey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAgencyKey()) {
      lastComparison = TBaseHelper.compareTo(this.agencyKey, other.agencyKey);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      // Enums go to TBaseHelper as Comparable values, and Java enums compare by declaration order,
      // not by getValue.
      lastComparison = TBaseHelper.compareTo(this.status, other.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
    lastComparison = Boolean.valueOf(isSetTicketDescription()).compareTo(other.isSetTicketDescription());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTicketDescription()) {
      lastComparison = TBaseHelper.compareTo(this.ticketDescription, other.ticketDescription);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrice()).compareTo(other.isSetPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrice()) {
      // Nested structs are compared by TBaseHelper, which hands the comparison to the nested
      // objects.
      lastComparison = TBaseHelper.compareTo(this.price, other.price);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPurchaseDate()).compareTo(other.isSetPurchaseDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPurchaseDate()) {
      // Longs compare numerically; an unset date never reaches this line, because both bits were
      // already found equal and this one set.
      lastComparison = TBaseHelper.compareTo(this.purchaseDate, other.purchaseDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetValidFromDate()).compareTo(other.isSetValidFromDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetValidFromDate()) {
      lastComparison = TBaseHelper.compareTo(this.validFromDate, other.validFromDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExpirationDate()).compareTo(other.isSetExpirationDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExpirationDate()) {
      lastComparison = TBaseHelper.compareTo(this.expirationDate, other.expirationDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActivationDate()).compareTo(other.isSetActivationDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivationDate()) {
      lastComparison = TBaseHelper.compareTo(this.activationDate, other.activationDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActiveUntil()).compareTo(other.isSetActiveUntil());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActiveUntil()) {
      lastComparison = TBaseHelper.compareTo(this.activeUntil, other.activeUntil);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReactivationAllowedUntil()).compareTo(other.isSetReactivationAllowedUntil());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReactivationAllowedUntil()) {
      lastComparison = TBaseHelper.compareTo(this.reactivationAllowedUntil, other.reactivationAllowedUntil);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEmail()).compareTo(other.isSetEmail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmail()) {
      lastComparison = TBaseHelper.compareTo(this.email, other.email);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPhone()).compareTo(other.isSetPhone());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhone()) {
      lastComparison = TBaseHelper.compareTo(this.phone, other.phone);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTicketExtras()).compareTo(other.isSetTicketExtras());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTicketExtras()) {
      lastComparison = TBaseHelper.compareTo(this.ticketExtras, other.ticketExtras);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAlert()).compareTo(other.isSetAlert());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAlert()) {
      lastComparison = TBaseHelper.compareTo(this.alert, other.alert);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOriginName()).compareTo(other.isSetOriginName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOriginName()) {
      lastComparison = TBaseHelper.compareTo(this.originName, other.originName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDestinationName()).compareTo(other.isSetDestinationName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDestinationName()) {
      lastComparison = TBaseHelper.compareTo(this.destinationName, other.destinationName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProductType()).compareTo(other.isSetProductType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProductType()) {
      lastComparison = TBaseHelper.compareTo(this.productType, other.productType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProductSubTitle()).compareTo(other.isSetProductSubTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProductSubTitle()) {
      lastComparison = TBaseHelper.compareTo(this.productSubTitle, other.productSubTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPassengerInfo()).compareTo(other.isSetPassengerInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPassengerInfo()) {
      lastComparison = TBaseHelper.compareTo(this.passengerInfo, other.passengerInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetItineraryKey()).compareTo(other.isSetItineraryKey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetItineraryKey()) {
      lastComparison = TBaseHelper.compareTo(this.itineraryKey, other.itineraryKey);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCustomerCareDeepLink()).compareTo(other.isSetCustomerCareDeepLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCustomerCareDeepLink()) {
      lastComparison = TBaseHelper.compareTo(this.customerCareDeepLink, other.customerCareDeepLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShowReceiptAfterExpiration()).compareTo(other.isSetShowReceiptAfterExpiration());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShowReceiptAfterExpiration()) {
      // For booleans TBaseHelper places false before true.
      lastComparison = TBaseHelper.compareTo(this.showReceiptAfterExpiration, other.showReceiptAfterExpiration);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIcon()).compareTo(other.isSetIcon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIcon()) {
      lastComparison = TBaseHelper.compareTo(this.icon, other.icon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsWebTicket()).compareTo(other.isSetIsWebTicket());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsWebTicket()) {
      lastComparison = TBaseHelper.compareTo(this.isWebTicket, other.isWebTicket);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsCancellable()).compareTo(other.isSetIsCancellable());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsCancellable()) {
      lastComparison = TBaseHelper.compareTo(this.isCancellable, other.isCancellable);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMultipleActivationsInfo()).compareTo(other.isSetMultipleActivationsInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMultipleActivationsInfo()) {
      lastComparison = TBaseHelper.compareTo(this.multipleActivationsInfo, other.multipleActivationsInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when all 29 fields tie in both presence and compared value.
    return 0;
  }

  /**
   * Reads through the scheme that matches the protocol. Nothing is cleared first, so a field
   * absent from the input keeps whatever value this object already had; call clear() before
   * reusing an instance.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Writes through the same scheme lookup; this object is not changed.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, in field-id order, as name:value pairs separated by a comma and
    // space. Example: id "T1" and providerId 7 set prints MVTicket(id:T1, providerId:7), and an
    // empty ticket prints MVTicket().
    StringBuilder sb = new StringBuilder("MVTicket(");
    // first stays true until a field is printed, so the separator goes before every field except
    // the first printed one, whichever that is.
    boolean first = true;

    if (isSetId()) {
      if (!first) sb.append(", ");
      sb.append("id:");
      if (this.id == null) {
        sb.append("null");
      } else {
        sb.append(this.id);
      }
      first = false;
    }
    if (isSetProviderId()) {
      if (!first) sb.append(", ");
      sb.append("providerId:");
      // Primitive values print as is; the bit test above keeps a value behind a cleared bit from
      // showing.
      sb.append(this.providerId);
      first = false;
    }
    if (isSetAgencyKey()) {
      if (!first) sb.append(", ");
      sb.append("agencyKey:");
      if (this.agencyKey == null) {
        sb.append("null");
      } else {
        sb.append(this.agencyKey);
      }
      first = false;
    }
    if (isSetStatus()) {
      if (!first) sb.append(", ");
      sb.append("status:");
      if (this.status == null) {
        sb.append("null");
      } else {
        sb.append(this.status);
      }
      first = false;
    }
    if (isSetName()) {
      if (!first) sb.append(", ");
      sb.append("name:");
      if (this.name == null) {
        sb.append("null");
      } else {
        sb.append(this.name);
      }
      first = false;
    }
    if (isSetTicketDescription()) {
      if (!first) sb.append(", ");
      sb.append("ticketDescription:");
      if (this.ticketDescription == null) {
        sb.append("null");
      } else {
        sb.append(this.ticketDescription);
      }
      first = false;
    }
    if (isSetPrice()) {
      if (!first) sb.append(", ");
      sb.append("price:");
      if (this.price == null) {
        sb.append("null");
      } else {
        // Nested structs print through their own toString, so their format is decided there.
        sb.append(this.price);
      }
      first = false;
    }
    if (isSetPurchaseDate()) {
      if (!first) sb.append(", ");
      sb.append("purchaseDate:");
      sb.append(this.purchaseDate);
      first = false;
    }
    if (isSetValidFromDate()) {
      if (!first) sb.append(", ");
      sb.append("validFromDate:");
      sb.append(this.validFromDate);
      first = false;
    }
    if (isSetExpirationDate()) {
      if (!first) sb.append(", ");
      sb.append("expirationDate:");
      sb.append(this.expirationDate);
      first = false;
    }
    if (isSetActivationDate()) {
      if (!first) sb.append(", ");
      sb.append("activationDate:");
      sb.append(this.activationDate);
      first = false;
    }
    if (isSetActiveUntil()) {
      if (!first) sb.append(", ");
      sb.append("activeUntil:");
      sb.append(this.activeUntil);
      first = false;
    }
    if (isSetReactivationAllowedUntil()) {
      if (!first) sb.append(", ");
      sb.append("reactivationAllowedUntil:");
      sb.append(this.reactivationAllowedUntil);
      first = false;
    }
    if (isSetEmail()) {
      if (!first) sb.append(", ");
      sb.append("email:");
      if (this.email == null) {
        sb.append("null");
      } else {
        sb.append(this.email);
      }
      first = false;
    }
    if (isSetPhone()) {
      if (!first) sb.append(", ");
      sb.append("phone:");
      if (this.phone == null) {
        sb.append("null");
      } else {
        sb.append(this.phone);
      }
      first = false;
    }
    if (isSetTicketExtras()) {
      if (!first) sb.append(", ");
      sb.append("ticketExtras:");
      if (this.ticketExtras == null) {
        sb.append("null");
      } else {
        sb.append(this.ticketExtras);
      }
      first = false;
    }
    if (isSetAlert()) {
      if (!first) sb.append(", ");
      sb.append("alert:");
      if (this.alert == null) {
        sb.append("null");
      } else {
        sb.append(this.alert);
      }
      first = false;
    }
    if (isSetOriginName()) {
      if (!first) sb.append(", ");
      sb.append("originName:");
      if (this.originName == null) {
        sb.append("null");
      } else {
        sb.append(this.originName);
      }
      first = false;
    }
    if (isSetDestinationName()) {
      if (!first) sb.append(", ");
      sb.append("destinationName:");
      if (this.destinationName == null) {
        sb.append("null");
      } else {
        sb.append(this.destinationName);
      }
      first = false;
    }
    if (isSetProductType()) {
      if (!first) sb.append(", ");
      sb.append("productType:");
      if (this.productType == null) {
        sb.append("null");
      } else {
        sb.append(this.productType);
      }
      first = false;
    }
    if (isSetProductSubTitle()) {
      if (!first) sb.append(", ");
      sb.append("productSubTitle:");
      if (this.productSubTitle == null) {
        sb.append("null");
      } else {
        sb.append(this.productSubTitle);
      }
      first = false;
    }
    if (isSetPassengerInfo()) {
      if (!first) sb.append(", ");
      sb.append("passengerInfo:");
      if (this.passengerInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.passengerInfo);
      }
      first = false;
    }
    if (isSetItineraryKey()) {
      if (!first) sb.append(", ");
      sb.append("itineraryKey:");
      if (this.itineraryKey == null) {
        sb.append("null");
      } else {
        sb.append(this.itineraryKey);
      }
      first = false;
    }
    if (isSetCustomerCareDeepLink()) {
      if (!first) sb.append(", ");
      sb.append("customerCareDeepLink:");
      if (this.customerCareDeepLink == null) {
        sb.append("null");
      } else {
        sb.append(this.customerCareDeepLink);
      }
      first = false;
    }
    if (isSetShowReceiptAfterExpiration()) {
      if (!first) sb.append(", ");
      sb.append("showReceiptAfterExpiration:");
      sb.append(this.showReceiptAfterExpiration);
      first = false;
    }
    if (isSetIcon()) {
      if (!first) sb.append(", ");
      sb.append("icon:");
      if (this.icon == null) {
        sb.append("null");
      } else {
        sb.append(this.icon);
      }
      first = false;
    }
    if (isSetIsWebTicket()) {
      if (!first) sb.append(", ");
      sb.append("isWebTicket:");
      sb.append(this.isWebTicket);
      first = false;
    }
    if (isSetIsCancellable()) {
      if (!first) sb.append(", ");
      sb.append("isCancellable:");
      sb.append(this.isCancellable);
      first = false;
    }
    if (isSetMultipleActivationsInfo()) {
      if (!first) sb.append(", ");
      sb.append("multipleActivationsInfo:");
      if (this.multipleActivationsInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.multipleActivationsInfo);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Runs before every standard-scheme write and after every standard-scheme read; all 29 fields
   * are optional, its body has no checks, and so it never throws. The tuple scheme doesn't call
   * it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization hook: instead of the default field-by-field form, the whole struct goes out
   * through write with a TCompactProtocol on the object stream, and a TException becomes an
   * IOException with it as cause.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Goes through write and thus the schemes map; TCompactProtocol reports the standard scheme,
      // so the tagged encoding is what ends up in the stream.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Counterpart of writeObject: reads the compact-protocol bytes back into this object and wraps
   * any TException the same way.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Fields missing from the stream stay unset, because deserialization leaves them at their
      // defaults and the reset above cleared the bits.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Factory registered under StandardScheme in schemes; each call returns a new scheme object.
   */
  private static class MVTicketStandardSchemeFactory implements SchemeFactory {
    public MVTicketStandardScheme getScheme() {
      return new MVTicketStandardScheme();
    }
  }

  /**
   * Tagged encoding: every field is preceded by its id and type, so a reader can skip what it
   * doesn't know, and fields may arrive in any order.
   */
  private static class MVTicketStandardScheme extends StandardScheme<MVTicket> {

    /**
     * Reads field headers until the STOP marker and dispatches on the id. A field whose wire type
     * differs from the expected one, or whose id is unknown, is skipped with TProtocolUtil.skip
     * rather than failing, so senders with other field lists can still be read.
     */
    public void read(TProtocol iprot, MVTicket struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        // STOP is the only way out of the loop; a stream that ends without one fails inside the
        // protocol call instead.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ID
            // 11 is the string type code; the same id arriving with another type is treated as
            // unknown data and skipped.
            if (schemeField.type == 11) {
              struct.id = iprot.readString();
              // For reference fields this call has no effect; the non-null assignment above is
              // what made id present.
              struct.setIdIsSet(true);
            } else {
              // Skipping consumes the mistyped value so the next header read starts in the right
              // place, and id keeps any earlier value.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PROVIDER_ID
            if (schemeField.type == 8) {
              struct.providerId = iprot.readI32();
              // For primitives this bit is what marks the field present; without it write, equals
              // and isSet would ignore the number just read.
              struct.setProviderIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // AGENCY_KEY
            if (schemeField.type == 11) {
              struct.agencyKey = iprot.readString();
              struct.setAgencyKeyIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // STATUS
            if (schemeField.type == 8) {
              // The enum is rebuilt from its number by MVTicketStatus.findByValue; whatever that
              // returns is stored, and the field counts as present only if the result is non-null.
              struct.status = MVTicketStatus.findByValue(iprot.readI32());
              struct.setStatusIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // NAME
            if (schemeField.type == 11) {
              struct.name = iprot.readString();
              struct.setNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // TICKET_DESCRIPTION
            if (schemeField.type == 11) {
              struct.ticketDescription = iprot.readString();
              struct.setTicketDescriptionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // PRICE
            if (schemeField.type == 12) {
              // A new nested object is made for each occurrence, so if price appears twice in one
              // message the second replaces the first rather than merging with it.
              struct.price = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount();
              // The nested read consumes the nested struct up to its own STOP marker, leaving the
              // stream at the end of this field.
              struct.price.read(iprot);
              struct.setPriceIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // PURCHASE_DATE
            if (schemeField.type == 10) {
              // Dates are read as 64-bit integers and stored without any range check.
              struct.purchaseDate = iprot.readI64();
              struct.setPurchaseDateIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // VALID_FROM_DATE
            if (schemeField.type == 10) {
              struct.validFromDate = iprot.readI64();
              struct.setValidFromDateIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // EXPIRATION_DATE
            if (schemeField.type == 10) {
              struct.expirationDate = iprot.readI64();
              struct.setExpirationDateIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // ACTIVATION_DATE
            if (schemeField.type == 10) {
              struct.activationDate = iprot.readI64();
              struct.setActivationDateIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // ACTIVE_UNTIL
            if (schemeField.type == 10) {
              struct.activeUntil = iprot.readI64();
              struct.setActiveUntilIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // REACTIVATION_ALLOWED_UNTIL
            if (schemeField.type == 10) {
              struct.reactivationAllowedUntil = iprot.readI64();
              struct.setReactivationAllowedUntilIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // EMAIL
            if (schemeField.type == 11) {
              struct.email = iprot.readString();
              struct.setEmailIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // PHONE
            if (schemeField.type == 11) {
              struct.phone = iprot.readString();
              struct.setPhoneIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // TICKET_EXTRAS
            if (schemeField.type == 12) {
              struct.ticketExtras = new MVTicketExtras();
              struct.ticketExtras.read(iprot);
              struct.setTicketExtrasIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // ALERT
            if (schemeField.type == 8) {
              // Alert is restored from its number in the same way as status, through
              // MVTicketAlert.findByValue.
              struct.alert = MVTicketAlert.findByValue(iprot.readI32());
              struct.setAlertIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // ORIGIN_NAME
            if (schemeField.type == 11) {
              struct.originName = iprot.readString();
              struct.setOriginNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // DESTINATION_NAME
            if (schemeField.type == 11) {
              struct.destinationName = iprot.readString();
              struct.setDestinationNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // PRODUCT_TYPE
            if (schemeField.type == 11) {
              struct.productType = iprot.readString();
              struct.setProductTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // PRODUCT_SUB_TITLE
            if (schemeField.type == 11) {
              struct.productSubTitle = iprot.readString();
              struct.setProductSubTitleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // PASSENGER_INFO
            if (schemeField.type == 12) {
              struct.passengerInfo = new MVPassengerInfo();
              struct.passengerInfo.read(iprot);
              struct.setPassengerInfoIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 23: // ITINERARY_KEY
            if (schemeField.type == 11) {
              struct.itineraryKey = iprot.readString();
              struct.setItineraryKeyIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 24: // CUSTOMER_CARE_DEEP_LINK
            if (schemeField.type == 11) {
              struct.customerCareDeepLink = iprot.readString();
              struct.setCustomerCareDeepLinkIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 25: // SHOW_RECEIPT_AFTER_EXPIRATION
            if (schemeField.type == 2) {
              // The boolean read here is recorded as present even when it is false, because the
              // bit is set right after.
              struct.showReceiptAfterExpiration = iprot.readBool();
              struct.setShowReceiptAfterExpirationIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 26: // ICON
            if (schemeField.type == 12) {
              struct.icon = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
              struct.icon.read(iprot);
              struct.setIconIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 27: // IS_WEB_TICKET
            if (schemeField.type == 2) {
              struct.isWebTicket = iprot.readBool();
              struct.setIsWebTicketIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 28: // IS_CANCELLABLE
            if (schemeField.type == 2) {
              struct.isCancellable = iprot.readBool();
              struct.setIsCancellableIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 29: // MULTIPLE_ACTIVATIONS_INFO
            if (schemeField.type == 12) {
              struct.multipleActivationsInfo = new MVTicketMultipleActivationsInfo();
              struct.multipleActivationsInfo.read(iprot);
              struct.setMultipleActivationsInfoIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids outside 1 to 29 land here and are skipped whole, including any nested struct or
            // container data they carry.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Every field is closed before the next header is read, whether it was read or skipped.
        iprot.readFieldEnd();
      }
      // Closes the readStructBegin from the top of this method, once STOP has been seen.
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Validates, then writes each set field in field-id order under its descriptor and ends with a
     * STOP marker; unset fields produce no bytes at all.
     */
    public void write(TProtocol oprot, MVTicket struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // For reference fields being non-null and being set are the same test, so id is written
      // exactly when it is present.
      if (struct.id != null) {
        if (struct.isSetId()) {
          oprot.writeFieldBegin(ID_FIELD_DESC);
          oprot.writeString(struct.id);
          oprot.writeFieldEnd();
        }
      }
      // Primitive fields are gated only by their presence bit, so an unset providerId isn't sent
      // even when it holds a nonzero number.
      if (struct.isSetProviderId()) {
        oprot.writeFieldBegin(PROVIDER_ID_FIELD_DESC);
        oprot.writeI32(struct.providerId);
        oprot.writeFieldEnd();
      }
      if (struct.agencyKey != null) {
        if (struct.isSetAgencyKey()) {
          oprot.writeFieldBegin(AGENCY_KEY_FIELD_DESC);
          oprot.writeString(struct.agencyKey);
          oprot.writeFieldEnd();
        }
      }
      if (struct.status != null) {
        if (struct.isSetStatus()) {
          oprot.writeFieldBegin(STATUS_FIELD_DESC);
          // The enum goes out as its getValue number, matching the 32-bit integer type in
          // STATUS_FIELD_DESC.
          oprot.writeI32(struct.status.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.name != null) {
        if (struct.isSetName()) {
          oprot.writeFieldBegin(NAME_FIELD_DESC);
          oprot.writeString(struct.name);
          oprot.writeFieldEnd();
        }
      }
      if (struct.ticketDescription != null) {
        if (struct.isSetTicketDescription()) {
          oprot.writeFieldBegin(TICKET_DESCRIPTION_FIELD_DESC);
          oprot.writeString(struct.ticketDescription);
          oprot.writeFieldEnd();
        }
      }
      if (struct.price != null) {
        if (struct.isSetPrice()) {
          oprot.writeFieldBegin(PRICE_FIELD_DESC);
          // The nested struct writes its own fields and STOP marker between this field's begin and
          // end.
          struct.price.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetPurchaseDate()) {
        oprot.writeFieldBegin(PURCHASE_DATE_FIELD_DESC);
        oprot.writeI64(struct.purchaseDate);
        oprot.writeFieldEnd();
      }
      if (struct.isSetValidFromDate()) {
        oprot.writeFieldBegin(VALID_FROM_DATE_FIELD_DESC);
        oprot.writeI64(struct.validFromDate);
        oprot.writeFieldEnd();
      }
      if (struct.isSetExpirationDate()) {
        oprot.writeFieldBegin(EXPIRATION_DATE_FIELD_DESC);
        oprot.writeI64(struct.expirationDate);
        oprot.writeFieldEnd();
      }
      if (struct.isSetActivationDate()) {
        oprot.writeFieldBegin(ACTIVATION_DATE_FIELD_DESC);
        oprot.writeI64(struct.activationDate);
        oprot.writeFieldEnd();
      }
      if (struct.isSetActiveUntil()) {
        oprot.writeFieldBegin(ACTIVE_UNTIL_FIELD_DESC);
        oprot.writeI64(struct.activeUntil);
        oprot.writeFieldEnd();
      }
      if (struct.isSetReactivationAllowedUntil()) {
        oprot.writeFieldBegin(REACTIVATION_ALLOWED_UNTIL_FIELD_DESC);
        oprot.writeI64(struct.reactivationAllowedUntil);
        oprot.writeFieldEnd();
      }
      if (struct.email != null) {
        if (struct.isSetEmail()) {
          oprot.writeFieldBegin(EMAIL_FIELD_DESC);
          oprot.writeString(struct.email);
          oprot.writeFieldEnd();
        }
      }
      if (struct.phone != null) {
        if (struct.isSetPhone()) {
          oprot.writeFieldBegin(PHONE_FIELD_DESC);
          oprot.writeString(struct.phone);
          oprot.writeFieldEnd();
        }
      }
      if (struct.ticketExtras != null) {
        if (struct.isSetTicketExtras()) {
          oprot.writeFieldBegin(TICKET_EXTRAS_FIELD_DESC);
          struct.ticketExtras.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.alert != null) {
        if (struct.isSetAlert()) {
          oprot.writeFieldBegin(ALERT_FIELD_DESC);
          oprot.writeI32(struct.alert.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.originName != null) {
        if (struct.isSetOriginName()) {
          oprot.writeFieldBegin(ORIGIN_NAME_FIELD_DESC);
          oprot.writeString(struct.originName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.destinationName != null) {
        if (struct.isSetDestinationName()) {
          oprot.writeFieldBegin(DESTINATION_NAME_FIELD_DESC);
          oprot.writeString(struct.destinationName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.productType != null) {
        if (struct.isSetProductType()) {
          oprot.writeFieldBegin(PRODUCT_TYPE_FIELD_DESC);
          oprot.writeString(struct.productType);
          oprot.writeFieldEnd();
        }
      }
      if (struct.productSubTitle != null) {
        if (struct.isSetProductSubTitle()) {
          oprot.writeFieldBegin(PRODUCT_SUB_TITLE_FIELD_DESC);
          oprot.writeString(struct.productSubTitle);
          oprot.writeFieldEnd();
        }
      }
      if (struct.passengerInfo != null) {
        if (struct.isSetPassengerInfo()) {
          oprot.writeFieldBegin(PASSENGER_INFO_FIELD_DESC);
          struct.passengerInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.itineraryKey != null) {
        if (struct.isSetItineraryKey()) {
          oprot.writeFieldBegin(ITINERARY_KEY_FIELD_DESC);
          oprot.writeString(struct.itineraryKey);
          oprot.writeFieldEnd();
        }
      }
      if (struct.customerCareDeepLink != null) {
        if (struct.isSetCustomerCareDeepLink()) {
          oprot.writeFieldBegin(CUSTOMER_CARE_DEEP_LINK_FIELD_DESC);
          oprot.writeString(struct.customerCareDeepLink);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetShowReceiptAfterExpiration()) {
        oprot.writeFieldBegin(SHOW_RECEIPT_AFTER_EXPIRATION_FIELD_DESC);
        oprot.writeBool(struct.showReceiptAfterExpiration);
        oprot.writeFieldEnd();
      }
      if (struct.icon != null) {
        if (struct.isSetIcon()) {
          oprot.writeFieldBegin(ICON_FIELD_DESC);
          struct.icon.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetIsWebTicket()) {
        oprot.writeFieldBegin(IS_WEB_TICKET_FIELD_DESC);
        oprot.writeBool(struct.isWebTicket);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsCancellable()) {
        oprot.writeFieldBegin(IS_CANCELLABLE_FIELD_DESC);
        oprot.writeBool(struct.isCancellable);
        oprot.writeFieldEnd();
      }
      if (struct.multipleActivationsInfo != null) {
        if (struct.isSetMultipleActivationsInfo()) {
          oprot.writeFieldBegin(MULTIPLE_ACTIVATIONS_INFO_FIELD_DESC);
          struct.multipleActivationsInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // This STOP marker is what ends the reader's loop in read above.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Factory registered under TupleScheme in schemes.
   */
  private static class MVTicketTupleSchemeFactory implements SchemeFactory {
    public MVTicketTupleScheme getScheme() {
      return new MVTicketTupleScheme();
    }
  }

  /**
   * Positional encoding: a presence bitmap, then the present values in a fixed order, with no ids
   * or types. Writer and reader therefore have to share this exact field list and order, and data
   * for an unknown or reordered field can't be skipped.
   */
  private static class MVTicketTupleScheme extends TupleScheme<MVTicket> {

    @Override
    public void write(TProtocol prot, MVTicket struct) throws TException {
      // The cast requires a TTupleProtocol; another protocol that reported TupleScheme would fail
      // here with ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n stands for the field with id n + 1. Example: with only id and price set, bits 0 and
      // 6 are set.
      BitSet optionals = new BitSet();
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetProviderId()) {
        optionals.set(1);
      }
      if (struct.isSetAgencyKey()) {
        optionals.set(2);
      }
      if (struct.isSetStatus()) {
        optionals.set(3);
      }
      if (struct.isSetName()) {
        optionals.set(4);
      }
      if (struct.isSetTicketDescription()) {
        optionals.set(5);
      }
      if (struct.isSetPrice()) {
        optionals.set(6);
      }
      if (struct.isSetPurchaseDate()) {
        optionals.set(7);
      }
      if (struct.isSetValidFromDate()) {
        optionals.set(8);
      }
      if (struct.isSetExpirationDate()) {
        optionals.set(9);
      }
      if (struct.isSetActivationDate()) {
        optionals.set(10);
      }
      if (struct.isSetActiveUntil()) {
        optionals.set(11);
      }
      if (struct.isSetReactivationAllowedUntil()) {
        optionals.set(12);
      }
      if (struct.isSetEmail()) {
        optionals.set(13);
      }
      if (struct.isSetPhone()) {
        optionals.set(14);
      }
      if (struct.isSetTicketExtras()) {
        optionals.set(15);
      }
      if (struct.isSetAlert()) {
        optionals.set(16);
      }
      if (struct.isSetOriginName()) {
        optionals.set(17);
      }
      if (struct.isSetDestinationName()) {
        optionals.set(18);
      }
      if (struct.isSetProductType()) {
        optionals.set(19);
      }
      if (struct.isSetProductSubTitle()) {
        optionals.set(20);
      }
      if (struct.isSetPassengerInfo()) {
        optionals.set(21);
      }
      if (struct.isSetItineraryKey()) {
        optionals.set(22);
      }
      if (struct.isSetCustomerCareDeepLink()) {
        optionals.set(23);
      }
      if (struct.isSetShowReceiptAfterExpiration()) {
        optionals.set(24);
      }
      if (struct.isSetIcon()) {
        optionals.set(25);
      }
      if (struct.isSetIsWebTicket()) {
        optionals.set(26);
      }
      if (struct.isSetIsCancellable()) {
        optionals.set(27);
      }
      if (struct.isSetMultipleActivationsInfo()) {
        optionals.set(28);
      }
      // Writes exactly 29 bits, one per field; the reader has to ask for the same 29 for the bits
      // to line up.
      oprot.writeBitSet(optionals, 29);
      // Values follow in the same order as the bits, each bare without a header; in the example
      // above that is the id string and then the price struct.
      if (struct.isSetId()) {
        oprot.writeString(struct.id);
      }
      if (struct.isSetProviderId()) {
        oprot.writeI32(struct.providerId);
      }
      if (struct.isSetAgencyKey()) {
        oprot.writeString(struct.agencyKey);
      }
      if (struct.isSetStatus()) {
        // The enum is written as its number, as in the standard scheme.
        oprot.writeI32(struct.status.getValue());
      }
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
      if (struct.isSetTicketDescription()) {
        oprot.writeString(struct.ticketDescription);
      }
      if (struct.isSetPrice()) {
        // The nested struct writes itself with the same protocol object.
        struct.price.write(oprot);
      }
      if (struct.isSetPurchaseDate()) {
        oprot.writeI64(struct.purchaseDate);
      }
      if (struct.isSetValidFromDate()) {
        oprot.writeI64(struct.validFromDate);
      }
      if (struct.isSetExpirationDate()) {
        oprot.writeI64(struct.expirationDate);
      }
      if (struct.isSetActivationDate()) {
        oprot.writeI64(struct.activationDate);
      }
      if (struct.isSetActiveUntil()) {
        oprot.writeI64(struct.activeUntil);
      }
      if (struct.isSetReactivationAllowedUntil()) {
        oprot.writeI64(struct.reactivationAllowedUntil);
      }
      if (struct.isSetEmail()) {
        oprot.writeString(struct.email);
      }
      if (struct.isSetPhone()) {
        oprot.writeString(struct.phone);
      }
      if (struct.isSetTicketExtras()) {
        struct.ticketExtras.write(oprot);
      }
      if (struct.isSetAlert()) {
        oprot.writeI32(struct.alert.getValue());
      }
      if (struct.isSetOriginName()) {
        oprot.writeString(struct.originName);
      }
      if (struct.isSetDestinationName()) {
        oprot.writeString(struct.destinationName);
      }
      if (struct.isSetProductType()) {
        oprot.writeString(struct.productType);
      }
      if (struct.isSetProductSubTitle()) {
        oprot.writeString(struct.productSubTitle);
      }
      if (struct.isSetPassengerInfo()) {
        struct.passengerInfo.write(oprot);
      }
      if (struct.isSetItineraryKey()) {
        oprot.writeString(struct.itineraryKey);
      }
      if (struct.isSetCustomerCareDeepLink()) {
        oprot.writeString(struct.customerCareDeepLink);
      }
      if (struct.isSetShowReceiptAfterExpiration()) {
        oprot.writeBool(struct.showReceiptAfterExpiration);
      }
      if (struct.isSetIcon()) {
        struct.icon.write(oprot);
      }
      if (struct.isSetIsWebTicket()) {
        oprot.writeBool(struct.isWebTicket);
      }
      if (struct.isSetIsCancellable()) {
        oprot.writeBool(struct.isCancellable);
      }
      if (struct.isSetMultipleActivationsInfo()) {
        struct.multipleActivationsInfo.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVTicket struct) throws TException {
      // Reads the 29-bit mask and then, in the writer's order, only the values whose bit is set; a
      // value read in the wrong order would shift every value after it.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The count of 29 must equal the writer's for the mask to line up.
      BitSet incoming = iprot.readBitSet(29);
      if (incoming.get(0)) {
        struct.id = iprot.readString();
        // As in the standard reader, fields whose bit is clear keep whatever value the object
        // already had.
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.providerId = iprot.readI32();
        struct.setProviderIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.agencyKey = iprot.readString();
        struct.setAgencyKeyIsSet(true);
      }
      if (incoming.get(3)) {
        // Rebuilt through MVTicketStatus.findByValue as in the standard reader; a null result
        // leaves status unset.
        struct.status = MVTicketStatus.findByValue(iprot.readI32());
        struct.setStatusIsSet(true);
      }
      if (incoming.get(4)) {
        struct.name = iprot.readString();
        struct.setNameIsSet(true);
      }
      if (incoming.get(5)) {
        struct.ticketDescription = iprot.readString();
        struct.setTicketDescriptionIsSet(true);
      }
      if (incoming.get(6)) {
        // A new nested object is filled from the same protocol.
        struct.price = new com.telmezo.cytadex.protocol.common.MVCurrencyAmount();
        struct.price.read(iprot);
        struct.setPriceIsSet(true);
      }
      if (incoming.get(7)) {
        struct.purchaseDate = iprot.readI64();
        struct.setPurchaseDateIsSet(true);
      }
      if (incoming.get(8)) {
        struct.validFromDate = iprot.readI64();
        struct.setValidFromDateIsSet(true);
      }
      if (incoming.get(9)) {
        struct.expirationDate = iprot.readI64();
        struct.setExpirationDateIsSet(true);
      }
      if (incoming.get(10)) {
        struct.activationDate = iprot.readI64();
        struct.setActivationDateIsSet(true);
      }
      if (incoming.get(11)) {
        struct.activeUntil = iprot.readI64();
        struct.setActiveUntilIsSet(true);
      }
      if (incoming.get(12)) {
        struct.reactivationAllowedUntil = iprot.readI64();
        struct.setReactivationAllowedUntilIsSet(true);
      }
      if (incoming.get(13)) {
        struct.email = iprot.readString();
        struct.setEmailIsSet(true);
      }
      if (incoming.get(14)) {
        struct.phone = iprot.readString();
        struct.setPhoneIsSet(true);
      }
      if (incoming.get(15)) {
        struct.ticketExtras = new MVTicketExtras();
        struct.ticketExtras.read(iprot);
        struct.setTicketExtrasIsSet(true);
      }
      if (incoming.get(16)) {
        struct.alert = MVTicketAlert.findByValue(iprot.readI32());
        struct.setAlertIsSet(true);
      }
      if (incoming.get(17)) {
        struct.originName = iprot.readString();
        struct.setOriginNameIsSet(true);
      }
      if (incoming.get(18)) {
        struct.destinationName = iprot.readString();
        struct.setDestinationNameIsSet(true);
      }
      if (incoming.get(19)) {
        struct.productType = iprot.readString();
        struct.setProductTypeIsSet(true);
      }
      if (incoming.get(20)) {
        struct.productSubTitle = iprot.readString();
        struct.setProductSubTitleIsSet(true);
      }
      if (incoming.get(21)) {
        struct.passengerInfo = new MVPassengerInfo();
        struct.passengerInfo.read(iprot);
        struct.setPassengerInfoIsSet(true);
      }
      if (incoming.get(22)) {
        struct.itineraryKey = iprot.readString();
        struct.setItineraryKeyIsSet(true);
      }
      if (incoming.get(23)) {
        struct.customerCareDeepLink = iprot.readString();
        struct.setCustomerCareDeepLinkIsSet(true);
      }
      if (incoming.get(24)) {
        // The bit set next is what makes a false read here count as present.
        struct.showReceiptAfterExpiration = iprot.readBool();
        struct.setShowReceiptAfterExpirationIsSet(true);
      }
      if (incoming.get(25)) {
        struct.icon = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
        struct.icon.read(iprot);
        struct.setIconIsSet(true);
      }
      if (incoming.get(26)) {
        struct.isWebTicket = iprot.readBool();
        struct.setIsWebTicketIsSet(true);
      }
      if (incoming.get(27)) {
        struct.isCancellable = iprot.readBool();
        struct.setIsCancellableIsSet(true);
      }
      // Bit 28 is the last one and belongs to field id 29.
      if (incoming.get(28)) {
        struct.multipleActivationsInfo = new MVTicketMultipleActivationsInfo();
        struct.multipleActivationsInfo.read(iprot);
        struct.setMultipleActivationsInfoIsSet(true);
      }
    }
  }
}
