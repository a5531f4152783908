/*
 * Carries an optional summary of one line group and moves it through Apache Thrift protocols and
 * Java serialization. It has three primitive ints (groupId, agencyId, color), an enum type, three
 * strings, two nested structs and two lists of nested structs. Presence of the three ints lives in
 * a one-byte isset bitfield, while each object field counts as set when non-null. equals,
 * hashCode, compareTo, toString and both schemes follow these rules field by field in id order.
 * read and write choose the standard or tuple scheme from the static schemes map, and nested
 * structs and list elements encode themselves inside that call.
 */
package com.telmezo.cytadex.protocol.gtfs;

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
 * A line group as the sync endpoints serve it: its agency, number, captions, colour, images, lines and directions.
 */
public class MVLineGroupSummary implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Field descriptors for the standard scheme. Type 8 is I32, 11 string, 12 struct and 15 list,
   * and ids 1 to 11 are what the wire carries, so an id must not be reused for another field. type
   * travels as an I32 holding the enum's value.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVLineGroupSummary");
  public static final TField GROUP_ID_FIELD_DESC = new TField("groupId", (byte) 8, (short) 1);
  public static final TField AGENCY_ID_FIELD_DESC = new TField("agencyId", (byte) 8, (short) 2);
  public static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 3);
  public static final TField LINE_NUMBER_FIELD_DESC = new TField("lineNumber", (byte) 11, (short) 4);
  public static final TField CAPTION1_FIELD_DESC = new TField("caption1", (byte) 11, (short) 5);
  public static final TField CAPTION2_FIELD_DESC = new TField("caption2", (byte) 11, (short) 6);
  public static final TField COLOR_FIELD_DESC = new TField("color", (byte) 8, (short) 7);
  public static final TField IMAGE_REF_SET_FIELD_DESC = new TField("imageRefSet", (byte) 12, (short) 8);
  public static final TField INNER_IMAGE_IDS_FIELD_DESC = new TField("innerImageIds", (byte) 12, (short) 9);
  public static final TField LINE_SUMMARIES_FIELD_DESC = new TField("lineSummaries", (byte) 15, (short) 10);
  public static final TField SUB_GROUPS_FIELD_DESC = new TField("subGroups", (byte) 15, (short) 11);

  /**
   * Registry from scheme class to factory. read and write look up the protocol's scheme class
   * here; a class missing from the map yields null and a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVLineGroupSummaryStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVLineGroupSummaryTupleSchemeFactory());
  }

  /**
   * groupId, agencyId and color are primitives whose presence lives in __isset_bitfield. Their
   * stored number means nothing while the matching bit is off.
   */
  public int groupId; // optional
  public int agencyId; // optional
  /**
   * Each object field is unset exactly when null. An empty string or an empty list is a set value
   * and is written out.
   */
  public MVLineGroupSummaryType type; // optional
  public String lineNumber; // optional
  public String caption1; // optional
  public String caption2; // optional
  public int color; // optional
  public com.telmezo.cytadex.protocol.common.MVImageReferenceSet imageRefSet; // optional
  public MVLineGroupInnerImages innerImageIds; // optional
  public List<MVLineSummary> lineSummaries; // optional
  public List<MVLineSubGroup> subGroups; // optional

  /**
   * Maps each of the eleven fields to its wire id and name. findByThriftId returns null for ids
   * outside 1 to 11 so callers can skip them, while findByThriftIdOrThrow raises
   * IllegalArgumentException. findByName uses a table filled once from every constant.
   */
  public enum _Fields implements TFieldIdEnum {
    GROUP_ID((short) 1, "groupId"),
    AGENCY_ID((short) 2, "agencyId"),
    TYPE((short) 3, "type"),
    LINE_NUMBER((short) 4, "lineNumber"),
    CAPTION1((short) 5, "caption1"),
    CAPTION2((short) 6, "caption2"),
    COLOR((short) 7, "color"),
    IMAGE_REF_SET((short) 8, "imageRefSet"),
    INNER_IMAGE_IDS((short) 9, "innerImageIds"),
    LINE_SUMMARIES((short) 10, "lineSummaries"),
    SUB_GROUPS((short) 11, "subGroups");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // GROUP_ID
          return GROUP_ID;
        case 2: // AGENCY_ID
          return AGENCY_ID;
        case 3: // TYPE
          return TYPE;
        case 4: // LINE_NUMBER
          return LINE_NUMBER;
        case 5: // CAPTION1
          return CAPTION1;
        case 6: // CAPTION2
          return CAPTION2;
        case 7: // COLOR
          return COLOR;
        case 8: // IMAGE_REF_SET
          return IMAGE_REF_SET;
        case 9: // INNER_IMAGE_IDS
          return INNER_IMAGE_IDS;
        case 10: // LINE_SUMMARIES
          return LINE_SUMMARIES;
        case 11: // SUB_GROUPS
          return SUB_GROUPS;
        default:
          return null;
      }
    }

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
  private static final int __GROUPID_ISSET_ID = 0;
  /**
   * Bit 0 is groupId, bit 1 agencyId and bit 2 color. With groupId and color set, the byte is 1 +
   * 4 = 5.
   */
  private static final int __AGENCYID_ISSET_ID = 1;
  private static final int __COLOR_ISSET_ID = 2;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // All eleven fields are optional (requirement byte 2). type is described as an enum (16) of
    // MVLineGroupSummaryType, the nested structs (12) name their classes, and the lists (15) name
    // their element classes. The read-only map is registered with FieldMetaData under this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.GROUP_ID, new FieldMetaData("groupId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.AGENCY_ID, new FieldMetaData("agencyId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 2, new EnumMetaData((byte) 16, MVLineGroupSummaryType.class)));
    tmpMap.put(_Fields.LINE_NUMBER, new FieldMetaData("lineNumber", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.CAPTION1, new FieldMetaData("caption1", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.CAPTION2, new FieldMetaData("caption2", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.COLOR, new FieldMetaData("color", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.IMAGE_REF_SET, new FieldMetaData("imageRefSet", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVImageReferenceSet.class)));
    tmpMap.put(_Fields.INNER_IMAGE_IDS, new FieldMetaData("innerImageIds", (byte) 2, new StructMetaData((byte) 12, MVLineGroupInnerImages.class)));
    tmpMap.put(_Fields.LINE_SUMMARIES, new FieldMetaData("lineSummaries", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVLineSummary.class))));
    tmpMap.put(_Fields.SUB_GROUPS, new FieldMetaData("subGroups", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVLineSubGroup.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVLineGroupSummary.class, metaDataMap);
  }

  /**
   * Starts with every field unset: the bitfield is zero and the object fields are null.
   */
  public MVLineGroupSummary() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVLineGroupSummary(MVLineGroupSummary other) {
    // Copying the bitfield and the three ints carries over which primitives are set, even numbers
    // sitting behind cleared bits.
    __isset_bitfield = other.__isset_bitfield;
    this.groupId = other.groupId;
    this.agencyId = other.agencyId;
    // The enum constant and the strings are immutable, so sharing their references is enough.
    if (other.isSetType()) {
      this.type = other.type;
    }
    if (other.isSetLineNumber()) {
      this.lineNumber = other.lineNumber;
    }
    if (other.isSetCaption1()) {
      this.caption1 = other.caption1;
    }
    if (other.isSetCaption2()) {
      this.caption2 = other.caption2;
    }
    this.color = other.color;
    if (other.isSetImageRefSet()) {
      // Nested structs are rebuilt through their own copy constructors rather than sharing the
      // other instance's objects.
      this.imageRefSet = new com.telmezo.cytadex.protocol.common.MVImageReferenceSet(other.imageRefSet);
    }
    if (other.isSetInnerImageIds()) {
      this.innerImageIds = new MVLineGroupInnerImages(other.innerImageIds);
    }
    if (other.isSetLineSummaries()) {
      // Each list gets a new ArrayList of the same size, filled with copies made by the element
      // copy constructors. An unset list stays null.
      List<MVLineSummary> __this__lineSummaries = new ArrayList<MVLineSummary>(other.lineSummaries.size());
      for (MVLineSummary other_element : other.lineSummaries) {
        __this__lineSummaries.add(new MVLineSummary(other_element));
      }
      this.lineSummaries = __this__lineSummaries;
    }
    if (other.isSetSubGroups()) {
      List<MVLineSubGroup> __this__subGroups = new ArrayList<MVLineSubGroup>(other.subGroups.size());
      for (MVLineSubGroup other_element : other.subGroups) {
        __this__subGroups.add(new MVLineSubGroup(other_element));
      }
      this.subGroups = __this__subGroups;
    }
  }

  public MVLineGroupSummary deepCopy() {
    return new MVLineGroupSummary(this);
  }

  /**
   * Returns every field to its unset state: the bits for the three ints are cleared and the ints
   * zeroed, and all object fields are nulled.
   */
  public void clear() {
    setGroupIdIsSet(false);
    this.groupId = 0;
    setAgencyIdIsSet(false);
    this.agencyId = 0;
    this.type = null;
    this.lineNumber = null;
    this.caption1 = null;
    this.caption2 = null;
    setColorIsSet(false);
    this.color = 0;
    this.imageRefSet = null;
    this.innerImageIds = null;
    this.lineSummaries = null;
    this.subGroups = null;
  }

  public void unsetGroupId() {
    // Clears only bit 0. groupId keeps its number, which equals, hashCode and the schemes then
    // ignore.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  /** Returns true if field groupId is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupId() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  public void setGroupIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPID_ISSET_ID, value);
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

  public void unsetType() {
    this.type = null;
  }

  /** Returns true if field type is set (has been assigned a value) and false otherwise */
  public boolean isSetType() {
    return this.type != null;
  }

  public void setTypeIsSet(boolean value) {
    // Only false has an effect. Passing true leaves type as it is, because an object field's
    // presence is read from the reference being non-null. The same holds for every object-valued
    // setXxxIsSet method below.
    if (!value) {
      this.type = null;
    }
  }

  public void unsetLineNumber() {
    this.lineNumber = null;
  }

  /** Returns true if field lineNumber is set (has been assigned a value) and false otherwise */
  public boolean isSetLineNumber() {
    return this.lineNumber != null;
  }

  public void setLineNumberIsSet(boolean value) {
    if (!value) {
      this.lineNumber = null;
    }
  }

  public void unsetCaption1() {
    this.caption1 = null;
  }

  /** Returns true if field caption1 is set (has been assigned a value) and false otherwise */
  public boolean isSetCaption1() {
    return this.caption1 != null;
  }

  public void setCaption1IsSet(boolean value) {
    if (!value) {
      this.caption1 = null;
    }
  }

  public void unsetCaption2() {
    this.caption2 = null;
  }

  /** Returns true if field caption2 is set (has been assigned a value) and false otherwise */
  public boolean isSetCaption2() {
    return this.caption2 != null;
  }

  public void setCaption2IsSet(boolean value) {
    if (!value) {
      this.caption2 = null;
    }
  }

  public void unsetColor() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COLOR_ISSET_ID);
  }

  /** Returns true if field color is set (has been assigned a value) and false otherwise */
  public boolean isSetColor() {
    return EncodingUtils.testBit(__isset_bitfield, __COLOR_ISSET_ID);
  }

  public void setColorIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COLOR_ISSET_ID, value);
  }

  public void unsetImageRefSet() {
    this.imageRefSet = null;
  }

  /** Returns true if field imageRefSet is set (has been assigned a value) and false otherwise */
  public boolean isSetImageRefSet() {
    return this.imageRefSet != null;
  }

  public void setImageRefSetIsSet(boolean value) {
    if (!value) {
      this.imageRefSet = null;
    }
  }

  public void unsetInnerImageIds() {
    this.innerImageIds = null;
  }

  /** Returns true if field innerImageIds is set (has been assigned a value) and false otherwise */
  public boolean isSetInnerImageIds() {
    return this.innerImageIds != null;
  }

  public void setInnerImageIdsIsSet(boolean value) {
    if (!value) {
      this.innerImageIds = null;
    }
  }

  public void unsetLineSummaries() {
    // Drops only this struct's reference; the list object itself is untouched for anyone else
    // holding it.
    this.lineSummaries = null;
  }

  /** Returns true if field lineSummaries is set (has been assigned a value) and false otherwise */
  public boolean isSetLineSummaries() {
    return this.lineSummaries != null;
  }

  public void setLineSummariesIsSet(boolean value) {
    if (!value) {
      this.lineSummaries = null;
    }
  }

  public void unsetSubGroups() {
    this.subGroups = null;
  }

  /** Returns true if field subGroups is set (has been assigned a value) and false otherwise */
  public boolean isSetSubGroups() {
    return this.subGroups != null;
  }

  public void setSubGroupsIsSet(boolean value) {
    if (!value) {
      this.subGroups = null;
    }
  }

  /**
   * A null value unsets the field. Ints are unboxed from Integer and have their bit set. Object
   * values are cast and stored as given, lists included, so the caller keeps sharing them. A value
   * of the wrong type throws ClassCastException, but the unchecked list casts let a list with the
   * wrong element type through until its elements are used.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case GROUP_ID:
      if (value == null) {
        unsetGroupId();
      } else {
        this.groupId = (Integer) value;
        setGroupIdIsSet(true);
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

    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        this.type = (MVLineGroupSummaryType) value;
      }
      break;

    case LINE_NUMBER:
      if (value == null) {
        unsetLineNumber();
      } else {
        this.lineNumber = (String) value;
      }
      break;

    case CAPTION1:
      if (value == null) {
        unsetCaption1();
      } else {
        this.caption1 = (String) value;
      }
      break;

    case CAPTION2:
      if (value == null) {
        unsetCaption2();
      } else {
        this.caption2 = (String) value;
      }
      break;

    case COLOR:
      if (value == null) {
        unsetColor();
      } else {
        this.color = (Integer) value;
        setColorIsSet(true);
      }
      break;

    case IMAGE_REF_SET:
      if (value == null) {
        unsetImageRefSet();
      } else {
        this.imageRefSet = (com.telmezo.cytadex.protocol.common.MVImageReferenceSet) value;
      }
      break;

    case INNER_IMAGE_IDS:
      if (value == null) {
        unsetInnerImageIds();
      } else {
        this.innerImageIds = (MVLineGroupInnerImages) value;
      }
      break;

    case LINE_SUMMARIES:
      if (value == null) {
        unsetLineSummaries();
      } else {
        this.lineSummaries = (List<MVLineSummary>) value;
      }
      break;

    case SUB_GROUPS:
      if (value == null) {
        unsetSubGroups();
      } else {
        this.subGroups = (List<MVLineSubGroup>) value;
      }
      break;

    }
  }

  /**
   * Ints are returned boxed even when unset, so an unset color reads as 0 after clear, or as its
   * last number after unsetColor. Object fields return null when unset. Lists and nested structs
   * are returned live, not as copies.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case GROUP_ID:
      return Integer.valueOf(groupId);

    case AGENCY_ID:
      return Integer.valueOf(agencyId);

    case TYPE:
      return type;

    case LINE_NUMBER:
      return lineNumber;

    case CAPTION1:
      return caption1;

    case CAPTION2:
      return caption2;

    case COLOR:
      return Integer.valueOf(color);

    case IMAGE_REF_SET:
      return imageRefSet;

    case INNER_IMAGE_IDS:
      return innerImageIds;

    case LINE_SUMMARIES:
      return lineSummaries;

    case SUB_GROUPS:
      return subGroups;

    }
    // Reached only when the switch matches no case; each of the eleven constants has one above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here; otherwise the switch on null would throw a
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case GROUP_ID:
      return isSetGroupId();
    case AGENCY_ID:
      return isSetAgencyId();
    case TYPE:
      return isSetType();
    case LINE_NUMBER:
      return isSetLineNumber();
    case CAPTION1:
      return isSetCaption1();
    case CAPTION2:
      return isSetCaption2();
    case COLOR:
      return isSetColor();
    case IMAGE_REF_SET:
      return isSetImageRefSet();
    case INNER_IMAGE_IDS:
      return isSetInnerImageIds();
    case LINE_SUMMARIES:
      return isSetLineSummaries();
    case SUB_GROUPS:
      return isSetSubGroups();
    }
    throw new IllegalStateException();
  }

  /**
   * Returns null for any id outside 1 to 11.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Delegates to the typed overload only for instances of this class; anything else, including
   * null, is unequal.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVLineGroupSummary)
      return this.equals((MVLineGroupSummary) that);
    return false;
  }

  public boolean equals(MVLineGroupSummary that) {
    if (that == null)
      return false;

    // Each field is compared only when set: presence must match first, then value. Unset ints are
    // never compared, so a stale groupId behind a cleared bit does not affect equality.
    boolean this_present_groupId = true && this.isSetGroupId();
    boolean that_present_groupId = true && that.isSetGroupId();
    if (this_present_groupId || that_present_groupId) {
      if (!(this_present_groupId && that_present_groupId))
        return false;
      if (this.groupId != that.groupId)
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

    // Object fields are compared with their own equals: enum identity, String content, nested
    // struct equals, and List.equals, which compares elements in order.
    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (!this.type.equals(that.type))
        return false;
    }

    boolean this_present_lineNumber = true && this.isSetLineNumber();
    boolean that_present_lineNumber = true && that.isSetLineNumber();
    if (this_present_lineNumber || that_present_lineNumber) {
      if (!(this_present_lineNumber && that_present_lineNumber))
        return false;
      if (!this.lineNumber.equals(that.lineNumber))
        return false;
    }

    boolean this_present_caption1 = true && this.isSetCaption1();
    boolean that_present_caption1 = true && that.isSetCaption1();
    if (this_present_caption1 || that_present_caption1) {
      if (!(this_present_caption1 && that_present_caption1))
        return false;
      if (!this.caption1.equals(that.caption1))
        return false;
    }

    boolean this_present_caption2 = true && this.isSetCaption2();
    boolean that_present_caption2 = true && that.isSetCaption2();
    if (this_present_caption2 || that_present_caption2) {
      if (!(this_present_caption2 && that_present_caption2))
        return false;
      if (!this.caption2.equals(that.caption2))
        return false;
    }

    boolean this_present_color = true && this.isSetColor();
    boolean that_present_color = true && that.isSetColor();
    if (this_present_color || that_present_color) {
      if (!(this_present_color && that_present_color))
        return false;
      if (this.color != that.color)
        return false;
    }

    boolean this_present_imageRefSet = true && this.isSetImageRefSet();
    boolean that_present_imageRefSet = true && that.isSetImageRefSet();
    if (this_present_imageRefSet || that_present_imageRefSet) {
      if (!(this_present_imageRefSet && that_present_imageRefSet))
        return false;
      if (!this.imageRefSet.equals(that.imageRefSet))
        return false;
    }

    boolean this_present_innerImageIds = true && this.isSetInnerImageIds();
    boolean that_present_innerImageIds = true && that.isSetInnerImageIds();
    if (this_present_innerImageIds || that_present_innerImageIds) {
      if (!(this_present_innerImageIds && that_present_innerImageIds))
        return false;
      if (!this.innerImageIds.equals(that.innerImageIds))
        return false;
    }

    boolean this_present_lineSummaries = true && this.isSetLineSummaries();
    boolean that_present_lineSummaries = true && that.isSetLineSummaries();
    if (this_present_lineSummaries || that_present_lineSummaries) {
      if (!(this_present_lineSummaries && that_present_lineSummaries))
        return false;
      if (!this.lineSummaries.equals(that.lineSummaries))
        return false;
    }

    boolean this_present_subGroups = true && this.isSetSubGroups();
    boolean that_present_subGroups = true && that.isSetSubGroups();
    if (this_present_subGroups || that_present_subGroups) {
      if (!(this_present_subGroups && that_present_subGroups))
        return false;
      if (!this.subGroups.equals(that.subGroups))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Appends presence and then, only when set, the value for each field in id order, so the
    // builder sees exactly the data equals compares. type contributes its numeric value from
    // getValue rather than the enum's identity hash. Nested structs and lists are passed to the
    // builder as objects.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_groupId = true && (isSetGroupId());
    builder.append(present_groupId);
    if (present_groupId)
      builder.append(groupId);

    boolean present_agencyId = true && (isSetAgencyId());
    builder.append(present_agencyId);
    if (present_agencyId)
      builder.append(agencyId);

    boolean present_type = true && (isSetType());
    builder.append(present_type);
    if (present_type)
      builder.append(type.getValue());

    boolean present_lineNumber = true && (isSetLineNumber());
    builder.append(present_lineNumber);
    if (present_lineNumber)
      builder.append(lineNumber);

    boolean present_caption1 = true && (isSetCaption1());
    builder.append(present_caption1);
    if (present_caption1)
      builder.append(caption1);

    boolean present_caption2 = true && (isSetCaption2());
    builder.append(present_caption2);
    if (present_caption2)
      builder.append(caption2);

    boolean present_color = true && (isSetColor());
    builder.append(present_color);
    if (present_color)
      builder.append(color);

    boolean present_imageRefSet = true && (isSetImageRefSet());
    builder.append(present_imageRefSet);
    if (present_imageRefSet)
      builder.append(imageRefSet);

    boolean present_innerImageIds = true && (isSetInnerImageIds());
    builder.append(present_innerImageIds);
    if (present_innerImageIds)
      builder.append(innerImageIds);

    boolean present_lineSummaries = true && (isSetLineSummaries());
    builder.append(present_lineSummaries);
    if (present_lineSummaries)
      builder.append(lineSummaries);

    boolean present_subGroups = true && (isSetSubGroups());
    builder.append(present_subGroups);
    if (present_subGroups)
      builder.append(subGroups);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast comes first, so a non-struct argument throws ClassCastException. An instance of
    // another subclass is ordered by class name.
    MVLineGroupSummary other = (MVLineGroupSummary) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are ordered in id order, and at each field an unset value sorts before a set one. For
    // example, with equal groupIds where only the other summary has agencyId, this returns -1
    // without looking further.
    lastComparison = Boolean.valueOf(isSetGroupId()).compareTo(other.isSetGroupId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupId()) {
      lastComparison = TBaseHelper.compareTo(this.groupId, other.groupId);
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
    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      // Enum constants order by declaration position through their compareTo. Strings order
      // lexicographically and nested structs by their own compareTo.
      lastComparison = TBaseHelper.compareTo(this.type, other.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLineNumber()).compareTo(other.isSetLineNumber());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLineNumber()) {
      lastComparison = TBaseHelper.compareTo(this.lineNumber, other.lineNumber);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCaption1()).compareTo(other.isSetCaption1());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCaption1()) {
      lastComparison = TBaseHelper.compareTo(this.caption1, other.caption1);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCaption2()).compareTo(other.isSetCaption2());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCaption2()) {
      lastComparison = TBaseHelper.compareTo(this.caption2, other.caption2);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetColor()).compareTo(other.isSetColor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetColor()) {
      lastComparison = TBaseHelper.compareTo(this.color, other.color);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImageRefSet()).compareTo(other.isSetImageRefSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImageRefSet()) {
      lastComparison = TBaseHelper.compareTo(this.imageRefSet, other.imageRefSet);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInnerImageIds()).compareTo(other.isSetInnerImageIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInnerImageIds()) {
      lastComparison = TBaseHelper.compareTo(this.innerImageIds, other.innerImageIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLineSummaries()).compareTo(other.isSetLineSummaries());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLineSummaries()) {
      // Lists are ordered by TBaseHelper by size first and then element by element, so a group
      // with one line summary precedes any with two.
      lastComparison = TBaseHelper.compareTo(this.lineSummaries, other.lineSummaries);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSubGroups()).compareTo(other.isSetSubGroups());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubGroups()) {
      lastComparison = TBaseHelper.compareTo(this.subGroups, other.subGroups);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Dispatches to the scheme registered for the protocol's scheme class; each call gets a new
   * scheme object.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields appear, comma separated, in id order. groupId 4 with lineNumber "12" gives
    // MVLineGroupSummary(groupId:4, lineNumber:12), and nested structs and lists print through
    // their own toString.
    StringBuilder sb = new StringBuilder("MVLineGroupSummary(");
    boolean first = true;

    if (isSetGroupId()) {
      if (!first) sb.append(", ");
      sb.append("groupId:");
      sb.append(this.groupId);
      first = false;
    }
    if (isSetAgencyId()) {
      if (!first) sb.append(", ");
      sb.append("agencyId:");
      sb.append(this.agencyId);
      first = false;
    }
    if (isSetType()) {
      if (!first) sb.append(", ");
      sb.append("type:");
      if (this.type == null) {
        sb.append("null");
      } else {
        sb.append(this.type);
      }
      first = false;
    }
    if (isSetLineNumber()) {
      if (!first) sb.append(", ");
      sb.append("lineNumber:");
      if (this.lineNumber == null) {
        sb.append("null");
      } else {
        sb.append(this.lineNumber);
      }
      first = false;
    }
    if (isSetCaption1()) {
      if (!first) sb.append(", ");
      sb.append("caption1:");
      if (this.caption1 == null) {
        sb.append("null");
      } else {
        sb.append(this.caption1);
      }
      first = false;
    }
    if (isSetCaption2()) {
      if (!first) sb.append(", ");
      sb.append("caption2:");
      if (this.caption2 == null) {
        sb.append("null");
      } else {
        sb.append(this.caption2);
      }
      first = false;
    }
    if (isSetColor()) {
      if (!first) sb.append(", ");
      sb.append("color:");
      sb.append(this.color);
      first = false;
    }
    if (isSetImageRefSet()) {
      if (!first) sb.append(", ");
      sb.append("imageRefSet:");
      if (this.imageRefSet == null) {
        sb.append("null");
      } else {
        sb.append(this.imageRefSet);
      }
      first = false;
    }
    if (isSetInnerImageIds()) {
      if (!first) sb.append(", ");
      sb.append("innerImageIds:");
      if (this.innerImageIds == null) {
        sb.append("null");
      } else {
        sb.append(this.innerImageIds);
      }
      first = false;
    }
    if (isSetLineSummaries()) {
      if (!first) sb.append(", ");
      sb.append("lineSummaries:");
      if (this.lineSummaries == null) {
        sb.append("null");
      } else {
        sb.append(this.lineSummaries);
      }
      first = false;
    }
    if (isSetSubGroups()) {
      if (!first) sb.append(", ");
      sb.append("subGroups:");
      if (this.subGroups == null) {
        sb.append("null");
      } else {
        sb.append(this.subGroups);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required. Validation recurses into whichever of the two nested structs are
   * present, but does not visit the elements of lineSummaries or subGroups.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (imageRefSet != null) {
      imageRefSet.validate();
    }
    if (innerImageIds != null) {
      innerImageIds.validate();
    }
  }

  /**
   * Java serialization writes the compact protocol encoding to the object stream and wraps any
   * TException in an IOException.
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

  private static class MVLineGroupSummaryStandardSchemeFactory implements SchemeFactory {
    public MVLineGroupSummaryStandardScheme getScheme() {
      return new MVLineGroupSummaryStandardScheme();
    }
  }

  private static class MVLineGroupSummaryStandardScheme extends StandardScheme<MVLineGroupSummary> {

    /**
     * Reads field headers until STOP. Each known id fills its field only when the header carries
     * the expected type; otherwise, and for ids outside 1 to 11, TProtocolUtil.skip consumes the
     * value so decoding continues. Fields absent from the input keep their current values.
     */
    public void read(TProtocol iprot, MVLineGroupSummary struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // GROUP_ID
            if (schemeField.type == 8) {
              struct.groupId = iprot.readI32();
              struct.setGroupIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // AGENCY_ID
            if (schemeField.type == 8) {
              struct.agencyId = iprot.readI32();
              struct.setAgencyIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TYPE
            if (schemeField.type == 8) {
              // The wire carries the enum's integer value, which
              // MVLineGroupSummaryType.findByValue turns back into a constant. setTypeIsSet(true)
              // itself changes nothing, since presence is the constant being non-null.
              struct.type = MVLineGroupSummaryType.findByValue(iprot.readI32());
              struct.setTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // LINE_NUMBER
            if (schemeField.type == 11) {
              struct.lineNumber = iprot.readString();
              struct.setLineNumberIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CAPTION1
            if (schemeField.type == 11) {
              struct.caption1 = iprot.readString();
              struct.setCaption1IsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // CAPTION2
            if (schemeField.type == 11) {
              struct.caption2 = iprot.readString();
              struct.setCaption2IsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // COLOR
            if (schemeField.type == 8) {
              struct.color = iprot.readI32();
              struct.setColorIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // IMAGE_REF_SET
            if (schemeField.type == 12) {
              // A fresh nested struct is created and decoded in place by its own read, replacing
              // any previous one.
              struct.imageRefSet = new com.telmezo.cytadex.protocol.common.MVImageReferenceSet();
              struct.imageRefSet.read(iprot);
              struct.setImageRefSetIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // INNER_IMAGE_IDS
            if (schemeField.type == 12) {
              struct.innerImageIds = new MVLineGroupInnerImages();
              struct.innerImageIds.read(iprot);
              struct.setInnerImageIdsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // LINE_SUMMARIES
            if (schemeField.type == 15) {
              {
                // The list header's size pre-sizes the ArrayList and bounds the loop. Each
                // MVLineSummary decodes itself from the same protocol, and the new list replaces
                // the old one.
                TList _list0 = iprot.readListBegin();
                struct.lineSummaries = new ArrayList<MVLineSummary>(_list0.size);
                MVLineSummary _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVLineSummary();
                  _elem0.read(iprot);
                  struct.lineSummaries.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setLineSummariesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // SUB_GROUPS
            if (schemeField.type == 15) {
              {
                // Same pattern for subGroups, with MVLineSubGroup elements decoding themselves.
                TList _list0 = iprot.readListBegin();
                struct.subGroups = new ArrayList<MVLineSubGroup>(_list0.size);
                MVLineSubGroup _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVLineSubGroup();
                  _elem0.read(iprot);
                  struct.subGroups.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setSubGroupsIsSet(true);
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
     * Validation runs before any bytes are written, so a failing nested struct aborts the write
     * before this struct's header is emitted.
     */
    public void write(TProtocol oprot, MVLineGroupSummary struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Ints are written only when their isset bit is on, and object fields only when non-null, so
      // unset fields are absent on the wire. Fields go out in id order and end with a stop field.
      if (struct.isSetGroupId()) {
        oprot.writeFieldBegin(GROUP_ID_FIELD_DESC);
        oprot.writeI32(struct.groupId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetAgencyId()) {
        oprot.writeFieldBegin(AGENCY_ID_FIELD_DESC);
        oprot.writeI32(struct.agencyId);
        oprot.writeFieldEnd();
      }
      if (struct.type != null) {
        if (struct.isSetType()) {
          oprot.writeFieldBegin(TYPE_FIELD_DESC);
          // type is sent as its integer value from getValue, matching the findByValue call on the
          // read side.
          oprot.writeI32(struct.type.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.lineNumber != null) {
        if (struct.isSetLineNumber()) {
          oprot.writeFieldBegin(LINE_NUMBER_FIELD_DESC);
          oprot.writeString(struct.lineNumber);
          oprot.writeFieldEnd();
        }
      }
      if (struct.caption1 != null) {
        if (struct.isSetCaption1()) {
          oprot.writeFieldBegin(CAPTION1_FIELD_DESC);
          oprot.writeString(struct.caption1);
          oprot.writeFieldEnd();
        }
      }
      if (struct.caption2 != null) {
        if (struct.isSetCaption2()) {
          oprot.writeFieldBegin(CAPTION2_FIELD_DESC);
          oprot.writeString(struct.caption2);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetColor()) {
        oprot.writeFieldBegin(COLOR_FIELD_DESC);
        oprot.writeI32(struct.color);
        oprot.writeFieldEnd();
      }
      if (struct.imageRefSet != null) {
        if (struct.isSetImageRefSet()) {
          oprot.writeFieldBegin(IMAGE_REF_SET_FIELD_DESC);
          struct.imageRefSet.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.innerImageIds != null) {
        if (struct.isSetInnerImageIds()) {
          oprot.writeFieldBegin(INNER_IMAGE_IDS_FIELD_DESC);
          struct.innerImageIds.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.lineSummaries != null) {
        if (struct.isSetLineSummaries()) {
          oprot.writeFieldBegin(LINE_SUMMARIES_FIELD_DESC);
          {
            // The list header records struct elements (12) and the size, then each element writes
            // itself.
            oprot.writeListBegin(new TList((byte) 12, struct.lineSummaries.size()));
            for (MVLineSummary _iter0 : struct.lineSummaries) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.subGroups != null) {
        if (struct.isSetSubGroups()) {
          oprot.writeFieldBegin(SUB_GROUPS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 12, struct.subGroups.size()));
            for (MVLineSubGroup _iter0 : struct.subGroups) {
              _iter0.write(oprot);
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

  private static class MVLineGroupSummaryTupleSchemeFactory implements SchemeFactory {
    public MVLineGroupSummaryTupleScheme getScheme() {
      return new MVLineGroupSummaryTupleScheme();
    }
  }

  /**
   * No field headers are sent: an 11-bit presence mask comes first, then the present values in id
   * order. Reader and writer must keep identical bit assignments and order, so adding a field
   * needs a new bit and a matching change on both sides.
   */
  private static class MVLineGroupSummaryTupleScheme extends TupleScheme<MVLineGroupSummary> {

    @Override
    public void write(TProtocol prot, MVLineGroupSummary struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0 to 10 follow field ids 1 to 11. groupId 4 with lineNumber "12" gives mask {0, 3},
      // followed by the I32 4 and the string "12".
      BitSet optionals = new BitSet();
      if (struct.isSetGroupId()) {
        optionals.set(0);
      }
      if (struct.isSetAgencyId()) {
        optionals.set(1);
      }
      if (struct.isSetType()) {
        optionals.set(2);
      }
      if (struct.isSetLineNumber()) {
        optionals.set(3);
      }
      if (struct.isSetCaption1()) {
        optionals.set(4);
      }
      if (struct.isSetCaption2()) {
        optionals.set(5);
      }
      if (struct.isSetColor()) {
        optionals.set(6);
      }
      if (struct.isSetImageRefSet()) {
        optionals.set(7);
      }
      if (struct.isSetInnerImageIds()) {
        optionals.set(8);
      }
      if (struct.isSetLineSummaries()) {
        optionals.set(9);
      }
      if (struct.isSetSubGroups()) {
        optionals.set(10);
      }
      // This bit count must match the 11 passed to readBitSet in read.
      oprot.writeBitSet(optionals, 11);
      if (struct.isSetGroupId()) {
        oprot.writeI32(struct.groupId);
      }
      if (struct.isSetAgencyId()) {
        oprot.writeI32(struct.agencyId);
      }
      if (struct.isSetType()) {
        oprot.writeI32(struct.type.getValue());
      }
      if (struct.isSetLineNumber()) {
        oprot.writeString(struct.lineNumber);
      }
      if (struct.isSetCaption1()) {
        oprot.writeString(struct.caption1);
      }
      if (struct.isSetCaption2()) {
        oprot.writeString(struct.caption2);
      }
      if (struct.isSetColor()) {
        oprot.writeI32(struct.color);
      }
      if (struct.isSetImageRefSet()) {
        // Nested structs write through the same tuple protocol; innerImageIds therefore encodes
        // itself with its own tuple scheme.
        struct.imageRefSet.write(oprot);
      }
      if (struct.isSetInnerImageIds()) {
        struct.innerImageIds.write(oprot);
      }
      if (struct.isSetLineSummaries()) {
        {
          // Lists are sent as a bare I32 count followed by the elements, with no list header.
          oprot.writeI32(struct.lineSummaries.size());
          for (MVLineSummary _iter0 : struct.lineSummaries) {
            _iter0.write(oprot);
          }
        }
      }
      if (struct.isSetSubGroups()) {
        {
          oprot.writeI32(struct.subGroups.size());
          for (MVLineSubGroup _iter0 : struct.subGroups) {
            _iter0.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVLineGroupSummary struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 11-bit mask, then each present field in the writer's order. Fields whose bit is
      // off keep whatever this instance already holds.
      BitSet incoming = iprot.readBitSet(11);
      if (incoming.get(0)) {
        struct.groupId = iprot.readI32();
        struct.setGroupIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.agencyId = iprot.readI32();
        struct.setAgencyIdIsSet(true);
      }
      if (incoming.get(2)) {
        // The integer is mapped back to a constant through MVLineGroupSummaryType.findByValue,
        // mirroring getValue on the write side.
        struct.type = MVLineGroupSummaryType.findByValue(iprot.readI32());
        struct.setTypeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.lineNumber = iprot.readString();
        struct.setLineNumberIsSet(true);
      }
      if (incoming.get(4)) {
        struct.caption1 = iprot.readString();
        struct.setCaption1IsSet(true);
      }
      if (incoming.get(5)) {
        struct.caption2 = iprot.readString();
        struct.setCaption2IsSet(true);
      }
      if (incoming.get(6)) {
        struct.color = iprot.readI32();
        struct.setColorIsSet(true);
      }
      if (incoming.get(7)) {
        // A fresh nested struct is created and decoded from the same tuple protocol, replacing any
        // previous one.
        struct.imageRefSet = new com.telmezo.cytadex.protocol.common.MVImageReferenceSet();
        struct.imageRefSet.read(iprot);
        struct.setImageRefSetIsSet(true);
      }
      if (incoming.get(8)) {
        struct.innerImageIds = new MVLineGroupInnerImages();
        struct.innerImageIds.read(iprot);
        struct.setInnerImageIdsIsSet(true);
      }
      if (incoming.get(9)) {
        {
          // The TList only carries the count, read as a bare I32; its element type 12 is fixed
          // here because the tuple writer sends none.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.lineSummaries = new ArrayList<MVLineSummary>(_list0.size);
          MVLineSummary _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVLineSummary();
            _elem0.read(iprot);
            struct.lineSummaries.add(_elem0);
          }
        }
        struct.setLineSummariesIsSet(true);
      }
      if (incoming.get(10)) {
        {
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.subGroups = new ArrayList<MVLineSubGroup>(_list0.size);
          MVLineSubGroup _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVLineSubGroup();
            _elem0.read(iprot);
            struct.subGroups.add(_elem0);
          }
        }
        struct.setSubGroupsIsSet(true);
      }
    }
  }
}
