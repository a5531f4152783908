/*
 * Holds a polling reply that pairs a trip summary with optional next-poll info, and moves it over
 * Thrift protocols and Java serialization. The read and write methods pick a scheme by the
 * protocol's scheme class: the standard scheme writes tagged fields, and the tuple scheme writes a
 * presence bit set followed by the values that are present. Java serialization goes through the
 * same write and read paths over a compact protocol. Equality, hashing and ordering each look at a
 * field's presence first and then at its value, in the order summary then nextPolling.
 */
package com.telmezo.cytadex.protocol.ralneVan;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVTicketingTripPollingResponse implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Field header the standard scheme writes before summary. Type 12 is a struct, and id 1 must
     * match _Fields.SUMMARY and findByThriftId.
     */
    public static final TField SUMMARY_FIELD_DESC = new TField("summary", (byte) 12, (short) 1);
    /**
     * Field header for nextPolling, with id 2. Readers route on this id, so changing it breaks
     * compatibility with existing peers.
     */
    public static final TField NEXT_POLLING_FIELD_DESC = new TField("nextPolling", (byte) 12, (short) 2);
    /**
     * Maps a scheme class (StandardScheme or TupleScheme) to its factory. It is filled once in the
     * static block, and read and write look it up by the protocol's getScheme() value.
     */
    public static final HashMap schemeFactories = new HashMap();
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private _Fields[] optionals = {_Fields.NEXT_POLLING};
    public MVTicketingTripSummary summary;
    public MVNextTripPollingInfo nextPolling;

    public enum _Fields implements TFieldIdEnum {
        SUMMARY((short) 1, "summary"),
        NEXT_POLLING((short) 2, "nextPolling");

        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        static {
            // Builds the name index once when the enum loads, so findByName is a single map
            // lookup. An unknown name returns null.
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

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Ids are matched by hand rather than through a map. Any id other than 1 or 2, for example
         * 3, yields null, and the standard reader skips such fields instead of calling this.
         */
        public static _Fields findByThriftId(int fieldId) {
            if (fieldId == 1) {
                return SUMMARY;
            }
            if (fieldId != 2) {
                return null;
            }
            return NEXT_POLLING;
        }

        /**
         * Same lookup as findByThriftId, but an unknown id throws IllegalArgumentException instead
         * of returning null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
        }
    }

    static {
        schemeFactories.put(StandardScheme.class, new StandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new TupleSchemeFactory());
        // In Thrift's requirement codes, summary is registered as 3 (default) and nextPolling as 2
        // (optional). Both are described as struct type 12 with their concrete classes.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.SUMMARY, new FieldMetaData("summary", (byte) 3, new StructMetaData((byte) 12, MVTicketingTripSummary.class)));
        tmpMap.put(_Fields.NEXT_POLLING, new FieldMetaData("nextPolling", (byte) 2, new StructMetaData((byte) 12, MVNextTripPollingInfo.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map with Thrift's global metadata registry, so generic code can find field
        // descriptions from the class alone.
        FieldMetaData.addStructMetaDataMap(MVTicketingTripPollingResponse.class, metaDataMap);
    }

    /**
     * Deep copy: each present nested struct is rebuilt through its own copy constructor, so the
     * copy shares no nested objects with the source. Absent fields stay null.
     */
    public MVTicketingTripPollingResponse(MVTicketingTripPollingResponse __this__) {
        if (__this__.isSetSummary()) {
            this.summary = new MVTicketingTripSummary(__this__.summary);
        }
        if (__this__.isSetNextPolling()) {
            this.nextPolling = new MVNextTripPollingInfo(__this__.nextPolling);
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVTicketingTripPollingResponse(this);
    }

    /**
     * Calls the empty constructor first, then stores the given summary by reference without
     * copying it.
     */
    public MVTicketingTripPollingResponse(MVTicketingTripSummary summary) {
        this();
        this.summary = summary;
    }

    public final boolean isSetSummary() {
        return this.summary != null;
    }

    public final boolean isSetNextPolling() {
        return this.nextPolling != null;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == null || !(that instanceof MVTicketingTripPollingResponse)) {
            return false;
        }
        MVTicketingTripPollingResponse other = (MVTicketingTripPollingResponse) that;
        boolean this_present_summary = isSetSummary();
        boolean that_present_summary = other.isSetSummary();
        // A field is unequal when exactly one side has it, or both have it and the values differ.
        // When both are null, the check passes and comparison moves on to nextPolling.
        if ((this_present_summary || that_present_summary) && (!this_present_summary || !that_present_summary || !this.summary.equals(other.summary))) {
            return false;
        }
        boolean this_present_nextPolling = isSetNextPolling();
        boolean that_present_nextPolling = other.isSetNextPolling();
        // The whole nextPolling object is compared here, as in hashCode and compareTo.
        return !(this_present_nextPolling || that_present_nextPolling) || (this_present_nextPolling && that_present_nextPolling && this.nextPolling.equals(other.nextPolling));
    }

    @Override
    public final int hashCode() {
        // A presence flag is fed in before each value, in the same field order that equals uses.
        // This keeps hashCode consistent with equals.
        HashCodeBuilder builder = new HashCodeBuilder(1);
        boolean present_summary = isSetSummary();
        builder.appendBoolean(present_summary);
        if (present_summary) {
            builder.appendObject(this.summary);
        }
        boolean present_nextPolling = isSetNextPolling();
        builder.appendBoolean(present_nextPolling);
        if (present_nextPolling) {
            builder.appendObject(this.nextPolling);
        }
        return builder.hash;
    }

    @Override
    public final int compareTo(Object other) {
        // The argument is cast before the class check, so the class-name comparison only separates
        // subclasses of this type. Because Boolean false sorts before true, an instance lacking a
        // field orders before one that has it. For example, if this has no nextPolling and the
        // other does, the result is negative.
        MVTicketingTripPollingResponse typedOther = (MVTicketingTripPollingResponse) other;
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetSummary()).compareTo(Boolean.valueOf(typedOther.isSetSummary()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSummary()) {
            lastComparison = this.summary.compareTo(typedOther.summary);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetNextPolling()).compareTo(Boolean.valueOf(typedOther.isSetNextPolling()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNextPolling()) {
            lastComparison = this.nextPolling.compareTo(typedOther.nextPolling);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public MVTicketingTripPollingResponse() {
    }

    @Override
    public final String toString() {
        // Summary is always printed, as "null" when absent. NextPolling and its separating comma
        // appear only when it is set.
        StringBuilder sb = new StringBuilder("MVTicketingTripPollingResponse(");
        sb.append("summary:");
        if (this.summary == null) {
            sb.append("null");
        } else {
            sb.append(this.summary);
        }
        if (isSetNextPolling()) {
            sb.append(", ");
            sb.append("nextPolling:");
            if (this.nextPolling == null) {
                sb.append("null");
            } else {
                sb.append(this.nextPolling);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Java serialization writes the struct through Thrift's compact protocol on the stream. Thrift
     * errors are wrapped in IOException so they fit the serialization signature.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Mirrors writeObject: the struct's fields are filled from the compact-protocol bytes. A
     * Thrift failure surfaces as an IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            // Each call returns a new scheme instance. The schemes hold no state between calls.
            return new MVTicketingTripPollingResponseStandardScheme();
        }
    }

    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVTicketingTripPollingResponseTupleScheme();
        }
    }

    public static final class MVTicketingTripPollingResponseTupleScheme extends TupleScheme {
        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVTicketingTripPollingResponse struct = (MVTicketingTripPollingResponse) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // one bit per field telling whether it follows
            BitSet optionals = new BitSet();
            if (struct.isSetSummary()) {
                optionals.set(0);
            }
            if (struct.isSetNextPolling()) {
                optionals.set(1);
            }
            // For example, with only summary set, the bit set is {0}, and only summary's bytes
            // follow it. The values are written in bit order after the bit set.
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetSummary()) {
                struct.summary.write(oprot);
            }
            if (struct.isSetNextPolling()) {
                struct.nextPolling.write(oprot);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVTicketingTripPollingResponse struct = (MVTicketingTripPollingResponse) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same 2-bit mask and then each flagged value in bit order. A clear bit
            // leaves that field as it was on the target object.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                (struct.summary = new MVTicketingTripSummary()).read(iprot);
            }
            if (incoming.get(1)) {
                (struct.nextPolling = new MVNextTripPollingInfo()).read(iprot);
            }
        }
    }

    public static final class MVTicketingTripPollingResponseStandardScheme extends StandardScheme {
        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVTicketingTripPollingResponse struct = (MVTicketingTripPollingResponse) base;
            MVTicketingTripSummary summary = struct.summary;
            if (summary != null) {
                // A present summary is checked before anything is written, so a summary that fails
                // validation stops the write before any bytes go out.
                summary.validate();
            }
            // Absent fields are simply not written, and the field-stop marker ends the struct, so
            // readers can tell which fields were sent.
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (struct.summary != null) {
                oprot.writeFieldBegin(SUMMARY_FIELD_DESC);
                struct.summary.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.nextPolling != null && struct.isSetNextPolling()) {
                oprot.writeFieldBegin(NEXT_POLLING_FIELD_DESC);
                struct.nextPolling.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVTicketingTripPollingResponse struct = (MVTicketingTripPollingResponse) base;
            iprot.readStructBegin();
            while (true) {
                // Loops over tagged fields until the stop marker. Fields may arrive in any order.
                TField schemeField = iprot.readFieldBegin();
                byte fieldType = schemeField.type;
                // type 0 marks the end of the struct
                if (fieldType == 0) {
                    iprot.readStructEnd();
                    // Summary is validated only after the whole struct is read, so it is checked
                    // in its final state.
                    MVTicketingTripSummary summary = struct.summary;
                    if (summary != null) {
                        summary.validate();
                    }
                    return;
                }
                short fieldId = schemeField.id;
                // type 12 is a nested struct
                if (fieldId != 1) {
                    // Unknown ids, and known ids sent with an unexpected type, are skipped rather
                    // than failing, so extra fields from other peers are tolerated. If an id
                    // repeats, the later value replaces the earlier one.
                    if (fieldId != 2) {
                        TProtocolUtil.skip(iprot, fieldType);
                    } else if (fieldType == 12) {
                        (struct.nextPolling = new MVNextTripPollingInfo()).read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, fieldType);
                    }
                } else if (fieldType == 12) {
                    (struct.summary = new MVTicketingTripSummary()).read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                // Every handled or skipped field is closed before the next header is read.
                iprot.readFieldEnd();
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Generic access by field enum goes through StructFields using this class's _Fields. The schemes
   * above use the typed fields directly instead.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
