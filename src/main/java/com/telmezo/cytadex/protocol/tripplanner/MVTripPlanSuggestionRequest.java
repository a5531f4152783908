/*
 * Wraps one optional trip plan request as a Thrift struct and encodes it with either of two
 * schemes chosen by the protocol in use. read and write look up a scheme factory in schemes using
 * the protocol's getScheme() class. The standard scheme writes a tagged field and, on read, loops
 * over tagged fields. The tuple scheme writes a one-bit presence mask and then the bare nested
 * struct. Both standard read and write call validate on the nested request, and Java serialization
 * reuses this path by wrapping the object stream in a compact protocol.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import hashing.HashCodeBuilder;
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVTripPlanSuggestionRequest implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Field header that the standard scheme writes before tripPlanRequest: type 12 is Thrift's
   * STRUCT, and 1 is the field id that the reader's switch matches.
   */
  public static final TField STRUCT_DESC = new TField("tripPlanRequest", (byte) 12, (short) 1);

  /**
   * Maps a scheme class to its factory; read and write index it with TProtocol.getScheme(), so
   * each encoding in use needs an entry here.
   */
  public static final HashMap schemes;
  static {
    schemes = new HashMap();
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
  }

  /**
   * Null means unset: isSetTripPlanRequest, equals, hashCode, compareTo, toString and both schemes
   * all treat null as an absent field.
   */
  public MVTripPlanRequest tripPlanRequest;

  public enum _Fields implements TFieldIdEnum {
    TRIP_PLAN_REQUEST((short) 1, "tripPlanRequest");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Fills the name index once at class load, so findByName is a plain map lookup.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1, which lets callers skip unknown fields instead of
     * failing.
     */
    public static _Fields findByThriftId(int paramInt) {
      switch (paramInt) {
        case 1 :
          return TRIP_PLAN_REQUEST;
        default :
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id such as 7 raises IllegalArgumentException with a message
     * built by MessageFormatter.
     */
    public static _Fields findByThriftIdOrThrow(int paramInt) {
      _Fields fields = findByThriftId(paramInt);
      if (fields == null) {
        throw new IllegalArgumentException(MessageFormatter.format(paramInt, "Field ", " doesn't exist!"));
      }
      return fields;
    }

    public static _Fields findByName(String paramString) {
      return byName.get(paramString);
    }

    private final short thriftId;

    private final String fieldName;

    _Fields(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> localMap = new EnumMap(_Fields.class);
    // Requirement type 3 is Thrift's default requirement, and the value is described as a struct
    // (type 12) of MVTripPlanRequest.
    localMap.put(_Fields.TRIP_PLAN_REQUEST, new FieldMetaData("tripPlanRequest", (byte) 3, new StructMetaData((byte) 12, MVTripPlanRequest.class)));
    metaDataMap = Collections.unmodifiableMap(localMap);
    // Registers the map under this class during class initialisation, so Thrift's metadata lookup
    // finds it before any instance exists.
    FieldMetaData.addStructMetaDataMap(MVTripPlanSuggestionRequest.class, metaDataMap);
  }

  public MVTripPlanSuggestionRequest() {}

  /**
   * Keeps the given reference; the nested request is not copied here.
   */
  public MVTripPlanSuggestionRequest(MVTripPlanRequest tripPlanRequest) {
    this();
    this.tripPlanRequest = tripPlanRequest;
  }

  /**
   * Deep copy: the nested request is rebuilt through its own copy constructor, and an unset field
   * stays null.
   */
  public MVTripPlanSuggestionRequest(MVTripPlanSuggestionRequest other) {
    if (other.isSetTripPlanRequest()) {
      this.tripPlanRequest = new MVTripPlanRequest(other.tripPlanRequest);
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVTripPlanSuggestionRequest(this);
  }

  public final boolean isSetTripPlanRequest() {
    return this.tripPlanRequest != null;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == null) {
      return false;
    }

    if (other instanceof MVTripPlanSuggestionRequest) {
      MVTripPlanSuggestionRequest that = (MVTripPlanSuggestionRequest) other;
      boolean thisPresentTripPlanRequest = true && this.isSetTripPlanRequest();
      boolean thatPresentTripPlanRequest = true && that.isSetTripPlanRequest();
      // Equal when both lack a request, or both hold requests that are equal; one set and one
      // unset are unequal.
      if (!thisPresentTripPlanRequest && !thatPresentTripPlanRequest
          || thisPresentTripPlanRequest && thatPresentTripPlanRequest && this.tripPlanRequest.equals(that.tripPlanRequest)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // The presence flag is hashed first, then the value only when present, matching the cases
    // equals distinguishes.
    boolean present_tripPlanRequest = true && (isSetTripPlanRequest());
    builder.append(present_tripPlanRequest);
    if (present_tripPlanRequest) {
      builder.append(tripPlanRequest);
    }

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast runs before the class check, so an argument of an unrelated type throws
    // ClassCastException and the name comparison only orders subclasses.
    MVTripPlanSuggestionRequest other = (MVTripPlanSuggestionRequest) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean false sorts before true, so an instance without a request orders before one with it
    // and this returns a negative number.
    lastComparison = Boolean.valueOf(isSetTripPlanRequest()).compareTo(other.isSetTripPlanRequest());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Reached only when both sides agree on presence, so a set request is compared against a
    // non-null one.
    if (isSetTripPlanRequest()) {
      lastComparison = this.tripPlanRequest.compareTo(other.tripPlanRequest);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Dispatches to the standard or tuple scheme matched to the protocol; each call gets a fresh
   * scheme object from the factory.
   */
  @Override
  public final void read(TProtocol iProto) throws TException {
    ((org.apache.thrift.scheme.SchemeFactory) schemes.get(iProto.getScheme())).getScheme().read(iProto, this);
  }

  @Override
  public final void write(TProtocol oProto) throws TException {
    ((org.apache.thrift.scheme.SchemeFactory) schemes.get(oProto.getScheme())).getScheme().write(oProto, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVTripPlanSuggestionRequest(");

    sb.append("tripPlanRequest:");
    if (this.tripPlanRequest == null) {
      sb.append("null");
    } else {
      sb.append(this.tripPlanRequest);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization encodes through Thrift's compact protocol over the object stream, which
   * uses the standard scheme, and wraps any TException in IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Fills this instance in place from the same compact encoding; if field 1 is absent, the request
   * stays null.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new IOException(te);
    }
  }

  public static final class StandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    @Override
    public final org.apache.thrift.scheme.IScheme getScheme() {
      return new StandardScheme();
    }
  }

  public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
    @Override
    public final void read(TProtocol iProto, TBase base) throws TException {
      MVTripPlanSuggestionRequest struct = (MVTripPlanSuggestionRequest) base;
      TField schemeField;
      iProto.readStructBegin();
      // Reads tagged fields until the STOP marker, so the order of fields in the stream does not
      // matter.
      while (true) {
        schemeField = iProto.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1:
            // A field with id 1 but a type other than STRUCT is skipped rather than misread.
            if (schemeField.type == TType.STRUCT) {
              struct.tripPlanRequest = new MVTripPlanRequest();
              struct.tripPlanRequest.read(iProto);
            } else {
              TProtocolUtil.skip(iProto, schemeField.type);
            }
            break;
          // Unknown ids are skipped, so input from a sender with extra fields still reads.
          default:
            TProtocolUtil.skip(iProto, schemeField.type);
        }
        iProto.readFieldEnd();
      }
      iProto.readStructEnd();

      // Validation runs only after the whole struct is consumed and only when a request arrived;
      // an absent field is not checked.
      MVTripPlanRequest tripPlanRequest = struct.tripPlanRequest;
      if (tripPlanRequest != null) {
        tripPlanRequest.validate();
      }
    }

    @Override
    public final void write(TProtocol oProto, TBase base) throws TException {
      MVTripPlanSuggestionRequest struct = (MVTripPlanSuggestionRequest) base;
      // Validates before the struct header is written, so a failing request throws before any
      // bytes of this struct are emitted.
      MVTripPlanRequest tripPlanRequest = struct.tripPlanRequest;
      if (tripPlanRequest != null) {
        tripPlanRequest.validate();
      }

      // begins the struct
      oProto.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // An unset request writes no field at all; only the STOP marker follows.
      if (struct.tripPlanRequest != null) {
        oProto.writeFieldBegin(MVTripPlanSuggestionRequest.STRUCT_DESC);
        struct.tripPlanRequest.write(oProto);
        oProto.writeFieldEnd();
      }
      oProto.writeFieldStop();
      oProto.writeStructEnd();
    }

  }

  public static final class TupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    @Override
    public final org.apache.thrift.scheme.IScheme getScheme() {
      return new TupleScheme();
    }
  }

  public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVTripPlanSuggestionRequest struct = (MVTripPlanSuggestionRequest) base;
      TTupleProtocol oProto = (TTupleProtocol) prot;
      // Presence mask of width 1, where bit 0 stands for tripPlanRequest. The tuple encoding
      // carries no field ids or types, so reader and writer must take fields in the same order.
      BitSet optionals = new BitSet();
      if (struct.isSetTripPlanRequest()) {
        optionals.set(0);
      }
      oProto.writeBitSet(optionals, 1);
      // The nested request follows the mask directly, and only when bit 0 is set.
      if (struct.isSetTripPlanRequest()) {
        struct.tripPlanRequest.write(oProto);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVTripPlanSuggestionRequest struct = (MVTripPlanSuggestionRequest) base;
      TTupleProtocol iProto = (TTupleProtocol) prot;
      // Reads the same one-bit mask; with bit 0 clear, the field is left as it was.
      BitSet incoming = iProto.readBitSet(1);
      if (incoming.get(0)) {
        struct.tripPlanRequest = new MVTripPlanRequest();
        struct.tripPlanRequest.read(iProto);
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
