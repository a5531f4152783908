/*
 * Holds a cart's total price and an optional fare-id string as an Apache Thrift struct, and moves
 * it between Java objects and Thrift protocols. write and read look up the protocol's scheme class
 * in SCHEMES and hand off to one of two schemes. The standard scheme writes tagged fields ending
 * in a stop marker. The tuple scheme writes a two-bit presence set, then the present values in
 * field order. A field counts as set when it is non-null, and equals, hashCode, compareTo, the
 * copy constructor and both schemes all follow that rule.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;

import hashing.HashCodeBuilder;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVPurchaseCartData implements TBase, java.io.Serializable, Cloneable, Comparable {
    /**
     * Field descriptors that the standard scheme writes before each value. Ids 1 and 2 must match
     * _Fields.findByThriftId and the cases of the standard read switch, or the reader skips the
     * field as unknown.
     */
    public static final TField TOTAL_PRICE_FIELD_DESC = new TField("totalPrice", TType.STRUCT, (short) 1);
    public static final TField FARE_IDS_FIELD_DESC = new TField("fareIds", TType.STRING, (short) 2);

    /**
     * Maps a protocol's scheme class to the factory that builds the matching scheme. write and
     * read index it with TProtocol.getScheme(), so only protocols that report one of these two
     * scheme classes find an entry.
     */
    public static final HashMap<Class<?>, org.apache.thrift.scheme.SchemeFactory> SCHEMES = new HashMap<>();

    static {
        SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new MVPurchaseCartDataStandardSchemeFactory());
        SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new MVPurchaseCartDataTupleSchemeFactory());
    }

    /**
     * Public and mutable; null means unset, and both schemes leave it off the wire when null.
     */
    public MVCurrencyAmount totalPrice;
    /**
     * Null means unset; toString leaves this field out entirely when unset instead of printing
     * null.
     */
    public String fareIds;

    /**
     * The set of fields this struct contains, along with convenience methods for finding them.
     */
    public enum _Fields implements TFieldIdEnum {
        TOTAL_PRICE((short) 1, "totalPrice"),
        FARE_IDS((short) 2, "fareIds");

        /**
         * Filled once from every constant in the static block below, so findByName returns null
         * for any string that is not exactly a declared field name.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short _thriftId;

        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            this._fieldName = fieldName;
        }

        /**
         * Any id other than 1 or 2 gives null rather than an exception, so callers must check the
         * result.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return TOTAL_PRICE;
                case 2:
                    return FARE_IDS;
                default:
                    return null;
            }
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Use this where an unknown id is an error; the exception message carries the requested
         * id.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null)
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    /**
     * Read-only view built in the static block below. It is also registered with libthrift's
     * FieldMetaData under this class, so generic Thrift code can look up field types by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        EnumMap<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        // Only fareIds is marked OPTIONAL; totalPrice uses the DEFAULT requirement. In both
        // schemes, a null value of either field is simply not written.
        tmpMap.put(_Fields.TOTAL_PRICE, new FieldMetaData("totalPrice", TFieldRequirementType.DEFAULT,
                new StructMetaData((byte) 12, MVCurrencyAmount.class)));
        tmpMap.put(_Fields.FARE_IDS, new FieldMetaData("fareIds", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING, false)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVPurchaseCartData.class, metaDataMap);
    }

    public MVPurchaseCartData() {
    }

    /**
     * Sets only totalPrice, leaving fareIds null and therefore unset.
     */
    public MVPurchaseCartData(
            MVCurrencyAmount totalPrice) {
        this();
        this.totalPrice = totalPrice;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public MVPurchaseCartData(MVPurchaseCartData other) {
        // totalPrice is rebuilt through MVCurrencyAmount's copy constructor, so the copy does not
        // share it. fareIds is an immutable String, so sharing the reference is harmless. A null
        // argument throws a NullPointerException at the first isSet call.
        if (other.isSetTotalPrice()) {
            this.totalPrice = new MVCurrencyAmount(other.totalPrice);
        }
        if (other.isSetFareIds()) {
            this.fareIds = other.fareIds;
        }
    }

    /**
     * Returns an independent copy from the copy constructor, so changing the copy's totalPrice
     * leaves this object unchanged.
     */
    @Override
    public final TBase deepCopy() {
        return new MVPurchaseCartData(this);
    }

    /**
     * Returns true if field totalPrice is set (has been assigned a value) and false otherwise
     */
    public final boolean isSetTotalPrice() {
        return this.totalPrice != null;
    }

    /**
     * Returns true if field fareIds is set (has been assigned a value) and false otherwise
     */
    public final boolean isSetFareIds() {
        return this.fareIds != null;
    }

    private _Fields[] optionals = {_Fields.FARE_IDS};

    /**
     * Two instances are equal when each field is either unset in both or set in both with equal
     * values. For example, one with fareIds "A1" and one with fareIds null are unequal, even when
     * their totalPrice values match.
     */
    @Override
    public final boolean equals(Object that) {
        if (that == null) {
            return false;
        }

        if (that instanceof MVPurchaseCartData) {
            MVPurchaseCartData other = (MVPurchaseCartData) that;

            boolean totalPrice = this.isSetTotalPrice();
            boolean totalPriceToCompare = other.isSetTotalPrice();
            // If either side has totalPrice, both must have it. This also ensures the equals call
            // below never runs on a null receiver.
            if (totalPrice || totalPriceToCompare) {
                if (!(totalPrice && totalPriceToCompare)) {
                    return false;
                }
                if (!this.totalPrice.equals(other.totalPrice)) {
                    return false;
                }
            }

            boolean fareIds = this.isSetFareIds();
            boolean fareIdsToCompare = other.isSetFareIds();
            if (fareIds || fareIdsToCompare) {
                if (!(fareIds && fareIdsToCompare)) {
                    return false;
                }
                if (!this.fareIds.equals(other.fareIds))
                    return false;
            }

            return true;
        }
        return false;
    }

    /**
     * The builder is given each field's presence flag and then, only when present, the value,
     * covering the same fields and presence rules that equals checks.
     */
    @Override
    public final int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(1);

        boolean present_totalPrice = this.isSetTotalPrice();
        builder.g(present_totalPrice);
        if (present_totalPrice)
            builder.e(totalPrice);

        boolean present_fareIds = this.isSetFareIds();
        builder.g(present_fareIds);
        if (present_fareIds)
            builder.e(fareIds);

        return builder.b;
    }

    /**
     * Differing classes are ordered by class name. Otherwise the fields are compared in id order:
     * an unset field sorts before a set one, because Boolean false is less than true, and two set
     * fields compare by value. For example, an instance without totalPrice sorts before every
     * instance that has one, whatever their fareIds.
     */
    @Override
    public final int compareTo(Object o) {
        MVPurchaseCartData other = (MVPurchaseCartData) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison;

        lastComparison = Boolean.valueOf(isSetTotalPrice()).compareTo(other.isSetTotalPrice());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTotalPrice()) {
            lastComparison = this.totalPrice.compareTo(other.totalPrice);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFareIds()).compareTo(other.isSetFareIds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFareIds()) {
            lastComparison = this.fareIds.compareTo(other.fareIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * totalPrice is always printed, as null when unset, while fareIds appears only when set. An
     * instance with nothing set prints as MVPurchaseCartData(totalPrice:null).
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVPurchaseCartData(");

        sb.append("totalPrice:");
        if (this.totalPrice == null) {
            sb.append("null");
        } else {
            sb.append(this.totalPrice);
        }

        if (isSetFareIds()) {
            sb.append(", ");
            sb.append("fareIds:");
            if (this.fareIds == null) {
                sb.append("null");
            } else {
                sb.append(this.fareIds);
            }

        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * The scheme is chosen by the protocol's scheme class. The same call therefore writes tagged
     * fields on standard protocols and the presence-bit layout on TTupleProtocol.
     */
    @Override
    public final void write(TProtocol iprot) throws TException {
        SCHEMES.get(iprot.getScheme()).getScheme().write(iprot, this);
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Java serialization writes the Thrift compact encoding straight onto the object stream and
     * wraps any TException in an IOException. readObject must use the same protocol to read it
     * back.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Rebuilds the fields by reading the compact encoding that writeObject produced, instead of
     * using default field deserialization.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Returns a new scheme instance on each call.
     */
    public static final class MVPurchaseCartDataStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        @Override
        public final org.apache.thrift.scheme.IScheme getScheme() {
            return new MVPurchaseCartDataStandardScheme();
        }
    }

    public static final class MVPurchaseCartDataStandardScheme extends org.apache.thrift.scheme.StandardScheme {

        // Reads the struct field by field
        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            // Reads fields until the STOP marker, dispatching on field id. A known id arriving
            // with an unexpected wire type, or an unknown id, is passed over with
            // TProtocolUtil.skip, so the stream stays aligned. Fields absent from the input keep
            // whatever value the struct already held.
            MVPurchaseCartData struct = (MVPurchaseCartData) base;
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == TType.STRUCT) {
                            // Creates a fresh MVCurrencyAmount and fills it from the stream,
                            // replacing any earlier value.
                            struct.totalPrice = new MVCurrencyAmount();
                            struct.totalPrice.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == TType.STRING) {
                            struct.fareIds = iprot.readString();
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

        // Writes the struct field by field
        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVPurchaseCartData struct = (MVPurchaseCartData) base;

            // Null fields are left out entirely, so a reader sees them as absent and keeps its own
            // values. The field stop marks the end of the struct for the read loop.
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (struct.totalPrice != null) {
                oprot.writeFieldBegin(TOTAL_PRICE_FIELD_DESC);
                struct.totalPrice.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.fareIds != null) {
                if (struct.isSetFareIds()) {
                    oprot.writeFieldBegin(FARE_IDS_FIELD_DESC);
                    oprot.writeString(struct.fareIds);
                    oprot.writeFieldEnd();
                }
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Returns a new tuple scheme instance on each call; it only works when the protocol is a
     * TTupleProtocol, because both methods cast to it.
     */
    public static final class MVPurchaseCartDataTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        @Override
        public final org.apache.thrift.scheme.IScheme getScheme() {
            return new MVPurchaseCartDataTupleScheme();
        }
    }

    public static final class MVPurchaseCartDataTupleScheme extends org.apache.thrift.scheme.TupleScheme {

        // Writes a bit set of present fields, then the present fields
        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVPurchaseCartData struct = (MVPurchaseCartData) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit 0 marks totalPrice and bit 1 marks fareIds. The values then follow in that same
            // order with no field headers, so writer and reader must agree on this layout. For
            // example, with only fareIds set only bit 1 is on, and the single string follows the
            // bit set.
            BitSet optionals = new BitSet();
            if (struct.isSetTotalPrice()) {
                optionals.set(0);
            }
            if (struct.isSetFareIds()) {
                optionals.set(1);
            }
            // The width of 2 must match readBitSet(2) on the read side.
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetTotalPrice()) {
                struct.totalPrice.write(oprot);
            }
            if (struct.isSetFareIds()) {
                oprot.writeString(struct.fareIds);
            }
        }

        // Reads a bit set of present fields, then the present fields
        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVPurchaseCartData struct = (MVPurchaseCartData) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same two presence bits the writer set. A field whose bit is off is not
            // touched and keeps its previous value.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.totalPrice = new MVCurrencyAmount();
                struct.totalPrice.read(iprot);
            }
            if (incoming.get(1)) {
                struct.fareIds = iprot.readString();
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These generic accessors take a field id enum and pass this instance with it to StructFields.
   * The scheme read and write methods above do not go through them.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
