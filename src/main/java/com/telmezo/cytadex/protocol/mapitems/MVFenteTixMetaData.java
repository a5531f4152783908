/*
 * Holds one optional nested image reference and moves it over Thrift protocols. read and write
 * look up a factory in schemes by the protocol's scheme class. The standard scheme writes a tagged
 * field only when the value is non-null, and on read it skips unknown or mistyped fields. The
 * tuple scheme sends a one-bit presence mask followed by the value. The static block fills schemes
 * and metaDataMap when the class loads, so both are ready before any instance is read or written.
 * Equality, ordering and hashing all check whether the field is set before looking at its value.
 */
package com.telmezo.cytadex.protocol.mapitems;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;

public class MVFenteTixMetaData implements org.apache.thrift.TBase, java.io.Serializable, Cloneable, Comparable {
    /**
     * Header written before the nested struct in the standard scheme; its id 1 must match the case
     * in StandardScheme.read and in findByThriftId.
     */
    public static final org.apache.thrift.protocol.TField PROVIDER_PREVIEW_IMAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("providerPreviewImage", org.apache.thrift.protocol.TType.STRUCT, (short) 1);
    /**
     * Keys are scheme classes and values are their factories; the raw type is why read and write
     * cast what they get back.
     */
    public static final HashMap schemes = new HashMap<>();
    /**
     * A read-only view, filled once in the static block and registered with FieldMetaData so
     * libthrift can look it up by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * Presence is tracked only by this being non-null; there is no separate isset flag, so
     * assigning null unsets it.
     */
    public com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams providerPreviewImage;

    /**
     * The set of fields this struct contains, along with convenience methods for finding and
     * manipulating them.
     */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        PROVIDER_PREVIEW_IMAGE((short) 1, "providerPreviewImage");

        private static final Map<String, _Fields> byName = new HashMap<>();

