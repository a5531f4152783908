/*
 * Carries one optional customToken string as Thrift field 1 and serialises it through pluggable
 * schemes. The static block registers a standard scheme factory and a tuple scheme factory keyed
 * by scheme class, and records field metadata. read and write look up the factory for the
 * protocol's scheme and delegate to it, so both schemes must keep the rule of isSetCustomToken
 * that null means unset. Java serialization reuses that path through the compact protocol. The
 * reflective TBase accessors are handed to StructFields.
 */
package com.telmezo.cytadex.protocol.users;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVFirebaseCustomTokenResponse implements TBase, Serializable, Cloneable, Comparable {
    public static final TField CUSTOM_TOKEN_FIELD_DESC = new TField("customToken", (byte) 11, (short) 1);
    public static final HashMap schemes;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    public String customToken;

    /**
     * The single field, id 1; findByName uses a name map filled once when the enum class loads,
     * while findByThriftId tests the id directly.
     */
    public enum _Fields implements TFieldIdEnum {
        CUSTOM_TOKEN((short) 1, "customToken");
        
        private static final Map<String, _Fields> byName = new HashMap();
        private final String _fieldName;
        private final short _thriftId;

        static {
            for (_Fields fields : EnumSet.allOf(_Fields.class)) {
                byName.put(fields.getFieldName(), fields);
            }
        }

        _Fields(short s, String str) {
            this._thriftId = s;
            this._fieldName = str;
        }

        public static _Fields findByName(String str) {
            return byName.get(str);
        }

        /**
         * Only id 1 exists; any other id returns null rather than throwing.
         */
        public static _Fields findByThriftId(int id) {
            if (id != 1) {
                return null;
            }
            return CUSTOM_TOKEN;
        }

        /**
         * Same lookup as findByThriftId, but an unknown id throws IllegalArgumentException instead
         * of returning null.
         */
        public static _Fields findByThriftIdOrThrow(int id) {
            _Fields findByThriftId = findByThriftId(id);
            if (findByThriftId != null) {
                return findByThriftId;
            }
            throw new IllegalArgumentException(MessageFormatter.concat(id, "Field ", " doesn't exist!"));
        }

        public String getFieldName() {
            return this._fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }
    }

    /**
     * Field-by-field encoding: each field carries its id and type, so unknown or mistyped fields
     * in the input can be skipped.
     */
    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        @Override
        public final void read(TProtocol tProtocol, TBase base) throws TException {
            MVFirebaseCustomTokenResponse mVFenteTixActionCustomTokenAdditionalInfo = (MVFirebaseCustomTokenResponse) base;
            // The token is not cleared first, so when the input lacks field 1 the value held
            // before the call survives.
            tProtocol.readStructBegin();
            while (true) {
                TField readFieldBegin = tProtocol.readFieldBegin();
                byte b = readFieldBegin.type;
                // 0 is Thrift's STOP type, which ends the field list.
                if (b == 0) {
                    break;
                } else if (readFieldBegin.id != 1) {
                    TProtocolUtil.skip(tProtocol, b);
                } else if (b == 11) {
                    mVFenteTixActionCustomTokenAdditionalInfo.customToken = tProtocol.readString();
                } else {
                    TProtocolUtil.skip(tProtocol, b);
                }
                tProtocol.readFieldEnd();
            }
            tProtocol.readStructEnd();
            mVFenteTixActionCustomTokenAdditionalInfo.getClass();
        }

        @Override
        public final void write(TProtocol tProtocol, TBase base) throws TException {
            MVFirebaseCustomTokenResponse mVFenteTixActionCustomTokenAdditionalInfo = (MVFirebaseCustomTokenResponse) base;
            mVFenteTixActionCustomTokenAdditionalInfo.getClass();
            tProtocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // The token is written only when non-null, so an unset token is absent on the wire and
            // reads back unset.
            if (mVFenteTixActionCustomTokenAdditionalInfo.customToken != null) {
                tProtocol.writeFieldBegin(MVFirebaseCustomTokenResponse.CUSTOM_TOKEN_FIELD_DESC);
                tProtocol.writeString(mVFenteTixActionCustomTokenAdditionalInfo.customToken);
                tProtocol.writeFieldEnd();
            }
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }
    }

    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    /**
     * Compact encoding without field headers: a one-bit presence set comes first, then the token
     * only if that bit is on, so reader and writer must agree on the bit layout and field order.
     */
    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        @Override
        public final void read(TProtocol tProtocol, TBase base) throws TException {
            MVFirebaseCustomTokenResponse mVFenteTixActionCustomTokenAdditionalInfo = (MVFirebaseCustomTokenResponse) base;
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            // Reading 1 bit matches the writeBitSet(bitSet, 1) call on the write side; bit 0
            // stands for customToken.
            if (tTupleProtocol.readBitSet(1).get(0)) {
                mVFenteTixActionCustomTokenAdditionalInfo.customToken = tTupleProtocol.readString();
            }
        }

        @Override
        public final void write(TProtocol tProtocol, TBase base) throws TException {
            MVFirebaseCustomTokenResponse mVFenteTixActionCustomTokenAdditionalInfo = (MVFirebaseCustomTokenResponse) base;
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            BitSet bitSet = new BitSet();
            if (mVFenteTixActionCustomTokenAdditionalInfo.isSetCustomToken()) {
                bitSet.set(0);
            }
            // Example: with a token set, the bit set is {0} and the string follows; with no token,
            // only the bit set is written.
            tTupleProtocol.writeBitSet(bitSet, 1);
            if (mVFenteTixActionCustomTokenAdditionalInfo.isSetCustomToken()) {
                tTupleProtocol.writeString(mVFenteTixActionCustomTokenAdditionalInfo.customToken);
            }
        }
    }

    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new TupleScheme();
        }
    }

    static {
        // Keys are the scheme classes that TProtocol.getScheme returns, so read and write find
        // their factory with one map lookup.
        HashMap hashMap = new HashMap();
        schemes = hashMap;
        hashMap.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        EnumMap enumMap = new EnumMap(_Fields.class);
        // Requirement code 3 is Thrift's default requirement, neither required nor optional, and
        // 11 is its STRING type.
        enumMap.put(_Fields.CUSTOM_TOKEN, new FieldMetaData("customToken", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        Map<_Fields, FieldMetaData> unmodifiableMap = Collections.unmodifiableMap(enumMap);
        metaDataMap = unmodifiableMap;
        // Registers the metadata map under this class so Thrift's generic metadata lookups can
        // find it.
        FieldMetaData.addStructMetaDataMap(MVFirebaseCustomTokenResponse.class, unmodifiableMap);
    }

    public MVFirebaseCustomTokenResponse() {
    }

    /**
     * Java serialization is routed through the Thrift encoding, so the object stream holds the
     * same bytes write produces; a TException is wrapped because these hooks may only throw
     * IOException.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Picks the factory for the protocol's scheme class: a TTupleProtocol gets the tuple scheme,
     * while protocols such as TCompactProtocol use the standard scheme.
     */
    @Override
    public final void write(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemes.get(tProtocol.getScheme())).getScheme().write(tProtocol, this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof MVFirebaseCustomTokenResponse)) {
            return false;
        }
        MVFirebaseCustomTokenResponse mVFenteTixActionCustomTokenAdditionalInfo = (MVFirebaseCustomTokenResponse) obj;
        boolean isSetCustomToken = isSetCustomToken();
        boolean isSetCustomToken2 = mVFenteTixActionCustomTokenAdditionalInfo.isSetCustomToken();
        // Two objects without a token are equal, and one with a token never equals one without;
        // otherwise the strings decide.
        if (!isSetCustomToken && !isSetCustomToken2) {
            return true;
        }
        return isSetCustomToken && isSetCustomToken2 && this.customToken.equals(mVFenteTixActionCustomTokenAdditionalInfo.customToken);
    }

    public final boolean isSetCustomToken() {
        return this.customToken != null;
    }

    @Override
    public final void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemes.get(tProtocol.getScheme())).getScheme().read(tProtocol, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVFirebaseCustomTokenResponse(");
        sb.append("customToken:");
        String str = this.customToken;
        if (str == null) {
            sb.append("null");
        } else {
            sb.append(str);
        }
        sb.append(")");
        return sb.toString();
    }

    public MVFirebaseCustomTokenResponse(String str) {
        this();
        this.customToken = str;
    }

    @Override
    public final int hashCode() {
        // Hashes the presence flag, then the token only when it is present, the same two facts
        // that equals checks.
        HashCodeBuilder builder = new HashCodeBuilder(1);
        boolean isSetCustomToken = isSetCustomToken();
        builder.appendBoolean(isSetCustomToken);
        if (isSetCustomToken) {
            builder.append(this.customToken);
        }
        return builder.hash;
    }

    /**
     * Strings are immutable, so sharing the reference gives the copy independent state; a null
     * source field stays null.
     */
    public MVFirebaseCustomTokenResponse(MVFirebaseCustomTokenResponse mVFenteTixActionCustomTokenAdditionalInfo) {
        if (mVFenteTixActionCustomTokenAdditionalInfo.isSetCustomToken()) {
            this.customToken = mVFenteTixActionCustomTokenAdditionalInfo.customToken;
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVFirebaseCustomTokenResponse(this);
    }

    @Override
    public final int compareTo(Object obj) {
        MVFirebaseCustomTokenResponse mVFenteTixActionCustomTokenAdditionalInfo = (MVFirebaseCustomTokenResponse) obj;
        int compareTo;
        // For the same class, unset sorts before set, then String.compareTo decides. Example: "a"
        // against "b" gives a negative result, and two unset tokens give 0.
        if (getClass().equals(mVFenteTixActionCustomTokenAdditionalInfo.getClass())) {
            int compareTo2 = Boolean.valueOf(isSetCustomToken()).compareTo(Boolean.valueOf(mVFenteTixActionCustomTokenAdditionalInfo.isSetCustomToken()));
            if (compareTo2 != 0) {
                return compareTo2;
            }
            if (!isSetCustomToken() || (compareTo = this.customToken.compareTo(mVFenteTixActionCustomTokenAdditionalInfo.customToken)) == 0) {
                return 0;
            }
            return compareTo;
        }
        // Different classes order by class name; an argument of an unrelated type already fails
        // the cast above, so only subclass instances reach here.
        return getClass().getName().compareTo(mVFenteTixActionCustomTokenAdditionalInfo.getClass().getName());
    }

  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
