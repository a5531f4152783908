/*
 * Holds a trip location as a Thrift struct with a text description, a long time and a boolean
 * isLoading, and moves it through Thrift protocols and Java serialization by looking up the
 * protocol's scheme class in the schemes map. Presence of the description is its nullness; the two
 * primitives track presence in __isset_bitfield (bit 0 time, bit 1 isLoading), set by the
 * constructors, the setters and both schemes on read. StandardScheme writes time only when its bit
 * is set and writes isLoading every time, while TupleScheme writes each field only when present.
 * equals and hashCode always count isLoading as present.
 */
package com.telmezo.cytadex.protocol.ralneVan;

import org.apache.thrift.EncodingUtils;

import hashing.HashCodeBuilder;

import text.BooleanAppender;

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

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
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;

import app.metro3.BooleanWriter;

public class MVTripLocation implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Descriptors for ids 1 to 3 with Thrift type codes 11 (string), 10 (i64) and 2 (bool); they
     * must agree with the type checks in StandardScheme.read.
     */
    public static final org.apache.thrift.protocol.TField LOCATION_DESCRIPTION_FIELD_DESC = new org.apache.thrift.protocol.TField("locationDescription", (byte)11, (short)1);
    public static final org.apache.thrift.protocol.TField TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("time", (byte)10, (short)2);
    public static final org.apache.thrift.protocol.TField IS_LOADING_FIELD_DESC = new org.apache.thrift.protocol.TField("isLoading", (byte)2, (short)3);

    public static final HashMap schemes = new HashMap<>();

    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }

    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.LOCATION_DESCRIPTION, new FieldMetaData("locationDescription", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        // Time alone carries requirement code 2 and the typedef name "DateTime"; the other two
        // fields use requirement code 3.
        tmpMap.put(_Fields.TIME, new FieldMetaData("time", (byte) 2,
                new FieldValueMetaData((byte) 10, "DateTime")));
        tmpMap.put(_Fields.IS_LOADING, new FieldMetaData("isLoading", (byte) 3,
                new FieldValueMetaData((byte) 2, false)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVTripLocation.class, metaDataMap);
    }

    public String locationDescription;
    public long time;
    public boolean isLoading;

    /** The fields of this struct, with lookups by name and by thrift id. */
    public enum _Fields implements TFieldIdEnum {
        LOCATION_DESCRIPTION((short)1, "locationDescription"),
        TIME((short)2, "time"),
        IS_LOADING((short)3, "isLoading");

        /**
         * Filled once during class initialization from every constant's field name; an unlisted
         * name gives null from findByName.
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
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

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

        /**
         * An unknown id, e.g. 4, becomes an IllegalArgumentException with a message built by
         * MessageFormatter instead of a null result.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            return fields;
        }

        /**
         * Wire ids 1, 2 and 3 map to description, time and isLoading; any other id gives null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return LOCATION_DESCRIPTION;
                case 2:
                    return TIME;
                case 3:
                    return IS_LOADING;
                default:
                    return null;
            }
        }
    }

    /**
     * Bit 0 marks time as present and bit 1 marks isLoading; both primitives otherwise hold 0 and
     * false with no way to tell unset from set.
     */
    private byte __isset_bitfield = 0;
    private _Fields optionals[] = {_Fields.TIME};
    public MVTripLocation() {
    }

    /**
     * Marks isLoading present but leaves time's bit clear, so no writer sends time until
     * setTimeIsSet is called.
     */
    public MVTripLocation(
            String locationDescription,
            boolean isLoading)
    {
        this();
        this.locationDescription = locationDescription;
        this.isLoading = isLoading;
        setIsLoadingIsSet();
    }

    /**
     * Copying the bit field carries over which primitives count as present; the primitive values
     * themselves are copied whether set or not.
     */
    public MVTripLocation(MVTripLocation other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetLocationDescription()) {
            this.locationDescription = other.locationDescription;
        }
        this.time = other.time;
        this.isLoading = other.isLoading;
    }

    @Override
    public final TBase deepCopy() {
        return new MVTripLocation(this);
    }

    public final boolean isSetLocationDescription() {
        return this.locationDescription != null;
    }

    public final boolean isSetTime() {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    /**
     * Only TupleScheme.write and compareTo consult this bit; StandardScheme.write, equals and
     * hashCode use isLoading's value regardless of it.
     */
    public final boolean isSetIsLoading() {
        return EncodingUtils.testBit(__isset_bitfield, 1);
    }

    /**
     * Setters only ever raise bits; in this class only readObject clears the bit field.
     */
    public final void setIsLoadingIsSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, true);
    }

    public final void setTimeIsSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, true);
    }

    @Override
    public final boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof MVTripLocation)
            return this.isEqualTo((MVTripLocation)that);
        return false;
    }

    public final boolean isEqualTo(MVTripLocation that) {
        if (that == null)
            return false;

        // A description missing on both sides counts as a match; missing on one side only makes
        // the structs unequal.
        boolean this_present_locationDescription = true && this.isSetLocationDescription();
        boolean that_present_locationDescription = true && that.isSetLocationDescription();
        if (this_present_locationDescription || that_present_locationDescription) {
            if (!(this_present_locationDescription && that_present_locationDescription))
                return false;
            if (!this.locationDescription.equals(that.locationDescription))
                return false;
        }

        // Time values are compared only when both bits are set; e.g. raw times 5 and 9 with bit 0
        // clear on both still compare equal.
        boolean this_present_time = true && this.isSetTime();
        boolean that_present_time = true && that.isSetTime();
        if (this_present_time || that_present_time) {
            if (!(this_present_time && that_present_time))
                return false;
            if (this.time != that.time)
                return false;
        }

        // isLoading is always treated as present, so it is compared by value alone, whatever bit 1
        // says.
        boolean this_present_isLoading = true;
        boolean that_present_isLoading = true;
        if (this_present_isLoading || that_present_isLoading) {
            if (!(this_present_isLoading && that_present_isLoading))
                return false;
            if (this.isLoading != that.isLoading)
                return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        HashCodeBuilder hcb = new HashCodeBuilder(1);

        boolean present_locationDescription = true && this.isSetLocationDescription();
        hcb.appendBoolean(present_locationDescription);
        if (present_locationDescription)
            hcb.appendObject(this.locationDescription);

        // Time is mixed in only when its bit is set, so two unset times with different raw values
        // hash alike, in step with isEqualTo.
        boolean present_time = true && this.isSetTime();
        hcb.appendBoolean(present_time);
        if (present_time)
            hcb.appendLong(this.time);

        // isLoading's value is always mixed in, as isEqualTo always compares it.
        boolean present_isLoading = true;
        hcb.appendBoolean(present_isLoading);
        if (present_isLoading)
            hcb.appendBoolean(this.isLoading);

        return hcb.hash;
    }

    @Override
    public final int compareTo(Object o) {
        // Any argument that is not an MVTripLocation fails this cast with a ClassCastException.
        MVTripLocation other = (MVTripLocation) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Fields are ordered description, then time, then isLoading, each with unset before set;
        // e.g. a location without time sorts before one with time when descriptions match.
        lastComparison = Boolean.valueOf(isSetLocationDescription()).compareTo(other.isSetLocationDescription());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLocationDescription()) {
            lastComparison = this.locationDescription.compareTo(other.locationDescription);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTime()).compareTo(other.isSetTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTime()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.time, other.time);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Here isLoading is ordered by its presence bit first and by value only when this side's
        // bit is set, unlike equals, which ignores the bit.
        lastComparison = Boolean.valueOf(isSetIsLoading()).compareTo(other.isSetIsLoading());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsLoading()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.isLoading, other.isLoading);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVTripLocation(");

        sb.append("locationDescription:");
        if (this.locationDescription == null) {
            sb.append("null");
        } else {
            sb.append(this.locationDescription);
        }
        // Time appears only when its bit is set; isLoading is always appended together with the
        // closing parenthesis by BooleanAppender.
        if (isSetTime()) {
            sb.append(", ");
            sb.append("time:");
            sb.append(this.time);
        }
        return BooleanAppender.appendAndClose(sb.append(", ").append("isLoading:"), this.isLoading, ")");
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // read only ever sets bits, so clearing first makes presence reflect just what the
            // stream carries.
            __isset_bitfield = 0;
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVTripLocation struct = (MVTripLocation) base;
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            // Reads fields in any order until the stop marker (type 0); wrong-typed or unknown
            // fields are skipped.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 11) {
                            struct.locationDescription = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 10) {
                            struct.time = iprot.readI64();
                            // The bit is raised only after a successful read, so a wrong-typed
                            // time field leaves time unset.
                            struct.setTimeIsSet();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 2) {
                            struct.isLoading = iprot.readBool();
                            struct.setIsLoadingIsSet();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVTripLocation struct = (MVTripLocation) base;

            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (struct.locationDescription != null) {
                oprot.writeFieldBegin(LOCATION_DESCRIPTION_FIELD_DESC);
                oprot.writeString(struct.locationDescription);
                oprot.writeFieldEnd();
            }
            // Time goes out only when its bit is set; a raw time value with the bit clear is never
            // written.
            if (struct.isSetTime()) {
                oprot.writeFieldBegin(TIME_FIELD_DESC);
                oprot.writeI64(struct.time);
                oprot.writeFieldEnd();
            }
            // The isLoading field is begun unconditionally, so its value, false by default, is
            // written even when bit 1 is clear.
            oprot.writeFieldBegin(IS_LOADING_FIELD_DESC);
            // writes the value and closes the field and the struct
            BooleanWriter.writeBoolAndEnd(oprot, struct.isLoading);
        }

    }

    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new TupleScheme();
        }
    }

    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVTripLocation struct = (MVTripLocation) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Sends a 3-bit presence set (bit 0 description, bit 1 time, bit 2 isLoading), then
            // only the present values in that order, with no field ids.
            BitSet optionals = new BitSet();
            if (struct.isSetLocationDescription()) {
                optionals.set(0);
            }
            if (struct.isSetTime()) {
                optionals.set(1);
            }
            if (struct.isSetIsLoading()) {
                optionals.set(2);
            }
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetLocationDescription()) {
                oprot.writeString(struct.locationDescription);
            }
            if (struct.isSetTime()) {
                oprot.writeI64(struct.time);
            }
            if (struct.isSetIsLoading()) {
                oprot.writeBool(struct.isLoading);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVTripLocation struct = (MVTripLocation) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Width 3 must match the writer's; e.g. bits {0, 2} read a string, then a bool,
            // leaving time and its bit untouched.
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.locationDescription = iprot.readString();
            }
            if (incoming.get(1)) {
                struct.time = iprot.readI64();
                struct.setTimeIsSet();
            }
            if (incoming.get(2)) {
                struct.isLoading = iprot.readBool();
                struct.setIsLoadingIsSet();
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
