/*
 * Holds a single optional list of damage reports and moves it through Apache Thrift, either as a
 * tagged field under the standard scheme or as a presence bit plus list under the tuple scheme.
 * The read and write methods look up a scheme factory in SCHEMES by the protocol's scheme class,
 * so the second static block must have filled that map before any instance is serialized. Java
 * serialization is routed through the same write and read with a compact protocol. Equality,
 * ordering, hashing and copying all treat a null list as the field being unset.
 */
package com.telmezo.cytadex.protocol.fentetix;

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
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import app.support.MessageFormatter;

public class MVFenteTixDamageReportsResponse implements TBase, Serializable, Cloneable, Comparable {

    /**
     * Maps the one field to its wire id and name, so callers can resolve it by either.
     */
    public enum _Fields implements TFieldIdEnum {
        REPORTS((short) 1, "reports");
        private static final Map<String, _Fields> byName;
        private final String _fieldName;
        private final short _thriftId;

        static {
            // The name lookup is built once from every constant, so adding a constant needs no
            // extra registration.
            byName = new HashMap();
            EnumSet<_Fields> allFields = EnumSet.allOf(_Fields.class);
            for (_Fields fields : allFields) {
                byName.put(fields.getFieldName(), fields);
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
         * Only id 1 resolves, to REPORTS; any other id, including 0 or negatives, gives null.
         */
        public static _Fields findByThriftId(int fieldId) {
            return fieldId != 1 ? null : REPORTS;
        }

        /**
         * Unlike findByThriftId, an unknown id here raises IllegalArgumentException instead of
         * returning null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException(MessageFormatter.concat(fieldId, "Field ", " doesn't exist!"));
        }

        public String getFieldName() {
            return this._fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }
    }


    /**
     * Thrift metadata for each field, made unmodifiable and registered globally for this class
     * when the class loads.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Keyed by scheme class, valued by the factory for that scheme; it is empty until the second
     * static block runs.
     */
    public static final HashMap SCHEMES;
    /**
     * Field header with type 15 (Thrift list) and id 1; the standard scheme writes it before the
     * list.
     */
    public static final TField REPORTS_FIELD_DESC;
    /**
     * Null means unset; the standard writer omits the field and the tuple writer clears its
     * presence bit.
     */
    public List<MVFenteTixDamageReport> reports;

    static {
        SCHEMES = new HashMap();
        REPORTS_FIELD_DESC = new TField("reports", (byte) 15, (short) 1);
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Requirement type 3 is Thrift's default requirement, and the list elements are described
        // as structs of the report type.
        tmpMap.put(_Fields.REPORTS, new FieldMetaData("reports", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVFenteTixDamageReport.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVFenteTixDamageReportsResponse.class, metaDataMap);
    }

    /**
     * Stores the given list reference itself, so later changes to the caller's list show through
     * this object.
     */
    public MVFenteTixDamageReportsResponse(List<MVFenteTixDamageReport> reports) {
        this();
        this.reports = reports;
    }

    /**
     * Deep copy: each report is copied through its own copy constructor into a new list, and an
     * unset source leaves this one unset.
     */
    public MVFenteTixDamageReportsResponse(MVFenteTixDamageReportsResponse other) {
        if (other.isSetReports()) {
            List<MVFenteTixDamageReport> __this__reports = new ArrayList(other.reports.size());
            for (MVFenteTixDamageReport other_element : other.reports) {
                __this__reports.add(new MVFenteTixDamageReport(other_element));
            }
            this.reports = __this__reports;
        }
    }

    /**
     * Java deserialization decodes the stream with Thrift's compact protocol, and a TException
     * surfaces as an IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Mirror of readObject, so a serialized object is only readable by the same compact-protocol
     * path.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Casts first, so a non-instance argument throws ClassCastException before any comparison is
     * made.
     */
    @Override
    public final int compareTo(Object o) {
        MVFenteTixDamageReportsResponse other = (MVFenteTixDamageReportsResponse) o;
        if (getClass().equals(other.getClass())) {
            // Boolean ordering puts unset before set, so a response without reports sorts first.
            int lastComparison = Boolean.valueOf(isSetReports()).compareTo(Boolean.valueOf(other.isSetReports()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetReports()) {
                // Both lists are non-null here, because the presence flags matched and this one is
                // set.
                lastComparison = TBaseHelper.compareTo(this.reports, other.reports);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            return 0;
        }
        // Reached only for a subclass instance, ordering by class name instead of by content.
        return getClass().getName().compareTo(other.getClass().getName());
    }

    @Override
    public final TBase deepCopy() {
        return new MVFenteTixDamageReportsResponse(this);
    }

    @Override
    public final boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof MVFenteTixDamageReportsResponse) {
            MVFenteTixDamageReportsResponse other = (MVFenteTixDamageReportsResponse) that;
            boolean this_present_reports = isSetReports();
            boolean that_present_reports = other.isSetReports();
            // Two unset responses are equal; if exactly one is set, they are unequal; otherwise
            // the lists decide.
            if (this_present_reports || that_present_reports) {
                return this_present_reports && that_present_reports && this.reports.equals(other.reports);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Feeds the presence flag, then the list only when present, so unset and set states are hashed
     * differently.
     */
    @Override
    public final int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1);
        boolean present = isSetReports();
        hashCodeBuilder.appendBoolean(present);
        if (present) {
            hashCodeBuilder.appendObject(this.reports);
        }
        return hashCodeBuilder.hash;
    }

    public final boolean isSetReports() {
        return this.reports != null;
    }

    /**
     * A protocol whose scheme class has no entry in SCHEMES gets null back, and the call throws
     * NullPointerException.
     */
    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVFenteTixDamageReportsResponse(");
        sb.append("reports:");
        if (this.reports == null) {
            sb.append("null");
        } else {
            sb.append(this.reports);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }


    /**
     * Self-describing format: every field carries a header, so readers can skip ids or types they
     * don't expect.
     */
    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

        @Override
        public final void read(org.apache.thrift.protocol.TProtocol iprot, TBase base) throws TException {
            MVFenteTixDamageReportsResponse struct = (MVFenteTixDamageReportsResponse) base;
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's stop marker, which ends the struct.
                if (schemeField.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (schemeField.id) {
                    case (short) 1:
                        // An id-1 field that is not a list is skipped, leaving reports untouched,
                        // instead of failing.
                        if (schemeField.type != (byte) 15) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        TList reportList = iprot.readListBegin();
                        // Any earlier reports are replaced by a new list sized from the header; a
                        // size of 0 gives an empty, but set, list.
                        struct.reports = new ArrayList(reportList.size);
                        for (int i = 0; i < reportList.size; i++) {
                            MVFenteTixDamageReport report = new MVFenteTixDamageReport();
                            report.read(iprot);
                            struct.reports.add(report);
                        }
                        iprot.readListEnd();
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                // Runs after both the matched and the skipped cases, keeping field framing
                // balanced.
                iprot.readFieldEnd();
            }
        }

        @Override
        public final void write(org.apache.thrift.protocol.TProtocol oprot, TBase base) throws TException {
            MVFenteTixDamageReportsResponse struct = (MVFenteTixDamageReportsResponse) base;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // An empty list is still written as a field with a zero-size list; only null is
            // omitted.
            if (struct.reports != null) {
                oprot.writeFieldBegin(MVFenteTixDamageReportsResponse.REPORTS_FIELD_DESC);
                // The list header records element type 12 (struct) and the count, for example (12,
                // 2) for two reports followed by their two encodings.
                oprot.writeListBegin(new TList((byte) 12, struct.reports.size()));
                for (MVFenteTixDamageReport report : struct.reports) {
                    report.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            // The stop marker is always written, so an unset response encodes as an empty struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static final class StandardSchemeFactory implements SchemeFactory {

        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    /**
     * Compact format with no field headers, so writer and reader must agree on field order and
     * count.
     */
    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

        @Override
        public final void read(org.apache.thrift.protocol.TProtocol prot, TBase base) throws TException {
            MVFenteTixDamageReportsResponse struct = (MVFenteTixDamageReportsResponse) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // One bit, for REPORTS; when it is clear, nothing more is read and any existing list
            // is kept.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                int size = iprot.readI32();
                struct.reports = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    MVFenteTixDamageReport report = new MVFenteTixDamageReport();
                    report.read(iprot);
                    struct.reports.add(report);
                }
            }
        }

        @Override
        public final void write(org.apache.thrift.protocol.TProtocol prot, TBase base) throws TException {
            MVFenteTixDamageReportsResponse struct = (MVFenteTixDamageReportsResponse) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit 0 records whether reports is set, and the size and elements follow only when it
            // is.
            BitSet optionals = new BitSet();
            if (struct.isSetReports()) {
                optionals.set(0);
            }
            // The bit count of 1 must match readBitSet(1) in the reader.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetReports()) {
                oprot.writeI32(struct.reports.size());
                for (MVFenteTixDamageReport report : struct.reports) {
                    report.write(oprot);
                }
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
        // Runs after the first static block has created SCHEMES, so both lookups in read and write
        // find a factory.
        SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }

    /**
     * Leaves reports null, so a new instance starts with the field unset.
     */
    public MVFenteTixDamageReportsResponse() {
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These delegate to StructFields with the field enum, so they depend on the _Fields declared
   * above.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
