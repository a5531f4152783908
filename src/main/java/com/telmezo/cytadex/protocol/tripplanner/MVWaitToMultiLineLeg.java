/*
 * Holds a time struct, two stop ids, a list of MVWaitToLineAlternative entries with a byte index,
 * a metro id and an optional image reference, and converts them to and from Thrift protocols. read
 * and write pick either a field-tagged standard scheme or a compact tuple scheme by the protocol's
 * scheme class. The four primitive fields record presence in bits of __isset_bitfield, while time,
 * alternatives and multiLinesImage count as present when non-null. Both standard-scheme paths call
 * validate, which in turn validates the nested time and image structs.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import hashing.HashCodeBuilder;

import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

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
import org.apache.thrift.meta_data.EnumMetaData;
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
 * A wait at a stop for whichever of several lines comes: the shared stops, the lines, the one shown first and an image of the lines.
 */
public class MVWaitToMultiLineLeg implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * These are the descriptors the standard scheme writes before each value, with type codes 12
   * struct, 8 i32, 15 list and 3 byte. The field ids 1 to 7 are what the reader switches on, so an
   * id must stay fixed for existing data to be read into the same field.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVWaitToMultiLineLeg");
  public static final TField TIME_FIELD_DESC = new TField("time", (byte) 12, (short) 1);
  public static final TField WAIT_AT_STOP_ID_FIELD_DESC = new TField("waitAtStopId", (byte) 8, (short) 2);
  public static final TField DEPART_ON_STOP_ID_FIELD_DESC = new TField("departOnStopId", (byte) 8, (short) 3);
  public static final TField ALTERNATIVES_FIELD_DESC = new TField("alternatives", (byte) 15, (short) 4);
  public static final TField PRIMARY_ALTERNATIVE_INDEX_FIELD_DESC = new TField("primaryAlternativeIndex", (byte) 3, (short) 5);
  public static final TField METRO_ID_FIELD_DESC = new TField("metroId", (byte) 8, (short) 6);
  public static final TField MULTI_LINES_IMAGE_FIELD_DESC = new TField("multiLinesImage", (byte) 12, (short) 7);

  /**
   * The key is the class a protocol returns from getScheme. Only the standard and tuple schemes
   * are registered, and every lookup creates a new scheme object through its factory.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVWaitToMultiLineLegStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVWaitToMultiLineLegTupleSchemeFactory());
  }

  /**
   * time, alternatives and multiLinesImage are unset exactly when null, while the four primitives
   * can be marked unset only through bits in __isset_bitfield. primaryAlternativeIndex is a signed
   * byte, so its values run from -128 to 127.
   */
  public MVTime time; // required
  public int waitAtStopId; // required
  public int departOnStopId; // required
  public List<MVWaitToLineAlternative> alternatives; // required
  public byte primaryAlternativeIndex; // required
  public int metroId; // required
  public MVImageReferenceWithParams multiLinesImage; // optional

  /**
   * Lets generic Thrift code address a field by wire id or by name; the ids and names match the
   * descriptors above.
   */
  public enum _Fields implements TFieldIdEnum {
    TIME((short) 1, "time"),
    WAIT_AT_STOP_ID((short) 2, "waitAtStopId"),
    DEPART_ON_STOP_ID((short) 3, "departOnStopId"),
    ALTERNATIVES((short) 4, "alternatives"),
    PRIMARY_ALTERNATIVE_INDEX((short) 5, "primaryAlternativeIndex"),
    METRO_ID((short) 6, "metroId"),
    MULTI_LINES_IMAGE((short) 7, "multiLinesImage");

    /**
     * Built once from all seven constants, so findByName returns null for any other string,
     * including a name that differs only in case.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Maps ids 1 to 7 to their constants and returns null for anything else, e.g. id 8 or 0, which
     * fieldForId passes on unchanged.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TIME
          return TIME;
        case 2: // WAIT_AT_STOP_ID
          return WAIT_AT_STOP_ID;
        case 3: // DEPART_ON_STOP_ID
          return DEPART_ON_STOP_ID;
        case 4: // ALTERNATIVES
          return ALTERNATIVES;
        case 5: // PRIMARY_ALTERNATIVE_INDEX
          return PRIMARY_ALTERNATIVE_INDEX;
        case 6: // METRO_ID
          return METRO_ID;
        case 7: // MULTI_LINES_IMAGE
          return MULTI_LINES_IMAGE;
        default:
          return null;
      }
    }

    /**
     * Raises IllegalArgumentException, with a message built from the id, where findByThriftId
     * would return null.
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
   * Bit positions inside the byte below are waitAtStopId 0, departOnStopId 1,
   * primaryAlternativeIndex 2 and metroId 3. After the six-argument constructor all four are set,
   * so the byte is 0b1111, i.e. 15, and its upper four bits stay unused.
   */
  private static final int __WAIT_AT_STOP_ID_ISSET_ID = 0;
  private static final int __DEPART_ON_STOP_ID_ISSET_ID = 1;
  private static final int __PRIMARY_ALTERNATIVE_INDEX_ISSET_ID = 2;
  private static final int __METRO_ID_ISSET_ID = 3;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Records each field's name, its requirement (1 required, 2 optional, with only
    // multiLinesImage optional) and its type, including MVWaitToLineAlternative as the list's
    // element struct. The map is frozen and registered under this class for reflective lookup.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TIME, new FieldMetaData("time", (byte) 1, new StructMetaData((byte) 12, MVTime.class)));
    tmpMap.put(_Fields.WAIT_AT_STOP_ID, new FieldMetaData("waitAtStopId", (byte) 1, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.DEPART_ON_STOP_ID, new FieldMetaData("departOnStopId", (byte) 1, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.ALTERNATIVES, new FieldMetaData("alternatives", (byte) 1, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVWaitToLineAlternative.class))));
    tmpMap.put(_Fields.PRIMARY_ALTERNATIVE_INDEX, new FieldMetaData("primaryAlternativeIndex", (byte) 1, new FieldValueMetaData((byte) 3)));
    tmpMap.put(_Fields.METRO_ID, new FieldMetaData("metroId", (byte) 1, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.MULTI_LINES_IMAGE, new FieldMetaData("multiLinesImage", (byte) 2, new StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVWaitToMultiLineLeg.class, metaDataMap);
  }

  public MVWaitToMultiLineLeg() {
  }

  /**
   * Sets all six required fields and the four primitive bits. time and alternatives are stored by
   * reference, not copied, and multiLinesImage stays null, so it counts as unset.
   */
  public MVWaitToMultiLineLeg(MVTime time, int waitAtStopId, int departOnStopId, List<MVWaitToLineAlternative> alternatives, byte primaryAlternativeIndex, int metroId) {
    this();
    this.time = time;
    this.waitAtStopId = waitAtStopId;
    setWaitAtStopIdIsSet(true);
    this.departOnStopId = departOnStopId;
    setDepartOnStopIdIsSet(true);
    this.alternatives = alternatives;
    this.primaryAlternativeIndex = primaryAlternativeIndex;
    setPrimaryAlternativeIndexIsSet(true);
    this.metroId = metroId;
    setMetroIdIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVWaitToMultiLineLeg(MVWaitToMultiLineLeg other) {
    // Copying the byte first carries all four primitive set flags over together with their values.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetTime()) {
      // time, each alternative and the image are rebuilt through their copy constructors, so the
      // copy shares no struct or list with other; null references stay null.
      this.time = new MVTime(other.time);
    }
    this.waitAtStopId = other.waitAtStopId;
    this.departOnStopId = other.departOnStopId;
    if (other.isSetAlternatives()) {
      List<MVWaitToLineAlternative> __this__alternatives = new ArrayList<MVWaitToLineAlternative>(other.alternatives.size());
      for (MVWaitToLineAlternative other_element : other.alternatives) {
        __this__alternatives.add(new MVWaitToLineAlternative(other_element));
      }
      this.alternatives = __this__alternatives;
    }
    this.primaryAlternativeIndex = other.primaryAlternativeIndex;
    this.metroId = other.metroId;
    if (other.isSetMultiLinesImage()) {
      this.multiLinesImage = new MVImageReferenceWithParams(other.multiLinesImage);
    }
  }

  public MVWaitToMultiLineLeg deepCopy() {
    return new MVWaitToMultiLineLeg(this);
  }

  /**
   * Returns to the no-argument state: every bit is cleared, the primitives are 0 and the
   * references are null, so each isSet method then returns false.
   */
  public void clear() {
    this.time = null;
    setWaitAtStopIdIsSet(false);
    this.waitAtStopId = 0;
    setDepartOnStopIdIsSet(false);
    this.departOnStopId = 0;
    this.alternatives = null;
    setPrimaryAlternativeIndexIsSet(false);
    this.primaryAlternativeIndex = 0;
    setMetroIdIsSet(false);
    this.metroId = 0;
    this.multiLinesImage = null;
  }

  /** Returns true if field time is set (has been assigned a value) and false otherwise */
  public boolean isSetTime() {
    return this.time != null;
  }

  /**
   * The four primitive fields share this pattern of unset, isSet and setIsSet, each over its own
   * bit. Clearing one bit leaves the other bits and the stored value as they were.
   */
  public void unsetWaitAtStopId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WAIT_AT_STOP_ID_ISSET_ID);
  }

  /** Returns true if field waitAtStopId is set (has been assigned a value) and false otherwise */
  public boolean isSetWaitAtStopId() {
    return EncodingUtils.testBit(__isset_bitfield, __WAIT_AT_STOP_ID_ISSET_ID);
  }

  public void setWaitAtStopIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WAIT_AT_STOP_ID_ISSET_ID, value);
  }

  public void unsetDepartOnStopId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DEPART_ON_STOP_ID_ISSET_ID);
  }

  /** Returns true if field departOnStopId is set (has been assigned a value) and false otherwise */
  public boolean isSetDepartOnStopId() {
    return EncodingUtils.testBit(__isset_bitfield, __DEPART_ON_STOP_ID_ISSET_ID);
  }

  public void setDepartOnStopIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DEPART_ON_STOP_ID_ISSET_ID, value);
  }

  /** Returns true if field alternatives is set (has been assigned a value) and false otherwise */
  public boolean isSetAlternatives() {
    return this.alternatives != null;
  }

  public void unsetPrimaryAlternativeIndex() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PRIMARY_ALTERNATIVE_INDEX_ISSET_ID);
  }

  /** Returns true if field primaryAlternativeIndex is set (has been assigned a value) and false otherwise */
  public boolean isSetPrimaryAlternativeIndex() {
    return EncodingUtils.testBit(__isset_bitfield, __PRIMARY_ALTERNATIVE_INDEX_ISSET_ID);
  }

  public void setPrimaryAlternativeIndexIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PRIMARY_ALTERNATIVE_INDEX_ISSET_ID, value);
  }

  public void unsetMetroId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __METRO_ID_ISSET_ID);
  }

  /** Returns true if field metroId is set (has been assigned a value) and false otherwise */
  public boolean isSetMetroId() {
    return EncodingUtils.testBit(__isset_bitfield, __METRO_ID_ISSET_ID);
  }

  public void setMetroIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __METRO_ID_ISSET_ID, value);
  }

  /** Returns true if field multiLinesImage is set (has been assigned a value) and false otherwise */
  public boolean isSetMultiLinesImage() {
    return this.multiLinesImage != null;
  }

  /**
   * Generic setter keyed by _Fields. A null unsets a primitive by clearing its bit only, and
   * stores null for a reference field. Values must be the exact boxed type, Integer for the three
   * int fields and Byte for PRIMARY_ALTERNATIVE_INDEX, so passing Integer 2 for the index throws
   * ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case TIME:
      if (value == null) {
        this.time = null;
      } else {
        this.time = (MVTime) value;
      }
      break;

    case WAIT_AT_STOP_ID:
      if (value == null) {
        unsetWaitAtStopId();
      } else {
        this.waitAtStopId = (Integer) value;
        setWaitAtStopIdIsSet(true);
      }
      break;

    case DEPART_ON_STOP_ID:
      if (value == null) {
        unsetDepartOnStopId();
      } else {
        this.departOnStopId = (Integer) value;
        setDepartOnStopIdIsSet(true);
      }
      break;

    case ALTERNATIVES:
      if (value == null) {
        this.alternatives = null;
      } else {
        this.alternatives = (List<MVWaitToLineAlternative>) value;
      }
      break;

    case PRIMARY_ALTERNATIVE_INDEX:
      if (value == null) {
        unsetPrimaryAlternativeIndex();
      } else {
        this.primaryAlternativeIndex = (Byte) value;
        setPrimaryAlternativeIndexIsSet(true);
      }
      break;

    case METRO_ID:
      if (value == null) {
        unsetMetroId();
      } else {
        this.metroId = (Integer) value;
        setMetroIdIsSet(true);
      }
      break;

    case MULTI_LINES_IMAGE:
      if (value == null) {
        this.multiLinesImage = null;
      } else {
        this.multiLinesImage = (MVImageReferenceWithParams) value;
      }
      break;

    }
  }

  /**
   * Primitives come back boxed, as Integer or Byte, whatever their bits say. A null field makes
   * the switch throw NullPointerException.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case TIME:
      return time;

    case WAIT_AT_STOP_ID:
      return waitAtStopId;

    case DEPART_ON_STOP_ID:
      return departOnStopId;

    case ALTERNATIVES:
      return alternatives;

    case PRIMARY_ALTERNATIVE_INDEX:
      return primaryAlternativeIndex;

    case METRO_ID:
      return metroId;

    case MULTI_LINES_IMAGE:
      return multiLinesImage;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is refused with IllegalArgumentException; each constant goes to its own
    // presence test.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case TIME:
      return isSetTime();
    case WAIT_AT_STOP_ID:
      return isSetWaitAtStopId();
    case DEPART_ON_STOP_ID:
      return isSetDepartOnStopId();
    case ALTERNATIVES:
      return isSetAlternatives();
    case PRIMARY_ALTERNATIVE_INDEX:
      return isSetPrimaryAlternativeIndex();
    case METRO_ID:
      return isSetMetroId();
    case MULTI_LINES_IMAGE:
      return isSetMultiLinesImage();
    }
    throw new IllegalStateException();
  }

  /**
   * Returns null for ids outside 1 to 7 rather than throwing.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Instances of this class, subclasses included, go to the typed overload; null and other types
    // are unequal.
    if (that == null)
      return false;
    if (that instanceof MVWaitToMultiLineLeg)
      return this.equals((MVWaitToMultiLineLeg) that);
    return false;
  }

  public boolean equals(MVWaitToMultiLineLeg that) {
    if (that == null)
      return false;

    // Fields are checked in id order, and the first difference returns false. Struct and list
    // fields must be present on both sides or absent on both, and then equal by their own equals;
    // the four primitives are compared by value whatever their bits say.
    boolean this_present_time = true && this.isSetTime();
    boolean that_present_time = true && that.isSetTime();
    if (this_present_time || that_present_time) {
      if (!(this_present_time && that_present_time))
        return false;
      if (!this.time.equals(that.time))
        return false;
    }

    boolean this_present_waitAtStopId = true && true;
    boolean that_present_waitAtStopId = true && true;
    if (this_present_waitAtStopId || that_present_waitAtStopId) {
      if (!(this_present_waitAtStopId && that_present_waitAtStopId))
        return false;
      if (this.waitAtStopId != that.waitAtStopId)
        return false;
    }

    boolean this_present_departOnStopId = true && true;
    boolean that_present_departOnStopId = true && true;
    if (this_present_departOnStopId || that_present_departOnStopId) {
      if (!(this_present_departOnStopId && that_present_departOnStopId))
        return false;
      if (this.departOnStopId != that.departOnStopId)
        return false;
    }

    boolean this_present_alternatives = true && this.isSetAlternatives();
    boolean that_present_alternatives = true && that.isSetAlternatives();
    if (this_present_alternatives || that_present_alternatives) {
      if (!(this_present_alternatives && that_present_alternatives))
        return false;
      // List.equals is order-sensitive, so the same alternatives in another order make the legs
      // unequal.
      if (!this.alternatives.equals(that.alternatives))
        return false;
    }

    boolean this_present_primaryAlternativeIndex = true && true;
    boolean that_present_primaryAlternativeIndex = true && true;
    if (this_present_primaryAlternativeIndex || that_present_primaryAlternativeIndex) {
      if (!(this_present_primaryAlternativeIndex && that_present_primaryAlternativeIndex))
        return false;
      if (this.primaryAlternativeIndex != that.primaryAlternativeIndex)
        return false;
    }

    boolean this_present_metroId = true && true;
    boolean that_present_metroId = true && true;
    if (this_present_metroId || that_present_metroId) {
      if (!(this_present_metroId && that_present_metroId))
        return false;
      if (this.metroId != that.metroId)
        return false;
    }

    boolean this_present_multiLinesImage = true && this.isSetMultiLinesImage();
    boolean that_present_multiLinesImage = true && that.isSetMultiLinesImage();
    if (this_present_multiLinesImage || that_present_multiLinesImage) {
      if (!(this_present_multiLinesImage && that_present_multiLinesImage))
        return false;
      if (!this.multiLinesImage.equals(that.multiLinesImage))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Feeds each field's presence flag and, when present, its value, in the same order and under
    // the same presence rules as equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_time = true && (isSetTime());
    builder.append(present_time);
    if (present_time)
      builder.append(time);

    boolean present_waitAtStopId = true && true;
    builder.append(present_waitAtStopId);
    if (present_waitAtStopId)
      builder.append(waitAtStopId);

    boolean present_departOnStopId = true && true;
    builder.append(present_departOnStopId);
    if (present_departOnStopId)
      builder.append(departOnStopId);

    boolean present_alternatives = true && (isSetAlternatives());
    builder.append(present_alternatives);
    if (present_alternatives)
      builder.append(alternatives);

    boolean present_primaryAlternativeIndex = true && true;
    builder.append(present_primaryAlternativeIndex);
    if (present_primaryAlternativeIndex)
      builder.append(primaryAlternativeIndex);

    boolean present_metroId = true && true;
    builder.append(present_metroId);
    if (present_metroId)
      builder.append(metroId);

    boolean present_multiLinesImage = true && (isSetMultiLinesImage());
    builder.append(present_multiLinesImage);
    if (present_multiLinesImage)
      builder.append(multiLinesImage);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast throws ClassCastException for other types; instances of different runtime classes
    // are ordered by class name.
    MVWaitToMultiLineLeg other = (MVWaitToMultiLineLeg) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are ordered in id order, each first by whether it is set, with unset before set, and
    // then by value. E.g. two legs with equal time and waitAtStopId but departOnStopId 10 and 12
    // give a negative result at the third field, and the later fields are never looked at.
    lastComparison = Boolean.valueOf(isSetTime()).compareTo(other.isSetTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTime()) {
      lastComparison = TBaseHelper.compareTo(this.time, other.time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWaitAtStopId()).compareTo(other.isSetWaitAtStopId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWaitAtStopId()) {
      lastComparison = TBaseHelper.compareTo(this.waitAtStopId, other.waitAtStopId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDepartOnStopId()).compareTo(other.isSetDepartOnStopId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDepartOnStopId()) {
      lastComparison = TBaseHelper.compareTo(this.departOnStopId, other.departOnStopId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAlternatives()).compareTo(other.isSetAlternatives());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAlternatives()) {
      lastComparison = TBaseHelper.compareTo(this.alternatives, other.alternatives);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrimaryAlternativeIndex()).compareTo(other.isSetPrimaryAlternativeIndex());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrimaryAlternativeIndex()) {
      // Bytes compare as signed values, so an index of -1 sorts before 5.
      lastComparison = TBaseHelper.compareTo(this.primaryAlternativeIndex, other.primaryAlternativeIndex);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMetroId()).compareTo(other.isSetMetroId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetroId()) {
      lastComparison = TBaseHelper.compareTo(this.metroId, other.metroId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMultiLinesImage()).compareTo(other.isSetMultiLinesImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMultiLinesImage()) {
      lastComparison = TBaseHelper.compareTo(this.multiLinesImage, other.multiLinesImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // TTupleProtocol reports TupleScheme and other protocols report StandardScheme, so this one
    // entry point reads either layout; write dispatches the same way.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Every required field is printed, null references as null, and multiLinesImage only when set;
    // the first flag decides where separators go.
    StringBuilder sb = new StringBuilder("MVWaitToMultiLineLeg(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("time:");
    if (this.time == null) {
      sb.append("null");
    } else {
      sb.append(this.time);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("waitAtStopId:");
    sb.append(this.waitAtStopId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("departOnStopId:");
    sb.append(this.departOnStopId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("alternatives:");
    if (this.alternatives == null) {
      sb.append("null");
    } else {
      sb.append(this.alternatives);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("primaryAlternativeIndex:");
    sb.append(this.primaryAlternativeIndex);
    first = false;
    if (!first) sb.append(", ");
    sb.append("metroId:");
    sb.append(this.metroId);
    first = false;
    if (isSetMultiLinesImage()) {
      if (!first) sb.append(", ");
      sb.append("multiLinesImage:");
      if (this.multiLinesImage == null) {
        sb.append("null");
      } else {
        sb.append(this.multiLinesImage);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Recurses into time and multiLinesImage when they are non-null. The standard scheme calls this
   * after reading and before writing, so a TException from a nested struct aborts that read or
   * write.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (time != null) {
      time.validate();
    }
    if (multiLinesImage != null) {
      multiLinesImage.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the Thrift compact encoding onto the object stream in place of
      // the default field dump; a TException is rethrown wrapped in IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // The compact protocol routes through the standard scheme, so unknown or mistyped fields in
      // the stream are skipped.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each call returns a new scheme; the scheme classes hold no fields, so no state carries over
   * between reads or writes.
   */
  private static class MVWaitToMultiLineLegStandardSchemeFactory implements SchemeFactory {
    public MVWaitToMultiLineLegStandardScheme getScheme() {
      return new MVWaitToMultiLineLegStandardScheme();
    }
  }

  private static class MVWaitToMultiLineLegStandardScheme extends StandardScheme<MVWaitToMultiLineLeg> {

    /**
     * Reads tagged fields until the STOP marker, in any order. Each case accepts its value only if
     * the wire type matches (12 for structs, 8 for i32, 15 for the list, 3 for the byte) and
     * otherwise skips it, as it does for unknown ids. Fields absent from the input keep whatever
     * the object already held.
     */
    public void read(TProtocol iprot, MVWaitToMultiLineLeg struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TIME
            if (schemeField.type == 12) {
              // A fresh MVTime parses itself from the stream, replacing any earlier value rather
              // than merging into it.
              struct.time = new MVTime();
              struct.time.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // WAIT_AT_STOP_ID
            if (schemeField.type == 8) {
              // The two stop ids and metroId each travel as an i32 and set their own bit once
              // read.
              struct.waitAtStopId = iprot.readI32();
              struct.setWaitAtStopIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DEPART_ON_STOP_ID
            if (schemeField.type == 8) {
              struct.departOnStopId = iprot.readI32();
              struct.setDepartOnStopIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ALTERNATIVES
            if (schemeField.type == 15) {
              {
                TList _list = iprot.readListBegin();
                // The list is presized from the wire count, and each MVWaitToLineAlternative reads
                // itself, so list order follows the writer's.
                struct.alternatives = new ArrayList<MVWaitToLineAlternative>(_list.size);
                for (int _i = 0; _i < _list.size; ++_i) {
                  MVWaitToLineAlternative _elem;
                  _elem = new MVWaitToLineAlternative();
                  _elem.read(iprot);
                  struct.alternatives.add(_elem);
                }
                iprot.readListEnd();
              }
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PRIMARY_ALTERNATIVE_INDEX
            if (schemeField.type == 3) {
              // Read as one signed byte and flagged as set in bit 2.
              struct.primaryAlternativeIndex = iprot.readByte();
              struct.setPrimaryAlternativeIndexIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // METRO_ID
            if (schemeField.type == 8) {
              struct.metroId = iprot.readI32();
              struct.setMetroIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // MULTI_LINES_IMAGE
            if (schemeField.type == 12) {
              struct.multiLinesImage = new MVImageReferenceWithParams();
              struct.multiLinesImage.read(iprot);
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

    public void write(TProtocol oprot, MVWaitToMultiLineLeg struct) throws TException {
      // Validation runs before anything is written, so a failing nested struct stops the write
      // before the struct is begun on the protocol.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // time is written only when non-null, while the three ints and the byte below go out every
      // time, even with their bits clear, so a cleared leg writes zeros.
      if (struct.time != null) {
        oprot.writeFieldBegin(TIME_FIELD_DESC);
        struct.time.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(WAIT_AT_STOP_ID_FIELD_DESC);
      oprot.writeI32(struct.waitAtStopId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(DEPART_ON_STOP_ID_FIELD_DESC);
      oprot.writeI32(struct.departOnStopId);
      oprot.writeFieldEnd();
      if (struct.alternatives != null) {
        oprot.writeFieldBegin(ALTERNATIVES_FIELD_DESC);
        {
          // The list header carries element type 12 and the count the reader sizes its list from.
          oprot.writeListBegin(new TList((byte) 12, struct.alternatives.size()));
          for (MVWaitToLineAlternative _iter : struct.alternatives) {
            _iter.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(PRIMARY_ALTERNATIVE_INDEX_FIELD_DESC);
      oprot.writeByte(struct.primaryAlternativeIndex);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(METRO_ID_FIELD_DESC);
      oprot.writeI32(struct.metroId);
      oprot.writeFieldEnd();
      // The image, the one optional field, is written only when non-null; the field-stop marker
      // after it ends the struct for the reader's loop.
      if (struct.multiLinesImage != null) {
        if (struct.isSetMultiLinesImage()) {
          oprot.writeFieldBegin(MULTI_LINES_IMAGE_FIELD_DESC);
          struct.multiLinesImage.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVWaitToMultiLineLegTupleSchemeFactory implements SchemeFactory {
    public MVWaitToMultiLineLegTupleScheme getScheme() {
      return new MVWaitToMultiLineLegTupleScheme();
    }
  }

  /**
   * The tuple layout has no field headers: a seven-bit presence mask is followed by the present
   * values only, in id order, so writer and reader must share exactly this field list and order.
   */
  private static class MVWaitToMultiLineLegTupleScheme extends TupleScheme<MVWaitToMultiLineLeg> {

    @Override
    public void write(TProtocol prot, MVWaitToMultiLineLeg struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1. A leg from the six-argument constructor with non-null time
      // and list but no image sets bits 0 to 5. With time also null, only bits 1 to 5 are set, and
      // the time struct is not written.
      BitSet optionals = new BitSet();
      if (struct.isSetTime()) {
        optionals.set(0);
      }
      if (struct.isSetWaitAtStopId()) {
        optionals.set(1);
      }
      if (struct.isSetDepartOnStopId()) {
        optionals.set(2);
      }
      if (struct.isSetAlternatives()) {
        optionals.set(3);
      }
      if (struct.isSetPrimaryAlternativeIndex()) {
        optionals.set(4);
      }
      if (struct.isSetMetroId()) {
        optionals.set(5);
      }
      if (struct.isSetMultiLinesImage()) {
        optionals.set(6);
      }
      oprot.writeBitSet(optionals, 7);
      // Values follow in mask order. Structs write themselves through their own write, and
      // primitives are written only when their bits are set, unlike in the standard scheme.
      if (struct.isSetTime()) {
        struct.time.write(oprot);
      }
      if (struct.isSetWaitAtStopId()) {
        oprot.writeI32(struct.waitAtStopId);
      }
      if (struct.isSetDepartOnStopId()) {
        oprot.writeI32(struct.departOnStopId);
      }
      if (struct.isSetAlternatives()) {
        {
          // Sent as an i32 size followed by the elements, with no element type, since the reader
          // already knows they are MVWaitToLineAlternative structs.
          oprot.writeI32(struct.alternatives.size());
          for (MVWaitToLineAlternative _iter : struct.alternatives) {
            _iter.write(oprot);
          }
        }
      }
      if (struct.isSetPrimaryAlternativeIndex()) {
        // The index goes out as a single byte in both schemes, so it keeps its -128 to 127 range
        // on the wire.
        oprot.writeByte(struct.primaryAlternativeIndex);
      }
      if (struct.isSetMetroId()) {
        oprot.writeI32(struct.metroId);
      }
      if (struct.isSetMultiLinesImage()) {
        struct.multiLinesImage.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVWaitToMultiLineLeg struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same seven-bit mask and consumes values in the writer's order; fields whose bit
      // is clear keep their current values.
      BitSet incoming = iprot.readBitSet(7);
      if (incoming.get(0)) {
        struct.time = new MVTime();
        struct.time.read(iprot);
      }
      if (incoming.get(1)) {
        struct.waitAtStopId = iprot.readI32();
        struct.setWaitAtStopIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.departOnStopId = iprot.readI32();
        struct.setDepartOnStopIdIsSet(true);
      }
      if (incoming.get(3)) {
        {
          // The element type 12 is filled in locally because the tuple layout sends only the
          // count.
          TList _list = new TList((byte) 12, iprot.readI32());
          struct.alternatives = new ArrayList<MVWaitToLineAlternative>(_list.size);
          for (int _i = 0; _i < _list.size; ++_i) {
            MVWaitToLineAlternative _elem;
            _elem = new MVWaitToLineAlternative();
            _elem.read(iprot);
            struct.alternatives.add(_elem);
          }
        }
      }
      if (incoming.get(4)) {
        struct.primaryAlternativeIndex = iprot.readByte();
        struct.setPrimaryAlternativeIndexIsSet(true);
      }
      if (incoming.get(5)) {
        struct.metroId = iprot.readI32();
        struct.setMetroIdIsSet(true);
      }
      if (incoming.get(6)) {
        // A fresh image struct reads itself only when bit 6 is set, so when the bit is clear
        // multiLinesImage stays as it was.
        struct.multiLinesImage = new MVImageReferenceWithParams();
        struct.multiLinesImage.read(iprot);
      }
    }
  }
}
