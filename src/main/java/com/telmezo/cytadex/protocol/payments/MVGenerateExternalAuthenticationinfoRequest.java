/*
 * Defines a Thrift request struct holding one optional string, paymentContext, with equality,
 * hashing, ordering and two wire encodings. The read and write methods look up a scheme factory in
 * schemeFactories, keyed by the protocol's scheme class. The standard scheme then encodes the
 * field with a tagged header, and the tuple scheme encodes it behind a presence bitset. Java
 * serialization goes through the same read and write with a compact protocol. The static block
 * fills schemeFactories and metaDataMap when the class loads, so both exist before any instance is
 * read or written. A null paymentContext means unset: write skips it, read leaves it untouched
 * when absent, and equals, hashCode and compareTo treat it as absent.
 */
package com.telmezo.cytadex.protocol.payments;

import hashing.HashCodeBuilder;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import app.support.MessageFormatter;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Authentication related for pay Request
 */
public class MVGenerateExternalAuthenticationinfoRequest implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Header for field id 1 of type STRING, written by the standard scheme before the value; its id
   * must match case 1 in the read switch.
   */
  public static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short)1);

  /**
   * Null doubles as the unset marker, since isSetPaymentContext tests only this reference and
   * there is no separate isset flag.
   */
  public String paymentContext;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Thrift id 1 must stay in step with findByThriftId, the standard scheme's read switch and
     * PAYMENT_CONTEXT_FIELD_DESC.
     */
    PAYMENT_CONTEXT((short)1, "paymentContext");

    private static final Map<String, _Fields> byName = new HashMap<>();

    static {
      // Filled once at enum initialisation from every constant, so findByName("paymentContext")
      // yields PAYMENT_CONTEXT and any other name yields null.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Only id 1 is known; for example findByThriftId(2) returns null.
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
      // Turns the null from findByThriftId into an IllegalArgumentException, so callers of this
      // variant never see null.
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
   * Leaves paymentContext null, so a new instance starts with the field unset.
   */
  public MVGenerateExternalAuthenticationinfoRequest() {
  }

  public MVGenerateExternalAuthenticationinfoRequest(
    String paymentContext)
  {
    this();
    this.paymentContext = paymentContext;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVGenerateExternalAuthenticationinfoRequest(MVGenerateExternalAuthenticationinfoRequest other) {
    // Copies only when set; otherwise the copy keeps the null it started with.
    if (other.isSetPaymentContext()) {
      this.paymentContext = other.paymentContext;
    }
  }

  @Override
  public TBase deepCopy() {
    return new MVGenerateExternalAuthenticationinfoRequest(this);
  }

  public boolean isSetPaymentContext() {
    return this.paymentContext != null;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVGenerateExternalAuthenticationinfoRequest) {
      MVGenerateExternalAuthenticationinfoRequest other = (MVGenerateExternalAuthenticationinfoRequest)that;
      boolean this_present_paymentContext = this.isSetPaymentContext();
      boolean that_present_paymentContext = other.isSetPaymentContext();
      // Two unset fields compare equal; if exactly one is set the objects differ, and only when
      // both are set are the strings compared.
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
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_paymentContext = this.isSetPaymentContext();
    // The presence flag goes in before the value, so unset and set instances hash differently, in
    // line with how equals treats presence.
    builder.append(present_paymentContext);
    if (present_paymentContext)
      builder.append(paymentContext);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVGenerateExternalAuthenticationinfoRequest other = (MVGenerateExternalAuthenticationinfoRequest) o;
    // Instances of different runtime classes are ordered by class name rather than by field.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset field sorts before a set one; for
    // example, unset against "a" is negative.
    lastComparison = Boolean.valueOf(isSetPaymentContext()).compareTo(other.isSetPaymentContext());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPaymentContext()) {
      // Lexicographic string order, so "abc" against "abd" gives a negative result and ends the
      // comparison.
      lastComparison = this.paymentContext.compareTo(other.paymentContext);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Reads this struct through the scheme registered for the protocol.
  @Override
  public void read(TProtocol iprot) throws TException {
    // A protocol reporting StandardScheme gets tagged fields, and one reporting TupleScheme gets
    // the bitset form.
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  // Writes this struct through the scheme registered for the protocol.
  @Override
  public void write(TProtocol oprot) throws TException {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVGenerateExternalAuthenticationinfoRequest(");

    sb.append("paymentContext:");
    if (this.paymentContext == null) {
      sb.append("null");
    } else {
      sb.append(this.paymentContext);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization stores the compact-protocol encoding, and any TException is rewrapped
      // as an IOException as the stream contract requires.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // The compact-protocol bytes fill paymentContext only if field 1 was written; the
      // IOException wrapping matches writeObject.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static final class MVGenerateExternalAuthenticationinfoRequestStandardSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      // Each call hands out a fresh scheme object.
      return new MVGenerateExternalAuthenticationinfoRequestStandardScheme();
    }
  }

  public static final class MVGenerateExternalAuthenticationinfoRequestStandardScheme extends StandardScheme {
    @Override
    public void read(TProtocol iprot, TBase base) throws TException {
      MVGenerateExternalAuthenticationinfoRequest struct = (MVGenerateExternalAuthenticationinfoRequest) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Fields are read until the STOP marker, and each field is dispatched on its id, so field
        // order on the wire does not matter.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // PAYMENT_CONTEXT
            // A field 1 of the wrong type is skipped instead of read, leaving paymentContext as it
            // was.
            if (schemeField.type == TType.STRING) {
              struct.paymentContext = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped by their declared type, so extra fields from other senders
            // do not break the read.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every non-STOP field, including skipped ones, to keep the protocol's field
        // framing balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot, TBase base) throws TException {
      MVGenerateExternalAuthenticationinfoRequest struct = (MVGenerateExternalAuthenticationinfoRequest) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // An unset field is omitted entirely, which is what leaves it unset on the reading side.
      if (struct.paymentContext != null) {
        oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
        oprot.writeString(struct.paymentContext);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the reader's while loop, so it must follow the last field.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVGenerateExternalAuthenticationinfoRequestTupleSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new MVGenerateExternalAuthenticationinfoRequestTupleScheme();
    }
  }

  public static final class MVGenerateExternalAuthenticationinfoRequestTupleScheme extends TupleScheme {

    @Override
    public void write(TProtocol prot, TBase base) throws TException {
      MVGenerateExternalAuthenticationinfoRequest struct = (MVGenerateExternalAuthenticationinfoRequest) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 records whether paymentContext follows; the bitset is written before the value, and
      // the reader relies on that order.
      BitSet optionals = new BitSet();
      if (struct.isSetPaymentContext()) {
        optionals.set(0);
      }
      // The width of 1 bit must equal the width passed to readBitSet in read.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetPaymentContext()) {
        oprot.writeString(struct.paymentContext);
      }
    }

    @Override
    public void read(TProtocol prot, TBase base) throws TException {
      MVGenerateExternalAuthenticationinfoRequest struct = (MVGenerateExternalAuthenticationinfoRequest) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same one-bit width that write used; a clear bit means no string follows and the
      // field keeps its prior value.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.paymentContext = iprot.readString();
      }
    }
  }

  /**
   * Keys are the scheme classes returned by TProtocol.getScheme, looked up by read and write.
   */
  public static final HashMap<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<>();

  public static final Map<_Fields, FieldMetaData> metaDataMap;

  // Construct the schemeFactories statically
  static {
    schemeFactories.put(StandardScheme.class, new MVGenerateExternalAuthenticationinfoRequestStandardSchemeFactory());
    schemeFactories.put(TupleScheme.class, new MVGenerateExternalAuthenticationinfoRequestTupleSchemeFactory());

    // Construct the metaDataMap statically
    EnumMap<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
    tmpMap.put(_Fields.PAYMENT_CONTEXT, new FieldMetaData("paymentContext", (byte)3,
        new FieldValueMetaData(TType.STRING, false)));
    // Wrapped as unmodifiable before being registered globally under this class with
    // addStructMetaDataMap.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVGenerateExternalAuthenticationinfoRequest.class, metaDataMap);
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These methods, like fieldForId above them, pass this instance or its class to StructFields for
   * the actual work.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
