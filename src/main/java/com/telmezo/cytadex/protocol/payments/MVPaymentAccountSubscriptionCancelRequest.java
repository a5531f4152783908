/*
 * Holds the single optional subscription id sent to cancel a payment-account subscription, and
 * converts it to and from Thrift protocols. The static schemes map pairs the standard and tuple
 * scheme classes with factories, and read and write pick the entry matching the protocol's
 * getScheme(), so both encodings apply the same field rules. The field counts as set only when its
 * String is non-null; there is no separate flag. equals, hashCode, compareTo and toString all
 * check that presence before looking at the value, and Java serialization is routed through the
 * compact protocol.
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
 * Cancels a subscription of the payment account.
 */
public class MVPaymentAccountSubscriptionCancelRequest implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name and field descriptor used by the standard writer; the descriptor carries Thrift
   * type 11 (string) and field id 1, the same pair the standard read checks before accepting the
   * field.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentAccountSubscriptionCancelRequest");
  public static final TField SUBSCRIPTION_ID_FIELD_DESC = new TField("subscriptionId", (byte) 11, (short) 1);

  /**
   * Filled once in the static block below; read and write look up the factory by the protocol's
   * scheme class and get a new scheme object on each call.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPaymentAccountSubscriptionCancelRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPaymentAccountSubscriptionCancelRequestTupleSchemeFactory());
  }

  /**
   * Null means unset; every presence check in this class tests this reference against null.
   */
  public String subscriptionId; // optional

  /**
   * Maps the field to its Thrift id and its name; byName is filled from all constants when the
   * enum loads, so findByName needs no switch.
   */
  public enum _Fields implements TFieldIdEnum {
    SUBSCRIPTION_ID((short) 1, "subscriptionId");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Any id other than 1 yields null, which is how callers tell unknown ids from known ones.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // SUBSCRIPTION_ID
          return SUBSCRIPTION_ID;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id raises IllegalArgumentException instead of returning null.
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
   * Requirement byte 2 marks subscriptionId as optional and value type 11 as string; the map is
   * made unmodifiable and then registered with FieldMetaData under this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SUBSCRIPTION_ID, new FieldMetaData("subscriptionId", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPaymentAccountSubscriptionCancelRequest.class, metaDataMap);
  }

  public MVPaymentAccountSubscriptionCancelRequest() {
  }

  public MVPaymentAccountSubscriptionCancelRequest(
    String subscriptionId)
  {
    this();
    this.subscriptionId = subscriptionId;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPaymentAccountSubscriptionCancelRequest(MVPaymentAccountSubscriptionCancelRequest other) {
    // Sharing the reference is enough for a deep copy because String is immutable; an unset source
    // leaves this copy null as well.
    if (other.isSetSubscriptionId()) {
      this.subscriptionId = other.subscriptionId;
    }
  }

  /**
   * Delegates to the copy constructor, so later assignments to either instance do not affect the
   * other.
   */
  public MVPaymentAccountSubscriptionCancelRequest deepCopy() {
    return new MVPaymentAccountSubscriptionCancelRequest(this);
  }

  /**
   * Returns the struct to the no-arg state: subscriptionId null, so it reads as unset.
   */
  public void clear() {
    this.subscriptionId = null;
  }

  public void unsetSubscriptionId() {
    this.subscriptionId = null;
  }

  /** Returns true if field subscriptionId is set (has been assigned a value) and false otherwise */
  public boolean isSetSubscriptionId() {
    return this.subscriptionId != null;
  }

  /**
   * Passing true has no effect, since presence follows the String itself; only false clears the
   * field.
   */
  public void setSubscriptionIdIsSet(boolean value) {
    if (!value) {
      this.subscriptionId = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to String, so a value of another type
   * throws ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case SUBSCRIPTION_ID:
      if (value == null) {
        unsetSubscriptionId();
      } else {
        this.subscriptionId = (String) value;
      }
      break;

    }
  }

  /**
   * Returns the raw field, which is null when unset; the trailing throw is reached only if no case
   * matches.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case SUBSCRIPTION_ID:
      return subscriptionId;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the enum cast and switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case SUBSCRIPTION_ID:
      return isSetSubscriptionId();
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
    if (that instanceof MVPaymentAccountSubscriptionCancelRequest)
      return this.equals((MVPaymentAccountSubscriptionCancelRequest) that);
    return false;
  }

  /**
   * Two unset ids are equal; set on only one side returns false; otherwise String.equals decides.
   * For example, id "a" against an unset id fails at the presence check.
   */
  public boolean equals(MVPaymentAccountSubscriptionCancelRequest that) {
    if (that == null)
      return false;

    boolean this_present_subscriptionId = true && this.isSetSubscriptionId();
    boolean that_present_subscriptionId = true && that.isSetSubscriptionId();
    if (this_present_subscriptionId || that_present_subscriptionId) {
      if (!(this_present_subscriptionId && that_present_subscriptionId))
        return false;
      if (!this.subscriptionId.equals(that.subscriptionId))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The presence flag is appended before the value, so an unset id contributes only a false
    // flag, keeping the hash in line with equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_subscriptionId = true && (isSetSubscriptionId());
    builder.append(present_subscriptionId);
    if (present_subscriptionId)
      builder.append(subscriptionId);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast throws ClassCastException for objects of another type; the class-name comparison
    // only matters for subclasses.
    MVPaymentAccountSubscriptionCancelRequest other = (MVPaymentAccountSubscriptionCancelRequest) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance without an id sorts ahead of one
    // that has it; the strings are compared only when both are set.
    lastComparison = Boolean.valueOf(isSetSubscriptionId()).compareTo(other.isSetSubscriptionId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubscriptionId()) {
      lastComparison = TBaseHelper.compareTo(this.subscriptionId, other.subscriptionId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVPaymentAccountSubscriptionCancelRequest(");
    boolean first = true;

    if (isSetSubscriptionId()) {
      if (!first) sb.append(", ");
      sb.append("subscriptionId:");
      if (this.subscriptionId == null) {
        sb.append("null");
      } else {
        sb.append(this.subscriptionId);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty since the only field is optional; the standard scheme calls it before writing and after
   * reading, the tuple scheme does not.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct in compact-protocol form onto the object stream, wrapping
   * protocol errors in IOException, the checked type serialization allows.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirrors writeObject, reading the compact encoding back into this instance.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVPaymentAccountSubscriptionCancelRequestStandardSchemeFactory implements SchemeFactory {
    public MVPaymentAccountSubscriptionCancelRequestStandardScheme getScheme() {
      return new MVPaymentAccountSubscriptionCancelRequestStandardScheme();
    }
  }

  private static class MVPaymentAccountSubscriptionCancelRequestStandardScheme extends StandardScheme<MVPaymentAccountSubscriptionCancelRequest> {

    /**
     * Reads fields until the STOP marker; any id other than 1, or id 1 with a non-string type, is
     * skipped, so extra fields from a newer sender do not break parsing.
     */
    public void read(TProtocol iprot, MVPaymentAccountSubscriptionCancelRequest struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // SUBSCRIPTION_ID
            if (schemeField.type == 11) {
              struct.subscriptionId = iprot.readString();
              struct.setSubscriptionIdIsSet(true);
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
     * Validation runs first, then the id is written only when non-null, followed by the stop
     * marker that ends the reader's loop.
     */
    public void write(TProtocol oprot, MVPaymentAccountSubscriptionCancelRequest struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.subscriptionId != null) {
        if (struct.isSetSubscriptionId()) {
          oprot.writeFieldBegin(SUBSCRIPTION_ID_FIELD_DESC);
          oprot.writeString(struct.subscriptionId);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVPaymentAccountSubscriptionCancelRequestTupleSchemeFactory implements SchemeFactory {
    public MVPaymentAccountSubscriptionCancelRequestTupleScheme getScheme() {
      return new MVPaymentAccountSubscriptionCancelRequestTupleScheme();
    }
  }

  private static class MVPaymentAccountSubscriptionCancelRequestTupleScheme extends TupleScheme<MVPaymentAccountSubscriptionCancelRequest> {

    @Override
    public void write(TProtocol prot, MVPaymentAccountSubscriptionCancelRequest struct) throws TException {
      // Tuple encoding has no field headers: a one-bit set records presence and the string follows
      // only when bit 0 is set, so read must consume bits and value in exactly this order.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetSubscriptionId()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetSubscriptionId()) {
        oprot.writeString(struct.subscriptionId);
      }
    }

    @Override
    public void read(TProtocol prot, MVPaymentAccountSubscriptionCancelRequest struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same one-bit width the writer used; a clear bit leaves subscriptionId as it was.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.subscriptionId = iprot.readString();
        struct.setSubscriptionIdIsSet(true);
      }
    }
  }
}
