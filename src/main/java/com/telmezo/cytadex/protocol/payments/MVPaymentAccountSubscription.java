/*
 * Carries nine optional subscription values and converts them to and from Thrift in two wire
 * forms. The standard scheme writes tagged fields and tolerates unknown ones, while the tuple
 * scheme writes a nine-bit presence set followed by bare values. For the eight reference fields,
 * "set" simply means non-null, but startTime, a primitive long, keeps its presence in a one-bit
 * field that every has/unset/clear call, copy, equals, hashCode, compareTo and both schemes
 * consult. read and write pick the scheme from the protocol, and Java serialization is routed
 * through the compact protocol.
 */
package com.telmezo.cytadex.protocol.payments;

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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * A subscription of a payment account: its identifier, title and subtitle, price, progress, disclaimer, details (html),
 * start time and the secondary actions offered on it.
 */
public class MVPaymentAccountSubscription implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentAccountSubscription");
  /**
   * Type bytes are Thrift TType codes: 11 string, 12 struct, 10 i64, 15 list; read checks the same
   * codes before accepting a field.
   */
  public static final TField IDENTIFIER_FIELD_DESC = new TField("identifier", (byte) 11, (short) 1);
  public static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short) 2);
  public static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", (byte) 11, (short) 3);
  public static final TField PRICE_INFO_FIELD_DESC = new TField("priceInfo", (byte) 12, (short) 4);
  public static final TField PROGRESS_FIELD_DESC = new TField("progress", (byte) 12, (short) 5);
  public static final TField DISCLAIMER_FIELD_DESC = new TField("disclaimer", (byte) 12, (short) 6);
  public static final TField DETAILS_HTML_FIELD_DESC = new TField("detailsHtml", (byte) 11, (short) 7);
  public static final TField START_TIME_FIELD_DESC = new TField("startTime", (byte) 10, (short) 8);
  public static final TField SECONDARY_ACTIONS_FIELD_DESC = new TField("secondaryActions", (byte) 15, (short) 9);

  /**
   * Keyed by the scheme class a protocol reports; read and write look up here, so a protocol
   * reporting any other scheme class finds no factory.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPaymentAccountSubscriptionStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPaymentAccountSubscriptionTupleSchemeFactory());
  }

  public String identifier; // optional
  public String title; // optional
  public String subtitle; // optional
  public com.telmezo.cytadex.protocol.common.MVPriceInfo priceInfo; // optional
  public MVPaymentAccountSubscriptionProgress progress; // optional
  public com.telmezo.cytadex.protocol.common.MVInfoBoxData disclaimer; // optional
  public String detailsHtml; // optional
  public long startTime; // optional
  public List<MVPaymentAccountSubscriptionSecondaryAction> secondaryActions; // optional

  public enum _Fields implements TFieldIdEnum {
    IDENTIFIER((short) 1, "identifier"),
    TITLE((short) 2, "title"),
    SUBTITLE((short) 3, "subtitle"),
    PRICE_INFO((short) 4, "priceInfo"),
    PROGRESS((short) 5, "progress"),
    DISCLAIMER((short) 6, "disclaimer"),
    DETAILS_HTML((short) 7, "detailsHtml"),
    START_TIME((short) 8, "startTime"),
    SECONDARY_ACTIONS((short) 9, "secondaryActions");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // byName is built once when the enum loads; findByName then gives null for a name that is
      // not one of the nine.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // Ids 1 to 9 map to the constants in declaration order; anything else, including 0 or a
      // negative id, gives null.
      switch (fieldId) {
        case 1: // IDENTIFIER
          return IDENTIFIER;
        case 2: // TITLE
          return TITLE;
        case 3: // SUBTITLE
          return SUBTITLE;
        case 4: // PRICE_INFO
          return PRICE_INFO;
        case 5: // PROGRESS
          return PROGRESS;
        case 6: // DISCLAIMER
          return DISCLAIMER;
        case 7: // DETAILS_HTML
          return DETAILS_HTML;
        case 8: // START_TIME
          return START_TIME;
        case 9: // SECONDARY_ACTIONS
          return SECONDARY_ACTIONS;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // Turns the null of findByThriftId into an IllegalArgumentException whose message
      // MessageFormatter builds around the id.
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
  private static final int __STARTTIME_ISSET_ID = 0;
  /**
   * Bit 0 records whether startTime was assigned, because a long has no null to mark absence;
   * every other bit stays clear.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 2 is Thrift's OPTIONAL for every field; the list entry describes its
    // elements as enums (16) of the action type.
    tmpMap.put(_Fields.IDENTIFIER, new FieldMetaData("identifier", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.SUBTITLE, new FieldMetaData("subtitle", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PRICE_INFO, new FieldMetaData("priceInfo", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVPriceInfo.class)));
    tmpMap.put(_Fields.PROGRESS, new FieldMetaData("progress", (byte) 2, new StructMetaData((byte) 12, MVPaymentAccountSubscriptionProgress.class)));
    tmpMap.put(_Fields.DISCLAIMER, new FieldMetaData("disclaimer", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVInfoBoxData.class)));
    tmpMap.put(_Fields.DETAILS_HTML, new FieldMetaData("detailsHtml", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.START_TIME, new FieldMetaData("startTime", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.SECONDARY_ACTIONS, new FieldMetaData("secondaryActions", (byte) 2, new ListMetaData((byte) 15, new EnumMetaData((byte) 16, MVPaymentAccountSubscriptionSecondaryAction.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so Thrift's metadata lookups can find it.
    FieldMetaData.addStructMetaDataMap(MVPaymentAccountSubscription.class, metaDataMap);
  }

  public MVPaymentAccountSubscription() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPaymentAccountSubscription(MVPaymentAccountSubscription other) {
    // Copying the bitfield first carries over whether startTime is set, which is why startTime
    // itself can be copied without a check.
    __isset_bitfield = other.__isset_bitfield;
    if (other.hasIdentifier()) {
      this.identifier = other.identifier;
    }
    if (other.hasTitle()) {
      this.title = other.title;
    }
    if (other.hasSubtitle()) {
      this.subtitle = other.subtitle;
    }
    if (other.hasPriceInfo()) {
      // Nested structs go through their own copy constructors, so changing the copy's price,
      // progress or disclaimer object does not touch the original's reference.
      this.priceInfo = new com.telmezo.cytadex.protocol.common.MVPriceInfo(other.priceInfo);
    }
    if (other.hasProgress()) {
      this.progress = new MVPaymentAccountSubscriptionProgress(other.progress);
    }
    if (other.hasDisclaimer()) {
      this.disclaimer = new com.telmezo.cytadex.protocol.common.MVInfoBoxData(other.disclaimer);
    }
    if (other.hasDetailsHtml()) {
      this.detailsHtml = other.detailsHtml;
    }
    this.startTime = other.startTime;
    if (other.hasSecondaryActions()) {
      // A new list of the same size is built, so adding or removing actions on the copy leaves the
      // original list alone; the elements themselves are added as they are.
      List<MVPaymentAccountSubscriptionSecondaryAction> __this__secondaryActions = new ArrayList<MVPaymentAccountSubscriptionSecondaryAction>(other.secondaryActions.size());
      for (MVPaymentAccountSubscriptionSecondaryAction other_element : other.secondaryActions) {
        __this__secondaryActions.add(other_element);
      }
      this.secondaryActions = __this__secondaryActions;
    }
  }

  public MVPaymentAccountSubscription deepCopy() {
    return new MVPaymentAccountSubscription(this);
  }

  public void clear() {
    this.identifier = null;
    this.title = null;
    this.subtitle = null;
    this.priceInfo = null;
    this.progress = null;
    this.disclaimer = null;
    this.detailsHtml = null;
    // Clears the presence bit and zeroes the value; without the bit clear, hasStartTime would
    // still report the old assignment.
    setStartTimeIsSet(false);
    this.startTime = 0;
    this.secondaryActions = null;
  }

  public void unsetIdentifier() {
    this.identifier = null;
  }

  /** Returns true if field identifier is set (has been assigned a value) and false otherwise */
  public boolean hasIdentifier() {
    return this.identifier != null;
  }

  /**
   * For reference fields presence is just non-null: false drops the value, while true changes
   * nothing, so the field must be assigned before it counts as set.
   */
  public void setIdentifierIsSet(boolean value) {
    if (!value) {
      this.identifier = null;
    }
  }

  public void unsetTitle() {
    this.title = null;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean hasTitle() {
    return this.title != null;
  }

  public void setTitleIsSet(boolean value) {
    if (!value) {
      this.title = null;
    }
  }

  public void unsetSubtitle() {
    this.subtitle = null;
  }

  /** Returns true if field subtitle is set (has been assigned a value) and false otherwise */
  public boolean hasSubtitle() {
    return this.subtitle != null;
  }

  public void setSubtitleIsSet(boolean value) {
    if (!value) {
      this.subtitle = null;
    }
  }

  public void unsetPriceInfo() {
    this.priceInfo = null;
  }

  /** Returns true if field priceInfo is set (has been assigned a value) and false otherwise */
  public boolean hasPriceInfo() {
    return this.priceInfo != null;
  }

  public void setPriceInfoIsSet(boolean value) {
    if (!value) {
      this.priceInfo = null;
    }
  }

  public void unsetProgress() {
    this.progress = null;
  }

  /** Returns true if field progress is set (has been assigned a value) and false otherwise */
  public boolean hasProgress() {
    return this.progress != null;
  }

  public void setProgressIsSet(boolean value) {
    if (!value) {
      this.progress = null;
    }
  }

  public void unsetDisclaimer() {
    this.disclaimer = null;
  }

  /** Returns true if field disclaimer is set (has been assigned a value) and false otherwise */
  public boolean hasDisclaimer() {
    return this.disclaimer != null;
  }

  public void setDisclaimerIsSet(boolean value) {
    if (!value) {
      this.disclaimer = null;
    }
  }

  public void unsetDetailsHtml() {
    this.detailsHtml = null;
  }

  /** Returns true if field detailsHtml is set (has been assigned a value) and false otherwise */
  public boolean hasDetailsHtml() {
    return this.detailsHtml != null;
  }

  public void setDetailsHtmlIsSet(boolean value) {
    if (!value) {
      this.detailsHtml = null;
    }
  }

  public void unsetStartTime() {
    // Only the bit is cleared; startTime keeps its number, which getFieldValue still returns but
    // equals, hashCode, toString and both schemes ignore.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STARTTIME_ISSET_ID);
  }

  /** Returns true if field startTime is set (has been assigned a value) and false otherwise */
  public boolean hasStartTime() {
    return EncodingUtils.testBit(__isset_bitfield, __STARTTIME_ISSET_ID);
  }

  public void setStartTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STARTTIME_ISSET_ID, value);
  }

  public void unsetSecondaryActions() {
    this.secondaryActions = null;
  }

  /** Returns true if field secondaryActions is set (has been assigned a value) and false otherwise */
  public boolean hasSecondaryActions() {
    return this.secondaryActions != null;
  }

  public void setSecondaryActionsIsSet(boolean value) {
    if (!value) {
      this.secondaryActions = null;
    }
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    // field is cast to _Fields, so another TFieldIdEnum type fails with ClassCastException; a null
    // value unsets the field and a value of the wrong type fails at the cast.
    switch ((_Fields) field) {
    case IDENTIFIER:
      if (value == null) {
        unsetIdentifier();
      } else {
        this.identifier = (String) value;
      }
      break;

    case TITLE:
      if (value == null) {
        unsetTitle();
      } else {
        this.title = (String) value;
      }
      break;

    case SUBTITLE:
      if (value == null) {
        unsetSubtitle();
      } else {
        this.subtitle = (String) value;
      }
      break;

    case PRICE_INFO:
      if (value == null) {
        unsetPriceInfo();
      } else {
        this.priceInfo = (com.telmezo.cytadex.protocol.common.MVPriceInfo) value;
      }
      break;

    case PROGRESS:
      if (value == null) {
        unsetProgress();
      } else {
        this.progress = (MVPaymentAccountSubscriptionProgress) value;
      }
      break;

    case DISCLAIMER:
      if (value == null) {
        unsetDisclaimer();
      } else {
        this.disclaimer = (com.telmezo.cytadex.protocol.common.MVInfoBoxData) value;
      }
      break;

    case DETAILS_HTML:
      if (value == null) {
        unsetDetailsHtml();
      } else {
        this.detailsHtml = (String) value;
      }
      break;

    case START_TIME:
      if (value == null) {
        unsetStartTime();
      } else {
        // value must be a Long; assigning it and then setting the bit is what makes hasStartTime
        // true, since the number alone never does.
        this.startTime = (Long) value;
        setStartTimeIsSet(true);
      }
      break;

    case SECONDARY_ACTIONS:
      if (value == null) {
        unsetSecondaryActions();
      } else {
        this.secondaryActions = (List<MVPaymentAccountSubscriptionSecondaryAction>) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case IDENTIFIER:
      return identifier;

    case TITLE:
      return title;

    case SUBTITLE:
      return subtitle;

    case PRICE_INFO:
      return priceInfo;

    case PROGRESS:
      return progress;

    case DISCLAIMER:
      return disclaimer;

    case DETAILS_HTML:
      return detailsHtml;

    case START_TIME:
      // Boxes startTime whether or not it is set, so an unset field reads as 0 or as whatever
      // number an unset call left behind.
      return Long.valueOf(startTime);

    case SECONDARY_ACTIONS:
      return secondaryActions;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here, before the switch could dereference it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case IDENTIFIER:
      return hasIdentifier();
    case TITLE:
      return hasTitle();
    case SUBTITLE:
      return hasSubtitle();
    case PRICE_INFO:
      return hasPriceInfo();
    case PROGRESS:
      return hasProgress();
    case DISCLAIMER:
      return hasDisclaimer();
    case DETAILS_HTML:
      return hasDetailsHtml();
    case START_TIME:
      return hasStartTime();
    case SECONDARY_ACTIONS:
      return hasSecondaryActions();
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
    if (that instanceof MVPaymentAccountSubscription)
      return this.equals((MVPaymentAccountSubscription) that);
    return false;
  }

  public boolean equals(MVPaymentAccountSubscription that) {
    if (that == null)
      return false;

    boolean this_present_identifier = true && this.hasIdentifier();
    boolean that_present_identifier = true && that.hasIdentifier();
    // For each field, both sides must agree on presence, and values are compared only when both
    // are present; unset on both sides counts as equal, whatever stale startTime either holds.
    if (this_present_identifier || that_present_identifier) {
      if (!(this_present_identifier && that_present_identifier))
        return false;
      if (!this.identifier.equals(that.identifier))
        return false;
    }

    boolean this_present_title = true && this.hasTitle();
    boolean that_present_title = true && that.hasTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_subtitle = true && this.hasSubtitle();
    boolean that_present_subtitle = true && that.hasSubtitle();
    if (this_present_subtitle || that_present_subtitle) {
      if (!(this_present_subtitle && that_present_subtitle))
        return false;
      if (!this.subtitle.equals(that.subtitle))
        return false;
    }

    boolean this_present_priceInfo = true && this.hasPriceInfo();
    boolean that_present_priceInfo = true && that.hasPriceInfo();
    if (this_present_priceInfo || that_present_priceInfo) {
      if (!(this_present_priceInfo && that_present_priceInfo))
        return false;
      if (!this.priceInfo.equals(that.priceInfo))
        return false;
    }

    boolean this_present_progress = true && this.hasProgress();
    boolean that_present_progress = true && that.hasProgress();
    if (this_present_progress || that_present_progress) {
      if (!(this_present_progress && that_present_progress))
        return false;
      if (!this.progress.equals(that.progress))
        return false;
    }

    boolean this_present_disclaimer = true && this.hasDisclaimer();
    boolean that_present_disclaimer = true && that.hasDisclaimer();
    if (this_present_disclaimer || that_present_disclaimer) {
      if (!(this_present_disclaimer && that_present_disclaimer))
        return false;
      if (!this.disclaimer.equals(that.disclaimer))
        return false;
    }

    boolean this_present_detailsHtml = true && this.hasDetailsHtml();
    boolean that_present_detailsHtml = true && that.hasDetailsHtml();
    if (this_present_detailsHtml || that_present_detailsHtml) {
      if (!(this_present_detailsHtml && that_present_detailsHtml))
        return false;
      if (!this.detailsHtml.equals(that.detailsHtml))
        return false;
    }

    boolean this_present_startTime = true && this.hasStartTime();
    boolean that_present_startTime = true && that.hasStartTime();
    if (this_present_startTime || that_present_startTime) {
      if (!(this_present_startTime && that_present_startTime))
        return false;
      if (this.startTime != that.startTime)
        return false;
    }

    boolean this_present_secondaryActions = true && this.hasSecondaryActions();
    boolean that_present_secondaryActions = true && that.hasSecondaryActions();
    if (this_present_secondaryActions || that_present_secondaryActions) {
      if (!(this_present_secondaryActions && that_present_secondaryActions))
        return false;
      // List equality is ordered, so the same actions in another order make the structs unequal.
      if (!this.secondaryActions.equals(that.secondaryActions))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and then, only if set, its value; this mirrors equals, so
    // equal structs give equal hashes, and a struct with only a title hashes differently from one
    // with only a subtitle of the same text.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_identifier = true && (hasIdentifier());
    builder.append(present_identifier);
    if (present_identifier)
      builder.append(identifier);

    boolean present_title = true && (hasTitle());
    builder.append(present_title);
    if (present_title)
      builder.append(title);

    boolean present_subtitle = true && (hasSubtitle());
    builder.append(present_subtitle);
    if (present_subtitle)
      builder.append(subtitle);

    boolean present_priceInfo = true && (hasPriceInfo());
    builder.append(present_priceInfo);
    if (present_priceInfo)
      builder.append(priceInfo);

    boolean present_progress = true && (hasProgress());
    builder.append(present_progress);
    if (present_progress)
      builder.append(progress);

    boolean present_disclaimer = true && (hasDisclaimer());
    builder.append(present_disclaimer);
    if (present_disclaimer)
      builder.append(disclaimer);

    boolean present_detailsHtml = true && (hasDetailsHtml());
    builder.append(present_detailsHtml);
    if (present_detailsHtml)
      builder.append(detailsHtml);

    boolean present_startTime = true && (hasStartTime());
    builder.append(present_startTime);
    if (present_startTime)
      builder.append(startTime);

    boolean present_secondaryActions = true && (hasSecondaryActions());
    builder.append(present_secondaryActions);
    if (present_secondaryActions)
      builder.append(secondaryActions);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast throws ClassCastException for another type, and a null other fails on getClass; the
    // class name check orders a subclass instance against a plain one by name.
    MVPaymentAccountSubscription other = (MVPaymentAccountSubscription) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, presence first: Boolean false sorts before true, so a
    // struct lacking an identifier comes before one that has it, and values decide only when both
    // have the field.
    lastComparison = Boolean.valueOf(hasIdentifier()).compareTo(other.hasIdentifier());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasIdentifier()) {
      lastComparison = TBaseHelper.compareTo(this.identifier, other.identifier);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasTitle()).compareTo(other.hasTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasTitle()) {
      lastComparison = TBaseHelper.compareTo(this.title, other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasSubtitle()).compareTo(other.hasSubtitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasSubtitle()) {
      lastComparison = TBaseHelper.compareTo(this.subtitle, other.subtitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasPriceInfo()).compareTo(other.hasPriceInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasPriceInfo()) {
      lastComparison = TBaseHelper.compareTo(this.priceInfo, other.priceInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasProgress()).compareTo(other.hasProgress());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasProgress()) {
      lastComparison = TBaseHelper.compareTo(this.progress, other.progress);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasDisclaimer()).compareTo(other.hasDisclaimer());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasDisclaimer()) {
      lastComparison = TBaseHelper.compareTo(this.disclaimer, other.disclaimer);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasDetailsHtml()).compareTo(other.hasDetailsHtml());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasDetailsHtml()) {
      lastComparison = TBaseHelper.compareTo(this.detailsHtml, other.detailsHtml);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasStartTime()).compareTo(other.hasStartTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasStartTime()) {
      lastComparison = TBaseHelper.compareTo(this.startTime, other.startTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasSecondaryActions()).compareTo(other.hasSecondaryActions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasSecondaryActions()) {
      lastComparison = TBaseHelper.compareTo(this.secondaryActions, other.secondaryActions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol's scheme class selects the standard or tuple scheme; every value goes through
    // that scheme's read.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields appear, joined by ", " through the first flag; a struct with title "Gold"
    // and startTime 5 prints as MVPaymentAccountSubscription(title:Gold, startTime:5).
    StringBuilder sb = new StringBuilder("MVPaymentAccountSubscription(");
    boolean first = true;

    if (hasIdentifier()) {
      if (!first) sb.append(", ");
      sb.append("identifier:");
      if (this.identifier == null) {
        sb.append("null");
      } else {
        sb.append(this.identifier);
      }
      first = false;
    }
    if (hasTitle()) {
      if (!first) sb.append(", ");
      sb.append("title:");
      if (this.title == null) {
        sb.append("null");
      } else {
        sb.append(this.title);
      }
      first = false;
    }
    if (hasSubtitle()) {
      if (!first) sb.append(", ");
      sb.append("subtitle:");
      if (this.subtitle == null) {
        sb.append("null");
      } else {
        sb.append(this.subtitle);
      }
      first = false;
    }
    if (hasPriceInfo()) {
      if (!first) sb.append(", ");
      sb.append("priceInfo:");
      if (this.priceInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.priceInfo);
      }
      first = false;
    }
    if (hasProgress()) {
      if (!first) sb.append(", ");
      sb.append("progress:");
      if (this.progress == null) {
        sb.append("null");
      } else {
        sb.append(this.progress);
      }
      first = false;
    }
    if (hasDisclaimer()) {
      if (!first) sb.append(", ");
      sb.append("disclaimer:");
      if (this.disclaimer == null) {
        sb.append("null");
      } else {
        sb.append(this.disclaimer);
      }
      first = false;
    }
    if (hasDetailsHtml()) {
      if (!first) sb.append(", ");
      sb.append("detailsHtml:");
      if (this.detailsHtml == null) {
        sb.append("null");
      } else {
        sb.append(this.detailsHtml);
      }
      first = false;
    }
    if (hasStartTime()) {
      if (!first) sb.append(", ");
      sb.append("startTime:");
      sb.append(this.startTime);
      first = false;
    }
    if (hasSecondaryActions()) {
      if (!first) sb.append(", ");
      sb.append("secondaryActions:");
      if (this.secondaryActions == null) {
        sb.append("null");
      } else {
        sb.append(this.secondaryActions);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is optional, so there is nothing to check; both schemes call this before and after
   * the wire work all the same.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the struct as compact-protocol bytes on the object stream; a
      // TException becomes the cause of an IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Reads with the same compact protocol that writeObject used; the two must stay paired or
      // the stream will not parse.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVPaymentAccountSubscriptionStandardSchemeFactory implements SchemeFactory {
    public MVPaymentAccountSubscriptionStandardScheme getScheme() {
      return new MVPaymentAccountSubscriptionStandardScheme();
    }
  }

  private static class MVPaymentAccountSubscriptionStandardScheme extends StandardScheme<MVPaymentAccountSubscription> {

    public void read(TProtocol iprot, MVPaymentAccountSubscription struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        // Field headers are read until the STOP marker; each known id is accepted only when its
        // type byte matches, and an unknown id or a mismatched type is skipped, so fields from a
        // wider or older layout do not break the read.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // IDENTIFIER
            if (schemeField.type == 11) {
              struct.identifier = iprot.readString();
              struct.setIdentifierIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TITLE
            if (schemeField.type == 11) {
              struct.title = iprot.readString();
              struct.setTitleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SUBTITLE
            if (schemeField.type == 11) {
              struct.subtitle = iprot.readString();
              struct.setSubtitleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // PRICE_INFO
            if (schemeField.type == 12) {
              struct.priceInfo = new com.telmezo.cytadex.protocol.common.MVPriceInfo();
              struct.priceInfo.read(iprot);
              struct.setPriceInfoIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PROGRESS
            if (schemeField.type == 12) {
              struct.progress = new MVPaymentAccountSubscriptionProgress();
              struct.progress.read(iprot);
              struct.setProgressIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // DISCLAIMER
            if (schemeField.type == 12) {
              struct.disclaimer = new com.telmezo.cytadex.protocol.common.MVInfoBoxData();
              struct.disclaimer.read(iprot);
              struct.setDisclaimerIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // DETAILS_HTML
            if (schemeField.type == 11) {
              struct.detailsHtml = iprot.readString();
              struct.setDetailsHtmlIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // START_TIME
            if (schemeField.type == 10) {
              struct.startTime = iprot.readI64();
              struct.setStartTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // SECONDARY_ACTIONS
            if (schemeField.type == 15) {
              {
                // The list header gives the count, and each element arrives as an i32 and becomes
                // whatever findByValue returns for that number.
                TList _list0 = iprot.readListBegin();
                struct.secondaryActions = new ArrayList<MVPaymentAccountSubscriptionSecondaryAction>(_list0.size);
                MVPaymentAccountSubscriptionSecondaryAction _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = MVPaymentAccountSubscriptionSecondaryAction.findByValue(iprot.readI32());
                  struct.secondaryActions.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setSecondaryActionsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field, including skipped ones, before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVPaymentAccountSubscription struct) throws TException {
      // Fields are written in id order and only when set, then STOP; an unset field produces no
      // bytes at all, so a reader sees it as absent rather than empty.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.identifier != null) {
        if (struct.hasIdentifier()) {
          oprot.writeFieldBegin(IDENTIFIER_FIELD_DESC);
          oprot.writeString(struct.identifier);
          oprot.writeFieldEnd();
        }
      }
      if (struct.title != null) {
        if (struct.hasTitle()) {
          oprot.writeFieldBegin(TITLE_FIELD_DESC);
          oprot.writeString(struct.title);
          oprot.writeFieldEnd();
        }
      }
      if (struct.subtitle != null) {
        if (struct.hasSubtitle()) {
          oprot.writeFieldBegin(SUBTITLE_FIELD_DESC);
          oprot.writeString(struct.subtitle);
          oprot.writeFieldEnd();
        }
      }
      if (struct.priceInfo != null) {
        if (struct.hasPriceInfo()) {
          oprot.writeFieldBegin(PRICE_INFO_FIELD_DESC);
          struct.priceInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.progress != null) {
        if (struct.hasProgress()) {
          oprot.writeFieldBegin(PROGRESS_FIELD_DESC);
          struct.progress.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.disclaimer != null) {
        if (struct.hasDisclaimer()) {
          oprot.writeFieldBegin(DISCLAIMER_FIELD_DESC);
          struct.disclaimer.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.detailsHtml != null) {
        if (struct.hasDetailsHtml()) {
          oprot.writeFieldBegin(DETAILS_HTML_FIELD_DESC);
          oprot.writeString(struct.detailsHtml);
          oprot.writeFieldEnd();
        }
      }
      // startTime is gated on its presence bit alone; a value of 0 is still written when the bit
      // is set.
      if (struct.hasStartTime()) {
        oprot.writeFieldBegin(START_TIME_FIELD_DESC);
        oprot.writeI64(struct.startTime);
        oprot.writeFieldEnd();
      }
      if (struct.secondaryActions != null) {
        if (struct.hasSecondaryActions()) {
          oprot.writeFieldBegin(SECONDARY_ACTIONS_FIELD_DESC);
          {
            // Element type 8 is i32, since each action travels as its getValue number; read
            // expects i32 elements in the same way.
            oprot.writeListBegin(new TList((byte) 8, struct.secondaryActions.size()));
            for (MVPaymentAccountSubscriptionSecondaryAction _iter0 : struct.secondaryActions) {
              oprot.writeI32(_iter0.getValue());
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVPaymentAccountSubscriptionTupleSchemeFactory implements SchemeFactory {
    public MVPaymentAccountSubscriptionTupleScheme getScheme() {
      return new MVPaymentAccountSubscriptionTupleScheme();
    }
  }

  private static class MVPaymentAccountSubscriptionTupleScheme extends TupleScheme<MVPaymentAccountSubscription> {

    @Override
    public void write(TProtocol prot, MVPaymentAccountSubscription struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field i+1 as present; for a struct with only a title and startTime, bits 1 and
      // 7 are set, and only those two values follow.
      BitSet optionals = new BitSet();
      if (struct.hasIdentifier()) {
        optionals.set(0);
      }
      if (struct.hasTitle()) {
        optionals.set(1);
      }
      if (struct.hasSubtitle()) {
        optionals.set(2);
      }
      if (struct.hasPriceInfo()) {
        optionals.set(3);
      }
      if (struct.hasProgress()) {
        optionals.set(4);
      }
      if (struct.hasDisclaimer()) {
        optionals.set(5);
      }
      if (struct.hasDetailsHtml()) {
        optionals.set(6);
      }
      if (struct.hasStartTime()) {
        optionals.set(7);
      }
      if (struct.hasSecondaryActions()) {
        optionals.set(8);
      }
      // The presence set always has nine bits; the values then follow with no ids or types, so
      // writer and reader must keep the same field order and count, or every later value is
      // misread.
      oprot.writeBitSet(optionals, 9);
      if (struct.hasIdentifier()) {
        oprot.writeString(struct.identifier);
      }
      if (struct.hasTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.hasSubtitle()) {
        oprot.writeString(struct.subtitle);
      }
      if (struct.hasPriceInfo()) {
        struct.priceInfo.write(oprot);
      }
      if (struct.hasProgress()) {
        struct.progress.write(oprot);
      }
      if (struct.hasDisclaimer()) {
        struct.disclaimer.write(oprot);
      }
      if (struct.hasDetailsHtml()) {
        oprot.writeString(struct.detailsHtml);
      }
      if (struct.hasStartTime()) {
        oprot.writeI64(struct.startTime);
      }
      if (struct.hasSecondaryActions()) {
        {
          // No element type is sent in this form; the count is followed by one i32 per action.
          oprot.writeI32(struct.secondaryActions.size());
          for (MVPaymentAccountSubscriptionSecondaryAction _iter0 : struct.secondaryActions) {
            oprot.writeI32(_iter0.getValue());
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVPaymentAccountSubscription struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same nine bits the writer sent; each set bit then pulls its value in id
      // order.
      BitSet incoming = iprot.readBitSet(9);
      if (incoming.get(0)) {
        struct.identifier = iprot.readString();
        struct.setIdentifierIsSet(true);
      }
      if (incoming.get(1)) {
        struct.title = iprot.readString();
        struct.setTitleIsSet(true);
      }
      if (incoming.get(2)) {
        struct.subtitle = iprot.readString();
        struct.setSubtitleIsSet(true);
      }
      if (incoming.get(3)) {
        struct.priceInfo = new com.telmezo.cytadex.protocol.common.MVPriceInfo();
        struct.priceInfo.read(iprot);
        struct.setPriceInfoIsSet(true);
      }
      if (incoming.get(4)) {
        struct.progress = new MVPaymentAccountSubscriptionProgress();
        struct.progress.read(iprot);
        struct.setProgressIsSet(true);
      }
      if (incoming.get(5)) {
        struct.disclaimer = new com.telmezo.cytadex.protocol.common.MVInfoBoxData();
        struct.disclaimer.read(iprot);
        struct.setDisclaimerIsSet(true);
      }
      if (incoming.get(6)) {
        struct.detailsHtml = iprot.readString();
        struct.setDetailsHtmlIsSet(true);
      }
      if (incoming.get(7)) {
        struct.startTime = iprot.readI64();
        struct.setStartTimeIsSet(true);
      }
      if (incoming.get(8)) {
        {
          // The count read here rebuilds the list header locally with element type 8, matching the
          // writer, which sends no type.
          TList _list0 = new TList((byte) 8, iprot.readI32());
          struct.secondaryActions = new ArrayList<MVPaymentAccountSubscriptionSecondaryAction>(_list0.size);
          MVPaymentAccountSubscriptionSecondaryAction _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = MVPaymentAccountSubscriptionSecondaryAction.findByValue(iprot.readI32());
            struct.secondaryActions.add(_elem0);
          }
        }
        // The list was just assigned, so this call has no further effect; presence for the list is
        // already its non-null value.
        struct.setSecondaryActionsIsSet(true);
      }
    }
  }
}
