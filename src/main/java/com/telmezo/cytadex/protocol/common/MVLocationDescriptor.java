/*
 * Describes a location through seven optional fields (a coordinate struct, a location type, two
 * int ids, a caption string and two image references) and encodes them as a Thrift struct. The
 * reference fields count as set when non-null, while the two ints, which cannot be null, keep
 * their set state in bits 0 and 1 of __isset_bitfield. The readers and setters set those bits, and
 * the writers, equals, hashCode, compareTo and toString consult them rather than the values. read
 * and write pick the standard or tuple scheme from the static schemes map by the protocol's
 * getScheme(), and both schemes write the fields in id order 1 to 7. Java serialization goes
 * through the compact protocol.
 */
package com.telmezo.cytadex.protocol.common;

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
 * A place the server and the app talk about: its coordinates and kind, and for a stop or bicycle stop its id within
 * its metro; a caption and the icons shown for it may come along.
 */
public class MVLocationDescriptor implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVLocationDescriptor");
  /**
   * Type codes follow Thrift's TType values: 12 is a struct, 8 a 32-bit integer and 11 a string;
   * the type field travels as an integer.
   */
  public static final TField LATLON_FIELD_DESC = new TField("latlon", (byte) 12, (short) 1);
  public static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 2);
  public static final TField ID_FIELD_DESC = new TField("id", (byte) 8, (short) 3);
  public static final TField METRO_ID_FIELD_DESC = new TField("metroId", (byte) 8, (short) 4);
  public static final TField CAPTION_FIELD_DESC = new TField("caption", (byte) 11, (short) 5);
  public static final TField ICON_FIELD_DESC = new TField("icon", (byte) 12, (short) 6);
  public static final TField MAP_ICON_FIELD_DESC = new TField("mapIcon", (byte) 12, (short) 7);

  /**
   * Lookup table for read and write: each protocol reports a scheme class, and the matching
   * factory builds a new scheme object per call; only standard and tuple are registered.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVLocationDescriptorStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVLocationDescriptorTupleSchemeFactory());
  }

  public MVLatLon latlon; // optional
  public MVLocationType type; // optional
  /**
   * The value of id or metroId means nothing on its own: whether it is set lives in
   * __isset_bitfield, and an unset field may still hold an old number.
   */
  public int id; // optional
  public int metroId; // optional
  public String caption; // optional
  public MVImageReferenceWithParams icon; // optional
  public MVImageReferenceWithParams mapIcon; // optional

  public enum _Fields implements TFieldIdEnum {
    LATLON((short) 1, "latlon"),
    TYPE((short) 2, "type"),
    ID((short) 3, "id"),
    METRO_ID((short) 4, "metroId"),
    CAPTION((short) 5, "caption"),
    ICON((short) 6, "icon"),
    MAP_ICON((short) 7, "mapIcon");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // LATLON
          return LATLON;
        case 2: // TYPE
          return TYPE;
        case 3: // ID
          return ID;
        case 4: // METRO_ID
          return METRO_ID;
        case 5: // CAPTION
          return CAPTION;
        case 6: // ICON
          return ICON;
        case 7: // MAP_ICON
          return MAP_ICON;
        default:
          return null;
      }
    }

    /**
     * Unlike findByThriftId, an id outside 1 to 7 raises IllegalArgumentException rather than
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
  private static final int __ID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield; the tuple scheme's own mask uses a different numbering,
   * with id at 2 and metroId at 3.
   */
  private static final int __METROID_ISSET_ID = 1;
  /**
   * A single byte is enough for the two presence bits; it starts at 0, so a new instance has
   * neither id nor metroId set.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Built once at class load, frozen and registered with FieldMetaData; code 2 marks every field
    // optional, and the type entry is recorded with enum code 16 even though it travels as an i32.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LATLON, new FieldMetaData("latlon", (byte) 2, new StructMetaData((byte) 12, MVLatLon.class)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 2, new EnumMetaData((byte) 16, MVLocationType.class)));
    tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.METRO_ID, new FieldMetaData("metroId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.CAPTION, new FieldMetaData("caption", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.ICON, new FieldMetaData("icon", (byte) 2, new StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
    tmpMap.put(_Fields.MAP_ICON, new FieldMetaData("mapIcon", (byte) 2, new StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVLocationDescriptor.class, metaDataMap);
  }

  public MVLocationDescriptor() {
  }

  /**
   * Sets only latlon and type; id and metroId stay 0 with their bits clear, so they are unset
   * rather than zero.
   */
  public MVLocationDescriptor(
    MVLatLon latlon,
    MVLocationType type)
  {
    this();
    this.latlon = latlon;
    this.type = type;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVLocationDescriptor(MVLocationDescriptor other) {
    // Copying the byte carries over the presence of id and metroId, together with their values
    // copied below.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetLatlon()) {
      // latlon, icon and mapIcon get new nested objects from their own copy constructors rather
      // than sharing the source's; type is an enum constant and caption an immutable string, so
      // those are shared as is.
      this.latlon = new MVLatLon(other.latlon);
    }
    if (other.isSetType()) {
      this.type = other.type;
    }
    this.id = other.id;
    this.metroId = other.metroId;
    if (other.isSetCaption()) {
      this.caption = other.caption;
    }
    if (other.isSetIcon()) {
      this.icon = new MVImageReferenceWithParams(other.icon);
    }
    if (other.isSetMapIcon()) {
      this.mapIcon = new MVImageReferenceWithParams(other.mapIcon);
    }
  }

  public MVLocationDescriptor deepCopy() {
    return new MVLocationDescriptor(this);
  }

  /**
   * Clearing a bit alone would leave an old number behind, so the int values are also reset to 0;
   * afterwards every field reads as unset.
   */
  public void clear() {
    this.latlon = null;
    this.type = null;
    setIdIsSet(false);
    this.id = 0;
    setMetroIdIsSet(false);
    this.metroId = 0;
    this.caption = null;
    this.icon = null;
    this.mapIcon = null;
  }

  public void unsetLatlon() {
    this.latlon = null;
  }

  /** Returns true if field latlon is set (has been assigned a value) and false otherwise */
  public boolean isSetLatlon() {
    return this.latlon != null;
  }

  /**
   * Passing true does nothing for a reference field: presence is the non-null value itself, which
   * the readers assign before calling this.
   */
  public void setLatlonIsSet(boolean value) {
    if (!value) {
      this.latlon = null;
    }
  }

  public void unsetType() {
    this.type = null;
  }

  /** Returns true if field type is set (has been assigned a value) and false otherwise */
  public boolean isSetType() {
    return this.type != null;
  }

  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  public void unsetId() {
    // Only the bit is cleared; id keeps its old value, which equals, hashCode, compareTo, toString
    // and both writers then ignore, though getFieldValue still returns it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /**
   * Same effect as setIdIsSet(true): it marks the current value of id as present without changing
   * it.
   */
  public final void markIdSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, true);
  }

  public void setIdIsSet(boolean value) {
    // Unlike for the reference fields, passing true here matters: after assigning id directly,
    // callers must set the bit or the value is neither written nor compared.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
  }

  public void unsetMetroId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __METROID_ISSET_ID);
  }

  /** Returns true if field metroId is set (has been assigned a value) and false otherwise */
  public boolean isSetMetroId() {
    return EncodingUtils.testBit(__isset_bitfield, __METROID_ISSET_ID);
  }

  public void setMetroIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __METROID_ISSET_ID, value);
  }

  public void unsetCaption() {
    this.caption = null;
  }

  /** Returns true if field caption is set (has been assigned a value) and false otherwise */
  public boolean isSetCaption() {
    return this.caption != null;
  }

  public void setCaptionIsSet(boolean value) {
    if (!value) {
      this.caption = null;
    }
  }

  public void unsetIcon() {
    this.icon = null;
  }

  /** Returns true if field icon is set (has been assigned a value) and false otherwise */
  public boolean isSetIcon() {
    return this.icon != null;
  }

  public void setIconIsSet(boolean value) {
    if (!value) {
      this.icon = null;
    }
  }

  public void unsetMapIcon() {
    this.mapIcon = null;
  }

  /** Returns true if field mapIcon is set (has been assigned a value) and false otherwise */
  public boolean isSetMapIcon() {
    return this.mapIcon != null;
  }

  public void setMapIconIsSet(boolean value) {
    if (!value) {
      this.mapIcon = null;
    }
  }

  /**
   * A null value unsets the field; for id and metroId a value is unboxed from Integer before the
   * presence bit is set, so any other type throws ClassCastException and the bit stays as it was.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case LATLON:
      if (value == null) {
        unsetLatlon();
      } else {
        this.latlon = (MVLatLon) value;
      }
      break;

    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        this.type = (MVLocationType) value;
      }
      break;

    case ID:
      if (value == null) {
        unsetId();
      } else {
        this.id = (Integer) value;
        // The bit is set after the assignment so the new value counts as present; clearing goes
        // through unsetId when the value is null.
        setIdIsSet(true);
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

    case CAPTION:
      if (value == null) {
        unsetCaption();
      } else {
        this.caption = (String) value;
      }
      break;

    case ICON:
      if (value == null) {
        unsetIcon();
      } else {
        this.icon = (MVImageReferenceWithParams) value;
      }
      break;

    case MAP_ICON:
      if (value == null) {
        unsetMapIcon();
      } else {
        this.mapIcon = (MVImageReferenceWithParams) value;
      }
      break;

    }
  }

  /**
   * id and metroId are boxed from their current values whatever their bits say, so an unset id
   * comes back as 0 or as whatever it last held; use isSet to tell.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case LATLON:
      return latlon;

    case TYPE:
      return type;

    case ID:
      return Integer.valueOf(id);

    case METRO_ID:
      return Integer.valueOf(metroId);

    case CAPTION:
      return caption;

    case ICON:
      return icon;

    case MAP_ICON:
      return mapIcon;

    }
    // Reached only if the switch finds no case; all seven _Fields constants are handled above, so
    // a valid field never gets here.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected up front; any _Fields constant then reaches one of the seven cases.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case LATLON:
      return isSetLatlon();
    case TYPE:
      return isSetType();
    case ID:
      return isSetId();
    case METRO_ID:
      return isSetMetroId();
    case CAPTION:
      return isSetCaption();
    case ICON:
      return isSetIcon();
    case MAP_ICON:
      return isSetMapIcon();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Only another MVLocationDescriptor, including a subclass, goes on to the field-by-field
    // comparison; null and other types are unequal.
    if (that == null)
      return false;
    if (that instanceof MVLocationDescriptor)
      return this.equals((MVLocationDescriptor) that);
    return false;
  }

  /**
   * Each field is compared the same way: both unset counts as equal, exactly one set makes them
   * unequal, and only when both are set are values compared, with equals for objects and == for
   * the ints. Two instances whose id is unset but holds different leftover numbers are therefore
   * equal.
   */
  public boolean equals(MVLocationDescriptor that) {
    if (that == null)
      return false;

    boolean this_present_latlon = true && this.isSetLatlon();
    boolean that_present_latlon = true && that.isSetLatlon();
    if (this_present_latlon || that_present_latlon) {
      if (!(this_present_latlon && that_present_latlon))
        return false;
      if (!this.latlon.equals(that.latlon))
        return false;
    }

    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (!this.type.equals(that.type))
        return false;
    }

    boolean this_present_id = true && this.isSetId();
    boolean that_present_id = true && that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (this.id != that.id)
        return false;
    }

    boolean this_present_metroId = true && this.isSetMetroId();
    boolean that_present_metroId = true && that.isSetMetroId();
    if (this_present_metroId || that_present_metroId) {
      if (!(this_present_metroId && that_present_metroId))
        return false;
      if (this.metroId != that.metroId)
        return false;
    }

    boolean this_present_caption = true && this.isSetCaption();
    boolean that_present_caption = true && that.isSetCaption();
    if (this_present_caption || that_present_caption) {
      if (!(this_present_caption && that_present_caption))
        return false;
      if (!this.caption.equals(that.caption))
        return false;
    }

    boolean this_present_icon = true && this.isSetIcon();
    boolean that_present_icon = true && that.isSetIcon();
    if (this_present_icon || that_present_icon) {
      if (!(this_present_icon && that_present_icon))
        return false;
      if (!this.icon.equals(that.icon))
        return false;
    }

    boolean this_present_mapIcon = true && this.isSetMapIcon();
    boolean that_present_mapIcon = true && that.isSetMapIcon();
    if (this_present_mapIcon || that_present_mapIcon) {
      if (!(this_present_mapIcon && that_present_mapIcon))
        return false;
      if (!this.mapIcon.equals(that.mapIcon))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Presence flags go in before values so set and unset fields hash differently; type
    // contributes its integer value, and an unset int contributes only its false flag, so leftover
    // numbers never change the hash, just as they never change equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_latlon = true && (isSetLatlon());
    builder.append(present_latlon);
    if (present_latlon)
      builder.append(latlon);

    boolean present_type = true && (isSetType());
    builder.append(present_type);
    if (present_type)
      builder.append(type.getValue());

    boolean present_id = true && (isSetId());
    builder.append(present_id);
    if (present_id)
      builder.append(id);

    boolean present_metroId = true && (isSetMetroId());
    builder.append(present_metroId);
    if (present_metroId)
      builder.append(metroId);

    boolean present_caption = true && (isSetCaption());
    builder.append(present_caption);
    if (present_caption)
      builder.append(caption);

    boolean present_icon = true && (isSetIcon());
    builder.append(present_icon);
    if (present_icon)
      builder.append(icon);

    boolean present_mapIcon = true && (isSetMapIcon());
    builder.append(present_mapIcon);
    if (present_mapIcon)
      builder.append(mapIcon);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Ordering is field by field in id order: presence first, where unset sorts before set because
    // false orders below true, then the values when both are set. For example, an instance without
    // latlon orders before any instance with one, regardless of the other fields.
    MVLocationDescriptor other = (MVLocationDescriptor) o;
    if (!getClass().equals(other.getClass())) {
      // Instances of different classes order by class name before any field is looked at.
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetLatlon()).compareTo(other.isSetLatlon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLatlon()) {
      lastComparison = TBaseHelper.compareTo(this.latlon, other.latlon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      lastComparison = TBaseHelper.compareTo(this.type, other.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // The ints compare numerically only when both bits are set, so stale values in unset ints
    // never affect the order.
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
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
    lastComparison = Boolean.valueOf(isSetCaption()).compareTo(other.isSetCaption());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCaption()) {
      lastComparison = TBaseHelper.compareTo(this.caption, other.caption);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIcon()).compareTo(other.isSetIcon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIcon()) {
      lastComparison = TBaseHelper.compareTo(this.icon, other.icon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMapIcon()).compareTo(other.isSetMapIcon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMapIcon()) {
      lastComparison = TBaseHelper.compareTo(this.mapIcon, other.mapIcon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The scheme is chosen from the protocol at each call, so one instance can be read from either
    // a tagged or a tuple encoding.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Unset fields are omitted, so an instance with only id 5 set prints
    // MVLocationDescriptor(id:5), while an unset id prints nothing even if the int holds a number.
    StringBuilder sb = new StringBuilder("MVLocationDescriptor(");
    boolean first = true;

    if (isSetLatlon()) {
      if (!first) sb.append(", ");
      sb.append("latlon:");
      // The null branch is not taken, since isSetLatlon already requires a non-null value.
      if (this.latlon == null) {
        sb.append("null");
      } else {
        sb.append(this.latlon);
      }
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
    if (isSetId()) {
      if (!first) sb.append(", ");
      sb.append("id:");
      sb.append(this.id);
      first = false;
    }
    if (isSetMetroId()) {
      if (!first) sb.append(", ");
      sb.append("metroId:");
      sb.append(this.metroId);
      first = false;
    }
    if (isSetCaption()) {
      if (!first) sb.append(", ");
      sb.append("caption:");
      if (this.caption == null) {
        sb.append("null");
      } else {
        sb.append(this.caption);
      }
      first = false;
    }
    if (isSetIcon()) {
      if (!first) sb.append(", ");
      sb.append("icon:");
      if (this.icon == null) {
        sb.append("null");
      } else {
        sb.append(this.icon);
      }
      first = false;
    }
    if (isSetMapIcon()) {
      if (!first) sb.append(", ");
      sb.append("mapIcon:");
      if (this.mapIcon == null) {
        sb.append("null");
      } else {
        sb.append(this.mapIcon);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks; both standard scheme methods still call it, so any mix of set and unset
   * fields is accepted.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization stores the compact-protocol encoding, so unset fields are not stored and
   * come back unset; a TException is wrapped as an IOException.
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
      // read only ever sets bits, so the byte must start at 0 for the presence of id and metroId
      // to match exactly what the stream holds.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVLocationDescriptorStandardSchemeFactory implements SchemeFactory {
    public MVLocationDescriptorStandardScheme getScheme() {
      return new MVLocationDescriptorStandardScheme();
    }
  }

  private static class MVLocationDescriptorStandardScheme extends StandardScheme<MVLocationDescriptor> {

    /**
     * Fields are read until STOP in whatever order they arrive; an unknown id, or a known id with
     * an unexpected type code, is skipped so the following fields still line up.
     */
    public void read(TProtocol iprot, MVLocationDescriptor struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // LATLON
            if (schemeField.type == 12) {
              // A fresh nested struct is created and filled from the stream, replacing any earlier
              // value rather than merging into it.
              struct.latlon = new MVLatLon();
              struct.latlon.read(iprot);
              struct.setLatlonIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TYPE
            if (schemeField.type == 8) {
              // If findByValue returns null for the number read, setTypeIsSet(true) does nothing,
              // so type reads as unset and is not written back out.
              struct.type = MVLocationType.findByValue(iprot.readI32());
              struct.setTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ID
            if (schemeField.type == 8) {
              struct.id = iprot.readI32();
              // For the ints the bit is what records presence, so it must be set here after the
              // value; without it the decoded number would be ignored everywhere.
              struct.setIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // METRO_ID
            if (schemeField.type == 8) {
              struct.metroId = iprot.readI32();
              struct.setMetroIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CAPTION
            if (schemeField.type == 11) {
              struct.caption = iprot.readString();
              struct.setCaptionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // ICON
            if (schemeField.type == 12) {
              struct.icon = new MVImageReferenceWithParams();
              struct.icon.read(iprot);
              struct.setIconIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // MAP_ICON
            if (schemeField.type == 12) {
              struct.mapIcon = new MVImageReferenceWithParams();
              struct.mapIcon.read(iprot);
              struct.setMapIconIsSet(true);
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

    public void write(TProtocol oprot, MVLocationDescriptor struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The null test and isSetLatlon check the same thing; for this and the other reference
      // fields, a null value is simply left off the wire.
      if (struct.latlon != null) {
        if (struct.isSetLatlon()) {
          oprot.writeFieldBegin(LATLON_FIELD_DESC);
          struct.latlon.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.type != null) {
        if (struct.isSetType()) {
          oprot.writeFieldBegin(TYPE_FIELD_DESC);
          // type is sent as its integer value through getValue(), matching the i32 type code in
          // TYPE_FIELD_DESC.
          oprot.writeI32(struct.type.getValue());
          oprot.writeFieldEnd();
        }
      }
      // The ints are written on their bit alone: id 0 with the bit set is sent, while id 42 with
      // the bit cleared is not.
      if (struct.isSetId()) {
        oprot.writeFieldBegin(ID_FIELD_DESC);
        oprot.writeI32(struct.id);
        oprot.writeFieldEnd();
      }
      if (struct.isSetMetroId()) {
        oprot.writeFieldBegin(METRO_ID_FIELD_DESC);
        oprot.writeI32(struct.metroId);
        oprot.writeFieldEnd();
      }
      if (struct.caption != null) {
        if (struct.isSetCaption()) {
          oprot.writeFieldBegin(CAPTION_FIELD_DESC);
          oprot.writeString(struct.caption);
          oprot.writeFieldEnd();
        }
      }
      if (struct.icon != null) {
        if (struct.isSetIcon()) {
          oprot.writeFieldBegin(ICON_FIELD_DESC);
          struct.icon.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.mapIcon != null) {
        if (struct.isSetMapIcon()) {
          oprot.writeFieldBegin(MAP_ICON_FIELD_DESC);
          struct.mapIcon.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // STOP ends the reader's loop; fields are emitted in id order, though the standard reader
      // accepts any order.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVLocationDescriptorTupleSchemeFactory implements SchemeFactory {
    public MVLocationDescriptorTupleScheme getScheme() {
      return new MVLocationDescriptorTupleScheme();
    }
  }

  private static class MVLocationDescriptorTupleScheme extends TupleScheme<MVLocationDescriptor> {

    @Override
    public void write(TProtocol prot, MVLocationDescriptor struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The tuple layout is a 7-bit mask in id order, bit 0 for latlon through bit 6 for mapIcon,
      // followed by only the present values in that same order. With latlon and caption set, the
      // mask holds bits 0 and 4 and the body is the coordinate struct followed by one string.
      BitSet optionals = new BitSet();
      if (struct.isSetLatlon()) {
        optionals.set(0);
      }
      if (struct.isSetType()) {
        optionals.set(1);
      }
      if (struct.isSetId()) {
        optionals.set(2);
      }
      if (struct.isSetMetroId()) {
        optionals.set(3);
      }
      if (struct.isSetCaption()) {
        optionals.set(4);
      }
      if (struct.isSetIcon()) {
        optionals.set(5);
      }
      if (struct.isSetMapIcon()) {
        optionals.set(6);
      }
      // The count passed must match the reader's readBitSet(7), since it fixes how many bits the
      // mask occupies on the wire.
      oprot.writeBitSet(optionals, 7);
      if (struct.isSetLatlon()) {
        struct.latlon.write(oprot);
      }
      if (struct.isSetType()) {
        oprot.writeI32(struct.type.getValue());
      }
      if (struct.isSetId()) {
        oprot.writeI32(struct.id);
      }
      if (struct.isSetMetroId()) {
        oprot.writeI32(struct.metroId);
      }
      if (struct.isSetCaption()) {
        oprot.writeString(struct.caption);
      }
      if (struct.isSetIcon()) {
        struct.icon.write(oprot);
      }
      if (struct.isSetMapIcon()) {
        struct.mapIcon.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVLocationDescriptor struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Both sides must agree on the 7 bits and their order; the tuple encoding has no field tags,
      // so one field out of step corrupts every value after it.
      BitSet incoming = iprot.readBitSet(7);
      if (incoming.get(0)) {
        struct.latlon = new MVLatLon();
        struct.latlon.read(iprot);
        struct.setLatlonIsSet(true);
      }
      if (incoming.get(1)) {
        // As in the standard reader, a null from findByValue leaves type unset.
        struct.type = MVLocationType.findByValue(iprot.readI32());
        struct.setTypeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.id = iprot.readI32();
        struct.setIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.metroId = iprot.readI32();
        struct.setMetroIdIsSet(true);
      }
      if (incoming.get(4)) {
        struct.caption = iprot.readString();
        struct.setCaptionIsSet(true);
      }
      if (incoming.get(5)) {
        struct.icon = new MVImageReferenceWithParams();
        struct.icon.read(iprot);
        struct.setIconIsSet(true);
      }
      if (incoming.get(6)) {
        struct.mapIcon = new MVImageReferenceWithParams();
        struct.mapIcon.read(iprot);
        struct.setMapIconIsSet(true);
      }
    }
  }
}
