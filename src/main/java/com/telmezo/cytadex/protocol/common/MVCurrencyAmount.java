/*
 * Holds a money amount as a 64-bit balance plus a currency code string, and converts it to and
 * from Thrift protocols. read and write look up a factory in the schemes map by the protocol's
 * scheme class, and a new standard or tuple scheme object then does the field-by-field work.
 * Set-ness is tracked in two ways: balance, a primitive, has a bit in __isset_bitfield, while
 * currencyCode counts as set when it is non-null. Java serialization is routed through the same
 * path by encoding the object with the compact protocol.
 */
package com.telmezo.cytadex.protocol.common;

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

public class MVCurrencyAmount implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * These descriptors are the headers the standard scheme writes. Field ids 1 and 2 must match the
   * cases in the read switch and in _Fields.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVCurrencyAmount");
  public static final TField BALANCE_FIELD_DESC = new TField("balance", (byte) 10, (short) 1);
  public static final TField CURRENCY_CODE_FIELD_DESC = new TField("currencyCode", (byte) 11, (short) 2);

  /**
   * Keyed by the scheme class a protocol reports. If a protocol reports a class that is not in
   * this map, get returns null and read or write fails with a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVCurrencyAmountStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVCurrencyAmountTupleSchemeFactory());
  }

  /**
   * Both fields are public and may be assigned directly. Assigning balance this way does not set
   * its isset bit, so isSetBalance and the tuple writer still treat it as unset.
   */
  public long balance; // required
  public String currencyCode; // required

  /**
   * Maps between Thrift field ids, field names and constants, and is used by fieldForId and by
   * generic field access.
   */
  public enum _Fields implements TFieldIdEnum {
    BALANCE((short) 1, "balance"),
    CURRENCY_CODE((short) 2, "currencyCode");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // byName is filled once at class init from every constant, so findByName returns null for
      // any name other than balance or currencyCode.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // BALANCE
          return BALANCE;
        case 2: // CURRENCY_CODE
          return CURRENCY_CODE;
        default:
          return null;
      }
    }

    /**
     * Does the same lookup as findByThriftId, but an unknown id such as 3 becomes an
     * IllegalArgumentException instead of null.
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
   * Bit 0 of __isset_bitfield records whether balance was assigned. currencyCode has no bit.
   */
  private static final int __BALANCE_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Built in an EnumMap, then frozen and registered with FieldMetaData under this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.BALANCE, new FieldMetaData("balance", (byte) 1, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.CURRENCY_CODE, new FieldMetaData("currencyCode", (byte) 1, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVCurrencyAmount.class, metaDataMap);
  }

  public MVCurrencyAmount() {
  }

  /**
   * Only balance gets its isset bit here. If currencyCode is passed as null, that field stays
   * unset.
   */
  public MVCurrencyAmount(long balance, String currencyCode) {
    this();
    this.balance = balance;
    setBalanceIsSet(true);
    this.currencyCode = currencyCode;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVCurrencyAmount(MVCurrencyAmount other) {
    // Copying the bitfield carries over whether balance was set. The string reference is shared,
    // which is enough because String is immutable.
    __isset_bitfield = other.__isset_bitfield;
    this.balance = other.balance;
    if (other.isSetCurrencyCode()) {
      this.currencyCode = other.currencyCode;
    }
  }

  public MVCurrencyAmount deepCopy() {
    return new MVCurrencyAmount(this);
  }

  /**
   * Returns the object to its freshly constructed state: balance 0 and unset, and currencyCode
   * null.
   */
  public void clear() {
    setBalanceIsSet(false);
    this.balance = 0;
    this.currencyCode = null;
  }

  public void unsetBalance() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BALANCE_ISSET_ID);
  }

  /** Returns true if field balance is set (has been assigned a value) and false otherwise */
  public boolean isSetBalance() {
    return EncodingUtils.testBit(__isset_bitfield, __BALANCE_ISSET_ID);
  }

  public void setBalanceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BALANCE_ISSET_ID, value);
  }

  /** Returns true if field currencyCode is set (has been assigned a value) and false otherwise */
  public boolean isSetCurrencyCode() {
    return this.currencyCode != null;
  }

  /**
   * For balance, a null value clears the isset bit but leaves the old number in place. A non-null
   * value must be a Long; a boxed Integer throws ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case BALANCE:
      if (value == null) {
        unsetBalance();
      } else {
        this.balance = (Long) value;
        setBalanceIsSet(true);
      }
      break;

    case CURRENCY_CODE:
      if (value == null) {
        this.currencyCode = null;
      } else {
        this.currencyCode = (String) value;
      }
      break;

    }
  }

  /**
   * balance is returned boxed even when its isset bit is clear, so an unset balance reads as its
   * current number, which is 0 after clear.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case BALANCE:
      return balance;

    case CURRENCY_CODE:
      return currencyCode;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here, before the cast and the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case BALANCE:
      return isSetBalance();
    case CURRENCY_CODE:
      return isSetCurrencyCode();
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
    if (that instanceof MVCurrencyAmount)
      return this.equals((MVCurrencyAmount) that);
    return false;
  }

  /**
   * balance is always compared by value, whatever its isset bit. currencyCode matters only when at
   * least one side has it: both null counts as equal, one null as unequal. Example: new
   * MVCurrencyAmount() equals an amount built with balance 0 and a null code.
   */
  public boolean equals(MVCurrencyAmount that) {
    if (that == null)
      return false;

    boolean this_present_balance = true && true;
    boolean that_present_balance = true && true;
    if (this_present_balance || that_present_balance) {
      if (!(this_present_balance && that_present_balance))
        return false;
      if (this.balance != that.balance)
        return false;
    }

    boolean this_present_currencyCode = true && this.isSetCurrencyCode();
    boolean that_present_currencyCode = true && that.isSetCurrencyCode();
    if (this_present_currencyCode || that_present_currencyCode) {
      if (!(this_present_currencyCode && that_present_currencyCode))
        return false;
      if (!this.currencyCode.equals(that.currencyCode))
        return false;
    }

    return true;
  }

  /**
   * isEqualTo, equalsAmount and matches all delegate to equals(MVCurrencyAmount) and give the same
   * result.
   */
  public boolean isEqualTo(MVCurrencyAmount that) {
    return equals(that);
  }

  public boolean equalsAmount(MVCurrencyAmount that) {
    return equals(that);
  }

  public boolean matches(MVCurrencyAmount that) {
    return equals(that);
  }

  @Override
  public int hashCode() {
    // Mirrors equals: the balance flag and value are always appended, and the code only when it is
    // non-null.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_balance = true && true;
    builder.append(present_balance);
    if (present_balance)
      builder.append(balance);

    boolean present_currencyCode = true && (isSetCurrencyCode());
    builder.append(present_currencyCode);
    if (present_currencyCode)
      builder.append(currencyCode);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // An argument that is not an MVCurrencyAmount throws ClassCastException here. Objects of
    // different runtime classes, such as a subclass, are ordered by class name.
    MVCurrencyAmount other = (MVCurrencyAmount) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unlike equals, ordering looks at the isset bit. Boolean.compareTo puts false first, so an
    // unset balance sorts before a set one even when both hold 0. Values are compared only when
    // both are set.
    lastComparison = Boolean.valueOf(isSetBalance()).compareTo(other.isSetBalance());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBalance()) {
      lastComparison = TBaseHelper.compareTo(this.balance, other.balance);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // currencyCode is handled the same way: a null code sorts before any non-null one, and two
    // codes compare as strings.
    lastComparison = Boolean.valueOf(isSetCurrencyCode()).compareTo(other.isSetCurrencyCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCurrencyCode()) {
      lastComparison = TBaseHelper.compareTo(this.currencyCode, other.currencyCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Each call builds a fresh scheme object, so no parsing state is kept between calls.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVCurrencyAmount(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("balance:");
    sb.append(this.balance);
    first = false;
    if (!first) sb.append(", ");
    sb.append("currencyCode:");
    if (this.currencyCode == null) {
      sb.append("null");
    } else {
      sb.append(this.currencyCode);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the compact-protocol encoding in place of the fields, so the
   * serialized form follows the standard scheme's layout. Any TException is rethrown as
   * IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Reads with the same compact protocol that writeObject uses, so both sides agree on the
      // layout.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVCurrencyAmountStandardSchemeFactory implements SchemeFactory {
    public MVCurrencyAmountStandardScheme getScheme() {
      return new MVCurrencyAmountStandardScheme();
    }
  }

  private static class MVCurrencyAmountStandardScheme extends StandardScheme<MVCurrencyAmount> {

    public void read(TProtocol iprot, MVCurrencyAmount struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads fields until the STOP marker. Fields may arrive in any order, and any id other than
      // 1 or 2 is skipped, so input that carries extra fields still parses.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // BALANCE
            // A field with the right id but a wire type different from its descriptor is skipped,
            // not read, so balance and its isset bit stay untouched.
            if (schemeField.type == 10) {
              struct.balance = iprot.readI64();
              struct.setBalanceIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CURRENCY_CODE
            if (schemeField.type == 11) {
              struct.currencyCode = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      // Fields that did not appear keep whatever the struct held before, so reading into a reused
      // object can mix old and new values.
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVCurrencyAmount struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // balance is written on every call, even when its isset bit is clear. currencyCode is left
      // out when it is null.
      oprot.writeFieldBegin(BALANCE_FIELD_DESC);
      oprot.writeI64(struct.balance);
      oprot.writeFieldEnd();
      if (struct.currencyCode != null) {
        oprot.writeFieldBegin(CURRENCY_CODE_FIELD_DESC);
        oprot.writeString(struct.currencyCode);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVCurrencyAmountTupleSchemeFactory implements SchemeFactory {
    public MVCurrencyAmountTupleScheme getScheme() {
      return new MVCurrencyAmountTupleScheme();
    }
  }

  private static class MVCurrencyAmountTupleScheme extends TupleScheme<MVCurrencyAmount> {

    @Override
    public void write(TProtocol prot, MVCurrencyAmount struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 flags balance and bit 1 flags currencyCode. Only the values whose bits are set
      // follow, in that order. Example: balance 500 set and a null code give the bit set {0}
      // followed by a single i64.
      BitSet optionals = new BitSet();
      if (struct.isSetBalance()) {
        optionals.set(0);
      }
      if (struct.isSetCurrencyCode()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetBalance()) {
        oprot.writeI64(struct.balance);
      }
      if (struct.isSetCurrencyCode()) {
        oprot.writeString(struct.currencyCode);
      }
    }

    @Override
    public void read(TProtocol prot, MVCurrencyAmount struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must mirror the writer: two flag bits, then the values in bit order. A field whose bit is
      // clear keeps its prior value.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.balance = iprot.readI64();
        struct.setBalanceIsSet(true);
      }
      if (incoming.get(1)) {
        struct.currencyCode = iprot.readString();
      }
    }
  }
}
