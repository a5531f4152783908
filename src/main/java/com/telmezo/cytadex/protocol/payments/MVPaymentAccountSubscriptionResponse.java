/*
 * Carries the payment server's subscriptions answer through Thrift, whether on the wire or through
 * Java serialization. Every read and write looks up a scheme factory by the protocol's scheme
 * class, so the static block must have registered the standard and tuple factories before any
 * call. A protocol reporting any other scheme class finds no factory. Java serialization is routed
 * through the compact protocol, so the serialized form is the same field encoding the schemes
 * produce. The _Fields enum maps field ids and names to the one field for generic, metadata-driven
 * access.
 */
package com.telmezo.cytadex.protocol.payments;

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

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import app.support.MessageFormatter;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * The payment server's answer with the account's subscriptions (the same form as the cancel
 * answer, MVPaymentAccountSubscriptionCancelResponse): one optional struct field, subscriptions (id 1). An unset field is
 * represented by null, and equality, ordering, hashing and both wire schemes all key off that null
 * check.
 */
public class MVPaymentAccountSubscriptionResponse implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Header the standard scheme writes before the field: type 12 is Thrift's struct type and 1 is
     * the field id the reader matches on.
     */
    public static final TField SUBSCRIPTIONS_FIELD_DESC = new TField("subscriptions", (byte) 12, (short) 1);
    /**
     * Keyed by scheme class and raw-typed, so each lookup in read and write casts the value to
     * SchemeFactory.
     */
    public static final HashMap schemes = new HashMap<>();
    /**
     * Public and assigned directly by callers and by both schemes; null marks the field as absent.
     */
    public MVPaymentAccountSubscriptions subscriptions;
    /**
     * Built once in the static block and wrapped as unmodifiable, so callers cannot change the
     * field's metadata.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Only these two entries exist, so only protocols whose getScheme returns StandardScheme
        // or TupleScheme can read or write this struct.
        schemes.put(StandardScheme.class, new MVPaymentAccountSubscriptionResponseStandardSchemeFactory());
        schemes.put(TupleScheme.class, new MVPaymentAccountSubscriptionResponseTupleSchemeFactory());
        EnumMap map = new EnumMap(_Fields.class);
        map.put(_Fields.SUBSCRIPTIONS, new FieldMetaData("subscriptions", (byte)3, new StructMetaData((byte) 12, MVPaymentAccountSubscriptions.class)));
        metaDataMap = Collections.unmodifiableMap(map);
        // Registers the metadata against this class in FieldMetaData's shared map, so generic code
        // can find it by class alone.
        FieldMetaData.addStructMetaDataMap(MVPaymentAccountSubscriptionResponse.class, metaDataMap);
    }

    /**
     * Java deserialization reads compact-protocol bytes instead of default field data, mirroring
     * writeObject. TException is wrapped because readObject may only throw IOException or
     * ClassNotFoundException.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(stream)));
            return;
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    public MVPaymentAccountSubscriptionResponse() {
    }

    /**
     * Counterpart of readObject: writes the struct in the compact protocol, so both sides must use
     * this class for the bytes to match.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(stream)));
            return;
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Stores the given reference as is; passing null leaves the field unset.
     */
    public MVPaymentAccountSubscriptionResponse(MVPaymentAccountSubscriptions subscriptions) {
        this();
        this.subscriptions = subscriptions;
    }

    @Override
    public final void write(TProtocol protocol) throws TException {
        ((SchemeFactory) schemes.get(protocol.getScheme())).getScheme().write(protocol, this);
    }

    /**
     * Builds a new MVPaymentAccountSubscriptions from the other's through its copy constructor, so
     * the two responses do not hold the same object. An unset field stays null.
     */
    public MVPaymentAccountSubscriptionResponse(MVPaymentAccountSubscriptionResponse other) {
        if (other.isSetSubscriptions()) {
            this.subscriptions = new MVPaymentAccountSubscriptions(other.subscriptions);
        }
    }

    public final boolean isSetSubscriptions() {
        return this.subscriptions != null;
    }

    @Override
    public final TBase deepCopy() {
        return new MVPaymentAccountSubscriptionResponse(this);
    }

    /**
     * Casts before the class check, so an argument of another type throws ClassCastException.
     * Unset sorts before set: this unset and other set gives false.compareTo(true) = -1. When both
     * are set, the result is the subscriptions' own ordering.
     */
    @Override
    public final int compareTo(Object object) {
        MVPaymentAccountSubscriptionResponse other = (MVPaymentAccountSubscriptionResponse) object;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int i = 0;
        i = Boolean.valueOf(isSetSubscriptions()).compareTo(Boolean.valueOf(other.isSetSubscriptions()));
        if (i != 0)
            return i;
        if (isSetSubscriptions()) {
            i = this.subscriptions.compareTo(other.subscriptions);
            if (i != 0)
                return i;
        }
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null)
            return false;
        if ((object instanceof MVPaymentAccountSubscriptionResponse)) {
            MVPaymentAccountSubscriptionResponse other = (MVPaymentAccountSubscriptionResponse) object;
            boolean thisSet = isSetSubscriptions();
            boolean otherSet = other.isSetSubscriptions();
            // Returns false when exactly one side is set, or when both are set and the
            // subscriptions differ. Both unset counts as equal.
            if ((thisSet || otherSet) && ((!thisSet) || (!otherSet) || (!this.subscriptions.equals(other.subscriptions))))
                return false;
            return true;
        }
        return false;
    }

    @Override
    public final void read(TProtocol protocol) throws TException {
        ((SchemeFactory) schemes.get(protocol.getScheme())).getScheme().read(protocol, this);
    }

    @Override
    public final int hashCode() {
        // Appends the presence flag before the value, so an unset response and a set one hash from
        // different inputs, matching how equals treats presence.
        HashCodeBuilder builder = new HashCodeBuilder(1);

        boolean set = isSetSubscriptions();
        builder.append(set);
        if (set)
            builder.append(this.subscriptions);
        return builder.hash;
    }

    @Override
    public final String toString() {
        // An unset field prints as MVPaymentAccountSubscriptionResponse(subscriptions:null).
        StringBuilder builder = new StringBuilder("MVPaymentAccountSubscriptionResponse(");
        builder.append("subscriptions:");
        if (this.subscriptions == null)
            builder.append("null");
        else
            builder.append(this.subscriptions);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Links Thrift field id 1 and the name "subscriptions" to one constant for metadata and
     * generic field access.
     */
    public static enum _Fields
            implements TFieldIdEnum {
        SUBSCRIPTIONS((short) 1, "subscriptions");

        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        static {
            // Fills byName once, when the enum is initialized, keyed by each constant's field
            // name, so findByName is a plain map lookup that returns null for unknown names.
            Iterator iterator = EnumSet.allOf(_Fields.class).iterator();
            while (iterator.hasNext()) {
                _Fields field = (_Fields) iterator.next();
                byName.put(field.getFieldName(), field);
            }
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        /**
         * Only id 1 is known; any other id returns null, which findByThriftIdOrThrow turns into an
         * IllegalArgumentException.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return SUBSCRIPTIONS;
            }
            return null;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        public String getFieldName() {
            return this._fieldName;
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields field = findByThriftId(fieldId);
            if (field == null)
                throw new IllegalArgumentException(MessageFormatter.concat(fieldId, "Field ", " doesn't exist!"));
            return field;
        }
    }

    public static final class MVPaymentAccountSubscriptionResponseTupleSchemeFactory
            implements SchemeFactory {
        /**
         * Each call returns a fresh scheme instance; the schemes hold no state between calls.
         */
        @Override
        public final IScheme getScheme() {
            return new MVPaymentAccountSubscriptionResponse.MVPaymentAccountSubscriptionResponseTupleScheme();
        }
    }

    public static final class MVPaymentAccountSubscriptionResponseStandardSchemeFactory
            implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVPaymentAccountSubscriptionResponse.MVPaymentAccountSubscriptionResponseStandardScheme();
        }
    }

    public static final class MVPaymentAccountSubscriptionResponseTupleScheme
            extends TupleScheme {
        @Override
        public final void write(TProtocol protocol, TBase base) throws TException {
            MVPaymentAccountSubscriptionResponse response = (MVPaymentAccountSubscriptionResponse) base;
            TTupleProtocol tuple = (TTupleProtocol) protocol;
            BitSet optionals = new BitSet();
            if (response.isSetSubscriptions()) {
                optionals.set(0);
            }
            tuple.writeBitSet(optionals, 1);
            if (response.isSetSubscriptions()) {
                response.subscriptions.write(tuple);
            }
        }

        @Override
        public final void read(TProtocol protocol, TBase base) throws TException {
            MVPaymentAccountSubscriptionResponse response = (MVPaymentAccountSubscriptionResponse) base;
            TTupleProtocol tuple = (TTupleProtocol) protocol;
            // When bit 0 is clear, nothing is assigned, so a reused response keeps whatever
            // subscriptions it already held rather than becoming null.
            if (tuple.readBitSet(1).get(0)) {
                response.subscriptions = new MVPaymentAccountSubscriptions();
                response.subscriptions.read(tuple);
            }
        }
    }

    public static final class MVPaymentAccountSubscriptionResponseStandardScheme
            extends StandardScheme {
        @Override
        public final void write(TProtocol protocol, TBase base) throws TException {
            MVPaymentAccountSubscriptionResponse response = (MVPaymentAccountSubscriptionResponse) base;
            MVPaymentAccountSubscriptions subscriptions = response.subscriptions;
            TField field = MVPaymentAccountSubscriptionResponse.SUBSCRIPTIONS_FIELD_DESC;
            // begins the struct
            protocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // An unset field writes nothing, so the struct on the wire then holds only the stop
            // marker.
            if (response.subscriptions != null) {
                protocol.writeFieldBegin(MVPaymentAccountSubscriptionResponse.SUBSCRIPTIONS_FIELD_DESC);
                response.subscriptions.write(protocol);
                protocol.writeFieldEnd();
            }
            // The stop marker is what ends the reader's loop; without it the reader would keep
            // reading past this struct.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public final void read(TProtocol protocol, TBase base) throws TException {
            MVPaymentAccountSubscriptionResponse response = (MVPaymentAccountSubscriptionResponse) base;
            protocol.readStructBegin();
            // Loops over field headers until the type-0 stop marker, then returns; fields may
            // arrive in any order.
            while (true) {
                TField field = protocol.readFieldBegin();
                byte type = field.type;
                // a stop field ends the struct
                if (type == 0) {
                    protocol.readStructEnd();
                    MVPaymentAccountSubscriptions subscriptions = response.subscriptions;
                    return;
                }
                // Unknown ids are skipped, so extra fields from a sender are tolerated. An id 1
                // with a type other than struct is skipped too, leaving the field as it was.
                if (field.id != 1) {
                    TProtocolUtil.skip(protocol, type);
                } else if (type == 12) {
                    // A fresh object each time, so a repeated id 1 replaces the earlier value
                    // instead of merging into it.
                    response.subscriptions = new MVPaymentAccountSubscriptions();
                    response.subscriptions.read(protocol);
                } else {
                    TProtocolUtil.skip(protocol, type);
                }
                protocol.readFieldEnd();
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These generic accessors hand the work to StructFields together with this instance, looking the
   * field up by its _Fields constant.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
