/*
 * Holds a taxi ETA request made of three 32-bit integers and an optional MVLatLon, and moves it to
 * and from Apache Thrift protocols. write and read look up a factory in SCHEMES by the protocol's
 * scheme class, so a standard protocol goes through the field-tagged standard scheme and a tuple
 * protocol through the bitset-prefixed tuple scheme. Java serialization reuses the same path over
 * the compact protocol. The three ints record presence in __isset_bitfield, while the location
 * counts as present whenever it is non-null. _Fields and the static metadata map describe the four
 * fields by id and name for library code that inspects structs generically.
 */
package com.telmezo.cytadex.protocol.taxi;

import app.support.MessageFormatter;
import org.apache.thrift.EncodingUtils;

import com.telmezo.cytadex.protocol.common.MVLatLon;


import hashing.HashAccumulator;

import hashing.HashCodeBuilderFactory;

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
import org.apache.thrift.TBaseHelper;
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

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import text.StringBuilderHelper;

public class MVTaxiEstimatedEtaRequest implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Descriptors written ahead of each value by the standard scheme; type 8 is Thrift's I32 and
     * 12 its struct type, and the short is the field id the standard reader switches on.
     */
    public static final TField LATITUDE_FIELD_DESC = new TField("latitude", (byte) 8, (short) 1);
    public static final TField LONGITUDE_FIELD_DESC = new TField("longitude", (byte) 8, (short) 2);
    public static final TField TAXI_ID_FIELD_DESC = new TField("taxiId", (byte) 8, (short) 3);
    public static final TField DESTINATION_LOCATION_FIELD_DESC = new TField("destinationLocation", (byte) 12, (short) 4);
    /**
     * Keyed by scheme class (StandardScheme or TupleScheme); the map is raw, so read and write
     * cast the looked-up value to SchemeFactory.
     */
    public static final HashMap SCHEMES = new HashMap<>();
    public static final Map<com.telmezo.cytadex.protocol.taxi.MVTaxiEstimatedEtaRequest._Fields, FieldMetaData> metaDataMap;
    /**
     * Presence flags for the three int fields, which cannot be null; readObject resets it to 0
     * before decoding.
     */
    private byte __isset_bitfield = 0;
    /**
     * Names the one optional field, matching the requirement type 2 that destinationLocation gets
     * in the metadata.
     */
    private _Fields[] optionals = new _Fields[]{com.telmezo.cytadex.protocol.taxi.MVTaxiEstimatedEtaRequest._Fields.DESTINATION_LOCATION};
    public int latitude;
    public int longitude;
    public int taxiId;
    /**
     * Null means absent: isSetDestinationLocation, equals, hashCode, toString and both schemes all
     * decide presence by this reference.
     */
    public MVLatLon destinationLocation;

    static {
        // Both factories must be registered before any read or write, which the static initializer
        // guarantees for every instance.
        SCHEMES.put(StandardScheme.class, new MVTaxiEstimatedEtaRequestStandardSchemeFactory());
        SCHEMES.put(TupleScheme.class, new MVTaxiEstimatedEtaRequestTupleSchemeFactory());
        // Requirement type 3 is Thrift's default requirement and 2 is optional; the value types
        // repeat the I32 and struct codes used by the field descriptors.
        EnumMap<_Fields, FieldMetaData> map = new EnumMap<>(_Fields.class);
        map.put(_Fields.LATITUDE,
                new FieldMetaData("latitude", (byte) 3, new FieldValueMetaData((byte) 8, false)));
        map.put(_Fields.LONGITUDE,
                new FieldMetaData("longitude", (byte) 3, new FieldValueMetaData((byte) 8, false)));
        map.put(_Fields.TAXI_ID,
                new FieldMetaData("taxiId", (byte) 3, new FieldValueMetaData((byte) 8, false)));
        map.put(_Fields.DESTINATION_LOCATION,
                new FieldMetaData("destinationLocation", (byte) 2, new StructMetaData((byte) 12, MVLatLon.class)));
        metaDataMap = Collections.unmodifiableMap(map);
        // Registering under this class lets FieldMetaData lookups by class find the same
        // unmodifiable map exposed as metaDataMap.
        FieldMetaData.addStructMetaDataMap(MVTaxiEstimatedEtaRequest.class, metaDataMap);
    }

    public MVTaxiEstimatedEtaRequest() {}

    /**
     * Marks all three ints as present, so they count as set even when a value is 0;
     * destinationLocation stays null and so absent.
     */
    public MVTaxiEstimatedEtaRequest(int latitude, int longitude, int taxiId) {
        this();
        this.latitude = latitude;
        setLatitudeIsSet();
        this.longitude = longitude;
        setLongitudeIsSet();
        this.taxiId = taxiId;
        setTaxiIdIsSet();
    }

    /**
     * The presence bits are copied wholesale so the copy reports the same set fields; the location
     * is copied through MVLatLon's copy constructor only when present. A null argument throws
     * NullPointerException on the first field access.
     */
    public MVTaxiEstimatedEtaRequest(MVTaxiEstimatedEtaRequest request) {
        __isset_bitfield = request.__isset_bitfield;
        latitude = request.latitude;
        longitude = request.longitude;
        taxiId = request.taxiId;
        if (request.isSetDestinationLocation()) {
            destinationLocation = new MVLatLon(request.destinationLocation);
        }
    }

    /**
     * Java deserialization decodes the compact-protocol bytes written by writeObject; clearing the
     * bits first means only the ints found in the stream end up marked set.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        try {
            __isset_bitfield = 0;
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(stream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Encodes through the same scheme dispatch as write, wrapping any TException in the
     * IOException that serialization expects.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(stream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * The protocol's getScheme result picks the factory, and a new scheme object is obtained from
     * it on every call.
     */
    @Override
    public final void write(TProtocol protocol) throws TException {
        ((SchemeFactory) SCHEMES.get(protocol.getScheme())).getScheme().write(protocol, this);
    }

    @Override
    public final void read(TProtocol protocol) throws TException {
        ((SchemeFactory) SCHEMES.get(protocol.getScheme())).getScheme().read(protocol, this);
    }

    @Override
    public final TBase deepCopy() {
        // Goes through the copy constructor, so the location is copied rather than shared.
        return new MVTaxiEstimatedEtaRequest(this);
    }

    public final boolean isSetDestinationLocation() {
        return destinationLocation != null;
    }

    // Bits 0..2 of __isset_bitfield track latitude, longitude and taxiId.
    public final boolean isSetLatitude() {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    public final boolean isSetLongitude() {
        return EncodingUtils.testBit(__isset_bitfield, 1);
    }

    public final boolean isSetTaxiId() {
        return EncodingUtils.testBit(__isset_bitfield, 2);
    }

    /**
     * These setters only turn bits on; in the shown code the bits are cleared only by readObject.
     */
    public final void setLatitudeIsSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, true);
    }

    public final void setLongitudeIsSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, true);
    }

    public final void setTaxiIdIsSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, true);
    }

    @Override
    public final int compareTo(Object o) {
        // The cast comes first, so an argument of an unrelated type throws ClassCastException; the
        // class-name comparison only separates this class from a subclass.
        MVTaxiEstimatedEtaRequest request = (MVTaxiEstimatedEtaRequest) o;
        if (!getClass().equals(request.getClass())) {
            return getClass().getName().compareTo(request.getClass().getName());
        }
        // Boolean ordering puts false before true, so an unset field sorts first: if this has
        // latitude unset and the other has it set, the result is -1 and no later field is looked
        // at.
        int compareTo = Boolean.valueOf(isSetLatitude()).compareTo(Boolean.valueOf(request.isSetLatitude()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (isSetLatitude()) {
            int lastComparison = TBaseHelper.compareTo(latitude, request.latitude);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        int compareTo1 = Boolean.valueOf(isSetLongitude()).compareTo(Boolean.valueOf(request.isSetLongitude()));
        if (compareTo1 != 0) {
            return compareTo1;
        }
        if (isSetLongitude()) {
            int lastComparison = TBaseHelper.compareTo(longitude, request.longitude);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        int compareTo2 = Boolean.valueOf(isSetTaxiId()).compareTo(Boolean.valueOf(request.isSetTaxiId()));
        if (compareTo2 != 0) {
            return compareTo2;
        }
        if (isSetTaxiId()) {
            int lastComparison = TBaseHelper.compareTo(taxiId, request.taxiId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        int compareTo3 = Boolean.valueOf(isSetDestinationLocation()).compareTo(Boolean.valueOf(request.isSetDestinationLocation()));
        if (compareTo3 != 0) {
            return compareTo3;
        }
        if (isSetDestinationLocation()) {
            // Both sides are known non-null here, since the presence check above matched.
            int compareTo4 = destinationLocation.compareTo(request.destinationLocation);
            if (compareTo4 != 0) {
                return compareTo4;
            }
        }
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof MVTaxiEstimatedEtaRequest) {
            MVTaxiEstimatedEtaRequest request = (MVTaxiEstimatedEtaRequest) o;
            if (latitude == request.latitude && longitude == request.longitude && taxiId == request.taxiId) {
                boolean thisHasDestination = isSetDestinationLocation();
                boolean thatHasDestination = request.isSetDestinationLocation();
                // Two absent locations count as equal; when only one side has a location the
                // result is false.
                if (!thisHasDestination && !thatHasDestination
                        || thisHasDestination && thatHasDestination && destinationLocation.equals(request.destinationLocation)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The int presence bits are not fed in, which keeps the hash consistent with equals, since
        // equals also ignores them.
        HashAccumulator builder = HashCodeBuilderFactory.create(true);
        builder.appendInt(latitude);
        builder.appendBoolean(true);
        builder.appendInt(longitude);
        builder.appendBoolean(true);
        builder.appendInt(taxiId);
        boolean hasDestination = isSetDestinationLocation();
        // Feeding the presence flag before the value distinguishes an absent location from a
        // present one.
        builder.appendBoolean(hasDestination);
        if (hasDestination) {
            builder.appendObject(destinationLocation);
        }
        return builder.hash;
    }

    @Override
    public final String toString() {
        // The three ints are printed whether or not they are marked set, while the location
        // appears only when present, e.g. MVTaxiEstimatedEtaRequest(latitude:1, longitude:2,
        // taxiId:3).
        StringBuilder builder = new StringBuilder("MVTaxiEstimatedEtaRequest(latitude:");
        StringBuilderHelper.append(builder, latitude, ", ", "longitude:");
        StringBuilderHelper.append(builder, longitude, ", ", "taxiId:");
        builder.append(taxiId);
        if (isSetDestinationLocation()) {
            builder.append(", ");
            builder.append("destinationLocation:");
            MVLatLon destinationLocation = this.destinationLocation;
            if (destinationLocation == null) {
                builder.append("null");
            } else {
                builder.append(destinationLocation);
            }
        }
        return builder.append(")").toString();
    }

    public static final class MVTaxiEstimatedEtaRequestStandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVTaxiEstimatedEtaRequestStandardScheme();
        }
    }

    /**
     * Reads tagged fields in whatever order they arrive and writes them in id order; field ids,
     * not positions, link the two sides.
     */
    public static final class MVTaxiEstimatedEtaRequestStandardScheme extends StandardScheme {
        @Override
        public final void read(TProtocol protocol, TBase base) throws TException {
            MVTaxiEstimatedEtaRequest request = (MVTaxiEstimatedEtaRequest) base;
            // Fields absent from the input keep whatever value and presence bit the target already
            // had, so reading into a reused object can leave old data in place.
            protocol.readStructBegin();

            while(true) {
                TField field = protocol.readFieldBegin();
                // Type 0 is the STOP marker that write emits after the last field.
                if (field.type == 0) {
                    protocol.readStructEnd();
                    return;
                }

                switch(field.id) {
                    case 1:
                        // A matching id with an unexpected type is skipped rather than misread, so
                        // the stream stays aligned for the next field.
                        if (field.type == 8) {
                            request.latitude = protocol.readI32();
                            request.setLatitudeIsSet();
                        } else {
                            TProtocolUtil.skip(protocol, field.type);
                        }
                        break;
                    case 2:
                        if (field.type == 8) {
                            request.longitude = protocol.readI32();
                            request.setLongitudeIsSet();
                        } else {
                            TProtocolUtil.skip(protocol, field.type);
                        }
                        break;
                    case 3:
                        if (field.type == 8) {
                            request.taxiId = protocol.readI32();
                            request.setTaxiIdIsSet();
                        } else {
                            TProtocolUtil.skip(protocol, field.type);
                        }
                        break;
                    case 4:
                        if (field.type == 12) {
                            // A fresh MVLatLon is created for each read, so a location held from
                            // before is replaced rather than reused.
                            request.destinationLocation = new MVLatLon();
                            request.destinationLocation.read(protocol);
                        } else {
                            TProtocolUtil.skip(protocol, field.type);
                        }
                        break;
                    default:
                        // Unknown field ids are skipped, letting a reader accept data that carries
                        // extra fields.
                        TProtocolUtil.skip(protocol, field.type);
                }

                protocol.readFieldEnd();
            }
        }

        @Override
        public final void write(TProtocol protocol, TBase base) throws TException {
            // The three ints are written whether or not their presence bits are set, so a
            // standard-scheme reader always marks all three as set.
            MVTaxiEstimatedEtaRequest request = (MVTaxiEstimatedEtaRequest) base;
            protocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            protocol.writeFieldBegin(com.telmezo.cytadex.protocol.taxi.MVTaxiEstimatedEtaRequest.LATITUDE_FIELD_DESC);
            protocol.writeI32(request.latitude);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin(com.telmezo.cytadex.protocol.taxi.MVTaxiEstimatedEtaRequest.LONGITUDE_FIELD_DESC);
            protocol.writeI32(request.longitude);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin(com.telmezo.cytadex.protocol.taxi.MVTaxiEstimatedEtaRequest.TAXI_ID_FIELD_DESC);
            protocol.writeI32(request.taxiId);
            protocol.writeFieldEnd();
            // The location is written only when non-null; otherwise the reader leaves it absent.
            if (request.destinationLocation != null && request.isSetDestinationLocation()) {
                protocol.writeFieldBegin(com.telmezo.cytadex.protocol.taxi.MVTaxiEstimatedEtaRequest.DESTINATION_LOCATION_FIELD_DESC);
                request.destinationLocation.write(protocol);
                protocol.writeFieldEnd();
            }

            // Closes the field list; the reader's loop returns on this marker.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    public static final class MVTaxiEstimatedEtaRequestTupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVTaxiEstimatedEtaRequestTupleScheme();
        }
    }

    /**
     * Writes no field ids or types, only a presence bitset followed by the values in fixed order,
     * so both ends must agree on the field order and count.
     */
    public static final class MVTaxiEstimatedEtaRequestTupleScheme extends TupleScheme {
        @Override
        public final void read(TProtocol protocol, TBase base) throws TException {
            MVTaxiEstimatedEtaRequest request = (MVTaxiEstimatedEtaRequest) base;
            TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
            // The width of 4 must match the width passed to writeBitSet, one bit per field in id
            // order.
            BitSet incoming = tupleProtocol.readBitSet(4);
            if (incoming.get(0)) {
                request.latitude = tupleProtocol.readI32();
                request.setLatitudeIsSet();
            }

            if (incoming.get(1)) {
                request.longitude = tupleProtocol.readI32();
                request.setLongitudeIsSet();
            }

            if (incoming.get(2)) {
                request.taxiId = tupleProtocol.readI32();
                request.setTaxiIdIsSet();
            }

            if (incoming.get(3)) {
                request.destinationLocation = new MVLatLon();
                // A fresh MVLatLon decodes its own fields from the same tuple protocol.
                request.destinationLocation.read(tupleProtocol);
            }

        }

        @Override
        public final void write(TProtocol protocol, TBase base) throws TException {
            MVTaxiEstimatedEtaRequest request = (MVTaxiEstimatedEtaRequest) base;
            TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
            // One bit per field, telling the reader which values follow.
            BitSet optionals = new BitSet();
            // Unlike the standard scheme, an int whose presence bit is clear is neither flagged
            // nor written, so the reader leaves it untouched and unmarked.
            if (request.isSetLatitude()) {
                optionals.set(0);
            }

            if (request.isSetLongitude()) {
                optionals.set(1);
            }

            if (request.isSetTaxiId()) {
                optionals.set(2);
            }

            if (request.isSetDestinationLocation()) {
                optionals.set(3);
            }

            // The bitset goes out first and the values follow in the same bit order, which is the
            // order the reader consumes them in.
            tupleProtocol.writeBitSet(optionals, 4);
            if (request.isSetLatitude()) {
                tupleProtocol.writeI32(request.latitude);
            }

            if (request.isSetLongitude()) {
                tupleProtocol.writeI32(request.longitude);
            }

            if (request.isSetTaxiId()) {
                tupleProtocol.writeI32(request.taxiId);
            }

            if (request.isSetDestinationLocation()) {
                request.destinationLocation.write(tupleProtocol);
            }

        }
    }

    /**
     * Maps each field to its Thrift id and name, so generic code can turn a wire id or a name into
     * a field.
     */
    public static enum _Fields implements TFieldIdEnum {
        LATITUDE((short) 1, "latitude"),
        LONGITUDE((short) 2, "longitude"),
        TAXI_ID((short) 3, "taxiId"),
        DESTINATION_LOCATION((short) 4, "destinationLocation");

        /**
         * Filled by the static block below instead of the constructor, because enum constants are
         * built before this map is initialized.
         */
        private static final Map<String, com.telmezo.cytadex.protocol.taxi.MVTaxiEstimatedEtaRequest._Fields> byName = new HashMap<>();
        private final short _thriftId;
        private final String _fieldName;

        public static com.telmezo.cytadex.protocol.taxi.MVTaxiEstimatedEtaRequest._Fields findByThriftId(int fieldId) {
            // Returns null for any id other than 1 to 4.
            switch(fieldId) {
                case 1:
                    return LATITUDE;
                case 2:
                    return LONGITUDE;
                case 3:
                    return TAXI_ID;
                case 4:
                    return DESTINATION_LOCATION;
                default:
                    return null;
            }
        }

        /**
         * The same lookup as findByThriftId, but an unknown id throws IllegalArgumentException
         * instead of returning null.
         */
        public static com.telmezo.cytadex.protocol.taxi.MVTaxiEstimatedEtaRequest._Fields findByThriftIdOrThrow(int fieldId) {
            com.telmezo.cytadex.protocol.taxi.MVTaxiEstimatedEtaRequest._Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            } else {
                return fields;
            }
        }

        /**
         * Exact, case-sensitive match on the field name; an unknown or null name returns null.
         */
        public static com.telmezo.cytadex.protocol.taxi.MVTaxiEstimatedEtaRequest._Fields findByName(String name) {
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
            // Runs after every constant exists, so all four names are in the map before any
            // lookup.
            for (com.telmezo.cytadex.protocol.taxi.MVTaxiEstimatedEtaRequest._Fields fields : EnumSet.allOf(_Fields.class)) {
                byName.put(fields.getFieldName(), fields);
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
