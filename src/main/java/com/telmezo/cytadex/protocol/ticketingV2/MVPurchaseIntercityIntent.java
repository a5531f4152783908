/*
 * Holds a message struct with one optional string field, contextId, and moves it to and from the
 * wire with Apache Thrift. The read and write methods look up a scheme factory keyed by the
 * protocol's scheme class, so tagged protocols use the standard scheme and the tuple protocol uses
 * the tuple scheme. Java serialization is routed through the same read and write over Thrift's
 * compact protocol. A null contextId means unset, and this null test drives equality, hashing,
 * ordering, copying, printing and both schemes alike.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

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

public class MVPurchaseIntercityIntent implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Descriptor written ahead of the value: name contextId, Thrift type 11 (STRING) and field id
     * 1; the standard reader accepts the field only when both the id and the type match these.
     */
    public static final TField contextIdDesc = new TField("contextId", (byte) 11, (short) 1);
    /**
     * Keyed by scheme class; read and write fetch the factory with tProtocol.getScheme(), so a
     * protocol whose scheme class is neither key gets null here and the call throws
     * NullPointerException.
     */
    public static final HashMap schemeFactories;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Null means unset; every set check in this class is a null test, so assigning null clears the
     * field.
     */
    public String contextId;
    private _Fields[] optionals = {_Fields.CONTEXT_ID};

    static {
        HashMap hashMap = new HashMap();
        schemeFactories = hashMap;
        hashMap.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemeFactories.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        EnumMap enumMap = new EnumMap(_Fields.class);
        // Requirement byte 2 marks the field optional in Thrift's metadata, and value type 11 is
        // string; the map is registered by class so Thrift's generic metadata lookup can find it.
        enumMap.put((Object) _Fields.CONTEXT_ID, (Object) new FieldMetaData("contextId", (byte) 2, new FieldValueMetaData((byte) 11, false)));
        Map unmodifiableMap = Collections.unmodifiableMap(enumMap);
        metaDataMap = unmodifiableMap;
        FieldMetaData.addStructMetaDataMap(MVPurchaseIntercityIntent.class, unmodifiableMap);
    }

    public MVPurchaseIntercityIntent() {
    }

    /**
     * The reference is copied only when set, and an unset source leaves this copy's field null
     * too; sharing it is fine because Java strings are immutable.
     */
    public MVPurchaseIntercityIntent(MVPurchaseIntercityIntent mVPurchaseIntercityIntent) {
        if (mVPurchaseIntercityIntent.isSetContextId()) {
            this.contextId = mVPurchaseIntercityIntent.contextId;
        }
    }

    /**
     * Java deserialization hook: the object's state is read as a compact-protocol Thrift struct
     * over the object stream, so it must stay the mirror of writeObject.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            // TException is wrapped so callers of Java serialization only ever see IOException.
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

    @Override
    public final TBase deepCopy() {
        // The copy constructor does the work; a single string field needs no deeper copy.
        return new MVPurchaseIntercityIntent(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof MVPurchaseIntercityIntent) {
            boolean isSetContextId = isSetContextId();
            MVPurchaseIntercityIntent mVPurchaseIntercityIntent = (MVPurchaseIntercityIntent) obj;
            boolean isSetContextId2 = mVPurchaseIntercityIntent.isSetContextId();
            // Both unset compare equal, exactly one set is unequal, and both set falls to
            // String.equals; for example "a" against "a" is true, "a" against null is false.
            return !isSetContextId && !isSetContextId2 ? true : isSetContextId && isSetContextId2 && this.contextId.equals(mVPurchaseIntercityIntent.contextId);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The set flag is appended before the value, so an unset instance still adds a flag to the
        // hash and matches equals, which treats all unset instances as equal.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1);
        boolean isSetContextId = isSetContextId();
        hashCodeBuilder.append(isSetContextId);
        if (isSetContextId) {
            hashCodeBuilder.append(this.contextId);
        }
        return hashCodeBuilder.result;
    }

    public final boolean isSetContextId() {
        return this.contextId != null;
    }

    /**
     * Each call builds a fresh scheme object from the factory, then parses into this instance,
     * overwriting contextId only if the field is present.
     */
    @Override
    public final void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemeFactories.get(tProtocol.getScheme())).getScheme().read(tProtocol, this);
    }

    @Override
    public final String toString() {
        StringBuilder sBuilder = new StringBuilder("MVPurchaseIntercityIntent(");
        // An unset field prints nothing inside the parentheses, giving
        // MVPurchaseIntercityIntent(); a value of abc gives
        // MVPurchaseIntercityIntent(contextId:abc).
        if (isSetContextId()) {
            sBuilder.append("contextId:");
            String str = this.contextId;
            if (str == null) {
                sBuilder.append("null");
            } else {
                sBuilder.append(str);
            }
        }
        sBuilder.append(")");
        return sBuilder.toString();
    }

    @Override
    public final void write(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemeFactories.get(tProtocol.getScheme())).getScheme().write(tProtocol, this);
    }

    @Override
    public final int compareTo(Object obj) {
        int contextIdCompare;
        // The argument must be an instance of this class, or the cast throws ClassCastException.
        MVPurchaseIntercityIntent mVPurchaseIntercityIntent = (MVPurchaseIntercityIntent) obj;
        // Differs only for a subclass; ordering then falls back to the class names.
        if (!getClass().equals(mVPurchaseIntercityIntent.getClass())) {
            return getClass().getName().compareTo(mVPurchaseIntercityIntent.getClass().getName());
        }
        // Boolean orders false before true, so an unset instance sorts before a set one; unset
        // against "a" returns a negative number.
        int compareTo = Boolean.valueOf(isSetContextId()).compareTo(Boolean.valueOf(mVPurchaseIntercityIntent.isSetContextId()));
        if (compareTo != 0) {
            return compareTo;
        }
        // Both set falls to lexical String order, so "abc" against "abd" is negative; both unset
        // returns 0.
        if (!isSetContextId() || (contextIdCompare = this.contextId.compareTo(mVPurchaseIntercityIntent.contextId)) == 0) {
            return 0;
        }
        return contextIdCompare;
    }

    public static enum _Fields implements TFieldIdEnum {
        CONTEXT_ID((short) 1, "contextId");

        /**
         * Filled by the static block below, which runs after the enum constants exist.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        private final String _fieldName;
        private final short _thriftId;

        static {
            for (_Fields _fields : EnumSet.allOf(_Fields.class)) {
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
         * Only id 1 is defined; every other id, including 0 and negatives, returns null.
         */
        public static _Fields findByThriftId(int i) {
            if (i != 1) {
                return null;
            }
            return CONTEXT_ID;
        }

        public static _Fields findByThriftIdOrThrow(int i) {
            _Fields findByThriftId = findByThriftId(i);
            if (findByThriftId != null) {
                return findByThriftId;
            }
            // An unknown id raises IllegalArgumentException rather than returning null.
            throw new IllegalArgumentException(MessageFormatter.concat(i, "Field ", " doesn't exist!"));
        }

        public final String getFieldName() {
            return this._fieldName;
        }

        @Override
        public final short getThriftFieldId() {
            return this._thriftId;
        }
    }

    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new TupleScheme();
        }
    }

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        /**
         * Reads fields until one of type 0 (STOP) arrives, then ends the struct.
         */
        @Override
        public final void read(TProtocol tProtocol, TBase tBase) throws TException {
            MVPurchaseIntercityIntent mVPurchaseIntercityIntent = (MVPurchaseIntercityIntent) tBase;
            tProtocol.readStructBegin();
            while (true) {
                TField f = tProtocol.readFieldBegin();
                byte b = f.type;
                if (b == 0) {
                    tProtocol.readStructEnd();
                    mVPurchaseIntercityIntent.getClass();
                    return;
                }
                Object obj;
                // Acts only as a marker that both the id and the type match the contextId field.
                if (f.id == 1 && b == 11) {
                    obj = 1;
                } else {
                    obj = null;
                }
                if (obj != null) {
                    mVPurchaseIntercityIntent.contextId = tProtocol.readString();
                } else {
                    // Unknown fields, or field 1 arriving with another type, are consumed with
                    // skip and ignored, so parsing continues past them.
                    TProtocolUtil.skip(tProtocol, b);
                }
                tProtocol.readFieldEnd();
            }
        }

        @Override
        public final void write(TProtocol tProtocol, TBase tBase) throws TException {
            MVPurchaseIntercityIntent mVPurchaseIntercityIntent = (MVPurchaseIntercityIntent) tBase;
            mVPurchaseIntercityIntent.getClass();
            TField tField = MVPurchaseIntercityIntent.contextIdDesc;
            tProtocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // An unset field is left out of the output entirely, which the reader treats as
            // absent.
            if (mVPurchaseIntercityIntent.contextId != null && mVPurchaseIntercityIntent.isSetContextId()) {
                tProtocol.writeFieldBegin(MVPurchaseIntercityIntent.contextIdDesc);
                tProtocol.writeString(mVPurchaseIntercityIntent.contextId);
                tProtocol.writeFieldEnd();
            }
            // The STOP marker is written even when no field was, so an empty struct is a bare
            // STOP.
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }
    }

    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        @Override
        public final void read(TProtocol tProtocol, TBase tBase) throws TException {
            MVPurchaseIntercityIntent mVPurchaseIntercityIntent = (MVPurchaseIntercityIntent) tBase;
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            // One presence bit is read; bit 0 set means a string value follows, which must match
            // the layout write produces.
            if (tTupleProtocol.readBitSet(1).get(0)) {
                mVPurchaseIntercityIntent.contextId = tTupleProtocol.readString();
            }
        }

        @Override
        public final void write(TProtocol tProtocol, TBase tBase) throws TException {
            MVPurchaseIntercityIntent mVPurchaseIntercityIntent = (MVPurchaseIntercityIntent) tBase;
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            BitSet bitSet = new BitSet();
            if (mVPurchaseIntercityIntent.isSetContextId()) {
                bitSet.set(0);
            }
            // The presence bits go out before any value, and the reader depends on that order and
            // on the bit width staying 1.
            tTupleProtocol.writeBitSet(bitSet, 1);
            if (mVPurchaseIntercityIntent.isSetContextId()) {
                tTupleProtocol.writeString(mVPurchaseIntercityIntent.contextId);
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These generic accessors take a field constant and hand this instance to StructFields; reads
   * and writes through the schemes use the public field directly, not these methods.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
