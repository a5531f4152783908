/*
 * Carries an optional email string and an optional payment context string, with two
 * interchangeable wire encodings picked by the protocol in use. read and write look up a scheme
 * factory in the schemes map by the protocol's scheme class. The standard scheme writes tagged
 * fields ended by a STOP marker, while the tuple scheme writes a presence bitset followed by the
 * present values. A field counts as set exactly when it is non-null, and equals, hashCode,
 * compareTo and toString all consider a value only when it is set. Java serialization is routed
 * through the compact protocol.
 */
package com.telmezo.cytadex.protocol.payments;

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
 * Asks the server to send a verification code to an email address, in a payment context.
 */
public class MVEmailVerificationRequest implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVEmailVerificationRequest");
  /**
   * Public so the standard scheme and any other class can build field headers; ids 1 and 2 must
   * match _Fields and the switch cases in the standard reader.
   */
  public static final TField EMAIL_FIELD_DESC = new TField("email", (byte) 11, (short) 1);
  public static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", (byte) 11, (short) 2);

  /**
   * Maps each scheme class to the factory for its codec; read and write fail on a protocol whose
   * scheme class is not one of the two keys here.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVEmailVerificationRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVEmailVerificationRequestTupleSchemeFactory());
  }

  public String email; // optional
  public String paymentContext; // optional

  public enum _Fields implements TFieldIdEnum {
    EMAIL((short) 1, "email"),
    PAYMENT_CONTEXT((short) 2, "paymentContext");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Resolves ids with a switch rather than a scan; any id other than 1 or 2 returns null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // EMAIL
          return EMAIL;
        case 2: // PAYMENT_CONTEXT
          return PAYMENT_CONTEXT;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, except that an unknown id throws IllegalArgumentException
     * instead of returning null.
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

  /**
   * Registered with FieldMetaData at class load, so Thrift code that looks up a struct's field
   * metadata by class finds this map; the map itself cannot be modified.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Both entries use the same requirement and value codes, so the two fields are described
    // identically apart from name and id.
    tmpMap.put(_Fields.EMAIL, new FieldMetaData("email", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PAYMENT_CONTEXT, new FieldMetaData("paymentContext", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVEmailVerificationRequest.class, metaDataMap);
  }

  public MVEmailVerificationRequest() {
  }

  public MVEmailVerificationRequest(
    String email,
    String paymentContext)
  {
    this();
    this.email = email;
    this.paymentContext = paymentContext;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVEmailVerificationRequest(MVEmailVerificationRequest other) {
    if (other.isSetEmail()) {
      this.email = other.email;
    }
    if (other.isSetPaymentContext()) {
      this.paymentContext = other.paymentContext;
    }
  }

  public MVEmailVerificationRequest deepCopy() {
    return new MVEmailVerificationRequest(this);
  }

  public void clear() {
    this.email = null;
    this.paymentContext = null;
  }

  public void unsetEmail() {
    this.email = null;
  }

  /** Returns true if field email is set (has been assigned a value) and false otherwise */
  public boolean isSetEmail() {
    return this.email != null;
  }

  /**
   * Set-ness is derived from non-null, so passing true changes nothing and passing false clears
   * the value.
   */
  public void setEmailIsSet(boolean value) {
    if (!value) {
      this.email = null;
    }
  }

  public void unsetPaymentContext() {
    this.paymentContext = null;
  }

  /** Returns true if field paymentContext is set (has been assigned a value) and false otherwise */
  public boolean isSetPaymentContext() {
    return this.paymentContext != null;
  }

  public void setPaymentContextIsSet(boolean value) {
    if (!value) {
      this.paymentContext = null;
    }
  }

  /**
   * The cast to _Fields means another TFieldIdEnum type fails here. A null value unsets the field,
   * which is the same as storing null.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case EMAIL:
      if (value == null) {
        unsetEmail();
      } else {
        this.email = (String) value;
      }
      break;

    case PAYMENT_CONTEXT:
      if (value == null) {
        unsetPaymentContext();
      } else {
        this.paymentContext = (String) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case EMAIL:
      return email;

    case PAYMENT_CONTEXT:
      return paymentContext;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case EMAIL:
      return isSetEmail();
    case PAYMENT_CONTEXT:
      return isSetPaymentContext();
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
    if (that instanceof MVEmailVerificationRequest)
      return this.equals((MVEmailVerificationRequest) that);
    return false;
  }

  /**
   * A field present on only one side makes the objects unequal; absent on both sides counts as
   * equal. For example, email "abc" on both with paymentContext absent on both gives true, while
   * "abc" against an unset email gives false.
   */
  public boolean equals(MVEmailVerificationRequest that) {
    if (that == null)
      return false;

    boolean this_present_email = true && this.isSetEmail();
    boolean that_present_email = true && that.isSetEmail();
    if (this_present_email || that_present_email) {
      if (!(this_present_email && that_present_email))
        return false;
      if (!this.email.equals(that.email))
        return false;
    }

    boolean this_present_paymentContext = true && this.isSetPaymentContext();
    boolean that_present_paymentContext = true && that.isSetPaymentContext();
    if (this_present_paymentContext || that_present_paymentContext) {
      if (!(this_present_paymentContext && that_present_paymentContext))
        return false;
      if (!this.paymentContext.equals(that.paymentContext))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and then, only if present, its value. Objects equal under
    // equals therefore feed the builder the same sequence of inputs.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_email = true && (isSetEmail());
    builder.append(present_email);
    if (present_email)
      builder.append(email);

    boolean present_paymentContext = true && (isSetPaymentContext());
    builder.append(present_paymentContext);
    if (present_paymentContext)
      builder.append(paymentContext);

    return builder.hash;
  }

  /**
   * The cast throws ClassCastException for an object of another type. Subclasses of different
   * classes are ordered by class name before any field is looked at.
   */
  @Override
  public int compareTo(Object o) {
    MVEmailVerificationRequest other = (MVEmailVerificationRequest) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set, because false compares below true. For example, a request with no
    // email ranks ahead of one with an email, whatever the payment contexts are.
    lastComparison = Boolean.valueOf(isSetEmail()).compareTo(other.isSetEmail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmail()) {
      lastComparison = TBaseHelper.compareTo(this.email, other.email);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPaymentContext()).compareTo(other.isSetPaymentContext());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPaymentContext()) {
      lastComparison = TBaseHelper.compareTo(this.paymentContext, other.paymentContext);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Picks the codec from the protocol's scheme class, so the same object decodes from both
    // tagged and tuple streams.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, separated by ", " after the first. With only paymentContext "p1" set,
    // the result is "MVEmailVerificationRequest(paymentContext:p1)".
    StringBuilder sb = new StringBuilder("MVEmailVerificationRequest(");
    boolean first = true;

    if (isSetEmail()) {
      if (!first) sb.append(", ");
      sb.append("email:");
      if (this.email == null) {
        sb.append("null");
      } else {
        sb.append(this.email);
      }
      first = false;
    }
    if (isSetPaymentContext()) {
      if (!first) sb.append(", ");
      sb.append("paymentContext:");
      if (this.paymentContext == null) {
        sb.append("null");
      } else {
        sb.append(this.paymentContext);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to reject; both scheme codecs still call this hook.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization stores the struct as compact-protocol bytes on the object stream, and wraps
   * any TException in an IOException as the serialization contract requires.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Must read the same compact encoding that writeObject produced; a decoding failure is rethrown
   * as an IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVEmailVerificationRequestStandardSchemeFactory implements SchemeFactory {
    public MVEmailVerificationRequestStandardScheme getScheme() {
      return new MVEmailVerificationRequestStandardScheme();
    }
  }

  private static class MVEmailVerificationRequestStandardScheme extends StandardScheme<MVEmailVerificationRequest> {

    /**
     * Nothing is cleared before reading, so a field missing from the stream keeps its prior value.
     * A known id whose wire type does not match is skipped the same way as an unknown id.
     */
    public void read(TProtocol iprot, MVEmailVerificationRequest struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // EMAIL
            if (schemeField.type == 11) {
              struct.email = iprot.readString();
              struct.setEmailIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PAYMENT_CONTEXT
            if (schemeField.type == 11) {
              struct.paymentContext = iprot.readString();
              struct.setPaymentContextIsSet(true);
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

    public void write(TProtocol oprot, MVEmailVerificationRequest struct) throws TException {
      // Validation runs before anything is written, so a rejected object would leave no partial
      // struct on the stream.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The outer null check and isSetEmail test the same condition, so a field is written exactly
      // when it is non-null.
      if (struct.email != null) {
        if (struct.isSetEmail()) {
          oprot.writeFieldBegin(EMAIL_FIELD_DESC);
          oprot.writeString(struct.email);
          oprot.writeFieldEnd();
        }
      }
      if (struct.paymentContext != null) {
        if (struct.isSetPaymentContext()) {
          oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
          oprot.writeString(struct.paymentContext);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker ends the reader's loop; without it the reader would go on reading field
      // headers past the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVEmailVerificationRequestTupleSchemeFactory implements SchemeFactory {
    public MVEmailVerificationRequestTupleScheme getScheme() {
      return new MVEmailVerificationRequestTupleScheme();
    }
  }

  private static class MVEmailVerificationRequestTupleScheme extends TupleScheme<MVEmailVerificationRequest> {

    @Override
    public void write(TProtocol prot, MVEmailVerificationRequest struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetEmail()) {
        optionals.set(0);
      }
      if (struct.isSetPaymentContext()) {
        optionals.set(1);
      }
      // The bit count here must equal the one readBitSet uses in read, or the two sides would
      // disagree on how many bits the header holds.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetEmail()) {
        oprot.writeString(struct.email);
      }
      if (struct.isSetPaymentContext()) {
        oprot.writeString(struct.paymentContext);
      }
    }

    @Override
    public void read(TProtocol prot, MVEmailVerificationRequest struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.email = iprot.readString();
        struct.setEmailIsSet(true);
      }
      if (incoming.get(1)) {
        struct.paymentContext = iprot.readString();
        struct.setPaymentContextIsSet(true);
      }
    }
  }
}
