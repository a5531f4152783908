/*
 * Describes a line-template token together with a length, as two optional Thrift fields:
 * condition, an MVLineTemplateToken sent as its integer value, and conditionLength, a 32-bit
 * integer. Presence of condition is its non-null reference; presence of conditionLength is bit 0
 * of __isset_bitfield, so 0 can be a real, set length. read and write look up the protocol's
 * scheme class in schemes and hand over to either the field-tagged standard scheme or the tuple
 * scheme, which sends a two-bit presence mask before the values. Java serialization is routed
 * through TCompactProtocol, and equals, hashCode and compareTo weigh only fields that are set.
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
 * A token whose text length a template tests.
 */
public class MVConditional implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVConditional");
  /**
   * Wire type 8 is Thrift's 32-bit integer; both fields use it, the token as its integer value.
   */
  public static final TField CONDITION_FIELD_DESC = new TField("condition", (byte) 8, (short) 1);
  public static final TField CONDITION_LENGTH_FIELD_DESC = new TField("conditionLength", (byte) 8, (short) 2);

  /**
   * Keyed by scheme class; read and write pick the entry matching the protocol's getScheme, so a
   * protocol whose scheme is missing here finds null.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVConditionalStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVConditionalTupleSchemeFactory());
  }

  public MVLineTemplateToken condition; // optional
  /**
   * Whether this is set lives in __isset_bitfield, not in the value.
   */
  public int conditionLength; // optional

  public enum _Fields implements TFieldIdEnum {
    CONDITION((short) 1, "condition"),
    CONDITION_LENGTH((short) 2, "conditionLength");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Ids 1 and 2 map to the two fields; any other id gives null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // CONDITION
          return CONDITION;
        case 2: // CONDITION_LENGTH
          return CONDITION_LENGTH;
        default:
          return null;
      }
    }

    /**
     * Unlike findByThriftId, fails with IllegalArgumentException for an unknown id rather than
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
  private static final int __CONDITIONLENGTH_ISSET_ID = 0;
  /**
   * Only bit 0 is used, for conditionLength; condition needs no bit because null marks it unset.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 2 marks each field optional in Thrift metadata, and 16 is Thrift's enum
    // type.
    tmpMap.put(_Fields.CONDITION, new FieldMetaData("condition", (byte) 2, new EnumMetaData((byte) 16, MVLineTemplateToken.class)));
    tmpMap.put(_Fields.CONDITION_LENGTH, new FieldMetaData("conditionLength", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map with Thrift's global metadata registry for this class.
    FieldMetaData.addStructMetaDataMap(MVConditional.class, metaDataMap);
  }

  public MVConditional() {
  }

  /**
   * Always marks conditionLength set, even for 0, while a null condition stays unset.
   */
  public MVConditional(
    MVLineTemplateToken condition,
    int conditionLength)
  {
    this();
    this.condition = condition;
    this.conditionLength = conditionLength;
    setConditionLengthIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVConditional(MVConditional other) {
    // The bitfield is copied first so the copy keeps the source's set or unset length; the enum
    // reference can be shared as each token is a single constant.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetCondition()) {
      this.condition = other.condition;
    }
    this.conditionLength = other.conditionLength;
  }

  public MVConditional deepCopy() {
    return new MVConditional(this);
  }

  /**
   * Leaves both fields unset, and conditionLength also returns to 0.
   */
  public void clear() {
    this.condition = null;
    setConditionLengthIsSet(false);
    this.conditionLength = 0;
  }

  public void unsetCondition() {
    this.condition = null;
  }

  /** Returns true if field condition is set (has been assigned a value) and false otherwise */
  public boolean isSetCondition() {
    return this.condition != null;
  }

  /**
   * Presence of condition is its reference, so true changes nothing and only false clears it.
   */
  public void setConditionIsSet(boolean value) {
    if (!value) {
      this.condition = null;
    }
  }

  /**
   * Clears the bit but keeps the stored number, which getFieldValue still returns.
   */
  public void unsetConditionLength() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CONDITIONLENGTH_ISSET_ID);
  }

  /** Returns true if field conditionLength is set (has been assigned a value) and false otherwise */
  public boolean isSetConditionLength() {
    return EncodingUtils.testBit(__isset_bitfield, __CONDITIONLENGTH_ISSET_ID);
  }

  public void setConditionLengthIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CONDITIONLENGTH_ISSET_ID, value);
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // A field constant of another struct's enum throws ClassCastException here.
    switch ((_Fields) field) {
    case CONDITION:
      if (value == null) {
        unsetCondition();
      } else {
        this.condition = (MVLineTemplateToken) value;
      }
      break;

    case CONDITION_LENGTH:
      if (value == null) {
        unsetConditionLength();
      } else {
        // The value must be an Integer; anything else throws ClassCastException.
        this.conditionLength = (Integer) value;
        setConditionLengthIsSet(true);
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case CONDITION:
      return condition;

    case CONDITION_LENGTH:
      // Returned whether set or not, e.g. 0 after clear.
      return Integer.valueOf(conditionLength);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field throws IllegalArgumentException here rather than a NullPointerException from
    // the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case CONDITION:
      return isSetCondition();
    case CONDITION_LENGTH:
      return isSetConditionLength();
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
    if (that instanceof MVConditional)
      return this.equals((MVConditional) that);
    return false;
  }

  /**
   * A field counts only if set on at least one side; set on just one side means unequal, and an
   * unset conditionLength's leftover number is ignored.
   */
  public boolean equals(MVConditional that) {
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

    boolean this_present_conditionLength = true && this.isSetConditionLength();
    boolean that_present_conditionLength = true && that.isSetConditionLength();
    if (this_present_conditionLength || that_present_conditionLength) {
      if (!(this_present_conditionLength && that_present_conditionLength))
        return false;
      if (this.conditionLength != that.conditionLength)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Appends a presence flag for each field and, only when set, its value, so an unset field adds
    // nothing beyond its flag; the token enters as its integer value.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_condition = true && (isSetCondition());
    builder.append(present_condition);
    if (present_condition)
      builder.append(condition.getValue());

    boolean present_conditionLength = true && (isSetConditionLength());
    builder.append(present_conditionLength);
    if (present_conditionLength)
      builder.append(conditionLength);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Any argument that isn't an MVConditional throws ClassCastException at this cast.
    MVConditional other = (MVConditional) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first: an unset field sorts before a set one since false orders below
    // true, and values are compared only when both are set.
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
    lastComparison = Boolean.valueOf(isSetConditionLength()).compareTo(other.isSetConditionLength());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConditionLength()) {
      lastComparison = TBaseHelper.compareTo(this.conditionLength, other.conditionLength);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Dispatches on the protocol's scheme class; a TTupleProtocol, for one, selects the tuple
    // scheme.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVConditional(");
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
    if (isSetConditionLength()) {
      if (!first) sb.append(", ");
      sb.append("conditionLength:");
      sb.append(this.conditionLength);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the struct in Thrift's compact form over the object stream, and
      // any TException surfaces as an IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Reads back the compact form that writeObject produces, so the two must stay in step.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVConditionalStandardSchemeFactory implements SchemeFactory {
    public MVConditionalStandardScheme getScheme() {
      return new MVConditionalStandardScheme();
    }
  }

  private static class MVConditionalStandardScheme extends StandardScheme<MVConditional> {

    /**
     * Reads tagged fields until the stop marker; ids other than 1 and 2 are skipped, so extra
     * fields on the wire don't break the read.
     */
    public void read(TProtocol iprot, MVConditional struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // CONDITION
            // A field with a matching id but a wire type other than 8 is skipped and leaves the
            // struct field as it was.
            if (schemeField.type == 8) {
              // An integer no token carries makes findByValue return null, so condition stays
              // unset even after the call below.
              struct.condition = MVLineTemplateToken.findByValue(iprot.readI32());
              struct.setConditionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CONDITION_LENGTH
            if (schemeField.type == 8) {
              struct.conditionLength = iprot.readI32();
              struct.setConditionLengthIsSet(true);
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

    public void write(TProtocol oprot, MVConditional struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Either check alone decides, since presence of condition is exactly non-null.
      if (struct.condition != null) {
        if (struct.isSetCondition()) {
          oprot.writeFieldBegin(CONDITION_FIELD_DESC);
          oprot.writeI32(struct.condition.getValue());
          oprot.writeFieldEnd();
        }
      }
      // An unset length is left off the wire, so reading gives back the same unset state.
      if (struct.isSetConditionLength()) {
        oprot.writeFieldBegin(CONDITION_LENGTH_FIELD_DESC);
        oprot.writeI32(struct.conditionLength);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVConditionalTupleSchemeFactory implements SchemeFactory {
    public MVConditionalTupleScheme getScheme() {
      return new MVConditionalTupleScheme();
    }
  }

  private static class MVConditionalTupleScheme extends TupleScheme<MVConditional> {

    @Override
    public void write(TProtocol prot, MVConditional struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 stands for condition and bit 1 for conditionLength; the values then follow in that
      // same order with no field ids, so both ends must share this layout.
      BitSet optionals = new BitSet();
      if (struct.isSetCondition()) {
        optionals.set(0);
      }
      if (struct.isSetConditionLength()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetCondition()) {
        oprot.writeI32(struct.condition.getValue());
      }
      if (struct.isSetConditionLength()) {
        oprot.writeI32(struct.conditionLength);
      }
    }

    @Override
    public void read(TProtocol prot, MVConditional struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the two-bit mask first; a mask with only bit 1, for one, means the next integer is
      // conditionLength and condition stays null.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.condition = MVLineTemplateToken.findByValue(iprot.readI32());
        struct.setConditionIsSet(true);
      }
      if (incoming.get(1)) {
        struct.conditionLength = iprot.readI32();
        struct.setConditionLengthIsSet(true);
      }
    }
  }
}
