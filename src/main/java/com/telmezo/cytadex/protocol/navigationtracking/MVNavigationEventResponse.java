/*
 * Carries a single boolean, keepHighAccuracy, with Thrift StandardScheme and TupleScheme encodings
 * chosen through the static schemes map. A primitive boolean cannot be null, so whether it was
 * assigned is tracked in bit __KEEPHIGHACCURACY_ISSET_ID of __isset_bitfield. The value
 * constructor and both read paths set that bit. compareTo and TupleScheme consult the bit, while
 * equals, hashCode, toString and StandardScheme.write use the raw value alone. Java serialization
 * goes through the compact protocol.
 */
package com.telmezo.cytadex.protocol.navigationtracking;

import org.apache.thrift.EncodingUtils;

import text.BooleanAppender;

import app.support.MessageFormatter;

import app.metro3.BooleanWriter;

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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/** Response to an MVNavigationEventRequest. */
public class MVNavigationEventResponse implements TBase, Serializable, Cloneable, Comparable {
    /**
     * The id 1 and type BOOL must match case 1 in StandardScheme.read, or the value would be
     * skipped when read back.
     */
    public static final TField KEEP_HIGH_ACCURACY_FIELD_DESC = new TField("keepHighAccuracy", TType.BOOL, (short) 1);
    public static final HashMap<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();

