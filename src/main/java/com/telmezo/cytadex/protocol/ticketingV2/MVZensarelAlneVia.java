/*
 * Holds one Thrift struct of nine fields (an enum format, five strings, two 64-bit values and a
 * 32-bit count) and converts it to and from Thrift protocols. The public read and write look up a
 * scheme by the protocol's scheme class in SCHEME_FACTORIES: StandardScheme writes tagged fields
 * and skips any it does not recognise, while TupleScheme writes a nine-bit presence mask followed
 * by the bare values. Presence is the shared state that everything consults: reference fields
 * count as set when non-null, and the three primitives count as set only when their bit in
 * __isset_bitfield is on. equals, hashCode, compareTo and toString all look only at set fields,
 * and Java serialization reuses the Thrift path through TCompactProtocol.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.EncodingUtils;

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

import app.support.MessageFormatter;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class MVZensarelAlneVia implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Each descriptor pairs a wire name with a Thrift type code (8 is I32, 10 is I64, 11 is
     * STRING) and a field id; the standard reader matches incoming fields by id and type, never by
     * name, so changing an id breaks compatibility with existing encoded data.
     */
    public static final TField FORMAT_FIELD_DESC = new TField("format", (byte) 8, (short) 1);
    public static final TField DATA_FIELD_DESC = new TField("data", (byte) 11, (short) 2);
    public static final TField FIRST_ACTIVATION_DATE_FIELD_DESC = new TField("firstActivationDate", (byte) 10, (short) 5);
    /**
     * Filled once in the static block below; it maps every field to its requirement level and
     * value type and is exposed read-only.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    public static final TField NUMBER_OF_PASSENGERS_FIELD_DESC = new TField("numberOfPassengers", (byte) 8, (short) 9);
    public static final TField ORIGIN_FIELD_DESC = new TField("origin", (byte) 11, (short) 7);
    public static final TField DESTINATION_FIELD_DESC = new TField("destination", (byte) 11, (short) 8);
    public static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", (byte) 11, (short) 6);
    /**
     * Keyed by scheme class (StandardScheme or TupleScheme) and holding the matching factory; read
     * and write look the protocol's scheme up here on every call.
     */
    public static final HashMap SCHEME_FACTORIES = new HashMap<>();
    public static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short) 4);
    public static final TField VALID_UNTIL_FIELD_DESC = new TField("validUntil", (byte) 10, (short) 3);
    // Bit 0: validUntil, bit 1: firstActivationDate, bit 2: numberOfPassengers
    private byte __isset_bitfield;
    /**
     * Absent when null; the writers test this field's null state and do not consult a separate
     * flag.
     */
    public String data;
    public String destination;
    /**
     * Counts as set when non-null, so a null here omits field 1 from both encodings.
     */
    public MVVisualCodeFormat format;
    /**
     * Assigning this directly leaves bit 1 clear, so writers, equals and toString ignore the value
     * until setFirstActivationDateIsSet is called.
     */
    public long firstActivationDate;
    /**
     * Names every field except format, matching the fields that the metadata marks with
     * requirement 2 (optional).
     */
    private _Fields[] optionals;
    /**
     * Assigning this directly does not mark it present; setNumberOfPassengersIsSet must also be
     * called, or the value is never written.
     */
    public int numberOfPassengers;
    public String origin;
    public String subtitle;
    public String title;
    /**
     * Zero is a legal value, so presence cannot be read from the value itself; call
     * setValidUntilIsSet after assigning, otherwise bit 0 stays clear and the value is dropped on
     * write.
     */
    public long validUntil;

    /**
     * Gives each field its Thrift id (1 to 9) and wire name, so the lookups below can go from
     * either one back to a constant.
     */
    public enum _Fields implements TFieldIdEnum {
        FORMAT((short) 1, "format"),
        DATA((short) 2, "data"),
        VALID_UNTIL((short) 3, "validUntil"),
        TITLE((short) 4, "title"),
        FIRST_ACTIVATION_DATE((short) 5, "firstActivationDate"),
        SUBTITLE((short) 6, "subtitle"),
        ORIGIN((short) 7, "origin"),
        DESTINATION((short) 8, "destination"),
        NUMBER_OF_PASSENGERS((short) 9, "numberOfPassengers");

        /**
         * Filled by the static loop below from the constants' wire names; names are unique, so no
         * entry is overwritten.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        private final String _fieldName;
        private final short _thriftId;

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        /**
         * Returns null for any name that is not one of the nine wire names, including null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Ids outside 1 to 9 return null rather than throwing; callers that need a field must
         * check for that.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return FORMAT;
                case 2:
                    return DATA;
                case 3:
                    return VALID_UNTIL;
                case 4:
                    return TITLE;
                case 5:
                    return FIRST_ACTIVATION_DATE;
                case 6:
                    return SUBTITLE;
                case 7:
                    return ORIGIN;
                case 8:
                    return DESTINATION;
                case 9:
                    return NUMBER_OF_PASSENGERS;
                default:
                    return null;
            }
        }

        /**
         * Fails fast for an unknown id instead of handing back null, which suits callers that
         * treat a bad id as a programming error.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields field = findByThriftId(fieldId);
            if (field == null) {
                throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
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

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        /**
         * Reads fields until the stop marker, in whatever order they arrive; a field whose id is
         * known but whose type code differs from the expected one is skipped, not rejected.
         */
        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVZensarelAlneVia struct = (MVZensarelAlneVia) base;
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // Type code 0 is Thrift's STOP marker, which the writer emits after the last
                // field; without this check the loop would not end.
                if (schemeField.type == (byte) 0) {
                    break;
                }
                // Duplicate ids are not rejected: a second occurrence simply overwrites the value
                // the first one stored.
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type != (byte) 8) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        // Whatever findByValue returns for the wire integer is stored as is, and
                        // format counts as set only when that result is non-null.
                        struct.format = MVVisualCodeFormat.findByValue(iprot.readI32());
                        break;
                    case 2:
                        if (schemeField.type != (byte) 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.data = iprot.readString();
                        break;
                    case 3:
                        if (schemeField.type != (byte) 10) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        // The primitive value and its presence bit are set together, so a decoded
                        // validUntil of 0 still counts as present.
                        struct.validUntil = iprot.readI64();
                        struct.setValidUntilIsSet();
                        break;
                    case 4:
                        if (schemeField.type != (byte) 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.title = iprot.readString();
                        break;
                    case 5:
                        if (schemeField.type != (byte) 10) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.firstActivationDate = iprot.readI64();
                        struct.setFirstActivationDateIsSet();
                        break;
                    case 6:
                        if (schemeField.type != (byte) 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.subtitle = iprot.readString();
                        break;
                    case 7:
                        if (schemeField.type != (byte) 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.origin = iprot.readString();
                            break;
                        }
                    case 8:
                        if (schemeField.type != (byte) 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.destination = iprot.readString();
                        break;
                    case 9:
                        if (schemeField.type != (byte) 8) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.numberOfPassengers = iprot.readI32();
                        struct.setNumberOfPassengersIsSet();
                        break;
                    default:
                        // Unknown ids are consumed with skip so the stream stays aligned and later
                        // known fields can still be read.
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }
            // No check for missing fields follows, so a stream without field 1 decodes with format
            // left null.
            iprot.readStructEnd();
        }

        /**
         * Writes fields in id order, omitting any that are not set, and ends with the STOP marker
         * that the reader above waits for.
         */
        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVZensarelAlneVia struct = (MVZensarelAlneVia) base;
            TField formatFieldDesc = MVZensarelAlneVia.FORMAT_FIELD_DESC;
            // Begins the struct
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (struct.format != null) {
                oprot.writeFieldBegin(MVZensarelAlneVia.FORMAT_FIELD_DESC);
                oprot.writeI32(struct.format.getValue());
                oprot.writeFieldEnd();
            }
            // For data both tests check the same null state, so this writes the field exactly when
            // data is non-null.
            if (struct.data != null && struct.isSetData()) {
                oprot.writeFieldBegin(MVZensarelAlneVia.DATA_FIELD_DESC);
                oprot.writeString(struct.data);
                oprot.writeFieldEnd();
            }
            // Primitives are written only when their presence bit is on, never based on their
            // value; validUntil set to 0 with the bit on is still written.
            if (struct.isSetValidUntil()) {
                oprot.writeFieldBegin(MVZensarelAlneVia.VALID_UNTIL_FIELD_DESC);
                oprot.writeI64(struct.validUntil);
                oprot.writeFieldEnd();
            }
            if (struct.title != null && struct.isSetTitle()) {
                oprot.writeFieldBegin(MVZensarelAlneVia.TITLE_FIELD_DESC);
                oprot.writeString(struct.title);
                oprot.writeFieldEnd();
            }
            if (struct.isSetFirstActivationDate()) {
                oprot.writeFieldBegin(MVZensarelAlneVia.FIRST_ACTIVATION_DATE_FIELD_DESC);
                oprot.writeI64(struct.firstActivationDate);
                oprot.writeFieldEnd();
            }
            if (struct.subtitle != null && struct.isSetSubtitle()) {
                oprot.writeFieldBegin(MVZensarelAlneVia.SUBTITLE_FIELD_DESC);
                oprot.writeString(struct.subtitle);
                oprot.writeFieldEnd();
            }
            if (struct.origin != null && struct.isSetOrigin()) {
                oprot.writeFieldBegin(MVZensarelAlneVia.ORIGIN_FIELD_DESC);
                oprot.writeString(struct.origin);
                oprot.writeFieldEnd();
            }
            if (struct.destination != null && struct.isSetDestination()) {
                oprot.writeFieldBegin(MVZensarelAlneVia.DESTINATION_FIELD_DESC);
                oprot.writeString(struct.destination);
                oprot.writeFieldEnd();
            }
            if (struct.isSetNumberOfPassengers()) {
                oprot.writeFieldBegin(MVZensarelAlneVia.NUMBER_OF_PASSENGERS_FIELD_DESC);
                oprot.writeI32(struct.numberOfPassengers);
                oprot.writeFieldEnd();
            }
            // This STOP marker lets readers find the end of the struct without knowing how many
            // fields were sent.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Registered in the static block and used for any protocol whose scheme class is the standard
     * one.
     */
    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    /**
     * This compact layout carries no ids or type codes, so reader and writer must agree exactly on
     * the bit order and the value order.
     */
    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        /**
         * Bit i marks the field with id i+1. For example, if only format and numberOfPassengers
         * are set, bits 0 and 8 are on, and the mask is followed by two I32 values and nothing
         * else.
         */
        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVZensarelAlneVia struct = (MVZensarelAlneVia) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetFormat()) {
                optionals.set(0);
            }
            if (struct.isSetData()) {
                optionals.set(1);
            }
            if (struct.isSetValidUntil()) {
                optionals.set(2);
            }
            if (struct.isSetTitle()) {
                optionals.set(3);
            }
            if (struct.isSetFirstActivationDate()) {
                optionals.set(4);
            }
            if (struct.isSetSubtitle()) {
                optionals.set(5);
            }
            if (struct.isSetOrigin()) {
                optionals.set(6);
            }
            if (struct.isSetDestination()) {
                optionals.set(7);
            }
            if (struct.isSetNumberOfPassengers()) {
                optionals.set(8);
            }
            // The width of 9 matches readBitSet(9) in read; changing one without the other shifts
            // every later value.
            oprot.writeBitSet(optionals, 9);
            // Values follow in the same order as the bits, one for each set bit, with no
            // separators between them.
            if (struct.isSetFormat()) {
                oprot.writeI32(struct.format.getValue());
            }
            if (struct.isSetData()) {
                oprot.writeString(struct.data);
            }
            if (struct.isSetValidUntil()) {
                oprot.writeI64(struct.validUntil);
            }
            if (struct.isSetTitle()) {
                oprot.writeString(struct.title);
            }
            if (struct.isSetFirstActivationDate()) {
                oprot.writeI64(struct.firstActivationDate);
            }
            if (struct.isSetSubtitle()) {
                oprot.writeString(struct.subtitle);
            }
            if (struct.isSetOrigin()) {
                oprot.writeString(struct.origin);
            }
            if (struct.isSetDestination()) {
                oprot.writeString(struct.destination);
            }
            if (struct.isSetNumberOfPassengers()) {
                oprot.writeI32(struct.numberOfPassengers);
            }
        }

        /**
         * Reads the nine-bit mask and then one value for each set bit in ascending order, setting
         * presence bits for the primitives just as the standard reader does.
         */
        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVZensarelAlneVia struct = (MVZensarelAlneVia) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(9);
            if (incoming.get(0)) {
                // The format is read as an I32, just as the standard reader does, so it has the
                // same result when the code is unknown.
                struct.format = MVVisualCodeFormat.findByValue(iprot.readI32());
            }
            if (incoming.get(1)) {
                struct.data = iprot.readString();
            }
            if (incoming.get(2)) {
                struct.validUntil = iprot.readI64();
                struct.setValidUntilIsSet();
            }
            if (incoming.get(3)) {
                struct.title = iprot.readString();
            }
            if (incoming.get(4)) {
                struct.firstActivationDate = iprot.readI64();
                struct.setFirstActivationDateIsSet();
            }
            if (incoming.get(5)) {
                struct.subtitle = iprot.readString();
            }
            if (incoming.get(6)) {
                struct.origin = iprot.readString();
            }
            if (incoming.get(7)) {
                struct.destination = iprot.readString();
            }
            if (incoming.get(8)) {
                struct.numberOfPassengers = iprot.readI32();
                struct.setNumberOfPassengersIsSet();
            }
        }
    }

    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new TupleScheme();
        }
    }

    static {
        // Runs once when the class loads, after the static field initializers above, so
        // SCHEME_FACTORIES already exists when it is filled here.
        SCHEME_FACTORIES.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        SCHEME_FACTORIES.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Requirement 3 is Thrift's default level and 16 is the ENUM type code; format is the only
        // field not marked optional (2).
        tmpMap.put(_Fields.FORMAT, new FieldMetaData("format", (byte) 3, new EnumMetaData((byte) 16, MVVisualCodeFormat.class)));
        tmpMap.put(_Fields.DATA, new FieldMetaData("data", (byte) 2, new FieldValueMetaData((byte) 11, false)));
        // Both 64-bit fields carry the typedef name DateTime in their metadata; the value on the
        // wire is still a plain I64.
        tmpMap.put(_Fields.VALID_UNTIL, new FieldMetaData("validUntil", (byte) 2, new FieldValueMetaData((byte) 10, "DateTime")));
        tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 2, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.FIRST_ACTIVATION_DATE, new FieldMetaData("firstActivationDate", (byte) 2, new FieldValueMetaData((byte) 10, "DateTime")));
        tmpMap.put(_Fields.SUBTITLE, new FieldMetaData("subtitle", (byte) 2, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ORIGIN, new FieldMetaData("origin", (byte) 2, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.DESTINATION, new FieldMetaData("destination", (byte) 2, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.NUMBER_OF_PASSENGERS, new FieldMetaData("numberOfPassengers", (byte) 2, new FieldValueMetaData((byte) 8, false)));
        // Wrapping the map makes it read-only for callers, and registering it with FieldMetaData
        // makes it available to Thrift's metadata lookup under this class.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVZensarelAlneVia.class, metaDataMap);
    }

    /**
     * Starts with every field absent: references default to null and the presence byte to zero.
     */
    public MVZensarelAlneVia() {
        this.optionals = new _Fields[]{_Fields.DATA, _Fields.VALID_UNTIL, _Fields.TITLE, _Fields.FIRST_ACTIVATION_DATE, _Fields.SUBTITLE, _Fields.ORIGIN, _Fields.DESTINATION, _Fields.NUMBER_OF_PASSENGERS};
        this.__isset_bitfield = (byte) 0;
    }

    /**
     * Sets only the one field that is not marked optional; every other field starts absent.
     */
    public MVZensarelAlneVia(MVVisualCodeFormat format) {
        this();
        this.format = format;
    }

    /**
     * Builds an independent copy whose presence matches the source exactly; String and format
     * values are shared by reference, not cloned.
     */
    public MVZensarelAlneVia(MVZensarelAlneVia other) {
        this.optionals = new _Fields[]{_Fields.DATA, _Fields.VALID_UNTIL, _Fields.TITLE, _Fields.FIRST_ACTIVATION_DATE, _Fields.SUBTITLE, _Fields.ORIGIN, _Fields.DESTINATION, _Fields.NUMBER_OF_PASSENGERS};
        this.__isset_bitfield = (byte) 0;
        // Copying the whole presence byte at once carries over all three primitive flags, which is
        // why the primitive values below can be copied unconditionally.
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetFormat()) {
            this.format = other.format;
        }
        if (other.isSetData()) {
            this.data = other.data;
        }
        // The raw value is copied even when unset, but with the copied bit clear it stays
        // invisible to equals, write and toString.
        this.validUntil = other.validUntil;
        if (other.isSetTitle()) {
            this.title = other.title;
        }
        this.firstActivationDate = other.firstActivationDate;
        if (other.isSetSubtitle()) {
            this.subtitle = other.subtitle;
        }
        if (other.isSetOrigin()) {
            this.origin = other.origin;
        }
        if (other.isSetDestination()) {
            this.destination = other.destination;
        }
        this.numberOfPassengers = other.numberOfPassengers;
    }

    /**
     * Goes through the copy constructor, so the result shares nothing mutable with this instance
     * except the references to the String and format values.
     */
    @Override
    public final TBase deepCopy() {
        return new MVZensarelAlneVia(this);
    }

    public final boolean isSetFormat() {
        return this.format != null;
    }

    public final boolean isSetData() {
        return this.data != null;
    }

    /**
     * Bit 0 of the presence byte; bits 1 and 2 serve firstActivationDate and numberOfPassengers in
     * the same way.
     */
    public final boolean isSetValidUntil() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Only ever turns the bit on; this class has no method that clears a single flag again.
     */
    public final void setValidUntilIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
    }

    public final boolean isSetTitle() {
        return this.title != null;
    }

    public final boolean isSetFirstActivationDate() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public final void setFirstActivationDateIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, true);
    }

    public final boolean isSetSubtitle() {
        return this.subtitle != null;
    }

    public final boolean isSetOrigin() {
        return this.origin != null;
    }

    public final boolean isSetDestination() {
        return this.destination != null;
    }

    public final boolean isSetNumberOfPassengers() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public final void setNumberOfPassengersIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, true);
    }

    /**
     * Compares only set fields; for each field, two objects match when both leave it unset or when
     * both set it to equal values.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof MVZensarelAlneVia)) {
            return false;
        }
        MVZensarelAlneVia that = (MVZensarelAlneVia) object;
        boolean this_present_format = isSetFormat();
        boolean that_present_format = that.isSetFormat();
        // The test is false when both sides are absent, and also when both are present and equal;
        // any other case, including present on only one side, makes the objects unequal.
        if ((this_present_format || that_present_format) && (!this_present_format || !that_present_format || !this.format.equals(that.format))) {
            return false;
        }
        boolean this_present_data = isSetData();
        boolean that_present_data = that.isSetData();
        if ((this_present_data || that_present_data) && (!this_present_data || !that_present_data || !this.data.equals(that.data))) {
            return false;
        }
        boolean this_present_validUntil = isSetValidUntil();
        boolean that_present_validUntil = that.isSetValidUntil();
        // Unset primitives are never compared. For example, if one side holds validUntil 5 and the
        // other holds 0, with bit 0 clear on both, this check passes.
        if ((this_present_validUntil || that_present_validUntil) && (!this_present_validUntil || !that_present_validUntil || this.validUntil != that.validUntil)) {
            return false;
        }
        boolean this_present_title = isSetTitle();
        boolean that_present_title = that.isSetTitle();
        if ((this_present_title || that_present_title) && (!this_present_title || !that_present_title || !this.title.equals(that.title))) {
            return false;
        }
        boolean this_present_firstActivationDate = isSetFirstActivationDate();
        boolean that_present_firstActivationDate = that.isSetFirstActivationDate();
        if ((this_present_firstActivationDate || that_present_firstActivationDate) && (!this_present_firstActivationDate || !that_present_firstActivationDate || this.firstActivationDate != that.firstActivationDate)) {
            return false;
        }
        boolean this_present_subtitle = isSetSubtitle();
        boolean that_present_subtitle = that.isSetSubtitle();
        if ((this_present_subtitle || that_present_subtitle) && (!this_present_subtitle || !that_present_subtitle || !this.subtitle.equals(that.subtitle))) {
            return false;
        }
        boolean this_present_origin = isSetOrigin();
        boolean that_present_origin = that.isSetOrigin();
        if ((this_present_origin || that_present_origin) && (!this_present_origin || !that_present_origin || !this.origin.equals(that.origin))) {
            return false;
        }
        boolean this_present_destination = isSetDestination();
        boolean that_present_destination = that.isSetDestination();
        if ((this_present_destination || that_present_destination) && (!this_present_destination || !that_present_destination || !this.destination.equals(that.destination))) {
            return false;
        }
        boolean this_present_numberOfPassengers = isSetNumberOfPassengers();
        boolean that_present_numberOfPassengers = that.isSetNumberOfPassengers();
        if ((this_present_numberOfPassengers || that_present_numberOfPassengers) && (!this_present_numberOfPassengers || !that_present_numberOfPassengers || this.numberOfPassengers != that.numberOfPassengers)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals field by field: it appends each presence flag and, only when the field is
     * set, its value, so objects that are equal produce the same hash.
     */
    @Override
    public final int hashCode() {
        HashCodeBuilder hashCode = new HashCodeBuilder(1);
        boolean present_format = isSetFormat();
        hashCode.append(present_format);
        if (present_format) {
            // The format's integer value is hashed rather than the object itself.
            hashCode.append(this.format.getValue());
        }
        boolean present_data = isSetData();
        hashCode.append(present_data);
        if (present_data) {
            hashCode.append(this.data);
        }
        boolean present_validUntil = isSetValidUntil();
        hashCode.append(present_validUntil);
        if (present_validUntil) {
            hashCode.append(this.validUntil);
        }
        boolean present_title = isSetTitle();
        hashCode.append(present_title);
        if (present_title) {
            hashCode.append(this.title);
        }
        boolean present_firstActivationDate = isSetFirstActivationDate();
        hashCode.append(present_firstActivationDate);
        if (present_firstActivationDate) {
            hashCode.append(this.firstActivationDate);
        }
        boolean present_subtitle = isSetSubtitle();
        hashCode.append(present_subtitle);
        if (present_subtitle) {
            hashCode.append(this.subtitle);
        }
        boolean present_origin = isSetOrigin();
        hashCode.append(present_origin);
        if (present_origin) {
            hashCode.append(this.origin);
        }
        boolean present_destination = isSetDestination();
        hashCode.append(present_destination);
        if (present_destination) {
            hashCode.append(this.destination);
        }
        boolean present_numberOfPassengers = isSetNumberOfPassengers();
        hashCode.append(present_numberOfPassengers);
        if (present_numberOfPassengers) {
            hashCode.append(this.numberOfPassengers);
        }
        // Returns the value accumulated by the builder after all eighteen appends.
        return hashCode.hash;
    }

    /**
     * Orders fields by id; for each, an unset field sorts before a set one, and two set values are
     * then compared directly.
     */
    @Override
    public final int compareTo(Object object) {
        MVZensarelAlneVia other = (MVZensarelAlneVia) object;
        // When the runtime classes differ, such as for a subclass, the order falls back to
        // comparing class names.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // Boolean.FALSE sorts before TRUE. For example, if this has no format and the other has
        // one, the result is -1 and no later field is examined.
        int lastComparison = Boolean.valueOf(isSetFormat()).compareTo(Boolean.valueOf(other.isSetFormat()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFormat()) {
            lastComparison = this.format.compareTo(other.format);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetData()).compareTo(Boolean.valueOf(other.isSetData()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetData()) {
            lastComparison = this.data.compareTo(other.data);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetValidUntil()).compareTo(Boolean.valueOf(other.isSetValidUntil()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetValidUntil()) {
            // TBaseHelper's long overload returns -1, 0 or 1, so only the sign of the result
            // carries meaning.
            lastComparison = TBaseHelper.compareTo(this.validUntil, other.validUntil);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTitle()).compareTo(Boolean.valueOf(other.isSetTitle()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTitle()) {
            lastComparison = this.title.compareTo(other.title);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFirstActivationDate()).compareTo(Boolean.valueOf(other.isSetFirstActivationDate()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFirstActivationDate()) {
            lastComparison = TBaseHelper.compareTo(this.firstActivationDate, other.firstActivationDate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSubtitle()).compareTo(Boolean.valueOf(other.isSetSubtitle()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSubtitle()) {
            lastComparison = this.subtitle.compareTo(other.subtitle);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrigin()).compareTo(Boolean.valueOf(other.isSetOrigin()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrigin()) {
            lastComparison = this.origin.compareTo(other.origin);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDestination()).compareTo(Boolean.valueOf(other.isSetDestination()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDestination()) {
            lastComparison = this.destination.compareTo(other.destination);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetNumberOfPassengers()).compareTo(Boolean.valueOf(other.isSetNumberOfPassengers()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNumberOfPassengers()) {
            lastComparison = TBaseHelper.compareTo(this.numberOfPassengers, other.numberOfPassengers);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Dispatches on the scheme class that the protocol reports: a TTupleProtocol reports the tuple
     * scheme, and ordinary protocols report the standard scheme.
     */
    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Uses the same lookup as read, so a value written through one protocol type has to be read
     * back through a protocol with the same scheme.
     */
    @Override
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * format is always printed, null or not; each other field is printed only when set, and each
     * printed field after the first is preceded by a comma and a space.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVZensarelAlneVia(");
        sb.append("format:");
        if (this.format == null) {
            sb.append("null");
        } else {
            sb.append(this.format);
        }
        // Because isSetData already means data is non-null, the inner null branch is not reached
        // in practice.
        if (isSetData()) {
            sb.append(", ");
            sb.append("data:");
            if (this.data == null) {
                sb.append("null");
            } else {
                sb.append(this.data);
            }
        }
        if (isSetValidUntil()) {
            sb.append(", ");
            sb.append("validUntil:");
            sb.append(this.validUntil);
        }
        if (isSetTitle()) {
            sb.append(", ");
            sb.append("title:");
            if (this.title == null) {
                sb.append("null");
            } else {
                sb.append(this.title);
            }
        }
        if (isSetFirstActivationDate()) {
            sb.append(", ");
            sb.append("firstActivationDate:");
            sb.append(this.firstActivationDate);
        }
        if (isSetSubtitle()) {
            sb.append(", ");
            sb.append("subtitle:");
            if (this.subtitle == null) {
                sb.append("null");
            } else {
                sb.append(this.subtitle);
            }
        }
        if (isSetOrigin()) {
            sb.append(", ");
            sb.append("origin:");
            if (this.origin == null) {
                sb.append("null");
            } else {
                sb.append(this.origin);
            }
        }
        if (isSetDestination()) {
            sb.append(", ");
            sb.append("destination:");
            if (this.destination == null) {
                sb.append("null");
            } else {
                sb.append(this.destination);
            }
        }
        if (isSetNumberOfPassengers()) {
            sb.append(", ");
            sb.append("numberOfPassengers:");
            sb.append(this.numberOfPassengers);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Replaces default Java serialization with this struct's Thrift encoding in TCompactProtocol,
     * which uses the standard scheme; readObject must decode the stream with the same protocol.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // A TException is wrapped in an IOException because writeObject may only throw
            // IOException.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Decodes the compact Thrift bytes that writeObject produced, wrapping any TException in an
     * IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Clears all presence bits before decoding, so a primitive counts as set only if its
            // field appears in the stream.
            this.__isset_bitfield = (byte) 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each of these TBase methods hands this instance, or this class, to StructFields, and the
   * result comes from there.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
