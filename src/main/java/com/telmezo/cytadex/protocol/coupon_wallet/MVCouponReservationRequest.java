/*
 * Models a request holding one string, couponCode, as a Thrift struct in which null means the
 * field is unset. Thrift reads and writes go through read and write. These look up a scheme
 * factory in the static schemes map by the protocol's scheme class, then hand the work to either a
 * tagged standard scheme or a compact tuple scheme. Equality, hashing and ordering all check
 * presence first and only then the value. Java serialization is routed through the compact
 * protocol, and the static block builds the field descriptor and metadata before any instance is
 * used.
 */
package com.telmezo.cytadex.protocol.coupon_wallet;

import hashing.HashCodeBuilder;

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

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MVCouponReservationRequest implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Null marks the field as unset: isSetCouponCode, both schemes and toString test it, and the
     * writers then emit nothing for it.
     */
    public String couponCode;
    /**
     * Header written before couponCode by the standard scheme. Type 11 is Thrift's STRING and id 1
     * is the id the standard reader switches on, so both must stay in step with the case in
     * MVCouponReservationRequestStandardScheme.read.
     */
    public static final TField COUPON_CODE_FIELD_DESC;
    /**
     * Maps StandardScheme.class and TupleScheme.class to their factories. read and write use the
     * protocol's getScheme() result as the key, so only those two classes find an entry.
     */
    public static final HashMap schemes;
    /**
     * Read-only view of field metadata keyed by _Fields; requirement byte 3 is Thrift's DEFAULT
     * requirement, so the field is neither required nor marked optional.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        COUPON_CODE_FIELD_DESC = new TField("couponCode", (byte)11, (short)1);
        schemes = new HashMap<>();
        // EnumMap keeps entries in _Fields declaration order; it is wrapped unmodifiable before
        // being published.
        final Map<_Fields, FieldMetaData> map = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        map.put(_Fields.COUPON_CODE, new FieldMetaData("couponCode", (byte)3, new FieldValueMetaData((byte)11, false)));
        metaDataMap = Collections.unmodifiableMap(map);
        schemes.put(StandardScheme.class, new MVCouponReservationRequestStandardSchemeFactory());
        schemes.put(TupleScheme.class, new MVCouponReservationRequestTupleSchemeFactory());
        // Registers the map with libthrift's FieldMetaData so metadata lookups by class find it;
        // this runs after metaDataMap is assigned, so the registered map is complete.
        FieldMetaData.addStructMetaDataMap(MVCouponReservationRequest.class, metaDataMap);
    }

    /**
     * Copies couponCode by reference, which is enough because Strings are immutable; an unset
     * source leaves this copy unset as well.
     */
    public MVCouponReservationRequest(final MVCouponReservationRequest other) {
        if (other.isSetCouponCode()) {
            this.couponCode = other.couponCode;
        }
    }

    @Override
    public final TBase deepCopy() {
        // Delegates to the copy constructor, so the result has the same presence and value as this
        // one.
        return new MVCouponReservationRequest(this);
    }

    public final boolean isSetCouponCode() {
        return this.couponCode != null;
    }

    @Override
    public final boolean equals(final Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof MVCouponReservationRequest) {
            final MVCouponReservationRequest request = (MVCouponReservationRequest)that;
            final boolean this_present_couponCode = this.isSetCouponCode();
            final boolean that_present_couponCode = request.isSetCouponCode();
            // True when both are unset, or both are set with equal strings; one set and one unset
            // gives false. For example, two requests holding "A" are equal, while one holding "A"
            // and a new empty one are not.
            if ((!this_present_couponCode && !that_present_couponCode) || (this_present_couponCode && that_present_couponCode && this.couponCode.equals(request.couponCode))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Feeds the presence flag and then, only when present, the string into HashCodeBuilder,
        // following the same two cases equals distinguishes.
        final HashCodeBuilder builder = new HashCodeBuilder(1);
        final boolean present_couponCode = this.isSetCouponCode();
        builder.appendBoolean(present_couponCode);
        if (present_couponCode) {
            builder.appendObject(this.couponCode);
        }
        return builder.hash;
    }

    @Override
    public final int compareTo(final Object o) {
        // The cast runs before the class check, so an argument that is not an
        // MVCouponReservationRequest throws ClassCastException rather than reaching the name
        // comparison.
        final MVCouponReservationRequest other = (MVCouponReservationRequest)o;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        // Boolean.compareTo orders false before true, so an unset request sorts before a set one;
        // only when both are set does the string comparison decide, e.g. "AB" before "AC".
        lastComparison = Boolean.valueOf(this.isSetCouponCode()).compareTo(other.isSetCouponCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetCouponCode()) {
            lastComparison = this.couponCode.compareTo(other.couponCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public MVCouponReservationRequest() {
    }

    /**
     * A null argument leaves the field unset, the same as the no-argument constructor.
     */
    public MVCouponReservationRequest(final String couponCode) {
        this();
        this.couponCode = couponCode;
    }

    /**
     * Creates a fresh scheme for the protocol's scheme class, which parses fields into this
     * instance.
     */
    @Override
    public final void read(final TProtocol iprot) throws TException {
        ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Same dispatch for output; the chosen scheme decides whether couponCode is tagged with a
     * field header or flagged in a bitset.
     */
    @Override
    public final void write(final TProtocol oprot) throws TException {
        ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("MVCouponReservationRequest(");
        builder.append("couponCode:");
        // An unset field still appears in the text as couponCode:null, while a set one prints e.g.
        // MVCouponReservationRequest(couponCode:ABC).
        if (this.couponCode == null) {
            builder.append("null");
        }
        else {
            builder.append(this.couponCode);
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * Java serialization hook: instead of default field serialization, the struct is written with
     * TCompactProtocol over the object stream. That protocol reports the standard scheme, so the
     * tagged format is used.
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        try {
            this.write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        }
        catch (TException te) {
            // Wraps the Thrift failure so callers see the IOException that the serialization
            // contract allows.
            throw new IOException(te);
        }
    }

    /**
     * Mirror of writeObject; it must read with the same protocol writeObject wrote, or the stream
     * will not parse.
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        }
        catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Returns a new scheme object on every getScheme call, so no parse state is shared between
     * reads.
     */
    public static final class MVCouponReservationRequestStandardSchemeFactory implements SchemeFactory {
        public MVCouponReservationRequestStandardSchemeFactory() {
        }

        @Override
        public final IScheme getScheme() {
            return new MVCouponReservationRequestStandardScheme();
        }
    }

    public static final class MVCouponReservationRequestStandardScheme extends StandardScheme {
        public MVCouponReservationRequestStandardScheme() {
        }

        @Override
        public final void read(final TProtocol iprot, final TBase base) throws TException {
            final MVCouponReservationRequest struct = (MVCouponReservationRequest)base;
            iprot.readStructBegin();
            TField schemeField;
            // Reads tagged fields until the STOP marker (type 0). Fields may arrive in any order,
            // and each is dispatched on its id.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: {
                        // Only a STRING-typed field 1 is accepted; a field 1 of any other type is
                        // skipped, leaving couponCode untouched.
                        if (schemeField.type == 11) {
                            struct.couponCode = iprot.readString();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    // Unknown ids are skipped by their type, so data carrying extra fields still
                    // parses.
                    default: {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                }
                iprot.readFieldEnd();
            }
            // A stream without field 1 leaves couponCode at whatever value it had before read; it
            // is not reset to null.
            iprot.readStructEnd();
        }

        @Override
        public final void write(final TProtocol oprot, final TBase base) throws TException {
            final MVCouponReservationRequest struct = (MVCouponReservationRequest)base;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // An unset couponCode is left out entirely, so reading the output back yields an unset
            // field.
            if (struct.couponCode != null) {
                oprot.writeFieldBegin(MVCouponReservationRequest.COUPON_CODE_FIELD_DESC);
                oprot.writeString(struct.couponCode);
                oprot.writeFieldEnd();
            }
            // The STOP marker is what ends the field loop in the reader above.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static final class MVCouponReservationRequestTupleSchemeFactory implements SchemeFactory {
        public MVCouponReservationRequestTupleSchemeFactory() {
        }

        @Override
        public final IScheme getScheme() {
            return new MVCouponReservationRequestTupleScheme();
        }
    }

    /**
     * The tuple encoding carries no field ids or types, only a presence bitset followed by values
     * in fixed order, so writer and reader must use the same field layout.
     */
    public static final class MVCouponReservationRequestTupleScheme extends TupleScheme {
        public MVCouponReservationRequestTupleScheme() {
        }

        @Override
        public final void write(final TProtocol prot, final TBase base) throws TException {
            final MVCouponReservationRequest struct = (MVCouponReservationRequest)base;
            final TTupleProtocol oprot = (TTupleProtocol)prot;
            // Bit 0 marks whether couponCode follows.
            final BitSet optionals = new BitSet();
            if (struct.isSetCouponCode()) {
                optionals.set(0);
            }
            // Width 1 because there is one optional field, and the reader must pass the same
            // width. For couponCode "ABC", the bitset has bit 0 set and the string follows; for
            // null, only the bitset is written.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetCouponCode()) {
                oprot.writeString(struct.couponCode);
            }
        }

        @Override
        public final void read(final TProtocol prot, final TBase base) throws TException {
            final MVCouponReservationRequest struct = (MVCouponReservationRequest)base;
            final TTupleProtocol iprot = (TTupleProtocol)prot;
            final BitSet incoming = iprot.readBitSet(1);
            // The string is read only when bit 0 was set, mirroring the writer; otherwise
            // couponCode keeps its prior value.
            if (incoming.get(0)) {
                struct.couponCode = iprot.readString();
            }
        }
    }

    /**
     * Maps Thrift field id 1 and the name "couponCode" to the single constant COUPON_CODE.
     */
    public enum _Fields implements TFieldIdEnum {
        COUPON_CODE((short)1, "couponCode");

        private static final Map<String, _Fields> byName;
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Any id other than 1 yields null.
         */
        public static _Fields findByThriftId(final int fieldId) {
            switch (fieldId) {
                case 1: {
                    return _Fields.COUPON_CODE;
                }
                default: {
                    return null;
                }
            }
        }

        public static _Fields findByThriftIdOrThrow(final int fieldId) {
            final _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                // Throws instead of returning null; the message text is built by
                // MessageFormatter.concat from the id and the two fragments.
                throw new IllegalArgumentException(MessageFormatter.concat(fieldId, "Field ", " doesn't exist!"));
            }
            return fields;
        }

        /**
         * Unknown names, including null, return null because HashMap.get finds no entry.
         */
        public static _Fields findByName(final String name) {
            return _Fields.byName.get(name);
        }

        private _Fields(final short thriftId, final String fieldName) {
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

        static {
            // Runs after the enum constants are constructed, so getFieldName is available for each
            // one while the index is filled.
            byName = new HashMap<String, _Fields>();
            for (final _Fields field : EnumSet.allOf(_Fields.class)) {
                _Fields.byName.put(field.getFieldName(), field);
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Presence, value access, assignment and clearing by field are forwarded to StructFields with
   * this instance; fieldForId passes only the class.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
