/*
 * Holds a Thrift struct with one optional boolean, testRequest (field id 1), plus a one-bit isset
 * mask recording whether a value was given. read and write look up a scheme factory by the
 * protocol's scheme class in schemeFactories, which the static block fills with two schemes. The
 * standard scheme reads field headers and skips unknown or mistyped fields, while the tuple scheme
 * carries a one-bit presence mask followed by the bare boolean. Each reader and the boolean
 * constructor call setTestRequestSet after assigning testRequest, and Java serialization reuses
 * the Thrift path over the compact protocol, clearing the mask before reading.
 */
package com.telmezo.cytadex.protocol.directsales;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import app.metro3.BooleanWriter;
import app.support.MessageFormatter;
import text.BooleanAppender;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVAdConfiguration implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Type 2 is Thrift's bool type code; id 1 must match the case in StandardScheme.read and in
     * findByThriftId.
     */
    public static final org.apache.thrift.protocol.TField testRequestFieldDesc = new org.apache.thrift.protocol.TField("testRequest", (byte) 2, (short) 1);
    /**
     * Keyed by the scheme class a protocol reports, StandardScheme.class or TupleScheme.class, and
     * filled in the static block as the class is initialized, before any instance can read or
     * write.
     */
    public static final HashMap schemeFactories = new HashMap();
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Bit 0 records whether testRequest was given, since the boolean alone cannot tell an explicit
     * false from the default.
     */
    private byte __isset_bitfield = (byte) 0;
    public boolean testRequest;

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        @Override
        public final void write(TProtocol tProtocol, TBase base) throws TException {
            MVAdConfiguration mVAdConfiguration = (MVAdConfiguration) base;
            mVAdConfiguration.getClass();
            org.apache.thrift.protocol.TField tField = MVAdConfiguration.testRequestFieldDesc;
            tProtocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            tProtocol.writeFieldBegin(MVAdConfiguration.testRequestFieldDesc);
            BooleanWriter.writeBoolField(tProtocol, mVAdConfiguration.testRequest);
        }

        @Override
        public final void read(TProtocol tProtocol, TBase base) throws TException {
            MVAdConfiguration mVAdConfiguration = (MVAdConfiguration) base;
            tProtocol.readStructBegin();
            while (true) {
                org.apache.thrift.protocol.TField field = tProtocol.readFieldBegin();
                // A field of type 0 marks the end of the struct.
                if (field.type == (byte) 0) {
                    tProtocol.readStructEnd();
                    mVAdConfiguration.getClass();
                    return;
                }
                switch (field.id) {
                    case (short) 1:
                        if (field.type != (byte) 2) {
                            TProtocolUtil.skip(tProtocol, field.type);
                            break;
                        } else {
                            mVAdConfiguration.testRequest = tProtocol.readBool();
                            // Marked set only when a bool actually arrived, so an absent field
                            // leaves the mask clear and testRequest at whatever value it already
                            // had.
                            mVAdConfiguration.setTestRequestSet();
                            break;
                        }
                    default:
                        TProtocolUtil.skip(tProtocol, field.type);
                        break;
                }
                // Reached for skipped fields too, keeping every field begin paired with an end.
                tProtocol.readFieldEnd();
            }
        }
    }

    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        @Override
        public final void write(TProtocol tProtocol, TBase base) throws TException {
            MVAdConfiguration mVAdConfiguration = (MVAdConfiguration) base;
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            // Bit 0 tells whether testRequest follows.
            BitSet bitSet = new BitSet();
            if (mVAdConfiguration.isTestRequestSet()) {
                bitSet.set(0);
            }
            // One bit because the struct has one optional field; read asks for the same width, and
            // the two must agree for the bool that follows to be read from the right place.
            tTupleProtocol.writeBitSet(bitSet, 1);
            if (mVAdConfiguration.isTestRequestSet()) {
                tTupleProtocol.writeBool(mVAdConfiguration.testRequest);
            }
        }

        @Override
        public final void read(TProtocol tProtocol, TBase base) throws TException {
            MVAdConfiguration mVAdConfiguration = (MVAdConfiguration) base;
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            // A clear bit means no bool follows, so testRequest and its mask are left untouched.
            if (tTupleProtocol.readBitSet(1).get(0)) {
                mVAdConfiguration.testRequest = tTupleProtocol.readBool();
                mVAdConfiguration.setTestRequestSet();
            }
        }
    }

    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new TupleScheme();
        }
    }

    public static enum _Fields implements org.apache.thrift.TFieldIdEnum {
        TEST_REQUEST((short) 1, "testRequest");
        
        private static final Map<String, _Fields> byName;
        private final String _fieldName;
        private final short _thriftId;

        static {
            byName = new HashMap();
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields _fields = (_Fields) it.next();
                byName.put(_fields.getFieldName(), _fields);
            }
        }

        private _Fields(short s, String str) {
            this._thriftId = s;
            this._fieldName = str;
        }

        public static _Fields findByName(String str) {
            return byName.get(str);
        }

        /**
         * Returns null for any id but 1; findByThriftIdOrThrow turns that into an exception.
         */
        public static _Fields findByThriftId(int i) {
            switch (i) {
                case 1:
                    return TEST_REQUEST;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int i) {
            _Fields findByThriftId = findByThriftId(i);
            if (findByThriftId != null) {
                return findByThriftId;
            }
            throw new IllegalArgumentException(MessageFormatter.wrapInt(i, "Field ", " doesn't exist!"));
        }

        public final String getFieldName() {
            return this._fieldName;
        }

        @Override
        public final short getThriftFieldId() {
            return this._thriftId;
        }
    }

    /**
     * Dispatches to the scheme registered for this protocol's scheme class, so a standard protocol
     * writes field headers and a tuple protocol writes the bit mask.
     */
    @Override
    public final void write(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemeFactories.get(tProtocol.getScheme())).getScheme().write(tProtocol, this);
    }

    /**
     * Reads bit 0 of the mask through EncodingUtils rather than looking at the boolean.
     */
    public final boolean isTestRequestSet() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    @Override
    public final TBase deepCopy() {
        return new MVAdConfiguration(this);
    }

    /**
     * Sets bit 0 via EncodingUtils and leaves any other bits as they are.
     */
    public final void setTestRequestSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
    }

    @Override
    public final int compareTo(Object obj) {
        MVAdConfiguration mVAdConfiguration = (MVAdConfiguration) obj;
        if (!getClass().equals(mVAdConfiguration.getClass())) {
            return getClass().getName().compareTo(mVAdConfiguration.getClass().getName());
        }
        int compareTo = Boolean.valueOf(isTestRequestSet()).compareTo(Boolean.valueOf(mVAdConfiguration.isTestRequestSet()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (isTestRequestSet()) {
            compareTo = TBaseHelper.compareTo(this.testRequest, mVAdConfiguration.testRequest);
            if (compareTo != 0) {
                return compareTo;
            }
        }
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof MVAdConfiguration)) {
            return false;
        }
        return this.testRequest == ((MVAdConfiguration) obj).testRequest;
    }

    @Override
    public final int hashCode() {
        return (17 * 37 + (1 ^ 1)) * 37 + (1 ^ (this.testRequest ? 1 : 0));
    }

    @Override
    public final String toString() {
        return BooleanAppender.appendAndClose(new StringBuilder("MVAdConfiguration(testRequest:"), this.testRequest, ")");
    }

    @Override
    public final void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemeFactories.get(tProtocol.getScheme())).getScheme().read(tProtocol, this);
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            // Cleared first so that testRequest counts as set only if the incoming stream actually
            // carries it.
            this.__isset_bitfield = (byte) 0;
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

    static {
        // Registers a factory for each scheme class that read and write look up.
        schemeFactories.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemeFactories.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        EnumMap enumMap = new EnumMap(_Fields.class);
        // FieldValueMetaData type 2 is bool and requirement 3 is Thrift's default level; the false
        // flag marks it as not a typedef.
        enumMap.put((Object) _Fields.TEST_REQUEST, (Object) new FieldMetaData("testRequest", (byte) 3, new FieldValueMetaData((byte) 2, false)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(MVAdConfiguration.class, metaDataMap);
    }

    public MVAdConfiguration() {
    }

    /**
     * Marks the field set, so both schemes will write the value even when it is false.
     */
    public MVAdConfiguration(boolean testRequest) {
        this();
        this.testRequest = testRequest;
        setTestRequestSet();
    }

    /**
     * Copies the mask along with the value, so the copy reports the same isset state as the
     * source.
     */
    public MVAdConfiguration(MVAdConfiguration mVAdConfiguration) {
        this.__isset_bitfield = mVAdConfiguration.__isset_bitfield;
        this.testRequest = mVAdConfiguration.testRequest;
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
