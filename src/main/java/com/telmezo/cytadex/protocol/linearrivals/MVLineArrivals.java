/*
 * Holds one line id and an optional list of MVArrival records as a Thrift struct, and moves it
 * across Thrift protocols and through Java serialization. The int lineId is marked set or unset by
 * a bit in __isset_bitfield, while arrivals counts as set exactly when the list is non-null.
 * equals, hashCode, compareTo, toString and both wire schemes check these presence flags before
 * they look at values. read and write pick a scheme from the static schemes map by the protocol's
 * scheme class: the standard scheme writes tagged fields and skips unknown ones, while the tuple
 * scheme writes a presence bitset followed by bare values. Java serialization reuses the same
 * write/read path over a compact protocol.
 */
package com.telmezo.cytadex.protocol.linearrivals;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * The arrivals of one line at a stop.
 */
public class MVLineArrivals implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Descriptors used by the standard scheme; Thrift type code 8 is I32 and 15 is LIST, and the
   * short ids 1 and 2 must match the case labels in both schemes and in _Fields.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVLineArrivals");
  public static final TField LINE_ID_FIELD_DESC = new TField("lineId", (byte) 8, (short) 1);
  public static final TField ARRIVALS_FIELD_DESC = new TField("arrivals", (byte) 15, (short) 2);

  /**
   * Maps a protocol's scheme class to the factory for this struct; read and write look up by the
   * protocol's getScheme(), so a protocol reporting any other scheme class gets null from get and
   * fails with a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVLineArrivalsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVLineArrivalsTupleSchemeFactory());
  }

  /**
   * A primitive can't be null, so whether lineId was given is kept in bit 0 of __isset_bitfield; a
   * value of 0 with the bit clear means absent.
   */
  public int lineId; // optional
  /**
   * Presence here is simply non-null, so an empty list still counts as set and is written out.
   */
  public List<MVArrival> arrivals; // optional

  /**
   * Ties each field's wire id to its name, for reflective access through setFieldValue,
   * getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    LINE_ID((short) 1, "lineId"),
    ARRIVALS((short) 2, "arrivals");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Fills the name index once at class load; findByName returns null for any name not listed
      // here.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // LINE_ID
          return LINE_ID;
        case 2: // ARRIVALS
          return ARRIVALS;
        default:
          return null;
      }
    }

    /**
     * Like findByThriftId, but an unknown id such as 3 becomes an IllegalArgumentException whose
     * message is built from that id.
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

  // isset id assignments
  private static final int __LINEID_ISSET_ID = 0;
  /**
   * One presence bit per primitive field; only bit 0 (lineId) is used, and the copy constructor
   * copies the whole byte.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement code 2 marks both fields optional, and the list metadata records element type 12
    // (struct) with class MVArrival.
    tmpMap.put(_Fields.LINE_ID, new FieldMetaData("lineId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.ARRIVALS, new FieldMetaData("arrivals", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVArrival.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this map against the class so Thrift's metadata lookup can find it.
    FieldMetaData.addStructMetaDataMap(MVLineArrivals.class, metaDataMap);
  }

  public MVLineArrivals() {
  }

  /**
   * Sets lineId and marks it present; arrivals stays null and therefore unset.
   */
  public MVLineArrivals(
    int lineId)
  {
    this();
    this.lineId = lineId;
    setLineIdIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVLineArrivals(MVLineArrivals other) {
    // Copying the bitfield carries lineId's presence flag along with its value, so an unset lineId
    // stays unset in the copy.
    __isset_bitfield = other.__isset_bitfield;
    this.lineId = other.lineId;
    if (other.isSetArrivals()) {
      // Each element is cloned through MVArrival's copy constructor, so changing the copy's
      // arrivals never touches the source; a null source list leaves this one null.
      List<MVArrival> __this__arrivals = new ArrayList<MVArrival>(other.arrivals.size());
      for (MVArrival other_element : other.arrivals) {
        __this__arrivals.add(new MVArrival(other_element));
      }
      this.arrivals = __this__arrivals;
    }
  }

  public MVLineArrivals deepCopy() {
    return new MVLineArrivals(this);
  }

  public void clear() {
    // Clears the presence bit and zeroes the value, so a cleared struct equals a newly constructed
    // one.
    setLineIdIsSet(false);
    this.lineId = 0;
    this.arrivals = null;
  }

  /**
   * Clears only the presence bit; the old int stays in lineId and is still what getFieldValue
   * returns.
   */
  public void unsetLineId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LINEID_ISSET_ID);
  }

  /** Returns true if field lineId is set (has been assigned a value) and false otherwise */
  public boolean isSetLineId() {
    return EncodingUtils.testBit(__isset_bitfield, __LINEID_ISSET_ID);
  }

  public void setLineIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LINEID_ISSET_ID, value);
  }

  public void unsetArrivals() {
    this.arrivals = null;
  }

  /** Returns true if field arrivals is set (has been assigned a value) and false otherwise */
  public boolean isSetArrivals() {
    return this.arrivals != null;
  }

  /**
   * Passing true does nothing, because presence follows the list reference; only false drops the
   * list.
   */
  public void setArrivalsIsSet(boolean value) {
    if (!value) {
      this.arrivals = null;
    }
  }

  /**
   * Null unsets the field; otherwise the value is cast unchecked, so a non-Integer for LINE_ID
   * throws ClassCastException here.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case LINE_ID:
      if (value == null) {
        unsetLineId();
      } else {
        this.lineId = (Integer) value;
        setLineIdIsSet(true);
      }
      break;

    case ARRIVALS:
      if (value == null) {
        unsetArrivals();
      } else {
        this.arrivals = (List<MVArrival>) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case LINE_ID:
      // Returns the stored int even when lineId is unset, for example 0 on a new struct; only
      // isSet can tell absent from zero.
      return Integer.valueOf(lineId);

    case ARRIVALS:
      return arrivals;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case LINE_ID:
      return isSetLineId();
    case ARRIVALS:
      return isSetArrivals();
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
    if (that instanceof MVLineArrivals)
      return this.equals((MVLineArrivals) that);
    return false;
  }

  /**
   * For each field both sides must agree on presence. When lineId is unset on both sides the
   * stored ints are ignored, so a struct whose lineId was unset after holding 7 still equals a new
   * one.
   */
  public boolean equals(MVLineArrivals that) {
    if (that == null)
      return false;

    boolean this_present_lineId = true && this.isSetLineId();
    boolean that_present_lineId = true && that.isSetLineId();
    if (this_present_lineId || that_present_lineId) {
      if (!(this_present_lineId && that_present_lineId))
        return false;
      if (this.lineId != that.lineId)
        return false;
    }

    boolean this_present_arrivals = true && this.isSetArrivals();
    boolean that_present_arrivals = true && that.isSetArrivals();
    if (this_present_arrivals || that_present_arrivals) {
      if (!(this_present_arrivals && that_present_arrivals))
        return false;
      // List equality is element by element and in order, relying on MVArrival.equals.
      if (!this.arrivals.equals(that.arrivals))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Appends each presence flag before its value, so a set field hashes differently from an unset
    // one, and equal objects get equal hashes.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_lineId = true && (isSetLineId());
    builder.append(present_lineId);
    if (present_lineId)
      builder.append(lineId);

    boolean present_arrivals = true && (isSetArrivals());
    builder.append(present_arrivals);
    if (present_arrivals)
      builder.append(arrivals);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // A non-MVLineArrivals argument throws ClassCastException; the class-name comparison only
    // separates subclasses.
    MVLineArrivals other = (MVLineArrivals) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts unset before set: a struct without lineId sorts ahead of one with
    // lineId 3, and values are compared only when both are set.
    lastComparison = Boolean.valueOf(isSetLineId()).compareTo(other.isSetLineId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLineId()) {
      lastComparison = TBaseHelper.compareTo(this.lineId, other.lineId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetArrivals()).compareTo(other.isSetArrivals());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArrivals()) {
      lastComparison = TBaseHelper.compareTo(this.arrivals, other.arrivals);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // A fresh scheme is created per call through the factory; the protocol's scheme class decides
    // between tagged-field and tuple encoding.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVLineArrivals(");
    boolean first = true;

    // Only present fields are printed, for example MVLineArrivals(lineId:4) when arrivals is null;
    // first controls the comma separator.
    if (isSetLineId()) {
      if (!first) sb.append(", ");
      sb.append("lineId:");
      sb.append(this.lineId);
      first = false;
    }
    if (isSetArrivals()) {
      if (!first) sb.append(", ");
      sb.append("arrivals:");
      if (this.arrivals == null) {
        sb.append("null");
      } else {
        sb.append(this.arrivals);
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

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the compact Thrift encoding to the object stream instead of
      // default field serialization, and a TException comes out as an IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVLineArrivalsStandardSchemeFactory implements SchemeFactory {
    public MVLineArrivalsStandardScheme getScheme() {
      return new MVLineArrivalsStandardScheme();
    }
  }

  private static class MVLineArrivalsStandardScheme extends StandardScheme<MVLineArrivals> {

    /**
     * Reads tagged fields until STOP. An unknown id, or a known id with an unexpected type, is
     * skipped, so data with extra or changed fields still loads; a repeated field overwrites the
     * earlier value.
     */
    public void read(TProtocol iprot, MVLineArrivals struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // LINE_ID
            if (schemeField.type == 8) {
              struct.lineId = iprot.readI32();
              struct.setLineIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ARRIVALS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                // The size from the list header presizes the ArrayList, and each element is read
                // into a new MVArrival.
                struct.arrivals = new ArrayList<MVArrival>(_list0.size);
                MVArrival _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVArrival();
                  _elem0.read(iprot);
                  struct.arrivals.add(_elem0);
                }
                iprot.readListEnd();
              }
              // Has no effect here, because the assignment above already made arrivals non-null.
              struct.setArrivalsIsSet(true);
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

    public void write(TProtocol oprot, MVLineArrivals struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An absent field is left out of the stream, so the reader keeps its defaults for it.
      if (struct.isSetLineId()) {
        oprot.writeFieldBegin(LINE_ID_FIELD_DESC);
        oprot.writeI32(struct.lineId);
        oprot.writeFieldEnd();
      }
      if (struct.arrivals != null) {
        if (struct.isSetArrivals()) {
          oprot.writeFieldBegin(ARRIVALS_FIELD_DESC);
          {
            // The list header records element type 12 (struct) and the count; each MVArrival then
            // writes itself.
            oprot.writeListBegin(new TList((byte) 12, struct.arrivals.size()));
            for (MVArrival _iter0 : struct.arrivals) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the struct, and the reader's loop breaks on it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVLineArrivalsTupleSchemeFactory implements SchemeFactory {
    public MVLineArrivalsTupleScheme getScheme() {
      return new MVLineArrivalsTupleScheme();
    }
  }

  private static class MVLineArrivalsTupleScheme extends TupleScheme<MVLineArrivals> {

    @Override
    public void write(TProtocol prot, MVLineArrivals struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks lineId and bit 1 marks arrivals. The two-bit set goes first, then only the
      // present values in the same order, with no field ids or types. Example: lineId 5 with an
      // empty list sets both bits and writes 5, then size 0.
      BitSet optionals = new BitSet();
      if (struct.isSetLineId()) {
        optionals.set(0);
      }
      if (struct.isSetArrivals()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetLineId()) {
        oprot.writeI32(struct.lineId);
      }
      if (struct.isSetArrivals()) {
        {
          // Only the count comes before the elements, and the element type is implied, so writer
          // and reader must share this layout.
          oprot.writeI32(struct.arrivals.size());
          for (MVArrival _iter0 : struct.arrivals) {
            _iter0.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVLineArrivals struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same two bits the writer wrote; the values follow in bit order.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.lineId = iprot.readI32();
        struct.setLineIdIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The TList is built locally just to hold the size read as an i32, matching how write
          // emits it.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.arrivals = new ArrayList<MVArrival>(_list0.size);
          MVArrival _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVArrival();
            _elem0.read(iprot);
            struct.arrivals.add(_elem0);
          }
        }
        struct.setArrivalsIsSet(true);
      }
    }
  }
}
