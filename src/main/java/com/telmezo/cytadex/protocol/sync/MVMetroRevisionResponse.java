/*
 * Carries one optional 64-bit revision number as a Thrift struct and serializes it through a
 * scheme chosen by the protocol. A primitive long cannot be null, so whether it is set is kept in
 * a separate bit of __isset_bitfield. Every setter, reader and comparison goes through that bit.
 * read and write look up the protocol's scheme class in schemes: the standard scheme writes tagged
 * fields, while the tuple scheme writes a one-bit presence set followed by the bare value. Java
 * serialization is routed through the same Thrift path using the compact protocol.
 */
package com.telmezo.cytadex.protocol.sync;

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
 * The latest revision of a metro's data.
 */
public class MVMetroRevisionResponse implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVMetroRevisionResponse");
  /**
   * Type code 10 is Thrift's I64 type and 1 is the field id; both must agree with the checks in
   * the standard scheme's read.
   */
  public static final TField REVISION_NUMBER_FIELD_DESC = new TField("revisionNumber", (byte) 10, (short) 1);

  /**
   * Maps each scheme class to the factory for this struct. read and write index it with the
   * protocol's getScheme(), so that scheme class must be one of the two keys put here.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVMetroRevisionResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVMetroRevisionResponseTupleSchemeFactory());
  }

  /**
   * Meaningful only while bit 0 of __isset_bitfield is on; it holds 0 after construction or clear.
   */
  public long revisionNumber; // optional

  public enum _Fields implements TFieldIdEnum {
    REVISION_NUMBER((short) 1, "revisionNumber");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Switches on the numeric id. An unknown id gives null, which findByThriftIdOrThrow turns into
     * an IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // REVISION_NUMBER
          return REVISION_NUMBER;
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
  private static final int __REVISIONNUMBER_ISSET_ID = 0;
  /**
   * Presence flags for primitive fields; bit __REVISIONNUMBER_ISSET_ID (0) is on once
   * revisionNumber has been assigned.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement code 2 is Thrift's OPTIONAL and value type 10 is I64. The map is registered
    // under this class so Thrift's metadata lookups can find it.
    tmpMap.put(_Fields.REVISION_NUMBER, new FieldMetaData("revisionNumber", (byte) 2, new FieldValueMetaData((byte) 10)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVMetroRevisionResponse.class, metaDataMap);
  }

  public MVMetroRevisionResponse() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVMetroRevisionResponse(MVMetroRevisionResponse other) {
    // Copies the presence bits along with the value, so an unset source yields an unset copy even
    // though its long is copied too.
    __isset_bitfield = other.__isset_bitfield;
    this.revisionNumber = other.revisionNumber;
  }

  public MVMetroRevisionResponse deepCopy() {
    return new MVMetroRevisionResponse(this);
  }

  /**
   * Clears the flag and zeroes the value, so a cleared struct writes no field at all.
   */
  public void clear() {
    setRevisionNumberIsSet(false);
    this.revisionNumber = 0;
  }

  /**
   * Only the flag is cleared; the old number stays in revisionNumber. equals, hashCode, compareTo,
   * toString and both write paths ignore that number.
   */
  public void unsetRevisionNumber() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REVISIONNUMBER_ISSET_ID);
  }

  /** Returns true if field revisionNumber is set (has been assigned a value) and false otherwise */
  public boolean isSetRevisionNumber() {
    return EncodingUtils.testBit(__isset_bitfield, __REVISIONNUMBER_ISSET_ID);
  }

  public void setRevisionNumberIsSet(boolean value) {
    // EncodingUtils.setBit returns a new byte with bit 0 set or cleared; the result must be stored
    // back because a byte is a value.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REVISIONNUMBER_ISSET_ID, value);
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // A null value unsets the field. Any other value must be a Long, or the cast throws
    // ClassCastException, and field must be a constant of this enum.
    switch ((_Fields) field) {
    case REVISION_NUMBER:
      if (value == null) {
        unsetRevisionNumber();
      } else {
        this.revisionNumber = (Long) value;
        setRevisionNumberIsSet(true);
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case REVISION_NUMBER:
      // Boxes the stored long without checking the flag, so an unset field reads back as its
      // stored number.
      return Long.valueOf(revisionNumber);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case REVISION_NUMBER:
      return isSetRevisionNumber();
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
    if (that instanceof MVMetroRevisionResponse)
      return this.equals((MVMetroRevisionResponse) that);
    return false;
  }

  /**
   * Two structs are equal when both lack the number, or both have it with the same value. One set
   * and one unset are unequal whatever numbers they store.
   */
  public boolean equals(MVMetroRevisionResponse that) {
    if (that == null)
      return false;

    boolean this_present_revisionNumber = true && this.isSetRevisionNumber();
    boolean that_present_revisionNumber = true && that.isSetRevisionNumber();
    if (this_present_revisionNumber || that_present_revisionNumber) {
      if (!(this_present_revisionNumber && that_present_revisionNumber))
        return false;
      if (this.revisionNumber != that.revisionNumber)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Folds in the presence flag and, only when it is set, the value. This matches equals: unset
    // structs holding different stale numbers hash alike.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_revisionNumber = true && (isSetRevisionNumber());
    builder.append(present_revisionNumber);
    if (present_revisionNumber)
      builder.append(revisionNumber);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Differing classes are ordered by class name. Otherwise unset sorts before set, because false
    // sorts before true, and then the values are compared numerically; revision 7 against 9 gives
    // a negative result.
    MVMetroRevisionResponse other = (MVMetroRevisionResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetRevisionNumber()).compareTo(other.isSetRevisionNumber());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRevisionNumber()) {
      lastComparison = TBaseHelper.compareTo(this.revisionNumber, other.revisionNumber);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Delegates to a fresh scheme instance picked by the protocol's scheme class.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVMetroRevisionResponse(");
    boolean first = true;

    if (isSetRevisionNumber()) {
      if (!first) sb.append(", ");
      sb.append("revisionNumber:");
      sb.append(this.revisionNumber);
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
   * Java serialization writes the struct as compact-protocol Thrift bytes instead of default field
   * serialization, and wraps any TException in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back the compact bytes that writeObject produced. The flag byte is zeroed first, so only
   * a field present in the stream ends up marked set.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVMetroRevisionResponseStandardSchemeFactory implements SchemeFactory {
    public MVMetroRevisionResponseStandardScheme getScheme() {
      return new MVMetroRevisionResponseStandardScheme();
    }
  }

  private static class MVMetroRevisionResponseStandardScheme extends StandardScheme<MVMetroRevisionResponse> {

    /**
     * Loops over tagged fields until STOP. Id 1 with type I64 sets both the value and the flag; a
     * wrong type or an unknown id is skipped so the stream stays aligned.
     */
    public void read(TProtocol iprot, MVMetroRevisionResponse struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // REVISION_NUMBER
            if (schemeField.type == 10) {
              struct.revisionNumber = iprot.readI64();
              struct.setRevisionNumberIsSet(true);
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
     * Writes the field only when it is flagged, then STOP, so an unset struct is encoded as STOP
     * alone.
     */
    public void write(TProtocol oprot, MVMetroRevisionResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetRevisionNumber()) {
        oprot.writeFieldBegin(REVISION_NUMBER_FIELD_DESC);
        oprot.writeI64(struct.revisionNumber);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVMetroRevisionResponseTupleSchemeFactory implements SchemeFactory {
    public MVMetroRevisionResponseTupleScheme getScheme() {
      return new MVMetroRevisionResponseTupleScheme();
    }
  }

  private static class MVMetroRevisionResponseTupleScheme extends TupleScheme<MVMetroRevisionResponse> {

    @Override
    public void write(TProtocol prot, MVMetroRevisionResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetRevisionNumber()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetRevisionNumber()) {
        oprot.writeI64(struct.revisionNumber);
      }
    }

    @Override
    public void read(TProtocol prot, MVMetroRevisionResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.revisionNumber = iprot.readI64();
        struct.setRevisionNumberIsSet(true);
      }
    }
  }
}
