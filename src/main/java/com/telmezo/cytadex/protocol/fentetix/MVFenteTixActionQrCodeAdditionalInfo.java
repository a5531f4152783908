/*
 * Holds one optional string, qrCode (Thrift field id 1, string type 11), and moves it through
 * Thrift protocols. read and write look up a factory in the static schemes map by the protocol's
 * scheme class. A standard protocol gets StandardScheme, which writes tagged fields. A tuple
 * protocol gets TupleScheme, which writes a presence bitset and then the value. Java serialization
 * reuses the same path over TCompactProtocol, and a null qrCode counts as unset in every method.
 */
package com.telmezo.cytadex.protocol.fentetix;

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

public class MVFenteTixActionQrCodeAdditionalInfo implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Type byte 11 is Thrift's string type and id 1 matches _Fields.QR_CODE; StandardScheme.write
     * uses this as the field header.
     */
    public static final TField QR_CODE_FIELD_DESC = new TField("qrCode", (byte) 11, (short) 1);
    // Serialization schemes, keyed by the scheme class a protocol asks for
    public static final HashMap schemes;
    /**
     * Filled once in the static block, wrapped unmodifiable, and also registered with
     * FieldMetaData under this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Null means unset; no separate isset flag exists, so every presence check in this class reads
     * this reference.
     */
    public String qrCode;

    public enum _Fields implements TFieldIdEnum {
        QR_CODE((short) 1, "qrCode");
        
        /**
         * The static block fills this from every constant, so findByName("qrCode") returns QR_CODE
         * and any other name returns null.
         */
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
         * Only id 1 is known; any other id returns null, so a caller can tell an unknown field
         * apart.
         */
        public static _Fields findByThriftId(int id) {
            if (id != 1) {
                return null;
            }
            return QR_CODE;
        }

        /**
         * Same lookup, but an unknown id such as 2 raises IllegalArgumentException instead of
         * returning null.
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

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        @Override
        public final void read(TProtocol tProtocol, TBase base) throws TException {
            MVFenteTixActionQrCodeAdditionalInfo mVFenteTixActionQrCodeAdditionalInfo = (MVFenteTixActionQrCodeAdditionalInfo) base;
            tProtocol.readStructBegin();
            // Reads field headers one by one until a header of type 0, the stop marker the writer
            // puts last.
            while (true) {
                TField readFieldBegin = tProtocol.readFieldBegin();
                byte b = readFieldBegin.type;
                if (b == 0) {
                    break;
                } else if (readFieldBegin.id != 1) {
                    TProtocolUtil.skip(tProtocol, b);
                } else if (b == 11) {
                    mVFenteTixActionQrCodeAdditionalInfo.qrCode = tProtocol.readString();
                } else {
                    TProtocolUtil.skip(tProtocol, b);
                }
                tProtocol.readFieldEnd();
            }
            tProtocol.readStructEnd();
            mVFenteTixActionQrCodeAdditionalInfo.getClass();
        }

        @Override
        public final void write(TProtocol tProtocol, TBase base) throws TException {
            MVFenteTixActionQrCodeAdditionalInfo mVFenteTixActionQrCodeAdditionalInfo = (MVFenteTixActionQrCodeAdditionalInfo) base;
            mVFenteTixActionQrCodeAdditionalInfo.getClass();
            tProtocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // An unset field is left out entirely, so the reader never sees id 1 and qrCode stays
            // null.
            if (mVFenteTixActionQrCodeAdditionalInfo.qrCode != null) {
                tProtocol.writeFieldBegin(MVFenteTixActionQrCodeAdditionalInfo.QR_CODE_FIELD_DESC);
                tProtocol.writeString(mVFenteTixActionQrCodeAdditionalInfo.qrCode);
                tProtocol.writeFieldEnd();
            }
            // The stop header ends the reader's loop on the other side.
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
     * The tuple encoding carries no field headers, so reader and writer must agree on the order: a
     * one-bit presence set, then the string only if bit 0 is set.
     */
    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        @Override
        public final void read(TProtocol tProtocol, TBase base) throws TException {
            MVFenteTixActionQrCodeAdditionalInfo mVFenteTixActionQrCodeAdditionalInfo = (MVFenteTixActionQrCodeAdditionalInfo) base;
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            // Reads a bitset one bit wide; bit 0 set means a string follows, otherwise nothing
            // more is read.
            if (tTupleProtocol.readBitSet(1).get(0)) {
                mVFenteTixActionQrCodeAdditionalInfo.qrCode = tTupleProtocol.readString();
            }
        }

        @Override
        public final void write(TProtocol tProtocol, TBase base) throws TException {
            MVFenteTixActionQrCodeAdditionalInfo mVFenteTixActionQrCodeAdditionalInfo = (MVFenteTixActionQrCodeAdditionalInfo) base;
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            BitSet bitSet = new BitSet();
            if (mVFenteTixActionQrCodeAdditionalInfo.isSetQrCode()) {
                bitSet.set(0);
            }
            // The bitset must go out before the string because the reader reads them in that
            // order.
            tTupleProtocol.writeBitSet(bitSet, 1);
            if (mVFenteTixActionQrCodeAdditionalInfo.isSetQrCode()) {
                tTupleProtocol.writeString(mVFenteTixActionQrCodeAdditionalInfo.qrCode);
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
        // their factory by that lookup.
        HashMap hashMap = new HashMap();
        schemes = hashMap;
        hashMap.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        EnumMap enumMap = new EnumMap(_Fields.class);
        // Requirement type 3 is Thrift's default requirement; the value type 11 marks a string,
        // and false means it is not flagged as binary.
        enumMap.put(_Fields.QR_CODE, new FieldMetaData("qrCode", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        Map<_Fields, FieldMetaData> unmodifiableMap = Collections.unmodifiableMap(enumMap);
        metaDataMap = unmodifiableMap;
        FieldMetaData.addStructMetaDataMap(MVFenteTixActionQrCodeAdditionalInfo.class, unmodifiableMap);
    }

    public MVFenteTixActionQrCodeAdditionalInfo() {
    }

    /**
     * Java deserialization reads the compact Thrift bytes that writeObject produced; TException is
     * wrapped because readObject may only throw IOException.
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
     * Looks up the factory for the protocol's scheme class and writes with a fresh scheme; a
     * scheme class missing from schemes makes get return null and this call throw
     * NullPointerException.
     */
    @Override
    public final void write(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemes.get(tProtocol.getScheme())).getScheme().write(tProtocol, this);
    }

    /**
     * Both unset gives true; exactly one set gives false; both set compares the strings, so "a"
     * and "a" match but "a" and "b" do not.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof MVFenteTixActionQrCodeAdditionalInfo)) {
            return false;
        }
        MVFenteTixActionQrCodeAdditionalInfo mVFenteTixActionQrCodeAdditionalInfo = (MVFenteTixActionQrCodeAdditionalInfo) obj;
        boolean isSetQrCode = isSetQrCode();
        boolean isSetQrCode2 = mVFenteTixActionQrCodeAdditionalInfo.isSetQrCode();
        if (!isSetQrCode && !isSetQrCode2) {
            return true;
        }
        return isSetQrCode && isSetQrCode2 && this.qrCode.equals(mVFenteTixActionQrCodeAdditionalInfo.qrCode);
    }

    public final boolean isSetQrCode() {
        return this.qrCode != null;
    }

    /**
     * Mirrors write: the scheme is chosen by the protocol's scheme class, and the fields are
     * filled on this instance.
     */
    @Override
    public final void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemes.get(tProtocol.getScheme())).getScheme().read(tProtocol, this);
    }

    @Override
    public final String toString() {
        // For qrCode "abc" this yields "MVFenteTixActionQrCodeAdditionalInfo(qrCode:abc)"; an
        // unset field prints as null.
        StringBuilder sb = new StringBuilder("MVFenteTixActionQrCodeAdditionalInfo(");
        sb.append("qrCode:");
        String str = this.qrCode;
        if (str == null) {
            sb.append("null");
        } else {
            sb.append(str);
        }
        sb.append(")");
        return sb.toString();
    }

    public MVFenteTixActionQrCodeAdditionalInfo(String str) {
        this();
        this.qrCode = str;
    }

    @Override
    public final int hashCode() {
        // The presence flag is mixed in first and the string only when set, so instances equal
        // under equals hash alike.
        HashCodeBuilder builder = new HashCodeBuilder(1);
        boolean isSetQrCode = isSetQrCode();
        builder.appendBoolean(isSetQrCode);
        if (isSetQrCode) {
            builder.append(this.qrCode);
        }
        return builder.hash;
    }

    /**
     * The argument must be non-null; sharing the String reference is a full copy because Java
     * strings are immutable.
     */
    public MVFenteTixActionQrCodeAdditionalInfo(MVFenteTixActionQrCodeAdditionalInfo mVFenteTixActionQrCodeAdditionalInfo) {
        if (mVFenteTixActionQrCodeAdditionalInfo.isSetQrCode()) {
            this.qrCode = mVFenteTixActionQrCodeAdditionalInfo.qrCode;
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVFenteTixActionQrCodeAdditionalInfo(this);
    }

    /**
     * The argument is cast directly, so a non-instance raises ClassCastException.
     */
    @Override
    public final int compareTo(Object obj) {
        MVFenteTixActionQrCodeAdditionalInfo mVFenteTixActionQrCodeAdditionalInfo = (MVFenteTixActionQrCodeAdditionalInfo) obj;
        int compareTo;
        if (getClass().equals(mVFenteTixActionQrCodeAdditionalInfo.getClass())) {
            // Unset sorts before set because Boolean false compares below true; an unset field
            // against "a" returns -1.
            int compareTo2 = Boolean.valueOf(isSetQrCode()).compareTo(Boolean.valueOf(mVFenteTixActionQrCodeAdditionalInfo.isSetQrCode()));
            if (compareTo2 != 0) {
                return compareTo2;
            }
            // Both unset counts as equal; otherwise the strings compare lexically, so "a" against
            // "b" returns a negative number.
            if (!isSetQrCode() || (compareTo = this.qrCode.compareTo(mVFenteTixActionQrCodeAdditionalInfo.qrCode)) == 0) {
                return 0;
            }
            return compareTo;
        }
        // Instances of different classes are ordered by their class names.
        return getClass().getName().compareTo(mVFenteTixActionQrCodeAdditionalInfo.getClass().getName());
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These accessors pass the work to StructFields with this instance; isSetQrCode above is the
   * direct null check on qrCode.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
