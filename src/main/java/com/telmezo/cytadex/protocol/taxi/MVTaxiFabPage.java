/*
 * Holds one page's title text, optional title color and icon reference, and moves them to and from
 * Thrift protocols. read and write look up the protocol's scheme class in schemes and pass the
 * struct to one of two codecs: a standard codec that tags each field, or a compact tuple codec.
 * Both codecs use the same presence checks. Title and icon count as present when they are
 * non-null. titleColor is a primitive, so its presence is bit 0 of __isset_bitfield and must be
 * kept in step with the field by hand. equals, hashCode, compareTo and toString all ignore
 * titleColor's number while that bit is clear.
 */
package com.telmezo.cytadex.protocol.taxi;

import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * One page of a taxi floating button: an optional title and title color, and its icon.
 */
public class MVTaxiFabPage implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * The struct name goes to writeStructBegin. The ids in the field descriptors must match the case
   * labels in the standard reader and in _Fields.findByThriftId, or written fields would be
   * skipped on read.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTaxiFabPage");
  public static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 1);
  public static final TField TITLE_COLOR_FIELD_DESC = new TField("titleColor", TType.I32, (short) 2);
  public static final TField ICON_FIELD_DESC = new TField("icon", TType.STRUCT, (short) 3);

  /**
   * Keyed by the scheme class a TProtocol returns from getScheme(). read and write index this map
   * directly, so a protocol whose scheme class is neither key gets null back and fails with a
   * NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTaxiFabPageStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTaxiFabPageTupleSchemeFactory());
  }

  public String title; // optional
  /**
   * Assigning this field directly does not mark it present. Call setTitleColorIsSet(true) as well,
   * or both writers leave the color out.
   */
  public int titleColor; // optional
  /**
   * Null means absent: the standard writer then emits no field 3 and the tuple writer leaves bit 2
   * clear.
   */
  public MVImageReferenceWithParams icon; // required

  /**
   * Lets generic code name a field either by wire id, through findByThriftId, or by the name in
   * its descriptor, through findByName.
   */
  public enum _Fields implements TFieldIdEnum {
    TITLE((short) 1, "title"),
    TITLE_COLOR((short) 2, "titleColor"),
    ICON((short) 3, "icon");

    /**
     * Filled once in the static block below from every constant, keyed by getFieldName().
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1, 2 or 3, and fieldForId passes that null on for an
     * unknown field.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: return TITLE;
        case 2: return TITLE_COLOR;
        case 3: return ICON;
        default: return null;
      }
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
   * Index of titleColor's presence flag inside __isset_bitfield. A byte leaves room for eight such
   * flags.
   */
  private static final int __TITLE_COLOR_ISSET_ID = 0;
  /**
   * Starts at 0, so a new page reports titleColor as unset even though the int already holds 0.
   */
  private byte __isset_bitfield = 0;
  /**
   * In libthrift's TFieldRequirementType, requirement byte 1 marks a field as required and 2 as
   * optional. Here title and titleColor are optional and icon is required.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 2, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TITLE_COLOR, new FieldMetaData("titleColor", (byte) 2, new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.ICON, new FieldMetaData("icon", (byte) 1, new StructMetaData(TType.STRUCT, MVImageReferenceWithParams.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally so FieldMetaData.getStructMetaDataMap(MVTaxiFabPage.class) can
    // return it.
    FieldMetaData.addStructMetaDataMap(MVTaxiFabPage.class, metaDataMap);
  }

  public MVTaxiFabPage() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTaxiFabPage(MVTaxiFabPage other) {
    // Copying the bitfield carries titleColor's presence over. Copying only the int would leave
    // the copy reporting the color as unset.
    __isset_bitfield = other.__isset_bitfield;
    // Strings are immutable, so sharing the reference is enough for a deep copy.
    this.title = other.title;
    this.titleColor = other.titleColor;
    if (other.icon != null) {
      // icon is the only mutable member, so it is duplicated through its own copy constructor and
      // edits to it do not reach the source.
      this.icon = new MVImageReferenceWithParams(other.icon);
    }
  }

  public MVTaxiFabPage deepCopy() {
    return new MVTaxiFabPage(this);
  }

  public boolean isSetTitle() {
    return this.title != null;
  }

  public boolean isSetTitleColor() {
    return EncodingUtils.testBit(__isset_bitfield, __TITLE_COLOR_ISSET_ID);
  }

  /**
   * Only flips the flag. Clearing it leaves the old number in titleColor, and the codecs and
   * equals then ignore that number.
   */
  public void setTitleColorIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TITLE_COLOR_ISSET_ID, value);
  }

  /** Whether titleColor is set, under the name the taxi configuration mapper reads. */
  public boolean isTitleColorSet() {
    return isSetTitleColor();
  }

  public boolean isSetIcon() {
    return this.icon != null;
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTaxiFabPage))
      return false;
    MVTaxiFabPage other = (MVTaxiFabPage) that;
    // The color counts only when set on both sides. For example, two pages with the color unset
    // are equal even if one field holds 5 and the other 0.
    return Objects.equals(title, other.title)
        && isSetTitleColor() == other.isSetTitleColor() && (!isSetTitleColor() || titleColor == other.titleColor)
        && Objects.equals(icon, other.icon);
  }

  @Override
  public int hashCode() {
    // Passing null for an unset color keeps hashCode consistent with equals, which ignores the
    // number in that case.
    return Objects.hash(title, isSetTitleColor() ? titleColor : null, icon);
  }

  @Override
  public int compareTo(Object o) {
    // Throws ClassCastException for any argument that is not an MVTaxiFabPage.
    MVTaxiFabPage other = (MVTaxiFabPage) o;
    // Since the cast succeeded, different classes mean at least one side is a subclass. Such pairs
    // are ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison;
    // Fields are compared in id order, and the first difference decides. At each field an unset
    // side sorts before a set one, because Boolean false orders below true.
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
    lastComparison = Boolean.valueOf(isSetTitleColor()).compareTo(other.isSetTitleColor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitleColor()) {
      // Compares the numbers only when both colors are set. For example, 3 against 7 returns a
      // negative result.
      lastComparison = TBaseHelper.compareTo(this.titleColor, other.titleColor);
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
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // For example, a TTupleProtocol reports TupleScheme.class, so decoding goes through
    // MVTaxiFabPageTupleScheme.read.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVTaxiFabPage(");
    if (isSetTitle()) {
      sb.append("title:").append(title);
    }
    if (isSetTitleColor()) {
      sb.append(", titleColor:").append(titleColor);
    }
    sb.append(", icon:").append(icon);
    return sb.append(")").toString();
  }

  private static class MVTaxiFabPageStandardSchemeFactory implements SchemeFactory {
    public MVTaxiFabPageStandardScheme getScheme() {
      return new MVTaxiFabPageStandardScheme();
    }
  }

  private static class MVTaxiFabPageStandardScheme extends StandardScheme<MVTaxiFabPage> {

    public void read(TProtocol iprot, MVTaxiFabPage struct) throws TException {
      iprot.readStructBegin();
      // Reads fields in whatever order they arrive until the STOP marker. A known id with an
      // unexpected wire type, or an unknown id, is skipped so the rest of the struct still parses.
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TITLE
            if (schemeField.type == TType.STRING) {
              struct.title = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TITLE_COLOR
            if (schemeField.type == TType.I32) {
              struct.titleColor = iprot.readI32();
              struct.setTitleColorIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ICON
            if (schemeField.type == TType.STRUCT) {
              // A new icon is created before reading, so a repeated field 3 replaces the earlier
              // icon rather than merging into it.
              struct.icon = new MVImageReferenceWithParams();
              struct.icon.read(iprot);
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
    }

    public void write(TProtocol oprot, MVTaxiFabPage struct) throws TException {
      oprot.writeStructBegin(STRUCT_DESC);
      // Fields that are absent are left off entirely. titleColor is checked through the bitfield,
      // because an int cannot be null.
      if (struct.title != null) {
        oprot.writeFieldBegin(TITLE_FIELD_DESC);
        oprot.writeString(struct.title);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTitleColor()) {
        oprot.writeFieldBegin(TITLE_COLOR_FIELD_DESC);
        oprot.writeI32(struct.titleColor);
        oprot.writeFieldEnd();
      }
      if (struct.icon != null) {
        oprot.writeFieldBegin(ICON_FIELD_DESC);
        struct.icon.write(oprot);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the read loop on the other side. Without it the reader would run on
      // into whatever bytes follow.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class MVTaxiFabPageTupleSchemeFactory implements SchemeFactory {
    public MVTaxiFabPageTupleScheme getScheme() {
      return new MVTaxiFabPageTupleScheme();
    }
  }

  private static class MVTaxiFabPageTupleScheme extends TupleScheme<MVTaxiFabPage> {

    @Override
    public void write(TProtocol prot, MVTaxiFabPage struct) throws TException {
      // The cast assumes this scheme is chosen only for a TTupleProtocol, which is how getScheme()
      // selects it.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0, 1 and 2 stand for title, titleColor and icon. For example, a page with a title and
      // an icon but no color sets bits 0 and 2, then writes the string and the icon with no int
      // between them.
      BitSet optionals = new BitSet();
      if (struct.isSetTitle()) {
        optionals.set(0);
      }
      if (struct.isSetTitleColor()) {
        optionals.set(1);
      }
      if (struct.isSetIcon()) {
        optionals.set(2);
      }
      // The width 3 must match readBitSet(3) in read below.
      oprot.writeBitSet(optionals, 3);
      // Values carry no tags, so they must follow the bit order exactly as read consumes them.
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetTitleColor()) {
        oprot.writeI32(struct.titleColor);
      }
      if (struct.isSetIcon()) {
        struct.icon.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVTaxiFabPage struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same three bits and values in the same order as write. A clear bit leaves that
      // field of the target as it was.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.title = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.titleColor = iprot.readI32();
        // Marks the color present, as the standard reader does, so a later write sends it again.
        struct.setTitleColorIsSet(true);
      }
      if (incoming.get(2)) {
        struct.icon = new MVImageReferenceWithParams();
        struct.icon.read(iprot);
      }
    }
  }

  // The rest of libthrift's TBase, done over the fields above.
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
