/*
 * Models a Thrift request struct carrying one optional string, paymentContext, and moves it on and
 * off the wire through two interchangeable schemes. The read and write methods look up a factory
 * in schemeFactories by the protocol's scheme class, so the field-by-field StandardScheme or the
 * compact bit-flagged TupleScheme does the work. A null paymentContext means unset: both schemes,
 * equals, hashCode and compareTo all test that through isSetPaymentContext. Java serialization is
 * routed through the same Thrift path using the compact protocol.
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

public class MVMissingPaymentRegistrationStepsRequest implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Wire descriptor for the only field: Thrift type 11 is STRING and the field id is 1, which
     * must match what the read loop in StandardScheme checks.
     */
    public static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", (byte) 11, (short) 1);
    /**
     * Keyed by scheme class (standard or tuple) and filled in the static block; read and write
     * depend on both entries being present.
     */
    public static final HashMap schemeFactories;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Null doubles as the unset marker, so any non-null value, even an empty string, counts as set
     * and is written.
     */
    public String paymentContext;

    public enum _Fields implements TFieldIdEnum {
        PAYMENT_CONTEXT((short) 1, "paymentContext");
        
        /**
         * Filled once in the static block below from every constant, so findByName returns null
         * for any unknown name rather than throwing.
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
         * Only id 1 is defined, so any other id, including negatives or ids from a newer schema,
         * yields null.
         */
        public static _Fields findByThriftId(int i2) {
            if (i2 != 1) {
                return null;
            }
            return PAYMENT_CONTEXT;
        }

        /**
         * Turns the null from findByThriftId into an IllegalArgumentException that includes the
         * offending id.
         */
        public static _Fields findByThriftIdOrThrow(int i2) {
            _Fields findByThriftId = findByThriftId(i2);
            if (findByThriftId != null) {
                return findByThriftId;
            }
            throw new IllegalArgumentException(MessageFormatter.format(i2, "Field ", " doesn't exist!"));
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
        public final void read(TProtocol tProtocol, TBase tBase) throws TException {
            MVMissingPaymentRegistrationStepsRequest mVMissingPaymentRegistrationStepsRequest = (MVMissingPaymentRegistrationStepsRequest) tBase;
            tProtocol.readStructBegin();
            // Reads fields until the STOP marker (type 0); fields can arrive in any order and
            // unknown ones are consumed rather than rejected.
            while (true) {
                TField field = tProtocol.readFieldBegin();
                byte b = field.type;
                if (b == 0) {
                    break;
                }
                short s = field.id;
                // An unknown id is skipped using its declared type so the stream stays aligned for
                // the next field.
                if (s != 1) {
                    TProtocolUtil.skip(tProtocol, b);
                } else if (b == 11) {
                    mVMissingPaymentRegistrationStepsRequest.paymentContext = tProtocol.readString();
                } else {
                    TProtocolUtil.skip(tProtocol, b);
                }
                tProtocol.readFieldEnd();
            }
            tProtocol.readStructEnd();
            mVMissingPaymentRegistrationStepsRequest.getClass();
        }

        @Override
        public final void write(TProtocol tProtocol, TBase tBase) throws TException {
            MVMissingPaymentRegistrationStepsRequest mVMissingPaymentRegistrationStepsRequest = (MVMissingPaymentRegistrationStepsRequest) tBase;
            mVMissingPaymentRegistrationStepsRequest.getClass();
            tProtocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // Unset fields are omitted entirely, so a reader sees them as absent and keeps its own
            // null.
            if (mVMissingPaymentRegistrationStepsRequest.paymentContext != null) {
                tProtocol.writeFieldBegin(MVMissingPaymentRegistrationStepsRequest.PAYMENT_CONTEXT_FIELD_DESC);
                tProtocol.writeString(mVMissingPaymentRegistrationStepsRequest.paymentContext);
                tProtocol.writeFieldEnd();
            }
            // The STOP marker ends the struct and is what terminates the reader's loop above.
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

    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        @Override
        public final void read(TProtocol tProtocol, TBase tBase) throws TException {
            MVMissingPaymentRegistrationStepsRequest mVMissingPaymentRegistrationStepsRequest = (MVMissingPaymentRegistrationStepsRequest) tBase;
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            // Bit 0 of a one-bit set says whether the string follows; this layout has no field
            // ids, so reader and writer must agree on bit order.
            if (tTupleProtocol.readBitSet(1).get(0)) {
                mVMissingPaymentRegistrationStepsRequest.paymentContext = tTupleProtocol.readString();
            }
        }

        @Override
        public final void write(TProtocol tProtocol, TBase tBase) throws TException {
            MVMissingPaymentRegistrationStepsRequest mVMissingPaymentRegistrationStepsRequest = (MVMissingPaymentRegistrationStepsRequest) tBase;
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            // Write side of the same layout: the bit set goes first, then only the values whose
            // bits are on, in bit order.
            BitSet bitSet = new BitSet();
            if (mVMissingPaymentRegistrationStepsRequest.isSetPaymentContext()) {
                bitSet.set(0);
            }
            tTupleProtocol.writeBitSet(bitSet, 1);
            if (mVMissingPaymentRegistrationStepsRequest.isSetPaymentContext()) {
                tTupleProtocol.writeString(mVMissingPaymentRegistrationStepsRequest.paymentContext);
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
        HashMap hashMap = new HashMap();
        schemeFactories = hashMap;
        hashMap.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        hashMap.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        EnumMap enumMap = new EnumMap(_Fields.class);
        // Requirement type 3 is Thrift's default requirement, neither required nor optional, and
        // the value type 11 is a string.
        enumMap.put(_Fields.PAYMENT_CONTEXT, new FieldMetaData("paymentContext", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        Map<_Fields, FieldMetaData> unmodifiableMap = Collections.unmodifiableMap(enumMap);
        metaDataMap = unmodifiableMap;
        // Registers the metadata globally under this class, so generic Thrift tooling can inspect
        // the struct's fields.
        FieldMetaData.addStructMetaDataMap(MVMissingPaymentRegistrationStepsRequest.class, unmodifiableMap);
    }

    public MVMissingPaymentRegistrationStepsRequest() {
    }

    /**
     * Java deserialization re-reads the state from Thrift compact bytes instead of default field
     * serialization, so the two streams must both be Thrift-encoded.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Mirrors readObject: the serialized form is whatever the compact protocol writes through the
     * registered scheme.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    @Override
    public final int compareTo(Object obj) {
        // The cast happens before the class check, so an argument of an unrelated type throws
        // ClassCastException rather than comparing by name.
        MVMissingPaymentRegistrationStepsRequest mVMissingPaymentRegistrationStepsRequest2 = (MVMissingPaymentRegistrationStepsRequest) obj;
        if (!getClass().equals(mVMissingPaymentRegistrationStepsRequest2.getClass())) {
            return getClass().getName().compareTo(mVMissingPaymentRegistrationStepsRequest2.getClass().getName());
        }
        // Unset sorts before set because false compares below true; for example null against "a"
        // returns a negative value.
        int compareTo = Boolean.valueOf(isSetPaymentContext()).compareTo(Boolean.valueOf(mVMissingPaymentRegistrationStepsRequest2.isSetPaymentContext()));
        if (compareTo != 0) {
            return compareTo;
        }
        // Both unset compare equal; otherwise the strings compare lexicographically, so "a"
        // against "b" gives a negative result.
        if (!isSetPaymentContext() || (compareTo = this.paymentContext.compareTo(mVMissingPaymentRegistrationStepsRequest2.paymentContext)) == 0) {
            return 0;
        }
        return compareTo;
    }

    @Override
    public final TBase deepCopy() {
        // Routes through the copy constructor; the String is shared, which is enough because
        // strings are immutable.
        return new MVMissingPaymentRegistrationStepsRequest(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof MVMissingPaymentRegistrationStepsRequest) {
            MVMissingPaymentRegistrationStepsRequest mVMissingPaymentRegistrationStepsRequest = (MVMissingPaymentRegistrationStepsRequest) obj;
            boolean isSetPaymentContext = isSetPaymentContext();
            boolean isSetPaymentContext2 = mVMissingPaymentRegistrationStepsRequest.isSetPaymentContext();
            // Two unset instances are equal; if exactly one is set the result is false, and only
            // when both are set are the strings compared.
            if (isSetPaymentContext || isSetPaymentContext2) {
                return isSetPaymentContext && isSetPaymentContext2 && this.paymentContext.equals(mVMissingPaymentRegistrationStepsRequest.paymentContext);
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the set flag before the value, matching equals, so two unset instances produce
        // the same hash.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1);
        boolean isSetPaymentContext = isSetPaymentContext();
        hashCodeBuilder.appendBoolean(isSetPaymentContext);
        if (isSetPaymentContext) {
            hashCodeBuilder.appendObject(this.paymentContext);
        }
        return hashCodeBuilder.hash;
    }

    public final boolean isSetPaymentContext() {
        return this.paymentContext != null;
    }

    @Override
    public final void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemeFactories.get(tProtocol.getScheme())).getScheme().read(tProtocol, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVMissingPaymentRegistrationStepsRequest(");
        sb.append("paymentContext:");
        String str = this.paymentContext;
        // An unset field prints as the text null, so toString cannot tell an unset field from one
        // holding the string "null".
        if (str == null) {
            sb.append("null");
        } else {
            sb.append(str);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void write(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemeFactories.get(tProtocol.getScheme())).getScheme().write(tProtocol, this);
    }

    public MVMissingPaymentRegistrationStepsRequest(MVMissingPaymentRegistrationStepsRequest mVMissingPaymentRegistrationStepsRequest) {
        // Copies the value only when set, so copying an unset instance leaves the new one unset
        // too.
        if (mVMissingPaymentRegistrationStepsRequest.isSetPaymentContext()) {
            this.paymentContext = mVMissingPaymentRegistrationStepsRequest.paymentContext;
        }
    }

    /**
     * Passing null here builds an unset instance, the same as the no-argument constructor.
     */
    public MVMissingPaymentRegistrationStepsRequest(String str) {
        this();
        this.paymentContext = str;
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These accessors hand the generic TBase field operations to StructFields with this instance and
   * the given field.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
