/*
 * Holds the branding of one trip-plan section as a Thrift struct of four optional fields and moves
 * it to and from Thrift protocols. MVTripPlanSection carries it as field 6 and uses its read,
 * write, copy constructor and equals. The two int colours keep their presence in bits 0 and 1 of
 * __isset_bitfield, while the two image references count as present when non-null. read and write
 * pick either the standard scheme, which tags each field with id and type, or the tuple scheme,
 * which sends a 4-bit presence mask and then bare values. Equality, hashing, ordering and toString
 * all skip unset fields.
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
 * How a section of trip plan results is branded: its colours, backdrop and logo.
 */
public class MVTripPlanSectionBranding implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTripPlanSectionBranding");
  /**
   * Each descriptor gives a field's name, wire type and id: 8 is i32 for the colours and 12 a
   * nested struct for the images. Ids 1 to 4 must match _Fields and the standard scheme's read
   * switch.
   */
  public static final TField BG_COLOR_FIELD_DESC = new TField("bgColor", (byte) 8, (short) 1);
  public static final TField NAME_COLOR_FIELD_DESC = new TField("nameColor", (byte) 8, (short) 2);
  public static final TField BACKDROP_IMAGE_FIELD_DESC = new TField("backdropImage", (byte) 12, (short) 3);
  public static final TField LOGO_FIELD_DESC = new TField("logo", (byte) 12, (short) 4);

  /**
   * Keyed by scheme class; read and write use the protocol's getScheme() as the key, and only the
   * standard and tuple schemes are registered.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTripPlanSectionBrandingStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTripPlanSectionBrandingTupleSchemeFactory());
  }

  /**
   * Primitive whose presence is bit 0 of __isset_bitfield, so an unset colour still holds a number
   * here, 0 on a new object.
   */
  public int bgColor; // optional
  /**
   * Presence is bit 1, as for bgColor.
   */
  public int nameColor; // optional
  /**
   * Present when non-null; both read schemes create a new instance and let it fill itself from the
   * protocol.
   */
  public com.telmezo.cytadex.protocol.common.MVImagePackReferenceWithParams backdropImage; // optional
  /**
   * Present when non-null, like backdropImage.
   */
  public com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams logo; // optional

  /**
   * Links ids 1 to 4 and wire names to constants that setFieldValue, getFieldValue, isSet and
   * fieldForId switch on.
   */
  public enum _Fields implements TFieldIdEnum {
    BG_COLOR((short) 1, "bgColor"),
    NAME_COLOR((short) 2, "nameColor"),
    BACKDROP_IMAGE((short) 3, "backdropImage"),
    LOGO((short) 4, "logo");

    /**
     * Built once from all constants in the static block; findByName gives null for an unknown
     * name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1 to 4, for example 5; fieldForId passes that null on.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // BG_COLOR
          return BG_COLOR;
        case 2: // NAME_COLOR
          return NAME_COLOR;
        case 3: // BACKDROP_IMAGE
          return BACKDROP_IMAGE;
        case 4: // LOGO
          return LOGO;
        default:
          return null;
      }
    }

    /**
     * Throws IllegalArgumentException instead of returning null for an unknown id.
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
  private static final int __BGCOLOR_ISSET_ID = 0;
  /**
   * bgColor uses bit 0 of __isset_bitfield and nameColor uses bit 1.
   */
  private static final int __NAMECOLOR_ISSET_ID = 1;
  /**
   * Presence bits for the colours: value 1 means only bgColor is set, 2 only nameColor, and 3
   * both.
   */
  private byte __isset_bitfield = 0;
  /**
   * Metadata for each field: both colours are i32 and both images are structs naming their
   * classes, each with requirement type 2, Thrift's optional. The static block makes the map
   * read-only and registers it for this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.BG_COLOR, new FieldMetaData("bgColor", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.NAME_COLOR, new FieldMetaData("nameColor", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.BACKDROP_IMAGE, new FieldMetaData("backdropImage", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVImagePackReferenceWithParams.class)));
    tmpMap.put(_Fields.LOGO, new FieldMetaData("logo", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTripPlanSectionBranding.class, metaDataMap);
  }

  public MVTripPlanSectionBranding() {
  }

  /**
   * Sets both colours and marks both bits, leaving backdropImage and logo absent.
   */
  public MVTripPlanSectionBranding(
    int bgColor,
    int nameColor)
  {
    this();
    this.bgColor = bgColor;
    setBgColorIsSet(true);
    this.nameColor = nameColor;
    setNameColorIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTripPlanSectionBranding(MVTripPlanSectionBranding other) {
    // The bitfield is copied first so that both colours keep their presence, and the colours are
    // then copied without checks. Each image is copied through its own copy constructor only when
    // present, so an absent one stays null.
    __isset_bitfield = other.__isset_bitfield;
    this.bgColor = other.bgColor;
    this.nameColor = other.nameColor;
    if (other.isSetBackdropImage()) {
      this.backdropImage = new com.telmezo.cytadex.protocol.common.MVImagePackReferenceWithParams(other.backdropImage);
    }
    if (other.isSetLogo()) {
      this.logo = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams(other.logo);
    }
  }

  /**
   * Returns a new object built by the copy constructor, so its images are new objects rather than
   * shared ones.
   */
  public MVTripPlanSectionBranding deepCopy() {
    return new MVTripPlanSectionBranding(this);
  }

  /**
   * Puts the object back to the state of a new default instance: both bits cleared, colours zeroed
   * and images nulled.
   */
  public void clear() {
    setBgColorIsSet(false);
    this.bgColor = 0;
    setNameColorIsSet(false);
    this.nameColor = 0;
    this.backdropImage = null;
    this.logo = null;
  }

  /**
   * Clears bit 0 only. The old colour stays in bgColor, but no method that checks presence looks
   * at it.
   */
  public void unsetBgColor() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BGCOLOR_ISSET_ID);
  }

  /** Returns true if field bgColor is set (has been assigned a value) and false otherwise */
  public boolean isSetBgColor() {
    return EncodingUtils.testBit(__isset_bitfield, __BGCOLOR_ISSET_ID);
  }

  /**
   * Marks presence without assigning a value, so after clear() this would make bgColor present
   * with value 0.
   */
  public void setBgColorIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BGCOLOR_ISSET_ID, value);
  }

  public void unsetNameColor() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NAMECOLOR_ISSET_ID);
  }

  /** Returns true if field nameColor is set (has been assigned a value) and false otherwise */
  public boolean isSetNameColor() {
    return EncodingUtils.testBit(__isset_bitfield, __NAMECOLOR_ISSET_ID);
  }

  public void setNameColorIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NAMECOLOR_ISSET_ID, value);
  }

  public void unsetBackdropImage() {
    this.backdropImage = null;
  }

  /** Returns true if field backdropImage is set (has been assigned a value) and false otherwise */
  public boolean isSetBackdropImage() {
    return this.backdropImage != null;
  }

  /**
   * Only false acts, nulling the image. true leaves a null image absent, since presence is a null
   * check.
   */
  public void setBackdropImageIsSet(boolean value) {
    if (!value) {
      this.backdropImage = null;
    }
  }

  public void unsetLogo() {
    this.logo = null;
  }

  /** Returns true if field logo is set (has been assigned a value) and false otherwise */
  public boolean isSetLogo() {
    return this.logo != null;
  }

  /**
   * Behaves like setBackdropImageIsSet: only false changes anything.
   */
  public void setLogoIsSet(boolean value) {
    if (!value) {
      this.logo = null;
    }
  }

  /**
   * null unsets the named field; otherwise the value is cast to the field's type. The colours need
   * a boxed Integer and the images their exact reference types, and a wrong type fails with
   * ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case BG_COLOR:
      if (value == null) {
        unsetBgColor();
      } else {
        this.bgColor = (Integer) value;
        setBgColorIsSet(true);
      }
      break;

    case NAME_COLOR:
      if (value == null) {
        unsetNameColor();
      } else {
        this.nameColor = (Integer) value;
        setNameColorIsSet(true);
      }
      break;

    case BACKDROP_IMAGE:
      if (value == null) {
        unsetBackdropImage();
      } else {
        this.backdropImage = (com.telmezo.cytadex.protocol.common.MVImagePackReferenceWithParams) value;
      }
      break;

    case LOGO:
      if (value == null) {
        unsetLogo();
      } else {
        this.logo = (com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams) value;
      }
      break;

    }
  }

  /**
   * Colours are boxed even when unset, so an absent bgColor looks like its stored number, 0 after
   * clear(); isSet tells the two apart.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case BG_COLOR:
      return Integer.valueOf(bgColor);

    case NAME_COLOR:
      return Integer.valueOf(nameColor);

    case BACKDROP_IMAGE:
      return backdropImage;

    case LOGO:
      return logo;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field argument fails here with IllegalArgumentException instead of reaching the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case BG_COLOR:
      return isSetBgColor();
    case NAME_COLOR:
      return isSetNameColor();
    case BACKDROP_IMAGE:
      return isSetBackdropImage();
    case LOGO:
      return isSetLogo();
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
    if (that instanceof MVTripPlanSectionBranding)
      return this.equals((MVTripPlanSectionBranding) that);
    return false;
  }

  /**
   * Checks each field in id order. Both absent passes, exactly one present fails, and both present
   * compares values, the images through their own equals. For example, two brandings with bgColor
   * 255 and no nameColor are equal whatever number nameColor holds in either.
   */
  public boolean equals(MVTripPlanSectionBranding that) {
    if (that == null)
      return false;

    boolean this_present_bgColor = true && this.isSetBgColor();
    boolean that_present_bgColor = true && that.isSetBgColor();
    if (this_present_bgColor || that_present_bgColor) {
      if (!(this_present_bgColor && that_present_bgColor))
        return false;
      if (this.bgColor != that.bgColor)
        return false;
    }

    boolean this_present_nameColor = true && this.isSetNameColor();
    boolean that_present_nameColor = true && that.isSetNameColor();
    if (this_present_nameColor || that_present_nameColor) {
      if (!(this_present_nameColor && that_present_nameColor))
        return false;
      if (this.nameColor != that.nameColor)
        return false;
    }

    boolean this_present_backdropImage = true && this.isSetBackdropImage();
    boolean that_present_backdropImage = true && that.isSetBackdropImage();
    if (this_present_backdropImage || that_present_backdropImage) {
      if (!(this_present_backdropImage && that_present_backdropImage))
        return false;
      if (!this.backdropImage.equals(that.backdropImage))
        return false;
    }

    boolean this_present_logo = true && this.isSetLogo();
    boolean that_present_logo = true && that.isSetLogo();
    if (this_present_logo || that_present_logo) {
      if (!(this_present_logo && that_present_logo))
        return false;
      if (!this.logo.equals(that.logo))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds each field's presence flag and, only when present, its value, matching what equals
    // compares, so equal brandings hash alike.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_bgColor = true && (isSetBgColor());
    builder.append(present_bgColor);
    if (present_bgColor)
      builder.append(bgColor);

    boolean present_nameColor = true && (isSetNameColor());
    builder.append(present_nameColor);
    if (present_nameColor)
      builder.append(nameColor);

    boolean present_backdropImage = true && (isSetBackdropImage());
    builder.append(present_backdropImage);
    if (present_backdropImage)
      builder.append(backdropImage);

    boolean present_logo = true && (isSetLogo());
    builder.append(present_logo);
    if (present_logo)
      builder.append(logo);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVTripPlanSectionBranding other = (MVTripPlanSectionBranding) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetBgColor()).compareTo(other.isSetBgColor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBgColor()) {
      lastComparison = TBaseHelper.compareTo(this.bgColor, other.bgColor);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNameColor()).compareTo(other.isSetNameColor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNameColor()) {
      lastComparison = TBaseHelper.compareTo(this.nameColor, other.nameColor);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBackdropImage()).compareTo(other.isSetBackdropImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBackdropImage()) {
      lastComparison = TBaseHelper.compareTo(this.backdropImage, other.backdropImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLogo()).compareTo(other.isSetLogo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLogo()) {
      lastComparison = TBaseHelper.compareTo(this.logo, other.logo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Fills the fields found in the input through the protocol's scheme; fields absent from the
   * input keep whatever they held.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Writes only present fields, through the scheme that matches the protocol.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Shows present fields only, in id order; for example, a branding with only nameColor 5 prints
    // MVTripPlanSectionBranding(nameColor:5).
    StringBuilder sb = new StringBuilder("MVTripPlanSectionBranding(");
    boolean first = true;

    if (isSetBgColor()) {
      if (!first) sb.append(", ");
      sb.append("bgColor:");
      sb.append(this.bgColor);
      first = false;
    }
    if (isSetNameColor()) {
      if (!first) sb.append(", ");
      sb.append("nameColor:");
      sb.append(this.nameColor);
      first = false;
    }
    if (isSetBackdropImage()) {
      if (!first) sb.append(", ");
      sb.append("backdropImage:");
      if (this.backdropImage == null) {
        sb.append("null");
      } else {
        sb.append(this.backdropImage);
      }
      first = false;
    }
    if (isSetLogo()) {
      if (!first) sb.append(", ");
      sb.append("logo:");
      if (this.logo == null) {
        sb.append("null");
      } else {
        sb.append(this.logo);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty, so no field is required and no nested struct is checked, though the standard scheme's
   * read and write still call it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization goes through compact-protocol bytes, and a TException becomes an
   * IOException.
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
      // Uses the same compact protocol as writeObject so that the bytes round-trip.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVTripPlanSectionBrandingStandardSchemeFactory implements SchemeFactory {
    public MVTripPlanSectionBrandingStandardScheme getScheme() {
      return new MVTripPlanSectionBrandingStandardScheme();
    }
  }

  /**
   * Tagged form: each present field is preceded by its id and type, which lets the reader skip
   * unknown ids and mismatched types.
   */
  private static class MVTripPlanSectionBrandingStandardScheme extends StandardScheme<MVTripPlanSectionBranding> {

    public void read(TProtocol iprot, MVTripPlanSectionBranding struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Loops over field headers until STOP; an id from 1 to 4 with the wrong type is skipped and
      // leaves that field as it was.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // BG_COLOR
            if (schemeField.type == 8) {
              struct.bgColor = iprot.readI32();
              struct.setBgColorIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // NAME_COLOR
            if (schemeField.type == 8) {
              struct.nameColor = iprot.readI32();
              struct.setNameColorIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // BACKDROP_IMAGE
            if (schemeField.type == 12) {
              // A new image reference reads its own nested struct from the stream before this loop
              // continues.
              struct.backdropImage = new com.telmezo.cytadex.protocol.common.MVImagePackReferenceWithParams();
              struct.backdropImage.read(iprot);
              struct.setBackdropImageIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // LOGO
            if (schemeField.type == 12) {
              struct.logo = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
              struct.logo.read(iprot);
              struct.setLogoIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes every field, whether it was read or skipped.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Writes the struct header, then each present field in id order, then the STOP that ends the
     * reader's loop.
     */
    public void write(TProtocol oprot, MVTripPlanSectionBranding struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetBgColor()) {
        oprot.writeFieldBegin(BG_COLOR_FIELD_DESC);
        oprot.writeI32(struct.bgColor);
        oprot.writeFieldEnd();
      }
      if (struct.isSetNameColor()) {
        oprot.writeFieldBegin(NAME_COLOR_FIELD_DESC);
        oprot.writeI32(struct.nameColor);
        oprot.writeFieldEnd();
      }
      if (struct.backdropImage != null) {
        if (struct.isSetBackdropImage()) {
          oprot.writeFieldBegin(BACKDROP_IMAGE_FIELD_DESC);
          struct.backdropImage.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.logo != null) {
        if (struct.isSetLogo()) {
          oprot.writeFieldBegin(LOGO_FIELD_DESC);
          struct.logo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTripPlanSectionBrandingTupleSchemeFactory implements SchemeFactory {
    public MVTripPlanSectionBrandingTupleScheme getScheme() {
      return new MVTripPlanSectionBrandingTupleScheme();
    }
  }

  /**
   * Untagged form for TTupleProtocol: a 4-bit mask of present fields followed by their bare
   * values, so both ends must share this field order.
   */
  private static class MVTripPlanSectionBrandingTupleScheme extends TupleScheme<MVTripPlanSectionBranding> {

    @Override
    public void write(TProtocol prot, MVTripPlanSectionBranding struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i + 1; for example, bgColor plus logo gives bits 0 and 3.
      BitSet optionals = new BitSet();
      if (struct.isSetBgColor()) {
        optionals.set(0);
      }
      if (struct.isSetNameColor()) {
        optionals.set(1);
      }
      if (struct.isSetBackdropImage()) {
        optionals.set(2);
      }
      if (struct.isSetLogo()) {
        optionals.set(3);
      }
      // The mask width is fixed at 4, so the reader knows how many bits to take before the values.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetBgColor()) {
        oprot.writeI32(struct.bgColor);
      }
      if (struct.isSetNameColor()) {
        oprot.writeI32(struct.nameColor);
      }
      if (struct.isSetBackdropImage()) {
        // Each nested image is written through its own write on this same protocol.
        struct.backdropImage.write(oprot);
      }
      if (struct.isSetLogo()) {
        struct.logo.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVTripPlanSectionBranding struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads 4 mask bits, then each present value in write order; any change to the order on one
      // side would shift every later value on the other.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.bgColor = iprot.readI32();
        struct.setBgColorIsSet(true);
      }
      if (incoming.get(1)) {
        struct.nameColor = iprot.readI32();
        struct.setNameColorIsSet(true);
      }
      if (incoming.get(2)) {
        struct.backdropImage = new com.telmezo.cytadex.protocol.common.MVImagePackReferenceWithParams();
        struct.backdropImage.read(iprot);
        struct.setBackdropImageIsSet(true);
      }
      if (incoming.get(3)) {
        struct.logo = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
        struct.logo.read(iprot);
        struct.setLogoIsSet(true);
      }
    }
  }
}
