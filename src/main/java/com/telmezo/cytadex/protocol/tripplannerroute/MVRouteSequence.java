/*
 * Thrift struct that wraps an ordered list of MVRouteSequenceStep unions under field id 1 and
 * gives it value equality, ordering and wire serialization. read and write look up the protocol's
 * scheme class in the static schemes map. They hand the work to the standard scheme, which writes
 * tagged fields ended by a stop marker, or to the tuple scheme, which writes a one-bit presence
 * set followed by a count and the elements. Java serialization goes through the same read and
 * write over the compact protocol. A null steps list is the unset state, and copying, equality,
 * hashing, comparison and both schemes check it before they touch the list.
 */
package com.telmezo.cytadex.protocol.tripplannerroute;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * The steps a route goes through between its ends, in order.
 */
public class MVRouteSequence implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVRouteSequence");
  /**
   * Type byte 15 is Thrift's list type and 1 is the field id; the standard scheme writes this
   * header before the list body.
   */
  public static final TField STEPS_FIELD_DESC = new TField("steps", (byte) 15, (short) 1);

  /**
   * Keyed by the scheme class a protocol reports through getScheme; read and write fetch a fresh
   * scheme from the matching factory on every call.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVRouteSequenceStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVRouteSequenceTupleSchemeFactory());
  }

  /**
   * Null means unset, as tested by isSetSteps; the list constructor and setFieldValue store the
   * caller's list reference as it is.
   */
  public List<MVRouteSequenceStep> steps; // required

  /**
   * Binds field id 1 and the name "steps" to one constant, which the generic accessors and
   * fieldForId use.
   */
  public enum _Fields implements TFieldIdEnum {
    STEPS((short) 1, "steps");

    /**
     * Filled once by the static block below from every constant, so findByName can look up "steps"
     * without a switch.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * An unknown id such as 2 yields null rather than an exception; findByThriftIdOrThrow turns
     * that null into an IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // STEPS
          return STEPS;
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
    // Requirement byte 1 marks the field as required; the value metadata describes a list (15) of
    // MVRouteSequenceStep structs (12).
    tmpMap.put(_Fields.STEPS, new FieldMetaData("steps", (byte) 1, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVRouteSequenceStep.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this map under the class so Thrift's metadata lookups by struct class can find it.
    FieldMetaData.addStructMetaDataMap(MVRouteSequence.class, metaDataMap);
  }

  public MVRouteSequence() {
  }

  public MVRouteSequence(List<MVRouteSequenceStep> steps) {
    this();
    this.steps = steps;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVRouteSequence(MVRouteSequence other) {
    // An unset source leaves this copy unset. Otherwise each step is copied through its own
    // deepCopy into a new list of the same size, so later changes to the source's steps do not
    // reach this copy.
    if (other.isSetSteps()) {
      this.steps = new ArrayList<MVRouteSequenceStep>(other.steps.size());
      for (MVRouteSequenceStep other_element : other.steps) {
        this.steps.add(other_element.deepCopy());
      }
    }
  }

  public MVRouteSequence deepCopy() {
    return new MVRouteSequence(this);
  }

  /**
   * Resets the struct to the unset state, the same as a freshly built instance.
   */
  public void clear() {
    this.steps = null;
  }

  /** Returns true if field steps is set (has been assigned a value) and false otherwise */
  public boolean isSetSteps() {
    return this.steps != null;
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case STEPS:
      // A null value unsets the field. Any other value is cast to the list type without checking
      // its elements.
      if (value == null) {
        this.steps = null;
      } else {
        this.steps = (List<MVRouteSequenceStep>) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case STEPS:
      return steps;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case STEPS:
      return isSetSteps();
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
    if (that instanceof MVRouteSequence)
      return this.equals((MVRouteSequence) that);
    return false;
  }

  /**
   * Two unset lists are equal, and one set with one unset are not equal. When both are set they
   * are compared with List.equals, which checks step by step through MVRouteSequenceStep.equals.
   */
  public boolean equals(MVRouteSequence that) {
    if (that == null)
      return false;

    boolean this_present_steps = true && this.isSetSteps();
    boolean that_present_steps = true && that.isSetSteps();
    if (this_present_steps || that_present_steps) {
      if (!(this_present_steps && that_present_steps))
        return false;
      if (!this.steps.equals(that.steps))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // The presence flag is hashed first and the list only when present, which matches the presence
    // rule in equals.
    boolean present_steps = true && (isSetSteps());
    builder.append(present_steps);
    if (present_steps)
      builder.append(steps);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // A non-MVRouteSequence argument fails this cast with ClassCastException. Different runtime
    // classes are ordered by class name.
    MVRouteSequence other = (MVRouteSequence) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean order puts false before true, so an unset sequence sorts before a set one; lists are
    // compared only when both are set.
    lastComparison = Boolean.valueOf(isSetSteps()).compareTo(other.isSetSteps());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSteps()) {
      lastComparison = TBaseHelper.compareTo(this.steps, other.steps);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Picks the scheme for the incoming protocol; the same lookup is used for writing, so both
    // directions share one wire layout.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVRouteSequence(");
    boolean first = true;

    // first is always true at this point, so no separator is printed; steps appears even when
    // null, as "steps:null".
    if (!first) sb.append(", ");
    sb.append("steps:");
    if (this.steps == null) {
      sb.append("null");
    } else {
      sb.append(this.steps);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks; both schemes call it, on read after the struct is filled and on write before
   * anything is written.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization is turned into Thrift compact-protocol bytes on the object stream; a
      // TException is wrapped as an IOException.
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

  private static class MVRouteSequenceStandardSchemeFactory implements SchemeFactory {
    public MVRouteSequenceStandardScheme getScheme() {
      return new MVRouteSequenceStandardScheme();
    }
  }

  private static class MVRouteSequenceStandardScheme extends StandardScheme<MVRouteSequence> {

    /**
     * Reads field headers until STOP. Field 1 is read only when it arrives with list type 15; a
     * wrong type or an unknown id is skipped without failing. If field 1 never arrives, steps
     * keeps whatever value it had before.
     */
    public void read(TProtocol iprot, MVRouteSequence struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // STEPS
            if (schemeField.type == 15) {
              {
                TList _list = iprot.readListBegin();
                // A new list sized to the declared count replaces any earlier list, and each
                // element is read as a fresh MVRouteSequenceStep.
                struct.steps = new ArrayList<MVRouteSequenceStep>(_list.size);
                for (int _i = 0; _i < _list.size; ++_i) {
                  MVRouteSequenceStep _elem;
                  _elem = new MVRouteSequenceStep();
                  _elem.read(iprot);
                  struct.steps.add(_elem);
                }
                iprot.readListEnd();
              }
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

    public void write(TProtocol oprot, MVRouteSequence struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null list is left out entirely, so the reader finds no field 1 and leaves steps unset.
      if (struct.steps != null) {
        oprot.writeFieldBegin(STEPS_FIELD_DESC);
        {
          // The element type byte 12 (struct) and the count go first, so a reader knows how many
          // steps follow.
          oprot.writeListBegin(new TList((byte) 12, struct.steps.size()));
          for (MVRouteSequenceStep _iter : struct.steps) {
            _iter.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The stop marker ends the reader's field loop; without it the loop would go on reading past
      // this struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVRouteSequenceTupleSchemeFactory implements SchemeFactory {
    public MVRouteSequenceTupleScheme getScheme() {
      return new MVRouteSequenceTupleScheme();
    }
  }

  private static class MVRouteSequenceTupleScheme extends TupleScheme<MVRouteSequence> {

    @Override
    public void write(TProtocol prot, MVRouteSequence struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 records whether steps is present. The tuple form has no field headers, so the reader
      // must read this same bit before the count and elements.
      BitSet optionals = new BitSet();
      if (struct.isSetSteps()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetSteps()) {
        {
          oprot.writeI32(struct.steps.size());
          for (MVRouteSequenceStep _iter : struct.steps) {
            _iter.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVRouteSequence struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // When bit 0 is clear, nothing more is read and steps keeps its earlier value.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        {
          TList _list = new TList((byte) 12, iprot.readI32());
          struct.steps = new ArrayList<MVRouteSequenceStep>(_list.size);
          for (int _i = 0; _i < _list.size; ++_i) {
            MVRouteSequenceStep _elem;
            _elem = new MVRouteSequenceStep();
            _elem.read(iprot);
            struct.steps.add(_elem);
          }
        }
      }
    }
  }
}
