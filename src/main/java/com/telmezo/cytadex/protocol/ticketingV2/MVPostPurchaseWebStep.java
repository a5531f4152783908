/*
 * Defines a Thrift struct for a post-purchase web step that carries three optional fields: a
 * nested return-URL struct, a web URL string and a token string. Reading and writing go through
 * one of two schemes, chosen by the scheme class the protocol reports: a field-tagged standard
 * scheme and a compact tuple scheme that puts a presence bitset in front of the values. A field
 * counts as set exactly when it is non-null, and equality, hashing, ordering, copying and both
 * schemes all test that same null check. Java serialization is routed through the compact
 * protocol, so serialized bytes follow the Thrift encoding rather than default field
 * serialization.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import app.support.MessageFormatter;

import com.telmezo.cytadex.protocol.payments.MVTokenizeReturnUrls;

import hashing.HashCodeBuilder;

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
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * All three fields are public and mutable, and any of them may be null, which every method here
 * treats as unset.
 */
public class MVPostPurchaseWebStep implements TBase, Serializable, Cloneable, Comparable {
    /**
     * The byte in each descriptor is the Thrift wire type (12 for a struct, 11 for a string), and
     * the short is the field id that readers match on.
     */
    public static final TField RETURN_URLS_DESC = new TField("returnUrls", (byte) 12, (short) 1);
    public static final TField POST_PURCHASE_WEB_URL_DESC = new TField("postPurchaseWebUrl", (byte) 11, (short) 2);
    public static final TField POST_PURCHASE_TOKEN_DESC = new TField("postPurchaseToken", (byte) 11, (short) 3);
    /**
     * Maps a scheme class to the factory that builds the matching reader/writer; the static block
     * fills it, and read and write look it up on every call.
     */
    public static final HashMap schemes = new HashMap<>();
    /**
     * Holds read-only per-field metadata, keyed by the field enum and assigned once in the static
     * block.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    public MVTokenizeReturnUrls returnUrls;
    public String postPurchaseWebUrl;
    public String postPurchaseToken;

    /**
     * Handles field-tagged encoding: each present field is written with its id and type, and the
     * reader accepts fields in any order.
     */
    public static final class MVPostPurchaseWebStepStandardScheme extends StandardScheme {
        @Override
        public final void read(TProtocol protocol, TBase base) throws TException {
            MVPostPurchaseWebStep step = (MVPostPurchaseWebStep) base;
            // Reads field headers until the stop marker; fields absent from the input are left as
            // they were, because nothing is cleared first.
            protocol.readStructBegin();
            while (true) {
                TField field = protocol.readFieldBegin();
                byte type = field.type;
                // Type 0 is the stop marker that ends the struct.
                if (type == 0) {
                    protocol.readStructEnd();
                    MVTokenizeReturnUrls returnUrls = step.returnUrls;
                    return;
                }
                // An unknown id, or a known id whose wire type does not match, is skipped rather
                // than rejected, so a payload with extra or retyped fields still parses. For
                // example, id 2 arriving as a struct (type 12) leaves postPurchaseWebUrl
                // untouched.
                switch (field.id) {
                    case 1:
                        if (type != 12) {
                            TProtocolUtil.skip(protocol, type);
                            break;
                        } else {
                            MVTokenizeReturnUrls newReturnUrls = new MVTokenizeReturnUrls();
                            step.returnUrls = newReturnUrls;
                            newReturnUrls.read(protocol);
                            break;
                        }
                    case 2:
                        if (type != 11) {
                            TProtocolUtil.skip(protocol, type);
                            break;
                        } else {
                            step.postPurchaseWebUrl = protocol.readString();
                            break;
                        }
                    case 3:
                        if (type != 11) {
                            TProtocolUtil.skip(protocol, type);
                            break;
                        } else {
                            step.postPurchaseToken = protocol.readString();
                            break;
                        }
                    default:
                        TProtocolUtil.skip(protocol, type);
                        break;
                }
                // Each field header that was begun, whether consumed or skipped, must be closed
                // before the next header is read.
                protocol.readFieldEnd();
            }
        }

