/*
 * Holds a city as two optional string fields, id and name, and moves it to and from Thrift
 * protocols. A field counts as set exactly when it is non-null, and equals, hashCode, compareTo
 * and both wire schemes all follow that rule. read and write look up a scheme factory in the
 * schemes map by the protocol's scheme class. StandardScheme writes tagged fields and ends with a
 * stop marker, while TupleScheme writes a two-bit presence mask followed by the present strings.
 * Java serialization reuses the same write and read over a compact protocol, and the last five
 * methods pass generic field access on to StructFields.
 */
package com.telmezo.cytadex.protocol.payments;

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

/**
 * The city of an address: its id and name, as EligibleAddressConverter reads them (the street identifier's form).
 */
public class MVCityIdentifier implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Type 11 is Thrift's string type code; ids 1 and 2 must match the cases in
     * StandardScheme.read and the ids in _Fields.
     */
    public static final TField ID_FIELD = new TField("id", (byte) 11, (short) 1);
    public static final TField NAME_FIELD = new TField("name", (byte) 11, (short) 2);

    // Scheme factories keyed by the scheme class a protocol asks for
    public static final HashMap<Class<?>, org.apache.thrift.scheme.SchemeFactory> schemes = new HashMap<>();

    /**
     * Public and nullable: assigning null marks the field unset, so equality, hashing and both
     * writers then treat it as absent.
     */
    public String id;
    public String name;

    static {
        // Both entries must be present before any read or write, because schemes.get returns null
        // for a scheme class that is not in the map and the chained call would then throw a
        // NullPointerException.
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }

    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // The EnumMap keeps entries in _Fields order; the requirement code 3 is Thrift's default
        // kind, which is neither required nor optional.
        Map<_Fields, FieldMetaData> tmpMap =
            new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.ID,
            new FieldMetaData("id",
                (byte) 3,
                new FieldValueMetaData(
                    (byte) 11,
                    false)));
        tmpMap.put(_Fields.NAME,
            new FieldMetaData("name",
                (byte) 3,
                new FieldValueMetaData(
                    (byte) 11,
                    false)));
        // The read-only view is registered under this class so Thrift's metadata lookups by class
        // can find it.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVCityIdentifier.class,
            metaDataMap);
    }

    public MVCityIdentifier() {
    }

    public MVCityIdentifier(
        String id,
        String name) {
        this();
        this.id = id;
        this.name = name;
    }

    /**
     * Strings are immutable, so sharing the references gives a full deep copy; a field that is
     * null in other stays null here, and a null other throws a NullPointerException.
     */
    public MVCityIdentifier(MVCityIdentifier other) {
        if (other.isSetId()) {
            this.id = other.id;
        }
        if (other.isSetName()) {
            this.name = other.name;
        }
    }

    // Returns a copy of this struct
    @Override
    public final TBase deepCopy() {
        return new MVCityIdentifier(this);
    }

    /**
     * Returns true if field id is set (has been assigned a value) and false otherwise
     */
    public final boolean isSetId() {
        return this.id != null;
    }

    /**
     * Returns true if field name is set (has been assigned a value) and false otherwise
     */
    public final boolean isSetName() {
        return this.name != null;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof MVCityIdentifier) {
            return this.isSameAs((MVCityIdentifier) that);
        }
        return false;
    }

    /**
     * Two unset fields match, but one set and one unset do not: ("5", null) against ("5", null) is
     * true, and ("5", null) against ("5", "Rome") is false at the name check.
     */
    public final boolean isSameAs(MVCityIdentifier that) {
        if (that == null) {
            return false;
        }

        boolean this_present_id = true && this.isSetId();
        boolean that_present_id = true && that.isSetId();
        if (this_present_id || that_present_id) {
            if (!(this_present_id && that_present_id && this.id.equals(that.id))) {
                return false;
            }
        }

        boolean this_present_name = true && this.isSetName();
        boolean that_present_name = true && that.isSetName();
        if (this_present_name || that_present_name) {
            if (!(this_present_name && that_present_name && this.name.equals(that.name))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // For each field in order, the builder gets the presence flag and then the value only if
        // set, which mirrors what isSameAs compares; equal structs therefore feed the same
        // sequence.
        HashCodeBuilder builder = new HashCodeBuilder(1);

        builder.appendBoolean(isSetId());
        if (isSetId()) {
            builder.appendValue(this.id);
        }

        builder.appendBoolean(isSetName());
        if (isSetName()) {
            builder.appendValue(this.name);
        }

        return builder.hash;
    }

    @Override
    public final int compareTo(Object o) {
        // A non-MVCityIdentifier argument throws ClassCastException; the class-name comparison
        // only matters for subclasses, since this class is not final.
        MVCityIdentifier other = (MVCityIdentifier) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts unset (false) before set. For example, (null, "A") against ("1",
        // null) returns a negative value at the id step, before name is looked at.
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetId()) {
            lastComparison = this.id.compareTo(other.id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetName()) {
            lastComparison = this.name.compareTo(other.name);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    // Reads this struct through the scheme matching the protocol
    @Override
    public final void read(TProtocol iprot) throws TException {
        // Each call gets a fresh scheme object from its factory, so no scheme state is shared
        // between calls.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    // Writes this struct through the scheme matching the protocol
    @Override
    public final void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        // Unset fields still appear, printed as "null", so the output always lists both fields.
        StringBuilder sb = new StringBuilder("MVCityIdentifier(");

        sb.append("id:");
        if (this.id == null) {
            sb.append("null");
        } else {
            sb.append(this.id);
        }
        sb.append(", ");
        sb.append("name:");
        if (this.name == null) {
            sb.append("null");
        } else {
            sb.append(this.name);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Java serialization carries the Thrift compact encoding, and any TException is wrapped so
     * callers see only IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Deserialization skips the constructors, so both fields start null and only the ones present
     * in the stream are filled.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    public enum _Fields implements TFieldIdEnum {
        ID((short) 1, "id"),
        NAME((short) 2, "name");

        /**
         * Filled once when _Fields is initialised; findByName returns null for any name other than
         * "id" or "name".
         */
        private static final Map<String, _Fields> byName = new HashMap<>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId,
                String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ID;
                case 2:
                    return NAME;
                default:
                    return null;
            }
        }

        /**
         * Throws IllegalArgumentException for any id other than 1 or 2, where findByThriftId would
         * return null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            }
            return fields;
        }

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
    }

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

        // Reads fields until the stop marker, skipping unknown or mistyped ones
        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVCityIdentifier struct = (MVCityIdentifier) base;
            TField schemeField;
            // Fields are not cleared first, so a field absent from the input keeps whatever value
            // the struct already held.
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // Type 0 is the stop marker the writer emits after the last field.
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        // A known id with an unexpected type is skipped rather than rejected,
                        // which leaves that field unchanged.
                        if (schemeField.type == 11) {
                            struct.id = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 11) {
                            struct.name = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are skipped whole, so input carrying extra fields still
                        // parses.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVCityIdentifier struct = (MVCityIdentifier) base;

            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // Unset fields are left out entirely; on a fresh struct, the reader then leaves them
            // null.
            if (struct.id != null) {
                oprot.writeFieldBegin(ID_FIELD);
                oprot.writeString(struct.id);
                oprot.writeFieldEnd();
            }
            if (struct.name != null) {
                oprot.writeFieldBegin(NAME_FIELD);
                oprot.writeString(struct.name);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    public static final class StandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        @Override
        public final org.apache.thrift.scheme.IScheme getScheme() {
            return new StandardScheme();
        }
    }

    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVCityIdentifier struct = (MVCityIdentifier) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit 0 stands for id and bit 1 for name. With only name set, the mask is {1} and a
            // single string follows, so writer and reader must agree on this order and on the
            // width of 2.
            BitSet optionals = new BitSet();
            if (struct.isSetId()) {
                optionals.set(0);
            }
            if (struct.isSetName()) {
                optionals.set(1);
            }
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetId()) {
                oprot.writeString(struct.id);
            }
            if (struct.isSetName()) {
                oprot.writeString(struct.name);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVCityIdentifier struct = (MVCityIdentifier) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The tuple encoding carries no field ids and no stop marker, so the strings must be
            // read in the same order the mask bits were written.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.id = iprot.readString();
            }
            if (incoming.get(1)) {
                struct.name = iprot.readString();
            }
        }
    }

    public static final class TupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        @Override
        public final org.apache.thrift.scheme.IScheme getScheme() {
            return new TupleScheme();
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Generic TBase access by field descriptor is delegated to StructFields with this instance;
   * read, write and the schemes do not go through these methods.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
