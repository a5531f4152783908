/*
 * Holds two boolean flags, includeDeviceToken and includeAccountToken, as a Thrift struct,
 * tracking whether each was set with one bit of a one-byte bitfield. read and write look up a
 * SchemeFactory in the static schemes map by the protocol's scheme class. Standard protocols then
 * go through StandardScheme, which uses field headers and skips unknown fields. Tuple protocols go
 * through TupleScheme, which writes a two-bit presence set and then the set values. Java
 * serialization reuses the same path over a compact protocol, and equals and hashCode look only at
 * the two values.
 */
package com.telmezo.cytadex.protocol.payments;

import org.apache.thrift.EncodingUtils;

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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

import app.metro3.BooleanWriter;
import app.support.MessageFormatter;
import text.StringBuilders;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class MVUrlInstructions implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Field ids 1 and 2 here must match the _Fields constants and the case labels in
     * StandardScheme.read, since that switch is what maps an incoming header back to a field.
     */
    public static final TField INCLUDE_DEVICE_TOKEN_FIELD_DESC = new TField("includeDeviceToken", (byte) 2, (short) 1);
    public static final TField INCLUDE_ACCOUNT_TOKEN_FIELD_DESC = new TField("includeAccountToken", (byte) 2, (short) 2);

    /**
     * Primitive, so a struct built with the no-arg constructor holds false with its isset bit
     * clear; only the bit tells a written false apart from a default one.
     */
    public boolean includeDeviceToken;
    public boolean includeAccountToken;

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        INCLUDE_DEVICE_TOKEN((short) 1, "includeDeviceToken"),
        INCLUDE_ACCOUNT_TOKEN((short) 2, "includeAccountToken");

        /**
         * Filled once in the static block from every constant's field name, so findByName returns
         * null for any name outside the two listed here.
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
            // The numeric ids are the wire ids; adding a field means adding a case here as well as
            // a constant above.
            switch (fieldId) {
                case 1:
                    return INCLUDE_DEVICE_TOKEN;
                case 2:
                    return INCLUDE_ACCOUNT_TOKEN;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            // Unlike findByThriftId, an unknown id such as 3 ends in an IllegalArgumentException
            // instead of a null return.
            if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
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

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    // isset id assignments
    private static final int __INCLUDEDEVICETOKEN_ISSET_ID = 0;
    /**
     * Bit positions inside __isset_bitfield: with both flags set the byte holds 0b11, which is 3.
     */
    private static final int __INCLUDEACCOUNTTOKEN_ISSET_ID = 1;
    /**
     * The code shown here only sets bits through the mark methods, apart from the reset to 0 in
     * readObject.
     */
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // EnumMap keyed by _Fields; it is wrapped unmodifiable and then registered with
        // FieldMetaData under this class so metadata lookups by class find it.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.INCLUDE_DEVICE_TOKEN, new FieldMetaData("includeDeviceToken", (byte) 3,
                new FieldValueMetaData((byte) 2, false)));
        tmpMap.put(_Fields.INCLUDE_ACCOUNT_TOKEN, new FieldMetaData("includeAccountToken", (byte) 3,
                new FieldValueMetaData((byte) 2, false)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVUrlInstructions.class, metaDataMap);
    }

    public MVUrlInstructions() {
    }

    /**
     * Marks both isset bits, so an instance built here sends both values under the tuple scheme,
     * while one from the no-arg constructor sends neither.
     */
    public MVUrlInstructions(
            boolean includeDeviceToken,
            boolean includeAccountToken) {
        this();
        this.includeDeviceToken = includeDeviceToken;
        markIncludeDeviceTokenSet();
        this.includeAccountToken = includeAccountToken;
        markIncludeAccountTokenSet();
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public MVUrlInstructions(MVUrlInstructions other) {
        // Copying the bitfield keeps presence intact; both fields are primitives, so the copy
        // shares no state with other.
        __isset_bitfield = other.__isset_bitfield;
        this.includeDeviceToken = other.includeDeviceToken;
        this.includeAccountToken = other.includeAccountToken;
    }

    @Override
    public final TBase deepCopy() {
        return new MVUrlInstructions(this);
    }

    public final boolean isSetIncludeDeviceToken() {
        // Tests bit 0 of the bitfield; setting a field's value directly does not change this
        // result, only markIncludeDeviceTokenSet does.
        return EncodingUtils.testBit(__isset_bitfield, __INCLUDEDEVICETOKEN_ISSET_ID);
    }

    public final void markIncludeDeviceTokenSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INCLUDEDEVICETOKEN_ISSET_ID, true);
    }

    public final boolean isSetIncludeAccountToken() {
        return EncodingUtils.testBit(__isset_bitfield, __INCLUDEACCOUNTTOKEN_ISSET_ID);
    }

    public final void markIncludeAccountTokenSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INCLUDEACCOUNTTOKEN_ISSET_ID, true);
    }

    /**
     * Reads this struct with the scheme matching the protocol.
     */
    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Writes this struct with the scheme matching the protocol.
     */
    @Override
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        // Prints both values whether or not their isset bits are set.
        StringBuilder sb = new StringBuilder("MVUrlInstructions(includeDeviceToken:");
        StringBuilders.appendAll(sb, this.includeDeviceToken, ", ", "includeAccountToken:");
        return StringBuilders.appendAndBuild(sb, this.includeAccountToken, ")");
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // Java serialization is redirected to the Thrift compact protocol over the object
            // stream, and a TException is wrapped so callers see an ordinary IOException.
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
            __isset_bitfield = 0;
            // Goes through read, so the scheme is picked from the compact protocol's scheme class
            // just as for any other read.
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            // Returns a new scheme object on each call; the scheme keeps no state between calls.
            return new StandardScheme();
        }
    }

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVUrlInstructions struct = (MVUrlInstructions) base;
            TField schemeField;
            iprot.readStructBegin();
            // Reads field headers until the STOP marker, so fields may arrive in any order and a
            // missing field simply leaves its value and isset bit untouched.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        // A field with the right id but a different type is skipped, leaving that
                        // flag unset instead of failing the read.
                        if (schemeField.type == TType.BOOL) {
                            struct.includeDeviceToken = iprot.readBool();
                            struct.markIncludeDeviceTokenSet();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == TType.BOOL) {
                            struct.includeAccountToken = iprot.readBool();
                            struct.markIncludeAccountTokenSet();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Ids this struct does not know are skipped, so data with extra fields still
                    // reads.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }

            iprot.readStructEnd();
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVUrlInstructions struct = (MVUrlInstructions) base;

            // Both fields are written whatever their isset bits say, so an unset flag goes out as
            // false and a reader will then mark it set.
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            oprot.writeFieldBegin(INCLUDE_DEVICE_TOKEN_FIELD_DESC);
            oprot.writeBool(struct.includeDeviceToken);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(INCLUDE_ACCOUNT_TOKEN_FIELD_DESC);
            // After this header, writing the account flag and what follows it is left to
            // BooleanWriter.writeLastField.
            BooleanWriter.writeLastField(oprot, struct.includeAccountToken);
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
            MVUrlInstructions struct = (MVUrlInstructions) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit 0 stands for the device flag and bit 1 for the account flag. For example, with
            // only the account flag set the set is {1}, and one boolean follows it.
            BitSet optionals = new BitSet();
            if (struct.isSetIncludeDeviceToken()) {
                optionals.set(0);
            }
            if (struct.isSetIncludeAccountToken()) {
                optionals.set(1);
            }
            oprot.writeBitSet(optionals, 2);
            // Values are written in bit order, and TupleScheme.read must consume them in that same
            // order since the tuple format carries no field ids.
            if (struct.isSetIncludeDeviceToken()) {
                oprot.writeBool(struct.includeDeviceToken);
            }
            if (struct.isSetIncludeAccountToken()) {
                oprot.writeBool(struct.includeAccountToken);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVUrlInstructions struct = (MVUrlInstructions) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the two-bit presence set written by TupleScheme.write; a flag whose bit is
            // clear is neither read nor marked, so it keeps its prior value.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.includeDeviceToken = iprot.readBool();
                struct.markIncludeDeviceTokenSet();
            }
            if (incoming.get(1)) {
                struct.includeAccountToken = iprot.readBool();
                struct.markIncludeAccountTokenSet();
            }
        }
    }

    /**
     * Presence is fixed to true for both fields, so the presence checks never return false and the
     * result is value equality only: a fresh instance equals one built with (false, false).
     */
    public final boolean isEqualTo(MVUrlInstructions thatMVUrlInstructions) {
        if (thatMVUrlInstructions == null) {
            return false;
        }

        boolean thisPresentIncludeDeviceToken = true;
        boolean thatPresentIncludeDeviceToken = true;
        if (thisPresentIncludeDeviceToken || thatPresentIncludeDeviceToken) {
            if (!(thisPresentIncludeDeviceToken && thatPresentIncludeDeviceToken)) {
                return false;
            }
            if (this.includeDeviceToken != thatMVUrlInstructions.includeDeviceToken) {
                return false;
            }
        }

        boolean thisPresentIncludeAccountToken = true;
        boolean thatPresentIncludeAccountToken = true;
        if (thisPresentIncludeAccountToken || thatPresentIncludeAccountToken) {
            if (!(thisPresentIncludeAccountToken && thatPresentIncludeAccountToken)) {
                return false;
            }
            if (this.includeAccountToken != thatMVUrlInstructions.includeAccountToken) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Starts at 17 and multiplies by 37 at each step. With both flags true it goes 629, 23273,
        // 861101, 31860737; with both false the boolean steps add 1, giving 31862107.
        int hashCode = 17;
        // presence flags are always true and add 0
        hashCode = hashCode * 37 + 0;
        hashCode = hashCode * 37 + (this.includeDeviceToken ? 0 : 1);
        hashCode = hashCode * 37 + 0;
        hashCode = hashCode * 37 + (this.includeAccountToken ? 0 : 1);
        return hashCode;
    }

    @Override
    public final int compareTo(Object o) {
        // A non-MVUrlInstructions argument fails this cast with ClassCastException; the class-name
        // comparison below only decides order when other is a subclass.
        MVUrlInstructions other = (MVUrlInstructions) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // An unset flag sorts before a set one because false compares below true; values are
        // compared only once both sides agree that the flag is set.
        lastComparison = Boolean.valueOf(isSetIncludeDeviceToken()).compareTo(other.isSetIncludeDeviceToken());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIncludeDeviceToken()) {
            lastComparison = TBaseHelper.compareTo(this.includeDeviceToken, other.includeDeviceToken);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIncludeAccountToken()).compareTo(other.isSetIncludeAccountToken());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIncludeAccountToken()) {
            lastComparison = TBaseHelper.compareTo(this.includeAccountToken, other.includeAccountToken);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public final boolean equals(Object that) {
        // Delegates to isEqualTo, which compares the same two values that hashCode mixes, so equal
        // objects get equal hashes.
        if (that == null)
            return false;
        if (that instanceof MVUrlInstructions)
            return this.isEqualTo((MVUrlInstructions) that);
        return false;
    }

    /**
     * Keyed by scheme class and read by read and write through getScheme(). A protocol whose
     * scheme class is not a key yields null here, and the following getScheme() call then throws
     * NullPointerException.
     */
    public static final HashMap schemes = new HashMap();

    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