    /** Whether high-accuracy location samples should still be requested. */
    public boolean keepHighAccuracy;
    /**
     * Bit 0 records whether keepHighAccuracy was assigned. It starts at 0, so a
     * default-constructed response reports the field unset even though it reads false.
     */
    private byte __isset_bitfield = 0;

    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }

    /** The set of fields this struct contains, along with convenience methods for finding them. */
    public enum _Fields implements TFieldIdEnum {
        /** Whether high-accuracy location samples should still be requested. */
        KEEP_HIGH_ACCURACY((short) 1, "keepHighAccuracy");

        /**
         * Filled by the static block below, so findByName resolves only keepHighAccuracy and
         * returns null for any other name.
         */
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
            // Only id 1 exists; every other id returns null.
            switch (fieldId) {
                case 1: // KEEP_HIGH_ACCURACY
                    return KEEP_HIGH_ACCURACY;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // An unknown id such as 2 raises IllegalArgumentException instead of returning null.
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

    // isset id assignments
    private static final int __KEEPHIGHACCURACY_ISSET_ID = 0;

    /**
     * A single DEFAULT-requirement BOOL entry, made unmodifiable and registered with FieldMetaData
     * for this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.KEEP_HIGH_ACCURACY, new FieldMetaData("keepHighAccuracy", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL, false)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVNavigationEventResponse.class, metaDataMap);
    }

    /**
     * The value stays false and the isset bit stays clear.
     */
    public MVNavigationEventResponse() {
    }

    /**
     * Unlike the empty constructor, this marks the field as set, so even false is then written by
     * the tuple scheme.
     */
    public MVNavigationEventResponse(
            boolean keepHighAccuracy)
    {
        this();
        this.keepHighAccuracy = keepHighAccuracy;
        setKeepHighAccuracyIsSet();
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public MVNavigationEventResponse(MVNavigationEventResponse other) {
        // Copying the bitfield along with the value keeps the set state; with no nested objects,
        // copying the field is a full copy.
        __isset_bitfield = other.__isset_bitfield;
        this.keepHighAccuracy = other.keepHighAccuracy;
    }

    @Override
    public final TBase deepCopy() {
        return new MVNavigationEventResponse(this);
    }

    /** Returns true if field keepHighAccuracy is set (has been assigned a value) and false otherwise */
    public final boolean isSetKeepHighAccuracy() {
        // Reads bit 0 of the bitfield; no method here clears that bit once
        // setKeepHighAccuracyIsSet has set it.
        return EncodingUtils.testBit(__isset_bitfield, __KEEPHIGHACCURACY_ISSET_ID);
    }

    public final void setKeepHighAccuracyIsSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __KEEPHIGHACCURACY_ISSET_ID, true);
    }

    @Override
    public final boolean equals(Object that) {
        // Only the boolean value is compared, so an unset response, which reads false, equals one
        // explicitly set to false.
        if (that == null) return false;
        if (that instanceof MVNavigationEventResponse) return this.keepHighAccuracy == ((MVNavigationEventResponse) that).keepHighAccuracy;
        return false;
    }

    /**
     * The presence term 1 ^ 1 is 0 and (17 * 37) * 37 is 23273, so true hashes to 23273 + 0 =
     * 23273 and false to 23273 + 1 = 23274. The result depends on the value alone, as equals does.
     */
    @Override
    public final int hashCode() {
        // presence flag (always set) followed by the value
        return (17 * 37 + (1 ^ 1)) * 37 + (1 ^ (keepHighAccuracy ? 1 : 0));
    }

    @Override
    public final int compareTo(Object obj) {
        MVNavigationEventResponse other = (MVNavigationEventResponse) obj;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // An unset response sorts before a set one; values are compared only when both are set,
        // with TBaseHelper putting false before true.
        lastComparison = Boolean.valueOf(isSetKeepHighAccuracy()).compareTo(other.isSetKeepHighAccuracy());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetKeepHighAccuracy()) {
            lastComparison = TBaseHelper.compareTo(this.keepHighAccuracy, other.keepHighAccuracy);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        // Picks the scheme registered for the protocol's scheme class; write does the same for
        // output.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        // Passes the prefix, the value and the closing parenthesis to
        // BooleanAppender.appendBoolean and returns its result; the isset bit plays no part.
        return BooleanAppender.appendBoolean(new StringBuilder("MVNavigationEventResponse(keepHighAccuracy:"), keepHighAccuracy, ")");
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // Clears the isset bit first, so after deserialization it reflects only whether the
            // stream carried the field.
            __isset_bitfield = 0;
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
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
            // Reads tagged fields until STOP. A value of the wrong wire type is skipped and leaves
            // the isset bit clear, and unknown ids are skipped as well.
            MVNavigationEventResponse struct = (MVNavigationEventResponse) base;
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // KEEP_HIGH_ACCURACY
                        if (schemeField.type == TType.BOOL) {
                            struct.keepHighAccuracy = iprot.readBool();
                            // The bit is set right after the value, so a successful read always
                            // counts as assigned, even for false.
                            struct.setKeepHighAccuracyIsSet();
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
            MVNavigationEventResponse struct = (MVNavigationEventResponse) base;

            // begins the struct
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // The field header is written whether or not the isset bit is on, so an unset response
            // goes out as false. The value and any closing of the field and struct are left to
            // BooleanWriter.writeBoolAndEndStruct, since this method makes no further protocol
            // calls.
            oprot.writeFieldBegin(KEEP_HIGH_ACCURACY_FIELD_DESC);
            BooleanWriter.writeBoolAndEndStruct(oprot, struct.keepHighAccuracy);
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
            MVNavigationEventResponse struct = (MVNavigationEventResponse) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // A one-bit mask: when the field is unset, the mask is empty and no boolean follows,
            // so the unset state survives a tuple round trip.
            BitSet optionals = new BitSet();
            if (struct.isSetKeepHighAccuracy()) {
                optionals.set(0);
            }
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetKeepHighAccuracy()) {
                oprot.writeBool(struct.keepHighAccuracy);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVNavigationEventResponse struct = (MVNavigationEventResponse) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Must read the same 1-bit width that write used; with the bit clear, both the value
            // and the isset bit are left as they were.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                struct.keepHighAccuracy = iprot.readBool();
                struct.setKeepHighAccuracyIsSet();
            }
        }

    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Generic access by _Fields constant is delegated to StructFields, passing this object and the
   * field.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
