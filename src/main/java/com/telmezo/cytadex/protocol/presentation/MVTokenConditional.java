/*
 * Holds an optional nested MVConditional and two optional MVLineTemplateToken values, ifGreater
 * and ifLess, and moves them through Thrift protocols. Every field is a reference, so set-ness is
 * simply non-null and there is no isset bitfield; equals, hashCode, compareTo, toString and both
 * schemes rely on those null checks. read and write pick the standard or tuple scheme from the
 * static schemes map. The nested condition is read and written by delegating to MVConditional's
 * own read and write on the same protocol, and validate passes into it as well. Java serialization
 * goes through the compact protocol.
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
 * Picks one of two tokens by whether the condition token's text is longer than its length.
 */
public class MVTokenConditional implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name emitted by writeStructBegin; the read path here never checks it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTokenConditional");
  /**
   * Type byte 12 is STRUCT for the nested condition, and 8 is I32, which carries each token enum
   * by its number. Ids 1 to 3 must match the reader's switch.
   */
  public static final TField CONDITION_FIELD_DESC = new TField("condition", (byte) 12, (short) 1);
  public static final TField IF_GREATER_FIELD_DESC = new TField("ifGreater", (byte) 8, (short) 2);
  public static final TField IF_LESS_FIELD_DESC = new TField("ifLess", (byte) 8, (short) 3);

  /**
   * Scheme class to factory; read and write index this with the protocol's getScheme(), so only
   * these two scheme kinds are handled.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTokenConditionalStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTokenConditionalTupleSchemeFactory());
  }

  /**
   * Nested struct; null means unset. The standard writer emits it as a nested struct inside field
   * 1.
   */
  public MVConditional condition; // optional
  /**
   * Both token fields travel as numbers 0 to 9 and are unset while null.
   */
  public MVLineTemplateToken ifGreater; // optional
  public MVLineTemplateToken ifLess; // optional

  /**
   * Pairs each field with its Thrift id and wire name for the reflective accessors.
   */
  public enum _Fields implements TFieldIdEnum {
    CONDITION((short) 1, "condition"),
    IF_GREATER((short) 2, "ifGreater"),
    IF_LESS((short) 3, "ifLess");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for ids other than 1 to 3.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // CONDITION
          return CONDITION;
        case 2: // IF_GREATER
          return IF_GREATER;
        case 3: // IF_LESS
          return IF_LESS;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id throws IllegalArgumentException instead of returning null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Exact, case-sensitive match on the wire name; unknown names give null.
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

  /**
   * StructMetaData (12) marks condition as a nested MVConditional, EnumMetaData (16) marks the
   * tokens, and requirement 2 makes all three optional.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CONDITION, new FieldMetaData("condition", (byte) 2, new StructMetaData((byte) 12, MVConditional.class)));
    tmpMap.put(_Fields.IF_GREATER, new FieldMetaData("ifGreater", (byte) 2, new EnumMetaData((byte) 16, MVLineTemplateToken.class)));
    tmpMap.put(_Fields.IF_LESS, new FieldMetaData("ifLess", (byte) 2, new EnumMetaData((byte) 16, MVLineTemplateToken.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTokenConditional.class, metaDataMap);
  }

  public MVTokenConditional() {
  }

  /**
   * Stores the arguments as given without copying: a null argument leaves that field unset, and
   * the condition object stays shared with the caller.
   */
  public MVTokenConditional(
    MVConditional condition,
    MVLineTemplateToken ifGreater,
    MVLineTemplateToken ifLess)
  {
    this();
    this.condition = condition;
    this.ifGreater = ifGreater;
    this.ifLess = ifLess;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTokenConditional(MVTokenConditional other) {
    // The nested condition goes through MVConditional's copy constructor so the copy and the
    // source do not share it. Tokens are shared because enum constants are immutable.
    if (other.isSetCondition()) {
      this.condition = new MVConditional(other.condition);
    }
    if (other.isSetIfGreater()) {
      this.ifGreater = other.ifGreater;
    }
    if (other.isSetIfLess()) {
      this.ifLess = other.ifLess;
    }
  }

  public MVTokenConditional deepCopy() {
    return new MVTokenConditional(this);
  }

  /**
   * Nulling the three references is enough to unset everything, since presence is defined by
   * non-null alone.
   */
  public void clear() {
    this.condition = null;
    this.ifGreater = null;
    this.ifLess = null;
  }

  public void unsetCondition() {
    this.condition = null;
  }

  /** Returns true if field condition is set (has been assigned a value) and false otherwise */
  public boolean isSetCondition() {
    return this.condition != null;
  }

  /**
   * Only false has an effect; true leaves a null field unset, which is why the readers assign a
   * value before calling it.
   */
  public void setConditionIsSet(boolean value) {
    if (!value) {
      this.condition = null;
    }
  }

  public void unsetIfGreater() {
    this.ifGreater = null;
  }

  /** Returns true if field ifGreater is set (has been assigned a value) and false otherwise */
  public boolean isSetIfGreater() {
    return this.ifGreater != null;
  }

  public void setIfGreaterIsSet(boolean value) {
    if (!value) {
      this.ifGreater = null;
    }
  }

  public void unsetIfLess() {
    this.ifLess = null;
  }

  /** Returns true if field ifLess is set (has been assigned a value) and false otherwise */
  public boolean isSetIfLess() {
    return this.ifLess != null;
  }

  public void setIfLessIsSet(boolean value) {
    if (!value) {
      this.ifLess = null;
    }
  }

  /**
   * Reflective setter. Null unsets; otherwise the value is cast and stored by reference, so a
   * caller's MVConditional is not copied. A value of the wrong type throws ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case CONDITION:
      if (value == null) {
        unsetCondition();
      } else {
        this.condition = (MVConditional) value;
      }
      break;

    case IF_GREATER:
      if (value == null) {
        unsetIfGreater();
      } else {
        this.ifGreater = (MVLineTemplateToken) value;
      }
      break;

    case IF_LESS:
      if (value == null) {
        unsetIfLess();
      } else {
        this.ifLess = (MVLineTemplateToken) value;
      }
      break;

    }
  }

  /**
   * Returns the stored reference itself, null when unset.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case CONDITION:
      return condition;

    case IF_GREATER:
      return ifGreater;

    case IF_LESS:
      return ifLess;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the switch, which would otherwise throw
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case CONDITION:
      return isSetCondition();
    case IF_GREATER:
      return isSetIfGreater();
    case IF_LESS:
      return isSetIfLess();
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
    if (that instanceof MVTokenConditional)
      return this.equals((MVTokenConditional) that);
    return false;
  }

  /**
   * Unset on both sides matches, and set on one side only is never equal. A set condition is
   * compared through MVConditional.equals; tokens compare by identity, as Enum.equals does.
   */
  public boolean equals(MVTokenConditional that) {
    if (that == null)
      return false;

    boolean this_present_condition = true && this.isSetCondition();
    boolean that_present_condition = true && that.isSetCondition();
    if (this_present_condition || that_present_condition) {
      if (!(this_present_condition && that_present_condition))
        return false;
      if (!this.condition.equals(that.condition))
        return false;
    }

    boolean this_present_ifGreater = true && this.isSetIfGreater();
    boolean that_present_ifGreater = true && that.isSetIfGreater();
    if (this_present_ifGreater || that_present_ifGreater) {
      if (!(this_present_ifGreater && that_present_ifGreater))
        return false;
      if (!this.ifGreater.equals(that.ifGreater))
        return false;
    }

    boolean this_present_ifLess = true && this.isSetIfLess();
    boolean that_present_ifLess = true && that.isSetIfLess();
    if (this_present_ifLess || that_present_ifLess) {
      if (!(this_present_ifLess && that_present_ifLess))
        return false;
      if (!this.ifLess.equals(that.ifLess))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Appends a presence flag, then the value, for each field. Tokens contribute their wire
    // numbers (LineNumber adds 5), so the result does not depend on enum identity hashes; the
    // condition is appended as an object.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_condition = true && (isSetCondition());
    builder.append(present_condition);
    if (present_condition)
      builder.append(condition);

    boolean present_ifGreater = true && (isSetIfGreater());
    builder.append(present_ifGreater);
    if (present_ifGreater)
      builder.append(ifGreater.getValue());

    boolean present_ifLess = true && (isSetIfLess());
    builder.append(present_ifLess);
    if (present_ifLess)
      builder.append(ifLess.getValue());

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Orders by condition, then ifGreater, then ifLess. The cast throws ClassCastException for
    // other types, and the class-name step only matters for subclasses.
    MVTokenConditional other = (MVTokenConditional) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset (false) sorts before set (true), so a missing condition sorts first regardless of the
    // tokens.
    lastComparison = Boolean.valueOf(isSetCondition()).compareTo(other.isSetCondition());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCondition()) {
      lastComparison = TBaseHelper.compareTo(this.condition, other.condition);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIfGreater()).compareTo(other.isSetIfGreater());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIfGreater()) {
      // Token order is declaration order, which for MVLineTemplateToken equals its numbers 0 to 9,
      // so Empty sorts before LineNumber.
      lastComparison = TBaseHelper.compareTo(this.ifGreater, other.ifGreater);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIfLess()).compareTo(other.isSetIfLess());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIfLess()) {
      lastComparison = TBaseHelper.compareTo(this.ifLess, other.ifLess);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Dispatches to the reader for the protocol's scheme. Nothing is cleared first, so fields
    // absent from the input keep their previous values.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, e.g. MVTokenConditional(ifGreater:LineNumber, ifLess:Empty); the
    // condition prints through its own toString.
    StringBuilder sb = new StringBuilder("MVTokenConditional(");
    boolean first = true;

    if (isSetCondition()) {
      if (!first) sb.append(", ");
      sb.append("condition:");
      if (this.condition == null) {
        sb.append("null");
      } else {
        sb.append(this.condition);
      }
      first = false;
    }
    if (isSetIfGreater()) {
      if (!first) sb.append(", ");
      sb.append("ifGreater:");
      if (this.ifGreater == null) {
        sb.append("null");
      } else {
        sb.append(this.ifGreater);
      }
      first = false;
    }
    if (isSetIfLess()) {
      if (!first) sb.append(", ");
      sb.append("ifLess:");
      if (this.ifLess == null) {
        sb.append("null");
      } else {
        sb.append(this.ifLess);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required here, but a set condition is validated too, so a problem in the nested
   * struct fails this struct's standard-scheme read or write.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (condition != null) {
      condition.validate();
    }
  }

  /**
   * Java serialization stores the struct in Thrift compact form; Thrift errors are rethrown as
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
      // No presence state needs resetting before reading, because every field's presence is its
      // own null check.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVTokenConditionalStandardSchemeFactory implements SchemeFactory {
    public MVTokenConditionalStandardScheme getScheme() {
      return new MVTokenConditionalStandardScheme();
    }
  }

  private static class MVTokenConditionalStandardScheme extends StandardScheme<MVTokenConditional> {

    /**
     * Reads field headers until STOP. Ids other than 1 to 3, or a wire type that does not match,
     * are skipped.
     */
    public void read(TProtocol iprot, MVTokenConditional struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // CONDITION
            if (schemeField.type == 12) {
              // A fresh MVConditional is created for each occurrence and reads itself from the
              // same protocol position before this loop reads the next field header.
              struct.condition = new MVConditional();
              struct.condition.read(iprot);
              struct.setConditionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // IF_GREATER
            if (schemeField.type == 8) {
              // An unknown token number such as 12 gives null from findByValue, and the no-op
              // setIfGreaterIsSet(true) leaves ifGreater unset.
              struct.ifGreater = MVLineTemplateToken.findByValue(iprot.readI32());
              struct.setIfGreaterIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // IF_LESS
            if (schemeField.type == 8) {
              struct.ifLess = MVLineTemplateToken.findByValue(iprot.readI32());
              struct.setIfLessIsSet(true);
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
     * Validates, then writes each non-null field behind its header, then the STOP marker the
     * reader's loop waits for.
     */
    public void write(TProtocol oprot, MVTokenConditional struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.condition != null) {
        if (struct.isSetCondition()) {
          oprot.writeFieldBegin(CONDITION_FIELD_DESC);
          // The nested struct is written by MVConditional.write on the same protocol, between this
          // field's begin and end.
          struct.condition.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.ifGreater != null) {
        if (struct.isSetIfGreater()) {
          oprot.writeFieldBegin(IF_GREATER_FIELD_DESC);
          oprot.writeI32(struct.ifGreater.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.ifLess != null) {
        if (struct.isSetIfLess()) {
          oprot.writeFieldBegin(IF_LESS_FIELD_DESC);
          oprot.writeI32(struct.ifLess.getValue());
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTokenConditionalTupleSchemeFactory implements SchemeFactory {
    public MVTokenConditionalTupleScheme getScheme() {
      return new MVTokenConditionalTupleScheme();
    }
  }

  /**
   * Headerless layout: a 3-bit presence set, then the set values in id order. Both sides must
   * agree on field count and order.
   */
  private static class MVTokenConditionalTupleScheme extends TupleScheme<MVTokenConditional> {

    @Override
    public void write(TProtocol prot, MVTokenConditional struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetCondition()) {
        optionals.set(0);
      }
      if (struct.isSetIfGreater()) {
        optionals.set(1);
      }
      if (struct.isSetIfLess()) {
        optionals.set(2);
      }
      // Bit i stands for field id i+1. For example, condition and ifLess set give bits 0 and 2,
      // then the nested struct, then one i32.
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetCondition()) {
        // Delegates to MVConditional.write on the same tuple protocol, so the reader must call
        // MVConditional.read at exactly this point.
        struct.condition.write(oprot);
      }
      if (struct.isSetIfGreater()) {
        oprot.writeI32(struct.ifGreater.getValue());
      }
      if (struct.isSetIfLess()) {
        oprot.writeI32(struct.ifLess.getValue());
      }
    }

    @Override
    public void read(TProtocol prot, MVTokenConditional struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads exactly the 3 bits the writer produced, then consumes the values in the same order.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.condition = new MVConditional();
        struct.condition.read(iprot);
        struct.setConditionIsSet(true);
      }
      if (incoming.get(1)) {
        // Unknown token numbers give null here too, leaving that token unset.
        struct.ifGreater = MVLineTemplateToken.findByValue(iprot.readI32());
        struct.setIfGreaterIsSet(true);
      }
      if (incoming.get(2)) {
        struct.ifLess = MVLineTemplateToken.findByValue(iprot.readI32());
        struct.setIfLessIsSet(true);
      }
    }
  }
}
