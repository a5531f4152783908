/*
 * Holds the reply to a nearby-transit-types lookup: an optional list of QR code estimations, an
 * optional no-result reason and a boolean skip-scan flag, and moves it through Apache Thrift.
 * Every read or write looks up a scheme factory by the protocol's scheme class, so field-tagged
 * protocols use StandardScheme and TTupleProtocol uses the compact TupleScheme. Presence of the
 * two reference fields is their being non-null, while shouldSkipScan's presence lives in bit 0 of
 * a private bitfield that the constructor, readers and setter keep in step. Java serialization
 * goes through the same Thrift path by wrapping the object streams in TCompactProtocol.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import org.apache.thrift.EncodingUtils;

import hashing.HashCodeBuilder;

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
import java.util.Iterator;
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
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import app.support.MessageFormatter;
import app.metro3.BooleanWriter;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import text.BooleanAppender;

/**
 * Equality, hashing and ordering all treat an unset reference field as distinct from any set
 * value, so two responses match only when they agree on which fields are present.
 */
public class MVPtbGetNearByTransitTypesResponse implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Type codes are Thrift TType values: 15 is a list, 11 a string and 2 a bool; the short is the
     * field id written on the wire.
     */
    public static final TField ESTIMATIONS_FIELD_DESC = new TField("estimations", (byte) 15, (short) 1);
    public static final TField NO_RESULT_REASON_FIELD_DESC = new TField("noResultReason", (byte) 11, (short) 2);
    public static final TField SHOULD_SKIP_SCAN_FIELD_DESC = new TField("shouldSkipScan", (byte) 2, (short) 3);
    /**
     * Keyed by scheme class; read and write use protocol.getScheme() as the key, so a protocol
     * whose scheme is neither of these two would get a null factory.
     */
    public static final HashMap schemes = new HashMap();
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Registering both factories here, in static init, means they exist before any instance
        // can be read or written.
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        EnumMap enumMap = new EnumMap(_Fields.class);
        // The second FieldMetaData argument is Thrift's requirement type: 2 marks the two
        // reference fields optional, 3 marks shouldSkipScan as a default field; the list's
        // elements are structs (type 12).
        enumMap.put((Object) _Fields.ESTIMATIONS, (Object) new FieldMetaData("estimations", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVPTBQrCodeEstimation.class))));
        enumMap.put((Object) _Fields.NO_RESULT_REASON, (Object) new FieldMetaData("noResultReason", (byte) 2, new FieldValueMetaData((byte) 11, false)));
        enumMap.put((Object) _Fields.SHOULD_SKIP_SCAN, (Object) new FieldMetaData("shouldSkipScan", (byte) 3, new FieldValueMetaData((byte) 2, false)));
        Map unmodifiableMap = Collections.unmodifiableMap(enumMap);
        metaDataMap = unmodifiableMap;
        // Wrapped as unmodifiable before publishing, so neither metaDataMap nor the global
        // registry entry can be changed afterwards.
        FieldMetaData.addStructMetaDataMap(MVPtbGetNearByTransitTypesResponse.class, unmodifiableMap);
    }

    /**
     * Names the fields the IDL treats as optional; it is only assigned here and not read anywhere
     * in this class.
     */
    private _Fields[] optionals;

    // Bit 0 records whether shouldSkipScan has been assigned.
    private byte __isset_bitfield;

    /**
     * Null means absent; an empty list still counts as set and is written with size zero.
     */
    public List<MVPTBQrCodeEstimation> estimations;

    public String noResultReason;

    /**
     * A primitive can't be null, so whether it was assigned is tracked separately in
     * __isset_bitfield.
     */
    public boolean shouldSkipScan;

    public MVPtbGetNearByTransitTypesResponse() {
        this.__isset_bitfield = (byte) 0;
        this.optionals = new _Fields[]{_Fields.ESTIMATIONS, _Fields.NO_RESULT_REASON};
    }

    /**
     * Marks the flag as set even when the value is false, so a false passed here is still written
     * by the tuple scheme.
     */
    public MVPtbGetNearByTransitTypesResponse(boolean shouldSkipScan) {
        this();
        this.shouldSkipScan = shouldSkipScan;
        setShouldSkipScanIsSet();
    }

    /**
     * Deep copy: each estimation is cloned through its own copy constructor, so edits to the
     * copy's list elements don't reach the source.
     */
    public MVPtbGetNearByTransitTypesResponse(MVPtbGetNearByTransitTypesResponse other) {
        this.__isset_bitfield = (byte) 0;
        this.optionals = new _Fields[]{_Fields.ESTIMATIONS, _Fields.NO_RESULT_REASON};
        // Copying the bitfield carries over whether shouldSkipScan was assigned, not just its
        // value.
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetEstimations()) {
            ArrayList arrayList = new ArrayList(other.estimations.size());
            Iterator it = other.estimations.iterator();
            while (it.hasNext()) {
                arrayList.add(new MVPTBQrCodeEstimation((MVPTBQrCodeEstimation) it.next()));
            }
            this.estimations = arrayList;
        }
        if (other.isSetNoResultReason()) {
            this.noResultReason = other.noResultReason;
        }
        // Copied unconditionally; with the bitfield copied above, an unset source yields an unset
        // copy holding the same default value.
        this.shouldSkipScan = other.shouldSkipScan;
    }

    /**
     * Java deserialization doesn't run this class's constructor, so the isset bits are cleared
     * explicitly before the compact Thrift read fills in the fields.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = (byte) 0;
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Pairs with readObject: the object is stored as a compact Thrift struct rather than by
     * default field serialization.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVPtbGetNearByTransitTypesResponse(this);
    }

    @Override
    public final int compareTo(Object object) {
        MVPtbGetNearByTransitTypesResponse other = (MVPtbGetNearByTransitTypesResponse) object;
        int compareTo;
        int compareTo2;
        int listCompare;
        // Different concrete classes are ordered by class name so the comparison never casts
        // across types.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int compareTo3 = Boolean.valueOf(isSetEstimations()).compareTo(Boolean.valueOf(other.isSetEstimations()));
        if (compareTo3 != 0) {
            return compareTo3;
        }
        // If this side is set the other is too, because the presence check above returned on any
        // mismatch.
        if (isSetEstimations() && (listCompare = TBaseHelper.compareTo(this.estimations, other.estimations)) != 0) {
            return listCompare;
        }
        int compareTo4 = Boolean.valueOf(isSetNoResultReason()).compareTo(Boolean.valueOf(other.isSetNoResultReason()));
        if (compareTo4 != 0) {
            return compareTo4;
        }
        if (isSetNoResultReason() && (compareTo2 = this.noResultReason.compareTo(other.noResultReason)) != 0) {
            return compareTo2;
        }
        int compareTo5 = Boolean.valueOf(isSetShouldSkipScan()).compareTo(Boolean.valueOf(other.isSetShouldSkipScan()));
        if (compareTo5 != 0) {
            return compareTo5;
        }
        // Returns 0 either when the flag is unset on both sides or when both values are equal;
        // e.g. true versus false gives a positive result.
        if (!isSetShouldSkipScan() || (compareTo = TBaseHelper.compareTo(this.shouldSkipScan, other.shouldSkipScan)) == 0) {
            return 0;
        }
        return compareTo;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof MVPtbGetNearByTransitTypesResponse) {
            MVPtbGetNearByTransitTypesResponse other = (MVPtbGetNearByTransitTypesResponse) object;
            boolean isSetEstimations = isSetEstimations();
            boolean isSetEstimations2 = other.isSetEstimations();
            // Returns false when exactly one side has estimations, or both do but the lists
            // differ; two absent lists count as equal.
            if ((isSetEstimations || isSetEstimations2) && !(isSetEstimations && isSetEstimations2 && this.estimations.equals(other.estimations))) {
                return false;
            }
            boolean isSetNoResultReason = isSetNoResultReason();
            boolean isSetNoResultReason2 = other.isSetNoResultReason();
            // shouldSkipScan is compared by value alone, so its isset bit plays no part in
            // equality, unlike compareTo.
            return (!(isSetNoResultReason || isSetNoResultReason2) || (isSetNoResultReason && isSetNoResultReason2 && this.noResultReason.equals(other.noResultReason))) && this.shouldSkipScan == other.shouldSkipScan;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The appends mirror equals: a presence flag then the value for each reference field, and
        // the boolean always, so equal objects hash alike.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1);
        boolean isSetEstimations = isSetEstimations();
        hashCodeBuilder.appendBoolean(isSetEstimations);
        if (isSetEstimations) {
            hashCodeBuilder.appendObject(this.estimations);
        }
        boolean isSetNoResultReason = isSetNoResultReason();
        hashCodeBuilder.appendBoolean(isSetNoResultReason);
        if (isSetNoResultReason) {
            hashCodeBuilder.appendObject(this.noResultReason);
        }
        // Always appends true for shouldSkipScan's presence, matching equals, which ignores its
        // isset bit.
        hashCodeBuilder.appendBoolean(true);
        hashCodeBuilder.appendBoolean(this.shouldSkipScan);
        return hashCodeBuilder.value;
    }

    public final boolean isSetEstimations() {
        return this.estimations != null;
    }

    public final boolean isSetNoResultReason() {
        return this.noResultReason != null;
    }

    /**
     * Reads the bit set by the boolean constructor, setShouldSkipScanIsSet and both readers;
     * assigning the public field directly leaves it clear.
     */
    public final boolean isSetShouldSkipScan() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    @Override
    public final void read(TProtocol protocol) throws TException {
        ((SchemeFactory) schemes.get(protocol.getScheme())).getScheme().read(protocol, this);
    }

    /**
     * Sets only the presence bit; the value itself must be assigned through the public field.
     */
    public final void setShouldSkipScanIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
    }

    @Override
    public final String toString() {
        // Absent reference fields are omitted entirely; shouldSkipScan is always printed, with
        // first deciding whether a comma separator precedes each entry.
        StringBuilder builder = new StringBuilder("MVPtbGetNearByTransitTypesResponse(");
        boolean first = true;
        if (isSetEstimations()) {
            builder.append("estimations:");
            List<MVPTBQrCodeEstimation> list = this.estimations;
            if (list == null) {
                builder.append("null");
            } else {
                builder.append(list);
            }
            first = false;
        }
        if (isSetNoResultReason()) {
            if (!first) {
                builder.append(", ");
            }
            builder.append("noResultReason:");
            String str = this.noResultReason;
            if (str == null) {
                builder.append("null");
            } else {
                builder.append(str);
            }
            first = false;
        }
        // Here first is true only when neither reference field was printed, so no leading comma
        // appears before shouldSkipScan.
        if (!first) {
            builder.append(", ");
        }
        return BooleanAppender.appendAndBuild(builder.append("shouldSkipScan:"), this.shouldSkipScan, ")");
    }

    @Override
    public final void write(TProtocol protocol) throws TException {
        ((SchemeFactory) schemes.get(protocol.getScheme())).getScheme().write(protocol, this);
    }

    /**
     * Hands out a new StandardScheme on every call, so no scheme state is shared across reads or
     * writes.
     */
    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new TupleScheme();
        }
    }

    /**
     * Writes each field with its id and type header, so a reader can skip fields it doesn't know.
     */
    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        @Override
        public final void write(TProtocol protocol, TBase base) throws TException {
            MVPtbGetNearByTransitTypesResponse response = (MVPtbGetNearByTransitTypesResponse) base;
            // Dereferences response so a null struct fails with NullPointerException before
            // anything is written.
            response.getClass();
            protocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // Absent optional fields produce no bytes at all; the list header carries the element
            // type (12, struct) and count before each element writes itself.
            if (response.estimations != null && response.isSetEstimations()) {
                protocol.writeFieldBegin(MVPtbGetNearByTransitTypesResponse.ESTIMATIONS_FIELD_DESC);
                protocol.writeListBegin(new TList((byte) 12, response.estimations.size()));
                for (MVPTBQrCodeEstimation estimation : response.estimations) {
                    estimation.write(protocol);
                }
                protocol.writeListEnd();
                protocol.writeFieldEnd();
            }
            if (response.noResultReason != null && response.isSetNoResultReason()) {
                protocol.writeFieldBegin(MVPtbGetNearByTransitTypesResponse.NO_RESULT_REASON_FIELD_DESC);
                protocol.writeString(response.noResultReason);
                protocol.writeFieldEnd();
            }
            // shouldSkipScan is written whether or not its isset bit is set, so an unassigned flag
            // goes out as false.
            protocol.writeFieldBegin(MVPtbGetNearByTransitTypesResponse.SHOULD_SKIP_SCAN_FIELD_DESC);
            BooleanWriter.writeBool(protocol, response.shouldSkipScan);
        }

        @Override
        public final void read(TProtocol protocol, TBase base) throws TException {
            MVPtbGetNearByTransitTypesResponse response = (MVPtbGetNearByTransitTypesResponse) base;
            protocol.readStructBegin();
            // Loops over field headers until a STOP field (type 0) ends the struct; fields may
            // arrive in any order.
            while (true) {
                TField field = protocol.readFieldBegin();
                byte type = field.type;
                if (type == 0) {
                    protocol.readStructEnd();
                    response.getClass();
                    return;
                }
                short id = field.id;
                // Dispatches on field id, and within each id accepts only the expected type; a
                // known id with the wrong type, or an unknown id, is skipped so the rest of the
                // stream stays aligned.
                if (id != 1) {
                    if (id != 2) {
                        if (id != 3) {
                            TProtocolUtil.skip(protocol, type);
                        } else if (type == 2) {
                            response.shouldSkipScan = protocol.readBool();
                            response.setShouldSkipScanIsSet();
                        } else {
                            TProtocolUtil.skip(protocol, type);
                        }
                    } else if (type == 11) {
                        response.noResultReason = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, type);
                    }
                } else if (type == 15) {
                    TList list = protocol.readListBegin();
                    // A fresh list replaces any earlier one, so a repeated field 1 keeps only the
                    // last occurrence's elements.
                    response.estimations = new ArrayList(list.size);
                    for (int i = 0; i < list.size; i++) {
                        MVPTBQrCodeEstimation estimation = new MVPTBQrCodeEstimation();
                        estimation.read(protocol);
                        response.estimations.add(estimation);
                    }
                    protocol.readListEnd();
                } else {
                    TProtocolUtil.skip(protocol, type);
                }
                // Runs after every field, including skipped ones, to keep the protocol's framing
                // balanced.
                protocol.readFieldEnd();
            }
        }
    }

    /**
     * Writes no field headers or ids: a leading bitset says which fields follow, and both sides
     * must agree on field order, so this layout depends on the exact struct definition.
     */
    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        @Override
        public final void write(TProtocol protocol, TBase base) throws TException {
            MVPtbGetNearByTransitTypesResponse response = (MVPtbGetNearByTransitTypesResponse) base;
            TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
            // Bit positions follow field order; e.g. estimations set and shouldSkipScan set give
            // bits 0 and 2, so only the list and the bool follow the bitset.
            BitSet bitSet = new BitSet();
            if (response.isSetEstimations()) {
                bitSet.set(0);
            }
            if (response.isSetNoResultReason()) {
                bitSet.set(1);
            }
            if (response.isSetShouldSkipScan()) {
                bitSet.set(2);
            }
            // Three bits, one per field, so the reader knows exactly which values to expect.
            tupleProtocol.writeBitSet(bitSet, 3);
            // The list goes out as a bare i32 count followed by each element, with no element-type
            // header.
            if (response.isSetEstimations()) {
                tupleProtocol.writeI32(response.estimations.size());
                Iterator it = response.estimations.iterator();
                while (it.hasNext()) {
                    ((MVPTBQrCodeEstimation) it.next()).write(tupleProtocol);
                }
            }
            if (response.isSetNoResultReason()) {
                tupleProtocol.writeString(response.noResultReason);
            }
            if (response.isSetShouldSkipScan()) {
                tupleProtocol.writeBool(response.shouldSkipScan);
            }
        }

        @Override
        public final void read(TProtocol protocol, TBase base) throws TException {
            MVPtbGetNearByTransitTypesResponse response = (MVPtbGetNearByTransitTypesResponse) base;
            TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
            // Must read the same three-bit width the writer used; a mismatch would misalign every
            // value after it.
            BitSet incoming = tupleProtocol.readBitSet(3);
            if (incoming.get(0)) {
                int size = tupleProtocol.readI32();
                // A count of zero still yields an empty non-null list, so estimations reads back
                // as set.
                response.estimations = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    MVPTBQrCodeEstimation estimation = new MVPTBQrCodeEstimation();
                    estimation.read(tupleProtocol);
                    response.estimations.add(estimation);
                }
            }
            if (incoming.get(1)) {
                response.noResultReason = tupleProtocol.readString();
            }
            // The isset bit is restored only when the writer had it set, preserving the
            // distinction between unassigned and false.
            if (incoming.get(2)) {
                response.shouldSkipScan = tupleProtocol.readBool();
                response.setShouldSkipScanIsSet();
            }
        }
    }

    /**
     * Maps each field to its Thrift id and name for lookups by name or by numeric id.
     */
    public enum _Fields implements TFieldIdEnum {
        ESTIMATIONS((short) 1, "estimations"),
        NO_RESULT_REASON((short) 2, "noResultReason"),
        SHOULD_SKIP_SCAN((short) 3, "shouldSkipScan");

        private static final Map<String, _Fields> byName;
        private final String _fieldName;
        private final short _thriftId;

        static {
            // Built once when the enum loads; findByName returns null for any name not among the
            // three fields.
            byName = new HashMap();
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields field = (_Fields) it.next();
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
         * Returns null for any id other than 1, 2 or 3, such as an id added by a newer peer.
         */
        public static _Fields findByThriftId(int fieldId) {
            if (fieldId == 1) {
                return ESTIMATIONS;
            }
            if (fieldId == 2) {
                return NO_RESULT_REASON;
            }
            if (fieldId != 3) {
                return null;
            }
            return SHOULD_SKIP_SCAN;
        }

        /**
         * Same lookup as findByThriftId, but an unknown id raises IllegalArgumentException with a
         * message built from that id.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields findByThriftId = findByThriftId(fieldId);
            if (findByThriftId != null) {
                return findByThriftId;
            }
            throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
        }

        public String getFieldName() {
            return this._fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Like fieldForId, these forward to StructFields, passing this instance; none of them touches
   * the fields or isset bits directly in this class.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
