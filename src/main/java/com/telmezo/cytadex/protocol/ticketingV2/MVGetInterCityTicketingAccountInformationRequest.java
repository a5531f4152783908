/*
 * Holds a one-field Thrift request whose only value is an optional payment-context string, where
 * null means unset. Reading and writing look up a serializer in the static schemes map by the
 * protocol's scheme class. The standard scheme writes a tagged field with id 1, while the tuple
 * scheme writes a one-bit presence set followed by the bare string. Java serialization goes
 * through the compact protocol rather than default field serialization. equals, hashCode and
 * compareTo all treat an unset value as its own state, distinct from any string.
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

import app.support.MessageFormatter;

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

/**
 * Request to get information corresponds to the user's account.
 *
 * @attribute paymentContext The payment context that corresponds to the user account
 */
public class MVGetInterCityTicketingAccountInformationRequest implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Id 1 and type STRING must agree with case 1 in findByThriftId and in the standard reader, or
   * written data will be skipped when read back.
   */
  public static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short)1);

  /**
   * Filled once in the static block with exactly two entries, StandardScheme and TupleScheme; read
   * and write call get on the protocol's scheme class, which returns null for any other key.
   */
  public static final HashMap<Class<?>, org.apache.thrift.scheme.SchemeFactory> schemes = new HashMap<Class<?>, org.apache.thrift.scheme.SchemeFactory>();

  /**
   * No separate presence flag is kept, so assigning null is how the field is unset.
   */
  public String paymentContext;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    PAYMENT_CONTEXT((short)1, "paymentContext")
    ;

    /**
     * Keys are the exact field names, so findByName is case-sensitive and returns null for
     * anything else.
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
      // Unlike findByThriftId, an unknown id such as 7 raises IllegalArgumentException here
      // instead of returning null.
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

  /**
   * Wrapped as unmodifiable and also registered under this class with FieldMetaData, so code that
   * looks up Thrift metadata by class finds the same map.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  static {
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The field has DEFAULT requirement and is typed as a non-binary string.
    tmpMap.put(_Fields.PAYMENT_CONTEXT, new FieldMetaData("paymentContext", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING, false)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVGetInterCityTicketingAccountInformationRequest.class, metaDataMap);
  }

  public MVGetInterCityTicketingAccountInformationRequest() {
  }

  public MVGetInterCityTicketingAccountInformationRequest(String paymentContext) {
    this();
    this.paymentContext = paymentContext;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVGetInterCityTicketingAccountInformationRequest(MVGetInterCityTicketingAccountInformationRequest other) {
    // Sharing the reference is a full copy here because Java strings are immutable.
    if (other.isSetPaymentContext()) {
      this.paymentContext = other.paymentContext;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVGetInterCityTicketingAccountInformationRequest(this);
  }

  /** Returns true if field paymentContext is set (has been assigned a value) and false otherwise */
  public final boolean isSetPaymentContext() {
    return this.paymentContext != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVGetInterCityTicketingAccountInformationRequest) {
      MVGetInterCityTicketingAccountInformationRequest other = (MVGetInterCityTicketingAccountInformationRequest)that;

      boolean this_present_paymentContext = true && this.isSetPaymentContext();
      boolean that_present_paymentContext = true && other.isSetPaymentContext();
      // If both sides are unset they are equal; if only one is set they differ; only when both are
      // set are the strings compared.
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
  public final int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // The presence flag is appended before the value, matching equals, so the string contributes
    // to the hash only when it is set.
    boolean present_paymentContext = true && (isSetPaymentContext());
    builder.append(present_paymentContext);
    if (present_paymentContext)
      builder.append(paymentContext);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // The argument must be this class or a subclass, or the cast throws ClassCastException; the
    // class-name comparison below only decides between different subclasses.
    MVGetInterCityTicketingAccountInformationRequest other = (MVGetInterCityTicketingAccountInformationRequest) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean order puts false before true, so an unset request sorts before any set one; unset
    // against set gives a negative result.
    lastComparison = Boolean.valueOf(isSetPaymentContext()).compareTo(other.isSetPaymentContext());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPaymentContext()) {
      // Lexicographic String order, for example "A" against "B" gives a negative value.
      lastComparison = this.paymentContext.compareTo(other.paymentContext);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // The protocol's scheme class selects the standard or tuple serializer registered in the
    // static block.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVGetInterCityTicketingAccountInformationRequest(");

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
   * The struct is encoded in the compact protocol straight onto the object stream, and any
   * TException is rethrown as IOException; readObject must decode with the same protocol.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static final class StandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    @Override
    public final org.apache.thrift.scheme.IScheme getScheme() {
      // A fresh scheme is returned on each call.
      return new StandardScheme();
    }
  }

  public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVGetInterCityTicketingAccountInformationRequest struct = (MVGetInterCityTicketingAccountInformationRequest) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Field headers are read until STOP; fields with unknown ids are skipped, so data from
        // senders with more fields still reads.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // PAYMENT_CONTEXT
            // A field 1 with a type other than STRING is skipped, leaving paymentContext
            // unchanged.
            if (schemeField.type == TType.STRING) {
              // If field 1 appears twice, the later value overwrites the earlier one.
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
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVGetInterCityTicketingAccountInformationRequest struct = (MVGetInterCityTicketingAccountInformationRequest) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // An unset value writes no field at all, so a reader leaves paymentContext null.
      if (struct.paymentContext != null) {
        if (struct.isSetPaymentContext()) {
          oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
          oprot.writeString(struct.paymentContext);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker ends the reader's loop; without it the reader would go on consuming the
      // next bytes as fields.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class TupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    @Override
    public final org.apache.thrift.scheme.IScheme getScheme() {
      return new TupleScheme();
    }
  }

  public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVGetInterCityTicketingAccountInformationRequest struct = (MVGetInterCityTicketingAccountInformationRequest) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 records whether paymentContext is present; the tuple form has no field ids, so this
      // bit is the only presence signal.
      BitSet optionals = new BitSet();
      if (struct.isSetPaymentContext()) {
        optionals.set(0);
      }
      // The width of 1 bit must equal the width passed to readBitSet in read, and the bit set must
      // be written before the string.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetPaymentContext()) {
        oprot.writeString(struct.paymentContext);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVGetInterCityTicketingAccountInformationRequest struct = (MVGetInterCityTicketingAccountInformationRequest) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the presence bit written first by write, then the string only when bit 0 is set;
      // otherwise the field keeps its current value.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.paymentContext = iprot.readString();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These members hand the instance and field to StructFields, which does all the work.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