        static {
            // Runs after the enum constants exist, so byName holds every field name; a duplicate
            // name would overwrite the earlier entry.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Only id 1 maps to a field; any other id, including 0 or negatives, yields null.
            switch (fieldId) {
                case 1:
                    return PROVIDER_PREVIEW_IMAGE;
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
            // Turns the null from findByThriftId into an exception, so for example id 2 throws
            // IllegalArgumentException.
            if (fields == null)
                throw new IllegalArgumentException(MessageFormatter.concat(fieldId, "Field ", " doesn't exist!"));
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Exact, case-sensitive map lookup: "providerPreviewImage" matches, and any other
            // string gives null.
            return byName.get(name);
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

    public static final class StandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        @Override
        public final org.apache.thrift.scheme.IScheme getScheme() {
            return new StandardScheme();
        }
    }

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

        @Override
        public final void read(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
            MVFenteTixMetaData struct = (MVFenteTixMetaData) base;
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            // Reads field headers until the STOP marker; each field is either consumed or skipped
            // whole, so the stream stays aligned for the next header.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // PROVIDER_PREVIEW_IMAGE
                        // A field 1 sent with a different type is skipped rather than misread,
                        // leaving providerPreviewImage as it was.
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
                            // A fresh instance replaces any previous value instead of merging into
                            // it.
                            struct.providerPreviewImage = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
                            struct.providerPreviewImage.read(iprot);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids, for example from a writer with more fields, are skipped
                        // whole.
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public final void write(org.apache.thrift.protocol.TProtocol oprot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
            MVFenteTixMetaData struct = (MVFenteTixMetaData) base;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // An unset field is omitted entirely, so a reader sees only the STOP marker and keeps
            // its own value.
            if (struct.providerPreviewImage != null) {
                oprot.writeFieldBegin(PROVIDER_PREVIEW_IMAGE_FIELD_DESC);
                struct.providerPreviewImage.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    public static final class TupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        @Override
        public final org.apache.thrift.scheme.IScheme getScheme() {
            return new TupleScheme();
        }
    }

    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

        @Override
        public final void write(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
            MVFenteTixMetaData struct = (MVFenteTixMetaData) base;
            org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
            // Bit 0 records presence; writeBitSet with width 1 sends just that flag, so a set
            // field gives mask 1 and an unset one gives 0.
            BitSet optionals = new BitSet();
            if (struct.isSetProviderPreviewImage()) {
                optionals.set(0);
            }
            oprot.writeBitSet(optionals, 1);
            // The value follows untagged, so the reader must use the same field order and bit
            // width.
            if (struct.isSetProviderPreviewImage()) {
                struct.providerPreviewImage.write(oprot);
            }
        }

        @Override
        public final void read(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase base) throws org.apache.thrift.TException {
            MVFenteTixMetaData struct = (MVFenteTixMetaData) base;
            org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
            // Width must match the writer's 1; when bit 0 is clear nothing else is read and the
            // field keeps its current value.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                struct.providerPreviewImage = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
                struct.providerPreviewImage.read(iprot);
            }
        }
    }

    static {
        // Both factories are registered during class loading, before any read or write can look
        // them up.
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        EnumMap<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.PROVIDER_PREVIEW_IMAGE, new FieldMetaData("providerPreviewImage", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map in libthrift's global table under this class, so metadata lookups by
        // class find it.
        FieldMetaData.addStructMetaDataMap(MVFenteTixMetaData.class, metaDataMap);
    }

    public MVFenteTixMetaData() {
    }

    public MVFenteTixMetaData(com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams providerPreviewImage) {
        this();
        this.providerPreviewImage = providerPreviewImage;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public MVFenteTixMetaData(MVFenteTixMetaData other) {
        // other must be non-null. The nested value is copied through its own copy constructor, so
        // the two objects do not share an image reference, and an unset field stays null.
        if (other.isSetProviderPreviewImage()) {
            this.providerPreviewImage = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams(other.providerPreviewImage);
        }
    }

    @Override
    public final org.apache.thrift.TBase deepCopy() {
        return new MVFenteTixMetaData(this);
    }

    public final boolean isSetProviderPreviewImage() {
        return null != this.providerPreviewImage;
    }

    /**
     * Dispatch relies on the protocol reporting a scheme class that is registered in schemes;
     * TTupleProtocol reports the tuple scheme, and the other libthrift protocols report the
     * standard one.
     */
    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        ((org.apache.thrift.scheme.SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        ((org.apache.thrift.scheme.SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVFenteTixMetaData(");
        sb.append("providerPreviewImage:");
        if (this.providerPreviewImage == null) {
            sb.append("null");
        } else {
            sb.append(this.providerPreviewImage);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Java serialization hook: the state is written as Thrift compact bytes straight into the
     * stream, and Thrift errors are wrapped in IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Mirror of writeObject; it must use the same compact protocol or the bytes will not parse.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new IOException(te);
        }
    }

    @Override
    public final int compareTo(Object that) {
        // A non-MVFenteTixMetaData argument throws ClassCastException here, before the
        // class-name check runs.
        MVFenteTixMetaData other = (MVFenteTixMetaData) that;
        // Different runtime classes are ordered by class name alone, without comparing fields.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison;

        // Unset orders before set because false compares below true: this unset and other set
        // gives -1.
        lastComparison = Boolean.valueOf(isSetProviderPreviewImage()).compareTo(other.isSetProviderPreviewImage());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetProviderPreviewImage()) {
            // Reached only when both sides are set, so neither value is null here.
            lastComparison = this.providerPreviewImage.compareTo(other.providerPreviewImage);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof MVFenteTixMetaData) {
            MVFenteTixMetaData other = (MVFenteTixMetaData) that;
            boolean thisPresentProviderPreviewImage = this.isSetProviderPreviewImage();
            boolean thatPresentProviderPreviewImage = other.isSetProviderPreviewImage();
            // Equal when both are unset, or when both are set and the nested values report
            // isEqualTo; one set and one unset is unequal.
            if (!thisPresentProviderPreviewImage && !thatPresentProviderPreviewImage
                    || thisPresentProviderPreviewImage && thatPresentProviderPreviewImage
                    && this.providerPreviewImage.isEqualTo(other.providerPreviewImage)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(1);

        boolean present_providerPreviewImage = isSetProviderPreviewImage();
        // The presence flag is mixed in first, so an unset field and a set one feed different
        // inputs to the builder, in line with equals treating them as unequal.
        builder.append(present_providerPreviewImage);
        if (present_providerPreviewImage) {
            builder.append(providerPreviewImage);
        }

        return builder.hash;
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  /**
   * Clearing is left entirely to StructFields; this class does not reset providerPreviewImage
   * itself.
   */
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
