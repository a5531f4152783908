/*
 * Holds one bicycle-sharing provider record as a Thrift struct with six optional fields, and
 * converts it to and from Thrift protocols. Presence is tracked apart from value: the four ints
 * and the boolean each use a bit in one shared byte, while name counts as present whenever it is
 * non-null. equals, hashCode, compareTo, toString and both schemes consult these presence checks,
 * so a primitive left at 0 or false is treated as absent unless its bit is set. read and write
 * pick a scheme from the scheme class the protocol reports. The standard scheme writes fields
 * tagged by id, and the tuple scheme writes a six-bit presence mask followed by the set values in
 * id order.
 */
package com.telmezo.cytadex.protocol.gtfs;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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
 * A bicycle-sharing provider of the metro.
 */
public class MVBicycleProvider implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name handed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVBicycleProvider");
  /**
   * Each descriptor pairs a field name with a wire type code and an id. The standard scheme writes
   * the descriptor before each value, and its read method checks the same codes: 8 is read with
   * readI32, 11 with readString and 2 with readBool.
   */
  public static final TField PROVIDER_ID_FIELD_DESC = new TField("providerId", (byte) 8, (short) 1);
  public static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
  public static final TField PRIMARY_COLOR_FIELD_DESC = new TField("primaryColor", (byte) 8, (short) 3);
  public static final TField SECONDARY_COLOR_FIELD_DESC = new TField("secondaryColor", (byte) 8, (short) 4);
  public static final TField IS_REAL_TIME_DATA_SUPPORTED_FIELD_DESC = new TField("isRealTimeDataSupported", (byte) 2, (short) 5);
  public static final TField PROVIDER_IMAGE_FIELD_DESC = new TField("providerImage", (byte) 8, (short) 6);

  /**
   * Maps the scheme class a protocol reports to a factory. read and write look it up on every
   * call, and only the standard and tuple scheme classes are registered.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVBicycleProviderStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVBicycleProviderTupleSchemeFactory());
  }

  /**
   * The primitive fields hold 0 or false when unset, and only the matching bit in __isset_bitfield
   * says whether the value is real. name has no bit and is present exactly when non-null.
   */
  public int providerId; // optional
  public String name; // optional
  public int primaryColor; // optional
  public int secondaryColor; // optional
  public boolean isRealTimeDataSupported; // optional
  public int providerImage; // optional

  /**
   * Lists the struct's fields with their Thrift ids and names. setFieldValue, getFieldValue, isSet
   * and metaDataMap all work through these constants.
   */
  public enum _Fields implements TFieldIdEnum {
    PROVIDER_ID((short) 1, "providerId"),
    NAME((short) 2, "name"),
    PRIMARY_COLOR((short) 3, "primaryColor"),
    SECONDARY_COLOR((short) 4, "secondaryColor"),
    IS_REAL_TIME_DATA_SUPPORTED((short) 5, "isRealTimeDataSupported"),
    PROVIDER_IMAGE((short) 6, "providerImage");

    /**
     * Filled once from every constant's field name when the enum class initializes, so findByName
     * is a plain map lookup that returns null for an unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Maps a wire id to its constant. Ids outside 1 to 6 give null, which lets callers such as
     * fieldForId treat them as unknown.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // PROVIDER_ID
          return PROVIDER_ID;
        case 2: // NAME
          return NAME;
        case 3: // PRIMARY_COLOR
          return PRIMARY_COLOR;
        case 4: // SECONDARY_COLOR
          return SECONDARY_COLOR;
        case 5: // IS_REAL_TIME_DATA_SUPPORTED
          return IS_REAL_TIME_DATA_SUPPORTED;
        case 6: // PROVIDER_IMAGE
          return PROVIDER_IMAGE;
        default:
          return null;
      }
    }

    /**
     * Does the same lookup, but an unknown id such as 7 throws IllegalArgumentException instead of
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
  private static final int __PROVIDERID_ISSET_ID = 0;
  private static final int __PRIMARYCOLOR_ISSET_ID = 1;
  private static final int __SECONDARYCOLOR_ISSET_ID = 2;
  private static final int __ISREALTIMEDATASUPPORTED_ISSET_ID = 3;
  private static final int __PROVIDERIMAGE_ISSET_ID = 4;
  /**
   * Bits 0 to 4 of this byte record presence of providerId, primaryColor, secondaryColor,
   * isRealTimeDataSupported and providerImage. For example, with only providerId and providerImage
   * set it holds 1 + 16 = 17. Three bits stay spare, and name needs none because null marks it
   * absent.
   */
  private byte __isset_bitfield = 0;
  /**
   * Read-only per-field metadata. Each entry carries requirement type 2, which is optional in
   * Thrift's requirement codes, and the same value type code as the field descriptor. The static
   * block also registers the map with FieldMetaData under this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PROVIDER_ID, new FieldMetaData("providerId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PRIMARY_COLOR, new FieldMetaData("primaryColor", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.SECONDARY_COLOR, new FieldMetaData("secondaryColor", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.IS_REAL_TIME_DATA_SUPPORTED, new FieldMetaData("isRealTimeDataSupported", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.PROVIDER_IMAGE, new FieldMetaData("providerImage", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVBicycleProvider.class, metaDataMap);
  }

  /**
   * Leaves every field unset: the bitfield starts at 0 and name at null.
   */
  public MVBicycleProvider() {
  }

  /**
   * Marks providerId, both colors and isRealTimeDataSupported as set. name counts as set only if
   * the argument is non-null, and providerImage stays unset because it is not a parameter.
   */
  public MVBicycleProvider(
    int providerId,
    String name,
    int primaryColor,
    int secondaryColor,
    boolean isRealTimeDataSupported)
  {
    this();
    this.providerId = providerId;
    setProviderIdIsSet(true);
    this.name = name;
    this.primaryColor = primaryColor;
    setPrimaryColorIsSet(true);
    this.secondaryColor = secondaryColor;
    setSecondaryColorIsSet(true);
    this.isRealTimeDataSupported = isRealTimeDataSupported;
    setIsRealTimeDataSupportedIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVBicycleProvider(MVBicycleProvider other) {
    // Copying the whole bitfield first carries over every primitive field's presence in one step,
    // so the value copies below need no flag calls.
    __isset_bitfield = other.__isset_bitfield;
    this.providerId = other.providerId;
    // Strings are immutable, so sharing the reference is enough for a deep copy. An unset name
    // stays null.
    if (other.isSetName()) {
      this.name = other.name;
    }
    this.primaryColor = other.primaryColor;
    this.secondaryColor = other.secondaryColor;
    this.isRealTimeDataSupported = other.isRealTimeDataSupported;
    this.providerImage = other.providerImage;
  }

  public MVBicycleProvider deepCopy() {
    return new MVBicycleProvider(this);
  }

  /**
   * Returns the object to the state the no-argument constructor produces: all bits cleared,
   * primitives back to 0 or false, and name null.
   */
  public void clear() {
    setProviderIdIsSet(false);
    this.providerId = 0;
    this.name = null;
    setPrimaryColorIsSet(false);
    this.primaryColor = 0;
    setSecondaryColorIsSet(false);
    this.secondaryColor = 0;
    setIsRealTimeDataSupportedIsSet(false);
    this.isRealTimeDataSupported = false;
    setProviderImageIsSet(false);
    this.providerImage = 0;
  }

  /**
   * Clears only the presence bit. The stored value stays, but equals, hashCode, compareTo,
   * toString and both writers ignore it.
   */
  public void unsetProviderId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PROVIDERID_ISSET_ID);
  }

  /** Returns true if field providerId is set (has been assigned a value) and false otherwise */
  public boolean isSetProviderId() {
    return EncodingUtils.testBit(__isset_bitfield, __PROVIDERID_ISSET_ID);
  }

  public void setProviderIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PROVIDERID_ISSET_ID, value);
  }

  public void unsetName() {
    this.name = null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    return this.name != null;
  }

  /**
   * Passing true does nothing here, because name's presence comes only from being non-null.
   * Passing false clears the value.
   */
  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  public void unsetPrimaryColor() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PRIMARYCOLOR_ISSET_ID);
  }

  /** Returns true if field primaryColor is set (has been assigned a value) and false otherwise */
  public boolean isSetPrimaryColor() {
    return EncodingUtils.testBit(__isset_bitfield, __PRIMARYCOLOR_ISSET_ID);
  }

  public void setPrimaryColorIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PRIMARYCOLOR_ISSET_ID, value);
  }

  public void unsetSecondaryColor() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SECONDARYCOLOR_ISSET_ID);
  }

  /** Returns true if field secondaryColor is set (has been assigned a value) and false otherwise */
  public boolean isSetSecondaryColor() {
    return EncodingUtils.testBit(__isset_bitfield, __SECONDARYCOLOR_ISSET_ID);
  }

  public void setSecondaryColorIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SECONDARYCOLOR_ISSET_ID, value);
  }

  public void unsetIsRealTimeDataSupported() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISREALTIMEDATASUPPORTED_ISSET_ID);
  }

  /** Returns true if field isRealTimeDataSupported is set (has been assigned a value) and false otherwise */
  public boolean isSetIsRealTimeDataSupported() {
    return EncodingUtils.testBit(__isset_bitfield, __ISREALTIMEDATASUPPORTED_ISSET_ID);
  }

  public void setIsRealTimeDataSupportedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISREALTIMEDATASUPPORTED_ISSET_ID, value);
  }

  public void unsetProviderImage() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PROVIDERIMAGE_ISSET_ID);
  }

  /** Returns true if field providerImage is set (has been assigned a value) and false otherwise */
  public boolean isSetProviderImage() {
    return EncodingUtils.testBit(__isset_bitfield, __PROVIDERIMAGE_ISSET_ID);
  }

  /**
   * Has the same effect as setProviderImageIsSet(true). Being final, it cannot be overridden.
   */
  public final void markProviderImageSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PROVIDERIMAGE_ISSET_ID, true);
  }

  public void setProviderImageIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PROVIDERIMAGE_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by field. null unsets the field. Any other value must be the boxed type
   * of that field, such as an Integer for PRIMARY_COLOR, or the cast throws ClassCastException. A
   * TFieldIdEnum that is not one of this class's _Fields also fails the cast.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case PROVIDER_ID:
      if (value == null) {
        unsetProviderId();
      } else {
        // Unboxing and setting the bit together keeps value and presence in step, which a direct
        // assignment to the public field would not do.
        this.providerId = (Integer) value;
        setProviderIdIsSet(true);
      }
      break;

    case NAME:
      if (value == null) {
        unsetName();
      } else {
        this.name = (String) value;
      }
      break;

    case PRIMARY_COLOR:
      if (value == null) {
        unsetPrimaryColor();
      } else {
        this.primaryColor = (Integer) value;
        setPrimaryColorIsSet(true);
      }
      break;

    case SECONDARY_COLOR:
      if (value == null) {
        unsetSecondaryColor();
      } else {
        this.secondaryColor = (Integer) value;
        setSecondaryColorIsSet(true);
      }
      break;

    case IS_REAL_TIME_DATA_SUPPORTED:
      if (value == null) {
        unsetIsRealTimeDataSupported();
      } else {
        this.isRealTimeDataSupported = (Boolean) value;
        setIsRealTimeDataSupportedIsSet(true);
      }
      break;

    case PROVIDER_IMAGE:
      if (value == null) {
        unsetProviderImage();
      } else {
        this.providerImage = (Integer) value;
        setProviderImageIsSet(true);
      }
      break;

    }
  }

  /**
   * Returns the boxed value whether or not the field is set, so an unset providerId reads as
   * Integer 0 rather than null. Only name can yield null.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case PROVIDER_ID:
      return Integer.valueOf(providerId);

    case NAME:
      return name;

    case PRIMARY_COLOR:
      return Integer.valueOf(primaryColor);

    case SECONDARY_COLOR:
      return Integer.valueOf(secondaryColor);

    case IS_REAL_TIME_DATA_SUPPORTED:
      return Boolean.valueOf(isRealTimeDataSupported);

    case PROVIDER_IMAGE:
      return Integer.valueOf(providerImage);

    }
    // Reached only if the switch matches none of the six constants.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // null is rejected explicitly here. The other generic accessors switch on the field directly,
    // so a null there throws NullPointerException instead.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case PROVIDER_ID:
      return isSetProviderId();
    case NAME:
      return isSetName();
    case PRIMARY_COLOR:
      return isSetPrimaryColor();
    case SECONDARY_COLOR:
      return isSetSecondaryColor();
    case IS_REAL_TIME_DATA_SUPPORTED:
      return isSetIsRealTimeDataSupported();
    case PROVIDER_IMAGE:
      return isSetProviderImage();
    }
    throw new IllegalStateException();
  }

  /**
   * Returns null for ids the struct does not define.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVBicycleProvider)
      return this.equals((MVBicycleProvider) that);
    return false;
  }

  /**
   * Compares field by field in id order. A field unset on both sides is skipped regardless of
   * stored values, a field set on only one side makes the objects unequal, and set fields must
   * hold equal values. For example, two instances with providerId unset but raw values 5 and 7
   * still compare equal.
   */
  public boolean equals(MVBicycleProvider that) {
    if (that == null)
      return false;

    boolean this_present_providerId = true && this.isSetProviderId();
    boolean that_present_providerId = true && that.isSetProviderId();
    if (this_present_providerId || that_present_providerId) {
      if (!(this_present_providerId && that_present_providerId))
        return false;
      if (this.providerId != that.providerId)
        return false;
    }

    boolean this_present_name = true && this.isSetName();
    boolean that_present_name = true && that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      // Both names are non-null here, because name is present only when non-null.
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_primaryColor = true && this.isSetPrimaryColor();
    boolean that_present_primaryColor = true && that.isSetPrimaryColor();
    if (this_present_primaryColor || that_present_primaryColor) {
      if (!(this_present_primaryColor && that_present_primaryColor))
        return false;
      if (this.primaryColor != that.primaryColor)
        return false;
    }

    boolean this_present_secondaryColor = true && this.isSetSecondaryColor();
    boolean that_present_secondaryColor = true && that.isSetSecondaryColor();
    if (this_present_secondaryColor || that_present_secondaryColor) {
      if (!(this_present_secondaryColor && that_present_secondaryColor))
        return false;
      if (this.secondaryColor != that.secondaryColor)
        return false;
    }

    boolean this_present_isRealTimeDataSupported = true && this.isSetIsRealTimeDataSupported();
    boolean that_present_isRealTimeDataSupported = true && that.isSetIsRealTimeDataSupported();
    if (this_present_isRealTimeDataSupported || that_present_isRealTimeDataSupported) {
      if (!(this_present_isRealTimeDataSupported && that_present_isRealTimeDataSupported))
        return false;
      if (this.isRealTimeDataSupported != that.isRealTimeDataSupported)
        return false;
    }

    boolean this_present_providerImage = true && this.isSetProviderImage();
    boolean that_present_providerImage = true && that.isSetProviderImage();
    if (this_present_providerImage || that_present_providerImage) {
      if (!(this_present_providerImage && that_present_providerImage))
        return false;
      if (this.providerImage != that.providerImage)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mixes in each field's presence flag and, only when the field is set, its value, in the same
    // id order as equals. Objects that equals treats as equal therefore hash alike, even when they
    // differ in unset fields.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_providerId = true && (isSetProviderId());
    builder.append(present_providerId);
    if (present_providerId)
      builder.append(providerId);

    boolean present_name = true && (isSetName());
    builder.append(present_name);
    if (present_name)
      builder.append(name);

    boolean present_primaryColor = true && (isSetPrimaryColor());
    builder.append(present_primaryColor);
    if (present_primaryColor)
      builder.append(primaryColor);

    boolean present_secondaryColor = true && (isSetSecondaryColor());
    builder.append(present_secondaryColor);
    if (present_secondaryColor)
      builder.append(secondaryColor);

    boolean present_isRealTimeDataSupported = true && (isSetIsRealTimeDataSupported());
    builder.append(present_isRealTimeDataSupported);
    if (present_isRealTimeDataSupported)
      builder.append(isRealTimeDataSupported);

    boolean present_providerImage = true && (isSetProviderImage());
    builder.append(present_providerImage);
    if (present_providerImage)
      builder.append(providerImage);

    return builder.hash;
  }

  /**
   * The cast comes first, so an argument that is not an MVBicycleProvider throws
   * ClassCastException. The class-name comparison matters only for subclasses.
   */
  @Override
  public int compareTo(Object o) {
    MVBicycleProvider other = (MVBicycleProvider) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared before value, and an unset field orders before a set one because false
    // sorts before true. Values are compared only when both sides are set, and the first
    // difference in id order decides the result.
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
    lastComparison = Boolean.valueOf(isSetPrimaryColor()).compareTo(other.isSetPrimaryColor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrimaryColor()) {
      lastComparison = TBaseHelper.compareTo(this.primaryColor, other.primaryColor);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSecondaryColor()).compareTo(other.isSetSecondaryColor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSecondaryColor()) {
      lastComparison = TBaseHelper.compareTo(this.secondaryColor, other.secondaryColor);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsRealTimeDataSupported()).compareTo(other.isSetIsRealTimeDataSupported());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsRealTimeDataSupported()) {
      lastComparison = TBaseHelper.compareTo(this.isRealTimeDataSupported, other.isRealTimeDataSupported);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProviderImage()).compareTo(other.isSetProviderImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProviderImage()) {
      lastComparison = TBaseHelper.compareTo(this.providerImage, other.providerImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Decodes into this object through the scheme the protocol selects. Fields absent from the input
   * keep whatever value and presence they already had, since neither scheme clears the object
   * first.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Encodes through the scheme the protocol selects, and only set fields reach the output.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only set fields, in id order, separated by commas. An object with providerId 3 and name
   * A prints MVBicycleProvider(providerId:3, name:A), and an empty one prints MVBicycleProvider().
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVBicycleProvider(");
    boolean first = true;

    if (isSetProviderId()) {
      if (!first) sb.append(", ");
      sb.append("providerId:");
      sb.append(this.providerId);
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
    if (isSetPrimaryColor()) {
      if (!first) sb.append(", ");
      sb.append("primaryColor:");
      sb.append(this.primaryColor);
      first = false;
    }
    if (isSetSecondaryColor()) {
      if (!first) sb.append(", ");
      sb.append("secondaryColor:");
      sb.append(this.secondaryColor);
      first = false;
    }
    if (isSetIsRealTimeDataSupported()) {
      if (!first) sb.append(", ");
      sb.append("isRealTimeDataSupported:");
      sb.append(this.isRealTimeDataSupported);
      first = false;
    }
    if (isSetProviderImage()) {
      if (!first) sb.append(", ");
      sb.append("providerImage:");
      sb.append(this.providerImage);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Contains no checks, so any mix of set and unset fields passes when read and write call it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Replaces default Java serialization with the struct's compact-protocol encoding written onto
   * the object stream. Thrift errors surface as IOException.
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
      // Decodes with the compact protocol to mirror writeObject. Any other protocol here would
      // misread the bytes.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new standard scheme on each call, so separate reads and writes share no scheme
   * object.
   */
  private static class MVBicycleProviderStandardSchemeFactory implements SchemeFactory {
    public MVBicycleProviderStandardScheme getScheme() {
      return new MVBicycleProviderStandardScheme();
    }
  }

  /**
   * Tagged encoding: every field is written with its descriptor's id and type, so a reader can
   * skip ids it does not know and accept fields in any order.
   */
  private static class MVBicycleProviderStandardScheme extends StandardScheme<MVBicycleProvider> {

    public void read(TProtocol iprot, MVBicycleProvider struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Loops over fields until the STOP marker. Each id is handled on its own, and an id seen
      // twice overwrites the earlier value.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // PROVIDER_ID
            // A known id with an unexpected wire type is skipped rather than read, so that field
            // stays as it was.
            if (schemeField.type == 8) {
              struct.providerId = iprot.readI32();
              struct.setProviderIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // NAME
            if (schemeField.type == 11) {
              struct.name = iprot.readString();
              // Presence of name already follows from the string just stored, so this call with
              // true has no effect.
              struct.setNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PRIMARY_COLOR
            if (schemeField.type == 8) {
              struct.primaryColor = iprot.readI32();
              struct.setPrimaryColorIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SECONDARY_COLOR
            if (schemeField.type == 8) {
              struct.secondaryColor = iprot.readI32();
              struct.setSecondaryColorIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // IS_REAL_TIME_DATA_SUPPORTED
            if (schemeField.type == 2) {
              struct.isRealTimeDataSupported = iprot.readBool();
              struct.setIsRealTimeDataSupportedIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PROVIDER_IMAGE
            if (schemeField.type == 8) {
              struct.providerImage = iprot.readI32();
              struct.setProviderImageIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 6 are consumed and discarded, which lets input carry fields this
          // struct does not define.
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
     * Writes only set fields, in id order, and ends with a field stop so the reader's loop
     * terminates.
     */
    public void write(TProtocol oprot, MVBicycleProvider struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetProviderId()) {
        oprot.writeFieldBegin(PROVIDER_ID_FIELD_DESC);
        oprot.writeI32(struct.providerId);
        oprot.writeFieldEnd();
      }
      // Both checks come down to name being non-null.
      if (struct.name != null) {
        if (struct.isSetName()) {
          oprot.writeFieldBegin(NAME_FIELD_DESC);
          oprot.writeString(struct.name);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetPrimaryColor()) {
        oprot.writeFieldBegin(PRIMARY_COLOR_FIELD_DESC);
        oprot.writeI32(struct.primaryColor);
        oprot.writeFieldEnd();
      }
      if (struct.isSetSecondaryColor()) {
        oprot.writeFieldBegin(SECONDARY_COLOR_FIELD_DESC);
        oprot.writeI32(struct.secondaryColor);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsRealTimeDataSupported()) {
        oprot.writeFieldBegin(IS_REAL_TIME_DATA_SUPPORTED_FIELD_DESC);
        oprot.writeBool(struct.isRealTimeDataSupported);
        oprot.writeFieldEnd();
      }
      if (struct.isSetProviderImage()) {
        oprot.writeFieldBegin(PROVIDER_IMAGE_FIELD_DESC);
        oprot.writeI32(struct.providerImage);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Returns a fresh tuple scheme on each call, like the standard factory.
   */
  private static class MVBicycleProviderTupleSchemeFactory implements SchemeFactory {
    public MVBicycleProviderTupleScheme getScheme() {
      return new MVBicycleProviderTupleScheme();
    }
  }

  /**
   * Positional encoding with no field ids: a six-bit mask says which fields follow, then the set
   * values appear in id order. Writer and reader must agree on field order and count, so adding,
   * removing or reordering fields changes the format.
   */
  private static class MVBicycleProviderTupleScheme extends TupleScheme<MVBicycleProvider> {

    @Override
    public void write(TProtocol prot, MVBicycleProvider struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i + 1. For example, with only name and primaryColor set, bits 1 and 2
      // are set, and the values after the mask are the name string followed by one i32.
      BitSet optionals = new BitSet();
      if (struct.isSetProviderId()) {
        optionals.set(0);
      }
      if (struct.isSetName()) {
        optionals.set(1);
      }
      if (struct.isSetPrimaryColor()) {
        optionals.set(2);
      }
      if (struct.isSetSecondaryColor()) {
        optionals.set(3);
      }
      if (struct.isSetIsRealTimeDataSupported()) {
        optionals.set(4);
      }
      if (struct.isSetProviderImage()) {
        optionals.set(5);
      }
      // The width 6 must match readBitSet(6) in read, or the values that follow are read from the
      // wrong position.
      oprot.writeBitSet(optionals, 6);
      if (struct.isSetProviderId()) {
        oprot.writeI32(struct.providerId);
      }
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
      if (struct.isSetPrimaryColor()) {
        oprot.writeI32(struct.primaryColor);
      }
      if (struct.isSetSecondaryColor()) {
        oprot.writeI32(struct.secondaryColor);
      }
      if (struct.isSetIsRealTimeDataSupported()) {
        oprot.writeBool(struct.isRealTimeDataSupported);
      }
      if (struct.isSetProviderImage()) {
        oprot.writeI32(struct.providerImage);
      }
    }

    @Override
    public void read(TProtocol prot, MVBicycleProvider struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Fields whose bit is clear are not read and keep their existing state in struct.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.providerId = iprot.readI32();
        struct.setProviderIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.name = iprot.readString();
        struct.setNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.primaryColor = iprot.readI32();
        struct.setPrimaryColorIsSet(true);
      }
      if (incoming.get(3)) {
        struct.secondaryColor = iprot.readI32();
        struct.setSecondaryColorIsSet(true);
      }
      if (incoming.get(4)) {
        struct.isRealTimeDataSupported = iprot.readBool();
        struct.setIsRealTimeDataSupportedIsSet(true);
      }
      if (incoming.get(5)) {
        struct.providerImage = iprot.readI32();
        struct.setProviderImageIsSet(true);
      }
    }
  }
}
