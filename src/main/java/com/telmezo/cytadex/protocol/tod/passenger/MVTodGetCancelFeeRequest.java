/*
 * Carries one optional cancellation identifier as a Thrift request struct and moves it to and from
 * the wire. read and write look up a scheme factory in the static schemes map by the protocol's
 * scheme class. The field-tagged StandardScheme serves ordinary protocols, and TupleScheme serves
 * TTupleProtocol, which sends a one-bit presence mask instead of field headers. Java serialization
 * reuses the same path through TCompactProtocol. equals, hashCode and compareTo treat an unset id
 * as its own state, ordered before any set id. The static block fills schemes and metaDataMap
 * before any read or write can run.
 */
package com.telmezo.cytadex.protocol.tod.passenger;

import hashing.HashCodeBuilder;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVTodGetCancelFeeRequest implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Null means unset; isSetId, both schemes and toString all test this reference rather than a
     * separate flag.
     */
    public MVCancellationId id;
    /**
     * Header written before id in the standard scheme: name "id", Thrift type code 12 (struct),
     * field number 1; the reader matches on number and type, not on the name.
     */
    public static final TField FIELD_DESC = new TField("id", (byte) 12, (short) 1);
    // Keyed by the protocol's scheme base class
    public static final HashMap schemes = new HashMap<>();
    /**
     * Built once in the static block as an unmodifiable EnumMap and registered with FieldMetaData
     * under this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public enum _Fields implements TFieldIdEnum {
        ID((short)1, "id");

        /**
         * Maps wire name to constant and is filled by the enum's static block below; with one
         * constant it holds only "id".
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Only field number 1 is known; for example 2 yields null, which findByThriftIdOrThrow
            // turns into an IllegalArgumentException.
            switch(fieldId) {
                case 1: // ID
                    return ID;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            } else {
                return fields;
            }
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            for (_Fields fields : EnumSet.allOf(_Fields.class)) {
                byName.put(fields.getFieldName(), fields);
            }
        }
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public MVTodGetCancelFeeRequest(MVTodGetCancelFeeRequest other) {
        // Builds a new MVCancellationId from other's through its copy constructor, so the two
        // requests never share one id instance; an unset id stays null.
        if (other.isSetId()) {
            this.id = new MVCancellationId(other.id);
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVTodGetCancelFeeRequest(this);
    }

    /** Returns true if field id is set (has been assigned a value) and false otherwise */
    public final boolean isSetId() {
        return this.id != null;
    }

    @Override
    public final boolean equals(Object that) {
        // Equal when both lack an id, or both have one and MVCancellationId.isEqualTo agrees; one
        // set and one unset is unequal.
        if (that == null) {
            return false;
        } else if (that instanceof MVTodGetCancelFeeRequest) {
            MVTodGetCancelFeeRequest other = (MVTodGetCancelFeeRequest) that;
            boolean this_present_id = this.isSetId();
            boolean that_present_id = other.isSetId();
            if (!this_present_id && !that_present_id
                    || this_present_id && that_present_id && this.id.isEqualTo(other.id)) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Presence is hashed first, and id itself only when present, which matches equals ignoring
        // id when both sides are unset.
        HashCodeBuilder hcb = new HashCodeBuilder(1);
        boolean present_id = this.isSetId();
        hcb.appendBoolean(present_id);
        if (present_id) {
            hcb.appendObject(this.id);
        }
        return hcb.hash;
    }

    @Override
    public final int compareTo(Object o) {
        MVTodGetCancelFeeRequest other = (MVTodGetCancelFeeRequest) o;
        // Differing runtime classes, as with a subclass, are ordered by class name before any
        // field is looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        } else {
            // Boolean ordering puts false before true, so a request without id compares negative
            // against one with an id; when both are set, MVCancellationId.compareTo decides.
            int lastComparison = Boolean.valueOf(this.isSetId()).compareTo(other.isSetId());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetId()) {
                    lastComparison = this.id.compareTo(other.id);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                return 0;
            }
        }
    }

    /**
     * The protocol reports its scheme class, which keys schemes; each factory call returns a new
     * scheme object, so no scheme state is shared between reads.
     */
    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Mirrors read; writer and reader must use the same scheme, since tuple output carries no
     * field headers to recover from.
     */
    @Override
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVTodGetCancelFeeRequest(");
        sb.append("id:");
        if (this.id == null) {
            sb.append("null");
        } else {
            sb.append(this.id);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Java serialization hook that puts the struct into the object stream in Thrift compact
     * encoding; a TException is wrapped because the hook may only throw IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * id starts null here and is filled from the compact bytes writeObject produced, so both hooks
     * must keep using the same protocol.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    public MVTodGetCancelFeeRequest() {
    }

    /**
     * Stores the given id by reference without copying; passing null leaves the request unset.
     */
    public MVTodGetCancelFeeRequest(MVCancellationId id) {
        this();
        this.id = id;
    }

    static {
        // The keys are the scheme base classes that protocols report from getScheme, which is how
        // read and write find these factories.
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        EnumMap<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte)3, new StructMetaData((byte) 12, MVCancellationId.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata under this class so Thrift's metadata lookups can find it.
        FieldMetaData.addStructMetaDataMap(MVTodGetCancelFeeRequest.class, metaDataMap);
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
            MVTodGetCancelFeeRequest struct = (MVTodGetCancelFeeRequest) base;
            iprot.readStructBegin();

            // Reads field headers until the stop marker, type 0, ends the struct.
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    return;
                }

                // Field 1 with struct type is decoded into a fresh MVCancellationId, replacing any
                // earlier value; any other type falls through to default and is skipped, as are
                // unknown field numbers.
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 12) {
                            struct.id = new MVCancellationId();
                            struct.id.read(iprot);
                            break;
                        }

                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Runs after every field, skipped ones included, to close the field in the
                // protocol.
                iprot.readFieldEnd();
            }
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVTodGetCancelFeeRequest struct = (MVTodGetCancelFeeRequest) base;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // An unset id is left out entirely, so a reader sees only the stop marker and leaves
            // id null.
            if (struct.id != null) {
                oprot.writeFieldBegin(MVTodGetCancelFeeRequest.FIELD_DESC);
                struct.id.write(oprot);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldStop();
            oprot.writeStructEnd();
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
            MVTodGetCancelFeeRequest struct = (MVTodGetCancelFeeRequest) base;
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // Bit 0 records whether id is present; with no field headers in the tuple encoding,
            // this mask is the only presence signal.
            BitSet optionals = new BitSet();
            if (struct.isSetId()) {
                optionals.set(0);
            }

            // Written with width 1 to match readBitSet(1) in read; adding a field means widening
            // both.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetId()) {
                struct.id.write(oprot);
            }

        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVTodGetCancelFeeRequest struct = (MVTodGetCancelFeeRequest) base;
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // Must read the same one-bit width that write used, before any field data.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                // id is created and read only when the bit is set; otherwise it keeps whatever
                // value it had.
                struct.id = new MVCancellationId();
                struct.id.read(iprot);
            }

        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Generic field access goes to StructFields with this instance; the scheme read and write paths
   * above never call these methods.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
