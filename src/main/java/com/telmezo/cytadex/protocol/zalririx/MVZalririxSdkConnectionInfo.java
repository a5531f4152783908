/*
 * Holds five connection strings as Thrift fields 1 to 5 and serializes them through one of two
 * schemes chosen from the protocol in use: a tagged-field scheme for ordinary protocols and a
 * bitset-plus-values scheme for the tuple protocol. A field is present exactly when it is
 * non-null, so the unset, isSet and setXIsSet methods all work by nulling or testing the field,
 * and equals, hashCode, compareTo and both schemes share that rule. Java serialization goes
 * through the same read and write using a compact protocol over the object stream. Field metadata
 * is built once at class load and registered with FieldMetaData.
 */
package com.telmezo.cytadex.protocol.zalririx;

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

public class MVZalririxSdkConnectionInfo implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVZalririxSdkConnectionInfo");
  /**
   * Byte 11 is the wire type the standard scheme checks for every field before calling readString.
   */
  public static final TField APP_DOMAIN_FIELD_DESC = new TField("appDomain", (byte) 11, (short) 1);
  public static final TField APP_NAME_FIELD_DESC = new TField("appName", (byte) 11, (short) 2);
  public static final TField CLIENT_ID_FIELD_DESC = new TField("clientId", (byte) 11, (short) 3);
  public static final TField API_BASE_URL_FIELD_DESC = new TField("apiBaseUrl", (byte) 11, (short) 4);
  public static final TField IDP_HINT_FIELD_DESC = new TField("idpHint", (byte) 11, (short) 5);

  /**
   * Maps each scheme kind to its factory; read and write look up the entry by the class a protocol
   * reports from getScheme, so a tuple protocol selects the tuple scheme and other protocols the
   * standard one.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVZalririxSdkConnectionInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVZalririxSdkConnectionInfoTupleSchemeFactory());
  }

  public String appDomain; // required
  public String appName; // required
  public String clientId; // required
  public String apiBaseUrl; // required
  public String idpHint; // required

  public enum _Fields implements TFieldIdEnum {
    APP_DOMAIN((short) 1, "appDomain"),
    APP_NAME((short) 2, "appName"),
    CLIENT_ID((short) 3, "clientId"),
    API_BASE_URL((short) 4, "apiBaseUrl"),
    IDP_HINT((short) 5, "idpHint");

    /**
     * Filled from every constant in the static block so findByName is one map lookup; an unknown
     * name yields null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Direct switch from wire id to constant; ids outside 1 to 5 return null, which fieldForId
     * passes on unchanged.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // APP_DOMAIN
          return APP_DOMAIN;
        case 2: // APP_NAME
          return APP_NAME;
        case 3: // CLIENT_ID
          return CLIENT_ID;
        case 4: // API_BASE_URL
          return API_BASE_URL;
        case 5: // IDP_HINT
          return IDP_HINT;
        default:
          return null;
      }
    }

    /**
     * For callers that need a constant: an unknown id throws IllegalArgumentException instead of
     * returning null.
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
   * Read-only map built once at class load and registered for this class, so
   * FieldMetaData.getStructMetaDataMap can return it.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Each entry records the field name, requirement byte 1 and value type 11; the requirement is
    // kept only as metadata, because validate performs no checks.
    tmpMap.put(_Fields.APP_DOMAIN, new FieldMetaData("appDomain", (byte) 1, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.APP_NAME, new FieldMetaData("appName", (byte) 1, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.CLIENT_ID, new FieldMetaData("clientId", (byte) 1, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.API_BASE_URL, new FieldMetaData("apiBaseUrl", (byte) 1, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.IDP_HINT, new FieldMetaData("idpHint", (byte) 1, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVZalririxSdkConnectionInfo.class, metaDataMap);
  }

  public MVZalririxSdkConnectionInfo() {
  }

  /**
   * Assigns all five in id order; passing null for any of them leaves that field unset.
   */
  public MVZalririxSdkConnectionInfo(String appDomain, String appName, String clientId, String apiBaseUrl, String idpHint) {
    this();
    this.appDomain = appDomain;
    this.appName = appName;
    this.clientId = clientId;
    this.apiBaseUrl = apiBaseUrl;
    this.idpHint = idpHint;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVZalririxSdkConnectionInfo(MVZalririxSdkConnectionInfo other) {
    // Each field is copied only when set, and an unset source field leaves the new one null, the
    // same state; sharing the references is enough because String is immutable.
    if (other.isSetAppDomain()) {
      this.appDomain = other.appDomain;
    }
    if (other.isSetAppName()) {
      this.appName = other.appName;
    }
    if (other.isSetClientId()) {
      this.clientId = other.clientId;
    }
    if (other.isSetApiBaseUrl()) {
      this.apiBaseUrl = other.apiBaseUrl;
    }
    if (other.isSetIdpHint()) {
      this.idpHint = other.idpHint;
    }
  }

  public MVZalririxSdkConnectionInfo deepCopy() {
    return new MVZalririxSdkConnectionInfo(this);
  }

  /**
   * Nulls all five fields, the same state the no-argument constructor leaves.
   */
  public void clear() {
    this.appDomain = null;
    this.appName = null;
    this.clientId = null;
    this.apiBaseUrl = null;
    this.idpHint = null;
  }

  public void unsetAppDomain() {
    this.appDomain = null;
  }

  /** Returns true if field appDomain is set (has been assigned a value) and false otherwise */
  public boolean isSetAppDomain() {
    return this.appDomain != null;
  }

  /**
   * Set state is the field's non-null value, so true does nothing and only false has an effect,
   * nulling the field.
   */
  public void setAppDomainIsSet(boolean value) {
    if (!value) {
      this.appDomain = null;
    }
  }

  public void unsetAppName() {
    this.appName = null;
  }

  /** Returns true if field appName is set (has been assigned a value) and false otherwise */
  public boolean isSetAppName() {
    return this.appName != null;
  }

  public void setAppNameIsSet(boolean value) {
    if (!value) {
      this.appName = null;
    }
  }

  public void unsetClientId() {
    this.clientId = null;
  }

  /** Returns true if field clientId is set (has been assigned a value) and false otherwise */
  public boolean isSetClientId() {
    return this.clientId != null;
  }

  public void setClientIdIsSet(boolean value) {
    if (!value) {
      this.clientId = null;
    }
  }

  public void unsetApiBaseUrl() {
    this.apiBaseUrl = null;
  }

  /** Returns true if field apiBaseUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetApiBaseUrl() {
    return this.apiBaseUrl != null;
  }

  public void setApiBaseUrlIsSet(boolean value) {
    if (!value) {
      this.apiBaseUrl = null;
    }
  }

  public void unsetIdpHint() {
    this.idpHint = null;
  }

  /** Returns true if field idpHint is set (has been assigned a value) and false otherwise */
  public boolean isSetIdpHint() {
    return this.idpHint != null;
  }

  public void setIdpHintIsSet(boolean value) {
    if (!value) {
      this.idpHint = null;
    }
  }

  /**
   * The cast to _Fields throws ClassCastException for another TFieldIdEnum type; a null value
   * unsets the field, and any other value must be a String.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case APP_DOMAIN:
      if (value == null) {
        unsetAppDomain();
      } else {
        this.appDomain = (String) value;
      }
      break;

    case APP_NAME:
      if (value == null) {
        unsetAppName();
      } else {
        this.appName = (String) value;
      }
      break;

    case CLIENT_ID:
      if (value == null) {
        unsetClientId();
      } else {
        this.clientId = (String) value;
      }
      break;

    case API_BASE_URL:
      if (value == null) {
        unsetApiBaseUrl();
      } else {
        this.apiBaseUrl = (String) value;
      }
      break;

    case IDP_HINT:
      if (value == null) {
        unsetIdpHint();
      } else {
        this.idpHint = (String) value;
      }
      break;

    }
  }

  /**
   * Unset fields return null; the cast and switch reject the same inputs as setFieldValue.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case APP_DOMAIN:
      return appDomain;

    case APP_NAME:
      return appName;

    case CLIENT_ID:
      return clientId;

    case API_BASE_URL:
      return apiBaseUrl;

    case IDP_HINT:
      return idpHint;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected up front with IllegalArgumentException, before the cast and switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case APP_DOMAIN:
      return isSetAppDomain();
    case APP_NAME:
      return isSetAppName();
    case CLIENT_ID:
      return isSetClientId();
    case API_BASE_URL:
      return isSetApiBaseUrl();
    case IDP_HINT:
      return isSetIdpHint();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Sends instances of this class to the typed overload; anything else, null included, is unequal.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVZalririxSdkConnectionInfo)
      return this.equals((MVZalririxSdkConnectionInfo) that);
    return false;
  }

  /**
   * For each field in id order: if either side has it, both must have it and the strings must be
   * equal, while a field unset on both sides is skipped. Example: appDomain "a" against null
   * returns false at the first field. The leading true && does not change any result.
   */
  public boolean equals(MVZalririxSdkConnectionInfo that) {
    if (that == null)
      return false;

    boolean this_present_appDomain = true && this.isSetAppDomain();
    boolean that_present_appDomain = true && that.isSetAppDomain();
    if (this_present_appDomain || that_present_appDomain) {
      if (!(this_present_appDomain && that_present_appDomain))
        return false;
      if (!this.appDomain.equals(that.appDomain))
        return false;
    }

    boolean this_present_appName = true && this.isSetAppName();
    boolean that_present_appName = true && that.isSetAppName();
    if (this_present_appName || that_present_appName) {
      if (!(this_present_appName && that_present_appName))
        return false;
      if (!this.appName.equals(that.appName))
        return false;
    }

    boolean this_present_clientId = true && this.isSetClientId();
    boolean that_present_clientId = true && that.isSetClientId();
    if (this_present_clientId || that_present_clientId) {
      if (!(this_present_clientId && that_present_clientId))
        return false;
      if (!this.clientId.equals(that.clientId))
        return false;
    }

    boolean this_present_apiBaseUrl = true && this.isSetApiBaseUrl();
    boolean that_present_apiBaseUrl = true && that.isSetApiBaseUrl();
    if (this_present_apiBaseUrl || that_present_apiBaseUrl) {
      if (!(this_present_apiBaseUrl && that_present_apiBaseUrl))
        return false;
      if (!this.apiBaseUrl.equals(that.apiBaseUrl))
        return false;
    }

    boolean this_present_idpHint = true && this.isSetIdpHint();
    boolean that_present_idpHint = true && that.isSetIdpHint();
    if (this_present_idpHint || that_present_idpHint) {
      if (!(this_present_idpHint && that_present_idpHint))
        return false;
      if (!this.idpHint.equals(that.idpHint))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // For each field in id order, appends its presence flag and, only when present, its value,
    // mirroring the presence rules of equals so equal instances append the same sequence.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_appDomain = true && (isSetAppDomain());
    builder.append(present_appDomain);
    if (present_appDomain)
      builder.append(appDomain);

    boolean present_appName = true && (isSetAppName());
    builder.append(present_appName);
    if (present_appName)
      builder.append(appName);

    boolean present_clientId = true && (isSetClientId());
    builder.append(present_clientId);
    if (present_clientId)
      builder.append(clientId);

    boolean present_apiBaseUrl = true && (isSetApiBaseUrl());
    builder.append(present_apiBaseUrl);
    if (present_apiBaseUrl)
      builder.append(apiBaseUrl);

    boolean present_idpHint = true && (isSetIdpHint());
    builder.append(present_idpHint);
    if (present_idpHint)
      builder.append(idpHint);

    return builder.hash;
  }

  /**
   * The cast throws ClassCastException for other types. Fields are compared in id order; for each,
   * an unset field sorts before a set one because Boolean false compares below true, and the
   * strings are compared with TBaseHelper only when both are set. Example: appDomain null against
   * "a" gives -1 at once, while equal appDomains move on to appName.
   */
  @Override
  public int compareTo(Object o) {
    MVZalririxSdkConnectionInfo other = (MVZalririxSdkConnectionInfo) o;
    // Classes differ only when a subclass is involved; they are then ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetAppDomain()).compareTo(other.isSetAppDomain());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppDomain()) {
      lastComparison = TBaseHelper.compareTo(this.appDomain, other.appDomain);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppName()).compareTo(other.isSetAppName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppName()) {
      lastComparison = TBaseHelper.compareTo(this.appName, other.appName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClientId()).compareTo(other.isSetClientId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClientId()) {
      lastComparison = TBaseHelper.compareTo(this.clientId, other.clientId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetApiBaseUrl()).compareTo(other.isSetApiBaseUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetApiBaseUrl()) {
      lastComparison = TBaseHelper.compareTo(this.apiBaseUrl, other.apiBaseUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIdpHint()).compareTo(other.isSetIdpHint());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIdpHint()) {
      lastComparison = TBaseHelper.compareTo(this.idpHint, other.idpHint);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The scheme is chosen by the class the protocol's getScheme returns, and its factory makes a
    // new scheme object on every call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field in id order, null ones as "null", for example
    // MVZalririxSdkConnectionInfo(appDomain:a, appName:null, clientId:c, apiBaseUrl:u, idpHint:h);
    // first is true only before the first field, so no separator leads.
    StringBuilder sb = new StringBuilder("MVZalririxSdkConnectionInfo(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("appDomain:");
    if (this.appDomain == null) {
      sb.append("null");
    } else {
      sb.append(this.appDomain);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("appName:");
    if (this.appName == null) {
      sb.append("null");
    } else {
      sb.append(this.appName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("clientId:");
    if (this.clientId == null) {
      sb.append("null");
    } else {
      sb.append(this.clientId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("apiBaseUrl:");
    if (this.apiBaseUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.apiBaseUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("idpHint:");
    if (this.idpHint == null) {
      sb.append("null");
    } else {
      sb.append(this.idpHint);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No checks are made here, so write proceeds with any mix of null fields.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct with the compact protocol over the object stream, which
   * selects the standard scheme; a TException is wrapped because writeObject may only throw
   * IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirrors writeObject, reading the compact-encoded fields back into this instance; fields
   * missing from the stream stay null.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new scheme per call; the scheme classes here hold no fields, so each call costs only
   * an allocation.
   */
  private static class MVZalririxSdkConnectionInfoStandardSchemeFactory implements SchemeFactory {
    public MVZalririxSdkConnectionInfoStandardScheme getScheme() {
      return new MVZalririxSdkConnectionInfoStandardScheme();
    }
  }

  /**
   * Writes each non-null field as id, type and value, and reads fields back by id until the stop
   * marker.
   */
  private static class MVZalririxSdkConnectionInfoStandardScheme extends StandardScheme<MVZalririxSdkConnectionInfo> {

    public void read(TProtocol iprot, MVZalririxSdkConnectionInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        // Dispatch is by id, and within a case the value is read only if its type byte is 11;
        // otherwise it is skipped, so a known id with another type leaves the struct field
        // untouched.
        switch (schemeField.id) {
          case 1: // APP_DOMAIN
            if (schemeField.type == 11) {
              struct.appDomain = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // APP_NAME
            if (schemeField.type == 11) {
              struct.appName = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CLIENT_ID
            if (schemeField.type == 11) {
              struct.clientId = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // API_BASE_URL
            if (schemeField.type == 11) {
              struct.apiBaseUrl = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // IDP_HINT
            if (schemeField.type == 11) {
              struct.idpHint = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped by type, keeping the stream aligned for the fields that
            // follow.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVZalririxSdkConnectionInfo struct) throws TException {
      // validate runs before writeStructBegin, so an exception from it leaves the protocol
      // untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are omitted; with all five null the output is only the struct's stop marker.
      if (struct.appDomain != null) {
        oprot.writeFieldBegin(APP_DOMAIN_FIELD_DESC);
        oprot.writeString(struct.appDomain);
        oprot.writeFieldEnd();
      }
      if (struct.appName != null) {
        oprot.writeFieldBegin(APP_NAME_FIELD_DESC);
        oprot.writeString(struct.appName);
        oprot.writeFieldEnd();
      }
      if (struct.clientId != null) {
        oprot.writeFieldBegin(CLIENT_ID_FIELD_DESC);
        oprot.writeString(struct.clientId);
        oprot.writeFieldEnd();
      }
      if (struct.apiBaseUrl != null) {
        oprot.writeFieldBegin(API_BASE_URL_FIELD_DESC);
        oprot.writeString(struct.apiBaseUrl);
        oprot.writeFieldEnd();
      }
      if (struct.idpHint != null) {
        oprot.writeFieldBegin(IDP_HINT_FIELD_DESC);
        oprot.writeString(struct.idpHint);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVZalririxSdkConnectionInfoTupleSchemeFactory implements SchemeFactory {
    public MVZalririxSdkConnectionInfoTupleScheme getScheme() {
      return new MVZalririxSdkConnectionInfoTupleScheme();
    }
  }

  /**
   * Encodes presence as a 5-bit set in field order, followed by the present values only, with no
   * ids or type bytes, so reader and writer must agree on bit order and field count.
   */
  private static class MVZalririxSdkConnectionInfoTupleScheme extends TupleScheme<MVZalririxSdkConnectionInfo> {

    @Override
    public void write(TProtocol prot, MVZalririxSdkConnectionInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetAppDomain()) {
        optionals.set(0);
      }
      if (struct.isSetAppName()) {
        optionals.set(1);
      }
      if (struct.isSetClientId()) {
        optionals.set(2);
      }
      if (struct.isSetApiBaseUrl()) {
        optionals.set(3);
      }
      if (struct.isSetIdpHint()) {
        optionals.set(4);
      }
      // Example: with only appName and idpHint set, bits 1 and 4 are written, then those two
      // strings in that order.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetAppDomain()) {
        oprot.writeString(struct.appDomain);
      }
      if (struct.isSetAppName()) {
        oprot.writeString(struct.appName);
      }
      if (struct.isSetClientId()) {
        oprot.writeString(struct.clientId);
      }
      if (struct.isSetApiBaseUrl()) {
        oprot.writeString(struct.apiBaseUrl);
      }
      if (struct.isSetIdpHint()) {
        oprot.writeString(struct.idpHint);
      }
    }

    @Override
    public void read(TProtocol prot, MVZalririxSdkConnectionInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads exactly 5 bits, matching writeBitSet above; each set bit pulls the next string, so
      // value order follows bit order, and fields whose bit is clear keep their current value.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.appDomain = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.appName = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.clientId = iprot.readString();
      }
      if (incoming.get(3)) {
        struct.apiBaseUrl = iprot.readString();
      }
      if (incoming.get(4)) {
        struct.idpHint = iprot.readString();
      }
    }
  }
}
