/*
 * A Thrift struct with two string fields, actionLabel and id, where null means unset. The class
 * provides field lookup by id or name, registered metadata, equality, hashing, ordering and a
 * readable string. Reading and writing look up a scheme factory in the static schemes map using
 * the protocol's scheme class. The standard scheme writes tagged fields ended by a STOP marker.
 * The tuple scheme writes a two-bit presence set followed by the values in a fixed order. Java
 * serialization goes through the same read and write paths, using a compact protocol.
 */
package com.telmezo.cytadex.protocol.payments;

import hashing.HashCodeBuilder;

import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.TupleScheme;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVInputFieldsCompleteAction implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Type byte 11 is TType.STRING. Ids 1 and 2 must match the cases in findByThriftId and
   * StandardScheme.read, or written fields would be skipped when read back.
   */
  public static final TField ACTION_LABEL_FIELD_DESC = new TField("actionLabel", (byte)11, (short)1);
  public static final TField ID_FIELD_DESC = new TField("id", (byte)11, (short)2);

  /** Scheme factories keyed by the scheme class a protocol asks for. */
  public static final HashMap schemes = new HashMap<>();
  static {
    // The keys are Thrift's base scheme classes, because read and write pass the protocol's
    // getScheme() result straight to schemes.get.
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
  }

  /**
   * label of the action
   */
  public String actionLabel;
  /**
   * Like actionLabel, id stays null until it is assigned, and null is what every isSet, equals and
   * write check treats as absent.
   */
  public String id;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * label of the action
     */
    ACTION_LABEL((short)1, "actionLabel"),
    ID((short)2, "id");

    /**
     * Filled once in the static block below from each constant's field name. An unknown name makes
     * findByName return null.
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
      switch(fieldId) {
        case 1: // ACTION_LABEL
          return ACTION_LABEL;
        case 2: // ID
          return ID;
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
      // For example, findByThriftIdOrThrow(3) gets null from findByThriftId and throws "Field 3
      // doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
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
    // Both fields are recorded as DEFAULT requirement strings. The map is wrapped unmodifiable and
    // registered against this class so code holding only the class can find its fields.
    EnumMap<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ACTION_LABEL, new FieldMetaData("actionLabel", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING, false)));
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING, false)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVInputFieldsCompleteAction.class, metaDataMap);
  }

  public MVInputFieldsCompleteAction() {
  }

  /**
   * Passing null for either argument leaves that field unset.
   */
  public MVInputFieldsCompleteAction(
    String actionLabel,
    String id)
  {
    this();
    this.actionLabel = actionLabel;
    this.id = id;
  }

  /**
   * Performs a copy on <i>other</i>.
   */
  public MVInputFieldsCompleteAction(MVInputFieldsCompleteAction other) {
    // Only set fields are copied. Sharing the String reference is enough because strings are
    // immutable.
    if (other.isSetActionLabel()) {
      this.actionLabel = other.actionLabel;
    }
    if (other.isSetId()) {
      this.id = other.id;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVInputFieldsCompleteAction(this);
  }

  /** Returns true if field actionLabel is set (has been asigned a value) and false otherwise */
  public final boolean isSetActionLabel() {
    return this.actionLabel != null;
  }

  /** Returns true if field id is set (has been asigned a value) and false otherwise */
  public final boolean isSetId() {
    return this.id != null;
  }

  @Override
  public final boolean equals(Object obj) {
    // Fields are compared presence first: two unset fields match, but one set and one unset never
    // do. For example, actionLabel null against "x" returns false before any string comparison.
    if (obj == null)
      return false;
    if (!(obj instanceof MVInputFieldsCompleteAction))
      return false;
    MVInputFieldsCompleteAction that = (MVInputFieldsCompleteAction)obj;

    boolean this_present_actionLabel = true && this.isSetActionLabel();
    boolean that_present_actionLabel = true && that.isSetActionLabel();
    if (this_present_actionLabel || that_present_actionLabel) {
      if (!(this_present_actionLabel && that_present_actionLabel))
        return false;
      if (!this.actionLabel.equals(that.actionLabel))
        return false;
    }

    boolean this_present_id = true && this.isSetId();
    boolean that_present_id = true && that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Each field adds its presence flag before its value, mirroring equals, so objects that are
    // equal feed the builder the same sequence.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_actionLabel = true && (isSetActionLabel());
    builder.appendBoolean(present_actionLabel);
    if (present_actionLabel)
      builder.appendObject(actionLabel);

    boolean present_id = true && (isSetId());
    builder.appendBoolean(present_id);
    if (present_id)
      builder.appendObject(id);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object other) {
    // The cast throws ClassCastException for an argument of another type. A different runtime
    // class, such as a subclass, is ordered by class name.
    MVInputFieldsCompleteAction typedOther = (MVInputFieldsCompleteAction)other;
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset field sorts first. For example, this
    // unset and other set gives -1. Values are compared only when both are set, actionLabel before
    // id, by natural String order.
    lastComparison = Boolean.valueOf(isSetActionLabel()).compareTo(typedOther.isSetActionLabel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActionLabel()) {
      lastComparison = this.actionLabel.compareTo(typedOther.actionLabel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetId()).compareTo(typedOther.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      lastComparison = this.id.compareTo(typedOther.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Chooses the standard or tuple scheme that matches the protocol and lets it fill this object's
   * fields.
   */
  @Override
  public final void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Unset fields print as null. For example, "Pay" with no id prints
   * MVInputFieldsCompleteAction(actionLabel:Pay, id:null).
   */
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVInputFieldsCompleteAction(");

    sb.append("actionLabel:");
    if (this.actionLabel == null) {
      sb.append("null");
    } else {
      sb.append(this.actionLabel);
    }
    sb.append(", ");
    sb.append("id:");
    if (this.id == null) {
      sb.append("null");
    } else {
      sb.append(this.id);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java deserialization fills the fields by reading Thrift compact bytes from the stream. Any
   * TException is rethrown as an IOException, as readObject's contract requires.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Must stay symmetric with readObject: both use TCompactProtocol, or serialized objects cannot
   * be read back.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static final class StandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new StandardScheme();
    }
  }

  public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

    /**
     * Fields are not cleared first, so a field absent from the input keeps its current value.
     */
    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVInputFieldsCompleteAction struct = (MVInputFieldsCompleteAction) base;
      TField schemeField;
      iprot.readStructBegin();
      // Reads field headers until STOP. An unknown id, or a known id carrying the wrong type, is
      // skipped rather than failing, so input with extra fields still reads.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ACTION_LABEL
            if (schemeField.type == TType.STRING) {
              struct.actionLabel = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ID
            if (schemeField.type == TType.STRING) {
              struct.id = iprot.readString();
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

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVInputFieldsCompleteAction struct = (MVInputFieldsCompleteAction) base;

      // Null fields are left out entirely. The final writeFieldStop is what ends the read loop on
      // the other side.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.actionLabel != null) {
        oprot.writeFieldBegin(ACTION_LABEL_FIELD_DESC);
        oprot.writeString(struct.actionLabel);
        oprot.writeFieldEnd();
      }
      if (struct.id != null) {
        oprot.writeFieldBegin(ID_FIELD_DESC);
        oprot.writeString(struct.id);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class TupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new TupleScheme();
    }
  }

  public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      // Bit 0 marks actionLabel and bit 1 marks id. For example, with only id set this writes the
      // set {1} and then one string. No field ids go on the wire, so both ends must agree on field
      // order.
      MVInputFieldsCompleteAction struct = (MVInputFieldsCompleteAction) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetActionLabel()) {
        optionals.set(0);
      }
      if (struct.isSetId()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetActionLabel()) {
        oprot.writeString(struct.actionLabel);
      }
      if (struct.isSetId()) {
        oprot.writeString(struct.id);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVInputFieldsCompleteAction struct = (MVInputFieldsCompleteAction) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width of 2 must match the writer, and the strings must be read in the order they were
      // written: actionLabel, then id.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.actionLabel = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.id = iprot.readString();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These generic accessors hand the field id or enum to StructFields, together with this object
   * or its class, and return its result.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
