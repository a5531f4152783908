/*
 * Pairs an optional MVTripPaymentInfo with an isLoading flag as a Thrift struct, with ids 1 and 4.
 * Its read and write methods dispatch through the schemes map in the same way as
 * MVTripPaymentInfo. paymentInfo counts as present when it is non-null. The primitive isLoading
 * instead keeps a separate isset bit in __isset_bitfield, set by the boolean constructor, by both
 * readers and by setIsLoadingIsSet. Equality and hashing look only at the isLoading value, while
 * ordering and the tuple encoding also consult the isset bit.
 */
package com.telmezo.cytadex.protocol.ralneVan;

import org.apache.thrift.EncodingUtils;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import text.BooleanAppender;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import app.metro3.BooleanWriter;

public class MVTripPaymentSummary implements TBase, java.io.Serializable, Cloneable, Comparable {

  /**
   * Type byte 12 marks a struct and 2 a boolean. The ids 1 and 4 must match the cases in the
   * standard reader.
   */
  public static final TField paymentInfoFieldDesc = new TField("paymentInfo", (byte) 12, (short) 1);
  public static final TField isLoadingFieldDesc = new TField("isLoading", (byte) 2, (short) 4);

  public static final HashMap schemes = new HashMap<>();
  static {
    schemes.put(StandardScheme.class, new MVTripPaymentSummaryStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTripPaymentSummaryTupleSchemeFactory());
  }

  public MVTripPaymentInfo paymentInfo; // optional
  /**
   * As a primitive it defaults to false, and false alone can't show whether a value was ever
   * supplied; the isset bit records that.
   */
  public boolean isLoading;

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    PAYMENT_INFO((short) 1, "paymentInfo"), IS_LOADING((short) 4, "isLoading");

    private static final java.util.Map<String, _Fields> byName = new java.util.HashMap<String, _Fields>();

