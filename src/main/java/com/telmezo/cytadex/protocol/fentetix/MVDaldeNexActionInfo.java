/*
 * Carries two optional strings, a title and instructions, and serialises them through Thrift or
 * through Java serialisation. A field counts as set exactly when it is non-null, so the isSet,
 * unset and setIsSet methods all act on that null state. equals, hashCode, compareTo and toString
 * all look at presence first. read and write choose by the scheme class the protocol reports: the
 * standard scheme writes tagged fields, and the tuple scheme writes a two-bit presence set
 * followed by the present values. Java serialisation goes through the compact protocol and
 * therefore through the standard scheme.
 */
package com.telmezo.cytadex.protocol.fentetix;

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
 * The title and instructions shown for an action the user must take (a QR code to show).
 */
public class MVDaldeNexActionInfo implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVDaldeNexActionInfo");
  public static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short) 1);
  public static final TField INSTRUCTIONS_FIELD_DESC = new TField("instructions", (byte) 11, (short) 2);

  /**
   * Protocols that report TupleScheme get the bit-set encoding, and those that report
   * StandardScheme get tagged fields.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVDaldeNexActionInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVDaldeNexActionInfoTupleSchemeFactory());
  }

  /**
   * Null means absent. Both writers skip a null field, and the readers assign a field only when it
   * appears in the input.
   */
  public String title; // optional
  public String instructions; // optional

  public enum _Fields implements TFieldIdEnum {
    TITLE((short) 1, "title"),
    INSTRUCTIONS((short) 2, "instructions");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Any id other than 1 or 2 gives null. The standard reader switches on the raw id itself, so
     * this lookup serves fieldForId and findByThriftIdOrThrow.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TITLE
          return TITLE;
        case 2: // INSTRUCTIONS
          return INSTRUCTIONS;
        default:
          return null;
      }
    }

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
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // For both fields, requirement byte 2 is OPTIONAL and value type 11 is STRING. The map is
    // registered with FieldMetaData under this class.
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.INSTRUCTIONS, new FieldMetaData("instructions", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVDaldeNexActionInfo.class, metaDataMap);
  }

  public MVDaldeNexActionInfo() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVDaldeNexActionInfo(MVDaldeNexActionInfo other) {
    // A String is immutable, so copying the reference is enough for a deep copy; an unset field
    // stays null.
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    if (other.isSetInstructions()) {
      this.instructions = other.instructions;
    }
  }

  public MVDaldeNexActionInfo deepCopy() {
    return new MVDaldeNexActionInfo(this);
  }

  /**
   * Leaves both fields null, so isSet reports both as unset and the writers emit an empty struct.
   */
  public void clear() {
    this.title = null;
    this.instructions = null;
  }

  public void unsetTitle() {
    this.title = null;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean isSetTitle() {
    return this.title != null;
  }

  /**
   * Presence is the non-null value itself, so only false has an effect, clearing the field. true
   * leaves the field untouched, which is why the readers assign the string before calling this
   * with true.
   */
  public void setTitleIsSet(boolean value) {
    if (!value) {
      this.title = null;
    }
  }

  public void unsetInstructions() {
    this.instructions = null;
  }

  /** Returns true if field instructions is set (has been assigned a value) and false otherwise */
  public boolean isSetInstructions() {
    return this.instructions != null;
  }

  public void setInstructionsIsSet(boolean value) {
    if (!value) {
      this.instructions = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to String and throws ClassCastException
   * if it is another type. The field argument must be one of this class's _Fields, or the enum
   * cast fails.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case TITLE:
      if (value == null) {
        unsetTitle();
      } else {
        this.title = (String) value;
      }
      break;

    case INSTRUCTIONS:
      if (value == null) {
        unsetInstructions();
      } else {
        this.instructions = (String) value;
      }
      break;

    }
  }

  /**
   * Returns the raw field, which is null when unset. A field from another enum fails the cast.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case TITLE:
      return title;

    case INSTRUCTIONS:
      return instructions;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Rejects null up front, before the switch would dereference it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case TITLE:
      return isSetTitle();
    case INSTRUCTIONS:
      return isSetInstructions();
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
    if (that instanceof MVDaldeNexActionInfo)
      return this.equals((MVDaldeNexActionInfo) that);
    return false;
  }

  /**
   * Two absent fields match, one present and one absent do not, and two present fields compare
   * with String.equals. For example, a null title against the title "A" returns false at the
   * presence check, before any string comparison.
   */
  public boolean equals(MVDaldeNexActionInfo that) {
    if (that == null)
      return false;

    boolean this_present_title = true && this.isSetTitle();
    boolean that_present_title = true && that.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_instructions = true && this.isSetInstructions();
    boolean that_present_instructions = true && that.isSetInstructions();
    if (this_present_instructions || that_present_instructions) {
      if (!(this_present_instructions && that_present_instructions))
        return false;
      if (!this.instructions.equals(that.instructions))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Appends each presence flag before its value, mirroring equals so that equal objects hash
    // alike. An absent field contributes only its flag.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_title = true && (isSetTitle());
    builder.append(present_title);
    if (present_title)
      builder.append(title);

    boolean present_instructions = true && (isSetInstructions());
    builder.append(present_instructions);
    if (present_instructions)
      builder.append(instructions);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVDaldeNexActionInfo other = (MVDaldeNexActionInfo) o;
    // The cast runs first, so a different class here can only be a subclass, and such pairs order
    // by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set because false orders before true, so a null title in this object
    // against "X" in the other gives -1. Values are compared only when both sides are set, and the
    // first difference decides.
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
    lastComparison = Boolean.valueOf(isSetInstructions()).compareTo(other.isSetInstructions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInstructions()) {
      lastComparison = TBaseHelper.compareTo(this.instructions, other.instructions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the set fields, separated by commas. With neither field set the result is
    // MVDaldeNexActionInfo().
    StringBuilder sb = new StringBuilder("MVDaldeNexActionInfo(");
    boolean first = true;

    if (isSetTitle()) {
      if (!first) sb.append(", ");
      sb.append("title:");
      if (this.title == null) {
        sb.append("null");
      } else {
        sb.append(this.title);
      }
      first = false;
    }
    if (isSetInstructions()) {
      if (!first) sb.append(", ");
      sb.append("instructions:");
      if (this.instructions == null) {
        sb.append("null");
      } else {
        sb.append(this.instructions);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both fields are optional, so there is nothing to check; the standard read and write still call
   * this.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialisation writes the struct with TCompactProtocol over the object stream. That
   * protocol reports the standard scheme, so the tagged-field encoding is used. A TException is
   * wrapped in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back with the same protocol that writeObject uses; both sides must agree or the bytes
   * will not parse.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVDaldeNexActionInfoStandardSchemeFactory implements SchemeFactory {
    public MVDaldeNexActionInfoStandardScheme getScheme() {
      return new MVDaldeNexActionInfoStandardScheme();
    }
  }

  private static class MVDaldeNexActionInfoStandardScheme extends StandardScheme<MVDaldeNexActionInfo> {

    /**
     * Reads field headers until STOP. A known id is taken only if its type is 11, STRING; any
     * other type, or an unknown id, is skipped whole. For example, id 2 sent as type 8 is skipped
     * and instructions keeps its previous value. Fields absent from the input are likewise left
     * untouched.
     */
    public void read(TProtocol iprot, MVDaldeNexActionInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TITLE
            if (schemeField.type == 11) {
              struct.title = iprot.readString();
              struct.setTitleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // INSTRUCTIONS
            if (schemeField.type == 11) {
              struct.instructions = iprot.readString();
              struct.setInstructionsIsSet(true);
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
     * A field is written only when it is non-null, so a null field is absent on the wire and reads
     * back as unset. STOP closes the struct.
     */
    public void write(TProtocol oprot, MVDaldeNexActionInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.title != null) {
        if (struct.isSetTitle()) {
          oprot.writeFieldBegin(TITLE_FIELD_DESC);
          oprot.writeString(struct.title);
          oprot.writeFieldEnd();
        }
      }
      if (struct.instructions != null) {
        if (struct.isSetInstructions()) {
          oprot.writeFieldBegin(INSTRUCTIONS_FIELD_DESC);
          oprot.writeString(struct.instructions);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVDaldeNexActionInfoTupleSchemeFactory implements SchemeFactory {
    public MVDaldeNexActionInfoTupleScheme getScheme() {
      return new MVDaldeNexActionInfoTupleScheme();
    }
  }

  private static class MVDaldeNexActionInfoTupleScheme extends TupleScheme<MVDaldeNexActionInfo> {

    /**
     * Writes a two-bit presence set, with bit 0 for title and bit 1 for instructions, then the
     * present strings in that order with no field headers. For example, with only instructions set
     * the bits are {1} and one string follows. The cast requires a TTupleProtocol.
     */
    @Override
    public void write(TProtocol prot, MVDaldeNexActionInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetTitle()) {
        optionals.set(0);
      }
      if (struct.isSetInstructions()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetInstructions()) {
        oprot.writeString(struct.instructions);
      }
    }

    @Override
    public void read(TProtocol prot, MVDaldeNexActionInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same two bits, in the same order, that the writer used. A field whose bit is
      // clear keeps whatever value it already had in the struct.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.title = iprot.readString();
        struct.setTitleIsSet(true);
      }
      if (incoming.get(1)) {
        struct.instructions = iprot.readString();
        struct.setInstructionsIsSet(true);
      }
    }
  }
}
