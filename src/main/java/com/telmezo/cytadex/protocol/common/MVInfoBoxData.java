/*
 * Holds an info box's optional icon, its required background colour scheme and an optional title
 * and subtitle, and moves it through Thrift in two encodings. read and write look up the
 * protocol's scheme class in the static schemes map and hand off to a fresh StandardScheme or
 * TupleScheme instance, which reads or fills the public fields directly. The standard path writes
 * tagged fields and validates on both read and write, so a missing backgroundColor is rejected.
 * The tuple path writes backgroundColor first, then a three-bit presence mask and only the set
 * optional values, and does not validate. Java serialization reuses the same path through the
 * compact protocol.
 */
package com.telmezo.cytadex.protocol.common;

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
 * An information box that a response may carry: an optional icon, the colour role of its
 * background and an optional title and subtitle (the fields of the app's InfoBoxData).
 */
public class MVInfoBoxData implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Each TField pairs a field name with a Thrift type code (12 struct, 8 i32, 11 string) and the
   * field id the standard scheme tags it with; backgroundColor is an enum sent as an i32.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVInfoBoxData");
  public static final TField ICON_FIELD_DESC = new TField("icon", (byte) 12, (short) 1);
  public static final TField BACKGROUND_COLOR_FIELD_DESC = new TField("backgroundColor", (byte) 8, (short) 2);
  public static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short) 3);
  public static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", (byte) 11, (short) 4);

  /**
   * Keyed by the scheme class a protocol reports from getScheme(); read and write call getScheme()
   * on the lookup result, so a protocol reporting an unregistered scheme ends in a
   * NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVInfoBoxDataStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVInfoBoxDataTupleSchemeFactory());
  }


  /**
   * A field counts as set exactly when it is non-null; there are no isset bits, so assigning null
   * unsets it.
   */
  public MVImageReferenceWithParams icon; // optional
  public MVClientColorScheme backgroundColor; // required
  public String title; // optional
  public String subtitle; // optional

  /**
   * Links the Thrift field ids 1 to 4 to the field names; the declaration order is also the order
   * in which compareTo and toString visit fields.
   */
  public enum _Fields implements TFieldIdEnum {
    ICON((short) 1, "icon"),
    BACKGROUND_COLOR((short) 2, "backgroundColor"),
    TITLE((short) 3, "title"),
    SUBTITLE((short) 4, "subtitle");

    /**
     * Filled once from every constant's field name, so findByName returns null for any unknown or
     * differently cased name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * The standard reader uses this to route ids 3 and 4 to setFieldValue; any id outside 1 to 4
     * gives null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1:
          return ICON;
        case 2:
          return BACKGROUND_COLOR;
        case 3:
          return TITLE;
        case 4:
          return SUBTITLE;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but a null result becomes an IllegalArgumentException, so id 5 throws instead
     * of returning null.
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
   * Requirement code 1 marks backgroundColor required and code 2 marks the other three optional;
   * value type 16 records backgroundColor as an enum. The map is registered with FieldMetaData so
   * generic Thrift code can find this struct's fields by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ICON, new FieldMetaData("icon", (byte) 2, new StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
    tmpMap.put(_Fields.BACKGROUND_COLOR, new FieldMetaData("backgroundColor", (byte) 1, new FieldValueMetaData((byte) 16)));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.SUBTITLE, new FieldMetaData("subtitle", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVInfoBoxData.class, metaDataMap);
  }

  public MVInfoBoxData() {
  }

  /**
   * The result passes validate() only if the given backgroundColor is non-null.
   */
  public MVInfoBoxData(MVClientColorScheme backgroundColor) {
    this();
    this.backgroundColor = backgroundColor;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVInfoBoxData(MVInfoBoxData other) {
    // Only the icon is rebuilt, through its own copy constructor; backgroundColor is an enum
    // constant and the strings are immutable, so sharing those references is enough.
    if (other.isSetIcon()) {
      this.icon = new MVImageReferenceWithParams(other.icon);
    }
    this.backgroundColor = other.backgroundColor;
    this.title = other.title;
    this.subtitle = other.subtitle;
  }

  public MVInfoBoxData deepCopy() {
    return new MVInfoBoxData(this);
  }

  /**
   * Leaves backgroundColor null as well. Until it is set again, the standard write throws
   * TProtocolException from validate and the tuple write fails when it dereferences the null.
   */
  public void clear() {
    this.icon = null;
    this.backgroundColor = null;
    this.title = null;
    this.subtitle = null;
  }

  public boolean isSetIcon() {
    return this.icon != null;
  }

  public boolean isSetBackgroundColor() {
    return this.backgroundColor != null;
  }

  public boolean isSetTitle() {
    return this.title != null;
  }

  public boolean isSetSubtitle() {
    return this.subtitle != null;
  }

  /**
   * The value is cast to the field's type, so a value of the wrong type throws ClassCastException;
   * a null value unsets the field.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
      case ICON:
        this.icon = (MVImageReferenceWithParams) value;
        break;
      case BACKGROUND_COLOR:
        this.backgroundColor = (MVClientColorScheme) value;
        break;
      case TITLE:
        this.title = (String) value;
        break;
      case SUBTITLE:
        this.subtitle = (String) value;
        break;
    }
  }

  /**
   * The trailing throw can only be reached by a _Fields constant missing from this switch; all
   * four constants are handled.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
      case ICON:
        return this.icon;
      case BACKGROUND_COLOR:
        return this.backgroundColor;
      case TITLE:
        return this.title;
      case SUBTITLE:
        return this.subtitle;
    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Presence is taken from getFieldValue being non-null, which matches the individual isSetX
    // methods.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    return getFieldValue(field) != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVInfoBoxData)
      return this.equalsInfoBoxData((MVInfoBoxData) that);
    return false;
  }

  /**
   * backgroundColor is compared by identity, which is sufficient for enum constants. The other
   * fields use Objects.equals, so two nulls count as equal.
   */
  public boolean equalsInfoBoxData(MVInfoBoxData that) {
    if (that == null)
      return false;
    return java.util.Objects.equals(this.icon, that.icon) && this.backgroundColor == that.backgroundColor
        && java.util.Objects.equals(this.title, that.title) && java.util.Objects.equals(this.subtitle, that.subtitle);
  }

  @Override
  public int hashCode() {
    return java.util.Objects.hash(icon, backgroundColor, title, subtitle);
  }

  /**
   * Walks the fields in id order. For each field an unset value sorts before a set one, and two
   * set values are compared directly; the first difference decides. For example, two boxes with
   * the same icon and colour but titles "a" and "b" return a negative result at TITLE.
   */
  @Override
  public int compareTo(Object o) {
    MVInfoBoxData other = (MVInfoBoxData) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    for (_Fields field : _Fields.values()) {
      int lastComparison = Boolean.compare(isSet(field), other.isSet(field));
      if (lastComparison == 0 && isSet(field)) {
        lastComparison = field == _Fields.BACKGROUND_COLOR ? TBaseHelper.compareTo(backgroundColor, other.backgroundColor)
            : field == _Fields.ICON ? TBaseHelper.compareTo((Comparable) icon, (Comparable) other.icon)
            : TBaseHelper.compareTo((String) getFieldValue(field), (String) other.getFieldValue(field));
      }
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Uses the scheme the protocol reports; see the schemes map.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the set fields, separated by commas. For example, with icon and subtitle null the
    // output reads MVInfoBoxData(backgroundColor:..., title:...), and an icon is printed through
    // its own toString.
    StringBuilder sb = new StringBuilder("MVInfoBoxData(");
    boolean first = true;
    for (_Fields field : _Fields.values()) {
      if (isSet(field)) {
        if (!first) sb.append(", ");
        sb.append(field.getFieldName()).append(':').append(getFieldValue(field));
        first = false;
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * The standard scheme calls this after reading and before writing; the tuple scheme never calls
   * it.
   */
  public void validate() throws TException {
    // check for required fields
    if (backgroundColor == null) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'backgroundColor' was not present! Struct: " + toString());
    }
    // check for sub-struct validity
    if (icon != null) {
      icon.validate();
    }
  }

  /**
   * Java serialization stores the struct as compact-protocol bytes rather than its default field
   * form, so it passes through the same validate() check as any standard write.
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
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVInfoBoxDataStandardSchemeFactory implements SchemeFactory {
    public MVInfoBoxDataStandardScheme getScheme() {
      return new MVInfoBoxDataStandardScheme();
    }
  }

  private static class MVInfoBoxDataStandardScheme extends StandardScheme<MVInfoBoxData> {

    /**
     * Reads field headers until STOP. A field with an unknown id, or with a type code other than
     * the expected one, is skipped rather than treated as an error.
     */
    public void read(TProtocol iprot, MVInfoBoxData struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ICON
            if (schemeField.type == 12) {
              struct.icon = new MVImageReferenceWithParams();
              struct.icon.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // BACKGROUND_COLOR
            if (schemeField.type == 8) {
              // A null from findByValue leaves the field unset, and the validate call after the
              // loop then rejects the struct.
              struct.backgroundColor = MVClientColorScheme.findByValue(iprot.readI32());
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TITLE
          case 4: // SUBTITLE
            if (schemeField.type == 11) {
              // Ids 3 and 4 share this branch: the id is mapped back to TITLE or SUBTITLE and the
              // string is stored through setFieldValue.
              struct.setFieldValue(_Fields.findByThriftId(schemeField.id), iprot.readString());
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
     * Validation comes first, so nothing reaches the protocol when backgroundColor is null.
     * backgroundColor is always written, optional fields only when non-null, and STOP closes the
     * struct.
     */
    public void write(TProtocol oprot, MVInfoBoxData struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.icon != null) {
        oprot.writeFieldBegin(ICON_FIELD_DESC);
        struct.icon.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(BACKGROUND_COLOR_FIELD_DESC);
      oprot.writeI32(struct.backgroundColor.getValue());
      oprot.writeFieldEnd();
      if (struct.title != null) {
        oprot.writeFieldBegin(TITLE_FIELD_DESC);
        oprot.writeString(struct.title);
        oprot.writeFieldEnd();
      }
      if (struct.subtitle != null) {
        oprot.writeFieldBegin(SUBTITLE_FIELD_DESC);
        oprot.writeString(struct.subtitle);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVInfoBoxDataTupleSchemeFactory implements SchemeFactory {
    public MVInfoBoxDataTupleScheme getScheme() {
      return new MVInfoBoxDataTupleScheme();
    }
  }

  private static class MVInfoBoxDataTupleScheme extends TupleScheme<MVInfoBoxData> {

    @Override
    public void write(TProtocol prot, MVInfoBoxData struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Tuple encoding carries no field ids or types, so writer and reader must keep this exact
      // order: colour, then a three-bit mask (bit 0 icon, bit 1 title, bit 2 subtitle), then the
      // set values in bit order. For example, a box with only a title gives mask {1} followed by
      // one string.
      oprot.writeI32(struct.backgroundColor.getValue());
      BitSet optionals = new BitSet();
      if (struct.isSetIcon()) {
        optionals.set(0);
      }
      if (struct.isSetTitle()) {
        optionals.set(1);
      }
      if (struct.isSetSubtitle()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetIcon()) {
        struct.icon.write(oprot);
      }
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetSubtitle()) {
        oprot.writeString(struct.subtitle);
      }
    }

    @Override
    public void read(TProtocol prot, MVInfoBoxData struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // No validate call follows, so a null from findByValue is kept. Fields whose bit is clear
      // keep whatever value the struct already held.
      struct.backgroundColor = MVClientColorScheme.findByValue(iprot.readI32());
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.icon = new MVImageReferenceWithParams();
        struct.icon.read(iprot);
      }
      if (incoming.get(1)) {
        struct.title = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.subtitle = iprot.readString();
      }
    }
  }
}
