/*
 * Holds a Thrift struct that pairs a string id with an MVLocationDescriptor and moves it to and
 * from Thrift protocols. Either field may be null, and null is the "unset" state that equality,
 * hashing, ordering, copying and both wire formats all test. read and write look up a scheme
 * factory by the protocol's scheme class. The standard scheme writes tagged fields ending in a
 * stop marker, while the tuple scheme writes a two-bit presence mask followed by only the present
 * values. Java serialization goes through the same read and write over a compact protocol.
 */
package com.telmezo.cytadex.protocol.tod.passenger;

import com.telmezo.cytadex.protocol.common.MVLocationDescriptor;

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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class MVTodSnapshot implements TBase<MVTodSnapshot, MVTodSnapshot._Fields>, Serializable, Cloneable, Comparable<MVTodSnapshot> {

    /**
     * Maps each field to its Thrift id and wire name; ids 1 and 2 must match the case labels used
     * by the standard reader and by findByThriftId.
     */
    public static enum _Fields implements TFieldIdEnum {

        ID((short) 1, "id"),
        LOCATION((short) 2, "location");

        /**
         * Filled once in the static block below with the keys "id" and "location", so findByName
         * returns null for any other name, including a different letter case.
         */
        private static final Map<String, _Fields> byName = new HashMap();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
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
         * Uses a switch rather than a table, so any id other than 1 or 2 yields null instead of
         * throwing.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return _Fields.ID;
                case 2:
                    return _Fields.LOCATION;
                default:
                    return null;
            }
        }

        /**
         * Turns the null from findByThriftId into an exception, so findByThriftIdOrThrow(3), for
         * example, throws with the message "Field 3 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields field = findByThriftId(fieldId);
            if (field == null) {
                throw new IllegalArgumentException(new StringBuilder().append("Field ").append(fieldId).append(" doesn't exist!").toString());
            } else {
                return field;
            }
        }

        public String getFieldName() {
            return this._fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        private final short _thriftId;
        private final String _fieldName;
    }

    /**
     * The type byte 11 is the one the standard reader requires for field 1 before calling
     * readString, and 12 is the one it requires for field 2 before reading a nested struct;
     * changing either desynchronizes writer and reader.
     */
    public static final TField ID_FIELD_DESC = new TField("id", (byte) 11, (short) 1);
    public static final TField LOCATION_FIELD_DESC = new TField("location", (byte) 12, (short) 2);
    /**
     * Keyed by scheme class; it must be filled before any read or write, which the static block
     * guarantees because it runs during class initialization.
     */
    public static final HashMap schemeFactories = new HashMap();
    public String id;
    public MVLocationDescriptor location;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public MVTodSnapshot() {
    }

    public MVTodSnapshot(String id, MVLocationDescriptor location) {
        this();
        this.id = id;
        this.location = location;
    }

    /**
     * The id reference is reused as is, while the location is rebuilt through
     * MVLocationDescriptor's copy constructor; unset fields stay null in the copy.
     */
    public MVTodSnapshot(MVTodSnapshot other) {
        if (other.isSetId()) {
            this.id = other.id;
        }

        if (other.isSetLocation()) {
            this.location = new MVLocationDescriptor(other.location);
        }

    }

    @Override
    public final TBase<MVTodSnapshot, _Fields> deepCopy() {
        return new MVTodSnapshot(this);
    }

    public final boolean isSetId() {
        return this.id != null;
    }

    public final boolean isSetLocation() {
        return this.location != null;
    }

    @Override
    public final boolean equals(Object that) {
        // Two snapshots are equal only when each field is either unset in both or set in both with
        // equal values, checking id first and location second.
        if (that == null) {
            return false;
        } else if (that instanceof MVTodSnapshot) {
            MVTodSnapshot other = (MVTodSnapshot) that;
            boolean thisPresent = this.isSetId();
            boolean thatPresent = other.isSetId();

            if (!thisPresent && !thatPresent || thisPresent && thatPresent && this.id.equals(other.id)) {
                thisPresent = this.isSetLocation();
                thatPresent = other.isSetLocation();
                return !thisPresent && !thatPresent || thisPresent && thatPresent && this.location.equals(other.location);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each field contributes a presence flag before its value, so an unset id and a set id
        // always feed different inputs even when the remaining data matches.
        HashCodeBuilder builder = new HashCodeBuilder(1);
        boolean present_id = this.isSetId();
        builder.appendBoolean(present_id);
        if (present_id) {
            builder.appendObject(this.id);
        }

        boolean present_location = this.isSetLocation();
        builder.appendBoolean(present_location);
        if (present_location) {
            builder.appendObject(this.location);
        }

        return builder.hash;
    }

    @Override
    public final int compareTo(MVTodSnapshot other) {
        // Objects of different runtime classes are ordered by class name; otherwise fields are
        // compared in id order.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            // Boolean ordering puts false before true, so an unset id sorts ahead of a set one:
            // comparing id null with id "a" returns a negative value before the location is looked
            // at.
            int lastComparison = Boolean.valueOf(this.isSetId()).compareTo(Boolean.valueOf(other.isSetId()));
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetId()) {
                    lastComparison = this.id.compareTo(other.id);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetLocation()).compareTo(Boolean.valueOf(other.isSetLocation()));
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetLocation()) {
                        lastComparison = this.location.compareTo(other.location);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    return 0;
                }
            }
        }
    }

    /**
     * The scheme is chosen from the protocol: a tuple protocol selects the tuple scheme and other
     * protocols select the standard one, and only these two classes are registered in the map.
     */
    @Override
    public final void read(TProtocol tprotocol) throws TException {
        ((SchemeFactory) schemeFactories.get(tprotocol.getScheme())).getScheme().read(tprotocol, this);
    }

    @Override
    public final void write(TProtocol tprotocol) throws TException {
        ((SchemeFactory) schemeFactories.get(tprotocol.getScheme())).getScheme().write(tprotocol, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVTodSnapshot(");
        sb.append("id:");
        if (this.id == null) {
            sb.append("null");
        } else {
            sb.append(this.id);
        }

        sb.append(", ");

        sb.append("location:");
        if (this.location == null) {
            sb.append("null");
        } else {
            sb.append(this.location);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Java serialization hook that encodes the struct with the compact protocol straight onto the
     * object stream, wrapping any TException in an IOException so the serialization contract
     * holds.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Mirror of writeObject; it must read the same protocol the writer used, or the field stream
     * will not line up.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        schemeFactories.put(org.apache.thrift.scheme.StandardScheme.class, new MVTodSnapshot.StandardSchemeFactory());
        schemeFactories.put(org.apache.thrift.scheme.TupleScheme.class, new MVTodSnapshot.TupleSchemeFactory());
        // Both fields are registered with requirement level 3, and the location entry names
        // MVLocationDescriptor so library metadata lookups can descend into the nested struct.
        Map tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.LOCATION, new FieldMetaData("location", (byte) 3, new StructMetaData((byte) 12, MVLocationDescriptor.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class so Thrift's metadata utilities can find the field
        // layout without creating an instance.
        FieldMetaData.addStructMetaDataMap(MVTodSnapshot.class, metaDataMap);
    }

    public static final class TupleSchemeFactory implements SchemeFactory {

        @Override
        public final IScheme getScheme() {
            return new MVTodSnapshot.TupleScheme();
        }
    }

    public static final class StandardSchemeFactory implements SchemeFactory {

        @Override
        public final IScheme getScheme() {
            return new MVTodSnapshot.StandardScheme();
        }
    }

    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVTodSnapshot struct = (MVTodSnapshot) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit 0 marks the id and bit 1 the location; with only the id set, the mask is {0} and
            // just the string follows, with no location bytes.
            BitSet optionals = new BitSet();
            if (struct.isSetId()) {
                optionals.set(0);
            }

            if (struct.isSetLocation()) {
                optionals.set(1);
            }

            // The width 2 must equal the width passed to readBitSet in the reader, or the presence
            // bits will be misread.
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetId()) {
                oprot.writeString(struct.id);
            }

            if (struct.isSetLocation()) {
                struct.location.write(oprot);
            }

        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVTodSnapshot struct = (MVTodSnapshot) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Values are read in the same order they were written, id then location, and absent
            // fields are left untouched rather than cleared.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.id = iprot.readString();
            }

            if (incoming.get(1)) {
                struct.location = new MVLocationDescriptor();
                struct.location.read(iprot);
            }

        }
    }

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVTodSnapshot struct = (MVTodSnapshot) base;
            // Loops over tagged fields until the stop marker, type 0, is reached; the order fields
            // arrive in does not matter, and a repeated field overwrites the earlier value.
            iprot.readStructBegin();

            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    // The nested location is validated only after the whole struct has been
                    // consumed, so a failing check throws after the input has already been read.
                    if (struct.location != null) {
                        struct.location.validate();
                    }
                    return;
                }

                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 11) {
                            struct.id = iprot.readString();
                        } else {
                            // A known id with an unexpected type is skipped rather than rejected,
                            // keeping the stream aligned for the fields that follow.
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 12) {
                            struct.location = new MVLocationDescriptor();
                            struct.location.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Ids this struct does not define are skipped, so input that carries extra
                        // fields is still readable.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVTodSnapshot struct = (MVTodSnapshot) base;
            // Validation happens before any bytes are emitted, so a failing location writes
            // nothing for this struct.
            if (struct.location != null) {
                struct.location.validate();
            }
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // Null fields are omitted entirely instead of being written as empty values, which is
            // how the reader later sees them as unset.
            if (struct.id != null) {
                oprot.writeFieldBegin(MVTodSnapshot.ID_FIELD_DESC);
                oprot.writeString(struct.id);
                oprot.writeFieldEnd();
            }

            if (struct.location != null) {
                oprot.writeFieldBegin(MVTodSnapshot.LOCATION_FIELD_DESC);
                struct.location.write(oprot);
                oprot.writeFieldEnd();
            }

            // The stop marker is what ends the reader's loop; without it, reading would run into
            // whatever bytes follow.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public _Fields fieldForId(int fieldId) { return (_Fields) com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each of these methods passes the struct itself and the field to StructFields, so their
   * behavior is defined there rather than in this class.
   */
  public boolean isSet(_Fields field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(_Fields field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(_Fields field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
