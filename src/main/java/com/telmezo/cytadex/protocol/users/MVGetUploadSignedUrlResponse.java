/*
 * Carries one optional string, a signed URL, and encodes it over Apache Thrift protocols. Read and
 * write find a scheme factory in the static schemes map keyed by the protocol's scheme class. The
 * standard scheme emits a field header with id 1 and type STRING, then a STOP marker; the tuple
 * scheme emits a one-bit presence set, then the bare string. Java serialization reuses read and
 * write with the compact protocol. A null value means unset, and equality, hashing, ordering and
 * copying all check that presence before the value.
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
 * Response for upload signed url.
 */
@SuppressWarnings({"all", "unchecked", "serial"}) public class MVGetUploadSignedUrlResponse implements TBase, java.io.Serializable, Cloneable, Comparable {
    // Header written by the standard scheme: name signedUrl, type 11 (STRING), id 1. Peers match
    // on id and type together, so both must stay fixed for existing readers to pick the value up.
    public static final org.apache.thrift.protocol.TField SIGNED_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("signedUrl", (byte) 11, (short)1);

    // Scheme class of a protocol -> factory of the matching scheme
    public static final HashMap schemes = new HashMap<>();

    /**
     * The signed url.
     */
    public String signedUrl;

    /**
     * The set of fields this struct contains, along with convenience methods for finding them.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * The signed url.
         */
        SIGNED_URL((short)1, "signedUrl");

        /**
         * Name-to-constant lookup for findByName, built once from every constant in the static
         * block below.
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
            // Maps a wire id to its constant. An unknown id, e.g. 7, gives null rather than an
            // exception.
            switch(fieldId) {
                case 1: // SIGNED_URL
                    return SIGNED_URL;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            // For example, fieldId 3 raises IllegalArgumentException with the message "Field 3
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

    // Per-field metadata, read-only once wrapped. It is registered with libthrift under this
    // class, so reflective Thrift code can look it up by class.
    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;

    static {
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
        // Requirement type 3 is libthrift's default requirement, and value type 11 is STRING.
        // False means the value is not declared through a typedef.
        tmpMap.put(_Fields.SIGNED_URL, new org.apache.thrift.meta_data.FieldMetaData("signedUrl", (byte) 3, 
            new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, false)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVGetUploadSignedUrlResponse.class, metaDataMap);
    }

    // Leaves signedUrl null, i.e. unset, so writing a fresh instance emits no field.
    public MVGetUploadSignedUrlResponse() {
    }

    public MVGetUploadSignedUrlResponse(
      String signedUrl)
    {
        this();
        this.signedUrl = signedUrl;
    }

    // Backs deepCopy. Sharing the String reference is enough since strings are immutable, and an
    // unset source stays unset in the copy.
    public MVGetUploadSignedUrlResponse(MVGetUploadSignedUrlResponse other) {
        if (other.isSetSignedUrl()) {
            this.signedUrl = other.signedUrl;
        }
    }

    // Java deserialization hook: rebuilds the fields by decoding the Thrift compact encoding from
    // the object stream. TException is rethrown as IOException, the checked type this hook is
    // allowed to throw.
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    // Counterpart of readObject; both must use the same protocol, or the read stream would not
    // decode.
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    public static final class MVGetUploadSignedUrlResponseStandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVGetUploadSignedUrlResponseStandardScheme();
        }
    }

    // Tagged form: each value carries its id and type, which lets readers skip what they don't
    // know.
    public static final class MVGetUploadSignedUrlResponseStandardScheme extends StandardScheme {

        @Override
        public final void read(org.apache.thrift.protocol.TProtocol iprot, TBase base) throws org.apache.thrift.TException {
            MVGetUploadSignedUrlResponse struct = (MVGetUploadSignedUrlResponse) base;
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                // Stops at a header of type 0 (STOP). Every other header is either stored or
                // skipped, so the loop always consumes whole fields.
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) { // STOP
                    break;
                }
                switch (schemeField.id) {
                    case 1: // SIGNED_URL
                        // A field with id 1 but a non-STRING type is skipped instead of failing,
                        // and signedUrl keeps whatever it held before.
                        if (schemeField.type == 11) { // STRING
                            struct.signedUrl = iprot.readString();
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
            MVGetUploadSignedUrlResponse struct = (MVGetUploadSignedUrlResponse) base;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // An unset URL emits no field, so the reader finds STOP immediately and leaves its own
            // value untouched.
            if (struct.signedUrl != null) {
                oprot.writeFieldBegin(SIGNED_URL_FIELD_DESC);
                oprot.writeString(struct.signedUrl);
                oprot.writeFieldEnd();
            }
            // Without this STOP the reader's loop would run on into the following bytes as if they
            // were more fields.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    public static final class MVGetUploadSignedUrlResponseTupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVGetUploadSignedUrlResponseTupleScheme();
        }
    }

    // Positional form without headers or STOP. Writer and reader must agree on the field list and
    // order; only the presence bits mark what follows.
    public static final class MVGetUploadSignedUrlResponseTupleScheme extends TupleScheme {

        @Override
        public final void write(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
            MVGetUploadSignedUrlResponse struct = (MVGetUploadSignedUrlResponse) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit 0 stands for signedUrl. Example: a set URL writes bitset {0} and then the
            // string, while an unset one writes an empty bitset and no value.
            BitSet optionals = new BitSet();
            if (struct.isSetSignedUrl()) {
                optionals.set(0);
            }
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetSignedUrl()) {
                oprot.writeString(struct.signedUrl);
            }
        }

        @Override
        public final void read(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
            MVGetUploadSignedUrlResponse struct = (MVGetUploadSignedUrlResponse) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Uses the same one-bit width as the writer. A clear bit leaves signedUrl unchanged
            // rather than clearing it.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                struct.signedUrl = iprot.readString();
            }
        }
    }

    static {
        // Makes both scheme families available to read and write; a protocol whose scheme class is
        // missing here would get no factory.
        schemes.put(StandardScheme.class, new MVGetUploadSignedUrlResponseStandardSchemeFactory());
        schemes.put(TupleScheme.class, new MVGetUploadSignedUrlResponseTupleSchemeFactory());
    }

    // TTupleProtocol reports TupleScheme and libthrift's other protocols report StandardScheme,
    // which selects the factory. A new scheme object is built per call.
    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /** Returns true if field signedUrl is set (has been assigned a value) and false otherwise */
    public final boolean isSetSignedUrl() {
        return this.signedUrl != null;
    }

