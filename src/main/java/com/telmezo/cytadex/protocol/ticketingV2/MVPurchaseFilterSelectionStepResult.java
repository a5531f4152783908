/*
 * Holds two optional strings, type (field id 1) and selectedFilterId (id 2), as a Thrift struct in
 * which null means unset. read and write look up a scheme factory in the static SCHEMES map by the
 * protocol's scheme class, so field-tagged protocols go through StandardScheme and TTupleProtocol
 * goes through TupleScheme. Whether each field is set decides equality, ordering and hashing, and
 * whether the field is written at all. Java serialization goes through the same Thrift encoding,
 * using the compact protocol.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import app.support.MessageFormatter;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVPurchaseFilterSelectionStepResult
        implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Thrift field 1. Null means unset, and an unset field is left out when written; the same
     * holds for selectedFilterId as field 2.
     */
    public String type;
    public String selectedFilterId;
    /**
     * Field descriptions keyed by _Fields. They cannot be changed once the static initializer has
     * run, and they are also registered with FieldMetaData under this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Wire descriptors holding the name, Thrift type 11 (string) and field id. StandardScheme
     * writes them ahead of each value.
     */
    public static final TField SELECTED_FILTER_ID_FIELD_DESC;
    public static final TField TYPE_FIELD_DESC;
    /**
     * Maps a scheme class to its factory. read and write index it with TProtocol.getScheme(),
     * which libthrift sets to TupleScheme.class for TTupleProtocol and StandardScheme.class for
     * the other protocols.
     */
    public static final HashMap SCHEMES;

    /**
     * Leaves both fields null, so a fresh instance serializes as an empty struct.
     */
    public MVPurchaseFilterSelectionStepResult() {
    }

    public MVPurchaseFilterSelectionStepResult(String type, String selectedFilterId) {
        this();
        this.type = type;
        this.selectedFilterId = selectedFilterId;
    }

    /**
     * Copies only the fields that are set. Both are immutable Strings, so sharing the references
     * still yields an independent copy.
     */
    public MVPurchaseFilterSelectionStepResult(MVPurchaseFilterSelectionStepResult other) {
        if (other.isSetType()) {
            this.type = other.type;
        }
        if (other.isSetSelectedFilterId()) {
            this.selectedFilterId = other.selectedFilterId;
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVPurchaseFilterSelectionStepResult(this);
    }

    public final boolean isSetType() {
        return this.type != null;
    }

    public final boolean isSetSelectedFilterId() {
        return this.selectedFilterId != null;
    }

    @Override
    public final int compareTo(Object o) {
        MVPurchaseFilterSelectionStepResult other = (MVPurchaseFilterSelectionStepResult) o;
        // Only reached when the cast has succeeded but one side is a subclass; such instances are
        // ordered by class name.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;

        // Orders by presence first, with unset before set (false sorts before true), then by
        // value, taking fields in id order. For example, type unset against type "a" returns a
        // negative value before selectedFilterId is looked at.
        lastComparison = Boolean.valueOf(isSetType()).compareTo(Boolean.valueOf(other.isSetType()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetType()) {
            lastComparison = this.type.compareTo(other.type);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSelectedFilterId()).compareTo(Boolean.valueOf(other
                .isSetSelectedFilterId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSelectedFilterId()) {
            lastComparison = this.selectedFilterId.compareTo(other.selectedFilterId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * A field matches when both sides leave it unset, or both set it to equal strings, and both
     * fields must match. So two empty instances are equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof MVPurchaseFilterSelectionStepResult) {
            MVPurchaseFilterSelectionStepResult other = (MVPurchaseFilterSelectionStepResult) o;
            boolean thisPresentType = isSetType();
            boolean thatPresentType = other.isSetType();
            if (!thisPresentType && !thatPresentType
                    || thisPresentType && thatPresentType && this.type.equals(other.type)) {
                boolean thisPresentSelectedFilterId = isSetSelectedFilterId();
                boolean thatPresentSelectedFilterId = other.isSetSelectedFilterId();
                if (!thisPresentSelectedFilterId && !thatPresentSelectedFilterId
                        || thisPresentSelectedFilterId && thatPresentSelectedFilterId
                        && this.selectedFilterId.equals(other.selectedFilterId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Appends a presence flag ahead of each value, so hashing follows the same presence rules
        // as equals. An unset field adds only its false flag.
        HashCodeBuilder builder = new HashCodeBuilder(1);
        boolean presentType = isSetType();
        builder.appendBoolean(presentType);
        if (presentType) {
            builder.append(this.type);
        }
        boolean presentSelectedFilterId = isSetSelectedFilterId();
        builder.appendBoolean(presentSelectedFilterId);
        if (presentSelectedFilterId) {
            builder.append(this.selectedFilterId);
        }
        return builder.hash;
    }

    /**
     * Dispatches on the protocol's scheme class, and the factory creates a new scheme object on
     * every call.
     */
    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        // Null fields print as the word null, for example
        // MVPurchaseFilterSelectionStepResult(type:null, selectedFilterId:f1).
        StringBuilder sb = new StringBuilder("MVPurchaseFilterSelectionStepResult(");

        sb.append("type:");
        if (this.type == null) {
            sb.append("null");
        } else {
            sb.append(this.type);
        }
        sb.append(", ");
        sb.append("selectedFilterId:");
        if (this.selectedFilterId == null) {
            sb.append("null");
        } else {
            sb.append(this.selectedFilterId);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Java serialization writes the Thrift compact encoding instead of the default field-by-field
     * form. TCompactProtocol reports the standard scheme, so StandardScheme does the work, and a
     * TException is wrapped in an IOException to fit the serialization contract.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Java deserialization does not run this class's constructors. Both fields therefore start
     * null, and read fills in whichever ones appear in the stream.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        // SCHEMES has to be filled before any read or write, and placing it in the static
        // initializer guarantees that.
        SCHEMES = new HashMap();
        SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());

        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Requirement 3 and value type 11 are libthrift's DEFAULT requirement and STRING type
        // codes.
        tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 3, new FieldValueMetaData((byte) 11, false)));

        tmpMap.put(_Fields.SELECTED_FILTER_ID, new FieldMetaData("selectedFilterId", (byte) 3, new FieldValueMetaData((byte) 11, false)));

        metaDataMap = Collections.unmodifiableMap(tmpMap);

        // Registers the map globally, so libthrift metadata lookups by class can find these field
        // descriptions.
        FieldMetaData.addStructMetaDataMap(MVPurchaseFilterSelectionStepResult.class, metaDataMap);

        TYPE_FIELD_DESC = new TField("type", (byte) 11, (short) 1);

        SELECTED_FILTER_ID_FIELD_DESC = new TField("selectedFilterId", (byte) 11, (short) 2);
    }

    public static final class StandardScheme
            extends org.apache.thrift.scheme.StandardScheme {
        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVPurchaseFilterSelectionStepResult struct = (MVPurchaseFilterSelectionStepResult) base;
            iprot.readStructBegin();
            // Reads one field at a time until the STOP marker (type 0). Ids 1 and 2 are read only
            // when their wire type is string (11); any other id or type is skipped, so fields from
            // a newer writer are ignored. A field missing from the input keeps its current value.
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 11) {
                            struct.type = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 11) {
                            struct.selectedFilterId = iprot.readString();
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
            MVPurchaseFilterSelectionStepResult struct = (MVPurchaseFilterSelectionStepResult) base;

            // Unset fields are left out entirely. The field stop written at the end is what lets
            // the reader's loop end.
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (struct.type != null) {
                oprot.writeFieldBegin(MVPurchaseFilterSelectionStepResult.TYPE_FIELD_DESC);
                oprot.writeString(struct.type);
                oprot.writeFieldEnd();
            }
            if (struct.selectedFilterId != null) {
                oprot.writeFieldBegin(MVPurchaseFilterSelectionStepResult.SELECTED_FILTER_ID_FIELD_DESC);
                oprot.writeString(struct.selectedFilterId);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Creates a new StandardScheme on every call, while SCHEMES keeps a single factory instance.
     */
    public static final class StandardSchemeFactory
            implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVPurchaseFilterSelectionStepResult.StandardScheme();
        }
    }

    public static final class TupleScheme
            extends org.apache.thrift.scheme.TupleScheme {
        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVPurchaseFilterSelectionStepResult struct = (MVPurchaseFilterSelectionStepResult) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit 0 marks type as present, bit 1 marks selectedFilterId as present
            BitSet optionals = new BitSet();
            if (struct.isSetType()) {
                optionals.set(0);
            }
            if (struct.isSetSelectedFilterId()) {
                optionals.set(1);
            }
            // Writes exactly two presence bits, then the set values in id order, and read has to
            // consume them in that same order. For example, when only selectedFilterId is set, the
            // bits are {1} followed by one string.
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetType()) {
                oprot.writeString(struct.type);
            }
            if (struct.isSetSelectedFilterId()) {
                oprot.writeString(struct.selectedFilterId);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVPurchaseFilterSelectionStepResult struct = (MVPurchaseFilterSelectionStepResult) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the two presence bits that write produced. A clear bit leaves that field
            // unchanged.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.type = iprot.readString();
            }
            if (incoming.get(1)) {
                struct.selectedFilterId = iprot.readString();
            }
        }
    }

    public static final class TupleSchemeFactory
            implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVPurchaseFilterSelectionStepResult.TupleScheme();
        }
    }

    public static enum _Fields
            implements TFieldIdEnum {
        TYPE((short) 1, "type"),
        SELECTED_FILTER_ID((short) 2, "selectedFilterId");

        /**
         * Declared after the constants, so it is already created when the static block below fills
         * it. Names are matched exactly, including case.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for any id other than 1 or 2.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return TYPE;
                case 2:
                    return SELECTED_FILTER_ID;
            }
            return null;
        }

        /**
         * Same lookup as findByThriftId, but an unknown id raises IllegalArgumentException instead
         * of returning null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
        }

        /**
         * Returns null when no field has that exact name.
         */
        public static _Fields findByName(String name) {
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
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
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
