/*
 * Holds one Thrift struct with four nullable reference fields (three strings and a
 * string-to-string map) and one boolean. Because the boolean cannot be null, its presence is
 * tracked by a bit in a private byte. read and write look up a scheme factory by the protocol's
 * scheme class. The standard scheme encodes tagged fields and skips ones it does not know, while
 * the tuple scheme sends a five-bit presence mask followed by bare values. Java serialization
 * reuses the compact protocol, and equals, hashCode and compareTo walk the fields in id order,
 * checking presence before value.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.EncodingUtils;

import hashing.HashCodeBuilder;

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
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVGetWebTicketDetailsResponse implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Each descriptor pairs the wire name with a Thrift type code (11 string, 13 map, 2 bool) and
     * the field id; the standard scheme writes these as field headers, and they must match the ids
     * in _Fields and in the reader's switch.
     */
    public static final TField URL_FIELD_DESC = new TField("url", (byte)11, (short)1);
    public static final TField ADDITIONAL_HEADERS_FIELD_DESC = new TField("additionalHeaders", (byte)13, (short)2);
    public static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", (byte)11, (short)3);
    public static final TField EXPOSE_JSINTERFACE_FIELD_DESC = new TField("exposeJSInterface", (byte)2, (short)4);
    public static final TField ANALYTIC_KEY_FIELD_DESC = new TField("analyticKey", (byte)11, (short)5);

    // Scheme factories keyed by the scheme class a protocol asks for
    public static final HashMap schemes = new HashMap<>();

    /**
     * For the reference fields, null stands for "not set"; each isSet method tests for null, and
     * assigning null clears the field for every scheme and for equals.
     */
    public String url;
    public Map<String,String> additionalHeaders;
    public String paymentContext;
    /**
     * A primitive has no null state, so whether this was set lives in __isset_bitfield rather than
     * in the value; assigning the field directly does not mark it set.
     */
    public boolean exposeJSInterface;
    public String analyticKey;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
        URL((short)1, "url"),
        ADDITIONAL_HEADERS((short)2, "additionalHeaders"),
        PAYMENT_CONTEXT((short)3, "paymentContext"),
        EXPOSE_JSINTERFACE((short)4, "exposeJSInterface"),
        ANALYTIC_KEY((short)5, "analyticKey");

        /**
         * Built once by the static loop below, so findByName costs a single map lookup; names are
         * the wire names, not the Java constant names.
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
            // Ids 1 to 5 match the field descriptors; any other id, including ones a newer peer
            // might send, yields null rather than an error.
            switch(fieldId) {
                case 1: // URL
                    return URL;
                case 2: // ADDITIONAL_HEADERS
                    return ADDITIONAL_HEADERS;
                case 3: // PAYMENT_CONTEXT
                    return PAYMENT_CONTEXT;
                case 4: // EXPOSE_JSINTERFACE
                    return EXPOSE_JSINTERFACE;
                case 5: // ANALYTIC_KEY
                    return ANALYTIC_KEY;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            // For example, id 6 leads to an IllegalArgumentException whose message is "Field 6
            // doesn't exist!".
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
    private static final int __EXPOSEJSINTERFACE_ISSET_ID = 0;
    /**
     * Bit 0 (__EXPOSEJSINTERFACE_ISSET_ID) records whether exposeJSInterface holds a meaningful
     * value; the other seven bits of the byte are unused.
     */
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // Static initialisers run in textual order, so schemes is already constructed when these
        // two factories are registered.
        schemes.put(StandardScheme.class, new MVGetWebTicketDetailsResponseStandardSchemeFactory());
        schemes.put(TupleScheme.class, new MVGetWebTicketDetailsResponseTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Requirement code 3 is Thrift's default requirement, neither required nor optional, and
        // every field here uses it; the nested value metadata repeats the wire type codes.
        tmpMap.put(_Fields.URL, new FieldMetaData("url", (byte)3,
                new FieldValueMetaData((byte)11, false)));
        tmpMap.put(_Fields.ADDITIONAL_HEADERS, new FieldMetaData("additionalHeaders", (byte)3,
                new MapMetaData((byte) 13, 
                        new FieldValueMetaData((byte)11, false),
                        new FieldValueMetaData((byte)11, false))));
        tmpMap.put(_Fields.PAYMENT_CONTEXT, new FieldMetaData("paymentContext", (byte)3,
                new FieldValueMetaData((byte)11, false)));
        tmpMap.put(_Fields.EXPOSE_JSINTERFACE, new FieldMetaData("exposeJSInterface", (byte)3,
                new FieldValueMetaData((byte)2, false)));
        tmpMap.put(_Fields.ANALYTIC_KEY, new FieldMetaData("analyticKey", (byte)3,
                new FieldValueMetaData((byte)11, false)));
        // The map is wrapped read-only and then registered with FieldMetaData's class-keyed
        // registry, so reflective Thrift helpers can find these descriptions from the class alone.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVGetWebTicketDetailsResponse.class, metaDataMap);
    }

    /**
     * Leaves every reference null and exposeJSInterface false with its isset bit clear, so a fresh
     * instance reports no field as set.
     */
    public MVGetWebTicketDetailsResponse() {
    }

    public MVGetWebTicketDetailsResponse(
            String url,
            Map<String,String> additionalHeaders,
            String paymentContext,
            boolean exposeJSInterface,
            String analyticKey)
    {
        this();
        this.url = url;
        this.additionalHeaders = additionalHeaders;
        this.paymentContext = paymentContext;
        this.exposeJSInterface = exposeJSInterface;
        // Passing false still marks the flag present, so a constructed instance sends
        // exposeJSInterface under the tuple scheme as well.
        setExposeJSInterfaceSet();
        this.analyticKey = analyticKey;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public MVGetWebTicketDetailsResponse(MVGetWebTicketDetailsResponse other) {
        // The isset byte is copied first and wholesale, so the copy reports exposeJSInterface as
        // set exactly when the source does.
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetUrl()) {
            this.url = other.url;
        }
        if (other.isSetAdditionalHeaders()) {
            // The map gets a new HashMap, so adding or removing headers on the copy leaves the
            // source untouched; the String keys and values are immutable and are shared.
            Map<String,String> __this__additionalHeaders = new HashMap<String,String>(other.additionalHeaders);
            this.additionalHeaders = __this__additionalHeaders;
        }
        if (other.isSetPaymentContext()) {
            this.paymentContext = other.paymentContext;
        }
        // Copied without a presence check because a primitive always holds some value, and the bit
        // was already copied above.
        this.exposeJSInterface = other.exposeJSInterface;
        if (other.isSetAnalyticKey()) {
            this.analyticKey = other.analyticKey;
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVGetWebTicketDetailsResponse(this);
    }

    /** Returns true if field url is set (has been assigned a value) and false otherwise */
    public final boolean isSetUrl() {
        return this.url != null;
    }

    /** Returns true if field additionalHeaders is set (has been assigned a value) and false otherwise */
    public final boolean isSetAdditionalHeaders() {
        return this.additionalHeaders != null;
    }

    /** Returns true if field paymentContext is set (has been assigned a value) and false otherwise */
    public final boolean isSetPaymentContext() {
        return this.paymentContext != null;
    }

    /** Returns true if field exposeJSInterface is set (has been assigned a value) and false otherwise */
    public final boolean isSetExposeJSInterface() {
        return EncodingUtils.testBit(__isset_bitfield, __EXPOSEJSINTERFACE_ISSET_ID);
    }

    public final void setExposeJSInterfaceSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EXPOSEJSINTERFACE_ISSET_ID, true);
    }

    /** Returns true if field analyticKey is set (has been assigned a value) and false otherwise */
    public final boolean isSetAnalyticKey() {
        return this.analyticKey != null;
    }

    @Override
    public final boolean equals(Object o) {
        // Presence is compared before value for each reference field, so a null field equals only
        // another null field and the value compare never meets a null.
        if (o == null)
            return false;
        if (!(o instanceof MVGetWebTicketDetailsResponse))
            return false;
        MVGetWebTicketDetailsResponse that = (MVGetWebTicketDetailsResponse) o;

        boolean this_present_url = true && this.isSetUrl();
        boolean that_present_url = true && that.isSetUrl();
        if (this_present_url || that_present_url) {
            if (!(this_present_url && that_present_url))
                return false;
            if (!this.url.equals(that.url))
                return false;
        }

        boolean this_present_additionalHeaders = true && this.isSetAdditionalHeaders();
        boolean that_present_additionalHeaders = true && that.isSetAdditionalHeaders();
        if (this_present_additionalHeaders || that_present_additionalHeaders) {
            if (!(this_present_additionalHeaders && that_present_additionalHeaders))
                return false;
            if (!this.additionalHeaders.equals(that.additionalHeaders))
                return false;
        }

        boolean this_present_paymentContext = true && this.isSetPaymentContext();
        boolean that_present_paymentContext = true && that.isSetPaymentContext();
        if (this_present_paymentContext || that_present_paymentContext) {
            if (!(this_present_paymentContext && that_present_paymentContext))
                return false;
            if (!this.paymentContext.equals(that.paymentContext))
                return false;
        }

        // Compared by value alone: the isset bit plays no part here, unlike in compareTo and the
        // tuple scheme, so instances differing only in that bit are equal.
        if (this.exposeJSInterface != that.exposeJSInterface)
            return false;

        boolean this_present_analyticKey = true && this.isSetAnalyticKey();
        boolean that_present_analyticKey = true && that.isSetAnalyticKey();
        if (this_present_analyticKey || that_present_analyticKey) {
            if (!(this_present_analyticKey && that_present_analyticKey))
                return false;
            if (!this.analyticKey.equals(that.analyticKey))
                return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Each field contributes a presence flag and, when present, its value, in the same order
        // equals checks them, so equal instances feed identical sequences.
        HashCodeBuilder builder = new HashCodeBuilder(1);

        boolean present_url = true && (isSetUrl());
        builder.appendBoolean(present_url);
        if (present_url)
            builder.appendObject(url);

        boolean present_additionalHeaders = true && (isSetAdditionalHeaders());
        builder.appendBoolean(present_additionalHeaders);
        if (present_additionalHeaders)
            builder.appendObject(additionalHeaders);

        boolean present_paymentContext = true && (isSetPaymentContext());
        builder.appendBoolean(present_paymentContext);
        if (present_paymentContext)
            builder.appendObject(paymentContext);

        // A constant true stands in for the boolean's presence, so, as in equals, the isset bit
        // does not affect the hash.
        builder.appendBoolean(true);
        builder.appendBoolean(exposeJSInterface);

        boolean present_analyticKey = true && (isSetAnalyticKey());
        builder.appendBoolean(present_analyticKey);
        if (present_analyticKey)
            builder.appendObject(analyticKey);

        return builder.hash;
    }

    @Override
    public final int compareTo(Object o) {
        // The cast comes before the class check, so passing another type throws
        // ClassCastException; the class check then orders a subclass by class name.
        MVGetWebTicketDetailsResponse other = (MVGetWebTicketDetailsResponse) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // An unset field sorts before a set one because false orders before true in
        // Boolean.compareTo; for example, a null url sorts ahead of any non-null url.
        lastComparison = Boolean.valueOf(isSetUrl()).compareTo(other.isSetUrl());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUrl()) {
            // Reached only when both urls are set, since the presence compare above returned early
            // otherwise, so other.url is non-null here.
            lastComparison = this.url.compareTo(other.url);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAdditionalHeaders()).compareTo(other.isSetAdditionalHeaders());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAdditionalHeaders()) {
            // The map comparison is delegated to libthrift's TBaseHelper, which orders whole maps
            // rather than single strings.
            lastComparison = TBaseHelper.compareTo(this.additionalHeaders, other.additionalHeaders);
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
        // Unlike equals, this uses the isset bit, so two instances equal by equals can still
        // compare non-zero when only one has the bit set.
        lastComparison = Boolean.valueOf(isSetExposeJSInterface()).compareTo(other.isSetExposeJSInterface());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetExposeJSInterface()) {
            lastComparison = TBaseHelper.compareTo(this.exposeJSInterface, other.exposeJSInterface);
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
        return 0;
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVGetWebTicketDetailsResponse(");

        sb.append("url:");
        if (this.url == null) {
            sb.append("null");
        } else {
            sb.append(this.url);
        }
        sb.append(", ");
        sb.append("additionalHeaders:");
        if (this.additionalHeaders == null) {
            sb.append("null");
        } else {
            sb.append(this.additionalHeaders);
        }
        sb.append(", ");
        sb.append("paymentContext:");
        if (this.paymentContext == null) {
            sb.append("null");
        } else {
            sb.append(this.paymentContext);
        }
        sb.append(", ");
        sb.append("exposeJSInterface:");
        sb.append(this.exposeJSInterface);
        sb.append(", ");
        sb.append("analyticKey:");
        if (this.analyticKey == null) {
            sb.append("null");
        } else {
            sb.append(this.analyticKey);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Java serialization writes the struct through Thrift's compact protocol over the object
     * stream, not through default field serialization; any TException is rewrapped as IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Starting from a clear byte means the flag ends up set only if the stream carried
            // exposeJSInterface.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    public static final class MVGetWebTicketDetailsResponseStandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVGetWebTicketDetailsResponseStandardScheme();
        }
    }

    public static final class MVGetWebTicketDetailsResponseStandardScheme extends StandardScheme {

        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVGetWebTicketDetailsResponse struct = (MVGetWebTicketDetailsResponse) base;
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                // Fields are read until the STOP marker (type 0), in whatever order the sender
                // wrote them; a field absent from the stream keeps its previous value in this
                // instance.
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) { // STOP
                    break;
                }
                switch (schemeField.id) {
                    case 1: // URL
                        // A matching id with an unexpected type is skipped rather than rejected,
                        // so a peer that changed a field's type does not break decoding.
                        if (schemeField.type == 11) {
                            struct.url = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // ADDITIONAL_HEADERS
                        if (schemeField.type == 13) {
                            {
                                TMap map = iprot.readMapBegin();
                                // Capacity twice the entry count keeps the map under HashMap's
                                // default 0.75 load factor, so three entries give capacity 6 and
                                // no rehash; a repeated key keeps the last value read.
                                struct.additionalHeaders = new HashMap<String,String>(2*map.size);
                                for (int i = 0; i < map.size; ++i) {
                                    String key;
                                    String val;
                                    key = iprot.readString();
                                    val = iprot.readString();
                                    struct.additionalHeaders.put(key, val);
                                }
                                iprot.readMapEnd();
                            }
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // PAYMENT_CONTEXT
                        if (schemeField.type == 11) {
                            struct.paymentContext = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // EXPOSE_JSINTERFACE
                        if (schemeField.type == 2) {
                            struct.exposeJSInterface = iprot.readBool();
                            // The bit is set only after a bool was actually read, so a skipped or
                            // missing field 4 leaves it as it was.
                            struct.setExposeJSInterfaceSet();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // ANALYTIC_KEY
                        if (schemeField.type == 11) {
                            struct.analyticKey = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids, such as fields added by a newer sender, are consumed and
                        // discarded so the following fields still line up.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Called after every field, whether it was stored or skipped, keeping the
                // protocol's field framing balanced.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVGetWebTicketDetailsResponse struct = (MVGetWebTicketDetailsResponse) base;

            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // Null reference fields are left out entirely, which is how the reader learns they are
            // absent.
            if (struct.url != null) {
                oprot.writeFieldBegin(URL_FIELD_DESC);
                oprot.writeString(struct.url);
                oprot.writeFieldEnd();
            }
            if (struct.additionalHeaders != null) {
                oprot.writeFieldBegin(ADDITIONAL_HEADERS_FIELD_DESC);
                {
                    // The map header states both key and value types as string (11) and the entry
                    // count, which the reader uses to bound its loop and size the HashMap.
                    oprot.writeMapBegin(new TMap((byte)11, (byte)11, struct.additionalHeaders.size()));
                    for (Map.Entry<String, String> entry : struct.additionalHeaders.entrySet()) {
                        oprot.writeString(entry.getKey());
                        oprot.writeString(entry.getValue());
                    }
                    oprot.writeMapEnd();
                }
                oprot.writeFieldEnd();
            }
            if (struct.paymentContext != null) {
                oprot.writeFieldBegin(PAYMENT_CONTEXT_FIELD_DESC);
                oprot.writeString(struct.paymentContext);
                oprot.writeFieldEnd();
            }
            // Written with no presence check, so the standard encoding always carries the flag and
            // the reader sets its isset bit even if the sender never set it.
            oprot.writeFieldBegin(EXPOSE_JSINTERFACE_FIELD_DESC);
            oprot.writeBool(struct.exposeJSInterface);
            oprot.writeFieldEnd();
            if (struct.analyticKey != null) {
                oprot.writeFieldBegin(ANALYTIC_KEY_FIELD_DESC);
                oprot.writeString(struct.analyticKey);
                oprot.writeFieldEnd();
            }
            // The STOP marker ends the reader's loop; without it the reader would go on consuming
            // bytes as further field headers.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    public static final class MVGetWebTicketDetailsResponseTupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVGetWebTicketDetailsResponseTupleScheme();
        }
    }

    public static final class MVGetWebTicketDetailsResponseTupleScheme extends TupleScheme {

        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVGetWebTicketDetailsResponse struct = (MVGetWebTicketDetailsResponse) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i marks field id i+1; for example, url and exposeJSInterface set gives bits 0
            // and 3, and only those two values follow the mask.
            BitSet optionals = new BitSet();
            if (struct.isSetUrl()) {
                optionals.set(0);
            }
            if (struct.isSetAdditionalHeaders()) {
                optionals.set(1);
            }
            if (struct.isSetPaymentContext()) {
                optionals.set(2);
            }
            if (struct.isSetExposeJSInterface()) {
                optionals.set(3);
            }
            if (struct.isSetAnalyticKey()) {
                optionals.set(4);
            }
            // Exactly five bits are written, and the reader asks for five, so both ends must agree
            // on the field count and order because no ids or types are sent.
            oprot.writeBitSet(optionals, 5);
            if (struct.isSetUrl()) {
                oprot.writeString(struct.url);
            }
            if (struct.isSetAdditionalHeaders()) {
                {
                    // The tuple form writes a bare entry count with no key and value type bytes,
                    // then alternates key and value strings.
                    oprot.writeI32(struct.additionalHeaders.size());
                    for (Map.Entry<String, String> entry : struct.additionalHeaders.entrySet()) {
                        oprot.writeString(entry.getKey());
                        oprot.writeString(entry.getValue());
                    }
                }
            }
            if (struct.isSetPaymentContext()) {
                oprot.writeString(struct.paymentContext);
            }
            // Unlike the standard scheme, the flag is sent only when its isset bit is set, so
            // assigning the public field without calling setExposeJSInterfaceSet loses it here.
            if (struct.isSetExposeJSInterface()) {
                oprot.writeBool(struct.exposeJSInterface);
            }
            if (struct.isSetAnalyticKey()) {
                oprot.writeString(struct.analyticKey);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVGetWebTicketDetailsResponse struct = (MVGetWebTicketDetailsResponse) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The values must be read in the same order the writer emitted them; reading one out
            // of turn misaligns every field after it.
            BitSet incoming = iprot.readBitSet(5);
            if (incoming.get(0)) {
                struct.url = iprot.readString();
            }
            if (incoming.get(1)) {
                {
                    int size = iprot.readI32();
                    // A negative count read from the stream makes the HashMap constructor throw
                    // IllegalArgumentException; for a valid count the same sizing rule as in the
                    // standard reader applies.
                    struct.additionalHeaders = new HashMap<String,String>(2*size);
                    for (int i = 0; i < size; ++i) {
                        String key;
                        String val;
                        key = iprot.readString();
                        val = iprot.readString();
                        struct.additionalHeaders.put(key, val);
                    }
                }
            }
            if (incoming.get(2)) {
                struct.paymentContext = iprot.readString();
            }
            if (incoming.get(3)) {
                struct.exposeJSInterface = iprot.readBool();
                // Marks the flag present, mirroring the writer, which sent a value only when its
                // own bit was set.
                struct.setExposeJSInterfaceSet();
            }
            if (incoming.get(4)) {
                struct.analyticKey = iprot.readString();
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Presence checks, field access, assignment and clearing are handed to the shared StructFields
   * helper, which receives this instance together with the field constant.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
