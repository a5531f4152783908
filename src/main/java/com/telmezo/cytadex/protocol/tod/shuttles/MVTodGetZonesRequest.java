/*
 * Holds a request with one optional string, providerId, and moves it to and from Thrift wire
 * formats. The read and write methods look up a scheme factory in the static schemes map, keyed by
 * the scheme class the protocol reports. The standard scheme writes a tagged field 1 of string
 * type, while the tuple scheme writes a one-bit presence mask followed by the bare string.
 * Presence means providerId is non-null, and equals, hashCode, compareTo, the copy constructor and
 * both schemes all branch on that same test. The static block must fill schemes and metaDataMap
 * before any read or write.
 */
package com.telmezo.cytadex.protocol.tod.shuttles;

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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.IScheme;

public class MVTodGetZonesRequest implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Descriptor for field id 1, where byte 11 is Thrift's string type; the standard writer emits
     * it just before the value.
     */
    public static final TField PROVIDER_ID_FIELD_DESC = new TField("providerId", (byte)11, (short)1);
    /**
     * Null means unset; an instance with null here is written as an empty struct by the standard
     * scheme and as a clear bit by the tuple scheme.
     */
    public String providerId;
    /**
     * Read and write find a scheme here only for the two keys put in the static block,
     * StandardScheme and TupleScheme.
     */
    public static final HashMap<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    /**
     * Set once in the static block and wrapped unmodifiable, so later puts on it throw.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public MVTodGetZonesRequest() {
    }

    public MVTodGetZonesRequest(String providerId) {
        this();
        this.providerId = providerId;
    }

    /**
     * Copies only the reference, which is enough for deepCopy because strings are immutable; a
     * null in other leaves this field null, as the no-arg constructor does.
     */
    public MVTodGetZonesRequest(MVTodGetZonesRequest other) {
        if (other.isSetProviderId()) {
            this.providerId = other.providerId;
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVTodGetZonesRequest(this);
    }

    public final boolean isSetProviderId() {
        return this.providerId != null;
    }

    @Override
    public final boolean equals(Object that) {
        // Two instances are equal when both lack providerId or both hold equal strings; null
        // against "a" is unequal, and null against null is equal.
        if (that == null) {
            return false;
        } else if (that instanceof MVTodGetZonesRequest) {
            MVTodGetZonesRequest other = (MVTodGetZonesRequest)that;
            boolean this_present_providerId = this.isSetProviderId();
            boolean that_present_providerId = other.isSetProviderId();
            if (!this_present_providerId && !that_present_providerId) {
                return true;
            } else {
                return !this_present_providerId || !that_present_providerId ? false : this.providerId.equals(other.providerId);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Adds the presence flag first and the string only when it is set, so every unset instance
        // feeds the builder the same input and hashes alike, matching equals.
        HashCodeBuilder builder = new HashCodeBuilder(1);
        boolean present_providerId = this.isSetProviderId();
        builder.appendBoolean(present_providerId);
        if (present_providerId) {
            builder.appendObject(this.providerId);
        }

        return builder.hash;
    }

    @Override
    public final int compareTo(Object o) {
        MVTodGetZonesRequest other = (MVTodGetZonesRequest)o;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            // Unset sorts before set because Boolean false orders below true; when both are set
            // the strings compare lexicographically, so "a" comes before "b".
            lastComparison = Boolean.valueOf(this.isSetProviderId()).compareTo(other.isSetProviderId());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetProviderId()) {
                    lastComparison = this.providerId.compareTo(other.providerId);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                return 0;
            }
        }
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        // Protocols report StandardScheme by default and TTupleProtocol reports TupleScheme; the
        // factory builds a fresh scheme object on each call.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVTodGetZonesRequest(");
        sb.append("providerId:");
        if (this.providerId == null) {
            sb.append("null");
        } else {
            sb.append(this.providerId);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Java deserialization reads the compact Thrift encoding instead of the default field layout,
     * and a TException is wrapped so callers see only IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Uses the same compact protocol as readObject, so each of the two hooks can read what
            // the other writes.
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        EnumMap<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Requirement byte 3 is Thrift's default requirement, and the value type 11 marks a plain
        // string that is not a typedef.
        tmpMap.put(MVTodGetZonesRequest._Fields.PROVIDER_ID, new FieldMetaData("providerId", (byte)3, new FieldValueMetaData((byte)11, false)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class so Thrift metadata lookups by class can find it.
        FieldMetaData.addStructMetaDataMap(MVTodGetZonesRequest.class, metaDataMap);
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
            MVTodGetZonesRequest struct = (MVTodGetZonesRequest)base;
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // bit 0 marks whether providerId is present
            BitSet optionals = new BitSet();
            if (struct.isSetProviderId()) {
                optionals.set(0);
            }

            // Width 1 covers the single optional field; the reader has to ask for the same width,
            // as it does when it reads the bitset back.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetProviderId()) {
                oprot.writeString(struct.providerId);
            }

        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVTodGetZonesRequest struct = (MVTodGetZonesRequest)base;
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // Leaves providerId untouched when bit 0 is clear, so a reused instance keeps any
            // earlier value.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                struct.providerId = iprot.readString();
            }

        }
    }

    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVTodGetZonesRequest struct = (MVTodGetZonesRequest)base;
            iprot.readStructBegin();

            // Reads field headers until one has type 0, Thrift's stop marker, which ends the
            // struct.
            while(true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    return;
                }

                // Unknown ids, and id 1 arriving with a non-string type, are skipped rather than
                // failing, so unexpected fields don't abort the read.
                switch(schemeField.id) {
                    case 1:
                        if (schemeField.type == 11) {
                            struct.providerId = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Every field that is read or skipped is closed before the next header is read, as
                // the protocol's read order requires.
                iprot.readFieldEnd();
            }
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVTodGetZonesRequest struct = (MVTodGetZonesRequest)base;
            // Starts an unnamed struct; a null providerId is omitted entirely, so the reader
            // leaves the field null.
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (struct.providerId != null) {
                oprot.writeFieldBegin(MVTodGetZonesRequest.PROVIDER_ID_FIELD_DESC);
                oprot.writeString(struct.providerId);
                oprot.writeFieldEnd();
            }

            // The stop marker is what ends the reader's loop, so it has to come before
            // writeStructEnd.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Maps field ids and names to constants for Thrift's metadata and field-lookup paths.
     */
    public static enum _Fields implements TFieldIdEnum {
        PROVIDER_ID((short)1, "providerId");

        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for any id other than 1; callers that need a hard failure use the OrThrow
         * variant instead.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return PROVIDER_ID;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * Looks up by the exact wire name, so "providerId" matches while "PROVIDER_ID" returns
         * null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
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
            // Fills byName once while the enum class initializes, keyed by each constant's field
            // name.
            Iterator<_Fields> iterator = EnumSet.allOf(_Fields.class).iterator();

            while(iterator.hasNext()) {
                _Fields field = iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Like fieldForId, each of these passes this instance, or its class, to StructFields and keeps
   * no field logic of its own.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