    // Equal when both URLs are unset, or both are set and String-equal; a set/unset pair is
    // unequal, as is null or any non-instance.
    @Override
    public final boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof MVGetUploadSignedUrlResponse) {
            MVGetUploadSignedUrlResponse other = (MVGetUploadSignedUrlResponse) that;

            boolean this_present_signedUrl = this.isSetSignedUrl();
            boolean that_present_signedUrl = other.isSetSignedUrl();
            if (this_present_signedUrl || that_present_signedUrl) {
                if (!(this_present_signedUrl && that_present_signedUrl))
                    return false;
                if (!this.signedUrl.equals(other.signedUrl))
                    return false;
            }

            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(1);

        // Adds the presence flag first and the value only when present, matching the
        // presence-then-value test in equals.
        boolean present_signedUrl = true && (isSetSignedUrl());
        builder.appendBoolean(present_signedUrl);
        if (present_signedUrl)
            builder.appendObject(signedUrl);

        return builder.hash;
    }

    @Override
    public final int compareTo(Object o) {
        MVGetUploadSignedUrlResponse other = (MVGetUploadSignedUrlResponse) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetSignedUrl()).compareTo(other.isSetSignedUrl());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSignedUrl()) {
            lastComparison = this.signedUrl.compareTo(other.signedUrl);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public final String toString() {
        // An unset field prints as MVGetUploadSignedUrlResponse(signedUrl:null); a set one prints
        // its URL text unchanged.
        StringBuilder sb = new StringBuilder("MVGetUploadSignedUrlResponse(");

        sb.append("signedUrl:");
        if (this.signedUrl == null) {
            sb.append("null");
        } else {
            sb.append(this.signedUrl);
        }
        sb.append(")");
        return sb.toString();
    }

    // Built through the copy constructor, so the copy keeps the same presence and value.
    @Override
    public final TBase deepCopy() {
        return new MVGetUploadSignedUrlResponse(this);
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  // Field access by _Fields constant is passed to StructFields along with this instance, while the
  // public field remains what the schemes read and write.
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
