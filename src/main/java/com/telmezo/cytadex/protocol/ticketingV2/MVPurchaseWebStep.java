/*
 * Carries one purchase web step as a Thrift struct, made of three optional strings, a
 * string-to-string header map and a boolean flag, and converts it to and from any Thrift protocol.
 * read and write look up a scheme factory in SCHEMES by the protocol's scheme class. The standard
 * scheme writes tagged fields that the reader matches by id and type, while the tuple scheme
 * writes a five-bit presence mask followed by the present values in a fixed order. The strings and
 * the map count as present when they are non-null, and the boolean counts as present when bit 0 of
 * __isset_bitfield is set. equals, hashCode and compareTo all walk the fields in id order, and
 * Java serialization is routed through the Thrift compact protocol.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.EncodingUtils;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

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
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Fields are public and mutable, and nothing here synchronizes access, so callers must not share
 * an instance across threads while one of them reads into it or assigns its fields.
 */
public class MVPurchaseWebStep implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Each descriptor pairs a field name with a Thrift type code and field id; the standard scheme
     * writes these so a reader can match them. Type 11 is STRING, 13 is MAP and 2 is BOOL in
     * Thrift's TType numbering.
     */
    public static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", (byte) 11, (short) 1);
    public static final TField PURCHASE_FLOW_URL_FIELD_DESC = new TField("purchaseFlowUrl", (byte) 11, (short) 2);
    public static final TField ADDITIONAL_HEADERS_FIELD_DESC = new TField("additionalHeaders", (byte) 13, (short) 3);
    public static final TField EXPOSE_JSINTERFACE_FIELD_DESC = new TField("exposeJSInterface", (byte) 2, (short) 4);
    public static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short) 5);
    // Scheme factories keyed by the scheme class a protocol reports.
    public static final HashMap SCHEMES = new HashMap<>();
    /**
     * Built once in the static block below as an unmodifiable EnumMap, so callers can read it but
     * any attempt to put into it throws UnsupportedOperationException.
     */
    public static final Map<_Fields, FieldMetaData> META_DATA_MAP;
    /**
     * A primitive boolean can never be null, so bit 0 of this byte records whether
     * exposeJSInterface was given a value, either by the full constructor or by a read. All other
     * fields use null as their "unset" state.
     */
    private byte __isset_bitfield = 0;
    public String paymentContext;
    public String purchaseFlowUrl;
    public Map<String, String> additionalHeaders;
    public boolean exposeJSInterface;
    public String title;

    /**
     * Maps each struct member to its wire id and its name. The same ids appear in the field
     * descriptors, the metadata map and both schemes, and all of these must change together.
     */
    public enum _Fields implements TFieldIdEnum {
        PAYMENT_CONTEXT((short) 1, "paymentContext"),
        PURCHASE_FLOW_URL((short) 2, "purchaseFlowUrl"),
        ADDITIONAL_HEADERS((short) 3, "additionalHeaders"),
        EXPOSE_JSINTERFACE((short) 4, "exposeJSInterface"),
        TITLE((short) 5, "title");

        /**
         * Filled by the static block after every constant exists, so findByName works as soon as
         * the enum class has finished initializing.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final String _fieldName;
        private final short _thriftId;

        static {
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields rec = (_Fields) it.next();
                byName.put(rec.getFieldName(), rec);
            }
        }

        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        /**
         * Walks the ids one at a time and falls through to the matching constant. For example, 4
         * passes the checks for 1, 2 and 3 and returns EXPOSE_JSINTERFACE, while 0 or 6 passes all
         * five checks and returns null.
         */
        public static _Fields findByThriftId(int fieldId) {
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            if (fieldId != 5) {
                                return null;
                            }
                            return TITLE;
                        }
                        return EXPOSE_JSINTERFACE;
                    }
                    return ADDITIONAL_HEADERS;
                }
                return PURCHASE_FLOW_URL;
            }
            return PAYMENT_CONTEXT;
        }

        /**
         * Works like findByThriftId, but it turns the null result for an unknown id into an
         * IllegalArgumentException whose message is built by MessageFormatter from the id.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            }
            return fields;
        }

        /**
         * Lookup is exact and case-sensitive against the camel-case wire names, so "title" matches
         * TITLE but "TITLE" returns null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }
    }

    static {
        // SCHEMES is already initialized here because its field initializer comes earlier in the
        // class text. Only StandardScheme and TupleScheme are registered, so read and write
        // support only protocols that report one of these two scheme classes.
        SCHEMES.put(StandardScheme.class, new MVPurchaseWebStepStandardSchemeFactory());
        SCHEMES.put(TupleScheme.class, new TupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        // Requirement type 3 is Thrift's DEFAULT requirement, which is neither required nor
        // optional. It matches the way the standard writer emits each non-null field without
        // treating any field as mandatory.
        tmpMap.put(_Fields.PAYMENT_CONTEXT, new FieldMetaData("paymentContext", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.PURCHASE_FLOW_URL, new FieldMetaData("purchaseFlowUrl", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ADDITIONAL_HEADERS, new FieldMetaData("additionalHeaders", (byte) 3, new MapMetaData((byte) 13, new FieldValueMetaData((byte) 11, false), new FieldValueMetaData((byte) 11, false))));
        tmpMap.put(_Fields.EXPOSE_JSINTERFACE, new FieldMetaData("exposeJSInterface", (byte) 3, new FieldValueMetaData((byte) 2, false)));
        tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        Map<_Fields, FieldMetaData> unmodifiableMap = Collections.unmodifiableMap(tmpMap);
        META_DATA_MAP = unmodifiableMap;
        // Also publishes the map in libthrift's global registry keyed by this class, so generic
        // Thrift tooling can find the field layout without an instance.
        FieldMetaData.addStructMetaDataMap(MVPurchaseWebStep.class, unmodifiableMap);
    }

    /**
     * Leaves every field null or false with the isset bit clear, which means exposeJSInterface
     * reads as unset until it is assigned through a read or the full constructor.
     */
    public MVPurchaseWebStep() {
    }

    /**
     * Marks exposeJSInterface as set even when false is passed. That bit alone decides whether the
     * tuple scheme sends the flag.
     */
    public MVPurchaseWebStep(String paymentContext, String purchaseFlowUrl, Map<String, String> additionalHeaders, boolean exposeJSInterface, String title) {
        this();
        this.paymentContext = paymentContext;
        this.purchaseFlowUrl = purchaseFlowUrl;
        this.additionalHeaders = additionalHeaders;
        this.exposeJSInterface = exposeJSInterface;
        setExposeJSInterfaceIsSet();
        this.title = title;
    }

    /**
     * Copies the isset byte first so the boolean's presence carries over. The header map is copied
     * into a fresh HashMap, so later puts on either instance do not affect the other, but the
     * String keys and values are shared. Null fields in other stay null here.
     */
    public MVPurchaseWebStep(MVPurchaseWebStep other) {
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetPaymentContext()) {
            this.paymentContext = other.paymentContext;
        }
        if (other.isSetPurchaseFlowUrl()) {
            this.purchaseFlowUrl = other.purchaseFlowUrl;
        }
        if (other.isSetAdditionalHeaders()) {
            Map<String, String> __this__additionalHeaders = new HashMap<>(other.additionalHeaders);
            this.additionalHeaders = __this__additionalHeaders;
        }
        this.exposeJSInterface = other.exposeJSInterface;
        if (other.isSetTitle()) {
            this.title = other.title;
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVPurchaseWebStep(this);
    }

    public static final class MVPurchaseWebStepStandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVPurchaseWebStepStandardScheme();
        }
    }

    public static final class MVPurchaseWebStepStandardScheme extends StandardScheme {
        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVPurchaseWebStep struct = (MVPurchaseWebStep) base;
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                byte fieldType = schemeField.type;
                if (fieldType != 0) {
                    short fieldId = schemeField.id;
                    if (fieldId == 1) {
                        if (fieldType == 11) {
                            struct.paymentContext = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, fieldType);
                        }
                    } else if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    TProtocolUtil.skip(iprot, fieldType);
                                } else if (fieldType == 11) {
                                    struct.title = iprot.readString();
                                } else {
                                    TProtocolUtil.skip(iprot, fieldType);
                                }
                            } else if (fieldType == 2) {
                                // The isset bit must be set together with the value. Otherwise a
                                // value read as false would be reported as unset and left out by
                                // the tuple writer.
                                struct.exposeJSInterface = iprot.readBool();
                                struct.setExposeJSInterfaceIsSet();
                            } else {
                                TProtocolUtil.skip(iprot, fieldType);
                            }
                        } else if (fieldType == 13) {
                            TMap headersMap = iprot.readMapBegin();
                            // The capacity of twice the announced entry count gives the map room
                            // for every entry without resizing. If a key repeats, the later value
                            // replaces the earlier one.
                            struct.additionalHeaders = new HashMap(headersMap.size * 2);
                            for (int i = 0; i < headersMap.size; i++) {
                                String key = iprot.readString();
                                String value = iprot.readString();
                                struct.additionalHeaders.put(key, value);
                            }
                            iprot.readMapEnd();
                        } else {
                            TProtocolUtil.skip(iprot, fieldType);
                        }
                    } else if (fieldType == 11) {
                        struct.purchaseFlowUrl = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, fieldType);
                    }
                    iprot.readFieldEnd();
                } else {
                    iprot.readStructEnd();
                    return;
                }
            }
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVPurchaseWebStep struct = (MVPurchaseWebStep) base;
            // Begins the struct.
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (struct.paymentContext != null) {
                oprot.writeFieldBegin(MVPurchaseWebStep.PAYMENT_CONTEXT_FIELD_DESC);
                oprot.writeString(struct.paymentContext);
                oprot.writeFieldEnd();
            }
            if (struct.purchaseFlowUrl != null) {
                oprot.writeFieldBegin(MVPurchaseWebStep.PURCHASE_FLOW_URL_FIELD_DESC);
                oprot.writeString(struct.purchaseFlowUrl);
                oprot.writeFieldEnd();
            }
            if (struct.additionalHeaders != null) {
                oprot.writeFieldBegin(MVPurchaseWebStep.ADDITIONAL_HEADERS_FIELD_DESC);
                // The map header carries the key type, the value type and the entry count. The
                // reader relies on that count to know how many key and value pairs follow.
                oprot.writeMapBegin(new TMap((byte) 11, (byte) 11, struct.additionalHeaders.size()));
                for (Map.Entry<String, String> entry : struct.additionalHeaders.entrySet()) {
                    oprot.writeString(entry.getKey());
                    oprot.writeString(entry.getValue());
                }
                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(MVPurchaseWebStep.EXPOSE_JSINTERFACE_FIELD_DESC);
            oprot.writeBool(struct.exposeJSInterface);
            oprot.writeFieldEnd();
            if (struct.title != null) {
                oprot.writeFieldBegin(MVPurchaseWebStep.TITLE_FIELD_DESC);
                oprot.writeString(struct.title);
                oprot.writeFieldEnd();
            }
            // The STOP marker is what ends the reader's loop. Without it, the reader would try to
            // read the following bytes as another field.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVPurchaseWebStepTupleScheme();
        }
    }

    public static final class MVPurchaseWebStepTupleScheme extends TupleScheme {
        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVPurchaseWebStep struct = (MVPurchaseWebStep) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetPaymentContext()) {
                optionals.set(0);
            }
            if (struct.isSetPurchaseFlowUrl()) {
                optionals.set(1);
            }
            if (struct.isSetAdditionalHeaders()) {
                optionals.set(2);
            }
            if (struct.isSetExposeJSInterface()) {
                optionals.set(3);
            }
            if (struct.isSetTitle()) {
                optionals.set(4);
            }
            // The width of 5 here must match the 5 passed to readBitSet. Otherwise every value
            // after the mask is read misaligned.
            oprot.writeBitSet(optionals, 5);
            if (struct.isSetPaymentContext()) {
                oprot.writeString(struct.paymentContext);
            }
            if (struct.isSetPurchaseFlowUrl()) {
                oprot.writeString(struct.purchaseFlowUrl);
            }
            if (struct.isSetAdditionalHeaders()) {
                // Only the entry count is sent, because both sides already know the key and value
                // types are strings.
                oprot.writeI32(struct.additionalHeaders.size());
                for (Map.Entry<String, String> entry : struct.additionalHeaders.entrySet()) {
                    oprot.writeString(entry.getKey());
                    oprot.writeString(entry.getValue());
                }
            }
            if (struct.isSetExposeJSInterface()) {
                oprot.writeBool(struct.exposeJSInterface);
            }
            if (struct.isSetTitle()) {
                oprot.writeString(struct.title);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVPurchaseWebStep struct = (MVPurchaseWebStep) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(5);
            if (incoming.get(0)) {
                struct.paymentContext = iprot.readString();
            }
            if (incoming.get(1)) {
                struct.purchaseFlowUrl = iprot.readString();
            }
            if (incoming.get(2)) {
                // Wraps the count in a TMap with fixed string types, because no map header exists
                // on the tuple wire.
                TMap headersMap = new TMap((byte) 11, (byte) 11, iprot.readI32());
                struct.additionalHeaders = new HashMap(headersMap.size * 2);
                for (int i = 0; i < headersMap.size; i++) {
                    String key = iprot.readString();
                    String value = iprot.readString();
                    struct.additionalHeaders.put(key, value);
                }
            }
            if (incoming.get(3)) {
                struct.exposeJSInterface = iprot.readBool();
                struct.setExposeJSInterfaceIsSet();
            }
            if (incoming.get(4)) {
                struct.title = iprot.readString();
            }
        }
    }

    /**
     * Picks the scheme by the class the protocol reports, so the same struct reads tagged input
     * from ordinary protocols and compact positional input from TTupleProtocol.
     */
    @Override // org.apache.thrift.TBase
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override // org.apache.thrift.TBase
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * A null string means unset. An empty string counts as set and is written as an empty value.
     */
    public final boolean isSetPaymentContext() {
        return this.paymentContext != null;
    }

    public final boolean isSetPurchaseFlowUrl() {
        return this.purchaseFlowUrl != null;
    }

    public final boolean isSetAdditionalHeaders() {
        return this.additionalHeaders != null;
    }

    /**
     * Reads bit 0 of the isset byte. The value of exposeJSInterface itself has no effect on the
     * result.
     */
    public final boolean isSetExposeJSInterface() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * There is no matching way here to clear the bit, so once it is set it stays set for the life
     * of the instance. The exception is a fresh readObject, which resets the byte.
     */
    public final void setExposeJSInterfaceIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
    }

    public final boolean isSetTitle() {
        return this.title != null;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == null || !(that instanceof MVPurchaseWebStep)) {
            return false;
        }
        MVPurchaseWebStep other = (MVPurchaseWebStep) that;
        boolean this_present_paymentContext = isSetPaymentContext();
        boolean that_present_paymentContext = other.isSetPaymentContext();
        // If only one side is set, the first clause holds and the second is true through the
        // negated presence test, so the method returns false. If both are set, the values decide.
        if ((this_present_paymentContext || that_present_paymentContext) && (!this_present_paymentContext || !that_present_paymentContext || !this.paymentContext.equals(other.paymentContext))) {
            return false;
        }
        boolean this_present_purchaseFlowUrl = isSetPurchaseFlowUrl();
        boolean that_present_purchaseFlowUrl = other.isSetPurchaseFlowUrl();
        if ((this_present_purchaseFlowUrl || that_present_purchaseFlowUrl) && (!this_present_purchaseFlowUrl || !that_present_purchaseFlowUrl || !this.purchaseFlowUrl.equals(other.purchaseFlowUrl))) {
            return false;
        }
        boolean this_present_additionalHeaders = isSetAdditionalHeaders();
        boolean that_present_additionalHeaders = other.isSetAdditionalHeaders();
        if ((this_present_additionalHeaders || that_present_additionalHeaders) && (!this_present_additionalHeaders || !that_present_additionalHeaders || !this.additionalHeaders.equals(other.additionalHeaders))) {
            return false;
        }
        if (this.exposeJSInterface != other.exposeJSInterface) {
            return false;
        }
        boolean this_present_title = isSetTitle();
        boolean that_present_title = other.isSetTitle();
        if (!this_present_title && !that_present_title) {
            return true;
        }
        if (!this_present_title || !that_present_title || !this.title.equals(other.title)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Each field's presence flag is mixed in before its value, so that an absent field and a
        // present one hash differently. The boolean always contributes a constant true for its
        // presence, which keeps the hash consistent with equals, since equals also ignores the
        // isset bit.
        HashCodeBuilder builder = new HashCodeBuilder(1);
        boolean present_paymentContext = isSetPaymentContext();
        builder.append(present_paymentContext);
        if (present_paymentContext) {
            builder.append(this.paymentContext);
        }
        boolean present_purchaseFlowUrl = isSetPurchaseFlowUrl();
        builder.append(present_purchaseFlowUrl);
        if (present_purchaseFlowUrl) {
            builder.append(this.purchaseFlowUrl);
        }
        boolean present_additionalHeaders = isSetAdditionalHeaders();
        builder.append(present_additionalHeaders);
        if (present_additionalHeaders) {
            builder.append(this.additionalHeaders);
        }
        builder.append(true);
        builder.append(this.exposeJSInterface);
        boolean present_title = isSetTitle();
        builder.append(present_title);
        if (present_title) {
            builder.append(this.title);
        }
        return builder.hash;
    }

    @Override
    public final int compareTo(Object otherObject) {
        MVPurchaseWebStep other = (MVPurchaseWebStep) otherObject;
        int titleComparison;
        int exposeJSInterfaceComparison;
        int additionalHeadersComparison;
        int purchaseFlowUrlComparison;
        int paymentContextComparison;
        // The cast above runs first, so an argument of another type throws ClassCastException
        // before this check. That means the check can only see subclasses of this class.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int paymentContextSetComparison = Boolean.valueOf(isSetPaymentContext()).compareTo(Boolean.valueOf(other.isSetPaymentContext()));
        if (paymentContextSetComparison != 0) {
            return paymentContextSetComparison;
        }
        if (isSetPaymentContext() && (paymentContextComparison = this.paymentContext.compareTo(other.paymentContext)) != 0) {
            return paymentContextComparison;
        }
        int purchaseFlowUrlSetComparison = Boolean.valueOf(isSetPurchaseFlowUrl()).compareTo(Boolean.valueOf(other.isSetPurchaseFlowUrl()));
        if (purchaseFlowUrlSetComparison != 0) {
            return purchaseFlowUrlSetComparison;
        }
        if (isSetPurchaseFlowUrl() && (purchaseFlowUrlComparison = this.purchaseFlowUrl.compareTo(other.purchaseFlowUrl)) != 0) {
            return purchaseFlowUrlComparison;
        }
        int additionalHeadersSetComparison = Boolean.valueOf(isSetAdditionalHeaders()).compareTo(Boolean.valueOf(other.isSetAdditionalHeaders()));
        if (additionalHeadersSetComparison != 0) {
            return additionalHeadersSetComparison;
        }
        // TBaseHelper compares the maps, which reduces to a deterministic result even though
        // HashMap iteration order is not fixed.
        if (isSetAdditionalHeaders() && (additionalHeadersComparison = TBaseHelper.compareTo((Map) this.additionalHeaders, (Map) other.additionalHeaders)) != 0) {
            return additionalHeadersComparison;
        }
        int exposeJSInterfaceSetComparison = Boolean.valueOf(isSetExposeJSInterface()).compareTo(Boolean.valueOf(other.isSetExposeJSInterface()));
        if (exposeJSInterfaceSetComparison != 0) {
            return exposeJSInterfaceSetComparison;
        }
        // Unlike equals, compareTo does look at the isset bit, so two steps with the same flag
        // value but different isset bits are equal yet compare as nonzero.
        if (isSetExposeJSInterface() && (exposeJSInterfaceComparison = TBaseHelper.compareTo(this.exposeJSInterface, other.exposeJSInterface)) != 0) {
            return exposeJSInterfaceComparison;
        }
        int titleSetComparison = Boolean.valueOf(isSetTitle()).compareTo(Boolean.valueOf(other.isSetTitle()));
        if (titleSetComparison != 0) {
            return titleSetComparison;
        }
        // Once the title presence matches, this returns 0 when both titles are absent or equal.
        // Otherwise it returns the string comparison.
        if (!isSetTitle() || (titleComparison = this.title.compareTo(other.title)) == 0) {
            return 0;
        }
        return titleComparison;
    }

    @Override
    public final String toString() {
        // Prints every field in id order and writes null for absent values. The map is shown
        // through its own toString, so the order of entries follows the order of the HashMap.
        StringBuilder sb = new StringBuilder("MVPurchaseWebStep(");
        sb.append("paymentContext:");
        String paymentContextValue = this.paymentContext;
        if (paymentContextValue == null) {
            sb.append("null");
        } else {
            sb.append(paymentContextValue);
        }
        sb.append(", ");
        sb.append("purchaseFlowUrl:");
        String purchaseFlowUrlValue = this.purchaseFlowUrl;
        if (purchaseFlowUrlValue == null) {
            sb.append("null");
        } else {
            sb.append(purchaseFlowUrlValue);
        }
        sb.append(", ");
        sb.append("additionalHeaders:");
        Map<String, String> headers = this.additionalHeaders;
        if (headers == null) {
            sb.append("null");
        } else {
            sb.append(headers);
        }
        sb.append(", ");
        sb.append("exposeJSInterface:");
        sb.append(this.exposeJSInterface);
        sb.append(", ");
        sb.append("title:");
        String titleValue = this.title;
        if (titleValue == null) {
            sb.append("null");
        } else {
            sb.append(titleValue);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Java serialization writes the struct as compact-protocol bytes straight onto the object
     * stream, instead of writing the fields through default serialization. Any TException is
     * wrapped in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // The isset byte is cleared before reading, so the flag counts as set only if the
            // stream carries it. The compact protocol uses the standard scheme, which always
            // writes the flag, so a stream from writeObject leaves it set.
            this.__isset_bitfield = 0;
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Presence, generic access and clearing are delegated to StructFields, keyed on this instance
   * and the given field constant. How they map onto the public fields is decided there.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
