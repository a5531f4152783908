/*
 * Holds a four-field record (two strings, a 32-bit signalLevel and a 64-bit age) as a Thrift
 * struct that can be encoded with either the field-tagged standard scheme or the compact tuple
 * scheme. Calls to read or write look up a factory in the static schemes map by the protocol's
 * scheme class, and the scheme it builds fills or emits this object. The string fields count as
 * set when non-null, while signalLevel and age rely on bits in a shared byte. Code that assigns
 * those two fields directly must also call the matching setter, or the tuple scheme and compareTo
 * treat them as absent. Java serialization goes through the same read and write path using the
 * compact protocol.
 */
package com.telmezo.cytadex.protocol.common;

import text.StringBuilders;

import org.apache.thrift.EncodingUtils;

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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;


import app.support.MessageFormatter;

import thriftio.StringFormatter;

/**
 * Ordering, equality and hashing all look at field presence as well as values, but they weigh
 * presence differently for the numeric fields, as noted on each method.
 */
public class MVWifiScanResult implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Descriptors the standard scheme writes before each value: field name, Thrift type code (11
     * string, 8 i32, 10 i64) and field id.
     */
    public static final TField AGE_FIELD_DESC;
    public static final TField BSSID_FIELD_DESC;
    public static final TField SIGNAL_LEVEL_FIELD_DESC;
    public static final TField SSID_FIELD_DESC;
    // Scheme factories keyed by the scheme class that a protocol reports.
    public static final HashMap schemes;
    /**
     * Read-only per-field metadata; the requirement code 3 used for every field is Thrift's
     * default requirement.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    // Bit 0: signalLevel is set, bit 1: age is set.
    private byte __isset_bitfield;
    /**
     * The tuple scheme and compareTo treat this as present only when bit 1 of the isset byte is
     * on.
     */
    public long age;
    /**
     * Present exactly when non-null; null means absent on the wire.
     */
    public String bssid;
    /**
     * The tuple scheme and compareTo treat this as present only when bit 0 of the isset byte is
     * on.
     */
    public int signalLevel;
    public String ssid;

    static {
        // Ids 1–4 here must match _Fields and the case labels in both schemes, since the standard
        // wire format carries only ids and type codes.
        BSSID_FIELD_DESC = new TField("bssid", (byte) 11, (short) 1);
        SSID_FIELD_DESC = new TField("ssid", (byte) 11, (short) 2);
        SIGNAL_LEVEL_FIELD_DESC = new TField("signalLevel", (byte) 8, (short) 3);
        AGE_FIELD_DESC = new TField("age", (byte) 10, (short) 4);
        // Only these two scheme classes are registered, so read and write can dispatch only
        // protocols that report one of them.
        schemes = new HashMap();
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        // EnumMap iterates in declaration order, which is field-id order.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.BSSID,
                new FieldMetaData("bssid", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.SSID,
                new FieldMetaData("ssid", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.SIGNAL_LEVEL,
                new FieldMetaData("signalLevel", (byte) 3, new FieldValueMetaData((byte) 8, false)));
        tmpMap.put(_Fields.AGE,
                new FieldMetaData("age", (byte) 3, new FieldValueMetaData((byte) 10, false)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map globally under this class so generic Thrift code can look up the field
        // layout.
        FieldMetaData.addStructMetaDataMap(MVWifiScanResult.class, metaDataMap);
    }

    /**
     * Both numeric flags start clear, so a fresh object's signalLevel 0 and age 0 count as unset
     * until a setter runs.
     */
    public MVWifiScanResult() {
        this.__isset_bitfield = (byte) 0;
    }

    /**
     * Both numeric flags are turned on, while the strings count as set only if the arguments are
     * non-null.
     */
    public MVWifiScanResult(String bssid, String ssid, int signalLevel, long age) {
        this();
        this.bssid = bssid;
        this.ssid = ssid;
        this.signalLevel = signalLevel;
        setSignalLevelIsSet();
        this.age = age;
        setAgeIsSet();
    }

    /**
     * The whole isset byte is copied, so presence matches the source. Strings are shared by
     * reference, which is sound because String is immutable.
     */
    public MVWifiScanResult(MVWifiScanResult other) {
        this.__isset_bitfield = (byte) 0;
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetBssid()) {
            this.bssid = other.bssid;
        }
        if (other.isSetSsid()) {
            this.ssid = other.ssid;
        }
        this.signalLevel = other.signalLevel;
        this.age = other.age;
    }

    /**
     * Java deserialization calls this in place of default field reading. Bits are cleared first so
     * only fields found in the stream end up flagged, and a TException is rethrown as IOException
     * to fit the serialization contract.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = (byte) 0;
            read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Writes the object as compact-protocol bytes into the object stream, the same format
     * readObject expects.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    @Override
    public final int compareTo(Object obj) {
        MVWifiScanResult other = (MVWifiScanResult) obj;
        if (getClass().equals(other.getClass())) {
            int compareTo = Boolean.valueOf(isSetBssid()).compareTo(Boolean.valueOf(other.isSetBssid()));
            if (compareTo != 0) {
                return compareTo;
            }
            if (isSetBssid()) {
                compareTo = this.bssid.compareTo(other.bssid);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            compareTo = Boolean.valueOf(isSetSsid()).compareTo(Boolean.valueOf(other.isSetSsid()));
            if (compareTo != 0) {
                return compareTo;
            }
            if (isSetSsid()) {
                compareTo = this.ssid.compareTo(other.ssid);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            compareTo = Boolean.valueOf(isSetSignalLevel()).compareTo(Boolean.valueOf(other.isSetSignalLevel()));
            if (compareTo != 0) {
                return compareTo;
            }
            if (isSetSignalLevel()) {
                // Numeric comparison, so for signalLevel −50 versus −70 it returns a positive
                // value.
                compareTo = TBaseHelper.compareTo(this.signalLevel, other.signalLevel);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            compareTo = Boolean.valueOf(isSetAge()).compareTo(Boolean.valueOf(other.isSetAge()));
            if (compareTo != 0) {
                return compareTo;
            }
            if (isSetAge()) {
                compareTo = TBaseHelper.compareTo(this.age, other.age);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            return 0;
        }
        // Objects of different runtime classes are ordered by class name rather than by fields.
        return getClass().getName().compareTo(other.getClass().getName());
    }

    @Override
    public final TBase deepCopy() {
        return new MVWifiScanResult(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof MVWifiScanResult) {
            MVWifiScanResult other = (MVWifiScanResult) obj;
            boolean isSetBssid = isSetBssid();
            boolean isSetBssid2 = other.isSetBssid();
            if (!isSetBssid && !isSetBssid2 || isSetBssid && isSetBssid2 && this.bssid.equals(other.bssid)) {
                boolean isSetSsid = isSetSsid();
                boolean isSetSsid2 = other.isSetSsid();
                if ((!isSetSsid && !isSetSsid2 || isSetSsid && isSetSsid2 && this.ssid.equals(other.ssid))
                        && this.signalLevel == other.signalLevel && this.age == other.age) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1);
        boolean isSetBssid = isSetBssid();
        hashCodeBuilder.appendBoolean(isSetBssid);
        if (isSetBssid) {
            hashCodeBuilder.appendObject(this.bssid);
        }
        boolean isSetSsid = isSetSsid();
        hashCodeBuilder.appendBoolean(isSetSsid);
        if (isSetSsid) {
            hashCodeBuilder.appendObject(this.ssid);
        }
        hashCodeBuilder.appendBoolean(true);
        hashCodeBuilder.appendInt(this.signalLevel);
        hashCodeBuilder.appendBoolean(true);
        hashCodeBuilder.appendLong(this.age);
        return hashCodeBuilder.hash;
    }

    public final boolean isSetAge() {
        // Bit 1 of the shared byte; see the field comment on __isset_bitfield.
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public final boolean isSetBssid() {
        return this.bssid != null;
    }

    public final boolean isSetSignalLevel() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public final boolean isSetSsid() {
        return this.ssid != null;
    }

    @Override
    public final void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemes.get(tProtocol.getScheme())).getScheme().read(tProtocol, this);
    }

    /**
     * Only turns the bit on; nothing in this class clears it afterwards.
     */
    public final void setAgeIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, true);
    }

    public final void setSignalLevelIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("MVWifiScanResult(");
        stringBuilder.append("bssid:");
        if (this.bssid == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.bssid);
        }
        stringBuilder.append(", ");
        stringBuilder.append("ssid:");
        if (this.ssid == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.ssid);
        }
        stringBuilder.append(", ");
        stringBuilder.append("signalLevel:");
        StringBuilders.appendParts(stringBuilder, this.signalLevel, ", ", "age:");
        return StringBuilders.appendAndBuild(stringBuilder, this.age, ")");
    }

    @Override
    public final void write(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemes.get(tProtocol.getScheme())).getScheme().write(tProtocol, this);
    }

    /**
     * Maps between wire ids, field names and the constants used by metadata and generic field
     * access.
     */
    public enum _Fields implements TFieldIdEnum {
        BSSID((short) 1, "bssid"),
        SSID((short) 2, "ssid"),
        SIGNAL_LEVEL((short) 3, "signalLevel"),
        AGE((short) 4, "age");

        /**
         * Filled once in the static block from every constant, keyed by field name.
         */
        private static final Map<String, _Fields> byName;
        private final String _fieldName;
        private final short _thriftId;

        static {
            byName = new HashMap<>();
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields fields = (_Fields) it.next();
                byName.put(fields.getFieldName(), fields);
            }
        }

        private _Fields(short s, String str) {
            this._thriftId = s;
            this._fieldName = str;
        }

        /**
         * Returns null for any name that is not one of the four field names.
         */
        public static _Fields findByName(String str) {
            return byName.get(str);
        }

        /**
         * Any id outside 1–4 returns null instead of failing.
         */
        public static _Fields findByThriftId(int i) {
            switch (i) {
                case 1:
                    return BSSID;
                case 2:
                    return SSID;
                case 3:
                    return SIGNAL_LEVEL;
                case 4:
                    return AGE;
                default:
                    return null;
            }
        }

        /**
         * Same lookup, but an unknown id raises IllegalArgumentException.
         */
        public static _Fields findByThriftIdOrThrow(int i) {
            _Fields findByThriftId = findByThriftId(i);
            if (findByThriftId != null) {
                return findByThriftId;
            }
            throw new IllegalArgumentException(MessageFormatter.format(i, "Field ", " doesn't exist!"));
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
     * Field-tagged encoding. Each value is preceded by a header with its type and id, and reading
     * stops at a header of type 0.
     */
    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        @Override
        public final void read(TProtocol tProtocol, TBase base) throws TException {
            MVWifiScanResult result = (MVWifiScanResult) base;
            tProtocol.readStructBegin();
            while (true) {
                TField field = tProtocol.readFieldBegin();
                // Type 0 is Thrift's stop marker, which ends the struct.
                if (field.type == (byte) 0) {
                    tProtocol.readStructEnd();
                    return;
                }
                // An unknown id, or a known id arriving with an unexpected type, is skipped
                // through TProtocolUtil.skip. That field is ignored rather than failing the read.
                switch (field.id) {
                    case 1:
                        if (field.type == (byte) 11) {
                            result.bssid = tProtocol.readString();
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, field.type);
                        break;
                    case 2:
                        if (field.type == (byte) 11) {
                            result.ssid = tProtocol.readString();
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, field.type);
                        break;
                    case 3:
                        if (field.type == (byte) 8) {
                            result.signalLevel = tProtocol.readI32();
                            // The flag is set only after a value of the right type is read, so a
                            // skipped field leaves presence unchanged.
                            result.setSignalLevelIsSet();
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, field.type);
                        break;
                    case 4:
                        if (field.type == (byte) 10) {
                            result.age = tProtocol.readI64();
                            result.setAgeIsSet();
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, field.type);
                        break;
                    default:
                        TProtocolUtil.skip(tProtocol, field.type);
                        break;
                }
                tProtocol.readFieldEnd();
            }
        }

        @Override
        public final void write(TProtocol tProtocol, TBase base) throws TException {
            MVWifiScanResult result = (MVWifiScanResult) base;
            TField bssidFieldDesc = MVWifiScanResult.BSSID_FIELD_DESC;
            tProtocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (result.bssid != null) {
                tProtocol.writeFieldBegin(MVWifiScanResult.BSSID_FIELD_DESC);
                tProtocol.writeString(result.bssid);
                tProtocol.writeFieldEnd();
            }
            if (result.ssid != null) {
                tProtocol.writeFieldBegin(MVWifiScanResult.SSID_FIELD_DESC);
                tProtocol.writeString(result.ssid);
                tProtocol.writeFieldEnd();
            }
            tProtocol.writeFieldBegin(MVWifiScanResult.SIGNAL_LEVEL_FIELD_DESC);
            tProtocol.writeI32(result.signalLevel);
            tProtocol.writeFieldEnd();
            tProtocol.writeFieldBegin(MVWifiScanResult.AGE_FIELD_DESC);
            // The age header is begun here, and the value and everything that follows it are
            // written by the StringFormatter helper.
            StringFormatter.writeI64AndEndStruct(tProtocol, result.age);
        }
    }

    /**
     * A new scheme instance is built for each read or write call.
     */
    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    /**
     * Header-less encoding: a 4-bit presence set comes first, then only the present values in id
     * order. Reader and writer must agree on fields and order, because nothing identifies a value
     * on the wire.
     */
    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        @Override
        public final void read(TProtocol tProtocol, TBase base) throws TException {
            MVWifiScanResult result = (MVWifiScanResult) base;
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            // Bit n stands for field id n+1. Example: incoming {0, 3} means a bssid string
            // followed by an i64 age, with ssid and signalLevel left as they were.
            BitSet incoming = tTupleProtocol.readBitSet(4);
            if (incoming.get(0)) {
                result.bssid = tTupleProtocol.readString();
            }
            if (incoming.get(1)) {
                result.ssid = tTupleProtocol.readString();
            }
            if (incoming.get(2)) {
                result.signalLevel = tTupleProtocol.readI32();
                result.setSignalLevelIsSet();
            }
            if (incoming.get(3)) {
                result.age = tTupleProtocol.readI64();
                result.setAgeIsSet();
            }
        }

        @Override
        public final void write(TProtocol tProtocol, TBase base) throws TException {
            MVWifiScanResult result = (MVWifiScanResult) base;
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            BitSet bitSet = new BitSet();
            if (result.isSetBssid()) {
                bitSet.set(0);
            }
            if (result.isSetSsid()) {
                bitSet.set(1);
            }
            if (result.isSetSignalLevel()) {
                bitSet.set(2);
            }
            if (result.isSetAge()) {
                bitSet.set(3);
            }
            // The bitset goes out before any value so the reader knows which reads to perform.
            tTupleProtocol.writeBitSet(bitSet, 4);
            if (result.isSetBssid()) {
                tTupleProtocol.writeString(result.bssid);
            }
            if (result.isSetSsid()) {
                tTupleProtocol.writeString(result.ssid);
            }
            if (result.isSetSignalLevel()) {
                tTupleProtocol.writeI32(result.signalLevel);
            }
            if (result.isSetAge()) {
                tTupleProtocol.writeI64(result.age);
            }
        }
    }

    /**
     * A new tuple scheme instance is built for each read or write call.
     */
    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new TupleScheme();
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Presence checks, generic get and set, and clear all pass this object to StructFields. How they
   * treat the isset bits depends on that helper, not on this class.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
