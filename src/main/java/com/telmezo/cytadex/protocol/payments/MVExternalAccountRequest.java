/*
 * Holds a single optional string, paymentContext, as a Thrift struct that can be encoded two ways.
 * read and write look up a scheme factory in the static schemes map by the protocol's scheme
 * class, and the chosen scheme reads or writes the public field directly. Copying, equality,
 * hashing, ordering and both schemes treat a null paymentContext as unset. Java serialization goes
 * through the same read and write path by wrapping the object streams in a compact protocol.
 */
package com.telmezo.cytadex.protocol.payments;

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

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MVExternalAccountRequest implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Header for field id 1 of type STRING; the standard scheme writes it, and its reader accepts
   * the value only when both the id and the type match.
   */
  public static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short)1);

  /**
   * Keyed by the IScheme class that TProtocol.getScheme() reports, and filled only with the two
   * entries below, so read and write can serve only standard and tuple protocols.
   */
  public static final HashMap<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  public String paymentContext;

  static {
    schemes.put(StandardScheme.class, new StandardSchemeFactory());
    schemes.put(TupleScheme.class, new TupleSchemeFactory());
  }

  static {
    // The map is made unmodifiable and registered with FieldMetaData so that generic Thrift code
    // can look up this struct's fields by class.
    EnumMap<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PAYMENT_CONTEXT, new FieldMetaData("paymentContext", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING, false)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVExternalAccountRequest.class, metaDataMap);
  }
  /**
   * The fields of the thrift
   */
  public enum _Fields implements TFieldIdEnum {
        PAYMENT_CONTEXT((short)1, "paymentContext");
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Built once at enum initialization so findByName is a single map lookup keyed by the wire
      // name "paymentContext".
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Only id 1 is known; any other id, say 7, returns null, which findByThriftIdOrThrow turns
      // into IllegalArgumentException.
      switch(fieldId) {
        case 1: // PAYMENT_CONTEXT
          return PAYMENT_CONTEXT;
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

  /**
   * Leaves paymentContext null, which every method here reads as unset.
   */
  public MVExternalAccountRequest() {}

  public MVExternalAccountRequest(
    String paymentContext)
  {
    this();
    this.paymentContext = paymentContext;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVExternalAccountRequest(MVExternalAccountRequest other) {
    // Sharing the reference is enough for a deep copy because Java strings are immutable; an unset
    // source leaves this copy unset too.
    if (other.isSetPaymentContext()) {
      this.paymentContext = other.paymentContext;
    }
  }

  @Override
  public TBase deepCopy() {
    return new MVExternalAccountRequest(this);
  }

  /** Returns true if field paymentContext is set (has been assigned a value) and false otherwise */
  public boolean isSetPaymentContext() {
    // Only null counts as unset, so an empty string is set and gets written on the wire.
    return this.paymentContext != null;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVExternalAccountRequest) {
      MVExternalAccountRequest other = (MVExternalAccountRequest) that;

      // The leading true has no effect. If exactly one side has the field, the result is false; if
      // neither has it, the structs are equal.
      boolean this_present_paymentContext = true && this.isSetPaymentContext();
      boolean that_present_paymentContext = true && other.isSetPaymentContext();
      if (this_present_paymentContext || that_present_paymentContext) {
        if (!(this_present_paymentContext && that_present_paymentContext))
          return false;
        if (!this.paymentContext.equals(other.paymentContext))
          return false;
      }

      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The presence flag is appended before the value, matching the checks in equals, so equal
    // structs give the builder the same inputs.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_paymentContext = true && (isSetPaymentContext());
    builder.appendBoolean(present_paymentContext);
    if (present_paymentContext)
      builder.appendObject(paymentContext);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast runs before the class check, so an argument of an unrelated type throws
    // ClassCastException; the name comparison only separates subclasses.
    MVExternalAccountRequest other = (MVExternalAccountRequest) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts first because false is less than true: comparing null with "a" gives a negative
    // result before any string comparison.
    lastComparison = Boolean.valueOf(isSetPaymentContext()).compareTo(other.isSetPaymentContext());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPaymentContext()) {
      lastComparison = this.paymentContext.compareTo(other.paymentContext);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Deserialize from TProtocol
   */
  @Override
  public void read(TProtocol p) throws TException {
    // The protocol chooses the encoding; a TTupleProtocol, for example, reports TupleScheme and so
    // gets the tuple reader.
    schemes.get(p.getScheme()).getScheme().read(p, this);
  }

  /**
   * Serialize to TProtocol
   */
  @Override
  public void write(TProtocol p) throws TException {
    schemes.get(p.getScheme()).getScheme().write(p, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVExternalAccountRequest(");
    sb.append("paymentContext:");
    if (this.paymentContext == null) {
      sb.append("null");
    } else {
      sb.append(this.paymentContext);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Writes the struct as compact-protocol bytes inside the object stream; TException is wrapped
   * because this hook may only throw IOException.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(oos)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Deserialization does not run the constructors here, so the field starts null and stays null
   * unless the stream marks it present.
   */
  private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(ois)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static final class StandardSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new MVExternalAccountRequestStandardScheme();
    }
  }

  public static final class MVExternalAccountRequestStandardScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase base) throws TException {
      MVExternalAccountRequest struct = (MVExternalAccountRequest) base;
      TField schemeField;
      iprot.readStructBegin();
      // Reads fields until a STOP marker; unknown ids, and id 1 with a non-STRING type, are
      // skipped, so data from writers with extra fields still parses.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // PAYMENT_CONTEXT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.paymentContext = iprot.readString();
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
    public void write(TProtocol oprot, TBase base) throws TException {
      MVExternalAccountRequest struct = (MVExternalAccountRequest) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // A null value is left out entirely, so a reader of this output never assigns the field and
      // it keeps its prior value.
      if (struct.paymentContext != null) {
        oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
        oprot.writeString(struct.paymentContext);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class TupleSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new MVExternalAccountRequestTupleScheme();
    }
  }

  public static final class MVExternalAccountRequestTupleScheme extends TupleScheme {

    @Override
    public void write(TProtocol prot, TBase base) throws TException {
      MVExternalAccountRequest struct = (MVExternalAccountRequest) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 records whether paymentContext is present; the writer and the reader must agree on
      // the width of 1 and on the order of values after the bits.
      BitSet optionals = new BitSet();
      if (struct.isSetPaymentContext()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      // The string follows the bit set only when bit 0 is set; with no field and no STOP marker,
      // nothing else marks where the value is.
      if (struct.isSetPaymentContext()) {
        oprot.writeString(struct.paymentContext);
      }
    }

    @Override
    public void read(TProtocol prot, TBase base) throws TException {
      MVExternalAccountRequest struct = (MVExternalAccountRequest) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same one-bit width the writer used; a clear bit leaves paymentContext untouched.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.paymentContext = iprot.readString();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These accessors pass this instance or its class to StructFields and touch no field directly,
   * so their results depend entirely on that helper.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
