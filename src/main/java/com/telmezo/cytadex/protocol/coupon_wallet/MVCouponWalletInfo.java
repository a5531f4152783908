/*
 * Models a wallet holding a list of MVReservedCoupon entries as a Thrift struct whose coupons list
 * is unset when null. read and write pick a scheme factory from the static schemes map by the
 * protocol's scheme class. The standard scheme writes a typed list header and then each element,
 * while the tuple scheme writes a presence bit, a count and the elements. Each element reads and
 * writes itself, so MVReservedCoupon decides the element body. Equality, hashing and ordering
 * check presence before content, and Java serialization goes through the compact protocol.
 */
package com.telmezo.cytadex.protocol.coupon_wallet;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MVCouponWalletInfo implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Null means unset. An empty list counts as set: it is written as a list of zero entries and
     * reads back as an empty list, not null.
     */
    public List<MVReservedCoupon> coupons;
    public static final TField COUPONS_FIELD_DESC;
    public static final HashMap schemes;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private _Fields[] optionals = new _Fields[] { _Fields.COUPONS };

    static {
        // Type 15 is Thrift's LIST and id 1 matches the standard reader's case, so both must
        // change together.
        COUPONS_FIELD_DESC = new TField("coupons", (byte)15, (short)1);
        schemes = new HashMap<>();
        final Map<_Fields, FieldMetaData> map = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Requirement byte 2 is Thrift's OPTIONAL; the value is described as a list of structs
        // (type 12) of class MVReservedCoupon.
        map.put(_Fields.COUPONS, new FieldMetaData("coupons", (byte)2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVReservedCoupon.class))));
        metaDataMap = Collections.unmodifiableMap(map);
        schemes.put(StandardScheme.class, new MVCouponWalletInfoStandardSchemeFactory());
        schemes.put(TupleScheme.class, new MVCouponWalletInfoTupleSchemeFactory());
        // Registered after metaDataMap is assigned, so lookups by class find the complete map.
        FieldMetaData.addStructMetaDataMap(MVCouponWalletInfo.class, metaDataMap);
    }

    public MVCouponWalletInfo() {
    }

    /**
     * Builds a new list sized to the source and fills it with a new MVReservedCoupon made from
     * each source element. Adding or removing entries on either object therefore does not touch
     * the other's list. An unset source leaves this copy unset.
     */
    public MVCouponWalletInfo(final MVCouponWalletInfo other) {
        if (other.isSetCoupons()) {
            final ArrayList<MVReservedCoupon> __this__coupons = new ArrayList<MVReservedCoupon>(other.coupons.size());
            for (final MVReservedCoupon other_element : other.coupons) {
                __this__coupons.add(new MVReservedCoupon(other_element));
            }
            this.coupons = __this__coupons;
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVCouponWalletInfo(this);
    }

    public final boolean isSetCoupons() {
        return this.coupons != null;
    }

    @Override
    public final boolean equals(final Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof MVCouponWalletInfo) {
            // Routes to the typed overload, which does the real comparison.
            return this.equals((MVCouponWalletInfo)that);
        }
        return false;
    }

    public final boolean equals(final MVCouponWalletInfo that) {
        if (that == null) {
            return false;
        }
        boolean this_present_coupons = this.isSetCoupons();
        boolean that_present_coupons = that.isSetCoupons();
        // Both unset are equal, and exactly one set is unequal. When both are set, List.equals
        // checks size and then each element's equals in order, so an empty list and null differ,
        // and [a, b] differs from [b, a].
        if (this_present_coupons || that_present_coupons) {
            if (!this_present_coupons || !that_present_coupons) {
                return false;
            }
            if (!this.coupons.equals(that.coupons)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Adds the presence flag, then the list itself only when present, following the same two
        // cases equals uses.
        final HashCodeBuilder builder = new HashCodeBuilder(1);
        final boolean present_coupons = this.isSetCoupons();
        builder.appendBoolean(present_coupons);
        if (present_coupons) {
            builder.appendObject(this.coupons);
        }
        return builder.hash;
    }

    @Override
    public final int compareTo(final Object o) {
        final MVCouponWalletInfo other = (MVCouponWalletInfo)o;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        // An unset list sorts before a set one because Boolean false precedes true.
        lastComparison = Boolean.valueOf(this.isSetCoupons()).compareTo(other.isSetCoupons());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetCoupons()) {
            // TBaseHelper compares list sizes first and then elements in order, so a list of two
            // coupons sorts before a list of three regardless of content.
            lastComparison = TBaseHelper.compareTo(this.coupons, other.coupons);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Creates a fresh scheme for the protocol's scheme class, which parses into this instance.
     */
    @Override
    public final void read(final TProtocol iprot) throws TException {
        ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * The chosen scheme decides whether the list goes out with a typed header or with just a
     * count.
     */
    @Override
    public final void write(final TProtocol oprot) throws TException {
        ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("MVCouponWalletInfo(");
        // An unset list prints MVCouponWalletInfo(), while a set one prints coupons: followed by
        // the list's own text, e.g. coupons:[] for an empty list.
        if (this.isSetCoupons()) {
            builder.append("coupons:");
            if (this.coupons == null) {
                builder.append("null");
            }
            else {
                builder.append(this.coupons);
            }
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * Java serialization hook that writes the struct with TCompactProtocol over the object stream;
     * that protocol reports the standard scheme, so the list-header form is used.
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        try {
            this.write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        }
        catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Must read back with the same protocol writeObject used; a TException is rethrown as
     * IOException, as the serialization contract expects.
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        }
        catch (TException te) {
            throw new IOException(te);
        }
    }

    public static final class MVCouponWalletInfoStandardSchemeFactory implements SchemeFactory {
        public MVCouponWalletInfoStandardSchemeFactory() {
        }

        @Override
        public final IScheme getScheme() {
            return new MVCouponWalletInfoStandardScheme();
        }
    }

    public static final class MVCouponWalletInfoStandardScheme extends StandardScheme {
        public MVCouponWalletInfoStandardScheme() {
        }

        @Override
        public final void read(final TProtocol iprot, final TBase base) throws TException {
            final MVCouponWalletInfo struct = (MVCouponWalletInfo)base;
            iprot.readStructBegin();
            TField schemeField;
            // Reads tagged fields until STOP (type 0), dispatching on field id.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: {
                        if (schemeField.type == 15) {
                            // The list header gives the element count. The new ArrayList is sized
                            // to it, and each element is created empty and then filled by its own
                            // read.
                            final TList list = iprot.readListBegin();
                            struct.coupons = new ArrayList<MVReservedCoupon>(list.size);
                            for (int i = 0; i < list.size; ++i) {
                                final MVReservedCoupon coupon = new MVReservedCoupon();
                                coupon.read(iprot);
                                struct.coupons.add(coupon);
                            }
                            // readListEnd pairs with readListBegin and must come before the field
                            // end is read.
                            iprot.readListEnd();
                            break;
                        }
                        // A field 1 that is not a LIST is skipped, and the existing coupons value
                        // is kept.
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    default: {
                        // Unknown ids are skipped by type, so extra fields do not stop parsing.
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                }
                iprot.readFieldEnd();
            }
            // If field 1 never appears, coupons keeps its prior value.
            iprot.readStructEnd();
        }

        @Override
        public final void write(final TProtocol oprot, final TBase base) throws TException {
            final MVCouponWalletInfo struct = (MVCouponWalletInfo)base;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (struct.coupons != null && struct.isSetCoupons()) {
                oprot.writeFieldBegin(MVCouponWalletInfo.COUPONS_FIELD_DESC);
                // Header element type 12 is Thrift's STRUCT, and the count is the current size;
                // three coupons give a header of (12, 3) followed by three struct bodies. The list
                // must keep that size while it is written.
                oprot.writeListBegin(new TList((byte)12, struct.coupons.size()));
                for (final MVReservedCoupon coupon : struct.coupons) {
                    coupon.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            // The STOP marker ends the field loop in the reader.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static final class MVCouponWalletInfoTupleSchemeFactory implements SchemeFactory {
        public MVCouponWalletInfoTupleSchemeFactory() {
        }

        @Override
        public final IScheme getScheme() {
            return new MVCouponWalletInfoTupleScheme();
        }
    }

    /**
     * The tuple form has no ids or type tags, only the bitset and then values in fixed order, so
     * both ends need identical struct definitions.
     */
    public static final class MVCouponWalletInfoTupleScheme extends TupleScheme {
        public MVCouponWalletInfoTupleScheme() {
        }

        @Override
        public final void write(final TProtocol prot, final TBase base) throws TException {
            final MVCouponWalletInfo struct = (MVCouponWalletInfo)base;
            final TTupleProtocol oprot = (TTupleProtocol)prot;
            // Bit 0 marks whether the coupon list follows.
            final BitSet optionals = new BitSet();
            if (struct.isSetCoupons()) {
                optionals.set(0);
            }
            // One-bit width for the one optional field; the reader uses the same width.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetCoupons()) {
                // Only the count precedes the elements, with no element type; two coupons give
                // count 2 followed by two element bodies.
                oprot.writeI32(struct.coupons.size());
                for (final MVReservedCoupon coupon : struct.coupons) {
                    coupon.write(oprot);
                }
            }
        }

        @Override
        public final void read(final TProtocol prot, final TBase base) throws TException {
            final MVCouponWalletInfo struct = (MVCouponWalletInfo)base;
            final TTupleProtocol iprot = (TTupleProtocol)prot;
            final BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                // The count comes straight from the stream and sizes the ArrayList, whose
                // constructor throws IllegalArgumentException for a negative value.
                final int size = iprot.readI32();
                struct.coupons = new ArrayList<MVReservedCoupon>(size);
                for (int i = 0; i < size; ++i) {
                    final MVReservedCoupon coupon = new MVReservedCoupon();
                    coupon.read(iprot);
                    struct.coupons.add(coupon);
                }
            }
        }
    }

    /**
     * Maps Thrift id 1 and the name "coupons" to the single constant COUPONS.
     */
    public enum _Fields implements TFieldIdEnum {
        COUPONS((short)1, "coupons");

        private static final Map<String, _Fields> byName;
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Any id other than 1 yields null.
         */
        public static _Fields findByThriftId(final int fieldId) {
            switch (fieldId) {
                case 1: {
                    return _Fields.COUPONS;
                }
                default: {
                    return null;
                }
            }
        }

        /**
         * Throws IllegalArgumentException instead of returning null; the text comes from
         * MessageFormatter.concat.
         */
        public static _Fields findByThriftIdOrThrow(final int fieldId) {
            final _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException(MessageFormatter.concat(fieldId, "Field ", " doesn't exist!"));
            }
            return fields;
        }

        /**
         * Unknown or null names return null.
         */
        public static _Fields findByName(final String name) {
            return _Fields.byName.get(name);
        }

        private _Fields(final short thriftId, final String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            // Runs after the enum constants exist and fills the name index once per constant.
            byName = new HashMap<String, _Fields>();
            for (final _Fields field : EnumSet.allOf(_Fields.class)) {
                _Fields.byName.put(field.getFieldName(), field);
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These accessors forward to StructFields with this instance rather than reading coupons
   * directly.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
