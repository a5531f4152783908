/*
 * Holds one option for an itinerary purchase, with filter ids, a title and subtitle, a list of
 * items, a default option id and a presentation type, and serializes it with Thrift. read and
 * write do not encode directly; they pick the scheme registered for the protocol and hand off to
 * the standard scheme, which writes field headers and skips unknown or mistyped fields, or to the
 * tuple scheme, which writes a seven-bit presence mask and then only the set values in id order.
 * Every field is optional and counts as set exactly when non-null, so the isSet, unset and
 * setXIsSet methods, equals, hashCode, compareTo and toString all test nullness. Java
 * serialization is routed through the compact protocol.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
 * A trip addition the user picks one choice of: the filter it sets, its texts, choices, default choice and how it is presented.
 */
public class MVPurchaseItineraryRalvaZoOption implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPurchaseItineraryRalvaZoOption");
  /**
   * The type bytes are Thrift wire types: 11 for the strings, 15 for the items list and 8 for the
   * presentation type, which travels as its i32 value; the standard scheme's read checks the same
   * bytes before reading each field.
   */
  public static final TField FILTER_ID_FIELD_DESC = new TField("filterId", (byte) 11, (short) 1);
  public static final TField FILTER_ANALYTIC_KEY_FIELD_DESC = new TField("filterAnalyticKey", (byte) 11, (short) 2);
  public static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short) 3);
  public static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", (byte) 11, (short) 4);
  public static final TField ITEMS_FIELD_DESC = new TField("items", (byte) 15, (short) 5);
  public static final TField DEFAULT_OPTION_ID_FIELD_DESC = new TField("defaultOptionId", (byte) 11, (short) 6);
  public static final TField PRESENTATION_TYPE_FIELD_DESC = new TField("presentationType", (byte) 8, (short) 7);

  /**
   * Keyed by scheme class; read and write take the entry matching the protocol's getScheme(), so
   * TTupleProtocol gets the tuple scheme and other protocols get the standard one.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPurchaseItineraryRalvaZoOptionStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPurchaseItineraryRalvaZoOptionTupleSchemeFactory());
  }

  public String filterId; // optional
  public String filterAnalyticKey; // optional
  public String title; // optional
  public String subtitle; // optional
  public List<MVPurchaseItineraryRalvaZoOptionItem> items; // optional
  public String defaultOptionId; // optional
  public MVPurchaseItineraryRalvaZoOptionPresentationType presentationType; // optional

  public enum _Fields implements TFieldIdEnum {
    FILTER_ID((short) 1, "filterId"),
    FILTER_ANALYTIC_KEY((short) 2, "filterAnalyticKey"),
    TITLE((short) 3, "title"),
    SUBTITLE((short) 4, "subtitle"),
    ITEMS((short) 5, "items"),
    DEFAULT_OPTION_ID((short) 6, "defaultOptionId"),
    PRESENTATION_TYPE((short) 7, "presentationType");

    /**
     * Filled from EnumSet.allOf in the static block below, which runs after the constants exist;
     * the keys are wire names such as "filterId".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Ids 1 to 7 map one to one onto the constants; anything else, including 0 or a negative id,
     * returns null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // FILTER_ID
          return FILTER_ID;
        case 2: // FILTER_ANALYTIC_KEY
          return FILTER_ANALYTIC_KEY;
        case 3: // TITLE
          return TITLE;
        case 4: // SUBTITLE
          return SUBTITLE;
        case 5: // ITEMS
          return ITEMS;
        case 6: // DEFAULT_OPTION_ID
          return DEFAULT_OPTION_ID;
        case 7: // PRESENTATION_TYPE
          return PRESENTATION_TYPE;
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

  /**
   * Each entry marks its field optional (requirement byte 2) and gives its value type, with items
   * described as a list of MVPurchaseItineraryRalvaZoOptionItem structs and presentationType as an
   * enum. The map is made read-only and registered with FieldMetaData under this class so it can
   * be looked up by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.FILTER_ID, new FieldMetaData("filterId", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.FILTER_ANALYTIC_KEY, new FieldMetaData("filterAnalyticKey", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.SUBTITLE, new FieldMetaData("subtitle", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.ITEMS, new FieldMetaData("items", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVPurchaseItineraryRalvaZoOptionItem.class))));
    tmpMap.put(_Fields.DEFAULT_OPTION_ID, new FieldMetaData("defaultOptionId", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PRESENTATION_TYPE, new FieldMetaData("presentationType", (byte) 2, new EnumMetaData((byte) 16, MVPurchaseItineraryRalvaZoOptionPresentationType.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPurchaseItineraryRalvaZoOption.class, metaDataMap);
  }

  public MVPurchaseItineraryRalvaZoOption() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPurchaseItineraryRalvaZoOption(MVPurchaseItineraryRalvaZoOption other) {
    // Strings and the enum are shared, both being immutable; the items list is rebuilt with each
    // element copied through its own copy constructor, so adding to or changing the copy's list
    // leaves other untouched. Fields unset on other stay null here.
    if (other.isSetFilterId()) {
      this.filterId = other.filterId;
    }
    if (other.isSetFilterAnalyticKey()) {
      this.filterAnalyticKey = other.filterAnalyticKey;
    }
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    if (other.isSetSubtitle()) {
      this.subtitle = other.subtitle;
    }
    if (other.isSetItems()) {
      List<MVPurchaseItineraryRalvaZoOptionItem> __this__items = new ArrayList<MVPurchaseItineraryRalvaZoOptionItem>(other.items.size());
      for (MVPurchaseItineraryRalvaZoOptionItem other_element : other.items) {
        __this__items.add(new MVPurchaseItineraryRalvaZoOptionItem(other_element));
      }
      this.items = __this__items;
    }
    if (other.isSetDefaultOptionId()) {
      this.defaultOptionId = other.defaultOptionId;
    }
    if (other.isSetPresentationType()) {
      this.presentationType = other.presentationType;
    }
  }

  public MVPurchaseItineraryRalvaZoOption deepCopy() {
    return new MVPurchaseItineraryRalvaZoOption(this);
  }

  /**
   * Because presence is nullness, nulling all seven fields leaves every isSet method false.
   */
  public void clear() {
    this.filterId = null;
    this.filterAnalyticKey = null;
    this.title = null;
    this.subtitle = null;
    this.items = null;
    this.defaultOptionId = null;
    this.presentationType = null;
  }

  public void unsetFilterId() {
    this.filterId = null;
  }

  /** Returns true if field filterId is set (has been assigned a value) and false otherwise */
  public boolean isSetFilterId() {
    return this.filterId != null;
  }

  /**
   * Passing true does nothing, since a field becomes set only by assigning a non-null value;
   * passing false clears it. The scheme readers call this with true right after assigning, so
   * there it has no effect.
   */
  public void setFilterIdIsSet(boolean value) {
    if (!value) {
      this.filterId = null;
    }
  }

  public void unsetFilterAnalyticKey() {
    this.filterAnalyticKey = null;
  }

  /** Returns true if field filterAnalyticKey is set (has been assigned a value) and false otherwise */
  public boolean isSetFilterAnalyticKey() {
    return this.filterAnalyticKey != null;
  }

  public void setFilterAnalyticKeyIsSet(boolean value) {
    if (!value) {
      this.filterAnalyticKey = null;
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

  public void unsetSubtitle() {
    this.subtitle = null;
  }

  /** Returns true if field subtitle is set (has been assigned a value) and false otherwise */
  public boolean isSetSubtitle() {
    return this.subtitle != null;
  }

  public void setSubtitleIsSet(boolean value) {
    if (!value) {
      this.subtitle = null;
    }
  }

  public void unsetItems() {
    this.items = null;
  }

  /** Returns true if field items is set (has been assigned a value) and false otherwise */
  public boolean isSetItems() {
    return this.items != null;
  }

  public void setItemsIsSet(boolean value) {
    if (!value) {
      this.items = null;
    }
  }

  public void unsetDefaultOptionId() {
    this.defaultOptionId = null;
  }

  /** Returns true if field defaultOptionId is set (has been assigned a value) and false otherwise */
  public boolean isSetDefaultOptionId() {
    return this.defaultOptionId != null;
  }

  public void setDefaultOptionIdIsSet(boolean value) {
    if (!value) {
      this.defaultOptionId = null;
    }
  }

  public void unsetPresentationType() {
    this.presentationType = null;
  }

  /** Returns true if field presentationType is set (has been assigned a value) and false otherwise */
  public boolean isSetPresentationType() {
    return this.presentationType != null;
  }

  public void setPresentationTypeIsSet(boolean value) {
    if (!value) {
      this.presentationType = null;
    }
  }

  /**
   * A null value unsets the field; otherwise the value is cast to the field's type, so a wrong
   * type, such as an Integer for TITLE, fails with ClassCastException. The list is stored as
   * given, not copied, so later changes to it show through.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case FILTER_ID:
      if (value == null) {
        unsetFilterId();
      } else {
        this.filterId = (String) value;
      }
      break;

    case FILTER_ANALYTIC_KEY:
      if (value == null) {
        unsetFilterAnalyticKey();
      } else {
        this.filterAnalyticKey = (String) value;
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

    case ITEMS:
      if (value == null) {
        unsetItems();
      } else {
        this.items = (List<MVPurchaseItineraryRalvaZoOptionItem>) value;
      }
      break;

    case DEFAULT_OPTION_ID:
      if (value == null) {
        unsetDefaultOptionId();
      } else {
        this.defaultOptionId = (String) value;
      }
      break;

    case PRESENTATION_TYPE:
      if (value == null) {
        unsetPresentationType();
      } else {
        this.presentationType = (MVPurchaseItineraryRalvaZoOptionPresentationType) value;
      }
      break;

    }
  }

  /**
   * The switch covers all seven constants, so the trailing throw is reached only for a constant
   * not handled here; a field that is not a _Fields fails at the cast, and a null field fails with
   * NullPointerException at the switch.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case FILTER_ID:
      return filterId;

    case FILTER_ANALYTIC_KEY:
      return filterAnalyticKey;

    case TITLE:
      return title;

    case SUBTITLE:
      return subtitle;

    case ITEMS:
      return items;

    case DEFAULT_OPTION_ID:
      return defaultOptionId;

    case PRESENTATION_TYPE:
      return presentationType;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here before the cast; any other field is answered by its own isSet
    // method.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case FILTER_ID:
      return isSetFilterId();
    case FILTER_ANALYTIC_KEY:
      return isSetFilterAnalyticKey();
    case TITLE:
      return isSetTitle();
    case SUBTITLE:
      return isSetSubtitle();
    case ITEMS:
      return isSetItems();
    case DEFAULT_OPTION_ID:
      return isSetDefaultOptionId();
    case PRESENTATION_TYPE:
      return isSetPresentationType();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Null and objects of other types give false; matching ones go to the typed overload below.
    if (that == null)
      return false;
    if (that instanceof MVPurchaseItineraryRalvaZoOption)
      return this.equals((MVPurchaseItineraryRalvaZoOption) that);
    return false;
  }

  /**
   * Field by field in id order: if exactly one side has a field set the options differ, if both
   * have it the values must be equal, and if neither has it the field is ignored. So two options
   * with only title "A" set are equal, while one with a subtitle and one without are not. items
   * uses List.equals, which compares elements in order.
   */
  public boolean equals(MVPurchaseItineraryRalvaZoOption that) {
    if (that == null)
      return false;

    boolean this_present_filterId = true && this.isSetFilterId();
    boolean that_present_filterId = true && that.isSetFilterId();
    if (this_present_filterId || that_present_filterId) {
      if (!(this_present_filterId && that_present_filterId))
        return false;
      if (!this.filterId.equals(that.filterId))
        return false;
    }

    boolean this_present_filterAnalyticKey = true && this.isSetFilterAnalyticKey();
    boolean that_present_filterAnalyticKey = true && that.isSetFilterAnalyticKey();
    if (this_present_filterAnalyticKey || that_present_filterAnalyticKey) {
      if (!(this_present_filterAnalyticKey && that_present_filterAnalyticKey))
        return false;
      if (!this.filterAnalyticKey.equals(that.filterAnalyticKey))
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

    boolean this_present_subtitle = true && this.isSetSubtitle();
    boolean that_present_subtitle = true && that.isSetSubtitle();
    if (this_present_subtitle || that_present_subtitle) {
      if (!(this_present_subtitle && that_present_subtitle))
        return false;
      if (!this.subtitle.equals(that.subtitle))
        return false;
    }

    boolean this_present_items = true && this.isSetItems();
    boolean that_present_items = true && that.isSetItems();
    if (this_present_items || that_present_items) {
      if (!(this_present_items && that_present_items))
        return false;
      if (!this.items.equals(that.items))
        return false;
    }

    boolean this_present_defaultOptionId = true && this.isSetDefaultOptionId();
    boolean that_present_defaultOptionId = true && that.isSetDefaultOptionId();
    if (this_present_defaultOptionId || that_present_defaultOptionId) {
      if (!(this_present_defaultOptionId && that_present_defaultOptionId))
        return false;
      if (!this.defaultOptionId.equals(that.defaultOptionId))
        return false;
    }

    boolean this_present_presentationType = true && this.isSetPresentationType();
    boolean that_present_presentationType = true && that.isSetPresentationType();
    if (this_present_presentationType || that_present_presentationType) {
      if (!(this_present_presentationType && that_present_presentationType))
        return false;
      if (!this.presentationType.equals(that.presentationType))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field contributes a presence flag and, when set, its value, so an unset field and a set
    // one hash differently even when everything else matches. presentationType is hashed through
    // its int value, which does not change from one run to the next the way an enum's identity
    // hash can.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_filterId = true && (isSetFilterId());
    builder.append(present_filterId);
    if (present_filterId)
      builder.append(filterId);

    boolean present_filterAnalyticKey = true && (isSetFilterAnalyticKey());
    builder.append(present_filterAnalyticKey);
    if (present_filterAnalyticKey)
      builder.append(filterAnalyticKey);

    boolean present_title = true && (isSetTitle());
    builder.append(present_title);
    if (present_title)
      builder.append(title);

    boolean present_subtitle = true && (isSetSubtitle());
    builder.append(present_subtitle);
    if (present_subtitle)
      builder.append(subtitle);

    boolean present_items = true && (isSetItems());
    builder.append(present_items);
    if (present_items)
      builder.append(items);

    boolean present_defaultOptionId = true && (isSetDefaultOptionId());
    builder.append(present_defaultOptionId);
    if (present_defaultOptionId)
      builder.append(defaultOptionId);

    boolean present_presentationType = true && (isSetPresentationType());
    builder.append(present_presentationType);
    if (present_presentationType)
      builder.append(presentationType.getValue());

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An argument of another type fails at the cast with ClassCastException, and null fails with
    // NullPointerException at getClass; for two different classes the class names decide.
    MVPurchaseItineraryRalvaZoOption other = (MVPurchaseItineraryRalvaZoOption) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared before value, and Boolean false orders before true, so an option
    // without filterId sorts ahead of one with it. Values are compared only when both sides have
    // the field, and the first difference in id order decides; with equal filterIds and analytic
    // keys, titles "Bus" and "Train" put "Bus" first.
    lastComparison = Boolean.valueOf(isSetFilterId()).compareTo(other.isSetFilterId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFilterId()) {
      lastComparison = TBaseHelper.compareTo(this.filterId, other.filterId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFilterAnalyticKey()).compareTo(other.isSetFilterAnalyticKey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFilterAnalyticKey()) {
      lastComparison = TBaseHelper.compareTo(this.filterAnalyticKey, other.filterAnalyticKey);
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
    lastComparison = Boolean.valueOf(isSetItems()).compareTo(other.isSetItems());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetItems()) {
      lastComparison = TBaseHelper.compareTo(this.items, other.items);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDefaultOptionId()).compareTo(other.isSetDefaultOptionId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDefaultOptionId()) {
      lastComparison = TBaseHelper.compareTo(this.defaultOptionId, other.defaultOptionId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPresentationType()).compareTo(other.isSetPresentationType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPresentationType()) {
      lastComparison = TBaseHelper.compareTo(this.presentationType, other.presentationType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol's getScheme() selects the map entry, and the factory creates a new scheme
    // object on every call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, with ", " before each one after the first; title "Bus" and
    // defaultOptionId "x" give "MVPurchaseItineraryRalvaZoOption(title:Bus, defaultOptionId:x)".
    StringBuilder sb = new StringBuilder("MVPurchaseItineraryRalvaZoOption(");
    boolean first = true;

    if (isSetFilterId()) {
      if (!first) sb.append(", ");
      sb.append("filterId:");
      if (this.filterId == null) {
        sb.append("null");
      } else {
        sb.append(this.filterId);
      }
      first = false;
    }
    if (isSetFilterAnalyticKey()) {
      if (!first) sb.append(", ");
      sb.append("filterAnalyticKey:");
      if (this.filterAnalyticKey == null) {
        sb.append("null");
      } else {
        sb.append(this.filterAnalyticKey);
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
    if (isSetSubtitle()) {
      if (!first) sb.append(", ");
      sb.append("subtitle:");
      if (this.subtitle == null) {
        sb.append("null");
      } else {
        sb.append(this.subtitle);
      }
      first = false;
    }
    if (isSetItems()) {
      if (!first) sb.append(", ");
      sb.append("items:");
      if (this.items == null) {
        sb.append("null");
      } else {
        sb.append(this.items);
      }
      first = false;
    }
    if (isSetDefaultOptionId()) {
      if (!first) sb.append(", ");
      sb.append("defaultOptionId:");
      if (this.defaultOptionId == null) {
        sb.append("null");
      } else {
        sb.append(this.defaultOptionId);
      }
      first = false;
    }
    if (isSetPresentationType()) {
      if (!first) sb.append(", ");
      sb.append("presentationType:");
      if (this.presentationType == null) {
        sb.append("null");
      } else {
        sb.append(this.presentationType);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Holds no checks; every field is marked optional in metaDataMap. Both scheme read and write
   * call it, so a rule added here takes effect on both paths.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the fields with the compact protocol over the object stream; a
   * TException is wrapped in IOException so it surfaces as a serialization error.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * The reverse of writeObject: reads the compact encoding back into this instance, again wrapping
   * TException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVPurchaseItineraryRalvaZoOptionStandardSchemeFactory implements SchemeFactory {
    public MVPurchaseItineraryRalvaZoOptionStandardScheme getScheme() {
      return new MVPurchaseItineraryRalvaZoOptionStandardScheme();
    }
  }

  private static class MVPurchaseItineraryRalvaZoOptionStandardScheme extends StandardScheme<MVPurchaseItineraryRalvaZoOption> {

    public void read(TProtocol iprot, MVPurchaseItineraryRalvaZoOption struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        // A known id with the wrong wire type is skipped, as is any unknown id, so extra or
        // changed fields from a sender do not break parsing; a skipped field keeps its prior
        // value.
        switch (schemeField.id) {
          case 1: // FILTER_ID
            if (schemeField.type == 11) {
              struct.filterId = iprot.readString();
              struct.setFilterIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // FILTER_ANALYTIC_KEY
            if (schemeField.type == 11) {
              struct.filterAnalyticKey = iprot.readString();
              struct.setFilterAnalyticKeyIsSet(true);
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
          case 4: // SUBTITLE
            if (schemeField.type == 11) {
              struct.subtitle = iprot.readString();
              struct.setSubtitleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ITEMS
            if (schemeField.type == 15) {
              {
                // The list header gives the element count, which sizes the ArrayList and bounds
                // the loop; each element is read as a full nested struct. Any earlier items list
                // is replaced, not appended to.
                TList _list0 = iprot.readListBegin();
                struct.items = new ArrayList<MVPurchaseItineraryRalvaZoOptionItem>(_list0.size);
                MVPurchaseItineraryRalvaZoOptionItem _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVPurchaseItineraryRalvaZoOptionItem();
                  _elem0.read(iprot);
                  struct.items.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setItemsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // DEFAULT_OPTION_ID
            if (schemeField.type == 11) {
              struct.defaultOptionId = iprot.readString();
              struct.setDefaultOptionIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // PRESENTATION_TYPE
            if (schemeField.type == 8) {
              // The i32 is turned into the enum by findByValue and stored as returned.
              struct.presentationType = MVPurchaseItineraryRalvaZoOptionPresentationType.findByValue(iprot.readI32());
              struct.setPresentationTypeIsSet(true);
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

    public void write(TProtocol oprot, MVPurchaseItineraryRalvaZoOption struct) throws TException {
      // validate runs before anything is written, so a failing check would stop the write with no
      // bytes emitted.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Unset fields are omitted, so an option with nothing set writes only the struct begin, the
      // stop marker and the struct end.
      if (struct.filterId != null) {
        if (struct.isSetFilterId()) {
          oprot.writeFieldBegin(FILTER_ID_FIELD_DESC);
          oprot.writeString(struct.filterId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.filterAnalyticKey != null) {
        if (struct.isSetFilterAnalyticKey()) {
          oprot.writeFieldBegin(FILTER_ANALYTIC_KEY_FIELD_DESC);
          oprot.writeString(struct.filterAnalyticKey);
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
      if (struct.subtitle != null) {
        if (struct.isSetSubtitle()) {
          oprot.writeFieldBegin(SUBTITLE_FIELD_DESC);
          oprot.writeString(struct.subtitle);
          oprot.writeFieldEnd();
        }
      }
      if (struct.items != null) {
        if (struct.isSetItems()) {
          oprot.writeFieldBegin(ITEMS_FIELD_DESC);
          {
            // The list header records element type 12, a struct, and the size; each item then
            // writes itself through its own write.
            oprot.writeListBegin(new TList((byte) 12, struct.items.size()));
            for (MVPurchaseItineraryRalvaZoOptionItem _iter0 : struct.items) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.defaultOptionId != null) {
        if (struct.isSetDefaultOptionId()) {
          oprot.writeFieldBegin(DEFAULT_OPTION_ID_FIELD_DESC);
          oprot.writeString(struct.defaultOptionId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.presentationType != null) {
        if (struct.isSetPresentationType()) {
          oprot.writeFieldBegin(PRESENTATION_TYPE_FIELD_DESC);
          // The enum goes over the wire as its int value, the same value read maps back through
          // findByValue.
          oprot.writeI32(struct.presentationType.getValue());
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVPurchaseItineraryRalvaZoOptionTupleSchemeFactory implements SchemeFactory {
    public MVPurchaseItineraryRalvaZoOptionTupleScheme getScheme() {
      return new MVPurchaseItineraryRalvaZoOptionTupleScheme();
    }
  }

  /**
   * No field headers or ids are written, so both ends must agree on field order and on the
   * seven-bit mask; adding a field means changing write, read and the bit count together.
   */
  private static class MVPurchaseItineraryRalvaZoOptionTupleScheme extends TupleScheme<MVPurchaseItineraryRalvaZoOption> {

    @Override
    public void write(TProtocol prot, MVPurchaseItineraryRalvaZoOption struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n marks field id n+1. With title and items set, bits 2 and 4 are set, and the output
      // is the mask, then the title string, then the items count and each item.
      BitSet optionals = new BitSet();
      if (struct.isSetFilterId()) {
        optionals.set(0);
      }
      if (struct.isSetFilterAnalyticKey()) {
        optionals.set(1);
      }
      if (struct.isSetTitle()) {
        optionals.set(2);
      }
      if (struct.isSetSubtitle()) {
        optionals.set(3);
      }
      if (struct.isSetItems()) {
        optionals.set(4);
      }
      if (struct.isSetDefaultOptionId()) {
        optionals.set(5);
      }
      if (struct.isSetPresentationType()) {
        optionals.set(6);
      }
      oprot.writeBitSet(optionals, 7);
      if (struct.isSetFilterId()) {
        oprot.writeString(struct.filterId);
      }
      if (struct.isSetFilterAnalyticKey()) {
        oprot.writeString(struct.filterAnalyticKey);
      }
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetSubtitle()) {
        oprot.writeString(struct.subtitle);
      }
      if (struct.isSetItems()) {
        {
          // Only the size is written, not the element type; read assumes struct elements and
          // rebuilds the header as a TList of type 12.
          oprot.writeI32(struct.items.size());
          for (MVPurchaseItineraryRalvaZoOptionItem _iter0 : struct.items) {
            _iter0.write(oprot);
          }
        }
      }
      if (struct.isSetDefaultOptionId()) {
        oprot.writeString(struct.defaultOptionId);
      }
      if (struct.isSetPresentationType()) {
        oprot.writeI32(struct.presentationType.getValue());
      }
    }

    @Override
    public void read(TProtocol prot, MVPurchaseItineraryRalvaZoOption struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads exactly the seven bits that write produced; the set bits are then handled in the
      // same order as write, so the values come back in id order.
      BitSet incoming = iprot.readBitSet(7);
      if (incoming.get(0)) {
        struct.filterId = iprot.readString();
        struct.setFilterIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.filterAnalyticKey = iprot.readString();
        struct.setFilterAnalyticKeyIsSet(true);
      }
      if (incoming.get(2)) {
        struct.title = iprot.readString();
        struct.setTitleIsSet(true);
      }
      if (incoming.get(3)) {
        struct.subtitle = iprot.readString();
        struct.setSubtitleIsSet(true);
      }
      if (incoming.get(4)) {
        {
          // The count comes straight from readI32 and sizes the ArrayList before any element is
          // read.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.items = new ArrayList<MVPurchaseItineraryRalvaZoOptionItem>(_list0.size);
          MVPurchaseItineraryRalvaZoOptionItem _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVPurchaseItineraryRalvaZoOptionItem();
            _elem0.read(iprot);
            struct.items.add(_elem0);
          }
        }
        struct.setItemsIsSet(true);
      }
      if (incoming.get(5)) {
        struct.defaultOptionId = iprot.readString();
        struct.setDefaultOptionIdIsSet(true);
      }
      if (incoming.get(6)) {
        struct.presentationType = MVPurchaseItineraryRalvaZoOptionPresentationType.findByValue(iprot.readI32());
        struct.setPresentationTypeIsSet(true);
      }
    }
  }
}
