/*
 * Holds one optional 32-bit count and moves it to and from Thrift protocols. Because count is a
 * primitive int, whether it is present lives in a bit of __isset_bitfield. equals, hashCode,
 * compareTo, toString and both writers consult that bit, not the stored number. read and write
 * pick a scheme factory by the protocol's scheme class. The standard scheme writes tagged fields
 * and skips unknown ones, while the tuple scheme writes a one-bit presence mask and then the
 * value. Java serialization goes through the same write and read over a compact protocol.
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

import org.apache.thrift.EncodingUtils;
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
 * How many service alerts of a metro report a status other than regular service.
 */
public class MVGetMetroNonGoodDordeNexCountResponse implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetMetroNonGoodDordeNexCountResponse");
  /**
   * Field id 1 with Thrift type code 8 (i32); the standard reader checks this same id and type
   * before reading, and the standard writer emits this header only when count is set.
   */
  public static final TField COUNT_FIELD_DESC = new TField("count", (byte) 8, (short) 1);

  /**
   * Maps each scheme class to its factory; read and write pick an entry by the protocol's
   * getScheme(), and every call builds a fresh scheme object.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVGetMetroNonGoodDordeNexCountResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVGetMetroNonGoodDordeNexCountResponseTupleSchemeFactory());
  }

  /**
   * Meaningful only while bit __COUNT_ISSET_ID of __isset_bitfield is on; after unsetCount the old
   * number stays here but equals, hashCode, compareTo, toString and the writers ignore it.
   */
  public int count; // optional

  public enum _Fields implements TFieldIdEnum {
    COUNT((short) 1, "count");

    /**
     * Filled once from each constant's field name, so findByName("count") yields COUNT and any
     * other name yields null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Any id other than 1 gives null, e.g. findByThriftId(2); fieldForId passes this result
     * through unchanged.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // COUNT
          return COUNT;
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
  private static final int __COUNT_ISSET_ID = 0;
  /**
   * Presence flags for primitive fields, since an int cannot be null; only bit 0 (count) is used.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Requirement code 2 marks count optional and value type 8 is i32; the map is registered with
    // FieldMetaData so it can be looked up by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.COUNT, new FieldMetaData("count", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVGetMetroNonGoodDordeNexCountResponse.class, metaDataMap);
  }

  public MVGetMetroNonGoodDordeNexCountResponse() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVGetMetroNonGoodDordeNexCountResponse(MVGetMetroNonGoodDordeNexCountResponse other) {
    // Copying the bitfield carries presence over, so copying an instance whose count is unset
    // gives an unset copy even though the int is copied too.
    __isset_bitfield = other.__isset_bitfield;
    this.count = other.count;
  }

  public MVGetMetroNonGoodDordeNexCountResponse deepCopy() {
    return new MVGetMetroNonGoodDordeNexCountResponse(this);
  }

  /**
   * Resets both presence and value, where unsetCount only clears the bit.
   */
  public void clear() {
    setCountIsSet(false);
    this.count = 0;
  }

  public void unsetCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COUNT_ISSET_ID);
  }

  /** Returns true if field count is set (has been assigned a value) and false otherwise */
  public boolean isSetCount() {
    return EncodingUtils.testBit(__isset_bitfield, __COUNT_ISSET_ID);
  }

  public void setCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COUNT_ISSET_ID, value);
  }

  /**
   * A null value unsets count; any other value must be an Integer or the cast throws
   * ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case COUNT:
      if (value == null) {
        unsetCount();
      } else {
        this.count = (Integer) value;
        setCountIsSet(true);
      }
      break;

    }
  }

  /**
   * Boxes count whether or not it is set, so an unset field reads as its last stored number (0
   * after clear); check isSet first.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case COUNT:
      return Integer.valueOf(count);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case COUNT:
      return isSetCount();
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
    if (that instanceof MVGetMetroNonGoodDordeNexCountResponse)
      return this.equals((MVGetMetroNonGoodDordeNexCountResponse) that);
    return false;
  }

  /**
   * Two instances match when neither has count set, whatever ints they hold, or when both have it
   * set to the same number; one set and one unset never match.
   */
  public boolean equals(MVGetMetroNonGoodDordeNexCountResponse that) {
    if (that == null)
      return false;

    boolean this_present_count = true && this.isSetCount();
    boolean that_present_count = true && that.isSetCount();
    if (this_present_count || that_present_count) {
      if (!(this_present_count && that_present_count))
        return false;
      if (this.count != that.count)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The presence flag goes in before the value, and the value is skipped when unset, so the hash
    // agrees with equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_count = true && (isSetCount());
    builder.append(present_count);
    if (present_count)
      builder.append(count);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An unrelated object fails the cast with ClassCastException, so the class-name comparison
    // below only separates subclasses.
    MVGetMetroNonGoodDordeNexCountResponse other = (MVGetMetroNonGoodDordeNexCountResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts unset before set: this unset against other with count 5 gives a
    // negative result; only when both are set are the numbers compared, e.g. 3 against 5 is
    // negative.
    lastComparison = Boolean.valueOf(isSetCount()).compareTo(other.isSetCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCount()) {
      lastComparison = TBaseHelper.compareTo(this.count, other.count);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVGetMetroNonGoodDordeNexCountResponse(");
    boolean first = true;

    if (isSetCount()) {
      if (!first) sb.append(", ");
      sb.append("count:");
      sb.append(this.count);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Nothing is rejected here because count is optional; both standard scheme methods still call
   * it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Replaces default Java serialization with the Thrift compact encoding written into the
      // object stream; a TException is rethrown wrapped in an IOException.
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

  private static class MVGetMetroNonGoodDordeNexCountResponseStandardSchemeFactory implements SchemeFactory {
    public MVGetMetroNonGoodDordeNexCountResponseStandardScheme getScheme() {
      return new MVGetMetroNonGoodDordeNexCountResponseStandardScheme();
    }
  }

  private static class MVGetMetroNonGoodDordeNexCountResponseStandardScheme extends StandardScheme<MVGetMetroNonGoodDordeNexCountResponse> {

    public void read(TProtocol iprot, MVGetMetroNonGoodDordeNexCountResponse struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads fields until the STOP marker; a field is matched by id and type, so id 1 arriving
      // with a type other than 8, or any unknown id, is skipped and count stays unset.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // COUNT
            if (schemeField.type == 8) {
              struct.count = iprot.readI32();
              struct.setCountIsSet(true);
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

    public void write(TProtocol oprot, MVGetMetroNonGoodDordeNexCountResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset count leaves only the field stop in the output.
      if (struct.isSetCount()) {
        oprot.writeFieldBegin(COUNT_FIELD_DESC);
        oprot.writeI32(struct.count);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVGetMetroNonGoodDordeNexCountResponseTupleSchemeFactory implements SchemeFactory {
    public MVGetMetroNonGoodDordeNexCountResponseTupleScheme getScheme() {
      return new MVGetMetroNonGoodDordeNexCountResponseTupleScheme();
    }
  }

  private static class MVGetMetroNonGoodDordeNexCountResponseTupleScheme extends TupleScheme<MVGetMetroNonGoodDordeNexCountResponse> {

    @Override
    public void write(TProtocol prot, MVGetMetroNonGoodDordeNexCountResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The tuple form carries no field ids: a one-bit mask says whether an i32 follows, so reader
      // and writer must use the same width and order.
      BitSet optionals = new BitSet();
      if (struct.isSetCount()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetCount()) {
        oprot.writeI32(struct.count);
      }
    }

    @Override
    public void read(TProtocol prot, MVGetMetroNonGoodDordeNexCountResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Mirrors the writer: read the one-bit mask, then an i32 only if bit 0 is on; otherwise
      // count is left untouched.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.count = iprot.readI32();
        struct.setCountIsSet(true);
      }
    }
  }
}
