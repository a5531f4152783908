/*
 * Carries one optional string ride id as a Thrift struct and moves it to and from the wire. read
 * and write look up the protocol's scheme class in the static schemes map and hand off to
 * StandardScheme, which writes tagged fields closed by a stop marker, or to TupleScheme, which
 * writes a one-bit presence set and then the value. A field counts as set exactly when rideId is
 * non-null, and equals, hashCode, compareTo, copying and both schemes all use that test. Java
 * serialization goes through the same read and write using a compact protocol.
 */
package com.telmezo.cytadex.protocol.tod.passenger;

import hashing.HashCodeBuilder;
import app.support.MessageFormatter;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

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

public class MVTodRideRealTimeInfoRequest implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Field header that StandardScheme.write emits: name rideId, wire type 11, id 1.
     * StandardScheme.read accepts field 1 only when its type is this same 11.
     */
    public static final TField RIDE_ID_FIELD_DESC = new TField("rideId", (byte) 11, (short) 1);
    // Serialization schemes keyed by the scheme type a protocol reports.
    public static final HashMap<Class<? extends IScheme>, SchemeFactory> schemes;
    /**
     * Filled once in the static block, wrapped as unmodifiable, and also registered with
     * FieldMetaData under this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Null means unset. The field is public, so callers can assign it directly and no check runs.
     */
    public String rideId;

    /**
     * Compact form for when both ends know the field list. No ids or types are written, so read
     * must consume exactly what write produced, in the same order.
     */
    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVTodRideRealTimeInfoRequest struct = (MVTodRideRealTimeInfoRequest) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Holds one bit per optional field. With rideId set, the bit set {0} is written at
            // width 1. With rideId null, only the empty bit set goes out and nothing follows it.
            BitSet optionals = new BitSet();
            if (struct.isSetRideId()) {
                optionals.set(0);
            }
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetRideId()) {
                oprot.writeString(struct.rideId);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVTodRideRealTimeInfoRequest struct = (MVTodRideRealTimeInfoRequest) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // When bit 0 is clear, rideId is left as it was rather than reset to null.
            if (iprot.readBitSet(1).get(0)) {
                struct.rideId = iprot.readString();
            }
        }
    }

    /**
     * Links field ids and names to the single RIDE_ID constant for generic field access.
     */
    public enum _Fields implements TFieldIdEnum {
        RIDE_ID((short) 1, "rideId");
        
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        static {
            // Indexes every constant by name so findByName is a map lookup. An unknown name
            // returns null.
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

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Only id 1 is known. Any other id gives null rather than an exception.
         */
        public static _Fields findByThriftId(int fieldId) {
            if (fieldId != 1) {
                return null;
            }
            return RIDE_ID;
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields field = findByThriftId(fieldId);
            if (field == null) {
                // Turns the null lookup into an IllegalArgumentException whose message
                // MessageFormatter.concat builds from the id and the two text pieces.
                throw new IllegalArgumentException(MessageFormatter.concat(fieldId, "Field ", " doesn't exist!"));
            }
            return field;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }
    }

    /**
     * Self-describing form. Each field carries its id and type, so a reader can skip fields it
     * does not know.
     */
    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVTodRideRealTimeInfoRequest struct = (MVTodRideRealTimeInfoRequest) base;
            iprot.readStructBegin();
            // Reads field by field until a header of type 0 arrives, which closes the struct.
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type != (byte) 0) {
                    switch (schemeField.id) {
                        case (short) 1:
                            // A field 1 with an unexpected type is skipped instead of failing, and
                            // rideId stays untouched.
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.rideId = iprot.readString();
                                break;
                            }
                        default:
                            // Unknown ids are skipped, so input that carries more fields still
                            // reads.
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                    }
                    iprot.readFieldEnd();
                } else {
                    iprot.readStructEnd();
                    return;
                }
            }
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVTodRideRealTimeInfoRequest struct = (MVTodRideRealTimeInfoRequest) base;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // A null rideId is omitted entirely, and the reader then sees only the stop marker.
            if (struct.rideId != null) {
                oprot.writeFieldBegin(MVTodRideRealTimeInfoRequest.RIDE_ID_FIELD_DESC);
                oprot.writeString(struct.rideId);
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

    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    static {
        // Both factories are keyed by the library's base scheme classes, which is what a
        // protocol's getScheme() returns. read and write find their scheme through these two
        // entries.
        schemes = new HashMap();
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.RIDE_ID, new FieldMetaData("rideId", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVTodRideRealTimeInfoRequest.class, metaDataMap);
    }

    public MVTodRideRealTimeInfoRequest() {
    }

    public MVTodRideRealTimeInfoRequest(String rideId) {
        this();
        this.rideId = rideId;
    }

    /**
     * Copies the reference. A String is immutable, so the copy shares no mutable state with other.
     */
    public MVTodRideRealTimeInfoRequest(MVTodRideRealTimeInfoRequest other) {
        if (other.isSetRideId()) {
            this.rideId = other.rideId;
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVTodRideRealTimeInfoRequest(this);
    }

    public final boolean isSetRideId() {
        return this.rideId != null;
    }

    @Override
    public final boolean equals(Object that) {
        // Two requests are equal when both lack rideId or both hold equal strings. One set and one
        // unset, or an object of another class, yields false.
        if (that == null) {
            return false;
        }
        if (that instanceof MVTodRideRealTimeInfoRequest) {
            MVTodRideRealTimeInfoRequest other = (MVTodRideRealTimeInfoRequest) that;
            boolean this_present_rideId = isSetRideId();
            boolean that_present_rideId = other.isSetRideId();
            if (!this_present_rideId && !that_present_rideId) {
                return true;
            }
            if (this_present_rideId && that_present_rideId && this.rideId.equals(other.rideId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The presence flag goes in before the value, matching equals, so objects that equal each
        // other feed the same sequence into the builder.
        HashCodeBuilder builder = new HashCodeBuilder(1);
        boolean present_rideId = isSetRideId();
        builder.appendBoolean(present_rideId);
        if (present_rideId) {
            builder.appendObject(this.rideId);
        }
        return builder.hash;
    }

    @Override
    public final int compareTo(Object o) {
        MVTodRideRealTimeInfoRequest other = (MVTodRideRealTimeInfoRequest) o;
        // Objects of different classes are ordered by class name before any field is looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // Unset sorts before set because false compares below true. For example, a null rideId
        // against "r1" gives a negative result.
        int lastComparison = Boolean.valueOf(isSetRideId()).compareTo(Boolean.valueOf(other.isSetRideId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRideId()) {
            // Both ids are set here, so plain String ordering decides. "a" against "b" gives a
            // negative value.
            lastComparison = this.rideId.compareTo(other.rideId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        // The protocol's scheme class picks the factory, and each call makes a fresh scheme
        // instance.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVTodRideRealTimeInfoRequest(");
        sb.append("rideId:");
        if (this.rideId == null) {
            sb.append("null");
        } else {
            sb.append(this.rideId);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * defaultWriteObject is not called, so the stream holds only the Thrift compact encoding of
     * this object. A TException is rethrown wrapped in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Mirror of writeObject. It must read exactly what writeObject wrote, so the two have to
     * change together.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These accessors pass this object, or its class for fieldForId, to StructFields. Their results
   * are therefore decided there, not by isSetRideId or the schemes.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  /**
   * Resetting goes through StructFields as well. The constructors and schemes here never call it.
   */
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