        /**
         * Writes only non-null fields, in id order 1 to 3, then the stop marker; an all-null
         * struct is encoded as just the stop marker.
         */
        @Override
        public final void write(TProtocol protocol, TBase base) throws TException {
            MVPostPurchaseWebStep step = (MVPostPurchaseWebStep) base;
            MVTokenizeReturnUrls returnUrls = step.returnUrls;
            TField returnUrlsDesc = MVPostPurchaseWebStep.RETURN_URLS_DESC;
            protocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // A null nested struct is omitted entirely rather than written as an empty struct, so
            // a reader leaves its returnUrls null.
            if (step.returnUrls != null) {
                protocol.writeFieldBegin(MVPostPurchaseWebStep.RETURN_URLS_DESC);
                step.returnUrls.write(protocol);
                protocol.writeFieldEnd();
            }
            if (step.postPurchaseWebUrl != null) {
                protocol.writeFieldBegin(MVPostPurchaseWebStep.POST_PURCHASE_WEB_URL_DESC);
                protocol.writeString(step.postPurchaseWebUrl);
                protocol.writeFieldEnd();
            }
            if (step.postPurchaseToken != null) {
                protocol.writeFieldBegin(MVPostPurchaseWebStep.POST_PURCHASE_TOKEN_DESC);
                protocol.writeString(step.postPurchaseToken);
                protocol.writeFieldEnd();
            }
            // Without the stop marker, the standard reader's loop would keep consuming bytes
            // beyond this struct.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    /**
     * Handles compact positional encoding: no per-field ids are written, so both sides must agree
     * on the field order and on the bitset width of 3.
     */
    public static final class MVPostPurchaseWebStepTupleScheme extends TupleScheme {
        @Override
        public final void write(TProtocol protocol, TBase base) throws TException {
            MVPostPurchaseWebStep step = (MVPostPurchaseWebStep) base;
            TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
            // Bit i is set when the field with id i+1 is non-null. For example, with only the
            // token set, the bitset is {2}, followed by a single string.
            BitSet bitSet = new BitSet();
            if (step.isSetReturnUrls()) {
                bitSet.set(0);
            }
            if (step.isSetPostPurchaseWebUrl()) {
                bitSet.set(1);
            }
            if (step.isSetPostPurchaseToken()) {
                bitSet.set(2);
            }
            // The width of 3 must match readBitSet(3) in the reader, or every value that follows
            // is read at the wrong position.
            tupleProtocol.writeBitSet(bitSet, 3);
            // Values follow in the same order as the bits; reordering these blocks would break
            // decoding of existing data.
            if (step.isSetReturnUrls()) {
                step.returnUrls.write(tupleProtocol);
            }
            if (step.isSetPostPurchaseWebUrl()) {
                tupleProtocol.writeString(step.postPurchaseWebUrl);
            }
            if (step.isSetPostPurchaseToken()) {
                tupleProtocol.writeString(step.postPurchaseToken);
            }
        }

        @Override
        public final void read(TProtocol protocol, TBase base) throws TException {
            MVPostPurchaseWebStep step = (MVPostPurchaseWebStep) base;
            TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
            // Only the flagged fields are read; unflagged fields keep their current values on this
            // instance.
            BitSet incoming = tupleProtocol.readBitSet(3);
            if (incoming.get(0)) {
                MVTokenizeReturnUrls newReturnUrls = new MVTokenizeReturnUrls();
                step.returnUrls = newReturnUrls;
                newReturnUrls.read(tupleProtocol);
            }
            if (incoming.get(1)) {
                step.postPurchaseWebUrl = tupleProtocol.readString();
            }
            if (incoming.get(2)) {
                step.postPurchaseToken = tupleProtocol.readString();
            }
        }
    }

    /**
     * Each call returns a new scheme object; the schemes keep no state of their own between calls.
     */
    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVPostPurchaseWebStepStandardScheme();
        }
    }

    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVPostPurchaseWebStepTupleScheme();
        }
    }

    /**
     * Maps each Thrift field id and field name to an enum constant, for lookups by id or by name.
     */
    public enum _Fields implements TFieldIdEnum {
        RETURN_URLS((short) 1, "returnUrls"),
        POST_PURCHASE_WEB_URL((short) 2, "postPurchaseWebUrl"),
        POST_PURCHASE_TOKEN((short) 3, "postPurchaseToken");

        /**
         * Filled in the enum's static block; findByName returns null for any name that is not one
         * of the three.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        private final short _thriftId;
        private final String _fieldName;

        static {
            // Keys come from each constant's field name, so names that match the descriptors
            // resolve to constants.
            for (_Fields fields : EnumSet.allOf(_Fields.class)) {
                byName.put(fields.getFieldName(), fields);
            }
        }

        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Ids other than 1, 2 and 3 give null; for example, findByThriftId(4) returns null, and
         * the throwing variant turns that into an exception.
         */
        public static _Fields findByThriftId(int i) {
            if (i == 1) {
                return RETURN_URLS;
            }
            if (i == 2) {
                return POST_PURCHASE_WEB_URL;
            }
            if (i != 3) {
                return null;
            }
            return POST_PURCHASE_TOKEN;
        }

        /**
         * Wraps findByThriftId so that an unknown id raises IllegalArgumentException instead of
         * returning null.
         */
        public static _Fields findByThriftIdOrThrow(int i) {
            _Fields fields = findByThriftId(i);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException(MessageFormatter.join(i, "Field ", " doesn't exist!"));
        }

        public String getFieldName() {
            return this._fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }
    }

    static {
        // Registration has to happen before any read or write, since both cast the map lookup
        // straight to a factory.
        schemes.put(StandardScheme.class, new StandardSchemeFactory());
        schemes.put(TupleScheme.class, new TupleSchemeFactory());
        // The byte 3 in each FieldMetaData is Thrift's default requirement level: neither required
        // nor optional.
        EnumMap<_Fields, FieldMetaData> enumMap = new EnumMap<>(_Fields.class);
        enumMap.put(_Fields.RETURN_URLS, new FieldMetaData("returnUrls", (byte) 3, new StructMetaData((byte) 12, MVTokenizeReturnUrls.class)));
        enumMap.put(_Fields.POST_PURCHASE_WEB_URL, new FieldMetaData("postPurchaseWebUrl", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        enumMap.put(_Fields.POST_PURCHASE_TOKEN, new FieldMetaData("postPurchaseToken", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        // Exposed only as an unmodifiable view, so callers cannot alter the field metadata.
        Map<_Fields, FieldMetaData> unmodifiableMap = Collections.unmodifiableMap(enumMap);
        metaDataMap = unmodifiableMap;
        // Registers the metadata with libthrift under this class, so generic metadata lookups by
        // struct class can find it.
        FieldMetaData.addStructMetaDataMap(MVPostPurchaseWebStep.class, unmodifiableMap);
    }

    public MVPostPurchaseWebStep() {
    }

    /**
     * Stores the arguments as given, nulls included; a null argument leaves that field unset.
     */
    public MVPostPurchaseWebStep(MVTokenizeReturnUrls returnUrls, String postPurchaseWebUrl, String postPurchaseToken) {
        this();
        this.returnUrls = returnUrls;
        this.postPurchaseWebUrl = postPurchaseWebUrl;
        this.postPurchaseToken = postPurchaseToken;
    }

    /**
     * Copies the nested struct through its own copy constructor, so the copy does not share it;
     * the strings are shared, which is harmless because they are immutable.
     */
    public MVPostPurchaseWebStep(MVPostPurchaseWebStep other) {
        if (other.isSetReturnUrls()) {
            this.returnUrls = new MVTokenizeReturnUrls(other.returnUrls);
        }
        if (other.isSetPostPurchaseWebUrl()) {
            this.postPurchaseWebUrl = other.postPurchaseWebUrl;
        }
        if (other.isSetPostPurchaseToken()) {
            this.postPurchaseToken = other.postPurchaseToken;
        }
    }

    /**
     * Java deserialization reads the compact Thrift encoding; a TException is rethrown wrapped in
     * an IOException.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Java serialization writes the compact Thrift encoding, the counterpart of readObject; a
     * TException is wrapped in an IOException.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    @Override
    public final int compareTo(Object o) {
        MVPostPurchaseWebStep other = (MVPostPurchaseWebStep) o;
        // Objects of different runtime classes are ordered by class name; an argument that is not
        // this type fails at the cast before this point.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // For each field in id order, an unset field sorts before a set one, because Boolean false
        // compares below true. For example, if this lacks returnUrls and the other has it, the
        // result is -1.
        int compareTo = Boolean.valueOf(isSetReturnUrls()).compareTo(Boolean.valueOf(other.isSetReturnUrls()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (isSetReturnUrls()) {
            int returnUrlsCompare = this.returnUrls.compareTo(other.returnUrls);
            if (returnUrlsCompare != 0) {
                return returnUrlsCompare;
            }
        }
        int compareTo2 = Boolean.valueOf(isSetPostPurchaseWebUrl()).compareTo(Boolean.valueOf(other.isSetPostPurchaseWebUrl()));
        if (compareTo2 != 0) {
            return compareTo2;
        }
        if (isSetPostPurchaseWebUrl()) {
            int webUrlCompare = this.postPurchaseWebUrl.compareTo(other.postPurchaseWebUrl);
            if (webUrlCompare != 0) {
                return webUrlCompare;
            }
        }
        int compareTo3 = Boolean.valueOf(isSetPostPurchaseToken()).compareTo(Boolean.valueOf(other.isSetPostPurchaseToken()));
        if (compareTo3 != 0) {
            return compareTo3;
        }
        if (isSetPostPurchaseToken()) {
            int tokenCompare = this.postPurchaseToken.compareTo(other.postPurchaseToken);
            if (tokenCompare != 0) {
                return tokenCompare;
            }
        }
        // Reached only when all three fields are set alike and equal, which agrees with equals.
        return 0;
    }

    /**
     * Returns an independent copy by way of the copy constructor.
     */
    @Override
    public final TBase deepCopy() {
        return new MVPostPurchaseWebStep(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof MVPostPurchaseWebStep) {
            MVPostPurchaseWebStep other = (MVPostPurchaseWebStep) obj;
            boolean isSetReturnUrls = isSetReturnUrls();
            boolean isSetReturnUrls2 = other.isSetReturnUrls();
            // A field matches when both sides are null, or both are non-null and equal; a null on
            // only one side makes the objects unequal.
            if (!isSetReturnUrls && !isSetReturnUrls2 || isSetReturnUrls && isSetReturnUrls2 && this.returnUrls.equals(other.returnUrls)) {
                boolean isSetPostPurchaseWebUrl = isSetPostPurchaseWebUrl();
                boolean isSetPostPurchaseWebUrl2 = other.isSetPostPurchaseWebUrl();
                if (!isSetPostPurchaseWebUrl && !isSetPostPurchaseWebUrl2 || isSetPostPurchaseWebUrl && isSetPostPurchaseWebUrl2 && this.postPurchaseWebUrl.equals(other.postPurchaseWebUrl)) {
                    boolean isSetPostPurchaseToken = isSetPostPurchaseToken();
                    boolean isSetPostPurchaseToken2 = other.isSetPostPurchaseToken();
                    if (!isSetPostPurchaseToken && !isSetPostPurchaseToken2 || isSetPostPurchaseToken && isSetPostPurchaseToken2 && this.postPurchaseToken.equals(other.postPurchaseToken)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Feeds each field's set flag, and then its value only when set, so objects equal under equals
     * produce the same hash.
     */
    @Override
    public final int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(1);
        boolean isSetReturnUrls = isSetReturnUrls();
        builder.g(isSetReturnUrls);
        if (isSetReturnUrls) {
            builder.e(this.returnUrls);
        }
        boolean isSetPostPurchaseWebUrl = isSetPostPurchaseWebUrl();
        builder.g(isSetPostPurchaseWebUrl);
        if (isSetPostPurchaseWebUrl) {
            builder.e(this.postPurchaseWebUrl);
        }
        boolean isSetPostPurchaseToken = isSetPostPurchaseToken();
        builder.g(isSetPostPurchaseToken);
        if (isSetPostPurchaseToken) {
            builder.e(this.postPurchaseToken);
        }
        return builder.b;
    }

    /**
     * Set means non-null; an empty token string still counts as set.
     */
    public final boolean isSetPostPurchaseToken() {
        return this.postPurchaseToken != null;
    }

    public final boolean isSetPostPurchaseWebUrl() {
        return this.postPurchaseWebUrl != null;
    }

    public final boolean isSetReturnUrls() {
        return this.returnUrls != null;
    }

    /**
     * Dispatches on the protocol's scheme class: a tuple protocol reaches the tuple scheme, and
     * other protocols reach whichever scheme they report.
     */
    @Override
    public final void read(TProtocol protocol) throws TException {
        ((SchemeFactory) schemes.get(protocol.getScheme())).getScheme().read(protocol, this);
    }

    /**
     * Prints every field, writing null for unset ones. For example, an instance with only the web
     * URL "a" prints as MVPostPurchaseWebStep(returnUrls:null, postPurchaseWebUrl:a,
     * postPurchaseToken:null).
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVPostPurchaseWebStep(");
        sb.append("returnUrls:");
        MVTokenizeReturnUrls returnUrls = this.returnUrls;
        if (returnUrls == null) {
            sb.append("null");
        } else {
            sb.append(returnUrls);
        }
        sb.append(", ");
        sb.append("postPurchaseWebUrl:");
        String webUrl = this.postPurchaseWebUrl;
        if (webUrl == null) {
            sb.append("null");
        } else {
            sb.append(webUrl);
        }
        sb.append(", ");
        sb.append("postPurchaseToken:");
        String token = this.postPurchaseToken;
        if (token == null) {
            sb.append("null");
        } else {
            sb.append(token);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Uses the same scheme lookup as read, so data written with one protocol has to be read back
     * with a protocol of the same scheme.
     */
    @Override
    public final void write(TProtocol protocol) throws TException {
        ((SchemeFactory) schemes.get(protocol.getScheme())).getScheme().write(protocol, this);
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Like the neighboring accessors, this hands the work to StructFields with this instance and the
   * given field enum.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  /**
   * Delegates to StructFields, passing this instance.
   */
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
