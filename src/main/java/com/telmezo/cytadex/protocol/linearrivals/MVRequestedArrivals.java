/*
 * Holds an optional MVRequestedArrivalsIds struct and an optional int metroId as a Thrift struct,
 * and moves it across Thrift protocols and through Java serialization. Presence of metroId is a
 * bit in __isset_bitfield, while ids counts as present when non-null. Equality, hashing, ordering,
 * toString and both wire schemes check these flags before they look at values. read and write hand
 * off to a scheme chosen from the static schemes map by the protocol's scheme class, and the
 * nested ids struct reads and writes itself inside either encoding. Java serialization reuses the
 * same path over a compact protocol.
 */
package com.telmezo.cytadex.protocol.linearrivals;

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
 * The arrivals asked for in one metro: which ids, and the metro they belong to.
 */
public class MVRequestedArrivals implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVRequestedArrivals");
  /**
   * Type code 12 is Thrift's STRUCT and 8 is I32; the ids 1 and 2 must stay in step with _Fields
   * and the scheme switch labels.
   */
  public static final TField IDS_FIELD_DESC = new TField("ids", (byte) 12, (short) 1);
  public static final TField METRO_ID_FIELD_DESC = new TField("metroId", (byte) 8, (short) 2);

  /**
   * Keyed by the protocol's scheme class; read and write get null back for any other class and
   * fail there.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVRequestedArrivalsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVRequestedArrivalsTupleSchemeFactory());
  }

  /**
   * Present when non-null. The copy constructor clones it, while setFieldValue and the
   * two-argument constructor keep the caller's reference.
   */
  public MVRequestedArrivalsIds ids; // optional
  /**
   * Presence is kept in bit 0 of __isset_bitfield, so a metroId of 0 can mean an explicit 0 or an
   * absent field.
   */
  public int metroId; // optional

  public enum _Fields implements TFieldIdEnum {
    IDS((short) 1, "ids"),
    METRO_ID((short) 2, "metroId");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for ids other than 1 and 2; fieldForId passes that null on, while
     * findByThriftIdOrThrow turns it into an exception.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // IDS
          return IDS;
        case 2: // METRO_ID
          return METRO_ID;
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

  // isset id assignments
  private static final int __METROID_ISSET_ID = 0;
  /**
   * Only bit 0 (metroId) is used; ids needs no bit because null already means absent.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Both fields carry requirement code 2 (optional); ids is described as a struct of class
    // MVRequestedArrivalsIds.
    tmpMap.put(_Fields.IDS, new FieldMetaData("ids", (byte) 2, new StructMetaData((byte) 12, MVRequestedArrivalsIds.class)));
    tmpMap.put(_Fields.METRO_ID, new FieldMetaData("metroId", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVRequestedArrivals.class, metaDataMap);
  }

  public MVRequestedArrivals() {
  }

  /**
   * metroId is always marked set, while ids is stored as given, so passing null leaves it unset.
   */
  public MVRequestedArrivals(
    MVRequestedArrivalsIds ids,
    int metroId)
  {
    this();
    this.ids = ids;
    this.metroId = metroId;
    setMetroIdIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVRequestedArrivals(MVRequestedArrivals other) {
    // Copying the bitfield keeps metroId's presence; ids is deep-copied through its own copy
    // constructor only when it is non-null.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetIds()) {
      this.ids = new MVRequestedArrivalsIds(other.ids);
    }
    this.metroId = other.metroId;
  }

  public MVRequestedArrivals deepCopy() {
    return new MVRequestedArrivals(this);
  }

  /**
   * Returns both fields to the state left by the no-argument constructor.
   */
  public void clear() {
    this.ids = null;
    setMetroIdIsSet(false);
    this.metroId = 0;
  }

  public void unsetIds() {
    this.ids = null;
  }

  /** Returns true if field ids is set (has been assigned a value) and false otherwise */
  public boolean isSetIds() {
    return this.ids != null;
  }

  /**
   * Passing true has no effect, since ids becomes present only when an object is assigned.
   */
  public void setIdsIsSet(boolean value) {
    if (!value) {
      this.ids = null;
    }
  }

  /**
   * Clears only the bit; the stored int remains, and getFieldValue still returns it.
   */
  public void unsetMetroId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __METROID_ISSET_ID);
  }

  /** Returns true if field metroId is set (has been assigned a value) and false otherwise */
  public boolean isSetMetroId() {
    return EncodingUtils.testBit(__isset_bitfield, __METROID_ISSET_ID);
  }

  public void setMetroIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __METROID_ISSET_ID, value);
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case IDS:
      if (value == null) {
        unsetIds();
      } else {
        // Unchecked cast: a value of another type throws ClassCastException; for METRO_ID the
        // Integer is unboxed, so a non-Integer fails the same way.
        this.ids = (MVRequestedArrivalsIds) value;
      }
      break;

    case METRO_ID:
      if (value == null) {
        unsetMetroId();
      } else {
        this.metroId = (Integer) value;
        setMetroIdIsSet(true);
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case IDS:
      return ids;

    case METRO_ID:
      // Boxes the int whether or not it is present, for example 0 on a new struct.
      return Integer.valueOf(metroId);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected up front instead of failing in the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case IDS:
      return isSetIds();
    case METRO_ID:
      return isSetMetroId();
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
    if (that instanceof MVRequestedArrivals)
      return this.equals((MVRequestedArrivals) that);
    return false;
  }

  /**
   * Presence must match for each field, and values are compared only when both sides have them, so
   * two structs with metroId unset are equal whatever int each holds; ids is compared with
   * MVRequestedArrivalsIds.equals.
   */
  public boolean equals(MVRequestedArrivals that) {
    if (that == null)
      return false;

    boolean this_present_ids = true && this.isSetIds();
    boolean that_present_ids = true && that.isSetIds();
    if (this_present_ids || that_present_ids) {
      if (!(this_present_ids && that_present_ids))
        return false;
      if (!this.ids.equals(that.ids))
        return false;
    }

    boolean this_present_metroId = true && this.isSetMetroId();
    boolean that_present_metroId = true && that.isSetMetroId();
    if (this_present_metroId || that_present_metroId) {
      if (!(this_present_metroId && that_present_metroId))
        return false;
      if (this.metroId != that.metroId)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Folds in each presence flag before its value, so set and unset states hash apart, in line
    // with equals ignoring the values of unset fields.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_ids = true && (isSetIds());
    builder.append(present_ids);
    if (present_ids)
      builder.append(ids);

    boolean present_metroId = true && (isSetMetroId());
    builder.append(present_metroId);
    if (present_metroId)
      builder.append(metroId);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVRequestedArrivals other = (MVRequestedArrivals) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set, then the present values decide; for example, once ids compare equal,
    // metroId 2 comes before metroId 9.
    lastComparison = Boolean.valueOf(isSetIds()).compareTo(other.isSetIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIds()) {
      lastComparison = TBaseHelper.compareTo(this.ids, other.ids);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMetroId()).compareTo(other.isSetMetroId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetroId()) {
      lastComparison = TBaseHelper.compareTo(this.metroId, other.metroId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Dispatches on the protocol's scheme class and creates a new scheme instance for each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVRequestedArrivals(");
    boolean first = true;

    // Prints ids through its own toString and leaves out absent fields, for example
    // MVRequestedArrivals(metroId:3).
    if (isSetIds()) {
      if (!first) sb.append(", ");
      sb.append("ids:");
      if (this.ids == null) {
        sb.append("null");
      } else {
        sb.append(this.ids);
      }
      first = false;
    }
    if (isSetMetroId()) {
      if (!first) sb.append(", ");
      sb.append("metroId:");
      sb.append(this.metroId);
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
      // Serializes through the compact protocol, so the Java form is the Thrift encoding; a
      // TException is rethrown as an IOException.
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

  private static class MVRequestedArrivalsStandardSchemeFactory implements SchemeFactory {
    public MVRequestedArrivalsStandardScheme getScheme() {
      return new MVRequestedArrivalsStandardScheme();
    }
  }

  private static class MVRequestedArrivalsStandardScheme extends StandardScheme<MVRequestedArrivals> {

    /**
     * Loops over tagged fields until STOP, skipping unknown ids and known ids with the wrong type.
     * A new ids struct is created before it reads itself, and a repeated field replaces the
     * earlier one.
     */
    public void read(TProtocol iprot, MVRequestedArrivals struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // IDS
            if (schemeField.type == 12) {
              struct.ids = new MVRequestedArrivalsIds();
              struct.ids.read(iprot);
              struct.setIdsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // METRO_ID
            if (schemeField.type == 8) {
              struct.metroId = iprot.readI32();
              struct.setMetroIdIsSet(true);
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

    public void write(TProtocol oprot, MVRequestedArrivals struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Writes ids as a nested struct field only when it is present.
      if (struct.ids != null) {
        if (struct.isSetIds()) {
          oprot.writeFieldBegin(IDS_FIELD_DESC);
          struct.ids.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // An unset metroId is left out, so the reader leaves its own metroId and presence bit as
      // they were.
      if (struct.isSetMetroId()) {
        oprot.writeFieldBegin(METRO_ID_FIELD_DESC);
        oprot.writeI32(struct.metroId);
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field loop in read.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVRequestedArrivalsTupleSchemeFactory implements SchemeFactory {
    public MVRequestedArrivalsTupleScheme getScheme() {
      return new MVRequestedArrivalsTupleScheme();
    }
  }

  private static class MVRequestedArrivalsTupleScheme extends TupleScheme<MVRequestedArrivals> {

    @Override
    public void write(TProtocol prot, MVRequestedArrivals struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 flags ids and bit 1 flags metroId; after the two bits come the present values in
      // that order. Example: ids present and metroId unset gives bits {0}, then the tuple encoding
      // of ids and nothing more.
      BitSet optionals = new BitSet();
      if (struct.isSetIds()) {
        optionals.set(0);
      }
      if (struct.isSetMetroId()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetIds()) {
        // ids writes itself with the same tuple protocol, so its layout follows inline with no
        // field header.
        struct.ids.write(oprot);
      }
      if (struct.isSetMetroId()) {
        oprot.writeI32(struct.metroId);
      }
    }

    @Override
    public void read(TProtocol prot, MVRequestedArrivals struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the two presence bits first; each value is read only if its bit is set, in the
      // writer's order.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        // A new ids object is created before reading, so incoming data replaces any existing ids
        // instead of merging into it.
        struct.ids = new MVRequestedArrivalsIds();
        struct.ids.read(iprot);
        struct.setIdsIsSet(true);
      }
      if (incoming.get(1)) {
        struct.metroId = iprot.readI32();
        struct.setMetroIdIsSet(true);
      }
    }
  }
}
