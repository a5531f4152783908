/*
 * Holds a trip's payment figures as a Thrift struct: a subtotal amount, an optional list of extra
 * cost entries, and a total amount. The read and write methods look up a scheme factory in the
 * static schemes map by the protocol's scheme class. The standard scheme encodes each field with a
 * tagged header, and the tuple scheme writes a presence bitset followed by the bare values. A
 * field counts as present only when it is non-null, and equality, hashing, ordering and both
 * encodings all treat a null field as absent. Java serialization goes through the compact
 * protocol, so it reuses the standard scheme.
 */
package com.telmezo.cytadex.protocol.ralneVan;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MVTripPaymentInfo implements TBase, java.io.Serializable, Cloneable, Comparable {

  /**
   * Field headers for the standard scheme: type byte 12 marks a struct and 15 a list, and the
   * short is the field id. The reader's switch cases and _Fields must use the same ids.
   */
  public static final TField subTotalFieldDesc = new TField("subTotal", (byte) 12, (short) 1);
  public static final TField additionalFieldDesc = new TField("additional", (byte) 15, (short) 2);
  public static final TField totalFieldDesc = new TField("total", (byte) 12, (short) 3);

  /**
   * Maps each scheme class to its factory; read and write cast the raw value back to
   * SchemeFactory. A protocol that reports any other scheme class finds no factory here.
   */
  public static final HashMap schemes = new HashMap<>();
  static {
    schemes.put(StandardScheme.class, new MVTripPaymentInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTripPaymentInfoTupleSchemeFactory());
  }

  public MVCurrencyAmount subTotal;
  /**
   * A null list means the field is absent, so neither scheme writes it.
   */
  public List<MVTripCost> additional; // optional
  public MVCurrencyAmount total;

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Ids 1 to 3 must stay in step with the field descriptors above and with both schemes' read
     * logic.
     */
    SUB_TOTAL((short) 1, "subTotal"), ADDITIONAL((short) 2, "additional"), TOTAL((short) 3, "total");

    /**
     * Filled once in the static block from every constant, keyed by the exact, case-sensitive
     * field name.
     */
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
      // For example, id 2 yields ADDITIONAL and id 4 yields null.
      switch (fieldId) {
      case 1: // SUB_TOTAL
        return SUB_TOTAL;
      case 2: // ADDITIONAL
        return ADDITIONAL;
      case 3: // TOTAL
        return TOTAL;
      default:
        return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // Turns the null from the lookup into an IllegalArgumentException whose message carries the
      // requested id.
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

  private _Fields optionals[] = { _Fields.ADDITIONAL };
  /**
   * Requirement byte 3 is Thrift's default requirement and 2 is optional. The finished map is made
   * unmodifiable and registered with FieldMetaData under this class, so generic Thrift code can
   * find it.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SUB_TOTAL, new FieldMetaData("subTotal", (byte) 3, new StructMetaData((byte) 12, MVCurrencyAmount.class)));
    tmpMap.put(_Fields.ADDITIONAL, new FieldMetaData("additional", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, 
        MVTripCost.class))));
    tmpMap.put(_Fields.TOTAL, new FieldMetaData("total", (byte) 3, new StructMetaData((byte) 12, MVCurrencyAmount.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTripPaymentInfo.class, metaDataMap);
  }

  public MVTripPaymentInfo() {
  }

  /**
   * Leaves additional null, so it stays absent. Passing null for either amount also leaves that
   * field absent.
   */
  public MVTripPaymentInfo(MVCurrencyAmount subTotal, MVCurrencyAmount total) {
    this();
    this.subTotal = subTotal;
    this.total = total;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVTripPaymentInfo(MVTripPaymentInfo other) {
    // Copies each present field through its own copy constructor. The list is rebuilt element by
    // element, so later changes to the copy's list or entries don't reach other. Absent fields
    // stay null, and other itself must not be null.
    if (other.hasSubTotal()) {
      this.subTotal = new MVCurrencyAmount(other.subTotal);
    }
    if (other.hasAdditional()) {
      List<MVTripCost> additionalCopy = new ArrayList<MVTripCost>(other.additional.size());
      for (MVTripCost other_element : other.additional) {
        additionalCopy.add(new MVTripCost(other_element));
      }
      this.additional = additionalCopy;
    }
    if (other.hasTotal()) {
      this.total = new MVCurrencyAmount(other.total);
    }
  }

  @Override
  public final TBase deepCopy() {
    // Delegates to the copying constructor, so the result shares no mutable field objects with
    // this one.
    return new MVTripPaymentInfo(this);
  }

  /** Returns true if field subTotal is set (has been assigned a value) and false otherwise */
  public final boolean hasSubTotal() {
    // Presence is only non-nullness, so assigning null to the public field un-sets it.
    return this.subTotal != null;
  }

  /** Returns true if field additional is set (has been assigned a value) and false otherwise */
  public final boolean hasAdditional() {
    return this.additional != null;
  }

  /** Returns true if field total is set (has been assigned a value) and false otherwise */
  public final boolean hasTotal() {
    return this.total != null;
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
    if (that instanceof MVTripPaymentInfo)
      return this.matches((MVTripPaymentInfo) that);
    return false;
  }

  /**
   * For each field, both absent passes, exactly one absent fails, and both present compares the
   * values. The amounts use their matches method, and the list uses List.equals, which is
   * order-sensitive and relies on MVTripCost.equals.
   */
  public final boolean matches(MVTripPaymentInfo that) {
    if (that == null)
      return false;

    boolean this_present_subTotal = true && this.hasSubTotal();
    boolean that_present_subTotal = true && that.hasSubTotal();
    if (this_present_subTotal || that_present_subTotal) {
      if (!(this_present_subTotal && that_present_subTotal))
        return false;
      if (!this.subTotal.matches(that.subTotal))
        return false;
    }

    boolean this_present_additional = true && this.hasAdditional();
    boolean that_present_additional = true && that.hasAdditional();
    if (this_present_additional || that_present_additional) {
      if (!(this_present_additional && that_present_additional))
        return false;
      if (!this.additional.equals(that.additional))
        return false;
    }

    boolean this_present_total = true && this.hasTotal();
    boolean that_present_total = true && that.hasTotal();
    if (this_present_total || that_present_total) {
      if (!(this_present_total && that_present_total))
        return false;
      if (!this.total.matches(that.total))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Starts from seed 1 and appends a presence flag before each present value, in field-id order.
    // An absent field therefore still changes the hash, through its false flag.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_subTotal = true && (hasSubTotal());
    builder.appendBoolean(present_subTotal);
    if (present_subTotal)
      builder.appendObject(subTotal);

    boolean present_additional = true && (hasAdditional());
    builder.appendBoolean(present_additional);
    if (present_additional)
      builder.appendObject(additional);

    boolean present_total = true && (hasTotal());
    builder.appendBoolean(present_total);
    if (present_total)
      builder.appendObject(total);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast throws ClassCastException for an argument that isn't an MVTripPaymentInfo.
    MVTripPaymentInfo other = (MVTripPaymentInfo) o;
    // Instances of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts absent before present. If this lacks subTotal and other has it, the
    // result is negative and no later field is compared.
    lastComparison = Boolean.valueOf(hasSubTotal()).compareTo(other.hasSubTotal());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasSubTotal()) {
      lastComparison = this.subTotal.compareTo(other.subTotal);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasAdditional()).compareTo(other.hasAdditional());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasAdditional()) {
      // TBaseHelper compares list sizes first, then elements pairwise in order.
      lastComparison = TBaseHelper.compareTo(this.additional, other.additional);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasTotal()).compareTo(other.hasTotal());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasTotal()) {
      lastComparison = this.total.compareTo(other.total);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Fetches the factory for protocol.getScheme() and makes a new scheme on each call. Fields
   * missing from the input keep whatever value this instance already held.
   */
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
    // subTotal and total are always printed, as "null" when absent, while additional appears only
    // when present.
    StringBuilder sb = new StringBuilder("MVTripPaymentInfo(");

    sb.append("subTotal:");
    if (this.subTotal == null) {
      sb.append("null");
    } else {
      sb.append(this.subTotal);
    }
    if (hasAdditional()) {
      sb.append(", ");
      sb.append("additional:");
      if (this.additional == null) {
        sb.append("null");
      } else {
        sb.append(this.additional);
      }
    }
    sb.append(", ");
    sb.append("total:");
    if (this.total == null) {
      sb.append("null");
    } else {
      sb.append(this.total);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Writes the Thrift compact encoding into the object stream. Any TException is wrapped in an
   * IOException, as the serialization contract requires.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirrors writeObject: decodes compact Thrift from the stream into this instance.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static final class MVTripPaymentInfoStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVTripPaymentInfoStandardScheme();
    }
  }

  /**
   * Decodes tagged fields in any order until the stop marker, and emits them in id order.
   */
  public static final class MVTripPaymentInfoStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVTripPaymentInfo struct = (MVTripPaymentInfo) base;
      TField schemeField;
      iprot.readStructBegin();
      // A field header with type 0 is Thrift's stop marker and ends the struct.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        // A known id with the wrong wire type is skipped rather than rejected, and unknown ids are
        // skipped too, so extra fields from other senders are tolerated.
        switch (schemeField.id) {
        case 1: // SUB_TOTAL
          if (schemeField.type == 12) {
            // A fresh amount object replaces any previous value before it reads itself from the
            // stream.
            struct.subTotal = new MVCurrencyAmount();
            struct.subTotal.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // ADDITIONAL
          if (schemeField.type == 15) {
            {
              org.apache.thrift.protocol.TList list = iprot.readListBegin();
              // Pre-sized with the element count from the list header, then filled with one newly
              // read MVTripCost per entry.
              struct.additional = new ArrayList<MVTripCost>(list.size);
              for (int i = 0; i < list.size; ++i) {
                MVTripCost element;
                element = new MVTripCost();
                element.read(iprot);
                struct.additional.add(element);
              }
              iprot.readListEnd();
            }
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // TOTAL
          if (schemeField.type == 12) {
            struct.total = new MVCurrencyAmount();
            struct.total.read(iprot);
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
      MVTripPaymentInfo struct = (MVTripPaymentInfo) base;

      // Only non-null fields are written, in id order, followed by the stop marker and the struct
      // end.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.subTotal != null) {
        oprot.writeFieldBegin(subTotalFieldDesc);
        struct.subTotal.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.additional != null) {
        if (struct.hasAdditional()) {
          oprot.writeFieldBegin(additionalFieldDesc);
          {
            // The list header carries the element type 12 and the count, and the elements follow
            // it.
            oprot.writeListBegin(new org.apache.thrift.protocol.TList((byte) 12, struct.additional.size()));
            for (MVTripCost element : struct.additional) {
              element.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.total != null) {
        oprot.writeFieldBegin(totalFieldDesc);
        struct.total.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVTripPaymentInfoTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVTripPaymentInfoTupleScheme();
    }
  }

  /**
   * Carries no field headers or types, so the writer and reader must agree on field order and
   * presence bits.
   */
  public static final class MVTripPaymentInfoTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVTripPaymentInfo struct = (MVTripPaymentInfo) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 stands for subTotal, bit 1 for additional and bit 2 for total. For example, subTotal
      // and total set with additional absent gives bits 0 and 2, and only those two values follow.
      BitSet optionals = new BitSet();
      if (struct.hasSubTotal()) {
        optionals.set(0);
      }
      if (struct.hasAdditional()) {
        optionals.set(1);
      }
      if (struct.hasTotal()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.hasSubTotal()) {
        struct.subTotal.write(oprot);
      }
      if (struct.hasAdditional()) {
        {
          // The list goes out as a bare i32 count followed by its elements, with no element type
          // byte.
          oprot.writeI32(struct.additional.size());
          for (MVTripCost element : struct.additional) {
            element.write(oprot);
          }
        }
      }
      if (struct.hasTotal()) {
        struct.total.write(oprot);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVTripPaymentInfo struct = (MVTripPaymentInfo) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The 3-bit width must match the writer's. Fields whose bit is clear are left untouched.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.subTotal = new MVCurrencyAmount();
        struct.subTotal.read(iprot);
      }
      if (incoming.get(1)) {
        {
          int size = iprot.readI32();
          struct.additional = new ArrayList<MVTripCost>(size);
          for (int i = 0; i < size; ++i) {
            MVTripCost element;
            element = new MVTripCost();
            element.read(iprot);
            struct.additional.add(element);
          }
        }
      }
      if (incoming.get(2)) {
        struct.total = new MVCurrencyAmount();
        struct.total.read(iprot);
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
