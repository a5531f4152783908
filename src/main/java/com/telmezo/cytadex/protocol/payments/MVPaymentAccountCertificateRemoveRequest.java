/*
 * Carries one optional certificate id and supports two Thrift encodings chosen at runtime. read
 * and write look up the protocol's scheme class in the static schemes map and hand the work to one
 * of two schemes. The standard scheme writes tagged fields, and the tuple scheme writes a presence
 * bit set followed by the values. Presence of the field is its non-null state throughout, shared
 * by isSet, equals, hashCode, compareTo and toString. Java serialization goes through the same
 * write and read, using a compact protocol over the object stream.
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
 * Removes a certificate from the payment account.
 */
public class MVPaymentAccountCertificateRemoveRequest implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentAccountCertificateRemoveRequest");
  public static final TField CERTIFICATE_ID_FIELD_DESC = new TField("certificateId", (byte) 11, (short) 1);

  /**
   * Only these two scheme classes are registered; read and write pick an entry by the class the
   * protocol returns from getScheme().
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPaymentAccountCertificateRemoveRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPaymentAccountCertificateRemoveRequestTupleSchemeFactory());
  }

  /**
   * Null means unset; there is no separate presence flag, so assigning any non-null string marks
   * it present.
   */
  public String certificateId; // optional

  public enum _Fields implements TFieldIdEnum {
    CERTIFICATE_ID((short) 1, "certificateId");

    /**
     * Filled in the static block from each constant's name; findByName returns null for an unknown
     * name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // CERTIFICATE_ID
          return CERTIFICATE_ID;
        default:
          return null;
      }
    }

    /**
     * Like findByThriftId, but an unknown id, e.g. 2, raises IllegalArgumentException with a
     * message built by MessageFormatter instead of returning null.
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
   * Read-only after the static block, and registered with FieldMetaData under this class so the
   * library's struct metadata lookup can find it.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CERTIFICATE_ID, new FieldMetaData("certificateId", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPaymentAccountCertificateRemoveRequest.class, metaDataMap);
  }

  public MVPaymentAccountCertificateRemoveRequest() {
  }

  public MVPaymentAccountCertificateRemoveRequest(
    String certificateId)
  {
    this();
    this.certificateId = certificateId;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPaymentAccountCertificateRemoveRequest(MVPaymentAccountCertificateRemoveRequest other) {
    // The string is shared, not copied, which is enough because a String is immutable.
    if (other.isSetCertificateId()) {
      this.certificateId = other.certificateId;
    }
  }

  public MVPaymentAccountCertificateRemoveRequest deepCopy() {
    return new MVPaymentAccountCertificateRemoveRequest(this);
  }

  public void clear() {
    this.certificateId = null;
  }

  public void unsetCertificateId() {
    this.certificateId = null;
  }

  /** Returns true if field certificateId is set (has been assigned a value) and false otherwise */
  public boolean isSetCertificateId() {
    return this.certificateId != null;
  }

  /**
   * Only false has an effect, clearing the id; true leaves it as is, because presence is the
   * non-null value itself.
   */
  public void setCertificateIdIsSet(boolean value) {
    if (!value) {
      this.certificateId = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // The cast means a TFieldIdEnum from another struct raises ClassCastException; a null value
    // goes through unsetCertificateId.
    switch ((_Fields) field) {
    case CERTIFICATE_ID:
      if (value == null) {
        unsetCertificateId();
      } else {
        this.certificateId = (String) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case CERTIFICATE_ID:
      return certificateId;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here, before the cast and switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case CERTIFICATE_ID:
      return isSetCertificateId();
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
    if (that instanceof MVPaymentAccountCertificateRemoveRequest)
      return this.equals((MVPaymentAccountCertificateRemoveRequest) that);
    return false;
  }

  public boolean equals(MVPaymentAccountCertificateRemoveRequest that) {
    if (that == null)
      return false;

    boolean this_present_certificateId = true && this.isSetCertificateId();
    boolean that_present_certificateId = true && that.isSetCertificateId();
    // Two unset ids are equal, exactly one set makes them unequal, and when both are set the
    // strings are compared.
    if (this_present_certificateId || that_present_certificateId) {
      if (!(this_present_certificateId && that_present_certificateId))
        return false;
      if (!this.certificateId.equals(that.certificateId))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // The presence flag goes in before the value, so an unset id and a set one feed different
    // inputs to the builder.
    boolean present_certificateId = true && (isSetCertificateId());
    builder.append(present_certificateId);
    if (present_certificateId)
      builder.append(certificateId);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast runs before the class check, so an argument of another type raises
    // ClassCastException; an instance of a subclass is ordered by class name.
    MVPaymentAccountCertificateRemoveRequest other = (MVPaymentAccountCertificateRemoveRequest) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set, since Boolean false compares below true; e.g. an unset request
    // against one holding "c1" returns a negative number.
    lastComparison = Boolean.valueOf(isSetCertificateId()).compareTo(other.isSetCertificateId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCertificateId()) {
      lastComparison = TBaseHelper.compareTo(this.certificateId, other.certificateId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // A fresh scheme object from the chosen factory does the decoding into this instance.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVPaymentAccountCertificateRemoveRequest(");
    boolean first = true;

    // An unset id leaves the parentheses empty, giving MVPaymentAccountCertificateRemoveRequest().
    if (isSetCertificateId()) {
      if (!first) sb.append(", ");
      sb.append("certificateId:");
      if (this.certificateId == null) {
        sb.append("null");
      } else {
        sb.append(this.certificateId);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No checks run, so both schemes accept and emit a request with no certificate id.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization reuses the Thrift encoding through a compact protocol on the object
      // stream; a TException is wrapped in IOException to fit the serialization signature.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Must use the same protocol as writeObject, since the bytes it reads were produced there.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVPaymentAccountCertificateRemoveRequestStandardSchemeFactory implements SchemeFactory {
    public MVPaymentAccountCertificateRemoveRequestStandardScheme getScheme() {
      return new MVPaymentAccountCertificateRemoveRequestStandardScheme();
    }
  }

  private static class MVPaymentAccountCertificateRemoveRequestStandardScheme extends StandardScheme<MVPaymentAccountCertificateRemoveRequest> {

    public void read(TProtocol iprot, MVPaymentAccountCertificateRemoveRequest struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // CERTIFICATE_ID
            // Field 1 is taken only when its wire type matches the descriptor's; otherwise its
            // bytes are skipped and the id keeps its prior value.
            if (schemeField.type == 11) {
              struct.certificateId = iprot.readString();
              struct.setCertificateIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped so the loop can still reach the STOP marker.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVPaymentAccountCertificateRemoveRequest struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset id writes no field at all, leaving only the stop marker inside the struct.
      if (struct.certificateId != null) {
        if (struct.isSetCertificateId()) {
          oprot.writeFieldBegin(CERTIFICATE_ID_FIELD_DESC);
          oprot.writeString(struct.certificateId);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVPaymentAccountCertificateRemoveRequestTupleSchemeFactory implements SchemeFactory {
    public MVPaymentAccountCertificateRemoveRequestTupleScheme getScheme() {
      return new MVPaymentAccountCertificateRemoveRequestTupleScheme();
    }
  }

  private static class MVPaymentAccountCertificateRemoveRequestTupleScheme extends TupleScheme<MVPaymentAccountCertificateRemoveRequest> {

    @Override
    public void write(TProtocol prot, MVPaymentAccountCertificateRemoveRequest struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // One bit per optional field, here only bit 0 for certificateId. The reader must use the
      // same one-bit width and order, since the tuple encoding carries no field ids.
      BitSet optionals = new BitSet();
      if (struct.isSetCertificateId()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetCertificateId()) {
        oprot.writeString(struct.certificateId);
      }
    }

    @Override
    public void read(TProtocol prot, MVPaymentAccountCertificateRemoveRequest struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads exactly one bit, matching writeBitSet(optionals, 1) in write; the string follows
      // only when that bit is set.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.certificateId = iprot.readString();
        struct.setCertificateIdIsSet(true);
      }
    }
  }
}
