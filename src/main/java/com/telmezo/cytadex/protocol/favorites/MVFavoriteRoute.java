/*
 * Encodes and decodes a three-field Thrift record: a string name, a nested MVItineraryRoute, and
 * an MVFavoriteSource enum value. A field counts as set when it is non-null, and equals, hashCode,
 * compareTo and both codecs all test presence that way. read and write pick a codec from the
 * protocol's scheme class. The standard codec writes each field with a tagged header, while the
 * tuple codec writes a presence bitset followed by bare values. Java serialization goes through
 * the same read and write using the compact protocol, so serialized bytes are Thrift bytes.
 */
package com.telmezo.cytadex.protocol.favorites;

import com.telmezo.cytadex.protocol.tripplannerroute.MVItineraryRoute;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * All fields are public and mutable. Assigning null to a field is what makes it unset, since no
 * separate isset bits exist for these object fields.
 */
public class MVFavoriteRoute implements TBase, Serializable, Cloneable, Comparable {
    /**
     * These descriptors carry the wire ids 1 to 3 and Thrift type codes (11 string, 12 struct, 8
     * i32). The ids must match the switch cases in the standard read and in
     * _Fields.findByThriftId, or fields land in the wrong place or get skipped.
     */
    public static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 1);
    public static final TField ROUTE_FIELD_DESC = new TField("route", (byte) 12, (short) 2);
    public static final TField SOURCE_FIELD_DESC = new TField("source", (byte) 8, (short) 3);
    /**
     * Keyed by scheme class and looked up with protocol.getScheme() on every read and write. Only
     * StandardScheme and TupleScheme are registered. Each lookup asks the factory for a new scheme
     * object.
     */
    public static final HashMap schemes = new HashMap<>();

    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        schemes.put(StandardScheme.class, new MVFavoriteRouteStandardSchemeFactory());
        schemes.put(TupleScheme.class, new MVFavoriteRouteTupleSchemeFactory());
    }

    public com.telmezo.cytadex.protocol.favorites.MVFavoriteSource source;

    public MVItineraryRoute route;

    public String name;

    /**
     * Lists NAME as the only optional field, matching the requirement code 2 given to name in
     * metaDataMap.
     */
    private _Fields[] optionals = new _Fields[]{_Fields.NAME};

    static {
        // Requirement codes follow Thrift's TFieldRequirementType: name is 2 (optional), while
        // route and source are 3 (default). The map is made unmodifiable and registered with
        // FieldMetaData, so generic Thrift tooling can find this struct's fields by class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ROUTE, new FieldMetaData("route", (byte) 3, new StructMetaData((byte) 12, MVItineraryRoute.class)));
        tmpMap.put(_Fields.SOURCE, new FieldMetaData("source", (byte) 3, new EnumMetaData((byte) 16, com.telmezo.cytadex.protocol.favorites.MVFavoriteSource.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVFavoriteRoute.class, metaDataMap);
    }

    public MVFavoriteRoute() {
    }

    /**
     * Leaves name null, so a struct built this way starts with name unset.
     */
    public MVFavoriteRoute(MVItineraryRoute route, com.telmezo.cytadex.protocol.favorites.MVFavoriteSource source) {
        this();
        this.route = route;
        this.source = source;
    }

    /**
     * The name string and the source enum constant are shared because both are immutable. The
     * route is rebuilt through MVItineraryRoute's copy constructor instead of sharing the other
     * instance's reference.
     */
    public MVFavoriteRoute(MVFavoriteRoute other) {
        if (other.isSetName()) {
            this.name = other.name;
        }
        if (other.isSetRoute()) {
            this.route = new MVItineraryRoute(other.route);
        }
        if (other.isSetSource()) {
            this.source = other.source;
        }
    }

    /**
     * Wraps the object stream as a Thrift transport and decodes it with the compact protocol,
     * which reports StandardScheme by default and so uses the tagged reader. A TException is
     * rethrown as IOException so ObjectInputStream callers see the checked type they expect.
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Must use the same protocol as readObject, otherwise serialized bytes could not be read back.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    public final boolean isSetName() {
        return this.name != null;
    }

    public final boolean isSetRoute() {
        return this.route != null;
    }

    public final boolean isSetSource() {
        return this.source != null;
    }

    @Override
    public final TBase deepCopy() {
        return new MVFavoriteRoute(this);
    }

    /**
     * A field is compared only when it is set on at least one side. Set on one side only gives
     * false, and unset on both counts as equal. For example, two instances with null names and
     * equal route and source are equal.
     */
    @Override
    public final boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof MVFavoriteRoute) {
            MVFavoriteRoute other = (MVFavoriteRoute) that;

            boolean this_present_name = this.isSetName();
            boolean that_present_name = other.isSetName();
            if (this_present_name || that_present_name) {
                if (!(this_present_name && that_present_name)) {
                    return false;
                }
                if (!this.name.equals(other.name)) {
                    return false;
                }
            }

            boolean this_present_route = this.isSetRoute();
            boolean that_present_route = other.isSetRoute();
            if (this_present_route || that_present_route) {
                if (!(this_present_route && that_present_route)) {
                    return false;
                }
                if (!this.route.equals(other.route)) {
                    return false;
                }
            }

            boolean this_present_source = this.isSetSource();
            boolean that_present_source = other.isSetSource();
            if (this_present_source || that_present_source) {
                if (!(this_present_source && that_present_source)) {
                    return false;
                }
                if (!this.source.equals(other.source)) {
                    return false;
                }
            }

            return true;
        }
        return false;
    }

    /**
     * Each field adds a presence flag and, only when present, its value. So an unset field and a
     * set field hash differently, which matches equals. source adds its getValue number rather
     * than the enum object itself.
     */
    @Override
    public final int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(1);

        boolean present_name = isSetName();
        builder.appendBoolean(present_name);
        if (present_name)
            builder.appendObject(name);

        boolean present_route = isSetRoute();
        builder.appendBoolean(present_route);
        if (present_route)
            builder.appendObject(route);

        boolean present_source = isSetSource();
        builder.appendBoolean(present_source);
        if (present_source)
            builder.appendInt(source.getValue());

        return builder.total;
    }

    /**
     * Fields are compared in id order: name, route, then source. For each, an unset field sorts
     * before a set one because Boolean false is less than true. So a null name against a set name
     * returns negative before route is examined. The cast runs first, so an argument of an
     * unrelated type throws ClassCastException.
     */
    @Override
    public final int compareTo(Object o) {
        MVFavoriteRoute other = (MVFavoriteRoute) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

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
        lastComparison = Boolean.valueOf(isSetRoute()).compareTo(other.isSetRoute());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRoute()) {
            lastComparison = this.route.compareTo(other.route);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSource()).compareTo(other.isSetSource());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSource()) {
            lastComparison = this.source.compareTo(other.source);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * TTupleProtocol reports TupleScheme and other libthrift protocols report StandardScheme by
     * default. The same object can therefore be decoded by either codec, depending only on the
     * protocol handed in.
     */
    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * name appears only when set, but route and source are always printed, with "null" when
     * absent. With name unset, first is still true at the route step, so no separator is added and
     * the output starts "MVFavoriteRoute(route:".
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVFavoriteRoute(");
        boolean first = true;

        if (isSetName()) {
            sb.append("name:");
            if (this.name == null) {
                sb.append("null");
            } else {
                sb.append(this.name);
            }
            first = false;
        }
        if (!first) sb.append(", ");
        sb.append("route:");
        if (this.route == null) {
            sb.append("null");
        } else {
            sb.append(this.route);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("source:");
        if (this.source == null) {
            sb.append("null");
        } else {
            sb.append(this.source);
        }
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * The set of fields this struct contains, along with methods for finding them.
     */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        NAME((short) 1, "name"),
        ROUTE((short) 2, "route"),
        SOURCE((short) 3, "source");

        /**
         * Filled once in the static block from every constant's field name. findByName uses it for
         * lookups by string.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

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
            switch (fieldId) {
                case 1: // NAME
                    return NAME;
                case 2: // ROUTE
                    return ROUTE;
                case 3: // SOURCE
                    return SOURCE;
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
            if (fields == null) throw new IllegalArgumentException(MessageFormatter.surround(fieldId, "Field ", " doesn't exist!"));
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    public static final class MVFavoriteRouteStandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVFavoriteRouteStandardScheme();
        }
    }

    public static final class MVFavoriteRouteTupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVFavoriteRouteTupleScheme();
        }
    }

    /**
     * Tagged encoding: each value follows its field descriptor, and the struct ends with a stop
     * field. Fields can therefore be read in any order and unknown ones skipped.
     */
    public static final class MVFavoriteRouteStandardScheme extends StandardScheme {

        @Override
        public final void read(org.apache.thrift.protocol.TProtocol iprot, TBase base) throws TException {
            MVFavoriteRoute struct = (MVFavoriteRoute) base;
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            // Reads headers until the stop marker. A field absent from the stream leaves the
            // struct's current value untouched.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) { // stop marker
                    break;
                }
                switch (schemeField.id) {
                    case 1: // NAME
                        if (schemeField.type == 11) { // string
                            struct.name = iprot.readString();
                        } else {
                            // The value's declared wire type does not match what this field
                            // expects. Skipping it by that type consumes exactly its bytes, so the
                            // next header is read in the right place.
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // ROUTE
                        if (schemeField.type == 12) { // struct
                            struct.route = new MVItineraryRoute();
                            struct.route.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // SOURCE
                        if (schemeField.type == 8) { // i32
                            struct.source = com.telmezo.cytadex.protocol.favorites.MVFavoriteSource.findByValue(iprot.readI32());
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown field ids are consumed and dropped, so a stream carrying extra
                        // fields still parses.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs only after the whole struct has been consumed. Only the nested route is
            // checked, and a null route is accepted.
            if (struct.route != null) {
                struct.route.validate();
            }
        }

        @Override
        public final void write(org.apache.thrift.protocol.TProtocol oprot, TBase base) throws TException {
            MVFavoriteRoute struct = (MVFavoriteRoute) base;
            // Validation runs before writeStructBegin, so an invalid route throws before any byte
            // of this struct reaches the protocol.
            if (struct.route != null) {
                struct.route.validate();
            }

            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // A null name is left out of the output entirely rather than written as an empty
            // value.
            if (struct.name != null) {
                if (struct.isSetName()) {
                    oprot.writeFieldBegin(NAME_FIELD_DESC);
                    oprot.writeString(struct.name);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.route != null) {
                oprot.writeFieldBegin(ROUTE_FIELD_DESC);
                struct.route.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.source != null) {
                oprot.writeFieldBegin(SOURCE_FIELD_DESC);
                oprot.writeI32(struct.source.getValue());
                oprot.writeFieldEnd();
            }
            // This stop field is the end marker that the reader's loop waits for.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Writes no field headers: a presence bitset is followed by the bare values. Writer and reader
     * must therefore agree exactly on field order and bit count.
     */
    public static final class MVFavoriteRouteTupleScheme extends TupleScheme {

        @Override
        public final void write(org.apache.thrift.protocol.TProtocol prot, TBase base) throws TException {
            MVFavoriteRoute struct = (MVFavoriteRoute) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i marks field i in id order: 0 name, 1 route, 2 source. Example: with name unset
            // and route and source set, bits 1 and 2 are on, and only the route struct and the
            // source int follow.
            java.util.BitSet optionals = new java.util.BitSet();
            if (struct.isSetName()) {
                optionals.set(0);
            }
            if (struct.isSetRoute()) {
                optionals.set(1);
            }
            if (struct.isSetSource()) {
                optionals.set(2);
            }
            // The fixed width 3 must equal the readBitSet(3) count on the reading side, or the
            // values that follow are misread.
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetName()) {
                oprot.writeString(struct.name);
            }
            if (struct.isSetRoute()) {
                struct.route.write(oprot);
            }
            if (struct.isSetSource()) {
                oprot.writeI32(struct.source.getValue());
            }
        }

        @Override
        public final void read(org.apache.thrift.protocol.TProtocol prot, TBase base) throws TException {
            MVFavoriteRoute struct = (MVFavoriteRoute) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Values are read in the same order their bits were written, and a clear bit leaves
            // that field as it was. No validate call follows, unlike in the standard read.
            java.util.BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.name = iprot.readString();
            }
            if (incoming.get(1)) {
                struct.route = new MVItineraryRoute();
                struct.route.read(iprot);
            }
            if (incoming.get(2)) {
                struct.source = com.telmezo.cytadex.protocol.favorites.MVFavoriteSource.findByValue(iprot.readI32());
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
