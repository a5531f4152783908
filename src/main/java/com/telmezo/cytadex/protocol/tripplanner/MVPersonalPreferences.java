/*
 * Holds three optional rider preferences: a slow-walking flag, a 16-bit walking-minutes limit and
 * an accessible-routes flag, and converts them to and from Thrift. Primitives cannot be null, so
 * whether each field is set lives in one bit of a private byte, and equality, hashing, ordering,
 * printing and both wire formats check that bit rather than the raw value. read and write pick a
 * scheme by the protocol's scheme class. The standard scheme writes tagged fields with ids 1 to 3,
 * while the tuple scheme writes a three-bit presence mask followed by only the present values, in
 * field order.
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
 * The rider's own trip planning preferences.
 */
public class MVPersonalPreferences implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name that the standard scheme passes to writeStructBegin.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPersonalPreferences");
  /**
   * Each descriptor pairs a field name with its Thrift wire type (2 is BOOL, 6 is I16) and its
   * field id; the standard reader checks the same type codes before it accepts a value.
   */
  public static final TField IS_SLOW_WALKING_FIELD_DESC = new TField("isSlowWalking", (byte) 2, (short) 1);
  public static final TField MAX_WALKING_MINUTES_FIELD_DESC = new TField("maxWalkingMinutes", (byte) 6, (short) 2);
  public static final TField IS_ACCESSIBLE_ROUTES_FIELD_DESC = new TField("isAccessibleRoutes", (byte) 2, (short) 3);

  /**
   * Maps a protocol's scheme class to the factory for the matching reader and writer; read and
   * write look up only these two entries.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPersonalPreferencesStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPersonalPreferencesTupleSchemeFactory());
  }

  /**
   * These primitives default to false or 0 whether or not they were assigned, so presence is
   * tracked separately in __isset_bitfield.
   */
  public boolean isSlowWalking; // optional
  public short maxWalkingMinutes; // optional
  public boolean isAccessibleRoutes; // optional

  /**
   * Field identifiers used by the generic TBase accessors; each constant carries the wire id and
   * the name stored in byName.
   */
  public enum _Fields implements TFieldIdEnum {
    IS_SLOW_WALKING((short) 1, "isSlowWalking"),
    MAX_WALKING_MINUTES((short) 2, "maxWalkingMinutes"),
    IS_ACCESSIBLE_ROUTES((short) 3, "isAccessibleRoutes");

    /**
     * Filled once from all constants when the enum class initializes, and read by findByName.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Maps a wire id to its constant; any id other than 1, 2 or 3 gives null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // IS_SLOW_WALKING
          return IS_SLOW_WALKING;
        case 2: // MAX_WALKING_MINUTES
          return MAX_WALKING_MINUTES;
        case 3: // IS_ACCESSIBLE_ROUTES
          return IS_ACCESSIBLE_ROUTES;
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

    /**
     * Returns null for a name that matches no field.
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
  private static final int __ISSLOWWALKING_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: bit 0 is slow walking, bit 1 is max walking minutes and
   * bit 2 is accessible routes; for example a byte of 5 (binary 101) means slow walking and
   * accessible routes are set.
   */
  private static final int __MAXWALKINGMINUTES_ISSET_ID = 1;
  private static final int __ISACCESSIBLEROUTES_ISSET_ID = 2;
  /**
   * Presence mask for the three primitives; only its low three bits are used.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field metadata registered with Thrift's metadata registry; requirement type 2 marks each
   * of the three fields optional.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.IS_SLOW_WALKING, new FieldMetaData("isSlowWalking", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(_Fields.MAX_WALKING_MINUTES, new FieldMetaData("maxWalkingMinutes", (byte) 2, new FieldValueMetaData((byte) 6)));
    tmpMap.put(_Fields.IS_ACCESSIBLE_ROUTES, new FieldMetaData("isAccessibleRoutes", (byte) 2, new FieldValueMetaData((byte) 2)));
    // Made read-only before it is shared through registration and the public field.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPersonalPreferences.class, metaDataMap);
  }

  public MVPersonalPreferences() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPersonalPreferences(MVPersonalPreferences other) {
    // Copying the mask keeps the copy's presence the same as the source's, including fields that
    // are set to false or 0.
    __isset_bitfield = other.__isset_bitfield;
    this.isSlowWalking = other.isSlowWalking;
    this.maxWalkingMinutes = other.maxWalkingMinutes;
    this.isAccessibleRoutes = other.isAccessibleRoutes;
  }

  public MVPersonalPreferences deepCopy() {
    return new MVPersonalPreferences(this);
  }

  /**
   * Clears every presence bit and resets every value, so no field is set and the public fields no
   * longer show old values.
   */
  public void clear() {
    setIsSlowWalkingIsSet(false);
    this.isSlowWalking = false;
    setMaxWalkingMinutesIsSet(false);
    this.maxWalkingMinutes = 0;
    setIsAccessibleRoutesIsSet(false);
    this.isAccessibleRoutes = false;
  }

  public void unsetIsSlowWalking() {
    // Clears only the presence bit; the field keeps its old value, which equals, hashCode,
    // toString and both writers then ignore.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISSLOWWALKING_ISSET_ID);
  }

  /** Returns true if field isSlowWalking is set (has been assigned a value) and false otherwise */
  public boolean isSetIsSlowWalking() {
    return EncodingUtils.testBit(__isset_bitfield, __ISSLOWWALKING_ISSET_ID);
  }

  /**
   * Sets the same bit as setIsSlowWalkingIsSet(); call either one after assigning the public field
   * directly, or the value counts as unset and is never written.
   */
  public final void markIsSlowWalkingSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISSLOWWALKING_ISSET_ID, true);
  }

  public final void setIsSlowWalkingIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISSLOWWALKING_ISSET_ID, true);
  }

  /**
   * Passing false has the same effect as unsetIsSlowWalking.
   */
  public void setIsSlowWalkingIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISSLOWWALKING_ISSET_ID, value);
  }

  public void unsetMaxWalkingMinutes() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MAXWALKINGMINUTES_ISSET_ID);
  }

  /** Returns true if field maxWalkingMinutes is set (has been assigned a value) and false otherwise */
  public boolean isSetMaxWalkingMinutes() {
    return EncodingUtils.testBit(__isset_bitfield, __MAXWALKINGMINUTES_ISSET_ID);
  }

  public final void markMaxWalkingMinutesSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MAXWALKINGMINUTES_ISSET_ID, true);
  }

  public final void setMaxWalkingMinutesIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MAXWALKINGMINUTES_ISSET_ID, true);
  }

  public void setMaxWalkingMinutesIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MAXWALKINGMINUTES_ISSET_ID, value);
  }

  public void unsetIsAccessibleRoutes() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISACCESSIBLEROUTES_ISSET_ID);
  }

  /** Returns true if field isAccessibleRoutes is set (has been assigned a value) and false otherwise */
  public boolean isSetIsAccessibleRoutes() {
    return EncodingUtils.testBit(__isset_bitfield, __ISACCESSIBLEROUTES_ISSET_ID);
  }

  public final void markIsAccessibleRoutesSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISACCESSIBLEROUTES_ISSET_ID, true);
  }

  public final void setIsAccessibleRoutesIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISACCESSIBLEROUTES_ISSET_ID, true);
  }

  public void setIsAccessibleRoutesIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISACCESSIBLEROUTES_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; otherwise the value is unboxed and marked set. A value of the
   * wrong boxed type throws ClassCastException, for example an Integer for MAX_WALKING_MINUTES,
   * which expects a Short.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case IS_SLOW_WALKING:
      if (value == null) {
        unsetIsSlowWalking();
      } else {
        this.isSlowWalking = (Boolean) value;
        setIsSlowWalkingIsSet(true);
      }
      break;

    case MAX_WALKING_MINUTES:
      if (value == null) {
        unsetMaxWalkingMinutes();
      } else {
        this.maxWalkingMinutes = (Short) value;
        setMaxWalkingMinutesIsSet(true);
      }
      break;

    case IS_ACCESSIBLE_ROUTES:
      if (value == null) {
        unsetIsAccessibleRoutes();
      } else {
        this.isAccessibleRoutes = (Boolean) value;
        setIsAccessibleRoutesIsSet(true);
      }
      break;

    }
  }

  /**
   * Returns the boxed current value whether or not the field is set, so an unset field reads as
   * false or 0; use isSet to tell the two apart.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case IS_SLOW_WALKING:
      return Boolean.valueOf(isSlowWalking);

    case MAX_WALKING_MINUTES:
      return Short.valueOf(maxWalkingMinutes);

    case IS_ACCESSIBLE_ROUTES:
      return Boolean.valueOf(isAccessibleRoutes);

    }
    // Reached only when the switch matches no case; a null argument throws NullPointerException at
    // the switch instead.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case IS_SLOW_WALKING:
      return isSetIsSlowWalking();
    case MAX_WALKING_MINUTES:
      return isSetMaxWalkingMinutes();
    case IS_ACCESSIBLE_ROUTES:
      return isSetIsAccessibleRoutes();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to findByThriftId, so an unknown id gives null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVPersonalPreferences)
      return this.equals((MVPersonalPreferences) that);
    return false;
  }

  /**
   * Two instances are equal when each field is either unset in both, or set in both with the same
   * value. A field set on one side only makes them unequal even at its default value, for example
   * maxWalkingMinutes set to 0 compared with maxWalkingMinutes unset.
   */
  public boolean equals(MVPersonalPreferences that) {
    if (that == null)
      return false;

    boolean this_present_isSlowWalking = true && this.isSetIsSlowWalking();
    boolean that_present_isSlowWalking = true && that.isSetIsSlowWalking();
    if (this_present_isSlowWalking || that_present_isSlowWalking) {
      if (!(this_present_isSlowWalking && that_present_isSlowWalking))
        return false;
      if (this.isSlowWalking != that.isSlowWalking)
        return false;
    }

    boolean this_present_maxWalkingMinutes = true && this.isSetMaxWalkingMinutes();
    boolean that_present_maxWalkingMinutes = true && that.isSetMaxWalkingMinutes();
    if (this_present_maxWalkingMinutes || that_present_maxWalkingMinutes) {
      if (!(this_present_maxWalkingMinutes && that_present_maxWalkingMinutes))
        return false;
      if (this.maxWalkingMinutes != that.maxWalkingMinutes)
        return false;
    }

    boolean this_present_isAccessibleRoutes = true && this.isSetIsAccessibleRoutes();
    boolean that_present_isAccessibleRoutes = true && that.isSetIsAccessibleRoutes();
    if (this_present_isAccessibleRoutes || that_present_isAccessibleRoutes) {
      if (!(this_present_isAccessibleRoutes && that_present_isAccessibleRoutes))
        return false;
      if (this.isAccessibleRoutes != that.isAccessibleRoutes)
        return false;
    }

    return true;
  }

  /**
   * Adds each field's presence flag and, only when it is set, its value, so an unset field with a
   * leftover value cannot change the hash; this keeps the hash consistent with equals.
   */
  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_isSlowWalking = true && (isSetIsSlowWalking());
    builder.append(present_isSlowWalking);
    if (present_isSlowWalking)
      builder.append(isSlowWalking);

    boolean present_maxWalkingMinutes = true && (isSetMaxWalkingMinutes());
    builder.append(present_maxWalkingMinutes);
    if (present_maxWalkingMinutes)
      builder.append(maxWalkingMinutes);

    boolean present_isAccessibleRoutes = true && (isSetIsAccessibleRoutes());
    builder.append(present_isAccessibleRoutes);
    if (present_isAccessibleRoutes)
      builder.append(isAccessibleRoutes);

    return builder.hash;
  }

  /**
   * Objects of different classes are ordered by class name. Otherwise fields are compared in id
   * order: an unset field sorts before a set one because Boolean false is less than true, and
   * values are compared only when both are set. For example, unset slow walking sorts before slow
   * walking set to false, and the first difference decides the result.
   */
  @Override
  public int compareTo(Object o) {
    MVPersonalPreferences other = (MVPersonalPreferences) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetIsSlowWalking()).compareTo(other.isSetIsSlowWalking());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsSlowWalking()) {
      lastComparison = TBaseHelper.compareTo(this.isSlowWalking, other.isSlowWalking);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMaxWalkingMinutes()).compareTo(other.isSetMaxWalkingMinutes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMaxWalkingMinutes()) {
      lastComparison = TBaseHelper.compareTo(this.maxWalkingMinutes, other.maxWalkingMinutes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsAccessibleRoutes()).compareTo(other.isSetIsAccessibleRoutes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsAccessibleRoutes()) {
      lastComparison = TBaseHelper.compareTo(this.isAccessibleRoutes, other.isAccessibleRoutes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Dispatches to the standard or tuple reader by the protocol's scheme; the reader fills this
   * instance in place and sets the presence bit of each field it reads.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Dispatches the same way for writing; only set fields reach the wire.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only set fields, separated by commas; for example
   * "MVPersonalPreferences(maxWalkingMinutes:15)" when only that field is set.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVPersonalPreferences(");
    boolean first = true;

    if (isSetIsSlowWalking()) {
      if (!first) sb.append(", ");
      sb.append("isSlowWalking:");
      sb.append(this.isSlowWalking);
      first = false;
    }
    if (isSetMaxWalkingMinutes()) {
      if (!first) sb.append(", ");
      sb.append("maxWalkingMinutes:");
      sb.append(this.maxWalkingMinutes);
      first = false;
    }
    if (isSetIsAccessibleRoutes()) {
      if (!first) sb.append(", ");
      sb.append("isAccessibleRoutes:");
      sb.append(this.isAccessibleRoutes);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks nothing because every field is optional, but both schemes still call it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization stores the struct as compact-protocol bytes on the object stream; a
   * TException is rethrown as an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back the compact-protocol bytes that writeObject produced.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each call returns a new standard scheme instance.
   */
  private static class MVPersonalPreferencesStandardSchemeFactory implements SchemeFactory {
    public MVPersonalPreferencesStandardScheme getScheme() {
      return new MVPersonalPreferencesStandardScheme();
    }
  }

  private static class MVPersonalPreferencesStandardScheme extends StandardScheme<MVPersonalPreferences> {

    /**
     * Reads tagged fields until STOP. A known id with the wrong wire type is skipped, and so is
     * any unknown id, so the rest of the input still parses. Fields missing from the input keep
     * their current value and presence.
     */
    public void read(TProtocol iprot, MVPersonalPreferences struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // IS_SLOW_WALKING
            // Type 2 is BOOL.
            if (schemeField.type == 2) {
              struct.isSlowWalking = iprot.readBool();
              struct.setIsSlowWalkingIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MAX_WALKING_MINUTES
            // Type 6 is I16.
            if (schemeField.type == 6) {
              struct.maxWalkingMinutes = iprot.readI16();
              struct.setMaxWalkingMinutesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // IS_ACCESSIBLE_ROUTES
            if (schemeField.type == 2) {
              struct.isAccessibleRoutes = iprot.readBool();
              struct.setIsAccessibleRoutesIsSet(true);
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
     * Writes fields in id order, each only if its presence bit is set, then the STOP marker that
     * ends the reader's loop.
     */
    public void write(TProtocol oprot, MVPersonalPreferences struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetIsSlowWalking()) {
        oprot.writeFieldBegin(IS_SLOW_WALKING_FIELD_DESC);
        oprot.writeBool(struct.isSlowWalking);
        oprot.writeFieldEnd();
      }
      if (struct.isSetMaxWalkingMinutes()) {
        oprot.writeFieldBegin(MAX_WALKING_MINUTES_FIELD_DESC);
        oprot.writeI16(struct.maxWalkingMinutes);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsAccessibleRoutes()) {
        oprot.writeFieldBegin(IS_ACCESSIBLE_ROUTES_FIELD_DESC);
        oprot.writeBool(struct.isAccessibleRoutes);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVPersonalPreferencesTupleSchemeFactory implements SchemeFactory {
    public MVPersonalPreferencesTupleScheme getScheme() {
      return new MVPersonalPreferencesTupleScheme();
    }
  }

  /**
   * Compact layout used with TTupleProtocol: there are no field headers, so writer and reader must
   * agree on the three-bit mask and on the field order.
   */
  private static class MVPersonalPreferencesTupleScheme extends TupleScheme<MVPersonalPreferences> {

    @Override
    public void write(TProtocol prot, MVPersonalPreferences struct) throws TException {
      // Throws ClassCastException if the protocol is not a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetIsSlowWalking()) {
        optionals.set(0);
      }
      if (struct.isSetMaxWalkingMinutes()) {
        optionals.set(1);
      }
      if (struct.isSetIsAccessibleRoutes()) {
        optionals.set(2);
      }
      // For example, if only maxWalkingMinutes is set, the mask has only bit 1 and a single I16
      // follows; nothing is written for the two booleans.
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetIsSlowWalking()) {
        oprot.writeBool(struct.isSlowWalking);
      }
      if (struct.isSetMaxWalkingMinutes()) {
        oprot.writeI16(struct.maxWalkingMinutes);
      }
      if (struct.isSetIsAccessibleRoutes()) {
        oprot.writeBool(struct.isAccessibleRoutes);
      }
    }

    @Override
    public void read(TProtocol prot, MVPersonalPreferences struct) throws TException {
      // Reads the mask first, then exactly the values it marks, in the same order write used; a
      // different order would assign values to the wrong fields.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.isSlowWalking = iprot.readBool();
        struct.setIsSlowWalkingIsSet(true);
      }
      if (incoming.get(1)) {
        struct.maxWalkingMinutes = iprot.readI16();
        struct.setMaxWalkingMinutesIsSet(true);
      }
      if (incoming.get(2)) {
        struct.isAccessibleRoutes = iprot.readBool();
        struct.setIsAccessibleRoutesIsSet(true);
      }
    }
  }
}
