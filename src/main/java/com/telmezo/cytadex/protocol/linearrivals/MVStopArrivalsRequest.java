/*
 * Carries a request for arrival times at a list of integer stop ids plus an MVArrivalTimesConf, as
 * a two-field Thrift struct in which null means unset. Reads and writes dispatch through the
 * schemeFactories map on the protocol's scheme class. The standard scheme writes each present
 * field with its id and a typed header. The tuple scheme writes a two-bit presence mask and then
 * the bare values in field order. Both schemes hand conf to its own read and write on the same
 * protocol. Comparison, equality and hashing walk stopIds, then conf, checking presence before
 * value each time, and Java serialization reuses the Thrift path over TCompactProtocol.
 */
package com.telmezo.cytadex.protocol.linearrivals;

import hashing.HashAccumulator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MVStopArrivalsRequest implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Type 15 is Thrift's LIST and 12 is STRUCT. The ids 1 and 2 must match the cases in both read
     * methods.
     */
    public static final TField STOP_IDS_FIELD_DESC = new TField("stopIds", (byte)15, (short)1);
    public static final TField CONF_FIELD_DESC = new TField("conf", (byte)12, (short)2);
    public static final HashMap schemeFactories = new HashMap<>();
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Null means unset; an empty list counts as set and is written as a zero-length list. Both
     * schemes unbox each element to int when writing, so every element must be non-null.
     */
    public List<Integer> stopIds;
    /**
     * Null means unset; when present it is written as a nested struct.
     */
    public MVArrivalTimesConf conf;

    static {
        schemeFactories.put(StandardScheme.class, new MVStopArrivalsRequestStandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new MVStopArrivalsRequestTupleSchemeFactory());
        final Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Requirement byte 3 is Thrift's DEFAULT, and the list element type 8 is I32, matching
        // what both schemes write.
        tmpMap.put(_Fields.STOP_IDS, new FieldMetaData("stopIds", (byte)3, new ListMetaData((byte) 15, new FieldValueMetaData((byte)8, false))));
        tmpMap.put(_Fields.CONF, new FieldMetaData("conf", (byte)3, new StructMetaData((byte) 12, MVArrivalTimesConf.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVStopArrivalsRequest.class, metaDataMap);
    }

    public MVStopArrivalsRequest() {
    }

    /**
     * Stores the given references without copying, so later changes the caller makes to the list
     * show through in this request.
     */
    public MVStopArrivalsRequest(final List<Integer> stopIds, final MVArrivalTimesConf conf) {
        this();
        this.stopIds = stopIds;
        this.conf = conf;
    }

    /**
     * Copies the list into a new ArrayList, which is enough because Integer values are immutable.
     * conf is rebuilt through MVArrivalTimesConf's copy constructor. A null argument throws
     * NullPointerException.
     */
    public MVStopArrivalsRequest(final MVStopArrivalsRequest other) {
        if (other.isSetStopIds()) {
            this.stopIds = new ArrayList<Integer>(other.stopIds);
        }
        if (other.isSetConf()) {
            this.conf = new MVArrivalTimesConf(other.conf);
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVStopArrivalsRequest(this);
    }

    public final boolean isSetStopIds() {
        return this.stopIds != null;
    }

    public final boolean isSetConf() {
        return this.conf != null;
    }

    /**
     * Orders by stopIds presence, then stopIds, then conf presence, then conf. TBaseHelper
     * compares lists by size first and then element by element, so [5, 9] sorts before [3, 4, 7]
     * because it is shorter, even though 5 is greater than 3.
     */
    @Override
    public final int compareTo(final Object o) {
        final MVStopArrivalsRequest other = (MVStopArrivalsRequest)o;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(this.isSetStopIds()).compareTo(other.isSetStopIds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetStopIds()) {
            lastComparison = TBaseHelper.compareTo(this.stopIds, other.stopIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetConf()).compareTo(other.isSetConf());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetConf()) {
            lastComparison = this.conf.compareTo(other.conf);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * List.equals makes element order matter, so [1, 2] and [2, 1] differ. conf is matched only
     * through isEqualTo, and only once stopIds already agree.
     */
    @Override
    public final boolean equals(final Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof MVStopArrivalsRequest) {
            final MVStopArrivalsRequest other = (MVStopArrivalsRequest)that;
            final boolean thisPresentStopIds = this.isSetStopIds();
            final boolean thatPresentStopIds = other.isSetStopIds();
            if (!thisPresentStopIds && !thatPresentStopIds
                    || thisPresentStopIds && thatPresentStopIds && this.stopIds.equals(other.stopIds)) {
                final boolean thisPresentConf = this.isSetConf();
                final boolean thatPresentConf = other.isSetConf();
                if (!thisPresentConf && !thatPresentConf
                        || thisPresentConf && thatPresentConf && this.conf.isEqualTo(other.conf)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Folds presence and value for stopIds, then for conf, in the same order equals uses, so equal
     * requests hash the same.
     */
    @Override
    public final int hashCode() {
        final HashAccumulator builder = new HashAccumulator(1);
        final boolean presentStopIds = this.isSetStopIds();
        builder.appendBoolean(presentStopIds);
        if (presentStopIds) {
            builder.appendObject(this.stopIds);
        }
        final boolean presentConf = this.isSetConf();
        builder.appendBoolean(presentConf);
        if (presentConf) {
            builder.appendObject(this.conf);
        }
        return builder.hash;
    }

    @Override
    public final String toString() {
        // Unlike the presence-gated output of other structs, both fields always print, and unset
        // ones show as null. An ArrayList of 12 and 40 with no conf prints
        // MVStopArrivalsRequest(stopIds:[12, 40], conf:null).
        final StringBuilder sb = new StringBuilder("MVStopArrivalsRequest(");
        sb.append("stopIds:");
        if (this.stopIds == null) {
            sb.append("null");
        }
        else {
            sb.append(this.stopIds);
        }
        sb.append(", ");
        sb.append("conf:");
        if (this.conf == null) {
            sb.append("null");
        }
        else {
            sb.append(this.conf);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void read(final TProtocol iprot) throws TException {
        ((SchemeFactory)MVStopArrivalsRequest.schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public final void write(final TProtocol oprot) throws TException {
        ((SchemeFactory)MVStopArrivalsRequest.schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Java deserialization rebuilds both fields from compact-protocol Thrift bytes written by
     * writeObject. A TException is wrapped so the stream only sees IOException.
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
     * Serializes by writing the struct as compact-protocol Thrift into the object stream, the
     * format readObject expects.
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        try {
            this.write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        }
        catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Maps the two fields to Thrift ids 1 and 2 and to their names, for lookup by id or by name.
     */
    public enum _Fields implements TFieldIdEnum
    {
        STOP_IDS((short)1, "stopIds"),
        CONF((short)2, "conf");

        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
        private final short _thriftId;
        private final String _fieldName;

        static {
            for (final _Fields field : EnumSet.allOf(_Fields.class)) {
                _Fields.byName.put(field.getFieldName(), field);
            }
        }

        _Fields(final short thriftId, final String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public static _Fields findByName(final String name) {
            return _Fields.byName.get(name);
        }

        /**
         * Ids other than 1 and 2 return null, which lets callers treat them as unknown.
         */
        public static _Fields findByThriftId(final int fieldId) {
            switch (fieldId) {
                case 1: {
                    return _Fields.STOP_IDS;
                }
                case 2: {
                    return _Fields.CONF;
                }
                default: {
                    return null;
                }
            }
        }

        /**
         * Turns an unknown id into an IllegalArgumentException instead of a null.
         */
        public static _Fields findByThriftIdOrThrow(final int fieldId) {
            final _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException(app.support.MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            }
            return fields;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }
    }

    public static final class MVStopArrivalsRequestStandardSchemeFactory implements SchemeFactory
    {
        @Override
        public final IScheme getScheme() {
            return new MVStopArrivalsRequestStandardScheme();
        }
    }

    public static final class MVStopArrivalsRequestTupleSchemeFactory implements SchemeFactory
    {
        @Override
        public final IScheme getScheme() {
            return new MVStopArrivalsRequestTupleScheme();
        }
    }

    /**
     * The tuple encoding relies on both sides agreeing on the bit order: bit 0 is stopIds and bit
     * 1 is conf, and the values follow in that same order.
     */
    public static final class MVStopArrivalsRequestTupleScheme extends TupleScheme
    {
        @Override
        public final void write(final TProtocol prot, final TBase base) throws TException {
            final MVStopArrivalsRequest struct = (MVStopArrivalsRequest)base;
            final TTupleProtocol oprot = (TTupleProtocol)prot;
            final BitSet optionals = new BitSet();
            if (struct.isSetStopIds()) {
                optionals.set(0);
            }
            if (struct.isSetConf()) {
                optionals.set(1);
            }
            // Writes exactly two bits. For stopIds [7, 8] and no conf, the mask holds only bit 0,
            // followed by I32 2, then 7, then 8.
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetStopIds()) {
                // The count is a plain I32 with no list header or element type; the tuple read
                // relies on this layout.
                oprot.writeI32(struct.stopIds.size());
                for (final int stopId : struct.stopIds) {
                    oprot.writeI32(stopId);
                }
            }
            if (struct.isSetConf()) {
                // conf writes itself on the same tuple protocol, so its own scheme lookup also
                // picks its tuple scheme.
                struct.conf.write(oprot);
            }
        }

        @Override
        public final void read(final TProtocol prot, final TBase base) throws TException {
            final MVStopArrivalsRequest struct = (MVStopArrivalsRequest)base;
            final TTupleProtocol iprot = (TTupleProtocol)prot;
            // Reads the two bits in the writer's order. A clear bit leaves that field as it was
            // before the read.
            final BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                final int size = iprot.readI32();
                // The count read off the wire becomes the initial capacity, so a negative count
                // makes ArrayList throw IllegalArgumentException.
                struct.stopIds = new ArrayList<Integer>(size);
                for (int index = 0; index < size; ++index) {
                    final int element = iprot.readI32();
                    struct.stopIds.add(element);
                }
            }
            if (incoming.get(1)) {
                // A fresh conf is made before reading, which replaces any previous value instead
                // of merging into it.
                struct.conf = new MVArrivalTimesConf();
                struct.conf.read(iprot);
            }
        }
    }

    public static final class MVStopArrivalsRequestStandardScheme extends StandardScheme
    {
        @Override
        public final void write(final TProtocol oprot, final TBase base) throws TException {
            final MVStopArrivalsRequest struct = (MVStopArrivalsRequest)base;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // Null fields are left out entirely; a present empty list still writes a header with
            // size 0.
            if (struct.stopIds != null) {
                oprot.writeFieldBegin(MVStopArrivalsRequest.STOP_IDS_FIELD_DESC);
                // The list header records element type 8 (I32) and the count, so a reader can skip
                // the list without knowing the field.
                oprot.writeListBegin(new TList((byte)8, struct.stopIds.size()));
                for (final int stopId : struct.stopIds) {
                    oprot.writeI32(stopId);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.conf != null) {
                oprot.writeFieldBegin(MVStopArrivalsRequest.CONF_FIELD_DESC);
                struct.conf.write(oprot);
                oprot.writeFieldEnd();
            }
            // The stop marker ends the reader's loop; without it, the read would run on into
            // following data.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public final void read(final TProtocol iprot, final TBase base) throws TException {
            final MVStopArrivalsRequest struct = (MVStopArrivalsRequest)base;
            iprot.readStructBegin();
            // Reads fields in whatever order they arrive until the STOP marker, and keeps the last
            // value if an id repeats.
            while (true) {
                final TField field = iprot.readFieldBegin();
                // Type 0 is Thrift's STOP; breaking here lets readStructEnd close the struct.
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 1: {
                        if (field.type == 15) {
                            // The element type in the list header is not checked; each element is
                            // read as an I32, matching what the writer emits.
                            final TList list = iprot.readListBegin();
                            struct.stopIds = new ArrayList<Integer>(list.size);
                            for (int index = 0; index < list.size; ++index) {
                                final int element = iprot.readI32();
                                struct.stopIds.add(element);
                            }
                            iprot.readListEnd();
                            break;
                        }
                        // Id 1 with any type other than LIST (15) is skipped whole, leaving
                        // stopIds unchanged.
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    }
                    case 2: {
                        // Only STRUCT (12) is read as conf; any other type for id 2 is skipped.
                        if (field.type == 12) {
                            struct.conf = new MVArrivalTimesConf();
                            struct.conf.read(iprot);
                            break;
                        }
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    }
                    default: {
                        // Skips unknown ids so that data with extra fields still reads.
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    }
                }
                // readFieldEnd runs after every handled or skipped field, keeping the protocol in
                // step for the next readFieldBegin.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
