/*
 * Carries one optional string, a relative path, and encodes it over Apache Thrift protocols. Each
 * read or write looks up the protocol's scheme class in the static schemes map. It then hands the
 * struct to either the standard scheme (a field header with id 1 and type STRING, closed by a STOP
 * marker) or the tuple scheme (a one-bit presence set followed by the bare string). Java
 * serialization goes through the same read and write using the compact protocol. A null value
 * means unset, and equality, hashing, ordering and copying all check that presence first.
 */
package com.telmezo.cytadex.protocol.users;

import hashing.HashCodeBuilder;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TTupleProtocol;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Request to retrieve a signed url for uploading files.
 */
@SuppressWarnings({"all", "unchecked", "serial"}) public class MVGetUploadSignedUrlRequest implements TBase, java.io.Serializable, Cloneable, Comparable {
    // Header the standard scheme writes before the value: name relativePath, type 11 (STRING), id
    // 1. The reader matches on both id and type, so changing either makes existing peers skip the
    // field.
    public static final org.apache.thrift.protocol.TField RELATIVE_PATH_FIELD_DESC = new org.apache.thrift.protocol.TField("relativePath", (byte) 11, (short)1);

    // Scheme class of a protocol -> factory of the matching scheme
    public static final HashMap schemes = new HashMap<>();

    /**
     * A relative path for which a caller wants to obtain upload signed url.
     */
    public String relativePath;

    /**
     * The set of fields this struct contains, along with convenience methods for finding them.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * A relative path for which a caller wants to obtain upload signed url.
         */
        RELATIVE_PATH((short)1, "relativePath");

        /**
         * Index from field name to constant, built once from every constant in the static block
         * below.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Ids are the wire ids of the struct definition. An unknown id, e.g. 2, yields null
            // rather than an error.
            switch(fieldId) {
                case 1: // RELATIVE_PATH
                    return RELATIVE_PATH;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            // For example, fieldId 5 raises IllegalArgumentException with the message "Field 5
            // doesn't exist!".
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    // Per-field metadata keyed by _Fields. The static block makes it read-only and registers it
    // with libthrift under this class, so reflective Thrift code can find it by class.
    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;

    static {
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
        // Requirement type 3 is libthrift's default requirement, neither required nor optional.
        // Value type 11 is STRING, and false marks it as not a typedef.
        tmpMap.put(_Fields.RELATIVE_PATH, new org.apache.thrift.meta_data.FieldMetaData("relativePath", (byte) 3, 
            new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, false)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVGetUploadSignedUrlRequest.class, metaDataMap);
    }

    // Leaves relativePath null, so the field counts as unset and a fresh instance writes no field.
    public MVGetUploadSignedUrlRequest() {
    }

    public MVGetUploadSignedUrlRequest(
      String relativePath)
    {
        this();
        this.relativePath = relativePath;
    }

    // Used by deepCopy. A String is immutable, so sharing the reference is enough; an unset source
    // leaves the copy unset.
    public MVGetUploadSignedUrlRequest(MVGetUploadSignedUrlRequest other) {
        if (other.isSetRelativePath()) {
            this.relativePath = other.relativePath;
        }
    }

    // Java deserialization hook: decodes the Thrift compact encoding from the object stream
    // instead of restoring fields by default. TException is wrapped because this hook may only
    // throw IOException or ClassNotFoundException.
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    // Mirror of readObject: writes the compact encoding to the object stream, so both hooks must
    // keep using the same protocol.
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    public static final class MVGetUploadSignedUrlRequestStandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVGetUploadSignedUrlRequestStandardScheme();
        }
    }

    // Tagged form: every value carries its own id and type header, so peers with different field
    // lists can still read each other.
    public static final class MVGetUploadSignedUrlRequestStandardScheme extends StandardScheme {

        @Override
        public final void read(org.apache.thrift.protocol.TProtocol iprot, TBase base) throws org.apache.thrift.TException {
            MVGetUploadSignedUrlRequest struct = (MVGetUploadSignedUrlRequest) base;
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            // Reads field headers until a STOP (type 0). Unknown ids are skipped by type, so a
            // stream carrying extra fields still parses.
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) { // STOP
                    break;
                }
                switch (schemeField.id) {
                    case 1: // RELATIVE_PATH
                        // An id-1 field of any type other than STRING is skipped, not rejected,
                        // and relativePath keeps its previous value.
                        if (schemeField.type == 11) { // STRING
                            struct.relativePath = iprot.readString();
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public final void write(org.apache.thrift.protocol.TProtocol oprot, TBase base) throws org.apache.thrift.TException {
            MVGetUploadSignedUrlRequest struct = (MVGetUploadSignedUrlRequest) base;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // An unset path writes no field at all, so the reader meets STOP at once and leaves
            // its own value untouched.
            if (struct.relativePath != null) {
                oprot.writeFieldBegin(RELATIVE_PATH_FIELD_DESC);
                oprot.writeString(struct.relativePath);
                oprot.writeFieldEnd();
            }
            // The STOP marker ends the reader's loop; without it the reader would treat the
            // following bytes as another field header.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    public static final class MVGetUploadSignedUrlRequestTupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVGetUploadSignedUrlRequestTupleScheme();
        }
    }

    // Positional form with no field headers and no STOP. Both sides must agree on the field list
    // and its order, since only the presence bits say which values follow.
    public static final class MVGetUploadSignedUrlRequestTupleScheme extends TupleScheme {

        @Override
        public final void write(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
            MVGetUploadSignedUrlRequest struct = (MVGetUploadSignedUrlRequest) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // One bit per optional field, bit 0 being relativePath. Example: "a/b" writes bitset
            // {0} and then the string, while null writes an empty bitset and nothing more.
            BitSet optionals = new BitSet();
            if (struct.isSetRelativePath()) {
                optionals.set(0);
            }
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetRelativePath()) {
                oprot.writeString(struct.relativePath);
            }
        }

        @Override
        public final void read(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
            MVGetUploadSignedUrlRequest struct = (MVGetUploadSignedUrlRequest) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same one-bit width the writer used. When bit 0 is clear the field is left
            // as it was, not reset to null.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                struct.relativePath = iprot.readString();
            }
        }
    }

    static {
        // Registers both factories so read and write can find a scheme for both standard and tuple
        // protocols.
        schemes.put(StandardScheme.class, new MVGetUploadSignedUrlRequestStandardSchemeFactory());
        schemes.put(TupleScheme.class, new MVGetUploadSignedUrlRequestTupleSchemeFactory());
    }

    // The scheme is chosen from the protocol's getScheme(): libthrift's TTupleProtocol reports
    // TupleScheme and its other protocols report StandardScheme. A new scheme object is made on
    // every call.
    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /** Returns true if field relativePath is set (has been assigned a value) and false otherwise */
    public final boolean isSetRelativePath() {
        return this.relativePath != null;
    }

