/*
 * Holds a single integer rideId as a Thrift struct and moves it in and out of Thrift protocols.
 * read and write look up a scheme factory in the static schemes map by the protocol's scheme
 * class, and the chosen scheme (field-tagged standard or compact tuple) does the actual encoding.
 * A one-bit bitfield records whether rideId has been assigned; the constructors, the copy
 * constructor and both scheme readers clear, carry or set it, and compareTo and the tuple writer
 * consult it. Java serialization is routed through the same Thrift path using the compact
 * protocol.
 */
package com.telmezo.cytadex.protocol.fentetix;

import text.StringBuilders;
import org.apache.thrift.EncodingUtils;


import converters.HashCombiner;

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

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import app.support.MessageFormatter;

public class MVFenteTixRealTimeInfoRequest implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Type byte 8 is Thrift's I32 type and 1 is the field id; the standard writer emits this
     * header before the value.
     */
    public static final TField RIDE_ID_FIELD_DESC = new TField("rideId", (byte) 8, (short) 1);
    /**
     * Bit 0 is the presence flag for rideId; no other bit is read or written here.
     */
    private byte __isset_bitfield;
    public int rideId;
    /**
     * Keyed by scheme class and filled in the static block below; read and write find their
     * factory here by the protocol's scheme class.
     */
    public static final HashMap schemes = new HashMap();

    /**
     * The set of fields this struct contains, along with methods for finding them.
     */
    public enum _Fields implements TFieldIdEnum {
        RIDE_ID((short) 1, "rideId");

        /**
         * Filled once in the static initializer from every constant, so findByName is a plain map
         * lookup that yields null for an unknown name.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        private final short _thriftId;
        private final String _fieldName;

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }


        /**
         * Maps a wire field id to its constant; any id other than 1 gives null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return RIDE_ID;
                default:
                    return null;
            }
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }


        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            // Turns the null from findByThriftId into an exception for callers that require a
            // known id.
            if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            return fields;
        }

        public String getFieldName() {
            return _fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }


    }

    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * Starts with no field marked set, so rideId reads as 0 but isSetRideId is false until a value
     * arrives through the other constructor or a reader.
     */
    public MVFenteTixRealTimeInfoRequest() {
        this.__isset_bitfield = (byte) 0;
    }

    public MVFenteTixRealTimeInfoRequest(int rideId) {
        this();
        this.rideId = rideId;
        // Marks rideId present, so even an explicit 0 counts as set for compareTo and the tuple
        // writer.
        setRideIdIsSet();
    }


    public MVFenteTixRealTimeInfoRequest(MVFenteTixRealTimeInfoRequest other) {
        // Copies the presence bit along with the value, so a copy of an unset request stays unset;
        // deepCopy relies on this.
        __isset_bitfield = other.__isset_bitfield;
        this.rideId = other.rideId;
    }

    @Override
    public final TBase deepCopy() {
        return new MVFenteTixRealTimeInfoRequest(this);
    }

    public final boolean isSetRideId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public final void setRideIdIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
    }


    @Override
    public final boolean equals(Object that) {
        if (that == null) return false;
        // Compares only rideId and ignores the presence bit, so an unset request equals one
        // explicitly set to 0.
        if (that instanceof MVFenteTixRealTimeInfoRequest) return this.rideId == ((MVFenteTixRealTimeInfoRequest) that).rideId;
        return false;
    }

    @Override
    public final int hashCode() {
        // The middle term 1 ^ 1 is 0, so this is 23273 + rideId; for example rideId 5 gives 23278.
        // Like equals it depends on rideId alone, which keeps the two consistent.
        return (17 * 37 + (1 ^ 1)) * 37 + this.rideId;
    }

    @Override
    public final int compareTo(Object o) {
        MVFenteTixRealTimeInfoRequest other = (MVFenteTixRealTimeInfoRequest) o;
        // Objects of different classes are ordered by class name rather than by field.
        if (!getClass().equals(other.getClass())) return getClass().getName().compareTo(other.getClass().getName());
        int lastComparison = 0;
        // Unset sorts before set because false compares below true; only when both are set are the
        // values compared, so 3 against 7 gives a negative result.
        lastComparison = Boolean.valueOf(isSetRideId()).compareTo(Boolean.valueOf(other.isSetRideId()));
        if (lastComparison != 0) return lastComparison;
        if (isSetRideId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.rideId, other.rideId);
            if (lastComparison != 0) return lastComparison;
        }
        return 0;
    }


    @Override
    public final void read(TProtocol iprot) throws TException {
        SchemeFactory schemeFactory = (SchemeFactory) schemes.get(iprot.getScheme());
        schemeFactory.getScheme().read(iprot, this);
    }


    @Override
    public final void write(TProtocol oprot) throws TException {
        SchemeFactory schemeFactory = (SchemeFactory) schemes.get(oprot.getScheme());
        schemeFactory.getScheme().write(oprot, this);
    }


    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MVFenteTixRealTimeInfoRequest(rideId:");
        return StringBuilders.appendAndBuild(builder, this.rideId, ")");
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Java serialization delegates to Thrift compact encoding over the object stream;
            // TException is wrapped so callers see IOException.
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Deserialization does not run this class's constructor, so the presence bit is
            // cleared here and then set only if the stream carries rideId.
            __isset_bitfield = 0;
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }


    static {
        schemes.put(StandardScheme.class, new StandardSchemeFactory());
        schemes.put(TupleScheme.class, new TupleSchemeFactory());
        Map tmpMap = new EnumMap(_Fields.class);
        // Requirement byte 3 is Thrift's default requirement and value type 8 is I32.
        tmpMap.put(_Fields.RIDE_ID, new FieldMetaData("rideId", (byte) 3, new FieldValueMetaData((byte) 8, false)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the field descriptions in Thrift's global metadata registry under this class.
        FieldMetaData.addStructMetaDataMap(MVFenteTixRealTimeInfoRequest.class, metaDataMap);
    }

    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVFenteTixRealTimeInfoRequestStandardScheme();
        }
    }

    public static final class MVFenteTixRealTimeInfoRequestStandardScheme extends StandardScheme {
        @Override
        public final void read(TProtocol iprot, TBase struct) throws TException {
            MVFenteTixRealTimeInfoRequest request = (MVFenteTixRealTimeInfoRequest) struct;
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's stop marker, which ends the struct.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (schemeField.id) {
                    case 1:
                        // A field with id 1 but a type other than I32 is skipped rather than
                        // misread, leaving rideId as it was.
                        if (schemeField.type == 8) {
                            request.rideId = iprot.readI32();
                            request.setRideIdIsSet();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    default:
                        // Unknown field ids are skipped, so input carrying extra fields still
                        // parses.
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        @Override
        public final void write(TProtocol oprot, TBase struct) throws TException {
            MVFenteTixRealTimeInfoRequest request = (MVFenteTixRealTimeInfoRequest) struct;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // The value is written whether or not isSetRideId is true.
            oprot.writeFieldBegin(MVFenteTixRealTimeInfoRequest.RIDE_ID_FIELD_DESC);
            HashCombiner.writeIntField(oprot, request.rideId);
        }
    }

    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVFenteTixRealTimeInfoRequestTupleScheme();
        }
    }

    public static final class MVFenteTixRealTimeInfoRequestTupleScheme extends TupleScheme {
        @Override
        public final void write(TProtocol prot, TBase struct) throws TException {
            MVFenteTixRealTimeInfoRequest request = (MVFenteTixRealTimeInfoRequest) struct;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit 0 tells the reader whether rideId follows.
            BitSet optionals = new BitSet();
            if (request.isSetRideId()) {
                optionals.set(0);
            }
            // A width of one bit matches the single presence flag.
            oprot.writeBitSet(optionals, 1);
            if (request.isSetRideId()) {
                oprot.writeI32(request.rideId);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase struct) throws TException {
            MVFenteTixRealTimeInfoRequest request = (MVFenteTixRealTimeInfoRequest) struct;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Must use the same one-bit width as the writer, otherwise the following I32 would be
            // read from the wrong position.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                request.rideId = iprot.readI32();
                request.setRideIdIsSet();
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These accessors forward the generic by-enum field operations to StructFields.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
