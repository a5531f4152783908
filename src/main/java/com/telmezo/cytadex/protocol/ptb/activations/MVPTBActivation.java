/*
 * Carries one pay-by-tap ride activation as eighteen optional fields and converts it to and from
 * Thrift protocols. Object fields count as present when non-null, while the seven primitive fields
 * record presence in one bit each of __isset_bitfield. The isSet methods, equals, hashCode,
 * compareTo and toString consult those presence checks rather than raw values. read and write pick
 * a scheme factory from schemes by the protocol's scheme class. The standard scheme tags each
 * field with id and type and skips unknown ones, while the tuple scheme writes an 18-bit presence
 * set and then the present values in field order. Java serialization reuses the same path through
 * a compact protocol.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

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
 * One activation of a pay-by-tap ride: its ticket, status, agency, vehicle type, price, stops or fare, and times.
 */
public class MVPTBActivation implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBActivation");
  /**
   * Each descriptor pairs a wire name and field id with a Thrift type byte. 8 is I32, 11 STRING,
   * 12 STRUCT, 10 I64 and 2 BOOL, matching the read calls the standard scheme makes for each id.
   */
  public static final TField ACTIVATION_ID_FIELD_DESC = new TField("activationId", (byte) 8, (short) 1);
  public static final TField ACTIVATION_TITLE_FIELD_DESC = new TField("activationTitle", (byte) 11, (short) 2);
  public static final TField PROFILE_NAME_FIELD_DESC = new TField("profileName", (byte) 11, (short) 3);
  public static final TField AGENCY_NAME_FIELD_DESC = new TField("agencyName", (byte) 11, (short) 4);
  public static final TField PRICE_REFERENCE_FIELD_DESC = new TField("priceReference", (byte) 11, (short) 5);
  public static final TField TICKET_STATUS_FIELD_DESC = new TField("ticketStatus", (byte) 8, (short) 6);
  public static final TField BACKGROUND_IMAGE_FIELD_DESC = new TField("backgroundImage", (byte) 12, (short) 7);
  public static final TField QR_CODE_FIELD_DESC = new TField("qrCode", (byte) 11, (short) 8);
  public static final TField AGENCY_ID_FIELD_DESC = new TField("agencyId", (byte) 8, (short) 9);
  public static final TField TRANSIT_TYPE_FIELD_DESC = new TField("transitType", (byte) 8, (short) 10);
  public static final TField ACTIVATION_PRICE_FIELD_DESC = new TField("activationPrice", (byte) 12, (short) 11);
  public static final TField FARE_INFO_FIELD_DESC = new TField("fareInfo", (byte) 12, (short) 12);
  public static final TField FROM_STOP_ID_FIELD_DESC = new TField("fromStopId", (byte) 8, (short) 13);
  public static final TField TO_STOP_ID_FIELD_DESC = new TField("toStopId", (byte) 8, (short) 14);
  public static final TField ACTIVATION_TIME_FIELD_DESC = new TField("activationTime", (byte) 10, (short) 15);
  public static final TField IS_ANONYMOUS_FIELD_DESC = new TField("isAnonymous", (byte) 2, (short) 16);
  public static final TField ACTIVATION_COMPLETION_TIME_FIELD_DESC = new TField("activationCompletionTime", (byte) 10, (short) 17);
  public static final TField PASSENGER_NAME_FIELD_DESC = new TField("passengerName", (byte) 11, (short) 18);

  /**
   * Keyed by scheme class; read and write use the protocol's getScheme() as the key to obtain a
   * factory, which builds a new scheme object on every call.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPTBActivationStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPTBActivationTupleSchemeFactory());
  }

  /**
   * The primitive fields below always hold a value, so their presence is tracked in
   * __isset_bitfield, while the reference fields are present exactly when non-null.
   */
  public int activationId; // optional
  public String activationTitle; // optional
  public String profileName; // optional
  public String agencyName; // optional
  public String priceReference; // optional
  public MVPTBActivationStatus ticketStatus; // optional
  public com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams backgroundImage; // optional
  public String qrCode; // optional
  public int agencyId; // optional
  public MVPTBTransitType transitType; // optional
  public MVPTBActivationPrice activationPrice; // optional
  public MVPTBFareInfo fareInfo; // optional
  public int fromStopId; // optional
  public int toStopId; // optional
  public long activationTime; // optional
  public boolean isAnonymous; // optional
  public long activationCompletionTime; // optional
  public String passengerName; // optional

  /**
   * Links each field's wire id and name. The name map is filled once from EnumSet.allOf, and the
   * id lookup is a switch.
   */
  public enum _Fields implements TFieldIdEnum {
    ACTIVATION_ID((short) 1, "activationId"),
    ACTIVATION_TITLE((short) 2, "activationTitle"),
    PROFILE_NAME((short) 3, "profileName"),
    AGENCY_NAME((short) 4, "agencyName"),
    PRICE_REFERENCE((short) 5, "priceReference"),
    TICKET_STATUS((short) 6, "ticketStatus"),
    BACKGROUND_IMAGE((short) 7, "backgroundImage"),
    QR_CODE((short) 8, "qrCode"),
    AGENCY_ID((short) 9, "agencyId"),
    TRANSIT_TYPE((short) 10, "transitType"),
    ACTIVATION_PRICE((short) 11, "activationPrice"),
    FARE_INFO((short) 12, "fareInfo"),
    FROM_STOP_ID((short) 13, "fromStopId"),
    TO_STOP_ID((short) 14, "toStopId"),
    ACTIVATION_TIME((short) 15, "activationTime"),
    IS_ANONYMOUS((short) 16, "isAnonymous"),
    ACTIVATION_COMPLETION_TIME((short) 17, "activationCompletionTime"),
    PASSENGER_NAME((short) 18, "passengerName");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Only ids 1 through 18 resolve; any other id, including 0 or a negative value, returns null
     * and leaves it to the caller to handle.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ACTIVATION_ID
          return ACTIVATION_ID;
        case 2: // ACTIVATION_TITLE
          return ACTIVATION_TITLE;
        case 3: // PROFILE_NAME
          return PROFILE_NAME;
        case 4: // AGENCY_NAME
          return AGENCY_NAME;
        case 5: // PRICE_REFERENCE
          return PRICE_REFERENCE;
        case 6: // TICKET_STATUS
          return TICKET_STATUS;
        case 7: // BACKGROUND_IMAGE
          return BACKGROUND_IMAGE;
        case 8: // QR_CODE
          return QR_CODE;
        case 9: // AGENCY_ID
          return AGENCY_ID;
        case 10: // TRANSIT_TYPE
          return TRANSIT_TYPE;
        case 11: // ACTIVATION_PRICE
          return ACTIVATION_PRICE;
        case 12: // FARE_INFO
          return FARE_INFO;
        case 13: // FROM_STOP_ID
          return FROM_STOP_ID;
        case 14: // TO_STOP_ID
          return TO_STOP_ID;
        case 15: // ACTIVATION_TIME
          return ACTIVATION_TIME;
        case 16: // IS_ANONYMOUS
          return IS_ANONYMOUS;
        case 17: // ACTIVATION_COMPLETION_TIME
          return ACTIVATION_COMPLETION_TIME;
        case 18: // PASSENGER_NAME
          return PASSENGER_NAME;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id raises IllegalArgumentException instead of
     * returning null.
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
  private static final int __ACTIVATIONID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, one per primitive field. Positions 0 to 6 are taken,
   * and a byte only has bits 0 to 7, so it has room for one more primitive.
   */
  private static final int __AGENCYID_ISSET_ID = 1;
  private static final int __FROMSTOPID_ISSET_ID = 2;
  private static final int __TOSTOPID_ISSET_ID = 3;
  private static final int __ACTIVATIONTIME_ISSET_ID = 4;
  private static final int __ISANONYMOUS_ISSET_ID = 5;
  private static final int __ACTIVATIONCOMPLETIONTIME_ISSET_ID = 6;
  /**
   * Presence flags for the seven primitive fields. For example, after only agencyId and fromStopId
   * are set, bits 1 and 2 are on and the byte equals 6.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field metadata keyed by _Fields. The requirement byte 2 marks every field as optional, and
   * the value metadata records the Thrift type or the enum or struct class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ACTIVATION_ID, new FieldMetaData("activationId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.ACTIVATION_TITLE, new FieldMetaData("activationTitle", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PROFILE_NAME, new FieldMetaData("profileName", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.AGENCY_NAME, new FieldMetaData("agencyName", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PRICE_REFERENCE, new FieldMetaData("priceReference", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.TICKET_STATUS, new FieldMetaData("ticketStatus", (byte) 2, new EnumMetaData((byte) 16, MVPTBActivationStatus.class)));
    tmpMap.put(_Fields.BACKGROUND_IMAGE, new FieldMetaData("backgroundImage", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams.class)));
    tmpMap.put(_Fields.QR_CODE, new FieldMetaData("qrCode", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.AGENCY_ID, new FieldMetaData("agencyId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.TRANSIT_TYPE, new FieldMetaData("transitType", (byte) 2, new EnumMetaData((byte) 16, MVPTBTransitType.class)));
    tmpMap.put(_Fields.ACTIVATION_PRICE, new FieldMetaData("activationPrice", (byte) 2, new StructMetaData((byte) 12, MVPTBActivationPrice.class)));
    tmpMap.put(_Fields.FARE_INFO, new FieldMetaData("fareInfo", (byte) 2, new StructMetaData((byte) 12, MVPTBFareInfo.class)));
    tmpMap.put(_Fields.FROM_STOP_ID, new FieldMetaData("fromStopId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.TO_STOP_ID, new FieldMetaData("toStopId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.ACTIVATION_TIME, new FieldMetaData("activationTime", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.IS_ANONYMOUS, new FieldMetaData("isAnonymous", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.ACTIVATION_COMPLETION_TIME, new FieldMetaData("activationCompletionTime", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.PASSENGER_NAME, new FieldMetaData("passengerName", (byte) 2, new FieldValueMetaData((byte) 11)));
    // The map is wrapped read-only and then registered under this class, so code that looks up
    // struct metadata by class can find it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPTBActivation.class, metaDataMap);
  }

  public MVPTBActivation() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPTBActivation(MVPTBActivation other) {
    // Copying the bitfield first carries over the presence of all primitive fields in one step.
    // The primitive values are then copied unconditionally.
    __isset_bitfield = other.__isset_bitfield;
    this.activationId = other.activationId;
    if (other.isSetActivationTitle()) {
      this.activationTitle = other.activationTitle;
    }
    if (other.isSetProfileName()) {
      this.profileName = other.profileName;
    }
    if (other.isSetAgencyName()) {
      this.agencyName = other.agencyName;
    }
    if (other.isSetPriceReference()) {
      this.priceReference = other.priceReference;
    }
    if (other.isSetTicketStatus()) {
      this.ticketStatus = other.ticketStatus;
    }
    if (other.isSetBackgroundImage()) {
      // Nested structs are rebuilt through their own copy constructors, so the copy does not share
      // them. Strings and enum constants are assigned directly because they are immutable.
      this.backgroundImage = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams(other.backgroundImage);
    }
    if (other.isSetQrCode()) {
      this.qrCode = other.qrCode;
    }
    this.agencyId = other.agencyId;
    if (other.isSetTransitType()) {
      this.transitType = other.transitType;
    }
    if (other.isSetActivationPrice()) {
      this.activationPrice = new MVPTBActivationPrice(other.activationPrice);
    }
    if (other.isSetFareInfo()) {
      this.fareInfo = new MVPTBFareInfo(other.fareInfo);
    }
    this.fromStopId = other.fromStopId;
    this.toStopId = other.toStopId;
    this.activationTime = other.activationTime;
    this.isAnonymous = other.isAnonymous;
    this.activationCompletionTime = other.activationCompletionTime;
    if (other.isSetPassengerName()) {
      this.passengerName = other.passengerName;
    }
  }

  /**
   * Returns an independent instance through the copy constructor above.
   */
  public MVPTBActivation deepCopy() {
    return new MVPTBActivation(this);
  }

  /**
   * Returns every field to its Java default and clears every presence bit, so afterwards each
   * isSet method returns false and a write emits only the stop marker.
   */
  public void clear() {
    setActivationIdIsSet(false);
    this.activationId = 0;
    this.activationTitle = null;
    this.profileName = null;
    this.agencyName = null;
    this.priceReference = null;
    this.ticketStatus = null;
    this.backgroundImage = null;
    this.qrCode = null;
    setAgencyIdIsSet(false);
    this.agencyId = 0;
    this.transitType = null;
    this.activationPrice = null;
    this.fareInfo = null;
    setFromStopIdIsSet(false);
    this.fromStopId = 0;
    setToStopIdIsSet(false);
    this.toStopId = 0;
    setActivationTimeIsSet(false);
    this.activationTime = 0;
    setIsAnonymousIsSet(false);
    this.isAnonymous = false;
    setActivationCompletionTimeIsSet(false);
    this.activationCompletionTime = 0;
    this.passengerName = null;
  }

  /**
   * Clearing the bit leaves the old int in place; only the flag changes, so getFieldValue can
   * still return it.
   */
  public void unsetActivationId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACTIVATIONID_ISSET_ID);
  }

  /** Returns true if field activationId is set (has been assigned a value) and false otherwise */
  public boolean isSetActivationId() {
    return EncodingUtils.testBit(__isset_bitfield, __ACTIVATIONID_ISSET_ID);
  }

  public void setActivationIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACTIVATIONID_ISSET_ID, value);
  }

  public void unsetActivationTitle() {
    this.activationTitle = null;
  }

  /** Returns true if field activationTitle is set (has been assigned a value) and false otherwise */
  public boolean isSetActivationTitle() {
    return this.activationTitle != null;
  }

  /**
   * For a reference field, passing true changes nothing, because presence comes only from a
   * non-null value. Only false has an effect, clearing the field.
   */
  public void setActivationTitleIsSet(boolean value) {
    if (!value) {
      this.activationTitle = null;
    }
  }

  public void unsetProfileName() {
    this.profileName = null;
  }

  /** Returns true if field profileName is set (has been assigned a value) and false otherwise */
  public boolean isSetProfileName() {
    return this.profileName != null;
  }

  public void setProfileNameIsSet(boolean value) {
    if (!value) {
      this.profileName = null;
    }
  }

  public void unsetAgencyName() {
    this.agencyName = null;
  }

  /** Returns true if field agencyName is set (has been assigned a value) and false otherwise */
  public boolean isSetAgencyName() {
    return this.agencyName != null;
  }

  public void setAgencyNameIsSet(boolean value) {
    if (!value) {
      this.agencyName = null;
    }
  }

  public void unsetPriceReference() {
    this.priceReference = null;
  }

  /** Returns true if field priceReference is set (has been assigned a value) and false otherwise */
  public boolean isSetPriceReference() {
    return this.priceReference != null;
  }

  public void setPriceReferenceIsSet(boolean value) {
    if (!value) {
      this.priceReference = null;
    }
  }

  public void unsetTicketStatus() {
    this.ticketStatus = null;
  }

  /** Returns true if field ticketStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetTicketStatus() {
    return this.ticketStatus != null;
  }

  public void setTicketStatusIsSet(boolean value) {
    if (!value) {
      this.ticketStatus = null;
    }
  }

  public void unsetBackgroundImage() {
    this.backgroundImage = null;
  }

  /** Returns true if field backgroundImage is set (has been assigned a value) and false otherwise */
  public boolean isSetBackgroundImage() {
    return this.backgroundImage != null;
  }

  public void setBackgroundImageIsSet(boolean value) {
    if (!value) {
      this.backgroundImage = null;
    }
  }

  public void unsetQrCode() {
    this.qrCode = null;
  }

  /** Returns true if field qrCode is set (has been assigned a value) and false otherwise */
  public boolean isSetQrCode() {
    return this.qrCode != null;
  }

  public void setQrCodeIsSet(boolean value) {
    if (!value) {
      this.qrCode = null;
    }
  }

  public void unsetAgencyId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AGENCYID_ISSET_ID);
  }

  /** Returns true if field agencyId is set (has been assigned a value) and false otherwise */
  public boolean isSetAgencyId() {
    return EncodingUtils.testBit(__isset_bitfield, __AGENCYID_ISSET_ID);
  }

  public void setAgencyIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AGENCYID_ISSET_ID, value);
  }

  public void unsetTransitType() {
    this.transitType = null;
  }

  /** Returns true if field transitType is set (has been assigned a value) and false otherwise */
  public boolean isSetTransitType() {
    return this.transitType != null;
  }

  public void setTransitTypeIsSet(boolean value) {
    if (!value) {
      this.transitType = null;
    }
  }

  public void unsetActivationPrice() {
    this.activationPrice = null;
  }

  /** Returns true if field activationPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetActivationPrice() {
    return this.activationPrice != null;
  }

  public void setActivationPriceIsSet(boolean value) {
    if (!value) {
      this.activationPrice = null;
    }
  }

  public void unsetFareInfo() {
    this.fareInfo = null;
  }

  /** Returns true if field fareInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetFareInfo() {
    return this.fareInfo != null;
  }

  public void setFareInfoIsSet(boolean value) {
    if (!value) {
      this.fareInfo = null;
    }
  }

  public void unsetFromStopId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FROMSTOPID_ISSET_ID);
  }

  /** Returns true if field fromStopId is set (has been assigned a value) and false otherwise */
  public boolean isSetFromStopId() {
    return EncodingUtils.testBit(__isset_bitfield, __FROMSTOPID_ISSET_ID);
  }

  public void setFromStopIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FROMSTOPID_ISSET_ID, value);
  }

  public void unsetToStopId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOSTOPID_ISSET_ID);
  }

  /** Returns true if field toStopId is set (has been assigned a value) and false otherwise */
  public boolean isSetToStopId() {
    return EncodingUtils.testBit(__isset_bitfield, __TOSTOPID_ISSET_ID);
  }

  public void setToStopIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOSTOPID_ISSET_ID, value);
  }

  public void unsetActivationTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACTIVATIONTIME_ISSET_ID);
  }

  /** Returns true if field activationTime is set (has been assigned a value) and false otherwise */
  public boolean isSetActivationTime() {
    return EncodingUtils.testBit(__isset_bitfield, __ACTIVATIONTIME_ISSET_ID);
  }

  public void setActivationTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACTIVATIONTIME_ISSET_ID, value);
  }

  public void unsetIsAnonymous() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISANONYMOUS_ISSET_ID);
  }

  /** Returns true if field isAnonymous is set (has been assigned a value) and false otherwise */
  public boolean isSetIsAnonymous() {
    return EncodingUtils.testBit(__isset_bitfield, __ISANONYMOUS_ISSET_ID);
  }

  public void setIsAnonymousIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISANONYMOUS_ISSET_ID, value);
  }

  public void unsetActivationCompletionTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACTIVATIONCOMPLETIONTIME_ISSET_ID);
  }

  /** Returns true if field activationCompletionTime is set (has been assigned a value) and false otherwise */
  public boolean isSetActivationCompletionTime() {
    return EncodingUtils.testBit(__isset_bitfield, __ACTIVATIONCOMPLETIONTIME_ISSET_ID);
  }

  public void setActivationCompletionTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACTIVATIONCOMPLETIONTIME_ISSET_ID, value);
  }

  public void unsetPassengerName() {
    this.passengerName = null;
  }

  /** Returns true if field passengerName is set (has been assigned a value) and false otherwise */
  public boolean isSetPassengerName() {
    return this.passengerName != null;
  }

  public void setPassengerNameIsSet(boolean value) {
    if (!value) {
      this.passengerName = null;
    }
  }

  /**
   * Generic setter used by reflective and metadata-driven callers. A null value unsets the field,
   * and any other value is cast to the field's Java type.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case ACTIVATION_ID:
      // Null is handled before the cast, so unboxing never sees null. A value of the wrong type
      // fails with ClassCastException at the cast.
      if (value == null) {
        unsetActivationId();
      } else {
        // The value is stored before the presence bit is raised. Both steps are needed, because
        // isSetActivationId reads only the bit.
        this.activationId = (Integer) value;
        setActivationIdIsSet(true);
      }
      break;

    case ACTIVATION_TITLE:
      if (value == null) {
        unsetActivationTitle();
      } else {
        this.activationTitle = (String) value;
      }
      break;

    case PROFILE_NAME:
      if (value == null) {
        unsetProfileName();
      } else {
        this.profileName = (String) value;
      }
      break;

    case AGENCY_NAME:
      if (value == null) {
        unsetAgencyName();
      } else {
        this.agencyName = (String) value;
      }
      break;

    case PRICE_REFERENCE:
      if (value == null) {
        unsetPriceReference();
      } else {
        this.priceReference = (String) value;
      }
      break;

    case TICKET_STATUS:
      if (value == null) {
        unsetTicketStatus();
      } else {
        this.ticketStatus = (MVPTBActivationStatus) value;
      }
      break;

    case BACKGROUND_IMAGE:
      if (value == null) {
        unsetBackgroundImage();
      } else {
        this.backgroundImage = (com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams) value;
      }
      break;

    case QR_CODE:
      if (value == null) {
        unsetQrCode();
      } else {
        this.qrCode = (String) value;
      }
      break;

    case AGENCY_ID:
      if (value == null) {
        unsetAgencyId();
      } else {
        this.agencyId = (Integer) value;
        setAgencyIdIsSet(true);
      }
      break;

    case TRANSIT_TYPE:
      if (value == null) {
        unsetTransitType();
      } else {
        this.transitType = (MVPTBTransitType) value;
      }
      break;

    case ACTIVATION_PRICE:
      if (value == null) {
        unsetActivationPrice();
      } else {
        this.activationPrice = (MVPTBActivationPrice) value;
      }
      break;

    case FARE_INFO:
      if (value == null) {
        unsetFareInfo();
      } else {
        this.fareInfo = (MVPTBFareInfo) value;
      }
      break;

    case FROM_STOP_ID:
      if (value == null) {
        unsetFromStopId();
      } else {
        this.fromStopId = (Integer) value;
        setFromStopIdIsSet(true);
      }
      break;

    case TO_STOP_ID:
      if (value == null) {
        unsetToStopId();
      } else {
        this.toStopId = (Integer) value;
        setToStopIdIsSet(true);
      }
      break;

    case ACTIVATION_TIME:
      if (value == null) {
        unsetActivationTime();
      } else {
        this.activationTime = (Long) value;
        setActivationTimeIsSet(true);
      }
      break;

    case IS_ANONYMOUS:
      if (value == null) {
        unsetIsAnonymous();
      } else {
        this.isAnonymous = (Boolean) value;
        setIsAnonymousIsSet(true);
      }
      break;

    case ACTIVATION_COMPLETION_TIME:
      if (value == null) {
        unsetActivationCompletionTime();
      } else {
        this.activationCompletionTime = (Long) value;
        setActivationCompletionTimeIsSet(true);
      }
      break;

    case PASSENGER_NAME:
      if (value == null) {
        unsetPassengerName();
      } else {
        this.passengerName = (String) value;
      }
      break;

    }
  }

  /**
   * Returns the current value for a field, boxing primitives. An unset primitive still yields its
   * stored number, for example 0 after clear(), so callers must check isSet to tell absent from
   * zero.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ACTIVATION_ID:
      return Integer.valueOf(activationId);

    case ACTIVATION_TITLE:
      return activationTitle;

    case PROFILE_NAME:
      return profileName;

    case AGENCY_NAME:
      return agencyName;

    case PRICE_REFERENCE:
      return priceReference;

    case TICKET_STATUS:
      return ticketStatus;

    case BACKGROUND_IMAGE:
      return backgroundImage;

    case QR_CODE:
      return qrCode;

    case AGENCY_ID:
      return Integer.valueOf(agencyId);

    case TRANSIT_TYPE:
      return transitType;

    case ACTIVATION_PRICE:
      return activationPrice;

    case FARE_INFO:
      return fareInfo;

    case FROM_STOP_ID:
      return Integer.valueOf(fromStopId);

    case TO_STOP_ID:
      return Integer.valueOf(toStopId);

    case ACTIVATION_TIME:
      return Long.valueOf(activationTime);

    case IS_ANONYMOUS:
      return Boolean.valueOf(isAnonymous);

    case ACTIVATION_COMPLETION_TIME:
      return Long.valueOf(activationCompletionTime);

    case PASSENGER_NAME:
      return passengerName;

    }
    // Every _Fields constant has a case above, so this line is reached only if a constant is added
    // without a matching case.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Rejects null explicitly, so callers get IllegalArgumentException rather than an exception
    // from switching on a null enum.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ACTIVATION_ID:
      return isSetActivationId();
    case ACTIVATION_TITLE:
      return isSetActivationTitle();
    case PROFILE_NAME:
      return isSetProfileName();
    case AGENCY_NAME:
      return isSetAgencyName();
    case PRICE_REFERENCE:
      return isSetPriceReference();
    case TICKET_STATUS:
      return isSetTicketStatus();
    case BACKGROUND_IMAGE:
      return isSetBackgroundImage();
    case QR_CODE:
      return isSetQrCode();
    case AGENCY_ID:
      return isSetAgencyId();
    case TRANSIT_TYPE:
      return isSetTransitType();
    case ACTIVATION_PRICE:
      return isSetActivationPrice();
    case FARE_INFO:
      return isSetFareInfo();
    case FROM_STOP_ID:
      return isSetFromStopId();
    case TO_STOP_ID:
      return isSetToStopId();
    case ACTIVATION_TIME:
      return isSetActivationTime();
    case IS_ANONYMOUS:
      return isSetIsAnonymous();
    case ACTIVATION_COMPLETION_TIME:
      return isSetActivationCompletionTime();
    case PASSENGER_NAME:
      return isSetPassengerName();
    }
    throw new IllegalStateException();
  }

  /**
   * Narrows the return type to _Fields; it returns null for ids outside 1 to 18.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // A null or foreign-typed argument is unequal. Matching instances go to the typed overload
    // below.
    if (that == null)
      return false;
    if (that instanceof MVPTBActivation)
      return this.equals((MVPTBActivation) that);
    return false;
  }

  /**
   * Compares field by field. For each field, it requires presence to match first and only then
   * compares the values.
   */
  public boolean equals(MVPTBActivation that) {
    if (that == null)
      return false;

    // An activationId that was never set differs from one set to 0, because presence is compared
    // first. If only one side is set, the method returns false before any value is compared.
    boolean this_present_activationId = true && this.isSetActivationId();
    boolean that_present_activationId = true && that.isSetActivationId();
    if (this_present_activationId || that_present_activationId) {
      if (!(this_present_activationId && that_present_activationId))
        return false;
      if (this.activationId != that.activationId)
        return false;
    }

    boolean this_present_activationTitle = true && this.isSetActivationTitle();
    boolean that_present_activationTitle = true && that.isSetActivationTitle();
    if (this_present_activationTitle || that_present_activationTitle) {
      if (!(this_present_activationTitle && that_present_activationTitle))
        return false;
      // Reached only when both sides are set, so both strings are non-null here and calling equals
      // on them cannot throw NullPointerException.
      if (!this.activationTitle.equals(that.activationTitle))
        return false;
    }

    boolean this_present_profileName = true && this.isSetProfileName();
    boolean that_present_profileName = true && that.isSetProfileName();
    if (this_present_profileName || that_present_profileName) {
      if (!(this_present_profileName && that_present_profileName))
        return false;
      if (!this.profileName.equals(that.profileName))
        return false;
    }

    boolean this_present_agencyName = true && this.isSetAgencyName();
    boolean that_present_agencyName = true && that.isSetAgencyName();
    if (this_present_agencyName || that_present_agencyName) {
      if (!(this_present_agencyName && that_present_agencyName))
        return false;
      if (!this.agencyName.equals(that.agencyName))
        return false;
    }

    boolean this_present_priceReference = true && this.isSetPriceReference();
    boolean that_present_priceReference = true && that.isSetPriceReference();
    if (this_present_priceReference || that_present_priceReference) {
      if (!(this_present_priceReference && that_present_priceReference))
        return false;
      if (!this.priceReference.equals(that.priceReference))
        return false;
    }

    boolean this_present_ticketStatus = true && this.isSetTicketStatus();
    boolean that_present_ticketStatus = true && that.isSetTicketStatus();
    if (this_present_ticketStatus || that_present_ticketStatus) {
      if (!(this_present_ticketStatus && that_present_ticketStatus))
        return false;
      if (!this.ticketStatus.equals(that.ticketStatus))
        return false;
    }

    boolean this_present_backgroundImage = true && this.isSetBackgroundImage();
    boolean that_present_backgroundImage = true && that.isSetBackgroundImage();
    if (this_present_backgroundImage || that_present_backgroundImage) {
      if (!(this_present_backgroundImage && that_present_backgroundImage))
        return false;
      if (!this.backgroundImage.equals(that.backgroundImage))
        return false;
    }

    boolean this_present_qrCode = true && this.isSetQrCode();
    boolean that_present_qrCode = true && that.isSetQrCode();
    if (this_present_qrCode || that_present_qrCode) {
      if (!(this_present_qrCode && that_present_qrCode))
        return false;
      if (!this.qrCode.equals(that.qrCode))
        return false;
    }

    boolean this_present_agencyId = true && this.isSetAgencyId();
    boolean that_present_agencyId = true && that.isSetAgencyId();
    if (this_present_agencyId || that_present_agencyId) {
      if (!(this_present_agencyId && that_present_agencyId))
        return false;
      if (this.agencyId != that.agencyId)
        return false;
    }

    boolean this_present_transitType = true && this.isSetTransitType();
    boolean that_present_transitType = true && that.isSetTransitType();
    if (this_present_transitType || that_present_transitType) {
      if (!(this_present_transitType && that_present_transitType))
        return false;
      if (!this.transitType.equals(that.transitType))
        return false;
    }

    boolean this_present_activationPrice = true && this.isSetActivationPrice();
    boolean that_present_activationPrice = true && that.isSetActivationPrice();
    if (this_present_activationPrice || that_present_activationPrice) {
      if (!(this_present_activationPrice && that_present_activationPrice))
        return false;
      if (!this.activationPrice.equals(that.activationPrice))
        return false;
    }

    boolean this_present_fareInfo = true && this.isSetFareInfo();
    boolean that_present_fareInfo = true && that.isSetFareInfo();
    if (this_present_fareInfo || that_present_fareInfo) {
      if (!(this_present_fareInfo && that_present_fareInfo))
        return false;
      if (!this.fareInfo.equals(that.fareInfo))
        return false;
    }

    boolean this_present_fromStopId = true && this.isSetFromStopId();
    boolean that_present_fromStopId = true && that.isSetFromStopId();
    if (this_present_fromStopId || that_present_fromStopId) {
      if (!(this_present_fromStopId && that_present_fromStopId))
        return false;
      if (this.fromStopId != that.fromStopId)
        return false;
    }

    boolean this_present_toStopId = true && this.isSetToStopId();
    boolean that_present_toStopId = true && that.isSetToStopId();
    if (this_present_toStopId || that_present_toStopId) {
      if (!(this_present_toStopId && that_present_toStopId))
        return false;
      if (this.toStopId != that.toStopId)
        return false;
    }

    boolean this_present_activationTime = true && this.isSetActivationTime();
    boolean that_present_activationTime = true && that.isSetActivationTime();
    if (this_present_activationTime || that_present_activationTime) {
      if (!(this_present_activationTime && that_present_activationTime))
        return false;
      if (this.activationTime != that.activationTime)
        return false;
    }

    boolean this_present_isAnonymous = true && this.isSetIsAnonymous();
    boolean that_present_isAnonymous = true && that.isSetIsAnonymous();
    if (this_present_isAnonymous || that_present_isAnonymous) {
      if (!(this_present_isAnonymous && that_present_isAnonymous))
        return false;
      if (this.isAnonymous != that.isAnonymous)
        return false;
    }

    boolean this_present_activationCompletionTime = true && this.isSetActivationCompletionTime();
    boolean that_present_activationCompletionTime = true && that.isSetActivationCompletionTime();
    if (this_present_activationCompletionTime || that_present_activationCompletionTime) {
      if (!(this_present_activationCompletionTime && that_present_activationCompletionTime))
        return false;
      if (this.activationCompletionTime != that.activationCompletionTime)
        return false;
    }

    boolean this_present_passengerName = true && this.isSetPassengerName();
    boolean that_present_passengerName = true && that.isSetPassengerName();
    if (this_present_passengerName || that_present_passengerName) {
      if (!(this_present_passengerName && that_present_passengerName))
        return false;
      if (!this.passengerName.equals(that.passengerName))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds the hash in the same field order and with the same presence rules as equals, so
    // instances that are equal feed identical inputs to the builder.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_activationId = true && (isSetActivationId());
    // The presence flag is appended before the value, so the set or unset state of each field is
    // part of the hash, as it is part of equals.
    builder.append(present_activationId);
    if (present_activationId)
      builder.append(activationId);

    boolean present_activationTitle = true && (isSetActivationTitle());
    builder.append(present_activationTitle);
    if (present_activationTitle)
      builder.append(activationTitle);

    boolean present_profileName = true && (isSetProfileName());
    builder.append(present_profileName);
    if (present_profileName)
      builder.append(profileName);

    boolean present_agencyName = true && (isSetAgencyName());
    builder.append(present_agencyName);
    if (present_agencyName)
      builder.append(agencyName);

    boolean present_priceReference = true && (isSetPriceReference());
    builder.append(present_priceReference);
    if (present_priceReference)
      builder.append(priceReference);

    boolean present_ticketStatus = true && (isSetTicketStatus());
    builder.append(present_ticketStatus);
    // Enums contribute their numeric wire value rather than the constant itself.
    if (present_ticketStatus)
      builder.append(ticketStatus.getValue());

    boolean present_backgroundImage = true && (isSetBackgroundImage());
    builder.append(present_backgroundImage);
    if (present_backgroundImage)
      builder.append(backgroundImage);

    boolean present_qrCode = true && (isSetQrCode());
    builder.append(present_qrCode);
    if (present_qrCode)
      builder.append(qrCode);

    boolean present_agencyId = true && (isSetAgencyId());
    builder.append(present_agencyId);
    if (present_agencyId)
      builder.append(agencyId);

    boolean present_transitType = true && (isSetTransitType());
    builder.append(present_transitType);
    if (present_transitType)
      builder.append(transitType.getValue());

    boolean present_activationPrice = true && (isSetActivationPrice());
    builder.append(present_activationPrice);
    if (present_activationPrice)
      builder.append(activationPrice);

    boolean present_fareInfo = true && (isSetFareInfo());
    builder.append(present_fareInfo);
    if (present_fareInfo)
      builder.append(fareInfo);

    boolean present_fromStopId = true && (isSetFromStopId());
    builder.append(present_fromStopId);
    if (present_fromStopId)
      builder.append(fromStopId);

    boolean present_toStopId = true && (isSetToStopId());
    builder.append(present_toStopId);
    if (present_toStopId)
      builder.append(toStopId);

    boolean present_activationTime = true && (isSetActivationTime());
    builder.append(present_activationTime);
    if (present_activationTime)
      builder.append(activationTime);

    boolean present_isAnonymous = true && (isSetIsAnonymous());
    builder.append(present_isAnonymous);
    if (present_isAnonymous)
      builder.append(isAnonymous);

    boolean present_activationCompletionTime = true && (isSetActivationCompletionTime());
    builder.append(present_activationCompletionTime);
    if (present_activationCompletionTime)
      builder.append(activationCompletionTime);

    boolean present_passengerName = true && (isSetPassengerName());
    builder.append(present_passengerName);
    if (present_passengerName)
      builder.append(passengerName);

    // The result is whatever the builder has accumulated in its hash field after all eighteen
    // fields.
    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The argument is cast first, so anything that is not an MVPTBActivation fails with
    // ClassCastException. The class-name comparison that follows only separates subclasses.
    MVPTBActivation other = (MVPTBActivation) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Works through the fields in id order and returns at the first difference, so earlier fields
    // dominate the ordering.
    int lastComparison = 0;

    // Presence is compared before values. Boolean ordering puts false before true, so an instance
    // missing activationId sorts ahead of one that has it, whatever the value.
    lastComparison = Boolean.valueOf(isSetActivationId()).compareTo(other.isSetActivationId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivationId()) {
      // Values are compared only when this side is set. The presence check above already
      // guarantees the other side is set too.
      lastComparison = TBaseHelper.compareTo(this.activationId, other.activationId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActivationTitle()).compareTo(other.isSetActivationTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivationTitle()) {
      lastComparison = TBaseHelper.compareTo(this.activationTitle, other.activationTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProfileName()).compareTo(other.isSetProfileName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProfileName()) {
      lastComparison = TBaseHelper.compareTo(this.profileName, other.profileName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAgencyName()).compareTo(other.isSetAgencyName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAgencyName()) {
      lastComparison = TBaseHelper.compareTo(this.agencyName, other.agencyName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPriceReference()).compareTo(other.isSetPriceReference());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPriceReference()) {
      lastComparison = TBaseHelper.compareTo(this.priceReference, other.priceReference);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTicketStatus()).compareTo(other.isSetTicketStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTicketStatus()) {
      // The two statuses are compared through TBaseHelper.compareTo with the enum values as
      // arguments.
      lastComparison = TBaseHelper.compareTo(this.ticketStatus, other.ticketStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBackgroundImage()).compareTo(other.isSetBackgroundImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBackgroundImage()) {
      lastComparison = TBaseHelper.compareTo(this.backgroundImage, other.backgroundImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetQrCode()).compareTo(other.isSetQrCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetQrCode()) {
      lastComparison = TBaseHelper.compareTo(this.qrCode, other.qrCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAgencyId()).compareTo(other.isSetAgencyId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAgencyId()) {
      lastComparison = TBaseHelper.compareTo(this.agencyId, other.agencyId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTransitType()).compareTo(other.isSetTransitType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTransitType()) {
      lastComparison = TBaseHelper.compareTo(this.transitType, other.transitType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActivationPrice()).compareTo(other.isSetActivationPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivationPrice()) {
      lastComparison = TBaseHelper.compareTo(this.activationPrice, other.activationPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFareInfo()).compareTo(other.isSetFareInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFareInfo()) {
      lastComparison = TBaseHelper.compareTo(this.fareInfo, other.fareInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFromStopId()).compareTo(other.isSetFromStopId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFromStopId()) {
      lastComparison = TBaseHelper.compareTo(this.fromStopId, other.fromStopId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetToStopId()).compareTo(other.isSetToStopId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetToStopId()) {
      lastComparison = TBaseHelper.compareTo(this.toStopId, other.toStopId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActivationTime()).compareTo(other.isSetActivationTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivationTime()) {
      lastComparison = TBaseHelper.compareTo(this.activationTime, other.activationTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsAnonymous()).compareTo(other.isSetIsAnonymous());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsAnonymous()) {
      lastComparison = TBaseHelper.compareTo(this.isAnonymous, other.isAnonymous);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActivationCompletionTime()).compareTo(other.isSetActivationCompletionTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivationCompletionTime()) {
      lastComparison = TBaseHelper.compareTo(this.activationCompletionTime, other.activationCompletionTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPassengerName()).compareTo(other.isSetPassengerName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPassengerName()) {
      lastComparison = TBaseHelper.compareTo(this.passengerName, other.passengerName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has the same presence on both sides and every present value
    // compares equal.
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol reports which scheme class it wants. The matching factory's new scheme then
    // fills this instance.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Writing uses the same scheme lookup as read, so a standard protocol gets tagged fields and a
    // tuple protocol gets the compact tuple form.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the fields that are present, in id order. first decides whether a comma separator
    // comes before each entry.
    StringBuilder sb = new StringBuilder("MVPTBActivation(");
    boolean first = true;

    // Primitive fields appear only when their presence bit is on, so cleared values never show up
    // as zeros.
    if (isSetActivationId()) {
      if (!first) sb.append(", ");
      sb.append("activationId:");
      sb.append(this.activationId);
      first = false;
    }
    if (isSetActivationTitle()) {
      if (!first) sb.append(", ");
      sb.append("activationTitle:");
      if (this.activationTitle == null) {
        sb.append("null");
      } else {
        sb.append(this.activationTitle);
      }
      first = false;
    }
    if (isSetProfileName()) {
      if (!first) sb.append(", ");
      sb.append("profileName:");
      if (this.profileName == null) {
        sb.append("null");
      } else {
        sb.append(this.profileName);
      }
      first = false;
    }
    if (isSetAgencyName()) {
      if (!first) sb.append(", ");
      sb.append("agencyName:");
      if (this.agencyName == null) {
        sb.append("null");
      } else {
        sb.append(this.agencyName);
      }
      first = false;
    }
    if (isSetPriceReference()) {
      if (!first) sb.append(", ");
      sb.append("priceReference:");
      if (this.priceReference == null) {
        sb.append("null");
      } else {
        sb.append(this.priceReference);
      }
      first = false;
    }
    if (isSetTicketStatus()) {
      if (!first) sb.append(", ");
      sb.append("ticketStatus:");
      if (this.ticketStatus == null) {
        sb.append("null");
      } else {
        sb.append(this.ticketStatus);
      }
      first = false;
    }
    if (isSetBackgroundImage()) {
      if (!first) sb.append(", ");
      sb.append("backgroundImage:");
      if (this.backgroundImage == null) {
        sb.append("null");
      } else {
        sb.append(this.backgroundImage);
      }
      first = false;
    }
    if (isSetQrCode()) {
      if (!first) sb.append(", ");
      sb.append("qrCode:");
      if (this.qrCode == null) {
        sb.append("null");
      } else {
        sb.append(this.qrCode);
      }
      first = false;
    }
    if (isSetAgencyId()) {
      if (!first) sb.append(", ");
      sb.append("agencyId:");
      sb.append(this.agencyId);
      first = false;
    }
    if (isSetTransitType()) {
      if (!first) sb.append(", ");
      sb.append("transitType:");
      if (this.transitType == null) {
        sb.append("null");
      } else {
        sb.append(this.transitType);
      }
      first = false;
    }
    if (isSetActivationPrice()) {
      if (!first) sb.append(", ");
      sb.append("activationPrice:");
      if (this.activationPrice == null) {
        sb.append("null");
      } else {
        sb.append(this.activationPrice);
      }
      first = false;
    }
    if (isSetFareInfo()) {
      if (!first) sb.append(", ");
      sb.append("fareInfo:");
      if (this.fareInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.fareInfo);
      }
      first = false;
    }
    if (isSetFromStopId()) {
      if (!first) sb.append(", ");
      sb.append("fromStopId:");
      sb.append(this.fromStopId);
      first = false;
    }
    if (isSetToStopId()) {
      if (!first) sb.append(", ");
      sb.append("toStopId:");
      sb.append(this.toStopId);
      first = false;
    }
    if (isSetActivationTime()) {
      if (!first) sb.append(", ");
      sb.append("activationTime:");
      sb.append(this.activationTime);
      first = false;
    }
    if (isSetIsAnonymous()) {
      if (!first) sb.append(", ");
      sb.append("isAnonymous:");
      sb.append(this.isAnonymous);
      first = false;
    }
    if (isSetActivationCompletionTime()) {
      if (!first) sb.append(", ");
      sb.append("activationCompletionTime:");
      sb.append(this.activationCompletionTime);
      first = false;
    }
    if (isSetPassengerName()) {
      if (!first) sb.append(", ");
      sb.append("passengerName:");
      if (this.passengerName == null) {
        sb.append("null");
      } else {
        sb.append(this.passengerName);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so validation consists only of asking each present nested struct to
   * validate itself. The standard scheme calls this after reading and before writing.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (backgroundImage != null) {
      backgroundImage.validate();
    }
    if (activationPrice != null) {
      activationPrice.validate();
    }
    if (fareInfo != null) {
      fareInfo.validate();
    }
  }

  /**
   * Java serialization writes the struct through a compact Thrift protocol over the object stream,
   * not through default field serialization.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // A protocol failure is wrapped, because writeObject may throw only IOException.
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

  /**
   * Creates a fresh standard scheme each time one is requested from the schemes map.
   */
  private static class MVPTBActivationStandardSchemeFactory implements SchemeFactory {
    public MVPTBActivationStandardScheme getScheme() {
      return new MVPTBActivationStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: every value is preceded by its id and type, so a reader can skip
   * unknown ids and accept fields in any order.
   */
  private static class MVPTBActivationStandardScheme extends StandardScheme<MVPTBActivation> {

    public void read(TProtocol iprot, MVPTBActivation struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        // Dispatch is by field id. Each case checks the wire type before reading, and a mismatched
        // type is skipped instead of misread.
        switch (schemeField.id) {
          case 1: // ACTIVATION_ID
            // Type 8 is I32. Reading the value and then raising the bit keeps the value and its
            // presence flag in step.
            if (schemeField.type == 8) {
              struct.activationId = iprot.readI32();
              struct.setActivationIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ACTIVATION_TITLE
            if (schemeField.type == 11) {
              struct.activationTitle = iprot.readString();
              struct.setActivationTitleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PROFILE_NAME
            if (schemeField.type == 11) {
              struct.profileName = iprot.readString();
              struct.setProfileNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // AGENCY_NAME
            if (schemeField.type == 11) {
              struct.agencyName = iprot.readString();
              struct.setAgencyNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PRICE_REFERENCE
            if (schemeField.type == 11) {
              struct.priceReference = iprot.readString();
              struct.setPriceReferenceIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // TICKET_STATUS
            if (schemeField.type == 8) {
              // The wire carries the enum's integer, which findByValue maps to a constant. The
              // isSet call after it has no effect for true, since presence is the non-null value.
              struct.ticketStatus = MVPTBActivationStatus.findByValue(iprot.readI32());
              struct.setTicketStatusIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // BACKGROUND_IMAGE
            if (schemeField.type == 12) {
              // A new nested struct is created and consumes its own fields from the same protocol
              // before this loop continues.
              struct.backgroundImage = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
              struct.backgroundImage.read(iprot);
              struct.setBackgroundImageIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // QR_CODE
            if (schemeField.type == 11) {
              struct.qrCode = iprot.readString();
              struct.setQrCodeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // AGENCY_ID
            if (schemeField.type == 8) {
              struct.agencyId = iprot.readI32();
              struct.setAgencyIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // TRANSIT_TYPE
            if (schemeField.type == 8) {
              struct.transitType = MVPTBTransitType.findByValue(iprot.readI32());
              struct.setTransitTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // ACTIVATION_PRICE
            if (schemeField.type == 12) {
              struct.activationPrice = new MVPTBActivationPrice();
              struct.activationPrice.read(iprot);
              struct.setActivationPriceIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // FARE_INFO
            if (schemeField.type == 12) {
              struct.fareInfo = new MVPTBFareInfo();
              struct.fareInfo.read(iprot);
              struct.setFareInfoIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // FROM_STOP_ID
            if (schemeField.type == 8) {
              struct.fromStopId = iprot.readI32();
              struct.setFromStopIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // TO_STOP_ID
            if (schemeField.type == 8) {
              struct.toStopId = iprot.readI32();
              struct.setToStopIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // ACTIVATION_TIME
            if (schemeField.type == 10) {
              struct.activationTime = iprot.readI64();
              struct.setActivationTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // IS_ANONYMOUS
            if (schemeField.type == 2) {
              struct.isAnonymous = iprot.readBool();
              struct.setIsAnonymousIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // ACTIVATION_COMPLETION_TIME
            if (schemeField.type == 10) {
              struct.activationCompletionTime = iprot.readI64();
              struct.setActivationCompletionTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // PASSENGER_NAME
            if (schemeField.type == 11) {
              struct.passengerName = iprot.readString();
              struct.setPassengerNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped, so data from a sender that knows more fields still parses.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      // readStructEnd must come after the STOP header has been consumed.
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVPTBActivation struct) throws TException {
      // Validation runs before any byte is written, so a failing nested struct aborts the write
      // before the struct header goes out.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Primitive fields are written only when their presence bit is on, so an unset 0 is not
      // sent.
      if (struct.isSetActivationId()) {
        oprot.writeFieldBegin(ACTIVATION_ID_FIELD_DESC);
        oprot.writeI32(struct.activationId);
        oprot.writeFieldEnd();
      }
      // Reference fields are written only when non-null. The inner isSet check repeats the same
      // null test.
      if (struct.activationTitle != null) {
        if (struct.isSetActivationTitle()) {
          oprot.writeFieldBegin(ACTIVATION_TITLE_FIELD_DESC);
          oprot.writeString(struct.activationTitle);
          oprot.writeFieldEnd();
        }
      }
      if (struct.profileName != null) {
        if (struct.isSetProfileName()) {
          oprot.writeFieldBegin(PROFILE_NAME_FIELD_DESC);
          oprot.writeString(struct.profileName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.agencyName != null) {
        if (struct.isSetAgencyName()) {
          oprot.writeFieldBegin(AGENCY_NAME_FIELD_DESC);
          oprot.writeString(struct.agencyName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.priceReference != null) {
        if (struct.isSetPriceReference()) {
          oprot.writeFieldBegin(PRICE_REFERENCE_FIELD_DESC);
          oprot.writeString(struct.priceReference);
          oprot.writeFieldEnd();
        }
      }
      if (struct.ticketStatus != null) {
        if (struct.isSetTicketStatus()) {
          oprot.writeFieldBegin(TICKET_STATUS_FIELD_DESC);
          oprot.writeI32(struct.ticketStatus.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.backgroundImage != null) {
        if (struct.isSetBackgroundImage()) {
          oprot.writeFieldBegin(BACKGROUND_IMAGE_FIELD_DESC);
          struct.backgroundImage.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.qrCode != null) {
        if (struct.isSetQrCode()) {
          oprot.writeFieldBegin(QR_CODE_FIELD_DESC);
          oprot.writeString(struct.qrCode);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetAgencyId()) {
        oprot.writeFieldBegin(AGENCY_ID_FIELD_DESC);
        oprot.writeI32(struct.agencyId);
        oprot.writeFieldEnd();
      }
      if (struct.transitType != null) {
        if (struct.isSetTransitType()) {
          oprot.writeFieldBegin(TRANSIT_TYPE_FIELD_DESC);
          oprot.writeI32(struct.transitType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.activationPrice != null) {
        if (struct.isSetActivationPrice()) {
          oprot.writeFieldBegin(ACTIVATION_PRICE_FIELD_DESC);
          struct.activationPrice.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.fareInfo != null) {
        if (struct.isSetFareInfo()) {
          oprot.writeFieldBegin(FARE_INFO_FIELD_DESC);
          struct.fareInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetFromStopId()) {
        oprot.writeFieldBegin(FROM_STOP_ID_FIELD_DESC);
        oprot.writeI32(struct.fromStopId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetToStopId()) {
        oprot.writeFieldBegin(TO_STOP_ID_FIELD_DESC);
        oprot.writeI32(struct.toStopId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetActivationTime()) {
        oprot.writeFieldBegin(ACTIVATION_TIME_FIELD_DESC);
        oprot.writeI64(struct.activationTime);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsAnonymous()) {
        oprot.writeFieldBegin(IS_ANONYMOUS_FIELD_DESC);
        oprot.writeBool(struct.isAnonymous);
        oprot.writeFieldEnd();
      }
      if (struct.isSetActivationCompletionTime()) {
        oprot.writeFieldBegin(ACTIVATION_COMPLETION_TIME_FIELD_DESC);
        oprot.writeI64(struct.activationCompletionTime);
        oprot.writeFieldEnd();
      }
      if (struct.passengerName != null) {
        if (struct.isSetPassengerName()) {
          oprot.writeFieldBegin(PASSENGER_NAME_FIELD_DESC);
          oprot.writeString(struct.passengerName);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the field list; the reader's loop breaks on it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Creates a fresh tuple scheme each time one is requested from the schemes map.
   */
  private static class MVPTBActivationTupleSchemeFactory implements SchemeFactory {
    public MVPTBActivationTupleScheme getScheme() {
      return new MVPTBActivationTupleScheme();
    }
  }

  /**
   * Untagged encoding: no ids or types are sent, so writer and reader must agree on the bit order
   * and the value order. Reordering or inserting a field breaks compatibility with peers.
   */
  private static class MVPTBActivationTupleScheme extends TupleScheme<MVPTBActivation> {

    @Override
    public void write(TProtocol prot, MVPTBActivation struct) throws TException {
      // This scheme needs the tuple protocol's bit-set methods, so any other protocol fails at
      // this cast.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i is set when the field at position i in id order is present. For example, if only
      // activationId and qrCode are set, bits 0 and 7 are on.
      BitSet optionals = new BitSet();
      if (struct.isSetActivationId()) {
        optionals.set(0);
      }
      if (struct.isSetActivationTitle()) {
        optionals.set(1);
      }
      if (struct.isSetProfileName()) {
        optionals.set(2);
      }
      if (struct.isSetAgencyName()) {
        optionals.set(3);
      }
      if (struct.isSetPriceReference()) {
        optionals.set(4);
      }
      if (struct.isSetTicketStatus()) {
        optionals.set(5);
      }
      if (struct.isSetBackgroundImage()) {
        optionals.set(6);
      }
      if (struct.isSetQrCode()) {
        optionals.set(7);
      }
      if (struct.isSetAgencyId()) {
        optionals.set(8);
      }
      if (struct.isSetTransitType()) {
        optionals.set(9);
      }
      if (struct.isSetActivationPrice()) {
        optionals.set(10);
      }
      if (struct.isSetFareInfo()) {
        optionals.set(11);
      }
      if (struct.isSetFromStopId()) {
        optionals.set(12);
      }
      if (struct.isSetToStopId()) {
        optionals.set(13);
      }
      if (struct.isSetActivationTime()) {
        optionals.set(14);
      }
      if (struct.isSetIsAnonymous()) {
        optionals.set(15);
      }
      if (struct.isSetActivationCompletionTime()) {
        optionals.set(16);
      }
      if (struct.isSetPassengerName()) {
        optionals.set(17);
      }
      // Writes the 18 presence bits first, packed into three bytes, because the reader must know
      // which values follow before it reads any of them.
      oprot.writeBitSet(optionals, 18);
      // Values follow in the same order as the bits and without tags. In the example above, an i32
      // follows and then a string.
      if (struct.isSetActivationId()) {
        oprot.writeI32(struct.activationId);
      }
      if (struct.isSetActivationTitle()) {
        oprot.writeString(struct.activationTitle);
      }
      if (struct.isSetProfileName()) {
        oprot.writeString(struct.profileName);
      }
      if (struct.isSetAgencyName()) {
        oprot.writeString(struct.agencyName);
      }
      if (struct.isSetPriceReference()) {
        oprot.writeString(struct.priceReference);
      }
      if (struct.isSetTicketStatus()) {
        oprot.writeI32(struct.ticketStatus.getValue());
      }
      if (struct.isSetBackgroundImage()) {
        struct.backgroundImage.write(oprot);
      }
      if (struct.isSetQrCode()) {
        oprot.writeString(struct.qrCode);
      }
      if (struct.isSetAgencyId()) {
        oprot.writeI32(struct.agencyId);
      }
      if (struct.isSetTransitType()) {
        oprot.writeI32(struct.transitType.getValue());
      }
      if (struct.isSetActivationPrice()) {
        struct.activationPrice.write(oprot);
      }
      if (struct.isSetFareInfo()) {
        struct.fareInfo.write(oprot);
      }
      if (struct.isSetFromStopId()) {
        oprot.writeI32(struct.fromStopId);
      }
      if (struct.isSetToStopId()) {
        oprot.writeI32(struct.toStopId);
      }
      if (struct.isSetActivationTime()) {
        oprot.writeI64(struct.activationTime);
      }
      if (struct.isSetIsAnonymous()) {
        oprot.writeBool(struct.isAnonymous);
      }
      if (struct.isSetActivationCompletionTime()) {
        oprot.writeI64(struct.activationCompletionTime);
      }
      if (struct.isSetPassengerName()) {
        oprot.writeString(struct.passengerName);
      }
    }

    @Override
    public void read(TProtocol prot, MVPTBActivation struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width 18 must equal the one used in write, or the reader would misalign every value
      // that follows.
      BitSet incoming = iprot.readBitSet(18);
      // Only fields whose bit is on are read. Fields whose bit is clear keep whatever value struct
      // already held.
      if (incoming.get(0)) {
        struct.activationId = iprot.readI32();
        struct.setActivationIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.activationTitle = iprot.readString();
        struct.setActivationTitleIsSet(true);
      }
      if (incoming.get(2)) {
        struct.profileName = iprot.readString();
        struct.setProfileNameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.agencyName = iprot.readString();
        struct.setAgencyNameIsSet(true);
      }
      if (incoming.get(4)) {
        struct.priceReference = iprot.readString();
        struct.setPriceReferenceIsSet(true);
      }
      if (incoming.get(5)) {
        struct.ticketStatus = MVPTBActivationStatus.findByValue(iprot.readI32());
        struct.setTicketStatusIsSet(true);
      }
      if (incoming.get(6)) {
        // Nested structs are rebuilt with a new instance, which reads its own content from the
        // same tuple stream.
        struct.backgroundImage = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
        struct.backgroundImage.read(iprot);
        struct.setBackgroundImageIsSet(true);
      }
      if (incoming.get(7)) {
        struct.qrCode = iprot.readString();
        struct.setQrCodeIsSet(true);
      }
      if (incoming.get(8)) {
        struct.agencyId = iprot.readI32();
        struct.setAgencyIdIsSet(true);
      }
      if (incoming.get(9)) {
        struct.transitType = MVPTBTransitType.findByValue(iprot.readI32());
        struct.setTransitTypeIsSet(true);
      }
      if (incoming.get(10)) {
        struct.activationPrice = new MVPTBActivationPrice();
        struct.activationPrice.read(iprot);
        struct.setActivationPriceIsSet(true);
      }
      if (incoming.get(11)) {
        struct.fareInfo = new MVPTBFareInfo();
        struct.fareInfo.read(iprot);
        struct.setFareInfoIsSet(true);
      }
      if (incoming.get(12)) {
        struct.fromStopId = iprot.readI32();
        struct.setFromStopIdIsSet(true);
      }
      if (incoming.get(13)) {
        struct.toStopId = iprot.readI32();
        struct.setToStopIdIsSet(true);
      }
      if (incoming.get(14)) {
        struct.activationTime = iprot.readI64();
        struct.setActivationTimeIsSet(true);
      }
      if (incoming.get(15)) {
        struct.isAnonymous = iprot.readBool();
        struct.setIsAnonymousIsSet(true);
      }
      if (incoming.get(16)) {
        struct.activationCompletionTime = iprot.readI64();
        struct.setActivationCompletionTimeIsSet(true);
      }
      if (incoming.get(17)) {
        struct.passengerName = iprot.readString();
        struct.setPassengerNameIsSet(true);
      }
    }
  }
}
