/*
 * Holds the four return urls (success, failure, rejected, canceled) as strings, null meaning
 * unset, and serializes them through whichever of two Thrift schemes the protocol asks for. read
 * and write look up a factory in the static schemes map by the protocol's getScheme() and delegate
 * to it. The standard scheme writes tagged fields ended by a stop marker, while the tuple scheme
 * writes a four-bit presence mask followed by only the present strings in field order. equals,
 * hashCode and compareTo walk the fields in id order, looking first at whether each is set and
 * then at its value. Java serialization goes through the same code by writing and reading
 * compact-protocol bytes on the object stream.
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

import org.apache.thrift.EncodingUtils;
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
 * The four return URLs of a payment provider's web page: where it returns on success, failure, rejection and cancellation.
 */
public class MVTokenizeReturnUrls implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTokenizeReturnUrls");
  /**
   * The type byte 11 is Thrift's STRING code, matching the type checks in the standard scheme's
   * read.
   */
  public static final TField SUCCESS_URL_FIELD_DESC = new TField("successUrl", (byte) 11, (short) 1);
  public static final TField FAILURE_URL_FIELD_DESC = new TField("failureUrl", (byte) 11, (short) 2);
  public static final TField REJECTED_URL_FIELD_DESC = new TField("rejectedUrl", (byte) 11, (short) 3);
  public static final TField CANCELED_URL_FIELD_DESC = new TField("canceledUrl", (byte) 11, (short) 4);

  /**
   * Only the standard and tuple scheme classes are registered, so read and write work only with
   * protocols whose getScheme() returns one of these two classes.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTokenizeReturnUrlsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTokenizeReturnUrlsTupleSchemeFactory());
  }

  public String successUrl; // required
  public String failureUrl; // required
  public String rejectedUrl; // required
  public String canceledUrl; // required

  public enum _Fields implements TFieldIdEnum {
    SUCCESS_URL((short) 1, "successUrl"),
    FAILURE_URL((short) 2, "failureUrl"),
    REJECTED_URL((short) 3, "rejectedUrl"),
    CANCELED_URL((short) 4, "canceledUrl");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Built once when the enum initializes; findByName returns null for names not listed.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Ids outside 1 to 4 give null; findByThriftIdOrThrow below turns that null into an exception.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // SUCCESS_URL
          return SUCCESS_URL;
        case 2: // FAILURE_URL
          return FAILURE_URL;
        case 3: // REJECTED_URL
          return REJECTED_URL;
        case 4: // CANCELED_URL
          return CANCELED_URL;
        default:
          return null;
      }
    }

    /**
     * For example, id 5 has no constant, so this throws IllegalArgumentException with a message
     * built by MessageFormatter from the id.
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
   * Field metadata keyed by constant, holding the name, a requirement byte and a string value type
   * for each url; the map is made unmodifiable and registered with FieldMetaData so it can be
   * looked up by this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SUCCESS_URL, new FieldMetaData("successUrl", (byte) 1, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.FAILURE_URL, new FieldMetaData("failureUrl", (byte) 1, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.REJECTED_URL, new FieldMetaData("rejectedUrl", (byte) 1, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.CANCELED_URL, new FieldMetaData("canceledUrl", (byte) 1, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTokenizeReturnUrls.class, metaDataMap);
  }

  public MVTokenizeReturnUrls() {
  }

  public MVTokenizeReturnUrls(String successUrl, String failureUrl, String rejectedUrl, String canceledUrl) {
    this();
    this.successUrl = successUrl;
    this.failureUrl = failureUrl;
    this.rejectedUrl = rejectedUrl;
    this.canceledUrl = canceledUrl;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTokenizeReturnUrls(MVTokenizeReturnUrls other) {
    if (other.isSetSuccessUrl()) {
      this.successUrl = other.successUrl;
    }
    if (other.isSetFailureUrl()) {
      this.failureUrl = other.failureUrl;
    }
    if (other.isSetRejectedUrl()) {
      this.rejectedUrl = other.rejectedUrl;
    }
    if (other.isSetCanceledUrl()) {
      this.canceledUrl = other.canceledUrl;
    }
  }

  public MVTokenizeReturnUrls deepCopy() {
    return new MVTokenizeReturnUrls(this);
  }

  /**
   * After clear, the standard scheme writes only the stop marker and the tuple scheme a mask with
   * no bits set.
   */
  public void clear() {
    this.successUrl = null;
    this.failureUrl = null;
    this.rejectedUrl = null;
    this.canceledUrl = null;
  }

  public void unsetSuccessUrl() {
    this.successUrl = null;
  }

  /** Returns true if field successUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetSuccessUrl() {
    return this.successUrl != null;
  }

  public void unsetFailureUrl() {
    this.failureUrl = null;
  }

  /** Returns true if field failureUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetFailureUrl() {
    return this.failureUrl != null;
  }

  public void unsetRejectedUrl() {
    this.rejectedUrl = null;
  }

  /** Returns true if field rejectedUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetRejectedUrl() {
    return this.rejectedUrl != null;
  }

  public void unsetCanceledUrl() {
    this.canceledUrl = null;
  }

  /** Returns true if field canceledUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetCanceledUrl() {
    return this.canceledUrl != null;
  }

  /**
   * A null value unsets the field; a value that is not a String fails its cast with
   * ClassCastException, as does a field constant from another struct at the _Fields cast.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case SUCCESS_URL:
      if (value == null) {
        unsetSuccessUrl();
      } else {
        this.successUrl = (String) value;
      }
      break;

    case FAILURE_URL:
      if (value == null) {
        unsetFailureUrl();
      } else {
        this.failureUrl = (String) value;
      }
      break;

    case REJECTED_URL:
      if (value == null) {
        unsetRejectedUrl();
      } else {
        this.rejectedUrl = (String) value;
      }
      break;

    case CANCELED_URL:
      if (value == null) {
        unsetCanceledUrl();
      } else {
        this.canceledUrl = (String) value;
      }
      break;

    }
  }

  /**
   * Each of the four constants returns from the switch, so the exception after it is reached by no
   * constant; a null field throws NullPointerException at the switch itself.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case SUCCESS_URL:
      return successUrl;

    case FAILURE_URL:
      return failureUrl;

    case REJECTED_URL:
      return rejectedUrl;

    case CANCELED_URL:
      return canceledUrl;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Unlike getFieldValue, a null field is rejected up front with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case SUCCESS_URL:
      return isSetSuccessUrl();
    case FAILURE_URL:
      return isSetFailureUrl();
    case REJECTED_URL:
      return isSetRejectedUrl();
    case CANCELED_URL:
      return isSetCanceledUrl();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Routes to the typed overload; null or any other type is unequal.
    if (that == null)
      return false;
    if (that instanceof MVTokenizeReturnUrls)
      return this.equals((MVTokenizeReturnUrls) that);
    return false;
  }

  /**
   * Per field, both unset counts as a match, exactly one set means unequal, and two set values are
   * compared with String.equals; for example successUrl "a" against an unset successUrl returns
   * false at the first field.
   */
  public boolean equals(MVTokenizeReturnUrls that) {
    if (that == null)
      return false;

    boolean this_present_successUrl = this.isSetSuccessUrl();
    boolean that_present_successUrl = that.isSetSuccessUrl();
    if (this_present_successUrl || that_present_successUrl) {
      if (!(this_present_successUrl && that_present_successUrl))
        return false;
      if (!this.successUrl.equals(that.successUrl))
        return false;
    }

    boolean this_present_failureUrl = this.isSetFailureUrl();
    boolean that_present_failureUrl = that.isSetFailureUrl();
    if (this_present_failureUrl || that_present_failureUrl) {
      if (!(this_present_failureUrl && that_present_failureUrl))
        return false;
      if (!this.failureUrl.equals(that.failureUrl))
        return false;
    }

    boolean this_present_rejectedUrl = this.isSetRejectedUrl();
    boolean that_present_rejectedUrl = that.isSetRejectedUrl();
    if (this_present_rejectedUrl || that_present_rejectedUrl) {
      if (!(this_present_rejectedUrl && that_present_rejectedUrl))
        return false;
      if (!this.rejectedUrl.equals(that.rejectedUrl))
        return false;
    }

    boolean this_present_canceledUrl = this.isSetCanceledUrl();
    boolean that_present_canceledUrl = that.isSetCanceledUrl();
    if (this_present_canceledUrl || that_present_canceledUrl) {
      if (!(this_present_canceledUrl && that_present_canceledUrl))
        return false;
      if (!this.canceledUrl.equals(that.canceledUrl))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // For each field its presence is appended before its value, so an unset field still
    // contributes; the builder is constructed with 1 and its hash field is the result.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_successUrl = isSetSuccessUrl();
    builder.append(present_successUrl);
    if (present_successUrl)
      builder.append(successUrl);

    boolean present_failureUrl = isSetFailureUrl();
    builder.append(present_failureUrl);
    if (present_failureUrl)
      builder.append(failureUrl);

    boolean present_rejectedUrl = isSetRejectedUrl();
    builder.append(present_rejectedUrl);
    if (present_rejectedUrl)
      builder.append(rejectedUrl);

    boolean present_canceledUrl = isSetCanceledUrl();
    builder.append(present_canceledUrl);
    if (present_canceledUrl)
      builder.append(canceledUrl);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An argument of another type fails this cast with ClassCastException, and a subclass instance
    // is ordered by class name instead of by fields.
    MVTokenizeReturnUrls other = (MVTokenizeReturnUrls) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance with successUrl unset sorts before
    // one with it set, whatever the other fields hold.
    lastComparison = Boolean.valueOf(isSetSuccessUrl()).compareTo(other.isSetSuccessUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccessUrl()) {
      // Reached only when both are set, since the presence comparison above returned otherwise;
      // later fields decide only on a tie here.
      lastComparison = TBaseHelper.compareTo(this.successUrl, other.successUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFailureUrl()).compareTo(other.isSetFailureUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFailureUrl()) {
      lastComparison = TBaseHelper.compareTo(this.failureUrl, other.failureUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRejectedUrl()).compareTo(other.isSetRejectedUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRejectedUrl()) {
      lastComparison = TBaseHelper.compareTo(this.rejectedUrl, other.rejectedUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCanceledUrl()).compareTo(other.isSetCanceledUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCanceledUrl()) {
      lastComparison = TBaseHelper.compareTo(this.canceledUrl, other.canceledUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Picks the scheme by the protocol's reported scheme class and lets it fill this instance;
    // fields absent from the input keep their previous values.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Every field is printed, unset ones as null, for example MVTokenizeReturnUrls(successUrl:a,
    // failureUrl:null, rejectedUrl:null, canceledUrl:null).
    StringBuilder sb = new StringBuilder("MVTokenizeReturnUrls(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("successUrl:");
    if (this.successUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.successUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("failureUrl:");
    if (this.failureUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.failureUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("rejectedUrl:");
    if (this.rejectedUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.rejectedUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("canceledUrl:");
    if (this.canceledUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.canceledUrl);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks, so neither scheme rejects a struct with any url unset, even though the fields
   * are noted as required.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes this struct as Thrift compact-protocol bytes straight onto the
   * object stream, wrapping a TException in an IOException so callers see an ordinary
   * serialization failure.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reverses writeObject by reading compact-protocol bytes back into this instance; the compact
   * protocol reports the standard scheme, so this goes through the tagged-field reader.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new scheme on every call, so no scheme instance is shared between reads and writes.
   */
  private static class MVTokenizeReturnUrlsStandardSchemeFactory implements SchemeFactory {
    public MVTokenizeReturnUrlsStandardScheme getScheme() {
      return new MVTokenizeReturnUrlsStandardScheme();
    }
  }

  private static class MVTokenizeReturnUrlsStandardScheme extends StandardScheme<MVTokenizeReturnUrls> {

    /**
     * Reads tagged fields until the stop marker; an unknown id or a known id with the wrong type
     * is skipped, and readFieldEnd runs after every field so the protocol stays aligned.
     */
    public void read(TProtocol iprot, MVTokenizeReturnUrls struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // SUCCESS_URL
            if (schemeField.type == 11) {
              struct.successUrl = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // FAILURE_URL
            if (schemeField.type == 11) {
              struct.failureUrl = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // REJECTED_URL
            if (schemeField.type == 11) {
              struct.rejectedUrl = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // CANCELED_URL
            if (schemeField.type == 11) {
              struct.canceledUrl = iprot.readString();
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
     * Calls validate first, then writes only non-null urls, each under its fixed id, and ends with
     * the stop marker.
     */
    public void write(TProtocol oprot, MVTokenizeReturnUrls struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.successUrl != null) {
        oprot.writeFieldBegin(SUCCESS_URL_FIELD_DESC);
        oprot.writeString(struct.successUrl);
        oprot.writeFieldEnd();
      }
      if (struct.failureUrl != null) {
        oprot.writeFieldBegin(FAILURE_URL_FIELD_DESC);
        oprot.writeString(struct.failureUrl);
        oprot.writeFieldEnd();
      }
      if (struct.rejectedUrl != null) {
        oprot.writeFieldBegin(REJECTED_URL_FIELD_DESC);
        oprot.writeString(struct.rejectedUrl);
        oprot.writeFieldEnd();
      }
      if (struct.canceledUrl != null) {
        oprot.writeFieldBegin(CANCELED_URL_FIELD_DESC);
        oprot.writeString(struct.canceledUrl);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTokenizeReturnUrlsTupleSchemeFactory implements SchemeFactory {
    public MVTokenizeReturnUrlsTupleScheme getScheme() {
      return new MVTokenizeReturnUrlsTupleScheme();
    }
  }

  /**
   * Used only for protocols reporting TupleScheme, which is what lets the cast to TTupleProtocol
   * hold; since no ids are sent, both sides must agree on the field order.
   */
  private static class MVTokenizeReturnUrlsTupleScheme extends TupleScheme<MVTokenizeReturnUrls> {

    @Override
    public void write(TProtocol prot, MVTokenizeReturnUrls struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field i+1; for example, only successUrl and canceledUrl set gives bits 0 and
      // 3, followed by exactly two strings.
      BitSet optionals = new BitSet();
      if (struct.isSetSuccessUrl()) {
        optionals.set(0);
      }
      if (struct.isSetFailureUrl()) {
        optionals.set(1);
      }
      if (struct.isSetRejectedUrl()) {
        optionals.set(2);
      }
      if (struct.isSetCanceledUrl()) {
        optionals.set(3);
      }
      // Four bits because the struct has four fields; read must use the same width and order or
      // the strings after the mask land in the wrong fields.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetSuccessUrl()) {
        oprot.writeString(struct.successUrl);
      }
      if (struct.isSetFailureUrl()) {
        oprot.writeString(struct.failureUrl);
      }
      if (struct.isSetRejectedUrl()) {
        oprot.writeString(struct.rejectedUrl);
      }
      if (struct.isSetCanceledUrl()) {
        oprot.writeString(struct.canceledUrl);
      }
    }

    @Override
    public void read(TProtocol prot, MVTokenizeReturnUrls struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Strings are consumed in the order they were written; a clear bit leaves that field as it
      // was instead of nulling it.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.successUrl = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.failureUrl = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.rejectedUrl = iprot.readString();
      }
      if (incoming.get(3)) {
        struct.canceledUrl = iprot.readString();
      }
    }
  }
}
