/*
 * Wraps one optional MVServiceAlertDetails struct for Thrift transport; it counts as present
 * exactly when the reference is non-null. Copying, equality, hashing, ordering and validation all
 * hand off to the nested struct once it is present. The standard scheme reads and writes it as
 * tagged field 1 and skips everything else. The tuple scheme writes a one-bit presence mask
 * followed by the struct's own encoding.
 */
package com.telmezo.cytadex.protocol.dordeNex;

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
 * The answer to a service alert by id request.
 */
public class MVGetServiceAlertByIdResponse implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetServiceAlertByIdResponse");
  /**
   * Field id 1 with Thrift type code 12 (struct); the standard reader parses field 1 only when it
   * carries this type.
   */
  public static final TField SERVICE_ALERT_FIELD_DESC = new TField("serviceAlert", (byte) 12, (short) 1);

  /**
   * Scheme class to factory; read and write look up the protocol's getScheme() here and get a new
   * scheme object on each call.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVGetServiceAlertByIdResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVGetServiceAlertByIdResponseTupleSchemeFactory());
  }

  /**
   * There is no isset bit for object fields, so a null reference is the only sign that the alert
   * is absent.
   */
  public MVServiceAlertDetails serviceAlert; // optional

  /**
   * A single constant for id 1; findByThriftId returns null for any other id,
   * findByThriftIdOrThrow throws IllegalArgumentException instead, and findByName looks up the
   * byName map.
   */
  public enum _Fields implements TFieldIdEnum {
    SERVICE_ALERT((short) 1, "serviceAlert");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // SERVICE_ALERT
          return SERVICE_ALERT;
        default:
          return null;
      }
    }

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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement code 2 marks serviceAlert optional, and the StructMetaData ties type 12 to
    // MVServiceAlertDetails for lookups by class.
    tmpMap.put(_Fields.SERVICE_ALERT, new FieldMetaData("serviceAlert", (byte) 2, new StructMetaData((byte) 12, MVServiceAlertDetails.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVGetServiceAlertByIdResponse.class, metaDataMap);
  }

  public MVGetServiceAlertByIdResponse() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVGetServiceAlertByIdResponse(MVGetServiceAlertByIdResponse other) {
    // The nested alert is rebuilt through the MVServiceAlertDetails constructor that takes an
    // instance, so the two responses hold different alert objects; an absent alert stays null.
    if (other.isSetServiceAlert()) {
      this.serviceAlert = new MVServiceAlertDetails(other.serviceAlert);
    }
  }

  public MVGetServiceAlertByIdResponse deepCopy() {
    return new MVGetServiceAlertByIdResponse(this);
  }

  public void clear() {
    this.serviceAlert = null;
  }

  public void unsetServiceAlert() {
    this.serviceAlert = null;
  }

  /** Returns true if field serviceAlert is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceAlert() {
    return this.serviceAlert != null;
  }

  /**
   * Only false has an effect, nulling the field; true does nothing because presence comes from the
   * reference, so readers can call it after assigning.
   */
  public void setServiceAlertIsSet(boolean value) {
    if (!value) {
      this.serviceAlert = null;
    }
  }

  /**
   * Stores the given object itself, not a copy, so later changes made through the caller's
   * reference show up here; a value of another type throws ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case SERVICE_ALERT:
      if (value == null) {
        unsetServiceAlert();
      } else {
        this.serviceAlert = (MVServiceAlertDetails) value;
      }
      break;

    }
  }

  /**
   * Returns the live nested reference, or null when the alert is unset.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case SERVICE_ALERT:
      return serviceAlert;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case SERVICE_ALERT:
      return isSetServiceAlert();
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
    if (that instanceof MVGetServiceAlertByIdResponse)
      return this.equals((MVGetServiceAlertByIdResponse) that);
    return false;
  }

  /**
   * Both absent counts as equal; when both are present the answer comes from
   * MVServiceAlertDetails.equals; one present and one absent never match.
   */
  public boolean equals(MVGetServiceAlertByIdResponse that) {
    if (that == null)
      return false;

    boolean this_present_serviceAlert = true && this.isSetServiceAlert();
    boolean that_present_serviceAlert = true && that.isSetServiceAlert();
    if (this_present_serviceAlert || that_present_serviceAlert) {
      if (!(this_present_serviceAlert && that_present_serviceAlert))
        return false;
      if (!this.serviceAlert.equals(that.serviceAlert))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The presence flag goes in first and the nested alert only when present, so equal responses
    // hash alike.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_serviceAlert = true && (isSetServiceAlert());
    builder.append(present_serviceAlert);
    if (present_serviceAlert)
      builder.append(serviceAlert);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An unrelated object fails the cast with ClassCastException, so the class-name comparison
    // only separates subclasses.
    MVGetServiceAlertByIdResponse other = (MVGetServiceAlertByIdResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An absent alert sorts before a present one; two present alerts are ordered by
    // TBaseHelper.compareTo on the nested structs.
    lastComparison = Boolean.valueOf(isSetServiceAlert()).compareTo(other.isSetServiceAlert());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceAlert()) {
      lastComparison = TBaseHelper.compareTo(this.serviceAlert, other.serviceAlert);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * StandardScheme gives the tagged-field form and TupleScheme the mask form; the scheme's read
   * fills this instance in place.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only present fields are printed, so an empty response prints
    // MVGetServiceAlertByIdResponse().
    StringBuilder sb = new StringBuilder("MVGetServiceAlertByIdResponse(");
    boolean first = true;

    if (isSetServiceAlert()) {
      if (!first) sb.append(", ");
      sb.append("serviceAlert:");
      if (this.serviceAlert == null) {
        sb.append("null");
      } else {
        sb.append(this.serviceAlert);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * An absent alert passes because the field is optional; a present one must pass its own
   * validate, and both standard scheme methods call this.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (serviceAlert != null) {
      serviceAlert.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization uses the Thrift compact encoding written into the object stream; a
      // TException becomes an IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Reads back the compact encoding that writeObject produced, filling this instance.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVGetServiceAlertByIdResponseStandardSchemeFactory implements SchemeFactory {
    public MVGetServiceAlertByIdResponseStandardScheme getScheme() {
      return new MVGetServiceAlertByIdResponseStandardScheme();
    }
  }

  private static class MVGetServiceAlertByIdResponseStandardScheme extends StandardScheme<MVGetServiceAlertByIdResponse> {

    public void read(TProtocol iprot, MVGetServiceAlertByIdResponse struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads fields until STOP; field 1 is parsed only with type 12, and a mismatched type or any
      // unknown id is skipped, leaving serviceAlert as it was.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // SERVICE_ALERT
            if (schemeField.type == 12) {
              // A fresh MVServiceAlertDetails reads its own encoding from the same protocol
              // position.
              struct.serviceAlert = new MVServiceAlertDetails();
              struct.serviceAlert.read(iprot);
              struct.setServiceAlertIsSet(true);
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

    public void write(TProtocol oprot, MVGetServiceAlertByIdResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Field 1 is written only when an alert is present, so an empty response is just the field
      // stop.
      if (struct.serviceAlert != null) {
        if (struct.isSetServiceAlert()) {
          oprot.writeFieldBegin(SERVICE_ALERT_FIELD_DESC);
          struct.serviceAlert.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVGetServiceAlertByIdResponseTupleSchemeFactory implements SchemeFactory {
    public MVGetServiceAlertByIdResponseTupleScheme getScheme() {
      return new MVGetServiceAlertByIdResponseTupleScheme();
    }
  }

  private static class MVGetServiceAlertByIdResponseTupleScheme extends TupleScheme<MVGetServiceAlertByIdResponse> {

    @Override
    public void write(TProtocol prot, MVGetServiceAlertByIdResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // A one-bit mask goes first, then the nested alert only if bit 0 is set; no field ids are
      // written, so both sides must agree on this layout.
      BitSet optionals = new BitSet();
      if (struct.isSetServiceAlert()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetServiceAlert()) {
        struct.serviceAlert.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVGetServiceAlertByIdResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the one-bit mask and, when bit 0 is on, a new MVServiceAlertDetails from the same
      // protocol; otherwise serviceAlert is left unchanged.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.serviceAlert = new MVServiceAlertDetails();
        struct.serviceAlert.read(iprot);
        struct.setServiceAlertIsSet(true);
      }
    }
  }
}
