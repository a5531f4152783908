/*
 * Holds one bicycle-rental leg of a trip plan as a Thrift struct with eight optional fields, and
 * converts it to and from Thrift protocols. Seven fields count as present when their reference is
 * non-null. The int metroId counts as present when bit 0 of a byte bitfield is set. Equality,
 * hashing, ordering, printing and writing all go through those presence checks rather than the raw
 * values. read and write pick one of two nested codecs from the static schemes map by the
 * protocol's scheme class: a tagged field-by-field format that skips unknown or mistyped fields,
 * or a tuple format that writes an 8-bit presence mask followed by the present values in fixed
 * order.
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
 * A ride on a rented bicycle: its times, ends and path, the turns along it, the bicycle stops near each end (ids
 * within the metro) and the metro.
 */
public class MVBicycleRentalLeg implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme; tagged encodings may carry it,
   * but reading never checks it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVBicycleRentalLeg");
  /**
   * Each descriptor pairs a wire name with a Thrift type code (12 for struct, 15 for list, 8 for
   * i32) and a field id; the ids must stay equal to those in _Fields and in the standard reader's
   * switch, or tagged data will land in the wrong field or be skipped.
   */
  public static final TField TIME_FIELD_DESC = new TField("time", (byte) 12, (short) 1);
  public static final TField JOURNEY_FIELD_DESC = new TField("journey", (byte) 12, (short) 2);
  public static final TField SHAPE_FIELD_DESC = new TField("shape", (byte) 12, (short) 3);
  public static final TField CYCLING_INSTRUCTIONS_FIELD_DESC = new TField("cyclingInstructions", (byte) 15, (short) 4);
  public static final TField ORIGIN_NEARBY_BICYCLE_STOP_IDS_FIELD_DESC = new TField("originNearbyBicycleStopIds", (byte) 15, (short) 5);
  public static final TField DEST_NEARBY_BICYCLE_STOP_IDS_FIELD_DESC = new TField("destNearbyBicycleStopIds", (byte) 15, (short) 6);
  public static final TField METRO_ID_FIELD_DESC = new TField("metroId", (byte) 8, (short) 7);
  public static final TField INTEGRATION_ITEM_FIELD_DESC = new TField("integrationItem", (byte) 12, (short) 8);

  /**
   * Maps a protocol's scheme class to the factory for the matching nested codec; read and write
   * look up this map on every call, so both entries must exist before any object is encoded or
   * decoded.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVBicycleRentalLegStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVBicycleRentalLegTupleSchemeFactory());
  }

  /**
   * Reference-typed fields use null to mean absent, so assigning one directly also marks it
   * present; no separate flag is kept for them.
   */
  public MVTime time; // optional
  public MVJourney journey; // optional
  public MVTripPlanShape shape; // optional
  /**
   * Element type is MVWalkingInstruction even though the field holds cycling steps; each element
   * is encoded and decoded through that type's own read and write.
   */
  public List<MVWalkingInstruction> cyclingInstructions; // optional
  /**
   * Stop ids on both ends are plain i32 values; order is kept as read, and duplicates are neither
   * removed nor checked.
   */
  public List<Integer> originNearbyBicycleStopIds; // optional
  public List<Integer> destNearbyBicycleStopIds; // optional
  /**
   * Primitive, so it cannot be null; presence lives in __isset_bitfield instead, and a stored
   * value of 0 alone does not tell set from unset.
   */
  public int metroId; // optional
  public MVFenteTixIntegrationItem integrationItem; // optional

  /**
   * Maps each of the eight fields to its wire id and name; Thrift's generic accessors
   * (setFieldValue, getFieldValue, isSet) switch on these constants.
   */
  public enum _Fields implements TFieldIdEnum {
    TIME((short) 1, "time"),
    JOURNEY((short) 2, "journey"),
    SHAPE((short) 3, "shape"),
    CYCLING_INSTRUCTIONS((short) 4, "cyclingInstructions"),
    ORIGIN_NEARBY_BICYCLE_STOP_IDS((short) 5, "originNearbyBicycleStopIds"),
    DEST_NEARBY_BICYCLE_STOP_IDS((short) 6, "destNearbyBicycleStopIds"),
    METRO_ID((short) 7, "metroId"),
    INTEGRATION_ITEM((short) 8, "integrationItem");

    /**
     * Filled once from every constant in the static block below, keyed by the wire name, so
     * findByName costs one hash lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Looks up by wire id; an id outside 1 to 8 gives null rather than an exception, which lets
     * callers skip fields they do not know.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TIME
          return TIME;
        case 2: // JOURNEY
          return JOURNEY;
        case 3: // SHAPE
          return SHAPE;
        case 4: // CYCLING_INSTRUCTIONS
          return CYCLING_INSTRUCTIONS;
        case 5: // ORIGIN_NEARBY_BICYCLE_STOP_IDS
          return ORIGIN_NEARBY_BICYCLE_STOP_IDS;
        case 6: // DEST_NEARBY_BICYCLE_STOP_IDS
          return DEST_NEARBY_BICYCLE_STOP_IDS;
        case 7: // METRO_ID
          return METRO_ID;
        case 8: // INTEGRATION_ITEM
          return INTEGRATION_ITEM;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but for a caller that must fail on an unknown id; for
     * example, 9 raises IllegalArgumentException.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // The message is built by MessageFormatter from the id and two text fragments.
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    /**
     * Wire id as declared in the schema; it is returned by getThriftFieldId and must match the id
     * in the matching TField descriptor above.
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
  private static final int __METROID_ISSET_ID = 0;
  /**
   * Presence flags for primitive fields; only bit __METROID_ISSET_ID (0) is used, and it is
   * changed through EncodingUtils so that other bits stay unchanged.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field metadata that Thrift tooling can inspect; the map is wrapped unmodifiable so callers
   * cannot alter the registered layout.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement code 2 is Thrift's optional marker, used for all eight entries, which is why
    // validate has nothing to enforce.
    tmpMap.put(_Fields.TIME, new FieldMetaData("time", (byte) 2, new StructMetaData((byte) 12, MVTime.class)));
    tmpMap.put(_Fields.JOURNEY, new FieldMetaData("journey", (byte) 2, new StructMetaData((byte) 12, MVJourney.class)));
    tmpMap.put(_Fields.SHAPE, new FieldMetaData("shape", (byte) 2, new StructMetaData((byte) 12, MVTripPlanShape.class)));
    tmpMap.put(_Fields.CYCLING_INSTRUCTIONS, new FieldMetaData("cyclingInstructions", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVWalkingInstruction.class))));
    tmpMap.put(_Fields.ORIGIN_NEARBY_BICYCLE_STOP_IDS, new FieldMetaData("originNearbyBicycleStopIds", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 8))));
    tmpMap.put(_Fields.DEST_NEARBY_BICYCLE_STOP_IDS, new FieldMetaData("destNearbyBicycleStopIds", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 8))));
    tmpMap.put(_Fields.METRO_ID, new FieldMetaData("metroId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.INTEGRATION_ITEM, new FieldMetaData("integrationItem", (byte) 2, new StructMetaData((byte) 12, MVFenteTixIntegrationItem.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this class's field layout in Thrift's global metadata registry when the class is
    // initialized, so lookups keyed by MVBicycleRentalLeg.class find it.
    FieldMetaData.addStructMetaDataMap(MVBicycleRentalLeg.class, metaDataMap);
  }

  /**
   * Leaves every field absent: references null, metroId 0 with its bit clear.
   */
  public MVBicycleRentalLeg() {
  }

  /**
   * Sets the six list and struct fields, but leaves metroId and integrationItem absent; set those
   * through their fields or setFieldValue. The passed lists are stored as given, not copied.
   */
  public MVBicycleRentalLeg(
    MVTime time,
    MVJourney journey,
    MVTripPlanShape shape,
    List<MVWalkingInstruction> cyclingInstructions,
    List<Integer> originNearbyBicycleStopIds,
    List<Integer> destNearbyBicycleStopIds)
  {
    this();
    this.time = time;
    this.journey = journey;
    this.shape = shape;
    this.cyclingInstructions = cyclingInstructions;
    this.originNearbyBicycleStopIds = originNearbyBicycleStopIds;
    this.destNearbyBicycleStopIds = destNearbyBicycleStopIds;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVBicycleRentalLeg(MVBicycleRentalLeg other) {
    // Copies the presence bit for metroId first, so the copy reports the same isSetMetroId result
    // even though metroId itself is copied below unconditionally.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetTime()) {
      // Each nested struct is rebuilt through its own copy constructor, so changes to the copy do
      // not reach the original's sub-objects.
      this.time = new MVTime(other.time);
    }
    if (other.isSetJourney()) {
      this.journey = new MVJourney(other.journey);
    }
    if (other.isSetShape()) {
      this.shape = new MVTripPlanShape(other.shape);
    }
    if (other.isSetCyclingInstructions()) {
      // New list sized to the source, with each instruction copied element by element; the copy
      // shares neither the list nor any element with the source.
      List<MVWalkingInstruction> __this__cyclingInstructions = new ArrayList<MVWalkingInstruction>(other.cyclingInstructions.size());
      for (MVWalkingInstruction other_element : other.cyclingInstructions) {
        __this__cyclingInstructions.add(new MVWalkingInstruction(other_element));
      }
      this.cyclingInstructions = __this__cyclingInstructions;
    }
    if (other.isSetOriginNearbyBicycleStopIds()) {
      List<Integer> __this__originNearbyBicycleStopIds = new ArrayList<Integer>(other.originNearbyBicycleStopIds.size());
      // Each Integer is unboxed into an int and reboxed on add, giving an independent ArrayList
      // with equal values; a null element here would throw NullPointerException on unboxing.
      for (int other_element : other.originNearbyBicycleStopIds) {
        __this__originNearbyBicycleStopIds.add(other_element);
      }
      this.originNearbyBicycleStopIds = __this__originNearbyBicycleStopIds;
    }
    if (other.isSetDestNearbyBicycleStopIds()) {
      List<Integer> __this__destNearbyBicycleStopIds = new ArrayList<Integer>(other.destNearbyBicycleStopIds.size());
      for (int other_element : other.destNearbyBicycleStopIds) {
        __this__destNearbyBicycleStopIds.add(other_element);
      }
      this.destNearbyBicycleStopIds = __this__destNearbyBicycleStopIds;
    }
    // Copied whether or not the bit is set; an unset source with a stored 0 yields an unset copy
    // holding 0.
    this.metroId = other.metroId;
    if (other.isSetIntegrationItem()) {
      this.integrationItem = new MVFenteTixIntegrationItem(other.integrationItem);
    }
  }

  /**
   * Returns a full independent copy through the copy constructor; it never returns the same
   * instance.
   */
  public MVBicycleRentalLeg deepCopy() {
    return new MVBicycleRentalLeg(this);
  }

  /**
   * Resets to the same state as the no-argument constructor: all references null, metroId bit
   * cleared and value zeroed.
   */
  public void clear() {
    this.time = null;
    this.journey = null;
    this.shape = null;
    this.cyclingInstructions = null;
    this.originNearbyBicycleStopIds = null;
    this.destNearbyBicycleStopIds = null;
    // Clearing the bit is what makes metroId absent; zeroing the value after only keeps the stored
    // number tidy.
    setMetroIdIsSet(false);
    this.metroId = 0;
    this.integrationItem = null;
  }

  public void unsetTime() {
    this.time = null;
  }

  /** Returns true if field time is set (has been assigned a value) and false otherwise */
  public boolean isSetTime() {
    return this.time != null;
  }

  /**
   * For reference fields, false nulls the value, and true changes nothing because presence already
   * follows from a non-null reference. Readers call it with true after assigning a field.
   */
  public void setTimeIsSet(boolean value) {
    if (!value) {
      this.time = null;
    }
  }

  public void unsetJourney() {
    this.journey = null;
  }

  /** Returns true if field journey is set (has been assigned a value) and false otherwise */
  public boolean isSetJourney() {
    return this.journey != null;
  }

  public void setJourneyIsSet(boolean value) {
    if (!value) {
      this.journey = null;
    }
  }

  public void unsetShape() {
    this.shape = null;
  }

  /** Returns true if field shape is set (has been assigned a value) and false otherwise */
  public boolean isSetShape() {
    return this.shape != null;
  }

  public void setShapeIsSet(boolean value) {
    if (!value) {
      this.shape = null;
    }
  }

  public void unsetCyclingInstructions() {
    this.cyclingInstructions = null;
  }

  /** Returns true if field cyclingInstructions is set (has been assigned a value) and false otherwise */
  public boolean isSetCyclingInstructions() {
    return this.cyclingInstructions != null;
  }

  public void setCyclingInstructionsIsSet(boolean value) {
    if (!value) {
      this.cyclingInstructions = null;
    }
  }

  public void unsetOriginNearbyBicycleStopIds() {
    this.originNearbyBicycleStopIds = null;
  }

  /** Returns true if field originNearbyBicycleStopIds is set (has been assigned a value) and false otherwise */
  public boolean isSetOriginNearbyBicycleStopIds() {
    return this.originNearbyBicycleStopIds != null;
  }

  public void setOriginNearbyBicycleStopIdsIsSet(boolean value) {
    if (!value) {
      this.originNearbyBicycleStopIds = null;
    }
  }

  public void unsetDestNearbyBicycleStopIds() {
    this.destNearbyBicycleStopIds = null;
  }

  /** Returns true if field destNearbyBicycleStopIds is set (has been assigned a value) and false otherwise */
  public boolean isSetDestNearbyBicycleStopIds() {
    return this.destNearbyBicycleStopIds != null;
  }

  public void setDestNearbyBicycleStopIdsIsSet(boolean value) {
    if (!value) {
      this.destNearbyBicycleStopIds = null;
    }
  }

  /**
   * Clears only the presence bit; metroId keeps its old number, so getFieldValue can still return
   * it.
   */
  public void unsetMetroId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __METROID_ISSET_ID);
  }

  /** Returns true if field metroId is set (has been assigned a value) and false otherwise */
  public boolean isSetMetroId() {
    // Reads bit 0 of the bitfield. For example, after setFieldValue(METRO_ID, 5) the bit is 1 and
    // this is true; after unsetMetroId it is false although metroId still holds 5.
    return EncodingUtils.testBit(__isset_bitfield, __METROID_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 without touching the stored int; write paths consult this bit, not the
   * value.
   */
  public void setMetroIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __METROID_ISSET_ID, value);
  }

  public void unsetIntegrationItem() {
    this.integrationItem = null;
  }

  /** Returns true if field integrationItem is set (has been assigned a value) and false otherwise */
  public boolean isSetIntegrationItem() {
    return this.integrationItem != null;
  }

  public void setIntegrationItemIsSet(boolean value) {
    if (!value) {
      this.integrationItem = null;
    }
  }

  /**
   * Generic setter keyed by _Fields; null unsets the field, otherwise the value is cast to the
   * field's type, so a wrong type fails with ClassCastException. The lists are stored without
   * copying, so later changes to them show through.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case TIME:
      if (value == null) {
        unsetTime();
      } else {
        this.time = (MVTime) value;
      }
      break;

    case JOURNEY:
      if (value == null) {
        unsetJourney();
      } else {
        this.journey = (MVJourney) value;
      }
      break;

    case SHAPE:
      if (value == null) {
        unsetShape();
      } else {
        this.shape = (MVTripPlanShape) value;
      }
      break;

    case CYCLING_INSTRUCTIONS:
      if (value == null) {
        unsetCyclingInstructions();
      } else {
        this.cyclingInstructions = (List<MVWalkingInstruction>) value;
      }
      break;

    case ORIGIN_NEARBY_BICYCLE_STOP_IDS:
      if (value == null) {
        unsetOriginNearbyBicycleStopIds();
      } else {
        this.originNearbyBicycleStopIds = (List<Integer>) value;
      }
      break;

    case DEST_NEARBY_BICYCLE_STOP_IDS:
      if (value == null) {
        unsetDestNearbyBicycleStopIds();
      } else {
        this.destNearbyBicycleStopIds = (List<Integer>) value;
      }
      break;

    case METRO_ID:
      if (value == null) {
        unsetMetroId();
      } else {
        // Unboxes the Integer; setting the presence bit right after is what makes the value count
        // as present, because assigning metroId alone does not.
        this.metroId = (Integer) value;
        setMetroIdIsSet(true);
      }
      break;

    case INTEGRATION_ITEM:
      if (value == null) {
        unsetIntegrationItem();
      } else {
        this.integrationItem = (MVFenteTixIntegrationItem) value;
      }
      break;

    }
  }

  /**
   * Generic getter; returns the stored reference for struct and list fields (null when absent) and
   * never copies.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case TIME:
      return time;

    case JOURNEY:
      return journey;

    case SHAPE:
      return shape;

    case CYCLING_INSTRUCTIONS:
      return cyclingInstructions;

    case ORIGIN_NEARBY_BICYCLE_STOP_IDS:
      return originNearbyBicycleStopIds;

    case DEST_NEARBY_BICYCLE_STOP_IDS:
      return destNearbyBicycleStopIds;

    case METRO_ID:
      // Boxes the stored int whether or not the presence bit is set, so an unset metroId comes
      // back as its last value, 0 after clear; use isSet to tell them apart.
      return Integer.valueOf(metroId);

    case INTEGRATION_ITEM:
      return integrationItem;

    }
    // Reached only if a _Fields constant has no case above; every current constant returns
    // earlier.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the switch, where unboxing the enum would otherwise fail
    // with a less clear error.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case TIME:
      return isSetTime();
    case JOURNEY:
      return isSetJourney();
    case SHAPE:
      return isSetShape();
    case CYCLING_INSTRUCTIONS:
      return isSetCyclingInstructions();
    case ORIGIN_NEARBY_BICYCLE_STOP_IDS:
      return isSetOriginNearbyBicycleStopIds();
    case DEST_NEARBY_BICYCLE_STOP_IDS:
      return isSetDestNearbyBicycleStopIds();
    case METRO_ID:
      return isSetMetroId();
    case INTEGRATION_ITEM:
      return isSetIntegrationItem();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to findByThriftId, so an unknown id yields null here too.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Accepts any object; non-null objects of this type go to the typed overload, and everything
    // else is unequal.
    if (that == null)
      return false;
    if (that instanceof MVBicycleRentalLeg)
      return this.equals((MVBicycleRentalLeg) that);
    return false;
  }

  /**
   * Compares field by field in declaration order and returns at the first difference. Two absent
   * fields count as equal, and one present with one absent counts as unequal.
   */
  public boolean equals(MVBicycleRentalLeg that) {
    if (that == null)
      return false;

    boolean this_present_time = true && this.isSetTime();
    boolean that_present_time = true && that.isSetTime();
    // Enters only when at least one side has the field; if exactly one does, the inner check
    // returns false before the value comparison, which therefore never sees a null.
    if (this_present_time || that_present_time) {
      if (!(this_present_time && that_present_time))
        return false;
      if (!this.time.equals(that.time))
        return false;
    }

    boolean this_present_journey = true && this.isSetJourney();
    boolean that_present_journey = true && that.isSetJourney();
    if (this_present_journey || that_present_journey) {
      if (!(this_present_journey && that_present_journey))
        return false;
      if (!this.journey.equals(that.journey))
        return false;
    }

    boolean this_present_shape = true && this.isSetShape();
    boolean that_present_shape = true && that.isSetShape();
    if (this_present_shape || that_present_shape) {
      if (!(this_present_shape && that_present_shape))
        return false;
      if (!this.shape.equals(that.shape))
        return false;
    }

    boolean this_present_cyclingInstructions = true && this.isSetCyclingInstructions();
    boolean that_present_cyclingInstructions = true && that.isSetCyclingInstructions();
    if (this_present_cyclingInstructions || that_present_cyclingInstructions) {
      if (!(this_present_cyclingInstructions && that_present_cyclingInstructions))
        return false;
      // List.equals compares size, then elements in order with their own equals, so the same
      // instructions in another order are unequal.
      if (!this.cyclingInstructions.equals(that.cyclingInstructions))
        return false;
    }

    boolean this_present_originNearbyBicycleStopIds = true && this.isSetOriginNearbyBicycleStopIds();
    boolean that_present_originNearbyBicycleStopIds = true && that.isSetOriginNearbyBicycleStopIds();
    if (this_present_originNearbyBicycleStopIds || that_present_originNearbyBicycleStopIds) {
      if (!(this_present_originNearbyBicycleStopIds && that_present_originNearbyBicycleStopIds))
        return false;
      if (!this.originNearbyBicycleStopIds.equals(that.originNearbyBicycleStopIds))
        return false;
    }

    boolean this_present_destNearbyBicycleStopIds = true && this.isSetDestNearbyBicycleStopIds();
    boolean that_present_destNearbyBicycleStopIds = true && that.isSetDestNearbyBicycleStopIds();
    if (this_present_destNearbyBicycleStopIds || that_present_destNearbyBicycleStopIds) {
      if (!(this_present_destNearbyBicycleStopIds && that_present_destNearbyBicycleStopIds))
        return false;
      if (!this.destNearbyBicycleStopIds.equals(that.destNearbyBicycleStopIds))
        return false;
    }

    boolean this_present_metroId = true && this.isSetMetroId();
    boolean that_present_metroId = true && that.isSetMetroId();
    if (this_present_metroId || that_present_metroId) {
      if (!(this_present_metroId && that_present_metroId))
        return false;
      // Stored values are compared only when both bits are set; two legs with metroId unset are
      // equal even if their stored ints differ.
      if (this.metroId != that.metroId)
        return false;
    }

    boolean this_present_integrationItem = true && this.isSetIntegrationItem();
    boolean that_present_integrationItem = true && that.isSetIntegrationItem();
    if (this_present_integrationItem || that_present_integrationItem) {
      if (!(this_present_integrationItem && that_present_integrationItem))
        return false;
      if (!this.integrationItem.equals(that.integrationItem))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Folds a presence flag for each field in declaration order, and the value only when present,
    // so absent fields add the same contribution whatever they hold; this matches equals, which
    // also ignores absent values.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // Appending the flag before the value separates an absent field from one whose value happens
    // to hash the same.
    boolean present_time = true && (isSetTime());
    builder.append(present_time);
    if (present_time)
      builder.append(time);

    boolean present_journey = true && (isSetJourney());
    builder.append(present_journey);
    if (present_journey)
      builder.append(journey);

    boolean present_shape = true && (isSetShape());
    builder.append(present_shape);
    if (present_shape)
      builder.append(shape);

    boolean present_cyclingInstructions = true && (isSetCyclingInstructions());
    builder.append(present_cyclingInstructions);
    if (present_cyclingInstructions)
      builder.append(cyclingInstructions);

    boolean present_originNearbyBicycleStopIds = true && (isSetOriginNearbyBicycleStopIds());
    builder.append(present_originNearbyBicycleStopIds);
    if (present_originNearbyBicycleStopIds)
      builder.append(originNearbyBicycleStopIds);

    boolean present_destNearbyBicycleStopIds = true && (isSetDestNearbyBicycleStopIds());
    builder.append(present_destNearbyBicycleStopIds);
    if (present_destNearbyBicycleStopIds)
      builder.append(destNearbyBicycleStopIds);

    boolean present_metroId = true && (isSetMetroId());
    builder.append(present_metroId);
    if (present_metroId)
      builder.append(metroId);

    boolean present_integrationItem = true && (isSetIntegrationItem());
    builder.append(present_integrationItem);
    if (present_integrationItem)
      builder.append(integrationItem);

    // The result is the builder's accumulated hash field.
    return builder.hash;
  }

  /**
   * Orders legs field by field in declaration order; the first field that differs in presence or
   * value decides the result. Passing an object of another type fails with ClassCastException at
   * the cast.
   */
  @Override
  public int compareTo(Object o) {
    MVBicycleRentalLeg other = (MVBicycleRentalLeg) o;
    // Only differs when other is a subclass instance; then legs are ordered by class name instead
    // of by content.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean order puts false before true, so a leg missing a field sorts before one that has it.
    // For example, this without time and other with time gives false.compareTo(true) = -1.
    lastComparison = Boolean.valueOf(isSetTime()).compareTo(other.isSetTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTime()) {
      // Reached only when both have time, since a presence mismatch returned above; TBaseHelper
      // then compares the two structs.
      lastComparison = TBaseHelper.compareTo(this.time, other.time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJourney()).compareTo(other.isSetJourney());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJourney()) {
      lastComparison = TBaseHelper.compareTo(this.journey, other.journey);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShape()).compareTo(other.isSetShape());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShape()) {
      lastComparison = TBaseHelper.compareTo(this.shape, other.shape);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCyclingInstructions()).compareTo(other.isSetCyclingInstructions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCyclingInstructions()) {
      // TBaseHelper compares lists element by element, with a shorter prefix list sorting first.
      lastComparison = TBaseHelper.compareTo(this.cyclingInstructions, other.cyclingInstructions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOriginNearbyBicycleStopIds()).compareTo(other.isSetOriginNearbyBicycleStopIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOriginNearbyBicycleStopIds()) {
      lastComparison = TBaseHelper.compareTo(this.originNearbyBicycleStopIds, other.originNearbyBicycleStopIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDestNearbyBicycleStopIds()).compareTo(other.isSetDestNearbyBicycleStopIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDestNearbyBicycleStopIds()) {
      lastComparison = TBaseHelper.compareTo(this.destNearbyBicycleStopIds, other.destNearbyBicycleStopIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMetroId()).compareTo(other.isSetMetroId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetroId()) {
      // Plain int order, applied only when both legs have metroId set.
      lastComparison = TBaseHelper.compareTo(this.metroId, other.metroId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIntegrationItem()).compareTo(other.isSetIntegrationItem());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIntegrationItem()) {
      lastComparison = TBaseHelper.compareTo(this.integrationItem, other.integrationItem);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Chooses the codec from the protocol's scheme class: TTupleProtocol reports TupleScheme and
   * other protocols report StandardScheme, and both are registered in schemes.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Same dispatch as read; both the standard and the tuple codec write only the fields that are
   * present.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only present fields, comma separated, in declaration order; an empty leg prints as
    // MVBicycleRentalLeg().
    StringBuilder sb = new StringBuilder("MVBicycleRentalLeg(");
    boolean first = true;

    if (isSetTime()) {
      if (!first) sb.append(", ");
      sb.append("time:");
      // Present already implies non-null for reference fields, so the null branch is not reached
      // through isSetTime.
      if (this.time == null) {
        sb.append("null");
      } else {
        sb.append(this.time);
      }
      first = false;
    }
    if (isSetJourney()) {
      if (!first) sb.append(", ");
      sb.append("journey:");
      if (this.journey == null) {
        sb.append("null");
      } else {
        sb.append(this.journey);
      }
      first = false;
    }
    if (isSetShape()) {
      if (!first) sb.append(", ");
      sb.append("shape:");
      if (this.shape == null) {
        sb.append("null");
      } else {
        sb.append(this.shape);
      }
      first = false;
    }
    if (isSetCyclingInstructions()) {
      if (!first) sb.append(", ");
      sb.append("cyclingInstructions:");
      if (this.cyclingInstructions == null) {
        sb.append("null");
      } else {
        sb.append(this.cyclingInstructions);
      }
      first = false;
    }
    if (isSetOriginNearbyBicycleStopIds()) {
      if (!first) sb.append(", ");
      sb.append("originNearbyBicycleStopIds:");
      if (this.originNearbyBicycleStopIds == null) {
        sb.append("null");
      } else {
        sb.append(this.originNearbyBicycleStopIds);
      }
      first = false;
    }
    if (isSetDestNearbyBicycleStopIds()) {
      if (!first) sb.append(", ");
      sb.append("destNearbyBicycleStopIds:");
      if (this.destNearbyBicycleStopIds == null) {
        sb.append("null");
      } else {
        sb.append(this.destNearbyBicycleStopIds);
      }
      first = false;
    }
    // The int is printed directly, with no null branch, because presence comes from the bit rather
    // than a reference.
    if (isSetMetroId()) {
      if (!first) sb.append(", ");
      sb.append("metroId:");
      sb.append(this.metroId);
      first = false;
    }
    if (isSetIntegrationItem()) {
      if (!first) sb.append(", ");
      sb.append("integrationItem:");
      if (this.integrationItem == null) {
        sb.append("null");
      } else {
        sb.append(this.integrationItem);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * All eight fields are optional, so there is nothing to check; both codecs still call it, and it
   * never throws.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the Thrift compact encoding of the struct into the object stream, so
   * only present fields travel; a TException is wrapped in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirror of writeObject: decodes the compact encoding from the stream into this instance.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Any field absent from the stream stays null or, for metroId, unset because of the reset
      // just above.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new standard codec on each call; the codec keeps no state between calls.
   */
  private static class MVBicycleRentalLegStandardSchemeFactory implements SchemeFactory {
    public MVBicycleRentalLegStandardScheme getScheme() {
      return new MVBicycleRentalLegStandardScheme();
    }
  }

  /**
   * Tagged codec: every present field is written with its id and type, so a reader can skip fields
   * it does not know or whose type has changed.
   */
  private static class MVBicycleRentalLegStandardScheme extends StandardScheme<MVBicycleRentalLeg> {

    /**
     * Reads field headers until STOP and dispatches on id. Fields missing from the input are not
     * reset, so decoding into a used instance keeps their earlier values.
     */
    public void read(TProtocol iprot, MVBicycleRentalLeg struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        // The STOP marker ends the struct; without this check the loop would try to read past the
        // struct.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TIME
            // The wire type must match the expected one (12 for struct); on a mismatch the value
            // is skipped whole so the stream stays aligned for the next field.
            if (schemeField.type == 12) {
              struct.time = new MVTime();
              struct.time.read(iprot);
              struct.setTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // JOURNEY
            if (schemeField.type == 12) {
              struct.journey = new MVJourney();
              struct.journey.read(iprot);
              struct.setJourneyIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SHAPE
            if (schemeField.type == 12) {
              struct.shape = new MVTripPlanShape();
              struct.shape.read(iprot);
              struct.setShapeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // CYCLING_INSTRUCTIONS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                // The list is sized from the count in the list header, then filled by reading that
                // many instruction structs in order.
                struct.cyclingInstructions = new ArrayList<MVWalkingInstruction>(_list0.size);
                MVWalkingInstruction _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVWalkingInstruction();
                  _elem0.read(iprot);
                  struct.cyclingInstructions.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setCyclingInstructionsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ORIGIN_NEARBY_BICYCLE_STOP_IDS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                struct.originNearbyBicycleStopIds = new ArrayList<Integer>(_list0.size);
                int _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  // Each element is one i32; a header count of 0 yields an empty but present list.
                  _elem0 = iprot.readI32();
                  struct.originNearbyBicycleStopIds.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setOriginNearbyBicycleStopIdsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // DEST_NEARBY_BICYCLE_STOP_IDS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                struct.destNearbyBicycleStopIds = new ArrayList<Integer>(_list0.size);
                int _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = iprot.readI32();
                  struct.destNearbyBicycleStopIds.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setDestNearbyBicycleStopIdsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // METRO_ID
            if (schemeField.type == 8) {
              // Setting the bit after the read is what makes metroId present; reading the value
              // alone would leave isSetMetroId false.
              struct.metroId = iprot.readI32();
              struct.setMetroIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // INTEGRATION_ITEM
            if (schemeField.type == 12) {
              struct.integrationItem = new MVFenteTixIntegrationItem();
              struct.integrationItem.read(iprot);
              struct.setIntegrationItemIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids, such as fields added later to the schema, are skipped by type so the rest
          // of the struct still decodes.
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
     * Writes present fields in id order as tagged entries, then a STOP marker; absent fields emit
     * nothing at all.
     */
    public void write(TProtocol oprot, MVBicycleRentalLeg struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // For reference fields the null check and isSet test agree, so a field is written exactly
      // when it is non-null.
      if (struct.time != null) {
        if (struct.isSetTime()) {
          oprot.writeFieldBegin(TIME_FIELD_DESC);
          struct.time.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.journey != null) {
        if (struct.isSetJourney()) {
          oprot.writeFieldBegin(JOURNEY_FIELD_DESC);
          struct.journey.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.shape != null) {
        if (struct.isSetShape()) {
          oprot.writeFieldBegin(SHAPE_FIELD_DESC);
          struct.shape.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.cyclingInstructions != null) {
        if (struct.isSetCyclingInstructions()) {
          oprot.writeFieldBegin(CYCLING_INSTRUCTIONS_FIELD_DESC);
          {
            // The list header declares element type 12 (struct) and the count, which the reader
            // uses to size its list.
            oprot.writeListBegin(new TList((byte) 12, struct.cyclingInstructions.size()));
            for (MVWalkingInstruction _iter0 : struct.cyclingInstructions) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.originNearbyBicycleStopIds != null) {
        if (struct.isSetOriginNearbyBicycleStopIds()) {
          oprot.writeFieldBegin(ORIGIN_NEARBY_BICYCLE_STOP_IDS_FIELD_DESC);
          {
            // Header type 8 marks i32 elements; each Integer is unboxed as it is written.
            oprot.writeListBegin(new TList((byte) 8, struct.originNearbyBicycleStopIds.size()));
            for (int _iter0 : struct.originNearbyBicycleStopIds) {
              oprot.writeI32(_iter0);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.destNearbyBicycleStopIds != null) {
        if (struct.isSetDestNearbyBicycleStopIds()) {
          oprot.writeFieldBegin(DEST_NEARBY_BICYCLE_STOP_IDS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 8, struct.destNearbyBicycleStopIds.size()));
            for (int _iter0 : struct.destNearbyBicycleStopIds) {
              oprot.writeI32(_iter0);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // Guarded by the presence bit only; an unset metroId is left out even though its int always
      // holds some value.
      if (struct.isSetMetroId()) {
        oprot.writeFieldBegin(METRO_ID_FIELD_DESC);
        oprot.writeI32(struct.metroId);
        oprot.writeFieldEnd();
      }
      if (struct.integrationItem != null) {
        if (struct.isSetIntegrationItem()) {
          oprot.writeFieldBegin(INTEGRATION_ITEM_FIELD_DESC);
          struct.integrationItem.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // Ends the struct; the standard reader loops until it sees this STOP.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Hands out a new tuple codec on each call; like the standard factory, it keeps no state.
   */
  private static class MVBicycleRentalLegTupleSchemeFactory implements SchemeFactory {
    public MVBicycleRentalLegTupleScheme getScheme() {
      return new MVBicycleRentalLegTupleScheme();
    }
  }

  /**
   * Tuple codec: no field ids or types on the wire, just a presence mask and then values in fixed
   * order, so writer and reader must agree on field order and on the number of fields.
   */
  private static class MVBicycleRentalLegTupleScheme extends TupleScheme<MVBicycleRentalLeg> {

    @Override
    public void write(TProtocol prot, MVBicycleRentalLeg struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field i+1 as present. For example, a leg with only time and metroId sets bits
      // 0 and 6.
      BitSet optionals = new BitSet();
      if (struct.isSetTime()) {
        optionals.set(0);
      }
      if (struct.isSetJourney()) {
        optionals.set(1);
      }
      if (struct.isSetShape()) {
        optionals.set(2);
      }
      if (struct.isSetCyclingInstructions()) {
        optionals.set(3);
      }
      if (struct.isSetOriginNearbyBicycleStopIds()) {
        optionals.set(4);
      }
      if (struct.isSetDestNearbyBicycleStopIds()) {
        optionals.set(5);
      }
      if (struct.isSetMetroId()) {
        optionals.set(6);
      }
      if (struct.isSetIntegrationItem()) {
        optionals.set(7);
      }
      // Writes exactly 8 bits, one per field; the reader must ask for the same width to stay
      // aligned.
      oprot.writeBitSet(optionals, 8);
      // Values follow in bit order, and only for set bits; for the time-and-metroId example that
      // is the time struct followed by one i32.
      if (struct.isSetTime()) {
        struct.time.write(oprot);
      }
      if (struct.isSetJourney()) {
        struct.journey.write(oprot);
      }
      if (struct.isSetShape()) {
        struct.shape.write(oprot);
      }
      if (struct.isSetCyclingInstructions()) {
        {
          // Lists carry only an i32 count, with no element type, because the element type is fixed
          // by the schema on both sides.
          oprot.writeI32(struct.cyclingInstructions.size());
          for (MVWalkingInstruction _iter0 : struct.cyclingInstructions) {
            _iter0.write(oprot);
          }
        }
      }
      if (struct.isSetOriginNearbyBicycleStopIds()) {
        {
          oprot.writeI32(struct.originNearbyBicycleStopIds.size());
          for (int _iter0 : struct.originNearbyBicycleStopIds) {
            oprot.writeI32(_iter0);
          }
        }
      }
      if (struct.isSetDestNearbyBicycleStopIds()) {
        {
          oprot.writeI32(struct.destNearbyBicycleStopIds.size());
          for (int _iter0 : struct.destNearbyBicycleStopIds) {
            oprot.writeI32(_iter0);
          }
        }
      }
      if (struct.isSetMetroId()) {
        oprot.writeI32(struct.metroId);
      }
      if (struct.isSetIntegrationItem()) {
        struct.integrationItem.write(oprot);
      }
    }

    /**
     * Reads the mask, then each flagged value in the same order the writer used; fields whose bit
     * is clear keep whatever the struct held before.
     */
    @Override
    public void read(TProtocol prot, MVBicycleRentalLeg struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must match the 8 bits the writer sent; any other width would shift every value that
      // follows.
      BitSet incoming = iprot.readBitSet(8);
      if (incoming.get(0)) {
        struct.time = new MVTime();
        struct.time.read(iprot);
        struct.setTimeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.journey = new MVJourney();
        struct.journey.read(iprot);
        struct.setJourneyIsSet(true);
      }
      if (incoming.get(2)) {
        struct.shape = new MVTripPlanShape();
        struct.shape.read(iprot);
        struct.setShapeIsSet(true);
      }
      if (incoming.get(3)) {
        {
          // The TList is built locally from the read count only to carry the size; element type 12
          // is assumed, not read from the stream.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.cyclingInstructions = new ArrayList<MVWalkingInstruction>(_list0.size);
          MVWalkingInstruction _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVWalkingInstruction();
            _elem0.read(iprot);
            struct.cyclingInstructions.add(_elem0);
          }
        }
        struct.setCyclingInstructionsIsSet(true);
      }
      if (incoming.get(4)) {
        {
          // Count then that many i32 values; a count of 0 yields an empty but present list.
          TList _list0 = new TList((byte) 8, iprot.readI32());
          struct.originNearbyBicycleStopIds = new ArrayList<Integer>(_list0.size);
          int _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = iprot.readI32();
            struct.originNearbyBicycleStopIds.add(_elem0);
          }
        }
        struct.setOriginNearbyBicycleStopIdsIsSet(true);
      }
      if (incoming.get(5)) {
        {
          TList _list0 = new TList((byte) 8, iprot.readI32());
          struct.destNearbyBicycleStopIds = new ArrayList<Integer>(_list0.size);
          int _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = iprot.readI32();
            struct.destNearbyBicycleStopIds.add(_elem0);
          }
        }
        struct.setDestNearbyBicycleStopIdsIsSet(true);
      }
      // Bit 6 maps to metroId; setting the presence bit after the read makes isSetMetroId true.
      if (incoming.get(6)) {
        struct.metroId = iprot.readI32();
        struct.setMetroIdIsSet(true);
      }
      if (incoming.get(7)) {
        // Last in the order, matching bit 7 and the writer's final step.
        struct.integrationItem = new MVFenteTixIntegrationItem();
        struct.integrationItem.read(iprot);
        struct.setIntegrationItemIsSet(true);
      }
    }
  }
}
