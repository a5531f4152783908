/*
 * Holds four optional string headers and carries them across Thrift protocols. A field counts as
 * present simply when it is non-null. Serialization starts in read or write, which look up a
 * factory in the schemes map by the protocol's scheme class. The work then goes to StandardScheme,
 * which writes id-tagged fields closed by a stop marker, or to TupleScheme, which writes a
 * four-bit presence set and then the set strings in id order. equals, hashCode and compareTo all
 * walk the fields in id order 1 to 4 and test presence before value, and Java serialization goes
 * through the same read and write path using the compact protocol.
 */
package com.telmezo.cytadex.protocol.unified_wallet_config;

import app.support.MessageFormatter;
import hashing.HashCodeBuilder;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

import java.io.IOException;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;

/**
 * The public fields can be assigned directly, and assigning null is the only way to unset one,
 * because every isSet test is just a null check. Comparable is used raw, so compareTo takes an
 * Object and casts it.
 */
public class MVWalletWidgetHeadersConfig implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Each wire descriptor carries the field name, type 11 (Thrift's string type) and the field id
     * from 1 to 4. StandardScheme.write emits a descriptor before each value it writes.
     */
    public static final org.apache.thrift.protocol.TField urbanTicketsHeaderDesc;
    public static final org.apache.thrift.protocol.TField intercityHeaderDesc;
    public static final org.apache.thrift.protocol.TField quickPurchaseHeaderDesc;
    public static final org.apache.thrift.protocol.TField recommendedFaresHeaderDesc;
    // Maps each protocol's scheme type to the factory that (de)serializes this struct with it.
    public static final HashMap<Class<?>, SchemeFactory> schemes;
    /**
     * Wrapped as unmodifiable in the static block and registered with FieldMetaData under this
     * class, so generic Thrift code can look up this struct's fields by class.
     */
    public static final java.util.Map<MVWalletWidgetHeadersConfig._Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    /**
     * Null means unset and nothing else tracks presence, so an empty string still counts as set
     * and is written to the wire.
     */
    public java.lang.String urbanTicketsHeader;
    public java.lang.String intercityHeader;
    public java.lang.String quickPurchaseHeader;
    public java.lang.String recommendedFaresHeader;
    private MVWalletWidgetHeadersConfig._Fields[] optionals;

    public MVWalletWidgetHeadersConfig() {
        this.optionals = new MVWalletWidgetHeadersConfig._Fields[]{MVWalletWidgetHeadersConfig._Fields.URBAN_TICKETS_HEADER, MVWalletWidgetHeadersConfig._Fields.INTERCITY_HEADER, MVWalletWidgetHeadersConfig._Fields.QUICK_PURCHASE_HEADER, MVWalletWidgetHeadersConfig._Fields.RECOMMENDED_FARES_HEADER};
    }

    /**
     * Copies only the fields that are set, but an unset field is null anyway, so the copy matches
     * other field for field. The strings are shared rather than duplicated, which is enough
     * because String is immutable. Passing a null other fails at its first isSet call.
     */
    public MVWalletWidgetHeadersConfig(MVWalletWidgetHeadersConfig other) {
        this.optionals = new MVWalletWidgetHeadersConfig._Fields[]{MVWalletWidgetHeadersConfig._Fields.URBAN_TICKETS_HEADER, MVWalletWidgetHeadersConfig._Fields.INTERCITY_HEADER, MVWalletWidgetHeadersConfig._Fields.QUICK_PURCHASE_HEADER, MVWalletWidgetHeadersConfig._Fields.RECOMMENDED_FARES_HEADER};
        if (other.isSetUrbanTicketsHeader()) {
            this.urbanTicketsHeader = other.urbanTicketsHeader;
        }

        if (other.isSetIntercityHeader()) {
            this.intercityHeader = other.intercityHeader;
        }

        if (other.isSetQuickPurchaseHeader()) {
            this.quickPurchaseHeader = other.quickPurchaseHeader;
        }

        if (other.isSetRecommendedFaresHeader()) {
            this.recommendedFaresHeader = other.recommendedFaresHeader;
        }

    }

    @Override
    public final TBase deepCopy() {
        // The copy constructor supplies the whole deep copy, because the four immutable strings
        // are the only data.
        return new MVWalletWidgetHeadersConfig(this);
    }

    public final boolean isSetUrbanTicketsHeader() {
        return this.urbanTicketsHeader != null;
    }

    public final boolean isSetIntercityHeader() {
        return this.intercityHeader != null;
    }

    public final boolean isSetQuickPurchaseHeader() {
        return this.quickPurchaseHeader != null;
    }

    public final boolean isSetRecommendedFaresHeader() {
        return this.recommendedFaresHeader != null;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == null) {
            return false;
        } else {
            // Any non-null argument of another type returns false instead of throwing, which keeps
            // equals usable in mixed collections.
            return that instanceof MVWalletWidgetHeadersConfig ? this.isEqualTo((MVWalletWidgetHeadersConfig) that) : false;
        }
    }

    /**
     * Checks the fields in id order and returns false at the first difference. For each field,
     * both unset counts as equal, only one set counts as different, and both set falls through to
     * String.equals. Example: if this has only intercityHeader "A" and that has intercityHeader
     * "A" plus quickPurchaseHeader "B", fields 1 and 2 pass and field 3 fails the presence check.
     */
    public final boolean isEqualTo(MVWalletWidgetHeadersConfig that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_urbanTicketsHeader = this.isSetUrbanTicketsHeader();
            boolean that_present_urbanTicketsHeader = that.isSetUrbanTicketsHeader();
            if (this_present_urbanTicketsHeader || that_present_urbanTicketsHeader) {
                if (!this_present_urbanTicketsHeader || !that_present_urbanTicketsHeader) {
                    return false;
                }

                // The presence check just above guarantees both sides are non-null here, so
                // String.equals is called on a real value.
                if (!this.urbanTicketsHeader.equals(that.urbanTicketsHeader)) {
                    return false;
                }
            }

            boolean this_present_intercityHeader = this.isSetIntercityHeader();
            boolean that_present_intercityHeader = that.isSetIntercityHeader();
            if (this_present_intercityHeader || that_present_intercityHeader) {
                if (!this_present_intercityHeader || !that_present_intercityHeader) {
                    return false;
                }

                if (!this.intercityHeader.equals(that.intercityHeader)) {
                    return false;
                }
            }

            boolean this_present_quickPurchaseHeader = this.isSetQuickPurchaseHeader();
            boolean that_present_quickPurchaseHeader = that.isSetQuickPurchaseHeader();
            if (this_present_quickPurchaseHeader || that_present_quickPurchaseHeader) {
                if (!this_present_quickPurchaseHeader || !that_present_quickPurchaseHeader) {
                    return false;
                }

                if (!this.quickPurchaseHeader.equals(that.quickPurchaseHeader)) {
                    return false;
                }
            }

            boolean this_present_recommendedFaresHeader = this.isSetRecommendedFaresHeader();
            boolean that_present_recommendedFaresHeader = that.isSetRecommendedFaresHeader();
            if (this_present_recommendedFaresHeader || that_present_recommendedFaresHeader) {
                if (!this_present_recommendedFaresHeader || !that_present_recommendedFaresHeader) {
                    return false;
                }

                if (!this.recommendedFaresHeader.equals(that.recommendedFaresHeader)) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Each field's presence flag is appended before its value, and the value only when set,
        // mirroring isEqualTo's rules so equal objects feed the builder the same sequence. The
        // result is read from the builder's hash field.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1);
        hashCodeBuilder.append(this.isSetUrbanTicketsHeader());
        if (this.isSetUrbanTicketsHeader()) {
            hashCodeBuilder.append((Object) this.urbanTicketsHeader);
        }

        hashCodeBuilder.append(this.isSetIntercityHeader());
        if (this.isSetIntercityHeader()) {
            hashCodeBuilder.append((Object) this.intercityHeader);
        }

        hashCodeBuilder.append(this.isSetQuickPurchaseHeader());
        if (this.isSetQuickPurchaseHeader()) {
            hashCodeBuilder.append((Object) this.quickPurchaseHeader);
        }

        hashCodeBuilder.append(this.isSetRecommendedFaresHeader());
        if (this.isSetRecommendedFaresHeader()) {
            hashCodeBuilder.append((Object) this.recommendedFaresHeader);
        }

        return hashCodeBuilder.hash;
    }

    @Override
    public final int compareTo(Object o) {
        // A non-matching argument throws ClassCastException at the cast, and a null o fails at
        // other.getClass(). Since the class is not final, subclass instances are first ordered by
        // class name before any field is compared.
        MVWalletWidgetHeadersConfig other = (MVWalletWidgetHeadersConfig) o;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            // Boolean ordering puts false before true. Example: an object without
            // urbanTicketsHeader compared with one that has it returns -1 here, before either
            // string is looked at.
            int lastComparison = Boolean.valueOf(this.isSetUrbanTicketsHeader()).compareTo(other.isSetUrbanTicketsHeader());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetUrbanTicketsHeader()) {
                    // Presence matched above, so both strings are non-null and String.compareTo
                    // gives their lexicographic order. A tie moves on to the next field.
                    lastComparison = this.urbanTicketsHeader.compareTo(other.urbanTicketsHeader);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetIntercityHeader()).compareTo(other.isSetIntercityHeader());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetIntercityHeader()) {
                        lastComparison = this.intercityHeader.compareTo(other.intercityHeader);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetQuickPurchaseHeader()).compareTo(other.isSetQuickPurchaseHeader());
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetQuickPurchaseHeader()) {
                            lastComparison = this.quickPurchaseHeader.compareTo(other.quickPurchaseHeader);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetRecommendedFaresHeader()).compareTo(other.isSetRecommendedFaresHeader());
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSetRecommendedFaresHeader()) {
                                lastComparison = this.recommendedFaresHeader.compareTo(other.recommendedFaresHeader);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            // Reached only when all four fields match in both presence and value,
                            // which is exactly when isEqualTo returns true, so the ordering agrees
                            // with equals.
                            return 0;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void read(TProtocol iprot) throws org.apache.thrift.TException {
        // The protocol reports its scheme class, and only StandardScheme and TupleScheme are keys
        // in schemes. Each call builds a fresh IScheme from the factory.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws org.apache.thrift.TException {
        // Uses the same lookup as read, so one protocol instance always encodes and decodes with
        // the same scheme.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public final java.lang.String toString() {
        // Only the set fields are printed, each as name:value, and unset fields are left out
        // entirely rather than shown as null.
        StringBuilder sb = new StringBuilder("MVWalletWidgetHeadersConfig(");
        boolean first = false;
        if (this.isSetUrbanTicketsHeader()) {
            sb.append("urbanTicketsHeader:");
            String urbanTicketsHeader = this.urbanTicketsHeader;
            if (urbanTicketsHeader == null) {
                sb.append("null");
            } else {
                sb.append(this.urbanTicketsHeader);
            }
        } else {
            first = true;
        }

        if (this.isSetIntercityHeader()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("intercityHeader:");
            String intercityHeader = this.intercityHeader;
            if (intercityHeader == null) {
                sb.append("null");
            } else {
                sb.append(this.intercityHeader);
            }

            first = false;
        }

        if (this.isSetQuickPurchaseHeader()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("quickPurchaseHeader:");
            String quickPurchaseHeader = this.quickPurchaseHeader;
            if (quickPurchaseHeader == null) {
                sb.append("null");
            } else {
                sb.append(this.quickPurchaseHeader);
            }

            first = false;
        }

        if (this.isSetRecommendedFaresHeader()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("recommendedFaresHeader:");
            String recommendedFaresHeader = this.recommendedFaresHeader;
            if (recommendedFaresHeader == null) {
                sb.append("null");
            } else {
                sb.append(this.recommendedFaresHeader);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Replaces default Java field serialization with the Thrift compact encoding written onto the
     * object stream. TException is wrapped in IOException because that is the only checked failure
     * the serialization hook may throw.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        try {
            this.write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Must use the same compact protocol as writeObject, or the bytes on the stream would be
     * parsed as a different layout.
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        // Field ids 1 to 4 here must match the ids in _Fields and the case labels in
        // StandardScheme.read, or written fields would be read into the wrong slot or skipped.
        urbanTicketsHeaderDesc = new TField("urbanTicketsHeader", (byte) 11, (short) 1);
        intercityHeaderDesc = new TField("intercityHeader", (byte) 11, (short) 2);
        quickPurchaseHeaderDesc = new TField("quickPurchaseHeader", (byte) 11, (short) 3);
        recommendedFaresHeaderDesc = new TField("recommendedFaresHeader", (byte) 11, (short) 4);
        schemes = new HashMap<Class<?>, SchemeFactory>();
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        // The EnumMap keeps its entries in _Fields declaration order. Requirement byte 2 is
        // Thrift's optional marker, and the false flag marks each value as a plain string rather
        // than binary.
        Map tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.URBAN_TICKETS_HEADER, new FieldMetaData("urbanTicketsHeader", (byte) 2, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.INTERCITY_HEADER, new FieldMetaData("intercityHeader", (byte) 2, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.QUICK_PURCHASE_HEADER, new FieldMetaData("quickPurchaseHeader", (byte) 2, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.RECOMMENDED_FARES_HEADER, new FieldMetaData("recommendedFaresHeader", (byte) 2, new FieldValueMetaData((byte) 11, false)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registration happens once, at class load, right after the map is frozen.
        FieldMetaData.addStructMetaDataMap(MVWalletWidgetHeadersConfig.class, metaDataMap);
    }

    /**
     * Hands out a new TupleScheme on every request, and the scheme keeps no state between calls.
     */
    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new TupleScheme();
        }
    }


    /**
     * A compact layout with no field ids or types on the wire. Sender and receiver must agree on
     * the four fields and their order, because a reader built for a different field list would
     * misassign the strings.
     */
    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        @Override
        public final void read(TProtocol prot, TBase obj) throws TException {
            MVWalletWidgetHeadersConfig struct = (MVWalletWidgetHeadersConfig) obj;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Bit i stands for field id i+1 and is written by write below. Example: bits 1 and 3
            // set means exactly two strings follow, which go into intercityHeader and then
            // recommendedFaresHeader.
            BitSet incoming = iprot.readBitSet(4);
            if (incoming.get(0)) {
                // A field whose bit is clear is not touched, so reading into a reused struct keeps
                // whatever value that field already held.
                struct.urbanTicketsHeader = iprot.readString();
            }

            if (incoming.get(1)) {
                struct.intercityHeader = iprot.readString();
            }

            if (incoming.get(2)) {
                struct.quickPurchaseHeader = iprot.readString();
            }

            if (incoming.get(3)) {
                struct.recommendedFaresHeader = iprot.readString();
            }

        }

        @Override
        public final void write(TProtocol prot, TBase obj) throws TException {
            MVWalletWidgetHeadersConfig struct = (MVWalletWidgetHeadersConfig) obj;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Records which fields will follow, using the same bit-to-field mapping that read
            // expects.
            BitSet optionals = new BitSet();
            if (struct.isSetUrbanTicketsHeader()) {
                optionals.set(0);
            }

            if (struct.isSetIntercityHeader()) {
                optionals.set(1);
            }

            if (struct.isSetQuickPurchaseHeader()) {
                optionals.set(2);
            }

            if (struct.isSetRecommendedFaresHeader()) {
                optionals.set(3);
            }

            // The bitset must come before the values, because the reader needs it to know how many
            // strings follow and which fields they fill.
            oprot.writeBitSet(optionals, 4);
            // The strings are written in the same id order that read consumes them, with nothing
            // written for unset fields.
            if (struct.isSetUrbanTicketsHeader()) {
                oprot.writeString(struct.urbanTicketsHeader);
            }

            if (struct.isSetIntercityHeader()) {
                oprot.writeString(struct.intercityHeader);
            }

            if (struct.isSetQuickPurchaseHeader()) {
                oprot.writeString(struct.quickPurchaseHeader);
            }

            if (struct.isSetRecommendedFaresHeader()) {
                oprot.writeString(struct.recommendedFaresHeader);
            }

        }
    }

    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    /**
     * Self-describing layout in which each field carries its id and type. A reader can therefore
     * skip anything it does not recognise and accept fields in any order.
     */
    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        @Override
        public final void read(TProtocol prot, TBase struct) throws org.apache.thrift.TException {
            MVWalletWidgetHeadersConfig obj = (MVWalletWidgetHeadersConfig) struct;
            TProtocol iprot = prot;
            // Fields are consumed one at a time until the stop marker, and a field that appears
            // twice ends up with its last value.
            iprot.readStructBegin();

            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's stop marker, emitted by writeFieldStop on the writing side.
                // It is the loop's only normal exit, and protocol errors leave the loop as
                // exceptions.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    obj.getClass();
                    return;
                }

                switch (schemeField.id) {
                    case 1:
                        // A field with a known id but a type other than string (11) is skipped
                        // rather than misread, leaving the struct's field unchanged.
                        if (schemeField.type == 11) {
                            obj.urbanTicketsHeader = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 11) {
                            obj.intercityHeader = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 11) {
                            obj.quickPurchaseHeader = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == 11) {
                            obj.recommendedFaresHeader = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown ids, such as fields added by a newer writer, are skipped whole by
                    // type, so this reader still accepts their messages.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Closes each field on the protocol before the next readFieldBegin, whether the
                // field was read or skipped.
                iprot.readFieldEnd();
            }
        }

        @Override
        public final void write(TProtocol prot, TBase struct) throws org.apache.thrift.TException {
            MVWalletWidgetHeadersConfig obj = (MVWalletWidgetHeadersConfig) struct;
            TProtocol oprot = prot;
            obj.getClass();
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // Unset fields are omitted from the output entirely, so a reader never sees them and
            // leaves its own values for them as they were.
            if (obj.urbanTicketsHeader != null && obj.isSetUrbanTicketsHeader()) {
                oprot.writeFieldBegin(MVWalletWidgetHeadersConfig.urbanTicketsHeaderDesc);
                oprot.writeString(obj.urbanTicketsHeader);
                oprot.writeFieldEnd();
            }

            if (obj.intercityHeader != null && obj.isSetIntercityHeader()) {
                oprot.writeFieldBegin(MVWalletWidgetHeadersConfig.intercityHeaderDesc);
                oprot.writeString(obj.intercityHeader);
                oprot.writeFieldEnd();
            }

            if (obj.quickPurchaseHeader != null && obj.isSetQuickPurchaseHeader()) {
                oprot.writeFieldBegin(MVWalletWidgetHeadersConfig.quickPurchaseHeaderDesc);
                oprot.writeString(obj.quickPurchaseHeader);
                oprot.writeFieldEnd();
            }

            if (obj.recommendedFaresHeader != null && obj.isSetRecommendedFaresHeader()) {
                oprot.writeFieldBegin(MVWalletWidgetHeadersConfig.recommendedFaresHeaderDesc);
                oprot.writeString(obj.recommendedFaresHeader);
                oprot.writeFieldEnd();
            }

            // The stop marker is what the read loop waits for. Without it, a reader would keep
            // parsing bytes past the end of this struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Each constant pairs a Thrift field id with the name used in the descriptors and metadata,
     * and declaration order matches id order.
     */
    public static enum _Fields implements TFieldIdEnum {
        URBAN_TICKETS_HEADER((short) 1, "urbanTicketsHeader"),
        INTERCITY_HEADER((short) 2, "intercityHeader"),
        QUICK_PURCHASE_HEADER((short) 3, "quickPurchaseHeader"),
        RECOMMENDED_FARES_HEADER((short) 4, "recommendedFaresHeader");

        /**
         * Filled once in the static block below from every constant, keyed by its field name.
         */
        private static final java.util.Map<java.lang.String, MVWalletWidgetHeadersConfig._Fields> byName;
        private final short _thriftId;
        private final java.lang.String _fieldName;

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        public java.lang.String getFieldName() {
            return this._fieldName;
        }

        /**
         * An unknown name returns null. Matching is exact and case-sensitive because the lookup is
         * a plain string key.
         */
        public static MVWalletWidgetHeadersConfig._Fields findByName(java.lang.String name) {
            return byName.get(name);
        }

        /**
         * A fixed mirror of the four ids, so any value outside 1 to 4, such as 0 or 5, returns
         * null.
         */
        public static MVWalletWidgetHeadersConfig._Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return URBAN_TICKETS_HEADER;
                case 2:
                    return INTERCITY_HEADER;
                case 3:
                    return QUICK_PURCHASE_HEADER;
                case 4:
                    return RECOMMENDED_FARES_HEADER;
                default:
                    return null;
            }
        }

        /**
         * Turns the null from findByThriftId into an IllegalArgumentException. The message is
         * built by MessageFormatter from the missing id and two text fragments.
         */
        public static MVWalletWidgetHeadersConfig._Fields findByThriftIdOrThrow(int fieldId) {
            MVWalletWidgetHeadersConfig._Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            } else {
                return fields;
            }
        }

        private _Fields(short thriftId, java.lang.String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        static {
            // Runs after all four constants exist, so the iteration over EnumSet.allOf sees every
            // one and each name maps to its constant.
            java.util.Map map = new HashMap();
            EnumSet all = EnumSet.allOf(MVWalletWidgetHeadersConfig._Fields.class);
            Iterator iterator = all.iterator();

            while (iterator.hasNext()) {
                MVWalletWidgetHeadersConfig._Fields element = (MVWalletWidgetHeadersConfig._Fields) iterator.next();
                map.put(element.getFieldName(), element);
            }

            byName = map;
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
