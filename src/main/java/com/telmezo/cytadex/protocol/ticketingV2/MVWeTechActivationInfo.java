/*
 * Carries a visual-code format, its data string and an activeUntil timestamp as a Thrift struct.
 * format and data count as set when non-null, while the primitive activeUntil has its own flag in
 * bit 0 of __isset_bitfield, which the all-arguments constructor, both readers and
 * setActiveUntilIsSet turn on. read and write pick the standard or tuple scheme from SCHEMES by
 * the protocol's scheme class, and Java serialization runs through them over a compact protocol.
 * equals and hashCode use activeUntil's value but not its flag, whereas compareTo orders by the
 * flag before the value.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import text.StringBuilders;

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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;

import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

import thriftio.StringFormatter;

public class MVWeTechActivationInfo implements TBase, Serializable, Cloneable, Comparable {
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof MVWeTechActivationInfo) {
            return equals((MVWeTechActivationInfo) obj);
        }
        return false;
    }

    /**
     * format and data must be null in both or equal in both.
     */
    public final boolean equals(MVWeTechActivationInfo other) {
        if (other == null) {
            return false;
        }
        boolean thisPresentFormat = isSetFormat();
        boolean thatPresentFormat = other.isSetFormat();
        if (thisPresentFormat || thatPresentFormat) {
            if (!thisPresentFormat || !thatPresentFormat) {
                return false;
            }
            if (!format.equals(other.format)) {
                return false;
            }
        }
        boolean thisPresentData = isSetData();
        boolean thatPresentData = other.isSetData();
        if (thisPresentData || thatPresentData) {
            if (!thisPresentData || !thatPresentData) {
                return false;
            }
            if (!data.equals(other.data)) {
                return false;
            }
        }
        // The set flag plays no part: an instance built with no arguments equals one whose
        // activeUntil was set to 0, other fields alike.
        return activeUntil == other.activeUntil;
    }

    @Override
    public final int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(1);
        boolean presentFormat = isSetFormat();
        builder.appendBoolean(presentFormat);
        if (presentFormat) {
            // Hashes the number from getValue instead of the enum constant, whose Object hash is
            // identity-based.
            builder.appendInt(format.getValue());
        }
        boolean presentData = isSetData();
        builder.appendBoolean(presentData);
        if (presentData) {
            builder.appendObject(data);
        }
        // Presence is appended as true every time, matching equals, which ignores the activeUntil
        // flag, so instances it treats as equal also hash alike.
        builder.appendBoolean(true);
        builder.appendLong(activeUntil);
        return builder.hash;
    }

    @Override
    public final String toString() {
        // All three fields are printed every time, with null for an unset format or data and the
        // plain number for activeUntil even when its flag is clear.
        StringBuilder builder = new StringBuilder("MVWeTechActivationInfo(format:");
        MVVisualCodeFormat format = this.format;
        if (format == null) {
            builder.append("null");
        } else {
            builder.append(format);
        }
        builder.append(", ");
        builder.append("data:");
        String data = this.data;
        if (data == null) {
            builder.append("null");
        } else {
            builder.append(data);
        }
        StringBuilder tail = builder.append(", ").append("activeUntil:");
        return StringBuilders.appendAndBuild(tail, activeUntil, ")");
    }

    @Override
    public final int compareTo(Object obj) {
        // A null argument passes the cast and then throws NullPointerException at getClass; an
        // argument of another type throws ClassCastException.
        MVWeTechActivationInfo other = (MVWeTechActivationInfo) obj;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetFormat()).compareTo(Boolean.valueOf(other.isSetFormat()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFormat()) {
            lastComparison = format.compareTo(other.format);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetData()).compareTo(Boolean.valueOf(other.isSetData()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetData()) {
            lastComparison = data.compareTo(other.data);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Unlike equals, this looks at the activeUntil flag: an instance with it clear sorts ahead
        // of one with it set, whatever the values.
        lastComparison = Boolean.valueOf(isSetActiveUntil()).compareTo(Boolean.valueOf(other.isSetActiveUntil()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetActiveUntil()) {
            // The longs compare numerically, so 5 against 9 gives a negative result.
            lastComparison = TBaseHelper.compareTo(activeUntil, other.activeUntil);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Wire types: 8 is Thrift's i32, used for the enum's number, 11 its string and 10 its i64.
     */
    public static final TField FORMAT_FIELD_DESC = new TField("format", (byte) 8, (short)1);
    public static final TField DATA_FIELD_DESC = new TField("data", (byte) 11, (short)2);
    public static final TField ACTIVE_UNTIL_FIELD_DESC = new TField("activeUntil", (byte) 10, (short)3);

    /**
     * Maps a scheme class to its factory, filled by the static block near the end; being raw,
     * lookups must be cast.
     */
    public static final HashMap SCHEMES = new HashMap<>();

    // bit 0: activeUntil is set
    private byte __isset_bitfield = 0;
    /**
     * Null means unset; a value read from the wire comes from MVVisualCodeFormat.findByValue.
     */
    public MVVisualCodeFormat format;
    public String data;
    /**
     * Starts at 0; whether it counts as set is tracked only by the flag bit, never by its value.
     */
    public long activeUntil;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
        FORMAT((short)1, "format"),
        DATA((short)2, "data"),
        ACTIVE_UNTIL((short)3, "activeUntil");

        private static final Map<String, _Fields> byName = new HashMap<>();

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

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1: // FORMAT
                    return FORMAT;
                case 2: // DATA
                    return DATA;
                case 3: // ACTIVE_UNTIL
                    return ACTIVE_UNTIL;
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
            if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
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

    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        // Requirement code 3, default, applies to all three fields; format's entry names the enum
        // class, and activeUntil's pairs type 10 with a typedef name.
        tmpMap.put(_Fields.FORMAT, new FieldMetaData("format", (byte) 3, 
            new EnumMetaData((byte) 16, MVVisualCodeFormat.class)));
        tmpMap.put(_Fields.DATA, new FieldMetaData("data", (byte) 3, 
            new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ACTIVE_UNTIL, new FieldMetaData("activeUntil", (byte) 3, 
            new FieldValueMetaData((byte) 10, "DateTime")));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class in FieldMetaData's global registry so metadata
        // lookups by class can find it.
        FieldMetaData.addStructMetaDataMap(MVWeTechActivationInfo.class, metaDataMap);
    }

    /**
     * Leaves activeUntil at 0 with its flag clear, and format and data null.
     */
    public MVWeTechActivationInfo() {
    }

    public MVWeTechActivationInfo(
        MVVisualCodeFormat format,
        String data,
        long activeUntil) {
    this();
        this.format = format;
        this.data = data;
        this.activeUntil = activeUntil;
        // Marks activeUntil set even when the passed value is 0, so both encoders treat it as
        // present.
        setActiveUntilIsSet();
}

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public MVWeTechActivationInfo(MVWeTechActivationInfo other) {
        // The flag byte is copied first so the copy's activeUntil set state matches; format and
        // data are copied by reference, and a String cannot change after creation.
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetFormat()) {
            this.format = other.format;
        }
        if (other.isSetData()) {
            this.data = other.data;
        }
        this.activeUntil = other.activeUntil;
    }

    @Override
    public final TBase deepCopy() {
        return new MVWeTechActivationInfo(this);
    }

    /** Returns true if field activeUntil is set (has been assigned a value) and false otherwise */
    public final boolean isSetActiveUntil() {
        // EncodingUtils tests bit 0 of the byte; setActiveUntilIsSet below sets the same bit.
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    public final void setActiveUntilIsSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, true);
    }

    public final boolean isSetFormat() {
        return this.format != null;
    }

    public final boolean isSetData() {
        return this.data != null;
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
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
            MVWeTechActivationInfo struct = (MVWeTechActivationInfo) base;
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // Fields are read until the stop marker of type 0; nothing is reset first, so an
                // absent activeUntil keeps its earlier value and flag.
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                case 1: // FORMAT
                    if (schemeField.type != 8) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    } else {
                        // The i32 is turned back into the enum by findByValue; if that returns
                        // null, format is left unset.
                        struct.format = MVVisualCodeFormat.findByValue(iprot.readI32());
                    }
                    break;
                case 2: // DATA
                    if (schemeField.type != 11) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    } else {
                        struct.data = iprot.readString();
                    }
                    break;
                case 3: // ACTIVE_UNTIL
                    if (schemeField.type != 10) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    } else {
                        struct.activeUntil = iprot.readI64();
                        // Setting the flag together with the value keeps isSetActiveUntil in step
                        // with what was read.
                        struct.setActiveUntilIsSet();
                    }
                    break;
                default:
                    // Unknown field ids are skipped so the rest of the struct can still be read.
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVWeTechActivationInfo struct = (MVWeTechActivationInfo) base;
            TField _field;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // format and data are written only when non-null.
            if (struct.format != null) {
                _field = FORMAT_FIELD_DESC;
                oprot.writeFieldBegin(_field);
                oprot.writeI32(struct.format.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.data != null) {
                _field = DATA_FIELD_DESC;
                oprot.writeFieldBegin(_field);
                oprot.writeString(struct.data);
                oprot.writeFieldEnd();
            }
            // activeUntil is written every time, whatever its flag, unlike the tuple scheme, which
            // leaves out an unset value.
            _field = ACTIVE_UNTIL_FIELD_DESC;
            oprot.writeFieldBegin(_field);
            // writes the value and closes the field and the struct
            StringFormatter.writeI64AndEndStruct(oprot, struct.activeUntil);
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
            MVWeTechActivationInfo st = (MVWeTechActivationInfo) base;
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // Bits 0, 1 and 2 mark format, data and activeUntil; with data and activeUntil set but
            // format null, bits 1 and 2 go out, then the string, then the i64.
            BitSet optionals = new BitSet();
            if (st.isSetFormat()) {
                optionals.set(0);
            }
            if (st.isSetData()) {
                optionals.set(1);
            }
            if (st.isSetActiveUntil()) {
                optionals.set(2);
            }
            oprot.writeBitSet(optionals, 3);
            if (st.isSetFormat()) {
                oprot.writeI32(st.format.getValue());
            }
            if (st.isSetData()) {
                oprot.writeString(st.data);
            }
            if (st.isSetActiveUntil()) {
                oprot.writeI64(st.activeUntil);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVWeTechActivationInfo st = (MVWeTechActivationInfo) base;
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // Reads must mirror write exactly: a three-bit set, then format, data and activeUntil
            // for each bit that is on.
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                st.format = MVVisualCodeFormat.findByValue(iprot.readI32());
            }
            if (incoming.get(1)) {
                st.data = iprot.readString();
            }
            if (incoming.get(2)) {
                st.activeUntil = iprot.readI64();
                // The flag is set only when the bit was on, so a tuple without activeUntil leaves
                // it clear on a fresh instance.
                st.setActiveUntilIsSet();
            }
        }
    }

    static {
        // Static initializers run in textual order, so SCHEMES already exists when both factories
        // are registered.
        SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // The compact protocol reports the standard scheme, so activeUntil is always included
            // in Java serialization; a TException comes out wrapped in an IOException.
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Clears the flag so that only an activeUntil present in the stream marks it set.
            __isset_bitfield = 0;
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Generic access by _Fields constant is handed to StructFields together with this instance.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
