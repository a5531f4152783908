/*
 * Holds the UI settings for one ticketing agency capability as a Thrift struct: an enum capability
 * plus an optional image, title and subtitle. Fields are filled directly through public members,
 * and a field counts as set exactly when it is non-null. read and write pick a serializer from the
 * static schemes map by the protocol's scheme class. The standard scheme writes tagged fields
 * ending in a stop marker, while the tuple scheme writes a four-bit presence set followed by the
 * set values. Java serialization reuses write and read through the compact protocol, and equals,
 * hashCode and compareTo all walk the fields in id order 1 to 4.
 */
package com.telmezo.cytadex.protocol.unified_wallet_config;

import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgencyCapabilities;

import converters.HashCombiner;

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVTicketingAgencyCapabilityUIConfig implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Wire descriptors used by the standard writer. Each pairs a field name with its Thrift type
     * code (8 for i32, 12 for struct, 11 for string) and its field id. These ids must match the
     * cases in findByThriftId and in both scheme readers.
     */
    public static final TField CAPABILITY_FIELD_DESC = new TField("capability",(byte)8, (short)1);
    public static final TField IMAGE_FIELD_DESC = new TField("image",(byte)12, (short)2);
    public static final TField TITLE_FIELD_DESC = new TField("title",(byte)11, (short)3);
    public static final TField SUBTITLE_FIELD_DESC = new TField("subtitle",(byte)11, (short)4);


    /**
     * Sent on the wire as its i32 number; null means unset, and both writers then leave it out.
     */
    public MVTicketingAgencyCapabilities capability;
    /**
     * Nested struct, which the copy constructor copies rather than shares.
     */
    public MVImageReferenceWithParams image;
    /**
     * The capability's title.
     */
    public String title;
    /**
     * The capability's subtitle.
     */
    public String subtitle;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Each constant carries the wire id and the name used by findByThriftId and findByName;
         * renumbering one changes how existing encoded data is matched to fields.
         */
        CAPABILITY((short)1, "capability"),
        IMAGE((short)2, "image"),
        /**
         * The capability's title.
         */
        TITLE((short)3, "title"),
        /**
         * The capability's subtitle.
         */
        SUBTITLE((short)4, "subtitle");

        /**
         * Filled once from every constant in the static block below; findByName returns null for a
         * name not in it.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1: // CAPABILITY
                    return CAPABILITY;
                case 2: // IMAGE
                    return IMAGE;
                case 3: // TITLE
                    return TITLE;
                case 4: // SUBTITLE
                    return SUBTITLE;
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
            if (fields == null) {
                // An unknown id is reported with the id in the message instead of being returned
                // as null.
                throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            } else {
                return fields;
            }
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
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

    // optional
    private _Fields[] optionals = {_Fields.IMAGE,_Fields.TITLE,_Fields.SUBTITLE};
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // The EnumMap keeps entries in _Fields declaration order. Capability is given requirement
        // code 3 and the other three code 2, the optional code. The map is then wrapped
        // unmodifiable and registered with libthrift's FieldMetaData for this class, so generic
        // Thrift code can look up its fields.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.CAPABILITY, new FieldMetaData("capability", (byte)3, 
            new EnumMetaData((byte) 16, MVTicketingAgencyCapabilities.class)));
        tmpMap.put(_Fields.IMAGE, new FieldMetaData("image", (byte)2, 
            new StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
        tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte)2, 
            new FieldValueMetaData((byte)11, false)));
        tmpMap.put(_Fields.SUBTITLE, new FieldMetaData("subtitle", (byte)2, 
            new FieldValueMetaData((byte)11, false)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVTicketingAgencyCapabilityUIConfig.class, metaDataMap);
    }

    /**
     * Leaves all four fields null, so nothing counts as set until assigned.
     */
    public MVTicketingAgencyCapabilityUIConfig() {
    }

    /**
     * Sets only capability; image, title and subtitle stay unset.
     */
    public MVTicketingAgencyCapabilityUIConfig(
      MVTicketingAgencyCapabilities capability)
    {
        this();
        this.capability = capability;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public MVTicketingAgencyCapabilityUIConfig(MVTicketingAgencyCapabilityUIConfig other) {
        // Fields unset in other stay null here. The enum and the strings are immutable and so are
        // shared between the two instances.
        if (other.isSetCapability()) {
            this.capability = other.capability;
        }
        if (other.isSetImage()) {
            // Only image is copied through its own copy constructor, so later edits to this copy's
            // image do not reach other's image.
            this.image = new MVImageReferenceWithParams(other.image);
        }
        if (other.isSetTitle()) {
            this.title = other.title;
        }
        if (other.isSetSubtitle()) {
            this.subtitle = other.subtitle;
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVTicketingAgencyCapabilityUIConfig(this);
    }

    /** Returns true if field capability is set (has been assigned a value) and false otherwise */
    public final boolean isSetCapability() {
        // Presence is nullness alone, with no separate isset flag, so assigning null to the public
        // field unsets it.
        return this.capability != null;
    }

    /** Returns true if field image is set (has been assigned a value) and false otherwise */
    public final boolean isSetImage() {
        return this.image != null;
    }

    /** Returns true if field title is set (has been assigned a value) and false otherwise */
    public final boolean isSetTitle() {
        return this.title != null;
    }

    /** Returns true if field subtitle is set (has been assigned a value) and false otherwise */
    public final boolean isSetSubtitle() {
        return this.subtitle != null;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null)
            return false;
        if (!(o instanceof MVTicketingAgencyCapabilityUIConfig))
            return false;
        MVTicketingAgencyCapabilityUIConfig that = (MVTicketingAgencyCapabilityUIConfig) o;

        // Each field follows one rule: if neither side has it, the check moves on; otherwise both
        // must have it and the values must be equal. For example, title "A" against an unset title
        // returns false, while two unset titles pass on to the subtitle check.
        boolean this_present_capability = this.isSetCapability();
        boolean that_present_capability = that.isSetCapability();
        boolean this_present_and_that_present_capability = this_present_capability && that_present_capability;
        if (this_present_and_that_present_capability || this_present_capability || that_present_capability) {
            if (!(this_present_and_that_present_capability && this.capability.equals(that.capability))) {
                return false;
            }
        }

        boolean this_present_image = this.isSetImage();
        boolean that_present_image = that.isSetImage();
        boolean this_present_and_that_present_image = this_present_image && that_present_image;
        if (this_present_and_that_present_image || this_present_image || that_present_image) {
            if (!(this_present_and_that_present_image && this.image.equals(that.image))) {
                return false;
            }
        }

        boolean this_present_title = this.isSetTitle();
        boolean that_present_title = that.isSetTitle();
        boolean this_present_and_that_present_title = this_present_title && that_present_title;
        if (this_present_and_that_present_title || this_present_title || that_present_title) {
            if (!(this_present_and_that_present_title && this.title.equals(that.title))) {
                return false;
            }
        }

        boolean this_present_subtitle = this.isSetSubtitle();
        boolean that_present_subtitle = that.isSetSubtitle();
        boolean this_present_and_that_present_subtitle = this_present_subtitle && that_present_subtitle;
        if (this_present_and_that_present_subtitle || this_present_subtitle || that_present_subtitle) {
            if (!(this_present_and_that_present_subtitle && this.subtitle.equals(that.subtitle))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Each field adds a presence flag and then, only if present, its value, mirroring equals
        // field by field so that equal instances hash alike.
        HashCombiner builder = new HashCombiner(1);

        boolean present_capability = isSetCapability();
        builder.addBoolean(present_capability);
        if (present_capability)
            builder.addInt(this.capability.getValue());

        boolean present_image = isSetImage();
        builder.addBoolean(present_image);
        if (present_image)
            builder.addObject(image);

        boolean present_title = isSetTitle();
        builder.addBoolean(present_title);
        if (present_title)
            builder.addObject(title);

        boolean present_subtitle = isSetSubtitle();
        builder.addBoolean(present_subtitle);
        if (present_subtitle)
            builder.addObject(subtitle);

        return builder.hash;
    }

    @Override
    public final int compareTo(Object o) {
        // Orders the fields in id order. For each field, an unset value sorts before a set one
        // because false compares below true, and the values are compared only when both are set.
        // For example, an instance with no capability sorts before any instance that has one,
        // whatever its later fields hold.
        MVTicketingAgencyCapabilityUIConfig other = (MVTicketingAgencyCapabilityUIConfig) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetCapability()).compareTo(other.isSetCapability());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCapability()) {
            // Enum comparison follows the declaration order of the constants, not their numeric
            // wire values.
            lastComparison = this.capability.compareTo(other.capability);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetImage()).compareTo(other.isSetImage());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetImage()) {
            lastComparison = this.image.compareTo(other.image);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTitle()) {
            // Strings compare lexicographically by UTF-16 code units, so "B" sorts before "a".
            lastComparison = this.title.compareTo(other.title);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSubtitle()).compareTo(other.isSetSubtitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSubtitle()) {
            lastComparison = this.subtitle.compareTo(other.subtitle);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Looks up the factory registered in schemes for the protocol's scheme class and lets its
     * scheme fill this instance. A scheme class missing from schemes makes the lookup return null
     * and the call fail.
     */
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
        // Capability is always printed, as null when unset, while image, title and subtitle appear
        // only when set. Because first is cleared after capability, every later field is preceded
        // by a comma. For example, an unset capability with title "X" prints
        // MVTicketingAgencyCapabilityUIConfig(capability:null, title:X).
        StringBuilder sb = new StringBuilder("MVTicketingAgencyCapabilityUIConfig(");
        boolean first = true;

        sb.append("capability:");
        if (this.capability == null) {
            sb.append("null");
        } else {
            sb.append(this.capability);
        }
        first = false;
        if (isSetImage()) {
            if (!first) sb.append(", ");
            sb.append("image:");
            if (this.image == null) {
                sb.append("null");
            } else {
                sb.append(this.image);
            }
            first = false;
        }
        if (isSetTitle()) {
            if (!first) sb.append(", ");
            sb.append("title:");
            if (this.title == null) {
                sb.append("null");
            } else {
                sb.append(this.title);
            }
            first = false;
        }
        if (isSetSubtitle()) {
            if (!first) sb.append(", ");
            sb.append("subtitle:");
            if (this.subtitle == null) {
                sb.append("null");
            } else {
                sb.append(this.subtitle);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Java serialization writes the struct with the compact protocol straight onto the object
     * stream, so the serialized form is this Thrift encoding. A TException is wrapped as an
     * IOException to fit the serialization contract.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        }
        catch (TException e) {
            throw new java.io.IOException(e);
        }
    }

    /**
     * Mirrors writeObject: the compact protocol reads from the object stream into an instance that
     * deserialization creates without running this class's constructors.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        }
        catch (TException e) {
            throw new java.io.IOException(e);
        }
    }

    /**
     * Hands out a new StandardScheme on each call.
     */
    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVTicketingAgencyCapabilityUIConfig struct = (MVTicketingAgencyCapabilityUIConfig) base;
            TField schemeFieldID;
            // Reads fields in whatever order they arrive until the stop marker. Existing fields
            // are not cleared first, so a field absent from the input keeps its prior value.
            iprot.readStructBegin();
            while (true) {
                schemeFieldID = iprot.readFieldBegin();
                if (schemeFieldID.type == 0) { // stop marker
                    break;
                }
                // An id not listed, or a listed id arriving with an unexpected type code, is
                // passed over with TProtocolUtil.skip instead of failing, which leaves that field
                // untouched.
                switch (schemeFieldID.id) {
                    case 1: // CAPABILITY
                        if (schemeFieldID.type == 8) {
                            // If findByValue yields null for an unrecognized number, the field
                            // simply ends up unset.
                            struct.capability = MVTicketingAgencyCapabilities.findByValue(iprot.readI32());
                        } else { 
                            TProtocolUtil.skip(iprot, schemeFieldID.type);
                        }
                        break;
                    case 2: // IMAGE
                        if (schemeFieldID.type == 12) {
                            // A new image object is created and filled by its own read, so any
                            // previous image is replaced rather than merged.
                            struct.image = new MVImageReferenceWithParams();
                            struct.image.read(iprot);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeFieldID.type);
                        }
                        break;
                    case 3: // TITLE
                        if (schemeFieldID.type == 11) {
                            struct.title = iprot.readString();
                        } else { 
                            TProtocolUtil.skip(iprot, schemeFieldID.type);
                        }
                        break;
                    case 4: // SUBTITLE
                        if (schemeFieldID.type == 11) {
                            struct.subtitle = iprot.readString();
                        } else { 
                            TProtocolUtil.skip(iprot, schemeFieldID.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeFieldID.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVTicketingAgencyCapabilityUIConfig struct = (MVTicketingAgencyCapabilityUIConfig) base;

            // The struct name in the header is left empty. Only set fields are written, each
            // framed by field begin and end, and writeFieldStop marks where the field list ends
            // for the reader.
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (struct.capability != null) {
                oprot.writeFieldBegin(CAPABILITY_FIELD_DESC);
                oprot.writeI32(struct.capability.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.image != null) {
                if (struct.isSetImage()) {
                    oprot.writeFieldBegin(IMAGE_FIELD_DESC);
                    struct.image.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.title != null) {
                if (struct.isSetTitle()) {
                    oprot.writeFieldBegin(TITLE_FIELD_DESC);
                    oprot.writeString(struct.title);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.subtitle != null) {
                if (struct.isSetSubtitle()) {
                    oprot.writeFieldBegin(SUBTITLE_FIELD_DESC);
                    oprot.writeString(struct.subtitle);
                    oprot.writeFieldEnd();
                }
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new TupleScheme();
        }
    }

    /**
     * Positional encoding that both ends must agree on. No ids or type codes are written, so the
     * bit positions and value order in write must match read exactly.
     */
    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVTicketingAgencyCapabilityUIConfig struct = (MVTicketingAgencyCapabilityUIConfig) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i marks field id i+1 as present. For example, with capability and title set,
            // bits 0 and 2 are set, and then the capability number and the title follow with
            // nothing between them.
            BitSet optionals = new BitSet();
            if (struct.isSetCapability()) {
                optionals.set(0);
            }
            if (struct.isSetImage()) {
                optionals.set(1);
            }
            if (struct.isSetTitle()) {
                optionals.set(2);
            }
            if (struct.isSetSubtitle()) {
                optionals.set(3);
            }
            // Exactly four bits are written, matching readBitSet(4) in read.
            oprot.writeBitSet(optionals, 4);
            if (struct.isSetCapability()) {
                oprot.writeI32(struct.capability.getValue());
            }
            if (struct.isSetImage()) {
                struct.image.write(oprot);
            }
            if (struct.isSetTitle()) {
                oprot.writeString(struct.title);
            }
            if (struct.isSetSubtitle()) {
                oprot.writeString(struct.subtitle);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVTicketingAgencyCapabilityUIConfig struct = (MVTicketingAgencyCapabilityUIConfig) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same four presence bits, then only the values they flag, in id order.
            // Fields whose bit is clear keep whatever value they had.
            BitSet incoming = iprot.readBitSet(4);
            if (incoming.get(0)) {
                struct.capability = MVTicketingAgencyCapabilities.findByValue(iprot.readI32());
            }
            if (incoming.get(1)) {
                struct.image = new MVImageReferenceWithParams();
                struct.image.read(iprot);
            }
            if (incoming.get(2)) {
                struct.title = iprot.readString();
            }
            if (incoming.get(3)) {
                struct.subtitle = iprot.readString();
            }
        }
    }

    /**
     * Maps each libthrift scheme class to the factory that read and write use. It is filled once
     * in the static block below and shared by every instance.
     */
    public static final HashMap schemes = new HashMap();

    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * isSet, getFieldValue, setFieldValue and clear each pass this instance, with the field where
   * there is one, to StructFields instead of switching on the field here.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
