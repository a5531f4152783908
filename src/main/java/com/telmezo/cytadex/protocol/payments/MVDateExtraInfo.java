/*
 * Holds an optional pair of 64-bit values, minDate and maxDate, as a Thrift struct whose metadata
 * labels both as DateTime. A two-bit flag byte records whether each field has been assigned.
 * Equality, hashing, ordering, printing and both wire formats all consult those flags, so a field
 * whose flag is clear counts as absent whatever its raw value. Reading and writing look up SCHEMES
 * by the protocol's scheme class to pick either the field-tagged standard scheme or the compact
 * tuple scheme, and Java serialization reuses that path over the compact protocol.
 */
package com.telmezo.cytadex.protocol.payments;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import app.support.MessageFormatter;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TTupleProtocol;

public class MVDateExtraInfo implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Field descriptors used by the standard scheme's write; ids 1 and 2 must match the cases in the
   * standard scheme's read and in _Fields.findByThriftId.
   */
  public static final org.apache.thrift.protocol.TField MIN_DATE_FIELD_DESC = new org.apache.thrift.protocol.TField("minDate", org.apache.thrift.protocol.TType.I64, (short)1);
  public static final org.apache.thrift.protocol.TField MAX_DATE_FIELD_DESC = new org.apache.thrift.protocol.TField("maxDate", org.apache.thrift.protocol.TType.I64, (short)2);

  /**
   * Keyed by scheme class; read and write look up the protocol's getScheme() here, so a protocol
   * reporting any other scheme class gets null back and the chained call fails with a
   * NullPointerException.
   */
  public static final HashMap SCHEMES = new HashMap();
  static {
    SCHEMES.put(StandardScheme.class, new MVDateExtraInfoStandardSchemeFactory());
    SCHEMES.put(TupleScheme.class, new MVDateExtraInfoTupleSchemeFactory());
  }

  /**
   * Raw values mean something only while the matching bit in __isset_bitfield is set; a default 0
   * with a clear bit counts as absent.
   */
  public long minDate; // optional
  public long maxDate; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    MIN_DATE((short)1, "minDate"),
    MAX_DATE((short)2, "maxDate");

    /**
     * Filled once from every constant in the static block below, so findByName returns null for
     * any name other than minDate or maxDate.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // MIN_DATE
          return MIN_DATE;
        case 2: // MAX_DATE
          return MAX_DATE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // Only ids 1 and 2 resolve; any other id, including 0 or a negative one, throws here.
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __MINDATE_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield: bit 0 flags minDate and bit 1 flags maxDate, so a flag byte
   * of 3 means both are set.
   */
  private static final int __MAXDATE_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  private _Fields optionals[] = {_Fields.MIN_DATE,_Fields.MAX_DATE};
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // DateTime is a typedef label kept in the metadata only; on the wire the value is still a
    // plain I64.
    tmpMap.put(_Fields.MIN_DATE, new org.apache.thrift.meta_data.FieldMetaData("minDate", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64        , "DateTime")));
    tmpMap.put(_Fields.MAX_DATE, new org.apache.thrift.meta_data.FieldMetaData("maxDate", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64        , "DateTime")));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the read-only map in libthrift's global struct metadata registry under this class,
    // so generic metadata lookups can find it.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVDateExtraInfo.class, metaDataMap);
  }

  public MVDateExtraInfo() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVDateExtraInfo(MVDateExtraInfo other) {
    // Copying the flag byte keeps the set and unset state identical, so the copy equals the
    // original; both fields are primitives, so nothing nested needs copying.
    __isset_bitfield = other.__isset_bitfield;
    this.minDate = other.minDate;
    this.maxDate = other.maxDate;
  }

  @Override
  public final TBase deepCopy() {
    return new MVDateExtraInfo(this);
  }

  /** Returns true if field minDate is set (has been assigned a value) and false otherwise */
  public final boolean isSetMinDate() {
    return EncodingUtils.testBit(__isset_bitfield, __MINDATE_ISSET_ID);
  }

  /**
   * Marks minDate present without touching its value; a caller that writes the public field
   * directly must also call this, or the value is never serialized, compared or printed.
   */
  public final void setMinDateIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MINDATE_ISSET_ID, true);
  }

  /** Returns true if field maxDate is set (has been assigned a value) and false otherwise */
  public final boolean isSetMaxDate() {
    return EncodingUtils.testBit(__isset_bitfield, __MAXDATE_ISSET_ID);
  }

  public final void setMaxDateIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MAXDATE_ISSET_ID, true);
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof MVDateExtraInfo))
      return false;
    MVDateExtraInfo other = (MVDateExtraInfo) that;

    // A field is compared only when set on both sides; set on one side only means unequal, and
    // unset on both means the raw values are ignored.
    boolean this_present_minDate = true && this.isSetMinDate();
    boolean that_present_minDate = true && other.isSetMinDate();
    if (this_present_minDate || that_present_minDate) {
      if (!(this_present_minDate && that_present_minDate))
        return false;
      if (this.minDate != other.minDate)
        return false;
    }

    boolean this_present_maxDate = true && this.isSetMaxDate();
    boolean that_present_maxDate = true && other.isSetMaxDate();
    if (this_present_maxDate || that_present_maxDate) {
      if (!(this_present_maxDate && that_present_maxDate))
        return false;
      if (this.maxDate != other.maxDate)
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    boolean present_minDate = isSetMinDate();
    // Each field adds a 0 or 1 presence marker and, when set, its value folded to an int by XOR of
    // its high and low halves. With nothing set: 17*37+1 = 630, then 630*37+1 = 23311. With only
    // minDate = 5: 629, then 629*37+5 = 23278, then 23278*37+1 = 861287.
    int hashCode = 17 * 37 + (present_minDate ? 0 : 1);
    if (present_minDate)
      hashCode = hashCode * 37 + (int) (minDate ^ (minDate >> 32));

    boolean present_maxDate = isSetMaxDate();
    hashCode = hashCode * 37 + (present_maxDate ? 0 : 1);
    if (present_maxDate)
      hashCode = hashCode * 37 + (int) (maxDate ^ (maxDate >> 32));

    return hashCode;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast runs first, so an argument of any other type throws ClassCastException; the
    // class-name comparison only orders subclasses.
    MVDateExtraInfo other = (MVDateExtraInfo) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance with minDate unset sorts before one
    // with it set. Values are compared only when both sides are set, and minDate decides before
    // maxDate.
    lastComparison = Boolean.valueOf(isSetMinDate()).compareTo(other.isSetMinDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMinDate()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.minDate, other.minDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMaxDate()).compareTo(other.isSetMaxDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMaxDate()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.maxDate, other.maxDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public final void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    // Unset fields are left out entirely, so an empty struct prints as MVDateExtraInfo(); first
    // decides whether a comma goes before maxDate.
    StringBuilder sb = new StringBuilder("MVDateExtraInfo(");
    boolean first = true;

    if (isSetMinDate()) {
      sb.append("minDate:");
      sb.append(this.minDate);
      first = false;
    }
    if (isSetMaxDate()) {
      if (!first) sb.append(", ");
      sb.append("maxDate:");
      sb.append(this.maxDate);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the struct in the compact protocol through the registered
      // schemes, so readObject must decode with that same protocol.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static final class MVDateExtraInfoStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVDateExtraInfoStandardScheme();
    }
  }

  public static final class MVDateExtraInfoStandardScheme extends StandardScheme {

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot, TBase base) throws org.apache.thrift.TException {
      MVDateExtraInfo struct = (MVDateExtraInfo) base;
      org.apache.thrift.protocol.TField schemeField;
      // Loops over tagged fields until a STOP marker. Fields absent from the stream keep their
      // current value and flag, because nothing is cleared first.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // MIN_DATE
            // A field with the right id but a type other than I64 is skipped rather than rejected,
            // and minDate's flag is left unchanged.
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.minDate = iprot.readI64();
              struct.setMinDateIsSet();
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MAX_DATE
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.maxDate = iprot.readI64();
              struct.setMaxDateIsSet();
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped, so input carrying extra fields still decodes.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot, TBase base) throws org.apache.thrift.TException {
      MVDateExtraInfo struct = (MVDateExtraInfo) base;
      // Only set fields are written, each tagged with its descriptor; the closing field stop is
      // what ends the reader's loop.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.isSetMinDate()) {
        oprot.writeFieldBegin(MIN_DATE_FIELD_DESC);
        oprot.writeI64(struct.minDate);
        oprot.writeFieldEnd();
      }
      if (struct.isSetMaxDate()) {
        oprot.writeFieldBegin(MAX_DATE_FIELD_DESC);
        oprot.writeI64(struct.maxDate);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVDateExtraInfoTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVDateExtraInfoTupleScheme();
    }
  }

  public static final class MVDateExtraInfoTupleScheme extends TupleScheme {

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
      MVDateExtraInfo struct = (MVDateExtraInfo) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The tuple form writes a 2-bit presence mask, bit 0 for minDate and bit 1 for maxDate, then
      // the set values in that order with no field tags. For example, with both fields set it
      // writes mask 3 followed by two I64 values.
      BitSet optionals = new BitSet();
      if (struct.isSetMinDate()) {
        optionals.set(0);
      }
      if (struct.isSetMaxDate()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetMinDate()) {
        oprot.writeI64(struct.minDate);
      }
      if (struct.isSetMaxDate()) {
        oprot.writeI64(struct.maxDate);
      }
    }

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
      MVDateExtraInfo struct = (MVDateExtraInfo) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must mirror write exactly, with the same 2-bit mask width and the same field order,
      // because nothing in the stream names the fields. A field whose bit is clear is left
      // untouched on the struct.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.minDate = iprot.readI64();
        struct.setMinDateIsSet();
      }
      if (incoming.get(1)) {
        struct.maxDate = iprot.readI64();
        struct.setMaxDateIsSet();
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
