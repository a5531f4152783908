/*
 * Models a request with one optional string, ticketId (field 1), and serializes it through
 * Thrift's pluggable scheme mechanism. read and write look up a factory in the static schemes map
 * by the protocol's scheme class and hand the struct to a new standard or tuple scheme instance.
 * The standard scheme writes tagged fields and, on read, skips unknown or mistyped ones. The tuple
 * scheme writes a one-bit presence mask followed by the value. Java serialization uses the same
 * path through TCompactProtocol, and presence everywhere means ticketId is non-null.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
 * Asks for the details of a web ticket.
 */
public class MVGetWebTicketDetailsRequest implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetWebTicketDetailsRequest");
  /**
   * Type code 11 is Thrift's STRING type, and 1 is the field id the standard scheme writes and
   * expects.
   */
  public static final TField TICKET_ID_FIELD_DESC = new TField("ticketId", (byte) 11, (short) 1);

  /**
   * Holds two entries, standard and tuple, registered in the static block below; read and write
   * choose between them by the protocol's getScheme().
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVGetWebTicketDetailsRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVGetWebTicketDetailsRequestTupleSchemeFactory());
  }

  public String ticketId; // optional

  public enum _Fields implements TFieldIdEnum {
    TICKET_ID((short) 1, "ticketId");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Built from all constants at class load, so findByName is one map lookup and returns null
      // for an unknown name.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TICKET_ID
          return TICKET_ID;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id such as 7 throws IllegalArgumentException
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
   * Records ticketId as an optional string field and registers the map with FieldMetaData under
   * this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TICKET_ID, new FieldMetaData("ticketId", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVGetWebTicketDetailsRequest.class, metaDataMap);
  }

  public MVGetWebTicketDetailsRequest() {
  }

  /**
   * Passing null leaves ticketId unset, since presence is the non-null value.
   */
  public MVGetWebTicketDetailsRequest(
    String ticketId)
  {
    this();
    this.ticketId = ticketId;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVGetWebTicketDetailsRequest(MVGetWebTicketDetailsRequest other) {
    // Strings are immutable, so sharing the reference is enough for a deep copy.
    if (other.isSetTicketId()) {
      this.ticketId = other.ticketId;
    }
  }

  public MVGetWebTicketDetailsRequest deepCopy() {
    return new MVGetWebTicketDetailsRequest(this);
  }

  public void clear() {
    this.ticketId = null;
  }

  public void unsetTicketId() {
    this.ticketId = null;
  }

  /** Returns true if field ticketId is set (has been assigned a value) and false otherwise */
  public boolean isSetTicketId() {
    return this.ticketId != null;
  }

  /**
   * Only false has an effect and clears the value; true leaves it alone, because presence is the
   * non-null value itself.
   */
  public void setTicketIdIsSet(boolean value) {
    if (!value) {
      this.ticketId = null;
    }
  }

  /**
   * A null value unsets the field; a value that is not a String makes the cast throw
   * ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case TICKET_ID:
      if (value == null) {
        unsetTicketId();
      } else {
        this.ticketId = (String) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case TICKET_ID:
      return ticketId;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Null is rejected here with IllegalArgumentException rather than reaching the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case TICKET_ID:
      return isSetTicketId();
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
    if (that instanceof MVGetWebTicketDetailsRequest)
      return this.equals((MVGetWebTicketDetailsRequest) that);
    return false;
  }

  /**
   * Both unset counts as equal, exactly one set is unequal, and both set falls back to
   * String.equals.
   */
  public boolean equals(MVGetWebTicketDetailsRequest that) {
    if (that == null)
      return false;

    boolean this_present_ticketId = true && this.isSetTicketId();
    boolean that_present_ticketId = true && that.isSetTicketId();
    if (this_present_ticketId || that_present_ticketId) {
      if (!(this_present_ticketId && that_present_ticketId))
        return false;
      if (!this.ticketId.equals(that.ticketId))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Appends the presence flag before the value, so an unset and a set ticketId feed the builder
    // different input even before the value is added.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_ticketId = true && (isSetTicketId());
    builder.append(present_ticketId);
    if (present_ticketId)
      builder.append(ticketId);

    return builder.hash;
  }

  /**
   * Throws ClassCastException for an argument of another type; for a subclass instance, class
   * names decide before any field is compared.
   */
  @Override
  public int compareTo(Object o) {
    MVGetWebTicketDetailsRequest other = (MVGetWebTicketDetailsRequest) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts unset before set: an unset this against a set other gives
    // false.compareTo(true) = -1.
    lastComparison = Boolean.valueOf(isSetTicketId()).compareTo(other.isSetTicketId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTicketId()) {
      // Reached only when both are set, because the presence comparison has already returned
      // otherwise; the values then compare in String order.
      lastComparison = TBaseHelper.compareTo(this.ticketId, other.ticketId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol picks the scheme, so the same struct reads tagged fields from a standard
    // protocol and a bit mask from a tuple protocol.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, so an unset request renders as MVGetWebTicketDetailsRequest().
    StringBuilder sb = new StringBuilder("MVGetWebTicketDetailsRequest(");
    boolean first = true;

    if (isSetTicketId()) {
      if (!first) sb.append(", ");
      sb.append("ticketId:");
      if (this.ticketId == null) {
        sb.append("null");
      } else {
        sb.append(this.ticketId);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct in Thrift compact form and wraps any TException in an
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
   * Mirror of writeObject: reads the compact form back into this instance and wraps a TException
   * in an IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVGetWebTicketDetailsRequestStandardSchemeFactory implements SchemeFactory {
    public MVGetWebTicketDetailsRequestStandardScheme getScheme() {
      return new MVGetWebTicketDetailsRequestStandardScheme();
    }
  }

  private static class MVGetWebTicketDetailsRequestStandardScheme extends StandardScheme<MVGetWebTicketDetailsRequest> {

    public void read(TProtocol iprot, MVGetWebTicketDetailsRequest struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        // Field 1 is taken only when its wire type is string (11); any other type for id 1, and
        // any other id, is skipped so the rest of the struct still reads.
        switch (schemeField.id) {
          case 1: // TICKET_ID
            if (schemeField.type == 11) {
              struct.ticketId = iprot.readString();
              struct.setTicketIdIsSet(true);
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

    public void write(TProtocol oprot, MVGetWebTicketDetailsRequest struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset ticketId writes no field at all, leaving only the stop marker.
      if (struct.ticketId != null) {
        if (struct.isSetTicketId()) {
          oprot.writeFieldBegin(TICKET_ID_FIELD_DESC);
          oprot.writeString(struct.ticketId);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVGetWebTicketDetailsRequestTupleSchemeFactory implements SchemeFactory {
    public MVGetWebTicketDetailsRequestTupleScheme getScheme() {
      return new MVGetWebTicketDetailsRequestTupleScheme();
    }
  }

  private static class MVGetWebTicketDetailsRequestTupleScheme extends TupleScheme<MVGetWebTicketDetailsRequest> {

    @Override
    public void write(TProtocol prot, MVGetWebTicketDetailsRequest struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 stands for ticketId; the mask is written with width 1, and the value follows only
      // when the bit is set.
      BitSet optionals = new BitSet();
      if (struct.isSetTicketId()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetTicketId()) {
        oprot.writeString(struct.ticketId);
      }
    }

    @Override
    public void read(TProtocol prot, MVGetWebTicketDetailsRequest struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must use the same one-bit width as the writer, because tuple data carries no field tags; a
      // different width would shift every later read.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.ticketId = iprot.readString();
        struct.setTicketIdIsSet(true);
      }
    }
  }
}
