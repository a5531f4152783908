/*
 * Holds a customer care request about a ticket as five optional strings (ticket id, request
 * context, email, selected problem type, description) with Thrift field ids 1 to 5. A field counts
 * as set exactly when it is non-null, so the isSet, unset and setIsSet methods all act on nullness
 * alone. read and write pick a serializer from the schemes map by the protocol's scheme class: the
 * standard scheme writes tagged fields and skips unknown ones, while the tuple scheme writes a
 * five-bit presence mask followed by the set values in field order. Equality, hashing, ordering
 * and toString treat absent fields alike and visit the fields in id order, and Java serialization
 * is routed through the Thrift compact protocol.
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
 * A dispute about a ticket sent to customer care: the ticket, the context it was raised in, the user's email, the kind
 * of problem and its description.
 */
public class MVTicketCustomerCareRequest implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTicketCustomerCareRequest");
  /**
   * Type code 11 is Thrift's string type; the standard scheme reader checks each incoming field
   * against it.
   */
  public static final TField TICKET_ID_FIELD_DESC = new TField("ticketId", (byte) 11, (short) 1);
  public static final TField REQUEST_CONTEXT_FIELD_DESC = new TField("requestContext", (byte) 11, (short) 2);
  public static final TField EMAIL_FIELD_DESC = new TField("email", (byte) 11, (short) 3);
  public static final TField SELECTED_PROBLEM_TYPE_FIELD_DESC = new TField("selectedProblemType", (byte) 11, (short) 4);
  public static final TField DESCRIPTION_FIELD_DESC = new TField("description", (byte) 11, (short) 5);

  /**
   * Maps each scheme class to a factory; read and write look up the protocol's getScheme() result
   * here, so a protocol reporting any other scheme class finds no entry.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTicketCustomerCareRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTicketCustomerCareRequestTupleSchemeFactory());
  }

  /**
   * null means absent; every presence check in this class tests for null.
   */
  public String ticketId; // optional
  public String requestContext; // optional
  public String email; // optional
  public String selectedProblemType; // optional
  public String description; // optional

  public enum _Fields implements TFieldIdEnum {
    TICKET_ID((short) 1, "ticketId"),
    REQUEST_CONTEXT((short) 2, "requestContext"),
    EMAIL((short) 3, "email"),
    SELECTED_PROBLEM_TYPE((short) 4, "selectedProblemType"),
    DESCRIPTION((short) 5, "description");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids return null; findByThriftIdOrThrow turns that into an IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TICKET_ID
          return TICKET_ID;
        case 2: // REQUEST_CONTEXT
          return REQUEST_CONTEXT;
        case 3: // EMAIL
          return EMAIL;
        case 4: // SELECTED_PROBLEM_TYPE
          return SELECTED_PROBLEM_TYPE;
        case 5: // DESCRIPTION
          return DESCRIPTION;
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

  /**
   * Describes each of the five fields as a string for Thrift metadata lookups and is registered
   * under this class once, when the class loads.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TICKET_ID, new FieldMetaData("ticketId", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.REQUEST_CONTEXT, new FieldMetaData("requestContext", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.EMAIL, new FieldMetaData("email", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.SELECTED_PROBLEM_TYPE, new FieldMetaData("selectedProblemType", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.DESCRIPTION, new FieldMetaData("description", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTicketCustomerCareRequest.class, metaDataMap);
  }

  public MVTicketCustomerCareRequest() {
  }

  public MVTicketCustomerCareRequest(
    String ticketId,
    String requestContext,
    String email,
    String selectedProblemType,
    String description)
  {
    // Any null argument simply leaves that field absent.
    this();
    this.ticketId = ticketId;
    this.requestContext = requestContext;
    this.email = email;
    this.selectedProblemType = selectedProblemType;
    this.description = description;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTicketCustomerCareRequest(MVTicketCustomerCareRequest other) {
    // Strings are immutable, so copying the references of the set fields gives an independent
    // copy; unset fields stay null.
    if (other.isSetTicketId()) {
      this.ticketId = other.ticketId;
    }
    if (other.isSetRequestContext()) {
      this.requestContext = other.requestContext;
    }
    if (other.isSetEmail()) {
      this.email = other.email;
    }
    if (other.isSetSelectedProblemType()) {
      this.selectedProblemType = other.selectedProblemType;
    }
    if (other.isSetDescription()) {
      this.description = other.description;
    }
  }

  public MVTicketCustomerCareRequest deepCopy() {
    return new MVTicketCustomerCareRequest(this);
  }

  public void clear() {
    // Returns every field to absent, after which write emits a struct with only the STOP marker.
    this.ticketId = null;
    this.requestContext = null;
    this.email = null;
    this.selectedProblemType = null;
    this.description = null;
  }

  public void unsetTicketId() {
    this.ticketId = null;
  }

  /** Returns true if field ticketId is set (has been assigned a value) and false otherwise */
  public boolean isSetTicketId() {
    return this.ticketId != null;
  }

  public void setTicketIdIsSet(boolean value) {
    // Passing true has no effect, since being set just means non-null; the readers call it with
    // true right after assigning, where it changes nothing, while false clears the field.
    if (!value) {
      this.ticketId = null;
    }
  }

  public void unsetRequestContext() {
    this.requestContext = null;
  }

  /** Returns true if field requestContext is set (has been assigned a value) and false otherwise */
  public boolean isSetRequestContext() {
    return this.requestContext != null;
  }

  public void setRequestContextIsSet(boolean value) {
    if (!value) {
      this.requestContext = null;
    }
  }

  public void unsetEmail() {
    this.email = null;
  }

  /** Returns true if field email is set (has been assigned a value) and false otherwise */
  public boolean isSetEmail() {
    return this.email != null;
  }

  public void setEmailIsSet(boolean value) {
    if (!value) {
      this.email = null;
    }
  }

  public void unsetSelectedProblemType() {
    this.selectedProblemType = null;
  }

  /** Returns true if field selectedProblemType is set (has been assigned a value) and false otherwise */
  public boolean isSetSelectedProblemType() {
    return this.selectedProblemType != null;
  }

  public void setSelectedProblemTypeIsSet(boolean value) {
    if (!value) {
      this.selectedProblemType = null;
    }
  }

  public void unsetDescription() {
    this.description = null;
  }

  /** Returns true if field description is set (has been assigned a value) and false otherwise */
  public boolean isSetDescription() {
    return this.description != null;
  }

  public void setDescriptionIsSet(boolean value) {
    if (!value) {
      this.description = null;
    }
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    // A null value unsets the field and any other value is cast to String, so a non-String throws
    // ClassCastException; a field constant from another struct fails the cast to _Fields.
    switch ((_Fields) field) {
    case TICKET_ID:
      if (value == null) {
        unsetTicketId();
      } else {
        this.ticketId = (String) value;
      }
      break;

    case REQUEST_CONTEXT:
      if (value == null) {
        unsetRequestContext();
      } else {
        this.requestContext = (String) value;
      }
      break;

    case EMAIL:
      if (value == null) {
        unsetEmail();
      } else {
        this.email = (String) value;
      }
      break;

    case SELECTED_PROBLEM_TYPE:
      if (value == null) {
        unsetSelectedProblemType();
      } else {
        this.selectedProblemType = (String) value;
      }
      break;

    case DESCRIPTION:
      if (value == null) {
        unsetDescription();
      } else {
        this.description = (String) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    // All five constants return from their case, so the trailing throw is not reached for any of
    // them; a null field throws NullPointerException at the switch.
    switch ((_Fields) field) {
    case TICKET_ID:
      return ticketId;

    case REQUEST_CONTEXT:
      return requestContext;

    case EMAIL:
      return email;

    case SELECTED_PROBLEM_TYPE:
      return selectedProblemType;

    case DESCRIPTION:
      return description;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Unlike getFieldValue, a null field is rejected with IllegalArgumentException before the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case TICKET_ID:
      return isSetTicketId();
    case REQUEST_CONTEXT:
      return isSetRequestContext();
    case EMAIL:
      return isSetEmail();
    case SELECTED_PROBLEM_TYPE:
      return isSetSelectedProblemType();
    case DESCRIPTION:
      return isSetDescription();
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
    if (that instanceof MVTicketCustomerCareRequest)
      return this.equals((MVTicketCustomerCareRequest) that);
    return false;
  }

  /**
   * For each field in id order: absent on both sides passes, present on one side only fails, and
   * present on both compares the strings. For example, two requests that each hold only email "x"
   * are equal although every other field is null.
   */
  public boolean equals(MVTicketCustomerCareRequest that) {
    if (that == null)
      return false;

    boolean this_present_ticketId = true && this.isSetTicketId();
    boolean that_present_ticketId = true && that.isSetTicketId();
    if (this_present_ticketId || that_present_ticketId) {
      if (!(this_present_ticketId && that_present_ticketId))
        return false;
      // The strings are compared only after both sides are known to be present, so equals never
      // calls a method on a null field.
      if (!this.ticketId.equals(that.ticketId))
        return false;
    }

    boolean this_present_requestContext = true && this.isSetRequestContext();
    boolean that_present_requestContext = true && that.isSetRequestContext();
    if (this_present_requestContext || that_present_requestContext) {
      if (!(this_present_requestContext && that_present_requestContext))
        return false;
      if (!this.requestContext.equals(that.requestContext))
        return false;
    }

    boolean this_present_email = true && this.isSetEmail();
    boolean that_present_email = true && that.isSetEmail();
    if (this_present_email || that_present_email) {
      if (!(this_present_email && that_present_email))
        return false;
      if (!this.email.equals(that.email))
        return false;
    }

    boolean this_present_selectedProblemType = true && this.isSetSelectedProblemType();
    boolean that_present_selectedProblemType = true && that.isSetSelectedProblemType();
    if (this_present_selectedProblemType || that_present_selectedProblemType) {
      if (!(this_present_selectedProblemType && that_present_selectedProblemType))
        return false;
      if (!this.selectedProblemType.equals(that.selectedProblemType))
        return false;
    }

    boolean this_present_description = true && this.isSetDescription();
    boolean that_present_description = true && that.isSetDescription();
    if (this_present_description || that_present_description) {
      if (!(this_present_description && that_present_description))
        return false;
      if (!this.description.equals(that.description))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Appends each field's presence flag and, only when present, its value to the builder, so the
    // hash follows the same presence rules as equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_ticketId = true && (isSetTicketId());
    // The flag is appended even for an absent field, so a request with only ticketId set and one
    // with only requestContext set feed the builder different flag sequences.
    builder.append(present_ticketId);
    if (present_ticketId)
      builder.append(ticketId);

    boolean present_requestContext = true && (isSetRequestContext());
    builder.append(present_requestContext);
    if (present_requestContext)
      builder.append(requestContext);

    boolean present_email = true && (isSetEmail());
    builder.append(present_email);
    if (present_email)
      builder.append(email);

    boolean present_selectedProblemType = true && (isSetSelectedProblemType());
    builder.append(present_selectedProblemType);
    if (present_selectedProblemType)
      builder.append(selectedProblemType);

    boolean present_description = true && (isSetDescription());
    builder.append(present_description);
    if (present_description)
      builder.append(description);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Casts first, so an argument of another type throws ClassCastException and a null throws
    // NullPointerException at getClass. For each field in id order, an absent field sorts before a
    // present one and, when both are present, the strings decide; for example, if this has a
    // ticket id and other does not, the result is positive at the first field and later fields are
    // not looked at.
    MVTicketCustomerCareRequest other = (MVTicketCustomerCareRequest) o;
    // Reached only for a subclass, since the cast above already requires this type; differing
    // classes are then ordered by name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean.valueOf(true).compareTo(false) is 1 and the reverse is -1, which puts absent fields
    // first.
    lastComparison = Boolean.valueOf(isSetTicketId()).compareTo(other.isSetTicketId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTicketId()) {
      lastComparison = TBaseHelper.compareTo(this.ticketId, other.ticketId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRequestContext()).compareTo(other.isSetRequestContext());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRequestContext()) {
      lastComparison = TBaseHelper.compareTo(this.requestContext, other.requestContext);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
    lastComparison = Boolean.valueOf(isSetSelectedProblemType()).compareTo(other.isSetSelectedProblemType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSelectedProblemType()) {
      lastComparison = TBaseHelper.compareTo(this.selectedProblemType, other.selectedProblemType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDescription()).compareTo(other.isSetDescription());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDescription()) {
      lastComparison = TBaseHelper.compareTo(this.description, other.description);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The standard and tuple schemes lay out bytes differently, so data must be read with the same
    // scheme it was written with.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields appear, separated by ", "; a request holding just email x prints
    // "MVTicketCustomerCareRequest(email:x)".
    StringBuilder sb = new StringBuilder("MVTicketCustomerCareRequest(");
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
    if (isSetRequestContext()) {
      if (!first) sb.append(", ");
      sb.append("requestContext:");
      if (this.requestContext == null) {
        sb.append("null");
      } else {
        sb.append(this.requestContext);
      }
      first = false;
    }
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
    if (isSetSelectedProblemType()) {
      if (!first) sb.append(", ");
      sb.append("selectedProblemType:");
      if (this.selectedProblemType == null) {
        sb.append("null");
      } else {
        sb.append(this.selectedProblemType);
      }
      first = false;
    }
    if (isSetDescription()) {
      if (!first) sb.append(", ");
      sb.append("description:");
      if (this.description == null) {
        sb.append("null");
      } else {
        sb.append(this.description);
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
   * Java serialization writes the struct with Thrift's compact protocol onto the object stream,
   * rethrowing any TException as an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back what writeObject produced, so both must keep using the same protocol.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each call returns a new scheme object; the schemes map holds the factories, not the schemes.
   */
  private static class MVTicketCustomerCareRequestStandardSchemeFactory implements SchemeFactory {
    public MVTicketCustomerCareRequestStandardScheme getScheme() {
      return new MVTicketCustomerCareRequestStandardScheme();
    }
  }

  private static class MVTicketCustomerCareRequestStandardScheme extends StandardScheme<MVTicketCustomerCareRequest> {

    public void read(TProtocol iprot, MVTicketCustomerCareRequest struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TICKET_ID
            if (schemeField.type == 11) {
              struct.ticketId = iprot.readString();
              struct.setTicketIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // REQUEST_CONTEXT
            if (schemeField.type == 11) {
              struct.requestContext = iprot.readString();
              struct.setRequestContextIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // EMAIL
            if (schemeField.type == 11) {
              struct.email = iprot.readString();
              struct.setEmailIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SELECTED_PROBLEM_TYPE
            if (schemeField.type == 11) {
              struct.selectedProblemType = iprot.readString();
              struct.setSelectedProblemTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // DESCRIPTION
            if (schemeField.type == 11) {
              struct.description = iprot.readString();
              struct.setDescriptionIsSet(true);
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
     * Writes only non-null fields, each under its own id, and ends with the STOP marker that the
     * reader's loop waits for.
     */
    public void write(TProtocol oprot, MVTicketCustomerCareRequest struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.ticketId != null) {
        if (struct.isSetTicketId()) {
          oprot.writeFieldBegin(TICKET_ID_FIELD_DESC);
          oprot.writeString(struct.ticketId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.requestContext != null) {
        if (struct.isSetRequestContext()) {
          oprot.writeFieldBegin(REQUEST_CONTEXT_FIELD_DESC);
          oprot.writeString(struct.requestContext);
          oprot.writeFieldEnd();
        }
      }
      if (struct.email != null) {
        if (struct.isSetEmail()) {
          oprot.writeFieldBegin(EMAIL_FIELD_DESC);
          oprot.writeString(struct.email);
          oprot.writeFieldEnd();
        }
      }
      if (struct.selectedProblemType != null) {
        if (struct.isSetSelectedProblemType()) {
          oprot.writeFieldBegin(SELECTED_PROBLEM_TYPE_FIELD_DESC);
          oprot.writeString(struct.selectedProblemType);
          oprot.writeFieldEnd();
        }
      }
      if (struct.description != null) {
        if (struct.isSetDescription()) {
          oprot.writeFieldBegin(DESCRIPTION_FIELD_DESC);
          oprot.writeString(struct.description);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTicketCustomerCareRequestTupleSchemeFactory implements SchemeFactory {
    public MVTicketCustomerCareRequestTupleScheme getScheme() {
      return new MVTicketCustomerCareRequestTupleScheme();
    }
  }

  private static class MVTicketCustomerCareRequestTupleScheme extends TupleScheme<MVTicketCustomerCareRequest> {

    /**
     * Writes a five-bit mask where bit i marks field id i + 1, then the set strings in the same
     * order with no field headers. For example, with only email and description set, bits 2 and 4
     * are on and exactly two strings follow, email then description. The cast requires a
     * TTupleProtocol.
     */
    @Override
    public void write(TProtocol prot, MVTicketCustomerCareRequest struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetTicketId()) {
        optionals.set(0);
      }
      if (struct.isSetRequestContext()) {
        optionals.set(1);
      }
      if (struct.isSetEmail()) {
        optionals.set(2);
      }
      if (struct.isSetSelectedProblemType()) {
        optionals.set(3);
      }
      if (struct.isSetDescription()) {
        optionals.set(4);
      }
      // The width 5 must match the readBitSet(5) call in the tuple reader.
      oprot.writeBitSet(optionals, 5);
      // Values follow the mask in field order, so each set field adds one string after it.
      if (struct.isSetTicketId()) {
        oprot.writeString(struct.ticketId);
      }
      if (struct.isSetRequestContext()) {
        oprot.writeString(struct.requestContext);
      }
      if (struct.isSetEmail()) {
        oprot.writeString(struct.email);
      }
      if (struct.isSetSelectedProblemType()) {
        oprot.writeString(struct.selectedProblemType);
      }
      if (struct.isSetDescription()) {
        oprot.writeString(struct.description);
      }
    }

    @Override
    public void read(TProtocol prot, MVTicketCustomerCareRequest struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must mirror write exactly: the same five-bit mask, then strings in field order. Fields
      // whose bit is clear are left untouched rather than cleared, so reading into a used instance
      // keeps their old values.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.ticketId = iprot.readString();
        struct.setTicketIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.requestContext = iprot.readString();
        struct.setRequestContextIsSet(true);
      }
      if (incoming.get(2)) {
        struct.email = iprot.readString();
        struct.setEmailIsSet(true);
      }
      if (incoming.get(3)) {
        struct.selectedProblemType = iprot.readString();
        struct.setSelectedProblemTypeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.description = iprot.readString();
        struct.setDescriptionIsSet(true);
      }
    }
  }
}
