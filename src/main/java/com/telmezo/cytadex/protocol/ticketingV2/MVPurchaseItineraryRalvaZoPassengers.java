/*
 * Holds an Apache Thrift struct of five strings and one optional int, and converts it to and from
 * Thrift protocols. read and write look up a scheme factory by the protocol's scheme class. The
 * standard scheme writes tagged fields that end in a stop marker. The tuple scheme writes a
 * six-bit presence mask followed by the present values. A string field counts as present when it
 * is non-null, while maxPassengers counts as present only through bit 0 of __isset_bitfield, which
 * both reading schemes set; equals, hashCode and compareTo all test presence before values, and
 * Java serialization goes through the compact protocol.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.EncodingUtils;

import hashing.HashCodeBuilder;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import app.support.MessageFormatter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVPurchaseItineraryRalvaZoPassengers implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Each descriptor pairs the field name with its Thrift wire type (11 for string, 8 for i32)
     * and the field id that the standard scheme writes ahead of the value. The ids must stay in
     * step with _Fields and with the switch in the standard reader.
     */
    public static final TField ID_FIELD_DESC = new TField("id", (byte) 11, (short) 1); 
    public static final TField ANALYTIC_KEY_FIELD_DESC = new TField("analyticKey", (byte) 11, (short) 2); 
    public static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", (byte) 11, (short) 3); 
    public static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short) 4); 
    public static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", (byte) 11, (short) 5); 
    public static final TField MAX_PASSENGERS_FIELD_DESC = new TField("maxPassengers", (byte) 8, (short) 6); 
    /**
     * Keyed by the scheme class a protocol reports, so read and write can pick the standard or the
     * tuple encoding. Only these two keys are registered, so a protocol reporting any other scheme
     * class finds no factory.
     */
    public static final HashMap<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();
    static {
        SCHEME_FACTORIES.put(StandardScheme.class, new MVPurchaseItineraryRalvaZoPassengersStandardSchemeFactory());
        SCHEME_FACTORIES.put(TupleScheme.class, new MVPurchaseItineraryRalvaZoPassengersTupleSchemeFactory());
    }
    /**
     * For id, analyticKey, paymentContext, title and subtitle, null marks absence and no separate
     * bit is kept. An empty string therefore counts as set.
     */
    public String id;
    public String analyticKey;
    public String paymentContext;
    public String title;
    public String subtitle;
    /**
     * An int cannot be null, so 0 here may mean an explicit zero or a value never assigned, and
     * presence is tracked in __isset_bitfield instead. Assigning this public field directly leaves
     * that bit untouched, so neither scheme writes the value until setMaxPassengersIsSet is
     * called.
     */
    public int maxPassengers;
    // bit 0 records whether maxPassengers has been assigned
    private byte __isset_bitfield = 0;
    private _Fields optionals[] = {_Fields.TITLE,_Fields.SUBTITLE,_Fields.MAX_PASSENGERS};
    /**
     * Maps each field to its Thrift id and wire name, so a field can be resolved from an id read
     * off the wire or from its name.
     */
    public enum _Fields implements TFieldIdEnum {
        ID((short)1, "id"), 
        ANALYTIC_KEY((short)2, "analyticKey"), 
        PAYMENT_CONTEXT((short)3, "paymentContext"), 
        TITLE((short)4, "title"), 
        SUBTITLE((short)5, "subtitle"), 
        MAX_PASSENGERS((short)6, "maxPassengers");
        /**
         * Filled once in the static block from every constant, so findByName returns null for any
         * name the enum does not list.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        static {
            Iterator<_Fields> it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields field = it.next();
                byName.put(field.getFieldName(), field);
            }
        }
        private final short _thriftId;
        private final String _fieldName;
        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }
        /**
         * Returns null rather than throwing for any id outside 1 to 6, so a caller can treat
         * unknown ids as skippable; for example, findByThriftId(7) gives null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ID;
                case 2:
                    return ANALYTIC_KEY;
                case 3:
                    return PAYMENT_CONTEXT;
                case 4:
                    return TITLE;
                case 5:
                    return SUBTITLE;
                case 6:
                    return MAX_PASSENGERS;
                default:
                    return null;
            }
        }
        /**
         * Does the same lookup but strictly. An unknown id such as 9 raises
         * IllegalArgumentException with a message built from the id.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException(MessageFormatter.concat(fieldId, "Field ", " doesn't exist!"));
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
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // Requirement code 3 marks id, analyticKey and paymentContext as default-requirement
        // fields, and code 2 marks title, subtitle and maxPassengers as optional. The value
        // metadata repeats the wire types 11 and 8.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ANALYTIC_KEY, new FieldMetaData("analyticKey", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.PAYMENT_CONTEXT, new FieldMetaData("paymentContext", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 2, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.SUBTITLE, new FieldMetaData("subtitle", (byte) 2, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.MAX_PASSENGERS, new FieldMetaData("maxPassengers", (byte) 2, new FieldValueMetaData((byte) 8, false)));
        // The map is made unmodifiable before it is registered with FieldMetaData under this
        // class, so lookups through that registry see this same map.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVPurchaseItineraryRalvaZoPassengers.class, metaDataMap);
    }
    /**
     * Leaves every string null and maxPassengers at 0 with its presence bit clear, so a fresh
     * instance reports no field as set.
     */
    public MVPurchaseItineraryRalvaZoPassengers() {
    }
    /**
     * Sets only the three default-requirement strings, so title, subtitle and maxPassengers stay
     * unset. Passing null for any of the three leaves that field unset as well.
     */
    public MVPurchaseItineraryRalvaZoPassengers(
            String id,
            String analyticKey,
            String paymentContext) {
        this();
        this.id = id;
        this.analyticKey = analyticKey;
        this.paymentContext = paymentContext;
    }
    /**
     * Copies the presence bits first so that a set maxPassengers stays set in the copy. Strings
     * are shared by reference, which works because String is immutable; an unset string is null on
     * both sides, so each guard only skips copying a null.
     */
    public MVPurchaseItineraryRalvaZoPassengers(MVPurchaseItineraryRalvaZoPassengers other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetId()) {
            this.id = other.id;
        }
        if (other.isSetAnalyticKey()) {
            this.analyticKey = other.analyticKey;
        }
        if (other.isSetPaymentContext()) {
            this.paymentContext = other.paymentContext;
        }
        if (other.isSetTitle()) {
            this.title = other.title;
        }
        if (other.isSetSubtitle()) {
            this.subtitle = other.subtitle;
        }
        // Copied whether or not it is set, because the bit copied above already decides whether
        // the copy treats it as present.
        this.maxPassengers = other.maxPassengers;
    }
    /**
     * Java deserialization hook that reads the object body with TCompactProtocol from the stream
     * instead of the default field-by-field form. Any TException is rethrown wrapped in an
     * IOException.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        try {
            // Clears the presence bits before reading, so maxPassengers counts as set only if the
            // stream carries field 6.
            __isset_bitfield = 0;
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(stream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }
    /**
     * Mirrors readObject by writing with the same compact protocol, so the two hooks agree on the
     * format.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(stream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }
    @Override
    public final TBase deepCopy() {
        return new MVPurchaseItineraryRalvaZoPassengers(this);
    }
    public final boolean isSetId() {
        return this.id != null;
    }
    public final boolean isSetAnalyticKey() {
        return this.analyticKey != null;
    }
    public final boolean isSetPaymentContext() {
        return this.paymentContext != null;
    }
    public final boolean isSetTitle() {
        return this.title != null;
    }
    public final boolean isSetSubtitle() {
        return this.subtitle != null;
    }
    /**
     * Reads bit 0 of __isset_bitfield. For example, after a read that saw field 6 with value 0,
     * this returns true even though the value equals the default.
     */
    public final boolean isSetMaxPassengers() {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }
    /**
     * Only ever sets the bit to true. Callers assign maxPassengers first and then call this, as
     * both readers do.
     */
    public final void setMaxPassengersIsSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, true);
    }
    @Override
    public final boolean equals(Object object) {
        if (object == null)
            return false;
        if (!(object instanceof MVPurchaseItineraryRalvaZoPassengers))
            return false;
        MVPurchaseItineraryRalvaZoPassengers that = (MVPurchaseItineraryRalvaZoPassengers) object;
        boolean this_present_id = true && this.isSetId();
        boolean that_present_id = true && that.isSetId();
        if (!this_present_id && !that_present_id)
            {}
        else {
            if (!(this_present_id && that_present_id))
                return false;
            if (!this.id.equals(that.id))
                return false;
        }
        boolean this_present_analyticKey = true && this.isSetAnalyticKey();
        boolean that_present_analyticKey = true && that.isSetAnalyticKey();
        if (!this_present_analyticKey && !that_present_analyticKey)
            {}
        else {
            if (!(this_present_analyticKey && that_present_analyticKey))
                return false;
            if (!this.analyticKey.equals(that.analyticKey))
                return false;
        }
        boolean this_present_paymentContext = true && this.isSetPaymentContext();
        boolean that_present_paymentContext = true && that.isSetPaymentContext();
        if (!this_present_paymentContext && !that_present_paymentContext)
            {}
        else {
            if (!(this_present_paymentContext && that_present_paymentContext))
                return false;
            if (!this.paymentContext.equals(that.paymentContext))
                return false;
        }
        boolean this_present_title = true && this.isSetTitle();
        boolean that_present_title = true && that.isSetTitle();
        if (!this_present_title && !that_present_title)
            {}
        else {
            if (!(this_present_title && that_present_title))
                return false;
            if (!this.title.equals(that.title))
                return false;
        }
        boolean this_present_subtitle = true && this.isSetSubtitle();
        boolean that_present_subtitle = true && that.isSetSubtitle();
        if (!this_present_subtitle && !that_present_subtitle)
            {}
        else {
            if (!(this_present_subtitle && that_present_subtitle))
                return false;
            if (!this.subtitle.equals(that.subtitle))
                return false;
        }
        boolean this_present_maxPassengers = true && this.isSetMaxPassengers();
        boolean that_present_maxPassengers = true && that.isSetMaxPassengers();
        if (!this_present_maxPassengers && !that_present_maxPassengers)
            {}
        else {
            if (!(this_present_maxPassengers && that_present_maxPassengers))
                return false;
            if (this.maxPassengers != that.maxPassengers)
                return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(1);
        boolean present_id = true && (isSetId());
        // The presence flag is appended first, so an absent field and a present one feed different
        // input even though nothing else is appended for the absent one.
        builder.appendBoolean(present_id);
        if (present_id)
            builder.appendObject(this.id);
        boolean present_analyticKey = true && (isSetAnalyticKey());
        builder.appendBoolean(present_analyticKey);
        if (present_analyticKey)
            builder.appendObject(this.analyticKey);
        boolean present_paymentContext = true && (isSetPaymentContext());
        builder.appendBoolean(present_paymentContext);
        if (present_paymentContext)
            builder.appendObject(this.paymentContext);
        boolean present_title = true && (isSetTitle());
        builder.appendBoolean(present_title);
        if (present_title)
            builder.appendObject(this.title);
        boolean present_subtitle = true && (isSetSubtitle());
        builder.appendBoolean(present_subtitle);
        if (present_subtitle)
            builder.appendObject(this.subtitle);
        boolean present_maxPassengers = true && (isSetMaxPassengers());
        builder.appendBoolean(present_maxPassengers);
        if (present_maxPassengers)
            builder.appendInt(this.maxPassengers);
        return builder.hash;
    }
    @Override
    public final int compareTo(Object o) {
        MVPurchaseItineraryRalvaZoPassengers other = (MVPurchaseItineraryRalvaZoPassengers) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Reaching this point requires equal presence flags, so both sides have id set and neither
        // id is null.
        if (isSetId()) {
            // String.compareTo orders by UTF-16 code units, so "B" sorts before "a".
            lastComparison = this.id.compareTo(other.id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAnalyticKey()).compareTo(other.isSetAnalyticKey());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAnalyticKey()) {
            lastComparison = this.analyticKey.compareTo(other.analyticKey);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPaymentContext()).compareTo(other.isSetPaymentContext());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPaymentContext()) {
            lastComparison = this.paymentContext.compareTo(other.paymentContext);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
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
        lastComparison = Boolean.valueOf(isSetMaxPassengers()).compareTo(other.isSetMaxPassengers());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMaxPassengers()) {
            // Returns a negative, zero or positive result by numeric order of the two ints.
            lastComparison = TBaseHelper.compareTo(this.maxPassengers, other.maxPassengers);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero only when every field has the same presence and an equal value, which agrees with
        // equals.
        return 0;
    }
    @Override
    public final void read(TProtocol iprot) throws TException {
        // Dispatches on the protocol's scheme class to a new scheme instance. Reading fills this
        // object in place and does not clear fields the input lacks.
        SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }
    @Override
    public final void write(TProtocol oprot) throws TException {
        SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVPurchaseItineraryRalvaZoPassengers(");
        boolean first = true;
        sb.append("id:");
        if (this.id == null) {
            sb.append("null");
        } else {
            sb.append(this.id);
        }
        // From here on first is false, so each later field that is printed gets a leading comma.
        first = false;
        if (!first) sb.append(", ");
        sb.append("analyticKey:");
        if (this.analyticKey == null) {
            sb.append("null");
        } else {
            sb.append(this.analyticKey);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("paymentContext:");
        if (this.paymentContext == null) {
            sb.append("null");
        } else {
            sb.append(this.paymentContext);
        }
        first = false;
        if (isSetTitle()) {
            if (!first) sb.append(", ");
            sb.append("title:");
            if (this.title == null) {
                sb.append("null");
            } else {
                sb.append(this.title);
            }
            first = false;
        }
        if (isSetSubtitle()) {
            if (!first) sb.append(", ");
            sb.append("subtitle:");
            if (this.subtitle == null) {
                sb.append("null");
            } else {
                sb.append(this.subtitle);
            }
            first = false;
        }
        if (isSetMaxPassengers()) {
            if (!first) sb.append(", ");
            sb.append("maxPassengers:");
            sb.append(this.maxPassengers);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }
    public static final class MVPurchaseItineraryRalvaZoPassengersStandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVPurchaseItineraryRalvaZoPassengersStandardScheme();
        }
    }
    public static final class MVPurchaseItineraryRalvaZoPassengersStandardScheme extends StandardScheme {
        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVPurchaseItineraryRalvaZoPassengers struct = (MVPurchaseItineraryRalvaZoPassengers) base;
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // Type 0 is the stop marker that ends the struct.
                if (schemeField.type == 0) { 
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        // Type 11 is the string wire type, and any other type under this id is
                        // consumed and discarded.
                        if (schemeField.type == 11) {
                            struct.id = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 11) {
                            struct.analyticKey = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 11) {
                            struct.paymentContext = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == 11) {
                            struct.title = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == 11) {
                            struct.subtitle = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6:
                        // Type 8 is the i32 wire type. This is the only branch that sets a
                        // presence bit, since the strings show presence by being non-null.
                        if (schemeField.type == 8) {
                            struct.maxPassengers = iprot.readI32();
                            struct.setMaxPassengersIsSet();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown ids are skipped, so data from a sender with more fields still reads.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Closes every field, skipped ones included, before the next header is read.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVPurchaseItineraryRalvaZoPassengers struct = (MVPurchaseItineraryRalvaZoPassengers) base;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (struct.id != null) {
                oprot.writeFieldBegin(ID_FIELD_DESC);
                oprot.writeString(struct.id);
                oprot.writeFieldEnd();
            }
            if (struct.analyticKey != null) {
                oprot.writeFieldBegin(ANALYTIC_KEY_FIELD_DESC);
                oprot.writeString(struct.analyticKey);
                oprot.writeFieldEnd();
            }
            if (struct.paymentContext != null) {
                oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
                oprot.writeString(struct.paymentContext);
                oprot.writeFieldEnd();
            }
            if (struct.title != null) {
                if (struct.isSetTitle()) {
                    oprot.writeFieldBegin(TITLE_FIELD_DESC);
                    oprot.writeString(struct.title);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.subtitle != null) {
                if (struct.isSetSubtitle()) {
                    oprot.writeFieldBegin(SUBTITLE_FIELD_DESC);
                    oprot.writeString(struct.subtitle);
                    oprot.writeFieldEnd();
                }
            }
            // Only the presence bit decides here, so a value assigned without
            // setMaxPassengersIsSet is left out.
            if (struct.isSetMaxPassengers()) {
                oprot.writeFieldBegin(MAX_PASSENGERS_FIELD_DESC);
                oprot.writeI32(struct.maxPassengers);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
    public static final class MVPurchaseItineraryRalvaZoPassengersTupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVPurchaseItineraryRalvaZoPassengersTupleScheme();
        }
    }
    public static final class MVPurchaseItineraryRalvaZoPassengersTupleScheme extends TupleScheme {
        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVPurchaseItineraryRalvaZoPassengers struct = (MVPurchaseItineraryRalvaZoPassengers) base;
            // Tuple mode is chosen when the protocol reports TupleScheme, which TTupleProtocol
            // does, and this cast relies on that pairing.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetId()) {
                optionals.set(0);
            }
            if (struct.isSetAnalyticKey()) {
                optionals.set(1);
            }
            if (struct.isSetPaymentContext()) {
                optionals.set(2);
            }
            if (struct.isSetTitle()) {
                optionals.set(3);
            }
            if (struct.isSetSubtitle()) {
                optionals.set(4);
            }
            if (struct.isSetMaxPassengers()) {
                optionals.set(5);
            }
            // The width 6 must match the readBitSet(6) call in the reader.
            oprot.writeBitSet(optionals, 6);
            if (struct.isSetId()) {
                oprot.writeString(struct.id);
            }
            if (struct.isSetAnalyticKey()) {
                oprot.writeString(struct.analyticKey);
            }
            if (struct.isSetPaymentContext()) {
                oprot.writeString(struct.paymentContext);
            }
            if (struct.isSetTitle()) {
                oprot.writeString(struct.title);
            }
            if (struct.isSetSubtitle()) {
                oprot.writeString(struct.subtitle);
            }
            if (struct.isSetMaxPassengers()) {
                oprot.writeI32(struct.maxPassengers);
            }
        }
        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVPurchaseItineraryRalvaZoPassengers struct = (MVPurchaseItineraryRalvaZoPassengers) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(6);
            if (incoming.get(0)) {
                struct.id = iprot.readString();
            }
            if (incoming.get(1)) {
                struct.analyticKey = iprot.readString();
            }
            if (incoming.get(2)) {
                struct.paymentContext = iprot.readString();
            }
            if (incoming.get(3)) {
                struct.title = iprot.readString();
            }
            if (incoming.get(4)) {
                struct.subtitle = iprot.readString();
            }
            // As in the standard reader, maxPassengers is the only field whose presence has to be
            // recorded by setting the bit explicitly.
            if (incoming.get(5)) {
                struct.maxPassengers = iprot.readI32();
                struct.setMaxPassengersIsSet();
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each of these methods passes this struct to StructFields. Their behaviour, including what
   * isSet counts as present for maxPassengers, is therefore defined there and not by the isSet
   * methods above.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  /**
   * value arrives as a plain Object, so checking it against the field's type is left to
   * StructFields.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
