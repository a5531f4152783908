/*
 * Holds an optional title, subtitle and price info for a payment product and moves them to and
 * from Thrift protocols. read and write look up a factory in SCHEMES by the protocol's scheme
 * class, so standard protocols go through the field-tagged StandardScheme and tuple protocols
 * through the bitset-prefixed TupleScheme. A field counts as present exactly when it is non-null,
 * and that one test drives copying, both serialization schemes, toString, equals, compareTo and
 * hashCode. Java serialization is routed through the compact protocol, and the remaining TBase
 * operations delegate to StructFields.
 */
package com.telmezo.cytadex.protocol.paymentaccount;

import com.telmezo.cytadex.protocol.common.MVPriceInfo;

import hashing.HashCodeBuilder;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

import app.support.MessageFormatter;

import java.io.IOException;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Fields are public and mutable, so callers may assign them directly; assigning null is how a
 * field becomes unset, since no separate presence bookkeeping exists.
 */
public class MVPaymentAccountPaymentProduct implements TBase, java.io.Serializable, Cloneable, Comparable {
    private _Fields optionals[] = {_Fields.TITLE, _Fields.SUBTITLE, _Fields.PRICE_INFO};

    /**
     * Type byte 11 is Thrift's string type and 12 its struct type; the short is the field id that
     * readers match on, so changing an id or type breaks compatibility with data already encoded.
     */
    public static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short)1);

    public static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", (byte) 11, (short)2);

    public static final TField PRICE_INFO_FIELD_DESC = new TField("priceInfo", (byte) 12, (short)3);

    /**
     * read and write fetch a factory with the protocol's getScheme(), so a protocol whose scheme
     * class is not a key here makes get return null and the call fails with a
     * NullPointerException.
     */
    public static final HashMap<Class<?>, SchemeFactory> SCHEMES = new HashMap<>();

    public String title; // optional

    public String subtitle; // optional

    /**
     * Nested struct; the copy constructor builds a new MVPriceInfo from it rather than sharing the
     * reference.
     */
    public MVPriceInfo priceInfo; // optional

    static {
        SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new MVPaymentAccountPaymentProduct.StandardSchemeFactory());
        SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new MVPaymentAccountPaymentProduct.TupleSchemeFactory());
    }

    public static final Map<_Fields, FieldMetaData> META_DATA_MAP;

    /**
     * Maps each field's wire id and name to a constant; the ids must agree with the descriptors
     * above and with the case labels and bit positions used in both schemes.
     */
    public enum _Fields implements TFieldIdEnum {
        TITLE((short)1, "title"),
        SUBTITLE((short)2, "subtitle"),
        PRICE_INFO((short)3, "priceInfo");

        /**
         * Filled once from every constant in the static block below, so findByName resolves
         * exactly "title", "subtitle" and "priceInfo" and returns null for any other name.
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
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        /**
         * Returns null for an unknown id such as 0 or 4, letting callers ignore fields they do not
         * know; findByThriftIdOrThrow is the variant that rejects them.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return TITLE;
                case 2:
                    return SUBTITLE;
                case 3:
                    return PRICE_INFO;
                default:
                    return null;
            }
        }

        /**
         * For an id like 7 the lookup yields null and an IllegalArgumentException is thrown with a
         * message built from that id.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            return fields;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    static {
        // Requirement byte 2 marks each field optional; the map is made unmodifiable and
        // registered with FieldMetaData under this class so metadata can be looked up by class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte)2,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.SUBTITLE, new FieldMetaData("subtitle", (byte)2,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.PRICE_INFO, new FieldMetaData("priceInfo", (byte)2,
                new StructMetaData((byte) 12, MVPriceInfo.class)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVPaymentAccountPaymentProduct.class, META_DATA_MAP);
    }

    public MVPaymentAccountPaymentProduct() {
    }

    /**
     * Unset fields of other stay null here; strings are shared because they are immutable, while
     * priceInfo gets its own instance so later changes to one copy's price do not reach the other.
     */
    public MVPaymentAccountPaymentProduct(MVPaymentAccountPaymentProduct other) {
        if (other.isSetTitle()) {
            this.title = other.title;
        }
        if (other.isSetSubtitle()) {
            this.subtitle = other.subtitle;
        }
        if (other.isSetPriceInfo()) {
            this.priceInfo = new MVPriceInfo(other.priceInfo);
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVPaymentAccountPaymentProduct(this);
    }

    /**
     * Presence is purely nullness, so these checks and the public fields can never disagree.
     */
    public final boolean isSetTitle() {
        return this.title != null;
    }

    public final boolean isSetSubtitle() {
        return this.subtitle != null;
    }

    public final boolean isSetPriceInfo() {
        return this.priceInfo != null;
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        // Picks the standard or tuple scheme by the protocol's scheme class and lets it fill this
        // instance in place.
        SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        // Only set fields are printed, each after ", " except the first; for example title "A"
        // with only priceInfo also set gives "MVPaymentAccountPaymentProduct(title:A,
        // priceInfo:...)", the price rendered by its own toString.
        StringBuilder sb = new StringBuilder("MVPaymentAccountPaymentProduct("); //$NON-NLS-1$
        boolean first = true;

        if (isSetTitle()) {
            sb.append("title:"); //$NON-NLS-1$
            if (this.title == null) {
                sb.append("null"); //$NON-NLS-1$
            } else {
                sb.append(this.title);
            }
            first = false;
        }
        if (isSetSubtitle()) {
            if (!first) sb.append(", "); //$NON-NLS-1$
            sb.append("subtitle:"); //$NON-NLS-1$
            if (this.subtitle == null) {
                sb.append("null"); //$NON-NLS-1$
            } else {
                sb.append(this.subtitle);
            }
            first = false;
        }
        if (isSetPriceInfo()) {
            if (!first) sb.append(", "); //$NON-NLS-1$
            sb.append("priceInfo:"); //$NON-NLS-1$
            if (this.priceInfo == null) {
                sb.append("null"); //$NON-NLS-1$
            } else {
                sb.append(this.priceInfo);
            }
            first = false;
        }
        sb.append(")"); //$NON-NLS-1$
        return sb.toString();
    }

    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVPaymentAccountPaymentProduct struct = (MVPaymentAccountPaymentProduct) base;
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 11) {
                            struct.title = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 11) {
                            struct.subtitle = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 12) {
                            // A fresh instance per occurrence, so if field 3 appears twice the
                            // later value replaces the earlier one instead of merging into it.
                            struct.priceInfo = new MVPriceInfo();
                            struct.priceInfo.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Only the nested price info is validated; every field of this struct is optional, so
            // nothing here can be missing.
            MVPriceInfo priceInfo = struct.priceInfo;
            if (priceInfo != null) {
                priceInfo.validate();
            }
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVPaymentAccountPaymentProduct struct = (MVPaymentAccountPaymentProduct) base;
            // Validation happens before writeStructBegin, so invalid price info throws before any
            // bytes of this struct reach the protocol.
            MVPriceInfo priceInfo = struct.priceInfo;
            if (priceInfo != null) {
                priceInfo.validate();
            }

            TField titleField = MVPaymentAccountPaymentProduct.TITLE_FIELD_DESC;
            // begins the struct
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // Unset fields are left out entirely rather than written as nulls; the stop marker
            // written after them is what ends the reader's loop.
            if (struct.title != null && struct.isSetTitle()) {
                oprot.writeFieldBegin(MVPaymentAccountPaymentProduct.TITLE_FIELD_DESC);
                oprot.writeString(struct.title);
                oprot.writeFieldEnd();
            }
            if (struct.subtitle != null && struct.isSetSubtitle()) {
                oprot.writeFieldBegin(MVPaymentAccountPaymentProduct.SUBTITLE_FIELD_DESC);
                oprot.writeString(struct.subtitle);
                oprot.writeFieldEnd();
            }
            if (struct.priceInfo != null && struct.isSetPriceInfo()) {
                oprot.writeFieldBegin(MVPaymentAccountPaymentProduct.PRICE_INFO_FIELD_DESC);
                struct.priceInfo.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new TupleScheme();
        }
    }

    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVPaymentAccountPaymentProduct struct = (MVPaymentAccountPaymentProduct) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i records whether the field with id i+1 is present; the values then follow in id
            // order with no tags or types, so reader and writer must agree on this exact order and
            // on the width of 3 bits.
            BitSet optionals = new BitSet();
            if (struct.isSetTitle()) {
                optionals.set(0);
            }
            if (struct.isSetSubtitle()) {
                optionals.set(1);
            }
            if (struct.isSetPriceInfo()) {
                optionals.set(2);
            }
            // For example only subtitle and priceInfo set gives bits 1 and 2, followed by the
            // subtitle string and then the price struct.
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetTitle()) {
                oprot.writeString(struct.title);
            }
            if (struct.isSetSubtitle()) {
                oprot.writeString(struct.subtitle);
            }
            if (struct.isSetPriceInfo()) {
                struct.priceInfo.write(oprot);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVPaymentAccountPaymentProduct struct = (MVPaymentAccountPaymentProduct) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same three presence bits; fields whose bit is clear are left as they were
            // on this instance.
            BitSet _incoming = iprot.readBitSet(3);
            if (_incoming.get(0)) {
                struct.title = iprot.readString();
            }
            if (_incoming.get(1)) {
                struct.subtitle = iprot.readString();
            }
            if (_incoming.get(2)) {
                struct.priceInfo = new MVPriceInfo();
                struct.priceInfo.read(iprot);
            }
        }
    }

    /**
     * Java serialization writes the struct in the compact protocol straight onto the object
     * stream, wrapping any TException in an IOException; readObject decodes it the same way, so
     * the two must stay paired.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Mirrors writeObject, decoding with the compact protocol's standard scheme into this
     * instance.
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    @Override
    public final int compareTo(Object o) {
        MVPaymentAccountPaymentProduct other = (MVPaymentAccountPaymentProduct) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison;

        lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTitle()) {
            lastComparison = this.title.compareTo(other.title);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSubtitle()).compareTo(other.isSetSubtitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSubtitle()) {
            lastComparison = this.subtitle.compareTo(other.subtitle);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPriceInfo()).compareTo(other.isSetPriceInfo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPriceInfo()) {
            lastComparison = this.priceInfo.compareTo(other.priceInfo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof MVPaymentAccountPaymentProduct) {
            MVPaymentAccountPaymentProduct other = (MVPaymentAccountPaymentProduct) that;

            boolean this_present_title = true && this.isSetTitle();
            boolean that_present_title = true && other.isSetTitle();
            if (this_present_title || that_present_title) {
                if (!(this_present_title && that_present_title)) {
                    return false;
                }
                if (!this.title.equals(other.title)) {
                    return false;
                }
            }

            boolean this_present_subtitle = true && this.isSetSubtitle();
            boolean that_present_subtitle = true && other.isSetSubtitle();
            if (this_present_subtitle || that_present_subtitle) {
                if (!(this_present_subtitle && that_present_subtitle)) {
                    return false;
                }
                if (!this.subtitle.equals(other.subtitle)) {
                    return false;
                }
            }

            boolean this_present_priceInfo = true && this.isSetPriceInfo();
            boolean that_present_priceInfo = true && other.isSetPriceInfo();
            if (this_present_priceInfo || that_present_priceInfo) {
                if (!(this_present_priceInfo && that_present_priceInfo)) {
                    return false;
                }
                if (!this.priceInfo.equals(other.priceInfo)) {
                    return false;
                }
            }

            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field adds its presence flag and, only when set, its value, the same rule equals
        // uses, so equal objects feed the builder identical input.
        HashCodeBuilder builder = new HashCodeBuilder(1);

        boolean present_title = true && (isSetTitle());
        builder.append(present_title);
        if (present_title)
            builder.append(title);

        boolean present_subtitle = true && (isSetSubtitle());
        builder.append(present_subtitle);
        if (present_subtitle)
            builder.append(subtitle);

        boolean present_priceInfo = true && (isSetPriceInfo());
        builder.append(present_priceInfo);
        if (present_priceInfo)
            builder.append(priceInfo);

        return builder.total;
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Values set through setFieldValue are seen by the isSet methods, serialization, equals and
   * hashCode only through their nullness, since this class keeps no other presence state.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
