/*
 * Models a payment step that asks the user to fill in a list of input fields, with an id, an
 * optional logo, title and subtitle, and the text of the button that submits the inputs, as an
 * Apache Thrift struct. The public fields hold the data, and a null field counts as unset:
 * equality, hashing, ordering, printing and both wire formats all check presence before they read
 * a value. Reading and writing go through a scheme picked by the protocol's scheme class: a tagged
 * field-by-field StandardScheme, or a compact TupleScheme that leads with a presence bitset. Java
 * serialization reuses the same path through the compact protocol.
 */
package com.telmezo.cytadex.protocol.payments;

import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

import app.support.MessageFormatter;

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
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVInputFieldsActionInstructions implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Wire descriptors holding each field's name, Thrift type code and field id; the standard
     * scheme writes them before each value, and the static block below fills them in.
     */
    public static final TField ID_FIELD_DESC;
    public static final TField LOGO_FIELD_DESC;
    public static final TField TITLE_FIELD_DESC;
    public static final TField SUBTITLE_FIELD_DESC;
    public static final TField INPUT_FIELDS_FIELD_DESC;
    public static final TField ACTION_BUTTON_TEXT_FIELD_DESC;
    // Scheme factories keyed by the scheme class a protocol asks for.
    public static final HashMap schemeFactories;
    /**
     * Read-only per-field metadata, keyed in declaration order by the EnumMap it wraps, and
     * registered with FieldMetaData in the static block so generic Thrift code can look up this
     * struct's layout.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Lists the three fields that the metadata marks with requirement type 2 (optional); each
     * other field carries type 3.
     */
    private _Fields[] optionals = { _Fields.LOGO, _Fields.TITLE, _Fields.SUBTITLE };
    /**
     * Null means unset for every field below, so assigning null to a field is the way to clear it.
     */
    public String id;
    public MVImageReferenceWithParams logo;
    public String title;
    public String subtitle;
    /**
     * Each element is its own nested struct, and each is read and written through MVInputField's
     * own read and write.
     */
    public List<MVInputField> inputFields;
    public String actionButtonText;
    
    /**
     * Leaves every field null; the schemes and Java deserialization start from this empty state
     * and set only the fields they find.
     */
    public MVInputFieldsActionInstructions() {
    }
    
    /**
     * Sets the three fields that have no optional marker and leaves logo, title and subtitle
     * unset.
     */
    public MVInputFieldsActionInstructions(final String id, final List<MVInputField> inputFields, final String actionButtonText) {
        this();
        this.id = id;
        this.inputFields = inputFields;
        this.actionButtonText = actionButtonText;
    }
    
    /**
     * Strings are shared because they are immutable, but the logo and each list element get new
     * objects built from the originals, so later changes to this copy's nested structs do not
     * reach `other`.
     */
    public MVInputFieldsActionInstructions(final MVInputFieldsActionInstructions other) {
        if (other.isSetId()) {
            this.id = other.id;
        }
        if (other.isSetLogo()) {
            this.logo = new MVImageReferenceWithParams(other.logo);
        }
        if (other.isSetTitle()) {
            this.title = other.title;
        }
        if (other.isSetSubtitle()) {
            this.subtitle = other.subtitle;
        }
        if (other.isSetInputFields()) {
            // The list is sized to the source up front and keeps element order, so compareTo and
            // equals on the copy match the original.
            final ArrayList<MVInputField> list = new ArrayList<MVInputField>(other.inputFields.size());
            for (final MVInputField other_element : other.inputFields) {
                list.add(new MVInputField(other_element));
            }
            this.inputFields = list;
        }
        if (other.isSetActionButtonText()) {
            this.actionButtonText = other.actionButtonText;
        }
    }
    
    @Override
    public final TBase deepCopy() {
        // Delegates to the copy constructor, so a deep copy keeps exactly the presence pattern of
        // this instance.
        return new MVInputFieldsActionInstructions(this);
    }
    
    /**
     * Every isSet check is a plain null test, so a field assigned an empty string or an empty list
     * still counts as set.
     */
    public final boolean isSetId() {
        return this.id != null;
    }
    
    public final boolean isSetLogo() {
        return this.logo != null;
    }
    
    public final boolean isSetTitle() {
        return this.title != null;
    }
    
    public final boolean isSetSubtitle() {
        return this.subtitle != null;
    }
    
    public final boolean isSetInputFields() {
        return this.inputFields != null;
    }
    
    public final boolean isSetActionButtonText() {
        return this.actionButtonText != null;
    }
    
    @Override
    public final boolean equals(final Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof MVInputFieldsActionInstructions) {
            return this.isEqualTo((MVInputFieldsActionInstructions)that);
        }
        return false;
    }
    
    /**
     * Walks the fields in id order, and for each one two unset values match, one set and one unset
     * do not match, and two set values must be equal.
     */
    public final boolean isEqualTo(final MVInputFieldsActionInstructions that) {
        if (that == null) {
            return false;
        }
        final boolean this_present_id = this.isSetId();
        final boolean that_present_id = that.isSetId();
        if (this_present_id || that_present_id) {
            if (!this_present_id || !that_present_id) {
                return false;
            }
            if (!this.id.equals(that.id)) {
                return false;
            }
        }
        final boolean this_present_logo = this.isSetLogo();
        final boolean that_present_logo = that.isSetLogo();
        // Logo equality is delegated to the nested struct's own isEqualTo rather than to equals.
        if (this_present_logo || that_present_logo) {
            if (!this_present_logo || !that_present_logo) {
                return false;
            }
            if (!this.logo.isEqualTo(that.logo)) {
                return false;
            }
        }
        final boolean this_present_title = this.isSetTitle();
        final boolean that_present_title = that.isSetTitle();
        if (this_present_title || that_present_title) {
            if (!this_present_title || !that_present_title) {
                return false;
            }
            if (!this.title.equals(that.title)) {
                return false;
            }
        }
        final boolean this_present_subtitle = this.isSetSubtitle();
        final boolean that_present_subtitle = that.isSetSubtitle();
        if (this_present_subtitle || that_present_subtitle) {
            if (!this_present_subtitle || !that_present_subtitle) {
                return false;
            }
            if (!this.subtitle.equals(that.subtitle)) {
                return false;
            }
        }
        final boolean this_present_inputFields = this.isSetInputFields();
        final boolean that_present_inputFields = that.isSetInputFields();
        if (this_present_inputFields || that_present_inputFields) {
            if (!this_present_inputFields || !that_present_inputFields) {
                return false;
            }
            // List.equals compares size and then each element pair in order, so the same input
            // fields in a different order make the structs unequal.
            if (!this.inputFields.equals(that.inputFields)) {
                return false;
            }
        }
        final boolean this_present_actionButtonText = this.isSetActionButtonText();
        final boolean that_present_actionButtonText = that.isSetActionButtonText();
        if (this_present_actionButtonText || that_present_actionButtonText) {
            if (!this_present_actionButtonText || !that_present_actionButtonText) {
                return false;
            }
            if (!this.actionButtonText.equals(that.actionButtonText)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        final HashCodeBuilder builder = new HashCodeBuilder(1);
        final boolean present_id = this.isSetId();
        builder.g(present_id);
        if (present_id) {
            builder.e(this.id);
        }
        final boolean present_logo = this.isSetLogo();
        builder.g(present_logo);
        if (present_logo) {
            builder.e(this.logo);
        }
        final boolean present_title = this.isSetTitle();
        builder.g(present_title);
        if (present_title) {
            builder.e(this.title);
        }
        final boolean present_subtitle = this.isSetSubtitle();
        builder.g(present_subtitle);
        if (present_subtitle) {
            builder.e(this.subtitle);
        }
        final boolean present_inputFields = this.isSetInputFields();
        builder.g(present_inputFields);
        if (present_inputFields) {
            builder.e(this.inputFields);
        }
        final boolean present_actionButtonText = this.isSetActionButtonText();
        builder.g(present_actionButtonText);
        if (present_actionButtonText) {
            builder.e(this.actionButtonText);
        }
        return builder.b;
    }
    
    @Override
    public final int compareTo(final Object o) {
        final MVInputFieldsActionInstructions other = (MVInputFieldsActionInstructions) o;
        // This only matters for subclasses: values of different runtime classes are ordered by
        // class name and their fields are never compared.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        // Boolean ordering puts false before true, so an unset field sorts before a set one. For
        // example, a struct with no id returns -1 against one whose id is "a", whatever its other
        // fields hold.
        lastComparison = Boolean.valueOf(this.isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetId()) {
            lastComparison = this.id.compareTo(other.id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetLogo()).compareTo(other.isSetLogo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetLogo()) {
            lastComparison = this.logo.compareTo(other.logo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetTitle()).compareTo(other.isSetTitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetTitle()) {
            lastComparison = this.title.compareTo(other.title);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetSubtitle()).compareTo(other.isSetSubtitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetSubtitle()) {
            lastComparison = this.subtitle.compareTo(other.subtitle);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetInputFields()).compareTo(other.isSetInputFields());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetInputFields()) {
            // TBaseHelper compares lists element by element, and when one list is a prefix of the
            // other the shorter list sorts first.
            lastComparison = TBaseHelper.compareTo(this.inputFields, other.inputFields);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetActionButtonText()).compareTo(other.isSetActionButtonText());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetActionButtonText()) {
            lastComparison = this.actionButtonText.compareTo(other.actionButtonText);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }
    
    @Override
    public final void read(final TProtocol iprot) throws TException {
        ((org.apache.thrift.scheme.SchemeFactory) MVInputFieldsActionInstructions.schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
    }
    
    @Override
    public final void write(final TProtocol oprot) throws TException {
        ((org.apache.thrift.scheme.SchemeFactory) MVInputFieldsActionInstructions.schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("MVInputFieldsActionInstructions(");
        sb.append("id:");
        if (this.id == null) {
            sb.append("null");
        }
        else {
            sb.append(this.id);
        }
        if (this.isSetLogo()) {
            sb.append(", ");
            sb.append("logo:");
            if (this.logo == null) {
                sb.append("null");
            }
            else {
                sb.append(this.logo);
            }
        }
        if (this.isSetTitle()) {
            sb.append(", ");
            sb.append("title:");
            if (this.title == null) {
                sb.append("null");
            }
            else {
                sb.append(this.title);
            }
        }
        if (this.isSetSubtitle()) {
            sb.append(", ");
            sb.append("subtitle:");
            if (this.subtitle == null) {
                sb.append("null");
            }
            else {
                sb.append(this.subtitle);
            }
        }
        sb.append(", ");
        sb.append("inputFields:");
        if (this.inputFields == null) {
            sb.append("null");
        }
        else {
            sb.append(this.inputFields);
        }
        sb.append(", ");
        sb.append("actionButtonText:");
        if (this.actionButtonText == null) {
            sb.append("null");
        }
        else {
            sb.append(this.actionButtonText);
        }
        sb.append(")");
        return sb.toString();
    }
    
    /**
     * Java deserialization creates the object without running a constructor, so every field starts
     * null and read fills in only the fields the stream carries. Thrift failures are wrapped in
     * IOException to fit the serialization contract.
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // TCompactProtocol uses the standard scheme, so the stream holds tagged fields in
            // compact encoding.
            this.read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        }
        catch (TException te) {
            throw new IOException(te);
        }
    }
    
    /**
     * Must stay in step with readObject: both sides use the compact protocol over the object
     * stream, and changing one alone breaks round trips.
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        try {
            this.write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        }
        catch (TException te) {
            throw new IOException(te);
        }
    }
    
    static {
        // The type bytes are Thrift's standard type codes, with 11 for string, 12 for struct and
        // 15 for list, and the shorts are the field ids. These must match the _Fields ids and the
        // cases in the standard scheme's switch.
        ID_FIELD_DESC = new TField("id", (byte)11, (short)1);
        LOGO_FIELD_DESC = new TField("logo", (byte)12, (short)2);
        TITLE_FIELD_DESC = new TField("title", (byte)11, (short)3);
        SUBTITLE_FIELD_DESC = new TField("subtitle", (byte)11, (short)4);
        INPUT_FIELDS_FIELD_DESC = new TField("inputFields", (byte)15, (short)5);
        ACTION_BUTTON_TEXT_FIELD_DESC = new TField("actionButtonText", (byte)11, (short)6);
        (schemeFactories = new HashMap<>()).put(org.apache.thrift.scheme.StandardScheme.class, new MVInputFieldsActionInstructionsStandardSchemeFactory());
        MVInputFieldsActionInstructions.schemeFactories.put(org.apache.thrift.scheme.TupleScheme.class, new MVInputFieldsActionInstructionsTupleSchemeFactory());
        final Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // The requirement bytes follow Thrift's convention of 2 for optional and 3 for default,
        // and the value metadata repeats the wire type codes used in the descriptors above.
        tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte)3, new FieldValueMetaData((byte)11, false)));
        tmpMap.put(_Fields.LOGO, new FieldMetaData("logo", (byte)2, new StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
        tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte)2, new FieldValueMetaData((byte)11, false)));
        tmpMap.put(_Fields.SUBTITLE, new FieldMetaData("subtitle", (byte)2, new FieldValueMetaData((byte)11, false)));
        tmpMap.put(_Fields.INPUT_FIELDS, new FieldMetaData("inputFields", (byte)3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVInputField.class))));
        tmpMap.put(_Fields.ACTION_BUTTON_TEXT, new FieldMetaData("actionButtonText", (byte)3, new FieldValueMetaData((byte)11, false)));
        // Building in a temporary EnumMap and then wrapping it keeps the published map read-only,
        // and the registration runs only after the map is complete.
        metaDataMap = Collections.unmodifiableMap((Map<? extends _Fields, ? extends FieldMetaData>)tmpMap);
        FieldMetaData.addStructMetaDataMap(MVInputFieldsActionInstructions.class, MVInputFieldsActionInstructions.metaDataMap);
    }
    
    /**
     * Maps field ids and names to enum constants; the ids here must agree with the descriptors and
     * the metadata map.
     */
    public enum _Fields implements TFieldIdEnum
    {
        ID((short)1, "id"), 
        LOGO((short)2, "logo"), 
        TITLE((short)3, "title"), 
        SUBTITLE((short)4, "subtitle"), 
        INPUT_FIELDS((short)5, "inputFields"), 
        ACTION_BUTTON_TEXT((short)6, "actionButtonText");
        
        private static final Map<String, _Fields> byName;
        private final short _thriftId;
        private final String _fieldName;
        
        /**
         * Returns null for any id other than 1 through 6, so callers can treat unknown fields as
         * skippable instead of failing.
         */
        public static _Fields findByThriftId(final int fieldId) {
            switch (fieldId) {
                case 1: {
                    return _Fields.ID;
                }
                case 2: {
                    return _Fields.LOGO;
                }
                case 3: {
                    return _Fields.TITLE;
                }
                case 4: {
                    return _Fields.SUBTITLE;
                }
                case 5: {
                    return _Fields.INPUT_FIELDS;
                }
                case 6: {
                    return _Fields.ACTION_BUTTON_TEXT;
                }
                default: {
                    return null;
                }
            }
        }
        
        /**
         * The strict variant, which throws IllegalArgumentException for unknown ids. For example,
         * 7 fails while 5 returns INPUT_FIELDS.
         */
        public static _Fields findByThriftIdOrThrow(final int fieldId) {
            final _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            }
            return fields;
        }
        
        /**
         * The lookup is exact and case-sensitive on the camel-case wire names. For example,
         * "inputFields" resolves but "INPUT_FIELDS" returns null.
         */
        public static _Fields findByName(final String name) {
            return _Fields.byName.get(name);
        }
        
        private _Fields(final short thriftId, final String fieldName) {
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
            // Filled when the enum class initializes, once all constants exist, so findByName
            // works from its first call.
            byName = new HashMap<String, _Fields>();
            for (final _Fields field : EnumSet.allOf(_Fields.class)) {
                _Fields.byName.put(field.getFieldName(), field);
            }
        }
    }
    
    /**
     * Reads and writes each field with a tag of type and id, so readers can skip fields they do
     * not know and fields may arrive in any order.
     */
    public static final class MVInputFieldsActionInstructionsStandardScheme extends org.apache.thrift.scheme.StandardScheme
    {
        @Override
        public final void read(final TProtocol iprot, final TBase base) throws TException {
            final MVInputFieldsActionInstructions struct = (MVInputFieldsActionInstructions) base;
            iprot.readStructBegin();
            while (true) {
                final TField schemeField = iprot.readFieldBegin();
                // Type code 0 is Thrift's stop marker, which ends the struct; every other header
                // is followed by a value that must be consumed.
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: {
                        // A known id with an unexpected type is skipped, not rejected, so the
                        // field stays as it was. For example, an id 1 that arrives as a struct
                        // leaves `id` untouched.
                        if (schemeField.type == 11) {
                            struct.id = iprot.readString();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 2: {
                        if (schemeField.type == 12) {
                            struct.logo = new MVImageReferenceWithParams();
                            struct.logo.read(iprot);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 3: {
                        if (schemeField.type == 11) {
                            struct.title = iprot.readString();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 4: {
                        if (schemeField.type == 11) {
                            struct.subtitle = iprot.readString();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 5: {
                        if (schemeField.type == 15) {
                            // The list header gives the element count, and the loop reads exactly
                            // that many nested structs in order.
                            final TList list = iprot.readListBegin();
                            struct.inputFields = new ArrayList<MVInputField>(list.size);
                            for (int i = 0; i < list.size; ++i) {
                                final MVInputField field = new MVInputField();
                                field.read(iprot);
                                struct.inputFields.add(field);
                            }
                            iprot.readListEnd();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 6: {
                        if (schemeField.type == 11) {
                            struct.actionButtonText = iprot.readString();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    // Ids this struct does not define are skipped whole, which lets newer writers
                    // add fields without breaking this reader.
                    default: {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            final MVImageReferenceWithParams logo = struct.logo;
        }
        
        @Override
        public final void write(final TProtocol oprot, final TBase base) throws TException {
            final MVInputFieldsActionInstructions struct = (MVInputFieldsActionInstructions) base;
            final MVImageReferenceWithParams logo = struct.logo;
            final TField idField = MVInputFieldsActionInstructions.ID_FIELD_DESC;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (struct.id != null) {
                oprot.writeFieldBegin(MVInputFieldsActionInstructions.ID_FIELD_DESC);
                oprot.writeString(struct.id);
                oprot.writeFieldEnd();
            }
            if (struct.logo != null && struct.isSetLogo()) {
                oprot.writeFieldBegin(MVInputFieldsActionInstructions.LOGO_FIELD_DESC);
                struct.logo.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.title != null && struct.isSetTitle()) {
                oprot.writeFieldBegin(MVInputFieldsActionInstructions.TITLE_FIELD_DESC);
                oprot.writeString(struct.title);
                oprot.writeFieldEnd();
            }
            if (struct.subtitle != null && struct.isSetSubtitle()) {
                oprot.writeFieldBegin(MVInputFieldsActionInstructions.SUBTITLE_FIELD_DESC);
                oprot.writeString(struct.subtitle);
                oprot.writeFieldEnd();
            }
            if (struct.inputFields != null) {
                oprot.writeFieldBegin(MVInputFieldsActionInstructions.INPUT_FIELDS_FIELD_DESC);
                // The list header declares struct elements, type 12, and the current size, and the
                // loop that follows writes exactly that many elements.
                oprot.writeListBegin(new TList((byte)12, struct.inputFields.size()));
                for (final MVInputField field : struct.inputFields) {
                    field.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.actionButtonText != null) {
                oprot.writeFieldBegin(MVInputFieldsActionInstructions.ACTION_BUTTON_TEXT_FIELD_DESC);
                oprot.writeString(struct.actionButtonText);
                oprot.writeFieldEnd();
            }
            // The stop marker is what ends the read loop on the other side; without it a reader
            // would take the following bytes as another field header.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
    
    public static final class MVInputFieldsActionInstructionsStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory
    {
        @Override
        public final org.apache.thrift.scheme.IScheme getScheme() {
            return new MVInputFieldsActionInstructionsStandardScheme();
        }
    }
    
    /**
     * Drops field tags and writes a six-bit presence mask followed by the set values in fixed
     * field order. It is compact, but it works only when both sides share the same field list and
     * order.
     */
    public static final class MVInputFieldsActionInstructionsTupleScheme extends org.apache.thrift.scheme.TupleScheme
    {
        @Override
        public final void write(final TProtocol prot, final TBase base) throws TException {
            final MVInputFieldsActionInstructions struct = (MVInputFieldsActionInstructions) base;
            final TTupleProtocol oprot = (TTupleProtocol)prot;
            // Bit n marks field id n+1. For example, a struct with only id and inputFields set
            // gives bits 0 and 4, and only those two values follow the mask.
            final BitSet optionals = new BitSet();
            if (struct.isSetId()) {
                optionals.set(0);
            }
            if (struct.isSetLogo()) {
                optionals.set(1);
            }
            if (struct.isSetTitle()) {
                optionals.set(2);
            }
            if (struct.isSetSubtitle()) {
                optionals.set(3);
            }
            if (struct.isSetInputFields()) {
                optionals.set(4);
            }
            if (struct.isSetActionButtonText()) {
                optionals.set(5);
            }
            // The width of 6 must match the read side's readBitSet(6); a different width shifts
            // every value that follows.
            oprot.writeBitSet(optionals, 6);
            if (struct.isSetId()) {
                oprot.writeString(struct.id);
            }
            if (struct.isSetLogo()) {
                struct.logo.write(oprot);
            }
            if (struct.isSetTitle()) {
                oprot.writeString(struct.title);
            }
            if (struct.isSetSubtitle()) {
                oprot.writeString(struct.subtitle);
            }
            if (struct.isSetInputFields()) {
                // Unlike the standard scheme there is no typed list header, only a 32-bit count
                // before the elements.
                oprot.writeI32(struct.inputFields.size());
                for (final MVInputField field : struct.inputFields) {
                    field.write(oprot);
                }
            }
            if (struct.isSetActionButtonText()) {
                oprot.writeString(struct.actionButtonText);
            }
        }
        
        @Override
        public final void read(final TProtocol prot, final TBase base) throws TException {
            final MVInputFieldsActionInstructions struct = (MVInputFieldsActionInstructions) base;
            final TTupleProtocol iprot = (TTupleProtocol)prot;
            // Six bits are read, one per field, in the same order the writer set them.
            final BitSet incoming = iprot.readBitSet(6);
            if (incoming.get(0)) {
                struct.id = iprot.readString();
            }
            if (incoming.get(1)) {
                struct.logo = new MVImageReferenceWithParams();
                struct.logo.read(iprot);
            }
            if (incoming.get(2)) {
                struct.title = iprot.readString();
            }
            if (incoming.get(3)) {
                struct.subtitle = iprot.readString();
            }
            if (incoming.get(4)) {
                // The count comes from the stream and sizes the ArrayList before any element is
                // read.
                final int size = iprot.readI32();
                struct.inputFields = new ArrayList<MVInputField>(size);
                for (int i = 0; i < size; ++i) {
                    final MVInputField field = new MVInputField();
                    field.read(iprot);
                    struct.inputFields.add(field);
                }
            }
            if (incoming.get(5)) {
                struct.actionButtonText = iprot.readString();
            }
        }
    }
    
    public static final class MVInputFieldsActionInstructionsTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory
    {
        @Override
        public final org.apache.thrift.scheme.IScheme getScheme() {
            return new MVInputFieldsActionInstructionsTupleScheme();
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Like fieldForId above, these forward each call, with this struct, to the shared StructFields
   * helper instead of switching on _Fields here.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
