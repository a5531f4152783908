/*
 * Holds one section of trip-plan results as a Thrift struct of six optional fields and moves it to
 * and from Thrift protocols. Presence is tracked in two ways. sectionId and maxItemsToDisplay are
 * primitives whose set state lives in bits of __isset_bitfield, while sectionType, sortType, name
 * and branding count as set when non-null. read and write pick a scheme from schemes by the
 * protocol's scheme class: the standard scheme tags each present field with its id and type, and
 * the tuple scheme sends a presence mask then bare values. equals, hashCode, compareTo and
 * toString use the same presence checks, so an unset field never takes part by value.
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
 * A section the results of a trip plan come in: its id and kind, how to sort it, its name, and optionally how many
 * items to show and its branding.
 */
public class MVTripPlanSection implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTripPlanSection");
  /**
   * Each descriptor gives a field's name, Thrift wire type and id: 8 is i32, 11 string, 6 i16 and
   * 12 struct, and the two enum fields travel as i32. The ids 1 to 6 must agree with
   * _Fields.findByThriftId and the cases in the standard scheme's read switch, or written fields
   * would be skipped as unknown when read back.
   */
  public static final TField SECTION_ID_FIELD_DESC = new TField("sectionId", (byte) 8, (short) 1);
  public static final TField SECTION_TYPE_FIELD_DESC = new TField("sectionType", (byte) 8, (short) 2);
  public static final TField SORT_TYPE_FIELD_DESC = new TField("sortType", (byte) 8, (short) 3);
  public static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 4);
  public static final TField MAX_ITEMS_TO_DISPLAY_FIELD_DESC = new TField("maxItemsToDisplay", (byte) 6, (short) 5);
  public static final TField BRANDING_FIELD_DESC = new TField("branding", (byte) 12, (short) 6);

  /**
   * Maps a scheme class to the factory for this struct's version of that scheme. read and write
   * use the protocol's getScheme() result as the key, and only StandardScheme and TupleScheme are
   * registered here.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTripPlanSectionStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTripPlanSectionTupleSchemeFactory());
  }

  /**
   * A primitive cannot be null, so whether it holds a real value is bit 0 of __isset_bitfield; a 0
   * here with the bit clear means absent, not zero.
   */
  public int sectionId; // optional
  /**
   * Present exactly when non-null; the same rule holds for sortType, name and branding below.
   */
  public MVSectionType sectionType; // optional
  public MVSectionSortType sortType; // optional
  public String name; // optional
  /**
   * Presence is bit 1 of __isset_bitfield, as for sectionId.
   */
  public short maxItemsToDisplay; // optional
  public MVTripPlanSectionBranding branding; // optional

  /**
   * Ties each field's Thrift id and wire name to a constant that setFieldValue, getFieldValue,
   * isSet and fieldForId switch on.
   */
  public enum _Fields implements TFieldIdEnum {
    SECTION_ID((short) 1, "sectionId"),
    SECTION_TYPE((short) 2, "sectionType"),
    SORT_TYPE((short) 3, "sortType"),
    NAME((short) 4, "name"),
    MAX_ITEMS_TO_DISPLAY((short) 5, "maxItemsToDisplay"),
    BRANDING((short) 6, "branding");

    /**
     * Filled once in the static block below from every constant, keyed by wire name; findByName
     * returns null for a name not in it.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Ids outside 1 to 6 give null rather than an exception; for example 7 returns null, which
     * fieldForId hands on unchanged.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // SECTION_ID
          return SECTION_ID;
        case 2: // SECTION_TYPE
          return SECTION_TYPE;
        case 3: // SORT_TYPE
          return SORT_TYPE;
        case 4: // NAME
          return NAME;
        case 5: // MAX_ITEMS_TO_DISPLAY
          return MAX_ITEMS_TO_DISPLAY;
        case 6: // BRANDING
          return BRANDING;
        default:
          return null;
      }
    }

    /**
     * Strict form of findByThriftId: an unknown id, say 9, raises IllegalArgumentException with a
     * message built from the id.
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
   * sectionId uses bit 0 of __isset_bitfield and maxItemsToDisplay uses bit 1.
   */
  private static final int __MAXITEMSTODISPLAY_ISSET_ID = 1;
  /**
   * Presence bits for the two primitive fields; for example value 3 means both are set and 2 means
   * only maxItemsToDisplay is.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field metadata: each entry carries requirement type 2, which is Thrift's optional, and the
   * value type, with 16 marking the two enums and a StructMetaData naming branding's class. The
   * static block wraps the map read-only and registers it for this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SECTION_ID, new FieldMetaData("sectionId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.SECTION_TYPE, new FieldMetaData("sectionType", (byte) 2, new EnumMetaData((byte) 16, MVSectionType.class)));
    tmpMap.put(_Fields.SORT_TYPE, new FieldMetaData("sortType", (byte) 2, new EnumMetaData((byte) 16, MVSectionSortType.class)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.MAX_ITEMS_TO_DISPLAY, new FieldMetaData("maxItemsToDisplay", (byte) 2, new FieldValueMetaData((byte) 6)));
    tmpMap.put(_Fields.BRANDING, new FieldMetaData("branding", (byte) 2, new StructMetaData((byte) 12, MVTripPlanSectionBranding.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTripPlanSection.class, metaDataMap);
  }

  public MVTripPlanSection() {
  }

  /**
   * Sets the four leading fields and marks sectionId present; maxItemsToDisplay and branding stay
   * unset. Passing null for sectionType, sortType or name leaves that field unset, because their
   * presence is a null check.
   */
  public MVTripPlanSection(
    int sectionId,
    MVSectionType sectionType,
    MVSectionSortType sortType,
    String name)
  {
    this();
    this.sectionId = sectionId;
    setSectionIdIsSet(true);
    this.sectionType = sectionType;
    this.sortType = sortType;
    this.name = name;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTripPlanSection(MVTripPlanSection other) {
    // Copying the bitfield first carries over both primitive presence bits, which is why sectionId
    // and maxItemsToDisplay are then copied without a check. Enum constants and Strings are
    // immutable and can be shared. branding instead gets its own object through its copy
    // constructor, so changing it in one section does not affect the other.
    __isset_bitfield = other.__isset_bitfield;
    this.sectionId = other.sectionId;
    if (other.isSetSectionType()) {
      this.sectionType = other.sectionType;
    }
    if (other.isSetSortType()) {
      this.sortType = other.sortType;
    }
    if (other.isSetName()) {
      this.name = other.name;
    }
    this.maxItemsToDisplay = other.maxItemsToDisplay;
    if (other.isSetBranding()) {
      this.branding = new MVTripPlanSectionBranding(other.branding);
    }
  }

  /**
   * Builds the copy through the copy constructor, so the branding object is not shared with this
   * one.
   */
  public MVTripPlanSection deepCopy() {
    return new MVTripPlanSection(this);
  }

  /**
   * Returns every field to the unset state of a freshly built default instance: primitives are
   * zeroed and their bits cleared, and references are nulled.
   */
  public void clear() {
    setSectionIdIsSet(false);
    this.sectionId = 0;
    this.sectionType = null;
    this.sortType = null;
    this.name = null;
    setMaxItemsToDisplayIsSet(false);
    this.maxItemsToDisplay = 0;
    this.branding = null;
  }

  /**
   * Only clears bit 0. The old number stays in sectionId but is ignored by equals, hashCode,
   * compareTo, toString and both write schemes, because each of them checks the bit first.
   */
  public void unsetSectionId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SECTIONID_ISSET_ID);
  }

  /** Returns true if field sectionId is set (has been assigned a value) and false otherwise */
  public boolean isSetSectionId() {
    return EncodingUtils.testBit(__isset_bitfield, __SECTIONID_ISSET_ID);
  }

  /**
   * Setting the bit without assigning a value exposes whatever sectionId holds, 0 on a new object.
   * The constructors, setFieldValue and both read schemes assign first and then set the bit.
   */
  public void setSectionIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SECTIONID_ISSET_ID, value);
  }

  public void unsetSectionType() {
    this.sectionType = null;
  }

  /** Returns true if field sectionType is set (has been assigned a value) and false otherwise */
  public boolean isSetSectionType() {
    return this.sectionType != null;
  }

  /**
   * Only false has an effect, nulling the field. true cannot mark a null field present, so a value
   * must be assigned for isSetSectionType to turn true.
   */
  public void setSectionTypeIsSet(boolean value) {
    if (!value) {
      this.sectionType = null;
    }
  }

  public void unsetSortType() {
    this.sortType = null;
  }

  /** Returns true if field sortType is set (has been assigned a value) and false otherwise */
  public boolean isSetSortType() {
    return this.sortType != null;
  }

  /**
   * Same rule as setSectionTypeIsSet: true changes nothing.
   */
  public void setSortTypeIsSet(boolean value) {
    if (!value) {
      this.sortType = null;
    }
  }

  public void unsetName() {
    this.name = null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    return this.name != null;
  }

  /**
   * As with the other reference fields, passing true does nothing.
   */
  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  /**
   * Clears bit 1 only, leaving the stored number in place but unseen, as unsetSectionId does.
   */
  public void unsetMaxItemsToDisplay() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MAXITEMSTODISPLAY_ISSET_ID);
  }

  /** Returns true if field maxItemsToDisplay is set (has been assigned a value) and false otherwise */
  public boolean isSetMaxItemsToDisplay() {
    return EncodingUtils.testBit(__isset_bitfield, __MAXITEMSTODISPLAY_ISSET_ID);
  }

  public void setMaxItemsToDisplayIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MAXITEMSTODISPLAY_ISSET_ID, value);
  }

  public void unsetBranding() {
    this.branding = null;
  }

  /** Returns true if field branding is set (has been assigned a value) and false otherwise */
  public boolean isSetBranding() {
    return this.branding != null;
  }

  /**
   * true does nothing here too; both read schemes assign a new branding object before calling
   * this.
   */
  public void setBrandingIsSet(boolean value) {
    if (!value) {
      this.branding = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to the field's type, so primitives must
   * come boxed, as Integer for SECTION_ID and Short for MAX_ITEMS_TO_DISPLAY. For example, an
   * Integer passed for MAX_ITEMS_TO_DISPLAY throws ClassCastException, and a null field throws
   * NullPointerException from the switch.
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

    case SECTION_TYPE:
      if (value == null) {
        unsetSectionType();
      } else {
        this.sectionType = (MVSectionType) value;
      }
      break;

    case SORT_TYPE:
      if (value == null) {
        unsetSortType();
      } else {
        this.sortType = (MVSectionSortType) value;
      }
      break;

    case NAME:
      if (value == null) {
        unsetName();
      } else {
        this.name = (String) value;
      }
      break;

    case MAX_ITEMS_TO_DISPLAY:
      if (value == null) {
        unsetMaxItemsToDisplay();
      } else {
        this.maxItemsToDisplay = (Short) value;
        setMaxItemsToDisplayIsSet(true);
      }
      break;

    case BRANDING:
      if (value == null) {
        unsetBranding();
      } else {
        this.branding = (MVTripPlanSectionBranding) value;
      }
      break;

    }
  }

  /**
   * Primitives come back boxed even when unset, so after clear() SECTION_ID yields 0, not null;
   * call isSet to tell absent from zero. The final throw is reached only if a _Fields constant had
   * no case.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case SECTION_ID:
      return Integer.valueOf(sectionId);

    case SECTION_TYPE:
      return sectionType;

    case SORT_TYPE:
      return sortType;

    case NAME:
      return name;

    case MAX_ITEMS_TO_DISPLAY:
      return Short.valueOf(maxItemsToDisplay);

    case BRANDING:
      return branding;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected with IllegalArgumentException before the cast and switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case SECTION_ID:
      return isSetSectionId();
    case SECTION_TYPE:
      return isSetSectionType();
    case SORT_TYPE:
      return isSetSortType();
    case NAME:
      return isSetName();
    case MAX_ITEMS_TO_DISPLAY:
      return isSetMaxItemsToDisplay();
    case BRANDING:
      return isSetBranding();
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
    if (that instanceof MVTripPlanSection)
      return this.equals((MVTripPlanSection) that);
    return false;
  }

  /**
   * Compares field by field in id order. Two unset fields count as equal, one set and one unset as
   * unequal, and values are compared only when both are set. For example, two sections without
   * sectionId match on that field even if one holds a stale 5 after unsetSectionId and the other
   * holds 0.
   */
  public boolean equals(MVTripPlanSection that) {
    if (that == null)
      return false;

    boolean this_present_sectionId = true && this.isSetSectionId();
    boolean that_present_sectionId = true && that.isSetSectionId();
    if (this_present_sectionId || that_present_sectionId) {
      if (!(this_present_sectionId && that_present_sectionId))
        return false;
      if (this.sectionId != that.sectionId)
        return false;
    }

    boolean this_present_sectionType = true && this.isSetSectionType();
    boolean that_present_sectionType = true && that.isSetSectionType();
    if (this_present_sectionType || that_present_sectionType) {
      if (!(this_present_sectionType && that_present_sectionType))
        return false;
      if (!this.sectionType.equals(that.sectionType))
        return false;
    }

    boolean this_present_sortType = true && this.isSetSortType();
    boolean that_present_sortType = true && that.isSetSortType();
    if (this_present_sortType || that_present_sortType) {
      if (!(this_present_sortType && that_present_sortType))
        return false;
      if (!this.sortType.equals(that.sortType))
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

    boolean this_present_maxItemsToDisplay = true && this.isSetMaxItemsToDisplay();
    boolean that_present_maxItemsToDisplay = true && that.isSetMaxItemsToDisplay();
    if (this_present_maxItemsToDisplay || that_present_maxItemsToDisplay) {
      if (!(this_present_maxItemsToDisplay && that_present_maxItemsToDisplay))
        return false;
      if (this.maxItemsToDisplay != that.maxItemsToDisplay)
        return false;
    }

    boolean this_present_branding = true && this.isSetBranding();
    boolean that_present_branding = true && that.isSetBranding();
    if (this_present_branding || that_present_branding) {
      if (!(this_present_branding && that_present_branding))
        return false;
      if (!this.branding.equals(that.branding))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals so that equal objects hash alike: each field adds its presence flag and, only
    // if present, its value. The enums contribute their getValue() number and branding contributes
    // its own object.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_sectionId = true && (isSetSectionId());
    builder.append(present_sectionId);
    if (present_sectionId)
      builder.append(sectionId);

    boolean present_sectionType = true && (isSetSectionType());
    builder.append(present_sectionType);
    if (present_sectionType)
      builder.append(sectionType.getValue());

    boolean present_sortType = true && (isSetSortType());
    builder.append(present_sortType);
    if (present_sortType)
      builder.append(sortType.getValue());

    boolean present_name = true && (isSetName());
    builder.append(present_name);
    if (present_name)
      builder.append(name);

    boolean present_maxItemsToDisplay = true && (isSetMaxItemsToDisplay());
    builder.append(present_maxItemsToDisplay);
    if (present_maxItemsToDisplay)
      builder.append(maxItemsToDisplay);

    boolean present_branding = true && (isSetBranding());
    builder.append(present_branding);
    if (present_branding)
      builder.append(branding);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVTripPlanSection other = (MVTripPlanSection) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetSectionId()).compareTo(other.isSetSectionId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSectionId()) {
      // Values are compared only when both sides are set, because the presence comparison just
      // above has already returned on any mismatch.
      lastComparison = TBaseHelper.compareTo(this.sectionId, other.sectionId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSectionType()).compareTo(other.isSetSectionType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSectionType()) {
      lastComparison = TBaseHelper.compareTo(this.sectionType, other.sectionType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSortType()).compareTo(other.isSetSortType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSortType()) {
      lastComparison = TBaseHelper.compareTo(this.sortType, other.sortType);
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
    lastComparison = Boolean.valueOf(isSetMaxItemsToDisplay()).compareTo(other.isSetMaxItemsToDisplay());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMaxItemsToDisplay()) {
      lastComparison = TBaseHelper.compareTo(this.maxItemsToDisplay, other.maxItemsToDisplay);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBranding()).compareTo(other.isSetBranding());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBranding()) {
      // branding is ordered by its own compareTo, which applies the same presence-then-value rule
      // to its four fields.
      lastComparison = TBaseHelper.compareTo(this.branding, other.branding);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to the scheme that matches the protocol. Fields missing from the input keep their
   * old values, since neither scheme clears the struct first, so reading into a reused object
   * merges old and new values.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Writes only the fields that are present, through the scheme chosen the same way as in read.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only present fields, comma separated, in id order. For example, a section holding only
    // sectionId 4 and name A prints MVTripPlanSection(sectionId:4, name:A), and an empty one
    // prints MVTripPlanSection().
    StringBuilder sb = new StringBuilder("MVTripPlanSection(");
    boolean first = true;

    if (isSetSectionId()) {
      if (!first) sb.append(", ");
      sb.append("sectionId:");
      sb.append(this.sectionId);
      first = false;
    }
    if (isSetSectionType()) {
      if (!first) sb.append(", ");
      sb.append("sectionType:");
      if (this.sectionType == null) {
        sb.append("null");
      } else {
        sb.append(this.sectionType);
      }
      first = false;
    }
    if (isSetSortType()) {
      if (!first) sb.append(", ");
      sb.append("sortType:");
      if (this.sortType == null) {
        sb.append("null");
      } else {
        sb.append(this.sortType);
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
    if (isSetMaxItemsToDisplay()) {
      if (!first) sb.append(", ");
      sb.append("maxItemsToDisplay:");
      sb.append(this.maxItemsToDisplay);
      first = false;
    }
    if (isSetBranding()) {
      if (!first) sb.append(", ");
      sb.append("branding:");
      if (this.branding == null) {
        sb.append("null");
      } else {
        sb.append(this.branding);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks, so every combination of present fields is accepted; the standard scheme's read
   * and write still call it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization stores the struct as compact-protocol bytes rather than the default field
   * layout; a TException is rethrown wrapped in IOException.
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
      // Must use the same compact protocol as writeObject, or the stored bytes would be misread.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVTripPlanSectionStandardSchemeFactory implements SchemeFactory {
    public MVTripPlanSectionStandardScheme getScheme() {
      return new MVTripPlanSectionStandardScheme();
    }
  }

  /**
   * Reads and writes the tagged form, where each field carries its id and wire type, so a reader
   * can skip whatever it does not know.
   */
  private static class MVTripPlanSectionStandardScheme extends StandardScheme<MVTripPlanSection> {

    public void read(TProtocol iprot, MVTripPlanSection struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads field headers until a STOP marker and matches each field on its id. A known id with
      // an unexpected type is skipped like an unknown id, leaving that field untouched.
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
          case 2: // SECTION_TYPE
            if (schemeField.type == 8) {
              // The number is mapped through MVSectionType.findByValue; if that gives null, the
              // field stays unset, because setSectionTypeIsSet(true) does not change a null.
              struct.sectionType = MVSectionType.findByValue(iprot.readI32());
              struct.setSectionTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SORT_TYPE
            if (schemeField.type == 8) {
              struct.sortType = MVSectionSortType.findByValue(iprot.readI32());
              struct.setSortTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // NAME
            if (schemeField.type == 11) {
              struct.name = iprot.readString();
              struct.setNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // MAX_ITEMS_TO_DISPLAY
            if (schemeField.type == 6) {
              struct.maxItemsToDisplay = iprot.readI16();
              struct.setMaxItemsToDisplayIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // BRANDING
            if (schemeField.type == 12) {
              // A fresh branding object is created and fills itself from the same protocol,
              // reading its own fields up to its own STOP before this loop resumes.
              struct.branding = new MVTripPlanSectionBranding();
              struct.branding.read(iprot);
              struct.setBrandingIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, whether it was handled or skipped, so each readFieldBegin has
        // its matching end.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * validate runs first; then each present field is written with its descriptor in id order, and
     * absent fields are left out. The closing field stop is what the read loop waits for.
     */
    public void write(TProtocol oprot, MVTripPlanSection struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetSectionId()) {
        oprot.writeFieldBegin(SECTION_ID_FIELD_DESC);
        oprot.writeI32(struct.sectionId);
        oprot.writeFieldEnd();
      }
      if (struct.sectionType != null) {
        if (struct.isSetSectionType()) {
          oprot.writeFieldBegin(SECTION_TYPE_FIELD_DESC);
          oprot.writeI32(struct.sectionType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.sortType != null) {
        if (struct.isSetSortType()) {
          oprot.writeFieldBegin(SORT_TYPE_FIELD_DESC);
          oprot.writeI32(struct.sortType.getValue());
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
      if (struct.isSetMaxItemsToDisplay()) {
        oprot.writeFieldBegin(MAX_ITEMS_TO_DISPLAY_FIELD_DESC);
        oprot.writeI16(struct.maxItemsToDisplay);
        oprot.writeFieldEnd();
      }
      if (struct.branding != null) {
        if (struct.isSetBranding()) {
          oprot.writeFieldBegin(BRANDING_FIELD_DESC);
          struct.branding.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTripPlanSectionTupleSchemeFactory implements SchemeFactory {
    public MVTripPlanSectionTupleScheme getScheme() {
      return new MVTripPlanSectionTupleScheme();
    }
  }

  /**
   * Compact form for TTupleProtocol: a bit set of present fields, then the bare values with no ids
   * or types, so writer and reader must agree on the field list and its order.
   */
  private static class MVTripPlanSectionTupleScheme extends TupleScheme<MVTripPlanSection> {

    @Override
    public void write(TProtocol prot, MVTripPlanSection struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i + 1; for example, a section with only sectionId and name set
      // gets bits 0 and 3.
      BitSet optionals = new BitSet();
      if (struct.isSetSectionId()) {
        optionals.set(0);
      }
      if (struct.isSetSectionType()) {
        optionals.set(1);
      }
      if (struct.isSetSortType()) {
        optionals.set(2);
      }
      if (struct.isSetName()) {
        optionals.set(3);
      }
      if (struct.isSetMaxItemsToDisplay()) {
        optionals.set(4);
      }
      if (struct.isSetBranding()) {
        optionals.set(5);
      }
      // The mask is written with a fixed width of 6, one bit per field, before any value.
      oprot.writeBitSet(optionals, 6);
      if (struct.isSetSectionId()) {
        oprot.writeI32(struct.sectionId);
      }
      if (struct.isSetSectionType()) {
        oprot.writeI32(struct.sectionType.getValue());
      }
      if (struct.isSetSortType()) {
        oprot.writeI32(struct.sortType.getValue());
      }
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
      if (struct.isSetMaxItemsToDisplay()) {
        oprot.writeI16(struct.maxItemsToDisplay);
      }
      if (struct.isSetBranding()) {
        // branding is written to the same tuple protocol, so it goes through its own tuple scheme.
        struct.branding.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVTripPlanSection struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 6-bit mask, then the values in exactly the order write used; with no tags,
      // reading fields in another order would shift every later value.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.sectionId = iprot.readI32();
        struct.setSectionIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.sectionType = MVSectionType.findByValue(iprot.readI32());
        struct.setSectionTypeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.sortType = MVSectionSortType.findByValue(iprot.readI32());
        struct.setSortTypeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.name = iprot.readString();
        struct.setNameIsSet(true);
      }
      if (incoming.get(4)) {
        struct.maxItemsToDisplay = iprot.readI16();
        struct.setMaxItemsToDisplayIsSet(true);
      }
      if (incoming.get(5)) {
        struct.branding = new MVTripPlanSectionBranding();
        struct.branding.read(iprot);
        struct.setBrandingIsSet(true);
      }
    }
  }
}