    // Two instances are equal when both lack the path or both hold equal strings; one set and one
    // unset are unequal. Any non-instance, including null, is unequal.
    @Override
    public final boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof MVGetUploadSignedUrlRequest) {
            MVGetUploadSignedUrlRequest other = (MVGetUploadSignedUrlRequest) that;

            boolean this_present_relativePath = this.isSetRelativePath();
            boolean that_present_relativePath = other.isSetRelativePath();
            if (this_present_relativePath || that_present_relativePath) {
                if (!(this_present_relativePath && that_present_relativePath))
                    return false;
                if (!this.relativePath.equals(other.relativePath))
                    return false;
            }

            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(1);

        // Hashes the presence flag and then, only when set, the value, mirroring the
        // presence-then-value test in equals.
        boolean present_relativePath = true && (isSetRelativePath());
        builder.appendBoolean(present_relativePath);
        if (present_relativePath)
            builder.appendObject(relativePath);

        return builder.hash;
    }

    @Override
    public final int compareTo(Object o) {
        MVGetUploadSignedUrlRequest other = (MVGetUploadSignedUrlRequest) o;
        // Instances of different concrete classes order by class name. After that, unset sorts
        // before set because Boolean false is below true. Two set paths compare by
        // String.compareTo, e.g. "a/b" before "a/c".
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetRelativePath()).compareTo(other.isSetRelativePath());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRelativePath()) {
            lastComparison = this.relativePath.compareTo(other.relativePath);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public final String toString() {
        // Prints null for an unset field, e.g. MVGetUploadSignedUrlRequest(relativePath:null), and
        // otherwise the path as is.
        StringBuilder sb = new StringBuilder("MVGetUploadSignedUrlRequest(");

        sb.append("relativePath:");
        if (this.relativePath == null) {
            sb.append("null");
        } else {
            sb.append(this.relativePath);
        }
        sb.append(")");
        return sb.toString();
    }

    // Goes through the copy constructor, so the copy's presence always matches this instance's.
    @Override
    public final TBase deepCopy() {
        return new MVGetUploadSignedUrlRequest(this);
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  // Field access by _Fields constant is handed to StructFields together with this instance. The
  // public field stays the storage that the schemes read and write.
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
