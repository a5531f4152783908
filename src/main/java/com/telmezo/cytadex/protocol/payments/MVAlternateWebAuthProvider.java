/*
 * Defines a Thrift struct that holds two optional strings, url and redirectResultUrl, together
 * with its field-id enum and two wire codecs. read and write choose a codec by looking up the
 * protocol's scheme class in SCHEME_FACTORIES. The standard codec writes tagged fields and skips
 * unknown ones; the tuple codec writes a two-bit presence mask followed by the present values.
 * Java serialization runs through the same read and write over the compact protocol. A field
 * counts as set exactly when it is non-null, and equals, hashCode and compareTo all check presence
 * first and then the value.
 */
package com.telmezo.cytadex.protocol.payments;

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
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Both fields are public and mutable, and null stands for unset, so assigning null directly is the
 * same as clearing a field.
 */
public class MVAlternateWebAuthProvider implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Type code 11 is TType.STRING. The ids 1 and 2 here must match _Fields and the id checks in
     * both schemes, or reads would skip these fields.
     */
    public static final TField URL_FIELD_DESC = new TField("url", (byte) 11, (short) 1);
    public static final TField REDIRECT_RESULT_URL_FIELD_DESC = new TField("redirectResultUrl", (byte) 11, (short) 2);
    /**
     * Keyed by scheme class (StandardScheme.class or TupleScheme.class), matching what
     * TProtocol.getScheme() returns; filled once in the static initializer below.
     */
    public static final HashMap SCHEME_FACTORIES;
    /**
     * A read-only view built in the static initializer; requirement type 3 is
     * TFieldRequirementType.DEFAULT, used for both fields.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public String url;
    public String redirectResultUrl;

    public enum _Fields implements TFieldIdEnum {
        URL((short) 1, "url"),
        REDIRECT_RESULT_URL((short) 2, "redirectResultUrl");

        /**
         * Filled by the static block once both constants exist, so findByName returns null for any
         * name other than "url" or "redirectResultUrl".
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        static {
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (true) {
                if (it.hasNext()) {
                    _Fields field = (_Fields) it.next();
                    byName.put(field.getFieldName(), field);
                } else {
                    break;
                }
            }
        }

        /**
         * Hard-coded mapping: 1 gives URL, 2 gives REDIRECT_RESULT_URL, and any other id (0, 3,
         * negative) gives null rather than throwing.
         */
        public static _Fields findByThriftId(int fieldId) {
            if (fieldId != 1) {
                if (fieldId != 2) {
                    return null;
                }
                return REDIRECT_RESULT_URL;
            }
            return URL;
        }

        /**
         * Same lookup as findByThriftId, but an unknown id such as 7 raises
         * IllegalArgumentException instead of returning null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields findByThriftId = findByThriftId(fieldId);
            if (findByThriftId != null) {
                return findByThriftId;
            }
            throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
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
    }

    static {
        HashMap hashMap = new HashMap();
        SCHEME_FACTORIES = hashMap;
        hashMap.put(StandardScheme.class, new StandardSchemeFactory());
        hashMap.put(TupleScheme.class, new TupleSchemeFactory());
        EnumMap enumMap = new EnumMap(_Fields.class);
        enumMap.put(_Fields.URL, new FieldMetaData("url", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        enumMap.put(_Fields.REDIRECT_RESULT_URL, new FieldMetaData("redirectResultUrl", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        // Registers the map globally under this class, so FieldMetaData.getStructMetaDataMap can
        // find it by class.
        FieldMetaData.addStructMetaDataMap(MVAlternateWebAuthProvider.class, metaDataMap);
    }

    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override // org.apache.thrift.scheme.SchemeFactory
        public final IScheme getScheme() {
            return new ProviderStandardScheme();
        }
    }

    public static final class ProviderStandardScheme extends StandardScheme {
        @Override // org.apache.thrift.scheme.StandardScheme
        public final void read(TProtocol tProtocol, TBase base) throws TException {
            MVAlternateWebAuthProvider mVAlternateWebAuthProvider = (MVAlternateWebAuthProvider) base;
            // Reads tagged fields until a STOP field (type 0). Fields absent from the input keep
            // whatever value the target already had, because nothing is cleared first.
            tProtocol.readStructBegin();
            while (true) {
                TField field = tProtocol.readFieldBegin();
                byte type = field.type;
                if (type != 0) {
                    short id = field.id;
                    // Unknown ids, and known ids that arrive with a non-string type, are passed to
                    // TProtocolUtil.skip, so input carrying extra or retyped fields still parses.
                    if (id != 1) {
                        if (id != 2) {
                            TProtocolUtil.skip(tProtocol, type);
                        } else if (type == 11) {
                            mVAlternateWebAuthProvider.redirectResultUrl = tProtocol.readString();
                        } else {
                            TProtocolUtil.skip(tProtocol, type);
                        }
                    } else if (type == 11) {
                        mVAlternateWebAuthProvider.url = tProtocol.readString();
                    } else {
                        TProtocolUtil.skip(tProtocol, type);
                    }
                    // Runs after each field, whether it was handled or skipped, so begin and end
                    // calls stay paired for protocols that track nesting.
                    tProtocol.readFieldEnd();
                } else {
                    tProtocol.readStructEnd();
                    mVAlternateWebAuthProvider.getClass();
                    return;
                }
            }
        }

        @Override // org.apache.thrift.scheme.StandardScheme
        public final void write(TProtocol tProtocol, TBase base) throws TException {
            MVAlternateWebAuthProvider mVAlternateWebAuthProvider = (MVAlternateWebAuthProvider) base;
            mVAlternateWebAuthProvider.getClass();
            TField tField = MVAlternateWebAuthProvider.URL_FIELD_DESC;
            tProtocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // Null fields are left out entirely rather than written as empty strings, so a round
            // trip keeps them unset.
            if (mVAlternateWebAuthProvider.url != null) {
                tProtocol.writeFieldBegin(MVAlternateWebAuthProvider.URL_FIELD_DESC);
                tProtocol.writeString(mVAlternateWebAuthProvider.url);
                tProtocol.writeFieldEnd();
            }
            if (mVAlternateWebAuthProvider.redirectResultUrl != null) {
                tProtocol.writeFieldBegin(MVAlternateWebAuthProvider.REDIRECT_RESULT_URL_FIELD_DESC);
                tProtocol.writeString(mVAlternateWebAuthProvider.redirectResultUrl);
                tProtocol.writeFieldEnd();
            }
            // This STOP marker is what ends the read loop in ProviderStandardScheme.read.
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }
    }

    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override // org.apache.thrift.scheme.SchemeFactory
        public final IScheme getScheme() {
            return new ProviderTupleScheme();
        }
    }

    /**
     * The tuple codec carries no field ids or types, so both sides must keep this exact order: the
     * mask first, then url, then redirectResultUrl.
     */
    public static final class ProviderTupleScheme extends TupleScheme {
        @Override // org.apache.thrift.scheme.TupleScheme
        public final void read(TProtocol tProtocol, TBase base) throws TException {
            MVAlternateWebAuthProvider mVAlternateWebAuthProvider = (MVAlternateWebAuthProvider) base;
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            // Reads the two-bit mask that write produced. For example, a mask with only bit 1 set
            // leaves url untouched and reads a single string into redirectResultUrl.
            BitSet bitSet = tTupleProtocol.readBitSet(2);
            if (bitSet.get(0)) {
                mVAlternateWebAuthProvider.url = tTupleProtocol.readString();
            }
            if (bitSet.get(1)) {
                mVAlternateWebAuthProvider.redirectResultUrl = tTupleProtocol.readString();
            }
        }

        @Override // org.apache.thrift.scheme.TupleScheme
        public final void write(TProtocol tProtocol, TBase base) throws TException {
            MVAlternateWebAuthProvider mVAlternateWebAuthProvider = (MVAlternateWebAuthProvider) base;
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            // bit 0 marks url, bit 1 marks redirectResultUrl
            BitSet bitSet = new BitSet();
            if (mVAlternateWebAuthProvider.isSetUrl()) {
                bitSet.set(0);
            }
            if (mVAlternateWebAuthProvider.isSetRedirectResultUrl()) {
                bitSet.set(1);
            }
            // Exactly two bits are written. When neither field is set, the output is just the mask
            // and no strings follow.
            tTupleProtocol.writeBitSet(bitSet, 2);
            if (mVAlternateWebAuthProvider.isSetUrl()) {
                tTupleProtocol.writeString(mVAlternateWebAuthProvider.url);
            }
            if (mVAlternateWebAuthProvider.isSetRedirectResultUrl()) {
                tTupleProtocol.writeString(mVAlternateWebAuthProvider.redirectResultUrl);
            }
        }
    }

    public MVAlternateWebAuthProvider() {
    }

    /**
     * Copies references only; Strings are immutable, so the copy shares nothing that can change.
     * Unset fields stay null, and a null argument throws NullPointerException on the first
     * isSetUrl call.
     */
    public MVAlternateWebAuthProvider(MVAlternateWebAuthProvider mVAlternateWebAuthProvider) {
        if (mVAlternateWebAuthProvider.isSetUrl()) {
            this.url = mVAlternateWebAuthProvider.url;
        }
        if (mVAlternateWebAuthProvider.isSetRedirectResultUrl()) {
            this.redirectResultUrl = mVAlternateWebAuthProvider.redirectResultUrl;
        }
    }

    /**
     * Either argument may be null, which leaves that field unset.
     */
    public MVAlternateWebAuthProvider(String url, String redirectResultUrl) {
        this();
        this.url = url;
        this.redirectResultUrl = redirectResultUrl;
    }

    @Override // org.apache.thrift.TBase
    public final TBase deepCopy() {
        // deepCopy relies on the copy constructor, which is enough here because both fields are
        // immutable Strings.
        return new MVAlternateWebAuthProvider(this);
    }

    /**
     * Handles only protocols whose getScheme() returns StandardScheme.class or TupleScheme.class;
     * any other key finds no factory and the call ends in a NullPointerException.
     */
    @Override // org.apache.thrift.TBase
    public final void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(tProtocol.getScheme())).getScheme().read(tProtocol, this);
    }

    /**
     * Java deserialization hook. It decodes the struct with the compact protocol, which uses the
     * standard scheme, and wraps any TException in an IOException so callers see the usual
     * serialization failure type.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    @Override // org.apache.thrift.TBase
    public final void write(TProtocol tProtocol) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(tProtocol.getScheme())).getScheme().write(tProtocol, this);
    }

    /**
     * Must stay symmetric with readObject: the same protocol on both sides is what lets bytes
     * written here read back there.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Only null means unset; an empty string still counts as set.
     */
    public final boolean isSetRedirectResultUrl() {
        return this.redirectResultUrl != null;
    }

    public final boolean isSetUrl() {
        return this.url != null;
    }

    /**
     * Two unset fields match, a set field never matches an unset one, and set fields compare with
     * String.equals. Example: url null on both sides and redirectResultUrl "a" on both gives true,
     * while url "" against null gives false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof MVAlternateWebAuthProvider)) {
            MVAlternateWebAuthProvider mVAlternateWebAuthProvider = (MVAlternateWebAuthProvider) obj;
            boolean isSetUrl = isSetUrl();
            boolean isSetUrl2 = mVAlternateWebAuthProvider.isSetUrl();
            // Returns false when exactly one side has url, or both have it with different text; it
            // falls through when both are unset or equal.
            if ((isSetUrl || isSetUrl2) && (!isSetUrl || !isSetUrl2 || !this.url.equals(mVAlternateWebAuthProvider.url))) {
                return false;
            }
            boolean isSetRedirectResultUrl = isSetRedirectResultUrl();
            boolean isSetRedirectResultUrl2 = mVAlternateWebAuthProvider.isSetRedirectResultUrl();
            if (isSetRedirectResultUrl || isSetRedirectResultUrl2) {
                return isSetRedirectResultUrl && isSetRedirectResultUrl2 && this.redirectResultUrl.equals(mVAlternateWebAuthProvider.redirectResultUrl);
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Follows the same rule as equals: a presence flag for each field, then the value only
        // when set, so equal structs feed identical inputs to the builder.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1);
        boolean isSetUrl = isSetUrl();
        hashCodeBuilder.appendBoolean(isSetUrl);
        if (isSetUrl) {
            hashCodeBuilder.append(this.url);
        }
        boolean isSetRedirectResultUrl = isSetRedirectResultUrl();
        hashCodeBuilder.appendBoolean(isSetRedirectResultUrl);
        if (isSetRedirectResultUrl) {
            hashCodeBuilder.append(this.redirectResultUrl);
        }
        return hashCodeBuilder.hash;
    }

    @Override
    public final String toString() {
        // Null prints as the text null and values are not quoted, so a url holding the string
        // "null" looks the same as an unset one.
        StringBuilder sb = new StringBuilder("MVAlternateWebAuthProvider(");
        sb.append("url:");
        String url = this.url;
        if (url == null) {
            sb.append("null");
        } else {
            sb.append(url);
        }
        sb.append(", ");
        sb.append("redirectResultUrl:");
        String redirectResultUrl = this.redirectResultUrl;
        if (redirectResultUrl == null) {
            sb.append("null");
        } else {
            sb.append(redirectResultUrl);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Orders by class name first, then field by field. An unset field sorts before a set one
     * because Boolean false compares below true, and set values use String.compareTo. Example:
     * this.url null and other.url "x" gives -1 without looking at redirectResultUrl.
     */
    @Override
    public final int compareTo(Object obj) {
        // The cast runs before the class check, so a non-struct argument throws ClassCastException
        // and the class-name branch is reached only for subclasses.
        MVAlternateWebAuthProvider mVAlternateWebAuthProvider = (MVAlternateWebAuthProvider) obj;
        int compareTo;
        int compareTo2;
        if (!getClass().equals(mVAlternateWebAuthProvider.getClass())) {
            return getClass().getName().compareTo(mVAlternateWebAuthProvider.getClass().getName());
        }
        int compareTo3 = Boolean.valueOf(isSetUrl()).compareTo(Boolean.valueOf(mVAlternateWebAuthProvider.isSetUrl()));
        if (compareTo3 != 0) {
            return compareTo3;
        }
        // Reaching here means both sides have the same url presence, so when url is set on this
        // side it is also set on the other and the compare never sees null.
        if (isSetUrl() && (compareTo2 = this.url.compareTo(mVAlternateWebAuthProvider.url)) != 0) {
            return compareTo2;
        }
        int compareTo4 = Boolean.valueOf(isSetRedirectResultUrl()).compareTo(Boolean.valueOf(mVAlternateWebAuthProvider.isSetRedirectResultUrl()));
        if (compareTo4 != 0) {
            return compareTo4;
        }
        // Returns 0 when redirectResultUrl is unset on both sides or equal on both; otherwise it
        // returns the string comparison.
        if (!isSetRedirectResultUrl() || (compareTo = this.redirectResultUrl.compareTo(mVAlternateWebAuthProvider.redirectResultUrl)) == 0) {
            return 0;
        }
        return compareTo;
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  /**
   * These generic accessors receive _Fields values through the TFieldIdEnum interface; neither
   * scheme above calls them.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
