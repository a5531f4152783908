/*
 * Holds two optional strings, a display text and an action, and encodes them as a Thrift struct in
 * either of two layouts. read and write look up the protocol's scheme in the static schemes map
 * and delegate to the matching nested scheme: the standard one tags each field with its id and
 * type, while the tuple one writes a two-bit presence mask followed by the present values in field
 * order. A field counts as set exactly when it is non-null, and equals, hashCode, compareTo and
 * toString all follow that rule. Java serialization is routed through the compact protocol.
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
 * A link inside a text: the words shown and the action they open.
 */
public class MVLinkedTextLink implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVLinkedTextLink");
  /**
   * Type code 11 is Thrift's string type, the same value MVLinkedText names as TType.STRING.
   */
  public static final TField TEXT_FIELD_DESC = new TField("text", (byte) 11, (short) 1);
  public static final TField ACTION_FIELD_DESC = new TField("action", (byte) 11, (short) 2);

  /**
   * Keyed by the scheme class a protocol reports from getScheme(); only the standard and tuple
   * schemes are registered, and each lookup gets a fresh scheme object from its factory.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVLinkedTextLinkStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVLinkedTextLinkTupleSchemeFactory());
  }

  /**
   * Null is the only unset marker for these two fields; there is no separate presence bit.
   */
  public String text; // optional
  public String action; // optional

  public enum _Fields implements TFieldIdEnum {
    TEXT((short) 1, "text"),
    ACTION((short) 2, "action");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TEXT
          return TEXT;
        case 2: // ACTION
          return ACTION;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id raises IllegalArgumentException instead of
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The metadata map is built once at class load, frozen, and registered with FieldMetaData for
    // this class; requirement code 2 marks both fields as optional in Thrift's metadata.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TEXT, new FieldMetaData("text", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.ACTION, new FieldMetaData("action", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVLinkedTextLink.class, metaDataMap);
  }

  public MVLinkedTextLink() {
  }

  public MVLinkedTextLink(
    String text,
    String action)
  {
    this();
    this.text = text;
    this.action = action;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVLinkedTextLink(MVLinkedTextLink other) {
    // Strings are immutable, so sharing the references still gives an independent copy; an unset
    // field stays null.
    if (other.isSetText()) {
      this.text = other.text;
    }
    if (other.isSetAction()) {
      this.action = other.action;
    }
  }

  public MVLinkedTextLink deepCopy() {
    return new MVLinkedTextLink(this);
  }

  public void clear() {
    this.text = null;
    this.action = null;
  }

  public void unsetText() {
    this.text = null;
  }

  /** Returns true if field text is set (has been assigned a value) and false otherwise */
  public boolean isSetText() {
    return this.text != null;
  }

  /**
   * Passing true changes nothing: a field becomes set only by holding a non-null value, and the
   * readers assign the value before calling this.
   */
  public void setTextIsSet(boolean value) {
    if (!value) {
      this.text = null;
    }
  }

  public void unsetAction() {
    this.action = null;
  }

  /** Returns true if field action is set (has been assigned a value) and false otherwise */
  public boolean isSetAction() {
    return this.action != null;
  }

  public void setActionIsSet(boolean value) {
    if (!value) {
      this.action = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case TEXT:
      if (value == null) {
        unsetText();
      } else {
        this.text = (String) value;
      }
      break;

    case ACTION:
      if (value == null) {
        unsetAction();
      } else {
        this.action = (String) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case TEXT:
      return text;

    case ACTION:
      return action;

    }
    // Reached only if the switch has no case for the given field; both constants of _Fields are
    // handled above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case TEXT:
      return isSetText();
    case ACTION:
      return isSetAction();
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
    if (that instanceof MVLinkedTextLink)
      return this.equals((MVLinkedTextLink) that);
    return false;
  }

  /**
   * Fields compare pairwise: both unset counts as equal, one set and one unset as unequal, and two
   * set values compare with String.equals, so "Map" and "map" differ.
   */
  public boolean equals(MVLinkedTextLink that) {
    if (that == null)
      return false;

    boolean this_present_text = true && this.isSetText();
    boolean that_present_text = true && that.isSetText();
    if (this_present_text || that_present_text) {
      if (!(this_present_text && that_present_text))
        return false;
      if (!this.text.equals(that.text))
        return false;
    }

    boolean this_present_action = true && this.isSetAction();
    boolean that_present_action = true && that.isSetAction();
    if (this_present_action || that_present_action) {
      if (!(this_present_action && that_present_action))
        return false;
      if (!this.action.equals(that.action))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The presence flag goes in before each value, so an unset field hashes differently from a set
    // one, and instances equal under equals agree on both presence and values.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_text = true && (isSetText());
    builder.append(present_text);
    if (present_text)
      builder.append(text);

    boolean present_action = true && (isSetAction());
    builder.append(present_action);
    if (present_action)
      builder.append(action);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The argument is cast first, so passing another type throws ClassCastException before the
    // class-name check below is reached.
    MVLinkedTextLink other = (MVLinkedTextLink) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence decides first, and since false sorts before true, an instance with no text orders
    // ahead of one with text, whatever the action; only when both have text are the strings
    // compared.
    lastComparison = Boolean.valueOf(isSetText()).compareTo(other.isSetText());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetText()) {
      lastComparison = TBaseHelper.compareTo(this.text, other.text);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Action only breaks ties left by text, by the same rule: with equal texts, an unset action
    // orders before a set one, and two set actions compare as strings.
    lastComparison = Boolean.valueOf(isSetAction()).compareTo(other.isSetAction());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAction()) {
      lastComparison = TBaseHelper.compareTo(this.action, other.action);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The scheme is chosen by the protocol's own getScheme(), so the same struct can be read from
    // a tagged or a tuple encoding.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Unset fields are left out entirely, so text "Map" with no action prints
    // MVLinkedTextLink(text:Map) and an empty instance prints MVLinkedTextLink().
    StringBuilder sb = new StringBuilder("MVLinkedTextLink(");
    boolean first = true;

    if (isSetText()) {
      if (!first) sb.append(", ");
      sb.append("text:");
      if (this.text == null) {
        sb.append("null");
      } else {
        sb.append(this.text);
      }
      first = false;
    }
    if (isSetAction()) {
      if (!first) sb.append(", ");
      sb.append("action:");
      if (this.action == null) {
        sb.append("null");
      } else {
        sb.append(this.action);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, so the standard scheme's read and write accept any combination of set and
   * unset fields.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes this struct's compact-protocol encoding instead of its field layout,
   * and any TException surfaces as an IOException with it as the cause.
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

  private static class MVLinkedTextLinkStandardSchemeFactory implements SchemeFactory {
    public MVLinkedTextLinkStandardScheme getScheme() {
      return new MVLinkedTextLinkStandardScheme();
    }
  }

  private static class MVLinkedTextLinkStandardScheme extends StandardScheme<MVLinkedTextLink> {

    /**
     * Fields are read until STOP; an unknown id, or a known id with a type other than string, is
     * skipped so that later fields still decode.
     */
    public void read(TProtocol iprot, MVLinkedTextLink struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TEXT
            if (schemeField.type == 11) {
              struct.text = iprot.readString();
              struct.setTextIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ACTION
            if (schemeField.type == 11) {
              struct.action = iprot.readString();
              struct.setActionIsSet(true);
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

    public void write(TProtocol oprot, MVLinkedTextLink struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The null check and isSetText test the same thing, so a null field is written as nothing
      // rather than as an empty string.
      if (struct.text != null) {
        if (struct.isSetText()) {
          oprot.writeFieldBegin(TEXT_FIELD_DESC);
          oprot.writeString(struct.text);
          oprot.writeFieldEnd();
        }
      }
      if (struct.action != null) {
        if (struct.isSetAction()) {
          oprot.writeFieldBegin(ACTION_FIELD_DESC);
          oprot.writeString(struct.action);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVLinkedTextLinkTupleSchemeFactory implements SchemeFactory {
    public MVLinkedTextLinkTupleScheme getScheme() {
      return new MVLinkedTextLinkTupleScheme();
    }
  }

  private static class MVLinkedTextLinkTupleScheme extends TupleScheme<MVLinkedTextLink> {

    @Override
    public void write(TProtocol prot, MVLinkedTextLink struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks text and bit 1 marks action; the mask goes first, then the present values in
      // that same order, with no field ids or types. For an action "open" and no text, the mask
      // has only bit 1 set and one string follows.
      BitSet optionals = new BitSet();
      if (struct.isSetText()) {
        optionals.set(0);
      }
      if (struct.isSetAction()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetText()) {
        oprot.writeString(struct.text);
      }
      if (struct.isSetAction()) {
        oprot.writeString(struct.action);
      }
    }

    @Override
    public void read(TProtocol prot, MVLinkedTextLink struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The reader must ask for the same two bits and read the values in the writer's order, since
      // the tuple encoding carries no tags to realign on.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.text = iprot.readString();
        struct.setTextIsSet(true);
      }
      if (incoming.get(1)) {
        struct.action = iprot.readString();
        struct.setActionIsSet(true);
      }
    }
  }
}
