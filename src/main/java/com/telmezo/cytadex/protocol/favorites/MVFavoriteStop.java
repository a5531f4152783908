/*
 * Encodes and decodes a two-field Thrift record: an int stopId and an MVFavoriteSource enum value.
 * stopId is a primitive, so whether it has been set is kept in bit 0 of a byte bitfield. The
 * two-argument constructor and both readers set that bit. source counts as set when non-null. read
 * and write dispatch by scheme class to a tagged standard codec or a bitset-led tuple codec. Java
 * serialization reuses them over the compact protocol. The standard writer always emits stopId,
 * while the tuple writer emits it only when its bit is set.
 */
package com.telmezo.cytadex.protocol.favorites;

import org.apache.thrift.EncodingUtils;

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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import text.StringBuilders;

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Fields are public. Assigning stopId directly does not set its isset bit, so callers that write
 * the field should also call setStopIdIsSet. Otherwise compareTo and the tuple writer treat stopId
 * as unset.
 */
public class MVFavoriteStop implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Both fields travel as i32 (type 8): stopId as its raw int and source as its getValue number.
     * Ids 1 and 2 must match the reader's switch and _Fields.
     */
    public static final TField STOP_ID_FIELD_DESC = new TField("stopId", (byte) 8, (short) 1);
    public static final TField SOURCE_FIELD_DESC = new TField("source", (byte) 8, (short) 2);
    /**
     * Keyed by scheme class. read and write look up protocol.getScheme() here, and only
     * StandardScheme and TupleScheme are registered.
     */
    public static final HashMap schemes = new HashMap<>();

    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        schemes.put(StandardScheme.class, new MVFavoriteStopStandardSchemeFactory());
        schemes.put(TupleScheme.class, new MVFavoriteStopTupleSchemeFactory());
    }

    public com.telmezo.cytadex.protocol.favorites.MVFavoriteSource source;

    // isset id assignments
    private static final int __STOPID_ISSET_ID = 0;

    /**
     * Bit __STOPID_ISSET_ID (0) records whether stopId has been assigned. The field starts at 0,
     * so a default-constructed instance has stopId 0 and reports it unset.
     */
    private byte __isset_bitfield = 0;
    public int stopId;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Both fields use requirement code 3 (default in Thrift's TFieldRequirementType), so this
        // struct declares no optional fields.
        tmpMap.put(_Fields.STOP_ID, new FieldMetaData("stopId", (byte) 3, new FieldValueMetaData((byte) 8, false)));
        tmpMap.put(_Fields.SOURCE, new FieldMetaData("source", (byte) 3, new EnumMetaData((byte) 16, com.telmezo.cytadex.protocol.favorites.MVFavoriteSource.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVFavoriteStop.class, metaDataMap);
    }

    public MVFavoriteStop() {
    }

    /**
     * Sets the isset bit after storing the value, so even a stopId of 0 counts as deliberately
     * set.
     */
    public MVFavoriteStop(int stopId, com.telmezo.cytadex.protocol.favorites.MVFavoriteSource source) {
        this();
        this.stopId = stopId;
        setStopIdIsSet();
        this.source = source;
    }

    /**
     * Copies the whole bitfield along with stopId, so the copy reports stopId as set exactly when
     * the original did. The source enum constant is shared.
     */
    public MVFavoriteStop(MVFavoriteStop other) {
        __isset_bitfield = other.__isset_bitfield;
        this.stopId = other.stopId;
        if (other.isSetSource()) {
            this.source = other.source;
        }
    }

    /**
     * After the reset, the compact read sets the bit again only if the stream carries stopId.
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    public final boolean isSetSource() {
        return this.source != null;
    }

    @Override
    public final TBase deepCopy() {
        return new MVFavoriteStop(this);
    }

    /**
     * Tests bit 0 with EncodingUtils. Writing the stopId field alone never changes this result.
     */
    public final boolean isSetStopId() {
        return EncodingUtils.testBit(__isset_bitfield, __STOPID_ISSET_ID);
    }

    public final void setStopIdIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STOPID_ISSET_ID, true);
    }

    /**
     * stopId is compared as a raw int and the isset bit is not consulted. So a fresh instance
     * (unset, 0) equals one built with stopId 0 and the same source. source follows the usual
     * rule: set on one side only gives false.
     */
    @Override
    public final boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof MVFavoriteStop) {
            MVFavoriteStop other = (MVFavoriteStop) that;

            if (this.stopId != other.stopId) {
                return false;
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
     * Trace: 17*37 + (1^1) is 629, and 629*37 is 23273, so hash is 23273 + stopId. The flag term
     * adds 0 when source is set and 1 when it is not, and a set source then adds getValue().
     * Example: stopId 5 with no source gives 23278*37 + 1 = 861287. Large values wrap silently in
     * int arithmetic.
     */
    @Override
    public final int hashCode() {
        // stopId is always present; the source only counts when set
        int hash = (17 * 37 + (1 ^ 1)) * 37 + stopId;
        int present_source = isSetSource() ? 1 : 0;
        int hashWithFlag = hash * 37 + (present_source ^ 1);
        return present_source != 0 ? hashWithFlag * 37 + source.getValue() : hashWithFlag;
    }

    /**
     * Unlike equals, this checks the isset bit first, and an unset stopId sorts before a set one.
     * Then comes the value via TBaseHelper.compareTo, then source presence, then enum declaration
     * order.
     */
    @Override
    public final int compareTo(Object o) {
        MVFavoriteStop other = (MVFavoriteStop) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetStopId()).compareTo(other.isSetStopId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStopId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.stopId, other.stopId);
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
     * default, so the protocol passed in selects the codec.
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
     * stopId is printed even when its isset bit is clear. source follows it, or "null" when
     * absent.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVFavoriteStop(stopId:");
        StringBuilders.appendAll(sb, this.stopId, ", ", "source:");
        if (this.source == null) {
            sb.append("null");
        } else {
            sb.append(this.source);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * The set of fields this struct contains, along with methods for finding them.
     */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        STOP_ID((short) 1, "stopId"),
        SOURCE((short) 2, "source");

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
                case 1: // STOP_ID
                    return STOP_ID;
                case 2: // SOURCE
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

    public static final class MVFavoriteStopStandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVFavoriteStopStandardScheme();
        }
    }

    public static final class MVFavoriteStopTupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVFavoriteStopTupleScheme();
        }
    }

    /**
     * Tagged encoding: each value follows its field descriptor, and the struct ends with a stop
     * field. Field order in the stream therefore does not matter.
     */
    public static final class MVFavoriteStopStandardScheme extends StandardScheme {

        @Override
        public final void read(org.apache.thrift.protocol.TProtocol iprot, TBase base) throws TException {
            MVFavoriteStop struct = (MVFavoriteStop) base;
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            // Reads headers until the stop marker. A stream without field 1 leaves both stopId and
            // its isset bit as they were.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) { // stop marker
                    break;
                }
                switch (schemeField.id) {
                    case 1: // STOP_ID
                        if (schemeField.type == 8) { // i32
                            struct.stopId = iprot.readI32();
                            // Setting the bit right after storing the value keeps presence in step
                            // with the field for compareTo and the tuple writer.
                            struct.setStopIdIsSet();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // SOURCE
                        if (schemeField.type == 8) { // i32
                            struct.source = com.telmezo.cytadex.protocol.favorites.MVFavoriteSource.findByValue(iprot.readI32());
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are consumed by their wire type and dropped, so the next
                        // header is read in the right place.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public final void write(org.apache.thrift.protocol.TProtocol oprot, TBase base) throws TException {
            MVFavoriteStop struct = (MVFavoriteStop) base;

            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // Written with no isset check. A fresh instance sends its current value 0, and the
            // reader then marks stopId as set.
            oprot.writeFieldBegin(STOP_ID_FIELD_DESC);
            oprot.writeI32(struct.stopId);
            oprot.writeFieldEnd();
            // A null source is omitted entirely rather than written as a placeholder value.
            if (struct.source != null) {
                oprot.writeFieldBegin(SOURCE_FIELD_DESC);
                oprot.writeI32(struct.source.getValue());
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Writes a presence bitset followed by bare values with no field headers. Reader and writer
     * must agree on field order and on the bit count of 2.
     */
    public static final class MVFavoriteStopTupleScheme extends TupleScheme {

        @Override
        public final void write(org.apache.thrift.protocol.TProtocol prot, TBase base) throws TException {
            MVFavoriteStop struct = (MVFavoriteStop) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit 0 marks stopId and bit 1 marks source. Example: a default-constructed instance
            // with only source assigned sets just bit 1. Only the source int follows, and the
            // reader leaves stopId unset.
            java.util.BitSet optionals = new java.util.BitSet();
            if (struct.isSetStopId()) {
                optionals.set(0);
            }
            if (struct.isSetSource()) {
                optionals.set(1);
            }
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetStopId()) {
                oprot.writeI32(struct.stopId);
            }
            if (struct.isSetSource()) {
                oprot.writeI32(struct.source.getValue());
            }
        }

        @Override
        public final void read(org.apache.thrift.protocol.TProtocol prot, TBase base) throws TException {
            MVFavoriteStop struct = (MVFavoriteStop) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads exactly the 2 bits the writer emitted. Values then follow in the same order,
            // and a clear bit leaves that field as it was.
            java.util.BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                // Marking the bit here keeps a tuple-decoded stopId reporting as set, matching the
                // standard reader.
                struct.stopId = iprot.readI32();
                struct.setStopIdIsSet();
            }
            if (incoming.get(1)) {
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
