/*
 * Holds one optional string, fareId, as an Apache Thrift struct and moves it to and from Thrift
 * protocols. read and write look up a factory in SCHEME_FACTORIES by the protocol's scheme class.
 * The standard scheme writes a tagged field and then a stop marker, and skips fields it does not
 * know. The tuple scheme writes a one-bit presence set, followed by the value only when it is
 * present. Java serialization goes through the same write and read over a binary protocol, and a
 * null fareId counts as unset in equality, hashing, ordering and both schemes.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import hashing.HashCodeBuilder;

import java.io.IOException;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import app.support.MessageFormatter;

public class MVPurchaseTicketFareSelectionStepResult implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * The standard scheme writes this descriptor ahead of the value; its id 1 and type STRING must
   * match the read switch and findByThriftId, or a reader will skip the field.
   */
  public static final TField FARE_ID_FIELD_DESC = new TField("fareId", TType.STRING, (short)1);

  /**
   * Null means unset, since no separate flag tracks presence, so assigning null clears the field.
   */
  public String fareId;

  /** The fields */
  public enum _Fields implements TFieldIdEnum {
    FARE_ID((short)1, "fareId");

    /**
     * Filled once in the static block below from every constant's wire name; findByName returns
     * null for a name not in it.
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
      // Only id 1 maps to a constant; any other id, such as 2, yields null, just as the schemes
      // skip any field id they do not know.
      switch(fieldId) {
        case 1: // FARE_ID
        return FARE_ID;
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
      // Turns the null from findByThriftId into an IllegalArgumentException so callers never
      // receive a null constant.
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.concat(fieldId, "Field ", " doesn't exist!"));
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

  public static final Map<_Fields, FieldMetaData> META_DATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.FARE_ID, new FieldMetaData("fareId", (byte)3, 
        new FieldValueMetaData(TType.STRING, false)));
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata under this class with libthrift; it runs after META_DATA_MAP is
    // assigned, so the registered map is the unmodifiable one.
    FieldMetaData.addStructMetaDataMap(MVPurchaseTicketFareSelectionStepResult.class, META_DATA_MAP);
  }

  public MVPurchaseTicketFareSelectionStepResult() {
  }

  public MVPurchaseTicketFareSelectionStepResult(
    String fareId)
  {
    this();
    this.fareId = fareId;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVPurchaseTicketFareSelectionStepResult(MVPurchaseTicketFareSelectionStepResult other) {
    // Strings are immutable, so sharing the reference is enough for a deep copy; an unset source
    // leaves this copy's fareId null.
    if (other.isSetFareId()) {
      this.fareId = other.fareId;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVPurchaseTicketFareSelectionStepResult(this);
  }

  /** Returns true if field fareId is set (has been assigned a value) and false otherwise */
  public final boolean isSetFareId() {
    return this.fareId != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVPurchaseTicketFareSelectionStepResult) {
      MVPurchaseTicketFareSelectionStepResult other = (MVPurchaseTicketFareSelectionStepResult)that;

      // Two unset fields are equal, one set and one unset differ, and the strings are compared
      // only when both are set.
      boolean this_present_fareId = true && this.isSetFareId();
      boolean that_present_fareId = true && other.isSetFareId();
      if (this_present_fareId || that_present_fareId) {
        if (!(this_present_fareId && that_present_fareId))
          return false;
        if (!this.fareId.equals(other.fareId))
          return false;
      }

      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    HashCodeBuilder hcb = new HashCodeBuilder(1);

    // The presence flag goes into the hash first, so an unset field still adds to the hash even
    // though no value follows it.
    boolean present_fareId = true && (isSetFareId());
    hcb.appendBoolean(present_fareId);
    if (present_fareId)
      hcb.appendObject(fareId);

    return hcb.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // Unset sorts before set because Boolean false precedes true, then set values compare
    // lexicographically; for example, an unset fareId against "A" gives a negative result.
    MVPurchaseTicketFareSelectionStepResult other = (MVPurchaseTicketFareSelectionStepResult)o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    MVPurchaseTicketFareSelectionStepResult typedOther = other;

    lastComparison = Boolean.valueOf(isSetFareId()).compareTo(typedOther.isSetFareId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFareId()) {
      lastComparison = this.fareId.compareTo(typedOther.fareId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // The scheme is chosen by the protocol's scheme class, for which the static block at the end
    // registers StandardScheme and TupleScheme factories.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVPurchaseTicketFareSelectionStepResult(");
    sb.append("fareId:");
    if (this.fareId == null) {
      sb.append("null");
    } else {
      sb.append(this.fareId);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(java.io.ObjectOutputStream oos) throws IOException {
    try {
      // Writes the Thrift binary encoding straight into the object stream, so readObject must read
      // back the same encoding in the same order.
      write(new TBinaryProtocol(new TIOStreamTransport(oos)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  private void readObject(java.io.ObjectInputStream ois) throws IOException, ClassNotFoundException {
    try {
      // Fills fareId from the stream and wraps any TException as an IOException, as the
      // Serializable hooks require.
      read(new TBinaryProtocol(new TIOStreamTransport(ois)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  public static final class MVPurchaseTicketFareSelectionStepResultStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPurchaseTicketFareSelectionStepResultStandardScheme();
    }
  }

  public static final class MVPurchaseTicketFareSelectionStepResultStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVPurchaseTicketFareSelectionStepResult struct = (MVPurchaseTicketFareSelectionStepResult) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct; the standard write always emits one after its fields.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id)
        {
          case 1: // FARE_ID
            // A field with id 1 but a non-string type is skipped rather than rejected, and fareId
            // keeps whatever value it held.
            if (schemeField.type == TType.STRING) {
              struct.fareId = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped, so data that carries extra fields still reads.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVPurchaseTicketFareSelectionStepResult struct = (MVPurchaseTicketFareSelectionStepResult) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // A null fareId is left out entirely, so a standard-scheme reader leaves its own fareId
      // unchanged.
      if (struct.fareId != null) {
        oprot.writeFieldBegin(FARE_ID_FIELD_DESC);
        oprot.writeString(struct.fareId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVPurchaseTicketFareSelectionStepResultTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPurchaseTicketFareSelectionStepResultTupleScheme();
    }
  }

  public static final class MVPurchaseTicketFareSelectionStepResultTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVPurchaseTicketFareSelectionStepResult struct = (MVPurchaseTicketFareSelectionStepResult) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 stands for fareId; the width of 1 passed to writeBitSet must match the width of 1
      // passed to readBitSet.
      BitSet optionals = new BitSet();
      if (struct.isSetFareId()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      // The value follows the bit set only when bit 0 is set, so reading depends on both the bit
      // and the order.
      if (struct.isSetFareId()) {
        oprot.writeString(struct.fareId);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVPurchaseTicketFareSelectionStepResult struct = (MVPurchaseTicketFareSelectionStepResult) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // With fareId "F1" the writer sends bit 0 set and then "F1"; with null it sends only a
      // cleared bit set, and no string is read here.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.fareId = iprot.readString();
      }
    }
  }

  /**
   * Keyed by scheme class and filled in the static block below during class initialization, before
   * any instance can call read or write.
   */
  public static final HashMap<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<?>, SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new MVPurchaseTicketFareSelectionStepResultStandardSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new MVPurchaseTicketFareSelectionStepResultTupleSchemeFactory());
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These accessors go by field enum through StructFields, while the schemes above read and write
   * fareId directly.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
