/*
 * A Thrift message struct that carries one optional nested struct, steps, and converts it to and
 * from Thrift protocols. Reads and writes look up an encoding in the shared SCHEMES map by the
 * protocol's scheme class. The standard scheme writes a tagged field followed by a stop marker,
 * and the tuple scheme writes a one-bit presence mask followed by the value. Java serialization
 * goes through the same path using the compact protocol. Equality, hashing and ordering each check
 * first whether steps is set, and compare the nested struct only when both sides have it.
 */
package com.telmezo.cytadex.protocol.ridesharing;

import hashing.HashCodeBuilder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import app.support.MessageFormatter;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVEmployeeRegistrationStepsResponse implements TBase, Serializable, Cloneable, Comparable {
  // field type 12 is a struct
  public static final TField STEPS_FIELD_DESC = new TField("steps", (byte) 12, (short)1);

  /**
   * Filled once during class initialization and shared by every instance; read and write choose
   * their encoding by the protocol's getScheme(), so TTupleProtocol gets the tuple scheme and
   * field-tagged protocols such as compact get the standard one.
   */
  public static final HashMap<Class<? extends IScheme>, SchemeFactory> SCHEMES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    SCHEMES.put(StandardScheme.class, new MVEmployeeRegistrationStepsResponseStandardSchemeFactory());
    SCHEMES.put(TupleScheme.class, new MVEmployeeRegistrationStepsResponseTupleSchemeFactory());
  }

  /**
   * Null means unset: isSetSteps, equals, hashCode, compareTo and both writers treat null as an
   * absent field rather than as a value.
   */
  public MVEmployeeRegistrationSteps steps;

  /** The set of fields this struct contains, along with convenience methods for finding them. */
  public enum _Fields implements TFieldIdEnum {
    STEPS((short)1, "steps");

    /**
     * Keyed by the wire field name and built once from every constant in the static block below,
     * so findByName costs one map lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Only id 1 is known; the standard reader's switch uses the same id for steps.
      switch(fieldId) {
        case 1: // STEPS
          return STEPS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // Unlike findByThriftId, an unknown id such as 2 raises IllegalArgumentException instead of
      // returning null.
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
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

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Registered under this class so that metadata lookups by struct class find the field's
    // requirement level and nested struct type; the wrapper makes the shared map read-only.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // requirement type 3 is the default requirement
    tmpMap.put(_Fields.STEPS, new FieldMetaData("steps", (byte) 3, 
        new StructMetaData((byte) 12, MVEmployeeRegistrationSteps.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVEmployeeRegistrationStepsResponse.class, metaDataMap);
  }

  /**
   * Leaves steps null, which is the unset state.
   */
  public MVEmployeeRegistrationStepsResponse() {
  }

  public MVEmployeeRegistrationStepsResponse(
    MVEmployeeRegistrationSteps steps)
  {
    this();
    // Stores the given reference as is; a null argument leaves the field unset.
    this.steps = steps;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVEmployeeRegistrationStepsResponse(MVEmployeeRegistrationStepsResponse other) {
    // An unset source leaves steps null, while a set source gets a new instance built by
    // MVEmployeeRegistrationSteps' copy constructor rather than the same reference.
    if (other.isSetSteps()) {
      this.steps = new MVEmployeeRegistrationSteps(other.steps);
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVEmployeeRegistrationStepsResponse(this);
  }

  /** Returns true if field steps is set (has been assigned a value) and false otherwise */
  public final boolean isSetSteps() {
    return this.steps != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof MVEmployeeRegistrationStepsResponse))
      return false;
    MVEmployeeRegistrationStepsResponse other = (MVEmployeeRegistrationStepsResponse) that;

    boolean this_present_steps = true && this.isSetSteps();
    boolean that_present_steps = true && other.isSetSteps();
    // Both unset counts as equal, exactly one set as unequal, and only when both are set are the
    // values compared.
    if (this_present_steps || that_present_steps) {
      if (!(this_present_steps && that_present_steps))
        return false;
      MVEmployeeRegistrationSteps thisSteps = this.steps;
      MVEmployeeRegistrationSteps thatSteps = other.steps;
      if (thatSteps == null)
        return false;
      // Two responses whose steps are both set count as equal when their steps are equal.
      if (!thisSteps.equals(thatSteps))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // The presence flag is appended before the value, so an unset struct and a set one feed
    // different inputs to the builder, matching the presence-first rule in equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_steps = true && (isSetSteps());
    builder.appendBoolean(present_steps);
    if (present_steps)
      builder.appendObject(steps);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast happens before the class check, so an argument that is not this type throws
    // ClassCastException; a subclass is ordered by class name instead.
    MVEmployeeRegistrationStepsResponse other = (MVEmployeeRegistrationStepsResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // False sorts before true, so an unset struct comes first: this unset and other set gives -1.
    lastComparison = Boolean.valueOf(isSetSteps()).compareTo(other.isSetSteps());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSteps()) {
      // Reached only when both flags are equal and true, so neither side is null here.
      lastComparison = this.steps.compareTo(other.steps);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // Read and write delegate to the encoding registered for the protocol's scheme class.
    SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVEmployeeRegistrationStepsResponse(");

    sb.append("steps:");
    if (this.steps == null) {
      sb.append("null");
    } else {
      sb.append(this.steps);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization carries the compact-protocol bytes of this struct, which take the
      // standard scheme; a TException is rethrown wrapped in IOException so the stream API reports
      // it.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Rebuilds this instance from the bytes writeObject produced, and reports decoding failures
      // as IOException.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static final class MVEmployeeRegistrationStepsResponseStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVEmployeeRegistrationStepsResponseStandardScheme();
    }
  }

  public static final class MVEmployeeRegistrationStepsResponseStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVEmployeeRegistrationStepsResponse struct = (MVEmployeeRegistrationStepsResponse) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Each pass reads one field header, and a type of 0 ends the struct.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { // stop marker
          break;
        }
        switch (schemeField.id) {
          case 1: // STEPS
            // An id of 1 with any other type is skipped, not rejected, so steps keeps its previous
            // value.
            if (schemeField.type == 12) { // struct
              // A new instance is made for each occurrence, so if field 1 appears twice the last
              // one wins.
              struct.steps = new MVEmployeeRegistrationSteps();
              struct.steps.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped whole, which lets this code read data that has extra fields
            // it does not know about.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVEmployeeRegistrationStepsResponse struct = (MVEmployeeRegistrationStepsResponse) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // An unset field is left out entirely, and the reader then leaves steps null; the stop
      // marker is always written so the reader's loop ends.
      if (struct.steps != null) {
        oprot.writeFieldBegin(STEPS_FIELD_DESC);
        struct.steps.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVEmployeeRegistrationStepsResponseTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVEmployeeRegistrationStepsResponseTupleScheme();
    }
  }

  public static final class MVEmployeeRegistrationStepsResponseTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVEmployeeRegistrationStepsResponse struct = (MVEmployeeRegistrationStepsResponse) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // One bit per optional field, with bit 0 standing for steps.
      BitSet optionals = new BitSet();
      if (struct.isSetSteps()) {
        optionals.set(0);
      }
      // The width 1 must match readBitSet(1) on the reading side; no ids or types are written, so
      // both sides must agree on the field layout.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetSteps()) {
        struct.steps.write(oprot);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVEmployeeRegistrationStepsResponse struct = (MVEmployeeRegistrationStepsResponse) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // A cleared bit leaves steps as it was before the read.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.steps = new MVEmployeeRegistrationSteps();
        struct.steps.read(iprot);
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each of these passes this struct, or its class, and the arguments on to StructFields and
   * returns that result unchanged.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
