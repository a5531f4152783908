/*
 * Carries one presentation-line template record (an optional presentation type, colour template id
 * and text template id) and moves it through Thrift protocols. Callers set fields directly or
 * through setFieldValue. Set-ness is tracked by non-null for the enum and by two bits of
 * __isset_bitfield for the primitives, and equals, hashCode, compareTo, toString and both
 * serialization schemes look at those flags rather than at raw values. read and write look up the
 * protocol's scheme in the static schemes map and hand off to the standard scheme (field headers,
 * unknown ids skipped) or the tuple scheme (presence bitset, then bare values). Java serialization
 * is routed through the compact protocol.
 */
package com.telmezo.cytadex.protocol.presentation;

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
 * The text and colour templates an agency uses on one presentation screen.
 */
public class MVPresentationLineTemplate implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name emitted by writeStructBegin in the standard scheme; the read path here never
   * compares it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPresentationLineTemplate");
  /**
   * Wire descriptors. The type byte follows Thrift's TType codes: 8 is I32, which also carries the
   * enum by its number, and 3 is BYTE. The short is the field id that the standard reader's switch
   * matches, so an id changed here without changing the read cases breaks round trips.
   */
  public static final TField PRESENTATION_TYPE_FIELD_DESC = new TField("presentationType", (byte) 8, (short) 1);
  public static final TField COLOR_TEMPLATE_ID_FIELD_DESC = new TField("colorTemplateId", (byte) 3, (short) 2);
  public static final TField TEXT_TEMPLATE_ID_FIELD_DESC = new TField("textTemplateId", (byte) 8, (short) 3);

  /**
   * Maps a protocol's scheme class to the factory that builds the matching reader/writer. read and
   * write index this map with the protocol's getScheme(), so only protocols reporting one of these
   * two scheme classes can handle this struct.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPresentationLineTemplateStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPresentationLineTemplateTupleSchemeFactory());
  }

  /**
   * Unset is represented by null; unlike the primitives below there is no isset bit for this
   * field.
   */
  public MVPresentationType presentationType; // optional
  /**
   * Signed byte, -128 to 127. Whether it counts as set lives in bit 0 of __isset_bitfield, not in
   * the value, so 0 can be a real id.
   */
  public byte colorTemplateId; // optional
  /**
   * Set-ness lives in bit 1 of __isset_bitfield; the stored int only means something while that
   * bit is on.
   */
  public int textTemplateId; // optional

  /**
   * Pairs each field with its Thrift id and wire name, for reflective access through
   * setFieldValue, getFieldValue, isSet and fieldForId.
   */
  public enum _Fields implements TFieldIdEnum {
    PRESENTATION_TYPE((short) 1, "presentationType"),
    COLOR_TEMPLATE_ID((short) 2, "colorTemplateId"),
    TEXT_TEMPLATE_ID((short) 3, "textTemplateId");

    /**
     * Filled once at class load from every constant, so findByName is a single map lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 to 3, which is how fieldForId reports an unknown id.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // PRESENTATION_TYPE
          return PRESENTATION_TYPE;
        case 2: // COLOR_TEMPLATE_ID
          return COLOR_TEMPLATE_ID;
        case 3: // TEXT_TEMPLATE_ID
          return TEXT_TEMPLATE_ID;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id such as 7 becomes an IllegalArgumentException instead of
     * null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Exact, case-sensitive match on the wire name, e.g. "textTemplateId"; any other string
     * returns null.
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

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __COLORTEMPLATEID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield; only positions 0 and 1 are used.
   */
  private static final int __TEXTTEMPLATEID_ISSET_ID = 1;
  /**
   * Presence flags for the two primitive fields. EncodingUtils setBit and clearBit return a new
   * byte, so every setter reassigns this field.
   */
  private byte __isset_bitfield = 0;
  /**
   * Reflective metadata. Requirement byte 2 marks each field optional, and the value metadata
   * repeats the wire types (16 enum, 3 byte, 8 i32). The static block registers it globally for
   * this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PRESENTATION_TYPE, new FieldMetaData("presentationType", (byte) 2, new EnumMetaData((byte) 16, MVPresentationType.class)));
    tmpMap.put(_Fields.COLOR_TEMPLATE_ID, new FieldMetaData("colorTemplateId", (byte) 2, new FieldValueMetaData((byte) 3)));
    tmpMap.put(_Fields.TEXT_TEMPLATE_ID, new FieldMetaData("textTemplateId", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPresentationLineTemplate.class, metaDataMap);
  }

  public MVPresentationLineTemplate() {
  }

  /**
   * Marks both primitive ids as set unconditionally, so even a 0 argument is written out;
   * presentationType counts as set only if the argument is non-null.
   */
  public MVPresentationLineTemplate(
    MVPresentationType presentationType,
    byte colorTemplateId,
    int textTemplateId)
  {
    this();
    this.presentationType = presentationType;
    this.colorTemplateId = colorTemplateId;
    setColorTemplateIdIsSet(true);
    this.textTemplateId = textTemplateId;
    setTextTemplateIdIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPresentationLineTemplate(MVPresentationLineTemplate other) {
    // The bitfield is copied first so the primitive flags match the source. The enum constant is
    // shared because enum values are immutable singletons.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetPresentationType()) {
      this.presentationType = other.presentationType;
    }
    // Primitives are copied even when unset; the copied flags keep such stale values hidden.
    this.colorTemplateId = other.colorTemplateId;
    this.textTemplateId = other.textTemplateId;
  }

  public MVPresentationLineTemplate deepCopy() {
    return new MVPresentationLineTemplate(this);
  }

  /**
   * Returns every field to unset and the primitives to 0, so a cleared instance equals a freshly
   * constructed one and prints as MVPresentationLineTemplate().
   */
  public void clear() {
    this.presentationType = null;
    setColorTemplateIdIsSet(false);
    this.colorTemplateId = 0;
    setTextTemplateIdIsSet(false);
    this.textTemplateId = 0;
  }

  public void unsetPresentationType() {
    this.presentationType = null;
  }

  /** Returns true if field presentationType is set (has been assigned a value) and false otherwise */
  public boolean isSetPresentationType() {
    return this.presentationType != null;
  }

  /**
   * Passing true has no effect: this field's presence is defined only by a non-null value, so it
   * becomes set only when an enum constant is assigned.
   */
  public void setPresentationTypeIsSet(boolean value) {
    if (!value) {
      this.presentationType = null;
    }
  }

  /**
   * Clears only the flag. The old byte stays in the field but is ignored by equals, hashCode,
   * compareTo, toString and both writers.
   */
  public void unsetColorTemplateId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COLORTEMPLATEID_ISSET_ID);
  }

  /** Returns true if field colorTemplateId is set (has been assigned a value) and false otherwise */
  public boolean isSetColorTemplateId() {
    return EncodingUtils.testBit(__isset_bitfield, __COLORTEMPLATEID_ISSET_ID);
  }

  public void setColorTemplateIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COLORTEMPLATEID_ISSET_ID, value);
  }

  public void unsetTextTemplateId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TEXTTEMPLATEID_ISSET_ID);
  }

  /** Returns true if field textTemplateId is set (has been assigned a value) and false otherwise */
  public boolean isSetTextTemplateId() {
    return EncodingUtils.testBit(__isset_bitfield, __TEXTTEMPLATEID_ISSET_ID);
  }

  public void setTextTemplateIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TEXTTEMPLATEID_ISSET_ID, value);
  }

  /**
   * Reflective setter. Null unsets the field; otherwise the value is cast to the field's boxed
   * type, so passing an Integer for COLOR_TEMPLATE_ID throws ClassCastException, as does a field
   * argument that is not this class's _Fields.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case PRESENTATION_TYPE:
      if (value == null) {
        unsetPresentationType();
      } else {
        this.presentationType = (MVPresentationType) value;
      }
      break;

    case COLOR_TEMPLATE_ID:
      if (value == null) {
        unsetColorTemplateId();
      } else {
        this.colorTemplateId = (Byte) value;
        setColorTemplateIdIsSet(true);
      }
      break;

    case TEXT_TEMPLATE_ID:
      if (value == null) {
        unsetTextTemplateId();
      } else {
        this.textTemplateId = (Integer) value;
        setTextTemplateIdIsSet(true);
      }
      break;

    }
  }

  /**
   * Returns the stored value whether or not it is set, so an unset primitive still yields a boxed
   * number (0 after clear); check isSet first.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case PRESENTATION_TYPE:
      return presentationType;

    case COLOR_TEMPLATE_ID:
      return Byte.valueOf(colorTemplateId);

    case TEXT_TEMPLATE_ID:
      return Integer.valueOf(textTemplateId);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected up front; switching on a null enum would otherwise throw
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case PRESENTATION_TYPE:
      return isSetPresentationType();
    case COLOR_TEMPLATE_ID:
      return isSetColorTemplateId();
    case TEXT_TEMPLATE_ID:
      return isSetTextTemplateId();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to _Fields.findByThriftId, so an unknown id gives null rather than an exception.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVPresentationLineTemplate)
      return this.equals((MVPresentationLineTemplate) that);
    return false;
  }

  /**
   * Compares field by field through the set flags. A field unset on both sides matches whatever
   * stale value each holds: two instances with colorTemplateId unset but holding 3 and 7 are
   * equal. Set on one side and unset on the other is never equal.
   */
  public boolean equals(MVPresentationLineTemplate that) {
    if (that == null)
      return false;

    boolean this_present_presentationType = true && this.isSetPresentationType();
    boolean that_present_presentationType = true && that.isSetPresentationType();
    if (this_present_presentationType || that_present_presentationType) {
      if (!(this_present_presentationType && that_present_presentationType))
        return false;
      if (!this.presentationType.equals(that.presentationType))
        return false;
    }

    boolean this_present_colorTemplateId = true && this.isSetColorTemplateId();
    boolean that_present_colorTemplateId = true && that.isSetColorTemplateId();
    if (this_present_colorTemplateId || that_present_colorTemplateId) {
      if (!(this_present_colorTemplateId && that_present_colorTemplateId))
        return false;
      if (this.colorTemplateId != that.colorTemplateId)
        return false;
    }

    boolean this_present_textTemplateId = true && this.isSetTextTemplateId();
    boolean that_present_textTemplateId = true && that.isSetTextTemplateId();
    if (this_present_textTemplateId || that_present_textTemplateId) {
      if (!(this_present_textTemplateId && that_present_textTemplateId))
        return false;
      if (this.textTemplateId != that.textTemplateId)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mixes each presence flag and, only when set, the value, which keeps the hash consistent with
    // equals. The enum contributes its wire number rather than its identity hash.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_presentationType = true && (isSetPresentationType());
    builder.append(present_presentationType);
    if (present_presentationType)
      builder.append(presentationType.getValue());

    boolean present_colorTemplateId = true && (isSetColorTemplateId());
    builder.append(present_colorTemplateId);
    if (present_colorTemplateId)
      builder.append(colorTemplateId);

    boolean present_textTemplateId = true && (isSetTextTemplateId());
    builder.append(present_textTemplateId);
    if (present_textTemplateId)
      builder.append(textTemplateId);

    return builder.hash;
  }

  /**
   * Orders by presentationType, then colorTemplateId, then textTemplateId. The cast throws
   * ClassCastException for any other type, and the class-name comparison only differs from 0 when
   * one side is a subclass.
   */
  @Override
  public int compareTo(Object o) {
    MVPresentationLineTemplate other = (MVPresentationLineTemplate) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean order puts unset (false) before set (true), so an instance lacking presentationType
    // sorts ahead of any that has one, whatever its later fields hold.
    lastComparison = Boolean.valueOf(isSetPresentationType()).compareTo(other.isSetPresentationType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPresentationType()) {
      // Enum comparison goes by declaration order, which for MVPresentationType matches its
      // numbers 1 to 5.
      lastComparison = TBaseHelper.compareTo(this.presentationType, other.presentationType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetColorTemplateId()).compareTo(other.isSetColorTemplateId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetColorTemplateId()) {
      // Signed byte comparison, so an id of -1 sorts before 5.
      lastComparison = TBaseHelper.compareTo(this.colorTemplateId, other.colorTemplateId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTextTemplateId()).compareTo(other.isSetTextTemplateId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTextTemplateId()) {
      lastComparison = TBaseHelper.compareTo(this.textTemplateId, other.textTemplateId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Picks the reader matching the protocol's scheme. Reading does not clear first, so fields
    // absent from the input keep whatever this instance already held.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, comma-separated, e.g.
    // MVPresentationLineTemplate(presentationType:LINE_DETAIL, textTemplateId:12).
    StringBuilder sb = new StringBuilder("MVPresentationLineTemplate(");
    boolean first = true;

    if (isSetPresentationType()) {
      if (!first) sb.append(", ");
      sb.append("presentationType:");
      if (this.presentationType == null) {
        sb.append("null");
      } else {
        sb.append(this.presentationType);
      }
      first = false;
    }
    if (isSetColorTemplateId()) {
      if (!first) sb.append(", ");
      sb.append("colorTemplateId:");
      sb.append(this.colorTemplateId);
      first = false;
    }
    if (isSetTextTemplateId()) {
      if (!first) sb.append(", ");
      sb.append("textTemplateId:");
      sb.append(this.textTemplateId);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because all three fields are optional. The standard scheme calls it after reading and
   * before writing; the tuple scheme does not.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization stores the struct in Thrift compact form on the object stream; Thrift
   * errors surface as IOException.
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
      // Reads the compact form produced by writeObject, so both sides need the same field ids and
      // types.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVPresentationLineTemplateStandardSchemeFactory implements SchemeFactory {
    public MVPresentationLineTemplateStandardScheme getScheme() {
      return new MVPresentationLineTemplateStandardScheme();
    }
  }

  private static class MVPresentationLineTemplateStandardScheme extends StandardScheme<MVPresentationLineTemplate> {

    /**
     * Reads field headers until STOP and dispatches by id. A field whose id is unknown or whose
     * wire type does not match is skipped, so input carrying extra fields still parses.
     */
    public void read(TProtocol iprot, MVPresentationLineTemplate struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // PRESENTATION_TYPE
            if (schemeField.type == 8) {
              // findByValue returns null for a number outside 1 to 5, e.g. 9. The following
              // setPresentationTypeIsSet(true) does nothing, so the field ends up unset rather
              // than the read failing.
              struct.presentationType = MVPresentationType.findByValue(iprot.readI32());
              struct.setPresentationTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // COLOR_TEMPLATE_ID
            if (schemeField.type == 3) {
              struct.colorTemplateId = iprot.readByte();
              struct.setColorTemplateIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TEXT_TEMPLATE_ID
            if (schemeField.type == 8) {
              struct.textTemplateId = iprot.readI32();
              struct.setTextTemplateIdIsSet(true);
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
     * Validates first, then writes only the fields whose flags are set, each behind its own
     * header.
     */
    public void write(TProtocol oprot, MVPresentationLineTemplate struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.presentationType != null) {
        if (struct.isSetPresentationType()) {
          oprot.writeFieldBegin(PRESENTATION_TYPE_FIELD_DESC);
          oprot.writeI32(struct.presentationType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetColorTemplateId()) {
        oprot.writeFieldBegin(COLOR_TEMPLATE_ID_FIELD_DESC);
        oprot.writeByte(struct.colorTemplateId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTextTemplateId()) {
        oprot.writeFieldBegin(TEXT_TEMPLATE_ID_FIELD_DESC);
        oprot.writeI32(struct.textTemplateId);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the reader's loop; without it the reader would run on into
      // whatever data follows.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVPresentationLineTemplateTupleSchemeFactory implements SchemeFactory {
    public MVPresentationLineTemplateTupleScheme getScheme() {
      return new MVPresentationLineTemplateTupleScheme();
    }
  }

  /**
   * Compact layout with no field headers: a 3-bit presence set, then the set values in id order.
   * Reader and writer must agree on field count and order, and unknown fields cannot be skipped.
   */
  private static class MVPresentationLineTemplateTupleScheme extends TupleScheme<MVPresentationLineTemplate> {

    @Override
    public void write(TProtocol prot, MVPresentationLineTemplate struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetPresentationType()) {
        optionals.set(0);
      }
      if (struct.isSetColorTemplateId()) {
        optionals.set(1);
      }
      if (struct.isSetTextTemplateId()) {
        optionals.set(2);
      }
      // Bit i stands for field id i+1. For example, only textTemplateId set gives bit 2 alone,
      // followed by a single i32.
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetPresentationType()) {
        oprot.writeI32(struct.presentationType.getValue());
      }
      if (struct.isSetColorTemplateId()) {
        oprot.writeByte(struct.colorTemplateId);
      }
      if (struct.isSetTextTemplateId()) {
        oprot.writeI32(struct.textTemplateId);
      }
    }

    @Override
    public void read(TProtocol prot, MVPresentationLineTemplate struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read exactly 3 bits, as the writer wrote them, before consuming the values in the
      // same order.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        // An unknown enum number yields null and leaves presentationType unset, as in the standard
        // reader.
        struct.presentationType = MVPresentationType.findByValue(iprot.readI32());
        struct.setPresentationTypeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.colorTemplateId = iprot.readByte();
        struct.setColorTemplateIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.textTemplateId = iprot.readI32();
        struct.setTextTemplateIdIsSet(true);
      }
    }
  }
}
