/*
 * Holds one trip-plan itinerary as a Thrift struct of fourteen optional fields and converts it to
 * and from Thrift protocols. Reference-typed fields count as present when non-null, while
 * sectionId and the five booleans record presence in the bit mask __isset_bitfield, which
 * constructors, setters, unset methods and readers update alongside the value. read and write look
 * up the protocol's scheme class in the static schemes map and delegate either to the standard
 * scheme, which tags each field with its id and type, or to the tuple scheme, which writes a
 * 14-bit presence set followed by the present values in id order. equals, hashCode, compareTo and
 * toString all walk the fields in id order and check presence before value, so the same value with
 * different presence counts as different. Java serialization is routed through the compact
 * protocol.
 */
package com.telmezo.cytadex.protocol.tripplanner;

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
 * One itinerary a trip plan found: its id, section and grouping, its legs, paging and real-time flags, whether it
 * is accessible and external, and optionally its fare, emission level, server context and preferred id.
 */
public class MVTripPlanItinerary implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name handed to writeStructBegin by the standard scheme's write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTripPlanItinerary");
  /**
   * Each descriptor pairs a field name with its Thrift wire type code and field id: 11 is string,
   * 8 is i32, 15 is list, 2 is bool and 12 is struct. The ids must agree with _Fields and with the
   * case labels in both readers, because the standard reader matches incoming fields by id and
   * type alone.
   */
  public static final TField GUID_FIELD_DESC = new TField("guid", (byte) 11, (short) 1);
  public static final TField SECTION_ID_FIELD_DESC = new TField("sectionId", (byte) 8, (short) 2);
  public static final TField GROUP_TYPE_FIELD_DESC = new TField("groupType", (byte) 8, (short) 3);
  public static final TField GROUP_KEY_FIELD_DESC = new TField("groupKey", (byte) 11, (short) 4);
  /**
   * Only the list type is recorded here; the element type (struct) is supplied separately when the
   * list header is written.
   */
  public static final TField LEGS_FIELD_DESC = new TField("legs", (byte) 15, (short) 5);
  public static final TField HAS_NEXT_FIELD_DESC = new TField("hasNext", (byte) 2, (short) 6);
  public static final TField HAS_PREV_FIELD_DESC = new TField("hasPrev", (byte) 2, (short) 7);
  public static final TField RELEVANT_FOR_REALTIME_FIELD_DESC = new TField("relevantForRealtime", (byte) 2, (short) 8);
  public static final TField IS_ACCESSIBLE_FIELD_DESC = new TField("isAccessible", (byte) 2, (short) 9);
  public static final TField IS_EXTERNAL_FIELD_DESC = new TField("isExternal", (byte) 2, (short) 10);
  public static final TField ITINERARY_FARE_FIELD_DESC = new TField("itineraryFare", (byte) 12, (short) 11);
  public static final TField EMISSION_LEVEL_FIELD_DESC = new TField("emissionLevel", (byte) 12, (short) 12);
  public static final TField SERVER_CONTEXT_FIELD_DESC = new TField("serverContext", (byte) 11, (short) 13);
  public static final TField PREFERRED_ID_FIELD_DESC = new TField("preferredId", (byte) 11, (short) 14);

  /**
   * Registry consulted by read and write: the protocol reports a scheme class and its factory is
   * looked up here. Only the standard and tuple scheme classes have entries, so a protocol must
   * report one of these two.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Registered once in the static initializer; the map is never changed afterwards in the shown
    // code.
    schemes.put(StandardScheme.class, new MVTripPlanItineraryStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTripPlanItineraryTupleSchemeFactory());
  }

  /**
   * Presence of guid is simply guid != null; it has no bit in __isset_bitfield.
   */
  public String guid; // optional
  /**
   * A primitive cannot be null, so presence lives in bit 0 of __isset_bitfield; a value of 0 with
   * that bit clear means unset, and with it set means an explicit 0.
   */
  public int sectionId; // optional
  public MVGroupType groupType; // optional
  public String groupKey; // optional
  /**
   * Stored by reference when assigned through the ten-argument constructor or setFieldValue; only
   * the copy constructor builds a new list. An empty list still counts as present.
   */
  public List<MVTripPlanLeg> legs; // optional
  /**
   * The five booleans use bits 1 to 5 of __isset_bitfield, so false with the bit clear means
   * absent rather than an explicit false.
   */
  public boolean hasNext; // optional
  public boolean hasPrev; // optional
  public boolean relevantForRealtime; // optional
  public boolean isAccessible; // optional
  public boolean isExternal; // optional
  /**
   * Nested struct from the fare package; present when non-null and written as a nested struct.
   */
  public com.telmezo.cytadex.protocol.fare.MVItineraryFare itineraryFare; // optional
  public MVEmissionLevel emissionLevel; // optional
  public String serverContext; // optional
  public String preferredId; // optional

  /**
   * Maps each field between its Thrift id and its name; the constants key metaDataMap and select
   * the branch in setFieldValue, getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    GUID((short) 1, "guid"),
    SECTION_ID((short) 2, "sectionId"),
    GROUP_TYPE((short) 3, "groupType"),
    GROUP_KEY((short) 4, "groupKey"),
    LEGS((short) 5, "legs"),
    HAS_NEXT((short) 6, "hasNext"),
    HAS_PREV((short) 7, "hasPrev"),
    RELEVANT_FOR_REALTIME((short) 8, "relevantForRealtime"),
    IS_ACCESSIBLE((short) 9, "isAccessible"),
    IS_EXTERNAL((short) 10, "isExternal"),
    ITINERARY_FARE((short) 11, "itineraryFare"),
    EMISSION_LEVEL((short) 12, "emissionLevel"),
    SERVER_CONTEXT((short) 13, "serverContext"),
    PREFERRED_ID((short) 14, "preferredId");

    /**
     * Filled once from every constant's field name, so lookups by name are exact and
     * case-sensitive: "guid" finds GUID, "GUID" finds nothing.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1 to 14, for example 0 or 15; fieldForId passes this null on
     * so callers can treat unknown ids as absent.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // GUID
          return GUID;
        case 2: // SECTION_ID
          return SECTION_ID;
        case 3: // GROUP_TYPE
          return GROUP_TYPE;
        case 4: // GROUP_KEY
          return GROUP_KEY;
        case 5: // LEGS
          return LEGS;
        case 6: // HAS_NEXT
          return HAS_NEXT;
        case 7: // HAS_PREV
          return HAS_PREV;
        case 8: // RELEVANT_FOR_REALTIME
          return RELEVANT_FOR_REALTIME;
        case 9: // IS_ACCESSIBLE
          return IS_ACCESSIBLE;
        case 10: // IS_EXTERNAL
          return IS_EXTERNAL;
        case 11: // ITINERARY_FARE
          return ITINERARY_FARE;
        case 12: // EMISSION_LEVEL
          return EMISSION_LEVEL;
        case 13: // SERVER_CONTEXT
          return SERVER_CONTEXT;
        case 14: // PREFERRED_ID
          return PREFERRED_ID;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId but turns the null for an unknown id into an
     * IllegalArgumentException whose message is built from the id.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Returns null when no field has this exact name.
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

    /**
     * Returns the Thrift field id, the same number used in the matching field descriptor.
     */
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
   * Each constant is a bit position inside the byte __isset_bitfield; a byte holds eight bits, so
   * positions must stay within 0 to 7.
   */
  private static final int __HASNEXT_ISSET_ID = 1;
  private static final int __HASPREV_ISSET_ID = 2;
  private static final int __RELEVANTFORREALTIME_ISSET_ID = 3;
  private static final int __ISACCESSIBLE_ISSET_ID = 4;
  private static final int __ISEXTERNAL_ISSET_ID = 5;
  /**
   * Presence mask for the six primitive fields; for example, with sectionId (bit 0) and hasPrev
   * (bit 2) set the byte holds 1 + 4 = 5. Starts at 0, meaning all primitives absent.
   */
  private byte __isset_bitfield = 0;
  /**
   * Read-only description of every field, keyed by _Fields, filled once in the static block below.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps the keys in _Fields declaration order. The requirement code 2 in every entry
    // marks the field as optional, which is why validate has nothing to check.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.GUID, new FieldMetaData("guid", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.SECTION_ID, new FieldMetaData("sectionId", (byte) 2, new FieldValueMetaData((byte) 8)));
    // Described as an enum of MVGroupType here, while on the wire it travels as an i32 (type 8 in
    // its field descriptor).
    tmpMap.put(_Fields.GROUP_TYPE, new FieldMetaData("groupType", (byte) 2, new EnumMetaData((byte) 16, MVGroupType.class)));
    tmpMap.put(_Fields.GROUP_KEY, new FieldMetaData("groupKey", (byte) 2, new FieldValueMetaData((byte) 11)));
    // Describes legs as a list whose elements are MVTripPlanLeg structs.
    tmpMap.put(_Fields.LEGS, new FieldMetaData("legs", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVTripPlanLeg.class))));
    tmpMap.put(_Fields.HAS_NEXT, new FieldMetaData("hasNext", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.HAS_PREV, new FieldMetaData("hasPrev", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.RELEVANT_FOR_REALTIME, new FieldMetaData("relevantForRealtime", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.IS_ACCESSIBLE, new FieldMetaData("isAccessible", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.IS_EXTERNAL, new FieldMetaData("isExternal", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.ITINERARY_FARE, new FieldMetaData("itineraryFare", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.fare.MVItineraryFare.class)));
    tmpMap.put(_Fields.EMISSION_LEVEL, new FieldMetaData("emissionLevel", (byte) 2, new StructMetaData((byte) 12, MVEmissionLevel.class)));
    tmpMap.put(_Fields.SERVER_CONTEXT, new FieldMetaData("serverContext", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PREFERRED_ID, new FieldMetaData("preferredId", (byte) 2, new FieldValueMetaData((byte) 11)));
    // The map is wrapped read-only and then registered with FieldMetaData under this class, so
    // code that only has the class can look up its field descriptions.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTripPlanItinerary.class, metaDataMap);
  }

  /**
   * Leaves every field absent: references null and __isset_bitfield 0.
   */
  public MVTripPlanItinerary() {
  }

  /**
   * Assigns the first ten fields and marks the six primitives present; the last four fields stay
   * null. A null reference argument leaves that field absent, and the legs list is stored by
   * reference, not copied.
   */
  public MVTripPlanItinerary(
    String guid,
    int sectionId,
    MVGroupType groupType,
    String groupKey,
    List<MVTripPlanLeg> legs,
    boolean hasNext,
    boolean hasPrev,
    boolean relevantForRealtime,
    boolean isAccessible,
    boolean isExternal)
  {
    this();
    this.guid = guid;
    this.sectionId = sectionId;
    // Assigning a primitive does not record presence by itself; without these calls isSet would
    // report false and both writers would leave the value out.
    setSectionIdIsSet(true);
    this.groupType = groupType;
    this.groupKey = groupKey;
    this.legs = legs;
    this.hasNext = hasNext;
    setHasNextIsSet(true);
    this.hasPrev = hasPrev;
    setHasPrevIsSet(true);
    this.relevantForRealtime = relevantForRealtime;
    setRelevantForRealtimeIsSet(true);
    this.isAccessible = isAccessible;
    setIsAccessibleIsSet(true);
    this.isExternal = isExternal;
    setIsExternalIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTripPlanItinerary(MVTripPlanItinerary other) {
    // Copies the whole presence mask at once; the primitive values below are then copied
    // unconditionally, so an absent primitive carries over its leftover value together with its
    // clear bit.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetGuid()) {
      // Strings are immutable, so sharing the reference is enough.
      this.guid = other.guid;
    }
    this.sectionId = other.sectionId;
    if (other.isSetGroupType()) {
      // The enum constant is shared, not copied.
      this.groupType = other.groupType;
    }
    if (other.isSetGroupKey()) {
      this.groupKey = other.groupKey;
    }
    if (other.isSetLegs()) {
      // Builds a new list of the same size and fills it with legs built by MVTripPlanLeg's copying
      // constructor, so adding to or removing from this list leaves the other object's list
      // untouched.
      List<MVTripPlanLeg> __this__legs = new ArrayList<MVTripPlanLeg>(other.legs.size());
      for (MVTripPlanLeg other_element : other.legs) {
        __this__legs.add(new MVTripPlanLeg(other_element));
      }
      this.legs = __this__legs;
    }
    this.hasNext = other.hasNext;
    this.hasPrev = other.hasPrev;
    this.relevantForRealtime = other.relevantForRealtime;
    this.isAccessible = other.isAccessible;
    this.isExternal = other.isExternal;
    if (other.isSetItineraryFare()) {
      // The fare and emission level are rebuilt through their own copying constructors instead of
      // sharing the nested objects.
      this.itineraryFare = new com.telmezo.cytadex.protocol.fare.MVItineraryFare(other.itineraryFare);
    }
    if (other.isSetEmissionLevel()) {
      this.emissionLevel = new MVEmissionLevel(other.emissionLevel);
    }
    if (other.isSetServerContext()) {
      this.serverContext = other.serverContext;
    }
    if (other.isSetPreferredId()) {
      this.preferredId = other.preferredId;
    }
  }

  /**
   * Returns a new object built by the copying constructor above.
   */
  public MVTripPlanItinerary deepCopy() {
    return new MVTripPlanItinerary(this);
  }

  /**
   * Returns the object to the state the no-argument constructor gives: references null, every
   * presence bit clear and primitives back to 0 or false.
   */
  public void clear() {
    this.guid = null;
    setSectionIdIsSet(false);
    this.sectionId = 0;
    this.groupType = null;
    this.groupKey = null;
    this.legs = null;
    setHasNextIsSet(false);
    this.hasNext = false;
    setHasPrevIsSet(false);
    this.hasPrev = false;
    setRelevantForRealtimeIsSet(false);
    this.relevantForRealtime = false;
    setIsAccessibleIsSet(false);
    this.isAccessible = false;
    setIsExternalIsSet(false);
    this.isExternal = false;
    this.itineraryFare = null;
    this.emissionLevel = null;
    this.serverContext = null;
    this.preferredId = null;
  }

  /**
   * Null is the only absence marker for a reference field, so unsetting just drops the value.
   */
  public void unsetGuid() {
    this.guid = null;
  }

  /** Returns true if field guid is set (has been assigned a value) and false otherwise */
  public boolean isSetGuid() {
    return this.guid != null;
  }

  /**
   * Passing true has no effect, since presence of guid follows only from a non-null value; the
   * readers call it after assigning the string. Passing false drops the value.
   */
  public void setGuidIsSet(boolean value) {
    if (!value) {
      this.guid = null;
    }
  }

  /**
   * Clears only the bit; the old number stays in the field and getFieldValue still returns it, but
   * isSet reports false and both writers skip it.
   */
  public void unsetSectionId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SECTIONID_ISSET_ID);
  }

  /** Returns true if field sectionId is set (has been assigned a value) and false otherwise */
  public boolean isSetSectionId() {
    // Reads bit 0 of __isset_bitfield.
    return EncodingUtils.testBit(__isset_bitfield, __SECTIONID_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 depending on value, leaving the other bits unchanged.
   */
  public void setSectionIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SECTIONID_ISSET_ID, value);
  }

  /**
   * Same null-based presence as guid: the enum reference is the only state.
   */
  public void unsetGroupType() {
    this.groupType = null;
  }

  /** Returns true if field groupType is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupType() {
    return this.groupType != null;
  }

  public void setGroupTypeIsSet(boolean value) {
    if (!value) {
      this.groupType = null;
    }
  }

  public void unsetGroupKey() {
    this.groupKey = null;
  }

  /** Returns true if field groupKey is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupKey() {
    return this.groupKey != null;
  }

  /**
   * Passing true has no effect; passing false drops the key.
   */
  public void setGroupKeyIsSet(boolean value) {
    if (!value) {
      this.groupKey = null;
    }
  }

  /**
   * Dropping the reference is what marks legs absent; an empty list would still count as present
   * and be written as a zero-length list.
   */
  public void unsetLegs() {
    this.legs = null;
  }

  /** Returns true if field legs is set (has been assigned a value) and false otherwise */
  public boolean isSetLegs() {
    return this.legs != null;
  }

  /**
   * Passing true has no effect because presence follows only from a non-null list.
   */
  public void setLegsIsSet(boolean value) {
    if (!value) {
      this.legs = null;
    }
  }

  /**
   * Clears bit 1; the stored boolean is kept but treated as absent.
   */
  public void unsetHasNext() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HASNEXT_ISSET_ID);
  }

  /** Returns true if field hasNext is set (has been assigned a value) and false otherwise */
  public boolean isSetHasNext() {
    return EncodingUtils.testBit(__isset_bitfield, __HASNEXT_ISSET_ID);
  }

  public void setHasNextIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HASNEXT_ISSET_ID, value);
  }

  /**
   * Clears bit 2; the stored boolean is kept but treated as absent.
   */
  public void unsetHasPrev() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HASPREV_ISSET_ID);
  }

  /** Returns true if field hasPrev is set (has been assigned a value) and false otherwise */
  public boolean isSetHasPrev() {
    return EncodingUtils.testBit(__isset_bitfield, __HASPREV_ISSET_ID);
  }

  public void setHasPrevIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HASPREV_ISSET_ID, value);
  }

  /**
   * Clears bit 3; the stored boolean is kept but treated as absent.
   */
  public void unsetRelevantForRealtime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RELEVANTFORREALTIME_ISSET_ID);
  }

  /** Returns true if field relevantForRealtime is set (has been assigned a value) and false otherwise */
  public boolean isSetRelevantForRealtime() {
    return EncodingUtils.testBit(__isset_bitfield, __RELEVANTFORREALTIME_ISSET_ID);
  }

  public void setRelevantForRealtimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RELEVANTFORREALTIME_ISSET_ID, value);
  }

  /**
   * Clears bit 4; the stored boolean is kept but treated as absent.
   */
  public void unsetIsAccessible() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISACCESSIBLE_ISSET_ID);
  }

  /** Returns true if field isAccessible is set (has been assigned a value) and false otherwise */
  public boolean isSetIsAccessible() {
    return EncodingUtils.testBit(__isset_bitfield, __ISACCESSIBLE_ISSET_ID);
  }

  public void setIsAccessibleIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISACCESSIBLE_ISSET_ID, value);
  }

  /**
   * Clears bit 5; the stored boolean is kept but treated as absent.
   */
  public void unsetIsExternal() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISEXTERNAL_ISSET_ID);
  }

  /** Returns true if field isExternal is set (has been assigned a value) and false otherwise */
  public boolean isSetIsExternal() {
    return EncodingUtils.testBit(__isset_bitfield, __ISEXTERNAL_ISSET_ID);
  }

  public void setIsExternalIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISEXTERNAL_ISSET_ID, value);
  }

  /**
   * Dropping the reference marks the fare absent.
   */
  public void unsetItineraryFare() {
    this.itineraryFare = null;
  }

  /** Returns true if field itineraryFare is set (has been assigned a value) and false otherwise */
  public boolean isSetItineraryFare() {
    return this.itineraryFare != null;
  }

  public void setItineraryFareIsSet(boolean value) {
    if (!value) {
      this.itineraryFare = null;
    }
  }

  /**
   * Dropping the reference marks the emission level absent.
   */
  public void unsetEmissionLevel() {
    this.emissionLevel = null;
  }

  /** Returns true if field emissionLevel is set (has been assigned a value) and false otherwise */
  public boolean isSetEmissionLevel() {
    return this.emissionLevel != null;
  }

  public void setEmissionLevelIsSet(boolean value) {
    if (!value) {
      this.emissionLevel = null;
    }
  }

  public void unsetServerContext() {
    this.serverContext = null;
  }

  /** Returns true if field serverContext is set (has been assigned a value) and false otherwise */
  public boolean isSetServerContext() {
    return this.serverContext != null;
  }

  public void setServerContextIsSet(boolean value) {
    if (!value) {
      this.serverContext = null;
    }
  }

  public void unsetPreferredId() {
    this.preferredId = null;
  }

  /** Returns true if field preferredId is set (has been assigned a value) and false otherwise */
  public boolean isSetPreferredId() {
    return this.preferredId != null;
  }

  public void setPreferredIdIsSet(boolean value) {
    if (!value) {
      this.preferredId = null;
    }
  }

  /**
   * Generic setter: a null value unsets the field, otherwise the value is cast to the field's type
   * and stored, and for primitives the presence bit is set too. A value of the wrong type throws
   * ClassCastException, as does a field id object that is not a _Fields constant.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case GUID:
      if (value == null) {
        unsetGuid();
      } else {
        this.guid = (String) value;
      }
      break;

    case SECTION_ID:
      if (value == null) {
        unsetSectionId();
      } else {
        // Unboxes the Integer, so a mismatched boxed type fails here before the bit is touched.
        this.sectionId = (Integer) value;
        setSectionIdIsSet(true);
      }
      break;

    case GROUP_TYPE:
      if (value == null) {
        unsetGroupType();
      } else {
        this.groupType = (MVGroupType) value;
      }
      break;

    case GROUP_KEY:
      if (value == null) {
        unsetGroupKey();
      } else {
        this.groupKey = (String) value;
      }
      break;

    case LEGS:
      if (value == null) {
        unsetLegs();
      } else {
        // The cast is unchecked: element types are not verified, and the caller's list is stored
        // as is.
        this.legs = (List<MVTripPlanLeg>) value;
      }
      break;

    case HAS_NEXT:
      if (value == null) {
        unsetHasNext();
      } else {
        // Unboxes the Boolean and then marks hasNext present; the same pattern repeats for the
        // other booleans below.
        this.hasNext = (Boolean) value;
        setHasNextIsSet(true);
      }
      break;

    case HAS_PREV:
      if (value == null) {
        unsetHasPrev();
      } else {
        this.hasPrev = (Boolean) value;
        setHasPrevIsSet(true);
      }
      break;

    case RELEVANT_FOR_REALTIME:
      if (value == null) {
        unsetRelevantForRealtime();
      } else {
        this.relevantForRealtime = (Boolean) value;
        setRelevantForRealtimeIsSet(true);
      }
      break;

    case IS_ACCESSIBLE:
      if (value == null) {
        unsetIsAccessible();
      } else {
        this.isAccessible = (Boolean) value;
        setIsAccessibleIsSet(true);
      }
      break;

    case IS_EXTERNAL:
      if (value == null) {
        unsetIsExternal();
      } else {
        this.isExternal = (Boolean) value;
        setIsExternalIsSet(true);
      }
      break;

    case ITINERARY_FARE:
      if (value == null) {
        unsetItineraryFare();
      } else {
        // Stores the caller's fare object itself, not a copy.
        this.itineraryFare = (com.telmezo.cytadex.protocol.fare.MVItineraryFare) value;
      }
      break;

    case EMISSION_LEVEL:
      if (value == null) {
        unsetEmissionLevel();
      } else {
        this.emissionLevel = (MVEmissionLevel) value;
      }
      break;

    case SERVER_CONTEXT:
      if (value == null) {
        unsetServerContext();
      } else {
        this.serverContext = (String) value;
      }
      break;

    case PREFERRED_ID:
      if (value == null) {
        unsetPreferredId();
      } else {
        this.preferredId = (String) value;
      }
      break;

    }
  }

  /**
   * Generic getter: references are returned as stored, while primitives are boxed whatever their
   * presence, so an unset sectionId comes back as 0; callers must use isSet to tell absent from
   * zero. A null field makes the enum switch throw NullPointerException.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case GUID:
      return guid;

    case SECTION_ID:
      return Integer.valueOf(sectionId);

    case GROUP_TYPE:
      return groupType;

    case GROUP_KEY:
      return groupKey;

    case LEGS:
      return legs;

    case HAS_NEXT:
      return Boolean.valueOf(hasNext);

    case HAS_PREV:
      return Boolean.valueOf(hasPrev);

    case RELEVANT_FOR_REALTIME:
      return Boolean.valueOf(relevantForRealtime);

    case IS_ACCESSIBLE:
      return Boolean.valueOf(isAccessible);

    case IS_EXTERNAL:
      return Boolean.valueOf(isExternal);

    case ITINERARY_FARE:
      return itineraryFare;

    case EMISSION_LEVEL:
      return emissionLevel;

    case SERVER_CONTEXT:
      return serverContext;

    case PREFERRED_ID:
      return preferredId;

    }
    // Reached only if no case matched; every one of the fourteen constants has a case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case GUID:
      return isSetGuid();
    case SECTION_ID:
      return isSetSectionId();
    case GROUP_TYPE:
      return isSetGroupType();
    case GROUP_KEY:
      return isSetGroupKey();
    case LEGS:
      return isSetLegs();
    case HAS_NEXT:
      return isSetHasNext();
    case HAS_PREV:
      return isSetHasPrev();
    case RELEVANT_FOR_REALTIME:
      return isSetRelevantForRealtime();
    case IS_ACCESSIBLE:
      return isSetIsAccessible();
    case IS_EXTERNAL:
      return isSetIsExternal();
    case ITINERARY_FARE:
      return isSetItineraryFare();
    case EMISSION_LEVEL:
      return isSetEmissionLevel();
    case SERVER_CONTEXT:
      return isSetServerContext();
    case PREFERRED_ID:
      return isSetPreferredId();
    }
    throw new IllegalStateException();
  }

  /**
   * Returns null for an id outside 1 to 14.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Null and objects that are not MVTripPlanItinerary instances are unequal; any other object goes
   * to the typed comparison.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVTripPlanItinerary)
      return this.equals((MVTripPlanItinerary) that);
    return false;
  }

  /**
   * For each field in id order: absent on both sides is skipped, present on only one side makes
   * the objects unequal, and present on both compares the values. For example, sectionId 0 that is
   * set never equals sectionId 0 that is unset, even though the stored numbers match.
   */
  public boolean equals(MVTripPlanItinerary that) {
    if (that == null)
      return false;

    boolean this_present_guid = true && this.isSetGuid();
    boolean that_present_guid = true && that.isSetGuid();
    if (this_present_guid || that_present_guid) {
      if (!(this_present_guid && that_present_guid))
        return false;
      if (!this.guid.equals(that.guid))
        return false;
    }

    boolean this_present_sectionId = true && this.isSetSectionId();
    boolean that_present_sectionId = true && that.isSetSectionId();
    if (this_present_sectionId || that_present_sectionId) {
      if (!(this_present_sectionId && that_present_sectionId))
        return false;
      if (this.sectionId != that.sectionId)
        return false;
    }

    boolean this_present_groupType = true && this.isSetGroupType();
    boolean that_present_groupType = true && that.isSetGroupType();
    if (this_present_groupType || that_present_groupType) {
      if (!(this_present_groupType && that_present_groupType))
        return false;
      if (!this.groupType.equals(that.groupType))
        return false;
    }

    boolean this_present_groupKey = true && this.isSetGroupKey();
    boolean that_present_groupKey = true && that.isSetGroupKey();
    if (this_present_groupKey || that_present_groupKey) {
      if (!(this_present_groupKey && that_present_groupKey))
        return false;
      if (!this.groupKey.equals(that.groupKey))
        return false;
    }

    boolean this_present_legs = true && this.isSetLegs();
    boolean that_present_legs = true && that.isSetLegs();
    if (this_present_legs || that_present_legs) {
      if (!(this_present_legs && that_present_legs))
        return false;
      // List equality compares sizes and then the legs pairwise in order, using MVTripPlanLeg's
      // equals.
      if (!this.legs.equals(that.legs))
        return false;
    }

    boolean this_present_hasNext = true && this.isSetHasNext();
    boolean that_present_hasNext = true && that.isSetHasNext();
    if (this_present_hasNext || that_present_hasNext) {
      if (!(this_present_hasNext && that_present_hasNext))
        return false;
      if (this.hasNext != that.hasNext)
        return false;
    }

    boolean this_present_hasPrev = true && this.isSetHasPrev();
    boolean that_present_hasPrev = true && that.isSetHasPrev();
    if (this_present_hasPrev || that_present_hasPrev) {
      if (!(this_present_hasPrev && that_present_hasPrev))
        return false;
      if (this.hasPrev != that.hasPrev)
        return false;
    }

    boolean this_present_relevantForRealtime = true && this.isSetRelevantForRealtime();
    boolean that_present_relevantForRealtime = true && that.isSetRelevantForRealtime();
    if (this_present_relevantForRealtime || that_present_relevantForRealtime) {
      if (!(this_present_relevantForRealtime && that_present_relevantForRealtime))
        return false;
      if (this.relevantForRealtime != that.relevantForRealtime)
        return false;
    }

    boolean this_present_isAccessible = true && this.isSetIsAccessible();
    boolean that_present_isAccessible = true && that.isSetIsAccessible();
    if (this_present_isAccessible || that_present_isAccessible) {
      if (!(this_present_isAccessible && that_present_isAccessible))
        return false;
      if (this.isAccessible != that.isAccessible)
        return false;
    }

    boolean this_present_isExternal = true && this.isSetIsExternal();
    boolean that_present_isExternal = true && that.isSetIsExternal();
    if (this_present_isExternal || that_present_isExternal) {
      if (!(this_present_isExternal && that_present_isExternal))
        return false;
      if (this.isExternal != that.isExternal)
        return false;
    }

    boolean this_present_itineraryFare = true && this.isSetItineraryFare();
    boolean that_present_itineraryFare = true && that.isSetItineraryFare();
    if (this_present_itineraryFare || that_present_itineraryFare) {
      if (!(this_present_itineraryFare && that_present_itineraryFare))
        return false;
      // Nested structs are compared through their own equals.
      if (!this.itineraryFare.equals(that.itineraryFare))
        return false;
    }

    boolean this_present_emissionLevel = true && this.isSetEmissionLevel();
    boolean that_present_emissionLevel = true && that.isSetEmissionLevel();
    if (this_present_emissionLevel || that_present_emissionLevel) {
      if (!(this_present_emissionLevel && that_present_emissionLevel))
        return false;
      if (!this.emissionLevel.equals(that.emissionLevel))
        return false;
    }

    boolean this_present_serverContext = true && this.isSetServerContext();
    boolean that_present_serverContext = true && that.isSetServerContext();
    if (this_present_serverContext || that_present_serverContext) {
      if (!(this_present_serverContext && that_present_serverContext))
        return false;
      if (!this.serverContext.equals(that.serverContext))
        return false;
    }

    boolean this_present_preferredId = true && this.isSetPreferredId();
    boolean that_present_preferredId = true && that.isSetPreferredId();
    if (this_present_preferredId || that_present_preferredId) {
      if (!(this_present_preferredId && that_present_preferredId))
        return false;
      if (!this.preferredId.equals(that.preferredId))
        return false;
    }

    return true;
  }

  /**
   * Appends, for each field in the same order equals uses, a presence flag and then the value only
   * when present, so objects that equals treats as equal feed the builder the same sequence.
   */
  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_guid = true && (isSetGuid());
    builder.append(present_guid);
    if (present_guid)
      builder.append(guid);

    boolean present_sectionId = true && (isSetSectionId());
    builder.append(present_sectionId);
    if (present_sectionId)
      builder.append(sectionId);

    boolean present_groupType = true && (isSetGroupType());
    builder.append(present_groupType);
    // The group type contributes its numeric value from getValue, the same number the writers put
    // on the wire, rather than the enum object itself.
    if (present_groupType)
      builder.append(groupType.getValue());

    boolean present_groupKey = true && (isSetGroupKey());
    builder.append(present_groupKey);
    if (present_groupKey)
      builder.append(groupKey);

    boolean present_legs = true && (isSetLegs());
    builder.append(present_legs);
    if (present_legs)
      builder.append(legs);

    boolean present_hasNext = true && (isSetHasNext());
    builder.append(present_hasNext);
    if (present_hasNext)
      builder.append(hasNext);

    boolean present_hasPrev = true && (isSetHasPrev());
    builder.append(present_hasPrev);
    if (present_hasPrev)
      builder.append(hasPrev);

    boolean present_relevantForRealtime = true && (isSetRelevantForRealtime());
    builder.append(present_relevantForRealtime);
    if (present_relevantForRealtime)
      builder.append(relevantForRealtime);

    boolean present_isAccessible = true && (isSetIsAccessible());
    builder.append(present_isAccessible);
    if (present_isAccessible)
      builder.append(isAccessible);

    boolean present_isExternal = true && (isSetIsExternal());
    builder.append(present_isExternal);
    if (present_isExternal)
      builder.append(isExternal);

    boolean present_itineraryFare = true && (isSetItineraryFare());
    builder.append(present_itineraryFare);
    if (present_itineraryFare)
      builder.append(itineraryFare);

    boolean present_emissionLevel = true && (isSetEmissionLevel());
    builder.append(present_emissionLevel);
    if (present_emissionLevel)
      builder.append(emissionLevel);

    boolean present_serverContext = true && (isSetServerContext());
    builder.append(present_serverContext);
    if (present_serverContext)
      builder.append(serverContext);

    boolean present_preferredId = true && (isSetPreferredId());
    builder.append(present_preferredId);
    if (present_preferredId)
      builder.append(preferredId);

    // The result is read from the builder's hash field after all fields are appended.
    return builder.hash;
  }

  /**
   * Orders first by class name when classes differ, then field by field in id order, returning the
   * first nonzero result. Presence is compared before value with false before true, so an object
   * without a guid sorts before one with a guid whatever their later fields hold. A
   * non-MVTripPlanItinerary argument fails the cast with ClassCastException.
   */
  @Override
  public int compareTo(Object o) {
    MVTripPlanItinerary other = (MVTripPlanItinerary) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetGuid()).compareTo(other.isSetGuid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGuid()) {
      lastComparison = TBaseHelper.compareTo(this.guid, other.guid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSectionId()).compareTo(other.isSetSectionId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSectionId()) {
      // Both sides are present here, so the stored numbers are compared directly.
      lastComparison = TBaseHelper.compareTo(this.sectionId, other.sectionId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupType()).compareTo(other.isSetGroupType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupType()) {
      // Enum constants compare by their natural order, which is declaration order, not by their
      // getValue numbers.
      lastComparison = TBaseHelper.compareTo(this.groupType, other.groupType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupKey()).compareTo(other.isSetGroupKey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupKey()) {
      lastComparison = TBaseHelper.compareTo(this.groupKey, other.groupKey);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLegs()).compareTo(other.isSetLegs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLegs()) {
      // TBaseHelper orders lists by size first and then element by element, so a two-leg list
      // sorts before any three-leg list.
      lastComparison = TBaseHelper.compareTo(this.legs, other.legs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHasNext()).compareTo(other.isSetHasNext());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHasNext()) {
      lastComparison = TBaseHelper.compareTo(this.hasNext, other.hasNext);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHasPrev()).compareTo(other.isSetHasPrev());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHasPrev()) {
      lastComparison = TBaseHelper.compareTo(this.hasPrev, other.hasPrev);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRelevantForRealtime()).compareTo(other.isSetRelevantForRealtime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRelevantForRealtime()) {
      lastComparison = TBaseHelper.compareTo(this.relevantForRealtime, other.relevantForRealtime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsAccessible()).compareTo(other.isSetIsAccessible());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsAccessible()) {
      lastComparison = TBaseHelper.compareTo(this.isAccessible, other.isAccessible);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsExternal()).compareTo(other.isSetIsExternal());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsExternal()) {
      lastComparison = TBaseHelper.compareTo(this.isExternal, other.isExternal);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetItineraryFare()).compareTo(other.isSetItineraryFare());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetItineraryFare()) {
      // Nested structs are ordered through their own compareTo.
      lastComparison = TBaseHelper.compareTo(this.itineraryFare, other.itineraryFare);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEmissionLevel()).compareTo(other.isSetEmissionLevel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmissionLevel()) {
      lastComparison = TBaseHelper.compareTo(this.emissionLevel, other.emissionLevel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServerContext()).compareTo(other.isSetServerContext());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServerContext()) {
      lastComparison = TBaseHelper.compareTo(this.serverContext, other.serverContext);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPreferredId()).compareTo(other.isSetPreferredId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPreferredId()) {
      lastComparison = TBaseHelper.compareTo(this.preferredId, other.preferredId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Reads from the protocol into this object using the scheme the protocol reports; fields absent
   * from the input keep whatever values this object already held.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Writes this object using the scheme the protocol reports.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only present fields, separated by ", ", in id order; for example an object with
   * sectionId 3 and hasNext true prints as MVTripPlanItinerary(sectionId:3, hasNext:true).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVTripPlanItinerary(");
    boolean first = true;

    if (isSetGuid()) {
      if (!first) sb.append(", ");
      sb.append("guid:");
      if (this.guid == null) {
        sb.append("null");
      } else {
        sb.append(this.guid);
      }
      first = false;
    }
    if (isSetSectionId()) {
      if (!first) sb.append(", ");
      sb.append("sectionId:");
      sb.append(this.sectionId);
      first = false;
    }
    if (isSetGroupType()) {
      if (!first) sb.append(", ");
      sb.append("groupType:");
      if (this.groupType == null) {
        sb.append("null");
      } else {
        sb.append(this.groupType);
      }
      first = false;
    }
    if (isSetGroupKey()) {
      if (!first) sb.append(", ");
      sb.append("groupKey:");
      if (this.groupKey == null) {
        sb.append("null");
      } else {
        sb.append(this.groupKey);
      }
      first = false;
    }
    if (isSetLegs()) {
      if (!first) sb.append(", ");
      sb.append("legs:");
      if (this.legs == null) {
        sb.append("null");
      } else {
        // The list prints through List.toString, which in turn uses each leg's toString.
        sb.append(this.legs);
      }
      first = false;
    }
    if (isSetHasNext()) {
      if (!first) sb.append(", ");
      sb.append("hasNext:");
      sb.append(this.hasNext);
      first = false;
    }
    if (isSetHasPrev()) {
      if (!first) sb.append(", ");
      sb.append("hasPrev:");
      sb.append(this.hasPrev);
      first = false;
    }
    if (isSetRelevantForRealtime()) {
      if (!first) sb.append(", ");
      sb.append("relevantForRealtime:");
      sb.append(this.relevantForRealtime);
      first = false;
    }
    if (isSetIsAccessible()) {
      if (!first) sb.append(", ");
      sb.append("isAccessible:");
      sb.append(this.isAccessible);
      first = false;
    }
    if (isSetIsExternal()) {
      if (!first) sb.append(", ");
      sb.append("isExternal:");
      sb.append(this.isExternal);
      first = false;
    }
    if (isSetItineraryFare()) {
      if (!first) sb.append(", ");
      sb.append("itineraryFare:");
      if (this.itineraryFare == null) {
        sb.append("null");
      } else {
        sb.append(this.itineraryFare);
      }
      first = false;
    }
    if (isSetEmissionLevel()) {
      if (!first) sb.append(", ");
      sb.append("emissionLevel:");
      if (this.emissionLevel == null) {
        sb.append("null");
      } else {
        sb.append(this.emissionLevel);
      }
      first = false;
    }
    if (isSetServerContext()) {
      if (!first) sb.append(", ");
      sb.append("serverContext:");
      if (this.serverContext == null) {
        sb.append("null");
      } else {
        sb.append(this.serverContext);
      }
      first = false;
    }
    if (isSetPreferredId()) {
      if (!first) sb.append(", ");
      sb.append("preferredId:");
      if (this.preferredId == null) {
        sb.append("null");
      } else {
        sb.append(this.preferredId);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * With every field optional there is nothing to check, so any mix of present and absent fields
   * passes; the standard scheme still calls it on both read and write.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct in compact protocol form over the object stream; a Thrift
   * failure is rethrown as IOException so it fits the serialization contract.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * The compact protocol reports the standard scheme, so deserialization goes through the
   * field-tagged reader below; a Thrift failure surfaces as IOException.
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
   * Hands out a new scheme object on each call, so read and write never share scheme instances.
   */
  private static class MVTripPlanItineraryStandardSchemeFactory implements SchemeFactory {
    public MVTripPlanItineraryStandardScheme getScheme() {
      return new MVTripPlanItineraryStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: each field is preceded by its id and type code, and the struct ends
   * with a stop marker, so fields may arrive in any order or be missing.
   */
  private static class MVTripPlanItineraryStandardScheme extends StandardScheme<MVTripPlanItinerary> {

    public void read(TProtocol iprot, MVTripPlanItinerary struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads fields until the stop marker. An unknown id, or a known id with an unexpected type
      // code, is skipped with TProtocolUtil.skip, so input carrying extra or differently typed
      // fields still parses.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // GUID
            if (schemeField.type == 11) {
              struct.guid = iprot.readString();
              // This call has no effect for a reference field; the assigned non-null string is
              // what makes guid present.
              struct.setGuidIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SECTION_ID
            if (schemeField.type == 8) {
              struct.sectionId = iprot.readI32();
              // Unlike the reference fields, the primitive read must set its bit, otherwise the
              // value just read would count as absent.
              struct.setSectionIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // GROUP_TYPE
            if (schemeField.type == 8) {
              // The wire holds the i32 value, which MVGroupType.findByValue maps back to a
              // constant.
              struct.groupType = MVGroupType.findByValue(iprot.readI32());
              struct.setGroupTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // GROUP_KEY
            if (schemeField.type == 11) {
              struct.groupKey = iprot.readString();
              struct.setGroupKeyIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // LEGS
            if (schemeField.type == 15) {
              {
                // The list header supplies the element count used to size the new list; each leg
                // is then read as a nested struct in order. The element type code in the header is
                // not checked.
                TList _list0 = iprot.readListBegin();
                struct.legs = new ArrayList<MVTripPlanLeg>(_list0.size);
                MVTripPlanLeg _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVTripPlanLeg();
                  _elem0.read(iprot);
                  struct.legs.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setLegsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // HAS_NEXT
            if (schemeField.type == 2) {
              struct.hasNext = iprot.readBool();
              struct.setHasNextIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // HAS_PREV
            if (schemeField.type == 2) {
              struct.hasPrev = iprot.readBool();
              struct.setHasPrevIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // RELEVANT_FOR_REALTIME
            if (schemeField.type == 2) {
              struct.relevantForRealtime = iprot.readBool();
              struct.setRelevantForRealtimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // IS_ACCESSIBLE
            if (schemeField.type == 2) {
              struct.isAccessible = iprot.readBool();
              struct.setIsAccessibleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // IS_EXTERNAL
            if (schemeField.type == 2) {
              struct.isExternal = iprot.readBool();
              struct.setIsExternalIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // ITINERARY_FARE
            if (schemeField.type == 12) {
              // A fresh fare object is created and fills itself from the nested struct on the
              // stream.
              struct.itineraryFare = new com.telmezo.cytadex.protocol.fare.MVItineraryFare();
              struct.itineraryFare.read(iprot);
              struct.setItineraryFareIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // EMISSION_LEVEL
            if (schemeField.type == 12) {
              struct.emissionLevel = new MVEmissionLevel();
              struct.emissionLevel.read(iprot);
              struct.setEmissionLevelIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // SERVER_CONTEXT
            if (schemeField.type == 11) {
              struct.serverContext = iprot.readString();
              struct.setServerContextIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // PREFERRED_ID
            if (schemeField.type == 11) {
              struct.preferredId = iprot.readString();
              struct.setPreferredIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, including skipped ones, to keep the protocol's field framing
        // in step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Writes present fields only, in id order, and ends with the stop marker; an absent field
     * leaves no trace, so the reader keeps its default for it. For reference fields the non-null
     * test and the presence test check the same condition.
     */
    public void write(TProtocol oprot, MVTripPlanItinerary struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.guid != null) {
        if (struct.isSetGuid()) {
          oprot.writeFieldBegin(GUID_FIELD_DESC);
          oprot.writeString(struct.guid);
          oprot.writeFieldEnd();
        }
      }
      // Primitives go out only when their bit is set, so a value left behind by unsetSectionId is
      // not sent.
      if (struct.isSetSectionId()) {
        oprot.writeFieldBegin(SECTION_ID_FIELD_DESC);
        oprot.writeI32(struct.sectionId);
        oprot.writeFieldEnd();
      }
      if (struct.groupType != null) {
        if (struct.isSetGroupType()) {
          oprot.writeFieldBegin(GROUP_TYPE_FIELD_DESC);
          // The enum travels as its numeric value, matching the reader's findByValue.
          oprot.writeI32(struct.groupType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.groupKey != null) {
        if (struct.isSetGroupKey()) {
          oprot.writeFieldBegin(GROUP_KEY_FIELD_DESC);
          oprot.writeString(struct.groupKey);
          oprot.writeFieldEnd();
        }
      }
      if (struct.legs != null) {
        if (struct.isSetLegs()) {
          oprot.writeFieldBegin(LEGS_FIELD_DESC);
          {
            // The header records struct elements (type 12) and the list size, which the reader
            // uses as its loop count.
            oprot.writeListBegin(new TList((byte) 12, struct.legs.size()));
            for (MVTripPlanLeg _iter0 : struct.legs) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetHasNext()) {
        oprot.writeFieldBegin(HAS_NEXT_FIELD_DESC);
        oprot.writeBool(struct.hasNext);
        oprot.writeFieldEnd();
      }
      if (struct.isSetHasPrev()) {
        oprot.writeFieldBegin(HAS_PREV_FIELD_DESC);
        oprot.writeBool(struct.hasPrev);
        oprot.writeFieldEnd();
      }
      if (struct.isSetRelevantForRealtime()) {
        oprot.writeFieldBegin(RELEVANT_FOR_REALTIME_FIELD_DESC);
        oprot.writeBool(struct.relevantForRealtime);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsAccessible()) {
        oprot.writeFieldBegin(IS_ACCESSIBLE_FIELD_DESC);
        oprot.writeBool(struct.isAccessible);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsExternal()) {
        oprot.writeFieldBegin(IS_EXTERNAL_FIELD_DESC);
        oprot.writeBool(struct.isExternal);
        oprot.writeFieldEnd();
      }
      if (struct.itineraryFare != null) {
        if (struct.isSetItineraryFare()) {
          oprot.writeFieldBegin(ITINERARY_FARE_FIELD_DESC);
          struct.itineraryFare.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.emissionLevel != null) {
        if (struct.isSetEmissionLevel()) {
          oprot.writeFieldBegin(EMISSION_LEVEL_FIELD_DESC);
          struct.emissionLevel.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.serverContext != null) {
        if (struct.isSetServerContext()) {
          oprot.writeFieldBegin(SERVER_CONTEXT_FIELD_DESC);
          oprot.writeString(struct.serverContext);
          oprot.writeFieldEnd();
        }
      }
      if (struct.preferredId != null) {
        if (struct.isSetPreferredId()) {
          oprot.writeFieldBegin(PREFERRED_ID_FIELD_DESC);
          oprot.writeString(struct.preferredId);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Supplies the tuple scheme for protocols that report TupleScheme.
   */
  private static class MVTripPlanItineraryTupleSchemeFactory implements SchemeFactory {
    public MVTripPlanItineraryTupleScheme getScheme() {
      return new MVTripPlanItineraryTupleScheme();
    }
  }

  /**
   * Compact encoding without field ids or type codes: the writer and reader must agree exactly on
   * the bit positions and the order of values, so adding or reordering a field changes the format
   * on both sides.
   */
  private static class MVTripPlanItineraryTupleScheme extends TupleScheme<MVTripPlanItinerary> {

    @Override
    public void write(TProtocol prot, MVTripPlanItinerary struct) throws TException {
      // The tuple scheme needs TTupleProtocol for its bit-set methods; any other protocol fails
      // this cast.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n stands for the field with id n + 1; for example, an itinerary with only guid, legs
      // and hasNext present sets bits 0, 4 and 5.
      BitSet optionals = new BitSet();
      if (struct.isSetGuid()) {
        optionals.set(0);
      }
      if (struct.isSetSectionId()) {
        optionals.set(1);
      }
      if (struct.isSetGroupType()) {
        optionals.set(2);
      }
      if (struct.isSetGroupKey()) {
        optionals.set(3);
      }
      if (struct.isSetLegs()) {
        optionals.set(4);
      }
      if (struct.isSetHasNext()) {
        optionals.set(5);
      }
      if (struct.isSetHasPrev()) {
        optionals.set(6);
      }
      if (struct.isSetRelevantForRealtime()) {
        optionals.set(7);
      }
      if (struct.isSetIsAccessible()) {
        optionals.set(8);
      }
      if (struct.isSetIsExternal()) {
        optionals.set(9);
      }
      if (struct.isSetItineraryFare()) {
        optionals.set(10);
      }
      if (struct.isSetEmissionLevel()) {
        optionals.set(11);
      }
      if (struct.isSetServerContext()) {
        optionals.set(12);
      }
      if (struct.isSetPreferredId()) {
        optionals.set(13);
      }
      // Exactly 14 bits are written, one per field, and the reader must ask for the same count.
      oprot.writeBitSet(optionals, 14);
      // Values follow in the same order as the bits, and only for present fields; the reader
      // consumes them in that order.
      if (struct.isSetGuid()) {
        oprot.writeString(struct.guid);
      }
      if (struct.isSetSectionId()) {
        oprot.writeI32(struct.sectionId);
      }
      if (struct.isSetGroupType()) {
        oprot.writeI32(struct.groupType.getValue());
      }
      if (struct.isSetGroupKey()) {
        oprot.writeString(struct.groupKey);
      }
      if (struct.isSetLegs()) {
        {
          // Unlike the standard scheme, the list goes out as a bare i32 count followed by the
          // legs, with no element type code.
          oprot.writeI32(struct.legs.size());
          for (MVTripPlanLeg _iter0 : struct.legs) {
            _iter0.write(oprot);
          }
        }
      }
      if (struct.isSetHasNext()) {
        oprot.writeBool(struct.hasNext);
      }
      if (struct.isSetHasPrev()) {
        oprot.writeBool(struct.hasPrev);
      }
      if (struct.isSetRelevantForRealtime()) {
        oprot.writeBool(struct.relevantForRealtime);
      }
      if (struct.isSetIsAccessible()) {
        oprot.writeBool(struct.isAccessible);
      }
      if (struct.isSetIsExternal()) {
        oprot.writeBool(struct.isExternal);
      }
      if (struct.isSetItineraryFare()) {
        struct.itineraryFare.write(oprot);
      }
      if (struct.isSetEmissionLevel()) {
        struct.emissionLevel.write(oprot);
      }
      if (struct.isSetServerContext()) {
        oprot.writeString(struct.serverContext);
      }
      if (struct.isSetPreferredId()) {
        oprot.writeString(struct.preferredId);
      }
    }

    @Override
    public void read(TProtocol prot, MVTripPlanItinerary struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 14-bit presence set; each set bit then pulls the matching value off the stream
      // in field order.
      BitSet incoming = iprot.readBitSet(14);
      if (incoming.get(0)) {
        struct.guid = iprot.readString();
        struct.setGuidIsSet(true);
      }
      if (incoming.get(1)) {
        struct.sectionId = iprot.readI32();
        struct.setSectionIdIsSet(true);
      }
      if (incoming.get(2)) {
        // Same numeric-to-enum mapping as the standard reader.
        struct.groupType = MVGroupType.findByValue(iprot.readI32());
        struct.setGroupTypeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.groupKey = iprot.readString();
        struct.setGroupKeyIsSet(true);
      }
      if (incoming.get(4)) {
        {
          // The TList is built locally from the bare count so the loop below reads exactly that
          // many legs; only its size is used.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.legs = new ArrayList<MVTripPlanLeg>(_list0.size);
          MVTripPlanLeg _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVTripPlanLeg();
            _elem0.read(iprot);
            struct.legs.add(_elem0);
          }
        }
        // No effect for a reference field; the assigned list is what marks legs present.
        struct.setLegsIsSet(true);
      }
      if (incoming.get(5)) {
        struct.hasNext = iprot.readBool();
        struct.setHasNextIsSet(true);
      }
      if (incoming.get(6)) {
        struct.hasPrev = iprot.readBool();
        struct.setHasPrevIsSet(true);
      }
      if (incoming.get(7)) {
        struct.relevantForRealtime = iprot.readBool();
        struct.setRelevantForRealtimeIsSet(true);
      }
      if (incoming.get(8)) {
        struct.isAccessible = iprot.readBool();
        struct.setIsAccessibleIsSet(true);
      }
      if (incoming.get(9)) {
        struct.isExternal = iprot.readBool();
        struct.setIsExternalIsSet(true);
      }
      if (incoming.get(10)) {
        // A fresh fare object reads itself from the stream at this point in the sequence, so the
        // preceding values must already have been consumed.
        struct.itineraryFare = new com.telmezo.cytadex.protocol.fare.MVItineraryFare();
        struct.itineraryFare.read(iprot);
        struct.setItineraryFareIsSet(true);
      }
      if (incoming.get(11)) {
        struct.emissionLevel = new MVEmissionLevel();
        struct.emissionLevel.read(iprot);
        struct.setEmissionLevelIsSet(true);
      }
      if (incoming.get(12)) {
        struct.serverContext = iprot.readString();
        struct.setServerContextIsSet(true);
      }
      // The last value in the sequence; nothing else is read after it, and unlike the standard
      // reader this path does not call validate.
      if (incoming.get(13)) {
        struct.preferredId = iprot.readString();
        struct.setPreferredIdIsSet(true);
      }
    }
  }
}
