/*
 * Holds one service alert as a Thrift struct with twelve optional fields and moves it to and from
 * Thrift protocols. Reference fields count as present when non-null, while the four numeric fields
 * track presence in a private bitfield. equals, hashCode, compareTo, toString and both wire
 * formats consult only present fields. read and write look up a scheme in the schemes map by the
 * protocol's scheme class: the standard scheme writes tagged fields ended by a stop marker, and
 * the tuple scheme writes a 12-bit presence mask followed by bare values. Java serialization goes
 * through the same read and write using the compact protocol.
 */
package com.telmezo.cytadex.protocol.dordeNex;

import com.telmezo.cytadex.protocol.common.MVFormattedText;
import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * One service alert in full: status, title, times, agency, affected lines, preview and description, links.
 */
public class MVServiceAlertDetails implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name handed to writeStructBegin by the standard scheme's write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVServiceAlertDetails");
  /**
   * Each descriptor pairs a wire name, a Thrift type code and a field id; the codes are Thrift's
   * TType values (11 string, 12 struct, 10 i64, 8 i32, 15 list). The ids must stay in step with
   * _Fields, findByThriftId and the case labels in the standard read, or fields will be skipped or
   * misread.
   */
  public static final TField ALERT_ID_FIELD_DESC = new TField("alertId", (byte) 11, (short) 1);
  public static final TField SERVICE_STATUS_FIELD_DESC = new TField("serviceStatus", (byte) 12, (short) 2);
  public static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short) 3);
  public static final TField ALERT_PREVIEW_TEXT_FIELD_DESC = new TField("alertPreviewText", (byte) 11, (short) 4);
  public static final TField PUBLICATION_DATE_FIELD_DESC = new TField("publicationDate", (byte) 10, (short) 5);
  public static final TField ACTIVE_FROM_FIELD_DESC = new TField("activeFrom", (byte) 10, (short) 6);
  public static final TField ACTIVE_TO_FIELD_DESC = new TField("activeTo", (byte) 10, (short) 7);
  public static final TField AGENCY_ID_FIELD_DESC = new TField("agencyId", (byte) 8, (short) 8);
  public static final TField AFFECTED_LINES_FIELD_DESC = new TField("affectedLines", (byte) 15, (short) 9);
  public static final TField DESC_FIELD_DESC = new TField("desc", (byte) 12, (short) 10);
  public static final TField INFO_URL_FIELD_DESC = new TField("infoUrl", (byte) 11, (short) 11);
  public static final TField SHARE_URL_FIELD_DESC = new TField("shareUrl", (byte) 11, (short) 12);

  /**
   * Keyed by the scheme class a protocol reports, so read and write can pick the standard or tuple
   * encoding; only these two entries are registered, in the static block below.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVServiceAlertDetailsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVServiceAlertDetailsTupleSchemeFactory());
  }

  /**
   * Reference fields mean "unset" by holding null, so isSetAlertId and the other reference checks
   * are plain null tests and no bit is kept for them.
   */
  public String alertId; // optional
  public MVServiceStatus serviceStatus; // optional
  public String title; // optional
  public String alertPreviewText; // optional
  /**
   * A primitive cannot be null, so presence of these four fields lives in __isset_bitfield.
   * Assigning the public field directly, as in publicationDate = 5, leaves the bit clear, and
   * equals, hashCode, toString and both writers then ignore the value until
   * setPublicationDateIsSet(true) is called.
   */
  public long publicationDate; // optional
  public long activeFrom; // optional
  public long activeTo; // optional
  public int agencyId; // optional
  public List<MVAffectedLine> affectedLines; // optional
  public MVFormattedText desc; // optional
  public String infoUrl; // optional
  public String shareUrl; // optional

  /**
   * Maps between numeric field ids, wire names and the TFieldIdEnum interface used by the generic
   * setFieldValue, getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    ALERT_ID((short) 1, "alertId"),
    SERVICE_STATUS((short) 2, "serviceStatus"),
    TITLE((short) 3, "title"),
    ALERT_PREVIEW_TEXT((short) 4, "alertPreviewText"),
    PUBLICATION_DATE((short) 5, "publicationDate"),
    ACTIVE_FROM((short) 6, "activeFrom"),
    ACTIVE_TO((short) 7, "activeTo"),
    AGENCY_ID((short) 8, "agencyId"),
    AFFECTED_LINES((short) 9, "affectedLines"),
    DESC((short) 10, "desc"),
    INFO_URL((short) 11, "infoUrl"),
    SHARE_URL((short) 12, "shareUrl");

    /**
     * Filled once when the enum class loads, from every constant, so findByName answers in
     * constant time.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids yield null rather than an exception; for example id 13 or 0 returns null, which
     * fieldForId passes straight to its caller.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ALERT_ID
          return ALERT_ID;
        case 2: // SERVICE_STATUS
          return SERVICE_STATUS;
        case 3: // TITLE
          return TITLE;
        case 4: // ALERT_PREVIEW_TEXT
          return ALERT_PREVIEW_TEXT;
        case 5: // PUBLICATION_DATE
          return PUBLICATION_DATE;
        case 6: // ACTIVE_FROM
          return ACTIVE_FROM;
        case 7: // ACTIVE_TO
          return ACTIVE_TO;
        case 8: // AGENCY_ID
          return AGENCY_ID;
        case 9: // AFFECTED_LINES
          return AFFECTED_LINES;
        case 10: // DESC
          return DESC;
        case 11: // INFO_URL
          return INFO_URL;
        case 12: // SHARE_URL
          return SHARE_URL;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id raises IllegalArgumentException with a
     * message built by MessageFormatter from the id.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Returns null for any name not among the twelve wire names; matching is exact and
     * case-sensitive because it is a HashMap lookup.
     */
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
  private static final int __PUBLICATIONDATE_ISSET_ID = 0;
  private static final int __ACTIVEFROM_ISSET_ID = 1;
  private static final int __ACTIVETO_ISSET_ID = 2;
  private static final int __AGENCYID_ISSET_ID = 3;
  /**
   * Bits 0 to 3 hold the set flags of publicationDate, activeFrom, activeTo and agencyId, so a
   * byte is wide enough. With all four set the value is 15; with only activeTo set it is 4.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Every entry is marked optional (requirement code 2 in Thrift), which is why validate checks
    // no required fields. An EnumMap keeps entries in field-id order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ALERT_ID, new FieldMetaData("alertId", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.SERVICE_STATUS, new FieldMetaData("serviceStatus", (byte) 2, new StructMetaData((byte) 12, MVServiceStatus.class)));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.ALERT_PREVIEW_TEXT, new FieldMetaData("alertPreviewText", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PUBLICATION_DATE, new FieldMetaData("publicationDate", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.ACTIVE_FROM, new FieldMetaData("activeFrom", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.ACTIVE_TO, new FieldMetaData("activeTo", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.AGENCY_ID, new FieldMetaData("agencyId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.AFFECTED_LINES, new FieldMetaData("affectedLines", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVAffectedLine.class))));
    tmpMap.put(_Fields.DESC, new FieldMetaData("desc", (byte) 2, new StructMetaData((byte) 12, MVFormattedText.class)));
    tmpMap.put(_Fields.INFO_URL, new FieldMetaData("infoUrl", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.SHARE_URL, new FieldMetaData("shareUrl", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally under this class so Thrift's metadata helpers can look up the
    // field layout by class.
    FieldMetaData.addStructMetaDataMap(MVServiceAlertDetails.class, metaDataMap);
  }

  /**
   * Leaves every reference field null and every bit clear, so a fresh instance has no field set.
   */
  public MVServiceAlertDetails() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVServiceAlertDetails(MVServiceAlertDetails other) {
    // Copying the bitfield first carries over the set flags of the four primitives, whose values
    // are then copied below without checking them.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetAlertId()) {
      this.alertId = other.alertId;
    }
    if (other.isSetServiceStatus()) {
      this.serviceStatus = new MVServiceStatus(other.serviceStatus);
    }
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    if (other.isSetAlertPreviewText()) {
      this.alertPreviewText = other.alertPreviewText;
    }
    // Primitive values are copied even when unset; their meaning still follows the copied bits.
    this.publicationDate = other.publicationDate;
    this.activeFrom = other.activeFrom;
    this.activeTo = other.activeTo;
    this.agencyId = other.agencyId;
    if (other.isSetAffectedLines()) {
      // The list and each MVAffectedLine are rebuilt through MVAffectedLine's copy constructor, so
      // changes to the copy's elements do not reach the source. Strings are shared, which Java's
      // immutable strings permit.
      List<MVAffectedLine> __this__affectedLines = new ArrayList<MVAffectedLine>(other.affectedLines.size());
      for (MVAffectedLine other_element : other.affectedLines) {
        __this__affectedLines.add(new MVAffectedLine(other_element));
      }
      this.affectedLines = __this__affectedLines;
    }
    if (other.isSetDesc()) {
      this.desc = new MVFormattedText(other.desc);
    }
    if (other.isSetInfoUrl()) {
      this.infoUrl = other.infoUrl;
    }
    if (other.isSetShareUrl()) {
      this.shareUrl = other.shareUrl;
    }
  }

  /**
   * Returns a new instance through the copy constructor above, with the same nesting of copied
   * structs and lists.
   */
  public MVServiceAlertDetails deepCopy() {
    return new MVServiceAlertDetails(this);
  }

  /**
   * Clears each primitive's bit and zeroes its value, and nulls every reference field; afterwards
   * isSet returns false for all twelve fields.
   */
  public void clear() {
    this.alertId = null;
    this.serviceStatus = null;
    this.title = null;
    this.alertPreviewText = null;
    setPublicationDateIsSet(false);
    this.publicationDate = 0;
    setActiveFromIsSet(false);
    this.activeFrom = 0;
    setActiveToIsSet(false);
    this.activeTo = 0;
    setAgencyIdIsSet(false);
    this.agencyId = 0;
    this.affectedLines = null;
    this.desc = null;
    this.infoUrl = null;
    this.shareUrl = null;
  }

  public void unsetAlertId() {
    this.alertId = null;
  }

  /** Returns true if field alertId is set (has been assigned a value) and false otherwise */
  public boolean isSetAlertId() {
    return this.alertId != null;
  }

  /**
   * Passing true has no effect for a reference field: presence follows from the field being
   * non-null, so the readers assign the value before calling this. Passing false nulls the field.
   */
  public void setAlertIdIsSet(boolean value) {
    if (!value) {
      this.alertId = null;
    }
  }

  public void unsetServiceStatus() {
    this.serviceStatus = null;
  }

  /** Returns true if field serviceStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceStatus() {
    return this.serviceStatus != null;
  }

  public void setServiceStatusIsSet(boolean value) {
    if (!value) {
      this.serviceStatus = null;
    }
  }

  public void unsetTitle() {
    this.title = null;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean isSetTitle() {
    return this.title != null;
  }

  public void setTitleIsSet(boolean value) {
    if (!value) {
      this.title = null;
    }
  }

  public void unsetAlertPreviewText() {
    this.alertPreviewText = null;
  }

  /** Returns true if field alertPreviewText is set (has been assigned a value) and false otherwise */
  public boolean isSetAlertPreviewText() {
    return this.alertPreviewText != null;
  }

  public void setAlertPreviewTextIsSet(boolean value) {
    if (!value) {
      this.alertPreviewText = null;
    }
  }

  /**
   * Clears only bit 0; the stored publicationDate value stays as it was but is no longer treated
   * as present.
   */
  public void unsetPublicationDate() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PUBLICATIONDATE_ISSET_ID);
  }

  /** Returns true if field publicationDate is set (has been assigned a value) and false otherwise */
  public boolean isSetPublicationDate() {
    return EncodingUtils.testBit(__isset_bitfield, __PUBLICATIONDATE_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit sets or clears one bit without touching the others; for example with
   * bitfield 4 (activeTo set), setting publicationDate gives 5.
   */
  public void setPublicationDateIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PUBLICATIONDATE_ISSET_ID, value);
  }

  public void unsetActiveFrom() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACTIVEFROM_ISSET_ID);
  }

  /** Returns true if field activeFrom is set (has been assigned a value) and false otherwise */
  public boolean isSetActiveFrom() {
    return EncodingUtils.testBit(__isset_bitfield, __ACTIVEFROM_ISSET_ID);
  }

  public void setActiveFromIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACTIVEFROM_ISSET_ID, value);
  }

  public void unsetActiveTo() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACTIVETO_ISSET_ID);
  }

  /** Returns true if field activeTo is set (has been assigned a value) and false otherwise */
  public boolean isSetActiveTo() {
    return EncodingUtils.testBit(__isset_bitfield, __ACTIVETO_ISSET_ID);
  }

  public void setActiveToIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACTIVETO_ISSET_ID, value);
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

  public void unsetAffectedLines() {
    this.affectedLines = null;
  }

  /** Returns true if field affectedLines is set (has been assigned a value) and false otherwise */
  public boolean isSetAffectedLines() {
    return this.affectedLines != null;
  }

  public void setAffectedLinesIsSet(boolean value) {
    if (!value) {
      this.affectedLines = null;
    }
  }

  public void unsetDesc() {
    this.desc = null;
  }

  /** Returns true if field desc is set (has been assigned a value) and false otherwise */
  public boolean isSetDesc() {
    return this.desc != null;
  }

  public void setDescIsSet(boolean value) {
    if (!value) {
      this.desc = null;
    }
  }

  public void unsetInfoUrl() {
    this.infoUrl = null;
  }

  /** Returns true if field infoUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetInfoUrl() {
    return this.infoUrl != null;
  }

  public void setInfoUrlIsSet(boolean value) {
    if (!value) {
      this.infoUrl = null;
    }
  }

  public void unsetShareUrl() {
    this.shareUrl = null;
  }

  /** Returns true if field shareUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetShareUrl() {
    return this.shareUrl != null;
  }

  public void setShareUrlIsSet(boolean value) {
    if (!value) {
      this.shareUrl = null;
    }
  }

  /**
   * Generic setter keyed by _Fields: null unsets the field, any other value is cast to the field's
   * type. A value of the wrong class, such as an Integer for a long field, throws
   * ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case ALERT_ID:
      if (value == null) {
        unsetAlertId();
      } else {
        this.alertId = (String) value;
      }
      break;

    case SERVICE_STATUS:
      if (value == null) {
        unsetServiceStatus();
      } else {
        this.serviceStatus = (MVServiceStatus) value;
      }
      break;

    case TITLE:
      if (value == null) {
        unsetTitle();
      } else {
        this.title = (String) value;
      }
      break;

    case ALERT_PREVIEW_TEXT:
      if (value == null) {
        unsetAlertPreviewText();
      } else {
        this.alertPreviewText = (String) value;
      }
      break;

    // Unboxes into the primitive and then sets its bit, so a value of 0 passed here still counts
    // as present, unlike a plain assignment.
    case PUBLICATION_DATE:
      if (value == null) {
        unsetPublicationDate();
      } else {
        this.publicationDate = (Long) value;
        setPublicationDateIsSet(true);
      }
      break;

    case ACTIVE_FROM:
      if (value == null) {
        unsetActiveFrom();
      } else {
        this.activeFrom = (Long) value;
        setActiveFromIsSet(true);
      }
      break;

    case ACTIVE_TO:
      if (value == null) {
        unsetActiveTo();
      } else {
        this.activeTo = (Long) value;
        setActiveToIsSet(true);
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

    // Stores the caller's list reference as is, so later changes to that list show through this
    // struct.
    case AFFECTED_LINES:
      if (value == null) {
        unsetAffectedLines();
      } else {
        this.affectedLines = (List<MVAffectedLine>) value;
      }
      break;

    case DESC:
      if (value == null) {
        unsetDesc();
      } else {
        this.desc = (MVFormattedText) value;
      }
      break;

    case INFO_URL:
      if (value == null) {
        unsetInfoUrl();
      } else {
        this.infoUrl = (String) value;
      }
      break;

    case SHARE_URL:
      if (value == null) {
        unsetShareUrl();
      } else {
        this.shareUrl = (String) value;
      }
      break;

    }
  }

  /**
   * Primitives are boxed whether or not their bit is set, so an unset agencyId reads back as 0;
   * use isSet to tell that apart from a real 0.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ALERT_ID:
      return alertId;

    case SERVICE_STATUS:
      return serviceStatus;

    case TITLE:
      return title;

    case ALERT_PREVIEW_TEXT:
      return alertPreviewText;

    case PUBLICATION_DATE:
      return Long.valueOf(publicationDate);

    case ACTIVE_FROM:
      return Long.valueOf(activeFrom);

    case ACTIVE_TO:
      return Long.valueOf(activeTo);

    case AGENCY_ID:
      return Integer.valueOf(agencyId);

    case AFFECTED_LINES:
      return affectedLines;

    case DESC:
      return desc;

    case INFO_URL:
      return infoUrl;

    case SHARE_URL:
      return shareUrl;

    }
    // Reached only if the switch has no case for the given constant.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected up front with IllegalArgumentException rather than failing in the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ALERT_ID:
      return isSetAlertId();
    case SERVICE_STATUS:
      return isSetServiceStatus();
    case TITLE:
      return isSetTitle();
    case ALERT_PREVIEW_TEXT:
      return isSetAlertPreviewText();
    case PUBLICATION_DATE:
      return isSetPublicationDate();
    case ACTIVE_FROM:
      return isSetActiveFrom();
    case ACTIVE_TO:
      return isSetActiveTo();
    case AGENCY_ID:
      return isSetAgencyId();
    case AFFECTED_LINES:
      return isSetAffectedLines();
    case DESC:
      return isSetDesc();
    case INFO_URL:
      return isSetInfoUrl();
    case SHARE_URL:
      return isSetShareUrl();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to _Fields.findByThriftId and so returns null for an unknown id.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Accepts only instances of this class or subclasses; everything else, including null, is
   * unequal.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVServiceAlertDetails)
      return this.equals((MVServiceAlertDetails) that);
    return false;
  }

  /**
   * Compares field by field in id order and stops at the first mismatch. A field set on one side
   * but not the other makes the structs unequal; a field unset on both sides is skipped.
   */
  public boolean equals(MVServiceAlertDetails that) {
    if (that == null)
      return false;

    // The presence flags decide whether values are compared at all, so a null field on both sides
    // counts as equal without calling equals on null.
    boolean this_present_alertId = true && this.isSetAlertId();
    boolean that_present_alertId = true && that.isSetAlertId();
    if (this_present_alertId || that_present_alertId) {
      if (!(this_present_alertId && that_present_alertId))
        return false;
      if (!this.alertId.equals(that.alertId))
        return false;
    }

    boolean this_present_serviceStatus = true && this.isSetServiceStatus();
    boolean that_present_serviceStatus = true && that.isSetServiceStatus();
    if (this_present_serviceStatus || that_present_serviceStatus) {
      if (!(this_present_serviceStatus && that_present_serviceStatus))
        return false;
      if (!this.serviceStatus.equals(that.serviceStatus))
        return false;
    }

    boolean this_present_title = true && this.isSetTitle();
    boolean that_present_title = true && that.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_alertPreviewText = true && this.isSetAlertPreviewText();
    boolean that_present_alertPreviewText = true && that.isSetAlertPreviewText();
    if (this_present_alertPreviewText || that_present_alertPreviewText) {
      if (!(this_present_alertPreviewText && that_present_alertPreviewText))
        return false;
      if (!this.alertPreviewText.equals(that.alertPreviewText))
        return false;
    }

    // Primitive values are compared only when both bits are set, so two structs with different but
    // unset publicationDate values are equal.
    boolean this_present_publicationDate = true && this.isSetPublicationDate();
    boolean that_present_publicationDate = true && that.isSetPublicationDate();
    if (this_present_publicationDate || that_present_publicationDate) {
      if (!(this_present_publicationDate && that_present_publicationDate))
        return false;
      if (this.publicationDate != that.publicationDate)
        return false;
    }

    boolean this_present_activeFrom = true && this.isSetActiveFrom();
    boolean that_present_activeFrom = true && that.isSetActiveFrom();
    if (this_present_activeFrom || that_present_activeFrom) {
      if (!(this_present_activeFrom && that_present_activeFrom))
        return false;
      if (this.activeFrom != that.activeFrom)
        return false;
    }

    boolean this_present_activeTo = true && this.isSetActiveTo();
    boolean that_present_activeTo = true && that.isSetActiveTo();
    if (this_present_activeTo || that_present_activeTo) {
      if (!(this_present_activeTo && that_present_activeTo))
        return false;
      if (this.activeTo != that.activeTo)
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

    boolean this_present_affectedLines = true && this.isSetAffectedLines();
    boolean that_present_affectedLines = true && that.isSetAffectedLines();
    if (this_present_affectedLines || that_present_affectedLines) {
      if (!(this_present_affectedLines && that_present_affectedLines))
        return false;
      // List.equals compares element by element in order, relying on MVAffectedLine.equals; the
      // same lines in another order make the alerts unequal.
      if (!this.affectedLines.equals(that.affectedLines))
        return false;
    }

    boolean this_present_desc = true && this.isSetDesc();
    boolean that_present_desc = true && that.isSetDesc();
    if (this_present_desc || that_present_desc) {
      if (!(this_present_desc && that_present_desc))
        return false;
      if (!this.desc.equals(that.desc))
        return false;
    }

    boolean this_present_infoUrl = true && this.isSetInfoUrl();
    boolean that_present_infoUrl = true && that.isSetInfoUrl();
    if (this_present_infoUrl || that_present_infoUrl) {
      if (!(this_present_infoUrl && that_present_infoUrl))
        return false;
      if (!this.infoUrl.equals(that.infoUrl))
        return false;
    }

    boolean this_present_shareUrl = true && this.isSetShareUrl();
    boolean that_present_shareUrl = true && that.isSetShareUrl();
    if (this_present_shareUrl || that_present_shareUrl) {
      if (!(this_present_shareUrl && that_present_shareUrl))
        return false;
      if (!this.shareUrl.equals(that.shareUrl))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Feeds the builder each field's presence flag and, when present, its value, in the same order
    // and under the same presence rules as equals. That keeps equal structs giving equal hashes,
    // and an unset primitive's stale value never affects the hash.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_alertId = true && (isSetAlertId());
    builder.append(present_alertId);
    if (present_alertId)
      builder.append(alertId);

    boolean present_serviceStatus = true && (isSetServiceStatus());
    builder.append(present_serviceStatus);
    if (present_serviceStatus)
      builder.append(serviceStatus);

    boolean present_title = true && (isSetTitle());
    builder.append(present_title);
    if (present_title)
      builder.append(title);

    boolean present_alertPreviewText = true && (isSetAlertPreviewText());
    builder.append(present_alertPreviewText);
    if (present_alertPreviewText)
      builder.append(alertPreviewText);

    boolean present_publicationDate = true && (isSetPublicationDate());
    builder.append(present_publicationDate);
    if (present_publicationDate)
      builder.append(publicationDate);

    boolean present_activeFrom = true && (isSetActiveFrom());
    builder.append(present_activeFrom);
    if (present_activeFrom)
      builder.append(activeFrom);

    boolean present_activeTo = true && (isSetActiveTo());
    builder.append(present_activeTo);
    if (present_activeTo)
      builder.append(activeTo);

    boolean present_agencyId = true && (isSetAgencyId());
    builder.append(present_agencyId);
    if (present_agencyId)
      builder.append(agencyId);

    boolean present_affectedLines = true && (isSetAffectedLines());
    builder.append(present_affectedLines);
    if (present_affectedLines)
      builder.append(affectedLines);

    boolean present_desc = true && (isSetDesc());
    builder.append(present_desc);
    if (present_desc)
      builder.append(desc);

    boolean present_infoUrl = true && (isSetInfoUrl());
    builder.append(present_infoUrl);
    if (present_infoUrl)
      builder.append(infoUrl);

    boolean present_shareUrl = true && (isSetShareUrl());
    builder.append(present_shareUrl);
    if (present_shareUrl)
      builder.append(shareUrl);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The raw Comparable parameter is cast here, so comparing with an object of an unrelated type
    // throws ClassCastException.
    MVServiceAlertDetails other = (MVServiceAlertDetails) o;
    // When the runtime classes differ, ordering falls back to comparing the class names as
    // strings.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared before values: Boolean false sorts before true, so an alert without
    // alertId orders before one with it. Values are compared only when both are set, and the first
    // differing field decides.
    lastComparison = Boolean.valueOf(isSetAlertId()).compareTo(other.isSetAlertId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAlertId()) {
      lastComparison = TBaseHelper.compareTo(this.alertId, other.alertId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceStatus()).compareTo(other.isSetServiceStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceStatus()) {
      lastComparison = TBaseHelper.compareTo(this.serviceStatus, other.serviceStatus);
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
    lastComparison = Boolean.valueOf(isSetAlertPreviewText()).compareTo(other.isSetAlertPreviewText());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAlertPreviewText()) {
      lastComparison = TBaseHelper.compareTo(this.alertPreviewText, other.alertPreviewText);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPublicationDate()).compareTo(other.isSetPublicationDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPublicationDate()) {
      lastComparison = TBaseHelper.compareTo(this.publicationDate, other.publicationDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActiveFrom()).compareTo(other.isSetActiveFrom());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActiveFrom()) {
      lastComparison = TBaseHelper.compareTo(this.activeFrom, other.activeFrom);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActiveTo()).compareTo(other.isSetActiveTo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActiveTo()) {
      lastComparison = TBaseHelper.compareTo(this.activeTo, other.activeTo);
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
    lastComparison = Boolean.valueOf(isSetAffectedLines()).compareTo(other.isSetAffectedLines());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAffectedLines()) {
      // TBaseHelper compares the two lists of MVAffectedLine, which in turn depends on
      // MVAffectedLine's own ordering.
      lastComparison = TBaseHelper.compareTo(this.affectedLines, other.affectedLines);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDesc()).compareTo(other.isSetDesc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDesc()) {
      lastComparison = TBaseHelper.compareTo(this.desc, other.desc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInfoUrl()).compareTo(other.isSetInfoUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInfoUrl()) {
      lastComparison = TBaseHelper.compareTo(this.infoUrl, other.infoUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareUrl()).compareTo(other.isSetShareUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareUrl()) {
      lastComparison = TBaseHelper.compareTo(this.shareUrl, other.shareUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Picks the decoder from the schemes map by the protocol's scheme class; a tuple protocol gets
   * the tuple scheme, and other protocols report the standard scheme.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Same dispatch as read, so an object must be read with the same kind of protocol it was written
   * with.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only set fields, comma-separated in id order; for example alertId "a1" and agencyId 7
   * give MVServiceAlertDetails(alertId:a1, agencyId:7).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVServiceAlertDetails(");
    boolean first = true;

    if (isSetAlertId()) {
      if (!first) sb.append(", ");
      sb.append("alertId:");
      if (this.alertId == null) {
        sb.append("null");
      } else {
        sb.append(this.alertId);
      }
      first = false;
    }
    if (isSetServiceStatus()) {
      if (!first) sb.append(", ");
      sb.append("serviceStatus:");
      if (this.serviceStatus == null) {
        sb.append("null");
      } else {
        sb.append(this.serviceStatus);
      }
      first = false;
    }
    if (isSetTitle()) {
      if (!first) sb.append(", ");
      sb.append("title:");
      if (this.title == null) {
        sb.append("null");
      } else {
        sb.append(this.title);
      }
      first = false;
    }
    if (isSetAlertPreviewText()) {
      if (!first) sb.append(", ");
      sb.append("alertPreviewText:");
      if (this.alertPreviewText == null) {
        sb.append("null");
      } else {
        sb.append(this.alertPreviewText);
      }
      first = false;
    }
    if (isSetPublicationDate()) {
      if (!first) sb.append(", ");
      sb.append("publicationDate:");
      sb.append(this.publicationDate);
      first = false;
    }
    if (isSetActiveFrom()) {
      if (!first) sb.append(", ");
      sb.append("activeFrom:");
      sb.append(this.activeFrom);
      first = false;
    }
    if (isSetActiveTo()) {
      if (!first) sb.append(", ");
      sb.append("activeTo:");
      sb.append(this.activeTo);
      first = false;
    }
    if (isSetAgencyId()) {
      if (!first) sb.append(", ");
      sb.append("agencyId:");
      sb.append(this.agencyId);
      first = false;
    }
    if (isSetAffectedLines()) {
      if (!first) sb.append(", ");
      sb.append("affectedLines:");
      if (this.affectedLines == null) {
        sb.append("null");
      } else {
        sb.append(this.affectedLines);
      }
      first = false;
    }
    if (isSetDesc()) {
      if (!first) sb.append(", ");
      sb.append("desc:");
      if (this.desc == null) {
        sb.append("null");
      } else {
        sb.append(this.desc);
      }
      first = false;
    }
    if (isSetInfoUrl()) {
      if (!first) sb.append(", ");
      sb.append("infoUrl:");
      if (this.infoUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.infoUrl);
      }
      first = false;
    }
    if (isSetShareUrl()) {
      if (!first) sb.append(", ");
      sb.append("shareUrl:");
      if (this.shareUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.shareUrl);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so only nested structs are checked: serviceStatus and desc are validated
   * when present. Both schemes' write and the standard read call this.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (serviceStatus != null) {
      serviceStatus.validate();
    }
    if (desc != null) {
      desc.validate();
    }
  }

  /**
   * Java serialization stores the Thrift compact encoding instead of the default field-by-field
   * form, and any TException is wrapped in IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back what writeObject produced, using the compact protocol, which reports the standard
   * scheme; decoding errors surface as IOException.
   */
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
   * Hands out a new standard scheme object on each call; registered under StandardScheme in the
   * schemes map.
   */
  private static class MVServiceAlertDetailsStandardSchemeFactory implements SchemeFactory {
    public MVServiceAlertDetailsStandardScheme getScheme() {
      return new MVServiceAlertDetailsStandardScheme();
    }
  }

  /**
   * Tagged encoding: each field is written with its id and type, so a reader can skip ids it does
   * not know and fields may arrive in any order.
   */
  private static class MVServiceAlertDetailsStandardScheme extends StandardScheme<MVServiceAlertDetails> {

    public void read(TProtocol iprot, MVServiceAlertDetails struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads field headers until the STOP marker; each header's id selects the target field and
      // its type must match before the value is read.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ALERT_ID
            // A field whose id is known but whose wire type differs (for example alertId sent as
            // an i32) is skipped rather than misread, leaving alertId unset.
            if (schemeField.type == 11) {
              struct.alertId = iprot.readString();
              struct.setAlertIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SERVICE_STATUS
            if (schemeField.type == 12) {
              struct.serviceStatus = new MVServiceStatus();
              struct.serviceStatus.read(iprot);
              struct.setServiceStatusIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TITLE
            if (schemeField.type == 11) {
              struct.title = iprot.readString();
              struct.setTitleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ALERT_PREVIEW_TEXT
            if (schemeField.type == 11) {
              struct.alertPreviewText = iprot.readString();
              struct.setAlertPreviewTextIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PUBLICATION_DATE
            if (schemeField.type == 10) {
              struct.publicationDate = iprot.readI64();
              struct.setPublicationDateIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // ACTIVE_FROM
            if (schemeField.type == 10) {
              struct.activeFrom = iprot.readI64();
              struct.setActiveFromIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // ACTIVE_TO
            if (schemeField.type == 10) {
              struct.activeTo = iprot.readI64();
              struct.setActiveToIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // AGENCY_ID
            if (schemeField.type == 8) {
              struct.agencyId = iprot.readI32();
              struct.setAgencyIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // AFFECTED_LINES
            if (schemeField.type == 15) {
              {
                // Builds a fresh list sized from the list header and reads each MVAffectedLine in
                // turn, replacing any list already held. An empty list on the wire still produces
                // a non-null empty list, so the field counts as set.
                TList _list0 = iprot.readListBegin();
                struct.affectedLines = new ArrayList<MVAffectedLine>(_list0.size);
                MVAffectedLine _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVAffectedLine();
                  _elem0.read(iprot);
                  struct.affectedLines.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setAffectedLinesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // DESC
            if (schemeField.type == 12) {
              struct.desc = new MVFormattedText();
              struct.desc.read(iprot);
              struct.setDescIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // INFO_URL
            if (schemeField.type == 11) {
              struct.infoUrl = iprot.readString();
              struct.setInfoUrlIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // SHARE_URL
            if (schemeField.type == 11) {
              struct.shareUrl = iprot.readString();
              struct.setShareUrlIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 12 are skipped whole, so data from a peer with extra fields still
          // decodes.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field's end is consumed whether it was read or skipped, keeping the protocol in
        // step for the next header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Validation runs before anything is written, so an invalid nested struct leaves nothing
     * partly written from this struct.
     */
    public void write(TProtocol oprot, MVServiceAlertDetails struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.alertId != null) {
        if (struct.isSetAlertId()) {
          oprot.writeFieldBegin(ALERT_ID_FIELD_DESC);
          oprot.writeString(struct.alertId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.serviceStatus != null) {
        if (struct.isSetServiceStatus()) {
          oprot.writeFieldBegin(SERVICE_STATUS_FIELD_DESC);
          struct.serviceStatus.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.title != null) {
        if (struct.isSetTitle()) {
          oprot.writeFieldBegin(TITLE_FIELD_DESC);
          oprot.writeString(struct.title);
          oprot.writeFieldEnd();
        }
      }
      if (struct.alertPreviewText != null) {
        if (struct.isSetAlertPreviewText()) {
          oprot.writeFieldBegin(ALERT_PREVIEW_TEXT_FIELD_DESC);
          oprot.writeString(struct.alertPreviewText);
          oprot.writeFieldEnd();
        }
      }
      // Primitives are written only when their bit is set, so the stored value of an unset
      // primitive never reaches the wire.
      if (struct.isSetPublicationDate()) {
        oprot.writeFieldBegin(PUBLICATION_DATE_FIELD_DESC);
        oprot.writeI64(struct.publicationDate);
        oprot.writeFieldEnd();
      }
      if (struct.isSetActiveFrom()) {
        oprot.writeFieldBegin(ACTIVE_FROM_FIELD_DESC);
        oprot.writeI64(struct.activeFrom);
        oprot.writeFieldEnd();
      }
      if (struct.isSetActiveTo()) {
        oprot.writeFieldBegin(ACTIVE_TO_FIELD_DESC);
        oprot.writeI64(struct.activeTo);
        oprot.writeFieldEnd();
      }
      if (struct.isSetAgencyId()) {
        oprot.writeFieldBegin(AGENCY_ID_FIELD_DESC);
        oprot.writeI32(struct.agencyId);
        oprot.writeFieldEnd();
      }
      if (struct.affectedLines != null) {
        if (struct.isSetAffectedLines()) {
          oprot.writeFieldBegin(AFFECTED_LINES_FIELD_DESC);
          {
            // The list header carries element type 12 (struct) and the element count, and the
            // reader uses both to rebuild the list.
            oprot.writeListBegin(new TList((byte) 12, struct.affectedLines.size()));
            for (MVAffectedLine _iter0 : struct.affectedLines) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.desc != null) {
        if (struct.isSetDesc()) {
          oprot.writeFieldBegin(DESC_FIELD_DESC);
          struct.desc.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.infoUrl != null) {
        if (struct.isSetInfoUrl()) {
          oprot.writeFieldBegin(INFO_URL_FIELD_DESC);
          oprot.writeString(struct.infoUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.shareUrl != null) {
        if (struct.isSetShareUrl()) {
          oprot.writeFieldBegin(SHARE_URL_FIELD_DESC);
          oprot.writeString(struct.shareUrl);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the reader's field loop; without it the standard read would keep
      // pulling headers past this struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Hands out a new tuple scheme object on each call; registered under TupleScheme in the schemes
   * map.
   */
  private static class MVServiceAlertDetailsTupleSchemeFactory implements SchemeFactory {
    public MVServiceAlertDetailsTupleScheme getScheme() {
      return new MVServiceAlertDetailsTupleScheme();
    }
  }

  /**
   * Compact tuple encoding: no field ids or types go on the wire, only a presence mask and values
   * in fixed order. Writer and reader must therefore agree on exactly these twelve fields in this
   * order.
   */
  private static class MVServiceAlertDetailsTupleScheme extends TupleScheme<MVServiceAlertDetails> {

    @Override
    public void write(TProtocol prot, MVServiceAlertDetails struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i is set when the field with id i+1 is present; for example alertId and agencyId set
      // gives bits 0 and 7.
      BitSet optionals = new BitSet();
      if (struct.isSetAlertId()) {
        optionals.set(0);
      }
      if (struct.isSetServiceStatus()) {
        optionals.set(1);
      }
      if (struct.isSetTitle()) {
        optionals.set(2);
      }
      if (struct.isSetAlertPreviewText()) {
        optionals.set(3);
      }
      if (struct.isSetPublicationDate()) {
        optionals.set(4);
      }
      if (struct.isSetActiveFrom()) {
        optionals.set(5);
      }
      if (struct.isSetActiveTo()) {
        optionals.set(6);
      }
      if (struct.isSetAgencyId()) {
        optionals.set(7);
      }
      if (struct.isSetAffectedLines()) {
        optionals.set(8);
      }
      if (struct.isSetDesc()) {
        optionals.set(9);
      }
      if (struct.isSetInfoUrl()) {
        optionals.set(10);
      }
      if (struct.isSetShareUrl()) {
        optionals.set(11);
      }
      // Twelve bits are written, one per field, and the values that follow appear only for set
      // bits, in the same order as the bits.
      oprot.writeBitSet(optionals, 12);
      if (struct.isSetAlertId()) {
        oprot.writeString(struct.alertId);
      }
      if (struct.isSetServiceStatus()) {
        struct.serviceStatus.write(oprot);
      }
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetAlertPreviewText()) {
        oprot.writeString(struct.alertPreviewText);
      }
      if (struct.isSetPublicationDate()) {
        oprot.writeI64(struct.publicationDate);
      }
      if (struct.isSetActiveFrom()) {
        oprot.writeI64(struct.activeFrom);
      }
      if (struct.isSetActiveTo()) {
        oprot.writeI64(struct.activeTo);
      }
      if (struct.isSetAgencyId()) {
        oprot.writeI32(struct.agencyId);
      }
      if (struct.isSetAffectedLines()) {
        {
          // In this encoding a list is its element count followed by the elements, with no
          // element-type header.
          oprot.writeI32(struct.affectedLines.size());
          for (MVAffectedLine _iter0 : struct.affectedLines) {
            _iter0.write(oprot);
          }
        }
      }
      if (struct.isSetDesc()) {
        struct.desc.write(oprot);
      }
      if (struct.isSetInfoUrl()) {
        oprot.writeString(struct.infoUrl);
      }
      if (struct.isSetShareUrl()) {
        oprot.writeString(struct.shareUrl);
      }
    }

    @Override
    public void read(TProtocol prot, MVServiceAlertDetails struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must request the same twelve bits the writer sent; each set bit then pulls one value in
      // the writer's order.
      BitSet incoming = iprot.readBitSet(12);
      if (incoming.get(0)) {
        struct.alertId = iprot.readString();
        struct.setAlertIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.serviceStatus = new MVServiceStatus();
        struct.serviceStatus.read(iprot);
        struct.setServiceStatusIsSet(true);
      }
      if (incoming.get(2)) {
        struct.title = iprot.readString();
        struct.setTitleIsSet(true);
      }
      if (incoming.get(3)) {
        struct.alertPreviewText = iprot.readString();
        struct.setAlertPreviewTextIsSet(true);
      }
      if (incoming.get(4)) {
        struct.publicationDate = iprot.readI64();
        struct.setPublicationDateIsSet(true);
      }
      if (incoming.get(5)) {
        struct.activeFrom = iprot.readI64();
        struct.setActiveFromIsSet(true);
      }
      if (incoming.get(6)) {
        struct.activeTo = iprot.readI64();
        struct.setActiveToIsSet(true);
      }
      if (incoming.get(7)) {
        struct.agencyId = iprot.readI32();
        struct.setAgencyIdIsSet(true);
      }
      if (incoming.get(8)) {
        {
          // The element type is fixed to struct here because the tuple encoding sent only the
          // count.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.affectedLines = new ArrayList<MVAffectedLine>(_list0.size);
          MVAffectedLine _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVAffectedLine();
            _elem0.read(iprot);
            struct.affectedLines.add(_elem0);
          }
        }
        struct.setAffectedLinesIsSet(true);
      }
      if (incoming.get(9)) {
        struct.desc = new MVFormattedText();
        struct.desc.read(iprot);
        struct.setDescIsSet(true);
      }
      if (incoming.get(10)) {
        struct.infoUrl = iprot.readString();
        struct.setInfoUrlIsSet(true);
      }
      // Reading ends after the last optional value; unlike the standard read, no validate call
      // follows.
      if (incoming.get(11)) {
        struct.shareUrl = iprot.readString();
        struct.setShareUrlIsSet(true);
      }
    }
  }
}
