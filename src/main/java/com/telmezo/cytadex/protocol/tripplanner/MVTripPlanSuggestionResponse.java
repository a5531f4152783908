/*
 * Carries an optional list of trip plan itineraries as a Thrift struct, encoded by the standard or
 * tuple scheme that schemes maps to the protocol's getScheme() class. The standard scheme writes
 * field 1 as a list header (element type and count) followed by each itinerary. The tuple scheme
 * writes a one-bit presence mask, a bare 32-bit count and then the itineraries. Each itinerary
 * encodes itself through its own read and write. Java serialization goes through the same code via
 * a compact protocol on the object stream.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import hashing.HashCodeBuilder;
import app.support.MessageFormatter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVTripPlanSuggestionResponse implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Field header that the standard scheme writes before itineraries: type 15 is Thrift's LIST, and
   * 1 is the field id that the reader's switch matches.
   */
  public static final TField STRUCT_DESC = new TField("itineraries", (byte) 15, (short) 1);

  /**
   * Maps a scheme class to its factory; read and write index it with TProtocol.getScheme().
   */
  public static final HashMap schemes;
  static {
    schemes = new HashMap();
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
  }

  /**
   * Null marks the field unset; an empty list counts as set and is written with a count of 0.
   */
  public List<MVTripPlanItinerary> itineraries;

  public enum _Fields implements TFieldIdEnum {
    ITINERARIES((short) 1, "itineraries");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Builds the name index once at class load for findByName.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1, so callers can skip unknown fields.
     */
    public static _Fields findByThriftId(int paramInt) {
      switch (paramInt) {
        case 1 :
          return ITINERARIES;
        default :
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id raises IllegalArgumentException with a message from
     * MessageFormatter.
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
    // Describes the field as a list (type 15) of MVTripPlanItinerary structs (type 12) with
    // requirement type 3, Thrift's default.
    localMap.put(_Fields.ITINERARIES, new FieldMetaData("itineraries", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVTripPlanItinerary.class))));
    metaDataMap = Collections.unmodifiableMap(localMap);
    // Registers the map under this class during class initialisation, before any instance exists.
    FieldMetaData.addStructMetaDataMap(MVTripPlanSuggestionResponse.class, metaDataMap);
  }

  public MVTripPlanSuggestionResponse() {}

  /**
   * Stores the caller's list itself, so later changes to that list show up in this struct.
   */
  public MVTripPlanSuggestionResponse(List<MVTripPlanItinerary> itineraries) {
    this();
    this.itineraries = itineraries;
  }

  /**
   * Deep copy: a new ArrayList sized to the source, holding a copy of each itinerary made by its
   * copy constructor, in the same order.
   */
  public MVTripPlanSuggestionResponse(MVTripPlanSuggestionResponse other) {
    if (other.isSetItineraries()) {
      List<MVTripPlanItinerary> copiedItineraries = new ArrayList<MVTripPlanItinerary>(other.itineraries.size());
      for (MVTripPlanItinerary other_element : other.itineraries) {
        copiedItineraries.add(new MVTripPlanItinerary(other_element));
      }
      this.itineraries = copiedItineraries;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVTripPlanSuggestionResponse(this);
  }

  public final boolean isSetItineraries() {
    return this.itineraries != null;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == null) {
      return false;
    }

    if (other instanceof MVTripPlanSuggestionResponse) {
      MVTripPlanSuggestionResponse that = (MVTripPlanSuggestionResponse) other;
      boolean thisPresentItineraries = true && this.isSetItineraries();
      boolean thatPresentItineraries = true && that.isSetItineraries();
      // Uses List.equals, so equality is order-sensitive: [A, B] and [B, A] differ. Both unset
      // counts as equal, but an empty list and null do not.
      if (!thisPresentItineraries && !thatPresentItineraries
          || thisPresentItineraries && thatPresentItineraries && this.itineraries.equals(that.itineraries)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // The presence flag is hashed before the list, so null and an empty list feed different inputs
    // to the builder.
    boolean present_itineraries = true && (isSetItineraries());
    builder.append(present_itineraries);
    if (present_itineraries) {
      builder.append(itineraries);
    }

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast runs before the class check, so an unrelated type throws ClassCastException and the
    // name comparison only orders subclasses.
    MVTripPlanSuggestionResponse other = (MVTripPlanSuggestionResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // false sorts before true, so a response without itineraries orders before one that has them.
    lastComparison = Boolean.valueOf(isSetItineraries()).compareTo(other.isSetItineraries());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetItineraries()) {
      // TBaseHelper compares list sizes first and then elements in order, so a list of 2 sorts
      // before a list of 3 whatever they hold.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.itineraries, other.itineraries);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Dispatches to the standard or tuple scheme matched to the protocol; the factory returns a new
   * scheme per call.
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
    StringBuilder sb = new StringBuilder("MVTripPlanSuggestionResponse(");

    sb.append("itineraries:");
    if (this.itineraries == null) {
      sb.append("null");
    } else {
      sb.append(this.itineraries);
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
   * Fills this instance in place from the compact encoding; if field 1 is absent, itineraries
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
      MVTripPlanSuggestionResponse struct = (MVTripPlanSuggestionResponse) base;
      TField schemeField;
      iProto.readStructBegin();
      // Reads tagged fields until STOP, so the field order in the stream does not matter.
      while (true) {
        schemeField = iProto.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1:
            // Only a LIST-typed field 1 is decoded; any other type for that id is skipped whole.
            if (schemeField.type == TType.LIST) {
              TList tmp_itineraries = iProto.readListBegin();
              // The list is presized from the header count; a count of 3, for example, reads
              // exactly three itinerary structs in turn, appended in stream order.
              struct.itineraries = new ArrayList<MVTripPlanItinerary>(tmp_itineraries.size);
              for (int _i = 0; _i < tmp_itineraries.size; ++_i) {
                MVTripPlanItinerary elem_itineraries;
                elem_itineraries = new MVTripPlanItinerary();
                elem_itineraries.read(iProto);
                struct.itineraries.add(elem_itineraries);
              }
              iProto.readListEnd();
            } else {
              TProtocolUtil.skip(iProto, schemeField.type);
            }
            break;
          // Unknown ids are skipped, so input with extra fields still reads.
          default:
            TProtocolUtil.skip(iProto, schemeField.type);
        }
        iProto.readFieldEnd();
      }
      iProto.readStructEnd();
    }

    @Override
    public final void write(TProtocol oProto, TBase base) throws TException {
      MVTripPlanSuggestionResponse struct = (MVTripPlanSuggestionResponse) base;

      // begins the struct
      oProto.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // An unset list writes no field; an empty one writes a header with size 0 and no elements.
      if (struct.itineraries != null) {
        oProto.writeFieldBegin(MVTripPlanSuggestionResponse.STRUCT_DESC);
        // The header records element type 12 (struct) and the element count that the reader loops
        // over.
        oProto.writeListBegin(new TList((byte) 12, struct.itineraries.size()));
        for (MVTripPlanItinerary elem : struct.itineraries) {
          elem.write(oProto);
        }
        oProto.writeListEnd();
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
      MVTripPlanSuggestionResponse struct = (MVTripPlanSuggestionResponse) base;
      TTupleProtocol oProto = (TTupleProtocol) prot;
      // Presence mask of width 1, where bit 0 stands for itineraries; the tuple encoding has no
      // field ids, so both sides rely on the same field order.
      BitSet optionals = new BitSet();
      if (struct.isSetItineraries()) {
        optionals.set(0);
      }
      oProto.writeBitSet(optionals, 1);
      if (struct.isSetItineraries()) {
        // The count is a bare i32 with no element type; two itineraries, for example, give bit 0
        // set, then 2, then the two structs.
        oProto.writeI32(struct.itineraries.size());
        for (MVTripPlanItinerary elem : struct.itineraries) {
          elem.write(oProto);
        }
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVTripPlanSuggestionResponse struct = (MVTripPlanSuggestionResponse) base;
      TTupleProtocol iProto = (TTupleProtocol) prot;
      BitSet incoming = iProto.readBitSet(1);
      // Mirrors the writer: with bit 0 set it reads the count and then that many itineraries;
      // otherwise the field is left as it was.
      if (incoming.get(0)) {
        int size = iProto.readI32();
        struct.itineraries = new ArrayList<MVTripPlanItinerary>(size);
        for (int i = 0; i < size; ++i) {
          MVTripPlanItinerary itinerary;
          itinerary = new MVTripPlanItinerary();
          itinerary.read(iProto);
          struct.itineraries.add(itinerary);
        }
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
