/*
 * Holds a nested return-URL struct and two optional strings, and moves them to and from Thrift
 * protocols. read and write look up a scheme factory in the static schemes map by the protocol's
 * scheme class. The standard scheme writes tagged fields ended by a stop marker; the tuple scheme
 * writes a three-bit presence mask followed by only the set values. Java serialization is routed
 * through the same read and write using the compact protocol. A field counts as set exactly when
 * it is non-null, and copying, equality, hashing, ordering and printing all follow that rule.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import hashing.HashCodeBuilder;

import java.io.Serializable;

import org.apache.thrift.TBase;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import app.support.MessageFormatter;

public class MVPostPurchaseWebInfo implements TBase, Serializable, Cloneable, Comparable {
  public com.telmezo.cytadex.protocol.payments.MVTokenizeReturnUrls returnUrls;
  public String postPurchaseToken;
  public String postPurchaseSuccessUrl;
  /**
   * The ids 1 to 3 in these descriptors are what the standard scheme puts on the wire, so they
   * must match the case labels in its read loop and the ids in _Fields.
   */
  public static final org.apache.thrift.protocol.TField RETURN_URLS_FIELD_DESC = new org.apache.thrift.protocol.TField("returnUrls", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  public static final org.apache.thrift.protocol.TField POST_PURCHASE_TOKEN_FIELD_DESC = new org.apache.thrift.protocol.TField("postPurchaseToken", org.apache.thrift.protocol.TType.STRING, (short)2);
  public static final org.apache.thrift.protocol.TField POST_PURCHASE_SUCCESS_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("postPurchaseSuccessUrl", org.apache.thrift.protocol.TType.STRING, (short)3);
  /**
   * Maps a scheme class such as StandardScheme to the factory that builds this struct's codec;
   * read and write both select from it by the protocol's getScheme() result.
   */
  public static final java.util.HashMap schemes = new java.util.HashMap();
  private _Fields[] optionals = new _Fields[]{_Fields.POST_PURCHASE_TOKEN,_Fields.POST_PURCHASE_SUCCESS_URL};

  static {
    schemes.put(StandardScheme.class, new MVPostPurchaseWebInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPostPurchaseWebInfoTupleSchemeFactory());
  }

    /**
     * Custom Java deserialization hook: it reads the whole struct as compact-protocol bytes from
     * the object stream, so the default field-by-field form is never used.
     */
    private void readObject(java.io.ObjectInputStream iprot) throws java.io.IOException, java.lang.ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(iprot)));
    } catch (org.apache.thrift.TException te) {
      // TException is checked and not an IOException, so it is wrapped to fit the signature
      // serialization requires.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Counterpart of readObject; both sides must use the same compact protocol, or bytes written
   * here cannot be read back.
   */
  private void writeObject(java.io.ObjectOutputStream oprot) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(oprot)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /** The set of fields this struct contains, along with convenience methods for finding them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    RETURN_URLS((short)1, "returnUrls"),
    POST_PURCHASE_TOKEN((short)2, "postPurchaseToken"),
    POST_PURCHASE_SUCCESS_URL((short)3, "postPurchaseSuccessUrl");

    /**
     * Filled once in the static block below from each constant's field name, so findByName is a
     * plain map lookup and returns null for an unknown name.
     */
    private static final java.util.Map<java.lang.String, _Fields> byName = new java.util.HashMap<java.lang.String, _Fields>();

    static {
      for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // The numeric ids mirror the constructor arguments; for example, 2 yields
      // POST_PURCHASE_TOKEN and 7 falls through to null.
      switch(fieldId) {
        case 1: // RETURN_URLS
          return RETURN_URLS;
        case 2: // POST_PURCHASE_TOKEN
          return POST_PURCHASE_TOKEN;
        case 3: // POST_PURCHASE_SUCCESS_URL
          return POST_PURCHASE_SUCCESS_URL;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but turns a miss into an IllegalArgumentException instead
      // of returning null.
      final _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new java.lang.IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(java.lang.String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final java.lang.String _fieldName;

    _Fields(short thriftId, java.lang.String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @java.lang.Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public java.lang.String getFieldName() {
      return _fieldName;
    }
  }

  public static final java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new java.util.EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // returnUrls uses the DEFAULT requirement while the two strings are OPTIONAL; this metadata
    // describes the fields, but the schemes below decide presence only by null checks.
    tmpMap.put(_Fields.RETURN_URLS, new org.apache.thrift.meta_data.FieldMetaData("returnUrls", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData((byte) 12, com.telmezo.cytadex.protocol.payments.MVTokenizeReturnUrls.class)));
    tmpMap.put(_Fields.POST_PURCHASE_TOKEN, new org.apache.thrift.meta_data.FieldMetaData("postPurchaseToken", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, false)));
    tmpMap.put(_Fields.POST_PURCHASE_SUCCESS_URL, new org.apache.thrift.meta_data.FieldMetaData("postPurchaseSuccessUrl", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, false)));
    // The EnumMap is wrapped read-only before it is published, then registered globally so generic
    // Thrift code can find this class's field metadata.
    metaDataMap = java.util.Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVPostPurchaseWebInfo.class, metaDataMap);
  }

  public MVPostPurchaseWebInfo() {
  }

  /**
   * Only returnUrls is taken here; both optional strings stay null, so they count as unset until
   * assigned.
   */
  public MVPostPurchaseWebInfo(
    com.telmezo.cytadex.protocol.payments.MVTokenizeReturnUrls returnUrls)
  {
    this();
    this.returnUrls = returnUrls;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVPostPurchaseWebInfo(MVPostPurchaseWebInfo other) {
    if (other.isSetReturnUrls()) {
      this.returnUrls = new com.telmezo.cytadex.protocol.payments.MVTokenizeReturnUrls(other.returnUrls);
    }
    if (other.isSetPostPurchaseToken()) {
      this.postPurchaseToken = other.postPurchaseToken;
    }
    if (other.isSetPostPurchaseSuccessUrl()) {
      this.postPurchaseSuccessUrl = other.postPurchaseSuccessUrl;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVPostPurchaseWebInfo(this);
  }

  /** Returns true if field returnUrls is set (has been assigned a value) and false otherwise */
  public final boolean isSetReturnUrls() {
    return this.returnUrls != null;
  }

  /** Returns true if field postPurchaseToken is set (has been assigned a value) and false otherwise */
  public final boolean isSetPostPurchaseToken() {
    return this.postPurchaseToken != null;
  }

  /** Returns true if field postPurchaseSuccessUrl is set (has been assigned a value) and false otherwise */
  public final boolean isSetPostPurchaseSuccessUrl() {
    return this.postPurchaseSuccessUrl != null;
  }

  @Override
  public final boolean equals(java.lang.Object that) {
    if (that == null)
      return false;
    if (that instanceof MVPostPurchaseWebInfo)
      return this.equalsTo((MVPostPurchaseWebInfo)that);
    return false;
  }

  public final boolean equalsTo(MVPostPurchaseWebInfo that) {
    if (that == null)
      return false;

    // Presence must match before values are compared: two unset fields are equal, and one set
    // against one unset makes the structs unequal without calling equals on a null.
    boolean this_present_returnUrls = true && this.isSetReturnUrls();
    boolean that_present_returnUrls = true && that.isSetReturnUrls();
    if (this_present_returnUrls || that_present_returnUrls) {
      if (!(this_present_returnUrls && that_present_returnUrls))
        return false;
      if (!this.returnUrls.equals(that.returnUrls))
        return false;
    }

    boolean this_present_postPurchaseToken = true && this.isSetPostPurchaseToken();
    boolean that_present_postPurchaseToken = true && that.isSetPostPurchaseToken();
    if (this_present_postPurchaseToken || that_present_postPurchaseToken) {
      if (!(this_present_postPurchaseToken && that_present_postPurchaseToken))
        return false;
      if (!this.postPurchaseToken.equals(that.postPurchaseToken))
        return false;
    }

    boolean this_present_postPurchaseSuccessUrl = true && this.isSetPostPurchaseSuccessUrl();
    boolean that_present_postPurchaseSuccessUrl = true && that.isSetPostPurchaseSuccessUrl();
    if (this_present_postPurchaseSuccessUrl || that_present_postPurchaseSuccessUrl) {
      if (!(this_present_postPurchaseSuccessUrl && that_present_postPurchaseSuccessUrl))
        return false;
      if (!this.postPurchaseSuccessUrl.equals(that.postPurchaseSuccessUrl))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Each field adds a presence flag and then its value only when set, which keeps the hash
    // consistent with equalsTo, where unset fields compare equal.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_returnUrls = true && (isSetReturnUrls());
    builder.append(present_returnUrls);
    if (present_returnUrls)
      builder.append(returnUrls);

    boolean present_postPurchaseToken = true && (isSetPostPurchaseToken());
    builder.append(present_postPurchaseToken);
    if (present_postPurchaseToken)
      builder.append(postPurchaseToken);

    boolean present_postPurchaseSuccessUrl = true && (isSetPostPurchaseSuccessUrl());
    builder.append(present_postPurchaseSuccessUrl);
    if (present_postPurchaseSuccessUrl)
      builder.append(postPurchaseSuccessUrl);

    // The result is read straight from the builder's hash field rather than from a method call.
    return builder.hash;
  }

  @Override
  public final int compareTo(java.lang.Object o) {
    // The cast comes first, so passing an object of another type throws ClassCastException before
    // the class-name comparison can run.
    MVPostPurchaseWebInfo other = (MVPostPurchaseWebInfo) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields compare in id order, and within each field an unset value sorts before a set one
    // because false orders below true; for example, if this has no returnUrls and the other does,
    // the result is -1 straight away.
    lastComparison = java.lang.Boolean.valueOf(isSetReturnUrls()).compareTo(other.isSetReturnUrls());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReturnUrls()) {
      // This runs only after the presence check showed both sides set, so the nested compareTo
      // never receives a null.
      lastComparison = this.returnUrls.compareTo(other.returnUrls);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetPostPurchaseToken()).compareTo(other.isSetPostPurchaseToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPostPurchaseToken()) {
      lastComparison = this.postPurchaseToken.compareTo(other.postPurchaseToken);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetPostPurchaseSuccessUrl()).compareTo(other.isSetPostPurchaseSuccessUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPostPurchaseSuccessUrl()) {
      lastComparison = this.postPurchaseSuccessUrl.compareTo(other.postPurchaseSuccessUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public final void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public final java.lang.String toString() {
    // returnUrls is always printed, even when null, while the optional strings appear only when
    // set; a struct with a null returnUrls and token abc prints as
    // MVPostPurchaseWebInfo(returnUrls:null, postPurchaseToken:abc).
    java.lang.StringBuilder sb = new java.lang.StringBuilder("MVPostPurchaseWebInfo(");
    sb.append("returnUrls:");
    if (this.returnUrls == null) {
      sb.append("null");
    } else {
      sb.append(this.returnUrls);
    }
    if (isSetPostPurchaseToken()) {
      sb.append(", ");
      sb.append("postPurchaseToken:");
      if (this.postPurchaseToken == null) {
        sb.append("null");
      } else {
        sb.append(this.postPurchaseToken);
      }
    }
    if (isSetPostPurchaseSuccessUrl()) {
      sb.append(", ");
      sb.append("postPurchaseSuccessUrl:");
      if (this.postPurchaseSuccessUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.postPurchaseSuccessUrl);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  public static final class MVPostPurchaseWebInfoStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPostPurchaseWebInfoStandardScheme();
    }
  }

  public static final class MVPostPurchaseWebInfoStandardScheme extends StandardScheme {

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot, TBase base) throws org.apache.thrift.TException {
      // Reads field headers until the STOP marker; any field whose id is unknown, or whose wire
      // type does not match the expected type, is skipped instead of failing the read.
      MVPostPurchaseWebInfo struct = (MVPostPurchaseWebInfo) base;
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        // A STOP header carries no field body, so the loop must leave before the switch and before
        // readFieldEnd.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // RETURN_URLS
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh nested instance is created and then filled from the same protocol, so the
              // nested struct's fields are consumed inline before the next header is read.
              struct.returnUrls = new com.telmezo.cytadex.protocol.payments.MVTokenizeReturnUrls();
              struct.returnUrls.read(iprot);
            } else {
              // Skipping uses the wire type to consume the mismatched value's bytes, which keeps
              // the stream aligned for the next field header.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // POST_PURCHASE_TOKEN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.postPurchaseToken = iprot.readString();
            } else {
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // POST_PURCHASE_SUCCESS_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.postPurchaseSuccessUrl = iprot.readString();
            } else {
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Fields absent from the input are not cleared here, so reading into a reused instance
        // keeps any values it already had.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot, TBase base) throws org.apache.thrift.TException {
      MVPostPurchaseWebInfo struct = (MVPostPurchaseWebInfo) base;

      // Every non-null field is written with its descriptor; null fields are left out entirely,
      // which the reader sees as absent.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.returnUrls != null) {
        oprot.writeFieldBegin(RETURN_URLS_FIELD_DESC);
        struct.returnUrls.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.postPurchaseToken != null) {
        if (struct.isSetPostPurchaseToken()) {
          oprot.writeFieldBegin(POST_PURCHASE_TOKEN_FIELD_DESC);
          oprot.writeString(struct.postPurchaseToken);
          oprot.writeFieldEnd();
        }
      }
      if (struct.postPurchaseSuccessUrl != null) {
        if (struct.isSetPostPurchaseSuccessUrl()) {
          oprot.writeFieldBegin(POST_PURCHASE_SUCCESS_URL_FIELD_DESC);
          oprot.writeString(struct.postPurchaseSuccessUrl);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker is required: the standard reader loops until it sees STOP, so without it
      // the reader would run on into whatever follows.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVPostPurchaseWebInfoTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPostPurchaseWebInfoTupleScheme();
    }
  }

  public static final class MVPostPurchaseWebInfoTupleScheme extends TupleScheme {

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
      MVPostPurchaseWebInfo struct = (MVPostPurchaseWebInfo) base;
      // This cast limits the tuple scheme to TTupleProtocol instances; any other protocol type
      // throws ClassCastException here.
      org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // The bit positions are fixed: bit 0 is returnUrls, bit 1 the token and bit 2 the success
      // URL. For example, token and URL set with returnUrls null sets bits 1 and 2, then writes
      // two strings.
      java.util.BitSet optionals = new java.util.BitSet();
      if (struct.isSetReturnUrls()) {
        optionals.set(0);
      }
      if (struct.isSetPostPurchaseToken()) {
        optionals.set(1);
      }
      if (struct.isSetPostPurchaseSuccessUrl()) {
        optionals.set(2);
      }
      // The width 3 must equal the reader's readBitSet(3); if a field is added, both the width and
      // the value order have to change together on each side.
      oprot.writeBitSet(optionals, 3);
      // Values follow the mask in the same order as the bits, with no field ids or types, so the
      // reader depends on exactly this order to know which bytes belong to which field.
      if (struct.isSetReturnUrls()) {
        struct.returnUrls.write(oprot);
      }
      if (struct.isSetPostPurchaseToken()) {
        oprot.writeString(struct.postPurchaseToken);
      }
      if (struct.isSetPostPurchaseSuccessUrl()) {
        oprot.writeString(struct.postPurchaseSuccessUrl);
      }
    }

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
      MVPostPurchaseWebInfo struct = (MVPostPurchaseWebInfo) base;
      org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Mirrors the writer: only fields whose bit is set are read, in bit order, and unset fields
      // keep whatever value the instance already held.
      java.util.BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.returnUrls = new com.telmezo.cytadex.protocol.payments.MVTokenizeReturnUrls();
        struct.returnUrls.read(iprot);
      }
      if (incoming.get(1)) {
        struct.postPurchaseToken = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.postPurchaseSuccessUrl = iprot.readString();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These TBase methods all pass this class or instance and the field enum to the shared
   * StructFields helper, so any field-level access by enum goes through that helper rather than
   * through the schemes above.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