    static {
      for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
      case 1: // PAYMENT_INFO
        return PAYMENT_INFO;
      case 4: // IS_LOADING
        return IS_LOADING;
      default:
        return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null)
        throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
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
  private static final int __ISLOADING_ISSET_ID = 0;
  /**
   * Bit 0 (__ISLOADING_ISSET_ID) is set only through setIsLoadingIsSet. Assigning the public
   * isLoading field directly leaves it unchanged.
   */
  private byte __isset_bitfield = 0;
  private _Fields optionals[] = { _Fields.PAYMENT_INFO };
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PAYMENT_INFO, new FieldMetaData("paymentInfo", (byte) 2, new StructMetaData((byte) 12, 
        MVTripPaymentInfo.class)));
    // A default-requirement boolean.
    tmpMap.put(_Fields.IS_LOADING, new FieldMetaData("isLoading", (byte) 3, new FieldValueMetaData((byte) 2,
        false)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTripPaymentSummary.class, metaDataMap);
  }

  /**
   * Leaves isLoading false and its isset bit clear.
   */
  public MVTripPaymentSummary() {
  }

  /**
   * Marks isLoading as set, so the tuple scheme will encode it.
   */
  public MVTripPaymentSummary(boolean isLoading) {
    this();
    this.isLoading = isLoading;
    setIsLoadingIsSet();
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVTripPaymentSummary(MVTripPaymentSummary other) {
    // The bitfield is copied so the copy reports the same isset state. paymentInfo is deep-copied
    // through its copy constructor.
    __isset_bitfield = other.__isset_bitfield;
    if (other.hasPaymentInfo()) {
      this.paymentInfo = new MVTripPaymentInfo(other.paymentInfo);
    }
    this.isLoading = other.isLoading;
  }

  @Override
  public final TBase deepCopy() {
    return new MVTripPaymentSummary(this);
  }

  /** Returns true if field paymentInfo is set (has been assigned a value) and false otherwise */
  public final boolean hasPaymentInfo() {
    return this.paymentInfo != null;
  }

  /** Returns true if field isLoading is set (has been assigned a value) and false otherwise */
  public final boolean isLoadingIsSet() {
    // Tests bit 0 of the bitfield.
    return EncodingUtils.testBit(__isset_bitfield, __ISLOADING_ISSET_ID);
  }

  public final void setIsLoadingIsSet() {
    // Only ever sets the bit; in this struct only readObject clears it.
    this.__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISLOADING_ISSET_ID, true);
  }

  /*
   * equality and comparison
   * 
   * ================================================================================================
   */

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVTripPaymentSummary)
      return this.matches((MVTripPaymentSummary) that);
    return false;
  }

  /**
   * isLoading is compared by value alone. A set false and an unset false therefore match.
   */
  public final boolean matches(MVTripPaymentSummary that) {
    if (that == null)
      return false;

    boolean this_present_paymentInfo = true && this.hasPaymentInfo();
    boolean that_present_paymentInfo = true && that.hasPaymentInfo();
    if (this_present_paymentInfo || that_present_paymentInfo) {
      if (!(this_present_paymentInfo && that_present_paymentInfo))
        return false;
      if (!this.paymentInfo.matches(that.paymentInfo))
        return false;
    }

    // Reached only when the paymentInfo checks passed, so the result depends on isLoading alone.
    return this.isLoading == that.isLoading;
  }

  @Override
  public final int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_paymentInfo = true && (hasPaymentInfo());
    builder.appendBoolean(present_paymentInfo);
    if (present_paymentInfo)
      builder.appendObject(paymentInfo);

    // A constant true presence flag, then the value. The isset bit never affects the hash, which
    // keeps the hash in line with matches.
    builder.appendBoolean(true);
    builder.appendBoolean(isLoading);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    MVTripPaymentSummary other = (MVTripPaymentSummary) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Absent paymentInfo sorts before present, and the nested struct's own compareTo decides
    // between two present ones.
    lastComparison = Boolean.valueOf(hasPaymentInfo()).compareTo(other.hasPaymentInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasPaymentInfo()) {
      lastComparison = this.paymentInfo.compareTo(other.paymentInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike matches, ordering consults the isset bit: an unset flag sorts before a set one even
    // when both hold false.
    lastComparison = Boolean.valueOf(isLoadingIsSet()).compareTo(other.isLoadingIsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isLoadingIsSet()) {
      // Booleans order false before true.
      lastComparison = TBaseHelper.compareTo(this.isLoading, other.isLoading);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol protocol) throws TException {
    ((SchemeFactory) schemes.get(protocol.getScheme())).getScheme().read(protocol, this);
  }

  @Override
  public final void write(TProtocol protocol) throws TException {
    ((SchemeFactory) schemes.get(protocol.getScheme())).getScheme().write(protocol, this);
  }

  @Override
  public final String toString() {
    // paymentInfo is printed only when present, and the separator only after it. isLoading is
    // always appended by BooleanAppender, which also closes the text with ")".
    StringBuilder sb = new StringBuilder("MVTripPaymentSummary(");
    boolean first = true;

    if (hasPaymentInfo()) {
      sb.append("paymentInfo:");
      if (this.paymentInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.paymentInfo);
      }
      first = false;
    }
    if (!first)
      sb.append(", ");
    return BooleanAppender.appendAndFinish(sb.append("isLoading:"), this.isLoading, ")");
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // clear the isset flags before reading the fields
      __isset_bitfield = 0;
      // The compact protocol uses the standard scheme, so the isset bit comes back only if field 4
      // appears in the stream.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static final class MVTripPaymentSummaryStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVTripPaymentSummaryStandardScheme();
    }
  }

  public static final class MVTripPaymentSummaryStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVTripPaymentSummary struct = (MVTripPaymentSummary) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
        case 1: // PAYMENT_INFO
          // A wrong wire type for a known id is skipped, leaving the existing value as it was.
          if (schemeField.type == 12) {
            struct.paymentInfo = new MVTripPaymentInfo();
            struct.paymentInfo.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4: // IS_LOADING
          if (schemeField.type == 2) {
            // Setting the bit right after reading records that the value came from the input.
            struct.isLoading = iprot.readBool();
            struct.setIsLoadingIsSet();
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
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVTripPaymentSummary struct = (MVTripPaymentSummary) base;

      // paymentInfo is written only when non-null. The isLoading header is written every time,
      // whatever the isset bit says.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.paymentInfo != null) {
        if (struct.hasPaymentInfo()) {
          oprot.writeFieldBegin(paymentInfoFieldDesc);
          struct.paymentInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldBegin(isLoadingFieldDesc);
      // The isLoading value is passed to BooleanWriter.writeLastBoolField, and this method ends
      // with that call.
      BooleanWriter.writeLastBoolField(oprot, struct.isLoading);
    }

  }

  public static final class MVTripPaymentSummaryTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVTripPaymentSummaryTupleScheme();
    }
  }

  public static final class MVTripPaymentSummaryTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVTripPaymentSummary struct = (MVTripPaymentSummary) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 stands for paymentInfo and bit 1 for isLoading. For example, paymentInfo present
      // with isLoading never marked set gives bits {0}, and no boolean is written at all.
      BitSet optionals = new BitSet();
      if (struct.hasPaymentInfo()) {
        optionals.set(0);
      }
      if (struct.isLoadingIsSet()) {
        optionals.set(1);
      }
      // The width 2 must match readBitSet(2) in the reader.
      oprot.writeBitSet(optionals, 2);
      if (struct.hasPaymentInfo()) {
        struct.paymentInfo.write(oprot);
      }
      if (struct.isLoadingIsSet()) {
        oprot.writeBool(struct.isLoading);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVTripPaymentSummary struct = (MVTripPaymentSummary) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Fields whose bit is clear keep their current values. Reading isLoading also sets its isset
      // bit, so a later tuple write sends it again.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.paymentInfo = new MVTripPaymentInfo();
        struct.paymentInfo.read(iprot);
      }
      if (incoming.get(1)) {
        struct.isLoading = iprot.readBool();
        struct.setIsLoadingIsSet();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Delegates to StructFields, passing this instance and the field.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  /**
   * Reads the field's value through StructFields.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  /**
   * Assigns the field's value through StructFields.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  /**
   * Resets the fields through StructFields.
   */
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
