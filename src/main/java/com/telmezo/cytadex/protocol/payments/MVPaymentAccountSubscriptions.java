/*
 * Holds a list of account subscription structs together with a purchase-allowed flag, and converts
 * it to and from Thrift protocols. Reads and writes look up a scheme factory by the protocol's
 * scheme class. The standard scheme walks tagged fields until a stop marker, while the tuple
 * scheme sends a two-bit presence mask followed by only the values that are present. The list
 * counts as present when it is non-null, whereas the primitive flag relies on a bit in
 * __isset_bitfield that the all-args constructor, both readers and setIsPurchaseAllowedIsSet turn
 * on. Java serialization goes through the same write and read using the compact protocol.
 */
package com.telmezo.cytadex.protocol.payments;

import org.apache.thrift.EncodingUtils;

import hashing.HashCodeBuilder;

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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import serialization.ThriftWriters;

/**
 * A list of account subscriptions
 */
public class MVPaymentAccountSubscriptions implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Field descriptors carry the wire id and type used when writing field headers; ids 1 and 2 must
   * match the cases in findByThriftId and in the standard reader's switch.
   */
  public static final TField SUBSCRIPTIONS_FIELD_DESC = new TField("subscriptions", TType.LIST, (short)1);
  public static final TField IS_PURCHASE_ALLOWED_FIELD_DESC = new TField("isPurchaseAllowed", TType.BOOL, (short)2);

  /**
   * Keyed by scheme class, and read and write look up iprot.getScheme() here, so a protocol
   * reporting any class other than the two registered below gets null from the map and fails with
   * a NullPointerException.
   */
  public static final HashMap<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<?>, SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new MVPaymentAccountSubscriptionsStandardSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new MVPaymentAccountSubscriptionsTupleSchemeFactory());
  }

  /**
   * Null means absent, because isSetSubscriptions tests only for null; an empty list still counts
   * as set and is written as a zero-length list.
   */
  public List<MVPaymentAccountSubscription> subscriptions;
  /**
   * Assigning this public field directly does not set the isset bit, so callers that need
   * isSetIsPurchaseAllowed to report true must also call setIsPurchaseAllowedIsSet.
   */
  public boolean isPurchaseAllowed;

  /** The set of fields this struct contains, along with convenience methods for finding them. */
  public enum _Fields implements TFieldIdEnum {
    SUBSCRIPTIONS((short)1, "subscriptions"),
    IS_PURCHASE_ALLOWED((short)2, "isPurchaseAllowed");

    /**
     * Filled once in the static block below from every constant, so findByName resolves exactly
     * the two wire names and returns null for anything else, including a name that differs only in
     * case.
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
        case 1: // SUBSCRIPTIONS
          return SUBSCRIPTIONS;
        case 2: // IS_PURCHASE_ALLOWED
          return IS_PURCHASE_ALLOWED;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps the lookup so that an unknown id such as 3 raises IllegalArgumentException instead
      // of returning null.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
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
  private static final int __ISPURCHASEALLOWED_ISSET_ID = 0;
  /**
   * Bit 0 records whether isPurchaseAllowed was assigned, since a primitive boolean has no null to
   * mark absence; the copy constructor copies the whole byte and readObject zeroes it.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Describes subscriptions as a list of MVPaymentAccountSubscription structs and
    // isPurchaseAllowed as a plain bool, both with default requirement, so neither is enforced as
    // required.
    tmpMap.put(_Fields.SUBSCRIPTIONS, new FieldMetaData("subscriptions", TFieldRequirementType.DEFAULT, 
        new ListMetaData((byte) 15, 
            new StructMetaData((byte) 12, MVPaymentAccountSubscription.class))));
    tmpMap.put(_Fields.IS_PURCHASE_ALLOWED, new FieldMetaData("isPurchaseAllowed", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL, false)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the read-only map under this class so generic metadata lookups by class can find
    // it.
    FieldMetaData.addStructMetaDataMap(MVPaymentAccountSubscriptions.class, metaDataMap);
  }

  public MVPaymentAccountSubscriptions() {
  }

  public MVPaymentAccountSubscriptions(
    List<MVPaymentAccountSubscription> subscriptions,
    boolean isPurchaseAllowed)
  {
    // After the field assignments the bit is set, so a flag passed here counts as assigned even
    // when it is false.
    this();
    this.subscriptions = subscriptions;
    this.isPurchaseAllowed = isPurchaseAllowed;
    setIsPurchaseAllowedIsSet();
  }

  /**
   * Performs a deep copy on <i>other</i>.
   * 
   * @param other
   */
  public MVPaymentAccountSubscriptions(MVPaymentAccountSubscriptions other) {
    // The bitfield is copied first so the copy reports the same presence for isPurchaseAllowed as
    // the source.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetSubscriptions()) {
      // Each element goes through MVPaymentAccountSubscription's copy constructor into a new list
      // sized to the source; a null source list leaves subscriptions null on the copy.
      List<MVPaymentAccountSubscription> __this__subscriptions = new ArrayList<MVPaymentAccountSubscription>(other.subscriptions.size());
      for (MVPaymentAccountSubscription other_element : other.subscriptions) {
        __this__subscriptions.add(new MVPaymentAccountSubscription(other_element));
      }
      this.subscriptions = __this__subscriptions;
    }
    this.isPurchaseAllowed = other.isPurchaseAllowed;
  }

  @Override
  public final TBase deepCopy() {
    return new MVPaymentAccountSubscriptions(this);
  }

  /** Returns true if field subscriptions is set (has been assigned a value) and false otherwise */
  public final boolean isSetSubscriptions() {
    return this.subscriptions != null;
  }

  /** Returns true if field isPurchaseAllowed is set (has been assigned a value) and false otherwise */
  public final boolean isSetIsPurchaseAllowed() {
    return EncodingUtils.testBit(__isset_bitfield, __ISPURCHASEALLOWED_ISSET_ID);
  }

  /** Marks field isPurchaseAllowed as set */
  public final void setIsPurchaseAllowedIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISPURCHASEALLOWED_ISSET_ID, true);
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVPaymentAccountSubscriptions)
      return this.equals((MVPaymentAccountSubscriptions)that);
    return false;
  }

  public final boolean equals(MVPaymentAccountSubscriptions that) {
    if (that == null)
      return false;

    // Both lists null counts as equal and exactly one null returns false; otherwise the lists' own
    // equals decides, comparing elements in order.
    boolean this_present_subscriptions = true && this.isSetSubscriptions();
    boolean that_present_subscriptions = true && that.isSetSubscriptions();
    if (this_present_subscriptions || that_present_subscriptions) {
      if (!(this_present_subscriptions && that_present_subscriptions))
        return false;
      if (!this.subscriptions.equals(that.subscriptions))
        return false;
    }

    // The flag is treated as always present, so equality compares only the two boolean values and
    // ignores the isset bit.
    boolean this_present_isPurchaseAllowed = true;
    boolean that_present_isPurchaseAllowed = true;
    if (this_present_isPurchaseAllowed || that_present_isPurchaseAllowed) {
      if (!(this_present_isPurchaseAllowed && that_present_isPurchaseAllowed))
        return false;
      if (this.isPurchaseAllowed != that.isPurchaseAllowed)
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Follows the presence rules of equals: a presence marker for the list, the list only when
    // non-null, then a constant true for the flag's presence and the flag's value.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_subscriptions = isSetSubscriptions();
    builder.appendBoolean(present_subscriptions);
    if (present_subscriptions)
      builder.appendObject(subscriptions);

    builder.appendBoolean(true);
    builder.appendBoolean(isPurchaseAllowed);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // A non-MVPaymentAccountSubscriptions argument throws ClassCastException at this cast, and
    // null throws NullPointerException at getClass below, so the class-name branch is reached only
    // when one side is a subclass.
    MVPaymentAccountSubscriptions other = (MVPaymentAccountSubscriptions) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset list sorts before a set one because Boolean false compares below true; only when
    // both are set are the lists compared through TBaseHelper.
    lastComparison = Boolean.valueOf(isSetSubscriptions()).compareTo(other.isSetSubscriptions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubscriptions()) {
      lastComparison = TBaseHelper.compareTo(this.subscriptions, other.subscriptions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here the isset bit is compared first, so a struct whose flag was never marked set sorts
    // before one that was, whatever the boolean values are; the values themselves are compared
    // only when both bits are set.
    lastComparison = Boolean.valueOf(isSetIsPurchaseAllowed()).compareTo(other.isSetIsPurchaseAllowed());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsPurchaseAllowed()) {
      lastComparison = TBaseHelper.compareTo(this.isPurchaseAllowed, other.isPurchaseAllowed);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // Dispatches to a fresh scheme instance obtained from the factory registered for the
    // protocol's scheme class.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVPaymentAccountSubscriptions(");

    sb.append("subscriptions:");
    if (this.subscriptions == null) {
      sb.append("null");
    } else {
      sb.append(this.subscriptions);
    }
    sb.append(", ");
    sb.append("isPurchaseAllowed:");
    sb.append(this.isPurchaseAllowed);
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization encodes with the compact protocol over the object stream, so readObject
      // must decode with that same protocol; TException is wrapped as IOException to fit the
      // serialization signature.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // reset the isset flags before reading
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static final class MVPaymentAccountSubscriptionsStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPaymentAccountSubscriptionsStandardScheme();
    }
  }

  public static final class MVPaymentAccountSubscriptionsStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVPaymentAccountSubscriptions struct = (MVPaymentAccountSubscriptions) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Fields are consumed in wire order until a STOP marker; they may arrive in any order or
        // be missing, and a missing field leaves the struct's current value untouched.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // An unknown id, or a known id carrying an unexpected type, is skipped through
        // TProtocolUtil rather than rejected, so extra fields from a newer writer can still be
        // read.
        switch (schemeField.id) {
          case 1: // SUBSCRIPTIONS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // The size read from the wire is used as the initial capacity, and each element
                // fills itself by calling its own read on the same protocol.
                struct.subscriptions = new ArrayList<MVPaymentAccountSubscription>(list.size);
                MVPaymentAccountSubscription element;
                for (int i = 0; i < list.size; ++i)
                {
                  element = new MVPaymentAccountSubscription();
                  element.read(iprot);
                  struct.subscriptions.add(element);
                }
                iprot.readListEnd();
              }
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // IS_PURCHASE_ALLOWED
            if (schemeField.type == TType.BOOL) {
              // The bit is set only when a bool actually arrives, so a message without field 2
              // leaves isSetIsPurchaseAllowed as it was.
              struct.isPurchaseAllowed = iprot.readBool();
              struct.setIsPurchaseAllowedIsSet();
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
      MVPaymentAccountSubscriptions struct = (MVPaymentAccountSubscriptions) base;
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // The list field is omitted entirely when null; an empty list still produces the field with
      // a size of 0.
      if (struct.subscriptions != null) {
        oprot.writeFieldBegin(SUBSCRIPTIONS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.subscriptions.size()));
          for (MVPaymentAccountSubscription element : struct.subscriptions)
          {
            element.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The flag is written whatever its isset bit says, so a standard-scheme reader always
      // receives field 2 and marks it set.
      oprot.writeFieldBegin(IS_PURCHASE_ALLOWED_FIELD_DESC);
      // writes the value and closes the field and the struct
      ThriftWriters.writeBoolAndEndStruct(oprot, struct.isPurchaseAllowed);
    }

  }

  public static final class MVPaymentAccountSubscriptionsTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPaymentAccountSubscriptionsTupleScheme();
    }
  }

  public static final class MVPaymentAccountSubscriptionsTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVPaymentAccountSubscriptions struct = (MVPaymentAccountSubscriptions) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks a non-null list and bit 1 a set flag; for example, a null list with the flag
      // set writes a mask holding only bit 1, followed by just the boolean.
      BitSet optionals = new BitSet();
      if (struct.isSetSubscriptions()) {
        optionals.set(0);
      }
      if (struct.isSetIsPurchaseAllowed()) {
        optionals.set(1);
      }
      // The width of 2 must match readBitSet(2) in the tuple reader, since the tuple format has no
      // field tags to recover from a mismatch.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetSubscriptions()) {
        {
          // The element count precedes the elements, and each element writes itself through the
          // same tuple protocol.
          oprot.writeI32(struct.subscriptions.size());
          for (MVPaymentAccountSubscription element : struct.subscriptions)
          {
            element.write(oprot);
          }
        }
      }
      if (struct.isSetIsPurchaseAllowed()) {
        oprot.writeBool(struct.isPurchaseAllowed);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVPaymentAccountSubscriptions struct = (MVPaymentAccountSubscriptions) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values follow in the fixed order list then flag, so the reader must test the bits in the
      // same order the writer set them.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        {
          int size = iprot.readI32();
          struct.subscriptions = new ArrayList<MVPaymentAccountSubscription>(size);
          MVPaymentAccountSubscription element;
          for (int i = 0; i < size; ++i)
          {
            element = new MVPaymentAccountSubscription();
            element.read(iprot);
            struct.subscriptions.add(element);
          }
        }
      }
      if (incoming.get(1)) {
        // A value is present only when bit 1 is set; otherwise the flag keeps whatever this
        // instance already held, and its isset bit is unchanged.
        struct.isPurchaseAllowed = iprot.readBool();
        struct.setIsPurchaseAllowedIsSet();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These generic accessors pass the struct itself and the field constant to StructFields, so
   * access by _Fields constant goes there instead of through the typed fields above.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
