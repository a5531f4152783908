/*
 * Carries a ride-cancellation request as a Thrift struct of three fields: a cancellation id, an
 * optional cancellation fee and a cancellation option string. Reads and writes go through read and
 * write, which pick the StandardScheme or TupleScheme from the static factory map by the
 * protocol's scheme class. Java serialization reuses that path over a compact protocol. The three
 * public fields are the only wire state, and a null field counts as unset, which equals, hashCode
 * and compareTo all follow. The _Fields enum and the static metadata map tie each field to its
 * wire id and name.
 */
package com.telmezo.cytadex.protocol.tod.passenger;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;

import app.support.MessageFormatter;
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
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVTodCancelRideRequest implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Each descriptor holds the name, Thrift type and field id that StandardScheme writes as a
     * field header; type 12 is a struct and 11 a string, and ids 1 to 3 match the _Fields
     * constants and the read switch.
     */
    public static final TField ID_FIELD_DESC = new TField("id", (byte)12, (short)1);
    public static final TField CANCELLATION_FEE_FIELD_DESC = new TField("cancellationFee", (byte)12, (short)2);
    public static final TField CANCELLATION_OPTION_ID_FIELD_DESC = new TField("cancellationOptionId", (byte)11, (short)3);
    /**
     * Keyed by scheme class so read and write can look up a factory from protocol.getScheme();
     * only the standard and tuple scheme classes are registered here.
     */
    public static final HashMap<Class<?>, org.apache.thrift.scheme.SchemeFactory> STANDARD_SCHEME_FACTORIES;
    public MVCancellationId id;
    public MVCurrencyAmount cancellationFee;
    public String cancellationOptionId;
    /**
     * Filled once in the static block and published read-only, so callers cannot change the
     * per-field requirement and type data.
     */
    public static final Map<_Fields, FieldMetaData> METADATA;
    /**
     * Lists CANCELLATION_FEE as the only optional field, matching the optional requirement given
     * to it in METADATA.
     */
    private _Fields[] optionals;

    public MVTodCancelRideRequest() {
        this.optionals = new _Fields[]{_Fields.CANCELLATION_FEE};
    }

    /**
     * Sets only the two non-optional fields; cancellationFee stays null, so it is unset until
     * assigned.
     */
    public MVTodCancelRideRequest(final MVCancellationId id, final String cancellationOptionId) {
        this();
        this.id = id;
        this.cancellationOptionId = cancellationOptionId;
    }

    /**
     * Does not call this(), so it sets optionals itself. Nested structs go through their own
     * copying constructors, while the String is shared, which is harmless because Java strings are
     * immutable.
     */
    public MVTodCancelRideRequest(final MVTodCancelRideRequest request) {
        this.optionals = new _Fields[] { _Fields.CANCELLATION_FEE };
        if (request.isSetId()) {
            this.id = new MVCancellationId(request.id);
        }
        if (request.isSetCancellationFee()) {
            this.cancellationFee = new MVCurrencyAmount(request.cancellationFee);
        }
        if (request.isSetCancellationOptionId()) {
            this.cancellationOptionId = request.cancellationOptionId;
        }
    }

    @Override
    public TBase deepCopy() {
        // The copy constructor does the work, so a field left null in this object stays null in
        // the copy.
        return new MVTodCancelRideRequest(this);
    }

    public boolean isSetId() {
        return this.id != null;
    }

    public boolean isSetCancellationFee() {
        return this.cancellationFee != null;
    }

    public boolean isSetCancellationOptionId() {
        return this.cancellationOptionId != null;
    }

    @Override
    public boolean equals(final Object o) {
        // The instanceof test already rejects null; a subclass instance also passes this check.
        if (o == null || !(o instanceof MVTodCancelRideRequest)) {
            return false;
        }
        final MVTodCancelRideRequest todCancelRideRequest = (MVTodCancelRideRequest)o;
        final boolean setId = this.isSetId();
        final boolean setId2 = todCancelRideRequest.isSetId();
        // Rejects when exactly one side has an id, or both have one and they differ; when neither
        // has one, comparison moves on to the fee.
        if ((setId || setId2) && (!setId || !setId2 || !this.id.equals(todCancelRideRequest.id))) {
            return false;
        }
        final boolean setCancellationFee = this.isSetCancellationFee();
        final boolean setCancellationFee2 = todCancelRideRequest.isSetCancellationFee();
        if ((setCancellationFee || setCancellationFee2) && (!setCancellationFee || !setCancellationFee2 || !this.cancellationFee.equals(todCancelRideRequest.cancellationFee))) {
            return false;
        }
        final boolean setCancellationOptionId = this.isSetCancellationOptionId();
        final boolean setCancellationOptionId2 = todCancelRideRequest.isSetCancellationOptionId();
        // Two unset option ids count as equal. For example, two requests with equal ids, no fee
        // and null option ids are equal.
        return (!setCancellationOptionId && !setCancellationOptionId2) || (setCancellationOptionId && setCancellationOptionId2 && this.cancellationOptionId.equals(todCancelRideRequest.cancellationOptionId));
    }

    @Override
    public int hashCode() {
        // Presence flags go in before each value, in the same field order equals uses, so objects
        // equal under equals reach the same result.
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1);
        hashCodeBuilder.g(this.isSetId());
        if (this.isSetId()) {
            hashCodeBuilder.e(this.id);
        }
        hashCodeBuilder.g(this.isSetCancellationFee());
        if (this.isSetCancellationFee()) {
            hashCodeBuilder.e(this.cancellationFee);
        }
        hashCodeBuilder.g(this.isSetCancellationOptionId());
        if (this.isSetCancellationOptionId()) {
            hashCodeBuilder.e(this.cancellationOptionId);
        }
        return hashCodeBuilder.b;
    }

    @Override
    public int compareTo(final Object o) {
        final MVTodCancelRideRequest todCancelRideRequest = (MVTodCancelRideRequest)o;
        // The cast above already throws ClassCastException for unrelated types, so this branch
        // only separates subclasses, ordering them by class name.
        if (!this.getClass().equals(todCancelRideRequest.getClass())) {
            return this.getClass().getName().compareTo(todCancelRideRequest.getClass().getName());
        }
        // Boolean ordering puts false before true, so an object without an id sorts before one
        // with an id, whatever the other fields hold.
        int n = Boolean.valueOf(this.isSetId()).compareTo(todCancelRideRequest.isSetId());
        if (n != 0) {
            return n;
        }
        // Values are compared only when both sides are set, since the presence check above already
        // returned for a mismatch.
        if (this.isSetId() && (n = this.id.compareTo(todCancelRideRequest.id)) != 0) {
            return n;
        }
        n = Boolean.valueOf(this.isSetCancellationFee()).compareTo(todCancelRideRequest.isSetCancellationFee());
        if (n != 0) {
            return n;
        }
        if (this.isSetCancellationFee() && (n = this.cancellationFee.compareTo(todCancelRideRequest.cancellationFee)) != 0) {
            return n;
        }
        n = Boolean.valueOf(this.isSetCancellationOptionId()).compareTo(todCancelRideRequest.isSetCancellationOptionId());
        if (n != 0) {
            return n;
        }
        if (this.isSetCancellationOptionId() && (n = this.cancellationOptionId.compareTo(todCancelRideRequest.cancellationOptionId)) != 0) {
            return n;
        }
        return 0;
    }

    @Override
    public void read(final TProtocol protocol) throws TException {
        // Any protocol whose scheme class is not one of the two registered keys gets null from the
        // map and fails here with a NullPointerException.
        MVTodCancelRideRequest.STANDARD_SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().read(protocol, this);
    }

    @Override
    public void write(final TProtocol protocol) throws TException {
        MVTodCancelRideRequest.STANDARD_SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().write(protocol, this);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MVTodCancelRideRequest(");
        sb.append("id:");
        if (this.id == null) {
            sb.append("null");
        }
        else {
            sb.append(this.id);
        }
        // The optional fee appears only when set, while id and cancellationOptionId are always
        // printed, as "null" when absent.
        if (this.isSetCancellationFee()) {
            sb.append(", ");
            sb.append("cancellationFee:");
            if (this.cancellationFee == null) {
                sb.append("null");
            }
            else {
                sb.append(this.cancellationFee);
            }
        }
        sb.append(", ");
        sb.append("cancellationOptionId:");
        if (this.cancellationOptionId == null) {
            sb.append("null");
        }
        else {
            sb.append(this.cancellationOptionId);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Java deserialization bypasses the Thrift constructors and fills the fields by reading the
     * compact-protocol bytes that writeObject produced; a TException is wrapped so the
     * ObjectInputStream contract of IOException holds.
     */
    private void readObject(final ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            this.read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        }
        catch (TException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Writes the struct in Thrift compact form instead of default Java field serialization, so
     * readObject must read it back the same way.
     */
    private void writeObject(final ObjectOutputStream objectOutputStream) throws IOException {
        try {
            this.write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        }
        catch (TException ex) {
            throw new IOException(ex);
        }
    }

    static {
        STANDARD_SCHEME_FACTORIES = new HashMap<Class<?>, org.apache.thrift.scheme.SchemeFactory>();
        MVTodCancelRideRequest.STANDARD_SCHEME_FACTORIES.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        MVTodCancelRideRequest.STANDARD_SCHEME_FACTORIES.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        final EnumMap<_Fields, FieldMetaData> enumMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Requirement byte 3 is Thrift's default requirement and 2 (on the fee) is optional; the
        // nested value metadata gives the struct class or string type.
        enumMap.put(_Fields.ID, new FieldMetaData("id", (byte)3, new StructMetaData((byte) 12, MVCancellationId.class)));
        enumMap.put(_Fields.CANCELLATION_FEE, new FieldMetaData("cancellationFee", (byte)2, new StructMetaData((byte) 12, MVCurrencyAmount.class)));
        enumMap.put(_Fields.CANCELLATION_OPTION_ID, new FieldMetaData("cancellationOptionId", (byte)3, new FieldValueMetaData((byte)11, false)));
        // Registers the map globally with FieldMetaData so generic Thrift code can look up this
        // class's field metadata.
        FieldMetaData.addStructMetaDataMap(MVTodCancelRideRequest.class, METADATA = Collections.unmodifiableMap((Map<? extends _Fields, ? extends FieldMetaData>)enumMap));
    }

    public enum _Fields implements TFieldIdEnum
    {
        ID((short)1, "id"),
        CANCELLATION_FEE((short)2, "cancellationFee"),
        CANCELLATION_OPTION_ID((short)3, "cancellationOptionId");

        private static final Map<String, _Fields> byName;
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for any id other than 1, 2 or 3, so callers must handle unknown ids
         * themselves or use findByThriftIdOrThrow.
         */
        public static _Fields findByThriftId(final int n) {
            switch (n) {
                case 1: {
                    return _Fields.ID;
                }
                case 2: {
                    return _Fields.CANCELLATION_FEE;
                }
                case 3: {
                    return _Fields.CANCELLATION_OPTION_ID;
                }
                default: {
                    return null;
                }
            }
        }

        public static _Fields findByThriftIdOrThrow(final int i) {
            final _Fields byThriftId = findByThriftId(i);
            if (byThriftId == null) {
                // Builds the message from the unknown id and the two text parts.
                throw new IllegalArgumentException(MessageFormatter.format(i, "Field ", " doesn't exist!"));
            }
            return byThriftId;
        }

        public static _Fields findByName(final String key) {
            // Returns null for an unknown name, since the lookup is a plain HashMap get.
            return _Fields.byName.get(key);
        }

        private _Fields(final short thriftId, final String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            // Enum constants exist before this static block runs, so every constant is indexed by
            // its field name here.
            byName = new HashMap<String, _Fields>();
            final Iterator iterator = EnumSet.allOf(_Fields.class).iterator();
            while (iterator.hasNext()) {
                final _Fields fields = (_Fields)iterator.next();
                _Fields.byName.put(fields.getFieldName(), fields);
            }
        }
    }

    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme
    {
        @Override
        public void write(final TProtocol protocol, final TBase tBase) throws TException {
            final MVTodCancelRideRequest obj = (MVTodCancelRideRequest)tBase;
            final TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
            // Bit i marks field i + 1 as present. For example, with an id and an option id but no
            // fee, bits 0 and 2 are set and the id struct is followed directly by the string.
            final BitSet set = new BitSet();
            if (obj.isSetId()) {
                set.set(0);
            }
            if (obj.isSetCancellationFee()) {
                set.set(1);
            }
            if (obj.isSetCancellationOptionId()) {
                set.set(2);
            }
            // Tuple encoding writes no field headers, so the three-bit mask is the only presence
            // data and the value order below must match read exactly.
            tupleProtocol.writeBitSet(set, 3);
            if (obj.isSetId()) {
                obj.id.write(tupleProtocol);
            }
            if (obj.isSetCancellationFee()) {
                obj.cancellationFee.write(tupleProtocol);
            }
            if (obj.isSetCancellationOptionId()) {
                tupleProtocol.writeString(obj.cancellationOptionId);
            }
        }

        @Override
        public void read(final TProtocol protocol, final TBase tBase) throws TException {
            final MVTodCancelRideRequest obj = (MVTodCancelRideRequest)tBase;
            final TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
            // Fields whose bit is clear are left as they were on obj, not reset to null.
            final BitSet incoming = tupleProtocol.readBitSet(3);
            if (incoming.get(0)) {
                (obj.id = new MVCancellationId()).read(tupleProtocol);
            }
            if (incoming.get(1)) {
                (obj.cancellationFee = new MVCurrencyAmount()).read(tupleProtocol);
            }
            if (incoming.get(2)) {
                obj.cancellationOptionId = tupleProtocol.readString();
            }
        }
    }

    public static final class TupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory
    {
        @Override
        public org.apache.thrift.scheme.IScheme getScheme() {
            return new TupleScheme();
        }
    }

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme
    {
        @Override
        public void read(final TProtocol protocol, final TBase tBase) throws TException {
            final MVTodCancelRideRequest obj = (MVTodCancelRideRequest)tBase;
            protocol.readStructBegin();
            while (true) {
                final TField f = protocol.readFieldBegin();
                final byte b = f.type;
                // Type 0 is Thrift's stop marker, written by writeFieldStop, and ends the field
                // loop.
                if (b == 0) {
                    break;
                }
                switch (f.id) {
                    case 1: {
                        // A field whose id is known but whose wire type is not a struct is skipped
                        // rather than read, so a type mismatch drops that value.
                        if (b != 12) {
                            TProtocolUtil.skip(protocol, b);
                            break;
                        }
                        (obj.id = new MVCancellationId()).read(protocol);
                        break;
                    }
                    case 2: {
                        if (b != 12) {
                            TProtocolUtil.skip(protocol, b);
                            break;
                        }
                        (obj.cancellationFee = new MVCurrencyAmount()).read(protocol);
                        break;
                    }
                    case 3: {
                        if (b != 11) {
                            TProtocolUtil.skip(protocol, b);
                            break;
                        }
                        obj.cancellationOptionId = protocol.readString();
                        break;
                    }
                    // Unknown field ids are skipped whole, which lets this reader accept data from
                    // a writer with extra fields.
                    default: {
                        TProtocolUtil.skip(protocol, b);
                        break;
                    }
                }
                // Runs after every handled or skipped field, keeping the protocol's field framing
                // balanced.
                protocol.readFieldEnd();
            }
            // No check follows that the non-optional fields arrived, so a message missing id or
            // cancellationOptionId leaves them null.
            protocol.readStructEnd();
        }

        @Override
        public void write(final TProtocol protocol, final TBase tBase) throws TException {
            final MVTodCancelRideRequest obj = (MVTodCancelRideRequest)tBase;
            protocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // Null fields are left out entirely, which the reader sees as unset.
            if (obj.id != null) {
                protocol.writeFieldBegin(MVTodCancelRideRequest.ID_FIELD_DESC);
                obj.id.write(protocol);
                protocol.writeFieldEnd();
            }
            if (obj.cancellationFee != null && obj.isSetCancellationFee()) {
                protocol.writeFieldBegin(MVTodCancelRideRequest.CANCELLATION_FEE_FIELD_DESC);
                obj.cancellationFee.write(protocol);
                protocol.writeFieldEnd();
            }
            if (obj.cancellationOptionId != null) {
                protocol.writeFieldBegin(MVTodCancelRideRequest.CANCELLATION_OPTION_ID_FIELD_DESC);
                protocol.writeString(obj.cancellationOptionId);
                protocol.writeFieldEnd();
            }
            // The stop marker is what the reader's type-0 check waits for; without it the read
            // loop would keep consuming bytes.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    public static final class StandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory
    {
        @Override
        public org.apache.thrift.scheme.IScheme getScheme() {
            // A new scheme instance is returned on each call, so no scheme state is shared between
            // reads or writes.
            return new StandardScheme();
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These four methods pass this instance together with the field to StructFields, while
   * fieldForId passes only the class.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
